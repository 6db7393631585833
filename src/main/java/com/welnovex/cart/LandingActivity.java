/*
 * Shows the store's landing screen: a pager whose storefront page holds a banner carousel, a paged
 * featured-product grid and cart, search and menu controls, and whose position 0 holds a
 * navigation menu view. onCreate either sends a logged-in customer who lacks either saved shipping
 * address to UpdateAddressActivity1, or resets paging and runs FetchLandingTask. That task reads a
 * positional Object[] from OpenCartParsing.getLandingData (login flag, menu, products, phone
 * banners, tablet banners, language, landing settings, total count), installs ViewPagerAdapter,
 * builds the grid and starts a five-second banner timer. The storefront views are assigned in
 * ViewPagerAdapter.instantiateItem, and the post-execute code expects them to exist by the time it
 * touches them. Load More increments the static indexCount and runs LoadMoreTask, which appends
 * the next page to the static accumulated list and redraws the whole grid from it.
 */
package com.welnovex.cart;

import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.graphics.Color;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v4.view.ViewPager.OnPageChangeListener;
import android.text.Html;
import android.text.Spanned;
import android.view.MotionEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.View.OnTouchListener;
import android.view.ViewGroup;
import android.view.ViewGroup.LayoutParams;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ImageView.ScaleType;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.open.carts.beans.BannerImageBean;
import com.open.carts.beans.LandingBean;
import com.open.carts.beans.LanguageBean;
import com.open.carts.beans.MenuBean;
import com.open.carts.beans.OptionBean;
import com.open.carts.beans.ProductBean;
import com.welnovex.cart.lazyload.ImageLoader;
import com.welnovex.cart.parsing.OpenCartParsing;
import com.welnovex.cart.preferenceutils.OpenCartPreferenceUtils;
import com.welnovex.cart.utils.ActionSheet;
import com.welnovex.cart.utils.OpenCartUtils;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

public class LandingActivity extends OpenCartBaseActivity {

	ImageView addCart, menu;
	View background;
	ImageView logo;
	TextView findAllDepartmentsHere;
	TextView searchForProductsHere;
	LinearLayout gridLikeLayout;
	TextView featuredProductsText;
	TextView home_message;
	RelativeLayout featureTitleLayout;
	RelativeLayout titleBarLayout;
	TextView bubbleText;
	MenuBean menuBean;
	LanguageBean languageBean;
	List<ProductBean> productBeansList;
	/**
	 * Every page fetched so far, in arrival order; being static, it is shared by all instances and
	 * is cleared before each fresh page-1 fetch.
	 */
	static List<ProductBean> productBeansList_total;
	LandingBean landingBean;

	ImageLoader imageLoader;
	ViewPagerAdapter adapter;
	ViewPager landingViewPager;

	LinearLayout startingBackgroundLayout;
	ImageView image[];
	LinearLayout imageDotsLayout;
	LinearLayout seperatorView;
	/**
	 * Page number sent to getLandingData, kept as a string; "1" is restored before each fresh
	 * fetch, and Load More parses it and stores it back incremented (for example "2" becomes "3").
	 */
	static String indexCount = "1";
	/**
	 * Total record count reported by the server; Load More stays visible only while this exceeds
	 * the accumulated product count.
	 */
	private int array_size = 0;
	private Button btn_loadMore;
	/**
	 * Set by both tasks in onPreExecute; the Load More button ignores clicks until a fetch has
	 * been started.
	 */
	boolean isLandingData = false;
	String searchtext = "";
    /**
     * Drives the banner carousel; replaced on each completed FetchLandingTask and cancelled in
     * onDestroy.
     */
    Timer timer;
	ImageView searchIcon;
	
	@Override
	public void onCreate(Bundle savedInstanceState) {

		super.onCreate(savedInstanceState);
		// Both tablet screen types are locked to landscape, and every other type is locked to
		// portrait.
		String screenType = getResources()
				.getString(R.string.screen_type);
		if (screenType.equals("7-inch-tablet")) {
			setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
		} else if (screenType.equals("10-inch-tablet")) {
			setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
		} else {
			setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
		}
		imageLoader = new ImageLoader(getApplicationContext(), null);
		productBeansList = new ArrayList<ProductBean>();
		productBeansList_total = new ArrayList<ProductBean>();

		
		// Only a logged-in customer is checked for addresses; if either saved shipping address is
		// empty, the address screen opens and no landing fetch is started from here.
		if (!OpenCartUtils.isEmptyString(OpenCartPreferenceUtils
				.getCustomerId(getApplicationContext()))) {
			if (OpenCartPreferenceUtils.getSaveShippingAddress(
					getApplicationContext()).equals("")) {
				Intent i = new Intent(getApplicationContext(),
						UpdateAddressActivity1.class);
				startActivity(i);

			} else if (OpenCartPreferenceUtils.getSaveShippingAddress2(
					getApplicationContext()).equals("")) {
				Intent i = new Intent(getApplicationContext(),
						UpdateAddressActivity1.class);
				startActivity(i);
			} else {
				// Paging state is reset so the fetch asks for page 1 and the grid is not built on
				// top of products left in the static list.
				productBeansList.clear();
				productBeansList_total.clear();
				indexCount = "1";

				FetchLandingTask fetchLandingTask = new FetchLandingTask();
				fetchLandingTask.execute();
			}

		} else {
			productBeansList.clear();
			productBeansList_total.clear();
			indexCount = "1";

			FetchLandingTask fetchLandingTask = new FetchLandingTask();
			fetchLandingTask.execute();
		}
		

	}

	/**
	 * Closes the landing screen; logged-in users are first sent back to the
	 * login screen with the "finish" flag set.
	 */
	@Override
	public void onBackPressed() {
			
		if (!OpenCartUtils.isEmptyString(OpenCartPreferenceUtils
				.getCustomerId(getApplicationContext()))) {
			Intent i = new Intent(getApplicationContext(),
					OpenCartLoginActivity.class);
			i.putExtra("finish", true);
			i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
			i.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
			startActivity(i);
		}
		LandingActivity.this.finish();
	}

	/**
	 * Fills the option selection dialog with the names of the product
	 * options passed in the bundle.
	 */
	@Override
	public void onPrepareDialog(int id, Dialog dialog, Bundle bundle) {
		super.onPrepareDialog(id, dialog, bundle);
		switch (id) {
		// Id 2 is the option chooser; the bundle must carry an ArrayList of OptionBean under
		// "options" and a label under "option_name" for the title.
		case 2:
			ArrayList<OptionBean> optionBeanList = (ArrayList<OptionBean>) bundle
					.getSerializable("options");
			String options[] = new String[optionBeanList.size()];

			for (int i = 0; i < optionBeanList.size(); i++) {
				options[i] = optionBeanList.get(i).getName();
			}
			ArrayAdapter<String> adapter = new ArrayAdapter<String>(this,
					android.R.layout.select_dialog_singlechoice,
					android.R.id.text1, options);

			((AlertDialog) dialog).setTitle("Select "
					+ bundle.getString("option_name"));
			((AlertDialog) dialog).getListView().setAdapter(adapter);
			break;
		}
	}

	@Override
	protected void onStart() {
		super.onStart();
	}

	@Override
	public void onResume() {
		super.onResume();
		// bubbleText stays null until the storefront page has been instantiated, so the cart count
		// is refreshed only after that.
		if (bubbleText != null) {
			bubbleText.setText(OpenCartPreferenceUtils
					.getTotalCartItems(getApplicationContext()));
		}
		// Position 1 of the base class pager is the storefront; position 0 is the menu view.
		viewPager.setCurrentItem(1);
	}

	/**
	 * Lays products out as rows of 3 on 7-inch tablets, 5 on 10-inch tablets and 2 otherwise,
	 * adding each row to gridLikeLayout when it fills. With 5 products on a phone, rows are added
	 * after items 1 and 3, and item 4 (odd total, last index) adds a one-item row and returns;
	 * with 4 products, the last row is added when it reaches 2 children.
	 */
	void initProductsGrid(List<ProductBean> productBeansList) {
		LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
				LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);

		LinearLayout horizontalContainer = new LinearLayout(
				getApplicationContext());
		String screenType = getResources()
				.getString(R.string.screen_type);
		if (screenType.equals("7-inch-tablet")) {
			horizontalContainer.setWeightSum(3);
		} else if (screenType.equals("10-inch-tablet")) {
			horizontalContainer.setWeightSum(5);
		} else {
			horizontalContainer.setWeightSum(2);
		}

		// Callers pass the full accumulated list, so old rows are removed first to avoid showing
		// products twice.
		gridLikeLayout.removeAllViews();
		
		for (int i = 0; i < productBeansList.size(); i++) {

			View view = getLayoutInflater().inflate(
					R.layout.product_list_item_layout, null, false);
			TextView name = (TextView) view
					.findViewById(R.id.product_list_item_name);
			TextView price = (TextView) view
					.findViewById(R.id.product_list_item_price);
			ImageView imageView = (ImageView) view
					.findViewById(R.id.product_list_item_image);
			TextView extra_value = (TextView) view
					.findViewById(R.id.product_list_item_extra_value);
			RatingBar ratingBar = (RatingBar) view
					.findViewById(R.id.product_list_item_rating);

			
			String data = "";
			try {
				// The name is URL-decoded (which also turns "+" into a space), stripped of
				// leftover entity fragments, then run through Html.fromHtml to resolve the rest;
				// if UTF-8 decoding throws, the raw name is shown instead.
				data = URLDecoder.decode(
						productBeansList.get(i).getProductName(), "UTF-8");
				// "&amp;" is replaced before the bare "amp;" pass, so double-escaped names like
				// "&amp;amp;" end up as a single "&".
				data = data.replaceAll("&amp;", "&");
				data = data.replaceAll("amp;", "");
				data = data.replaceAll("nbsp;", "");
				data = data.replaceAll("&lt;", "<");
				data = data.replaceAll("&gt;", ">");
				data = data.replaceAll("&quot;", "\"");
				Spanned spannedtext = Html.fromHtml(data);
				data = spannedtext.toString();
				name.setText(data);
			} catch (UnsupportedEncodingException e) {
				name.setText(productBeansList.get(i).getProductName());
				e.printStackTrace();
			}

			// An empty price leaves the field untouched. If rounding or the color lookup throws,
			// the catch rewrites the text with the unrounded price, so a bad price color also
			// discards the rounding.
			try {
				if (!OpenCartUtils.isEmptyString(productBeansList.get(i)
						.getProductPrice()))
					{price.setText(productBeansList.get(i)
							.getCurrency()
							+ OpenCartUtils.roundToDecimalPlaces(productBeansList.get(i)
									.getProductPrice()));
					price.setTextColor(Color.parseColor(OpenCartPreferenceUtils.getPriceColor(LandingActivity.this)));
					}

			} catch (Throwable e) {
				e.printStackTrace();
				price.setText(productBeansList.get(i).getCurrency()
						+ productBeansList.get(i).getProductPrice());
			}
			// A show-reviews setting of "0" hides the rating bar; any other value shows the
			// product rating.
			if (OpenCartPreferenceUtils.getappsettings_showreviews(
					LandingActivity.this).equals("0")) {
				ratingBar.setVisibility(View.GONE);
			} else {
				ratingBar.setRating(productBeansList.get(i).getProductRating());
			}
			if (!OpenCartUtils.isEmptyString(productBeansList.get(i)
					.getExtraValue())) {
				extra_value.setText(productBeansList.get(i).getExtraValue());
			}
			
			// The index is copied into a final local so each click listener opens its own product
			// from the list passed to this method.
			final int pos = i;
			
			view.setOnClickListener(new OnClickListener() {

				@Override
				public void onClick(View v) {
					Intent intent = new Intent(getApplicationContext(),
							ProductDetailActivity.class);
					intent.putExtra("menu_bean", menuBean);
					intent.putExtra("language_bean", languageBean);
					intent.putExtra("product_name", productBeansList.get(pos)
							.getProductName());
					intent.putExtra("product_id", productBeansList.get(pos)
							.getProductId());

					intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
					startActivity(intent);
					
				}
			});

			horizontalContainer.addView(view);

			// An empty URL or the literal string "false" leaves the placeholder image in place.
			if (!OpenCartUtils.isEmptyString(productBeansList.get(i)
					.getProductImageUrl())
					&& !productBeansList.get(i).getProductImageUrl()
							.equals("false")) {

				imageView.setTag(productBeansList.get(i).getProductImageUrl());
				imageLoader.DisplayImage(productBeansList.get(i)
						.getProductImageUrl(), imageView);
			}

			// The first branch catches the last product when the total is not a multiple of the
			// column count, so the partly filled row still gets added.
			if (screenType.equals("7-inch-tablet")) {
				if (productBeansList.size() % 3 != 0
						&& i == productBeansList.size() - 1) {
					gridLikeLayout.addView(horizontalContainer, params);
					// This is the last iteration anyway, so returning only skips the full-row
					// check below.
					return;
				} else {
					if (horizontalContainer.getChildCount() == 3) {
						gridLikeLayout.addView(horizontalContainer, params);
						horizontalContainer = new LinearLayout(
								getApplicationContext());
						horizontalContainer.setWeightSum(3);
					}
				}
			} else if (screenType.equals("10-inch-tablet")) {

				if (productBeansList.size() % 5 != 0
						&& i == productBeansList.size() - 1) {
					gridLikeLayout.addView(horizontalContainer, params);
					return;
				} else {
					if (horizontalContainer.getChildCount() == 5) {
						gridLikeLayout.addView(horizontalContainer, params);
						horizontalContainer = new LinearLayout(
								getApplicationContext());
						horizontalContainer.setWeightSum(5);
					}
				}
			} else {

				if (productBeansList.size() % 2 != 0
						&& i == productBeansList.size() - 1) {
					gridLikeLayout.addView(horizontalContainer, params);
					return;
				} else {
					if (horizontalContainer.getChildCount() == 2) {
						gridLikeLayout.addView(horizontalContainer, params);
						horizontalContainer = new LinearLayout(
								getApplicationContext());
						horizontalContainer.setWeightSum(2);
					}
				}
			}
		}
	}

	/**
	 * Shows an action sheet with the login and registration labels from preferences; the activity
	 * itself is the listener. languageBean must already be set, which happens in the fetch tasks,
	 * and "Select" is used when its select text is empty.
	 */
	private void addLoginOptionDialog() {

		String items[] = new String[] {
				OpenCartPreferenceUtils.getLoginText(LandingActivity.this),
				OpenCartPreferenceUtils
						.getRegistrationText(LandingActivity.this) };
		ActionSheet.createBuilder(getApplicationContext(),
				getSupportFragmentManager()).setOtherButtonTitles(items)
				.setCancelButtonTitle(
						OpenCartPreferenceUtils
								.getCancelText(LandingActivity.this))
				.setActionSheetTitle(
						OpenCartUtils.isEmptyString(languageBean.getSelect()) ? "Select"
								: languageBean.getSelect())
				.setCancelableOnTouchOutside(true).setListener(this).show();
	}

	/**
	 * Position 0 gets the base class's expandable menu view built from languageBean; any other
	 * position inflates the storefront and reassigns the activity's view fields, so those fields
	 * point at the most recently inflated storefront.
	 */
	class ViewPagerAdapter extends BaseViewPagerAdapter {

		@Override
		public Object instantiateItem(View collection, int position) {
			View view;
			if (position == 0) {

				view = getExpandableView(languageBean);

			} else {
				view = getLayoutInflater().inflate(R.layout.landing_layout,
						null, false);
				background = view.findViewById(R.id.landing_background);
				featureTitleLayout = (RelativeLayout) view
						.findViewById(R.id.featureTitleLayout);
				titleBarLayout = (RelativeLayout) view
						.findViewById(R.id.titleBarLayout);
				
				// Any Throwable from setting the white background is swallowed, and the rest of
				// the setup goes on.
				try{				
					background.setBackgroundColor(Color
							.parseColor("#FFFFFF"));
				}catch(Throwable e){
					
				}
				findAllDepartmentsHere = (TextView) view
						.findViewById(R.id.landing_find_all_departments_here);
				searchForProductsHere = (TextView) view
						.findViewById(R.id.landing_search_for_products_here);
				btn_loadMore = (Button) view.findViewById(R.id.btn_loadMore);
				// The labels shared by OpenCartLoginActivity replace the layout's default texts
				// only when they are non-empty.
				if (!OpenCartUtils.isEmptyString(OpenCartLoginActivity.findAllDepartments)){
					findAllDepartmentsHere
							.setText(OpenCartLoginActivity.findAllDepartments);
				}
				
				if (!OpenCartUtils.isEmptyString(OpenCartLoginActivity.searchForProducts)){
					searchForProductsHere
							.setText(OpenCartLoginActivity.searchForProducts);
				}
				findAllDepartmentsHere.setTextColor(Color.parseColor(OpenCartPreferenceUtils.getTextColor(LandingActivity.this)));
				searchForProductsHere.setTextColor(Color.parseColor(OpenCartPreferenceUtils.getTextColor(LandingActivity.this)));
				addCart = (ImageView) view.findViewById(R.id.landing_cart);
				searchIcon=(ImageView)view.findViewById(R.id.landing_search_icon);
				
				featuredProductsText = (TextView) view
						.findViewById(R.id.landing_featured_products_text);
				bubbleText = (TextView) view
						.findViewById(R.id.landing_cart_bubble);
				gridLikeLayout = (LinearLayout) view
						.findViewById(R.id.landing_grid_like_layout);
				startingBackgroundLayout = (LinearLayout) view
						.findViewById(R.id.landing_starting_background);
				imageDotsLayout = (LinearLayout) view
						.findViewById(R.id.landing_image_dots_layout);
				landingViewPager = (ViewPager) view
						.findViewById(R.id.landing_view_pager);
				home_message = (TextView) view.findViewById(R.id.home_message);
				seperatorView = (LinearLayout) view
						.findViewById(R.id.seperatorLayout);
				featuredProductsText.setTextColor(Color
						.parseColor(OpenCartPreferenceUtils
								.getTextColor(LandingActivity.this)));
				btn_loadMore.setTextColor(Color
						.parseColor(OpenCartPreferenceUtils
								.getTextColor(LandingActivity.this)));
				btn_loadMore.setBackgroundColor(Color
						.parseColor(OpenCartPreferenceUtils
								.getButtonColor(LandingActivity.this)));
				seperatorView.setBackgroundColor(Color
						.parseColor(OpenCartPreferenceUtils
								.getTextColor(LandingActivity.this)));
				// Load More works only after a fetch has started and while the server total
				// differs from the accumulated count; it advances indexCount, empties the current
				// page list and lets LoadMoreTask fetch and append the next page.
				btn_loadMore.setOnClickListener(new OnClickListener() {

					@Override
					public void onClick(View v) {
						if (isLandingData) {
							if (array_size != productBeansList_total.size()) {
								int nextPage = Integer.parseInt(indexCount);
								nextPage++;
								indexCount = String.valueOf(nextPage);
								productBeansList.clear();
								LoadMoreTask loadMoreTask = new LoadMoreTask();
								loadMoreTask.execute();
								
							}
						}
					}
				});

				// The gap between banner pages is 20dp on 7-inch tablets, 30dp on 10-inch tablets
				// and 10dp otherwise, converted to pixels.
				String screenType = getResources()
						.getString(R.string.screen_type);
				if (screenType.equals("7-inch-tablet")) {
					landingViewPager.setPageMargin((int) (OpenCartUtils
							.convertDpToPixel(20, LandingActivity.this)));
				} else if (screenType.equals("10-inch-tablet")) {
					landingViewPager.setPageMargin((int) (OpenCartUtils
							.convertDpToPixel(30, LandingActivity.this)));
				} else {
					landingViewPager.setPageMargin((int) (OpenCartUtils
							.convertDpToPixel(10, LandingActivity.this)));
				}
				featureTitleLayout.setBackgroundColor(Color
						.parseColor(OpenCartPreferenceUtils
								.getBackgroundColor(LandingActivity.this)));
				titleBarLayout.setBackgroundColor(Color
						.parseColor(OpenCartPreferenceUtils
								.getBackgroundColor(LandingActivity.this)));

				bubbleText
						.setText(OpenCartPreferenceUtils
								.getTotalCartItems(getApplicationContext()));
				try{
				gridLikeLayout.setBackgroundColor(Color
						.parseColor("#FFFFFF"));
				}catch(Throwable e){
					
				}
				home_message.setTextColor(Color.parseColor("#000000"));

				// A setting of "0" hides the home message; otherwise the stored HTML is converted
				// to plain text, so markup styling is dropped.
				if (OpenCartPreferenceUtils.getappsettings_showhome_message(
						LandingActivity.this).equals("0")) {
					home_message.setVisibility(View.GONE);
				} else {
					home_message.setText(Html
							.fromHtml(
									OpenCartPreferenceUtils
											.getappsettings_landing(LandingActivity.this))
							.toString());
				}
				// Stops the outer pager from stealing swipes that begin on the banner pager;
				// returning false lets the banner pager still handle the event itself.
				landingViewPager.setOnTouchListener(new OnTouchListener() {

					@Override
					public boolean onTouch(View v, MotionEvent event) {

						v.getParent().requestDisallowInterceptTouchEvent(true);

						return false;
					}
				});
				// Keeps the dot indicators in step with the banner page; the image array is the
				// one built by the most recent ImagesAddsAdapter.
				landingViewPager
						.setOnPageChangeListener(new OnPageChangeListener() {

							@Override
							public void onPageSelected(int position) {

								for (int i = 0; i < image.length; i++) {
									if (i == position) {
										image[position]
												.setImageResource(R.drawable.pagging_select);
									} else {
										image[i].setImageResource(R.drawable.pagging);
									}
								}

							}

							@Override
							public void onPageScrolled(int position, float positionOffset,
									int positionOffsetPixels) {
								// Also re-requests no interception while scrolling, so a drag
								// keeps working after it crosses into the outer pager's territory.
								landingViewPager.getParent()
										.requestDisallowInterceptTouchEvent(
												true);

							}

							@Override
							public void onPageScrollStateChanged(int state) {

							}
						});
				// Until the starting condition is stored, a semi-opaque overlay (alpha 220 of 255)
				// covers the storefront.
				if (OpenCartPreferenceUtils.getStartingCondition(getApplicationContext())) {
					startingBackgroundLayout.setVisibility(View.GONE);
				} else {
					startingBackgroundLayout.setVisibility(View.VISIBLE);
					startingBackgroundLayout.getBackground().setAlpha(220);
				}
				logo = (ImageView) view.findViewById(R.id.landing_logo);
				menu = (ImageView) view.findViewById(R.id.landing_menu);

				if (screenType.equals("7-inch-tablet")) {
					// On tablets the tablet banner URL decides whether to load, becomes the tag
					// and is the image requested.
					if (!OpenCartUtils.isEmptyString(OpenCartPreferenceUtils
							.getTabletBannerImage(LandingActivity.this))) {
						logo.setTag(OpenCartPreferenceUtils
								.getTabletBannerImage(LandingActivity.this));
						imageLoader.DisplayImage(
								OpenCartPreferenceUtils
										.getTabletBannerImage(LandingActivity.this),
								logo);
					}
				} else if (screenType.equals("10-inch-tablet")) {
					if (!OpenCartUtils.isEmptyString(OpenCartPreferenceUtils
							.getTabletBannerImage(LandingActivity.this))) {
						logo.setTag(OpenCartPreferenceUtils
								.getTabletBannerImage(LandingActivity.this));
						imageLoader.DisplayImage(
								OpenCartPreferenceUtils
										.getTabletBannerImage(LandingActivity.this),
								logo);
					}
				} else {
					if (!OpenCartUtils.isEmptyString(OpenCartPreferenceUtils
							.getBannerImage(LandingActivity.this))) {
						logo.setTag(OpenCartPreferenceUtils
								.getBannerImage(LandingActivity.this));
						imageLoader.DisplayImage(
								OpenCartPreferenceUtils
										.getBannerImage(LandingActivity.this),
								logo);
					}
				}

				startingBackgroundLayout
						.setOnClickListener(new OnClickListener() {
							@Override
							public void onClick(View v) {
								// Dismissing the overlay saves the flag so it is not shown again,
								// then reloads page 1 from scratch.
								startingBackgroundLayout
										.setVisibility(View.GONE);
								OpenCartPreferenceUtils.setStartingCondition(getApplicationContext(), true);
								productBeansList.clear();
								productBeansList_total.clear();
								indexCount = "1";

								FetchLandingTask fetchLandingTask = new FetchLandingTask();
								fetchLandingTask.execute();
							}
						});

				// Logged-in customers go to the cart list; guests get the login or registration
				// action sheet, with its theme set just before it is built.
				addCart.setOnClickListener(new OnClickListener() {

					@Override
					public void onClick(View v) {
						if (!OpenCartUtils.isEmptyString(OpenCartPreferenceUtils
								.getCustomerId(getApplicationContext()))) {
							Intent i = new Intent(getApplicationContext(),
									InCartListActivity.class);
							i.putExtra("menu_bean", menuBean);
							i.putExtra("language_bean", languageBean);

							startActivity(i);
						} else {
							LandingActivity.this.setTheme(R.style.ActionSheetStyleIOS7);

							addLoginOptionDialog();
						}
					}
				});
				searchIcon.setOnClickListener(new OnClickListener() {
					
					@Override
					public void onClick(View v) {

						Intent intent = new Intent(LandingActivity.this, SearchActivity.class);
						intent.putExtra("menu_bean", menuBean);
						intent.putExtra("language_bean", languageBean);
						startActivity(intent);						
					}
				});
				// The menu toggle is hidden on both tablet types and shown only on other screens.
				if (screenType.equals("7-inch-tablet")) {
					menu.setVisibility(View.GONE);
				} else if (screenType.equals("10-inch-tablet")) {
					menu.setVisibility(View.GONE);
				} else {
					menu.setVisibility(View.VISIBLE);
				}
				menu.setOnClickListener(new OnClickListener() {

					@Override
					public void onClick(View v) {
						// Flips the outer pager between the storefront and the menu page.
						if (((ViewPager) collection).getCurrentItem() == 1) {
							((ViewPager) collection).setCurrentItem(0);

						} else {
							((ViewPager) collection).setCurrentItem(1);
						}
					}
				});
				view.setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT,
						LayoutParams.MATCH_PARENT));
			}
			((ViewPager) collection).addView(view, 0);

			// The view is returned as the page key, and BaseViewPagerAdapter's isViewFromObject is
			// expected to match on it.
			return view;

		}
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		// Cancelling stops the TimerTask from posting banner changes after the activity is gone.
		if (timer != null) {
			timer.cancel();
		}
	}

	/**
	 * Loads the page named by indexCount and rebuilds the screen: beans, language-driven labels
	 * and preferences, pager adapter, product grid, menu adapter and banner carousel.
	 */
	class FetchLandingTask extends AsyncTask<String, String, Object[]> {
		ProgressDialog progressDialog;
		String total_records = "";

		@Override
		public void onPreExecute() {
			isLandingData = true;
			String pleaseWaitText = null;
			// An empty stored wait text falls back to "Please Wait".
			if (OpenCartUtils.isEmptyString(OpenCartPreferenceUtils.getPleaseWait(LandingActivity.this))){
				pleaseWaitText = "Please Wait";
			}else{
				pleaseWaitText = OpenCartPreferenceUtils.getPleaseWait(LandingActivity.this);
			}
			progressDialog = ProgressDialog.show(LandingActivity.this, "",
					pleaseWaitText);
		}

		@Override
		public Object[] doInBackground(String... values) {
			// Runs off the main thread; the views are updated only in onPostExecute.
			return OpenCartParsing.getLandingData(getApplicationContext(),
					indexCount);
		}

		@SuppressWarnings("unchecked")
		@Override
		public void onPostExecute(Object[] objects) {

			// Results are read by position and cast without checks, so the parser is expected to
			// return at least eight entries in this order.
			progressDialog.cancel();
			Boolean isLogin = (Boolean) objects[0];

			List<BannerImageBean> addImagesUrlList = (List<BannerImageBean>) objects[3];
			List<BannerImageBean> addTabImagesUrlList = (List<BannerImageBean>) objects[4];
			String screenType = getResources().getString(
					R.string.screen_type);

			menuBean = (MenuBean) objects[1];
			languageBean = (LanguageBean) objects[5];
			landingBean = (LandingBean) objects[6];
			total_records = (String) objects[7];

			initializeMenuBean(menuBean);
			initializeLanguageBean(languageBean);

			// A new adapter on every fetch re-inflates the storefront and reassigns the view
			// fields used below.
			adapter = new ViewPagerAdapter();
			viewPager.setAdapter(adapter);

			viewPager.setCurrentItem(1);
			// The featured title uses the language text or "Featured Products"; load-more, select
			// and cancel texts are also stored in preferences for other screens, with English
			// fallbacks.
			if (!OpenCartUtils.isEmptyString(languageBean.getFeaturedProducts())){
				featuredProductsText.setText(languageBean.getFeaturedProducts());
			}else{
				featuredProductsText.setText("Featured Products");
			}
			if (!OpenCartUtils.isEmptyString(languageBean.getLoadeMore())){
				OpenCartPreferenceUtils.setLoadMoreText(LandingActivity.this, languageBean.getLoadeMore());
				btn_loadMore.setText(languageBean.getLoadeMore());
			}else{
				OpenCartPreferenceUtils.setLoadMoreText(LandingActivity.this, "Load More");
				btn_loadMore.setText("Load More");
			} 
			if(!OpenCartUtils.isEmptyString(languageBean.getSelect())){
				OpenCartPreferenceUtils.setSelect(LandingActivity.this, languageBean.getSelect());
			}else{
				OpenCartPreferenceUtils.setSelect(LandingActivity.this, "Select");
			}
			
			if(!OpenCartUtils.isEmptyString(languageBean.getCancel())){
				OpenCartPreferenceUtils.setCancelText(LandingActivity.this, languageBean.getCancel());
			}else{
				OpenCartPreferenceUtils.setCancelText(LandingActivity.this, "Cancel");
			}
			
				
			productBeansList= (List<ProductBean>) objects[2];
			
			// An empty total leaves array_size at its previous value, which starts at 0 and
			// therefore hides Load More.
			if (!OpenCartUtils.isEmptyString(total_records)) {
				array_size = Integer.parseInt(total_records);
			}
			for (int i = 0; i < productBeansList.size(); i++) {

				productBeansList_total.add(productBeansList.get(i));

			}

			// For example, with a total of 25 and 10 products accumulated, the button shows; once
			// 25 have arrived, it hides.
			if (array_size <= productBeansList_total.size()) {
				btn_loadMore.setVisibility(View.GONE);
			} else {
				btn_loadMore.setVisibility(View.VISIBLE);
			}

			// An empty result swaps the grid for a "No Data Found" view.
			if (productBeansList_total.size() > 0) {

				initProductsGrid(productBeansList_total);
			} else {
				showErrorAlert();
			}
			
			// downloadEnable belongs to the base activity and is taken from the landing settings.
			downloadEnable = landingBean.getDownloadEnable();
			
			// The menu list gets its adapter only when the login flag is true.
			if(isLogin){
				expandableListView
						.setAdapter(new ExpandableListAdapter(menuBean));
			}
			// Both tablet types use the tablet banner list, and other screens use the phone list;
			// each new ImagesAddsAdapter also rebuilds the dots.
			if (screenType.equals("7-inch-tablet")) {

				landingViewPager.setAdapter(new ImagesAddsAdapter(
						LandingActivity.this, addTabImagesUrlList));
			} else if (screenType.equals("10-inch-tablet")) {

				landingViewPager.setAdapter(new ImagesAddsAdapter(
						LandingActivity.this, addTabImagesUrlList));
			} else {
				landingViewPager.setAdapter(new ImagesAddsAdapter(
						LandingActivity.this, addImagesUrlList));
			}
			// Advance the banner pager every five seconds, wrapping to the first page
			final Handler handler = new Handler();
            // Runs on the main thread through the handler, which was created here in onPostExecute
            // and so is bound to the main looper.
            final Runnable Update = new Runnable() {
                public void run() {
                    // With 3 banners, page 2 wraps to 0, and pages 0 and 1 step forward by one.
                    if (landingViewPager.getCurrentItem() == landingViewPager.getAdapter().getCount()-1) {
                    	landingViewPager.setCurrentItem(0);
                    } else {
                    	landingViewPager.setCurrentItem(landingViewPager.getCurrentItem()+1);
                    }
                }
            };

		    // Each completed fetch replaces the timer, cancelling the previous one, and the handler
		    // posts the page change to the main thread. With a 0-page banner adapter,
		    // getCount()-1 is -1, so the carousel keeps stepping forward.
		    if (timer != null) {
		    	timer.cancel();
		    }
		    timer = new Timer();
            // The first change comes after 5000 ms and then repeats every 5000 ms on the timer's
            // own thread.
            timer.schedule(new TimerTask() {
                  
                @Override
                public void run() {
                    handler.post(Update);
                }
            }, 5000, 5000);
		}
	}

	/**
	 * Replaces the grid with the maintenance layout showing "No Data Found" and hides Load More.
	 */
	private void showErrorAlert() {
		gridLikeLayout.removeAllViews();

		View view = getLayoutInflater().inflate(
				R.layout.open_cart_maintainance_layout, null, false);
		TextView maintainanceText = (TextView) view
				.findViewById(R.id.maintainance_text);
		maintainanceText.setText("No Data Found");
		gridLikeLayout.addView(view);
		btn_loadMore.setVisibility(View.GONE);
	}

	/**
	 * Fetches the page in indexCount and appends it; unlike FetchLandingTask, it leaves the pager
	 * adapter, banners, timer, menu and stored language texts alone.
	 */
	class LoadMoreTask extends AsyncTask<String, String, Object[]> {
		ProgressDialog progressDialog;
		String total_records = "";

		@Override
		public void onPreExecute() {
			isLandingData = true;
			String pleaseWaitText = null;
			if (OpenCartUtils.isEmptyString(OpenCartPreferenceUtils.getPleaseWait(LandingActivity.this))){
				pleaseWaitText = "Please Wait";
			}else{
				pleaseWaitText = OpenCartPreferenceUtils.getPleaseWait(LandingActivity.this);
			}
			progressDialog = ProgressDialog.show(LandingActivity.this, "",
					pleaseWaitText);
		}

		@Override
		public Object[] doInBackground(String... values) {
			return OpenCartParsing.getLandingData(getApplicationContext(),
					indexCount);
		}

		@SuppressWarnings("unchecked")
		@Override
		public void onPostExecute(Object[] objects) {
			// The same positional layout as the first fetch is assumed; the beans are replaced
			// with the new response's values.
			progressDialog.cancel();

			menuBean = (MenuBean) objects[1];
			languageBean = (LanguageBean) objects[5];
			landingBean = (LandingBean) objects[6];
			total_records = (String) objects[7];

			// The page list is replaced, not merged; only productBeansList_total accumulates, and
			// the grid is redrawn from it.
			productBeansList = (List<ProductBean>) objects[2];
			
			if (!OpenCartUtils.isEmptyString(total_records)) {
				array_size = Integer.parseInt(total_records);
			}
			for (int i = 0; i < productBeansList.size(); i++) {

				productBeansList_total.add(productBeansList.get(i));

			}

			if (array_size <= productBeansList_total.size()) {
				btn_loadMore.setVisibility(View.GONE);
			} else {
				btn_loadMore.setVisibility(View.VISIBLE);
			}

			if (productBeansList_total.size() > 0) {

				initProductsGrid(productBeansList_total);
			} else {
				showErrorAlert();
			}
		}
	}

	/**
	 * Banner pager adapter: its constructor also replaces the activity's dot array and rebuilds
	 * imageDotsLayout with one dot per banner, the first one selected.
	 */
	public class ImagesAddsAdapter extends PagerAdapter {
		Context context;
		List<BannerImageBean> addImagesUrlList;

		public ImagesAddsAdapter(Context context,
				List<BannerImageBean> addImagesUrlList) {

			this.context = context;
			this.addImagesUrlList = addImagesUrlList;
			image = new ImageView[addImagesUrlList.size()];
			imageDotsLayout.removeAllViews();

			for (int i = 0; i < image.length; i++) {

				image[i] = new ImageView(context);

				LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
						LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);

				// Left and top margins are 5 raw pixels, while the right margin is 5dp converted
				// to pixels.
				layoutParams.setMargins(5, 5,
						(int) OpenCartUtils.convertDpToPixel(5, context), 0);
				image[i].setLayoutParams(layoutParams);
				image[i].setScaleType(ScaleType.FIT_XY);
				if (i == 0) {

					image[i].setImageResource(R.drawable.pagging_select);
				} else {
					image[i].setImageResource(R.drawable.pagging);
				}
				final int pos = i;

				// Tapping a dot jumps the banner pager to that page.
				image[pos].setOnClickListener(new View.OnClickListener() {

					@Override
					public void onClick(View v) {
						landingViewPager.setCurrentItem(pos);

					}
				});
				imageDotsLayout.addView(image[i]);
			}

		}

		@Override
		public View instantiateItem(ViewGroup container, final int position) {

			View view = getLayoutInflater().inflate(
					R.layout.landing_adds_image_layout, null, false);
			ImageView imageView = (ImageView) view
					.findViewById(R.id.landing_adds_image);

			// The tag is the banner bean itself, not its URL; the image request uses the bean's
			// URL.
			imageView.setTag(addImagesUrlList.get(position));
			imageLoader.DisplayImage(addImagesUrlList.get(position).getUrl(),
					imageView);
			container.addView(view, LayoutParams.MATCH_PARENT,
					LayoutParams.WRAP_CONTENT);
			view.setOnClickListener(new OnClickListener() {

				@Override
				public void onClick(View v) {
					// Link type "p" opens a product and "c" opens a category list; any other type
					// leaves the tap with no effect.
					String id = addImagesUrlList.get(position).getLinkid();
					String name = addImagesUrlList.get(position).getName();
					String type = addImagesUrlList.get(position).getLinktype();

					if (type.equals("p")) {
						Intent i = new Intent(getApplicationContext(),
								ProductDetailActivity.class);
						i.putExtra("menu_bean", menuBean);
						i.putExtra("language_bean", languageBean);
						i.putExtra("product_name", name);
						i.putExtra("product_id", id);

						i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
						startActivity(i);
					} else if (type.equals("c")) {
						Intent i = new Intent(getApplicationContext(),
								ProductListActivity.class);

						i.putExtra("category_name", name);
						i.putExtra("category_id", id);
						i.putExtra("menu_bean", menuBean);
						i.putExtra("language_bean", languageBean);
						i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
						startActivity(i);
					}

				}
			});

			return view;
		}

		@Override
		public int getCount() {
			// The dot count and page count both come from this list's size.
			return addImagesUrlList.size();
		}

		@Override
		public void destroyItem(ViewGroup container, int position, Object object) {
			// Pages are removed from the container when the pager discards them, matching the
			// addView in instantiateItem.
			container.removeView((View) object);
		}

		@Override
		public boolean isViewFromObject(View v, Object o) {
			// instantiateItem returns the page view itself, so identity is the right match.
			return v == o;
		}
	}

}
