/*
 * Shows the products of one category as a paged grid, with a strip of option, brand and
 * filter-group chips, a sub-category strip, a sort list and a price-range seekbar. onCreate starts
 * FetchProductsTask, and each of the four AsyncTask classes fetches one page through
 * OpenCartParsing on a background thread, then on the UI thread appends it to
 * productBeansList_total and redraws the grid from that whole list. The flags isCategoryFetch,
 * isFilterGroupFetch, priceFilterenable and isListData are set by the task that ran last or by the
 * seekbar, and they decide which query the load-more button repeats with indexCount raised by one.
 * Every new query first clears the accumulated pages and sets indexCount back to "1". Choices made
 * on the option picker screen come back through onActivityResult under request code 1 and start a
 * filtered fetch.
 */
package com.welnovex.cart;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.graphics.Color;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.text.Html;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RatingBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.open.carts.beans.BrandsBean;
import com.open.carts.beans.FilterBean;
import com.open.carts.beans.LanguageBean;
import com.open.carts.beans.MenuBean;
import com.open.carts.beans.OptionBean;
import com.open.carts.beans.ProductBean;
import com.open.carts.beans.SubCategoryBean;
import com.welnovex.cart.lazyload.ImageLoader;
import com.welnovex.cart.parsing.OpenCartParsing;
import com.welnovex.cart.preferenceutils.OpenCartPreferenceUtils;
import com.welnovex.cart.utils.ActionSheet;
import com.welnovex.cart.utils.AgeCustomSeekbar;
import com.welnovex.cart.utils.OpenCartUtils;

import java.io.UnsupportedEncodingException;
import java.net.MalformedURLException;
import java.net.URI;
import java.net.URISyntaxException;
import java.net.URL;
import java.net.URLDecoder;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Activity which implements and displays the products based on filter selection
 * and Sub Categories.
 */

@SuppressLint({ "InflateParams", "ClickableViewAccessibility" })
public class ProductListActivity extends OpenCartBaseActivity {
	// Load-more button; each task shows it only while the server's total record count is larger
	// than the number of products accumulated so far.
	private Button btn_loadMore;
	// Drop-down of eight sort labels, toggled by tapping sortByText; tapping the entry at position
	// p sets sortOrder to p + 1.
	ListView sortOptionsList;
	// Labels returned by the category fetch in result slot 5. Only FetchProductsTask assigns it,
	// yet initProductsOptions and initProductsGrid read it, so a category fetch must have
	// completed before either runs.
	LanguageBean productListLanguageBean;
	// gridLikeLayout holds the product rows, optionsHorizontalLinearLayout the chip strip, and
	// priceFilterLayout the seekbar area whose visibility follows the price filter setting and the
	// price range.
	LinearLayout gridLikeLayout, optionsHorizontalLinearLayout, seperatorView,
			seperatorView2, seperatorView3, seperatorView4, seperatorView5,
			priceFilterLayout;
	// Frame around the sub-category strip; hidden when neither the intent's category nor the
	// fetched list has sub-categories.
	FrameLayout subCategoriesHorizontalFrameLayout;
	LinearLayout subCategoriesHorizontalLinearLayout;
	// Two-page adapter set on the base activity's viewPager: page 0 is the menu, page 1 the
	// product list.
	ViewPagerAdapter adapter;
	TextView sortByText, categoryNameText, resultsCountText,
			txtViewMinSeekValue, txtViewMaxSeekValue;
	// Cart item count; null until the list page has been inflated, which is why onResume checks
	// it.
	TextView bubbleText;
	ImageLoader imageLoader;
	// Category passed in the intent under "category"; when it has sub-categories they take
	// precedence over subCategoryBeansList in initSubCategories.
	MenuBean.Category category;
	// Options from the last category fetch; initProductsOptions inserts an extra "All" entry at
	// index 0 of this list.
	List<OptionBean> optionsBeansList;
	List<BrandsBean> brandsBeansList, attributesBeansList;
	ImageView optionListLeftArrowImage, optionListRightArrowImage,
			subCategoriesListLeftArrowImage, subCategoriesListRightArrowImage;
	// Sub-categories returned by the category fetch in result slot 8, used when the intent
	// supplied no category with sub-categories.
	List<SubCategoryBean> subCategoryBeansList;
	// Both come from intent extras; categoryId is passed to every fetch task and to the picker
	// screens.
	String categoryId, categoryName;
	// Every page loaded for the current query, in order. Each screen keeps its own, so a
	// sub-category screen opened on top leaves this one's pages alone.
	List<ProductBean> productBeansList_total;
	// Only the page returned by the last task. Load more clears it before fetching the next page,
	// while productBeansList_total keeps every page.
	List<ProductBean> productBeansList;
	// Options chosen on the picker screen. It is sent to the picker so earlier choices show,
	// returned from it, and sent by the option and price fetches.
	List<OptionBean> toFilterIdsList;
	// Filter-group choices returned by the picker screen; sent only by
	// FetchFilterGroupProductsTask.
	List<FilterBean> toFilterBeanIdsList;
	List<String> optionsIdsList;
	// "0" is the default order; the sort list sets "1" to "8" and the "All" chip sets it back to
	// "0".
	String sortOrder = "0";
	// isCategoryFetch is true while the plain category query is the one load more repeats.
	// priceFilterenable turns true when the seekbar moves and is cleared by every other new query;
	// while set, load more pages the price query.
	boolean isCategoryFetch, priceFilterenable = false;
	// Set by the fetch that ran last: true when it sent the filter groups, so "load more" pages
	// that query rather than the option and sort one.
	boolean isFilterGroupFetch = false;
	// Root of the product list page, painted white when the page is inflated.
	View background;
	// filterBeansList holds the filter groups from result slot 4 of the category fetch; each
	// becomes a chip.
	List<FilterBean> filterBeansList, filterBeanList;
	ImageView cart, logo, menu, searchIcon;
	// Page number sent to the server, kept as a string like the accumulated list. Every new query
	// resets it to "1", and "load more" parses it, adds one and stores it back, e.g. "2" becomes
	// "3".
	String indexCount = "1";
	// Total record count reported by the server on the last fetch. For example a total of 45 with
	// 20 products shown keeps load more visible; once 45 are shown it is hidden, and load more
	// stops requesting pages.
	private int array_size = 0;
	RelativeLayout titleBarLayout;
	String searchtext = "";
	// Seekbar bounds as strings, set when the seekbar moves. FetchFilterProductsTask and
	// FetchFilterGroupProductsTask send them as well, and nothing shown here clears them when
	// another query resets priceFilterenable.
	private String minimum_price = "", maximum_price = "";
	// Labels for the fixed lower and upper ends of the price range.
	TextView txtViewMaxValue, txtViewMinValue;
	// Set true in every task's onPreExecute; outside the category path, load more acts only when
	// it is true.
	boolean isListData = false;
	// Highest and lowest parsed price over all accumulated products; when they are equal the price
	// filter is hidden.
	private double max_price = 0, min_price = 0;
	// Seekbar bounds rounded outward from min_price and max_price, e.g. 12.40 and 99.10 give 12
	// and 100.
	private int maxSeek = 0, minSeek = 0;
	// Container that holds the current seekbar; emptied and refilled only while the price filter
	// is not in use.
	private LinearLayout linearLayoutAddSeekbar;
	// Parsed prices of every accumulated product, rebuilt from scratch after each page by three of
	// the tasks.
	List<Double> productPrice = new ArrayList<Double>();

	@SuppressWarnings("deprecation")
	@Override
	public void onCreate(Bundle savedInstanceState) {
		// The screen_type resource picks the orientation: landscape on both tablet sizes, portrait
		// otherwise.
		super.onCreate(savedInstanceState);

		String screenType = getResources().getString(R.string.screen_type);

		if (screenType.equals("7-inch-tablet")) {
			setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
		} else if (screenType.equals("10-inch-tablet")) {
			setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
		} else {
			setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
		}
		// Starts empty so the option and price fetches and the picker intent can send it before
		// any option is chosen.
		toFilterIdsList = new ArrayList<OptionBean>();
		imageLoader = new ImageLoader(getApplicationContext(), null);
		// Load more taps before any filter is used repeat the plain category fetch.
		isCategoryFetch = true;
		sortOrder = "0";
		categoryName = getIntent().getStringExtra("category_name");
		categoryId = getIntent().getStringExtra("category_id");
		// Created before the first task starts, because every task's onPostExecute appends to it.
		productBeansList_total = new ArrayList<ProductBean>();
		if (productBeansList_total.size() != 0) {
			productBeansList_total.clear();
		}
		// The fetch runs while the pager is still being set up; its onPostExecute writes to views
		// that instantiateItem looks up, so it depends on the list page having been inflated by
		// the time the result arrives.
		FetchProductsTask fetchProductsTask = new FetchProductsTask(categoryId);
		fetchProductsTask.execute();

		// Page 0 comes from the base activity's getExpandableView, page 1 is the product list
		// built in instantiateItem.
		adapter = new ViewPagerAdapter();
		viewPager.setAdapter(adapter);

		// Opens on the product list with the menu page to its left.
		viewPager.setCurrentItem(1);
	}

	@Override
	protected void onStart() {
		super.onStart();
		// Paging restarts at the first page only while no page is shown; a screen that comes back
		// keeps its pages and goes on from the last one.
		if (productBeansList_total.size() == 0) {
			indexCount = "1";
		}
	}

	@Override
	public void onResume() {
		super.onResume();
		// Refreshes the cart count when returning from the cart or detail screens; skipped before
		// the page exists.
		if (bubbleText != null) {
			bubbleText.setText(OpenCartPreferenceUtils
					.getTotalCartItems(getApplicationContext()));
		}
	}

	/**
	 * Displays the Options to be selected for filtering data in Products List
	 * like as a Horizontal List View filled with the options, the brands and
	 * the filter groups.
	 * 
	 * Also displays a global "All" option which clears all the selected options
	 * and displays the full Products list
	 * 
	 * @param optionsBeansList
	 * @param brandsBeansList
	 * @param filterBeansList
	 */
	void initProductsOptions(List<OptionBean> optionsBeansList,
			List<BrandsBean> brandsBeansList, List<FilterBean> filterBeansList) {

		// The screen width sizes the chips when there are only a few of them.
		String screenType = getResources().getString(R.string.screen_type);
		DisplayMetrics displayMetrics = new DisplayMetrics();
		getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
		int width = displayMetrics.widthPixels;

		LinearLayout.LayoutParams childLayoutParams = null;
		// Separators are 1dp wide and as tall as the strip.
		LinearLayout.LayoutParams serpartorLayoutParams = new LinearLayout.LayoutParams(
				(int) OpenCartUtils.convertDpToPixel(1,
						getApplicationContext()), LinearLayout.LayoutParams.MATCH_PARENT);

		// Each call rebuilds the strip rather than adding to the chips from an earlier fetch.
		optionsHorizontalLinearLayout.removeAllViews();

		// A synthetic "All" entry with id "##" and a label from the language bean or the fallback;
		// the click handler recognises it by that id.
		OptionBean optionBean = new OptionBean();
		if (!OpenCartUtils.isEmptyString(productListLanguageBean.getAll())) {
			optionBean.setName(productListLanguageBean.getAll());
			optionBean.setId("##");
		} else {
			optionBean.setName("All");
			optionBean.setId("##");
		}

		// Inserted into the caller's list itself, so it is the first chip and is counted in the
		// sizing and arrow checks below.
		optionsBeansList.add(0, optionBean);

		// Chip width depends on the number of options plus the number of brands (all brands count,
		// though they share one chip): one item fills the width, up to 3 on 7-inch or 4 on 10-inch
		// or 2 on phones take half the width, more get a fixed 200dp (100x40dp on phones) and
		// scroll. Example phone: "All" plus one option gives 2, so half width each; a third item
		// gives 100dp chips.
		if (screenType.equals("7-inch-tablet")) {
			if (optionsBeansList.size() + brandsBeansList.size() == 1) {
				childLayoutParams = new LinearLayout.LayoutParams(width,											
						(int) OpenCartUtils.convertDpToPixel(50,
								getApplicationContext()));
				childLayoutParams.gravity = Gravity.CENTER;
			} else if (optionsBeansList.size() + brandsBeansList.size() <= 3) {
				childLayoutParams = new LinearLayout.LayoutParams(width / 2,
						(int) OpenCartUtils.convertDpToPixel(50,
								getApplicationContext()));
				childLayoutParams.gravity = Gravity.CENTER;
			} else {
				childLayoutParams = new LinearLayout.LayoutParams(
						(int) OpenCartUtils.convertDpToPixel(200,
								getApplicationContext()),
						(int) OpenCartUtils.convertDpToPixel(50,
								getApplicationContext()));
			}
		} else if (screenType.equals("10-inch-tablet")) {
			if (optionsBeansList.size() + brandsBeansList.size() == 1) {
				childLayoutParams = new LinearLayout.LayoutParams(width,											
						(int) OpenCartUtils.convertDpToPixel(50,
								getApplicationContext()));
				childLayoutParams.gravity = Gravity.CENTER;
			} else if (optionsBeansList.size() + brandsBeansList.size() <= 4) {
				childLayoutParams = new LinearLayout.LayoutParams(width / 2,
						(int) OpenCartUtils.convertDpToPixel(50,
								getApplicationContext()));
			} else {
				childLayoutParams = new LinearLayout.LayoutParams(
						(int) OpenCartUtils.convertDpToPixel(200,
								getApplicationContext()),
						(int) OpenCartUtils.convertDpToPixel(50,
								getApplicationContext()));
			}
		} else {

			if (optionsBeansList.size() + brandsBeansList.size() == 1) {
				childLayoutParams = new LinearLayout.LayoutParams(width,
						(int) OpenCartUtils.convertDpToPixel(50,
								getApplicationContext()));
				childLayoutParams.gravity = Gravity.CENTER;
			} else if (optionsBeansList.size() + brandsBeansList.size() <= 2) {
				childLayoutParams = new LinearLayout.LayoutParams(width / 2,
						(int) OpenCartUtils.convertDpToPixel(50,
								getApplicationContext()));
			} else {
				childLayoutParams = new LinearLayout.LayoutParams(
						(int) OpenCartUtils.convertDpToPixel(100,
								getApplicationContext()),
						(int) OpenCartUtils.convertDpToPixel(40,
								getApplicationContext()));
			}

		}

		// Arrows show when there are at least two chips: options including "All", one for brands
		// if any, and one per filter group. With only "All" they are hidden.
		if (optionsBeansList.size()
				+ (brandsBeansList.size() > 0 ? 1 : 0) + filterBeansList.size() >= 2) {
			optionListLeftArrowImage.setVisibility(View.VISIBLE);
			optionListRightArrowImage.setVisibility(View.VISIBLE);
		} else {
			optionListLeftArrowImage.setVisibility(View.GONE);
			optionListRightArrowImage.setVisibility(View.GONE);
		}

		// One chip per option, each followed by a separator.
		for (int i = 0; i < optionsBeansList.size(); i++) {
			View childView = getLayoutInflater().inflate(
					R.layout.open_cart_horizontal_list_item_layout, null, false);
			TextView text = (TextView) childView
					.findViewById(R.id.horizontal_list_item_text);
			text.setText(optionsBeansList.get(i).getName());

			// Horizontal seperator view
			View sepratorView = new View(getApplicationContext());
			sepratorView.setBackgroundColor(Color.parseColor("#FFFFFF"));

			optionsHorizontalLinearLayout.addView(childView, childLayoutParams);
			optionsHorizontalLinearLayout.addView(sepratorView,
					serpartorLayoutParams);	

			// Copied to a final local so the listener can index the list.
			final int pos = i;
			childView.setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View v) {
					// "All" drops every option, the sort order, the accumulated pages and the
					// price filter, then reruns the plain category fetch from page 1.
					if (optionsBeansList.get(pos).getId().equals("##")) {
						toFilterIdsList.clear();
						sortOrder = "0";

						if (productBeansList_total != null) {
							if (productBeansList_total.size() != 0) {
								productBeansList.clear();
								productBeansList_total.clear();

							}
						}
						indexCount = "1";
						priceFilterenable = false;
						ProductListActivity.FetchProductsTask fetchProductsTask = new ProductListActivity.FetchProductsTask(
								categoryId);
						fetchProductsTask.execute();
					} else {
						// Any other option opens the picker with the current selections; its
						// result comes back through onActivityResult under request code 1.
						Intent i = new Intent(getApplicationContext(),
								CategoryOptionsListActivity.class);
						i.putExtra("category_id", categoryId);
						i.putExtra("option_name", optionsBeansList.get(pos)
								.getName());
						i.putExtra("option_id", optionsBeansList.get(pos)
								.getId());
						i.putExtra("options",
								(ArrayList<OptionBean>) toFilterIdsList);
						i.putExtra("language_bean", productListLanguageBean);
						isCategoryFetch = true;
						startActivityForResult(i, 1);
					}
				}
			});
		}

		// All brands share a single chip, labelled from the language bean or a fallback.
		if (brandsBeansList != null && brandsBeansList.size() > 0) {
			View childView = getLayoutInflater().inflate(
					R.layout.open_cart_horizontal_list_item_layout, null, false);
			TextView text = (TextView) childView
					.findViewById(R.id.horizontal_list_item_text);
			if (!OpenCartUtils.isEmptyString(productListLanguageBean.getBrand())) {
				text.setText(productListLanguageBean.getBrand());
			} else {
				text.setText("Brands");
			}

			// Horizontal seperator view
			View sepratorView = new View(getApplicationContext());
			sepratorView.setBackgroundColor(Color.parseColor("#FFFFFF"));

			optionsHorizontalLinearLayout.addView(childView, childLayoutParams);
			optionsHorizontalLinearLayout.addView(sepratorView,
					serpartorLayoutParams);

			childView.setOnClickListener(new OnClickListener() {

				@Override
				public void onClick(View v) {
					// The picker gets the whole brand list, the current option selections and
					// "attributes" false, and replies under request code 1.
					Intent i = new Intent(getApplicationContext(),
							CategoryOptionsListActivity.class);
					i.putExtra("brands", (ArrayList<BrandsBean>) brandsBeansList);
					i.putExtra("options", (ArrayList<OptionBean>) toFilterIdsList);
					i.putExtra("category_id", categoryId);
					i.putExtra("attributes", false);
					i.putExtra("language_bean", productListLanguageBean);
					startActivityForResult(i, 1);
				}
			});
		}
		// filter with options >> filter

		if (filterBeansList != null && filterBeansList.size() > 0) {
			// One chip per filter group. Its picker intent carries the whole group list and the
			// tapped group's id, and passes the category under the key "categoryId" rather than
			// "category_id".
			for (int i=0; i<filterBeansList.size(); i++) {
				View childView1 = getLayoutInflater().inflate(
						R.layout.open_cart_horizontal_list_item_layout, null,
						false);
				TextView text1 = (TextView) childView1
						.findViewById(R.id.horizontal_list_item_text);
				text1.setText(filterBeansList.get(i).getName());

				// Horizontal seperator view
				View sepratorView2 = new View(getApplicationContext());
				sepratorView2.setBackgroundColor(Color.parseColor("#FFFFFF"));

				optionsHorizontalLinearLayout.addView(childView1,
						childLayoutParams);
				optionsHorizontalLinearLayout.addView(sepratorView2,
						serpartorLayoutParams);

				final int pos = i;
				
				childView1.setOnClickListener(new OnClickListener() {
					@Override
					public void onClick(View v) {
						Intent i = new Intent(getApplicationContext(),
								CategoryOptionsListActivity.class);
						i.putExtra("filter_bean",
								(ArrayList<FilterBean>) filterBeansList);
						i.putExtra("categoryId", categoryId);
						i.putExtra("filter_group_id", filterBeansList.get(pos).getFilterGroupId());
						startActivityForResult(i, 1);
					}
				});
				
			}
		}

	}

	/**
	 * To display the products available in the selected Category
	 * 
	 * @param productBeansList
	 */
	void initProductsGrid(List<ProductBean> productBeansList) {
		// Layout for each row added to the grid.
		LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.WRAP_CONTENT,
				LinearLayout.LayoutParams.WRAP_CONTENT);
		// The first row; its weight sum equals the column count: 3 on 7-inch tablets, 5 on 10-inch
		// tablets, 2 on phones.
		LinearLayout horizontalContainer = new LinearLayout(
				getApplicationContext());
		String screenType = getResources().getString(R.string.screen_type);

		if (screenType.equals("7-inch-tablet")) {
			horizontalContainer.setWeightSum(3f);
		} else if (screenType.equals("10-inch-tablet")) {
			horizontalContainer.setWeightSum(5f);
		} else {
			horizontalContainer.setWeightSum(2f);
		}

		// The grid is rebuilt from the list passed in, which every caller gives as the accumulated
		// list, so each new page redraws all products.
		gridLikeLayout.removeAllViews();
		// The results text is the count followed by the language bean's label, e.g. 40 products
		// show "40" plus that label.
		if (productBeansList.size() > 1) {
			if (!OpenCartUtils.isEmptyString(productListLanguageBean
					.getResultss())) {
				resultsCountText.setText(productBeansList.size()
						+ productListLanguageBean.getResultss());
			} else {
				resultsCountText.setText(productBeansList.size()
						+ productListLanguageBean.getResultss());
			}
		} else {
			resultsCountText.setText(productBeansList.size()
					+ productListLanguageBean.getResultss());
		}

		// A price filter setting of "0" hides the price area; any other value shows it, subject to
		// the range check below.
		if (OpenCartPreferenceUtils.getappsettings_pricefilter(this).equals("0")) {
			priceFilterLayout.setVisibility(View.GONE);	
		}else {
			priceFilterLayout.setVisibility(View.VISIBLE);	
		}
		
		// Equal lowest and highest prices, e.g. a single product, leave nothing to filter, so the
		// area is hidden.
		if (max_price == min_price) {
			priceFilterLayout.setVisibility(View.GONE);	
		}else {
			// Rounding outward keeps every product inside the bar: 12.40 to 99.10 becomes 12 to
			// 100.
			float num = new Float(Math.ceil(max_price));
			maxSeek = (int) num;
			float min_num = new Float(Math.floor(min_price));
			minSeek = (int) min_num;
			
			// While the price filter is not in use, the old bar is removed and the moving value
			// labels hidden. Once the user has moved it, the existing bar stays and the new one
			// built below is never attached, so the chosen handles remain.
			if (!priceFilterenable) {
				linearLayoutAddSeekbar.removeAllViews();				
				txtViewMaxSeekValue.setVisibility(View.INVISIBLE);
				txtViewMinSeekValue.setVisibility(View.INVISIBLE);	
			}

			// The end labels use the currency of the last product in the list.
			txtViewMinValue.setText(productBeansList.get(productBeansList.size() - 1)
					.getCurrency() + " " + minSeek);

			txtViewMaxValue.setText(productBeansList.get(productBeansList.size() - 1)
					.getCurrency() + " " + maxSeek);

			// A new bar over the rounded bounds is built on every call.
			final AgeCustomSeekbar<Integer> seekbarAge = new AgeCustomSeekbar<Integer>(minSeek, maxSeek, this);

			if (!priceFilterenable) {
				linearLayoutAddSeekbar.addView(seekbarAge);
			}

			// Fires when either handle moves; each move starts a fresh query from page 1.
			seekbarAge.setOnRangeSeekBarChangeListener(new AgeCustomSeekbar.OnRangeSeekBarChangeListener<Integer>() {
				@Override
				public void onRangeSeekBarValuesChanged(
						AgeCustomSeekbar<?> bar, Integer minValue,
						Integer maxValue) {
					
					// A handle resting on its bound hides its value label; otherwise the label
					// shows the handle value with the currency.
					if(maxValue == maxSeek){
						txtViewMaxSeekValue.setVisibility(View.INVISIBLE);
					}else{
						if (productBeansList.size() > 0) {
							txtViewMaxSeekValue.setVisibility(View.VISIBLE);
							 txtViewMaxSeekValue.setText(productBeansList
										.get(productBeansList.size()- 1).getCurrency() + " " + maxValue); 
						}
					}
					
					if(minValue == minSeek){
						txtViewMinSeekValue.setVisibility(View.INVISIBLE);
					}else{
						if (productBeansList.size() > 0) {
							txtViewMinSeekValue.setVisibility(View.VISIBLE);
							txtViewMinSeekValue.setText(productBeansList
										.get(productBeansList.size() - 1).getCurrency() + " " + minValue);	
						}					
					}

					 // Moving a handle enters price mode and stores the chosen range as strings
					 // for the tasks and for load more.
					 priceFilterenable = true;
					 minimum_price = String.valueOf(minValue);
					 maximum_price = String.valueOf(maxValue);

					// Earlier pages are dropped so the new range's results replace them.
					if (productBeansList_total != null) {
						if (productBeansList_total.size() != 0) {
							productBeansList.clear();
							productBeansList_total.clear();
						}
					}
					indexCount = "1";
				
					// Both handles at their bounds means no price limit, so the plain category
					// fetch runs; any other range runs the price fetch. Example: with bounds 12
					// and 100, handles at 12 and 100 run FetchProductsTask, handles at 20 and 100
					// run FetchPriceFilterProductsTask with "20" and "100".
					if (minimum_price.equalsIgnoreCase(String.valueOf(minSeek)) && maximum_price.equalsIgnoreCase(String.valueOf(maxSeek))) {
						ProductListActivity.FetchProductsTask fetchProductsTask = new ProductListActivity.FetchProductsTask(categoryId);
						fetchProductsTask.execute();
					}else {
						FetchPriceFilterProductsTask fetchPriceFilterProductsTask = new FetchPriceFilterProductsTask(
								categoryId, minimum_price, maximum_price);
						fetchPriceFilterProductsTask.execute();
					}		
				}
			});
		}
		

		// One item view per product, added to the current row.
		for (int i = 0; i < productBeansList.size(); i++) {
			View view = getLayoutInflater().inflate(
					R.layout.product_list_item_layout, null, false);
			TextView name = (TextView) view
					.findViewById(R.id.product_list_item_name);
			TextView price = (TextView) view
					.findViewById(R.id.product_list_item_price);
			ImageView image = (ImageView) view
					.findViewById(R.id.product_list_item_image);
			TextView extra_value = (TextView) view
					.findViewById(R.id.product_list_item_extra_value);
			RatingBar ratingBar = (RatingBar) view
					.findViewById(R.id.product_list_item_rating);

			// The name is URL-decoded as UTF-8, entity text is replaced, and Html.fromHtml reduces
			// the rest to plain text. "Salt &amp;amp; Pepper" becomes "Salt &amp; Pepper" after
			// the first replacement and "Salt & Pepper" after "amp;" is removed. URL decoding also
			// turns a literal plus into a space.
			try {
				String data = Html.fromHtml(
						URLDecoder
								.decode(productBeansList.get(i)
										.getProductName(), "UTF-8")
								.replaceAll("&amp;", "&")
								.replaceAll("amp;", "").replaceAll("nbsp;", "")
								.replaceAll("&lt;", "<")
								.replaceAll("&gt;", ">")
								.replaceAll("&quot;", "\"")).toString();
				name.setText(data);
			} catch (UnsupportedEncodingException e) {
				// If UTF-8 decoding is not supported, the raw name is shown.
				name.setText(productBeansList.get(i).getProductName());
				e.printStackTrace();
			}
			

			// A non-empty price is shown as the currency followed by the rounded amount, coloured
			// with the stored price colour; if rounding or colour parsing throws, the raw price
			// with currency is shown instead.
			try {
				if (!OpenCartUtils.isEmptyString(productBeansList.get(i)
						.getProductPrice())) {
					price.setText(productBeansList.get(i).getCurrency()
							+ OpenCartUtils.roundToDecimalPlaces(
									productBeansList.get(i).getProductPrice()));
					price.setTextColor(Color.parseColor(OpenCartPreferenceUtils
							.getPriceColor(this)));
				}
			} catch (Throwable e2) {
				e2.printStackTrace();
				price.setText(productBeansList.get(i).getCurrency()
						+ productBeansList.get(i)
								.getProductPrice());
			}

			// Extra value text is set only when the product has one.
			if (!OpenCartUtils
					.isEmptyString(productBeansList.get(i).getExtraValue())) {
				extra_value.setText(productBeansList.get(i).getExtraValue());
			}

			// Rating
			if (OpenCartPreferenceUtils.getappsettings_showreviews(this).equals(
					"0")) {
				// A show-reviews setting of "0" hides the rating bar; otherwise it shows the
				// product rating.
				ratingBar.setVisibility(View.GONE);
			} else {
				ratingBar.setRating(productBeansList.get(i).getProductRating());
			}

			// Empty image URLs and the text "false" leave the image unset.
			if (!OpenCartUtils.isEmptyString(productBeansList.get(i)
					.getProductImageUrl())
					&& !productBeansList.get(i).getProductImageUrl()
							.equals("false")) {
				try {
					// Rebuilding the URL through the multi-argument URI constructor
					// percent-encodes characters such as spaces, e.g. a path "/image/red shoe.jpg"
					// becomes "/image/red%20shoe.jpg". The tag is set to the same URL passed to
					// the image loader.
					String urlStr = productBeansList.get(i).getProductImageUrl();
					URL url = new URL(urlStr);
					URI uri = new URI(url.getProtocol(), url.getUserInfo(),
							url.getHost(), url.getPort(), url.getPath(),
							url.getQuery(), url.getRef());
					url = uri.toURL();
					image.setTag(url.toString());
					imageLoader.DisplayImage(url.toString(), image);
				} catch (MalformedURLException e1) {
					// A URL that cannot be parsed leaves the image empty.
					e1.printStackTrace();
				} catch (URISyntaxException e1) {
					e1.printStackTrace();
				}
			}

			final int pos = i;
			// Tapping an item opens its detail screen with the product's name and id;
			// FLAG_ACTIVITY_CLEAR_TOP reuses a detail screen already in the back stack.
			view.setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View v) {
					Intent i = new Intent(getApplicationContext(),
							ProductDetailActivity.class);
					i.putExtra("menu_bean", menuBean);
					i.putExtra("language_bean", languageBean);
					i.putExtra("product_name", productBeansList.get(pos)
							.getProductName());
					i.putExtra("product_id", productBeansList.get(pos)
							.getProductId());
					i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
					startActivity(i);
				}
			});

			// add the item to the current row
			horizontalContainer.addView(view);

			// Row closing: a full row is added to the grid and a new row started; the last product
			// of an incomplete row adds its row and returns. Example on a phone with 5 products:
			// rows close after items 2 and 4, and item 5 goes in by the early return. With 4
			// products both rows close by the full-row check.
			if (screenType.equals("7-inch-tablet")) {
				if (productBeansList.size() % 3 != 0
						&& i == productBeansList.size() - 1) {
					gridLikeLayout.addView(horizontalContainer, params);
					return;
				}

				if (horizontalContainer.getChildCount() == 3) {
					gridLikeLayout.addView(horizontalContainer, params);
					horizontalContainer = new LinearLayout(
							getApplicationContext());
					horizontalContainer.setWeightSum(3f);
				}
			} else if (screenType.equals("10-inch-tablet")) {
				if (productBeansList.size() % 5 != 0
						&& i == productBeansList.size() - 1) {
					gridLikeLayout.addView(horizontalContainer, params);
					return;
				}

				if (horizontalContainer.getChildCount() == 5) {
					gridLikeLayout.addView(horizontalContainer, params);
					horizontalContainer = new LinearLayout(
							getApplicationContext());
					horizontalContainer.setWeightSum(5f);
				}
			} else {
				if (productBeansList.size() % 2 != 0
						&& i == productBeansList.size() - 1) {
					gridLikeLayout.addView(horizontalContainer, params);
					return;
				}

				if (horizontalContainer.getChildCount() == 2) {
					gridLikeLayout.addView(horizontalContainer, params);
					horizontalContainer = new LinearLayout(
							getApplicationContext());
					horizontalContainer.setWeightSum(2f);
				}
			}
		}
	}

	/**
	 * Initialize and populate the sub-categories belongs to the selected
	 * category in the horizontal linear layout
	 */
	void initSubCategories() {

		// Chip sizing follows the option strip's rules. The intent's category decides first; when
		// it is absent or has more sub-categories than the half-width limit, the fetched list's
		// size decides. Example phone with no intent category and 2 fetched sub-categories: half
		// width each.
		String screenType = getResources().getString(R.string.screen_type);
		DisplayMetrics displayMetrics = new DisplayMetrics();
		getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
		int width = displayMetrics.widthPixels;

		LinearLayout.LayoutParams childLayoutParams = null;

		if (screenType.equals("7-inch-tablet")) {
			if (category != null && category.getSubCategoriesList().size() == 1) {
				childLayoutParams = new LinearLayout.LayoutParams(width,											
						(int) OpenCartUtils.convertDpToPixel(50,
								getApplicationContext()));
				childLayoutParams.gravity = Gravity.CENTER;
			} else if (category != null
					&& category.getSubCategoriesList().size() <= 3) {
				childLayoutParams = new LinearLayout.LayoutParams(width / 2,
						(int) OpenCartUtils.convertDpToPixel(50,
								getApplicationContext()));
			} else {
				if (subCategoryBeansList != null
						&& subCategoryBeansList.size() == 1) {
					childLayoutParams = new LinearLayout.LayoutParams(width,											
							(int) OpenCartUtils.convertDpToPixel(50,
									getApplicationContext()));
					childLayoutParams.gravity = Gravity.CENTER;
				} else if (subCategoryBeansList != null
						&& subCategoryBeansList.size() <= 3) {
					childLayoutParams = new LinearLayout.LayoutParams(
							width / 2, (int) OpenCartUtils.convertDpToPixel(50,
									getApplicationContext()));
				} else {
					childLayoutParams = new LinearLayout.LayoutParams(
							(int) OpenCartUtils.convertDpToPixel(200,
									getApplicationContext()),
							(int) OpenCartUtils.convertDpToPixel(50,
									getApplicationContext()));
				}
			}
		} else if (screenType.equals("10-inch-tablet")) {
			if (category != null && category.getSubCategoriesList().size() == 1) {
				childLayoutParams = new LinearLayout.LayoutParams(width,
						(int) OpenCartUtils.convertDpToPixel(50,
								getApplicationContext()));
				childLayoutParams.gravity = Gravity.CENTER;
			} else if (category != null
					&& category.getSubCategoriesList().size() <= 4) {
				childLayoutParams = new LinearLayout.LayoutParams(width / 2,
						(int) OpenCartUtils.convertDpToPixel(50,
								getApplicationContext()));
			} else {
				if (subCategoryBeansList != null
						&& subCategoryBeansList.size() == 1) {
					childLayoutParams = new LinearLayout.LayoutParams(width,
							(int) OpenCartUtils.convertDpToPixel(50,
									getApplicationContext()));
					childLayoutParams.gravity = Gravity.CENTER;
				} else if (subCategoryBeansList != null
						&& subCategoryBeansList.size() <= 4) {
					childLayoutParams = new LinearLayout.LayoutParams(width / 2,
							(int) OpenCartUtils.convertDpToPixel(50,
									getApplicationContext()));
				} else {
					childLayoutParams = new LinearLayout.LayoutParams(
							(int) OpenCartUtils.convertDpToPixel(200,
									getApplicationContext()),
							(int) OpenCartUtils.convertDpToPixel(50,
									getApplicationContext()));
				}
			}
		} else {
			if (category != null && category.getSubCategoriesList().size() == 1) {
				childLayoutParams = new LinearLayout.LayoutParams(width,
						(int) OpenCartUtils.convertDpToPixel(50,
								getApplicationContext()));
				childLayoutParams.gravity = Gravity.CENTER;
			} else if (category != null
					&& category.getSubCategoriesList().size() <= 2) {
				childLayoutParams = new LinearLayout.LayoutParams(width / 2,
						(int) OpenCartUtils.convertDpToPixel(50,
								getApplicationContext()));
			} else {
				if (subCategoryBeansList != null
						&& subCategoryBeansList.size() == 1) {
					childLayoutParams = new LinearLayout.LayoutParams(width,
							(int) OpenCartUtils.convertDpToPixel(50,
									getApplicationContext()));
					childLayoutParams.gravity = Gravity.CENTER;
				} else if (subCategoryBeansList != null
						&& subCategoryBeansList.size() <= 2) {
					childLayoutParams = new LinearLayout.LayoutParams(width / 2,
							(int) OpenCartUtils.convertDpToPixel(50,
									getApplicationContext()));
				} else {
					childLayoutParams = new LinearLayout.LayoutParams(
							(int) OpenCartUtils.convertDpToPixel(100,
									getApplicationContext()),
							(int) OpenCartUtils.convertDpToPixel(40,
									getApplicationContext()));
				}
			}
		}

		// Horizontal seperator view
		LinearLayout.LayoutParams serpartorLayoutParams = new LinearLayout.LayoutParams(
				(int) OpenCartUtils.convertDpToPixel(1,
						getApplicationContext()), LinearLayout.LayoutParams.MATCH_PARENT);

		// The strip is rebuilt on every call.
		subCategoriesHorizontalLinearLayout.removeAllViews();

		// Sub-categories from the intent's category win over the fetched list; on every screen
		// size the arrows show only when there are more than 3.
		if (category != null && category.getSubCategoriesList().size() > 0) {

			if (category.getSubCategoriesList().size() > 3) {
				subCategoriesListLeftArrowImage.setVisibility(View.VISIBLE);
				subCategoriesListRightArrowImage.setVisibility(View.VISIBLE);
			} else {
				subCategoriesListLeftArrowImage.setVisibility(View.GONE);
				subCategoriesListRightArrowImage.setVisibility(View.GONE);
			}

			for (int i = 0; i < category.getSubCategoriesList().size(); i++) {
				View childView = getLayoutInflater().inflate(
						R.layout.open_cart_horizontal_list_item_layout, null,
						false);
				TextView text = (TextView) childView
						.findViewById(R.id.horizontal_list_item_text);
				text.setText(category.getSubCategoriesList().get(i)
						.getSubCategoryName());

				/**
				 * Horizontal seperator view
				 */
				View sepratorView = new View(getApplicationContext());
				sepratorView.setBackgroundColor(Color.parseColor("#FFFFFF"));

				subCategoriesHorizontalLinearLayout.addView(childView,
						childLayoutParams);
				subCategoriesHorizontalLinearLayout.addView(sepratorView,
						serpartorLayoutParams);

				final int pos = i;
				// Tapping opens another ProductListActivity on top for that sub-category. No
				// "category" extra is passed, so the new screen relies on its own fetched
				// sub-categories.
				childView.setOnClickListener(new OnClickListener() {
					@Override
					public void onClick(View v) {
						Intent i = new Intent(getApplicationContext(),
								ProductListActivity.class);
						i.putExtra("menu_bean", menuBean);
						i.putExtra("language_bean", languageBean);
						i.putExtra("category_name",
								category.getSubCategoriesList().get(pos)
										.getSubCategoryName());
						i.putExtra("category_id", category
								.getSubCategoriesList().get(pos)
								.getSubCategoryId());
						startActivity(i);
					}
				});
			}
		} else if (subCategoryBeansList != null
				&& subCategoryBeansList.size() > 0) {

			if (subCategoryBeansList.size() > 3) {
				subCategoriesListLeftArrowImage.setVisibility(View.VISIBLE);
				subCategoriesListRightArrowImage.setVisibility(View.VISIBLE);
			} else {
				subCategoriesListLeftArrowImage.setVisibility(View.GONE);
				subCategoriesListRightArrowImage.setVisibility(View.GONE);
			}

			for (int i = 0; i < subCategoryBeansList.size(); i++) {
				View childView = getLayoutInflater().inflate(
						R.layout.open_cart_horizontal_list_item_layout, null,
						false);
				TextView text = (TextView) childView
						.findViewById(R.id.horizontal_list_item_text);
				text.setText(subCategoryBeansList.get(i).getName());

				/**
				 * Horizontal seperator view
				 */
				View sepratorView = new View(getApplicationContext());
				sepratorView.setBackgroundColor(Color.parseColor("#FFFFFF"));

				subCategoriesHorizontalLinearLayout.addView(childView,
						childLayoutParams);
				subCategoriesHorizontalLinearLayout.addView(sepratorView,
						serpartorLayoutParams);

				final int pos = i;
				// Same navigation for fetched sub-categories, which carry their id in
				// getCategory_id.
				childView.setOnClickListener(new OnClickListener() {
					@Override
					public void onClick(View v) {
						Intent i = new Intent(getApplicationContext(),
								ProductListActivity.class);
						i.putExtra("menu_bean", menuBean);
						i.putExtra("language_bean", languageBean);
						i.putExtra("category_name", subCategoryBeansList.get(
								pos).getName());
						i.putExtra("category_id", subCategoryBeansList.get(pos)
								.getCategory_id());
						startActivity(i);
					}
				});
			}
		} else {
			// With no sub-categories from either source the whole strip is hidden.
			subCategoriesHorizontalFrameLayout.setVisibility(View.GONE);
		}
	}

	// Empties the grid and shows a dialog with the given message; OK dismisses it, and the
	// load-more button is hidden.
	public void showNoDataFound(String searchItemNotFound) {
		gridLikeLayout.removeAllViews();

		final Dialog dialog = new Dialog(this);
		// The no-title feature must be requested before setContentView, or the window throws.
		dialog.getWindow().requestFeature(Window.FEATURE_NO_TITLE);
		dialog.setContentView(R.layout.nodatafound);
		dialog.getWindow().setLayout(WindowManager.LayoutParams.WRAP_CONTENT,
				WindowManager.LayoutParams.WRAP_CONTENT);
		dialog.getWindow().setGravity(Gravity.CENTER);
		dialog.show();

		TextView noDataFound = (TextView) dialog
				.findViewById(R.id.noDataFound);
		TextView ok = (TextView) dialog.findViewById(R.id.ok);
		noDataFound.setText(searchItemNotFound);
		ok.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				dialog.dismiss();
			}
		});
		btn_loadMore.setVisibility(View.GONE);
		btn_loadMore.setVisibility(View.GONE);
	}

	/**
	 * Displays a "No Data Found" message in place of the products grid
	 */
	private void showErrorAlert() {
		// Replaces the grid with the maintenance layout reading "No Data Found" and hides the
		// price filter.
		gridLikeLayout.removeAllViews();
		View view = getLayoutInflater().inflate(
				R.layout.open_cart_maintainance_layout, null, false);
		TextView maintainanceText = (TextView) view
				.findViewById(R.id.maintainance_text);
		maintainanceText.setText("No Data Found");
		gridLikeLayout.addView(view);
		priceFilterLayout.setVisibility(View.GONE);
	}

	// Action sheet offering login and registration, with labels from preferences and a title from
	// the language bean or "Select"; button taps go to this activity as its listener.
	private void addLoginOptionDialog() {
		String[] options = { OpenCartPreferenceUtils.getLoginText(this),
				OpenCartPreferenceUtils.getRegistrationText(this) };
		ActionSheet
				.createBuilder(getApplicationContext(),
						getSupportFragmentManager())
				.setOtherButtonTitles(options)
				.setCancelButtonTitle(
						OpenCartPreferenceUtils.getCancelText(this))
				.setActionSheetTitle(
						OpenCartUtils.isEmptyString(languageBean
								.getSelect()) ? "Select" : languageBean
								.getSelect()).setCancelableOnTouchOutside(true)
				.setListener(this).show();
	}

	@SuppressWarnings("unchecked")
	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Cleared for every result, including a cancel, so later load-more taps leave the category
		// path and follow the other flags.
		isCategoryFetch = false;
		// Only an OK result for request code 1 starts a new fetch.
		if (resultCode == RESULT_OK) {
			switch (requestCode) {
			case 1:
				// A missing "options" extra becomes an empty list so the size checks below cannot
				// hit null.
				toFilterIdsList = (List<OptionBean>) data
						.getSerializableExtra("options");
				if (toFilterIdsList == null) {
					toFilterIdsList = new ArrayList<OptionBean>();
				}
				toFilterBeanIdsList = (List<FilterBean>) data
						.getSerializableExtra("filter_bean");
				// Options chosen and a filter-group extra present run the option fetch; otherwise
				// chosen filter groups run the group fetch; otherwise the option fetch runs with
				// whatever options remain, e.g. after all were cleared.
				if (toFilterIdsList.size() > 0 && toFilterBeanIdsList != null) {
					Log.e("List", toFilterIdsList.toString());
					// Each branch drops the accumulated pages and starts again from page 1 with
					// the price filter off.
					if (productBeansList_total != null) {
						if (productBeansList_total.size() != 0) {
							productBeansList.clear();
							productBeansList_total.clear();
						}
					}
					maxSeek = 0;
					indexCount = "1";
					priceFilterenable = false;
					FetchFilterProductsTask fetchFilterProductsTask = new FetchFilterProductsTask(
							categoryId);
					fetchFilterProductsTask.execute();
				} else if (toFilterBeanIdsList != null && toFilterBeanIdsList.size() > 0) {
					Log.e("List", toFilterBeanIdsList.toString());
					if (productBeansList_total != null) {
						if (productBeansList_total.size() != 0) {
							productBeansList.clear();
							productBeansList_total.clear();
						}
					}
					maxSeek = 0;
					indexCount = "1";
					priceFilterenable = false;
					FetchFilterGroupProductsTask fetchFilterGroupProductsTask = new FetchFilterGroupProductsTask(
							categoryId);
					fetchFilterGroupProductsTask.execute();
				} else {
					Log.e("List", toFilterIdsList.toString());
					if (productBeansList_total != null) {
						if (productBeansList_total.size() != 0) {
							productBeansList.clear();
							productBeansList_total.clear();
						}
					}
					maxSeek = 0;
					indexCount = "1";
					priceFilterenable = false;
					FetchFilterProductsTask fetchFilterProductsTask = new FetchFilterProductsTask(
							categoryId);
					fetchFilterProductsTask.execute();
				}
				break;
			default:
				break;
			}
		}
	}

	// Builds the two pages on demand. The product page looks up every view this activity stores in
	// fields, so any method that touches those views depends on this page having been created.
	class ViewPagerAdapter extends BaseViewPagerAdapter {

		@Override
		public Object instantiateItem(final View collection, int position) {
			View view = null;

			if (position == 0) {
				view = getExpandableView(languageBean);
			} else {
				view = getLayoutInflater().inflate(
						R.layout.product_list_layout, null, false);
				background = view.findViewById(R.id.product_list_background);
				// Any exception while painting the background is ignored.
				try {
					background.setBackgroundColor(Color.parseColor("#FFFFFF"));
				} catch (Throwable e) {
				}
				optionsHorizontalLinearLayout = (LinearLayout) view
						.findViewById(R.id.product_list_options_horizontal_list_like_layout);
				subCategoriesHorizontalLinearLayout = (LinearLayout) view
						.findViewById(R.id.product_list_sub_categories_horizontal_list_like_layout);
				subCategoriesHorizontalFrameLayout = (FrameLayout) view
						.findViewById(R.id.product_list_sub_categories_horizontal_frame_layout);
				sortOptionsList = (ListView) view
						.findViewById(R.id.product_list_sort_options_list);
				priceFilterLayout = (LinearLayout) view
						.findViewById(R.id.priceFilterLayout);
				btn_loadMore = (Button) view.findViewById(R.id.btn_loadMore);
				bubbleText = (TextView) view
						.findViewById(R.id.product_list_cart_bubble);
				sortByText = (TextView) view
						.findViewById(R.id.product_list_sort_by);// used to sort
																	// the
																	// products
																	// belongs
																	// to the
																	// options
				categoryNameText = (TextView) view
						.findViewById(R.id.product_list_category_name);
				resultsCountText = (TextView) view
						.findViewById(R.id.product_list_results_count);
				txtViewMaxValue = (TextView) view
						.findViewById(R.id.txtViewMaxValue);
				txtViewMinValue = (TextView) view
						.findViewById(R.id.txtViewMinValue);
				txtViewMinSeekValue = (TextView) view
						.findViewById(R.id.txtViewMinSeekValue);
				txtViewMaxSeekValue = (TextView) view
						.findViewById(R.id.txtViewMaxSeekValue);
				// The four price labels are drawn in black.
				txtViewMaxValue.setTextColor(Color.parseColor("#000000"));
				txtViewMinValue.setTextColor(Color.parseColor("#000000"));
				txtViewMinSeekValue.setTextColor(Color.parseColor("#000000"));
				txtViewMaxSeekValue.setTextColor(Color.parseColor("#000000"));
				cart = (ImageView) view.findViewById(R.id.product_list_cart);
				logo = (ImageView) view.findViewById(R.id.product_list_logo);
				searchIcon = (ImageView) view
						.findViewById(R.id.product_list_search_icon);
				gridLikeLayout = (LinearLayout) view
						.findViewById(R.id.product_list_grid_like_layout);

				menu = (ImageView) view.findViewById(R.id.product_list_menu);// used
																				// to
																				// change
																				// the
																				// global
																				// view
																				// pager
																				// to
																				// show
																				// slide
																				// menu

				seperatorView = (LinearLayout) view
						.findViewById(R.id.seperatorLayout);
				seperatorView2 = (LinearLayout) view
						.findViewById(R.id.seperatorLayout2);
				seperatorView3 = (LinearLayout) view
						.findViewById(R.id.seperatorLayout3);
				seperatorView4 = (LinearLayout) view
						.findViewById(R.id.seperatorLayout4);
				seperatorView5 = (LinearLayout) view
						.findViewById(R.id.seperatorLayout5);
				// Separators and the title bar take the stored background colour.
				seperatorView.setBackgroundColor(Color
						.parseColor(OpenCartPreferenceUtils
								.getBackgroundColor(ProductListActivity.this)));
				seperatorView2.setBackgroundColor(Color
						.parseColor(OpenCartPreferenceUtils
								.getBackgroundColor(ProductListActivity.this)));
				seperatorView3.setBackgroundColor(Color
						.parseColor(OpenCartPreferenceUtils
								.getBackgroundColor(ProductListActivity.this)));
				seperatorView4.setBackgroundColor(Color
						.parseColor(OpenCartPreferenceUtils
								.getBackgroundColor(ProductListActivity.this)));
				seperatorView5.setBackgroundColor(Color
						.parseColor(OpenCartPreferenceUtils
								.getBackgroundColor(ProductListActivity.this)));

				optionListLeftArrowImage = (ImageView) view
						.findViewById(R.id.product_list_options_horizontal_list_arrows_left_image);
				optionListRightArrowImage = (ImageView) view
						.findViewById(R.id.product_list_options_horizontal_list_arrows_right_image);
				subCategoriesListLeftArrowImage = (ImageView) view
						.findViewById(R.id.product_list_sub_categories_horizontal_list_left_arrow_image);
				subCategoriesListRightArrowImage = (ImageView) view
						.findViewById(R.id.product_list_sub_categories_horizontal_list_right_arrow_image);
				titleBarLayout = (RelativeLayout) view
						.findViewById(R.id.titleBarLayout);
				titleBarLayout.setBackgroundColor(Color
						.parseColor(OpenCartPreferenceUtils
								.getBackgroundColor(ProductListActivity.this)));

				linearLayoutAddSeekbar = (LinearLayout) view
						.findViewById(R.id.linearLayoutAddSeekbar);
				// The category name from the intent is shown only when non-empty.
				if (!OpenCartUtils.isEmptyString(categoryName)) {
					categoryNameText.setText(categoryName);
				}
				bubbleText.setText(OpenCartPreferenceUtils
						.getTotalCartItems(getApplicationContext()));

				// The intent's category decides first. Without sub-categories there, the strip is
				// shown when the base activity's currencyBeansList has entries, and
				// initSubCategories then uses the fetched list or hides the frame.
				category = (MenuBean.Category) getIntent()
						.getSerializableExtra("category");
				if (category != null
						&& category.getSubCategoriesList().size() > 0) {
					subCategoriesHorizontalFrameLayout.setVisibility(View.VISIBLE);
					initSubCategories();
				} else {
					if (currencyBeansList != null
							&& currencyBeansList.size() > 0) {
						subCategoriesHorizontalFrameLayout.setVisibility(View.VISIBLE);
						initSubCategories();
					} else {
						subCategoriesHorizontalFrameLayout
								.setVisibility(View.GONE);
					}
				}
				// The banner image from preferences becomes the logo when set.
				if (!OpenCartUtils.isEmptyString(OpenCartPreferenceUtils
						.getBannerImage(ProductListActivity.this))) {
					logo.setTag(OpenCartPreferenceUtils
							.getBannerImage(ProductListActivity.this));
					imageLoader.DisplayImage(OpenCartPreferenceUtils
							.getBannerImage(ProductListActivity.this), logo);

				}
				// The logo returns to the landing screen: homepage layout "2" picks
				// LandingCategoryActivity, anything else LandingActivity, both clearing screens
				// above it.
				logo.setOnClickListener(new OnClickListener() {
					@Override
					public void onClick(View v) {
						if (OpenCartPreferenceUtils.getappsettings_homepage_layout(ProductListActivity.this)
								.equals("2")) {
							Intent i = new Intent(getApplicationContext(),
									LandingCategoryActivity.class);
							i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
							startActivity(i);
						} else {
							Intent i = new Intent(getApplicationContext(),
									LandingActivity.class);
							i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
							startActivity(i);
						}

					}
				});

				// Stops the enclosing scroll view from taking horizontal drags on the strip;
				// returning false still lets the chips receive clicks.
				optionsHorizontalLinearLayout
						.setOnTouchListener(new View.OnTouchListener() {
							// Setting on Touch Listener for handling the touch
							// inside ScrollView
							@Override
							public boolean onTouch(View v, MotionEvent event) {
								// Disallow the touch request for parent scroll
								// on touch of child view
								v.getParent().requestDisallowInterceptTouchEvent(
										true);
								return false;
							}
						});

				subCategoriesHorizontalLinearLayout
						.setOnTouchListener(new View.OnTouchListener() {
							// Setting on Touch Listener for handling the touch
							// inside ScrollView
							@Override
							public boolean onTouch(View v, MotionEvent event) {
								// Disallow the touch request for parent scroll
								// on touch of child view
								v.getParent().requestDisallowInterceptTouchEvent(
										true);
								return false;
							}
						});

				// The sort label toggles the sort list.
				sortByText.setOnClickListener(new OnClickListener() {
					@Override
					public void onClick(View v) {
						if (sortOptionsList.getVisibility() == View.GONE) {
							sortOptionsList.setVisibility(View.VISIBLE);
						} else {
							sortOptionsList.setVisibility(View.GONE);
						}
					}
				});

				// A stored customer id opens the cart; without one the login and registration
				// sheet appears, styled by the theme set just before it.
				cart.setOnClickListener(new OnClickListener() {
					@Override
					public void onClick(View v) {

						if (!OpenCartUtils.isEmptyString(OpenCartPreferenceUtils
								.getCustomerId(getApplicationContext()))) {
							Intent i = new Intent(getApplicationContext(),
									InCartListActivity.class);
							i.putExtra("language_bean", languageBean);
							i.putExtra("menu_bean", menuBean);
							startActivity(i);
						} else {
							setTheme(R.style.ActionSheetStyleIOS7);
							addLoginOptionDialog();
						}
					}
				});

				searchIcon.setOnClickListener(new OnClickListener() {
					@Override
					public void onClick(View v) {
						Intent intent = new Intent(ProductListActivity.this,
								SearchActivity.class);
						intent.putExtra("menu_bean", menuBean);
						intent.putExtra("language_bean", languageBean);
						startActivity(intent);
					}
				});

				sortOptionsList
						.setOnItemClickListener(new AdapterView.OnItemClickListener() {

							@Override
							public void onItemClick(AdapterView<?> parent,
									View view, int position, long id) {
								// The tapped label replaces the sort text; position 0 to 7 becomes
								// sortOrder "1" to "8", e.g. the third entry gives "3". Pages are
								// dropped and the option fetch runs from page 1 with the current
								// options.
								sortByText.setText((String) sortOptionsList
										.getAdapter().getItem(position));
								sortOptionsList.setVisibility(View.GONE);
								sortOrder = (position + 1) + "";
								if (productBeansList_total != null) {
									if (productBeansList_total.size() != 0) {
										productBeansList.clear();
										productBeansList_total.clear();
									}
								}
								indexCount = "1";
								priceFilterenable = false;
								FetchFilterProductsTask fetchFilterProductsTask = new FetchFilterProductsTask(
										categoryId);
								fetchFilterProductsTask.execute();
							}
						});

				// The menu button appears only on phones; tablets hide it.
				String screenType = getResources().getString(
						R.string.screen_type);
				if (screenType.equals("7-inch-tablet")) {
					menu.setVisibility(View.GONE);
				} else if (screenType.equals("10-inch-tablet")) {
					menu.setVisibility(View.GONE);
				} else {
					menu.setVisibility(View.VISIBLE);
				}

				// Toggles the pager between the menu page and the product list.
				menu.setOnClickListener(new OnClickListener() {
					@Override
					public void onClick(View v) {
						if (((ViewPager) collection).getCurrentItem() == 1) {
							((ViewPager) collection).setCurrentItem(0);
						} else {
							((ViewPager) collection).setCurrentItem(1);
						}
					}
				});

				// Colours and label come from stored preferences.
				btn_loadMore.setTextColor(Color
						.parseColor(OpenCartPreferenceUtils
								.getTextColor(ProductListActivity.this)));
				btn_loadMore.setBackgroundColor(Color
						.parseColor(OpenCartPreferenceUtils
								.getButtonColor(ProductListActivity.this)));
				if (OpenCartPreferenceUtils.getLoadMoreText(
						ProductListActivity.this).length() > 0) {
					btn_loadMore.setText(OpenCartPreferenceUtils
							.getLoadMoreText(ProductListActivity.this));
				} else {
					btn_loadMore.setText(OpenCartPreferenceUtils
							.getLoadMoreText(ProductListActivity.this));
				}
				// Repeats the query that produced the shown pages, checked in this order: category
				// fetch, price range, filter groups, chosen options or a non-default sort, then
				// plain category. Each branch acts only while array_size differs from the
				// accumulated count; it raises indexCount by one and clears only the last page, so
				// the task appends. Example: after page 1 with a total of 45 and 20 shown, a tap
				// requests page "2".
				btn_loadMore.setOnClickListener(new OnClickListener() {

					@Override
					public void onClick(View v) {
						if (isCategoryFetch == true) {
							if (array_size != productBeansList_total.size()) {
								int nextPage = Integer.parseInt(indexCount) + 1;
								indexCount = String.valueOf(nextPage);

								productBeansList.clear();
								FetchProductsTask fetchProductsTask = new FetchProductsTask(categoryId);
								fetchProductsTask.execute();
							}
						} else {
							if (isListData == true) {
								// Price mode is checked first, so a moved seekbar pages the price
								// query even after filter groups were used.
								if (priceFilterenable) {
									if (array_size != productBeansList_total
											.size()) {
										int nextPage = Integer.parseInt(indexCount) + 1;
										indexCount = String.valueOf(nextPage);

										productBeansList.clear();
										FetchPriceFilterProductsTask fetchPriceFilterProductsTask = new FetchPriceFilterProductsTask(
												categoryId, minimum_price,
												maximum_price);
										fetchPriceFilterProductsTask.execute();
									}

								} else if (isFilterGroupFetch) {
									if (array_size != productBeansList_total
											.size()) {
										int nextPage = Integer.parseInt(indexCount) + 1;
										indexCount = String.valueOf(nextPage);

										productBeansList.clear();
										FetchFilterGroupProductsTask fetchFilterGroupProductsTask = new FetchFilterGroupProductsTask(
												categoryId);
										fetchFilterGroupProductsTask.execute();
									}
								} else if ((toFilterIdsList != null && toFilterIdsList
										.size() != 0) || (!sortOrder.equals("0"))) {
									// Chosen options or a sort other than "0" page the option and
									// sort query.
									if (array_size != productBeansList_total
											.size()) {
										int nextPage = Integer.parseInt(indexCount) + 1;
										indexCount = String.valueOf(nextPage);

										productBeansList.clear();
										FetchFilterProductsTask fetchFilterProductsTask = new FetchFilterProductsTask(
												categoryId);
										fetchFilterProductsTask.execute();
									}
								} else {

									// With nothing chosen, the next page of the plain category
									// query is fetched.
									if (array_size != productBeansList_total
											.size()) {
										int nextPage = Integer.parseInt(indexCount) + 1;
										indexCount = String.valueOf(nextPage);

										productBeansList.clear();
										FetchProductsTask fetchProductsTask = new FetchProductsTask(categoryId);
										fetchProductsTask.execute();
									}
								}
							}
						}
					}
				});

				// The product page fills the pager.
				view.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.FILL_PARENT,
						ViewGroup.LayoutParams.FILL_PARENT));
			}

			((ViewPager) collection).addView(view, 0);
			// The page view itself serves as the pager's key object for this position.
			return view;
		}
	}

	/**
	 * Background task for fetching the products of the selected category and
	 * displaying them on the screen
	 */
	class FetchProductsTask extends AsyncTask<String, String, Object[]> {
		/**
		 * Shown from onPreExecute until the result arrives.
		 */
		ProgressDialog progressDialog;
		String categoryId,total_records = "";

		public FetchProductsTask(String categoryId) {
			this.categoryId = categoryId;
		}

		@Override
		public void onPreExecute() {
			// Marks the plain category query as the one load more repeats and clears the
			// filter-group flag before showing the progress dialog.
			isListData = true;
			isCategoryFetch = true;
			isFilterGroupFetch = false;
			String pleaseWait = OpenCartUtils
					.isEmptyString(OpenCartPreferenceUtils
							.getPleaseWait(ProductListActivity.this)) ? "Please Wait"
					: OpenCartPreferenceUtils
							.getPleaseWait(ProductListActivity.this);
			progressDialog = ProgressDialog.show(ProductListActivity.this, "",
					pleaseWait);
		}

		@Override
		public Object[] doInBackground(String... params) {
			// indexCount is read when the background work runs, so callers set the page before
			// calling execute.
			return  OpenCartParsing.getCategoryProducts(ProductListActivity.this, categoryId, indexCount);
		}

		@SuppressWarnings("deprecation")
		@Override
		public void onPostExecute(Object[] result) {
			// Result slots used here: 1 products, 2 options, 3 brands, 4 filter groups, 5 labels,
			// 7 total record count, 8 sub-categories.
			progressDialog.cancel();

			productBeansList = (List<ProductBean>) result[1];
			optionsBeansList = (List<OptionBean>) result[2];
			brandsBeansList = (List<BrandsBean>) result[3];
			productListLanguageBean = (LanguageBean) result[5];
			filterBeansList = (List<FilterBean>) result[4];
			total_records = (String) result[7];
			subCategoryBeansList = (List<SubCategoryBean>) result[8];

			// An empty total leaves array_size from the previous fetch.
			if (!OpenCartUtils.isEmptyString(total_records)) {
				array_size = Integer.parseInt(total_records);
			}

			// The sort label comes from the language bean when it has one.
			if (!OpenCartUtils
					.isEmptyString(productListLanguageBean.getSortBy())) {
				sortByText.setText(productListLanguageBean.getSortBy());
			}

			// The eight labels are rebuilt on each category fetch; their order fixes what
			// sortOrder "1" to "8" means, and each empty label falls back to its default text.
			sortOptionsList
					.setAdapter(new ArrayAdapter<String>(
							getApplicationContext(),
							R.layout.sort_list_child_item_layout,
							R.id.sort_list_child_text,
							new String[] {
									OpenCartUtils
											.isEmptyString(productListLanguageBean
													.getName1()) ? "Name (A - Z)"
											: OpenCartUtils
													.decodeString(productListLanguageBean
															.getName1()),
									OpenCartUtils
											.isEmptyString(productListLanguageBean
													.getName2()) ? "Name (Z - A)"
											: OpenCartUtils
													.decodeString(productListLanguageBean
															.getName2()),
									OpenCartUtils
											.isEmptyString(productListLanguageBean
													.getPrice1()) ? "Price (Low > High)"
											: OpenCartUtils
													.decodeString(productListLanguageBean
															.getPrice1()),
									OpenCartUtils
											.isEmptyString(productListLanguageBean
													.getPrice2()) ? "Price (High > Low)"
											: OpenCartUtils
													.decodeString(productListLanguageBean
															.getPrice2()),
									OpenCartUtils
											.isEmptyString(productListLanguageBean
													.getRating1()) ? "Rating (Highest)"
											: OpenCartUtils
													.decodeString(productListLanguageBean
															.getRating1()),
									OpenCartUtils
											.isEmptyString(productListLanguageBean
													.getRating2()) ? "Rating (Lowest)"
											: OpenCartUtils
													.decodeString(productListLanguageBean
															.getRating2()),
									OpenCartUtils
											.isEmptyString(productListLanguageBean.getModel1()) ? "Model (A - Z)"
											: OpenCartUtils
													.decodeString(productListLanguageBean
															.getModel1()),
									OpenCartUtils
											.isEmptyString(productListLanguageBean
													.getModel2()) ? "Model (Z - A)"
											: OpenCartUtils
													.decodeString(productListLanguageBean
															.getModel2()) }));
			// The chip strip is rebuilt on every category page, load-more pages included.
			initProductsOptions(optionsBeansList, brandsBeansList, filterBeansList);
			// The new page is appended to the pages already shown.
			for (int i = 0; i < productBeansList.size(); i++) {
				productBeansList_total.add(productBeansList.get(i));
			}
			
			// collect the prices for the price range
			if (productPrice != null) {
				if (productPrice.size() != 0) {
					productPrice.clear();
				}
			}
			for (int i = 0; i < productBeansList_total.size(); i++) {
				String trimmedPrice = productBeansList_total.get(i).getProductPrice().replace(",", "");							
				try {		
					double finalValue = Double.parseDouble(trimmedPrice);
					productPrice.add(finalValue);

				} catch (Exception e) {

				}
			}
			
			// An empty price list makes Collections.max and Collections.min throw; the exceptions
			// are caught and the previous max_price and min_price stay.
			try {
				max_price = Collections.max(productPrice);
			} catch (Exception e) {
				e.printStackTrace();
			}
			try {
				min_price = Collections.min(productPrice);
			} catch (Exception e) {
				e.printStackTrace();
			}
			// With products the grid is drawn, otherwise the "No Data Found" view.
			if (productBeansList_total.size() > 0) {
				initProductsGrid(productBeansList_total);
			} else {
				showErrorAlert();
			}
			
			// The strip is shown when the fetch returned sub-categories; an empty list leaves its
			// visibility as it was.
			if (subCategoryBeansList.size() > 0) {
				subCategoriesHorizontalFrameLayout.setVisibility(View.VISIBLE);
				initSubCategories();
			}
			// Load more is hidden when nothing was found or everything is shown; e.g. a total of
			// 45 with 40 shown keeps it visible, 45 shown hides it.
			if (productBeansList_total.size() == 0) {
				btn_loadMore.setVisibility(View.GONE);
			} else if (array_size <= productBeansList_total.size()) {
				btn_loadMore.setVisibility(View.GONE);
			} else {
				btn_loadMore.setVisibility(View.VISIBLE);
			}
		}
	}

	/**
	 * Background task for fetching the products matching the selected options
	 * and sort order and displaying them on the screen
	 */
	class FetchFilterProductsTask extends AsyncTask<String, String, Object[]> {
		ProgressDialog progressDialog;
		String categoryId, total_records = "";

		public FetchFilterProductsTask(String categoryId) {
			this.categoryId = categoryId;
		}

		@Override
		public void onPreExecute() {
			// Marks the option and sort query for load more; the filter-group flag is cleared.
			isListData = true;
			isCategoryFetch = false;
			isFilterGroupFetch = false;
			String pleaseWait = OpenCartUtils
					.isEmptyString(OpenCartPreferenceUtils
							.getPleaseWait(ProductListActivity.this)) ? "Please Wait"
					: OpenCartPreferenceUtils
							.getPleaseWait(ProductListActivity.this);
			progressDialog = ProgressDialog.show(ProductListActivity.this, "",pleaseWait);
		}

		@Override
		public Object[] doInBackground(String... params) {
			// Sends the sort order, chosen options, page number and the stored price bounds.
			return  OpenCartParsing.getFilterProducts(ProductListActivity.this, categoryId, sortOrder,
					toFilterIdsList, indexCount, minimum_price,maximum_price);
		}

		@SuppressWarnings("deprecation")
		@Override
		public void onPostExecute(Object[] result) {
			progressDialog.cancel();
			// This result carries products in slot 1 and the total count in slot 2; the chip strip
			// and sort labels are not rebuilt.
			total_records = (String) result[2];
			
			if (!OpenCartUtils.isEmptyString(total_records)) {
				array_size = Integer.parseInt(total_records);
			}

			productBeansList = (List<ProductBean>) result[1];

			for (int i = 0; i < productBeansList.size(); i++) {
				productBeansList_total.add(productBeansList.get(i));
			}
			// collect the prices for the price range
			if (productPrice != null) {
				if (productPrice.size() != 0) {
					productPrice.clear();
				}
			}
			// The price range is recomputed over all accumulated products, as in the category
			// fetch.
			for (int i = 0; i < productBeansList_total.size(); i++) {
				String trimmedPrice = productBeansList_total.get(i).getProductPrice().replace(",", "");							
				try {		
					double finalValue = Double.parseDouble(trimmedPrice);
					productPrice.add(finalValue);

				} catch (Exception e) {

				}
			}
			
			try {
				max_price = Collections.max(productPrice);
			} catch (Exception e) {
				e.printStackTrace();
			}
			try {
				min_price = Collections.min(productPrice);
			} catch (Exception e) {
				e.printStackTrace();
			}
			// With products the grid is redrawn from all pages, otherwise the "No Data Found"
			// view.
			if (productBeansList_total.size() > 0) {
				initProductsGrid(productBeansList_total);
			} else {
				showErrorAlert();
			}
			// "Load more" pages the filtered results while the server total is larger than the
			// number of products shown.
			if (array_size <= productBeansList_total.size()) {
				btn_loadMore.setVisibility(View.GONE);
			} else {
				btn_loadMore.setVisibility(View.VISIBLE);
			}
		}
	}

	/**
	 * Background task for fetching the products matching the selected filter
	 * groups and displaying them on the screen
	 */
	class FetchFilterGroupProductsTask extends AsyncTask<String, String, Object[]> {
		ProgressDialog progressDialog;
		String categoryId, total_records = "";

		public FetchFilterGroupProductsTask(String categoryId) {
			this.categoryId = categoryId;
		}

		@Override
		public void onPreExecute() {
			// Marks the filter-group query as the one load more repeats.
			isListData = true;
			isCategoryFetch = false;
			isFilterGroupFetch = true;
			String pleaseWait = OpenCartUtils
					.isEmptyString(OpenCartPreferenceUtils
							.getPleaseWait(ProductListActivity.this)) ? "Please Wait"
					: OpenCartPreferenceUtils
							.getPleaseWait(ProductListActivity.this);
			progressDialog = ProgressDialog.show(ProductListActivity.this, "",
					pleaseWait);
		}

		@Override
		public Object[] doInBackground(String... params) {
			// Sends the chosen filter groups instead of the options, with the sort order, page and
			// stored price bounds.
			return OpenCartParsing.getFilterGroupProducts(ProductListActivity.this, categoryId,
					sortOrder, toFilterBeanIdsList, indexCount,minimum_price,
					maximum_price);
		}

		@Override
		public void onPostExecute(Object[] result) {
			progressDialog.cancel();
			// Same result layout as the option fetch: products in slot 1, total count in slot 2.
			total_records = (String) result[2];
			
			if (!OpenCartUtils.isEmptyString(total_records)) {
				array_size = Integer.parseInt(total_records);
			}

			productBeansList = (List<ProductBean>) result[1];

			for (int i = 0; i < productBeansList.size(); i++) {
				productBeansList_total.add(productBeansList.get(i));
			}

			// collect the prices for the price range
			if (productPrice != null) {
				if (productPrice.size() != 0) {
					productPrice.clear();
				}
			}
			// Prices are recomputed over the accumulated list so the seekbar bounds match the
			// filtered products.
			for (int i = 0; i < productBeansList_total.size(); i++) {
				String trimmedPrice = productBeansList_total.get(i).getProductPrice().replace(",", "");							
				try {		
					double finalValue = Double.parseDouble(trimmedPrice);
					productPrice.add(finalValue);

				} catch (Exception e) {

				}
			}

			try {
				max_price = Collections.max(productPrice);
			} catch (Exception e) {
				e.printStackTrace();
			}

			try {
				min_price = Collections.min(productPrice);
			} catch (Exception e) {
				e.printStackTrace();
			}

			// With products the grid is redrawn from all pages, otherwise the "No Data Found"
			// view.
			if (productBeansList_total.size() > 0) {
				initProductsGrid(productBeansList_total);
			} else {
				showErrorAlert();
			}
			// Load more stays visible only while the server reports more records than are shown.
			if (array_size <= productBeansList_total.size()) {
				btn_loadMore.setVisibility(View.GONE);
			} else {
				btn_loadMore.setVisibility(View.VISIBLE);
			}
		}
	}

	/**
	 * Background task for fetching the products within the selected price
	 * range and displaying them on the screen
	 */
	class FetchPriceFilterProductsTask extends
			AsyncTask<String, String, Object[]> {
		ProgressDialog progressDialog;
		String categoryId, total_records = "";
		String maxPrice = "";
		String minPrice = "";
		/**
		 * Server message from result slot 3, shown in the dialog when the range matches nothing.
		 */
		String results = null;
		ProductBean productBean = new ProductBean();

		public FetchPriceFilterProductsTask(String categoryId, String minPrice,
				String maxPrice) {
			// The range is fixed per task; load more builds a new task from minimum_price and
			// maximum_price.
			this.categoryId = categoryId;
			this.maxPrice = maxPrice;
			this.minPrice = minPrice;
		}

		@Override
		public void onPreExecute() {
			isListData = true;
			// isFilterGroupFetch is left as it was; load more checks priceFilterenable before it,
			// so the price query still wins.
			isCategoryFetch = false;
			String pleaseWait = OpenCartUtils
					.isEmptyString(OpenCartPreferenceUtils
							.getPleaseWait(ProductListActivity.this)) ? "Please Wait"
					: OpenCartPreferenceUtils
							.getPleaseWait(ProductListActivity.this);
			progressDialog = ProgressDialog.show(ProductListActivity.this, "",
					pleaseWait);
		}

		@Override
		public Object[] doInBackground(String... params) {
			// Sends the chosen options and sort order together with this task's own bounds.
			return OpenCartParsing.getPriceFilterProducts(ProductListActivity.this, categoryId,
					sortOrder, toFilterIdsList, indexCount, minPrice, maxPrice);
		}

		@SuppressWarnings("deprecation")
		@Override
		public void onPostExecute(Object[] result) {
			progressDialog.cancel();
			total_records = (String) result[2];
			results = (String) result[3];
			if (!OpenCartUtils.isEmptyString(total_records)) {
				array_size = Integer.parseInt(total_records);
			}

			// Prices are not recomputed here, so min_price, max_price and the seekbar bounds stay
			// those of the query before the range was chosen.
			productBeansList = (List<ProductBean>) result[1];

			for (int i = 0; i < productBeansList.size(); i++) {
				productBeansList_total.add(productBeansList.get(i));
			}

			// An empty result shows the server's message in a dialog rather than the "No Data
			// Found" view.
			if (productBeansList_total.size() > 0) {
				initProductsGrid(productBeansList_total);
			} else {
				showNoDataFound(results);
			}
			// Load more stays visible only while the reported total exceeds the products shown.
			if (array_size <= productBeansList_total.size()) {
				btn_loadMore.setVisibility(View.GONE);
			} else {
				btn_loadMore.setVisibility(View.VISIBLE);
			}
		}
	}
}
