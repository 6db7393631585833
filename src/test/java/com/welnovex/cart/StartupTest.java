/*
 * Checks two paths of the app's start under Robolectric. On the normal path, splash leads through
 * `MaintainanceActivity` to `OpenCartLoginActivity`, which shows the store's labels. With
 * maintenance set to "1", the maintenance screen shows the store's message and starts no further
 * activity.
 */
package com.welnovex.cart;

import static com.welnovex.cart.AppHarness.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import store.StoreServer;

@RunWith(RobolectricTestRunner.class)
public class StartupTest {
	@Test
	public void startReachesLoginWithTheStoresLabels() throws Exception {
		store();
		Activity splash = launch(OpenCartSplashActivity.class);
		Activity maintenance = follow(splash);
		assertTrue(maintenance instanceof MaintainanceActivity);
		Activity login = follow(maintenance);
		assertTrue(login instanceof OpenCartLoginActivity);
		// Labels come from the store later, so it waits for one to appear.
		waitUntil(() -> texts(login).contains("Login with Facebook"));
		assertEquals("Login", ((TextView) login.findViewById(R.id.login_btn)).getText().toString());
	}

	@Test
	public void storeInMaintenanceShowsItsMessageAndStops() throws Exception {
		StoreServer server = store();
		// `finally` resets this to "0" so later tests find the store open.
		server.store.settings.put("maintenance", "1");
		try {
			Activity maintenance = launch(MaintainanceActivity.class);
			TextView text = maintenance.findViewById(R.id.maintainance_text);
			waitUntil(() -> text.getText().length() > 0);
			assertEquals(server.store.settings.getString("maintenance_message"), text.getText().toString());
			// No intent means nothing was started after the message.
			assertNull(shadowOf(maintenance).getNextStartedActivity());
		} finally {
			server.store.settings.put("maintenance", "0");
		}
	}
}
