/*
 * Shows the shop's sign-in screen and opens the home screen once one of three sign-in paths
 * succeeds: email and password, Facebook, or Google+. onCreate colours the views from saved
 * preferences, registers the device for GCM push, wires the button listeners and starts
 * FetchLoginLanguageTask. That task fills localized labels into loginLanguageBean and shows or
 * hides the social buttons. Each sign-in path ends in an AsyncTask that calls an OpenCartParsing
 * method off the main thread and gets back an Object[] whose element 0 is a success Boolean and
 * element 1 a message. On success the task records the login type and opens
 * LandingCategoryActivity when the homepage layout setting is "2", otherwise LandingActivity.
 * Google+ progress lives in mGoogleApiClient, mConnectionResult, mIntentInProgress and
 * mSignInClicked, which the connection callbacks and onActivityResult update together.
 */
package com.welnovex.cart;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentSender;
import android.content.pm.ActivityInfo;
import android.graphics.Color;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.IBinder;
import android.text.InputType;
import android.util.Log;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup.LayoutParams;
import android.view.Window;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.CompoundButton.OnCheckedChangeListener;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.facebook.CallbackManager;
import com.facebook.FacebookCallback;
import com.facebook.FacebookException;
import com.facebook.FacebookSdk;
import com.facebook.GraphRequest;
import com.facebook.GraphResponse;
import com.facebook.login.LoginManager;
import com.facebook.login.LoginResult;
import com.google.android.gcm.GCMRegistrar;
import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GooglePlayServicesUtil;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.api.ResultCallback;
import com.google.android.gms.plus.Plus;
import com.google.android.gms.plus.model.people.Person;
import com.open.carts.beans.LanguageBean;
import com.open.carts.beans.LoginBean;
import com.welnovex.cart.constants.OpenCartConstants;
import com.welnovex.cart.lazyload.ImageLoader;
import com.welnovex.cart.parsing.OpenCartParsing;
import com.welnovex.cart.preferenceutils.OpenCartPreferenceUtils;
import com.welnovex.cart.utils.OpenCartUtils;

import java.util.Arrays;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Acts as its own GoogleApiClient listener, so onConnected, onConnectionSuspended and
 * onConnectionFailed below drive the Google+ sign-in steps.
 */
public class OpenCartLoginActivity extends Activity implements
		GoogleApiClient.ConnectionCallbacks,
		GoogleApiClient.OnConnectionFailedListener {
	/**
	 * Stays empty until FetchLoginLanguageTask finds a non-empty localized text for it; being
	 * public static, the value outlives this activity and can be read without an instance.
	 */
	public static String findAllDepartments = "";
	public static String searchForProducts = "";

	ImageLoader imageLoader;
	/**
	 * Read in onCreate, but the login tasks ask GCMRegistrar for the id again when they run rather
	 * than reading this field.
	 */
	String regId;
	TextView title, forgotPassword, skip;
	EditText emailEditText, passwordEditText;
	Button login, register, fbLogin, loginGooglePlus, facebookSignInButton,
			facebookSignOutButton;
	CheckBox rememberMeCheckBox;
	/**
	 * Overwritten by FacebookLoginAsynTask with the Facebook email; the login button listener uses
	 * its own local email instead.
	 */
	String email = "";
	/**
	 * Shared by LoginAsynTask, ForgotPasswordTask and FetchLoginLanguageTask: each onPreExecute
	 * assigns a new dialog here and each onPostExecute cancels whichever dialog the field holds at
	 * that moment.
	 */
	private ProgressDialog progressDialog;
	/**
	 * Null until FetchLoginLanguageTask finishes; validation messages taken from it fall back to
	 * fixed English text when the getter returns an empty string.
	 */
	LanguageBean loginLanguageBean;
	LoginBean loginBean;
	/**
	 * Static and rebuilt both in onCreate and in resolveSignInError, so all callbacks work on
	 * whichever client was built last.
	 */
	public static GoogleApiClient mGoogleApiClient;
	/**
	 * Request code for the Google+ resolution screen; onActivityResult forwards every other
	 * request code to the Facebook callback manager.
	 */
	private static final int RC_SIGN_IN = 0;
	// Logcat tag
	private static final String TAG = "SignInTestActivity";

	/**
	 * A flag indicating that a PendingIntent is in progress and prevents us
	 * from starting further intents.
	 */
	private boolean mIntentInProgress = false;

	/**
	 * Set when the user taps the Google+ button so onConnectionFailed keeps resolving errors
	 * instead of only storing them; cleared on connect or when the resolution screen is cancelled.
	 */
	private boolean mSignInClicked = false;

	/**
	 * Last failure that has a resolution, stored by onConnectionFailed and used by
	 * resolveSignInError to launch the resolution screen.
	 */
	private ConnectionResult mConnectionResult;

	/**
	 * 0 until the Google+ button is tapped, then 1 from then on; onConnected fetches the profile
	 * only when it is 1, so the automatic connect in onStart does not start a sign-in by itself.
	 */
	private int gPlusClick = 0;
	ImageView logo;
	RelativeLayout skipLayout, rl_titlebar;
	String FbEmailSocial;

	/**
	 * Created anew on each Facebook tap in onFblogin; onActivityResult hands it every result whose
	 * request code is not RC_SIGN_IN.
	 */
	public static CallbackManager callbackmanager;
	String str;
	public String access_token;
	long expires;

	@Override
	public void onCreate(Bundle savedInstanceState) {

		super.onCreate(savedInstanceState);
		// Must run before setContentView, since window features can only be requested before
		// content is added.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		// The screen_type resource picks the orientation: both tablet sizes are locked to
		// landscape, everything else to portrait.
		String screenType = getResources().getString(
				R.string.screen_type);
		if (screenType.equals("7-inch-tablet"))
		{
			setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
		}
		else if (screenType.equals("10-inch-tablet"))
		{
			setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
		}
		else	{
			setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
		}
		// Initializes the Facebook SDK before LoginManager is used by the Facebook button.
		FacebookSdk.sdkInitialize(getApplicationContext());
		setContentView(R.layout.open_cart_login_layout);

		// Initializing google plus api client
		mGoogleApiClient = new GoogleApiClient.Builder(this)
				.addConnectionCallbacks(this)
				.addOnConnectionFailedListener(this).addApi(Plus.API, Plus.PlusOptions.builder().build())
				.addScope(Plus.SCOPE_PLUS_LOGIN).build();
		imageLoader = new ImageLoader(getApplicationContext(), null);
		// GCMRegistrar.checkDevice throws on devices without GCM support; the empty catch lets the
		// screen load anyway with no registration id.
		try {
			GCMRegistrar.checkDevice(this);
			GCMRegistrar.checkManifest(this);

			regId = GCMRegistrar.getRegistrationId(this);

			Log.d("ID", regId);

			// GCMRegistrar.register runs asynchronously, so reading the id right after may still
			// give an empty value; the login tasks read it again when they run.
			if (OpenCartUtils.isEmptyString(regId)) {
				GCMRegistrar.register(this, "YOUR_GCM_SENDER_ID");
				regId = GCMRegistrar.getRegistrationId(this);
			} else {
				Log.v("TAG", "Already registered");
			}
		} catch (Exception e) {
		}
		title = (TextView) findViewById(R.id.login_title_text);
		rl_titlebar = (RelativeLayout)findViewById(R.id.rl_titlebar);
		login = (Button) findViewById(R.id.login_btn);
		register = (Button) findViewById(R.id.login_register);
		fbLogin = (Button) findViewById(R.id.login_facebook);
		loginGooglePlus = (Button) findViewById(R.id.login_google_plus);

		rememberMeCheckBox = (CheckBox) findViewById(R.id.login_remember_me_checkbox);
		forgotPassword = (TextView) findViewById(R.id.login_forgot_password);
		skip = (TextView) findViewById(R.id.login_skip);
		skipLayout = (RelativeLayout) findViewById(R.id.skip_layout);
		logo = (ImageView) findViewById(R.id.login_logo);
		emailEditText = (EditText) findViewById(R.id.login_email_id);
		passwordEditText = (EditText) findViewById(R.id.login_password);

		// Both tablet sizes use the tablet banner URL and phones the phone one; when the saved URL
		// is empty nothing is loaded and the layout's own logo stays.
		if (screenType.equals("7-inch-tablet"))
		{
			if (!OpenCartUtils.isEmptyString(OpenCartPreferenceUtils.getTabletBannerImage(this))) {
				logo.setTag(OpenCartPreferenceUtils.getTabletBannerImage(this));
				imageLoader.DisplayImage(OpenCartPreferenceUtils.getTabletBannerImage(OpenCartLoginActivity.this), logo);
			}
		}
		else if (screenType.equals("10-inch-tablet")) {
			if (!OpenCartUtils.isEmptyString(OpenCartPreferenceUtils.getTabletBannerImage(this))) {
				logo.setTag(OpenCartPreferenceUtils.getTabletBannerImage(this));
				imageLoader.DisplayImage(OpenCartPreferenceUtils.getTabletBannerImage(OpenCartLoginActivity.this), logo);
			}
		}
		else
		{
			if (!OpenCartUtils.isEmptyString(OpenCartPreferenceUtils.getBannerImage(this))) {
				logo.setTag(OpenCartPreferenceUtils.getBannerImage(this));
				imageLoader.DisplayImage(OpenCartPreferenceUtils.getBannerImage(OpenCartLoginActivity.this), logo);
			}
		}


		// Title bar and skip colours come from saved theme strings; Color.parseColor throws
		// IllegalArgumentException if a saved string is not a valid colour.
		rl_titlebar.setBackgroundColor(Color.parseColor(OpenCartPreferenceUtils.getBackgroundColor(OpenCartLoginActivity.this)));
		title.setTextColor(Color.parseColor(OpenCartPreferenceUtils.getTextColor(OpenCartLoginActivity.this)));
		skip.setBackgroundColor(Color.parseColor(OpenCartPreferenceUtils.getBackgroundColor(OpenCartLoginActivity.this)));
		fbLogin.setTextColor(Color.parseColor("#ffffff"));
		loginGooglePlus.setTextColor(Color.parseColor("#ffffff"));
		skip.setTextColor(Color.parseColor(OpenCartPreferenceUtils.getTextColor(OpenCartLoginActivity.this)));
		forgotPassword.setTextColor(Color.parseColor("#f47b70"));

		/*
		 * FB LOGIN LISTNER
		 */
		fbLogin.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				onFblogin();
						
			}
		});

		// Swaps the checkbox drawable to match its state; the checked state is what LoginAsynTask
		// reads to decide whether to remember the credentials.
		rememberMeCheckBox.setOnCheckedChangeListener(new OnCheckedChangeListener() {

			@Override
			public void onCheckedChanged(CompoundButton buttonView,
					boolean isChecked) {
				if (isChecked) {
					rememberMeCheckBox
							.setButtonDrawable(R.drawable.checked);
				} else {
					rememberMeCheckBox
							.setButtonDrawable(R.drawable.uncheck);
				}
			}
		});

		forgotPassword.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {

				// Opens the forgot-password dialog built in onCreateDialog under id 1.
				showDialog(1);
			}
		});

		login.setOnClickListener(new OnClickListener() {

			@SuppressWarnings("deprecation")
			@Override
			public void onClick(View v) {

				// Both values are trimmed, so input made of spaces counts as empty and fails the
				// details check below.
				String email = emailEditText.getText().toString().trim();
				String password = passwordEditText.getText().toString().trim();

				if (!OpenCartUtils.isEmptyString(email)
						&& !OpenCartUtils.isEmptyString(password))
						{

					// On a pattern mismatch only the email field is cleared and the password is
					// kept; with a valid email the network login starts.
					if (!OpenCartUtils.isMatch(email, OpenCartConstants.EMAIL_PATTERN)) {

						// Uses the localized message when the language data has one, otherwise the
						// English fallback; for example an empty getPleaseEnterValidEmail gives
						// "Please Enter A Valid E-mail".
						String s = OpenCartUtils.isEmptyString(loginLanguageBean.getPleaseEnterValidEmail())?"Please Enter A Valid E-mail" :loginLanguageBean.getPleaseEnterValidEmail();
						OpenCartUtils.showDialog(OpenCartLoginActivity.this,""+s);
						emailEditText.setText("");
					} else {

						LoginAsynTask loginAsynTask = new LoginAsynTask(email,
								password);
						loginAsynTask.execute();
					}
				} else {
					String s = OpenCartUtils.isEmptyString(loginLanguageBean.getPleaseFillDetails())?"Please Fill All Details" :loginLanguageBean.getPleaseFillDetails();
					OpenCartUtils.showDialog(
							OpenCartLoginActivity.this, ""+s);
				}
			}
		});
		loginGooglePlus.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {

				// Marks that the user asked for Google+ so onConnected goes on to fetch the
				// profile.
				gPlusClick = 1;
				signInWithGplus();
			}
		});

		register.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {

				Intent i = new Intent(getApplicationContext(),
						OpenCartRegisterationActivity.class);
				startActivity(i);

			}
		});

		// Continues as a guest: clears the saved customer, credentials, addresses, language and
		// currency and resets the cart count to "0" before opening the home screen.
		skip.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {

				OpenCartPreferenceUtils.saveCustomerId(getApplicationContext(),"");
				OpenCartPreferenceUtils.saveEmailId(OpenCartLoginActivity.this, "");
				OpenCartPreferenceUtils.savePassword(OpenCartLoginActivity.this, "");
				OpenCartPreferenceUtils.savePaymentAddress(OpenCartLoginActivity.this, "");
				OpenCartPreferenceUtils.saveShippingAddress(OpenCartLoginActivity.this, "");
				OpenCartPreferenceUtils.saveTotalCartItems(OpenCartLoginActivity.this, "0");
				OpenCartPreferenceUtils.savePreferredLanguageName(OpenCartLoginActivity.this, "");
				OpenCartPreferenceUtils.setLoadMoreText(OpenCartLoginActivity.this,"");
				OpenCartPreferenceUtils.savePreferredCurrency(OpenCartLoginActivity.this, "");


				// Homepage layout "2" opens the category landing screen; any other value opens the
				// default landing screen.
				if(OpenCartPreferenceUtils.getappsettings_homepage_layout(OpenCartLoginActivity.this).equals("2"))
				{
					Intent i = new Intent(getApplicationContext(),LandingCategoryActivity.class);
					startActivity(i);
				}
				else
				{
					Intent i = new Intent(getApplicationContext(),LandingActivity.class);
					startActivity(i);
				}


			}
		});

		// Same guest path as the skip text, but this one also clears the preferred language id.
		skipLayout.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {

				OpenCartPreferenceUtils.saveCustomerId(getApplicationContext(),"");
				OpenCartPreferenceUtils.saveEmailId(OpenCartLoginActivity.this, "");
				OpenCartPreferenceUtils.savePassword(OpenCartLoginActivity.this, "");
				OpenCartPreferenceUtils.savePaymentAddress(OpenCartLoginActivity.this, "");
				OpenCartPreferenceUtils.saveShippingAddress(OpenCartLoginActivity.this, "");
				OpenCartPreferenceUtils.saveTotalCartItems(OpenCartLoginActivity.this, "0");
				OpenCartPreferenceUtils.savePreferredLanguageName(OpenCartLoginActivity.this, "");
				OpenCartPreferenceUtils.savePreferredLanguageId(OpenCartLoginActivity.this, "");
				OpenCartPreferenceUtils.savePreferredCurrency(OpenCartLoginActivity.this, "");
				OpenCartPreferenceUtils.setLoadMoreText(OpenCartLoginActivity.this,"");

				if(OpenCartPreferenceUtils.getappsettings_homepage_layout(OpenCartLoginActivity.this).equals("2"))
				{
					Intent i = new Intent(getApplicationContext(),LandingCategoryActivity.class);
					startActivity(i);
				}
				else
				{
					Intent i = new Intent(getApplicationContext(),LandingActivity.class);
					startActivity(i);
				}



			}
		});

		// Prefills the credentials that LoginAsynTask saved when Remember Me was checked on an
		// earlier successful login.
		if (!OpenCartUtils.isEmptyString(OpenCartPreferenceUtils.getEmailId(OpenCartLoginActivity.this))) {
			emailEditText.setText(OpenCartPreferenceUtils
					.getEmailId(OpenCartLoginActivity.this));
			passwordEditText.setText(OpenCartPreferenceUtils
					.getPassword(OpenCartLoginActivity.this));
		}
		// Loads localized labels and the social-login switches; until it finishes the layout's
		// default texts are shown.
		FetchLoginLanguageTask fetchLoginLanguageTask = new FetchLoginLanguageTask();
		fetchLoginLanguageTask.execute();

	}

	/**
	 * Sign-in into google
	 * */
	private void signInWithGplus() {
		// Taps are ignored while the client is still connecting; otherwise the tap is recorded and
		// any stored failure is resolved.
		if (!mGoogleApiClient.isConnecting()) {
			mSignInClicked = true;
			resolveSignInError();
		}
	}

	/**
	 * Method to resolve any signin errors
	 * */
	private void resolveSignInError() {
		// With a stored failure that has a resolution, launches its resolution screen under
		// RC_SIGN_IN and sets mIntentInProgress so onConnectionFailed does not overwrite the
		// stored result meanwhile.
		if (mConnectionResult != null) {
			if (mConnectionResult.hasResolution()) {
				try {
					mIntentInProgress = true;
					mConnectionResult.startResolutionForResult(this,
							RC_SIGN_IN);
				} catch (IntentSender.SendIntentException e) {
					// If the resolution intent cannot be sent, clears the flag and reconnects so a
					// fresh ConnectionResult arrives through onConnectionFailed.
					mIntentInProgress = false;
					if (mGoogleApiClient != null) {
						mGoogleApiClient.connect();
					}
				}
			}
		} else {
			// With no stored failure, revokes any current access and builds a new client; the new
			// client is not connected here and waits for the next connect call, such as in
			// onStart.
			revokeGplusAccess();
			mGoogleApiClient = new GoogleApiClient.Builder(this)
					.addConnectionCallbacks(this)
					.addOnConnectionFailedListener(this)
					.addApi(Plus.API, Plus.PlusOptions.builder().build())
					.addScope(Plus.SCOPE_PLUS_LOGIN).build();
		}

	}

	private void revokeGplusAccess() {
		// Acts only on a connected client: clears the default account so the next sign-in asks for
		// an account again, then revokes access and reconnects once the revoke result arrives.
		if (mGoogleApiClient.isConnected()) {
			Plus.AccountApi.clearDefaultAccount(mGoogleApiClient);
			Plus.AccountApi.revokeAccessAndDisconnect(mGoogleApiClient)
					.setResultCallback(
							new ResultCallback<com.google.android.gms.common.api.Status>() {

								@Override
								public void onResult(
										com.google.android.gms.common.api.Status status) {
									mGoogleApiClient.connect();
								}
							});
		}
	}

	@Override
	protected void onStart() {
		super.onStart();
		Log.v(TAG, "Start");
		// Connects on every start; a connection failure with a resolution is then stored by
		// onConnectionFailed for a later Google+ tap.
		if (mGoogleApiClient != null) {
			mGoogleApiClient.connect();
		}

	}

	@Override
	protected void onStop() {
		super.onStop();
		Log.v(TAG, "Stop");
		// Disconnects when the screen is no longer visible; onStart connects again on return.
		if (mGoogleApiClient.isConnected()) {
			mGoogleApiClient.disconnect();
		}
	}

	/**
	 * After connection to Google Play services fetches profile information of
	 * the logged in user if the Google+ button was clicked.
	 */
	@Override
	public void onConnected(Bundle connectionHint) {
		// A successful connect ends the pending sign-in, so later failures are only stored until
		// the user taps again.
		mSignInClicked = false;
		// Get user's information fetch profile info from google
		if (gPlusClick == 1) {
			getProfileInformation();
		}

	}

	/**
	 * Fetching user's information name, email, profile pic
	 * */
	private void getProfileInformation() {
		try {
			// Sends only the account email, image URL, given name, family name and id to the
			// backend; GooglePlusLoginAsynTask reads them by index, so this order must match
			// there.
			if (Plus.PeopleApi.getCurrentPerson(mGoogleApiClient) != null) {
				Person currentPerson = Plus.PeopleApi
						.getCurrentPerson(mGoogleApiClient);
				String g_id = currentPerson.getId();
				String g_fname_lname;
				String g_fname;
				String g_lname;
				Person.Name name = currentPerson.getName();
				g_fname = name.getGivenName();
				g_lname = name.getFamilyName();
				g_fname_lname = currentPerson.getDisplayName();
				String g_image = currentPerson.getImage().getUrl();
				String g_url = currentPerson.getUrl();
				String g_birthday = currentPerson.getBirthday();
				String g_about_me = currentPerson.getAboutMe();
				String g_brag = currentPerson.getBraggingRights();
				String g_tagline = currentPerson.getTagline();
				String g_relationship = currentPerson.getRelationshipStatus();
				String g_gender = currentPerson.getGender() + "";
				int g_cricle_count = currentPerson.getCircledByCount();


				// The email comes from the signed-in account name rather than from the Person
				// profile.
				String email = Plus.AccountApi.getAccountName(mGoogleApiClient);

				GooglePlusLoginAsynTask googlePlusLoginAsynTask = new GooglePlusLoginAsynTask();
				googlePlusLoginAsynTask.execute(new String[] {email,
						g_image,
						g_fname,
						g_lname,
						g_id
						});
			} else {
				Toast.makeText(getApplicationContext(),
						"Person information is null", Toast.LENGTH_LONG).show();
			}
		} catch (Exception e) {
			// Any exception while reading the profile, for example a missing name or image, is
			// printed and no backend login is started.
			e.printStackTrace();

		}
	}
	

	@Override
	public void onConnectionSuspended(int cause) {
		// Reconnects right away after a suspension.
		if (mGoogleApiClient != null) {
			mGoogleApiClient.connect();
		}
	}

	/**
	 * Method to resolve any signin errors
	 * */
	@Override
	public void onConnectionFailed(ConnectionResult result) {
		// Without a resolution a Play services error dialog is shown and nothing is stored, so a
		// later Google+ tap has no stored failure to resolve.
		if (!result.hasResolution()) {
			GooglePlayServicesUtil.getErrorDialog(result.getErrorCode(), this,
					0).show();
			return;
		}

		// While a resolution screen is open, new failures are ignored; onActivityResult clears the
		// flag when the screen returns.
		if (!mIntentInProgress) {
			// Store the ConnectionResult for later usage
			mConnectionResult = result;

			if (mSignInClicked) {
				// The user has already clicked 'sign-in' so we attempt to
				// resolve all
				// errors until the user is signed in, or they cancel.
				resolveSignInError();
			}
		}

	}


	private void onFblogin() {
		// A new callback manager per tap; the callback is registered after the login call, which
		// still works because the result only comes back later through onActivityResult.
		callbackmanager = CallbackManager.Factory.create();

		LoginManager.getInstance().logInWithReadPermissions(
				OpenCartLoginActivity.this,
				Arrays.asList("public_profile", "email","user_about_me","user_photos","user_birthday"));

		LoginManager.getInstance().registerCallback(callbackmanager,
				new FacebookCallback<LoginResult>() {
					@Override
					public void onSuccess(LoginResult loginResult) {
						System.out.println("Success");

						// After Facebook login, the Graph "me" request fetches the profile;
						// getString throws JSONException when a field such as email is missing,
						// which is caught and stops the backend login.
						GraphRequest request = GraphRequest.newMeRequest(
								loginResult.getAccessToken(),
								new GraphRequest.GraphJSONObjectCallback() {
									@Override
									public void onCompleted(
											JSONObject json,
											GraphResponse response) {

										if (response.getError() != null) {
											System.out.println("ERROR");
										} else {
											System.out.println("Success");
											try {
												String jsonresult = String
														.valueOf(json);
												System.out.println("JSON Result"
														+ jsonresult);

												final String str_email = json
														.getString("email");
												final String str_id = json
														.getString("id");
												final String str_firstname = json
														.getString("first_name");
												final String str_lastname = json
														.getString("last_name");
												final String str_username = json
														.getString("name");

												 // Builds the large profile picture URL from the
												 // Facebook id.
												 String openCartImagePath =
														"https://graph.facebook.com/"
														+ str_id
														+"/picture?type=large";
												// Order must match FacebookLoginAsynTask: email,
												// first name, last name, id, image URL, an empty
												// gender, then the full name.
												new FacebookLoginAsynTask()
														.execute(new String[] {
																str_email,
																str_firstname,
																str_lastname,
																str_id,
																openCartImagePath,
																"",str_username });

											} catch (JSONException e) {
												e.printStackTrace();
											}
										}
									}
								});
						Bundle parameters = new Bundle();
						// Limits the Graph response to the listed fields; email, first_name and
						// last_name from this list are all required by the parsing above.
						parameters.putString("fields",
								"id,name,email,first_name,gender,last_name,birthday,link");
						request.setParameters(parameters);
						request.executeAsync();

					}

					@Override
					public void onCancel() {
					}

					@Override
					public void onError(FacebookException exception) {
					}

				});
	}

	class FacebookLoginAsynTask extends AsyncTask<String, String, Object[]> {

		@Override
		public void onPreExecute() {

		}

		@Override
		public Object[] doInBackground(String... param) {
			// Writes the Facebook email into the activity field, not a local.
			email = param[0];
			String first_name = param[1];
			String last_name = param[2];
			String facebook_id = param[3];
			String image = param[4];
			String gender = param[5];
			String username=param[6];
			// Reads the current GCM id at run time, so a registration that finished after onCreate
			// is still sent.
			return OpenCartParsing.userFacebookLogin(OpenCartLoginActivity.this,
					email, first_name, last_name, facebook_id, image,
					GCMRegistrar.getRegistrationId(OpenCartLoginActivity.this),username);
		}

		@Override
		public void onPostExecute(Object[] result) {

			// Expects a non-null Boolean at index 0 and a String message at index 1 from the
			// parsing call.
			boolean flag = (Boolean) result[0];

			String message = (String) result[1];
			if (flag) {
				// Logs out of the Facebook session after the backend login succeeds, so the next
				// Facebook tap starts a fresh login.
				com.facebook.FacebookSdk.sdkInitialize(getApplicationContext());
				LoginManager.getInstance().logOut();

				OpenCartPreferenceUtils.setLoginType(OpenCartLoginActivity.this, "fb");

				if(OpenCartPreferenceUtils.getappsettings_homepage_layout(OpenCartLoginActivity.this).equals("2"))
				{
					Intent i = new Intent(getApplicationContext(),LandingCategoryActivity.class);
					startActivity(i);
				}
				else
				{
					Intent i = new Intent(getApplicationContext(),LandingActivity.class);
					startActivity(i);
				}


			} else {
				// On failure both input fields are cleared and the backend message is shown
				// briefly.
				emailEditText.setText("");
				passwordEditText
						.setText("");

				Toast.makeText(OpenCartLoginActivity.this,
						message,
						Toast.LENGTH_SHORT).show();

			}
		}
	}

	class GooglePlusLoginAsynTask extends
			AsyncTask<String, String, Object[]> {

		@Override
		public void onPreExecute() {

		}

		@Override
		public Object[] doInBackground(String... param) {
			// Indices follow the array built in getProfileInformation: email, image, given name,
			// family name, id.
			String email = param[0];
			String image = param[1];
			String first_name = param[2];
			String last_name = param[3];
			String id = param[4];
			return OpenCartParsing.userGooglePlusLogin(OpenCartLoginActivity.this,
					email, first_name, last_name, id, image,
					GCMRegistrar.getRegistrationId(OpenCartLoginActivity.this));
		}

		@Override
		public void onPostExecute(Object[] result) {

			boolean flag = (Boolean) result[0];

			String message = (String) result[1];
			System.out.println("respoonse  "+message);
			if (flag) {
				Log.i("in success", "success");
				// Records "gplus" as the login type before opening the home screen.
				OpenCartPreferenceUtils.setLoginType(getApplicationContext(), "gplus");
				if(OpenCartPreferenceUtils.getappsettings_homepage_layout(OpenCartLoginActivity.this).equals("2"))
				{
					Intent i = new Intent(getApplicationContext(),LandingCategoryActivity.class);
					startActivity(i);
				}
				else
				{
					Intent i = new Intent(getApplicationContext(),LandingActivity.class);
					startActivity(i);
				}
			} else {
				Log.i("in fail", "failure");

				Toast.makeText(OpenCartLoginActivity.this,
						message,
						Toast.LENGTH_SHORT).show();

			}
		}
	}

	@Override
	public void onSaveInstanceState(Bundle savedInstanceState) {
		super.onSaveInstanceState(savedInstanceState);
	}

	@Override
	public void onNewIntent(Intent newIntent) {
		super.onNewIntent(newIntent);
		// Replaces the stored intent so onResume checks the "finish" and "notify" extras of the
		// newest intent rather than the one that first started this screen.
		setIntent(newIntent);
	}
	class LoginAsynTask
			extends
			AsyncTask<String, String, Object[]> {

		String emailId, password;

		/**
		 * Credentials come in through the constructor, so execute is called without parameters.
		 */
		public LoginAsynTask(String emailId, String password) {

			this.emailId = emailId;
			this.password = password;
		}

		@Override
		public void onPreExecute() {

			// Showing the dialog is wrapped so a failure to show it does not stop the login
			// request.
			try {
				progressDialog = ProgressDialog.show(OpenCartLoginActivity.this, "", OpenCartPreferenceUtils.getPleaseWait(OpenCartLoginActivity.this));
			} catch (Exception e) {
			}
		}

		@Override
		public Object[] doInBackground(String... param) {

			// Runs on a worker thread; the current GCM id goes with the credentials.
			return OpenCartParsing.userLogin(OpenCartLoginActivity.this, emailId,
					password, GCMRegistrar.getRegistrationId(OpenCartLoginActivity.this));
		}

		@Override
		public void onPostExecute(Object[] result) {
			// Cancels the shared dialog before reading the result, which must have a Boolean at
			// index 0.
			progressDialog.cancel();
			boolean flag = (Boolean) result[0];
			String message = (String) result[1];

			if (flag) {
				// Remember Me decides whether the credentials are saved for prefilling in onCreate
				// or cleared.
				if (rememberMeCheckBox.isChecked()) {
					OpenCartPreferenceUtils.saveEmailId(OpenCartLoginActivity.this,
							emailId);
					OpenCartPreferenceUtils.savePassword(
							OpenCartLoginActivity.this, password);
				} else {
					OpenCartPreferenceUtils.saveEmailId(OpenCartLoginActivity.this, "");
					OpenCartPreferenceUtils.savePassword(
							OpenCartLoginActivity.this, "");
				}

				// Records "manual" as the login type, next to "fb" and "gplus" from the social
				// paths.
				OpenCartPreferenceUtils.setLoginType(OpenCartLoginActivity.this, "manual");


				if(OpenCartPreferenceUtils.getappsettings_homepage_layout(OpenCartLoginActivity.this).equals("2"))
				{
					Intent i = new Intent(getApplicationContext(),LandingCategoryActivity.class);
					startActivity(i);
				}
				else
				{
					Intent i = new Intent(getApplicationContext(),LandingActivity.class);
					startActivity(i);
				}

			} else {
				// On failure both fields are cleared and the message is shown in a dialog.
				emailEditText.setText("");
				passwordEditText
						.setText("");

				OpenCartUtils.showDialog(OpenCartLoginActivity.this, ""+message);
			}
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		Log.v(TAG, "ActivityResult: " + requestCode);
		// A cancelled resolution clears mSignInClicked so later failures are only stored; either
		// way mIntentInProgress is cleared and the client reconnects, disconnecting first if it is
		// already connected.
		if (requestCode == RC_SIGN_IN) {
			if (resultCode != RESULT_OK) {
				mSignInClicked = false;
			}

			mIntentInProgress = false;

			if (mGoogleApiClient != null && !mGoogleApiClient.isConnecting()) {
				if (mGoogleApiClient.isConnected()) {
					mGoogleApiClient.disconnect();
					mGoogleApiClient.connect();
				} else {
					mGoogleApiClient.connect();
				}
			}

		} else {
			// Every other request code belongs to the Facebook login started in onFblogin.
			callbackmanager.onActivityResult(requestCode,
					resultCode, data);
		}
	}
	
	@Override
	public void onResume() {
		super.onResume();
		if (mGoogleApiClient != null) {
			// Each resume with a connected client revokes Google+ access and reconnects, so no
			// Google+ session stays signed in on this screen.
			revokeGplusAccess();


		}

		// A "finish" extra closes this screen; otherwise a "notify" extra opens
		// NotificationsListActivity on top of it.
		if (getIntent().getBooleanExtra("finish", false)) {
			finish();
		} else if (getIntent().getBooleanExtra("notify", false)) {
			Intent i = new Intent(OpenCartLoginActivity.this,
					NotificationsListActivity.class);
			startActivity(i);
		}
	}

	@Override
	public void onPause() {
		super.onPause();
	}

	@Override
	public void onDestroy() {

		super.onDestroy();

	}

	@Override
	public Dialog onCreateDialog(int id, Bundle bundle) {
		AlertDialog alertDialog = null;
		switch (id) {
			case 1:

				AlertDialog.Builder builder = new AlertDialog.Builder(
						OpenCartLoginActivity.this);

				// The dialog content is built in code: one email field with 10-pixel margins on a
				// black background.
				LinearLayout linearLayout = new LinearLayout(
						getApplicationContext());
				linearLayout.setOrientation(LinearLayout.VERTICAL);
				linearLayout.setBackgroundColor(Color.BLACK);
				LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
						LayoutParams.MATCH_PARENT,
						LayoutParams.WRAP_CONTENT);
				layoutParams.setMargins(10, 10, 10, 10);
				final EditText emailIdEditText = new EditText(getApplicationContext());
				emailIdEditText.setBackgroundResource(R.drawable.input_textt);
				linearLayout.addView(emailIdEditText, layoutParams);
				emailIdEditText.setInputType(InputType.TYPE_CLASS_TEXT);
				emailIdEditText.setHint("Please Enter Your E-mail");
				emailIdEditText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14f);
				emailIdEditText.setGravity(Gravity.CENTER_VERTICAL);

				builder.setView(linearLayout);
				// The builder listeners are left empty because default button handling always
				// dismisses the dialog; the real listeners are attached in onShow so invalid input
				// keeps it open.
				builder.setPositiveButton("Send",
						new DialogInterface.OnClickListener() {
							public void onClick(DialogInterface dialog,
												int which) {

							}
						});

				builder.setNegativeButton("Cancel",
						new DialogInterface.OnClickListener() {
							public void onClick(DialogInterface dialog,
												int which) {

							}
						});
				alertDialog = builder.create();
				final AlertDialog d = alertDialog;
				alertDialog.setOnShowListener(new DialogInterface.OnShowListener() {

					@Override
					public void onShow(DialogInterface dialog) {
						// getButton gives the buttons only once the dialog has been shown, which
						// is why they are wired here.
						Button positiveButton = d.getButton(Dialog.BUTTON_POSITIVE);
						Button negativeButton = d.getButton(Dialog.BUTTON_NEGATIVE);



						positiveButton.setOnClickListener(new View.OnClickListener() {
							@Override
							public void onClick(View view) {

								String emailId = emailIdEditText.getText().toString().trim();
								// An empty field and a malformed address each show their own
								// message and leave the dialog open.
								if (!OpenCartUtils.isEmptyString(emailId)) {
									if (OpenCartUtils.isMatch(emailId, OpenCartConstants.EMAIL_PATTERN)) {
										try {

											ForgotPasswordTask forgotPasswordTask = new ForgotPasswordTask(emailId);

											forgotPasswordTask.execute();

											// Hides the soft keyboard opened by the dialog's email
											// field.
											IBinder token = emailIdEditText.getApplicationWindowToken();
											InputMethodManager inputMethodManager = (InputMethodManager) OpenCartLoginActivity.this
													.getSystemService(Context.INPUT_METHOD_SERVICE);
											inputMethodManager.hideSoftInputFromWindow(token, 0);


										} catch (Exception e) {
										}
										// Cancels and removes managed dialog 1, so the next
										// showDialog(1) builds a fresh dialog with an empty field.
										d.cancel();
										removeDialog(1);
									} else {
										String s = OpenCartUtils.isEmptyString(loginLanguageBean.getPleaseEnterValidEmail())?"Please Enter A Valid E-mail" : loginLanguageBean.getPleaseEnterValidEmail();
										OpenCartUtils.showDialog(OpenCartLoginActivity.this, ""+s);
									}
								} else {
									String s = OpenCartUtils.isEmptyString(loginLanguageBean.getPleaseEnterYourEmail())?"Please Enter You Email" : loginLanguageBean.getPleaseEnterYourEmail();
									OpenCartUtils.showDialog(OpenCartLoginActivity.this, ""+s);
								}
							}
						});

						negativeButton.setOnClickListener(new View.OnClickListener() {
							@Override
							public void onClick(View view) {
								IBinder token = emailIdEditText.getApplicationWindowToken();
								InputMethodManager inputMethodManager = (InputMethodManager) OpenCartLoginActivity.this
										.getSystemService(Context.INPUT_METHOD_SERVICE);
								inputMethodManager.hideSoftInputFromWindow(token, 0);
								d.cancel();
								removeDialog(1);
							}
						});
					}
				});

				alertDialog.show();

				break;



			default:
				break;
		}
		return alertDialog;
	}
	class ForgotPasswordTask extends
			AsyncTask<String, String, Object[]> {
		String emailId;

		public ForgotPasswordTask(String emailId) {

			this.emailId = emailId;
		}

		@Override
		public void onPreExecute() {

			// Shows the localized "please wait" text saved by FetchLoginLanguageTask, if it has
			// run.
			progressDialog = ProgressDialog.show(OpenCartLoginActivity.this, "", OpenCartPreferenceUtils.getPleaseWait(OpenCartLoginActivity.this));

		}

		@Override
		public Object[] doInBackground(String... param) {

			// Sends only the email address; no context or GCM id is passed.
			return OpenCartParsing.forgotPassword(emailId);
		}

		@Override
		public void onPostExecute(Object[] result) {

			progressDialog.cancel();

			boolean flag = (Boolean) result[0];

			String message = (String) result[1];
			// The backend message is shown whether the request succeeded or not.
			OpenCartUtils.showDialog(OpenCartLoginActivity.this, ""+message);
		}
	}

	class FetchLoginLanguageTask extends
			AsyncTask<String, Void, Object[]> {

		@Override
		public void onPreExecute() {
			progressDialog = ProgressDialog.show(OpenCartLoginActivity.this, "", OpenCartPreferenceUtils.getPleaseWait(OpenCartLoginActivity.this));

		}

		@Override
		protected Object[] doInBackground(String... params) {
			// The result holds the LanguageBean at index 1 and the LoginBean at index 2; index 0
			// is not read here.
			return OpenCartParsing.getLoginLanguageData(OpenCartLoginActivity.this);

		}

		@Override
		protected void onPostExecute(Object[] results) {

			try {
				// Cancels only a dialog that is still showing, since another task may have
				// replaced or closed it.
				if (progressDialog != null && progressDialog.isShowing()) {
					progressDialog.cancel();
				}
			} catch (Exception e) {
			}
			// All updates sit in one try, so an exception at any step skips the rest and leaves
			// the layout's default texts and button visibility.
			try {
				loginLanguageBean = (LanguageBean) results[1];
				loginBean = (LoginBean) results[2];
				String fbEnable = loginBean.getFbEnable();
				String googleEnable = loginBean.getGoogleEnable();
				
						
				// Stores the localized texts in preferences, so later dialogs such as the "please
				// wait" ones in this activity use them.
				OpenCartPreferenceUtils.setLoginText(
						OpenCartLoginActivity.this,
						loginLanguageBean.getLogin());
				OpenCartPreferenceUtils.setRegistrationText(
						OpenCartLoginActivity.this,
						loginLanguageBean.getRegisteration());
				OpenCartPreferenceUtils.setCancelText(
						OpenCartLoginActivity.this,
						loginLanguageBean.getCancel());
				OpenCartPreferenceUtils.setOkText(
						OpenCartLoginActivity.this,
						loginLanguageBean.getOk());
				OpenCartPreferenceUtils.setPleaseWait(
						OpenCartLoginActivity.this,
						loginLanguageBean.getPleaseWait());


				// Each label is replaced only when the localized text is non-empty, otherwise the
				// layout's text stays.
				if (!OpenCartUtils.isEmptyString(loginLanguageBean.getEmailId())) {
					emailEditText.setHint(loginLanguageBean.getEmailId());
				}

				if (!OpenCartUtils.isEmptyString(loginLanguageBean.getPassword())) {
					passwordEditText.setHint(loginLanguageBean.getPassword());
				}

				if (!OpenCartUtils.isEmptyString(loginLanguageBean.getLogin())) {
					login.setText(loginLanguageBean.getLogin());
					title.setText(loginLanguageBean.getLogin());
				}

				if (!OpenCartUtils.isEmptyString(loginLanguageBean
						.getRegisteration())) {
					register.setText(loginLanguageBean.getRegisteration());
				}

				if (!OpenCartUtils.isEmptyString(loginLanguageBean
						.getLoginWithFacebook())) {
					fbLogin.setText(loginLanguageBean.getLoginWithFacebook());
				}
				

				if (!OpenCartUtils.isEmptyString(loginLanguageBean
						.getLoginWithGooglePlus())) {
					loginGooglePlus.setText(loginLanguageBean
							.getLoginWithGooglePlus());
				}

				if (!OpenCartUtils.isEmptyString(loginLanguageBean
						.getRememberMe())) {
					rememberMeCheckBox.setText(loginLanguageBean
							.getRememberMe());
				}

				if (!OpenCartUtils.isEmptyString(loginLanguageBean
						.getForgotPassword())) {
					forgotPassword.setText(loginLanguageBean
							.getForgotPassword());
				}

				if (!OpenCartUtils.isEmptyString(loginLanguageBean.getSkip())) {
					skip.setText(loginLanguageBean.getSkip());
				}

				if(!OpenCartUtils.isEmptyString(loginLanguageBean.getFindAllDepartmentsHere()))
				{
					findAllDepartments = loginLanguageBean.getFindAllDepartmentsHere();
				}

				if(!OpenCartUtils.isEmptyString(loginLanguageBean.getSearchForProductsHere()))
				{
					searchForProducts = loginLanguageBean.getSearchForProductsHere();
				}
				// Only the exact value "1" shows a social button; any other value hides it.
				if(fbEnable.equals("1")){
					fbLogin.setVisibility(View.VISIBLE);
				}else{
					fbLogin.setVisibility(View.GONE);
				}
				
				if(googleEnable.equals("1")){
					loginGooglePlus.setVisibility(View.VISIBLE);
				}else{
					loginGooglePlus.setVisibility(View.GONE);
				}

				

			} catch (Exception e) {
			}

			if (!OpenCartUtils.isEmptyString(OpenCartPreferenceUtils.getEmailId(OpenCartLoginActivity.this))) {

				OpenCartUtils.isEmptyString(OpenCartPreferenceUtils
						.getPassword(OpenCartLoginActivity.this));
			}

		}
	}

}
