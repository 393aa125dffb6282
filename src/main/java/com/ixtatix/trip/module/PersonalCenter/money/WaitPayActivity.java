/*
 * Shows the fare for a trip order and lets the user pay it by balance, Alipay or WeChat,
 * optionally with a coupon. loadInitialData creates the three HTTP helpers and their callbacks, so
 * it must run before onCreate issues any request. Every fare quote and every payment goes through
 * payMoneyHttp.getOrderPayMoney: a last argument of 1 asks for a quote, and the chosen payType
 * asks to pay. payCallback branches on the response's "type" field to fill in the fare, finish
 * after a balance payment, or hand off to Alipay or WeChat. payType, couponGuid and couponDiscount
 * are shared by all these calls, and WeChat results also arrive separately over EventBus.
 */
package com.ixtatix.trip.module.PersonalCenter.money;

import android.content.Intent;
import android.os.Bundle;
import android.support.base.BaseActionBarActivity;
import android.support.network.CcCallBack;
import android.support.network.TripOrderDetailHttp;
import android.support.network.beans.PrePayResBean;
import android.support.network.https.CouponCanUseHttp;
import android.support.network.https.GetMoneyHttp;
import android.support.network.https.OrderPayMoneyHttp;
import android.support.utils.ResUtil;
import android.support.widget.ToastUtil;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.google.gson.Gson;
import com.ixtatix.trip.R;
import com.ixtatix.trip.helper.event.TripEvents;
import com.ixtatix.trip.helper.event.WeChatUtils;
import com.ixtatix.trip.module.PersonalCenter.money.model.CouponItem;
import com.ixtatix.trip.module.PersonalCenter.money.pay.OlaPayUtil;
import com.ixtatix.trip.module.PersonalCenter.mytrip.TripListItemBean;
import com.ixtatix.trip.module.PersonalCenter.order.model.PayInfoItem;
import com.ixtatix.trip.module.PersonalCenter.order.model.SettlementAlipayItem;
import com.ixtatix.trip.module.PersonalCenter.order.model.SettlementItem;
import com.ixtatix.trip.module.PersonalCenter.order.model.TripItem;
import com.thethird.rentaller.framework.logger.LogUtil;

import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;
import org.json.JSONObject;

@Deprecated
public class WaitPayActivity extends BaseActionBarActivity {

    private static final String TAG = WaitPayActivity.class.getSimpleName();

    /**
     * Read from the "intent_order" extra. When it is null, the onCreate requests, the pay-type
     * selections and the pay button send nothing, so no quote ever enables the button.
     */
    private TripListItemBean tripOrder;
    @BindView(R.id.total_price) //原费用
            TextView totalPrice;
    @BindView(R.id.use_time_tv) //时间
            TextView useTimeTv;
    @BindView(R.id.use_mileage_tv) //公里
            TextView useMileageTv;
    @BindView(R.id.detail_layout)
    LinearLayout detailLayout;
    @BindView(R.id.time_price) //时间费用
            TextView timePrice;
    @BindView(R.id.mileage_price) //公里费用
            TextView mileagePrice;
    @BindView(R.id.basic_price) //基础费用
            TextView basicPrice;
    @BindView(R.id.currentMoney) //当前余额
            TextView currentMoney;
    @BindView(R.id.coupon_tv) //优惠劵
            TextView couponTv;
    @BindView(R.id.yue_img)
    ImageView yueImg;
    @BindView(R.id.alipay_img)
    ImageView alipayImg;
    @BindView(R.id.order_pay)
    TextView mOrderPay;
    @BindView(R.id.wechat_img)
    ImageView wechatImg;
    @BindView(R.id.wait_pay_img)
    ImageView waitPayImg;
    @BindView(R.id.top_total_money)
    TextView topTotalMoney; //实际费用
    @BindView(R.id.coupon_ll) //优惠劵
            LinearLayout couponLl;
    @BindView(R.id.wechat_ll) //微信
            LinearLayout wechatLl;
    @BindView(R.id.alipay_ll) //支付宝
            LinearLayout alipayLl;
    @BindView(R.id.yue_ll) //余额
            LinearLayout yueLl;
    @BindView(R.id.wait_pay_ll) //点击收展
            LinearLayout waitPayLl;

    /**
     * Starts at -1, but onCreate sets it to PAY_TYPE_WECHAT before any request. The pay switch and
     * refreshPayMoney do nothing for values outside 2 to 4.
     */
    private int payType = -1;//2 余额，3 支付宝，4 微信
    private OrderPayMoneyHttp payMoneyHttp;
    private GetMoneyHttp moneyHttp;
    private CouponCanUseHttp couponHttp;

    private TripOrderDetailHttp orderDetailHttp;

    /**
     * 1 asks only for a price quote; 2 to 4 ask to pay by that method. payCallback reads the same
     * numbers back from the response's "type" field.
     */
    public static final int PAY_TYPE_DEFAULT = 1;
    public static final int PAY_TYPE_BALANCE = 2;
    public static final int PAY_TYPE_ALIPAY = 3;
    public static final int PAY_TYPE_WECHAT = 4;

    private TripItem tripItem;
    /**
     * Request code for the coupon picker, checked in onActivityResult.
     */
    public static final int REQUEST_COUPON = 2002;
    //优惠卷
    private String couponGuid = "";
    private String couponDiscount = ""; //优惠劵的 优惠
    /**
     * Starts empty so size checks work before the coupon list arrives. It is replaced whenever a
     * coupon response is parsed.
     */
    private ArrayList<CouponItem> coupons = new ArrayList<>();

    // 利用该标志区分是否是从支付页面跳回来的
    private boolean awaitingPayResult = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setBaseContentView(R.layout.activity_wait_pay);
        ButterKnife.bind(this);
        setTitle("待付款");
        setRightImage(R.drawable.question);
        setTitleImgRightOnclickListener(new ImgRightOnclickListener() {
            @Override
            public void onImgRightOnclick() {
                if (tripOrder != null) {
                    String orderID = tripOrder.getOrderid();
                    startActivity(new Intent(getApplicationContext(),
                            WaitPayHelpActivity.class).putExtra("orderID", orderID));
                }
            }
        });
        // WeChat is preselected. The pay button stays disabled until payCallback receives a type-1
        // quote.
        resetPayTypeImages();
        wechatImg.setImageResource(R.drawable.pay_type_select);
        payType = PAY_TYPE_WECHAT;
        // Must come before the requests below, which use the helpers created here.
        loadInitialData();
        mOrderPay.setEnabled(false);

        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            tripOrder = (TripListItemBean) extras.getSerializable("intent_order");
        }
        if (tripOrder != null) {
            // First quote, with no coupon. Because onResume runs right after onCreate and payType
            // is already WeChat, a second identical quote follows.
            payMoneyHttp.getOrderPayMoney(tripOrder.getOrderid(), "", "", 1);
            couponHttp.getCouponCanuseList(tripOrder.getOrderid());
        }
        // Registered here for TripEvents.WXPayResult and unregistered in onDestroy.
        EventBus.getDefault().register(this);
        //获取余额
        moneyHttp.getMoney();
    }

    @Override
    protected void onResume() {
        super.onResume();
        //刷新支付金额
        // Do not refresh if returning from pay screen
        if (!awaitingPayResult) {
            refreshPayMoney();
        }
        awaitingPayResult = false;
        // Also clears a loading indicator left over from a pay request, for example after
        // returning from the Alipay screen.
        dismissLoading();
    }

    private void loadInitialData() {
        //余额
        moneyHttp = new GetMoneyHttp();
        moneyHttp.execute(new CcCallBack() {
            @Override
            public void onSuccess(Object object, String msg) {
                handleMoneyInfo((String) object, msg);
            }

            // A failed balance request leaves the balance text as it was.
            @Override
            public void onFailure(String error, int code) {

            }

            // Expects {"member":{"totalMoney":...}}. getString on the nested object returns its
            // JSON text, which is then parsed again. For example, a totalMoney of 12.5 shows
            // "余额：12.5元". A malformed body is only logged.
            public void handleMoneyInfo(String object, String msg) {
                LogUtil.e("用户信息", object);

                try {
                    JSONObject jsonObjectMember = new JSONObject(object);
                    String member = jsonObjectMember.getString("member");
                    JSONObject jsonObjectT = new JSONObject(member);
                    String totalMoney = jsonObjectT.getString("totalMoney");
                    currentMoney.setText("余额：" + totalMoney + "元");
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });
        //支付信息
        payMoneyHttp = new OrderPayMoneyHttp();
        // payCallback is a field initialised when the activity is constructed, so it is already
        // set here even though it is declared at the end of the class.
        payMoneyHttp.execute(payCallback);
        //优惠劵
        couponHttp = new CouponCanUseHttp();
        couponHttp.execute(new CcCallBack() {
            @Override
            public void onSuccess(Object object, String msg) {
                handleCouponList((String) object, msg);
            }

            @Override
            public void onFailure(String error, int code) {

            }

            public void handleCouponList(String object, String msg) {
                LogUtil.e("可使用的优惠券", object);
                try {
                    JSONObject jsonObject = new JSONObject(object);
                    // Parses the "list" array into CouponItem objects; a null result becomes an
                    // empty list, so later size checks never see null.
                    coupons = (ArrayList<CouponItem>) JSON.parseArray(jsonObject.getString("list"), CouponItem.class);
                    if (coupons == null) {
                        coupons = new ArrayList<>();
                    }
                    if (coupons.size() == 0) {
                        couponTv.setText("无可用优惠券");
                    } else {
                        // For example, 3 coupons shows "共3张优惠券可用" in opaque red (ARGB 0xffff0000).
                        couponTv.setText("共" + coupons.size() + "张优惠券可用");
                        couponTv.setTextColor(0xffff0000);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });
    }

    @OnClick({R.id.yue_ll, R.id.alipay_ll, R.id.wechat_ll, R.id.wait_pay_ll, R.id.coupon_ll, R.id.order_pay})
    public void onViewClicked(View view) {
        // Taps within 1000 ms of the previous one are ignored, which also guards the pay button
        // against double submission.
        if(!ResUtil.isFastDoubleClick(1000)) {
            switch (view.getId()) {
                case R.id.wait_pay_ll: //点击收展
                    // isShown also checks the ancestors' visibility, so the toggle follows what is
                    // actually on screen.
                    if (detailLayout.isShown()) {
                        detailLayout.setVisibility(View.GONE);
                        waitPayImg.setImageResource(R.drawable.arrow_down);
                    } else {
                        detailLayout.setVisibility(View.VISIBLE);
                        waitPayImg.setImageResource(R.drawable.arrow_up);
                    }
                    break;
                case R.id.coupon_ll:
                    // coupons can only fill from a coupon request, which is sent only when
                    // tripOrder is non-null, so the order id is available here.
                    if (coupons.size() > 0) {
                        Intent intent = new Intent(WaitPayActivity.this, NewUseCouponActivity.class);
                        intent.putExtra("intent_coupon_orderid", tripOrder.getOrderid());
                        startActivityForResult(intent, REQUEST_COUPON);
                    }
                    break;
                case R.id.wechat_ll:
                    // Choosing a method only moves the check mark and re-quotes with type 1 and
                    // the current coupon; payment starts only from the pay button.
                    resetPayTypeImages();
                    wechatImg.setImageResource(R.drawable.pay_type_select);
                    payType = PAY_TYPE_WECHAT;
                    if (tripOrder != null) {
                        payMoneyHttp.getOrderPayMoney(tripOrder.getOrderid(), couponGuid, couponDiscount, PAY_TYPE_DEFAULT);
                    }
                    break;
                case R.id.alipay_ll:
                    resetPayTypeImages();
                    alipayImg.setImageResource(R.drawable.pay_type_select);
                    payType = PAY_TYPE_ALIPAY;
                    if (tripOrder != null) {
                        payMoneyHttp.getOrderPayMoney(tripOrder.getOrderid(), couponGuid, couponDiscount, PAY_TYPE_DEFAULT);
                    }
                    break;
                case R.id.yue_ll:
                    resetPayTypeImages();
                    yueImg.setImageResource(R.drawable.pay_type_select);
                    payType = PAY_TYPE_BALANCE;
                    if (tripOrder != null) {
                        payMoneyHttp.getOrderPayMoney(tripOrder.getOrderid(), couponGuid, couponDiscount, PAY_TYPE_DEFAULT);
                    }
                    break;
                case R.id.order_pay: //点击支付
                    // The button is disabled at once. It is enabled again by a type-1 quote or by
                    // a failed or cancelled payment.
                    showLoading();
                    mOrderPay.setEnabled(false);
                    switch (payType) {
                        case PAY_TYPE_BALANCE: //余额支付
                            if (tripOrder != null) {
                                payMoneyHttp.getOrderPayMoney(tripOrder.getOrderid(), couponGuid, couponDiscount, PAY_TYPE_BALANCE);
                            }
                            break;
                        case PAY_TYPE_ALIPAY: //支付宝支付
                            // Set before the request so that the onResume following the Alipay
                            // screen does not send a fresh quote.
                            awaitingPayResult = true;
                            if (tripOrder != null) {
                                payMoneyHttp.getOrderPayMoney(tripOrder.getOrderid(), couponGuid, couponDiscount, PAY_TYPE_ALIPAY);
                            }
                            break;
                        case PAY_TYPE_WECHAT: //微信支付
                            if (tripOrder != null) {
                                payMoneyHttp.getOrderPayMoney(tripOrder.getOrderid(), couponGuid, couponDiscount, PAY_TYPE_WECHAT);
                            }
                            break;
                    }
                    break;
            }
        }
    }

    private void resetPayTypeImages() {
        yueImg.setImageResource(R.drawable.pay_type_noselect);
        alipayImg.setImageResource(R.drawable.pay_type_noselect);
        wechatImg.setImageResource(R.drawable.pay_type_noselect);
    }

    /**
     * 金额四舍五入保留三位小数
     *
     * @return 保留三位小数的金额
     */
    private double roundToThreeDecimals(double value) {
        // Scales by 1000, rounds to the nearest long and scales back; for example, 5.12345 gives
        // 5123.45, then 5123, then 5.123.
        return Math.round(value * 1000) / 1000d;
    }


    /**
     * 返回微信支付结果
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void WXBalanceCharge(TripEvents.WXPayResult event) {
        LogUtil.i("pay wxpay result--" + event);
        dismissLoading();
        // Codes follow the WeChat SDK: 0 is success, -1 is a general error, -2 is a user cancel.
        // Any other code changes nothing and leaves the button disabled.
        switch (event.errCode) {
            case 0:
                paySuccess();
                break;
            case -1:
                ToastUtil.showToast("支付失败！");
                mOrderPay.setEnabled(true);
                break;
            case -2:
                ToastUtil.showToast("您取消支付！");
                mOrderPay.setEnabled(true);
                break;
            default:
                break;
        }
    }

    private void paySuccess() {
        ToastUtil.showToast("支付成功");
        Intent intent = new Intent();
        intent.putExtra("flag", 2);
        // Result code 2001 with extra "flag" = 2 goes to whichever activity started this one for a
        // result.
        setResult(2001, intent);
        finish();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with the registration in onCreate, so no WeChat result is delivered after this
        // screen is gone.
        EventBus.getDefault().unregister(this);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Any non-OK result, including backing out of the coupon picker, clears the coupon,
        // re-quotes and restores the count text.
        if (resultCode == RESULT_OK) {
            if (requestCode == REQUEST_COUPON) {
                if (data != null) {
                    CouponItem couponBean = (CouponItem) data.getSerializableExtra("couponBean");
                    couponGuid = couponBean.getGuid();
                    couponDiscount = couponBean.getDiscountorreductionvalue() + "";
                    couponTv.setText(couponBean.getName());
                    // Replaces the coupon name just set with the discount rounded to three
                    // decimals; for example, 5.12345 shows "-¥5.123元".
                    couponTv.setText("-¥" + roundToThreeDecimals(Double.parseDouble(couponBean.getDiscountorreductionvalue() + "")) + "元");
                    payMoneyHttp.getOrderPayMoney(tripOrder.getOrderid(), couponGuid, couponDiscount, PAY_TYPE_DEFAULT);
                } else {
                    couponGuid = "";
                    couponDiscount = "";
                    payMoneyHttp.getOrderPayMoney(tripOrder.getOrderid(), couponGuid, couponDiscount, PAY_TYPE_DEFAULT);
                    couponTv.setText("共" + coupons.size() + "张优惠券可用");
                    couponTv.setTextColor(0xffff0000);
                }
            }
        } else {
            couponGuid = "";
            couponDiscount = "";
            payMoneyHttp.getOrderPayMoney(tripOrder.getOrderid(), couponGuid, couponDiscount, PAY_TYPE_DEFAULT);
            couponTv.setText("共" + coupons.size() + "张优惠券可用");
            couponTv.setTextColor(0xffff0000);
        }
        // Runs after the branch's own quote, so a second quote request is always sent once payType
        // holds 2 to 4.
        refreshPayMoney();
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * 刷新支付价钱
     */
    private void refreshPayMoney() {
        // All three branches send the same type-1 quote; payType only decides whether any request
        // is sent.
        switch (payType) {
            case PAY_TYPE_BALANCE:
                if (tripOrder != null) {
                    payMoneyHttp.getOrderPayMoney(tripOrder.getOrderid(), couponGuid, couponDiscount, PAY_TYPE_DEFAULT);
                }
                break;
            case PAY_TYPE_ALIPAY:
                if (tripOrder != null) {
                    payMoneyHttp.getOrderPayMoney(tripOrder.getOrderid(), couponGuid, couponDiscount, PAY_TYPE_DEFAULT);
                }
                break;
            case PAY_TYPE_WECHAT:
                if (tripOrder != null) {
                    payMoneyHttp.getOrderPayMoney(tripOrder.getOrderid(), couponGuid, couponDiscount, PAY_TYPE_DEFAULT);
                }
                break;
        }
    }

    /**
     * 支付返回的实体解析
     */
    CcCallBack<String> payCallback = new CcCallBack() {
        @Override
        public void onSuccess(Object object, String msg) {
            handlePayResult((String) object, msg);
        }

        @Override
        public void onFailure(String error, int code) {
            // The pay button is not re-enabled here. Only a later type-1 quote or a payment
            // failure callback enables it again.
            dismissErrorLoading(error);
        }

        public void handlePayResult(String object, String msg) {
            //根据type，强转
            Gson gson = new Gson();
            try {
                JSONObject jsonObject = new JSONObject(object);
                // A missing type gives -1, which matches no case and leaves the screen unchanged.
                int type = jsonObject.optInt("type", -1);
                switch (type) {
                    case 1:
                        LogUtil.e("最终", object);
                        mOrderPay.setEnabled(true);
                        PrePayResBean prepayBean = gson.fromJson(object, PrePayResBean.class);
                        // The quote's result price is the amount actually charged; the breakdown
                        // below is display only.
                        mOrderPay.setText("支付(" + prepayBean.getResultPrice() + "元)");
                        topTotalMoney.setText(prepayBean.getResultPrice() + "");
                        useTimeTv.setText(prepayBean.getMinutes());
                        useMileageTv.setText(prepayBean.getMileage() + "公里");
                        timePrice.setText(prepayBean.getFee_time() + "元"); //时间费用
                        mileagePrice.setText(prepayBean.getFee_km() + "元"); //公里费用
                        basicPrice.setText(prepayBean.getBasicRent() + "元"); //基础费用
                        topTotalMoney.setText(prepayBean.getResultPrice() + ""); //最终支付金额
                        totalPrice.setText(prepayBean.getPrimaryPrice() + "元"); //原费用
                        break;
                    case 2: //余额付款成功
                        // The server reports a completed balance payment directly, so no
                        // third-party step follows.
                        paySuccess();
                        break;
                    case 3: //支付宝支付的信息
                        SettlementAlipayItem alipayBean = gson.fromJson(object, SettlementAlipayItem.class);
                        OlaPayUtil.PayResultBean alipayInfo = new OlaPayUtil.PayResultBean();
                        // The server's payInfo string is passed unchanged as the Alipay order
                        // string.
                        alipayInfo.setPayStr(alipayBean.payInfo);
                        // A cancel or a result still being confirmed counts as a failure, so the
                        // button comes back.
                        OlaPayUtil.pay(WaitPayActivity.this, alipayInfo, new OlaPayUtil.PayCallback() {
                            @Override
                            public void onPaySuccess() {
                                dismissLoading();
                                paySuccess();
                            }

                            @Override
                            public void onPayFailure() {
                                dismissLoading();
                                ToastUtil.showToast("支付失败");
                                mOrderPay.setEnabled(true);
                            }
                        }, null);
                        break;
                    case 4: //微信支付的信息
                        // Without WeChat installed, the user gets a toast and the loading
                        // indicator is cleared; the parsing below still runs.
                        if (!WeChatUtils.isWeChatInstalled(WaitPayActivity.this)) {
                            ToastUtil.showToast(R.string.no_wechat_tip);
                            dismissLoading();
                        }
                        SettlementItem bean = gson.fromJson(object, SettlementItem.class);
                        PayInfoItem payInfo = bean.payInfo;
                        // A response with no payInfo goes no further, leaving loading shown and
                        // the button disabled.
                        if (payInfo != null) {
                            // The result comes back as TripEvents.WXPayResult (WXBalanceCharge).
                            OlaPayUtil.PayResultBean wechatInfo = new OlaPayUtil.PayResultBean();
                            wechatInfo.setResultMap(payInfo);
                            OlaPayUtil.pay(WaitPayActivity.this, wechatInfo, new OlaPayUtil.PayCallback() {
                                @Override
                                public void onPaySuccess() {
                                    paySuccess();
                                }

                                @Override
                                public void onPayFailure() {
                                    dismissLoading();
                                    ToastUtil.showToast("支付失败");
                                    mOrderPay.setEnabled(true);
                                }
                            }, null);
                        }
                        break;
                }
            } catch (JSONException e) {
                LogUtil.i(TAG, e.toString());
                ToastUtil.showToast("支付数据解析异常");
            }
        }
    };
}
