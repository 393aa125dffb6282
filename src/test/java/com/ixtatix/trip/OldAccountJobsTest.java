/*
 * Drives older account screens in Robolectric against the shared stub server, each launched
 * directly. The tests cover setting a password and logging out from settings, and paying an unpaid
 * trip with help and complaint pages. They also settle an order from the personal center with a
 * coupon and report a car's position with two camera photos. Ended trips come from
 * AppDriver.endedTrip, which returns an order linked to its member, code and fee. The server
 * answers on other threads, so waitFor polls with short runs until a condition holds. tap clicks
 * and then runs 200 ms, while touch sends raw touch events.
 */
package com.ixtatix.trip;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;
import android.app.Dialog;
import android.support.config.ShareUtils;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.ixtatix.trip.helper.keys.IntentKeys;
import com.ixtatix.trip.module.BlueReturnActivity;
import com.ixtatix.trip.module.PersonalCenter.money.WaitPayActivity;
import com.ixtatix.trip.module.PersonalCenter.money.WaitPayHelpActivity;
import com.ixtatix.trip.module.PersonalCenter.PersonalCenterActivity;
import com.ixtatix.trip.module.PersonalCenter.order.AvailableCouponActivity;
import com.ixtatix.trip.module.PersonalCenter.order.NewMyTripActivity;
import com.ixtatix.trip.module.PersonalCenter.order.OrderActivity;
import com.ixtatix.trip.module.PersonalCenter.order.OrderDetailActivity;
import com.ixtatix.trip.module.PersonalCenter.order.SettlementActivity;
import com.ixtatix.trip.module.PersonalCenter.order.OrderItemDetailActivity;
import com.ixtatix.trip.module.PersonalCenter.order.SuggestComplaintsActivity;
import com.ixtatix.trip.module.settingabout.AccountSafeActivity;
import com.ixtatix.trip.module.settingabout.OtherQueryActivity;
import com.ixtatix.trip.module.settingabout.SettingActivity;
import com.ixtatix.trip.module.settingabout.SettingPwdActivity;
import com.ixtatix.trip.stub.StubServer;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.OutputStream;
import java.util.List;

/** Old settings, v2 trips and unpaid pay, v1 personal center chain, car position report (screens nothing opens). */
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
    public void settingsSetPasswordAndLogOut() {
        // Besides logging in, the phone is stored under IntentKeys.MOBILE in ShareUtils before
        // settings opens.
        StubServer.Member m = AppDriver.login("13800001506");
        ShareUtils.putValueObject(IntentKeys.MOBILE, m.phone);
        SettingActivity settings = AppDriver.launch(SettingActivity.class, null);
        tap(settings, R.id.account_safe_rl);
        Activity safe = AppDriver.follow(settings);
        assertEquals(AccountSafeActivity.class, safe.getClass());
        tap(safe, R.id.setting_pwd_rl);
        Activity pwd = AppDriver.follow(safe);
        assertEquals(SettingPwdActivity.class, pwd.getClass());
        assertEquals(View.GONE, pwd.findViewById(R.id.set_pwd_suc_tv).getVisibility());
        ((EditText) pwd.findViewById(R.id.newPass)).setText("abc123");
        ((EditText) pwd.findViewById(R.id.newPre)).setText("abc124");
        // The mismatch toast appears as soon as the confirmation text differs, before any button
        // is pressed.
        assertEquals("两次输入的密码不一致！", ShadowToast.getTextOfLatestToast());
        ((EditText) pwd.findViewById(R.id.newPre)).setText("abc123");
        // The get-code control on this screen is reached with raw touch events, so touch is used
        // instead of a click.
        touch(pwd, R.id.get_code_tv);
        // Waiting until codeTime is stored, rather than for a fixed time, ensures the code was
        // requested before smsCode reads it.
        waitFor(() -> ShareUtils.getLongParam("codeTime") > 0);
        ((EditText) pwd.findViewById(R.id.get_code_et)).setText(AppDriver.server.smsCode(m.phone));
        tap(pwd, R.id.finish_btn);
        waitFor(pwd::isFinishing);
        assertEquals("设置密码成功", ShadowToast.getTextOfLatestToast());
        // Both signs of success are checked: the success text is shown and the screen is closing.
        assertEquals(View.VISIBLE, pwd.findViewById(R.id.set_pwd_suc_tv).getVisibility());
        assertTrue(pwd.isFinishing());
        // Help opens on the server's pages.
        tap(settings, R.id.help_rl);
        // follow returns the help screen, whose WebView must have loaded a URL on the stub server.
        String helpUrl = shadowOf((android.webkit.WebView) AppDriver.follow(settings).findViewById(R.id.helper_wv)).getLastLoadedUrl();
        assertTrue(helpUrl, helpUrl.startsWith(AppDriver.server.url()));
        // Log out: confirmed, the server forgets the token and the map home opens logged out.
        tap(settings, R.id.login_out_btn);
        // The logout button only opens a confirmation dialog, and its confirm button sends the
        // logout.
        Dialog confirm = ShadowDialog.getLatestDialog();
        confirm.findViewById(R.id.confirm_btn).performClick();
        // The stub server clears the member's token on logout, so the wait ends when the server
        // has handled the request.
        waitFor(() -> m.token == null);
        AppDriver.run(500);
        assertNull(m.token);
        assertEquals(NewMainMapActivity.class, shadowOf(settings).getNextStartedActivity().getComponent().getClassName().equals(NewMainMapActivity.class.getName()) ? NewMainMapActivity.class : null);
    }

    @Test
    public void tripsPayUnpaidThenDetailAndComplaint() {
        StubServer.Order first = AppDriver.endedTrip("13800001507", 30, 12);
        StubServer.Member m = first.member;
        // A balance of 500 covers the fee. The payment later draws the fee from this amount.
        m.amount = 500;
        NewMyTripActivity trips = AppDriver.launch(NewMyTripActivity.class, null);
        RecyclerView list = trips.findViewById(R.id.my_trip_recycler);
        // Rows appear only after the server's trip list returns.
        waitFor(() -> list.getChildCount() > 0);
        assertEquals("未支付", ((TextView) list.getChildAt(0).findViewById(R.id.trip_status)).getText().toString());
        list.getChildAt(0).performClick();
        Activity pay = AppDriver.follow(trips);
        assertEquals(WaitPayActivity.class, pay.getClass());
        // Pay help, then a question about this order.
        tap(pay, R.id.title_right_iv);
        Activity help = AppDriver.follow(pay);
        assertEquals(WaitPayHelpActivity.class, help.getClass());
        tap(help, R.id.title_right_tv);
        Activity question = AppDriver.follow(help);
        assertEquals(OtherQueryActivity.class, question.getClass());
        // Submitting empty first gives the prompt toast without sending anything to the server.
        tap(question, R.id.commit);
        assertEquals("请输入您的疑问", ShadowToast.getTextOfLatestToast());
        ((EditText) question.findViewById(R.id.content)).setText("费用为何包含里程费？");
        tap(question, R.id.commit);
        waitFor(question::isFinishing);
        // The question is stored as a complaint whose sourceNum is the unpaid order's code.
        assertEquals(first.code, m.complaints.get(0).get("sourceNum"));
        // This picks the way of paying that later draws from m.amount. The following run lets the
        // quote come back.
        tap(pay, R.id.yue_ll);
        AppDriver.run(1100);
        // The quote for the chosen way of paying enables the button.
        waitFor(pay.findViewById(R.id.order_pay)::isEnabled);
        assertTrue(pay.findViewById(R.id.order_pay).isEnabled());
        tap(pay, R.id.order_pay);
        waitFor(pay::isFinishing);
        assertEquals(4, first.status);
        // The balance drops by exactly the fee: with a fee of 7.5, 492.5 would remain.
        assertEquals(500 - first.fee, m.amount, 0.01);
        assertTrue(pay.isFinishing());
        // A second trip: the list shows it unpaid above the paid one, whose sheet opens.
        AppDriver.endedTrip(m.phone, 10, 3);
        trips = AppDriver.launch(NewMyTripActivity.class, null);
        RecyclerView list2 = trips.findViewById(R.id.my_trip_recycler);
        waitFor(() -> list2.getChildCount() > 1);
        assertEquals(2, list2.getAdapter().getItemCount());
        assertEquals("未支付", ((TextView) list2.getChildAt(0).findViewById(R.id.trip_status)).getText().toString());
        assertEquals("已完成", ((TextView) list2.getChildAt(1).findViewById(R.id.trip_status)).getText().toString());
        list2.getChildAt(1).performClick();
        Activity detail = AppDriver.follow(trips);
        assertEquals(OrderItemDetailActivity.class, detail.getClass());
        waitFor(() -> ((TextView) detail.findViewById(R.id.trip_number_tv)).length() > 0);
        assertEquals(first.code, ((TextView) detail.findViewById(R.id.trip_number_tv)).getText().toString());
        // Its fee lines (km and minutes) add up to the fee charged.
        double lines = 0;
        // Each fee line ends in "（元）", which is stripped before parsing. The km and minute lines
        // are then summed.
        for (int id : new int[]{R.id.fee_km_tv, R.id.fee_time_tv}) lines += Double.parseDouble(((TextView) detail.findViewById(id)).getText().toString().replace("（元）", ""));
        assertEquals(first.fee, lines, 0.001);
        tap(detail, R.id.complaint_tv);
        Activity complaint = AppDriver.follow(detail);
        assertEquals(SuggestComplaintsActivity.class, complaint.getClass());
        ((EditText) complaint.findViewById(R.id.et_complaint)).setText("车内有异味");
        tap(complaint, R.id.submit_advise);
        waitFor(complaint::isFinishing);
        // The question asked on the pay screen was the first complaint, so this one makes two.
        assertEquals(2, m.complaints.size());
        assertTrue(complaint.isFinishing());
    }

    @Test
    public void personalCenterOrderSettledWithCoupon() {
        StubServer.Order order = AppDriver.endedTrip("13800001508", 40, 10);
        StubServer.Member m = order.member;
        m.amount = 300;
        // Two coupons, worth 3 and 5, so the settlement screen can offer a choice.
        AppDriver.server.giveCoupon(m.phone, "立减3", 3, 0, 7);
        AppDriver.server.giveCoupon(m.phone, "立减5", 5, 0, 7);
        Activity center = AppDriver.launch(PersonalCenterActivity.class, null);
        tap(center, R.id.settlement_sheet_tv);
        Activity orders = AppDriver.follow(center);
        assertEquals(OrderActivity.class, orders.getClass());
        RecyclerView list = orders.findViewById(R.id.order_xrv);
        // The order sits at child 1, so the wait needs at least two children.
        waitFor(() -> list.getChildCount() > 1);
        // The row shows when the trip began.
        assertEquals(new java.text.SimpleDateFormat("yyyy-MM-dd HH:mm").format(new java.util.Date(order.started)),
                ((TextView) list.getChildAt(1).findViewById(R.id.order_time_tv)).getText().toString());
        list.getChildAt(1).performClick();
        Activity detail = AppDriver.follow(orders);
        assertEquals(OrderDetailActivity.class, detail.getClass());
        tap(detail, R.id.settlement_btn);
        // The settlement screen starts only after the server answers, so the wait watches for a
        // queued intent.
        waitFor(() -> shadowOf(detail).peekNextStartedActivity() != null);
        Activity settlement = AppDriver.follow(detail);
        assertEquals(SettlementActivity.class, settlement.getClass());
        // "2张可用" shows both coupons were counted as usable.
        waitFor(() -> AppDriver.texts(settlement).contains("2张可用"));
        tap(settlement, R.id.coupon_tv);
        // The intent is peeked rather than removed before follow, so it can be passed to
        // receiveResult afterwards.
        android.content.Intent toCoupons = shadowOf(settlement).peekNextStartedActivity();
        Activity coupons = AppDriver.follow(settlement);
        assertEquals(AvailableCouponActivity.class, coupons.getClass());
        RecyclerView couponList = coupons.findViewById(R.id.coupon_xrv);
        assertEquals(2, couponList.getAdapter().getItemCount());
        // The second coupon (5 off) is picked and handed back.
        couponList.getChildAt(2).performClick();
        // Robolectric does not pass results between activities by itself, so the coupon screen's
        // result code and intent are delivered to settlement by hand.
        shadowOf(settlement).receiveResult(toCoupons, shadowOf(coupons).getResultCode(), shadowOf(coupons).getResultIntent());
        waitFor(() -> AppDriver.texts(settlement).toString().contains("还需支付"));
        tap(settlement, R.id.balance_tv);
        AppDriver.run(1000);
        tap(settlement, R.id.confirm_settlement_btn);
        waitFor(() -> order.status == 4);
        AppDriver.run(500);
        assertEquals(4, order.status);
        assertEquals(5, order.couponMoney, 0.001);
        // The coupon is taken off the fee before the balance is charged: a fee of 20 leaves 15 to
        // pay and 285 of the 300.
        assertEquals(300 - (order.fee - 5), m.amount, 0.01);
    }

    @Test
    public void reportCarPositionWithPhotos() throws Exception {
        StubServer.Order order = AppDriver.endedTrip("13800001509", 20, 5);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA,
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE);
        // External storage is reported as mounted so the screen can keep the photos.
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        // rentNum and orderId both carry the order's code.
        Intent start = new Intent(RuntimeEnvironment.getApplication(), BlueReturnActivity.class)
                .putExtra("rentNum", order.code).putExtra("orderId", order.code);
        BlueReturnActivity report = AppDriver.launch(BlueReturnActivity.class, start);
        // No photo yet: the screen asks for one.
        ((EditText) report.findViewById(R.id.report_edit)).setText("B2停车场 12号车位");
        tap(report, R.id.report);
        assertEquals("请拍摄图片", ShadowToast.getTextOfLatestToast());
        // Two rounds fill the first two photo slots, add0 then add1.
        for (int i = 0; i < 2; i++) {
            tap(report, i == 0 ? R.id.image_add0 : R.id.image_add1);
            ShadowActivity.IntentForResult camera = shadowOf(report).getNextStartedActivityForResult();
            // The screen's camera intent names an output URI. A 64×48 JPEG is written there before
            // RESULT_OK is delivered, as a camera app would do.
            Uri output = camera.intent.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
            try (OutputStream out = report.getContentResolver().openOutputStream(output)) {
                Bitmap.createBitmap(64, 48, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
            }
            shadowOf(report).receiveResult(camera.intent, Activity.RESULT_OK, null);
            AppDriver.run(1000);
        }
        // After two photos, the third slot is shown.
        assertEquals(View.VISIBLE, report.findViewById(R.id.image_add2).getVisibility());
        tap(report, R.id.report);
        // Reporting asks for confirmation, and the positive button sends the report.
        ShadowDialog.getLatestDialog().findViewById(R.id.positive).performClick();
        waitFor(report::isFinishing);
        assertTrue(report.isFinishing());
        // Once the report is sent, the pay screen for the order opens.
        assertEquals(WaitPayActivity.class.getName(), shadowOf(report).getNextStartedActivity().getComponent().getClassName());
    }

    /** Lets the clock run until the condition holds (the server answers on other threads), at most 15 s. */
    private static void waitFor(java.util.function.BooleanSupplier condition) {
        // 150 rounds of 100 ms make at most 15 s. On timeout it returns quietly, and the assertion
        // that follows reports the failure.
        for (int i = 0; i < 150 && !condition.getAsBoolean(); i++) {
            AppDriver.run(100);
        }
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
        // Unlike tap in LoginJobsTest, these events carry time 0. Only their position and action
        // are relied on.
        activity.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, x, y, 0));
        activity.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, x, y, 0));
    }
}
