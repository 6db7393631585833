// Stand-in for the Facebook SDK's GraphResponse: always a response without error.
package com.facebook;

public final class GraphResponse {
	public FacebookRequestError getError() {
		// Always null here; the real response carries any request error.
		return null;
	}
}
