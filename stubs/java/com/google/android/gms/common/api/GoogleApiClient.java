// Stand-in for Play services' GoogleApiClient: connect() always succeeds with the stand-in Google account; no real Google.
package com.google.android.gms.common.api;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import com.google.android.gms.common.ConnectionResult;
import java.util.ArrayList;
import java.util.List;

public final class GoogleApiClient {
	public interface ConnectionCallbacks {
		void onConnected(Bundle connectionHint);

		void onConnectionSuspended(int cause);
	}

	public interface OnConnectionFailedListener {
		void onConnectionFailed(ConnectionResult result);
	}

	private final List<ConnectionCallbacks> callbacks;
	private final Handler handler = new Handler(Looper.getMainLooper());
	private boolean connecting, connected;

	private GoogleApiClient(List<ConnectionCallbacks> callbacks) {
		this.callbacks = callbacks;
	}

	// Connects later on the main looper, as the real client does; disconnect() before then cancels it.
	public void connect() {
		if (connecting || connected) return;
		connecting = true;
		handler.post(() -> {
			connecting = false;
			connected = true;
			for (ConnectionCallbacks c : callbacks) c.onConnected(null);
		});
	}

	public void disconnect() {
		handler.removeCallbacksAndMessages(null);
		connecting = connected = false;
	}

	public boolean isConnected() {
		return connected;
	}

	public boolean isConnecting() {
		return connecting;
	}

	public static final class Builder {
		private final List<ConnectionCallbacks> callbacks = new ArrayList<>();

		public Builder(Context context) {
		}

		public Builder addConnectionCallbacks(ConnectionCallbacks c) {
			callbacks.add(c);
			return this;
		}

		/**
		 * The listener is dropped here because this stub never fails to connect, whereas the real
		 * client calls it with a ConnectionResult when a connection fails.
		 */
		public Builder addOnConnectionFailedListener(OnConnectionFailedListener l) {
			return this;
		}

		public <O> Builder addApi(Api<O> api, O options) {
			return this;
		}

		public Builder addScope(Scope scope) {
			return this;
		}

		public GoogleApiClient build() {
			return new GoogleApiClient(callbacks);
		}
	}
}
