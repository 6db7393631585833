/*
 * Shows a customer profile on page 1 of a two-page pager, with a view built by getExpandableView
 * on page 0. onCreate locks the orientation, installs the adapter, moves to page 1 and starts
 * FetchProfileTask. The adapter inflates the account layout, stores every label and value view in
 * activity fields, and colours and wires the title bar. Off the main thread, the task fetches a
 * status flag, a profile and a set of labels, then writes them into those same fields. The task's
 * result handler therefore needs page 1 to have been instantiated before it runs.
 */
package com.welnovex.cart;

import android.app.ProgressDialog;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.open.carts.beans.LanguageBean;
import com.open.carts.beans.ProfileBean;
import com.welnovex.cart.imageLoad.HttpImageManager;
import com.welnovex.cart.lazyload.ImageLoader;
import com.welnovex.cart.parsing.OpenCartParsing;
import com.welnovex.cart.preferenceutils.OpenCartPreferenceUtils;
import com.welnovex.cart.utils.OpenCartUtils;

public class OpenCartMyAccountActivity extends OpenCartBaseActivity {

    ViewPagerAdapter adapter;
    ImageLoader imageLoader;
    ImageView logo, menu;
    String imagePath;
    Bitmap bitmap;
    HttpImageManager mHttpImageManager;
    private MyApplication appDelegate;
    String imageType;
    /**
     * These label and value views stay null until instantiateItem builds page 1, and they are
     * reassigned each time that page is rebuilt; FetchProfileTask writes into whichever views are
     * current.
     */
    TextView firstNameText, firstNameValueText;
    TextView lastNameText, lastNameValueText;
    TextView emailIdText, emailIdValueText;
    TextView phoneNumberText, phoneNumberValueText;
    TextView paymentAddressText, paymentAddressValueText;
    TextView shippingAddressText, shippingAddressValueText;
    TextView defaultAddressText;
    TextView titleText;
    LinearLayout seperatorView;
    RelativeLayout titleBarLayout;
    /**
     * Both beans are assigned only in onPostExecute, from index 2 and index 1 of the task result.
     */
    LanguageBean myAccountLanguageBean;
    ProfileBean profileBean;

    CircularImageView imageView;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // screen_type is a string resource; both tablet values lock landscape, and any other value
        // locks portrait.
        String screenType = OpenCartMyAccountActivity.this.getResources()
                .getString(R.string.screen_type);
        if (screenType.equals("7-inch-tablet")) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        } else if (screenType.equals("10-inch-tablet")) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        } else {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }
        // Created before the adapter so that instantiateItem can load the banner image into the
        // logo.
        imageLoader = new ImageLoader(getApplicationContext(), null);

        // The application context is cast to MyApplication, so the manifest must declare that
        // class as the application, or this throws ClassCastException.
        appDelegate = (MyApplication) getApplicationContext();
        adapter = new ViewPagerAdapter();
        viewPager.setAdapter(adapter);
        // Page 1 is the account layout; page 0 is the expandable view, which the menu button
        // toggles to.
        viewPager.setCurrentItem(1);
        mHttpImageManager = appDelegate.getHttpImageManager();
        // The task starts after the adapter is set, and its result handler writes into views the
        // adapter creates, so this order must be kept.
        FetchProfileTask mTask = new FetchProfileTask();
        mTask.execute();

    }

    /**
     * The result array carries index 0 as a Boolean status, 1 as the ProfileBean and 2 as the
     * LanguageBean, read in that layout by onPostExecute.
     */
    class FetchProfileTask extends AsyncTask<String, String, Object[]> {
        ProgressDialog progressDialog;

        @Override
        public void onPreExecute() {
            // The three-argument show creates a dialog the user cannot cancel; it is removed only
            // by the cancel call in onPostExecute.
            progressDialog = ProgressDialog.show(OpenCartMyAccountActivity.this, "Fetching Profile",
                    "Please Wait");
        }

        @Override
        public Object[] doInBackground(String... params) {

            // Runs on a background thread, and the returned array is passed unchanged to
            // onPostExecute on the main thread.
            return OpenCartParsing.getProfile(OpenCartMyAccountActivity.this);
        }

        @Override
        public void onPostExecute(Object[] oStatus) {
            progressDialog.cancel();
            // The indexes and casts must match what getProfile returns; a shorter array throws
            // ArrayIndexOutOfBoundsException and a null status throws NullPointerException on
            // unboxing.
            boolean status = (Boolean) oStatus[0];
            profileBean = (ProfileBean) oStatus[1];
            myAccountLanguageBean = (LanguageBean) oStatus[2];
            // Each label replaces the layout's text only when the fetched language value is
            // non-empty, so an empty or missing value keeps the text from the XML.
            if (!OpenCartUtils.isEmptyString(myAccountLanguageBean.getFirstName())) {
                firstNameText.setText(myAccountLanguageBean.getFirstName());
            }
            if (!OpenCartUtils.isEmptyString(myAccountLanguageBean.getLastName())) {
                lastNameText.setText(myAccountLanguageBean.getLastName());
            }
            if (!OpenCartUtils.isEmptyString(myAccountLanguageBean.getEmailId())) {
                emailIdText.setText(myAccountLanguageBean.getEmailId());
            }
            if (!OpenCartUtils.isEmptyString(myAccountLanguageBean.getPhoneNumber())) {
                phoneNumberText.setText(myAccountLanguageBean.getPhoneNumber());
            }
            if (!OpenCartUtils.isEmptyString(myAccountLanguageBean.getPaymentAddress())) {
                paymentAddressText.setText(myAccountLanguageBean.getPaymentAddress());
            }
            if (!OpenCartUtils.isEmptyString(myAccountLanguageBean.getShippingAddress())) {
                shippingAddressText.setText(myAccountLanguageBean.getShippingAddress());
            }
            if (!OpenCartUtils.isEmptyString(myAccountLanguageBean.getAddress())) {
                defaultAddressText.setText(myAccountLanguageBean.getAddress());
            }
            if (!OpenCartUtils.isEmptyString(myAccountLanguageBean.getMyAccount())) {
                titleText.setText(myAccountLanguageBean.getMyAccount());
            }
            // The photo is tried only when status is true, and the URL text "false" is skipped the
            // same way as an empty URL.
            if (status) {
                if (!profileBean.getImageUrl().equals("false")
                        && !OpenCartUtils.isEmptyString(profileBean.getImageUrl())) {
                    try {
                        Bitmap bitmap;
                        Uri uri = Uri.parse(profileBean.getImageUrl());
                        // loadImage receives both the URI and the target view; only a non-null
                        // bitmap returned here is rounded and set by this code.
                        bitmap = mHttpImageManager.loadImage(new HttpImageManager.LoadRequest(uri, imageView));
                        if (bitmap != null) {
                            imageView.setImageBitmap(OpenCartUtils.getRoundedCornerBitmap(bitmap,
                                    OpenCartMyAccountActivity.this));
                        }
                    } catch (Exception e) {
                        // Image errors are printed and swallowed, so the value fields below are
                        // still filled.
                        e.printStackTrace();
                    }

                }
            }
            // Values are written whatever the status, so profileBean must be non-null even after a
            // failed fetch; an empty value keeps the layout's text.
            if (!OpenCartUtils.isEmptyString(profileBean.getFirstName())) {
                firstNameValueText.setText(profileBean.getFirstName());
            }
            if (!OpenCartUtils.isEmptyString(profileBean.getLastName())) {
                lastNameValueText.setText(profileBean.getLastName());
            }
            if (!OpenCartUtils.isEmptyString(profileBean.getEmailId())) {
                emailIdValueText.setText(profileBean.getEmailId());
            }
            if (!OpenCartUtils.isEmptyString(profileBean.getPhoneNumber())) {
                phoneNumberValueText.setText(profileBean.getPhoneNumber());
            }
            // The first entry of the address list is shown when there is one, even when status is
            // false; a profile without addresses or a failed fetch leaves the layout's text. Any
            // null part is appended as the text "null".
            if (profileBean.getUpdateAddressList().size() > 0) {
                paymentAddressValueText.setText(new StringBuilder().append(profileBean
                        .getUpdateAddressList().get(0).getFirstname()).append(" ").append(
                        profileBean.getUpdateAddressList().get(0).getLastname()).append("  ").append(
                        profileBean.getUpdateAddressList().get(0).getCompany()).append("  ").append(
                        profileBean.getUpdateAddressList().get(0).getAddress_1()).append(" ").append(
                        profileBean.getUpdateAddressList().get(0).getAddress_2()).append(" ").append(
                        profileBean.getUpdateAddressList().get(0).getCity()).append("  ").append(
                        profileBean.getUpdateAddressList().get(0).getZoneName()).append(" ").append(
                        profileBean.getUpdateAddressList().get(0).getCountryName()).append(" ").append(
                        profileBean.getUpdateAddressList().get(0).getPostcode()).append(" ").toString());
            }

            // The stored address is decoded twice, so double-encoded text comes out plain: "%2520"
            // becomes "%20" and then a space.
            if (!OpenCartUtils.isEmptyString(profileBean.getShippingAddress())) {
                shippingAddressValueText
                        .setText(Uri.decode(Uri.decode(profileBean.getShippingAddress())));
            }
        }
    }

    /**
     * Position 0 gets the expandable view built from languageBean; any other position gets the
     * account layout, whose views are stored in the activity's fields.
     */
    class ViewPagerAdapter extends BaseViewPagerAdapter {

        @Override
        public Object instantiateItem(final ViewGroup container, int position) {
            View view = null;
            if (position == 0) {
                view = getExpandableView(languageBean);
            } else {
                view = getLayoutInflater().inflate(R.layout.open_cart_my_account_layout, null,
                        false);
                // Each lookup overwrites an activity field, so the task and the listeners always
                // act on the most recently inflated page.
                logo = (ImageView) view.findViewById(R.id.list_logo);
                menu = (ImageView) view.findViewById(R.id.list_menu);
                titleText = (TextView) view.findViewById(R.id.profile_title_text);
                imageView = (CircularImageView) view.findViewById(R.id.my_account_image);
                emailIdText = (TextView) view.findViewById(R.id.my_account_email_text);
                firstNameText = (TextView) view.findViewById(R.id.my_account_first_name_text);
                lastNameText = (TextView) view.findViewById(R.id.my_account_last_name_text);
                phoneNumberText = (TextView) view.findViewById(R.id.my_account_phone_number_text);
                paymentAddressText = (TextView) view
                        .findViewById(R.id.my_account_payment_address_text);
                shippingAddressText = (TextView) view
                        .findViewById(R.id.my_account_shipping_address_text);
                defaultAddressText = (TextView) view.findViewById(R.id.default_address_text);
                emailIdValueText = (TextView) view.findViewById(R.id.my_account_email);
                firstNameValueText = (TextView) view.findViewById(R.id.my_account_first_name);
                lastNameValueText = (TextView) view.findViewById(R.id.my_account_last_name);
                phoneNumberValueText = (TextView) view.findViewById(R.id.my_account_phone_number);
                paymentAddressValueText = (TextView) view
                        .findViewById(R.id.my_account_payment_address);
                shippingAddressValueText = (TextView) view
                        .findViewById(R.id.my_account_shipping_address);
                seperatorView = (LinearLayout) view.findViewById(R.id.seperatorLayout);
                // The separator and title use the text colour and the bar uses the background
                // colour from preferences; Color.parseColor throws IllegalArgumentException for
                // text it cannot parse.
                seperatorView.setBackgroundColor(Color.parseColor(OpenCartPreferenceUtils
                        .getTextColor(OpenCartMyAccountActivity.this)));
                titleBarLayout = (RelativeLayout) view.findViewById(R.id.titleBarLayout);
                titleBarLayout.setBackgroundColor(Color.parseColor(OpenCartPreferenceUtils
                        .getBackgroundColor(OpenCartMyAccountActivity.this)));
                titleText.setTextColor(Color.parseColor(OpenCartPreferenceUtils
                        .getTextColor(OpenCartMyAccountActivity.this)));

                String screenType = OpenCartMyAccountActivity.this.getResources()
                        .getString(R.string.screen_type);
                // On tablets, the tablet banner URL is checked, used as the tag and loaded.
                if (screenType.equals("7-inch-tablet")) {
                    if (!OpenCartUtils.isEmptyString(OpenCartPreferenceUtils
                            .getTabletBannerImage(OpenCartMyAccountActivity.this))) {
                        logo.setTag(OpenCartPreferenceUtils
                                .getTabletBannerImage(OpenCartMyAccountActivity.this));
                        imageLoader.DisplayImage(OpenCartPreferenceUtils
                                .getTabletBannerImage(OpenCartMyAccountActivity.this), logo);
                    }
                } else if (screenType.equals("10-inch-tablet")) {
                    if (!OpenCartUtils.isEmptyString(OpenCartPreferenceUtils
                            .getTabletBannerImage(OpenCartMyAccountActivity.this))) {
                        logo.setTag(OpenCartPreferenceUtils
                                .getTabletBannerImage(OpenCartMyAccountActivity.this));
                        imageLoader.DisplayImage(OpenCartPreferenceUtils
                                .getTabletBannerImage(OpenCartMyAccountActivity.this), logo);
                    }
                } else {
                    // Other screen types use the phone banner in the same way; an empty URL leaves
                    // the logo as inflated.
                    if (!OpenCartUtils.isEmptyString(OpenCartPreferenceUtils
                            .getBannerImage(OpenCartMyAccountActivity.this))) {
                        logo.setTag(OpenCartPreferenceUtils
                                .getBannerImage(OpenCartMyAccountActivity.this));
                        imageLoader.DisplayImage(OpenCartPreferenceUtils
                                .getBannerImage(OpenCartMyAccountActivity.this), logo);
                    }
                }
                logo.setOnClickListener(new View.OnClickListener() {

                    @Override
                    public void onClick(View v) {
                        // A homepage layout of "2" opens LandingCategoryActivity and any other
                        // value opens LandingActivity; CLEAR_TOP removes activities above an
                        // existing instance of the target.
                        if (OpenCartPreferenceUtils.getappsettings_homepage_layout(
                                OpenCartMyAccountActivity.this).equals("2")) {
                            Intent i = new Intent(getApplicationContext(),
                                    LandingCategoryActivity.class);
                            i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                            startActivity(i);
                        } else {
                            Intent i = new Intent(getApplicationContext(), LandingActivity.class);
                            i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                            startActivity(i);
                        }

                    }
                });

                // Both tablet screen types hide the menu button, so only other screen types offer
                // the page toggle.
                if (screenType.equals("7-inch-tablet")) {
                    menu.setVisibility(View.GONE);
                } else if (screenType.equals("10-inch-tablet")) {
                    menu.setVisibility(View.GONE);
                } else {
                    menu.setVisibility(View.VISIBLE);
                }
                menu.setOnClickListener(new View.OnClickListener() {

                    @Override
                    public void onClick(View v) {
                        // From page 1 this goes to page 0; from any other page it goes to page 1,
                        // so repeated taps switch between the two.
                        if (((ViewPager) container).getCurrentItem() == 1) {
                            ((ViewPager) container).setCurrentItem(0);
                        } else {
                            ((ViewPager) container).setCurrentItem(1);
                        }

                    }
                });
                imageView.setOnClickListener(new View.OnClickListener() {

                    @Override
                    public void onClick(View v) {

                    }
                });

                // Sizes the account page to fill the pager in both directions; the expandable view
                // keeps its own parameters.
                view.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.MATCH_PARENT));
            }
            ((ViewPager) container).addView(view, 0);
            // The view itself is the page key and was added at child index 0 of the pager.
            return view;

        }

    }
}
