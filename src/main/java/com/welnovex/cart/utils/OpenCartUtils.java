/*
 * Static helpers used across the screens: empty and regex checks, dp-to-pixel scaling, price
 * rounding and widening, HTML decoding, rounded-corner bitmaps, keyboard hiding and one-button
 * dialogs; no state is kept between calls.
 */
package com.welnovex.cart.utils;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Shader;
import android.text.Html;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

public class OpenCartUtils {

	public static boolean isEmptyString(String text) {
		// A string of spaces is not empty here.
		return text == null || text.length() == 0;
	}

	public static boolean isMatch(String text, String regex) {
		// String.matches must match the whole text, not just part of it.
		return text.matches(regex);
	}

	public static float convertDpToPixel(float dp, Context context) {
		// E.g. 8dp at density 2.0 gives 16 pixels.
		return dp * context.getResources().getDisplayMetrics().density;
	}

	public static double roundToDecimalPlaces(String value) {
		// E.g. "3.14159" gives 314.159, which rounds to 314 and then becomes 3.14; non-numeric
		// text throws NumberFormatException.
		return Math.round(Double.parseDouble(value) * 100) / 100.0;
	}

	// The price slider works in whole units, so the bounds sent to the server are widened by one.
	public static double alterMinPrice(double price) {
		return price - 1;
	}

	public static double alterMaxPrice(double price) {
		return price + 1;
	}

	public static String decodeString(String text) {
		return Html.fromHtml(text).toString();
	}

	public static Bitmap getRoundedCornerBitmap(Bitmap bitmap, Context context) {
		Bitmap output = Bitmap.createBitmap(bitmap.getWidth(), bitmap.getHeight(), Bitmap.Config.ARGB_8888);
		Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
		paint.setShader(new BitmapShader(bitmap, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP));
		float radius = convertDpToPixel(10, context);
		// The shader paints the source, so drawing a same-size rounded rectangle with it copies
		// the image with its corners clipped at a 10dp radius.
		new Canvas(output).drawRoundRect(new RectF(0, 0, bitmap.getWidth(), bitmap.getHeight()), radius, radius, paint);
		return output;
	}

	public static void hideSoftKeyboard(Activity activity) {
		InputMethodManager manager = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
		manager.hideSoftInputFromWindow(activity.getWindow().getDecorView().getWindowToken(), 0);
	}

	public static void showDialog(Context context, String message) {
		new AlertDialog.Builder(context).setMessage(message).setPositiveButton("OK", null).show();
	}

	public static void showDialog(Context context, String message, final View.OnClickListener listener) {
		// The dialog is not cancelable, so only OK closes it, and the caller's listener then runs
		// with a null view.
		new AlertDialog.Builder(context).setMessage(message).setCancelable(false).setPositiveButton("OK", new DialogInterface.OnClickListener() {

			@Override
			public void onClick(DialogInterface dialog, int which) {
				listener.onClick(null);
			}
		}).show();
	}
}
