/*
 * Shows the coupons passed in through the intent as a vertical list, or a no-coupon message when
 * there are none. onCreate sets the layout, binds the views, sets the title and only then builds
 * the list, so the bound views exist before initCouponList uses them.
 */
package com.ixtatix.trip.module.PersonalCenter.money;

import android.os.Bundle;
import android.support.base.BaseTitleBarActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.ixtatix.trip.R;
import com.ixtatix.trip.module.PersonalCenter.order.adapter.CouponAdapter;
import com.ixtatix.trip.module.PersonalCenter.order.model.BaseCouponItem;

public class CouponActivity extends BaseTitleBarActivity {

    private CouponAdapter couponAdapter;
    @BindView(R.id.coupon_xrv)
    XRecyclerView mCouponXrv;
    @BindView(R.id.coupon_use_rule_tv)
    TextView mCouponUseRuleTv;
    @BindView(R.id.no_available_coupon_tv)
    TextView mNoAvailableCouponTv;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_coupon);
        ButterKnife.bind(this);
        initTitleBarView(true, getResources().getString(R.string.coupon));
        initCouponList();
    }


    private void initCouponList(){
        // The BaseCouponItem arrives as a Serializable extra under the intentFlag key; nothing is
        // fetched from the network here.
        BaseCouponItem couponItem= (BaseCouponItem) getIntent().getSerializableExtra("intentFlag");
        // A missing extra and an empty list both fall to the else branch, which hides the list and
        // shows the empty-state text instead.
        if (couponItem!=null&&couponItem.list.size()>0){
            LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
            linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
            mCouponXrv.setLayoutManager(linearLayoutManager);
            // Pull to refresh is turned off because the list is filled once from the intent and
            // this screen has no other source to reload from.
            mCouponXrv.setPullRefreshEnabled(false);

            couponAdapter = new CouponAdapter(this);
            mCouponXrv.setAdapter(couponAdapter);
            couponAdapter.addAllItem(couponItem.list);
        }else{
            mNoAvailableCouponTv.setVisibility(View.VISIBLE);
            mCouponXrv.setVisibility(View.GONE);
        }
    }
}
