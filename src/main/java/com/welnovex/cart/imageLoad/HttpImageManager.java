/*
 * Serves bitmaps from a BitmapCache keyed by URL string. On a miss, it downloads and decodes the
 * image on AsyncTask's thread pool, stores it, and sets it on the request's ImageView through a
 * main-thread Handler.
 */
package com.welnovex.cart.imageLoad;

import java.io.InputStream;
import java.net.URL;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Handler;
import android.os.Looper;
import android.widget.ImageView;

public class HttpImageManager {

	private final BitmapCache cache;
	/**
	 * Bound to the main looper so that the ImageView is updated on the UI thread, as Android views
	 * require.
	 */
	private final Handler handler = new Handler(Looper.getMainLooper());

	public HttpImageManager(BitmapCache cache) {
		this.cache = cache;
	}

	/** Returns the cached bitmap, or null after starting a download that sets the request's view. */
	public Bitmap loadImage(final LoadRequest request) {
		final String url = request.uri.toString();
		Bitmap bitmap = cache.loadData(url);
		if (bitmap == null) {
			AsyncTask.THREAD_POOL_EXECUTOR.execute(new Runnable() {

				@Override
				public void run() {
					try {
						InputStream in = new URL(url).openStream();
						final Bitmap loaded = BitmapFactory.decodeStream(in);
						in.close();
						// With BitmapMemoryCache, a null from a failed decode makes LruCache.put
						// throw. The catch then logs it and the view is not updated.
						cache.storeData(url, loaded);
						handler.post(new Runnable() {

							@Override
							public void run() {
								request.imageView.setImageBitmap(loaded);
							}
						});
					} catch (Exception e) {
						e.printStackTrace();
					}
				}
			});
		}
		return bitmap;
	}

	public static class LoadRequest {

		private final Uri uri;
		private final ImageView imageView;

		public LoadRequest(Uri uri, ImageView imageView) {
			this.uri = uri;
			this.imageView = imageView;
		}
	}
}
