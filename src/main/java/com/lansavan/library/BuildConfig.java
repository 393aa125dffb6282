package com.lansavan.library;

public final class BuildConfig {
    public static final String APPLICATION_ID = "com.lansavan.library";
    public static final String BUILD_TYPE = "release";
    public static final boolean DEBUG = false;
    public static final String FLAVOR = "";
    public static final int VERSION_CODE = 1410;
    public static final String VERSION_NAME = "1.4.10";
}
