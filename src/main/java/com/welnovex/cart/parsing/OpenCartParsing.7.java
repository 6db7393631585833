package com.welnovex.cart.parsing;

import android.content.Context;
import com.open.carts.beans.LanguageBean;
import com.open.carts.beans.ProductBean;
import com.open.carts.beans.ProfileBean;
import com.open.carts.beans.ReviewBean;
import com.welnovex.cart.communication.OpenCartServerCommunication;
import com.welnovex.cart.preferenceutils.OpenCartPreferenceUtils;
import com.welnovex.cart.utils.OpenCartUtils;

import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.List;
import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Calls the server for checkout, reviews, wish list, address book, password and profile data,
 * and turns the JSON replies into beans and result arrays.
 */
public class OpenCartParsing {
	public static Object[] checkOut(Context context,
			List<ProductBean> productList) {
		Object[] object;
		try {
			JSONObject jsonObject = new JSONObject();
			jsonObject.put("customer_id",
					OpenCartPreferenceUtils.getCustomerId(context));
			JSONArray jsonArray = new JSONArray();
			for (int i = 0; i < productList.size(); i++) {
				JSONObject obj1 = new JSONObject();
				obj1.put("product_id", productList.get(i).getProductId());
				obj1.put("quantity", (productList.get(i).getSelectedQuantity())
						+ "");
				jsonArray.put(obj1);
			}
			jsonObject.put("products", jsonArray);
			JSONObject jsonObject1 = OpenCartServerCommunication.callJson(
					"http://shop.example/demo15/index.php?route=app/webservices/checkout", jsonObject).getJSONObject(
					"response");

			String message = jsonObject1.getString("message");
			if (jsonObject1.getString("success").equals("true")) {
				String url = jsonObject1.getString("redirect_url");
				object = new Object[] { true, message, url };
			} else {
				object = new Object[] { false, message };
			}

		} catch (Exception e) {
			e.printStackTrace();
			object = new Object[] { false, "Sorry, Connection Failed!" };
		}
		return object;
	}
	
	public static Object[] checkOutComplete(Context context) {
		Object[] object;    
		try {
			JSONObject jsonObject = new JSONObject();
			jsonObject.put("customer_id", OpenCartPreferenceUtils.getCustomerId(context));
			JSONObject jsonObject1 = OpenCartServerCommunication.callJson("http://shop.example/demo15/index.php?route=app/webservices/checkout_complete", jsonObject).getJSONObject("response");
			String message = jsonObject1.getString("message");
			if (jsonObject1.getString("success").equals("true")) {
				OpenCartPreferenceUtils.saveTotalCartItems(context, "0");
				object = new Object[] { true, message };
			} else {
				object = new Object[] { false, message };
			}
		} catch (Exception e) {
			e.printStackTrace();
			object = new Object[] { false, "Sorry, Connection Failed!" };    

		}
		return object;    
	}
	
	public static Object[] getReviewList(Context context, String productId){
		Object[] object;
		List<ReviewBean> reviewList = new ArrayList<ReviewBean>();
		LanguageBean languageBean = new LanguageBean();
		try{
			JSONObject jsonObject = new JSONObject();              
			jsonObject.put("customer_id", OpenCartPreferenceUtils.getCustomerId(context));
			jsonObject.put("product_id", productId);
			JSONObject responseObject = OpenCartServerCommunication.callJson("http://shop.example/demo15/index.php?route=app/webservices/read_review",jsonObject).getJSONObject("response");
			if(responseObject.has("language_data")){
				JSONObject languageDataObject = responseObject.getJSONObject("language_data");
				languageBean.setPleaseWait(languageDataObject.getString("please_wait"));
				languageBean.setReviews(languageDataObject.getString("reviews"));
				languageBean.setBack(languageDataObject.getString("back"));
				languageBean.setOk(languageDataObject.getString("ok"));
			}
			
			String message=null;
			try {
				if (responseObject.has("message")) {
					message = responseObject.getString("message");
				}
			} catch (Exception ex) {
				ex.printStackTrace();
			}

			if (responseObject.getString("success").equals("true")) {
				JSONArray jsonArray = responseObject.getJSONArray("reviews");
				for (int i = 0; i < jsonArray.length(); i++) {
					JSONObject jsonObject2 = jsonArray.getJSONObject(i);
					ReviewBean productBean = new ReviewBean();
					productBean.setReviewId(jsonObject2.getString("review_id"));
					productBean.setUserName(jsonObject2.getString("user_name"));
					productBean.setComment(jsonObject2.getString("comment"));
					productBean.setDate(jsonObject2.getString("date_added"));
					productBean.setRatings(Float.parseFloat(jsonObject2.getString("ratings")));
					reviewList.add(productBean);
				}
				object = new Object[] { true,reviewList, languageBean,message };
			} else {
				object = new Object[] { false, reviewList, languageBean, message };
			}
		}catch (Exception e) {
			e.printStackTrace();
			object = new Object[] { false, reviewList, languageBean,"Sorry, Connection Failed!" };
		}
		return object;
	}
	
	
	public static Object[] writeReview(Context context, String productId, String name, String comment, String ratings) {
		Object[] object;
		try {
			JSONObject jsonObject = new JSONObject();
			jsonObject.put("customer_id",	OpenCartPreferenceUtils.getCustomerId(context));
			jsonObject.put("product_id", productId);
			jsonObject.put("name", name);
			jsonObject.put("comment", URLEncoder.encode(comment, "UTF-8").replace("+", "%20"));
			jsonObject.put("ratings", ratings);
			JSONObject jsonObject1 = OpenCartServerCommunication.callJson("http://shop.example/demo15/index.php?route=app/webservices/write_review", jsonObject).getJSONObject("response");
			if (jsonObject1.getString("success").equals("true")) {	
				String message = jsonObject1.getString("message");
				object = new Object[] { true, message };
			} else {
				object = new Object[] { false, "No Data Found" };
			}

		} catch (Exception e) {
			e.printStackTrace();
			object = new Object[] { false, "Sorry, Connection Failed!" };
		}
		return object;
	}
	
	
	public static Object[] wishList(Context context) {
		Object[] object;
		List<ProductBean> productList = new ArrayList<ProductBean>();
		LanguageBean languageBean = new LanguageBean();
		try {
			JSONObject jsonObject = new JSONObject();
			jsonObject.put("customer_id",
					OpenCartPreferenceUtils.getCustomerId(context));
			JSONObject responseObject = OpenCartServerCommunication.callJson(
					"http://shop.example/demo15/index.php?route=app/webservices/wishlist_item", jsonObject)
					.getJSONObject("response");
			
			if(responseObject.has("language_data")){
				JSONObject languageDataObject = responseObject.getJSONObject("language_data");
				languageBean.setPleaseWait(languageDataObject.getString("please_wait"));
				languageBean.setWishList(languageDataObject.getString("wish_list"));
				languageBean.setStock(languageDataObject.getString("stock"));
				languageBean.setModel(languageDataObject.getString("model"));
				languageBean.setItems(languageDataObject.getString("items"));
				languageBean.setRemove_product_from_wishlist(languageDataObject.getString("remove_product_from_wishlist"));
				languageBean.setProduct_remove_from_wish_list(languageDataObject.getString("product_remove_from_wish_list"));
			}
			if (responseObject.getString("success").equals("true")) {
				JSONArray jsonArray = responseObject.getJSONArray("products");
				for (int i = 0; i < jsonArray.length(); i++) {
					JSONObject jsonObject2 = jsonArray.getJSONObject(i);
					ProductBean productBean = new ProductBean();
					productBean.setProductId(jsonObject2.getString("product_id"));
					productBean.setProductImageUrl(jsonObject2.getString("image"));
					productBean.setProductName(jsonObject2.getString("name"));
					productBean.setProductPrice(jsonObject2.getString("price"));
					productBean.setCurrency(jsonObject2.getString("currency"));

					productBean.setProductCode(jsonObject2.getString("model"));
					productBean.setProductStockStatus(jsonObject2.getString("quantity"));
					if(jsonObject2.has("special") && !OpenCartUtils.isEmptyString(jsonObject2.getString("special"))){
						productBean.setProductPrice(jsonObject2.getString("special"));
					}
					try {
						productBean.setProductRating(Float.parseFloat(jsonObject2.getString("rating")));
					} catch (Exception e) {
						productBean.setProductRating(0.0f);
					}
					productList.add(productBean);
				}
				object = new Object[] { true, productList, languageBean };
			} else {
				object = new Object[] { false, productList, languageBean, "No Data" };
			}
		} catch (Exception e) {
			e.printStackTrace();
			object = new Object[] { false, productList, languageBean, "Sorry, Connection Failed!" };
		}
		return object;
	}
	
	
	public static Object[] addToWishList(Context context, String productId) {
		Object[] object;
		try {
			JSONObject jsonObject = new JSONObject();
			jsonObject.put("customer_id",
					OpenCartPreferenceUtils.getCustomerId(context));
			jsonObject.put("product_id", productId);
			JSONObject responseObject = OpenCartServerCommunication.callJson(
					"http://shop.example/demo15/index.php?route=app/webservices/add_wishlist", jsonObject)
					.getJSONObject("response");
			String message = responseObject.getString("message");
			if (responseObject.getString("success").equals("true")) {
				object = new Object[] { true, message };
			} else {
				object = new Object[] { false, message };
			}

		} catch (Exception e) {
			e.printStackTrace();
			object = new Object[] { false, "Sorry, Connection Failed!" };
		}
		return object;
	}
	
	
	public static Object[] removeWishListItem(Context context, String productId) {
		Object[] object;
		try {
			JSONObject jsonObject = new JSONObject();
			jsonObject.put("customer_id",
					OpenCartPreferenceUtils.getCustomerId(context));
			jsonObject.put("product_id", productId);
			JSONObject responseObject = OpenCartServerCommunication
					.callJson("http://shop.example/demo15/index.php?route=app/webservices/remove_wishlist",
							jsonObject).getJSONObject("response");
			if (responseObject.getString("success").equals("true")) {
				String message = responseObject.getString("message");
				object = new Object[] { true, message };
			} else {
				object = new Object[] { false, "Unable To Remove Wish List Item" };
			}

		} catch (Exception e) {
			e.printStackTrace();
			object = new Object[] { false, "Sorry, Connection Failed!" };
		}
		return object;
	}

	public static Object[] removeAddresBookListItem(Context context, String address_id) {
		Object[] object;
		try {
			JSONObject jsonObject = new JSONObject();
			jsonObject.put("address_id",address_id);
			JSONObject responseObject = OpenCartServerCommunication.callJson(	"http://shop.example/demo15/index.php?route=app/webservices/remove_address", jsonObject).getJSONObject("response");
			if (responseObject.getString("success").equals("true")) {
				String message = responseObject.getString("message");
				object = new Object[] { true, message };
			} else {
				object = new Object[] { false, responseObject.get("message") };
			}

		} catch (Exception e) {
			e.printStackTrace();
			object = new Object[] { false, "Sorry, Connection Failed!" };
		}
		return object;
	}

	public static Object[] changePassword(Context context, String currentPass, String newPass) {
		Object[] object;
		try {
			JSONObject jsonObject = new JSONObject();
			jsonObject.put("customer_id", OpenCartPreferenceUtils.getCustomerId(context));
			jsonObject.put("new_pass",newPass);
			jsonObject.put("current_pass",currentPass);
			JSONObject responseObject = OpenCartServerCommunication.callJson("http://shop.example/demo15/index.php?route=app/webservices/change_password",jsonObject).getJSONObject("response");
			if (responseObject.getString("success").equals("true")) {
				object = new Object[] { true, responseObject.getString("message") };
			} else {
				object = new Object[] { false, responseObject.getString("message") };
			}
		} catch (Exception e) {
			e.printStackTrace();
			object = new Object[] { false, "Sorry, Connection Failed!" };
		}
		return object;
	}

	public static Object[] getChangePasswordLanguageData(Context context) {
		LanguageBean languageBean = new LanguageBean();
		Object[] object;
		try {
			JSONObject jsonObject = new JSONObject();
			jsonObject.put("customer_id", OpenCartPreferenceUtils.getCustomerId(context));
			JSONObject responseObject = OpenCartServerCommunication.callJson("http://shop.example/demo15/index.php?route=app/webservices/change_password_language_data", jsonObject).getJSONObject("response");

			if(responseObject.has("language_data")){
				JSONObject languageDataObject = responseObject.getJSONObject("language_data");
				languageBean.setPleaseWait(languageDataObject.getString("please_wait"));
				languageBean.setPleaseFillDetails(languageDataObject.getString("please_fill_all_details"));
				languageBean.setPasswordNotMatch(languageDataObject.getString("password_and_confirm_passwords_do_not_match"));
				languageBean.setPasswordNot6Chracters(languageDataObject.getString("password_must_of_atleast_6_characers"));
				languageBean.setChangePassword(languageDataObject.getString("change_password"));
				languageBean.setCurrentPassword(languageDataObject.getString("current_password"));
				languageBean.setPlease_enter_current_password(languageDataObject.getString("please_enter_current_password"));
				languageBean.setPlease_enter_new_password(languageDataObject.getString("please_enter_new_password"));
				languageBean.setPlease_enter_confirm_password(languageDataObject.getString("please_confirm_password"));

				languageBean.setNewPassword(languageDataObject.getString("new_password"));
				languageBean.setConfirmPassword(languageDataObject.getString("confirm_password"));
				languageBean.setUpdate(languageDataObject.getString("update"));
				languageBean.setBack(languageDataObject.getString("back"));
			}
			object = new Object[] { true, languageBean};
		} catch (Exception e) {
			e.printStackTrace();
			object = new Object[] { false, languageBean,"Sorry, Connection Failed!" };
		}
		return object;
	}

	public static Object[] getPostReviewsLanguageData(Context context) {
		LanguageBean languageBean = new LanguageBean();
		Object[] object;
		try {
			JSONObject jsonObject = new JSONObject();
			jsonObject.put("customer_id", OpenCartPreferenceUtils.getCustomerId(context));
			JSONObject responseObject = OpenCartServerCommunication.callJson("http://shop.example/demo15/index.php?route=app/webservices/post_review_language_data", jsonObject).getJSONObject("response");

			if(responseObject.has("language_data")){
				JSONObject languageDataObject = responseObject.getJSONObject("language_data");
				languageBean.setPleaseWait(languageDataObject.getString("please_wait"));
				languageBean.setPleaseEnterName(languageDataObject.getString("please_enter_name"));
				languageBean.setPleaseEnterComment(languageDataObject.getString("please_enter_comment"));
				languageBean.setEnterName(languageDataObject.getString("enter_your_name"));
				languageBean.setEnterCommentsBelow(languageDataObject.getString("enter_your_comments_below"));
				languageBean.setYourRatings(languageDataObject.getString("your_ratings"));
				languageBean.setPostComment(languageDataObject.getString("post_comment"));
				languageBean.setPostReview(languageDataObject.getString("post_review"));
				languageBean.setBack(languageDataObject.getString("back"));
			}
			object = new Object[] { true, languageBean};

		} catch (Exception e) {
			e.printStackTrace();
			object = new Object[] { false, languageBean,"Sorry, Connection Failed!" };
		}
		return object;
	}

	// Function for My Profile details
	public static Object[] getProfile(Context context) {
		ProfileBean profileBean = new ProfileBean();
		LanguageBean languageBean = new LanguageBean();
		Object[] object;
		try {
			ArrayList<ProfileBean.UpdateAddress> updateAddressList;
			JSONObject jsonObject2 = new JSONObject();
			jsonObject2.put("customer_id", OpenCartPreferenceUtils.getCustomerId(context));
			JSONObject jsonObject2ResponseObject = OpenCartServerCommunication.callJson("http://shop.example/demo15/index.php?route=app/webservices/view_profile", jsonObject2);
			JSONObject responseObject = jsonObject2ResponseObject.getJSONObject("response");

			// Preparing language data
			if(responseObject.has("language_data")){
				JSONObject languageDataObject = responseObject.getJSONObject("language_data");
				languageBean.setPleaseWait(languageDataObject.getString("please_wait"));
				languageBean.setPleaseEnterFirstName(languageDataObject.getString("please_enter_first_name"));
				languageBean.setPleaseEnterLastName(languageDataObject.getString("please_enter_last_name"));
				languageBean.setPleaseEnterPhoneNumber(languageDataObject.getString("please_enter_phone_number"));
				languageBean.setPleaseEnterPaymentAddress(languageDataObject.getString("pls_enter_payment_address"));
				languageBean.setPleaseEnterShippingAddress(languageDataObject.getString("pls_enter_shipping_address"));

				languageBean.setMyAccount(languageDataObject.getString("my_account"));
				languageBean.setEditProfile(languageDataObject.getString("edit_profile"));
				languageBean.setFirstName(languageDataObject.getString("first_name"));
				languageBean.setLastName(languageDataObject.getString("last_name"));
				languageBean.setEmailId(languageDataObject.getString("email_id"));
				languageBean.setPhoneNumber(languageDataObject.getString("phone_number"));
				languageBean.setPaymentAddress(languageDataObject.getString("payment_address"));
				languageBean.setShippingAddress(languageDataObject.getString("shipping_address"));
				languageBean.setAddress(languageDataObject.getString("address"));
				languageBean.setUpdate(languageDataObject.getString("update"));
				languageBean.setBack(languageDataObject.getString("back"));
				languageBean.setNewsletter(languageDataObject.getString("newsletter"));
				languageBean.setUpdateYourAddress(languageDataObject.getString("update_your_address"));
				if (languageDataObject.has("shop_by_departments")) {
					languageBean.setShop_by_departments(languageDataObject.getString("shop_by_departments"));
				}
			}


			if (responseObject.getString("success").equals("true")) {
				JSONObject dataResponseJSONObject = responseObject.getJSONObject("data");

				// default addresses
				JSONArray updateAddressJSONarray1;
				if (dataResponseJSONObject.optJSONArray("default_address") != null) {
					updateAddressJSONarray1 = dataResponseJSONObject.getJSONArray("default_address");
					updateAddressList = new ArrayList<ProfileBean.UpdateAddress>();
					for (int k = 0; k < updateAddressJSONarray1.length(); k++) {
						JSONObject UpdateAddressJSONObject = updateAddressJSONarray1.getJSONObject(k);
						ProfileBean.UpdateAddress updateAddress = new ProfileBean.UpdateAddress();
						updateAddress.setAddress_1(UpdateAddressJSONObject.getString("address_1"));
						updateAddress.setAddress_2(UpdateAddressJSONObject.getString("address_2"));
						updateAddress.setFirstname(UpdateAddressJSONObject.getString("firstname"));
						updateAddress.setLastname(UpdateAddressJSONObject.getString("lastname"));
						updateAddress.setPostcode(UpdateAddressJSONObject.getString("postcode"));
						updateAddress.setCity(UpdateAddressJSONObject.getString("city"));
						updateAddress.setCompany(UpdateAddressJSONObject.getString("company"));
						updateAddress.setCustomer_id(UpdateAddressJSONObject.getString("customer_id"));
						updateAddress.setZoneName(UpdateAddressJSONObject.getString("zone_name"));
						updateAddress.setCountryName(UpdateAddressJSONObject.getString("country_name"));

						updateAddressList.add(updateAddress);
					}
					profileBean.setUpdateAddressList(updateAddressList);
				}

				// all addresses
				JSONArray AllAddressAddressJSONarray2;
				if (dataResponseJSONObject.optJSONArray("all_address") != null) {
					AllAddressAddressJSONarray2 = dataResponseJSONObject.getJSONArray("all_address");
					ArrayList<ProfileBean.AllAddress> allAddresslist = new ArrayList<ProfileBean.AllAddress>();
					for (int i2 = 0; i2 < AllAddressAddressJSONarray2.length(); i2++) {
						// strip the outer brackets of the array's text and parse the inner array
						String strArrayObject2 = AllAddressAddressJSONarray2.toString();
						String strObject = strArrayObject2.substring(1, strArrayObject2.length() - 1);
						JSONArray innerAddressJSONarray = new JSONArray(strObject);
						JSONObject AllAddressJSONObject = innerAddressJSONarray.getJSONObject(i2);
						ProfileBean.AllAddress allAddress = new ProfileBean.AllAddress();
						allAddress.setAddress_1(AllAddressJSONObject.getString("address_1"));
						allAddress.setAddress_2(AllAddressJSONObject.getString("address_2"));
						allAddress.setFirstname(AllAddressJSONObject.getString("firstname"));
						allAddress.setLastname(AllAddressJSONObject.getString("lastname"));
						allAddress.setPostcode(AllAddressJSONObject.getString("postcode"));
						allAddress.setCity(AllAddressJSONObject.getString("city"));
						allAddress.setCompany(AllAddressJSONObject.getString("company"));
						allAddress.setCustomer_id(AllAddressJSONObject.getString("customer_id"));
						allAddresslist.add(allAddress);
					}
					profileBean.setAllAddressList(allAddresslist);
				}

				profileBean.setCustomerId(dataResponseJSONObject.getString("customer_id"));
				profileBean.setFirstName(dataResponseJSONObject.getString("firstname"));
				profileBean.setLastName(dataResponseJSONObject.getString("lastname"));
				profileBean.setPhoneNumber(dataResponseJSONObject.getString("telephone"));
				profileBean.setEmailId(dataResponseJSONObject.getString("email"));
				profileBean.setImageUrl(dataResponseJSONObject.getString("image"));
				profileBean.setNewsletter(dataResponseJSONObject.getString("newsletter"));
				object = new Object[] { true, profileBean, languageBean };
			} else {
				object = new Object[] { false, profileBean, languageBean,"No Data Found" };
			}
		} catch (Exception e) {
			e.printStackTrace();
			object = new Object[] { false, profileBean, languageBean,"Sorry, Connection Failed!" };
		}
		return object;
	}


}
