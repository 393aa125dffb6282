/*
 * Lets the user pick a fixed recharge amount and a payment channel, then pays through Alipay or
 * WeChat and opens ChargeSucActivity on success. Clicks on the amount and channel views set
 * amount, payType and two selection flags, which onViewClicked() checks before asking
 * RechargeService for an order. The service's observer hands the order JSON back. Alipay orders
 * are paid on a worker thread whose result returns through handler, while WeChat results come back
 * as an EventBus event caught by WXBalanceCharge. The observer and the EventBus subscription are
 * set up in onCreate, and EventBus registration lasts until onDestroy.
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
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alipay.sdk.app.PayTask;
import com.google.gson.Gson;
import com.ixtatix.trip.R;
import com.ixtatix.trip.helper.event.TripBeanHolders;
import com.ixtatix.trip.helper.event.WeChatUtils;
import com.ixtatix.trip.module.PersonalCenter.money.service.RechargeService;
import com.ixtatix.trip.module.PersonalCenter.money.model.AlipayZFB;
import com.ixtatix.trip.module.PersonalCenter.money.model.PayResult;
import com.ixtatix.trip.module.PersonalCenter.order.model.PayInfoItem;
import com.ixtatix.webview.WebViewX5Activity;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class NewRechargeActivity extends BaseActionBarActivity {

  @BindView(R.id.price_100) TextView price100;
  @BindView(R.id.price_200) TextView price200;
  @BindView(R.id.price_300) TextView price300;
  @BindView(R.id.price_500) TextView price500;
  @BindView(R.id.price_1000) TextView price1000;
  @BindView(R.id.price_2000) TextView price2000;
  @BindView(R.id.alipay_img) ImageView alipayImg;
  @BindView(R.id.alipay_ll) LinearLayout alipayLl;
  @BindView(R.id.wechat_img) ImageView wechatImg;
  @BindView(R.id.wechat_ll) LinearLayout wechatLl;
  @BindView(R.id.pay_agree) TextView payAgree;
  @BindView(R.id.ll_agreement) LinearLayout ll_agreement;

  /**
   * Message codes for handler: an Alipay result, a missing Alipay app, and a delayed jump to the
   * success screen.
   */
  private static final int MSG_ALIPAY_RESULT = 1;
  private static final int MSG_ALIPAY_MISSING = 2;
  private static final int msgNavigateSuccess = 3;

  private RechargeService rechargeService;
  /**
   * Both flags must be true before the pay button turns green and before any payment request is
   * sent.
   */
  private boolean hasAmountSelected = false;
  private boolean hasPayTypeSelected = false;

  private double amount;
  /**
   * Set to 1 for WeChat or 2 for Alipay by onViewClicked(View).
   */
  private int payType = 0;//0 没有选择支付方式

  /**
   * Handles messages on the thread that created the activity, so the Alipay worker thread can pass
   * back its result and the UI calls below run on the main thread.
   */
  @SuppressLint("HandlerLeak") private Handler handler = new Handler() {
    public void handleMessage(Message msg) {
      Log.i("RechargeActivity", "msg:" + msg.toString());
      switch (msg.what) {
        case MSG_ALIPAY_RESULT:
          Map<String, String> map = (Map<String, String>) msg.obj;
          PayResult result = new PayResult(map);
          String resultStatus = result.getResultStatus();

          // A "9000" status opens the success screen after 300 ms. "8000" shows a
          // pending-confirmation toast and closes this screen without the success screen. Any
          // other status only shows a failure toast and leaves the user here to try again.
          if (TextUtils.equals(resultStatus, "9000")) {
            handler.sendEmptyMessageDelayed(msgNavigateSuccess, 300);
          } else if (TextUtils.equals(resultStatus, "8000")) {
            ToastUtil.showToast("支付结果确认中");
            finish();
          } else {
            ToastUtil.showToast("支付失败");
          }
          break;
        case MSG_ALIPAY_MISSING:
          ToastUtil.showToast("请您安装支付宝，才能充值！");
          break;
        case msgNavigateSuccess:
          startChargeSuccess();
          break;
        // Does the same delayed jump to the success screen as a "9000" Alipay result.
        case msgPollStart:
          handler.sendEmptyMessageDelayed(msgNavigateSuccess, 300);
          break;
      }
    }
  };

  /**
   * Sends the selected amount as both realValue and chargeValue; for example, picking 500 passes
   * 500.0 under both keys.
   */
  private void startChargeSuccess() {
    Intent intentStart = new Intent(this, ChargeSucActivity.class);
    intentStart.putExtra("realValue", amount);
    intentStart.putExtra("chargeValue", amount);
    startActivity(intentStart);
  }

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setBaseContentView(R.layout.activity_new_recharge);
    ButterKnife.bind(this);
    setTitle("充值");

    // This registration is paired with the unregister call in onDestroy, so WXBalanceCharge only
    // receives WeChat results while this screen exists.
    EventBus.getDefault().register(this);
    registerPayObserver();
  }

  @Override
  protected void onResume() {
    super.onResume();
    hideKeyboard();
  }

  /**
   * Any bound view's window token can be used to hide the keyboard; payAgree supplies it here.
   */
  private void hideKeyboard() {
    InputMethodManager imm =
        (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
    imm.hideSoftInputFromWindow(payAgree.getWindowToken(), 0);
  }
  private final int msgPollStart = 0;

  /**
   * Only changes the colour; the pay click handler checks the same two flags again itself.
   */
  private void updatePayButton() {
    if (hasAmountSelected && hasPayTypeSelected) {
      payAgree.setBackgroundResource(R.drawable.green_round_btn);
    } else {
      payAgree.setBackgroundResource(R.drawable.gray_round_btn);
    }
  }

  /**
   * Clears every amount highlight, so a new choice leaves exactly one highlighted.
   */
  private void resetPriceButtons() {
    price100.setBackgroundResource(R.drawable.recharge_default);
    price200.setBackgroundResource(R.drawable.recharge_default);
    price300.setBackgroundResource(R.drawable.recharge_default);
    price500.setBackgroundResource(R.drawable.recharge_default);
    price1000.setBackgroundResource(R.drawable.recharge_default);
    price2000.setBackgroundResource(R.drawable.recharge_default);
    price100.setTextColor(getResources().getColor(R.color.blank));
    price200.setTextColor(getResources().getColor(R.color.blank));
    price300.setTextColor(getResources().getColor(R.color.blank));
    price500.setTextColor(getResources().getColor(R.color.blank));
    price1000.setTextColor(getResources().getColor(R.color.blank));
    price2000.setTextColor(getResources().getColor(R.color.blank));
  }

  @OnClick({
      R.id.price_100, R.id.price_200, R.id.price_300, R.id.price_500, R.id.price_1000,
      R.id.price_2000, R.id.alipay_ll, R.id.wechat_ll, R.id.ll_agreement
  }) public void onViewClicked(View view) {
    // Each amount case clears all highlights, marks its own view and stores its value, and the
    // channel cases swap the two radio images. For example, tapping 300 and then WeChat leaves
    // amount 300.0, payType 1 and both flags true, which turns the button green.
    switch (view.getId()) {
      case R.id.price_100:
        resetPriceButtons();
        price100.setBackgroundResource(R.drawable.recharge_select);
        price100.setTextColor(getResources().getColor(R.color.white));
        amount = 100.0;
        hasAmountSelected = true;
        break;
      case R.id.price_200:
        resetPriceButtons();
        price200.setBackgroundResource(R.drawable.recharge_select);
        price200.setTextColor(getResources().getColor(R.color.white));
        amount = 200.0;
        hasAmountSelected = true;
        break;
      case R.id.price_300:
        resetPriceButtons();
        price300.setBackgroundResource(R.drawable.recharge_select);
        price300.setTextColor(getResources().getColor(R.color.white));
        amount = 300.0;
        hasAmountSelected = true;
        break;
      case R.id.price_500:
        resetPriceButtons();
        price500.setBackgroundResource(R.drawable.recharge_select);
        price500.setTextColor(getResources().getColor(R.color.white));
        amount = 500.0;
        hasAmountSelected = true;
        break;
      case R.id.price_1000:
        resetPriceButtons();
        price1000.setBackgroundResource(R.drawable.recharge_select);
        price1000.setTextColor(getResources().getColor(R.color.white));
        amount = 1000.0;
        hasAmountSelected = true;
        break;
      case R.id.price_2000:
        resetPriceButtons();
        price2000.setBackgroundResource(R.drawable.recharge_select);
        price2000.setTextColor(getResources().getColor(R.color.white));
        amount = 2000.0;
        hasAmountSelected = true;
        break;
      case R.id.alipay_ll:
        alipayImg.setBackgroundResource(R.drawable.pay_type_select);
        wechatImg.setBackgroundResource(R.drawable.pay_type_noselect);
        payType = 2;
        hasPayTypeSelected = true;
        break;
      case R.id.wechat_ll:
        alipayImg.setBackgroundResource(R.drawable.pay_type_noselect);
        wechatImg.setBackgroundResource(R.drawable.pay_type_select);
        payType = 1;
        hasPayTypeSelected = true;
        break;
      // Opening the agreement changes no state; updatePayButton below still runs and repaints the
      // current colour.
      case R.id.ll_agreement:
        WebViewX5Activity.start(this, "http://periphery.rental.example/rechargeProtocol.html",
            true);
        break;
    }
    updatePayButton();
  }

  @OnClick(R.id.pay_agree) public void onViewClicked() {
    // Nothing happens while either choice is missing. The inner checks guard amount and payType
    // again and show the same toast if either is unset. The leading 1 is passed to the service as
    // given.
    if (hasAmountSelected && hasPayTypeSelected) {
      if (amount <= 0) {
        ToastUtil.showToast("请选择充值方式");
        return;
      }
      if (payType == 0) {
        ToastUtil.showToast("请选择充值方式");
        return;
      } else {
        if (payType == 1) {
          rechargeService.requestWechatPay(1, amount);
        } else if (payType == 2) {
          rechargeService.requestAlipayPay(1, amount);
        }
      }
    }
  }

  /**
   * RechargeService is looked up by its own service name through getSystemService; lint flags a
   * name that is not a platform constant, hence the suppression. The listener routes by
   * ActionType: WeChat and Alipay replies carry the order as a JSON string, other types are
   * ignored, and any failure message is shown as a toast unchanged.
   */
  @SuppressLint("WrongConstant") private void registerPayObserver() {
    rechargeService = (RechargeService) getSystemService(RechargeService.SERVICE_NAME);
    rechargeService.getObserver().setObserverListener(new IServicerObserveListener() {
      @Override public void onSuccess(Object data, ActionType callBackCode) {
        switch (callBackCode) {
          case _WECHAT_:
            payWithWechat((String) data);
            break;
          case _ALIPAY_:
            handleAlipayOrder((String) data);
            break;
        }
      }

      @Override public void onFailure(String result, ActionType callBackCode) {
        ToastUtil.showToast(result);
      }
    });
  }

  /**
   * Parses the Alipay reply with Gson and passes only its payInfo string on to the SDK.
   */
  private void handleAlipayOrder(String data) {
    Gson gson = new Gson();
    AlipayZFB alipayOrder = gson.fromJson(data, AlipayZFB.class);
    payWithAlipay(alipayOrder.payInfo);
  }

  /**
   * PayTask.payV2 blocks until the Alipay flow finishes, so it runs on a new thread. The result
   * map then goes to handler as MSG_ALIPAY_RESULT and is handled on the main thread.
   */
  private void payWithAlipay(final String orderInfo) {
    final Runnable payRunnable = new Runnable() {
      @Override public void run() {
        // 构造PayTask 对象
        PayTask alipay = new PayTask(NewRechargeActivity.this);
        // 调用支付接口，获取支付结果
        Map<String, String> result = alipay.payV2(orderInfo, true);
        Log.i("RechargeActivity", "Alipay result：" + result.toString());
        Message msg = new Message();
        msg.what = MSG_ALIPAY_RESULT;
        msg.obj = result;
        handler.sendMessage(msg);
      }
    };
    Thread payThread = new Thread(payRunnable);
    payThread.start();
  }

  @Override protected void onDestroy() {
    super.onDestroy();
    EventBus.getDefault().unregister(this);
  }

  /**
   * Builds a PayReq from the server's JSON fields and sends it through the WeChat SDK after
   * registering the app id. Two fixed values are stored in ShareUtils just before sendReq. The
   * payment outcome arrives later as an IntBoxAb event.
   */
  private void payWithWechat(String msg) {
    // 封装 PayReq
    final Gson gson = new Gson();
    final PayInfoItem payItem = gson.fromJson(msg, PayInfoItem.class);
    IWXAPI api = WXAPIFactory.createWXAPI(NewRechargeActivity.this, null);
    api.registerApp(payItem.getAppid());
    if (!WeChatUtils.isWeChatInstalled(NewRechargeActivity.this)) {
      ToastUtil.showToast(R.string.no_wechat_tip);
    }
    final PayReq request = new PayReq();
    request.appId = payItem.getAppid();
    request.partnerId = payItem.getPartnerid();
    request.prepayId = payItem.getPrepayid();
    request.packageValue = payItem.getPackageValue();
    request.nonceStr = payItem.getNoncestr();
    request.timeStamp = payItem.getTimestamp();
    request.sign = payItem.getSign();
    request.extData = "app data";
    ShareUtils.putTempValue("rechargeGoal", 100);
    ShareUtils.savePayIntValue("wx_notify_goal", 1222);
    api.sendReq(request);
  }

  /**
   * Runs on the main thread for WeChat results. Code 0 opens the success screen, -1 and -2 show
   * failure and cancel toasts, and any other code is ignored.
   */
  @Subscribe(threadMode = ThreadMode.MAIN) public void WXBalanceCharge(TripBeanHolders.IntBoxAb intObj) {
    switch (intObj.code) {
      case 0:
        startChargeSuccess();
        break;
      case -1:
        ToastUtil.showToast("支付失败！");
        break;
      case -2:
        ToastUtil.showToast("您取消支付！");
        break;
    }
  }
}
