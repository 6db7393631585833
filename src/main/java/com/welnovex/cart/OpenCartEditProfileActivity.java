/*
 * Shows the signed-in shopper's profile and lets them edit it. onCreate fixes the screen
 * orientation, installs a two-page ViewPager adapter and starts FetchProfileTask. Page 1 of the
 * adapter inflates the form and stores its widgets in the activity's fields. FetchProfileTask
 * later fills those widgets with translated labels and the saved profile. The Update button checks
 * the name and phone fields, then EditProfileTask sends the form along with any picture path set
 * in onActivityResult. The reply appears through showMessage, whose OK button closes the activity.
 */
package com.welnovex.cart;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.Bitmap.CompressFormat;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.v4.view.ViewPager;
import android.text.InputType;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.view.ViewGroup.LayoutParams;
import android.view.Window;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.open.carts.beans.LanguageBean;
import com.open.carts.beans.ProfileBean;
import com.welnovex.cart.imageLoad.HttpImageManager;
import com.welnovex.cart.imageLoad.HttpImageManager.LoadRequest;
import com.welnovex.cart.lazyload.ImageLoader;
import com.welnovex.cart.parsing.OpenCartParsing;
import com.welnovex.cart.preferenceutils.OpenCartPreferenceUtils;
import com.welnovex.cart.utils.OpenCartUtils;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.util.UUID;

public class OpenCartEditProfileActivity extends OpenCartBaseActivity {

	/**
	 * These labels and inputs are assigned only in ViewPagerAdapter.instantiateItem for page 1 and
	 * stay null until then, and both FetchProfileTask and EditProfileTask read or write them, so
	 * page 1 must exist before either task reaches them.
	 */
	TextView firstNameText, lastNameText, emailIdText, phoneNumberText,
			paymentAddressText, shippingAddressText, newsLetterText,
			emailIdValueText,
			edit_profile_title_text;
	EditText firstNameEditText, lastNameEditText, phoneNumberEditText,
			paymentAddressEditText, shippingAddressEditText;
	/**
	 * Recomputed as "1" or "0" from the checkbox each time EditProfileTask runs; it is the value
	 * sent for the newsletter flag.
	 */
	String newsletterValue;
	CheckBox newsletter;
	Button update, updateAddressButton;
	/**
	 * Both beans come from FetchProfileTask's result; the Update button's checks read
	 * editProfileLanguageBean for their error texts.
	 */
	ProfileBean profileBean;
	LanguageBean editProfileLanguageBean;
	HttpImageManager mHttpImageManager;
	ImageLoader imageLoader;
	ImageView logo;
	ImageView menu;
	ViewPagerAdapter adapter;
	CircularImageView imageView;
	/**
	 * Set by onActivityResult to the chosen or saved picture file; stays null until a picture is
	 * picked and is passed unchanged to updateProfile.
	 */
	String imagePath;
	Bitmap bitmap;
	/**
	 * File extension of imagePath, e.g. "jpg" for a gallery pick or "png" for a saved capture.
	 */
	String imageType;
	LinearLayout seperatorView;
	RelativeLayout titleBarLayout;
	private MyApplication appDelegate;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		// The screen_type string resource selects the layout class: "7-inch-tablet" and
		// "10-inch-tablet" lock landscape, and every other value locks portrait.
		String screenType = getResources().getString(R.string.screen_type);

		if (screenType.equals("7-inch-tablet")) {
			setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
		} else if (screenType.equals("10-inch-tablet")) {
			setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
		} else {
			setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
		}

		appDelegate = (MyApplication) getApplicationContext();

		imageLoader = new ImageLoader(getApplicationContext(), null);

		// Page 0 is the side menu and page 1 is the profile form; starting on item 1 opens the
		// form with the menu one swipe away.
		adapter = new ViewPagerAdapter();
		viewPager.setAdapter(adapter);
		viewPager.setCurrentItem(1);
		mHttpImageManager = appDelegate.getHttpImageManager();
		// The fetch starts right after the adapter is set, and its onPostExecute writes into the
		// page-1 widgets, so those must have been inflated by the time it finishes.
		FetchProfileTask fetchProfileTask = new FetchProfileTask();
		fetchProfileTask.execute();
	}

	/**
	 * Loads the profile and its translated labels off the main thread behind a "please wait"
	 * dialog, then fills the form.
	 */
	class FetchProfileTask extends AsyncTask<String, String, Object[]> {

		ProgressDialog progressDialog;

		@Override
		public void onPreExecute() {
			progressDialog = ProgressDialog.show(
					OpenCartEditProfileActivity.this, "",
					OpenCartPreferenceUtils
							.getPleaseWait(OpenCartEditProfileActivity.this));
		}

		@Override
		public Object[] doInBackground(String... params) {
			// Returns a three-slot array as onPostExecute reads it: index 0 a Boolean success
			// flag, index 1 the ProfileBean, index 2 the LanguageBean.
			return OpenCartParsing
					.getProfile(OpenCartEditProfileActivity.this);
		}

		@Override
		public void onPostExecute(Object[] result) {
			progressDialog.cancel();
			boolean success = (Boolean) result[0];
			profileBean = (ProfileBean) result[1];
			editProfileLanguageBean = (LanguageBean) result[2];
			// Each label is replaced only when its translation is non-empty, so a missing
			// translation keeps the text from the layout.
			if (!OpenCartUtils.isEmptyString(editProfileLanguageBean
					.getFirstName())) {
				firstNameText.setText(editProfileLanguageBean.getFirstName());
			}
			if (!OpenCartUtils.isEmptyString(editProfileLanguageBean
					.getLastName())) {
				lastNameText.setText(editProfileLanguageBean.getLastName());

			}
			if (!OpenCartUtils.isEmptyString(editProfileLanguageBean
					.getEmailId())) {
				emailIdText.setText(editProfileLanguageBean.getEmailId());

			}
			if (!OpenCartUtils.isEmptyString(editProfileLanguageBean
					.getPhoneNumber())) {
				phoneNumberText
						.setText(editProfileLanguageBean.getPhoneNumber());
			}
			if (!OpenCartUtils.isEmptyString(editProfileLanguageBean
					.getPaymentAddress())) {
				paymentAddressText.setText(editProfileLanguageBean
						.getPaymentAddress());
			}
			if (!OpenCartUtils.isEmptyString(editProfileLanguageBean
					.getShippingAddress())) {
				shippingAddressText.setText(editProfileLanguageBean
						.getShippingAddress());
			}
			if (!OpenCartUtils
					.isEmptyString(editProfileLanguageBean.getUpdate())) {
				update.setText(editProfileLanguageBean.getUpdate());
			}
			if (!OpenCartUtils.isEmptyString(editProfileLanguageBean
					.getUpdateYourAddress())) {
				updateAddressButton.setText(editProfileLanguageBean
						.getUpdateYourAddress());
			}
			// The same newsletter text goes to the checkbox and to the separate text view beside
			// it.
			if (!OpenCartUtils.isEmptyString(editProfileLanguageBean
					.getNewsletter())) {
				newsletter.setText(editProfileLanguageBean.getNewsletter());
			}
			if (!OpenCartUtils.isEmptyString(editProfileLanguageBean
					.getNewsletter())) {
				newsLetterText.setText(editProfileLanguageBean.getNewsletter());
			}
			if (!OpenCartUtils.isEmptyString(editProfileLanguageBean
					.getEditProfile())) {
				edit_profile_title_text.setText(editProfileLanguageBean
						.getEditProfile());
			}
			// Labels are applied even when the fetch fails; the profile values fill the inputs
			// only on success.
			if (success) {
				// A URL equal to the literal string "false" is treated as "no picture", the same
				// as an empty one.
				if (!profileBean.getImageUrl().equals("false")
						&& !OpenCartUtils.isEmptyString(profileBean
								.getImageUrl())) {
					try {
						Uri media_image = Uri.parse(profileBean.getImageUrl());
						// Only a non-null bitmap returned by loadImage is drawn here, with rounded
						// corners; any exception is printed and the rest of the form is still
						// filled.
						Bitmap bitmap = mHttpImageManager
								.loadImage(new LoadRequest(media_image,
										imageView));
						if (bitmap != null) {
							imageView.setImageBitmap(OpenCartUtils
									.getRoundedCornerBitmap(bitmap,
											OpenCartEditProfileActivity.this));
						}
					} catch (Exception e) {

						e.printStackTrace();
					}
				}
				if (!OpenCartUtils.isEmptyString(profileBean.getFirstName())) {
					firstNameEditText.setText(profileBean.getFirstName());
				}
				if (!OpenCartUtils.isEmptyString(profileBean.getLastName())) {
					lastNameEditText.setText(profileBean.getLastName());
				}
				if (!OpenCartUtils.isEmptyString(profileBean.getEmailId())) {
					emailIdValueText.setText(profileBean.getEmailId());
				}
				if (!OpenCartUtils.isEmptyString(profileBean.getPhoneNumber())) {
					phoneNumberEditText.setText(profileBean.getPhoneNumber());
				}
				// "1" ticks the box and "0" clears it; any other value leaves the checkbox as it
				// was.
				if (!OpenCartUtils.isEmptyString(profileBean.getNewsletter())) {
					if (profileBean.getNewsletter().equals("1")) {
						newsletter.setChecked(true);
					} else if (profileBean.getNewsletter().equals("0")) {
						newsletter.setChecked(false);
					}
				}
				if (!OpenCartUtils.isEmptyString(profileBean
						.getPaymentAddress())) {
					// The address is decoded twice, so text encoded twice comes out plain: "%2520"
					// becomes "%20" and then a space.
					paymentAddressEditText.setText(Uri.decode(Uri.decode(profileBean.getPaymentAddress())));
				}
				if (!OpenCartUtils.isEmptyString(profileBean
						.getShippingAddress())) {
					shippingAddressEditText.setText(Uri.decode(Uri.decode(profileBean
							.getShippingAddress())));
				}
			}
		}

	}

	/**
	 * Sends the edited profile, trimmed, with imagePath and the newsletter flag, then shows the
	 * server's message.
	 */
	class EditProfileTask extends AsyncTask<String, Void, Object[]> {

		ProgressDialog progressDialog;

		@Override
		public void onPreExecute() {
			progressDialog = ProgressDialog.show(
					OpenCartEditProfileActivity.this, "",
					OpenCartPreferenceUtils
							.getPleaseWait(OpenCartEditProfileActivity.this));
		}

		@Override
		public Object[] doInBackground(String... params) {
			String firstName;
			String lastName;
			String phoneNumber;
			firstName = firstNameEditText.getText().toString().trim();
			lastName = lastNameEditText.getText().toString().trim();
			phoneNumber = phoneNumberEditText.getText().toString().trim();
			String paymentAddress = paymentAddressEditText
					.getText().toString().trim();
			String shippingAddress = shippingAddressEditText
					.getText().toString().trim();
			// A ticked box sends "1" and an unticked one sends "0", the same codes
			// FetchProfileTask reads back.
			if (newsletter.isChecked()) {
				newsletterValue = "1";
			} else {
				newsletterValue = "0";
			}
			return OpenCartParsing.updateProfile(
					OpenCartEditProfileActivity.this, firstName, lastName,
					phoneNumber, paymentAddress, shippingAddress, imagePath,
					newsletterValue);
		}

		@Override
		public void onPostExecute(Object[] result) {
			// Result slot 0 is a Boolean and slot 1 the message text; both outcomes show the text
			// through showMessage, whose OK button closes the screen.
			boolean success = (Boolean) result[0];
			String response = (String) result[1];
			if (success) {
				showMessage(response);
			} else {
				showMessage(response);
			}
			progressDialog.cancel();
		}

	}

	/**
	 * Sends new payment and shipping addresses given at construction time, and on success saves
	 * them locally and closes the activity.
	 */
	class UpdatePaymentAndShippingAddress extends
			AsyncTask<String, String, Object[]> {

		ProgressDialog progressDialog;
		String paymentAddress;
		String shippingAddress;

		UpdatePaymentAndShippingAddress(String paymentAddress,String shippingAddress){
			this.paymentAddress = paymentAddress;
			this.shippingAddress = shippingAddress;
		}

		@Override
		public void onPreExecute() {
			progressDialog = ProgressDialog.show(
					OpenCartEditProfileActivity.this, "",
					OpenCartPreferenceUtils
							.getPleaseWait(OpenCartEditProfileActivity.this));
		}

		@Override
		public Object[] doInBackground(String... params) {
			// The shipping address is passed before the payment address in this call.
			return OpenCartParsing.updatePaymentAndShippingAddress(
					OpenCartEditProfileActivity.this, shippingAddress,
					paymentAddress);
		}

		@Override
		public void onPostExecute(Object[] result) {
			progressDialog.cancel();
			boolean success = (Boolean) result[0];
			// On failure only the progress dialog closes and the screen stays open with no
			// message.
			if (success) {
			   OpenCartPreferenceUtils.savePaymentAddress(getApplicationContext(), paymentAddress);
			   OpenCartPreferenceUtils.saveShippingAddress(getApplicationContext(), shippingAddress);
			   finish();
			}
		}

	}

	/**
	 * Builds the two pages: position 0 is the expandable menu built from the base activity's
	 * languageBean, and any other position inflates the profile form and wires its widgets and
	 * buttons.
	 */
	class ViewPagerAdapter extends BaseViewPagerAdapter {

		@Override
		public Object instantiateItem(final ViewGroup collection,
				final int position) {

			View view;
			if (position == 0) {
				view = getExpandableView(languageBean);
			} else {
				view = getLayoutInflater().inflate(
						R.layout.open_cart_edit_profile_layout, null, false);
				logo = (ImageView) view.findViewById(R.id.list_logo);
				menu = (ImageView) view.findViewById(R.id.list_menu);
				imageView = (CircularImageView) view
						.findViewById(R.id.edit_profile_image);
				newsletter = (CheckBox) view
						.findViewById(R.id.newsletter_checkbox);
				newsLetterText = (TextView) view
						.findViewById(R.id.newsletter_checkbox_text);
				update = (Button) view.findViewById(R.id.edit_profile_submit);
				updateAddressButton = (Button) view
						.findViewById(R.id.update_address_button);
				emailIdText = (TextView) view
						.findViewById(R.id.edit_profile_email_text);
				firstNameText = (TextView) view
						.findViewById(R.id.edit_profile_first_name_text);
				firstNameText.setInputType(InputType.TYPE_NULL);
				lastNameText = (TextView) view
						.findViewById(R.id.edit_profile_last_name_text);
				phoneNumberText = (TextView) view
						.findViewById(R.id.edit_profile_phone_number_text);
				paymentAddressText = (TextView) view
						.findViewById(R.id.edit_profile_payment_address_text);
				shippingAddressText = (TextView) view
						.findViewById(R.id.edit_profile_shipping_address_text);
				emailIdValueText = (TextView) view
						.findViewById(R.id.edit_profile_email);
				firstNameEditText = (EditText) view
						.findViewById(R.id.edit_profile_first_name);
				lastNameEditText = (EditText) view
						.findViewById(R.id.edit_profile_last_name);
				phoneNumberEditText = (EditText) view
						.findViewById(R.id.edit_profile_phone_number);
				paymentAddressEditText = (EditText) view
						.findViewById(R.id.edit_profile_payment_address);
				shippingAddressEditText = (EditText) view
						.findViewById(R.id.edit_profile_shipping_address);
				edit_profile_title_text = (TextView) view.findViewById(R.id.edit_profile_title_text);
				// Color.parseColor accepts forms such as "#RRGGBB" and throws
				// IllegalArgumentException for other strings, so the stored button, text and
				// background colours must be in a parsable form.
				update.setBackgroundColor(Color.parseColor(OpenCartPreferenceUtils.getButtonColor(OpenCartEditProfileActivity.this)));
				updateAddressButton.setBackgroundColor(Color.parseColor(OpenCartPreferenceUtils.getButtonColor(OpenCartEditProfileActivity.this)));
				seperatorView = (LinearLayout) view.findViewById(R.id.seperatorLayout);
				seperatorView.setBackgroundColor(Color.parseColor(OpenCartPreferenceUtils.getTextColor(OpenCartEditProfileActivity.this)));
				titleBarLayout = (RelativeLayout) view.findViewById(R.id.titleBarLayout);
				titleBarLayout.setBackgroundColor(Color.parseColor(OpenCartPreferenceUtils.getBackgroundColor(OpenCartEditProfileActivity.this)));
				edit_profile_title_text.setTextColor(Color.parseColor(OpenCartPreferenceUtils.getTextColor(OpenCartEditProfileActivity.this)));
				
				// The phone banner is shown first if set; on either tablet type a non-empty tablet
				// banner then replaces it, otherwise the phone banner stays.
				if (!OpenCartUtils.isEmptyString(OpenCartPreferenceUtils.getBannerImage(OpenCartEditProfileActivity.this))) {
					logo.setTag(OpenCartPreferenceUtils.getBannerImage(OpenCartEditProfileActivity.this));
					imageLoader.DisplayImage(OpenCartPreferenceUtils.getBannerImage(OpenCartEditProfileActivity.this),logo);
				}
				
				String screenType = getResources().getString(R.string.screen_type);
				
				if(screenType.equals("7-inch-tablet")){
					if (!OpenCartUtils.isEmptyString(OpenCartPreferenceUtils.getTabletBannerImage(OpenCartEditProfileActivity.this))) {
						logo.setTag(OpenCartPreferenceUtils.getTabletBannerImage(OpenCartEditProfileActivity.this));
						imageLoader.DisplayImage(OpenCartPreferenceUtils.getTabletBannerImage(OpenCartEditProfileActivity.this),logo);
					}
				}else if(screenType.equals("10-inch-tablet")) {
					if (!OpenCartUtils.isEmptyString(OpenCartPreferenceUtils.getTabletBannerImage(OpenCartEditProfileActivity.this))) {
						logo.setTag(OpenCartPreferenceUtils.getTabletBannerImage(OpenCartEditProfileActivity.this));
						imageLoader.DisplayImage(OpenCartPreferenceUtils.getTabletBannerImage(OpenCartEditProfileActivity.this),logo);
					}
				}else {
					if (!OpenCartUtils.isEmptyString(OpenCartPreferenceUtils.getBannerImage(OpenCartEditProfileActivity.this))) {
						logo.setTag(OpenCartPreferenceUtils.getBannerImage(OpenCartEditProfileActivity.this));
						imageLoader.DisplayImage(OpenCartPreferenceUtils.getBannerImage(OpenCartEditProfileActivity.this),logo);
					}
				}
				
				
				
				logo.setOnClickListener(new View.OnClickListener() {

					@Override
					public void onClick(View v) {

						// Homepage layout "2" opens LandingCategoryActivity; any other value opens
						// LandingActivity. CLEAR_TOP reuses an existing instance and removes the
						// activities above it.
						String homepageLayout = OpenCartPreferenceUtils.getappsettings_homepage_layout(OpenCartEditProfileActivity.this);
						
						if (homepageLayout.equals("2")) {
							Intent i = new Intent(getApplicationContext(),
									LandingCategoryActivity.class);
							i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
							startActivity(i);
						}else {
							Intent i = new Intent(getApplicationContext(),
									LandingActivity.class);
							i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
							startActivity(i);
						}
					}
				});
				// Tablets hide the menu button, and phones show it.
				if(screenType.equals("7-inch-tablet")){
					menu.setVisibility(View.GONE);
				}else if(screenType.equals("10-inch-tablet")) {
					menu.setVisibility(View.GONE);
				}else {
					menu.setVisibility(View.VISIBLE);
				}
				menu.setOnClickListener(new OnClickListener() {

					@Override
					public void onClick(View v) {

						// Toggles the pager between the menu page (0) and the form (1).
						if (((ViewPager) collection).getCurrentItem() == 1) {
							((ViewPager) collection).setCurrentItem(0);
						} else {
							((ViewPager) collection).setCurrentItem(1);
						}
					}
				});
				imageView.setOnClickListener(new OnClickListener() {

					@Override
					public void onClick(View v) {
						// Asks the activity for its managed dialog with id 2.
						showDialog(2);
					}
				});
				updateAddressButton.setOnClickListener(new OnClickListener() {

					@Override
					public void onClick(View v) {
						// Opens the address book and finishes this screen, so Back does not return
						// to the unsaved form.
						Intent i = new Intent(OpenCartEditProfileActivity.this,
								OpenCartAddressBook.class);
						startActivity(i);
						finish();
					}
				});
				update.setOnClickListener(new OnClickListener() {

					@Override
					public void onClick(View v) {
						String firstName;
						String lastName;
						String phoneNumber;
						firstName = firstNameEditText.getText().toString()
								.trim();
						lastName = lastNameEditText.getText().toString().trim();
						phoneNumber = phoneNumberEditText.getText().toString()
								.trim();
						String paymentAddress = Uri.decode(Uri.decode(paymentAddressEditText
								.getText().toString().trim()));
						String shippingAddress = Uri.decode(Uri.decode(shippingAddressEditText
								.getText().toString().trim()));
						OpenCartUtils.hideSoftKeyboard(OpenCartEditProfileActivity.this);
						// The checks run in order (first name, then last name, then phone), and
						// only the first empty field is reported; each message falls back to fixed
						// English text when its translation is empty.
						if (OpenCartUtils.isEmptyString(firstName)) {
							String message;
							if (OpenCartUtils
									.isEmptyString(editProfileLanguageBean
											.getPleaseEnterFirstName())) {
								message = "Please Enter First Name";
							} else {
								message =editProfileLanguageBean
										.getPleaseEnterFirstName();
							}
							OpenCartUtils.showDialog(
									OpenCartEditProfileActivity.this, message
											+ "");
						} else if (OpenCartUtils.isEmptyString(lastName)) {
							String message;
							if (OpenCartUtils
									.isEmptyString(editProfileLanguageBean
											.getPleaseEnterLastName())) {
								message = "Please Enter Last Name";
							} else {
								message =editProfileLanguageBean
										.getPleaseEnterLastName();
							}
							OpenCartUtils.showDialog(
									OpenCartEditProfileActivity.this, message
											+ "");
						} else if (OpenCartUtils.isEmptyString(phoneNumber)) {
							String message;
							if (OpenCartUtils
									.isEmptyString(editProfileLanguageBean
											.getPleaseEnterPhoneNumber())) {
								message = "Please Enter Phone Number";
							} else {
								message =editProfileLanguageBean
										.getPleaseEnterPhoneNumber();
							}
							OpenCartUtils.showDialog(
									OpenCartEditProfileActivity.this, message
											+ "");
						}else {
							// The task is started only when all three required fields are
							// non-empty.
							EditProfileTask editProfileTask = new EditProfileTask();
							editProfileTask.execute();
						}
					}
				});

				// The page fills the pager; it is then added at child index 0 and returned as the
				// page's key object.
				view.setLayoutParams(new LayoutParams(
						LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
			}
			((ViewPager) collection).addView(view, 0);
			return view;
		}

	}
	
	/**
	 * Handles a picked picture (request 1) or a returned bitmap (request 2); results other than
	 * RESULT_OK are ignored and the earlier picture is kept.
	 */
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		if (resultCode == RESULT_OK) {
			if (requestCode == 1) {
				try {
					Uri selectedimage = data.getData();
					// The media-store DATA column gives the file path behind the content URI
					// returned by the picker.
					String[] filepathcolumn = { MediaStore.Images.Media.DATA };
					Cursor cursor = getContentResolver().query(selectedimage,
							filepathcolumn, null, null, null);
					cursor.moveToFirst();
					int columnindex = cursor.getColumnIndex(filepathcolumn[0]);
					// imagePath is stored before the file is decoded, so it stays set even if the
					// decode below fails.
					imagePath = cursor.getString(columnindex);
					cursor.close();
					// The extension is the text after the last dot, e.g. "/sdcard/DCIM/a.jpg"
					// gives "jpg"; a path with no dot makes lastIndexOf return -1, so the whole
					// path is kept.
					imageType = imagePath
							.substring(imagePath.lastIndexOf(".") + 1);
					try {
						FileInputStream in = new FileInputStream(imagePath);
						BitmapFactory.Options options = new BitmapFactory.Options();
						// inSampleSize 4 decodes at a quarter of the width and height, e.g. a
						// 4000x3000 photo becomes 1000x750, which limits the memory used for the
						// preview.
						options.inSampleSize = 4;

						bitmap = BitmapFactory.decodeStream(in, null, options);
						in.close();
						imageView.setImageBitmap(bitmap);
					} catch (Exception e) {
						Log.e("Error reading file", e.toString());
						// Read errors are logged, and only a missing file also shows a toast;
						// other errors fail with no visible message.
						if (e instanceof FileNotFoundException) {
							Toast.makeText(OpenCartEditProfileActivity.this,
									"Network Synchronized Image Does Not Exists", Toast.LENGTH_SHORT)
									.show();
						}
					}

				} catch (Exception e) {
					e.printStackTrace();
					if (e instanceof FileNotFoundException) {
						Toast.makeText(OpenCartEditProfileActivity.this,
								"Network Synchronized Image Does Not Exists", Toast.LENGTH_SHORT)
								.show();
					}

				}
			} else if (requestCode == 2) {

				// Captured bitmaps are written under a MyImage folder on external storage, which
				// is created if it does not exist.
				File Imagedirectory = new File(
						Environment.getExternalStorageDirectory() + "/MyImage");
				if (!Imagedirectory.exists()) {
					Imagedirectory.mkdir();
				}
				
				int quality = 50;
				File file = null;
				// A random UUID name gives each capture a new file, so earlier captures are never
				// overwritten.
				String imageName = UUID.randomUUID().toString();
				
				file = new File(Imagedirectory.getPath() + "/" + imageName + ".png");
				try {

					// The bitmap comes from the "data" extra; with no extras nothing is saved and
					// the earlier picture remains.
					if (data.getExtras() != null) {

						bitmap = (Bitmap) data.getExtras().get("data");
						try {
							file.createNewFile();
							FileOutputStream fileOutputStream = new FileOutputStream(
									file);
							BufferedOutputStream bos = new BufferedOutputStream(
									fileOutputStream);
							// PNG is lossless, so Bitmap.compress ignores the quality value of 50
							// for this format.
							bitmap.compress(CompressFormat.PNG, quality, bos);
							imageView.setImageBitmap(bitmap);
							bos.flush();
							bos.close();
							// imagePath and imageType are set once the write succeeded, so a failed
							// capture keeps any earlier picture.
							imagePath = file.getPath();
							imageType = "png";

						} catch (Exception e) {
							e.printStackTrace();
						}
					}
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		}
	}
	
	/**
	 * Shows the message in a centred, untitled dialog built from the nodatafound layout.
	 */
	public void showMessage(String message) {
		final Dialog dialog = new Dialog(OpenCartEditProfileActivity.this);
		dialog.getWindow().requestFeature(Window.FEATURE_NO_TITLE);
		dialog.setContentView(R.layout.nodatafound);
		dialog.getWindow().setLayout(android.view.ViewGroup.LayoutParams.WRAP_CONTENT, android.view.ViewGroup.LayoutParams.WRAP_CONTENT);
		dialog.getWindow().setGravity(Gravity.CENTER_HORIZONTAL | Gravity.CENTER_VERTICAL);
		dialog.show();
		TextView noDataFound = (TextView) dialog.findViewById(R.id.noDataFound);
		TextView ok = (TextView) dialog.findViewById(R.id.ok);
		noDataFound.setText(message);
		// OK dismisses the dialog and finishes the activity, so every update result ends on this
		// screen being closed.
		ok.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				dialog.dismiss();
				finish();
			}
		});
	}

}
