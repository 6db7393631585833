// Stand-in for Play services' Scope: names a scope added to a GoogleApiClient.
package com.google.android.gms.common.api;

public final class Scope {
}
