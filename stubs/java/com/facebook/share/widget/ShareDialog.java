// Stand-in for the Facebook SDK's ShareDialog: show() reports the share as done to its callback; no real Facebook.
package com.facebook.share.widget;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import com.facebook.CallbackManager;
import com.facebook.FacebookCallback;
import com.facebook.share.Sharer;
import com.facebook.share.model.ShareLinkContent;

public final class ShareDialog {
	private FacebookCallback<Sharer.Result> callback;

	public ShareDialog(Activity activity) {
	}

	public static boolean canShow(Class<? extends ShareLinkContent> contentType) {
		return true;
	}

	public void registerCallback(CallbackManager callbackManager, FacebookCallback<Sharer.Result> callback) {
		this.callback = callback;
	}

	/**
	 * Always reports success and ignores the content; the SDK can report cancel or error.
	 */
	public void show(ShareLinkContent content) {
		new Handler(Looper.getMainLooper()).post(() -> {
			if (callback != null) callback.onSuccess(new Sharer.Result());
		});
	}
}
