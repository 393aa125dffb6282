/*
 * Drives the purchase of a month card. buyCard posts the buy request, parses the returned order
 * into a PayBean and passes it to OlaPayUtil.pay with this presenter as the callback. The outcome
 * reaches onPaySuccess or onPayFailed either straight from OlaPayUtil or as a WXPayResult event.
 * For that reason the presenter subscribes to EventBus before the request is sent and unsubscribes
 * in onDestroy. Success opens the paid page with the card's price and closes this screen.
 */
package com.ixtatix.trip.module.PersonalCenter.money.card.carddetail.buycard;

import android.app.Activity;
import android.content.Context;
import android.support.network.CallBack;
import android.support.network.OlaHttp;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.ixtatix.trip.SessionManager;
import com.ixtatix.trip.bean.MonthCardDetailBean;
import com.ixtatix.trip.bean.PayBean;
import com.ixtatix.trip.helper.event.TripEvents;
import com.ixtatix.trip.module.PersonalCenter.money.card.carddetail.CardCouponAdapter;
import com.ixtatix.trip.module.PersonalCenter.money.card.cardlist.MonthCardListPresenter;
import com.ixtatix.trip.module.PersonalCenter.money.card.paysuccess.PayMonthCardSuccessActivity;
import com.ixtatix.trip.module.PersonalCenter.money.pay.OlaPayUtil;
import com.ixtatix.trip.module.base.BasePresenter;
import com.ixtatix.trip.module.base.BaseView;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Buys a month card (cmd 80005 with payType 1 Alipay or 2 WeChat) and pays the order that the
 * server returns; a paid card opens the success page.
 */
public class BuyCardDetailPresenter extends BasePresenter implements OlaPayUtil.PayResultCallback {

    private static final int CMD_BUY_CARD = 80005;

    private final Activity activity;
    private final MonthCardDetailBean detail;
    private final BuyCardDetailView detailView;
    private final CardCouponAdapter adapter;

    public BuyCardDetailPresenter(Context context, BaseView view, MonthCardDetailBean detail,
                                  BuyCardDetailView detailView) {
        super(view);
        // The context must be an Activity; any other context makes the cast throw during
        // construction.
        this.activity = (Activity) context;
        this.detail = detail;
        this.detailView = detailView;
        this.adapter = new CardCouponAdapter(detail == null ? null : detail.list);
    }

    public RecyclerView.Adapter getAdapter() {
        return adapter;
    }

    public void buyCard(String cardId, int payType) {
        // Registers only when not already registered, so a second tap on buy does not make
        // EventBus throw for a duplicate registration.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        // The member is identified to the server by the session's refresh token, sent in the
        // memberId field.
        new OlaHttp.HttpBuilder().url(MonthCardListPresenter.URL)
                .addPostParams("cmd", CMD_BUY_CARD + "")
                .addPostParams("memberId", SessionManager.getInstance().getRefreshToken())
                .addPostParams("cardId", cardId)
                .addPostParams("payType", payType)
                .build().execute(new CallBack() {
            @Override
            public void onSuccess(String data, String message) {
                // An empty reply passes a null order on to OlaPayUtil instead of failing here.
                OlaPayUtil.pay(activity, TextUtils.isEmpty(data) ? null : new Gson().fromJson(data, PayBean.class),
                        BuyCardDetailPresenter.this);
            }

            @Override
            public void onFailed(String message, int stateCode) {
                view.showToast(message);
            }
        });
    }

    /** WeChat answers through WXPayEntryActivity: 0 paid, -1 failed, -2 cancelled. */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onWechatPayResult(TripEvents.WXPayResult event) {
        // Only errCode 0 counts as paid, so a failed payment and a cancelled one both end in the
        // same failure toast.
        if (event.errCode == 0) {
            onPaySuccess();
        } else {
            onPayFailed();
        }
    }

    @Override
    public void onPaySuccess() {
        // Reads detail.cardPrice, so this path needs the detail that the screen was opened with.
        PayMonthCardSuccessActivity.start(activity, detail.cardPrice);
        detailView.closePage();
    }

    @Override
    public void onPayFailed() {
        view.showToast("支付失败");
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Drops the subscription made in buyCard, so later WeChat results no longer reach this
        // presenter.
        EventBus.getDefault().unregister(this);
    }
}
