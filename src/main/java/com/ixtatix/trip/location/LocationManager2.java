/*
 * Wraps one AMap location client in a process-wide singleton and passes each fix on to registered
 * callbacks. init must run before any start, stop or once-mode call, because those calls use the
 * client and option that init creates. Each successful fix updates the cached city code,
 * coordinates, city and address and appends to a ten-entry history before listeners are told.
 * Failed fixes are logged and passed on as text. The city code is also read from and written to
 * ShareUtils, so a value exists before the first fix.
 */
package com.ixtatix.trip.location;

import android.content.Context;
import android.support.config.ShareUtils;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.amap.api.maps.model.LatLng;
import com.thethird.rentaller.framework.logger.LogUtil;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

/**
 * 定位管理器
 */

public class LocationManager2 implements AMapLocationListener {
    /*
     * 声明位置管理器
     */
    public AMapLocationClient locationClient;

    /*
     * 声明位置管理器选项
     */
    public AMapLocationClientOption clientOption = null;

    /**
     * Holds the application context of the one passed to init; the location client is given it
     * too.
     */
    private Context context;

    /**
     * Created lazily by getInstance; the constructor is private, so that is the only way to get an
     * instance.
     */
    private static LocationManager2 instance = null;

    private List<LocationCallback> listeners = null;

    private LatLng lastLatLng;

    private String city = "";

    private String cityCode;

    private String address;

    // 保存最近10个历史位置
    private LinkedList positionHistory = new LinkedList();

    /**
     * Makes sure the city code is written to ShareUtils at most once per process, on the first
     * successful fix; later changes update only the in-memory field.
     */
    private boolean cityCodeSaved;

    public interface LocationCallback {
        public void onLocationUpdate(AMapLocation location);

        public void onLocationError(String errorInfo);
    }

    public static LocationManager2 getInstance() {
        if (instance == null) {
            synchronized (LocationManager2.class) {
                if (instance == null) {
                    instance = new LocationManager2();
                }
            }
        }
        return instance;
    }

    private LocationManager2() {
        listeners = new ArrayList<>();
        // Seeds cityCode from the stored value, so getCityCode returns the previous run's code
        // until a fix arrives.
        cityCode = ShareUtils.getStringParam("cityCodeNew");
    }

    public void init(Context context) {
        // Stops and destroys any client left from an earlier init, so calling init twice does not
        // leave two clients running.
        release();
        this.context = context.getApplicationContext();

        locationClient = new AMapLocationClient(this.context.getApplicationContext());
        clientOption = new AMapLocationClientOption();

        locationClient.setLocationListener(this);

        // 高精度定位
        clientOption.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);
        clientOption.setInterval(3000);// 3s/次
        clientOption.setOnceLocation(false);
        locationClient.setLocationOption(clientOption);
    }

    /*
     * 单次定位
     */
    public void enableOnceLocation() {
        // Needs init first, because clientOption is null until then.
        clientOption.setOnceLocation(true);
    }

    /*
     * 取消单次定位
     */
    public void disableOnceLocation() {
        clientOption.setOnceLocation(false);
    }

    /*
     * 启动定位
     */
    public void startLocation() {
        locationClient.startLocation();
    }

    /*
     * 停止定位
     */
    public void stopLocation() {
        locationClient.stopLocation();
    }

    public LatLng getLastLatLng() {
        return lastLatLng;
    }

    @Override
    public void onLocationChanged(AMapLocation location) {
        if (location != null) {
            if (location.getErrorCode() == 0) {
                cityCode = location.getCityCode();
                // 兼容旧版本
                if (!cityCodeSaved) {
                    ShareUtils.putValueObject("cityCodeNew",cityCode);
                    cityCodeSaved = true;
                }

                lastLatLng = new LatLng(location.getLatitude(), location.getLongitude());
                city = location.getCity();
                address = location.getAddress();
                positionHistory.add(lastLatLng);
                // Keeps at most ten entries: the eleventh fix pushes the oldest one out.
                if (positionHistory.size() > 10) {
                    positionHistory.removeFirst();
                }

                // Listeners are called in the order they were added; a listener added twice is
                // called twice.
                if (listeners.size() > 0) {
                    for (int i = 0; i < listeners.size(); i++) {
                        listeners.get(i).onLocationUpdate(location);
                    }
                }

            } else {
                String errorInfo = "location Error, ErrCode:"
                        + location.getErrorCode() + ", errInfo:"
                        + location.getErrorInfo();
                LogUtil.e("AmapError", errorInfo);
                if (location.getErrorCode() != 4 && location.getErrorCode() != 11 && location.getErrorCode() != 13
                        && location.getErrorCode() == 12) {
                }
                if (listeners.size() > 0) {
                    for (int i = 0; i < listeners.size(); i++) {
                        listeners.get(i).onLocationError(errorInfo);
                    }
                }
            }
        }

    }

    public void addListener(LocationCallback listener) {
        listeners.add(listener);
    }

    /**
     * Removes only the first matching entry, as ArrayList.remove does.
     */
    public void removeListener(LocationCallback listener) {
        listeners.remove(listener);
    }

    /**
     * Returns the live list, not a copy, so it keeps changing as fixes arrive.
     */
    public List<LatLng> getPositionHistory() {
        return positionHistory;
    }

    public String getCity() {
        return city;
    }

    public String getCityCode() {
        return cityCode;
    }

    public String getAddress() {
        return address;
    }

    public void release() {
        if (locationClient != null) {
            locationClient.stopLocation();
            locationClient.onDestroy();
            locationClient = null;
        }
    }

}
