// Stand-in for the Facebook SDK's LoginResult: the stand-in account's sign-in.
package com.facebook.login;

import com.facebook.AccessToken;

/**
 * Always a new empty AccessToken, unlike the SDK, whose result carries the signed-in token.
 */
public final class LoginResult {
	private final AccessToken accessToken = new AccessToken();

	public AccessToken getAccessToken() {
		return accessToken;
	}
}
