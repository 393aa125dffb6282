// Stand-in for the AMap location SDK's AMapLocationClient (com.amap.api.location). There is no GPS here: it reports
// the location given by the system properties location.lat / location.lng (default 22.5431, 114.0579, near the
// test cars), in the city location.city / location.citycode (default 深圳市 / 0755), on the main looper, once or
// every interval as the option says.
package com.amap.api.location;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.Locale;

public class AMapLocationClient {
    private final Handler handler = new Handler(Looper.getMainLooper());
    private AMapLocationClientOption option = new AMapLocationClientOption();
    private AMapLocationListener listener;
    private boolean started;
    private final Runnable fix = new Runnable() {
        @Override
        public void run() {
            if (!started) return;
            if (option.isOnceLocation()) started = false;
            else handler.postDelayed(this, option.getInterval());
            if (listener != null) listener.onLocationChanged(currentLocation());
        }
    };

    public AMapLocationClient(Context context) {
    }

    public void setLocationOption(AMapLocationClientOption option) {
        this.option = option;
    }

    public void setLocationListener(AMapLocationListener listener) {
        this.listener = listener;
    }

    public void startLocation() {
        handler.removeCallbacks(fix);
        started = true;
        handler.post(fix);
    }

    public void stopLocation() {
        started = false;
        handler.removeCallbacks(fix);
    }

    public void onDestroy() {
        stopLocation();
        listener = null;
    }

    static AMapLocation currentLocation() {
        AMapLocation location = new AMapLocation("lbs");
        double lat = Double.parseDouble(System.getProperty("location.lat", "22.5431"));
        double lng = Double.parseDouble(System.getProperty("location.lng", "114.0579"));
        location.setLatitude(lat);
        location.setLongitude(lng);
        location.setTime(System.currentTimeMillis());
        location.setCity(System.getProperty("location.city", "深圳市"));
        location.setCityCode(System.getProperty("location.citycode", "0755"));
        location.setAddress(String.format(Locale.US, "%s(%.5f,%.5f)", location.getCity(), lat, lng));
        return location;
    }
}
