package com.welnovex.cart.parsing;

import android.content.Context;
import com.open.carts.beans.BrandsBean;
import com.open.carts.beans.FilterBean;
import com.open.carts.beans.OptionBean;
import com.open.carts.beans.ProductBean;
import com.welnovex.cart.communication.OpenCartServerCommunication;
import com.welnovex.cart.preferenceutils.OpenCartPreferenceUtils;
import com.welnovex.cart.utils.OpenCartUtils;
import java.util.ArrayList;
import java.util.List;
import org.json.JSONArray;
import org.json.JSONObject;

public class OpenCartParsing {

	/**
	 * Posts the category, sort, page and price bounds to the filter_products service and returns
	 * {true, products, total_records} on success, or {false, products, total_records, message}
	 * otherwise. total_records stays "" when the response omits it.
	 */
	public static Object[] getFilterProducts2(Context _context,
			String categoryId, String sort, List<FilterBean> optionsBeansList,
			String page, String min_price, String price) {
		List<ProductBean> searchRequestBeansList = new ArrayList<ProductBean>();
		Object[] arrayObject;
		String total_records = "";
		try {
			String alter_min_price = "";
			String alter_max_price = "";

			// Search Object
			JSONObject parms = new JSONObject();
			parms.put("customer_id",
					OpenCartPreferenceUtils.getCustomerId(_context));
			parms.put("category_id", categoryId);
			parms.put("sort", sort);
			parms.put("page", page);

			// An empty bound is sent as "", and a non-numeric bound throws and ends in the catch
			// block.
			if (!OpenCartUtils.isEmptyString(min_price))
				alter_min_price = String.valueOf(OpenCartUtils
						.alterMinPrice(Double.parseDouble(min_price)));
			parms.put("min_price", alter_min_price);

			if (!OpenCartUtils.isEmptyString(price))
				alter_max_price = String.valueOf(OpenCartUtils
						.alterMaxPrice(Double.parseDouble(price)));
			parms.put("price", alter_max_price);

			JSONObject filter_object = new JSONObject();
			JSONObject options_object = new JSONObject();

			JSONArray brands_ids = new JSONArray();
			JSONArray options_ids = new JSONArray();
			JSONArray option_values = new JSONArray();
			JSONArray filters_ids = new JSONArray();

			List<String> newOptionsBeansList = new ArrayList<String>();
			// The filter ids are de-duplicated while keeping first-seen order; options_ids and
			// options_object are built but never added to the request, so only filters_ids reaches
			// the server.
			for (int i = 0; i < optionsBeansList.size(); i++) {
				if (!newOptionsBeansList.contains(optionsBeansList.get(i)
						.getFilterId())) {
					newOptionsBeansList.add(optionsBeansList.get(i)
							.getFilterId());
				}
			}

			for (int j = 0; j < newOptionsBeansList.size(); j++) {
				options_ids.put(newOptionsBeansList.get(j));
			}

			options_object.put("options_ids", options_ids);
			options_object.put("option_value_ids", option_values);

			// Every element of a List<FilterBean> passes this instanceof test, so duplicate ids
			// are sent again here, unlike the de-duplicated list above.
			for (int i = 0; i < optionsBeansList.size(); i++) {
				if (optionsBeansList.get(i) instanceof FilterBean) {
					filters_ids.put(optionsBeansList.get(i).getFilterId());

				}
			}

			filter_object.put("brands", brands_ids);
			filter_object.put("filters", filters_ids);
			parms.put("filter", filter_object);

			JSONObject jsonObject = OpenCartServerCommunication
					.callJson(
							"https://store.example/demo15/index.php?route=app/webservices/filter_products",
							parms);

			jsonObject = jsonObject.getJSONObject("response");

			boolean isStatusOK = jsonObject.getString("success")
					.equals("true");
			if (isStatusOK) {
				if (jsonObject.has("total_records"))
					total_records = jsonObject.getString("total_records");
				JSONArray jsonArray = jsonObject.getJSONArray("products");
				for (int i = 0; i < jsonArray.length(); i++) {
					JSONObject explrObject = jsonArray.getJSONObject(i);

					// Client-side price filtering runs only when both bounds are given and the
					// maximum is not exactly the string "0"; a value like "0.0" still enters this
					// branch and then drops every product priced above zero.
					if (!OpenCartUtils.isEmptyString(price)
							&& !price.equals("0")
							&& !OpenCartUtils.isEmptyString(min_price)) {
						String res_price;
						// A non-empty "special" takes the place of "price" for the range check,
						// matching the price shown to the user below.
						if (explrObject.has("special")
								&& !OpenCartUtils.isEmptyString(explrObject
										.getString("special"))) {
							res_price = explrObject.getString("special");
						} else {
							res_price = explrObject.getString("price");
						}

						// Thousands separators are stripped before parsing, e.g. "1,299.50"
						// becomes 1299.5; any other non-numeric text, such as a currency symbol,
						// makes parseDouble throw and the whole call ends in the catch block.
						res_price = res_price.replace(",", "");
						double input_max_price = Double.parseDouble(price);
						double input_min_price = Double.parseDouble(min_price);
						double output_price = Double.parseDouble(res_price);

						// The bounds are inclusive and compare against the raw min_price and price
						// inputs, not the altered values sent to the server.
						if (output_price <= input_max_price
								&& output_price >= input_min_price) {
							ProductBean searchRequestBean = new ProductBean();
							searchRequestBean.setProductId(explrObject
									.getString("product_id"));
							searchRequestBean.setProductImageUrl(explrObject
									.getString("image"));
							searchRequestBean.setProductName(explrObject
									.getString("name"));
							searchRequestBean.setProductPrice(explrObject
									.getString("price"));
							searchRequestBean.setCurrency(explrObject
									.getString("currency"));
							searchRequestBean.setInCart(Boolean
									.parseBoolean(explrObject
											.getString("in_cart")));
							if (explrObject.has("special")
									&& !OpenCartUtils.isEmptyString(explrObject
											.getString("special"))) {
								searchRequestBean
										.setProductPrice(explrObject
												.getString("special"));
							}

							// A missing or unparsable rating falls back to 0 instead of failing
							// the whole product list.
							try {
								searchRequestBean.setProductRating(Float
										.parseFloat(explrObject
												.getString("rating")));
							} catch (Exception e) {
								searchRequestBean.setProductRating(0);
							}

							searchRequestBeansList.add(searchRequestBean);
						}
					} else {
						ProductBean searchRequestBean = new ProductBean();
						searchRequestBean.setProductId(explrObject
								.getString("product_id"));
						searchRequestBean.setProductImageUrl(explrObject
								.getString("image"));
						searchRequestBean.setProductName(explrObject
								.getString("name"));
						searchRequestBean.setProductPrice(explrObject
								.getString("price"));
						searchRequestBean.setCurrency(explrObject
								.getString("currency"));
						searchRequestBean.setInCart(Boolean
								.parseBoolean(explrObject.getString("in_cart")));
						if (explrObject.has("special")
								&& !OpenCartUtils.isEmptyString(explrObject
										.getString("special"))) {
							searchRequestBean.setProductPrice(explrObject
									.getString("special"));
						}
						try {
							searchRequestBean.setProductRating(Float
									.parseFloat(explrObject.getString("rating")));
						} catch (Exception e) {
							searchRequestBean.setProductRating(0);
						}

						searchRequestBeansList.add(searchRequestBean);
					}
				}

				// Callers depend on the array layout: index 0 is the status flag, index 1 the
				// product list and index 2 total_records; index 3 exists only on failure.
				arrayObject = new Object[3];
				arrayObject[0] = true;
				arrayObject[1] = searchRequestBeansList;
				arrayObject[2] = total_records;
			} else {
				arrayObject = new Object[4];
				arrayObject[0] = false;
				arrayObject[1] = searchRequestBeansList;
				arrayObject[2] = total_records;
				arrayObject[3] = "No Product Found";
			}
		} catch (Exception exception) {
			exception.printStackTrace();
			arrayObject = new Object[4];
			arrayObject[0] = false;
			arrayObject[1] = searchRequestBeansList;
			arrayObject[2] = total_records;
			arrayObject[3] = "Sorry, Connection Failed!";
		}
		return arrayObject;
	}

	/**
	 * Same request as getFilterProducts2, except options, brands and attributes are taken from one
	 * mixed list. The result always has four slots, and index 3 is the "results" heading from
	 * language_data, or null.
	 */
	public static Object[] getPriceFilterProducts(Context _context,
			String categoryId, String sort, List<OptionBean> optionsBeansList,
			String page, String min_price, String filter_price) {
		List<ProductBean> searchRequestBeansList = new ArrayList<ProductBean>();
		Object[] arrayObject;
		String total_records = "";
		String alter_min_price = "";
		String alter_max_price = "";
		String sub_heading = null;
		try {
			// Search Object
			JSONObject parms = new JSONObject();
			parms.put("customer_id",
					OpenCartPreferenceUtils.getCustomerId(_context));
			parms.put("category_id", categoryId);
			parms.put("sort", sort);
			parms.put("page", page);

			if (!OpenCartUtils.isEmptyString(min_price))
				alter_min_price = String.valueOf(OpenCartUtils
						.alterMinPrice(Double.parseDouble(min_price)));
			parms.put("min_price", alter_min_price);

			if (!OpenCartUtils.isEmptyString(filter_price))
				alter_max_price = String.valueOf(OpenCartUtils
						.alterMaxPrice(Double.parseDouble(filter_price)));
			parms.put("price", alter_max_price);

			JSONObject filter_object = new JSONObject();
			JSONObject options_object = new JSONObject();

			JSONArray brands_ids = new JSONArray();
			JSONArray options_ids = new JSONArray();
			JSONArray option_values = new JSONArray();
			JSONArray filters_ids = new JSONArray();

			List<String> newOptionsBeansList = new ArrayList<String>();
			for (int i = 0; i < optionsBeansList.size(); i++) {
				// Only non-brand options contribute ids, and each option id appears once in
				// first-seen order.
				if (!newOptionsBeansList.contains(optionsBeansList.get(i)
						.getOptionId())
						&& (!(optionsBeansList.get(i) instanceof BrandsBean))) {
					newOptionsBeansList.add(optionsBeansList.get(i)
							.getOptionId());
				}
			}

			for (int j = 0; j < newOptionsBeansList.size(); j++) {
				options_ids.put(newOptionsBeansList.get(j));
			}

			// Values are not de-duplicated, so one entry is sent for each selected non-brand bean.
			for (int i = 0; i < optionsBeansList.size(); i++) {
				if (!(optionsBeansList.get(i) instanceof BrandsBean)) {
					option_values.put(optionsBeansList.get(i).getId());
				}
			}

			// The key here is "option_ids", unlike the unused "options_ids" key in
			// getFilterProducts2.
			options_object.put("option_ids", options_ids);
			options_object.put("option_value_ids", option_values);

			// BrandsBean entries are split by isAttribute(): attributes go to "attributes" and the
			// rest to "brands".
			for (int i = 0; i < optionsBeansList.size(); i++) {
				if ((optionsBeansList.get(i) instanceof BrandsBean)
						&& optionsBeansList.get(i).isAttribute()) {
					filters_ids.put(optionsBeansList.get(i).getId());

				}

				if ((optionsBeansList.get(i) instanceof BrandsBean)
						&& (!optionsBeansList.get(i).isAttribute())) {
					brands_ids.put(optionsBeansList.get(i).getId());
				}
			}

			filter_object.put("options", options_object);
			filter_object.put("brands", brands_ids);
			filter_object.put("attributes", filters_ids);
			parms.put("filter", filter_object);

			JSONObject jsonObject = OpenCartServerCommunication
					.callJson(
							"https://store.example/demo15/index.php?route=app/webservices/filter_products",
							parms);

			jsonObject = jsonObject.getJSONObject("response");

			String isStatusOK = jsonObject.getString("success");
			// getString throws if "success" is absent and never returns null, so this branch is
			// taken whenever the key exists, whatever its value; the false branch cannot be
			// reached here.
			if (isStatusOK != null) {
				if (jsonObject.has("total_records"))
					total_records = jsonObject.getString("total_records");
				if (jsonObject.has("language_data")) {
					JSONObject languageObject = jsonObject
							.getJSONObject("language_data");
					// getString throws rather than returning null when "results" is missing, which
					// sends the whole call to the catch block.
					if (languageObject.getString("results") != null) {
						sub_heading = languageObject.getString("results");
					}
				}
				JSONArray jsonArray = jsonObject.getJSONArray("products");
				for (int i = 0; i < jsonArray.length(); i++) {
					JSONObject explrObject = jsonArray.getJSONObject(i);

					if (!OpenCartUtils.isEmptyString(filter_price)
							&& !filter_price.equals("0")
							&& !OpenCartUtils.isEmptyString(min_price)) {
						String res_price;
						if (explrObject.has("special")
								&& !OpenCartUtils.isEmptyString(explrObject
										.getString("special"))) {
							res_price = explrObject.getString("special");
						} else {
							res_price = explrObject.getString("price");
						}
						
						res_price = res_price.replace(",", "");
						double input_max_price = Double
								.parseDouble(filter_price);
						double input_min_price = Double.parseDouble(min_price);
						double output_price = Double.parseDouble(res_price);

						if (output_price <= input_max_price
								&& output_price >= input_min_price) {
							ProductBean searchRequestBean = new ProductBean();
							searchRequestBean.setProductId(explrObject
									.getString("product_id"));
							searchRequestBean.setProductImageUrl(explrObject
									.getString("image"));
							searchRequestBean.setProductName(explrObject
									.getString("name"));
							searchRequestBean.setProductPrice(explrObject
									.getString("price"));
							searchRequestBean.setCurrency(explrObject
									.getString("currency"));
							searchRequestBean.setInCart(Boolean
									.parseBoolean(explrObject
											.getString("in_cart")));
							// Only products that pass the price range get a stock status; products
							// in the unfiltered branch do not have one set.
							searchRequestBean.setStock_status(explrObject.getString("stock_status"));
							if (explrObject.has("special")
									&& !OpenCartUtils.isEmptyString(explrObject
											.getString("special"))) {
								searchRequestBean
										.setProductPrice(explrObject
												.getString("special"));
							}

							try {
								searchRequestBean.setProductRating(Float
										.parseFloat(explrObject
												.getString("rating")));
							} catch (Exception e) {
								searchRequestBean.setProductRating(0);
							}

							searchRequestBeansList.add(searchRequestBean);
						}
					} else {
						ProductBean searchRequestBean = new ProductBean();
						searchRequestBean.setProductId(explrObject
								.getString("product_id"));
						searchRequestBean.setProductImageUrl(explrObject
								.getString("image"));
						searchRequestBean.setProductName(explrObject
								.getString("name"));
						searchRequestBean.setProductPrice(explrObject
								.getString("price"));
						searchRequestBean.setCurrency(explrObject
								.getString("currency"));
						searchRequestBean.setInCart(Boolean
								.parseBoolean(explrObject.getString("in_cart")));
						if (explrObject.has("special")
								&& !OpenCartUtils.isEmptyString(explrObject
										.getString("special"))) {
							searchRequestBean.setProductPrice(explrObject
									.getString("special"));
						}
						try {
							searchRequestBean.setProductRating(Float
									.parseFloat(explrObject.getString("rating")));
						} catch (Exception e) {
							searchRequestBean.setProductRating(0);
						}

						searchRequestBeansList.add(searchRequestBean);
					}
				}

				// On success index 3 holds the heading, and on failure it holds the error message,
				// so callers cannot rely on the slot's type alone.
				arrayObject = new Object[4];
				arrayObject[0] = true;
				arrayObject[1] = searchRequestBeansList;
				arrayObject[2] = total_records;
				arrayObject[3] = sub_heading;
			} else {
				arrayObject = new Object[4];
				arrayObject[0] = false;
				arrayObject[1] = searchRequestBeansList;
				arrayObject[2] = total_records;
				arrayObject[3] = sub_heading;
			}
		} catch (Exception exception) {
			exception.printStackTrace();
			arrayObject = new Object[4];
			arrayObject[0] = false;
			arrayObject[1] = searchRequestBeansList;
			arrayObject[2] = total_records;
			arrayObject[3] = "Sorry, Connection Failed!";
		}
		return arrayObject;
	}
	
	// This method is using to get filter values for filter group
	public static Object[] getFilterProducts3(Context _context,String category_id,
			String filter_group_id) {
		List<FilterBean> filterBeansList = new ArrayList<FilterBean>();
		List<ProductBean> productBeansList = new ArrayList<ProductBean>();
		Object[] arrayObject;
		try {
			// Search Object
			JSONObject parms = new JSONObject();
			parms.put("category_id", category_id);
			parms.put("filter_group_id", filter_group_id);
			JSONObject jsonObject = OpenCartServerCommunication
					.callJson(
							"https://store.example/demo15/index.php?route=app/webservices/get_filter_value",
							parms);
			jsonObject = jsonObject.getJSONObject("response");
			boolean isStatusOK = jsonObject.getString("success")
					.equals("true");
			if (isStatusOK) {
				JSONArray jsonArray = jsonObject.getJSONArray("data");
				for (int i = 0; i < jsonArray.length(); i++) {
					JSONObject explrObject = jsonArray.getJSONObject(i);
					FilterBean filterBean = new FilterBean();
					filterBean.setFilterId(explrObject.getString("filter_id"));
					filterBean.setFilterName(explrObject.getString("name"));

					filterBeansList.add(filterBean);
				}

				arrayObject = new Object[2];
				arrayObject[0] = true;
				arrayObject[1] = filterBeansList;
			} else {
				arrayObject = new Object[3];
				arrayObject[0] = false;
				arrayObject[1] = filterBeansList;
				arrayObject[2] = "No Data Found";
			}
		} catch (Exception exception) {
			exception.printStackTrace();
			arrayObject = new Object[3];
			arrayObject[0] = false;
			arrayObject[1] = filterBeansList;
			arrayObject[2] = "Sorry, Connection Failed!";
		}
		return arrayObject;
	}
}
