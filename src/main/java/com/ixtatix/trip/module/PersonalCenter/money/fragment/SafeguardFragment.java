/*
 * Shows the deposit held and lets the user start a refund, or follow related actions, from a
 * ReturnSafeGuardDialog. onCreateView binds the views, installs the SafeguardsService observer and
 * queries the deposit. The reply fills `deposit`, the amount text and okDays, and okDays goes into
 * the dialog with the host's member. onActivityCreated prepares a RefundHttp with a callback.
 * Dialog action 0 calls refund(), and the refund reply either opens SubmitBankCardActivity or
 * makes the host reload member info.
 */
package com.ixtatix.trip.module.PersonalCenter.money.fragment;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.base.BaseFragment;
import android.support.config.ShareUtils;
import android.support.dialog.ReturnSafeGuardDialog;
import android.support.network.CcCallBack;
import android.support.network.https.RefundHttp;
import android.support.service.IServicerObserveListener;
import android.support.utils.CommonUtil;
import android.support.utils.ResUtil;
import android.support.web.ActionType;
import android.support.widget.ToastUtil;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.ixtatix.trip.R;
import com.ixtatix.trip.helper.event.TripBeanHolders;
import com.ixtatix.trip.module.PersonalCenter.checkIllegal.NewCheckIllegalActivity;
import com.ixtatix.trip.module.PersonalCenter.money.SafeguardActivity;
import com.ixtatix.trip.module.PersonalCenter.money.SubmitBankCardActivity;
import com.ixtatix.trip.module.PersonalCenter.money.model.DepositFundItem;
import com.ixtatix.trip.module.PersonalCenter.money.model.RefundItem;
import com.ixtatix.trip.module.PersonalCenter.money.service.SafeguardsService;
import com.ixtatix.trip.module.PersonalCenter.mytrip.MyTripDetailActivity;
import com.ixtatix.trip.module.main.acitivity.MainActivity;
import com.ixtatix.webview.WebViewX5Activity;

import org.greenrobot.eventbus.EventBus;

public class SafeguardFragment extends BaseFragment implements ReturnSafeGuardDialog.OnActionClickLisenter {

    @BindView(R.id.safeguard_tv)
    TextView mSafeguardTv;
    @BindView(R.id.safeguard_number_tv)
    TextView mSafeguardNumberTv;
    @BindView(R.id.refund_btn)
    Button mRefundBtn;
    private SafeguardsService safeguardsService;
    Unbinder unbinder;
    private RefundHttp refundHttp;
    private int okDays;
    @BindView(R.id.tv_cash_deposit)
    TextView tv_cash_deposit;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_safeguard, null);
        unbinder = ButterKnife.bind(this, view);
        // The observer is installed before the query so that the reply is routed to
        // showDepositInfo. Both steps repeat each time the view is recreated.
        initServiceObserver();
        requestDeposit();

        return view;
    }

    private double deposit;

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // refundHttp exists only after this runs, and the refund action in onActivityCreated-later
        // dialog clicks depends on it. The callback passed to execute parses each refund reply.
        refundHttp = new RefundHttp();
        refundHttp.execute(new CcCallBack() {
            @Override
            public void onSuccess(Object object, String flag) {
                handleRefundResult((String) object, flag);
            }

            @Override
            public void onFailure(String resultMsg, int flag) {
                ToastUtil.showToast(resultMsg);
            }

            public void handleRefundResult(String json, String flag) {
                RefundItem item = new Gson().fromJson(json, RefundItem.class);
                // refundNum is stored before branching. Flag "2027" opens bank-card submission
                // with the returned name, and any other flag asks the host to reload member info.
                ShareUtils.putValueObject("refundNum", item.refundNum);
                if (item.flag.equals("2027")) {
                    SubmitBankCardActivity.start(getActivity(), item.name);
                } else {
                    ((SafeguardActivity) getActivity()).loadMemberInfo();
                }
            }
        });
    }

    @SuppressLint("WrongConstant")
    private void initServiceObserver() {
        safeguardsService = (SafeguardsService) getSystemService(SafeguardsService.SERVICE_NAME);

        safeguardsService.getObserver().setObserverListener(new IServicerObserveListener() {
            @Override
            public void onSuccess(Object result, ActionType flag) {

                String jsonString = (String) result;

                switch (flag) {

                    case _SAFEGUARDS_:
                        dismissLoading();
                        showDepositInfo(jsonString);
                        break;

                }
            }

            @Override
            public void onFailure(String msg, ActionType flag) {
                dismissErrorLoading(msg);
            }

        });
    }

    private void requestDeposit() {
        showLoading();
        safeguardsService.querySafeguards();
    }

    public void showDepositInfo(String jsonString) {
        Gson gson = new Gson();

        DepositFundItem depositFundItem = gson.fromJson(jsonString, new TypeToken<DepositFundItem>() {
        }.getType());
        deposit = depositFundItem.deposit;
        if (mSafeguardNumberTv != null) {
            // Formats with two decimals; for example, 300.0 shows as "300.00".
            mSafeguardNumberTv.setText(String.format("%.2f", deposit));
        }
        okDays = depositFundItem.okDays;

    }

    @Override
    public void onDestroyView() {

        super.onDestroyView();

        unbinder.unbind();

    }

    @OnClick({R.id.refund_btn, R.id.tv_cash_deposit})
    public void onViewClicked(View view) {
        // One debounce check covers both clickable views before they are told apart by id.
        if (ResUtil.isFastDoubleClick(1000)) {
            return;
        }

        switch (view.getId()) {
            case R.id.refund_btn:
                ReturnSafeGuardDialog returnSafeGuardDialog =
                        ReturnSafeGuardDialog.newInstance(((SafeguardActivity) getActivity()).member, okDays);
                returnSafeGuardDialog.setmListener(this);
                returnSafeGuardDialog.show(getChildFragmentManager(), "returnSafeGuardDialog");
                break;
            case R.id.tv_cash_deposit:
                WebViewX5Activity.start(getActivity(), "http://help.example/balance.html", true);
                break;
        }

    }


    @Override
    public void onActionClick(int action) {
        // Action codes come from ReturnSafeGuardDialog, and unlisted codes are ignored. For action
        // 3, an order status of "5" opens the trip detail with that order's id and type. Any other
        // status posts BackToMainEvent and opens MainActivity.
        switch (action) {
            case 0:
                refundHttp.refund();
                break;

            case 1:
                CommonUtil.toCall(getActivity(), "400-0000-000");
                break;

            case 2:
                startActivity(new Intent(getActivity(), NewCheckIllegalActivity.class));
                break;

            case 3:
                Intent intent = new Intent();
                String orderStatus = ((SafeguardActivity) getActivity()).member.getOrderStatus();
                if ("5".equals(orderStatus)) {
                    intent.putExtra("ORDER_ID", ((SafeguardActivity) getActivity()).member.getOrderId());
                    intent.putExtra("ORDER_TYPE", ((SafeguardActivity) getActivity()).member.getOrderType());
                    intent.setClass(getActivity(), MyTripDetailActivity.class);
                } else {
                    intent.setClass(getActivity(), MainActivity.class);
                    EventBus.getDefault().post(new TripBeanHolders.BackToMainEvent());
                }

                startActivity(intent);
                break;
            case 4:
                WebViewX5Activity.start(getActivity(), "http://help.example/balance.html", true);
                break;
        }
    }
}
