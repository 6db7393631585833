/*
 * Shows a grid of products for a tag passed in the launching intent, inside a two-page ViewPager
 * whose page 0 is the expandable menu and page 1 is the product list. onCreate builds the adapter
 * and starts FetchTagsProducts with the intent's "data" string. For page 1, the adapter's
 * instantiateItem inflates the layout and stores its views in activity fields, and
 * initProductsGrid fills those with rows of product cards when the task returns. The search box
 * starts the same task with a typed term, and isData records whether the last run used the
 * original tag so the tag's results can be restored. Tapping a card opens product details, and the
 * cart icon opens either the cart or a login and registration action sheet.
 */
package com.welnovex.cart;

import android.app.ProgressDialog;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.graphics.Color;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.text.Html;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.open.carts.beans.ProductBean;
import com.welnovex.cart.lazyload.ImageLoader;
import com.welnovex.cart.parsing.OpenCartParsing;
import com.welnovex.cart.preferenceutils.OpenCartPreferenceUtils;
import com.welnovex.cart.utils.ActionSheet;
import com.welnovex.cart.utils.OpenCartUtils;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.util.List;

public class TagProductsListActivity extends OpenCartBaseActivity{

	View background;
	RelativeLayout titleBarLayout;
	ImageView logo;
	ImageView menu;
	ImageView cart;
	TextView categoryNameText;
	TextView resultsCountText;
	ImageView searchIcon;
	EditText searchEditText;
	TextView bubbleText;
	LinearLayout gridLikeLayout;
	ViewPagerAdapter adapter;
	ImageLoader imageLoader;
	/**
	 * Read from the "fetch_tags" extra in onCreate. When it is false, every FetchTagsProducts run
	 * returns null from doInBackground, so neither the first load nor a search changes the grid.
	 */
	boolean fetchTags = false;
	/**
	 * The original tag text from the "data" extra. It is shown as the header and is the term
	 * restored when a search is cleared.
	 */
	String data;
	/**
	 * True when the most recent FetchTagsProducts was started with the original tag. It is set in
	 * onPreExecute, and the search handlers read it to skip a refetch when the grid already shows
	 * the tag's results.
	 */
	boolean isData = false;
	
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Both tablet resource values lock the screen to landscape and any other value locks it to
		// portrait. initProductsGrid reads the same resource to choose 3, 5 or 2 columns.
		String screenType = getResources().getString(R.string.screen_type);
		if(screenType.equals("7-inch-tablet")){
			setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
		}else if(screenType.equals("10-inch-tablet")){
			setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
		}else{
			setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
		}
		adapter = new ViewPagerAdapter();
		imageLoader = new ImageLoader(getApplicationContext(), null);
		viewPager.setAdapter(adapter);
		// Page 1 is the product list and page 0 holds the menu, so the list is shown first.
		// onResume does the same, so returning to this screen lands on the list.
		viewPager.setCurrentItem(1);
		fetchTags = getIntent().getBooleanExtra("fetch_tags", false);
		data = getIntent().getStringExtra("data");
		FetchTagsProducts fetchTagsProducts = new FetchTagsProducts(data);
		fetchTagsProducts.execute();
	}
	
	@Override
	public void onResume() {
		super.onResume();
		// bubbleText is assigned only when the adapter builds page 1, so it can still be null on
		// the first onResume, and the check skips the cart count refresh until then.
		if(bubbleText != null)
			bubbleText.setText(OpenCartPreferenceUtils.getTotalCartItems(getApplicationContext()));
		viewPager.setCurrentItem(1);
	}
	
	/**
	 * Loads products for one term, which it keeps in its own data field; inside this class that
	 * field shadows the activity's data.
	 */
	class FetchTagsProducts extends AsyncTask<String, String, Object[]> {

		ProgressDialog progressDialog;
		String data;
		
		public FetchTagsProducts(String data) {
			this.data = data;
		}

		@Override
		public void onPreExecute() {
			// Comparing with the activity's original tag records whether this run shows the tag's
			// results or a search term's results.
			if(data.equals(TagProductsListActivity.this.data)){
				isData = true;
			}else{
				isData = false;
			}
			// The fixed text is used when the stored please-wait preference is empty.
			String pleaseWait = "Please Wait";
			if( !OpenCartUtils.isEmptyString(OpenCartPreferenceUtils.getPleaseWait(TagProductsListActivity.this)) )
				pleaseWait = OpenCartPreferenceUtils.getPleaseWait(TagProductsListActivity.this);
			progressDialog=ProgressDialog.show(TagProductsListActivity.this,"",pleaseWait);
		}

		@Override
		public Object[] doInBackground(String... param) {
			// A background request is made only when the intent asked for tags; otherwise null is
			// returned, and onPostExecute then leaves the current grid unchanged.
			if(fetchTags)
				return OpenCartParsing.getTagsProducts(TagProductsListActivity.this, data);
			return null;
		}

		@Override
		public void onPostExecute(Object[] result) {
			progressDialog.cancel();
			// nothing is fetched unless the intent asked for tags
			if(result == null)
				return;
			// Index 1 of the parser's result holds the product list, and the unchecked cast relies
			// on that layout of the array.
			List<ProductBean> productBeansList =(List<ProductBean>) result[1];
			// Whatever the grid showed before is replaced, because initProductsGrid clears
			// gridLikeLayout first.
			initProductsGrid(productBeansList);
		}
	}

	class ViewPagerAdapter extends BaseViewPagerAdapter{

		@Override
		public Object instantiateItem(final View collection, int position) {
			View view = null;
			// Position 0 gets the expandable menu view. Any other position builds the tag product
			// page and assigns the activity's view fields, which initProductsGrid and the search
			// handlers use afterwards.
			if(position == 0){
				view = getExpandableView(languageBean);
			}else{
				view = getLayoutInflater().inflate(R.layout.tag_product_list_layout, null, false);

				background = view.findViewById(R.id.tag_product_list_background);
				// Any Throwable from parsing or setting the color is ignored, and the layout's own
				// background stays.
				try{
					background.setBackgroundColor(Color.parseColor("#FFFFFF"));
				}catch(Throwable e){

				}

				gridLikeLayout = (LinearLayout)view.findViewById(R.id.tag_product_list_grid_like_layout);

				logo = (ImageView)view.findViewById(R.id.tag_product_list_logo);

				menu = (ImageView)view.findViewById(R.id.tag_product_list_menu);

				cart = (ImageView)view.findViewById(R.id.tag_product_list_cart);

				searchIcon = (ImageView)view.findViewById(R.id.tag_product_list_search_icon);

				bubbleText = (TextView)view.findViewById(R.id.tag_product_list_cart_bubble);

				categoryNameText = (TextView)view.findViewById(R.id.tag_product_list_category_name);
				resultsCountText = (TextView)view.findViewById(R.id.tag_product_list_results_count);
				searchEditText = (EditText)view.findViewById(R.id.tag_product_list_search_edittext);

				bubbleText.setText(OpenCartPreferenceUtils.getTotalCartItems(getApplicationContext()));
				
				titleBarLayout = (RelativeLayout)view.findViewById(R.id.titleBarLayout);
				titleBarLayout.setBackgroundColor(Color.parseColor(OpenCartPreferenceUtils.getBackgroundColor(TagProductsListActivity.this)));

				// The header starts as the original tag and is replaced by the search term while a
				// search result is shown.
				categoryNameText.setText(data);
				
				//logo
				if(!OpenCartUtils.isEmptyString(OpenCartPreferenceUtils.getBannerImage(TagProductsListActivity.this))){
					logo.setTag(OpenCartPreferenceUtils.getBannerImage(TagProductsListActivity.this));
					imageLoader.DisplayImage(OpenCartPreferenceUtils.getBannerImage(TagProductsListActivity.this), logo);
				}
				
				String screenType = getResources().getString(R.string.screen_type);
				// Both tablet sizes hide the menu icon, so it appears only in the phone layout.
				if(screenType.equals("7-inch-tablet")){
					menu.setVisibility(View.GONE);
				}else if(screenType.equals("10-inch-tablet")){
					menu.setVisibility(View.GONE);
				}else{
					menu.setVisibility(View.VISIBLE);
				}
				
				//menu
				menu.setOnClickListener(new View.OnClickListener() {
					public void onClick(View v) {
						// Switches between the menu page and the list page of the same pager that
						// hosts this view.
						if(((ViewPager)collection).getCurrentItem() == 1)
							((ViewPager)collection).setCurrentItem(0);
						else
							((ViewPager)collection).setCurrentItem(1);
					}
				});

				logo.setOnClickListener(new View.OnClickListener() {
					public void onClick(View v) {
						// A homepage layout setting of "2" returns to LandingCategoryActivity and
						// any other value returns to LandingActivity. FLAG_ACTIVITY_CLEAR_TOP
						// removes the activities above that one if it is already on the stack.
						if(OpenCartPreferenceUtils.getappsettings_homepage_layout(TagProductsListActivity.this).equals("2")){
							Intent i = new Intent(getApplicationContext(), LandingCategoryActivity.class);
							i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
							startActivity(i);
						}else{
							Intent i = new Intent(getApplicationContext(), LandingActivity.class);
							i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
							startActivity(i);
						}
					}
				});

				cart.setOnClickListener(new View.OnClickListener() {
					public void onClick(View v) {
						// A non-empty stored customer id counts as logged in and opens the cart.
						// Otherwise the action-sheet theme is set before the login or registration
						// choice is shown.
						if(!OpenCartUtils.isEmptyString(OpenCartPreferenceUtils.getCustomerId(getApplicationContext()))){
							Intent i = new Intent(getApplicationContext(), InCartListActivity.class);
							i.putExtra("language_bean", languageBean);
							i.putExtra("menu_bean", menuBean);
							startActivity(i);
						}else{
							setTheme(R.style.ActionSheetStyleIOS7);
							addLoginOptionDialog();
						}
					}
				});

				searchIcon.setOnClickListener(new View.OnClickListener() {
					public void onClick(View v) {
						// The field is emptied on every tap, both when the search box opens and
						// when it closes.
						searchEditText.setText("");
						if(searchEditText.getVisibility() == View.GONE){
							searchEditText.setVisibility(View.VISIBLE);
						}else{
							OpenCartUtils.hideSoftKeyboard(TagProductsListActivity.this);
							// Closing the box after a search refetches the original tag's results.
							// If the grid already shows them, no request is made.
							if(!isData){
								categoryNameText.setText(data);
								FetchTagsProducts fetchTagsProducts = new FetchTagsProducts(data);
								fetchTagsProducts.execute();
							}
							searchEditText.setVisibility(View.GONE);
						}
					}
				});

				//search edittext 
				searchEditText.setOnKeyListener(new View.OnKeyListener() {
					public boolean onKey(View v, int keyCode, KeyEvent event) {
						if ((keyCode == KeyEvent.KEYCODE_ENTER) && (event.getAction() == KeyEvent.ACTION_DOWN)) {
							String searchText = searchEditText.getText().toString().trim();
							// A trimmed, non-empty term is searched and shown as the header.
							// Pressing Enter on an empty field acts like closing the search,
							// restoring the tag's results only when a search result is on screen.
							if(searchText != null && searchText.length() != 0){
								categoryNameText.setText(searchText);
								FetchTagsProducts fetchTagsProducts = new FetchTagsProducts(searchText);
								fetchTagsProducts.execute();
							}else{
								if(!isData){
									categoryNameText.setText(data);
									FetchTagsProducts fetchTagsProducts = new FetchTagsProducts(data);
									fetchTagsProducts.execute();
								}
							}
							OpenCartUtils.hideSoftKeyboard(TagProductsListActivity.this);
						}
						// Returning false leaves the key event unconsumed, so the EditText still
						// handles Enter in its usual way.
						return false;
					}
				});

				view.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.FILL_PARENT, ViewGroup.LayoutParams.FILL_PARENT));
			}
			
			((ViewPager)collection).addView(view,0);

			return view;
		}
		
	}
	
	/**
	 * gridLikeLayout and resultsCountText must already be assigned by instantiateItem for page 1,
	 * and productBeansList must not be null.
	 */
	void initProductsGrid(final List<ProductBean> productBeansList){
		LinearLayout.LayoutParams params = 
				new LinearLayout.LayoutParams(
						LinearLayout.LayoutParams.WRAP_CONTENT, 
						LinearLayout.LayoutParams.WRAP_CONTENT);  
		
		LinearLayout horizontalLayout = new LinearLayout(getApplicationContext());
		String screenType = getResources().getString(R.string.screen_type);
		// The weight sum sets the number of columns per row: 3 on 7-inch tablets, 5 on 10-inch
		// tablets and 2 otherwise.
		if(screenType.equals("7-inch-tablet")){
			horizontalLayout.setWeightSum(3);
		}else if(screenType.equals("10-inch-tablet")){
			horizontalLayout.setWeightSum(5);
		}else{
			horizontalLayout.setWeightSum(2);
		}
		
		gridLikeLayout.removeAllViews();
		
		// Only counts above one take the plural, so an empty list shows "0 Result" and an empty
		// grid.
		if(productBeansList.size() > 1){
			resultsCountText.setText(productBeansList.size()+" Results");
		}else{
			resultsCountText.setText(productBeansList.size()+" Result");
		}
		
		for(int i=0 ; i<productBeansList.size() ; i++){
			
			LayoutInflater inflater = getLayoutInflater();
			View view = inflater.inflate(R.layout.product_list_item_layout, null, false);

			TextView productNameText = (TextView)view.findViewById(R.id.product_list_item_name);
			TextView price = (TextView)view.findViewById(R.id.product_list_item_price);
			TextView extra_value = (TextView)view.findViewById(R.id.product_list_item_extra_value);
			ImageView productImage = (ImageView)view.findViewById(R.id.product_list_item_image);
			RatingBar productRating = (RatingBar)view.findViewById(R.id.product_list_item_rating);

			try{
				price.setTextColor(Color.parseColor(OpenCartPreferenceUtils.getPriceColor(TagProductsListActivity.this)));
			}catch(Exception e){
				//if catch block executes price color will be default color
			}

			// The name is URL-decoded first and then has its entities replaced. "&amp;" must be
			// handled before the bare "amp;" strip, or "&amp;" would turn into a lone "&" followed
			// by the rest. Html.fromHtml then resolves any remaining markup.
			try {
				String s = URLDecoder.decode(productBeansList.get(i).getProductName(), "UTF-8");
				s = s.replaceAll("&amp;", "&");
				s = s.replaceAll("amp;", "");
				s = s.replaceAll("nbsp;", "");
				s = s.replaceAll("&lt;", "<");
				s = s.replaceAll("&gt;", ">");
				s = s.replaceAll("&quot;", "\"");
				s = Html.fromHtml(s).toString();
				productNameText.setText(s);
			} catch (UnsupportedEncodingException e1) {
				productNameText.setText(productBeansList.get(i).getProductName());
				e1.printStackTrace();
			}

			try{
				// An empty price leaves the price text as inflated. If rounding throws, the raw
				// price string is shown after the currency instead.
				if(!OpenCartUtils.isEmptyString(productBeansList.get(i).getProductPrice())){
					price.setText(productBeansList.get(i).getCurrency()+OpenCartUtils.roundToDecimalPlaces(productBeansList.get(i).getProductPrice()));
				}
			}catch(Throwable e){
				e.printStackTrace();
				price.setText(productBeansList.get(i).getCurrency()+productBeansList.get(i).getProductPrice());
			}

			if(!OpenCartUtils.isEmptyString(productBeansList.get(i).getExtraValue())){
				extra_value.setText(productBeansList.get(i).getExtraValue());
			}

			// A reviews setting of "0" hides the rating bar, and any other value shows the
			// product's rating.
			if(OpenCartPreferenceUtils.getappsettings_showreviews(TagProductsListActivity.this).equals("0")){
				productRating.setVisibility(View.GONE);
			}else{
				productRating.setRating(productBeansList.get(i).getProductRating());
			}

			if(!OpenCartUtils.isEmptyString(productBeansList.get(i).getProductImageUrl())){
				// The view's tag is set to the same URL that is passed to the image loader.
				productImage.setTag(productBeansList.get(i).getProductImageUrl());
				imageLoader.DisplayImage(productBeansList.get(i).getProductImageUrl(), productImage);
			}

			// pos copies the loop index so that the click listener opens the product this card was
			// built for.
			final int pos = i;
			view.setOnClickListener(new View.OnClickListener() {
				public void onClick(View v) {
					Intent i = new Intent(getApplicationContext(), ProductDetailActivity.class);
					i.putExtra("menu_bean", menuBean);
					i.putExtra("product_name", productBeansList.get(pos).getProductName());
					i.putExtra("product_id", productBeansList.get(pos).getProductId());
					i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
					startActivity(i);
				}
			});
			
			horizontalLayout.addView(view);
			
			// A row is added to the grid in one of two ways. For example, on a phone with 5
			// products, rows are added when the child count reaches 2 at i=1 and i=3. At i=4,
			// because 5 % 2 != 0 and this is the last item, the one-card row is added and the loop
			// breaks before the count check, so the row is not added twice. With 4 products, the
			// count check adds the last row at i=3.
			if(screenType.equals("7-inch-tablet")){
				
				if((productBeansList.size()%3 != 0) && i == (productBeansList.size()-1)){
					gridLikeLayout.addView(horizontalLayout, params);
					break;
				}
				
				if(horizontalLayout.getChildCount() == 3){
					gridLikeLayout.addView(horizontalLayout, params);
					horizontalLayout = new LinearLayout(getApplicationContext());
					horizontalLayout.setWeightSum(3);
				}
				
			}else if(screenType.equals("10-inch-tablet")){
				
				if((productBeansList.size()%5 != 0) && i == (productBeansList.size()-1)){
					gridLikeLayout.addView(horizontalLayout, params);
					break;
				}
				
				if(horizontalLayout.getChildCount() == 5){
					gridLikeLayout.addView(horizontalLayout, params);
					horizontalLayout = new LinearLayout(getApplicationContext());
					horizontalLayout.setWeightSum(5);
				}
				
			}else{
				
				if((productBeansList.size()%2 != 0) && i == (productBeansList.size()-1)){
					gridLikeLayout.addView(horizontalLayout, params);
					break;
				}
				
				if(horizontalLayout.getChildCount() == 2){
					gridLikeLayout.addView(horizontalLayout, params);
					horizontalLayout = new LinearLayout(getApplicationContext());
					horizontalLayout.setWeightSum(2);
				}
				
			}
			
		}
	}

	/**
	 * Builds a two-button sheet from the stored login and registration texts, with the stored
	 * cancel text. The title is the language bean's select text, or "Select" when that is empty,
	 * and this activity receives the button callbacks.
	 */
	private void addLoginOptionDialog(){
		String items[] = new String[2];
		items[0] = OpenCartPreferenceUtils.getLoginText(this);
		items[1] = OpenCartPreferenceUtils.getRegistrationText(this);
		ActionSheet.createBuilder(getApplicationContext(), getSupportFragmentManager())
		.setOtherButtonTitles(items)
		.setCancelButtonTitle(OpenCartPreferenceUtils.getCancelText(this))
		.setActionSheetTitle(OpenCartUtils.isEmptyString(languageBean.getSelect())?"Select":languageBean.getSelect())
		.setCancelableOnTouchOutside(true).setListener(TagProductsListActivity.this).show();
	}
	
}
