/*
 * Shows a full-screen dialog that lists the billing rules for an order. show creates it only for a
 * BaseActivity, a non-empty order id and an order type of 0 or 1. It also skips creation when a
 * back-stack entry tagged TAG can be popped. The id and type go into the arguments, plus the
 * detail bean for type 1, and onCreateView reads them back. Each onStart runs loadContent. For
 * type 0 it requests the rules through ChargingRuleRequest and TipCallback fills the adapter; for
 * type 1 it builds up to four rows from the detail bean. The OK button dismisses the dialog.
 */
package com.ixtatix.trip.module.PersonalCenter.mytrip.settlement;

import android.content.Context;
import android.os.Bundle;
import android.support.base.BaseActivity;
import android.support.utils.ToastUtil;
import android.support.v4.app.DialogFragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import com.ixtatix.trip.R;
import com.ixtatix.trip.bean.OrderSettlementDetailDjBean;
import com.ixtatix.trip.bean.OrderSettlementTipBean;
import com.ixtatix.trip.network.ApiCallback;
import com.ixtatix.trip.network.tour.ChargingRuleRequest;

import java.util.ArrayList;
import java.util.List;

public class SettlementTipDialogFragment extends DialogFragment implements View.OnClickListener{

    public static final String TAG = "SettlementTipDialogFragment";

    /**
     * The host must be a BaseActivity; otherwise onCreate shows a toast and dismisses the dialog.
     */
    private BaseActivity activity;
    private RecyclerView listView;
    private TextView titleView;
    private Button okButton;

    private TipCallback tipCallback;
    private SettlementTipAdapter tipAdapter;
    /**
     * Shared with the adapter at creation. For type 0 it stays empty until TipCallback swaps in
     * the server's list with setTips.
     */
    private List<OrderSettlementTipBean> tipList = new ArrayList<>();

    private String orderId;
    private int orderType;
    private OrderSettlementDetailDjBean djDetail;

    public static void show(BaseActivity activity, int orderType, String orderId, OrderSettlementDetailDjBean djBean){
        // popBackStackImmediate(TAG, 0) returns true only when it pops an entry named TAG, and in
        // that case no new dialog is created.
        if (activity != null && !TextUtils.isEmpty(orderId)&&(orderType == 0 || orderType == 1) &&
                !activity.getSupportFragmentManager().popBackStackImmediate(TAG, 0)) {
            SettlementTipDialogFragment fragment = new SettlementTipDialogFragment();
            Bundle extras = new Bundle();
            try {
                extras.putString("ORDER_ID", orderId);
                extras.putInt("ORDER_TYPE", orderType);
                // Only type 1 carries the detail bean, because type 0 fetches its rules from the
                // server.
                if (orderType == 1){
                    extras.putSerializable("OrderSettlementDetailDjBean", djBean);
                }
                fragment.setArguments(extras);
                fragment.show(activity.getSupportFragmentManager(), TAG);
            } catch (Exception e) {
            }
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The style has to be set here in onCreate, before the dialog itself is created.
        setStyle(STYLE_NORMAL, R.style.dialogfragment_fullscreen);
        if (getActivity() instanceof BaseActivity) {
            activity = (BaseActivity) getActivity();
        } else {
            ToastUtil.getInstance().showToast("error");
            dismiss();
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Lets the dialog close with back or a tap outside it.
        getDialog().setCancelable(true);
        getDialog().setCanceledOnTouchOutside(true);
        View view = inflater.inflate(R.layout.order_settlement_tip_dialog_lt,container,false);
        Bundle arguments = getArguments();
        if (arguments != null) {
            orderId = arguments.getString("ORDER_ID");
            orderType = arguments.getInt("ORDER_TYPE");
            // A missing id or missing arguments dismiss the dialog, but the inflated view is still
            // returned.
            if (TextUtils.isEmpty(orderId)) {
                dismiss();
            }
            if (orderType == 1){
                djDetail = (OrderSettlementDetailDjBean) arguments.getSerializable("OrderSettlementDetailDjBean");
            }
        } else {
            dismiss();
        }
        return view;
    }

    @Override
    public void onStart() {
        super.onStart();
        // Because this runs on every onStart, coming back to the dialog rebuilds the list and, for
        // type 0, requests the rules again.
        loadContent();
    }

    private void loadContent(){
        // getView() returns the view from onCreateView, so the lookups succeed once that method
        // has returned it.
        titleView = (TextView) getView().findViewById(R.id.title_tv);
        listView = (RecyclerView) getView().findViewById(R.id.list_rv);
        okButton = (Button) getView().findViewById(R.id.ok_btn);
        listView.setLayoutManager(new LinearLayoutManager(getActivity()));
        tipCallback = new TipCallback(this);
        titleView.setText("计费标准");
        okButton.setOnClickListener(this);
        if (orderType == 0){
            tipAdapter = new SettlementTipAdapter(getContext(), tipList, 0);
            listView.setAdapter(tipAdapter);
            ChargingRuleRequest chargingRuleRequest = new ChargingRuleRequest(tipCallback);
            chargingRuleRequest.loadChargingRule(TAG, orderId);
        }else {
            // For type 1 without a detail bean, the list gets no adapter and stays blank.
            if (djDetail == null) return;
            // Clearing first prevents duplicate rows when onStart runs again. The four rows keep
            // this fixed order, and empty values are dropped, so a bean without a long-distance
            // surcharge gives three rows.
            tipList.clear();
            addTip(tipList, djDetail.getTimeStartsUnitPrice());
            addTip(tipList, djDetail.getLongDistanceSurcharge());
            addTip(tipList, djDetail.getTimeUnitPrice());
            addTip(tipList, djDetail.getMileageStartsUnitPrice());
            tipAdapter = new SettlementTipAdapter(getContext(), tipList, 1);
            listView.setAdapter(tipAdapter);
        }
    }

    /**
     * Each row gets an empty key and the given text as its value. Empty or null values and a null
     * list add nothing.
     */
    private void addTip(List<OrderSettlementTipBean> list, String value){
        if (TextUtils.isEmpty(value))return;
        if (list == null) return;
        OrderSettlementTipBean bean = new OrderSettlementTipBean();
        bean.setKey("");
        bean.setValue(value);
        list.add(bean);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ok_btn:
                dismiss();
                break;
        }
    }

    private class TipCallback extends ApiCallback<SettlementTipDialogFragment> {

        public TipCallback(SettlementTipDialogFragment fragment) {
            super(fragment);
        }

        @Override
        public void onChargingRuleSuccess(List<OrderSettlementTipBean> list) {
            // The title is reset because a failed request replaces it. A null list leaves the
            // current rows in place.
            titleView.setText("计费标准");
            if (list != null) {
                tipAdapter.setTips(list);
                tipAdapter.notifyDataSetChanged();
            }
        }

        @Override
        public void onChargingRuleFailed(int code, String msg, String action) {
            // The failure text replaces the title and the rows stay as they were.
            titleView.setText("请求数据错误");
        }
    }

    /**
     * The adapter's type, 0 or 1, chooses the item layout for every row, and each row shows a key
     * and a value.
     */
    public class SettlementTipAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

        private Context context;
        private List<OrderSettlementTipBean> tips;

        public List<OrderSettlementTipBean> getTips() {
            return tips;
        }

        private int type;

        public void setTips(List<OrderSettlementTipBean> tips) {
            this.tips = tips;
        }

        public SettlementTipAdapter(Context context, List<OrderSettlementTipBean> tips, int type) {
            this.context = context;
            this.tips = tips;
            this.type = type;
        }

        @Override
        public int getItemViewType(int position) {
            // Using the position as the view type gives every row its own type, so holders are
            // never shared between positions.
            return position;
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            RecyclerView.ViewHolder holder = null;
            // The layout depends on the adapter's type field, not on viewType. A type other than 0
            // or 1 leaves the holder null.
            switch (type) {
                case 0:
                    holder = new TipViewHolder(LayoutInflater.from(context).inflate(R.layout.order_settlement_tip_item, parent, false));
                    break;
                case 1:
                    holder = new TipViewHolder(LayoutInflater.from(context).inflate(R.layout.order_settlement_tip_dj_item, parent, false));
                    break;
            }
            return holder;
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            // Skips any position past the end of the current tips list.
            if (position >= tips.size()) return;
            OrderSettlementTipBean bean = tips.get(position);
            ((TipViewHolder) holder).nameView.setText(bean.getKey());
            ((TipViewHolder) holder).valueView.setText(bean.getValue());
        }

        @Override
        public int getItemCount() {
            // Counts whatever list setTips last installed, which the list shows once
            // notifyDataSetChanged has been called.
            return tips.size();
        }

        public class TipViewHolder extends RecyclerView.ViewHolder {
            TextView nameView;
            TextView valueView;

            public TipViewHolder(View itemView) {
                super(itemView);
                nameView = (TextView) itemView.findViewById(R.id.list_name_tv);
                valueView = (TextView) itemView.findViewById(R.id.list_value_tv);
            }
        }
    }

}
