package com.welnovex.cart.lazyload;

import android.content.Context;
import android.widget.ImageView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.welnovex.cart.R;

/** Loads images in the background through Universal Image Loader, showing no_image meanwhile. */
public class ImageLoader {

	/**
	 * Shared by every DisplayImage call; results are cached in memory and on disk, so a repeated
	 * URL can be shown without a new download.
	 */
	private final DisplayImageOptions options = new DisplayImageOptions.Builder().showImageOnLoading(R.drawable.no_image)
			.cacheInMemory(true).cacheOnDisk(true).build();

	// The second argument is always null at the call sites and is not used.
	public ImageLoader(Context context, Object unused) {
	}

	public void DisplayImage(String url, ImageView imageView) {
		// Uses the global instance, which MyApplication initialises in onCreate.
		com.nostra13.universalimageloader.core.ImageLoader.getInstance().displayImage(url, imageView, options);
	}
}
