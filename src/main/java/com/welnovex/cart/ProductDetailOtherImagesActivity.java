/*
 * Shows a product's extra images inside a two-page outer pager. Page 0 is the base activity's
 * expandable menu view, and page 1 holds a title bar, an inner pager of large images and a
 * horizontal strip of thumbnails. onCreate reads the serialized image list from the intent,
 * creates the shared loader and opens the outer pager on page 1. The outer adapter's
 * instantiateItem then looks up every widget of page 1, stores them in the activity's fields and
 * wires their handlers. Tapping a thumbnail moves the inner pager to the same index, and tapping a
 * large image opens the full-view screen.
 */
package com.welnovex.cart;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.open.carts.beans.ProductBean;
import com.welnovex.cart.lazyload.ImageLoader;
import com.welnovex.cart.preferenceutils.OpenCartPreferenceUtils;
import com.welnovex.cart.utils.ActionSheet;
import com.welnovex.cart.utils.OpenCartUtils;

import java.util.ArrayList;
import java.util.List;

public class ProductDetailOtherImagesActivity extends OpenCartBaseActivity {


	/**
	 * These view fields are assigned only when the outer adapter builds page 1, so they are null
	 * until then. If that page is built again, they point at the newest copy.
	 */
	TextView bubbleText;
	ImageView logo;
	ImageView menu;
	ImageView addCart;
	ImageView close;
	View background;
	ImageView leftArrowImage;
	ImageView rightArrowImage;
	LinearLayout horizontalImagesLayout;
	ViewPager otherImagesViewPager;
	ViewPagerAdapter adapter;
	RelativeLayout titleBarLayout;
	ImageLoader imageLoader;
	ImageView product_left_arrow_image;
	ImageView product_right_arrow_image;

	/**
	 * Comes from the "other_images_list" extra. The thumbnail strip and the inner adapter both use
	 * it in the same order, so index i means the same image in both.
	 */
	List<ProductBean> otherImagesList;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		String screenType = getResources().getString(R.string.screen_type);

		// Both tablet screen types lock to landscape, and any other value locks to portrait.
		if(screenType.equals("7-inch-tablet")){
			setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE );
		}else if(screenType.equals("10-inch-tablet")){
			setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE );
		}else{
			setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
		}

		adapter = new ViewPagerAdapter();
		// The sender must put a non-null ArrayList of ProductBean under this key, because page 1
		// calls size() on it.
		otherImagesList = (ArrayList<ProductBean>)getIntent().getSerializableExtra("other_images_list");
		// This loader must exist before the outer adapter builds page 1, since the title logo and
		// the inner pages load through it.
		imageLoader = new ImageLoader(getApplicationContext(), null);
		viewPager.setAdapter(adapter);
		// The outer pager opens on the image page (1) rather than the menu page (0), which the
		// menu button toggles to.
		viewPager.setCurrentItem(1);
	}


	@Override
	public void onResume(){
		super.onResume();  
		// onResume also runs on first start, before page 1 has been built, so the badge is only
		// refreshed once the field exists.
		if(bubbleText!=null){
			bubbleText.setText(OpenCartPreferenceUtils.getTotalCartItems(getApplicationContext()));
		}
	}


	/**
	 * Rebuilds the thumbnail strip. Each image adds an 80dp square item followed by a 5dp
	 * transparent spacer, so n images give 2n children. The four arrows show only for more than 3
	 * images: 4 images show them, 3 hide them. The strip and arrow fields must already be looked
	 * up.
	 */
	void initImagesHorizontalLayout(List<ProductBean> otherImagesUrlList){
		LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams((int)OpenCartUtils.convertDpToPixel(80, getApplicationContext()),(int)OpenCartUtils.convertDpToPixel(80, getApplicationContext()));
		LinearLayout.LayoutParams separtorLayoutParams = new LinearLayout.LayoutParams((int)OpenCartUtils.convertDpToPixel(5, getApplicationContext()),LinearLayout.LayoutParams.MATCH_PARENT);
		// Clearing first keeps a rebuild from appending a second set of thumbnails.
		horizontalImagesLayout.removeAllViews();
		ImageLoader imageLoader = new ImageLoader(getApplicationContext(), null);
		if(otherImagesUrlList.size()>3){
			leftArrowImage.setVisibility(View.VISIBLE);
			rightArrowImage.setVisibility(View.VISIBLE);
			product_right_arrow_image.setVisibility(View.VISIBLE);
			product_left_arrow_image.setVisibility(View.VISIBLE);
		}else{
			leftArrowImage.setVisibility(View.GONE);
			rightArrowImage.setVisibility(View.GONE);
			product_right_arrow_image.setVisibility(View.GONE);
			product_left_arrow_image.setVisibility(View.GONE);
		}
		for(int i=0;i<otherImagesUrlList.size();i++){
			View view = getLayoutInflater().inflate(R.layout.other_products_horizonatl_list_item_layout, null,false);
			ImageView imageView = (ImageView)view.findViewById(R.id.others_products_horizontal_list_item_image);
			imageView.setScaleType(ImageView.ScaleType.FIT_XY);
			imageView.setTag(otherImagesUrlList.get(i).getProductImageUrl());
			imageLoader.DisplayImage(otherImagesUrlList.get(i).getProductImageUrl(),imageView);
			// The index is copied to a final local so each listener keeps its own value; thumbnail
			// i selects inner page i.
			final int pos = i;
			imageView.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					otherImagesViewPager.setCurrentItem(pos);
				}
			});
			View sepratorView = new View(getApplicationContext());
			sepratorView.setBackgroundColor(Color.TRANSPARENT);
			horizontalImagesLayout.addView(view,layoutParams);
			horizontalImagesLayout.addView(sepratorView,separtorLayoutParams);
		}
	}

	/**
	 * Only instantiateItem is overridden here, so the page count and page removal come from the
	 * base adapter.
	 */
	class ViewPagerAdapter extends BaseViewPagerAdapter{

		@Override
		public Object instantiateItem(View collection, int position) {


			View view = null;
			// Position 0 reuses the base menu view with the current language bean. Every other
			// position builds the image page.
			if(position==0){
				view = getExpandableView(languageBean);
			}else {
				view = getLayoutInflater().inflate(R.layout.product_detail_other_images_layout, null,false);
				background = view.findViewById(R.id.product_detail_other_images_background);
				try{
					background.setBackgroundColor(Color.parseColor("#FFFFFF"));
				}catch(Throwable err){

				}
				bubbleText = (TextView)view.findViewById(R.id.product_detail_other_images_cart_bubble);
				logo = (ImageView)view.findViewById(R.id.product_detail_other_images_logo);
				menu = (ImageView)view.findViewById(R.id.product_detail_other_images_menu);
				addCart = (ImageView)view.findViewById(R.id.product_detail_other_images_cart);
				close = (ImageView)view.findViewById(R.id.product_detail_other_images_close);
				leftArrowImage = (ImageView)view.findViewById(R.id.product_detail_other_images_left_arrow_image);
				rightArrowImage = (ImageView)view.findViewById(R.id.product_detail_other_images_right_arrow_image);
				product_left_arrow_image = (ImageView)view.findViewById(R.id.product_left_arrow_image);
				product_right_arrow_image = (ImageView)view.findViewById(R.id.product_right_arrow_image);
				otherImagesViewPager = (ViewPager)view.findViewById(R.id.product_detail_other_images_view_pager);
				horizontalImagesLayout = (LinearLayout)view.findViewById(R.id.product_detail_other_images_horizontal_layout);

				bubbleText.setText(OpenCartPreferenceUtils.getTotalCartItems(getApplicationContext()));
				titleBarLayout = (RelativeLayout)view.findViewById(R.id.titleBarLayout);
				// The stored colour string must be one Color.parseColor accepts, such as
				// "#RRGGBB", or this line throws.
				titleBarLayout.setBackgroundColor(Color.parseColor(OpenCartPreferenceUtils.getBackgroundColor(ProductDetailOtherImagesActivity.this)));
				// The banner is loaded only when a banner URL is stored; otherwise the logo keeps
				// the image from the layout.
				if(!OpenCartUtils.isEmptyString(OpenCartPreferenceUtils.getBannerImage(ProductDetailOtherImagesActivity.this))){
					logo.setTag(OpenCartPreferenceUtils.getBannerImage(ProductDetailOtherImagesActivity.this));
					imageLoader.DisplayImage(OpenCartPreferenceUtils.getBannerImage(ProductDetailOtherImagesActivity.this),logo);
				}

				close.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						OpenCartUtils.hideSoftKeyboard(ProductDetailOtherImagesActivity.this);
						ProductDetailOtherImagesActivity.this.finish();

					}
				});

				addCart.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						// A stored customer id counts as logged in and opens the cart with the
						// menu and language beans. Without one, the login or register action sheet
						// is shown.
						if(!OpenCartUtils.isEmptyString(OpenCartPreferenceUtils.getCustomerId(getApplicationContext()))){
							Intent i = new Intent(getApplicationContext(),InCartListActivity.class);
							i.putExtra("menu_bean", menuBean);
							i.putExtra("language_bean", languageBean);
							startActivity(i);
						}else{
							setTheme(R.style.ActionSheetStyleIOS7);
							addLoginOptionDialog();
						}
					}

				});

				List<String> list = new ArrayList<String>();
				list.add("http://203.0.113.10:8080//opencart//image//cache//data//ne3-300x300.jpg");
				list.add("http://203.0.113.10:8080//opencart//image//cache//data//CleopatraMod-300x300.jpg");
				list.add("http://203.0.113.10:8080//opencart//image//cache//data//br3-300x300.jpg");
				list.add("http://203.0.113.10:8080//opencart//image//cache//data//e1-300x300.jpg");
				list.add("http://203.0.113.10:8080//opencart//image//cache//data//dr2-300x300.jpg");
				// The strip and the inner pager are built from the same list, which keeps
				// thumbnail taps and pages aligned.
				initImagesHorizontalLayout(otherImagesList);
				otherImagesViewPager.setAdapter(new OtherImagesAdapter(otherImagesList));

				logo.setOnClickListener(new View.OnClickListener() {

					@Override
					public void onClick(View v) {
						// A homepage layout setting of "2" goes to the category landing screen and
						// any other value to the standard one. CLEAR_TOP reuses an existing
						// instance and drops the screens above it.
						if(OpenCartPreferenceUtils.getappsettings_homepage_layout(ProductDetailOtherImagesActivity.this).equals("2")){
							Intent i = new Intent(getApplicationContext(),LandingCategoryActivity.class);
							i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
							startActivity(i);
						}else{
							Intent i = new Intent(getApplicationContext(),LandingActivity.class);
							i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
							startActivity(i);
						}
					}
				});

				// Both touch listeners stop the outer pager from stealing horizontal swipes meant
				// for the strip or the inner pager. They return false so the touched view still
				// handles the event itself.
				horizontalImagesLayout.setOnTouchListener(new View.OnTouchListener() {

					@Override
					public boolean onTouch(View v, MotionEvent event) {
						v.getParent().requestDisallowInterceptTouchEvent(true);
						return false;
					}
				});
				
				otherImagesViewPager.setOnTouchListener(new View.OnTouchListener() {
					
					@Override
					public boolean onTouch(View v, MotionEvent event) {
						v.getParent().requestDisallowInterceptTouchEvent(true);
						return false;
					
					}
				});
				
				menu.setOnClickListener(new View.OnClickListener() {

					@Override
					public void onClick(View v) {
						// Toggles the outer pager: from the image page it moves to the menu page,
						// and from anywhere else it moves back to page 1.
						if(((ViewPager) collection).getCurrentItem()==1){
							((ViewPager) collection).setCurrentItem(0);
						}else{
							((ViewPager) collection).setCurrentItem(1);
						}
					}
				});
				// Fills the outer page so the image screen covers the whole pager.
				view.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT ));
			}
			((ViewPager) collection).addView(view,0);

			return view;
		}
	}

	/**
	 * Builds one page per image: a vertical LinearLayout wrapping a single ImageView that loads
	 * the image's URL.
	 */
	public class OtherImagesAdapter  extends PagerAdapter {

		List<ProductBean> otherImagesUrlList;

		public OtherImagesAdapter(List<ProductBean> otherImagesUrlList){
			this.otherImagesUrlList = otherImagesUrlList;
		}

		@Override
		public View instantiateItem(View collection, final int position) {

			LinearLayout layout = new LinearLayout(ProductDetailOtherImagesActivity.this);
			LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams
					(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT,1.0f);
			layout.setLayoutParams(layoutParams);
			layout.setOrientation(LinearLayout.VERTICAL);

			ImageView viewImg = new ImageView(ProductDetailOtherImagesActivity.this);
			LinearLayout.LayoutParams imageLayoutParams = new LinearLayout.LayoutParams(
					LinearLayout.LayoutParams.MATCH_PARENT, 0, 0.90f);
			viewImg.setLayoutParams(imageLayoutParams);
			viewImg.setId(1);

			imageLoader.DisplayImage(otherImagesUrlList.get(position).getProductImageUrl(), viewImg);
			viewImg.setTag(otherImagesUrlList.get(position).getProductImageUrl());
			layout.addView(viewImg);
			// The position parameter is final so this listener can pass that page's URL as
			// "fileName" to the full-view screen.
			viewImg.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					Intent fullviewIntent = new Intent(ProductDetailOtherImagesActivity.this,FullViewProductImageActivity.class);
					fullviewIntent.putExtra("fileName", otherImagesUrlList.get(position).getProductImageUrl());
					startActivity(fullviewIntent);
				}
			});
			((ViewPager)collection).addView(layout, 0);
			return layout;
		}

		@Override
		public int getCount() {
			return otherImagesUrlList.size();
		}

		/**
		 * Removes exactly the layout that instantiateItem added and returned. The identity check
		 * in isViewFromObject relies on that same returned view.
		 */
		@Override
		public void destroyItem(View collection, int position, Object object) {
			((ViewPager) collection).removeView((View) object);

		}



		@Override
		public boolean isViewFromObject(View view, Object object) {
			return view == object;
		}
	}

	/**
	 * Offers login and registration as buttons 0 and 1, in that order. The title falls back to
	 * "Select" when the language bean has none, and the activity itself receives the button
	 * presses.
	 */
	private void addLoginOptionDialog(){
		String[] items = {OpenCartPreferenceUtils.getLoginText(this),OpenCartPreferenceUtils.getRegistrationText(this)};

		ActionSheet.createBuilder(getApplicationContext(), getSupportFragmentManager())
		.setOtherButtonTitles(items)
		.setCancelButtonTitle(OpenCartPreferenceUtils.getCancelText(this))
		.setActionSheetTitle(OpenCartUtils.isEmptyString(languageBean.getSelect())?"Select":languageBean.getSelect())
		.setCancelableOnTouchOutside(true)
		.setListener(this).show();
	}
}
