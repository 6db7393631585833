/*
 * Lists notifications inside a two-page pager inherited from the base activity. Page 0 is the
 * expandable menu from getExpandableView and page 1 is the notification list, which onCreate
 * selects first. Each onStart runs FetchNotificationTask, which fetches the list and language
 * texts in the background. On the UI thread it then sets the title and fills listView through
 * NotificationListAdapter, or shows the returned message. ViewPagerAdapter stores the list page's
 * views in activity fields when it builds page 1, so the task writes to views that page creates.
 * Tapping a row opens a product or category screen according to the notification's type.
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
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.open.carts.beans.LanguageBean;
import com.open.carts.beans.NotificationBean;
import com.welnovex.cart.imageLoad.HttpImageManager;
import com.welnovex.cart.lazyload.ImageLoader;
import com.welnovex.cart.parsing.OpenCartParsing;
import com.welnovex.cart.preferenceutils.OpenCartPreferenceUtils;
import com.welnovex.cart.utils.OpenCartUtils;

import java.util.ArrayList;
import java.util.List;

public class NotificationsListActivity extends OpenCartBaseActivity {

	ViewPagerAdapter adapter;
	ImageView logo, menu;
	TextView titleText;
	ListView listView;
	private MyApplication appDelegate;
	HttpImageManager mHttpImageManager;
	ImageLoader imageLoader;
	/**
	 * Starts empty and is replaced by the list from each fetch. Row clicks index into this field,
	 * which holds the same list the current adapter wraps.
	 */
	List<NotificationBean> notificationBeansList = new ArrayList<NotificationBean>();
	LanguageBean notificationsLanguageBean;
	LinearLayout seperatorLayout,seperatorLayout2;
	RelativeLayout titleBarLayout;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		String screen_type = getResources().getString(R.string.screen_type);
		if(screen_type.equals("7-inch-tablet")){
			setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
		}else if(screen_type.equals("10-inch-tablet")){
			setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
		}else{
			setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
		}

		// imageLoader loads the banner logo, while mHttpImageManager from the application loads
		// the notification images.
		imageLoader = new ImageLoader(getApplicationContext(), null);
		appDelegate = (MyApplication) getApplicationContext();
		mHttpImageManager = appDelegate.getHttpImageManager();

		adapter = new ViewPagerAdapter();
		viewPager.setAdapter(adapter);
		// Item 1 is the notification list, so the screen opens on it, with the menu page at item
		// 0.
		viewPager.setCurrentItem(1);		

	}

	@Override
	protected void onStart(){
		super.onStart();
		// Starting the fetch in onStart reloads the list each time the activity becomes visible
		// again, not only on first creation.
		FetchNotificationTask fetchNotificationTask = new FetchNotificationTask();
		fetchNotificationTask.execute();
	}

	@Override
	public void onResume(){
		super.onResume();
	}

	class FetchNotificationTask extends AsyncTask<String, String, Object[]>{

		ProgressDialog progressDialog ;

		@Override
		public void onPreExecute(){
			// Falls back to the English "Please Wait" when no localized text is stored.
			String pleaseWait = OpenCartUtils.isEmptyString(OpenCartPreferenceUtils.getPleaseWait(NotificationsListActivity.this)) ?"Please Wait" :OpenCartPreferenceUtils.getPleaseWait(NotificationsListActivity.this);
			progressDialog = ProgressDialog.show(NotificationsListActivity.this, "", pleaseWait);
		}

		@Override
		public Object[] doInBackground(String... params) {
			return OpenCartParsing.getNotificationList(NotificationsListActivity.this);
		}

		@Override
		public void onPostExecute(Object[] result){
			progressDialog.cancel();
			// The result is read by position: index 0 is the Boolean success flag, 1 is the
			// notification list, 2 is the language texts, and 3 is the message, which is read only
			// when success is false.
			boolean success = (Boolean) result[0];
			notificationBeansList = (List<NotificationBean>) result[1];
			notificationsLanguageBean = (LanguageBean) result[2];
			// The title keeps its layout text unless the language bean supplies a non-empty one.
			if(!OpenCartUtils.isEmptyString(notificationsLanguageBean.getNotifications())){
				titleText.setText(notificationsLanguageBean.getNotifications());
			}
			if(success){
				// A new adapter is set on every fetch, wrapping the list just stored in
				// notificationBeansList.
				NotificationListAdapter adapter = new NotificationListAdapter(notificationBeansList);
				listView.setAdapter(adapter);
			}else{
				String response = (String) result[3];
				OpenCartUtils.showDialog(NotificationsListActivity.this, response+"");
			}
		}

	}

	/**
	 * Caches a row's child views in the row's tag, so recycled rows skip findViewById.
	 */
	static class ViewHolder{
		ImageView noti_image;	
		TextView dateText, commentText;
	}	

	class NotificationListAdapter extends BaseAdapter{

		List<NotificationBean> notificationBeansList;

		public NotificationListAdapter(List<NotificationBean> notificationBeansList){
			this.notificationBeansList = notificationBeansList;
		}

		@Override
		public int getCount() {
			return notificationBeansList.size();
		}

		@Override
		public NotificationBean getItem(int position) {
			return notificationBeansList.get(position);
		}

		@Override
		public long getItemId(int position) {
			// The position doubles as the id, because rows carry no separate key here.
			return position;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			ViewHolder holder;
			// A null convertView means no recycled row is available, so a row is inflated and its
			// holder attached. Otherwise the holder is read back from the tag.
			if(convertView==null){
				convertView = getLayoutInflater().inflate(R.layout.notification_list_item_row, null);
				holder = new ViewHolder();
				holder.noti_image = (ImageView)convertView.findViewById(R.id.notification_image);
				holder.dateText= (TextView)convertView.findViewById(R.id.notification_list_item_date);
				holder.commentText = (TextView) convertView.findViewById(R.id.notification_list_item_comment);
				convertView.setTag(holder);
			}else{
				holder = (ViewHolder) convertView.getTag();
			}
			// Visibility is reset first because a recycled row may have been hidden by an earlier
			// item with no image.
			holder.noti_image.setVisibility(View.VISIBLE);

			if(!OpenCartUtils.isEmptyString(notificationBeansList.get(position).getNotification_image()) ){
				try{
					Uri media_image = Uri
							.parse(notificationBeansList.get(position).getNotification_image());
					// When the manager returns a bitmap at once, it is shown here with rounded
					// corners. A null result leaves the image view unchanged at this point.
					Bitmap bitmapFromWeb = mHttpImageManager.loadImage(new HttpImageManager.LoadRequest(media_image, holder.noti_image));
					if(bitmapFromWeb!=null){
						holder.noti_image.setImageBitmap(OpenCartUtils.getRoundedCornerBitmap(bitmapFromWeb, NotificationsListActivity.this));
					}
				}catch(Exception e){
					e.printStackTrace();
				}
			}else{
				holder.noti_image.setVisibility(View.GONE);
			}
			// Date and text are set on every call, so a recycled row never keeps a previous item's
			// values.
			holder.dateText.setText(notificationBeansList.get(position).getDate());

			holder.commentText.setText(notificationBeansList.get(position).getText());
			return convertView;
		}

	}

	class ViewPagerAdapter extends BaseViewPagerAdapter{

		@Override
		public Object instantiateItem(View collection, int position ){

			View view = null;
			if(position==0){
				view = getExpandableView(languageBean);
			}else{
				view = getLayoutInflater().inflate(R.layout.notification_list_layout, null, false);

				// These lookups assign the activity fields that FetchNotificationTask later writes
				// to.
				titleText = (TextView)view.findViewById(R.id.notification_list_title_text);
				listView = (ListView) view.findViewById(R.id.notification_list_view);
				logo = (ImageView)view.findViewById(R.id.notification_list_logo);
				menu = (ImageView)view.findViewById(R.id.notification_list_menu);
				seperatorLayout = (LinearLayout)view.findViewById(R.id.seperatorLayout);
				seperatorLayout2 = (LinearLayout)view.findViewById(R.id.seperatorLayout2);
				titleBarLayout = (RelativeLayout)view.findViewById(R.id.titleBarLayout);


				// The title, both separators and the title bar take the text and background colors
				// stored in preferences.
				titleText.setTextColor(Color.parseColor(OpenCartPreferenceUtils.getTextColor(NotificationsListActivity.this)));
				seperatorLayout.setBackgroundColor(Color.parseColor(OpenCartPreferenceUtils.getTextColor(NotificationsListActivity.this)));
				seperatorLayout2.setBackgroundColor(Color.parseColor(OpenCartPreferenceUtils.getTextColor(NotificationsListActivity.this)));
				titleBarLayout.setBackgroundColor(Color.parseColor(OpenCartPreferenceUtils.getBackgroundColor(NotificationsListActivity.this)));

				// The logo is loaded only when a banner address is saved, and it is tagged with
				// that address before DisplayImage is called.
				if(!OpenCartUtils.isEmptyString(OpenCartPreferenceUtils.getBannerImage(NotificationsListActivity.this))){
					logo.setTag(OpenCartPreferenceUtils.getBannerImage(NotificationsListActivity.this));
					imageLoader.DisplayImage(OpenCartPreferenceUtils.getBannerImage(NotificationsListActivity.this), logo);
				}

				logo.setOnClickListener(new View.OnClickListener(){

					@Override
					public void onClick(View v) {
						// Homepage layout "2" goes to LandingCategoryActivity and any other value
						// goes to LandingActivity. FLAG_ACTIVITY_CLEAR_TOP brings an existing
						// instance forward and closes the activities above it.
						if(OpenCartPreferenceUtils.getappsettings_homepage_layout(NotificationsListActivity.this).equals("2")){

							Intent i = new Intent(getApplicationContext(), LandingCategoryActivity.class);
							i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
							startActivity(i);

						}else{

							Intent i = new Intent(getApplicationContext(), LandingActivity.class);
							i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
							startActivity(i);

						}
					}});
				listView.setOnItemClickListener(new AdapterView.OnItemClickListener(){

					@Override
					public void onItemClick(AdapterView<?> parent, View itemView,
							int position, long id) {
						// Type "product" opens the product detail and "category" opens the product
						// list, both passing the notification's linkid as the id along with the
						// menu and language beans. Any other type does nothing.
						if(notificationBeansList.get(position).getType().equals("product")){
							Intent productDetailActivity = new Intent(getApplicationContext(), ProductDetailActivity.class);
							productDetailActivity.putExtra("menu_bean", menuBean);
							productDetailActivity.putExtra("language_bean",  languageBean);
							productDetailActivity.putExtra("product_name", notificationBeansList.get(position).getProduct_name());
							productDetailActivity.putExtra("product_id",notificationBeansList.get(position).getLinkid());
							productDetailActivity.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
							startActivity(productDetailActivity);
						}else  if(notificationBeansList.get(position).getType().equals("category")){
							Intent i = new Intent(getApplicationContext(), ProductListActivity.class);
							i.putExtra("category_name",notificationBeansList.get(position).getCategory_name());
							i.putExtra("category_id", notificationBeansList.get(position).getLinkid());
							i.putExtra("menu_bean", menuBean);
							i.putExtra("language_bean",  languageBean);
							i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
							startActivity(i);
						}
					}});


				// Both tablet values hide the menu button, and other screen types show it.
				String screen_type = getResources().getString(R.string.screen_type);
				if(screen_type.equals("7-inch-tablet")){
					menu.setVisibility(View.GONE);
				}else if(screen_type.equals("10-inch-tablet")){
					menu.setVisibility(View.GONE);
				}else{
					menu.setVisibility(View.VISIBLE);
				}

				menu.setOnClickListener(new View.OnClickListener(){

					@Override
					public void onClick(View v) {
						// The menu button toggles the pager between the list page (1) and the menu
						// page (0).
						if(((ViewPager)collection).getCurrentItem()==1){
							((ViewPager)collection).setCurrentItem(0);
						}else{
							((ViewPager)collection).setCurrentItem(1);
						}
					}});

				// Makes the page fill the pager in both width and height.
				view.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
			}
			((ViewPager)collection).addView(view,0);
			return view;
		}
	}
}
