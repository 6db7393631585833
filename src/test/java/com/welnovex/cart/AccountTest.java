/*
 * Drives the account screens under Robolectric against the harness's Store. Before each test, a
 * new customer is created in it and logged in through saved preferences. Tests then act through
 * the screens and check both what is shown and what changed in that customer's JSON record or in
 * the preferences. Small helpers read the latest non-progress dialog's message, collect an action
 * sheet's buttons by text, find side-menu rows by prefix and pick items from list dialogs, so
 * tests can tap controls by their labels. Results are awaited with waitUntil wherever a screen
 * loads from the store.
 */
package com.welnovex.cart;

import static com.welnovex.cart.AppHarness.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.provider.MediaStore;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ExpandableListAdapter;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.welnovex.cart.parsing.OpenCartParsing;
import com.welnovex.cart.preferenceutils.OpenCartPreferenceUtils;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import store.Store;

/** Account jobs: the account sheet, profile, password, addresses, wish list, notifications, language, currency, logout. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(shadows = AppHarness.ManagedDialogs.class)
public class AccountTest {
	/**
	 * Robolectric's application context, used for every preference read and write.
	 */
	private final Context app = RuntimeEnvironment.getApplication();
	private Store s;
	private JSONObject c;

	/** A new customer with one (default) address, logged in with the preferences the login parser saves. */
	@Before
	public void logIn() throws Exception {
		// The email is built from a new store id, so each test gets a customer of its own in the
		// shared store.
		s = store().store;
		OpenCartParsing.maintainanceMode(app);
		// The record is built under the store's monitor, so code locking the same store never sees
		// it half filled.
		synchronized (s) {
			c = s.newCustomer("c" + s.newId() + "@example.com").put("password", "secret12").put("firstname", "Ann")
					.put("lastname", "Lee").put("telephone", "5550111").put("newsletter", "1");
			// address() appends to c, so it must run after c is assigned; this one address becomes
			// both the default and the shipping address.
			c.put("address_id", address("12 Oak Road")).put("shipping_id", c.getString("address_id"));
		}
		// A saved customer id marks the session as logged in; the guest part of the sheet test
		// clears it to empty.
		OpenCartPreferenceUtils.saveCustomerId(app, c.getString("customer_id"));
		OpenCartPreferenceUtils.saveShippingAddress(app, "Ann Lee 12 Oak Road");
		OpenCartPreferenceUtils.saveTotalCartItems(app, "0");
		OpenCartPreferenceUtils.savePreferredLanguageName(app, "English");
		OpenCartPreferenceUtils.savePreferredLanguageId(app, "1");
		OpenCartPreferenceUtils.savePreferredCurrency(app, "USD");
		OpenCartPreferenceUtils.saveCustomerFullName(app, "Ann Lee");
		// Prompts come from the store's labels for this customer, so the saved texts match the
		// screens' own; e.g. the logout question is asserted in
		// logoutLogsTheDeviceOutAndClearsTheSavedData.
		JSONObject l = s.labels(c);
		OpenCartPreferenceUtils.saveSureToLogout(app, l.getString("are_you_sure_to_logout"));
		OpenCartPreferenceUtils.saveYes(app, l.getString("yes"));
		OpenCartPreferenceUtils.saveNo(app, l.getString("no"));
		OpenCartPreferenceUtils.saveLanguageTerm(app, l.getString("language"));
		OpenCartPreferenceUtils.saveCurrencyTerm(app, l.getString("currency"));
		OpenCartPreferenceUtils.setPleaseWait(app, l.getString("please_wait"));
		// and what the home screen shown after login saves
		OpenCartPreferenceUtils.setSelect(app, l.getString("select"));
		OpenCartPreferenceUtils.setCancelText(app, l.getString("cancel"));
	}

	/**
	 * Appends an address with a fixed name, city, postcode, country id and zone id to c and
	 * returns the new id; it leaves the default and shipping ids alone.
	 */
	private String address(String street) throws Exception {
		String id = s.newId();
		c.getJSONArray("addresses").put(new JSONObject().put("address_id", id).put("firstname", "Ann").put("lastname", "Lee")
				.put("company", "").put("address_1", street).put("address_2", "").put("city", "Springfield").put("postcode", "62701")
				.put("country_id", "223").put("zone_id", "3624"));
		return id;
	}

	/** The message of the latest dialog that is not a progress dialog. */
	private static String dialogText() {
		// Searches from the newest dialog backwards; ProgressDialog is a subclass of AlertDialog,
		// so it has to be excluded explicitly.
		List<Dialog> shown = ShadowDialog.getShownDialogs();
		for (int i = shown.size() - 1; i >= 0; i--) {
			Dialog d = shown.get(i);
			if (d instanceof AlertDialog && !(d instanceof ProgressDialog)) return String.valueOf(shadowOf((AlertDialog) d).getMessage());
			// Dialogs built from a layout carry their message in R.id.noDataFound rather than in
			// an AlertDialog message.
			if (d.findViewById(R.id.noDataFound) != null) return ((TextView) d.findViewById(R.id.noDataFound)).getText().toString();
		}
		// Returns empty when no matching dialog has been shown.
		return "";
	}

	/** Opens the address book and, from the row of the added address, its edit form. */
	private static Activity editAddedAddress() throws Exception {
		Activity book = launch(OpenCartAddressBook.class);
		LinearLayout rows = book.findViewById(R.id.wish_list_like_layout);
		// Each address takes two children of the list, so 4 means both are shown and child 2
		// starts the second address.
		waitUntil(() -> rows.getChildCount() == 4);
		rows.getChildAt(2).performClick();
		Activity edit = follow(book);
		settle();
		return edit;
	}

	/** Waits for the message dialog with this text, checks that the screen stays until its OK is tapped, and taps it. */
	private static void okCloses(Activity a, String message) throws InterruptedException {
		waitUntil(() -> dialogText().equals(message));
		// The screen must not close while the message is up, only once OK is tapped.
		assertFalse(a.isFinishing());
		ShadowDialog.getLatestDialog().findViewById(R.id.ok).performClick();
		assertTrue(a.isFinishing());
	}

	/** Taps the side-menu group or child whose text starts with this, once the store's menu is there. */
	private static void menu(Activity a, String row) throws InterruptedException {
		View[] found = new View[1];
		// The one-element array lets the lambda hand out the row it found; waitUntil retries until
		// the menu has loaded.
		waitUntil(() -> (found[0] = menuRow(a, row)) != null);
		found[0].performClick();
		idle();
	}

	private static View menuRow(Activity a, String row) {
		ExpandableListView list = a.findViewById(R.id.menu_options_expandable_list);
		ExpandableListAdapter menu = list.getExpandableListAdapter();
		// A null adapter means there is no menu yet; the search then returns null and menu() keeps
		// waiting.
		for (int g = 0; menu != null && g < menu.getGroupCount(); g++) {
			TextView group = menu.getGroupView(g, false, null, list).findViewById(R.id.expandable_list_group_text);
			// This is a prefix match, so "Language -- English" or "Logout" find their row whatever
			// text follows.
			if (group.getText().toString().startsWith(row)) return group;
			for (int i = 0; i < menu.getChildrenCount(g); i++)
				if (texts(menu.getChildView(g, i, false, null, list)).startsWith(row)) return menu.getChildView(g, i, false, null, list);
		}
		return null;
	}

	/** The buttons of the action sheet shown over the screen's content, by text. */
	private static Map<String, View> sheet(Activity a) {
		ViewGroup content = a.findViewById(android.R.id.content);
		// ActionSheet.show adds the sheet to this frame, so it is the last child; the
		// LinkedHashMap keeps the buttons in layout order, top to bottom.
		return buttons(content.getChildAt(content.getChildCount() - 1), new LinkedHashMap<>());
	}

	private static Map<String, View> buttons(View v, Map<String, View> out) {
		if (v instanceof Button) out.put(((Button) v).getText().toString(), v);
		// Depth first, so nested buttons keep their order.
		if (v instanceof ViewGroup) for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) buttons(((ViewGroup) v).getChildAt(i), out);
		return out;
	}

	/** Opens the activity's managed list dialog with the button and picks the item with this text. */
	private static void pick(Activity a, int button, String item) {
		a.findViewById(button).performClick();
		AlertDialog d = ShadowAlertDialog.getLatestAlertDialog();
		// There is no break, so every item with matching text is clicked.
		for (int i = 0; i < d.getListView().getCount(); i++)
			if (d.getListView().getItemAtPosition(i).toString().equals(item)) shadowOf(d).clickOnItem(i);
	}

	@Test
	public void accountSheetOpensEachScreenAndOffersAGuestLoginAndRegister() throws Exception {
		OpenCartBaseActivity a = launch(OpenCartMyAccountActivity.class);
		menu(a, "Account Details");
		Map<String, View> first = sheet(a);
		// This is the logged-in order before downloads are enabled; Cancel comes last because
		// ActionSheet adds it after the other buttons.
		assertEquals("[Edit Profile, Change Password, My Account, Order History, Wish List, Address Book, Insert New Address, Cancel]", first.keySet().toString());
		first.get("Cancel").performClick();
		// Once downloadEnable is "1", the sheet gains a Downloads entry at index 4 and the later
		// entries shift down, which the screens list below follows.
		waitUntil(() -> a.downloadEnable.equals("1"));
		Class<?>[] screens = {OpenCartEditProfileActivity.class, OpenCartChangePasswordActivity.class, OpenCartMyAccountActivity.class,
				OrderHistoryActivity.class, OrderDownloadActivity.class, WishListActivity.class, OpenCartAddressBook.class, InsertNewAddress.class};
		// Each round reopens the sheet, because the previous button press dismissed it, and then
		// taps the i-th entry.
		for (int i = 0; i < screens.length; i++) {
			menu(a, "Account Details");
			Map<String, View> entries = sheet(a);
			assertEquals("Downloads", entries.keySet().toArray()[4]);
			((View) entries.values().toArray()[i]).performClick();
			// getNextStartedActivity consumes the intent, so each round checks only the screen it
			// just started.
			assertEquals(screens[i].getName(), shadowOf(a).getNextStartedActivity().getComponent().getClassName());
		}
		// Clearing the id makes the next session a guest; skipping the login screen leads to the
		// home screen used below.
		OpenCartPreferenceUtils.saveCustomerId(app, "");
		Activity login = launch(OpenCartLoginActivity.class);
		// The registration text arriving shows that the login screen has loaded its labels.
		waitUntil(() -> OpenCartPreferenceUtils.getRegistrationText(app).equals("Register"));
		login.findViewById(R.id.login_skip).performClick();
		Activity home = follow(login);
		String[] guest = {OpenCartLoginActivity.class.getName(), OpenCartRegisterationActivity.class.getName()};
		for (int i = 0; i < 2; i++) {
			menu(home, "Account Details");
			Map<String, View> entries = sheet(home);
			// Guests get only Login and Register, followed by Cancel.
			assertEquals("[Login, Register, Cancel]", entries.keySet().toString());
			((View) entries.values().toArray()[i]).performClick();
			assertEquals(guest[i], shadowOf(home).getNextStartedActivity().getComponent().getClassName());
		}
	}

	@Test
	public void myAccountShowsTheStoresProfile() throws Exception {
		// A picture and a second address give the page an image to load and two addresses to
		// collect.
		c.put("image", "logo.png");
		address("7 Elm Street");
		OpenCartMyAccountActivity a = launch(OpenCartMyAccountActivity.class);
		// Waiting for the phone number and for a picture that is not 80 pixels wide marks the
		// profile as fully loaded.
		waitUntil(() -> texts(a).contains("5550111") && picture(a, R.id.my_account_image) != null);
		String t = texts(a);
		for (String v : new String[] {"My Account", "Ann", "Lee", c.getString("email"), "12 Oak Road", "Springfield", "California", "United States", "62701"})
			assertTrue(v + " in " + t, t.contains(v));
		// Both addresses reach the profile bean, not only the default.
		assertEquals(2, a.profileBean.getAllAddressList().size());
	}

	private static Bitmap picture(Activity a, int id) {
		Object d = ((ImageView) a.findViewById(id)).getDrawable();
		Bitmap b = d instanceof BitmapDrawable ? ((BitmapDrawable) d).getBitmap() : null;
		// Bitmaps 80 pixels wide are treated as no picture, so callers keep waiting past them.
		return b != null && b.getWidth() != 80 ? b : null;
	}

	@Test
	public void editProfileSavesNamesPhoneNewsletterAndPicture() throws Exception {
		Activity a = launch(OpenCartEditProfileActivity.class);
		waitUntil(() -> ((EditText) a.findViewById(R.id.edit_profile_first_name)).getText().toString().equals("Ann"));
		type(a, R.id.edit_profile_first_name, "Anna");
		type(a, R.id.edit_profile_last_name, "Berg");
		type(a, R.id.edit_profile_phone_number, "5550999");
		// The customer starts with newsletter "1", so one click turns it off, giving the "0"
		// asserted below.
		a.findViewById(R.id.newsletter_checkbox).performClick();
		a.findViewById(R.id.edit_profile_image).performClick();
		// Item 0 opens the gallery, which is checked by the intent's data; the chooser is opened
		// again for item 1, the camera.
		shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(0);
		assertEquals(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, shadowOf(a).getNextStartedActivityForResult().intent.getData());
		a.findViewById(R.id.edit_profile_image).performClick();
		shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(1);
		Intent camera = shadowOf(a).getNextStartedActivityForResult().intent;
		Bitmap photo = Bitmap.createBitmap(48, 36, Bitmap.Config.ARGB_8888);
		// The camera result carries a 48 by 36 bitmap under "data"; the account page later shows a
		// picture 48 wide, so that bitmap is what was saved.
		shadowOf(a).receiveResult(camera, Activity.RESULT_OK, new Intent().putExtra("data", photo));
		a.findViewById(R.id.edit_profile_submit).performClick();
		waitUntil(() -> dialogText().equals("Your profile has been updated."));
		assertEquals("Anna Berg 5550999 0", c.getString("firstname") + " " + c.getString("lastname") + " " + c.getString("telephone") + " " + c.getString("newsletter"));
		// The saved full name follows the new names.
		assertEquals("Anna Berg", OpenCartPreferenceUtils.getCustomerFullName(app));
		Activity account = launch(OpenCartMyAccountActivity.class);
		waitUntil(() -> texts(account).contains("Berg") && picture(account, R.id.my_account_image) != null);
		assertEquals(48, picture(account, R.id.my_account_image).getWidth());
	}

	@Test
	public void myAccountOfACustomerWithoutAddressesShowsTheProfile() throws Exception {
		c.put("addresses", new JSONArray()).put("address_id", "").put("shipping_id", "");
		Activity a = launch(OpenCartMyAccountActivity.class);
		waitUntil(() -> texts(a).contains("5550111"));
		assertTrue(texts(a).contains(c.getString("email")));
	}

	@Test
	public void editProfileRefusesEmptyNamesAndPhone() throws Exception {
		Activity a = launch(OpenCartEditProfileActivity.class);
		waitUntil(() -> ((EditText) a.findViewById(R.id.edit_profile_first_name)).getText().length() > 0);
		// Each case blanks one field; a single space counts as empty for the last name.
		String[][] cases = {{"", "Lee", "1", "Please enter your first name"}, {"Ann", " ", "1", "Please enter your last name"},
				{"Ann", "Lee", "", "Please enter your phone number"}};
		for (String[] k : cases) {
			type(a, R.id.edit_profile_first_name, k[0]);
			type(a, R.id.edit_profile_last_name, k[1]);
			type(a, R.id.edit_profile_phone_number, k[2]);
			a.findViewById(R.id.edit_profile_submit).performClick();
			// The message is read without waiting, so it must come from checks on the form made
			// before any request.
			assertEquals(k[3], dialogText());
		}
		assertEquals("Lee", c.getString("lastname"));
	}

	@Test
	public void changePasswordChangesItInTheStore() throws Exception {
		Activity a = launch(OpenCartChangePasswordActivity.class);
		waitUntil(() -> texts(a).contains("Current password"));
		type(a, R.id.change_password_current_password_editext, "wrong1");
		type(a, R.id.change_password_new_password_editext, "newpass7");
		type(a, R.id.change_password_confirm_password_editext, "newpass7");
		a.findViewById(R.id.change_password_button).performClick();
		// The screen clears the current-password field once the store refuses the password;
		// waiting for that means the reply has been handled.
		waitUntil(() -> ((EditText) a.findViewById(R.id.change_password_current_password_editext)).length() == 0);
		assertEquals("The current password is wrong.", dialogText());
		assertEquals("secret12", c.getString("password"));
		type(a, R.id.change_password_current_password_editext, "secret12");
		a.findViewById(R.id.change_password_button).performClick();
		okCloses(a, "Your password has been changed.");
		assertEquals("newpass7", c.getString("password"));
		// Element 0 of the login result is the success flag: the old password fails and the new
		// one works.
		assertEquals(false, OpenCartParsing.userLogin(app, c.getString("email"), "secret12", "")[0]);
		assertEquals(true, OpenCartParsing.userLogin(app, c.getString("email"), "newpass7", "")[0]);
	}

	@Test
	public void changePasswordChecksEachField() throws Exception {
		Activity a = launch(OpenCartChangePasswordActivity.class);
		waitUntil(() -> texts(a).contains("Current password"));
		// The cases run in the order the screen checks: all blank (a space counts as blank), then
		// each field, then the six-character minimum, then the match.
		String[][] cases = {{" ", "", "", "Please fill in all details"}, {"", "newpass7", "newpass7", "Please enter your current password"},
				{"secret12", "", "x", "Please enter a new password"}, {"secret12", "abc", "abc", "The password must have at least 6 characters"},
				{"secret12", "newpass7", "", "Please confirm the new password"},
				{"secret12", "newpass7", "newpass8", "The new password and its confirmation do not match"}};
		for (String[] k : cases) {
			type(a, R.id.change_password_current_password_editext, k[0]);
			type(a, R.id.change_password_new_password_editext, k[1]);
			type(a, R.id.change_password_confirm_password_editext, k[2]);
			a.findViewById(R.id.change_password_button).performClick();
			assertEquals(k[3], dialogText());
		}
		assertEquals("secret12", c.getString("password"));
	}

	@Test
	public void addressBookListsAndDeletesButKeepsTheDefault() throws Exception {
		String other = address("7 Elm Street");
		Activity a = launch(OpenCartAddressBook.class);
		LinearLayout rows = a.findViewById(R.id.wish_list_like_layout);
		waitUntil(() -> rows.getChildCount() == 4);
		assertTrue(texts(rows), texts(rows).contains("12 Oak Road") && texts(rows).contains("7 Elm Street"));
		// Child 0 is the default address, which the store refuses to delete after the
		// confirmation.
		rows.getChildAt(0).findViewById(R.id.wish_list_item_close).performClick();
		ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		waitUntil(() -> dialogText().equals("The default address cannot be deleted."));
		// Child 2 is the other address; removing it leaves two children for the default.
		rows.getChildAt(2).findViewById(R.id.wish_list_item_close).performClick();
		ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		waitUntil(() -> rows.getChildCount() == 2);
		assertFalse(c.getJSONArray("addresses").toString().contains(other));
		assertTrue(texts(rows).contains("12 Oak Road"));
	}

	@Test
	public void insertNewAddressChecksItsFieldsAndAddsADefaultAddress() throws Exception {
		Activity book = launch(OpenCartAddressBook.class);
		settle();
		book.findViewById(R.id.insert_new_address_button).performClick();
		Activity a = follow(book);
		waitUntil(() -> texts(a).contains("Insert New Address"));
		// Each step types one more field in form order and submits, so the toast names the first
		// field still empty; step 0 submits the blank form.
		String[][] steps = {{"", "Please enter your first name"}, {"Ann", "Please enter your last name"}, {"Lee", "Please enter your address"},
				{"Unter den Linden 1", "Please enter your city"}, {"Berlin", "Please enter your post code"}, {"10117", "Please select a country"}};
		// fields[0] is never used, because step 0 types nothing.
		int[] fields = {0, R.id.first_name, R.id.last_name, R.id.address1, R.id.city, R.id.postal_code};
		for (int i = 0; i < steps.length; i++) {
			if (i > 0) type(a, fields[i], steps[i][0]);
			a.findViewById(R.id.update_address_btn).performClick();
			assertEquals(steps[i][1], ShadowToast.getTextOfLatestToast());
		}
		// Picking a country loads its zones, hence settle() before the region is checked and then
		// picked.
		pick(a, R.id.button1, "Germany");
		settle();
		a.findViewById(R.id.update_address_btn).performClick();
		assertEquals("Please select a region / state", ShadowToast.getTextOfLatestToast());
		pick(a, R.id.button2, "Berlin");
		a.findViewById(R.id.default_address_checkbox).performClick();
		a.findViewById(R.id.update_address_btn).performClick();
		okCloses(a, "Address Updated");
		// The new address follows the default at index 1; the checkbox made it the customer's
		// default, which is asserted next.
		JSONObject added = c.getJSONArray("addresses").getJSONObject(1);
		assertEquals("Unter den Linden 1 10117 81 1257", added.getString("address_1") + " " + added.getString("postcode") + " "
				+ added.getString("country_id") + " " + added.getString("zone_id"));
		assertEquals(added.getString("address_id"), c.getString("address_id"));
	}

	@Test
	public void addressBookEditsAnAddressAndMakesItDefault() throws Exception {
		String other = address("7 Elm Street");
		Activity a = editAddedAddress();
		assertEquals("7 Elm Street", ((EditText) a.findViewById(R.id.address1)).getText().toString());
		type(a, R.id.address1, "9 Elm Street");
		pick(a, R.id.country_button, "France");
		settle();
		pick(a, R.id.zone_button, "Bretagne");
		// Marks the edited address as the default, so address_id becomes its id below.
		a.findViewById(R.id.address_checkbox).performClick();
		a.findViewById(R.id.update_address_btn).performClick();
		okCloses(a, "Your address has been saved.");
		// The address is edited in place, so it stays at index 1.
		JSONObject edited = c.getJSONArray("addresses").getJSONObject(1);
		assertEquals("9 Elm Street 73 1101", edited.getString("address_1") + " " + edited.getString("country_id") + " " + edited.getString("zone_id"));
		assertEquals(other, c.getString("address_id"));
	}

	@Test
	public void addressFormsTheStoreRejectsSayItAndKeepTheInput() throws Exception {
		address("7 Elm Street");
		Activity edit = editAddedAddress();
		type(edit, R.id.address1, "9 Elm Street");
		// the address was deleted meanwhile
		c.getJSONArray("addresses").remove(1);
		edit.findViewById(R.id.update_address_btn).performClick();
		settle();
		// The store's refusal shows as a dialog while the screen stays open with the typed text
		// kept.
		assertEquals("Error Occured", dialogText());
		assertFalse(edit.isFinishing());
		assertEquals("9 Elm Street", ((EditText) edit.findViewById(R.id.address1)).getText().toString());
		Activity insert = launch(InsertNewAddress.class);
		waitUntil(() -> texts(insert).contains("Insert New Address"));
		int[] fields = {R.id.first_name, R.id.last_name, R.id.address1, R.id.city, R.id.postal_code};
		String[] values = {"Ann", "Lee", "Unter den Linden 1", "Berlin", "10117"};
		for (int i = 0; i < fields.length; i++) type(insert, fields[i], values[i]);
		pick(insert, R.id.button1, "Germany");
		settle();
		pick(insert, R.id.button2, "Berlin");
		// the store no longer knows the customer
		s.customers.remove(c.getString("customer_id"));
		insert.findViewById(R.id.update_address_btn).performClick();
		settle();
		assertEquals("Error Occured", dialogText());
		assertFalse(insert.isFinishing());
		assertEquals("Unter den Linden 1", ((EditText) insert.findViewById(R.id.address1)).getText().toString());
	}

	@Test
	public void wishListShowsOpensAndRemovesProducts() throws Exception {
		// Two product ids; each wish-list entry also takes two children of the list, hence 4
		// below.
		c.getJSONArray("wishlist").put("105").put("101");
		Activity a = launch(WishListActivity.class);
		LinearLayout rows = a.findViewById(R.id.wish_list_like_layout);
		waitUntil(() -> rows.getChildCount() == 4);
		String t = texts(a);
		assertTrue(t, t.contains("Wish List (2 items)") && t.contains("Orbit Book 13") && t.contains("$1099.0") && t.contains("In Stock"));
		rows.getChildAt(0).performClick();
		// Tapping a row opens that product, which is passed as the product_id extra.
		assertEquals("105", shadowOf(a).getNextStartedActivity().getStringExtra("product_id"));
		rows.getChildAt(0).findViewById(R.id.wish_list_item_close).performClick();
		ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		waitUntil(() -> rows.getChildCount() == 2);
		assertEquals("The product has been removed from your wish list.", dialogText());
		// Only "101" is left in the store's wish list.
		assertEquals("[\"101\"]", c.getJSONArray("wishlist").toString());
	}

	@Test
	public void languageSwitchGivesTheScreenAndMenuTheOtherLanguage() throws Exception {
		OpenCartPreferenceUtils.saveEmailId(app, c.getString("email"));
		OpenCartPreferenceUtils.savePassword(app, "secret12");
		c.getJSONArray("wishlist").put("105");
		Activity a = launch(WishListActivity.class);
		waitUntil(() -> texts(a).contains("Wish List (1 items)"));
		menu(a, "Language -- English");
		// Waits past any progress dialog until the language list itself appears.
		waitUntil(() -> ShadowAlertDialog.getLatestAlertDialog() != null && !(ShadowAlertDialog.getLatestAlertDialog() instanceof ProgressDialog));
		assertEquals("Select Language", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getTitle().toString());
		// Item 1 is the second language; the screen restarts, and follow returns the new
		// WishListActivity.
		shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(1);
		Activity b = follow(a);
		assertTrue(b instanceof WishListActivity);
		assertEquals("2 Français", c.getString("language_id") + " " + OpenCartPreferenceUtils.getPreferredLanguageName(app));
		// The restarted screen and its menu now carry the French labels.
		waitUntil(() -> texts(b).contains("Liste d'envies (1 articles)") && texts(b).contains("En stock"));
		assertNotNull(menuRow(b, "Langue -- Français"));
		assertNotNull(menuRow(b, "Déconnexion"));
	}

	@Test
	public void currencySwitchShowsPricesConvertedWithTheSymbol() throws Exception {
		c.getJSONArray("wishlist").put("105");
		Activity a = launch(WishListActivity.class);
		waitUntil(() -> texts(a).contains("$1099.0"));
		menu(a, "Currency -- USD");
		waitUntil(() -> ShadowAlertDialog.getLatestAlertDialog() != null && !(ShadowAlertDialog.getLatestAlertDialog() instanceof ProgressDialog));
		AlertDialog currencies = ShadowAlertDialog.getLatestAlertDialog();
		// EUR is the second currency listed.
		assertEquals("EUR", currencies.getListView().getItemAtPosition(1).toString());
		shadowOf(currencies).clickOnItem(1);
		Activity b = follow(a);
		assertTrue(b instanceof WishListActivity);
		assertEquals("EUR EUR", c.getString("currency") + " " + OpenCartPreferenceUtils.getPreferredCurrency(app));
		// The 1099 dollar price now shows as €1011.08, with the euro symbol.
		waitUntil(() -> texts(b).contains("€1011.08"));
	}

	@Test
	public void logoutLogsTheDeviceOutAndClearsTheSavedData() throws Exception {
		// A device id is set so that logout clearing it can be seen.
		c.put("device_id", "device-1");
		OpenCartPreferenceUtils.saveEmailId(app, c.getString("email"));
		OpenCartPreferenceUtils.savePassword(app, "secret12");
		Activity a = launch(NotificationsListActivity.class);
		menu(a, "Logout");
		AlertDialog confirm = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals("Are you sure you want to log out?", shadowOf(confirm).getMessage().toString());
		confirm.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		assertTrue(follow(a) instanceof OpenCartLoginActivity);
		assertEquals("", c.getString("device_id"));
		// Email, password, both addresses, language and currency are cleared to empty, and the
		// cart count is reset to "0".
		assertEquals("||||0||", OpenCartPreferenceUtils.getEmailId(app) + "|" + OpenCartPreferenceUtils.getPassword(app) + "|"
				+ OpenCartPreferenceUtils.getPaymentAddress(app) + "|" + OpenCartPreferenceUtils.getShippingAddress(app) + "|"
				+ OpenCartPreferenceUtils.getTotalCartItems(app) + "|" + OpenCartPreferenceUtils.getPreferredLanguageName(app) + "|"
				+ OpenCartPreferenceUtils.getPreferredCurrency(app));
		// The customer id stays saved after logout.
		assertEquals(c.getString("customer_id"), OpenCartPreferenceUtils.getCustomerId(app));
	}

	@Test
	public void notificationsOpenTheirProductOrCategory() throws Exception {
		Activity a = launch(NotificationsListActivity.class);
		ListView list = a.findViewById(R.id.notification_list_view);
		// Waits until the store's two notifications are listed.
		waitUntil(() -> list.getAdapter() != null && list.getChildCount() == 2);
		assertTrue(texts(list), texts(list).contains("Summer sale on dresses!") && texts(list).contains("New arrivals in Electronics."));
		shadowOf(list).performItemClick(0);
		Intent product = shadowOf(a).getNextStartedActivity();
		// The first notification opens product 116; the second opens category 20, named
		// Electronics.
		assertEquals(ProductDetailActivity.class.getName() + " 116", product.getComponent().getClassName() + " " + product.getStringExtra("product_id"));
		shadowOf(list).performItemClick(1);
		Intent category = shadowOf(a).getNextStartedActivity();
		assertEquals(ProductListActivity.class.getName() + " 20 Electronics", category.getComponent().getClassName() + " "
				+ category.getStringExtra("category_id") + " " + category.getStringExtra("category_name"));
	}

	@Test
	public void notificationsOfAnUnknownCustomerShowTheFailure() throws Exception {
		OpenCartPreferenceUtils.saveCustomerId(app, "no-such");
		Activity a = launch(NotificationsListActivity.class);
		// Accepts any AlertDialog except a progress one; dialogText then reads its message or, for
		// a layout dialog, the noDataFound text.
		waitUntil(() -> ShadowDialog.getLatestDialog() instanceof AlertDialog && !(ShadowDialog.getLatestDialog() instanceof ProgressDialog));
		assertEquals("No Data", dialogText());
	}
}
