/*
 * Lets the user search for an address and hands the chosen place back to the caller as an activity
 * result. DriverPoiPresenter supplies the list adapter, runs searches as the query changes and
 * calls back through DriverPoiCallback. onOpen and onClose swap the results list for the
 * empty-state stub and back, and onPoiSelected finishes with the pick. The presenter set in
 * checkData must exist before checkState attaches its adapter and before any text change reaches
 * it.
 */
package com.ixtatix.trip.module.driver.activity;

import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.view.ViewStub;
import android.widget.EditText;
import android.widget.ImageView;

import com.amap.api.maps.model.LatLng;
import com.ixtatix.trip.R;
import com.ixtatix.trip.bean.MyPoiItem;
import com.ixtatix.trip.module.base.BaseActivity;
import com.ixtatix.trip.module.driver.map.DriverPoiCallback;
import com.ixtatix.trip.module.driver.ridecar.DriverPoiPresenter;

public class AddressActivity extends BaseActivity<DriverPoiPresenter> implements DriverPoiCallback {

    private EditText searchInput;
    private ImageView backButton;
    private ImageView clearButton;
    private RecyclerView addressList;

    private ViewStub emptyStub;

    @Override
    protected int getLayoutId() {
        return R.layout.act_search_address;
    }

    @Override
    protected boolean checkData() {
        setPresenter(new DriverPoiPresenter(this, this, this));
        return true;
    }

    @Override
    protected boolean checkState() {
        searchInput = findViewById(R.id.etInput);
        backButton = findViewById(R.id.ivBack);
        clearButton = findViewById(R.id.ivInputClear);
        addressList = findViewById(R.id.rvAddress);
        emptyStub = findViewById(R.id.vsNone);

        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        addressList.setLayoutManager(layoutManager);

        addressList.setAdapter(presenter.getAdapter());

        return true;
    }

    @Override
    protected boolean checkRequirements() {
        setClickListeners(backButton, clearButton);

        searchInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Reads the field's current text rather than s. Any non-empty text, even a single
                // space, counts as a query and is sent whole to search, while empty text restores
                // the default list.
                if (searchInput.getText().length() > 0) {
                    clearButton.setVisibility(View.VISIBLE);
                    presenter.search(searchInput.getText().toString());
                } else {
                    clearButton.setVisibility(View.GONE);
                    presenter.refreshList();
                }
            }
        });
        return true;
    }

    @Override
    protected void initViews() {
        presenter.refreshList();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ivBack:
                // RESULT_CANCELED carries no data, so a caller that reads results only on
                // RESULT_OK, as RideCarActivity does, keeps its addresses unchanged.
                setResult(RESULT_CANCELED);
                finish();
                break;

            case R.id.ivInputClear:
                // setText("") also fires afterTextChanged, which takes the empty-text branch.
                searchInput.setText("");
                clearButton.setVisibility(View.GONE);
                presenter.refreshList();
                break;
        }
        super.onClick(v);
    }

    @Override
    public void onOpen() {
        // The guard stops repeated calls from re-toggling the views; the first VISIBLE on the
        // ViewStub inflates its layout.
        if (addressList.getVisibility() != View.GONE) {
            emptyStub.setVisibility(View.VISIBLE);
            addressList.setVisibility(View.GONE);
        }
    }

    @Override
    public void onClose() {
        if (addressList.getVisibility() != View.VISIBLE) {
            emptyStub.setVisibility(View.GONE);
            addressList.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onPoiSelected(MyPoiItem tip) {
        Intent intent = new Intent();
        // These two extra keys are the ones RideCarActivity.onActivityResult reads; the LatLng
        // travels as a Parcelable.
        intent.putExtra("location_address", tip.getSnippet());
        intent.putExtra("location_latlng", new LatLng(tip.getLat(), tip.getLng()));
        setResult(RESULT_OK, intent);
        finish();
    }
}
