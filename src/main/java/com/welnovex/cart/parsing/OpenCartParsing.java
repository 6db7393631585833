package com.welnovex.cart.parsing;

import android.content.Context;
import android.net.Uri;
import com.open.carts.beans.LanguageBean;
import com.open.carts.beans.LoginBean;
import com.welnovex.cart.communication.OpenCartServerCommunication;
import com.welnovex.cart.preferenceutils.OpenCartPreferenceUtils;
import org.json.JSONObject;

// Parses the web service responses for login, registration language data, address update,
// password recovery and logout requests.
public class OpenCartParsing
{

	/* Parsing Login */
	public static Object[] userLogin(Context context, String email, String password, String deviceId)
	{
		Object[] result = null;
		
		try
		{
			JSONObject jsonRequest = new JSONObject();
			jsonRequest.put("email", email);
			jsonRequest.put("password", password);
			jsonRequest.put("device_type", "android");
			jsonRequest.put("device_id", deviceId);
			
			JSONObject jsonResponse = OpenCartServerCommunication.callJson("http://shop.example/demo15/index.php?route=app/webservices/login", jsonRequest);
			jsonResponse = jsonResponse.getJSONObject("response");
			
			if (jsonResponse.has("language_data"))
			{
				JSONObject jsonLanguageData = jsonResponse.getJSONObject("language_data");
				
				OpenCartPreferenceUtils.saveSureToLogout(context, jsonLanguageData.getString("are_you_sure_to_logout"));
				OpenCartPreferenceUtils.saveYes(context, jsonLanguageData.getString("yes"));
				OpenCartPreferenceUtils.saveNo(context, jsonLanguageData.getString("no"));
				OpenCartPreferenceUtils.saveLanguageTerm(context, jsonLanguageData.getString("language"));
				OpenCartPreferenceUtils.saveCurrencyTerm(context, jsonLanguageData.getString("currency"));
				OpenCartPreferenceUtils.setPleaseWait(context, jsonLanguageData.getString("please_wait"));
				OpenCartPreferenceUtils.setOk(context, jsonLanguageData.getString("ok"));
			}
			
			
			if (jsonResponse.getString("success").equals("true"))
			{
				OpenCartPreferenceUtils.saveCustomerId(context, jsonResponse.getString("customer_id"));	
				
				OpenCartPreferenceUtils.saveShippingAddress(context, Uri.decode(Uri.decode(jsonResponse.getString("shipping_address"))));
				OpenCartPreferenceUtils.saveTotalCartItems(context, jsonResponse.getString("total_item"));

				OpenCartPreferenceUtils.savePreferredLanguageName(context, jsonResponse.getString("name"));
				OpenCartPreferenceUtils.savePreferredLanguageId(context, jsonResponse.getString("language_id"));
				OpenCartPreferenceUtils.savePreferredCurrency(context, jsonResponse.getString("code"));
				
				if (jsonResponse.has("image"))
					OpenCartPreferenceUtils.saveCustomerImage(context, jsonResponse.getString("image"));
				
				if (jsonResponse.has("firstname") && jsonResponse.has("lastname"))
					OpenCartPreferenceUtils.saveCustomerFullName(context, jsonResponse.getString("firstname") + " " + jsonResponse.getString("lastname"));
				
				result = new Object[]{true, "Login Successfully"};
			}
			else
			{
				OpenCartPreferenceUtils.saveCustomerId(context, "");
				
				OpenCartPreferenceUtils.savePaymentAddress(context, "");
				OpenCartPreferenceUtils.saveShippingAddress(context, "");

				OpenCartPreferenceUtils.saveTotalCartItems(context, "0");

				OpenCartPreferenceUtils.savePreferredLanguageName(context, "");
				OpenCartPreferenceUtils.savePreferredLanguageId(context, "");
				OpenCartPreferenceUtils.savePreferredCurrency(context, "");
				
				OpenCartPreferenceUtils.saveCustomerImage(context, "");
				OpenCartPreferenceUtils.saveCustomerFullName(context, "");
				
				result = new Object[]{false, jsonResponse.getString("message")};
			}
		}
		catch (Exception e)
		{
			e.printStackTrace();
			result = new Object[]{false, "Sorry, Connection Failed!"};
		}

		return result;
	}
	
	/* Parsing Facebook Login */
	public static Object[] userFacebookLogin(Context context, String email, String firstname, String lastname, String fbId, String image, String deviceId, String username)
	{
		Object[] result = null;
		
		try
		{
			JSONObject jsonRequest = new JSONObject();
			jsonRequest.put("email", email);
			jsonRequest.put("firstname", firstname);
			jsonRequest.put("lastname", lastname);
			jsonRequest.put("fb_id", fbId);
			jsonRequest.put("username", username);
			jsonRequest.put("image", image);
			jsonRequest.put("device_type", "android");
			jsonRequest.put("device_id", deviceId);
			
			JSONObject jsonResponse = OpenCartServerCommunication.callJson("http://shop.example/demo15/index.php?route=app/webservices/facebook_login", jsonRequest);
			jsonResponse = jsonResponse.getJSONObject("response");
			
			if (jsonResponse.has("language_data"))
			{
				JSONObject jsonLanguageData = jsonResponse.getJSONObject("language_data");
				
				OpenCartPreferenceUtils.saveSureToLogout(context, jsonLanguageData.getString("are_you_sure_to_logout"));
				OpenCartPreferenceUtils.saveYes(context, jsonLanguageData.getString("yes"));
				OpenCartPreferenceUtils.saveNo(context, jsonLanguageData.getString("no"));
				OpenCartPreferenceUtils.saveLanguageTerm(context, jsonLanguageData.getString("language"));
				OpenCartPreferenceUtils.saveCurrencyTerm(context, jsonLanguageData.getString("currency"));
				OpenCartPreferenceUtils.setPleaseWait(context, jsonLanguageData.getString("please_wait"));
				OpenCartPreferenceUtils.setOk(context, jsonLanguageData.getString("ok"));
			}
			
			if (jsonResponse.getString("success").equals("true"))
			{
				OpenCartPreferenceUtils.saveCustomerId(context, jsonResponse.getString("customer_id"));	
				
				OpenCartPreferenceUtils.saveShippingAddress(context, Uri.decode(Uri.decode(jsonResponse.getString("shipping_address"))));
				OpenCartPreferenceUtils.saveTotalCartItems(context, jsonResponse.getString("total_item"));

				OpenCartPreferenceUtils.savePreferredLanguageName(context, jsonResponse.getString("name"));
				OpenCartPreferenceUtils.savePreferredLanguageId(context, jsonResponse.getString("language_id"));
				OpenCartPreferenceUtils.savePreferredCurrency(context, jsonResponse.getString("code"));
				
				if (jsonResponse.has("image"))
					OpenCartPreferenceUtils.saveCustomerImage(context, jsonResponse.getString("image"));
				
				if (jsonResponse.has("firstname") && jsonResponse.has("lastname"))
					OpenCartPreferenceUtils.saveCustomerFullName(context, jsonResponse.getString("firstname") + " " + jsonResponse.getString("lastname"));
				
				result = new Object[]{true, "Login Successfully"};
			}
			else
			{
				OpenCartPreferenceUtils.saveCustomerId(context, "");
				
				OpenCartPreferenceUtils.savePaymentAddress(context, "");
				OpenCartPreferenceUtils.saveShippingAddress(context, "");

				OpenCartPreferenceUtils.saveTotalCartItems(context, "0");

				OpenCartPreferenceUtils.savePreferredLanguageName(context, "");
				OpenCartPreferenceUtils.savePreferredLanguageId(context, "");
				OpenCartPreferenceUtils.savePreferredCurrency(context, "");
				
				OpenCartPreferenceUtils.saveCustomerImage(context, "");
				OpenCartPreferenceUtils.saveCustomerFullName(context, "");
				
				result = new Object[]{false, "Login Failed"};
			}
		}
		catch (Exception e)
		{
			e.printStackTrace();
			result = new Object[]{false, "Sorry, Connection Failed!"};
		}

		return result;
	}
	
	/* Parsing Google Plus Login */
	public static Object[] userGooglePlusLogin(Context context, String email, String firstname, String lastname, String googleId, String image, String deviceId)
	{
		Object[] result = null;
		
		try
		{
			JSONObject jsonRequest = new JSONObject();
			jsonRequest.put("email", email);
			jsonRequest.put("firstname", firstname);
			jsonRequest.put("lastname", lastname);
			jsonRequest.put("google_id", googleId);
			jsonRequest.put("image", image);
			jsonRequest.put("device_type", "android");
			jsonRequest.put("device_id", deviceId);
			
			JSONObject jsonResponse = OpenCartServerCommunication.callJson("http://shop.example/demo15/index.php?route=app/webservices/google_login", jsonRequest);
			jsonResponse = jsonResponse.getJSONObject("response");
			
			if (jsonResponse.has("language_data"))
			{
				JSONObject jsonLanguageData = jsonResponse.getJSONObject("language_data");
				
				OpenCartPreferenceUtils.saveSureToLogout(context, jsonLanguageData.getString("are_you_sure_to_logout"));
				OpenCartPreferenceUtils.saveYes(context, jsonLanguageData.getString("yes"));
				OpenCartPreferenceUtils.saveNo(context, jsonLanguageData.getString("no"));
				OpenCartPreferenceUtils.saveLanguageTerm(context, jsonLanguageData.getString("language"));
				OpenCartPreferenceUtils.saveCurrencyTerm(context, jsonLanguageData.getString("currency"));
				OpenCartPreferenceUtils.setPleaseWait(context, jsonLanguageData.getString("please_wait"));
				OpenCartPreferenceUtils.setOk(context, jsonLanguageData.getString("ok"));
			}
			
			if (jsonResponse.getString("success").equals("true"))
			{
				OpenCartPreferenceUtils.saveCustomerId(context, jsonResponse.getString("customer_id"));	
				
				OpenCartPreferenceUtils.saveShippingAddress(context, Uri.decode(Uri.decode(jsonResponse.getString("shipping_address"))));
				OpenCartPreferenceUtils.saveTotalCartItems(context, jsonResponse.getString("total_item"));

				OpenCartPreferenceUtils.savePreferredLanguageName(context, jsonResponse.getString("name"));
				OpenCartPreferenceUtils.savePreferredLanguageId(context, jsonResponse.getString("language_id"));
				OpenCartPreferenceUtils.savePreferredCurrency(context, jsonResponse.getString("code"));
				
				if (jsonResponse.has("image"))
					OpenCartPreferenceUtils.saveCustomerImage(context, jsonResponse.getString("image"));
				
				if (jsonResponse.has("firstname") && jsonResponse.has("lastname"))
					OpenCartPreferenceUtils.saveCustomerFullName(context, jsonResponse.getString("firstname") + " " + jsonResponse.getString("lastname"));
				
				result = new Object[]{true, "Login Successfully"};
			}
			else
			{
				OpenCartPreferenceUtils.saveCustomerId(context, "");
				
				OpenCartPreferenceUtils.savePaymentAddress(context, "");
				OpenCartPreferenceUtils.saveShippingAddress(context, "");

				OpenCartPreferenceUtils.saveTotalCartItems(context, "0");

				OpenCartPreferenceUtils.savePreferredLanguageName(context, "");
				OpenCartPreferenceUtils.savePreferredLanguageId(context, "");
				OpenCartPreferenceUtils.savePreferredCurrency(context, "");
				
				OpenCartPreferenceUtils.saveGoogleId(context, "");
				
				OpenCartPreferenceUtils.saveCustomerImage(context, "");
				OpenCartPreferenceUtils.saveCustomerFullName(context, "");
				
				result = new Object[]{false, "Login Failed"};
			}
		}
		catch (Exception e)
		{
			e.printStackTrace();
			result = new Object[]{false, "Sorry, Connection Failed!"};
		}

		return result;
	}
	
	/* Parsing Login Language Data */
	public static Object[] getLoginLanguageData(Context context)
	{
		Object[] result = null;
		LoginBean loginBean = new LoginBean();
		LanguageBean languageBean = new LanguageBean();

		try
		{
			JSONObject jsonRequest = new JSONObject();
			jsonRequest.put("customer_id", OpenCartPreferenceUtils.getCustomerId(context));
			JSONObject jsonResponse = OpenCartServerCommunication.callJson("http://shop.example/demo15/index.php?route=app/webservices/login_language_data", jsonRequest);

			jsonResponse = jsonResponse.getJSONObject("response");

			if (jsonResponse.has("language_data"))
			{
				JSONObject jsonLanguageData = jsonResponse.getJSONObject("language_data");
				
				OpenCartPreferenceUtils.setOk(context, jsonLanguageData.getString("ok"));
				
				languageBean.setEmailId(jsonLanguageData.getString("email"));
				languageBean.setPassword(jsonLanguageData.getString("password"));
				languageBean.setRememberMe(jsonLanguageData.getString("remember_me"));
				languageBean.setCancel(jsonLanguageData.getString("cancel"));
				
				languageBean.setBack(jsonLanguageData.getString("back"));
				languageBean.setFindAllDepartmentsHere(jsonLanguageData.getString("find_all_deparments_here"));
				languageBean.setSearchForProductsHere(jsonLanguageData.getString("search_for_products_brands_or_caegories"));
				
				languageBean.setForgotPassword(jsonLanguageData.getString("forgot_password"));
				languageBean.setLogin(jsonLanguageData.getString("login"));
				languageBean.setRegisteration(jsonLanguageData.getString("register"));
				languageBean.setLoginWithFacebook(jsonLanguageData.getString("login_with_facebook"));
				languageBean.setLoginWithGooglePlus(jsonLanguageData.getString("login_with_google_plus"));
				
				languageBean.setSkip(jsonLanguageData.getString("skip"));
				languageBean.setPleaseWait(jsonLanguageData.getString("please_wait"));
				languageBean.setPleaseFillDetails(jsonLanguageData.getString("please_fill_all_details"));
				
				languageBean.setPleaseEnterValidEmail(jsonLanguageData.getString("please_enter_a_valid_email"));
				languageBean.setPleaseEnterYourEmail(jsonLanguageData.getString("please_enter_your_email"));
			}

			if (jsonResponse.has("fb_enable"))
			{
				String fb_enable = jsonResponse.getString("fb_enable");
				loginBean.setFbEnable(fb_enable);				
			}

			if (jsonResponse.has("google_enable"))
			{
				String google_enable = jsonResponse.getString("google_enable");
				loginBean.setGoogleEnable(google_enable);
			}

			result = new Object[]{true, languageBean, loginBean};
		}
		catch (Exception e)
		{
			e.printStackTrace();
			result = new Object[] { false, languageBean, loginBean, "Sorry, Connection Failed!" };
		}

		return result;
	}

	/* Parsing Registration Language Data */
	public static Object[] getRegistrationLanguageData(Context context)
	{
		LanguageBean languageBean = new LanguageBean();
		Object[] result = null;

		try
		{
			JSONObject jsonRequest = new JSONObject();
			jsonRequest.put("customer_id", OpenCartPreferenceUtils.getCustomerId(context));
			JSONObject jsonResponse = OpenCartServerCommunication.callJson("http://shop.example/demo15/index.php?route=app/webservices/register_language_data", jsonRequest);

			jsonResponse = jsonResponse.getJSONObject("response");

			if (jsonResponse.has("language_data"))
			{
				JSONObject jsonLanguageData = jsonResponse.getJSONObject("language_data");

				languageBean.setBack(jsonLanguageData.getString("back"));
				languageBean.setFirstName(jsonLanguageData.getString("first_name"));
				languageBean.setLastName(jsonLanguageData.getString("last_name"));
				languageBean.setEmailId(jsonLanguageData.getString("email_id"));
				languageBean.setPassword(jsonLanguageData.getString("password"));
				languageBean.setConfirmPassword(jsonLanguageData.getString("confirm_password"));
				languageBean.setPhoneNumber(jsonLanguageData.getString("phone_number"));
				languageBean.setRegisteration(jsonLanguageData.getString("register"));

				languageBean.setTakeImageFrom(jsonLanguageData.getString("take_image_from"));
				languageBean.setGallery(jsonLanguageData.getString("gallery"));
				languageBean.setCamera(jsonLanguageData.getString("camera"));

				languageBean.setPleaseEnterFirstName(jsonLanguageData.getString("please_enter_first_name"));
				languageBean.setPleaseEnterLastName(jsonLanguageData.getString("please_enter_last_name"));
				languageBean.setPleaseEnterEmailId(jsonLanguageData.getString("please_enter_email_id"));
				languageBean.setPleaseEnterPassword(jsonLanguageData.getString("please_enter_password"));
				languageBean.setPleaseEnterConfirmPassword(jsonLanguageData.getString("please_confirm_your_password"));
				languageBean.setPleaseEnterPhoneNumber(jsonLanguageData.getString("please_enter_phone_number"));

				languageBean.setPleaseEnterValidEmail(jsonLanguageData.getString("please_enter_a_valid_email_id"));
				languageBean.setPasswordNotMatch(jsonLanguageData.getString("passwords_do_not_match"));
				languageBean.setPasswordNot6Chracters(jsonLanguageData.getString("password_must_be_of_atleast_6_digits"));
			}

			result = new Object[] { true, languageBean };
		}
		catch (Exception e)
		{
			e.printStackTrace();
			result = new Object[] { false, languageBean, "Sorry, Connection Failed!" };
		}

		return result;
	}

	/* Updating Address */
	public static Object[] updAddres(Context context, String firstname, String lastname, String company, String address1, String address2, String city, String country_id, String zone_id, String postCode)
	{
		Object[] result = null;

		try
		{
			JSONObject jsonRequest = new JSONObject();
			jsonRequest.put("customer_id", OpenCartPreferenceUtils.getCustomerId(context));
			jsonRequest.put("firstname", firstname);
			jsonRequest.put("lastname", lastname);
			jsonRequest.put("company", company);
			jsonRequest.put("address_1", address1);
			jsonRequest.put("address_2", address2);
			jsonRequest.put("city", city);
			jsonRequest.put("country_id", country_id);
			jsonRequest.put("zone_id", zone_id);
			jsonRequest.put("postcode", postCode);
			
			JSONObject jsonResponse = OpenCartServerCommunication.callJson("http://shop.example/demo15/index.php?route=app/webservices/updateAddress", jsonRequest);
			jsonResponse = jsonResponse.getJSONObject("response");
			
			String string = jsonResponse.getString("success");
			if (string.equals("true"))
				result = new Object[]{true, "Address Updated"};
			else
				result = new Object[]{false, "Error Occured"};
		}
		catch (Exception e)
		{
			e.printStackTrace();
			result = new Object[] { false, "Sorry, Connection Failed!" };
		}

		return result;
	}
	
	/* Parsing Forgot Password */
	public static Object[] forgotPassword(String emailId)
	{
		Object[] result = null;

		try
		{
			JSONObject jsonRequest = new JSONObject();
			jsonRequest.put("email", emailId);
			
			JSONObject jsonResponse = OpenCartServerCommunication.callJson("http://shop.example/demo15/index.php?route=app/webservices/forgot_password", jsonRequest);
			jsonResponse = jsonResponse.getJSONObject("response");
			
			String message = jsonResponse.getString("message");
			String string = jsonResponse.getString("success");
			if (string.equals("true"))
				result = new Object[]{true, message};
			else
				result = new Object[]{false, message};
		}
		catch (Exception e)
		{
			e.printStackTrace();
			result = new Object[] { false, "Sorry, Connection Failed!" };
		}

		return result;
	}
	
	/* Parsing Logout */
	public static Object[] logout(Context context)
	{
		Object[] result = null;

		try
		{
			JSONObject jsonRequest = new JSONObject();
			jsonRequest.put("customer_id", OpenCartPreferenceUtils.getCustomerId(context));
			
			JSONObject jsonResponse = OpenCartServerCommunication.callJson("http://shop.example/demo15/index.php?route=app/webservices/logout", jsonRequest);
			jsonResponse = jsonResponse.getJSONObject("response");
			
			String message = jsonResponse.getString("message");
			String string = jsonResponse.getString("success");
			if (string.equals("true"))
				result = new Object[]{true, message};
			else
				result = new Object[]{false, message};
		}
		catch (Exception e)
		{
			e.printStackTrace();
			result = new Object[] { false, "Sorry, Connection Failed!" };
		}

		return result;
	}
}
