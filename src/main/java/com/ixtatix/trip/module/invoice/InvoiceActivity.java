/*
 * Drives the invoice form: onCreate reads the invoice list, postage and total from the intent
 * extras, wires two HTTP helpers with callbacks and loads the default address. Tab clicks set
 * invoiceType, the popup stores two optional company strings, and either the address picker or the
 * default address sets addressId. submitInvoice checks the fields for the current type and hands
 * everything to writeInvoiceHttp. Its callback then opens either the postage payment screen or the
 * success screen depending on payFlag.
 */
package com.ixtatix.trip.module.invoice;

import android.content.Intent;
import android.os.Bundle;
import android.support.base.BaseActionBarActivity;
import android.support.network.CcCallBack;
import android.support.network.https.WriteInvoiceHttp;
import android.support.network.https.addressHttp.GetDefaultAddressHttp;
import android.support.utils.ContainsEmojiEditText;
import android.support.widget.ToastUtil;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.ixtatix.trip.R;
import com.ixtatix.trip.bean.InvoiceModel;
import com.ixtatix.trip.helper.event.TripBeanHolders;
import com.ixtatix.trip.module.PersonalCenter.info.AddressActivity;
import com.ixtatix.trip.module.PersonalCenter.info.model.AddressBean;
import com.ixtatix.trip.module.PersonalCenter.money.InvoiceSuccessActivity;
import com.ixtatix.trip.module.PersonalCenter.money.PayPostageActivity;
import com.thethird.rentaller.framework.logger.LogUtil;

import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Invoice form. The user picks a company or personal title, adds an optional company details
 * popup, chooses a delivery address and submits. Any FinishEvent finishes it.
 */
public class InvoiceActivity extends BaseActionBarActivity {
    @BindView(R.id.company_title)
    TextView companyTitle;
    @BindView(R.id.personal_title)
    TextView personalTitle;
    @BindView(R.id.company_layout)
    LinearLayout companyLayout;
    @BindView(R.id.personal_layout)
    LinearLayout personalLayout;
    @BindView(R.id.commit_btn)
    TextView commitBtn;
    @BindView(R.id.company_information)
    LinearLayout companyInformation;
    @BindView(R.id.chose_address1)
    TextView choseAddress1;
    @BindView(R.id.receiver_name)
    TextView receiverName;
    @BindView(R.id.receiver_phone)
    TextView receiverPhone;
    @BindView(R.id.receiver_detail)
    TextView receiverDetail;
    @BindView(R.id.company_name)
    ContainsEmojiEditText companyName;
    @BindView(R.id.company_number)
    ContainsEmojiEditText companyNumber;
    @BindView(R.id.person_name)
    ContainsEmojiEditText personName;
    @BindView(R.id.person_number)
    ContainsEmojiEditText personNumber;


    private PopupWindow popupWindow;
    /**
     * Both strings are set only by the popup's save button; until then they are null, and
     * submitInvoice passes them along for either invoice type.
     */
    private String addressAndPhone;
    private String bankAndNumber;
    private String invoiceTitleType = "company";
    private int invoiceType = 1;//0：个人 1：公司
    /**
     * Filled from the "IDS" extra by an unchecked cast; stays null when the activity starts
     * without extras and is passed unchanged to writeInvoice.
     */
    private ArrayList<InvoiceModel> invoiceModels;
    /**
     * Both come from the extras: postage is only forwarded to the payment screen, while totalPaid
     * is shown in invoice_price and sent with the invoice.
     */
    private String postage;
    private String totalPaid;


    /**
     * Created in startRequests; submitInvoice calls it directly, so startRequests must have run
     * first.
     */
    private WriteInvoiceHttp writeInvoiceHttp;
    /**
     * -1 means no address chosen yet. submitInvoice refuses to send while it holds -1, and either
     * the default address response or the address picker replaces it.
     */
    private int addressId=-1;//地址的id
    /**
     * Request code matched in onActivityResult to recognise the address picker's result.
     */
    private static int addressRequestCode=101;

    private GetDefaultAddressHttp defaultAddressHttp;
    @BindView(R.id.company_write_status)
    TextView company_write_status;


    @BindView(R.id.invoice_price)
    TextView invoice_price;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setBaseContentView(R.layout.activity_invoice2);
        ButterKnife.bind(this);
        // Registered here and unregistered in onDestroy. Without it MainRecommendCar never
        // receives FinishEvent.
        EventBus.getDefault().register(this);//注册eventbus

        setTitle("开发票");
        // Without extras the three fields stay null and invoice_price keeps its layout text.
        Bundle bundle1 =getIntent().getExtras();
        if(bundle1!=null)
        {
            invoiceModels= (ArrayList<InvoiceModel>) bundle1.getSerializable("IDS");
            postage=bundle1.getString("postage");
            totalPaid=bundle1.getString("totalPaid");
            // For example a totalPaid extra of "25.00" is displayed as "25.00元".
            invoice_price.setText(totalPaid+"元");
        }
        // Order matters: startRequests creates defaultAddressHttp, which the next line uses;
        // swapping the two calls would dereference a null field.
        startRequests();
        defaultAddressHttp.getDefaultAddress();
    }

    /**
     * Creates both HTTP helpers and gives each its callback through execute; the anonymous
     * callbacks write into this activity's views and fields.
     */
    private void startRequests() {
        writeInvoiceHttp=new WriteInvoiceHttp();
        writeInvoiceHttp.execute(new CcCallBack<String>() {
            @Override
            public void onSuccess(String data, String msg) {
                handleInvoiceResult(data,msg);


            }

            @Override
            public void onFailure(String msg, int code) {
                // A failure only shows the message; the form stays open with its input, so the
                // user can submit again.
                ToastUtil.showToast(msg);
            }

            // Reads invoicePk and payFlag from the response. A payFlag of "1" opens
            // PayPostageActivity with invoicePk, postage and payFlag; "0" posts RefreshEvent and
            // opens InvoiceSuccessActivity; any other value opens nothing. A missing key throws
            // JSONException, which is printed and skipped before the response is logged.
            public void handleInvoiceResult(String data,String msg)
            {
                try {
                    JSONObject jsonObject = new JSONObject(data);
                    String invoicePk = jsonObject.getString("invoicePk");
                    String payFlag = jsonObject.getString("payFlag");
                    if (payFlag.equals("1")) {
                        startActivity(new Intent(getApplicationContext(), PayPostageActivity.class)
                                .putExtra("invoicePk", invoicePk)
                                .putExtra("postage", postage)
                                .putExtra("payFlag", payFlag));
                    }
                    else if(payFlag.equals("0"))
                    {
                        // Posted before the success screen starts; this activity is not finished
                        // here.
                        EventBus.getDefault().post(new TripBeanHolders.RefreshEvent());
                        startActivity(new Intent(getApplicationContext(),InvoiceSuccessActivity.class));
                    }

                } catch (JSONException e) {
                    e.printStackTrace();
                }
                LogUtil.e("提交开发票信息返回",data+"GGG"+msg);
            }
        });

        defaultAddressHttp =new GetDefaultAddressHttp();
        defaultAddressHttp.execute(new CcCallBack<String>() {
            @Override
            public void onSuccess(String data, String msg) {
                handleDefaultAddress(data,msg);
            }

            @Override
            public void onFailure(String msg, int code) {

            }

            // Fills the receiver views and addressId only when msg equals "成功"; any other message
            // leaves the form unchanged.
            public void handleDefaultAddress(String data,String msg)
            {
                LogUtil.e("获取默认",data);
                if(msg.equals("成功"))
                {
                    try {
                        JSONObject jsonObject = new JSONObject(data);
                        // The setText calls run one by one, so if a later key is missing, the
                        // earlier views keep their new text while addressId may stay -1.
                        receiverName.setText(jsonObject.getString("receiverName"));
                        receiverPhone.setText(jsonObject.getString("receiverTel"));
                        receiverDetail.setText(jsonObject.getString("receiverAddress"));
                        addressId=jsonObject.getInt("id");

                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }

            }
        });
    }

    /**
     * Tab clicks set invoiceType before switching the visible layout, and invoiceType decides
     * which branch submitInvoice takes; text typed in the hidden tab is kept. The address row
     * opens AddressActivity for a result under addressRequestCode.
     */
    @OnClick({R.id.company_title, R.id.personal_title,R.id.commit_btn,R.id.chose_address1})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.company_title:
                invoiceType = 1;
                showCompanyTab();
                break;
            case R.id.personal_title:
                invoiceType = 0;
                showPersonalTab();
                break;
            case R.id.commit_btn:
                submitInvoice();
                break;
            case R.id.chose_address1:
                Intent intent =new Intent(getApplicationContext(), AddressActivity.class);
                startActivityForResult(intent,addressRequestCode);

                break;
        }
    }

    /**
     * Checks run in order, and only the first failure shows a toast; nothing is sent then. Company
     * invoices need a name, a tax number and an address; personal ones need a name and an address,
     * and an empty personNumber is sent as is. Example: personal title "A", address id 7 and no
     * popup saved give writeInvoice(invoiceModels, "0", "A", totalPaid, "", null, null, "7").
     */
    private void submitInvoice() {
        String title;
        String taxpayer;
        if(invoiceType==1){
            title=companyName.getText().toString().trim();
            taxpayer=companyNumber.getText().toString().trim();
            if(TextUtils.isEmpty(title))
            {
                ToastUtil.showToast("请填写公司名称");
            }
            else if(TextUtils.isEmpty(taxpayer))
            {
                ToastUtil.showToast("请填写公司税号");
            }
            else if(addressId==-1)
            {
                ToastUtil.showToast("请选择收货地址");
            }
            else
            {

                writeInvoiceHttp.writeInvoice(invoiceModels,""+invoiceType,title,totalPaid,taxpayer,addressAndPhone,bankAndNumber,""+addressId);

            }
        }
        else if(invoiceType==0)
        {
            title=personName.getText().toString().trim();
            taxpayer=personNumber.getText().toString().trim();

            if(TextUtils.isEmpty(title))
            {
                ToastUtil.showToast("请填写姓名");
            }
            else if(addressId==-1)
            {
                ToastUtil.showToast("请选择收货地址");
            }
            else
            {

                writeInvoiceHttp.writeInvoice(invoiceModels,""+invoiceType,title,totalPaid,taxpayer,addressAndPhone,bankAndNumber,""+addressId);

            }
        }

    }

    /**
     * Highlights the company tab and shows its fields. showPersonalTab is its mirror image; both
     * set background, text colour and visibility on the same four views.
     */
    private void showCompanyTab() {
        companyTitle.setBackgroundResource(R.drawable.left_green);
        companyTitle.setTextColor(getResources().getColor(R.color.white));
        companyLayout.setVisibility(View.VISIBLE);

        personalTitle.setBackgroundResource(R.drawable.right_white);
        personalTitle.setTextColor(getResources().getColor(R.color.blank));
        personalLayout.setVisibility(View.GONE);
    }

    private void showPersonalTab() {
        companyTitle.setBackgroundResource(R.drawable.left_white);
        companyTitle.setTextColor(getResources().getColor(R.color.blank));
        companyLayout.setVisibility(View.GONE);
        personalTitle.setBackgroundResource(R.drawable.right_green);
        personalTitle.setTextColor(getResources().getColor(R.color.white));
        personalLayout.setVisibility(View.VISIBLE);
    }

    /**
     * This no-argument overload is bound to the company details row alone and opens the popup.
     */
    @OnClick(R.id.company_information)
    public void onViewClicked() {
        showCompanyPopup();
    }

    /**
     * 公司信息弹窗
     */
    private void showCompanyPopup() {
        // A new PopupWindow is inflated on every call and replaces the field, so close and save
        // always act on the most recent one.
        LayoutInflater inflaterDl = LayoutInflater.from(this);
        View customizeLayout = inflaterDl.inflate(R.layout.company_popwindow, null);
        popupWindow = new PopupWindow(customizeLayout, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, false);
        popupWindow.setContentView(customizeLayout);

        ImageView close = (ImageView) customizeLayout.findViewById(R.id.close);
        final ContainsEmojiEditText address_and_phone = (ContainsEmojiEditText) customizeLayout.findViewById(R.id.address_and_phone);
        final ContainsEmojiEditText bank_and_number = (ContainsEmojiEditText) customizeLayout.findViewById(R.id.bank_and_number);
        TextView save = (TextView) customizeLayout.findViewById(R.id.save);

        // Prefills from the last saved values, which are null before the first save.
        address_and_phone.setText(addressAndPhone);
        bank_and_number.setText(bankAndNumber);
        close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Close dismisses without saving, so edits made in the popup are dropped.
                popupWindow.dismiss();
            }
        });

        //保存
        save.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                addressAndPhone = address_and_phone.getText().toString().trim();
                bankAndNumber = bank_and_number.getText().toString().trim();
                // The status counts the non-empty trimmed fields: both empty gives "未填写", one
                // gives "已填写1项", and two give "已填写2项"; for example, a bank entry alone yields
                // "已填写1项".
                if (TextUtils.isEmpty(addressAndPhone) && TextUtils.isEmpty(bankAndNumber)) {
                    company_write_status.setText("未填写");
                } else if (TextUtils.isEmpty(addressAndPhone) && !TextUtils.isEmpty(bankAndNumber)) {
                    company_write_status.setText("已填写1项");
                } else if (!TextUtils.isEmpty(addressAndPhone) && TextUtils.isEmpty(bankAndNumber)) {
                    company_write_status.setText("已填写1项");
                } else {
                    company_write_status.setText("已填写2项");
                }
                popupWindow.dismiss();
            }
        });

        View view = getWindow().getDecorView();
        // Focusable lets the popup's edit texts take keyboard input; the popup is shown full size,
        // centred over the decor view.
        popupWindow.setFocusable(true);
        popupWindow.setOutsideTouchable(false);
        popupWindow.showAtLocation(view, Gravity.CENTER, 0, 0);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only an OK result for addressRequestCode that carries data is applied; the AddressBean
        // under "address" replaces the shown receiver and addressId. A cancelled picker leaves the
        // previous address in place.
        if(resultCode==RESULT_OK&&requestCode==addressRequestCode)
        {
            if (data!=null)
            {
                AddressBean addressBean = (AddressBean) data.getSerializableExtra("address");
                receiverName.setText(addressBean.getReceiverName());
                receiverPhone.setText(addressBean.getReceiverTel());
                receiverDetail.setText(addressBean.getReceiverAddress());
                addressId = addressBean.getId();
            }
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with the register call in onCreate, so a destroyed activity no longer receives
        // FinishEvent.
        EventBus.getDefault().unregister(this);//反注册eventbus
    }

    /**
     * Any FinishEvent finishes this screen, wherever it was posted.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void MainRecommendCar(TripBeanHolders.FinishEvent event) {

        finish();
    }
}
