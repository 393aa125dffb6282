/*
 * Pays ended orders on the settlement screen and, after each step, checks both the screen's texts
 * and the server's order status, coupon status and member balance. Each test logs a member in,
 * sets the balance, creates an order on the stub server and hands out coupons, then opens
 * OrderSettlementActivity through settlement(). Trip orders (type 0) pick a coupon in a dialog
 * fragment. Ride orders (type 1) start NewUseCouponActivity for a result, which the test launches
 * and answers by hand. Every tap is followed by a 1500 run of the driver, and money() builds the
 * two-decimal amounts the screen is expected to show.
 */
package com.ixtatix.trip;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.alipay.sdk.app.PayTask;
import com.ixtatix.trip.module.PersonalCenter.info.UserInfoLoader;
import com.ixtatix.trip.module.PersonalCenter.money.NewUseCouponActivity;
import com.ixtatix.trip.module.PersonalCenter.money.order.OrderSettlementActivity;
import com.ixtatix.trip.module.router.RouterConstants;
import com.ixtatix.trip.stub.StubServer;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import java.io.InputStream;
import java.net.URL;
import java.net.URLEncoder;
import java.util.List;
import java.util.Locale;
import java.util.Scanner;

/** Pay an order with a coupon and the balance; choose the coupon of a pickup-ride order. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h1600dp")
public class PayJobsTest {

    /**
     * Started once for the class; the tests change its member, order, coupon and payment records
     * directly.
     */
    @BeforeClass
    public static void server() {
        AppDriver.startServer();
    }

    @Before
    public void freshProcess() {
        AppDriver.forgetTaps();
    }

    @Test
    public void payTripWithCouponAndBalance() throws Exception {
        String phone = "13800000016";
        StubServer.Member m = AppDriver.login(phone);
        m.amount = 100;
        StubServer.Order order = AppDriver.endedTrip(phone, 60, 10);
        // The third and fourth arguments show up as value and threshold: 8 and 20 read 满20.0减8.0元
        // in the list. The count of 2 asserted below means the threshold-500 coupon is left out
        // for this fee.
        AppDriver.server.giveCoupon(phone, "立减5元", 5, 0, 7);
        StubServer.Coupon eight = AppDriver.server.giveCoupon(phone, "满20减8元", 8, 20, 7);
        AppDriver.server.giveCoupon(phone, "满500减50元", 50, 500, 7);

        FragmentActivity settlement = settlement(0, order.code);
        // Before a coupon is chosen, the pay button shows the full fee with two decimals; for
        // example, a fee of 52.5 reads 支付52.50元.
        assertTrue(AppDriver.texts(settlement).contains("支付" + money(order.fee) + "元"));
        assertEquals("请选择", text(settlement, R.id.os_discount_coupon_name_tv));

        // the coupons usable for this fee, the second picked
        tap(settlement.findViewById(R.id.os_discount_coupon_lt));
        // The picker is a DialogFragment looked up by its tag; its list holds the coupons usable
        // for this fee, in the order given.
        DialogFragment dialog = (DialogFragment) settlement.getSupportFragmentManager().findFragmentByTag("OrderSelectCouponDialogFragment");
        RecyclerView coupons = dialog.getView().findViewById(R.id.fragment_able_coupon_rv);
        assertEquals(2, coupons.getAdapter().getItemCount());
        assertEquals("5.0元", ((TextView) coupons.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.coupon_item_money_tv)).getText().toString());
        assertEquals("满20.0减8.0元", ((TextView) coupons.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.coupon_item_condition_tv)).getText().toString());
        // Row 1 is the value-8 coupon. Picking it sets the discount line to -8.00元 and the pay
        // button to the fee minus 8.
        tap(coupons.findViewHolderForAdapterPosition(1).itemView);
        assertEquals("-8.00元", text(settlement, R.id.os_discount_coupon_name_tv));
        assertEquals("支付" + money(order.fee - 8) + "元", text(settlement, R.id.os_order_pay_tv));

        // the balance covers the rest
        tap(settlement.findViewById(R.id.os_remaining_sum_check_cb));
        // A balance of 100 covers the reduced fee, so the button reads 余额支付 instead of an amount.
        assertEquals("余额支付", text(settlement, R.id.os_order_pay_tv));
        tap(settlement.findViewById(R.id.os_order_pay_tv));
        assertEquals("支付成功", ShadowToast.getTextOfLatestToast());
        // After paying, the order status reads 4 and the chosen coupon's status reads 1. The
        // balance drops by the fee minus 8, so a fee of 52.5 leaves 55.5.
        assertEquals(4, order.status);
        assertEquals(1, eight.status);
        assertEquals(100 - (order.fee - 8), m.amount, 0.001);
        // the screen closes a second later
        Thread.sleep(1200);
        AppDriver.run(300);
        assertTrue(settlement.isFinishing());
    }

    @Test
    public void payTripRemainderByAlipay() {
        String phone = "13800000018";
        StubServer.Member m = AppDriver.login(phone);
        m.amount = 5;
        StubServer.Order order = AppDriver.endedTrip(phone, 60, 10);
        FragmentActivity settlement = settlement(0, order.code);
        // A balance of 5 and no coupons given, so the coupon line reads 无可用的优惠券.
        assertEquals("无可用的优惠券", text(settlement, R.id.os_discount_coupon_name_tv));
        // the balance does not cover the fee: the rest is paid by Alipay, which answers unpaid first
        tap(settlement.findViewById(R.id.os_remaining_sum_check_cb));
        // The remainder is the fee minus the whole balance; with a fee of 52.5 this is "47.50".
        String rest = money(order.fee - 5);
        assertEquals("支付" + rest + "元", text(settlement, R.id.os_order_pay_tv));
        tap(settlement.findViewById(R.id.os_order_pay_tv));
        payByAlipay(settlement, rest);
        assertEquals("支付失败", ShadowToast.getTextOfLatestToast());
        // The unpaid answer leaves the order status at 3.
        assertEquals(3, order.status);
        PayTask.answerNextPayWith("9000");
        tap(settlement.findViewById(R.id.os_order_pay_tv));
        payByAlipay(settlement, rest);
        List<StubServer.Payment> pending = AppDriver.server.pendingPayments();
        // After the paid answer, the test confirms the newest pending payment on the server. Only
        // then does it check the success toast, status 4 and a balance of 0, the whole 5 having
        // gone to the order.
        AppDriver.server.confirmPayment(pending.get(pending.size() - 1));
        assertEquals("支付成功", ShadowToast.getTextOfLatestToast());
        assertEquals(4, order.status);
        assertEquals(0, m.amount, 0.001);
    }

    private static void payByAlipay(FragmentActivity settlement, String amount) {
        // The pay dialog is found under the tag OrderSettlementActivity. Its amount text uses the
        // parsed double, so "47.50" must appear as 支付47.5元. The Alipay row is then selected and
        // the pay button pressed.
        DialogFragment dialog = (DialogFragment) settlement.getSupportFragmentManager().findFragmentByTag("OrderSettlementActivity");
        assertEquals("支付" + Double.parseDouble(amount) + "元", ((TextView) dialog.getView().findViewById(R.id.dialog_pay_topay)).getText().toString());
        tap(dialog.getView().findViewById(R.id.dialog_pay_alipay_item));
        tap(dialog.getView().findViewById(R.id.dialog_pay_topay));
    }

    @Test
    public void chooseCouponForRideOrder() throws Exception {
        String phone = "13800000017";
        StubServer.Member m = AppDriver.login(phone);
        // handleState 4 is set before the two legacy requests. The ride the second request opens
        // is then taken as the member's newest order and ended by finishRide.
        m.handleState = 4;
        m.amount = 100;
        legacy(m, "{\"cmd\":\"20028\"}");
        legacy(m, "{\"cmd\":\"50040\",\"startLat\":22.54,\"startLng\":114.05,\"destinationLat\":22.60,\"destinationLng\":114.10,"
                + "\"startPlace\":\"市民中心\",\"destinationPlace\":\"深圳北站\"}");
        List<StubServer.Order> orders = AppDriver.server.orders(phone);
        StubServer.Order ride = orders.get(orders.size() - 1);
        AppDriver.server.finishRide(ride, 10, 20);
        AppDriver.server.giveCoupon(phone, "立减5元", 5, 0, 7);
        // Same three-coupon pattern as the trip test: value 10 with threshold 30 is the one picked
        // later, and the threshold-500 coupon is again not offered.
        StubServer.Coupon ten = AppDriver.server.giveCoupon(phone, "满30减10元", 10, 30, 7);
        AppDriver.server.giveCoupon(phone, "满500减50元", 50, 500, 7);
        // the member's balance, as the home screen loads it
        UserInfoLoader.loadUserInfo(null);
        // Waits until UserInfoLoader has put this phone's member into SessionManager before the
        // settlement screen opens.
        AppDriver.runUntil(() -> SessionManager.getInstance().getMemberInfo() != null && phone.equals(SessionManager.getInstance().getMemberInfo().mobile));

        FragmentActivity settlement = settlement(1, ride.code);
        // For a ride order, the coupon line shows the number usable, here two, instead of 请选择.
        assertEquals("共2张优惠券可用", text(settlement, R.id.os_discount_coupon_name_tv));
        tap(settlement.findViewById(R.id.os_discount_coupon_lt));
        // The coupon row starts NewUseCouponActivity for a result. The test launches it with that
        // intent, picks row 1, and passes the resulting code and intent back to settlement through
        // receiveResult.
        ShadowActivity.IntentForResult pick = Shadows.shadowOf(settlement).getNextStartedActivityForResult();
        Activity choose = AppDriver.launch(NewUseCouponActivity.class, pick.intent);
        RecyclerView list = choose.findViewById(R.id.coupon_Recycler);
        assertEquals(2, list.getAdapter().getItemCount());
        assertTrue(AppDriver.texts(choose).contains("满30.00减10.00元"));
        tap(list.findViewHolderForAdapterPosition(1).itemView);
        assertTrue(choose.isFinishing());
        Shadows.shadowOf(settlement).receiveResult(pick.intent, Shadows.shadowOf(choose).getResultCode(), Shadows.shadowOf(choose).getResultIntent());
        AppDriver.run(1500);
        // After the pick, the discount line shows the bare value, 10.00.
        assertEquals("10.00", text(settlement, R.id.os_discount_coupon_name_tv));

        // paid from the balance with the coupon
        tap(settlement.findViewById(R.id.os_remaining_sum_check_cb));
        assertEquals("余额支付", text(settlement, R.id.os_order_pay_tv));
        tap(settlement.findViewById(R.id.os_order_pay_tv));
        assertEquals("支付成功", ShadowToast.getTextOfLatestToast());
        assertEquals(4, ride.status);
        assertEquals(1, ten.status);
        // The balance drops by the ride fee minus the 10 coupon value.
        assertEquals(100 - (ride.fee - 10), m.amount, 0.001);
    }

    /** The settlement screen as the app's router opens it for this order. */
    private static FragmentActivity settlement(int type, String code) {
        // The order type and code travel under the router's keys; a 1500 run follows the launch
        // before the screen is returned.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), OrderSettlementActivity.class)
                .putExtra(RouterConstants.KEY_ORDER_TYPE, type).putExtra(RouterConstants.KEY_ORDER_ID, code);
        FragmentActivity settlement = AppDriver.launch(OrderSettlementActivity.class, intent);
        AppDriver.run(1500);
        return settlement;
    }

    private static void legacy(StubServer.Member m, String data) throws Exception {
        // Sends one request straight to the stub server: the member's token as pkCode and the JSON
        // command URL-encoded as UTF-8. The \A delimiter makes Scanner return the whole reply as
        // one token, and the reply must begin with {"state":1. try-with-resources closes the
        // stream.
        try (InputStream in = new URL(AppDriver.server.url() + "/app/service.json?pkCode=" + m.token + "&data=" + URLEncoder.encode(data, "UTF-8")).openStream()) {
            String reply = new Scanner(in, "UTF-8").useDelimiter("\\A").next();
            assertTrue(reply, reply.startsWith("{\"state\":1"));
        }
    }

    private static void tap(android.view.View view) {
        // Every click is followed by a 1500 run of the driver before the caller checks texts,
        // toasts or server records.
        view.performClick();
        AppDriver.run(1500);
    }

    private static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    private static String money(double v) {
        // Locale.US keeps the decimal point whatever the default locale is, so 52.5 gives "52.50"
        // and 8 gives "8.00".
        return String.format(Locale.US, "%.2f", v);
    }
}
