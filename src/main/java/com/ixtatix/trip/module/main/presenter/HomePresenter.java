/*
 * Drives the home screen: it fills the personal-center menu, decides which single warning banner
 * to show, and sends the requests whose results come back through the static callback classes to
 * MainView. On resume a pending ride status comes first, and the member state is checked only when
 * SessionManager.mode is not 1, 2 or 3. That member check is gated by the checking flag, which
 * setChecking resets together with the banner. Member info is fetched over MainHomeHttp, parsed on
 * TaskExecutor, stored in SessionManager and then redrawn through the handler. Map navigation
 * builds a deep-link URL from the last known location and MainMapFragment.selectedCar.
 */
package com.ixtatix.trip.module.main.presenter;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.location.LocationManager;
import android.os.Message;
import android.support.config.ShareUtils;
import android.support.network.CcCallBack;
import android.support.network.https.MainHomeHttp;
import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.amap.api.maps.model.LatLng;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.ixtatix.framework.handler.WeakHandler;
import com.ixtatix.trip.App;
import com.ixtatix.trip.R;
import com.ixtatix.trip.SessionManager;
import com.ixtatix.trip.bean.BaseBean;
import com.ixtatix.trip.bean.CancelTimeBean;
import com.ixtatix.trip.bean.EventBean;
import com.ixtatix.trip.bean.HasUnreadMsgBean;
import com.ixtatix.trip.bean.MapsBean;
import com.thethird.rentaller.framework.utils.AppPkgUtils;
import com.ixtatix.trip.location.LocationManager2;
import com.ixtatix.trip.module.PersonalCenter.checkIllegal.NewCheckIllegalActivity;
import com.ixtatix.trip.module.PersonalCenter.info.UserInfoLoader;
import com.ixtatix.trip.module.PersonalCenter.info.model.MemberItem;
import com.ixtatix.trip.module.PersonalCenter.info.model.UserInfoResBean;
import com.ixtatix.trip.module.PersonalCenter.money.SafeguardActivity;
import com.ixtatix.trip.module.PersonalCenter.mytrip.MyTripDetailActivity;
import com.ixtatix.trip.module.base.BasePresenter;
import com.ixtatix.trip.module.base.BaseView;
import com.ixtatix.trip.module.driver.activity.RideCarActivity;
import com.ixtatix.trip.module.identification.DriverActivity;
import com.ixtatix.trip.module.identification.IdentityActivity;
import com.ixtatix.trip.module.login.LoginRegisterActivity;
import com.ixtatix.trip.module.main.acitivity.MainActivity;
import com.ixtatix.trip.module.main.car.MainMapFragment;
import com.ixtatix.trip.module.main.view.MainView;
import com.ixtatix.trip.module.msgcenter.MsgCenterActivity;
import com.ixtatix.trip.module.settingabout.NewHelpActivity;
import com.ixtatix.trip.module.trip.adapter.PersonCommonAdapter;
import com.ixtatix.trip.module.trip.model.PersonItem;
import com.ixtatix.trip.network.ApiCallback;
import com.ixtatix.trip.network.tour.AlertAppRequest;
import com.ixtatix.trip.network.tour.CancelTotalRequest;
import com.ixtatix.trip.network.tour.MemberMessageStatusRequest;
import com.ixtatix.trip.network.tour.TourCancelRequest;
import com.lansavan.library.executor.TaskExecutor;

import java.util.ArrayList;
import java.util.List;

public class HomePresenter extends BasePresenter {
    /**
     * Holds the presenter weakly; in this class it is used only to post the member-info refresh
     * back from the executor thread.
     */
    private HomeHandler handler;
    private MainView mainView;
    private TourCancelRequest tourCancelRequest;
    private PersonCommonAdapter itemAdapter;
    /**
     * Set by openMap just before it is handed to the view; the field keeps its value between
     * calls.
     */
    private String navigationUrl;
    public List<MapsBean> mapList = new ArrayList();
    private CancelTotalRequest cancelTotalRequest;
    /**
     * While true, checkMemberState sends no request; only setChecking assigns it.
     */
    private boolean checking = false;

    public HomePresenter(Context context, BaseView view, MainView mainView) {
        super(view);
        this.mainView = mainView;
        this.handler = new HomeHandler(this);
        // Each callback gets this presenter and reaches the view through getPresenter(), so
        // results are always routed back to mainView.
        cancelTotalRequest = new CancelTotalRequest(new CancelTimeCallback(this));
        tourCancelRequest = new TourCancelRequest(new TourCancelCallback(this));
        itemAdapter = new PersonCommonAdapter(context);
        // Each PersonItem takes an icon, a title, a type and a show flag. The type, not the list
        // position, identifies an entry, and indexOfType maps one to the other. Types 2 and 4 are
        // not in this list.
        List<PersonItem> data = new ArrayList<>();
        data.add(new PersonItem(R.drawable.my_wallet, context.getResources().getString(R.string.my_wallet), 0, false));
        data.add(new PersonItem(R.drawable.my_settlement, context.getResources().getString(R.string.my_trip), 1, false));
        data.add(new PersonItem(R.drawable.my_illegal, context.getResources().getString(R.string.check_illegal), 3, false));
        data.add(new PersonItem(R.drawable.my_share, "邀请有礼", 5, false));
        // This entry's show flag comes from the around_service preference and defaults to true
        // when it has never been stored.
        data.add(new PersonItem(R.drawable.around_service, "周边服务", 6, ShareUtils.getSharePreferences().getBoolean("around_service", true)));
        itemAdapter.addAllItem(data);
    }

    /**
     * The update-tip dot shows only while logged in and while the per-version flag is unset or true.
     * The key embeds the version name, so a new version starts from the default true. For example,
     * version 2.1.0 reads "about_update_app_2.1.0".
     */
    private void showUpdateTip(Context context) {
        if (SessionManager.getInstance().isLoggedIn() && ShareUtils.getSharePreferences().getBoolean("about_update_app_" + AppPkgUtils.getVersionName(context), true)) {
            mainView.setUpdateDotVisible(true);
        }else{
            mainView.setUpdateDotVisible(false);
        }
    }

    /**
     * The result arrives at TourCancelCallback: on success the server message is shown, and a
     * failure shows nothing.
     */
    public void cancelOrder(String tourCode) {
        tourCancelRequest.requestTourCancel(getRequestTag(), tourCode);
    }

    /**
     * Answered by CancelTimeCallback, which passes either the bean or the error code, message and
     * action on to mainView.
     */
    public void loadCancelCount() {
        cancelTotalRequest.loadCancelTotal(getRequestTag());
    }

    @Override
    public void onStart() {
        super.onStart();
        // The update dot is recomputed at every start, so it follows changes to the login state
        // and to the per-version flag since the last start.
        showUpdateTip(App.getAppContext());
    }

    @Override
    public void onResume() {
        super.onResume();
        // A ride banner from showRideCarStatus replaces the member check, so at most one of the
        // two warnings is raised on each resume.
        if (!showRideCarStatus()) {
            checkMemberState();
        }
    }

    public PersonCommonAdapter getItemAdapter() {
        return itemAdapter;
    }

    /**
     * position is a list index, so callers that hold a type should convert it with indexOfType
     * first. The item is redrawn only when the flag actually changes, so repeating the same value
     * triggers no notify.
     */
    public void setItemShow(boolean isShow, int position) {
        if (isShow != itemAdapter.getItem(position).isShow) {
            itemAdapter.getItem(position).setShow(isShow);
            itemAdapter.notifyItemChanged(position);
        }
    }

    /**
     * Does nothing without an access token. Failures are ignored, so the member info and its view
     * keep their previous state.
     */
    public void loadMemberInfo() {
        if (SessionManager.getInstance().hasAccessToken()) {
            MainHomeHttp http = new MainHomeHttp();
            http.execute(new CcCallBack() {
                @Override
                public void onSuccess(Object data, String message) {
                    // data is cast to String, so the response must arrive as raw JSON text for
                    // handleResult to parse.
                    handleResult((String) data, message);
                }

                @Override
                public void onFailure(String reason, int errorCode) {

                }

                public void handleResult(final String result, String message) {
                    // Parse the member info off the main thread, then refresh the view on the handler
                    TaskExecutor.getInstance().execute(new Runnable() {
                        @Override
                        public void run() {
                            // The parse runs on the TaskExecutor. A response without a member
                            // object leaves the session and view untouched.
                            MemberItem memberItem = JSON.parseObject(result, UserInfoResBean.class).member;
                            if (memberItem != null) {
                                SessionManager.getInstance().setMemberInfo(memberItem);
                                // The member-info refresh is posted through the presenter's handler rather
                                // than run on the executor thread.
                                handler.post(new Runnable() {
                                    @Override
                                    public void run() {
                                        mainView.refreshMemberInfo();
                                    }
                                });
                            }
                        }
                    });
                }
            });
            http.request();
        }
    }

    /**
     * Builds the full list of installed package names and then tests membership. A null list from
     * the package manager gives false.
     */
    public boolean isPackageInstalled(Context context, String packageName) {
        List<PackageInfo> packageInfos = context.getPackageManager().getInstalledPackages(0);
        List<String> installedPackageNames = new ArrayList<String>();
        if (packageInfos != null) {
            for (int i = 0; i < packageInfos.size(); i++) {
                String name = packageInfos.get(i).packageName;
                installedPackageNames.add(name);
            }
        }
        return installedPackageNames.contains(packageName);
    }

    /**
     * The map name picks one of three URL formats, and the destination always comes from
     * MainMapFragment.selectedCar, so it must be set before the call. The first and third formats
     * send the current location as the origin, while the second names the origin by label only.
     * Addresses go through Uri.encode so that spaces and non-ASCII text survive in the query.
     */
    public void openMap(MapsBean mapsBean) {
        if (mapsBean.getName().equals("百度地图")) {
            navigationUrl = "baidumap://map/walknavi?origin=" + getCurrentLocation().latitude + "," + getCurrentLocation().longitude + "&destination=" + MainMapFragment.selectedCar.getLat() + "," + MainMapFragment.selectedCar.getLng() + "&src=andr.baidu.openAPIdemo&coord_type=gcj02";
        } else if (mapsBean.getName().equals("高德地图")) {
            navigationUrl = "androidamap://route?sourceApplication=appName&appnameslat=&slon=&sname=我的位置&dlat=" + MainMapFragment.selectedCar.getLat() + "&dlon=" + MainMapFragment.selectedCar.getLng() + "&dname=" + android.net.Uri.encode(MainMapFragment.selectedCar.getNowAddress()) + "&dev=0&t=4";
        } else if (mapsBean.getName().equals("腾讯地图")) {
            navigationUrl = "qqmap://map/routeplan?type=walk&from=我的位置&fromcoord=" + getCurrentLocation().latitude + "," + getCurrentLocation().longitude + "&to=" + android.net.Uri.encode(MainMapFragment.selectedCar.getNowAddress()) + "&tocoord=" + MainMapFragment.selectedCar.getLat() + "," + MainMapFragment.selectedCar.getLng() + "&referer=示例出行";
        }
        mainView.openNavigation(mapsBean, navigationUrl);
    }

    public void requestEvents() {
        // Sends 1 when an access token exists and 0 otherwise; EventsCallback shows the result.
        new AlertAppRequest(new EventsCallback(this)).requestAlertApps(getRequestTag(), SessionManager.getInstance().hasAccessToken() ? 1 : 0);
    }

    public boolean isGpsEnabled(Context context) {
        LocationManager locationManager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        // Only the GPS provider is checked, so network-only location still gives false.
        return locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER);
    }

    public LatLng getCurrentLocation() {
        return LocationManager2.getInstance().getLastLatLng();
    }

    public void requestUnreadMsg() {
        // Uses the same 1/0 login flag as requestEvents; UnreadMsgCallback turns the result into
        // the unread dot.
        new MemberMessageStatusRequest(new UnreadMsgCallback(this)).requestMemberMessageStatus(getRequestTag(), SessionManager.getInstance().hasAccessToken() ? 1 : 0);
    }

    public void openMessageCenter(MainActivity activity) {
        Intent toMessageCenter = new Intent();
        toMessageCenter.setClass(activity, MsgCenterActivity.class);
        activity.startActivity(toMessageCenter);
    }

    /**
     * Returns true only when SessionManager.mode is 1, 2 or 3 and a banner linking to
     * RideCarActivity was shown. For example, mode 2 puts ride_car_status 2 and userId as
     * ride_car_delivery_id into the intent and shows the waiting-to-board text. Mode 0 adds no
     * extras and returns false; any other nonzero mode adds the extras but still returns false.
     */
    private boolean showRideCarStatus() {
        boolean hasRideCarStatus = true;
        int rideCarStatus = SessionManager.getInstance().mode;
        Intent intent = new Intent();
        if (rideCarStatus != 0) {
            intent.putExtra("ride_car_status", rideCarStatus).putExtra("ride_car_delivery_id", SessionManager.getInstance().userId);
        }
        switch (rideCarStatus) {
            case 1:
                mainView.showWarning(RideCarActivity.class, intent, "正在等待司机到达，您可以", "查看详情");
                break;
            case 2:
                mainView.showWarning(RideCarActivity.class, intent, "司机正在等待您上车，您可以", "查看详情");
                break;
            case 3:
                mainView.showWarning(RideCarActivity.class, intent, "您有进行中的行程，您可以", "查看详情");
                break;
            default:
                hasRideCarStatus = false;
                break;
        }
        return hasRideCarStatus;
    }

    /**
     * Skipped while checking is true. The branches are ordered by priority and only the first
     * matching condition is prompted. Identity and licence states come first, then violations,
     * then account state, then the deposit, then an unpaid order. Only when nothing matches is
     * checking reset and the warning banner hidden.
     */
    public void checkMemberState() {
        if (!checking) {
            UserInfoLoader.loadUserInfo(
                    new UserInfoLoader.UserInfoCallback() {
                        @Override
                        public void onUserInfoLoaded(MemberItem memberItem) {
                            if (memberItem.getHandleState() == 1) {
                                mainView.showWarning(IdentityActivity.class, null, "您还未申请身份证/驾驶证认证,请", "认证");
                            } else if (memberItem.getHandleState() == 3) {
                                mainView.showWarning(IdentityActivity.class, null, "您的身份证认证失败,请重新", "认证身份证");
                            } else if (memberItem.getHandleState() == 4) {
                                mainView.showWarning(DriverActivity.class, null, "您还未申请驾驶证认证,请", "认证驾驶证");
                            } else if (memberItem.getHandleState() == 6) {
                                mainView.showWarning(DriverActivity.class, null, "您的驾驶证认证失败,请", "认证驾驶证");
                            } else if (memberItem.getViolationNum() > 0) {
                                mainView.showWarning(NewCheckIllegalActivity.class, null, "您存在未处理违法,请尽快处理,", "交通违法");
                            } else if (memberItem.getMemberState() == 2) {
                                mainView.showWarning(NewHelpActivity.class, null, "您的账号存在异常,", "联系客服");
                            } else if (memberItem.getHandleState() == 7) {
                                mainView.showWarning(SafeguardActivity.class, null, "您未缴纳保证金，缴纳保证金后可用车", "立即缴纳");
                            } else if (!TextUtils.isEmpty(memberItem.getOrderId()) && "5".equals(memberItem.getOrderStatus())) {
                                Intent intent = new Intent();
                                intent.putExtra("ORDER_ID", memberItem.getOrderId());
                                intent.putExtra("ORDER_TYPE", memberItem.getOrderType());
                                mainView.showWarning(MyTripDetailActivity.class, intent, "您有待支付行程,", "查看");
                            } else {
                                setChecking(false);
                            }
                        }

                        // A failed load leaves both the banner and the checking flag as they were.
                        @Override
                        public void onUserInfoFailed(String errMsg, int errCode) {

                        }

                        @Override
                        public void onNotLoggedIn() {
                            // Without a login the login banner is shown, and checking is not reset
                            // on this path.
                            mainView.showWarning(LoginRegisterActivity.class, null, "你还未登录，请", "登录");
                        }
                    }
            );
        }
    }

    /**
     * Linear search for the first item with the given type. A missing type returns 0, the same
     * index as the first entry.
     */
    public int indexOfType(int type) {
        List<PersonItem> data = itemAdapter.getData();
        for (int i = 0; i < data.size(); i++) {
            if (data.get(i).type == type) {
                return i;
            }
        }
        return 0;
    }

    /**
     * Every call also hides the warning banner, whatever the value.
     */
    public void setChecking(boolean checking) {
        this.checking = checking;
        mainView.hideWarning();
    }

    /**
     * handleMessage only defers to super; the class is needed so that posts go through a handler
     * holding the presenter weakly.
     */
    private static class HomeHandler extends WeakHandler<HomePresenter> {
        public HomeHandler(HomePresenter presenter) {
            super(presenter);
        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
        }
    }

    public static class CancelTimeCallback extends ApiCallback<HomePresenter> {
        public CancelTimeCallback(HomePresenter presenter) {
            super(presenter);
        }

        @Override
        public void onCancelTotalSuccess(CancelTimeBean cancelTimeBean) {
            getPresenter().mainView.showCancelTime(cancelTimeBean);
        }

        @Override
        public void onCancelTotalFailure(int code, String msg, String action) {
            getPresenter().mainView.showError(code, msg, action);
        }
    }

    private static class TourCancelCallback extends ApiCallback<HomePresenter> {
        public TourCancelCallback(HomePresenter presenter) {
            super(presenter);
        }

        @Override
        public void onTourCancelSuccess(String msg) {
            // The server's text is shown as is; the failure handler below does nothing.
            getPresenter().mainView.showMessage(msg);
        }

        @Override
        public void onTourCancelFailure(int code, String msg, String action) {
        }
    }

    private static class EventsCallback extends ApiCallback<HomePresenter> {

        public EventsCallback(HomePresenter presenter) {
            super(presenter);
        }

        @Override
        public void onAlertAppsFailure(int code, String msg) {
            super.onAlertAppsFailure(code, msg);
        }

        @Override
        public void onAlertAppsSuccess(BaseBean bean) {
            super.onAlertAppsSuccess(bean);
            Gson gson = new Gson();
            // The data string is parsed as a list of EventBean. A null or empty list makes no call
            // on the view.
            ArrayList<EventBean> eventBeen = gson.fromJson(bean.getData(), new TypeToken<ArrayList<EventBean>>() {
            }.getType());
            if (eventBeen != null && eventBeen.size() > 0) {
                HomePresenter presenter = getPresenter();
                presenter.mainView.showEvents(eventBeen);
            }
        }
    }

    public static class UnreadMsgCallback extends ApiCallback<HomePresenter> {
        public UnreadMsgCallback(HomePresenter presenter) {
            super(presenter);
        }

        @Override
        public void onMessageStatusFailure(int code, String msg, String action) {
            super.onMessageStatusFailure(code, msg, action);
        }

        @Override
        public void onMessageStatusSuccess(BaseBean bean) {
            super.onMessageStatusSuccess(bean);
            Gson gson = new Gson();
            HasUnreadMsgBean hasUnreadMsg = gson.fromJson(bean.getData(), HasUnreadMsgBean.class);
            if (hasUnreadMsg != null) {
                HomePresenter presenter = getPresenter();
                // Only status 1 shows the dot and any other status hides it. A null parse result
                // leaves the dot as it was.
                presenter.mainView.setUnreadDotVisible(hasUnreadMsg.getStatus() == 1);
            }
        }
    }
}
