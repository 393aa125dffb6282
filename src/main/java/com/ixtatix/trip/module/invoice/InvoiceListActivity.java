/*
 * Shows the trips a user can invoice, lets them tick any number of them, fetches the price of the
 * ticked set, and passes that set with its price on to InvoiceActivity. onCreate builds the two
 * request objects in loadData, registers the load-state view and the list, then asks for page 1.
 * List results replace the adapter data, and each tap rebuilds selectedInvoices and asks for its
 * price. The price response fills totalPaid and postage and restyles the next button, and
 * onViewClicked moves on only once those are set. Event-bus messages either reset the whole screen
 * or close it.
 */
package com.ixtatix.trip.module.invoice;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.base.BaseActionBarActivity;
import android.support.network.CcCallBack;
import android.support.network.https.GetInvoiceMoneyHttp;
import android.support.network.https.InvoiceListHttp;
import android.support.utils.LoadCallBack;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.widget.ToastUtil;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.kingja.loadsir.callback.Callback;
import com.kingja.loadsir.core.LoadService;
import com.kingja.loadsir.core.LoadSir;
import com.ixtatix.trip.R;
import com.ixtatix.trip.bean.InvoiceModel;
import com.ixtatix.trip.helper.event.TripBeanHolders;
import com.ixtatix.trip.module.invoice.model.InvoiceTripBean;
import com.thethird.rentaller.framework.logger.LogUtil;

import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;
import org.json.JSONObject;

public class InvoiceListActivity extends BaseActionBarActivity {
    @BindView(R.id.invoice_Recycler)
    RecyclerView invoiceRecycler;
    /**
     * Holds the trips on screen; its data list is where both the tick state and the rebuilt
     * selectedInvoices come from.
     */
    private TripSelectAdapter adapter;
    private InvoiceListHttp invoiceListHttp;
    private GetInvoiceMoneyHttp invoiceMoneyHttp;
    private ArrayList<InvoiceTripBean> tripBeans = new ArrayList<>();
    /**
     * Page number sent with each list request; it is reset to 1 on reload and on refresh.
     */
    private int page = 1;
    private LinearLayoutManager layoutManager;
    /**
     * Built anew from every ticked trip on each tap, in list order; it is the body of the price
     * request and the IDS extra.
     */
    private ArrayList<InvoiceModel> selectedInvoices = new ArrayList<>();
    /**
     * Null until a price response for the current selection arrives; both are cleared on each tap
     * and on refresh, and onViewClicked waits on totalPaid.
     */
    private String totalPaid;
    private String postage;
    @BindView(R.id.next)
    TextView next;
    @BindView(R.id.invoice_all_ll)
    LinearLayout invoiceAllLl;
    /**
     * Wraps invoiceAllLl to switch between the content, empty and error views; it is set in
     * onCreate before the first list request, whose callbacks use it.
     */
    private LoadService loadService;

    /**
     * Launches this screen from any activity with no extras.
     */
    public static void start(Activity from) {
        from.startActivity(new Intent(from, InvoiceListActivity.class));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setBaseContentView(R.layout.activity_invoice_list);
        ButterKnife.bind(this);
        setTitle("开发票");
        // Paired with the unregister in onDestroy; both Subscribe methods receive their events on
        // the main thread.
        EventBus.getDefault().register(this);
        // Must run before the reload listener and the request at the end of onCreate, because it
        // creates the invoiceListHttp and invoiceMoneyHttp they call.
        loadData();
        loadService = LoadSir.getDefault().register(invoiceAllLl, new Callback.OnReloadListener() {

            @Override
            public void onReload(View v) {
                // A retry from the error or empty view always starts again at page 1.
                page = 1;
                invoiceListHttp.getList(page + "");
            }
        });
        //****************************开发票列表**********************************************//
        layoutManager = new LinearLayoutManager(this);
        invoiceRecycler.setLayoutManager(layoutManager);
        adapter = new TripSelectAdapter();
        invoiceRecycler.setAdapter(adapter);
        // The adapter starts on an empty list until the first list response replaces it.
        adapter.replaceData(tripBeans);
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {

            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Flips the tapped trip's tick, then redraws every row so the checkbox images
                // match.
                if (InvoiceListActivity.this.adapter.getData().get(position).isSelect())
                    InvoiceListActivity.this.adapter.getData().get(position).setSelect(false);
                else
                    InvoiceListActivity.this.adapter.getData().get(position).setSelect(true);
                InvoiceListActivity.this.adapter.notifyDataSetChanged();
                // The selection is rebuilt from scratch rather than patched: with trips A and B
                // ticked, tapping B leaves a list holding only A's orderId and flag.
                selectedInvoices.clear();
                for (InvoiceTripBean tripBean : InvoiceListActivity.this.adapter
                        .getData()) {
                    if (tripBean.isSelect()) {
                        InvoiceModel invoiceModel = new InvoiceModel();
                        invoiceModel.orderId = tripBean.getOrderId();
                        invoiceModel.flag = tripBean.getFlag();
                        selectedInvoices.add(invoiceModel);
                    }
                }
                // Clearing the old price first makes onViewClicked ignore taps until the price for
                // this new selection comes back; the request is sent even when nothing is ticked.
                totalPaid = null;
                postage = null;
                invoiceMoneyHttp.getPrice(selectedInvoices);
            }
        });
        // First load; the response goes to the list callback set up in loadData.
        invoiceListHttp.getList(page + "");
    }

    /**
     * Creates both request objects and attaches their callbacks once; later getList and getPrice
     * calls reuse these objects, and their responses land in these callbacks.
     */
    private void loadData() {
        invoiceListHttp = new InvoiceListHttp();
        invoiceListHttp.execute(new CcCallBack() {

            @Override
            public void onSuccess(Object result, String msg) {
                String jsonObject = (String) result;
                // The load view switches to content before parsing, so a parse failure leaves the
                // content view showing its old rows.
                loadService.showSuccess();
                try {
                    JSONObject jsonObject1 = new JSONObject(
                            jsonObject);
                    // Items come from the list array of the response, mapped by fastjson onto
                    // InvoiceTripBean; a missing list key throws JSONException, which is only
                    // printed.
                    ArrayList<InvoiceTripBean> tripBeans = (ArrayList<InvoiceTripBean>) JSON
                            .parseArray(
                                    jsonObject1
                                            .getString("list"),
                                    InvoiceTripBean.class);
                    // On page 1 an empty result shows the empty-invoice view instead of rows; any
                    // other result replaces whatever the adapter held.
                    if (page == 1) {
                        if (tripBeans.size() == 0) {
                            loadService.showCallback(LoadCallBack.EmptyCallBack_Invoice.class);

                        } else {
                            adapter.replaceData(tripBeans);
                        }
                    } else {
                        adapter.replaceData(tripBeans);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                LogUtil.e("可开票列表", jsonObject);
            }

            @Override
            public void onFailure(String msg, int code) {
                // Any failure of the list request shows the error view, whose reload goes back to
                // page 1.
                loadService.showCallback(LoadCallBack.ErrorCallBack.class);
            }
        });
        invoiceMoneyHttp = new GetInvoiceMoneyHttp();
        invoiceMoneyHttp.execute(new CcCallBack() {

            @Override
            public void onSuccess(Object result, String msg) {
                String jsonObject = (String) result;
                // Any price response re-enables the next button that a failed price request
                // disabled.
                InvoiceListActivity.this.next.setClickable(true);
                try {
                    JSONObject jsonObject1 = new JSONObject(
                            jsonObject);
                    totalPaid = jsonObject1.getString("totalPaid");
                    postage = jsonObject1.getString("postage");
                    // A total equal to the string 0 keeps the plain gray label; otherwise the
                    // label carries the amount, so totalPaid 25.5 gives a green label ending in
                    // 25.5元).
                    if (totalPaid.equals("0")) {
                        InvoiceListActivity.this.next.setText("下一步");
                        InvoiceListActivity.this.next.setBackgroundResource(R.drawable.gray_round_btn);
                    } else {
                        InvoiceListActivity.this.next.setText("下一步（" + totalPaid + "元)");
                        InvoiceListActivity.this.next.setBackgroundResource(R.drawable.green_round_btn);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                LogUtil.e("选中金额", jsonObject);
            }

            @Override
            public void onFailure(String msg, int code) {
                // totalPaid is still null from the tap, so onViewClicked ignores taps after this
                // failure as well.
                ToastUtil.showToast(msg);
                InvoiceListActivity.this.next.setText("下一步");
                InvoiceListActivity.this.next.setBackgroundResource(R.drawable.gray_round_btn);
                // The next successful price response makes the button clickable again.
                InvoiceListActivity.this.next.setClickable(false);
            }
        });
    }

    /**
     * With nothing ticked it prompts the user to choose a trip; with a priced selection it opens
     * InvoiceActivity carrying the IDS list, postage and totalPaid as extras.
     */
    @OnClick(R.id.next)
    public void onViewClicked() {
        // totalPaid and postage are null until the price for the current selection arrives; a tap
        // before then does nothing.
        if (selectedInvoices.size() != 0 && totalPaid == null) {
            return;
        }
        if (selectedInvoices.size() == 0) {
            ToastUtil.showToast(
                    "请选择要开票的行程");
        } else {
            startActivity(new Intent(
                    getApplicationContext(),
                    InvoiceActivity.class).putExtra(
                    "IDS", selectedInvoices).putExtra(
                    "postage", postage).putExtra(
                    "totalPaid", totalPaid));
        }
    }

    /**
     * Resets the screen to a fresh page-1 load: clears the rows, the selection, the price and the
     * next button's label and color, then asks for the list again.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void refresh(TripBeanHolders.RefreshEvent event) {
        page = 1;
        // Clearing the adapter's own list and notifying removes the old rows before the new
        // response arrives.
        adapter.getData().clear();
        adapter.notifyDataSetChanged();
        selectedInvoices.clear();
        totalPaid = null;
        postage = null;
        next.setText("下一步");
        next.setBackgroundResource(R.drawable.gray_round_btn);
        invoiceListHttp.getList(page + "");
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops the bus from delivering events to this activity once it is destroyed.
        EventBus.getDefault().unregister(this);
    }

    /**
     * Closes this screen whenever a FinishEvent is posted.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void MainRecommendCar(TripBeanHolders.FinishEvent event) {
        finish();
    }

    /**
     * Binds one trip per row from trip_select_item, reading the tick straight from the bean so
     * that a tap only needs a redraw.
     */
    private class TripSelectAdapter extends BaseQuickAdapter<InvoiceTripBean, BaseViewHolder> {
        public TripSelectAdapter() {
            super(R.layout.trip_select_item);
        }

        @Override
        protected void convert(BaseViewHolder holder, InvoiceTripBean tripBean) {
            bindItem(holder, tripBean);
        }

        protected void bindItem(BaseViewHolder holder, InvoiceTripBean tripBean) {
            ImageView imageView = (ImageView) holder.getView(R.id.checkbox);

            // Both branches set the image, so a recycled row never keeps the previous trip's
            // checkbox state.
            if (tripBean.isSelect()) {
                imageView.setBackgroundResource(R.drawable.select_yes);
            } else {
                imageView.setBackgroundResource(R.drawable.select_no);
            }
            holder.setText(R.id.date, tripBean.getBeginDate());
            // Minutes and mileage share one line, so 35 and 12 give 35分钟  12公里; the price gets a 元
            // suffix.
            holder.setText(R.id.detail, tripBean.getShareminutes() + "分钟" + "  " + tripBean.getDrivingMileage() + "公里");
            holder.setText(R.id.price, tripBean.getAmountPayable() + "元");
            holder.setText(R.id.number, tripBean.getNumberPlate());
        }
    }
}
