/*
 * Scans a QR code on a car window and reports the car's VIN. The ScannerView calls
 * OnScannerCompletion, which vibrates and then parses the text. A valid VIN is posted on EventBus
 * and the screen closes. Otherwise scanning pauses and handler message 0 resumes the scanner and
 * the light sensor one second later. The light sensor sets the flash from ambient brightness, but
 * every toggleFlash call sends message 1, which unregisters the sensor, so the automatic switch
 * happens only once after each registration. onPause cancels a pending resume and records it in
 * resumeScanPending so that onResume can redo the sensor part.
 */
package com.ixtatix.trip.module.scan;

import android.content.Context;
import android.graphics.Bitmap;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.os.Vibrator;
import android.support.base.BaseTitleBarActivity;
import android.support.widget.ToastUtil;
import android.support.zxing.OnScannerCompletionListener;
import android.support.zxing.ScannerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.Result;
import com.google.zxing.client.result.ParsedResult;
import com.ixtatix.trip.R;
import com.ixtatix.trip.helper.event.TripBeanHolders;
import android.support.utils.RegularUtil;

import org.greenrobot.eventbus.EventBus;

/**
 * 扫码用车
 */

public class ScannerActivity extends BaseTitleBarActivity implements
        OnScannerCompletionListener {

    /**
     * These three fields are set together in registerLightSensor and nulled together in
     * unregisterLightSensor, and a non-null sensorListener marks the sensor as registered.
     */
    private SensorManager sensorManager;
    private Sensor lightSensor;
    private LightSensorListener sensorListener;
    /**
     * Holds the state last set by toggleFlash, and the flash button flips it.
     */
    private boolean flashOn;
    private String tag = "ScannerActivity";
    /**
     * Set only by onPause when it cancelled a delayed resume, so onResume re-registers the sensor
     * that message 0 would have registered.
     */
    private boolean resumeScanPending;

    @BindView(R.id.scanner_view)
    ScannerView mScannerView;
    @BindView(R.id.flash_light_tv)
    TextView mFlashLightTv;
    @BindView(R.id.search_car_tv)
    TextView mSearchCarTv;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_scanner);
        ButterKnife.bind(this);
        initTitleBarView(true, "扫码用车");
        initScanner();
        registerLightSensor();
    }

    private void registerLightSensor() {
        sensorManager = (SensorManager) getSystemService(Context.SENSOR_SERVICE);
        lightSensor = sensorManager.getDefaultSensor(Sensor.TYPE_LIGHT); //环境光线传感器
        sensorListener = new LightSensorListener();
        sensorManager.registerListener(sensorListener, lightSensor, SensorManager.SENSOR_DELAY_NORMAL);
    }

    private void unregisterLightSensor() {
        // The null check makes repeated calls harmless, for example a manual flash tap after the
        // first sensor reading has already removed the listener.
        if (sensorListener!=null){
            sensorManager.unregisterListener(sensorListener);
            sensorManager = null;
            lightSensor = null;
            sensorListener = null;
        }
    }

    public class LightSensorListener implements SensorEventListener {

        @Override
        public void onSensorChanged(SensorEvent event) {
            float accuracy = event.accuracy;
            float lux = event.values[0];
            // Float.compare is positive only when lux exceeds 10, so a reading of exactly 10.0
            // turns the flash on and a reading of 25 turns it off.
            int retval = Float.compare(lux, 10.0f);
            Log.i(tag, "lux:" + lux + "    retval:" + retval);
            if (retval > 0) {    // 传感器获取的 lux 值大于 10.0f 就关闭闪光灯
                toggleFlash(false);
            } else {
                toggleFlash(true);
            }
        }

        @Override
        public void onAccuracyChanged(Sensor sensor, int accuracy) {
        }
    }

    private void initScanner() {
        // Limits decoding to QR codes and starts with the light off, so the flash state begins
        // matching flashOn's default of false.
        mScannerView.setLaserFrameSize(200, 200)
                .setLaserLineResId(R.drawable.sweep_line_light_green)
                .toggleLight(false)
                .setScanMode(BarcodeFormat.QR_CODE)
                .setDrawText("对准车窗二维码，快速用车", 16, 0, true, 30)  //扫描下方的字体提示
                .setLaserFrameTopMargin(100);
        //监听扫描结果
        mScannerView.setOnScannerCompletionListener(this);
        // The three laser colours are set after the builder chain from the app's main colour
        // resource.
        mScannerView.setLaserColor(getResources().getColor(R.color.colorMain));
        mScannerView.setLaserFrameBoundColor(getResources().getColor(R.color.colorMain));
        mScannerView.setLaserFrameColor(getResources().getColor(R.color.colorMain));
    }

    @Override
    protected void onResume() {
        super.onResume();
        mScannerView.onResume();
        // mScannerView is resumed in every case, but the sensor is registered again only when
        // onPause cancelled a delayed resume.
        if (resumeScanPending) {
            resumeScanPending = false;
            registerLightSensor();
        }
    }

    @Override
    public void OnScannerCompletion(Result rawResult, ParsedResult parsedResult, Bitmap barcode) {
        // Vibrating comes first, so the user gets feedback even when the code turns out to be
        // invalid.
        vibrate();
        handleResult(rawResult);
    }

    /**
     * A bare VIN is accepted as it is. Otherwise the "vin" query parameter of the link is
     * used, or without one everything after "vin=". So "x?vin=ABC&k=1" yields "ABC", which must
     * still pass isVin.
     */
    private void handleResult(Result rawResult) {
        String result = rawResult.getText();
        Log.i(tag, "result:" + result);
        // Empty text is handled like an unrecognised code: show a toast, pause, and retry after
        // one second.
        if (!TextUtils.isEmpty(result)) {
            if (RegularUtil.checkVin(result)) {
                EventBus.getDefault().post(new TripBeanHolders.PublicTextHolder(result));
                // Leaving the screen here means a valid scan is reported only once.
                onBackPressed();
            } else if (result.contains("vin=")) {
                Uri uri = Uri.parse(result);
                String vinParam = uri.getQueryParameter("vin");
                String[] params = result.split("vin=");
                // The split fallback applies when the parsed URI has no vin query parameter, so
                // for "x/vin=ABC" getQueryParameter gives null and params[1] gives "ABC".
                String vin = TextUtils.isEmpty(vinParam) && params.length > 1 ? params[1] : vinParam;
                if (!TextUtils.isEmpty(vin) && RegularUtil.checkVin(vin)) {
                    EventBus.getDefault().post(new TripBeanHolders.PublicTextHolder(vin));
                    onBackPressed();
                } else {
                    ToastUtil.showToast("二维码有误, 请重新扫码！");
                    mScannerView.onPause();
                    // Pausing stops further decoding until message 0 calls mScannerView.onResume
                    // one second later.
                    handler.sendEmptyMessageDelayed(0, 1000);
                }
            } else {
                ToastUtil.showToast("二维码有误, 请重新扫码！");
                mScannerView.onPause();
                handler.sendEmptyMessageDelayed(0, 1000);
            }
        } else {
            ToastUtil.showToast("二维码有误, 请重新扫码！");
            mScannerView.onPause();
            handler.sendEmptyMessageDelayed(0, 1000);
        }
    }

    /**
     * 使用Vibrator来实现震动需要声明权限
     * <uses-permission android:name="android.permission.VIBRATE" />
     */
    private void vibrate() {
        Vibrator vibrator = (Vibrator) getSystemService(Context.VIBRATOR_SERVICE);
        // Vibrates for 200 milliseconds.
        vibrator.vibrate(200);
    }

    @Override
    protected void onPause() {
        super.onPause();
        mScannerView.onPause();
        // Removing the pending message keeps the scanner from restarting while the activity is
        // paused, and the flag lets onResume restore the sensor instead.
        if (handler.hasMessages(0)) {
            handler.removeMessages(0);
            resumeScanPending = true;
        }
    }

    private void toggleFlash(boolean on) {
        flashOn = on;
        mScannerView.toggleLight(on);
        // Message 1 unregisters the light sensor, so after the first reading or a manual tap the
        // flash stays as set until the sensor is registered again.
        handler.sendEmptyMessage(1);
        mFlashLightTv.setSelected(on);
        mFlashLightTv.setText(on ? R.string.close_flash : R.string.open_flash);
    }

    @OnClick({R.id.flash_light_tv, R.id.search_car_tv})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.flash_light_tv:
                toggleFlash(!flashOn);
                break;
            case R.id.search_car_tv:
                // The search entry only shows a toast and does not open CarSearchActivity.
                ToastUtil.showToast("暂时未开放搜索功能");
                break;
        }
    }

    /**
     * A Handler created with the default constructor runs on the looper of the thread that builds
     * the activity. what 0 resumes scanning and re-registers the light sensor, and what 1
     * unregisters it.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 0:
                    mScannerView.onResume();
                    registerLightSensor();
                    break;
                case 1:
                    unregisterLightSensor();
                    break;
                default:
                    break;
            }
        }
    };
}
