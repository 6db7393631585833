/*
 * Lets the user edit a shipping address and save it to the server. On creation,
 * GetDefaultAddressTask2 fetches a ProfileBean, which holds the country list, and a LanguageBean,
 * whose texts replace the screen labels. Picking a country in dialog 1 sets countryId, clears
 * zoneId and starts GetZoneListTask, which stores the new zones in profileBean for dialog 2 to
 * read. The update button checks the required fields, then UpdateAddressTask sends the form with
 * countryId and zoneId. On success it opens a landing screen chosen by a saved preference.
 */
package com.welnovex.cart;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.view.Window;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.open.carts.beans.CountryBean;
import com.open.carts.beans.LanguageBean;
import com.open.carts.beans.ProfileBean;
import com.open.carts.beans.ZoneBean;
import com.welnovex.cart.parsing.OpenCartParsing;
import com.welnovex.cart.preferenceutils.OpenCartPreferenceUtils;
import com.welnovex.cart.utils.OpenCartUtils;

import java.util.List;

public class OpenCartShippingAddress extends Activity {
	TextView firstNameText;
	TextView lastNameText;
 	TextView companyText;
	TextView address1Text;
	TextView address2Text;
	TextView cityText;
	TextView postalCodeText;
	TextView countryText;
	TextView stateText;
	TextView shippingAddressText;
	EditText firstNameEditText;
	EditText lastNameEditText;
	EditText companyEditText;
	EditText address1EditText;
	EditText address2EditText;
	EditText cityEditText;
	EditText postalCodeEditText;
	List<ZoneBean> zoneBeansList;
	Button countryButton;
	Button zoneButton;
	CheckBox addressCheckBox;
	String addressCheckBoxValue;
	/**
	 * Set only by the country dialog; until a country is picked it is null, and both the zone
	 * lookup and the update send that null.
	 */
	String countryId;
	/**
	 * Emptied whenever a new country is picked, because the zones of the old country no longer
	 * apply; otherwise set only by the zone dialog.
	 */
	String zoneId;
	/**
	 * Replaced by the default-address result; both selection dialogs build their item lists from
	 * the country and zone lists held here.
	 */
	ProfileBean profileBean = new ProfileBean();
	Button update;
	/**
	 * Replaced by the default-address result; holds the label texts applied in
	 * GetDefaultAddressTask2.onPostExecute.
	 */
	LanguageBean updateProfileLanguageBean = new LanguageBean();

	@Override
	public void onCreate(Bundle savedInstanceState) 
	{
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		// The screen_type resource chooses the orientation: both tablet values lock landscape, and
		// any other value locks portrait.
		String screenType = getResources().getString(R.string.screen_type);
		if(screenType.equals("7-inch-tablet")){
		
			setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
		}else if(screenType.equals("10-inch-tablet")){
			setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
		}else{
		setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
		}
		setContentView(R.layout.open_cart_shipping_address_layout);
		
		/*
		 * textviews and edittexts
		 */
	
		firstNameText=(TextView)findViewById(R.id.first_name_text);
		lastNameText=(TextView)findViewById(R.id.last_name_text);
		companyText=(TextView)findViewById(R.id.company_text);
		address1Text=(TextView)findViewById(R.id.address1_text);
		address2Text=(TextView)findViewById(R.id.address2_text);
		cityText=(TextView)findViewById(R.id.city_text);
		postalCodeText=(TextView)findViewById(R.id.postcode_text);
		countryText=(TextView)findViewById(R.id.country_text);
		stateText=(TextView)findViewById(R.id.state_text);
		shippingAddressText=(TextView)findViewById(R.id.shipping_address_text);
		addressCheckBox=(CheckBox) findViewById(R.id.address_checkbox);
		
		firstNameEditText=(EditText)findViewById(R.id.first_name);
		lastNameEditText=(EditText)findViewById(R.id.last_name);
		companyEditText=(EditText)findViewById(R.id.company);
		address1EditText=(EditText)findViewById(R.id.address1);
		address2EditText=(EditText)findViewById(R.id.address2);
		cityEditText=(EditText)findViewById(R.id.city);
		postalCodeEditText=(EditText)findViewById(R.id.postal_code);
		countryButton = (Button)findViewById(R.id.button1);
		zoneButton = (Button)findViewById(R.id.button2);
		
		countryButton.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				// A managed dialog: onCreateDialog builds it the first time, and a pick removes
				// it, so the next tap rebuilds it from the current country list.
				showDialog(1);
			}
		});
		zoneButton.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v){
				// Dialog 2 is refreshed in onPrepareDialog before each show, so it lists the zones
				// of the country picked most recently.
				showDialog(2);
			
			}
		
		});
		
		// Starts when the screen opens; the country list exists only after this task stores its
		// ProfileBean.
		GetDefaultAddressTask2 getDefaultaddress1 = new GetDefaultAddressTask2();
		getDefaultaddress1.execute();
		
		update = (Button)findViewById(R.id.update_address_btn);
		update.setOnClickListener(new View.OnClickListener() {	 
			public void onClick(View v) {
				// Fields are checked in screen order and only the first empty one is reported;
				// company and address2 may stay empty.
				String firstName = firstNameEditText.getText().toString().trim();
				String lastName = lastNameEditText.getText().toString().trim();
				String company = companyEditText.getText().toString().trim();
				String address1 = address1EditText.getText().toString().trim();
				String address2 = address2EditText.getText().toString().trim();
				String city = cityEditText.getText().toString().trim();
				String postalCode = postalCodeEditText.getText().toString().trim();
				if(OpenCartUtils.isEmptyString(firstName)){
					Toast.makeText(getApplicationContext(), "Please Enter First Name", Toast.LENGTH_SHORT).show();
				}else if(OpenCartUtils.isEmptyString(lastName)){
					Toast.makeText(getApplicationContext(), "Please Enter Last Name", Toast.LENGTH_SHORT).show();
				}else if(OpenCartUtils.isEmptyString(address1)){
					Toast.makeText(getApplicationContext(), "Please Enter Address", Toast.LENGTH_SHORT).show();
				}else if(OpenCartUtils.isEmptyString(city)){
					Toast.makeText(getApplicationContext(), "Please Enter City", Toast.LENGTH_SHORT).show();
				}else if(OpenCartUtils.isEmptyString(postalCode)){
					Toast.makeText(getApplicationContext(), "Please Enter Postal Code", Toast.LENGTH_SHORT).show();
				}else{
					// The task reads the fields again itself rather than taking these checked
					// values.
					UpdateAddressTask updateaddresstask = new UpdateAddressTask();
					updateaddresstask.execute();
				
				}
			}
		});
		

	}

	

	  @Override
	  public void onBackPressed() {
	
		 finish();

		  return;      
	  }
	/**
	 * Expects a three-item result: a Boolean, the ProfileBean and the LanguageBean, read by index
	 * in that order.
	 */
	class GetDefaultAddressTask2 extends
	AsyncTask<String, String, Object[]> {
		ProgressDialog progressDialog;

		@Override
		public void onPreExecute() {
			progressDialog = ProgressDialog.show(
					OpenCartShippingAddress.this,
					"", "Please Wait");
		}

		@Override
		public Object[] doInBackground(String... params) {
			return OpenCartParsing
					.getDefaultAddress(OpenCartShippingAddress.this);
		}

		@Override
		public void onPostExecute(Object[] result) {
			// The wait dialog is closed before the result is read, so it closes even if a cast
			// below throws.
			progressDialog.cancel();
			boolean success = (Boolean) result[0];

			// From here on the country dialog lists the countries in this bean.
			profileBean = (ProfileBean) result[1];
			updateProfileLanguageBean = (LanguageBean) result[2];
			// Each label changes only when the server text is non-empty; otherwise the layout's
			// own text stays.
			if (!OpenCartUtils
					.isEmptyString(updateProfileLanguageBean
							.getFirstName()))
				firstNameText.setText(updateProfileLanguageBean
						.getFirstName());
			if (!OpenCartUtils
					.isEmptyString(updateProfileLanguageBean.getLastName()))
				lastNameText.setText(updateProfileLanguageBean.getLastName());
			
			if (!OpenCartUtils
					.isEmptyString(updateProfileLanguageBean.getCompany()))
				companyText.setText(updateProfileLanguageBean.getCompany());
			
			if (!OpenCartUtils.isEmptyString(updateProfileLanguageBean
					.getState()))
				stateText.setText(updateProfileLanguageBean
						.getState());
			
			if (!OpenCartUtils.isEmptyString(updateProfileLanguageBean
					.getCity()))
				cityText.setText(updateProfileLanguageBean
						.getCity());
			if (!OpenCartUtils.isEmptyString(updateProfileLanguageBean
					.getCountry()))
				countryText.setText(updateProfileLanguageBean
						.getCountry());
			
			if (!OpenCartUtils.isEmptyString(updateProfileLanguageBean
					.getPostcode()))
				postalCodeText.setText(updateProfileLanguageBean
						.getPostcode());
			if (!OpenCartUtils
					.isEmptyString(updateProfileLanguageBean
							.getUpdateYourAddress()))
				update.setText(updateProfileLanguageBean
						.getUpdateYourAddress());
			if (!OpenCartUtils
					.isEmptyString(updateProfileLanguageBean
							.getAddress1()))
				address1Text
						.setText(updateProfileLanguageBean
								.getAddress1());
			if (!OpenCartUtils
					.isEmptyString(updateProfileLanguageBean
							.getAddress2()))
				address2Text
						.setText(updateProfileLanguageBean
								.getAddress2());
			if (!OpenCartUtils
					.isEmptyString(updateProfileLanguageBean
							.getEditAddress()))
				shippingAddressText
						.setText(updateProfileLanguageBean
								.getEditAddress());

		}

	}
	
	

	
	
	
	/**
	 * Builds dialog 1 (countries) or dialog 2 (zones) as single-choice lists; any other id gives
	 * null.
	 */
	@Override
	public Dialog onCreateDialog(
			int id, Bundle bundle) {
		AlertDialog dialog = null;
		switch (id) {
		case 1:
			final CharSequence[] items; 
			// Items are built in list order, so the index passed to onClick is also the index into
			// the country list. Passing -1 preselects nothing.
			items = new String[profileBean.getCountryBeansList().size()];
			for(int i=0; i<profileBean.getCountryBeansList().size(); i++){
				items[i] = profileBean.getCountryBeansList().get(i).getCountryName();
			
			}
			AlertDialog.Builder builder = new AlertDialog.Builder(
					OpenCartShippingAddress.this);
			builder.setSingleChoiceItems(items, -1,
					new DialogInterface.OnClickListener() {
						public void onClick(DialogInterface dialog, int item) {
							countryId = profileBean.getCountryBeansList().get(item).getCountryId();

						
							countryButton.setText(profileBean.getCountryBeansList().get(item).getCountryName());
							// Dropping the cached dialog makes the next showDialog(1) call build
							// it again.
							removeDialog(1);
							// Clearing the zone before the new zones load means that saving at
							// once sends an empty zone, not one from the old country.
							zoneId = "";
							zoneButton.setText("");
							
							GetZoneListTask getZoneList = new GetZoneListTask();
							// The argument is ignored; doInBackground reads the countryId field.
							getZoneList.execute("");
							
						
						}
					}).setTitle("Select Country");
			dialog = builder.create();
			break;
		case 2:
			final CharSequence[] items1; 
			items1 = new String[profileBean.getZoneBeansList().size()];
			for(int i=0; i<profileBean.getZoneBeansList().size(); i++){
				items1[i] = profileBean.getZoneBeansList().get(i).getZoneName();
			
			}
			AlertDialog.Builder builder1 = new AlertDialog.Builder(
					OpenCartShippingAddress.this);
			builder1.setSingleChoiceItems(items1, -1,
					new DialogInterface.OnClickListener() {
						public void onClick(DialogInterface dialog, int item) {
							// Index matches the zone list because items1 was built from it in the
							// same order.
							zoneId = profileBean.getZoneBeansList().get(item).getZoneId();

						
							zoneButton.setText(profileBean.getZoneBeansList().get(item).getZoneName());
							// Removed like dialog 1, so the next showDialog(2) builds it again
							// from the current zones.
							removeDialog(2);
						}
					}).setTitle("Select Zone");
			dialog = builder1.create();
			break;
		default:
			dialog = null;break;
		}
		return dialog;
	}
	

	/**
	 * Runs before every show of a managed dialog; only the zone dialog is refreshed, by giving its
	 * list view a new adapter of the current zone names.
	 */
	@Override
	public void onPrepareDialog(int id, Dialog dialog, Bundle bundle) {
		super.onPrepareDialog(id, dialog, bundle);
		switch (id) {
		
		case 2:

			final CharSequence[] items; 
			items = new String[profileBean.getZoneBeansList().size()];
			for(int i=0; i<profileBean.getZoneBeansList().size(); i++){
				items[i] = profileBean.getZoneBeansList().get(i).getZoneName();
			
			}
			ArrayAdapter<CharSequence> adapter = new ArrayAdapter<CharSequence>(
					OpenCartShippingAddress.this,
					android.R.layout.select_dialog_singlechoice,
					android.R.id.text1, items);
			((AlertDialog) dialog).setTitle("Select Zone");
			((AlertDialog) dialog).getListView().setAdapter(adapter);
			break;
		}
	}
	
	
	/**
	 * Fetches the zones for countryId and stores them in profileBean. If the zone dialog is opened
	 * before this finishes, it still lists the previous zones.
	 */
	class GetZoneListTask extends AsyncTask<String, String, Object[]> {
		ProgressDialog progressDialog;

		@Override
		public void onPreExecute() {
			progressDialog = ProgressDialog.show(OpenCartShippingAddress.this, "", "Please Wait");
		}

		@Override
		public Object[] doInBackground(String... params) {
			return OpenCartParsing.getZoneList(OpenCartShippingAddress.this,countryId);
		}

		@Override
		public void onPostExecute(Object[] result) {
			progressDialog.cancel();
			boolean success = (Boolean) result[0];
		
			// Index 1 holds the zone list; index 0 is the success flag.
			List<ZoneBean> zoneList = (List<ZoneBean>) result[1];
		
			// Dialog 2 reads this list the next time it is shown.
			profileBean.setZoneBeansList(zoneList);
			
		}

	}
	/**
	 * Sends the form to the server, then leaves the screen or stays on it depending on the Boolean
	 * at result index 0.
	 */
	class UpdateAddressTask extends AsyncTask<String, String, Object[]> {
		ProgressDialog progressDialog;

		@Override
		public void onPreExecute() {
			progressDialog = ProgressDialog.show(OpenCartShippingAddress.this, "", "Please Wait");
		}

		@Override
		public Object[] doInBackground(String... params) {
			String firstName = firstNameEditText.getText().toString().trim();
			String lastName = lastNameEditText.getText().toString().trim();
			String company = companyEditText.getText().toString().trim();
			String address1 = address1EditText.getText().toString().trim();
			String address2 = address2EditText.getText().toString().trim();
			String city = cityEditText.getText().toString().trim();
			String postalCode = postalCodeEditText.getText().toString().trim();
			
			// Logs the selected ids to standard output before sending.
			System.out.println("countryid is :" + countryId + "zone idis :" + zoneId);
		
			// The five trailing parameters are always sent as empty strings.
			return OpenCartParsing.updShippingAddres(OpenCartShippingAddress.this,
					firstName, lastName,company, address1, address2, city, countryId, zoneId, postalCode, "","","","","");
		}

		@Override
		public void onPostExecute(Object[] result) {
			progressDialog.cancel();
			// Index 0 is the success flag and index 1 the message shown to the user in both cases.
			boolean isSuccess = (Boolean) result[0];
			String response = (String) result[1];
			
			
			// On failure the response is shown and the screen stays open.
			if (isSuccess) {
		// Saves a fixed value through setSaveShippingAddress2 before leaving the screen.
		OpenCartPreferenceUtils.setSaveShippingAddress2(getApplicationContext(), "myaopp2");
				Toast.makeText(getApplicationContext(), response,
						Toast.LENGTH_SHORT).show();
				
				
				// A homepage-layout preference of "2" opens LandingCategoryActivity; any other
				// value opens LandingActivity. finish() removes this screen, so Back does not
				// return to it.
				if (OpenCartPreferenceUtils
						.getappsettings_homepage_layout(
								OpenCartShippingAddress.this)
						.equals("2")) {
					Intent	i = new Intent(
							getApplicationContext(),
							LandingCategoryActivity.class);
					startActivity(i);
					finish();
					
				} else {
					Intent  intent = new Intent(
							OpenCartShippingAddress.this,
							LandingActivity.class);

					startActivity(intent);
					finish();
					
				}
			
		
			} else {
				Toast.makeText(getApplicationContext(), response,
						Toast.LENGTH_SHORT).show();
			}
			
			
		}

	}
	
	/**
	 * Skips an empty message; any other message goes to the handler in a Bundle under the key
	 * "message".
	 */
	private void threadMsg(String msg) {
		if (!msg.equals(null) && !msg.equals("")) {
			Message msgObj = handler.obtainMessage();
			Bundle b = new Bundle();
			b.putString("message", msg);
			msgObj.setData(b);
			handler.sendMessage(msgObj);
		}
	}

	/**
	 * Created along with the activity, so messages are handled on that thread. A non-null message
	 * opens the same landing screen as a successful update, then shows the message; a missing one
	 * shows only an error toast.
	 */
	private final Handler handler = new Handler() {
		public void handleMessage(Message msg) {
			String aResponse = msg.getData().getString("message");
			if ((null != aResponse)) {
				if (OpenCartPreferenceUtils
						.getappsettings_homepage_layout(
								OpenCartShippingAddress.this)
						.equals("2")) {
					Intent i = new Intent(
							getApplicationContext(),
							LandingCategoryActivity.class);
					startActivity(i);

					finish();
					
				} else {
					Intent intent = new Intent(
							OpenCartShippingAddress.this,
							LandingActivity.class);

					startActivity(intent);
					finish();
				}
				
				
				
				
				Toast.makeText(
						getBaseContext(),
						"Server Response: "
								+ aResponse,
						Toast.LENGTH_SHORT)
						.show();
			} else {
				Toast.makeText(getBaseContext(),
						"Not Got Response From Server.",
						Toast.LENGTH_SHORT)
						.show();
			}
		}
	};
}
