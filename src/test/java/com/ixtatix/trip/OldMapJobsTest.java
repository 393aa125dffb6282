/*
 * Drives the older launcher, map, map-search and side-menu screens under Robolectric against the
 * one server that AppDriver starts for the class. Each test sets up a member or a published APK on
 * the server, launches a screen, and then moves the looper clock with waitFor or frames until
 * server replies have arrived. It then checks views, toasts, queued intents, EventBus posts and
 * the orders the server holds. The after hook republishes a plain 1.0.0 so that the forced upgrade
 * from the launcher test does not reach the tests after it.
 */
package com.ixtatix.trip;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.bluetooth.BluetoothAdapter;
import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.amap.api.maps.AMap;
import com.amap.api.maps.MapView;
import com.amap.api.maps.model.Marker;
import com.amap.api.services.core.LatLonPoint;
import com.ixtatix.trip.blueTooth.BluetoothLeService;
import com.ixtatix.trip.module.ChosePackage.ChosePackageActivity;
import com.ixtatix.trip.module.PersonalCenter.money.MoneyActivity;
import com.ixtatix.trip.module.PersonalCenter.money.WaitPayActivity;
import com.ixtatix.trip.module.trip.service.resonse.CarMapResBean;
import com.ixtatix.trip.module.login.LoginRegisterActivity;
import com.ixtatix.trip.module.login.WelcomeActivity;
import com.ixtatix.trip.module.trip.activities.DrawActivity;
import com.ixtatix.trip.module.trip.activities.MapSearchActivity;
import com.ixtatix.trip.stub.StubServer;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

/** The old launcher, the v2 and v1 map homes, map search, the v2 side menu (screens nothing opens). */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h1600dp")
public class OldMapJobsTest {

    /**
     * Runs once before any test in the class, so every test here reads members, cars and orders
     * from the same AppDriver.server.
     */
    @BeforeClass
    public static void server() {
        AppDriver.startServer();
    }

    /**
     * Runs before every test, so each one starts with AppDriver's record of taps forgotten rather
     * than carried over from the test before.
     */
    @Before
    public void freshProcess() {
        AppDriver.forgetTaps();
    }

    @After
    public void reset() {
        AppDriver.server.publishApk("1.0.0", new byte[0], false);
    }

    @Test
    public void oldLauncherChecksForUpdateThenEnters() {
        Application app = RuntimeEnvironment.getApplication();
        // Installs may be requested and the phone-state, storage and install permissions are
        // granted, so no permission is missing when the launcher runs its version check.
        shadowOf(app.getPackageManager()).setCanRequestPackageInstalls(true);
        shadowOf(app).grantPermissions(Manifest.permission.READ_PHONE_STATE, Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.REQUEST_INSTALL_PACKAGES);
        // Same version on the server: no dialog, a logged-out user goes on to the login screen.
        AppDriver.server.publishApk("1.0.0", new byte[0], false);
        WelcomeActivity welcome = AppDriver.launch(WelcomeActivity.class, null);
        // The version check answers on another thread, so the test lets the clock run until the
        // launcher has queued its next screen.
        waitFor(() -> shadowOf(welcome).peekNextStartedActivity() != null);
        assertEquals(LoginRegisterActivity.class, AppDriver.follow(welcome).getClass());
        // A version with more parts than this one's is a forced upgrade that no back key dismisses.
        AppDriver.server.publishApk("1.0.0.1", new byte[0], true);
        // The true flag marks this upgrade as forced, and the dialog must then show the
        // force_content text.
        WelcomeActivity again = AppDriver.launch(WelcomeActivity.class, null);
        waitFor(() -> ShadowDialog.getLatestDialog() != null);
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        assertEquals(app.getString(R.string.force_content), ((TextView) dialog.findViewById(R.id.tv_standard_content)).getText().toString());
        // A dialog that is not cancelable stays open when the back key is pressed or when the user
        // taps outside it.
        assertFalse(shadowOf(dialog).isCancelable());
    }

    @Test
    public void v2MapHomeShowsCarsAndRecommends() {
        StubServer.Member m = AppDriver.login("13800001502");
        // The member gets handleState 8 and a 500 deposit on the server before launch, which is
        // the same setup the v1 test uses before it reserves a car.
        m.handleState = 8;
        m.deposit = 500;
        grantLocation();
        // Bluetooth LE is reported as present, and a bindService call for BluetoothLeService gets
        // the binder of a service that Robolectric has set up.
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).setSystemFeature(PackageManager.FEATURE_BLUETOOTH_LE, true);
        // The Bluetooth key's service, bound as the system binds it.
        shadowOf(RuntimeEnvironment.getApplication()).setComponentNameAndServiceForBindService(
                new ComponentName(RuntimeEnvironment.getApplication(), BluetoothLeService.class),
                Robolectric.setupService(BluetoothLeService.class).onBind(new Intent()));
        NewMainMapActivity home = AppDriver.launch(NewMainMapActivity.class, null);
        // The list is read again on each poll because the car markers only appear after the
        // server's reply, and at least two are needed.
        waitFor(() -> cars(((MapView) home.findViewById(R.id.mapView)).getMap()).size() >= 2);
        // The free cars around the fix are on the map.
        List<CarMapResBean> cars = cars(((MapView) home.findViewById(R.id.mapView)).getMap());
        assertTrue(cars.toString(), cars.size() >= 2);
        // "Use a car" asks the server for a recommendation and shows the reserve card.
        home.findViewById(R.id.bt_main_frag_use).performClick();
        waitFor(() -> AppDriver.texts(home).contains("预约用车"));
        assertEquals("已经为您推荐车辆", ShadowToast.getTextOfLatestToast());
        assertTrue(AppDriver.texts(home).contains("预约用车"));
        home.findViewById(R.id.btn_pre_reserve).performClick();
        // getNextStartedActivity removes the intent from the queue, so the loop at the end of the
        // test no longer sees ChosePackageActivity.
        assertEquals(ChosePackageActivity.class.getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());
        // A car reserved meanwhile: the map home shows the reservation; horn, then unlock starts the rent.
        legacy(m, "{\"cmd\":\"50001\",\"vin\":\"" + cars.get(0).getVin() + "\"}");
        NewMainMapActivity again = AppDriver.launch(NewMainMapActivity.class, null);
        waitFor(() -> AppDriver.texts(again).contains("预约中"));
        // The plate is taken from the server's own record of the car, not from the screen, so the
        // text check compares against the server's data.
        String plate = AppDriver.server.car(cars.get(0).getVin()).numberPlate;
        assertTrue(AppDriver.texts(again).contains(plate));
        again.findViewById(R.id.reserve_whistle).performClick();
        waitFor(() -> "成功".equals(ShadowToast.getTextOfLatestToast()));
        AppDriver.run(1000);
        again.findViewById(R.id.reserve_open_car).performClick();
        waitFor(() -> AppDriver.texts(again).contains("行程中"));
        // The member's only order; status 2 here matches the value that the v1 test sees after a
        // rent starts, where 1 means reserved and 3 means returned.
        StubServer.Order order = AppDriver.server.orders(m.phone).get(0);
        assertEquals(2, order.status);
        assertEquals("租车成功", ShadowToast.getTextOfLatestToast());
        AppDriver.run(1000);
        again.findViewById(R.id.rent_unlock_car).performClick();
        waitFor(() -> "成功".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("成功", ShadowToast.getTextOfLatestToast());
        // order.car is the server's own car object, so reading it after the toast shows the lock
        // state that the unlock has changed.
        assertFalse(order.car.locked);
        AppDriver.run(1000);
        // Return: confirmed, the trip is billed and the unpaid order opens.
        again.findViewById(R.id.top_right).performClick();
        AppDriver.run(500);
        // Half a second lets the return's confirmation dialog show, and positive confirms the
        // return.
        ShadowDialog.getLatestDialog().findViewById(R.id.positive).performClick();
        waitFor(() -> order.status == 3);
        // The 2.5 s let the screens that follow the return get started before the queue is read.
        AppDriver.run(2500);
        // With Bluetooth off, the Bluetooth key asks to turn it on; the unpaid order opens.
        List<String> started = new java.util.ArrayList<>();
        // Empties the whole queue of started intents; an intent with a component is recorded by
        // its class name, and one without, like the Bluetooth enable request, by its action.
        for (Intent i = shadowOf(again).getNextStartedActivity(); i != null; i = shadowOf(again).getNextStartedActivity())
            started.add(i.getComponent() != null ? i.getComponent().getClassName() : i.getAction());
        assertTrue(started.toString(), started.contains(BluetoothAdapter.ACTION_REQUEST_ENABLE) && started.contains(WaitPayActivity.class.getName()));
    }

    /**
     * Calls the server's legacy endpoint with the member's token as pkCode and the URL-encoded
     * JSON in data, and fails unless the reply starts with state 1. The \A delimiter makes the
     * Scanner return the whole body in one next(). An IOException is rethrown unchecked so the
     * callers need no throws clause.
     */
    private static void legacy(StubServer.Member m, String data) {
        try (java.io.InputStream in = new java.net.URL(AppDriver.server.url() + "/app/service.json?pkCode=" + m.token + "&data="
                + java.net.URLEncoder.encode(data, "UTF-8")).openStream()) {
            String reply = new java.util.Scanner(in, "UTF-8").useDelimiter("\\A").next();
            assertTrue(reply, reply.startsWith("{\"state\":1"));
        } catch (java.io.IOException e) {
            throw new IllegalStateException(e);
        }
    }

    @Test
    public void v1MapHomeReservesTappedCar() {
        StubServer.Member m = AppDriver.login("13800001503");
        m.handleState = 8;
        m.deposit = 500;
        grantLocation();
        MainMapActivity home = AppDriver.launch(MainMapActivity.class, null);
        // The v1 home is sent to its location button first, and then, as in the v2 test, the test
        // waits for two car markers.
        home.findViewById(R.id.map_location).performClick();
        waitFor(() -> cars(((MapView) home.findViewById(R.id.mapView)).getMap()).size() >= 2);
        AppDriver.run(500);
        MapView view = home.findViewById(R.id.mapView);
        List<CarMapResBean> cars = cars(view.getMap());
        assertTrue(cars.toString(), cars.size() >= 2);
        // Tapping a car's marker reserves that car.
        CarMapResBean car = cars.get(1);
        // Projects the car's position to screen pixels, so that a down and an up 50 ms apart at
        // the same point reach the map as a tap on that marker.
        android.graphics.Point at = view.getMap().getProjection().toScreenLocation(car.getPosition());
        long t = android.os.SystemClock.uptimeMillis();
        view.onTouchEvent(android.view.MotionEvent.obtain(t, t, android.view.MotionEvent.ACTION_DOWN, at.x, at.y, 0));
        view.onTouchEvent(android.view.MotionEvent.obtain(t, t + 50, android.view.MotionEvent.ACTION_UP, at.x, at.y, 0));
        waitFor(() -> AppDriver.texts(home).contains("已预约"));
        List<StubServer.Order> orders = AppDriver.server.orders(m.phone);
        // There must be exactly one order, for the second car that was tapped, in status 1.
        assertEquals(1, orders.size());
        assertEquals(car.getVin(), orders.get(0).car.vin);
        assertEquals(1, orders.get(0).status);
        List<String> texts = AppDriver.texts(home);
        assertTrue(texts.toString(), texts.contains(orders.get(0).car.numberPlate) && texts.contains("已预约"));
        AppDriver.run(1000);
        // Unlock and use it, then return it.
        home.findViewById(R.id.reserve_open_car_tv).performClick();
        waitFor(() -> orders.get(0).status == 2 && AppDriver.texts(home).contains("用车中"));
        assertEquals("租车成功", ShadowToast.getTextOfLatestToast());
        AppDriver.run(1000);
        home.findViewById(R.id.rent_unlock_car_tv).performClick();
        waitFor(() -> "开锁成功".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(orders.get(0).car.locked);
        AppDriver.run(1000);
        home.findViewById(R.id.using_car).performClick();
        AppDriver.run(500);
        // The v1 return dialog uses dialog_positive, whereas the v2 dialog uses positive.
        ShadowDialog.getLatestDialog().findViewById(R.id.dialog_positive).performClick();
        waitFor(() -> orders.get(0).status == 3);
        AppDriver.run(500);
        assertEquals("还车成功", ShadowToast.getTextOfLatestToast());
        // 立即用车 shows again once the car has been returned, so the home is back to its starting
        // state.
        assertTrue(AppDriver.texts(home).contains("立即用车"));
    }

    /** Lets the clock run until the condition holds (the server answers on other threads), at most 15 s. */
    private static void waitFor(java.util.function.BooleanSupplier condition) {
        // 150 rounds of 100 ms give the 15 s. When time runs out the loop ends without failing, so
        // the assertions after it report the failure. If the condition already holds, no clock
        // time passes.
        for (int i = 0; i < 150 && !condition.getAsBoolean(); i++) {
            AppDriver.run(100);
        }
    }

    private static void grantLocation() {
        // Grants the fine, coarse and extra-command location permissions before launch, so the map
        // screens can take a location fix.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_LOCATION_EXTRA_COMMANDS);
    }

    /**
     * Collects the cars behind the map's on-screen markers in the order the map gives them; any
     * marker whose object is not a CarMapResBean is skipped.
     */
    private static List<CarMapResBean> cars(AMap map) {
        List<CarMapResBean> cars = new java.util.ArrayList<>();
        for (Marker marker : map.getMapScreenMarkers())
            if (marker.getObject() instanceof CarMapResBean) cars.add((CarMapResBean) marker.getObject());
        return cars;
    }

    @Test
    public void mapSearchFindsAPlaceAndReturnsIt() {
        MapSearchActivity search = AppDriver.launch(MapSearchActivity.class, null);
        EditText input = search.findViewById(R.id.map_input);
        // The user types in the field, that has the focus.
        shadowOf(search).setCurrentFocus(input);
        input.setText("会展中心");
        // Half a second lets the search for the typed text run and its results reach the list.
        AppDriver.run(500);
        // Both exhibition centres of the device's city, each as its city, name and address.
        RecyclerView list = search.findViewById(R.id.recyclerView);
        // Measures the list and lays it out at 1080 by 4000 so that both rows get view holders;
        // without a layout, findViewHolderForAdapterPosition has no holder to return.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 4000);
        assertEquals(2, list.getAdapter().getItemCount());
        View hit = list.findViewHolderForAdapterPosition(0).itemView;
        // The description is the city, the name and the address joined with no separator.
        assertEquals("深圳市深圳会展中心福田区福华三路111号", ((TextView) hit.findViewById(R.id.description)).getText().toString());
        // The tapped place's point goes to the map screen that opened the search.
        PointCatcher catcher = new PointCatcher();
        // The catcher is always unregistered in finally, so it does not stay on the default bus
        // for later tests, even if the click throws.
        EventBus.getDefault().register(catcher);
        try {
            hit.findViewById(R.id.root_view).performClick();
        } finally {
            EventBus.getDefault().unregister(catcher);
        }
        // Result code 1 is RESULT_FIRST_USER, not RESULT_OK, which is -1.
        assertEquals(1, shadowOf(search).getResultCode());
        assertTrue(search.isFinishing());
        // One point in brackets shows that exactly one LatLonPoint was posted.
        assertEquals("[22.5326,114.0553]", catcher.posted.toString());
    }

    /** Takes the point that the search screen posts for the map screen that opened it. */
    public static class PointCatcher {
        /**
         * Collects every LatLonPoint posted on the default bus while the catcher is registered, in
         * the order the points arrive.
         */
        final List<LatLonPoint> posted = new java.util.ArrayList<>();

        @Subscribe
        public void onPoint(LatLonPoint point) {
            posted.add(point);
        }
    }

    @Test
    public void sideMenuShowsMemberAndBadges() {
        StubServer.Member m = AppDriver.login("13800001505");
        // Adds one violation for the member before the menu opens, so the menu can show a badge
        // for it.
        AppDriver.server.addViolation(m.phone, "LSJA24U60JG000001", "闯红灯", 200, 6);
        DrawActivity menu = AppDriver.launch(DrawActivity.class, null);
        // The drawer needs drawn frames to slide in; a second of frames lets its rows get laid out
        // before they are read.
        frames(menu, 1000);
        List<String> texts = AppDriver.texts(menu);
        // The member's phone is shown with its middle four digits masked.
        assertTrue(texts.toString(), texts.contains("138****1505"));
        RecyclerView items = menu.findViewById(R.id.item_rv);
        assertEquals(6, items.getAdapter().getItemCount());
        // Only the row at index 3 shows its red point after the violation is added; the first
        // row's point stays gone.
        assertEquals(View.VISIBLE, items.getChildAt(3).findViewById(R.id.red_point).getVisibility());
        assertEquals(View.GONE, items.getChildAt(0).findViewById(R.id.red_point).getVisibility());
        items.getChildAt(0).performClick();
        assertEquals(MoneyActivity.class, AppDriver.follow(menu).getClass());
    }

    /** Lets the clock run while the screen is drawn every 100 ms, as the display does: a drawer slides only while drawn. */
    private static void frames(Activity activity, int millis) {
        // The 1 by 1 bitmap only gives draw a target, and nothing reads its pixels. With millis at
        // 1000 the loop draws ten times, at 0, 100 and so on up to 900 ms of clock.
        android.graphics.Canvas canvas = new android.graphics.Canvas(android.graphics.Bitmap.createBitmap(1, 1, android.graphics.Bitmap.Config.ARGB_8888));
        for (int t = 0; t < millis; t += 100) {
            activity.getWindow().getDecorView().draw(canvas);
            AppDriver.run(100);
        }
    }
}
