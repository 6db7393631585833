package com.welnovex.cart;

import static com.welnovex.cart.AppHarness.*;

import android.app.Activity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

/** The start: runs the store stand-in, opens the launcher and walks splash, maintenance check and login. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp {
	@Test
	public void start() throws Exception {
		store();
		Activity splash = launch(OpenCartSplashActivity.class);
		// Splash leads to the maintenance check, which leads to login.
		Activity login = follow(follow(splash));
		// Waits until the store's labels fill the button.
		waitUntil(() -> ((android.widget.Button) login.findViewById(R.id.login_btn)).getText().length() > 0);
		System.out.println(texts(login));
		// Needs the NATIVE graphics mode above to render real pixels.
		screenshot(login, "start");
		System.out.println("Screenshot: target/start.png");
	}
}
