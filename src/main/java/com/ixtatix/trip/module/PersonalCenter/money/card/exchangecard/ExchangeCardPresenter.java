/*
 * Sends one exchange-code request per confirm and follows its outcome. The confirm control is
 * turned off before the request goes out. On success the success screen starts and the current
 * activity finishes. On failure the control is turned back on and the server message is toasted.
 * The constructor's view must also be an Activity, because the success path casts it to one.
 */
package com.ixtatix.trip.module.PersonalCenter.money.card.exchangecard;

import android.app.Activity;
import android.support.network.CallBack;
import android.support.network.OlaHttp;

import com.ixtatix.trip.SessionManager;
import com.ixtatix.trip.module.PersonalCenter.money.card.cardlist.MonthCardListPresenter;
import com.ixtatix.trip.module.PersonalCenter.money.card.exchangecard.exchangesuccess.ExchangeCouponSuccessActivity;
import com.ixtatix.trip.module.PersonalCenter.money.card.exchangecard.exchangesuccess.ExchangeSuccessView;
import com.ixtatix.trip.module.base.BasePresenter;
import com.ixtatix.trip.module.base.BaseView;

/**
 * Exchanges a card code for a month card (cmd 80006); confirm stays disabled while the request
 * runs.
 */
public class ExchangeCardPresenter extends BasePresenter {

    private static final int CMD_EXCHANGE_CARD = 80006;

    private final ExchangeSuccessView exchangeView;

    public ExchangeCardPresenter(BaseView view, ExchangeSuccessView exchangeView) {
        super(view);
        this.exchangeView = exchangeView;
    }

    public void exchangeCard(String cardNumber) {
        // Disabling before the request means a second tap cannot send the same code twice. Only
        // the failure path turns it back on, because success leaves the screen.
        exchangeView.setConfirmEnabled(false);
        // Posts to the same endpoint constant that MonthCardListPresenter declares, and tells the
        // server what to do through the cmd parameter.
        new OlaHttp.HttpBuilder().url(MonthCardListPresenter.URL)
                .addPostParams("cmd", CMD_EXCHANGE_CARD + "")
                .addPostParams("memberId", SessionManager.getInstance().getRefreshToken())
                .addPostParams("exchangeCode", cardNumber)
                .build().execute(new CallBack() {
            @Override
            public void onSuccess(String data, String message) {
                // This throws ClassCastException if the BaseView given to the constructor is not
                // an Activity.
                Activity activity = (Activity) view;
                ExchangeCouponSuccessActivity.start(activity);
                // Finishing here takes the exchange form off the back stack, so leaving the
                // success screen does not return to it.
                activity.finish();
            }

            @Override
            public void onFailed(String message, int stateCode) {
                exchangeView.setConfirmEnabled(true);
                view.showToast(message);
            }
        });
    }
}
