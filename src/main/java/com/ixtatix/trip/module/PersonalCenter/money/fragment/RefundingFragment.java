/*
 * Shows refund progress. Right after binding, it reads the stored handleState; for value 9 it
 * swaps the two tip texts to refund_examining and refunding_tip2. Once the activity exists, it
 * obtains SafeguardsService and registers itself as that service's observer. Service failures
 * become a toast; successes are cast to String and passed to onResult.
 */
package com.ixtatix.trip.module.PersonalCenter.money.fragment;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.base.BaseFragment;
import android.support.config.ShareUtils;
import android.support.service.IServicerObserveListener;
import android.support.web.ActionType;
import android.support.widget.ToastUtil;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.google.gson.Gson;
import com.ixtatix.trip.R;
import com.ixtatix.trip.module.PersonalCenter.money.service.SafeguardsService;
import com.ixtatix.trip.module.PersonalCenter.money.model.CheckRefundItem;

/**
 * 显示退款中信息
 */
public class RefundingFragment extends BaseFragment implements IServicerObserveListener {

    Unbinder unbinder;
    @BindView(R.id.refund_flag_iv)
    ImageView mRefundFlagIv;
    @BindView(R.id.refund_tip1_tv)
    TextView mRefundTip1Tv;
    @BindView(R.id.refund_tip2_tv)
    TextView mRefundTip2Tv;

    private SafeguardsService safeguardsService;//保险

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.fragment_refunds, null);
        unbinder = ButterKnife.bind(this, v);
        // Runs here, after ButterKnife.bind, because it writes to the bound tip views. Any
        // handleState other than 9 leaves the layout text in place.
        updateRefundStatus();
        return v;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        initService();
    }

    /**
     * 更新退款状态
     */
    private void updateRefundStatus() {
        if (ShareUtils.getIntParam("handleState").intValue() == 9) {
            //9：退款审核中
            mRefundTip1Tv.setText(R.string.refund_examining);
            mRefundTip2Tv.setText(R.string.refunding_tip2);
        }
    }

    /**
     * 提交退款
     */
    private void submitRefund() {
        safeguardsService.submitRefund();
    }

    @SuppressLint("WrongConstant")
    private void initService() {
        safeguardsService = (SafeguardsService) getSystemService(SafeguardsService.SERVICE_NAME);
        // The fragment itself is the listener, so onSuccess and onFailure below receive this
        // service's replies.
        safeguardsService.getObserver().setObserverListener(this);
    }

    @Override
    public void onSuccess(Object result, ActionType action) {
        // The service result is expected as a String; a result of any other type throws
        // ClassCastException here.
        onResult((String) result, action);
    }

    @Override
    public void onFailure(String reason, ActionType action) {
        ToastUtil.showToast(reason);
    }

    private void onResult(String result, ActionType action) {
    }

    /**
     * 解析退款进度
     */
    private void parseRefundState(String result) {
        Gson gson = new Gson();
        CheckRefundItem item = gson.fromJson(result, CheckRefundItem.class);
        // Only state 1 changes the image, to refund_bg_1; any other state keeps the current one.
        if (item.state == 1) {
            //已退款
            mRefundFlagIv.setImageResource(R.mipmap.refund_bg_1);
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clears the bound views; unbinding a second time would throw IllegalStateException.
        unbinder.unbind();
    }
}
