/*
 * A deprecated screen that lists traffic violation records obtained through an IllegalService
 * system service. onCreate binds the views, then bindService fetches the service and registers
 * this activity as its observer. Only then does initOrderList set up the list and call
 * requestCheck, so the callbacks have a listener when results arrive. A success result is parsed
 * with Gson into BaseIllegalItem, and a non-empty list is appended to the adapter and shown.
 * Otherwise the list is hidden and the tip view is shown, and a failure shows a toast followed by
 * the same tip.
 */
package com.ixtatix.trip.module.PersonalCenter.checkIllegal;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.support.base.BaseActionBarActivity;
import android.support.service.IServicerObserveListener;
import android.support.v7.widget.LinearLayoutManager;
import android.support.web.ActionType;
import android.support.widget.CenterTextView;
import android.support.widget.ToastUtil;
import android.view.View;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.ixtatix.trip.R;
import com.ixtatix.trip.module.PersonalCenter.checkIllegal.model.BaseIllegalItem;
import com.ixtatix.trip.module.PersonalCenter.checkIllegal.model.IllegalItem;
import com.ixtatix.trip.module.PersonalCenter.checkIllegal.service.IllegalService;

import java.lang.reflect.Type;
import java.util.List;

@Deprecated
public class CheckIllegalActivity extends BaseActionBarActivity implements IServicerObserveListener {

    @BindView(R.id.order_xrv)
    XRecyclerView mOrderXrv;
    @BindView(R.id.check_illegal_tip_ctv)
    CenterTextView mCheckIllegalTipCtv;

    private IllegalItemAdapter orderAdapter;
    private IllegalService checkIllegalService;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setBaseContentView(R.layout.activity_check_illegal);
        ButterKnife.bind(this);

        setTitle("违章管理");
        // Must come before initOrderList, which uses the checkIllegalService set here.
        bindService();
        initOrderList();
    }

    private void initOrderList() {
        orderAdapter = new IllegalItemAdapter(this);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        mOrderXrv.setLayoutManager(layoutManager);
        // Pull-to-refresh is off, so the list loads only once for each creation of the activity.
        mOrderXrv.setPullRefreshEnabled(false);
        mOrderXrv.setAdapter(orderAdapter);
        // Starts a check with null for both arguments, and the results come back through onSuccess
        // or onFailure.
        checkIllegalService.requestCheck(null, null);
    }

    @SuppressLint("WrongConstant")
    private void bindService() {
        // Gets the service by name through getSystemService, and the lint suppression covers
        // passing a name that Android does not define.
        checkIllegalService = (IllegalService) getSystemService(IllegalService.SERVICE_NAME);
        checkIllegalService.getObserver().setObserverListener(this);
    }

    @Override
    public void onSuccess(Object data, ActionType mWhere) {
        // The data is cast to String and passed as JSON text to showOrders.
        showOrders((String) data);
    }

    @Override
    public void onFailure(String msg, ActionType onWhere) {
        ToastUtil.showToast(msg);
        showEmptyTip();
    }

    private void showEmptyTip() {
        mOrderXrv.setVisibility(View.GONE);
        mCheckIllegalTipCtv.setVisibility(View.VISIBLE);
    }

    private void showOrders(String orders) {
        // The TypeToken gives Gson the target type, and for null input Gson returns null, which
        // leads to the tip.
        Type type = new TypeToken<BaseIllegalItem>() {
        }.getType();

        BaseIllegalItem baseIllegalItem = new Gson().fromJson(orders, type);
        if (baseIllegalItem != null) {

            List<IllegalItem> illegalItems = baseIllegalItem.list;
            if (illegalItems != null && illegalItems.size() > 0) {
                mOrderXrv.setVisibility(View.VISIBLE);
                mCheckIllegalTipCtv.setVisibility(View.GONE);
                // Items are added to whatever the adapter already holds rather than replacing it.
                orderAdapter.addAllItem(illegalItems);
            } else {
                showEmptyTip();
            }

        }else {
            showEmptyTip();
        }
    }
}
