package com.welnovex.cart.parsing;

import android.content.Context;
import com.open.carts.beans.LanguageBean;
import com.open.carts.beans.OptionBean;
import com.open.carts.beans.ProductBean;
import com.open.carts.beans.ProfileBean;
import com.welnovex.cart.communication.OpenCartServerCommunication;
import com.welnovex.cart.preferenceutils.OpenCartPreferenceUtils;
import com.welnovex.cart.utils.OpenCartUtils;

import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONArray;
import org.json.JSONObject;

public class OpenCartParsing {

	public static Object[] getAllAddress(Context context) {
		JSONObject jsonObject, response;
		ProfileBean profileBean = new ProfileBean();
		LanguageBean languageBean =new LanguageBean();
		Object[] objectObject = null;
		JSONArray jsonArray, jSONArrayy;
		try {
			JSONObject json = new JSONObject();
			json.put("customer_id",OpenCartPreferenceUtils.getCustomerId(context));
			json = OpenCartServerCommunication.callJson("http://cart-demo.example/demo15/index.php?route=app/webservices/view_profile",json);
			response = json.getJSONObject("response");
			
			if(response.has("language_data")){
				jsonObject=response.getJSONObject("language_data");
				languageBean.setPleaseWait(jsonObject.getString("please_wait"));
				languageBean.setPleaseEnterFirstName(jsonObject.getString("please_enter_first_name"));
				languageBean.setPleaseEnterLastName(jsonObject.getString("please_enter_last_name"));
				languageBean.setPleaseEnterPhoneNumber(jsonObject.getString("please_enter_phone_number"));
				languageBean.setPleaseEnterPaymentAddress(jsonObject.getString("pls_enter_payment_address"));
				languageBean.setPleaseEnterShippingAddress(jsonObject.getString("pls_enter_shipping_address"));
				
				languageBean.setMyAccount(jsonObject.getString("my_account"));
				languageBean.setEditProfile(jsonObject.getString("edit_profile"));
				languageBean.setUseAddressForDefaultAddress(jsonObject.getString("use_address_for_default_address"));
				languageBean.setFirstName(jsonObject.getString("first_name"));
				languageBean.setYes(jsonObject.getString("yes"));
				languageBean.setNo(jsonObject.getString("no"));
				languageBean.setLastName(jsonObject.getString("last_name"));
				languageBean.setEmailId(jsonObject.getString("email_id"));
				languageBean.setPhoneNumber(jsonObject.getString("phone_number"));
				languageBean.setPaymentAddress(jsonObject.getString("payment_address"));
				languageBean.setShippingAddress(jsonObject.getString("shipping_address"));
				languageBean.setAddress(jsonObject.getString("address"));
				languageBean.setDeleteAddress(jsonObject.getString("delete_address"));
				languageBean.setCannotDeleteDefaultAddress(jsonObject.getString("cannot_delete_default_address"));
				languageBean.setUpdate(jsonObject.getString("update"));
				languageBean.setBack(jsonObject.getString("back"));
				languageBean.setNewsletter(jsonObject.getString("newsletter"));
				languageBean.setUpdateYourAddress(jsonObject.getString("update_your_address"));
				languageBean.setAllAddresses(jsonObject.getString("all_addresses"));
				languageBean.setInsertNewAddressText(jsonObject.getString("insert_new_address"));
			}
			if (response.getString("success").equals("true")) {
				JSONObject dataObject = response.getJSONObject("data");
				if(dataObject.optJSONArray("default_address")!=null){
					jsonArray=dataObject.getJSONArray("default_address");
					ArrayList<ProfileBean.UpdateAddress> updateAddresList=new ArrayList<ProfileBean.UpdateAddress>();
					for (int index = 0; index < jsonArray.length(); index++) {
						JSONObject jsonObjFIl = jsonArray.getJSONObject(index);
						ProfileBean.UpdateAddress updateAddress=new ProfileBean.UpdateAddress();
						updateAddress.setAddress_1(jsonObjFIl.getString("address_1"));
						updateAddress.setAddress_2(jsonObjFIl.getString("address_2"));
						updateAddress.setFirstname(jsonObjFIl.getString("firstname"));
						updateAddress.setLastname(jsonObjFIl.getString("lastname"));
						updateAddress.setPostcode(jsonObjFIl.getString("postcode"));
						updateAddress.setCity(jsonObjFIl.getString("city"));
						updateAddress.setZoneName(jsonObjFIl.getString("zone_name"));
						updateAddress.setCountryName(jsonObjFIl.getString("country_name"));
						updateAddress.setCompany(jsonObjFIl.getString("company"));
						updateAddress.setCustomer_id(jsonObjFIl.getString("customer_id"));
						updateAddresList.add(updateAddress);
					}
					profileBean.setUpdateAddressList(updateAddresList);
				}
				if(dataObject.optJSONArray("all_address")!=null){
					jsonArray=dataObject.getJSONArray("all_address");
					ArrayList<ProfileBean.AllAddress> allAddresList=new ArrayList<ProfileBean.AllAddress>();
					for (int index = 0; index < jsonArray.length(); index++) {
						// The addresses come wrapped in an extra array; strip the outer brackets and parse the inner one
						String response1=jsonArray.toString();
						
						String subString=response1.substring(1, response1.length()-1);
					
									
							jSONArrayy=new JSONArray(subString);
							for (int index1 = 0; index1 < jSONArrayy.length(); index1++) {
							JSONObject jsonObjFIl= jSONArrayy.getJSONObject(index1);
							ProfileBean.AllAddress allAddress=new ProfileBean.AllAddress();
							allAddress.setAddress_1(jsonObjFIl.getString("address_1"));
							allAddress.setAddress_2(jsonObjFIl.getString("address_2"));
							allAddress.setFirstname(jsonObjFIl.getString("firstname"));
							allAddress.setLastname(jsonObjFIl.getString("lastname"));
							allAddress.setPostcode(jsonObjFIl.getString("postcode"));
							allAddress.setAddress_id(jsonObjFIl.getString("address_id"));
							allAddress.setSetDefault(jsonObjFIl.getString("set_default"));
							allAddress.setCity(jsonObjFIl.getString("city"));
							allAddress.setCompany(jsonObjFIl.getString("company"));
							allAddress.setCustomer_id(jsonObjFIl.getString("customer_id"));
							allAddress.setZoneName(jsonObjFIl.getString("zone_name"));
							allAddress.setCountryName(jsonObjFIl.getString("country_name"));
							allAddress.setCountry_id(jsonObjFIl.getString("country_id"));
							allAddress.setZone_id(jsonObjFIl.getString("zone_id"));
							allAddresList.add(allAddress);
							}
					}
					profileBean.setAllAddressList(allAddresList);
				}
					profileBean.setPhoneNumber(dataObject.getString("telephone"));
					profileBean.setEmailId(dataObject.getString("email"));
					profileBean.setNewsletter(dataObject.getString("newsletter"));
					objectObject = new Object[] { true,profileBean,languageBean};
					return objectObject;
			} else {
				objectObject = new Object[] { false,profileBean,languageBean, "No Data Found" };
				return objectObject;
			}

		} catch (Exception e) {
			e.printStackTrace();
			objectObject = new Object[] { false,profileBean,languageBean, "Sorry, Connection Failed!" };
		}
		return objectObject;
	}
	public static Object[] updateProfile(Context context, String firstName, String lastName, String phoneNumber, String address1,String address2, String imagePath, String newslettter) {
		JSONObject response;
		String message = null;
		Object[] objectObject = null;
		ArrayList<NameValuePair> VALUE_PAIRS = new ArrayList<NameValuePair>();
		try {
			VALUE_PAIRS.add(new BasicNameValuePair("customer_id",OpenCartPreferenceUtils.getCustomerId(context)));
			VALUE_PAIRS.add(new BasicNameValuePair("firstname",firstName));
			VALUE_PAIRS.add(new BasicNameValuePair("lastname",lastName));
			VALUE_PAIRS.add(new BasicNameValuePair("telephone",phoneNumber));
			VALUE_PAIRS.add(new BasicNameValuePair("payment_address",URLEncoder.encode(address1, "UTF-8").replace("+", "%20")));
			VALUE_PAIRS.add(new BasicNameValuePair("shipping_address",URLEncoder.encode(address2, "UTF-8").replace("+", "%20")));
			VALUE_PAIRS.add(new BasicNameValuePair("newsletter",newslettter));

			
			if (!OpenCartUtils.isEmptyString(imagePath)) {
				VALUE_PAIRS.add(new BasicNameValuePair("image",imagePath));
			}

			response = OpenCartServerCommunication.post("http://cart-demo.example/demo15/index.php?route=app/webservices/update_profile",VALUE_PAIRS);
			response = response.getJSONObject("response");
			if (response.getString("message") != null)
				message = response.getString("message");

			if (response.getString("success").equals("true")) {
				
				if (response.has("image")) {
					OpenCartPreferenceUtils.saveCustomerImage(context,response.getString("image"));
				}
				OpenCartPreferenceUtils.saveCustomerFullName(context, firstName
						+ " " + lastName);

				objectObject = new Object[] { true, message };
			} else {
				objectObject = new Object[] { false, "Unable to update profile" };
			}

		} catch (Exception e) {
			e.printStackTrace();
			objectObject = new Object[] { false, "Sorry, Connection Failed!" };
		}
		return objectObject;
	}
	public static Object[] getStaticPage(Context context,String informationId){
		JSONObject jsonObject, response;
		String message = null;
		Object[] objectObject = null;
		LanguageBean languageBean=new LanguageBean();
		try {
			JSONObject json = new JSONObject();
			json.put("customer_id",OpenCartPreferenceUtils.getCustomerId(context));
			json.put("page_id",informationId);
			json = OpenCartServerCommunication.callJson("http://cart-demo.example/demo15/index.php?route=app/webservices/getStaticPages",json);
			response = json.getJSONObject("response");
			message=response.getString("data");
			
			if(response.has("language_data")){
				jsonObject=response.getJSONObject("language_data");
				languageBean.setBack(jsonObject.getString("back"));
			}
			if (response.getString("success").equals("true")) {
				objectObject = new Object[] { true, message,languageBean};
			} else {
				objectObject = new Object[] { false, message,languageBean};
			}

		} catch (Exception e) {
			e.printStackTrace();
			objectObject = new Object[] { false, "Sorry, Connection Failed!",languageBean };
		}
		return objectObject;
	}
	public static Object[] getStaticPageMenu(Context context){
		JSONArray jsonArray;
		LanguageBean languageBean2;
		JSONObject jsonObject, response;
		String message = null;
		Object[] objectObject = null;
		ArrayList<LanguageBean> languageBean=new ArrayList<LanguageBean>();
		ArrayList<OptionBean> optionbeann= new ArrayList<OptionBean>();
		
		try {
			JSONObject json = new JSONObject();
			json.put("customer_id",OpenCartPreferenceUtils.getCustomerId(context));
			
			
			json = OpenCartServerCommunication.callJson("http://cart-demo.example/demo15/index.php?route=app/webservices/getStaticPagesMenu",json);
			response = json.getJSONObject("response");
			message=response.getString("data");
			
			if(response.has("data")){
				jsonArray = response.getJSONArray("data");
				for (int i = 0; i < jsonArray.length(); i++) {
					languageBean2=new LanguageBean();
				jsonObject= jsonArray.getJSONObject(i);
				languageBean2.setInformationId(jsonObject.getString("information_id"));
				languageBean2.setTitle(jsonObject.getString("title"));
				languageBean.add(languageBean2);
				OptionBean optContent = new OptionBean();
				optContent.setInformationId(jsonObject.getString("information_id"));
				optContent.setTitle(jsonObject.getString("title"));
				optionbeann.add(optContent);
				}
				
			}
			if (response.getString("success").equals("true")) {
				objectObject = new Object[] { true, message,languageBean};
			} else {
				objectObject = new Object[] { false, message,languageBean};
			}

		} catch (Exception e) {
			e.printStackTrace();
			objectObject = new Object[] { false, "Sorry, Connection Failed!",languageBean };
		}
		return objectObject;
	
	}
	
	public static Object[] getTagsProducts(Context context, String tag) {
		JSONObject jsonObject;
		List<ProductBean> productBeansList = new ArrayList<ProductBean>();
		Object[] objectObject = null;
		JSONObject response;
		JSONArray jsonArray;
		try {
			JSONObject json = new JSONObject();
			json.put("customer_id",OpenCartPreferenceUtils.getCustomerId(context));
			json.put("tag",tag);
			json = OpenCartServerCommunication.callJson("http://cart-demo.example/demo15/index.php?route=app/webservices/tag_search",json);
			response=json.getJSONObject("response");
			if (response.getString("success").equals("true")) {
				jsonArray = response.getJSONArray("products");

				for (int i = 0; i < jsonArray.length(); i++) {
					jsonObject = jsonArray.getJSONObject(i);
					ProductBean productBean = new ProductBean();
					productBean.setProductId(jsonObject.getString("product_id"));
					productBean.setProductImageUrl(jsonObject.getString("image"));
					productBean.setProductName(jsonObject.getString("name"));
					productBean.setProductPrice(jsonObject.getString("price"));
					productBean.setCurrency(jsonObject.getString("currency"));
					if(jsonObject.has("extra_value"))
					productBean.setExtraValue(jsonObject.getString("extra_value"));
					if(jsonObject.has("special")){
					if(!OpenCartUtils.isEmptyString(jsonObject.getString("special")))
					productBean.setProductPrice(jsonObject.getString("special"));
					}
					productBeansList.add(productBean);
				}

			} else {
				objectObject = new Object[] { false, productBeansList,"No Data Found" };
				return objectObject;
			}

		} catch (Exception e) {
			e.printStackTrace();
			objectObject = new Object[] { false, productBeansList,"Sorry, Connection Failed!" };
			return objectObject;
		}
		return new Object[] { true, productBeansList };
	}
	
	
	public static Object[] getSearchedProducts(Context context,String searchKeyword, String pageNumber,String category_id,String sortOrder,String min_price, String price) {
		JSONObject jsonObject;
		List<ProductBean> productBeansList = new ArrayList<ProductBean>();
		String total_records="";
		Object[] objectObject = null;
		JSONArray jsonArray;
		LanguageBean languageBean= new LanguageBean();
		try {
			JSONObject json = new JSONObject();
			json.put("search_keyword",searchKeyword);
			json.put("page",pageNumber);
			json.put("category_id", category_id);
			json.put("sort", sortOrder);
			json.put("min_price", min_price);
			json.put("price", price);
			json = OpenCartServerCommunication.callJson("http://cart-demo.example/demo15/index.php?route=app/webservices/search",json);
			JSONObject response = json.getJSONObject("response");
			if (response != null) {

				if(response.has("language_data")){
					jsonObject =response.getJSONObject("language_data");
					languageBean.setPleaseWait(jsonObject.getString("please_wait"));
					languageBean.setSortBy(jsonObject.getString("sort_by"));
					languageBean.setResults(jsonObject.getString("results"));
					languageBean.setName1(jsonObject.getString("name_a_z"));
					languageBean.setName2(jsonObject.getString("name_z_a"));
					languageBean.setPrice1(jsonObject.getString("price_low_high"));
					languageBean.setPrice2(jsonObject.getString("price_high_low"));
					languageBean.setRating1(jsonObject.getString("rating_highest"));
					languageBean.setRating2(jsonObject.getString("rating_lowest"));
					languageBean.setModel1(jsonObject.getString("model_a_z"));
					languageBean.setModel2(jsonObject.getString("model_z_a"));
					languageBean.setSearchItemNotFound(jsonObject.getString("search_item_not_found"));
					languageBean.setItemNotFound(jsonObject.getString("search_item_not_found"));
				}
				if(response.has("total_records")){
					total_records=response.getString("total_records");
				}
				
			
				jsonArray = response.getJSONArray("products");

				for (int i = 0; i < jsonArray.length(); i++) {
					jsonObject = jsonArray.getJSONObject(i);
					

					// With a price range given, keep only products whose (special) price falls inside it
					if (!OpenCartUtils.isEmptyString(price)
							&& !price.equals("0")
							&& !OpenCartUtils.isEmptyString(min_price)) {
						
						String res_price="";
						if(jsonObject.has("special")){
						if(!OpenCartUtils.isEmptyString(jsonObject.getString("special")))
							res_price=jsonObject.getString("special");
						else
							res_price=jsonObject.getString("price");
						}else
							res_price=jsonObject.getString("price");
						
						price=price.replaceAll(",", "");
						res_price=res_price.replaceAll(",", "");
						double input_max_price = Double.parseDouble(price);
						double input_min_price = Double.parseDouble(min_price);
						double output_price = Double.parseDouble(res_price);
						
						if (output_price <= input_max_price && output_price >= input_min_price) {
							ProductBean productBean = new ProductBean();
							productBean.setProductId(jsonObject.getString("product_id"));
							productBean.setProductImageUrl(jsonObject.getString("image"));
							productBean.setProductName(jsonObject.getString("name"));
							productBean.setProductPrice(jsonObject.getString("price"));
							productBean.setCurrency(jsonObject.getString("currency"));
							
							try{
								productBean.setProductRating(Float.parseFloat(jsonObject.getString("rating")));
							}catch(Exception e){
								productBean.setProductRating(0);
							}
							if(jsonObject.has("extra_value"))
							productBean.setExtraValue(jsonObject.getString("extra_value"));
							if(jsonObject.has("special")){
								if(!OpenCartUtils.isEmptyString(jsonObject.getString("special")))
								productBean.setProductPrice(jsonObject.getString("special"));
								}
							productBeansList.add(productBean);

						}
					} else {
						ProductBean productBean = new ProductBean();
						productBean.setProductId(jsonObject.getString("product_id"));
						productBean.setProductImageUrl(jsonObject.getString("image"));
						productBean.setProductName(jsonObject.getString("name"));
						productBean.setProductPrice(jsonObject.getString("price"));
						productBean.setCurrency(jsonObject.getString("currency"));
						
						try{
							productBean.setProductRating(Float.parseFloat(jsonObject.getString("rating")));
						}catch(Exception e){
							productBean.setProductRating(0);
						}
						if(jsonObject.has("extra_value"))
						productBean.setExtraValue(jsonObject.getString("extra_value"));
						if(jsonObject.has("special")){
							if(!OpenCartUtils.isEmptyString(jsonObject.getString("special")))
							productBean.setProductPrice(jsonObject.getString("special"));
							}
						productBeansList.add(productBean);
					}
				}

			} else {
				objectObject = new Object[] { false, productBeansList,total_records,languageBean,"No Data Found" };
				return objectObject;
			}

		} catch (Exception e) {
			e.printStackTrace();
			objectObject = new Object[] { false, productBeansList,total_records,languageBean,"Sorry, Connection Failed!" };
			return objectObject;
		}
		return new Object[] { true, productBeansList,total_records,languageBean};
	}
	
	public static Object[] getTotalCartItems(Context context) {
		JSONObject response;
		Object[] objectObject = null;
		try {
			JSONObject json = new JSONObject();
			json.put("customer_id",OpenCartPreferenceUtils.getCustomerId(context));
			json = OpenCartServerCommunication.callJson("http://cart-demo.example/demo15/index.php?route=app/webservices/total_cart_item",json);
	
			response = json.getJSONObject("response");
			if (response.getString("success").equals("true")) {
				OpenCartPreferenceUtils.saveTotalCartItems(context,response.getString("total_item"));
			} else {
				OpenCartPreferenceUtils.saveTotalCartItems(context,"0");
				objectObject = new Object[] { false };
				return objectObject;
			}

		} catch (Exception e) {
			e.printStackTrace();
			objectObject = new Object[] { false,"Sorry, Connection Failed!" };
			return objectObject;
		}
		return new Object[] { true };
	}
}
