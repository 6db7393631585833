package com.welnovex.cart.parsing;

import android.content.Context;
import com.open.carts.beans.CurrencyBean;
import com.open.carts.beans.DownloadBean;
import com.open.carts.beans.LanguageBean;
import com.open.carts.beans.LocationBean;
import com.open.carts.beans.NotificationBean;
import com.open.carts.beans.OrderBean;
import com.open.carts.beans.ProductBean;
import com.welnovex.cart.communication.OpenCartServerCommunication;
import com.welnovex.cart.preferenceutils.OpenCartPreferenceUtils;

import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.List;
import org.json.JSONArray;
import org.json.JSONObject;

// Static methods that request order, download, language, currency, address, notification and
// location data from the server and parse the JSON replies into beans.
public class OpenCartParsing {

	public static Object[] getOrdersList(Context pObjContext) {
		List<OrderBean> lObjListOrderBean = new ArrayList<OrderBean>();
		Object[] obj = null;
		LanguageBean lObjLanguageBean = new LanguageBean();
		try {
			JSONObject lObjDataJSONObject = new JSONObject();
			lObjDataJSONObject.put("customer_id", OpenCartPreferenceUtils.getCustomerId(pObjContext));

			lObjDataJSONObject = OpenCartServerCommunication
					.callJson("http://shop.example/demo15/index.php?route=app/webservices/order_list", lObjDataJSONObject);

			JSONObject lObjResponseJSONObject = lObjDataJSONObject.getJSONObject("response");

			if (lObjResponseJSONObject.has("language_data")) {
				JSONObject lObjJsonLanguage = lObjResponseJSONObject.getJSONObject("language_data");
				lObjLanguageBean.setPleaseWait(lObjJsonLanguage.getString("please_wait"));
				lObjLanguageBean.setOrder(lObjJsonLanguage.getString("order"));
				lObjLanguageBean.setItems(lObjJsonLanguage.getString("items"));
				lObjLanguageBean.setStatus(lObjJsonLanguage.getString("status"));
				lObjLanguageBean.setOrderId(lObjJsonLanguage.getString("order_id"));
				lObjLanguageBean.setDateAdded(lObjJsonLanguage.getString("date_added"));
				lObjLanguageBean.setCustomer(lObjJsonLanguage.getString("customer"));
				lObjLanguageBean.setProducts(lObjJsonLanguage.getString("products"));

				lObjLanguageBean.setTotal(lObjJsonLanguage.getString("total"));
			}

			if (lObjResponseJSONObject.getString("success").equals("true")) {

				JSONArray lObjJsonArray = lObjResponseJSONObject.getJSONArray("data");
				for (int i = 0; i < lObjJsonArray.length(); i++) {
					JSONObject lObjJsonSubOb = lObjJsonArray.getJSONObject(i);
					OrderBean lObjOrderBean = new OrderBean();
					lObjOrderBean.setOrderId(lObjJsonSubOb.getString("order_id"));
					lObjOrderBean.setCustomerName(lObjJsonSubOb.getString("name"));
					lObjOrderBean.setStatus(lObjJsonSubOb.getString("status"));
					lObjOrderBean.setDateAdded(lObjJsonSubOb.getString("date_added"));
					lObjOrderBean.setProductsCount(lObjJsonSubOb.getString("products"));
					lObjOrderBean.setTotalPrice(lObjJsonSubOb.getString("total"));
					lObjOrderBean.setCurrency(lObjJsonSubOb.getString("currency"));
					lObjListOrderBean.add(lObjOrderBean);
				}
				obj = new Object[] { true, lObjListOrderBean, lObjLanguageBean };
			} else {
				obj = new Object[] { false, lObjListOrderBean, lObjLanguageBean, "No Data" };
			}

		} catch (Exception Ob) {
			obj = new Object[] { false, lObjListOrderBean, lObjLanguageBean, "Sorry, Connection Failed!" };
			Ob.printStackTrace();
		}
		return obj;
	}

	public static Object[] getDownloadList(Context pObjContext) {
		List<DownloadBean> lObjDownloadBeanList = new ArrayList<DownloadBean>();
		Object[] obj = null;
		LanguageBean lObjLanguageBean = new LanguageBean();
		try {
			JSONObject lObjDataJSONObject = new JSONObject();
			lObjDataJSONObject.put("customer_id", OpenCartPreferenceUtils.getCustomerId(pObjContext));
			lObjDataJSONObject = OpenCartServerCommunication
					.callJson("http://shop.example/demo15/index.php?route=app/webservices/download_list", lObjDataJSONObject);
			JSONObject lObjResponseJSONObject = lObjDataJSONObject.getJSONObject("response");
			if (lObjResponseJSONObject.getString("account_downloads") != null)
				lObjLanguageBean.setAccountDownloads(lObjResponseJSONObject.getString("account_downloads"));
			if (lObjResponseJSONObject.has("language_data")) {
				JSONObject lObjJsonLanguage = lObjResponseJSONObject.getJSONObject("language_data");
				lObjLanguageBean.setPleaseWait(lObjJsonLanguage.getString("please_wait"));
				lObjLanguageBean.setAccountDownloads(lObjJsonLanguage.getString("account_downloads"));
				lObjLanguageBean.setOrderId(lObjJsonLanguage.getString("order_id"));
				lObjLanguageBean.setDateAdded(lObjJsonLanguage.getString("date_added"));
				lObjLanguageBean.setName(lObjJsonLanguage.getString("name"));
				lObjLanguageBean.setSize(lObjJsonLanguage.getString("size"));
				lObjLanguageBean.setRemaining(lObjJsonLanguage.getString("remaining"));
			}
			if (lObjResponseJSONObject.getString("success").equals("true")) {

				JSONArray lObjJsonArray = lObjResponseJSONObject.getJSONArray("data");
				for (int i = 0; i < lObjJsonArray.length(); i++) {
					JSONObject lObjJsonSubOb = lObjJsonArray.getJSONObject(i);
					DownloadBean lObjDownloadBean = new DownloadBean();
					lObjDownloadBean.setOrderId(lObjJsonSubOb.getString("order_id"));
					lObjDownloadBean.setDateAdded(lObjJsonSubOb.getString("date_added"));
					lObjDownloadBean.setName(lObjJsonSubOb.getString("name"));
					lObjDownloadBean.setFileName(lObjJsonSubOb.getString("filename"));
					lObjDownloadBean.setRemaining(lObjJsonSubOb.getString("remaining"));
					lObjDownloadBean.setSize(lObjJsonSubOb.getString("size"));
					lObjDownloadBean.setDownloadLink(lObjJsonSubOb.getString("href"));
					lObjDownloadBeanList.add(lObjDownloadBean);
				}
				obj = new Object[] { true, lObjDownloadBeanList, lObjLanguageBean };
			} else {
				obj = new Object[] { false, lObjDownloadBeanList, lObjLanguageBean, "No Data" };
			}

		} catch (Exception Ob) {
			obj = new Object[] { false, lObjDownloadBeanList, lObjLanguageBean, "Sorry, Connection Failed!" };
			Ob.printStackTrace();
		}
		return obj;
	}

	public static Object[] getOrderDetail(Context pObjContext, String pStrOrderId) {
		OrderBean lObjOrderBean = new OrderBean();
		Object[] obj = null;
		LanguageBean lObjLanguageBean = new LanguageBean();
		try {
			JSONObject lObjDataJSONObject = new JSONObject();
			lObjDataJSONObject.put("order_id", pStrOrderId);
			lObjDataJSONObject.put("customer_id", OpenCartPreferenceUtils.getCustomerId(pObjContext));
			lObjDataJSONObject = OpenCartServerCommunication
					.callJson("http://shop.example/demo15/index.php?route=app/webservices/order_detail", lObjDataJSONObject);

			JSONObject lObjResponseJSONObject = lObjDataJSONObject.getJSONObject("response");
			if (lObjResponseJSONObject.has("language_data")) {
				JSONObject lObjJsonLanguage = lObjResponseJSONObject.getJSONObject("language_data");
				lObjLanguageBean.setPleaseWait(lObjJsonLanguage.getString("please_wait"));
				lObjLanguageBean.setOrderInformation(lObjJsonLanguage.getString("order_information"));
				lObjLanguageBean.setOrderDetails(lObjJsonLanguage.getString("order_details"));
				lObjLanguageBean.setPaymentAddress(lObjJsonLanguage.getString("payment_address"));
				lObjLanguageBean.setShippingAddress(lObjJsonLanguage.getString("shipping_address"));
				lObjLanguageBean.setPaymentMethod(lObjJsonLanguage.getString("payment_method"));
				lObjLanguageBean.setShippingMethod(lObjJsonLanguage.getString("shipping_method"));
				lObjLanguageBean.setOrderId(lObjJsonLanguage.getString("order_id"));
				lObjLanguageBean.setStatus(lObjJsonLanguage.getString("status"));
				lObjLanguageBean.setBack(lObjJsonLanguage.getString("back"));
				lObjLanguageBean.setDateAdded(lObjJsonLanguage.getString("date_added"));
				lObjLanguageBean.setModel(lObjJsonLanguage.getString("model"));
				lObjLanguageBean.setPrice(lObjJsonLanguage.getString("price"));
				lObjLanguageBean.setTotal(lObjJsonLanguage.getString("total"));
				lObjLanguageBean.setQuantity(lObjJsonLanguage.getString("quantity"));
				lObjLanguageBean.setSubTotal(lObjJsonLanguage.getString("sub_total"));
				lObjLanguageBean.setTax(lObjJsonLanguage.getString("tax"));
				lObjLanguageBean.setFreeShipping(lObjJsonLanguage.getString("free_shipping"));
				lObjLanguageBean.setGrandTotal(lObjJsonLanguage.getString("grand_total"));
			}
			if (lObjResponseJSONObject.getString("success").equals("true")) {
				JSONObject lObjJsonObject = lObjResponseJSONObject.getJSONObject("data");
				lObjOrderBean.setOrderId(lObjJsonObject.getString("order_id"));
				lObjOrderBean.setDateAdded(lObjJsonObject.getString("date_added"));
				lObjOrderBean.setPaymentAddress(lObjJsonObject.getString("payment_address"));
				lObjOrderBean.setPaymentMethod(lObjJsonObject.getString("payment_method"));
				lObjOrderBean.setShippingAddress(lObjJsonObject.getString("shipping_address"));
				lObjOrderBean.setShippingMethod(lObjJsonObject.getString("shipping_method"));
				lObjOrderBean.setSubTotal(lObjJsonObject.getString("sub_total"));
				lObjOrderBean.setFreeShipping(lObjJsonObject.getString("shipping"));
				lObjOrderBean.setTotalPrice(lObjJsonObject.getString("total"));
				lObjOrderBean.setCurrency(lObjJsonObject.getString("currency"));

				if (lObjJsonObject.has("histories") && lObjJsonObject.getJSONArray("histories").length() > 0) {
					lObjOrderBean
							.setStatus(lObjJsonObject.getJSONArray("histories").getJSONObject(0).getString("status"));
				}
				if (lObjJsonObject.has("tax"))
					lObjOrderBean.setTax(lObjJsonObject.getString("tax"));

				JSONArray lObjProductArray = lObjJsonObject.getJSONArray("products");
				for (int i = 0; i < lObjProductArray.length(); i++) {
					JSONObject lObjJsonSubOb = lObjProductArray.getJSONObject(i);
					ProductBean lObjProductBean = new ProductBean();
					lObjProductBean.setProductName(lObjJsonSubOb.getString("name"));
					lObjProductBean.setProductCode(lObjJsonSubOb.getString("model"));
					lObjProductBean.setMinQuantity(lObjJsonSubOb.getString("quantity"));
					lObjProductBean.setProductPrice(lObjJsonSubOb.getString("price"));
					lObjProductBean.setPriceSum(lObjJsonSubOb.getString("total"));
					lObjOrderBean.getProductBeansList().add(lObjProductBean);
				}
				obj = new Object[] { true, lObjOrderBean, lObjLanguageBean };
			} else {
				obj = new Object[] { false, lObjOrderBean, lObjLanguageBean, "No Data" };
			}

		} catch (Exception Ob) {
			obj = new Object[] { false, lObjOrderBean, lObjLanguageBean, "Sorry, Connection Failed!" };
			Ob.printStackTrace();
		}
		return obj;
	}


	// getLanguageList
	public static Object[] getLanguageList() {
		List<LanguageBean> lObjLanguageBeanList = new ArrayList<LanguageBean>();
		Object[] obj = null;

		try {
			String lStrMessage = null;
			JSONObject lObjDataJSONObject = new JSONObject();
			lObjDataJSONObject = OpenCartServerCommunication
					.callJson("http://shop.example/demo15/index.php?route=app/webservices/GetLanguageList", lObjDataJSONObject);

			JSONObject lObjResponseJSONObject = lObjDataJSONObject.getJSONObject("response");

			if (lObjResponseJSONObject.getString("message") != null) {

				lStrMessage = lObjResponseJSONObject.getString("message");
			}
			if (lObjResponseJSONObject.getString("success").equals("true")) {

				JSONArray lObjJsonArray = lObjResponseJSONObject.getJSONArray("language");
				for (int i = 0; i < lObjJsonArray.length(); i++) {
					JSONObject lObjJsonObject = lObjJsonArray.getJSONObject(i);
					LanguageBean lObjLanguageBean = new LanguageBean();
					lObjLanguageBean.setLanguageId(lObjJsonObject.getString("language_id"));
					lObjLanguageBean.setLanguageName(lObjJsonObject.getString("name"));
					lObjLanguageBeanList.add(lObjLanguageBean);
				}
				obj = new Object[] { true, lObjLanguageBeanList, lStrMessage };
			} else {
				obj = new Object[] { false, lObjLanguageBeanList, "No Data" };
			}

		} catch (Exception Ob) {
			obj = new Object[] { false, lObjLanguageBeanList, "Sorry, Connection Failed!" };
			Ob.printStackTrace();
		}
		return obj;
	}

	public static Object[] getCurrencyList() {
		List<CurrencyBean> lObjCurrencyBeanList = new ArrayList<CurrencyBean>();
		Object[] obj = null;

		try {
			String lStrMessage = null;
			JSONObject lObjDataJSONObject = new JSONObject();
			lObjDataJSONObject = OpenCartServerCommunication
					.callJson("http://shop.example/demo15/index.php?route=app/webservices/GetCurrencyList", lObjDataJSONObject);

			JSONObject lObjResponseJSONObject = lObjDataJSONObject.getJSONObject("response");

			if (lObjResponseJSONObject.getString("message") != null) {

				lStrMessage = lObjResponseJSONObject.getString("message");
			}
			if (lObjResponseJSONObject.getString("success").equals("true")) {

				JSONArray lObjJsonArray = lObjResponseJSONObject.getJSONArray("currency");
				for (int i = 0; i < lObjJsonArray.length(); i++) {
					JSONObject lObjJsonObject = lObjJsonArray.getJSONObject(i);
					CurrencyBean lObjCurrencyBean = new CurrencyBean();
					lObjCurrencyBean.setCode(lObjJsonObject.getString("code"));
					lObjCurrencyBean.setSymbol(lObjJsonObject.getString("symbol"));
					lObjCurrencyBeanList.add(lObjCurrencyBean);
				}
				obj = new Object[] { true, lObjCurrencyBeanList, lStrMessage };
			} else {
				obj = new Object[] { false, lObjCurrencyBeanList, "No Data" };
			}

		} catch (Exception Ob) {
			obj = new Object[] { false, lObjCurrencyBeanList, "Sorry, Connection Failed!" };
			Ob.printStackTrace();
		}
		return obj;
	}
	
	
	// set language
	public static Object[] setLanguage(Context pContext, String pLanguageId) {
		Object[] obj = null;
		try {
			JSONObject lObjDataJSONObject = new JSONObject();
			lObjDataJSONObject.put("customer_id", OpenCartPreferenceUtils.getCustomerId(pContext));
			lObjDataJSONObject.put("language_id", pLanguageId);
			lObjDataJSONObject = OpenCartServerCommunication
					.callJson("http://shop.example/demo15/index.php?route=app/webservices/SetLanguage", lObjDataJSONObject);
			JSONObject lObjResponseJSONObject = lObjDataJSONObject.getJSONObject("response");

			// ---- preference language -------

			if (lObjResponseJSONObject.has("language_data")) {
				JSONObject lObjJsonLanguage = lObjResponseJSONObject.getJSONObject("language_data");
				OpenCartPreferenceUtils.saveSureToLogout(pContext,
						lObjJsonLanguage.getString("are_you_sure_to_logout"));
				OpenCartPreferenceUtils.saveYes(pContext, lObjJsonLanguage.getString("yes"));
				OpenCartPreferenceUtils.saveNo(pContext, lObjJsonLanguage.getString("no"));
				OpenCartPreferenceUtils.saveLanguageTerm(pContext, lObjJsonLanguage.getString("language"));
				OpenCartPreferenceUtils.saveCurrencyTerm(pContext, lObjJsonLanguage.getString("currency"));
				OpenCartPreferenceUtils.setPleaseWait(pContext, lObjJsonLanguage.getString("please_wait"));
				OpenCartPreferenceUtils.setOk(pContext, lObjJsonLanguage.getString("ok"));
			}

			if (lObjResponseJSONObject.getString("success").equals("true")) {
				obj = new Object[] { true };
			} else {
				obj = new Object[] { false };
			}

		} catch (Exception Ob) {
			obj = new Object[] { false, "Sorry, Connection Failed!" };
			Ob.printStackTrace();
		}
		return obj;
	}

	

	// set currency
	public static Object[] setCurrency(Context pContext, String pCurrencyId) {
		Object[] obj = null;
		try {
			JSONObject lObjDataJSONObject = new JSONObject();
			lObjDataJSONObject.put("customer_id", OpenCartPreferenceUtils.getCustomerId(pContext));
			lObjDataJSONObject.put("code", pCurrencyId);
			lObjDataJSONObject = OpenCartServerCommunication
					.callJson("http://shop.example/demo15/index.php?route=app/webservices/SetCurrency", lObjDataJSONObject);

			JSONObject lObjResponseJSONObject = lObjDataJSONObject.getJSONObject("response");

			if (lObjResponseJSONObject.getString("success").equals("true")) {
				obj = new Object[] { true };
			} else {
				obj = new Object[] { false };
			}

		} catch (Exception Ob) {
			obj = new Object[] { false, "Sorry, Connection Failed!" };
			Ob.printStackTrace();
		}
		return obj;
	}	

	public static Object[] updatePaymentAndShippingAddress(Context pObjContext, String pStrUserShippingAddress,
			String pStrUserPaymentAddress) {
		Object[] obj = null;
		try {

			JSONObject lObjRequest = new JSONObject();
			lObjRequest.put("customer_id", OpenCartPreferenceUtils.getCustomerId(pObjContext));
			pStrUserShippingAddress = URLEncoder.encode(pStrUserShippingAddress, "UTF-8");
			pStrUserShippingAddress = pStrUserShippingAddress.replace("+", "%20");
			lObjRequest.put("shipping_address", pStrUserShippingAddress);

			pStrUserPaymentAddress = URLEncoder.encode(pStrUserPaymentAddress, "UTF-8");
			pStrUserPaymentAddress = pStrUserPaymentAddress.replace("+", "%20");
			lObjRequest.put("payment_address", pStrUserPaymentAddress);

			JSONObject lObjResponse = OpenCartServerCommunication
					.callJson("http://shop.example/demo15/index.php?route=app/webservices/updateAddress", lObjRequest);
			JSONObject lObjResponseJSONObject = lObjResponse.getJSONObject("response");

			if (lObjResponseJSONObject.getString("success").equals("true")) {
				obj = new Object[] { true, "Address Updated Successfully" };
			} else {
				obj = new Object[] { false, "Unable to update address" };
			}
		} catch (Exception Ob) {
			obj = new Object[] { false, "Sorry, Connection Failed!" };
			Ob.printStackTrace();
		}

		return obj;
	}

	
	
	
	
   public static Object[] getNotificationList(Context pObjContext)
    {
    	List<NotificationBean> lObjNotificationBeanList = new ArrayList<NotificationBean>();
    	Object[] obj = null;
    	LanguageBean lObjLanguageBean = new LanguageBean();
    	try {
    		JSONObject lObjDataJSONObject=new JSONObject();
    		lObjDataJSONObject.put("customer_id", OpenCartPreferenceUtils.getCustomerId(pObjContext));

    	    lObjDataJSONObject = OpenCartServerCommunication.callJson("http://shop.example/demo15/index.php?route=app/webservices/GetNotificationList", lObjDataJSONObject);

		    JSONObject lObjResponseJSONObject = lObjDataJSONObject.getJSONObject("response");
		    if(lObjResponseJSONObject.has("language_data"))
		    {
		    	JSONObject lObjJsonLanguage =  lObjResponseJSONObject.getJSONObject("language_data");
				lObjLanguageBean.setBack(lObjJsonLanguage.getString("back"));
				lObjLanguageBean.setNotifications(lObjJsonLanguage.getString("notifications"));
		    }		    
		    if (lObjResponseJSONObject.getString("success").equals("true")) 
		    {
		    	JSONArray lObjJsonArray = lObjResponseJSONObject.getJSONArray("notifications");
		    	for (int i = 0; i < lObjJsonArray.length(); i++) 
		    	{
					JSONObject lObjJsonObject = lObjJsonArray.getJSONObject(i);
					NotificationBean lObjNotificationBean = new NotificationBean();
					lObjNotificationBean.setNotificationId(lObjJsonObject.getString("notification_id"));
					lObjNotificationBean.setDate(lObjJsonObject.getString("date"));
					lObjNotificationBean.setText(lObjJsonObject.getString("notification"));
					if(lObjJsonObject.has("notification_image")){
						lObjNotificationBean.setNotification_image(lObjJsonObject.getString("notification_image"));
					}if(lObjJsonObject.has("category_name")){
						lObjNotificationBean.setCategory_name(lObjJsonObject.getString("category_name"));
					}
					if(lObjJsonObject.has("product_name")){
						lObjNotificationBean.setProduct_name(lObjJsonObject.getString("product_name"));
					}
					if(lObjJsonObject.has("type")){
						lObjNotificationBean.setType(lObjJsonObject.getString("type"));
					}
					if(lObjJsonObject.has("linkid")){
						lObjNotificationBean.setLinkid(lObjJsonObject.getString("linkid"));
					}
					
					lObjNotificationBeanList.add(lObjNotificationBean);
		    	}
		    	
			obj = new Object[]{true,lObjNotificationBeanList,lObjLanguageBean};
		    }else
		    {
			obj = new Object[]{false,lObjNotificationBeanList,lObjLanguageBean,"No Data"};
		    }


    	} catch (Exception Ob) {
    		obj = new Object[]{false,lObjNotificationBeanList,lObjLanguageBean,"Sorry, Connection Failed!"};
    		Ob.printStackTrace();
    	}
    	return obj;
    }

	
	
	
	
	
	public static Object[] getCountryBean() {
		List<LocationBean> lObjLocationBeanList = new ArrayList<LocationBean>();
		Object[] obj = null;

		try {
			JSONObject lObjDataJSONObject = new JSONObject();
			lObjDataJSONObject = OpenCartServerCommunication
					.callJson("http://shop.example/demo15/index.php?route=app/webservices/GetCurrencyList", lObjDataJSONObject);

			JSONObject lObjResponseJSONObject = lObjDataJSONObject.getJSONObject("response");

			if (lObjResponseJSONObject.getString("success").equals("true")) {

				JSONArray lObjJsonArray = lObjResponseJSONObject.getJSONArray("currency");
				for (int i = 0; i < lObjJsonArray.length(); i++) {
					JSONObject lObjJsonObject = lObjJsonArray.getJSONObject(i);
					LocationBean lObjCurrencyBean = new LocationBean();
					lObjCurrencyBean.setId(lObjJsonObject.getString("code"));
					lObjCurrencyBean.setName(lObjJsonObject.getString("symbol"));
					lObjLocationBeanList.add(lObjCurrencyBean);
				}
				obj = new Object[] { true, lObjLocationBeanList };
			} else {
				obj = new Object[] { false, lObjLocationBeanList, "No Data" };
			}

		} catch (Exception Ob) {
			obj = new Object[] { false, lObjLocationBeanList, "Sorry, Connection Failed!" };
			Ob.printStackTrace();
		}
		return obj;
	}
	
	
	public static Object[] getRegionBean() {
		List<LocationBean> lObjLocationBeanList = new ArrayList<LocationBean>();
		Object[] obj = null;

		try {
			JSONObject lObjDataJSONObject = new JSONObject();
			lObjDataJSONObject = OpenCartServerCommunication
					.callJson("http://shop.example/demo15/index.php?route=app/webservices/GetCurrencyList", lObjDataJSONObject);

			JSONObject lObjResponseJSONObject = lObjDataJSONObject.getJSONObject("response");

			if (lObjResponseJSONObject.getString("success").equals("true")) {

				JSONArray lObjJsonArray = lObjResponseJSONObject.getJSONArray("currency");
				for (int i = 0; i < lObjJsonArray.length(); i++) {
					JSONObject lObjJsonObject = lObjJsonArray.getJSONObject(i);
					LocationBean lObjCurrencyBean = new LocationBean();
					lObjCurrencyBean.setId(lObjJsonObject.getString("code"));
					lObjCurrencyBean.setName(lObjJsonObject.getString("symbol"));
					lObjLocationBeanList.add(lObjCurrencyBean);
				}
				obj = new Object[] { true, lObjLocationBeanList };
			} else {
				obj = new Object[] { false, lObjLocationBeanList, "No Data" };
			}

		} catch (Exception Ob) {
			obj = new Object[] { false, lObjLocationBeanList, "Sorry, Connection Failed!" };
			Ob.printStackTrace();
		}
		return obj;
	}
	
	

}
