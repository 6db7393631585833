/*
 * Lets a user edit one saved address and send the change to the server. The address values arrive
 * as intent extras and fill the form at once. GetDefaultAddressTask then fetches a ProfileBean
 * holding the country and zone lists, and a LanguageBean whose texts relabel the form and supply
 * the validation messages. Picking a country in dialog 1 clears the zone and runs GetZoneListTask,
 * which reloads the list that dialog 2 offers. The update button checks the required fields in a
 * fixed order; when all pass, UpdateAddressTask posts the form and reports the reply through
 * showMessage, which closes the screen only after a success.
 */
package com.welnovex.cart;

import android.app.Activity;
import android.app.AlertDialog;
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

public class UpdateAllAddressActivity extends Activity {
	/**
	 * Starts as a fresh bean. GetDefaultAddressTask replaces it with the parsed profile, whose
	 * country list feeds dialog 1. GetZoneListTask later overwrites only its zone list, which
	 * feeds dialog 2.
	 */
	ProfileBean profileBean = new ProfileBean();
	/**
	 * Supplies every localized label and validation message. The click handler reads it at click
	 * time, so its messages come from the server's bean only after GetDefaultAddressTask has
	 * stored it.
	 */
	LanguageBean updateProfileLanguageBean = new LanguageBean();
	EditText firstNameEditText,lastNameEditText,address1EditText,address2EditText,cityEditText,postalCodeEditText,companyEditText;
	TextView firstNameText,lastNameText,companyText,address1Text, address2Text,cityText,stateText,postalCodeText,countryText,editAddressText,address_checkbox_text;
	Button countryButton,zoneButton;
	/**
	 * Most of these hold the intent extras read in onCreate. countryId and zoneId change when a
	 * country or zone is picked, and a country pick also sets zoneId to "". useAsDefault is set
	 * from the checkbox, as "1" or "0", just before the update call.
	 */
	String countryName,zoneName,countryId,zoneId,firstName,lastName,companyName,address1,address2,postcode,city,setDefault,addressCheckBoxValue,useAsDefault,addressId;
	Button update;
	List<ZoneBean> zoneBeansList;
	LinearLayout seperatorLayout,seperatorLayout2,update_title_txt;
	CheckBox addressCheckBox;
	@Override
	public void onCreate(Bundle savedInstanceState) {
	
	
	super.onCreate(savedInstanceState);
	// Window features must be requested before setContentView below, because Android rejects a
	// feature request once content has been set.
	requestWindowFeature(Window.FEATURE_NO_TITLE);
	String screenType = getResources().getString(R.string.screen_type);
	// The screen_type string resource picks the orientation. Both tablet values lock landscape,
	// and any other value locks portrait.
	if (screenType.equals("7-inch-tablet")) {
		setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
	}
	else if (screenType.equals("10-inch-tablet")) {
		setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
	}	
	else {
		setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
	}
	
	
	// This must run before every findViewById below, because the views only exist once this layout
	// is inflated.
	setContentView(R.layout.update_all_address_layout);
	
	firstNameText = (TextView) findViewById(R.id.first_name_text);
	lastNameText = (TextView) findViewById(R.id.last_name_text);
	companyText = (TextView) findViewById(R.id.company_text);
	address1Text = (TextView) findViewById(R.id.address1_text);
	address2Text = (TextView) findViewById(R.id.address2_text);
	cityText = (TextView) findViewById(R.id.city_text);
	postalCodeText = (TextView) findViewById(R.id.postcode_text);
	countryText = (TextView) findViewById(R.id.country_text);
	stateText = (TextView) findViewById(R.id.state_text);
	editAddressText = (TextView) findViewById(R.id.edit_address_text);
	update_title_txt=(LinearLayout) findViewById(R.id.update_title_txt);
	
	firstNameEditText = (EditText) findViewById(R.id.first_name);
	lastNameEditText = (EditText) findViewById(R.id.last_name);
	companyEditText = (EditText) findViewById(R.id.company);
	address1EditText = (EditText) findViewById(R.id.address1);
	address2EditText = (EditText) findViewById(R.id.address2);
	cityEditText = (EditText) findViewById(R.id.city);
	postalCodeEditText = (EditText) findViewById(R.id.postal_code);
	address_checkbox_text = (TextView) findViewById(R.id.address_checkbox_text);
	addressCheckBox = (CheckBox) findViewById(R.id.address_checkbox);
	
	 // Every extra is read as a string. A missing key gives null, and setText(null) on the
	 // EditTexts below shows an empty field.
	 firstName = getIntent().getStringExtra("first_name");
	 lastName = getIntent().getStringExtra("last_name");
	 companyName = getIntent().getStringExtra("company");
	 address1 =  getIntent().getStringExtra("address_1");
	 address2 =  getIntent().getStringExtra("address_2");
	 addressId =  getIntent().getStringExtra("address_id");
	 city = getIntent().getStringExtra("city");
	 postcode = getIntent().getStringExtra("post_code");
	 setDefault = getIntent().getStringExtra("set_default");
	 
	 countryName = getIntent().getStringExtra("country_name");
	 zoneName = getIntent().getStringExtra("zone_name");
	 
	 countryId = getIntent().getStringExtra("country_id");
	 zoneId = getIntent().getStringExtra("zone_id");
	 
	 seperatorLayout = (LinearLayout) findViewById(R.id.seperatorLayout);
	 seperatorLayout2 = (LinearLayout) findViewById(R.id.seperatorLayout2);
	

	// The stored colours go through Color.parseColor, which throws IllegalArgumentException on
	// text it cannot parse, such as a colour without its leading '#'.
	seperatorLayout.setBackgroundColor(Color.parseColor(OpenCartPreferenceUtils
			.getBackgroundColor(UpdateAllAddressActivity.this)));
	
	seperatorLayout2.setBackgroundColor(Color.parseColor(OpenCartPreferenceUtils
			.getBackgroundColor(UpdateAllAddressActivity.this)));
	
	
	update_title_txt.setBackgroundColor(Color.parseColor(OpenCartPreferenceUtils
			.getBackgroundColor(UpdateAllAddressActivity.this)));

	editAddressText.setTextColor(Color.parseColor(OpenCartPreferenceUtils
			.getTextColor(UpdateAllAddressActivity.this)));
	  
	
	//Setting default values to the Edit Text's
	firstNameEditText.setText(firstName);
	lastNameEditText.setText(lastName);
	companyEditText.setText(companyName);
	address1EditText.setText(address1);
	address2EditText.setText(address2);
	cityEditText.setText(city);
	postalCodeEditText.setText(postcode);
	
	countryButton = (Button) findViewById(R.id.country_button);
	zoneButton = (Button) findViewById(R.id.zone_button);
	
	// The ids 1 and 2 select the country and zone cases in onCreateDialog. showDialog builds each
	// dialog once and reuses it until removeDialog discards it, calling onPrepareDialog before
	// every showing.
	countryButton.setOnClickListener(new View.OnClickListener() {
		
		public void onClick(View v) {
			showDialog(1);
		}
	});
	
	
	zoneButton.setOnClickListener(new View.OnClickListener() {
		
		public void onClick(View v) {
			showDialog(2);
		}
	});
	
	
	//Get Default Address
	GetDefaultAddressTask getDefaultaddress = new GetDefaultAddressTask();
	// Started after the buttons are wired. Until it finishes, both dialogs read the initial
	// ProfileBean and the validation messages come from the initial LanguageBean.
	getDefaultaddress.execute();
	
	
	
	update = (Button) findViewById(R.id.update_address_btn);
	update.setOnClickListener(new View.OnClickListener() {

		public void onClick(View v) {
			// The values are trimmed, so a field holding only spaces reaches isEmptyString as "".
			String firstName = firstNameEditText.getText().toString().trim();
			String lastName = lastNameEditText.getText().toString().trim();
			String company = companyEditText.getText().toString().trim();
			String address1 = address1EditText.getText().toString().trim();
			String address2 = address2EditText.getText().toString().trim();
			String city = cityEditText.getText().toString().trim();
			String postalCode = postalCodeEditText.getText().toString().trim();
			// The country and zone checks read the button text, not countryId or zoneId. A country
			// pick blanks the zone button, so the zone check fails until a zone is picked again.
			String country = countryButton.getText().toString().trim();
			String zone = zoneButton.getText().toString().trim();
			
			// Only the first failing check shows a toast. The order is first name, last name,
			// address 1, city, postal code, country, then zone. Company and address 2 are never
			// checked and may be sent empty.
			if (OpenCartUtils.isEmptyString(firstName)) {

			// Each validation message has ' \ < > ; removed and & turned into a space, in that
			// order. For example, "x&amp;y" becomes "x amp;y" and then "x ampy".
			String error=updateProfileLanguageBean.getPleaseEnterFirstName();
			try {
				if(error.contains("'")){
					error=error.replace("'", "");
				}
				if(error.contains("\\")){
					error=error.replace("\\", "");
				}
				if(error.contains("&")){
					error=error.replace("&"," ");
				}
				if(error.contains("<")){
					error=error.replace("<", "");
				}
				if(error.contains(">")){
					error=error.replace(">", "");
				}
				if(error.contains(";")){
					error=error.replace(";", "");
				}
				
				
			} catch (Exception e) {
				e.printStackTrace();
			}
				// Shows the cleaned message. The form keeps its contents and no request is sent.
				Toast.makeText(getApplicationContext(), error,
						Toast.LENGTH_SHORT).show();

			} else if (OpenCartUtils.isEmptyString(lastName)) {
				String error=updateProfileLanguageBean.getPleaseEnterLastName();
				try {
					if(error.contains("'")){
						error=error.replace("'", "");
					}
					if(error.contains("\\")){
						error=error.replace("\\", "");
					}
					if(error.contains("&")){
						error=error.replace("&"," ");
					}
					if(error.contains("<")){
						error=error.replace("<", "");
					}
					if(error.contains(">")){
						error=error.replace(">", "");
					}
					if(error.contains(";")){
						error=error.replace(";", "");
					}
					
					
				} catch (Exception e) {
					e.printStackTrace();
				}
				Toast.makeText(getApplicationContext(), error,
						Toast.LENGTH_SHORT).show();

			}
			  else if (OpenCartUtils.isEmptyString(address1)) {
					String error=updateProfileLanguageBean.getPleaseEnterAddress1();
					try {
						if(error.contains("'")){
							error=error.replace("'", "");
						}
						if(error.contains("\\")){
							error=error.replace("\\", "");
						}
						if(error.contains("&")){
							error=error.replace("&"," ");
						}
						if(error.contains("<")){
							error=error.replace("<", "");
						}
						if(error.contains(">")){
							error=error.replace(">", "");
						}
						if(error.contains(";")){
							error=error.replace(";", "");
						}
						
						
					} catch (Exception e) {
						e.printStackTrace();
					}
					Toast.makeText(getApplicationContext(), error,
							Toast.LENGTH_SHORT).show();
				}
			

			
			
			else if (OpenCartUtils.isEmptyString(city)) {
			

				String error=updateProfileLanguageBean.getPleaseEnterCity();
				try {
					if(error.contains("'")){
						error=error.replace("'", "");
					}
					if(error.contains("\\")){
						error=error.replace("\\", "");
					}
					// Unlike the other messages, this one turns "&agrave;" into "a'". The '
					// removal runs before it, so the added apostrophe survives. For example,
					// "Citt&agrave;" becomes "Citta'".
					if(error.contains("&agrave;")){
						error=error.replace("&agrave;", "a'");
					}
					if(error.contains("<")){
						error=error.replace("<", "");
					}
					if(error.contains(">")){
						error=error.replace(">", "");
					}
					if(error.contains(";")){
						error=error.replace(";", "");
					}
					
					
				} catch (Exception e) {
					e.printStackTrace();
				}
				Toast.makeText(getApplicationContext(), error,
						Toast.LENGTH_SHORT).show();
			}
			
			else if (OpenCartUtils.isEmptyString(postalCode)) {
				
			
				String error=updateProfileLanguageBean.getPleaseEnterPostalCode();
				try {
					if(error.contains("'")){
						error=error.replace("'", "");
					}
					if(error.contains("\\")){
						error=error.replace("\\", "");
					}
					if(error.contains("&")){
						error=error.replace("&"," ");
					}
					if(error.contains("<")){
						error=error.replace("<", "");
					}
					if(error.contains(">")){
						error=error.replace(">", "");
					}
					if(error.contains(";")){
						error=error.replace(";", "");
					}
					
					
				} catch (Exception e) {
					e.printStackTrace();
				}
				Toast.makeText(getApplicationContext(), error,
						Toast.LENGTH_SHORT).show();
			}
			
			
			
			else if (OpenCartUtils.isEmptyString(country)) {

				String error=updateProfileLanguageBean.getPleaseEnterCountry();
				try {
					if(error.contains("'")){
						error=error.replace("'", "");
					}
					if(error.contains("\\")){
						error=error.replace("\\", "");
					}
					if(error.contains("&")){
						error=error.replace("&"," ");
					}
					if(error.contains("<")){
						error=error.replace("<", "");
					}
					if(error.contains(">")){
						error=error.replace(">", "");
					}
					if(error.contains(";")){
						error=error.replace(";", "");
					}
					
					
				} catch (Exception e) {
					e.printStackTrace();
				}
				Toast.makeText(getApplicationContext(), error,
						Toast.LENGTH_SHORT).show();
			}
			else if (OpenCartUtils.isEmptyString(zone)) {

				// This message is fixed English text, not taken from updateProfileLanguageBean, so
				// it stays the same in every language.
				Toast.makeText(getApplicationContext(),  "Please Select Zone",
						Toast.LENGTH_SHORT).show();
			}
			else {
				  // Reached only when every check passes. The task rereads the fields itself
				  // rather than taking the locals checked here.
				  UpdateAddressTask updateaddresstask=new UpdateAddressTask();
		          updateaddresstask.execute();
			}

		
			
			
		}

	});
	
	
	
	
}
	
	
    //Loading Default Address
	class GetDefaultAddressTask extends AsyncTask<String, String, Object[]> 
	{
		/**
		 * Shown in onPreExecute and cancelled first thing in onPostExecute, so this modal wait
		 * dialog covers the whole fetch.
		 */
		ProgressDialog progressDialog;
		 @Override
			public void onPreExecute() {
				progressDialog = ProgressDialog
					.show(
						UpdateAllAddressActivity.this,
						"",OpenCartPreferenceUtils.getPleaseWait(UpdateAllAddressActivity.this));
			}
			/**
			 * Runs on a worker thread and only parses. Every view change waits for onPostExecute,
			 * which runs back on the UI thread.
			 */
			public Object[] doInBackground(String... params) {
				// The result is read by position in onPostExecute: index 0 is a Boolean, 1 a
				// ProfileBean and 2 a LanguageBean. The parser must keep that order.
				return OpenCartParsing.getDefaultAddress(UpdateAllAddressActivity.this);
			}
		 @Override
			public void onPostExecute(Object[] result) {

				progressDialog.cancel();
				boolean status = (Boolean) result[0];
			    
			       // Replacing both beans here gives the dialogs their country and zone lists and
			       // gives the update click handler its localized messages.
			       profileBean = (ProfileBean) result[1];
			       updateProfileLanguageBean = (LanguageBean)result[2];
			        
				  // A label is replaced only when its localized text is not empty; otherwise the
				  // layout's own text stays. Labels have ' \ & < > ; removed entirely, with no
				  // space for &. For example, "x&amp;y" becomes "xampy".
				  if(!OpenCartUtils.isEmptyString(updateProfileLanguageBean.getFirstName())){
					  String text=updateProfileLanguageBean.getFirstName();
						try {
							if(text.contains("'")){
								text=text.replace("'", "");
							}
							if(text.contains("\\")){
								text=text.replace("\\", "");
							}
							if(text.contains("&")){
								text=text.replace("&", "");
							}
							if(text.contains("<")){
								text=text.replace("<", "");
							}
							if(text.contains(">")){
								text=text.replace(">", "");
							}
							if(text.contains(";")){
								text=text.replace(";", "");
							}
							
							
						} catch (Exception e) {
							e.printStackTrace();
						}
						firstNameText.setText(text);
				  }
				  
				  
		          if(!OpenCartUtils.isEmptyString(updateProfileLanguageBean.getLastName())){
		        	  String text=updateProfileLanguageBean.getLastName();
						try {
							if(text.contains("'")){
								text=text.replace("'", "");
							}
							if(text.contains("\\")){
								text=text.replace("\\", "");
							}
							if(text.contains("&")){
								text=text.replace("&", "");
							}
							if(text.contains("<")){
								text=text.replace("<", "");
							}
							if(text.contains(">")){
								text=text.replace(">", "");
							}
							if(text.contains(";")){
								text=text.replace(";", "");
							}
							
							
						} catch (Exception e) {
							e.printStackTrace();
						}
						lastNameText.setText(text);
		          }
				  
				  
		    	
		    	//Setting address field labels
				  if(!OpenCartUtils.isEmptyString(updateProfileLanguageBean.getCompany())){
					  String text=updateProfileLanguageBean.getCompany();
						try {
							if(text.contains("'")){
								text=text.replace("'", "");
							}
							if(text.contains("\\")){
								text=text.replace("\\", "");
							}
							if(text.contains("&")){
								text=text.replace("&", "");
							}
							if(text.contains("<")){
								text=text.replace("<", "");
							}
							if(text.contains(">")){
								text=text.replace(">", "");
							}
							if(text.contains(";")){
								text=text.replace(";", "");
							}
							
							
						} catch (Exception e) {
							e.printStackTrace();
						}
					  
					  companyText.setText(text);
				  }
				  if(!OpenCartUtils.isEmptyString(updateProfileLanguageBean.getState())){
					  String text=updateProfileLanguageBean.getState();
						try {
							if(text.contains("'")){
								text=text.replace("'", "");
							}
							if(text.contains("\\")){
								text=text.replace("\\", "");
							}
							if(text.contains("&")){
								text=text.replace("&", "");
							}
							if(text.contains("<")){
								text=text.replace("<", "");
							}
							if(text.contains(">")){
								text=text.replace(">", "");
							}
							if(text.contains(";")){
								text=text.replace(";", "");
							}
							
							
						} catch (Exception e) {
							e.printStackTrace();
						}
					  
					  stateText.setText(text);
				  }
				  
				  if(!OpenCartUtils.isEmptyString(updateProfileLanguageBean.getCity())){
					  // If decoding throws, text stays "", so the city label is blanked rather
					  // than keeping the layout's text.
					  String text="";
					try {
						// The city label is handled differently from the other labels. It is
						// URL-decoded as UTF-8 and then parsed as HTML into plain text, so
						// entities become characters instead of losing their & and ;. For example,
						// "Citt%26agrave%3B" decodes to "Citt&agrave;" and then shows as "Città".
						// URLDecoder also turns each + into a space.
						text = Html.fromHtml(URLDecoder.decode(updateProfileLanguageBean.getCity(), "UTF-8")).toString();
					} catch (UnsupportedEncodingException e) {
						e.printStackTrace();
					}
					  cityText.setText(text);
				  }
				  if(!OpenCartUtils.isEmptyString(updateProfileLanguageBean.getCountry())){
					  String text=updateProfileLanguageBean.getCountry();
						try {
							if(text.contains("'")){
								text=text.replace("'", "");
							}
							if(text.contains("\\")){
								text=text.replace("\\", "");
							}
							if(text.contains("&")){
								text=text.replace("&", "");
							}
							if(text.contains("<")){
								text=text.replace("<","");
							}
							if(text.contains(">")){
								text=text.replace(">", "");
							}
							if(text.contains(";")){
								text=text.replace(";", "");
							}
							
							
						} catch (Exception e) {
							e.printStackTrace();
						}
					  
					  countryText.setText(text);
				  }
				  
				  if(!OpenCartUtils.isEmptyString(updateProfileLanguageBean.getPostcode())){
					  String text=updateProfileLanguageBean.getPostcode();
						try {
							if(text.contains("'")){
								text=text.replace("'", "");
							}
							if(text.contains("\\")){
								text=text.replace("\\", "");
							}
							if(text.contains("&")){
								text=text.replace("&", "");
							}
							if(text.contains("<")){
								text=text.replace("<", "");
							}
							if(text.contains(">")){
								text=text.replace(">", "");
							}
							if(text.contains(";")){
								text=text.replace(";", "");
							}
							
							
						} catch (Exception e) {
							e.printStackTrace();
						}
					  
					  postalCodeText.setText(text);
				  }
				  
				  
				  if(!OpenCartUtils.isEmptyString(updateProfileLanguageBean.getUpdateYourAddress())){
						String text=updateProfileLanguageBean.getUpdateYourAddress();
						try {
							if(text.contains("'")){
								text=text.replace("'", "");
							}
							if(text.contains("\\")){
								text=text.replace("\\", "");
							}
							if(text.contains("&")){
								text=text.replace("&", "");
							}
							if(text.contains("<")){
								text=text.replace("<", "");
							}
							if(text.contains(">")){
								text=text.replace(">", "");
							}
							if(text.contains(";")){
								text=text.replace(";", "");
							}
							
							
						} catch (Exception e) {
							e.printStackTrace();
						}
						// The update button's caption is localized as well, with the same cleaning
						// as the field labels.
						update.setText(text);
					}
					
				  
				  
				  if(!OpenCartUtils.isEmptyString(updateProfileLanguageBean.getAddress1())){
						String text=updateProfileLanguageBean.getAddress1();
						try {
							if(text.contains("'")){
								text=text.replace("'", "");
							}
							if(text.contains("\\")){
								text=text.replace("\\", "");
							}
							if(text.contains("&")){
								text=text.replace("&", "");
							}
							if(text.contains("<")){
								text=text.replace("<", "");
							}
							if(text.contains(">")){
								text=text.replace(">", "");
							}
							if(text.contains(";")){
								text=text.replace(";", "");
							}
							
							
						} catch (Exception e) {
							e.printStackTrace();
						}
						address1Text.setText(text);
					}
					if(!OpenCartUtils.isEmptyString(updateProfileLanguageBean.getAddress2())){
						String text=updateProfileLanguageBean.getAddress2();
						try {
							if(text.contains("'")){
								text=text.replace("'", "");
							}
							if(text.contains("\\")){
								text=text.replace("\\", "");
							}
							if(text.contains("&")){
								text=text.replace("&", "");
							}
							if(text.contains("<")){
								text=text.replace("<", "");
							}
							if(text.contains(">")){
								text=text.replace(">", "");
							}
							if(text.contains(";")){
								text=text.replace(";", "");
							}
							
							
						} catch (Exception e) {
							e.printStackTrace();
						}
						address2Text.setText(text);
					}
					
				        if(!OpenCartUtils.isEmptyString(updateProfileLanguageBean.getEditAddress())){
							String text=updateProfileLanguageBean.getEditAddress();
							try {
								if(text.contains("'")){
									text=text.replace("'", "");
								}
								if(text.contains("\\")){
									text=text.replace("\\", "");
								}
								if(text.contains("&")){
									text=text.replace("&", "");
								}
								if(text.contains("<")){
									text=text.replace("<", "");
								}
								if(text.contains(">")){
									text=text.replace(">", "");
								}
								if(text.contains(";")){
									text=text.replace(";", "");
								}
								
								
							} catch (Exception e) {
								e.printStackTrace();
							}
							editAddressText.setText(text);
						}
						if(!OpenCartUtils.isEmptyString(updateProfileLanguageBean.getUseAsDefaultAddress())){
							String text=updateProfileLanguageBean.getUseAsDefaultAddress();
							try {
								if(text.contains("'")){
									text=text.replace("'", "");
								}
								if(text.contains("\\")){
									text=text.replace("\\", "");
								}
								if(text.contains("&")){
									text=text.replace("&", "");
								}
								if(text.contains("<")){
									text=text.replace("<", "");
								}
								if(text.contains(">")){
									text=text.replace(">", "");
								}
								if(text.contains(";")){
									text=text.replace(";", "");
								}
								
								
							} catch (Exception e) {
								e.printStackTrace();
							}
							address_checkbox_text.setText(text);
						}
						// A set_default of "1" ticks the box and "0" clears it. Any other value
						// leaves the checkbox as the layout set it.
						if(setDefault.equals("1")){
							addressCheckBox.setChecked(true);
						}
						else if(setDefault.equals("0")){
							addressCheckBox.setChecked(false);
						}
				
				 
				//Setting Country Name to the Country Button
					 countryButton.setText(countryName);
				 
				//Setting Zone Name to the Zone Button
					 zoneButton.setText(zoneName);
		}
		
	}
	
	
	
	
	/**
	 * Loads the zones for the countryId held when doInBackground runs, which is the country just
	 * picked in dialog 1.
	 */
	class GetZoneListTask extends AsyncTask<String, String, Object[]> {

		ProgressDialog progressDialog;

		 @Override
			public void onPreExecute() {
				progressDialog = ProgressDialog
					.show(
						UpdateAllAddressActivity.this,
						"",OpenCartPreferenceUtils.getPleaseWait(UpdateAllAddressActivity.this));
			}
		

		public Object[] doInBackground(String... params) {
			// The "" passed to execute is ignored; the country comes from the countryId field.
			return OpenCartParsing.getZoneList(UpdateAllAddressActivity.this,countryId);
		}

		 @Override
			public void onPostExecute(Object[] result) {
			    progressDialog.cancel();
				boolean status = (Boolean) result[0];
				
						
						// result[1] must be a List<ZoneBean>. It is stored on profileBean because
						// dialog 2 builds its rows from that list each time it is created or
						// prepared.
						List<ZoneBean> zoneList = (List<ZoneBean>) result[1];
						profileBean.setZoneBeansList(zoneList);
				}

		}
	
	
	
//Update Address
	
	class UpdateAddressTask extends AsyncTask<String, String, Object[]> {

		ProgressDialog progressDialog;

		 @Override
			public void onPreExecute() {
				progressDialog = ProgressDialog
					.show(
						UpdateAllAddressActivity.this,
						"",OpenCartPreferenceUtils.getPleaseWait(UpdateAllAddressActivity.this));
			}

		public Object[] doInBackground(String... params) {
				
			//Fetching User Entered Data
			
			String firstName = firstNameEditText.getText().toString().trim();
			String lastName = lastNameEditText.getText().toString().trim();
			String company = companyEditText.getText().toString().trim();
			String address1 = address1EditText.getText().toString().trim();
			String address2 = address2EditText.getText().toString().trim();
			String city = cityEditText.getText().toString().trim();
			String postalCode = postalCodeEditText.getText().toString().trim();
			
			// System.out is routed to logcat on Android, so this prints the two ids sent with the
			// update.
			System.out.println("countryid is :"+countryId+"zone idis :"+zoneId);
			
			
			// The checkbox becomes the "1" or "0" flag that is sent with the address.
			if(addressCheckBox.isChecked()){
				useAsDefault="1";
			}
			else{
				useAsDefault="0";
			}
			

			
			
			// Sends the trimmed fields together with the countryName, zoneName, countryId and
			// zoneId fields, and with addressId from the intent, which identifies the address
			// being changed. onPostExecute expects a Boolean status at index 0 and a String
			// message at index 1.
			return OpenCartParsing.updAddres2(UpdateAllAddressActivity.this,firstName, lastName, company,
					 address1, address2, city, countryName,
					 zoneName, postalCode,countryId,zoneId,useAsDefault,addressId);
			
		}

		 @Override
			public void onPostExecute(Object[] result) {
			    progressDialog.cancel();
				boolean status = (Boolean) result[0];
				// The server's message is shown unchanged, without the character cleaning applied
				// to the labels.
				String message = (String)result[1];
				// The message dialog is shown whatever the status. After a success its OK closes the
				// screen; after a failure the edits stay for another try.
				showMessage(message, status);
				
				
		}
		
	}
	
	
	
	/**
	 * Back just finishes the activity. No result is set, so a caller waiting for one gets
	 * RESULT_CANCELED.
	 */
	public void onBackPressed() {
		finish();
	}

	@Override
	public Dialog onCreateDialog(int id, Bundle args) {
		// Stays null for any id other than 1 or 2, so such ids produce no dialog.
		AlertDialog dialog = null;
		switch (id) {
		case 1:
		{
			// Names are copied in list order, so the index "which" that a tap reports maps
			// straight back to the same bean in getCountryBeansList.
			String[] countryNameArr = new String[profileBean.getCountryBeansList().size()];
            for (int i = 0; i <profileBean.getCountryBeansList().size() ; i++)
            {
            	countryNameArr[i] = profileBean.getCountryBeansList().get(i).getCountryName();
            }

		AlertDialog.Builder builder = new AlertDialog.Builder(this);
	    // The -1 means no row starts checked. There is no OK button; the first tap applies the
	    // choice and removes the dialog.
	    builder.setSingleChoiceItems(countryNameArr, -1, new DialogInterface.OnClickListener() {
	    public void onClick(DialogInterface dialog, int which) {
	    	countryId = profileBean.getCountryBeansList().get(which).getCountryId();
	    	countryButton.setText(profileBean.getCountryBeansList().get(which).getCountryName());
	    	// Discards the cached dialog, so the next showDialog(1) rebuilds it from the current
	    	// country list.
	    	removeDialog(1);
	    	// Clearing zoneId and the zone button forces a new zone pick, because the old zone
	    	// belongs to the previous country and the update check reads the button text.
	    	zoneId ="";
	    	zoneButton.setText("");
	    	GetZoneListTask getZoneList = new GetZoneListTask();
	    	getZoneList.execute("");
	    	
	    }
	   }).setTitle("Select Country");
	    dialog = builder.create();
	    break;
		}
		// After building the zone dialog, control falls through to default, which only breaks, so
		// the dialog is still returned.
		case 2:
		{
			
			
			String[] zoneNameArr = new String[profileBean.getZoneBeansList().size()];
            for (int i = 0; i <profileBean.getZoneBeansList().size() ; i++)
            {
            	zoneNameArr[i] = profileBean.getZoneBeansList().get(i).getZoneName();
            }
            
            AlertDialog.Builder builder = new AlertDialog.Builder(this);
    	    builder.setSingleChoiceItems(zoneNameArr, -1, new DialogInterface.OnClickListener() {
    	    public void onClick(DialogInterface dialog, int which) {
    	    	
    	    	// Only zoneId and the button text change on a zone pick; countryId is left as it
    	    	// is.
    	    	zoneId = profileBean.getZoneBeansList().get(which).getZoneId();
    	    	zoneButton.setText(profileBean.getZoneBeansList().get(which).getZoneName());
    	    	// Removing the dialog makes the next showDialog(2) create it again from whatever
    	    	// zone list GetZoneListTask has stored since.
    	    	removeDialog(2);
    	    }
    	   }).setTitle("Select Zone");
    	    dialog = builder.create();    	
		
		
		
		}
		
		default:
			break;
		}
		return dialog;

	}
	
	
	@Override
	public void onPrepareDialog(int id, Dialog dialog, Bundle args) {
		super.onPrepareDialog(id, dialog, args);
		// Android calls this on every showDialog, including for a cached zone dialog that was
		// closed without a pick. Rebuilding the adapter here makes that dialog list the zones for
		// the current country.
		switch (id) {
		
		case 2:
		{
			
			String[] zoneNameArr = new String[profileBean.getZoneBeansList().size()];
            for (int i = 0; i <profileBean.getZoneBeansList().size() ; i++)
            {
            	zoneNameArr[i] = profileBean.getZoneBeansList().get(i).getZoneName();
            }
			// Uses the platform single-choice row layout so the rows look like those made by
			// setSingleChoiceItems. The array keeps list order, so the click listener's index
			// still matches getZoneBeansList.
			ArrayAdapter<CharSequence> adapter = new ArrayAdapter<CharSequence>(this,android.R.layout.select_dialog_singlechoice,android.R.id.text1, zoneNameArr);
			((AlertDialog) dialog).setTitle("Select Zone");
			((AlertDialog) dialog).getListView().setAdapter(adapter);
			
		
		}
		
		default:
			break;
		}
		
	
		
}
	
	/**
	 * This shows a centered, untitled dialog with one message and an OK that dismisses it, and
	 * with close set also finishes the activity.
	 */
	public void showMessage(String message, final boolean close) {
		// Built on the activity rather than the application context, because a dialog window needs
		// an activity's window token.
		final Dialog dialog = new Dialog(UpdateAllAddressActivity.this);
		// requestFeature must come before setContentView, or the window rejects it.
		dialog.getWindow().requestFeature(Window.FEATURE_NO_TITLE);
		dialog.setContentView(R.layout.nodatafound);
		dialog.getWindow().setLayout(LayoutParams.WRAP_CONTENT,
				LayoutParams.WRAP_CONTENT);
		dialog.getWindow().setGravity(Gravity.CENTER);

		dialog.show();

		TextView noDataFound = (TextView) dialog.findViewById(R.id.noDataFound);
		TextView ok = (TextView) dialog.findViewById(R.id.ok);

		noDataFound.setText(message);
		// dialog and close are final so that this listener can capture them; close decides whether
		// OK also finishes the activity.
		ok.setOnClickListener(new View.OnClickListener() {

			public void onClick(View v) {

				dialog.dismiss();
				if(close){
					finish();
				}
			}
		});
	}
	

	
}
