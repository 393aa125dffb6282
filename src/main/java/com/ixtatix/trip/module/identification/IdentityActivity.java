/*
 * Runs real-name identity certification, choosing its first fragment from the handleState cached
 * in SessionManager, which DriverActivity stores after fetching person info. State 1 shows the
 * identify step once camera and storage permissions are settled, 2 the pending fragment and 3 the
 * failure fragment. State 4 and any other value show the success fragment with the right title
 * image hidden. Fragments call the public methods to retry, move on to driver certification or
 * swap in another result screen, and picked photos are sent to the current IdentifyFragment.
 */
package com.ixtatix.trip.module.identification;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.base.BaseActionBarActivity;
import android.support.base.BaseActivity;
import android.support.base.BaseFragment;
import android.support.v4.app.ActivityCompat;
import android.support.widget.ToastUtil;
import android.view.View;

import butterknife.ButterKnife;

import com.ixtatix.trip.R;
import com.ixtatix.trip.SessionManager;
import com.ixtatix.trip.module.PersonalCenter.info.model.MemberItem;
import com.ixtatix.trip.module.identification.fragment.CertificatingFragment;
import com.ixtatix.trip.module.identification.fragment.IdentifyFailFragment;
import com.ixtatix.trip.module.identification.fragment.IdentifyFragment;
import com.ixtatix.trip.module.identification.fragment.IdentifySucFragment;
import com.ixtatix.trip.module.identification.photo.IdentifyPhotoHelper;

// 用户实名认证管理
public class IdentityActivity extends BaseActionBarActivity {

    private IdentifyFragment identifyFragment;

    /**
     * Checked in onPermissionGranted so that only this activity's own request adds the identify
     * step.
     */
    private int permissionRequestCode = 100;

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

        // Requires SessionManager to already hold member info, since showStepByStatus reads it
        // directly.
        showStepByStatus();


        setTitle(R.string.certification);

        setTitleRightLinearOnclickListener(new RightLinearOnclickListener() {
            @Override
            public void onRightLinearOnclick() {
                finish();
            }
        });
    }


    public void showStepByStatus()
    {
        MemberItem memberItem = SessionManager.getInstance().getMemberInfo();
        // DriverActivity treats 4 onward as driver stages, so here 4 and any unlisted value count
        // as real-name certification done.
        switch (memberItem.getHandleState())
        {
            case 1: // 待提交
                // A denied request still shows the identify step after a toast; a grant adds it
                // only for requestCode 100.
                if (checkPermissions(requiredPermissions)) {
                    identifyFragment = new IdentifyFragment();
                    addSubFragmentWithoutBackStack(identifyFragment);
                } else {
                    setPermissionResultListener(new BaseActivity.PermissionResultListener() {
                        @Override
                        public void onPermissionDenied(int requestCode) {
                            ToastUtil.showToast("禁用权限，您将不能使用相机权限！");
                            identifyFragment = new IdentifyFragment();
                            addSubFragmentWithoutBackStack(identifyFragment);
                        }

                        @Override
                        public void onPermissionGranted(int requestCode) {
                            if (requestCode == permissionRequestCode) {
                                identifyFragment = new IdentifyFragment();
                                addSubFragmentWithoutBackStack(identifyFragment);
                            }
                        }
                    });
                    ActivityCompat.requestPermissions(this, requiredPermissions, permissionRequestCode);
                }
                break;
            case 2: //待认证
                addSubFragmentWithoutBackStack(new CertificatingFragment());
                break;
            case 3: //  失败
                addSubFragmentWithoutBackStack(new IdentifyFailFragment());
                break;
            case 4: // 成功
                // The right title image is hidden on success; retryIdentify makes it visible
                // again.
                setTitleImgRightVisible(View.GONE);
                addSubFragmentWithoutBackStack(new IdentifySucFragment());
                break;
            default:
                setTitleImgRightVisible(View.GONE);
                addSubFragmentWithoutBackStack(new IdentifySucFragment());
                break;
        }
    }

    /**
     * Called from the failure fragment: replaces it with a fresh identify step, which also becomes
     * the target for picked photos.
     */
    public void retryIdentify(IdentifyFailFragment fragment) {
        identifyFragment = new IdentifyFragment();
        onReplaceFragment(identifyFragment, fragment);
        setTitleImgRightVisible(View.VISIBLE);
    }

    /**
     * Opens DriverActivity and finishes this one, so backing out of driver certification does not
     * return here.
     */
    public void jumpToDriver(BaseFragment fragment) {
        Intent intent = new Intent(this, DriverActivity.class);
        startActivity(intent);
        finish();
    }

    public void showPendingFragment(BaseFragment fragment) {
        onReplaceFragment(new CertificatingFragment(), fragment);
    }

    public void showFailFragment(BaseFragment fragment) {
        onReplaceFragment(new IdentifyFailFragment(), fragment);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Non-OK results are dropped without calling super. OK results go through
        // IdentifyPhotoHelper, whose callback may pass a rewritten request code such as
        // REQUEST_FRONT_DONE.
        if (resultCode == Activity.RESULT_OK) {
            IdentifyPhotoHelper.handleActivityResult(this, requestCode, resultCode, data,
                    new IdentifyPhotoHelper.PickResultCallback() {
                        @Override
                        public void onPicked(int requestCode, String path) {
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
