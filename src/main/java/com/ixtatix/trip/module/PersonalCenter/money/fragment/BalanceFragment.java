/*
 * Shows the member's balance and three extra amounts (money, minutes, kilometres) taken from the
 * host RechargeActivity, and routes the recharge and refund actions. Views are bound in
 * onCreateView, filled in onActivityCreated once the host is attached, and unbound in
 * onDestroyView. The host must be a RechargeActivity, because both the data read and the recharge
 * click cast getActivity() to it.
 */
package com.ixtatix.trip.module.PersonalCenter.money.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.base.BaseFragment;
import android.support.utils.ResUtil;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.ixtatix.trip.R;
import com.ixtatix.trip.module.PersonalCenter.money.RechargeActivity;
import com.ixtatix.trip.module.PersonalCenter.money.RefundActivity;
import com.ixtatix.trip.module.PersonalCenter.money.model.MemberItem;

/**
 * 余额明细
 */
public class BalanceFragment extends BaseFragment {
    /**
     * Handle returned by ButterKnife.bind. Its unbind in onDestroyView clears the view fields, and
     * a second unbind throws IllegalStateException.
     */
    Unbinder unbinder;
    @BindView(R.id.balance_tv)
    TextView mBalanceTv;
    @BindView(R.id.give_money)
    TextView mGiveMoney;
    @BindView(R.id.give_time)
    TextView mGiveTime;
    @BindView(R.id.give_km)
    TextView mGiveKm;
    @BindView(R.id.refund_tv)
    TextView mRefundTv;

    /**
     * Copy of the host's memberItem taken in refreshBalanceViews and later passed on to
     * RefundActivity. It stays null if the host had none.
     */
    private MemberItem memberItem;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.fragment_balance, null);
        unbinder = ButterKnife.bind(this, v);

        return v;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        refreshBalanceViews();
    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }

    /**
     * 刷新界面
     */
    private void refreshBalanceViews() {
        memberItem = ((RechargeActivity) getActivity()).memberItem;
        // When the host has no memberItem, every view keeps the text it has from the layout.
        if (memberItem != null) {
            // Double.valueOf yields a Double object for String.format's argument to the
            // my_balance_account template.
            mBalanceTv.setText(String.format(getString(R.string.my_balance_account), Double.valueOf(memberItem.amount)));
            mGiveMoney.setText(memberItem.replaceMoney + " 元");
            mGiveTime.setText(memberItem.replaceTime + " 分钟");
            mGiveKm.setText(memberItem.replaceKM + " 公里");
        }
    }

    @OnClick({R.id.recharge_btn, R.id.refund_tv})
    public void onViewClicked(View view) {
        if (ResUtil.isFastDoubleClick()) {
            return;
        }

        switch (view.getId()) {
            case R.id.recharge_btn:
                //其他充值页面入口
                ((RechargeActivity) getActivity()).openRecharge(this);
                break;
            case R.id.refund_tv:
                Intent intent = new Intent(getContext(), RefundActivity.class);
                intent.putExtra("intentFlag", memberItem);
                // Request code 2000, sent through the fragment's own startActivityForResult,
                // routes RefundActivity's result back to this fragment.
                startActivityForResult(intent, 2000);
                break;
        }
    }

    /**
     * Called from outside to show a zero balance and hide the refund link. Unlike
     * refreshBalanceViews, it leaves memberItem and the three extra-amount views untouched.
     */
    public void resetBalance() {
        mBalanceTv.setText("0");
        mRefundTv.setVisibility(View.GONE);
    }
}
