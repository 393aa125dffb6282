/*
 * Drives the older wallet, coupon, promotion and invoice screens through AppDriver against a
 * shared StubServer, with one Robolectric test per user path. Each test either logs a member in
 * and sets that member's server record, or builds the screen's intent extras itself. It then
 * launches the activity, clicks views by id and checks two things: what the screen shows (texts,
 * toasts, dialogs, visibility) and what the server recorded (balance, refunds, pending payments).
 * The server is started once per class, and AppDriver's taps are forgotten before every test.
 */
package com.ixtatix.trip;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.PopupWindow;

import com.ixtatix.trip.module.PersonalCenter.money.CouponActivity;
import com.ixtatix.trip.module.PersonalCenter.money.CouponRuleActivity;
import com.ixtatix.trip.module.PersonalCenter.money.FailureCouponActivity;
import com.ixtatix.trip.module.PersonalCenter.money.InvoiceActivity;
import com.ixtatix.trip.module.PersonalCenter.money.InvoiceHistoryActivity;
import com.ixtatix.trip.module.PersonalCenter.money.InvoiceRuleActivity;
import com.ixtatix.trip.module.PersonalCenter.money.RechargeActivity;
import com.ixtatix.trip.module.PersonalCenter.money.RefundActivity;
import com.ixtatix.trip.module.PersonalCenter.money.fragment.BalanceFragment;
import com.ixtatix.trip.module.PersonalCenter.money.fragment.RechargeFragment;
import com.ixtatix.trip.module.PersonalCenter.money.model.MemberItem;
import com.ixtatix.trip.module.PersonalCenter.money.order.ChoseActiveActivity;
import com.ixtatix.trip.module.PersonalCenter.order.model.BaseCouponItem;
import com.ixtatix.trip.module.PersonalCenter.order.model.CouponItem;
import com.ixtatix.trip.module.invoice.InvoiceListActivity;
import com.ixtatix.trip.stub.StubServer;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

/** The old wallet (balance refund, recharge), old coupons and promotions, the old invoice menu. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h1600dp")
public class OldWalletJobsTest {

    /**
     * Runs once for the class: every test below reads and changes the same server's members,
     * payments and coupons directly.
     */
    @BeforeClass
    public static void server() {
        AppDriver.startServer();
    }

    /**
     * Runs before every test, so each one begins after AppDriver.forgetTaps, like the first.
     */
    @Before
    public void freshProcess() {
        AppDriver.forgetTaps();
    }

    @Test
    public void refundBalance() {
        // The balance and both accounts live on the server record. The MemberItem passed as
        // "intentFlag" only copies the amount, 12.5.
        StubServer.Member m = AppDriver.login("13800001301");
        m.amount = 12.5;
        m.aliAccount = "ali1301@example.com";
        m.bankAccount = "6222001301";
        MemberItem item = new MemberItem();
        item.amount = m.amount;
        Activity refund = AppDriver.launch(RefundActivity.class, new Intent(RuntimeEnvironment.getApplication(), RefundActivity.class).putExtra("intentFlag", item));
        // The Alipay address appearing means the refund channels are on screen. Only after that
        // wait does the check that the bank number is absent mean anything.
        AppDriver.runUntil(() -> AppDriver.texts(refund).contains("ali1301@example.com"));
        // A balance refund goes to Alipay or WeChat: the bank card is no channel.
        assertFalse(AppDriver.texts(refund).contains("6222001301"));
        // No channel picked yet: the screen asks for one.
        tap(refund, R.id.confirm_refund_balance_btn);
        assertEquals(refund.getString(R.string.not_refund_type), ShadowToast.getTextOfLatestToast());
        // Row 1 of the channel list is the one whose account the confirm dialog later shows.
        // Selecting it is why the second press of the confirm button opens the dialog instead of
        // the not_refund_type toast.
        RecyclerView list = refund.findViewById(R.id.refund_type_xrv);
        list.findViewHolderForAdapterPosition(1).itemView.performClick();
        tap(refund, R.id.confirm_refund_balance_btn);
        Dialog confirm = ShadowDialog.getLatestDialog();
        assertTrue(((android.widget.TextView) confirm.findViewById(R.id.content_tv)).getText().toString().contains("ali1301@example.com"));
        confirm.findViewById(R.id.confirm_btn).performClick();
        // After confirming, the test waits for the screen to finish and then reads the server: the
        // 12.5 balance is down to 0, and the newest refunds entry has the Alipay address as its
        // account.
        AppDriver.runUntil(refund::isFinishing);
        assertEquals(0, m.amount, 0.001);
        assertEquals("ali1301@example.com", m.refunds.get(m.refunds.size() - 1).get("account"));
        assertTrue(refund.isFinishing());
    }

    @Test
    public void refundBalanceToTypedAccount() {
        // No refund account on record: the screen asks for one and a channel.
        StubServer.Member m = AppDriver.login("13800001306");
        // No Alipay or bank account is set on this member, so the screen is expected to show the
        // manual entry block and hide the channel list.
        m.amount = 20;
        MemberItem item = new MemberItem();
        item.amount = m.amount;
        Activity refund = AppDriver.launch(RefundActivity.class, new Intent(RuntimeEnvironment.getApplication(), RefundActivity.class).putExtra("intentFlag", item));
        AppDriver.runUntil(() -> refund.findViewById(R.id.manual_select_refund_balance_type_ll).getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, refund.findViewById(R.id.refund_type_xrv).getVisibility());
        ((android.widget.EditText) refund.findViewById(R.id.refund_balance_account_et)).setText("abc");
        tap(refund, R.id.confirm_refund_balance_btn);
        assertEquals(refund.getString(R.string.not_account), ShadowToast.getTextOfLatestToast());
        ((android.widget.EditText) refund.findViewById(R.id.refund_balance_account_et)).setText("ali1306@example.com");
        // Clicking alipay_tv picks the channel for the typed address; the confirm dialog is then
        // accepted without reading its text.
        tap(refund, R.id.alipay_tv);
        tap(refund, R.id.confirm_refund_balance_btn);
        ShadowDialog.getLatestDialog().findViewById(R.id.confirm_btn).performClick();
        AppDriver.runUntil(refund::isFinishing);
        assertEquals(0, m.amount, 0.001);
        assertEquals("ali1306@example.com", m.refunds.get(m.refunds.size() - 1).get("account"));
    }

    @Test
    public void oldRecharge() {
        StubServer.Member m = AppDriver.login("13800001302");
        // Launched with no intent. Among the amounts listed, the screen must show at least 100元
        // and 2000元.
        Activity recharge = AppDriver.launch(RechargeActivity.class, null);
        List<String> texts = AppDriver.texts(recharge);
        assertTrue(texts.toString(), texts.containsAll(java.util.Arrays.asList("100元", "2000元")));
        RecyclerView options = recharge.findViewById(R.id.recharge_recycle);
        // Row 1 of the amount list is the option that leads to the 200 payment checked below.
        // Clicking it opens a popup, and that popup's makeSure_Pay button starts the Alipay
        // payment.
        options.findViewHolderForAdapterPosition(1).itemView.performClick();
        PopupWindow popup = Shadows.shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        popup.getContentView().findViewById(R.id.makeSure_Pay).performClick();
        AppDriver.runUntil(() -> "支付失败".equals(ShadowToast.getTextOfLatestToast()));
        // Alipay (the default) answers unpaid: the screen says so and stays; the server holds the payment.
        assertEquals("支付失败", ShadowToast.getTextOfLatestToast());
        assertFalse(recharge.isFinishing());
        // The unpaid answer leaves the payment pending on the server. The newest pending entry
        // must belong to this member, be 200 and use the "alipay" channel.
        List<StubServer.Payment> pending = AppDriver.server.pendingPayments();
        StubServer.Payment p = pending.get(pending.size() - 1);
        assertEquals(m, p.member);
        assertEquals(200, p.amount, 0.001);
        assertEquals("alipay", p.channel);
        // Paid this time: the success screen shows the amount.
        com.alipay.sdk.app.PayTask.answerNextPayWith("9000");
        options.findViewHolderForAdapterPosition(1).itemView.performClick();
        Shadows.shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.makeSure_Pay).performClick();
        AppDriver.runUntil(recharge::isFinishing);
        Activity success = AppDriver.follow(recharge);
        // The success screen prints the amount as a double, 200.0, in both the charged line and
        // the credited line.
        assertTrue(AppDriver.texts(success).toString(), AppDriver.texts(success).containsAll(java.util.Arrays.asList("本次充值金额为200.0元", "实际到账金额为200.0元")));
    }

    @Test
    public void oldRechargeFragments() {
        StubServer.Member m = AppDriver.login("13800001305");
        m.amount = 8;
        MemberItem item = new MemberItem();
        item.amount = m.amount;
        // Here the balance goes in under the "balance" key, not "intentFlag" as for
        // RefundActivity. Both fragments are added by the test, not by the activity.
        FragmentActivity host = AppDriver.launch(RechargeActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), RechargeActivity.class).putExtra("balance", item));
        // commitNow attaches the fragment synchronously, so its balance line, formatted with 8.0,
        // can be checked at once.
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, new BalanceFragment()).commitNow();
        assertTrue(AppDriver.texts(host).toString(), AppDriver.texts(host).contains(host.getString(R.string.my_balance_account, 8.0)));
        // Taps are forgotten again, as in freshProcess, before the refund link is clicked.
        AppDriver.forgetTaps();
        host.findViewById(R.id.refund_tv).performClick();
        // getNextStartedActivity hands back the intent the refund link started without launching
        // it. That lets the test read the target class and the 8 carried in the MemberItem.
        Intent refund = Shadows.shadowOf(host).getNextStartedActivity();
        assertEquals(RefundActivity.class.getName(), refund.getComponent().getClassName());
        assertEquals(8, ((MemberItem) refund.getSerializableExtra("intentFlag")).amount, 0.001);

        RechargeFragment recharge = new RechargeFragment();
        // replace puts the recharge fragment in place of the balance fragment in the same content
        // container.
        host.getSupportFragmentManager().beginTransaction().replace(android.R.id.content, recharge).commitNow();
        // Three clicks in order: the tv6 amount, the Alipay channel, then the recharge button.
        // Each is preceded by a 2100 run of the driver, and picking tv6 is what yields the 200
        // payment checked below.
        for (int id : new int[]{R.id.tv6, R.id.alipay_tv, R.id.recharge_btn}) {
            AppDriver.run(2100);
            recharge.getView().findViewById(id).performClick();
        }
        AppDriver.runUntil(() -> "支付失败".equals(ShadowToast.getTextOfLatestToast()));
        // The Alipay stand-in answers unpaid: the screen says so; the server holds the 200 payment.
        assertEquals("支付失败", ShadowToast.getTextOfLatestToast());
        List<StubServer.Payment> pending = AppDriver.server.pendingPayments();
        StubServer.Payment p = pending.get(pending.size() - 1);
        assertEquals(m, p.member);
        assertEquals(200, p.amount, 0.001);
    }

    @Test
    public void oldCouponList() {
        // No member is logged in. The coupons reach the screen only through the BaseCouponItem
        // extra, and each is built by coupon() with its expiry a day ahead.
        BaseCouponItem coupons = new BaseCouponItem();
        coupons.list = new ArrayList<>();
        coupons.list.add(coupon("满20减5", 5));
        coupons.list.add(coupon("立减3", 3));
        Activity screen = AppDriver.launch(CouponActivity.class, new Intent(RuntimeEnvironment.getApplication(), CouponActivity.class).putExtra("intentFlag", coupons));
        List<String> texts = AppDriver.texts(screen);
        assertTrue(texts.toString(), texts.containsAll(java.util.Arrays.asList("满20减5", "立减3")));
        assertFalse(texts.contains("暂无可用优惠券"));
        // Handed none: the screen says there are none.
        coupons.list.clear();
        // The emptied list goes in with a fresh launch, and the screen must then show the
        // no-coupons text.
        screen = AppDriver.launch(CouponActivity.class, new Intent(RuntimeEnvironment.getApplication(), CouponActivity.class).putExtra("intentFlag", coupons));
        assertTrue(AppDriver.texts(screen).contains("暂无可用优惠券"));
    }

    @Test
    public void expiredCoupons() {
        StubServer.Member m = AppDriver.login("13800001303");
        // The last argument is -1 and -2 for the two coupons the expired screen must list, and 5
        // for the value-9 coupon it must not list.
        AppDriver.server.giveCoupon(m.phone, "过期券一", 6, 0, -1);
        AppDriver.server.giveCoupon(m.phone, "过期券二", 4, 30, -2);
        AppDriver.server.giveCoupon(m.phone, "有效券", 9, 0, 5);
        Activity screen = AppDriver.launch(FailureCouponActivity.class, null);
        // As expected here, the value-6 coupon with threshold 0 reads 立减6 and the one with
        // threshold 30 reads 满30. The absence of any "9" rules out the third coupon.
        AppDriver.runUntil(() -> AppDriver.texts(screen).toString().contains("立减6"));
        String texts = AppDriver.texts(screen).toString();
        assertTrue(texts, texts.contains("立减6") && texts.contains("满30") && !texts.contains("9"));
    }

    @Test
    public void couponRule() {
        Activity screen = AppDriver.launch(CouponRuleActivity.class, null);
        android.webkit.WebView web = screen.findViewById(R.id.webView);
        // Only the URL's start is checked: the rule page must be loaded from the stub server's
        // address.
        assertTrue(Shadows.shadowOf(web).getLastLoadedUrl(), Shadows.shadowOf(web).getLastLoadedUrl().startsWith(AppDriver.server.url()));
    }

    @Test
    public void chosePromotion() {
        // The promotions are asked for this ended trip's code together with activityId "2". Both
        // of the server's promotions must be listed.
        StubServer.Order order = AppDriver.endedTrip("13800001304", 20, 5);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ChoseActiveActivity.class)
                .putExtra("activityId", "2").putExtra("intent_coupon_orderid", order.code);
        Activity screen = AppDriver.launch(ChoseActiveActivity.class, intent);
        AppDriver.runUntil(() -> AppDriver.texts(screen).contains("周末特惠"));
        assertTrue(AppDriver.texts(screen).toString(), AppDriver.texts(screen).containsAll(java.util.Arrays.asList("绿色出行周", "周末特惠")));
        assertEquals(View.GONE, screen.findViewById(R.id.no_choice_select).getVisibility());
        // The promotion already chosen for the order is marked, the other not.
        RecyclerView list = screen.findViewById(R.id.active_recycler);
        // getChildAt sees laid-out rows only, so both rows must fit inside the window set by the
        // class's qualifiers. Row 0 must be unmarked and row 1 marked.
        assertEquals(View.GONE, list.getChildAt(0).findViewById(R.id.active_select).getVisibility());
        assertEquals(View.VISIBLE, list.getChildAt(1).findViewById(R.id.active_select).getVisibility());
        tap(screen, R.id.title_bar_back);
        // Nothing was tapped in the list, so leaving by the back button returns the same
        // activityId, "2", that came in.
        assertEquals("2", Shadows.shadowOf(screen).getResultIntent().getStringExtra("activityId"));
    }

    @Test
    public void oldInvoiceMenu() {
        Activity menu = AppDriver.launch(InvoiceActivity.class, null);
        tap(menu, R.id.invoice_rule_rl);
        // follow opens the activity the menu just started; the rule screen must show the
        // invoice_rule text.
        Activity rule = AppDriver.follow(menu);
        assertEquals(InvoiceRuleActivity.class, rule.getClass());
        assertTrue(AppDriver.texts(rule).contains(rule.getString(R.string.invoice_rule)));
        // the history row opens the history, the invoice row the trips to invoice
        tap(menu, R.id.invoice_history_rl);
        Activity history = AppDriver.follow(menu);
        assertEquals(InvoiceHistoryActivity.class, history.getClass());
        // The history screen is expected to show the invoice_rule string as well.
        assertTrue(AppDriver.texts(history).contains(history.getString(R.string.invoice_rule)));
        tap(menu, R.id.invoice_rl);
        // The invoice row is checked only through the intent it started; InvoiceListActivity
        // itself is not launched.
        assertEquals(InvoiceListActivity.class.getName(), Shadows.shadowOf(menu).getNextStartedActivity().getComponent().getClassName());
    }

    /**
     * Builds a coupon named and valued as given. Its expiry is now plus 86400000 ms, that is 24
     * hours ahead.
     */
    private static CouponItem coupon(String name, double value) {
        CouponItem c = new CouponItem();
        c.name = name;
        c.discountorreductionvalue = value;
        c.expireddate = System.currentTimeMillis() + 86400000L;
        return c;
    }

    /**
     * Each click is followed by a 200 run of the driver, so the toast, dialog or started activity
     * it causes can be read right after tap returns.
     */
    private static void tap(Activity activity, int id) {
        activity.findViewById(id).performClick();
        AppDriver.run(200);
    }
}
