/*
 * Tests the cart, checkout through the payment page, order history and detail, and downloads
 * against the store server that AppHarness starts once per JVM. Each test builds a new customer
 * directly in the store's JSON data and in the app's preferences. It then launches a screen, acts
 * on its views, and checks both the shown texts and the store's data. Background loads run on real
 * threads, so every check after an action waits by idling the main looper until the expected state
 * appears. The test edits the store's data only while holding the store's monitor, the same one it
 * holds when calling route handlers directly.
 */
package com.welnovex.cart;

import static com.welnovex.cart.AppHarness.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.DownloadManager;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import com.open.carts.beans.LanguageBean;
import com.open.carts.beans.MenuBean;
import com.welnovex.cart.parsing.OpenCartParsing;
import com.welnovex.cart.preferenceutils.OpenCartPreferenceUtils;

import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowDownloadManager;
import org.robolectric.shadows.ShadowToast;

import store.Store;
import store.StoreServer;

/** Cart, checkout through the payment page, order history and detail, and downloads, against the store stand-in. */
@RunWith(RobolectricTestRunner.class)
public class CartOrderTest {
	/**
	 * Application context used for the preference calls and for system services such as the
	 * download manager.
	 */
	Context ctx = RuntimeEnvironment.getApplication();
	/**
	 * Set by customer(); store is the server's data model, which the test reads and edits in
	 * place.
	 */
	StoreServer server;
	Store store;
	/**
	 * The customer's record inside the store; tests read its cart, orders and downloads arrays to
	 * see what the app's requests changed.
	 */
	JSONObject customer;

	/** A new customer with an address and the given cart lines, logged in as the start and the login parser leave the device. */
	void customer(String... lines) throws Exception {
		// store() must come first: it starts the server once per JVM and sets the store.url
		// property before the maintenance parse runs.
		server = store();
		store = server.store;
		OpenCartParsing.maintainanceMode(ctx);
		synchronized (store) {
			// newId() varies the email, so each customer created in the same JVM run gets its own
			// account; address_id and shipping_id both refer to the one address added here.
			customer = store.newCustomer("cart" + store.newId() + "@example.com").put("firstname", "Ann").put("lastname", "Lee")
					.put("address_id", "9").put("shipping_id", "9").put("addresses", new JSONArray().put(new JSONObject().put("address_id", "9")
							.put("firstname", "Ann").put("lastname", "Lee").put("address_1", "5 Oak Road").put("city", "Austin").put("postcode", "73301")
							.put("country_id", "223").put("zone_id", "3669")));
			// Each line is parsed by org.json, which accepts single quotes and unquoted keys, and
			// is appended as is to the customer's cart: a product id, a quantity string and an
			// options map from option id to chosen value ids.
			for (String line : lines) {
				customer.getJSONArray("cart").put(new JSONObject(line));
			}
		}
		// The preferences get the customer id and a cart count of 1 whatever the lines hold; the
		// cart screen later overwrites the count with the store's, as the first test checks.
		OpenCartPreferenceUtils.saveCustomerId(ctx, customer.getString("customer_id"));
		OpenCartPreferenceUtils.saveTotalCartItems(ctx, "1");
	}

	/** The cart as its icon opens it. */
	InCartListActivity cart() throws Exception {
		Intent intent = new Intent(ctx, InCartListActivity.class).putExtra("menu_bean", new MenuBean()).putExtra("language_bean", new LanguageBean());
		InCartListActivity cart = launch(intent);
		// The load ends either with a filled item count or, for an empty cart, with the visible
		// empty text; the null check covers the moment before the views are bound.
		waitUntil(() -> cart.totalItemsText != null && (cart.totalItemsText.getText().length() > 0 || cart.emptyCartText.getVisibility() == View.VISIBLE));
		return cart;
	}

	/** Checkout and its completion as the app calls them, so the customer has an order. */
	void order() throws Exception {
		JSONObject request = new JSONObject().put("customer_id", customer.getString("customer_id"));
		synchronized (store) {
			// The route handlers are called directly under the store's lock, skipping HTTP and the
			// payment page; checkout must report success before checkout_complete runs, after
			// which the customer has an entry in orders.
			assertEquals("true", server.routes.get("checkout").handle(store, request).getString("success"));
			server.routes.get("checkout_complete").handle(store, request);
		}
	}

	/**
	 * Looks up a label in the text set store.labels gives this customer, so dialog and toast
	 * checks compare against the store's own wording.
	 */
	String label(String key) throws Exception {
		return store.labels(customer).getString(key);
	}

	/**
	 * Returns the first direct child of list whose visible texts contain text, so a row is found
	 * by any line it shows; on no match the failure message lists every text on the screen.
	 */
	static View row(Activity activity, ViewGroup list, String text) {
		for (int i = 0; i < list.getChildCount(); i++) {
			if (texts(list.getChildAt(i)).contains(text)) {
				return list.getChildAt(i);
			}
		}
		throw new AssertionError(text + " not in " + texts(activity));
	}

	/**
	 * Does the HTTP that a browser or the download manager would do: a GET when body is null,
	 * otherwise a POST of body sent with a form content type.
	 */
	static String http(String url, String body) throws Exception {
		HttpURLConnection http = (HttpURLConnection) new URL(url).openConnection();
		if (body != null) {
			http.setDoOutput(true);
			http.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
			try (OutputStream out = http.getOutputStream()) {
				out.write(body.getBytes(StandardCharsets.UTF_8));
			}
		}
		// HttpURLConnection throws from getInputStream on an error status, so a failing page fails
		// the test instead of returning its body.
		try (InputStream in = http.getInputStream()) {
			return new String(in.readAllBytes(), StandardCharsets.UTF_8);
		}
	}

	/**
	 * Totals traced: 477 per phone times 2 is 954, plus 3 pots at 12.50 is 37.50, giving 991.50;
	 * the header counts the 2 + 3 = 5 units.
	 */
	@Test
	public void cartShowsLinesWithOptionsAndTotalsAndRemovesALine() throws Exception {
		customer("{product_id:'101',quantity:'2',options:{'2':['14','16'],'3':['19']}}", "{product_id:'123',quantity:'3',options:{}}");
		InCartListActivity cart = cart();
		String shown = texts(cart);
		// 449 special + 10 red + 3 gift wrap + 15 case = 477 a unit; the plant pot is 12.50
		for (String text : new String[] { "Aurora Phone X", "Colour", "Red", "Gift wrap", "Protective case", "$477.0", "$954.0", "Plant Pot", "$12.5", "$37.5", "$991.5", "Cart (5 items)" }) {
			assertTrue(text + " in " + shown, shown.contains(text));
		}
		// + and - are one-unit steps through add_cart, each followed by a reload of the cart
		View phone = row(cart, cart.verticalListLikeLayout, "Aurora Phone X");
		// The list is rebuilt after each step, so a different row object for the phone marks the
		// reload's end; 3 phones make 1431 and the cart 1431 + 37.5 = 1468.5.
		phone.findViewById(R.id.in_cart_list_item_increase_btn).performClick();
		waitUntil(() -> row(cart, cart.verticalListLikeLayout, "Aurora Phone X") != phone);
		assertEquals(String.format(label("cart_added"), "Aurora Phone X"), ShadowToast.getTextOfLatestToast());
		assertEquals("3", customer.getJSONArray("cart").getJSONObject(0).getString("quantity"));
		assertTrue(texts(cart).contains("$1431.0") && texts(cart).contains("$1468.5"));
		View phone3 = row(cart, cart.verticalListLikeLayout, "Aurora Phone X");
		// Stepping back to 2 brings the cart back to 954 + 37.5 = 991.5.
		phone3.findViewById(R.id.in_cart_list_item_decrease_btn).performClick();
		waitUntil(() -> row(cart, cart.verticalListLikeLayout, "Aurora Phone X") != phone3);
		assertEquals("2", customer.getJSONArray("cart").getJSONObject(0).getString("quantity"));
		assertTrue(texts(cart).contains("$991.5"));
		// The close button raises a confirmation dialog with the store's remove label; yes()
		// accepts it, and the row disappears only after the reload.
		row(cart, cart.verticalListLikeLayout, "Plant Pot").findViewById(R.id.in_cart_list_item_close).performClick();
		assertEquals(label("remove_this_product_from_cart"), dialogText());
		yes();
		// header and stored count (the home screen's bubble) take the store's new count at once
		waitUntil(() -> !texts(cart).contains("Plant Pot") && texts(cart).contains("Cart (2 items)"));
		assertEquals("2", OpenCartPreferenceUtils.getTotalCartItems(cart));
		assertEquals(1, customer.getJSONArray("cart").length());
		assertEquals("101", customer.getJSONArray("cart").getJSONObject(0).getString("product_id"));
	}

	/**
	 * Stepping past stock or below the minimum quantity is answered with a dialog; removing both
	 * lines empties the cart in place, and a newly opened cart shows the empty state.
	 */
	@Test
	public void quantityStopsAtStockAndMinimumAndEmptyCartSaysSo() throws Exception {
		// Ultrabook: all 5 in stock are in the cart; plant pots: 3 is the minimum
		customer("{product_id:'107',quantity:'5',options:{}}", "{product_id:'123',quantity:'3',options:{}}");
		InCartListActivity cart = cart();
		row(cart, cart.verticalListLikeLayout, "Quanta Ultrabook").findViewById(R.id.in_cart_list_item_increase_btn).performClick();
		assertEquals(label("quantity_limit_exceeded"), dialogText());
		View pots = row(cart, cart.verticalListLikeLayout, "Plant Pot");
		pots.findViewById(R.id.in_cart_list_item_decrease_btn).performClick();
		assertEquals(label("remove_this_product_from_cart"), dialogText());
		// While the dialog is open the quantity button still reads 3: stepping below the minimum
		// offers removal instead of lowering the count.
		assertEquals("3", ((Button) pots.findViewById(R.id.in_cart_list_item_quantity)).getText().toString());
		yes();
		waitUntil(() -> !texts(cart).contains("Plant Pot"));
		row(cart, cart.verticalListLikeLayout, "Quanta Ultrabook").findViewById(R.id.in_cart_list_item_close).performClick();
		yes();
		waitUntil(() -> !texts(cart).contains("Quanta Ultrabook"));
		assertEquals(0, customer.getJSONArray("cart").length());
		// the page emptied in place still offers the order button, which says the cart is empty
		cart.placeOrderBtn.performClick();
		assertEquals(label("cart_is_empty"), dialogText());
		// opened with an empty cart: its text, no order button
		InCartListActivity empty = cart();
		assertEquals(label("cart_is_empty"), empty.emptyCartText.getText().toString());
		assertEquals(View.GONE, empty.placeOrderBtn.getVisibility());
	}

	/**
	 * The app confirms the order and starts PlaceOrderActivity; the test then plays the browser by
	 * posting the customer id as JSON to the page's url and fetching its confirm link.
	 */
	@Test
	public void placeOrderGoesThroughThePaymentPageAndEmptiesTheCart() throws Exception {
		customer("{product_id:'109',quantity:'1',options:{'3':['17']}}", "{product_id:'111',quantity:'2',options:{}}");
		InCartListActivity cart = cart();
		cart.placeOrderBtn.performClick();
		assertEquals(label("place_you_order"), dialogText());
		yes();
		PlaceOrderActivity page = follow(cart);
		// the browser's part: post the customer to the page, follow its confirm to the success address
		String html = http(page.url, new JSONObject().put("customer_id", customer.getString("customer_id")).toString());
		assertTrue(html, html.contains("Echo Headphones x 1") && html.contains("$218.80") && html.contains("5 Oak Road"));
		// Pulls the href of the element with id confirm; with no such element replaceAll returns
		// the whole page, and the request that follows fails.
		String success = html.replaceAll("(?s).*id=\"confirm\" href=\"([^\"]*)\".*", "$1");
		assertTrue(http(success, null).contains(label("order_placed")));
		// Handing the success address to the web view's client makes the page start the cart
		// screen again; that intent is built into a controller so its lifecycle can be driven
		// later.
		shadowOf(page.webView).getWebViewClient().shouldOverrideUrlLoading(page.webView, success);
		ActivityController<InCartListActivity> cartAgain = Robolectric.buildActivity(InCartListActivity.class, shadowOf(page).getNextStartedActivity()).setup();
		InCartListActivity done = cartAgain.get();
		waitUntil(() -> done.emptyCartText != null && done.emptyCartText.getVisibility() == View.VISIBLE);
		// An emptied cart after checkout sends the app on to the home screen.
		assertEquals(LandingActivity.class.getName(), shadowOf(done).getNextStartedActivity().getComponent().getClassName());
		// back from the home screen: the cart shows again and the checkout is not completed twice
		cartAgain.pause().stop().restart().start().resume();
		// settle waits out any progress dialog the resumed screen opens, so the null check below
		// runs after its reload.
		settle();
		assertNull(shadowOf(done).getNextStartedActivity());
		// The stored count drops to 0, and the store holds one order carrying both cart lines.
		assertEquals("0", OpenCartPreferenceUtils.getTotalCartItems(ctx));
		assertEquals(0, customer.getJSONArray("cart").length());
		JSONObject order = customer.getJSONArray("orders").getJSONObject(0);
		assertEquals("218.80", order.getString("total"));
		assertEquals(2, order.getJSONArray("products").length());
	}

	/**
	 * order() places the order straight through the routes, so the history screen finds it on its
	 * first load; tapping its row opens the detail with both product lines.
	 */
	@Test
	public void orderHistoryListsOrdersAndOpensTheirDetail() throws Exception {
		customer("{product_id:'101',quantity:'1',options:{'3':['17']}}", "{product_id:'119',quantity:'2',options:{}}");
		order();
		String id = customer.getJSONArray("orders").getJSONObject(0).getString("order_id");
		Intent intent = new Intent(ctx, OrderHistoryActivity.class).putExtra("menu_bean", new MenuBean()).putExtra("language_bean", new LanguageBean());
		OrderHistoryActivity history = launch(intent);
		waitUntil(() -> history.verticalListLikeLayout.getChildCount() > 0);
		String shown = texts(history);
		for (String text : new String[] { id, "Pending", "Ann Lee", "$518.00", "Orders (3 items)" }) {
			assertTrue(text + " in " + shown, shown.contains(text));
		}
		// The row is found by the order id; tapping it starts OderDetailActivity, whose list then
		// holds one child per product line.
		row(history, history.verticalListLikeLayout, id).performClick();
		OderDetailActivity detail = follow(history);
		waitUntil(() -> detail.verticalListLikeLayout != null && detail.verticalListLikeLayout.getChildCount() == 2);
		shown = texts(detail);
		for (String text : new String[] { "Aurora Phone X", "AUR-X", "$449.00", "Desk Lamp", "$69.00", "$518.00", "$0.00", "5 Oak Road", "Texas",
				"Free Shipping", "Cash On Delivery", "Pending" }) {
			assertTrue(text + " in " + shown, shown.contains(text));
		}
	}

	/**
	 * The warranty card line starts at 3 downloads remaining; a successful download brings it to
	 * 2, while a failed one leaves the manual's count unchanged.
	 */
	@Test
	public void downloadsOpenFromTheAccountSheetAndGoToTheDownloadManager() throws Exception {
		customer("{product_id:'109',quantity:'1',options:{'3':['18']}}", "{product_id:'105',quantity:'1',options:{}}");
		order();
		synchronized (store) {
			// the manual (second line) has been downloaded as often as allowed
			customer.getJSONArray("downloads").getJSONObject(1).put("remaining", "0");
		}
		OrderHistoryActivity history = launch(new Intent(ctx, OrderHistoryActivity.class));
		// The account sheet is shown directly, and its Downloads entry is found by its exact text
		// and then followed to OrderDownloadActivity.
		history.showActionSheet();
		idle();
		find(history.getWindow().getDecorView(), "Downloads").performClick();
		OrderDownloadActivity downloads = follow(history);
		waitUntil(() -> texts(downloads).contains("Warranty card"));
		// A line with remaining set to 0 answers with a dialog.
		row(downloads, downloads.verticalListLikeLayout, "User manual").performClick();
		assertEquals("No Items Remaining", dialogText());
		// Gives the manual 2 downloads back, so the failing download later in the test can be
		// started.
		synchronized (store) {
			customer.getJSONArray("downloads").getJSONObject(1).put("remaining", "2");
		}
		View warranty = row(downloads, downloads.verticalListLikeLayout, "Warranty card");
		assertEquals("3", ((TextView) warranty.findViewById(R.id.order_download_list_item_remaining_value)).getText().toString());
		warranty.performClick();
		assertEquals("Are you sure to download warranty.txt", dialogText());
		yes();
		DownloadManager manager = (DownloadManager) ctx.getSystemService(Context.DOWNLOAD_SERVICE);
		// The app's request is the first row of the download manager's queue; its id ties the
		// request to the completion broadcast.
		Cursor queued = manager.query(new DownloadManager.Query());
		assertTrue(queued.moveToFirst());
		long id = queued.getLong(queued.getColumnIndex(DownloadManager.COLUMN_ID));
		// the download manager's part: fetch the file, report success
		ShadowDownloadManager.ShadowRequest request = shadowOf(shadowOf(manager).getRequest(id));
		assertTrue(http(request.getUri().toString(), null).contains("covered for two years"));
		request.setStatus(DownloadManager.STATUS_SUCCESSFUL);
		Dialog progress = ShadowDialog.getLatestDialog();
		assertTrue(progress.isShowing());
		// The broadcast carries the download id; afterwards the progress dialog closes and the
		// refetched list shows the warranty card's count going from 3 to 2.
		ctx.sendBroadcast(new Intent(DownloadManager.ACTION_DOWNLOAD_COMPLETE).putExtra(DownloadManager.EXTRA_DOWNLOAD_ID, id));
		// the list is fetched again: the store now counts one download fewer
		waitUntil(() -> !progress.isShowing() && "2".equals(((TextView) row(downloads, downloads.verticalListLikeLayout, "Warranty card")
				.findViewById(R.id.order_download_list_item_remaining_value)).getText().toString()));

		// a download that fails: its progress dialog goes too, and the store counts nothing
		row(downloads, downloads.verticalListLikeLayout, "User manual").performClick();
		yes();
		// Walks the whole queue to its last row, the newest request; assertNotEquals shows that a
		// second request was queued.
		Cursor all = manager.query(new DownloadManager.Query());
		long failed = id;
		while (all.moveToNext()) {
			failed = all.getLong(all.getColumnIndex(DownloadManager.COLUMN_ID));
		}
		assertNotEquals(id, failed);
		// The request is marked failed before its completion broadcast is sent.
		shadowOf(shadowOf(manager).getRequest(failed)).setStatus(DownloadManager.STATUS_FAILED);
		Dialog blocking = ShadowDialog.getLatestDialog();
		assertTrue(blocking.isShowing());
		ctx.sendBroadcast(new Intent(DownloadManager.ACTION_DOWNLOAD_COMPLETE).putExtra(DownloadManager.EXTRA_DOWNLOAD_ID, failed));
		waitUntil(() -> !blocking.isShowing());
		settle();
		// The manual still shows 2 remaining, so the failed download was not counted.
		assertEquals("2", ((TextView) row(downloads, downloads.verticalListLikeLayout, "User manual").findViewById(R.id.order_download_list_item_remaining_value)).getText().toString());
	}
}
