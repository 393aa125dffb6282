/*
 * Runs the driver licence identification screen. The user photographs a licence and the image is
 * uploaded for recognition. The recognised values fill four read-only inputs, which become
 * editable once any result arrives, and submit validates them and sends the licence for
 * identification. DriverLicenseService performs each request and reports back through onSuccess
 * and onFailure, keyed by ActionType: upload, then identify, then a person-info fetch whose handle
 * state picks the next DriverActivity step. licenseItem holds the recognised values, and four
 * change flags record whether the user edited a field away from them.
 */
package com.ixtatix.trip.module.identification.fragment;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.base.BaseFragment;
import android.support.config.ShareUtils;
import android.support.service.IServicerObserveListener;
import android.support.utils.OlaImgCompressUtil;
import android.support.web.ActionType;
import android.support.widget.ToastUtil;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.ixtatix.trip.R;
import com.ixtatix.trip.SessionManager;
import com.ixtatix.trip.module.PersonalCenter.info.model.MemberItem;
import com.ixtatix.trip.module.PersonalCenter.info.model.UserInfoResBean;
import com.ixtatix.trip.module.identification.DriverActivity;
import com.ixtatix.trip.module.identification.license.DriverLicenseService;
import com.ixtatix.trip.module.identification.model.LicenseItem;
import com.ixtatix.trip.module.identification.photo.IdentifyPhotoHelper;

public class DriverIdentifyFragment extends BaseFragment implements IServicerObserveListener {

    public static final String TAG = "DriverIdentifyFragment";


    @BindView(R.id.driving_license)
    ImageView mDrivingLicense;
    @BindView(R.id.driving_license1)
    ImageView mDrivingLicense1;
    @BindView(R.id.id_et)
    EditText mIdEt;
    @BindView(R.id.driver_type_et)
    EditText mDriverTypeEt;
    @BindView(R.id.begin_date_et)
    EditText mBeginDateEt;
    @BindView(R.id.effective_data_et)
    EditText mEffectiveDataEt;
    @BindView(R.id.submit)
    Button mSubmit;
    Unbinder unbinder;
    @BindView(R.id.id_edit_lt)
    ViewGroup id_edit_lt;
    private DriverLicenseService licenseService;

    /**
     * Holds the values last taken from recognition; the text watchers compare against it, and
     * submit copies edited values into it before sending.
     */
    private LicenseItem licenseItem;

    /**
     * Gate for submit: true only after a recognition result that has a licence number and period,
     * and cleared when recognition fails.
     */
    private boolean licenseUploaded;
    /**
     * Each change flag latches to true once its field's text differs from the matching licenseItem
     * value; nothing in this class sets them back to false.
     */
    private boolean idNoChanged;
    private boolean driverTypeChanged;
    private boolean effectiveDateChanged;
    private boolean issueDateChanged;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_driver_identify, null);
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        initService();
        setupInputs();
        // This runs after setupInputs, which works because the watchers read licenseItem only when
        // text changes, and no text is set before a service result arrives.
        initLicenseItem();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }

    private void setupInputs() {
        // The editable-fields section stays hidden until handleLicenseResult receives a
        // recognition response.
        id_edit_lt.setVisibility(View.GONE);
        mIdEt.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable editable) {

                // Example: recognition fills driverNo with X. Typing Y sets idNoChanged, and
                // typing X back does not clear it, so submit compares the text again. An empty
                // field compared with a null driverNo also counts as changed.
                if (!editable.toString().equals(licenseItem.driverNo) && !idNoChanged) {
                    idNoChanged = true;
                }
            }
        });

        mDriverTypeEt.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable editable) {

                if (!editable.toString().equals(licenseItem.driverCarType) && !driverTypeChanged) {
                    driverTypeChanged = true;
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
            public void afterTextChanged(Editable editable) {

                if (!editable.toString().equals(licenseItem.driverPeriod) && !effectiveDateChanged) {
                    effectiveDateChanged = true;
                }
            }
        });

        mBeginDateEt.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                if (!editable.toString().equals(licenseItem.driverIssueDate) && !issueDateChanged) {
                    issueDateChanged = true;
                }

            }
        });

        // All four inputs start read-only; handleLicenseResult and the upload failure path make
        // them editable.
        mDriverTypeEt.setFocusable(false);
        mDriverTypeEt.setFocusableInTouchMode(false);
        mIdEt.setFocusable(false);
        mIdEt.setFocusableInTouchMode(false);
        mBeginDateEt.setFocusable(false);
        mBeginDateEt.setFocusableInTouchMode(false);
        mEffectiveDataEt.setFocusable(false);
        mEffectiveDataEt.setFocusableInTouchMode(false);
    }

    private void initLicenseItem() {
        licenseItem = new LicenseItem();
    }

    @SuppressLint("WrongConstant")
    private void initService() {
        licenseService = (DriverLicenseService) getSystemService(DriverLicenseService.SERVICE_NAME);
        // Registering this fragment as the observer listener routes every later upload, identify
        // and person-info result to onSuccess and onFailure.
        licenseService.getObserver().setObserverListener(this);
    }


    @OnClick({R.id.driving_license, R.id.submit})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.driving_license:
                openLicensePicker();
                break;
            case R.id.submit:
                // Until a recognition result has been accepted, submit only shows a warning.
                if (licenseUploaded) {
                    // The flag alone is not enough: the text must still differ from licenseItem.
                    // In that case the edited text replaces the recognised value and modifyState
                    // becomes 1. If no field differs, modifyState is left as it was.
                    if(idNoChanged){
                        if (!mIdEt.getText().toString().equals(licenseItem.driverNo)) {
                            licenseItem.modifyState = 1;
                            licenseItem.driverNo = mIdEt.getText().toString();
                        }
                    }
                    if(driverTypeChanged) {
                        if (!mDriverTypeEt.getText().toString().equals(licenseItem.driverCarType)) {
                            licenseItem.modifyState = 1;
                            licenseItem.driverCarType = mDriverTypeEt.getText().toString();
                        }
                    }
                    if(effectiveDateChanged) {
                        if (!mEffectiveDataEt.getText().toString().equals(licenseItem.driverPeriod)) {
                            licenseItem.modifyState = 1;
                            licenseItem.driverPeriod = mEffectiveDataEt.getText().toString();
                        }
                    }
                    if(issueDateChanged) {
                        if (!mBeginDateEt.getText().toString().equals(licenseItem.driverIssueDate)) {
                            licenseItem.modifyState = 1;
                            licenseItem.driverIssueDate = mBeginDateEt.getText().toString();
                        }
                    }

                    // Checks run in order and only the first failure is shown: the number must be
                    // exactly 18 characters, the driver type at least 2, and the issue date and
                    // validity period at least 6 each. Example: a 17-character number stops here
                    // even if the other fields are empty.
                    if (TextUtils.isEmpty(licenseItem.driverNo) || licenseItem.driverNo.length() != 18) {
                        ToastUtil.showToast("证件号码有误！");
                    } else if (TextUtils.isEmpty(licenseItem.driverCarType) || licenseItem.driverCarType.length() < 2) {
                        ToastUtil.showToast("准驾类型有误！");
                    } else if (TextUtils.isEmpty(licenseItem.driverIssueDate) || licenseItem.driverIssueDate.length() < 6) {
                        ToastUtil.showToast("初次领证日期有误！");
                    } else if (TextUtils.isEmpty(licenseItem.driverPeriod) || licenseItem.driverPeriod.length() < 6) {
                        ToastUtil.showToast("有效日期有误！");
                    } else {
                        showLoading();
                        licenseService.identifyLicense(licenseItem);
                    }
                } else {
                    ToastUtil.showToast("请上传驾驶证信息");
                }
                break;
        }
    }

    private void openLicensePicker() {
        IdentifyPhotoHelper.openLicenseCamera(getActivity());
    }

    @Override
    public void onSuccess(Object object, ActionType what) {
        // Loading is dismissed for every result before dispatch; the identify branch shows it
        // again because it starts a follow-up request.
        dismissLoading();
        switch (what) {
            case _UPLOAD_DRIVER_LICENSE_:
                handleLicenseResult((String) object);
                break;

            case _IDENTIFY_LICENSE_:
                // A successful identify is followed by a person-info fetch, so the member's handle
                // state can decide the next screen.
                showLoading();
                licenseService.getPersonInfo();
                break;

            case _PERSON_INFO_:
                handlePersonInfo((String) object);
                break;
        }
    }

    @Override
    public void onFailure(String s, ActionType what) {
        dismissLoading();
        switch (what) {
            case _UPLOAD_DRIVER_LICENSE_:
                // Recognition failed, so all four inputs become editable for manual entry. Each
                // requestFocus moves focus, so it ends on the ID field, which is requested last.
                // Clearing the texts runs the watchers against licenseItem, and licenseUploaded
                // goes false, so submit again asks for an upload.
                ToastUtil.showToast("识别失败");
                mBeginDateEt.setFocusable(true);
                mBeginDateEt.setFocusableInTouchMode(true);
                mBeginDateEt.requestFocus();
                mDriverTypeEt.setFocusable(true);
                mDriverTypeEt.setFocusableInTouchMode(true);
                mDriverTypeEt.requestFocus();
                mEffectiveDataEt.setFocusable(true);
                mEffectiveDataEt.setFocusableInTouchMode(true);
                mEffectiveDataEt.requestFocus();
                mIdEt.setFocusable(true);
                mIdEt.setFocusableInTouchMode(true);
                mIdEt.requestFocus();
                mIdEt.setText("");
                mDriverTypeEt.setText("");
                mEffectiveDataEt.setText("");
                mBeginDateEt.setText("");
                licenseUploaded = false;
                mSubmit.setSelected(true);
                break;
            case _IDENTIFY_LICENSE_:
                // The service's own message is shown, and licenseUploaded stays true so the user
                // can correct the fields and submit again.
                ToastUtil.showToast(s);
                break;

            case _PERSON_INFO_:
                // This request only follows a successful identify, so a failed person-info fetch
                // still closes the activity.
                ToastUtil.showToast("已经提交信息，请退出刷新");
                getActivity().finish();
                break;
        }
    }

    private void handlePersonInfo(String string) {
        // Parses the person-info JSON. If it carries no member, nothing is stored and no screen
        // changes, which leaves the user on this fragment.
        Gson gson = new Gson();
        UserInfoResBean userInfoResBean = gson.fromJson(string, new TypeToken<UserInfoResBean>() {
        }.getType());
        MemberItem item = userInfoResBean.member;
        if (item != null) {
            SessionManager.getInstance().setMemberInfo(item);
            // The member is cached in SessionManager, and its name and handle state are saved
            // under the keys nickName and handleState.
            ShareUtils.putValueObject("nickName",item.getUserName());
            ShareUtils.putValueObject("handleState", item.getHandleState());
            // The handle state picks the next step: 7 shows the identify fragment, 6 the fail
            // fragment and 5 the certification fragment, while any other value shows a toast and
            // finishes the activity. Each branch casts the host to DriverActivity.
            if (item.getHandleState() == 7) {
                ((DriverActivity) getActivity()).showIdentifyFragment(this);
            } else if (item.getHandleState() == 6) {
                ((DriverActivity) getActivity()).showFailFragment(this);
            }else if (item.getHandleState() == 5){
                ((DriverActivity) getActivity()).showCertificationFragment(this);
            }else{
                ToastUtil.showToast("提交成功,请等待系统审核");
                getActivity().finish();
            }
        }
    }

    private void handleLicenseResult(String string) {
        // Any recognition response, even an unusable one, reveals the edit section and makes all
        // four inputs editable, with focus ending on the ID field.
        id_edit_lt.setVisibility(View.VISIBLE);
        mSubmit.setSelected(true);
        mBeginDateEt.setFocusable(true);
        mBeginDateEt.setFocusableInTouchMode(true);
        mBeginDateEt.requestFocus();
        mDriverTypeEt.setFocusable(true);
        mDriverTypeEt.setFocusableInTouchMode(true);
        mDriverTypeEt.requestFocus();
        mEffectiveDataEt.setFocusable(true);
        mEffectiveDataEt.setFocusableInTouchMode(true);
        mEffectiveDataEt.requestFocus();
        mIdEt.setFocusable(true);
        mIdEt.setFocusableInTouchMode(true);
        mIdEt.requestFocus();

        licenseUploaded = true;   //如果识别的时候没有上传图片，提交报错。
        Gson gson = new Gson();
        LicenseItem item = gson.fromJson(string, LicenseItem.class);
        // A result is rejected when it is null or lacks the licence number or period; car type and
        // issue date may be null here and are only checked on submit.
        if (item == null || item.driverNo == null || item.driverPeriod == null) {
            mIdEt.setText("");
            mDriverTypeEt.setText("");
            mEffectiveDataEt.setText("");
            mBeginDateEt.setText("");
            licenseUploaded = false;
            ToastUtil.showToast("识别失败");
        } else {
            // licenseItem is updated before the texts are set, so the watchers see equal values
            // and this fill does not change any change flag.
            licenseItem.name = item.name;
            licenseItem.driverNo = item.driverNo;
            licenseItem.driverIssueDate = item.driverIssueDate;
            licenseItem.driverCarType = item.driverCarType;
            licenseItem.driverEffectiveDate = item.driverEffectiveDate;
            licenseItem.driverPeriod = item.driverPeriod;
            mIdEt.setText(item.driverNo);
            mDriverTypeEt.setText(item.driverCarType);
            mEffectiveDataEt.setText(item.driverPeriod);
            mBeginDateEt.setText(item.driverIssueDate);
            ToastUtil.showToast("识别成功");
        }
    }

    /**
     * Public entry point for a picked image; any other request code is ignored. The preview is
     * shown in the second image view, and the same file is then uploaded.
     */
    public void onImagePicked(int requestCode, String path) {
        // only the licence photo request (121) is handled here
        if (requestCode == 121) {
            mDrivingLicense1.setVisibility(View.VISIBLE);
            mDrivingLicense1.setImageBitmap(OlaImgCompressUtil.getImgBitmap(path));
            uploadLicenseImage(path);
        }
    }

    private void uploadLicenseImage(String path) {
        // The image is sent as a Base64 string along with the constant 3; the recognition result
        // arrives in onSuccess as _UPLOAD_DRIVER_LICENSE_.
        showLoading();
        licenseService.uploadDriverLicense(3, OlaImgCompressUtil.getImgBase64String(path));
    }
}
