/*
 * Drives the sign-in screens under Robolectric against the store model `s` and checks two things
 * after each step: the app's saved preferences and the customer records the store keeps. Each test
 * builds its own customer, and `customer` gives each one a unique e-mail. Tests that change store
 * settings put them back in `finally`. The login and registration helpers wait until the screen
 * shows the store's labels before typing. `next()` takes the intent of the activity started after
 * a click.
 */
package com.welnovex.cart;

import static com.welnovex.cart.AppHarness.*;
import static com.welnovex.cart.preferenceutils.OpenCartPreferenceUtils.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.provider.MediaStore;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListAdapter;
import android.widget.TextView;

import com.welnovex.cart.parsing.OpenCartParsing;

import java.io.File;
import java.io.FileOutputStream;
import java.util.Arrays;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.fakes.RoboCursor;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import store.Store;

/** Sign-in jobs: e-mail login, forgot password, Facebook, Google+, skip, registration, first address. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = AppHarness.ManagedDialogs.class)
public class SignInTest {
	/**
	 * The store model behind the app; tests add, remove and read customers, settings and label
	 * sheets on it directly.
	 */
	private Store s;
	private Context app;

	@Before
	public void setUp() throws Exception {
		// Only the model (`store` field) of what `store()` returns is kept here.
		s = store().store;
		app = RuntimeEnvironment.getApplication();
		OpenCartParsing.maintainanceMode(app);
	}

	@Test
	public void emailLoginGoesHomeWithTheCustomerSet() throws Exception {
		JSONObject c = customer("ann");
		// The cart line's quantity "2" is what `getTotalCartItems` must read after login.
		c.getJSONArray("cart").put(new JSONObject().put("product_id", "101").put("quantity", "2"));
		Activity login = loginScreen();
		type(login, R.id.login_email_id, c.getString("email"));
		type(login, R.id.login_password, "secret1");
		// Ticking remember-me is what makes the password "secret1" come back from `getPassword`.
		login.findViewById(R.id.login_remember_me_checkbox).performClick();
		login.findViewById(R.id.login_btn).performClick();
		assertEquals(LandingActivity.class.getName(), next().getComponent().getClassName());
		assertEquals(c.getString("customer_id"), getCustomerId(app));
		assertEquals("Ann Lee", getCustomerFullName(app));
		assertEquals("2", getTotalCartItems(app));
		assertEquals("secret1", getPassword(app));
		// Homepage layout "2" switches the landing screen to `LandingCategoryActivity`.
		setappsettings_homepage_layout(app, "2");
		// A second click unticks remember-me, after which the saved e-mail is expected to be
		// empty.
		login.findViewById(R.id.login_remember_me_checkbox).performClick();
		login.findViewById(R.id.login_btn).performClick();
		assertEquals(LandingCategoryActivity.class.getName(), next().getComponent().getClassName());
		assertEquals("", getEmailId(app));
	}

	@Test
	public void loginChecksAndWrongPassword() throws Exception {
		JSONObject c = customer("bob");
		Activity login = loginScreen();
		login.findViewById(R.id.login_btn).performClick();
		// The first two checks show their dialog without `settle()`, so they are answered before
		// any store request; the wrong password at 91 needs `settle()`.
		assertEquals(label("please_fill_all_details"), dialogText());
		// An address like "bob@example", with no dot after the @, is expected to be rejected.
		type(login, R.id.login_email_id, "bob@example");
		type(login, R.id.login_password, "secret1");
		login.findViewById(R.id.login_btn).performClick();
		assertEquals(label("please_enter_a_valid_email"), dialogText());
		type(login, R.id.login_email_id, c.getString("email"));
		type(login, R.id.login_password, "wrong1");
		login.findViewById(R.id.login_btn).performClick();
		settle();
		assertEquals(label("login_failed"), dialogText());
		// A failed login leaves no customer id and clears the password field.
		assertEquals("", getCustomerId(app));
		assertEquals("", ((TextView) login.findViewById(R.id.login_password)).getText().toString());
	}

	@Test
	public void forgotPasswordChecksAndStoreAnswers() throws Exception {
		JSONObject c = customer("cy");
		Activity login = loginScreen();
		// The same dialog stays open through the two failed checks, so `d` is reused for them.
		AlertDialog d = forgotDialog(login);
		assertEquals(label("please_enter_your_email"), send(d, ""));
		assertEquals(label("please_enter_a_valid_email"), send(d, "cy@example"));
		assertEquals(label("new_password_sent"), send(d, c.getString("email")));
		// A known e-mail replaces the password in the store's record.
		assertNotEquals("secret1", c.getString("password"));
		assertFalse(d.isShowing());
		// The first dialog closed on success, so the unknown address needs a fresh dialog.
		assertEquals(label("email_not_found"), send(forgotDialog(login), "nobody@example.com"));
	}

	@Test
	public void facebookFirstSignInCreatesTheCustomerLaterOneFindsIt() throws Exception {
		// Deleting any earlier Facebook customer makes this click a first sign-in.
		s.customers.values().removeIf(x -> x.optString("email").equals("fb.user@example.com"));
		Activity login = loginScreen();
		View fb = login.findViewById(R.id.login_facebook);
		assertEquals(View.VISIBLE, fb.getVisibility());
		fb.performClick();
		assertEquals(LandingActivity.class.getName(), next().getComponent().getClassName());
		JSONObject c = s.customerByEmail("fb.user@example.com");
		// "1000001" is the id the Graph `/me` answer carries.
		assertEquals("1000001", c.getString("fb_id"));
		assertEquals(c.getString("customer_id"), getCustomerId(app));
		assertEquals("Fay Booker", getCustomerFullName(app));
		// A second sign-in must find the customer by e-mail and not add one.
		int count = s.customers.size();
		fb.performClick();
		next();
		assertEquals(count, s.customers.size());
		assertEquals(c.getString("customer_id"), getCustomerId(app));
		// With `fb_enable` "0" the login screen hides the Facebook button; `finally` restores "1".
		s.settings.put("fb_enable", "0");
		try {
			Activity hidden = loginScreen();
			assertEquals(View.GONE, hidden.findViewById(R.id.login_facebook).getVisibility());
		} finally {
			s.settings.put("fb_enable", "1");
		}
	}

	@Test
	public void googlePlusFirstSignInCreatesTheCustomerLaterOneFindsIt() throws Exception {
		s.customers.values().removeIf(x -> x.optString("email").equals("gplus.user@example.com"));
		Activity login = loginScreen();
		View gplus = login.findViewById(R.id.login_google_plus);
		assertEquals(View.VISIBLE, gplus.getVisibility());
		gplus.performClick();
		assertEquals(LandingActivity.class.getName(), next().getComponent().getClassName());
		JSONObject c = s.customerByEmail("gplus.user@example.com");
		assertEquals("2000001", c.getString("google_id"));
		assertEquals(c.getString("customer_id"), getCustomerId(app));
		// Login type "gplus" tells this sign-in apart from e-mail and Facebook logins.
		assertEquals("gplus", getLoginType(app));
		int count = s.customers.size();
		gplus.performClick();
		next();
		assertEquals(count, s.customers.size());
		assertEquals(c.getString("customer_id"), getCustomerId(app));
	}

	@Test
	public void skipBrowsesAsGuest() throws Exception {
		// Starts as a logged-in customer with 3 cart items, so the guest reset at 163–164 is
		// visible.
		saveCustomerId(app, "1");
		saveTotalCartItems(app, "3");
		Activity login = loginScreen();
		login.findViewById(R.id.login_skip).performClick();
		assertEquals(LandingActivity.class.getName(), next().getComponent().getClassName());
		assertEquals("", getCustomerId(app));
		assertEquals("0", getTotalCartItems(app));
	}

	@Test
	public void registrationWithNewsletterAndGalleryPictureThenLogin() throws Exception {
		// The registration activity is opened from the intent the register button starts.
		loginScreen().findViewById(R.id.login_register).performClick();
		Activity reg = registrationScreen(next());
		// An 8×8 PNG in the cache dir is the file the gallery cursor points to.
		File pic = new File(app.getCacheDir(), "pic.png");
		try (FileOutputStream out = new FileOutputStream(pic)) {
			Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
		}
		Uri uri = Uri.parse("content://gallery.test/images/7");
		// The cursor maps the picked content URI to the PNG's path in the `DATA` column.
		RoboCursor cursor = new RoboCursor();
		cursor.setColumnNames(Arrays.asList(MediaStore.Images.Media.DATA));
		cursor.setResults(new Object[][] {{pic.getPath()}});
		shadowOf(reg.getContentResolver()).setCursor(uri, cursor);
		// Gallery (item 0) opens a picker aimed at `EXTERNAL_CONTENT_URI`.
		assertEquals(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, picture(reg, 0, new Intent().setData(uri)).getData());
		// `newId()` keeps the e-mail unused by any earlier customer.
		String email = "gil" + s.newId() + "@example.com";
		fill(reg, REG, "Gil", "Hart", email, "secret1", "secret1", "5550102");
		// The ticked newsletter box is saved as "1"; left unticked, as at 226, it is "0".
		reg.findViewById(R.id.newsletter_checkbox).performClick();
		reg.findViewById(R.id.registration_submit).performClick();
		Intent back = next();
		assertEquals(OpenCartLoginActivity.class.getName(), back.getComponent().getClassName());
		assertEquals("Register Successfully", ShadowToast.getTextOfLatestToast());
		JSONObject c = s.customerByEmail(email);
		assertEquals("Hart", c.getString("lastname"));
		assertEquals("1", c.getString("newsletter"));
		// The picture is uploaded, so the record's image path lies under the store's `upload/`.
		assertTrue(c.getString("image").startsWith(s.base + "upload/"));
		// Logging in with the new account proves the store accepted its password.
		Activity login = launch(back);
		type(login, R.id.login_email_id, email);
		type(login, R.id.login_password, "secret1");
		login.findViewById(R.id.login_btn).performClick();
		assertEquals(LandingActivity.class.getName(), next().getComponent().getClassName());
		assertEquals(c.getString("customer_id"), getCustomerId(app));
	}

	@Test
	public void registrationChecksInOrderTakenEmailThenCameraPicture() throws Exception {
		Activity reg = registrationScreen(new Intent(app, OpenCartRegisterationActivity.class));
		String[] values = {"Ida", "Moor", "ida@example", "abc", "abd", "5550103"};
		String[] keys = {"please_enter_first_name", "please_enter_last_name", "please_enter_email_id", "please_enter_password",
				"please_confirm_your_password", "please_enter_phone_number", "please_enter_a_valid_email_id"};
		// Each submit is made while field i is still empty and expects `keys[i]`; the loop then
		// fills field i. For example, i=0 gives the first-name message, then "Ida" is typed. At
		// i=6 all six fields are full and only the invalid "ida@example" remains, giving the
		// seventh key. `keys` has 7 entries and `REG` 6, so the last pass types nothing.
		for (int i = 0; i < keys.length; i++) {
			reg.findViewById(R.id.registration_submit).performClick();
			assertEquals(label(keys[i]), dialogText());
			if (i < REG.length) type(reg, REG[i], values[i]);
		}
		type(reg, R.id.registration_email_id, "john@example.com");
		reg.findViewById(R.id.registration_submit).performClick();
		// "abc" against "abd": the match is checked before the length.
		assertEquals(label("passwords_do_not_match"), dialogText());
		type(reg, R.id.registration_confirm_password, "abc");
		reg.findViewById(R.id.registration_submit).performClick();
		// Matching "abc" then fails on length, as 3 is under 6.
		assertEquals(label("password_must_be_of_atleast_6_digits"), dialogText());
		type(reg, R.id.registration_password, "secret1");
		type(reg, R.id.registration_confirm_password, "secret1");
		reg.findViewById(R.id.registration_submit).performClick();
		waitUntil(() -> label("email_taken").equals(ShadowToast.getTextOfLatestToast()));
		// Camera (item 1) returns its bitmap in the "data" extra.
		picture(reg, 1, new Intent().putExtra("data", Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888)));
		String email = "ida" + s.newId() + "@example.com";
		type(reg, R.id.registration_email_id, email);
		reg.findViewById(R.id.registration_submit).performClick();
		next();
		assertEquals("0", s.customerByEmail(email).getString("newsletter"));
		assertTrue(s.customerByEmail(email).getString("image").startsWith(s.base + "upload/"));
	}

	@Test
	public void firstAddressChecksThenSavedForShippingGoesHome() throws Exception {
		JSONObject c = customer("eve");
		// Logs in through the parsing call directly, without the login screen.
		OpenCartParsing.userLogin(app, c.getString("email"), "secret1", "");
		// LandingActivity opens the first-address form while the saved shipping address is empty
		assertEquals("", getSaveShippingAddress(app));
		UpdateAddressActivity1 a = launch(new Intent(app, UpdateAddressActivity1.class));
		// Typing waits until the form shows the store's label.
		waitUntil(() -> a.firstNameText.getText().toString().equals(label("first_name")));
		String[] values = {"Eve", "Stone", "1 Elm Road", "Munich", "80331"};
		String[] toasts = {"Please Enter First Name", "Please Enter Last Name", "Please Enter Address", "Please Enter City",
				"Please Enter Postal Code", "Please Select Country"};
		// Six toasts but five values: each click finds the next field empty, and the sixth finds
		// all texts filled but no country picked.
		for (int i = 0; i < toasts.length; i++) {
			a.update.performClick();
			assertEquals(toasts[i], ShadowToast.getTextOfLatestToast());
			if (i < values.length) type(a, FORM[i], values[i]);
		}
		pick(a, R.id.button1, "Germany");
		a.update.performClick();
		assertEquals("Please Select Zone", ShadowToast.getTextOfLatestToast());
		pick(a, R.id.button2, "Bayern");
		// Ticking the box makes this address the shipping address too, so `shipping_id` and
		// `address_id` both point to it.
		a.addressCheckBox.performClick();
		a.update.performClick();
		assertEquals(LandingActivity.class.getName(), next().getComponent().getClassName());
		assertEquals("Address Updated", ShadowToast.getTextOfLatestToast());
		JSONObject saved = c.getJSONArray("addresses").getJSONObject(0);
		// City, `country_id` and `zone_id` of the saved address joined with spaces.
		assertEquals("Munich 81 1256", saved.getString("city") + " " + saved.getString("country_id") + " " + saved.getString("zone_id"));
		assertEquals(saved.getString("address_id"), c.getString("shipping_id"));
		assertEquals(saved.getString("address_id"), c.getString("address_id"));
		// A second login makes the saved shipping address text show, in the form "first last,
		// street, city postcode, zone, country".
		OpenCartParsing.userLogin(app, c.getString("email"), "secret1", "");
		assertEquals("Eve Stone, 1 Elm Road, Munich 80331, Bayern, Germany", getSaveShippingAddress(app));
	}

	@Test
	public void firstAddressUntickedTakesSeparateShippingAddress() throws Exception {
		JSONObject c = customer("ike");
		UpdateAddressActivity1 a = firstAddressInAustin(c, "Ike", "Moss", "2 Oak Lane");
		a.update.performClick();
		Intent i = next();
		// Left unticked, saving leads to a separate shipping form instead of home.
		assertEquals(OpenCartShippingAddress.class.getName(), i.getComponent().getClassName());
		OpenCartShippingAddress ship = launch(i);
		// Waits for the shipping form's labels before clicking.
		waitUntil(() -> ship.postalCodeText.getText().toString().equals(label("postcode")));
		ship.update.performClick();
		assertEquals("Please Enter First Name", ShadowToast.getTextOfLatestToast());
		fill(ship, FORM, "Ike", "Moss", "9 Dock Street", "Boston", "02101");
		pick(ship, R.id.button1, "United States");
		pick(ship, R.id.button2, "New York");
		ship.update.performClick();
		assertEquals(LandingActivity.class.getName(), next().getComponent().getClassName());
		// The first address stays the customer's address and the second becomes the shipping one.
		JSONObject first = c.getJSONArray("addresses").getJSONObject(0), second = c.getJSONArray("addresses").getJSONObject(1);
		assertEquals(first.getString("address_id"), c.getString("address_id"));
		assertEquals(second.getString("address_id"), c.getString("shipping_id"));
		assertEquals("Boston 3655", second.getString("city") + " " + second.getString("zone_id"));
	}

	@Test
	public void firstAddressTheStoreRejectsSaysItAndKeepsTheForm() throws Exception {
		// Runs once with the box ticked and once without, since the two paths save differently.
		for (boolean tick : new boolean[] {true, false}) {
			JSONObject c = customer("ray");
			UpdateAddressActivity1 a = firstAddressInAustin(c, "Ray", "Lee", "3 Oak Lane");
			if (tick) a.addressCheckBox.performClick();
			// the store no longer knows the customer
			s.customers.remove(c.getString("customer_id"));
			// Clearing toasts makes the latest toast come from this click.
			ShadowToast.reset();
			a.update.performClick();
			settle();
			assertEquals("Error Occured", ShadowToast.getTextOfLatestToast());
			// On error the form stays open and keeps what was typed.
			assertFalse(a.isFinishing());
			assertEquals("3 Oak Lane", a.address1EditText.getText().toString());
		}
	}

	/**
	 * The order matches the value arrays and the toast order in the address tests.
	 */
	private static final int[] FORM = {R.id.first_name, R.id.last_name, R.id.address1, R.id.city, R.id.postal_code};
	/**
	 * The order matches `values` and the first six `keys` in the registration check test.
	 */
	private static final int[] REG = {R.id.registration_first_name, R.id.registration_last_name, R.id.registration_email_id,
			R.id.registration_password, R.id.registration_confirm_password, R.id.registration_phone_number};

	private JSONObject customer(String name) throws Exception {
		// For example, "ann" gives first name "Ann" and last name "Lee", hence "Ann Lee" at 69.
		// Every customer's password is "secret1".
		return s.newCustomer(name + s.newId() + "@example.com").put("password", "secret1")
				.put("firstname", name.substring(0, 1).toUpperCase() + name.substring(1)).put("lastname", "Lee");
	}

	/** Logs the customer in and opens the first-address form, filled with an address in Austin, Texas. */
	private UpdateAddressActivity1 firstAddressInAustin(JSONObject c, String first, String last, String street) throws Exception {
		OpenCartParsing.userLogin(app, c.getString("email"), "secret1", "");
		UpdateAddressActivity1 a = launch(new Intent(app, UpdateAddressActivity1.class));
		waitUntil(() -> a.firstNameText.getText().toString().equals(label("first_name")));
		fill(a, FORM, first, last, street, "Austin", "73301");
		pick(a, R.id.button1, "United States");
		pick(a, R.id.button2, "Texas");
		return a;
	}

	private String label(String key) {
		// Reads the English sheet; `optString` gives "" for a missing key.
		return s.labels.get("en").optString(key);
	}

	private Activity loginScreen() throws Exception {
		Activity login = launch(OpenCartLoginActivity.class);
		// the labels task saves the sheet's texts when its answer is shown
		waitUntil(() -> !getLoginText(login).isEmpty());
		return login;
	}

	private Activity registrationScreen(Intent intent) throws Exception {
		Activity reg = launch(intent);
		// Ready once the submit button shows the store's "register" label.
		waitUntil(() -> ((TextView) reg.findViewById(R.id.registration_submit)).getText().toString().equals(label("register")));
		return reg;
	}

	private static void fill(Activity a, int[] ids, String... values) {
		// `values` needs at least `ids.length` entries; extra values are ignored.
		for (int i = 0; i < ids.length; i++) type(a, ids[i], values[i]);
	}

	/** The next activity the app starts. */
	private static Intent next() throws Exception {
		// A one-slot array lets the lambda hand back the intent. `getNextStartedActivity` removes
		// the intent it returns, so each call yields the next start, as the bare call at 125
		// shows.
		Intent[] next = new Intent[1];
		waitUntil(() -> (next[0] = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null);
		return next[0];
	}

	private static AlertDialog forgotDialog(Activity login) {
		login.findViewById(R.id.login_forgot_password).performClick();
		// Lets the click's dialog be shown before the latest dialog is read.
		idle();
		return ShadowAlertDialog.getLatestAlertDialog();
	}

	/** Sends the e-mail from the forgot-password dialog; the message then shown. */
	private static String send(AlertDialog d, String email) throws Exception {
		((EditText) ((ViewGroup) shadowOf(d).getView()).getChildAt(0)).setText(email);
		d.getButton(Dialog.BUTTON_POSITIVE).performClick();
		// Waits for the store's answer before reading the dialog text.
		settle();
		return dialogText();
	}

	/** Opens a list dialog with the button and clicks the item showing the text, then waits for what it loads. */
	private static void pick(Activity a, int button, String text) throws Exception {
		a.findViewById(button).performClick();
		AlertDialog d = ShadowAlertDialog.getLatestAlertDialog();
		ListAdapter items = d.getListView().getAdapter();
		// Scans from the first item until one matches by `toString`; with no match, `getItem` goes
		// past the end and throws.
		int i = 0;
		while (!items.getItem(i).toString().equals(text)) i++;
		shadowOf(d).clickOnItem(i);
		// Waits for data loaded after the pick, such as zones after a country.
		settle();
	}

	/** Chooses Gallery (0) or Camera (1) in the picture dialog and hands the picked result back; the picker's intent. */
	private static Intent picture(Activity reg, int item, Intent result) {
		reg.findViewById(R.id.registration_image).performClick();
		shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(item);
		// The picker intent the chosen item started.
		Intent picker = shadowOf(reg).getNextStartedActivity();
		// Hands `result` back with `RESULT_OK` as the picker's answer.
		shadowOf(reg).receiveResult(picker, Activity.RESULT_OK, result);
		return picker;
	}
}
