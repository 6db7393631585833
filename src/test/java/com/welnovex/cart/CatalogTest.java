/*
 * Tests the browsing screens end to end against the shared store server: the maintenance and login
 * start, both home layouts, the side menu, product lists with paging, sorting, option, brand,
 * filter-group and price filters, search, tag lists and static pages. Most tests first run
 * settings() so the app has saved the store's settings, then launch a screen, act through clicks,
 * typed text or synthetic touches, and wait on the main looper until the names or result counts
 * change. The helpers at the end read product names and menu rows from the view tree and hand
 * options-screen results back to the list. Tests that change a store setting restore it in a
 * finally block because the server and its data last the whole JVM.
 */
package com.welnovex.cart;

import static com.welnovex.cart.AppHarness.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Parcel;
import android.os.SystemClock;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ExpandableListAdapter;
import android.widget.ExpandableListView;
import android.widget.ListView;
import android.widget.TextView;

import com.open.carts.beans.BannerImageBean;
import com.open.carts.beans.BrandsBean;
import com.welnovex.cart.preferenceutils.OpenCartPreferenceUtils;
import com.welnovex.cart.utils.AgeCustomSeekbar;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import store.StoreServer;

/** Browsing: home screens, side menu, product lists (sort, filters, price range, paging), search, tags, static pages. */
@RunWith(RobolectricTestRunner.class)
public class CatalogTest {

	/**
	 * A guest goes from maintenance through the login skip to LandingActivity; dismissing the
	 * starting overlay reloads the page with a new banner timer, and load more ends the featured
	 * list.
	 */
	@Test
	public void guestHomeShowsOverlayBannersMessageAndFeaturedProductsUntilAllAreLoaded() throws Exception {
		store();
		// Maintenance starts login, and the login skip button leads on to the home screen.
		Activity login = follow(launch(MaintainanceActivity.class));
		login.findViewById(R.id.login_skip).performClick();
		Activity home = follow(login);
		assertTrue(home instanceof LandingActivity);
		// Ten featured products are one full page at the store's default page size of 10.
		waitUntil(() -> names(home).size() == 10);
		View grid = home.findViewById(R.id.landing_grid_like_layout);
		assertEquals(View.VISIBLE, home.findViewById(R.id.landing_starting_background).getVisibility());
		// The private timer field is read by reflection so that its cancellation can be checked
		// after the overlay is dismissed.
		Timer first = ReflectionHelpers.getField(home, "timer");
		home.findViewById(R.id.landing_starting_background).performClick();
		// Dismissing the overlay rebuilds the grid, so a new grid object plus a full page marks
		// the end of the reload.
		waitUntil(() -> home.findViewById(R.id.landing_grid_like_layout) != grid && names(home).size() == 10);
		assertCancelled(first);
		assertEquals(View.GONE, home.findViewById(R.id.landing_starting_background).getVisibility());
		// The starting-condition preference is true once the overlay has been dismissed.
		assertTrue(OpenCartPreferenceUtils.getStartingCondition(home));
		assertEquals("Welcome! Free shipping on orders over 100.", text(home, R.id.home_message).trim());
		assertEquals("0", text(home, R.id.landing_cart_bubble));
		assertEquals(Arrays.asList("Aurora Phone X", "Vertex Phone Pro", "Orbit Book 13"), names(home).subList(0, 3));
		assertTrue(texts(home).contains("$449.0"));
		// Load more fetches the rest, 12 featured products in all, and the button then hides.
		home.findViewById(R.id.btn_loadMore).performClick();
		waitUntil(() -> names(home).size() == 12);
		assertEquals(Arrays.asList("Ceramic Mug Set", "Digital Photo Frame"), names(home).subList(10, 12));
		assertEquals(View.GONE, home.findViewById(R.id.btn_loadMore).getVisibility());
		// Banners are told apart by the link type of the BannerImageBean tagged on their image: p
		// opens a product and c a category.
		clickBanner(home, "p");
		assertOpens(home, ProductDetailActivity.class, "product_id", "101");
		clickBanner(home, "c");
		assertEquals("Fashion", assertOpens(home, ProductListActivity.class, "category_id", "30").getStringExtra("category_name"));
	}

	/**
	 * A logged-in customer sees the cart count stored in the preferences and a menu whose Settings
	 * group holds the account entries.
	 */
	@Test
	public void customerHomeShowsStoredCartCountAndTheCustomersMenu() throws Exception {
		// settings() saves the store's settings first, so the home screen can be launched directly
		// without going through login.
		settings();
		customer("3");
		Activity home = launch(LandingActivity.class);
		waitUntil(() -> names(home).size() == 10);
		assertEquals("3", text(home, R.id.landing_cart_bubble));
		assertEquals("Ann Lee", text(home, R.id.menu_user_name_text));
		// In the customer's menu, Account Details, Language, Currency, Notifications and Logout
		// sit inside Settings, and there is no separate Account Details group as the guest menu
		// has.
		assertEquals("Electronics [Phones, Laptops, Audio]|Fashion [Men, Women]|Home & Garden []|Settings [About Us, Delivery Information, "
				+ "Privacy Policy, Terms and Conditions, Refund Policy, FAQ, Account Details, Language, Currency, Notifications, Logout, Contact us]",
				menu(home));
	}

	@Test
	public void categoryHomeShowsBannersAndTilesThatOpenTheirLists() throws Exception {
		// Layout 2 makes the login skip open LandingCategoryActivity; the server lives for the
		// whole JVM, so the finally block puts back 1 for later tests.
		StoreServer server = store();
		server.store.settings.put("appsettings_homepage_layout", "2");
		try {
			Activity login = follow(launch(MaintainanceActivity.class));
			login.findViewById(R.id.login_skip).performClick();
			Activity home = follow(login);
			assertTrue(home instanceof LandingCategoryActivity);
			waitUntil(() -> texts(home).contains("Featured Products"));
			Timer first = ReflectionHelpers.getField(home, "timer");
			home.findViewById(R.id.landing_starting_background).performClick();
			// The category home replaces its timer when the overlay is dismissed, so a different
			// timer object marks the reload.
			waitUntil(() -> ReflectionHelpers.getField(home, "timer") != first && texts(home).contains("Featured Products"));
			assertCancelled(first);
			ViewGroup tiles = home.findViewById(R.id.landing_grid_like_layout);
			// Two tiles: the first child of the first tile opens a category list, and the second
			// child of the second tile opens a product.
			assertEquals(2, tiles.getChildCount());
			((ViewGroup) tiles.getChildAt(0)).getChildAt(0).performClick();
			assertEquals("Electronics", assertOpens(home, ProductListActivity.class, "category_id", "20").getStringExtra("category_name"));
			((ViewGroup) tiles.getChildAt(1)).getChildAt(1).performClick();
			assertOpens(home, ProductDetailActivity.class, "product_id", "116");
			clickBanner(home, "p");
			assertOpens(home, ProductDetailActivity.class, "product_id", "101");
			// The guest's menu is filled after the tiles, hence the wait; it ends with the
			// separate Account Details group.
			waitUntil(() -> menu(home).endsWith("Contact us]|Account Details []"));
		} finally {
			server.store.settings.put("appsettings_homepage_layout", "1");
		}
	}

	/**
	 * Destroying each home screen cancels the banner timer it created.
	 */
	@Test
	public void homeScreensStopTheirBannerTimerWhenClosed() throws Exception {
		settings();
		for (Class<? extends Activity> screen : Arrays.asList(LandingActivity.class, LandingCategoryActivity.class)) {
			ActivityController<? extends Activity> home = Robolectric.buildActivity(screen).setup();
			// Waits until the banner timer exists before the activity is closed.
			waitUntil(() -> ReflectionHelpers.getField(home.get(), "timer") != null);
			Timer timer = ReflectionHelpers.getField(home.get(), "timer");
			home.pause().stop().destroy();
			assertCancelled(timer);
		}
	}

	/**
	 * A guest's side menu on a product list lists the categories with their children, and the
	 * Settings entries without the account ones.
	 */
	@Test
	public void guestMenuOpensCategoriesAndSubCategories() throws Exception {
		settings();
		Activity list = launch(category("30", "Fashion"));
		waitUntil(() -> menu(list).length() > 0);
		assertEquals("Electronics [Phones, Laptops, Audio]|Fashion [Men, Women]|Home & Garden []|Settings [About Us, Delivery Information, "
				+ "Privacy Policy, Terms and Conditions, Refund Policy, FAQ, Contact us]|Account Details []", menu(list));
		// Tapping the text of group 0's row opens that category itself, while child 1 of group 0
		// opens the Laptops list.
		menuRow(list, 0, -1).findViewById(R.id.expandable_list_group_text).performClick();
		Intent group = assertOpens(list, ProductListActivity.class, "category_id", "20");
		assertEquals("Electronics", group.getStringExtra("category_name"));
		menuRow(list, 0, 1).performClick();
		assertEquals("Laptops", assertOpens(list, ProductListActivity.class, "category_id", "26").getStringExtra("category_name"));
		// The Electronics list shows its sub-categories as chips, and Audio opens category 27.
		Activity electronics = launch(group);
		waitUntil(() -> texts(electronics).contains("10 Results"));
		click(electronics, "Audio");
		assertOpens(electronics, ProductListActivity.class, "category_id", "27");
	}

	/**
	 * Electronics pages from 10 to all 13 products, then hides load more; category 4 has no
	 * products and shows the empty text.
	 */
	@Test
	public void productListPagesToTheEndAndOpensSubCategoriesAndProducts() throws Exception {
		settings();
		Activity list = launch(category("20", "Electronics"));
		waitUntil(() -> texts(list).contains("10 Results"));
		assertEquals(Arrays.asList("Aurora Phone X", "Aurora Phone Mini"), names(list).subList(0, 2));
		list.findViewById(R.id.btn_loadMore).performClick();
		waitUntil(() -> texts(list).contains("13 Results"));
		assertEquals("Digital Photo Frame", names(list).get(12));
		assertEquals(View.GONE, list.findViewById(R.id.btn_loadMore).getVisibility());
		assertEquals(View.VISIBLE, list.findViewById(R.id.product_list_sub_categories_horizontal_frame_layout).getVisibility());
		click(list, "Laptops");
		assertEquals("Laptops", assertOpens(list, ProductListActivity.class, "category_id", "26").getStringExtra("category_name"));
		click(list, "Studio Monitor");
		assertOpens(list, ProductDetailActivity.class, "product_id", "112");
		// Category 4 holds no products, so the list shows its empty text.
		Activity none = launch(category("4", "About Us"));
		waitUntil(() -> texts(none).contains("No Data Found"));
	}

	@Test
	public void productListKeepsItsPagesAcrossOtherScreensAndPagesAPriceRange() throws Exception {
		// With a page size of 5, three fetches cover the 13 products; the size goes back to 10 in
		// finally because the server outlives the test.
		StoreServer server = settings();
		server.store.settings.put("page_size", "5");
		try {
			ActivityController<ProductListActivity> controller = Robolectric.buildActivity(ProductListActivity.class, category("20", "Electronics")).setup();
			Activity list = controller.get();
			View more = list.findViewById(R.id.btn_loadMore);
			waitUntil(() -> texts(list).contains("5 Results"));
			more.performClick();
			waitUntil(() -> texts(list).contains("10 Results"));
			// a sub-category screen, then a product, opened on top and left again
			click(list, "Laptops");
			// Only the laptops screen is launched; the product click just queues its intent, after
			// which the list goes through the lifecycle as if returning.
			Activity laptops = launch(shadowOf(list).getNextStartedActivity());
			waitUntil(() -> texts(laptops).contains("4 Results"));
			click(list, "Aurora Phone X");
			// The pause, stop, restart and resume cycle must not reset the list: the next load
			// continues to 13 with no duplicate names.
			controller.pause().stop().restart().resume();
			more.performClick();
			waitUntil(() -> texts(list).contains("13 Results"));
			assertEquals(13, new HashSet<>(names(list)).size());
			assertEquals("Digital Photo Frame", names(list).get(12));
			// Dragging the upper thumb to 300 starts a new query from page one: 5 of 6 matches
			// show, so load more stays visible until the sixth arrives.
			drag(list, 1, 300);
			waitUntil(() -> texts(list).contains("5 Results"));
			assertEquals(View.VISIBLE, more.getVisibility());
			more.performClick();
			waitUntil(() -> texts(list).contains("6 Results"));
			assertEquals(View.GONE, more.getVisibility());
		} finally {
			server.store.settings.put("page_size", "10");
		}
	}

	/**
	 * There are eight sort options, each checked by the first three names it shows; after one load
	 * more all 13 products show and the sort label stays on the button.
	 */
	@Test
	public void eachSortOrderShowsTheWholeListInThatOrder() throws Exception {
		settings();
		Activity list = launch(category("20", "Electronics"));
		waitUntil(() -> texts(list).contains("10 Results"));
		String[] first = { "Aurora Phone Mini, Aurora Phone X, Boom Speaker", "Vertex Phone Pro, Studio Monitor, Quanta Ultrabook",
				"Boom Speaker, Digital Photo Frame, Echo Earbuds", "Helix Gaming Laptop, Orbit Book 15, Quanta Ultrabook",
				"Vertex Phone Pro, Quanta Ultrabook, Helix Gaming Laptop", "Lumen Phone Lite, Boom Speaker, Aurora Phone X",
				"Aurora Phone Mini, Aurora Phone X, Echo Earbuds", "Vertex Phone Pro, Quanta Ultrabook, Orbit Book 15" };
		ListView sorts = list.findViewById(R.id.product_list_sort_options_list);
		View more = list.findViewById(R.id.btn_loadMore);
		for (int k = 0; k < 8; k++) {
			list.findViewById(R.id.product_list_sort_by).performClick();
			assertEquals(View.VISIBLE, sorts.getVisibility());
			// The option's label is read from the adapter before the click and expected on the
			// sort button after paging.
			String label = (String) sorts.getAdapter().getItem(k);
			// Position k picks the k-th sort, and first[k] holds its expected first three names;
			// for example index 2, Price (Low > High), starts with Boom Speaker.
			sorts.performItemClick(null, k, k);
			String expected = first[k];
			// Waiting for both a full page and the expected first names makes sure the page in the
			// previous order has been replaced.
			waitUntil(() -> names(list).size() == 10 && String.join(", ", names(list).subList(0, 3)).equals(expected));
			assertEquals(View.VISIBLE, more.getVisibility());
			more.performClick();
			waitUntil(() -> names(list).size() == 13);
			assertEquals(label, text(list, R.id.product_list_sort_by));
		}
		assertEquals("Price (Low > High)", sorts.getAdapter().getItem(2));
		assertEquals(View.GONE, list.findViewById(R.id.btn_loadMore).getVisibility());
	}

	/**
	 * Red narrows Electronics to 3 products; Cancel on the brand screen changes nothing; picking
	 * Orbit while Red applies empties the list; the All chip brings back all 10.
	 */
	@Test
	public void optionAndBrandFiltersNarrowTheListAndAllResetsIt() throws Exception {
		settings();
		Activity list = launch(category("20", "Electronics"));
		waitUntil(() -> texts(list).contains("10 Results"));
		Activity colours = options(list, "Colour");
		waitUntil(() -> texts(colours).contains("Red"));
		assertEquals("Filter by - Colour", text(colours, R.id.options_filter_name));
		// endsWith checks that the values come last and in this order, after the screen's other
		// texts.
		assertTrue(texts(colours).endsWith("Black\nWhite\nRed\n"));
		tick(colours, "Red");
		done(list, colours, R.id.options_done);
		waitUntil(() -> names(list).equals(Arrays.asList("Aurora Phone X", "Vertex Phone Pro", "Echo Headphones")));
		assertTrue(texts(list).contains("3 Results"));
		Activity brands = options(list, "Brand");
		assertEquals("Filter by - Brands", text(brands, R.id.options_filter_name));
		assertTrue(texts(brands).endsWith("Aurora\nOrbit\nEcho\nHearth\n"));
		brands.findViewById(R.id.options_select_all).performClick();
		assertEquals(4, checked(brands));
		brands.findViewById(R.id.options_clear_all).performClick();
		assertEquals(0, checked(brands));
		tick(brands, "Echo");
		// Cancel returns without changing the filters, so the count stays at 3 even though Echo
		// was ticked.
		done(list, brands, R.id.options_cancel);
		assertTrue(texts(list).contains("3 Results"));
		Activity orbit = options(list, "Brand");
		tick(orbit, "Orbit");
		assertEquals(1, checked(orbit));
		// Orbit is picked while the Red filter still applies, and the list ends empty.
		done(list, orbit, R.id.options_done);
		waitUntil(() -> texts(list).contains("No Data Found"));
		click(list, "All");
		waitUntil(() -> texts(list).contains("10 Results"));
	}

	/**
	 * A brand and an option value with the same id are kept apart: the brand does not tick Red,
	 * and ticking Red adds a second entry.
	 */
	@Test
	public void aChosenBrandLeavesTheOptionValueWithItsIdUnticked() throws Exception {
		settings();
		ProductListActivity list = launch(category("20", "Electronics"));
		waitUntil(() -> texts(list).contains("10 Results"));
		// brands and option values are numbered apart, so a brand may share its id with Red (19)
		BrandsBean brand = new BrandsBean();
		brand.setId("19");
		// Adding straight to the list's toFilterIdsList puts a brand with id 19 among the chosen
		// filters before the colour screen opens.
		list.toFilterIdsList.add(brand);
		Activity colours = options(list, "Colour");
		waitUntil(() -> texts(colours).contains("Red"));
		// No box is ticked even though the brand's id equals Red's.
		assertEquals(0, checked(colours));
		tick(colours, "Red");
		colours.findViewById(R.id.options_done).performClick();
		// The returned options hold both the brand and the newly ticked Red, hence 2 entries.
		assertEquals(2, ((List<?>) shadowOf(colours).getResultIntent().getSerializableExtra("options")).size());
	}

	/**
	 * A filter-group value narrows the list, a value with an empty name still gets a row, and a
	 * filter chosen after a sort pages on in that order.
	 */
	@Test
	public void filterGroupValuesNarrowTheList() throws Exception {
		StoreServer server = settings();
		Activity list = launch(category("20", "Electronics"));
		waitUntil(() -> texts(list).contains("10 Results"));
		Activity features = options(list, "Features");
		waitUntil(() -> texts(features).contains("Touchscreen"));
		assertEquals("Filter by - Features", text(features, R.id.options_filter_name));
		assertTrue(texts(features).endsWith("Wireless\nWaterproof\nTouchscreen\n"));
		tick(features, "Waterproof");
		done(list, features, R.id.options_done);
		waitUntil(() -> names(list).equals(Arrays.asList("Vertex Phone Pro", "Echo Earbuds", "Boom Speaker")));
		// a value the store names with an empty text still shows its row
		JSONObject values = server.store.catalog.getJSONObject("filter_groups").getJSONObject("1").getJSONObject("filters");
		Object named = values.get("32");
		// Both language names of value 32 become empty; the original is put back in finally
		// because the catalog is shared.
		values.put("32", new JSONObject().put("en", "").put("fr", ""));
		try {
			Activity unnamed = options(list, "Features");
			waitUntil(() -> texts(unnamed).contains("Touchscreen"));
			// Counts every child row of the options layout, including the one whose name is now
			// empty.
			assertEquals(6, ((ViewGroup) unnamed.findViewById(R.id.options_list_like_layout)).getChildCount());
		} finally {
			values.put("32", named);
		}
		// a filter group picked after a sort, matching more than a page, pages on through the same query
		server.store.settings.put("page_size", "5");
		try {
			Activity paged = launch(category("20", "Electronics"));
			waitUntil(() -> texts(paged).contains("5 Results"));
			paged.findViewById(R.id.product_list_sort_by).performClick();
			((ListView) paged.findViewById(R.id.product_list_sort_options_list)).performItemClick(null, 3, 3);
			waitUntil(() -> names(paged).get(0).equals("Helix Gaming Laptop"));
			assertEquals("Price (High > Low)", text(paged, R.id.product_list_sort_by));
			Activity wireless = options(paged, "Features");
			waitUntil(() -> texts(wireless).contains("Touchscreen"));
			tick(wireless, "Wireless");
			done(paged, wireless, R.id.options_done);
			List<String> all = Arrays.asList("Orbit Book 15", "Quanta Ultrabook", "Orbit Book 13", "Vertex Phone Pro", "Aurora Phone X",
					"Echo Headphones", "Echo Earbuds", "Boom Speaker");
			// Eight matches in price order: 5 on the first page and 3 more after load more.
			waitUntil(() -> names(paged).equals(all.subList(0, 5)));
			paged.findViewById(R.id.btn_loadMore).performClick();
			waitUntil(() -> texts(paged).contains("8 Results"));
			assertEquals(all, names(paged));
			assertEquals(View.GONE, paged.findViewById(R.id.btn_loadMore).getVisibility());
		} finally {
			server.store.settings.put("page_size", "10");
		}
	}

	/**
	 * The price bar reloads the list on each release and narrows it again through the same bar;
	 * with appsettings_pricefilter 0 the bar's layout is hidden.
	 */
	@Test
	public void priceRangeBarNarrowsTheListUnlessTheStoreTurnsItOff() throws Exception {
		StoreServer server = settings();
		Activity list = launch(category("20", "Electronics"));
		waitUntil(() -> texts(list).contains("10 Results"));
		assertEquals("$ 89", text(list, R.id.txtViewMinValue));
		assertEquals("$ 1900", text(list, R.id.txtViewMaxValue));
		// drag maps 600 onto the bar's track; releasing the upper thumb reloads with that bound,
		// leaving 6 products, and the label shows the chosen value.
		drag(list, 1, 600);
		waitUntil(() -> texts(list).contains("6 Results"));
		assertEquals("$ 600", text(list, R.id.txtViewMaxSeekValue));
		assertEquals(Arrays.asList("Aurora Phone X", "Aurora Phone Mini", "Lumen Phone Lite", "Echo Headphones", "Echo Earbuds", "Studio Monitor"),
				names(list));
		// a second change narrows through the same bar: no second bar is added
		drag(list, 0, 300);
		waitUntil(() -> texts(list).contains("2 Results"));
		assertEquals(Arrays.asList("Aurora Phone X", "Aurora Phone Mini"), names(list));
		// The holder keeps one child, which is also the bar drag() takes as its last child.
		assertEquals(1, ((ViewGroup) list.findViewById(R.id.linearLayoutAddSeekbar)).getChildCount());
		// The changed setting reaches the app only after settings() saves the settings again, so
		// it runs before the next list opens; the value goes back to 1 in finally.
		server.store.settings.put("appsettings_pricefilter", "0");
		try {
			settings();
			Activity off = launch(category("20", "Electronics"));
			waitUntil(() -> texts(off).contains("10 Results"));
			assertEquals(View.GONE, off.findViewById(R.id.priceFilterLayout).getVisibility());
		} finally {
			server.store.settings.put("appsettings_pricefilter", "1");
		}
	}

	/**
	 * Search rejects a blank key, pages 25 results in tens, sorts and narrows by price, resets
	 * both on a new term, and shows the store's text when nothing matches.
	 */
	@Test
	public void searchFindsPagesSortsNarrowsByPriceAndShowsTheStoresNotFoundText() throws Exception {
		settings();
		Activity search = launch(new Intent(app(), SearchActivity.class));
		// A key of only spaces is refused with a toast.
		search(search, "  ");
		assertEquals("Please Enter Search Key", ShadowToast.getTextOfLatestToast());
		search(search, "a");
		waitUntil(() -> texts(search).contains("10 Results"));
		// a second search screen (as a product opens it) keeps its own results
		Activity other = launch(new Intent(app(), SearchActivity.class));
		search(other, "phone");
		waitUntil(() -> texts(other).contains("5 Results"));
		// Paging the first screen to 20 and then 25 after the second screen has searched shows
		// that the two screens keep separate results.
		for (int loaded : new int[] { 20, 25 }) {
			search.findViewById(R.id.btn_loadMore).performClick();
			waitUntil(() -> texts(search).contains(loaded + " Results"));
		}
		assertEquals(View.GONE, search.findViewById(R.id.btn_loadMore).getVisibility());
		search.findViewById(R.id.product_list_sort_by).performClick();
		((ListView) search.findViewById(R.id.product_list_sort_options_list)).performItemClick(null, 3, 3);
		waitUntil(() -> names(search).size() == 10 && names(search).get(0).equals("Helix Gaming Laptop"));
		assertEquals("Orbit Book 15", names(search).get(1));
		// the sorted results page on
		for (int loaded : new int[] { 20, 25 }) {
			assertEquals(View.VISIBLE, search.findViewById(R.id.btn_loadMore).getVisibility());
			search.findViewById(R.id.btn_loadMore).performClick();
			waitUntil(() -> names(search).size() == loaded);
		}
		// Raising the lower bound to 100 restarts paging from the first 10; 11 results remain, the
		// last being Echo Headphones.
		drag(search, 0, 100);
		waitUntil(() -> names(search).size() == 10);
		assertEquals(View.VISIBLE, search.findViewById(R.id.btn_loadMore).getVisibility());
		search.findViewById(R.id.btn_loadMore).performClick();
		waitUntil(() -> names(search).size() == 11 && names(search).get(10).equals("Echo Headphones"));
		// a new term drops the sort and the price bounds
		search(search, "phone");
		waitUntil(() -> names(search).equals(Arrays.asList("Aurora Phone X", "Aurora Phone Mini", "Vertex Phone Pro", "Lumen Phone Lite", "Echo Headphones")));
		// The maximum label follows the new results rather than the earlier ones.
		assertEquals("$ 799", text(search, R.id.txtViewMaxValue));
		// Moving the upper thumb to 400 leaves 3 phones, and the holder still has just one bar.
		drag(search, 1, 400);
		waitUntil(() -> names(search).equals(Arrays.asList("Aurora Phone Mini", "Lumen Phone Lite", "Echo Headphones")));
		assertEquals(1, ((ViewGroup) search.findViewById(R.id.linearLayoutAddSeekbar)).getChildCount());
		search(search, "laptop");
		waitUntil(() -> names(search).equals(Arrays.asList("Orbit Book 13", "Orbit Book 15", "Quanta Ultrabook", "Helix Gaming Laptop")));
		// An unmatched term opens a dialog with the store's not-found text, and no product names
		// remain on the screen.
		search(search, "zzz");
		waitUntil(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().findViewById(R.id.noDataFound) != null);
		Dialog notFound = ShadowDialog.getLatestDialog();
		assertEquals("No product matches your search.", ((TextView) notFound.findViewById(R.id.noDataFound)).getText().toString());
		assertEquals(0, names(search).size());
	}

	/**
	 * Opened with fetch_tags and the tag phone, the screen lists that tag's products; typing
	 * another tag and pressing Enter fetches it and shows it as the heading.
	 */
	@Test
	public void tagScreenShowsTheTagsProductsAndFetchesAnotherTypedTag() throws Exception {
		settings();
		Intent fromDetail = new Intent(app(), TagProductsListActivity.class).putExtra("fetch_tags", true).putExtra("data", "phone");
		Activity tags = launch(fromDetail);
		waitUntil(() -> texts(tags).contains("4 Results"));
		assertEquals(Arrays.asList("Aurora Phone X", "Aurora Phone Mini", "Vertex Phone Pro", "Lumen Phone Lite"), names(tags));
		tags.findViewById(R.id.tag_product_list_search_icon).performClick();
		EditText box = tags.findViewById(R.id.tag_product_list_search_edittext);
		assertEquals(View.VISIBLE, box.getVisibility());
		box.setText("gift");
		// Only the Enter key-down is sent, and it starts the fetch of the typed tag.
		box.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_ENTER));
		assertEquals("gift", text(tags, R.id.tag_product_list_category_name));
		waitUntil(() -> names(tags).equals(Arrays.asList("Wool Scarf", "Leather Handbag", "Ceramic Mug Set", "Digital Photo Frame")));
		click(tags, "Leather Handbag");
		assertOpens(tags, ProductDetailActivity.class, "product_id", "118");
	}

	/**
	 * Group 3 is Settings: child 5 opens FAQ, child 0 About Us, and child 6 Contact us; the pages
	 * open with their page id and title.
	 */
	@Test
	public void menuOpensStaticPagesAndContactUsMailsTheStore() throws Exception {
		settings();
		Activity list = launch(category("50", "Home & Garden"));
		waitUntil(() -> menu(list).length() > 0);
		menuRow(list, 3, 5).performClick();
		Intent faq = assertOpens(list, StaticPagesActivity.class, "page_id", "9");
		assertEquals("FAQ", faq.getStringExtra("title"));
		menuRow(list, 3, 0).performClick();
		assertEquals("About Us", assertOpens(list, StaticPagesActivity.class, "page_id", "4").getStringExtra("title"));
		menuRow(list, 3, 6).performClick();
		// Contact us starts a chooser whose wrapped ACTION_SEND intent is addressed to the store's
		// mail address.
		Intent chooser = shadowOf(list).getNextStartedActivity();
		Intent mail = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
		assertEquals(Intent.ACTION_SEND, mail.getAction());
		assertArrayEquals(new String[] { "shop@store.test" }, mail.getStringArrayExtra(Intent.EXTRA_EMAIL));
		Activity page = launch(faq);
		// The page body arrives through loadDataWithBaseURL once fetched, and the wait ends when
		// the web view's shadow has recorded that call.
		waitUntil(() -> shadowOf((android.webkit.WebView) page.findViewById(R.id.static_webview)).getLastLoadDataWithBaseURL() != null);
		assertEquals("<p>How long does delivery take? Two to five days.</p>",
				shadowOf((android.webkit.WebView) page.findViewById(R.id.static_webview)).getLastLoadDataWithBaseURL().data.trim());
		assertEquals("FAQ", text(page, R.id.static_title));
		// Page id 8 has no page, so a dialog shows the store's does-not-exist text.
		launch(new Intent(app(), StaticPagesActivity.class).putExtra("page_id", "8").putExtra("title", "Gone"));
		waitUntil(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing()
				&& texts(ShadowDialog.getLatestDialog().getWindow().getDecorView()).contains("This page does not exist."));
	}

	// Helpers

	private static Context app() {
		return RuntimeEnvironment.getApplication();
	}

	/** Runs the maintenance check, which saves the store's settings as the app starts. */
	private static StoreServer settings() throws Exception {
		// Launching maintenance and waiting until it starts the next screen makes sure the
		// settings were saved; tests call it again after changing a setting.
		StoreServer server = store();
		Activity maintenance = launch(MaintainanceActivity.class);
		waitUntil(() -> shadowOf(maintenance).getNextStartedActivity() != null);
		return server;
	}

	/** A new customer of the store, logged in as the login parser leaves the preferences. */
	private static void customer(String cartItems) throws Exception {
		// The store record gets only the names; the address, the cart count and the full name are
		// written to the preferences, so the cart bubble takes the given count as written.
		StoreServer server = store();
		JSONObject c = server.store.newCustomer("browse" + server.store.newId() + "@example.com").put("firstname", "Ann").put("lastname", "Lee");
		OpenCartPreferenceUtils.saveCustomerId(app(), c.getString("customer_id"));
		OpenCartPreferenceUtils.saveShippingAddress(app(), "1 Main Street");
		OpenCartPreferenceUtils.saveTotalCartItems(app(), cartItems);
		OpenCartPreferenceUtils.saveCustomerFullName(app(), "Ann Lee");
	}

	/** The product list as a banner or tile opens it. */
	private static Intent category(String id, String name) {
		return new Intent(app(), ProductListActivity.class).putExtra("category_id", id).putExtra("category_name", name);
	}

	private static Intent assertOpens(Activity from, Class<?> screen, String key, String value) {
		// getNextStartedActivity takes the intent off the queue, so each call checks the next
		// start; with none queued, next is null and the test fails.
		Intent next = shadowOf(from).getNextStartedActivity();
		assertEquals(screen.getName(), next.getComponent().getClassName());
		assertEquals(value, next.getStringExtra(key));
		return next;
	}

	private static String text(Activity activity, int id) {
		return ((TextView) activity.findViewById(id)).getText().toString();
	}

	/** The product names the screen shows, in order. */
	private static List<String> names(Activity activity) {
		List<String> out = new ArrayList<>();
		collect(activity.getWindow().getDecorView(), out);
		return out;
	}

	private static void collect(View view, List<String> out) {
		// Depth-first over the tree, collecting every view with the product name id, so the names
		// come in row order, including rows that are not visible.
		if (view.getId() == R.id.product_list_item_name) out.add(((TextView) view).getText().toString());
		for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) collect(((ViewGroup) view).getChildAt(i), out);
	}

	/** Clicks the view showing the text, or its nearest clickable parent. */
	private static void click(Activity activity, String text) {
		// find matches the exact text, and the loop climbs to the first ancestor with a click
		// listener, so a text inside a clickable row still works.
		View view = find(activity.getWindow().getDecorView(), text);
		while (!view.hasOnClickListeners()) view = (View) view.getParent();
		view.performClick();
	}

	private static void clickBanner(Activity home, String type) {
		// Each page of the pager carries its BannerImageBean as the tag of its image; the first
		// page whose link type equals type is clicked, and the test fails if none matches.
		ViewGroup pager = home.findViewById(R.id.landing_view_pager);
		for (int i = 0; i < pager.getChildCount(); i++)
			if (((BannerImageBean) pager.getChildAt(i).findViewById(R.id.landing_adds_image).getTag()).getLinktype().equals(type)) {
				pager.getChildAt(i).performClick();
				return;
			}
		fail("no banner " + type);
	}

	/** The side menu as its rows show it: each group with its children. */
	private static String menu(Activity activity) {
		// A null adapter, before the menu is loaded, gives an empty string, which the tests wait
		// past.
		ExpandableListAdapter adapter = ((ExpandableListView) activity.findViewById(R.id.menu_options_expandable_list)).getExpandableListAdapter();
		List<String> groups = new ArrayList<>();
		for (int g = 0; adapter != null && g < adapter.getGroupCount(); g++) {
			List<String> children = new ArrayList<>();
			for (int c = 0; c < adapter.getChildrenCount(g); c++) children.add(texts(menuRow(activity, g, c)).trim());
			// The regex strips the group's trailing indicator line (-, + or empty), so a group
			// reads like Fashion [Men, Women], with the children list printed by List.toString.
			groups.add(texts(menuRow(activity, g, -1)).replaceAll("\n[-+]?\n?$", "") + " " + children);
		}
		return String.join("|", groups);
	}

	private static View menuRow(Activity activity, int group, int child) {
		ExpandableListView list = activity.findViewById(R.id.menu_options_expandable_list);
		ExpandableListAdapter adapter = list.getExpandableListAdapter();
		// A negative child asks for the group row; rows are built fresh by the adapter with no
		// recycled view, not taken from the screen.
		return child < 0 ? adapter.getGroupView(group, false, null, list) : adapter.getChildView(group, child, false, null, list);
	}

	/** Taps a chip of the filter strip and opens the options screen it starts, with its extras copied as the system delivers them. */
	private static Activity options(Activity list, String chip) throws Exception {
		click(list, chip);
		// The intent goes through a Parcel, so the options screen gets copies of its extras as it
		// would from the system, not the list's own objects.
		Parcel parcel = Parcel.obtain();
		// peek leaves the request queued; done() later takes it with
		// getNextStartedActivityForResult to deliver the result, so options() must come before
		// done().
		shadowOf(list).peekNextStartedActivityForResult().intent.writeToParcel(parcel, 0);
		parcel.setDataPosition(0);
		return launch(Intent.CREATOR.createFromParcel(parcel));
	}

	/**
	 * The checkbox sits in the same row as the name, that is in the parent of the view showing the
	 * name.
	 */
	private static void tick(Activity options, String name) {
		((View) find(options.getWindow().getDecorView(), name).getParent()).findViewById(R.id.options_list_item_checkbox).performClick();
	}

	private static int checked(Activity options) {
		ViewGroup rows = options.findViewById(R.id.options_list_like_layout);
		int count = 0;
		for (int i = 0; i < rows.getChildCount(); i++) {
			View box = rows.getChildAt(i).findViewById(R.id.options_list_item_checkbox);
			// Rows without a checkbox are skipped.
			if (box != null && ((android.widget.CheckBox) box).isChecked()) count++;
		}
		return count;
	}

	/** Presses Done or Cancel and hands the options screen's result back to the list. */
	private static void done(Activity list, Activity options, int button) {
		// The button must finish the options screen; its result code and intent are then fed back
		// to the list against the request the list started.
		options.findViewById(button).performClick();
		assertTrue(options.isFinishing());
		Intent request = shadowOf(list).getNextStartedActivityForResult().intent;
		shadowOf(list).receiveResult(request, shadowOf(options).getResultCode(), shadowOf(options).getResultIntent());
	}

	/** Drags a thumb of the price bar (0 lower, 1 upper) to the value and lets go. */
	private static void drag(Activity activity, int thumb, int value) {
		ViewGroup holder = activity.findViewById(R.id.linearLayoutAddSeekbar);
		// The newest bar is the holder's last child.
		AgeCustomSeekbar<?> bar = (AgeCustomSeekbar<?>) holder.getChildAt(holder.getChildCount() - 1);
		double min = ReflectionHelpers.<Double>getField(bar, "min"), max = ReflectionHelpers.<Double>getField(bar, "max");
		// The thumbs sit one radius in from the ends, the radius being a third of the bar's
		// height, and the value maps linearly onto the track between them; for example min 89, max
		// 1900 and value 600 give 511/1811, about 0.28 of the track past the lower end.
		float radius = bar.getHeight() / 3f, from = thumb == 0 ? radius : bar.getWidth() - radius;
		float to = (float) (radius + (value - min) / (max - min) * (bar.getWidth() - 2 * radius));
		long now = SystemClock.uptimeMillis();
		// A press at the thumb's start, one move, then a release at the target, all with one
		// timestamp.
		bar.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, from, radius, 0));
		bar.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_MOVE, to, radius, 0));
		bar.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, to, radius, 0));
	}

	/** A cancelled timer takes no more tasks. */
	private static void assertCancelled(Timer timer) {
		try {
			// java.util.Timer refuses new tasks with IllegalStateException once cancelled; a live
			// timer accepts this empty task, due in a minute, and the test fails.
			timer.schedule(new TimerTask() {
				public void run() {
				}
			}, 60000);
			fail("timer still runs");
		} catch (IllegalStateException cancelled) {
		}
	}

	private static void search(Activity search, String key) {
		EditText box = search.findViewById(R.id.search_edittext);
		// After the text is set, the keyboard's search action is what starts the search.
		box.setText(key);
		box.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
	}
}
