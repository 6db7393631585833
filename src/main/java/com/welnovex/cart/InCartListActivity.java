/*
 * Shows the shopping cart on the second page of a two-page ViewPager and keeps it in step with the
 * server through a set of AsyncTasks. Each task shows a progress dialog, calls one OpenCartParsing
 * method off the UI thread, and updates the activity's shared fields in onPostExecute.
 * FetchCartItemsTask is the hub: it replaces productBeansList and cartLanguageBean, rebuilds the
 * adapter (which rebinds every view field of the cart page), then calls initVerticalList to draw
 * one row per product. Quantity changes, removals and checkout each start their own task. Several
 * of those tasks end by fetching the cart again, so local edits are replaced by server data.
 */
package com.welnovex.cart;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.graphics.Color;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.text.Html;
import android.view.MotionEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.View.OnTouchListener;
import android.view.ViewGroup.LayoutParams;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.open.carts.beans.LanguageBean;
import com.open.carts.beans.OptionBean;
import com.open.carts.beans.ProductBean;
import com.welnovex.cart.lazyload.ImageLoader;
import com.welnovex.cart.parsing.OpenCartParsing;
import com.welnovex.cart.preferenceutils.OpenCartPreferenceUtils;
import com.welnovex.cart.utils.OpenCartUtils;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.util.List;

public class InCartListActivity extends OpenCartBaseActivity {

	/**
	 * Replaced on every fetch and after checkout completion; each new instance inflates a fresh
	 * cart page and rebinds the view fields below.
	 */
	ViewPagerAdapter adapter;

	ImageLoader imageLoader;

	/**
	 * Server-supplied labels for the cart screen, set only in FetchCartItemsTask; the click
	 * handlers read it without a null check, so they depend on a fetch having finished first.
	 */
	LanguageBean cartLanguageBean;

	/**
	 * Holds the product rows, each followed by a separator view. A row's tag is its list index as
	 * a string, so RemoveCartItemTask can find it.
	 */
	LinearLayout verticalListLikeLayout;
	LinearLayout seperatorView, sepeartorView2;
	RelativeLayout titleBarLayout;
	ImageView logo, menu;
	TextView summaryText, grandTotalText, placeCouponText, emptyCartText;
	TextView totalItemsText, totalItemsPriceText;
	TextView errorWarningMessage, incartlistitemstar;
	View background;
	String remainingQuantity;
	/**
	 * Shared cart state: replaced by each fetch, edited in place by the quantity buttons and
	 * shortened by RemoveCartItemTask.
	 */
	List<ProductBean> productBeansList;

	Button placeOrderBtn;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The screen_type resource selects the orientation: both tablet values lock landscape, and
		// any other value locks portrait.
		String screenType = getResources().getString(R.string.screen_type);
		if (screenType.equals("7-inch-tablet")) {
			setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
		} else if (screenType.equals("10-inch-tablet")) {
			setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
		} else {
			setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
		}
		// One loader serves both the product thumbnails and the banner logo.
		imageLoader = new ImageLoader(getApplicationContext(), null);
	}

	@Override
	protected void onStart() {
		super.onStart();
		// This runs on every onStart, so the cart is reloaded each time the screen becomes
		// visible. When the launching intent carries checkout_complete, the checkout is finalised
		// first, once, and that task then reloads the cart itself.
		if (getIntent().getBooleanExtra("checkout_complete", false)) {
			getIntent().removeExtra("checkout_complete");
			CheckOutCompleteTask checkOutCompleteTask = new CheckOutCompleteTask();
			checkOutCompleteTask.execute();
		} else {
			FetchCartItemsTask fetchCartItemsTask = new FetchCartItemsTask();
			fetchCartItemsTask.execute();
		}
	}

	/**
	 * Rebuilds the whole cart page from the given list: the count header, one row per product with
	 * its listeners, and the grand total. It relies on the view fields bound when the adapter
	 * built the cart page.
	 */
	private void initVerticalList(final List<ProductBean> productBeansList) {
		LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);

		LinearLayout.LayoutParams separtorLayoutParams = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, (int) OpenCartUtils.convertDpToPixel(5, this));

		int totalCartItemsInt = 0;
		// The server count travels only on the first bean. Saving comes after parsing, so a
		// non-numeric count leaves the stored value unchanged while the header shows 0.
		if (productBeansList.size() > 0) {
			try {
				totalCartItemsInt = Integer.parseInt(productBeansList.get(0).getTotalCartItems());
				OpenCartPreferenceUtils.saveTotalCartItems(this, "" + totalCartItemsInt);
			} catch (Exception e) {
				e.printStackTrace();
				totalCartItemsInt = 0;
			}
		} else {
			OpenCartPreferenceUtils.saveTotalCartItems(this, "0");
		}
		// The count picks the English fallback: 3 gives "Cart (3 items)" and 1 gives "Cart (1
		// item)". When the language bean has both labels, the two branches build the same text.
		if (totalCartItemsInt > 1) {
			// Cart Items
			if (cartLanguageBean != null && !OpenCartUtils.isEmptyString(cartLanguageBean.getCart()) && !OpenCartUtils.isEmptyString(cartLanguageBean.getItems())) {
				totalItemsText.setText(cartLanguageBean.getCart() + " (" + totalCartItemsInt + " " + cartLanguageBean.getItems() + ")");
			} else {
				totalItemsText.setText("Cart (" + totalCartItemsInt + " items)");
			}
		} else {
			// Cart Item
			if (cartLanguageBean != null && !OpenCartUtils.isEmptyString(cartLanguageBean.getCart()) && !OpenCartUtils.isEmptyString(cartLanguageBean.getItems())) {
				totalItemsText.setText(cartLanguageBean.getCart() + " (" + totalCartItemsInt + " " + cartLanguageBean.getItems() + ")");
			} else {
				totalItemsText.setText("Cart (" + totalCartItemsInt + " item)");
			}
		}

		// Clearing first lets this method run again, after each fetch or removal, without adding
		// duplicate rows.
		verticalListLikeLayout.removeAllViews();
		// The grand total uses the first product's currency prefix.
		String currency = "";
		for (int i = 0; i < productBeansList.size(); i++) {
			View cartChildView = getLayoutInflater().inflate(R.layout.in_cart_list_item_layout, null, false);

			ImageView imageView = (ImageView) cartChildView.findViewById(R.id.in_cart_list_item_image);
			ImageView closeBtn = (ImageView) cartChildView.findViewById(R.id.in_cart_list_item_close);

			LinearLayout messageLayout = (LinearLayout) cartChildView.findViewById(R.id.in_cart_list_item_message_layout);

			TextView nameText = (TextView) cartChildView.findViewById(R.id.in_cart_list_item_name);
			TextView messageText = (TextView) cartChildView.findViewById(R.id.in_cart_list_item_message);
			TextView priceText = (TextView) cartChildView.findViewById(R.id.in_cart_list_item_price);
			final TextView totalPriceText = (TextView) cartChildView.findViewById(R.id.in_cart_list_item_total_price);
			TextView starText = (TextView) cartChildView.findViewById(R.id.in_cart_list_item_star);

			final Button decreaseBtn = (Button) cartChildView.findViewById(R.id.in_cart_list_item_decrease_btn);
			final Button increaseBtn = (Button) cartChildView.findViewById(R.id.in_cart_list_item_increase_btn);
			final Button quantityBtn = (Button) cartChildView.findViewById(R.id.in_cart_list_item_quantity);

			final LinearLayout horizontalOptionsLayout = (LinearLayout) cartChildView.findViewById(R.id.in_cart_list_item_horizontal_layout);

			// pos is the row's index at build time; every listener below uses it to reach its bean
			// in productBeansList.
			final int pos = i;
			// The increase cap: 2 selected plus 3 remaining allows up to 5.
			final int totalQuantity = productBeansList.get(i).getSelectedQuantity() + productBeansList.get(i).getRemainingQuantity();

			if (!OpenCartUtils.isEmptyString(productBeansList.get(i).getProductImageUrl())) {
				imageView.setTag(productBeansList.get(i).getProductImageUrl());
				imageLoader.DisplayImage(productBeansList.get(i).getProductImageUrl(), imageView);
			}
			// The message strip appears only for a non-empty product message.
			if (!OpenCartUtils.isEmptyString(productBeansList.get(i).getMessage())) {
				messageText.setText(productBeansList.get(i).getMessage());
				messageLayout.setVisibility(View.VISIBLE);
			} else {
				messageLayout.setVisibility(View.GONE);
			}

			if (i == 0) {
				currency = productBeansList.get(i).getCurrency();
			}
			try {
				// The name arrives URL-encoded and HTML-escaped. After the "&amp;" replacement,
				// any leftover "amp;" fragment is stripped and "&nbsp;" becomes a space before
				// Html.fromHtml resolves the rest. Changing the order can leave stray entity text
				// in the name.
				String data = URLDecoder.decode(productBeansList.get(i).getProductName(), "UTF-8");
				data = data.replaceAll("&amp;", "&");
				data = data.replaceAll("amp;", "");
				data = data.replaceAll("&?nbsp;", " ");
				data = data.replaceAll("&lt;", "<");
				data = data.replaceAll("&gt;", ">");
				data = data.replaceAll("&quot;", "\"");
				data = Html.fromHtml(data).toString();

				// An out-of-stock product gets a marker suffix, for example "Shoes ***".
				if (productBeansList.get(i).getStock()) {
					nameText.setText(data);
				} else {
					nameText.setText(data + " ***");
				}
			} catch (UnsupportedEncodingException e1) {
				nameText.setText(productBeansList.get(i).getProductName());
				e1.printStackTrace();
			}

			try {
				// If rounding or colour parsing throws, the label falls back to the unrounded
				// price and the layout's default text colours.
				priceText.setText(productBeansList.get(i).getCurrency() + OpenCartUtils.roundToDecimalPlaces(productBeansList.get(i).getProductPrice()));
				priceText.setTextColor(Color.parseColor(OpenCartPreferenceUtils.getPriceColor(this)));
				totalPriceText.setTextColor(Color.parseColor(OpenCartPreferenceUtils.getPriceColor(this)));
			} catch (Throwable e) {
				e.printStackTrace();
				priceText.setText(productBeansList.get(i).getCurrency() + productBeansList.get(i).getProductPrice());
			}
			quantityBtn.setText("" + productBeansList.get(i).getSelectedQuantity());
			try {
				// The row total is stored on the bean, so every grand-total sum can read it later:
				// unit price 12.5 with quantity 3 stores 37.5. The unit price is rounded before
				// multiplying.
				productBeansList.get(i).setTotalPrice(OpenCartUtils.roundToDecimalPlaces(productBeansList.get(i).getProductPrice()) * productBeansList.get(i).getSelectedQuantity());
				totalPriceText.setText(productBeansList.get(i).getCurrency() + OpenCartUtils.roundToDecimalPlaces("" + productBeansList.get(i).getTotalPrice()));
			} catch (Throwable e) {
				e.printStackTrace();
				// On failure, this shows whatever total the bean already held.
				totalPriceText.setText(productBeansList.get(i).getCurrency() + productBeansList.get(i).getTotalPrice());
			}

			LinearLayout.LayoutParams optionsLayoutParams = new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);

			LinearLayout.LayoutParams optionsSepartorLayoutParams = new LinearLayout.LayoutParams((int) OpenCartUtils.convertDpToPixel(5, getApplicationContext()), LayoutParams.MATCH_PARENT);

			horizontalOptionsLayout.removeAllViews();
			// While a touch starts here, the parent stops intercepting the gesture, so an
			// enclosing scroller or the pager does not take a horizontal swipe. Returning false
			// leaves the event to normal handling.
			horizontalOptionsLayout.setOnTouchListener(new OnTouchListener() {
				@Override
				public boolean onTouch(View v, MotionEvent event) {
					v.getParent().requestDisallowInterceptTouchEvent(true);
					return false;
				}
			});
			// Each option adds a name/value view, followed by a 5dp white spacer.
			for (int j = 0; j < productBeansList.get(i).getOptionBeansList().size(); j++) {
				View optionsChildView = getLayoutInflater().inflate(R.layout.in_cart_options_item_layout, null, false);

				TextView optionName = (TextView) optionsChildView.findViewById(R.id.in_cart_option_name);
				TextView optionValue = (TextView) optionsChildView.findViewById(R.id.in_cart_option_value);

				optionName.setText(productBeansList.get(i).getOptionBeansList().get(j).getOptionName());
				optionValue.setText(productBeansList.get(i).getOptionBeansList().get(j).getName());

				View optionsSepratorView = new View(getApplicationContext());
				optionsSepratorView.setBackgroundColor(Color.parseColor("#FFFFFF"));

				horizontalOptionsLayout.addView(optionsChildView, optionsLayoutParams);
				horizontalOptionsLayout.addView(optionsSepratorView, optionsSepartorLayoutParams);
			}

			// The confirmation labels come from the language bean and the preferences, falling
			// back to English defaults. Yes starts the removal with the product id, the row index
			// and the product's option list.
			closeBtn.setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View v) {
					String message = OpenCartUtils.isEmptyString(cartLanguageBean.getRemoveThisProductFromCart()) ? "Remove this Product from Cart" : cartLanguageBean.getRemoveThisProductFromCart();

					String yes = OpenCartUtils.isEmptyString(OpenCartPreferenceUtils.getYes(InCartListActivity.this)) ? "Yes" : OpenCartPreferenceUtils.getYes(InCartListActivity.this);

					String no = OpenCartUtils.isEmptyString(OpenCartPreferenceUtils.getNo(InCartListActivity.this)) ? "No" : OpenCartPreferenceUtils.getNo(InCartListActivity.this);

					AlertDialog.Builder alert = new AlertDialog.Builder(InCartListActivity.this);
					alert.setMessage(message).setPositiveButton(yes, new DialogInterface.OnClickListener() {
						@Override
						public void onClick(DialogInterface dialog, int which) {
							RemoveCartItemTask removeCartItemTask = new RemoveCartItemTask(productBeansList.get(pos).getProductId(), pos, productBeansList.get(pos).getOptionBeansList());
							removeCartItemTask.execute();
						}
					}).setNegativeButton(no, new DialogInterface.OnClickListener() {
						@Override
						public void onClick(DialogInterface dialog, int which) {
						}
					});
					alert.show();
				}
			});
			// Decreasing reads the current quantity from the button text, not from the bean.
			decreaseBtn.setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View v) {
					try {
						String qnty = quantityBtn.getText().toString().trim();
						int qntyInt = Integer.parseInt(qnty);
						// Re-enables increase, which the increase handler turns off when the cap
						// is reached.
						increaseBtn.setEnabled(true);

						// A missing or non-numeric minimum counts as 0.
						int minQuantityInt = 0;
						try {
							minQuantityInt = Integer.parseInt(productBeansList.get(pos).getMinQuantity());
						} catch (Exception e) {
						}
						// Decrements only above both 1 and the minimum. With minimum "2" and
						// quantity 2, the click becomes a removal prompt instead.
						if (qntyInt > 1 && qntyInt > minQuantityInt) {
							qntyInt--;
							quantityBtn.setText(qntyInt + "");
							// The bean is updated before the server call, so the local totals
							// below already use the new quantity.
							productBeansList.get(pos).setSelectedQuantity(qntyInt);

							// Sends a delta of -1. When the task ends, the cart is fetched again
							// and this page is rebuilt from server data.
							AddToCartTask2 addToCartTask2 = new AddToCartTask2(productBeansList.get(pos).getProductId(), false, productBeansList.get(pos).getOptionBeansList());
							addToCartTask2.execute();

							try {
								double price = OpenCartUtils.roundToDecimalPlaces(productBeansList.get(pos).getProductPrice());
								totalPriceText.setText(productBeansList.get(pos).getCurrency() + OpenCartUtils.roundToDecimalPlaces("" + qntyInt * price));
								productBeansList.get(pos).setTotalPrice(qntyInt * price);
							} catch (Throwable e) {
								e.printStackTrace();
							}

							// The grand total is summed again over every bean's stored row total,
							// not adjusted by a difference.
							double totalPrice = 0;
							for (int j = 0; j < productBeansList.size(); j++) {
								totalPrice += productBeansList.get(j).getTotalPrice();
							}
							try {
								totalItemsPriceText.setText(productBeansList.get(pos).getCurrency() + OpenCartUtils.roundToDecimalPlaces("" + totalPrice));
							} catch (Throwable e) {
								totalItemsPriceText.setText(productBeansList.get(pos).getCurrency() + totalPrice);
							}

						} else {
							// At or below the limit, decreasing offers to remove the product,
							// using the same dialog as the close button.
							String message = OpenCartUtils.isEmptyString(cartLanguageBean.getRemoveThisProductFromCart()) ? "Remove this Product from Cart" : cartLanguageBean.getRemoveThisProductFromCart();

							String yes = OpenCartUtils.isEmptyString(OpenCartPreferenceUtils.getYes(InCartListActivity.this)) ? "Yes" : OpenCartPreferenceUtils.getYes(InCartListActivity.this);

							String no = OpenCartUtils.isEmptyString(OpenCartPreferenceUtils.getNo(InCartListActivity.this)) ? "No" : OpenCartPreferenceUtils.getNo(InCartListActivity.this);

							AlertDialog.Builder alert = new AlertDialog.Builder(InCartListActivity.this);
							alert.setMessage(message).setPositiveButton(yes, new DialogInterface.OnClickListener() {
								@Override
								public void onClick(DialogInterface dialog, int which) {
									RemoveCartItemTask removeCartItemTask = new RemoveCartItemTask(productBeansList.get(pos).getProductId(), pos, productBeansList.get(pos).getOptionBeansList());
									removeCartItemTask.execute();
								}
							}).setNegativeButton(no, new DialogInterface.OnClickListener() {
								@Override
								public void onClick(DialogInterface dialog, int which) {
								}
							});
							alert.show();
						}
					} catch (Exception e) {
						e.printStackTrace();
					}
				}
			});

			// The mirror of decrease. This parse sits outside any try block.
			increaseBtn.setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View v) {
					String qnty = quantityBtn.getText().toString().trim();
					int qntyInt = Integer.parseInt(qnty);
					decreaseBtn.setEnabled(true);
					// With quantity 5 and a cap of 5, the button is disabled and the limit dialog
					// is shown instead.
					if (qntyInt < totalQuantity) {
						qntyInt++;
						quantityBtn.setText(qntyInt + "");
						productBeansList.get(pos).setSelectedQuantity(qntyInt);

						System.out.println(productBeansList.get(pos).getProductId() + productBeansList.get(pos).getOptionBeansList());

						// Sends a delta of +1, followed by a full cart refetch when the task ends.
						AddToCartTask2 addToCartTask2 = new AddToCartTask2(productBeansList.get(pos).getProductId(), true, productBeansList.get(pos).getOptionBeansList());
						addToCartTask2.execute();

						try {
							double price = OpenCartUtils.roundToDecimalPlaces(productBeansList.get(pos).getProductPrice());
							totalPriceText.setText(productBeansList.get(pos).getCurrency() + OpenCartUtils.roundToDecimalPlaces("" + qntyInt * price));
							productBeansList.get(pos).setTotalPrice(qntyInt * price);
						} catch (Throwable e) {
							e.printStackTrace();
						}

						double totalPrice = 0;
						for (int j = 0; j < productBeansList.size(); j++) {
							totalPrice += productBeansList.get(j).getTotalPrice();
						}
						try {
							totalItemsPriceText.setText(productBeansList.get(pos).getCurrency() + OpenCartUtils.roundToDecimalPlaces("" + totalPrice));
						} catch (Throwable e) {
							e.printStackTrace();
							totalItemsPriceText.setText(productBeansList.get(pos).getCurrency() + totalPrice);
						}
					} else {
						increaseBtn.setEnabled(false);
						String quantityLimitExceded = OpenCartUtils.isEmptyString(cartLanguageBean.getQuantityLimitExceded()) ? "Quantity Limit Exceeded" : cartLanguageBean.getQuantityLimitExceded();
						OpenCartUtils.showDialog(InCartListActivity.this, "" + quantityLimitExceded);
					}
				}
			});

			// Opens the product's detail screen, passing the inherited menu and language beans.
			// CLEAR_TOP reuses an existing detail activity in the stack.
			imageView.setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View v) {
					Intent i = new Intent(getApplicationContext(), ProductDetailActivity.class);
					i.putExtra("menu_bean", menuBean);
					i.putExtra("language_bean", languageBean);
					i.putExtra("product_name", productBeansList.get(pos).getProductName());
					i.putExtra("product_id", productBeansList.get(pos).getProductId());
					i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
					startActivity(i);
				}
			});
			View sepratorView = new View(this);

			// Rows are tagged with their index and separators with "", so the tag match in
			// RemoveCartItemTask can only hit a row.
			cartChildView.setTag("" + pos);

			sepratorView.setTag("");

			try {
				// The separator takes the stored background colour, or a fixed grey if that value
				// cannot be parsed.
				sepratorView.setBackgroundColor(Color.parseColor(OpenCartPreferenceUtils.getBackgroundColor(this)));
			} catch (Throwable e) {
				sepratorView.setBackgroundColor(Color.parseColor("#d5cfca"));
			}
			verticalListLikeLayout.addView(cartChildView, layoutParams);
			verticalListLikeLayout.addView(sepratorView, separtorLayoutParams);
		}
		// The initial grand total sums the row totals just stored on each bean.
		double totalPrice = 0;
		for (int i = 0; i < productBeansList.size(); i++) {
			totalPrice += productBeansList.get(i).getTotalPrice();
		}
		try {
			totalItemsPriceText.setText(currency + OpenCartUtils.roundToDecimalPlaces("" + totalPrice));
			totalItemsPriceText.setTextColor(Color.parseColor(OpenCartPreferenceUtils.getPriceColor(this)));
		} catch (Throwable e) {
			e.printStackTrace();
			totalItemsPriceText.setText(currency + totalPrice);
		}
	}

	/**
	 * Loads the cart and redraws the whole page. Each onStart runs it, and so do several other
	 * tasks when they finish.
	 */
	class FetchCartItemsTask extends AsyncTask<String, String, Object[]> {
		ProgressDialog progressDialog;

		@Override
		public void onPreExecute() {
			String pleaseWait = OpenCartUtils.isEmptyString(OpenCartPreferenceUtils.getPleaseWait(InCartListActivity.this)) ? "Please Wait" : OpenCartPreferenceUtils.getPleaseWait(InCartListActivity.this);
			progressDialog = ProgressDialog.show(InCartListActivity.this, "", pleaseWait);
		}

		@Override
		public Object[] doInBackground(String... params) {
			// Result layout: [0] Boolean success, [1] product list (success only), [2] language
			// bean (both cases).
			return OpenCartParsing.cartItems(InCartListActivity.this);
		}

		@Override
		public void onPostExecute(Object[] results) {
			progressDialog.cancel();
			boolean success = (Boolean) results[0];
			if (success) {
				productBeansList = (List<ProductBean>) results[1];
				cartLanguageBean = (LanguageBean) results[2];

				// A fresh adapter rebinds the view fields before initVerticalList uses them; item
				// 1 is the cart page.
				adapter = new ViewPagerAdapter();
				viewPager.setAdapter(adapter);
				viewPager.setCurrentItem(1);
				initVerticalList(productBeansList);
				// Reads the quantity error text from the first bean, which exists only when the
				// list is non-empty.
				if (!productBeansList.get(0).getCartItemQuantityErrorMessage().equals("")) {
					errorWarningMessage.setText(productBeansList.get(0).getCartItemQuantityErrorMessage());
					errorWarningMessage.setVisibility(View.GONE);
					adapter.notifyDataSetChanged();
				} else {
					errorWarningMessage.setVisibility(View.GONE);
					adapter.notifyDataSetChanged();
				}
			} else {
				// On failure, the language bean still supplies the empty-cart text, and the
				// summary, totals and order button are hidden.
				cartLanguageBean = (LanguageBean) results[2];
				adapter = new ViewPagerAdapter();
				viewPager.setAdapter(adapter);
				viewPager.setCurrentItem(1);

				emptyCartText.setText(cartLanguageBean.getCartIsEmpty());
				emptyCartText.setVisibility(View.VISIBLE);

				summaryText.setVisibility(View.GONE);
				grandTotalText.setVisibility(View.GONE);
				placeCouponText.setVisibility(View.GONE);
				placeOrderBtn.setVisibility(View.GONE);
			}

			// Each label is replaced only when the server text is non-empty; otherwise the
			// layout's text stays.
			if (!OpenCartUtils.isEmptyString(cartLanguageBean.getSummary())) {
				summaryText.setText(cartLanguageBean.getSummary());
			}
			if (!OpenCartUtils.isEmptyString(cartLanguageBean.getGrandTotal())) {
				grandTotalText.setText(cartLanguageBean.getGrandTotal());
			}
			if (!OpenCartUtils.isEmptyString(cartLanguageBean.getPlaceYourCouponOnNextStep())) {
				placeCouponText.setText(cartLanguageBean.getPlaceYourCouponOnNextStep());
			}
			if (!OpenCartUtils.isEmptyString(cartLanguageBean.getPlaceYourOrder())) {
				placeOrderBtn.setText(cartLanguageBean.getPlaceYourOrder());
			}
		}
	}

	/**
	 * Submits the cart for checkout. Result: [0] success, [1] message, [2] checkout URL on
	 * success.
	 */
	class PlaceOrderTask extends AsyncTask<String, String, Object[]> {

		ProgressDialog progressDialog;

		@Override
		public void onPreExecute() {
			String pleaseWait = OpenCartUtils.isEmptyString(OpenCartPreferenceUtils.getPleaseWait(InCartListActivity.this)) ? "Please Wait" : OpenCartPreferenceUtils.getPleaseWait(InCartListActivity.this);
			progressDialog = ProgressDialog.show(InCartListActivity.this, "", pleaseWait);
		}

		@Override
		public Object[] doInBackground(String... params) {
			return OpenCartParsing.checkOut(getApplicationContext(), productBeansList);
		}

		@Override
		public void onPostExecute(Object[] results) {
			progressDialog.cancel();
			boolean success = (Boolean) results[0];
			String msg = (String) results[1];

			// On success, opens PlaceOrderActivity with the URL; on failure, refetches the cart
			// and shows the server message.
			if (success) {
				String url = (String) results[2];

				Intent i = new Intent(getApplicationContext(), PlaceOrderActivity.class);
				i.putExtra("url", url);
				startActivity(i);
			} else {
				FetchCartItemsTask fetchCartItemsTask = new FetchCartItemsTask();
				fetchCartItemsTask.execute();
				OpenCartUtils.showDialog(InCartListActivity.this, "" + msg);
			}
		}
	}

	/**
	 * Finalises a checkout when onStart finds the checkout_complete extra.
	 */
	class CheckOutCompleteTask extends AsyncTask<String, String, Object[]> {
		ProgressDialog progressDialog;

		@Override
		public void onPreExecute() {
			String pleaseWait = OpenCartUtils.isEmptyString(OpenCartPreferenceUtils.getPleaseWait(InCartListActivity.this)) ? "Please Wait" : OpenCartPreferenceUtils.getPleaseWait(InCartListActivity.this);
			progressDialog = ProgressDialog.show(InCartListActivity.this, "", pleaseWait);
		}

		@Override
		public Object[] doInBackground(String... params) {
			return OpenCartParsing.checkOutComplete(InCartListActivity.this);
		}

		@Override
		public void onPostExecute(Object[] results) {
			progressDialog.cancel();
			boolean success = (Boolean) results[0];

			// On success, the cart is refetched, then the home screen is opened. A homepage layout
			// setting of "2" selects the category landing screen.
			if (success) {

				FetchCartItemsTask fetchCartItemsTask = new FetchCartItemsTask();
				fetchCartItemsTask.execute();

				if (OpenCartPreferenceUtils.getappsettings_homepage_layout(InCartListActivity.this).equals("2")) {
					Intent i = new Intent(getApplicationContext(), LandingCategoryActivity.class);
					startActivity(i);
				} else {
					Intent i = new Intent(getApplicationContext(), LandingActivity.class);
					startActivity(i);
				}

			}
			// The adapter is rebuilt whatever the result, so the cart page exists even when
			// finalising fails.
			adapter = new ViewPagerAdapter();
			viewPager.setAdapter(adapter);
			viewPager.setCurrentItem(1);
		}
	}

	/**
	 * Fetches the server's cart count after a removal. The first bean takes the saved count, so
	 * that the rebuilt page shows and stores the new count.
	 */
	class FetchTotalCartItemsTask extends AsyncTask<String, String, Object[]> {
		ProgressDialog progressDialog;

		@Override
		public void onPreExecute() {
			String pleaseWait = OpenCartUtils.isEmptyString(OpenCartPreferenceUtils.getPleaseWait(InCartListActivity.this)) ? "Please Wait" : OpenCartPreferenceUtils.getPleaseWait(InCartListActivity.this);
			progressDialog = ProgressDialog.show(InCartListActivity.this, "", pleaseWait);
		}

		@Override
		public Object[] doInBackground(String... params) {
			return OpenCartParsing.getTotalCartItems(InCartListActivity.this);
		}

		@Override
		public void onPostExecute(Object[] results) {
			progressDialog.cancel();
			// After the last row is removed, the list is empty, and initVerticalList stores "0"
			// instead.
			if (productBeansList.size() > 0) {
				productBeansList.get(0).setTotalCartItems(OpenCartPreferenceUtils.getTotalCartItems(InCartListActivity.this));
			}
			initVerticalList(productBeansList);
		}
	}

	/**
	 * Removes one product line on the server, then updates the page locally without a full
	 * refetch.
	 */
	class RemoveCartItemTask extends AsyncTask<String, String, Object[]> {

		ProgressDialog progressDialog;
		String productId;
		int deletePosition;
		List<OptionBean> filterOptionBeansList;

		/**
		 * deletePosition is the row index captured when the row was built.
		 */
		public RemoveCartItemTask(String productId, int deletePosition, List<OptionBean> filterOptionBeansList) {
			this.productId = productId;
			this.deletePosition = deletePosition;
			this.filterOptionBeansList = filterOptionBeansList;
		}

		@Override
		public void onPreExecute() {
			String pleaseWait = OpenCartUtils.isEmptyString(OpenCartPreferenceUtils.getPleaseWait(InCartListActivity.this)) ? "Please Wait" : OpenCartPreferenceUtils.getPleaseWait(InCartListActivity.this);
			progressDialog = ProgressDialog.show(InCartListActivity.this, "", pleaseWait);
		}

		@Override
		public Object[] doInBackground(String... params) {
			return OpenCartParsing.removeCartItem(getApplicationContext(), productId, filterOptionBeansList);
		}

		@Override
		public void onPostExecute(Object[] results) {
			progressDialog.cancel();
			boolean success = (Boolean) results[0];
			String msg = (String) results[1];
			// The count task is started first, but its onPostExecute can run only after this
			// method returns on the UI thread. By then the bean below has been removed, so the
			// rebuild sees the shortened list. On failure, nothing on screen changes.
			if (success) {

				FetchTotalCartItemsTask fetchTotalCartItemsTask = new FetchTotalCartItemsTask();
				fetchTotalCartItemsTask.execute();

				for (int i = 0; i < verticalListLikeLayout.getChildCount(); i++) {
					View view = verticalListLikeLayout.getChildAt(i);

					if (view.getTag().equals("" + deletePosition)) {
						verticalListLikeLayout.removeView(view);
					}
				}
				productBeansList.remove(deletePosition);

			}
		}
	}

	/**
	 * Builds the two pager pages: position 0 is the menu view, and any other position is the cart
	 * page.
	 */
	class ViewPagerAdapter extends BaseViewPagerAdapter {

		@Override
		public Object instantiateItem(final View collection, int position) {

			View pagerView;
			if (position == 0) {
				// The menu page comes from the base activity, built with the inherited language
				// bean.
				pagerView = getExpandableView(languageBean);
			} else {

				pagerView = getLayoutInflater().inflate(R.layout.open_cart_in_cart_layout, null, false);

				background = pagerView.findViewById(R.id.in_cart_background);

				try {
					background.setBackgroundColor(Color.parseColor("#FFFFFF"));
				} catch (Throwable e) {

				}

				verticalListLikeLayout = (LinearLayout) pagerView.findViewById(R.id.in_cart_list_like_layout);
				seperatorView = (LinearLayout) pagerView.findViewById(R.id.speratorLayout);
				sepeartorView2 = (LinearLayout) pagerView.findViewById(R.id.speratorLayout1);

				placeOrderBtn = (Button) pagerView.findViewById(R.id.in_cart_place_order);
				titleBarLayout = (RelativeLayout) pagerView.findViewById(R.id.titleBarLayout);
				summaryText = (TextView) pagerView.findViewById(R.id.in_cart_summary_text);
				grandTotalText = (TextView) pagerView.findViewById(R.id.in_cart_grand_total_text);
				placeCouponText = (TextView) pagerView.findViewById(R.id.in_cart_place_coupon_text);
				emptyCartText = (TextView) pagerView.findViewById(R.id.empty_Cart_Text);
				totalItemsText = (TextView) pagerView.findViewById(R.id.in_cart_total_items);
				totalItemsPriceText = (TextView) pagerView.findViewById(R.id.in_cart_total_price);
				errorWarningMessage = (TextView) pagerView.findViewById(R.id.error_warning_message);

				logo = (ImageView) pagerView.findViewById(R.id.in_cart_logo);
				menu = (ImageView) pagerView.findViewById(R.id.in_cart_menu);

				// These colours come from stored preferences with no fallback, so an unparsable
				// value throws here; only the title bar keeps its layout colour then.
				seperatorView.setBackgroundColor(Color.parseColor(OpenCartPreferenceUtils.getTextColor(InCartListActivity.this)));
				sepeartorView2.setBackgroundColor(Color.parseColor(OpenCartPreferenceUtils.getTextColor(InCartListActivity.this)));
				placeOrderBtn.setBackgroundColor(Color.parseColor(OpenCartPreferenceUtils.getButtonColor(InCartListActivity.this)));
				placeOrderBtn.setTextColor(Color.parseColor(OpenCartPreferenceUtils.getTextColor(InCartListActivity.this)));
				try {
					titleBarLayout.setBackgroundColor(Color.parseColor(OpenCartPreferenceUtils.getBackgroundColor(InCartListActivity.this)));
				} catch (Throwable e) {
					e.printStackTrace();
				}

				// The banner loads only when a stored banner URL exists.
				if (!OpenCartUtils.isEmptyString(OpenCartPreferenceUtils.getBannerImage(InCartListActivity.this))) {
					logo.setTag(OpenCartPreferenceUtils.getBannerImage(InCartListActivity.this));
					imageLoader.DisplayImage(OpenCartPreferenceUtils.getBannerImage(InCartListActivity.this), logo);
				}

				// The logo returns home, choosing the landing screen by the same homepage layout
				// setting used after checkout.
				logo.setOnClickListener(new OnClickListener() {
					@Override
					public void onClick(View v) {
						if (OpenCartPreferenceUtils.getappsettings_homepage_layout(InCartListActivity.this).equals("2")) {
							Intent i = new Intent(getApplicationContext(), LandingCategoryActivity.class);
							i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
							startActivity(i);
						} else {
							Intent i = new Intent(getApplicationContext(), LandingActivity.class);
							i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
							startActivity(i);
						}
					}
				});
				// With a non-empty cart, asks for confirmation and then starts PlaceOrderTask;
				// otherwise shows the cart-empty message.
				placeOrderBtn.setOnClickListener(new OnClickListener() {
					@Override
					public void onClick(View v) {
						if (productBeansList != null && productBeansList.size() > 0) {

							String message = OpenCartUtils.isEmptyString(cartLanguageBean.getPlaceYourOrder()) ? "Place Order" : cartLanguageBean.getPlaceYourOrder();
							String yes = OpenCartUtils.isEmptyString(OpenCartPreferenceUtils.getYes(InCartListActivity.this)) ? "Yes" : OpenCartPreferenceUtils.getYes(InCartListActivity.this);

							String no = OpenCartUtils.isEmptyString(OpenCartPreferenceUtils.getNo(InCartListActivity.this)) ? "No" : OpenCartPreferenceUtils.getNo(InCartListActivity.this);

							AlertDialog.Builder alert = new AlertDialog.Builder(InCartListActivity.this);
							alert.setMessage(message).setPositiveButton(yes, new DialogInterface.OnClickListener() {
								@Override
								public void onClick(DialogInterface dialog, int which) {
									PlaceOrderTask placeOrderTask = new PlaceOrderTask();
									placeOrderTask.execute();
								}
							}).setNegativeButton(no, new DialogInterface.OnClickListener() {
								@Override
								public void onClick(DialogInterface dialog, int which) {

								}
							});
							alert.show();
						} else {
							String cartIsEmpty = OpenCartUtils.isEmptyString(cartLanguageBean.getCartIsEmpty()) ? "Cart is Empty" : cartLanguageBean.getCartIsEmpty();
							OpenCartUtils.showDialog(InCartListActivity.this, "" + cartIsEmpty);
						}
					}
				});

				// Switches between the cart page and the menu page.
				menu.setOnClickListener(new OnClickListener() {
					@Override
					public void onClick(View v) {
						if (((ViewPager) collection).getCurrentItem() == 1) {
							((ViewPager) collection).setCurrentItem(0);
						} else {
							((ViewPager) collection).setCurrentItem(1);
						}
					}
				});
				errorWarningMessage.setVisibility(View.GONE);
				pagerView.setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
			}
			((ViewPager) collection).addView(pagerView, 0);
			return pagerView;

		}

	}

	/**
	 * Changes a product's quantity by one through addToCart, shows the server message as a toast,
	 * then refetches the cart.
	 */
	class AddToCartTask extends AsyncTask<String, String, Object[]> {

		String productId;
		boolean increase;
		ProgressDialog progressDialog;
		List<OptionBean> filterOptionBeansList;

		public AddToCartTask(String productId, boolean increase, List<OptionBean> filterOptionBeansList) {
			this.productId = productId;
			this.increase = increase;
			this.filterOptionBeansList = filterOptionBeansList;
		}

		@Override
		public void onPreExecute() {
			String pleaseWait = OpenCartUtils.isEmptyString(OpenCartPreferenceUtils.getPleaseWait(InCartListActivity.this)) ? "Please Wait" : OpenCartPreferenceUtils.getPleaseWait(InCartListActivity.this);
			progressDialog = ProgressDialog.show(InCartListActivity.this, "", pleaseWait);
		}

		@Override
		public Object[] doInBackground(String... params) {
			// The quantity delta is sent as a string: "1" to increase, "-1" to decrease.
			if (increase) {
				return OpenCartParsing.addToCart(InCartListActivity.this, productId, "1", filterOptionBeansList);
			} else {
				return OpenCartParsing.addToCart(InCartListActivity.this, productId, "-1", filterOptionBeansList);
			}
		}

		@Override
		public void onPostExecute(Object[] results) {
			progressDialog.cancel();
			String result = (String) results[1];
			Toast.makeText(getApplicationContext(), result, Toast.LENGTH_SHORT).show();
			FetchCartItemsTask fetchCartItemsTask = new FetchCartItemsTask();
			fetchCartItemsTask.execute();
		}

	}

	/**
	 * Used by both quantity buttons. It works like AddToCartTask but calls addToCart2, and it also
	 * ends with a toast and a full cart refetch.
	 */
	class AddToCartTask2 extends AsyncTask<String, String, Object[]> {

		String productId;
		boolean increase;
		ProgressDialog progressDialog;
		List<OptionBean> filterOptionBeansList;

		public AddToCartTask2(String productId, boolean increase, List<OptionBean> filterOptionBeansList) {
			this.productId = productId;
			this.increase = increase;
			this.filterOptionBeansList = filterOptionBeansList;
		}

		@Override
		public void onPreExecute() {
			String pleaseWait = OpenCartUtils.isEmptyString(OpenCartPreferenceUtils.getPleaseWait(InCartListActivity.this)) ? "Please Wait" : OpenCartPreferenceUtils.getPleaseWait(InCartListActivity.this);
			progressDialog = ProgressDialog.show(InCartListActivity.this, "", pleaseWait);
		}

		@Override
		public Object[] doInBackground(String... params) {
			if (increase) {
				return OpenCartParsing.addToCart2(InCartListActivity.this, productId, "1", filterOptionBeansList);
			} else {
				return OpenCartParsing.addToCart2(InCartListActivity.this, productId, "-1", filterOptionBeansList);
			}
		}

		@Override
		public void onPostExecute(Object[] results) {
			progressDialog.cancel();
			String result = (String) results[1];
			// results[1] is shown as a toast; the refetch then replaces the local totals with the
			// server's.
			Toast.makeText(getApplicationContext(), result, Toast.LENGTH_SHORT).show();
			FetchCartItemsTask fetchCartItemsTask = new FetchCartItemsTask();
			fetchCartItemsTask.execute();
		}

	}

}
