/*
 * Shows the coupons usable for one order and returns the tapped coupon to the caller. The order id
 * comes from the intent extra intent_coupon_orderid. requestCoupons creates couponHttp and its
 * callback, and the list request is sent only after the adapter is attached, so the callback's
 * replaceData has an adapter to fill. Tapping a row finishes with RESULT_OK and the coupon under
 * couponBean, while the right title button finishes with no result set. LoadSir wraps the list to
 * swap in error or empty views, and its reload repeats the request.
 */
package com.ixtatix.trip.module.PersonalCenter.money;

import android.content.Intent;
import android.os.Bundle;
import android.support.base.BaseActionBarActivity;
import android.support.network.CcCallBack;
import android.support.network.https.CouponCanUseHttp;
import android.support.utils.LoadCallBack;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alibaba.fastjson.JSON;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.kingja.loadsir.callback.Callback;
import com.kingja.loadsir.core.LoadService;
import com.kingja.loadsir.core.LoadSir;
import com.ixtatix.trip.R;
import com.ixtatix.trip.module.PersonalCenter.money.model.CouponItem;
import com.thethird.rentaller.framework.logger.LogUtil;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class NewUseCouponActivity extends BaseActionBarActivity {

  @BindView(R.id.coupon_Recycler) RecyclerView couponRecycler;
  private CouponAdapter adapter;
  private LoadService loadService;
  private ArrayList<CouponItem> couponList = new ArrayList<>();
  private LinearLayoutManager layoutManager;
  private String orderId;//订单Id
  private String extraValue;

  @Override protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setBaseContentView(R.layout.activity_new_use_coupon);
    ButterKnife.bind(this);
    setTitle("选择优惠券");
    setRightTitle("不使用优惠券");
    setTitleRightLinearOnclickListener(new RightLinearOnclickListener() {
      @Override public void onRightLinearOnclick() {
        finish();
      }
    });
    orderId = getIntent().getStringExtra("intent_coupon_orderid");
    // The reload listener reads couponHttp only when tapped, after requestCoupons has already
    // assigned it.
    loadService = LoadSir.getDefault().register(couponRecycler, new Callback.OnReloadListener() {
      @Override public void onReload(View v) {
        couponHttp.getCouponCanuseList(orderId);
      }
    });
    requestCoupons();
    layoutManager = new LinearLayoutManager(this);
    couponRecycler.setLayoutManager(layoutManager);
    adapter = new CouponAdapter();
    couponRecycler.setAdapter(adapter);
    // couponList is still empty here, so the list starts blank until the callback replaces the
    // data.
    adapter.replaceData(couponList);

    couponHttp.getCouponCanuseList(orderId);
    adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
      // Takes the tapped coupon from the adapter's current data by position and returns it as a
      // Serializable extra.
      @Override public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        Intent intent = new Intent();
        intent.putExtra("couponBean",
            (Serializable) NewUseCouponActivity.this.adapter.getData().get(position));
        setResult(RESULT_OK, intent);
        finish();
      }
    });
  }

  private CouponCanUseHttp couponHttp;

  /**
   * Creates the HTTP helper and registers the callback that fills the list or swaps in a status
   * view; onCreate then issues the request with orderId.
   */
  private void requestCoupons() {
    couponHttp = new CouponCanUseHttp();
    couponHttp.execute(new CcCallBack() {
      @Override public void onSuccess(Object o, String code) {
        parseCouponList((String) o, code);
      }

      // The error view replaces the list, and its reload repeats the request with the same
      // orderId.
      @Override public void onFailure(String msg, int code) {
        loadService.showCallback(LoadCallBack.ErrorCallBack.class);
      }

      // showSuccess runs first and is then replaced by the empty view if the list is empty. A
      // reply without "list" throws JSONException, which is logged and shows the error view.
      private void parseCouponList(String o, String s) {
        loadService.showSuccess();
        LogUtil.e("可使用的优惠券", (String) o);
        try {
          JSONObject jsonObject = new JSONObject((String) o);
          String list = jsonObject.getString("list");
          List<CouponItem> listBean = JSON.parseArray(list, CouponItem.class);
          if (listBean.size() == 0) {
            loadService.showCallback(LoadCallBack.EmptyCallBack_Coupon.class);
          } else {
            adapter.replaceData(listBean);
          }
        } catch (JSONException e) {
          e.printStackTrace();
          loadService.showCallback(LoadCallBack.ErrorCallBack.class);
        }
      }
    });
  }

  private class CouponAdapter extends BaseQuickAdapter<CouponItem, BaseViewHolder> {

    public CouponAdapter() {
      super(R.layout.new_coupon_item);
    }

    @Override protected void convert(BaseViewHolder helper, CouponItem item) {
      bindCouponItem(helper, item);
    }

    /**
     * A quota of exactly "0.00" is shown as a plain reduction; otherwise the threshold is shown,
     * so quota "100.00" with reduce value 20 gives 满100.00减20元. The check compares strings, so "0"
     * or "0.0" take the threshold form.
     */
    protected void bindCouponItem(BaseViewHolder helper, CouponItem item) {
      helper.setText(R.id.coupon_price, item.getDiscountorreductionvalue() + "")
          .setText(R.id.coupon_area, "仅限" + item.getAreaName() + "使用")
          .setText(R.id.coupon_date, "有效期至" + item.getExpiredTime());
      if (item.getQuota().equals("0.00")) {
        helper.setText(R.id.coupon_rule, "立减" + item.getReduceValue() + "元");
      } else {
        helper.setText(R.id.coupon_rule, "满" + item.getQuota() + "减" + item.getReduceValue() + "元");
      }
    }
  }
}
