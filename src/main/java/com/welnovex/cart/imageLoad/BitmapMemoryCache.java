/*
 * Keeps bitmaps in memory under string ids and evicts the least recently used once full.
 */
package com.welnovex.cart.imageLoad;

import android.graphics.Bitmap;
import android.util.LruCache;

public class BitmapMemoryCache implements BitmapCache {

	/**
	 * LruCache counts each entry as size one by default, so 40 is a number of bitmaps, not bytes.
	 * A 41st distinct put evicts the least recently used entry.
	 */
	private final LruCache<String, Bitmap> cache = new LruCache<String, Bitmap>(40);

	@Override
	public void storeData(String id, Object data) {
		cache.put(id, (Bitmap) data);
	}

	@Override
	public Bitmap loadData(String id) {
		return cache.get(id);
	}

	@Override
	public boolean exists(String id) {
		return cache.get(id) != null;
	}

	@Override
	public void invalidate(String id) {
		cache.remove(id);
	}

	@Override
	public void clear() {
		cache.evictAll();
	}
}
