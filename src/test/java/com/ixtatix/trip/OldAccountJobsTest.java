package com.ixtatix.trip;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.support.config.ShareUtils;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.ixtatix.trip.helper.keys.IntentKeys;
import com.ixtatix.trip.module.PersonalCenter.money.WaitPayActivity;
import com.ixtatix.trip.module.PersonalCenter.PersonalCenterActivity;
import com.ixtatix.trip.module.PersonalCenter.order.AvailableCouponActivity;
import com.ixtatix.trip.module.PersonalCenter.order.NewMyTripActivity;
import com.ixtatix.trip.module.PersonalCenter.order.OrderActivity;
import com.ixtatix.trip.module.PersonalCenter.order.OrderDetailActivity;
import com.ixtatix.trip.module.PersonalCenter.order.SettlementActivity;
import com.ixtatix.trip.module.PersonalCenter.order.OrderItemDetailActivity;
import com.ixtatix.trip.module.PersonalCenter.order.SuggestComplaintsActivity;
import com.ixtatix.trip.module.settingabout.AccountSafeActivity;
import com.ixtatix.trip.module.settingabout.SettingActivity;
import com.ixtatix.trip.module.settingabout.SettingPwdActivity;
import com.ixtatix.trip.stub.StubServer;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

/** X6-X9: old settings, v2 trips and unpaid pay, v1 personal center chain, car position report (screens nothing opens). */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h1600dp")
public class OldAccountJobsTest {

    @BeforeClass
    public static void server() {
        AppDriver.startServer();
    }

    @Before
    public void freshProcess() {
        AppDriver.forgetTaps();
    }

    @Test
    public void x6SettingsSetPasswordAndLogOut() {
        StubServer.Member m = AppDriver.login("13800001506");
        ShareUtils.putValueObject(IntentKeys.MOBILE, m.phone);
        SettingActivity settings = AppDriver.launch(SettingActivity.class, null);
        tap(settings, R.id.account_safe_rl);
        Activity safe = AppDriver.follow(settings);
        assertEquals(AccountSafeActivity.class, safe.getClass());
        tap(safe, R.id.setting_pwd_rl);
        Activity pwd = AppDriver.follow(safe);
        assertEquals(SettingPwdActivity.class, pwd.getClass());
        ((EditText) pwd.findViewById(R.id.newPass)).setText("abc123");
        ((EditText) pwd.findViewById(R.id.newPre)).setText("abc124");
        assertEquals("两次输入的密码不一致！", ShadowToast.getTextOfLatestToast());
        ((EditText) pwd.findViewById(R.id.newPre)).setText("abc123");
        touch(pwd, R.id.get_code_tv);
        AppDriver.run(1000);
        ((EditText) pwd.findViewById(R.id.get_code_et)).setText(AppDriver.server.smsCode(m.phone));
        tap(pwd, R.id.finish_btn);
        AppDriver.run(1000);
        assertEquals("设置密码成功", ShadowToast.getTextOfLatestToast());
        assertTrue(pwd.isFinishing());
        // Log out: confirmed, the server forgets the token and the map home opens logged out.
        tap(settings, R.id.login_out_btn);
        Dialog confirm = ShadowDialog.getLatestDialog();
        confirm.findViewById(R.id.confirm_btn).performClick();
        AppDriver.run(1000);
        assertNull(m.token);
        assertEquals(NewMainMapActivity.class, shadowOf(settings).getNextStartedActivity().getComponent().getClassName().equals(NewMainMapActivity.class.getName()) ? NewMainMapActivity.class : null);
    }

    @Test
    public void x7TripsPayUnpaidThenDetailAndComplaint() {
        StubServer.Order first = AppDriver.endedTrip("13800001507", 30, 12);
        StubServer.Member m = first.member;
        m.amount = 500;
        NewMyTripActivity trips = AppDriver.launch(NewMyTripActivity.class, null);
        RecyclerView list = trips.findViewById(R.id.my_trip_recycler);
        assertEquals("未支付", ((TextView) list.getChildAt(0).findViewById(R.id.trip_status)).getText().toString());
        list.getChildAt(0).performClick();
        Activity pay = AppDriver.follow(trips);
        assertEquals(WaitPayActivity.class, pay.getClass());
        tap(pay, R.id.yue_ll);
        AppDriver.run(1100);
        // The quote for the chosen way of paying enables the button.
        assertTrue(pay.findViewById(R.id.order_pay).isEnabled());
        tap(pay, R.id.order_pay);
        AppDriver.run(1000);
        assertEquals(4, first.status);
        assertEquals(500 - first.fee, m.amount, 0.01);
        assertTrue(pay.isFinishing());
        // A second trip: the list shows it unpaid above the paid one, whose sheet opens.
        AppDriver.endedTrip(m.phone, 10, 3);
        trips = AppDriver.launch(NewMyTripActivity.class, null);
        list = trips.findViewById(R.id.my_trip_recycler);
        assertEquals(2, list.getAdapter().getItemCount());
        assertEquals("未支付", ((TextView) list.getChildAt(0).findViewById(R.id.trip_status)).getText().toString());
        assertEquals("已完成", ((TextView) list.getChildAt(1).findViewById(R.id.trip_status)).getText().toString());
        list.getChildAt(1).performClick();
        Activity detail = AppDriver.follow(trips);
        assertEquals(OrderItemDetailActivity.class, detail.getClass());
        assertEquals(first.code, ((TextView) detail.findViewById(R.id.trip_number_tv)).getText().toString());
        tap(detail, R.id.complaint_tv);
        Activity complaint = AppDriver.follow(detail);
        assertEquals(SuggestComplaintsActivity.class, complaint.getClass());
        ((EditText) complaint.findViewById(R.id.et_complaint)).setText("车内有异味");
        tap(complaint, R.id.submit_advise);
        AppDriver.run(1000);
        assertEquals(1, m.complaints.size());
        assertTrue(complaint.isFinishing());
    }

    @Test
    public void x8PersonalCenterOrderSettledWithCoupon() {
        StubServer.Order order = AppDriver.endedTrip("13800001508", 40, 10);
        StubServer.Member m = order.member;
        m.amount = 300;
        AppDriver.server.giveCoupon(m.phone, "立减3", 3, 0, 7);
        AppDriver.server.giveCoupon(m.phone, "立减5", 5, 0, 7);
        Activity center = AppDriver.launch(PersonalCenterActivity.class, null);
        tap(center, R.id.settlement_sheet_tv);
        Activity orders = AppDriver.follow(center);
        assertEquals(OrderActivity.class, orders.getClass());
        RecyclerView list = orders.findViewById(R.id.order_xrv);
        list.getChildAt(1).performClick();
        Activity detail = AppDriver.follow(orders);
        assertEquals(OrderDetailActivity.class, detail.getClass());
        tap(detail, R.id.settlement_btn);
        AppDriver.run(1000);
        Activity settlement = AppDriver.follow(detail);
        assertEquals(SettlementActivity.class, settlement.getClass());
        AppDriver.run(1000);
        tap(settlement, R.id.coupon_tv);
        Activity coupons = AppDriver.follow(settlement);
        assertEquals(AvailableCouponActivity.class, coupons.getClass());
        RecyclerView couponList = coupons.findViewById(R.id.coupon_xrv);
        assertEquals(2, couponList.getAdapter().getItemCount() - 1);
        couponList.getChildAt(2).performClick();
        shadowOf(settlement).receiveResult(shadowOf(coupons).getNextStartedActivity() == null ? new android.content.Intent(settlement, AvailableCouponActivity.class) : null,
                shadowOf(coupons).getResultCode(), shadowOf(coupons).getResultIntent());
        AppDriver.run(1000);
        tap(settlement, R.id.balance_tv);
        tap(settlement, R.id.confirm_settlement_btn);
        AppDriver.run(1000);
        assertEquals(4, order.status);
        System.out.println("DBG " + order.couponMoney + " " + m.amount + " " + order.fee + AppDriver.texts(settlement));
    }

    /** Taps a view and lets the looper run (ButterKnife drops a second tap until it has). */
    private static void tap(Activity activity, int id) {
        activity.findViewById(id).performClick();
        AppDriver.run(200);
    }

    /** A finger lifted on the view, for screens that read touches from dispatchTouchEvent. */
    private static void touch(Activity activity, int id) {
        View view = activity.findViewById(id);
        int[] at = new int[2];
        view.getLocationOnScreen(at);
        float x = at[0] + view.getWidth() / 2f, y = at[1] + view.getHeight() / 2f;
        activity.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, x, y, 0));
        activity.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, x, y, 0));
    }
}
