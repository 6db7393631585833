// Stand-in for Play services' Status: the outcome of a stand-in call (always success).
package com.google.android.gms.common.api;

public final class Status {
}
