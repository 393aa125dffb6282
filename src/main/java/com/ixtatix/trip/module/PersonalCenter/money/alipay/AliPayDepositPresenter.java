/*
 * Sends the entered Alipay account through a BindAliAccountRequest and turns its result into view
 * updates. Loading is shown on submit and hidden on either outcome, and the page closes with a
 * toast only on success.
 */
package com.ixtatix.trip.module.PersonalCenter.money.alipay;

import android.support.network.CcCallBack;
import android.text.TextUtils;

import com.ixtatix.trip.module.base.BasePresenter;
import com.ixtatix.trip.module.base.BaseView;
import com.ixtatix.trip.network.tour.BindAliAccountRequest;

public class AliPayDepositPresenter extends BasePresenter {

    private AliPayDepositView depositView;
    private BindAliAccountRequest withdrawRequest;

    public AliPayDepositPresenter(BaseView view, AliPayDepositView depositView) {
        super(view);
        this.depositView = depositView;
        withdrawRequest = new BindAliAccountRequest();
        // callback is a field initializer, which runs before this constructor body, so it is
        // already set here even though it is declared below.
        withdrawRequest.execute(callback);
    }

    public void submitAccount(String account) {
        depositView.showLoading();
        withdrawRequest.bindAliAccount(account);
    }

    private CcCallBack<Object> callback = new CcCallBack<Object>() {
        @Override
        public void onSuccess(Object obj, String tag) {
            depositView.hideLoading();
            depositView.closePage();
            view.showToast("提交成功");
        }

        @Override
        public void onFailure(String str, int errocode) {
            depositView.hideLoading();
            // A null or empty server message falls back to a generic failure toast.
            if (TextUtils.isEmpty(str)) {
                view.showToast("请求失败");
            } else {
                view.showToast(str);
            }
        }
    };

}
