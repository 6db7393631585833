/*
 * Shows the wish list on the list page of a two-page ViewPager. The pager is inherited from the
 * base class; page 0 is the expandable menu and page 1 is the list layout. When the adapter builds
 * page 1 it stores that page's views in fields, and initVerticalList later writes rows into them.
 * onResume starts FetchWishListTask, which shows a progress dialog, loads products and language
 * strings off the main thread, then rebuilds the rows. Removing an item first asks for
 * confirmation, then runs RemoveWishlistItemTask, which fetches the list again and shows the
 * server's reply.
 */
package com.welnovex.cart;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.graphics.Color;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.text.Html;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.open.carts.beans.LanguageBean;
import com.open.carts.beans.ProductBean;
import com.welnovex.cart.lazyload.ImageLoader;
import com.welnovex.cart.parsing.OpenCartParsing;
import com.welnovex.cart.preferenceutils.OpenCartPreferenceUtils;
import com.welnovex.cart.utils.OpenCartUtils;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.util.List;

// Activity class to display wish list. 
public class WishListActivity extends OpenCartBaseActivity {
	/**
	 * Supplies both pager pages; page 1 is created by this adapter, not by setContentView.
	 */
	ViewPagerAdapter adapter;

	/**
	 * Set only when the adapter instantiates page 1, so they are null until then; initVerticalList
	 * writes into totalItemsText and verticalListLikeLayout.
	 */
	View background;
	LinearLayout verticalListLikeLayout;
	TextView totalItemsText;

	ImageView menu, logo;
	RelativeLayout titleBarLayout;

	/**
	 * Replaced by each FetchWishListTask result from index 1 and passed to initVerticalList.
	 */
	List<ProductBean> productBeansList;
	/**
	 * Localized labels from index 2 of the fetch result; the title falls back to English text when
	 * this is null or its wish-list or items strings are empty.
	 */
	LanguageBean wishListLanguageBean;
	/**
	 * Created in onCreate and shared by the row images and the banner logo on page 1.
	 */
	ImageLoader imageLoader;
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Both tablet screen types lock landscape; any other screen_type value locks portrait.
		String type = this.getResources().getString(R.string.screen_type);
		if (type.equals("7-inch-tablet")) {
			this.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
		} else if (type.equals("10-inch-tablet")) {
			this.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
		} else {
			this.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
		}

		imageLoader = new ImageLoader(this.getApplicationContext(), null);

		adapter = new ViewPagerAdapter();
		viewPager.setAdapter(adapter);
		// Index 1 opens on the wish list instead of the menu page at index 0.
		viewPager.setCurrentItem(1);

	}

	@Override
	public void onResume() {
		super.onResume();
		// Fetching here rather than in onCreate reloads the list each time the activity returns to
		// the foreground, for example after ProductDetailActivity.
		FetchWishListTask fetchWishListTask = new FetchWishListTask();
		fetchWishListTask.execute();
	}

	/**
	 * Rebuilds every row from the given list. Row height depends on screen type: 150dp on 7-inch
	 * tablets, 200dp on 10-inch tablets, 105dp otherwise. Each row is followed by a 5dp separator.
	 */
	private void initVerticalList(final List<ProductBean> productBeansList) {
		LinearLayout.LayoutParams layoutParams = null;
		String type = this.getResources().getString(R.string.screen_type);
		LinearLayout.LayoutParams separtorLayoutParams = null;

		if (type.equals("7-inch-tablet")) {
			layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.FILL_PARENT, (int) OpenCartUtils.convertDpToPixel(150, this));
			separtorLayoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.FILL_PARENT, (int) OpenCartUtils.convertDpToPixel(5, this));
		} else if (type.equals("10-inch-tablet")) {
			layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.FILL_PARENT, (int) OpenCartUtils.convertDpToPixel(200, this));
			separtorLayoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.FILL_PARENT, (int) OpenCartUtils.convertDpToPixel(5, this));
		} else {
			layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.FILL_PARENT, (int) OpenCartUtils.convertDpToPixel(105, this));
			separtorLayoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.FILL_PARENT, (int) OpenCartUtils.convertDpToPixel(5, this));
		}
		// The English fallback pluralises only above one, so 3 products give "Wishlist (3 items)"
		// while 0 or 1 give "(0 item)" or "(1 item)". The localized branch uses the same items
		// word for every count.
		if (productBeansList.size() > 1) {
			if (wishListLanguageBean == null || OpenCartUtils.isEmptyString(wishListLanguageBean.getWishList()) || OpenCartUtils.isEmptyString(wishListLanguageBean.getItems())) {
				totalItemsText.setText("Wishlist (" + productBeansList.size() + " items)");
			} else {
				totalItemsText.setText(wishListLanguageBean.getWishList() + " (" + productBeansList.size() + " " + wishListLanguageBean.getItems() + ")");
			}

		} else {
			if (wishListLanguageBean == null || OpenCartUtils.isEmptyString(wishListLanguageBean.getWishList()) || OpenCartUtils.isEmptyString(wishListLanguageBean.getItems())) {
				totalItemsText.setText("Wishlist (" + productBeansList.size() + " item)");
			} else {
				totalItemsText.setText(wishListLanguageBean.getWishList() + " (" + productBeansList.size() + " " + wishListLanguageBean.getItems() + ")");
			}

		}
		// Clearing first keeps a re-fetch after a removal from appending duplicate rows.
		verticalListLikeLayout.removeAllViews();
		for (int i = 0; i < productBeansList.size(); i++) {

			View view = null;

			view = getLayoutInflater().inflate(R.layout.wish_list_item_layout, null, false);

			ImageView imageView = (ImageView) view.findViewById(R.id.wish_list_item_image);
			final ImageView closeBtn = (ImageView) view.findViewById(R.id.wish_list_item_close);
			TextView modelText = (TextView) view.findViewById(R.id.wish_list_item_model_text);
			TextView stockText = (TextView) view.findViewById(R.id.wish_list_item_stock_text);

			// initialize data part of list item
			TextView nameValueText = (TextView) view.findViewById(R.id.wish_list_item_name);
			TextView priceValueText = (TextView) view.findViewById(R.id.wish_list_item_price);
			TextView modelValueText = (TextView) view.findViewById(R.id.wish_list_item_model_value);
			TextView stockValueText = (TextView) view.findViewById(R.id.wish_list_item_stock_value);

			if (!OpenCartUtils.isEmptyString(productBeansList.get(i).getProductImageUrl())) {
				imageView.setTag(productBeansList.get(i).getProductImageUrl());
				imageLoader.DisplayImage(productBeansList.get(i).getProductImageUrl(), imageView);
			}

			// Worked example: "Tom%20%26amp%3B%20Jerry" decodes to "Tom &amp; Jerry" and ends as
			// "Tom  Jerry". The regex "&?nbsp;" also matches a bare "nbsp;". On
			// UnsupportedEncodingException the raw name is shown.
			try {
				// The name is percent-decoded and then entity-unescaped; "&amp;" is removed, not
				// converted, and "&nbsp;" becomes a space before Html.fromHtml strips remaining
				// markup.
				String data = URLDecoder.decode(productBeansList.get(i).getProductName(), "UTF-8");
				data = data.replaceAll("&amp;", "");
				data = data.replaceAll("&?nbsp;", " ");
				data = data.replaceAll("&lt;", "<");
				data = data.replaceAll("&gt;", ">");
				data = data.replaceAll("&quot;", "\"");

				data = Html.fromHtml(data).toString();

				nameValueText.setText(data);
			} catch (UnsupportedEncodingException e) {
				nameValueText.setText(productBeansList.get(i).getProductName());
				e.printStackTrace();
			}
			// If the colour string cannot be parsed or rounding throws, the price falls back to
			// currency plus the unrounded price. A colour set before the failure stays in place.
			try {
				priceValueText.setTextColor(Color.parseColor(OpenCartPreferenceUtils.getPriceColor(this)));
				priceValueText.setText(productBeansList.get(i).getCurrency() + OpenCartUtils.roundToDecimalPlaces(productBeansList.get(i).getProductPrice()));

			} catch (Throwable e) {
				e.printStackTrace();
				priceValueText.setText(productBeansList.get(i).getCurrency() + productBeansList.get(i).getProductPrice());
			}
			modelValueText.setText(productBeansList.get(i).getProductCode());
			stockValueText.setText(productBeansList.get(i).getProductStockStatus());

			// The "Model:" and "Stock:" captions are replaced only when a localized string exists;
			// the colon is appended here.
			if (!OpenCartUtils.isEmptyString(wishListLanguageBean.getModel())) {
				modelText.setText(wishListLanguageBean.getModel() + ":");
			}
			if (!OpenCartUtils.isEmptyString(wishListLanguageBean.getStock())) {
				stockText.setText(wishListLanguageBean.getStock() + ":");
			}

			// Copies the loop index so the listeners below can use it. Both listeners read the
			// list passed to this method, not the field.
			final int pos = i;

			// Tapping a row opens product details, passing the inherited menuBean and languageBean
			// with this product's name and id.
			view.setOnClickListener(new OnClickListener() {

				@Override
				public void onClick(View v) {
					Intent i = new Intent(getApplicationContext(), ProductDetailActivity.class);
					i.putExtra("menu_bean", menuBean);
					i.putExtra("language_bean", languageBean);
					i.putExtra("product_name", productBeansList.get(pos).getProductName());
					i.putExtra("product_id", productBeansList.get(pos).getProductId());
					startActivity(i);
				}
			});

			// Yes starts the removal for this row's product id. No has an empty handler, so the
			// dialog only closes.
			closeBtn.setOnClickListener(new OnClickListener() {

				@Override
				public void onClick(View v) {

					AlertDialog.Builder alert = new AlertDialog.Builder(WishListActivity.this);
					alert.setMessage(wishListLanguageBean.getRemove_product_from_wishlist()).setPositiveButton(OpenCartPreferenceUtils.getYes(WishListActivity.this), new DialogInterface.OnClickListener() {
						public void onClick(DialogInterface dialog, int which) {
							RemoveWishlistItemTask removeWishlistItemTask = new RemoveWishlistItemTask(productBeansList.get(pos).getProductId());
							removeWishlistItemTask.execute();
						}
					}).setNegativeButton(OpenCartPreferenceUtils.getNo(WishListActivity.this), new DialogInterface.OnClickListener() {
						public void onClick(DialogInterface dialog, int which) {

						}
					});
					alert.show();
				}
			});
			// Separator colour comes from preferences; if parsing throws, it falls back to
			// #d5cfca.
			final View sepratorView = new View(this);

			view.setTag("" + pos);
			sepratorView.setTag("");
			try {

				sepratorView.setBackgroundColor(Color.parseColor(OpenCartPreferenceUtils.getBackgroundColor(this)));
			} catch (Throwable e) {
				sepratorView.setBackgroundColor(Color.parseColor("#d5cfca"));
			}
			// Rows and separators alternate, so child 2k is row k and child 2k+1 its separator.
			verticalListLikeLayout.addView(view, layoutParams);
			verticalListLikeLayout.addView(sepratorView, separtorLayoutParams);
		}

		double totalPrice = 0;

		for (int i = 0; i < productBeansList.size(); i++) {
			totalPrice = totalPrice + productBeansList.get(i).getTotalPrice();
		}

	}

	/**
	 * Result layout used here: index 1 is the product list and index 2 the language bean; index 0
	 * is not read.
	 */
	class FetchWishListTask extends AsyncTask<String, String, Object[]> {
		ProgressDialog progressDialog;

		@Override
		public void onPreExecute() {
			progressDialog = ProgressDialog.show(WishListActivity.this, "", OpenCartPreferenceUtils.getPleaseWait(WishListActivity.this));
		}

		@Override
		public Object[] doInBackground(String... params) {
			return OpenCartParsing.wishList(WishListActivity.this);
		}

		@Override
		public void onPostExecute(Object[] result) {
			// The dialog is closed before the rows are rebuilt on the main thread.
			progressDialog.cancel();
			productBeansList = (List<ProductBean>) result[1];
			wishListLanguageBean = (LanguageBean) result[2];
			initVerticalList(productBeansList);
		}
	}

	/**
	 * Result index 0 is a success flag and index 1 the reply text. The list is fetched again and
	 * the reply shown whether or not the removal succeeded.
	 */
	class RemoveWishlistItemTask extends AsyncTask<String, String, Object[]> {
		ProgressDialog progressDialog;
		String productId;

		public RemoveWishlistItemTask(String productId) {
			this.productId = productId;
		}

		@Override
		public void onPreExecute() {
			progressDialog = ProgressDialog.show(WishListActivity.this, "", OpenCartPreferenceUtils.getPleaseWait(WishListActivity.this));

		}

		@Override
		public Object[] doInBackground(String... params) {
			return OpenCartParsing.removeWishListItem(getApplicationContext(), productId);
		}

		@Override
		public void onPostExecute(Object[] result) {
			progressDialog.cancel();
			boolean success = (Boolean) result[0];
			String response = (String) result[1];

			// Re-fetching makes the rows match the server's list; the new task shows its own
			// progress dialog.
			FetchWishListTask fetchWishListTask = new FetchWishListTask();
			fetchWishListTask.execute();
			OpenCartUtils.showDialog(WishListActivity.this, "" + response);
		}
	}

	/**
	 * Position 0 uses the inherited expandable menu view. Every other position inflates the list
	 * layout and points the activity's view fields at that inflated page.
	 */
	class ViewPagerAdapter extends BaseViewPagerAdapter {

		@Override
		public Object instantiateItem(final View container, int position) {
			View view = null;
			if (position == 0) {
				view = getExpandableView(languageBean);
			} else {
				view = getLayoutInflater().inflate(R.layout.wish_list_layout, null, false);
				background = view.findViewById(R.id.wish_list_background);
				try {
					background.setBackgroundColor(Color.parseColor("#FFFFFF"));
				} catch (Throwable e) {
				}

				verticalListLikeLayout = (LinearLayout) view.findViewById(R.id.wish_list_like_layout);

				totalItemsText = (TextView) view.findViewById(R.id.wish_list_total_items);

				logo = (ImageView) view.findViewById(R.id.wish_list_logo);
				menu = (ImageView) view.findViewById(R.id.wish_list_menu);
				titleBarLayout = (RelativeLayout) view.findViewById(R.id.titleBarLayout);
				// The title bar uses the preference background colour; the banner image is loaded
				// into the logo only when a URL is stored.
				titleBarLayout.setBackgroundColor(Color.parseColor(OpenCartPreferenceUtils.getBackgroundColor(WishListActivity.this)));
				if (!OpenCartUtils.isEmptyString(OpenCartPreferenceUtils.getBannerImage(WishListActivity.this))) {
					logo.setTag(OpenCartPreferenceUtils.getBannerImage(WishListActivity.this));
					imageLoader.DisplayImage(OpenCartPreferenceUtils.getBannerImage(WishListActivity.this), logo);
				}
				
				// The logo returns to the landing screen. A homepage layout of "2" selects
				// LandingCategoryActivity; any other value selects LandingActivity. CLEAR_TOP
				// removes activities above an existing instance.
				logo.setOnClickListener(new OnClickListener() {
					
					@Override
					public void onClick(View v) {
						if (OpenCartPreferenceUtils.getappsettings_homepage_layout(WishListActivity.this).equals("2")) {
							Intent i = new Intent(getApplicationContext(), LandingCategoryActivity.class);
							i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
							startActivity(i);
						} else {
							Intent i = new Intent(getApplicationContext(), LandingActivity.class);
							i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
							startActivity(i);
						}
					}
				});

				// On tablets the menu button is hidden. On phones it switches the pager between
				// page 1 and page 0.
				String type = WishListActivity.this.getResources().getString(R.string.screen_type);
				if (type.equals("7-inch-tablet")) {
					menu.setVisibility(View.GONE);
				} else if (type.equals("10-inch-tablet")) {
					menu.setVisibility(View.GONE);
				} else {
					menu.setVisibility(View.VISIBLE);
				}
				menu.setOnClickListener(new OnClickListener() {

					@Override
					public void onClick(View v) {
						if (((ViewPager) container).getCurrentItem() == 1) {
							((ViewPager) container).setCurrentItem(0);
						} else {
							((ViewPager) container).setCurrentItem(1);
						}
					}
				});

				// The page fills the pager in both directions.
				view.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.FILL_PARENT, ViewGroup.LayoutParams.FILL_PARENT));
			}

			((ViewPager) container).addView(view, 0);

			return view;
		}
	}

}
