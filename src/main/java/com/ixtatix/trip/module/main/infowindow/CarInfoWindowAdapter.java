/*
 * Supplies AMap with a custom info window that shows the car's distance in meters and an estimated
 * walking time. Both values are fixed when the adapter is built. getInfoWindow inflates a new view
 * on every call, while getInfoContents returns null.
 */
package com.ixtatix.trip.module.main.infowindow;

import android.content.Context;
import android.support.utils.DateUtil;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.amap.api.maps.AMap;
import com.amap.api.maps.model.Marker;
import com.ixtatix.trip.R;

/**
 * 车辆信息窗口的适配器：显示距离和步行时间
 */

public class CarInfoWindowAdapter implements AMap.InfoWindowAdapter {

    /**
     * The distance and walk time are set once in the constructor and never change, so a new
     * adapter is needed for new values.
     */
    private Context context;
    private float distanceMeters;
    private long walkTimeSeconds;


    public CarInfoWindowAdapter(Context context, float distanceMeters, long walkTimeSeconds) {
        this.context = context;
        this.distanceMeters = distanceMeters;
        this.walkTimeSeconds = walkTimeSeconds;
    }

    @Override
    public View getInfoWindow(Marker marker) {
        View infoWindow = LayoutInflater.from(context).inflate(R.layout.infor_window_to_car, null, false);

        // The seconds are turned into milliseconds before DateUtil formats them (300 s becomes
        // 300000). The float distance prints in Java float form, such as 120.0.
        String distance = distanceMeters + "米  步行约" + DateUtil.parserLongToTime(walkTimeSeconds * 1000);
        TextView textView = (TextView) infoWindow.findViewById(R.id.infor_window_to_car_infor);
        textView.setText(distance);

        return infoWindow;
    }

    @Override
    public View getInfoContents(Marker marker) {
        return null;

    }


}
