// Stand-in for the Facebook SDK's GraphRequest: the /me request answers with the stand-in account's profile; no real Facebook.
package com.facebook;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import org.json.JSONException;
import org.json.JSONObject;

public final class GraphRequest {
	public interface GraphJSONObjectCallback {
		void onCompleted(JSONObject object, GraphResponse response);
	}

	private final GraphJSONObjectCallback callback;

	private GraphRequest(GraphJSONObjectCallback callback) {
		this.callback = callback;
	}

	/**
	 * The access token is ignored here; the real SDK sends it with the request.
	 */
	public static GraphRequest newMeRequest(AccessToken accessToken, GraphJSONObjectCallback callback) {
		return new GraphRequest(callback);
	}

	/**
	 * Parameters are ignored here, unlike the SDK, which sends them with the request.
	 */
	public void setParameters(Bundle parameters) {
	}

	public GraphRequestAsyncTask executeAsync() {
		// Posts a fixed profile to the main looper instead of querying the Graph API.
		new Handler(Looper.getMainLooper()).post(() -> {
			try {
				callback.onCompleted(new JSONObject().put("id", "1000001").put("email", "fb.user@example.com")
						.put("first_name", "Fay").put("last_name", "Booker").put("name", "Fay Booker"), new GraphResponse());
			} catch (JSONException e) {
				throw new IllegalStateException(e);
			}
		});
		return new GraphRequestAsyncTask();
	}
}
