// Stand-in for the Facebook SDK's ShareLinkContent: the content of a stand-in share (nothing is posted anywhere).
package com.facebook.share.model;

import android.net.Uri;

public final class ShareLinkContent {
	public static final class Builder {
		/**
		 * Every setter here ignores its argument, unlike the SDK's builder, which keeps it.
		 */
		public Builder setContentUrl(Uri url) { return this; }

		public Builder setImageUrl(Uri url) { return this; }

		public Builder setContentTitle(String title) { return this; }

		public Builder setContentDescription(String description) { return this; }

		public ShareLinkContent build() {
			return new ShareLinkContent();
		}
	}
}
