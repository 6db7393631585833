// Stand-in for GCM's GCMRegistrar: keeps no registration (getRegistrationId is always ""); no real push.
package com.google.android.gcm;

import android.content.Context;

public final class GCMRegistrar {
	public static void checkDevice(Context context) {
	}

	public static void checkManifest(Context context) {
	}

	/**
	 * Starts nothing here, unlike GCM, which registers asynchronously.
	 */
	public static void register(Context context, String... senderIds) {
	}

	public static String getRegistrationId(Context context) {
		return "";
	}
}
