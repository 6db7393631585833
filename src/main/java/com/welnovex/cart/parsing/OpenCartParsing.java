/*
 * Sends requests to the store's web service and turns each JSON reply into beans, preference
 * writes and a result array. Every method is static and follows the same path: build a JSON body
 * or a list of form pairs, often with the customer id read through OpenCartPreferenceUtils, call
 * OpenCartServerCommunication, unwrap the "response" object, compare its "success" text with
 * "true", then map fields onto beans. Each result is an Object array whose index 0 is a Boolean;
 * later slots hold beans or lists, and most failure arrays end with a message string. Any
 * exception, from the network or from a missing JSON key, is caught and becomes the "Sorry,
 * Connection Failed!" result. The login methods store the customer id and session values that many
 * later requests read back, and addToCart reads its option choices from a static map in
 * ProductDetailActivity.
 */
package com.welnovex.cart.parsing;

import android.content.Context;
import android.net.Uri;
import android.os.Bundle;
import android.text.Html;
import android.util.Log;
import com.open.carts.beans.BannerImageBean;
import com.open.carts.beans.BrandsBean;
import com.open.carts.beans.CountryBean;
import com.open.carts.beans.CurrencyBean;
import com.open.carts.beans.DownloadBean;
import com.open.carts.beans.FilterBean;
import com.open.carts.beans.LandingBean;
import com.open.carts.beans.LanguageBean;
import com.open.carts.beans.LocationBean;
import com.open.carts.beans.LoginBean;
import com.open.carts.beans.MenuBean;
import com.open.carts.beans.NotificationBean;
import com.open.carts.beans.OptionBean;
import com.open.carts.beans.OrderBean;
import com.open.carts.beans.ProductBean;
import com.open.carts.beans.ProductTagBean;
import com.open.carts.beans.ProfileBean;
import com.open.carts.beans.ReviewBean;
import com.open.carts.beans.SubCategoryBean;
import com.open.carts.beans.ZoneBean;
import com.welnovex.cart.ProductDetailActivity;
import com.welnovex.cart.communication.OpenCartServerCommunication;
import com.welnovex.cart.preferenceutils.OpenCartPreferenceUtils;
import com.welnovex.cart.utils.OpenCartUtils;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONArray;
import org.json.JSONObject;

// Parses the web service responses for login, registration language data, address update,
// password recovery and logout requests.
public class OpenCartParsing
{

	/* Parsing Login */
	public static Object[] userLogin(Context context, String email, String password, String deviceId)
	{
		// The try and the catch both assign result, so the method never returns null. The array
		// always has two slots: a Boolean and a message string.
		Object[] result = null;
		
		try
		{
			// device_type is fixed to "android" and device_id is passed through unchanged, so the
			// server can tie the session to this device.
			JSONObject jsonRequest = new JSONObject();
			jsonRequest.put("email", email);
			jsonRequest.put("password", password);
			jsonRequest.put("device_type", "android");
			jsonRequest.put("device_id", deviceId);
			
			// callJson returns the parsed reply. getJSONObject throws when "response" is missing,
			// and that lands in the catch, so a malformed reply is reported as a connection
			// failure rather than a bad login.
			JSONObject jsonResponse = OpenCartServerCommunication.callJson("https://shop.example/demo15/index.php?route=app/webservices/login", jsonRequest);
			jsonResponse = jsonResponse.getJSONObject("response");
			
			// Localised labels are stored before the success flag is checked, so they update even
			// when the credentials are rejected. Each getString here throws on a missing key,
			// which sends the whole login to the catch even if the credentials were accepted.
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
			
			
			// The flag is compared as text, so only the exact string "true" counts as success; any
			// other value, such as "1" or "TRUE", takes the failure branch.
			if (jsonResponse.getString("success").equals("true"))
			{
				// The customer id is written first because many other methods in this class send
				// it back through getCustomerId to identify the user.
				OpenCartPreferenceUtils.saveCustomerId(context, jsonResponse.getString("customer_id"));	
				
				// The address is percent-decoded twice, which undoes two rounds of encoding: for
				// example "Main%2520St" becomes "Main%20St" after the first pass and "Main St"
				// after the second.
				OpenCartPreferenceUtils.saveShippingAddress(context, Uri.decode(Uri.decode(jsonResponse.getString("shipping_address"))));
				// The cart count is kept as a string, exactly as the server sends it.
				OpenCartPreferenceUtils.saveTotalCartItems(context, jsonResponse.getString("total_item"));

				// name, language_id and code are top-level keys of the reply. They become the
				// preferred language and currency, so later calls start with the user's own
				// settings.
				OpenCartPreferenceUtils.savePreferredLanguageName(context, jsonResponse.getString("name"));
				OpenCartPreferenceUtils.savePreferredLanguageId(context, jsonResponse.getString("language_id"));
				OpenCartPreferenceUtils.savePreferredCurrency(context, jsonResponse.getString("code"));
				
				// image and the name pair are optional. When they are absent the previously stored
				// image or full name is left as it was rather than cleared.
				if (jsonResponse.has("image"))
					OpenCartPreferenceUtils.saveCustomerImage(context, jsonResponse.getString("image"));
				
				if (jsonResponse.has("firstname") && jsonResponse.has("lastname"))
					OpenCartPreferenceUtils.saveCustomerFullName(context, jsonResponse.getString("firstname") + " " + jsonResponse.getString("lastname"));
				
				// On success the message is a fixed English text; any message the server sends is
				// ignored.
				result = new Object[]{true, "Login Successfully"};
			}
			else
			{
				// A rejected login clears every session value, so no customer id, address,
				// language or image from an earlier session stays behind. The cart count is reset
				// to "0" rather than "" so readers can still treat it as a number.
				OpenCartPreferenceUtils.saveCustomerId(context, "");
				
				OpenCartPreferenceUtils.savePaymentAddress(context, "");
				OpenCartPreferenceUtils.saveShippingAddress(context, "");

				OpenCartPreferenceUtils.saveTotalCartItems(context, "0");

				OpenCartPreferenceUtils.savePreferredLanguageName(context, "");
				OpenCartPreferenceUtils.savePreferredLanguageId(context, "");
				OpenCartPreferenceUtils.savePreferredCurrency(context, "");
				
				OpenCartPreferenceUtils.saveCustomerImage(context, "");
				OpenCartPreferenceUtils.saveCustomerFullName(context, "");
				
				// On failure the server's own message is passed on, so the reply must carry
				// "message" or this line throws into the catch.
				result = new Object[]{false, jsonResponse.getString("message")};
			}
		}
		catch (Exception e)
		{
			// Preferences written before the exception stay written, so a reply that fails halfway
			// can leave some session values updated.
			e.printStackTrace();
			// Network errors and missing keys both end here with the same fixed text.
			result = new Object[]{false, "Sorry, Connection Failed!"};
		}

		return result;
	}
	
	/* Parsing Facebook Login */
	public static Object[] userFacebookLogin(Context context, String email, String firstname, String lastname, String fbId, String image, String deviceId, String username)
	{
		// Same flow as userLogin, but the request carries the profile data of an external sign-in
		// instead of a password.
		Object[] result = null;
		
		try
		{
			// The body carries the names, fb_id, username and image so the server receives the
			// whole external profile in one request.
			JSONObject jsonRequest = new JSONObject();
			jsonRequest.put("email", email);
			jsonRequest.put("firstname", firstname);
			jsonRequest.put("lastname", lastname);
			jsonRequest.put("fb_id", fbId);
			jsonRequest.put("username", username);
			jsonRequest.put("image", image);
			jsonRequest.put("device_type", "android");
			jsonRequest.put("device_id", deviceId);
			
			// The "response" wrapper is required; without it the method falls through to the
			// connection-failure result.
			JSONObject jsonResponse = OpenCartServerCommunication.callJson("https://shop.example/demo15/index.php?route=app/webservices/facebook_login", jsonRequest);
			jsonResponse = jsonResponse.getJSONObject("response");
			
			// Labels are saved before the success check, exactly as in userLogin, and a missing
			// label key aborts the call.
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
			
			// Only the exact text "true" counts as a successful sign-in.
			if (jsonResponse.getString("success").equals("true"))
			{
				// Storing the customer id is what makes later calls in this class act for this
				// account.
				OpenCartPreferenceUtils.saveCustomerId(context, jsonResponse.getString("customer_id"));	
				
				// Decoded twice for the same double percent-encoding handled in userLogin.
				OpenCartPreferenceUtils.saveShippingAddress(context, Uri.decode(Uri.decode(jsonResponse.getString("shipping_address"))));
				OpenCartPreferenceUtils.saveTotalCartItems(context, jsonResponse.getString("total_item"));

				OpenCartPreferenceUtils.savePreferredLanguageName(context, jsonResponse.getString("name"));
				OpenCartPreferenceUtils.savePreferredLanguageId(context, jsonResponse.getString("language_id"));
				OpenCartPreferenceUtils.savePreferredCurrency(context, jsonResponse.getString("code"));
				
				// Optional fields leave the stored image and name untouched when absent.
				if (jsonResponse.has("image"))
					OpenCartPreferenceUtils.saveCustomerImage(context, jsonResponse.getString("image"));
				
				if (jsonResponse.has("firstname") && jsonResponse.has("lastname"))
					OpenCartPreferenceUtils.saveCustomerFullName(context, jsonResponse.getString("firstname") + " " + jsonResponse.getString("lastname"));
				
				result = new Object[]{true, "Login Successfully"};
			}
			else
			{
				// A failed sign-in wipes the stored session so no earlier user's id stays active.
				OpenCartPreferenceUtils.saveCustomerId(context, "");
				
				OpenCartPreferenceUtils.savePaymentAddress(context, "");
				OpenCartPreferenceUtils.saveShippingAddress(context, "");

				OpenCartPreferenceUtils.saveTotalCartItems(context, "0");

				OpenCartPreferenceUtils.savePreferredLanguageName(context, "");
				OpenCartPreferenceUtils.savePreferredLanguageId(context, "");
				OpenCartPreferenceUtils.savePreferredCurrency(context, "");
				
				OpenCartPreferenceUtils.saveCustomerImage(context, "");
				OpenCartPreferenceUtils.saveCustomerFullName(context, "");
				
				// Unlike userLogin, the failure message here is a fixed text, and the server's
				// "message" is not read.
				result = new Object[]{false, "Login Failed"};
			}
		}
		catch (Exception e)
		{
			e.printStackTrace();
			// Any exception, including a missing key in a successful reply, produces this result
			// after whatever preferences were already saved.
			result = new Object[]{false, "Sorry, Connection Failed!"};
		}

		return result;
	}
	
	/* Parsing Google Plus Login */
	public static Object[] userGooglePlusLogin(Context context, String email, String firstname, String lastname, String googleId, String image, String deviceId)
	{
		// Same flow as userFacebookLogin, using google_id instead of fb_id and sending no
		// username.
		Object[] result = null;
		
		try
		{
			// The body carries the external profile: names, google_id, image and the device
			// fields.
			JSONObject jsonRequest = new JSONObject();
			jsonRequest.put("email", email);
			jsonRequest.put("firstname", firstname);
			jsonRequest.put("lastname", lastname);
			jsonRequest.put("google_id", googleId);
			jsonRequest.put("image", image);
			jsonRequest.put("device_type", "android");
			jsonRequest.put("device_id", deviceId);
			
			// A reply without "response" throws and is reported as a connection failure.
			JSONObject jsonResponse = OpenCartServerCommunication.callJson("https://shop.example/demo15/index.php?route=app/webservices/google_login", jsonRequest);
			jsonResponse = jsonResponse.getJSONObject("response");
			
			// Labels are saved before the success check, as in the other login methods.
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
			
			// Only the literal "true" counts as success.
			if (jsonResponse.getString("success").equals("true"))
			{
				// The success branch stores no google id; only the failure branch below writes
				// one, to clear it.
				OpenCartPreferenceUtils.saveCustomerId(context, jsonResponse.getString("customer_id"));	
				
				// Double decoding, as in userLogin: "%2520" becomes "%20" and then a space.
				OpenCartPreferenceUtils.saveShippingAddress(context, Uri.decode(Uri.decode(jsonResponse.getString("shipping_address"))));
				OpenCartPreferenceUtils.saveTotalCartItems(context, jsonResponse.getString("total_item"));

				OpenCartPreferenceUtils.savePreferredLanguageName(context, jsonResponse.getString("name"));
				OpenCartPreferenceUtils.savePreferredLanguageId(context, jsonResponse.getString("language_id"));
				OpenCartPreferenceUtils.savePreferredCurrency(context, jsonResponse.getString("code"));
				
				// Optional keys keep the previously stored image and name when missing.
				if (jsonResponse.has("image"))
					OpenCartPreferenceUtils.saveCustomerImage(context, jsonResponse.getString("image"));
				
				if (jsonResponse.has("firstname") && jsonResponse.has("lastname"))
					OpenCartPreferenceUtils.saveCustomerFullName(context, jsonResponse.getString("firstname") + " " + jsonResponse.getString("lastname"));
				
				result = new Object[]{true, "Login Successfully"};
			}
			else
			{
				// The failure branch clears the same session values as the other logins.
				OpenCartPreferenceUtils.saveCustomerId(context, "");
				
				OpenCartPreferenceUtils.savePaymentAddress(context, "");
				OpenCartPreferenceUtils.saveShippingAddress(context, "");

				OpenCartPreferenceUtils.saveTotalCartItems(context, "0");

				OpenCartPreferenceUtils.savePreferredLanguageName(context, "");
				OpenCartPreferenceUtils.savePreferredLanguageId(context, "");
				OpenCartPreferenceUtils.savePreferredCurrency(context, "");
				
				// Only this login also resets the stored google id on failure.
				OpenCartPreferenceUtils.saveGoogleId(context, "");
				
				OpenCartPreferenceUtils.saveCustomerImage(context, "");
				OpenCartPreferenceUtils.saveCustomerFullName(context, "");
				
				// The failure message is fixed; the server's message is not read.
				result = new Object[]{false, "Login Failed"};
			}
		}
		catch (Exception e)
		{
			e.printStackTrace();
			// Partial preference writes made before the exception are kept.
			result = new Object[]{false, "Sorry, Connection Failed!"};
		}

		return result;
	}
	
	/* Parsing Login Language Data */
	public static Object[] getLoginLanguageData(Context context)
	{
		// On success the array holds {true, LanguageBean, LoginBean}. On an exception a fourth
		// slot carries the message.
		Object[] result = null;
		// Both beans are created before the try so the catch can still return them, possibly half
		// filled.
		LoginBean loginBean = new LoginBean();
		LanguageBean languageBean = new LanguageBean();

		try
		{
			JSONObject jsonRequest = new JSONObject();
			// getCustomerId may be empty before anyone has logged in; the request is sent either
			// way.
			jsonRequest.put("customer_id", OpenCartPreferenceUtils.getCustomerId(context));
			JSONObject jsonResponse = OpenCartServerCommunication.callJson("https://shop.example/demo15/index.php?route=app/webservices/login_language_data", jsonRequest);

			// The reply's success key is never read, so index 0 is true whenever the reply parses,
			// whatever the server reports.
			jsonResponse = jsonResponse.getJSONObject("response");

			if (jsonResponse.has("language_data"))
			{
				// Only "ok" is persisted to preferences; every other label goes into the returned
				// bean for the login screen alone.
				JSONObject jsonLanguageData = jsonResponse.getJSONObject("language_data");
				
				OpenCartPreferenceUtils.setOk(context, jsonLanguageData.getString("ok"));
				
				// Every getString throws on a missing key and aborts the whole call, so the server
				// must send all of these labels together.
				languageBean.setEmailId(jsonLanguageData.getString("email"));
				languageBean.setPassword(jsonLanguageData.getString("password"));
				languageBean.setRememberMe(jsonLanguageData.getString("remember_me"));
				languageBean.setCancel(jsonLanguageData.getString("cancel"));
				
				languageBean.setBack(jsonLanguageData.getString("back"));
				// Keys must match the server exactly as written, including
				// "find_all_deparments_here" and "search_for_products_brands_or_caegories".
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

			// fb_enable and google_enable are optional; when absent the LoginBean keeps whatever
			// default it starts with.
			if (jsonResponse.has("fb_enable"))
			{
				loginBean.setFbEnable(jsonResponse.getString("fb_enable"));				
			}

			if (jsonResponse.has("google_enable"))
			{
				loginBean.setGoogleEnable(jsonResponse.getString("google_enable"));
			}

			result = new Object[]{true, languageBean, loginBean};
		}
		catch (Exception e)
		{
			e.printStackTrace();
			// The beans are returned even on failure, holding any labels set before the exception.
			result = new Object[] { false, languageBean, loginBean, "Sorry, Connection Failed!" };
		}

		return result;
	}

	/* Parsing Registration Language Data */
	public static Object[] getRegistrationLanguageData(Context context)
	{
		// The bean is created before the try so the catch can return it too.
		LanguageBean languageBean = new LanguageBean();
		Object[] result = null;

		try
		{
			JSONObject jsonRequest = new JSONObject();
			// The customer id lets the server pick the user's language; it may be empty for a
			// guest.
			jsonRequest.put("customer_id", OpenCartPreferenceUtils.getCustomerId(context));
			JSONObject jsonResponse = OpenCartServerCommunication.callJson("https://shop.example/demo15/index.php?route=app/webservices/register_language_data", jsonRequest);

			// As in getLoginLanguageData, success is not checked here; a parsed reply always
			// yields true.
			jsonResponse = jsonResponse.getJSONObject("response");

			if (jsonResponse.has("language_data"))
			{
				// All keys below are required once language_data exists; one missing label sends
				// the call to the catch.
				JSONObject jsonLanguageData = jsonResponse.getJSONObject("language_data");

				// The registration keys differ from the login ones: for example "email_id" here
				// versus "email" on the login screen.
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

				// "please_enter_a_valid_email_id" is a separate key from the login screen's
				// "please_enter_a_valid_email", though both go to the same setter.
				languageBean.setPleaseEnterValidEmail(jsonLanguageData.getString("please_enter_a_valid_email_id"));
				languageBean.setPasswordNotMatch(jsonLanguageData.getString("passwords_do_not_match"));
				// The server key says "6_digits" while the setter says characters; the key is used
				// exactly as the server sends it.
				languageBean.setPasswordNot6Chracters(jsonLanguageData.getString("password_must_be_of_atleast_6_digits"));
			}

			// Success holds two slots; the catch adds a message as a third.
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
		// Every path assigns result, so callers always get a two-slot {Boolean, String} array.
		Object[] result = null;

		try
		{
			JSONObject jsonRequest = new JSONObject();
			// The address is saved for the logged-in customer; with an empty id the server decides
			// what happens.
			jsonRequest.put("customer_id", OpenCartPreferenceUtils.getCustomerId(context));
			jsonRequest.put("firstname", firstname);
			jsonRequest.put("lastname", lastname);
			jsonRequest.put("company", company);
			jsonRequest.put("address_1", address1);
			jsonRequest.put("address_2", address2);
			jsonRequest.put("city", city);
			// country_id and zone_id are sent as given and must be ids the server knows, such as
			// those from getCountryBean and getRegionBean or getZoneList.
			jsonRequest.put("country_id", country_id);
			jsonRequest.put("zone_id", zone_id);
			jsonRequest.put("postcode", postCode);
			
			// Same endpoint as updatePaymentAndShippingAddress and the later updAddres overloads,
			// but with structured address fields.
			JSONObject jsonResponse = OpenCartServerCommunication.callJson("https://shop.example/demo15/index.php?route=app/webservices/updateAddress", jsonRequest);
			jsonResponse = jsonResponse.getJSONObject("response");
			
			// Both messages are fixed English texts; the server's own message is not used.
			if (jsonResponse.getString("success").equals("true"))
				result = new Object[]{true, "Address Updated"};
			else
				result = new Object[]{false, "Error Occured"};
		}
		catch (Exception e)
		{
			// A missing "response" or "success" key also ends here.
			e.printStackTrace();
			result = new Object[] { false, "Sorry, Connection Failed!" };
		}

		return result;
	}
	
	/* Parsing Forgot Password */
	public static Object[] forgotPassword(String emailId)
	{
		// Needs no Context because no customer id is sent; the email alone identifies the account.
		Object[] result = null;

		try
		{
			JSONObject jsonRequest = new JSONObject();
			jsonRequest.put("email", emailId);
			
			// The server decides whether the email exists; this method only passes on the result.
			JSONObject jsonResponse = OpenCartServerCommunication.callJson("https://shop.example/demo15/index.php?route=app/webservices/forgot_password", jsonRequest);
			jsonResponse = jsonResponse.getJSONObject("response");
			
			// message is read before the success check, so a reply without it throws and is
			// reported as a connection failure even when success is "true".
			String message = jsonResponse.getString("message");
			// The server's message is returned in both branches.
			if (jsonResponse.getString("success").equals("true"))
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
		// Returns a two-slot {Boolean, String} array on every path.
		Object[] result = null;

		try
		{
			JSONObject jsonRequest = new JSONObject();
			// Sends the stored customer id. The stored session values are not cleared here, so the
			// caller must reset them after a successful logout.
			jsonRequest.put("customer_id", OpenCartPreferenceUtils.getCustomerId(context));
			
			JSONObject jsonResponse = OpenCartServerCommunication.callJson("https://shop.example/demo15/index.php?route=app/webservices/logout", jsonRequest);
			jsonResponse = jsonResponse.getJSONObject("response");
			
			// message is required even on success, because it is read before the flag.
			String message = jsonResponse.getString("message");
			if (jsonResponse.getString("success").equals("true"))
				result = new Object[]{true, message};
			else
				result = new Object[]{false, message};
		}
		catch (Exception e)
		{
			e.printStackTrace();
			// Network errors and a malformed reply both produce this fixed text.
			result = new Object[] { false, "Sorry, Connection Failed!" };
		}

		return result;
	}

	/**
	 * Fetches app settings and theme colours. On success each optional appsettings_* key is
	 * written only when present and the required theme keys are always written, then {Boolean,
	 * message} is returned.
	 */
	public static Object[] maintainanceMode(Context context) {
		// Both branches and the catch assign response, so null is never returned.
		Object[] response = null;
		try {
			// The request body is empty: the settings are the same for every user.
			JSONObject json = new JSONObject();

			// Creating url for communication to server
			String url = "https://shop.example/demo15/index.php?route=app/webservices/CheckMaintenanceMode";

			// The request object is replaced by the reply, so json now holds the server's answer
			// rather than what was sent.
			json = OpenCartServerCommunication.callJson(url, json);
			JSONObject jObject = json.getJSONObject("response");

			// message is required and is read before the success flag; without it the call ends in
			// the catch.
			String message = jObject.getString("message");
			if ((jObject.getString("success")).equals("true")) {

				// data is required on success; a missing object throws before any setting is
				// stored.
				JSONObject dataObj = jObject.getJSONObject("data");

				// Each appsettings_* key is optional; when absent, the value stored by an earlier
				// call stays in place.
				if (dataObj.has("appsettings_showsimilar"))
					OpenCartPreferenceUtils.setappsettings_showsimilar(context,
							(dataObj.getString("appsettings_showsimilar")));

				if (dataObj.has("appsettings_pricefilter"))
					OpenCartPreferenceUtils.setappsettings_pricefilter(context,
							(dataObj.getString("appsettings_pricefilter")));

				if (dataObj.has("appsettings_showreviews"))
					OpenCartPreferenceUtils.setappsettings_showreviews(
							context,
							(dataObj.getString("appsettings_showreviews")));

				if (dataObj.has("appsettings_showtags"))
					OpenCartPreferenceUtils.setappsettings_showtags(context,
							(dataObj.getString("appsettings_showtags")));

				if (dataObj.has("appsettings_showwishlist"))
					OpenCartPreferenceUtils.setappsettings_showwishlist(context,
							(dataObj.getString("appsettings_showwishlist")));

				if (dataObj.has("appsettings_showspecialtimer"))
					OpenCartPreferenceUtils.setappsettings_showspecialtimer(
							context,
							(dataObj.getString("appsettings_showspecialtimer")));

				if (dataObj.has("appsettings_showhome_message"))
					OpenCartPreferenceUtils.setappsettings_showhome_message(
							context,
							(dataObj.getString("appsettings_showhome_message")));

				if (dataObj.has("appsettings_landing"))
					OpenCartPreferenceUtils.setappsettings_landing(context,
							(dataObj.getString("appsettings_landing")));
				// The layout setting follows the same rule: it is overwritten only when the key is
				// present.
				if (dataObj.has("appsettings_homepage_layout"))
					OpenCartPreferenceUtils
							.setappsettings_homepage_layout(
									context,
									(dataObj.getString("appsettings_homepage_layout")));

				if (dataObj.has("appsettings_showquantitybox"))
					OpenCartPreferenceUtils.setappsettings_showquantitybox(
							context,
							(dataObj.getString("appsettings_showquantitybox")));

				if (dataObj.has("appsettings_showwelcome"))
					OpenCartPreferenceUtils.setappsettings_showwelcome(context,
							(dataObj.getString("appsettings_showwelcome")));

				// config_email is optional like the app settings above it.
				if (dataObj.has("config_email"))
					OpenCartPreferenceUtils.setconfig_email(context,
							(dataObj.getString("config_email")));

				// main color
				String main_color = dataObj.getString("main_color");
				// The server value must come without a leading "#". For example "3F51B5" is stored
				// as "#3F51B5".
				String color_code = "#" + main_color;
				// The alpha variant puts "66" in front in #AARRGGBB form; 0x66 is 102 of 255,
				// about 40% opacity, so "3F51B5" becomes "#663F51B5".
				String alpha_color_code = "#66" + main_color;
				OpenCartPreferenceUtils
						.saveBackgroundColor(context, color_code);
				OpenCartPreferenceUtils.saveAlphaBackgroundColor(context,
						alpha_color_code);

				// price color
				String price_color_code = "#"
						+ dataObj.getString("price_color");
				// price_color is required; a missing key aborts after main_color was already
				// saved.
				OpenCartPreferenceUtils.savePriceColor(context,
						price_color_code);

				// Getting banner image url and storing in preference

				OpenCartPreferenceUtils.saveBannerImage(context, dataObj.getString("banner_image"));
				
				// Getting Tablet banner image url and storing in preference

				OpenCartPreferenceUtils.saveTabletBannerImage(context, dataObj.getString("tablet_banner_image"));

				// Text colour follows the same "#" prefix rule as main_color.
				String text_color_code = "#"
						+ dataObj.getString("application_text_color");
				OpenCartPreferenceUtils.saveTextColor(context, text_color_code);

				// Getting button color code and storing in preference
				String button_color = "#"
						+ dataObj.getString("button_color");
				// The button colour is the last required key; if any key above it is missing, the
				// result is a failure even though earlier colours are already stored.
				OpenCartPreferenceUtils.saveButtonColor(context, button_color);

				// The server's message is returned on success as well as on failure.
				response = new Object[] { true, message };
			} else {
				response = new Object[] { false, message };
			}

		} catch (Exception e) {
			e.printStackTrace();

			// A missing required theme key lands here with the same text as a network error.
			response = new Object[] { false, "Sorry, Connection Failed!" };
		}

		return response;
	}

	/**
	 * Function to register customer.
	 * 
	 * @param firstName
	 *            First name of the customer.
	 * @param lastName
	 *            Last name of the customer.
	 * @param email
	 *            Email address of the customer.
	 * @param password
	 *            Password of the customer.
	 * @param phoneNumber
	 *            Phone number of the customer.
	 * @param file
	 *            Path of the selected avatar image of the customer.
	 * @param address
	 *            Address of the customer.
	 * 
	 * @return Array holding the success flag and a message.
	 */
	public static Object[] registeration(String firstName, String lastName, String email,
			String password, String phoneNumber, String file, String address,
			String googleId, String fbId, String newsletterOnOrOff)
	{
		// Every path assigns registerObject, so the result is always a two-slot {Boolean, String}
		// array.
		Object[] registerObject = null;
		try {
			// Registration is sent as form name/value pairs through
			// OpenCartServerCommunication.post rather than as a JSON body, which lets the image
			// path travel as a form field.
			ArrayList<NameValuePair> nameValuePairs = new ArrayList<NameValuePair>();
			nameValuePairs.add(new BasicNameValuePair("firstname", firstName));
			nameValuePairs.add(new BasicNameValuePair("lastname", lastName));
			nameValuePairs.add(new BasicNameValuePair("email", email));
			nameValuePairs.add(new BasicNameValuePair("password", password));
			nameValuePairs.add(new BasicNameValuePair("telephone", phoneNumber));
			nameValuePairs.add(new BasicNameValuePair("address", address));
			// google_id and fb_id are always included, so a caller with no external account must
			// still pass a value for them.
			nameValuePairs.add(new BasicNameValuePair("google_id", googleId));
			nameValuePairs.add(new BasicNameValuePair("fb_id", fbId));
			nameValuePairs.add(new BasicNameValuePair("newsletter",
					newsletterOnOrOff));
			// The image pair is added only when OpenCartUtils.isEmptyString reports the path
			// non-empty, so a registration without an avatar sends no image field at all.
			if (!OpenCartUtils.isEmptyString(file))
				nameValuePairs.add(new BasicNameValuePair("image", file));

			String url = "https://shop.example/demo15/index.php?route=app/webservices/register";

			JSONObject resultRegister = OpenCartServerCommunication
					.post(url, nameValuePairs);
			// The server's reply still uses the "response" wrapper even though the request was a
			// form post.
			JSONObject jObject = resultRegister.getJSONObject("response");
			// message is read before the flag, so a reply without it fails even when registration
			// succeeded on the server.
			String message = jObject.getString("message");

			if (jObject.getString("success").equals("true")) {
				// The success text is fixed; the server's message is only shown on failure.
				registerObject = new Object[] { true, "Register Successfully" };
			} else {
				registerObject = new Object[] { false, message };
			}
		} catch (Exception e) {
			e.printStackTrace();
			// Any exception, including a missing key, gives this failure text.
			registerObject = new Object[] { false, "Sorry, Connection Failed!" };

		}
		return registerObject;

	}

	/**
	 * Function to get data for Landing Screen.
	 * 
	 * @param context
	 *            Context which is used to get customer id.
	 * @param pagenumber
	 *            The pagenumber is used in case of pagination.
	 * 
	 * @return Object containing response status, categories list, products list,
	 *         banner images url lists, language texts, landing data and total records.
	 */
	public static Object[] getLandingData(Context context, String pagenumber) {
		// Both arrays are assigned only inside the success branch; they are required keys of the
		// reply.
		JSONArray productArray;
		JSONArray categoriesArray;

		// Every collection is created before the try so the failure arrays below can still return
		// them, empty or half filled.
		MenuBean menuBean = new MenuBean();
		LanguageBean languangeBean = new LanguageBean();
		List<ProductBean> productBeansList = new ArrayList<ProductBean>();
		List<BannerImageBean> addImagesUrlList = new ArrayList<BannerImageBean>();
		List<BannerImageBean> addTabletImageUrlList = new ArrayList<BannerImageBean>();
		LandingBean landingObj = new LandingBean();
		// The counts start at "0" because the settings-menu code parses them with Integer.valueOf
		// even when the reply omits them; total_records stays "" when absent.
		String total_records = "", currency_count="0",language_count = "0";

		Object[] responseObjects = null;

		try {

			JSONObject json = new JSONObject();
			// The page number is passed through as a string; the server does the paging.
			json.put("customer_id", OpenCartPreferenceUtils.getCustomerId(context));
			json.put("page", pagenumber);

			// Creating url for communication to server
			String url = "https://shop.example/demo15/index.php?route=app/webservices/landing_page";

			// The request object is replaced by the reply.
			json = OpenCartServerCommunication.callJson(url, json);

			// The whole reply is logged at debug level under the tag "respone".
			Log.d("respone", String.valueOf(json.getJSONObject("response")));

			JSONObject jObject = json.getJSONObject("response");
                     // Only the exact text "true" leads to parsing; anything else gives the 9-slot
                     // "No Data Found" array.
                     if ((jObject.getString("success"))
					.equals("true")) {

				// The labels are read before the categories because the settings menu built below
				// takes its entry names from this bean.
				if (jObject.has("language_data")) {
					JSONObject dataObject = jObject
							.getJSONObject("language_data");

					// Every plain getString here is required: one missing label aborts the whole
					// landing call.
					languangeBean.setPleaseWait(dataObject
							.getString("please_wait"));
					// select_an_option is written to two setters; setSelect is overwritten below
					// when "select" exists, so without that key it keeps the select_an_option
					// text.
					languangeBean.setSelect_an_option(dataObject.getString("select_an_option"));
					languangeBean.setSelect(dataObject.getString("select_an_option"));
					languangeBean.setCancel(dataObject.getString("cancel"));
					languangeBean.setPleaseLoginFirst(dataObject
							.getString("please_login_first"));
					languangeBean.setFeaturedProducts(dataObject
							.getString("featured_products"));
					languangeBean.setSettings(dataObject
							.getString("settings"));
					languangeBean.setPaymentAddress(dataObject
							.getString("payment_address"));
					languangeBean.setShippingAddress(dataObject
							.getString("shipping_address"));
					languangeBean.setAccountDetail(dataObject
							.getString("account_detail"));
					languangeBean.setRefundPolicy(dataObject
							.getString("refund_policy"));
					languangeBean.setPrivacyPolicy(dataObject
							.getString("privacy_policy"));
					languangeBean.setTermsConditions(dataObject
							.getString("terms_and_conditions"));
					languangeBean.setAboutUs(dataObject
							.getString("about_us"));
					languangeBean.setContactUs(dataObject
							.getString("contact_us"));
					languangeBean.setFaq(dataObject
							.getString("faq"));
					languangeBean.setLogout(dataObject
							.getString("logout"));
					languangeBean.setLogin(dataObject
							.getString("login"));
					// select and load_more are optional: each sits in its own try, so a missing
					// key only prints a stack trace and leaves the earlier value.
					try{
					languangeBean.setSelect(dataObject
							.getString("select"));
					}catch(Exception e){
						e.printStackTrace();
					}
					try{
					languangeBean.setLoadeMore(dataObject
							.getString("load_more"));
					}catch(Exception e){
						e.printStackTrace();
					}
					// "registration" here is a different key from the login screen's "register".
					languangeBean.setRegisteration(dataObject
							.getString("registration"));
					languangeBean.setEditProfile(dataObject
							.getString("edit_profile"));
					
					languangeBean.setChangePassword(dataObject
							.getString("change_password"));
					languangeBean.setMyAccount(dataObject
							.getString("my_account"));
					languangeBean.setNotifications(dataObject
							.getString("notifications"));
					languangeBean.setDownloads(dataObject
							.getString("downloads"));
					languangeBean.setOrderHistory(dataObject
							.getString("order_history"));
					languangeBean.setWishList(dataObject
							.getString("wish_list"));
					languangeBean.setAddressBook(dataObject
							.getString("address_book"));
					languangeBean.setInsertNewAddressText(dataObject
							.getString("insert_new_address"));
					// shop_by_departments is optional and only set when present.
					if(dataObject.has("shop_by_departments"))
						languangeBean.setShop_by_departments(dataObject
								.getString("shop_by_departments"));

				}
				// language_count must be read before the category loop, because the settings
				// entries use it to decide whether to add a Language item.
				if (jObject.has("language_count")) {
					
					// The count is also kept in the local variable that the menu code reads.
					language_count = jObject.getString("language_count");
					landingObj.setLanguageCount(language_count);
					// The Bundle built here is not passed anywhere.
					Bundle language = new Bundle();
					language.putString("Download",language_count);
					

				}
				// currency_count works like language_count: it is stored in the LandingBean and
				// also read later by the menu code.
				if (jObject.has("currency_count")) {
					
					currency_count = jObject.getString("currency_count");
					landingObj.setCurrencyCount(currency_count);
					

				}
				// download_enable is passed on as text for the caller to interpret.
				if (jObject.has("download_enable")) {
					
					landingObj.setDownloadEnable(jObject.getString("download_enable"));
					

				}
				// Each banner entry needs all four keys, image, linkid, linktype and name; one
				// missing key aborts the whole call.
				if (jObject.has("add_images")) {

					JSONArray addsImagesArray = jObject
							.getJSONArray("add_images");
					for (int i = 0; i < addsImagesArray.length(); i++) {
						// A new bean per entry keeps the list order equal to the server's order.
						BannerImageBean bannerImageBean = new BannerImageBean();

						JSONObject addsObject = addsImagesArray
								.getJSONObject(i);
						bannerImageBean.setUrl(addsObject.getString("image"));
						bannerImageBean.setLinkid(addsObject
								.getString("linkid"));
						bannerImageBean.setLinktype(addsObject
								.getString("linktype"));
						bannerImageBean.setName(addsObject
								.getString("name"));
						addImagesUrlList.add(bannerImageBean);

					}
				}
				
				// The tablet banners use the same entry format but are kept in a separate list, so
				// the caller can pick by screen size.
				if(jObject.has("tablet_add_images")){
					JSONArray addstabImagesArray = jObject.getJSONArray("tablet_add_images");
					
					for (int i = 0; i < addstabImagesArray.length(); i++) {
						
						BannerImageBean bannerTabImageBean = new BannerImageBean();
						JSONObject addsObject = addstabImagesArray.getJSONObject(i);
						
						bannerTabImageBean.setUrl(addsObject.getString("image"));
						bannerTabImageBean.setLinkid(addsObject.getString("linkid"));
						bannerTabImageBean.setLinktype(addsObject.getString("linktype"));
						bannerTabImageBean.setName(addsObject.getString("name"));
						addTabletImageUrlList.add(bannerTabImageBean);

					}
				}
				// The total is stored both in the LandingBean and as its own slot in the result.
				if (jObject.has("total_records")) {
					total_records = jObject.getString("total_records");
					landingObj.setTotalRecords(total_records);
				}

				// Fetching the products list
				productArray = jObject.getJSONArray("products");

				// products is a required array; each element needs product_id, image, name, price,
				// currency and in_cart.
				for (int i = 0; i < productArray.length(); i++) {

					JSONObject objectProduct = productArray.getJSONObject(i);
					ProductBean landingSearchProduct = new ProductBean();
					landingSearchProduct.setProductId(objectProduct
							.getString("product_id"));
					landingSearchProduct.setProductImageUrl(objectProduct
							.getString("image"));
					landingSearchProduct.setProductName(objectProduct
							.getString("name"));
					landingSearchProduct.setProductPrice(objectProduct
							.getString("price"));
					landingSearchProduct.setCurrency(objectProduct
							.getString("currency"));
					// extra_value is optional per product.
					if (objectProduct.has("extra_value"))
						landingSearchProduct.setExtraValue(objectProduct.getString("extra_value"));
					// Boolean.parseBoolean is true only for "true" in any letter case, so "1" or
					// "yes" reads as not in cart.
					landingSearchProduct.setInCart(Boolean
							.parseBoolean(objectProduct.getString("in_cart")));
					// A non-empty special price replaces the normal price on the bean, so the list
					// shows the price to pay. For example price "120.00" with special "99.00"
					// leaves "99.00".
					if ((objectProduct.has("special"))
							&& (!OpenCartUtils.isEmptyString(objectProduct
									.getString("special"))))
						landingSearchProduct.setProductPrice(objectProduct
								.getString("special"));
					// A rating that is missing, empty or not numeric becomes 0 instead of failing
					// the call.
					try {
						landingSearchProduct.setProductRating(Float
								.parseFloat(objectProduct.getString("rating")));
					} catch (Exception e) {
						landingSearchProduct.setProductRating(0);
					}
					// Products keep the server's order.
					productBeansList.add(landingSearchProduct);

				}

				// Fetching the categories list
				categoriesArray = jObject.getJSONArray("categories");

				// categories is a required array; every category needs category_id and name.
				for (int i = 0; i < categoriesArray.length(); i++) {
					JSONObject objectCategory = categoriesArray.getJSONObject(i);
					MenuBean.Category categoryList = new MenuBean.Category();
					categoryList.setCategoryId(objectCategory
							.getString("category_id"));
					// Html.fromHtml decodes entities in the name, so "Tools &amp; Parts" becomes
					// "Tools & Parts".
					String category_name = Html.fromHtml(objectCategory.getString("name")).toString();
					
					categoryList.setCategoryName(category_name);

					// Categories without a sub_categories array skip to the else branch further
					// down, where only the settings category gets extra entries.
					if (objectCategory.has("sub_categories")) {
						JSONArray sub_categories_array = objectCategory
								.getJSONArray("sub_categories");
						
						
						// The id "#St" marks the settings category, which gets app-built entries
						// appended after any server sub-categories.
						if (objectCategory.getString("category_id")
								.equals("#St")) {
							// One extra pass after the sub categories appends the settings entries
							for (int j = 0; j < sub_categories_array.length() + 1; j++) {

								// Two beans are made on every pass: subCategory is used on the
								// server-entry passes and subCategoryac only on the final extra
								// pass.
								MenuBean.Category.SubCategory subCategory = new MenuBean.Category.SubCategory();

								MenuBean.Category.SubCategory subCategoryac = new MenuBean.Category.SubCategory();

								// True only on the last pass, where j equals the array length.
								// With 3 server entries, passes j = 0, 1 and 2 copy them and pass
								// j = 3 appends the settings entries.
								if (sub_categories_array.length() <= j) {
									// A non-empty stored customer id counts as logged in; only
									// then are Account, Language, Currency and Notifications
									// added.
									if (!OpenCartUtils
											.isEmptyString(OpenCartPreferenceUtils
													.getCustomerId(context))) {
										subCategoryac.setSubCategoryId("#Ac");
										// An empty translation falls back to the fixed English
										// label.
										if (OpenCartUtils
												.isEmptyString(languangeBean
														.getAccountDetail()) == false) {
											subCategoryac
													.setSubCategoryName(languangeBean
															.getAccountDetail());
										} else {
											subCategoryac
													.setSubCategoryName("Account Details");
										}
										
										categoryList
												.getSubCategoriesList().add(
														subCategoryac);
										
										// Integer.valueOf throws for non-numeric text such as "",
										// which ends the whole call in the catch. "2" adds a
										// Language entry, while "1" or the default "0" does not.
										if ((Integer.valueOf(language_count)) > 1) {
										MenuBean.Category.SubCategory subCategoryLan = new MenuBean.Category.SubCategory();
										subCategoryLan.setSubCategoryId("#Lan");
										
										subCategoryLan
												.setSubCategoryName("Language");
										categoryList
										.getSubCategoriesList().add(
												subCategoryLan);
										

										}
										// Same rule for currencies: the entry appears only when
										// the count is greater than 1.
										if ((Integer.valueOf(currency_count)) > 1) {
										MenuBean.Category.SubCategory subCategoryCurr = new MenuBean.Category.SubCategory();
										subCategoryCurr.setSubCategoryId("#Curr");
										
										subCategoryCurr
												.setSubCategoryName("Currency");
										categoryList
										.getSubCategoriesList().add(
												subCategoryCurr);
										

										}
										
										// The Notifications label has no English fallback, so it
										// is whatever language_data supplied.
										MenuBean.Category.SubCategory subCategoryNot = new MenuBean.Category.SubCategory();
										subCategoryNot.setSubCategoryId("#Not");
										subCategoryNot
												.setSubCategoryName(languangeBean
														.getNotifications());
										categoryList
												.getSubCategoriesList().add(
														subCategoryNot);

									}

									// A second logged-in check adds Logout after Notifications.
									// The logged-in order is therefore Account, Language,
									// Currency, Notifications, Logout, Contact.
									if (!OpenCartUtils
											.isEmptyString(OpenCartPreferenceUtils
													.getCustomerId(context))) {
										MenuBean.Category.SubCategory subCategoryLog = new MenuBean.Category.SubCategory();

										subCategoryLog.setSubCategoryId("#Log");
										if (OpenCartUtils
												.isEmptyString(languangeBean
														.getLogout()) == false) {
											subCategoryLog
													.setSubCategoryName(languangeBean
															.getLogout());
										} else {
											subCategoryLog
													.setSubCategoryName("Logout");
										}
										
										categoryList
										.getSubCategoriesList().add(
												subCategoryLog);
									}

									
									// Contact us is added whether or not anyone is logged in, so a
									// guest's settings menu holds at least this entry.
									MenuBean.Category.SubCategory subCategoryCt = new MenuBean.Category.SubCategory();
									subCategoryCt.setSubCategoryId("#Ct");
									if (OpenCartUtils
											.isEmptyString(languangeBean
													.getContactUs()) == false) {
										subCategoryCt
												.setSubCategoryName(languangeBean
														.getContactUs());
									} else {
										subCategoryCt
												.setSubCategoryName("Contact us");
									}
									
									categoryList
											.getSubCategoriesList().add(
													subCategoryCt);
									
								} else {
									// Server sub-categories come first, in server order, before
									// the app entries.
									JSONObject objsubCategory = sub_categories_array
											.getJSONObject(j);

									subCategory.setSubCategoryId(objsubCategory
											.getString("category_id"));
									subCategory.setSubCategoryName(objsubCategory
											.getString("name"));
									
									// The ids here are server category ids, unlike the
									// "#"-prefixed app entries.
									categoryList.getSubCategoriesList()
											.add(subCategory);
								

								}
							}
						} else {
							// An ordinary category copies its sub-categories and gets nothing
							// extra.
							for (int j = 0; j < sub_categories_array.length(); j++) {
								JSONObject objsubCategory = sub_categories_array
										.getJSONObject(j);

								MenuBean.Category.SubCategory subCategory = new MenuBean.Category.SubCategory();
								subCategory.setSubCategoryId(objsubCategory
										.getString("category_id"));
								subCategory.setSubCategoryName(objsubCategory
										.getString("name"));
								
								categoryList.getSubCategoriesList().add(
										subCategory);
							
							}

						}
					
					} 
                                        else {
						
						// A settings category without a sub_categories array still gets the same
						// app entries, just without server entries before them.
						if (objectCategory.getString("category_id").equals(
								"#St")) {
							// The bean is created for every settings category but added only when
							// a customer id is stored.
							MenuBean.Category.SubCategory subCategoryac = new MenuBean.Category.SubCategory();

							if (!OpenCartUtils
									.isEmptyString(OpenCartPreferenceUtils
											.getCustomerId(context))) {
								// "#Ac" here matches the id of the top-level Account entry that is
								// used for guests below.
								subCategoryac.setSubCategoryId("#Ac");
								if (OpenCartUtils
										.isEmptyString(languangeBean
												.getAccountDetail()) == false) {
									subCategoryac
											.setSubCategoryName(languangeBean
													.getAccountDetail());
								} else {
									subCategoryac
											.setSubCategoryName("Account Details");
								}
								
								categoryList.getSubCategoriesList().add(
										subCategoryac);

								
							}
							

							// Language, Currency and Notifications are only offered to a logged-in
							// user, as in the branch above.
							if (!OpenCartUtils
									.isEmptyString(OpenCartPreferenceUtils
											.getCustomerId(context))) {
								
								// Same count rule as above: a non-numeric count aborts the call,
								// and only counts above 1 add the entry.
								if ((Integer.valueOf(language_count)) > 1) {
								MenuBean.Category.SubCategory subCategoryLan = new MenuBean.Category.SubCategory();
								subCategoryLan.setSubCategoryId("#Lan");
								
								subCategoryLan
										.setSubCategoryName("Language");
								categoryList
								.getSubCategoriesList().add(
										subCategoryLan);
								

								}
								if ((Integer.valueOf(currency_count)) > 1) {
								MenuBean.Category.SubCategory subCategoryCurr = new MenuBean.Category.SubCategory();
								subCategoryCurr.setSubCategoryId("#Curr");
								
								subCategoryCurr
										.setSubCategoryName("Currency");
								categoryList
								.getSubCategoriesList().add(
										subCategoryCurr);
								

								}
								
								// Notifications uses the label from language_data without a
								// fallback.
								MenuBean.Category.SubCategory subCategoryNot = new MenuBean.Category.SubCategory();
								subCategoryNot.setSubCategoryId("#Not");
								subCategoryNot
										.setSubCategoryName(languangeBean
												.getNotifications());
								categoryList.getSubCategoriesList().add(
										subCategoryNot);

							}

							// Logout appears only for a logged-in user and follows Notifications.
							if (!OpenCartUtils
									.isEmptyString(OpenCartPreferenceUtils
											.getCustomerId(context))) {
								MenuBean.Category.SubCategory subCategoryLog = new MenuBean.Category.SubCategory();

								subCategoryLog.setSubCategoryId("#Log");
								if (OpenCartUtils
										.isEmptyString(languangeBean
												.getLogout()) == false) {
									subCategoryLog
											.setSubCategoryName(languangeBean
													.getLogout());
								} else {
									subCategoryLog
											.setSubCategoryName("Logout");
								}
								
								categoryList.getSubCategoriesList().add(
										subCategoryLog);
							}

							
							// Contact us is always the final settings entry.
							MenuBean.Category.SubCategory subCategoryCt = new MenuBean.Category.SubCategory();
							subCategoryCt.setSubCategoryId("#Ct");
							if (OpenCartUtils
									.isEmptyString(languangeBean
											.getContactUs()) == false) {
								subCategoryCt
										.setSubCategoryName(languangeBean
												.getContactUs());
							} else {
								subCategoryCt
										.setSubCategoryName("Contact us");
							}
							
							categoryList.getSubCategoriesList().add(
									subCategoryCt);
							


						}

					}
					// Each category is added whether or not it had sub-categories.
					menuBean.getCategoriesList().add(categoryList);

				}
			

				// For a guest, Account Details becomes a top-level category at the end of the menu
				// instead of a settings entry, with a fixed English label.
				if (OpenCartUtils.isEmptyString(OpenCartPreferenceUtils
						.getCustomerId(context))) {
					MenuBean.Category ac = new MenuBean.Category();
					ac.setCategoryId("#Ac");
					ac.setCategoryName("Account Details");
					menuBean.getCategoriesList().add(ac);

				}

				// Success array of 8 slots: flag, MenuBean, products, phone banners, tablet
				// banners, LanguageBean, LandingBean and total_records.
				responseObjects = new Object[] { true, menuBean,
						productBeansList, addImagesUrlList,addTabletImageUrlList, languangeBean,landingObj,total_records };

			}

			else {
				// Same layout with a ninth slot holding the message.
				responseObjects = new Object[] { false, menuBean,
						productBeansList, addImagesUrlList,addTabletImageUrlList, languangeBean,landingObj,total_records, "No Data Found" };
			}
		} catch (Exception e) {
			e.printStackTrace();
			// On an exception the lists hold whatever was parsed before the failing key.
			responseObjects = new Object[] { false, menuBean,
					productBeansList, addImagesUrlList,addTabletImageUrlList, languangeBean,landingObj,total_records,
					"Sorry, Connection Failed!" };
		}
		return responseObjects;
	}

	// ==========================================================================================
	// GET CATEGORY LANDING DATA
	// ==========================================================================================

	public static Object[] getCategoryLandingData(Context mContext) {

		// All results are created before the try so each return can include them, even empty.
		LanguageBean languageData = new LanguageBean();
		LandingBean landingBean = new LandingBean();
		List<BannerImageBean> addImagesUrlList = new ArrayList<BannerImageBean>();
		List<BannerImageBean> addTabletImageUrlList = new ArrayList<BannerImageBean>();
		List<BannerImageBean> addBannerImageUrlList = new ArrayList<BannerImageBean>();
		List<BannerImageBean> addTabletBannerImageUrlList = new ArrayList<BannerImageBean>();
		try {

			JSONObject jPostData = new JSONObject();
			// The customer id lets the server answer in the user's language.
			jPostData.put("customer_id",
					OpenCartPreferenceUtils.getCustomerId(mContext));

			JSONObject jResponse = OpenCartServerCommunication.callJson(
					"https://store.example/demo15/index.php?route=app/webservices/get_banner_images",
					jPostData);
			// The "response" wrapper is required, as in every other call here.
			JSONObject jObject = jResponse.getJSONObject("response");

			// Only the exact text "true" leads to parsing; otherwise the 8-slot "No Data Found"
			// array is returned.
			if (jObject.getString("success").equals("true")) {

				// Same menu labels as getLandingData minus the select and load-more keys; every
				// listed key is required.
				if (jObject.has("language_data")) {
					JSONObject jLanguageObject = jObject.getJSONObject("language_data");
				
					
					languageData.setPleaseWait(jLanguageObject.getString("please_wait"));
					languageData.setPleaseLoginFirst(jLanguageObject.getString("please_login_first"));
					languageData.setFeaturedProducts(jLanguageObject.getString("featured_products"));
					languageData.setSettings(jLanguageObject.getString("settings"));
					languageData.setPaymentAddress(jLanguageObject.getString("payment_address"));
					languageData.setShippingAddress(jLanguageObject.getString("shipping_address"));
					languageData.setAccountDetail(jLanguageObject.getString("account_detail"));
					languageData.setRefundPolicy(jLanguageObject.getString("refund_policy"));
					languageData.setPrivacyPolicy(jLanguageObject.getString("privacy_policy"));
					languageData.setTermsConditions(jLanguageObject.getString("terms_and_conditions"));
					languageData.setAboutUs(jLanguageObject.getString("about_us"));
					languageData.setContactUs(jLanguageObject.getString("contact_us"));
					languageData.setFaq(jLanguageObject.getString("faq"));	
					languageData.setLogout(jLanguageObject.getString("logout"));
					languageData.setLogin(jLanguageObject.getString("login"));
					languageData.setRegisteration(jLanguageObject.getString("registration"));
					languageData.setEditProfile(jLanguageObject.getString("edit_profile"));
					languageData.setChangePassword(jLanguageObject.getString("change_password"));
					languageData.setMyAccount(jLanguageObject.getString("my_account"));
					languageData.setNotifications(jLanguageObject.getString("notifications"));
					languageData.setDownloads(jLanguageObject.getString("downloads"));
					languageData.setOrderHistory(jLanguageObject.getString("order_history"));
					languageData.setWishList(jLanguageObject.getString("wish_list"));
					languageData.setAddressBook(jLanguageObject.getString("address_book"));
					languageData.setInsertNewAddressText(jLanguageObject.getString("insert_new_address"));
					// shop_by_departments is optional.
					if(jLanguageObject.has("shop_by_departments")){
						languageData.setShop_by_departments(jLanguageObject.getString("shop_by_departments"));
					}
				}
				
				// The counts are only stored in the LandingBean here; this method builds no menu,
				// so nothing parses them.
				if(jObject.has("language_count")){
					landingBean.setLanguageCount(jObject.getString("language_count"));
				}
				if(jObject.has("currency_count")){
					landingBean.setCurrencyCount(jObject.getString("currency_count"));
				}
				
				if(jObject.has("download_enable")){
					landingBean.setDownloadEnable(jObject.getString("download_enable"));
				}
				
				
				// Four banner lists share one entry format; each entry needs image, linkid,
				// linktype and name.
				if (jObject.has("add_images")) {
					JSONArray jImageArray = jObject.getJSONArray("add_images");

					for (int j = 0; j < jImageArray.length(); j++) {
						BannerImageBean bannerImageBean = new BannerImageBean();
						JSONObject jImageObject = jImageArray
								.getJSONObject(j);
						bannerImageBean.setUrl(jImageObject.getString("image"));
						bannerImageBean.setLinkid(jImageObject.getString("linkid"));
						bannerImageBean.setLinktype(jImageObject.getString("linktype"));
						bannerImageBean.setName(jImageObject.getString("name"));
						addImagesUrlList.add(bannerImageBean);
					}
				}

				// Tablet variant of add_images, kept separate so the caller can choose by screen
				// size.
				if (jObject.has("tablet_add_images")) {
					JSONArray jImageArray = jObject.getJSONArray("tablet_add_images");

					for (int j = 0; j < jImageArray.length(); j++) {
						BannerImageBean bannerImageBean = new BannerImageBean();
						JSONObject jImageObject = jImageArray
								.getJSONObject(j);
						bannerImageBean.setUrl(jImageObject.getString("image"));
						bannerImageBean.setLinkid(jImageObject.getString("linkid"));
						bannerImageBean.setLinktype(jImageObject.getString("linktype"));
						bannerImageBean.setName(jImageObject.getString("name"));
						addTabletImageUrlList.add(bannerImageBean);
					}
				}

				// add_banner_images is a second set of banners, distinct from add_images.
				if (jObject.has("add_banner_images")) {
					JSONArray jsonImageArray = jObject.getJSONArray("add_banner_images");
					for (int i = 0; i < jsonImageArray.length(); i++) {
						JSONObject jimageobject = jsonImageArray
								.getJSONObject(i);
						BannerImageBean bannerImageBean = new BannerImageBean();
						bannerImageBean.setUrl(jimageobject.getString("image"));
						bannerImageBean.setLinkid(jimageobject.getString("linkid"));
						bannerImageBean.setLinktype(jimageobject.getString("linktype"));
						bannerImageBean.setName(jimageobject.getString("name"));
						addBannerImageUrlList.add(bannerImageBean);
					}

				}
				
				// Tablet variant of add_banner_images.
				if (jObject.has("tablet_add_banner_images")) {
					JSONArray jsonImageArray = jObject.getJSONArray("tablet_add_banner_images");
					for (int i = 0; i < jsonImageArray.length(); i++) {
						JSONObject jimageobject = jsonImageArray
								.getJSONObject(i);
						BannerImageBean bannerImageBean = new BannerImageBean();
						bannerImageBean.setUrl(jimageobject.getString("image"));
						bannerImageBean.setLinkid(jimageobject.getString("linkid"));
						bannerImageBean.setLinktype(jimageobject.getString("linktype"));
						bannerImageBean.setName(jimageobject.getString("name"));
						addTabletBannerImageUrlList.add(bannerImageBean);
					}

				}

				// Success array of 7 slots: flag, LanguageBean, LandingBean, then the four banner
				// lists in the order parsed.
				return new Object[] { true, languageData, landingBean,
						addImagesUrlList, addTabletImageUrlList,
						addBannerImageUrlList,addTabletBannerImageUrlList };
			} else {
				// Failure keeps the same 7 slots and adds the message as an eighth.
				return new Object[] { false, languageData, landingBean,
						addImagesUrlList, addTabletImageUrlList,
						addBannerImageUrlList,
						addTabletBannerImageUrlList , "No Data Found" };
			}

		} catch (Exception e) {
			e.printStackTrace();
			// On an exception the lists hold whatever was parsed before the failure.
			return new Object[] { false, languageData, landingBean,
					addImagesUrlList, addTabletImageUrlList,
					addBannerImageUrlList,addTabletBannerImageUrlList,
					"Sorry, Connection Failed!" };
		}

	}



	// ==========================================================================================
	// GET MENUES
	// ==========================================================================================

	public static Object[] getMenues(Context mContext) {

		// The three beans are created before the try so the failure arrays can return them.
		MenuBean menuBean = new MenuBean();
		LanguageBean languageBean = new LanguageBean();
		LandingBean landingBean = new LandingBean();
		try {
			JSONObject jPostData = new JSONObject();
			// The stored customer id decides below whether the logged-in settings entries are
			// added.
			jPostData.put("customer_id",
					OpenCartPreferenceUtils.getCustomerId(mContext));

			JSONObject jResponse = OpenCartServerCommunication.callJson(
					"https://store.example/demo15/index.php?route=app/webservices/get_cat_subcategory_list",
					jPostData);
			// The reply must carry the "response" wrapper.
			JSONObject jObject = jResponse.getJSONObject("response");
			// Initialised to "0" so the counts are defined even when the response omits
			// them. They are read later only through Integer.valueOf.
			String language_count = "0";
			String currency_count = "0";
			// Anything but the literal "true" returns the "No Data Found" array with the empty
			// beans.
			if (jObject.getString("success").equals("true")) {

				
				// The same menu labels as in getLandingData; each key is required once
				// language_data exists.
				if (jObject.has("language_data")) {
					JSONObject jLanguageObject = jObject.getJSONObject("language_data");
				
					
					languageBean.setPleaseWait(jLanguageObject.getString("please_wait"));
					languageBean.setPleaseLoginFirst(jLanguageObject.getString("please_login_first"));
					languageBean.setFeaturedProducts(jLanguageObject.getString("featured_products"));
					languageBean.setSettings(jLanguageObject.getString("settings"));
					languageBean.setPaymentAddress(jLanguageObject.getString("payment_address"));
					languageBean.setShippingAddress(jLanguageObject.getString("shipping_address"));
					languageBean.setAccountDetail(jLanguageObject.getString("account_detail"));
					languageBean.setRefundPolicy(jLanguageObject.getString("refund_policy"));
					languageBean.setPrivacyPolicy(jLanguageObject.getString("privacy_policy"));
					languageBean.setTermsConditions(jLanguageObject.getString("terms_and_conditions"));
					languageBean.setAboutUs(jLanguageObject.getString("about_us"));
					languageBean.setContactUs(jLanguageObject.getString("contact_us"));
					languageBean.setFaq(jLanguageObject.getString("faq"));	
					languageBean.setLogout(jLanguageObject.getString("logout"));
					languageBean.setLogin(jLanguageObject.getString("login"));
					languageBean.setRegisteration(jLanguageObject.getString("registration"));
					languageBean.setEditProfile(jLanguageObject.getString("edit_profile"));
					languageBean.setChangePassword(jLanguageObject.getString("change_password"));
					languageBean.setMyAccount(jLanguageObject.getString("my_account"));
					languageBean.setNotifications(jLanguageObject.getString("notifications"));
					languageBean.setDownloads(jLanguageObject.getString("downloads"));
					languageBean.setOrderHistory(jLanguageObject.getString("order_history"));
					languageBean.setWishList(jLanguageObject.getString("wish_list"));
					languageBean.setAddressBook(jLanguageObject.getString("address_book"));
					languageBean.setInsertNewAddressText(jLanguageObject.getString("insert_new_address"));
					// shop_by_departments is optional.
					if(jLanguageObject.has("shop_by_departments")){
						languageBean.setShop_by_departments(jLanguageObject.getString("shop_by_departments"));
					}
				}
				
				// The count must be read here, before the category loop, because the settings
				// entries check it.
				if(jObject.has("language_count")){
					language_count = jObject.getString("language_count");
					landingBean.setLanguageCount(language_count);
				}
				
				// Read before the loop for the same reason as language_count.
				if(jObject.has("currency_count")){
					currency_count = jObject.getString("currency_count");
					landingBean.setCurrencyCount(currency_count);
				}
				
				// download_enable is stored as text for the caller.
				if(jObject.has("download_enable")){
					landingBean.setDownloadEnable(jObject.getString("download_enable"));
				}
				
				// categories is a required array; each element needs category_id and name.
				JSONArray jCategoriesArray = jObject.getJSONArray("categories");
				for (int i = 0; i < jCategoriesArray.length(); i++) {
					JSONObject jCategoryObject = jCategoriesArray
							.getJSONObject(i);
					MenuBean.Category category = new MenuBean.Category();
					category.setCategoryId(jCategoryObject.getString("category_id"));
					// Html.fromHtml turns entities such as "&amp;" into plain characters.
					String categoryName = Html.fromHtml(
							jCategoryObject.getString("name")).toString();
					category.setCategoryName(categoryName);

					// Without sub_categories, only the settings category gets app entries, in the
					// else branch below.
					if (jCategoryObject.has("sub_categories")) {

						JSONArray jSubCategoriesArray = jCategoryObject
								.getJSONArray("sub_categories");

						// The settings category "#St" is built the same way as in getLandingData:
						// server entries first, then app entries.
						if(jCategoryObject.getString("category_id").equals("#St")){
							// one extra pass after the last sub category appends the settings entries
							for(int j=0;j<jSubCategoriesArray.length()+1;j++){
								// A fresh pair of beans per pass; only one of them is added on any
								// given pass.
								MenuBean.Category.SubCategory subCategoriesList = new MenuBean.Category.SubCategory();
								MenuBean.Category.SubCategory subCategoriesListac = new MenuBean.Category.SubCategory();
								// Reached only on the extra pass j == length; with 2 server
								// entries that is j = 2.
								if(jSubCategoriesArray.length()<=j){
									// A non-empty stored customer id means logged in.
									if(!OpenCartUtils.isEmptyString(OpenCartPreferenceUtils.getCustomerId(mContext))){
										// The account entry uses the same "#Ac" id as the guest's
										// top-level entry.
										subCategoriesListac.setSubCategoryId("#Ac");
										// An empty translation falls back to the English text.
										if(!OpenCartUtils.isEmptyString(languageBean.getAccountDetail()))
											subCategoriesListac.setSubCategoryName(languageBean.getAccountDetail());
										else
											subCategoriesListac.setSubCategoryName("Account Details");
										category.getSubCategoriesList().add(subCategoriesListac);
										// language_count stays "0" unless the response carried
										// it. A count of "1" adds no Language entry; "2" adds one.
										if (Integer.valueOf(language_count) > 1) {
											MenuBean.Category.SubCategory subCategoriesList4 = new MenuBean.Category.SubCategory();
											subCategoriesList4.setSubCategoryId("#Lan");
											subCategoriesList4
													.setSubCategoryName("Language");
											category.getSubCategoriesList().add(
													subCategoriesList4);

										}
										// Same rule as the language count: the Currency entry
										// appears only for more than one currency, and a
										// non-numeric count fails the whole call.
										if (Integer.valueOf(currency_count) > 1) {

											MenuBean.Category.SubCategory subCategoriesList3 = new MenuBean.Category.SubCategory();
											subCategoriesList3.setSubCategoryId("#Curr");
											subCategoriesList3
													.setSubCategoryName("Currency");
											category.getSubCategoriesList().add(
													subCategoriesList3);
										}

										// Calling toString on the label means a null Notifications
										// label throws, and the whole call returns the
										// connection-failure array.
										MenuBean.Category.SubCategory subCategoriesList4 = new MenuBean.Category.SubCategory();
										subCategoriesList4.setSubCategoryId("#Not");
										subCategoriesList4.setSubCategoryName(languageBean.getNotifications().toString());
										category.getSubCategoriesList().add(
												subCategoriesList4);
									}
									// Logout is added only for a logged-in user, right after
									// Notifications.
									if(!OpenCartUtils.isEmptyString(OpenCartPreferenceUtils.getCustomerId(mContext))){
										MenuBean.Category.SubCategory subCategoriesList2 = new MenuBean.Category.SubCategory();
										subCategoriesList2.setSubCategoryId("#Log");
										if(!OpenCartUtils.isEmptyString(languageBean.getLogout()))
											subCategoriesList2.setSubCategoryName(languageBean.getLogout());
										else
											subCategoriesList2.setSubCategoryName("Logout");
										category.getSubCategoriesList().add(
												subCategoriesList2);
									}
									// Contact us is appended for everyone, so a guest's settings
									// menu holds at least this entry.
									MenuBean.Category.SubCategory subCategoriesList5 = new MenuBean.Category.SubCategory();
									subCategoriesList5.setSubCategoryId("#Ct");
									if(!OpenCartUtils.isEmptyString(languageBean.getContactUs()))
										subCategoriesList5.setSubCategoryName(languageBean.getContactUs());
									else
										subCategoriesList5
												.setSubCategoryName("Contact us");
									category.getSubCategoriesList().add(
											subCategoriesList5);
								}else{
									// Passes before the last copy the server entries in order.
									JSONObject jSubCategoryObject = jSubCategoriesArray
											.getJSONObject(j);
									subCategoriesList.setSubCategoryId(jSubCategoryObject
											.getString("category_id"));
									subCategoriesList.setSubCategoryName(jSubCategoryObject
											.getString("name"));
									category.getSubCategoriesList().add(
											subCategoriesList);
								}	
							}


						}else{

							// Ordinary categories copy their sub-categories only.
							for (int j = 0; j < jSubCategoriesArray.length(); j++) {
								JSONObject jSubCategoryObject = jSubCategoriesArray
										.getJSONObject(j);
								MenuBean.Category.SubCategory subCategoriesList = new MenuBean.Category.SubCategory();
								subCategoriesList.setSubCategoryId(jSubCategoryObject
										.getString("category_id"));
								subCategoriesList.setSubCategoryName(jSubCategoryObject
										.getString("name"));
								category.getSubCategoriesList().add(
										subCategoriesList);
							}
						}
					}else{

						// A settings category without server entries still receives the app
						// entries.
						if(jCategoryObject.getString("category_id").equals("#St")){

							// Created for every settings category but added only when logged in.
							MenuBean.Category.SubCategory subCategoriesList1 = new MenuBean.Category.SubCategory();
							if(!OpenCartUtils.isEmptyString(OpenCartPreferenceUtils.getCustomerId(mContext))){
								subCategoriesList1.setSubCategoryId("#Ac");
								if(!OpenCartUtils.isEmptyString(languageBean.getAccountDetail()))
									subCategoriesList1.setSubCategoryName(languageBean.getAccountDetail());
								else
									subCategoriesList1.setSubCategoryName("Account Details");
								category.getSubCategoriesList().add(subCategoriesList1);
							}
							// Same count rules: a non-numeric count aborts the call, and only
							// counts above 1 add entries.
							if(!OpenCartUtils.isEmptyString(OpenCartPreferenceUtils.getCustomerId(mContext))){
								if (Integer.valueOf(language_count) > 1) {
									MenuBean.Category.SubCategory subCategoriesList4 = new MenuBean.Category.SubCategory();
									subCategoriesList4.setSubCategoryId("#Lan");
									subCategoriesList4
											.setSubCategoryName("Language");
									category.getSubCategoriesList().add(
											subCategoriesList4);

								}
								if (Integer.valueOf(currency_count) > 1) {

									MenuBean.Category.SubCategory subCategoriesList3 = new MenuBean.Category.SubCategory();
									subCategoriesList3.setSubCategoryId("#Curr");
									subCategoriesList3
											.setSubCategoryName("Currency");
									category.getSubCategoriesList().add(
											subCategoriesList3);
								}

								MenuBean.Category.SubCategory subCategoriesList4 = new MenuBean.Category.SubCategory();
								subCategoriesList4.setSubCategoryId("#Not");
								// Here the label is passed without toString, so a null label does
								// not throw on this path.
								subCategoriesList4.setSubCategoryName(languageBean.getNotifications());
								category.getSubCategoriesList().add(
										subCategoriesList4);
							}

							// Logout for logged-in users only.
							if(!OpenCartUtils.isEmptyString(OpenCartPreferenceUtils.getCustomerId(mContext))){
								MenuBean.Category.SubCategory subCategoriesList2 = new MenuBean.Category.SubCategory();
								subCategoriesList2.setSubCategoryId("#Log");
								if(!OpenCartUtils.isEmptyString(languageBean.getLogout()))
									subCategoriesList2.setSubCategoryName(languageBean.getLogout());
								else
									subCategoriesList2.setSubCategoryName("Logout");
								category.getSubCategoriesList().add(
										subCategoriesList2);
							}
							// Contact us for everyone.
							MenuBean.Category.SubCategory subCategoriesList5 = new MenuBean.Category.SubCategory();
							subCategoriesList5.setSubCategoryId("#Ct");
							if(!OpenCartUtils.isEmptyString(languageBean.getContactUs()))
								subCategoriesList5.setSubCategoryName(languageBean.getContactUs());
							else
								subCategoriesList5
										.setSubCategoryName("Contact us");
							category.getSubCategoriesList().add(
									subCategoriesList5);
						}

					}
					// Every category is appended in server order.
					menuBean.getCategoriesList().add(category);
				}

				// Guests get Account Details as a top-level category at the end, with a fixed
				// English label.
				if(OpenCartUtils.isEmptyString(OpenCartPreferenceUtils.getCustomerId(mContext))){
					MenuBean.Category category = new MenuBean.Category();
					category.setCategoryId("#Ac");
					category.setCategoryName("Account Details");
					menuBean.getCategoriesList().add(category);
				}

				// Success holds {true, MenuBean, LanguageBean}; the failure arrays add a message
				// as a fourth slot.
				return new Object[] {true,menuBean,languageBean};
			} else {
				return new Object[] {false,menuBean,languageBean, "No Data Found" };
			}

		} catch (Exception e) {
			e.printStackTrace();
			return new Object[] {false,menuBean,languageBean, "Sorry, Connection Failed!" };
		}
	}

	/*
	 * Static helpers that call the store's web services and parse their JSON replies
	 * into beans, returning the results packed in object arrays.
	 */
	public static Object[] getCategoryProducts(Context context, String categoryId, String page) {
		// All result lists are created before the try so each return can include them.
		List<ProductBean> productBeansList = new ArrayList<ProductBean>();
		List<OptionBean> optionsBeansList = new ArrayList<OptionBean>();
		List<BrandsBean> brandsBeansList = new ArrayList<BrandsBean>();
		// Attributes use BrandsBean too, with the attribute flag set, so one mixed selection list
		// can later carry both kinds.
		List<BrandsBean> attributesBeansList = new ArrayList<BrandsBean>();
		List<FilterBean> filterBeansList = new ArrayList<FilterBean>();
		List<SubCategoryBean> subCategoryBeansList = new ArrayList<SubCategoryBean>();
		// "" stays the total when the reply has no total_records.
		String total_records = "";
		LanguageBean languageBean = new LanguageBean();
		try {
			JSONObject postObject = new JSONObject();
			// The customer id lets the server report in_cart per product.
			postObject.put("customer_id",
					OpenCartPreferenceUtils.getCustomerId(context));
			postObject.put("category_id", categoryId);
			// The page is passed as a string and not checked here.
			postObject.put("page", page);
			JSONObject jsonObject = OpenCartServerCommunication.callJson(
					"https://store.example/demo15/index.php?route=app/webservices/category_products",
					postObject);
			JSONObject subObject = jsonObject.getJSONObject("response");
			// Only the exact text "true" leads to parsing.
			if (subObject.getString("success").equals("true")) {
				if (subObject.has("language_data")) {
					// Sort and filter labels; all listed keys are required once language_data
					// exists.
					JSONObject languageObject = subObject
							.getJSONObject("language_data");
					languageBean
							.setPleaseWait(languageObject
									.getString("please_wait"));
					languageBean.setAll(languageObject.getString("all"));
					languageBean.setSortBy(languageObject.getString("sort_by"));
					languageBean.setResults(languageObject.getString("results"));
					// The name_a_z / name_z_a pair is stored as Name1/Name2; the price, rating and
					// model pairs below follow the same 1 = first order, 2 = reverse pattern.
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
					// shop_by_departments is optional.
					if (languageObject.has("shop_by_departments")) {
						languageBean.setShop_by_departments(languageObject
								.getString("shop_by_departments"));
					}
				}
				if (subObject.has("total_records")) {
					total_records = subObject.getString("total_records");
				}
				// Every sub-category field is required, including the dates, column and
				// icon_image.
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
				// products is optional here, unlike in getLandingData; without it the list stays
				// empty and the call still succeeds.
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
						// extra_value is optional per product.
						if (responseObject.has("extra_value")) {
							productBean.setExtraValue(responseObject.getString("extra_value"));
						}
						// parseBoolean reads only "true", in any letter case, as true.
						productBean.setInCart(Boolean.parseBoolean(responseObject.getString("in_cart")));
						// A non-empty special price replaces the normal one, so "50.00" with
						// special "40.00" shows "40.00".
						if (responseObject.has("special") && !OpenCartUtils.isEmptyString(responseObject.getString("special"))) {
							productBean.setProductPrice(responseObject.getString("special"));
						}
						// A missing or non-numeric rating becomes 0.0 rather than failing the
						// call.
						try {
							productBean.setProductRating(Float.parseFloat(responseObject.getString("rating")));
						} catch (Exception e) {
							productBean.setProductRating(0.0f);
						}
						productBeansList.add(productBean);
					}
				}
				// Options list the option groups of the category; their values are fetched later
				// through getOptionsByCategoryList.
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
				// The key is the singular "brand"; each entry needs brand_id and brand_name.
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
				// Each filter group carries filter_group_id, which getFilterValues later sends to
				// fetch the group's values.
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
				// Attributes are stored as BrandsBean with the attribute flag true, so
				// getFilterProducts can tell them from brands when they come back in one mixed
				// list.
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
				// Success array of 9 slots: flag, products, options, brands, filters,
				// LanguageBean, attributes, total_records, sub-categories.
				return new Object[] { true, productBeansList,	optionsBeansList, brandsBeansList, filterBeansList, languageBean, attributesBeansList, total_records, subCategoryBeansList };
			}
			// The same 9 slots plus the message as a tenth.
			return new Object[] { false, productBeansList,
					optionsBeansList, brandsBeansList, filterBeansList, languageBean, attributesBeansList, total_records, subCategoryBeansList, "No Product Found" };
		} catch (Exception e) {
			e.printStackTrace();
			// On an exception the lists hold whatever was parsed before the failing key.
			return new Object[] { false, productBeansList,
					optionsBeansList, brandsBeansList, filterBeansList, languageBean, attributesBeansList, total_records, subCategoryBeansList, "Sorry, Connection Failed!" };
		}
	}

	/**
	 * Fetches the values of one option within a category. Each value bean gets optionId copied in,
	 * so a later filter request can group the chosen values by option.
	 */
	public static Object[] getOptionsByCategoryList(Context context, String categoryId, String optionId) {
		// Created before the try so both failure arrays can return it.
		List<OptionBean> optionsBeansList = new ArrayList<OptionBean>();
		try {
			JSONObject postObject = new JSONObject();
			// No customer id is sent; the values do not depend on the user.
			postObject.put("category_id", categoryId);
			postObject.put("option_id", optionId);
			JSONObject jsonObject = OpenCartServerCommunication.callJson("https://store.example/demo15/index.php?route=app/webservices/option_values_by_category", postObject);
			JSONObject subObject = jsonObject.getJSONObject("response");
			// Only the literal "true" leads to parsing the data array.
			if (subObject.getString("success").equals("true")) {
				// data is required on success; each entry needs option_value_id and
				// option_value_name.
				JSONArray jsonArray = subObject.getJSONArray("data");
				for (int i = 0; i < jsonArray.length(); i++) {
					JSONObject object = jsonArray.getJSONObject(i);
					OptionBean optionBean = new OptionBean();
					optionBean.setId(object.getString("option_value_id"));
					optionBean.setName(object.getString("option_value_name"));
					// Copying the option id into each value bean is what lets getFilterProducts
					// build its option_ids list from the selected values.
					optionBean.setOptionId(optionId);
					optionsBeansList.add(optionBean);
				}
				// Two slots on success; the failure arrays add a message.
				return new Object[] { true, optionsBeansList };
			}
			return new Object[] { false, optionsBeansList, "No Option Found" };
		} catch (Exception e) {
			e.printStackTrace();
			return new Object[] { false, optionsBeansList, "Sorry, Connection Failed!" };
		}
	}

	/**
	 * Fetches the selectable values of one option for a product, with stock and the price change
	 * each value brings. Returns {true, list} or {false, list, message}.
	 */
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
					"https://store.example/demo15/index.php?route=app/webservices/option_values_by_product",
					postObject);
			JSONObject subObject = jsonObject.getJSONObject("response");
			if (subObject.getString("success").equals("true")) {
				// data is required on success.
				JSONArray jsonArray = subObject.getJSONArray("data");
				for (int i = 0; i < jsonArray.length(); i++) {
					JSONObject object = jsonArray.getJSONObject(i);
					OptionBean optionBean = new OptionBean();
					optionBean.setId(object.getString("option_value_id"));
					// The value name comes from "name" here, not "option_value_name" as in the
					// category variant.
					optionBean.setName(object.getString("name"));
					// Each value carries its option id so add-to-cart code can pair it back with
					// its option.
					optionBean.setOptionId(optionId);
					// Stock is kept as text exactly as the server sends it.
					optionBean.setStock(object.getString("stock"));
					try {
						// A missing or non-numeric price counts as 0, so the value changes
						// nothing.
						optionBean.setPriceToIncrease(Double.parseDouble(object.getString("price")));
					} catch (Exception e) {
						optionBean.setPriceToIncrease(0);
					}
					// Only the exact prefix "+" marks an increase; any other prefix, such as "-",
					// stores false. For example price "5.00" with prefix "-" gives 5.0 and false,
					// so the value lowers the price by 5.
					optionBean.setAddPrice(object.getString("price_prefix").equals("+"));
					optionsBeansList.add(optionBean);
				}
				return new Object[] { true, optionsBeansList };
			}
			// On failure the server's message is required; without it the call ends in the catch.
			String message = subObject.getString("message");
			return new Object[] { false, optionsBeansList, message };
		} catch (Exception e) {
			e.printStackTrace();
			return new Object[] { false, optionsBeansList,
					"Sorry, Connection Failed!" };
		}
	}

	/**
	 * Sends a category product query with sort, page, price range and the selected options, brands
	 * and attributes. The price range is also checked again on the client, and the method returns
	 * {Boolean, products, total_records} with a message slot on failure.
	 */
	public static Object[] getFilterProducts(Context context,
			String categoryId, String sortOrder,
			List<OptionBean> optionsBeansList, String page, String min_price,
			String price) {
		// Created before the try so every return can include it.
		List<ProductBean> productBeansList = new ArrayList<ProductBean>();
		// "" stays the total when the reply omits it.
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
			// The minimum is parsed and converted by OpenCartUtils.alterMinPrice before it is
			// sent; an empty minimum sends "". Non-numeric text throws and fails the whole call.
			if (!OpenCartUtils.isEmptyString(min_price)) {
				alter_min_price = String.valueOf(OpenCartUtils.alterMinPrice(Double.parseDouble(min_price)));
			}
			postObject.put("min_price", alter_min_price);
			// The maximum goes through OpenCartUtils.alterMaxPrice the same way, while the raw
			// value is kept for the client-side check below.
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
			// Collects distinct option ids from non-brand entries, keeping first-seen order. For
			// [red (option 5), blue (option 5), L (option 7), a brand] this gives [5, 7].
			for (int i = 0; i < optionsBeansList.size(); i++) {
				// The list is typed as OptionBean but may also hold BrandsBean entries; those are
				// brands or attributes and are handled in the next loop.
				if (!optionsIdsList.contains(optionsBeansList.get(i).getOptionId()) && !(optionsBeansList.get(i) instanceof BrandsBean)) {
					optionsIdsList.add(optionsBeansList.get(i).getOptionId());
				}
			}
			// The ids are copied into the JSON array in the order collected.
			for (int i = 0; i < optionsIdsList.size(); i++) {
				optionsIdsArray.put(optionsIdsList.get(i));
			}
			// Every non-brand value id is sent, duplicates included; the example above sends the
			// ids of red, blue and L.
			for (int i = 0; i < optionsBeansList.size(); i++) {
				if (!(optionsBeansList.get(i) instanceof BrandsBean)) {
					optionsValuesArray.put(optionsBeansList.get(i).getId());
				}
			}
			optionsObject.put("option_ids", optionsIdsArray);
			optionsObject.put("option_value_ids", optionsValuesArray);
			// BrandsBean entries are split by isAttribute: true goes to attributes and false to
			// brands.
			for (int i = 0; i < optionsBeansList.size(); i++) {
				if (optionsBeansList.get(i) instanceof BrandsBean && optionsBeansList.get(i).isAttribute()) {
					attributesArray.put(optionsBeansList.get(i).getId());
				}
				if (optionsBeansList.get(i) instanceof BrandsBean && !optionsBeansList.get(i).isAttribute()) {
					brandsArray.put(optionsBeansList.get(i).getId());
				}
			}
			// The body becomes filter = {options: {option_ids, option_value_ids}, brands,
			// attributes}; empty arrays are still sent.
			filterObject.put("options", optionsObject);
			filterObject.put("brands", brandsArray);
			filterObject.put("attributes", attributesArray);
			postObject.put("filter", filterObject);
			JSONObject jsonObject = OpenCartServerCommunication.callJson(
					"https://store.example/demo15/index.php?route=app/webservices/filter_products",
					postObject);
			JSONObject subObject = jsonObject.getJSONObject("response");
			// Only the literal "true" leads to parsing.
			if (subObject.getString("success").equals("true")) {
				if (subObject.has("total_records")) {
					total_records = subObject.getString("total_records");
				}
				// products is required on success; each element needs product_id, image, name,
				// price, currency and in_cart.
				JSONArray responseArray = subObject.getJSONArray("products");
				for (int i = 0; i < responseArray.length(); i++) {
					JSONObject responseObject = responseArray.getJSONObject(i);
					// The range check runs only when a maximum is given that is not "0" and a
					// minimum is also given; otherwise the else branch keeps every product.
					if (!OpenCartUtils.isEmptyString(price)
							&& !price.equals("0")
							&& !OpenCartUtils.isEmptyString(min_price)) {
						String res_price;
						// The special price, when non-empty, is the one tested against the range.
						if (responseObject.has("special") && !OpenCartUtils.isEmptyString(responseObject.getString("special"))) {
							res_price = responseObject.getString("special");
						} else {
							res_price = responseObject.getString("price");
						}
						// Only commas are removed, so "1,299.00" becomes "1299.00"; a currency
						// sign or other character makes parseDouble throw and fails the whole
						// call.
						res_price = res_price.replace(",", "");
						// The raw inputs are compared, not the converted values sent to the
						// server. With min "10" and max "50", a product at "45.00" is kept and one
						// at "1,200.00" is dropped.
						double input_max_price = Double.parseDouble(price);
						double input_min_price = Double.parseDouble(min_price);
						double output_price = Double.parseDouble(res_price);
						// Both bounds are inclusive, so a price exactly equal to min or max is
						// kept.
						if (output_price <= input_max_price && output_price >= input_min_price) {
							ProductBean productBean = new ProductBean();
							productBean.setProductId(responseObject.getString("product_id"));
							productBean.setProductImageUrl(responseObject.getString("image"));
							productBean.setProductName(responseObject.getString("name"));
							// The normal price is set first and then replaced by a non-empty
							// special below.
							productBean.setProductPrice(responseObject.getString("price"));
							productBean.setCurrency(responseObject.getString("currency"));
							productBean.setInCart(Boolean.parseBoolean(responseObject.getString("in_cart")));
							if (responseObject.has("special") && !OpenCartUtils.isEmptyString(responseObject.getString("special"))) {
								productBean.setProductPrice(responseObject.getString("special"));
							}
							// A bad rating becomes 0.0 instead of failing.
							try {
								productBean.setProductRating(Float.parseFloat(responseObject.getString("rating")));
							} catch (Exception e) {
								productBean.setProductRating(0.0f);
							}
							productBeansList.add(productBean);
						}
					} else {
						// Without a usable range every product is kept; this branch sets the same
						// fields as the one above.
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
				// Three slots on success; the failure arrays add a fourth for the message.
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

	/**
	 * Sends a category product query filtered by filter ids, with sort, page and price range, and
	 * checks the range again on the client. Returns three slots on success and four with a message
	 * otherwise.
	 */
	public static Object[] getFilterGroupProducts(Context _context,
			String categoryId, String sort, List<FilterBean> filterBeansList,
			String page, String min_price, String price) {
		// Created before the try so each result can return it.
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

			// An empty minimum sends ""; otherwise it is parsed and converted by
			// OpenCartUtils.alterMinPrice, and non-numeric text fails the call.
			if (!OpenCartUtils.isEmptyString(min_price))
				alter_min_price = String.valueOf(OpenCartUtils
						.alterMinPrice(Double.parseDouble(min_price)));
			parms.put("min_price", alter_min_price);

			// The maximum is converted the same way through alterMaxPrice.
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

			// Distinct filter ids in first-seen order: [3, 3, 8] gives [3, 8].
			List<String> newOptionsBeansList = new ArrayList<String>();
			for (int i = 0; i < filterBeansList.size(); i++) {
				if (!newOptionsBeansList.contains(filterBeansList.get(i)
						.getFilterId())) {
					newOptionsBeansList.add(filterBeansList.get(i)
							.getFilterId());
				}
			}

			for (int j = 0; j < newOptionsBeansList.size(); j++) {
				options_ids.put(newOptionsBeansList.get(j));
			}

			options_object.put("options_ids", options_ids);
			options_object.put("option_value_ids", option_values);

			// Every non-null entry's filter id is added, duplicates included: [3, 3, 8] sends [3,
			// 3, 8].
			for (int i = 0; i < filterBeansList.size(); i++) {
				if (filterBeansList.get(i) instanceof FilterBean) {
					filters_ids.put(filterBeansList.get(i).getFilterId());

				}
			}

			// The filter sent is {brands: [], filters: [...]}; this method adds no brand ids.
			filter_object.put("brands", brands_ids);
			filter_object.put("filters", filters_ids);
			parms.put("filter", filter_object);

			JSONObject jsonObject = OpenCartServerCommunication
					.callJson(
							"https://store.example/demo15/index.php?route=app/webservices/filter_products",
							parms);

			jsonObject = jsonObject.getJSONObject("response");

			// The flag must be the exact text "true".
			boolean isStatusOK = jsonObject.getString("success")
					.equals("true");
			if (isStatusOK) {
				// total_records is optional and stays "" when absent.
				if (jsonObject.has("total_records"))
					total_records = jsonObject.getString("total_records");
				// products is required on success.
				JSONArray jsonArray = jsonObject.getJSONArray("products");
				for (int i = 0; i < jsonArray.length(); i++) {
					JSONObject explrObject = jsonArray.getJSONObject(i);

					// Client-side range check, the same as in getFilterProducts: it needs a
					// non-zero maximum and a minimum.
					if (!OpenCartUtils.isEmptyString(price)
							&& !price.equals("0")
							&& !OpenCartUtils.isEmptyString(min_price)) {
						String res_price;
						// A non-empty special price is the one compared.
						if (explrObject.has("special")
								&& !OpenCartUtils.isEmptyString(explrObject
										.getString("special"))) {
							res_price = explrObject.getString("special");
						} else {
							res_price = explrObject.getString("price");
						}

						// Commas are stripped as thousands separators: "2,500.00" becomes
						// "2500.00".
						res_price = res_price.replace(",", "");
						double input_max_price = Double.parseDouble(price);
						double input_min_price = Double.parseDouble(min_price);
						double output_price = Double.parseDouble(res_price);

						// Inclusive bounds: with min "10" and max "20", "20.00" is kept and
						// "20.01" is dropped.
						if (output_price <= input_max_price
								&& output_price >= input_min_price) {
							ProductBean searchRequestBean = new ProductBean();
							searchRequestBean.setProductId(explrObject
									.getString("product_id"));
							searchRequestBean.setProductImageUrl(explrObject
									.getString("image"));
							searchRequestBean.setProductName(explrObject
									.getString("name"));
							// The normal price is set first and then overwritten by a non-empty
							// special.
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

							// A bad rating becomes 0.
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
						// No range given, so every product is added as sent.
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

				// Success has three slots: flag, products and total.
				arrayObject = new Object[3];
				arrayObject[0] = true;
				arrayObject[1] = searchRequestBeansList;
				arrayObject[2] = total_records;
			} else {
				// Failure adds "No Data Found" as a fourth slot.
				arrayObject = new Object[4];
				arrayObject[0] = false;
				arrayObject[1] = searchRequestBeansList;
				arrayObject[2] = total_records;
				arrayObject[3] = "No Product Found";
			}
		} catch (Exception exception) {
			exception.printStackTrace();
			// On an exception the list holds the products parsed before the failure.
			arrayObject = new Object[4];
			arrayObject[0] = false;
			arrayObject[1] = searchRequestBeansList;
			arrayObject[2] = total_records;
			arrayObject[3] = "Sorry, Connection Failed!";
		}
		return arrayObject;
	}

	/**
	 * Same request as getFilterGroupProducts, except options, brands and attributes are taken from one
	 * mixed list. The result always has four slots, and index 3 is the "results" heading from
	 * language_data, or null.
	 */
	public static Object[] getPriceFilterProducts(Context _context,
			String categoryId, String sort, List<OptionBean> optionsBeansList,
			String page, String min_price, String filter_price) {
		// Created before the try so every path returns it.
		List<ProductBean> searchRequestBeansList = new ArrayList<ProductBean>();
		Object[] arrayObject;
		String total_records = "";
		String alter_min_price = "";
		String alter_max_price = "";
		// Stays null unless language_data carries "results", so index 3 can be null on success.
		String sub_heading = null;
		try {
			// Search Object
			JSONObject parms = new JSONObject();
			parms.put("customer_id",
					OpenCartPreferenceUtils.getCustomerId(_context));
			parms.put("category_id", categoryId);
			parms.put("sort", sort);
			parms.put("page", page);

			// An empty minimum sends ""; otherwise it is converted by alterMinPrice, and bad text
			// fails the call.
			if (!OpenCartUtils.isEmptyString(min_price))
				alter_min_price = String.valueOf(OpenCartUtils
						.alterMinPrice(Double.parseDouble(min_price)));
			parms.put("min_price", alter_min_price);

			// filter_price is the raw maximum, converted by alterMaxPrice for the request and
			// compared as given below.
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
			// Distinct option ids of non-brand entries, in first-seen order.
			for (int i = 0; i < optionsBeansList.size(); i++) {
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

			// Every non-brand value id is sent, duplicates included.
			for (int i = 0; i < optionsBeansList.size(); i++) {
				if (!(optionsBeansList.get(i) instanceof BrandsBean)) {
					option_values.put(optionsBeansList.get(i).getId());
				}
			}

			// The key here is "option_ids", unlike the unused "options_ids" key in
			// getFilterGroupProducts.
			options_object.put("option_ids", options_ids);
			options_object.put("option_value_ids", option_values);

			// Attribute ids are collected in filters_ids and sent under the "attributes" key
			// below.
			for (int i = 0; i < optionsBeansList.size(); i++) {
				if ((optionsBeansList.get(i) instanceof BrandsBean)
						&& optionsBeansList.get(i).isAttribute()) {
					filters_ids.put(optionsBeansList.get(i).getId());

				}

				// Entries that are BrandsBean without the attribute flag are brands.
				if ((optionsBeansList.get(i) instanceof BrandsBean)
						&& (!optionsBeansList.get(i).isAttribute())) {
					brands_ids.put(optionsBeansList.get(i).getId());
				}
			}

			// The filter sent is {options: {option_ids, option_value_ids}, brands, attributes}.
			filter_object.put("options", options_object);
			filter_object.put("brands", brands_ids);
			filter_object.put("attributes", filters_ids);
			parms.put("filter", filter_object);

			JSONObject jsonObject = OpenCartServerCommunication
					.callJson(
							"https://store.example/demo15/index.php?route=app/webservices/filter_products",
							parms);

			jsonObject = jsonObject.getJSONObject("response");

			// Only the exact text "true" counts as success.
			String isStatusOK = jsonObject.getString("success");
			if (isStatusOK.equals("true")) {
				if (jsonObject.has("total_records"))
					total_records = jsonObject.getString("total_records");
				// Once language_data exists, a missing "results" key throws, so the result ends in
				// the catch with the failure message in slot 3.
				if (jsonObject.has("language_data")) {
					JSONObject languageObject = jsonObject
							.getJSONObject("language_data");
					if (languageObject.getString("results") != null) {
						sub_heading = languageObject.getString("results");
					}
				}
				// products is required on success.
				JSONArray jsonArray = jsonObject.getJSONArray("products");
				for (int i = 0; i < jsonArray.length(); i++) {
					JSONObject explrObject = jsonArray.getJSONObject(i);

					// The range check needs a non-zero maximum and a minimum.
					if (!OpenCartUtils.isEmptyString(filter_price)
							&& !filter_price.equals("0")
							&& !OpenCartUtils.isEmptyString(min_price)) {
						String res_price;
						// A non-empty special price is the one tested.
						if (explrObject.has("special")
								&& !OpenCartUtils.isEmptyString(explrObject
										.getString("special"))) {
							res_price = explrObject.getString("special");
						} else {
							res_price = explrObject.getString("price");
						}
						
						// Commas are removed before parsing; other characters make parseDouble
						// throw.
						res_price = res_price.replace(",", "");
						double input_max_price = Double
								.parseDouble(filter_price);
						double input_min_price = Double.parseDouble(min_price);
						double output_price = Double.parseDouble(res_price);

						// Both bounds are inclusive.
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
							// Only products that pass through this range branch get stock_status,
							// so it is required here; the unfiltered branch below does not read
							// it.
							searchRequestBean.setStock_status(explrObject.getString("stock_status"));
							if (explrObject.has("special")
									&& !OpenCartUtils.isEmptyString(explrObject
											.getString("special"))) {
								searchRequestBean
										.setProductPrice(explrObject
												.getString("special"));
							}

							// A bad rating becomes 0.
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
						// Without a usable range all products are kept, with no stock_status set.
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

				// On success index 3 holds the heading, and on a connection failure the error message,
				// so callers cannot rely on the slot's type alone.
				arrayObject = new Object[4];
				arrayObject[0] = true;
				arrayObject[1] = searchRequestBeansList;
				arrayObject[2] = total_records;
				arrayObject[3] = sub_heading;
			} else {
				// A failed reply keeps the heading, possibly null, in slot 3 instead of a message.
				arrayObject = new Object[4];
				arrayObject[0] = false;
				arrayObject[1] = searchRequestBeansList;
				arrayObject[2] = total_records;
				arrayObject[3] = sub_heading;
			}
		} catch (Exception exception) {
			exception.printStackTrace();
			// Only the exception path puts a message string in slot 3.
			arrayObject = new Object[4];
			arrayObject[0] = false;
			arrayObject[1] = searchRequestBeansList;
			arrayObject[2] = total_records;
			arrayObject[3] = "Sorry, Connection Failed!";
		}
		return arrayObject;
	}
	
	// This method is using to get filter values for filter group
	public static Object[] getFilterValues(Context _context,String category_id,
			String filter_group_id) {
		// Created before the try so both failure arrays can return it.
		List<FilterBean> filterBeansList = new ArrayList<FilterBean>();
		List<ProductBean> productBeansList = new ArrayList<ProductBean>();
		Object[] arrayObject;
		try {
			// Search Object
			JSONObject parms = new JSONObject();
			// No customer id is sent; the values depend only on the category and the filter group.
			parms.put("category_id", category_id);
			parms.put("filter_group_id", filter_group_id);
			JSONObject jsonObject = OpenCartServerCommunication
					.callJson(
							"https://store.example/demo15/index.php?route=app/webservices/get_filter_value",
							parms);
			// The "response" wrapper is required.
			jsonObject = jsonObject.getJSONObject("response");
			// The flag must be the exact text "true".
			boolean isStatusOK = jsonObject.getString("success")
					.equals("true");
			if (isStatusOK) {
				// data is required on success; each entry needs filter_id and name.
				JSONArray jsonArray = jsonObject.getJSONArray("data");
				for (int i = 0; i < jsonArray.length(); i++) {
					JSONObject explrObject = jsonArray.getJSONObject(i);
					FilterBean filterBean = new FilterBean();
					// These filter ids are what getFilterGroupProducts later sends under
					// "filters".
					filterBean.setFilterId(explrObject.getString("filter_id"));
					filterBean.setFilterName(explrObject.getString("name"));

					filterBeansList.add(filterBean);
				}

				// Two slots on success; the failure paths add a message as a third.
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

    // Product Detail
    public static Object[] getProductDetail(Context context, String product_id) {
        // Both beans are created before the try so every return, including the final one, can
        // carry them.
        ProductBean productBean = new ProductBean();
        LanguageBean languageBean = new LanguageBean();
        try {
            JSONObject jsonObject = new JSONObject();
            // JSONObject.put with a null value removes the key, so an empty or missing id is
            // replaced by "" and the customer_id key is always present.
            if (OpenCartUtils.isEmptyString(OpenCartPreferenceUtils.getCustomerId(context))) {
                jsonObject.put("customer_id", "");
            } else {
                jsonObject.put("customer_id", OpenCartPreferenceUtils.getCustomerId(context));
            }
            jsonObject.put("product_id", product_id);
            // The "response" wrapper is required.
            JSONObject jobj = OpenCartServerCommunication.callJson("https://store-backend.example/demo15/index.php?route=app/webservices/product_detail", jsonObject);
            JSONObject respObj = jobj.getJSONObject("response");
            // Only the literal "true" leads to parsing.
            if (respObj.getString("success").equals("true")) {
                // Labels for the detail screen; all are required except "ok" and "share_title",
                // which optString turns into "" when missing.
                if (respObj.has("language_data")) {
                    JSONObject langObj = respObj.getJSONObject("language_data");
                    languageBean.setPleaseWait(langObj.getString("please_wait"));
                    languageBean.setRatings(langObj.getString("ratings"));
                    languageBean.setSelect(langObj.getString("select"));
                    languageBean.setCancel(langObj.getString("cancel"));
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
                    // shop_by_departments is optional.
                    if (langObj.has("shop_by_departments")) {
                        languageBean.setShop_by_departments(langObj.getString("shop_by_departments"));
                    }
                }
                // data and every field read from it without a has check are required; one missing
                // key sends the call to the catch.
                JSONObject product = respObj.getJSONObject("data");
                productBean.setProductId(product.getString("product_id"));
                productBean.setProductImageUrl(product.getString("image"));
                productBean.setProductName(product.getString("name"));
                productBean.setProductPrice(product.getString("price"));
                // Unlike the list screens, the special price is kept in its own field and the
                // normal price is left as sent.
                productBean.setSpecialPrice(product.getString("special"));
                productBean.setProductStockStatus(product.getString("stock_status"));
                productBean.setProductReviews(product.getString("reviews"));
                productBean.setProductCode(product.getString("product_code"));
                productBean.setCurrency(product.getString("currency"));
                productBean.setDiscount(product.getString("discount_text"));
                productBean.setBrand(product.getString("brand"));
                productBean.setMinQuantity(product.getString("min_quantity"));
                productBean.setProductDescription(product.getString("description"));
                // parseBoolean reads only "true", in any letter case, as true.
                productBean.setInCart(Boolean.parseBoolean(product.getString("in_cart")));
                productBean.setQuantity(product.getString("quantity"));
                // extra_value is optional.
                if (product.has("extra_value")) {
                    productBean.setExtraValue(product.getString("extra_value"));
                }
                // website_name is optional.
                if (product.has("website_name")) {
                    productBean.setWebSiteName(product.getString("website_name"));
                }
                // share_link is required, unlike the two share texts after it.
                productBean.setShareLink(product.getString("share_link"));
                if (product.has("share_content_fb")) {
                    productBean.setShare_content_fb(product.getString("share_content_fb"));
                }
                if (product.has("share_content_email")) {
                    productBean.setShare_content_email(product.getString("share_content_email"));
                }
                // The countdown parts are parsed separately, each in its own try, so a bad part
                // only leaves that field at its default. For {"day":"2","hour":"x"} the days
                // become 2 and the hours stay unset.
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

                // A bad rating becomes 0.
                try {
                    productBean.setProductRating(Float.parseFloat(product.getString("rating")));
                } catch (Exception e) {
                    productBean.setProductRating(0f);
                }
                // Similar Products
                JSONArray similarProArray = respObj.getJSONArray("similar_products");
                // similar_products is a required array, possibly empty; each entry needs
                // product_id, image, name, currency and price.
                for (int i = 0; i < similarProArray.length(); i++) {
                    JSONObject similarProObj = similarProArray.getJSONObject(i);
                    ProductBean proBean = new ProductBean();
                    proBean.setProductId(similarProObj.getString("product_id"));
                    proBean.setProductImageUrl(similarProObj.getString("image"));
                    proBean.setProductName(similarProObj.getString("name"));
                    proBean.setCurrency(similarProObj.getString("currency"));
                    proBean.setProductPrice(similarProObj.getString("price"));
                    // A non-empty special replaces the similar product's price, as in the list
                    // screens.
                    if (similarProObj.has("special")) {
                        if (!OpenCartUtils.isEmptyString(similarProObj.getString("special"))) {
                            proBean.setProductPrice(similarProObj.getString("special"));
                        }
                    }
                    // A bad rating becomes 0.
                    try {
                        proBean.setProductRating(Float.parseFloat(similarProObj.getString("rating")));
                    } catch (Exception e) {
                        proBean.setProductRating(0f);
                    }
                    productBean.getSimilarProductBeansList().add(proBean);
                }

                // Other_images
                JSONArray otherImagesArray = respObj.getJSONArray("other_images");
                // The main image, when the product has one, goes first in the gallery list. The list
                // then holds other_images.length() + 1 entries, for example 3 entries when the server
                // sends 2 extra images; a product without images leaves it empty.
                ProductBean proBeanImage = new ProductBean();
                // The copy bean carries only the image URL, not the product id or name.
                proBeanImage.setProductImageUrl(productBean.getProductImageUrl());
                if (!OpenCartUtils.isEmptyString(productBean.getProductImageUrl())) {
                    productBean.getOtherImageProductBeansList().add(proBeanImage);
                }
                // other_images is required; each entry needs product_id, image and
                // product_image_id.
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
                // options is required; each entry becomes an OptionBean with id, name, required
                // flag and type. The values are fetched later through getOptionsByProductsList.
                for (int i = 0; i < optionsAray.length(); i++) {
                    JSONObject optionObj = optionsAray.getJSONObject(i);
                    OptionBean optionBean = new OptionBean();
                    optionBean.setOptionId(optionObj.getString("option_id"));
                    optionBean.setOptionName(optionObj.getString("option_name"));
                    // Only "true" in any letter case makes the option required.
                    optionBean.setOptionRequired(Boolean.parseBoolean(optionObj.getString("option_required")));
                    optionBean.setOptionType(optionObj.getString("type"));
                    productBean.getOptionBeansList().add(optionBean);
                }

                // Attribute Group
                JSONArray attributeGroup = respObj.getJSONArray("attribute_group");
                // attribute_group is required; each group holds its own required "attribute"
                // array, giving a two-level list.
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
                        // The attribute's value comes from the "text" key.
                        attribute.setAttributeValue(attributeObj.getString("text"));
                        attribuBeanGroup.getAttributesList().add(attribute);
                    }
                    productBean.getAttributesGroupList().add(attribuBeanGroup);
                }

                // Tags
                JSONArray tagArray = respObj.getJSONArray("tags");
                // tags is required; each tag keeps its name and product_tag_id.
                for (int i = 0; i < tagArray.length(); i++) {
                    JSONObject tagObj = tagArray.getJSONObject(i);
                    ProductTagBean tagBean = new ProductTagBean();
                    tagBean.setTagName(tagObj.getString("tag"));
                    tagBean.setTagId(tagObj.getString("product_tag_id"));
                    productBean.getTagBeansList().add(tagBean);
                }
                // Success holds {true, ProductBean, LanguageBean}.
                return new Object[]{true, productBean, languageBean};
            } else {
                // A failed reply adds "No Product Found" as a fourth slot.
                return new Object[]{false, productBean, languageBean, "No Product Found"};
            }
        } catch (Exception e) {
            // Both branches of the try return, so the final return below runs only after an
            // exception.
            e.printStackTrace();
        }
        // The beans may hold fields parsed before the exception.
        return new Object[]{false, productBean, languageBean, "Sorry, Connection Failed!"};
    }

    // Cart Item Quantity Check
    public static Object[] checkProductQuantity(Context context, String productId, List<OptionBean> optionBeansList) {
        // Returns {true} with no message on success, and {false, message} otherwise.
        try {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("customer_id", OpenCartPreferenceUtils.getCustomerId(context));
            jsonObject.put("product_id", productId);
            // One object per selected option: {"option_id": ..., "option_value_id": ...}. Two
            // selected options give a two-element array.
            JSONArray jsonArray = new JSONArray();
            for (int i = 0; i < optionBeansList.size(); i++) {
                JSONObject tempJobj = new JSONObject();
                tempJobj.put("option_id", optionBeansList.get(i).getOptionId());
                tempJobj.put("option_value_id", optionBeansList.get(i).getId());
                jsonArray.put(tempJobj);
            }
            // An empty list sends an empty filter array.
            jsonObject.put("filter", jsonArray);
            JSONObject jobj = OpenCartServerCommunication.callJson("https://store-backend.example/demo15/index.php?route=app/webservices/check_product_quantity", jsonObject);
            JSONObject respObj = jobj.getJSONObject("response");
            // Only the literal "true" counts as enough stock.
            if (respObj.getString("success").equals("true")) {
                return new Object[]{true};
            } else {
                return new Object[]{false, "No Data Found"};
            }
        } catch (Exception e) {
            // The try returns on both branches, so the final return is reached only after an
            // exception.
            e.printStackTrace();
        }
        return new Object[]{false, "Sorry, Connection Failed!"};
    }

    // Cart Items
    public static Object[] cartItems(Context context) {
        // Both results are created before the try so every return can include them.
        List<ProductBean> productList = new ArrayList<ProductBean>();
        LanguageBean languageBean = new LanguageBean();
        try {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("customer_id", OpenCartPreferenceUtils.getCustomerId(context));
            JSONObject jobj = OpenCartServerCommunication.callJson(
                    "https://store-backend.example/demo15/index.php?route=app/webservices/cart_item", jsonObject);
            JSONObject respObj = jobj.getJSONObject("response");

            // Labels are parsed before the success check because the product loop below reads the
            // model label from this bean.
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
            // Only the literal "true" leads to parsing the products.
            if (respObj.getString("success").equals("true")) {
                JSONArray prductArray = respObj.getJSONArray("products");
                // error_warning is required on success, and the same warning is copied to every
                // product.
                String warningMsg = respObj.getString("error_warning");

                // Each product needs product_id, image, name, price, currency, the quantity
                // fields, message, stock, filter and the top-level total_cart_items.
                for (int i = 0; i < prductArray.length(); i++) {
                    JSONObject prductObj = prductArray.getJSONObject(i);
                    ProductBean productBean = new ProductBean();
                    productBean.setProductId(prductObj.getString("product_id"));
                    productBean.setProductImageUrl(prductObj.getString("image"));
                    productBean.setProductName(prductObj.getString("name"));
                    productBean.setProductPrice(prductObj.getString("price"));
                    productBean.setCurrency(prductObj.getString("currency"));
                    // Integer.parseInt throws on non-numeric text, so one bad quantity fails the
                    // whole cart; "remaing_quantity" is the key exactly as the server spells it.
                    productBean.setSelectedQuantity(Integer.parseInt(prductObj.getString("selected_quantity")));
                    productBean.setRemainingQuantity(Integer.parseInt(prductObj.getString("remaing_quantity")));
                    productBean.setMinQuantity(prductObj.getString("min_quantity"));
                    productBean.setMessage(prductObj.getString("message"));
                    productBean.setCartItemQuantityErrorMessage(warningMsg);
                    // getBoolean throws for a value org.json cannot read as a boolean, which fails
                    // the whole cart.
                    productBean.setStock(prductObj.getBoolean("stock"));
                    // The same cart-wide total is copied to every product.
                    productBean.setTotalCartItems(respObj.getString("total_cart_items"));
                    // A bad rating becomes 0.
                    try {
                        productBean.setProductRating(Float.parseFloat(prductObj.getString("rating")));
                    } catch (Exception e) {
                        productBean.setProductRating(0f);
                    }
                    // filter holds the options chosen for this cart line; each becomes an
                    // OptionBean with the value id, value name, option id and option name.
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

                    // After the real options, one more entry is appended that has a label but no
                    // option id or value id. The loops in addToCart2 and removeCartItem stop
                    // before the last entry, so this row is left out when such a list is passed to
                    // them.
                    OptionBean optionBean = new OptionBean();
                    if (!OpenCartUtils.isEmptyString(languageBean.getModel())) {
                        optionBean.setOptionName(languageBean.getModel());
                    } else {
                        // The fixed fallback label is the lowercase "model".
                        optionBean.setOptionName("model");
                    }
                    // The row's value is the product name, not a model code.
                    optionBean.setName(prductObj.getString("name"));
                    productBean.getOptionBeansList().add(optionBean);
                    productList.add(productBean);
                }
                // Success holds {true, products, LanguageBean}; the failure arrays add a message.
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
        // Returns {Boolean, message}; the server message is used in both branches.
        try {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("customer_id", OpenCartPreferenceUtils.getCustomerId(context));
            jsonObject.put("product_id", productID);
            // The quantity is sent as the string given, without checks.
            jsonObject.put("quantity", product_quantity);
            JSONArray jsonArray = new JSONArray();

            // The options come from the static map
            // ProductDetailActivity.productOptionsListArrayMAhesh, not from optionBeansList, so
            // that map must already hold the current selection when this method runs.
            Iterator entries = ProductDetailActivity.productOptionsListArrayMAhesh.entrySet().iterator();
            while (entries.hasNext()) {

                JSONObject jsonObject2 = new JSONObject();
                // The raw Map.Entry is cast without generics, so keys and values are read as plain
                // Objects.
                Map.Entry pairs = (Map.Entry) entries.next();
                // The key's string form becomes the option_id.
                String optionId = pairs.getKey().toString();
                // Each key is printed to standard output.
                System.out.println("Print the Key Value :" + optionId);
                jsonObject2.put("option_id", optionId);
                // The value is looked up again by the key's string form and sent as it is stored
                // in the map.
                jsonObject2.put("option_value_id", ProductDetailActivity.productOptionsListArrayMAhesh.get(optionId));

                jsonArray.put(jsonObject2);

            }

            // An empty map sends an empty filter array.
            jsonObject.put("filter", jsonArray);
            JSONObject jobj = OpenCartServerCommunication.callJson("https://store-backend.example/demo15/index.php?route=app/webservices/add_cart", jsonObject);
            JSONObject respObj = jobj.getJSONObject("response");
            // message is required in both branches, because it is read before the flag.
            String message = respObj.getString("message");
            if (respObj.getString("success").equals("true")) {
                return new Object[]{true, message};
            } else {
                return new Object[]{false, message};
            }
        } catch (Exception e) {
            // The try returns on both branches, so the final return runs only after an exception.
            e.printStackTrace();
        }
        return new Object[]{false, "Sorry, Connection Failed!"};
    }


    // Add To Cart, options taken from the given list
    public static Object[] addToCart2(Context context, String productID, String product_quantity, List<OptionBean> optionBeansList) {
        // Sends the options from the given list rather than from the static map that addToCart
        // uses.
        try {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("customer_id", OpenCartPreferenceUtils.getCustomerId(context));
            jsonObject.put("product_id", productID);
            jsonObject.put("quantity", product_quantity);
            JSONArray jsonArray = new JSONArray();
            // The loop stops one short of the end, so the last entry is never sent: a list of 3
            // entries produces 2 filter objects.
            for (int i = 0; i < optionBeansList.size() - 1; i++) {
                JSONObject tempJobj = new JSONObject();
                tempJobj.put("option_id", optionBeansList.get(i).getOptionId());
                JSONArray jsonArray2 = new JSONArray();
                // Collects the ids of every entry that equals entry i under OptionBean.equals, so
                // option_value_id here is an array rather than a single value.
                for (int j = 0; j < optionBeansList.size(); j++) {
                    // Entries that count as equal each still produce their own filter object in
                    // the outer loop; nothing is merged.
                    if (optionBeansList.get(j).equals(optionBeansList.get(i))) {
                        jsonArray2.put(optionBeansList.get(j).getId());
                    }
                }
                tempJobj.put("option_value_id", jsonArray2);
                jsonArray.put(tempJobj);
            }
            // A list of one entry, or none, sends an empty filter array.
            jsonObject.put("filter", jsonArray);
            JSONObject jobj = OpenCartServerCommunication.callJson("https://store-backend.example/demo15/index.php?route=app/webservices/add_cart", jsonObject);
            JSONObject respObj = jobj.getJSONObject("response");
            // message is required even on failure, because it is read before the flag.
            String message = respObj.getString("message");
            if (respObj.getString("success").equals("true")) {
                return new Object[]{true, message};
            } else {
                return new Object[]{false, message};
            }
        } catch (Exception e) {
            // Reached only after an exception, since both branches of the try return.
            e.printStackTrace();
        }
        return new Object[]{false, "Sorry, Connection Failed!"};
    }

    // Remove Cart Item
    public static Object[] removeCartItem(Context context, String cartID, List<OptionBean> optionBeansList) {
        try {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("customer_id", OpenCartPreferenceUtils.getCustomerId(context));
            // cartID is sent under the key "product_id".
            jsonObject.put("product_id", cartID);
            JSONArray jsonArray = new JSONArray();
            // The same option encoding as addToCart2: the last list entry is skipped, and each
            // kept entry sends its option id with an array of matching value ids.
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
            // The server message is read only on success; a failure returns a fixed text.
            if (respObj.getString("success").equals("true")) {
                String message = respObj.getString("message");
                return new Object[]{true, message};
            }
            else {
                return new Object[]{false, "Unable To Remove Cart Item"};
            }
        } catch (Exception e) {
            // Reached only after an exception.
            e.printStackTrace();
        }
        return new Object[]{false, "Sorry, Connection Failed!"};
    }

	/**
	 * Calls the server for checkout, reviews, wish list, address book, password and profile data,
	 * and turns the JSON replies into beans and result arrays.
	 */
	public static Object[] checkOut(Context context,
			List<ProductBean> productList) {
		// Every path assigns object, so null is never returned.
		Object[] object;
		try {
			JSONObject jsonObject = new JSONObject();
			jsonObject.put("customer_id",
					OpenCartPreferenceUtils.getCustomerId(context));
			JSONArray jsonArray = new JSONArray();
			// One {product_id, quantity} object per product, with the quantity sent as text: a
			// selected quantity of 3 becomes "3".
			for (int i = 0; i < productList.size(); i++) {
				JSONObject productObject = new JSONObject();
				productObject.put("product_id", productList.get(i).getProductId());
				productObject.put("quantity", (productList.get(i).getSelectedQuantity())
						+ "");
				jsonArray.put(productObject);
			}
			jsonObject.put("products", jsonArray);
			// The "response" wrapper is unwrapped in the same expression.
			JSONObject responseObject = OpenCartServerCommunication.callJson(
					"https://shop.example/demo15/index.php?route=app/webservices/checkout", jsonObject).getJSONObject(
					"response");

			// message is required in both branches.
			String message = responseObject.getString("message");
			if (responseObject.getString("success").equals("true")) {
				// redirect_url is required on success, and success returns three slots: flag,
				// message, URL.
				String url = responseObject.getString("redirect_url");
				object = new Object[] { true, message, url };
			} else {
				object = new Object[] { false, message };
			}

		} catch (Exception e) {
			e.printStackTrace();
			// Any exception, including a missing redirect_url, gives two slots with the failure
			// text.
			object = new Object[] { false, "Sorry, Connection Failed!" };
		}
		return object;
	}
	
	/**
	 * Tells the server the checkout finished. On success the stored cart count is reset to "0" so
	 * the badge empties without another request; returns {Boolean, message}.
	 */
	public static Object[] checkOutComplete(Context context) {
		Object[] object;    
		try {
			JSONObject jsonObject = new JSONObject();
			// Only the customer id is sent.
			jsonObject.put("customer_id", OpenCartPreferenceUtils.getCustomerId(context));
			JSONObject responseObject = OpenCartServerCommunication.callJson("https://shop.example/demo15/index.php?route=app/webservices/checkout_complete", jsonObject).getJSONObject("response");
			// message is required in both branches.
			String message = responseObject.getString("message");
			if (responseObject.getString("success").equals("true")) {
				// The local count is cleared only after the server confirms success.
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
	
	/**
	 * Fetches a product's reviews and review-screen labels. Every path returns four slots: flag,
	 * reviews, LanguageBean and a message that may be null.
	 */
	public static Object[] getReviewList(Context context, String productId){
		Object[] object;
		List<ReviewBean> reviewList = new ArrayList<ReviewBean>();
		LanguageBean languageBean = new LanguageBean();
		try{
			JSONObject jsonObject = new JSONObject();              
			jsonObject.put("customer_id", OpenCartPreferenceUtils.getCustomerId(context));
			jsonObject.put("product_id", productId);
			JSONObject responseObject = OpenCartServerCommunication.callJson("https://shop.example/demo15/index.php?route=app/webservices/read_review",jsonObject).getJSONObject("response");
			// Labels are parsed before the success check; all four keys are required.
			if(responseObject.has("language_data")){
				JSONObject languageDataObject = responseObject.getJSONObject("language_data");
				languageBean.setPleaseWait(languageDataObject.getString("please_wait"));
				languageBean.setReviews(languageDataObject.getString("reviews"));
				languageBean.setBack(languageDataObject.getString("back"));
				languageBean.setOk(languageDataObject.getString("ok"));
			}
			
			// message stays null when the reply has none.
			String message=null;
			// The message is optional; it is read inside its own try so a problem here does not
			// abort the call.
			try {
				if (responseObject.has("message")) {
					message = responseObject.getString("message");
				}
			} catch (Exception ex) {
				ex.printStackTrace();
			}

			// Only the literal "true" leads to parsing the reviews.
			if (responseObject.getString("success").equals("true")) {
				// reviews is required on success; each entry needs review_id, user_name, comment,
				// date_added and ratings.
				JSONArray jsonArray = responseObject.getJSONArray("reviews");
				for (int i = 0; i < jsonArray.length(); i++) {
					JSONObject reviewObject = jsonArray.getJSONObject(i);
					ReviewBean reviewBean = new ReviewBean();
					reviewBean.setReviewId(reviewObject.getString("review_id"));
					reviewBean.setUserName(reviewObject.getString("user_name"));
					reviewBean.setComment(reviewObject.getString("comment"));
					reviewBean.setDate(reviewObject.getString("date_added"));
					// Unlike the product ratings elsewhere, a non-numeric review rating is not
					// caught here, so it fails the whole call.
					reviewBean.setRatings(Float.parseFloat(reviewObject.getString("ratings")));
					reviewList.add(reviewBean);
				}
				// Both outcomes keep four slots, so callers can read index 3 without checking the
				// length.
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
	
	
	/**
	 * Posts a review and returns {Boolean, message}.
	 */
	public static Object[] writeReview(Context context, String productId, String name, String comment, String ratings) {
		Object[] object;
		try {
			JSONObject jsonObject = new JSONObject();
			jsonObject.put("customer_id",	OpenCartPreferenceUtils.getCustomerId(context));
			jsonObject.put("product_id", productId);
			// The name is sent as typed, unlike the comment below.
			jsonObject.put("name", name);
			// URLEncoder produces "+" for spaces; replacing it with "%20" sends percent-encoding
			// throughout. For example "Great fit!" becomes "Great%20fit%21".
			jsonObject.put("comment", URLEncoder.encode(comment, "UTF-8").replace("+", "%20"));
			// The rating is sent as the string given.
			jsonObject.put("ratings", ratings);
			JSONObject responseObject = OpenCartServerCommunication.callJson("https://shop.example/demo15/index.php?route=app/webservices/write_review", jsonObject).getJSONObject("response");
			// The server message is used only on success; failure gets a fixed text.
			if (responseObject.getString("success").equals("true")) {	
				String message = responseObject.getString("message");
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
	
	
	/**
	 * Fetches the wish list with its labels. Returns {true, products, LanguageBean}, with a
	 * message as a fourth slot on failure.
	 */
	public static Object[] wishList(Context context) {
		Object[] object;
		List<ProductBean> productList = new ArrayList<ProductBean>();
		LanguageBean languageBean = new LanguageBean();
		try {
			JSONObject jsonObject = new JSONObject();
			jsonObject.put("customer_id",
					OpenCartPreferenceUtils.getCustomerId(context));
			JSONObject responseObject = OpenCartServerCommunication.callJson(
					"https://shop.example/demo15/index.php?route=app/webservices/wishlist_item", jsonObject)
					.getJSONObject("response");
			
			// Labels are parsed before the success check; all listed keys are required.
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
			// Only the exact text "true" leads to parsing the products.
			if (responseObject.getString("success").equals("true")) {
				// products is required on success.
				JSONArray jsonArray = responseObject.getJSONArray("products");
				for (int i = 0; i < jsonArray.length(); i++) {
					JSONObject jsonObject2 = jsonArray.getJSONObject(i);
					ProductBean productBean = new ProductBean();
					productBean.setProductId(jsonObject2.getString("product_id"));
					productBean.setProductImageUrl(jsonObject2.getString("image"));
					productBean.setProductName(jsonObject2.getString("name"));
					productBean.setProductPrice(jsonObject2.getString("price"));
					productBean.setCurrency(jsonObject2.getString("currency"));

					// The model code goes into the product code field.
					productBean.setProductCode(jsonObject2.getString("model"));
					// The quantity is stored in the stock status field, so the caller sees the
					// count there.
					productBean.setProductStockStatus(jsonObject2.getString("quantity"));
					// A non-empty special price replaces the normal one.
					if(jsonObject2.has("special") && !OpenCartUtils.isEmptyString(jsonObject2.getString("special"))){
						productBean.setProductPrice(jsonObject2.getString("special"));
					}
					// A bad rating becomes 0.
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
	
	
	/**
	 * Adds a product to the customer's wish list and returns {Boolean, message}.
	 */
	public static Object[] addToWishList(Context context, String productId) {
		Object[] object;
		try {
			JSONObject jsonObject = new JSONObject();
			jsonObject.put("customer_id",
					OpenCartPreferenceUtils.getCustomerId(context));
			jsonObject.put("product_id", productId);
			JSONObject responseObject = OpenCartServerCommunication.callJson(
					"https://shop.example/demo15/index.php?route=app/webservices/add_wishlist", jsonObject)
					.getJSONObject("response");
			// message is read before the flag, so it is required in both branches.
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
	
	
	/**
	 * Removes a product from the wish list. The server message is used only on success; failure
	 * returns a fixed text.
	 */
	public static Object[] removeWishListItem(Context context, String productId) {
		Object[] object;
		try {
			JSONObject jsonObject = new JSONObject();
			jsonObject.put("customer_id",
					OpenCartPreferenceUtils.getCustomerId(context));
			jsonObject.put("product_id", productId);
			JSONObject responseObject = OpenCartServerCommunication
					.callJson("https://shop.example/demo15/index.php?route=app/webservices/remove_wishlist",
							jsonObject).getJSONObject("response");
			// Only the literal "true" counts as removed.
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

	/**
	 * Deletes an address book entry. Only the address id is sent, no customer id.
	 */
	public static Object[] removeAddresBookListItem(Context context, String address_id) {
		Object[] object;
		try {
			JSONObject jsonObject = new JSONObject();
			jsonObject.put("address_id",address_id);
			JSONObject responseObject = OpenCartServerCommunication.callJson(	"https://shop.example/demo15/index.php?route=app/webservices/remove_address", jsonObject).getJSONObject("response");
			// The message is required on success.
			if (responseObject.getString("success").equals("true")) {
				String message = responseObject.getString("message");
				object = new Object[] { true, message };
			} else {
				// On failure the raw "message" value is returned as an Object, so a missing key
				// still throws into the catch.
				object = new Object[] { false, responseObject.get("message") };
			}

		} catch (Exception e) {
			e.printStackTrace();
			object = new Object[] { false, "Sorry, Connection Failed!" };
		}
		return object;
	}

	/**
	 * Changes the password and returns the server's message in both branches.
	 */
	public static Object[] changePassword(Context context, String currentPass, String newPass) {
		Object[] object;
		try {
			JSONObject jsonObject = new JSONObject();
			jsonObject.put("customer_id", OpenCartPreferenceUtils.getCustomerId(context));
			// Both passwords are sent as typed; matching and length checks are left to the caller,
			// which can show the labels from getChangePasswordLanguageData.
			jsonObject.put("new_pass",newPass);
			jsonObject.put("current_pass",currentPass);
			JSONObject responseObject = OpenCartServerCommunication.callJson("https://shop.example/demo15/index.php?route=app/webservices/change_password",jsonObject).getJSONObject("response");
			// message is required on both branches.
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

	/**
	 * Fetches the labels for the change-password screen. Index 0 is true whenever the reply
	 * parses; the success key is not read.
	 */
	public static Object[] getChangePasswordLanguageData(Context context) {
		LanguageBean languageBean = new LanguageBean();
		Object[] object;
		try {
			JSONObject jsonObject = new JSONObject();
			jsonObject.put("customer_id", OpenCartPreferenceUtils.getCustomerId(context));
			JSONObject responseObject = OpenCartServerCommunication.callJson("https://shop.example/demo15/index.php?route=app/webservices/change_password_language_data", jsonObject).getJSONObject("response");

			// All listed keys are required once language_data exists; one missing label fails the
			// call.
			if(responseObject.has("language_data")){
				JSONObject languageDataObject = responseObject.getJSONObject("language_data");
				languageBean.setPleaseWait(languageDataObject.getString("please_wait"));
				languageBean.setPleaseFillDetails(languageDataObject.getString("please_fill_all_details"));
				// Keys must match the server exactly as written, including "characers" and
				// "do_not_match".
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
			// One missing label lands in the catch, which returns the bean as far as it was
			// filled.
			object = new Object[] { true, languageBean};
		} catch (Exception e) {
			e.printStackTrace();
			object = new Object[] { false, languageBean,"Sorry, Connection Failed!" };
		}
		return object;
	}

	/**
	 * Fetches the labels for the post-review screen. As with the password labels, success is not
	 * checked and index 0 is true whenever the reply parses.
	 */
	public static Object[] getPostReviewsLanguageData(Context context) {
		LanguageBean languageBean = new LanguageBean();
		Object[] object;
		try {
			JSONObject jsonObject = new JSONObject();
			jsonObject.put("customer_id", OpenCartPreferenceUtils.getCustomerId(context));
			JSONObject responseObject = OpenCartServerCommunication.callJson("https://shop.example/demo15/index.php?route=app/webservices/post_review_language_data", jsonObject).getJSONObject("response");

			// Every listed key is required once language_data exists.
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
			// Two slots on success; the catch adds a message.
			object = new Object[] { true, languageBean};

		} catch (Exception e) {
			e.printStackTrace();
			object = new Object[] { false, languageBean,"Sorry, Connection Failed!" };
		}
		return object;
	}

	// Function for My Profile details
	public static Object[] getProfile(Context context) {
		// Both beans are created before the try so every result can carry them.
		ProfileBean profileBean = new ProfileBean();
		LanguageBean languageBean = new LanguageBean();
		Object[] object;
		try {
			// Assigned only when default_address is present, so it is declared here without a
			// value.
			ArrayList<ProfileBean.UpdateAddress> updateAddressList;
			JSONObject jsonObject = new JSONObject();
			jsonObject.put("customer_id", OpenCartPreferenceUtils.getCustomerId(context));
			// The same endpoint that getAllAddress uses; this method reads fewer address fields.
			JSONObject jsonResponse = OpenCartServerCommunication.callJson("https://shop.example/demo15/index.php?route=app/webservices/view_profile", jsonObject);
			JSONObject responseObject = jsonResponse.getJSONObject("response");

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
				// shop_by_departments is optional.
				if (languageDataObject.has("shop_by_departments")) {
					languageBean.setShop_by_departments(languageDataObject.getString("shop_by_departments"));
				}
			}


			// Only the literal "true" leads to parsing the profile data.
			if (responseObject.getString("success").equals("true")) {
				JSONObject dataResponseJSONObject = responseObject.getJSONObject("data");

				// default addresses
				JSONArray updateAddressJSONarray;
				// optJSONArray returns null both when default_address is missing and when it is
				// not an array, so either case skips the list and leaves the bean's address list
				// untouched.
				if (dataResponseJSONObject.optJSONArray("default_address") != null) {
					updateAddressJSONarray = dataResponseJSONObject.getJSONArray("default_address");
					updateAddressList = new ArrayList<ProfileBean.UpdateAddress>();
					for (int k = 0; k < updateAddressJSONarray.length(); k++) {
						JSONObject UpdateAddressJSONObject = updateAddressJSONarray.getJSONObject(k);
						ProfileBean.UpdateAddress updateAddress = new ProfileBean.UpdateAddress();
						// Each default address needs all ten keys, including zone_name and
						// country_name.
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
				JSONArray allAddressJSONarray;
				// all_address is skipped in the same way when it is missing or not an array.
				if (dataResponseJSONObject.optJSONArray("all_address") != null) {
					allAddressJSONarray = dataResponseJSONObject.getJSONArray("all_address");
					ArrayList<ProfileBean.AllAddress> allAddresslist = new ArrayList<ProfileBean.AllAddress>();
					for (int i = 0; i < allAddressJSONarray.length(); i++) {
						// each element is an array of addresses
						JSONArray innerAddressJSONarray = allAddressJSONarray.getJSONArray(i);
						for (int j = 0; j < innerAddressJSONarray.length(); j++) {
						JSONObject AllAddressJSONObject = innerAddressJSONarray.getJSONObject(j);
						ProfileBean.AllAddress allAddress = new ProfileBean.AllAddress();
						// These addresses read eight keys and set no zone, country or address id.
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
					}
					profileBean.setAllAddressList(allAddresslist);
				}

				// The main profile fields are required on success, image and newsletter included.
				profileBean.setCustomerId(dataResponseJSONObject.getString("customer_id"));
				profileBean.setFirstName(dataResponseJSONObject.getString("firstname"));
				profileBean.setLastName(dataResponseJSONObject.getString("lastname"));
				profileBean.setPhoneNumber(dataResponseJSONObject.getString("telephone"));
				profileBean.setEmailId(dataResponseJSONObject.getString("email"));
				profileBean.setImageUrl(dataResponseJSONObject.getString("image"));
				profileBean.setNewsletter(dataResponseJSONObject.getString("newsletter"));
				// Success holds {true, ProfileBean, LanguageBean}; failure adds a message as a
				// fourth slot.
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

	public static Object[] getAllAddress(Context context) {
		// Working variables are declared once and reused across the branches below.
		JSONObject jsonObject, response;
		// The beans are created before the try so the failure arrays can return them.
		ProfileBean profileBean = new ProfileBean();
		LanguageBean languageBean =new LanguageBean();
		Object[] objectObject = null;
		JSONArray jsonArray, innerJsonArray;
		try {
			JSONObject json = new JSONObject();
			json.put("customer_id",OpenCartPreferenceUtils.getCustomerId(context));
			// The same endpoint as getProfile, but this method also reads address ids, default
			// flags and country and zone ids.
			json = OpenCartServerCommunication.callJson("https://cart-demo.example/demo15/index.php?route=app/webservices/view_profile",json);
			response = json.getJSONObject("response");
			
			// Labels are parsed before the success check; every listed key is required, including
			// the delete and default-address texts.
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
			// Only the literal "true" leads to parsing.
			if (response.getString("success").equals("true")) {
				JSONObject dataObject = response.getJSONObject("data");
				// optJSONArray returns null when the key is missing or not an array, and that
				// skips the list.
				if(dataObject.optJSONArray("default_address")!=null){
					jsonArray=dataObject.getJSONArray("default_address");
					ArrayList<ProfileBean.UpdateAddress> updateAddresList=new ArrayList<ProfileBean.UpdateAddress>();
					for (int index = 0; index < jsonArray.length(); index++) {
						JSONObject jsonObjFIl = jsonArray.getJSONObject(index);
						ProfileBean.UpdateAddress updateAddress=new ProfileBean.UpdateAddress();
						// Each default address needs all ten keys.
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
				// The all-address list is skipped the same way when missing or not an array.
				if(dataObject.optJSONArray("all_address")!=null){
					jsonArray=dataObject.getJSONArray("all_address");
					ArrayList<ProfileBean.AllAddress> allAddresList=new ArrayList<ProfileBean.AllAddress>();
					for (int index = 0; index < jsonArray.length(); index++) {
						// The addresses come wrapped in an extra array; each element is an array of addresses
							innerJsonArray=jsonArray.getJSONArray(index);
							for (int innerIndex = 0; innerIndex < innerJsonArray.length(); innerIndex++) {
							JSONObject jsonObjFIl= innerJsonArray.getJSONObject(innerIndex);
							ProfileBean.AllAddress allAddress=new ProfileBean.AllAddress();
							allAddress.setAddress_1(jsonObjFIl.getString("address_1"));
							allAddress.setAddress_2(jsonObjFIl.getString("address_2"));
							allAddress.setFirstname(jsonObjFIl.getString("firstname"));
							allAddress.setLastname(jsonObjFIl.getString("lastname"));
							allAddress.setPostcode(jsonObjFIl.getString("postcode"));
							// Unlike getProfile, each address also keeps its address_id,
							// set_default flag and country and zone ids, which the edit and delete
							// calls need.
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
					// Only telephone, email and newsletter are read; the name and image fields are
					// not set here.
					profileBean.setPhoneNumber(dataObject.getString("telephone"));
					profileBean.setEmailId(dataObject.getString("email"));
					profileBean.setNewsletter(dataObject.getString("newsletter"));
					objectObject = new Object[] { true,profileBean,languageBean};
					// The try returns on both branches, so the final return below is reached only
					// after an exception.
					return objectObject;
			} else {
				objectObject = new Object[] { false,profileBean,languageBean, "No Data Found" };
				return objectObject;
			}

		} catch (Exception e) {
			e.printStackTrace();
			// The beans may hold data parsed before the exception.
			objectObject = new Object[] { false,profileBean,languageBean, "Sorry, Connection Failed!" };
		}
		return objectObject;
	}
	/**
	 * Posts profile changes as form pairs. On success it refreshes the stored image and the full
	 * name from the arguments; returns {Boolean, message}.
	 */
	public static Object[] updateProfile(Context context, String firstName, String lastName, String phoneNumber, String address1,String address2, String imagePath, String newslettter) {
		JSONObject response;
		String message = null;
		Object[] objectObject = null;
		// Created before the try; the pairs are sent in the order added.
		ArrayList<NameValuePair> VALUE_PAIRS = new ArrayList<NameValuePair>();
		try {
			VALUE_PAIRS.add(new BasicNameValuePair("customer_id",OpenCartPreferenceUtils.getCustomerId(context)));
			VALUE_PAIRS.add(new BasicNameValuePair("firstname",firstName));
			VALUE_PAIRS.add(new BasicNameValuePair("lastname",lastName));
			VALUE_PAIRS.add(new BasicNameValuePair("telephone",phoneNumber));
			// Both addresses are URL-encoded with spaces as "%20", so "12 Main St" is sent as
			// "12%20Main%20St"; a null address throws into the catch.
			VALUE_PAIRS.add(new BasicNameValuePair("payment_address",URLEncoder.encode(address1, "UTF-8").replace("+", "%20")));
			VALUE_PAIRS.add(new BasicNameValuePair("shipping_address",URLEncoder.encode(address2, "UTF-8").replace("+", "%20")));
			// The newsletter value is sent as given.
			VALUE_PAIRS.add(new BasicNameValuePair("newsletter",newslettter));

			
			// The image pair is sent only when a path is given, so an unchanged avatar sends no
			// image field.
			if (!OpenCartUtils.isEmptyString(imagePath)) {
				VALUE_PAIRS.add(new BasicNameValuePair("image",imagePath));
			}

			// Sent as a form post, like registeration, so the image path travels as a form field.
			response = OpenCartServerCommunication.post("https://cart-demo.example/demo15/index.php?route=app/webservices/update_profile",VALUE_PAIRS);
			response = response.getJSONObject("response");
			// getString throws for a missing "message", so the message is required and the call
			// fails without it.
			if (response.getString("message") != null)
				message = response.getString("message");

			if (response.getString("success").equals("true")) {
				
				// The server may return a new image URL; when it does, the stored one is replaced.
				if (response.has("image")) {
					OpenCartPreferenceUtils.saveCustomerImage(context,response.getString("image"));
				}
				// The stored full name is built from the arguments, not from the reply, as "first
				// last".
				OpenCartPreferenceUtils.saveCustomerFullName(context, firstName
						+ " " + lastName);

				objectObject = new Object[] { true, message };
			} else {
				// A failed update returns a fixed text instead of the server message read above.
				objectObject = new Object[] { false, "Unable to update profile" };
			}

		} catch (Exception e) {
			e.printStackTrace();
			objectObject = new Object[] { false, "Sorry, Connection Failed!" };
		}
		return objectObject;
	}
	/**
	 * Fetches the content of one information page and its back label. Returns three slots: flag,
	 * page text or failure message, LanguageBean.
	 */
	public static Object[] getStaticPage(Context context,String informationId){
		JSONObject jsonObject, response;
		String message = null;
		Object[] objectObject = null;
		LanguageBean languageBean=new LanguageBean();
		try {
			JSONObject json = new JSONObject();
			json.put("customer_id",OpenCartPreferenceUtils.getCustomerId(context));
			// The information id is sent under "page_id".
			json.put("page_id",informationId);
			json = OpenCartServerCommunication.callJson("https://cart-demo.example/demo15/index.php?route=app/webservices/getStaticPages",json);
			response = json.getJSONObject("response");
			// data is read before the success flag, so it is required in both branches and becomes
			// slot 1 of the result.
			message=response.getString("data");
			
			// Only the back label is taken from language_data.
			if(response.has("language_data")){
				jsonObject=response.getJSONObject("language_data");
				languageBean.setBack(jsonObject.getString("back"));
			}
			// Both outcomes put the data text in slot 1; only the flag differs.
			if (response.getString("success").equals("true")) {
				objectObject = new Object[] { true, message,languageBean};
			} else {
				objectObject = new Object[] { false, message,languageBean};
			}

		} catch (Exception e) {
			e.printStackTrace();
			// Slot 1 holds the failure text on an exception, so callers must check slot 0 before
			// showing slot 1 as page content.
			objectObject = new Object[] { false, "Sorry, Connection Failed!",languageBean };
		}
		return objectObject;
	}
	/**
	 * Fetches the list of information pages for the menu and returns {Boolean, text, list of
	 * LanguageBean}, each bean carrying an information id and title.
	 */
	public static Object[] getStaticPageMenu(Context context){
		JSONArray jsonArray;
		LanguageBean languageBean;
		JSONObject jsonObject, response;
		String message = null;
		Object[] objectObject = null;
		// Created before the try so the catch can return it, possibly half filled.
		ArrayList<LanguageBean> languageBeanList=new ArrayList<LanguageBean>();
		ArrayList<OptionBean> optionBeanList= new ArrayList<OptionBean>();
		
		try {
			JSONObject json = new JSONObject();
			// Only the customer id is sent.
			json.put("customer_id",OpenCartPreferenceUtils.getCustomerId(context));
			
			
			json = OpenCartServerCommunication.callJson("https://cart-demo.example/demo15/index.php?route=app/webservices/getStaticPagesMenu",json);
			response = json.getJSONObject("response");
			// data is first read as a string, so it is required; slot 1 of the result holds this
			// text.
			message=response.getString("data");
			
			// The same data key is then read as an array; each entry needs information_id and
			// title.
			if(response.has("data")){
				jsonArray = response.getJSONArray("data");
				for (int i = 0; i < jsonArray.length(); i++) {
					// A new LanguageBean per page carries only the id and title.
					languageBean=new LanguageBean();
				jsonObject= jsonArray.getJSONObject(i);
				languageBean.setInformationId(jsonObject.getString("information_id"));
				languageBean.setTitle(jsonObject.getString("title"));
				languageBeanList.add(languageBean);
				// Each page is also copied into an OptionBean; only the LanguageBean list is
				// returned.
				OptionBean optContent = new OptionBean();
				optContent.setInformationId(jsonObject.getString("information_id"));
				optContent.setTitle(jsonObject.getString("title"));
				optionBeanList.add(optContent);
				}
				
			}
			// Both outcomes return the same three slots; only the flag differs.
			if (response.getString("success").equals("true")) {
				objectObject = new Object[] { true, message,languageBeanList};
			} else {
				objectObject = new Object[] { false, message,languageBeanList};
			}

		} catch (Exception e) {
			e.printStackTrace();
			objectObject = new Object[] { false, "Sorry, Connection Failed!",languageBeanList };
		}
		return objectObject;
	
	}
	
	/**
	 * Searches products by tag and returns {true, products}, or {false, products, message}.
	 */
	public static Object[] getTagsProducts(Context context, String tag) {
		JSONObject jsonObject;
		List<ProductBean> productBeansList = new ArrayList<ProductBean>();
		Object[] objectObject = null;
		JSONObject response;
		JSONArray jsonArray;
		try {
			JSONObject json = new JSONObject();
			// The customer id is sent with the tag.
			json.put("customer_id",OpenCartPreferenceUtils.getCustomerId(context));
			json.put("tag",tag);
			json = OpenCartServerCommunication.callJson("https://cart-demo.example/demo15/index.php?route=app/webservices/tag_search",json);
			response=json.getJSONObject("response");
			// A failed reply returns at once with "No Data Found".
			if (response.getString("success").equals("true")) {
				// products is required on success; each element needs product_id, image, name,
				// price and currency.
				jsonArray = response.getJSONArray("products");

				for (int i = 0; i < jsonArray.length(); i++) {
					jsonObject = jsonArray.getJSONObject(i);
					ProductBean productBean = new ProductBean();
					productBean.setProductId(jsonObject.getString("product_id"));
					productBean.setProductImageUrl(jsonObject.getString("image"));
					productBean.setProductName(jsonObject.getString("name"));
					productBean.setProductPrice(jsonObject.getString("price"));
					productBean.setCurrency(jsonObject.getString("currency"));
					// extra_value is optional.
					if(jsonObject.has("extra_value"))
					productBean.setExtraValue(jsonObject.getString("extra_value"));
					// A non-empty special replaces the price; no rating is parsed on this screen.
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
		// Reached only after a successful parse, since both failure paths return early.
		return new Object[] { true, productBeansList };
	}
	
	
	/**
	 * Keyword search with paging, category, sort and an optional price range that is also checked
	 * on the client. Returns {true, products, total, LanguageBean}, or the same slots plus a
	 * message.
	 */
	public static Object[] getSearchedProducts(Context context,String searchKeyword, String pageNumber,String category_id,String sortOrder,String min_price, String price) {
		JSONObject jsonObject;
		List<ProductBean> productBeansList = new ArrayList<ProductBean>();
		String total_records="";
		Object[] objectObject = null;
		JSONArray jsonArray;
		// Created before the try so every return can carry it.
		LanguageBean languageBean= new LanguageBean();
		try {
			JSONObject json = new JSONObject();
			// No customer id is sent, and the prices go out raw, without the alterMinPrice and
			// alterMaxPrice conversion the filter calls use.
			json.put("search_keyword",searchKeyword);
			json.put("page",pageNumber);
			json.put("category_id", category_id);
			json.put("sort", sortOrder);
			json.put("min_price", min_price);
			json.put("price", price);
			json = OpenCartServerCommunication.callJson("https://cart-demo.example/demo15/index.php?route=app/webservices/search",json);
			JSONObject response = json.getJSONObject("response");
			if (response != null) {

				// Sort labels as in getCategoryProducts; each listed key is required.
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
					// The same "search_item_not_found" text goes to two setters.
					languageBean.setSearchItemNotFound(jsonObject.getString("search_item_not_found"));
					languageBean.setItemNotFound(jsonObject.getString("search_item_not_found"));
				}
				// total_records is optional and stays "" when absent.
				if(response.has("total_records")){
					total_records=response.getString("total_records");
				}
				
			
				// The success flag is never read; products is required, and once it parses the
				// call returns true.
				jsonArray = response.getJSONArray("products");

				// Each product needs product_id, image, name, price and currency.
				for (int i = 0; i < jsonArray.length(); i++) {
					jsonObject = jsonArray.getJSONObject(i);
					

					// With a price range given, keep only products whose (special) price falls inside it
					if (!OpenCartUtils.isEmptyString(price)
							&& !price.equals("0")
							&& !OpenCartUtils.isEmptyString(min_price)) {
						
						// The special price, when present and non-empty, is the one tested against
						// the range.
						String res_price="";
						if(jsonObject.has("special")){
						if(!OpenCartUtils.isEmptyString(jsonObject.getString("special")))
							res_price=jsonObject.getString("special");
						else
							res_price=jsonObject.getString("price");
						}else
							res_price=jsonObject.getString("price");
						
						// Commas are stripped from the maximum on each pass, so "1,500" becomes
						// "1500"; the minimum is parsed as given, so a comma there throws and
						// fails the call.
						price=price.replaceAll(",", "");
						res_price=res_price.replaceAll(",", "");
						// Both bounds are inclusive: with min "100" and max "1,500", a price of
						// "1,500.00" is kept.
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
							
							// A bad rating becomes 0.
							try{
								productBean.setProductRating(Float.parseFloat(jsonObject.getString("rating")));
							}catch(Exception e){
								productBean.setProductRating(0);
							}
							// extra_value is optional.
							if(jsonObject.has("extra_value"))
							productBean.setExtraValue(jsonObject.getString("extra_value"));
							// A non-empty special replaces the price after the range check has
							// used it.
							if(jsonObject.has("special")){
								if(!OpenCartUtils.isEmptyString(jsonObject.getString("special")))
								productBean.setProductPrice(jsonObject.getString("special"));
								}
							productBeansList.add(productBean);

						}
					} else {
						// Without a usable range every product is kept.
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
		// Reached only after parsing finished.
		return new Object[] { true, productBeansList,total_records,languageBean};
	}
	
	/**
	 * Refreshes the stored cart count. Returns {true}, or {false} when the server fails, or
	 * {false, message} after an exception.
	 */
	public static Object[] getTotalCartItems(Context context) {
		JSONObject response;
		Object[] objectObject = null;
		try {
			JSONObject json = new JSONObject();
			// Only the customer id is sent.
			json.put("customer_id",OpenCartPreferenceUtils.getCustomerId(context));
			json = OpenCartServerCommunication.callJson("https://cart-demo.example/demo15/index.php?route=app/webservices/total_cart_item",json);
	
			response = json.getJSONObject("response");
			// Only the literal "true" leads to storing the server's total.
			if (response.getString("success").equals("true")) {
				// total_item is required on success and is stored as text.
				OpenCartPreferenceUtils.saveTotalCartItems(context,response.getString("total_item"));
			} else {
				// A failed reply resets the stored count to "0" before returning.
				OpenCartPreferenceUtils.saveTotalCartItems(context,"0");
				objectObject = new Object[] { false };
				return objectObject;
			}

		} catch (Exception e) {
			// An exception leaves the stored count unchanged.
			e.printStackTrace();
			objectObject = new Object[] { false,"Sorry, Connection Failed!" };
			return objectObject;
		}
		return new Object[] { true };
	}

	// Static methods that request order, download, language, currency, address, notification and
	// location data from the server and parse the JSON replies into beans.
	public static Object[] getOrdersList(Context pObjContext) {
		// All results are created before the try so each array can carry them.
		List<OrderBean> lObjListOrderBean = new ArrayList<OrderBean>();
		Object[] result = null;
		LanguageBean lObjLanguageBean = new LanguageBean();
		try {
			JSONObject lObjDataJSONObject = new JSONObject();
			// Only the customer id is sent.
			lObjDataJSONObject.put("customer_id", OpenCartPreferenceUtils.getCustomerId(pObjContext));

			lObjDataJSONObject = OpenCartServerCommunication
					.callJson("https://shop.example/demo15/index.php?route=app/webservices/order_list", lObjDataJSONObject);

			JSONObject lObjResponseJSONObject = lObjDataJSONObject.getJSONObject("response");

			// Labels are parsed before the success check; each listed key is required.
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

			// Only the literal "true" leads to parsing the orders.
			if (lObjResponseJSONObject.getString("success").equals("true")) {

				// data is required on success; each order needs all seven keys.
				JSONArray lObjJsonArray = lObjResponseJSONObject.getJSONArray("data");
				for (int i = 0; i < lObjJsonArray.length(); i++) {
					JSONObject lObjJsonSubOb = lObjJsonArray.getJSONObject(i);
					OrderBean lObjOrderBean = new OrderBean();
					lObjOrderBean.setOrderId(lObjJsonSubOb.getString("order_id"));
					lObjOrderBean.setCustomerName(lObjJsonSubOb.getString("name"));
					lObjOrderBean.setStatus(lObjJsonSubOb.getString("status"));
					lObjOrderBean.setDateAdded(lObjJsonSubOb.getString("date_added"));
					// The number of products in the order is kept as text.
					lObjOrderBean.setProductsCount(lObjJsonSubOb.getString("products"));
					lObjOrderBean.setTotalPrice(lObjJsonSubOb.getString("total"));
					lObjOrderBean.setCurrency(lObjJsonSubOb.getString("currency"));
					lObjListOrderBean.add(lObjOrderBean);
				}
				// Success holds {true, orders, LanguageBean}; failure adds a message as a fourth
				// slot.
				result = new Object[] { true, lObjListOrderBean, lObjLanguageBean };
			} else {
				result = new Object[] { false, lObjListOrderBean, lObjLanguageBean, "No Data" };
			}

		} catch (Exception e) {
			// The list holds the orders parsed before the exception.
			result = new Object[] { false, lObjListOrderBean, lObjLanguageBean, "Sorry, Connection Failed!" };
			e.printStackTrace();
		}
		return result;
	}

	/**
	 * Fetches the customer's downloadable files. Returns {true, downloads, LanguageBean}, with a
	 * message added on failure.
	 */
	public static Object[] getDownloadList(Context pObjContext) {
		List<DownloadBean> lObjDownloadBeanList = new ArrayList<DownloadBean>();
		Object[] result = null;
		LanguageBean lObjLanguageBean = new LanguageBean();
		try {
			JSONObject lObjDataJSONObject = new JSONObject();
			// Only the customer id is sent.
			lObjDataJSONObject.put("customer_id", OpenCartPreferenceUtils.getCustomerId(pObjContext));
			lObjDataJSONObject = OpenCartServerCommunication
					.callJson("https://shop.example/demo15/index.php?route=app/webservices/download_list", lObjDataJSONObject);
			JSONObject lObjResponseJSONObject = lObjDataJSONObject.getJSONObject("response");
			// account_downloads is required at the top level of the reply; a missing key throws
			// into the catch. A language_data value below replaces it.
			if (lObjResponseJSONObject.getString("account_downloads") != null)
				lObjLanguageBean.setAccountDownloads(lObjResponseJSONObject.getString("account_downloads"));
			// Each listed label is required once language_data exists.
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
			// Only the literal "true" leads to parsing the downloads.
			if (lObjResponseJSONObject.getString("success").equals("true")) {

				// data is required on success; each entry needs the seven keys including href.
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
					// href becomes the download link.
					lObjDownloadBean.setDownloadLink(lObjJsonSubOb.getString("href"));
					lObjDownloadBeanList.add(lObjDownloadBean);
				}
				result = new Object[] { true, lObjDownloadBeanList, lObjLanguageBean };
			} else {
				result = new Object[] { false, lObjDownloadBeanList, lObjLanguageBean, "No Data" };
			}

		} catch (Exception e) {
			result = new Object[] { false, lObjDownloadBeanList, lObjLanguageBean, "Sorry, Connection Failed!" };
			e.printStackTrace();
		}
		return result;
	}

	/**
	 * Fetches one order with its totals and products. Returns {true, OrderBean, LanguageBean},
	 * with a message added on failure.
	 */
	public static Object[] getOrderDetail(Context pObjContext, String pStrOrderId) {
		OrderBean lObjOrderBean = new OrderBean();
		Object[] result = null;
		LanguageBean lObjLanguageBean = new LanguageBean();
		try {
			JSONObject lObjDataJSONObject = new JSONObject();
			// The order id and the customer id are both sent.
			lObjDataJSONObject.put("order_id", pStrOrderId);
			lObjDataJSONObject.put("customer_id", OpenCartPreferenceUtils.getCustomerId(pObjContext));
			lObjDataJSONObject = OpenCartServerCommunication
					.callJson("https://shop.example/demo15/index.php?route=app/webservices/order_detail", lObjDataJSONObject);

			JSONObject lObjResponseJSONObject = lObjDataJSONObject.getJSONObject("response");
			// Labels are parsed before the success check; each key is required.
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
			// Only the literal "true" leads to parsing the order.
			if (lObjResponseJSONObject.getString("success").equals("true")) {
				// data and each field read without a has check are required.
				JSONObject lObjJsonObject = lObjResponseJSONObject.getJSONObject("data");
				lObjOrderBean.setOrderId(lObjJsonObject.getString("order_id"));
				lObjOrderBean.setDateAdded(lObjJsonObject.getString("date_added"));
				lObjOrderBean.setPaymentAddress(lObjJsonObject.getString("payment_address"));
				lObjOrderBean.setPaymentMethod(lObjJsonObject.getString("payment_method"));
				lObjOrderBean.setShippingAddress(lObjJsonObject.getString("shipping_address"));
				lObjOrderBean.setShippingMethod(lObjJsonObject.getString("shipping_method"));
				lObjOrderBean.setSubTotal(lObjJsonObject.getString("sub_total"));
				// The "shipping" amount goes into the free-shipping field.
				lObjOrderBean.setFreeShipping(lObjJsonObject.getString("shipping"));
				lObjOrderBean.setTotalPrice(lObjJsonObject.getString("total"));
				lObjOrderBean.setCurrency(lObjJsonObject.getString("currency"));

				// Only the first history entry sets the status; with [{"status":"Shipped"},
				// {"status":"Pending"}] the order shows "Shipped". An empty or missing list leaves
				// the status unset.
				if (lObjJsonObject.has("histories") && lObjJsonObject.getJSONArray("histories").length() > 0) {
					lObjOrderBean
							.setStatus(lObjJsonObject.getJSONArray("histories").getJSONObject(0).getString("status"));
				}
				// tax is optional.
				if (lObjJsonObject.has("tax"))
					lObjOrderBean.setTax(lObjJsonObject.getString("tax"));

				// products is required on success.
				JSONArray lObjProductArray = lObjJsonObject.getJSONArray("products");
				for (int i = 0; i < lObjProductArray.length(); i++) {
					JSONObject lObjJsonSubOb = lObjProductArray.getJSONObject(i);
					ProductBean lObjProductBean = new ProductBean();
					lObjProductBean.setProductName(lObjJsonSubOb.getString("name"));
					lObjProductBean.setProductCode(lObjJsonSubOb.getString("model"));
					// The ordered quantity is stored through setMinQuantity.
					lObjProductBean.setMinQuantity(lObjJsonSubOb.getString("quantity"));
					lObjProductBean.setProductPrice(lObjJsonSubOb.getString("price"));
					// The line total goes into the price sum field.
					lObjProductBean.setPriceSum(lObjJsonSubOb.getString("total"));
					lObjOrderBean.getProductBeansList().add(lObjProductBean);
				}
				result = new Object[] { true, lObjOrderBean, lObjLanguageBean };
			} else {
				result = new Object[] { false, lObjOrderBean, lObjLanguageBean, "No Data" };
			}

		} catch (Exception e) {
			result = new Object[] { false, lObjOrderBean, lObjLanguageBean, "Sorry, Connection Failed!" };
			e.printStackTrace();
		}
		return result;
	}


	// getLanguageList
	public static Object[] getLanguageList() {
		// Created before the try so both failure arrays can return it.
		List<LanguageBean> lObjLanguageBeanList = new ArrayList<LanguageBean>();
		Object[] result = null;

		try {
			// Stays null if the message cannot be read.
			String lStrMessage = null;
			// The request body is empty; the language list is the same for everyone.
			JSONObject lObjDataJSONObject = new JSONObject();
			lObjDataJSONObject = OpenCartServerCommunication
					.callJson("https://shop.example/demo15/index.php?route=app/webservices/GetLanguageList", lObjDataJSONObject);

			JSONObject lObjResponseJSONObject = lObjDataJSONObject.getJSONObject("response");

			// getString throws on a missing key, so the message is required and the call fails
			// without it.
			if (lObjResponseJSONObject.getString("message") != null) {

				lStrMessage = lObjResponseJSONObject.getString("message");
			}
			// Only the literal "true" leads to parsing.
			if (lObjResponseJSONObject.getString("success").equals("true")) {

				// language is required on success; each entry needs language_id and name.
				JSONArray lObjJsonArray = lObjResponseJSONObject.getJSONArray("language");
				for (int i = 0; i < lObjJsonArray.length(); i++) {
					JSONObject lObjJsonObject = lObjJsonArray.getJSONObject(i);
					LanguageBean lObjLanguageBean = new LanguageBean();
					lObjLanguageBean.setLanguageId(lObjJsonObject.getString("language_id"));
					lObjLanguageBean.setLanguageName(lObjJsonObject.getString("name"));
					lObjLanguageBeanList.add(lObjLanguageBean);
				}
				// Success puts the server message in slot 2.
				result = new Object[] { true, lObjLanguageBeanList, lStrMessage };
			} else {
				// Failure puts a fixed text in slot 2 instead.
				result = new Object[] { false, lObjLanguageBeanList, "No Data" };
			}

		} catch (Exception e) {
			result = new Object[] { false, lObjLanguageBeanList, "Sorry, Connection Failed!" };
			e.printStackTrace();
		}
		return result;
	}

	/**
	 * Fetches the available currencies. The shape matches getLanguageList: {Boolean, list,
	 * message}.
	 */
	public static Object[] getCurrencyList() {
		List<CurrencyBean> lObjCurrencyBeanList = new ArrayList<CurrencyBean>();
		Object[] result = null;

		try {
			// Stays null if the message cannot be read.
			String lStrMessage = null;
			JSONObject lObjDataJSONObject = new JSONObject();
			lObjDataJSONObject = OpenCartServerCommunication
					.callJson("https://shop.example/demo15/index.php?route=app/webservices/GetCurrencyList", lObjDataJSONObject);

			JSONObject lObjResponseJSONObject = lObjDataJSONObject.getJSONObject("response");

			// message is required; without it the call ends in the catch.
			if (lObjResponseJSONObject.getString("message") != null) {

				lStrMessage = lObjResponseJSONObject.getString("message");
			}
			if (lObjResponseJSONObject.getString("success").equals("true")) {

				// currency is required on success; each entry needs code and symbol.
				JSONArray lObjJsonArray = lObjResponseJSONObject.getJSONArray("currency");
				for (int i = 0; i < lObjJsonArray.length(); i++) {
					JSONObject lObjJsonObject = lObjJsonArray.getJSONObject(i);
					CurrencyBean lObjCurrencyBean = new CurrencyBean();
					lObjCurrencyBean.setCode(lObjJsonObject.getString("code"));
					lObjCurrencyBean.setSymbol(lObjJsonObject.getString("symbol"));
					lObjCurrencyBeanList.add(lObjCurrencyBean);
				}
				// The server message is in slot 2 on success.
				result = new Object[] { true, lObjCurrencyBeanList, lStrMessage };
			} else {
				result = new Object[] { false, lObjCurrencyBeanList, "No Data" };
			}

		} catch (Exception e) {
			result = new Object[] { false, lObjCurrencyBeanList, "Sorry, Connection Failed!" };
			e.printStackTrace();
		}
		return result;
	}
	
	
	// set language
	public static Object[] setLanguage(Context pContext, String pLanguageId) {
		// Every path assigns result, so null is never returned.
		Object[] result = null;
		try {
			JSONObject lObjDataJSONObject = new JSONObject();
			lObjDataJSONObject.put("customer_id", OpenCartPreferenceUtils.getCustomerId(pContext));
			// The chosen id goes to the server; this method does not store it in preferences.
			lObjDataJSONObject.put("language_id", pLanguageId);
			lObjDataJSONObject = OpenCartServerCommunication
					.callJson("https://shop.example/demo15/index.php?route=app/webservices/SetLanguage", lObjDataJSONObject);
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

			// Success and failure return a single slot; only the exception path adds a message.
			if (lObjResponseJSONObject.getString("success").equals("true")) {
				result = new Object[] { true };
			} else {
				result = new Object[] { false };
			}

		} catch (Exception e) {
			result = new Object[] { false, "Sorry, Connection Failed!" };
			e.printStackTrace();
		}
		return result;
	}

	

	// set currency
	public static Object[] setCurrency(Context pContext, String pCurrencyId) {
		// Every path assigns result.
		Object[] result = null;
		try {
			JSONObject lObjDataJSONObject = new JSONObject();
			lObjDataJSONObject.put("customer_id", OpenCartPreferenceUtils.getCustomerId(pContext));
			// The currency code is sent under "code".
			lObjDataJSONObject.put("code", pCurrencyId);
			lObjDataJSONObject = OpenCartServerCommunication
					.callJson("https://shop.example/demo15/index.php?route=app/webservices/SetCurrency", lObjDataJSONObject);

			JSONObject lObjResponseJSONObject = lObjDataJSONObject.getJSONObject("response");

			// Returns a single Boolean slot for a parsed reply, and {false, message} only after an
			// exception.
			if (lObjResponseJSONObject.getString("success").equals("true")) {
				result = new Object[] { true };
			} else {
				result = new Object[] { false };
			}

		} catch (Exception e) {
			result = new Object[] { false, "Sorry, Connection Failed!" };
			e.printStackTrace();
		}
		return result;
	}	

	/**
	 * Sends both addresses as free text to the same endpoint that updAddres uses, and returns
	 * {Boolean, fixed message}.
	 */
	public static Object[] updatePaymentAndShippingAddress(Context pObjContext, String pStrUserShippingAddress,
			String pStrUserPaymentAddress) {
		Object[] result = null;
		try {

			JSONObject lObjRequest = new JSONObject();
			lObjRequest.put("customer_id", OpenCartPreferenceUtils.getCustomerId(pObjContext));
			// URL-encoded with spaces turned into "%20": "Flat 2, Main St" becomes
			// "Flat%202%2C%20Main%20St". A null address throws into the catch.
			pStrUserShippingAddress = URLEncoder.encode(pStrUserShippingAddress, "UTF-8");
			pStrUserShippingAddress = pStrUserShippingAddress.replace("+", "%20");
			lObjRequest.put("shipping_address", pStrUserShippingAddress);

			// The payment address is encoded the same way.
			pStrUserPaymentAddress = URLEncoder.encode(pStrUserPaymentAddress, "UTF-8");
			pStrUserPaymentAddress = pStrUserPaymentAddress.replace("+", "%20");
			lObjRequest.put("payment_address", pStrUserPaymentAddress);

			JSONObject lObjResponse = OpenCartServerCommunication
					.callJson("https://shop.example/demo15/index.php?route=app/webservices/updateAddress", lObjRequest);
			JSONObject lObjResponseJSONObject = lObjResponse.getJSONObject("response");

			// The messages are fixed texts; the server's message is not read.
			if (lObjResponseJSONObject.getString("success").equals("true")) {
				result = new Object[] { true, "Address Updated Successfully" };
			} else {
				result = new Object[] { false, "Unable to update address" };
			}
		} catch (Exception e) {
			result = new Object[] { false, "Sorry, Connection Failed!" };
			e.printStackTrace();
		}

		return result;
	}

	
	
	
	
   /**
    * Fetches the customer's notifications with two labels. Returns {true, list, LanguageBean},
    * with a message added on failure.
    */
   public static Object[] getNotificationList(Context pObjContext)
    {
    	// Created before the try so each array can carry it.
    	List<NotificationBean> lObjNotificationBeanList = new ArrayList<NotificationBean>();
    	Object[] result = null;
    	LanguageBean lObjLanguageBean = new LanguageBean();
    	try {
    		JSONObject lObjDataJSONObject=new JSONObject();
    		// Only the customer id is sent.
    		lObjDataJSONObject.put("customer_id", OpenCartPreferenceUtils.getCustomerId(pObjContext));

    	    lObjDataJSONObject = OpenCartServerCommunication.callJson("https://shop.example/demo15/index.php?route=app/webservices/GetNotificationList", lObjDataJSONObject);

		    JSONObject lObjResponseJSONObject = lObjDataJSONObject.getJSONObject("response");
		    // Only the back and notifications labels are read, and both are required.
		    if(lObjResponseJSONObject.has("language_data"))
		    {
		    	JSONObject lObjJsonLanguage =  lObjResponseJSONObject.getJSONObject("language_data");
				lObjLanguageBean.setBack(lObjJsonLanguage.getString("back"));
				lObjLanguageBean.setNotifications(lObjJsonLanguage.getString("notifications"));
		    }		    
		    // Only the literal "true" leads to parsing.
		    if (lObjResponseJSONObject.getString("success").equals("true")) 
		    {
		    	// notifications is required on success; each entry needs notification_id, date and
		    	// notification.
		    	JSONArray lObjJsonArray = lObjResponseJSONObject.getJSONArray("notifications");
		    	for (int i = 0; i < lObjJsonArray.length(); i++) 
		    	{
					JSONObject lObjJsonObject = lObjJsonArray.getJSONObject(i);
					NotificationBean lObjNotificationBean = new NotificationBean();
					lObjNotificationBean.setNotificationId(lObjJsonObject.getString("notification_id"));
					lObjNotificationBean.setDate(lObjJsonObject.getString("date"));
					lObjNotificationBean.setText(lObjJsonObject.getString("notification"));
					// The image, category name, product name, type and linkid are each optional
					// and set only when present.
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
		    	
			// The notifications keep the server's order.
			result = new Object[]{true,lObjNotificationBeanList,lObjLanguageBean};
		    }else
		    {
			result = new Object[]{false,lObjNotificationBeanList,lObjLanguageBean,"No Data"};
		    }


    	} catch (Exception e) {
    		// The list holds entries parsed before the exception.
    		result = new Object[]{false,lObjNotificationBeanList,lObjLanguageBean,"Sorry, Connection Failed!"};
    		e.printStackTrace();
    	}
    	return result;
    }

	
	
	
	
	
	/**
	 * Fetches the country list from the default-address endpoint without a customer id. Returns
	 * {true, list} or {false, list, message}.
	 */
	public static Object[] getCountryBean() {
		List<LocationBean> lObjLocationBeanList = new ArrayList<LocationBean>();
		Object[] result = null;

		try {
			JSONObject lObjDataJSONObject = new JSONObject();
			// The request body is empty.
			lObjDataJSONObject = OpenCartServerCommunication
					.callJson("https://shop.example/demo15/index.php?route=app/webservices/viewDefaultAddress", lObjDataJSONObject);

			JSONObject lObjResponseJSONObject = lObjDataJSONObject.getJSONObject("response");

			// Only the literal "true" leads to parsing.
			if (lObjResponseJSONObject.getString("success").equals("true")) {

				// countries is required; each entry needs country_id and name.
				JSONArray lObjJsonArray = lObjResponseJSONObject.getJSONArray("countries");
				for (int i = 0; i < lObjJsonArray.length(); i++) {
					JSONObject lObjJsonObject = lObjJsonArray.getJSONObject(i);
					LocationBean lObjLocationBean = new LocationBean();
					lObjLocationBean.setId(lObjJsonObject.getString("country_id"));
					lObjLocationBean.setName(lObjJsonObject.getString("name"));
					lObjLocationBeanList.add(lObjLocationBean);
				}
				result = new Object[] { true, lObjLocationBeanList };
			} else {
				result = new Object[] { false, lObjLocationBeanList, "No Data" };
			}

		} catch (Exception e) {
			result = new Object[] { false, lObjLocationBeanList, "Sorry, Connection Failed!" };
			e.printStackTrace();
		}
		return result;
	}
	
	
	/**
	 * Same request as getCountryBean, but reads the "zones" array instead.
	 */
	public static Object[] getRegionBean() {
		List<LocationBean> lObjLocationBeanList = new ArrayList<LocationBean>();
		Object[] result = null;

		try {
			JSONObject lObjDataJSONObject = new JSONObject();
			// The request body is empty.
			lObjDataJSONObject = OpenCartServerCommunication
					.callJson("https://shop.example/demo15/index.php?route=app/webservices/viewDefaultAddress", lObjDataJSONObject);

			JSONObject lObjResponseJSONObject = lObjDataJSONObject.getJSONObject("response");

			// Only the literal "true" leads to parsing.
			if (lObjResponseJSONObject.getString("success").equals("true")) {

				// zones is required; each entry needs zone_id and name.
				JSONArray lObjJsonArray = lObjResponseJSONObject.getJSONArray("zones");
				for (int i = 0; i < lObjJsonArray.length(); i++) {
					JSONObject lObjJsonObject = lObjJsonArray.getJSONObject(i);
					LocationBean lObjLocationBean = new LocationBean();
					lObjLocationBean.setId(lObjJsonObject.getString("zone_id"));
					lObjLocationBean.setName(lObjJsonObject.getString("name"));
					lObjLocationBeanList.add(lObjLocationBean);
				}
				result = new Object[] { true, lObjLocationBeanList };
			} else {
				result = new Object[] { false, lObjLocationBeanList, "No Data" };
			}

		} catch (Exception e) {
			result = new Object[] { false, lObjLocationBeanList, "Sorry, Connection Failed!" };
			e.printStackTrace();
		}
		return result;
	}

	/**
	 * Fetches the customer's default address with the country and zone lists and the address-form
	 * labels. On success it returns {TRUE, ProfileBean, LanguageBean}; on failure slot 2 holds a
	 * message string instead of the LanguageBean.
	 */
	public static Object[] getDefaultAddress(Context context) {
		Object[] results = null;
		ProfileBean profileBean = new ProfileBean();
		LanguageBean languageBean = new LanguageBean();
		try {
			JSONObject jsonObject = new JSONObject();
			// The customer id decides which default address comes back.
			jsonObject.put("customer_id", OpenCartPreferenceUtils.getCustomerId(context));
			JSONObject response = OpenCartServerCommunication.callJson("https://shop.example/demo15/index.php?route=app/webservices/viewDefaultAddress", jsonObject);
			JSONObject jsonResponseObject = response.getJSONObject("response");
			// Only the literal "true" leads to parsing.
			if (jsonResponseObject.getString("success").equals("true")) {
				// data and every address field in it are required, tax_id included.
				JSONObject dataObject = jsonResponseObject.getJSONObject("data");
				profileBean.setCustomerId(dataObject.getString("customer_id"));
				profileBean.setFirstName(dataObject.getString("firstname"));
				profileBean.setLastName(dataObject.getString("lastname"));
				profileBean.setAddressId(dataObject.getString("address_id"));
				profileBean.setCompany(dataObject.getString("company"));
				profileBean.setTaxId(dataObject.getString("tax_id"));
				profileBean.setAddress1(dataObject.getString("address_1"));
				profileBean.setAddress2(dataObject.getString("address_2"));
				profileBean.setCity(dataObject.getString("city"));
				profileBean.setPostCode(dataObject.getString("postcode"));
				profileBean.setCountryId(dataObject.getString("country_id"));
				profileBean.setZoneId(dataObject.getString("zone_id"));
				profileBean.setZoneName(dataObject.getString("zone_name"));

			

				// countries is required; each entry becomes a CountryBean on the profile bean.
				JSONArray jsonArray = jsonResponseObject.getJSONArray("countries");
				for (int i = 0; i < jsonArray.length(); i++) {
					JSONObject object = jsonArray.getJSONObject(i);
					CountryBean countryBean = new CountryBean();
					countryBean.setCountryId(object.getString("country_id"));
					countryBean.setCountryName(object.getString("name"));
					profileBean.getCountryBeansList().add(countryBean);
				}

				// The zones array replaces the countries array in the same variable; each entry
				// needs zone_id and name.
				jsonArray= jsonResponseObject.getJSONArray("zones");
				for (int i = 0; i < jsonArray.length(); i++) {
					JSONObject object = jsonArray.getJSONObject(i);
					ZoneBean zoneBean = new ZoneBean();
					zoneBean.setZoneId(object.getString("zone_id"));
					zoneBean.setZoneName(object.getString("name"));
					profileBean.getZoneBeansList().add(zoneBean);
				}
				
				
				
				// Labels come last and are optional as a whole.
				if(jsonResponseObject.has("language_data"))
				{
					JSONObject jsonObject2 =jsonResponseObject.getJSONObject("language_data");
					// The labels sit in their own try, so a missing key stops at that label, keeps
					// the ones already set and still returns success.
					try {
						languageBean.setFirstName(jsonObject2.getString("first_name"));
						languageBean.setLastName(jsonObject2.getString("last_name"));
						languageBean.setCompany(jsonObject2.getString("company"));
						languageBean.setState(jsonObject2.getString("state"));
						languageBean.setCity(jsonObject2.getString("city"));
						languageBean.setCountry(jsonObject2.getString("country"));
						languageBean.setPostcode(jsonObject2.getString("postcode"));
						// The "update" key is stored as the update-your-address label.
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
				
				
				// Slot 2 is the LanguageBean only on this path.
				results = new Object[3];
				results[0] = Boolean.TRUE;
				results[1] = profileBean;
				results[2] = languageBean;

			} else {
				// On failure slot 2 is a string, so callers must check slot 0 before casting slot
				// 2.
				results = new Object[3];
				results[0] = Boolean.FALSE;
				results[1] = profileBean;
				results[2] = "No Data Found";
			}
		} catch (Exception e) {
			e.printStackTrace();
			// The profile bean may hold fields parsed before the exception.
			results = new Object[3];
			results[0] = Boolean.FALSE;
			results[1] = profileBean;
			results[2] = "Sorry, Connection Failed!";
		}
		return results;
	}

	/**
	 * Updates one saved address by address_id. The country and zone arguments are sent as
	 * country_id and zone_id, while the country_id, zone_id and useShippingAsDefault parameters
	 * are not sent.
	 */
	public static Object[] updShippingAddres(Context context, String firstName, String lastName,String company,String address1,String address2,String city,String country,String zone,String postCode,String country_id,String zone_id,String addressId,String useShippingAsDefault,String useAsDefault) {
		Object[] results = null;
		try {
			JSONObject jsonObject = new JSONObject();
			// The customer id travels with every address field.
			jsonObject.put("customer_id", OpenCartPreferenceUtils.getCustomerId(context));
			jsonObject.put("firstname", firstName);
			jsonObject.put("lastname", lastName);
			jsonObject.put("company", company);
			jsonObject.put("address_1", address1);
			jsonObject.put("address_2", address2);
			jsonObject.put("city", city);
			// country fills "country_id" here; updShippingAddres2 uses its country_id parameter
			// instead.
			jsonObject.put("country_id", country);
			jsonObject.put("zone_id", zone);
			jsonObject.put("postcode", postCode);
			// address_id names the entry to change, and set_default carries useAsDefault.
			jsonObject.put("address_id", addressId);
			jsonObject.put("set_default", useAsDefault);
			JSONObject jsonParent = OpenCartServerCommunication.callJson("https://shop.example/demo15/index.php?route=app/webservices/updateShippingAddress", jsonObject);
			JSONObject jsonObjectResponce = jsonParent.getJSONObject("response");
			// Only the literal "true" counts as updated; both messages are fixed texts.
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
			// Any exception, including a missing "response", returns this text.
			results = new Object[2];
			results[0] = Boolean.FALSE;
			results[1] = "Sorry, Connection Failed!";
		}
		return results;

	}

	/**
	 * Same request as updShippingAddres, but it sends the country_id and zone_id parameters
	 * instead of country and zone; the country, zone and useShippingAsDefault parameters are not
	 * sent.
	 */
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
			// The id parameters fill the country and zone keys here.
			jsonObject.put("country_id", country_id);
			jsonObject.put("zone_id", zone_id);
			jsonObject.put("postcode", postCode);
			// address_id picks the entry to update and set_default carries useAsDefault.
			jsonObject.put("address_id", addressId);
			jsonObject.put("set_default", useAsDefault);
			JSONObject jsonParent = OpenCartServerCommunication.callJson("https://shop.example/demo15/index.php?route=app/webservices/updateShippingAddress", jsonObject);
			JSONObject jsonObjectResponce = jsonParent.getJSONObject("response");
			// Both messages are fixed texts.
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
			// Any exception returns this text in slot 1.
			results = new Object[2];
			results[0] = Boolean.FALSE;
			results[1] = "Sorry, Connection Failed!";
		}
		return results;

	}

	
	/**
	 * Fetches the zones of one country, typically after the user picks a country in the address
	 * form. Returns {TRUE, zones} or {FALSE, zones, message}.
	 */
	public static Object[] getZoneList(Context context,String countryId) {
		Object[] results = null;
		List<ZoneBean> zoneBeanList = new ArrayList<ZoneBean>();
		try {
			JSONObject jsonObject = new JSONObject();
			jsonObject.put("customer_id", OpenCartPreferenceUtils.getCustomerId(context));
			// The country id picks which zones come back.
			jsonObject.put("country_id", countryId);
			JSONObject jsonResponse = OpenCartServerCommunication.callJson("https://shop.example/demo15/index.php?route=app/webservices/getZoneByCountryId", jsonObject);

			JSONObject jsonResponseObject = jsonResponse.getJSONObject("response");
			// Only the literal "true" leads to parsing.
			if (jsonResponseObject.getString("success").equals("true")) {

				// zones is required on success; each entry needs zone_id and name.
				JSONArray jsonArray = jsonResponseObject.getJSONArray("zones");
				for (int i = 0; i < jsonArray.length(); i++) {
					JSONObject object = jsonArray.getJSONObject(i);
					ZoneBean zoneBean = new ZoneBean();
					zoneBean.setZoneId(object.getString("zone_id"));
					zoneBean.setZoneName(object.getString("name"));
					zoneBeanList.add(zoneBean);
				}

				// Success has two slots; both failure paths add a message as a third.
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
			// The list may hold zones parsed before the exception.
			results = new Object[3];
			results[0] = Boolean.FALSE;
			results[1] = zoneBeanList;
			results[2] = "Sorry, Connection Failed!";
		}
		return results;

	}

	/**
	 * Sends a full address with a default flag and a shipping_address value to the updateAddress
	 * endpoint. The country and zone parameters are not sent, and the ids come from country_id and
	 * zone_id.
	 */
	public static Object[] updAddres(Context context, String firstName, String lastName,String company,String address1,String address2,String city,String country,String zone,String postCode,String country_id,String zone_id,String setDefault,String shipping_address) {
		Object[] results = null;
		try {
			JSONObject jsonObject = new JSONObject();
			// The customer id travels with the address.
			jsonObject.put("customer_id", OpenCartPreferenceUtils.getCustomerId(context));
			jsonObject.put("firstname", firstName);
			jsonObject.put("lastname", lastName);
			jsonObject.put("company", company);
			jsonObject.put("address_1", address1);
			jsonObject.put("address_2", address2);
			jsonObject.put("city", city);
			// setDefault goes to "set_default", sent as given.
			jsonObject.put("set_default", setDefault);
			jsonObject.put("country_id", country_id);
			jsonObject.put("zone_id", zone_id);
			jsonObject.put("postcode", postCode);
			// shipping_address is sent exactly as given, without the URL-encoding that
			// updatePaymentAndShippingAddress applies.
			jsonObject.put("shipping_address", shipping_address);
			JSONObject jsonParent = OpenCartServerCommunication.callJson("https://shop.example/demo15/index.php?route=app/webservices/updateAddress", jsonObject);
			JSONObject jsonObjectResponce = jsonParent.getJSONObject("response");
			// Both messages are fixed texts.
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
			// Any exception returns this text.
			results = new Object[2];
			results[0] = Boolean.FALSE;
			results[1] = "Sorry, Connection Failed!";
		}
		return results;

	}

	/**
	 * Same request as the updAddres overload above, except the shipping_address argument is also
	 * sent as address_id and success returns the server's message.
	 */
	public static Object[] updAddres2(Context context, String firstName, String lastName,String company,String address1,String address2,String city,String country,String zone,String postCode,String country_id,String zone_id,String setDefault,String shipping_address) {
		Object[] results = null;
		try {
			JSONObject jsonObject = new JSONObject();
			// The customer id travels with the address.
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
			// One argument fills both keys, so address_id and shipping_address always carry the
			// same value.
			jsonObject.put("address_id", shipping_address);
			jsonObject.put("shipping_address", shipping_address);
			JSONObject jsonParent = OpenCartServerCommunication.callJson("https://shop.example/demo15/index.php?route=app/webservices/updateAddress", jsonObject);
			JSONObject jsonObjectResponce = jsonParent.getJSONObject("response");
			// Only the literal "true" counts as updated.
			if (jsonObjectResponce.getString("success").equals("true")) {

				results = new Object[2];
				results[0] = Boolean.TRUE;
				// On success the server's message is required; without it the call ends in the
				// catch.
				results[1] = jsonObjectResponce.getString("message");

			} else {

				results = new Object[2];
				results[0] = Boolean.FALSE;
				// Failure still uses a fixed text.
				results[1] = "Error Occured";
			}

		} catch (Exception e) {
			e.printStackTrace();
			// Any exception gives this text in slot 1.
			results = new Object[2];
			results[0] = Boolean.FALSE;
			results[1] = "Sorry, Connection Failed!";
		}
		return results;

	}

}
