/*
 * Shows the deposit refund amount and the date the refund was requested, fetched once when the
 * fragment's activity is created. It gets a SafeguardsService through getSystemService and
 * registers itself as that service's observer listener. It then shows a loading state and calls
 * querySafeguards. The reply arrives in onSuccess or onFailure, and both dismiss the loading state
 * first.
 */
package com.ixtatix.trip.module.PersonalCenter.money.fragment;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.base.BaseFragment;
import android.support.service.IServicerObserveListener;
import android.support.web.ActionType;
import android.support.widget.ToastUtil;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.ixtatix.trip.R;
import com.ixtatix.trip.module.PersonalCenter.money.model.DepositFundItem;
import com.ixtatix.trip.module.PersonalCenter.money.service.SafeguardsService;

public class RefundsFragment extends BaseFragment implements IServicerObserveListener {

    private TextView valueView, stepOneView, stepTwoView;
    private SafeguardsService service;

    @Override
    @Nullable
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View refundsView = inflater.inflate(R.layout.fragment_refunds, null);
        bindViews(refundsView);
        return refundsView;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        initService();
        loadData();
    }

    private void bindViews(View view) {
        valueView = (TextView) view.findViewById(R.id.fragment_refunds_value);
        stepOneView = (TextView) view.findViewById(R.id.tv_step1);
        stepTwoView = (TextView) view.findViewById(R.id.tv_step2);
    }

    @SuppressLint("WrongConstant")
    private void initService() {
        // The listener must be registered before loadData sends the query, and onActivityCreated
        // makes sure of this by calling initService first.
        service = (SafeguardsService) getSystemService(SafeguardsService.SERVICE_NAME);
        service.getObserver().setObserverListener(this);
    }

    private void loadData() {
        showLoading();
        service.querySafeguards();
    }

    @Override
    public void onSuccess(Object arg, ActionType actionType) {
        dismissLoading();
        // A successful reply is cast to a String and passed on with its action type to pick the
        // handler.
        handleResult((String) arg, actionType);
    }

    @Override
    public void onFailure(String msg, ActionType actionType) {
        dismissLoading();
        ToastUtil.showToast(msg);
    }

    private void handleResult(String arg, ActionType actionType) {
        // Only the _SAFEGUARDS_ action is handled, and replies with any other action type are
        // ignored.
        switch (actionType) {
            case _SAFEGUARDS_:
                showDeposit(arg);
                break;
        }

    }

    private void showDeposit(String str) {
        // Parses the reply JSON into a DepositFundItem, then fills the amount line and the first
        // step line.
        DepositFundItem item = JSON.parseObject(str, DepositFundItem.class);
        // Formats the deposit with two decimals, so a deposit of 12.5 becomes 12.50 and the text
        // reads 退款金额为12.50元.
        String value = String.format("%.2f", Double.valueOf(item.deposit));
        valueView.setText("退款金额为" + value + "元");
        stepOneView.setText("已于" + item.refundDate + "申请退款");
    }

}
