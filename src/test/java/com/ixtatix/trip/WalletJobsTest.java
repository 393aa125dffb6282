/*
 * Drives the wallet screens under Robolectric: the overview figures, the balance detail and its
 * link to top-up, a top-up through WeChat and Alipay, the valid, used and expired coupon tabs with
 * load-more and refresh, and redeeming a code. Each test logs in its own phone number against the
 * one server started for the class. It sets member fields or adds coupons directly on the server
 * objects before launching a screen, because screens read that state when they load. tap() runs
 * the looper after each click so that the next tap is not dropped.
 */
package com.ixtatix.trip;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.alipay.sdk.app.PayTask;
import com.ixtatix.trip.module.PersonalCenter.money.BalanceDetailActivity;
import com.ixtatix.trip.module.PersonalCenter.money.ChargeSucActivity;
import com.ixtatix.trip.module.PersonalCenter.money.ExchangeCouponActivity;
import com.ixtatix.trip.module.PersonalCenter.money.MoneyActivity;
import com.ixtatix.trip.module.PersonalCenter.money.NewCouponActivity;
import com.ixtatix.trip.module.PersonalCenter.money.NewRechargeActivity;
import com.ixtatix.trip.stub.StubServer;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

/** Wallet overview, balance detail, top-up, my coupons, redeem a code. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h1600dp")
public class WalletJobsTest {

    @BeforeClass
    public static void server() {
        AppDriver.startServer();
    }

    @Before
    public void freshProcess() {
        AppDriver.forgetTaps();
    }

    @Test
    public void walletOverview() {
        // Fields are set after login but before the screen starts, and the screen reads them when
        // it loads: 12.5 shows with two decimals as "12.50元", and the two coupons show as "2张".
        StubServer.Member m = AppDriver.login("13800000021");
        m.amount = 12.5;
        m.handleState = 8;
        m.deposit = 500;
        AppDriver.server.giveCoupon(m.phone, "满20减5", 5, 20, 7);
        AppDriver.server.giveCoupon(m.phone, "立减3", 3, 0, 7);
        Activity money = AppDriver.launch(MoneyActivity.class, null);
        List<String> texts = AppDriver.texts(money);
        assertTrue(texts.toString(), texts.contains("12.50元"));
        assertTrue(texts.toString(), texts.contains("2张"));
        assertTrue(texts.toString(), texts.contains(money.getString(R.string.safeguarded)));
    }

    @Test
    public void balanceDetail() {
        StubServer.Member m = AppDriver.login("13800000022");
        m.amount = 30;
        Activity money = AppDriver.launch(MoneyActivity.class, null);
        tap(money, R.id.my_balance_tv);
        Activity detail = AppDriver.follow(money);
        assertEquals(BalanceDetailActivity.class, detail.getClass());
        // The detail screen prints the raw double, so 30 shows as "30.0" and not with two decimals
        // as on the overview.
        assertEquals("30.0", ((TextView) detail.findViewById(R.id.activity_balance_detail_value)).getText().toString());
        tap(detail, R.id.title_bar_subtitle);
        assertEquals(NewRechargeActivity.class, AppDriver.follow(detail).getClass());
    }

    @Test
    public void topUpBalance() {
        StubServer.Member m = AppDriver.login("13800000023");
        Activity money = AppDriver.launch(MoneyActivity.class, null);
        tap(money, R.id.balance_rl);
        Activity recharge = AppDriver.follow(money);
        // The 200 picked here is the amount the pending payment and the success screen later
        // carry.
        tap(recharge, R.id.price_200);
        // WeChat is not installed: the screen says so.
        tap(recharge, R.id.wechat_ll);
        // This first pay attempt is made with WeChat selected, so it only shows the not-installed
        // toast; Alipay must be selected before the next attempt.
        tap(recharge, R.id.pay_agree);
        AppDriver.run(1000);
        assertEquals(recharge.getString(R.string.no_wechat_tip), ShadowToast.getTextOfLatestToast());
        tap(recharge, R.id.alipay_ll);
        tap(recharge, R.id.pay_agree);
        AppDriver.run(1500);
        // The Alipay stand-in answers unpaid: the screen says so and stays, the payment is pending.
        assertEquals("支付失败", ShadowToast.getTextOfLatestToast());
        assertFalse(recharge.isFinishing());
        // The server lives for the whole class, so the newest pending payment is taken, since
        // earlier ones may still be listed.
        List<StubServer.Payment> pending = AppDriver.server.pendingPayments();
        StubServer.Payment p = pending.get(pending.size() - 1);
        assertEquals(200, p.amount, 0.001);
        // Paid this time: the payment service confirms it and Alipay answers paid.
        PayTask.answerNextPayWith("9000");
        tap(recharge, R.id.pay_agree);
        AppDriver.run(1500);
        pending = AppDriver.server.pendingPayments();
        AppDriver.server.confirmPayment(pending.get(pending.size() - 1));
        Activity success = AppDriver.follow(recharge);
        assertEquals(ChargeSucActivity.class, success.getClass());
        assertTrue(AppDriver.texts(success).contains("本次充值金额为200.0元"));
        // This expects exactly 200, so the new member holds no balance before the top-up.
        assertEquals(200, m.amount, 0.001);
    }

    @Test
    public void myCouponTabs() {
        StubServer.Member m = AppDriver.login("13800000024");
        // The third argument is the value the tabs show with two decimals (5 gives "5.00"); a last
        // argument of 7 keeps a coupon valid, while -1 puts it in the expired tab.
        AppDriver.server.giveCoupon(m.phone, "满20减5", 5, 20, 7);
        AppDriver.server.giveCoupon(m.phone, "立减3", 3, 0, 7);
        // Status 1 moves this coupon to the used tab.
        AppDriver.server.giveCoupon(m.phone, "已用券", 8, 0, 7).status = 1;
        AppDriver.server.giveCoupon(m.phone, "过期券", 6, 0, -1);
        Activity money = AppDriver.launch(MoneyActivity.class, null);
        tap(money, R.id.coupon_rl);
        FragmentActivity coupons = (FragmentActivity) AppDriver.follow(money);
        assertEquals(NewCouponActivity.class, coupons.getClass());
        // The used and expired lists load when their tab is first shown.
        TabLayout tabLayout = coupons.findViewById(R.id.activity_new_coupon_tl);
        // Tabs are selected from the last to the first, so every tab gets shown and loaded and the
        // valid tab ends up in front for the pull steps below.
        for (int i = 2; i >= 0; i--) {
            tabLayout.getTabAt(i).select();
            AppDriver.run(1500);
        }
        List<Fragment> tabs = coupons.getSupportFragmentManager().getFragments();
        // Fragments are read as valid, used and expired at indexes 0, 1 and 2.
        assertEquals(3, tabs.size());
        String valid = texts(tabs.get(0).getView()).toString(), used = texts(tabs.get(1).getView()).toString(),
                expired = texts(tabs.get(2).getView()).toString();
        // Each tab is checked by coupon value: 8.00 must be only in the used tab, and 3.00 only in
        // the valid tab.
        assertTrue(valid, valid.contains("5.00") && valid.contains("3.00") && !valid.contains("8.00"));
        assertTrue(used, used.contains("8.00") && !used.contains("3.00"));
        assertTrue(expired, expired.contains("6.00") && !expired.contains("8.00"));
        // pulled up, the "no more" row is scrolled to; back at the top a further coupon has come, pulled down: it shows
        RecyclerView rows = tabs.get(0).getView().findViewById(R.id.fragment_able_coupon_rv);
        SmartRefreshLayout pull = (SmartRefreshLayout) rows.getParent();
        pull.autoLoadMore();
        AppDriver.run(1500);
        // With two valid coupons, position 2 is the row after them, the one that shows there is no
        // more.
        scroll(rows, 2);
        scroll(rows, 0);
        // This coupon is added after the list has loaded, so only the refresh below can bring it
        // in.
        AppDriver.server.giveCoupon(m.phone, "立减4", 4, 0, 7);
        pull.autoRefresh();
        AppDriver.run(1500);
        scroll(rows, 2);
        // texts() reads only child views that have been laid out, which is why the list is
        // scrolled before the read.
        valid = texts(rows).toString();
        assertTrue(valid, valid.contains("3.00") && valid.contains("4.00"));
    }

    @Test
    public void redeemCouponCode() {
        AppDriver.login("13800000025");
        AppDriver.server.addCouponCode("OLA888", "兑换券", 10, 0, 30);
        Activity coupons = AppDriver.launch(NewCouponActivity.class, null);
        tap(coupons, R.id.activity_new_coupon_exchange_coupon);
        Activity exchange = AppDriver.follow(coupons);
        assertEquals(ExchangeCouponActivity.class, exchange.getClass());
        ((EditText) exchange.findViewById(R.id.code_et)).setText("WRONG1");
        tap(exchange, R.id.exchange);
        AppDriver.run(1500);
        assertEquals("兑换码无效或已使用", ShadowToast.getTextOfLatestToast());
        ((EditText) exchange.findViewById(R.id.code_et)).setText("OLA888");
        AppDriver.run(600);
        tap(exchange, R.id.exchange);
        AppDriver.run(1500);
        assertEquals("兑换成功", ShadowToast.getTextOfLatestToast());
        // A new overview launch reads the count from the server again; the redeemed coupon is this
        // member's only one, so it shows "1张".
        Activity money = AppDriver.launch(MoneyActivity.class, null);
        assertTrue(AppDriver.texts(money).contains("1张"));
    }

    /** Taps a view and lets the looper run (ButterKnife drops a second tap until it has). */
    private static void tap(Activity activity, int id) {
        activity.findViewById(id).performClick();
        AppDriver.run(200);
    }

    private static void scroll(RecyclerView rows, int position) {
        rows.scrollToPosition(position);
        // Running the looper lets the RecyclerView lay out the rows at the new position before
        // they are read.
        AppDriver.run(300);
    }

    /**
     * Walks the tree depth-first and skips every hidden subtree and each empty TextView. A null
     * view, such as a fragment that has no view yet, gives an empty list instead of an exception.
     */
    private static List<String> texts(View view) {
        List<String> out = new ArrayList<>();
        if (view == null || view.getVisibility() != View.VISIBLE) return out;
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) out.add(((TextView) view).getText().toString());
        if (view instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) out.addAll(texts(((ViewGroup) view).getChildAt(i)));
        return out;
    }
}
