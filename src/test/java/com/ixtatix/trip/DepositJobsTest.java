/*
 * Drives the deposit screens against the test server: each test logs a member in, sets that
 * member's server-side fields, launches MoneyActivity or SafeguardActivity, taps through fragments
 * and dialogs, and asserts both the shown texts and toasts and the member's fields on the server.
 * tap lets 1.5 seconds of clock run after each click, and last picks the newest fragment of a type
 * because one activity swaps several fragments in.
 */
package com.ixtatix.trip;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.widget.EditText;
import android.widget.TextView;

import com.alipay.sdk.app.PayTask;
import com.ixtatix.trip.module.PersonalCenter.money.MoneyActivity;
import com.ixtatix.trip.module.PersonalCenter.money.SafeguardActivity;
import com.ixtatix.trip.module.PersonalCenter.money.SubmitBankCardActivity;
import com.ixtatix.trip.module.PersonalCenter.money.fragment.ChargeDepositFundFragment;
import com.ixtatix.trip.module.PersonalCenter.money.fragment.RefundsFragment;
import com.ixtatix.trip.module.PersonalCenter.money.fragment.SafeguardFragment;
import com.ixtatix.trip.stub.StubServer;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

/** Pay the deposit, see it, ask for its refund and follow it; a refund to a bank card. */
@RunWith(RobolectricTestRunner.class)
public class DepositJobsTest {

    @BeforeClass
    public static void server() {
        AppDriver.startServer();
    }

    @Before
    public void freshProcess() {
        AppDriver.forgetTaps();
    }

    @Test
    public void payViewAndRefundDeposit() {
        // Each test logs in its own phone number, so members kept by the shared server from other
        // tests do not mix in.
        StubServer.Member m = AppDriver.login("13800000026");
        // Set before launching, since the screens ask the server when they open; with this state
        // the deposit tap leads to the charge fragment, as checked below.
        m.handleState = 7;
        Activity money = AppDriver.launch(MoneyActivity.class, null);
        tap(money.findViewById(R.id.deposit_rl));
        FragmentActivity safeguard = (FragmentActivity) AppDriver.follow(money);
        assertEquals(SafeguardActivity.class, safeguard.getClass());
        Fragment charge = last(safeguard, ChargeDepositFundFragment.class);
        // The charge fragment shows one decimal, while the paid fragment below shows two.
        assertEquals("500.0", ((TextView) charge.getView().findViewById(R.id.safeguard_number_tv)).getText().toString());
        // Alipay answers unpaid: the deposit is not paid.
        payByAlipay(charge);
        assertEquals("支付失败", ShadowToast.getTextOfLatestToast());
        assertEquals(0, m.deposit, 0.001);
        // Paid: the payment service confirms it to the server and Alipay answers paid.
        PayTask.answerNextPayWith("9000");
        payByAlipay(charge);
        List<StubServer.Payment> pending = AppDriver.server.pendingPayments();
        // Confirming the newest pending payment on the server is what moves the member to the
        // state checked two lines below.
        AppDriver.server.confirmPayment(pending.get(pending.size() - 1));
        assertEquals("支付成功", ShadowToast.getTextOfLatestToast());
        assertEquals(8, m.handleState);

        // Launched again so the screen reads the now-paid deposit and shows the paid fragment.
        safeguard = AppDriver.launch(SafeguardActivity.class, null);
        Fragment paid = last(safeguard, SafeguardFragment.class);
        assertEquals("500.00", ((TextView) paid.getView().findViewById(R.id.safeguard_number_tv)).getText().toString());
        confirmRefund(paid);
        // After the confirmed refund the server holds a refund entry and a new state, and the same
        // activity now holds the refund fragment.
        assertEquals(81, m.handleState);
        Fragment refunds = last(safeguard, RefundsFragment.class);
        assertTrue(AppDriver.texts(safeguard).contains("退款金额为500.00元"));
        // The shown date must match the one the server stored with the newest refund.
        assertTrue(AppDriver.texts(safeguard).contains("已于" + m.refunds.get(m.refunds.size() - 1).get("refundDate") + "申请退款"));
        assertTrue(refunds.isAdded());
    }

    @Test
    public void refundDepositToBankCard() {
        StubServer.Member m = AppDriver.login("13800000027");
        m.handleState = 8;
        m.deposit = 300;
        // The name set here is what the bank-card form shows filled in.
        m.userName = "张三";
        FragmentActivity safeguard = AppDriver.launch(SafeguardActivity.class, null);
        // the deposit held, as paid
        assertEquals("300.00", ((TextView) last(safeguard, SafeguardFragment.class).getView().findViewById(R.id.safeguard_number_tv)).getText().toString());
        confirmRefund(last(safeguard, SafeguardFragment.class));
        // Here the refund confirmation starts the bank-card form.
        Activity bank = AppDriver.follow(safeguard);
        assertEquals(SubmitBankCardActivity.class, bank.getClass());
        assertEquals("张三", ((TextView) bank.findViewById(R.id.name)).getText().toString());
        ((EditText) bank.findViewById(R.id.bankAddress)).setText("招商银行深圳分行");
        ((EditText) bank.findViewById(R.id.bankNo)).setText("62148301");
        tap(bank.findViewById(R.id.submit));
        // An eight-digit number is rejected with a toast and leaves the member's state as it was;
        // the longer number below is accepted.
        assertEquals("请输入正确的银行卡号", ShadowToast.getTextOfLatestToast());
        assertEquals(8, m.handleState);
        ((EditText) bank.findViewById(R.id.bankNo)).setText("6214830112345678901");
        tap(bank.findViewById(R.id.submit));
        assertTrue(bank.isFinishing());
        // Spaces are removed before comparing, so a stored number with grouping spaces still
        // matches.
        assertEquals("6214830112345678901", m.bankAccount.replace(" ", ""));
        assertEquals(81, m.handleState);
    }

    @Test
    public void refundWaitsFifteenDaysAfterATrip() throws Exception {
        String phone = "13800000036";
        StubServer.Member m = AppDriver.login(phone);
        m.amount = 200;
        // A 30-minute, 2 km trip ended through the server's own requests; the next request pays
        // its fee from the 200 balance set above.
        StubServer.Order trip = AppDriver.endedTrip(phone, 30, 2);
        // paid from the balance through the server's own request
        new java.util.Scanner(new java.net.URL(AppDriver.server.url() + "/app/trc-tour/charging?balanceUse=1&thirdPay=0&tourCode=" + trip.code
                + "&pkCode=" + m.token).openStream(), "UTF-8").close();
        // The order must show status 4 after the balance payment before the refund is tried.
        assertEquals(4, trip.status);
        FragmentActivity safeguard = AppDriver.launch(SafeguardActivity.class, null);
        Fragment paid = last(safeguard, SafeguardFragment.class);
        // Soon after a paid trip the refund button opens a dialog saying a refund can be asked for
        // only after 15 days, instead of the confirm button.
        tap(paid.getView().findViewById(R.id.refund_btn));
        DialogFragment dialog = (DialogFragment) paid.getChildFragmentManager().findFragmentByTag("returnSafeGuardDialog");
        assertEquals("15天后您才可申请退还", ((TextView) dialog.getView().findViewById(R.id.dialog_user_status_title)).getText().toString());
        // Tapping the dialog's action sends no refund, so the state stays 8.
        tap(dialog.getView().findViewById(R.id.dialog_user_status_action));
        assertEquals(8, m.handleState);
    }

    private static void payByAlipay(Fragment charge) {
        tap(charge.getView().findViewById(R.id.recharge_btn));
        DialogFragment dialog = (DialogFragment) charge.getChildFragmentManager().findFragmentByTag("tag");
        tap(dialog.getView().findViewById(R.id.dialog_pay_alipay_item));
        tap(dialog.getView().findViewById(R.id.dialog_pay_topay));
    }

    private static void confirmRefund(Fragment paid) {
        tap(paid.getView().findViewById(R.id.refund_btn));
        DialogFragment dialog = (DialogFragment) paid.getChildFragmentManager().findFragmentByTag("returnSafeGuardDialog");
        // The button with the cancel id is the one labelled to confirm the refund, so its label is
        // checked before the tap.
        TextView confirm = dialog.getView().findViewById(R.id.dialog_user_status_cancel);
        assertEquals("确认退还", confirm.getText().toString());
        tap(confirm);
    }

    /** Taps and lets the clock run past the screens' double-tap guard while the server answers. */
    private static void tap(android.view.View view) {
        view.performClick();
        AppDriver.run(1500);
    }

    private static <T extends Fragment> T last(FragmentActivity activity, Class<T> type) {
        List<Fragment> fragments = activity.getSupportFragmentManager().getFragments();
        // Searches from the end so the most recently added fragment of the type wins; with none,
        // fails listing the fragments present.
        for (int i = fragments.size() - 1; i >= 0; i--) if (type.isInstance(fragments.get(i))) return type.cast(fragments.get(i));
        throw new AssertionError("no " + type.getSimpleName() + " in " + fragments);
    }
}
