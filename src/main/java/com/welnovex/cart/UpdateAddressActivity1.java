/*
 * Shows an address form, relabels it from a server response, lets the user pick a country and then
 * a zone from dialog lists, and sends the address through OpenCartParsing.updAddres.
 * GetDefaultAddressTask runs from onCreate and stores the ProfileBean whose country list feeds
 * dialog 1. Choosing a country clears the zone and starts GetZoneListTask, which writes the zone
 * list that dialog 2 reads. The update button validates the fields and starts one of two update
 * tasks depending on the checkbox; both send the same data and differ only in the screen opened
 * after a success. countryId and zoneId are the state shared by the dialogs, the validation and
 * the update tasks.
 */
package com.welnovex.cart;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.AlertDialog.Builder;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.graphics.Color;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;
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

import java.util.List;

/**
 * Holds the form views and the selection state; every task is an inner class that reads these
 * fields through UpdateAddressActivity1.this.
 */
public class UpdateAddressActivity1 extends Activity {
	/**
	 * Starts as an empty bean and is replaced by the one GetDefaultAddressTask returns; its
	 * country and zone lists back the two selection dialogs, and GetZoneListTask overwrites only
	 * the zone list.
	 */
	ProfileBean profileBean = new ProfileBean();
	/**
	 * Label texts from the server, replaced in GetDefaultAddressTask.onPostExecute and read there
	 * to relabel the form.
	 */
	LanguageBean updateProfileLanguageBean = new LanguageBean();
	EditText firstNameEditText, lastNameEditText, companyEditText,
			address1EditText, address2EditText, cityEditText,
			postalCodeEditText;
	Button update, countryButton, zoneButton;
	List<ZoneBean> zoneBeansList;
	/**
	 * Id of the country chosen in dialog 1; it stays null until a pick, and an empty value blocks
	 * the update.
	 */
	String countryId;
	/**
	 * Id of the zone chosen in dialog 2; it is reset to an empty string whenever a new country is
	 * picked, so a zone from an earlier country is never sent with a new one.
	 */
	String zoneId;
	CheckBox addressCheckBox;
	TextView editAddressText, firstNameText, lastNameText, companyText,
			address1Text, address2Text, cityText, postalCodeText, stateText,
			countryText;
	String addressCheckBoxValue;
	LinearLayout ll_title;
	Activity act;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Must come before setContentView, because Android throws when a window feature is
		// requested after the content is set.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		// The screen_type resource decides orientation: "7-inch-tablet" and "10-inch-tablet" lock
		// landscape, and any other value locks portrait.
		String screenType = getResources().getString(R.string.screen_type);
		if (screenType.equals("7-inch-tablet")) {
			this.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);

		} else if (screenType.equals("10-inch-tablet")) {
			this.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
		} else {
			this.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
		}
		this.setContentView(R.layout.update_address_layout);
		this.ll_title = (LinearLayout) this.findViewById(R.id.ll_title);
		this.firstNameText = (TextView) this.findViewById(R.id.first_name_text);
		this.lastNameText = (TextView) this.findViewById(R.id.last_name_text);
		this.companyText = (TextView) this.findViewById(R.id.company_text);
		this.address1Text = (TextView) this.findViewById(R.id.address1_text);
		this.address2Text = (TextView) this.findViewById(R.id.address2_text);
		this.cityText = (TextView) this.findViewById(R.id.city_text);
		this.postalCodeText = (TextView) this.findViewById(R.id.postcode_text);
		this.countryText = (TextView) this.findViewById(R.id.country_text);
		this.stateText = (TextView) this.findViewById(R.id.state_text);
		this.editAddressText = (TextView) this
				.findViewById(R.id.edit_address_text);
		this.addressCheckBox = (CheckBox) this
				.findViewById(R.id.address_checkbox);

		this.firstNameEditText = (EditText) this.findViewById(R.id.first_name);
		this.lastNameEditText = (EditText) this.findViewById(R.id.last_name);
		this.companyEditText = (EditText) this.findViewById(R.id.company);
		this.address1EditText = (EditText) this.findViewById(R.id.address1);
		this.address2EditText = (EditText) this.findViewById(R.id.address2);
		this.cityEditText = (EditText) this.findViewById(R.id.city);
		this.postalCodeEditText = (EditText) this
				.findViewById(R.id.postal_code);

		// Color.parseColor throws IllegalArgumentException for a string it cannot parse, so these
		// stored theme values must hold a valid colour string or onCreate fails.
		this.editAddressText.setTextColor(Color
				.parseColor(OpenCartPreferenceUtils
						.getTextColor(UpdateAddressActivity1.this)));

		this.ll_title.setBackgroundColor(Color
				.parseColor(OpenCartPreferenceUtils
						.getBackgroundColor(UpdateAddressActivity1.this)));
		this.countryButton = (Button) this.findViewById(R.id.button1);
		this.zoneButton = (Button) this.findViewById(R.id.button2);
		this.countryButton.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				// Id 1 is the country dialog, built in onCreateDialog from profileBean's country
				// list.
				showDialog(1);
			}
		});
		this.zoneButton.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				// Id 2 is the zone dialog; its list is filled only after a country pick has run
				// GetZoneListTask.
				showDialog(2);
			}
		});

		// Loads the labels and the country list; the dialogs read profileBean, so their content
		// depends on this task having finished.
		GetDefaultAddressTask getDefaultaddress = new GetDefaultAddressTask();
		getDefaultaddress.execute();

		this.update = (Button) this.findViewById(R.id.update_address_btn);

		this.update.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {

				String firstNameEdit = UpdateAddressActivity1.this.firstNameEditText
						.getText().toString().trim();
				String lastNameEdit = UpdateAddressActivity1.this.lastNameEditText
						.getText().toString().trim();
				String companyEdit = UpdateAddressActivity1.this.companyEditText
						.getText().toString().trim();
				String address1Edit = UpdateAddressActivity1.this.address1EditText
						.getText().toString().trim();
				String address2Edit = UpdateAddressActivity1.this.address2EditText
						.getText().toString().trim();
				String cityEdit = UpdateAddressActivity1.this.cityEditText
						.getText().toString().trim();
				String postalCodeEdit = UpdateAddressActivity1.this.postalCodeEditText
						.getText().toString().trim();

				// Checks run in a fixed order on trimmed values and stop at the first failure, so
				// one tap shows one message; for example, with both last name and city empty, only
				// "Please Enter Last Name" appears. Company and the second address line are never
				// checked.
				if (OpenCartUtils.isEmptyString(firstNameEdit)) {

					Toast.makeText(getApplicationContext(),
							"Please Enter First Name", Toast.LENGTH_SHORT)
							.show();

				} else if (OpenCartUtils.isEmptyString(lastNameEdit)) {
					Toast.makeText(getApplicationContext(),
							"Please Enter Last Name", Toast.LENGTH_SHORT)
							.show();
				} else if (OpenCartUtils.isEmptyString(address1Edit)) {
					Toast.makeText(getApplicationContext(),
							"Please Enter Address", Toast.LENGTH_SHORT).show();
				} else if (OpenCartUtils.isEmptyString(cityEdit)) {
					Toast.makeText(getApplicationContext(),
							"Please Enter City", Toast.LENGTH_SHORT).show();
				} else if (OpenCartUtils.isEmptyString(postalCodeEdit)) {
					Toast.makeText(getApplicationContext(),
							"Please Enter Postal Code", Toast.LENGTH_SHORT)
							.show();
				} else if (OpenCartUtils
						.isEmptyString(UpdateAddressActivity1.this.countryId)) {
					Toast.makeText(getApplicationContext(),
							"Please Select Country", Toast.LENGTH_SHORT).show();
				} else if (OpenCartUtils
						.isEmptyString(UpdateAddressActivity1.this.zoneId)) {
					Toast.makeText(getApplicationContext(),
							"Please Select Zone", Toast.LENGTH_SHORT).show();
				}

				else {

					// Both tasks send the same values; a checked box opens the home screen on
					// success, and an unchecked one opens the shipping address screen.
					if (UpdateAddressActivity1.this.addressCheckBox
							.isChecked()) {
						UpdateAddressTask updateaddresstask = new UpdateAddressTask();
						updateaddresstask.execute();
					} else {
						UpdateAddressTask2 updateaddresstask2 = new UpdateAddressTask2();
						updateaddresstask2.execute();
					}

				}

			}
		});

	}

	/**
	 * Sends the form and, on success, opens the home screen chosen by the homepage layout setting.
	 */
	class UpdateAddressTask extends AsyncTask<String, String, Object[]> {
		ProgressDialog progressDialog;

		@Override
		public void onPreExecute() {
			// The progress dialog stays up until onPostExecute cancels it.
			this.progressDialog = ProgressDialog.show(
					UpdateAddressActivity1.this, "", "Please Wait");

		}

		@Override
		public Object[] doInBackground(String... params) {
			String firstNameEdit = UpdateAddressActivity1.this.firstNameEditText
					.getText().toString().trim();
			String lastNameEdit = UpdateAddressActivity1.this.lastNameEditText
					.getText().toString().trim();
			String companyEdit = UpdateAddressActivity1.this.companyEditText
					.getText().toString().trim();
			String address1Edit = UpdateAddressActivity1.this.address1EditText
					.getText().toString().trim();
			String address2Edit = UpdateAddressActivity1.this.address2EditText
					.getText().toString().trim();
			String cityEdit = UpdateAddressActivity1.this.cityEditText.getText()
					.toString().trim();
			String postalCodeEdit = UpdateAddressActivity1.this.postalCodeEditText
					.getText().toString().trim();
			// isDefault is always "1"; the checkbox state is sent separately as "1" or "0".
			String isDefault = "1", addressCheckBoxValue;
			System.out.println("countryid is :" + countryId + "zone idis :"
					+ zoneId);

			if (UpdateAddressActivity1.this.addressCheckBox.isChecked()) {
				addressCheckBoxValue = "1";
			} else
				addressCheckBoxValue = "0";

			// The two empty strings fill the parameters after the city; the returned array is read
			// as a success flag and a message in onPostExecute.
			return OpenCartParsing
					.updAddres(UpdateAddressActivity1.this, firstNameEdit,
							lastNameEdit, companyEdit, address1Edit,
							address2Edit, cityEdit, "", "", postalCodeEdit,
							countryId, zoneId, isDefault, addressCheckBoxValue);
		}

		@Override
		public void onPostExecute(Object[] result) {
			this.progressDialog.cancel();
			// result[0] must be a Boolean and result[1] a String, or these casts throw.
			boolean success = (Boolean) result[0];
			String myMessage = (String) result[1];
			// Success closes the screen, stores the shipping address flag, opens the next screen
			// and shows the server message. On failure the message is shown and the screen stays
			// with the entered address.
			if (success) {
				UpdateAddressActivity1.this.finish();
			} else {
				Toast.makeText(getApplicationContext(), myMessage,
						Toast.LENGTH_SHORT).show();
			}
			if (success) {
				OpenCartPreferenceUtils
						.setSaveShippingAddress(
								UpdateAddressActivity1.this
										.getApplicationContext(), "myaopp");

				// A homepage layout setting of "2" opens LandingCategoryActivity; any other value
				// opens LandingActivity.
				if (OpenCartPreferenceUtils.getappsettings_homepage_layout(
						UpdateAddressActivity1.this).equals("2")) {
					Intent i = new Intent(getApplicationContext(),
							LandingCategoryActivity.class);
					startActivity(i);
				} else {
					Intent i = new Intent(getApplicationContext(),
							LandingActivity.class);
					startActivity(i);
				}
				Toast.makeText(getApplicationContext(), myMessage,
						Toast.LENGTH_SHORT).show();

			}

		}

	}

	/**
	 * Fetches the default address data once from onCreate; its result array holds a success flag,
	 * a ProfileBean and a LanguageBean, in that order.
	 */
	class GetDefaultAddressTask extends AsyncTask<String, String, Object[]> {
		ProgressDialog progressDialog;

		@Override
		public void onPreExecute() {
			this.progressDialog = ProgressDialog.show(
					UpdateAddressActivity1.this, "", "Please Wait");

		}

		@Override
		public Object[] doInBackground(String... params) {
			return OpenCartParsing
					.getDefaultAddress(UpdateAddressActivity1.this);
		}

		@Override
		public void onPostExecute(Object[] result) {
			this.progressDialog.cancel();
			boolean success = (Boolean) result[0];
			// Replacing profileBean here means a country dialog opened afterwards lists the
			// countries from this response.
			UpdateAddressActivity1.this.profileBean = (ProfileBean) result[1];
			UpdateAddressActivity1.this.updateProfileLanguageBean = (LanguageBean) result[2];
			// Each label is replaced only when the server gives non-empty text, so the layout's
			// own text stays in place for any missing label.
			if (!OpenCartUtils
					.isEmptyString(UpdateAddressActivity1.this.updateProfileLanguageBean
							.getFirstName())) {
				UpdateAddressActivity1.this.firstNameText
						.setText(UpdateAddressActivity1.this.updateProfileLanguageBean
								.getFirstName());

			}

			if (!OpenCartUtils
					.isEmptyString(UpdateAddressActivity1.this.updateProfileLanguageBean
							.getLastName())) {
				UpdateAddressActivity1.this.lastNameText
						.setText(UpdateAddressActivity1.this.updateProfileLanguageBean
								.getLastName());

			}

			if (!OpenCartUtils
					.isEmptyString(UpdateAddressActivity1.this.updateProfileLanguageBean
							.getCompany())) {
				UpdateAddressActivity1.this.companyText
						.setText(UpdateAddressActivity1.this.updateProfileLanguageBean
								.getCompany());

			}

			if (!OpenCartUtils
					.isEmptyString(UpdateAddressActivity1.this.updateProfileLanguageBean
							.getState())) {
				UpdateAddressActivity1.this.stateText
						.setText(UpdateAddressActivity1.this.updateProfileLanguageBean
								.getState());

			}

			if (!OpenCartUtils
					.isEmptyString(UpdateAddressActivity1.this.updateProfileLanguageBean
							.getCity())) {
				UpdateAddressActivity1.this.cityText
						.setText(UpdateAddressActivity1.this.updateProfileLanguageBean
								.getCity());

			}

			if (!OpenCartUtils
					.isEmptyString(UpdateAddressActivity1.this.updateProfileLanguageBean
							.getCountry())) {
				UpdateAddressActivity1.this.countryText
						.setText(UpdateAddressActivity1.this.updateProfileLanguageBean
								.getCountry());

			}

			if (!OpenCartUtils
					.isEmptyString(UpdateAddressActivity1.this.updateProfileLanguageBean
							.getPostcode())) {
				UpdateAddressActivity1.this.postalCodeText
						.setText(UpdateAddressActivity1.this.updateProfileLanguageBean
								.getPostcode());

			}

			if (!OpenCartUtils
					.isEmptyString(UpdateAddressActivity1.this.updateProfileLanguageBean
							.getUpdateYourAddress())) {
				// The update button's caption also comes from this bean.
				UpdateAddressActivity1.this.update
						.setText(UpdateAddressActivity1.this.updateProfileLanguageBean
								.getUpdateYourAddress());

			}

			if (!OpenCartUtils
					.isEmptyString(UpdateAddressActivity1.this.updateProfileLanguageBean
							.getAddress1())) {
				UpdateAddressActivity1.this.address1Text
						.setText(UpdateAddressActivity1.this.updateProfileLanguageBean
								.getAddress1());

			}

			if (!OpenCartUtils
					.isEmptyString(UpdateAddressActivity1.this.updateProfileLanguageBean
							.getAddress2())) {
				UpdateAddressActivity1.this.address2Text
						.setText(UpdateAddressActivity1.this.updateProfileLanguageBean
								.getAddress2());

			}

			if (!OpenCartUtils
					.isEmptyString(UpdateAddressActivity1.this.updateProfileLanguageBean
							.getEditAddress())) {
				UpdateAddressActivity1.this.editAddressText
						.setText(UpdateAddressActivity1.this.updateProfileLanguageBean
								.getEditAddress());

			}

		}

	}

	/**
	 * The Activity calls this once per id and keeps the dialog until removeDialog is called. Both
	 * pick handlers remove their dialog, so the next tap rebuilds it from the current lists. Any
	 * other id returns null.
	 */
	@Override
	public Dialog onCreateDialog(int id, Bundle args) {
		Dialog dialog = null;
		switch (id) {
		case 1:
			// Names are copied in list order, so a tapped index maps back to the same entry; for
			// example, row 2 in the dialog is getCountryBeansList().get(2).
			String[] countryNames = new String[this.profileBean
					.getCountryBeansList().size()];
			for (int index = 0; index < this.profileBean.getCountryBeansList()
					.size(); index++) {

				countryNames[index] = this.profileBean
						.getCountryBeansList().get(index).getCountryName();

			}
			Builder builder1 = new AlertDialog.Builder(this);
			// -1 means no row starts checked.
			builder1.setSingleChoiceItems(countryNames, -1,
					new DialogInterface.OnClickListener() {
						@Override
						public void onClick(DialogInterface dialogInterface,
								int i) {
							UpdateAddressActivity1.this.countryId = UpdateAddressActivity1.this.profileBean
									.getCountryBeansList().get(i).getCountryId();
							UpdateAddressActivity1.this.countryButton
									.setText(UpdateAddressActivity1.this.profileBean
											.getCountryBeansList().get(i)
											.getCountryName());
							// Removing the dialog drops the cached instance, so a later tap builds
							// it again with the current list.
							removeDialog(1);
							// A new country invalidates any chosen zone; clearing it makes
							// validation demand a fresh zone pick.
							UpdateAddressActivity1.this.zoneId = ("");
							UpdateAddressActivity1.this.zoneButton.setText("");

							UpdateAddressActivity1.GetZoneListTask getZoneList = new UpdateAddressActivity1.GetZoneListTask();
							// The zone list arrives asynchronously; a zone dialog opened before
							// this task ends shows whatever list profileBean held at that moment.
							getZoneList.execute("");
						}
					}).setTitle("Select Country");
			dialog = builder1.create();
			break;

		case 2:
			// Reads the zone list last stored by GetZoneListTask.
			String[] zoneList = new String[this.profileBean.getZoneBeansList()
					.size()];
			for (int index = 0; index < zoneList.length; index++) {
				zoneList[index] = this.profileBean.getZoneBeansList().get(index)
						.getZoneName();
			}
			AlertDialog.Builder builder2 = new AlertDialog.Builder(this);
			builder2.setSingleChoiceItems(zoneList, -1,
					new DialogInterface.OnClickListener() {
						@Override
						public void onClick(DialogInterface dialogInterface,
								int i) {
							UpdateAddressActivity1.this.zoneId = UpdateAddressActivity1.this.profileBean
									.getZoneBeansList().get(i).getZoneId();

							UpdateAddressActivity1.this.zoneButton
									.setText(UpdateAddressActivity1.this.profileBean
											.getZoneBeansList().get(i)
											.getZoneName());
							removeDialog(2);
						}
					}).setTitle("Select Zone");
			dialog = builder2.create();
			break;

		}
		return dialog;
	}

	/**
	 * Runs each time a kept dialog is shown again. For the zone dialog it swaps in a fresh
	 * adapter, so a dialog dismissed without a pick, and therefore not removed, still shows the
	 * current zone list and title.
	 */
	@Override
	public void onPrepareDialog(int id, Dialog dialog, Bundle args) {
		super.onPrepareDialog(id, dialog, args);
		switch (id) {
		case 2:
			String[] zone = new String[this.profileBean.getZoneBeansList()
					.size()];

			for (int index = 0; index < this.profileBean.getZoneBeansList()
					.size(); index++) {
				zone[index] = this.profileBean.getZoneBeansList().get(index)
						.getZoneName();
			}
			// Builds single-choice rows from the current zone names, in the same order as
			// getZoneBeansList, so the index passed to the click handler still matches.
			ArrayAdapter<CharSequence> arrayAdapter2 = new ArrayAdapter(this,
					android.R.layout.select_dialog_singlechoice,
					android.R.id.text1, zone);

			((AlertDialog) dialog).setTitle("Select Zone");
			((AlertDialog) dialog).getListView().setAdapter(arrayAdapter2);

			break;

		}

	}

	// AsyncTask to get the zone list(When selecting the country).......
	class GetZoneListTask extends AsyncTask<String, String, Object[]> {

		ProgressDialog progressDialog;

		@Override
		public void onPreExecute() {
			this.progressDialog = ProgressDialog.show(
					UpdateAddressActivity1.this, "", "Please Wait");
		}

		@Override
		public Object[] doInBackground(String... params) {
			// Uses countryId as set by the country pick that started this task.
			return OpenCartParsing.getZoneList(UpdateAddressActivity1.this,
					countryId);
		}

		@Override
		public void onPostExecute(final Object[] result) {
			this.progressDialog.cancel();
			boolean success = (Boolean) result[0];
			// result[1] must be a List of ZoneBean; it replaces only the zone list in profileBean
			// and leaves the countries untouched.
			List<ZoneBean> zoneList = (List<ZoneBean>) result[1];
			UpdateAddressActivity1.this.profileBean
					.setZoneBeansList(zoneList);
		}

	}

	/**
	 * Sends the same request as UpdateAddressTask; on success it opens OpenCartShippingAddress
	 * instead of a home screen.
	 */
	class UpdateAddressTask2 extends AsyncTask<String, String, Object[]> {
		ProgressDialog progressDialog;

		@Override
		public void onPreExecute() {
			this.progressDialog = ProgressDialog.show(
					UpdateAddressActivity1.this, "", "Please Wait");

		}

		@Override
		public Object[] doInBackground(String... params) {
			String firstNameEdit = UpdateAddressActivity1.this.firstNameEditText
					.getText().toString().trim();
			String lastNameEdit = UpdateAddressActivity1.this.lastNameEditText
					.getText().toString().trim();
			String companyEdit = UpdateAddressActivity1.this.companyEditText
					.getText().toString().trim();
			String address1Edit = UpdateAddressActivity1.this.address1EditText
					.getText().toString().trim();
			String address2Edit = UpdateAddressActivity1.this.address2EditText
					.getText().toString().trim();
			String cityEdit = UpdateAddressActivity1.this.cityEditText.getText()
					.toString().trim();
			String postalCodeEdit = UpdateAddressActivity1.this.postalCodeEditText
					.getText().toString().trim();
			String isDefault = "1", addressCheckBoxValue;

			if (UpdateAddressActivity1.this.addressCheckBox.isChecked()) {

				addressCheckBoxValue = "1";
			} else
				addressCheckBoxValue = "0";

			System.out.println("countryid is :" + countryId + "zone idis :"
					+ zoneId);
			return OpenCartParsing
					.updAddres(UpdateAddressActivity1.this, firstNameEdit,
							lastNameEdit, companyEdit, address1Edit,
							address2Edit, cityEdit, "", "", postalCodeEdit,
							countryId, zoneId, isDefault, addressCheckBoxValue);
		}

		@Override
		public void onPostExecute(Object[] result) {
			this.progressDialog.cancel();
			boolean success = (Boolean) result[0];
			String myMessage = (String) result[1];
			// finish() only marks the screen to close, so starting the next activity and showing
			// the toast after it still run.
			if (success) {
				UpdateAddressActivity1.this.finish();
			} else {
				Toast.makeText(getApplicationContext(), myMessage,
						Toast.LENGTH_SHORT).show();
			}
			if (success) {
				OpenCartPreferenceUtils
						.setSaveShippingAddress(
								UpdateAddressActivity1.this
										.getApplicationContext(), "myaopp");

				Intent i = new Intent(UpdateAddressActivity1.this,
						OpenCartShippingAddress.class);
				startActivity(i);
				Toast.makeText(getApplicationContext(), myMessage,
						Toast.LENGTH_SHORT).show();

			}

		}

	}

	/**
	 * Back does nothing here. This screen only closes when an update succeeds.
	 */
	@Override
	public void onBackPressed() {
		// Back navigation is disabled on this screen.
	}

}
