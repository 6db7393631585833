/*
 * Loads a checkout page in a WebView by POSTing a JSON object with the stored customer id to the
 * URL passed as the "url" extra. JavaScript and cookies are enabled for the page. MyWebViewClient
 * sees each link the page follows. When a URL containing "checkout/success" comes up, it shows a
 * toast and opens InCartListActivity with checkout_complete set to true.
 */
package com.welnovex.cart;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.util.Log;
import android.view.Window;
import android.webkit.CookieManager;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Toast;

import com.welnovex.cart.preferenceutils.OpenCartPreferenceUtils;
import com.welnovex.cart.utils.OpenCartUtils;

import org.apache.http.util.EncodingUtils;
import org.json.JSONException;
import org.json.JSONObject;

public class PlaceOrderActivity extends Activity {

	WebView webView;
	ProgressDialog progressDialog;
	String url;

	@SuppressLint("SetJavaScriptEnabled")
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);

		String screenType = getResources().getString(R.string.screen_type);
		if (screenType.equals("7-inch-tablet")) {
			setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
		} else if (screenType.equals("10-inch-tablet")) {
			setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
		} else {
			// do this only for phones
			setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
		}

		setContentView(R.layout.place_order_layout);

		progressDialog = new ProgressDialog(this);
		url = getIntent().getStringExtra("url");

		// A missing extra is replaced with "", so the later calls receive a non-null string.
		if (OpenCartUtils.isEmptyString(url)) {
			url = "";
		}

		Log.e("Url", url);
		webView = (WebView) findViewById(R.id.place_order_webview);

		webView.getSettings().setJavaScriptEnabled(true);
		webView.setScrollBarStyle(WebView.SCROLLBARS_OUTSIDE_OVERLAY);
		webView.setScrollbarFadingEnabled(true);
		webView.setHorizontalScrollBarEnabled(true);
		webView.setVerticalScrollBarEnabled(true);
		webView.setWebViewClient(new MyWebViewClient());

		// Cookies are accepted so that cookies set by the checkout pages are kept across page
		// loads.
		CookieManager.getInstance().setAcceptCookie(true);

		// If put throws, the still-empty object is posted anyway.
		JSONObject jsonObject = new JSONObject();
		try {
			jsonObject.put("customer_id", OpenCartPreferenceUtils
					.getCustomerId(getApplicationContext()));
		} catch (JSONException e) {
			e.printStackTrace();
		}
		webView.postUrl(url,
				EncodingUtils.getBytes(jsonObject.toString(), "base64"));
	}

	class MyWebChromeClient extends WebChromeClient {

		@Override
		public void onProgressChanged(WebView view, int newProgress) {
			if (!progressDialog.isShowing()) {
				progressDialog = ProgressDialog.show(PlaceOrderActivity.this,
						null, "Loading, Please Wait...");
			}

			if (newProgress == 100) {
				if (progressDialog.isShowing()) {
					progressDialog.dismiss();
				}
			}
		}
	}

	class MyWebViewClient extends WebViewClient {
		@Override
		public boolean shouldOverrideUrlLoading(WebView view, String url) {

			Log.e("Url Overriden", url);

			// Success is detected by a substring match anywhere in the URL. CLEAR_TOP removes
			// activities above an InCartListActivity already in the task, this one included.
			if (url.contains("checkout/success")) {
				Toast.makeText(getApplicationContext(),
						"Checkout Successful", Toast.LENGTH_SHORT).show();
				Intent intent = new Intent(getApplicationContext(),
						InCartListActivity.class);
				intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
				intent.putExtra("checkout_complete", true);
				// The WebView still loads the success URL too, because false is returned in both
				// cases.
				startActivity(intent);
			}

			return false; // let the WebView load the url itself
		}
	}
}
