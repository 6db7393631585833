// Stand-in for Google+'s Account API: the stand-in Google account's e-mail; revoking just disconnects.
package com.google.android.gms.plus;

import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.api.PendingResult;
import com.google.android.gms.common.api.Status;

public final class Account {
	public String getAccountName(GoogleApiClient client) {
		return "gplus.user@example.com";
	}

	/**
	 * Does nothing here; Plus clears the default account.
	 */
	public void clearDefaultAccount(GoogleApiClient client) {
	}

	public PendingResult<Status> revokeAccessAndDisconnect(GoogleApiClient client) {
		client.disconnect();
		return new PendingResult<>(new Status());
	}
}
