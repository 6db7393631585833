/*
 * Shows a list of saved addresses inside a two-page ViewPager, where page 0 is the view from the
 * inherited getExpandableView and page 1 is the address book page that opens first. Each time the
 * activity resumes, FetchAddressListTask loads the addresses and the localized labels off the UI
 * thread, stores them in profileBean and editProfileLanguageBean, and then initVerticalList
 * rebuilds one row per address. Tapping a row opens UpdateAllAddressActivity with that address's
 * fields as extras. The close icon asks for confirmation, then RemoveAddressBookItemTask deletes
 * the address by id, shows the outcome in a dialog and loads the list again. The tasks write into
 * views that instantiateItem assigns, so page 1 must already be built when a fetch finishes.
 */
package com.welnovex.cart;

import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.graphics.Color;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.text.Html;
import android.view.Gravity;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.LinearLayout.LayoutParams;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.open.carts.beans.LanguageBean;
import com.open.carts.beans.ProfileBean;
import com.welnovex.cart.lazyload.ImageLoader;
import com.welnovex.cart.parsing.OpenCartParsing;
import com.welnovex.cart.preferenceutils.OpenCartPreferenceUtils;
import com.welnovex.cart.utils.OpenCartUtils;

import java.net.URLDecoder;

public class OpenCartAddressBook extends OpenCartBaseActivity {
	/**
	 * Assigned in ViewPagerAdapter.instantiateItem when page 1 is built, and read by
	 * initVerticalList and the task callbacks.
	 */
	LinearLayout verticalListLikeLayout,seperatorLayout2,seperatorLayout1;
	ViewPagerAdapter adapter;
	ImageView logo;
	ImageLoader imageLoader;
	ImageView menu;
	View background;
	RelativeLayout titleBarLayout;
	/**
	 * The row views defaultAddressText, allAddressRow and addressCheckboxText are reassigned for
	 * every inflated row, so after a rebuild they point at the last row only.
	 */
	TextView wish_list_title_text,allAddressRow,defaultAddressText,addressCheckboxText;
	LanguageBean wishListLanguageBean,editProfileLanguageBean;
	CheckBox addressChkbox;
	TextView addressBookText;
	Button insertNewAddressButton;
	/**
	 * Replaced by each FetchAddressListTask result. Row click listeners read it when the tap
	 * happens, not when the row is built, so a tap always reads the newest list.
	 */
	ProfileBean profileBean;
	public static ProfileBean jj;

	
	/**
	 * Locks orientation from the screen_type resource. Both tablet values get landscape and any
	 * other value gets portrait. The inherited viewPager then starts on page 1, the address book.
	 */
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		String screenType = getResources().getString(R.string.screen_type);
		
		if(screenType.equals("7-inch-tablet")){
			setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
		}else if(screenType.equals("10-inch-tablet")){
			setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
		}else{
			setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
		}

		imageLoader = new ImageLoader(getApplicationContext(),null);
		adapter = new ViewPagerAdapter();
		viewPager.setAdapter(adapter);
		viewPager.setCurrentItem(1);
	}

	@Override
	public void onResume(){
		super.onResume();
		FetchAddressListTask fetchAddressListTask = new FetchAddressListTask();
		fetchAddressListTask.execute();
	
	}

	// showing all address list
	private void initVerticalList(ProfileBean addressListBean) {
		// Rows take full width and their own height. Separators get a fixed height of 5dp,
		// converted to pixels for this screen.
		LayoutParams layoutParams = new LinearLayout.LayoutParams (LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
		LayoutParams separtorLayoutParams = new LinearLayout.LayoutParams (LayoutParams.MATCH_PARENT,(int)OpenCartUtils.convertDpToPixel(5, this));
		// Clearing first makes a reload replace the rows. Without it, each resume or delete would
		// append a second copy of the list.
		verticalListLikeLayout.removeAllViews();
		// Adds two children per address, a row and a separator, so three addresses give six
		// children. An empty list leaves the layout empty.
		for(int i=0;i<addressListBean.getAllAddressList().size();i++){
			View view = getLayoutInflater().inflate(R.layout.all_address_item_layout, null, false);
			defaultAddressText = (TextView) view.findViewById(R.id.default_address_text);
			allAddressRow = (TextView) view.findViewById(R.id.all_address_row);
			ImageView closeBtn = (ImageView) view.findViewById(R.id.wish_list_item_close);
			addressChkbox = (CheckBox) view.findViewById(R.id.address_checkbox);
			addressCheckboxText = (TextView) view.findViewById(R.id.address_checkbox_text);
			// The checkbox only displays the default flag. Since it takes no clicks, taps on it
			// fall through to the row's listener.
			addressChkbox.setClickable(false);


			// Labels are replaced only when the language bean has non-empty text, otherwise the
			// layout's own text stays.
			if(!OpenCartUtils.isEmptyString(editProfileLanguageBean.getAddress())){
				defaultAddressText.setText(editProfileLanguageBean.getAddress()+" : ");
				
			}
			if(!OpenCartUtils.isEmptyString(editProfileLanguageBean.getUseAddressForDefaultAddress())){
				addressCheckboxText.setText(editProfileLanguageBean.getUseAddressForDefaultAddress());
				
			}
			// addressListBean and profileBean are the same object when called from
			// FetchAddressListTask, so mixing them here reads a single list. Each part
			// is joined as is, so a null part shows as "null".
			allAddressRow.setText(profileBean.getAllAddressList().get(i).getFirstname()+" "+profileBean.getAllAddressList().get(i).getLastname()+"  "+profileBean.getAllAddressList().get(i).getCompany()+"  "+profileBean.getAllAddressList().get(i).getAddress_1()+" "+profileBean.getAllAddressList().get(i).getAddress_2()+" "+profileBean.getAllAddressList().get(i).getCity()+"  "+addressListBean.getAllAddressList().get(i).getZoneName() +"  "+addressListBean.getAllAddressList().get(i).getCountryName() +"  "+profileBean.getAllAddressList().get(i).getPostcode());
			// Only the exact string "0" leaves the box unchecked. "1" or any other non-null value
			// checks it.
			if(profileBean.getAllAddressList().get(i).getSetDefault().equals("0")){
				addressChkbox.setChecked(false);
			}else{
				addressChkbox.setChecked(true);
			}
			// Anonymous classes can only capture final locals, and i keeps changing, so each row
			// gets its own fixed copy for the delete dialog below.
			final int rowIndex = i;
			view.setOnClickListener(new OnClickListener() {
				
				@Override
				public void onClick(View v) {
					// The tag holds the row index as a string, set further below, so the position
					// comes from the clicked view rather than from the loop variable. A view
					// without a numeric tag would throw here, which is why only item rows get one.
					int pos = Integer.valueOf((String)v.getTag());
					Intent in = new Intent(getApplicationContext(),UpdateAllAddressActivity.class);
					in.putExtra("first_name",profileBean.getAllAddressList().get(pos).getFirstname());
					in.putExtra("last_name",profileBean.getAllAddressList().get(pos).getLastname());
					in.putExtra("company", profileBean.getAllAddressList().get(pos).getCompany());
					in.putExtra("address_1", profileBean.getAllAddressList().get(pos).getAddress_1());
					in.putExtra("address_2", profileBean.getAllAddressList().get(pos).getAddress_2());
					in.putExtra("address_id", profileBean.getAllAddressList().get(pos).getAddress_id());
					in.putExtra("city",profileBean.getAllAddressList().get(pos).getCity());
					in.putExtra("zone_name",profileBean.getAllAddressList().get(pos).getZoneName());
					in.putExtra("country_name", profileBean.getAllAddressList().get(pos).getCountryName());
					in.putExtra("set_default",profileBean.getAllAddressList().get(pos).getSetDefault());
					in.putExtra("post_code",addressListBean.getAllAddressList().get(pos).getPostcode());
					in.putExtra("country_name", profileBean.getAllAddressList().get(pos).getCountryName());
					in.putExtra("zone_name", profileBean.getAllAddressList().get(pos).getZoneName());
					in.putExtra("country_id", profileBean.getAllAddressList().get(pos).getCountry_id());
					in.putExtra("zone_id", profileBean.getAllAddressList().get(pos).getZone_id());



					// The result of the edit shows up through onResume, which reloads the list
					// when this activity returns to the front.
					startActivity(in);
				}
			});
			// Deleting needs a confirmation whose texts come from editProfileLanguageBean. The
			// negative button does nothing beyond closing the dialog.
			closeBtn.setOnClickListener(new OnClickListener() {
				
				@Override
				public void onClick(View v) {
					
					AlertDialog.Builder alert = new AlertDialog.Builder(OpenCartAddressBook.this);
					alert.setMessage(editProfileLanguageBean.getDeleteAddress()).setPositiveButton(editProfileLanguageBean.getYes(), new DialogInterface.OnClickListener() {

						public void onClick(DialogInterface dialog, int which) {

							// Uses the index captured in rowIndex for this row. The delete targets the
							// address id that was shown in this row when the list was built.
							RemoveAddressBookItemTask removeAddressBookItemTask = new RemoveAddressBookItemTask(addressListBean.getAllAddressList().get(rowIndex).getAddress_id());
							removeAddressBookItemTask.execute();
						}
					}).setNegativeButton(editProfileLanguageBean.getNo(), new DialogInterface.OnClickListener() {
						public  void onClick(DialogInterface dialog, int which) {
						
						}
					});
					alert.show();
					
					
				}
			});

			View sepratorView = new View(this);
			// Item rows are tagged with their list index for the click handler above. Separators
			// get an empty tag, so only item rows carry an index.
			view.setTag(""+i);
			sepratorView.setTag("");

			// A missing or unparsable preference colour makes Color.parseColor throw. The
			// Throwable catch then falls back to a fixed colour, so one bad setting cannot stop
			// the list from building.
			try {
				sepratorView.setBackgroundColor(Color.parseColor(OpenCartPreferenceUtils.getBackgroundColor(this)));
			} catch (Throwable e) {
				sepratorView.setBackgroundColor(Color.parseColor("#d5cfca"));
			}

			// Row first, then separator, so the children alternate row, separator, row, separator.
			verticalListLikeLayout.addView(view, layoutParams);
			verticalListLikeLayout.addView(sepratorView, separtorLayoutParams);
		}
	}
	
	// async task to load all address list
	class FetchAddressListTask extends AsyncTask<String, String, Object[]> {
		ProgressDialog progressDialog;
		
		public void onPreExecute() {
			progressDialog = ProgressDialog.show(OpenCartAddressBook.this,"",OpenCartPreferenceUtils.getPleaseWait(OpenCartAddressBook.this));
		}

		public Object[] doInBackground(String... strings) {
			return OpenCartParsing.getAllAddress(OpenCartAddressBook.this);
		}

		/**
		 * Runs on the UI thread, so it can touch the views that instantiateItem assigned.
		 */
		public void onPostExecute(Object[] result) {

			progressDialog.cancel();
			boolean success = (Boolean) result[0];
			profileBean = (ProfileBean) result[1];
			// The language bean must be stored before initVerticalList runs, because every row
			// reads its labels from it. Swapping these steps would label rows from the previous
			// result, or from null on the first load.
			editProfileLanguageBean = (LanguageBean) result[2];
			initVerticalList(profileBean);
			
			// Each heading keeps its layout text unless the loaded language bean supplies a
			// non-empty replacement.
			if(!OpenCartUtils.isEmptyString(editProfileLanguageBean.getInsertNewAddressText())) {
				insertNewAddressButton.setText(editProfileLanguageBean.getInsertNewAddressText());
				
			}
			if(!OpenCartUtils.isEmptyString(editProfileLanguageBean.getAllAddresses())) {
				addressBookText.setText(editProfileLanguageBean.getAllAddresses());
				
			}
			if(!OpenCartUtils.isEmptyString(editProfileLanguageBean.getAddress())) {
				wish_list_title_text.setText(editProfileLanguageBean.getAddress());
				
			}
		}
	}
	
	/**
	 * Deletes one address by the id given at construction. Its progress dialog uses
	 * editProfileLanguageBean, which is set because delete is only reachable from rows built after
	 * a fetch. Only index 0 of the result, the success flag, is read.
	 */
	class RemoveAddressBookItemTask extends AsyncTask<String, String, Object[]> {
		ProgressDialog progressDialog;
		String addressId;
		public RemoveAddressBookItemTask(String addressId) {
			this.addressId = addressId;
		}
		public void onPreExecute() {
			progressDialog = ProgressDialog.show(OpenCartAddressBook.this,editProfileLanguageBean.getDeleteAddress(),editProfileLanguageBean.getPleaseWait());
		}
		public Object[] doInBackground(String... strings) {
			return OpenCartParsing.removeAddresBookListItem(getApplicationContext(),addressId);
		}
		public void onPostExecute(Object[] result) {
			progressDialog.cancel();
			boolean success = (Boolean) result[0];
			String message;
			if(success){
				message = editProfileLanguageBean.getDeleteAddress();
				// Worked example: "Tom%26amp%3BJo" decodes to "Tom&amp;Jo", the first replace
				// gives "Tom&Jo", and fromHtml keeps "Tom&Jo". URLDecoder also turns each '+' into
				// a space. Any "amp;" left after the first replace is dropped, and "nbsp;" is
				// dropped with its '&' left in place.
				try {
					// The text is URL-decoded as UTF-8 first. Then HTML entities such as &amp;,
					// &lt;, &gt; and &quot; are unescaped before Html.fromHtml renders it to plain
					// text. A decode failure falls back to the intent's "product_name" extra.
					message = Html.fromHtml(URLDecoder.decode(message,"UTF-8").replaceAll("&amp;","&").replaceAll("amp;","").replaceAll("nbsp;","").replaceAll("&lt;","<").replaceAll("&gt;",">").replaceAll("&quot;","\"")).toString();
				} catch (Exception e2) {
					message = getIntent().getStringExtra("product_name");
					e2.printStackTrace();
				}
				showMessage(message);
				
			} else {
				// On failure the localized text for the default address case is shown. The
				// replaces below strip quote, backslash, '&', '<' and '>' characters.
				message = editProfileLanguageBean.getCannotDeleteDefaultAddress();
				try {
					// Each replace removes every occurrence, and the contains checks only skip
					// absent characters. For example "Can't <b>x</b>" becomes "Cant bx/b".
					if (message.contains("'")) {
						message = message.replace("'", "");
					}
					if (message.contains("\\")) {
						message = message.replace("\\", "");
					}
					if (message.contains("&")) {
						message = message.replace("&", "");
					}
					if (message.contains("<")) {
						message = message.replace("<", "");
					}
					if (message.contains(">")) {
						message = message.replace(">", "");
					}
				} catch (Exception e2) {
					message = getIntent().getStringExtra("product_name");
					e2.printStackTrace();
				}
				showMessage(message);
				
			}
			
			// Reloads after both success and failure, so the list always reflects the server's
			// current state rather than a local guess.
			FetchAddressListTask fetchAddressListTask = new FetchAddressListTask();
			fetchAddressListTask.execute();
		}
	}
	
	/**
	 * Removes a product by id through OpenCartParsing.removeWishListItem, then reloads the address
	 * list the same way the delete task does.
	 */
	class RemoveWishlistItemTask extends AsyncTask<String, String, Object[]> {
		ProgressDialog progressDialog;
		String productId;
		public RemoveWishlistItemTask(String productId) {
			this.productId = productId;
		}
		public void onPreExecute() {
			progressDialog = ProgressDialog.show(OpenCartAddressBook.this,"",OpenCartPreferenceUtils.getPleaseWait(OpenCartAddressBook.this));
		}
		public Object[] doInBackground(String... strings) {
			return OpenCartParsing.removeWishListItem(getApplicationContext(),productId);
		}
		public void onPostExecute(Object[] result) {
			progressDialog.cancel();
			boolean success = (Boolean) result[0];
			String message = (String) result[1];
			
			FetchAddressListTask fetchAddressListTask = new FetchAddressListTask();
			fetchAddressListTask.execute();
		}
	}

	/**
	 * Builds the two pager pages on demand. Page 0 comes from the inherited getExpandableView and
	 * any other position is the address book page. Each built page is inserted into the pager at
	 * child index 0 and returned as the page key.
	 */
	class ViewPagerAdapter extends BaseViewPagerAdapter {
		
		public Object instantiateItem(final View collection, final int position) {
			View view = null;
			if (position == 0) {
				view = getExpandableView(languageBean);
			}else{
				
				/******** address book page ********/
				view = getLayoutInflater().inflate(R.layout.address_book_layout, null, false);
				background = view.findViewById(R.id.wish_list_background);
				try{
					background.setBackgroundColor(Color.parseColor("#FFFFFF"));
				}catch (Throwable e) {}
				
				wish_list_title_text = (TextView) view.findViewById(R.id.wish_list_title_text);
				seperatorLayout2 = (LinearLayout) view.findViewById(R.id.seperatorLayout2);
				seperatorLayout1 = (LinearLayout) view.findViewById(R.id.seperatorLayout);
				titleBarLayout = (RelativeLayout) view.findViewById(R.id.titleBarLayout);
				try{
					background.setBackgroundColor(Color.parseColor("#FFFFFF"));
				}catch (Throwable e) {}
				// Separator lines and the title text take the preference text colour, and the
				// title bar takes the preference background colour.
				seperatorLayout1.setBackgroundColor(Color.parseColor(OpenCartPreferenceUtils.getTextColor(OpenCartAddressBook.this)));
				seperatorLayout2.setBackgroundColor(Color.parseColor(OpenCartPreferenceUtils.getTextColor(OpenCartAddressBook.this)));
				titleBarLayout.setBackgroundColor(Color.parseColor(OpenCartPreferenceUtils.getBackgroundColor(OpenCartAddressBook.this)));
				
				wish_list_title_text.setTextColor(Color.parseColor(OpenCartPreferenceUtils.getTextColor(OpenCartAddressBook.this)));
				verticalListLikeLayout = (LinearLayout) view.findViewById(R.id.wish_list_like_layout);
				logo = (ImageView) view.findViewById(R.id.wish_list_logo);
				menu = (ImageView) view.findViewById(R.id.wish_list_menu);
				addressBookText = (TextView) view.findViewById(R.id.address_book_text);
				insertNewAddressButton = (Button) view.findViewById(R.id.insert_new_address_button);
				
				String screenType = OpenCartAddressBook.this.getResources().getString(R.string.screen_type);
				
				// Both tablet sizes load the tablet banner and phones load the regular banner.
				// Loading happens only when the preference value is non-empty, otherwise the
				// layout's own logo image stays.
				if(screenType.equals("7-inch-tablet")){
					//tablet logo
					if(!OpenCartUtils.isEmptyString(OpenCartPreferenceUtils.getTabletBannerImage(OpenCartAddressBook.this))){
						logo.setTag(OpenCartPreferenceUtils.getTabletBannerImage(OpenCartAddressBook.this));
						imageLoader.DisplayImage(OpenCartPreferenceUtils.getTabletBannerImage(OpenCartAddressBook.this), logo);
					}	
					
				}else if(screenType.equals("10-inch-tablet")){
					//tablet logo	
					if(!OpenCartUtils.isEmptyString(OpenCartPreferenceUtils.getTabletBannerImage(OpenCartAddressBook.this))){
						logo.setTag(OpenCartPreferenceUtils.getTabletBannerImage(OpenCartAddressBook.this));
						imageLoader.DisplayImage(OpenCartPreferenceUtils.getTabletBannerImage(OpenCartAddressBook.this), logo);
					}		
								
				}else{
					// phone logo
					if(!OpenCartUtils.isEmptyString(OpenCartPreferenceUtils.getBannerImage(OpenCartAddressBook.this))){
						logo.setTag(OpenCartPreferenceUtils.getBannerImage(OpenCartAddressBook.this));
						imageLoader.DisplayImage(OpenCartPreferenceUtils.getBannerImage(OpenCartAddressBook.this), logo);
					}
				} 
				
				logo.setOnClickListener(new View.OnClickListener() {

					public void onClick(View v) {
						
						// A homepage layout setting of "2" leads to LandingCategoryActivity and
						// any other value to LandingActivity. FLAG_ACTIVITY_CLEAR_TOP finishes the
						// activities above the target if it is already in the task, instead of
						// stacking a new copy.
						if(OpenCartPreferenceUtils.getappsettings_homepage_layout(OpenCartAddressBook.this).equals("2")){
							Intent i = new Intent(getApplicationContext(),LandingCategoryActivity.class);
							i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
							startActivity(i);
							
						}else{
							Intent i = new Intent(getApplicationContext(),LandingActivity.class);
							i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
							startActivity(i);
						}
						
					}
				});
				
				insertNewAddressButton.setBackgroundColor(Color.parseColor(OpenCartPreferenceUtils.getButtonColor(OpenCartAddressBook.this)));
				insertNewAddressButton.setOnClickListener(new OnClickListener() {
					
					@Override
					public void onClick(View v) {
						
						// After an insert, onResume reloads the list when this screen is shown
						// again.
						Intent i = new Intent(getApplicationContext(),InsertNewAddress.class);
						i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
						startActivity(i);
						
					}
				});

				// The menu toggle is hidden on both tablet sizes and shown only for other screen
				// types.
				if(screenType.equals("7-inch-tablet")){
					menu.setVisibility(View.GONE);
				}else{
					if(screenType.equals("10-inch-tablet")){
						menu.setVisibility(View.GONE);
					}else{
						menu.setVisibility(View.VISIBLE);
					}
				}
		
				menu.setOnClickListener(new View.OnClickListener() {

						public void onClick(View v) {
			
							// Flips between the two pages: from page 1 it goes to page 0, and from
							// anywhere else it goes to page 1.
							if (((ViewPager) collection).getCurrentItem() == 1) {
								((ViewPager) collection).setCurrentItem(0);
							} else {
								((ViewPager) collection).setCurrentItem(1);
							}
						}
				});
				
				// The page fills the pager in both directions.
				view.setLayoutParams(new android.view.ViewGroup.LayoutParams(android.view.ViewGroup.LayoutParams.MATCH_PARENT,android.view.ViewGroup.LayoutParams.MATCH_PARENT));
	
			}
			((ViewPager) collection).addView(view, 0);
			return view;
		}
	}
	
	/**
	 * Shows message in a centered, wrap-content dialog without a title, built from the nodatafound
	 * layout. The OK view only dismisses it.
	 */
	public void showMessage(String message) {
		final Dialog dialog = new Dialog(this);
		// Window features must be requested before content is set, so this call has to stay above
		// setContentView.
		dialog.getWindow().requestFeature(Window.FEATURE_NO_TITLE);
		dialog.setContentView(R.layout.nodatafound);
		dialog.getWindow().setLayout(LayoutParams.WRAP_CONTENT,LayoutParams.WRAP_CONTENT);

		dialog.getWindow().setGravity(Gravity.CENTER);
		dialog.show();
		// The message and OK views exist only after setContentView above, so these lookups must
		// stay below it.
		TextView noDataFound = (TextView) dialog.findViewById(R.id.noDataFound);
		TextView ok = (TextView) dialog.findViewById(R.id.ok);
		noDataFound.setText(message);
		ok.setOnClickListener(new OnClickListener() {

			public void onClick(View v) {
				dialog.dismiss();
			}
		});
	}
}
