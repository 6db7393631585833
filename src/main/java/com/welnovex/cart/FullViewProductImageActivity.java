/*
 * Shows one product image full screen in a zoomable TouchImageView. onCreate reads the image
 * address from the "fileName" intent extra, then downloadImage asks the shared HttpImageManager
 * for a bitmap, passing the view along in the request, and sets the bitmap itself when one comes
 * back at once.
 */
package com.welnovex.cart;

import android.app.Activity;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.view.Window;

import com.welnovex.cart.imageLoad.HttpImageManager;
import com.welnovex.cart.utils.TouchImageView;

public class FullViewProductImageActivity extends Activity{


	private MyApplication appDelegate;
	HttpImageManager mHttpImageManager;
	private String fileName;

	private TouchImageView fullImageView;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.full_screen_layout);

		fullImageView = (TouchImageView) findViewById(R.id.fullImageView);


		appDelegate = (MyApplication) getApplicationContext();
		mHttpImageManager = appDelegate.getHttpImageManager();

		fileName=getIntent().getStringExtra("fileName");

		// downloadImage must run after fileName and mHttpImageManager are set, since it parses the
		// one and calls the other.
		downloadImage();
	
	}

	private void downloadImage(){
		try {

			Uri imageUri = Uri
					.parse(fileName);
			Bitmap bitmap = mHttpImageManager
					.loadImage(new HttpImageManager.LoadRequest(imageUri,
							fullImageView));

			// A null result means no bitmap was returned right away, and the view is left
			// unchanged here.
			if (bitmap != null) {

				fullImageView.setImageBitmap(bitmap);
			}
		} catch (Exception e) {

		}
	}

	@Override
	public void onBackPressed() {

		super.onBackPressed();	
		FullViewProductImageActivity.this.finish();
	}

}
