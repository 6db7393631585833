/*
 * Builds the app-wide image helpers once when the application starts. These are an
 * HttpImageManager backed by an in-memory bitmap cache, kept for getHttpImageManager, and the
 * Universal Image Loader singleton.
 */
package com.welnovex.cart;

import android.app.Application;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.welnovex.cart.imageLoad.BitmapMemoryCache;
import com.welnovex.cart.imageLoad.HttpImageManager;

public class MyApplication extends Application {

	private HttpImageManager httpImageManager;

	@Override
	public void onCreate() {
		super.onCreate();
		httpImageManager = new HttpImageManager(new BitmapMemoryCache());
		// The default configuration includes the disk cache that the product share reads.
		ImageLoader.getInstance().init(ImageLoaderConfiguration.createDefault(this));
	}

	/**
	 * Returns the instance made in onCreate, so it is null only if called before onCreate has run.
	 */
	public HttpImageManager getHttpImageManager() {
		return httpImageManager;
	}
}
