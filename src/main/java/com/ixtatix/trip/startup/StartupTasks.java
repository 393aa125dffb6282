/*
 * Builds three task queues and runs them at startup to fetch and cache data the app needs.
 * runPrimary runs the primary queue (open city list, current order, upgrade check, user info) and
 * then the city queue (availability and service area for the current city code); runSecondary
 * fetches user info again. Each task sends an asynchronous request and writes its result into
 * SessionManager or a file. Failure callbacks do nothing, so earlier values stay as they were.
 * Each task also reports an isRemovable value, which is either fixed or computed from current
 * state.
 */
package com.ixtatix.trip.startup;

import android.support.network.CcCallBack;
import android.support.network.https.GetServiceAreaListHttp;
import android.support.network.https.MainHomeHttp;
import android.support.network.https.RideCarAvailableHttp;
import android.support.network.https.RideCarHasOrderHttp;
import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.ixtatix.framework.http.HttpCallback;
import com.ixtatix.trip.SessionManager;
import com.ixtatix.trip.bean.BaseBean;
import com.ixtatix.trip.bean.RideCarAvailable;
import com.ixtatix.trip.bean.RideCarOrderStatus;
import com.ixtatix.trip.network.ConfigManager;
import com.ixtatix.trip.location.LocationManager2;
import com.ixtatix.trip.module.PersonalCenter.info.model.UserInfoResBean;
import com.ixtatix.trip.module.login.UpgradeHelper;
import com.ixtatix.trip.module.login.model.UpGradeItem;
import com.ixtatix.trip.startup.base.BaseTask;
import com.lansavan.library.executor.TaskExecutor;
import com.lansavan.library.log.Logger;
import com.lansavan.library.storage.path.FileStorage;
import com.lansavan.library.task.TaskQueue;
import com.lansavan.library.task.base.Task;

import java.io.IOException;
import java.util.Map;

public class StartupTasks {

    private TaskQueue primaryRunner = new TaskQueue();
    /**
     * Runs after the primary queue in runPrimary; both of its tasks rely on the city code held by
     * LocationManager2.
     */
    private TaskQueue cityRunner;
    private TaskQueue secondaryRunner;

    public StartupTasks() {
        primaryRunner.add(new OpenCityTask());  //获取默认城市
        primaryRunner.add(new HasOrderTask());  //是否有订单
        primaryRunner.add(new UpgradeCheckTask());  //是否有升级
        primaryRunner.add(new UserInfoTask());  //是否已经登陆,登陆了获取用户信息

        cityRunner = new TaskQueue();
        cityRunner.add(new AvailableTask());
        cityRunner.add(new ServiceAreaTask());

        secondaryRunner = new TaskQueue();
        // Holds a second UserInfoTask instance, separate from the primary one, for runSecondary.
        secondaryRunner.add(new UserInfoTask());

    }

    public void runPrimary() {
        // Both queues are started from this one call. Each task's execute returns right after
        // sending its request, so results arrive later through callbacks.
        primaryRunner.runAll();
        cityRunner.runAll();
    }

    public void runSecondary() {
        secondaryRunner.runAll();
    }

    /**
     * 获取用户信息.
     */
    private static class UserInfoTask extends Task {

        @Override
        public boolean isRemovable() {
            // True only while an access token is held, so this value can differ from one run to
            // the next.
            return SessionManager.getInstance().hasAccessToken();
        }

        @Override
        public void execute() {
            MainHomeHttp userInfoHttp = new MainHomeHttp();
            userInfoHttp.execute(new CcCallBack() {
                @Override
                public void onSuccess(Object t, String msg) {
                    handleResult((String) t, msg);
                }

                @Override
                public void onFailure(String msg, int code) {

                }

                public void handleResult(final String result, String msg) {
                    // The response body is a JSON string; only its member field is kept.
                    UserInfoResBean bean = JSON.parseObject(result, UserInfoResBean.class);
                    SessionManager.getInstance().setMemberInfo(bean.member);
                }
            });
            userInfoHttp.request();
        }
    }

    /**
     * 检查是否有新版本.
     */
    private static class UpgradeCheckTask extends Task {

        @Override
        public boolean isRemovable() {
            // Always true. A found update only sets the session's new-version flag; a failed check
            // or no update changes nothing.
            return true;
        }

        @Override
        public void execute() {
            UpgradeHelper.checkVersion(new UpgradeHelper.UpdateCallback() {
                @Override
                public void onCheckFailed(String msg, int code) {

                }

                @Override
                public void onUpdateAvailable(UpGradeItem item) {
                    SessionManager.getInstance().setHasNewVersion(true);
                }

                @Override
                public void onNoUpdate() {

                }
            });
        }
    }

    /**
     * 获取当前登陆的用户是否进行中的行程和转交车辆 车是否可使用.
     */
    private static class HasOrderTask extends Task {

        @Override
        public boolean isRemovable() {
            return false;
        }

        @Override
        public void execute() {
            RideCarHasOrderHttp rideCarHasOrderHttp = new RideCarHasOrderHttp();
            rideCarHasOrderHttp.execute(new CcCallBack() {
                @Override
                public void onSuccess(Object t, String msg) {
                    handleResult((RideCarOrderStatus) t, msg);
                }

                @Override
                public void onFailure(String msg, int code) {

                }

                public void handleResult(final RideCarOrderStatus result, String msg) {
                    try {
                        // userId is set before state is parsed, so a non-numeric state keeps the
                        // new userId, leaves mode at its old value and logs the error; for
                        // example, state "2" sets mode to 2.
                        SessionManager.getInstance().userId = result.deliverId;
                        SessionManager.getInstance().mode = Integer.parseInt(result.state);
                    } catch (Exception e) {
                        Logger.errorWithThrowable("config_ride_order", "ride order status fail", e);
                    }
                }
            });
            rideCarHasOrderHttp.request();
        }
    }

    /**
     * 根据定位获取当前城市是否有车可以使用.
     */
    private static class AvailableTask extends BaseTask {

        @Override
        public boolean isRemovable() {
            return false;
        }

        @Override
        public void execute() {
            RideCarAvailableHttp rideCarAvailableHttp = new RideCarAvailableHttp();
            rideCarAvailableHttp.execute(new CcCallBack() {
                @Override
                public void onSuccess(Object t, String msg) {
                    handleResult((RideCarAvailable) t, msg);
                }

                @Override
                public void onFailure(String msg, int code) {

                }

                public void handleResult(RideCarAvailable result, String msg) {
                    // State maps to the session as follows: 1, 4 and 5 enable notifications; 2
                    // disables them and stores the daily closed window, e.g. startTime 22:00 and
                    // endTime 06:00 give 每日22:00-06:00不可使用上门接送服务; 3 disables them and stores the
                    // city-not-open text; an empty or other value changes nothing. A non-numeric
                    // state throws NumberFormatException here, and this callback does not catch
                    // it.
                    if (!TextUtils.isEmpty(result.state)) {
                        int stateInt = Integer.parseInt(result.state);
                        if (stateInt == 1) {
                            SessionManager.getInstance().setNotifyEnabled(true);
                            return;
                        }
                        // 此时段不可用
                        if (stateInt == 2) {
                            SessionManager.getInstance().setNotifyEnabled(false);
                            String timeRange = String.format("每日%s-%s不可使用上门接送服务", result.startTime, result.endTime);
                            SessionManager.getInstance().setRegion(timeRange);
                            return;
                        }
                        // 此城市未开通
                        if (stateInt == 3) {
                            SessionManager.getInstance().setNotifyEnabled(false);
                            SessionManager.getInstance().setRegion("当前城市未开通上门接送服务");
                            return;
                        }
                        if (stateInt == 4) {
                            SessionManager.getInstance().setNotifyEnabled(true);
                            return;
                        }
                        if (stateInt == 5) {
                            SessionManager.getInstance().setNotifyEnabled(true);
                            return;
                        }
                    }
                }
            });
            // Uses whatever city code LocationManager2 holds now, which may be the stored value
            // from an earlier run if no fix has arrived yet.
            rideCarAvailableHttp.request(LocationManager2.getInstance().getCityCode());
        }

        @Override
        public String getLogType() {
            return null;
        }

        @Override
        public Map<String, Object> getLogParams() {
            return null;
        }
    }

    /**
     * 开城列表.
     */
    private static class OpenCityTask extends BaseTask {

        @Override
        public boolean isRemovable() {
            return true;
        }

        @Override
        public void execute() {
            // 默认城市列表
            ConfigManager.getInstance().get(StartupTasks.class.getName(), this, new HttpCallback() {

                @Override
                public void onSuccess(final String body) {

                    // Parsing and file writing are moved off the callback onto TaskExecutor. The
                    // open city file is written only when the body parses to a BaseBean whose
                    // isSuccess is true, and only its data field is stored.
                    TaskExecutor.getInstance().execute(new Runnable() {
                        @Override
                        public void run() {
                            try {
                                BaseBean result = JSON.parseObject(body, BaseBean.class);
                                if (result != null && result.isSuccess()) {
                                    FileStorage.write(SessionManager.getApp().getPaths().getOpenCityPath(), result.data);
                                }
                            } catch (IOException e) {
                                Logger.errorWithThrowable("config_availabel_city", "write file error", e);
                            } catch (Exception e) {
                                // Catches anything else, such as a JSON parse failure, and logs it
                                // under the same tag as the write error.
                                Logger.errorWithThrowable("config_availabel_city", "write file error", e);
                            }
                        }
                    });
                }

                @Override
                public void onError(int error, String message) {
                }

            });
        }

        @Override
        public String getLogType() {
            // Returns the request address as the log type, unlike the other tasks here, which
            // return null.
            return "https://gateway.carapp.example/app/toc-bizcity/opencitylist";
        }

        @Override
        public Map<String, Object> getLogParams() {
            return null;
        }
    }

    /**
     * 城市的服务范围.
     */
    private static class ServiceAreaTask extends BaseTask {

        @Override
        public boolean isRemovable() {

            // False while no city code is known, either from storage or from a fix, and true
            // otherwise.
            if (TextUtils.isEmpty(LocationManager2.getInstance().getCityCode())) {
                System.out.println("ServiceAreaTask-----------");
                return false;
            }
            return true;
        }

        @Override
        public void execute() {
            GetServiceAreaListHttp getServiceAreaHttp = new GetServiceAreaListHttp();
            getServiceAreaHttp.execute(new CcCallBack() {
                @Override
                public void onSuccess(Object t, String msg) {
                    handleResult((String) t, msg);
                }

                @Override
                public void onFailure(String msg, int code) {

                }

                public void handleResult(final String body, String msg) {

                    // An empty body is skipped, so an existing service area file is not
                    // overwritten; otherwise the raw body is written unchanged on a TaskExecutor
                    // thread.
                    TaskExecutor.getInstance().execute(new Runnable() {
                        @Override
                        public void run() {
                            try {

                                if (!TextUtils.isEmpty(body)) {
                                    FileStorage.write(SessionManager.getApp().getPaths().getServiceAreaPath(), body);
                                }
                            } catch (Exception e) {
                                Logger.errorWithThrowable("config_availabel_city", "write file error", e);
                            }

                        }
                    });
                }
            });
            // This request is sent without a city argument, unlike AvailableTask's request.
            getServiceAreaHttp.getServiceArea();
        }

        @Override
        public String getLogType() {
            return null;
        }

        @Override
        public Map<String, Object> getLogParams() {
            return null;
        }
    }
}
