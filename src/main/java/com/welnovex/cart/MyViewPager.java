/*
 * A ViewPager that logs every touch event it receives. For a fixed set of horizontally scrolling
 * child views, matched by id, it reports them as scrollable, so their drags are not taken over for
 * paging.
 */
package com.welnovex.cart;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;

public class MyViewPager extends ViewPager{

	public MyViewPager(Context context) {
		super(context);
	}

	public MyViewPager(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	@Override
	public boolean onTouchEvent(  MotionEvent event ){

		Log.d("View Pager Scroll", "View Pager Scroll");

		return super.onTouchEvent(event);
	}

	@Override
	public boolean canScroll(View v, boolean checkV, int dx, int x, int y) {
		// Horizontally scrolling children keep their own swipes instead of paging
		if (v.getId() == R.id.landing_view_pager || v.getId() == R.id.product_detail_similar_product_horizontal_list_like_layout || v.getId() ==R.id.product_detail_tags_horizontal_list_like_layout || 
				v.getId() ==R.id.product_detail_other_images_view_pager || v.getId() ==R.id.product_detail_other_images_horizontal_layout ||
				v.getId() == R.id.product_list_sub_categories_horizontal_list_like_layout || v.getId() ==R.id.product_list_options_horizontal_list_like_layout || 
				v.getId() == R.id.in_cart_list_item_horizontal_layout) 
		{
			// This asks the parent views not to intercept the gesture. Returning true tells
			// ViewPager that the child can scroll by dx, so it does not start a page drag.
			requestDisallowInterceptTouchEvent(true);
			return true;
		}
		// Any other view falls back to ViewPager's own check of the view and its children.
		return super.canScroll(v, checkV, dx, x, y);
	}

}
