// Stand-in for the Facebook SDK's FacebookRequestError (the stand-in requests never fail).
package com.facebook;

public final class FacebookRequestError {
}
