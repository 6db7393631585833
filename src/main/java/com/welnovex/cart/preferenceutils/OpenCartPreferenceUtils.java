/*
 * Keeps a flat set of values in one Android SharedPreferences file named
 * OPEN_CART_SHARED_PREFERENCES, opened in private mode. The values cover customer identity,
 * addresses, cart count, language and currency choices, colours, display strings and app settings.
 * Every method is static: it reopens the file through the given Context, then either writes one
 * key with a new editor and a synchronous commit, or reads one key with a default. The file is the
 * only state the methods share, so a getter sees whatever the last setter wrote under the same key
 * string, in any order and across process restarts. Keys are literals repeated in each setter and
 * getter, so both must spell the key exactly the same way.
 */
package com.welnovex.cart.preferenceutils;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Declares no fields and keeps nothing in memory itself. All access goes through the static pairs
 * below, keyed by case-sensitive strings.
 */
public class OpenCartPreferenceUtils {

	/**
	 * Stores the customer id as a string. getCustomerId returns "" until this has succeeded once,
	 * so callers can read an empty result as no stored customer.
	 */
	public static boolean saveCustomerId(Context context, String customerId) {
		// Context.getSharedPreferences returns the same process-wide instance for a given file
		// name, so every method here works against one shared in-memory view of the file.
		SharedPreferences sp = context.getSharedPreferences(
				"OPEN_CART_SHARED_PREFERENCES", Context.MODE_PRIVATE);
		// commit writes on the calling thread and returns true only when the new value was
		// successfully written. Passing null as the value removes the key, after which the getter
		// falls back to "".
		return sp.edit().putString("CUSTOMER_ID_KEY", customerId)
				.commit();
	}

	/**
	 * Reads with default "", so an absent key and an explicitly saved empty string look identical
	 * to callers.
	 */
	public static String getCustomerId(Context context) {
		return context.getSharedPreferences(
				"OPEN_CART_SHARED_PREFERENCES", Context.MODE_PRIVATE).getString(
				"CUSTOMER_ID_KEY", "");
	}

	/**
	 * The only boolean entry in the file. It is written with putBoolean, so it must be read with
	 * getBoolean; reading this key through getString would throw ClassCastException.
	 */
	public static boolean setStartingCondition(Context context, boolean start) {
		SharedPreferences sp = context.getSharedPreferences(
				"OPEN_CART_SHARED_PREFERENCES", Context.MODE_PRIVATE);
		return sp.edit().putBoolean("STARTING_CONDITION_KEY", start)
				.commit();
	}

	/**
	 * Returns false when the flag was never set, so a fresh install behaves the same as an
	 * explicit setStartingCondition(context, false).
	 */
	public static boolean getStartingCondition(Context context) {
		return context.getSharedPreferences(
				"OPEN_CART_SHARED_PREFERENCES", Context.MODE_PRIVATE).getBoolean(
				"STARTING_CONDITION_KEY", false);
	}

	/**
	 * Email and password below are separate keys, each saved by its own commit. A failure in one
	 * leaves the other as it was.
	 */
	public static boolean saveEmailId(Context context, String emailId) {
		SharedPreferences sp = context.getSharedPreferences(
				"OPEN_CART_SHARED_PREFERENCES", Context.MODE_PRIVATE);
		return sp.edit().putString("EMAIL_ID_KEY", emailId).commit();
	}

	public static String getEmailId(Context context) {
		return context.getSharedPreferences(
				"OPEN_CART_SHARED_PREFERENCES", Context.MODE_PRIVATE).getString(
				"EMAIL_ID_KEY", "");
	}

	public static boolean savePassword(Context context, String password) {
		SharedPreferences sp = context.getSharedPreferences(
				"OPEN_CART_SHARED_PREFERENCES", Context.MODE_PRIVATE);
		return sp.edit().putString("PASSWORD_KEY", password).commit();
	}

	/**
	 * Returns "" when savePassword has never committed a value.
	 */
	public static String getPassword(Context context) {
		return context.getSharedPreferences(
				"OPEN_CART_SHARED_PREFERENCES", Context.MODE_PRIVATE).getString(
				"PASSWORD_KEY", "");
	}

	/**
	 * The payment address is kept as one opaque string. Any structure inside it is encoded and
	 * decoded by callers.
	 */
	public static boolean savePaymentAddress(Context context,
			String paymentAddress) {
		SharedPreferences sp = context.getSharedPreferences(
				"OPEN_CART_SHARED_PREFERENCES", Context.MODE_PRIVATE);
		return sp.edit()
				.putString("PAYMENT_ADDRESS_KEY", paymentAddress)
				.commit();
	}

	public static String getPaymentAddress(Context context) {
		return context.getSharedPreferences(
				"OPEN_CART_SHARED_PREFERENCES", Context.MODE_PRIVATE).getString(
				"PAYMENT_ADDRESS_KEY", "");
	}

	/**
	 * Writes SHIPPING_ADDRESS_KEY, the same key used by setSaveShippingAddress and
	 * setSaveShippingAddress2. Whichever of the three commits last wins, and all three shipping
	 * getters return that value.
	 */
	public static boolean saveShippingAddress(Context context,
			String shippingAddress) {
		SharedPreferences sp = context.getSharedPreferences(
				"OPEN_CART_SHARED_PREFERENCES", Context.MODE_PRIVATE);
		return sp.edit()
				.putString("SHIPPING_ADDRESS_KEY", shippingAddress)
				.commit();
	}
	
	/**
	 * Performs the same write as saveShippingAddress. Renaming the key means changing all three
	 * setters and all three getters, or they stop sharing one value.
	 */
	public static boolean setSaveShippingAddress(Context context,
			String shippingAddress) {
		SharedPreferences sp = context.getSharedPreferences(
				"OPEN_CART_SHARED_PREFERENCES", Context.MODE_PRIVATE);
		return sp.edit()
				.putString("SHIPPING_ADDRESS_KEY", shippingAddress)
				.commit();
	}
	
	/**
	 * Reads the shared SHIPPING_ADDRESS_KEY entry, with default "".
	 */
	public static String getSaveShippingAddress(Context context) {
		return context.getSharedPreferences(
				"OPEN_CART_SHARED_PREFERENCES", Context.MODE_PRIVATE).getString(
				"SHIPPING_ADDRESS_KEY", "");
	}
	
	/**
	 * The key is "Login_Type" in mixed case. Lookups are case-sensitive, so "LOGIN_TYPE" would be
	 * a separate, empty entry.
	 */
	public static boolean setLoginType(Context context,
			String login_type) {
		SharedPreferences sp = context.getSharedPreferences(
				"OPEN_CART_SHARED_PREFERENCES", Context.MODE_PRIVATE);
		return sp.edit()
				.putString("Login_Type", login_type)
				.commit();
	}
	
	public static String getLoginType(Context context) {
		return context.getSharedPreferences(
				"OPEN_CART_SHARED_PREFERENCES", Context.MODE_PRIVATE).getString(
				"Login_Type", "");
	}
	
	/**
	 * The third writer of SHIPPING_ADDRESS_KEY. For example, setSaveShippingAddress2(ctx, "A")
	 * followed by saveShippingAddress(ctx, "B") leaves getSaveShippingAddress2 returning "B".
	 */
	public static boolean setSaveShippingAddress2(Context context,
			String shippingAddress) {
		SharedPreferences sp = context.getSharedPreferences(
				"OPEN_CART_SHARED_PREFERENCES", Context.MODE_PRIVATE);
		return sp.edit()
				.putString("SHIPPING_ADDRESS_KEY", shippingAddress)
				.commit();
	}
	
	public static String getSaveShippingAddress2(Context context) {
		return context.getSharedPreferences(
				"OPEN_CART_SHARED_PREFERENCES", Context.MODE_PRIVATE).getString(
				"SHIPPING_ADDRESS_KEY", "");
	}

	/**
	 * Returns "" until one of the three shipping setters has committed.
	 */
	public static String getShippingAddress(Context context) {
		return context.getSharedPreferences(
				"OPEN_CART_SHARED_PREFERENCES", Context.MODE_PRIVATE).getString(
				"SHIPPING_ADDRESS_KEY", "");
	}

	/**
	 * The count is stored as a String, not an int, so callers pass text such as "3" and must parse
	 * what getTotalCartItems returns before doing arithmetic.
	 */
	public static boolean saveTotalCartItems(Context context,
			String totalItems) {
		SharedPreferences sp = context.getSharedPreferences(
				"OPEN_CART_SHARED_PREFERENCES", Context.MODE_PRIVATE);
		return sp.edit()
				.putString("TOTAL_CART_ITEMS_KEY", totalItems)
				.commit();
	}

	/**
	 * Unlike the other string getters, the default here is "0". On a fresh install,
	 * Integer.parseInt on the result gives 0 instead of throwing on "".
	 */
	public static String getTotalCartItems(Context context) {
		return context.getSharedPreferences(
				"OPEN_CART_SHARED_PREFERENCES", Context.MODE_PRIVATE).getString(
				"TOTAL_CART_ITEMS_KEY", "0");
	}

	/**
	 * Language id and language name are separate keys written by separate commits. Updating only
	 * one leaves the other holding its earlier value.
	 */
	public static boolean savePreferredLanguageId(Context context,
			String languageId) {
		SharedPreferences sp = context.getSharedPreferences(
				"OPEN_CART_SHARED_PREFERENCES", Context.MODE_PRIVATE);
		return sp.edit()
				.putString("PREFERRED_LANGUAGE_ID_KEY", languageId)
				.commit();
	}

	/**
	 * Returns "" until savePreferredLanguageId has committed a value.
	 */
	public static String getPreferredLanguageId(Context context) {
		return context.getSharedPreferences(
				"OPEN_CART_SHARED_PREFERENCES", Context.MODE_PRIVATE).getString(
				"PREFERRED_LANGUAGE_ID_KEY", "");
	}

	public static boolean savePreferredLanguageName(Context context,
			String languageName) {
		SharedPreferences sp = context.getSharedPreferences(
				"OPEN_CART_SHARED_PREFERENCES", Context.MODE_PRIVATE);
		return sp.edit()
				.putString("PREFERRED_LANGUAGE_NAME_KEY", languageName)
				.commit();
	}

	public static String getPreferredLanguageName(Context context) {
		return context.getSharedPreferences(
				"OPEN_CART_SHARED_PREFERENCES", Context.MODE_PRIVATE).getString(
				"PREFERRED_LANGUAGE_NAME_KEY", "");
	}

	/**
	 * Stores the given currency code under PREFERRED_CURRENCY_ID_KEY, the same key
	 * getPreferredCurrency reads.
	 */
	public static boolean savePreferredCurrency(Context context,
			String currencyCode) {
		SharedPreferences sp = context.getSharedPreferences(
				"OPEN_CART_SHARED_PREFERENCES", Context.MODE_PRIVATE);
		return sp.edit()
				.putString("PREFERRED_CURRENCY_ID_KEY", currencyCode)
				.commit();
	}

	/**
	 * Returns "" until a currency has been saved.
	 */
	public static String getPreferredCurrency(Context context) {
		return context.getSharedPreferences(
				"OPEN_CART_SHARED_PREFERENCES", Context.MODE_PRIVATE).getString(
				"PREFERRED_CURRENCY_ID_KEY", "");
	}

	/**
	 * Phone and tablet banners use different keys, BANNER_IMAGE_KEY and TAB_BANNER_IMAGE_KEY, so
	 * each one has to be saved separately.
	 */
	public static boolean saveBannerImage(Context context, String bannerImage) {
		SharedPreferences sp = context.getSharedPreferences(
				"OPEN_CART_SHARED_PREFERENCES", Context.MODE_PRIVATE);
		return sp.edit().putString("BANNER_IMAGE_KEY", bannerImage)
				.commit();
	}

	public static String getBannerImage(Context context) {
		return context.getSharedPreferences(
				"OPEN_CART_SHARED_PREFERENCES", Context.MODE_PRIVATE).getString(
				"BANNER_IMAGE_KEY", "");
	}

	public static boolean saveTabletBannerImage(Context context,
			String bannerImage) {
		SharedPreferences sp = context.getSharedPreferences(
				"OPEN_CART_SHARED_PREFERENCES", Context.MODE_PRIVATE);
		return sp.edit()
				.putString("TAB_BANNER_IMAGE_KEY", bannerImage)
				.commit();
	}

	public static String getTabletBannerImage(Context context) {
		return context.getSharedPreferences(
				"OPEN_CART_SHARED_PREFERENCES", Context.MODE_PRIVATE).getString(
				"TAB_BANNER_IMAGE_KEY", "");
	}

	/**
	 * Colours are kept as raw strings, with "" as the unset default. Nothing here parses them, so
	 * any format check or conversion to a colour value happens in callers, which also have to
	 * handle "".
	 */
	public static boolean savePriceColor(Context context, String priceColor) {
		SharedPreferences sp = context.getSharedPreferences(
				"OPEN_CART_SHARED_PREFERENCES", Context.MODE_PRIVATE);
		return sp.edit().putString("PRICE_COLOR_KEY", priceColor)
				.commit();
	}

	public static String getPriceColor(Context context) {
		return context.getSharedPreferences(
				"OPEN_CART_SHARED_PREFERENCES", Context.MODE_PRIVATE).getString(
				"PRICE_COLOR_KEY", "");
	}

	public static boolean saveBackgroundColor(Context context,
			String backgroundColor) {
		SharedPreferences sp = context.getSharedPreferences(
				"OPEN_CART_SHARED_PREFERENCES", Context.MODE_PRIVATE);
		return sp.edit()
				.putString("BACKGROUND_COLOR_KEY", backgroundColor)
				.commit();
	}

	public static String getBackgroundColor(Context context) {
		return context.getSharedPreferences(
				"OPEN_CART_SHARED_PREFERENCES", Context.MODE_PRIVATE).getString(
				"BACKGROUND_COLOR_KEY", "");
	}

	/**
	 * Stored separately from BACKGROUND_COLOR_KEY, so saving one colour never changes the other.
	 */
	public static boolean saveAlphaBackgroundColor(Context context,
			String alphaBackgroundColor) {
		SharedPreferences sp = context.getSharedPreferences(
				"OPEN_CART_SHARED_PREFERENCES", Context.MODE_PRIVATE);
		return sp.edit()
				.putString("ALPHA_BACKGROUND_COLOR_KEY",
						alphaBackgroundColor).commit();
	}

	public static String getAlphaBackgroundColor(Context context) {
		return context.getSharedPreferences(
				"OPEN_CART_SHARED_PREFERENCES", Context.MODE_PRIVATE).getString(
				"ALPHA_BACKGROUND_COLOR_KEY", "");
	}

	public static boolean saveButtonColor(Context context, String buttonColor) {
		SharedPreferences sp = context.getSharedPreferences(
				"OPEN_CART_SHARED_PREFERENCES", Context.MODE_PRIVATE);
		return sp.edit().putString("BUTTON_COLOR_KEY", buttonColor)
				.commit();
	}

	public static String getButtonColor(Context context) {
		return context.getSharedPreferences(
				"OPEN_CART_SHARED_PREFERENCES", Context.MODE_PRIVATE).getString(
				"BUTTON_COLOR_KEY", "");
	}

	public static boolean saveTextColor(Context context, String textColor) {
		SharedPreferences sp = context.getSharedPreferences(
				"OPEN_CART_SHARED_PREFERENCES", Context.MODE_PRIVATE);
		return sp.edit().putString("TEXT_COLOR_KEY", textColor)
				.commit();
	}

	public static String getTextColor(Context context) {
		return context.getSharedPreferences(
				"OPEN_CART_SHARED_PREFERENCES", Context.MODE_PRIVATE).getString(
				"TEXT_COLOR_KEY", "");
	}

	/**
	 * This entry and the text entries after it (yes, no, language and currency terms, please wait,
	 * ok) hold display strings. Each has its own key with "" as the default.
	 */
	public static boolean saveSureToLogout(Context context, String sureToLogout) {
		SharedPreferences sp = context.getSharedPreferences(
				"OPEN_CART_SHARED_PREFERENCES", Context.MODE_PRIVATE);
		return sp.edit()
				.putString("SURE_TO_LOGOUT_KEY", sureToLogout).commit();
	}

	public static String getSureToLogout(Context context) {
		return context.getSharedPreferences(
				"OPEN_CART_SHARED_PREFERENCES", Context.MODE_PRIVATE).getString(
				"SURE_TO_LOGOUT_KEY", "");
	}

	public static boolean saveYes(Context context, String yes) {
		SharedPreferences sp = context.getSharedPreferences(
				"OPEN_CART_SHARED_PREFERENCES", Context.MODE_PRIVATE);
		return sp.edit().putString("YES_KEY", yes).commit();
	}

	public static String getYes(Context context) {
		return context.getSharedPreferences(
				"OPEN_CART_SHARED_PREFERENCES", Context.MODE_PRIVATE).getString(
				"YES_KEY", "");
	}

	public static boolean saveNo(Context context, String no) {
		SharedPreferences sp = context.getSharedPreferences(
				"OPEN_CART_SHARED_PREFERENCES", Context.MODE_PRIVATE);
		return sp.edit().putString("NO_KEY", no).commit();
	}

	public static String getNo(Context context) {
		return context.getSharedPreferences(
				"OPEN_CART_SHARED_PREFERENCES", Context.MODE_PRIVATE).getString(
				"NO_KEY", "");
	}

	public static boolean saveLanguageTerm(Context context, String language) {
		SharedPreferences sp = context.getSharedPreferences(
				"OPEN_CART_SHARED_PREFERENCES", Context.MODE_PRIVATE);
		return sp.edit().putString("LANGUAGE_TERM_KEY", language)
				.commit();
	}

	public static String getLanguageTerm(Context context) {
		return context.getSharedPreferences(
				"OPEN_CART_SHARED_PREFERENCES", Context.MODE_PRIVATE).getString(
				"LANGUAGE_TERM_KEY", "");
	}

	public static boolean saveCurrencyTerm(Context context, String currency) {
		SharedPreferences sp = context.getSharedPreferences(
				"OPEN_CART_SHARED_PREFERENCES", Context.MODE_PRIVATE);
		return sp.edit().putString("CURRENCY_TERM_KEY", currency)
				.commit();
	}

	public static String getCurrencyTerm(Context context) {
		return context.getSharedPreferences(
				"OPEN_CART_SHARED_PREFERENCES", Context.MODE_PRIVATE).getString(
				"CURRENCY_TERM_KEY", "");
	}

	public static boolean setPleaseWait(Context context, String pleaseWait) {
		SharedPreferences sp = context.getSharedPreferences(
				"OPEN_CART_SHARED_PREFERENCES", Context.MODE_PRIVATE);
		return sp.edit().putString("PLEASE_WAIT_KEY", pleaseWait)
				.commit();
	}

	public static String getPleaseWait(Context context) {
		return context.getSharedPreferences(
				"OPEN_CART_SHARED_PREFERENCES", Context.MODE_PRIVATE).getString(
				"PLEASE_WAIT_KEY", "");
	}

	/**
	 * "OK_KEY" is a different key from the "ok_text" used by setOkText, so setOk and setOkText
	 * hold two independent values.
	 */
	public static boolean setOk(Context context, String ok) {
		SharedPreferences sp = context.getSharedPreferences(
				"OPEN_CART_SHARED_PREFERENCES", Context.MODE_PRIVATE);
		return sp.edit().putString("OK_KEY", ok).commit();
	}

	public static String getOk(Context context) {
		return context.getSharedPreferences(
				"OPEN_CART_SHARED_PREFERENCES", Context.MODE_PRIVATE).getString(
				"OK_KEY", "");
	}
	
	/**
	 * Returns false if the commit fails. getGoogleId returns "" until a value is stored.
	 */
	public static boolean saveGoogleId(Context context, String googleId) {
		SharedPreferences sp = context.getSharedPreferences(
				"OPEN_CART_SHARED_PREFERENCES", Context.MODE_PRIVATE);
		return sp.edit()
				.putString("GOOGLE_ID_KEY", googleId).commit();
	}
	
	public static String getGoogleId(Context context) {
		return context.getSharedPreferences(
				"OPEN_CART_SHARED_PREFERENCES", Context.MODE_PRIVATE).getString(
				"GOOGLE_ID_KEY", "");
	}

	/**
	 * The appsettings values are stored as whatever status strings the caller passes. Nothing here
	 * turns them into booleans, so callers compare the text themselves and must treat "" as never
	 * set.
	 */
	public static boolean setappsettings_showsimilar(Context context, String status) {
		SharedPreferences sp = context.getSharedPreferences(
				"OPEN_CART_SHARED_PREFERENCES", Context.MODE_PRIVATE);
		return sp.edit()
				.putString("appsettings_showsimilar", status)
				.commit();
	}

	/**
	 * The key is lower-case "appsettings_showsimilar", spelled exactly as in the setter. Those two
	 * matching literals are the only link between setter and getter.
	 */
	public static String getappsettings_showsimilar(Context context) {
		return context.getSharedPreferences(
				"OPEN_CART_SHARED_PREFERENCES", Context.MODE_PRIVATE).getString(
				"appsettings_showsimilar", "");
	}

	public static boolean setappsettings_pricefilter(Context context, String status) {
		SharedPreferences sp = context.getSharedPreferences(
				"OPEN_CART_SHARED_PREFERENCES", Context.MODE_PRIVATE);
		return sp.edit()
				.putString("appsettings_pricefilter", status)
				.commit();
	}

	public static String getappsettings_pricefilter(Context context) {
		return context.getSharedPreferences(
				"OPEN_CART_SHARED_PREFERENCES", Context.MODE_PRIVATE).getString(
				"appsettings_pricefilter", "");
	}

	public static boolean setappsettings_showreviews(Context context, String status) {
		SharedPreferences sp = context.getSharedPreferences(
				"OPEN_CART_SHARED_PREFERENCES", Context.MODE_PRIVATE);
		return sp.edit()
				.putString("appsettings_showreviews", status)
				.commit();
	}

	public static String getappsettings_showreviews(Context context) {
		return context.getSharedPreferences(
				"OPEN_CART_SHARED_PREFERENCES", Context.MODE_PRIVATE).getString(
				"appsettings_showreviews", "");
	}

	/**
	 * For several settings the getter is declared before its setter. Pairing works by key string
	 * only, so declaration order has no effect.
	 */
	public static String getappsettings_showtags(Context context) {
		return context.getSharedPreferences(
				"OPEN_CART_SHARED_PREFERENCES", Context.MODE_PRIVATE).getString(
				"appsettings_showtags", "");
	}

	public static boolean setappsettings_showtags(Context context, String status) {
		SharedPreferences sp = context.getSharedPreferences(
				"OPEN_CART_SHARED_PREFERENCES", Context.MODE_PRIVATE);
		return sp.edit().putString("appsettings_showtags", status)
				.commit();
	}

	public static String getappsettings_showwishlist(Context context) {
		return context.getSharedPreferences(
				"OPEN_CART_SHARED_PREFERENCES", Context.MODE_PRIVATE).getString(
				"appsettings_showwishlist", "");
	}

	public static boolean setappsettings_showwishlist(Context context, String status) {
		SharedPreferences sp = context.getSharedPreferences(
				"OPEN_CART_SHARED_PREFERENCES", Context.MODE_PRIVATE);
		return sp.edit()
				.putString("appsettings_showwishlist", status)
				.commit();
	}

	public static String getappsettings_showspecialtimer(Context context) {
		return context.getSharedPreferences(
				"OPEN_CART_SHARED_PREFERENCES", Context.MODE_PRIVATE).getString(
				"appsettings_showspecialtimer", "");
	}

	public static boolean setappsettings_showspecialtimer(Context context, String status) {
		SharedPreferences sp = context.getSharedPreferences(
				"OPEN_CART_SHARED_PREFERENCES", Context.MODE_PRIVATE);
		return sp
				.edit()
				.putString("appsettings_showspecialtimer", status)
				.commit();
	}

	public static String getappsettings_showhome_message(Context context) {
		return context.getSharedPreferences(
				"OPEN_CART_SHARED_PREFERENCES", Context.MODE_PRIVATE).getString(
				"appsettings_showhome_message", "");
	}

	public static boolean setappsettings_showhome_message(Context context, String status) {
		SharedPreferences sp = context.getSharedPreferences(
				"OPEN_CART_SHARED_PREFERENCES", Context.MODE_PRIVATE);
		return sp.edit()
				.putString("appsettings_showhome_message", status)
				.commit();
	}

	/**
	 * Returns "" until setappsettings_landing has committed a value.
	 */
	public static String getappsettings_landing(Context context) {
		return context.getSharedPreferences(
				"OPEN_CART_SHARED_PREFERENCES", Context.MODE_PRIVATE).getString(
				"appsettings_landing", "");
	}

	public static boolean setappsettings_landing(Context context, String status) {
		SharedPreferences sp = context.getSharedPreferences(
				"OPEN_CART_SHARED_PREFERENCES", Context.MODE_PRIVATE);
		return sp.edit()
				.putString("appsettings_landing", status)
				.commit();
	}

	/**
	 * The homepage layout arrives as a status string like the other settings. Callers do any
	 * mapping to an actual layout.
	 */
	public static String getappsettings_homepage_layout(Context context) {
		return context.getSharedPreferences(
				"OPEN_CART_SHARED_PREFERENCES", Context.MODE_PRIVATE).getString(
				"appsettings_homepage_layout", "");
	}

	public static boolean setappsettings_homepage_layout(Context context, String status) {
		SharedPreferences sp = context.getSharedPreferences(
				"OPEN_CART_SHARED_PREFERENCES", Context.MODE_PRIVATE);
		return sp.edit()
				.putString("appsettings_homepage_layout", status)
				.commit();
	}
	
	/* Customer Image */
	public static boolean saveCustomerImage(Context context,
			String customerImage) {
		// The key mixes cases as "CUSTOMER_Image_KEY". The getter uses the same spelling, and any
		// other casing would address a different entry.
		SharedPreferences sp = context.getSharedPreferences(
				"OPEN_CART_SHARED_PREFERENCES", Context.MODE_PRIVATE);
		return sp.edit()
				.putString("CUSTOMER_Image_KEY", customerImage)
				.commit();
	}

	public static String getCustomerImage(Context context) {
		return context.getSharedPreferences(
				"OPEN_CART_SHARED_PREFERENCES", Context.MODE_PRIVATE).getString(
						"CUSTOMER_Image_KEY", "");
	}
	
	
	/* Customer FullName */
		public static boolean saveCustomerFullName(Context context,
				String fullName) {
			SharedPreferences sp = context.getSharedPreferences(
					"OPEN_CART_SHARED_PREFERENCES", Context.MODE_PRIVATE);
			return sp.edit()
					.putString("CUSTOMER_FULL_NAME", fullName)
					.commit();
		}

		/**
		 * Returns "" until saveCustomerFullName commits. Name and image are not tied to the
		 * customer id and persist independently of saveCustomerId.
		 */
		public static String getCustomerFullName(Context context) {
			return context.getSharedPreferences(
					"OPEN_CART_SHARED_PREFERENCES", Context.MODE_PRIVATE).getString(
							"CUSTOMER_FULL_NAME", "");
		}
	
	/**
	 * The quantity-box and welcome settings follow the same string pattern, with "" meaning never
	 * set.
	 */
	public static String getappsettings_showquantitybox(Context context) {
		return context.getSharedPreferences(
				"OPEN_CART_SHARED_PREFERENCES", Context.MODE_PRIVATE).getString(
						"appsettings_showquantitybox", "");
	}
	
	public static boolean setappsettings_showquantitybox(Context context, String status) {
		SharedPreferences sp = context.getSharedPreferences(
				"OPEN_CART_SHARED_PREFERENCES", Context.MODE_PRIVATE);
		return sp.edit().putString("appsettings_showquantitybox", status)
				.commit();
	}

	public static String getappsettings_showwelcome(Context context) {
		return context.getSharedPreferences(
				"OPEN_CART_SHARED_PREFERENCES", Context.MODE_PRIVATE).getString(
						"appsettings_showwelcome", "");
	}
	
	public static boolean setappsettings_showwelcome(Context context, String status) {
		SharedPreferences sp = context.getSharedPreferences(
				"OPEN_CART_SHARED_PREFERENCES", Context.MODE_PRIVATE);
		return sp.edit().putString("appsettings_showwelcome", status)
				.commit();
	}
	
	/* EMail*/
	public static String getconfig_email(Context context) {
		// "config_email" is a different key from EMAIL_ID_KEY, which saveEmailId uses, so the two
		// email values never overwrite each other.
		return context.getSharedPreferences(
				"OPEN_CART_SHARED_PREFERENCES", Context.MODE_PRIVATE).getString(
						"config_email", "");
	}
	
	public static boolean setconfig_email(Context context, String email) {
		SharedPreferences sp = context.getSharedPreferences(
				"OPEN_CART_SHARED_PREFERENCES", Context.MODE_PRIVATE);
		return sp.edit().putString("config_email", email)
				.commit();
	}
	
	/* Language Data */
	public static boolean setLoginText(Context context,
			String login_txt) {
		// Login and registration labels use lower-case keys. "login_txt" is unrelated to the
		// "Login_Type" key despite the similar name.
		SharedPreferences sp = context.getSharedPreferences(
				"OPEN_CART_SHARED_PREFERENCES", Context.MODE_PRIVATE);
		return sp.edit()
				.putString("login_txt", login_txt)
				.commit();
	}
	
	public static String getLoginText(Context context) {
		return context.getSharedPreferences(
				"OPEN_CART_SHARED_PREFERENCES", Context.MODE_PRIVATE).getString(
				"login_txt", "");
	}
	
	public static boolean setRegistrationText(Context context,
			String registration_txt) {
		SharedPreferences sp = context.getSharedPreferences(
				"OPEN_CART_SHARED_PREFERENCES", Context.MODE_PRIVATE);
		return sp.edit()
				.putString("registration_txt", registration_txt)
				.commit();
	}
	
	public static String getRegistrationText(Context context) {
		return context.getSharedPreferences(
				"OPEN_CART_SHARED_PREFERENCES", Context.MODE_PRIVATE).getString(
				"registration_txt", "");
	}
	
	public static boolean setCancelText(Context context,
			String cancel_text) {
		SharedPreferences sp = context.getSharedPreferences(
				"OPEN_CART_SHARED_PREFERENCES", Context.MODE_PRIVATE);
		return sp.edit()
				.putString("cancel_text", cancel_text)
				.commit();
	}
	
	public static String getCancelText(Context context) {
		return context.getSharedPreferences(
				"OPEN_CART_SHARED_PREFERENCES", Context.MODE_PRIVATE).getString(
				"cancel_text", "");
	}
	
	/**
	 * The key is "LoadMore" with exactly this casing; the getter must match it.
	 */
	public static boolean setLoadMoreText(Context context,
			String LoadMore) {
		SharedPreferences sp = context.getSharedPreferences(
				"OPEN_CART_SHARED_PREFERENCES", Context.MODE_PRIVATE);
		return sp.edit()
				.putString("LoadMore", LoadMore)
				.commit();
	}
	
	public static String getLoadMoreText(Context context) {
		return context.getSharedPreferences(
				"OPEN_CART_SHARED_PREFERENCES", Context.MODE_PRIVATE).getString(
				"LoadMore", "");
	}
	
	/**
	 * The key "Select" is a plain word. Every key lives in the same file, so any other method that
	 * writes "Select" would overwrite this value.
	 */
	public static boolean setSelect(Context context,
			String Select) {
		SharedPreferences sp = context.getSharedPreferences(
				"OPEN_CART_SHARED_PREFERENCES", Context.MODE_PRIVATE);
		return sp.edit()
				.putString("Select", Select)
				.commit();
	}
	
	public static String getSelect(Context context) {
		return context.getSharedPreferences(
				"OPEN_CART_SHARED_PREFERENCES", Context.MODE_PRIVATE).getString(
				"Select", "");
	}
	
	public static boolean setOkText(Context context,
			String ok_text) {
		SharedPreferences sp = context.getSharedPreferences(
				"OPEN_CART_SHARED_PREFERENCES", Context.MODE_PRIVATE);
		return sp.edit()
				.putString("ok_text", ok_text)
				.commit();
	}
	
	/**
	 * Returns "" until setOkText commits. getOk reads a different key, so the two never return
	 * each other's value.
	 */
	public static String getOkText(Context context) {
		return context.getSharedPreferences(
				"OPEN_CART_SHARED_PREFERENCES", Context.MODE_PRIVATE).getString(
				"ok_text", "");
	}
}
