package com.welnovex.cart;

public final class BuildConfig {
    public final static boolean DEBUG = Boolean.parseBoolean("false");
}
