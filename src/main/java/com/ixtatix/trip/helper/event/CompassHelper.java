/*
 * Turns orientation-sensor readings into a heading that rotates an AMap marker. The constructor
 * looks up the sensor, start and stop attach and detach this listener, and setMarker picks the
 * marker. Each event is throttled, corrected for screen rotation, wrapped to -180..180 and
 * filtered for jitter before the marker is turned.
 */
package com.ixtatix.trip.helper.event;

import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.view.Display;
import android.view.Surface;
import android.view.WindowManager;

import com.amap.api.maps.model.Marker;

public class CompassHelper implements SensorEventListener {

    /**
     * Time of the last applied rotation; 0 lets the first event through.
     */
    private long lastUpdateTime = 0;
    /**
     * Last applied heading, compared with each new one to ignore changes under 3 degrees.
     */
    private float lastAngle;
    private Context context;
    private SensorManager sensorManager;
    private Sensor sensor;
    private final int minInterval = 100;
    private Marker marker;


    public CompassHelper(Context context) {
        this.context = context;
        sensorManager = (SensorManager) context.getSystemService(Context.SENSOR_SERVICE);
        sensor = sensorManager.getDefaultSensor(Sensor.TYPE_ORIENTATION);
    }

    public void start() {
        sensorManager.registerListener(this,
                sensor, SensorManager.SENSOR_DELAY_NORMAL);
    }

    public void stop() {
        sensorManager.unregisterListener(this, sensor);
    }

    public void setMarker(Marker marker) {
        this.marker = marker;
    }

    @Override
    public void onSensorChanged(SensorEvent event) {
        if ((System.currentTimeMillis() - lastUpdateTime) < minInterval) {
            return;// 低于最小间隔不做操作
        }
        float changeRotate;
        switch (event.sensor.getType()) {
            case Sensor.TYPE_ORIENTATION:
                //第一个值是方向传感器最重要的值，获取手机与正北方向夹角
                float values = event.values[0];
                //加上屏幕旋转角度后对360取模，
                // 使得当手机方向过北时，值趋于0或360,过南时，趋近于180
                changeRotate = (values + getDisplayRotation(context)) % 360;

                //把0到360的范围变成-180到180
                if (changeRotate > 180) {
                    // Example: reading 350 on an unrotated screen gives 350, which becomes -10.
                    changeRotate -= 360;
                } else if (changeRotate < -180) {
                    changeRotate += 360;
                }

                //滤掉一些小的角度变化，防止手机指南针抖动
                if (Math.abs(lastAngle - changeRotate) < 3) {
                    // Leaves lastUpdateTime unchanged, so ignored small changes do not restart the
                    // throttle interval.
                    break;
                }

                // A NaN angle fails the jitter test above and reaches here, so it is stored as 0.
                lastAngle = Float.isNaN(changeRotate) ? 0 : changeRotate;

                if (marker != null) {
                    // Example: reading 30 on a 90-degree screen gives heading 120 and marker angle
                    // 240.
                    marker.setRotateAngle(360 - lastAngle);
                }

                lastUpdateTime = System.currentTimeMillis();
                break;
            default:
                break;
        }
    }

    /**
     * ROTATION_270 maps to -90 rather than 270. Any other value maps to 0.
     */
    public static int getDisplayRotation(Context context) {
        Display display = ((WindowManager) context.getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay();
        switch (display.getRotation()) {
            case Surface.ROTATION_0:
                return 0;
            case Surface.ROTATION_90:
                return 90;
            case Surface.ROTATION_180:
                return 180;
            case Surface.ROTATION_270:
                return -90;
        }
        return 0;
    }

    @Override
    public void onAccuracyChanged(Sensor sensor, int accuracy) {

    }
}
