/*
 * Shows one past order in detail: the id comes from the launching intent, a background task
 * fetches the order and its localized labels, and the results fill a two-page pager. Each start of
 * the activity runs the fetch again, then builds a fresh adapter. The second page's layout is
 * inflated by the adapter, which stores its views in the activity's fields. Only after that do the
 * result handler and the product list builder write text into those fields, so the order adapter,
 * then page 1, then text must hold.
 */
package com.welnovex.cart;

import android.app.ProgressDialog;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.graphics.Color;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.text.Html;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup.LayoutParams;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.TextView.BufferType;

import com.open.carts.beans.LanguageBean;
import com.open.carts.beans.OrderBean;
import com.open.carts.beans.ProductBean;
import com.welnovex.cart.lazyload.ImageLoader;
import com.welnovex.cart.parsing.OpenCartParsing;
import com.welnovex.cart.preferenceutils.OpenCartPreferenceUtils;
import com.welnovex.cart.utils.OpenCartUtils;

import java.util.List;

/**
 * Extends the app's base activity, which provides the viewPager, the languageBean and
 * getExpandableView used below.
 */
public class OderDetailActivity extends OpenCartBaseActivity {

	/**
	 * Starts as an empty bean and is replaced by the parsed order once the fetch finishes; its
	 * currency prefixes every amount shown.
	 */
	OrderBean orderBean;
	/**
	 * Read once in onCreate and passed to the parser on every fetch.
	 */
	String orderId;
	ViewPagerAdapter adapter;
	View background;
	ImageLoader imageLoader;
	RelativeLayout titleBarLayout;
	LinearLayout verticalListLikeLayout;
	ImageView logo;
	TextView order_history_back_text, order_history_title_text;

	/**
	 * Localized labels from the same fetch; layout default texts stay in place wherever a label
	 * comes back empty.
	 */
	LanguageBean orderDetailLanguageBean;
	TextView orderInformationText;
	TextView orderDetails1Text;
	TextView orderDetails2Text;
	TextView orderIdText;
	TextView date1Text;
	TextView date2Text;
	TextView paymentMethodText;
	TextView shippingMethodText;
	TextView paymentAddressText;
	TextView shippingAddressText;
	TextView subTotalText;
	TextView freeShippingText;
	TextView taxText;
	TextView grandTotalText;
	TextView statusText;

	/**
	 * Value views are bound in instantiateItem for page 1 and stay null until that page has been
	 * inflated.
	 */
	TextView orderIdValueText;
	TextView date1ValueText;
	TextView date2ValueText;
	TextView paymentMethodValueText;
	TextView shippingMethodValueText;
	TextView paymentAddressValueText;
	TextView shippingAddressValueText;
	TextView subTotalValueText;
	TextView freeShippingValueText;
	TextView taxValueText;
	TextView grandTotalValueText;
	TextView statusValueText;
	ImageView order_history_detail_logo;

	/**
	 * Row holding the tax label and value, hidden when the order has no tax.
	 */
	View taxLayout;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The screen_type resource picks the orientation: both tablet values lock landscape, and
		// any other value locks portrait.
		String type_of_device = getResources().getString(
				R.string.screen_type);
		if (type_of_device.equals("7-inch-tablet")) {
			setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
		} else if (type_of_device.equals("10-inch-tablet")) {
			setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
		} else {
			setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
		}
		// A placeholder so orderBean is never null before the fetch completes.
		orderBean = new OrderBean();
		imageLoader = new ImageLoader(getApplicationContext(), null);
		// Taken from the "order_id" extra; it is null when the launching intent did not set that
		// extra.
		orderId = getIntent().getStringExtra("order_id");
	}

	@Override
	protected void onStart() {
		super.onStart();
		// Running the task in onStart, not onCreate, makes the order load again each time the
		// activity becomes visible, for example after returning from another screen.
		FetchOrderDetailTask fetchOrderDetailTask = new FetchOrderDetailTask();
		fetchOrderDetailTask.execute();
	}

	/**
	 * Fills the product area with one inflated row per product, in list order, using the shared
	 * language bean for the row labels and the order's currency for prices.
	 */
	private void initVerticalList(List<ProductBean> productBeansList) {
		LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
				LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);

		LinearLayout.LayoutParams separatorLayoutParams = new LinearLayout.LayoutParams(
				LayoutParams.MATCH_PARENT, (int) OpenCartUtils
						.convertDpToPixel(5, this));

		// Clearing first keeps rows from piling up when a later fetch calls this again.
		verticalListLikeLayout.removeAllViews();
		for (int i = 0; i < productBeansList.size(); i++) {
			View v = getLayoutInflater().inflate(
					R.layout.order_history_detail_list_item_layout, null,
					false);

			TextView modelText = (TextView) v
					.findViewById(R.id.order_history_product_detail_list_item_model_text);
			TextView quantityText = (TextView) v
					.findViewById(R.id.order_history_product_detail_list_item_quantity_text);
			TextView priceText = (TextView) v
					.findViewById(R.id.order_history_product_detail_list_item_price_text);
			TextView totalPriceText = (TextView) v
					.findViewById(R.id.order_history_product_detail_list_item_total_price_text);

			TextView productNameValueText = (TextView) v
					.findViewById(R.id.order_history_product_detail_list_item_name);
			TextView modelValueText = (TextView) v
					.findViewById(R.id.order_history_product_detail_list_item_model_value);
			TextView quantityValueText = (TextView) v
					.findViewById(R.id.order_history_product_detail_list_item_quantity_value);
			TextView priceValueText = (TextView) v
					.findViewById(R.id.order_history_product_detail_list_item_price_value);
			TextView totalPriceValueText = (TextView) v
					.findViewById(R.id.order_history_product_detail_list_item_total_price_value);

			// Row labels are replaced only by non-empty localized strings, so blank translations
			// fall back to the layout text.
			if (!OpenCartUtils.isEmptyString(orderDetailLanguageBean.getModel())) {
				modelText.setText(orderDetailLanguageBean.getModel());
			}
			if (!OpenCartUtils.isEmptyString(orderDetailLanguageBean
					.getQuantity())) {
				quantityText.setText(orderDetailLanguageBean.getQuantity());
			}
			if (!OpenCartUtils.isEmptyString(orderDetailLanguageBean.getPrice())) {
				priceText.setText(orderDetailLanguageBean.getPrice());
			}
			if (!OpenCartUtils.isEmptyString(orderDetailLanguageBean.getTotal())) {
				totalPriceText.setText(orderDetailLanguageBean.getTotal());
			}
			productNameValueText.setText(productBeansList.get(i)
					.getProductName());
			modelValueText.setText(productBeansList.get(i).getProductCode());
			quantityValueText.setText(productBeansList.get(i).getMinQuantity());
			// Amounts are joined as plain strings, currency first: currency "$" and price "12.50"
			// display as "$12.50".
			priceValueText.setText(orderBean.getCurrency()
					+ productBeansList.get(i).getProductPrice());
			totalPriceValueText.setText(orderBean.getCurrency()
					+ productBeansList.get(i).getPriceSum());

			View sepratorView = new View(this);
			sepratorView.setTag("");
			sepratorView.setBackgroundColor(Color.parseColor("#d5cfca"));

			// Each row uses full width and its own content height.
			verticalListLikeLayout.addView(v, params);
		}
	}

	/**
	 * Shows a progress dialog, fetches on a background thread, then binds the result on the UI
	 * thread.
	 */
	class FetchOrderDetailTask extends AsyncTask<String, String, Object[]> {

		ProgressDialog progressDialog;

		@Override
		public void onPreExecute() {
			// The stored "please wait" text replaces the English default only when it is
			// non-empty.
			String message = "Please Wait";
			if (!OpenCartUtils.isEmptyString(OpenCartPreferenceUtils
					.getPleaseWait(OderDetailActivity.this))) {
				message = OpenCartPreferenceUtils
						.getPleaseWait(OderDetailActivity.this);
			}

			progressDialog = ProgressDialog.show(OderDetailActivity.this, "",
					message);
		}

		@Override
		public Object[] doInBackground(String... params) {
			// The parser returns an Object array; onPostExecute reads only slots 1 and 2.
			return OpenCartParsing.getOrderDetail(OderDetailActivity.this,
					orderId);
		}

		@Override
		public void onPostExecute(Object[] result) {
			// The dialog is dismissed before any binding, so it closes even if a later step
			// throws.
			progressDialog.cancel();
			// Slot 1 is cast to the order and slot 2 to the language bean; a different layout of
			// the array fails here with ClassCastException.
			orderBean = (OrderBean) result[1];
			orderDetailLanguageBean = (LanguageBean) result[2];


			// Setting the adapter and selecting page 1 come before the setText calls because the
			// value and label views below are the fields that instantiateItem assigns when it
			// builds page 1.
			adapter = new ViewPagerAdapter();
			viewPager.setAdapter(adapter);
			viewPager.setCurrentItem(1);

			orderIdValueText.setText(orderBean.getOrderId());
			// The same date added fills both date rows, each with its own label further down.
			date1ValueText.setText(orderBean.getDateAdded());
			date2ValueText.setText(orderBean.getDateAdded());
			// Addresses arrive as HTML, so fromHtml turns tags such as line breaks into styled
			// text before it is shown.
			paymentAddressValueText.setText(
					Html.fromHtml(orderBean.getPaymentAddress()),
					BufferType.SPANNABLE);
			paymentMethodValueText.setText(orderBean.getPaymentMethod());
			shippingAddressValueText.setText(
					Html.fromHtml(orderBean.getShippingAddress()),
					BufferType.SPANNABLE);
			shippingMethodValueText.setText(orderBean.getShippingMethod());
			subTotalValueText.setText(orderBean.getCurrency()
					+ orderBean.getSubTotal());
			freeShippingValueText.setText(orderBean.getCurrency()
					+ orderBean.getFreeShipping());
			grandTotalValueText.setText(orderBean.getCurrency()
					+ orderBean.getTotalPrice());
			statusValueText.setText(orderBean.getStatus());
			// A non-empty tax shows the row with the currency-prefixed value; an empty tax hides
			// the row entirely with GONE, so it takes no space.
			if (!OpenCartUtils.isEmptyString(orderBean.getTax())) {
				taxLayout.setVisibility(View.VISIBLE);
				taxValueText.setText(orderBean.getCurrency()
						+ orderBean.getTax());
			} else {
				taxLayout.setVisibility(View.GONE);
			}

			// Each label is overwritten only when its localized string is non-empty; the order
			// details and date added strings are each reused for two separate views.
			if (!OpenCartUtils.isEmptyString(orderDetailLanguageBean
					.getOrderInformation())) {
				orderInformationText.setText(orderDetailLanguageBean
						.getOrderInformation());
			}
			if (!OpenCartUtils.isEmptyString(orderDetailLanguageBean
					.getOrderDetails())) {
				orderDetails1Text.setText(orderDetailLanguageBean
						.getOrderDetails());
			}
			if (!OpenCartUtils.isEmptyString(orderDetailLanguageBean
					.getOrderDetails())) {
				orderDetails2Text.setText(orderDetailLanguageBean
						.getOrderDetails());
			}
			if (!OpenCartUtils.isEmptyString(orderDetailLanguageBean
					.getOrderId())) {
				orderIdText.setText(orderDetailLanguageBean.getOrderId());
			}
			if (!OpenCartUtils.isEmptyString(orderDetailLanguageBean
					.getDateAdded())) {
				date1Text.setText(orderDetailLanguageBean.getDateAdded());
			}
			if (!OpenCartUtils.isEmptyString(orderDetailLanguageBean
					.getDateAdded())) {
				date2Text.setText(orderDetailLanguageBean.getDateAdded());
			}
			if (!OpenCartUtils.isEmptyString(orderDetailLanguageBean
					.getPaymentAddress())) {
				paymentAddressText.setText(orderDetailLanguageBean
						.getPaymentAddress());
			}
			if (!OpenCartUtils.isEmptyString(orderDetailLanguageBean
					.getPaymentMethod())) {
				paymentMethodText.setText(orderDetailLanguageBean
						.getPaymentMethod());
			}
			if (!OpenCartUtils.isEmptyString(orderDetailLanguageBean
					.getShippingMethod())) {
				shippingMethodText.setText(orderDetailLanguageBean
						.getShippingMethod());
			}
			if (!OpenCartUtils.isEmptyString(orderDetailLanguageBean
					.getSubTotal())) {
				subTotalText.setText(orderDetailLanguageBean.getSubTotal());
			}
			if (!OpenCartUtils.isEmptyString(orderDetailLanguageBean
					.getFreeShipping())) {
				freeShippingText.setText(orderDetailLanguageBean
						.getFreeShipping());
			}
			if (!OpenCartUtils.isEmptyString(orderDetailLanguageBean.getTax())) {
				taxText.setText(orderDetailLanguageBean.getTax());
			}
			if (!OpenCartUtils.isEmptyString(orderDetailLanguageBean
					.getGrandTotal())) {
				grandTotalText.setText(orderDetailLanguageBean.getGrandTotal());
			}
			if (!OpenCartUtils.isEmptyString(orderDetailLanguageBean.getBack())) {
				order_history_back_text.setText(orderDetailLanguageBean
						.getBack());
			}
			if (!OpenCartUtils
					.isEmptyString(orderDetailLanguageBean.getStatus())) {
				statusText.setText(orderDetailLanguageBean.getStatus());
			}


			// The product rows are built only for a non-empty list, so an order without products
			// leaves whatever the product area already holds.
			if (orderBean.getProductBeansList().size() > 0) {
				initVerticalList(orderBean.getProductBeansList());
			}

		}

	}

	/**
	 * Two pages: position 0 is the inherited expandable view built from languageBean, and every
	 * other position inflates the order detail layout.
	 */
	class ViewPagerAdapter extends BaseViewPagerAdapter {

		@Override
		public Object instantiateItem(View collection, int position) {
			View v = null;
			// Any position other than 0 takes the else branch and rebinds all the activity's view
			// fields to the newly inflated layout.
			if (position == 0) {
				v = getExpandableView(languageBean);
			} else {
				v = getLayoutInflater().inflate(
						R.layout.order_history_detail_layout, null, false);
				background = v
						.findViewById(R.id.order_history_detail_background);
				// Any failure while setting the white background is ignored so the rest of the
				// page is still built.
				try {
					background.setBackgroundColor(Color.parseColor("#FFFFFF"));
				} catch (Throwable t) {
				}
				order_history_detail_logo = (ImageView) v
						.findViewById(R.id.order_history_detail_logo);

				// logo and order_history_detail_logo refer to the same ImageView.
				logo = (ImageView) v
						.findViewById(R.id.order_history_detail_logo);
				taxLayout = v
						.findViewById(R.id.order_history_detail_tax_layout);

				orderInformationText = (TextView) v
						.findViewById(R.id.order_history_detail_information_text);
				orderDetails1Text = (TextView) v
						.findViewById(R.id.order_history_detail1_text);
				orderDetails2Text = (TextView) v
						.findViewById(R.id.order_history_detail2_text);
				orderIdText = (TextView) v
						.findViewById(R.id.order_history_detail_order_id_text);
				date1Text = (TextView) v
						.findViewById(R.id.order_history_detail_date1_text);
				date2Text = (TextView) v
						.findViewById(R.id.order_history_detail_date2_text);
				paymentMethodText = (TextView) v
						.findViewById(R.id.order_history_detail_payment_method_text);
				shippingMethodText = (TextView) v
						.findViewById(R.id.order_history_detail_shiping_method_text);
				paymentAddressText = (TextView) v
						.findViewById(R.id.order_history_detail_payment_address_text);
				shippingAddressText = (TextView) v
						.findViewById(R.id.order_history_detail_shipping_address_text);
				subTotalText = (TextView) v
						.findViewById(R.id.order_history_detail_sub_total_text);
				freeShippingText = (TextView) v
						.findViewById(R.id.order_history_detail_free_shipping_text);
				taxText = (TextView) v
						.findViewById(R.id.order_history_detail_tax_text);
				grandTotalText = (TextView) v
						.findViewById(R.id.order_history_detail_grand_total_text);
				statusText = (TextView) v
						.findViewById(R.id.order_history_detail_status_text);

				orderIdValueText = (TextView) v
						.findViewById(R.id.order_history_detail_order_id_value);
				date1ValueText = (TextView) v
						.findViewById(R.id.order_history_detail_date1_value);
				date2ValueText = (TextView) v
						.findViewById(R.id.order_history_detail_date2_value);
				paymentMethodValueText = (TextView) v
						.findViewById(R.id.order_history_detail_payment_method_value);
				shippingMethodValueText = (TextView) v
						.findViewById(R.id.order_history_detail_shiping_method_value);
				paymentAddressValueText = (TextView) v
						.findViewById(R.id.order_history_detail_payment_address_value);
				shippingAddressValueText = (TextView) v
						.findViewById(R.id.order_history_detail_shipping_address_value);
				subTotalValueText = (TextView) v
						.findViewById(R.id.order_history_detail_sub_total_value);
				taxValueText = (TextView) v
						.findViewById(R.id.order_history_detail_tax_value);
				freeShippingValueText = (TextView) v
						.findViewById(R.id.order_history_detail_free_shipping_value);
				grandTotalValueText = (TextView) v
						.findViewById(R.id.order_history_detail_grand_total_value);
				statusValueText = (TextView) v
						.findViewById(R.id.order_history_detail_status_value);

				order_history_back_text = (TextView) v
						.findViewById(R.id.order_history_back_text);
				order_history_title_text = (TextView) v
						.findViewById(R.id.order_history_title_text);
				verticalListLikeLayout = (LinearLayout) v
						.findViewById(R.id.order_history_detail_list_like_layout);

				titleBarLayout = (RelativeLayout) v
						.findViewById(R.id.ordertitleBarLayout);

				// Tablet values load the tablet banner and any other screen type loads the phone
				// banner; a blank stored URL leaves the logo as inflated. The URL is also stored
				// as the view's tag next to the load.
				String type_of_device = getResources().getString(
						R.string.screen_type);
				if (type_of_device.equals("7-inch-tablet")) {
					if (!OpenCartUtils.isEmptyString(OpenCartPreferenceUtils
							.getTabletBannerImage(OderDetailActivity.this))) {
						logo.setTag(OpenCartPreferenceUtils
								.getTabletBannerImage(OderDetailActivity.this));
						imageLoader.DisplayImage(OpenCartPreferenceUtils
								.getTabletBannerImage(OderDetailActivity.this), logo);
					}
				} else if (type_of_device.equals("10-inch-tablet")) {
					if (!OpenCartUtils.isEmptyString(OpenCartPreferenceUtils
							.getTabletBannerImage(OderDetailActivity.this))) {
						logo.setTag(OpenCartPreferenceUtils
								.getTabletBannerImage(OderDetailActivity.this));
						imageLoader.DisplayImage(OpenCartPreferenceUtils
								.getTabletBannerImage(OderDetailActivity.this), logo);
					}
				} else {
					if (!OpenCartUtils.isEmptyString(OpenCartPreferenceUtils
							.getBannerImage(OderDetailActivity.this))) {
						logo.setTag(OpenCartPreferenceUtils
								.getBannerImage(OderDetailActivity.this));
						imageLoader.DisplayImage(OpenCartPreferenceUtils
								.getBannerImage(OderDetailActivity.this), logo);
					}
				}
				// Title bar and text colors come from stored preference strings; Color.parseColor
				// throws IllegalArgumentException for strings it cannot parse.
				titleBarLayout
						.setBackgroundColor(Color
								.parseColor(OpenCartPreferenceUtils
										.getBackgroundColor(OderDetailActivity.this)));
				order_history_back_text.setTextColor(Color
						.parseColor(OpenCartPreferenceUtils
								.getTextColor(OderDetailActivity.this)));
				order_history_title_text.setTextColor(Color
						.parseColor(OpenCartPreferenceUtils
								.getTextColor(OderDetailActivity.this)));

				// The back text only finishes this activity, returning to whatever screen launched
				// it.
				order_history_back_text.setOnClickListener(new OnClickListener() {

					@Override
					public void onClick(View v) {
						finish();
					}
				});

				logo.setOnClickListener(new OnClickListener() {

					@Override
					public void onClick(View v) {
						// A homepage layout setting of "2" opens the category landing screen and
						// any other value opens the default landing screen.
						// FLAG_ACTIVITY_CLEAR_TOP removes the activities above an existing
						// instance of the target in the task.
						if (OpenCartPreferenceUtils
								.getappsettings_homepage_layout(
										OderDetailActivity.this).equals("2")) {
							Intent i = new Intent(getApplicationContext(),
									LandingCategoryActivity.class);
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

				// The detail page fills the pager in both directions.
				v.setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT,
						LayoutParams.MATCH_PARENT));

			}

			((ViewPager) collection).addView(v, 0);
			// The returned view serves as the key the pager later matches against the page's view.
			return v;

		}
	}

}
