/*
 * Lists the user's receiver addresses and lets the user pick, edit, delete or make one the
 * default. initRequests pairs three request helpers with their callbacks. The list is loaded in
 * onResume and again after any successful delete or default change, and addressListCallBack parses
 * the reply into AddressBean rows shown through the inner adapter. LoadSir wraps the RecyclerView
 * to switch between the content, empty and error views. Tapping a row returns that address to the
 * caller and closes the screen.
 */
package com.ixtatix.trip.module.PersonalCenter.info;

import android.content.Intent;
import android.os.Bundle;
import android.support.base.BaseActionBarActivity;
import android.support.network.CcCallBack;
import android.support.network.https.addressHttp.ChangeDefaultAddressHttp;
import android.support.network.https.addressHttp.DeleteAddressHttp;
import android.support.network.https.addressHttp.NewAddressHttp;
import android.support.utils.LoadCallBack;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.widget.ToastUtil;
import android.view.View;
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
import com.ixtatix.trip.module.PersonalCenter.info.model.AddressBean;
import com.ixtatix.trip.views.CommonDialog;
import com.thethird.rentaller.framework.logger.LogUtil;

import java.io.Serializable;
import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

public class AddressActivity extends BaseActionBarActivity {

    @BindView(R.id.address_recyclerView)
    RecyclerView addressRecyclerView;
    @BindView(R.id.new_address)
    TextView newAddress;

    private AddressAdapter adapter;
    /**
     * Starts empty and is replaced, not refilled, by the parsed list in each successful
     * showAddressList.
     */
    private ArrayList<AddressBean> addressList = new ArrayList<>();
    private LinearLayoutManager layoutManager;
    private NewAddressHttp newAddressHttp;
    private LoadService loadService;
    private DeleteAddressHttp deleteAddressHttp;
    private ChangeDefaultAddressHttp changeDefaultAddressHttp;
    private String defaultSelection = "0";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setBaseContentView(R.layout.activity_address);
        ButterKnife.bind(this);

        // Creates the request helpers used by the reload listener and by onResume, so it has to
        // run before either of those can fire.
        initRequests();
        setTitle("地址管理");

        layoutManager = new LinearLayoutManager(this);
        addressRecyclerView.setLayoutManager(layoutManager);
        adapter = new AddressAdapter();
        addressRecyclerView.setAdapter(adapter);
        // The adapter starts with the empty list; rows arrive once onResume's request succeeds.
        adapter.replaceData(addressList);
        // Tapping the error view's reload sends the same list request as onResume, and the reply
        // goes through the same callback.
        loadService = LoadSir.getDefault().register(addressRecyclerView, new Callback.OnReloadListener() {
            @Override
            public void onReload(View v) {
                newAddressHttp.getAddressList();
            }
        });
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                Intent intent = new Intent();
                // Returns the tapped AddressBean as Serializable under "address" with RESULT_OK,
                // so a screen started for a result receives the chosen address.
                intent.putExtra("address", (Serializable) AddressActivity.this.adapter.getData().get(position));
                AddressActivity.this.setResult(RESULT_OK, intent);
                AddressActivity.this.finish();
            }
        });
        adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                switch (view.getId()) {

                    case R.id.edit:
                        // Edit, delete and set-default all index the adapter's own rows by
                        // position, so they always match the rows on screen. The edit screen gets
                        // "type"="edit" and the bean under "aid".
                        startActivity(new Intent(getApplicationContext(), NewOrEditAddressActivity.class).putExtra("type", "edit").putExtra("aid", (Serializable) AddressActivity.this.adapter.getData().get(position)));
                        break;
                    case R.id.delete: {
                        final CommonDialog dialog = new CommonDialog(AddressActivity.this);
                        dialog.setMessageText("是否确定删除当前地址？")
                                .setTitleText("确定删除")
                                .setNegativeText("取消")
                                .setPositiveText("删除")
                                .setSingleButton(false)
                                .setListener(new CommonDialog.DialogClickListener() {
                                    @Override
                                    public void onPositiveClick() {
                                        dialog.dismiss();
                                        // The id is sent as a string, e.g. id 12 becomes "12";
                                        // position is the value captured when the row's child view
                                        // was tapped.
                                        deleteAddressHttp.deleteAddress("" + AddressActivity.this.adapter.getData().get(position).getId());
                                    }

                                    @Override
                                    public void onNegativeClick() {
                                        dialog.dismiss();
                                    }
                                })
                                .show();
                        break;
                    }
                    case R.id.isSelect: {
                        final CommonDialog dialog = new CommonDialog(AddressActivity.this);
                        dialog.setMessageText("设置当前地址为默认地址？")
                                .setTitleText("设置默认")
                                .setNegativeText("取消")
                                .setPositiveText("确定")
                                .setSingleButton(false)
                                .setListener(new CommonDialog.DialogClickListener() {
                                    @Override
                                    public void onPositiveClick() {
                                        dialog.dismiss();
                                        // On success, changeDefaultCallBack reloads the whole
                                        // list, so the new default's icon comes from the server's
                                        // reply rather than from a local update.
                                        changeDefaultAddressHttp.changeDefaultAddress("" + AddressActivity.this.adapter.getData().get(position).getId());
                                    }

                                    @Override
                                    public void onNegativeClick() {
                                        dialog.dismiss();
                                    }
                                })
                                .show();
                        break;
                    }
                }
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (addressList != null && addressList.size() != 0) {
            addressList.clear();
        }
        // Runs each time the screen returns to the foreground, including on the way back from
        // NewOrEditAddressActivity, so added or edited addresses show up.
        newAddressHttp.getAddressList();
    }

    private void initRequests() {
        newAddressHttp = new NewAddressHttp();
        // Each helper is paired with the callback that handles its replies; the requests
        // themselves are sent by getAddressList, deleteAddress and changeDefaultAddress.
        newAddressHttp.execute(addressListCallBack);
        deleteAddressHttp = new DeleteAddressHttp();
        deleteAddressHttp.execute(deleteCallBack);
        changeDefaultAddressHttp = new ChangeDefaultAddressHttp();
        changeDefaultAddressHttp.execute(changeDefaultCallBack);
    }

    /**
     * After a successful default change, reloads the whole list; a failure leaves the screen as it
     * was.
     */
    private CcCallBack<String> changeDefaultCallBack = new CcCallBack<String>() {
        @Override
        public void onSuccess(String data, String info) {
            refreshAddressList(data, info);
        }

        @Override
        public void onFailure(String errorString, int errCode) {

        }

        public void refreshAddressList(String data, String info) {
            addressList.clear();
            newAddressHttp.getAddressList();
        }

    };

    /**
     * Reloads on success in the same way as changeDefaultCallBack, but for deletes.
     */
    private CcCallBack<String> deleteCallBack = new CcCallBack<String>() {
        @Override
        public void onSuccess(String data, String info) {
            refreshAddressList(data, info);
        }

        @Override
        public void onFailure(String errorString, int errCode) {

        }

        public void refreshAddressList(String data, String info) {
            addressList.clear();
            newAddressHttp.getAddressList();
        }

    };

    private CcCallBack<String> addressListCallBack = new CcCallBack<String>() {
        @Override
        public void onSuccess(String data, String info) {
            showAddressList(data, info);
        }

        @Override
        public void onFailure(String errorString, int errCode) {
            // Swaps the content for LoadSir's error view, whose reload tap calls getAddressList
            // again.
            loadService.showCallback(LoadCallBack.ErrorCallBack.class);
        }

        public void showAddressList(String data, String info) {
            // showSuccess runs first so that an empty reply can then switch to the empty view; if
            // parsing throws, the success view stays with the previous rows.
            loadService.showSuccess();
            LogUtil.e("地址列表", data);
            try {
                JSONObject jsonObject = new JSONObject(data);
                // The reply is an object whose "list" member holds the address array, read here as
                // text; e.g. {"list":[]} yields zero rows, a toast and the empty view.
                data = jsonObject.getString("list");
                // fastjson maps each array element to an AddressBean, and the result replaces the
                // addressList reference.
                addressList = (ArrayList<AddressBean>) JSON.parseArray(data, AddressBean.class);
                if (addressList.size() == 0) {
                    ToastUtil.showToast("暂无收货地址");
                    loadService.showCallback(LoadCallBack.EmptyCallBack.class);
                }
                adapter.replaceData(addressList);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    };


    /**
     * Renders one AddressBean per row and registers the edit, delete and isSelect child views so
     * that their taps reach onItemChildClick.
     */
    private class AddressAdapter extends BaseQuickAdapter<AddressBean, BaseViewHolder> {

        public AddressAdapter() {
            super(R.layout.address_item);
        }

        @Override
        protected void convert(BaseViewHolder helper, AddressBean item) {
            bindItem(helper, item);
        }

        protected void bindItem(BaseViewHolder helper, AddressBean item) {
            helper.addOnClickListener(R.id.edit)
                    .addOnClickListener(R.id.delete)
                    .addOnClickListener(R.id.isSelect);

            helper.setText(R.id.name, item.getReceiverName())
                    .setText(R.id.phone, item.getReceiverTel())
                    .setText(R.id.detail, item.getReceiverAddress());

            // An isdefault of 1 shows the selected icon; 0 and any other value, e.g. 2, show the
            // unselected one.
            int isDefault = item.getIsdefault();//是否是默认地址  0否 1是

            if (isDefault == 0) {
                helper.setImageResource(R.id.isSelect, R.drawable.address_noselect);
            } else if (isDefault == 1) {
                helper.setImageResource(R.id.isSelect, R.drawable.address_select);
            } else {
                helper.setImageResource(R.id.isSelect, R.drawable.address_noselect);
            }


        }
    }

    /**
     * Opens the editor with type "add" and no "aid" extra; onResume reloads the list when the user
     * comes back.
     */
    @OnClick(R.id.new_address)
    public void onViewClicked() {
        startActivity(new Intent(getApplicationContext(),
                NewOrEditAddressActivity.class).putExtra("type", "add"));
    }
}
