/*
 * Shows a maintenance screen. onCreate locks the orientation by the screen_type resource and
 * starts MaintainanceTask. The task shows a progress dialog, then calls
 * OpenCartParsing.maintainanceMode in the background. In onPostExecute it either opens
 * OpenCartLoginActivity and finishes, or shows the returned message in maintainanceText.
 */
package com.welnovex.cart;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.graphics.Color;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.Window;
import android.widget.TextView;

import com.welnovex.cart.parsing.OpenCartParsing;
import com.welnovex.cart.preferenceutils.OpenCartPreferenceUtils;
import com.welnovex.cart.utils.OpenCartUtils;

public class MaintainanceActivity extends Activity{

	private ProgressDialog progressDialog;
	TextView maintainanceText;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		requestWindowFeature(Window.FEATURE_NO_TITLE);
		// Both tablet values lock landscape, and any other value locks portrait.
		String screen_type = getResources().getString(R.string.screen_type);
		if(screen_type.equals("7-inch-tablet")){
			setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
		}else if(screen_type.equals("10-inch-tablet")){
			setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
		}else{
			setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
		}

		setContentView(R.layout.open_cart_maintainance_layout);

		// The text view is looked up before the task starts, because onPostExecute writes to it.
		maintainanceText =(TextView)findViewById(R.id.maintainance_text);

		MaintainanceTask maintainanceTask = new MaintainanceTask();
		maintainanceTask.execute();


	}

	class MaintainanceTask extends AsyncTask<String, String, Object[]>{

		@Override
		public void onPreExecute(){
			try{
				// The null check keeps a second dialog from opening while one already exists.
				if(progressDialog==null){
					progressDialog = ProgressDialog.show(MaintainanceActivity.this, "", OpenCartPreferenceUtils.getPleaseWait(MaintainanceActivity.this));
				}
			}catch(Exception e){
				e.printStackTrace();
			}
		}

		@Override
		public Object[] doInBackground(String... params) {
			return OpenCartParsing.maintainanceMode(MaintainanceActivity.this);
		}

		@Override
		public void onPostExecute(Object[] result){
			try{
				if(progressDialog!=null && progressDialog.isShowing()){
					progressDialog.cancel();
				}
			}catch(Exception e){

			}
			// The result is read by position: index 0 holds the Boolean success flag and index 1
			// holds the String message.
			boolean success =(Boolean) result[0];
			String response =(String) result[1];
			// On success the user moves on to login, and finish removes this screen so Back does
			// not return to it.
			if(success){
				Intent i = new Intent(MaintainanceActivity.this, OpenCartLoginActivity.class);
				startActivity(i);
				MaintainanceActivity.this.finish();

			}else{
				// The stored price color is applied only when one is saved, so parseColor is
				// skipped when nothing is stored.
				if(!OpenCartUtils.isEmptyString(OpenCartPreferenceUtils.getPriceColor(MaintainanceActivity.this))){
					maintainanceText.setTextColor(Color.parseColor(OpenCartPreferenceUtils.getPriceColor(MaintainanceActivity.this)));
				}
				maintainanceText.setText(response+"");
			}
		}
	}

}
