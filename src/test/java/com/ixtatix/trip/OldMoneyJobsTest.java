/*
 * Walks the money screens that no other screen opens: buying a month card and redeeming a code, a
 * store rental paid through the pay dialog, and the refund of a deposit to an Alipay account.
 * Payments go through PayTask, which the test primes with answerNextPayWith before the pay button
 * is pressed. The test then confirms the newest pending payment on the server itself. tap, dialog,
 * pickTime, waitFor and sleep move the views and the clock between server replies.
 */
package com.ixtatix.trip;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import com.alipay.sdk.app.PayTask;
import com.ixtatix.trip.module.PersonalCenter.money.alipay.AliPayDepositActivity;
import com.ixtatix.trip.module.PersonalCenter.money.card.carddetail.MyCardDetailAndInvalidCardDetailActivity;
import com.ixtatix.trip.module.PersonalCenter.money.card.carddetail.buycard.BuyCardDetailActivity;
import com.ixtatix.trip.module.PersonalCenter.money.card.cardlist.buycard.BuyCardActivity;
import com.ixtatix.trip.module.PersonalCenter.money.card.cardlist.mycard.MyMonthCardActivity;
import com.ixtatix.trip.module.PersonalCenter.money.card.exchangecard.ExchangeCardActivity;
import com.ixtatix.trip.module.PersonalCenter.money.card.exchangecard.exchangesuccess.ExchangeCouponSuccessActivity;
import com.ixtatix.trip.module.PersonalCenter.money.card.paysuccess.PayMonthCardSuccessActivity;
import com.ixtatix.trip.module.rent.activity.CommitRentOrderActivity;
import com.ixtatix.trip.module.rent.activity.RentDetailActivity;
import com.ixtatix.trip.module.rent.activity.RentSettlementActivity;
import com.ixtatix.trip.stub.StubServer;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

/** Month cards, store rental, deposit refund to Alipay (screens nothing opens). */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h1600dp")
public class OldMoneyJobsTest {

    @BeforeClass
    public static void server() {
        // Runs once before any test in the class, so every test here works against the same
        // AppDriver.server and its members.
        AppDriver.startServer();
    }

    @Before
    public void freshProcess() {
        // Runs before every test, so no test inherits AppDriver's record of taps from the one
        // before.
        AppDriver.forgetTaps();
    }

    @Test
    public void buyAndRedeemMonthCards() {
        StubServer.Member m = AppDriver.login("13800001510");
        Activity list = AppDriver.launch(BuyCardActivity.class, null);
        RecyclerView cards = list.findViewById(R.id.recyclerView);
        // The card list fills from a server reply, so the test waits for a first row before
        // tapping it.
        waitFor(() -> cards.getChildCount() > 0);
        cards.getChildAt(0).performClick();
        waitFor(() -> shadowOf(list).peekNextStartedActivity() != null);
        FragmentActivity detail = (FragmentActivity) AppDriver.follow(list);
        assertEquals(BuyCardDetailActivity.class, detail.getClass());
        tap(detail, R.id.btn_buy);
        // tap already ran the looper, so the pay DialogFragment is showing and dialog finds it.
        DialogFragment payDialog = dialog(detail);
        payDialog.getView().findViewById(R.id.dialog_pay_alipay_item).performClick();
        // Sets the answer to the next Alipay call before topay is pressed, so the pay result the
        // screen receives comes from the test.
        PayTask.answerNextPayWith("9000");
        payDialog.getView().findViewById(R.id.dialog_pay_topay).performClick();
        waitFor(() -> shadowOf(detail).peekNextStartedActivity() != null);
        List<StubServer.Payment> pending = AppDriver.server.pendingPayments();
        // The newest pending payment is the one just made; confirming it on the server gives the
        // member the card counted below.
        AppDriver.server.confirmPayment(pending.get(pending.size() - 1));
        assertEquals(PayMonthCardSuccessActivity.class, AppDriver.follow(detail).getClass());
        assertEquals(1, m.cards.size());
        // A wrong code is refused; a right one gives a second card.
        AppDriver.server.addCardCode("CARD2026", "1");
        Activity exchange = AppDriver.launch(ExchangeCardActivity.class, null);
        ((EditText) exchange.findViewById(R.id.et_card_num)).setText("WRONG");
        tap(exchange, R.id.btn_confirm);
        waitFor(() -> "兑换码无效或已使用".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("兑换码无效或已使用", ShadowToast.getTextOfLatestToast());
        ((EditText) exchange.findViewById(R.id.et_card_num)).setText("CARD2026");
        AppDriver.run(1000);
        tap(exchange, R.id.btn_confirm);
        waitFor(() -> shadowOf(exchange).peekNextStartedActivity() != null);
        assertEquals(ExchangeCouponSuccessActivity.class, AppDriver.follow(exchange).getClass());
        Activity mine = AppDriver.launch(MyMonthCardActivity.class, null);
        RecyclerView myCards = mine.findViewById(R.id.recyclerView);
        // Two rows are expected: the card that was bought and the card from the redeemed code.
        waitFor(() -> myCards.getChildCount() == 2);
        assertEquals(2, myCards.getAdapter().getItemCount());
        myCards.getChildAt(0).performClick();
        waitFor(() -> shadowOf(mine).peekNextStartedActivity() != null);
        Activity card = AppDriver.follow(mine);
        assertEquals(MyCardDetailAndInvalidCardDetailActivity.class, card.getClass());
        assertTrue(AppDriver.texts(card).toString(), AppDriver.texts(card).contains("畅行月卡"));
        assertTrue(AppDriver.texts(card).toString(), AppDriver.texts(card).contains("(共6张，6张可用)"));
    }

    @Test
    public void storeRentalOrderPaidThenDetail() {
        StubServer.Member m = AppDriver.login("13800001511");
        m.handleState = 8;
        FragmentActivity commit = AppDriver.launch(CommitRentOrderActivity.class, null);
        // The start time is set one day ahead at 10:00, before the contract checkbox is ticked.
        pickTime(commit, R.id.ll_time_start, 1);
        // The contract is not agreed to yet: the order is refused.
        tap(commit, R.id.btn_commit);
        // The toast is read straight after the tap with no wait, so this refusal happens without
        // any server reply.
        assertEquals("请先阅读并同意《汽车租赁合同》", ShadowToast.getTextOfLatestToast());
        ((CheckBox) commit.findViewById(R.id.checkbox)).setChecked(true);
        // The end is three days ahead, so the rental runs two days, from 10:00 to 10:00.
        pickTime(commit, R.id.ll_time_end, 3);
        tap(commit, R.id.btn_commit);
        waitFor(() -> shadowOf(commit).peekNextStartedActivity() != null);
        FragmentActivity settlement = (FragmentActivity) AppDriver.follow(commit);
        assertEquals(RentSettlementActivity.class, settlement.getClass());
        tap(settlement, R.id.rent_settlement_pay_tv);
        // The pay dialog may appear only after a server reply, so dialog is polled until it
        // returns a showing one.
        waitFor(() -> dialog(settlement) != null);
        DialogFragment pay = dialog(settlement);
        pay.getView().findViewById(R.id.dialog_pay_alipay_item).performClick();
        PayTask.answerNextPayWith("9000");
        pay.getView().findViewById(R.id.dialog_pay_topay).performClick();
        // The success toast comes before the server confirms, so the test confirms the newest
        // pending payment only after it.
        waitFor(() -> "支付成功".equals(ShadowToast.getTextOfLatestToast()));
        List<StubServer.Payment> pending = AppDriver.server.pendingPayments();
        StubServer.Payment paid = pending.get(pending.size() - 1);
        AppDriver.server.confirmPayment(paid);
        assertEquals("支付成功", ShadowToast.getTextOfLatestToast());
        // The total shown (the quote with full cover, which the server stand-in gives) is what is charged.
        assertEquals(String.format(java.util.Locale.US, "￥%.2f", paid.amount), ((TextView) settlement.findViewById(R.id.rs_totalmoney_tv)).getText().toString());
        // The detail opens after a two-second wait on a real clock.
        sleep(2200);
        waitFor(() -> shadowOf(settlement).peekNextStartedActivity() != null);
        Activity detail = AppDriver.follow(settlement);
        assertEquals(RentDetailActivity.class, detail.getClass());
        assertTrue(AppDriver.texts(detail).contains("车辆预定成功"));
        // The server holds a rental deposit of 3000 for the member, compared with a delta of 0.001
        // because the value is a double.
        assertEquals(3000, m.rentDeposit, 0.001);
    }

    @Test
    public void depositRefundToAlipayAccount() {
        StubServer.Member m = AppDriver.login("13800001512");
        m.handleState = 8;
        m.deposit = 500;
        // The name and a deposit of 500.0 as a double come in as extras, and the screen shows the
        // deposit as 500.0元.
        Intent start = new Intent(RuntimeEnvironment.getApplication(), AliPayDepositActivity.class)
                .putExtra("name", "张三").putExtra("deposit", 500.0);
        Activity refund = AppDriver.launch(AliPayDepositActivity.class, start);
        List<String> texts = AppDriver.texts(refund);
        assertTrue(texts.toString(), texts.contains("张三") && texts.contains("500.0元"));
        // Neither a phone number nor a mail address: the button stays off.
        ((EditText) refund.findViewById(R.id.et_ali_num)).setText("zhangsan");
        // An account that is neither a phone number nor a mail address leaves the button not
        // clickable, so it is checked without tapping.
        assertFalse(refund.findViewById(R.id.login_btn).isClickable());
        ((EditText) refund.findViewById(R.id.et_ali_num)).setText("zhangsan@example.com");
        tap(refund, R.id.login_btn);
        waitFor(refund::isFinishing);
        assertEquals("zhangsan@example.com", m.aliAccount);
        // the deposit refund is under way
        assertEquals(81, m.handleState);
        assertEquals("提交成功", ShadowToast.getTextOfLatestToast());
        assertTrue(refund.isFinishing());
    }

    /** Opens the time picker behind the view and sets it days from now at 10:00. */
    private static void pickTime(FragmentActivity activity, int id, int days) {
        // Walks down the first children from android.R.id.custom until a DatePicker appears, and
        // takes the next child as the TimePicker. Calendar.add carries over, so one day from the
        // 31st is the 1st of the next month. The minutes are left as the picker had them.
        tap(activity, id);
        android.app.AlertDialog picker = (android.app.AlertDialog) dialog(activity).getDialog();
        java.util.Calendar c = java.util.Calendar.getInstance();
        c.add(java.util.Calendar.DAY_OF_MONTH, days);
        android.view.ViewGroup box = (android.view.ViewGroup) picker.findViewById(android.R.id.custom);
        while (!(box.getChildAt(0) instanceof android.widget.DatePicker)) box = (android.view.ViewGroup) box.getChildAt(0);
        ((android.widget.DatePicker) box.getChildAt(0)).updateDate(c.get(java.util.Calendar.YEAR), c.get(java.util.Calendar.MONTH), c.get(java.util.Calendar.DAY_OF_MONTH));
        ((android.widget.TimePicker) box.getChildAt(1)).setHour(10);
        picker.getButton(android.content.DialogInterface.BUTTON_POSITIVE).performClick();
        AppDriver.run(1000);
    }

    private static DialogFragment dialog(FragmentActivity activity) {
        // Returns the last showing DialogFragment in the fragment manager's list, or null if none
        // is showing, which is what the waitFor for the pay dialog relies on.
        DialogFragment found = null;
        for (android.support.v4.app.Fragment f : activity.getSupportFragmentManager().getFragments())
            if (f instanceof DialogFragment && ((DialogFragment) f).getDialog() != null && ((DialogFragment) f).getDialog().isShowing()) found = (DialogFragment) f;
        return found;
    }

    /** Lets the clock run until the condition holds (the server answers on other threads), at most 15 s. */
    private static void waitFor(java.util.function.BooleanSupplier condition) {
        // 150 rounds of 100 ms give the 15 s. When the condition never holds, the method returns
        // without failing, so the assertion that follows reports it.
        for (int i = 0; i < 150 && !condition.getAsBoolean(); i++) {
            AppDriver.run(100);
        }
    }

    private static void sleep(long millis) {
        // Blocks the test thread on the real clock, which Robolectric's looper clock does not
        // follow; an interrupt is rethrown unchecked.
        try {
            Thread.sleep(millis);
        } catch (InterruptedException e) {
            throw new IllegalStateException(e);
        }
    }

    /** Taps a view and lets the looper run (ButterKnife drops a second tap until it has). */
    private static void tap(Activity activity, int id) {
        activity.findViewById(id).performClick();
        // The 200 ms after every click also give the screen a moment to run any work that the
        // click posted to the looper.
        AppDriver.run(200);
    }
}
