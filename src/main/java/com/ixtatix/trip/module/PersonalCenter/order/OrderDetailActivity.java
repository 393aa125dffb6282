/*
 * Shows one order with its trip records and drives its settlement. The OrderItem and its row index
 * come from the intent, and the settlement button and the header adapter's rowIndex follow the
 * order's isSettlement value. SettlementService, with this activity as observer, first fetches the
 * trip list (_TRIP_) and, after the button is tapped, the real cost (_REAL_COST_). The cost JSON
 * opens SettlementActivity under request 2001, whose returned flag updates the button, the adapter
 * and the result (code 100, with flag and row index) handed back to the order list.
 */
package com.ixtatix.trip.module.PersonalCenter.order;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.support.base.BaseTitleBarActivity;
import android.support.recyclerview.BaseMultipleItemAdapter;
import android.support.recyclerview.base.ViewHolder;
import android.support.service.IServicerObserveListener;
import android.support.v7.widget.LinearLayoutManager;
import android.support.web.ActionType;
import android.support.widget.ToastUtil;
import android.view.View;
import android.widget.Button;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.reflect.TypeToken;
import com.google.gson.Gson;
import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.ixtatix.trip.R;
import com.ixtatix.trip.module.PersonalCenter.order.adapter.HeaderBottomItemAdapter;
import com.ixtatix.trip.module.PersonalCenter.order.model.OrderItem;
import com.ixtatix.trip.module.PersonalCenter.order.service.SettlementService;
import com.ixtatix.trip.module.PersonalCenter.trip.model.BaseRecordItem;
import com.ixtatix.trip.module.PersonalCenter.trip.model.RentRecordItem;

import java.lang.reflect.Type;

/**
 * 订单细节
 */
@Deprecated
public class OrderDetailActivity extends BaseTitleBarActivity implements BaseMultipleItemAdapter.OnItemClickListener, IServicerObserveListener {

  @BindView(R.id.trip_xrv) XRecyclerView mTripXrv;
  @BindView(R.id.settlement_btn) Button mSettlementBtn;

  /**
   * Row index of this order in the calling list, echoed back in the result; -1 when the caller
   * gave none.
   */
  private int itemPosition = -1;

  private OrderItem orderItem;
  private HeaderBottomItemAdapter headerAdapter;
  private SettlementService settlementService;
  /**
   * Copied from orderItem so the settle request and SettlementActivity use the same id.
   */
  private String leaseNum;

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_order_detail);
    ButterKnife.bind(this);
    initTitleBarView(true, getString(R.string.order_detail));
    initView();
    initSettlementService();
    loadOrderDetail();
  }

  private void loadOrderDetail() {
    Intent data = getIntent();
    orderItem = (OrderItem) data.getSerializableExtra("order");
    itemPosition = data.getIntExtra("intentFlag", -1);

    // Runs before headerAdapter exists, which is why update is false: that path never touches the
    // adapter.
    updateSettlementButton(orderItem, false);

    leaseNum = orderItem.leaseNum;
    if (orderItem.isSettlement == 2) {
    }

    // rowIndex starts at the order's isSettlement, the same value updateSettlementButton later
    // keeps it in step with.
    headerAdapter = new HeaderBottomItemAdapter(this, 0, 2);
    headerAdapter.orderItem = orderItem;
    headerAdapter.rowIndex = orderItem.isSettlement;

    headerAdapter.setOnItemClickListener(this);
    mTripXrv.setAdapter(headerAdapter);

    mTitleView.startLoading(this);
    // Needs initSettlementService to have run first, which onCreate ensures; the records arrive in
    // onSuccess as _TRIP_.
    settlementService.rentOrder(orderItem.leaseNum, ActionType._TRIP_);

  }

  @SuppressLint("WrongConstant")
  private void initSettlementService() {
    settlementService = (SettlementService) getSystemService(SettlementService.SERVICE_NAME);
    settlementService.getObserver().setObserverListener(this);
  }

  private void initView() {
    mTripXrv = (XRecyclerView) findViewById(R.id.trip_xrv);

    LinearLayoutManager layoutManager = new LinearLayoutManager(this);
    layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
    mTripXrv.setLayoutManager(layoutManager);
    mTripXrv.setPullRefreshEnabled(false);
    // Both pull directions are off because the records come in a single response.
    mTripXrv.setLoadingMoreEnabled(false);
  }

  @OnClick(R.id.settlement_btn)
  public void onViewClicked(View view) {
    switch (view.getId()) {
      case R.id.settlement_btn://结算
        mTitleView.startLoading(this, true);
        // Asks for the real cost by leaseNum; the reply goes to goToSettlement.
        settlementService.settleType1(leaseNum, ActionType._REAL_COST_);
        break;
    }
  }

  /**
   * Maps isSettlement to the button: 2 hides it, 0 and 1 show it, and anything else hides it. With
   * update true, statuses 0 to 2 also copy the status into the adapter's rowIndex and redraw all
   * rows; for example, a flag of 2 from settlement hides the button and sets rowIndex 2. Other
   * statuses never touch the adapter.
   */
  public void updateSettlementButton(OrderItem orderItem, boolean update) {
    int status = orderItem.isSettlement;
    switch (status) {
      case 2:
        mSettlementBtn.setVisibility(View.GONE);
        if (update) {
          headerAdapter.rowIndex = 2;
          headerAdapter.notifyDataSetChanged();
        }
        break;
      case 1:
      case 0:
        mSettlementBtn.setVisibility(View.VISIBLE);
        if (update) {
          headerAdapter.rowIndex = status;
          headerAdapter.notifyDataSetChanged();
        }
        break;
      default:
        mSettlementBtn.setVisibility(View.GONE);
        break;
    }
  }

  @Override public void onItemClick(View view, ViewHolder holder, int position) {
    // Positions below 3 are not trip records; position 3 maps to record 0 and position 4 to record
    // 1.
    if (position < 3) return;
    RentRecordItem record = headerAdapter.getRentRecord(position - 3);
    // Records whose alsoDt is 0 do not open a detail screen; only a toast is shown.
    if (record.alsoDt == 0L) {
      ToastUtil.showToast("当前行程单正在使用当中...");
      return;
    }
    Intent detailIntent = new Intent(this, OrderItemDetailActivity.class);
    detailIntent.putExtra("intentFlag", record);
    startActivity(detailIntent);
  }

  @Override public boolean onItemLongClick(View view, ViewHolder holder, int position) {
    return true;
  }

  @Override public void onActivityResult(int requestCode, int resultCode, Intent data) {
    switch (requestCode) {
      case 2001:
        if (data != null) {
          int flag = data.getIntExtra("flag", 0);
          // A missing flag reads as 0, which still shows the settlement button.
          orderItem.isSettlement = flag;
          updateSettlementButton(orderItem, true);

          Intent intent = new Intent();
          intent.putExtra("flag", flag);
          intent.putExtra("intentFlag", itemPosition);
          // The flag and intentFlag extras are the ones OrderActivity reads to update its row for
          // this order.
          setResult(100, intent);
        }
        break;
    }
    super.onActivityResult(requestCode, resultCode, data);
  }

  @Override public void onSuccess(Object response, ActionType type) {
    mTitleView.stopLoading(true);
    // Any other ActionType only stops the loading state.
    switch (type) {
      case _TRIP_:
        handleTripList((String) response);
        break;
      case _REAL_COST_:
        goToSettlement((String) response);
        break;
    }
  }

  private void handleTripList(String json) {
    Type ltype = new TypeToken<BaseRecordItem>() {
    }.getType();
    BaseRecordItem record = new Gson().fromJson(json, ltype);
    // No records also hides the settlement button, so an order without trips cannot be settled
    // from here.
    if (record != null && record.list != null && record.list.size() > 0) {
      headerAdapter.addRecords(record.list, true);
    } else {
      mSettlementBtn.setVisibility(View.GONE);
      ToastUtil.showToast("没有行程单！");
    }
  }

  private void goToSettlement(String json) {
    // A null reply opens nothing; the loading state was already stopped in onSuccess.
    if (json != null) {
      Intent intent = new Intent(this, SettlementActivity.class);
      intent.putExtra("intentFlag", json);
      intent.putExtra("intentOrderId", leaseNum);
      // Request code 2001 is the one onActivityResult handles.
      startActivityForResult(intent, 2001);
    }
  }

  @Override public void onFailure(String msg, ActionType type) {
    // A failure of either request only stops loading and shows the message; the screen keeps its
    // current state.
    mTitleView.stopLoading(true);
    ToastUtil.showToast(msg);
  }
}
