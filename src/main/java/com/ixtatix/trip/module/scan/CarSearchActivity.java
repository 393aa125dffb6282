/*
 * Lets the user look up a car by number plate and pick one result. An input dialog collects the
 * plate, and onConfirm validates it and sends it to a search service together with the last known
 * location. The service reports back through onSuccess or onFailure, because initService registers
 * this activity as its observer. onSuccess parses the JSON reply into the recycler adapter.
 * Tapping a row posts that car's vin on the default EventBus as a PublicTextHolder and closes the
 * screen. The dialog opens on create and again from the title bar's right button.
 */
package com.ixtatix.trip.module.scan;

import android.annotation.SuppressLint;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.base.BaseTitleBarActivity;
import android.support.recyclerview.MultiItemTypeAdapter;
import android.support.recyclerview.base.ViewHolder;
import android.support.service.IServicerObserveListener;
import android.support.utils.RegularUtil;
import android.support.v7.widget.LinearLayoutManager;
import android.support.web.ActionType;
import android.support.widget.CenterTextView;
import android.support.widget.ToastUtil;
import android.view.View;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.amap.api.maps.model.LatLng;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.ixtatix.trip.R;
import com.ixtatix.trip.location.LocationManager2;
import com.ixtatix.trip.helper.event.TripBeanHolders;
import com.ixtatix.trip.helper.widgets.InputDialog;
import com.ixtatix.trip.module.scan.adapter.CarInfoAdapter;
import com.ixtatix.trip.module.scan.model.CarInfoResItem;
import com.ixtatix.trip.module.scan.model.CarListItem;
import com.ixtatix.trip.module.scan.service.SearchCarService;

import java.lang.reflect.Type;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class CarSearchActivity extends BaseTitleBarActivity implements
        DialogInterface.OnDismissListener, MultiItemTypeAdapter.OnItemClickListener, IServicerObserveListener, InputDialog.OnInputConfirmListener {

    @BindView(R.id.car_xrv)
    XRecyclerView mCarXrv;
    @BindView(R.id.search_tip_ctv)
    CenterTextView mSearchTipCtv;
    /**
     * Replaced by a new dialog on each showInputDialog call, so onSuccess dismisses only the most
     * recent one.
     */
    private InputDialog inputDialog;
    private CarInfoAdapter adapter;
    private SearchCarService searchService;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_search_car);
        ButterKnife.bind(this);
        initTitleBarView(true, getString(R.string.search_car), getString(R.string.search));
        showInputDialog();
        initService();
        initList();
    }

    private void initList() {
        adapter = new CarInfoAdapter(this);
        adapter.setOnItemClickListener(this);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        mCarXrv.setLayoutManager(layoutManager);
        // Pull-to-refresh is off because a new search only starts from the dialog.
        mCarXrv.setPullRefreshEnabled(false);
        mCarXrv.setAdapter(adapter);
    }

    @SuppressLint("WrongConstant")
    private void initService() {
        searchService = (SearchCarService) getSystemService(SearchCarService.SERVICE_NAME);
        // Without this registration the search results would never reach onSuccess or onFailure.
        searchService.getObserver().setObserverListener(this);
    }

    private void showInputDialog() {
        inputDialog = new InputDialog(this, "车辆搜索", "请输入车牌号", 8);
        inputDialog.setListener(this);
        inputDialog.show();
        // Each dismissal goes to onDismiss, which decides whether the hint text reappears.
        inputDialog.setOnDismissListener(this);
    }

    @Override
    public void onTitleBarRightClick() {
        showInputDialog();
        // The hint stays hidden while the dialog is open, and onDismiss shows it again only if no
        // result list is visible yet.
        mSearchTipCtv.setVisibility(View.INVISIBLE);
    }

    @Override
    public void onConfirm(String text) {
        // Input shorter than three characters is rejected before the plate pattern check runs, and
        // both failing paths show the same error toast.
        if (text.length() >= 3) {
            if (RegularUtil.checkNumberPlate(text)) {
                // The loading indicator started here is stopped in both onSuccess and onFailure.
                mTitleView.startLoading(this);
                LatLng latLng = LocationManager2.getInstance().getLastLatLng();
                searchService.searchCar(text, latLng.latitude, latLng.longitude);
            } else {
                ToastUtil.showToast(R.string.numberplate_error);
            }
        } else {
            ToastUtil.showToast(R.string.numberplate_error);
        }
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        if (mCarXrv.getVisibility() != View.VISIBLE) mSearchTipCtv.setVisibility(View.VISIBLE);
    }

    @Override
    public void onSuccess(Object data, ActionType action) {
        mTitleView.stopLoading(true);
        Type type = new TypeToken<CarListItem>() {
        }.getType();
        CarListItem item = new Gson()
                .fromJson((String) data, type);
        List<CarInfoResItem> list = item.getList();
        // On an empty or null list only a toast appears, and the previous results and the open
        // dialog stay as they were.
        if (list != null && list.size() > 0) {
            mCarXrv.setVisibility(View.VISIBLE);
            // The list is made visible before the dismiss, so onDismiss finds it visible and keeps
            // the hint hidden.
            if (inputDialog.isShowing()) inputDialog.dismiss();
            // Clearing first means each search replaces the earlier results instead of adding to
            // them.
            adapter.clearItems();
            adapter.addAllItem(list);
        } else {
            ToastUtil.showToast(R.string.no_search_result);
        }
    }

    @Override
    public void onFailure(String message, ActionType action) {
        mTitleView.stopLoading(true);
        ToastUtil.showToast(message);
    }

    @Override
    public void onItemClick(View view, ViewHolder holder, int position) {
        // Positions reported by the list are shifted by one, so a tap reported at position 1 reads
        // adapter item 0, skipping the list's leading header row.
        CarInfoResItem item = (CarInfoResItem) adapter.getItem(position - 1);
        // The same event type is posted by ScannerActivity, so a subscriber receives a vin from
        // either the scan screen or the search screen.
        EventBus.getDefault().post(new TripBeanHolders.PublicTextHolder(item.vin));
        finish();
    }

    @Override
    public boolean onItemLongClick(View view, ViewHolder holder, int position) {
        // Returning false leaves long presses unconsumed.
        return false;
    }
}
