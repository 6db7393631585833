/*
 * Shows a splash screen, then opens MaintainanceActivity and closes itself. This happens after a
 * 2000 ms timer or on a tap on the background, whichever comes first. The tap cancels the shared
 * Timer so the pending task does not open a second screen, and onDestroy cancels it too.
 */
package com.welnovex.cart;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.os.Bundle;
import android.view.View;
import android.view.Window;

import java.util.Timer;
import java.util.TimerTask;

public class OpenCartSplashActivity extends Activity {
	View splashBackground;
	Timer timer;
	TimerTask task;
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		String screenType = getResources().getString(R.string.screen_type);
		if(screenType.equals("7-inch-tablet")){
			setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
		}else if(screenType.equals("10-inch-tablet")){
			setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
		}else{
			setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
		}
		setContentView(R.layout.open_cart_splash_layout);
		splashBackground = findViewById(R.id.open_cart_splash_background);
		// Runs on the Timer's own background thread rather than the main thread.
		task = new TimerTask() {
			@Override
			public void run() {
		Intent i = new Intent(OpenCartSplashActivity.this,MaintainanceActivity.class);
			startActivity(i);
				finish();
			}
		};
		timer = new Timer();
		splashBackground.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				// Cancelling first stops the scheduled task from opening a second
				// MaintainanceActivity.
				timer.cancel();
				Intent i = new Intent(OpenCartSplashActivity.this,MaintainanceActivity.class);
				startActivity(i);
				finish();
			}
		});
		timer.schedule(task, 2000);
	}
	
	@Override
	public void onDestroy(){
		// Drops the pending task if the screen is destroyed before the delay ends.
		timer.cancel();
		super.onDestroy();
	}
	
	@Override
	 public void onConfigurationChanged(Configuration newConfig) {
	  super.onConfigurationChanged(newConfig);
	 }
	
}
