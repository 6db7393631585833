/*
 * Runs the product search screen. Pressing the keyboard search action, "load more", picking a sort
 * option or moving the price seek bar each starts one of three AsyncTask subclasses. Each task
 * calls OpenCartParsing.getSearchedProducts off the UI thread, then on the UI thread appends the
 * returned page to productBeansList_total and redraws the grid through initProductsGrid. The tasks
 * read the shared activity fields indexCount, sortOrder, minimum_price and maximum_price only when
 * doInBackground runs, so every trigger sets them before calling execute. The flags isSortData and
 * priceFilterenable decide whether a response rebuilds the sort list and the seek bar or keeps
 * them.
 */
package com.welnovex.cart;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.graphics.Color;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.Html;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup.LayoutParams;
import android.view.Window;
import android.view.inputmethod.EditorInfo;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RatingBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.TextView.OnEditorActionListener;
import android.widget.Toast;

import com.open.carts.beans.LanguageBean;
import com.open.carts.beans.MenuBean;
import com.open.carts.beans.ProductBean;
import com.welnovex.cart.lazyload.ImageLoader;
import com.welnovex.cart.parsing.OpenCartParsing;
import com.welnovex.cart.preferenceutils.OpenCartPreferenceUtils;
import com.welnovex.cart.utils.AgeCustomSeekbar;
import com.welnovex.cart.utils.OpenCartUtils;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Suppresses the lint warning raised by the inflate calls below that pass a null parent view.
 */
@SuppressLint("InflateParams")
public class SearchActivity extends Activity implements OnClickListener, OnEditorActionListener, OnItemClickListener {

	private RelativeLayout titleBarLayout;
	private ImageView backImage;
	private EditText search_edittext;
	/**
	 * Holds only the most recent page returned by the server. Load more clears it before fetching,
	 * and each onPostExecute replaces it with result[1].
	 */
	List<ProductBean> productBeansList;
	/**
	 * Each screen keeps its own list. onCreate sets it to a new empty list, and each completed
	 * fetch appends its page to it.
	 */
	List<ProductBean> productBeansList_total;

	private Button btn_loadMore;
	/**
	 * Page number sent as-is to getSearchedProducts. It starts at "1", load more increments it,
	 * and a new search, sort pick or seek-bar move resets it to "1".
	 */
	String indexCount = "1";
	/**
	 * Total record count reported by the server in result[2]. It is compared with the size of
	 * productBeansList_total to decide whether load more fetches and whether its button is shown.
	 * Before the first response it is 0, so load more does nothing.
	 */
	private int array_size = 0;
	/**
	 * Keyword of the last submitted search, reused by load more, sorting and the price filter. It
	 * is empty until the first search.
	 */
	String searchKey = "";
	ImageLoader imageLoader;
	/**
	 * languageBean comes from the launching intent and is forwarded to ProductDetailActivity.
	 * productListLanguageBean is replaced by result[3] of each response and supplies the sort
	 * labels, the results-count suffix and the not-found text.
	 */
	LanguageBean languageBean,productListLanguageBean;
	TextView search_title_text,review_list_back_text,sortByText;
	LinearLayout gridLikeLayout,priceFilterLayout;
	/**
	 * "0" sends no explicit sort. A pick from the sort list sets it to position+1, so the eight
	 * adapter entries map to "1" through "8" in the order they are listed. All three tasks send it
	 * with every request.
	 */
	String sortOrder = "0";
	ListView sortOptionsList;
	/**
	 * Largest and smallest parseable price among all loaded products. The search and sort tasks
	 * recompute them and the price-filter task leaves them unchanged, so the seek bar keeps its
	 * outer bounds while a price window is applied.
	 */
	private double max_price=0,min_price=0;
	/**
	 * Integer bounds of the seek bar, the ceiling of max_price and the floor of min_price. For
	 * example, prices 12.40 and 99.10 give minSeek 12 and maxSeek 100.
	 */
	private int maxSeek = 0, minSeek = 0;
	private LinearLayout linearLayoutAddSeekbar;
	TextView txtViewMinValue, txtViewMaxValue,txtViewMinSeekValue,txtViewMaxSeekValue,resultsCountText;
	/**
	 * Price window sent with each request as strings. A new search resets both to "0".
	 */
	private String minimum_price="0",maximum_price="0";
	/**
	 * Set once the user moves the seek bar. While it is true, initProductsGrid keeps the seek bar
	 * already on screen instead of replacing it. A new search or a sort pick clears it.
	 */
	boolean priceFilterenable = false;
	
	MenuBean menuBean;
	
	/**
	 * Scratch list refilled from productBeansList_total after each search or sort response, used
	 * only to find min_price and max_price.
	 */
	List<Double> productPrice = new ArrayList<Double>();
	/**
	 * Set after a sort option is picked. While it is true, responses neither rebuild the sort
	 * adapter nor overwrite the sort label, so the chosen label stays visible.
	 */
	boolean isSortData = false;
	
	/**
	 * Binds views, reads the intent extras and applies the preference colors. No data is fetched
	 * here; the first request comes from onEditorAction.
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		// Both tablet values of the screen_type resource lock landscape and any other value locks
		// portrait. The same resource sets the number of columns per row in initProductsGrid.
		String screen_type = getResources().getString(R.string.screen_type);
		if(screen_type.equals("7-inch-tablet")){
			setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
		}else if(screen_type.equals("10-inch-tablet")){
			setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
		}else{
			setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);	
		}
		setContentView(R.layout.search_activity);
		sortOrder = "0";
		languageBean = (LanguageBean) getIntent().getSerializableExtra("language_bean");
		menuBean = (MenuBean) getIntent().getSerializableExtra("menu_bean");
		imageLoader = new ImageLoader(getApplicationContext(), null);
		titleBarLayout = (RelativeLayout) findViewById(R.id.titleBarLayout);
		backImage = (ImageView) findViewById(R.id.review_list_back_image);

		search_edittext = (EditText) findViewById(R.id.search_edittext);

		btn_loadMore = (Button) findViewById(R.id.btn_loadMore);
		sortByText = (TextView)findViewById(R.id.product_list_sort_by);
		sortOptionsList = (ListView)findViewById(R.id.product_list_sort_options_list);
		gridLikeLayout = (LinearLayout)findViewById(R.id.landing_grid_like_layout);
	    linearLayoutAddSeekbar=(LinearLayout)findViewById(R.id.linearLayoutAddSeekbar);
	    txtViewMaxValue  =(TextView)findViewById(R.id.txtViewMaxValue);
	    txtViewMinValue =(TextView)findViewById(R.id.txtViewMinValue);
	    txtViewMinSeekValue=(TextView)findViewById(R.id.txtViewMinSeekValue);
	    txtViewMaxSeekValue=(TextView)findViewById(R.id.txtViewMaxSeekValue);
	    priceFilterLayout = (LinearLayout)findViewById(R.id.priceFilterLayout);
	    resultsCountText = (TextView)findViewById(R.id.product_list_results_count);
		search_title_text = (TextView) findViewById(R.id.search_title_text);
		review_list_back_text = (TextView) findViewById(R.id.review_list_back_text);
		// Color.parseColor throws IllegalArgumentException for a string it cannot parse, so each
		// preference color must be a valid color string.
		resultsCountText.setTextColor(Color.parseColor(OpenCartPreferenceUtils.getTextColor(this)));
		search_title_text.setTextColor(Color.parseColor(OpenCartPreferenceUtils.getTextColor(this)));
		review_list_back_text.setTextColor(Color.parseColor(OpenCartPreferenceUtils.getTextColor(this)));
		if(languageBean != null){
			if (languageBean.getBack() != null) {
				review_list_back_text.setText(languageBean.getBack());
			}
			if (languageBean.getTitle() != null) {
				search_title_text.setText(languageBean.getTitle());
			}
		}
		
		txtViewMaxValue.setTextColor(Color.parseColor("#000000"));
		txtViewMinValue.setTextColor(Color.parseColor("#000000"));
		txtViewMinSeekValue.setTextColor(Color.parseColor("#000000"));
		txtViewMaxSeekValue.setTextColor(Color.parseColor("#000000"));	
		
		backImage.setOnClickListener(this);
		review_list_back_text.setOnClickListener(this);
		search_edittext.setOnEditorActionListener(this);
		sortByText.setOnClickListener(this);

		titleBarLayout.setBackgroundColor(Color.parseColor(OpenCartPreferenceUtils.getBackgroundColor(this)));

		// Both lists start empty so that onClick and onEditorAction can call size and clear before
		// any search has run.
		productBeansList = new ArrayList<ProductBean>();
		productBeansList_total = new ArrayList<ProductBean>();
		btn_loadMore.setTextColor(Color.parseColor(OpenCartPreferenceUtils.getTextColor(this)));
		sortOptionsList.setOnItemClickListener(this);

		btn_loadMore.setBackgroundColor(Color.parseColor(OpenCartPreferenceUtils.getButtonColor(this)));
		if(OpenCartPreferenceUtils.getLoadMoreText(this).length() > 0 ){
			btn_loadMore.setText(OpenCartPreferenceUtils.getLoadMoreText(this));
		}else{
			btn_loadMore.setText(OpenCartPreferenceUtils.getLoadMoreText(this));
		}
		btn_loadMore.setOnClickListener(this);

	}

	@Override
	public void onClick(View v) {
		// Back text and back image both hide the keyboard and close the screen.
		if(v == review_list_back_text || v == backImage){
			OpenCartUtils.hideSoftKeyboard(this);
			finish();
		}else if(v == btn_loadMore){
			// Fetches the next page only while the reported total differs from the loaded count.
			// For example, with 25 reported and 10 loaded, indexCount goes from "1" to "2". The
			// current sortOrder and price window are sent again, so the new page follows any
			// active sort or filter.
			if(array_size != productBeansList_total.size()){
				int nextPage = Integer.parseInt(indexCount)+1;
				indexCount = String.valueOf(nextPage);
				productBeansList.clear();
				FetchSearchProductsTask fetchSearchProductsTask = new FetchSearchProductsTask(
						searchKey);
				fetchSearchProductsTask.execute();	
			}
		}else if(v == sortByText){
			// The sort list toggles only after a response has given it an adapter with at least
			// one entry. Otherwise the tap either does nothing or keeps the list hidden.
			if(sortOptionsList !=null && sortOptionsList.getAdapter()!=null){
				if(sortOptionsList.getAdapter().getCount() > 0){
					if(sortOptionsList.getVisibility() == View.GONE){
						sortOptionsList.setVisibility(View.VISIBLE);
					}else{
						sortOptionsList.setVisibility(View.GONE);
					}
				}else{
					sortOptionsList.setVisibility(View.GONE);
				}
			}
		}
	}

	/**
	 * Reacts only to IME_ACTION_SEARCH and returns false in every case, so the editor's default
	 * handling still runs.
	 */
	@Override
	public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
		if (actionId == EditorInfo.IME_ACTION_SEARCH) {
			// Blank or whitespace-only input shows a toast and leaves the current results
			// untouched.
			if (!(search_edittext.getText().toString().trim().length() == 0)) {
				if (productBeansList != null && productBeansList.size() > 0) {
					productBeansList.clear();
				}
				if (productBeansList_total != null
						&& productBeansList_total.size() > 0) {
					productBeansList_total.clear();
				}
				// A new search restarts paging from page 1 and drops any sort or price-filter
				// state.
				indexCount = "1";
				isSortData = false;
				priceFilterenable = false;
				sortOrder = "0";
				minimum_price = "0";
				maximum_price = "0";
				// Stores the untrimmed text; trimming is used only for the emptiness check.
				searchKey = search_edittext.getText().toString();
				FetchSearchProductsTask fetchSearchProductsTask = new FetchSearchProductsTask(
						searchKey);
				fetchSearchProductsTask.execute();
			} else {
				Toast.makeText(SearchActivity.this,"Please Enter Search Key", Toast.LENGTH_LONG).show();
			}
			return false;
		}
		return false;
	}

	/**
	 * Used for a new search and for load more. The keyword is fixed when the task is built, but
	 * the page, sort and price fields are read when doInBackground runs.
	 */
	class FetchSearchProductsTask extends AsyncTask<String, String, Object[]> {

		String keyword;
		ProgressDialog progressDialog;

		String total_records = "";

		public FetchSearchProductsTask(String keyword) {
			this.keyword = keyword;
		}

		@Override
		public void onPreExecute() {
			// Falls back to a fixed message when the preference text is empty.
			String please_wait = null;
			if(OpenCartUtils.isEmptyString(OpenCartPreferenceUtils.getPleaseWait(SearchActivity.this))){
				please_wait = "Please Wait";
				}else{
					please_wait = OpenCartPreferenceUtils.getPleaseWait(SearchActivity.this);
				}
			// The dialog is shown before the background work and cancelled first thing in
			// onPostExecute.
			progressDialog = ProgressDialog.show(SearchActivity.this, "",please_wait);

		}

		@Override
		public Object[] doInBackground(String... params) {
			// As read below, the result array holds the product list at index 1, the total record
			// count string at index 2 and the language bean at index 3.
			return OpenCartParsing.getSearchedProducts(SearchActivity.this,keyword, indexCount,"",sortOrder,minimum_price,maximum_price);
		}

		@Override
		public void onPostExecute(Object[] result) {
			progressDialog.cancel();
			productBeansList = (List<ProductBean>) result[1];
			total_records = (String)result[2];
			productListLanguageBean = (LanguageBean)result[3];
			// An empty count keeps the previous array_size. A non-numeric count makes
			// Integer.parseInt throw NumberFormatException.
			if(!OpenCartUtils.isEmptyString(total_records)){
				array_size = Integer.parseInt(total_records);	
			}
			// Each sort label uses the language bean's entry after OpenCartUtils.decodeString, or
			// a fixed English default when that entry is empty. The order of entries fixes the
			// sortOrder values assigned in onItemClick.
			if(!isSortData){
				if(!OpenCartUtils.isEmptyString(productListLanguageBean.getSortBy())){
					sortByText.setText(productListLanguageBean.getSortBy()+"");
				}
				
				sortOptionsList.setAdapter(new ArrayAdapter<String>(getApplicationContext(), R.layout.sort_list_child_item_layout, R.id.sort_list_child_text, new String[] {
						OpenCartUtils.isEmptyString(productListLanguageBean.getName1()) ? "Name (A - Z)" : OpenCartUtils.decodeString(productListLanguageBean.getName1()), OpenCartUtils.isEmptyString(productListLanguageBean.getName2()) ? "Name (Z - A)" : OpenCartUtils.decodeString(productListLanguageBean.getName2()),
						OpenCartUtils.isEmptyString(productListLanguageBean.getPrice1()) ? "Price (Low > High)" : OpenCartUtils.decodeString(productListLanguageBean.getPrice1()), OpenCartUtils.isEmptyString(productListLanguageBean.getPrice2()) ? "Price (High > Low)" : OpenCartUtils.decodeString(productListLanguageBean.getPrice2()),
						OpenCartUtils.isEmptyString(productListLanguageBean.getRating1()) ? "Rating (Highest)" : OpenCartUtils.decodeString(productListLanguageBean.getRating1()), OpenCartUtils.isEmptyString(productListLanguageBean.getRating2()) ? "Rating (Lowest)" : OpenCartUtils.decodeString(productListLanguageBean.getRating2()),
						OpenCartUtils.isEmptyString(productListLanguageBean.getModel1()) ? "Model (A - Z)" : OpenCartUtils.decodeString(productListLanguageBean.getModel1()), OpenCartUtils.isEmptyString(productListLanguageBean.getModel2()) ? "Model (Z - A)" : OpenCartUtils.decodeString(productListLanguageBean.getModel2())
				}));
			}
			// Appends this page to the accumulated list, which later calls render in full.
			productBeansList = (List<ProductBean>) result[1];
			for (int i = 0; i < productBeansList.size(); i++) {
				productBeansList_total.add(productBeansList.get(i));
			}
			// For example, 25 reported and 20 loaded shows the button, while 25 loaded hides it.
			// With array_size still 0 the button is hidden.
			if(array_size <= productBeansList_total.size()){
				btn_loadMore.setVisibility(View.GONE);	
			}else{
				btn_loadMore.setVisibility(View.VISIBLE);
			}
			
			// Prices are rebuilt from all loaded products, not only from the new page.
			if (productPrice != null && productPrice.size() != 0) {
				productPrice.clear();
			}
			
			for(int i=0;i<productBeansList_total.size();i++){
				ProductBean productBean = productBeansList_total.get(i);
				String price1 = productBean.getProductPrice();
				// Commas are stripped before parsing, so "1,299.50" becomes 1299.5. A price that
				// still fails to parse is skipped.
				price1 = price1.replace(",", "");
				try{
				double productPrice1 = Double.parseDouble(price1);
				productPrice.add(productPrice1);
				}catch(Exception e){
				}
			}
			
			// Collections.max and Collections.min throw NoSuchElementException on an empty list.
			// The catch keeps the previous bounds in that case.
			try{
			max_price = Collections.max(productPrice);
			}catch(Exception ee){
				ee.printStackTrace();
			}
			try{
			min_price = Collections.min(productPrice);
			}catch(Exception ex){
				ex.printStackTrace();
			}

			// Redraws the grid with every loaded product, or shows the not-found dialog when
			// nothing has been loaded.
			if (productBeansList_total.size() > 0) {
				initProductsGrid(productBeansList_total);
			} else {
				showNoDataFound(productListLanguageBean.getItemNotFound());
			}

		}
	}
	
	/**
	 * Empties the grid, hides load more and shows a centered dialog with the given message. The
	 * dialog closes when the ok view is tapped.
	 */
	public void showNoDataFound(String message){
		gridLikeLayout.removeAllViews();
		final Dialog dialog = new Dialog(SearchActivity.this);
		// Window features must be requested before setContentView, or Android throws an
		// AndroidRuntimeException.
		dialog.getWindow().requestFeature(Window.FEATURE_NO_TITLE);
		dialog.setContentView(R.layout.nodatafound);
		dialog.getWindow().setLayout(LayoutParams.WRAP_CONTENT,LayoutParams.WRAP_CONTENT);
		dialog.getWindow().setGravity(Gravity.CENTER);
		dialog.show();
		// Both views are looked up in the dialog's own content after it is shown.
		TextView noDataFound = (TextView)dialog.findViewById(R.id.noDataFound);
		TextView ok = (TextView)dialog.findViewById(R.id.ok);	
		noDataFound.setText(message);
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
	 * 
	 * @param productBeansList
	 * Populate Product List in grid 
	 */
	void initProductsGrid(final List<ProductBean> productBeansList) {
		// One set of wrap-content params is reused for every row added to gridLikeLayout.
		LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
		LinearLayout linearLayout = new LinearLayout(getApplicationContext());
		// Columns per row are 3 on a 7-inch tablet, 5 on a 10-inch tablet and 2 otherwise. Each
		// row's weightSum is set to that count.
		String screen_type = getResources().getString(R.string.screen_type);
		
		if(screen_type.equals("7-inch-tablet")){
			linearLayout.setWeightSum(3);
		}else if (screen_type.equals("10-inch-tablet")){
			linearLayout.setWeightSum(5);
		}else{
			linearLayout.setWeightSum(2);	
		}
		// Every call removes all rows and redraws the whole list, not just the newest page.
		gridLikeLayout.removeAllViews();
		// Every branch shows the count followed directly by the language bean's suffix, with no
		// space added.
		if (productBeansList.size() > 1) {
			if (!OpenCartUtils.isEmptyString(productListLanguageBean.getResultss())) {
				resultsCountText.setText(productBeansList.size() + productListLanguageBean.getResultss());
			} else {
				resultsCountText.setText(productBeansList.size() + productListLanguageBean.getResultss());
			}
		} else {
			resultsCountText.setText(productBeansList.size() + productListLanguageBean.getResultss());
		}
	
		// The price filter shows unless the app setting is "0". It is hidden regardless when the
		// highest and lowest prices are equal.
		if(OpenCartPreferenceUtils.getappsettings_pricefilter(this).equals("0")){
			priceFilterLayout.setVisibility(View.GONE);
		}else{
			priceFilterLayout.setVisibility(View.VISIBLE);
		}
		
		if (max_price == min_price) { 
			priceFilterLayout.setVisibility(View.GONE);
		} else {

			// Rounding outward to whole numbers keeps every loaded price inside the seek bar's
			// range.
			Float ceilMax = new Float(Math.ceil(max_price));
			maxSeek = ceilMax.intValue();
			Float floorMin = new Float(Math.floor(min_price));
			minSeek = floorMin.intValue();

			// With no filter active, the old seek bar is removed and the selected-value labels
			// hidden. With a filter active, the existing bar and labels stay as they are.
			if(!priceFilterenable){
			linearLayoutAddSeekbar.removeAllViews();
			txtViewMaxSeekValue.setVisibility(View.INVISIBLE);
			txtViewMinSeekValue.setVisibility(View.INVISIBLE);
			}
			
			// The currency shown on both bound labels is taken from the last product in the list.
			txtViewMinValue.setText(productBeansList.get(productBeansList.size()-1).getCurrency() + " "+minSeek);
			txtViewMaxValue.setText(productBeansList.get(productBeansList.size()-1).getCurrency() + " "+maxSeek);
			
			
			
			// A new bar is built on every call, but it is added to the layout only when no price
			// filter is active.
			AgeCustomSeekbar<Integer> seekbarAge = new AgeCustomSeekbar<Integer>(minSeek,maxSeek,SearchActivity.this);
			if(!priceFilterenable){
			linearLayoutAddSeekbar.addView(seekbarAge);
			}
			
			seekbarAge.setOnRangeSeekBarChangeListener(new AgeCustomSeekbar.OnRangeSeekBarChangeListener<Integer>() 
			{
								
			// A selected-value label appears only when its thumb has moved off the outer bound.
			// After that, the window is stored, the lists are cleared and the search restarts at
			// page 1 through the price-filter task.
			public void onRangeSeekBarValuesChanged(AgeCustomSeekbar<?> bar,Integer minValue, Integer maxValue) 
	        {        
					if(maxValue == maxSeek){
					txtViewMaxSeekValue.setVisibility(View.INVISIBLE);
					}else{
						if(productBeansList.size() > 0){
					   txtViewMaxSeekValue.setVisibility(View.VISIBLE);
					   txtViewMaxSeekValue.setText(productBeansList.get(productBeansList.size() -1).getCurrency() + " "+maxValue);
						}
					}
					if(minValue == minSeek){
					txtViewMinSeekValue.setVisibility(View.INVISIBLE);
					}else{
						if(productBeansList.size() > 0){
					  txtViewMinSeekValue.setVisibility(View.VISIBLE);
					  txtViewMinSeekValue.setText(productBeansList.get(productBeansList.size() -1).getCurrency() + " "+minValue);
						}
					}	
					
					// Setting the flag before the fetch makes the resulting initProductsGrid call
					// keep this bar instead of replacing it.
					priceFilterenable = true;
					minimum_price = String.valueOf(minValue);
					maximum_price = String.valueOf(maxValue);
					
					if (productBeansList_total != null
							&& productBeansList_total.size() != 0) {
						// Inside this listener productBeansList is the method parameter, which
						// callers pass as productBeansList_total, so both calls empty the same
						// accumulated list.
						productBeansList.clear();
						productBeansList_total.clear();
					}
					
					indexCount = "1";
	        		// The window is widened by one on each side, so thumbs at 20 and 80 send "19"
	        		// and "81".
	        		minimum_price = String.valueOf(Integer.parseInt(minimum_price)-1);
	        		maximum_price = String.valueOf(Integer.parseInt(maximum_price)+1);
	        		
	    			FetchSearchPriceFilterProductsTask fetchSearchPriceFilterProductsTask = new FetchSearchPriceFilterProductsTask(searchKey);
					fetchSearchPriceFilterProductsTask.execute();
					
	        }     
			});
			
		}
		
		// Inflates one item view per product and adds it to the current row. A row goes into
		// gridLikeLayout when it is full or when the last product is reached.
		for (int i = 0; i < productBeansList.size(); i++) {
			View view = getLayoutInflater().inflate(R.layout.product_list_item_layout, null, false);
			
			TextView name = (TextView) view.findViewById(R.id.product_list_item_name);
			TextView price = (TextView) view.findViewById(R.id.product_list_item_price);
			ImageView imageView = (ImageView) view.findViewById(R.id.product_list_item_image);
			TextView extra_value = (TextView) view.findViewById(R.id.product_list_item_extra_value);
			RatingBar ratingBar = (RatingBar) view.findViewById(R.id.product_list_item_rating);

			try {
				// The name is URL-decoded, then the listed entities are replaced, then the result
				// is passed through Html.fromHtml. "&amp;" is replaced before the bare "amp;"
				// removal so the ampersand survives. If decoding is unsupported, the raw name is
				// shown instead.
				String data = URLDecoder.decode(productBeansList.get(i).getProductName(), "UTF-8");
				data = data.replaceAll("&amp;", "&");
				data = data.replaceAll("amp;", "");
				data = data.replaceAll("nbsp;", "");
				data = data.replaceAll("&lt;", "<");
				data = data.replaceAll("&gt;", ">");
				data = data.replaceAll("&quot;", "\"");
				data = Html.fromHtml(data).toString();
				name.setText(data);

			} catch (UnsupportedEncodingException e) {
				name.setText(productBeansList.get(i).getProductName());
				e.printStackTrace();
			}
			try {
				// Shows the price only when it is non-empty, rounded by OpenCartUtils. If rounding
				// or the color parse throws, the raw price is shown instead.
				if (!OpenCartUtils.isEmptyString(productBeansList.get(i).getProductPrice())) {
					price.setText(productBeansList.get(i).getCurrency()+ OpenCartUtils.roundToDecimalPlaces(productBeansList.get(i).getProductPrice()));
					price.setTextColor(Color.parseColor(OpenCartPreferenceUtils.getPriceColor(SearchActivity.this)));
				}
			} catch (Throwable e1) {
				e1.printStackTrace();
				price.setText(productBeansList.get(i).getCurrency()+ productBeansList.get(i).getProductPrice());
			}
			// The rating bar is hidden when the showreviews setting is "0".
			if(OpenCartPreferenceUtils.getappsettings_showreviews(SearchActivity.this).equals("0")){
				ratingBar.setVisibility(View.GONE);
			}else{
				ratingBar.setRating(productBeansList.get(i).getProductRating());
			}
			
			if(!OpenCartUtils.isEmptyString(productBeansList.get(i).getExtraValue())){
				extra_value.setText(productBeansList.get(i).getExtraValue());
			}
			// The final copy lets the click listener find its product. The listener reads the list
			// passed to this method at click time.
			final int pos = i;
			view.setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View v) {

					Intent intent = new Intent(getApplicationContext(),
							ProductDetailActivity.class);
					intent.putExtra("menu_bean", menuBean);
					intent.putExtra("language_bean", languageBean);
					intent.putExtra("product_name", productBeansList.get(pos).getProductName());
					intent.putExtra("product_id", productBeansList.get(pos).getProductId());
					// FLAG_ACTIVITY_CLEAR_TOP clears any activities above an existing
					// ProductDetailActivity in the task instead of stacking a new one on them.
					intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
					startActivity(intent);
				}
			});
			linearLayout.addView(view);

			// An image loads only when the URL is non-empty and not the literal "false". The tag
			// is set to the URL before DisplayImage is called.
			if(!OpenCartUtils.isEmptyString(productBeansList.get(i).getProductImageUrl()) && !productBeansList.get(i).getProductImageUrl().equals("false")){
				imageView.setTag(productBeansList.get(i).getProductImageUrl());
				imageLoader.DisplayImage(productBeansList.get(i).getProductImageUrl(), imageView);	
			}

			// When the count is not a multiple of the column count, the partial last row is added
			// and the loop ends. For 7 products on a phone, rows are flushed after items 2, 4 and
			// 6, then item 7 is added alone and the loop breaks.
			if(screen_type.equals("7-inch-tablet")){
				if(productBeansList.size()%3 != 0){
					if(i == productBeansList.size()-1){
						gridLikeLayout.addView(linearLayout, layoutParams);
						break;
					}					
				}
				// A full row is flushed and a fresh row with the same weightSum takes its place.
				if (linearLayout.getChildCount() == 3) {
					gridLikeLayout.addView(linearLayout, layoutParams);
					linearLayout = new LinearLayout(getApplicationContext());
					linearLayout.setWeightSum(3);
				}
			}else if(screen_type.equals("10-inch-tablet")){
				if(productBeansList.size()%5 != 0){
					if(i == productBeansList.size()-1){
						gridLikeLayout.addView(linearLayout, layoutParams);
						break;
					}
				}
				if (linearLayout.getChildCount() == 5) {
					gridLikeLayout.addView(linearLayout, layoutParams);
					linearLayout = new LinearLayout(getApplicationContext());
					linearLayout.setWeightSum(5);
				}
			}else{
				if(productBeansList.size()%2 != 0){
					if(i == productBeansList.size()-1){
						gridLikeLayout.addView(linearLayout, layoutParams);
						break;
					}
				}
				if (linearLayout.getChildCount() == 2) {
					gridLikeLayout.addView(linearLayout, layoutParams);
					linearLayout = new LinearLayout(getApplicationContext());
					linearLayout.setWeightSum(2);
				}
			}
		}
		

	}


	/**
	 * No Data Found
	 */
	private void showErrorAlert() {
		// Replaces the grid with the maintenance layout showing a fixed message and hides load
		// more.
		gridLikeLayout.removeAllViews();
		View mainteance_layout = getLayoutInflater().inflate(R.layout.open_cart_maintainance_layout, null, false);
		TextView mainteance_text = (TextView)mainteance_layout.findViewById(R.id.maintainance_text);
		mainteance_text.setText("No Data Found");
		gridLikeLayout.addView(mainteance_layout);
		btn_loadMore.setVisibility(View.GONE);
	}


	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		// Shows the picked label, hides the list and maps the position to sortOrder, so position 0
		// sends "1".
		sortByText.setText((String) sortOptionsList.getAdapter().getItem(position));
		sortOptionsList.setVisibility(View.GONE);
		sortOrder  = ""+(position+1);

		// The sorted results replace everything loaded so far and paging restarts at page 1.
		if (productBeansList_total != null
				&& productBeansList_total.size() != 0) {
			productBeansList.clear();
			productBeansList_total.clear();
		}
		indexCount = "1";
		isSortData = true;
		// Clearing the flag lets the next grid build replace the seek bar. minimum_price and
		// maximum_price are not reset, so any applied window is still sent with the sort request.
		priceFilterenable = false;
		FetchSearchFilterProductsTask fetchSearchFilterProductsTask = new FetchSearchFilterProductsTask(
				searchKey);
		fetchSearchFilterProductsTask.execute();
	}
	
	
	/**
	 * Search Sort Filter
	 *
	 */
	class FetchSearchFilterProductsTask extends AsyncTask<String, String, Object[]> {

		String keyword;
		ProgressDialog progressDialog;

		String total_records = "";

		public FetchSearchFilterProductsTask(String keyword) {
			this.keyword = keyword;
		}

		@Override
		public void onPreExecute() {
			String please_wait = null;
			if(OpenCartUtils.isEmptyString(OpenCartPreferenceUtils.getPleaseWait(SearchActivity.this))){
				please_wait = "Please Wait";
				}else{
					please_wait = OpenCartPreferenceUtils.getPleaseWait(SearchActivity.this);
				}
			progressDialog = ProgressDialog.show(SearchActivity.this, "",please_wait);

		}

		@Override
		public Object[] doInBackground(String... params) {
			// Sends the same request as the search task; what differs is the state the caller set
			// beforehand.
			return OpenCartParsing.getSearchedProducts(SearchActivity.this,keyword, indexCount,"",sortOrder,minimum_price,maximum_price);
		}

		@Override
		public void onPostExecute(Object[] result) {
			progressDialog.cancel();
			productBeansList = (List<ProductBean>) result[1];
			total_records = (String)result[2];
			productListLanguageBean = (LanguageBean)result[3];
			if(!OpenCartUtils.isEmptyString(total_records)){
				array_size = Integer.parseInt(total_records);	
			}	
			// onItemClick sets isSortData before starting this task, so this branch normally
			// leaves the picked label and the adapter as they are.
			if(!isSortData){
				if(!OpenCartUtils.isEmptyString(productListLanguageBean.getSortBy())){
					sortByText.setText(productListLanguageBean.getSortBy()+"");
				}
				sortOptionsList.setAdapter(new ArrayAdapter<String>(getApplicationContext(), R.layout.sort_list_child_item_layout, R.id.sort_list_child_text, new String[] {
						OpenCartUtils.isEmptyString(productListLanguageBean.getName1()) ? "Name (A - Z)" : OpenCartUtils.decodeString(productListLanguageBean.getName1()), OpenCartUtils.isEmptyString(productListLanguageBean.getName2()) ? "Name (Z - A)" : OpenCartUtils.decodeString(productListLanguageBean.getName2()),
						OpenCartUtils.isEmptyString(productListLanguageBean.getPrice1()) ? "Price (Low > High)" : OpenCartUtils.decodeString(productListLanguageBean.getPrice1()), OpenCartUtils.isEmptyString(productListLanguageBean.getPrice2()) ? "Price (High > Low)" : OpenCartUtils.decodeString(productListLanguageBean.getPrice2()),
						OpenCartUtils.isEmptyString(productListLanguageBean.getRating1()) ? "Rating (Highest)" : OpenCartUtils.decodeString(productListLanguageBean.getRating1()), OpenCartUtils.isEmptyString(productListLanguageBean.getRating2()) ? "Rating (Lowest)" : OpenCartUtils.decodeString(productListLanguageBean.getRating2()),
						OpenCartUtils.isEmptyString(productListLanguageBean.getModel1()) ? "Model (A - Z)" : OpenCartUtils.decodeString(productListLanguageBean.getModel1()), OpenCartUtils.isEmptyString(productListLanguageBean.getModel2()) ? "Model (Z - A)" : OpenCartUtils.decodeString(productListLanguageBean.getModel2())
				}));
			}

			productBeansList = (List<ProductBean>) result[1];
			for (int i = 0; i < productBeansList.size(); i++) {
				productBeansList_total.add(productBeansList.get(i));
			}
			// Hidden once everything the server reports has been loaded, as for a plain search.
			if(array_size <= productBeansList_total.size()){
				btn_loadMore.setVisibility(View.GONE);	
			}else{
				btn_loadMore.setVisibility(View.VISIBLE);
			}
			
			// Bounds are recomputed from the re-sorted accumulated list in the same way as after a
			// plain search.
			if (productPrice != null && productPrice.size() != 0) {
				productPrice.clear();
			}
			
			for(int i=0;i<productBeansList_total.size();i++){
				ProductBean productBean = productBeansList_total.get(i);
				String price1 = productBean.getProductPrice();
				price1 = price1.replace(",", "");
				try{
				double productPrice1 = Double.parseDouble(price1);
				productPrice.add(productPrice1);
				}catch(Exception e){	
			}
			}
			
			try{
			max_price = Collections.max(productPrice);
			}catch(Exception ee){
				ee.printStackTrace();
			}
			try{
			min_price = Collections.min(productPrice);
			}catch(Exception ex){
				ex.printStackTrace();
			}

			// Redraws the re-sorted list, or shows the not-found dialog when the sorted search
			// returns nothing.
			if (productBeansList_total.size() > 0) {
				initProductsGrid(productBeansList_total);
			} else {
				showNoDataFound(productListLanguageBean.getItemNotFound());
			}

		}
	}
	
	
	/**
	 * Search Price Filter
	 *
	 */
	class FetchSearchPriceFilterProductsTask extends AsyncTask<String, String, Object[]> {

		String keyword;
		ProgressDialog progressDialog;

		String total_records = "";

		public FetchSearchPriceFilterProductsTask(String keyword) {
			this.keyword = keyword;
		}

		@Override
		public void onPreExecute() {
			String please_wait = null;
			if(OpenCartUtils.isEmptyString(OpenCartPreferenceUtils.getPleaseWait(SearchActivity.this))){
				please_wait = "Please Wait";
				}else{
					please_wait = OpenCartPreferenceUtils.getPleaseWait(SearchActivity.this);
				}
			progressDialog = ProgressDialog.show(SearchActivity.this, "",please_wait);
		}

		@Override
		public Object[] doInBackground(String... params) {
			// Sends the widened price window that the seek-bar listener stored just before calling
			// execute.
			return OpenCartParsing.getSearchedProducts(SearchActivity.this,keyword, indexCount,"",sortOrder,minimum_price,maximum_price);
		}

		@Override
		public void onPostExecute(Object[] result) {
			progressDialog.cancel();
			productBeansList = (List<ProductBean>) result[1];
			total_records = (String)result[2];
			productListLanguageBean = (LanguageBean)result[3];
			// Keeps the previous total when the count comes back empty.
			if(!OpenCartUtils.isEmptyString(total_records)){
				array_size = Integer.parseInt(total_records);	
			}
			
			String notFound = null;
			
			// Read from the response's language bean before the lists are updated.
			if (!OpenCartUtils.isEmptyString(productListLanguageBean.getSearchItemNotFound())) {
				notFound = productListLanguageBean.getSearchItemNotFound();
			} 
			if(!isSortData){
				if(!OpenCartUtils.isEmptyString(productListLanguageBean.getSortBy())){
					sortByText.setText(productListLanguageBean.getSortBy()+"");
				}
				sortOptionsList.setAdapter(new ArrayAdapter<String>(getApplicationContext(), R.layout.sort_list_child_item_layout, R.id.sort_list_child_text, new String[] {
						OpenCartUtils.isEmptyString(productListLanguageBean.getName1()) ? "Name (A - Z)" : OpenCartUtils.decodeString(productListLanguageBean.getName1()), OpenCartUtils.isEmptyString(productListLanguageBean.getName2()) ? "Name (Z - A)" : OpenCartUtils.decodeString(productListLanguageBean.getName2()),
						OpenCartUtils.isEmptyString(productListLanguageBean.getPrice1()) ? "Price (Low > High)" : OpenCartUtils.decodeString(productListLanguageBean.getPrice1()), OpenCartUtils.isEmptyString(productListLanguageBean.getPrice2()) ? "Price (High > Low)" : OpenCartUtils.decodeString(productListLanguageBean.getPrice2()),
						OpenCartUtils.isEmptyString(productListLanguageBean.getRating1()) ? "Rating (Highest)" : OpenCartUtils.decodeString(productListLanguageBean.getRating1()), OpenCartUtils.isEmptyString(productListLanguageBean.getRating2()) ? "Rating (Lowest)" : OpenCartUtils.decodeString(productListLanguageBean.getRating2()),
						OpenCartUtils.isEmptyString(productListLanguageBean.getModel1()) ? "Model (A - Z)" : OpenCartUtils.decodeString(productListLanguageBean.getModel1()), OpenCartUtils.isEmptyString(productListLanguageBean.getModel2()) ? "Model (Z - A)" : OpenCartUtils.decodeString(productListLanguageBean.getModel2())
				}));
			}
			// Appends to a list the seek-bar listener has just emptied, so the grid shows only
			// products inside the window.
			productBeansList = (List<ProductBean>) result[1];
			for (int i = 0; i < productBeansList.size(); i++) {
				productBeansList_total.add(productBeansList.get(i));
			}
			// Load more stays available when the filtered total exceeds what has loaded, and later
			// pages keep the same price window.
			if(array_size <= productBeansList_total.size()){
				btn_loadMore.setVisibility(View.GONE);	
			}else{
				btn_loadMore.setVisibility(View.VISIBLE);
			}
			
			// Prices are not recomputed here, and priceFilterenable is still true, so
			// initProductsGrid keeps the existing seek bar and its outer bounds.
			if (productBeansList_total.size() > 0) {
				initProductsGrid(productBeansList_total);
			} else {
				// An empty filtered result shows the general not-found text from the language
				// bean.
				notFound = productListLanguageBean.getItemNotFound();
				showNoDataFound(notFound);
			}

		}
	}
}
