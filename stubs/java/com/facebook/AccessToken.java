// Stand-in for the Facebook SDK's AccessToken: the stand-in account's token, only passed along.
package com.facebook;

public final class AccessToken {
}
