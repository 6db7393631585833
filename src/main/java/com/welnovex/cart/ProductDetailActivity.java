/*
 * Shows one product's detail page and lets the shopper pick option values, set a quantity, add to
 * cart or wish list, review and share the product. Each onStart runs FetchProductsDetailTask,
 * whose onPostExecute stores the product and label beans, creates the ViewPagerAdapter and fills
 * the widget fields that instantiateItem binds for the detail page. Tapping an option row runs
 * FetchProductsOptionTask, which stores that option's values in optionValueBeansList and opens
 * showOptionValuesDialog; the chosen values build up in productOptionsList and
 * productOptionsListArrayMAhesh until the add-to-cart button sends them with selectQuantity
 * through AddToCartTask. A Timer hands each one-second tick to the main thread through handler,
 * and updateTimeToLeft counts the special-offer clock down.
 */
package com.welnovex.cart;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.support.v4.view.ViewPager;
import android.text.Html;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.inputmethod.InputMethodManager;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.facebook.CallbackManager;
import com.facebook.FacebookCallback;
import com.facebook.FacebookException;
import com.facebook.FacebookSdk;
import com.facebook.login.LoginManager;
import com.facebook.login.LoginResult;
import com.facebook.share.Sharer;
import com.facebook.share.model.ShareLinkContent;
import com.facebook.share.widget.ShareDialog;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.utils.DiskCacheUtils;
import com.open.carts.beans.LanguageBean;
import com.open.carts.beans.OptionBean;
import com.open.carts.beans.ProductBean;
import com.open.carts.beans.ProductTagBean;
import com.welnovex.cart.constants.OpenCartConstants;
import com.welnovex.cart.lazyload.ImageLoader;
import com.welnovex.cart.parsing.OpenCartParsing;
import com.welnovex.cart.preferenceutils.OpenCartPreferenceUtils;
import com.welnovex.cart.utils.ActionSheet;
import com.welnovex.cart.utils.OpenCartUtils;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

import org.json.JSONArray;

@SuppressLint({"SetJavaScriptEnabled","InflateParams", "ClickableViewAccessibility"})
public class ProductDetailActivity extends OpenCartBaseActivity {
	
	// Loader from the app's lazyload package, used for the similar-product thumbnails and the
	// banner logo; the main product image goes through the universal image loader singleton with
	// options instead.
	ImageLoader imageLoader;
	// Replaced by a new instance on every detail load, so the pager rebuilds its pages and the
	// widget fields are bound again.
	ViewPagerAdapter adapter;
	
	LinearLayout seperatorLayout;
	LinearLayout seperatorLayout2;
	
	LinearLayout quantityBox_layout;
	
	Handler handler;
	TimerTask task;
	Timer timer;
	
	
	// Holds the name of the most recently picked single-choice value; FetchProductsDetailTask
	// writes it back into optionText after a reload when it is not blank.
	String selectText = "";
	
	// Values of the option row last tapped, replaced on each successful FetchProductsOptionTask;
	// the dialogs list their names in this order, so a click index `which` addresses this list
	// directly.
	List<OptionBean> optionValueBeansList;
	// JSON array of chosen value ids, replaced by an empty array each time showOptionValuesDialog
	// opens; that same array object is what gets stored in productOptionsListArrayMAhesh.
	JSONArray AyyarOptionId;
	// Share texts filled from the product bean in FetchProductsDetailTask; the email share sends
	// mail_description and the Facebook share passes productfbDescritpion and webSiteName.
	String webSiteName="";
	String productDescritpion = "";
	String productfbDescritpion = "";
	String mail_description ="";
	
	
	// Stock ceiling for the increase button, parsed from the product quantity when the detail page
	// is built; it stays 0 when that quantity is empty or not a number, and every increase tap
	// then shows the limit message.
	int totalQuantity = 0;
	// Quantity that AddToCartTask sends; it starts at 1, takes the minimum quantity when that
	// parses, and follows the plus and minus buttons.
	int selectQuantity = 1;
	
	// Remaining offer time as separate units, loaded from the product bean and counted down by
	// updateTimeToLeft with borrowing between units.
	int days = 0;
	int hours = 0;
	int mins = 0;
	int secs = 0;
	
	ImageView zoomIn;
	ImageView searchIcon;
	RelativeLayout titleBarLayout;
	
	// Set the first time the countdown is scheduled so later detail reloads from onStart do not
	// schedule it again on the same timer.
	private boolean isTimerRunning = false;
	
	String shareLink;
	Button writeReview;
	String productId;
	// Static so onActivityResult can reach the manager that shareToFb created; each share attempt
	// replaces it with a new one.
	public static CallbackManager callbackmanager;

	String productName;
	// Maps an option id to the JSON array of value ids chosen for it; it is static, so every
	// instance shares it, and each onCreate replaces it with an empty map.
	public static HashMap<String, JSONArray> productOptionsListArrayMAhesh;
	ProductBean productBean;
	LanguageBean productDetailLanguageBean;
	// Chosen value beans that the add-to-cart button sends; onResume empties it and the
	// single-choice dialog keeps at most one value per option id in it.
	List<OptionBean> productOptionsList;
	List<OptionBean> productOptionsListUpdated;
	List<OptionBean> productOptionsListMultipleChoice;

	// Image options for the main product picture: the no_image bitmap while loading, for an empty
	// URL and on failure, with memory and disk caching.
	private DisplayImageOptions options;
	
	TextView productCodeValueText;
	TextView productStockStatusValueText;
	ImageView cart;
	ImageView logo;
	TextView productReviewsValueText;
	ImageView imageView_detail, menu;
	TextView addToCartText;
	TextView addToWishListText;
	
	TextView productCodeText;
	TextView productStockStatusText;
	TextView minQuantiyText;
	TextView brandText;
	TextView tagsText;
	TextView similarProductsText;
	TextView shareText;
	TextView timeToLeftText;
	
	TextView minsText;
	TextView hoursText;
	TextView daysText;
	TextView secsText;
	
	TextView minsValueText;
	TextView hoursValueText;
	TextView daysValueText;
	TextView secsValueText;
	
	TextView brandValueText;
	TextView productNameValueText;
	TextView productPriceValueText;

	
	TextView minQuantityValueText;
	
	
	TextView productBrandValueText;
	
	TextView productRatingValueText;
	RatingBar productRatingBar;
	
	View toCutPriceLayout;
	TextView toCutPriceText;
	View brandLayout;
	WebView discountWebView;
	View background;
	
	View timeToLeftLayout;
	LinearLayout similarProductHorizontalLayout;
	
	View similarProductsContainer;
	ImageView similarProductsLeftArrowImage;
	ImageView similarProductsRightArrowImage;
	
	LinearLayout specialTimerLayout;
	LinearLayout tagsHorizontalLayout;
	View tagsLayout;
	LinearLayout attributesGroupListLikeLayout;
	LinearLayout optionsListLikeLayout;
	WebView descriptionWebView;
	
	// Cart count badge; it stays null until the detail page is instantiated, which is why onResume
	// and FetchTotalCartItemsTask check it first.
	TextView bubbleText;
	
	LinearLayout ll_rating;
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The Facebook SDK is initialised before any share or login manager call can happen on
		// this screen.
		FacebookSdk.sdkInitialize(getApplicationContext());

		// The screen_type string resource chooses orientation: "7-inch-tablet" and
		// "10-inch-tablet" lock landscape, any other value locks portrait.
		String screenType=getResources().getString(R.string.screen_type);
		
		
		if(screenType.equals("7-inch-tablet")){
		setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
		}
		else if (screenType.equals("10-inch-tablet")){
			setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
		}
		else{
			setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
		}

		// One decoded bitmap backs all three placeholder drawables; disk caching also matters for
		// the email share, which looks the product image up in the disk cache.
		Bitmap default_bitmap = BitmapFactory.decodeResource(getResources(), R.drawable.no_image);
		options = new DisplayImageOptions.Builder()
		.showImageOnLoading(new BitmapDrawable(getResources(), default_bitmap)) // resource or drawable
		.showImageForEmptyUri(new BitmapDrawable(getResources(), default_bitmap)) // resource or     drawable
		.showImageOnFail(new BitmapDrawable(getResources(), default_bitmap)) // resource or drawable
		.cacheInMemory(true)
		.cacheOnDisk(true)
		.considerExifParams(true)
		.build();
		// Created on the main thread, so runnables posted from the Timer thread run where views
		// may be touched.
		handler = new Handler();
		
		// Activity-level builder reused by the checkbox branch of showOptionValuesDialog; each
		// open sets its title, items and buttons again.
		builder = new AlertDialog.Builder(this);
		

		
		// productId is what every network task in this activity sends; productName is only shown
		// in the title and passed to the Facebook share.
		this.productName = getIntent().getStringExtra("product_name");
		this.productId = getIntent().getStringExtra("product_id");
		
		try {
			// The name arrives URL-encoded and HTML-escaped. "&amp;" is replaced before the bare
			// "amp;" so that "Tom &amp; Jerry" becomes "Tom & Jerry" rather than "Tom & Jerry"
			// with a stray fragment. Html.fromHtml then resolves any remaining entities.
			productName = URLDecoder.decode(this.productName, "UTF-8");
			productName = productName.replaceAll("&amp;", "&");
			productName = productName.replaceAll("amp;", "");
			productName = productName.replaceAll("&?nbsp;", " ");
			productName = productName.replaceAll("&lt;", "<");
			productName = productName.replaceAll("&gt;", ">");
			productName = productName.replaceAll("&quot;", "\"");
			productName = Html.fromHtml(productName).toString();
			
		} catch (UnsupportedEncodingException e) {
			// If UTF-8 decoding is refused, the raw extra is shown unchanged, entities included.
			productName = getIntent().getStringExtra("product_name");
			e.printStackTrace();
		}
		
		
		// Fresh collections per activity instance; the static map is emptied here, so a new
		// product page starts with no stored option ids.
		this.productOptionsListArrayMAhesh = new HashMap<String, JSONArray>();
		this.optionValueBeansList = new ArrayList<OptionBean>();
		this.productOptionsList = new ArrayList<OptionBean>();
		this.productOptionsListMultipleChoice = new ArrayList<OptionBean>();
		this.imageLoader = new ImageLoader(getApplicationContext(), null);
	}



	@Override
	protected void onStart() {
		super.onStart();
		FetchProductsDetailTask fetchProductsDetailTask = new FetchProductsDetailTask(this.productId);
		fetchProductsDetailTask.execute();
	}



	@Override
	public void onResume(){
		super.onResume();
		if(productOptionsList!=null){
			productOptionsList.clear();
		}
		if(productOptionsListMultipleChoice!=null){
			productOptionsListMultipleChoice.clear();
		}

		if(bubbleText!=null){
			bubbleText.setText(OpenCartPreferenceUtils.getTotalCartItems(getApplicationContext()));
		}
	}
	
	@Override
	public Dialog onCreateDialog(int id, Bundle bundle) {
		Dialog dialog = null;
		
		switch (id) {
		case 0:
			dialog = super.onCreateDialog(id, bundle);
			break;
		case 1:
			dialog = super.onCreateDialog(id, bundle);
			break;
		case 2:
			
			
			
			// Display names in list order, so position i in the dialog is optionValueBeansList
			// entry i.
			String opt[] = new String[optionValueBeansList.size()];
			int i = 0;
			for( i = 0;i<optionValueBeansList.size();i++){
				opt[i] = optionValueBeansList.get(i).getName();
			}
			// The bundle's "index" is the option row position and picks the option name in the
			// dialog title.
			final int optionPosition = bundle.getInt("index");
			for(i = 0 ;i <optionsListLikeLayout.getChildCount();i++){
				if(optionsListLikeLayout.getChildAt(i).getTag()!=null){
			     	optionsListLikeLayout.getChildAt(i).getTag().equals(""+optionPosition);
				}
			}

			AyyarOptionId= new JSONArray();

			// buttonTag, set by the tapped row's click listener, must hold that row's index as a
			// string; the option type "checkbox" selects multiple choice, anything else single
			// choice.
			if(productBean.getOptionBeansList().get(Integer.valueOf(buttonTag)).getOptionType().equals("checkbox")){
				
				// multiple Select	
				AlertDialog.Builder builder = new AlertDialog.Builder(this);
				builder.setMultiChoiceItems(opt,null, new DialogInterface.OnMultiChoiceClickListener() {
                    @Override
					public void onClick(DialogInterface dialog, int which, boolean isChecked) {
						// Compares the option id of productOptionsList at the same index as the
						// tapped value; equal ids remove that entry and the option's map key,
						// otherwise the value is appended and option_id records its option.
						position=which;
						if(productOptionsList.get(which).getOptionId().toString().equals(optionValueBeansList.get(which).getOptionId().toString())){
							productOptionsList.remove(which);
							productOptionsListArrayMAhesh.remove(optionValueBeansList.get(which).getOptionId());
						}
						else{
							productOptionsList.add(optionValueBeansList.get(which));
							 option_id=optionValueBeansList.get(which).getOptionId().toString();
							 System.out.println("mahesh+    option_id-----------------------"+optionValueBeansList.get(which).getOptionId()+"ffffff"+AyyarOptionId.toString());
							
						}
                        System.out.println("mahesh+-----------------------"+optionValueBeansList.get(which).toString());
                        
                      	// Every tap, tick or untick, appends the name with a leading comma, so
                      	// ticking Red and then Blue yields ",Red,Blue"; OK writes it into
                      	// optionText and empties it.
                      	selectText= selectText+ ","+optionValueBeansList.get(which).getName();
                        
                     
					}
				}).setTitle(OpenCartUtils.isEmptyString(productDetailLanguageBean.getSelect())?"Select":productDetailLanguageBean.getSelect()+" "+ productBean.getOptionBeansList().get(  optionPosition).getOptionName()).setPositiveButton("OK",
                        new DialogInterface.OnClickListener() {
                          
							@Override
							public void onClick(
									DialogInterface dialog, int which) {
								System.out.println("AyyarOptionId+-----------------------"+AyyarOptionId.toString());
							     optionText.setText(selectText);					     
							      selectText= "";
							      Toast.makeText(getApplicationContext(), "He"+option_id.toString()+AyyarOptionId.toString(), Toast.LENGTH_SHORT);
							}
                        });
				
				dialog = builder.create();
				
			} else{

				// single select
				AlertDialog.Builder builder = new AlertDialog.Builder(this);
				// The preselected row is position, the index last clicked in any option dialog, or
				// -1 for none before the first click.
				builder.setSingleChoiceItems(opt, position, new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						position=which;
						
						// Removes any earlier value of the same option before adding the new one;
						// remove(j--) keeps j on the same slot after the shift, so for [Size:S,
						// Color:Red] picking Size:M removes index 0 and then checks Color:Red at
						// index 0.
						for (int j=0;j<productOptionsList.size();j++){

							if(productOptionsList.get(j).getOptionId().equals(optionValueBeansList.get(which).getOptionId())){
								productOptionsList.remove(j--);
								productOptionsListArrayMAhesh.remove(optionValueBeansList.get(which).getOptionId());
							}
						}
						
						// optionText points at the drop-down of the last row initOptionsList
						// inflated, and the name and option id are recorded only when it exists.
						if(optionText!=null){
							optionText.setText(optionValueBeansList.get(which).getName());
							
							selectText=optionValueBeansList.get(which).getName();
							option_id=optionValueBeansList.get(which).getOptionId(); 
						}
						productOptionsList.add(optionValueBeansList.get(which));
						Log.i("Product Filter List", productOptionsList.toString());
						dialog.dismiss();
					}
				}).setTitle(OpenCartUtils.isEmptyString(productDetailLanguageBean.getSelect())?"Select":productDetailLanguageBean.getSelect()+" "+ productBean.getOptionBeansList().get(optionPosition).getOptionName());
				
				dialog = builder.create();
				
			}
			break;
		case 5:
			dialog = super.onCreateDialog(id, bundle);
			break;
		default:
			break;
		}
		
		return dialog;
	}
	
	@Override
	public void onPrepareDialog(int id, Dialog dialog, Bundle bundle) {
		super.onPrepareDialog(id, dialog, bundle);
		String opt[];
		ArrayAdapter<CharSequence> adapter ;
		switch (id) {
		case 2:
			opt = new String[optionValueBeansList.size()];
			for(int j = 0;j<optionValueBeansList.size();j++){
				opt[j] = optionValueBeansList.get(j).getName();
			}
			// Uses the platform single-choice row layout, so a reshown dialog lists radio rows
			// built from the new names.
			adapter = new ArrayAdapter<CharSequence>(this, android.R.layout.select_dialog_singlechoice, android.R.id.text1, opt);
			int optionPosition = bundle.getInt("index");
			((AlertDialog) dialog).setTitle(OpenCartUtils.isEmptyString(productDetailLanguageBean.getSelect())?"Select":productDetailLanguageBean.getSelect()+" "+ productBean.getOptionBeansList().get(optionPosition).getOptionName());
			((AlertDialog) dialog).getListView().setAdapter(adapter);
			break;
		default:
			super.onPrepareDialog(id, dialog, bundle);
			break;
		}

	}
	// Rebuilds the tag strip from scratch so a reload does not duplicate chips; each tag is
	// followed by a 5dp white spacer.
	void initTagsLayout(){
		
		LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
		LinearLayout.LayoutParams separtorLayoutParams = new LinearLayout.LayoutParams((int)OpenCartUtils.convertDpToPixel(5, getApplicationContext()), LinearLayout.LayoutParams.MATCH_PARENT);
		tagsHorizontalLayout.removeAllViews();
		for (int i = 0; i < productBean.getTagBeansList().size(); i++) {
			View childView = getLayoutInflater().inflate(R.layout.tags_layout, null,false);
			TextView tagsText = (TextView) childView.findViewById(R.id.tags_text);
			tagsText.setText(productBean.getTagBeansList().get(i).getTagName());

			final int pos = i;
			childView.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {

					// Opens the tag product list with the tag name as "data" and fetch_tags true;
					// FLAG_ACTIVITY_CLEAR_TOP clears activities above an existing instance of that
					// screen in the task.
					Intent i = new Intent(getApplicationContext(), TagProductsListActivity.class);
					i.putExtra("fetch_tags", true);
					i.putExtra("menu_bean", menuBean);
					i.putExtra("language_bean", languageBean);
					i.putExtra("data", productBean.getTagBeansList().get(pos).getTagName());
					i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
					startActivity(i);
				}
			});
			View sepratorView = new View(getApplicationContext());
			sepratorView.setBackgroundColor(Color.parseColor("#FFFFFF"));
			tagsHorizontalLayout.addView(childView, layoutParams);
			tagsHorizontalLayout.addView(sepratorView, separtorLayoutParams);
			
		}
	}
	
	// Rebuilds the similar-products strip; the scroll arrows appear only when there are more than
	// two products, and the separators are 0dp wide so items sit flush.
	void initSimilarProducts(){
		
		LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
		LinearLayout.LayoutParams separtorLayoutParams = new LinearLayout.LayoutParams((int)OpenCartUtils.convertDpToPixel(0, getApplicationContext()), LinearLayout.LayoutParams.MATCH_PARENT);
		similarProductHorizontalLayout.removeAllViews();
		
		if(productBean.getSimilarProductBeansList().size()>2){
			similarProductsLeftArrowImage.setVisibility(View.VISIBLE);
			similarProductsRightArrowImage.setVisibility(View.VISIBLE);
			
		}else{
			similarProductsLeftArrowImage.setVisibility(View.GONE);
			similarProductsRightArrowImage.setVisibility(View.GONE);
		}
		for (int i = 0; i < productBean.getSimilarProductBeansList().size(); i++) {
			
			View childView = getLayoutInflater().inflate(R.layout.product_list_item_layout, null,false);
			ImageView imageView = (ImageView) childView.findViewById(R.id.product_list_item_image);
			TextView priceText = (TextView) childView.findViewById(R.id.product_list_item_price);
			TextView nameText = (TextView) childView.findViewById(R.id.product_list_item_name);
			RatingBar ratingBar = (RatingBar) childView.findViewById(R.id.product_list_item_rating);
			try {
				// A stored price colour that Color.parseColor cannot read throws, and the price
				// keeps its layout colour.
				priceText.setTextColor(Color.parseColor(OpenCartPreferenceUtils.getPriceColor(this)));
			} catch (Exception e) {

			}
			if (!OpenCartUtils.isEmptyString(productBean.getSimilarProductBeansList().get(i).getProductImageUrl())) {
				imageView.setTag(productBean.getSimilarProductBeansList().get(i).getProductImageUrl());
				imageLoader.DisplayImage(productBean.getSimilarProductBeansList().get(i).getProductImageUrl(), imageView);
			}
			
			try {
				// Price is the currency symbol plus the rounded price; if rounding throws, for
				// example on a non-numeric price, the raw price string is shown after the symbol.
				priceText.setText(productBean.getSimilarProductBeansList().get(i).getCurrency()+OpenCartUtils.roundToDecimalPlaces(productBean.getSimilarProductBeansList().get(i).getProductPrice()));
				
				
			} catch (Throwable e) {
				e.printStackTrace();
				priceText.setText(productBean.getSimilarProductBeansList().get(i).getCurrency()+productBean.getSimilarProductBeansList().get(i).getProductPrice());
			}
			
			
		     try {
		    	 // Same name clean-up as in onCreate: URL-decode, fix common entities, then let
		    	 // Html.fromHtml resolve the rest; on decoding failure the raw name is shown.
		    	 String data=URLDecoder.decode(productBean.getSimilarProductBeansList().get(i).getProductName(), "UTF-8");
		    	 data = data.replaceAll("&amp;", "&");
		    	 data = data.replaceAll("amp;", "");
		    	 data = data.replaceAll("&?nbsp;", " ");
		    	 data = data.replaceAll("&lt;", "<");
		    	 data = data.replaceAll("&gt;", ">");
		    	 data = data.replaceAll("&quot;", "\"");
		    	 nameText.setText(Html.fromHtml(data).toString());
		} catch (UnsupportedEncodingException e) {
			nameText.setText(productBean.getSimilarProductBeansList().get(i).getProductName());
			e.printStackTrace();
		}
			
			
			ratingBar.setRating(productBean.getSimilarProductBeansList().get(i).getProductRating());
			final int pos = i;
			childView.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					// The product name and id are sent as the same extras that onCreate reads, so
					// the detail screen for the similar product loads itself from them.
					Intent i = new Intent(getApplicationContext(), ProductDetailActivity.class);
					i.putExtra("menu_bean", menuBean);
					i.putExtra("language_bean", languageBean);
					i.putExtra("product_name", productBean.getSimilarProductBeansList().get(pos).getProductName());
					i.putExtra("product_id", productBean.getSimilarProductBeansList().get(pos).getProductId());
					i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
					startActivity(i);
				}
			});
			View sepratorView = new View(getApplicationContext());
			sepratorView.setBackgroundColor(Color.parseColor("#d5cfca"));
			similarProductHorizontalLayout.addView(childView, layoutParams);
			similarProductHorizontalLayout.addView(sepratorView, separtorLayoutParams);
			
		}
	}
	
	// Builds one row per product option with a 1dp separator after each; both the row and its
	// drop-down carry the row index as a string tag, while separators carry none, which is why
	// later tag lookups skip null tags.
	private void initOptionsList(){
		LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
		LinearLayout.LayoutParams separtorLayoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, (int)OpenCartUtils.convertDpToPixel(1, this));
		optionsListLikeLayout.removeAllViews();
		for(int i =0;i<productBean.getOptionBeansList().size();i++){
			View view = getLayoutInflater().inflate(R.layout.product_options_list_item_layout, null, false);
			// optionText is reassigned on every pass, so after the loop it refers to the last
			// option row.
			optionText = (TextView) view.findViewById(R.id.product_options_list_item_drop_down);
			optionText.setText(" "+productBean.getOptionBeansList().get(i).getOptionName());
			optionText.setTag(String.valueOf(i));
			
			final int pos = i;
			optionText.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					// The tag records which option row was tapped; showOptionValuesDialog reads it
					// to decide the dialog type.
					buttonTag = (String) v.getTag();
					// pos goes along so the value dialog receives the same index the row is tagged
					// with and can relabel that row.
					FetchProductsOptionTask fetchProductsOptionTask = new FetchProductsOptionTask(productBean.getProductId(),
							productBean.getOptionBeansList().get(pos).getOptionId(),pos);
					fetchProductsOptionTask.execute();
				}
			});
			View sepratorView = new View(this);
			view.setTag(""+i);
			sepratorView.setBackgroundColor(Color.parseColor("#d5cfca"));
			optionsListLikeLayout.addView(view, layoutParams);
			optionsListLikeLayout.addView(sepratorView, separtorLayoutParams);
		}
	}
	
	// Builds one block per attribute group with its name/value rows, each child row followed by a
	// 1dp line and each group by a 5dp bar in the stored background colour, falling back to
	// #d5cfca when that colour cannot be parsed.
	private void initAttributeList(){
		LinearLayout.LayoutParams groupLayoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
		LinearLayout.LayoutParams groupSepartorLayoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, (int)OpenCartUtils.convertDpToPixel(5, this));
		attributesGroupListLikeLayout.removeAllViews();
		for(int i =0;i<productBean.getAttributesGroupList().size();i++){
			View groupView = getLayoutInflater().inflate(R.layout.products_attributes_group_list_item_layout, null, false);
			TextView groupName = (TextView) groupView.findViewById(R.id.product_attributes_group_name);
			LinearLayout attributesChildListLikeLayout = (LinearLayout) groupView.findViewById(R.id.product_attributes_child_list_like_layout);
			groupName.setText(OpenCartUtils.decodeString(productBean.getAttributesGroupList().get(i).getAttributeGroupName()));
			LinearLayout.LayoutParams childLayoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, (int)OpenCartUtils.convertDpToPixel(-2, this));
			LinearLayout.LayoutParams childSepartorLayoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, (int)OpenCartUtils.convertDpToPixel(1, this));
			for(int j = 0;j<productBean.getAttributesGroupList().get(i).getAttributesList().size();j++){
				View childView = getLayoutInflater().inflate(R.layout.products_attributes_child_list_item_layout, null, false);
				TextView childName = (TextView) childView.findViewById(R.id.product_attributes_child_item_child_name);
				TextView childValue = (TextView) childView.findViewById(R.id.product_attributes_child_item_child_value);
				childName.setText(OpenCartUtils.decodeString(productBean.getAttributesGroupList().get(i).getAttributesList().get(j).getAttributeName()));
				childValue.setText(OpenCartUtils.decodeString(productBean.getAttributesGroupList().get(i).getAttributesList().get(j).getAttributeValue()));
				View childSepratorView = new View(this);
				childSepratorView.setBackgroundColor(Color.parseColor("#d5cfca"));
				attributesChildListLikeLayout.addView(childView, childLayoutParams);
				attributesChildListLikeLayout.addView(childSepratorView, childSepartorLayoutParams);
			}
			View groupSepratorView = new View(this);
			try {
				groupSepratorView.setBackgroundColor(Color.parseColor(OpenCartPreferenceUtils.getBackgroundColor(this)));
			} catch (Throwable e) {
				groupSepratorView.setBackgroundColor(Color.parseColor("#d5cfca"));
				
			}
			attributesGroupListLikeLayout.addView(groupView, groupLayoutParams);
			attributesGroupListLikeLayout.addView(groupSepratorView, groupSepartorLayoutParams);
		}
	}
	
	// Shows an action sheet whose other buttons are the login and registration labels from
	// preferences; button clicks are reported to this activity, which the call setListener(this)
	// requires to be an action-sheet listener.
	private void addLoginOptionDialog(){
		
		String[] options = new String[]{OpenCartPreferenceUtils.getLoginText(ProductDetailActivity.this), OpenCartPreferenceUtils.getRegistrationText(ProductDetailActivity.this)};
		
		ActionSheet.createBuilder(getApplicationContext(), getSupportFragmentManager()).setOtherButtonTitles(options).setCancelButtonTitle(OpenCartPreferenceUtils.getCancelText(ProductDetailActivity.this))
		.setActionSheetTitle(OpenCartUtils.isEmptyString(languageBean.getSelect())?"Select":languageBean.getSelect())
				.setCancelableOnTouchOutside(true)
				.setListener(this).show();
	}
	
	// Counts down one second with borrowing: from 1d 00:00:00, secs, mins and hours all wrap to
	// 59, 59 and 23 and days drops to 0, giving 00 23:59:59; when days would go negative, all
	// units become 0 and the timer is cancelled.
	void updateTimeToLeft(){
		secs--;
		if(secs<0){
			secs = 59;
			mins--;
		}
		if(mins<0){
			mins = 59;
			hours--;
		}
		if(hours<0){
			hours = 23;
			days--;
		}
		if(days<0){
			days =0;
			hours =0;
			mins = 0;
			secs = 0;
			// Cancelling the Timer discards its scheduled task, so no more ticks are posted after
			// the clock reaches zero.
			timer.cancel();
		}
		// Each unit is zero-padded to two digits, for example 7 seconds shows as "07"; values of
		// 100 or more days show all their digits.
		if(secs<10){
			secsValueText.setText("0"+secs);
		}else{
			secsValueText.setText(""+secs);
		}
		if(mins<10){
			minsValueText.setText("0"+mins);
		}else{
			minsValueText.setText(""+mins);
		}
		if(hours<10){
			hoursValueText.setText("0"+hours);
		}else{
			hoursValueText.setText(""+hours);
		}
		if(days<10){
			daysValueText.setText("0"+days);
		}else{
			daysValueText.setText(""+days);
		}
	}
	
	public class DialogSelectionClickHandler implements DialogInterface.OnMultiChoiceClickListener {
        @Override
        public void onClick(DialogInterface dialog, int clicked, boolean selected) {
                
        }
	}
	// Loads the product on a background thread and then populates the page; the result array holds
	// the product bean at index 1 and the label bean at index 2, and index 0 is not read here.
	class FetchProductsDetailTask extends AsyncTask<String, String, Object[]> {
		ProgressDialog progressDialog;
		String productId;

		public FetchProductsDetailTask(String productId) {
			this.productId = productId;
		}

		@Override
		public void onPreExecute() {
			progressDialog = ProgressDialog.show(ProductDetailActivity.this, "", 
					OpenCartUtils.isEmptyString(OpenCartPreferenceUtils.getPleaseWait(ProductDetailActivity.this))?
							"Please Wait":OpenCartPreferenceUtils.getPleaseWait(ProductDetailActivity.this));
		}

		@Override
		public Object[] doInBackground(String... params) {

			return OpenCartParsing.getProductDetail(ProductDetailActivity.this, productId);
		}

		@Override
		public void onPostExecute(Object[] result) {
			progressDialog.cancel();
			// The widget fields written below are the ones instantiateItem assigns for the detail
			// page.
			productBean = (ProductBean) result[1];
			productDetailLanguageBean = (LanguageBean)result[2];
			// Each reload resets the countdown units to the server's values; an already running
			// timer keeps decrementing these same fields.
			days = productBean.getDaysLeft();
			hours = productBean.getHoursLeft();
			mins = productBean.getMinsLeft();
			secs = productBean.getSecLeft();
			shareLink = productBean.getShareLink();
			productImageUrl = productBean.getProductImageUrl();
			webSiteName= productBean.getWebSiteName();
			
			adapter = new ViewPagerAdapter();
			viewPager.setAdapter(adapter);
			// Item 1 is the detail page; item 0 is the side menu view built by getExpandableView.
			viewPager.setCurrentItem(1);
			String afterDecode = "";
			try {
				// The plain description is the URL-decoded text with HTML removed by
				// Html.fromHtml; if UTF-8 is refused the undecoded text is used.
				afterDecode = URLDecoder.decode(productBean.getProductDescription(), "UTF-8");
			} catch (UnsupportedEncodingException e1) {
				e1.printStackTrace();
				afterDecode = productBean.getProductDescription();
			}
			
			productfbDescritpion = OpenCartUtils.decodeString(productBean.getShare_content_fb());
			mail_description = OpenCartUtils.decodeString(productBean.getShare_content_email());
			productDescritpion = Html.fromHtml(afterDecode).toString();
			
			try {
				// The countdown block shows only when some unit is positive; the first time, the
				// task runs after one second and then every second.
				if(days<=0 && hours<=0 && mins<=0 && secs<=0){
					timeToLeftLayout.setVisibility(View.GONE);
					
				}else{
					timeToLeftLayout.setVisibility(View.VISIBLE);
					if(!isTimerRunning){
						isTimerRunning = true;
						try {
							// task is created each time the detail page is instantiated, timer
							// only the first time; onDestroy cancels it.
							timer.scheduleAtFixedRate(task, OpenCartConstants.MILLISECONDS_PER_SECOND, OpenCartConstants.MILLISECONDS_PER_SECOND);
						} catch (Exception e) {
							e.printStackTrace();
							
						}
						
					}
				}
				
			} catch (Exception e1) {
				e1.printStackTrace();
			}
			
			// Each label from the language bean replaces the layout's text only when present; the
			// layout default stays otherwise, except the write-review button, which is hidden
			// without a label.
			if(!OpenCartUtils.isEmptyString(productDetailLanguageBean.getTimeLeftToBuy())){
				timeToLeftText.setText(OpenCartUtils.decodeString(productDetailLanguageBean.getTimeLeftToBuy()));
			}
			if(!OpenCartUtils.isEmptyString(productDetailLanguageBean.getDays())){
				daysText.setText(OpenCartUtils.decodeString(productDetailLanguageBean.getDays()));
			}
			if(!OpenCartUtils.isEmptyString(productDetailLanguageBean.getHours())){
				hoursText.setText(OpenCartUtils.decodeString(productDetailLanguageBean.getHours()));
			}
			if(!OpenCartUtils.isEmptyString(productDetailLanguageBean.getMins())){
				minsText.setText(OpenCartUtils.decodeString(productDetailLanguageBean.getMins()));
			}
			if(!OpenCartUtils.isEmptyString(productDetailLanguageBean.getShare_title())){
				share_title=productDetailLanguageBean.getShare_title();
			}
			if(!OpenCartUtils.isEmptyString(productDetailLanguageBean.getSecs())){
				secsText.setText(OpenCartUtils.decodeString(productDetailLanguageBean.getSecs()));
			}
			if(!OpenCartUtils.isEmptyString(productDetailLanguageBean.getWriteReview())){
				writeReview.setText(OpenCartUtils.decodeString(productDetailLanguageBean.getWriteReview()));
			}else{
				writeReview.setVisibility(View.GONE);
			}
			
			if(!OpenCartUtils.isEmptyString(productDetailLanguageBean.getAddToCart())){
				addToCartText.setText(OpenCartUtils.decodeString(productDetailLanguageBean.getAddToCart()));
			}
			if(!OpenCartUtils.isEmptyString(productDetailLanguageBean.getAddToWishList())){
				addToWishListText.setText(OpenCartUtils.decodeString(productDetailLanguageBean.getAddToWishList()));
			}
			if(!OpenCartUtils.isEmptyString(productDetailLanguageBean.getShare())){
				shareText.setText(OpenCartUtils.decodeString(productDetailLanguageBean.getShare()));
			}
			if(!OpenCartUtils.isEmptyString(productDetailLanguageBean.getProductCode())){
				productCodeText.setText(OpenCartUtils.decodeString(productDetailLanguageBean.getProductCode()+":"));
			}
			if(!OpenCartUtils.isEmptyString(productDetailLanguageBean.getAvailability())){
				productStockStatusText.setText(OpenCartUtils.decodeString(productDetailLanguageBean.getAvailability()+":"));
			}
			if(!OpenCartUtils.isEmptyString(productDetailLanguageBean.getBrand())){
				brandText.setText(OpenCartUtils.decodeString(productDetailLanguageBean.getBrand()+":"));
			}
			if(!OpenCartUtils.isEmptyString(productDetailLanguageBean.getTags())){
				tagsText.setText(OpenCartUtils.decodeString(productDetailLanguageBean.getTags()));
			}
			if(!OpenCartUtils.isEmptyString(productDetailLanguageBean.getSimilarProducts())){
				similarProductsText.setText(OpenCartUtils.decodeString(productDetailLanguageBean.getSimilarProducts()));
			}
			if(!OpenCartUtils.isEmptyString(productDetailLanguageBean.getMinQuantity())){
				minQuantiyText.setText(OpenCartUtils.decodeString(productDetailLanguageBean.getMinQuantity()+":"));
			}
			
			if(!OpenCartUtils.isEmptyString(productBean.getProductCode())){
				productCodeValueText.setText(OpenCartUtils.decodeString(productBean.getProductCode()));
			}
			if(!OpenCartUtils.isEmptyString(productBean.getProductStockStatus())){
				productStockStatusValueText.setText(OpenCartUtils.decodeString(productBean.getProductStockStatus()));
			}
			
			// When the quantity is a number above zero the stock-status row is hidden, so it
			// appears only for zero, negative or empty quantities.
			if(!OpenCartUtils.isEmptyString(productBean.getQuantity())&& Integer.valueOf(productBean.getQuantity())>0 ){
				productStockStatusText.setVisibility(View.GONE);
				productStockStatusValueText.setVisibility(View.GONE);
			}
			
			// Review count "1" takes the singular fallback, such as "1 Review"; any other count
			// takes "Reviews", and no count shows "0 Review"; a label from the language bean
			// replaces either word.
			if(!OpenCartUtils.isEmptyString(productBean.getProductReviews())){
			
				if(productBean.getProductReviews().equals("1")){
					if(!OpenCartUtils.isEmptyString(productDetailLanguageBean.getReviews())){
						productReviewsValueText.setText(""+OpenCartUtils.decodeString(productBean.getProductReviews())+" "+OpenCartUtils.decodeString(productDetailLanguageBean.getReviews()));
					}else{
						productReviewsValueText.setText(""+productBean.getProductReviews()+" Review");
					}
				}else{
					
					if(!OpenCartUtils.isEmptyString(productDetailLanguageBean.getReviews())){
						productReviewsValueText.setText(""+productBean.getProductReviews()+" "+productDetailLanguageBean.getReviews());
					}else{
						productReviewsValueText.setText(""+productBean.getProductReviews()+" Reviews");
					}
				}
			}else{
				
				if(!OpenCartUtils.isEmptyString(productDetailLanguageBean.getReviews())){
					productReviewsValueText.setText("0 "+productDetailLanguageBean.getReviews());
				}else{
					productReviewsValueText.setText("0 Review");
				}
				
			}
			
			
			if(!OpenCartUtils.isEmptyString(productBean.getDiscount())){
				discountWebView.setVisibility(View.VISIBLE);
				try {
					
					// The discount text is decoded, stripped of tags by Html.fromHtml and then
					// re-escaped with TextUtils.htmlEncode, so the WebView shows it as literal
					// text; "5%25 off &amp; more" ends up displayed as "5% off & more".
					String data=URLDecoder.decode(productBean.getDiscount(), "UTF-8");
					data = data.replaceAll("&amp;", "&");
					data = data.replaceAll("amp;", "");
					// Here "nbsp;" is removed outright, whereas names turn it into a space.
					data = data.replaceAll("nbsp;", "");
					data = data.replaceAll("&lt;", "<");
					data = data.replaceAll("&gt;", ">");
					data = data.replaceAll("&quot;", "\"");
					data = Html.fromHtml(data).toString();
					discountWebView.loadDataWithBaseURL(null, TextUtils.htmlEncode(data), "text/html", "utf-8", null);
					
				} catch (Exception e) {
					e.printStackTrace();
				}
				

			}else{
				discountWebView.setVisibility(View.GONE);
			}
			if(!OpenCartUtils.isEmptyString(productBean.getBrand())){
				brandLayout.setVisibility(View.VISIBLE);
				brandValueText.setText(productBean.getBrand());
			}else{
				brandLayout.setVisibility(View.GONE);
			}
			
			if(!OpenCartUtils.isEmptyString(productBean.getMinQuantity())){
				minQuantityValueText.setText(productBean.getMinQuantity());
			}else{
				// With no minimum from the server the page shows 1.
				minQuantityValueText.setText("1");
			}
			 // The showtags setting "0" hides tags whatever the product has; otherwise the strip
			 // shows only when the product has tags.
			 if(OpenCartPreferenceUtils.getappsettings_showtags(ProductDetailActivity.this).equals("0")){
		     	  tagsLayout.setVisibility(View.GONE);
		       }
		        else
		        {
			
			if(productBean.getTagBeansList().size()>0){
				tagsLayout.setVisibility(View.VISIBLE);
				initTagsLayout();
			}else{
				tagsLayout.setVisibility(View.GONE);
			}
		        }
			
			// With a special price, the big price shows the special price and the struck price
			// shows the regular one; INVISIBLE in the other branch keeps the struck-price row's
			// space in the layout.
			if(!OpenCartUtils.isEmptyString(productBean.getSpecialPrice())){
				try {
					productPriceValueText.setText(productBean.getCurrency()+OpenCartUtils.roundToDecimalPlaces(productBean.getSpecialPrice()));
					if(!OpenCartUtils.isEmptyString(productBean.getProductPrice())){
						toCutPriceText.setText(productBean.getCurrency()+OpenCartUtils.roundToDecimalPlaces(productBean.getProductPrice()));
					}
				} catch (Throwable e) {
					e.printStackTrace();
					productPriceValueText.setText(productBean.getCurrency()+productBean.getSpecialPrice());
					toCutPriceText.setText(productBean.getCurrency()+productBean.getProductPrice());
				}
				toCutPriceLayout.setVisibility(View.VISIBLE);
			}else{

				try {
					if(!OpenCartUtils.isEmptyString(productBean.getProductPrice())){
						productPriceValueText.setText(productBean.getCurrency()+OpenCartUtils.roundToDecimalPlaces(productBean.getProductPrice()));
					}else{
						productPriceValueText.setText(productBean.getCurrency()+productBean.getProductPrice());
					}
				} catch (Throwable e) {
					productPriceValueText.setText(productBean.getCurrency()+productBean.getProductPrice());
					e.printStackTrace();
				}
				toCutPriceLayout.setVisibility(View.INVISIBLE);
			}
			
			// The showsimilar setting "0" hides similar products regardless of the list; otherwise
			// they show only when the list is non-empty.
			if(OpenCartPreferenceUtils.getappsettings_showsimilar(ProductDetailActivity.this).equals("0"))
			{
				similarProductsContainer.setVisibility(View.GONE);
			}
			else
			{
			if(productBean.getSimilarProductBeansList().size()>0){
				initSimilarProducts();
				similarProductsContainer.setVisibility(View.VISIBLE);
			}else{
				similarProductsContainer.setVisibility(View.GONE);
			}
			}
			if(productBean.getOptionBeansList().size()>0){
				optionsListLikeLayout.setVisibility(View.VISIBLE);
				// An empty selection list is replaced by a new one sized for the option count,
				// while a non-empty one keeps its chosen values across the reload.
				if(productOptionsList.size()==0){
					productOptionsList = new ArrayList<OptionBean>(productBean.getOptionBeansList().size());
				}
				initOptionsList();
			}else{
				optionsListLikeLayout.setVisibility(View.GONE);
			}
			
			if(productBean.getAttributesGroupList().size()>0){
				attributesGroupListLikeLayout.setVisibility(View.VISIBLE);
				initAttributeList();
			}else{
				attributesGroupListLikeLayout.setVisibility(View.GONE);
			}
			
			if(!OpenCartUtils.isEmptyString(productBean.getProductDescription())){
				try {
					
					String data=URLDecoder.decode(productBean.getProductDescription(), "UTF-8");
					data = data.replaceAll("&amp;", "&");
					data = data.replaceAll("amp;", "");
					data = data.replaceAll("nbsp;", "");
					data = data.replaceAll("&lt;", "<");
					data = data.replaceAll("&gt;", ">");
					data = data.replaceAll("&quot;", "\"");
					data = Html.fromHtml(data).toString();
					descriptionWebView.loadDataWithBaseURL(null, TextUtils.htmlEncode(data), "text/html", "utf-8", null);
					
				} catch (Exception e) {
					e.printStackTrace();
				}

			}

			// The text uses the integer part of the rating, so 4.5 shows "4 Ratings" and 1.0 shows
			// "1 Rating"; a rating of 0 leaves the bar and text as laid out.
			if(productBean.getProductRating()>0){
				productRatingBar.setRating(productBean.getProductRating());
				if(OpenCartUtils.isEmptyString(productDetailLanguageBean.getRatings())){
					if(productBean.getProductRating()<=1){
						productRatingValueText.setText((int)productBean.getProductRating() +" Rating");
					}else{
						productRatingValueText.setText((int)productBean.getProductRating() +" Ratings");
					}
				}else{
					productRatingValueText.setText((int)productBean.getProductRating() +" "+productDetailLanguageBean.getRatings());
				}
			}

			if (!OpenCartUtils.isEmptyString(productBean.getProductImageUrl())) {
				imageView_detail.setTag(productBean.getProductImageUrl());
				// The view tag records the URL being shown; the image goes through the universal
				// image loader with the placeholder and caching options built in onCreate.
				com.nostra13.universalimageloader.core.ImageLoader.getInstance().displayImage(productBean.getProductImageUrl(), imageView_detail, options);
			}
			
			if(optionText!=null){
				for( int i = 0 ;i <optionsListLikeLayout.getChildCount();i++){
						optionsListLikeLayout.getChildAt(i).getTag();
				}
				// A non-blank selectText is written into optionText, restoring the last picked
				// single-choice name after the rows were rebuilt.
				if(selectText.trim().length()!=0)
				optionText.setText(selectText);
				else
					
				return;

			}
			
		}
	}

	// Sends the product id, quantity and chosen option values to the cart; the result holds a
	// success flag at index 0 and a message at index 1.
	class AddToCartTask extends AsyncTask<String, String, Object[]> {
		ProgressDialog progressDialog;
		List<OptionBean> filterOptionBeansList;

		public AddToCartTask(List<OptionBean> filterOptionBeansList) {
			this.filterOptionBeansList = filterOptionBeansList;
		}

		@Override
		public void onPreExecute() {
			progressDialog = ProgressDialog.show(ProductDetailActivity.this, "", 
					OpenCartUtils.isEmptyString(OpenCartPreferenceUtils.getPleaseWait(ProductDetailActivity.this))?
							"Please Wait":OpenCartPreferenceUtils.getPleaseWait(ProductDetailActivity.this));
		}

		@Override
		public Object[] doInBackground(String... params) {
			// selectQuantity is read when the background work runs, not when the task is created.
			String quantity = String.valueOf(selectQuantity);
			return OpenCartParsing.addToCart(ProductDetailActivity.this, productId, quantity, this.filterOptionBeansList);
		}

		@Override
		public void onPostExecute(Object[] result) {
			progressDialog.cancel();
			boolean success = (Boolean) result[0];
			String response = (String) result[1];
			if (success) {
				// On success the bean is marked as in the cart and the badge count is fetched
				// again; the server message is shown whether or not the add succeeded.
				productBean.setInCart(true);
				FetchTotalCartItemsTask fetchTotalCartItemsTask = new FetchTotalCartItemsTask();
				fetchTotalCartItemsTask.execute();
			}
			OpenCartUtils.showDialog(ProductDetailActivity.this, ""+response);

		}
	}
	
	// Refreshes the cart badge; onPostExecute ignores the returned array and reads the count from
	// preferences.
	class FetchTotalCartItemsTask extends AsyncTask<String, String, Object[]> {
		ProgressDialog progressDialog;

		@Override
		public void onPreExecute() {
			progressDialog = ProgressDialog.show(ProductDetailActivity.this, "", 
					OpenCartUtils.isEmptyString(OpenCartPreferenceUtils.getPleaseWait(ProductDetailActivity.this))?
							"Please Wait":OpenCartPreferenceUtils.getPleaseWait(ProductDetailActivity.this));
		}

		@Override
		public Object[] doInBackground(String... params) {

			return OpenCartParsing.getTotalCartItems(ProductDetailActivity.this);
		}

		@Override
		public void onPostExecute(Object[] result) {
			progressDialog.cancel();
			if(bubbleText!=null){
				bubbleText.setText(OpenCartPreferenceUtils.getTotalCartItems(getApplicationContext()));
			}
		}
	}
	
	// Adds the current product to the wish list and shows the server message whatever the success
	// flag says.
	class AddToWishlistTask extends AsyncTask<String, String, Object[]> {
		ProgressDialog progressDialog;

		@Override
		public void onPreExecute() {
			progressDialog = ProgressDialog.show(ProductDetailActivity.this, "", 
					OpenCartUtils.isEmptyString(OpenCartPreferenceUtils.getPleaseWait(ProductDetailActivity.this))?
							"Please Wait":OpenCartPreferenceUtils.getPleaseWait(ProductDetailActivity.this));
		}

		@Override
		public Object[] doInBackground(String... params) {

			return OpenCartParsing.addToWishList(ProductDetailActivity.this, productId);
		}

		@Override
		public void onPostExecute(Object[] result) {
			progressDialog.cancel();
			boolean success = (Boolean) result[0];
			String response = (String) result[1];
			OpenCartUtils.showDialog(ProductDetailActivity.this, ""+response);

		}
	}

	// Checks stock for the product with an empty option list and shows the returned message only
	// when the check reports success.
	class CheckQuantityTask extends AsyncTask<String, String, Object[]> {
		ProgressDialog progressDialog;

		@Override
		public void onPreExecute() {
			progressDialog = ProgressDialog.show(ProductDetailActivity.this, "", 
					OpenCartUtils.isEmptyString(OpenCartPreferenceUtils.getPleaseWait(ProductDetailActivity.this))?
							"Please Wait":OpenCartPreferenceUtils.getPleaseWait(ProductDetailActivity.this));
		}

		@Override
		public Object[] doInBackground(String... params) {
			return OpenCartParsing.checkProductQuantity(ProductDetailActivity.this, productId, new ArrayList<OptionBean>());
		}

		@Override
		public void onPostExecute(Object[] result) {
			progressDialog.cancel();
			boolean success = (Boolean) result[0];
			String response = (String) result[1];
			if (success){
				OpenCartUtils.showDialog(ProductDetailActivity.this, ""+response);
			}

		}
	}


	// Fetches the values of one option; on success they replace optionValueBeansList and the row
	// index goes to showOptionValuesDialog in a bundle under "index", and on failure the message
	// at result index 2 is toasted.
	class FetchProductsOptionTask extends AsyncTask<String, String, Object[]> {
		ProgressDialog progressDialog;
		String productId;
		String optionId;
		int optionPosition;

		public FetchProductsOptionTask(String productId, String optionId, int optionPosition) {
			this.productId = productId;
			this.optionId = optionId;
			this.optionPosition = optionPosition;
		}

		@Override
		public void onPreExecute() {
			progressDialog = ProgressDialog.show(ProductDetailActivity.this, "", 
					OpenCartUtils.isEmptyString(OpenCartPreferenceUtils.getPleaseWait(ProductDetailActivity.this))?
							"Please Wait":OpenCartPreferenceUtils.getPleaseWait(ProductDetailActivity.this));
		}

		@Override
		public Object[] doInBackground(String... params) {
			return OpenCartParsing.getOptionsByProductsList(ProductDetailActivity.this, productId, optionId);
		}

		@Override
		public void onPostExecute(Object[] result) {
			progressDialog.cancel();
			boolean success = (Boolean) result[0];
			if (success) {
				optionValueBeansList = (List<OptionBean>) result[1];
				Bundle bundle = new Bundle();
				bundle.putInt("index", optionPosition);
				showOptionValuesDialog(2, bundle);
				

			}else{
				String message = (String) result[2];
				Toast.makeText(getApplicationContext(), message,
						Toast.LENGTH_SHORT).show();
			}
		}

	}


	@Override
	public void onPause() {
		super.onPause();

	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		if(timer!=null){
			timer.cancel();
		}
	}

	// Posts to the UI thread because the input method manager must be used there; the window token
	// comes from the currently focused view.
	public void hideKeyboard() {
		runOnUiThread(new Runnable() {
			@Override
			public void run() {
				InputMethodManager inputManager = (InputMethodManager) ProductDetailActivity.this.getSystemService(INPUT_METHOD_SERVICE);
				inputManager.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(),
						InputMethodManager.HIDE_IMPLICIT_ONLY | InputMethodManager.HIDE_NOT_ALWAYS);
			}
		});
	}
	
	// Page 0 is the menu view, every other position inflates the detail layout and rebinds all
	// widget fields, so the fields always point at the most recently instantiated detail page.
	class ViewPagerAdapter extends BaseViewPagerAdapter {
		
		
		
		@SuppressLint("InflateParams")
		@Override
		public Object instantiateItem(final View collection, final int position) {

			View view = null;

			switch (position) {
			case 0:
				view = getExpandableView(languageBean);
				break;
			default:
				view = getLayoutInflater().inflate(R.layout.product_detail_layout, null, false);
				background = view.findViewById(R.id.product_detail_background_scrollview);
				try {
					// The detail background is forced to white; the catch only guards the colour
					// call.
					background.setBackgroundColor(Color.parseColor("#FFFFFF"));
				} catch (Throwable e) {
				}

				logo = (ImageView) view.findViewById(R.id.product_detail_logo);
				menu = (ImageView) view.findViewById(R.id.product_detail_menu);
				cart = (ImageView)view.findViewById(R.id.product_detail_cart);
				imageView_detail = (ImageView) view.findViewById(R.id.product_detail_image_1);
				zoomIn = (ImageView)view.findViewById(R.id.product_detail_image_zoom);
				searchIcon = (ImageView)view.findViewById(R.id.product_detail_search_icon);
				
				similarProductsLeftArrowImage = (ImageView) view.findViewById(R.id.product_detail_similar_product_horizontal_list_left_arrow_image);
				similarProductsRightArrowImage = (ImageView)view.findViewById(R.id.product_detail_similar_product_horizontal_list_right_arrow_image);
				
				
				daysValueText = (TextView) view.findViewById(R.id.product_detail_days);
				hoursValueText = (TextView) view.findViewById(R.id.product_detail_hours);
				minsValueText = (TextView) view.findViewById(R.id.product_detail_mins);
				secsValueText = (TextView) view.findViewById(R.id.product_detail_secs);
				
				seperatorLayout = (LinearLayout) view.findViewById(R.id.seperatorLayout);
				seperatorLayout2 = (LinearLayout) view.findViewById(R.id.seperatorLayout2);
				
				quantityBox_layout = (LinearLayout)view.findViewById(R.id.quantityBox_layout);
				
				// Color.parseColor throws on a malformed stored color; the separators then keep
				// their layout color.
				try {
					seperatorLayout.setBackgroundColor(Color.parseColor(OpenCartPreferenceUtils.getBackgroundColor(ProductDetailActivity.this)));
					seperatorLayout2.setBackgroundColor(Color.parseColor(OpenCartPreferenceUtils.getBackgroundColor(ProductDetailActivity.this)));
				} catch (Throwable e) {
				}
				timeToLeftText = (TextView) view.findViewById(R.id.product_detail_time_to_left_text);
				
				specialTimerLayout = (LinearLayout) view.findViewById(R.id.specialTimerLayout);
				
				bubbleText = (TextView)view.findViewById(R.id.product_detail_cart_bubble);
				
				// Local finals because the plus and minus listeners read and update each other and
				// the quantity text.
				final Button decreaseBtn=(Button)view.findViewById(R.id.in_cart_list_item_decrease_btn);
				final Button increaseBtn=(Button)view.findViewById(R.id.in_cart_list_item_increase_btn);
				final Button quantityBtn=(Button)view.findViewById(R.id.in_cart_list_item_quantity);
				
				
				daysText = (TextView) view.findViewById(R.id.product_detail_days_text);
				hoursText = (TextView) view.findViewById(R.id.product_detail_hours_text);
				minsText = (TextView) view.findViewById(R.id.product_detail_mins_text);
				secsText = (TextView) view.findViewById(R.id.product_detail_secs_text);
				
				productCodeText = (TextView) view.findViewById(R.id.product_detail_code_text);
				productStockStatusText = (TextView) view.findViewById(R.id.product_detail_stock_text);
				minQuantiyText = (TextView) view.findViewById(R.id.product_detail_min_quantity_text);
				brandText = (TextView) view.findViewById(R.id.product_detail_brand_text);
				tagsText = (TextView) view.findViewById(R.id.product_detail_tags_text);
				similarProductsText = (TextView) view.findViewById(R.id.product_detail_similar_products_text);
				addToCartText = (TextView) view.findViewById(R.id.product_detail_add_cart_text);
				addToWishListText = (TextView) view.findViewById(R.id.product_detail_wishlist_text);
				shareText = (TextView) view.findViewById(R.id.product_detail_share_text);
				
				toCutPriceText = (TextView) view.findViewById(R.id.product_detail_cut_price);
				brandValueText = (TextView) view.findViewById(R.id.product_detail_brand);
				productNameValueText = (TextView) view.findViewById(R.id.product_detail_name);
				productPriceValueText = (TextView) view.findViewById(R.id.product_detail_price);
				productCodeValueText = (TextView) view.findViewById(R.id.product_detail_code);
				productStockStatusValueText = (TextView) view.findViewById(R.id.product_detail_stock);
				productReviewsValueText = (TextView) view.findViewById(R.id.product_detail_reviews);
				productRatingValueText = (TextView) view.findViewById(R.id.product_detail_ratings_text);
				minQuantityValueText = (TextView) view.findViewById(R.id.product_detail_min_quantity_value);
				toCutPriceLayout = view.findViewById(R.id.product_detail_cut_price_layout);
				brandLayout = view.findViewById(R.id.product_detail_brand_layout);
				discountWebView = (WebView) view.findViewById(R.id.product_detail_discount_webview);
				
				timeToLeftLayout = view.findViewById(R.id.product_detail_time_to_left_layout);
				similarProductHorizontalLayout = (LinearLayout) view.findViewById(R.id.product_detail_similar_product_horizontal_list_like_layout);
				similarProductsContainer = view.findViewById(R.id.product_detail_similar_product_container_layout);
				tagsHorizontalLayout = (LinearLayout) view.findViewById(R.id.product_detail_tags_horizontal_list_like_layout);
				tagsLayout = view.findViewById(R.id.product_detail_tags_container_layout);
			    optionsListLikeLayout =(LinearLayout) view.findViewById(R.id.product_detail_options_list_like_layout);
				attributesGroupListLikeLayout = (LinearLayout) view.findViewById(R.id.product_detail_atributes_group_list_like_layout);
				descriptionWebView = (WebView) view.findViewById(R.id.product_detail_description_webview);
			    writeReview = (Button)view.findViewById(R.id.product_detail_write_review);
			    titleBarLayout = (RelativeLayout)view.findViewById(R.id.titleBarLayout);
			    ll_rating = (LinearLayout) view.findViewById(R.id.ll_rating);

				try {
					titleBarLayout.setBackgroundColor(Color.parseColor(OpenCartPreferenceUtils.getBackgroundColor(ProductDetailActivity.this)));
				} catch (Throwable e) {
				}
				// The badge starts from the count cached in preferences until
				// FetchTotalCartItemsTask refreshes it.
				bubbleText.setText(OpenCartPreferenceUtils.getTotalCartItems(getApplicationContext()));
				if (!OpenCartUtils.isEmptyString(OpenCartPreferenceUtils.getBannerImage(ProductDetailActivity.this))) {
					logo.setTag(OpenCartPreferenceUtils.getBannerImage(ProductDetailActivity.this));
					imageLoader.DisplayImage(OpenCartPreferenceUtils.getBannerImage(ProductDetailActivity.this), logo);
				}
				try {
					productPriceValueText.setTextColor(Color.parseColor(OpenCartPreferenceUtils.getPriceColor(ProductDetailActivity.this)));
				} catch (Exception e) {

				}
				
				logo.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {

						// The homepage_layout setting "2" returns to the category landing screen,
						// any other value to the standard landing screen; both clear activities
						// above it.
						if (OpenCartPreferenceUtils.getappsettings_homepage_layout(ProductDetailActivity.this).equals("2")) {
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

				// The showreviews setting "0" hides the rating row, review count and write button;
				// otherwise they are shown in the stored button and text colours, parsed here
				// without a fallback.
				if(OpenCartPreferenceUtils.getappsettings_showreviews(ProductDetailActivity.this).equals("0")){
					ll_rating.setVisibility(View.GONE);
					productReviewsValueText.setVisibility(View.GONE);
					writeReview.setVisibility(View.GONE);
				}
				else
				{
					ll_rating.setVisibility(View.VISIBLE);
					productReviewsValueText.setVisibility(View.VISIBLE);
					writeReview.setVisibility(View.VISIBLE);
					writeReview.setBackgroundColor(Color.parseColor(OpenCartPreferenceUtils.getButtonColor(ProductDetailActivity.this)));
					writeReview.setTextColor(Color.parseColor(OpenCartPreferenceUtils.getTextColor(ProductDetailActivity.this)));
					productReviewsValueText.setBackgroundColor(Color.parseColor(OpenCartPreferenceUtils.getButtonColor(ProductDetailActivity.this)));
					productReviewsValueText.setTextColor(Color.parseColor(OpenCartPreferenceUtils.getTextColor(ProductDetailActivity.this)));
				}

				// The showwishlist setting "0" hides the wish-list button and the time-left
				// heading together.
				if(OpenCartPreferenceUtils.getappsettings_showwishlist(ProductDetailActivity.this).equals("0")){
					addToWishListText.setVisibility(View.GONE);
					timeToLeftText.setVisibility(View.GONE);
				}
				if(OpenCartPreferenceUtils.getappsettings_showspecialtimer(ProductDetailActivity.this).equals("0")){
					specialTimerLayout.setVisibility(View.GONE);
				}
				if(OpenCartPreferenceUtils.getappsettings_showquantitybox(ProductDetailActivity.this).equals("0")){
					quantityBox_layout.setVisibility(View.GONE);
				}
				try {
					// productBean is already set here because the adapter is created only in
					// FetchProductsDetailTask.onPostExecute, after the bean is assigned.
					if(productBean.getQuantity().length()>0){
						totalQuantity= Integer.parseInt(productBean.getQuantity());
					}
				} catch (Exception e1) {
					e1.printStackTrace();
				}
				if(!OpenCartUtils.isEmptyString(productBean.getMinQuantity())){
					quantityBtn.setText(productBean.getMinQuantity());
				}

				try{
					// selectQuantity starts at the minimum shown on the quantity button; when the
					// minimum is not a number it keeps its previous value.
					selectQuantity=Integer.parseInt(productBean.getMinQuantity());
				}catch (Exception e){
				}

				searchIcon.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						Intent intent = new Intent(ProductDetailActivity.this, SearchActivity.class);
						intent.putExtra("menu_bean", menuBean);
						intent.putExtra("language_bean", languageBean);
						startActivity(intent);
					}
				});
				zoomIn.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						
						// With extra images the gallery screen opens with the list as an ArrayList
						// extra; with none a message dialog is shown.
						if(productBean.getOtherImageProductBeansList().size()>0){
							Intent i = new Intent(getApplicationContext(),ProductDetailOtherImagesActivity.class);
							i.putExtra("menu_bean", menuBean);
							i.putExtra("language_bean", languageBean);
							i.putExtra("other_images_list", (ArrayList) productBean.getOtherImageProductBeansList());
							startActivity(i);
						}
						else
						{
							OpenCartUtils.showDialog(ProductDetailActivity.this, "No Images Exists"); 
						}
					}
				});
				
				similarProductHorizontalLayout.setOnTouchListener(new View.OnTouchListener() {
					@Override
					public boolean onTouch(View v, MotionEvent event) {
						// Stops the parent from taking over the gesture so the horizontal strip
						// can scroll; returning false leaves the touch to the child views, so
						// their clicks still work.
						v.getParent().requestDisallowInterceptTouchEvent(true);
						return false;
					}
				});
				
				tagsHorizontalLayout.setOnTouchListener(new View.OnTouchListener() {
					
					@Override
					public boolean onTouch(View v, MotionEvent event) {
						
						v.getParent().requestDisallowInterceptTouchEvent(true);
						return false;
					}
				});
				
				productReviewsValueText.setOnClickListener(new View.OnClickListener() {
					
					@Override
					public void onClick(View v) {
						Intent i = new Intent(getApplicationContext(), ReviewsListActivity.class);
						i.putExtra("product_id", productId);
						startActivity(i);
					}
				});
				shareText.setOnClickListener(new View.OnClickListener() {
					
					@Override
					public void onClick(View v) {
						// A titleless dialog stretched to full width at the bottom of the screen
						// offers email, Facebook and cancel.
						final Dialog dialog = new Dialog(ProductDetailActivity.this);
						dialog.getWindow().requestFeature(Window.FEATURE_NO_TITLE);
						dialog.setContentView(R.layout.share_dialog);
						dialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT,
								ViewGroup.LayoutParams.WRAP_CONTENT);
						dialog.getWindow().setGravity(Gravity.BOTTOM);
						dialog.show();
						TextView select = (TextView) dialog.findViewById(R.id.Select);
						TextView email = (TextView) dialog.findViewById(R.id.email);
						TextView facebook = (TextView) dialog.findViewById(R.id.facebook);
						TextView cancel = (TextView) dialog.findViewById(R.id.cancel);
						select.setText(productDetailLanguageBean.getSelect());
						cancel.setText(productDetailLanguageBean.getCancel());
                        
						email.setOnClickListener(new View.OnClickListener() {
							
							@Override
							public void onClick(View v) {
								
								// The shared image is the disk-cached copy of the product image,
								// written to DCIM/share.jpg and attached as a file URI when the
								// cache holds it.
								File cachedImage = DiskCacheUtils.findInCache(productImageUrl, com.nostra13.universalimageloader.core.ImageLoader.getInstance().getDiskCache());
								File shareFile = new File(Environment.getExternalStoragePublicDirectory(
							            Environment.DIRECTORY_DCIM), "share.jpg");
								
							    try {
									// createNewFile does nothing when share.jpg already exists,
									// and copy then overwrites its contents.
									shareFile.createNewFile();
								} catch (IOException e) {
									e.printStackTrace();
								}
							    // copy catches its own failures, including a missing cache entry,
							    // so the share goes on; the attachment is added only when the
							    // cached file was found.
							    copy(cachedImage, shareFile);
							    
								String path = shareFile.getAbsolutePath();

								 Intent emailIntent = new Intent(android.content.Intent.ACTION_SEND);
						            emailIntent.setType("text/html");
						            if (cachedImage != null) {
						            	emailIntent.putExtra(android.content.Intent.EXTRA_STREAM, Uri.parse("file:///"+path));
						            }
						            
						            // The subject is set only when the preferred language name is
						            // English, italian or Russian, compared without case; other
						            // languages send no subject.
						            String currentLang=OpenCartPreferenceUtils.getPreferredLanguageName(getApplicationContext());
						            if (currentLang.equalsIgnoreCase("English")) {
						            emailIntent.putExtra(Intent.EXTRA_SUBJECT, share_title);}
						            else if (currentLang.equalsIgnoreCase("italian")) {
						            	emailIntent.putExtra(Intent.EXTRA_SUBJECT, share_title);}
						            else if (currentLang.equalsIgnoreCase("Russian")) {
						            	emailIntent.putExtra(Intent.EXTRA_SUBJECT, share_title);}
						            emailIntent.putExtra(Intent.EXTRA_TEXT, mail_description);
						            try {
						                startActivity(Intent.createChooser(emailIntent, "Choose an Email client..."));
						            }
						            catch (Exception e) {
						                e.printStackTrace();
						            }

							}
						});
						facebook.setOnClickListener(new View.OnClickListener() {
							
							@Override
							public void onClick(View v) {
								// Shares the product name, Facebook description, image URL,
								// product link and site name through shareToFb.
								shareToFb(productName, productfbDescritpion, productImageUrl, shareLink,webSiteName);
							}
							
						});
						cancel.setOnClickListener(new View.OnClickListener() {
							
							@Override
							public void onClick(View v) {
								dialog.cancel();
								} 
							
						});	
					}
				});
				
				writeReview.setOnClickListener(new View.OnClickListener() {
					
					@Override
					public void onClick(View v) {
					
						Intent i = new Intent(getApplicationContext(), WriteReviewAcivity.class);
						i.putExtra("product_id", productId);
						// The review screen receives the product id and the decoded write-review
						// label for its title.
						i.putExtra("write_review",OpenCartUtils.decodeString(productDetailLanguageBean.getWriteReview()));
						startActivity(i);
					}
				});
				
				addToWishListText.setOnClickListener(new View.OnClickListener() {
					
					@Override
					public void onClick(View v) {
						// A stored customer id counts as logged in; without one the
						// login/registration action sheet is shown instead of the confirmation.
						if (!OpenCartUtils.isEmptyString(OpenCartPreferenceUtils.getCustomerId(getApplicationContext()))) {
							String data = "Add this Product to Wish List?";
							String yes = "Yes";
							String no = "No";
							if(!OpenCartUtils.isEmptyString(productDetailLanguageBean.getAddToWishList())){
								data = productDetailLanguageBean.getAddToWishList();
							}
							if(!OpenCartUtils.isEmptyString(OpenCartPreferenceUtils.getYes(ProductDetailActivity.this))){
								yes = OpenCartPreferenceUtils.getYes(ProductDetailActivity.this);
							}
							if(!OpenCartUtils.isEmptyString(OpenCartPreferenceUtils.getNo(ProductDetailActivity.this))){
								no = OpenCartPreferenceUtils.getNo(ProductDetailActivity.this);
							}
							AlertDialog.Builder alert = new AlertDialog.Builder(ProductDetailActivity.this);
							alert.setMessage(data).setPositiveButton(yes,new DialogInterface.OnClickListener() {

								@Override
								public void onClick(DialogInterface dialog,
										int which) {
									AddToWishlistTask addToWishlistTask = new AddToWishlistTask();
									addToWishlistTask.execute();
								}
							}).setNegativeButton(no, new DialogInterface.OnClickListener() {

								@Override
								public void onClick(DialogInterface dialog,
										int which) {

								}
							});
						alert.show();	

						} else {
							// The action-sheet theme is applied just before the sheet is built.
							setTheme(R.style.ActionSheetStyleIOS7);
							addLoginOptionDialog();
						}
					
					}
				});

				
				decreaseBtn.setOnClickListener(new View.OnClickListener() {
					
					@Override
					public void onClick(View v) {
						try {
							String qnty = quantityBtn.getText().toString().trim();
							// The current quantity comes from the button text, so any parse
							// failure is caught and the tap does nothing.
							int quantity = Integer.parseInt(qnty);
							
							increaseBtn.setEnabled(true);
							
							int minQuantity = 0;
							try {
								minQuantity = Integer.parseInt(productBean.getMinQuantity());
							} catch (Exception e) {

							}
							// The floor is the larger of 1 and the minimum quantity: with minimum
							// 3 and the button showing 3, the tap disables the minus button; a
							// missing minimum counts as 0, so the floor is 1.
							if (quantity > 1 && quantity>minQuantity) { 
								quantity--;
								quantityBtn.setText(""+quantity);
								
								selectQuantity=quantity;
								
							}else{
								
								decreaseBtn.setEnabled(false);
							}
						} catch (Exception e) {
							e.printStackTrace();
						}
					}
				});
				increaseBtn.setOnClickListener(new View.OnClickListener() {
					
					@Override
					public void onClick(View v) {
						
						String text = quantityBtn.getText().toString().trim();
						int quantity = Integer.parseInt(text);
						decreaseBtn.setEnabled(true);
						// Quantity may rise up to totalQuantity: with stock 5, taps go 1 to 5, and
						// the next tap disables the plus button and shows the limit message.
						if(quantity<totalQuantity ){
							quantity++;
							quantityBtn.setText(""+quantity);
							
							selectQuantity=quantity;
							
						}else{
							increaseBtn.setEnabled(false);
							String message = "Quantity Limit Exceeded";
							if(!OpenCartUtils.isEmptyString(productDetailLanguageBean.getQuantityLimitExceded())){
								message = productDetailLanguageBean.getQuantityLimitExceded();
							}
							OpenCartUtils.showDialog(ProductDetailActivity.this, ""+message);
						}
					}
				});
				
				// JavaScript is on for the description view, and a plain WebViewClient keeps link
				// loads inside the WebView.
				descriptionWebView.getSettings().setJavaScriptEnabled(true);
				descriptionWebView.setWebViewClient(new WebViewClient());
				descriptionWebView.setHorizontalScrollBarEnabled(true);
				descriptionWebView.setVerticalScrollBarEnabled(true);

				descriptionWebView.setWebViewClient(new WebViewClient());
				
				
				productRatingBar = (RatingBar) view.findViewById(R.id.product_detail_ratings);
				
				
				if (!OpenCartUtils.isEmptyString(productName)) {
					productNameValueText.setText(productName);
				}
				String screenType=getResources().getString(R.string.screen_type);
				
				
				// Tablet screens hide the menu button; on phones it toggles the pager between the
				// detail page and the menu page.
				if(screenType.equals("7-inch-tablet")){
					menu.setVisibility(View.GONE);
				}
				else if (screenType.equals("10-inch-tablet")){
					menu.setVisibility(View.GONE);
				}
				else{
					menu.setVisibility(View.VISIBLE);
				}
				menu.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						if(((ViewPager) collection).getCurrentItem()==1) {
							((ViewPager) collection).setCurrentItem(0);
						} else {
							((ViewPager) collection).setCurrentItem(1);
						}
					}
				});
				cart.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						
						// The cart screen needs a stored customer id; otherwise the
						// login/registration sheet is shown.
						if (!OpenCartUtils.isEmptyString(OpenCartPreferenceUtils.getCustomerId(getApplicationContext()))) {

							Intent i = new Intent(getApplicationContext(), InCartListActivity.class);
							i.putExtra("language_bean", languageBean);
							i.putExtra("menu_bean", menuBean);
							startActivity(i);
						} else {
							setTheme(R.style.ActionSheetStyleIOS7);
							addLoginOptionDialog();
						}

					}
				});
				addToCartText.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {

						if (!OpenCartUtils.isEmptyString(OpenCartPreferenceUtils.getCustomerId(getApplicationContext()))) {
							String data = "Add this product to cart?";
							String yes = "Yes";
							String no = "No";
							if(!OpenCartUtils.isEmptyString(productDetailLanguageBean.getAddToCart())){
								data = productDetailLanguageBean.getAddToCart();
							}
							if(!OpenCartUtils.isEmptyString(OpenCartPreferenceUtils.getYes(ProductDetailActivity.this))){
								yes = OpenCartPreferenceUtils.getYes(ProductDetailActivity.this);
							}
							if(!OpenCartUtils.isEmptyString(OpenCartPreferenceUtils.getNo(ProductDetailActivity.this))){
								no = OpenCartPreferenceUtils.getNo(ProductDetailActivity.this);
							}
							AlertDialog.Builder alert = new AlertDialog.Builder(ProductDetailActivity.this);
							alert.setMessage(data).setPositiveButton(yes,new DialogInterface.OnClickListener() {

								@Override
								public void onClick(DialogInterface dialog,
										int which) {
									// With options and at least one chosen, the chosen list is
									// sent as is. With none chosen, the last required option that
									// is missing is named: Size required and Color optional,
									// nothing chosen, gives "Please Select Size"; with no required
									// options the empty list is sent.
									if (productBean.getOptionBeansList().size() > 0) {
										if (productOptionsList.size() > 0) {
											
											AddToCartTask addToCartTask = new AddToCartTask(productOptionsList);
											addToCartTask.execute();
										} else {
											if (productOptionsList.size() < productBean.getOptionBeansList().size()) {
												String toFillOption = "";
												for (int i = 0; i < productBean.getOptionBeansList().size(); i++) {
													boolean found = false;
													String optionId = productBean.getOptionBeansList().get(i).getOptionId();
													if (productBean.getOptionBeansList().get(i).isOptionRequired()){
														for (int j = 0; j < productOptionsList.size(); j++) {
															if (optionId.equals(productOptionsList.get(j).getOptionId())) {
																found = true;
																break;
															}
														}
														if(!found){
															toFillOption = productBean.getOptionBeansList().get(i).getOptionName();
														}
													}
												}
												if(OpenCartUtils.isEmptyString(toFillOption)){
													AddToCartTask addToCartTask = new AddToCartTask(productOptionsList);
													addToCartTask.execute();
												}else{
													String pleaseSelect = "Please Select";
													if(!OpenCartUtils.isEmptyString(productDetailLanguageBean.getPleaseSelect())){
														pleaseSelect = productDetailLanguageBean.getPleaseSelect();
													}
													OpenCartUtils.showDialog(ProductDetailActivity.this, pleaseSelect+" " + toFillOption);
													
												}
												
											}
										}
									} else {
										// A product without options is added with an empty option
										// list.
										AddToCartTask addToCartTask = new AddToCartTask(new ArrayList<OptionBean>());
										addToCartTask.execute();
									}
								
							}
							}).setNegativeButton(no, new DialogInterface.OnClickListener() {

								@Override
								public void onClick(DialogInterface dialog,
										int which) {

								}
							});
						alert.show();	

						} else {
							setTheme(R.style.ActionSheetStyleIOS7);
							addLoginOptionDialog();
						}

					}
				});
				// The TimerTask runs on the Timer's own thread, so it only posts updateTimeToLeft
				// to the main-thread handler; a new task is made per detail page while the Timer
				// is created once.
				task = new TimerTask() {
					@Override
					public void run() {

						handler.post(new Runnable() {
							@Override
							public void run() {
								updateTimeToLeft();
							}
						});
						
					}
				};
				if(timer==null){
					timer = new Timer();
				}
				// The page fills the pager; it is added at child index 0 below.
				view.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
				break;
			}

			((ViewPager) collection).addView(view, 0);
			return view ;
		}
	}

	TextView optionText = null;
	
	String buttonTag = "";
	String option_id = "";
	int position=-1;

	// Builds and shows the value chooser for the option row whose index is in the bundle, using
	// optionValueBeansList; the option type at buttonTag selects a multi-choice dialog with OK and
	// cancel or a single-choice dialog that closes on a click. It returns buttonTag.
	public String  showOptionValuesDialog(int id, Bundle bundle) {
           	
		
		String opt[] = new String[optionValueBeansList.size()];
		String cancel=productDetailLanguageBean.getCancel();
		String ok=productDetailLanguageBean.getOk();
		int i = 0;
		for( i = 0;i<optionValueBeansList.size();i++){
			opt[i] = optionValueBeansList.get(i).getName();
		}
		final int optionPosition = bundle.getInt("index");
		for( i = 0 ;i <optionsListLikeLayout.getChildCount();i++){
			if(optionsListLikeLayout.getChildAt(i).getTag()!=null){
		     	optionsListLikeLayout.getChildAt(i).getTag().equals(""+optionPosition);
		    }
		}

        
		// Each opening starts with an empty id array and name list, so a dialog collects only what
		// is ticked during that opening.
		AyyarOptionId= new JSONArray();
		checkName="";

		if(productBean.getOptionBeansList().get(Integer.valueOf(buttonTag)).getOptionType().equals("checkbox")){
			
			// multiple Select	
			
			productOptionsListUpdated = optionValueBeansList;
			builder.setTitle(OpenCartUtils.isEmptyString(productDetailLanguageBean.getSelect())?"Select":productDetailLanguageBean.getSelect()+" "+ productBean.getOptionBeansList().get(  optionPosition).getOptionName());
			// null means no item starts ticked, even when values of this option were chosen
			// before.
			builder.setMultiChoiceItems(opt,null, new DialogInterface.OnMultiChoiceClickListener() {
                @Override
				public void onClick(DialogInterface dialog, int which, boolean isChecked) {
                	position=which;
                	System.out.println("mahesh+-----------------------"+optionValueBeansList.get(which).getOptionId().toString());
					
                	if(!isChecked){
						// An untick drops the option's map entry and every copy of that value id
						// from the array; scanning from the end keeps unvisited indices valid, so
						// ["7","9","7"] minus 7 becomes ["9"].
						productOptionsListArrayMAhesh.remove(optionValueBeansList.get(which).getOptionId());
						for(int k = AyyarOptionId.length()-1;k>=0;k--){
							if(AyyarOptionId.optString(k).equals(optionValueBeansList.get(which).getId().toString())){
								AyyarOptionId.remove(k);
							}
						}
					}
					else{
						 // A tick appends the value id, not the option id; option_id records the
						 // option id the value belongs to.
						 AyyarOptionId.put(optionValueBeansList.get(which).getId().toString());
							option_id=optionValueBeansList.get(which).getOptionId().toString();
							 System.out.println("mahesh+    option_id-----------------------"+optionValueBeansList.get(which).getOptionId()+"ffffff"+AyyarOptionId.toString());
					}
					
					
					// checkName collects the ticked value names as a comma-separated list, for
					// example "Red,Blue"; an untick takes its name out again. OK writes the list
					// into the row tagged with optionPosition and then clears it.
					if(!isChecked){
						// Wrapping in commas lets whole names match at the ends too: unticking
						// Blue from "Red,Blue,Green" gives ",Red,Green," and then "Red,Green"
						// after the edge commas are stripped.
						checkName=(","+checkName+",").replace(","+optionValueBeansList.get(which).getName()+",", ",").replaceAll("^,|,$", "");
					}
					else if(checkName.equals(""))
                    checkName=checkName+ optionValueBeansList.get(which).getName().toString();
					else
						checkName=checkName+ ","+optionValueBeansList.get(which).getName().toString();
					
                  
                    System.out.println("mahesh+-----------------------"+optionValueBeansList.get(which).getName().toString());
					
                                   
				}
			}).setPositiveButton(ok,

            new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						// On OK, the value ids ticked since the dialog opened are stored under
						// this option's id.
						productOptionsListArrayMAhesh.put(productBean.getOptionBeansList().get(optionPosition).getOptionId(),AyyarOptionId);
						// The row whose tag equals optionPosition shows the ticked names, or its
						// option name again when none are ticked.
						for(int k = 0 ;k <optionsListLikeLayout.getChildCount();k++){
							if(optionsListLikeLayout.getChildAt(k).getTag()!=null){
						     	if(optionsListLikeLayout.getChildAt(k).getTag().equals(""+optionPosition)){
		                                                TextView dropDownText =(TextView) optionsListLikeLayout.getChildAt(k).findViewById(R.id.product_options_list_item_drop_down);
		                                                if(checkName.trim().length()!=0)
													    dropDownText.setText(checkName);
		                                                else
		                                                	dropDownText.setText(" "+productBean.getOptionBeansList().get(optionPosition).getOptionName());
						     	}
						    }
						}
						checkName="";

					}
                    }).setNegativeButton(cancel,
		            new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int id) {
						dialog.cancel();
					}
               });
			// The dialog is kept in the activity field, which always refers to the last chooser
			// opened.
			dialog=builder.create();
			dialog.show();
			

			
		} else{

			// single select
			AlertDialog.Builder builder = new AlertDialog.Builder(this);
			// -1 means no row starts selected.
			builder.setSingleChoiceItems(opt, -1, new DialogInterface.OnClickListener() {
				@Override
				public void onClick(DialogInterface dialog, int which) {
					position=which;

				
					// Any earlier value of the same option is removed first, so each option keeps
					// at most one value here.
					for (int j=0;j<productOptionsList.size();j++){
						if(productOptionsList.get(j).getOptionId().equals(optionValueBeansList.get(which).getOptionId())){
							productOptionsList.remove(j--);
							productOptionsListArrayMAhesh.remove(optionValueBeansList.get(which).getOptionId());
						}
					}
					
					
					for(int k = 0 ;k <optionsListLikeLayout.getChildCount();k++){
						if(optionsListLikeLayout.getChildAt(k).getTag()!=null){
					     	if(optionsListLikeLayout.getChildAt(k).getTag().equals(""+optionPosition)){
	                                                TextView dropDownText =(TextView) optionsListLikeLayout.getChildAt(k).findViewById(R.id.product_options_list_item_drop_down);
	                                                // The tapped row's label changes only when the value
	                                                // name is not blank.
	                                                if(optionValueBeansList.get(which).getName().trim().length()!=0)
	                                            	dropDownText.setText(optionValueBeansList.get(which).getName());
					     	}
					    }
					}
					
					selectText=optionValueBeansList.get(which).getName();
					// The array was emptied when this dialog opened, so the map entry for the
					// option holds only this value id, for example ["12"].
					AyyarOptionId.put(optionValueBeansList.get(which).getId().toString());
					option_id=optionValueBeansList.get(which).getOptionId();
					productOptionsListArrayMAhesh.put(option_id,AyyarOptionId);
					
					productOptionsList.add(optionValueBeansList.get(which));
	                Log.i("Product Filter List", productOptionsList.toString());

	               dialog.dismiss();
				}
			}).setTitle(OpenCartUtils.isEmptyString(productDetailLanguageBean.getSelect())?"":productDetailLanguageBean.getSelect()+" "+ productBean.getOptionBeansList().get(optionPosition).getOptionName());
			
			dialog=builder.create();
			dialog.show();
			
		}
		return buttonTag;
	}
	
	// Asks for publish permission through the Facebook login manager and, once login succeeds,
	// shows the share dialog with the product link, title, description and image; every share
	// outcome logs the user out again. A new CallbackManager is made per call for onActivityResult
	// to feed.
	public void shareToFb(String fbTitle, String fbDescription,String imageUrl, String url, String websiteName) {

		List<String> permissionNeeds = Arrays.asList("publish_actions");
		
		callbackmanager = CallbackManager.Factory.create();

		LoginManager.getInstance().logInWithPublishPermissions(this, permissionNeeds);

		LoginManager.getInstance().registerCallback(callbackmanager, new FacebookCallback<LoginResult>() {

			@Override
			public void onSuccess(LoginResult loginResult) {

				ShareLinkContent shareContent = new ShareLinkContent
						.Builder().setContentUrl(Uri.parse(url))
						.setContentDescription(fbDescription)		
						.setContentTitle(fbTitle)
						.setImageUrl(Uri.parse(imageUrl)).build();

				ShareDialog shareDialog = new ShareDialog(ProductDetailActivity.this);

				shareDialog.registerCallback(callbackmanager, new FacebookCallback<Sharer.Result>() {
					@Override
					public void onSuccess(Sharer.Result result) {
						Toast.makeText(ProductDetailActivity.this,
								"Share Success",Toast.LENGTH_SHORT).show();
						FacebookSdk.sdkInitialize(getApplicationContext());

						LoginManager.getInstance().logOut();
					}

					@Override
					public void onCancel() {
						Toast.makeText(ProductDetailActivity.this, 
								"Share Cancelled",Toast.LENGTH_SHORT).show();
						FacebookSdk.sdkInitialize(getApplicationContext());

						LoginManager.getInstance().logOut();
					}

					@Override
					public void onError(FacebookException ex) {
						Toast.makeText(ProductDetailActivity.this, ex.getMessage(),Toast.LENGTH_LONG).show();
						ex.printStackTrace();
						FacebookSdk.sdkInitialize(getApplicationContext());
						LoginManager.getInstance().logOut();
					}
				});

				// The share dialog opens only when the installed platform can show link content.
				if (ShareDialog.canShow(ShareLinkContent.class)) {

					shareDialog.show(shareContent);
				}
			}

			@Override
			public void onCancel() {
				System.out.println("onCancel");
			}

			@Override
			public void onError(FacebookException exception) {
				System.out.println("onError");
			}

		});
	}
	

     // Copies src to dst in 1 KB chunks; try-with-resources closes both streams, and any failure,
     // such as a null or unreadable source, is only logged, leaving dst as it was or partly
     // written.
     public void copy(File src, File dst) {
	    try (InputStream in = new FileInputStream(src); OutputStream out = new FileOutputStream(dst)) {
	        // Transfer bytes from in to out
	        byte[] buf = new byte[1024];
	        int len;
	        // read returns -1 at end of stream, which ends the loop.
	        while ((len = in.read(buf)) > 0) {
	            out.write(buf, 0, len);
	        }
	    } catch(Exception e) {
	    	e.printStackTrace();
	    	
	    }
	}
     
     
     @Override
     public void onActivityResult(final int requestCode, final int resultCode,
    		 final Intent data) {

    		super.onActivityResult(requestCode, resultCode, data);

    		 // Forwards login and share results to the callbacks registered in shareToFb; other
    		 // results pass through the superclass only.
    		 callbackmanager.onActivityResult(requestCode, resultCode, data);
    	}

     // Share subject for the email intent, taken from the label bean when present and otherwise
     // left unset.
     String share_title;
     // Comma-separated names ticked in the open checkbox dialog.
     String checkName = "";
     // URL of the main product image, used as the disk-cache key for the email share and as the
     // Facebook share image.
     String productImageUrl;
     // Last option chooser that showOptionValuesDialog built and showed.
     AlertDialog dialog=null;
 	 AlertDialog.Builder builder=null;
};
