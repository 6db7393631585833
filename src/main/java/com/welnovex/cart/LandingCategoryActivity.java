/*
 * Drives the store's landing screen: a two-page pager whose page 0 comes from getExpandableView
 * and whose page 1 holds a title bar, auto-scrolling banners with dot indicators and a grid of
 * linked tiles. onCreate fixes orientation from the screen_type resource, then sends a signed-in
 * customer missing either saved shipping address to UpdateAddressActivity1, or runs
 * FetchLandingCategoryTask. That task fetches an Object[] off the main thread, unpacks it by
 * index, installs ViewPagerAdapter, then fills grid and banners through views that page 1 stored
 * in fields. Tiles and banners open ProductDetailActivity for link type "p" or ProductListActivity
 * for "c", and a Timer advances the banners.
 */
package com.welnovex.cart;

import android.annotation.SuppressLint;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.graphics.Color;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.text.Html;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.open.carts.beans.BannerImageBean;
import com.open.carts.beans.LandingBean;
import com.open.carts.beans.LanguageBean;
import com.welnovex.cart.lazyload.ImageLoader;
import com.welnovex.cart.parsing.OpenCartParsing;
import com.welnovex.cart.preferenceutils.OpenCartPreferenceUtils;
import com.welnovex.cart.utils.ActionSheet;
import com.welnovex.cart.utils.OpenCartUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

@SuppressLint({"InflateParams", "ClickableViewAccessibility"})
public class LandingCategoryActivity extends OpenCartBaseActivity {
    // Labels loaded from slot 1 of the landing result; null until the first load completes.
    LanguageBean languageBean;
    View background;
    RelativeLayout titleBarLayout, featureTitleLayout;
    TextView findAllDepartmentsHere, searchForProductsHere, home_message;
    ImageView logo, addCart, menu, searchIcon;
    LinearLayout gridLikeLayout, startingBackgroundLayout, imageDotsLayout, seperatorView;
    ViewPager landingViewPager;
    ViewPagerAdapter adapter;
    ImageLoader imageLoader;
    LandingBean landingBean;
    // Dot indicator views, one per banner. Each ImagesAddsAdapter constructor replaces this array
    // and onPageSelected reads it, so it matches the latest banner adapter.
    ImageView[] image;

    TextView bubbleText, featuredProductsText;

    String downloadEnable = "";

    // Phone banner list, slot 3 of the landing result; used when screen_type is neither tablet
    // value.
    List<BannerImageBean> addImagesUrlList;
    // Tablet banner list, slot 4 of the landing result, used for both "7-inch-tablet" and
    // "10-inch-tablet".
    List<BannerImageBean> addTabImagesUrlList;
    // Grid tiles for initProductsGrid; replaced in onPostExecute by slot 6 on tablets or slot 5 on
    // phones, and cleared before each fetch.
    List<BannerImageBean> homeBannerImageBeanList;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The two tablet values of the screen_type resource lock landscape and any other value
        // locks portrait. The same three-way split recurs below for row width, banner lists, page
        // margins, the logo and the menu icon.
        String screen = getResources().getString(R.string.screen_type);
        if (screen.equals("7-inch-tablet")) {
            //set the orientation
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        } else if (screen.equals("10-inch-tablet")) {
            //set the orientation
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        } else {
            //set the orientation
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }

        imageLoader = new ImageLoader(getApplicationContext(), null);
        homeBannerImageBeanList = new ArrayList<BannerImageBean>();
        // A signed-in customer (non-empty customer id) needs both stored shipping addresses before
        // the landing data loads; if either is the empty string the address screen opens and no
        // fetch starts from here. Guests go straight to the fetch.
        if (!OpenCartUtils.isEmptyString(OpenCartPreferenceUtils.getCustomerId(getApplicationContext()))) {
            if (OpenCartPreferenceUtils.getSaveShippingAddress(getApplicationContext()).equals("")) {
                Intent i = new Intent(getApplicationContext(), UpdateAddressActivity1.class);
                startActivity(i);
            } else if (OpenCartPreferenceUtils.getSaveShippingAddress2(getApplicationContext()).equals("")) {
                Intent i = new Intent(getApplicationContext(), UpdateAddressActivity1.class);
                startActivity(i);
            } else {
                homeBannerImageBeanList.clear();
                FetchLandingCategoryTask fetchLandingTask = new FetchLandingCategoryTask();
                fetchLandingTask.execute();
            }
        } else {
            homeBannerImageBeanList.clear();
            FetchLandingCategoryTask fetchLandingTask = new FetchLandingCategoryTask();
            fetchLandingTask.execute();
        }
    }

    @Override
    public void onBackPressed() {
        // For a signed-in customer, OpenCartLoginActivity is started with CLEAR_TOP and
        // SINGLE_TOP, so an existing instance in the task is reused and activities above it are
        // dropped, and it gets the "finish" extra set to true. This activity finishes in both
        // cases.
        if (!OpenCartUtils.isEmptyString(OpenCartPreferenceUtils.getCustomerId(getApplicationContext()))) {
            Intent i = new Intent(getApplicationContext(), OpenCartLoginActivity.class);
            i.putExtra("finish", true);
            i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            i.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
            startActivity(i);
        }
        finish();
    }

    @Override
    protected void onStart() {
        super.onStart();
    }

    @Override
    public void onResume() {
        super.onResume();
        // bubbleText stays null until page 1 of the outer pager has been built, which needs the
        // adapter that onPostExecute installs.
        if (bubbleText != null) {
            bubbleText.setText(OpenCartPreferenceUtils.getTotalCartItems(getApplicationContext()));
        }
        // Returns the outer pager to page 1, the landing content, each time the activity comes
        // back to the front.
        viewPager.setCurrentItem(1);
    }

    // Lays the tiles out in rows: one horizontal LinearLayout per row holding 2 tiles on phones, 3
    // on 7-inch and 5 on 10-inch tablets, each row appended to gridLikeLayout with 10-pixel
    // margins. A row is attached once it fills, or at the last tile when the count does not divide
    // evenly. Example, phone with 5 tiles: tiles 0-1 and 2-3 each fill a row, then at tile 4 the
    // odd count attaches a one-tile row and the loop stops.
    @SuppressWarnings("deprecation")
    void initProductsGrid(final List<BannerImageBean> homeBannerImageBeanList) {
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.WRAP_CONTENT,
                LinearLayout.LayoutParams.WRAP_CONTENT);
        params.setMargins(10, 10, 10, 10);
        LinearLayout subLayout = new LinearLayout(getApplicationContext());
        String screen = getResources().getString(R.string.screen_type);
        if (screen.equals("7-inch-tablet")) {
            subLayout.setWeightSum(3);
        } else if (screen.equals("10-inch-tablet")) {
            subLayout.setWeightSum(5);
        } else {
            subLayout.setWeightSum(2);
        }

        // Clearing first lets a reload after the overlay tap replace the old rows instead of
        // stacking new ones below them.
        gridLikeLayout.removeAllViews();

        for (int i = 0; i < homeBannerImageBeanList.size(); i++) {
            View view = getLayoutInflater().inflate(R.layout.landing_category_list_layout, null, false);
            ImageView imageView = (ImageView) view.findViewById(R.id.category_list_item_image);
            // Copied to a final local so each click listener reads its own tile's index.
            final int position = i;
            view.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View view) {
                    String linkId = homeBannerImageBeanList.get(position).getLinkid();
                    String linkName = homeBannerImageBeanList.get(position).getName();
                    String type = homeBannerImageBeanList.get(position).getLinktype();
                    // Link type "p" opens product details with the item's id and name, and "c"
                    // opens that category's product list; any other type does nothing. CLEAR_TOP
                    // drops activities above an existing instance of the target, and the menu and
                    // language beans travel with both.
                    if (type.equals("p")) {
                        Intent i = new Intent(getApplicationContext(), ProductDetailActivity.class);
                        i.putExtra("menu_bean", menuBean);
                        i.putExtra("language_bean", languageBean);
                        i.putExtra("product_name", linkName);
                        i.putExtra("product_id", linkId);
                        i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                        startActivity(i);
                    } else if (type.equals("c")) {
                        Intent i = new Intent(getApplicationContext(), ProductListActivity.class);
                        i.putExtra("category_name", linkName);
                        i.putExtra("category_id", linkId);
                        i.putExtra("menu_bean", menuBean);
                        i.putExtra("language_bean", languageBean);
                        i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                        startActivity(i);
                    }
                }
            });

            subLayout.addView(view);

            // An image loads only for a non-empty URL that is not the literal "false"; the URL is
            // also set as the view's tag before ImageLoader gets it.
            if (!OpenCartUtils.isEmptyString(homeBannerImageBeanList.get(i).getUrl())
                    && !homeBannerImageBeanList.get(i).getUrl().equals("false")) {
                imageView.setTag(homeBannerImageBeanList.get(i).getUrl());
                imageLoader.DisplayImage(homeBannerImageBeanList.get(i).getUrl(), imageView);
            }

            if (screen.equals("7-inch-tablet")) {
                subLayout.setPadding(8, 8, 8, 8);
                // When the count is not a multiple of 3, the final tile closes a partial row here;
                // for example 7 tiles give rows of 3, 3 and 1.
                if (homeBannerImageBeanList.size() % 3 != 0) {
                    if (i == (homeBannerImageBeanList.size() - 1)) {
                        gridLikeLayout.addView(subLayout, params);
                        break;
                    }
                }
                // A full row is attached and a fresh one started. When the count is a multiple of
                // 3 the last tile lands here, and the new empty row is never attached.
                if (subLayout.getChildCount() == 3) {
                    gridLikeLayout.addView(subLayout, params);
                    subLayout = new LinearLayout(getApplicationContext());
                    subLayout.setWeightSum(3);
                }

            } else if (screen.equals("10-inch-tablet")) {
                subLayout.setPadding(10, 10, 10, 10);
                // Same rule with rows of 5; for example 12 tiles give rows of 5, 5 and 2.
                if (homeBannerImageBeanList.size() % 5 != 0) {
                    if (i == (homeBannerImageBeanList.size() - 1)) {
                        gridLikeLayout.addView(subLayout, params);
                        break;
                    }
                }
                if (subLayout.getChildCount() == 5) {
                    gridLikeLayout.addView(subLayout, params);
                    subLayout = new LinearLayout(getApplicationContext());
                    subLayout.setWeightSum(5);
                }
            } else {
                subLayout.setPadding(5, 5, 5, 5);

                // Same rule with rows of 2; an even count ends through the full-row check below.
                if (homeBannerImageBeanList.size() % 2 != 0) {
                    if (i == (homeBannerImageBeanList.size() - 1)) {
                        gridLikeLayout.addView(subLayout, params);
                        break;
                    }
                }

                if (subLayout.getChildCount() == 2) {
                    gridLikeLayout.addView(subLayout, params);
                    subLayout = new LinearLayout(getApplicationContext());
                    subLayout.setWeightSum(2);
                }
            }
        }
    }

    // Shows an action sheet offering the stored login and registration texts, with a cancel button
    // and dismissal on outside touch, reporting to the activity as listener. The title falls back
    // to "Select" when languageBean has no select text. languageBean is assigned in onPostExecute
    // before ViewPagerAdapter, which creates the cart icon that opens this sheet, is installed.
    private void addLoginOptionDialog() {
        String[] loginMenuString = new String[2];
        loginMenuString[0] = OpenCartPreferenceUtils.getLoginText(LandingCategoryActivity.this);
        loginMenuString[1] = OpenCartPreferenceUtils.getRegistrationText(LandingCategoryActivity.this);
        ActionSheet.createBuilder(getApplicationContext(), getSupportFragmentManager()).setOtherButtonTitles(loginMenuString)
                .setCancelButtonTitle(OpenCartPreferenceUtils.getCancelText(LandingCategoryActivity.this))
                .setActionSheetTitle(OpenCartUtils.isEmptyString(languageBean.getSelect()) ? "Select" : languageBean.getSelect())
                .setCancelableOnTouchOutside(true).setListener(LandingCategoryActivity.this).show();
    }

    boolean isTimerRunning = false;
    boolean isLandingData = false;
    // Drives the banner auto-advance; replaced on each load and cancelled in onDestroy.
    Timer timer;

    // Loads the landing data off the main thread behind a progress dialog, then rebuilds the
    // screen from it. It runs from onCreate and again when the first-run overlay is tapped.
    class FetchLandingCategoryTask extends AsyncTask<String, String, Object[]> {
        ProgressDialog progressDialog;

        @Override
        public void onPreExecute() {
            // Marks that a landing load has started. The dialog message is the stored please-wait
            // text, or "Please Wait" when that is empty.
            isLandingData = true;
            String pleaseWait = OpenCartUtils.isEmptyString(OpenCartPreferenceUtils.getPleaseWait(LandingCategoryActivity.this))
                    ? "Please Wait" : OpenCartPreferenceUtils.getPleaseWait(LandingCategoryActivity.this);
            progressDialog = ProgressDialog.show(LandingCategoryActivity.this, "", pleaseWait);
        }

        @Override
        public Object[] doInBackground(String... params) {
            // Returns an Object[] whose slots onPostExecute reads by position; the params are
            // ignored.
            return OpenCartParsing.getCategoryLandingData(LandingCategoryActivity.this);
        }

        @SuppressWarnings("deprecation")
        @Override
        public void onPostExecute(final Object[] result) {
            // The dialog is closed before any of the result is used.
            progressDialog.cancel();

            String screen = getResources().getString(R.string.screen_type);

            // Slot layout: 0 status flag, 1 LanguageBean, 2 LandingBean, 3 phone banners, 4 tablet
            // banners, 5 phone grid tiles, 6 tablet grid tiles.
            boolean status = (Boolean) result[0];
            languageBean = (LanguageBean) result[1];
            addImagesUrlList = (List<BannerImageBean>) result[3];
            addTabImagesUrlList = (List<BannerImageBean>) result[4];
            landingBean = (LandingBean) result[2];

            initializeMenuBean(menuBean);
            initializeLanguageBean(languageBean);

            // The outer pager adapter is created only after languageBean is set, since page 0 is
            // built from it and page 1's listeners pass it on. Item 1 selects the landing page.
            adapter = new ViewPagerAdapter();
            viewPager.setAdapter(adapter);
            viewPager.setCurrentItem(1);

            if (screen.equals("7-inch-tablet")) {
                homeBannerImageBeanList = (List<BannerImageBean>) result[6];
            } else if (screen.equals("10-inch-tablet")) {
                homeBannerImageBeanList = (List<BannerImageBean>) result[6];
            } else {
                homeBannerImageBeanList = (List<BannerImageBean>) result[5];
            }


            // The heading uses the loaded label, or "Featured Products" when it is empty.
            if (!OpenCartUtils.isEmptyString(languageBean.getFeaturedProducts())) {
                featuredProductsText.setText(languageBean.getFeaturedProducts());
            } else {
                featuredProductsText.setText("Featured Products");
            }

            // An empty tile list shows the "No Data Found" view instead of a grid.
            if (homeBannerImageBeanList.size() > 0) {
                initProductsGrid(homeBannerImageBeanList);
            } else {
                showErrorAlert();
            }

            downloadEnable = landingBean.getDownloadEnable();
            // The menu list adapter is rebuilt from menuBean only when slot 0 reports true.
            if (status) {
                expandableListView.setAdapter(new ExpandableListAdapter(menuBean));
            }

            // Tablets page through slot 4 and phones through slot 3; building the adapter also
            // rebuilds the dot indicators.
            if (screen.equals("7-inch-tablet")) {
                landingViewPager.setAdapter(new ImagesAddsAdapter(LandingCategoryActivity.this, addTabImagesUrlList));
            } else if (screen.equals("10-inch-tablet")) {
                landingViewPager.setAdapter(new ImagesAddsAdapter(LandingCategoryActivity.this, addTabImagesUrlList));
            } else {
                landingViewPager.setAdapter(new ImagesAddsAdapter(LandingCategoryActivity.this, addImagesUrlList));
            }

            // Advance the banner pager every five seconds, wrapping back to the first page
            final Handler handler = new Handler();
            final Runnable Update = new Runnable() {
                public void run() {
                    // Example with 4 banners: from item 3 the pager goes to 0, and from item 1 it
                    // goes to 2.
                    if (landingViewPager.getCurrentItem() == landingViewPager.getAdapter().getCount() - 1) {
                        landingViewPager.setCurrentItem(0);
                    } else {
                        landingViewPager.setCurrentItem(landingViewPager.getCurrentItem() + 1);
                    }
                }
            };

            // First tick after 5000 ms, then every 5000 ms. A timer from an earlier load is
            // cancelled first.
            if (timer != null) {
                timer.cancel();
            }
            timer = new Timer();
            // TimerTask.run executes on the Timer's own thread, so the page change is posted to
            // handler, which was created here on the main thread and runs Update there.
            timer.schedule(new TimerTask() {
                public void run() {
                    handler.post(Update);
                }
            }, 5000, 5000);
        }
    }

    // Supplies the outer pager's pages. Besides building page 1, it stores that page's child views
    // in activity fields that the load code, onResume and the banner adapter later use.
    class ViewPagerAdapter extends BaseViewPagerAdapter {
        @SuppressWarnings("deprecation")
        @Override
        public Object instantiateItem(final View collection, final int position) {
            View view = null;


            if (position == 0) {
                // Position 0 is the view from getExpandableView; every other position gets the
                // landing layout.
                view = getExpandableView(languageBean);
            } else {
                view = getLayoutInflater().inflate(R.layout.landing_category_layout, null, false);

                background = view.findViewById(R.id.landing_background);
                titleBarLayout = (RelativeLayout) view.findViewById(R.id.titleBarLayout);
                featureTitleLayout = (RelativeLayout) view.findViewById(R.id.featureTitleLayout);
                try {
                    background.setBackgroundColor(Color.parseColor("#FFFFFF"));
                } catch (Throwable e) {
                }
                findAllDepartmentsHere = (TextView) view.findViewById(R.id.landing_find_all_departments_here);
                searchForProductsHere = (TextView) view.findViewById(R.id.landing_search_for_products_here);

                // Static texts on OpenCartLoginActivity replace the layout's own strings only when
                // they are non-empty.
                if (!OpenCartUtils.isEmptyString(OpenCartLoginActivity.findAllDepartments)) {
                    findAllDepartmentsHere.setText(OpenCartLoginActivity.findAllDepartments);
                }

                if (!OpenCartUtils.isEmptyString(OpenCartLoginActivity.searchForProducts)) {
                    searchForProductsHere.setText(OpenCartLoginActivity.searchForProducts);
                }

                findAllDepartmentsHere.setTextColor(Color.parseColor(OpenCartPreferenceUtils.getTextColor(LandingCategoryActivity.this)));
                searchForProductsHere.setTextColor(Color.parseColor(OpenCartPreferenceUtils.getTextColor(LandingCategoryActivity.this)));

                addCart = (ImageView) view.findViewById(R.id.landing_cart);
                searchIcon = (ImageView) view.findViewById(R.id.landing_search_icon);
                featuredProductsText = (TextView) view.findViewById(R.id.landing_featured_products_text);
                bubbleText = (TextView) view.findViewById(R.id.landing_cart_bubble);
                gridLikeLayout = (LinearLayout) view.findViewById(R.id.landing_grid_like_layout);
                startingBackgroundLayout = (LinearLayout) view.findViewById(R.id.landing_starting_background);
                imageDotsLayout = (LinearLayout) view.findViewById(R.id.landing_image_dots_layout);
                landingViewPager = (ViewPager) view.findViewById(R.id.landing_view_pager);
                home_message = (TextView) view.findViewById(R.id.home_message);
                seperatorView = (LinearLayout) view.findViewById(R.id.seperatorLayout);

                featuredProductsText.setTextColor(Color.parseColor(OpenCartPreferenceUtils.getTextColor(LandingCategoryActivity.this)));
                bubbleText.setTextColor(Color.parseColor(OpenCartPreferenceUtils.getTextColor(LandingCategoryActivity.this)));
                seperatorView.setBackgroundColor(Color.parseColor(OpenCartPreferenceUtils.getTextColor(LandingCategoryActivity.this)));
                final String screen = getResources().getString(R.string.screen_type);

                titleBarLayout.setBackgroundColor(Color.parseColor(OpenCartPreferenceUtils.getBackgroundColor(LandingCategoryActivity.this)));
                bubbleText.setText(OpenCartPreferenceUtils.getTotalCartItems(getApplicationContext()));

                try {
                    gridLikeLayout.setBackgroundColor(Color.parseColor("#FFFFFF"));
                } catch (Throwable e) {
                }


                // A first-run overlay covers the page until the stored starting condition becomes
                // true; alpha 220 of 255 leaves it about 86% opaque.
                if (OpenCartPreferenceUtils.getStartingCondition(getApplicationContext())) {
                    startingBackgroundLayout.setVisibility(View.GONE);
                } else {
                    startingBackgroundLayout.setVisibility(View.VISIBLE);
                    startingBackgroundLayout.getBackground().setAlpha(220);
                }


                logo = (ImageView) view.findViewById(R.id.landing_logo);
                menu = (ImageView) view.findViewById(R.id.landing_menu);
                // Tablets show the stored tablet banner image as the logo and phones the phone
                // banner image. Nothing loads when the stored value is empty, and the value is
                // also set as the tag.
                if (screen.equals("7-inch-tablet")) {
                    if (!OpenCartUtils.isEmptyString(OpenCartPreferenceUtils.getTabletBannerImage(LandingCategoryActivity.this))) {
                        logo.setTag(OpenCartPreferenceUtils.getTabletBannerImage(LandingCategoryActivity.this));
                        imageLoader.DisplayImage(OpenCartPreferenceUtils.getTabletBannerImage(LandingCategoryActivity.this), logo);
                    }
                } else if (screen.equals("10-inch-tablet")) {
                    if (!OpenCartUtils.isEmptyString(OpenCartPreferenceUtils.getTabletBannerImage(LandingCategoryActivity.this))) {
                        logo.setTag(OpenCartPreferenceUtils.getTabletBannerImage(LandingCategoryActivity.this));
                        imageLoader.DisplayImage(OpenCartPreferenceUtils.getTabletBannerImage(LandingCategoryActivity.this), logo);
                    }
                } else {
                    if (!OpenCartUtils.isEmptyString(OpenCartPreferenceUtils.getBannerImage(LandingCategoryActivity.this))) {
                        logo.setTag(OpenCartPreferenceUtils.getBannerImage(LandingCategoryActivity.this));
                        imageLoader.DisplayImage(OpenCartPreferenceUtils.getBannerImage(LandingCategoryActivity.this), logo);
                    }
                }

                // Gap between banner pages: 20 dp, 30 dp or 10 dp, converted to pixels and
                // truncated to int.
                if (screen.equals("7-inch-tablet")) {
                    landingViewPager.setPageMargin((int) (OpenCartUtils.convertDpToPixel(20, LandingCategoryActivity.this)));
                } else if (screen.equals("10-inch-tablet")) {
                    landingViewPager.setPageMargin((int) (OpenCartUtils.convertDpToPixel(30, LandingCategoryActivity.this)));
                } else {
                    landingViewPager.setPageMargin((int) (OpenCartUtils.convertDpToPixel(10, LandingCategoryActivity.this)));
                }

                featureTitleLayout.setBackgroundColor(Color.parseColor(OpenCartPreferenceUtils.getBackgroundColor(LandingCategoryActivity.this)));
                titleBarLayout.setBackgroundColor(Color.parseColor(OpenCartPreferenceUtils.getBackgroundColor(LandingCategoryActivity.this)));
                bubbleText.setText(OpenCartPreferenceUtils.getTotalCartItems(getApplicationContext()));

                try {
                    gridLikeLayout.setBackgroundColor(Color.parseColor("#FFFFFF"));
                } catch (Throwable e) {
                }

                home_message.setTextColor(Color.parseColor(OpenCartPreferenceUtils.getTextColor(LandingCategoryActivity.this)));

                // A stored value of "0" hides the home message. Any other value shows the stored
                // landing text, parsed as HTML and flattened to plain text by toString, which
                // drops its styling.
                if (OpenCartPreferenceUtils.getappsettings_showhome_message(LandingCategoryActivity.this).equals("0")) {
                    home_message.setVisibility(View.GONE);
                } else {
                    home_message.setText(Html.fromHtml(OpenCartPreferenceUtils.getappsettings_landing(LandingCategoryActivity.this)).toString());
                }

                // On touch the banner pager asks its parent not to intercept the gesture, so
                // horizontal swipes reach the banners rather than the outer pager; returning false
                // leaves the pager's normal touch handling in place.
                landingViewPager.setOnTouchListener(new View.OnTouchListener() {
                    @Override
                    public boolean onTouch(View v, MotionEvent event) {
                        v.getParent().requestDisallowInterceptTouchEvent(true);
                        return false;
                    }
                });
                landingViewPager.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (screen.equals("7-inch-tablet")) {

                            if (addTabImagesUrlList != null && addTabImagesUrlList.size() > 0)
                                addTabImagesUrlList.get(landingViewPager.getCurrentItem());

                        } else if (screen.equals("10-inch-tablet")) {
                            addTabImagesUrlList.get(landingViewPager.getCurrentItem());
                        } else {
                            addImagesUrlList.get(landingViewPager.getCurrentItem());
                        }
                    }
                });
                landingViewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {

                    @Override
                    public void onPageSelected(int position) {

                        // Highlights the dot at the selected position and resets the rest; image
                        // has one entry per banner of the current adapter, so positions stay
                        // within it.
                        for (int i = 0; i < image.length; i++) {
                            if (i == position) {
                                image[position].setImageResource(R.drawable.pagging_select);
                            } else {
                                image[i].setImageResource(R.drawable.pagging);
                            }

                        }
                    }

                    @Override
                    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

                        // Repeats the no-intercept request on every scroll step, keeping the outer
                        // pager from taking over mid-swipe.
                        landingViewPager.getParent().requestDisallowInterceptTouchEvent(true);
                    }

                    @Override
                    public void onPageScrollStateChanged(int state) {

                    }
                });

                // Tapping the overlay hides it, stores the starting condition so later builds of
                // this page keep it hidden, and reloads all landing data.
                startingBackgroundLayout.setOnClickListener(new View.OnClickListener() {

                    @Override
                    public void onClick(View v) {
                        startingBackgroundLayout.setVisibility(View.GONE);
                        OpenCartPreferenceUtils.setStartingCondition(getApplicationContext(), true);
                        homeBannerImageBeanList.clear();
                        FetchLandingCategoryTask fetchLandingTask = new FetchLandingCategoryTask();
                        fetchLandingTask.execute();

                    }
                });

                addCart.setOnClickListener(new View.OnClickListener() {

                    @Override
                    public void onClick(View v) {
                        // Signed-in customers go to the cart list; guests get the login and
                        // registration sheet, with the ActionSheetStyleIOS7 theme applied first.
                        if (!OpenCartUtils.isEmptyString(OpenCartPreferenceUtils.getCustomerId(getApplicationContext()))) {
                            Intent i = new Intent(getApplicationContext(), InCartListActivity.class);
                            i.putExtra("menu_bean", menuBean);
                            i.putExtra("language_bean", languageBean);
                            startActivity(i);
                        } else {
                            setTheme(R.style.ActionSheetStyleIOS7);
                            addLoginOptionDialog();
                        }

                    }
                });

                searchIcon.setOnClickListener(new View.OnClickListener() {

                    @Override
                    public void onClick(View view) {
                        Intent intent = new Intent(LandingCategoryActivity.this, SearchActivity.class);
                        intent.putExtra("menu_bean", menuBean);
                        intent.putExtra("language_bean", languageBean);
                        startActivity(intent);
                    }
                });

                // The menu icon shows only on phones; tapping it toggles the outer pager between
                // pages 0 and 1.
                if (screen.equals("7-inch-tablet")) {
                    menu.setVisibility(View.GONE);
                } else if (screen.equals("10-inch-tablet")) {
                    menu.setVisibility(View.GONE);
                } else {
                    menu.setVisibility(View.VISIBLE);
                }
                menu.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (((ViewPager) collection).getCurrentItem() == 1) {
                            ((ViewPager) collection).setCurrentItem(0);
                        } else {
                            ((ViewPager) collection).setCurrentItem(1);
                        }
                    }
                });

                // The page fills the outer pager in both dimensions.
                view.setLayoutParams(new ViewGroup.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.MATCH_PARENT));
            }

            ((ViewPager) collection).addView(view, 0);
            return view;
        }
    }

    // Pages the ad banners and owns the dot indicators. Its constructor rebuilds the dots for the
    // given list, so imageDotsLayout must already be inflated when it is created.
    public class ImagesAddsAdapter extends PagerAdapter {
        Context context;
        List<BannerImageBean> addImagesUrlList;

        public ImagesAddsAdapter(Context context, final List<BannerImageBean> addImagesUrlList) {
            this.context = context;
            this.addImagesUrlList = addImagesUrlList;
            // One dot per banner; an empty list leaves no dots and a page count of 0.
            image = new ImageView[addImagesUrlList.size()];
            imageDotsLayout.removeAllViews();
            for (int i = 0; i < image.length; i++) {
                image[i] = new ImageView(context);
                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                // Margins mix units: 5 pixels left and top, 5 dp right, none at the bottom.
                params.setMargins(5, 5, (int) (OpenCartUtils.convertDpToPixel(5, context)), 0);
                image[i].setLayoutParams(params);
                image[i].setScaleType(ImageView.ScaleType.FIT_XY);

                if (i == 0) {
                    // The first dot starts selected to match the pager's initial item 0.
                    image[i].setImageResource(R.drawable.pagging_select);
                } else {
                    image[i].setImageResource(R.drawable.pagging);
                }
                final int pos = i;
                image[i].setOnClickListener(new View.OnClickListener() {

                    @Override
                    public void onClick(View v) {
                        // Tapping a dot jumps to its banner.
                        landingViewPager.setCurrentItem(pos);
                    }
                });
                imageDotsLayout.addView(image[i]);
            }

        }

        @Override
        public int getCount() {
            return addImagesUrlList.size();
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            // instantiateItem returns the inflated view itself as the page key, so identity is the
            // match.
            return view == object;
        }

        @Override
        public View instantiateItem(ViewGroup container, final int position) {

            View view = getLayoutInflater().inflate(R.layout.landing_adds_image_layout, null, false);
            ImageView imageView = (ImageView) view.findViewById(R.id.landing_adds_image);
            // The tag is the banner bean itself, while ImageLoader gets its URL.
            imageView.setTag(addImagesUrlList.get(position));
            imageLoader.DisplayImage(addImagesUrlList.get(position).getUrl(), imageView);
            // Width fills the container and height wraps the image.
            container.addView(view, ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT);
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Same routing as the grid tiles: "p" opens product details, "c" opens the
                    // product list, other types are ignored.
                    String linkId = addImagesUrlList.get(position).getLinkid();
                    String linkName = addImagesUrlList.get(position).getName();
                    String type = addImagesUrlList.get(position).getLinktype();
                    if (type.equals("p")) {
                        Intent i = new Intent(getApplicationContext(), ProductDetailActivity.class);
                        i.putExtra("menu_bean", menuBean);
                        i.putExtra("language_bean", languageBean);
                        i.putExtra("product_name", linkName);
                        i.putExtra("product_id", linkId);
                        i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                        startActivity(i);
                    } else if (type.equals("c")) {
                        Intent i = new Intent(getApplicationContext(), ProductListActivity.class);
                        i.putExtra("category_name", linkName);
                        i.putExtra("category_id", linkId);
                        i.putExtra("menu_bean", menuBean);
                        i.putExtra("language_bean", languageBean);
                        i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                        startActivity(i);
                    }
                }
            });
            return view;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            // Removes the view that instantiateItem added, since that view is also the key.
            container.removeView((View) object);
        }
    }

    // Replaces any grid rows with the maintenance layout reading "No Data Found"; onPostExecute
    // calls it when the tile list comes back empty.
    private void showErrorAlert() {
        gridLikeLayout.removeAllViews();
        View view = getLayoutInflater().inflate(R.layout.open_cart_maintainance_layout, null, false);
        TextView maintainanceText = (TextView) view.findViewById(R.id.maintainance_text);
        maintainanceText.setText("No Data Found");
        gridLikeLayout.addView(view);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Stops the banner timer so its thread no longer posts page changes once the activity is
        // gone.
        if (timer != null) {
            timer.cancel();
        }
    }
}
