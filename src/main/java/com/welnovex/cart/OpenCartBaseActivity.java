/*
 * Base activity for the shop screens. It sets up a two-page ViewPager whose page widths depend on
 * the screen_type resource, and it builds a side menu as an ExpandableListView over a MenuBean.
 * Taps on that menu, on account action sheets and on managed dialogs are turned into intents to
 * other activities, and most of those intents carry the menu and language beans. AsyncTask
 * subclasses call OpenCartParsing on a background thread and then write the shared menuBean,
 * languageBean, landingBean, languageBeansList and currencyBeansList fields on the main thread. A
 * language change runs three tasks in a row: SetLanguageTask, then LoginAsynTask with the saved
 * credentials, then FetchSelectedLanguageMenuestask, which saves the choice and relaunches the
 * current screen; SetCurrencyTask saves a currency and relaunches the screen in the same way.
 * expandableListView stays null until getExpandableView inflates the menu, and each adapter
 * refresh either checks for that or uses the field directly.
 */
package com.welnovex.cart;

import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.provider.MediaStore;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ArrayAdapter;
import android.widget.BaseExpandableListAdapter;
import android.widget.ExpandableListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.facebook.FacebookSdk;
import com.facebook.login.LoginManager;
import com.google.android.gcm.GCMRegistrar;
import com.google.android.gms.plus.Plus;
import com.open.carts.beans.CurrencyBean;
import com.open.carts.beans.LandingBean;
import com.open.carts.beans.LanguageBean;
import com.open.carts.beans.MenuBean;
import com.welnovex.cart.imageLoad.HttpImageManager;
import com.welnovex.cart.parsing.OpenCartParsing;
import com.welnovex.cart.preferenceutils.OpenCartPreferenceUtils;
import com.welnovex.cart.utils.ActionSheet;
import com.welnovex.cart.utils.OpenCartUtils;

import java.util.ArrayList;
import java.util.List;

@SuppressWarnings("unused")
public class OpenCartBaseActivity extends FragmentActivity implements ActionSheet.ActionSheetListener{

	/**
	 * Cast from the application context in onCreate; its only use here is to hand over the shared
	 * HttpImageManager.
	 */
	private MyApplication appDelegate;
	/**
	 * Used only in getExpandableView, to load the customer picture into the round account image.
	 */
	private HttpImageManager mHttpImageManager;
	/**
	 * Source of every translated label in the menus, sheets and dialogs, and forwarded as the
	 * "language_bean" extra in most outgoing intents. onCreate replaces a missing extra with a
	 * blank bean, but the fetch tasks and getExpandableView later assign results to it without a
	 * null check.
	 */
	LanguageBean languageBean;
	/**
	 * Menu tree behind ExpandableListAdapter. onCreate installs an empty MenuBean, and
	 * FetchLandingTask, FetchMenuestask and FetchSelectedLanguageMenuestask overwrite it. It is
	 * also passed to product, order and account screens as the "menu_bean" extra.
	 */
	MenuBean	 menuBean;
	/**
	 * Set only by FetchLandingTask; its download flag is copied into downloadEnable.
	 */
	LandingBean	 landingBean;
	/**
	 * Sent as the page id and title extras for the "#Tc", "#Ab" and "#Di" menu rows. This class
	 * only reads them, so they reach StaticPagesActivity as null unless a subclass assigns them.
	 */
	String title,pageId;
	/**
	 * Looked up in onCreate; onResume moves it to page 1 each time, so the layout must contain
	 * view_pager.
	 */
	MyViewPager viewPager;
	/**
	 * Both are filled in by getExpandableView; the user name view is hidden unless a customer is
	 * logged in and the welcome setting is "1".
	 */
	TextView menu_user_name_text,menu_options_text;
	CircularImageView my_account_image;
	RelativeLayout menu_main_layout;
	/**
	 * Null until getExpandableView inflates the menu layout. onResume uses that null state to
	 * decide between rebinding the adapter and fetching the menu.
	 */
	ExpandableListView expandableListView;
	/**
	 * Starts empty and takes landingBean's download flag when FetchLandingTask finishes. An "#Ac"
	 * tap compares it with "1": a match shows the sheet with a Downloads row, and any other value
	 * shows the "download"-tagged sheet without it.
	 */
	String 	downloadEnable = "";
	/**
	 * Replaced by FetchLanguageTask and FetchCurrencyTask. The picker handlers look up the tapped
	 * row position in these lists, so row order must equal list order and a list must not be
	 * swapped while its picker is open.
	 */
	List<LanguageBean> languageBeansList;
	List<CurrencyBean> currencyBeansList;
	LanguageBean staticPageLanguageBean;
	ArrayList<LanguageBean> staticPageLanguageBeanArrayList;
	RelativeLayout background_view;
	
	// Called when the activity is first created. 
	@Override
	public void onCreate(Bundle savedInstanceState) {
		// Everything here runs once per activity instance, before onResume, so the fields onResume
		// reads (viewPager, menuBean) are already set.
		super.onCreate(savedInstanceState);
		
		// requestWindowFeature has to run before setContentView below, or the platform throws, so
		// the title bar is removed first.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		
		// The same screen_type string also drives BaseViewPagerAdapter.getPageWidth. Here
		// "7-inch-tablet" and "10-inch-tablet" lock landscape and any other value locks portrait.
		String text = getResources().getString(R.string.screen_type);
		
		if (text.equals("7-inch-tablet")) {
			setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
		}
		else if(text.equals("10-inch-tablet")){
			setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);	
		}
		else{
			setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
		}
		
		setContentView(R.layout.open_cart_view_pager_layout);
		// Both lists start empty, so a dialog built before any fetch has zero rows instead of
		// failing on a null list.
		languageBeansList = new ArrayList<LanguageBean>();
		currencyBeansList = new ArrayList<CurrencyBean>();
		System.out.println("Download value is  "+downloadEnable);
		// The cast only succeeds when the manifest names MyApplication as the application class;
		// otherwise it throws ClassCastException.
		appDelegate = (MyApplication)getApplicationContext();
		mHttpImageManager = appDelegate.getHttpImageManager();		

		// getSerializableExtra returns null when the extra is absent; the check below then
		// installs an empty bean.
		languageBean = (LanguageBean) getIntent().getSerializableExtra("language_bean");
	
		// menuBean is always null in a fresh instance, so an empty bean is created here. From then
		// on the null check in onResume passes and the choice there depends only on
		// expandableListView.
		if(menuBean == null){
			menuBean = new MenuBean();
		}
		if(languageBean == null){
			languageBean = new LanguageBean();
		}

		// Cast to MyViewPager; onResume calls setCurrentItem on this field, so the view must exist
		// in the layout.
		viewPager = (MyViewPager)findViewById(R.id.view_pager);
	}
	
	@Override
	public void onResume(){
		super.onResume();
		
		// When getExpandableView has already built the menu, the adapter is rebuilt from the
		// current bean, which refreshes labels such as the saved currency in the "#Curr" row.
		// Otherwise a menu fetch starts, except in LandingActivity.
		if(menuBean!=null && expandableListView!=null){
			expandableListView.setAdapter(new ExpandableListAdapter(menuBean));
		}else{
			if(this instanceof LandingActivity){
				// nothing to fetch here for LandingActivity
			}else{
				FetchMenuestask fetchMenuestask = new FetchMenuestask();
				fetchMenuestask.execute();
			}
		}
		// Runs on every resume, so the screen returns to page 1 even if the user left it on page
		// 0.
		viewPager.setCurrentItem(1);
	}
	
	/**
	 * Pager adapter with a fixed count of two. isViewFromObject compares by identity, so the
	 * object each page is created with must be the page view itself, and destroyItem relies on
	 * that when it removes it.
	 */
	class BaseViewPagerAdapter extends PagerAdapter{
		
		@Override
		public int getCount() {
			return 2;
		}

		@Override
		public boolean isViewFromObject(View view, Object object) {
			return view == object;
		}
		
		@Override
		public float getPageWidth(int position) {
			// Worked widths: phone pages are 0.7 then 1.0; "7-inch-tablet" pages are 0.35 then the
			// default 0.65; "10-inch-tablet" pages are 0.4 then 0.6. The two tablet splits add up
			// to exactly 1.0.
			String text = getResources().getString(R.string.screen_type);
			// This default stays in effect only on a 7-inch tablet for position 1, because each
			// other case overwrites it.
			float width = 0.65f;
			if (text.equals("7-inch-tablet")) {
				if (position == 0) {
					width = 0.35f;
				} 
			}
			else if(text.equals("10-inch-tablet")){
				if (position == 0) {
					width = 0.4f;
				} else if (position == 1) {
					width = 0.6f;
				} else {
					width = 0.6f;
				}	
			}
			else{
				if (position == 0) {
					width = 0.7f;
				} else {
					width = 1.0f;
				}				
			}
			return width;
		}
		
		@Override
		public void destroyItem(View container, int position, Object object) {
			((ViewPager)container).removeView((View)object);
		}
	}
	
	@Override
	public
	void onBackPressed(){
		super.onBackPressed();
	} 

	/**
	 * Maps each MenuBean category to a group and that category's subcategories to its children.
	 * Every lookup indexes getCategoriesList directly, and an out-of-range position throws, except
	 * in getGroupCount, which reports 0 when the lookup fails. Group and child ids are just their
	 * positions.
	 */
	class ExpandableListAdapter extends BaseExpandableListAdapter{
		
		MenuBean menuBean;
		
		public MenuBean getMenuBean() {
			return menuBean;
		}

		public void setMenuBean(MenuBean menuBean) {
			this.menuBean = menuBean;
		}

		public ExpandableListAdapter(MenuBean menuBean) {
			super();
			this.menuBean = menuBean;
		}

		public boolean areAllItemsEnabled() {
			return true;
		}

		/**
		 * No range checks here; the positions must come from the list view, which only asks for
		 * indexes below getGroupCount and getChildrenCount.
		 */
		public MenuBean.Category.SubCategory getChild(int groupPosition, int childPosition) {
			return menuBean.getCategoriesList().get(groupPosition).getSubCategoriesList().get(childPosition);
		}

		public long getChildId(int groupPosition, int childPosition) {
			return childPosition;
		}

		@Override
		public View getChildView(final int groupPosition, final int childPosition, boolean isLastChild, View convertView,
				ViewGroup parent) {

				// Reuses a recycled row when one is given, so every field below is set again on
				// each bind to overwrite the row's previous content.
				if (convertView == null)
					convertView = getLayoutInflater().inflate(R.layout.expandable_list_child_view_layout, parent, false);
				
				final MenuBean.Category.SubCategory subCategory = getChild(groupPosition, childPosition);

				TextView  childText = (TextView) convertView.findViewById(R.id.expandable_list_child_text);
				RelativeLayout rl_chil = (RelativeLayout)convertView.findViewById(R.id.rl_chil_back_new);
				// The subcategory id stored as the tag is read back in the click handler and used
				// as the page id for ids shorter than two characters.
				convertView.setTag(subCategory.getSubCategoryId());
				// Both colors come from preferences and go through Color.parseColor, which throws
				// IllegalArgumentException for a string it cannot parse, such as an empty one.
				rl_chil.setBackgroundColor(Color.parseColor(OpenCartPreferenceUtils.getBackgroundColor(OpenCartBaseActivity.this)));
				childText.setText(subCategory.getSubCategoryName());
				childText.setTextColor(Color.parseColor(OpenCartPreferenceUtils.getTextColor(OpenCartBaseActivity.this)));
				// For the "#Lan" row, once a language name is saved the label becomes term plus "
				// -- " plus name. For example, term "Language" and name "English" give "Language
				// -- English"; if the term preference is empty, the row's own name is used as the
				// term.
				if (subCategory.getSubCategoryId().equals("#Lan") && !OpenCartUtils.isEmptyString( OpenCartPreferenceUtils.getPreferredLanguageName(getApplicationContext()))) {
					
					String languageLabel;
					if( OpenCartUtils.isEmptyString( OpenCartPreferenceUtils.getLanguageTerm(
							OpenCartBaseActivity.this)) ){
						languageLabel = subCategory.getSubCategoryName();
					}else{
						languageLabel = OpenCartPreferenceUtils.getLanguageTerm(OpenCartBaseActivity.this);
					}
					childText.setText( languageLabel + " -- " + OpenCartPreferenceUtils.getPreferredLanguageName(getApplicationContext()) );
				}
				// Same rule for the "#Curr" row, using the currency term and the saved code. For
				// example, "Currency" and "USD" give "Currency -- USD".
				if (subCategory.getSubCategoryId().equals("#Curr") && !OpenCartUtils.isEmptyString( OpenCartPreferenceUtils.getPreferredCurrency(getApplicationContext()))) {
					
					String currencyLabel;
					if( OpenCartUtils.isEmptyString( OpenCartPreferenceUtils.getCurrencyTerm(
							OpenCartBaseActivity.this)) ){
						currencyLabel = subCategory.getSubCategoryName();
					}else{
						currencyLabel = OpenCartPreferenceUtils.getCurrencyTerm(OpenCartBaseActivity.this);
					}
					childText.setText( currencyLabel + " -- " + OpenCartPreferenceUtils.getPreferredCurrency(getApplicationContext()) );
				}
				
				// A new listener is attached on every bind and replaces the one from the recycled
				// row's earlier position, so a click always uses this row's group and child
				// positions.
				convertView.setOnClickListener(new View.OnClickListener() {
					
					@Override
					public void onClick(View v) {
							// The subcategory is looked up again from the positions at click time,
							// so the handler reads whatever the adapter's bean holds at that
							// moment.
							final MenuBean.Category.SubCategory subCategory = getChild(groupPosition, childPosition);
							
							// Ids that start with "#" are menu actions handled in this chain; any
							// other id opens a product list for that category id.
							if(subCategory.getSubCategoryId().startsWith("#")){
								if(subCategory.getSubCategoryId().equals("#Ac")){
									// execute returns at once and the result is applied later on
									// the main thread, so the check below reads downloadEnable
									// from an earlier completed landing fetch, or its starting
									// empty value.
									FetchLandingTask fetchLandingTask = new FetchLandingTask();
									fetchLandingTask.execute();
									// "1" gives the untagged sheet whose rows include Downloads;
									// any other value gives the "download"-tagged sheet. The tag
									// changes how onOtherButtonClick turns a row index into a
									// screen.
									if (downloadEnable.equals("1")){
										setTheme(R.style.ActionSheetStyleIOS7);
										showActionSheet();
									} 
									else {
										setTheme(R.style.ActionSheetStyleIOS7);
										DisableDownloadActionSheet();
									}
								}else if(subCategory.getSubCategoryId().equals("#Lan")){
									
									// No dialog opens here; FetchLanguageTask shows the picker
									// once the list has loaded.
									FetchLanguageTask fetchLanguageTask = new FetchLanguageTask();
									fetchLanguageTask.execute();
									
								}else if(subCategory.getSubCategoryId().equals("#Curr")){
									FetchCurrencyTask fetchCurrencyTask = new FetchCurrencyTask();
									fetchCurrencyTask.execute();
									
								}else if(subCategory.getSubCategoryId().equals("#Not")){
									// CLEAR_TOP brings an existing NotificationsListActivity back
									// to the top, closing the screens above it, instead of
									// stacking a second copy.
									Intent intent = new Intent(getApplicationContext(), NotificationsListActivity.class);
									intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
									intent.putExtra("language_bean", languageBean);
									startActivity(intent);
								}else if(subCategory.getSubCategoryId().equals("#Tc")){
									// "#Tc", "#Ab" and "#Di" send identical intents built from the
									// pageId and title fields, so these three rows open the same
									// page unless those fields differ.
									Intent intent = new Intent(getApplicationContext(), StaticPagesActivity.class);
									intent.putExtra("page_id", pageId);
									intent.putExtra("title",title);
									intent.putExtra("language_bean", languageBean);
									intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
									startActivity(intent);
								}else if(subCategory.getSubCategoryId().equals("#Ab")){
									Intent intent = new Intent(getApplicationContext(), StaticPagesActivity.class);
									intent.putExtra("page_id", pageId);
									intent.putExtra("title",title);
									intent.putExtra("language_bean", languageBean);
									intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
									startActivity(intent);
								}
								else if(subCategory.getSubCategoryId().equals("#Di")){
									Intent intent = new Intent(getApplicationContext(), StaticPagesActivity.class);
									intent.putExtra("page_id", pageId);
									intent.putExtra("title",title);
									intent.putExtra("language_bean", languageBean);
									intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
									startActivity(intent);
								}
								else if(subCategory.getSubCategoryId().equals("#Rp")){
									// "#Rp" sends the fixed page id "7" with the row's own name as
									// the title; "#Fq" below sends the fixed page id "9" with the
									// title "FAQ".
									Intent intent = new Intent(getApplicationContext(), StaticPagesActivity.class);
									intent.putExtra("page_id", "7");
									intent.putExtra("title",subCategory.getSubCategoryName());
								intent.putExtra("language_bean", languageBean);
								intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
								startActivity(intent);
								}
								else if(subCategory.getSubCategoryId().equals("#Ct")){
									// Builds an ACTION_SEND intent of type text/html addressed to
									// the store email saved in preferences, and lets the user pick
									// a mail app. If startActivity throws, the stack trace is
									// printed and nothing is shown to the user.
									Intent emailIntent = new Intent(Intent.ACTION_SEND);
									emailIntent.setType("text/html");
									String  storeEmail = OpenCartPreferenceUtils.getconfig_email(OpenCartBaseActivity.this);
									String[] reciver = new String[]{storeEmail};
									emailIntent.putExtra(android.content.Intent.EXTRA_EMAIL, reciver);
									try {
										startActivity(Intent.createChooser(emailIntent, "Choose an Email client..."));
									} catch (Exception e) {
										e.printStackTrace();
									}
								}else if(subCategory.getSubCategoryId().equals("#Fq")){
									Intent intent = new Intent(getApplicationContext(), StaticPagesActivity.class);
									intent.putExtra("page_id", "9");
									intent.putExtra("title","FAQ");
									intent.putExtra("language_bean", languageBean);
									intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
									startActivity(intent);
								}
								else if(subCategory.getSubCategoryId().equals("#Log")){
									// Each of the three dialog strings uses the saved translation
									// when it is non-empty, and otherwise an English default.
									String sureToLogout , yes , no; 
									if (OpenCartUtils.isEmptyString(OpenCartPreferenceUtils.getSureToLogout(OpenCartBaseActivity.this))) {
										sureToLogout = "Are you sure to logout?";
									} else {
										sureToLogout = OpenCartPreferenceUtils.getSureToLogout(OpenCartBaseActivity.this);
									}
									if (OpenCartUtils.isEmptyString(OpenCartPreferenceUtils.getYes(OpenCartBaseActivity.this))) {
										yes = "Yes";
									}else {
										yes = OpenCartPreferenceUtils.getYes(OpenCartBaseActivity.this);
									}
									if (OpenCartUtils.isEmptyString(OpenCartPreferenceUtils.getNo(OpenCartBaseActivity.this))) {
										no = "No";
									}else {
										no = OpenCartPreferenceUtils.getNo(OpenCartBaseActivity.this);
									}
									AlertDialog.Builder alert = new AlertDialog.Builder(OpenCartBaseActivity.this);
									// Only the positive button starts LogoutTask; the negative
									// handler returns and the dialog closes with no other effect.
									alert.setMessage(sureToLogout).setPositiveButton(yes, new DialogInterface.OnClickListener() {
										public void onClick(DialogInterface dialog, int which) {
											new LogoutTask().execute();
											
										}
									}).setNegativeButton(no, new DialogInterface.OnClickListener() {
										public void onClick(DialogInterface dialog, int which) {
											return;
										}
									});
									alert.show();
								}
							}else{
								// Non-action rows open ProductListActivity with the row's name and
								// id and both beans, so the list screen can rebuild the same menu.
								Intent intent = new Intent(getApplicationContext(), ProductListActivity.class);
								intent.putExtra("category_name", subCategory.getSubCategoryName());
								intent.putExtra("category_id", subCategory.getSubCategoryId());
								intent.putExtra("menu_bean", menuBean);
								intent.putExtra("language_bean", languageBean);
								intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
								startActivity(intent);
							}
							// This check runs after the branches above, whatever they did. Any id
							// shorter than two characters also opens StaticPagesActivity with the
							// tag as its page id. For example, id "4" starts ProductListActivity
							// and then StaticPagesActivity with page id "4".
							String tag = (String) v.getTag();
							if(subCategory.getSubCategoryId().length()<2){
							Intent intent = new Intent(getApplicationContext(), StaticPagesActivity.class);
							intent.putExtra("page_id", tag);
							intent.putExtra("title",subCategory.getSubCategoryName());
							intent.putExtra("language_bean", languageBean);
							intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
							startActivity(intent);
							} 
						}
				});
				return convertView;
			
		}

		public int getChildrenCount(int groupPosition) {
			return menuBean.getCategoriesList().get(groupPosition).getSubCategoriesList().size();
		}

		public MenuBean.Category getGroup(int groupPosition) {
			return menuBean.getCategoriesList().get(groupPosition);
		}

		/**
		 * Any exception from the lookup, such as a null bean or a null category list, gives 0, so
		 * the menu shows no groups instead of crashing.
		 */
		public int getGroupCount() {
			int size = 0;
			try{
				size = menuBean.getCategoriesList().size();
			}catch(Exception e){}
			
			return size;
		}

		public long getGroupId(int groupPosition) {
			return groupPosition;
		}

		public View getGroupView(final int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
			
			final MenuBean.Category category = getGroup(groupPosition);
			
			if (convertView == null)
				convertView = getLayoutInflater().inflate(R.layout.expandable_list_group_view_layout, parent, false);

			// The group background and text color follow the same color preferences as the child
			// rows, with the same parseColor rule.
			convertView.setBackgroundColor(Color.parseColor(OpenCartPreferenceUtils.getBackgroundColor(OpenCartBaseActivity.this)));
			
			final TextView groupIndicator ;
			final TextView	groupText;
				groupIndicator = (TextView) convertView.findViewById(R.id.expandable_list_group_indicator);
				groupText = (TextView) convertView.findViewById(R.id.expandable_list_group_text);
			
			groupText.setText(category.getCategoryName());
			groupText.setTextColor(Color.parseColor(OpenCartPreferenceUtils.getTextColor(OpenCartBaseActivity.this)));
				// Asks every ancestor, including the ViewPager, not to intercept this touch
				// sequence so a tap on the text is not taken as a swipe. Returning false lets the
				// click listener below still fire.
				groupText.setOnTouchListener(new View.OnTouchListener() {
				
				@Override
				public boolean onTouch(View v, MotionEvent event) {
					v.getParent().requestDisallowInterceptTouchEvent(true);
					return false;
				}
			});
			groupText.setOnClickListener(new View.OnClickListener() {
				
				@Override
				public void onClick(View v) {
					// The category is looked up again at click time. The first test compares the
					// display name with the literal "FAQ's", so a translated name for that
					// category does not match it.
					final MenuBean.Category cat = getGroup(groupPosition);
					final String category_name = cat.getCategoryName();
					final String category_id = cat.getCategoryId(); 
					
					if(category_name.equals("FAQ's")){
							Intent intent = new Intent(getApplicationContext(), StaticPagesActivity.class);
							intent.putExtra("page_id", "9");
							intent.putExtra("title","FAQ");
							intent.putExtra("language_bean", languageBean);
						intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
							startActivity(intent);
					}else{
						// An "#Ac" group always shows the sheet with Downloads, regardless of
						// downloadEnable, and "#St" does nothing. "#Lan", "#Curr" and "#Not"
						// groups all show the login/registration sheet.
						if( category_id.equals("#Ac") ){
							setTheme(R.style.ActionSheetStyleIOS7);
							showActionSheet();
						}
						else if(category_id.equals("#St")){
						}
						else if(category_id.equals("#Lan")){
							setTheme(R.style.ActionSheetStyleIOS7);
							addLoginOptionDialog();
						}
						else if(category_id.equals("#Curr")){
							setTheme(R.style.ActionSheetStyleIOS7);
							addLoginOptionDialog();
						}
						else if(category_id.equals("#Not")){
							setTheme(R.style.ActionSheetStyleIOS7);
							addLoginOptionDialog();
						}
						
					
						else{
							// The last group never opens a product list. For example, with five
							// groups a click at position 4 with a plain category id does nothing.
							if (groupPosition != getGroupCount()-1){
								Intent intent = new Intent(getApplicationContext(), ProductListActivity.class);
								intent.putExtra("category", cat);
								intent.putExtra("category_name", category_name);
								intent.putExtra("category_id", category_id);
								intent.putExtra("menu_bean", menuBean);
								intent.putExtra("language_bean", languageBean);
								intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
								startActivity(intent);
							}
						}
					}
				}
			});
			// Worked cases: expanded with children gives "-", no children gives an empty string,
			// and collapsed with children gives "+".
			if (isExpanded && getChildrenCount(groupPosition) > 0)
				groupIndicator.setText("-");
			else if (getChildrenCount(groupPosition) == 0)
				groupIndicator.setText("");
			else
				groupIndicator.setText("+");

			return convertView;
		}

		public boolean hasStableIds() {
			return true;
		}

		public boolean isChildSelectable(int groupPosition, int childPosition) {
			return true;
		}

	}
	
	/**
	 * Loads landing data with the fixed argument "1" and reads the returned array by position: 0 a
	 * Boolean flag, 1 the menu, 3 a list, 5 the language bean, 6 the landing bean. The array needs
	 * at least seven entries. The beans are assigned without checking the flag, and landingBean
	 * must be non-null for the download flag to be read.
	 */
	class FetchLandingTask extends AsyncTask<String, String, Object[]>{
		
		@Override
		public void onPreExecute() {
			
		}

		@Override
		public Object[] doInBackground(String... paramsArray) {
			
				return  OpenCartParsing.getLandingData(OpenCartBaseActivity.this.getApplicationContext(),"1");
		}
		
		@Override
		public void onPostExecute(Object[] result) {
				// Unboxing the flag throws NullPointerException if the entry is null.
				boolean success 				= (Boolean) result[0];
				List<?> imagesList 				= (List<?>) result[3];
			
				menuBean 						= (MenuBean) result[1];
				languageBean 					= (LanguageBean) result[5];
				landingBean 					= (LandingBean) result[6];
				if(menuBean!=null && expandableListView!=null){
					expandableListView.setAdapter(new ExpandableListAdapter(menuBean));
				}
				// Stored last; later "#Ac" taps read this value to pick between the two account
				// sheets.
				downloadEnable = landingBean.getDownloadEnable();
		}
	}
	
	/**
	 * Reloads the menu in the background. Only a true flag at index 0 replaces menuBean (index 1)
	 * and languageBean (index 2); on failure the previous beans, possibly the empty MenuBean from
	 * onCreate, stay in use.
	 */
	class FetchMenuestask extends AsyncTask<String, Void, Object[]>{
		@Override
		public Object[] doInBackground(String... params) {

			return OpenCartParsing.getMenues(OpenCartBaseActivity.this);
		}

		@Override
		public void onPostExecute(Object[] result) {
		
			boolean success                     = (Boolean) result[0];
			if (success) {
				menuBean                            = (MenuBean) result[1];
				languageBean                        = (LanguageBean) result[2];
				if(menuBean!=null && expandableListView!=null){
					expandableListView.setAdapter(new ExpandableListAdapter(menuBean));
				}
			}
		}
	}
	
	/**
	 * Last step of a language change. It repeats the menu fetch, and on success saves the chosen
	 * id and name, then relaunches the current screen type with CLEAR_TOP so the new labels are
	 * loaded.
	 */
	class FetchSelectedLanguageMenuestask extends AsyncTask<String, Void, Object[]>{
		
		String languageId , languageName;

		public FetchSelectedLanguageMenuestask(String languageId,
				String languageName) {
			super();
			this.languageId = languageId;
			this.languageName = languageName;
		}

		@Override
		public Object[] doInBackground(String... params) {
			return OpenCartParsing.getMenues(OpenCartBaseActivity.this);
		}

		@Override
		public void onPostExecute(Object[] result) {
		
			boolean success                     = (Boolean) result[0];
			if (success) {
				menuBean                            = (MenuBean) result[1];
				languageBean                        = (LanguageBean) result[2];
				if(menuBean!=null && expandableListView!=null){
					expandableListView.setAdapter(new ExpandableListAdapter(menuBean));
				}
				
				// The id and name are saved only after the fetch succeeds, so an earlier failure
				// leaves the previous preference. The instanceof tests below run in order and the
				// first match wins; a screen type not listed keeps the new menu but is not
				// relaunched.
				OpenCartPreferenceUtils.savePreferredLanguageId(getApplicationContext(), languageId);
				OpenCartPreferenceUtils.savePreferredLanguageName(getApplicationContext(), languageName);
				// restart the current screen so it picks up the new language
				if(OpenCartBaseActivity.this instanceof LandingActivity){
					Intent intent = new Intent(getApplicationContext(), LandingActivity.class);
					intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
					startActivity(intent);
				}else if(OpenCartBaseActivity.this instanceof LandingCategoryActivity){
					Intent intent = new Intent(getApplicationContext(), LandingCategoryActivity.class);
					intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
					startActivity(intent);
				}else if(OpenCartBaseActivity.this instanceof ProductListActivity){
					Intent intent = new Intent(getApplicationContext(), ProductListActivity.class);
					intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
					intent.putExtra("menu_bean", menuBean);
					intent.putExtra("language_bean", languageBean);
					// Forwards the current category extras so the relaunched list shows the same
					// category; "category" is copied only when the current intent has it.
					if(getIntent().hasExtra("category"))
						intent.putExtra("category", getIntent().getSerializableExtra("category") );
					intent.putExtra("category_name", getIntent().getStringExtra("category_name"));
					intent.putExtra("category_id", getIntent().getStringExtra("category_id"));
					startActivity(intent);
				}else if(OpenCartBaseActivity.this instanceof ProductDetailActivity){
					Intent intent = new Intent(getApplicationContext(), ProductDetailActivity.class);
					intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
					intent.putExtra("menu_bean", menuBean);
					intent.putExtra("language_bean", languageBean);
					intent.putExtra("product_name", getIntent().getStringExtra("product_name"));
					intent.putExtra("product_id", getIntent().getStringExtra("product_id"));
					startActivity(intent);
				}else if(OpenCartBaseActivity.this instanceof WishListActivity){
					Intent intent = new Intent(getApplicationContext(), WishListActivity.class);
					intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
					intent.putExtra("menu_bean", menuBean);
					intent.putExtra("language_bean", languageBean);
					startActivity(intent);
				}
				else if(OpenCartBaseActivity.this instanceof OrderHistoryActivity){
					Intent intent = new Intent(getApplicationContext(), OrderHistoryActivity.class);
					intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
					intent.putExtra("menu_bean", menuBean);
					intent.putExtra("language_bean", languageBean);
					startActivity(intent);
				}
				else if(OpenCartBaseActivity.this instanceof OrderDownloadActivity){
					Intent intent = new Intent(getApplicationContext(), OrderDownloadActivity.class);
					intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
					intent.putExtra("menu_bean", menuBean);
					intent.putExtra("language_bean", languageBean);
					startActivity(intent);
				}
				else if (OpenCartBaseActivity.this instanceof OderDetailActivity){
					Intent intent = new Intent(getApplicationContext(), OderDetailActivity.class);
					intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
					intent.putExtra("order_id", getIntent().getStringExtra("order_id"));
					intent.putExtra("menu_bean", menuBean);
					intent.putExtra("language_bean", languageBean);
					startActivity(intent);
				}
				else if(OpenCartBaseActivity.this instanceof InCartListActivity){
					Intent intent = new Intent(getApplicationContext(), InCartListActivity.class);
					intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
					startActivity(intent);
				}
			}
		}
	}
	
	/**
	 * This shows the login or registration sheet with the "login" tag, so its taps go through the
	 * non-download branch of onOtherButtonClick and open login or registration even for a
	 * logged-in user.
	 */
	private void addLoginOptionDialog(){
		String array[] = new String[]{OpenCartPreferenceUtils.getLoginText(OpenCartBaseActivity.this),
			OpenCartPreferenceUtils.getRegistrationText(OpenCartBaseActivity.this)};
		ActionSheet.createBuilder(getApplicationContext(), getSupportFragmentManager()).
		setOtherButtonTitles(array).setCancelButtonTitle(
				OpenCartPreferenceUtils.getCancelText(OpenCartBaseActivity.this) ).
				setActionSheetTitle( OpenCartPreferenceUtils.getSelect(OpenCartBaseActivity.this) ).setTag("login").
			setCancelableOnTouchOutside(true).setListener(this).show();
	}
	/**
	 * Lets subclasses hand in beans directly, so getExpandableView and the sheets can use them
	 * without waiting for a fetch.
	 */
	void initializeMenuBean( MenuBean menuBean ){
		this.menuBean 		= menuBean;
	}
	void initializeLanguageBean(LanguageBean languageBean){
		this.languageBean 	= languageBean;
	}
	
	/**
	 * Managed-dialog factory for ids 0, 1, 2, 5 and 6; any other id yields null. The platform
	 * creates each id once and reuses it, so onPrepareDialog rebuilds the row lists for 0, 1, 5
	 * and 6 before each showing.
	 */
	@Override
	public Dialog onCreateDialog(int id, Bundle bundle) {
		
		Dialog dialog = null;
		switch(id){
		
		case 0:
			System.out.println("In Case 0");
			// Row labels come from the list as it is now; an empty list gives a dialog with no
			// rows.
			String languageNames[] = new String[languageBeansList.size()];
			for(int i=0; i<languageBeansList.size() ; i++){
				languageNames[i] = languageBeansList.get(i).getLanguageName();
			}
			int checkedRow = 0;
			String currentLang = OpenCartPreferenceUtils.getPreferredLanguageName(getApplicationContext());
			for(int j=0; j<languageBeansList.size(); j++){
				if (currentLang.equals(languageNames[j])) {
					checkedRow = j;
				}
			}
			AlertDialog.Builder builder1 = new AlertDialog.Builder(this);
			// The title joins the saved "select" text with " Language". A tap uses the row
			// position as the index into languageBeansList to start SetLanguageTask with that
			// language's id and name.
			builder1.setTitle( OpenCartPreferenceUtils.getSelect(OpenCartBaseActivity.this) + " Language").setSingleChoiceItems(languageNames, 0, new DialogInterface.OnClickListener() {
				public void onClick(DialogInterface dialog, int which) {
					final String languageID = languageBeansList.get(which).getLanguageId();
					final String languageName = languageBeansList.get(which).getLanguageName();
					SetLanguageTask setLanguageTask = new SetLanguageTask(languageID,languageName);
					setLanguageTask.execute();
					dialog.cancel();
				}
			});
			dialog = builder1.create();
			
			break;

		case 1:
			String menues[];
			// A non-empty customer id means logged in: eight account rows. Otherwise there are two
			// rows, login and register. Each label uses the bean's text and falls back to an
			// English default when it is empty.
			if(!OpenCartUtils.isEmptyString(OpenCartPreferenceUtils.getCustomerId(getApplicationContext()))){

				menues = new String[8];
				
				menues[0] = OpenCartUtils.isEmptyString(languageBean.getEditProfile()) 	? "Edit Profile" 		: languageBean.getEditProfile();
				menues[1] = OpenCartUtils.isEmptyString(languageBean.getChangePassword()) 	? "Change Password" 	: languageBean.getChangePassword();
				menues[2] = OpenCartUtils.isEmptyString(languageBean.getMyAccount()) 		? "My Account" 			: languageBean.getMyAccount();
				menues[3] = OpenCartUtils.isEmptyString(languageBean.getOrderHistory()) 	? "Order history"  		: languageBean.getOrderHistory();
				menues[4] = OpenCartUtils.isEmptyString(languageBean.getDownloads())  		? "Downloads"  			: languageBean.getDownloads();
				menues[5] = OpenCartUtils.isEmptyString(languageBean.getWishList()) 		? "Wish list" 			: languageBean.getWishList();
				menues[6] = OpenCartUtils.isEmptyString(languageBean.getAddressBook()) 		? "Address Book"		: languageBean.getAddressBook();
				menues[7] = OpenCartUtils.isEmptyString(languageBean.getInsertNewAddressText())? "Insert New Adrress": languageBean.getInsertNewAddressText();
				
			}else{
				menues = new String[2];
				menues[0] = OpenCartUtils.isEmptyString( languageBean.getLogin() ) 			? "Login" 		: languageBean.getLogin();
				menues[1] = OpenCartUtils.isEmptyString( languageBean.getRegisteration() ) 	? "Register" 	: languageBean.getRegisteration();
			}
			AlertDialog.Builder builder = new AlertDialog.Builder(this);
			builder.setSingleChoiceItems(menues, -1, new DialogInterface.OnClickListener() {
				public void onClick(DialogInterface dialog, int which) {
				
				// Login state is read again at tap time. The row index is then matched against
				// that state's menu: 0 to 7 for account screens when logged in, 0 or 1 for login
				// or registration otherwise.
				if(!OpenCartUtils.isEmptyString(OpenCartPreferenceUtils.getCustomerId(getApplicationContext()))){
					
					if (which == 0) {
						Intent i = new Intent(getApplicationContext(), OpenCartEditProfileActivity.class);
						i.putExtra("language_bean", languageBean);
						i.putExtra("menu_bean", menuBean);
						i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
						startActivity(i);
					}
					else if(which == 1){
						Intent i = new Intent(getApplicationContext(), OpenCartChangePasswordActivity.class);
						i.putExtra("language_bean", languageBean);
						i.putExtra("menu_bean", menuBean);
						i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
						startActivity(i);
					}
					else if(which == 2){
						Intent i = new Intent(getApplicationContext(), OpenCartMyAccountActivity.class);
						i.putExtra("language_bean", languageBean);
						i.putExtra("menu_bean", menuBean);
						i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
						startActivity(i);
					}
					else if(which == 3){
						Intent i = new Intent(getApplicationContext(), OrderHistoryActivity.class);
						i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
						i.putExtra("menu_bean", menuBean);
						i.putExtra("language_bean", languageBean);
						startActivity(i);
					}
					else if(which == 4){
						Intent i = new Intent(getApplicationContext(), OrderDownloadActivity.class);
						i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
						i.putExtra("menu_bean", menuBean);
						i.putExtra("language_bean", languageBean);
						startActivity(i);
					}
					else if(which == 5){
						Intent i = new Intent(getApplicationContext(), WishListActivity.class);
						i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
						i.putExtra("menu_bean", menuBean);
						i.putExtra("language_bean", languageBean);
						startActivity(i);
					}
					else if(which == 6){
						Intent i = new Intent(getApplicationContext(), OpenCartAddressBook.class);
						i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
						i.putExtra("menu_bean", menuBean);
						i.putExtra("language_bean", languageBean);
						startActivity(i);
					}
					else if(which == 7){
						Intent i = new Intent(getApplicationContext(), InsertNewAddress.class);
						i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
						i.putExtra("menu_bean", menuBean);
						i.putExtra("language_bean", languageBean);
						startActivity(i);
					}

				}else{
					
					if(which==0){
						Intent i = new Intent(getApplicationContext(), OpenCartLoginActivity.class);
						i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
						startActivity(i);
						
					}else if(which==1){
						Intent i = new Intent(getApplicationContext(), OpenCartRegisterationActivity.class);
						i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
						startActivity(i);
						
					}
				}
				dialog.cancel();
				}
			}).setTitle( OpenCartPreferenceUtils.getSelect(OpenCartBaseActivity.this) );

			dialog = builder.create();
			break;
		
		case 2:
			
			// Fixed two-row picker: "Gallery" starts ACTION_PICK on external images with request
			// code 1, and "Camera" starts ACTION_IMAGE_CAPTURE with request code 2. Results come
			// back through onActivityResult with those codes.
			final String menuState[] = new String[2];
			menuState[0] = "Gallery";
			menuState[1] = "Camera";
			AlertDialog.Builder builder3 = new AlertDialog.Builder(this);
			builder3.setSingleChoiceItems(menuState, -1, new DialogInterface.OnClickListener() {
				public void onClick(DialogInterface dialog, int which) {
				
					if(which==0){
						
						try
			            {
			                final Intent photoLibraryIntent = new Intent(Intent.ACTION_PICK, android.provider.MediaStore.Images.Media.EXTERNAL_CONTENT_URI );
			                startActivityForResult(photoLibraryIntent , 1);
			            }
			            catch (Exception localException)
			            {
			                localException.printStackTrace();
			            }
					}else if(which==1){
						
						try
	                    {
	                        final Intent CameraCaptureIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
	                        startActivityForResult(CameraCaptureIntent , 2);
	                    }
	                    catch (Exception localException)
	                    {
	                        localException.printStackTrace();
	                    }
					}
					dialog.cancel();
				}
			}).setTitle("Take Image From");

			dialog = builder3.create();
			break;
			
		case 5:
			// Ids 5 and 6 build the same currency-code picker; a tap starts SetCurrencyTask with
			// the code at that row position.
			String currency[] = new String[currencyBeansList.size()];
			for(int i=0; i<currencyBeansList.size() ; i++){
				currency[i] = currencyBeansList.get(i).getCode();
			}

			AlertDialog.Builder builder5 = new AlertDialog.Builder(this);
			builder5.setSingleChoiceItems(currency, -1, new DialogInterface.OnClickListener() {
				public void onClick(DialogInterface dialog, int which) {
					
					String currencyName = currencyBeansList.get(which).getCode();
					SetCurrencyTask setCurrencyTask = new SetCurrencyTask(currencyName);
					setCurrencyTask.execute();
					dialog.cancel();
				}
			}).setTitle( OpenCartPreferenceUtils.getSelect(OpenCartBaseActivity.this) + " Currency");
			dialog = builder5.create();
			break;
		
		case 6:
			String currency1[] = new String[currencyBeansList.size()];
			for(int i=0; i<currencyBeansList.size() ; i++){
				currency1[i] = currencyBeansList.get(i).getCode();
			}
			AlertDialog.Builder builder6 = new AlertDialog.Builder(this);
			builder6.setSingleChoiceItems(currency1, -1, new DialogInterface.OnClickListener() {
				@Override
				public void onClick(DialogInterface dialog, int which) {
					
					String currencyName = currencyBeansList.get(which).getCode();
					SetCurrencyTask setCurrencyTask = new SetCurrencyTask(currencyName);
					setCurrencyTask.execute();
					dialog.cancel();
				}
			}).setTitle( OpenCartPreferenceUtils.getSelect(OpenCartBaseActivity.this) + " Currency");
			dialog = builder6.create();
		}
		
		
		return dialog;
	}
	
	@Override
	public void onPrepareDialog(int id, Dialog dialog, Bundle bundle) {
		super.onPrepareDialog(id, dialog, bundle);
		
		String menues[];
		switch (id) {
		case 0:
			 // Same labels as at creation, now taken from the latest languageBeansList; the title
			 // is set again from the saved "select" text.
			 menues = new String[languageBeansList.size()];
			for(int i=0; i<languageBeansList.size() ; i++){
				menues[i] = languageBeansList.get(i).getLanguageName();
			}
			ArrayAdapter<CharSequence> adapter=new ArrayAdapter<CharSequence>(this,
					android.R.layout.select_dialog_singlechoice, android.R.id.text1, menues);

			((AlertDialog)dialog).setTitle( OpenCartPreferenceUtils.getSelect(OpenCartBaseActivity.this) 
					+" Language");
			((AlertDialog)dialog).getListView().setAdapter(adapter);
			
			break;

		case 1:
			
			// The row count follows login state at showing time, eight or two, so it matches what
			// the tap handler checks.
			if(!OpenCartUtils.isEmptyString(OpenCartPreferenceUtils.getCustomerId(getApplicationContext()))){

				menues = new String[8];
				
				menues[0] = OpenCartUtils.isEmptyString( languageBean.getEditProfile() ) 	? "Edit Profile" 		: languageBean.getEditProfile();
				menues[1] = OpenCartUtils.isEmptyString( languageBean.getChangePassword() ) ? "Change Password" 	: languageBean.getChangePassword();
				menues[2] = OpenCartUtils.isEmptyString( languageBean.getMyAccount() ) 		? "My Account" 			: languageBean.getMyAccount();
				menues[3] = OpenCartUtils.isEmptyString( languageBean.getOrderHistory() )	? "Order history"  		: languageBean.getOrderHistory();
				menues[4] = OpenCartUtils.isEmptyString( languageBean.getDownloads() ) 		? "Downloads"  			: languageBean.getDownloads();
				menues[5] = OpenCartUtils.isEmptyString( languageBean.getWishList() ) 		? "Wish list" 			: languageBean.getWishList();
				menues[6] = OpenCartUtils.isEmptyString( languageBean.getWishList() ) 		? "Adrress Book" 		: "Adrress Book";				
				menues[7] = OpenCartUtils.isEmptyString( languageBean.getWishList() ) 		? "Insert New Adrress" 	: "Insert New Adrress";				
			}else{
				menues = new String[2];
				menues[0] = OpenCartUtils.isEmptyString( languageBean.getLogin() ) ? "Login" : languageBean.getLogin();
				menues[1] = OpenCartUtils.isEmptyString( languageBean.getRegisteration() ) ? "Register" : languageBean.getRegisteration();
				
			}
			
			// Here the title comes from languageBean's select text, while onCreateDialog used the
			// saved "select" preference.
			ArrayAdapter<CharSequence> adapter2=new ArrayAdapter<CharSequence>(this,
					android.R.layout.select_dialog_singlechoice, android.R.id.text1, menues);
			((AlertDialog)dialog).setTitle(languageBean.getSelect());
			((AlertDialog)dialog).getListView().setAdapter(adapter2);
			
			break;
			
	case 5:
			
			
			menues = new String[currencyBeansList.size()];
			for(int i=0; i<currencyBeansList.size() ; i++){
				menues[i] = currencyBeansList.get(i).getCode();
			}
			ArrayAdapter<CharSequence> adapter5=new ArrayAdapter<CharSequence>(this,
					android.R.layout.select_dialog_singlechoice, android.R.id.text1, menues);
			((AlertDialog)dialog).setTitle(languageBean.getSelect());
			((AlertDialog)dialog).getListView().setAdapter(adapter5);
			
			break;
			
			case 6:
				
				menues = new String[currencyBeansList.size()];
				for(int i=0; i<currencyBeansList.size() ; i++){
					menues[i] = currencyBeansList.get(i).getCode();
				}
				ArrayAdapter<CharSequence> adapter6=new ArrayAdapter<CharSequence>(this,
						android.R.layout.select_dialog_singlechoice, android.R.id.text1, menues);
				((AlertDialog)dialog).setTitle(languageBean.getSelect());
				((AlertDialog)dialog).getListView().setAdapter(adapter6);
			
			
			
		}
	}

	/**
	 * Inflates the side menu view, stores its child views in fields, paints them with the
	 * preference colors and attaches an adapter over menuBean; the caller decides where to place
	 * the returned view. It also replaces languageBean with the argument, whose department text
	 * becomes the menu heading, so the argument must be non-null.
	 */
	View getExpandableView( LanguageBean languageBean ){
		
		this.languageBean = languageBean;
		View view =  getLayoutInflater().inflate(R.layout.menu_options_layout, null, false);
		menu_main_layout = (RelativeLayout)view.findViewById(R.id.menu_main_layout);
		expandableListView = (ExpandableListView)view.findViewById(R.id.menu_options_expandable_list);
		menu_options_text = (TextView) view.findViewById(R.id.menu_options_text);
		my_account_image = (CircularImageView)view.findViewById(R.id.my_account_image);
		menu_user_name_text = (TextView) view.findViewById(R.id.menu_user_name_text);
		background_view = (RelativeLayout) view.findViewById(R.id.background_view);
		background_view.setBackgroundColor(Color.parseColor(OpenCartPreferenceUtils.getBackgroundColor(OpenCartBaseActivity.this)));
		// The adapter is attached now only when a bean exists; fetch tasks attach a fresh one
		// later, once expandableListView is set.
		if(menuBean!=null){
			expandableListView.setAdapter(new ExpandableListAdapter(menuBean));
		}
		
		menu_options_text.setTextColor(Color.parseColor(OpenCartPreferenceUtils.getTextColor(OpenCartBaseActivity.this)));
		menu_options_text.setBackgroundColor(Color.parseColor(OpenCartPreferenceUtils.getBackgroundColor(OpenCartBaseActivity.this)));
		menu_user_name_text.setTextColor(Color.parseColor(OpenCartPreferenceUtils.getTextColor(OpenCartBaseActivity.this)));
		menu_user_name_text.setBackgroundColor(Color.parseColor(OpenCartPreferenceUtils.getBackgroundColor(OpenCartBaseActivity.this)));
		menu_main_layout.setBackgroundColor(Color.parseColor(OpenCartPreferenceUtils.getBackgroundColor(OpenCartBaseActivity.this)));
		// The name and picture appear only when a customer is logged in and
		// appsettings_showwelcome is "1"; in every other case both views are hidden.
		if (!OpenCartUtils.isEmptyString(OpenCartPreferenceUtils.getCustomerId(this))){
			if (OpenCartPreferenceUtils.getappsettings_showwelcome(this).equals("1")) {
				menu_user_name_text.setText(OpenCartPreferenceUtils.getCustomerFullName(this));
				try {
					// An empty image preference, or the literal "false" in any case, keeps the
					// layout's default picture.
					if( OpenCartUtils.isEmptyString( OpenCartPreferenceUtils.getCustomerImage(this)) || OpenCartPreferenceUtils.getCustomerImage(this).equalsIgnoreCase("false")){
						
					}else{
						Uri media_image = Uri.parse(OpenCartPreferenceUtils.getCustomerImage(this));
						// Only a bitmap that loadImage returns at once is rounded and set here.
						// Any exception in this block is printed and the menu view is still
						// returned.
						Bitmap bitmapFromWeb = mHttpImageManager.loadImage(new HttpImageManager.LoadRequest(media_image,my_account_image));
						if (bitmapFromWeb != null) {
							my_account_image.setImageBitmap(OpenCartUtils.getRoundedCornerBitmap(bitmapFromWeb, OpenCartBaseActivity.this));
						}
					}
				} catch (Exception e) {
					e.printStackTrace();
				}
			} else {
				menu_user_name_text.setVisibility(View.GONE);
				my_account_image.setVisibility(View.GONE);
			}
		}else{
			menu_user_name_text.setVisibility(View.GONE);
			my_account_image.setVisibility(View.GONE);
		}

		menu_options_text.setText(languageBean.getShop_by_departments());
		return view;
	}

	/**
	 * Builds and shows a new, unmanaged language picker on each call. The title is the saved
	 * "select" text, a space and the label the server returned with the list.
	 */
	void showLanguageDialogue(String languageData){
		System.out.println("In Case 0");
		String arrayLan[] = new String[languageBeansList.size()];
		for(int i=0; i<languageBeansList.size() ; i++){
			arrayLan[i] = languageBeansList.get(i).getLanguageName();
		}
		
		// The last exact name match wins, and no match leaves row 0 checked. For example, names
		// "English" and "Deutsch" with saved "Deutsch" check row 1.
		int checkedRow = 0;
		String currentLang = OpenCartPreferenceUtils.getPreferredLanguageName(getApplicationContext());
		for(int j=0; j<languageBeansList.size(); j++){
			if (currentLang.equals(arrayLan[j])) {
				checkedRow = j;
			}
		}
		
			
		final AlertDialog.Builder builder1 = new AlertDialog.Builder(this);
		builder1.setTitle( OpenCartPreferenceUtils.getSelect(OpenCartBaseActivity.this) +" "+ languageData)
		.setSingleChoiceItems(arrayLan, checkedRow, new DialogInterface.OnClickListener() {
			// A tap starts SetLanguageTask for that row and closes the dialog; the cancel button
			// only closes it.
			public void onClick(DialogInterface dialog, int which) {
				final String languageID = languageBeansList.get(which).getLanguageId();
				final String languageName = languageBeansList.get(which).getLanguageName();
				SetLanguageTask setLanguageTask = new SetLanguageTask(languageID,languageName);
				setLanguageTask.execute();
			    dialog.cancel();
			}
		
		}).setNegativeButton(OpenCartPreferenceUtils.getCancelText(OpenCartBaseActivity.this), new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog, int id) {
				dialog.cancel();
			}
		});
		final AlertDialog dialog = builder1.create();
		dialog.show();
	}
	
	/**
	 * Unmanaged currency picker built from currencyBeansList, titled with the saved "select" text
	 * and the server's label.
	 */
	void toShowCurrencyDialogue(String currencyData){
		String savedCurrency = OpenCartPreferenceUtils.getPreferredCurrency(getApplicationContext());
		int checkedRow = 0;
		final String currency[] = new String[currencyBeansList.size()];
		for(int i=0; i<currencyBeansList.size() ; i++){
			currency[i] = currencyBeansList.get(i).getCode();
			// Matching uses contains, and the last matching code wins. For example, codes "EUR",
			// "USD", "GBP" with saved "USD" check row 1.
			if (currencyBeansList.get(i).getCode().contains(savedCurrency)) {
				checkedRow = i;
			}
		}

		int exactMatchRow = 0;
		// exactMatchRow is not used below; only checkedRow sets the initial checked row.
		for(int j=0; j<currencyBeansList.size(); j++){
			if (savedCurrency.equals(currency[j])) {
				exactMatchRow = j;
			}
		}
		AlertDialog.Builder builder5 = new AlertDialog.Builder(this);
		builder5.setSingleChoiceItems(currency, checkedRow, new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog, int which) {
				
				String currencyName = currencyBeansList.get(which).getCode();
				SetCurrencyTask setCurrencyTask = new SetCurrencyTask(currencyName);
				setCurrencyTask.execute();
				dialog.cancel();
				// removeDialog(5) drops any cached managed dialog with id 5, so a later
				// showDialog(5) builds it again from the current list.
				removeDialog(5);
			}
		}).setTitle(OpenCartPreferenceUtils.getSelect(OpenCartBaseActivity.this) + " " + currencyData)
		.setNegativeButton(OpenCartPreferenceUtils.getCancelText(OpenCartBaseActivity.this), new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog, int id) {
				dialog.cancel();
			}
		});

		AlertDialog dialog = builder5.create();
		dialog.show();
		
	}
	
	/**
	 * Builds the untagged account sheet. Logged in, it has 7 rows when appsettings_showwishlist is
	 * "0" and 8 rows otherwise, and Downloads is always row 4; logged out, it has the login and
	 * registration texts from preferences. The else branch of onOtherButtonClick decodes rows in
	 * this same order, so both places must change together.
	 */
	public void showActionSheet() {
		String array[];
		if(!OpenCartUtils.isEmptyString(OpenCartPreferenceUtils.getCustomerId(getApplicationContext()))){
		if(  OpenCartPreferenceUtils.getappsettings_showwishlist(this).equals("0")) {
		  
		  // Wish list hidden: row 5 is Address Book and row 6 is Insert New Address. In the 8-row
		  // form, Wish list takes row 5 and shifts those two down by one.
		  array = new String[7]; 
		  array[0] = OpenCartUtils.isEmptyString(languageBean.getEditProfile()) ?"Edit Profile" : languageBean.getEditProfile();
		  array[1] = OpenCartUtils.isEmptyString(languageBean.getChangePassword()) ?"Change Password" : languageBean.getChangePassword();
		  array[2] = OpenCartUtils.isEmptyString(languageBean.getMyAccount()) ?"My Account" : languageBean.getMyAccount();
		  array[3] = OpenCartUtils.isEmptyString(languageBean.getOrderHistory()) ?"Order history" : languageBean.getOrderHistory();
		  array[4] = OpenCartUtils.isEmptyString(languageBean.getDownloads()) ?"Downloads" : languageBean.getDownloads();
		  array[5] = OpenCartUtils.isEmptyString(languageBean.getAddressBook()) ?"Address Book" : languageBean.getAddressBook();
		  array[6] = OpenCartUtils.isEmptyString(languageBean.getInsertNewAddressText()) ?"Insert New Adrress" : languageBean.getInsertNewAddressText();
		 }
		else{
			array = new String[8]; 
			array[0] = OpenCartUtils.isEmptyString(languageBean.getEditProfile()) ?"Edit Profile" : languageBean.getEditProfile();
			array[1] = OpenCartUtils.isEmptyString(languageBean.getChangePassword()) ?"Change Password" : languageBean.getChangePassword();
			array[2] = OpenCartUtils.isEmptyString(languageBean.getMyAccount()) ?"My Account" : languageBean.getMyAccount();
			array[3] = OpenCartUtils.isEmptyString(languageBean.getOrderHistory()) ?"Order history" : languageBean.getOrderHistory();
			array[4] = OpenCartUtils.isEmptyString(languageBean.getDownloads()) ?"Downloads" : languageBean.getDownloads();
			array[5] = OpenCartUtils.isEmptyString(languageBean.getWishList()) ?"Wish list" : languageBean.getWishList();
			array[6] = OpenCartUtils.isEmptyString(languageBean.getAddressBook()) ?"Address Book" : languageBean.getAddressBook();
			array[7] = OpenCartUtils.isEmptyString(languageBean.getInsertNewAddressText()) ?"Insert New Adrress" : languageBean.getInsertNewAddressText();
			
			
		}
		}else{
			array = new String[]{ OpenCartPreferenceUtils.getLoginText(OpenCartBaseActivity.this),
			OpenCartPreferenceUtils.getRegistrationText(OpenCartBaseActivity.this)};
		}
		    ActionSheet.createBuilder(getApplicationContext(), getSupportFragmentManager()).
			setOtherButtonTitles(array).setCancelButtonTitle(
					OpenCartPreferenceUtils.getCancelText(OpenCartBaseActivity.this) ).
			setActionSheetTitle( OpenCartPreferenceUtils.getSelect(OpenCartBaseActivity.this) ).
			setCancelableOnTouchOutside(true).setListener(this).show();
		
	}

	/**
	 * Same sheet without the Downloads row: 6 rows with the wish list hidden, 7 with it shown. The
	 * "download" tag sends taps to the first branch of onOtherButtonClick, which uses this shorter
	 * order.
	 */
	public void DisableDownloadActionSheet() {
		String array[];
		if(!OpenCartUtils.isEmptyString(OpenCartPreferenceUtils.getCustomerId(getApplicationContext()))){
		if(  OpenCartPreferenceUtils.getappsettings_showwishlist(this).equals("0")) {
		  
		  array = new String[6]; 
		  array[0] = OpenCartUtils.isEmptyString(languageBean.getEditProfile()) ?"Edit Profile" : languageBean.getEditProfile();
		  array[1] = OpenCartUtils.isEmptyString(languageBean.getChangePassword()) ?"Change Password" : languageBean.getChangePassword();
		  array[2] = OpenCartUtils.isEmptyString(languageBean.getMyAccount()) ?"My Account" : languageBean.getMyAccount();
		  array[3] = OpenCartUtils.isEmptyString(languageBean.getOrderHistory()) ?"Order history" : languageBean.getOrderHistory();
		  array[4] = OpenCartUtils.isEmptyString(languageBean.getAddressBook()) ?"Address Book" : languageBean.getAddressBook();
		  array[5] = OpenCartUtils.isEmptyString(languageBean.getInsertNewAddressText()) ?"Insert New Adrress" : languageBean.getInsertNewAddressText();
		 }
		else{
			array = new String[7]; 
			array[0] = OpenCartUtils.isEmptyString(languageBean.getEditProfile()) ?"Edit Profile" : languageBean.getEditProfile();
			array[1] = OpenCartUtils.isEmptyString(languageBean.getChangePassword()) ?"Change Password" : languageBean.getChangePassword();
			array[2] = OpenCartUtils.isEmptyString(languageBean.getMyAccount()) ?"My Account" : languageBean.getMyAccount();
			array[3] = OpenCartUtils.isEmptyString(languageBean.getOrderHistory()) ?"Order history" : languageBean.getOrderHistory();
			array[4] = OpenCartUtils.isEmptyString(languageBean.getWishList()) ?"Wish list" : languageBean.getWishList();
			array[5] = OpenCartUtils.isEmptyString(languageBean.getAddressBook()) ?"Address Book" : languageBean.getAddressBook();
			array[6] = OpenCartUtils.isEmptyString(languageBean.getInsertNewAddressText()) ?"Insert New Adrress" : languageBean.getInsertNewAddressText();
			
			
		}
		}else{
			// Logged-out labels here come from languageBean with English fallbacks, while
			// showActionSheet reads the login and registration texts from preferences.
			array = new String[2];
			array[0] = OpenCartUtils.isEmptyString( languageBean.getLogin() ) ? "Login" : languageBean.getLogin();
			array[1] = OpenCartUtils.isEmptyString( languageBean.getRegisteration() ) ? "Register" : languageBean.getRegisteration();
		}
		    ActionSheet.createBuilder(getApplicationContext(), getSupportFragmentManager()).
			setOtherButtonTitles(array).setCancelButtonTitle(
					OpenCartPreferenceUtils.getCancelText(OpenCartBaseActivity.this) ).
			setActionSheetTitle( OpenCartPreferenceUtils.getSelect(OpenCartBaseActivity.this) ).setTag("download").
			setCancelableOnTouchOutside(true).setListener(OpenCartBaseActivity.this).show();
		
	}
	@Override
	public void onDismiss(ActionSheet actionSheet, boolean isCancel) {
		// Dismisses the sheet whether it was cancelled or closed after a tap.
		actionSheet.dismiss();
	}

	@Override
	public void onOtherButtonClick(ActionSheet actionSheet, int index) {
		
		// The "download" tag is set only by DisableDownloadActionSheet. Every other sheet takes
		// the else branch, so its indexes must match the item order in showActionSheet; the login
		// options sheet, tagged "login", always takes its login and register entries. The
		// comparison calls equals on getTag, so a sheet built without a tag would throw here
		// unless ActionSheet supplies a default.
		if (actionSheet.getTag().equals("download")) {
			
			if(!OpenCartUtils.isEmptyString(OpenCartPreferenceUtils.getCustomerId(getApplicationContext()))){		
			
				// Download-tagged order with the wish list hidden: 0 edit profile, 1 change
				// password, 2 my account, 3 order history, 4 address book, 5 insert address. When
				// it is shown, Wish list is 4 and the last two move to 5 and 6.
				if (OpenCartPreferenceUtils.getappsettings_showwishlist(this).equals("0")) {
				
					if (index == 0) {
						// The edit profile, change password and my account screens get only the
						// language bean; the order, wish list and address screens get both beans.
						Intent i = new Intent(getApplicationContext(), OpenCartEditProfileActivity.class);
						i.putExtra("language_bean", languageBean);
						i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
						startActivity(i);
					}
					else if(index == 1){
						Intent i = new Intent(getApplicationContext(), OpenCartChangePasswordActivity.class);
						i.putExtra("language_bean", languageBean);
						i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
						startActivity(i);
					}
					else if(index == 2){
						Intent i = new Intent(getApplicationContext(), OpenCartMyAccountActivity.class);
						i.putExtra("language_bean", languageBean);
						i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
						startActivity(i);
					}
					else if(index == 3){
						Intent i = new Intent(getApplicationContext(), OrderHistoryActivity.class);
						i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
						i.putExtra("menu_bean", menuBean);
						i.putExtra("language_bean", languageBean);
						startActivity(i);
					}
					else if(index == 4){
						Intent i = new Intent(getApplicationContext(), OpenCartAddressBook.class);
						i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
						i.putExtra("menu_bean", menuBean);
						i.putExtra("language_bean", languageBean);
						startActivity(i);
					}
					else if(index ==5 ){
						
						Intent i = new Intent(getApplicationContext(), InsertNewAddress.class);
						i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
						i.putExtra("menu_bean", menuBean);
						i.putExtra("language_bean", languageBean);
						startActivity(i);
					}
					
				}
				else{
				
				if (index == 0) {
					Intent i = new Intent(getApplicationContext(), OpenCartEditProfileActivity.class);
					i.putExtra("language_bean", languageBean);
					i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
					startActivity(i);
				}
				else if(index == 1){
					Intent i = new Intent(getApplicationContext(), OpenCartChangePasswordActivity.class);
					i.putExtra("language_bean", languageBean);
					i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
					startActivity(i);
				}
				else if(index == 2){
					Intent i = new Intent(getApplicationContext(), OpenCartMyAccountActivity.class);
					i.putExtra("language_bean", languageBean);
					i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
					startActivity(i);
				}
				else if(index == 3){
					Intent i = new Intent(getApplicationContext(), OrderHistoryActivity.class);
					i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
					i.putExtra("menu_bean", menuBean);
					i.putExtra("language_bean", languageBean);
					startActivity(i);
				}
				else if(index == 4){
					Intent i = new Intent(getApplicationContext(), WishListActivity.class);
					i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
					i.putExtra("menu_bean", menuBean);
					i.putExtra("language_bean", languageBean);
					startActivity(i);
				}
				else if(index == 5){
					Intent i = new Intent(getApplicationContext(), OpenCartAddressBook.class);
					i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
					i.putExtra("menu_bean", menuBean);
					i.putExtra("language_bean", languageBean);
					startActivity(i);
				}
				else if(index == 6){
					Intent i = new Intent(getApplicationContext(), InsertNewAddress.class);
					i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
					i.putExtra("menu_bean", menuBean);
					i.putExtra("language_bean", languageBean);
					startActivity(i);
				}
				}
			}
			else{
					
					// Logged-out mapping shared by both sheet kinds: 0 opens login and 1 opens
					// registration; any other index does nothing.
					if(index==0){
						Intent i = new Intent(getApplicationContext(), OpenCartLoginActivity.class);
						i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
						startActivity(i);
						
					}else if(index==1){
						Intent i = new Intent(getApplicationContext(), OpenCartRegisterationActivity.class);
						i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
						startActivity(i);
					}
				}
			
		}else{
		
		
		   // Account mapping is used only when logged in and the sheet is not the "login" one; a
		   // "login" sheet or a logged-out user takes the two-row mapping below.
		   if(!OpenCartUtils.isEmptyString(OpenCartPreferenceUtils.getCustomerId(getApplicationContext())) && !actionSheet.getTag().equals("login")){		
			
				// Untagged order: Downloads is row 4 in both layouts. Row 5 is Address Book when
				// the wish list is hidden and Wish list when it is shown; for example, row 7
				// exists only in the shown layout and opens the insert address screen.
				if (OpenCartPreferenceUtils.getappsettings_showwishlist(this).equals("0")) {
				
					if (index == 0) {
						Intent i = new Intent(getApplicationContext(), OpenCartEditProfileActivity.class);
						i.putExtra("language_bean", languageBean);
						i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
						startActivity(i);
					}
					else if(index == 1){
						Intent i = new Intent(getApplicationContext(), OpenCartChangePasswordActivity.class);
						i.putExtra("language_bean", languageBean);
						i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
						startActivity(i);
					}
					else if(index == 2){
						Intent i = new Intent(getApplicationContext(), OpenCartMyAccountActivity.class);
						i.putExtra("language_bean", languageBean);
						i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
						startActivity(i);
					}
					else if(index == 3){
						Intent i = new Intent(getApplicationContext(), OrderHistoryActivity.class);
						i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
						i.putExtra("menu_bean", menuBean);
						i.putExtra("language_bean", languageBean);
						startActivity(i);
					}
					else if(index == 4){
						Intent i = new Intent(getApplicationContext(), OrderDownloadActivity.class);
						i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
						i.putExtra("menu_bean", menuBean);
						i.putExtra("language_bean", languageBean);
						startActivity(i);
					}
					else if(index == 5){
						Intent i = new Intent(getApplicationContext(), OpenCartAddressBook.class);
						i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
						i.putExtra("menu_bean", menuBean);
						i.putExtra("language_bean", languageBean);
						startActivity(i);
					}
					else if(index == 6){
						Intent i = new Intent(getApplicationContext(), InsertNewAddress.class);
						i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
						i.putExtra("menu_bean", menuBean);
						i.putExtra("language_bean", languageBean);
						startActivity(i);
					}
				}
				else{
				
				if (index == 0) {
					Intent i = new Intent(getApplicationContext(), OpenCartEditProfileActivity.class);
					i.putExtra("language_bean", languageBean);
					i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
					startActivity(i);
				}
				else if(index == 1){
					Intent i = new Intent(getApplicationContext(), OpenCartChangePasswordActivity.class);
					i.putExtra("language_bean", languageBean);
					i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
					startActivity(i);
				}
				else if(index == 2){
					Intent i = new Intent(getApplicationContext(), OpenCartMyAccountActivity.class);
					i.putExtra("language_bean", languageBean);
					i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
					startActivity(i);
				}
				else if(index == 3){
					Intent i = new Intent(getApplicationContext(), OrderHistoryActivity.class);
					i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
					i.putExtra("menu_bean", menuBean);
					i.putExtra("language_bean", languageBean);
					startActivity(i);
				}
				else if (index == 4) {
					Intent i = new Intent(getApplicationContext(), OrderDownloadActivity.class);
					i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
					i.putExtra("menu_bean", menuBean);
					i.putExtra("language_bean", languageBean);
					startActivity(i);
					
				}
				else if(index == 5){
					Intent i = new Intent(getApplicationContext(), WishListActivity.class);
					i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
					i.putExtra("menu_bean", menuBean);
					i.putExtra("language_bean", languageBean);
					startActivity(i);
				}
				else if(index == 6){
					Intent i = new Intent(getApplicationContext(), OpenCartAddressBook.class);
					i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
					i.putExtra("menu_bean", menuBean);
					i.putExtra("language_bean", languageBean);
					startActivity(i);
				}
				else if(index == 7){
					Intent i = new Intent(getApplicationContext(), InsertNewAddress.class);
					i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
					i.putExtra("menu_bean", menuBean);
					i.putExtra("language_bean", languageBean);
					startActivity(i);
				}
				}
			}
			else{
					
					if(index==0){
						Intent i = new Intent(getApplicationContext(), OpenCartLoginActivity.class);
						i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
						startActivity(i);
						
					}else if(index==1){
						Intent i = new Intent(getApplicationContext(), OpenCartRegisterationActivity.class);
						i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
						startActivity(i);
					}
				}
		}
		
	}

	/**
	 * Shows a progress dialog, loads languages in the background, then stores the list from index
	 * 1 and opens the picker with the label from index 2. The flag at index 0 is not read.
	 */
	class FetchLanguageTask extends AsyncTask<String, String, Object[]>{
		ProgressDialog progressDialog;
		@Override
		public void onPreExecute() {
			String pleaseWait;
			if( OpenCartUtils.isEmptyString( OpenCartPreferenceUtils.getPleaseWait(OpenCartBaseActivity.this) ) ){
				pleaseWait = "Please Wait";
			}else{
				pleaseWait = OpenCartPreferenceUtils.getPleaseWait(OpenCartBaseActivity.this);
			}
			 progressDialog = ProgressDialog.show(OpenCartBaseActivity.this, "", pleaseWait);
		}

		@Override
		public Object[] doInBackground(String... paramsArray) {
			return OpenCartParsing.getLanguageList();
		}
		
		@SuppressWarnings("unchecked")
		@Override
		public void onPostExecute(Object[] result) {
			progressDialog.cancel();
			languageBeansList = (List<LanguageBean>) result[1];
			String languageText = (String)result[2];
			showLanguageDialogue(languageText);
		}
	}
	
	/**
	 * Same flow as FetchLanguageTask for currencies: list at index 1, label at index 2, and the
	 * picker opens once loading ends.
	 */
	class FetchCurrencyTask extends AsyncTask<String, String, Object[]>{
		ProgressDialog progressDialog;
		@Override
		public void onPreExecute() {
			String pleaseWait;
			if( OpenCartUtils.isEmptyString( OpenCartPreferenceUtils.getPleaseWait(OpenCartBaseActivity.this) ) ){
				pleaseWait = "Please Wait";
			}else{
				pleaseWait = OpenCartPreferenceUtils.getPleaseWait(OpenCartBaseActivity.this);
			}
			 progressDialog = ProgressDialog.show(OpenCartBaseActivity.this, "", pleaseWait);
		}

		@Override
		public Object[] doInBackground(String... paramsArray) {
			return OpenCartParsing.getCurrencyList();
		}
		
		@SuppressWarnings("unchecked")
		@Override
		public void onPostExecute(Object[] result) {
			progressDialog.cancel();
			currencyBeansList = (List<CurrencyBean>) result[1];
			String currencyText = (String)result[2];
			toShowCurrencyDialogue(currencyText);
		}
	}
	
	/**
	 * Logs out on the server behind a progress dialog. On success it signs out of the social login
	 * that was used, clears the saved session data and opens the login screen; on failure only the
	 * progress dialog closes.
	 */
	class LogoutTask extends AsyncTask<String, Void, Object[]>{
		ProgressDialog progressDialog;
		@Override
		public void onPreExecute() {
			String pleaseWait;
			if( OpenCartUtils.isEmptyString( OpenCartPreferenceUtils.getPleaseWait(OpenCartBaseActivity.this) ) ){
				pleaseWait = "Please Wait";
			}else{
				pleaseWait = OpenCartPreferenceUtils.getPleaseWait(OpenCartBaseActivity.this);
			}
			
			progressDialog = ProgressDialog.show(OpenCartBaseActivity.this, "", pleaseWait);
		}
		
		@Override
		public Object[] doInBackground(String... params) {
			return OpenCartParsing.logout( OpenCartBaseActivity.this );
		}

		@Override
		public void onPostExecute(Object[] result) {
			
			boolean success                     = (Boolean) result[0];
			
				progressDialog.cancel();
				if (success) {
					
					// Each social sign-out has its own try, so a failure there does not stop the
					// preference clearing and navigation below.
					try {
						String loginType = OpenCartPreferenceUtils.getLoginType(OpenCartBaseActivity.this);
						if(loginType.equals("fb")){
							// The Facebook SDK is initialized before LoginManager is used, because
							// the LoginManager instance needs an initialized SDK.
							FacebookSdk.sdkInitialize(getApplicationContext());
							LoginManager.getInstance().logOut();
						}
					} catch (Exception e) {
					}
					try{
						String loginType = OpenCartPreferenceUtils.getLoginType(OpenCartBaseActivity.this);
						if(loginType.equals("gplus")){
							// The Google client is a static field shared with
							// OpenCartLoginActivity; nothing happens when that client is null.
							if(OpenCartLoginActivity.mGoogleApiClient!=null){
								if(OpenCartLoginActivity.mGoogleApiClient.isConnected()){
									Plus.AccountApi.clearDefaultAccount(OpenCartLoginActivity.mGoogleApiClient);
									OpenCartLoginActivity.mGoogleApiClient.disconnect();
									
								}else{
									OpenCartLoginActivity.mGoogleApiClient.connect();
									Plus.AccountApi.clearDefaultAccount(OpenCartLoginActivity.mGoogleApiClient);
									OpenCartLoginActivity.mGoogleApiClient.disconnect();
								}
							}
						}
					} catch (Exception e) {
						e.printStackTrace();
					}
						
					Intent i = new Intent(getApplicationContext(), OpenCartLoginActivity.class);
					i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
					
					// These are cleared before the login screen starts, so it opens with a blank
					// email and password, no addresses, a cart count of "0" and no saved language
					// or currency.
					OpenCartPreferenceUtils.saveEmailId(getApplicationContext(), "");
					OpenCartPreferenceUtils.savePassword(getApplicationContext(), "");
					OpenCartPreferenceUtils.savePaymentAddress(getApplicationContext(), "");
					OpenCartPreferenceUtils.saveShippingAddress(getApplicationContext(), "");
					OpenCartPreferenceUtils.saveTotalCartItems(getApplicationContext(), "0");
					OpenCartPreferenceUtils.savePreferredLanguageName(getApplicationContext(), "");
					OpenCartPreferenceUtils.savePreferredCurrency(getApplicationContext(), "");
					startActivity(i);
			}
			
		}
	}
	
	/**
	 * First step of a language change: sends the language id to the server behind a progress
	 * dialog. On success it logs in again and carries the id and name along the chain; on failure
	 * nothing else happens.
	 */
	class SetLanguageTask extends AsyncTask<String, String, Object[]>{
		
		ProgressDialog progressDialog;
		String languageId;
		String languageName;
		
		public SetLanguageTask(String languageId,String languageName) {
			this.languageId=languageId;
			this.languageName = languageName;
		}

		@Override
		public void onPreExecute() {
			String pleaseWait;
			if( OpenCartUtils.isEmptyString( OpenCartPreferenceUtils.getPleaseWait(OpenCartBaseActivity.this) ) ){
				pleaseWait = "Please Wait";
			}else{
				pleaseWait = OpenCartPreferenceUtils.getPleaseWait(OpenCartBaseActivity.this);
			}
			progressDialog = ProgressDialog.show(OpenCartBaseActivity.this, "", pleaseWait);
		}

		@Override
		public Object[] doInBackground(String... paramsArray) {
			
			return OpenCartParsing.setLanguage(OpenCartBaseActivity.this,languageId);
			}
		
		@Override
		public void onPostExecute(Object[] result) {
			progressDialog.cancel();
				boolean success 				= (Boolean) result[0];
				if (success) {
				// log in again so the session picks up the new language
				LoginAsynTask loginAsynTask = new LoginAsynTask( OpenCartPreferenceUtils.getEmailId(OpenCartBaseActivity.this),
						OpenCartPreferenceUtils.getPassword(OpenCartBaseActivity.this),this.languageId,languageName );
				loginAsynTask.execute();
				}
		}
	}
	
	/**
	 * Sends the currency code to the server. On success it saves the code, rebuilds the menu
	 * adapter so the "#Curr" row shows the new code, and relaunches the current screen.
	 */
	class SetCurrencyTask extends AsyncTask<String, String, Object[]>{
		
		ProgressDialog progressDialog;
		String currencyCode;
		
		@Override
		public void onPreExecute() {
			String pleaseWait;
			if( OpenCartUtils.isEmptyString( OpenCartPreferenceUtils.getPleaseWait(OpenCartBaseActivity.this) ) ){
				pleaseWait = "Please Wait";
			}else{
				pleaseWait = OpenCartPreferenceUtils.getPleaseWait(OpenCartBaseActivity.this);
			}
			progressDialog = ProgressDialog.show(OpenCartBaseActivity.this, "", pleaseWait);
		}

		public SetCurrencyTask(String currencyCode) {
			this.currencyCode = currencyCode;
		}

		@Override
		public Object[] doInBackground(String... paramsArray) {
			
			return OpenCartParsing.setCurrency(OpenCartBaseActivity.this, currencyCode);
		}

		@Override
		public void onPostExecute(Object[] result) {
			progressDialog.cancel();
			boolean success     = (Boolean) result[0];
			if (success) {
				OpenCartPreferenceUtils.savePreferredCurrency(getApplicationContext(), currencyCode);
				// expandableListView is used without a null check, so the menu view must already
				// exist, as it does when the choice came from the "#Curr" row.
				expandableListView.setAdapter(new ExpandableListAdapter(menuBean));
				
				// Same relaunch chain as after a language change: the first matching screen type
				// is restarted with CLEAR_TOP. The ProductListActivity branch here forwards the
				// category name and id but not "category".
				if(OpenCartBaseActivity.this instanceof LandingActivity){
					Intent intent = new Intent(getApplicationContext(), LandingActivity.class);
					intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
					startActivity(intent);
				}else if(OpenCartBaseActivity.this instanceof LandingCategoryActivity){
					Intent intent = new Intent(getApplicationContext(), LandingCategoryActivity.class);
					intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
					startActivity(intent);
				}else if(OpenCartBaseActivity.this instanceof ProductListActivity){
					Intent intent = new Intent(getApplicationContext(), ProductListActivity.class);
					intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
					intent.putExtra("language_bean", languageBean);
					intent.putExtra("menu_bean", menuBean);
					intent.putExtra("language_bean", languageBean);
					intent.putExtra("category_name", getIntent().getStringExtra("category_name"));
					intent.putExtra("category_id", getIntent().getStringExtra("category_id"));
					startActivity(intent);
				}else if(OpenCartBaseActivity.this instanceof ProductDetailActivity){
					Intent intent = new Intent(getApplicationContext(), ProductDetailActivity.class);
					intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
					intent.putExtra("menu_bean", menuBean);
					intent.putExtra("language_bean", languageBean);
					intent.putExtra("product_name", getIntent().getStringExtra("product_name"));
					intent.putExtra("product_id", getIntent().getStringExtra("product_id"));
					startActivity(intent);
				}else if(OpenCartBaseActivity.this instanceof WishListActivity){
					Intent intent = new Intent(getApplicationContext(), WishListActivity.class);
					intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
					intent.putExtra("menu_bean", menuBean);
					intent.putExtra("language_bean", languageBean);
					startActivity(intent);
				}
				else if(OpenCartBaseActivity.this instanceof OrderHistoryActivity){
					Intent intent = new Intent(getApplicationContext(), OrderHistoryActivity.class);
					intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
					intent.putExtra("menu_bean", menuBean);
					intent.putExtra("language_bean", languageBean);
					startActivity(intent);
				}
				else if(OpenCartBaseActivity.this instanceof OrderDownloadActivity){
					Intent intent = new Intent(getApplicationContext(), OrderDownloadActivity.class);
					intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
					intent.putExtra("menu_bean", menuBean);
					intent.putExtra("language_bean", languageBean);
					startActivity(intent);
				}
				else if (OpenCartBaseActivity.this instanceof OderDetailActivity){
					Intent intent = new Intent(getApplicationContext(), OderDetailActivity.class);
					intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
					intent.putExtra("order_id", getIntent().getStringExtra("order_id"));
					intent.putExtra("menu_bean", menuBean);
					intent.putExtra("language_bean", languageBean);
					startActivity(intent);
				}
				else if(OpenCartBaseActivity.this instanceof InCartListActivity){
					Intent intent = new Intent(getApplicationContext(), InCartListActivity.class);
					intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
					startActivity(intent);
				}
			}
		}
	}
	
	/**
	 * Middle step of a language change: logs in with the saved email and password and the GCM
	 * registration id. On success it starts FetchSelectedLanguageMenuestask with the carried
	 * language id and name; on failure the chain stops and the saved language preference stays as
	 * it was.
	 */
	class LoginAsynTask extends AsyncTask<String, String, Object[]>{
		
		String emailId;
		String password;
		String languageId = "";
		String languageName = "";
		
		public LoginAsynTask(String emailId,String password,String languageId,String languageName) {	
			this.emailId = emailId;
			this.password = password;
			this.languageId = languageId;
			this.languageName = languageName;
		}

		@Override
		public Object[] doInBackground(String... params) {
			return OpenCartParsing.userLogin( OpenCartBaseActivity.this,emailId, password,
					GCMRegistrar.getRegistrationId(OpenCartBaseActivity.this));
		}

		@Override
		public void onPostExecute(Object[] result) {
			boolean success 				= (Boolean) result[0];
			String responseString = (String) result[1];
			if (success) {
				FetchSelectedLanguageMenuestask fetchSelectedLanguageMenuestask = new FetchSelectedLanguageMenuestask(this.languageId,languageName);
				fetchSelectedLanguageMenuestask.execute();
			}
		}
	}

}
