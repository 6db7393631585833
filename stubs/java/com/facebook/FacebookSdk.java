// Stand-in for the Facebook SDK's FacebookSdk: nothing to initialize; no real Facebook.
package com.facebook;

import android.content.Context;

public final class FacebookSdk {
	/**
	 * Does nothing here; the real SDK initializes itself from the app.
	 */
	public static void sdkInitialize(Context context) {
	}
}
