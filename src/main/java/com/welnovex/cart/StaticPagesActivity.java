/*
 * Shows one static content page, named by the "page_id" and "title" intent extras, inside a
 * two-page ViewPager: page 0 holds the expandable menu and page 1 holds the title bar and a
 * WebView. onCreate installs the adapter, then starts FetchStaticData, which fetches the page off
 * the main thread and loads the decoded HTML into the WebView the adapter created. The webView
 * field is shared between the two, so page 1 must be instantiated before the fetch completes. Back
 * and the logo both lead to a landing screen chosen by the homepage-layout preference.
 */
package com.welnovex.cart;

import android.annotation.SuppressLint;
import android.app.ProgressDialog;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.graphics.Color;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.open.carts.beans.LanguageBean;
import com.welnovex.cart.lazyload.ImageLoader;
import com.welnovex.cart.parsing.OpenCartParsing;
import com.welnovex.cart.preferenceutils.OpenCartPreferenceUtils;
import com.welnovex.cart.utils.OpenCartUtils;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.util.ArrayList;

@SuppressLint("InflateParams")
public class StaticPagesActivity extends OpenCartBaseActivity {

	String pageId;
	WebView webView;
	String title;

	ViewPagerAdapter adapter;
	ImageView logo, menu;

	ImageLoader imageLoader;
	RelativeLayout titleBarLayout;
	LanguageBean staticPageLanguageBean;
	ArrayList<LanguageBean> staticPageLanguageBeanArrayList;
	TextView titleText;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		String screenType = getResources().getString(R.string.screen_type);

		imageLoader = new ImageLoader(getApplicationContext(), null);

		// 7-inch and 10-inch tablets get landscape; any other screen_type value, including an
		// unknown one, gets portrait.
		if (screenType.equals("7-inch-tablet")) {

			setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);

		} else if (screenType.equals("10-inch-tablet")) {

			setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);

		} else {
			setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
		}

		adapter = new ViewPagerAdapter();
		viewPager.setAdapter(adapter);
		// Opening on page 1 shows the content first, with the menu on page 0 one swipe away.
		viewPager.setCurrentItem(1);

		// Read before execute() because doInBackground reads the pageId field.
		this.pageId = getIntent().getStringExtra("page_id");

		title = getIntent().getStringExtra("title");

		FetchStaticData fetchStaticData = new FetchStaticData();
		fetchStaticData.execute();
	}

	@Override
	public void onBackPressed() {
		super.onBackPressed();

		// A layout value of "2" selects LandingCategoryActivity; any other value falls back to
		// LandingActivity.
		if (OpenCartPreferenceUtils.getappsettings_homepage_layout(this)
				.equals("2")) {
			Intent i = new Intent(getApplicationContext(),
					LandingCategoryActivity.class);
			startActivity(i);
			finish();
		} else {
			Intent i = new Intent(getApplicationContext(), LandingActivity.class);
			startActivity(i);
			finish();
		}
	}

	/**
	 * The result array holds the success flag at index 0, the page body or an error message at
	 * index 1 and a LanguageBean at index 2; the String params are ignored.
	 */
	class FetchStaticData extends AsyncTask<String, String, Object[]> {

		ProgressDialog progressDialog;

		@Override
		public void onPreExecute() {
			String pleaseWait = "";

			// An empty stored text falls back to the literal "Please Wait".
			if (OpenCartUtils.isEmptyString(OpenCartPreferenceUtils
					.getPleaseWait(StaticPagesActivity.this)))
				pleaseWait = "Please Wait";
			else
				pleaseWait = OpenCartPreferenceUtils
						.getPleaseWait(StaticPagesActivity.this);

			progressDialog = ProgressDialog.show(StaticPagesActivity.this, "",
					pleaseWait);

		}

		@SuppressWarnings("unchecked")
		@Override
		public Object[] doInBackground(String... params) {
			return OpenCartParsing.getStaticPage(StaticPagesActivity.this,
					pageId);
		}

		@SuppressLint("SetJavaScriptEnabled")
		@Override
		public void onPostExecute(Object result[]) {

			// The dialog is closed before either outcome is handled, so it never outlives the
			// task.
			progressDialog.cancel();

			boolean success = (Boolean) result[0];
			String response = (String) result[1];

			// Stored whether or not the fetch succeeded.
			staticPageLanguageBean = (LanguageBean) result[2];

			if (success) {

				try {
					// URL decoding runs before entity replacement, so "%3Cp%3E" becomes "<p>" and
					// "+" becomes a space.
					String data = URLDecoder.decode(response, "UTF-8");

					// &amp; is decoded first so double-escaped text resolves in one pass, e.g.
					// "&amp;lt;p&amp;gt;" becomes "&lt;p&gt;" and then "<p>" below.
					data = data.replaceAll("&amp;", "&");
					// Drops any "amp;" left after the line above, so "&amp;amp;" ends as "&".
					data = data.replaceAll("amp;", "");
					// These patterns contain no regex metacharacters, so replaceAll matches them
					// literally; "&nbsp;" becomes a real non-breaking space.
					data = data.replaceAll("&nbsp;", "\u00a0");
					data = data.replaceAll("&lt;", "<");
					data = data.replaceAll("&gt;", ">");
					data = data.replaceAll("&quot;", "\"");

					// The page's markup goes to the WebView as it is, which also resolves any
					// entities the replacements above did not handle.
					webView.loadDataWithBaseURL(null, data, "text/html", "utf-8", null);

				} catch (UnsupportedEncodingException e) {
					// On this path the WebView stays empty and no message is shown.
					e.printStackTrace();
				}

			} else {
				// Concatenating with "" turns a null response into the text "null" rather than
				// passing null.
				OpenCartUtils.showDialog(StaticPagesActivity.this, "" + response);
			}

		}

	}

	/**
	 * Builds the expandable menu, from the inherited languageBean, for position 0 and the content
	 * page for every other position.
	 */
	class ViewPagerAdapter extends BaseViewPagerAdapter {

		@Override
		public Object instantiateItem(final ViewGroup collection, int position) {

			View view;

			if (position == 0) {

				view = getExpandableView(languageBean);

			} else {

				LayoutInflater inflater = getLayoutInflater();
				view = inflater.inflate(R.layout.static_pages_layout, null,
						false);

				logo = (ImageView) view.findViewById(R.id.list_logo);
				menu = (ImageView) view.findViewById(R.id.list_menu);

				// Reassigned each time a content page is built, so FetchStaticData loads into the
				// most recently created WebView.
				webView = (WebView) view.findViewById(R.id.static_webview);
				titleBarLayout = (RelativeLayout) view
						.findViewById(R.id.titleBarLayout);

				titleText = (TextView) view.findViewById(R.id.static_title);
				titleText.setText(title);
				// Color.parseColor throws IllegalArgumentException if the stored preference is not
				// a valid color string.
				titleText.setTextColor(Color.parseColor(OpenCartPreferenceUtils
						.getTextColor(StaticPagesActivity.this)));

				webView.getSettings().setJavaScriptEnabled(true);
				webView.setHorizontalScrollBarEnabled(true);
				webView.setVerticalScrollBarEnabled(true);

				logo.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						if (OpenCartPreferenceUtils
								.getappsettings_homepage_layout(
										StaticPagesActivity.this).equals("2")) {
							Intent i = new Intent(getApplicationContext(),
									LandingCategoryActivity.class);
							// CLEAR_TOP reuses an existing landing instance in the task and
							// removes the activities above it, this one included.
							i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
							startActivity(i);

						} else {
							Intent i = new Intent(getApplicationContext(),
									LandingActivity.class);
							i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
							startActivity(i);

						}
					}
				});

				titleBarLayout.setBackgroundColor(Color
						.parseColor(OpenCartPreferenceUtils
								.getBackgroundColor(StaticPagesActivity.this)));

				String screenType = getResources().getString(
						R.string.screen_type);

				// The menu button shows only on phones, matching the orientation split in
				// onCreate.
				if (screenType.equals("7-inch-tablet")) {

					menu.setVisibility(View.GONE);

				} else if (screenType.equals("10-inch-tablet")) {

					menu.setVisibility(View.GONE);

				} else {
					menu.setVisibility(View.VISIBLE);

				}

				if (!OpenCartUtils.isEmptyString(OpenCartPreferenceUtils
						.getBannerImage(StaticPagesActivity.this))) {

					logo.setTag(OpenCartPreferenceUtils
							.getBannerImage(StaticPagesActivity.this));

					imageLoader.DisplayImage(OpenCartPreferenceUtils
							.getBannerImage(StaticPagesActivity.this), logo);

				}

				menu.setOnClickListener(new View.OnClickListener() {

					@Override
					public void onClick(View v) {
						// Toggles between the menu page and the content page.
						if (((ViewPager) collection).getCurrentItem() == 1) {
							((ViewPager) collection).setCurrentItem(0);
						} else {
							((ViewPager) collection).setCurrentItem(1);
						}
					}
				});

				view.setLayoutParams(new ViewGroup.LayoutParams(
						android.view.ViewGroup.LayoutParams.MATCH_PARENT,
						android.view.ViewGroup.LayoutParams.MATCH_PARENT));

			}

			((ViewPager) collection).addView(view, 0);

			return view;
		}

	}

}
