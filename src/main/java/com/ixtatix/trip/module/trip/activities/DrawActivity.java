/*
 * Shows the app's side-drawer menu and closes the activity whenever that drawer is shut. On
 * creation it binds views, registers the drawer listener and shows the app version. The stored
 * "loginStatus" flag then decides between two headers. With it set, the header shows the phone
 * view and the menu waits for an integral request answered through onSuccess/onFailure. Without
 * it, a login link shows and the menu is built at once. Menu rows carry a type code that
 * onItemClick maps to a screen, sending logged-out users to login for account items and asking for
 * runtime permissions before sharing or calling.
 */
package com.ixtatix.trip.module.trip.activities;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.RequiresApi;
import android.support.base.BaseActivity;
import android.support.config.ShareUtils;
import android.support.recyclerview.MultiItemTypeAdapter;
import android.support.recyclerview.base.ViewHolder;
import android.support.service.IServicerObserveListener;
import android.support.utils.CommonUtil;
import android.support.utils.ResUtil;
import android.support.v4.app.ActivityCompat;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.web.ActionType;
import android.support.widget.ToastUtil;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.ixtatix.trip.R;
import com.ixtatix.trip.helper.event.PhotoFiles;
import com.ixtatix.trip.helper.widgets.ConfirmDialog;
import com.ixtatix.trip.module.PersonalCenter.ShareActivity;
import com.ixtatix.trip.module.PersonalCenter.checkIllegal.NewCheckIllegalActivity;
import com.ixtatix.trip.module.PersonalCenter.info.PersonInfoActivity;
import com.ixtatix.trip.module.PersonalCenter.info.model.MemberItem;
import com.ixtatix.trip.module.PersonalCenter.info.model.UserInfoResBean;
import com.ixtatix.trip.module.PersonalCenter.money.MoneyActivity;
import com.ixtatix.trip.module.PersonalCenter.order.NewMyTripActivity;
import com.ixtatix.trip.module.PersonalCenter.suggest.NewSuggestComplaintListActivity;
import com.ixtatix.trip.module.login.LoginRegisterActivity;
import com.ixtatix.trip.module.settingabout.AboutActivity;
import com.ixtatix.trip.module.settingabout.NewHelpActivity;
import com.ixtatix.trip.module.settingabout.SettingActivity;
import com.ixtatix.trip.module.trip.adapter.PersonCommonAdapter;
import com.ixtatix.trip.module.trip.service.IntegralService;
import com.ixtatix.trip.module.trip.model.PersonItem;
import com.ixtatix.trip.views.OlaDrawLayout;
import com.thethird.rentaller.framework.logger.LogUtil;

import de.hdodenhof.circleimageview.CircleImageView;

import java.io.File;
import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

/**
 * Acts as click listener for the menu RecyclerView and as the observer that receives integral
 * results from IntegralService.
 */
public class DrawActivity extends BaseActivity implements MultiItemTypeAdapter.OnItemClickListener, IServicerObserveListener {
    @BindView(R.id.menu_iv_title)
    CircleImageView mMenuIvTitle;
    @BindView(R.id.tv_menu_phone)
    TextView mTvMenuPhone;
    @BindView(R.id.integral_tv)
    TextView mIntegralTv;
    @BindView(R.id.item_rv)
    RecyclerView mItemRv;
    @BindView(R.id.draw_layout)
    OlaDrawLayout mDrawLayout;
    @BindView(R.id.authentication_tv)
    ImageView mAuthenticationTv;
    @BindView(R.id.version_tv)
    TextView version_tv;
    @BindView(R.id.go_login)
    TextView go_login;

    /**
     * Replaced by a new instance on every initMenu call; onItemClick reads this adapter's data, so
     * positions always refer to the latest list.
     */
    private PersonCommonAdapter adapter;

    private IntegralService integralService;
    /**
     * Read from preferences in both onCreate and onResume, and checked by the click handlers to
     * choose between the target screen and the login screen.
     */
    private Boolean loginStatus;
    /**
     * Matched in the call-permission callback so only the result of this request opens the call
     * dialog.
     */
    private int callPermissionRequestCode = 100;
    private String[] callPermissions = {
            android.Manifest.permission.CALL_PHONE
    };

    String[] permissions = new String[]{
            android.Manifest.permission.WRITE_EXTERNAL_STORAGE,
            android.Manifest.permission.ACCESS_FINE_LOCATION,
            android.Manifest.permission.CALL_PHONE,
            android.Manifest.permission.READ_LOGS,
            android.Manifest.permission.READ_PHONE_STATE,
            android.Manifest.permission.READ_EXTERNAL_STORAGE,
            android.Manifest.permission.SET_DEBUG_APP,
            android.Manifest.permission.SYSTEM_ALERT_WINDOW,
            android.Manifest.permission.GET_ACCOUNTS,
            android.Manifest.permission.WRITE_APN_SETTINGS};
    /**
     * Requested with code 1000 before opening the share screen.
     */
    String [] storagePermissions = {
            android.Manifest.permission.WRITE_EXTERNAL_STORAGE
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_draw);
        ButterKnife.bind(this);
        // Registered before the drawer is first opened in onResume, so any close after that
        // finishes the activity.
        mDrawLayout.addDrawerListener(drawerListener);
        initIntegralService();
        showVersion();
        loginStatus = ShareUtils.getBooleanParam("loginStatus");
        // When logged in, the menu is not built here; it is built in updateUserInfo once the
        // integral result arrives, with the violation badge decided there, or without the badge
        // when the request fails or brings no member.
        if(loginStatus){
            mTvMenuPhone.setVisibility(View.VISIBLE);
            go_login.setVisibility(View.GONE);
            integralService.requestIntegral();
        }else {
            initMenu(false);
            mTvMenuPhone.setVisibility(View.GONE);
            go_login.setVisibility(View.VISIBLE);
            go_login.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    CommonUtil.skipActivity(LoginRegisterActivity.class);
                }
            });
        }
    }

    /**
     * Reads the versionName of this app's own package through PackageManager and shows it after a
     * fixed label.
     */
    private void showVersion() {
        //获取包管理器
        PackageManager pm = this.getPackageManager();
        //获取包信息

        PackageInfo packageInfo = null;
        try {
            packageInfo = pm.getPackageInfo(this.getPackageName(), 0);
        } catch (Exception e) {
            e.printStackTrace();

        }
        version_tv.setText("当前版本 "+packageInfo.versionName);
    }

    /**
     * Builds a fixed list of six rows, each with an icon, title, type code and tips flag. Only the
     * violation row (type 3) takes istips. Type codes are not row positions: the share row is
     * third on screen but has type 5, so onItemClick switches on the type. A fresh adapter is made
     * each time, so a second call replaces the rows rather than appending to them.
     */
    private void initMenu(boolean istips) {
        List<PersonItem> items = new ArrayList<>();
        items.add(new PersonItem(R.mipmap.my_wallet, getResources().getString(R.string.my_wallet),0,false));//我的钱包
        items.add(new PersonItem(R.mipmap.my_settlement, getResources().getString(R.string.my_trip),1,false));//我的行程
        items.add(new PersonItem(R.mipmap.my_share, "邀请有礼",5,false));//分享
        items.add(new PersonItem(R.mipmap.my_illegal, getResources().getString(R.string.check_illegal),3,istips));//违章查询
        items.add(new PersonItem(R.mipmap.my_help,"帮助中心",6,false));
        items.add(new PersonItem(R.mipmap.my_about, "关于星途",7,false));//关于
        adapter = new PersonCommonAdapter(this);
        adapter.setOnItemClickListener(this);
        mItemRv.setAdapter(adapter);
        LinearLayoutManager otp = new LinearLayoutManager(this);
        otp.setOrientation(LinearLayoutManager.VERTICAL);
        mItemRv.setLayoutManager(otp);
        adapter.addAllItem(items);
    }

    /**
     * The service is fetched by a custom name instead of a Context constant, which is what the
     * WrongConstant suppression covers; the cast requires that name to resolve to an
     * IntegralService.
     */
    @SuppressLint("WrongConstant")
    public void initIntegralService() {
        integralService = (IntegralService) getSystemService(IntegralService.SERVICE_NAME);
        // Routes integral results back to onSuccess/onFailure with ActionType _INTEGRAL_.
        integralService.getObserver().setObserverListener(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The Handler is created on the main thread, so the Runnable runs there and opens the
        // drawer from the start edge 300 ms after every resume.
        Handler handler = new Handler();
        handler.postDelayed(new Runnable(){
            public void run() {
                mDrawLayout.openDrawer(Gravity.START);
            }
        }, 300);
        // Refreshed on each resume so click handlers see a login completed on another screen.
        loginStatus = ShareUtils.getBooleanParam("loginStatus");
    }

    @RequiresApi(api = Build.VERSION_CODES.M)
    @Override
    public void onItemClick(View view, ViewHolder holder, final int position) {
        // Dispatches on the row's type code, not its position.
        switch (((PersonItem) adapter.getData().get(position)).getType()) {
            case 0:
                if(loginStatus){
                    CommonUtil.skipActivity(this, MoneyActivity.class);
                }else {
                    CommonUtil.skipActivity(LoginRegisterActivity.class);
                }
                break;
            case 1:
                if(loginStatus){
                    CommonUtil.skipActivity(this, NewMyTripActivity.class);
                }else {
                    CommonUtil.skipActivity(LoginRegisterActivity.class);
                }
                break;
            case 2:
                CommonUtil.skipActivity(this, NewSuggestComplaintListActivity.class);
                break;
            case 3:
                if(loginStatus){
                    CommonUtil.skipActivity(this, NewCheckIllegalActivity.class);
                }else {
                    CommonUtil.skipActivity(LoginRegisterActivity.class);
                }
                break;

            // Share needs login and write-storage permission. If the permission is already held,
            // the share screen opens at once. Otherwise a listener is set first and then
            // permission is requested with code 1000. The granted callback checks that code, so
            // results of other requests do not open the share screen, and a denial does nothing.
            case 5:
                if(loginStatus){
                    if (checkPermissions(storagePermissions)){
                        startActivity(new Intent(getApplicationContext(), ShareActivity.class));
                    }else{
                        setPermissionResultListener(new PermissionResultListener() {
                            @Override
                            public void onPermissionDenied(int permissionReqCode) {
                            }

                            @Override
                            public void onPermissionGranted(int permissionReqCode) {
                                if (permissionReqCode == 1000) {
                                    startActivity(new Intent(getApplicationContext(), ShareActivity.class));
                                }
                            }
                        });
                        ActivityCompat.requestPermissions(this, storagePermissions, 1000);
                    }
                }else {
                    CommonUtil.skipActivity(LoginRegisterActivity.class);
                }

                break;
            // Call row: opens the confirmation dialog if CALL_PHONE is held; otherwise it requests
            // it with callPermissionRequestCode, and a denial shows a toast.
            case 4:

                if(checkPermissions(callPermissions)){
                    showCallDialog();
                }else {
                    setPermissionResultListener(new PermissionResultListener() {
                        @Override
                        public void onPermissionDenied(int permissionReqCode) {
                            ToastUtil.showToast("禁用权限，您将不能拨打服务电话！");
                        }

                        @Override
                        public void onPermissionGranted(int permissionReqCode) {
                            if (permissionReqCode == callPermissionRequestCode){
                                showCallDialog();
                            }
                        }
                    });
                    ActivityCompat.requestPermissions(this, callPermissions,callPermissionRequestCode);
                }

                break;
            case 6:
                CommonUtil.skipActivity(this, NewHelpActivity.class);
                break;
            case 7:
                CommonUtil.skipActivity(this, AboutActivity.class);
                break;
        }
    }

    /**
     * Returning false leaves long presses unconsumed.
     */
    @Override
    public boolean onItemLongClick(View view, ViewHolder holder, int position) {
        return false;
    }

    // Closing the drawer also closes this activity
    private DrawerLayout.DrawerListener drawerListener = new DrawerLayout.DrawerListener() {
        @Override
        public void onDrawerSlide(View drawerView, float slideOffset) {
            LogUtil.i("slideOffset", "" + slideOffset);
            // An offset of exactly 0.0 means the drawer is fully shut, so the activity finishes as
            // soon as sliding reaches it, alongside onDrawerClosed.
            if (slideOffset == 0.0) {
                finish();
            }
        }

        @Override
        public void onDrawerOpened(View drawerView) {
        }

        @Override
        public void onDrawerClosed(View drawerView) {
            finish();
        }

        @Override
        public void onDrawerStateChanged(int newState) {
        }
    };

    /**
     * Header clicks: the avatar goes to profile or login depending on loginStatus, and about and
     * settings open directly. Whatever the branch, finish() runs afterwards, so the drawer
     * activity closes behind the new screen.
     */
    @OnClick({ R.id.about_tv, R.id.tv_menu_phone, R.id.menu_iv_title, R.id.setting_tv})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.menu_iv_title:
                if(loginStatus){
                    CommonUtil.skipActivity(this, PersonInfoActivity.class);
                }else {
                    CommonUtil.skipActivity(LoginRegisterActivity.class);
                }
                break;
            case R.id.about_tv:
                CommonUtil.skipActivity(this, AboutActivity.class);
                break;
            case R.id.setting_tv:
                CommonUtil.skipActivity(this, SettingActivity.class);
                break;
        }
        // Also reached for tv_menu_phone, which has no case, so tapping the phone text only closes
        // the activity.
        finish();
    }


    @Override
    public void onSuccess(Object result, ActionType type) {
        switch (type) {
            case _INTEGRAL_:
                updateUserInfo((String) result);
                break;
        }
    }

    @Override
    public void onFailure(String errorMsg, ActionType type) {
        // On a failed integral request the message is shown and the menu is built without the
        // violation tip, so the list is not left empty.
        switch (type) {
            case _INTEGRAL_:
                ToastUtil.showToast(errorMsg);
                initMenu(false);
                break;
        }
    }

    private void loadAvatar(){
        File file = PhotoFiles.getStoredPhotoFile(this);
        if (file.exists()) {
            BitmapFactory.decodeFile(file.getAbsolutePath());
        }
    }


    private void showCallDialog() {
        new ConfirmDialog(this, 1, "服务电话", "400-000-0000", "呼叫", "取消", new ConfirmDialog.OnConfirmListener() {
            @Override
            public void onConfirm(int type, boolean isSubmit) {
                if (isSubmit) {
                    try {
                        Intent intent = new Intent();
                        intent.setAction(Intent.ACTION_CALL);
                        Uri data = Uri.parse("tel:" + "400-000-0000");
                        intent.setData(data);
                        startActivity(intent);
                    } catch (SecurityException e) {
                        e.printStackTrace();
                        ToastUtil.showToast(R.string.permission_tip);
                    }
                }
            }
        }).show();
    }
    /**
     * Parses the integral response with Gson into UserInfoResBean and fills the header from its
     * member. The menu is built here in every branch, with the violation tip only when the member
     * reports violations.
     */
    private void updateUserInfo(final String result) {

        UserInfoResBean userInfoResBean = new com.google.gson.Gson().fromJson(result, new com.google.gson.reflect.TypeToken<UserInfoResBean>() {
        }.getType());
        final MemberItem member = userInfoResBean.member;
        if (member != null){
            // Persists handleState under the key "handleState" in shared preferences.
            ShareUtils.putValueObject("handleState",member.handleState);
            // Balance is lineofcreditVal minus lineofcredit, rounded half-up to two decimals:
            // 100.0 - 0.125 = 99.875 becomes 99.88.
            double deposit = member.lineofcreditVal - member.lineofcredit;
            BigDecimal bg = new BigDecimal(deposit);
            double v = bg.setScale(2, BigDecimal.ROUND_HALF_UP).doubleValue();
            mIntegralTv.setText(String.valueOf(v));
            // The mobile number is shown through ResUtil.phone2star rather than as raw text.
            mTvMenuPhone.setText(ResUtil.phone2star(member.mobile));
            PhotoFiles.getStoredPhotoFile(this);
            if(member.imgPhoto!=null){
                if (mMenuIvTitle!=null){
                        String path = "http://"+member.imgPhoto;
                        Glide.with(this).load(path).placeholder(R.drawable.people_head).into(mMenuIvTitle);
                }else{
                    mMenuIvTitle.setImageResource(R.mipmap.people_head);
                }
            }else{
                mMenuIvTitle.setImageResource(R.mipmap.people_head);
            }
            // The authentication badge is shown when handleState is above 4 (e.g. 5); this method
            // never hides it, so for 4 or below it keeps its layout visibility.
            if(member.handleState>4){
                mAuthenticationTv.setVisibility(View.VISIBLE);
            }
            // The null test comes first so equals is never called on null; a value such as "2"
            // builds the menu with the tip, while null, "" or "0" builds it without.
            if(member.violationNum==null||member.violationNum.equals("0")||member.violationNum.equals("")){
                initMenu(false);
            }else {
                initMenu(true);
            }
        } else {
            // A response without a member still builds the menu, without the tip.
            initMenu(false);
        }
    }

}
