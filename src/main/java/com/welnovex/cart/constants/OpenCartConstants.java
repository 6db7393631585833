/*
 * Holds the app's shared constants: a base web service address, endpoint names, keys for saved
 * settings and texts, an email pattern and update interval timings. Because this is an interface,
 * every field is implicitly public static final. Classes read them by name or by implementing the
 * interface. Nothing here holds state or needs calls in any order.
 */
package com.welnovex.cart.constants;

public interface OpenCartConstants {

    /**
     * The value ends inside an open route query parameter, so appending one of the endpoint names
     * below completes the route value in a request address.
     */
    String URL = "https://store.example/demo15/index.php?route=app/webservices/";


    /**
     * The explicit public on this and the next two fields changes nothing, since interface fields
     * are already public static final.
     */
    public String MAINTAINANCE_MODE_URL = "CheckMaintenanceMode";

    public String STATIC_PAGE_URL = "getStaticPages";

    public String LANGUAGE_LIST_URL = "GetLanguageList";


    /**
     * Constants for storing data to shared preferences
     */
    String OPEN_CART_SHARED_PREFERENCES = "OPEN_CART_SHARED_PREFERENCES";

    String LOGOUT_URL = "logout";

    String STATIC_PAGE_MENU_URL = "getStaticPagesMenu";

    String ORDER_LIST_URL = "order_list";

    String ORDER_DETAIL_URL = "order_detail";

    String DOWNLOAD_LIST_URL = "download_list";

    String ADD_TO_CART_URL = "add_cart";

    String CHECK_PRODUCT_QUANTITY_URL = "check_product_quantity";

    String CART_ITEMS_URL = "cart_item";

    String TOTAL_CART_ITEMS_URL = "total_cart_item";

    String REMOVE_CART_ITEM_URL = "remove_cart_item";

    /**
     * Each key's value equals its own name, so a stored entry can be traced to its constant; two
     * keys with the same value would overwrite each other's entry.
     */
    String PAYMENT_ADDRESS_KEY = "PAYMENT_ADDRESS_KEY";

    String SHIPPING_ADDRESS_KEY = "SHIPPING_ADDRESS_KEY";

    String SHIPPING_ADDRESS_URL = "updateShippingAddress";

    String PAYMENT_ADDRES_URL = "upadatePaymentAddress";

    String ADD_WISH_LIST_URL = "add_wishlist";

    String WISH_LIST_URL = "wishlist_item";

    String REMOVE_WISH_LIST_ITEM_URL = "remove_wishlist";

    String MENU_LIST_URL = "get_cat_subcategory_list";

    String LIVE_FILTER_PRODUCTS_URL = "get_filter_value";

    String FILTER_PRODUCTS_URL = "filter_products";

    String PRODUCTS_URL = "category_products";

    String PRODUCT_DETAILS_URL = "product_detail";

    /**
     * Has the same value as UPDATE_PAYMENT_SHIPPING_ADDRESS_URL, so both names reach one endpoint,
     * and editing one leaves the other unchanged.
     */
    String UPD_ADDRESS_URL = "updateAddress";

    String VIEW_DEFAULT_ADDRESS_URL = "viewDefaultAddress";

    String REMOVE_ADDRESS_BOOK_ITEM_URL = "remove_address";

    String UPDATE_PAYMENT_SHIPPING_ADDRESS_URL = "updateAddress";

    String GET_ZONE_ID_URL = "getZoneByCountryId";

    String GET_BANNER_IMAGES = "get_banner_images";

    String CHECKOUT_URL = "checkout";

    String CHECKOUT_COMPLETE_URL = "checkout_complete";

    /**
     * Constants for preferred language id and name and all text.
     */
    String PREFERRED_LANGUAGE_ID_KEY = "PREFERRED_LANGUAGE_ID_KEY";

    String PREFERRED_LANGUAGE_NAME_KEY = "PREFERRED_LANGUAGE_NAME_KEY";

    String LANGUAGE_TERM_KEY = "LANGUAGE_TERM_KEY";

    String LOGIN_URL = "login";

    String FACEBOOK_LOGIN_URL = "facebook_login";

    String REGISTERATION_URL = "register";

    String FORGOT_PASSWORD_URL = "forgot_password";

    String CHANGE_PASSWORD_URL = "change_password";

    String VIEW_PROFILE_URL = "view_profile";

    String EDIT_PROFILE_URL = "update_profile";

    String EMAIL_PATTERN = "^[_A-Za-z0-9-\\+]+(\\.[_A-Za-z0-9-]+)*@[A-Za-z0-9-]+(\\.[A-Za-z0-9]+)*(\\.[A-Za-z]{2,})$";

    String READ_REVIEW_URL = "read_review";

    String TAG_SEARCH_URL = "tag_search";

    String SEARCH_KEYWORD_URL = "search";

    String LANDING_URL = "landing_page";

    // Google Plus login
    String GOOGLE_ID_KEY = "GOOGLE_ID_KEY";

    String EMAIL_ID_KEY = "EMAIL_ID_KEY";

    String GOOGLE_PLUS_URL = "google_login";

    String SENDER_ID = "YOUR_SENDER_ID";

    String TOTAL_CART_ITEMS_KEY = "TOTAL_CART_ITEMS_KEY";

    String CUSTOMER_ID_KEY = "CUSTOMER_ID_KEY";

    String CUSTOMER_FULL_NAME = "CUSTOMER_FULL_NAME";

    String CUSTOMER_Image_KEY = "CUSTOMER_Image_KEY";

    String WRITE_REVIEW_URL = "write_review";

    String CURRENCY_LIST_URL = "GetCurrencyList";

    String SET_CURRENCY_URL = "SetCurrency";

    String SET_LANGUAGE_URL = "SetLanguage";

    String NOTIFICATION_LIST_URL = "GetNotificationList";

    String PREFERRED_CURRENCY_ID_KEY = "PREFERRED_CURRENCY_ID_KEY";

    String CURRENCY_TERM_KEY = "CURRENCY_TERM_KEY";

    int MILLISECONDS_PER_SECOND = 1000;
    int UPDATE_INTERVAL_IN_SECONDS = 5;
    /**
     * Compile-time constant: 1000 * 5 = 5000 ms, computed in int and then widened to long, so
     * changing either factor changes it.
     */
    long UPDATE_INTERVAL_IN_MILLISECONDS = MILLISECONDS_PER_SECOND
            * UPDATE_INTERVAL_IN_SECONDS;
    int FAST_CEILING_IN_SECONDS = 1;
    /**
     * 1000 * 1 = 1000 ms, a tighter bound than the 5000 ms regular interval above.
     */
    long FAST_INTERVAL_CEILING_IN_MILLISECONDS = MILLISECONDS_PER_SECOND
            * FAST_CEILING_IN_SECONDS;

    /**
     * The lowercase name breaks the naming style used elsewhere, but like the other keys its value
     * equals its name.
     */
    String appsettings_pricefilter = "appsettings_pricefilter";

    String BUTTON_COLOR_KEY = "BUTTON_COLOR_KEY";

    String TEXT_COLOR_KEY = "TEXT_COLOR_KEY";

    String BACKGROUND_COLOR_KEY = "BACKGROUND_COLOR_KEY";

    String PRICE_COLOR_KEY = "PRICE_COLOR_KEY";

    String ALPHA_BACKGROUND_COLOR_KEY = "ALPHA_BACKGROUND_COLOR_KEY";

    String BANNER_IMAGE_KEY = "BANNER_IMAGE_KEY";

    String STARTING_CONDITION_KEY = "STARTING_CONDITION_KEY";

    String YES_KEY = "YES_KEY";

    String NO_KEY = "NO_KEY";

    String OK_KEY = "OK_KEY";

    String PASSWORD_KEY = "PASSWORD_KEY";

    String Login_Type = "Login_Type";

    /**
     * Language-data endpoints are separate names from their action endpoints; for example,
     * change_password and change_password_language_data are distinct routes.
     */
    String CHANGE_PASSWORD_LANGUAGE_URL = "change_password_language_data";

    String PLEASE_WAIT_KEY = "PLEASE_WAIT_KEY";

    String SURE_TO_LOGOUT_KEY = "SURE_TO_LOGOUT_KEY";

    String LOGIN_LANGUAGE_URL = "login_language_data";

    String REGISTERATION_LANGUAGE_URL = "register_language_data";

    String POST_REVIEW_LANGUAGE_URL = "post_review_language_data";

    String OPTIONS_VALUES_BY_CATEGORY_URL = "option_values_by_category";

    String OPTIONS_VALUES_BY_PRODUCTS_URL = "option_values_by_product";

    String config_email = "config_email";

    String appsettings_landing = "appsettings_landing";

    String appsettings_homepage_layout = "appsettings_homepage_layout";

    String TAB_BANNER_IMAGE_KEY = "TAB_BANNER_IMAGE_KEY";

    String appsettings_showhome_message = "appsettings_showhome_message";

    String appsettings_showwelcome = "appsettings_showwelcome";

    String appsettings_showsimilar = "appsettings_showsimilar";

    String appsettings_showtags = "appsettings_showtags";

    String appsettings_showreviews = "appsettings_showreviews";

    String appsettings_showwishlist = "appsettings_showwishlist";

    String appsettings_showspecialtimer = "appsettings_showspecialtimer";

    String appsettings_showquantitybox = "appsettings_showquantitybox";
}
