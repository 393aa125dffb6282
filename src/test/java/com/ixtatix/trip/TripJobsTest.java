package com.ixtatix.trip;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageInfo;
import android.telephony.TelephonyManager;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.amap.api.maps.MapView;
import com.amap.api.maps.model.Marker;
import com.ixtatix.trip.module.trip.model.MapTimeDistance;
import com.ixtatix.trip.module.PersonalCenter.money.order.OrderSettlementActivity;
import com.ixtatix.trip.module.login.LoginRegisterActivity;
import com.ixtatix.trip.module.main.acitivity.MainActivity;
import com.ixtatix.trip.stub.StubServer;

import org.junit.After;
import org.greenrobot.eventbus.EventBus;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.io.InputStream;
import java.net.URL;
import java.util.List;
import java.util.Scanner;

/**
 * A reserved car reached, cancelled, unlocked, controlled and returned from the home screen, whose
 * state the polling service brings from the server stand-in.
 */
@RunWith(RobolectricTestRunner.class)
public class TripJobsTest {
    private StubServer.Member member;

    @BeforeClass
    public static void server() {
        AppDriver.startServer();
    }

    /** A fresh process per test, as on a device: no screen of an earlier test still listens on the event bus. */
    @Before
    public void freshEventBus() throws Exception {
        AppDriver.forgetTaps();
        java.lang.reflect.Field bus = EventBus.class.getDeclaredField("defaultInstance");
        bus.setAccessible(true);
        bus.set(null, null);
    }

    /** Stops the polling, as the system unbinds what a closed screen left bound, and leaves the test's car free again. */
    @After
    public void stopPolling() throws Exception {
        for (ServiceConnection bound : new java.util.ArrayList<>(Shadows.shadowOf(RuntimeEnvironment.getApplication()).getBoundServiceConnections())) {
            RuntimeEnvironment.getApplication().unbindService(bound);
        }
        ShadowLooper.idleMainLooper();
        System.clearProperty("robolectric.bindRealServices");
        freshEventBus();
        for (StubServer.Order o : member == null ? new java.util.ArrayList<StubServer.Order>() : AppDriver.server.orders(member.phone)) {
            o.car.doorOpen = false;
            if (o.status == 1 || o.status == 2) {
                call(o.status == 1 ? "/app/trc-tour/cancel" : "/app/trc-tour/end", member, "tourCode=" + o.code);
            }
        }
    }

    @Test
    public void loginFromHomeThenReserve() throws Exception {
        // a new user, certified with the deposit paid, logged out on the home screen
        member = AppDriver.server.member("13900000007");
        member.handleState = 8;
        member.deposit = 500;
        SessionManager.getInstance().logout();
        Context app = RuntimeEnvironment.getApplication();
        Shadows.shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_LOCATION_EXTRA_COMMANDS, Manifest.permission.READ_PHONE_STATE);
        Shadows.shadowOf((TelephonyManager) app.getSystemService(Context.TELEPHONY_SERVICE)).setDeviceId("860000000000007");
        ActivityController<MainActivity> home = Robolectric.buildActivity(MainActivity.class, new Intent()).setup();
        AppDriver.run(2000);
        home.get().findViewById(R.id.go_login).performClick();
        Activity login = AppDriver.follow(home.get());
        home.pause().stop();
        ((TextView) login.findViewById(R.id.login_phone_et)).setText(member.phone);
        int[] at = new int[2];
        login.findViewById(R.id.get_code_tv).getLocationOnScreen(at);
        for (int action : new int[] {MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP}) {
            login.dispatchTouchEvent(MotionEvent.obtain(0, 0, action, at[0] + 5, at[1] + 5, 0));
        }
        AppDriver.runUntil(() -> AppDriver.server.smsCode(member.phone) != null);
        ((TextView) login.findViewById(R.id.login_verify_code_et)).setText(AppDriver.server.smsCode(member.phone));
        login.findViewById(R.id.login_btn).performClick();
        AppDriver.runUntil(() -> SessionManager.getInstance().hasAccessToken());
        // login starts the home: as its launch mode says, the system brings back the one below or stacks another
        Intent next = Shadows.shadowOf(login).getNextStartedActivity();
        MainActivity main = app.getPackageManager().getActivityInfo(next.getComponent(), 0).launchMode == ActivityInfo.LAUNCH_SINGLE_TASK
                ? home.newIntent(next).restart().resume().get() : AppDriver.launch(MainActivity.class, next);
        // "use car" shows the recommended cars on this home; the first is reserved with its package
        main.findViewById(R.id.bt_main_frag_use).performClick();
        AppDriver.run(1500);
        assertTrue(AppDriver.texts(main).toString(), AppDriver.texts(main).contains("预约用车"));
        main.findViewById(R.id.btn_pre_reserve).performClick();
        AppDriver.run(1500);
        Activity packages = AppDriver.follow(main);
        AppDriver.run(1000);
        packages.findViewById(R.id.reserve_car).performClick();
        AppDriver.run(1500);
        List<StubServer.Order> orders = AppDriver.server.orders(member.phone);
        assertEquals(1, orders.size());
        assertTrue(AppDriver.texts(main).contains("等待取车"));
        assertTrue(AppDriver.texts(main).contains(orders.get(0).car.numberPlate));
    }

    @Test
    public void reachReservedCar() {
        StubServer.Car car = freeCar(null);
        MainActivity main = reserved("13900000009", car.vin, 5);
        List<String> shown = AppDriver.texts(main);
        assertTrue(shown.toString(), shown.contains("等待取车"));
        assertTrue(shown.contains(car.numberPlate));
        assertTrue(shown.contains("车辆位置:" + car.address));
        // 15-minute hold, 5 minutes gone: the countdown runs below 10 minutes
        AppDriver.run(1000);
        assertEquals("9", text(main, R.id.minute));
        assertTrue(text(main, R.id.second).matches("[0-5][0-9]"));
        // the walking route from here ends at the car, with its distance
        MapTimeDistance walk = null;
        for (Marker marker : ((MapView) main.findViewById(R.id.mapViews)).getMap().getMapScreenMarkers()) {
            if (marker.getObject() instanceof MapTimeDistance) {
                walk = (MapTimeDistance) marker.getObject();
                assertEquals(car.lat, marker.getPosition().latitude, 1e-6);
            }
        }
        assertTrue(walk.getDistance() > 0);
        main.findViewById(R.id.honking_findCar).performClick();
        AppDriver.run(1000);
        assertEquals("鸣笛成功", ShadowToast.getTextOfLatestToast());
        main.findViewById(R.id.light_findCar).performClick();
        AppDriver.run(1000);
        assertEquals("闪灯成功", ShadowToast.getTextOfLatestToast());
        // hand-off to an installed map app, walking to the car's position
        PackageInfo amap = new PackageInfo();
        amap.packageName = "com.autonavi.minimap";
        Shadows.shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(amap);
        main.findViewById(R.id.main_navigation_layout).performClick();
        AppDriver.run(300);
        assertTrue(click(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "高德地图"));
        Intent handOff = Shadows.shadowOf(main).getNextStartedActivity();
        assertTrue(handOff.getDataString(), handOff.getDataString().startsWith("androidamap://route?"));
        assertTrue(handOff.getDataString().contains("dlat=" + car.lat + "&dlon=" + car.lng));
    }

    @Test
    public void cancelReservation() {
        String phone = "13900000010";
        String vin = freeCar(null).vin;
        MainActivity main = reserved(phone, vin, 0);
        assertEquals("取消预约", text(main, R.id.main_top_right_tv));
        // "continue" keeps the reservation
        main.findViewById(R.id.main_top_right_tv).performClick();
        AppDriver.run(1000);
        assertTrue(dialogTexts().contains("今日剩余3次取消订单机会"));
        assertTrue(click(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "继续用车"));
        AppDriver.run(500);
        assertEquals(1, AppDriver.server.orders(phone).get(0).status);
        // cancel
        main.findViewById(R.id.main_top_right_tv).performClick();
        AppDriver.run(1000);
        assertTrue(click(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "取消订单"));
        AppDriver.run(1000);
        assertEquals("取消订单成功", ShadowToast.getTextOfLatestToast());
        assertEquals(5, AppDriver.server.orders(phone).get(0).status);
        assertFalse(AppDriver.texts(main).contains("等待取车"));
        // reserved again, cancelled from the reservation card below the map
        call("/app/trc-tour/new", member, "vin=" + vin);
        assertTrue(poll(main, "等待取车", true));
        main.findViewById(R.id.cancel).performClick();
        AppDriver.run(1000);
        assertTrue(dialogTexts().toString().contains("每日您可取消3次订单"));
        assertTrue(click(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "确认取消"));
        AppDriver.run(1000);
        assertEquals(5, AppDriver.server.orders(phone).get(1).status);
        assertFalse(AppDriver.texts(main).contains("等待取车"));
    }

    @Test
    public void unlockReservedCar() {
        String phone = "13900000011";
        MainActivity main = reserved(phone, freeCar(null).vin, 0);
        main.findViewById(R.id.reserving_unlock).performClick();
        AppDriver.run(1500);
        StubServer.Order order = AppDriver.server.orders(phone).get(0);
        assertEquals(2, order.status);
        assertFalse(order.car.locked);
        List<String> shown = AppDriver.texts(main);
        assertTrue(shown.toString(), shown.contains("用车中"));
        assertTrue(shown.contains("驾驶指南"));
    }

    @Test
    public void controlCarInUse() {
        String phone = "13900000012";
        StubServer.Car car = freeCar("102");
        MainActivity main = inUse(phone, car.vin, 59, 12);
        // live fee: 60 minutes (59 and some seconds) at 0.4 plus 12 km at 1.2 (cars.json, model 102)
        assertEquals("¥38.40", text(main, R.id.top_Price));
        main.findViewById(R.id.mingdi_layout).performClick();
        AppDriver.run(1000);
        assertEquals("鸣笛成功", ShadowToast.getTextOfLatestToast());
        main.findViewById(R.id.dengguang_layout).performClick();
        AppDriver.run(1000);
        assertEquals("闪灯成功", ShadowToast.getTextOfLatestToast());
        main.findViewById(R.id.suoche_layout).performClick();
        AppDriver.run(2500);
        assertTrue(car.locked);
        main.findViewById(R.id.jiesuo_layout).performClick();
        AppDriver.run(2500);
        assertFalse(car.locked);
        // a door left open: the car refuses to lock and the checklist shows
        car.doorOpen = true;
        main.findViewById(R.id.suoche_layout).performClick();
        AppDriver.run(1000);
        car.doorOpen = false;
        assertFalse(car.locked);
        assertTrue(failed(R.id.door_icon));
        assertFalse(failed(R.id.light_icon));
    }

    @Test
    public void returnCar() {
        String phone = "13900000013";
        StubServer.Car car = freeCar("101");
        MainActivity main = inUse(phone, car.vin, 59, 12);
        // a door left open: the server refuses and the checklist shows
        car.doorOpen = true;
        returnCar(main);
        assertEquals(2, AppDriver.server.orders(phone).get(0).status);
        assertTrue(failed(R.id.door_icon));
        assertFalse(failed(R.id.area_icon));
        car.doorOpen = false;
        returnCar(main);
        StubServer.Order order = AppDriver.server.orders(phone).get(0);
        assertEquals(3, order.status);
        // 60 minutes (59 and some seconds) at 0.3 plus 12 km at 1.0 (cars.json, model 101)
        assertEquals(30.0, order.fee, 0.001);
        Activity settlement = AppDriver.follow(main);
        assertEquals(OrderSettlementActivity.class, settlement.getClass());
        AppDriver.run(3000);
        assertTrue(AppDriver.texts(settlement).toString(), AppDriver.texts(settlement).contains("支付30.00元"));
    }

    @Test
    public void pollingFollowsTheTrip() {
        String phone = "13900000015";
        MainActivity main = reserved(phone, freeCar(null).vin, 0);
        assertTrue(AppDriver.texts(main).contains("等待取车"));
        StubServer.Order order = AppDriver.server.orders(phone).get(0);
        // the trip starts elsewhere (another phone of the member): the next poll, 10 s on, shows it in use
        call("/app/trc-tour/rent", member, "tourCode=" + order.code);
        assertTrue(poll(main, "用车中", true));
        // and ends: the next poll finds no trip and the home screen is idle again
        call("/app/trc-tour/end", member, "tourCode=" + order.code);
        assertTrue(poll(main, "用车中", false));
    }

    @Test
    public void reservationRunsOut() {
        String phone = "13900000016";
        MainActivity main = reserved(phone, freeCar(null).vin, 14);
        AppDriver.run(1000);
        assertEquals("0", text(main, R.id.minute));
        // the hold ends on the server: an unlock now is refused with its reason
        AppDriver.server.advanceMinutes(1);
        main.findViewById(R.id.reserving_unlock).performClick();
        AppDriver.run(1000);
        assertEquals("预约已超时", ShadowToast.getTextOfLatestToast());
        // when the last minute has counted down the app asks and returns to the map
        AppDriver.run(62000);
        assertTrue(dialogTexts().contains("您的订单预约已超时"));
        assertFalse(AppDriver.texts(main).contains("等待取车"));
        assertEquals(5, AppDriver.server.orders(phone).get(0).status);
    }

    @Test
    public void pollingWithAnExpiredLoginOpensLogin() {
        String phone = "13900000017";
        MainActivity main = reserved(phone, freeCar(null).vin, 0);
        assertTrue(AppDriver.texts(main).contains("等待取车"));
        // the member logs in on another phone: this phone's token is no longer valid
        AppDriver.server.login(phone);
        Intent next = null;
        for (long end = System.currentTimeMillis() + 25000; next == null && System.currentTimeMillis() < end; ) {
            AppDriver.run(500);
            next = Shadows.shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        }
        assertEquals(LoginRegisterActivity.class.getName(), next.getComponent().getClassName());
    }

    // ---- helpers ----

    /** A member's car in use for minutes and km, on the home screen that polls the trip state. */
    private MainActivity inUse(String phone, String vin, int minutes, double km) {
        StubServer.Member m = member(phone);
        String code = call("/app/trc-tour/new", m, "vin=" + vin).replaceAll("(?s).*\"tourCode\":\"(\\w+)\".*", "$1");
        call("/app/trc-tour/rent", m, "tourCode=" + code);
        AppDriver.server.advanceMinutes(minutes);
        AppDriver.server.car(vin).mileage += km;
        return home();
    }

    private void returnCar(MainActivity main) {
        main.findViewById(R.id.return_car).performClick();
        AppDriver.run(300);
        assertTrue(click(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "还车"));
        AppDriver.run(1500);
    }

    private static List<String> dialogTexts() {
        List<String> texts = new java.util.ArrayList<>();
        collect(ShadowDialog.getLatestDialog().getWindow().getDecorView(), texts);
        return texts;
    }


    /** A certified member with deposit who reserved the car minutesAgo, on the home screen that polls the trip state. */
    private MainActivity reserved(String phone, String vin, int minutesAgo) {
        call("/app/trc-tour/new", member(phone), "vin=" + vin);
        AppDriver.server.advanceMinutes(minutesAgo);
        return home();
    }

    /** A logged-in member, certified, with the deposit paid. */
    private StubServer.Member member(String phone) {
        StubServer.Member m = AppDriver.server.member(phone);
        m.handleState = 8;
        m.deposit = 500;
        return member = AppDriver.login(phone);
    }

    /** A car that no one holds now (of this model of cars.json, if given). */
    private static StubServer.Car freeCar(String modelId) {
        java.util.regex.Matcher vin = java.util.regex.Pattern.compile("\"vin\":\"(\\w+)\"")
                .matcher(call("/app/vmc-vehicle/nearbyVehicles", null, "lat=22.5431&lng=114.0579"));
        while (vin.find()) {
            StubServer.Car car = AppDriver.server.car(vin.group(1));
            if (modelId == null || modelId.equals(car.modelId)) {
                return car;
            }
        }
        throw new AssertionError("no free car of model " + modelId);
    }

    private MainActivity home() {
        Shadows.shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE);
        // as the system does, Robolectric creates and binds the service that MainActivity binds with BIND_AUTO_CREATE
        System.setProperty("robolectric.bindRealServices", "true");
        MainActivity main = AppDriver.launch(MainActivity.class, null);
        AppDriver.run(2000);
        return main;
    }

    /** Lets the clock run, in real time too, until the screen shows (or no longer shows) the text after the next polls. */
    private static boolean poll(Activity a, String text, boolean shown) {
        for (long end = System.currentTimeMillis() + 25000; System.currentTimeMillis() < end; ) {
            AppDriver.run(500);
            if (AppDriver.texts(a).contains(text) == shown) {
                return true;
            }
        }
        return false;
    }

    /** The check that the car failed, in the checklist popup that shows last. */
    private static boolean failed(int iconId) {
        View icon = Shadows.shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(iconId);
        return Shadows.shadowOf(((ImageView) icon).getDrawable()).getCreatedFromResId() == R.drawable.huanche_error;
    }

    /** A gateway request as the member's app would send it; returns the reply. */
    private static String call(String path, StubServer.Member m, String query) {
        try (InputStream in = new URL(AppDriver.server.url() + path + "?" + (m == null ? "" : "pkCode=" + m.token + "&") + query).openStream()) {
            String reply = new Scanner(in, "UTF-8").useDelimiter("\\A").next();
            assertTrue(reply, reply.startsWith("{\"code\":0"));
            return reply;
        } catch (java.io.IOException e) {
            throw new IllegalStateException(e);
        }
    }

    private static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    private static void collect(View view, List<String> texts) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            texts.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), texts);
            }
        }
    }

    /** Clicks the visible view under root that shows this text. */
    private static boolean click(View root, String text) {
        if (root.getVisibility() != View.VISIBLE) {
            return false;
        }
        if (root instanceof TextView && text.equals(((TextView) root).getText().toString())) {
            return root.performClick();
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                if (click(((ViewGroup) root).getChildAt(i), text)) {
                    return true;
                }
            }
        }
        return false;
    }
}
