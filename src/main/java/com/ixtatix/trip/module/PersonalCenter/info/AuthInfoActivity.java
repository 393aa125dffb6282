/*
 * Shows the member's identity-card and driving-licence details. onCreate binds the views, reads
 * from the Intent which section to focus, and registers the activity as the observer of the
 * person-info service. Each onResume asks that service for the data again, and the answer comes
 * back through onSuccess or onFailure. onSuccess passes the JSON string to showAuthInfo, which
 * parses it into AuthInfoData, sets section visibility from authType, fills the text fields, and
 * shows both sections once driver number and car type are both present. The nested Parcelable
 * classes model that JSON.
 */
package com.ixtatix.trip.module.PersonalCenter.info;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;
import android.support.base.BaseActionBarActivity;
import android.support.service.IServicerObserveListener;
import android.support.web.ActionType;
import android.support.widget.ToastUtil;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alibaba.fastjson.JSON;
import com.ixtatix.trip.R;
import com.ixtatix.trip.module.PersonalCenter.info.service.PersonInfoService;

/**
 * 证件管理
 */

public class AuthInfoActivity extends BaseActionBarActivity implements IServicerObserveListener {

    /**
     * Intent extra key for authType: 0 selects the ID section, 1 the licence section, and a
     * missing extra falls back to 0.
     */
    public final static String AUTH_TYPE_KEY = "AUTH_TYPE";

    @BindView(R.id.user_info_id_tip)
    TextView user_info_id_tip;
    @BindView(R.id.user_info_id_lt)
    View user_info_id_lt;
    @BindView(R.id.user_info_dl_tip)
    TextView user_info_dl_tip;
    @BindView(R.id.user_info_dl_lt)
    View user_info_dl_lt;

    @BindView(R.id.user_info_relname_tv)
    TextView user_info_relname_tv;
    @BindView(R.id.user_info_id_tv)
    TextView user_info_id_tv;
    @BindView(R.id.user_info_iddate_tv)
    TextView user_info_iddate_tv;
    @BindView(R.id.user_info_dlnum_tv)
    TextView user_info_dlnum_tv;
    @BindView(R.id.user_info_dlcar_tv)
    TextView user_info_dlcar_tv;
    @BindView(R.id.user_info_dldate_tv)
    TextView user_info_dldate_tv;

    /**
     * Read once in onCreate. Values other than 0 or 1 leave the layout's default visibility
     * untouched in showAuthInfo.
     */
    private int authType;
    private PersonInfoService personInfoService;

    @Override
    @SuppressLint("WrongConstant")
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setBaseContentView(R.layout.auth_info_lt);
        // Binding must follow setBaseContentView so the ids already exist in the inflated layout
        // when the views are looked up.
        ButterKnife.bind(this);
        setTitle("认证管理");
        authType = getIntent().getIntExtra(AUTH_TYPE_KEY, 0);
        personInfoService = (PersonInfoService) getSystemService(PersonInfoService.SERVICE_NAME);
        // Registering as the listener before onResume issues the first request lets that reply
        // reach onSuccess or onFailure.
        personInfoService.getObserver().setObserverListener(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Requests fresh data on each resume, so coming back from another screen redisplays the
        // current details; results arrive through the observer callbacks.
        personInfoService.getPersonInfo();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    /**
     * Parses params as a JSON string into AuthInfoData and fills the screen from its member. A
     * parse error or a non-String params (the cast's exception is caught) returns silently, as do
     * a null result or a missing member, and the views keep their previous contents.
     */
    private void showAuthInfo(Object params) {

        if (params != null) {
            final AuthInfoBean info;
            try {
                AuthInfoData infoData = JSON.parseObject((String) params, AuthInfoData.class);
                if (infoData == null) {
                    return;
                }
                info = infoData != null && infoData.member != null ? infoData.member : null;
                if (info == null) {
                    return;
                }
            } catch (Exception e) {
                return;
            }
            // Chooses which section to show: 0 shows ID and hides licence, 1 does the reverse, and
            // any other value matches neither case.
            switch (authType) {
                case 0:
                    user_info_id_tip.setVisibility(View.VISIBLE);
                    user_info_id_lt.setVisibility(View.VISIBLE);
                    user_info_dl_tip.setVisibility(View.GONE);
                    user_info_dl_lt.setVisibility(View.GONE);
                    break;
                case 1:
                    user_info_id_tip.setVisibility(View.GONE);
                    user_info_id_lt.setVisibility(View.GONE);
                    user_info_dl_tip.setVisibility(View.VISIBLE);
                    user_info_dl_lt.setVisibility(View.VISIBLE);
                    break;
            }

            // Concatenating with "" turns a null field into the text "null" instead of throwing.
            user_info_relname_tv.setText("" + info.getvName());
            user_info_id_tv.setText("" + info.getIdNumber());
            user_info_iddate_tv.setText("" + info.getIdExpireDate());

            user_info_dlnum_tv.setText("" + info.getDriverNo());
            user_info_dlcar_tv.setText("" + info.getDriverCarType());
            user_info_dldate_tv.setText("" + info.getDriverPeriod());

            // When both driver number and car type are non-empty, both sections are shown whatever
            // authType is. For example, with authType 0 and a filled-in licence, the licence
            // section hidden by the switch above becomes visible again.
            if (!TextUtils.isEmpty(info.getDriverNo()) && !TextUtils.isEmpty(info.getDriverCarType())) {
                user_info_id_tip.setVisibility(View.VISIBLE);
                user_info_id_lt.setVisibility(View.VISIBLE);
                user_info_dl_tip.setVisibility(View.VISIBLE);
                user_info_dl_lt.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * Wrapper matching the outer JSON object, whose member property holds the identity fields;
     * fastjson fills it through the public field and the no-argument constructor.
     */
    public static class AuthInfoData implements Parcelable {

        public AuthInfoBean member;

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel parcel, int i) {
            parcel.writeParcelable(member, i);
        }

        public AuthInfoData() {
        }

        protected AuthInfoData(Parcel in) {
            member = in.readParcelable(AuthInfoBean.class.getClassLoader());
        }

        /**
         * This raw-typed Creator routes both callbacks through the two helper methods:
         * createFromParcel builds an instance with the Parcel constructor, and newArray allocates
         * an AuthInfoData array.
         */
        public static final Parcelable.Creator<AuthInfoData> CREATOR = new Parcelable.Creator() {
            public AuthInfoData readAuthInfoData(Parcel parcel) {
                return new AuthInfoData(parcel);
            }

            public AuthInfoData[] newAuthInfoDataArray(int i) {
                return new AuthInfoData[i];
            }

            @Override
            public Object createFromParcel(Parcel parcel) {
                return readAuthInfoData(parcel);
            }

            @Override
            public Object[] newArray(int i) {
                return newAuthInfoDataArray(i);
            }
        };
    }

    /**
     * Identity-card and licence fields, kept private behind getters and setters that fastjson uses
     * to populate them. The Parcel form writes and reads the six strings in the same order.
     */
    public static class AuthInfoBean implements Parcelable {

        private String vName;

        private String idNumber;

        private String idExpireDate;

        private String driverNo;

        private String driverCarType;

        private String driverPeriod;

        public void setvName(String vName) {
            this.vName = vName;
        }

        public String getvName() {
            return vName;
        }

        public void setIdNumber(String idNumber) {
            this.idNumber = idNumber;
        }

        public String getIdNumber() {
            return idNumber;
        }

        public void setIdExpireDate(String idExpireDate) {
            this.idExpireDate = idExpireDate;
        }

        public String getIdExpireDate() {
            return idExpireDate;
        }

        public void setDriverNo(String driverNo) {
            this.driverNo = driverNo;
        }

        public String getDriverNo() {
            return driverNo;
        }

        public void setDriverCarType(String driverCarType) {
            this.driverCarType = driverCarType;
        }

        public String getDriverCarType() {
            return driverCarType;
        }

        public void setDriverPeriod(String driverPeriod) {
            this.driverPeriod = driverPeriod;
        }

        public String getDriverPeriod() {
            return driverPeriod;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel parcel, int i) {
            parcel.writeString(vName);
            parcel.writeString(idNumber);
            parcel.writeString(idExpireDate);
            parcel.writeString(driverNo);
            parcel.writeString(driverCarType);
            parcel.writeString(driverPeriod);
        }

        public AuthInfoBean() {
        }

        protected AuthInfoBean(Parcel in) {
            this.vName = in.readString();
            this.idNumber = in.readString();
            this.idExpireDate = in.readString();
            this.driverNo = in.readString();
            this.driverCarType = in.readString();
            this.driverPeriod = in.readString();
        }

        public static final Parcelable.Creator<AuthInfoBean> CREATOR = new Parcelable.Creator<AuthInfoBean>() {
            @Override
            public AuthInfoBean createFromParcel(Parcel source) {
                return new AuthInfoBean(source);
            }

            @Override
            public AuthInfoBean[] newArray(int size) {
                return new AuthInfoBean[size];
            }
        };
    }

    @Override
    public void onSuccess(Object params, ActionType type) {
        switch (type) {
            case _PERSON_INFO_:
                if (params != null) {
                    showAuthInfo(params);
                }
                break;
        }
    }

    @Override
    public void onFailure(String des, ActionType type) {
        switch (type) {
            case _PERSON_INFO_:
                dismissLoadingProgress();
                ToastUtil.showToast("error: " + des);
                break;
        }
    }

}
