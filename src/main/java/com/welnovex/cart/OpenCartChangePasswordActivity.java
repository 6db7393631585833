/*
 * Runs the screen where a user changes their password. onCreate locks the orientation by screen
 * type, gives the inherited viewPager a two-page adapter, and starts a task that loads localized
 * labels and messages into changePasswordLanguageBean. Page 1 holds the form; its button checks
 * the fields locally and then runs ChangePasswordTask, which sends the passwords through
 * OpenCartParsing and reports the result through showMessage. The view fields are assigned only
 * when page 1 is instantiated, and both tasks read or write them afterwards. The button's dialogs
 * take their text from the bean that the label task fills.
 */
package com.welnovex.cart;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.graphics.Color;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.Gravity;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.view.ViewGroup.LayoutParams;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.open.carts.beans.LanguageBean;
import com.welnovex.cart.lazyload.ImageLoader;
import com.welnovex.cart.parsing.OpenCartParsing;
import com.welnovex.cart.preferenceutils.OpenCartPreferenceUtils;
import com.welnovex.cart.utils.OpenCartUtils;

public class OpenCartChangePasswordActivity extends OpenCartBaseActivity {

	ViewPagerAdapter adapter;
	ImageLoader imageLoader;
	ImageView logo, menu;
	RelativeLayout titleBarLayout;
	/**
	 * Holds the localized labels and messages. It stays null until FetchChangePasswordLanguageTask
	 * finishes, and every validation dialog reads its text from it.
	 */
	LanguageBean changePasswordLanguageBean;
	EditText currentPasswordedEditText, newPasswordEditText,
			confirmPasswordEditText;
	Button changePassword;
	TextView titleText, currentPasswordedText, newPasswordText,
			confirmPasswordText;
	LinearLayout seperatorView;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The screen_type resource decides the orientation. Both tablet values lock the screen to
		// landscape, and any other value locks it to portrait.
		String screenType=getResources().getString(R.string.screen_type);
		if(screenType.equals("7-inch-tablet"))
		{
			setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
	       }
	        else if(screenType.equals("10-inch-tablet"))
		{
			setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
		}
		else{
			setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
		}
		imageLoader = new ImageLoader(getApplicationContext(), null);
		adapter = new ViewPagerAdapter();
		// The inherited viewPager shows page 1, the form, first. Page 0, the expandable menu, is
		// reached through the menu button.
		viewPager.setAdapter(adapter);
		viewPager.setCurrentItem(1);
		// The labels are fetched once at creation, and the task's onPostExecute writes them onto
		// the form's text views.
		FetchChangePasswordLanguageTask fetchChangePasswordLanguageTask = new FetchChangePasswordLanguageTask();
		fetchChangePasswordLanguageTask.execute();

	}

	/**
	 * Returns a code string and tests in a fixed order: a blank field gives "empty", then a
	 * mismatch gives "unmatched", then a short new password gives "less". For example, "abc" typed
	 * in both new fields returns "less", while "abc" and "abd" return "unmatched". Every
	 * comparison uses trimmed text.
	 */
	private String validate() {
		if (currentPasswordedEditText.getText().toString().trim().equals("")
				|| newPasswordEditText.getText().toString().trim().equals("")
				|| confirmPasswordEditText.getText().toString().trim()
						.equals("")) {
			return "empty";
		}
		if (!newPasswordEditText.getText().toString().trim()
				.equals(confirmPasswordEditText.getText().toString().trim())) {
			return "unmatched";
		}
		if (newPasswordEditText.getText().toString().trim().length() < 6) {
			return "less";
		}
		return "ok";
	}

	/**
	 * Builds the pager's pages on demand and adds each one to the collection at index 0.
	 */
	class ViewPagerAdapter extends BaseViewPagerAdapter {

		@Override
		public Object instantiateItem(final ViewGroup collection, final int position) {
			final View view;
			// Page 0 is the base class's expandable view built from its languageBean. Every other
			// position inflates the change-password form.
			if (position == 0) {
				view = getExpandableView(languageBean);
			} else {

				// The layout is inflated without a parent, so the MATCH_PARENT layout params are
				// set explicitly at the end of this branch.
				view = getLayoutInflater().inflate(
						R.layout.open_cart_change_password_layout, null,
						false);

				logo = (ImageView) view.findViewById(R.id.list_logo);
				menu = (ImageView) view.findViewById(R.id.list_menu);
				titleText = (TextView) view
						.findViewById(R.id.change_password_title_text);
				changePassword = (Button) view
						.findViewById(R.id.change_password_button);
				currentPasswordedText = (TextView) view
						.findViewById(R.id.change_password_current_password_text);
				newPasswordText = (TextView) view
						.findViewById(R.id.change_password_new_password_text);
				confirmPasswordText = (TextView) view
						.findViewById(R.id.change_password_confirm_password_text);

				currentPasswordedEditText = (EditText) view
						.findViewById(R.id.change_password_current_password_editext);
				newPasswordEditText = (EditText) view
						.findViewById(R.id.change_password_new_password_editext);
				confirmPasswordEditText = (EditText) view
						.findViewById(R.id.change_password_confirm_password_editext);

				// The button, separator and title bar colours come from stored preferences.
				// Color.parseColor throws IllegalArgumentException if a stored value is not a
				// colour string such as "#RRGGBB".
				changePassword.setBackgroundColor(Color
						.parseColor(OpenCartPreferenceUtils
								.getButtonColor(OpenCartChangePasswordActivity.this)));
				changePassword.setTextColor(Color
						.parseColor(OpenCartPreferenceUtils
								.getTextColor(OpenCartChangePasswordActivity.this)));
				seperatorView=(LinearLayout)view
						.findViewById(R.id.seperatorLayout);
				seperatorView.setBackgroundColor(Color
						.parseColor(OpenCartPreferenceUtils
								.getTextColor(OpenCartChangePasswordActivity.this)));


				titleBarLayout = (RelativeLayout) view
						.findViewById(R.id.titleBarLayout);

				titleBarLayout.setBackgroundColor(Color
						.parseColor(OpenCartPreferenceUtils
								.getBackgroundColor(OpenCartChangePasswordActivity.this)));
				
				String screenType=getResources().getString(R.string.screen_type);

				titleText.setTextColor(Color
						.parseColor(OpenCartPreferenceUtils
								.getTextColor(OpenCartChangePasswordActivity.this)));
				
				// On tablets the tablet banner image decides whether a banner is shown, becomes the
				// tag and is the image loaded.
				if(screenType.equals("7-inch-tablet"))
				{
				if (!OpenCartUtils.isEmptyString(OpenCartPreferenceUtils
						.getTabletBannerImage(OpenCartChangePasswordActivity.this)))
				{
					logo.setTag(OpenCartPreferenceUtils.getTabletBannerImage(OpenCartChangePasswordActivity.this));
					imageLoader.DisplayImage(
							OpenCartPreferenceUtils.getTabletBannerImage(OpenCartChangePasswordActivity.this),
							logo);
				}
				}
				
				else if(screenType.equals("10-inch-tablet"))
				{
				if (!OpenCartUtils.isEmptyString(OpenCartPreferenceUtils
						.getTabletBannerImage(OpenCartChangePasswordActivity.this)))
				{
					logo.setTag(OpenCartPreferenceUtils.getTabletBannerImage(OpenCartChangePasswordActivity.this));
					imageLoader.DisplayImage(
							OpenCartPreferenceUtils.getTabletBannerImage(OpenCartChangePasswordActivity.this),
							logo);
				}
				}
			
				else{
				
				// Phones use the regular banner image. When the stored value is empty, the logo
				// keeps whatever the layout defines.
				if (!OpenCartUtils.isEmptyString(OpenCartPreferenceUtils
						.getBannerImage(OpenCartChangePasswordActivity.this)))
				{
					logo.setTag(OpenCartPreferenceUtils.getBannerImage(OpenCartChangePasswordActivity.this));
					imageLoader.DisplayImage(
							OpenCartPreferenceUtils.getBannerImage(OpenCartChangePasswordActivity.this),
							logo);
				}
				}

				// The logo works as a home button. A homepage layout setting of "2" opens
				// LandingCategoryActivity, and any other value opens LandingActivity.
				// FLAG_ACTIVITY_CLEAR_TOP removes activities above that target if it is already in
				// the task.
				logo.setOnClickListener(new OnClickListener() {

					@Override
					public void onClick(View v) {

						if (OpenCartPreferenceUtils
								.getappsettings_homepage_layout(OpenCartChangePasswordActivity.this)
								.equals("2")) {
							Intent i = new Intent(getApplicationContext(),
									LandingCategoryActivity.class);
							i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
							startActivity(i);
						} else {
							
							Intent i = new Intent(getApplicationContext(),
									LandingActivity.class);
							i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
							startActivity(i);
						}

					}
				});
				
				// The menu button is hidden on both tablet sizes and shown only on other screens.
				if(screenType.equals("7-inch-tablet"))
				{
				menu.setVisibility(View.GONE);
				}
				else if(screenType.equals("10-inch-tablet"))
				{
				menu.setVisibility(View.GONE);
				}
				else{
					menu.setVisibility(View.VISIBLE);
				}
				menu.setOnClickListener(new OnClickListener() {

					@Override
					public void onClick(View v) {
						// Toggles the pager between the form on page 1 and the menu on page 0.
						if (((ViewPager) collection).getCurrentItem() == 1)
							((ViewPager) collection).setCurrentItem(0);
						else
							((ViewPager) collection).setCurrentItem(1);
					}
				});

				changePassword.setOnClickListener(new OnClickListener() {

					@Override
					public void onClick(View v) {

						// The keyboard is hidden before any dialog appears.
						OpenCartUtils.hideSoftKeyboard(OpenCartChangePasswordActivity.this);

						// If at least one field has text, the per-field checks run. If all three
						// are blank, the single "please fill details" message is shown instead.
						if (currentPasswordedEditText.getText().toString()
								.trim().length() > 0
								|| newPasswordEditText.getText().toString()
										.trim().length() > 0
								|| confirmPasswordEditText.getText()
										.toString().trim().length() > 0) {

							// These checks use the trimmed text, as the outer test, the match test
							// and the request do.
							if (currentPasswordedEditText.getText().toString().trim().length() <= 0) {
								// Each failing check shows one message and focuses the field it
								// names. The first failure in the order current, new, length,
								// confirm, match wins.
								OpenCartUtils.showDialog(
										OpenCartChangePasswordActivity.this,
										""
												+ changePasswordLanguageBean
														.getPlease_enter_current_password());
								currentPasswordedEditText.requestFocus();
							}

							else if (newPasswordEditText.getText().toString().trim().length() <= 0) {

								OpenCartUtils
										.showDialog(
												OpenCartChangePasswordActivity.this,
												""
														+ changePasswordLanguageBean
																.getPlease_enter_new_password());
								newPasswordEditText.requestFocus();
							}

							else if (newPasswordEditText.getText().toString().trim().length() < 6) {
								// Length is checked before the confirm field, so a new password of
								// "abc12" with a blank confirm field gets this message. Six
								// trimmed characters, such as "abc123", pass this check.
								OpenCartUtils
										.showDialog(
												OpenCartChangePasswordActivity.this,
												""
														+ changePasswordLanguageBean
																.getPasswordNot6Chracters());

								newPasswordEditText.requestFocus();
							}

							else if (confirmPasswordEditText.getText().toString().trim().length() <= 0) {

								OpenCartUtils
										.showDialog(
												OpenCartChangePasswordActivity.this,
												""
														+ changePasswordLanguageBean
																.getPlease_enter_confirm_password());
								confirmPasswordEditText.requestFocus();
							}

							else if (!confirmPasswordEditText.getText()
									.toString()
									.trim()
									.equals(newPasswordEditText.getText()
											.toString().trim())) {
								OpenCartUtils
										.showDialog(
												OpenCartChangePasswordActivity.this,
												""
														+ changePasswordLanguageBean
																.getPasswordNotMatch());
								confirmPasswordEditText.requestFocus();
							}

							else {
								// Reached only when all checks pass, so the confirm text equals
								// the new text. The "" argument is ignored, because doInBackground
								// reads the fields directly.
								ChangePasswordTask changePasswordTask = new ChangePasswordTask();
								changePasswordTask.execute("");
							}
						}

						else {

							OpenCartUtils.showDialog(
									OpenCartChangePasswordActivity.this, ""
											+ changePasswordLanguageBean
													.getPleaseFillDetails());
							currentPasswordedEditText.requestFocus();
						}

					}
				});

				view.setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT,
						LayoutParams.MATCH_PARENT));
			}
			((ViewPager) collection).addView(view, 0);
			return view;
		}
	}

	class ChangePasswordTask extends AsyncTask<String, Void, Object[]> {
		ProgressDialog progressDialog;

		@Override
		public void onPreExecute() {
			progressDialog = ProgressDialog
					.show(OpenCartChangePasswordActivity.this, "",
							OpenCartPreferenceUtils
									.getPleaseWait(OpenCartChangePasswordActivity.this));
		}

		@Override
		protected Object[] doInBackground(String... params) {
			// Sends the trimmed current password and the trimmed confirm password, which equals
			// the new password at this point. The result array carries the status and the message.
			return OpenCartParsing.changePassword(OpenCartChangePasswordActivity.this,
					currentPasswordedEditText.getText().toString().trim(),
					confirmPasswordEditText.getText().toString().trim());
		}

		@Override
		protected void onPostExecute(Object[] result) {
			// Expects result[0] to be a Boolean and result[1] to be a String. A different shape
			// would throw a ClassCastException here.
			boolean status = (Boolean) result[0];
			String msg = (String) result[1];
			// The progress dialog is closed before either outcome shows its message dialog.
			progressDialog.cancel();
			// On success the saved e-mail and password are blanked and the screen closes when the
			// message is dismissed, so the stored credentials no longer hold the old password.
			if (status) {
				OpenCartPreferenceUtils.saveEmailId(OpenCartChangePasswordActivity.this,
						"");
				OpenCartPreferenceUtils.savePassword(OpenCartChangePasswordActivity.this, "");
				showMessage(msg, true);
			}

			else {

				// On failure only the current-password field is cleared, so the user keeps the new
				// entries and types the current password again.
				currentPasswordedEditText.setText("");
				showMessage(msg, false);
			}

		}

	}

	/**
	 * Shows a message in a title-less, centred dialog that closes only when OK is tapped. This is
	 * used for both the success and failure results; with close set, OK also finishes the screen.
	 */
	public void showMessage(String msg, final boolean close)

	{
		final Dialog dialog = new Dialog(OpenCartChangePasswordActivity.this);
		// requestFeature must come before setContentView. Android throws if a window feature is
		// requested after content is added.
		dialog.getWindow().requestFeature(Window.FEATURE_NO_TITLE);
		// The nodatafound layout is reused for this dialog, and its noDataFound text view carries
		// the message.
		dialog.setContentView(R.layout.nodatafound);
		dialog.getWindow().setLayout(LayoutParams.WRAP_CONTENT,
				LayoutParams.WRAP_CONTENT);
		dialog.getWindow().setGravity(Gravity.CENTER);
		dialog.show();
		TextView noDataFound, ok;
		noDataFound = (TextView) dialog.findViewById(R.id.noDataFound);
		ok = (TextView) dialog.findViewById(R.id.ok);

		noDataFound.setText(msg);

		ok.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				dialog.dismiss();
				if (close) {
					finish();
				}
			}
		});

	}

	class FetchChangePasswordLanguageTask extends
			AsyncTask<String, Void, Object[]> {
		/**
		 * Shows a wait dialog during the label fetch, and onPostExecute cancels it.
		 */
		ProgressDialog progressDialog;

		@Override
		public void onPreExecute() {
			progressDialog = ProgressDialog
					.show(OpenCartChangePasswordActivity.this, "",
							OpenCartPreferenceUtils
									.getPleaseWait(OpenCartChangePasswordActivity.this));
		}

		@Override
		protected Object[] doInBackground(String... params) {
			return OpenCartParsing
					.getChangePasswordLanguageData(OpenCartChangePasswordActivity.this);
		}

		@Override
		protected void onPostExecute(Object[] result) {
			progressDialog.cancel();

			// Only index 1 of the result, the LanguageBean, is used here.
			changePasswordLanguageBean = (LanguageBean) result[1];

			// Each label is replaced only when its localized text is non-empty. Otherwise the text
			// from the layout remains.
			if (!OpenCartUtils.isEmptyString(changePasswordLanguageBean
					.getCurrentPassword()))
				currentPasswordedText.setText(changePasswordLanguageBean
						.getCurrentPassword());
			if (!OpenCartUtils.isEmptyString(changePasswordLanguageBean
					.getNewPassword()))
				newPasswordText.setText(changePasswordLanguageBean
						.getNewPassword());
			if (!OpenCartUtils.isEmptyString(changePasswordLanguageBean
					.getConfirmPassword()))
				confirmPasswordText.setText(changePasswordLanguageBean
						.getConfirmPassword());
			if (!OpenCartUtils.isEmptyString(changePasswordLanguageBean
					.getChangePassword()))
				changePassword.setText(changePasswordLanguageBean
						.getChangePassword());

			// The "change password" text serves as both the button caption and the screen title.
			if (!OpenCartUtils.isEmptyString(changePasswordLanguageBean
					.getChangePassword()))
				titleText.setText(changePasswordLanguageBean.getChangePassword());

		}

	}
}
