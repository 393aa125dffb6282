package com.ixtatix.trip;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.amap.api.maps.MapView;
import com.amap.api.maps.model.Marker;
import com.ixtatix.trip.module.trip.model.MapTimeDistance;
import com.ixtatix.trip.module.PersonalCenter.money.order.OrderSettlementActivity;
import com.ixtatix.trip.module.main.acitivity.MainActivity;
import com.ixtatix.trip.service.LoopCarStatusService;
import com.ixtatix.trip.stub.StubServer;

import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.InputStream;
import java.net.URL;
import java.util.List;
import java.util.Scanner;

/**
 * J9-J13, J15: a reserved car reached, cancelled, unlocked, controlled and returned from the home screen, whose
 * state the polling service brings from the server stand-in.
 */
@RunWith(RobolectricTestRunner.class)
public class TripJobsTest {
    private ServiceController<LoopCarStatusService> loop;

    @BeforeClass
    public static void server() {
        AppDriver.startServer();
    }

    @After
    public void stopPolling() {
        if (loop != null) {
            loop.destroy();
        }
    }

    @Test
    public void j9_reachReservedCar() {
        MainActivity main = reserved("13900000009", "LSJA24U60JG000001", 5);
        List<String> shown = AppDriver.texts(main);
        assertTrue(shown.toString(), shown.contains("等待取车"));
        assertTrue(shown.contains("粤B·D10001"));
        assertTrue(shown.contains("车辆位置:福田区福中三路市民中心"));
        // 15-minute hold, 5 minutes gone: the countdown runs below 10 minutes
        assertEquals("9", text(main, R.id.minute));
        // the walking route from here to the car ends at the car with its distance (about 290 m in a straight line)
        MapTimeDistance walk = null;
        for (Marker marker : ((MapView) main.findViewById(R.id.mapViews)).getMap().getMapScreenMarkers()) {
            if (marker.getObject() instanceof MapTimeDistance) {
                walk = (MapTimeDistance) marker.getObject();
                assertEquals(22.545, marker.getPosition().latitude, 1e-6);
            }
        }
        assertTrue(walk.getDistance() > 250 && walk.getDistance() < 330);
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
        assertTrue(handOff.getDataString().contains("dlat=22.545&dlon=114.056"));
    }

    @Test
    public void j10_cancelReservation() {
        String phone = "13900000010";
        MainActivity main = reserved(phone, "LSJA24U60JG000002", 0);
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
    }

    @Test
    public void j11_unlockReservedCar() {
        String phone = "13900000011";
        MainActivity main = reserved(phone, "LNBSCB3F0KD000003", 0);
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
    public void j12_controlCarInUse() {
        String phone = "13900000012";
        StubServer.Car car = AppDriver.server.car("LNBSCB3F0KD000004");
        MainActivity main = inUse(phone, car.vin, 60, 12);
        // live fee: 60 minutes at 0.4 plus 12 km at 1.2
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
    public void j13_returnCar() {
        String phone = "13900000013";
        StubServer.Car car = AppDriver.server.car("LSJA24U60JG000005");
        MainActivity main = inUse(phone, car.vin, 60, 12);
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
        // 60 minutes at 0.3 plus 12 km at 1.0
        assertEquals(30.0, order.fee, 0.001);
        Activity settlement = AppDriver.follow(main);
        assertEquals(OrderSettlementActivity.class, settlement.getClass());
        AppDriver.run(1000);
        assertTrue(AppDriver.texts(settlement).toString(), AppDriver.texts(settlement).toString().contains("30"));
    }

    @Test
    public void j15_pollingFollowsTheTrip() {
        String phone = "13900000015";
        MainActivity main = reserved(phone, "LSJA24U60JG000001", 0);
        assertTrue(AppDriver.texts(main).contains("等待取车"));
        StubServer.Order order = AppDriver.server.orders(phone).get(0);
        // the trip starts elsewhere (another phone of the member): the next poll, 10 s on, shows it in use
        call("/app/trc-tour/rent", AppDriver.server.member(phone), "tourCode=" + order.code);
        AppDriver.run(11000);
        assertTrue(AppDriver.texts(main).contains("用车中"));
        // and ended: the next poll finds no trip and the home screen is idle
        call("/app/trc-tour/end", AppDriver.server.member(phone), "tourCode=" + order.code);
        AppDriver.run(11000);
        assertFalse(AppDriver.texts(main).contains("用车中"));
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
    private static StubServer.Member member(String phone) {
        StubServer.Member m = AppDriver.server.member(phone);
        m.handleState = 8;
        m.deposit = 500;
        return AppDriver.login(phone);
    }

    private MainActivity home() {
        Shadows.shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE);
        MainActivity main = AppDriver.launch(MainActivity.class, null);
        // the system creates the service that MainActivity binds with BIND_AUTO_CREATE
        Intent bind = new Intent(main, LoopCarStatusService.class);
        loop = Robolectric.buildService(LoopCarStatusService.class, bind).create();
        loop.get().onBind(bind);
        AppDriver.run(2000);
        return main;
    }

    /** The check that the car failed, in the checklist popup that shows last. */
    private static boolean failed(int iconId) {
        View icon = Shadows.shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(iconId);
        return Shadows.shadowOf(((ImageView) icon).getDrawable()).getCreatedFromResId() == R.drawable.huanche_error;
    }

    /** A gateway request as the member's app would send it; returns the reply. */
    private static String call(String path, StubServer.Member m, String query) {
        try (InputStream in = new URL(AppDriver.server.url() + path + "?pkCode=" + m.token + "&" + query).openStream()) {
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
