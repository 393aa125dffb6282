/*
 * Tracks the user's trip state and broadcasts it as EventBus events. onCreate sends a single
 * CheckUserCarStateHttp request whose JSON type selects an idle, reservation or rent event; onBind
 * starts a Timer that every 10 seconds, while a session token exists, sends a TourScheduleRequest
 * whose reply reaches CarStatusHandler. The handler copies the parsed vehicle and tour into static
 * fields of MainMapFragment and posts events chosen by tour status. onDestroy cancels the timer
 * and task.
 */
package com.ixtatix.trip.service;

import android.app.Service;
import android.content.Intent;
import android.os.Binder;
import android.os.IBinder;
import android.support.annotation.Nullable;
import android.support.network.CcCallBack;
import android.support.network.https.CheckUserCarStateHttp;
import android.util.Log;

import com.alibaba.fastjson.JSON;
import com.google.gson.Gson;
import com.ixtatix.trip.SessionManager;
import com.ixtatix.trip.bean.BaseBean;
import com.ixtatix.trip.bean.CheckStatusBean;
import com.ixtatix.trip.network.ApiCallback;
import com.ixtatix.trip.helper.event.TripBeanHolders;
import com.ixtatix.trip.module.main.car.MainMapFragment;
import com.ixtatix.trip.module.trip.service.resonse.RentCarResBean;
import com.ixtatix.trip.module.trip.service.resonse.ReserveResBean;
import com.ixtatix.trip.network.tour.TourScheduleRequest;
import com.thethird.rentaller.framework.logger.LogUtil;

import java.util.Timer;
import java.util.TimerTask;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;

public class LoopCarStatusService extends Service {

    /**
     * Created during field initialisation with this service; every polling request shares this one
     * callback.
     */
    private CarStatusHandler statusHandler = new CarStatusHandler(this);
    private Timer timer;
    private StatusTimerTask statusTask; // 轮询获取状态信息的定时器任务
    private CheckUserCarStateHttp carStateHttp;

    public static class CarStatusHandler extends ApiCallback<LoopCarStatusService> {


        public CarStatusHandler(LoopCarStatusService mModule) {
            super(mModule);
        }

        @Override
        public void onStatusReceived(BaseBean t) {
            // t.data is parsed with fastjson; a null result is treated as having no active trip.
            CheckStatusBean vo = JSON.parseObject(t.data, CheckStatusBean.class);
            if (vo == null) {
                // An empty state ends use and returns to the main view only while the rent screen
                // is current; otherwise nothing is posted.
                if (MainMapFragment.currentTag.equals("mCarRentFragment")) {
                    EventBus.getDefault().post(new TripBeanHolders.FinishUseHolder());
                    EventBus.getDefault().post(new TripBeanHolders.SingleText("main"));
                }
            } else {
                // The statics are written before any event is posted, so subscribers reading
                // MainMapFragment already see the new vehicle and tour.
                MainMapFragment.selectedCar = vo.getVehicleInfo();
                MainMapFragment.currentTourCode = vo.getTourInfo().getCode();
                MainMapFragment.selectedOptScopeId = vo.getTourInfo().getOptScopeId();
                MainMapFragment.routeEvent = new TripBeanHolders.EndPoint(vo.getVehicleInfo().getLat(), vo.getVehicleInfo().getLng(), "1");
                // Status 1 is a reservation: posts the screen switch, an empty ReserveResBean, the
                // remaining valid time as text, then the car's end point, in that order. Status 2
                // posts an empty rent wrapper and then "using"; any other status only updates the
                // statics.
                if (vo.getTourInfo().getStatus() == 1) {
                    EventBus.getDefault().post(new TripBeanHolders.SingleText("subscribe"));
                    ReserveResBean reserveResBean = new ReserveResBean();
                    EventBus.getDefault().post(reserveResBean);
                    EventBus.getDefault().post(new TripBeanHolders.TextValue("" + vo.getTourInfo().getValidTime()));
                    EventBus.getDefault().post(new TripBeanHolders.EndPoint(MainMapFragment.selectedCar.getLat(), MainMapFragment.selectedCar.getLng(), "1"));
                } else if (vo.getTourInfo().getStatus() == 2) {
                    EventBus.getDefault().post(new TripBeanHolders.RentCarWrapper(new RentCarResBean()));
                    EventBus.getDefault().post(new TripBeanHolders.SingleText("using"));
                }
            }
        }

        @Override
        public void onResultError(int code, String msg, String action) {
            super.onResultError(code, msg, action);
        }
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        return super.onStartCommand(intent, flags, startId);
    }

    @Nullable
    @Override
    public IBinder onBind(Intent intent) {
        LogUtil.i("LoopCarStatusService", "onBind");
        // A TimerTask can be scheduled only once, so the task made in onCreate or by an earlier
        // bind is cancelled and replaced with a fresh one before scheduling.
        if (statusTask != null) {
            statusTask.cancel();
            statusTask = null;
        }
        if (timer == null) {
            // Timer is normally created in onCreate; this covers the case where it has been
            // cleared.
            timer = new Timer();
        }
        if (statusTask == null) {
            statusTask = new StatusTimerTask();
        }
        // First poll runs at once, then every 10000 ms (10 s) on the Timer's own background
        // thread.
        timer.schedule(statusTask, 0, 10000);
        // The binder has no methods; binding only serves to start polling.
        return new LoopBinder();
    }

    class LoopBinder extends Binder {

    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        // Cancelling the Timer stops all further scheduled polls.
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
        if (statusTask != null) {
            statusTask.cancel();
            statusTask = null;
        }
    }

    @Override
    public void onCreate() {
        super.onCreate();
        timer = new Timer();
        statusTask = new StatusTimerTask();
        // One-off state check at creation, separate from the periodic poll started in onBind.
        carStateHttp = new CheckUserCarStateHttp();
        carStateHttp.execute(new CcCallBack() {
            @Override
            public void onSuccess(Object data, String message) {
                handleStatus((String) data, message);
            }

            @Override
            public void onFailure(String strMsg, int errorCode) {
                // Only error code -1 ends the current use; other failures post nothing.
                if (errorCode == -1) {
                    EventBus.getDefault().post(new TripBeanHolders.FinishUseHolder());
                }
            }

            public void handleStatus(String status, String message) {
                if (status != null) {
                    Log.e("状态", status);
                    try {
                        // Expected shape is {type, detail}; e.g. type 2 reads detail.rent as a
                        // RentCarResBean and posts it wrapped in RentCarWrapper.
                        JSONObject data = new JSONObject(status.toString());
                        int type = data.optInt("type");
                        JSONObject detail = data.optJSONObject("detail");
                        // Type 0 posts IdleStatusEvent; type 1 posts the ReserveResBean itself,
                        // unwrapped.
                        if (type == 0) {// 空闲
                            EventBus.getDefault().post(new TripBeanHolders.IdleStatusEvent());
                        } else {
                            Gson gson = new Gson();
                            switch (type) {
                                case 1: // 预约
                                    ReserveResBean re = gson.fromJson(detail.optString("schedule"), ReserveResBean.class);
                                    EventBus.getDefault().post(re);
                                    break;
                                case 2: // 用车
                                    RentCarResBean rent = gson.fromJson(detail.optString("rent"), RentCarResBean.class);
                                    EventBus.getDefault().post(new TripBeanHolders.RentCarWrapper(rent));
                                    break;
                                case 3:
                                    ReserveResBean reserve = gson.fromJson(detail.optString("schedule"), ReserveResBean.class);
                                    break;
                            }
                        }
                    } catch (JSONException e) {
                        // Malformed JSON is only printed and no event is posted.
                        e.printStackTrace();
                    }
                }
            }
        });
    }

    class StatusTimerTask extends TimerTask {
        @Override
        public void run() {
            // Without an access token the tick does nothing, so the timer keeps firing silently
            // until a login.
            if (SessionManager.getInstance().hasAccessToken()) {
                // The task's hashCode is passed as the first argument and the refresh token as the
                // second.
                new TourScheduleRequest(LoopCarStatusService.this.statusHandler)
                        .loadSchedule(String.valueOf(this.hashCode()), SessionManager.getInstance().getRefreshToken());
            }
        }
    }

}
