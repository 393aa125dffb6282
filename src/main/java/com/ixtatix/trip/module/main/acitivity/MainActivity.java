/*
 * Main screen of the car-rental app: it hosts the map fragment, a side drawer with member details
 * and a menu list, a top bar whose controls change with the trip state, a sliding warning banner,
 * and entry points for scanning, messages, navigation and help. It implements MainView, so
 * HomePresenter sends its results back through methods such as showCancelTime, showEvents,
 * openNavigation and refreshMemberInfo. EventBus events from elsewhere change the top-bar state,
 * the unread dot and the drawer. The setup hooks depend on each other in turn: checkState needs
 * the presenter made in checkData, and checkRequirements needs the views found in checkState.
 */
package com.ixtatix.trip.module.main.acitivity;

import android.Manifest;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.IBinder;
import android.os.Message;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.config.ShareUtils;
import android.support.constraint.ConstraintLayout;
import android.support.design.widget.NavigationView;
import android.support.recyclerview.MultiItemTypeAdapter;
import android.support.recyclerview.base.ViewHolder;
import android.support.utils.CommonUtil;
import android.support.utils.ResUtil;
import android.support.v4.app.ActivityCompat;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.view.GravityCompat;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.widget.ActionSheetDialog;
import android.view.Display;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;
import android.view.animation.TranslateAnimation;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.ixtatix.framework.handler.WeakHandler;
import com.ixtatix.trip.R;
import com.ixtatix.trip.SessionManager;
import com.ixtatix.trip.bean.CancelTimeBean;
import com.ixtatix.trip.bean.EventBean;
import com.ixtatix.trip.bean.MapsBean;
import com.thethird.rentaller.framework.utils.AppPkgUtils;
import com.ixtatix.trip.helper.event.TripBeanHolders;
import com.ixtatix.trip.helper.widgets.ConfirmDialog;
import com.ixtatix.trip.module.PersonalCenter.ShareActivity;
import com.ixtatix.trip.module.PersonalCenter.info.model.MemberItem;
import com.ixtatix.trip.module.PersonalCenter.suggest.NewSuggestComplaintListActivity;
import com.ixtatix.trip.module.base.BaseActivity;
import com.ixtatix.trip.module.driver.activity.RideCarActivity;
import com.ixtatix.trip.module.login.LoginRegisterActivity;
import com.ixtatix.trip.module.main.car.MainMapFragment;
import com.ixtatix.trip.module.main.presenter.HomePresenter;
import com.ixtatix.trip.module.main.view.MainView;
import com.ixtatix.trip.module.msgcenter.newmsg.NewMsgDialog;
import com.ixtatix.trip.module.router.ActivityRouter;
import com.ixtatix.trip.module.scan.ScannerActivity;
import com.ixtatix.trip.module.settingabout.AboutActivity;
import com.ixtatix.trip.module.settingabout.NewHelpActivity;
import com.ixtatix.trip.module.settingabout.NewWebActivity;
import com.ixtatix.trip.service.LoopCarStatusService;
import com.ixtatix.trip.views.CommonDialog;
import com.ixtatix.trip.views.UnifiedDialog;
import com.ixtatix.webview.WebViewX5Activity;

import de.hdodenhof.circleimageview.CircleImageView;

import io.reactivex.functions.Consumer;

import java.math.BigDecimal;
import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class MainActivity extends BaseActivity<HomePresenter> implements MainView {
    private TextView titleText,lookBackAreaText;
    private ConstraintLayout warnFlagLayout;
    private TextView warnDescribeText,warnActionText;
    private ImageView warnCancelImage;
    private ImageView logoImage, rideCarImage;
    private DrawerLayout drawerLayout;
    private NavigationView navigationView;
    /**
     * Holds this activity through WeakHandler; it is created in checkData together with the
     * presenter.
     */
    private MainHandler handler;
    private TextView goLoginText;
    private TextView topRightText;
    private LinearLayout topRightLayout;
    private RecyclerView itemRecyclerView;
    private CircleImageView headImage;
    private TextView phoneText;
    private TextView certificationText;
    private TextView integralText;
    private RelativeLayout topLayout;
    private ImageView mineImage;
    private FrameLayout msgLayout;
    private ImageView unreadMsgTag,helpImage,aboutImage,redPoint;
    private ImageView tripIconLeft, tripIconRight;
    private PopupWindow popupWindow,tipPopupWindow;
    private String[] permissions = new String[] {
            Manifest.permission.WRITE_EXTERNAL_STORAGE,
            Manifest.permission.ACCESS_FINE_LOCATION,
            Manifest.permission.READ_LOGS,
            Manifest.permission.READ_PHONE_STATE,
            Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.SET_DEBUG_APP,
            Manifest.permission.SYSTEM_ALERT_WINDOW,
            Manifest.permission.GET_ACCOUNTS,
            Manifest.permission.WRITE_APN_SETTINGS};
    /**
     * The one permission requested before opening the share screen from drawer item type 5.
     */
    private String[] storagePermissions = new String[] {
            Manifest.permission.WRITE_EXTERNAL_STORAGE};
    private LinearLayout fragmentContainer, navigationLayout;
    /**
     * The map fragment added to R.id.main_fragment in initFragment. Other code here reads its
     * static fields (selectedCar, selectedOptScopeId, currentTourCode) instead of this instance.
     */
    private MainMapFragment homeFragment;
    private ImageView scanButton;
    private TextView navigationAddress;
    private boolean isLoggedIn;
    /**
     * The what code MainHandler checks in handleMessage.
     */
    private static final int messageWhat = 0;
    private int mode = 1;
    /**
     * 绑定循环查询车辆状态的service
     */
    ServiceConnection serviceConnection = new ServiceConnection() {
        @Override
        public void onServiceConnected(ComponentName name, IBinder service) {
        }
        @Override
        public void onServiceDisconnected(ComponentName name) {
        }
    };

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        // The presenter is created in checkData. The presenter calls below need it to exist
        // already.
        super.onCreate(savedInstanceState);
        // Registered here and unregistered in onDestroy, so the @Subscribe methods below only
        // receive events during that span.
        EventBus.getDefault().register(this);
        initFragment();
        Intent loopCarStatusService = new Intent(this, LoopCarStatusService.class);
        // BIND_AUTO_CREATE starts the car-status polling service if it is not running. The
        // connection callbacks ignore the binder, so the binding only keeps the service alive.
        bindService(loopCarStatusService ,serviceConnection, Context.BIND_AUTO_CREATE);
        presenter.requestEvents();
        presenter.requestUnreadMsg();
    }

    private void initFragment() {
        homeFragment = new MainMapFragment();
        // The fragment is added rather than replaced, into the container that checkState later
        // looks up as fragmentContainer.
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        transaction.add(R.id.main_fragment, homeFragment);
        transaction.commit();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.act_main;
    }

    @Override
    protected boolean checkData() {
        // Runs before checkState, which needs presenter.getItemAdapter(), and before onCreate's
        // presenter requests.
        setPresenter(new HomePresenter(this, this, this));
        handler = new MainHandler(this);
        return true;
    }

    @Override
    protected boolean checkState() {
        drawerLayout = findViewById(R.id.dlRoot);
        navigationView = findViewById(R.id.nvSide);
        // The drawer's member area is header view 0 of the NavigationView, so its child views are
        // found on the header and not on the activity.
        View view = navigationView.getHeaderView(0);
        headImage = view.findViewById(R.id.menu_iv_title);
        phoneText = view.findViewById(R.id.tv_menu_phone);
        certificationText = view.findViewById(R.id.tv_menu_certification);
        integralText = view.findViewById(R.id.integral_tv);
        itemRecyclerView = view.findViewById(R.id.item_rv);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        itemRecyclerView.setLayoutManager(layoutManager);
        // The drawer menu list shares the presenter's adapter. The click handler in
        // checkRequirements reads the type of each row from this same adapter's data.
        itemRecyclerView.setAdapter(presenter.getItemAdapter());
        goLoginText = view.findViewById(R.id.go_login);
        // Runs here because it needs the header views found just above. It also uses the presenter
        // to show or hide the violation marker.
        updateMemberInfo();
        lookBackAreaText = findViewById(R.id.look_backArea);
        fragmentContainer = findViewById(R.id.main_fragment);
        rideCarImage = findViewById(R.id.ivRideCar);
        mineImage = findViewById(R.id.main_mine);
        titleText = findViewById(R.id.main_tltle);
        logoImage = findViewById(R.id.main_logo);
        topRightText = findViewById(R.id.main_top_right_tv);
        topRightLayout = findViewById(R.id.main_top_right_layout);
        navigationLayout = findViewById(R.id.main_navigation_layout);
        navigationAddress = findViewById(R.id.navigation_address);
        msgLayout = findViewById(R.id.act_main_msg);
        unreadMsgTag = findViewById(R.id.act_main_unreadmsg_tag);
        scanButton = findViewById(R.id.main_scan);
        warnFlagLayout = findViewById(R.id.act_main_warn_flag);
        warnDescribeText = findViewById(R.id.act_main_warn_flag_describe);
        warnActionText = findViewById(R.id.act_main_warn_flag_action);
        warnCancelImage = findViewById(R.id.act_main_warn_flag_cancle);
        topLayout = findViewById(R.id.main_top_layout);
        helpImage=findViewById(R.id.iv_help);
        aboutImage=findViewById(R.id.iv_about_us);
        redPoint=findViewById(R.id.red_point);
        return true;
    }

    @Override
    protected boolean checkRequirements() {
        // Every view passed here goes through onClick below, which dispatches on the view id. A
        // view added here needs a matching case there.
        setClickListeners(lookBackAreaText, rideCarImage, mineImage, topRightText, scanButton, msgLayout, warnCancelImage, navigationLayout,
                goLoginText, headImage, certificationText, phoneText, helpImage, aboutImage);
        presenter.getItemAdapter().setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, ViewHolder holder, int position) {
                // Drawer rows are routed by the type stored in each item, not by their position,
                // so reordering the list does not change where a row leads. A type with no case
                // does nothing.
                switch (presenter.getItemAdapter().getData().get(position).getType()){
                    case 0:
                        ActivityRouter.openWallet(MainActivity.this);
                        break;
                    case 1:
                        ActivityRouter.openTripList(MainActivity.this);
                        break;
                    case 2:

                        CommonUtil.skipActivity(MainActivity.this, NewSuggestComplaintListActivity.class);
                        break;
                    case 3:
                        ActivityRouter.openCheckIllegal(MainActivity.this);
                        break;
                    case 4:
                        // Request code 1 goes to ConfirmDialog. The call is placed only when the
                        // user confirms.
                        new ConfirmDialog(MainActivity.this, 1, "服务电话", "400-0123-456", "呼叫", "取消", new ConfirmDialog.OnConfirmListener() {
                            @Override
                            public void onConfirm(int requestCode, boolean confirm) {
                                if (confirm) {
                                    CommonUtil.toCall(MainActivity.this, "400-0123-456");
                                }
                            }
                        }).show();
                        break;
                    case 5:
                        // Sharing needs a login first. A logged-out user is sent to the login
                        // screen, and the share screen is not opened afterwards.
                        if(SessionManager.getInstance().hasAccessToken()){
                            if(hasPermissions(storagePermissions)) {
                                startActivity(new Intent(getApplicationContext(), ShareActivity.class));
                            }else{
                                // The listener is set before the request so the permission result
                                // finds it. The request code 1000 is checked so that other
                                // permission results do not open the share screen.
                                setPermissionListener(new android.support.base.BaseActivity.PermissionResultListener() {
                                    @Override
                                    public void onPermissionDenied(int requestCode) {

                                    }
                                    @Override
                                    public void onPermissionGranted(int requestCode) {
                                        if(requestCode == 1000){
                                            startActivity(new Intent(getApplicationContext(), ShareActivity.class));
                                        }
                                    }});
                                // Uses the same code 1000 that onPermissionGranted checks for.
                                ActivityCompat.requestPermissions(MainActivity.this, storagePermissions, 1000);
                            }
                        }else {
                            CommonUtil.skipActivity(LoginRegisterActivity.class);
                        }
                        break;
                    case 6:
                        // Clears the stored around_service flag and hides this item's marker
                        // before leaving. When logged out, or before the member info has loaded,
                        // memberid is sent empty.
                        ShareUtils.putValueObject("around_service",false);
                        presenter.setItemShow(false,presenter.indexOfType(6));
                        WebViewX5Activity.start(MainActivity.this,"http://periphery.example/peripheralService.html?memberid="+(SessionManager.getInstance().hasAccessToken() && SessionManager.getInstance().getMemberInfo() != null ? SessionManager.getInstance().getMemberInfo().getMemberId() : ""),true);
                        break;
                }
            }
            @Override
            public boolean onItemLongClick(View view, ViewHolder holder, int position) {
                return false;
            }
        });
        drawerLayout.addDrawerListener(new DrawerLayout.DrawerListener() {
            @Override
            public void onDrawerSlide(@NonNull View drawerView, float slideOffset) {
            }

            @Override
            public void onDrawerOpened(@NonNull View drawerView) {
                // Member info is reloaded from the server each time the drawer opens. The result
                // comes back through refreshMemberInfo, which redraws the header.
                presenter.loadMemberInfo();
            }

            @Override
            public void onDrawerClosed(@NonNull View drawerView) {
            }

            @Override
            public void onDrawerStateChanged(int newState) {
            }
        });
        return true;
    }

    @Override
    protected void initViews() {

    }

    @Override
    public void onClick(View view) {
        // Each id here must also be registered through setClickListeners in checkRequirements, or
        // its case never runs.
        switch (view.getId()) {
            case R.id.look_backArea:
                // Reads the selected car's position from the map fragment's static state. Only the
                // "using" top state makes this text visible.
                startActivity(new Intent(this, LookBackAreaActivity.class).
                        putExtra("optScopeId", MainMapFragment.selectedOptScopeId)
                        .putExtra("lat",MainMapFragment.selectedCar.getLat())
                        .putExtra("lng",MainMapFragment.selectedCar.getLng()));
                break;
            case R.id.ivRideCar:
                startActivity(new Intent(this,RideCarActivity.class));
                break;
            case R.id.main_mine:
                drawerLayout.openDrawer(GravityCompat.START);
                break;
            case R.id.main_top_right_tv:
                // The top-right text is set by TopStatus, so its current text tells which state is
                // active. "cancel reserve" asks the presenter for today's remaining cancel count,
                // which comes back through showCancelTime. The driving-guide text opens a web
                // page. Any other text does nothing.
                if (topRightText.getText().toString().equals(getResources().getString(R.string.cancel_reserve))) {
                    presenter.loadCancelCount();
                } else if(topRightText.getText().toString().equals("驾驶指南")){
                    //驾驶指南
                    startActivity(new Intent(MainActivity.this, NewWebActivity.class)
                            .putExtra("name", "车辆操作")
                            .putExtra("url", "http://vehicle.example"));
                }
                break;
            case R.id.main_navigation_layout:
                showMapDialog();
                break;
            case R.id.main_scan:
                startScan();
                break;
            case R.id.act_main_msg:
                // The dot is hidden at once, before the message center opens, instead of waiting
                // for a new unread count.
                unreadMsgTag.setVisibility(View.GONE);
                presenter.openMessageCenter(this);
                break;
            case R.id.act_main_warn_flag_cancle:
                // Closing the warning banner only sets the presenter's checking flag. The banner
                // is hidden when the presenter calls hideWarning.
                presenter.setChecking(true);
                break;
            case R.id.go_login:
                CommonUtil.skipActivity(LoginRegisterActivity.class);
                break;
            case R.id.menu_iv_title:
            case R.id.tv_menu_phone:
            case R.id.tv_menu_certification:
                ActivityRouter.openPersonInfo(this);
                break;
            case R.id.iv_help:
                CommonUtil.skipActivity(MainActivity.this, NewHelpActivity.class);
                break;
            case R.id.iv_about_us:
                // The update dot is cleared and remembered only for a logged-in user, under a key
                // that includes the current version name, so each new version can show the dot
                // again. The about page opens either way.
                if(SessionManager.getInstance().isLoggedIn()){
                    ShareUtils.putValueObject("about_update_app_" + AppPkgUtils.getVersionName(this), false);
                    setUpdateDotVisible(false);
                }
                CommonUtil.skipActivity(MainActivity.this, AboutActivity.class);
                break;
        }
    }

    @Override
    public void setUnreadDotVisible(boolean hasUnread) {
        // The presenter calls this after requestUnreadMsg. hasNewPushMsg sets the same dot from
        // EventBus.
        unreadMsgTag.setVisibility(hasUnread ? View.VISIBLE : View.GONE);
    }
    @Override
    public void showWarning(Class<?> target, Intent intent, String warnText, String actionText) {
        // The banner is made visible before the slide, so the animation runs on a visible view.
        warnFlagLayout.setVisibility(View.VISIBLE);
        warnDescribeText.setText(warnText);
        warnActionText.setText(actionText);
        warnActionText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A supplied intent is reused and only its target class is set, so its extras
                // reach the target. With no intent, a help target places a call to the service
                // line instead of opening help, and any other target gets a plain intent.
                if (intent != null) {
                    intent.setClass(MainActivity.this, target);
                    startActivity(intent);
                }else if(target == NewHelpActivity.class){
                    CommonUtil.toCall(MainActivity.this, "400-0123-456");
                }else{
                    Intent intent = new Intent(MainActivity.this, target);
                    startActivity(intent);
                }

            }
        });
        // The slide starts one full banner width to the left and ends at rest. A width of 600 px
        // starts at -600. If the banner has never been measured the width is 0 and it appears
        // without sliding.
        int fromXDelta = warnFlagLayout.getMeasuredWidth();// 起始偏移
        TranslateAnimation translateAnimation = new TranslateAnimation(-fromXDelta, 0, 0, 0);
        translateAnimation.setDuration(200);
        warnFlagLayout.clearAnimation();
        warnFlagLayout.setAnimation(translateAnimation);
        translateAnimation.start();
    }

    @Override
    public void hideWarning() {
        // The check stops a second hide from replaying the slide-out on a banner that is already
        // gone.
        if (warnFlagLayout.getVisibility() != View.GONE) {
            warnFlagLayout.setVisibility(View.GONE);
            // The measured width from the last layout is still there after setting GONE, so the
            // slide-out moves the banner its own width to the left.
            int toXDelta = warnFlagLayout.getMeasuredWidth();// 终点偏移
            TranslateAnimation translateAnimation = new TranslateAnimation(0, -toXDelta, 0, 0);
            translateAnimation.setDuration(200);
            warnFlagLayout.clearAnimation();
            warnFlagLayout.setAnimation(translateAnimation);
            translateAnimation.start();
        }
    }

    @Override
    public void showError(int code, String message, String action) {
        // Only the message is shown. The code and action are not used here.
        showToast(message);
    }

    @Override
    public void showCancelTime(CancelTimeBean data) {
        final UnifiedDialog dialog = new UnifiedDialog(this);
        // The negative button is the one that cancels, for MainMapFragment.currentTourCode. The
        // positive button only closes the dialog.
        dialog.setTitleText("今日剩余" + data.getSurplusCancelCount() + "次取消订单机会")
                .setMessage("确定取消预约？")
                .setNegativeText("取消订单")
                .setPositiveText("继续用车")
                .setButtonsHidden(false)
                .setListener(new UnifiedDialog.ButtonClickListener() {
                    @Override
                    public void onPositiveClick() {
                        dialog.dismiss();
                    }
                    @Override
                    public void onNegativeClick() {
                        dialog.dismiss();
                        // The tour code is read from the map fragment when the button is pressed,
                        // not when the dialog is built. A successful cancel comes back through
                        // showMessage.
                        presenter.cancelOrder(MainMapFragment.currentTourCode);
                    }
                })
                .show();
        // The width is set after show() because the dialog's window attributes are changed
        // afterwards. On a 1080 px wide display the dialog becomes 972 px wide.
        Display display = MainActivity.this.getWindowManager().getDefaultDisplay();
        WindowManager.LayoutParams params = dialog.getWindow().getAttributes();
        params.width = (int) (display.getWidth() * 0.9);
        dialog.getWindow().setAttributes(params);
    }

    @Override
    public void showMessage(String message) {
        // The message argument is not used; the fixed success text is shown. The main map is shown
        // again and the reservation countdown stops.
        showToast("取消订单成功");
        EventBus.getDefault().post(new TripBeanHolders.ShowMainMapHolder());
        EventBus.getDefault().post(new TripBeanHolders.StopTimeHolder());
    }

    @Override
    public void showEvents(ArrayList<EventBean> eventList) {
        // The events list is the result of requestEvents from onCreate and is shown in a dialog
        // fragment tagged "homedialog".
        NewMsgDialog dialog = NewMsgDialog.newInstance(eventList);
        dialog.show(getSupportFragmentManager(), "homedialog");
    }


    @Override
    public void openNavigation(MapsBean map, String navigationUrl) {
        // The URL is built by the presenter for the chosen app. One of the three names also gets
        // ACTION_VIEW and the default category. The other two set only the data URI and are
        // resolved from the URI scheme.
        Intent intent = new Intent();
        if (map.getName().equals("百度地图")) {
            intent.setData(Uri.parse(navigationUrl));
        } else if (map.getName().equals("高德地图")) {
            intent.setAction(Intent.ACTION_VIEW);
            intent.addCategory(Intent.CATEGORY_DEFAULT);
            intent.setData(Uri.parse(navigationUrl));
        } else if (map.getName().equals("腾讯地图")) {
            intent.setData(Uri.parse(navigationUrl));
        }
        startActivity(intent);
    }

    @Override
    public void callCustomerService() {
        CommonUtil.toCall(this, "400-0123-456");
    }

    @Override
    public void refreshMemberInfo() {
        // Called by the presenter after loadMemberInfo and by the ModeHolder event with mode 3.
        updateMemberInfo();
    }

    @Override
    public void setUpdateDotVisible(boolean visible) {
        // Also hidden directly from onClick when a logged-in user opens the about page.
        redPoint.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    /**
     * Keeps only a weak reference to the activity so queued messages do not hold it. getWRef()
     * returns that activity.
     */
    private static class MainHandler extends WeakHandler<MainActivity> {
        public MainHandler(MainActivity ref) {
            super(ref);
        }

        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case messageWhat:
                    if (getWRef().presenter.getCurrentLocation() != null) {
                    }
                    break;
                default:
                    break;
            }

            super.handleMessage(msg);
        }
    }

    private void initEmpty(){}

    @Override
    protected void onStart() {
        super.onStart();
        // The header is refreshed only when the drawer is open on return. Otherwise the next
        // onDrawerOpened reloads it.
        if (drawerLayout.isDrawerOpen(GravityCompat.START)) {
            updateMemberInfo();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with the register in onCreate. Without it the bus would keep delivering to a
        // destroyed activity.
        EventBus.getDefault().unregister(this);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // A new intent can arrive after a login change, so the session is read again here.
        isLoggedIn = SessionManager.getInstance().hasAccessToken();
        // An intent with the boolean extra "exit" set to true sends the user to the login screen.
        // This activity stays in place.
        if (intent != null && intent.getBooleanExtra("exit", false)) {
            startActivity(new Intent(MainActivity.this, LoginRegisterActivity.class));
        }
    }

    private void showMainState() {
        logoImage.setVisibility(View.VISIBLE);
        titleText.setVisibility(View.GONE);
        topRightText.setVisibility(View.GONE);
        topRightLayout.setVisibility(View.VISIBLE);
        navigationLayout.setVisibility(View.GONE);
        tripIconLeft.setVisibility(View.GONE);
        tripIconRight.setVisibility(View.GONE);
    }

    private void startScan() {
        // requestEachCombined emits one combined Permission for the three permissions. It is
        // granted only if all three are, so a partial grant takes the denial path.
        new com.tbruyelle.rxpermissions2.RxPermissions(this)
                .requestEachCombined(Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE)
                .subscribe(new Consumer<com.tbruyelle.rxpermissions2.Permission>() {
                    @Override
                    public void accept(com.tbruyelle.rxpermissions2.Permission permissionResult) throws Exception {
                        handlePermissionResult(permissionResult);
                    }

                    public void handlePermissionResult(com.tbruyelle.rxpermissions2.Permission result) {
                        // The scanner opens only with every permission granted and a logged-in
                        // session. Without a session, the user goes to login.
                        if (result.granted) {
                            if (SessionManager.getInstance().hasAccessToken()) {
                                startActivity(new Intent(MainActivity.this, ScannerActivity.class));
                            } else {
                                CommonUtil.skipActivity(LoginRegisterActivity.class);
                            }
                        } else if (result.shouldShowRequestPermissionRationale) {
                            showCameraPermissionDialog();
                        } else {
                            showCameraPermissionDialog();
                        }
                    }
                });
    }

    private void showCameraPermissionDialog() {
        final CommonDialog dialog = new CommonDialog(MainActivity.this);
        dialog.setMessageText("在设置-应用-示例出行-权限中开启相机权限，以正常使用相机功能。")
                .setTitleText("权限申请")
                .setNegativeText("取消")
                .setPositiveText("去设置")
                .setSingleButton(false)
                .setListener(new CommonDialog.DialogClickListener() {
                    @Override
                    public void onPositiveClick() {
                        dialog.dismiss();
                        Intent localIntent = new Intent();
                        // NEW_TASK lets the settings screen start as a separate task.
                        localIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        // API 9 and up open the app's details page through a package: URI built
                        // from this package name. Older levels use the settings app's component
                        // with the package name as an extra.
                        if (Build.VERSION.SDK_INT >= 9) {
                            localIntent.setAction("android.settings.APPLICATION_DETAILS_SETTINGS");
                            localIntent.setData(Uri.fromParts("package", MainActivity.this.getPackageName(), null));
                        } else if (Build.VERSION.SDK_INT <= 8) {
                            localIntent.setAction(Intent.ACTION_VIEW);
                            localIntent.setClassName("com.android.settings", "com.android.setting.InstalledAppDetails");
                            localIntent.putExtra("com.android.settings.ApplicationPkgName", MainActivity.this.getPackageName());
                        }
                        startActivity(localIntent);
                    }
                    @Override
                    public void onNegativeClick() {
                        dialog.dismiss();
                    }
                })
                .show();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    /*是否有未读消息*/
    @Subscribe
    public void hasNewPushMsg(Boolean hasNew) {
        // No threadMode is set, so this runs on the posting thread. Because it changes a view, the
        // Boolean must be posted from the main thread.
        unreadMsgTag.setVisibility(hasNew ? View.VISIBLE : View.GONE);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void NoUse(TripBeanHolders.CarDetailListHolder holder) {
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void Account(TripBeanHolders.ModeHolder holder) {
        // Only mode 3 refreshes the drawer header. Other modes are ignored here.
        if (holder.mode == 3) {
            refreshMemberInfo();
        }
    }
    /*修改地图上顶部所有按钮的函数*/
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void TopStatus(TripBeanHolders.SingleText holder) {
        // The text names a map state. "subscribe" is a reservation waiting for pickup: it shows
        // the cancel-reservation button, the navigation bar with the car's address, and the
        // waiting title. "main" brings back the logo and the right-side layout. "using" shows the
        // driving-guide button, the look-back-area text and the in-use title. "recommended"
        // changes only some controls and leaves the title and logo as they were. Any other text
        // changes nothing. onClick reads the top-right text set here to pick its action.
        if (holder.getText().equals("subscribe")) {
            topRightText.setText("取消预约");
            topRightText.setVisibility(View.VISIBLE);
            topRightLayout.setVisibility(View.GONE);
            navigationLayout.setVisibility(View.VISIBLE);
            lookBackAreaText.setVisibility(View.GONE);
            logoImage.setVisibility(View.GONE);
            titleText.setVisibility(View.VISIBLE);
            titleText.setText("等待取车");
            rideCarImage.setVisibility(View.GONE);
            // The address comes from the map fragment's static selected car, so a car has to be
            // selected before this state is posted.
            navigationAddress.setText("车辆位置:" + MainMapFragment.selectedCar.getNowAddress());
        } else if (holder.getText().equals("main")) {
            topRightLayout.setVisibility(View.VISIBLE);
            topRightText.setVisibility(View.GONE);
            lookBackAreaText.setVisibility(View.GONE);
            navigationLayout.setVisibility(View.GONE);
            titleText.setVisibility(View.GONE);
            logoImage.setVisibility(View.VISIBLE);
            rideCarImage.setVisibility(View.GONE);
        } else if (holder.getText().equals("using")) {
            topRightText.setText("驾驶指南");
            topRightText.setVisibility(View.VISIBLE);
            topRightLayout.setVisibility(View.GONE);
            lookBackAreaText.setVisibility(View.VISIBLE);
            navigationLayout.setVisibility(View.GONE);
            logoImage.setVisibility(View.GONE);
            titleText.setVisibility(View.VISIBLE);
            rideCarImage.setVisibility(View.GONE);
            titleText.setText("用车中");
            navigationLayout.setVisibility(View.GONE);
        } else if (holder.getText().equals("recommended")) {
            topRightText.setVisibility(View.GONE);
            topRightLayout.setVisibility(View.VISIBLE);
            lookBackAreaText.setVisibility(View.VISIBLE);
            navigationLayout.setVisibility(View.GONE);
            rideCarImage.setVisibility(View.GONE);
        }
    }
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void closeleft(TripBeanHolders.EmptyHolderE holder) {
        // Lets other screens close the drawer by posting EmptyHolderE.
        drawerLayout.closeDrawer(GravityCompat.START);
    }

    public void goLogin() {
        Intent intent = new Intent(MainActivity.this, LoginRegisterActivity.class);
        startActivity(intent);
    }

    private void showMapDialog() {
        // The list is cleared first, so repeated taps do not add the three entries again. The
        // presenter keeps the list, and openMap is given an element of it.
        presenter.mapList.clear();
        MapsBean gaode = new MapsBean();
        gaode.setName("高德地图");
        gaode.setPackName("com.autonavi.minimap");
        if (presenter.isPackageInstalled(this, "com.autonavi.minimap")) {
            gaode.setHave(true);
        } else {
            gaode.setHave(false);
        }
        presenter.mapList.add(gaode);
        MapsBean baidu = new MapsBean();
        baidu.setName("百度地图");
        baidu.setPackName("com.baidu.BaiduMap");
        if (presenter.isPackageInstalled(this, "com.baidu.BaiduMap")) {
            baidu.setHave(true);
        } else {
            baidu.setHave(false);
        }
        presenter.mapList.add(baidu);
        MapsBean tencent = new MapsBean();
        tencent.setName("腾讯地图");
        tencent.setPackName("com.tencent.map");
        if (presenter.isPackageInstalled(this, "com.tencent.map")) {
            tencent.setHave(true);
        } else {
            tencent.setHave(false);
        }
        presenter.mapList.add(tencent);
        ActionSheetDialog dialog = new ActionSheetDialog(this).builder();
        // Only installed apps become sheet items. The index is saved per item so a tap maps back
        // to the matching mapList entry, not to its position in the sheet. With none installed the
        // sheet opens empty.
        for (int i = 0; i < presenter.mapList.size(); i++) {
            final int index = i;
            if (presenter.mapList.get(i).isHave()) {
                dialog.addSheetItem(presenter.mapList.get(i).getName(), ActionSheetDialog.SheetItemColor.Blue, new ActionSheetDialog.OnSheetItemClickListener() {
                    @Override
                    public void onClick(int which) {
                        presenter.openMap(presenter.mapList.get(index));
                    }
                });
            }
        }
        dialog.setCanceledOnTouchOutside(true);
        dialog.setCancelable(true);
        dialog.show();
    }


    public void updateMemberInfo() {
        // A logged-in user with member info not yet loaded gets the phone and certification views
        // made visible, but their content is not updated until the info arrives.
        if (SessionManager.getInstance().hasAccessToken()) {
            phoneText.setVisibility(View.VISIBLE);
            certificationText.setVisibility(View.VISIBLE);
            goLoginText.setVisibility(View.GONE);
            MemberItem memberInfo = SessionManager.getInstance().getMemberInfo();
            if (memberInfo != null) {
                // Keeps the handle state in shared preferences so other code can read it without
                // the member object.
                ShareUtils.putValueObject("handleState",memberInfo.getHandleState());
                // The shown figure is lineofcreditVal minus lineofcredit, rounded half-up to two
                // places and turned back into a double, so trailing zeros are dropped: 50.0 minus
                // 12.3 shows as "37.7".
                double d = memberInfo.getLineofcreditVal() - memberInfo.getLineofcredit();
                BigDecimal bg = new BigDecimal(d);
                integralText.setText(String.valueOf(bg.setScale(2, BigDecimal.ROUND_HALF_UP).doubleValue()));
                phoneText.setText(ResUtil.phone2star(memberInfo.getMobile()));
                // A handle state of 7 or more counts as certified. 6 shows as not certified.
                certificationText.setText(memberInfo.getHandleState() >= 7 ? "已认证" : "未认证");
                if (memberInfo.getImgPhoto() != null && headImage != null) {
                    String imgPhoto = "http://" + memberInfo.getImgPhoto();
                    com.bumptech.glide.Glide.with(this).load(imgPhoto).placeholder(R.drawable.people_head).into(headImage);
                } else {
                    headImage.setImageResource(R.drawable.people_head);
                }
                // The violations row (type 3) gets its marker only when the member has at least
                // one violation. It is also hidden when logged out.
                if(memberInfo.getViolationNum()>0){
                    presenter.setItemShow(true,presenter.indexOfType(3));
                }else{
                    presenter.setItemShow(false,presenter.indexOfType(3));
                }
            }
        } else {
            phoneText.setVisibility(View.GONE);
            certificationText.setVisibility(View.GONE);
            goLoginText.setVisibility(View.VISIBLE);
            presenter.setItemShow(false,presenter.indexOfType(3));
            headImage.setImageResource(R.drawable.people_head);
        }
    }
    /**
     * Sums the heights of the top bar, the warning banner with its top margin only while it is
     * visible, and the look-back-area text. For example 120 + 80 + 16 + 40 gives 256 px. Values
     * are in pixels from the last layout, so before layout they are 0.
     */
    public float getWarnFlagBottom() {
        float bottom = 0.0F;
        bottom += topLayout.getHeight();
        if (warnFlagLayout.getVisibility() == View.VISIBLE) {
            bottom += warnFlagLayout.getHeight();
            bottom += ((ConstraintLayout.LayoutParams) warnFlagLayout.getLayoutParams()).topMargin;
        }
        bottom += lookBackAreaText.getHeight();
        return bottom;
    }
    /**
     * Time of the last back press that showed the exit hint. It starts at 0, so the first press
     * always shows the hint.
     */
    private long lastBackPressTime=0;
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        boolean ret = true;
        // Only a back-key down event is handled here. It returns true without calling super, so
        // the default back action never runs. Every other key goes to super.
        if ((KeyEvent.KEYCODE_BACK == keyCode) && (KeyEvent.ACTION_DOWN == event.getAction())) {
            // An open drawer is closed first, and that press does not count toward exiting.
            if (drawerLayout.isDrawerOpen(GravityCompat.START)) {
                drawerLayout.closeDrawer(GravityCompat.START);
            } else if(System.currentTimeMillis()-lastBackPressTime > 2000L){
                Toast.makeText(getApplicationContext(), "再按一次退出程序", Toast.LENGTH_SHORT).show();
                lastBackPressTime=System.currentTimeMillis();
            }else{
                finish();
            }
        } else {
            ret = super.onKeyDown(keyCode, event);
        }
        return ret;
    }
}
