/*
 * Lets a user capture both sides of an identity card, has IdentifyLicenseService read each image,
 * and submits the checked result. A picked image arrives through onImagePicked, is previewed and
 * sent as Base64; replies come back through onSuccess or onFailure by ActionType and fill name, ID
 * number and sex from the front and validity from the back. Shared state is licenseItem, which
 * gathers recognized values, the frontUploaded and backUploaded flags that gate submit, and change
 * flags set by text watchers. onActivityCreated sets up service, item and inputs before any click,
 * and the submit reply picks the next screen through IdentityActivity.
 */
package com.ixtatix.trip.module.identification.fragment;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.base.BaseFragment;
import android.support.config.ShareUtils;
import android.support.service.IServicerObserveListener;
import android.support.utils.CheckPermissionUtil;
import android.support.utils.OlaImgCompressUtil;
import android.support.web.ActionType;
import android.support.widget.ToastUtil;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.alibaba.fastjson.JSON;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.ixtatix.trip.App;
import com.ixtatix.trip.R;
import com.ixtatix.trip.SessionManager;
import com.ixtatix.trip.bean.IDCardCommitModel;
import com.ixtatix.trip.helper.widgets.ConfirmDialog;
import com.ixtatix.trip.module.PersonalCenter.info.model.UserInfoResBean;
import com.ixtatix.trip.module.identification.IdentityActivity;
import com.ixtatix.trip.module.identification.license.IdentifyLicenseService;
import com.ixtatix.trip.module.identification.model.LicenseItem;
import com.ixtatix.trip.module.identification.photo.IdentifyPhotoHelper;

/**
 * Registers itself as the service observer in initService, so every upload and identify reply
 * lands in onSuccess or onFailure on this instance.
 */
public class IdentifyFragment extends BaseFragment implements IServicerObserveListener {

    public static final String TAG = "IdentifyFragment";

    /**
     * Holds the ButterKnife binding made in onCreateView; unbind in onDestroyView sets every bound
     * view field back to null.
     */
    Unbinder binding;
    @BindView(R.id.identity_positive)
    ImageView mIdentityPositive;
    @BindView(R.id.identity_back)
    ImageView mIdentityBack;
    @BindView(R.id.identity_positive1)
    ImageView mIdentityPositive1;
    @BindView(R.id.identity_back1)
    ImageView mIdentityBack1;
    @BindView(R.id.name_et)
    EditText mNameEt;
    @BindView(R.id.id_et)
    EditText mIdEt;
    @BindView(R.id.effective_data_et)
    EditText mEffectiveDataEt;
    @BindView(R.id.sex_et)
    EditText mSexEt;
    @BindView(R.id.submit)
    TextView mSubmit;
    /**
     * Wraps the editable fields; hidden by setupInputs and made visible by the first recognition
     * reply for either side, whether it succeeded or not.
     */
    @BindView(R.id.id_edit_lt)
    ViewGroup id_edit_lt;
    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_identify, null);
        // Binding here, before onActivityCreated, is required because setupInputs touches the
        // bound views right away.
        binding = ButterKnife.bind(this, rootView);
        return rootView;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Order matters: the observer is set before any upload can start, and licenseItem exists
        // before the watchers added in setupInputs can read it.
        initService();
        initLicense();
        setupInputs();
        // Paired with releaseOcr in onDestroyView.
        IdentifyPhotoHelper.initOcr(getActivity());
    }

    /**
     * Become true only when a recognition reply carries usable data for that side; submit refuses
     * to go on unless both are true.
     */
    private boolean  frontUploaded,backUploaded;
    /**
     * Starts with both previews and the edit area hidden and every field unfocusable, so nothing
     * can be typed until a recognition reply or failure unlocks the field.
     */
    private void setupInputs(){
        mIdentityPositive1.setVisibility(View.GONE);
        mIdentityBack1.setVisibility(View.GONE);
        id_edit_lt.setVisibility(View.GONE);
        mNameEt.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Also fires on setText from code; the fill methods assign licenseItem.vName
                // before setText, so a recognized name matches and leaves the flag false, while
                // any text that differs, such as a user edit, sets it. Once set, the flag stays
                // true.
                if(!s.toString().equals(licenseItem.vName) && !nameChanged){
                    nameChanged = true;
                }
            }
        });
        mIdEt.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Same rule as the name watcher, checked against licenseItem.idNumber.
                if(!s.toString().equals(licenseItem.idNumber) && !idChanged){
                    idChanged = true;
                }
            }
        });
        mEffectiveDataEt.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Same rule, checked against licenseItem.timelimit.
                if(!s.toString().equals(licenseItem.timelimit) && !timelimitChanged){
                    timelimitChanged = true;
                }
            }
        });
        mSexEt.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Same rule, checked against licenseItem.sex.
                if(!s.toString().equals(licenseItem.sex) && !sexChanged){
                    sexChanged = true;
                }
            }
        });

        // Fields start locked; the fill and failure paths re-enable focus field by field.
        mNameEt.setFocusable(false);
        mNameEt.setFocusableInTouchMode(false);
        mIdEt.setFocusable(false);
        mIdEt.setFocusableInTouchMode(false);
        mSexEt.setFocusable(false);
        mSexEt.setFocusableInTouchMode(false);
        mEffectiveDataEt.setFocusable(false);
        mEffectiveDataEt.setFocusableInTouchMode(false);
    }
    /**
     * Submit copies name, ID number and validity from the fields into licenseItem only when the
     * matching flag is set and the text still differs, and each such copy sets modifyState to 1.
     */
    private boolean nameChanged,idChanged,timelimitChanged,sexChanged;

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Bound view fields are null after this call.
        binding.unbind();
        IdentifyPhotoHelper.releaseOcr(getActivity());
    }

    /**
     * Obtained in initService; its observer delivers replies to this fragment.
     */
    private IdentifyLicenseService licenseService;
    /**
     * Collects recognized values and user edits; empty after initLicense, and the object passed to
     * identifyLicense on submit.
     */
    private LicenseItem licenseItem;

    private void initLicense(){
        licenseItem = new LicenseItem();
    }

    @SuppressLint("WrongConstant")
    private void initService() {
        // The lint suppression covers passing a custom service name that is not a platform
        // constant.
        licenseService = (IdentifyLicenseService) getSystemService(IdentifyLicenseService.SERVICE_NAME);
        licenseService.getObserver().setObserverListener(this);
    }

    @OnClick({R.id.id_back_ll, R.id.id_ll, R.id.submit})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            // Back-side button: without camera permission a confirm dialog is shown, otherwise
            // pickImage decides which camera to open.
            case R.id.id_back_ll:
                if (!CheckPermissionUtil.checkCamearPemission()) {
                    ConfirmDialog dialog = new ConfirmDialog(getActivity(), 4, getString(R.string.app_name), getString(R.string.camera_permission_deny), "给予权限", "取消", new ConfirmDialog.OnConfirmListener() {
                        @Override
                        public void onConfirm(int nav, boolean negative) {
                            // Only when the callback reports negative as true is
                            // setCameraPermission called; the other outcome does nothing further
                            // here.
                            if (negative)
                                CheckPermissionUtil.setCameraPermission(getActivity());
                        }
                    });
                    // A touch outside the dialog does not cancel it.
                    dialog.setCanceledOnTouchOutside(false);
                    dialog.show();
                } else {
                    pickImage();
                }
                break;
            // Front-side button: same permission check, then the front camera.
            case R.id.id_ll:
                if (!CheckPermissionUtil.checkCamearPemission()) {
                    ConfirmDialog dialog = new ConfirmDialog(getActivity(), 4, getString(R.string.app_name), getString(R.string.camera_permission_deny), "给予权限", "取消", new ConfirmDialog.OnConfirmListener() {
                        @Override
                        public void onConfirm(int nav, boolean negative) {
                            if (negative)
                                CheckPermissionUtil.setCameraPermission(getActivity());
                        }
                    });
                    dialog.setCanceledOnTouchOutside(false);
                    dialog.show();
                } else {
                    openCamera();
                }
                break;
            case R.id.submit:
                // Both sides need a usable recognition reply; the toast names what is missing,
                // e.g. front true and back false asks for the back side.
                if(!frontUploaded || !backUploaded){
                    if(!frontUploaded && !backUploaded)
                        ToastUtil.showToast("请上传身份证");
                    else {
                      if(!frontUploaded) {
                          ToastUtil.showToast("请上传身份证正面信息");
                      }else {
                          ToastUtil.showToast("请上传身份证背面信息");
                      }
                    }
                    return;
                }
                // Example: validity recognized as one value and then edited sets timelimitChanged,
                // so licenseItem.timelimit takes the edited text and modifyState becomes 1.
                if(timelimitChanged){
                    if(!mEffectiveDataEt.getText().toString().equals(licenseItem.timelimit)) {
                        licenseItem.modifyState = 1;
                        licenseItem.timelimit = mEffectiveDataEt.getText().toString();

                    }
                }

                if(idChanged){
                    if(!mIdEt.getText().toString().equals(licenseItem.idNumber)) {
                        licenseItem.modifyState = 1;
                        licenseItem.idNumber = mIdEt.getText().toString();
                    }

                }
                // Sex is synced whenever it differs and never touches modifyState.
                if(!mSexEt.getText().toString().equals(licenseItem.sex))
                    licenseItem.sex = mSexEt.getText().toString();
                if(nameChanged){
                    if (! mNameEt.getText().toString().equals(licenseItem.vName)) {
                        licenseItem.modifyState = 1;
                        licenseItem.vName = mNameEt.getText().toString();
                    }

                }

                // Checks run in this order and stop at the first failing toast: ID number exactly
                // 18 characters, so a 17-character entry fails; name at least 2 characters; sex
                // exactly 男 or 女; validity at least 6 characters.
                if(TextUtils.isEmpty(licenseItem.idNumber)|| licenseItem.idNumber.length() != 18){
                    ToastUtil.showToast("身份证号码有误！");
                   return;
                }
                if(TextUtils.isEmpty(licenseItem.vName) || licenseItem.vName.length() < 2){
                    ToastUtil.showToast("姓名有问题！");
                    return;
                }
                // Sex is validated from the field text, which has already been copied into
                // licenseItem if it differed.
                String sex = mSexEt.getText().toString();
                if(!"男".equals(sex) && !"女".equals(sex)){
                    ToastUtil.showToast("性别填充不正确");
                    return;
                }

                if(TextUtils.isEmpty(licenseItem.timelimit)|| licenseItem.timelimit.length() < 6){
                    ToastUtil.showToast("有效日期有误！");
                    return;
                }

                // Loading is dismissed by onSuccess or onFailure when the identify reply comes
                // back.
                showLoading();
              licenseService.identifyLicense(licenseItem);

                break;
        }
    }

    /**
     * Both the front button and the pickImage fallback end here.
     */
    private void openCamera(){
        IdentifyPhotoHelper.openFrontCameraNative(getActivity());
    }

    private void pickImage() {
        // isShown is true only once a preview has been made visible by onImagePicked; with no
        // preview yet, even the back button opens the front camera.
        if(mIdentityBack1.isShown() || mIdentityPositive1.isShown()){
            IdentifyPhotoHelper.openBackCameraNative(getActivity());
        }else{
            openCamera();
        }
    }

    /**
     * Every reply stops the loading indicator first; the response is cast to String for the three
     * handled actions, and other actions are ignored.
     */
    @Override
    public void onSuccess(Object response, ActionType actionType) {
        dismissLoading();
        switch (actionType) {
            // Back-side reply, since uploadImage sends the back image through uploadLicense.
            case _UPLOAD_LICENSE_:
                String result1 = (String) response;
                fillValidityInfo(result1,null);
                break;
            // Front-side reply, from uploadIdLicense.
            case _UPLOAD_ID_LICENSE_:
                String result2 = (String) response;
                fillIdentityInfo(result2,null);
                break;

            case _IDENTIFY_LICENSE_:
                String result = (String) response;
                handleIdentifyResult(result);
                break;
        }
    }

    /**
     * A failed upload unlocks the matching fields for manual entry and clears them.
     */
    @Override
    public void onFailure(String error, ActionType actionType) {
        dismissLoading();
        switch (actionType) {

            case _UPLOAD_LICENSE_:
                ToastUtil.showToast("识别失败");
                // setFocusableInTouchMode is needed alongside setFocusable for the field to take
                // focus from a touch.
                mEffectiveDataEt.setFocusable(true);
                mEffectiveDataEt.setFocusableInTouchMode(true);
                mEffectiveDataEt.requestFocus();
                mEffectiveDataEt.setText("");
                backUploaded = false;
                mSubmit.setSelected(true);

                break;
            case _UPLOAD_ID_LICENSE_:
                ToastUtil.showToast("识别失败");
                // Each requestFocus moves focus, so the ID number field, asked last, ends up
                // focused.
                mSexEt.setFocusable(true);
                mSexEt.setFocusableInTouchMode(true);
                mSexEt.requestFocus();
                mNameEt.setFocusable(true);
                mNameEt.setFocusableInTouchMode(true);
                mNameEt.requestFocus();
                mIdEt.setFocusable(true);
                mIdEt.setFocusableInTouchMode(true);
                mIdEt.requestFocus();
                mNameEt.setText("");
                mIdEt.setText("");
                mSexEt.setText("");
                frontUploaded = false;
                mSubmit.setSelected(true);
                break;
            case _IDENTIFY_LICENSE_:
                ToastUtil.showToast(error);
                break;
            case _PERSON_INFO_:
                // A _PERSON_INFO_ failure closes the host activity after the toast.
                ToastUtil.showToast("已经提交信息，请退出刷新");
                getActivity().finish();
                break;

        }
    }

    /**
     * Parses the identify reply with fastjson and routes by status through the host, which must be
     * an IdentityActivity for the cast to hold; any other status only shows a long toast.
     */
    private void handleIdentifyResult(String result) {
        IDCardCommitModel model = JSON.parseObject(result, IDCardCommitModel.class);
        if ("4".equals(model.status)) {
            /*审核通过*/
            IdentityActivity activity = (IdentityActivity) getActivity();
            activity.jumpToDriver(this);
        } else if ("2".equals(model.status)) {
            /*待审核*/
            IdentityActivity activity = (IdentityActivity) getActivity();
            activity.showPendingFragment(this);
        } else {
            Toast.makeText(App.getAppContext(), "服务器返回状态错误", Toast.LENGTH_LONG).show();
        }
    }

    /**
     * Parses a user info reply with Gson, stores the member in SessionManager and its name and
     * handle state in ShareUtils, then routes by handleState: 4 to jumpToDriver, 3 to the fail
     * screen, 2 to pending, anything else toasts and finishes; a null member changes nothing.
     */
    private void handleUserInfo(String result) {
        Gson gson = new Gson();
        UserInfoResBean resBean = gson.fromJson(result, new TypeToken<UserInfoResBean>() {}.getType());
        if (resBean.member != null) {
            SessionManager.getInstance().setMemberInfo(resBean.member);
            ShareUtils.putValueObject("nickName", resBean.member.getUserName());
            ShareUtils.putValueObject("handleState", resBean.member.getHandleState());
            if (resBean.member.getHandleState() == 4) {
                //审核通过
                IdentityActivity activity = (IdentityActivity) getActivity();
                activity.jumpToDriver(this);
            } else if (resBean.member.getHandleState() == 3) {
                //审核失败
                IdentityActivity activity = (IdentityActivity) getActivity();
                activity.showFailFragment(this);
            } else if (resBean.member.getHandleState() == 2) {
                //待审核
                IdentityActivity activity = (IdentityActivity) getActivity();
                activity.showPendingFragment(this);
            } else {
                ToastUtil.showToast("提交成功,请等待系统审核");
                getActivity().finish();
            }
        }
    }

    /**
     * Called from outside with a request code: 103 and 201 are handled as front, 104 and 202 as
     * back, and any other code is ignored. The preview is shown before the upload starts.
     */
    public void onImagePicked(int requestCode, String path) {
        switch (requestCode) {
            case 103:
            case 201:
                mIdentityPositive1.setVisibility(View.VISIBLE);
                mIdentityPositive1.setImageBitmap(OlaImgCompressUtil.getImgBitmap(path));
                uploadImage("front", path);

                break;
            case 104:
            case 202:
                mIdentityBack1.setVisibility(View.VISIBLE);
                mIdentityBack1.setImageBitmap(OlaImgCompressUtil.getImgBitmap(path));
                uploadImage("back", path);

                break;
        }
    }

    // Sends the image as Base64 to the service call for the given side of the card.
    private void uploadImage(String mode, String path) {
        showLoading();
        // Compared case-insensitively; any mode other than front goes to uploadLicense, the
        // back-side call.
        if ("front".equalsIgnoreCase(mode))
            licenseService.uploadIdLicense(OlaImgCompressUtil.getImgBase64String(path));
        else
            licenseService.uploadLicense(OlaImgCompressUtil.getImgBase64String(path));
    }
    /**
     * Reply JSON, when non-empty, replaces item; with an empty reply and a null item, as in every
     * shown call, the fields are cleared and the front counts as not uploaded.
     */
    private void fillIdentityInfo(String result,LicenseItem item){
        id_edit_lt.setVisibility(View.VISIBLE);
        LicenseItem info = item;
        if(!TextUtils.isEmpty(result)) {
            info = new Gson().fromJson(result, LicenseItem.class);
        }else if(info == null){
            mNameEt.setText("");
            mIdEt.setText("");
            mSexEt.setText("");
            frontUploaded = false;
            ToastUtil.showToast("识别失败");
            return;
        }
        // frontUploaded is set before the name check and reset in the else branch, so it ends true
        // only when vName is present.
        mSubmit.setSelected(true);
        frontUploaded = true;
        // Focus is requested field by field, so the name field, asked last, ends up focused.
        mSexEt.setFocusable(true);
        mSexEt.setFocusableInTouchMode(true);
        mSexEt.requestFocus();
        mIdEt.setFocusable(true);
        mIdEt.setFocusableInTouchMode(true);
        mIdEt.requestFocus();
        mNameEt.setFocusable(true);
        mNameEt.setFocusableInTouchMode(true);
        mNameEt.requestFocus();
        // Recognized values go into licenseItem before setText, so the watchers see equal text and
        // the change flags stay false.
        if(!TextUtils.isEmpty(info.vName)){
            licenseItem.vName = info.vName;
            licenseItem.sex = info.sex;
            licenseItem.nation = info.nation;
            licenseItem.birthday = info.birthday;
            licenseItem.idNumber = info.idNumber;
            licenseItem.address = info.address;
            licenseItem.imgIdHead = info.imgIdHead;
            mNameEt.setText(info.vName);
            mIdEt.setText(info.idNumber);
            mSexEt.setText(info.sex);
            ToastUtil.showToast("识别成功");
        }else {
            mNameEt.setText("");
            mIdEt.setText("");
            mSexEt.setText("");
            frontUploaded = false;
            ToastUtil.showToast("识别失败");
        }
    }

    /**
     * Same flow as fillIdentityInfo for the back side; success needs a non-empty timelimit.
     */
    private void fillValidityInfo(String result,LicenseItem item){
        id_edit_lt.setVisibility(View.VISIBLE);
        LicenseItem info = item;
        if(!TextUtils.isEmpty(result)) {
            info = new Gson().fromJson(result, LicenseItem.class);
        }else if(info == null) {
            mEffectiveDataEt.setText("");
            backUploaded = false;
            ToastUtil.showToast("识别失败");
            return;
        }
        mSubmit.setSelected(true);
        backUploaded = true;

        if(!TextUtils.isEmpty(info.timelimit)){
            // The validity field is unlocked only when a date was read; with an empty timelimit
            // its focus state is left as it was.
            mEffectiveDataEt.setFocusable(true);
            mEffectiveDataEt.setFocusableInTouchMode(true);
            mEffectiveDataEt.requestFocus();

            // Assigned before setText so the validity watcher does not mark a change.
            licenseItem.timelimit = info.timelimit;
            mEffectiveDataEt.setText(info.timelimit);
            ToastUtil.showToast("识别成功");
        }else {

            mEffectiveDataEt.setText("");
            backUploaded = false;
            ToastUtil.showToast("识别失败");
        }
    }
}
