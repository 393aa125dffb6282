/*
 * Shows a car delivery in progress and lets the user ask for the service phone number or cancel
 * the delivery. Once the activity exists, the fragment fetches the cancel-delivery service by name
 * and registers itself as that service's observer; onDestroy removes the registration. Requests go
 * out from onViewClicked, and replies return to onSuccess or onFailure. Those show a tip on the
 * host activity and then dial, post events on the EventBus default bus, or offer a re-login
 * dialog. Both actions rely on deliverCar, which only setDeliverCar supplies.
 */
package com.ixtatix.trip.module.trip.fragments;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.service.IServicerObserveListener;
import android.support.utils.ToastUtil;
import android.support.v4.app.Fragment;
import android.support.web.ActionType;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.google.gson.Gson;
import com.ixtatix.trip.MainMapActivity;
import com.ixtatix.trip.R;
import com.ixtatix.trip.helper.event.CarEvents;
import com.ixtatix.trip.helper.widgets.ConfirmDialog;
import com.ixtatix.trip.module.login.LoginRegisterActivity;
import com.ixtatix.trip.module.trip.service.impl.DeliveryServiceImpl;
import com.ixtatix.trip.module.trip.service.api.CancelDeliverService;
import com.ixtatix.trip.module.trip.service.bean.CmdDataBean;
import com.ixtatix.trip.module.trip.service.bean.DeliverCarBean;
import com.ixtatix.trip.module.trip.service.resonse.TelResBean;

import org.greenrobot.eventbus.EventBus;

public class OnDeliverFragment extends Fragment implements IServicerObserveListener {
    private static final String TAG = OnDeliverFragment.class.getSimpleName();
    @BindView(R.id.car_numberplate_tv)
    TextView mCarNumberplateTv;
    @BindView(R.id.send_car_time_tv)
    TextView mSendCarTimeTv;
    @BindView(R.id.service_name_tv)
    TextView mServiceNameTv;
    Unbinder unbinder;

    /**
     * The delivery being shown. It is null until setDeliverCar runs and again after a successful
     * cancel, and both click actions depend on it.
     */
    private DeliverCarBean deliverCar;

    private MainMapActivity mapActivity;
    private CancelDeliverService cancelDeliverService;

    public static OnDeliverFragment newInstance() {
        Bundle args = new Bundle();
        OnDeliverFragment fragment = new OnDeliverFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @SuppressLint("WrongConstant")
    private void initService() {
        // Must run after the activity is attached. Registering sends this service's replies to
        // onSuccess and onFailure below.
        cancelDeliverService = (DeliveryServiceImpl) getActivity().getSystemService(CancelDeliverService.SERVICE_NAME);
        cancelDeliverService.getObserver().setObserverListener(this);
    }

    public void setDeliverCar(DeliverCarBean deliverCar) {
        this.deliverCar = deliverCar;
        // Writes to a bound view, so callers must pass a non-null delivery and call this between
        // onCreateView and onDestroyView.
        mCarNumberplateTv.setText(this.deliverCar.getNumberplate());
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        mapActivity = (MainMapActivity) getActivity();
        initService();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_on_deliver, container, false);

        unbinder = ButterKnife.bind(this, rootView);
        return rootView;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (cancelDeliverService != null) {
            // Clearing the observer stops service replies from reaching this fragment after it is
            // destroyed.
            cancelDeliverService.getObserver().setObserverListener(null);
        }
        mapActivity = null;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }

    @Override
    public void onFailure(String msg, ActionType actionType) {
        if (msg == null) {
            msg = "失败";
        }
        // A message containing the push-id text closes the tip without text and opens a dialog
        // that offers a new login. Confirming starts LoginRegisterActivity and finishes the
        // current activity; declining leaves the screen as it is.
        if (msg != null && msg.contains("推送id为null")) {
            mapActivity.showTip(false, null);
            new ConfirmDialog(getActivity(), 0, "由于登录时没有获取到数据，请您重新登录！",
                    new ConfirmDialog.OnConfirmListener() {
                        @Override
                        public void onConfirm(int confirmDialogType, boolean isOk) {
                            if (isOk) {
                                startActivity(new Intent(getContext(), LoginRegisterActivity.class));
                                getActivity().finish();
                            }
                        }
                    }).show();
        } else {
            mapActivity.showTip(false, msg);
        }
    }

    @Override
    public void onSuccess(Object t, ActionType actionType) {
        // The success tip is shown for every action type before the switch, including types that
        // no case below handles.
        mapActivity.showTip(true, "成功");
        switch (actionType) {
            case _CANCEL_DELIVER_CAR:
                EventBus.getDefault().post(new CarEvents.CancelDeliverEvent());
                // After a cancel the delivery is dropped, so a later tap on either action finds it
                // null.
                deliverCar = null;
                break;
            case _QUERY_TEL:
                String result = (String) t;
                Gson gson = new Gson();
                TelResBean customerServiceTel = gson.fromJson(result, TelResBean.class);
                // Dials only when the reply parsed and holds a number; otherwise only the tip is
                // shown.
                if (mapActivity != null && customerServiceTel != null && customerServiceTel.tel != null) {
                    mapActivity.dialServicePhone(customerServiceTel.tel);
                }
                break;
            case _CMD_DATA_:
                String cmdDataResult = (String) t;
                Gson gsonCmdData = new Gson();
                CmdDataBean cmdDataBean = gsonCmdData.fromJson(cmdDataResult, CmdDataBean.class);
                // Only the inner data object of the parsed reply is carried in CmdDataEvent.
                CmdDataBean.CmdDataBeanData cmdDataBeanData = cmdDataBean.getData();
                EventBus.getDefault().post(new CarEvents.CmdDataEvent(cmdDataBeanData));
                break;
        }
    }

    @OnClick({R.id.service_phone_number_tv, R.id.cancel_deliver_car})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.service_phone_number_tv:
                // The query needs a delivery id. The number itself arrives later as a _QUERY_TEL
                // reply.
                if (mapActivity != null && deliverCar != null && deliverCar.getId() != null) {
                    cancelDeliverService.queryServicePhone(deliverCar.getId());
                }
                break;
            case R.id.cancel_deliver_car:
                if (deliverCar != null) {
                    // Passes the delivery id with two empty strings. The result returns as
                    // _CANCEL_DELIVER_CAR or through onFailure.
                    cancelDeliverService.cancelDelivery(deliverCar.getId(), "", "");
                } else {
                    ToastUtil.getInstance().showToast(getString(R.string.error_object_null));
                }
                break;
        }
    }
}
