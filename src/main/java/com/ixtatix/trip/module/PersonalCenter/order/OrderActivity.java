/*
 * Shows the user's orders and lets a row open its detail screen or request settlement.
 * OrderService is fetched by name and this activity becomes its observer, so every request result
 * arrives in onSuccess or onFailure tagged with an ActionType; initOrderService has to run before
 * loadOrders uses the service. An _ORDER_ response is parsed with Gson into OrderItem rows, and a
 * missing or empty list switches to the empty tip. When the detail screen returns a settlement
 * flag of 1 or 2, the matching row is updated in place.
 */
package com.ixtatix.trip.module.PersonalCenter.order;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.support.base.BaseTitleBarActivity;
import android.support.recyclerview.MultiItemTypeAdapter;
import android.support.recyclerview.base.ViewHolder;
import android.support.service.IServicerObserveListener;
import android.support.v7.widget.LinearLayoutManager;
import android.support.web.ActionType;
import android.support.widget.CenterTextView;
import android.support.widget.ToastUtil;
import android.view.View;

import com.google.gson.reflect.TypeToken;
import com.google.gson.Gson;
import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.ixtatix.trip.R;
import com.ixtatix.trip.module.PersonalCenter.order.adapter.OrderAdapter;
import com.ixtatix.trip.module.PersonalCenter.order.model.BaseOrderItem;
import com.ixtatix.trip.module.PersonalCenter.order.model.OrderItem;
import com.ixtatix.trip.module.PersonalCenter.order.service.OrderService;

import java.lang.reflect.Type;
import java.util.List;

/**
 * 用户订单
 */
@Deprecated
public class OrderActivity extends BaseTitleBarActivity implements MultiItemTypeAdapter.OnItemClickListener,
    MultiItemTypeAdapter.OnViewClickListener, IServicerObserveListener {

  private static final int REQUEST_ORDER_DETAIL = 100;
  private XRecyclerView orderListView;

  private CenterTextView emptyTipView;
  private OrderAdapter orderAdapter;

  private OrderService orderService;

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_order);
    initTitleBarView(true, getString(R.string.order));

    initView();
    initOrderService();

    loadOrders();
  }

  private void loadOrders() {
    // The title bar stays in its loading state until one of the two callbacks stops it.
    mTitleView.startLoading(this, true);
    // Asks for the first page only; no later page is requested anywhere in this class.
    orderService.queryRentRecords(1);
  }

  /**
   * getSystemService is called with the service's own name rather than a Context constant, which
   * lint flags; the cast relies on the context returning an OrderService for that name.
   */
  @SuppressLint("WrongConstant")
  private void initOrderService() {
    orderService = (OrderService) getSystemService(OrderService.SERVICE_NAME);
    orderService.getObserver().setObserverListener(this);
  }

  private void initView() {
    orderListView = (XRecyclerView) findViewById(R.id.order_xrv);
    emptyTipView = (CenterTextView) findViewById(R.id.order_tip_ctv);

    LinearLayoutManager layoutManager = new LinearLayoutManager(this);
    layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
    orderListView.setLayoutManager(layoutManager);
    // Only one page is loaded, so pull-down refresh stays off.
    orderListView.setPullRefreshEnabled(false);

    orderAdapter = new OrderAdapter(this);
    orderAdapter.setOnItemClickListener(this);
    orderAdapter.setOnViewClickListener(this);
    orderListView.setAdapter(orderAdapter);

  }

  @Override public void onSuccess(Object response, ActionType type) {
    mTitleView.stopLoading(true);
    handleOrderResponse((String) response, type);
  }

  @Override public void onFailure(String msg, ActionType type) {
    mTitleView.stopLoading(true);
    ToastUtil.showToast(msg);
    // Only a failed order list switches to the empty tip; a failed settlement just shows the
    // message.
    if (type == ActionType._ORDER_) {
      showEmptyView();
    }
  }

  @Override public void onItemClick(View view, ViewHolder holder, int position) {
    // One is subtracted for the XRecyclerView header, and the resulting adapter index also travels
    // as intentFlag so the returned result can find the same row.
    OrderItem order = (OrderItem) orderAdapter.getItem(position - 1);
    Intent intent = new Intent(this, OrderDetailActivity.class);
    intent.putExtra("order", order);
    intent.putExtra("intentFlag", position - 1);
    startActivityForResult(intent, REQUEST_ORDER_DETAIL);
  }

  @Override public boolean onItemLongClick(View view, ViewHolder holder, int position) {
    return true;
  }

  @Override public void onClick(View view, Object obj) {
    int id = view.getId();
    // obj is cast to String and passed to getSettlementInfo; its result arrives as _SETTLEMENT_
    // and only shows a toast.
    if (id == R.id.settlement_tv){
      orderService.getSettlementInfo((String) obj);
    }
  }

  private void handleOrderResponse(String json, ActionType type) {
    switch (type) {
      case _ORDER_:
        // A TypeToken of a plain class resolves to BaseOrderItem itself; Gson returns null for
        // null or empty JSON, which the check below handles.
        Type ltype = new TypeToken<BaseOrderItem>() {
        }.getType();
        BaseOrderItem record = new Gson().fromJson(json, ltype);
        if (record != null) {
          List<OrderItem> records = record.list;
          if (records != null && records.size() > 0) {
            // Rows are appended; since only one load happens, the list holds just that page.
            orderAdapter.addAllItem(records);
          } else {
            showEmptyView();
          }
        } else {
          showEmptyView();
        }

        break;
      case _SETTLEMENT_:
        ToastUtil.showToast("结算成功");
        break;
    }
  }

  /**
   * Hides the list entirely instead of leaving an empty list on screen.
   */
  private void showEmptyView() {
    orderListView.setVisibility(View.GONE);
    emptyTipView.setVisibility(View.VISIBLE);
  }

  @Override public void onActivityResult(int requestCode, int resultCode, Intent data) {
    switch (requestCode) {
      case REQUEST_ORDER_DETAIL:
        if (data != null) {
          int flag = data.getIntExtra("flag", 0);
          // Only flags 1 and 2 change the row; a missing flag reads as 0 and is ignored, as is a
          // missing index (-1).
          if (flag == 1 || flag == 2) {
            int position = data.getIntExtra("intentFlag", -1);
            if (position != -1) {
              OrderItem order = (OrderItem) orderAdapter.getItem(position);
              order.isSettlement = flag;
              // The returned index is the adapter index, so one is added back for the header;
              // index 0 refreshes view position 1.
              orderAdapter.notifyItemChanged(position+1);
            }
          }
        }
        break;
    }
    super.onActivityResult(requestCode, resultCode, data);
  }


}
