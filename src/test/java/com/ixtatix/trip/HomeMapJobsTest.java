/*
 * Exercises the home map screen end to end under Robolectric. Each test logs a member in through
 * home, which grants permissions, builds MainActivity into the static controller and waits for its
 * first loads. The test then clicks views and reads the map's marker objects, the pre-reserve
 * pager's plates, dialogs and started intents. Server state in AppDriver.server is shared by the
 * whole run, so each test uses its own phone. After every test, closeHome destroys the screen and
 * lets that member's open reservations run out. The helpers useCar, plates, show, tap and settle
 * stand for the user's gestures and reads.
 */
package com.ixtatix.trip;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.hardware.Camera;
import android.location.LocationManager;
import android.os.SystemClock;
import android.support.design.widget.NavigationView;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.zxing.ScannerView;
import android.view.MotionEvent;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.amap.api.maps.AMap;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.MapView;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.Polygon;
import com.amap.api.services.district.DistrictItem;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;
import com.ixtatix.trip.bean.AvailableCityBean;
import com.ixtatix.trip.bean.CarsNearBean;
import com.ixtatix.trip.module.ChosePackage.ChosePackageActivity;
import com.ixtatix.trip.module.PersonalCenter.checkIllegal.NewCheckIllegalActivity;
import com.ixtatix.trip.module.PersonalCenter.info.PersonInfoActivity;
import com.ixtatix.trip.module.main.acitivity.LookBackAreaActivity;
import com.ixtatix.trip.module.main.acitivity.MainActivity;
import com.ixtatix.trip.module.scan.ScannerActivity;
import com.ixtatix.trip.stub.StubServer;

import org.junit.After;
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
import org.robolectric.shadows.ShadowLocationManager;
import org.robolectric.shadows.ShadowSurfaceView;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** The home map, its banner and drawer, picking and reserving a car, the return areas, scan to use. */
@RunWith(RobolectricTestRunner.class)
public class HomeMapJobsTest {

    @BeforeClass
    public static void server() {
        AppDriver.startServer();
    }

    @Before
    public void freshProcess() {
        AppDriver.forgetTaps();
    }

    /**
     * Set by home and cleared by closeHome, so a test that never built the screen leaves nothing
     * to tear down.
     */
    private static ActivityController<MainActivity> controller;
    /**
     * The phone last passed to home; closeHome reads its orders. It keeps its value from one test
     * to the next.
     */
    private static String phone;

    /** The home screen's fragments listen on the one event bus of the run: close it as the user would. */
    @After
    public void closeHome() {
        if (controller != null) {
            // Lifecycle steps in the order a real exit takes, ending in destroy so the screen's
            // fragments leave the event bus.
            controller.pause().stop().destroy();
            controller = null;
        }
        // A reservation made here runs out, so that its car is free again for the tests after it.
        for (StubServer.Order o : AppDriver.server.orders(phone)) {
            // The clock moves once per order still at status 1, so two such orders advance it 32
            // minutes in all.
            if (o.status == 1) {
                AppDriver.server.advanceMinutes(16);
            }
        }
    }

    private static MainActivity home(String phone) {
        // Granted before the activity is built, so its startup checks for location and camera
        // already find them.
        Shadows.shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.CAMERA,
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE);
        HomeMapJobsTest.phone = phone;
        AppDriver.login(phone);
        // setup() takes the activity through create, start and resume. The run that follows gives
        // the first server answers time to arrive before markers are read.
        controller = Robolectric.buildActivity(MainActivity.class, new Intent()).setup();
        AppDriver.run(2500);
        return controller.get();
    }

    private static AMap map(MainActivity main) {
        return ((MapView) main.findViewById(R.id.mapViews)).getMap();
    }

    /**
     * The type of object attached to a marker depends on the zoom, as the first test shows:
     * CarsNearBean at the default 16, DistrictItem at 12, AvailableCityBean at 9.
     */
    private static List<Object> markerObjects(AMap map) {
        List<Object> objects = new ArrayList<>();
        for (Marker m : map.getMapScreenMarkers()) {
            objects.add(m.getObject());
        }
        return objects;
    }

    /** Shows the recommended cars as the "use car" button does, and returns the pre-reserve pager. */
    private static ViewPager useCar(MainActivity main) {
        main.findViewById(R.id.bt_main_frag_use).performClick();
        AppDriver.run(1500);
        return main.findViewById(R.id.recommended_vp);
    }

    private static String plate(Object nearbyCar) {
        // Reads the plate from the server's record of the car's VIN, not from the bean, so the
        // comparison is with what the server holds.
        return AppDriver.server.car(((CarsNearBean) nearbyCar).getVin()).numberPlate;
    }

    /** The plates that the pre-reserve pages show, in page order. */
    private static List<String> plates(MainActivity main) {
        List<String> plates = new ArrayList<>();
        for (String t : AppDriver.texts(main)) {
            // Only text that begins with this plate prefix is counted; any other text on screen
            // that happened to start with it would be counted too.
            if (t.startsWith("粤B")) {
                plates.add(t);
            }
        }
        return plates;
    }

    @Test
    public void homeMapShowsNearbyCarsByDistanceCitiesAndRecommendedCars() {
        MainActivity main = home("13800005001");
        AMap map = map(main);
        // The free cars (other reservations of the run hold theirs), nearest first.
        List<Object> cars = markerObjects(map);
        // At least two cars are needed: the tap below uses the second one, and the pager check
        // compares the first two.
        assertTrue(cars.toString(), cars.size() >= 2);
        // Starting at -1 lets the first distance, never negative, pass; each later one must be no
        // smaller than the one before it, e.g. 120, 120, 340 passes but 340, 120 fails.
        double last = -1;
        for (Object o : cars) {
            double d = ((CarsNearBean) o).getDistance();
            assertTrue(d >= last);
            last = d;
        }
        assertEquals(16f, map.getCameraPosition().zoom, 0.01);
        // Tapping a car's marker shows the cars recommended from there, that car first; a tap beside them goes back.
        MapView view = main.findViewById(R.id.mapViews);
        // Projects the car's coordinates to pixels on the map view, so that the tap lands on that
        // car's marker.
        android.graphics.Point at = map.getProjection().toScreenLocation(((CarsNearBean) cars.get(1)).getPosition());
        tap(view, at.x, at.y);
        assertEquals(plate(cars.get(1)), plates(main).get(0));
        // Five pixels in from the bottom-left corner, a spot used here as having no marker.
        tap(view, 5, view.getHeight() - 5);
        assertTrue(plates(main).isEmpty());
        // Zooming out to district level shows the districts of the city the map is in; below it, the open cities.
        map.moveCamera(CameraUpdateFactory.zoomTo(12));
        AppDriver.run(500);
        List<Object> districts = markerObjects(map);
        assertEquals(9, districts.size());
        assertEquals("福田区", ((DistrictItem) districts.get(1)).getName());
        map.moveCamera(CameraUpdateFactory.zoomTo(9));
        AppDriver.run(1500);
        List<Object> cities = markerObjects(map);
        assertEquals(1, cities.size());
        assertEquals("深圳市", ((AvailableCityBean) cities.get(0)).getCityName());
        // With GPS off, "use car" only offers the location settings.
        ShadowLocationManager gps = Shadows.shadowOf((LocationManager) main.getSystemService(Context.LOCATION_SERVICE));
        // Switching the provider off through the shadow is what the screen's GPS check sees; it is
        // turned back on below so the next useCar goes through.
        gps.setProviderEnabled(LocationManager.GPS_PROVIDER, false);
        useCar(main);
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        assertTrue(plates(main).isEmpty());
        ShadowDialog.getLatestDialog().dismiss();
        gps.setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        // The recommended cars, nearest first, in the pager that replaces the use-car button.
        ViewPager pager = useCar(main);
        // One pager page per free car shown on the map.
        assertEquals(cars.size(), pager.getAdapter().getCount());
        assertEquals(Arrays.asList(plate(cars.get(0)), plate(cars.get(1))), plates(main));
    }

    private static StubServer.Member verified(String phone) {
        // startServer() hands back the server, so the member is changed in place. Handle state 8
        // with a 500 deposit is what the reserving tests set up before reserving.
        StubServer.Member m = AppDriver.startServer().member(phone);
        m.handleState = 8;
        m.deposit = 500;
        return m;
    }

    @Test
    public void bannerAndDrawerShowTheMembersStateAndPrompts() {
        StubServer.Member m = AppDriver.startServer().member("13800005002");
        // An unread message on the server is what makes the unread tag visible below.
        AppDriver.server.addMessage(m.phone, "还车提醒", "请在运营区内还车");
        MainActivity main = home(m.phone);
        assertTrue(AppDriver.texts(main).toString(), AppDriver.texts(main).contains("您还未申请身份证/驾驶证认证,请"));
        assertEquals(View.VISIBLE, main.findViewById(R.id.act_main_unreadmsg_tag).getVisibility());
        // Certified without a deposit: the drawer says so and, back on the home screen, the banner asks for the deposit.
        m.handleState = 7;
        main.findViewById(R.id.main_mine).performClick();
        settle(main);
        View header = ((NavigationView) main.findViewById(R.id.nvSide)).getHeaderView(0);
        // The phone is shown with its first three and last four digits kept: 13800005002 becomes
        // 138****5002.
        assertEquals("138****5002", ((TextView) header.findViewById(R.id.tv_menu_phone)).getText().toString());
        assertEquals("已认证", ((TextView) header.findViewById(R.id.tv_menu_certification)).getText().toString());
        // Cycling the lifecycle back to resume makes the screen ask for the member's state again,
        // as when the user comes back to it.
        controller.pause().stop().restart().start().resume();
        AppDriver.run(1500);
        assertTrue(AppDriver.texts(main).contains("您未缴纳保证金，缴纳保证金后可用车"));
        // With the deposit paid but a violation unhandled, the banner points at the violations.
        verified(m.phone);
        AppDriver.server.addViolation(m.phone, "LSJA24U60JG000001", "闯红灯", 200, 6);
        controller.pause().stop().restart().start().resume();
        AppDriver.run(1500);
        List<String> texts = AppDriver.texts(main);
        assertTrue(texts.toString(), texts.contains("您存在未处理违法,请尽快处理,"));
        main.findViewById(R.id.act_main_warn_flag_action).performClick();
        assertEquals(NewCheckIllegalActivity.class.getName(), Shadows.shadowOf(main).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void pickingACarChecksTheMemberAndExplainsWhyNot() {
        MainActivity main = home("13800005003");
        ViewPager pager = useCar(main);
        // The second page is chosen, so the check runs against a car other than the first
        // recommended one.
        pager.setCurrentItem(1);
        main.findViewById(R.id.btn_pre_reserve).performClick();
        AppDriver.run(1500);
        // Nothing is started while the member lacks certification; the reason appears in the
        // status dialog instead.
        assertNull(Shadows.shadowOf(main).getNextStartedActivity());
        View dialog = dialog(main).getView();
        assertEquals("您还没有认证身份信息", ((TextView) dialog.findViewById(R.id.dialog_user_status_title)).getText().toString());
        dialog.findViewById(R.id.dialog_user_status_action).performClick();
        assertEquals(PersonInfoActivity.class.getName(), Shadows.shadowOf(main).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void choosingAPackageReservesTheCar() {
        StubServer.Member m = verified("13800005004");
        MainActivity main = home(m.phone);
        ViewPager pager = useCar(main);
        pager.setCurrentItem(1);
        main.findViewById(R.id.btn_pre_reserve).performClick();
        AppDriver.run(1500);
        // Read after the click; plates come in page order, so index 1 is the page that
        // setCurrentItem(1) selected.
        String plate = plates(main).get(1);
        Activity packages = AppDriver.follow(main);
        assertTrue(String.valueOf(packages), packages instanceof ChosePackageActivity);
        AppDriver.run(1000);
        List<String> texts = AppDriver.texts(packages);
        assertTrue(texts.toString(), texts.contains("3小时套餐") && texts.contains("起步价：10元"));
        ListView list = packages.findViewById(R.id.package_lv);
        // Selecting the first package row is what makes the reservation carry pact id 1, as
        // asserted below.
        list.getChildAt(0).findViewById(R.id.package_layout).performClick();
        packages.findViewById(R.id.reserve_car).performClick();
        AppDriver.run(1500);
        List<StubServer.Order> orders = AppDriver.server.orders(m.phone);
        assertEquals(1, orders.size());
        assertEquals(plate, orders.get(0).car.numberPlate);
        assertEquals("1", orders.get(0).pactId);
        assertTrue(packages.isFinishing());
        assertTrue(AppDriver.texts(main).contains("等待取车"));
    }

    @Test
    public void aMemberWhoseDepositIsBeingRefundedMayStillReserve() {
        StubServer.Member m = verified("13800005007");
        m.handleState = 81;
        MainActivity main = home(m.phone);
        useCar(main);
        String plate = plates(main).get(0);
        main.findViewById(R.id.btn_pre_reserve).performClick();
        AppDriver.run(1500);
        View dialog = dialog(main).getView();
        assertEquals("您的保证金正在退款中", ((TextView) dialog.findViewById(R.id.dialog_user_status_title)).getText().toString());
        dialog.findViewById(R.id.dialog_user_status_action).performClick();
        // The dialog's action continues into the package screen, and the reservation is made
        // without picking a package row.
        Activity packages = AppDriver.follow(main);
        AppDriver.run(1000);
        packages.findViewById(R.id.reserve_car).performClick();
        AppDriver.run(1500);
        assertEquals(plate, AppDriver.server.orders(m.phone).get(0).car.numberPlate);
        assertEquals(8, m.handleState);
    }

    @Test
    public void returnAreasOfTheChosenCarAreDrawn() throws Exception {
        MainActivity main = home("13800005005");
        useCar(main);
        main.findViewById(R.id.look_backArea).performClick();
        Activity areas = AppDriver.follow(main);
        assertTrue(String.valueOf(areas), areas instanceof LookBackAreaActivity);
        AMap map = ((MapView) areas.findViewById(R.id.backArea_map)).getMap();
        // AMap offers no getter for drawn polygons here, so the private list is read by
        // reflection.
        Field field = AMap.class.getDeclaredField("polygons");
        field.setAccessible(true);
        List<?> polygons = (List<?>) field.get(map);
        // Only the operating area (type 1) is asked for, not the return point inside it (type 2).
        assertEquals(1, polygons.size());
        assertEquals(4, ((Polygon) polygons.get(0)).getPoints().size());
        LatLng centre = map.getCameraPosition().target;
        // The camera must centre within 0.002 degrees of this point on each axis.
        assertEquals(22.545, centre.latitude, 0.002);
        assertEquals(114.060, centre.longitude, 0.002);
        assertEquals(1, map.getMapScreenMarkers().size());
    }

    @Test
    public void scanningACarsCodeTakesThatCarToReservation() throws Exception {
        StubServer.Member m = verified("13800005006");
        MainActivity main = home(m.phone);
        List<Object> cars = markerObjects(map(main));
        // The last of the distance-sorted markers, i.e. the farthest free car.
        String vin = ((CarsNearBean) cars.get(cars.size() - 1)).getVin();
        main.findViewById(R.id.main_scan).performClick();
        AppDriver.run(500);
        Activity scanner = AppDriver.follow(main);
        assertTrue(String.valueOf(scanner), scanner instanceof ScannerActivity);
        // Opening the scanner is the only start; the scan itself must lead back to the home
        // screen, not to another activity.
        assertNull(Shadows.shadowOf(main).getNextStartedActivity());
        // A code that holds no VIN is refused and the scanner goes on.
        show(scanner, "https://rental.example/download");
        assertEquals("二维码有误, 请重新扫码！", ShadowToast.getTextOfLatestToast());
        assertTrue(!scanner.isFinishing());
        show(scanner, "https://rental.example/scan?vin=" + vin);
        assertTrue(scanner.isFinishing());
        // After a valid scan, the home screen shows exactly one pre-reserve page, the scanned
        // car's.
        assertEquals(Arrays.asList(AppDriver.server.car(vin).numberPlate), plates(main));
        main.findViewById(R.id.btn_pre_reserve).performClick();
        AppDriver.run(1000);
        Activity packages = AppDriver.follow(main);
        AppDriver.run(1000);
        packages.findViewById(R.id.reserve_car).performClick();
        AppDriver.run(1500);
        List<StubServer.Order> orders = AppDriver.server.orders(m.phone);
        assertEquals(1, orders.size());
        assertEquals(vin, orders.get(0).car.vin);
    }

    /** Holds a QR code of {@code text} before the scanner's camera: one preview frame (NV21) that shows it. */
    private static void show(Activity scanner, String text) throws Exception {
        ScannerView view = scanner.findViewById(R.id.scanner_view);
        ShadowSurfaceView.FakeSurfaceHolder holder = Shadows.shadowOf((SurfaceView) view.getChildAt(0)).getFakeSurfaceHolder();
        // Iterating a copy means a callback that adds or removes callbacks during surfaceCreated
        // cannot disturb the loop.
        for (SurfaceHolder.Callback callback : new ArrayList<>(holder.getCallbacks())) {
            // Tells each listener the surface exists; this is what makes the scanner open its
            // camera.
            callback.surfaceCreated(holder);
        }
        AppDriver.run(1200);
        // The camera is held in a private field of ScannerView, and its preview size decides the
        // frame's dimensions.
        Field field = ScannerView.class.getDeclaredField("camera");
        field.setAccessible(true);
        Camera camera = (Camera) field.get(view);
        Camera.Size size = camera.getParameters().getPreviewSize();
        // A square code with sides equal to the preview height fits inside a frame at least as
        // wide as it is high.
        BitMatrix code = new QRCodeWriter().encode(text, BarcodeFormat.QR_CODE, size.height, size.height);
        // An NV21 frame holds width×height luma bytes followed by half as many chroma bytes; for
        // 640×480 that is 307200 + 153600 = 460800 bytes.
        byte[] frame = new byte[size.width * size.height * 3 / 2];
        // 128 makes the chroma part neutral; every luma byte is overwritten below.
        Arrays.fill(frame, (byte) 128);
        for (int y = 0; y < size.height; y++) {
            for (int x = 0; x < size.width; x++) {
                // Dark code modules become luma 0. Everything else, including the area right of
                // the code, becomes 255.
                boolean dark = x < code.getWidth() && y < code.getHeight() && code.get(x, y);
                frame[y * size.width + x] = (byte) (dark ? 0 : 255);
            }
        }
        // Passes the frame to the preview callback the scanner registered on the camera, as a real
        // frame would arrive.
        Shadows.shadowOf(camera).invokePreviewCallback(frame);
        AppDriver.run(1500);
    }

    private static void tap(MapView view, int x, int y) {
        long t = SystemClock.uptimeMillis();
        // Down and up at one point, 50 ms apart and sharing the same down time, make a short press
        // that the map reads as a tap.
        view.onTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        view.onTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, x, y, 0));
        AppDriver.run(1500);
    }

    /** Lets an animation that moves as the screen is drawn (the drawer's slide) run to its end. */
    private static void settle(Activity activity) {
        View root = activity.getWindow().getDecorView();
        // Each side is at least 1, since a bitmap cannot have a zero width or height, e.g. before
        // the first layout.
        Canvas canvas = new Canvas(Bitmap.createBitmap(Math.max(root.getWidth(), 1), Math.max(root.getHeight(), 1), Bitmap.Config.ARGB_8888));
        // Ten draws 100 ms apart step an animation that advances on drawing; the final run lets
        // its end callbacks land.
        for (int i = 0; i < 10; i++) {
            root.draw(canvas);
            AppDriver.run(100);
        }
        AppDriver.run(1000);
    }

    /**
     * The status dialog is attached two fragment levels below the activity, so each top fragment's
     * children are searched for the tag. It returns null when none is found, and the caller's
     * getView then throws.
     */
    private static DialogFragment dialog(MainActivity main) {
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            for (Fragment c : f.getChildFragmentManager().getFragments()) {
                Fragment d = c.getChildFragmentManager().findFragmentByTag("userStatus");
                if (d != null) {
                    return (DialogFragment) d;
                }
            }
        }
        return null;
    }
}
