package com.welnovex.cart.parsing;

import android.content.Context;
import com.open.carts.beans.CountryBean;
import com.open.carts.beans.LanguageBean;
import com.open.carts.beans.ProfileBean;
import com.open.carts.beans.ZoneBean;
import com.welnovex.cart.communication.OpenCartServerCommunication;
import com.welnovex.cart.preferenceutils.OpenCartPreferenceUtils;
import java.util.ArrayList;
import java.util.List;
import org.json.JSONArray;
import org.json.JSONObject;

public class OpenCartParsing {
	public static Object[] getDefaultAddress(Context context) {
		Object[] results = null;
		ProfileBean profileBean = new ProfileBean();
		LanguageBean languageBean = new LanguageBean();
		try {
			JSONObject jsonObject = new JSONObject();
			jsonObject.put("customer_id", OpenCartPreferenceUtils.getCustomerId(context));
			JSONObject response = OpenCartServerCommunication.callJson("http://shop.example/demo15/index.php?route=app/webservices/viewDefaultAddress", jsonObject);
			JSONObject jsonResponseObject = response.getJSONObject("response");
			if (jsonResponseObject.getString("success").equals("true")) {
				JSONObject jsonArray = jsonResponseObject.getJSONObject("data");
				profileBean.setCustomerId(jsonArray.getString("customer_id"));
				profileBean.setFirstName(jsonArray.getString("firstname"));
				profileBean.setLastName(jsonArray.getString("lastname"));
				profileBean.setAddressId(jsonArray.getString("address_id"));
				profileBean.setCompany(jsonArray.getString("company"));
				profileBean.setTaxId(jsonArray.getString("tax_id"));
				profileBean.setAddress1(jsonArray.getString("address_1"));
				profileBean.setAddress2(jsonArray.getString("address_2"));
				profileBean.setCity(jsonArray.getString("city"));
				profileBean.setPostCode(jsonArray.getString("postcode"));
				profileBean.setCountryId(jsonArray.getString("country_id"));
				profileBean.setZoneId(jsonArray.getString("zone_id"));
				profileBean.setZoneName(jsonArray.getString("zone_name"));

			

				JSONArray jsonArray2 = jsonResponseObject.getJSONArray("countries");
				for (int i = 0; i < jsonArray2.length(); i++) {
					JSONObject object = jsonArray2.getJSONObject(i);
					CountryBean countryBean = new CountryBean();
					countryBean.setCountryId(object.getString("country_id"));
					countryBean.setCountryName(object.getString("name"));
					profileBean.getCountryBeansList().add(countryBean);
				}

				jsonArray2= jsonResponseObject.getJSONArray("zones");
				for (int i = 0; i < jsonArray2.length(); i++) {
					JSONObject object = jsonArray2.getJSONObject(i);
					ZoneBean zoneBean = new ZoneBean();
					zoneBean.setZoneId(object.getString("zone_id"));
					zoneBean.setZoneName(object.getString("name"));
					profileBean.getZoneBeansList().add(zoneBean);
				}
				
				
				
				if(jsonResponseObject.has("language_data"))
				{
					JSONObject jsonObject2 =jsonResponseObject.getJSONObject("language_data");
					try {
						languageBean.setFirstName(jsonObject2.getString("first_name"));
						languageBean.setLastName(jsonObject2.getString("last_name"));
						languageBean.setCompany(jsonObject2.getString("company"));
						languageBean.setState(jsonObject2.getString("state"));
						languageBean.setCity(jsonObject2.getString("city"));
						languageBean.setCountry(jsonObject2.getString("country"));
						languageBean.setPostcode(jsonObject2.getString("postcode"));
						languageBean.setUpdateYourAddress(jsonObject2.getString("update"));
						languageBean.setPleaseWait(jsonObject2.getString("please_wait"));
						languageBean.setAddress1(jsonObject2.getString("address1"));
						languageBean.setAddress2(jsonObject2.getString("address2"));
						languageBean.setEditAddress(jsonObject2.getString("edit_address"));
						languageBean.setInsertNewAddress(jsonObject2.getString("insert_new_address"));
						languageBean.setPleaseEnterFirstName(jsonObject2.getString("please_enter_first_name"));
						languageBean.setPleaseEnterLastName(jsonObject2.getString("please_enter_last_name"));
						languageBean.setPleaseEnterAddress1(jsonObject2.getString("please_enter_address1"));
						languageBean.setPleaseEnterCity(jsonObject2.getString("please_enter_city"));
						languageBean.setPleaseEnterPostalCode(jsonObject2.getString("please_enter_postcode"));
						languageBean.setPleaseEnterCountry(jsonObject2.getString("please_select_country"));
						languageBean.setPleaseEnterResion(jsonObject2.getString("please_select_zone"));
						languageBean.setUseAsDefaultAddress(jsonObject2.getString("use_as_default_address"));
						
					
					} catch (Exception e) {
						e.printStackTrace();
					}
					
				} 
				
				
				results = new Object[3];
				results[0] = Boolean.TRUE;
				results[1] = profileBean;
				results[2] = languageBean;

			} else {
				results = new Object[3];
				results[0] = Boolean.FALSE;
				results[1] = profileBean;
				results[2] = "No Data Found";
			}
		} catch (Exception e) {
			e.printStackTrace();
			results = new Object[3];
			results[0] = Boolean.FALSE;
			results[1] = profileBean;
			results[2] = "Sorry, Connection Failed!";
		}
		return results;
	}

	public static Object[] updShippingAddres(Context context, String firstName, String lastName,String company,String address1,String address2,String city,String country,String zone,String postCode,String country_id,String zone_id,String addressId,String useShippingAsDefault,String useAsDefault) {
		Object[] results = null;
		try {
			JSONObject jsonObject = new JSONObject();
			jsonObject.put("customer_id", OpenCartPreferenceUtils.getCustomerId(context));
			jsonObject.put("firstname", firstName);
			jsonObject.put("lastname", lastName);
			jsonObject.put("company", company);
			jsonObject.put("address_1", address1);
			jsonObject.put("address_2", address2);
			jsonObject.put("city", city);
			jsonObject.put("country_id", country);
			jsonObject.put("zone_id", zone);
			jsonObject.put("postcode", postCode);
			jsonObject.put("address_id", addressId);
			jsonObject.put("set_default", useAsDefault);
			JSONObject jsonParent = OpenCartServerCommunication.callJson("http://shop.example/demo15/index.php?route=app/webservices/updateShippingAddress", jsonObject);
			JSONObject jsonObjectResponce = jsonParent.getJSONObject("response");
			if (jsonObjectResponce.getString("success").equals("true")) {

				results = new Object[2];
				results[0] = Boolean.TRUE;
				results[1] = "Address Updated";

			} else {

				results = new Object[2];
				results[0] = Boolean.FALSE;
				results[1] = "Error Occured";
			}

		} catch (Exception e) {
			e.printStackTrace();
			results = new Object[2];
			results[0] = Boolean.FALSE;
			results[1] = "Sorry, Connection Failed!";
		}
		return results;

	}

	public static Object[] updShippingAddres2(Context context, String firstName, String lastName,String company,String address1,String address2,String city,String country,String zone,String postCode,String country_id,String zone_id,String addressId,String useShippingAsDefault,String useAsDefault) {
		Object[] results = null;
		try {
			JSONObject jsonObject = new JSONObject();
			jsonObject.put("customer_id", OpenCartPreferenceUtils.getCustomerId(context));
			jsonObject.put("firstname", firstName);
			jsonObject.put("lastname", lastName);
			jsonObject.put("company", company);
			jsonObject.put("address_1", address1);
			jsonObject.put("address_2", address2);
			jsonObject.put("city", city);
			jsonObject.put("country_id", country_id);;
			jsonObject.put("zone_id", zone_id);
			jsonObject.put("postcode", postCode);
			jsonObject.put("address_id", addressId);
			jsonObject.put("set_default", useAsDefault);
			JSONObject jsonParent = OpenCartServerCommunication.callJson("http://shop.example/demo15/index.php?route=app/webservices/updateShippingAddress", jsonObject);
			JSONObject jsonObjectResponce = jsonParent.getJSONObject("response");
			if (jsonObjectResponce.getString("success").equals("true")) {

				results = new Object[2];
				results[0] = Boolean.TRUE;
				results[1] = "Address Updated";

			} else {

				results = new Object[2];
				results[0] = Boolean.FALSE;
				results[1] = "Error Occured";
			}

		} catch (Exception e) {
			e.printStackTrace();
			results = new Object[2];
			results[0] = Boolean.FALSE;
			results[1] = "Sorry, Connection Failed!";
		}
		return results;

	}

	
	public static Object[] getZoneList(Context context,String countryId) {
		Object[] results = null;
		List<ZoneBean> zoneBeanList = new ArrayList<ZoneBean>();
		try {
			JSONObject jsonObject = new JSONObject();
			jsonObject.put("customer_id", OpenCartPreferenceUtils.getCustomerId(context));
			jsonObject.put("country_id", countryId);
			JSONObject jsonResponse = OpenCartServerCommunication.callJson("http://shop.example/demo15/index.php?route=app/webservices/getZoneByCountryId", jsonObject);

			JSONObject jsonResponseObject = jsonResponse.getJSONObject("response");
			if (jsonResponseObject.getString("success").equals("true")) {

				JSONArray jsonArray = jsonResponseObject.getJSONArray("zones");
				for (int i = 0; i < jsonArray.length(); i++) {
					JSONObject object = jsonArray.getJSONObject(i);
					ZoneBean zoneBean = new ZoneBean();
					zoneBean.setZoneId(object.getString("zone_id"));
					zoneBean.setZoneName(object.getString("name"));
					zoneBeanList.add(zoneBean);
				}

				results = new Object[2];
				results[0] = Boolean.TRUE;
				results[1] = zoneBeanList;

			} else {

				results = new Object[3];
				results[0] = Boolean.FALSE;
				results[1] = zoneBeanList;
				results[2] = "No Data";
			}

		} catch (Exception e) {
			e.printStackTrace();
			results = new Object[3];
			results[0] = Boolean.FALSE;
			results[1] = zoneBeanList;
			results[2] = "Sorry, Connection Failed!";
		}
		return results;

	}

	public static Object[] updAddres(Context context, String firstName, String lastName,String company,String address1,String address2,String city,String country,String zone,String postCode,String country_id,String zone_id,String setDefault,String shipping_address) {
		Object[] results = null;
		try {
			JSONObject jsonObject = new JSONObject();
			jsonObject.put("customer_id", OpenCartPreferenceUtils.getCustomerId(context));
			jsonObject.put("firstname", firstName);
			jsonObject.put("lastname", lastName);
			jsonObject.put("company", company);
			jsonObject.put("address_1", address1);
			jsonObject.put("address_2", address2);
			jsonObject.put("city", city);
			jsonObject.put("set_default", setDefault);
			jsonObject.put("country_id", country_id);
			jsonObject.put("zone_id", zone_id);
			jsonObject.put("postcode", postCode);
			jsonObject.put("shipping_address", shipping_address);
			JSONObject jsonParent = OpenCartServerCommunication.callJson("http://shop.example/demo15/index.php?route=app/webservices/updateAddress", jsonObject);
			JSONObject jsonObjectResponce = jsonParent.getJSONObject("response");
			if (jsonObjectResponce.getString("success").equals("true")) {

				results = new Object[2];
				results[0] = Boolean.TRUE;
				results[1] = "Address Updated";

			} else {

				results = new Object[2];
				results[0] = Boolean.FALSE;
				results[1] = "Error Occured";
			}

		} catch (Exception e) {
			e.printStackTrace();
			results = new Object[2];
			results[0] = Boolean.FALSE;
			results[1] = "Sorry, Connection Failed!";
		}
		return results;

	}

	public static Object[] updAddres2(Context context, String firstName, String lastName,String company,String address1,String address2,String city,String country,String zone,String postCode,String country_id,String zone_id,String setDefault,String shipping_address) {
		Object[] results = null;
		try {
			JSONObject jsonObject = new JSONObject();
			jsonObject.put("customer_id", OpenCartPreferenceUtils.getCustomerId(context));
			jsonObject.put("firstname", firstName);
			jsonObject.put("lastname", lastName);
			jsonObject.put("company", company);
			jsonObject.put("address_1", address1);
			jsonObject.put("address_2", address2);
			jsonObject.put("city", city);
			jsonObject.put("set_default", setDefault);
			jsonObject.put("country_id", country_id);
			jsonObject.put("zone_id", zone_id);
			jsonObject.put("postcode", postCode);
			jsonObject.put("address_id", shipping_address);
			jsonObject.put("shipping_address", shipping_address);
			JSONObject jsonParent = OpenCartServerCommunication.callJson("http://shop.example/demo15/index.php?route=app/webservices/updateAddress", jsonObject);
			JSONObject jsonObjectResponce = jsonParent.getJSONObject("response");
			if (jsonObjectResponce.getString("success").equals("true")) {

				results = new Object[2];
				results[0] = Boolean.TRUE;
				results[1] = jsonObjectResponce.getString("message");

			} else {

				results = new Object[2];
				results[0] = Boolean.FALSE;
				results[1] = "Error Occured";
			}

		} catch (Exception e) {
			e.printStackTrace();
			results = new Object[2];
			results[0] = Boolean.FALSE;
			results[1] = "Sorry, Connection Failed!";
		}
		return results;

	}
	

}
