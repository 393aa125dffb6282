/*
 * Runs the main trip screen's two entry actions, fast car use and car delivery, and fills in a
 * price-rule banner. Once the activity exists, the fragment fetches ReserveService through
 * getSystemService, registers itself as that service's observer and starts a price-rule request.
 * Service replies then arrive through onSuccess or onFailure, keyed by ActionType. Successful car
 * results are parsed from JSON with Gson and posted on the EventBus default bus. The
 * awaitingLocation flag links fastUseCar and sendCar to one follow-up user-info load, and that
 * result is stored through ShareUtils.
 */
package com.ixtatix.trip.module.trip.fragments;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.config.ShareUtils;
import android.support.network.CcCallBack;
import android.support.network.OlaHttps.PriceRegularHttp;
import android.support.network.OlaHttps.PriceRegularResBean;
import android.support.service.IServicerObserveListener;
import android.support.utils.ResUtil;
import android.support.utils.ToastUtil;
import android.support.v4.app.Fragment;
import android.support.web.ActionType;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.google.gson.reflect.TypeToken;
import com.google.gson.Gson;
import com.amap.api.maps.model.LatLng;
import com.ixtatix.trip.MainMapActivity;
import com.ixtatix.trip.R;
import com.ixtatix.trip.helper.common.CreditHelper;
import com.ixtatix.trip.helper.event.IdentityStateHelper;
import com.ixtatix.trip.helper.event.CarEvents;
import com.ixtatix.trip.module.PersonalCenter.info.model.MemberItem;
import com.ixtatix.trip.module.PersonalCenter.info.model.UserInfoResBean;
import com.ixtatix.trip.module.trip.service.api.ReserveService;
import com.ixtatix.trip.module.trip.service.bean.DeliverCarBean;
import com.ixtatix.trip.module.trip.service.resonse.ReserveResBean;
import com.ixtatix.trip.location.LocationHelper;
import com.thethird.rentaller.framework.logger.LogUtil;

import org.greenrobot.eventbus.EventBus;

public class MainFragment extends Fragment implements IServicerObserveListener {
    private static final String TAG = MainFragment.class.getSimpleName();

    @BindView(R.id.fast_use_car)
    Button mFastUseCar;
    @BindView(R.id.send_car)
    Button mSendCar;
    @BindView(R.id.price_principle)
    TextView mPricePrinciple;
    Unbinder unbinder;

    private ReserveResBean reserveCar;  //预约成功返回的车
    private ReserveService reserveService;
    private DeliverCarBean deliverCar;
    /**
     * The host activity is set in onActivityCreated and cleared in onDestroy. Most callbacks check
     * it for null because replies can arrive after the fragment is destroyed.
     */
    private MainMapActivity mapActivity;
    private PriceRegularHttp priceRegularHttp;
    // 查车或送车请求发出后置位，下一次成功回调时请求一次用户信息
    private boolean awaitingLocation;

    public static MainFragment newInstance() {
        Bundle args = new Bundle();
        MainFragment fragment = new MainFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @SuppressLint("WrongConstant")
    private void reserveCarAt(double lat, double lng) {
        // The request is issued first and its reply comes back later through the observer
        // callbacks. The host activity shows a loading text in the meantime.
        reserveService.requestDelivery(lat, lng);
        ((MainMapActivity) getActivity()).showLoading(getString(R.string.on_handle));
    }

    /**
     * 保存和用户相关的信息
     */
    private void saveUserInfo(String result) {
        Gson gson = new Gson();
        UserInfoResBean response = gson.fromJson(result, new TypeToken<UserInfoResBean>() {
        }.getType());
        // The nick name and handle state are written only when the parsed response has a member;
        // otherwise nothing is stored.
        MemberItem memberInfo = response.member;
        if (memberInfo != null) {
            ShareUtils.putValueObject("nickName", memberInfo.userName);
            ShareUtils.putValueObject("handleState", memberInfo.handleState);
        }
    }

    @SuppressLint("WrongConstant")
    private void searchCars(String carCode, int regionId, double lat, double lng) {
        // Sends reserveCar with the given coordinates and then shows the search loading text. The
        // outcome arrives later through onSuccess or onFailure.
        reserveService.reserveCar("", lat, lng, 1);
        if (mapActivity != null) {

        }
        mapActivity.showLoading(getString(R.string.on_search_car));
    }

    @SuppressLint("WrongConstant")
    private void initServices() {
        // The service is obtained by name from the activity, so this must run after mapActivity is
        // set in onActivityCreated. Registering this fragment as observer routes all of the
        // service's replies to onSuccess and onFailure.
        reserveService = (ReserveService) mapActivity.getSystemService(ReserveService.SERVICE_NAME);
        reserveService.getObserver().setObserverListener(this);
        priceRegularHttp = new PriceRegularHttp();
        priceRegularHttp.execute(new CcCallBack() {
            @Override
            public void onSuccess(Object o, String msg) {
                showPriceRegular((PriceRegularResBean) o);
            }

            @Override
            public void onFailure(String errMsg, int errCode) {
                LogUtil.i(errMsg);
            }

            public void showPriceRegular(PriceRegularResBean object) {
                // 0表示不显示，1表示显示
                if (mPricePrinciple == null) {
                    return;
                }
                if (1 == object.getPriceDisplay()) {
                    mPricePrinciple.setVisibility(View.VISIBLE);
                    mPricePrinciple.setGravity(Gravity.CENTER);
                    // With a time price of 0.5 and a distance price of 1.2, the text reads
                    // 计费规则：0.5元/分钟+1.2元/公里（折后） followed by the fixed service-fee line.
                    mPricePrinciple.setText("计费规则：" + object.getTimePrice() + "元/分钟+"
                            + object.getKmPrice() + "元/公里（折后）\n基本保证服务费：2元/单");
                } else {
                    mPricePrinciple.setVisibility(View.GONE);
                }
            }
        });
        // The request is sent here, after the callback is attached. onResume sends it again each
        // time the screen returns.
        priceRegularHttp.getPriceRegular();
    }

    private void showLocationError() {
        // Besides the toast, the location helper is initialised and restarted so that a later tap
        // may find a position.
        ToastUtil.getInstance().showToast(getString(R.string.location_err));
        LocationHelper.getInstance().init(getContext());
        LocationHelper.getInstance().startLocation();
    }

    public void fastUseCar() {
        // A null position means there is no fix yet, and the call goes to the location error path
        // instead of issuing a request.
        LatLng latLng = LocationHelper.getInstance().getLatLng();
        if (latLng != null) {
            searchCars("", 1, latLng.latitude, latLng.longitude);
            // The flag is set after the request is issued, so the next successful reply of any
            // action type triggers one user-info load in onSuccess.
            awaitingLocation = true;
        } else {
            showLocationError();
        }
    }

    public void sendCar() {
        LatLng latLng = LocationHelper.getInstance().getLatLng();
        if (latLng != null) {
            reserveCarAt(latLng.latitude, latLng.longitude);
            awaitingLocation = true;
        } else {
            showLocationError();
        }
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // mapActivity must be assigned before initServices, which reads it.
        mapActivity = (MainMapActivity) getActivity();
        initServices();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_main, container, false);

        unbinder = ButterKnife.bind(this, rootView);
        return rootView;
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        mapActivity = null;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Releases the bound views. After this the view fields are null, while service and price
        // callbacks may still arrive.
        unbinder.unbind();

    }

    @Override
    public void onFailure(String msg, ActionType actionType) {
        switch (actionType) {
            case _RESERVE_CAR_:
                // Only an exact match on this server message posts NoReservationEvent and stops;
                // any other wording continues into the next case.
                if ("您没有预约或预约已超时".equals(msg)) {
                    EventBus.getDefault().post(new CarEvents.NoReservationEvent());
                    break;
                }
                // 其他预约失败按送车失败处理
            case _DELIVERY_CAR_:
                // A null message is replaced so that the log call and the contains check below
                // have text to work on.
                if (msg == null) {
                    msg = "失败";
                }
                LogUtil.i(TAG, msg);
                if (mapActivity == null) {
                    break;
                }
                // When the message contains the credit-used-up text, the tip is shown without text
                // and CreditHelper takes over. Any other text is shown in the tip as it is.
                if (msg.contains("信用额度已用完")) {
                    mapActivity.showTip(false, null);
                    CreditHelper.showCreditUsedUp(getActivity());
                } else {
                    mapActivity.showTip(false, msg);
                }
                break;
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // priceRegularHttp already exists here because onActivityCreated runs before onResume.
        priceRegularHttp.getPriceRegular();
    }

    @Override
    public void onSuccess(Object t, ActionType actionType) {
        if (awaitingLocation) {
            // The flag is cleared before loadUserInfo is called, so the _PERSON_INFO_ reply that
            // follows sees false and no further load is chained.
            awaitingLocation = false;
            reserveService.loadUserInfo(ActionType._PERSON_INFO_);
        }
        switch (actionType) {
            case _RESERVE_CAR_:
                // t holds the JSON reply as a String. The parsed ReserveResBean is kept in
                // reserveCar and posted for subscribers. A null reply still arrives as a success,
                // so only a restart hint is shown.
                if (t != null) {
                    if (mapActivity != null) {
                        mapActivity.showTip(true, "成功");
                    }
                    String result = (String) t;
                    Gson gson = new Gson();
                    reserveCar = gson.fromJson(result, ReserveResBean.class);
                    EventBus.getDefault().post(reserveCar);
                    ToastUtil.getInstance().showToast(getString(R.string.reserve_car_suc));
                } else {
                    if (mapActivity != null) {
                        mapActivity.showTip(true, "车辆已预约，但数据出现问题，请您关掉应用，再重新打开！");
                    }
                }
                break;
            case _DELIVERY_CAR_:
                if (t != null) {
                    if (mapActivity != null) {
                        mapActivity.showTip(true, "成功");
                    }
                    String result = (String) t;
                    Gson gson = new Gson();
                    deliverCar = gson.fromJson(result, DeliverCarBean.class);
                    EventBus.getDefault().post(deliverCar);
                    ToastUtil.getInstance().showToast(getString(R.string.deliver_car_suc));
                } else {
                    if (mapActivity != null) {
                        mapActivity.showTip(true, "车辆已预约，但数据出现出现，请您关掉应用，再重新打开！");
                    }
                }
                break;
            case _PERSON_INFO_:
                saveUserInfo((String) t);
                break;
        }
    }


    @OnClick({R.id.fast_use_car, R.id.send_car})
    public void onViewClicked(View view) {
        // Returns early when ResUtil reports a quick repeated tap, in addition to the debouncing
        // listener in the binding.
        if (ResUtil.isFastDoubleClick()) {
            return;
        }
        LatLng latLng;
        switch (view.getId()) {
            case R.id.fast_use_car:
                // Each action first passes IdentityStateHelper with its own mode value. Unlike
                // fastUseCar and sendCar, these paths leave awaitingLocation unchanged, so no
                // user-info load follows them.
                if (IdentityStateHelper.checkIdentityState(getActivity(), 1, null)) {
                    latLng = LocationHelper.getInstance().getLatLng();
                    if (latLng != null) {
                        searchCars("", 1, latLng.latitude, latLng.longitude);
                    } else {
                        showLocationError();
                    }
                }
                break;
            case R.id.send_car:
                if (IdentityStateHelper.checkIdentityState(getActivity(), 2, null)) {
                    latLng = LocationHelper.getInstance().getLatLng();
                    if (latLng != null) {
                        reserveCarAt(latLng.latitude, latLng.longitude);
                    } else {
                        showLocationError();
                    }
                }
                break;
        }
    }

    @OnClick(R.id.price_principle)
    public void onViewClicked() {

    }


}
