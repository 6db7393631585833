/*
 * Shows a list of orders on page 1 of a ViewPager whose page 0 is the inherited expandable view
 * built from languageBean. Each onResume starts a FetchOrderHistoryTask. The task shows a progress
 * dialog, calls OpenCartParsing.getOrdersList off the main thread, then hands the order list and a
 * LanguageBean to initVerticalList. initVerticalList writes the header total and fills the list
 * layout with rows. It uses the views that instantiateItem stored in fields when it built page 1,
 * so that page must exist before the task finishes. Tapping a row opens OderDetailActivity for
 * that order, and tapping the banner logo returns to a landing screen chosen from preferences.
 */
package com.welnovex.cart;

import android.app.ProgressDialog;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.graphics.Color;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup.LayoutParams;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.open.carts.beans.LanguageBean;
import com.open.carts.beans.OrderBean;
import com.welnovex.cart.lazyload.ImageLoader;
import com.welnovex.cart.parsing.OpenCartParsing;
import com.welnovex.cart.preferenceutils.OpenCartPreferenceUtils;
import com.welnovex.cart.utils.OpenCartUtils;

import java.util.List;

public class OrderHistoryActivity extends OpenCartBaseActivity {

	ImageView menu, logo;
	TextView totalItemsText;
	View background;
	/**
	 * Container that initVerticalList clears and refills with one row and one separator per order;
	 * it is assigned only when the adapter instantiates page 1.
	 */
	LinearLayout verticalListLikeLayout;
	ViewPagerAdapter adapter;
	/**
	 * Labels taken from result[2] of the fetch. The header text falls back to English words when
	 * this is null or lacks the order or items label.
	 */
	LanguageBean orderHistoryLanguageBean;
	ImageLoader imageLoader;
	RelativeLayout titleBarLayout;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		// screen_type is a resource string, so the resource qualifiers pick the device class. Both
		// tablet values lock landscape and any other value locks portrait.
		final String screenType = getResources().getString(R.string.screen_type);

		if (screenType.equals("7-inch-tablet")) {
			setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
		} else if (screenType.equals("10-inch-tablet")) {
			setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
		} else {
			// do this only for phones
			setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
		}

		// One loader is shared by every banner load on this screen.
		imageLoader = new ImageLoader(getApplicationContext(), null);
		adapter = new ViewPagerAdapter();
		viewPager.setAdapter(adapter);
		// Opening on page 1 shows the order list first; page 0 is reached through the menu button.
		viewPager.setCurrentItem(1);
	}

	@Override
	public void onResume() {
		super.onResume();

		// A new task on every resume refreshes the list, for example after coming back from order
		// details. An AsyncTask instance can execute only once, so one cannot be kept and reused.
		FetchOrderHistoryTask fetchOrderHistoryTask = new FetchOrderHistoryTask();
		fetchOrderHistoryTask.execute();
	}

	class ViewPagerAdapter extends BaseViewPagerAdapter {

		@Override
		public Object instantiateItem(View collection, int position) {
			View view = null;

			if (position == 0) {
				view = getExpandableView(languageBean);
			} else {
				view = getLayoutInflater().inflate(
						R.layout.order_history_layout, null, false);
				background = view
						.findViewById(R.id.order_history_background);

				try {
					background.setBackgroundColor(Color.parseColor("#FFFFFF"));
				} catch (Throwable ex) {

				}

				verticalListLikeLayout = (LinearLayout) view
						.findViewById(R.id.order_history_list_like_layout);
				totalItemsText = (TextView) view
						.findViewById(R.id.order_history_total_items);
				menu = (ImageView) view
						.findViewById(R.id.order_history_menu);
				logo = (ImageView) view.findViewById(R.id.order_history_logo);

				titleBarLayout = (RelativeLayout) view
						.findViewById(R.id.titleBarLayout);
				// Color.parseColor throws IllegalArgumentException if the stored colour string is
				// malformed; like the background just above, the title bar then keeps its colour.
				try {
					titleBarLayout
							.setBackgroundColor(Color
									.parseColor(OpenCartPreferenceUtils
											.getBackgroundColor(OrderHistoryActivity.this)));
				} catch (Throwable ex) {

				}

				// Setting up banner image
				final String screenType = getResources().getString(
						R.string.screen_type);

				// On tablets the tag, the emptiness check and the image loaded all use the
				// tablet banner.
				if (screenType.equals("7-inch-tablet")) {
					if (!OpenCartUtils.isEmptyString(OpenCartPreferenceUtils
							.getTabletBannerImage(OrderHistoryActivity.this))) {
						logo.setTag(OpenCartPreferenceUtils
								.getTabletBannerImage(OrderHistoryActivity.this));
						imageLoader
								.DisplayImage(
										OpenCartPreferenceUtils
												.getTabletBannerImage(OrderHistoryActivity.this),
										logo);
					}
				} else if (screenType.equals("10-inch-tablet")) {
					if (!OpenCartUtils.isEmptyString(OpenCartPreferenceUtils
							.getTabletBannerImage(OrderHistoryActivity.this))) {
						logo.setTag(OpenCartPreferenceUtils
								.getTabletBannerImage(OrderHistoryActivity.this));
						imageLoader
								.DisplayImage(
										OpenCartPreferenceUtils
												.getTabletBannerImage(OrderHistoryActivity.this),
										logo);
					}
				} else {
					// Phones use the regular banner. When that preference is empty the logo gets
					// neither a tag nor a loaded image.
					if (!OpenCartUtils.isEmptyString(OpenCartPreferenceUtils
							.getBannerImage(OrderHistoryActivity.this))) {
						logo.setTag(OpenCartPreferenceUtils
								.getBannerImage(OrderHistoryActivity.this));
						imageLoader
								.DisplayImage(
										OpenCartPreferenceUtils
												.getBannerImage(OrderHistoryActivity.this),
										logo);
					}
				}

				// The menu button is shown only on phones. On tablets it stays hidden, so the
				// button cannot switch to page 0 there.
				if (screenType.equals("7-inch-tablet")) {
					menu.setVisibility(View.GONE);
				} else if (screenType.equals("10-inch-tablet")) {
					menu.setVisibility(View.GONE);
				} else {
					menu.setVisibility(View.VISIBLE);
				}

				logo.setOnClickListener(new OnClickListener() {

					@Override
					public void onClick(View v) {
						// Clicking the banner image returns to the configured home screen
						if (OpenCartPreferenceUtils.getappsettings_homepage_layout(OrderHistoryActivity.this).equals("2")) {
							// Homepage layout "2" selects LandingCategoryActivity and any other
							// value selects LandingActivity. CLEAR_TOP removes activities above
							// the target when the target is already in the task.
							Intent intent = new Intent(getApplicationContext(),
									LandingCategoryActivity.class);
							intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);

							startActivity(intent);
						} else {
							Intent i = new Intent(getApplicationContext(),
									LandingActivity.class);

							i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);

							startActivity(i);
						}
					}
				});

				

				menu.setOnClickListener(new OnClickListener() {

					@Override
					public void onClick(View v) {
						// The button toggles between page 1 and page 0. From any page other than 1
						// it goes to page 1.
						if (((ViewPager) collection).getCurrentItem() == 1) {
							((ViewPager) collection).setCurrentItem(0);
						} else {
							((ViewPager) collection).setCurrentItem(1);
						}
					}
				});
				view.setLayoutParams(new LayoutParams(
						LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
			}
			((ViewPager) collection).addView(view, 0);

			return view;
		}
	}

	/**
	 * Sums getProductsCount over all orders for the header, then rebuilds the list from scratch.
	 * Each order gets an inflated row, with labels from orderHistoryLanguageBean and values from
	 * its OrderBean, followed by a 5 dp separator. A products count that is not a plain integer
	 * makes Integer.parseInt throw NumberFormatException before anything is drawn.
	 */
	private void initVerticalList(final List<OrderBean> orderBeansList) {
		int totalProducts = 0;
		LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
				LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
		LinearLayout.LayoutParams separtorLayoutParams = new LinearLayout.LayoutParams(
				LayoutParams.MATCH_PARENT,
				(int) OpenCartUtils.convertDpToPixel(5, this));

		// Example: counts "2" and "3" give totalProducts 5. Without localized labels the header
		// reads "Order (5 items)".
		for (int i = 0; i < orderBeansList.size(); i++) {
			totalProducts += Integer.parseInt(orderBeansList.get(i)
					.getProductsCount());
		}

		System.out.println(totalProducts);
		// More than one product picks the plural fallback word "items"; the localized branch
		// uses the same text either way. Zero or one product falls through to "item".
		if (totalProducts > 1) {
			if (orderHistoryLanguageBean != null
					&& !OpenCartUtils.isEmptyString(orderHistoryLanguageBean
							.getOrder())
					&& !OpenCartUtils.isEmptyString(orderHistoryLanguageBean
							.getItems())) {
				totalItemsText.setText(orderHistoryLanguageBean.getOrder()
						+ " (" + totalProducts + " "
						+ orderHistoryLanguageBean.getItems() + ")");
			} else {
				totalItemsText.setText("Order (" + totalProducts + " " + "items"
						+ ")");
			}

		} else {
			if (orderHistoryLanguageBean != null
					&& !OpenCartUtils.isEmptyString(orderHistoryLanguageBean
							.getOrder())
					&& !OpenCartUtils.isEmptyString(orderHistoryLanguageBean
							.getItems())) {
				totalItemsText.setText(orderHistoryLanguageBean.getOrder()
						+ " (" + totalProducts + " "
						+ orderHistoryLanguageBean.getItems() + ")");
			} else {
				totalItemsText.setText("Order (" + totalProducts + " " + "item"
						+ ")");
			}
		}
		// Clearing first stops a repeat fetch on resume from appending a second copy of every row.
		verticalListLikeLayout.removeAllViews();

		for (int i = 0; i < orderBeansList.size(); i++) {
			View view = getLayoutInflater().inflate(
					R.layout.order_history_list_items_layout, null, false);
			final TextView orderIdText = (TextView) view
					.findViewById(R.id.order_history_list_item_order_id_text);
			final TextView statusText = (TextView) view
					.findViewById(R.id.order_history_list_item_status_text);
			final TextView dateText = (TextView) view
					.findViewById(R.id.order_history_list_item_date_text);
			final TextView customerText = (TextView) view
					.findViewById(R.id.order_history_list_item_customer_text);
			final TextView productCountText = (TextView) view
					.findViewById(R.id.order_history_list_item_product_count_text);
			final TextView totalPriceText = (TextView) view
					.findViewById(R.id.order_history_list_item_total_price_text);
			final TextView orderIdValueText = (TextView) view
					.findViewById(R.id.order_history_list_item_order_id_value);
			final TextView statusValueText = (TextView) view
					.findViewById(R.id.order_history_list_item_status_value);
			final TextView dateValueText = (TextView) view
					.findViewById(R.id.order_history_list_item_date_value);
			final TextView customerValueText = (TextView) view
					.findViewById(R.id.order_history_list_item_customer_value);
			final TextView productCountValueText = (TextView) view
					.findViewById(R.id.order_history_list_item_product_count_value);
			final TextView totalPriceValueText = (TextView) view
					.findViewById(R.id.order_history_list_item_total_price_value);

			// Each label keeps the layout's own text when its localized string is empty.
			if (!OpenCartUtils.isEmptyString(orderHistoryLanguageBean
					.getOrderId())) {
				orderIdText.setText(orderHistoryLanguageBean.getOrderId());
			}

			if (!OpenCartUtils.isEmptyString(orderHistoryLanguageBean
					.getStatus())) {
				statusText.setText(orderHistoryLanguageBean.getStatus());
			}

			if (!OpenCartUtils.isEmptyString(orderHistoryLanguageBean
					.getDateAdded())) {
				dateText.setText(orderHistoryLanguageBean.getDateAdded());
			}

			if (!OpenCartUtils.isEmptyString(orderHistoryLanguageBean
					.getCustomer())) {
				customerText.setText(orderHistoryLanguageBean.getCustomer());
			}

			if (!OpenCartUtils.isEmptyString(orderHistoryLanguageBean
					.getProducts())) {
				productCountText
						.setText(orderHistoryLanguageBean.getProducts());
			}

			if (!OpenCartUtils
					.isEmptyString(orderHistoryLanguageBean.getTotal())) {
				totalPriceText.setText(orderHistoryLanguageBean.getTotal());
			}

			// Value fields are likewise left as inflated when the order's field is empty.
			if (!OpenCartUtils
					.isEmptyString(orderBeansList.get(i).getOrderId())) {
				orderIdValueText.setText(orderBeansList.get(i).getOrderId());
			}

			if (!OpenCartUtils.isEmptyString(orderBeansList.get(i).getStatus())) {
				statusValueText.setText(orderBeansList.get(i).getStatus());
			}

			if (!OpenCartUtils.isEmptyString(orderBeansList.get(i)
					.getDateAdded())) {
				dateValueText.setText(orderBeansList.get(i).getDateAdded());
			}

			if (!OpenCartUtils.isEmptyString(orderBeansList.get(i)
					.getCustomerName())) {
				customerValueText.setText(orderBeansList.get(i)
						.getCustomerName());
			}

			if (!OpenCartUtils.isEmptyString(orderBeansList.get(i)
					.getProductsCount())) {
				productCountValueText.setText(orderBeansList.get(i)
						.getProductsCount());
			}

			if (!OpenCartUtils.isEmptyString(orderBeansList.get(i)
					.getTotalPrice())) {
				// The currency string is put directly in front of the price with no separator:
				// currency "$" and price "12.50" give "$12.50". Only an empty price is checked,
				// not the currency.
				totalPriceValueText.setText(orderBeansList.get(i).getCurrency()
						+ orderBeansList.get(i).getTotalPrice());
			}

			// Copy of the loop index for the click listener, because the anonymous class can read
			// only final locals.
			final int pos = i;
			view.setOnClickListener(new OnClickListener() {

				@Override
				public void onClick(View v) {

					Intent intent = new Intent(getApplicationContext(),
							OderDetailActivity.class);
					intent.putExtra("order_id", orderBeansList.get(pos)
							.getOrderId());
					// Passes the inherited menuBean along with the order id.
					intent.putExtra("menu_bean", menuBean);
					startActivity(intent);
				}
			});

			View sepratorView = new View(OrderHistoryActivity.this);
			sepratorView.setTag("");
			// Separators take the stored background colour. If that string cannot be parsed, they
			// fall back to the fixed colour in the catch.
			try {		
				sepratorView.setBackgroundColor(Color
						.parseColor(OpenCartPreferenceUtils
								.getBackgroundColor(OrderHistoryActivity.this)));
			} catch (Throwable ex) {
				sepratorView.setBackgroundColor(Color.parseColor("#d5cfca"));
			}

			// The row is added before its separator, so every order, the last one included, is
			// followed by a 5 dp strip.
			verticalListLikeLayout.addView(view, layoutParams);
			verticalListLikeLayout.addView(sepratorView, separtorLayoutParams);
		}
	}

	/**
	 * The dialog appears on the main thread before the network call and is cancelled on the main
	 * thread before the list is rebuilt.
	 */
	class FetchOrderHistoryTask extends
			AsyncTask<String, String, Object[]> {

		ProgressDialog progressDialog;
		@Override
		public void onPreExecute() {
			// Uses the stored please-wait text, or "Please Wait" when that preference is empty.
			String pleaseWait = OpenCartUtils
					.isEmptyString(OpenCartPreferenceUtils
							.getPleaseWait(OrderHistoryActivity.this)) ? "Please Wait"
							: OpenCartPreferenceUtils
									.getPleaseWait(OrderHistoryActivity.this);
				progressDialog = ProgressDialog.show(OrderHistoryActivity.this, "", pleaseWait);
		}

		@Override
		public Object[] doInBackground(
				String... params) {
			// Returns an array whose index 1 holds the List<OrderBean> and index 2 the
			// LanguageBean; index 0 is not read here.
			return OpenCartParsing.getOrdersList(OrderHistoryActivity.this);
		}

		@Override
		public void onPostExecute(
				Object[] result) {
			progressDialog.cancel();
			// The unchecked casts rely on that array layout. An array that is too short, or holds
			// other types, throws here.
			List<OrderBean> orderBeansList = (List<OrderBean>) result[1];
			orderHistoryLanguageBean = (LanguageBean) result[2];

			initVerticalList(orderBeansList);
		}
	}
}
