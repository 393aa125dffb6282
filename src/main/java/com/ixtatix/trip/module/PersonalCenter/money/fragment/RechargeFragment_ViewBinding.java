/*
 * Connects RechargeFragment's nine TextView fields and its single click handler to views in the
 * inflated layout, and reverses this in unbind. The six amount tabs, the two pay-type tabs and
 * recharge_btn each get a debouncing listener that forwards to onViewClicked, where the view id
 * picks the action; my_balance_tv is only assigned. A lookup throws an exception naming the field
 * or method if an id is absent or the view is not a TextView.
 */
package com.ixtatix.trip.module.PersonalCenter.money.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixtatix.trip.R;

public class RechargeFragment_ViewBinding implements Unbinder {
    private RechargeFragment target;

    /**
     * Held so unbind can detach each listener. recharge_btn has no fragment field, so
     * rechargeBtnView is its only reference here.
     */
    private View tv1View;
    private View tv3View;
    private View tv2View;
    private View tv4View;
    private View tv5View;
    private View tv6View;
    private View alipayTvView;
    private View wechatTvView;
    private View rechargeBtnView;

    /**
     * Must run on the main thread because it sets fields and listeners on views; ButterKnife.bind
     * in onCreateView creates it there.
     */
    @UiThread
    public RechargeFragment_ViewBinding(final RechargeFragment target, View source) {
        this.target = target;

        View view;
        // Clickable fields are first found as plain Views, so the same reference can be cast into
        // the field and also receive the listener.
        view = Utils.findRequiredView(source, R.id.tv1, "field 'mTv1' and method 'onViewClicked'");
        target.mTv1 = Utils.castView(view, R.id.tv1, "field 'mTv1'", TextView.class);
        tv1View = view;
        // The listener forwards the clicked view itself, so onViewClicked tells the tabs apart by
        // getId().
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv4, "field 'mTv4' and method 'onViewClicked'");
        target.mTv4 = Utils.castView(view, R.id.tv4, "field 'mTv4'", TextView.class);
        tv4View = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv2, "field 'mTv2' and method 'onViewClicked'");
        target.mTv2 = Utils.castView(view, R.id.tv2, "field 'mTv2'", TextView.class);
        tv2View = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv5, "field 'mTv5' and method 'onViewClicked'");
        target.mTv5 = Utils.castView(view, R.id.tv5, "field 'mTv5'", TextView.class);
        tv5View = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv3, "field 'mTv3' and method 'onViewClicked'");
        target.mTv3 = Utils.castView(view, R.id.tv3, "field 'mTv3'", TextView.class);
        tv3View = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv6, "field 'mTv6' and method 'onViewClicked'");
        target.mTv6 = Utils.castView(view, R.id.tv6, "field 'mTv6'", TextView.class);
        tv6View = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // The pay-type tabs are wired the same way; onViewClicked then calls selectPayType with 7
        // for alipay_tv and 6 for wechat_tv.
        view = Utils.findRequiredView(source, R.id.alipay_tv, "field 'mAlipayTv' and method 'onViewClicked'");
        target.mAlipayTv = Utils.castView(view, R.id.alipay_tv, "field 'mAlipayTv'", TextView.class);
        alipayTvView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.wechat_tv, "field 'mWechatTv' and method 'onViewClicked'");
        target.mWechatTv = Utils.castView(view, R.id.wechat_tv, "field 'mWechatTv'", TextView.class);
        wechatTvView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // Display only, with no listener, so it is looked up and cast in one step.
        target.mMyBalanceTv = Utils.findRequiredViewAsType(source, R.id.my_balance_tv, "field 'mMyBalanceTv'", TextView.class);
        // recharge_btn is wired for clicks only: the fragment reads its id in onViewClicked but
        // holds no field for it.
        view = Utils.findRequiredView(source, R.id.recharge_btn, "method 'onViewClicked'");
        rechargeBtnView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        RechargeFragment target = this.target;
        // target is cleared before anything else, so calling unbind twice throws instead of
        // touching null references.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulling the fields lets the fragment drop its view references once onDestroyView has
        // run.
        target.mTv1 = null;
        target.mTv4 = null;
        target.mTv2 = null;
        target.mTv5 = null;
        target.mTv3 = null;
        target.mTv6 = null;
        target.mAlipayTv = null;
        target.mWechatTv = null;
        target.mMyBalanceTv = null;

        // Removing each listener cuts the path from the views back to the fragment through the
        // anonymous listeners, which capture target.
        tv1View.setOnClickListener(null);
        tv1View = null;
        tv4View.setOnClickListener(null);
        tv4View = null;
        tv2View.setOnClickListener(null);
        tv2View = null;
        tv5View.setOnClickListener(null);
        tv5View = null;
        tv3View.setOnClickListener(null);
        tv3View = null;
        tv6View.setOnClickListener(null);
        tv6View = null;
        alipayTvView.setOnClickListener(null);
        alipayTvView = null;
        wechatTvView.setOnClickListener(null);
        wechatTvView = null;
        rechargeBtnView.setOnClickListener(null);
        rechargeBtnView = null;
    }
}
