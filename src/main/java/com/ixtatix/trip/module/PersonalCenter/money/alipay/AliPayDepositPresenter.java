package com.ixtatix.trip.module.PersonalCenter.money.alipay;

import android.support.network.CcCallBack;
import android.text.TextUtils;

import com.ixtatix.trip.module.base.BasePresenter;
import com.ixtatix.trip.module.base.BaseView;
import com.ixtatix.trip.network.tour.BindAliAccountRequest;

public class AliPayDepositPresenter extends BasePresenter {

    private AliPayDepositView view3;
    private BindAliAccountRequest withdrawRequest;

    public AliPayDepositPresenter(BaseView view, AliPayDepositView view3) {
        super(view);
        this.view3 = view3;
        withdrawRequest = new BindAliAccountRequest();
        // callback is a field initializer, which runs before this constructor body, so it is
        // already assigned when passed to execute.
        withdrawRequest.execute(callback);
    }

    public void submitAccount(String account) {
        view3.showLoading();
        // The result arrives through callback, which hides the loading state on both outcomes.
        withdrawRequest.bindAliAccount(account);
    }

    private CcCallBack<Object> callback = new CcCallBack<Object>() {
        @Override
        public void onSuccess(Object obj, String tag) {
            view3.hideLoading();
            view3.closePage();
            view.showToast2("提交成功");
        }

        @Override
        public void onFailure(String str, int errocode) {
            view3.hideLoading();
            // An empty server message falls back to a generic failure toast.
            if (TextUtils.isEmpty(str)) {
                view.showToast2("请求失败");
            } else {
                view.showToast2(str);
            }
        }
    };

}
