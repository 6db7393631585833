package com.welnovex.cart.parsing;

import android.content.Context;
import com.open.carts.beans.BrandsBean;
import com.open.carts.beans.FilterBean;
import com.open.carts.beans.LanguageBean;
import com.open.carts.beans.OptionBean;
import com.open.carts.beans.ProductBean;
import com.open.carts.beans.SubCategoryBean;
import com.welnovex.cart.communication.OpenCartServerCommunication;
import com.welnovex.cart.preferenceutils.OpenCartPreferenceUtils;
import com.welnovex.cart.utils.OpenCartUtils;
import java.util.ArrayList;
import java.util.List;
import org.json.JSONArray;
import org.json.JSONObject;

/*
 * Static helpers that call the store's web services and parse their JSON replies
 * into beans, returning the results packed in object arrays.
 */
public class OpenCartParsing {

	public static Object[] getCategoryProducts(Context context, String categoryId, String page) {
		List<ProductBean> productBeansList = new ArrayList<ProductBean>();
		List<OptionBean> optionsBeansList = new ArrayList<OptionBean>();
		List<BrandsBean> brandsBeansList = new ArrayList<BrandsBean>();
		List<BrandsBean> attributesBeansList = new ArrayList<BrandsBean>();
		List<FilterBean> filterBeansList = new ArrayList<FilterBean>();
		List<SubCategoryBean> subCategoryBeansList = new ArrayList<SubCategoryBean>();
		String total_records = "";
		LanguageBean languageBean = new LanguageBean();
		try {
			JSONObject postObject = new JSONObject();
			postObject.put("customer_id",
					OpenCartPreferenceUtils.getCustomerId(context));
			postObject.put("category_id", categoryId);
			postObject.put("page", page);
			JSONObject jsonObject = OpenCartServerCommunication.callJson(
					"http://store.example/demo15/index.php?route=app/webservices/category_products",
					postObject);
			JSONObject subObject = jsonObject.getJSONObject("response");
			if (subObject.getString("success").equals("true")) {
				if (subObject.has("language_data")) {
					JSONObject languageObject = subObject
							.getJSONObject("language_data");
					languageBean
							.setPleaseWait(languageObject
									.getString("please_wait"));
					languageBean.setAll(languageObject.getString("all"));
					languageBean.setSortBy(languageObject.getString("sort_by"));
					languageBean.setResults(languageObject.getString("results"));
					languageBean.setName1(languageObject.getString("name_a_z"));
					languageBean.setName2(languageObject.getString("name_z_a"));
					languageBean.setPrice1(languageObject
							.getString("price_low_high"));
					languageBean.setPrice2(languageObject
							.getString("price_high_low"));
					languageBean.setRating1(languageObject
							.getString("rating_highest"));
					languageBean.setRating2(languageObject
							.getString("rating_lowest"));
					languageBean.setModel1(languageObject
							.getString("model_a_z"));
					languageBean.setModel2(languageObject
							.getString("model_z_a"));
					languageBean.setFilterBy(languageObject
							.getString("filter_by"));
					languageBean.setClearAll(languageObject
							.getString("clear_all"));
					languageBean.setCancel(languageObject.getString("cancel"));
					languageBean.setDone(languageObject.getString("done"));
					languageBean.setBrand(languageObject.getString("brand"));
					languageBean.setAttributes(languageObject
							.getString("attributes"));
					if (languageObject.has("shop_by_departments")) {
						languageBean.setShop_by_departments(languageObject
								.getString("shop_by_departments"));
					}
				}
				if (subObject.has("total_records")) {
					total_records = subObject.getString("total_records");
				}
				if (subObject.has("sub_categories_from_category")) {
					JSONArray sub_categories_Array = subObject.getJSONArray("sub_categories_from_category");
					for (int i = 0; i < sub_categories_Array.length(); i++) 
					{
						JSONObject sub_categories_Object = sub_categories_Array.getJSONObject(i);
						SubCategoryBean subCategoryBean = new SubCategoryBean();
						
						subCategoryBean.setCategory_id(sub_categories_Object.getString("category_id"));
						subCategoryBean.setDate_added(sub_categories_Object.getString("date_added"));
						subCategoryBean.setColumn(sub_categories_Object.getString("column"));
						subCategoryBean.setDate_modified(sub_categories_Object.getString("date_modified"));
						subCategoryBean.setDescription(sub_categories_Object.getString("description"));
						subCategoryBean.setIcon_image(sub_categories_Object.getString("icon_image"));
						subCategoryBean.setName(sub_categories_Object.getString("name"));
						subCategoryBean.setSort_order(sub_categories_Object.getString("sort_order"));
						subCategoryBeansList.add(subCategoryBean);
					}
				}
				if (subObject.has("products")) {
					JSONArray responseArray = subObject.getJSONArray("products");
					for (int i = 0; i < responseArray.length(); i++) {
						JSONObject responseObject = responseArray.getJSONObject(i);
						ProductBean productBean = new ProductBean();
						productBean.setProductId(responseObject.getString("product_id"));
						productBean.setProductImageUrl(responseObject.getString("image"));
						productBean.setProductName(responseObject.getString("name"));
						productBean.setProductPrice(responseObject.getString("price"));
						productBean.setCurrency(responseObject.getString("currency"));
						if (responseObject.has("extra_value")) {
							productBean.setExtraValue(responseObject.getString("extra_value"));
						}
						productBean.setInCart(Boolean.parseBoolean(responseObject.getString("in_cart")));
						if (responseObject.has("special") && !OpenCartUtils.isEmptyString(responseObject.getString("special"))) {
							productBean.setProductPrice(responseObject.getString("special"));
						}
						try {
							productBean.setProductRating(Float.parseFloat(responseObject.getString("rating")));
						} catch (Exception e) {
							productBean.setProductRating(0.0f);
						}
						productBeansList.add(productBean);
					}
				}
				if (subObject.has("options")) {
					JSONArray optionsArray = subObject.getJSONArray("options");
					for (int i = 0; i < optionsArray.length(); i++) {
						JSONObject optionsObject = optionsArray.getJSONObject(i);
						OptionBean optionBean = new OptionBean();
						optionBean.setId(optionsObject.getString("option_id"));
						optionBean.setName(optionsObject.getString("option_name"));
						optionsBeansList.add(optionBean);
					}
				}
				if (subObject.has("brand")) {
					JSONArray brandsArray = subObject.getJSONArray("brand");
					for (int i = 0; i < brandsArray.length(); i++) {
						JSONObject brandsObject = brandsArray.getJSONObject(i);
						BrandsBean brandsBean = new BrandsBean();
						brandsBean.setId(brandsObject.getString("brand_id"));
						brandsBean.setName(brandsObject.getString("brand_name"));
						brandsBeansList.add(brandsBean);
					}
				}
				if (subObject.has("filters")) {
					JSONArray filterArray = subObject.getJSONArray("filters");
					for (int i = 0; i < filterArray.length(); i++) {
						JSONObject filterObject = filterArray.getJSONObject(i);
						FilterBean filterBean = new FilterBean();
						filterBean.setName(filterObject.getString("name"));
						filterBean.setFilterGroupId(filterObject.getString("filter_group_id"));
						filterBeansList.add(filterBean);
					}
				}
				if (subObject.has("attributes")) {
					JSONArray attributesArray = subObject.getJSONArray("attributes");
					for (int i = 0; i < attributesArray.length(); i++) {
						JSONObject attributesObject = attributesArray.getJSONObject(i);
						BrandsBean brandsBean = new BrandsBean();
						brandsBean.setId(attributesObject.getString("attribute_id"));
						brandsBean.setName(attributesObject.getString("attribute_name"));
						brandsBean.setAttribute(true);
						attributesBeansList.add(brandsBean);
					}
				}
				return new Object[] { true, productBeansList,	optionsBeansList, brandsBeansList, filterBeansList, languageBean, attributesBeansList, total_records, subCategoryBeansList };
			}
			return new Object[] { false, productBeansList,
					optionsBeansList, brandsBeansList, filterBeansList, languageBean, attributesBeansList, total_records, subCategoryBeansList, "No Product Found" };
		} catch (Exception e) {
			e.printStackTrace();
			return new Object[] { false, productBeansList,
					optionsBeansList, brandsBeansList, filterBeansList, languageBean, attributesBeansList, total_records, subCategoryBeansList, "Sorry, Connection Failed!" };
		}
	}

	public static Object[] getOptionsByCategoryList(Context context, String categoryId, String optionId) {
		List<OptionBean> optionsBeansList = new ArrayList<OptionBean>();
		try {
			JSONObject postObject = new JSONObject();
			postObject.put("category_id", categoryId);
			postObject.put("option_id", optionId);
			JSONObject jsonObject = OpenCartServerCommunication.callJson("http://store.example/demo15/index.php?route=app/webservices/option_values_by_category", postObject);
			JSONObject subObject = jsonObject.getJSONObject("response");
			if (subObject.getString("success").equals("true")) {
				JSONArray jsonArray = subObject.getJSONArray("data");
				for (int i = 0; i < jsonArray.length(); i++) {
					JSONObject object = jsonArray.getJSONObject(i);
					OptionBean optionBean = new OptionBean();
					optionBean.setId(object.getString("option_value_id"));
					optionBean.setName(object.getString("option_value_name"));
					optionBean.setOptionId(optionId);
					optionsBeansList.add(optionBean);
				}
				return new Object[] { true, optionsBeansList };
			}
			return new Object[] { false, optionsBeansList, "No Option Found" };
		} catch (Exception e) {
			e.printStackTrace();
			return new Object[] { false, optionsBeansList, "Sorry, Connection Failed!" };
		}
	}

	public static Object[] getOptionsByProductsList(Context context,
			String productId, String optionId) {
		List<OptionBean> optionsBeansList = new ArrayList<OptionBean>();
		try {
			JSONObject postObject = new JSONObject();
			postObject.put("customer_id",
					OpenCartPreferenceUtils.getCustomerId(context));
			postObject.put("product_id", productId);
			postObject.put("option_id", optionId);
			JSONObject jsonObject = OpenCartServerCommunication.callJson(
					"http://store.example/demo15/index.php?route=app/webservices/option_values_by_product",
					postObject);
			JSONObject subObject = jsonObject.getJSONObject("response");
			if (subObject.getString("success").equals("true")) {
				JSONArray jsonArray = subObject.getJSONArray("data");
				for (int i = 0; i < jsonArray.length(); i++) {
					JSONObject object = jsonArray.getJSONObject(i);
					OptionBean optionBean = new OptionBean();
					optionBean.setId(object.getString("option_value_id"));
					optionBean.setName(object.getString("name"));
					optionBean.setOptionId(optionId);
					optionBean.setStock(object.getString("stock"));
					try {
						optionBean.setPriceToIncrease(Double.parseDouble(object.getString("price")));
					} catch (Exception e) {
						optionBean.setPriceToIncrease(0);
					}
					optionBean.setAddPrice(object.getString("price_prefix").equals("+"));
					optionsBeansList.add(optionBean);
				}
				return new Object[] { true, optionsBeansList };
			}
			String meg = subObject.getString("message");
			return new Object[] { false, optionsBeansList, meg };
		} catch (Exception e) {
			e.printStackTrace();
			return new Object[] { false, optionsBeansList,
					"Sorry, Connection Failed!" };
		}
	}

	public static Object[] getFilterProducts(Context context,
			String categoryId, String sortOrder,
			List<OptionBean> optionsBeansList, String page, String min_price,
			String price) {
		List<ProductBean> productBeansList = new ArrayList<ProductBean>();
		String total_records = "";
		try {
			String alter_min_price = "";
			String alter_max_price = "";
			JSONObject postObject = new JSONObject();
			postObject.put("customer_id",
					OpenCartPreferenceUtils.getCustomerId(context));
			postObject.put("category_id", categoryId);
			postObject.put("sort", sortOrder);
			postObject.put("page", page);
			if (!OpenCartUtils.isEmptyString(min_price)) {
				alter_min_price = String.valueOf(OpenCartUtils.alterMinPrice(Double.parseDouble(min_price)));
			}
			postObject.put("min_price", alter_min_price);
			if (!OpenCartUtils.isEmptyString(price)) {
				alter_max_price = String.valueOf(OpenCartUtils.alterMaxPrice(Double.parseDouble(price)));
			}
			postObject.put("price",alter_max_price);
			JSONObject filterObject = new JSONObject();
			JSONObject optionsObject = new JSONObject();
			JSONArray brandsArray = new JSONArray();
			JSONArray attributesArray = new JSONArray();
			JSONArray optionsIdsArray = new JSONArray();
			JSONArray optionsValuesArray = new JSONArray();
			/** OPTIONS IDS **/
			List<String> optionsIdsList = new ArrayList<String>();
			for (int i = 0; i < optionsBeansList.size(); i++) {
				if (!optionsIdsList.contains(optionsBeansList.get(i).getOptionId()) && !(optionsBeansList.get(i) instanceof BrandsBean)) {
					optionsIdsList.add(optionsBeansList.get(i).getOptionId());
				}
			}
			for (int i = 0; i < optionsIdsList.size(); i++) {
				optionsIdsArray.put(optionsIdsList.get(i));
			}
			for (int i = 0; i < optionsBeansList.size(); i++) {
				if (!(optionsBeansList.get(i) instanceof BrandsBean)) {
					optionsValuesArray.put(optionsBeansList.get(i).getId());
				}
			}
			optionsObject.put("option_ids", optionsIdsArray);
			optionsObject.put("option_value_ids", optionsValuesArray);
			for (int i = 0; i < optionsBeansList.size(); i++) {
				if (optionsBeansList.get(i) instanceof BrandsBean && optionsBeansList.get(i).isAttribute()) {
					attributesArray.put(optionsBeansList.get(i).getId());
				}
				if (optionsBeansList.get(i) instanceof BrandsBean && !optionsBeansList.get(i).isAttribute()) {
					brandsArray.put(optionsBeansList.get(i).getId());
				}
			}
			filterObject.put("options", optionsObject);
			filterObject.put("brands", brandsArray);
			filterObject.put("attributes", attributesArray);
			postObject.put("filter", filterObject);
			JSONObject jsonObject = OpenCartServerCommunication.callJson(
					"http://store.example/demo15/index.php?route=app/webservices/filter_products",
					postObject);
			JSONObject subObject = jsonObject.getJSONObject("response");
			if (subObject.getString("success").equals("true")) {
				if (subObject.has("total_records")) {
					total_records = subObject.getString("total_records");
				}
				JSONArray responseArray = subObject.getJSONArray("products");
				for (int i = 0; i < responseArray.length(); i++) {
					JSONObject responseObject = responseArray.getJSONObject(i);
					if (!OpenCartUtils.isEmptyString(price)
							&& !price.equals("0")
							&& !OpenCartUtils.isEmptyString(min_price)) {
						String res_price;
						if (responseObject.has("special") && !OpenCartUtils.isEmptyString(responseObject.getString("special"))) {
							res_price = responseObject.getString("special");
						} else {
							res_price = responseObject.getString("price");
						}
						res_price = res_price.replace(",", "");
						double input_max_price = Double.parseDouble(price);
						double input_min_price = Double.parseDouble(min_price);
						double output_price = Double.parseDouble(res_price);
						if (output_price <= input_max_price && output_price >= input_min_price) {
							ProductBean productBean = new ProductBean();
							productBean.setProductId(responseObject.getString("product_id"));
							productBean.setProductImageUrl(responseObject.getString("image"));
							productBean.setProductName(responseObject.getString("name"));
							productBean.setProductPrice(responseObject.getString("price"));
							productBean.setCurrency(responseObject.getString("currency"));
							productBean.setInCart(Boolean.parseBoolean(responseObject.getString("in_cart")));
							if (responseObject.has("special") && !OpenCartUtils.isEmptyString(responseObject.getString("special"))) {
								productBean.setProductPrice(responseObject.getString("special"));
							}
							try {
								productBean.setProductRating(Float.parseFloat(responseObject.getString("rating")));
							} catch (Exception e) {
								productBean.setProductRating(0.0f);
							}
							productBeansList.add(productBean);
						}
					} else {
						ProductBean productBean = new ProductBean();
						productBean.setProductId(responseObject.getString("product_id"));
						productBean.setProductImageUrl(responseObject.getString("image"));
						productBean.setProductName(responseObject.getString("name"));
						productBean.setProductPrice(responseObject.getString("price"));
						productBean.setCurrency(responseObject.getString("currency"));
						productBean.setInCart(Boolean.parseBoolean(responseObject.getString("in_cart")));
						if (responseObject.has("special") && !OpenCartUtils.isEmptyString(responseObject.getString("special"))) {
							productBean.setProductPrice(responseObject.getString("special"));
						}
						try {
							productBean.setProductRating(Float.parseFloat(responseObject.getString("rating")));
						} catch (Exception e) {
							productBean.setProductRating(0.0f);
						}
						productBeansList.add(productBean);
					}
				}
				return new Object[] { true, productBeansList, total_records };
			}
			return new Object[] { false, productBeansList, total_records,
					"No Product Found" };
		} catch (Exception e) {
			e.printStackTrace();
			return new Object[] { false, productBeansList, total_records,
					"Sorry, Connection Failed!" };
		}
	}
}
