/*
 * Contract for a bitmap store keyed by string id: storeData accepts any Object, while loadData
 * returns a Bitmap.
 */
package com.welnovex.cart.imageLoad;

import android.graphics.Bitmap;

public interface BitmapCache {

	public void storeData(String id, Object data);

	public Bitmap loadData(String id);
	
	public boolean  exists(String id);
	
	public void invalidate(String id);
	
	public void clear();

}
