/*
 * Serves both adding and editing a delivery address, chosen by the "type" extra. "add" starts from
 * empty fields, and "edit" pre-fills them from the AddressBean passed as "aid". The confirm tap
 * validates name, phone and detail in that order, then sends them through NewAddressHttp or
 * EditAddressHttp according to the same type. Each callback closes the screen only when the
 * server's message equals its expected success text.
 */
package com.ixtatix.trip.module.PersonalCenter.info;

import android.os.Bundle;
import android.support.base.BaseActionBarActivity;
import android.support.network.CcCallBack;
import android.support.network.https.addressHttp.EditAddressHttp;
import android.support.network.https.addressHttp.NewAddressHttp;
import android.support.utils.ContainsEmojiEditText;
import android.support.utils.ResUtil;
import android.support.widget.ToastUtil;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.ixtatix.trip.R;
import com.ixtatix.trip.module.PersonalCenter.info.model.AddressBean;
import com.thethird.rentaller.framework.logger.LogUtil;

public class NewOrEditAddressActivity extends BaseActionBarActivity {

    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.close)
    ImageView close;
    @BindView(R.id.receiver_name)
    ContainsEmojiEditText receiverName;
    @BindView(R.id.receiver_phone)
    ContainsEmojiEditText receiverPhone;
    @BindView(R.id.receiver_detail)
    ContainsEmojiEditText receiverDetail;
    @BindView(R.id.make_sure)
    TextView makeSure;

    /**
     * Sent as the default flag when creating an address; no code in this class changes it from
     * "0".
     */
    private String isDefault = "0";
    private String addressType;
    /**
     * Set only in edit mode; its id is the one the edit request targets.
     */
    private AddressBean address;
    private NewAddressHttp addHttp;
    private EditAddressHttp editHttp;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_new_or_edit_address);
        ButterKnife.bind(this);
        initHttp();
        Bundle bundle = getIntent().getExtras();
        // With no extras, addressType stays null and the fields start empty.
        if (bundle != null) {
            addressType = bundle.getString("type");
            if (addressType.equals("add")) {
                this.title.setText("添加新地址");
            } else if (addressType.equals("edit")) {
                this.title.setText("编辑地址");
                // Read back from the Serializable extra, so the caller must put an AddressBean
                // under "aid".
                this.address = (AddressBean) bundle.getSerializable("aid");
                this.receiverName.setText(this.address.getReceiverName());
                this.receiverPhone.setText(this.address.getReceiverTel());
                this.receiverDetail.setText(this.address.getReceiverAddress());
            }
        }

    }
    private void initHttp() {
        addHttp = new NewAddressHttp();
        // Each request object receives its callback here, before onViewClicked can send anything.
        addHttp.execute(addCallBack);
        editHttp = new EditAddressHttp();
        editHttp.execute(editCallBack);
    }
    private CcCallBack<String> editCallBack = new CcCallBack<String>() {
        @Override
        public void onSuccess(String data, String message) {
            handleEditResult(data, message);
        }

        @Override
        public void onFailure(String message, int stateCode) {
            ToastUtil.showToast(message);
        }

        public void handleEditResult(String data, String message) {
            // Success is recognized by exact message text. Any other message delivered to
            // onSuccess leaves the screen open and shows no toast.
            if (message.equals("编辑地址成功")) {
                ToastUtil.showToast(message);
                NewOrEditAddressActivity.this.finish();
            }
        }

    };

    private CcCallBack<String> addCallBack = new CcCallBack<String>() {
        @Override
        public void onSuccess(String data, String message) {
            handleAddResult(data, message);
        }

        @Override
        public void onFailure(String message, int stateCode) {
            LogUtil.e("新增收货地址", message);
            ToastUtil.showToast(message);
        }

        public void handleAddResult(String data, String message) {
            if (message.equals("新增地址成功")) {
                ToastUtil.showToast(message);
                NewOrEditAddressActivity.this.finish();
            }
            // The data is logged whether or not the message matched.
            LogUtil.e("新增收货地址", data);
        }
    };

    @OnClick({R.id.close, R.id.make_sure})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.close:
                finish();
                break;
            case R.id.make_sure:
                // Checks stop at the first failure, each with its own toast; the name and detail
                // checks use trimmed text, so whitespace-only input is rejected.
                if (TextUtils.isEmpty(receiverName.getText().toString().trim())) {
                    ToastUtil.showToast("请输入收件人姓名");
                    return;
                }
                if (!ResUtil.isMobile(receiverPhone.getText().toString().trim())) {
                    ToastUtil.showToast("请输入正确的手机号");
                    return;
                }
                if (TextUtils.isEmpty(receiverDetail.getText().toString().trim())) {
                    ToastUtil.showToast("请输入详细收货地址");
                    return;
                }
                if (addressType.equals("add")) {
                    // The request sends the untrimmed field text, so surrounding spaces that
                    // passed validation are kept.
                    addHttp.createNewAddress(receiverName.getText().toString(), receiverPhone.getText().toString(),receiverDetail.getText().toString(), isDefault);
                } else if (addressType.equals("edit")) {
                    // The numeric id of the address being edited is sent in string form.
                    editHttp.editAddress(receiverName.getText().toString(), receiverPhone.getText().toString(), receiverDetail.getText().toString(), address.getId()+"");
                }
                break;
            default:
                break;
        }
    }
}
