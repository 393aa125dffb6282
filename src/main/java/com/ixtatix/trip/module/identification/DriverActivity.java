/*
 * Runs driver-licence certification. On create it asks IdentifyLicenseService for the user's
 * person info, and the service reports back through this activity's onSuccess and onFailure,
 * because the activity registers itself as the service's observer listener. handleUserInfo parses
 * the JSON reply and stores the member in SessionManager and ShareUtils. It then picks a screen
 * from handleState: a dialog sending the user to IdentityActivity, the identify step, or a
 * pending, failed or success fragment. Child fragments later call the public show methods to swap
 * themselves out, and camera or gallery results are passed to the current DriverIdentifyFragment.
 */
package com.ixtatix.trip.module.identification;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.base.BaseActionBarActivity;
import android.support.base.BaseActivity;
import android.support.base.BaseFragment;
import android.support.config.ShareUtils;
import android.support.service.IServicerObserveListener;
import android.support.v4.app.ActivityCompat;
import android.support.web.ActionType;
import android.support.widget.ToastUtil;
import android.view.Display;
import android.view.Window;
import android.view.WindowManager;

import butterknife.ButterKnife;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.ixtatix.trip.R;
import com.ixtatix.trip.SessionManager;
import com.ixtatix.trip.module.PersonalCenter.info.model.MemberItem;
import com.ixtatix.trip.module.PersonalCenter.info.model.UserInfoResBean;
import com.ixtatix.trip.module.identification.fragment.CertificatingFragment;
import com.ixtatix.trip.module.identification.fragment.DriverFailFragment;
import com.ixtatix.trip.module.identification.fragment.DriverIdentifyFragment;
import com.ixtatix.trip.module.identification.fragment.IdentifySucFragment;
import com.ixtatix.trip.module.identification.license.IdentifyLicenseService;
import com.ixtatix.trip.module.identification.photo.IdentifyPhotoHelper;
import com.ixtatix.trip.views.UnifiedDialog;

// 驾驶员认证管理
public class DriverActivity extends BaseActionBarActivity implements IServicerObserveListener {

    /**
     * The identify step currently shown. onActivityResult hands picked image paths to it, so each
     * path that shows a DriverIdentifyFragment assigns it here first.
     */
    private DriverIdentifyFragment identifyFragment;
    private IdentifyLicenseService identifyService;
    /**
     * Request code for the batch permission request; onPermissionGranted builds the identify step
     * only when this code comes back.
     */
    private int permissionRequestCode = 100;

    /**
     * Camera plus external storage read and write, all requested together before the identify step
     * is added.
     */
    private String[] requiredPermissions = new String[]{
            Manifest.permission.CAMERA,
            Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.WRITE_EXTERNAL_STORAGE,
    };


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setBaseContentView(R.layout.activity_identify);
        ButterKnife.bind(this);

        // initService must run before loadData, because requestPersonInfo calls identifyService,
        // which is only assigned in initService.
        initService();
        loadData();

        setTitle(R.string.identify_driver);

        setTitleRightLinearOnclickListener(new RightLinearOnclickListener() {
            @Override
            public void onRightLinearOnclick() {
                finish();
            }
        });
    }

    @SuppressLint("WrongConstant")
    private void initService()
    {
        // Obtained by name through getSystemService; the WrongConstant suppression covers passing
        // a name that is not an Android Context constant.
        identifyService = (IdentifyLicenseService) getSystemService(IdentifyLicenseService.SERVICE_NAME);
        // Registers this activity so the service's results arrive in onSuccess and onFailure.
        identifyService.getObserver().setObserverListener(this);

    }


    private void loadData()
    {
        requestPersonInfo();
    }

    private void requestPersonInfo()
    {
        // The loading indicator shown here is dismissed in onSuccess or onFailure, whichever the
        // service calls.
        showLoading();
        identifyService.getPersonInfo();
    }

    @Override
    public void onSuccess(Object result, ActionType type)
    {
        dismissLoading();
        // Only _PERSON_INFO_ results are handled; any other action type just dismisses the loading
        // indicator.
        switch (type)
        {
            case _PERSON_INFO_:
                // For this action the result is the raw JSON string of the user info reply.
                String userInfo = (String) result;
                handleUserInfo(userInfo);
                break;
        }
    }
    @Override
    public void onFailure(String errInfo, ActionType type)
    {
        dismissLoading();
    }


    private void handleUserInfo(String userInfo)
    {
        Gson gson = new Gson();
        // The TypeToken supplies the target type to Gson; for this non-generic bean it resolves to
        // UserInfoResBean itself.
        java.lang.reflect.Type memberItems = new TypeToken<UserInfoResBean>(){}.getType();
        // 解析json字符为实体bean
        UserInfoResBean userInfoResBean = gson.fromJson(userInfo, memberItems);
        MemberItem memberItem = userInfoResBean.member;
        // A reply without a member object adds no fragment, leaving only the title on screen.
        if (memberItem != null)
        {
            // IdentityActivity.showStepByStatus reads this cached member back from SessionManager.
            SessionManager.getInstance().setMemberInfo(memberItem);
            ShareUtils.putValueObject("nickName",memberItem.getUserName());
            // handleState is one scale for both certifications: 1 to 3 are real-name stages and 4
            // onward are driver-licence stages.
            ShareUtils.putValueObject("handleState",memberItem.getHandleState());
            switch (memberItem.getHandleState())
            {
                // Real-name certification is not done yet, so a non-cancellable dialog appears
                // instead of a fragment, offering to go to IdentityActivity; either button also
                // leaves this screen.
                case 1: // 待提交
                case 2: // 待认证
                case 3: // 失败
                    final UnifiedDialog dialog = new UnifiedDialog(this);
                    dialog.setCanceledOnTouchOutside(false);
                    dialog.setCancelable(false);
                    dialog.setTitleText("实名认证")
                            .setMessage("您还没有实名认证，请先实名认证，再认证驾驶证！")
                            .setNegativeText("取消")
                            .setPositiveText("确定")
                            .setButtonsHidden(false)
                            .setListener(new UnifiedDialog.ButtonClickListener() {
                                @Override
                                public void onPositiveClick() {
                                    dialog.dismiss();
                                    Intent intent = new Intent(DriverActivity.this,IdentityActivity.class);
                                    startActivity(intent);
                                    // Backs out of this screen, leaving IdentityActivity on top.
                                    onBackPressed();
                                }

                                @Override
                                public void onNegativeClick() {
                                    dialog.dismiss();
                                    onBackPressed();
                                }
                            })
                            .show();
                    // The dialog is widened to 90% of the display width after show(); a
                    // 1080-pixel-wide display gives 972 pixels, with the int cast truncating any
                    // fraction.
                    Display display = getWindowManager().getDefaultDisplay();
                    Window dialogWindow = dialog.getWindow();
                    WindowManager.LayoutParams lp = dialogWindow.getAttributes();
                    lp.width = (int) (display.getWidth() * 0.9);
                    dialog.getWindow().setAttributes(lp);
                    break;
                case 4: //  待提交
                    // The driver-licence step needs camera and storage permissions settled before
                    // its fragment is added.
                    showIdentifyStep();
                    break;
                case 5: // 待审核
                    addSubFragmentWithoutBackStack(new CertificatingFragment());
                    break;
                case 6: // 失败
                    addSubFragmentWithoutBackStack(new DriverFailFragment());
                    break;
                // The approved state and any unlisted value both land on the success fragment.
                case 7: // 通过
                    addSubFragmentWithoutBackStack(new IdentifySucFragment());
                    break;
                default:
                    addSubFragmentWithoutBackStack(new IdentifySucFragment());
                    break;
            }
        }
    }


    /**
     * When all permissions are held, adds the identify fragment and a Next right title at once.
     * Otherwise it requests the permissions and adds the same fragment from the result callback. A
     * denial still shows the step, with a toast warning that the camera cannot be used.
     */
    private void showIdentifyStep() {
        if (checkPermissions(requiredPermissions)) {
            identifyFragment = new DriverIdentifyFragment();
            setRightTitle(R.string.next);
            addSubFragmentWithoutBackStack(identifyFragment);
        } else {
            setPermissionResultListener(new BaseActivity.PermissionResultListener() {
                @Override
                public void onPermissionDenied(int requestCode) {
                    ToastUtil.showToast("禁用权限，您将不能使用相机权限！");
                    identifyFragment = new DriverIdentifyFragment();
                    setRightTitle(R.string.next);
                    addSubFragmentWithoutBackStack(identifyFragment);
                }

                @Override
                public void onPermissionGranted(int requestCode) {
                    // Grants for any other request code are ignored, so the fragment is added only
                    // for this activity's own request.
                    if (requestCode == permissionRequestCode) {
                        identifyFragment = new DriverIdentifyFragment();
                        setRightTitle(R.string.next);
                        addSubFragmentWithoutBackStack(identifyFragment);
                    }
                }
            });
            ActivityCompat.requestPermissions(this, requiredPermissions, permissionRequestCode);
        }
    }

    /**
     * Called by the fail fragment to retry: swaps it for a new identify step and restores the Next
     * title.
     */
    public void showIdentifyAfterFail(DriverFailFragment fragment) {
        identifyFragment = new DriverIdentifyFragment();
        onReplaceFragment(identifyFragment, fragment);
        setRightTitle(R.string.next);
    }

    /**
     * Replaces the given fragment with the success fragment, and also resets identifyFragment to a
     * new, unattached DriverIdentifyFragment.
     */
    public void showIdentifyFragment(BaseFragment fragment) {
        identifyFragment = new DriverIdentifyFragment();
        onReplaceFragment(new IdentifySucFragment(), fragment);
    }


    /**
     * Swaps the calling fragment for the pending-review fragment.
     */
    public void showCertificationFragment(BaseFragment fragment) {
        onReplaceFragment(new CertificatingFragment(), fragment);
    }


    /**
     * Swaps the calling fragment for the driver failure fragment.
     */
    public void showFailFragment(BaseFragment fragment) {
        onReplaceFragment(new DriverFailFragment(), fragment);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only RESULT_OK results are processed and passed to super. IdentifyPhotoHelper maps the
        // request code to a saved file path, and the callback hands that path to the identify
        // step.
        if (resultCode == Activity.RESULT_OK) {
            IdentifyPhotoHelper.handleActivityResult(this, requestCode, resultCode, data,
                    new IdentifyPhotoHelper.PickResultCallback() {
                        @Override
                        public void onPicked(int requestCode, String path) {
                            // The helper may rewrite requestCode; for example, a front ID camera
                            // capture arrives as REQUEST_FRONT_DONE rather than REQUEST_CAMERA.
                            identifyFragment.onImagePicked(requestCode,path);
                        }

                        @Override
                        public void onPickFailed(int requestCode, String error) {
                            android.support.utils.ToastUtil.getInstance().showToast("选择失败，请重新选择！");
                        }
                    });
            super.onActivityResult(requestCode, resultCode, data);
        }
    }


}
