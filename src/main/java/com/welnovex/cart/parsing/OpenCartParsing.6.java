package com.welnovex.cart.parsing;

import android.content.Context;
import com.open.carts.beans.LanguageBean;
import com.open.carts.beans.OptionBean;
import com.open.carts.beans.ProductBean;
import com.open.carts.beans.ProductTagBean;
import com.welnovex.cart.ProductDetailActivity;
import com.welnovex.cart.communication.OpenCartServerCommunication;
import com.welnovex.cart.preferenceutils.OpenCartPreferenceUtils;
import com.welnovex.cart.utils.OpenCartUtils;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import org.json.JSONArray;
import org.json.JSONObject;

public class OpenCartParsing {

    // Product Detail
    public static Object[] getProductDetail(Context context, String product_id) {
        ProductBean productBean = new ProductBean();
        LanguageBean languageBean = new LanguageBean();
        try {
            JSONObject jsonObject = new JSONObject();
            // A customer with no stored id is sent as an empty string rather than leaving the key
            // out.
            if (OpenCartUtils.isEmptyString(OpenCartPreferenceUtils.getCustomerId(context))) {
                jsonObject.put("customer_id", "");
            } else {
                jsonObject.put("customer_id", OpenCartPreferenceUtils.getCustomerId(context));
            }
            jsonObject.put("product_id", product_id);
            JSONObject jobj = OpenCartServerCommunication.callJson("https://store-backend.example/demo15/index.php?route=app/webservices/product_detail", jsonObject);
            JSONObject respObj = jobj.getJSONObject("response");
            // getString throws when "success" is absent, so a response without it ends as
            // "Connection Failed" rather than "No Product Found".
            if (respObj.getString("success").equals("true")) {
                if (respObj.has("language_data")) {
                    JSONObject langObj = respObj.getJSONObject("language_data");
                    languageBean.setPleaseWait(langObj.getString("please_wait"));
                    languageBean.setRatings(langObj.getString("ratings"));
                    languageBean.setSelect(langObj.getString("select"));
                    languageBean.setCancel(langObj.getString("cancel"));
                    // optString yields "" when "ok" or "share_title" is missing. Every getString
                    // key here throws instead, and that aborts the whole product parse.
                    languageBean.setOk(langObj.optString("ok"));
                    languageBean.setPleaseLoginFirst(langObj.getString("please_login_first"));
                    languageBean.setPleaseSelect(langObj.getString("please_select"));
                    languageBean.setTimeLeftToBuy(langObj.getString("time_left_to_buy"));
                    languageBean.setAddToCart(langObj.getString("add_to_cart"));
                    languageBean.setAddToWishList(langObj.getString("add_to_wish"));
                    languageBean.setShare(langObj.getString("share"));
                    languageBean.setShare_title(langObj.optString("share_title"));
                    languageBean.setDays(langObj.getString("days"));
                    languageBean.setHours(langObj.getString("hours"));
                    languageBean.setMins(langObj.getString("mins"));
                    languageBean.setSecs(langObj.getString("secs"));
                    languageBean.setProductCode(langObj.getString("product_code"));
                    languageBean.setAvailability(langObj.getString("availability"));
                    languageBean.setBrand(langObj.getString("brand"));
                    languageBean.setReviews(langObj.getString("reviews"));
                    languageBean.setMinQuantity(langObj.getString("min_quantity"));
                    languageBean.setWriteReview(langObj.getString("write_review"));
                    languageBean.setTags(langObj.getString("tags"));
                    languageBean.setSimilarProducts(langObj.getString("similar_products"));
                    if (langObj.has("shop_by_departments")) {
                        languageBean.setShop_by_departments(langObj.getString("shop_by_departments"));
                    }
                }
                JSONObject product = respObj.getJSONObject("data");
                productBean.setProductId(product.getString("product_id"));
                productBean.setProductImageUrl(product.getString("image"));
                productBean.setProductName(product.getString("name"));
                productBean.setProductPrice(product.getString("price"));
                productBean.setSpecialPrice(product.getString("special"));
                productBean.setProductStockStatus(product.getString("stock_status"));
                productBean.setProductReviews(product.getString("reviews"));
                productBean.setProductCode(product.getString("product_code"));
                productBean.setCurrency(product.getString("currency"));
                productBean.setDiscount(product.getString("discount_text"));
                productBean.setBrand(product.getString("brand"));
                productBean.setMinQuantity(product.getString("min_quantity"));
                productBean.setProductDescription(product.getString("description"));
                // parseBoolean is true only for "true" in any letter case; any other text,
                // including "1", gives false.
                productBean.setInCart(Boolean.parseBoolean(product.getString("in_cart")));
                productBean.setQuantity(product.getString("quantity"));
                if (product.has("extra_value")) {
                    productBean.setExtraValue(product.getString("extra_value"));
                }
                if (product.has("website_name")) {
                    productBean.setWebSiteName(product.getString("website_name"));
                }
                productBean.setShareLink(product.getString("share_link"));
                if (product.has("share_content_fb")) {
                    productBean.setShare_content_fb(product.getString("share_content_fb"));
                }
                if (product.has("share_content_email")) {
                    productBean.setShare_content_email(product.getString("share_content_email"));
                }
                // Each countdown part is parsed in its own try. A missing or non-numeric part
                // leaves only that field at its default while the others are still set.
                if (product.has("date_end")) {
                    try {
                        productBean.setDaysLeft(Integer.parseInt(product.getJSONObject("date_end").getString("day")));
                    } catch (Exception e) {
                    }
                    try {
                        productBean.setHoursLeft(Integer.parseInt(product.getJSONObject("date_end").getString("hour")));
                    } catch (Exception e) {
                    }
                    try {
                        productBean.setMinsLeft(Integer.parseInt(product.getJSONObject("date_end").getString("minute")));
                    } catch (Exception e) {
                    }

                    try {
                        productBean.setSecLeft(Integer.parseInt(product.getJSONObject("date_end").getString("second")));
                    } catch (Exception e) {
                    }
                }

                // A missing or non-numeric rating falls back to 0 instead of failing the product.
                try {
                    productBean.setProductRating(Float.parseFloat(product.getString("rating")));
                } catch (Exception e) {
                    productBean.setProductRating(0f);
                }
                // Similar Products
                JSONArray similarProArray = respObj.getJSONArray("similar_products");
                for (int i = 0; i < similarProArray.length(); i++) {
                    JSONObject similarProObj = similarProArray.getJSONObject(i);
                    ProductBean proBean = new ProductBean();
                    proBean.setProductId(similarProObj.getString("product_id"));
                    proBean.setProductImageUrl(similarProObj.getString("image"));
                    proBean.setProductName(similarProObj.getString("name"));
                    proBean.setCurrency(similarProObj.getString("currency"));
                    proBean.setProductPrice(similarProObj.getString("price"));
                    // For similar products a non-empty special price replaces the regular price,
                    // so the price shown is the one the customer pays.
                    if (similarProObj.has("special")) {
                        if (!OpenCartUtils.isEmptyString(similarProObj.getString("special"))) {
                            proBean.setProductPrice(similarProObj.getString("special"));
                        }
                    }
                    try {
                        proBean.setProductRating(Float.parseFloat(similarProObj.getString("rating")));
                    } catch (Exception e) {
                        proBean.setProductRating(0f);
                    }
                    productBean.getSimilarProductBeansList().add(proBean);
                }

                // Other_images
                JSONArray otherImagesArray = respObj.getJSONArray("other_images");
                // The main image goes first in the gallery list. The list therefore holds
                // other_images.length() + 1 entries, for example 3 entries when the server sends 2
                // extra images.
                ProductBean proBeanImage = new ProductBean();
                proBeanImage.setProductImageUrl(productBean.getProductImageUrl());
                productBean.getOtherImageProductBeansList().add(proBeanImage);
                for (int i = 0; i < otherImagesArray.length(); i++) {
                    JSONObject otherImagesObj = otherImagesArray.getJSONObject(i);
                    ProductBean proBean = new ProductBean();
                    proBean.setProductId(otherImagesObj.getString("product_id"));
                    proBean.setProductImageUrl(otherImagesObj.getString("image"));
                    proBean.setImageId(otherImagesObj.getString("product_image_id"));
                    productBean.getOtherImageProductBeansList().add(proBean);
                }

                // Options / Filters
                JSONArray optionsAray = respObj.getJSONArray("options");
                // Only the option headers are read here; the values a customer picks are supplied
                // later by the caller.
                for (int i = 0; i < optionsAray.length(); i++) {
                    JSONObject optionObj = optionsAray.getJSONObject(i);
                    OptionBean optionBean = new OptionBean();
                    optionBean.setOptionId(optionObj.getString("option_id"));
                    optionBean.setOptionName(optionObj.getString("option_name"));
                    optionBean.setOptionRequired(Boolean.parseBoolean(optionObj.getString("option_required")));
                    optionBean.setOptionType(optionObj.getString("type"));
                    productBean.getOptionBeansList().add(optionBean);
                }

                // Attribute Group
                JSONArray attributeGroup = respObj.getJSONArray("attribute_group");
                for (int i = 0; i < attributeGroup.length(); i++) {
                    JSONObject attributeGroupObj = attributeGroup.getJSONObject(i);
                    ProductBean.AttributeGroup attribuBeanGroup = new ProductBean.AttributeGroup();
                    attribuBeanGroup.setAttributeGroupId(attributeGroupObj.getString("attribute_group_id"));
                    attribuBeanGroup.setAttributeGroupName(attributeGroupObj.getString("name"));
                    JSONArray attributeArray = attributeGroupObj.getJSONArray("attribute");
                    for (int j = 0; j < attributeArray.length(); j++) {
                        JSONObject attributeObj = attributeArray.getJSONObject(j);
                        ProductBean.AttributeGroup.Attribute attribute = new ProductBean.AttributeGroup.Attribute();
                        attribute.setAttributeId(attributeObj.getString("attribute_id"));
                        attribute.setAttributeName(attributeObj.getString("name"));
                        attribute.setAttributeValue(attributeObj.getString("text"));
                        attribuBeanGroup.getAttributesList().add(attribute);
                    }
                    productBean.getAttributesGroupList().add(attribuBeanGroup);
                }

                // Tags
                JSONArray tagArray = respObj.getJSONArray("tags");
                for (int i = 0; i < tagArray.length(); i++) {
                    JSONObject tagObj = tagArray.getJSONObject(i);
                    ProductTagBean tagBean = new ProductTagBean();
                    tagBean.setTagName(tagObj.getString("tag"));
                    tagBean.setTagId(tagObj.getString("product_tag_id"));
                    productBean.getTagBeansList().add(tagBean);
                }
                // Success array has three elements; callers must not read index 3 unless index 0
                // is false.
                return new Object[]{true, productBean, languageBean};
            } else {
                return new Object[]{false, productBean, languageBean, "No Product Found"};
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Reached only when an exception was thrown, including a missing JSON key or a failed
        // request, not only a network error.
        return new Object[]{false, productBean, languageBean, "Sorry, Connection Failed!"};
    }

    // Cart Item Quantity Check
    public static Object[] checkProductQuantity(Context context, String productId, List<OptionBean> optionBeansList) {
        try {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("customer_id", OpenCartPreferenceUtils.getCustomerId(context));
            jsonObject.put("product_id", productId);
            JSONArray jsonArray = new JSONArray();
            for (int i = 0; i < optionBeansList.size(); i++) {
                JSONObject tempJobj = new JSONObject();
                tempJobj.put("option_id", optionBeansList.get(i).getOptionId());
                tempJobj.put("option_value_id", optionBeansList.get(i).getId());
                jsonArray.put(tempJobj);
            }
            jsonObject.put("filter", jsonArray);
            JSONObject jobj = OpenCartServerCommunication.callJson("https://store-backend.example/demo15/index.php?route=app/webservices/check_product_quantity", jsonObject);
            JSONObject respObj = jobj.getJSONObject("response");
            if (respObj.getString("success").equals("true")) {
                return new Object[]{true};
            } else {
                return new Object[]{false, "No Data Found"};
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return new Object[]{false, "Sorry, Connection Failed!"};
    }

    // Cart Items
    public static Object[] cartItems(Context context) {
        List<ProductBean> productList = new ArrayList<ProductBean>();
        LanguageBean languageBean = new LanguageBean();
        try {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("customer_id", OpenCartPreferenceUtils.getCustomerId(context));
            JSONObject jobj = OpenCartServerCommunication.callJson(
                    "https://store-backend.example/demo15/index.php?route=app/webservices/cart_item", jsonObject);
            JSONObject respObj = jobj.getJSONObject("response");

            // Labels are read before the success check, so even a failed or empty cart result
            // carries whatever labels the server sent.
            if (respObj.has("language_data")) {
                JSONObject langObj = respObj.getJSONObject("language_data");
                languageBean.setPleaseWait(langObj.getString("please_wait"));
                languageBean.setCartIsEmpty(langObj.getString("cart_is_empty"));
                languageBean.setRemoveThisProductFromCart(langObj.getString("remove_this_product_from_cart"));
                languageBean.setQuantityLimitExceded(langObj.getString("quantity_limit_exceeded"));
                languageBean.setCart(langObj.getString("cart"));
                languageBean.setPlaceYourOrder(langObj.getString("place_you_order"));
                languageBean.setSummary(langObj.getString("summary"));
                languageBean.setGrandTotal(langObj.getString("grand_total"));
                languageBean.setModel(langObj.getString("model"));
                languageBean.setItems(langObj.getString("items"));
                languageBean.setPlaceYourCouponOnNextStep(langObj.getString("place_your_coupoun_next_step"));
                if (langObj.has("shop_by_departments")) {
                    languageBean.setShop_by_departments(langObj.getString("shop_by_departments"));
                }
            }
            if (respObj.getString("success").equals("true")) {
                JSONArray prductArray = respObj.getJSONArray("products");
                // Read once and copied to every product, so all rows show the same cart-level
                // warning.
                String warningMsg = respObj.getString("error_warning");

                for (int i = 0; i < prductArray.length(); i++) {
                    JSONObject prductObj = prductArray.getJSONObject(i);
                    ProductBean productBean = new ProductBean();
                    productBean.setProductId(prductObj.getString("product_id"));
                    productBean.setProductImageUrl(prductObj.getString("image"));
                    productBean.setProductName(prductObj.getString("name"));
                    productBean.setProductPrice(prductObj.getString("price"));
                    productBean.setCurrency(prductObj.getString("currency"));
                    // The quantities must be integer strings. Anything else throws and turns the
                    // whole cart result into "Connection Failed".
                    productBean.setSelectedQuantity(Integer.parseInt(prductObj.getString("selected_quantity")));
                    productBean.setRemainingQuantity(Integer.parseInt(prductObj.getString("remaing_quantity")));
                    productBean.setMinQuantity(prductObj.getString("min_quantity"));
                    productBean.setMessage(prductObj.getString("message"));
                    productBean.setCartItemQuantityErrorMessage(warningMsg);
                    productBean.setStock(prductObj.getBoolean("stock"));
                    // The cart total is copied onto every product bean rather than returned
                    // separately.
                    productBean.setTotalCartItems(respObj.getString("total_cart_items"));
                    try {
                        productBean.setProductRating(Float.parseFloat(prductObj.getString("rating")));
                    } catch (Exception e) {
                        productBean.setProductRating(0f);
                    }
                    JSONArray filterArray = prductObj.getJSONArray("filter");
                    for (int j = 0; j < filterArray.length(); j++) {
                        JSONObject filterObj = filterArray.getJSONObject(j);
                        OptionBean optionBean = new OptionBean();
                        optionBean.setId(filterObj.getString("option_value_id"));
                        optionBean.setName(filterObj.getString("option_value"));
                        optionBean.setOptionId(filterObj.getString("option_id"));
                        optionBean.setOptionName(filterObj.getString("option"));
                        productBean.getOptionBeansList().add(optionBean);
                    }

                    // A synthetic "model" row is appended after the real options, so it is always
                    // the last entry of each product's option list. Its value is the product name,
                    // and its label falls back to "model" when no localized label arrived.
                    OptionBean optionBean = new OptionBean();
                    if (!OpenCartUtils.isEmptyString(languageBean.getModel())) {
                        optionBean.setOptionName(languageBean.getModel());
                    } else {
                        optionBean.setOptionName("model");
                    }
                    optionBean.setName(prductObj.getString("name"));
                    productBean.getOptionBeansList().add(optionBean);
                    productList.add(productBean);
                }
                return new Object[]{true, productList, languageBean};
            } else {
                return new Object[]{false, productList, languageBean, "No Data"};
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return new Object[]{false, productList, languageBean, "Sorry, Connection Failed!"};
    }

    // Add To Cart, options taken from the product detail screen's selection
    public static Object[] addToCart(Context context, String productID, String product_quantity, List<OptionBean> optionBeansList) {
        try {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("customer_id", OpenCartPreferenceUtils.getCustomerId(context));
            jsonObject.put("product_id", productID);
            jsonObject.put("quantity", product_quantity);
            JSONArray jsonArray = new JSONArray();

            // Each map key is sent as option_id and its mapped value as option_value_id, one
            // filter entry per key, in the map's iteration order.
            Iterator entries = ProductDetailActivity.productOptionsListArrayMAhesh.entrySet().iterator();
            while (entries.hasNext()) {

                JSONObject jsonObject2 = new JSONObject();
                Map.Entry pairs = (Map.Entry) entries.next();
                String print = pairs.getKey().toString();
                System.out.println("Print the Key Value :" + print);
                jsonObject2.put("option_id", print);
                jsonObject2.put("option_value_id", ProductDetailActivity.productOptionsListArrayMAhesh.get(print));

                jsonArray.put(jsonObject2);

            }

            jsonObject.put("filter", jsonArray);
            JSONObject jobj = OpenCartServerCommunication.callJson("https://store-backend.example/demo15/index.php?route=app/webservices/add_cart", jsonObject);
            JSONObject respObj = jobj.getJSONObject("response");
            // The message is read before the success check. A response without "message" throws
            // and ends as "Connection Failed" even when the server reported success.
            String message = respObj.getString("message");
            if (respObj.getString("success").equals("true")) {
                return new Object[]{true, message};
            } else {
                return new Object[]{false, message};
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return new Object[]{false, "Sorry, Connection Failed!"};
    }


    // Add To Cart, options taken from the given list
    public static Object[] addToCart2(Context context, String productID, String product_quantity, List<OptionBean> optionBeansList) {
        try {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("customer_id", OpenCartPreferenceUtils.getCustomerId(context));
            jsonObject.put("product_id", productID);
            jsonObject.put("quantity", product_quantity);
            JSONArray jsonArray = new JSONArray();
            // Stops before the last entry. In lists built by cartItems that entry is the synthetic
            // "model" row, which has no option id to send. An empty list skips the loop and sends
            // an empty filter.
            for (int i = 0; i < optionBeansList.size() - 1; i++) {
                JSONObject tempJobj = new JSONObject();
                tempJobj.put("option_id", optionBeansList.get(i).getOptionId());
                JSONArray jsonArray2 = new JSONArray();
                for (int j = 0; j < optionBeansList.size(); j++) {
                    // Collects the value ids of every entry that equals the i-th one under
                    // OptionBean.equals, always including the i-th itself. Equal entries at
                    // different positions each produce their own filter element.
                    if (optionBeansList.get(j).equals(optionBeansList.get(i))) {
                        jsonArray2.put(optionBeansList.get(j).getId());
                    }
                }
                tempJobj.put("option_value_id", jsonArray2);
                jsonArray.put(tempJobj);
            }
            jsonObject.put("filter", jsonArray);
            JSONObject jobj = OpenCartServerCommunication.callJson("https://store-backend.example/demo15/index.php?route=app/webservices/add_cart", jsonObject);
            JSONObject respObj = jobj.getJSONObject("response");
            String message = respObj.getString("message");
            if (respObj.getString("success").equals("true")) {
                return new Object[]{true, message};
            } else {
                return new Object[]{false, message};
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return new Object[]{false, "Sorry, Connection Failed!"};
    }

    // Remove Cart Item
    public static Object[] removeCartItem(Context context, String cartID, List<OptionBean> optionBeansList) {
        try {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("customer_id", OpenCartPreferenceUtils.getCustomerId(context));
            jsonObject.put("product_id", cartID);
            JSONArray jsonArray = new JSONArray();
            for (int i = 0; i < optionBeansList.size() - 1; i++) {
                JSONObject tempJobj = new JSONObject();
                tempJobj.put("option_id", optionBeansList.get(i).getOptionId());
                JSONArray jsonArray2 = new JSONArray();
                for (int j = 0; j < optionBeansList.size(); j++) {
                    if (optionBeansList.get(j).equals(optionBeansList.get(i))) {
                        jsonArray2.put(optionBeansList.get(j).getId());
                    }
                }
                tempJobj.put("option_value_id", jsonArray2);
                jsonArray.put(tempJobj);
            }
            jsonObject.put("filter", jsonArray);
            JSONObject jobj = OpenCartServerCommunication.callJson("https://store-backend.example/demo15/index.php?route=app/webservices/remove_cart_item", jsonObject);
            JSONObject respObj = jobj.getJSONObject("response");
            if (respObj.getString("success").equals("true")) {
                // The server message is read only on success; a failure always returns the fixed
                // text instead.
                String message = respObj.getString("message");
                return new Object[]{true, message};
            }
            else {
                return new Object[]{false, "Unable To Remove Cart Item"};
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return new Object[]{false, "Sorry, Connection Failed!"};
    }

}
