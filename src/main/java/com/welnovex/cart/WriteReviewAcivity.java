/*
 * Collects a product review (a name when no customer id is stored, a comment and a star rating)
 * and submits it for the product id from the intent. onCreate binds the views, applies preference
 * colours, decides the login state and wires the buttons. It then starts
 * FetchPostReviewLanguageTask, which stores localized labels in postReviewLanguageBean and applies
 * them. The post button validates its input and runs WriteReviewTask. On success the activity
 * finishes when the reply dialog is clicked; on failure the message is shown and the form stays.
 */
package com.welnovex.cart;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.pm.ActivityInfo;
import android.graphics.Color;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.RatingBar.OnRatingBarChangeListener;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.open.carts.beans.LanguageBean;
import com.welnovex.cart.parsing.OpenCartParsing;
import com.welnovex.cart.preferenceutils.OpenCartPreferenceUtils;
import com.welnovex.cart.utils.OpenCartUtils;

// Activity class used to display write review layout.
public class WriteReviewAcivity extends Activity {

	/**
	 * Root layout, given the preference background colour.
	 */
	RelativeLayout rl_main;

	// TextView's of WriteReviewAcivity
	TextView titleText, backText;
	ImageView backImage;
	TextView nameText, commentText, ratingsText;

	// EditText's of WriteReviewActivity
	EditText nameEditText, commentEditText;

	RatingBar ratingBar;

	// Button's at the bottom of WriteReviewAcivity
	Button postComment;
	// LanguageBean object to hold write review language data
	LanguageBean postReviewLanguageBean;
	/**
	 * Whole stars cut from the bar's float rating, for example 3.5 becomes 3; it stays 0 if the
	 * bar is never changed and is sent as text such as "3".
	 */
	int reviewRating = 0;
	/**
	 * Title from the "write_review" extra; it replaces the layout's title only when non-empty.
	 */
	String review_title;
	String productId;
	/**
	 * True when a customer id is stored; the name field is then hidden and not validated.
	 */
	boolean login = false;
	/**
	 * Called when the activity is first created.
	 */
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		// Window features must be requested before setContentView, so this call comes first.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		String type = this.getResources().getString(R.string.screen_type);
		if (type.equals("7-inch-tablet")) {
			this.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
		} else if (type.equals("10-inch-tablet")) {
			this.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
		} else {
			this.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
		}
		setContentView(R.layout.write_review_layout);
		productId = getIntent().getStringExtra("product_id");
		review_title = getIntent().getStringExtra("write_review");
		
		rl_main = (RelativeLayout) findViewById(R.id.rl_main);
		
		titleText = (TextView) findViewById(R.id.write_review_title_text);
		backText = (TextView) findViewById(R.id.write_review_back_text);
		backImage = (ImageView) findViewById(R.id.write_review_back_image);
		nameText = (TextView) findViewById(R.id.write_review_name_text);
		commentText = (TextView) findViewById(R.id.write_review_comment_text);
		ratingsText = (TextView) findViewById(R.id.write_review_ratings_text);

		// EditText's for Write Review activity
		nameEditText = (EditText) findViewById(R.id.write_review_name_editext);
		commentEditText = (EditText) findViewById(R.id.write_review_comment_editext);

		ratingBar = (RatingBar) findViewById(R.id.write_review_ratings);


		// Button for post comment of write review activity
		postComment = (Button) findViewById(R.id.write_review_post);

		rl_main.setBackgroundColor(Color.parseColor(OpenCartPreferenceUtils.getBackgroundColor(this)));

		titleText.setTextColor(Color.parseColor(OpenCartPreferenceUtils.getTextColor(this)));
		backText.setTextColor(Color.parseColor(OpenCartPreferenceUtils.getTextColor(this)));
		
		if (review_title != null && review_title.length() > 0) {
			titleText.setText(review_title);
		}
		

		if (!OpenCartUtils.isEmptyString(OpenCartPreferenceUtils.getCustomerId(getApplicationContext()))) {
			nameText.setVisibility(View.GONE);
			nameEditText.setVisibility(View.GONE);
			login = true;
		} else {
			nameText.setVisibility(View.VISIBLE);
			nameEditText.setVisibility(View.VISIBLE);
			login = false;
		}

		// The back text and back image act the same way: hide the keyboard, then finish.
		backText.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				OpenCartUtils.hideSoftKeyboard(WriteReviewAcivity.this);
				finish();
			}
		});
		backImage.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				OpenCartUtils.hideSoftKeyboard(WriteReviewAcivity.this);
				finish();
			}
		});

		ratingBar.setOnRatingBarChangeListener(new OnRatingBarChangeListener() {

			@Override
			public void onRatingChanged(RatingBar ratingBar, float rating, boolean fromUser) {
				reviewRating = (int) rating;
			}
		});

		// Guests must fill in a name and then a comment; signed-in users only a comment. The first
		// empty field shows its localized message, or the English fallback, and nothing is posted.
		// The messages come from postReviewLanguageBean, which is assigned only when
		// FetchPostReviewLanguageTask finishes.
		postComment.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				String name = nameEditText.getText().toString().trim();
				String comment = commentEditText.getText().toString().trim();
				if (!login) {
					if (OpenCartUtils.isEmptyString(name)) {
						String message = "";
						if (OpenCartUtils.isEmptyString(postReviewLanguageBean.getPleaseEnterName())) {
							message = "Please Enter Name";
						} else {
							message = postReviewLanguageBean.getPleaseEnterName();
						}

						OpenCartUtils.showDialog(WriteReviewAcivity.this, "" + message);
					}else if (OpenCartUtils.isEmptyString(comment)) {
						String message = "";
						if (OpenCartUtils.isEmptyString(postReviewLanguageBean.getPleaseEnterComment())) {
							message = "Please Enter Comment";
						} else {
							message = postReviewLanguageBean.getPleaseEnterComment();
						}
						OpenCartUtils.showDialog(WriteReviewAcivity.this, "" + message);
					} else {

						WriteReviewTask writeReviewTask = new WriteReviewTask();
						writeReviewTask.execute();
					}
				}else {
					if (OpenCartUtils.isEmptyString(comment)) {
						String message = "";
						if (OpenCartUtils.isEmptyString(postReviewLanguageBean.getPleaseEnterComment())) {
							message = "Please Enter Comment";
						} else {
							message = postReviewLanguageBean.getPleaseEnterComment();
						}
						OpenCartUtils.showDialog(WriteReviewAcivity.this, "" + message);
					} else {

						WriteReviewTask writeReviewTask = new WriteReviewTask();
						writeReviewTask.execute();
					}
				}
				
			}
		});

		// Started after the listeners are wired; its progress dialog appears over the finished
		// form.
		FetchPostReviewLanguageTask fetchPostReviewLanguageTask = new FetchPostReviewLanguageTask();
		fetchPostReviewLanguageTask.execute();
	}

	/**
	 * Reads the language bean from result index 1. Each label is replaced only when its localized
	 * string is non-empty, so the layout's text remains otherwise.
	 */
	class FetchPostReviewLanguageTask extends AsyncTask<String, Void, Object[]> {
		ProgressDialog progressDialog;

		@Override
		public void onPreExecute() {
			progressDialog = ProgressDialog.show(WriteReviewAcivity.this, "", OpenCartPreferenceUtils.getPleaseWait(WriteReviewAcivity.this));
		}

		@Override
		protected Object[] doInBackground(String... params) {
			return OpenCartParsing.getPostReviewsLanguageData(WriteReviewAcivity.this);
		}

		@Override
		protected void onPostExecute(Object[] result) {
			progressDialog.cancel();
			postReviewLanguageBean = (LanguageBean) result[1];

			if (!OpenCartUtils.isEmptyString(postReviewLanguageBean.getEnterName())) {
				nameText.setText(postReviewLanguageBean.getEnterName());
			}
			if (!OpenCartUtils.isEmptyString(postReviewLanguageBean.getEnterCommentsBelow())) {
				commentText.setText(postReviewLanguageBean.getEnterCommentsBelow());
			}
			if (!OpenCartUtils.isEmptyString(postReviewLanguageBean.getYourRatings())) {
				ratingsText.setText(postReviewLanguageBean.getYourRatings());
			}
			if (!OpenCartUtils.isEmptyString(postReviewLanguageBean.getBack())) {
				backText.setText(postReviewLanguageBean.getBack());
			}

			if (!OpenCartUtils.isEmptyString(postReviewLanguageBean.getPostComment())) {
				postComment.setText(postReviewLanguageBean.getPostComment());
			}

		}

	}

	/**
	 * Submits the review with the fields read at execution time, not at click time.
	 */
	class WriteReviewTask extends AsyncTask<String, String, Object[]> {
		ProgressDialog progressDialog;

		@Override
		public void onPreExecute() {
			if (!OpenCartUtils.isEmptyString(postReviewLanguageBean.getPostReview())) {
				progressDialog = ProgressDialog.show(WriteReviewAcivity.this, "", OpenCartPreferenceUtils.getPleaseWait(WriteReviewAcivity.this));
			} else {
				progressDialog = ProgressDialog.show(WriteReviewAcivity.this, "", OpenCartPreferenceUtils.getPleaseWait(WriteReviewAcivity.this));
			}
		}

		@Override
		public Object[] doInBackground(String... params) {
			String name = nameEditText.getText().toString().trim();
			String comment = commentEditText.getText().toString().trim();
			if (OpenCartUtils.isEmptyString(name)) {
				name = "";
			}
			// The rating goes out as its text form, for example "4"; the name sent for signed-in
			// users is whatever the hidden field holds, normally empty.
			return OpenCartParsing.writeReview(WriteReviewAcivity.this, productId, name, comment, "" + reviewRating);
		}

		@Override
		public void onPostExecute(Object[] result) {
			progressDialog.cancel();
			// Index 0 is the success flag and index 1 the reply text shown to the user.
			boolean success = (Boolean) result[0];
			final String response = (String) result[1];

			// On success the keyboard is hidden and the dialog's click listener finishes the
			// activity; on failure the form stays open for another try.
			if (success) {
				OpenCartUtils.hideSoftKeyboard(WriteReviewAcivity.this);
				OpenCartUtils.showDialog(WriteReviewAcivity.this, "" + response, new OnClickListener() {

					@Override
					public void onClick(View v) {
						finish();
					}
				});
			} else {
				OpenCartUtils.showDialog(WriteReviewAcivity.this, "" + response);
			}
		}
	}
}
