/*
 * Robolectric tests that drive the product screens against the in-process store server returned by
 * store(). They check the detail page, option and quantity picking, cart and wish-list adds, the
 * gallery, reviews and sharing. logIn, detail, pick, row and alert are composed by every flow.
 * State is shared through app preferences, the static
 * ProductDetailActivity.productOptionsListArrayMAhesh map, and the server's store objects. Tests
 * that change store settings or product JSON put them back in a finally block, because later tests
 * read the same objects.
 */
package com.welnovex.cart;

import static com.welnovex.cart.AppHarness.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RatingBar;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.utils.DiskCacheUtils;
import com.open.carts.beans.LanguageBean;
import com.open.carts.beans.MenuBean;
import com.open.carts.beans.OptionBean;
import com.welnovex.cart.parsing.OpenCartParsing;
import com.welnovex.cart.preferenceutils.OpenCartPreferenceUtils;

import java.io.File;
import java.time.LocalDate;
import java.time.temporal.ChronoUnit;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Set;
import java.util.stream.Collectors;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import store.Store;
import store.StoreServer;

/** Product jobs: detail, options and quantity, add to cart and wish list, gallery, reviews, share. */
@RunWith(RobolectricTestRunner.class)
public class ProductTest {
	/**
	 * Set before every test by start(); tests reach its store to seed customers and to read or
	 * change products, settings and the catalog.
	 */
	StoreServer server;
	Context app = RuntimeEnvironment.getApplication();

	@Before
	public void start() throws Exception {
		server = store();
		// Run again by storeSettingsHideTheirParts after it changes settings, so the app sees
		// store settings only through this call.
		OpenCartParsing.maintainanceMode(app);
	}

	/** A new customer of the store, saved as the login parser saves it. */
	JSONObject logIn() throws Exception {
		// newId makes each email distinct, so repeated calls never clash. The first and last names
		// set here later show up as the review author "Ann Lee". Tests read this object's cart and
		// wishlist after the app acts.
		JSONObject c = server.store.newCustomer("p" + server.store.newId() + "@example.com").put("firstname", "Ann").put("lastname", "Lee");
		OpenCartPreferenceUtils.saveCustomerId(app, c.getString("customer_id"));
		// Starting the count at zero is what lets the cart bubble read exactly "2" after adding
		// two units.
		OpenCartPreferenceUtils.saveTotalCartItems(app, "0");
		OpenCartPreferenceUtils.savePreferredLanguageName(app, "English");
		return c;
	}

	/** The intent the product lists open the detail screen with. */
	Intent detailIntent(String id) throws Exception {
		// The name extra is the store's product name passed through Store.enc; the menu and
		// language beans are left empty.
		return new Intent(app, ProductDetailActivity.class).putExtra("product_id", id)
				.putExtra("product_name", Store.enc(server.store.name(server.store.product(id), null)))
				.putExtra("menu_bean", new MenuBean()).putExtra("language_bean", new LanguageBean());
	}

	/** The detail screen as the product lists open it. */
	ProductDetailActivity detail(String id) throws Exception {
		ProductDetailActivity a = launch(detailIntent(id));
		// Both fields are filled only after the page loads, so callers always get a screen with
		// its product shown.
		waitUntil(() -> a.productBean != null && a.productNameValueText != null);
		return a;
	}

	static AlertDialog alert() {
		AlertDialog d = ShadowAlertDialog.getLatestAlertDialog();
		// ProgressDialog extends AlertDialog, so loading spinners are excluded; otherwise they
		// would be taken for a message.
		return d != null && d.isShowing() && !(d instanceof ProgressDialog) ? d : null;
	}

	static void waitForAlert(String message) throws Exception {
		// String.valueOf turns a null message into "null", so polling before a message is set does
		// not throw.
		waitUntil(() -> alert() != null && message.equals(String.valueOf(shadowOf(alert()).getMessage())));
	}

	/** Taps an option row and picks the values in the store's list (OK for a checkbox option). */
	static void pick(ProductDetailActivity a, int row, int... values) throws Exception {
		// Rows sit at even child indexes, with another view after each one: option row 1 is child
		// 2.
		a.optionsListLikeLayout.getChildAt(2 * row).findViewById(R.id.product_options_list_item_drop_down).performClick();
		waitUntil(() -> alert() != null && alert().getListView() != null && alert().getListView().getCount() > 0);
		AlertDialog d = alert();
		// Clicking a checkbox index twice unticks it: values 0, 2, 0 leave only index 2 ticked.
		for (int v : values) {
			shadowOf(d).clickOnItem(v);
		}
		// OK is pressed only when the dialog has one and is still showing, so single-choice lists
		// need no button.
		if (d.getButton(AlertDialog.BUTTON_POSITIVE) != null && d.isShowing()) {
			d.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		}
		idle();
	}

	static String row(ProductDetailActivity a, int row) {
		return ((TextView) a.optionsListLikeLayout.getChildAt(2 * row).findViewById(R.id.product_options_list_item_drop_down)).getText().toString();
	}

	@Test
	public void detailShowsTheProductAndOpensSimilarOnes() throws Exception {
		ProductDetailActivity a = detail("101");
		String shown = texts(a);
		for (String s : new String[] {"Aurora Phone X", "$449.0", "$499.0", "4 Ratings", "2 Reviews", "Time left to buy", "AUR-X", "Aurora",
				"Screen", "6.1 in", "phone", "android", "Aurora Phone Mini", "Vertex Phone Pro"}) {
			assertTrue(s, shown.contains(s));
		}
		assertEquals(View.GONE, a.productStockStatusValueText.getVisibility());
		// The description is checked in the HTML handed to loadDataWithBaseURL, not in drawn text.
		assertTrue(shadowOf(a.descriptionWebView).getLastLoadDataWithBaseURL().data.contains("6.1 inch phone"));
		waitUntil(() -> a.daysValueText.getText().length() > 0);
		// The expected day count is computed from today, so the assertion keeps holding as days
		// pass.
		assertEquals(ChronoUnit.DAYS.between(LocalDate.now(), LocalDate.parse("2031-01-31")), Long.parseLong(a.daysValueText.getText().toString()));

		// The first similar-product tile opens a second detail screen, whose own name and price
		// are checked.
		a.similarProductHorizontalLayout.getChildAt(0).performClick();
		ProductDetailActivity similar = follow(a);
		waitUntil(() -> similar.productBean != null && similar.productNameValueText != null);
		assertEquals("Aurora Phone Mini", similar.productNameValueText.getText().toString());
		assertTrue(texts(similar).contains("$329.0"));
	}

	@Test
	public void countdownStopsWhenTheScreenCloses() throws Exception {
		// Timer threads that already exist are recorded first, so only threads left by this screen
		// can fail the check.
		Set<Thread> before = timers();
		ActivityController<ProductDetailActivity> screen = Robolectric.buildActivity(ProductDetailActivity.class, detailIntent("101")).setup();
		ProductDetailActivity a = screen.get();
		waitUntil(() -> a.daysValueText != null && a.daysValueText.getText().length() > 0);
		// back from another screen: the page is fetched and built again
		Object first = a.productBean;
		// A full stop and restart cycle; a new productBean object shows the page was fetched
		// again.
		screen.pause().stop().restart().start().resume();
		waitUntil(() -> a.productBean != first);
		settle();
		screen.pause().stop().destroy();
		// After destroy, every Timer thread must be one that existed before the screen opened.
		waitUntil(() -> before.containsAll(timers()));
	}

	static Set<Thread> timers() {
		// java.util.Timer names its threads "Timer-" plus a number by default.
		return Thread.getAllStackTraces().keySet().stream().filter(t -> t.getName().startsWith("Timer-")).collect(Collectors.toSet());
	}

	@Test
	public void storeSettingsHideTheirParts() throws Exception {
		List<String> parts = Arrays.asList("showsimilar", "showtags", "showreviews", "showwishlist", "showspecialtimer", "showquantitybox");
		try {
			for (String p : parts) {
				server.store.settings.put("appsettings_" + p, "0");
			}
			OpenCartParsing.maintainanceMode(app);
			ProductDetailActivity a = detail("101");
			// Eight views are hidden by six settings, so some settings hide more than one view.
			for (View v : new View[] {a.similarProductsContainer, a.tagsLayout, a.ll_rating, a.productReviewsValueText, a.writeReview,
					a.addToWishListText, a.specialTimerLayout, a.quantityBox_layout}) {
				assertEquals(View.GONE, v.getVisibility());
			}
		} finally {
			for (String p : parts) {
				// Restored to "1", not to earlier values, because other tests expect these parts
				// shown.
				server.store.settings.put("appsettings_" + p, "1");
			}
		}
	}

	@Test
	public void optionsArePickedAndQuantityStopsAtMinimumAndStock() throws Exception {
		ProductDetailActivity a = detail("101");
		pick(a, 0, 1);
		assertEquals("White", row(a, 0));
		// Ticks values 0 and 2, so the row joins both names with a comma.
		pick(a, 1, 0, 2);
		assertEquals("Gift wrap,Protective case", row(a, 1));
		// The static map holds option id to a JSON array of picked value ids: Colour "3" has
		// White's "18", Extras "2" has "14" and "16".
		assertEquals("[\"18\"]", ProductDetailActivity.productOptionsListArrayMAhesh.get("3").toString());
		assertEquals("[\"14\",\"16\"]", ProductDetailActivity.productOptionsListArrayMAhesh.get("2").toString());

		ProductDetailActivity mugs = detail("123");
		View less = mugs.findViewById(R.id.in_cart_list_item_decrease_btn), more = mugs.findViewById(R.id.in_cart_list_item_increase_btn);
		TextView quantity = mugs.findViewById(R.id.in_cart_list_item_quantity);
		// Product 123 opens at its minimum of 3, and decreasing below it is refused and disables
		// the button.
		assertEquals("3", quantity.getText().toString());
		less.performClick();
		assertEquals("3", quantity.getText().toString());
		assertFalse(less.isEnabled());
		// The loop's only exit is the limit alert, which appears at 80, after which increase is
		// disabled.
		while (alert() == null) {
			more.performClick();
		}
		assertEquals("80", quantity.getText().toString());
		assertEquals("Quantity Limit Exceeded", shadowOf(alert()).getMessage().toString());
		assertFalse(more.isEnabled());
	}

	@Test
	public void optionRowsAndIdsKeepOnlyTheCurrentPicks() throws Exception {
		// a one-value Colour beside the Size list: picking it again replaces its own earlier pick
		JSONObject dressOptions = server.store.product("116").getJSONObject("options");
		// Adds a one-value, not-required Colour to the dress; removed in finally so other tests
		// see the stock product.
		dressOptions.put("3", new JSONObject().put("required", "false").put("values", new JSONObject().put("17", "0")));
		try {
			ProductDetailActivity dress = detail("116");
			// Rows not yet picked show the option names.
			assertEquals(" Size Colour", row(dress, 0) + row(dress, 2));
			pick(dress, 0, 1);
			pick(dress, 2, 0);
			pick(dress, 2, 0);
			// A second pick of the same Colour leaves one entry, so the map holds exactly option 1
			// and option 3.
			assertEquals("Medium Black {1=[\"12\"], 3=[\"17\"]}", row(dress, 0) + " " + row(dress, 2) + " " + ProductDetailActivity.productOptionsListArrayMAhesh);
		} finally {
			dressOptions.remove("3");
		}

		// Extras: an unticked value leaves the row and the ids, a cancelled choice leaves nothing behind
		ProductDetailActivity a = detail("101");
		// Ticks Gift wrap, Protective case, then unticks Gift wrap, leaving only "16".
		pick(a, 1, 0, 2, 0);
		assertEquals("Protective case [\"16\"]", row(a, 1) + " " + ProductDetailActivity.productOptionsListArrayMAhesh.get("2"));
		a.optionsListLikeLayout.getChildAt(2).findViewById(R.id.product_options_list_item_drop_down).performClick();
		waitUntil(() -> alert() != null && alert().getListView() != null && alert().getListView().getCount() > 0);
		shadowOf(alert()).clickOnItem(1);
		// The choice of index 1 is cancelled; the next pick of index 0 must leave Gift wrap alone,
		// with neither the cancelled tick nor the earlier Protective case kept.
		alert().getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
		pick(a, 1, 0);
		assertEquals("Gift wrap [\"14\"]", row(a, 1) + " " + ProductDetailActivity.productOptionsListArrayMAhesh.get("2"));
		// OK with nothing ticked after a Colour pick takes the Extras away, not the Colour
		pick(a, 0, 1);
		pick(a, 1);
		// OK with nothing ticked empties the Extras to [] and restores its name, while Colour's
		// "18" stays.
		assertEquals(" Extras {2=[], 3=[\"18\"]}", row(a, 1) + " " + ProductDetailActivity.productOptionsListArrayMAhesh);
	}

	@Test
	public void guestIsAskedToLogInForCartAndWishList() throws Exception {
		// The action sheet's button is found by this text.
		OpenCartPreferenceUtils.setLoginText(app, "Login");
		ProductDetailActivity a = detail("101");
		for (View button : new View[] {a.addToCartText, a.addToWishListText}) {
			button.performClick();
			idle();
			ArrayList<View> login = new ArrayList<View>();
			a.getSupportFragmentManager().findFragmentByTag("actionSheet").getView().findViewsWithText(login, "Login", View.FIND_VIEWS_WITH_TEXT);
			login.get(0).performClick();
			idle();
			// Both cart and wish list route a guest to the login screen.
			assertEquals(OpenCartLoginActivity.class.getName(), shadowOf(a).getNextStartedActivity().getComponent().getClassName());
		}
	}

	@Test
	public void customerAddsToCartWithOptionsAndQuantity() throws Exception {
		JSONObject c = logIn();
		ProductDetailActivity a = detail("101");
		a.addToCartText.performClick();
		waitForAlert("Add to Cart");
		yes();
		// Confirming without options is refused because Colour is required.
		waitForAlert("Please Select Colour");

		pick(a, 0, 1);
		pick(a, 1, 0, 2);
		// One increase from the opening quantity gives the 2 seen in the bubble and the stored
		// line.
		a.findViewById(R.id.in_cart_list_item_increase_btn).performClick();
		a.addToCartText.performClick();
		waitForAlert("Add to Cart");
		yes();
		waitForAlert("Success: you have added Aurora Phone X to your shopping cart!");
		waitUntil(() -> a.bubbleText.getText().toString().equals("2"));
		JSONObject line = c.getJSONArray("cart").getJSONObject(0);
		// Options are stored on the cart line as option id to array of value ids, as the static
		// map held them.
		assertEquals("101 2 {\"2\":[\"14\",\"16\"],\"3\":[\"18\"]}", line.get("product_id") + " " + line.get("quantity") + " " + line.get("options"));
	}

	@Test
	public void cartRowDeltasFollowTheStoresRules() throws Exception {
		JSONArray cart = logIn().getJSONArray("cart");
		// Seeds three rows: Plant Pot at 3, the phone at 24 with its options, and product 102 at
		// 1.
		cart.put(new JSONObject().put("product_id", "123").put("quantity", "3").put("options", new JSONObject()))
				.put(new JSONObject().put("product_id", "101").put("quantity", "24").put("options", new JSONObject("{\"2\":[\"14\",\"16\"],\"3\":[\"18\"]}")))
				.put(new JSONObject().put("product_id", "102").put("quantity", "1").put("options", new JSONObject("{\"3\":[\"17\"]}")));
		List<OptionBean> phone = options("3", "18", "2", "14", "2", "16");
		// Element 1 of the result is the store's message; 3 minus 1 falls under the minimum of 3.
		assertEquals("The minimum quantity of Plant Pot is 3.", OpenCartParsing.addToCart2(app, "123", "-1", options())[1]);
		assertEquals(true, OpenCartParsing.addToCart2(app, "101", "1", phone)[0]);
		// 24 plus 1 gives 25 and is accepted; another 1 would make 26 and is refused for stock.
		assertEquals("Not enough Aurora Phone X in stock.", OpenCartParsing.addToCart2(app, "101", "1", phone)[1]);
		// The row is matched by option and value ids, so leaving out Colour gives the required
		// message.
		assertEquals("Colour required!", OpenCartParsing.addToCart2(app, "101", "1", options("2", "14"))[1]);
		assertEquals(true, OpenCartParsing.addToCart2(app, "102", "-1", options("3", "17"))[0]);
		// 1 minus 1 takes product 102's row out, leaving two.
		assertEquals(2, cart.length());
		OpenCartParsing.getTotalCartItems(app);
		// The total is 3 for the pots plus 25 phones, giving 28.
		assertEquals("28", OpenCartPreferenceUtils.getTotalCartItems(app));
	}

	/** A cart row's options as the cart parser gives them: pairs of option and value ids, then the model row. */
	static List<OptionBean> options(String... ids) {
		List<OptionBean> list = new ArrayList<OptionBean>();
		// Ids are read in pairs, so an odd count throws; no ids give only the trailing row.
		for (int i = 0; i < ids.length; i += 2) {
			OptionBean o = new OptionBean();
			o.setOptionId(ids[i]);
			o.setId(ids[i + 1]);
			list.add(o);
		}
		list.add(new OptionBean());
		return list;
	}

	@Test
	public void customerAddsToWishList() throws Exception {
		JSONObject c = logIn();
		ProductDetailActivity a = detail("105");
		a.addToWishListText.performClick();
		waitForAlert("Add to Wish List");
		yes();
		waitForAlert("Success: you have added Orbit Book 13 to your wish list!");
		// The wish list stores product ids only.
		assertEquals("[\"105\"]", c.getJSONArray("wishlist").toString());
	}

	@Test
	public void galleryShowsMainAndOtherImagesFullView() throws Exception {
		ProductDetailActivity a = detail("101");
		a.zoomIn.performClick();
		ProductDetailOtherImagesActivity gallery = follow(a);
		// The gallery holds three pages for product 101.
		assertEquals(3, gallery.otherImagesViewPager.getAdapter().getCount());
		String main = server.store.image("p101.png");
		// Pages are tagged with their image URL, so the main image's page is found by that tag.
		gallery.otherImagesViewPager.findViewWithTag(main).performClick();
		FullViewProductImageActivity full = follow(gallery);
		waitUntil(() -> ((ImageView) full.findViewById(R.id.fullImageView)).getDrawable() != null);

		JSONObject clock = server.store.product("124");
		try {
			// An empty image makes zoom show "No Images Exists"; the real file name is put back in
			// finally.
			clock.put("image", "");
			ProductDetailActivity bare = detail("124");
			assertTrue(texts(bare).contains("2-3 Days"));
			bare.zoomIn.performClick();
			waitForAlert("No Images Exists");
		} finally {
			clock.put("image", "p124.png");
		}
	}

	@Test
	public void reviewsAreListedAndWrittenReviewsJoinThem() throws Exception {
		ReviewsListActivity seeded = launch(new Intent(app, ReviewsListActivity.class).putExtra("product_id", "101"));
		waitUntil(() -> seeded.listView.getAdapter() != null);
		// Each row is its texts and rating, ended by "|".
		assertEquals("Lena 2024-03-02 Great screen and battery. 5.0|Tom 2024-04-11 Good value for the price. 4.0|", rows(seeded.listView));

		ActivityController<ReviewsListActivity> list = Robolectric.buildActivity(ReviewsListActivity.class,
				new Intent(app, ReviewsListActivity.class).putExtra("product_id", "111")).setup();
		// An empty review list is shown in a dialog with the noDataFound text.
		waitUntil(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().findViewById(R.id.noDataFound) != null);
		assertEquals("There are no reviews for this product.", ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.noDataFound)).getText().toString());
		list.get().addComment.performClick();
		WriteReviewAcivity write = follow(list.get());
		waitUntil(() -> write.postReviewLanguageBean != null);
		// Name is checked before comment, so each missing field gives its own alert in turn.
		write.postComment.performClick();
		waitForAlert("Please Enter Name");
		write.nameEditText.setText("Rita");
		write.postComment.performClick();
		waitForAlert("Please Enter Comment");
		write.commentEditText.setText("Loud & clear, 100% fun");
		write.ratingBar.setRating(5);
		write.postComment.performClick();
		waitForAlert("Thank you for your review.");
		yes();
		assertTrue(write.isFinishing());
		// Pause and resume refetch the list, so the new review appears.
		list.pause().resume();
		waitUntil(() -> list.get().listView.getAdapter() != null);
		assertEquals("Rita " + LocalDate.now() + " Loud & clear, 100% fun 5.0|", rows(list.get().listView));

		logIn();
		WriteReviewAcivity own = launch(new Intent(app, WriteReviewAcivity.class).putExtra("product_id", "111").putExtra("write_review", "Write a Review"));
		waitUntil(() -> own.postReviewLanguageBean != null);
		// A logged-in customer has no name field; the author comes from the customer record.
		assertEquals(View.GONE, own.nameEditText.getVisibility());
		own.commentEditText.setText("Solid");
		own.postComment.performClick();
		waitForAlert("Thank you for your review.");
		// Index 1 is the second review of product 111, after Rita's.
		assertEquals("Ann Lee", server.store.catalog.getJSONObject("reviews").getJSONArray("111").getJSONObject(1).getString("author"));
	}

	/** The list's rows as drawn: their texts and rating. */
	static String rows(ListView list) {
		StringBuilder out = new StringBuilder();
		for (int i = 0; i < list.getAdapter().getCount(); i++) {
			// A null convertView makes the adapter build each row fresh; newlines become spaces so
			// each row reads as one line.
			View row = list.getAdapter().getView(i, null, list);
			out.append(texts(row).replace('\n', ' ')).append(((RatingBar) row.findViewById(R.id.product_list_item_rating)).getRating()).append('|');
		}
		return out.toString();
	}

	@Test
	public void shareSendsTextsAndImageByEmailAndLinkToFacebook() throws Exception {
		logIn();
		ProductDetailActivity a = detail("101");
		String image = server.store.image("p101.png");
		// Sharing by email attaches the cached main image, so the test waits for it to be on disk.
		waitUntil(() -> DiskCacheUtils.findInCache(image, ImageLoader.getInstance().getDiskCache()) != null);
		a.shareText.performClick();
		Dialog share = ShadowDialog.getLatestDialog();
		share.findViewById(R.id.email).performClick();
		Intent chooser = shadowOf(a).getNextStartedActivity();
		assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
		Intent mail = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
		assertEquals("Have a look at this product", mail.getStringExtra(Intent.EXTRA_SUBJECT));
		assertTrue(mail.getStringExtra(Intent.EXTRA_TEXT).contains("Aurora Phone X"));
		File attached = new File(((Uri) mail.getParcelableExtra(Intent.EXTRA_STREAM)).getPath());
		// The attachment matches the cached file by length.
		assertEquals(DiskCacheUtils.findInCache(image, ImageLoader.getInstance().getDiskCache()).length(), attached.length());

		share.findViewById(R.id.facebook).performClick();
		// Facebook sharing is checked by its toast.
		waitUntil(() -> "Share Success".equals(ShadowToast.getTextOfLatestToast()));
	}
}
