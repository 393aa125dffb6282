/*
 * Wallet screen that shows the balance, the coupon count and the safeguard deposit state. onCreate
 * wires two services and starts the first load. MoneyService replies come back through this
 * activity's own onSuccess, which routes them by ActionType to the balance, person-info or coupon
 * parser. PersonInfoService replies go to a separate listener, which also ends the
 * pull-to-refresh. Coupon counts arrive through CouponCountCallback. The safeguard state is kept
 * under the "handleState" key in ShareUtils: both person-info paths write it, and it is read back
 * to pick the label. The fields member and couponItem hold the latest parsed replies and are
 * handed to the screens opened on click.
 */
package com.ixtatix.trip.module.PersonalCenter.money;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.base.BaseActionBarActivity;
import android.support.config.ShareUtils;
import android.support.service.IServicerObserveListener;
import android.support.web.ActionType;
import android.support.widget.ToastUtil;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.ixtatix.trip.R;
import com.ixtatix.trip.SessionManager;
import com.ixtatix.trip.bean.BaseBean;
import com.ixtatix.trip.network.ApiCallback;
import com.ixtatix.trip.module.PersonalCenter.info.model.UserInfoResBean;
import com.ixtatix.trip.module.PersonalCenter.info.service.PersonInfoService;
import com.ixtatix.trip.module.PersonalCenter.money.model.BaseCouponItem;
import com.ixtatix.trip.module.PersonalCenter.money.model.MemberInfoItem;
import com.ixtatix.trip.module.PersonalCenter.money.model.MemberItem;
import com.ixtatix.trip.module.PersonalCenter.money.model.UserInfoItem;
import com.ixtatix.trip.module.PersonalCenter.money.model.UserItem;
import com.ixtatix.trip.module.PersonalCenter.money.service.MoneyService;
import com.ixtatix.trip.module.invoice.InvoiceListActivity;
import com.ixtatix.trip.network.tour.CouponStatisticRequest;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.thethird.rentaller.framework.logger.LogUtil;

import java.lang.reflect.Type;

public class MoneyActivity extends BaseActionBarActivity implements IServicerObserveListener {
    @BindView(R.id.my_safeguards_tv)
    TextView mMySafeguardsTv;
    @BindView(R.id.my_balance_tv)
    TextView mMyBalanceTv;
    @BindView(R.id.my_coupon_tv)
    TextView mMyCouponTv;
    /**
     * Request codes for the recharge and safeguard screens. onActivityResult reloads the account
     * data when either of them returns.
     */
    public static final int RECHARGE_REQUEST_CODE = 100;
    public static final int DEPOSIT_REQUEST_CODE = 101;
    @BindView(R.id.refresh_layout)
    SmartRefreshLayout mRefreshLayout;
    @BindView(R.id.balance_ll)
    LinearLayout balance_ll;
    @BindView(R.id.ll_invoice)
    LinearLayout ll_invoice;

    /**
     * Last coupon reply whose list had at least one entry. It stays null until such a reply
     * arrives, and it is passed to NewCouponActivity under the "intentFlag" extra.
     */
    BaseCouponItem couponItem;

    private String TAG = "MoneyActivity";

    /**
     * Member parsed from the last _MONEY_ reply. It is null before that reply, which the deposit
     * and balance-detail clicks check for.
     */
    private MemberItem member;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setBaseContentView(R.layout.activity_money);
        ButterKnife.bind(this);
        setTitle("我的钱包");
        setRightTitleColor(R.color.gray_2);

        // initServices must run before refreshAll, because refreshAll calls moneyService, which is
        // still null until initServices sets it.
        initServices();
        refreshAll();
        initRefreshLayout();

        loadCouponCount();
    }

    private void initRefreshLayout() {
        // Pull-to-refresh re-queries the account, the coupon count and the person info. Only the
        // PersonInfoService listener calls finishRefresh, so the spinner stops on that reply,
        // success or failure, whatever the other requests are doing.
        mRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                moneyService.queryAccount();
                loadCouponCount();
                personInfoService.getPersonInfo();
            }
        });
    }

    private void refreshAll() {
        reloadMoneyData();
    }

    private MoneyService moneyService;

    @SuppressLint("WrongConstant")
    private void initServices() {
        moneyService = (MoneyService) getSystemService(MoneyService.SERVICE_NAME);
        // This activity is MoneyService's observer, so that service's replies arrive at onSuccess
        // and onFailure below.
        moneyService.getObserver().setObserverListener(this);

        personInfoService = (PersonInfoService) getSystemService(PersonInfoService.SERVICE_NAME);
        personInfoService.getObserver().setObserverListener(new IServicerObserveListener() {
            @Override
            public void onSuccess(Object event, ActionType actionType) {
                mRefreshLayout.finishRefresh();
                // The reply is JSON text decoded into UserInfoResBean. Its member goes into
                // SessionManager, and its handle state is saved under "handleState" before
                // updateSafeguardText reads that key back.
                String json = (String) event;
                Gson gson = new Gson();
                Type type = new TypeToken<UserInfoResBean>() {
                }.getType();
                UserInfoResBean resBean = gson.fromJson(json, type);
                com.ixtatix.trip.module.PersonalCenter.info.model.MemberItem item = resBean.member;
                SessionManager.getInstance().setMemberInfo(resBean.member);
                ShareUtils.putValueObject("handleState", item.getHandleState());
                updateSafeguardText();
            }

            @Override
            public void onFailure(String msg, ActionType actionType) {
                mRefreshLayout.finishRefresh();
                LogUtil.i(msg);
            }
        });
    }

    @Override
    public void onSuccess(Object event, ActionType actionType) {
        // MoneyService replies are cast to String and treated as JSON, then routed by action type.
        String json = (String) event;
        dispatchResult(json, actionType);

    }

    @Override
    public void onFailure(String msg, ActionType actionType) {
        // Any MoneyService failure is only shown as a toast, and nothing on screen is reset.
        ToastUtil.showToast(msg);
    }

    private void dispatchResult(String json, ActionType actionType) {
        // Action types other than these three fall through and are ignored.
        switch (actionType) {
            case _MONEY_:
                showBalance(json);
                break;

            case _PERSON_INFO_:
                handlePersonInfo(json);
                break;

            case _QUERY_COUPON_:
                parseCoupons(json);
                break;
        }
    }

    private void parseCoupons(String json) {
        Gson gson = new Gson();
        Type type = new TypeToken<BaseCouponItem>() {
        }.getType();
        BaseCouponItem couponItem = gson.fromJson(json, type);
        // A missing or empty list keeps the earlier couponItem, so an empty reply never replaces
        // coupons already loaded; before any non-empty reply the field stays null.
        if (couponItem != null && couponItem.list != null && couponItem.list.size() > 0) {
            this.couponItem = couponItem;
        }
    }

    /**
     * Maps the saved handle state to a label. 7 and 8 each get their own string, 71 gets the
     * verify_by_people text and triggers a fresh queryPersonInfo, 81 or 9 get refunding, and any
     * other value gets no_safeguard.
     */
    private void updateSafeguardText() {
        int handleState = ShareUtils.getIntParam("handleState");

        if (handleState == 7) {
            mMySafeguardsTv.setText(R.string.pay_safeguards);
        } else if (handleState == 8) {
            mMySafeguardsTv.setText(R.string.safeguarded);
        } else if (handleState == 71) {
            mMySafeguardsTv.setText(R.string.verify_by_people);
            // If this re-query's reply returns as _PERSON_INFO_, it goes to updateSafeguardStatus.
            // That method sets the label for 71 without querying again, so the two do not call
            // each other in a loop.
            moneyService.queryPersonInfo();
        } else if (handleState == 81 || handleState == 9) {
            mMySafeguardsTv.setText(R.string.refunding);
        } else {
            mMySafeguardsTv.setText(R.string.no_safeguard);
        }

    }

    /**
     * Decodes the account reply into UserInfoItem and keeps its member for later clicks. The label
     * is getTotalMoney followed by 元; for example, a total of 12.5 shows as "12.5元".
     */
    public void showBalance(String json) {
        LogUtil.e("用户信息", json);

        Gson gson = new Gson();
        Type type = new TypeToken<UserInfoItem>() {
        }.getType();
        UserInfoItem userInfo = gson.fromJson(json, type);
        member = userInfo.member;

        double sum = member.getAmount() + member.getReplaceMoney();
        mMyBalanceTv.setText(member.getTotalMoney() + "元");
    }

    @OnClick({R.id.my_balance_tv, R.id.ll_invoice, R.id.balance_rl, R.id.coupon_rl, R.id.deposit_rl})
    public void onViewClicked(View view) {
        // Dispatches by view id. balance_rl passes member as it is, so the recharge screen
        // receives null if no balance reply has arrived yet. deposit_rl and my_balance_tv skip the
        // click instead while member is null.
        switch (view.getId()) {
            case R.id.balance_rl:
                Intent balanceIt = new Intent();
                balanceIt.putExtra("balance", member);
                balanceIt.setClass(this, NewRechargeActivity.class);
                startActivityForResult(balanceIt, RECHARGE_REQUEST_CODE);
                break;
            case R.id.coupon_rl:
                Intent couponIntent = new Intent(this, NewCouponActivity.class);
                couponIntent.putExtra("intentFlag", couponItem);
                startActivity(couponIntent);
                break;
            case R.id.deposit_rl:
                if (member == null) {
                    return;
                }
                Intent intent = new Intent();
                intent.putExtra("safeguard", member.deposit);
                intent.setClass(this, SafeguardActivity.class);
                startActivityForResult(intent, DEPOSIT_REQUEST_CODE);
                break;
            case R.id.my_balance_tv:
                if (member != null) {
                    startActivity(new Intent(this, BalanceDetailActivity.class).putExtra("balance", member));
                }
                break;
            case R.id.ll_invoice:
                InvoiceListActivity.start(this);
                break;
        }
    }

    //查询卡券数量
    private void loadCouponCount() {
        // The activity's hashCode, as a string, is passed together with the session's refresh
        // token. The count comes back through CouponCountCallback.
        new CouponStatisticRequest(new CouponCountCallback(this)).loadCouponStatistic(String.valueOf(hashCode()), SessionManager.getInstance().getRefreshToken());
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, 101, data);

        Log.i(TAG, "requestCode:" + requestCode + "  RESULTCODE_DEPOSIT:101 data:" + data);

        // Both request codes trigger a reload whatever resultCode was, so leaving either screen
        // with the back key also refreshes the figures.
        if (requestCode == DEPOSIT_REQUEST_CODE || requestCode == RECHARGE_REQUEST_CODE) {
            reloadMoneyData();
        }
    }

    /**
     * Shared by the first load and by returns from the recharge or deposit screens. It does not
     * reload the coupon count.
     */
    private void reloadMoneyData() {
        moneyService.queryAccount();
        moneyService.queryPersonInfo();
    }

    private PersonInfoService personInfoService;

    /**
     * _PERSON_INFO_ replies are decoded as UserItem. A null member leaves both the label and the
     * stored state as they were.
     */
    private void handlePersonInfo(String json) {
        Gson gson = new Gson();
        Type type = new TypeToken<UserItem>() {
        }.getType();
        UserItem userItem = gson.fromJson(json, type);
        Log.i("PersonInfoActivity", "item:" + userItem.toString());

        MemberInfoItem memberInfo = userItem.member;

        if (memberInfo != null) {
            Log.i("PersonInfoActivity", "item.member:" + userItem.member);
            updateSafeguardStatus(memberInfo);
        }

    }

    /**
     * Unlike updateSafeguardText, this method sends state 7 to the final branch, and its last two
     * labels are literal strings, not resources. It also overwrites the stored "handleState"
     * before choosing a label.
     */
    private void updateSafeguardStatus(MemberInfoItem memberInfo) {
        ShareUtils.putValueObject("handleState", memberInfo.handleState);

        int handleState = memberInfo.handleState;
        Log.i(TAG, "handleState:" + handleState);
        if (handleState == 8) {
            mMySafeguardsTv.setText(R.string.safeguarded);
        } else if (handleState == 71) {
            mMySafeguardsTv.setText(R.string.verify_by_people);
        } else if (handleState == 81 || handleState == 9) {
            mMySafeguardsTv.setText("退款中");
        } else {
            mMySafeguardsTv.setText("待缴纳");
        }
    }

    /**
     * Static, so it holds no implicit reference to the activity. It reaches the screen through
     * getActivity on the ApiCallback it was built with.
     */
    public static class CouponCountCallback extends ApiCallback<MoneyActivity> {

        public CouponCountCallback(MoneyActivity model) {
            super(model);
        }

        @Override
        public void onCouponStatisticSuccess(BaseBean model) {
            super.onCouponStatisticSuccess(model);
            // The reply's data is shown followed by 张; for example, data 3 shows as "3张".
            getActivity().mMyCouponTv.setText(model.getData() + "张");
        }

        @Override
        public void onCouponStatisticFailed(int code, String msg, String action) {
            // A failure only defers to ApiCallback, so the coupon text keeps its previous value.
            super.onCouponStatisticFailed(code, msg, action);
        }
    }

    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);

            switch (msg.what) {
                case 0:
                    moneyService.queryAccount();
                    moneyService.queryPersonInfo();
                    break;
            }
        }
    };

}
