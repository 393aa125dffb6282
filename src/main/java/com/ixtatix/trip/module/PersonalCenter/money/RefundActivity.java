/*
 * Lets a member withdraw their balance to a WeChat or Alipay account. onCreate binds the views,
 * shows the amount from the MemberItem extra, and gets RefundBalanceService, registering itself as
 * the observer before it asks for saved refund types. Returned types fill a selectable list. When
 * none come back, the list is hidden and a manual panel appears instead, with an account field and
 * two option buttons. Confirm reads whichever mode is visible, asks in a dialog, and then calls
 * requestRefund. Its success sets RESULT_REFUND and closes the page.
 */
package com.ixtatix.trip.module.PersonalCenter.money;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.support.base.BaseTitleBarActivity;
import android.support.recyclerview.MultiItemTypeAdapter;
import android.support.recyclerview.base.ViewHolder;
import android.support.service.IServicerObserveListener;
import android.support.v7.widget.LinearLayoutManager;
import android.support.web.ActionType;
import android.support.widget.ToastUtil;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.ixtatix.trip.R;
import com.ixtatix.trip.helper.widgets.ConfirmDialog;
import com.ixtatix.trip.module.PersonalCenter.money.adapter.RefundTypeAdapter;
import com.ixtatix.trip.module.PersonalCenter.money.service.RefundBalanceService;
import com.ixtatix.trip.module.PersonalCenter.money.model.BaseRefundBalanceTypeItem;
import com.ixtatix.trip.module.PersonalCenter.money.model.MemberItem;
import com.ixtatix.trip.module.PersonalCenter.money.model.RefundBalanceTypeItem;

import java.util.List;

public class RefundActivity extends BaseTitleBarActivity implements MultiItemTypeAdapter.OnItemClickListener, IServicerObserveListener {

    @BindView(R.id.refund_balance_tv)
    TextView mRefundBalanceTv;
    @BindView(R.id.refund_type_xrv)
    XRecyclerView mRefundTypeXrv;
    @BindView(R.id.wechat_tv)
    TextView mWechatTv;
    @BindView(R.id.alipay_tv)
    TextView mAlipayTv;
    @BindView(R.id.refund_balance_account_et)
    EditText mRefundBalanceAccountEt;
    @BindView(R.id.manual_select_refund_balance_type_ll)
    LinearLayout mManualSelectRefundBalanceTypeLl;

    /**
     * Read from the "intentFlag" extra. Its amount is both displayed and sent as the refund sum.
     */
    private MemberItem memberItem;
    private RefundBalanceService refundService;
    private RefundTypeAdapter typeAdapter;
    /**
     * Set only by onItemClick. It stays null until a list row is tapped, and submitRefund then
     * shows not_refund_type.
     */
    private RefundBalanceTypeItem selectedType;
    /**
     * The result code the caller receives after a successful refund.
     */
    public static final int RESULT_REFUND = 2000;
    /**
     * The list last given to the adapter. onItemClick rewrites the isSelected flag of its items in
     * place.
     */
    private List<RefundBalanceTypeItem> refundTypes;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_refund);
        ButterKnife.bind(this);
        initTitleBarView(true, getString(R.string.refund_balance));
        initViews();
        bindRefundService();
    }

    @SuppressLint("WrongConstant")
    private void bindRefundService() {
        // The cast assumes this Context returns a RefundBalanceService for SERVICE_NAME. The lint
        // suppression covers a name that is not a framework service constant.
        refundService = (RefundBalanceService) getSystemService(RefundBalanceService.SERVICE_NAME);
        // The observer is set before the query, so the query's result reaches onSuccess or
        // onFailure here.
        refundService.getObserver().setObserverListener(this);
        // _CMD_DATA_ tags the request, so onSuccess routes its payload to showRefundTypes.
        refundService.queryRefundType(ActionType._CMD_DATA_);
    }

    private void initViews() {
        memberItem = (MemberItem) getIntent().getSerializableExtra("intentFlag");
        // The amount string is parsed as a double and formatted to two decimals inside an HTML
        // span. For example, "12.5" shows as ¥ 12.50 元 with the number enlarged in orange.
        mRefundBalanceTv.setText(Html.fromHtml("¥ <font color=#E88D03 size=36><big><big>" + String.format("%.2f", Double.valueOf(memberItem.amount)) + "</big></big></big> 元"));
        typeAdapter = new RefundTypeAdapter(this);
        typeAdapter.setOnItemClickListener(this);
        LinearLayoutManager mlLayoutManager = new LinearLayoutManager(this);
        mlLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        mRefundTypeXrv.setLayoutManager(mlLayoutManager);
        mRefundTypeXrv.setPullRefreshEnabled(false);
        mRefundTypeXrv.setAdapter(typeAdapter);
    }

    /**
     * 选中的支付类型
     *
     * @param payType
     */
    private void selectPayType(int payType) {
        // These numbers only choose which button looks selected. They are not the codes sent to
        // requestRefund, where Alipay is 1 and WeChat is 2.
        if (payType == 1) {//微信
            mWechatTv.setSelected(true);
            mAlipayTv.setSelected(false);
        } else if (payType == 2) {//支付宝
            mWechatTv.setSelected(false);
            mAlipayTv.setSelected(true);
        }
    }


    /**
     * 请求成功回调
     *
     * @param obj
     * @param actionType
     */
    @Override
    public void onSuccess(Object obj, ActionType actionType) {
        // The title bar loading indicator is stopped on both success and failure.
        mTitleView.stopLoading(true);
        switch (actionType) {
            case _CMD_DATA_:
                showRefundTypes((String) obj);
                break;
            case _REFUND_:
                ToastUtil.showToast(R.string.refund_tip_1);
                setResult(RESULT_REFUND);
                finish();
                break;
        }
    }

    public void showRefundTypes(String refundTypeses) {
        // The payload is parsed into a wrapper object whose list holds the saved refund types.
        BaseRefundBalanceTypeItem refundBalanceTypeItem = new Gson().fromJson(refundTypeses,
                new TypeToken<BaseRefundBalanceTypeItem>() {
                }.getType());
        // A null result, a null list and an empty list all switch to manual mode. That visibility
        // decides which branch submitRefund later takes.
        if (refundBalanceTypeItem != null && refundBalanceTypeItem.list != null && refundBalanceTypeItem.list.size() > 0) {
            refundTypes = refundBalanceTypeItem.list;
            typeAdapter.addAllItem(refundBalanceTypeItem.list);
        } else {
            mRefundTypeXrv.setVisibility(View.GONE);
            mManualSelectRefundBalanceTypeLl.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onFailure(String msg, ActionType actionType) {
        mTitleView.stopLoading(true);
        ToastUtil.showToast(msg);
    }

    @Override
    public void onItemClick(View view, ViewHolder holder, int position) {
        // Positions here run one ahead of the adapter's items, so position - 1 is the item index.
        // For example, a tap at position 2 selects item 1.
        selectedType = (RefundBalanceTypeItem) typeAdapter.getItem(position - 1);
        // Marks only the tapped item as selected and clears all others. Removing and re-adding at
        // the same index i keeps the list order.
        for (int i = 0; i < refundTypes.size(); i++) {
            if (i == position - 1) {
                RefundBalanceTypeItem temp = refundTypes.get(i);
                refundTypes.remove(i);
                temp.isSelected = true;
                refundTypes.add(i, temp);
            } else {
                RefundBalanceTypeItem temp = refundTypes.get(i);
                refundTypes.remove(i);
                temp.isSelected = false;
                refundTypes.add(i, temp);
            }
        }
        // Reloading the adapter from the updated list redraws the selection marks.
        typeAdapter.clearItems();
        typeAdapter.addAllItem(refundTypes);
    }

    @Override
    public boolean onItemLongClick(View view, ViewHolder holder, int position) {
        // Returning true consumes the long press without doing anything.
        return true;
    }

    @OnClick({R.id.wechat_tv, R.id.alipay_tv, R.id.confirm_refund_balance_btn})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.wechat_tv:
                selectPayType(1);
                break;
            case R.id.alipay_tv:
                selectPayType(2);
                break;
            case R.id.confirm_refund_balance_btn:
                submitRefund();
                break;
        }
    }

    /**
     * 提交退款
     */
    private void submitRefund() {
        // The manual panel's visibility, set in showRefundTypes, decides whether to use the tapped
        // saved type or the typed account.
        if (mManualSelectRefundBalanceTypeLl.getVisibility() != View.VISIBLE) {
            if (selectedType != null) {
                // The confirm text names the channel, type 1 as Alipay and anything else as
                // WeChat, followed by the saved account.
                new ConfirmDialog(this, 0, String.format(getResources().getString(R.string.refund_tip), selectedType.type == 1 ? getResources().getString(R.string.alipay) : getResources().getString(R.string.wechat),
                        selectedType.account),
                        new ConfirmDialog.OnConfirmListener() {
                            @Override
                            public void onConfirm(int requestCode, boolean isTrue) {
                                if (isTrue) {
                                    // Sends the whole balance to the saved type and account,
                                    // tagged _REFUND_ so that onSuccess closes the page.
                                    refundService.requestRefund(selectedType.type, selectedType.account, memberItem.amount, ActionType._REFUND_);
                                }
                            }
                        }).show();
            } else {
                ToastUtil.showToast(R.string.not_refund_type);
            }
        } else {
            final String account = mRefundBalanceAccountEt.getText().toString().trim();
            // After trimming, the account must be longer than three characters. "abc" is rejected
            // and "abcd" passes.
            if (TextUtils.isEmpty(account) || account.length() <= 3) {
                ToastUtil.showToast(R.string.not_account);
            } else if (mAlipayTv.isSelected() || mWechatTv.isSelected()) {
                new ConfirmDialog(this, 0, String.format(getResources().getString(R.string.refund_tip), mAlipayTv.isSelected() ? getResources().getString(R.string.alipay) : getResources().getString(R.string.wechat),
                        account),
                        new ConfirmDialog.OnConfirmListener() {
                            @Override
                            public void onConfirm(int requestCode, boolean isTrue) {
                                if (isTrue) {
                                    // Alipay is sent as 1 and WeChat as 2, the same codes the
                                    // saved-type branch reads from selectedType.type.
                                    refundService.requestRefund(mAlipayTv.isSelected() ? 1 : 2, account, memberItem.amount, ActionType._REFUND_);
                                }
                            }
                        }).show();
            } else {
                ToastUtil.showToast(R.string.not_refund_type);
            }
        }
    }
}
