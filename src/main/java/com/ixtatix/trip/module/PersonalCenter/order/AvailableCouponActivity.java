/*
 * Lists the coupons handed over by the caller and returns the one the user taps. The caller puts a
 * BaseCouponItem under the intentFlag extra, and its list fills CouponAdapter. A tap marks that
 * coupon selected, sends back its index in that list with result code 2002, and closes the screen.
 */
package com.ixtatix.trip.module.PersonalCenter.order;

import android.content.Intent;
import android.os.Bundle;
import android.support.base.BaseTitleBarActivity;
import android.support.recyclerview.MultiItemTypeAdapter;
import android.support.recyclerview.base.ViewHolder;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.ixtatix.trip.R;
import com.ixtatix.trip.module.PersonalCenter.order.adapter.CouponAdapter;
import com.ixtatix.trip.module.PersonalCenter.order.model.BaseCouponItem;
import com.ixtatix.trip.module.PersonalCenter.order.model.CouponItem;

import java.util.List;

public class AvailableCouponActivity extends BaseTitleBarActivity implements MultiItemTypeAdapter.OnItemClickListener {

    @BindView(R.id.coupon_xrv)
    XRecyclerView mCouponXrv;

    private List<CouponItem> coupons;
    private CouponAdapter couponAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_coupon);
        ButterKnife.bind(this);
        initTitleBarView(true, getResources().getString(R.string.coupon));
        initCouponList();
    }

    private void initCouponList() {
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        mCouponXrv.setLayoutManager(layoutManager);
        // Pull-to-refresh is off because the list comes only from the intent, so there is nothing
        // to reload.
        mCouponXrv.setPullRefreshEnabled(false);
        couponAdapter = new CouponAdapter(this);
        couponAdapter.setOnItemClickListener(this);
        mCouponXrv.setAdapter(couponAdapter);

        // The extra is required: without it couponItem is null and reading its list throws.
        BaseCouponItem couponItem = (BaseCouponItem) getIntent().getSerializableExtra("intentFlag");
        coupons = couponItem.list;
        couponAdapter.addAllItem(coupons);
    }

    @Override
    public void onItemClick(View view, ViewHolder holder, int position) {

        // The adapter index is one less than the tapped position because XRecyclerView counts its
        // header; a tap at position 1 selects coupon 0 and returns 0.
        CouponItem selectCoupon = (CouponItem) couponAdapter.getItem(position-1);
        selectCoupon.selected = true;
        couponAdapter.notifyItemChanged(position);
        Intent intent = new Intent();
        intent.putExtra("intentFlag",position-1);
        setResult(2002,intent);
        onBackPressed();
    }

    @Override
    public boolean onItemLongClick(View view, ViewHolder holder, int position) {
        // Consumes long clicks without acting on them.
        return true;
    }
}
