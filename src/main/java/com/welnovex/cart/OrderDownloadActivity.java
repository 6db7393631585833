/*
 * Lists order download entries and lets the user save a file through the system DownloadManager.
 * Each resume and each finished download runs FetchOrderDownloadTask, whose result goes to
 * initVerticalList, which rebuilds the rows. Those rows go into views that ViewPagerAdapter
 * creates for page 1, so that page must exist before a result arrives. Page 0 holds the shared
 * menu view, and the menu icon switches between the two pages. A row click checks the remaining
 * count, asks for confirmation and queues the download, and FileDownloadReceiver reloads the list
 * and closes the progress dialog when a download ends.
 */
package com.welnovex.cart;

import android.app.AlertDialog;
import android.app.DownloadManager;
import android.app.ProgressDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ActivityInfo;
import android.database.Cursor;
import android.graphics.Color;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Environment;
import android.support.v4.view.ViewPager;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.open.carts.beans.DownloadBean;
import com.open.carts.beans.LanguageBean;
import com.welnovex.cart.lazyload.ImageLoader;
import com.welnovex.cart.parsing.OpenCartParsing;
import com.welnovex.cart.preferenceutils.OpenCartPreferenceUtils;
import com.welnovex.cart.utils.OpenCartUtils;

import java.io.File;
import java.net.URLDecoder;
import java.util.ArrayList;
import java.util.List;

public class OrderDownloadActivity extends OpenCartBaseActivity {

	ViewPagerAdapter adapter;
	/**
	 * These views are assigned by ViewPagerAdapter when it builds page 1 and read by the fetch
	 * task and initVerticalList, so they stay null until that page is instantiated.
	 */
	View background;
	LinearLayout verticalListLikeLayout;
	ImageLoader imageLoader;
	ImageView logo, menu;
	TextView accountDownloads;
	/**
	 * Shown after a download is queued and cancelled by FileDownloadReceiver; the fetch task keeps
	 * its own separate dialog in a field of the same name.
	 */
	ProgressDialog progressDialog;
	/**
	 * Labels from the latest fetch result, used for the header text and for each row's captions.
	 */
	LanguageBean orderDownloadLanguageBean;
	DownloadManager downloadManager;
	/**
	 * Listens from onCreate until onDestroy, which unregisters it.
	 */
	FileDownloadReceiver fileDownloadReceiver;
	RelativeLayout titleBarLayout;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		// Both tablet screen types force landscape, and every other value forces portrait.
		String screenType = getResources().getString(R.string.screen_type);
		if (screenType.equals("7-inch-tablet")) {
			setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
		} else if (screenType.equals("10-inch-tablet")) {
			setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
		} else {
			setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
		}

		adapter = new ViewPagerAdapter();
		downloadManager = (DownloadManager) getSystemService(Context.DOWNLOAD_SERVICE);
		fileDownloadReceiver = new FileDownloadReceiver();
		imageLoader = new ImageLoader(getApplicationContext(), null);
		viewPager.setAdapter(adapter);
		// Page 1 is the download list and page 0 is the menu, so the screen opens on the list.
		viewPager.setCurrentItem(1);
		// Registration lasts for the whole activity lifetime and is paired with unregisterReceiver
		// in onDestroy.
		registerReceiver(fileDownloadReceiver, new IntentFilter(DownloadManager.ACTION_DOWNLOAD_COMPLETE));

	}

	@Override
	public void onResume() {
		super.onResume();
		// Runs on every resume, so the rows and remaining counts are reloaded each time the user
		// comes back to this screen.
		FetchOrderDownloadTask fetchOrderDownloadTask = new FetchOrderDownloadTask();
		fetchOrderDownloadTask.execute();
	}

	class FetchOrderDownloadTask extends AsyncTask<String, String, Object[]> {
		/**
		 * Shadows the activity's progressDialog, so this task's dialog and the download dialog are
		 * closed separately.
		 */
		ProgressDialog progressDialog;

		@Override
		public void onPreExecute() {
			// Uses the stored localized wait text, or the fixed English text when none is stored.
			String pleaseWait = OpenCartUtils.isEmptyString(OpenCartPreferenceUtils.getPleaseWait(OrderDownloadActivity.this)) ? "Please Wait"
					: OpenCartPreferenceUtils.getPleaseWait(OrderDownloadActivity.this);
			progressDialog = ProgressDialog.show(OrderDownloadActivity.this, "", pleaseWait);
		}

		@Override
		public Object[] doInBackground(String... params) {
			return OpenCartParsing.getDownloadList(OrderDownloadActivity.this);
		}

		@SuppressWarnings("unchecked")
		@Override
		public void onPostExecute(Object[] result) {
			progressDialog.cancel();
			// The parser's array holds the download list at index 1 and the language labels at
			// index 2; index 0 is not read here.
			List<DownloadBean> downloadBeansList = (List<DownloadBean>) result[1];

			orderDownloadLanguageBean = (LanguageBean) result[2];
			
			
			if (orderDownloadLanguageBean.getAccountDownloads() != null) {
				accountDownloads.setText(orderDownloadLanguageBean.getAccountDownloads());
			}

			initVerticalList(downloadBeansList);

		}
	}

	class ViewPagerAdapter extends BaseViewPagerAdapter {

		@Override
		public Object instantiateItem(final View collection, int position) {
			View view = null;
			if (position == 0) {
				view = getExpandableView(languageBean);
			} else {
				view = getLayoutInflater().inflate(R.layout.order_download_list_layout, null, false);
				background = view.findViewById(R.id.order_download_list_background);
				try {
					background.setBackgroundColor(Color.parseColor("#FFFFFF"));
				} catch (Throwable e) {
				}
				verticalListLikeLayout = (LinearLayout) view.findViewById(R.id.order_download_list_like_layout);
				accountDownloads = (TextView) view.findViewById(R.id.order_download_list_total_items);
				menu = (ImageView) view.findViewById(R.id.order_download_list_menu);
				logo = (ImageView) view.findViewById(R.id.order_download_list_logo);
				titleBarLayout = (RelativeLayout) view.findViewById(R.id.titleBarLayout);
				try {
					// A missing or malformed stored color makes parseColor throw, and the error is
					// ignored so the title bar keeps its layout color.
					titleBarLayout.setBackgroundColor(Color.parseColor(OpenCartPreferenceUtils.getBackgroundColor(OrderDownloadActivity.this)));
				} catch (Throwable e) {
				}
				if (!OpenCartUtils.isEmptyString(OpenCartPreferenceUtils.getBannerImage(OrderDownloadActivity.this))) {
					logo.setTag(OpenCartPreferenceUtils.getBannerImage(OrderDownloadActivity.this));
					imageLoader.DisplayImage(OpenCartPreferenceUtils.getBannerImage(OrderDownloadActivity.this), logo);
				}

				menu.setOnClickListener(new View.OnClickListener() {

					@Override
					public void onClick(View v) {
						// From the list page this opens the menu page; from any other page it
						// returns to the list.
						if (((ViewPager) collection).getCurrentItem() == 1) {
							((ViewPager) collection).setCurrentItem(0);
						} else {
							((ViewPager) collection).setCurrentItem(1);
						}
					}
				});
				view.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
			}

			((ViewPager) collection).addView(view, 0);

			return view;
		}
	}

	/**
	 * Rebuilds the list from scratch, one inflated row plus a separator for each bean, and
	 * attaches the click handler that starts a download.
	 */
	private void initVerticalList(final List<DownloadBean> downloadBeansList) {
		LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
		LinearLayout.LayoutParams separtorLayoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, (int) OpenCartUtils.convertDpToPixel(5f, OrderDownloadActivity.this));

		if (orderDownloadLanguageBean != null) {
			if (!OpenCartUtils.isEmptyString(orderDownloadLanguageBean.getAccountDownloads())) {
				accountDownloads.setText(orderDownloadLanguageBean.getAccountDownloads());
			}
		}

		// Clearing first lets each refetch replace the rows instead of appending duplicates after
		// them.
		verticalListLikeLayout.removeAllViews();
		for (int i = 0; i < downloadBeansList.size(); i++) {

			// Copied into a final local so each row's listener keeps its own index.
			final int pos = i;
			View view = getLayoutInflater().inflate(R.layout.order_download_list_item_layout, null, false);
			TextView orderIdText = (TextView) view.findViewById(R.id.order_download_list_item_order_id_text);
			TextView sizeText = (TextView) view.findViewById(R.id.order_download_list_item_size_text);
			TextView nameText = (TextView) view.findViewById(R.id.order_download_list_item_name_text);
			TextView dateText = (TextView) view.findViewById(R.id.order_download_list_item_date_text);
			TextView remainingText = (TextView) view.findViewById(R.id.order_download_list_item_remaining_text);

			TextView orderIdValueText = (TextView) view.findViewById(R.id.order_download_list_item_order_id_value);
			TextView sizeValueText = (TextView) view.findViewById(R.id.order_download_list_item_size_value);
			TextView nameValueText = (TextView) view.findViewById(R.id.order_download_list_item_name_value);
			TextView dateValueText = (TextView) view.findViewById(R.id.order_download_list_item_date_value);
			TextView remainingValueText = (TextView) view.findViewById(R.id.order_download_list_item_remaining_value);

			// Captions and values are set only when they are non-empty; otherwise the row keeps
			// the text from its layout.
			if (!OpenCartUtils.isEmptyString(orderDownloadLanguageBean.getOrderId())) {
				orderIdText.setText(orderDownloadLanguageBean.getOrderId());

			}
			if (!OpenCartUtils.isEmptyString(orderDownloadLanguageBean.getSize())) {
				sizeText.setText(orderDownloadLanguageBean.getSize());
			}
			if (!OpenCartUtils.isEmptyString(orderDownloadLanguageBean.getName())) {
				nameText.setText(orderDownloadLanguageBean.getName());
			}
			if (!OpenCartUtils.isEmptyString(orderDownloadLanguageBean.getDateAdded())) {
				dateText.setText(orderDownloadLanguageBean.getDateAdded());
			}
			if (!OpenCartUtils.isEmptyString(orderDownloadLanguageBean.getRemaining())) {
				remainingText.setText(orderDownloadLanguageBean.getRemaining());
			}
			if (!OpenCartUtils.isEmptyString(downloadBeansList.get(i).getOrderId())) {
				orderIdValueText.setText(downloadBeansList.get(i).getOrderId());

			}
			if (!OpenCartUtils.isEmptyString(downloadBeansList.get(i).getSize())) {
				sizeValueText.setText(downloadBeansList.get(i).getSize());
			}
			if (!OpenCartUtils.isEmptyString(downloadBeansList.get(i).getName())) {
				nameValueText.setText(downloadBeansList.get(i).getName());
			}
			if (!OpenCartUtils.isEmptyString(downloadBeansList.get(i).getDateAdded())) {
				dateValueText.setText(downloadBeansList.get(i).getDateAdded());
			}
			if (!OpenCartUtils.isEmptyString(downloadBeansList.get(i).getRemaining())) {
				remainingValueText.setText(downloadBeansList.get(i).getRemaining());
			}

			view.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					// A remaining value that is missing or not an integer, such as "abc", fails to
					// parse and leaves remain at 0, so the user sees "No Items Remaining". A value
					// of "3" parses to 3 and opens the confirmation dialog.
					int remain = 0;
					try {
						remain = Integer.parseInt(downloadBeansList.get(pos).getRemaining());
					} catch (Exception e) {
						e.printStackTrace();
					}
					if (remain > 0) {
						AlertDialog.Builder alert = new AlertDialog.Builder(OrderDownloadActivity.this);
						alert.setMessage("Are you sure to download " + downloadBeansList.get(pos).getFileName()).setPositiveButton("Yes", new DialogInterface.OnClickListener() {

							@Override
							public void onClick(DialogInterface dialog, int which) {
								try {
									String url = downloadBeansList.get(pos).getDownloadLink();
									// Decoded once here so the same string serves as both the
									// request URI and its title.
									url = URLDecoder.decode(url, "UTF-8");

									// This is the same public Downloads path that
									// setDestinationInExternalPublicDir writes to below, so an
									// existing file with this name stops a second download.
									File downloadFile = new File(Environment.getExternalStorageDirectory() + "/" + Environment.DIRECTORY_DOWNLOADS, downloadBeansList.get(pos).getFileName());
									if (!downloadFile.exists()) {
										DownloadManager.Query query = new DownloadManager.Query();
										// Only running downloads are read, and their titles are
										// compared with the URL because each request below sets
										// its title to that URL.
										query.setFilterByStatus(DownloadManager.STATUS_RUNNING);
										Cursor c = downloadManager.query(query);
										List<String> titleList = new ArrayList<String>();
										while (c.moveToNext()) {
											try {
												titleList.add(c.getString(c.getColumnIndex(DownloadManager.COLUMN_TITLE)));
											} catch (Exception e) {
												e.printStackTrace();
											}
										}

										c.close();

										// A running download with the same URL title shows a
										// message instead of queuing a duplicate.
										if (!isTextInList(titleList, url)) {
											Log.e("Url", "" + url);
											DownloadManager.Request request = new DownloadManager.Request(Uri.parse(url));
											// The title doubles as the key for the duplicate check
											// above, so both must stay the same string.
											request.setTitle(url);

											request.setShowRunningNotification(true);
											request.setDestinationInExternalPublicDir(Environment.DIRECTORY_DOWNLOADS, downloadBeansList.get(pos).getFileName());
											downloadManager.enqueue(request);
											String pleaseWait = OpenCartUtils.isEmptyString(OpenCartPreferenceUtils.getPleaseWait(OrderDownloadActivity.this)) ? "Please Wait"
													: OpenCartPreferenceUtils.getPleaseWait(OrderDownloadActivity.this);
											// Assigned to the activity field so
											// FileDownloadReceiver can close it when the download
											// completes.
											progressDialog = ProgressDialog.show(OrderDownloadActivity.this, "", pleaseWait);
											
										} else {
											OpenCartUtils.showDialog(OrderDownloadActivity.this, "File is already downloading");
											
										}
									} else {
										OpenCartUtils.showDialog(OrderDownloadActivity.this, "File already exists");
										
									}
								} catch (Exception e) {
									e.printStackTrace();
								}

							}
						}).setNegativeButton("No", new DialogInterface.OnClickListener() {

							@Override
							public void onClick(DialogInterface dialog, int which) {
							}
						});
						alert.show();
					} else {
						OpenCartUtils.showDialog(OrderDownloadActivity.this, "No Items Remaining");
						
					}

				}
			});

			// A 5dp strip between rows uses the stored background color, with a fixed fallback
			// color when the stored value cannot be parsed.
			View sepratorView = new View(this);
			sepratorView.setTag("");
			try {
				sepratorView.setBackgroundColor(Color.parseColor(OpenCartPreferenceUtils.getBackgroundColor(this)));
			} catch (Throwable e) {
				sepratorView.setBackgroundColor(Color.parseColor("#d5cfca"));
			}

			verticalListLikeLayout.addView(view, layoutParams);
			verticalListLikeLayout.addView(sepratorView, separtorLayoutParams);
		}

	}

	/**
	 * Returns true at the first non-null entry equal to text, and false for an empty list or no
	 * match; for example, [null, "u"] with text "u" returns true.
	 */
	private boolean isTextInList(List<String> titleList, String text) {
		if (titleList.size() > 0) {
			for (int i = 0; i < titleList.size(); i++) {
				if (titleList.get(i) != null && titleList.get(i).equals(text)) {
					return true;
				}
			}
		} else {
			return false;
		}
		return false;
	}

	class FileDownloadReceiver extends BroadcastReceiver {
		@Override
		public void onReceive(Context context, Intent intent) {
			String action = intent.getAction();
			// After a completed download the list is fetched again through getDownloadList, so the
			// rows show freshly parsed data.
			if (DownloadManager.ACTION_DOWNLOAD_COMPLETE.equals(action)) {
				Log.e("Download Complete", "Download Complete");
				FetchOrderDownloadTask fetchOrderDownloadTask = new FetchOrderDownloadTask();
				fetchOrderDownloadTask.execute();

				// The download has ended, whether it succeeded, failed or was cancelled, so the
				// progress dialog goes.
				if (progressDialog != null) {
					progressDialog.cancel();
				}

			}
		}
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		// Pairs with registerReceiver in onCreate, so the receiver does not outlive the activity.
		unregisterReceiver(fileDownloadReceiver);
	}
}
