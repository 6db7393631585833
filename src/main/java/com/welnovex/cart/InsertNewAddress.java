/*
 * Runs an Android form for entering a new address, loads its labels and country choices, lets the
 * user pick a country and then a zone, and sends the address. onCreate wires the views and starts
 * GetDefaultAddressTask, whose result replaces profileBean (country and zone lists) and
 * updateProfileLanguageBean (label and message texts). Picking a country in dialog 1 clears the
 * zone and runs GetZoneListTask, which stores a fresh zone list that dialog 2 reads. The update
 * button checks required fields in a fixed order and toasts the first missing one; only when all
 * are present does UpdateAddressTask send the form and show the reply.
 */
package com.welnovex.cart;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.AlertDialog.Builder;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.pm.ActivityInfo;
import android.graphics.Color;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.Html;
import android.view.Gravity;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup.LayoutParams;
import android.view.Window;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.open.carts.beans.LanguageBean;
import com.open.carts.beans.ProfileBean;
import com.open.carts.beans.ZoneBean;
import com.welnovex.cart.parsing.OpenCartParsing;
import com.welnovex.cart.preferenceutils.OpenCartPreferenceUtils;
import com.welnovex.cart.utils.OpenCartUtils;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.util.List;

/**
 * The fields are shared between the click handlers, the dialogs and the three AsyncTask classes,
 * which read and replace them rather than passing values as parameters.
 */
public class InsertNewAddress extends Activity {

	TextView firstNameText, lastNameText, companyText, address1Text,
			address2Text, cityText, postalCodeText, countryText, stateText;
	EditText firstNameEditText, lastNameEditText, companyEditText,
			address1EditText, address2EditText, cityEditText, postalCodeEditText;
	Button update, countryButton, zoneButton;
	TextView editAddressText, default_address_checkbox_text;
	LinearLayout insert_new_title_txt;
	CheckBox shippingAddressCheckBox, defaultAddressCheckBox;

	/**
	 * Both beans start as fresh instances and are swapped wholesale for the ones returned by
	 * GetDefaultAddressTask; the zone list inside profileBean is later replaced again by
	 * GetZoneListTask.
	 */
	ProfileBean profileBean = new ProfileBean();
	LanguageBean updateProfileLanguageBean = new LanguageBean();

	List<ZoneBean> zoneBeansList;

	/**
	 * countryId and zoneId stay null until the user picks from dialog 1 and dialog 2, so the
	 * validation chain rejects the form until both are chosen; the two use* fields are filled with
	 * "1" or "0" in UpdateAddressTask.
	 */
	String countryId, zoneId, shippingAddressCheckBoxValue,
			defaultAddressCheckBoxValue, useAsDefault, useShippingAsDefault;

	public void onCreate(Bundle savedInstanceState) {

		super.onCreate(savedInstanceState);
		// requestWindowFeature must be called before setContentView, otherwise Android throws, so
		// this order must be kept.
		requestWindowFeature(Window.FEATURE_NO_TITLE);

		// The screen_type resource picks the orientation: both tablet values lock landscape and
		// any other value locks portrait.
		String screenType = getResources().getString(R.string.screen_type);
		if (screenType.equals("7-inch-tablet")) {
			setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
		} else if (screenType.equals("10-inch-tablet")) {
			setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
		} else {
			setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
		}
		setContentView(R.layout.insert_new_address_layout);

		firstNameText = (TextView) findViewById(R.id.first_name_text);
		lastNameText = (TextView) findViewById(R.id.last_name_text);
		companyText = (TextView) findViewById(R.id.company_text);
		address1Text = (TextView) findViewById(R.id.address1_text);
		address2Text = (TextView) findViewById(R.id.address2_text);
		cityText = (TextView) findViewById(R.id.city_text);
		postalCodeText = (TextView) findViewById(R.id.postcode_text);
		countryText = (TextView) findViewById(R.id.country_text);
		stateText = (TextView) findViewById(R.id.state_text);
		editAddressText = (TextView) findViewById(R.id.insert_new_address_text);
		insert_new_title_txt = (LinearLayout) findViewById(R.id.insert_new_title_txt);
		shippingAddressCheckBox = (CheckBox) findViewById(R.id.shipping_address_checkbox);
		defaultAddressCheckBox = (CheckBox) findViewById(R.id.default_address_checkbox);
		default_address_checkbox_text = (TextView) findViewById(R.id.default_address_checkbox_text);

		firstNameEditText = (EditText) findViewById(R.id.first_name);
		lastNameEditText = (EditText) findViewById(R.id.last_name);
		companyEditText = (EditText) findViewById(R.id.company);
		address1EditText = (EditText) findViewById(R.id.address1);
		address2EditText = (EditText) findViewById(R.id.address2);
		cityEditText = (EditText) findViewById(R.id.city);
		postalCodeEditText = (EditText) findViewById(R.id.postal_code);

		countryButton = (Button) findViewById(R.id.button1);
		zoneButton = (Button) findViewById(R.id.button2);

		// showDialog ids 1 and 2 must match the case labels in onCreateDialog and onPrepareDialog.
		countryButton.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				showDialog(1);
			}
		});
		zoneButton.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				showDialog(2);
			}
		});

		// The task is started before the remaining views are looked up, but its onPostExecute runs
		// on the main thread only after onCreate returns, so the update button and labels are
		// assigned by the time it uses them.
		GetDefaultAddressTask getDefaultaddress = new GetDefaultAddressTask();
		getDefaultaddress.execute();

		update = (Button) findViewById(R.id.update_address_btn);
		// Color.parseColor throws IllegalArgumentException if the stored colour string is not a
		// valid colour.
		update.setBackgroundColor(Color.parseColor(OpenCartPreferenceUtils
				.getButtonColor(this)));
		update.setTextColor(Color.parseColor(OpenCartPreferenceUtils
				.getTextColor(InsertNewAddress.this)));
		insert_new_title_txt
				.setBackgroundColor(Color.parseColor(OpenCartPreferenceUtils
						.getButtonColor(this)));
		editAddressText.setTextColor(Color.parseColor(OpenCartPreferenceUtils
				.getTextColor(InsertNewAddress.this)));

		// onPostExecute of the default-address task cannot have run yet, so this reads the bean
		// made at field initialisation; the same label is set again once the task delivers its
		// bean.
		if (updateProfileLanguageBean.getUseAsDefaultAddress() != null) {
			String useAsDefaultText = updateProfileLanguageBean
					.getUseAsDefaultAddress();
			default_address_checkbox_text.setText(useAsDefaultText);
		}

		// These trimmed locals are used only for the checks; UpdateAddressTask reads the EditTexts
		// again when it sends the form.
		update.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {

				String firstNameStr = firstNameEditText.getText().toString()
						.trim();
				String lastNameStr = lastNameEditText.getText().toString()
						.trim();
				String companyStr = companyEditText.getText().toString().trim();
				String address1Str = address1EditText.getText().toString()
						.trim();
				String address2Str = address2EditText.getText().toString()
						.trim();
				String cityStr = cityEditText.getText().toString().trim();
				String postalCodeStr = postalCodeEditText.getText().toString()
						.trim();

				// Checks run in the order first name, last name, address 1, city, postcode,
				// country, zone, and only the first empty one shows a toast; company and address 2
				// are never checked, so they may be left blank.
				if (OpenCartUtils.isEmptyString(firstNameStr)) {
					String str = updateProfileLanguageBean
							.getPleaseEnterFirstName();
					String decodestr = null;
					try {
						// "&amp;" is replaced before the bare "amp;" is stripped, so "a&amp;b"
						// becomes "a&b". Any "amp;" that is left over after that, and every
						// "nbsp;", is dropped. The same chain repeats in each branch below, so a
						// change here should be copied to all of them.
						decodestr = Html.fromHtml(
								URLDecoder.decode(str, "UTF-8")
										.replaceAll("&amp;", "&")
										.replaceAll("amp;", "").replaceAll("nbsp;", "")
										.replaceAll("&lt;", "<")
										.replaceAll("&gt;", ">")
										.replaceAll("&quot;", "\"")).toString();
					} catch (UnsupportedEncodingException e) {
						// If decoding throws, the toast shows the intent's "product_name" extra
						// instead of the message.
						decodestr = getIntent().getStringExtra("product_name");
						e.printStackTrace();
					}
					Toast.makeText(getApplicationContext(), decodestr,
							Toast.LENGTH_SHORT).show();
				} else if (OpenCartUtils.isEmptyString(lastNameStr)) {
					String str = updateProfileLanguageBean
							.getPleaseEnterLastName();
					String decodestr = null;
					try {
						decodestr = Html.fromHtml(
								URLDecoder.decode(str, "UTF-8")
										.replaceAll("&amp;", "&")
										.replaceAll("amp;", "").replaceAll("nbsp;", "")
										.replaceAll("&lt;", "<")
										.replaceAll("&gt;", ">")
										.replaceAll("&quot;", "\"")).toString();
					} catch (UnsupportedEncodingException e) {
						decodestr = getIntent().getStringExtra("product_name");
						e.printStackTrace();
					}
					Toast.makeText(getApplicationContext(), decodestr,
							Toast.LENGTH_SHORT).show();
				} else if (OpenCartUtils.isEmptyString(address1Str)) {
					String str = updateProfileLanguageBean
							.getPleaseEnterAddress1();
					String decodestr = null;
					try {
						decodestr = Html.fromHtml(
								URLDecoder.decode(str, "UTF-8")
										.replaceAll("&amp;", "&")
										.replaceAll("amp;", "").replaceAll("nbsp;", "")
										.replaceAll("&lt;", "<")
										.replaceAll("&gt;", ">")
										.replaceAll("&quot;", "\"")).toString();
					} catch (UnsupportedEncodingException e) {
						decodestr = getIntent().getStringExtra("product_name");
						e.printStackTrace();
					}
					Toast.makeText(getApplicationContext(), decodestr,
							Toast.LENGTH_SHORT).show();
				} else if (OpenCartUtils.isEmptyString(cityStr)) {
					String str = updateProfileLanguageBean.getPleaseEnterCity();
					String decodestr = null;
					try {
						decodestr = Html.fromHtml(
								URLDecoder.decode(str, "UTF-8")
										.replaceAll("&amp;", "&")
										.replaceAll("amp;", "").replaceAll("nbsp;", "")
										.replaceAll("&lt;", "<")
										.replaceAll("&gt;", ">")
										.replaceAll("&quot;", "\"")).toString();
					} catch (UnsupportedEncodingException e) {
						decodestr = getIntent().getStringExtra("product_name");
						e.printStackTrace();
					}
					Toast.makeText(getApplicationContext(), decodestr,
							Toast.LENGTH_SHORT).show();
				} else if (OpenCartUtils.isEmptyString(postalCodeStr)) {
					String str = updateProfileLanguageBean
							.getPleaseEnterPostalCode();
					String decodestr = null;
					try {
						decodestr = Html.fromHtml(
								URLDecoder.decode(str, "UTF-8")
										.replaceAll("&amp;", "&")
										.replaceAll("amp;", "").replaceAll("nbsp;", "")
										.replaceAll("&lt;", "<")
										.replaceAll("&gt;", ">")
										.replaceAll("&quot;", "\"")).toString();
					} catch (UnsupportedEncodingException e) {
						decodestr = getIntent().getStringExtra("product_name");
						e.printStackTrace();
					}
					Toast.makeText(getApplicationContext(), decodestr,
							Toast.LENGTH_SHORT).show();
				} else if (OpenCartUtils.isEmptyString(countryId)) {
					String str = updateProfileLanguageBean
							.getPleaseEnterCountry();
					String decodestr = null;
					try {
						decodestr = Html.fromHtml(
								URLDecoder.decode(str, "UTF-8")
										.replaceAll("&amp;", "&")
										.replaceAll("amp;", "").replaceAll("nbsp;", "")
										.replaceAll("&lt;", "<")
										.replaceAll("&gt;", ">")
										.replaceAll("&quot;", "\"")).toString();
					} catch (UnsupportedEncodingException e) {
						decodestr = getIntent().getStringExtra("product_name");
						e.printStackTrace();
					}
					Toast.makeText(getApplicationContext(), decodestr,
							Toast.LENGTH_SHORT).show();
				} else if (OpenCartUtils.isEmptyString(zoneId)) {
					String str = updateProfileLanguageBean
							.getPleaseEnterResion();
					String decodestr = null;
					try {
						decodestr = Html.fromHtml(
								URLDecoder.decode(str, "UTF-8")
										.replaceAll("&amp;", "&")
										.replaceAll("amp;", "").replaceAll("nbsp;", "")
										.replaceAll("&lt;", "<")
										.replaceAll("&gt;", ">")
										.replaceAll("&quot;", "\"")).toString();
					} catch (UnsupportedEncodingException e) {
						decodestr = getIntent().getStringExtra("product_name");
						e.printStackTrace();
					}
					Toast.makeText(getApplicationContext(), decodestr,
							Toast.LENGTH_SHORT).show();
				} else {
					// All seven checks passed, so the form is sent in the background.
					UpdateAddressTask updateaddress = new UpdateAddressTask();
					updateaddress.execute();
				}
			}
		});
	}

	@Override
	public void onBackPressed() {
		// Closes only this screen without sending anything.
		finish();
	}

	/**
	 * Android calls this once per id and caches the dialog until removeDialog; both lists are
	 * built from profileBean as it stands at that moment.
	 */
	@Override
	public Dialog onCreateDialog(int id, Bundle args) {
		AlertDialog alertDialog = null;
		switch (id) {
		case 1:
			String[] countryName = new String[profileBean.getCountryBeansList()
					.size()];
			// Item i of the names array matches index i of the country list, which is how the
			// click index maps back to a country id.
			for (int i = 0; i < profileBean.getCountryBeansList().size(); i++) {
				countryName[i] = profileBean.getCountryBeansList().get(i)
						.getCountryName();
			}
			Builder builder = new AlertDialog.Builder(this);
			// -1 means no row is preselected.
			builder.setSingleChoiceItems(countryName, -1,
					new DialogInterface.OnClickListener() {
						public void onClick(DialogInterface dialog, int which) {

							// countryId must be set before GetZoneListTask runs, because its
							// doInBackground reads this field instead of a parameter.
							countryId = profileBean.getCountryBeansList()
									.get(which).getCountryId();
							countryButton.setText(profileBean.getCountryBeansList()
									.get(which).getCountryName());

							// Removing the cached dialog makes the next showDialog(1) build it
							// again through onCreateDialog.
							removeDialog(1);

							// a new country invalidates the chosen zone, so reload the zone list
							zoneId="";
							zoneButton.setText("");
							GetZoneListTask	getzoneList = new GetZoneListTask();
							// The "" argument is not read; the country comes from the countryId
							// field.
							getzoneList.execute("");
						}

					}).setTitle("Select Country");
			alertDialog = builder.create();
			break;
		// Dialog 2 indexes the zone list held in profileBean when clicked, which GetZoneListTask
		// may have replaced since the dialog was built.
		case 2:
			String[] zoneName = new String[profileBean.getZoneBeansList()
					.size()];
			for (int i = 0; i < profileBean.getZoneBeansList().size(); i++) {
				zoneName[i] = profileBean.getZoneBeansList().get(i)
						.getZoneName();
			}
			Builder builder1 = new AlertDialog.Builder(this);
			builder1.setSingleChoiceItems(zoneName, -1,
					new DialogInterface.OnClickListener() {
						public void onClick(DialogInterface dialog, int which) {
							zoneId = profileBean.getZoneBeansList().get(which)
									.getZoneId();
							zoneButton.setText(profileBean.getZoneBeansList()
									.get(which).getZoneName());
							// Discarding the dialog after a pick means the next open builds it
							// again from the current zone list.
							removeDialog(2);
						}
					}).setTitle("Select Zone");
			alertDialog = builder1.create();
			break;
		}

		return alertDialog;
	}

	/**
	 * Runs on every show of a cached dialog, so a zone dialog dismissed without a pick still gets
	 * the newest zone names before it appears again.
	 */
	@Override
	public void onPrepareDialog(int id, Dialog dialog, Bundle args) {
		super.onPrepareDialog(id, dialog, args);
		switch (id) {
		// The country list is not reloaded after the first load, so dialog 1 needs no refresh.
		case 1:
			break;
		case 2:
			String[] zoneName = new String[profileBean.getZoneBeansList()
					.size()];
			for (int i = 0; i < profileBean.getZoneBeansList().size(); i++) {
				zoneName[i] = profileBean.getZoneBeansList().get(i)
						.getZoneName();
			}
			// The adapter uses the platform single-choice row layout so the swapped-in list looks
			// like the one the builder made; its positions match the indices the click listener
			// reads from the same zone list.
			ArrayAdapter<CharSequence> adb = new ArrayAdapter<CharSequence>(
					this, android.R.layout.select_dialog_singlechoice,
					android.R.id.text1, zoneName);
			((AlertDialog) dialog).setTitle("Select Zone");
			((AlertDialog) dialog).getListView().setAdapter(adb);
			break;
		}

	}

	/**
	 * Fetches the profile and label texts; the result array holds a Boolean at 0, a ProfileBean at
	 * 1 and a LanguageBean at 2.
	 */
	class GetDefaultAddressTask extends
			AsyncTask<String, String, Object[]> {
		ProgressDialog progressDialog;

		@Override
		public void onPreExecute() {
			// The progress dialog is shown on the main thread before the background call and
			// cancelled first thing in onPostExecute.
			progressDialog = ProgressDialog.show(InsertNewAddress.this, "",
					OpenCartPreferenceUtils.getPleaseWait(InsertNewAddress.this));
		}

		@Override
		public Object[] doInBackground(String... params) {
			return OpenCartParsing
					.getDefaultAddress(InsertNewAddress.this);
		}

		@Override
		public void onPostExecute(Object[] result) {
			progressDialog.cancel();
			boolean success = (Boolean) result[0];
			// From here the country dialog and the first zone dialog read their lists from this
			// returned bean.
			profileBean = (ProfileBean) result[1];
			updateProfileLanguageBean = (LanguageBean) result[2];

			if (updateProfileLanguageBean.getUseAsDefaultAddress() != null) {
				String useAsDefaultText = updateProfileLanguageBean
						.getUseAsDefaultAddress();
				default_address_checkbox_text.setText(useAsDefaultText);
			}

			// Each label is overwritten only when its text is non-empty, otherwise the layout's
			// own text stays; the text is URL-decoded and then HTML-decoded, so
			// "Tom+%26amp%3B+Jerry" becomes "Tom &amp; Jerry" and then "Tom & Jerry".
			if (!OpenCartUtils.isEmptyString(updateProfileLanguageBean
					.getFirstName())) {
				String str = updateProfileLanguageBean.getFirstName();
				// decodestr starts as "", so if decoding throws the label is set to empty text.
				String decodestr = "";
				try {
					decodestr = Html.fromHtml(
							URLDecoder.decode(str, "UTF-8")).toString();
				} catch (UnsupportedEncodingException e) {
					e.printStackTrace();
				}
				firstNameText.setText(decodestr);
			}
			if (!OpenCartUtils.isEmptyString(updateProfileLanguageBean
					.getLastName())) {
				String str = updateProfileLanguageBean.getLastName();
				String decodestr = "";
				try {
					decodestr = Html.fromHtml(
							URLDecoder.decode(str, "UTF-8")).toString();
				} catch (UnsupportedEncodingException e) {
					e.printStackTrace();
				}
				lastNameText.setText(decodestr);
			}
			if (!OpenCartUtils.isEmptyString(updateProfileLanguageBean
					.getCompany())) {
				String str = updateProfileLanguageBean.getCompany();
				String decodestr = "";
				try {
					decodestr = Html.fromHtml(
							URLDecoder.decode(str, "UTF-8")).toString();
				} catch (UnsupportedEncodingException e) {
					e.printStackTrace();
				}
				companyText.setText(decodestr);
			}
			if (!OpenCartUtils.isEmptyString(updateProfileLanguageBean
					.getState())) {
				String str = updateProfileLanguageBean.getState();
				String decodestr = "";
				try {
					decodestr = Html.fromHtml(
							URLDecoder.decode(str, "UTF-8")).toString();
				} catch (UnsupportedEncodingException e) {
					e.printStackTrace();
				}
				stateText.setText(decodestr);
			}
			if (!OpenCartUtils.isEmptyString(updateProfileLanguageBean
					.getCity())) {
				String str = updateProfileLanguageBean.getCity();
				String decodestr = "";
				try {
					decodestr = Html.fromHtml(
							URLDecoder.decode(str, "UTF-8")).toString();
				} catch (UnsupportedEncodingException e) {
					e.printStackTrace();
				}
				cityText.setText(decodestr);
			}
			if (!OpenCartUtils.isEmptyString(updateProfileLanguageBean
					.getCountry())) {
				String str = updateProfileLanguageBean.getCountry();
				String decodestr = "";
				try {
					decodestr = Html.fromHtml(
							URLDecoder.decode(str, "UTF-8")).toString();
				} catch (UnsupportedEncodingException e) {
					e.printStackTrace();
				}

				countryText.setText(decodestr);
			}
			if (!OpenCartUtils.isEmptyString(updateProfileLanguageBean
					.getPostcode())) {

				String str = updateProfileLanguageBean.getPostcode();
				String decodestr = "";
				try {
					decodestr = Html.fromHtml(
							URLDecoder.decode(str, "UTF-8")).toString();
				} catch (UnsupportedEncodingException e) {
					e.printStackTrace();
				}
				postalCodeText.setText(decodestr);
			}
			// The same decoding sets the text of the update button rather than a label.
			if (!OpenCartUtils.isEmptyString(updateProfileLanguageBean
					.getUpdateYourAddress())) {
				String str = updateProfileLanguageBean.getUpdateYourAddress();
				String decodestr = "";
				try {
					decodestr = Html.fromHtml(
							URLDecoder.decode(str, "UTF-8")).toString();
				} catch (UnsupportedEncodingException e) {
					e.printStackTrace();
				}
				update.setText(decodestr);
			}
			if (!OpenCartUtils.isEmptyString(updateProfileLanguageBean
					.getAddress1())) {

				String str = updateProfileLanguageBean.getAddress1();
				String decodestr = "";
				try {
					decodestr = Html.fromHtml(
							URLDecoder.decode(str, "UTF-8")).toString();
				} catch (UnsupportedEncodingException e) {
					e.printStackTrace();
				}

				address1Text.setText(decodestr);
			}

			if (!OpenCartUtils.isEmptyString(updateProfileLanguageBean
					.getAddress2())) {

				String str = updateProfileLanguageBean.getAddress2();
				String decodestr = "";
				try {
					decodestr = Html.fromHtml(
							URLDecoder.decode(str, "UTF-8")).toString();
				} catch (UnsupportedEncodingException e) {
					e.printStackTrace();
				}

				address2Text.setText(decodestr);
			}

			// The screen title is taken from the insert-new-address text.
			if (!OpenCartUtils.isEmptyString(updateProfileLanguageBean
					.getInsertNewAddress())) {
				String str = updateProfileLanguageBean.getInsertNewAddress();
				String decodestr = "";
				try {
					decodestr = Html.fromHtml(
							URLDecoder.decode(str, "UTF-8")).toString();
				} catch (UnsupportedEncodingException e) {
					e.printStackTrace();
				}

				editAddressText.setText(decodestr);
			}

		}

	}

	/**
	 * Loads zones for the country currently in countryId, read when the background call starts.
	 */
	class GetZoneListTask extends
	AsyncTask<String, String, Object[]> {
		ProgressDialog progressDialog;

		@Override
		public void onPreExecute() {
			progressDialog = ProgressDialog.show(InsertNewAddress.this, "",
					OpenCartPreferenceUtils.getPleaseWait(InsertNewAddress.this));
		}

		@Override
		public Object[] doInBackground(String... params) {
			return OpenCartParsing
					.getZoneList(InsertNewAddress.this,countryId );
		}

		@Override
		public void onPostExecute(Object[] result) {
			progressDialog.cancel();
			boolean success = (Boolean) result[0];
			// The list at index 1 replaces profileBean's zone list, which dialog 2 and
			// onPrepareDialog read when the zone picker opens.
			List<ZoneBean> zonebeanlist = (List<ZoneBean>) result[1];
		    profileBean.setZoneBeansList(zonebeanlist);
		}
	}

	/**
	 * Sends the form and shows the server's message; the result array holds a Boolean at 0 and a
	 * message String at 1.
	 */
	class UpdateAddressTask extends
			AsyncTask<String, String, Object[]> {
		ProgressDialog progressDialog;

		@Override
		public void onPreExecute() {
			progressDialog = ProgressDialog.show(InsertNewAddress.this, "",
					OpenCartPreferenceUtils.getPleaseWait(InsertNewAddress.this));
		}

		@Override
		public Object[] doInBackground(String... params) {
			// The values are read and trimmed again here instead of being handed over from the
			// click handler.
			String firstNameStr = firstNameEditText.getText().toString().trim();
			String lastNameStr = lastNameEditText.getText().toString().trim();
			String companyStr = companyEditText.getText().toString().trim();
			String address1Str = address1EditText.getText().toString().trim();
			String address2Str = address2EditText.getText().toString().trim();
			String cityStr = cityEditText.getText().toString().trim();
			String postalCodeStr = postalCodeEditText.getText().toString()
					.trim();
			System.out.println("countryid is :"+countryId+"zone idis :"+zoneId);
			// Each checkbox is sent as the string "1" when checked and "0" when not.
			if (shippingAddressCheckBox.isChecked()) {
				useShippingAsDefault = "1";
			} else {
				useShippingAsDefault = "0";
			}
			if (defaultAddressCheckBox.isChecked()) {
				useAsDefault = "1";
			} else {
				useAsDefault = "0";
			}

			// countryId and zoneId are the values last picked in the dialogs; the empty string
			// arguments are passed as they stand.
			return OpenCartParsing.updShippingAddres2(
					InsertNewAddress.this, firstNameStr, lastNameStr,
					companyStr, address1Str, address2Str, cityStr, "", "",
					postalCodeStr, countryId, zoneId, "", useShippingAsDefault,
					useAsDefault);
		}

		@Override
		public void onPostExecute(Object[] result) {

			progressDialog.cancel();
			// Index 0 is a success flag and index 1 a message text. The message is shown whatever
			// the result; after a success its OK closes the screen, after a failure the form stays.
			boolean success = (Boolean) result[0];

			String message = (String) result[1];

			showMessage(message, success);
		}

		/**
		 * Shows the given text in the nodatafound layout. The OK view dismisses the dialog, and
		 * with close set it also finishes the activity.
		 */
		public void showMessage(String message, final boolean close) {
			final Dialog dialog = new Dialog(InsertNewAddress.this);
			// requestFeature must come before setContentView on the dialog's window, as with the
			// activity.
			dialog.getWindow().requestFeature(Window.FEATURE_NO_TITLE);
			dialog.setContentView(R.layout.nodatafound);
			dialog.getWindow().setLayout(LayoutParams.WRAP_CONTENT,
					LayoutParams.WRAP_CONTENT);
			dialog.getWindow().setGravity(Gravity.CENTER);
			// The dialog is shown before its views are looked up; setContentView has already
			// inflated them, so findViewById finds them.
			dialog.show();
			TextView noDataFound = (TextView) dialog
					.findViewById(R.id.noDataFound);
			TextView ok = (TextView) dialog.findViewById(R.id.ok);
			noDataFound.setText(message);
			ok.setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View v) {
					dialog.dismiss();
					// close carries the success flag, so only a successful update leaves the
					// screen.
					if (close) {
						finish();
					}
				}
			});
		}
	}
}
