/*
 * Drives the app under Robolectric against a stub server, checking how push messages and WeChat
 * pay answers reach the screens. Each test logs in, or logs out, through AppDriver, then feeds
 * input the way the outside SDKs would. push builds and starts the app's push service with a
 * message body, and wechatAnswers launches the pay entry screen with a signed answer. Every input
 * is followed by an AppDriver.run call before its effects are asserted.
 */
package com.ixtatix.trip;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.Manifest;
import android.app.Activity;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.ixtatix.trip.module.PersonalCenter.money.ChargeSucActivity;
import com.ixtatix.trip.module.PersonalCenter.money.MoneyActivity;
import com.ixtatix.trip.module.PersonalCenter.money.NewCouponActivity;
import com.ixtatix.trip.module.login.LoginRegisterActivity;
import com.ixtatix.trip.module.main.acitivity.MainActivity;
import com.ixtatix.trip.service.PushOlaService;
import com.ixtatix.trip.stub.StubServer;
import com.ixtatix.trip.wxapi.WXPayEntryActivity;
import com.ixtatix.webview.WebViewX5Activity;
import com.tencent.mm.opensdk.modelpay.PayResp;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

/** A push message (the home screen's unread dot, the notification and the screen it opens); WeChat's pay result. */
@RunWith(RobolectricTestRunner.class)
public class PushJobsTest {

    /**
     * The stub server starts once for the whole class, so its members persist across tests; each
     * logged-in test uses its own phone number (…47, …48) to stay apart.
     */
    @BeforeClass
    public static void server() {
        AppDriver.startServer();
    }

    /**
     * Runs before every test, whatever order JUnit picks.
     */
    @Before
    public void freshProcess() {
        AppDriver.forgetTaps();
    }

    @Test
    public void receivePush() {
        // The location and storage permissions are granted before MainActivity is set up on the
        // next lines.
        Shadows.shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE);
        AppDriver.login("13700000047");
        ActivityController<MainActivity> home = Robolectric.buildActivity(MainActivity.class, new Intent()).setup();
        // The dot must start hidden, so the home screen's start-up work is run first and no push
        // has arrived yet.
        AppDriver.run(2000);
        View dot = home.get().findViewById(R.id.act_main_unreadmsg_tag);
        assertEquals(View.GONE, dot.getVisibility());
        // a message that is not JSON: the dot, but no notification
        push("not json");
        // Even a body that is not JSON lights the dot, while the notification count stays 0.
        assertEquals(View.VISIBLE, dot.getVisibility());
        NotificationManager notifications = (NotificationManager) RuntimeEnvironment.getApplication().getSystemService(Context.NOTIFICATION_SERVICE);
        assertEquals(0, Shadows.shadowOf(notifications).size());
        // a coupon message: its notification opens the member's coupons
        push("{\"body\":{\"title\":\"优惠券到账\",\"text\":\"您获得一张5元券\",\"after_open\":\"go_activity\",\"activity\":\"coupon\"}}");
        // The notification is looked up under id 1, and the page message below reads id 1 again
        // with new content, so a later push replaces the earlier one under that id.
        Notification n = Shadows.shadowOf(notifications).getNotification(1);
        assertEquals("优惠券到账", n.extras.getString(Notification.EXTRA_TITLE));
        assertEquals("您获得一张5元券", n.extras.getCharSequence(Notification.EXTRA_TEXT).toString());
        // Nothing taps the notification here: its PendingIntent is unwrapped to the Intent it
        // saved, and that Intent is launched by hand.
        Intent open = Shadows.shadowOf(n.contentIntent).getSavedIntent();
        assertEquals(NewCouponActivity.class.getName(), open.getComponent().getClassName());
        Activity coupons = AppDriver.launch(NewCouponActivity.class, open);
        assertTrue(AppDriver.texts(coupons).toString(), AppDriver.texts(coupons).contains("我的优惠券"));
        // a page message: its notification opens the page from the server
        push("{\"body\":{\"title\":\"新春活动\",\"text\":\"点击查看\",\"after_open\":\"go_url\",\"url\":\"http://h5.example/spring.html\"}}");
        open = Shadows.shadowOf(Shadows.shadowOf(notifications).getNotification(1).contentIntent).getSavedIntent();
        Activity page = AppDriver.launch(WebViewX5Activity.class, open);
        // The WebView sits two ViewGroups below webview_layout, so the test digs down to it to
        // read the last URL loaded.
        android.webkit.WebView inner = (android.webkit.WebView) ((android.view.ViewGroup) ((android.view.ViewGroup)
                page.findViewById(R.id.webview_layout)).getChildAt(0)).getChildAt(0);
        // The push named an h5.example address, yet the loaded URL is the stub server's address
        // plus /spring.html, so the page path is served from the stub server.
        assertEquals(AppDriver.server.url() + "/spring.html", Shadows.shadowOf(inner).getLastLoadedUrl());
        home.pause().stop().destroy();
    }

    @Test
    public void anAccountMessageAsksAGuestToLogInFirst() {
        // Logged out, a "wallet" activity message opens LoginRegisterActivity instead.
        SessionManager.getInstance().logout();
        push("{\"body\":{\"title\":\"余额变动\",\"text\":\"查看钱包\",\"after_open\":\"go_activity\",\"activity\":\"wallet\"}}");
        NotificationManager notifications = (NotificationManager) RuntimeEnvironment.getApplication().getSystemService(Context.NOTIFICATION_SERVICE);
        Intent open = Shadows.shadowOf(Shadows.shadowOf(notifications).getNotification(1).contentIntent).getSavedIntent();
        assertEquals(LoginRegisterActivity.class.getName(), open.getComponent().getClassName());
    }

    @Test
    public void wechatPayResult() {
        // The returned stub member's amount shows whether the recharge was credited.
        StubServer.Member m = AppDriver.login("13700000048");
        Activity money = AppDriver.launch(MoneyActivity.class, null);
        // Balance row, then the 200 price, WeChat and the agree button, on the screen that follows
        // the wallet.
        tap(money, R.id.balance_rl);
        Activity recharge = AppDriver.follow(money);
        tap(recharge, R.id.price_200);
        tap(recharge, R.id.wechat_ll);
        tap(recharge, R.id.pay_agree);
        // handed to WeChat (not installed here: the screen says so, and hands it on all the same)
        AppDriver.runUntil(() -> recharge.getString(R.string.no_wechat_tip).equals(ShadowToast.getTextOfLatestToast()));
        // the member gives up in WeChat: the screen says so
        wechatAnswers(PayResp.ErrCode.ERR_USER_CANCEL);
        // ERR_USER_CANCEL brings the cancel toast and leaves the amount at 0.
        assertEquals("您取消支付！", ShadowToast.getTextOfLatestToast());
        assertEquals(0, m.amount, 0.001);
        // paid this time: the payment confirmed, the success screen
        ShadowToast.reset();
        tap(recharge, R.id.pay_agree);
        AppDriver.runUntil(() -> recharge.getString(R.string.no_wechat_tip).equals(ShadowToast.getTextOfLatestToast()));
        // The newest pending payment is this attempt's; it is confirmed on the stub server before
        // the OK answer arrives, and the amount then reads 200.
        List<StubServer.Payment> pending = AppDriver.server.pendingPayments();
        AppDriver.server.confirmPayment(pending.get(pending.size() - 1));
        wechatAnswers(PayResp.ErrCode.ERR_OK);
        Activity success = AppDriver.follow(recharge);
        assertEquals(ChargeSucActivity.class, success.getClass());
        assertEquals(200, m.amount, 0.001);
    }

    /** The push SDK hands a message to the app's push service. */
    private static void push(String body) {
        // The message goes in the "body" extra; the service is created and given one start command
        // (flags 0, start id 1), then 200 is run before the caller checks.
        Robolectric.buildService(PushOlaService.class, new Intent().putExtra("body", body)).create().startCommand(0, 1);
        AppDriver.run(200);
    }

    /** WeChat opens the app's pay entry screen with its answer, as its SDK signs it. */
    private static void wechatAnswers(int errCode) {
        // The SDK's own toBundle writes the answer into the extras, in the form the entry screen
        // reads.
        PayResp resp = new PayResp();
        resp.errCode = errCode;
        Bundle extras = new Bundle();
        resp.toBundle(extras);
        // These three values go both into their own extras and into the checksum the SDK routine
        // computes from them, so changing one alone makes the checksum disagree.
        String content = "weixin://sendresp", pkg = "com.tencent.mm";
        int version = 0x28000000;
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), WXPayEntryActivity.class).putExtras(extras)
                .putExtra("wx_token_key", "com.tencent.mm.openapi.token").putExtra("_mmessage_content", content)
                .putExtra("_mmessage_sdkVersion", version).putExtra("_mmessage_appPackage", pkg)
                .putExtra("_mmessage_checksum", com.tencent.mm.opensdk.channel.a.a.a(content, version, pkg));
        Activity entry = AppDriver.launch(WXPayEntryActivity.class, intent);
        // The entry screen must finish itself after handling the answer; the run after it lets the
        // recharge screen react.
        assertTrue(entry.isFinishing());
        AppDriver.run(500);
    }

    /**
     * Each tap is a click plus run(200), so work posted by the click proceeds before the next
     * step.
     */
    private static void tap(Activity activity, int id) {
        activity.findViewById(id).performClick();
        AppDriver.run(200);
    }
}
