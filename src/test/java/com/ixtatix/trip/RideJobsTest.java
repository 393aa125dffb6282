package com.ixtatix.trip;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.Manifest;
import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.FragmentActivity;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.ixtatix.trip.module.PersonalCenter.money.order.OrderSettlementActivity;
import com.ixtatix.trip.module.driver.activity.AddressActivity;
import com.ixtatix.trip.module.driver.activity.RideAgreeActivity;
import com.ixtatix.trip.module.driver.activity.RideCarActivity;
import com.ixtatix.trip.module.main.acitivity.MainActivity;
import com.ixtatix.trip.module.router.RouterConstants;
import com.ixtatix.trip.stub.StubServer;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

/** The door-to-door pickup ride: open in the city, a destination, the fare, the terms, the order and its cancelling. */
@RunWith(RobolectricTestRunner.class)
public class RideJobsTest {

    @BeforeClass
    public static void server() {
        AppDriver.startServer();
    }

    @Before
    public void freshProcess() {
        AppDriver.forgetTaps();
    }

    @Test
    public void pickupRide() {
        String phone = "13700000042";
        StubServer.Member m = AppDriver.login(phone);
        m.handleState = 8;
        openHours();
        // the device's location fix, that the app takes from its start
        AppDriver.run(300);
        ActivityController<RideCarActivity> screen = Robolectric.buildActivity(RideCarActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), RideCarActivity.class)).setup();
        FragmentActivity ride = screen.get();
        AppDriver.runUntil(() -> text(screen.get(), R.id.tvCarTime).length() > 0);
        // open in the city now: the car's time to the pickup point (here where the device is)
        assertEquals("0秒", text(ride, R.id.tvCarTime));
        // the pickup point named by the place nearest to it
        assertEquals("深圳市福田区福中三路市民中心", text(ride, R.id.tvLocationStart));

        ride.findViewById(R.id.llLocationEnd).performClick();
        ShadowActivity.IntentForResult pick = Shadows.shadowOf(ride).getNextStartedActivityForResult();
        Activity address = AppDriver.launch(AddressActivity.class, pick.intent);
        // a new user has picked no place before: the destination is searched for
        ((EditText) address.findViewById(R.id.etInput)).setText("北站");
        RecyclerView list = address.findViewById(R.id.rvAddress);
        AppDriver.runUntil(() -> list.getAdapter().getItemCount() > 0);
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 4000);
        assertEquals(1, list.getAdapter().getItemCount());
        assertEquals("深圳北站", ((TextView) list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.tvTitle)).getText().toString());
        list.findViewHolderForAdapterPosition(0).itemView.performClick();
        assertTrue(address.isFinishing());
        Shadows.shadowOf(ride).receiveResult(pick.intent, Activity.RESULT_OK, Shadows.shadowOf(address).getResultIntent());
        AppDriver.runUntil(() -> text(screen.get(), R.id.tvHowMuch).length() > 0);
        assertEquals("龙华区致远中路", text(ride, R.id.tvLocationEnd));
        String fare = text(ride, R.id.tvHowMuch);

        // ordering before the terms are accepted: the terms page, then the order
        ride.findViewById(R.id.btnUse).performClick();
        AppDriver.runUntil(() -> "请先同意服务协议".equals(ShadowToast.getTextOfLatestToast()));
        Activity agree = AppDriver.follow(ride);
        assertTrue(String.valueOf(agree), agree instanceof RideAgreeActivity);
        assertEquals("请先同意服务协议", ShadowToast.getTextOfLatestToast());
        agree.findViewById(R.id.btnAgree).performClick();
        AppDriver.runUntil(agree::isFinishing);
        assertTrue(agree.isFinishing());
        ride.findViewById(R.id.btnUse).performClick();
        AppDriver.runUntil(() -> screen.get().findViewById(R.id.tvDriverName) != null);
        List<StubServer.Order> orders = AppDriver.server.orders(phone);
        StubServer.Order order = orders.get(orders.size() - 1);
        assertEquals(1, order.status);
        assertEquals("张师傅", text(ride, R.id.tvDriverName));
        assertEquals("粤B·P20001", text(ride, R.id.tvCarNumber));
        // the fare for the straight-line drive at 30 km/h: 15 start, 2.5 a km, 0.5 a minute
        int minutes = (int) ((long) (order.km * 1000 / 8.3) / 60);
        assertEquals(String.format(java.util.Locale.US, "%.2f", 15 + order.km * 2.5 + minutes * 0.5), fare);

        // the screen left, the home screen's banner reopens the order
        screen.pause().stop().destroy();
        assertEquals(1, SessionManager.getInstance().mode);
        Shadows.shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE);
        ActivityController<MainActivity> home = Robolectric.buildActivity(MainActivity.class, new Intent()).setup();
        AppDriver.runUntil(() -> AppDriver.texts(home.get()).contains("正在等待司机到达，您可以"));
        assertTrue(AppDriver.texts(home.get()).contains("正在等待司机到达，您可以"));
        home.get().findViewById(R.id.act_main_warn_flag_action).performClick();
        ActivityController<RideCarActivity> reopened = Robolectric.buildActivity(RideCarActivity.class,
                Shadows.shadowOf(home.get()).getNextStartedActivity()).setup();
        ride = reopened.get();
        AppDriver.runUntil(() -> reopened.get().findViewById(R.id.tvDriverName) != null);
        assertEquals("张师傅", text(ride, R.id.tvDriverName));
        assertEquals("今日还可免费取消3次", text(ride, R.id.tvCancelNoPayTime));

        // cancelled (free today)
        ride.findViewById(R.id.llCancelOrderTag).performClick();
        AppDriver.run(500);
        AlertDialog dialog = (AlertDialog) ((DialogFragment) ride.getSupportFragmentManager().findFragmentByTag(RideCarActivity.class.getName())).getDialog();
        assertEquals("确认取消", dialog.getButton(DialogInterface.BUTTON_POSITIVE).getText().toString());
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        AppDriver.runUntil(reopened.get()::isFinishing);
        assertEquals(5, order.status);
        assertTrue(ride.isFinishing());
        reopened.pause().stop().destroy();
        assertEquals(0, SessionManager.getInstance().mode);

        // a second ride, ordered from the home to the place picked last
        home.get().findViewById(R.id.ivRideCar).performClick();
        home.pause();
        ActivityController<RideCarActivity> again = Robolectric.buildActivity(RideCarActivity.class,
                Shadows.shadowOf(home.get()).getNextStartedActivity()).setup();
        AppDriver.runUntil(() -> text(again.get(), R.id.tvCarTime).length() > 0);
        again.get().findViewById(R.id.llLocationEnd).performClick();
        ShadowActivity.IntentForResult to = Shadows.shadowOf(again.get()).getNextStartedActivityForResult();
        Activity place = AppDriver.launch(AddressActivity.class, to.intent);
        RecyclerView last = place.findViewById(R.id.rvAddress);
        last.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        last.layout(0, 0, 1080, 4000);
        last.findViewHolderForAdapterPosition(0).itemView.performClick();
        Shadows.shadowOf(again.get()).receiveResult(to.intent, Activity.RESULT_OK, Shadows.shadowOf(place).getResultIntent());
        AppDriver.runUntil(() -> text(again.get(), R.id.tvHowMuch).length() > 0);
        again.get().findViewById(R.id.btnUse).performClick();
        AppDriver.runUntil(() -> again.get().findViewById(R.id.tvDriverName) != null);
        // the second cancel today is charged: it opens the settlement, which left unpaid can be opened again
        StubServer.Order second = AppDriver.server.orders(phone).get(1);
        for (int i = 0; i < 2; i++) {
            again.get().findViewById(R.id.llCancelOrderTag).performClick();
            AppDriver.run(500);
            AlertDialog charged = (AlertDialog) ((DialogFragment) again.get().getSupportFragmentManager().findFragmentByTag(RideCarActivity.class.getName())).getDialog();
            charged.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
            AppDriver.run(100);
            Intent settle = Shadows.shadowOf(again.get()).getNextStartedActivity();
            assertEquals(OrderSettlementActivity.class.getName(), settle.getComponent().getClassName());
            assertEquals(second.code, settle.getStringExtra(RouterConstants.KEY_ORDER_ID));
            again.pause().stop().restart().resume();
        }
        assertEquals(1, second.status);
        again.pause().stop().destroy();
        // the driver, a kilometre off, is at the pickup in about two minutes and waits there five: reopened, the screen is the driver's
        AppDriver.server.advanceMinutes(3);
        assertEquals("张师傅", text(reopen(home, "正在等待司机到达，您可以"), R.id.tvDriverName));
        // the member got in: reopened on the trip
        AppDriver.server.advanceMinutes(5);
        assertEquals("张师傅", text(reopen(home, "司机正在等待您上车，您可以"), R.id.tvDriverName));
        // at the destination the ride ends, its fare due
        AppDriver.server.advanceMinutes(20);
        reopen(home, "您有进行中的行程，您可以");
        home.resume();
        AppDriver.runUntil(() -> AppDriver.texts(home.get()).contains("您有待支付行程,"));
        assertTrue(AppDriver.texts(home.get()).contains("您有待支付行程,"));
        // its "查看" opens the ride's detail, with its pay button
        home.get().findViewById(R.id.act_main_warn_flag_action).performClick();
        Activity detail = AppDriver.follow(home.get());
        assertEquals(View.VISIBLE, detail.findViewById(R.id.trip_detail_pay_btn).getVisibility());
        home.pause().stop().destroy();
    }

    /** Back on the home, its banner (banner) reopens the ride: the ride screen, shown and left. */
    private static Activity reopen(ActivityController<MainActivity> home, String banner) {
        home.resume();
        AppDriver.runUntil(() -> AppDriver.texts(home.get()).contains(banner));
        assertTrue(AppDriver.texts(home.get()).contains(banner));
        home.get().findViewById(R.id.act_main_warn_flag_action).performClick();
        home.pause();
        ActivityController<RideCarActivity> ride = Robolectric.buildActivity(RideCarActivity.class,
                Shadows.shadowOf(home.get()).getNextStartedActivity()).setup();
        AppDriver.run(1500);
        ride.pause().stop().destroy();
        return ride.get();
    }

    @Test
    public void outsideItsHoursTheScreenSaysWhenTheServiceRuns() {
        AppDriver.login("13700000142");
        int moved = hours("2");
        try {
            // the first look finds it closed, and the screen says so from then on
            ActivityController<RideCarActivity> first = Robolectric.buildActivity(RideCarActivity.class,
                    new Intent(RuntimeEnvironment.getApplication(), RideCarActivity.class)).setup();
            AppDriver.runUntil(() -> !SessionManager.getInstance().isNotifyEnabled());
            first.pause().stop().destroy();
            Activity ride = Robolectric.buildActivity(RideCarActivity.class,
                    new Intent(RuntimeEnvironment.getApplication(), RideCarActivity.class)).setup().get();
            assertEquals("每日07:00-23:00不可使用上门接送服务", text(ride, R.id.tv_no_service_notice));
        } finally {
            AppDriver.server.advanceMinutes(-60L * moved);
        }
    }

    /** The service runs 07:00-23:00 by the server's clock: open hours (state "1") are made by moving the clock an hour at a time. */
    private static void openHours() {
        hours("1");
    }

    /** Moves the server's clock an hour at a time until the ride service answers state; returns the hours moved. */
    private static int hours(String state) {
        for (int i = 0; i < 24; i++) {
            try (java.io.InputStream in = new java.net.URL(AppDriver.server.url() + "/app/service.json?data="
                    + java.net.URLEncoder.encode("{\"cmd\":\"50046\",\"areaCode\":\"0755\"}", "UTF-8")).openStream()) {
                if (new java.util.Scanner(in, "UTF-8").useDelimiter("\\A").next().contains("\"state\":\"" + state + "\"")) {
                    return i;
                }
            } catch (java.io.IOException e) {
                throw new IllegalStateException(e);
            }
            AppDriver.server.advanceMinutes(60);
        }
        throw new IllegalStateException("no hour with state " + state);
    }

    private static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }
}
