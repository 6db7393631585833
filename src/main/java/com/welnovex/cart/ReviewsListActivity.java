/*
 * Lists the reviews of one product, whose id arrives as the "product_id" extra. onCreate sets up
 * the title bar, colours and navigation. Each onResume starts a FetchReviewsTask, which loads
 * reviews and labels off the main thread, then fills the titles and the list or shows a no-data
 * dialog. Because loading happens in onResume, coming back from the write-review screen reloads
 * the list.
 */
package com.welnovex.cart;

import android.app.Activity;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.graphics.Color;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RatingBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.open.carts.beans.LanguageBean;
import com.open.carts.beans.ReviewBean;
import com.welnovex.cart.parsing.OpenCartParsing;
import com.welnovex.cart.preferenceutils.OpenCartPreferenceUtils;
import com.welnovex.cart.utils.OpenCartUtils;

import java.util.List;

public class ReviewsListActivity extends Activity{

	ListView listView;
	TextView titleText;
	TextView backText;
	ImageView backImage;
	ImageView addComment;
	String productId;
	/**
	 * Set only by the first completed fetch; showNoDataFound reads its OK label, so it must run
	 * after that.
	 */
	LanguageBean reviewsListLanguageBean;
	RelativeLayout titleBarLayout;

	@Override
	public void onCreate(Bundle savedInstanceState){
		super.onCreate(savedInstanceState);
		// Window features must be requested before setContentView, which is why this comes first.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		String screenType = getResources().getString(R.string.screen_type);
		// Both tablet screen types lock to landscape, and any other value locks to portrait.
		if(screenType.equals("7-inch-tablet")){
			setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE );
		}else if(screenType.equals("10-inch-tablet")){
			setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE );
		}else{
			setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
		} 

		setContentView(R.layout.review_list_layout);
		titleText = (TextView)findViewById(R.id.review_list_title_text);
		backText = (TextView)findViewById(R.id.review_list_back_text);
		backImage = (ImageView)findViewById(R.id.review_list_back_image);
		listView = (ListView)findViewById(R.id.review_list_view);
		addComment = (ImageView)findViewById(R.id.review_list_add_comment);
		titleText.setTextColor(Color.parseColor(OpenCartPreferenceUtils.getTextColor(this)));
		backText.setTextColor(Color.parseColor(OpenCartPreferenceUtils.getTextColor(this)));
		productId = getIntent().getStringExtra("product_id");
		titleBarLayout = (RelativeLayout)findViewById(R.id.titleBarLayout);
		titleBarLayout.setBackgroundColor(Color.parseColor(OpenCartPreferenceUtils.getBackgroundColor(this)));
		
		// The back text and the back image behave the same: hide the keyboard, then close the
		// screen.
		backText.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				OpenCartUtils.hideSoftKeyboard(ReviewsListActivity.this);
				ReviewsListActivity.this.finish();
			}
		});
		
		backImage.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				OpenCartUtils.hideSoftKeyboard(ReviewsListActivity.this);
				ReviewsListActivity.this.finish();
			}
		});
		
		addComment.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				Intent i = new Intent(getApplicationContext(),WriteReviewAcivity.class);
				i.putExtra("product_id", productId);
				startActivity(i);
			}
		});
	}
	
	@Override
	public void onResume(){
		super.onResume();
		// An AsyncTask instance can run only once, so each resume creates a fresh one.
		FetchReviewsTask fetchReviewsTask = new FetchReviewsTask();
		fetchReviewsTask.execute();
	}

	/**
	 * Shows a centred, untitled, wrap-content dialog with the given message and an OK button that
	 * dismisses it.
	 */
	public void showNoDataFound(String message){
		final Dialog dialog = new Dialog(ReviewsListActivity.this);
		// requestFeature must come before the dialog's setContentView.
		dialog.getWindow().requestFeature(Window.FEATURE_NO_TITLE);
		dialog.setContentView(R.layout.nodatafound);
		dialog.getWindow().setLayout(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
		dialog.getWindow().setGravity(Gravity.CENTER);
		dialog.show();
		TextView noDataFound = (TextView)dialog.findViewById(R.id.noDataFound);
		TextView ok = (TextView)dialog.findViewById(R.id.ok);
		ok.setText(reviewsListLanguageBean.getOk());
		noDataFound.setText(message);
		ok.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				dialog.dismiss();
			}
		});  
	} 

	class FetchReviewsTask extends AsyncTask<String, String, Object[]>{

		ProgressDialog progressDialog;

		@Override
		public void onPreExecute(){
			// The progress dialog opens before the background work starts and is cancelled as the
			// first step of onPostExecute.
			progressDialog = ProgressDialog.show(ReviewsListActivity.this, "", OpenCartPreferenceUtils.getPleaseWait(ReviewsListActivity.this));
		}

		@Override
		public Object[] doInBackground(String... params) {
			// The returned array is read by position: [0] a Boolean success flag, [1] the review
			// list, [2] the language bean, and [3] a message string used on failure.
			return OpenCartParsing.getReviewList(ReviewsListActivity.this,productId);
		}

		@Override
		public void onPostExecute(Object[] result){
			progressDialog.cancel();
			boolean success = (Boolean) result[0];
			List<ReviewBean> reviewBeansList = (List<ReviewBean>) result[1];
			reviewsListLanguageBean = (LanguageBean)result[2];
			// Each label replaces the layout's default text only when the server value is
			// non-empty.
			if(!OpenCartUtils.isEmptyString(reviewsListLanguageBean.getReviews()))
			{
				titleText.setText(reviewsListLanguageBean.getReviews());
			}
			if(!OpenCartUtils.isEmptyString(reviewsListLanguageBean.getBack()))
			{
				backText.setText(reviewsListLanguageBean.getBack());
			}
			if(!OpenCartUtils.isEmptyString(reviewsListLanguageBean.getOk()))
			{
				OpenCartPreferenceUtils.setOk(ReviewsListActivity.this, reviewsListLanguageBean.getOk());
			}

			// On success, the list shows the fetched reviews. On failure, the OK label is stored
			// and the message at index 3 is shown in the dialog.
			if(success){
				listView.setAdapter(new ReviewListAdapter(reviewBeansList));
			}else{
				OpenCartPreferenceUtils.setOk(ReviewsListActivity.this, reviewsListLanguageBean.getOk());
				String response  = (String)result[3];
				showNoDataFound(response);
			}
		}

	}

	class ReviewListAdapter extends BaseAdapter{

		List<ReviewBean> reviewBeansList;
		public ReviewListAdapter(List<ReviewBean> reviewBeansList) {
			this.reviewBeansList = reviewBeansList;
		}

		@Override
		public int getCount() {
			return reviewBeansList.size();
		}

		@Override
		public ReviewBean getItem(int position) {
			return reviewBeansList.get(position);
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		/**
		 * Inflates a row only when no recycled view is offered and keeps its child views in a
		 * ViewHolder tag, so reused rows skip the lookups.
		 */
		@Override
		public View getView(int position, View convertView, ViewGroup parent) {

			ViewHolder holder;
			if(convertView == null){
				convertView = getLayoutInflater().inflate(R.layout.review_list_item_layout,null);
				holder = new ViewHolder();
				holder.nameText = (TextView)convertView.findViewById(R.id.review_list_item_name);
				holder.dateText = (TextView)convertView.findViewById(R.id.review_list_item_date);
				holder.commentText = (TextView)convertView.findViewById(R.id.review_list_item_comment);
				holder.ratingBar = (RatingBar) convertView.findViewById(R.id.product_list_item_rating);
				convertView.setTag(holder);
			}else{
				holder = (ViewHolder) convertView.getTag();
			}
			holder.nameText.setText(reviewBeansList.get(position).getUserName());
			holder.dateText.setText(reviewBeansList.get(position).getDate());
			// The comment is URL-decoded twice, so text encoded twice comes out plain: "%2520"
			// becomes "%20" and then " ".
			holder.commentText.setText(Uri.decode(Uri.decode(reviewBeansList.get(position).getComment())));
			// A showreviews setting of "0" hides the rating bar; any other value shows the
			// review's rating.
			if(OpenCartPreferenceUtils.getappsettings_showreviews(ReviewsListActivity.this).equals("0")){
				holder.ratingBar.setVisibility(View.GONE);
			}else{
				holder.ratingBar.setRating(reviewBeansList.get(position).getRatings());
			}
			return convertView;
		}


	}

	/**
	 * Cached in each row's tag so getView can reach the row's child views without calling
	 * findViewById again.
	 */
	static class ViewHolder{
		TextView nameText;
		TextView dateText;
		TextView commentText;
		RatingBar ratingBar;
	}
}
