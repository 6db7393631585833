/*
 * Collects a payment address and a shipping address in a full-screen window without a title and
 * sends both to the server through UpdatePaymentAndShippingAddress. The checkbox copies the
 * payment address into the shipping field. The update button checks that both fields are non-empty
 * before starting the task, and on a successful result the addresses are saved in preferences and
 * the screen finishes.
 */
package com.welnovex.cart;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.pm.ActivityInfo;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.welnovex.cart.parsing.OpenCartParsing;
import com.welnovex.cart.preferenceutils.OpenCartPreferenceUtils;
import com.welnovex.cart.utils.OpenCartUtils;

public class UpdateAddressActivity extends Activity {

	TextView updatePaymentAddressText;
	TextView updateShippingAddressText;
	EditText updatePaymentAddressEditText;
	EditText updateShippingAddressEditText;
	CheckBox checkBox;
	Button update;

	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		String screenType = getResources().getString(R.string.screen_type);
		if(screenType.equals("7-inch-tablet")){
			setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
		}else if(screenType.equals("10-inch-tablet")){
			setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
		}else{
			setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
		}
		getWindow().setLayout(ViewGroup.LayoutParams.FILL_PARENT, ViewGroup.LayoutParams.FILL_PARENT);
		setContentView(R.layout.update_payment_and_shipping_address_layout);

		updatePaymentAddressText = (TextView)findViewById(R.id.update_payment_address_text);
		updateShippingAddressText = (TextView)findViewById(R.id.update_shipping_address_text);
		updatePaymentAddressEditText = (EditText)findViewById(R.id.update_payment_address_edit_text);
		updateShippingAddressEditText = (EditText)findViewById(R.id.update_shipping_address_edit_text);
		checkBox = (CheckBox)findViewById(R.id.update_address_checkbox);
		update = (Button)findViewById(R.id.update_address_btn);

		// Checking the box copies the trimmed payment address into the shipping field, or shows a
		// toast if the payment field is empty. Unchecking only swaps the drawable and leaves the
		// shipping text as it is.
		checkBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
			public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
				String paymentAddress = updatePaymentAddressEditText.getText().toString().trim();
				if(isChecked){
					checkBox.setButtonDrawable(R.drawable.checked);
					if(!OpenCartUtils.isEmptyString(paymentAddress)){
						updateShippingAddressEditText.setText(paymentAddress);						
					}else{
						Toast.makeText(getApplicationContext(), "Please Enter Payment Address", Toast.LENGTH_SHORT).show();
					}
				}else{
					checkBox.setButtonDrawable(R.drawable.uncheck);
				}
			}
		});

		update.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				String paymentAddress = updatePaymentAddressEditText.getText().toString().trim();
				String shippingAddress = updateShippingAddressEditText.getText().toString().trim();
				// The payment field is checked before the shipping field, so when both are empty
				// only the payment toast appears.
				if(OpenCartUtils.isEmptyString(paymentAddress)){
					Toast.makeText(getApplicationContext(), "Please Enter Payment Address", Toast.LENGTH_SHORT).show();
				}else if(OpenCartUtils.isEmptyString(shippingAddress)){
					Toast.makeText(getApplicationContext(), "Please Enter Shipping Address", Toast.LENGTH_SHORT).show();
				}else{
					UpdatePaymentAndShippingAddress updateAddress = new UpdatePaymentAndShippingAddress(paymentAddress, shippingAddress);
					updateAddress.execute();
				}
			}
		});

	}

	/**
	 * Back presses do nothing, so within this code the screen finishes only after a successful
	 * update.
	 */
	@Override
	public void onBackPressed() {
		
	}

	class UpdatePaymentAndShippingAddress extends AsyncTask<String, String, Object[]>{

		ProgressDialog progressDialog;
		String paymentAddress;
		String shippingAddress;

		UpdatePaymentAndShippingAddress(String paymentAddress, String shippingAddress){
			this.paymentAddress = paymentAddress;
			this.shippingAddress = shippingAddress;
		}

		@Override
		public void onPreExecute() {
			progressDialog=ProgressDialog.show(UpdateAddressActivity.this,"",OpenCartPreferenceUtils.getPleaseWait(UpdateAddressActivity.this));
		}

		@Override
		public Object[] doInBackground(String... params) {
			// Both addresses arrive trimmed from the click handler, and the parser receives the
			// shipping address before the payment address.
			return OpenCartParsing.updatePaymentAndShippingAddress(UpdateAddressActivity.this, shippingAddress, paymentAddress);					
		}

		@Override
		public void onPostExecute(Object[] result) {
			progressDialog.cancel();
			// Index 0 of the result is read as a Boolean success flag. When it is false, the
			// dialog closes, nothing is saved and the screen stays open with its fields unchanged.
			boolean success= (Boolean) result[0];
			if(success){
				OpenCartPreferenceUtils.savePaymentAddress(getApplicationContext(), paymentAddress);
				OpenCartPreferenceUtils.saveShippingAddress(getApplicationContext(), shippingAddress);
				finish();
			}
		}
	}

}
