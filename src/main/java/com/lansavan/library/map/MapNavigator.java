/*
 * Shows a place on a map or starts driving navigation by building URI strings and launching them
 * with view intents. openMap uses isAppInstalled, a package lookup, to choose the first installed
 * of two map apps, and opens a web marker page when neither is present. startGaodeNavi and
 * startBaiduNavi build navigation URIs and share startNavi. The single instance is created lazily
 * under a class lock and keeps no state.
 */
package com.lansavan.library.map;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;

/**
 * 地图导航类
 */
public class MapNavigator {
    private static MapNavigator instance;
    private static final String AMAP_PACKAGE = "com.autonavi.minimap";
    private static final String BAIDU_PACKAGE = "com.baidu.BaiduMap";

    /**
     * The second null check inside the lock keeps two threads that both saw null from each
     * constructing an instance.
     */
    public static MapNavigator getInstance() {
        if (instance == null) {
            synchronized (MapNavigator.class) {
                if (instance == null) {
                    instance = new MapNavigator();
                }
            }
        }
        return instance;
    }

    private MapNavigator() {}

    /**
     * mCallerPkn is passed as the source parameter. poiName goes through Uri.encode, so a space or
     * an ampersand in it cannot break the query string. lat and lng are appended as plain doubles:
     * for example, 39.9 and 116.4 give "&lat=39.9&lon=116.4" for the AMAP_PACKAGE app and
     * "location=39.9,116.4" for the other two branches.
     */
    public void openMap(Context context, String mCallerPkn, String poiName, double lat, double lng) {
        // The order of preference is AMAP_PACKAGE first, then BAIDU_PACKAGE, then the http page,
        // which needs no map app.
        if (isAppInstalled(context, AMAP_PACKAGE)) {
            StringBuffer stringBuffer = new StringBuffer("androidamap://viewMap?")
                    .append("sourceApplication=")
                    .append(mCallerPkn)
                    .append("&poiname=")
                    .append(Uri.encode(poiName))
                    .append("&lat=")
                    .append(lat)
                    .append("&lon=")
                    .append(lng)
                    .append("&dev=0");
            Intent intent = new Intent();
            intent.setAction(Intent.ACTION_VIEW);
            intent.addCategory(Intent.CATEGORY_DEFAULT);
            intent.setData(Uri.parse(stringBuffer.toString()));
            context.startActivity(intent);
        } else if(isAppInstalled(context, BAIDU_PACKAGE)){
            // This branch is the only one of the three that states the coordinate system in its
            // URI (gcj02).
            StringBuffer stringBuffer = new StringBuffer("baidumap://map/marker?")
                    .append("location=")
                    .append(lat)
                    .append(",")
                    .append(lng)
                    .append("&title=")
                    .append(Uri.encode(poiName))
                    .append("&coord_type=gcj02")
                    .append("&src=")
                    .append(mCallerPkn);
            Intent intent = new Intent();
            intent.setData(Uri.parse(stringBuffer.toString()));
            context.startActivity(intent);
        } else {
            // This is the fallback when neither app is installed. It is an http URI, so any app
            // that handles web links, usually a browser, can open it.
            StringBuffer stringBuffer = new StringBuffer("http://api.map.baidu.com/marker?")
                    .append("location=")
                    .append(lat)
                    .append(",")
                    .append(lng)
                    .append("&title=")
                    .append(Uri.encode(poiName))
                    .append("&output=html")
                    .append("&src=")
                    .append(mCallerPkn);
            Uri mUri = Uri.parse(stringBuffer.toString());
            Intent mIntent = new Intent();
            mIntent.setAction(Intent.ACTION_VIEW);
            mIntent.setData(mUri);
            context.startActivity(mIntent);
        }
    }

    /**
     * 检查应用程序是否存在
     */
    public boolean isAppInstalled(Context context, String packageName) {
        boolean installed = false;
        PackageInfo packageInfo;
        try {
            // With flags 0 only basic package info is asked for. A missing package throws
            // NameNotFoundException, which is turned into a false result.
            packageInfo = context.getPackageManager().getPackageInfo(packageName, 0);
        } catch (PackageManager.NameNotFoundException e) {
            packageInfo = null;
        }
        if (packageInfo != null) {
            installed = true;
        } else {
            installed = false;
        }
        return installed;
    }

    /**
     * Opens the AMap app in driving navigation to the point (GCJ-02). context may be the
     * application context.
     */
    public void startGaodeNavi(Context context, String destName, double lat, double lng) {
        // Unlike openMap, the source name here is always the calling context's own package name.
        startNavi(context, "androidamap://navi?sourceApplication=" + context.getPackageName()
                + "&poiname=" + Uri.encode(destName) + "&lat=" + lat + "&lon=" + lng + "&dev=0&style=2");
    }

    /**
     * Opens the Baidu Map app with a driving route to the point, read as GCJ-02.
     */
    public void startBaiduNavi(Context context, String destName, double lat, double lng) {
        // The destination field has the form "latlng:<lat>,<lng>|name:<encoded>". Uri.encode
        // escapes a "|" inside destName, so the name cannot split the field.
        startNavi(context, "baidumap://map/direction?destination=latlng:" + lat + "," + lng
                + "|name:" + Uri.encode(destName) + "&coord_type=gcj02&mode=driving&src=" + context.getPackageName());
    }

    private void startNavi(Context context, String uri) {
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(uri));
        // FLAG_ACTIVITY_NEW_TASK lets startActivity succeed from a non-Activity context, such as
        // the application context mentioned above.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }
}
