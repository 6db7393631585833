package com.welnovex.cart;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Bundle;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import java.io.FileOutputStream;
import java.util.function.BooleanSupplier;

import org.robolectric.Robolectric;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.util.reflector.Direct;
import org.robolectric.util.reflector.ForType;
import org.robolectric.util.reflector.Reflector;

import store.StoreServer;

/** Runs the store stand-in once per JVM and drives the app's activities as a user would. */
public class AppHarness {
	/**
	 * One server serves every test in the JVM, so tests that change its settings put them back in
	 * a finally block.
	 */
	private static StoreServer server;

	/**
	 * Port 0 lets the system pick a free port. The url property is written on every call, so
	 * callers get it whether this call started the server or reused it.
	 */
	public static synchronized StoreServer store() throws Exception {
		if (server == null) {
			server = StoreServer.start(0);
		}
		System.setProperty("store.url", server.url());
		return server;
	}

	@SuppressWarnings("unchecked")
	public static <T extends Activity> T launch(Intent intent) throws Exception {
		// The activity class comes from the intent's explicit component. An intent without a
		// component cannot be launched here.
		Class<T> type = (Class<T>) Class.forName(intent.getComponent().getClassName());
		T activity = Robolectric.buildActivity(type, intent).setup().get();
		idle();
		return activity;
	}

	public static <T extends Activity> T launch(Class<T> type) throws Exception {
		return launch(new Intent(org.robolectric.RuntimeEnvironment.getApplication(), type));
	}

	/** Waits for the activity to start another one and launches it. */
	public static <T extends Activity> T follow(Activity from) throws Exception {
		// The one-element array lets the lambda hand the intent out. getNextStartedActivity
		// removes the intent it returns, so it is read only here.
		Intent[] next = new Intent[1];
		waitUntil(() -> (next[0] = shadowOf(from).getNextStartedActivity()) != null);
		return launch(next[0]);
	}

	public static void idle() {
		shadowOf(Looper.getMainLooper()).idle();
	}

	/** Idles the main looper until the condition holds (background tasks run on real threads). */
	public static void waitUntil(BooleanSupplier condition) throws InterruptedException {
		// 300 rounds of 50 ms give background work about 15 seconds before the test fails.
		for (int i = 0; i < 300; i++) {
			idle();
			if (condition.getAsBoolean()) {
				return;
			}
			Thread.sleep(50);
		}
		throw new AssertionError("timed out");
	}

	/** The texts of the shown views, one a line. */
	public static String texts(View view) {
		StringBuilder out = new StringBuilder();
		// A view that is not VISIBLE is skipped with its whole subtree, so text under a GONE
		// parent is never reported.
		if (view.getVisibility() == View.VISIBLE) {
			if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
				out.append(((TextView) view).getText()).append('\n');
			}
			if (view instanceof ViewGroup) {
				for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
					out.append(texts(((ViewGroup) view).getChildAt(i)));
				}
			}
		}
		return out.toString();
	}

	public static String texts(Activity activity) {
		return texts(activity.getWindow().getDecorView());
	}

	public static void type(Activity activity, int id, String text) {
		((EditText) activity.findViewById(id)).setText(text);
	}

	/** The view showing exactly this text, or null. */
	public static View find(View view, String text) {
		// Only an exact, whole-text match counts. The first match in depth-first order wins.
		if (view instanceof TextView && ((TextView) view).getText().toString().equals(text)) return view;
		for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
			View found = find(((ViewGroup) view).getChildAt(i), text);
			if (found != null) return found;
		}
		return null;
	}

	/** Waits until no progress dialog shows. */
	public static void settle() throws InterruptedException {
		// The shown-dialog list still holds dismissed dialogs, so only a progress dialog that is
		// still showing blocks.
		waitUntil(() -> ShadowDialog.getShownDialogs().stream().noneMatch(d -> d instanceof ProgressDialog && d.isShowing()));
	}

	/** Taps the positive button of the latest alert dialog. */
	public static void yes() {
		ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		idle();
	}

	/** The message of the latest alert dialog. */
	public static String dialogText() {
		return shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString();
	}

	/** Draws the activity's window into target/NAME.png (needs @GraphicsMode(NATIVE)). */
	public static void screenshot(Activity activity, String name) throws Exception {
		View root = activity.getWindow().getDecorView();
		// createBitmap rejects a zero width or height, so the window must be laid out first.
		Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
		root.draw(new Canvas(bitmap));
		// The target directory must already exist; FileOutputStream does not create it.
		try (FileOutputStream out = new FileOutputStream("target/" + name + ".png")) {
			bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
		}
	}

	/**
	 * Managed dialogs as Android runs them: Robolectric's showDialog calls only onCreateDialog(int), which the
	 * screens don't override. Use with @Config(shadows = AppHarness.ManagedDialogs.class).
	 */
	@Implements(Activity.class)
	public static class ManagedDialogs extends ShadowActivity {
		@RealObject
		Activity real;

		@Implementation
		protected void showDialog(int id) {
			// Passes null args, as Activity.showDialog(int) does.
			showDialog(id, null);
		}

		@Implementation
		protected boolean showDialog(int id, Bundle args) {
			// @Direct runs Activity's own code instead of this shadow, so the call does not come
			// back here. Activity's code then calls the screen's onCreateDialog(int, Bundle) and
			// onPrepareDialog.
			return Reflector.reflector(Real.class, real).showDialog(id, args);
		}

		@Implementation
		protected void dismissDialog(int id) {
			Reflector.reflector(Real.class, real).dismissDialog(id);
		}

		@Implementation
		protected void removeDialog(int id) {
			Reflector.reflector(Real.class, real).removeDialog(id);
		}

		@ForType(Activity.class)
		interface Real {
			@Direct
			boolean showDialog(int id, Bundle args);

			@Direct
			void dismissDialog(int id);

			@Direct
			void removeDialog(int id);
		}
	}
}
