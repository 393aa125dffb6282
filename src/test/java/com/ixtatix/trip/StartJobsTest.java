/*
 * Tests the app start through SplashActivity against a stub server: the update dialog and apk
 * download, the splash ad with its countdown and its own page, refused permissions, the intro
 * slides, and the data fetched at start. The server is kept in a static field so tests can set
 * what it publishes. reset() after each test puts back a 1.0.0 apk with no bytes and no splash ad,
 * so one test's setup does not carry into the next. start() grants all four permissions before
 * launching; tests that check the permission request launch directly instead.
 */
package com.ixtatix.trip;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.TextView;

import com.amap.api.maps.model.LatLng;
import com.ixtatix.trip.module.AdvertisingActivity;
import com.ixtatix.trip.module.driver.presenter.RideCarPresenter;
import com.ixtatix.trip.module.login.SplashActivity;
import com.ixtatix.trip.module.main.acitivity.MainActivity;
import com.ixtatix.trip.module.trip.activities.SplashSlideActivity;
import com.ixtatix.trip.stub.StubServer;

import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.InputStream;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.file.Files;
import java.util.List;
import java.util.Scanner;

/** The start (update check, splash ad, prefetch), the ad's page, the intro slides. */
@RunWith(RobolectricTestRunner.class)
public class StartJobsTest {
    /**
     * Kept from AppDriver.startServer so tests, reset() and legacy() all reach the same server.
     */
    private static StubServer server;

    @BeforeClass
    public static void server() {
        server = AppDriver.startServer();
    }

    @Before
    public void freshProcess() {
        AppDriver.forgetTaps();
    }

    @After
    public void reset() {
        server.publishApk("1.0.0", new byte[0], false);
        server.setSplashAd(null);
    }

    private static SplashActivity start() {
        Application app = RuntimeEnvironment.getApplication();
        // These are the four permissions the splash asks for when none is granted, as
        // splashAdCountsDownAndSkips counts. With all four granted, the splash goes on without a
        // permission answer.
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION,
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE);
        return AppDriver.launch(SplashActivity.class, null);
    }

    @Test
    public void updateDialogDownloadsTheNewVersion() throws Exception {
        byte[] apk = "apk 1.0.1".getBytes("UTF-8");
        server.publishApk("1.0.1", apk, false);
        Application app = RuntimeEnvironment.getApplication();
        // Install permission and a connected Wi-Fi network are set before the splash starts, so
        // they are already in place when it checks for an update.
        shadowOf(app.getPackageManager()).setCanRequestPackageInstalls(true);
        ConnectivityManager cm = (ConnectivityManager) app.getSystemService(Application.CONNECTIVITY_SERVICE);
        shadowOf(cm).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED));
        SplashActivity splash = start();
        AppDriver.run(1000);
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        assertEquals(app.getString(R.string.tip_upgrade_version), ((TextView) dialog.findViewById(R.id.tv_content)).getText().toString());
        assertEquals(app.getString(R.string.ignore_the_version), ((TextView) dialog.findViewById(R.id.negative_btn)).getText().toString());
        dialog.findViewById(R.id.positive_btn).performClick();
        AppDriver.run(2000);
        // saved in the app's own folder, where no other app can replace it before the install
        assertArrayEquals(apk, Files.readAllBytes(new File(app.getFilesDir(), "OlaTrip.apk").toPath()));
        // After the positive button, the download ends in an ACTION_VIEW intent with the apk MIME
        // type, and the splash finishes.
        Intent install = shadowOf(app).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, install.getAction());
        assertEquals("application/vnd.android.package-archive", install.getType());
        assertTrue(splash.isFinishing());
    }

    @Test
    public void splashAdCountsDownAndSkips() {
        server.setSplashAd(server.url() + "/ad.html");
        // Asked for location and storage at the first start, the user allows them.
        SplashActivity splash = AppDriver.launch(SplashActivity.class, null);
        // Launched without start(), nothing is granted, so the splash requests all four
        // permissions, and skip stays GONE until the answer arrives.
        String[] asked = shadowOf(splash).getLastRequestedPermission().requestedPermissions;
        assertEquals(4, asked.length);
        TextView skip = splash.findViewById(R.id.skip);
        assertEquals(View.GONE, skip.getVisibility());
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(asked);
        // Each 0 is PERMISSION_GRANTED. The shadow grant just before it makes later permission
        // checks agree with this answer.
        splash.onRequestPermissionsResult(0, asked, new int[]{0, 0, 0, 0});
        AppDriver.runUntil(() -> skip.getVisibility() == View.VISIBLE);
        assertEquals(View.VISIBLE, skip.getVisibility());
        assertEquals(View.VISIBLE, splash.findViewById(R.id.advertising_tx).getVisibility());
        // the count starts 10 ms after the ad shows and ticks each second
        AppDriver.run(1100);
        // The skip click then lands on the intro slides, since this is the first start in this
        // test's fresh application.
        assertEquals("2 跳过", skip.getText().toString());
        skip.performClick();
        AppDriver.run(200);
        assertEquals(SplashSlideActivity.class, AppDriver.follow(splash).getClass());
    }

    @Test
    public void startWithPermissionsRefusedCloses() {
        SplashActivity splash = AppDriver.launch(SplashActivity.class, null);
        String[] asked = shadowOf(splash).getLastRequestedPermission().requestedPermissions;
        // Each -1 is PERMISSION_DENIED. Refusing all four shows the toast and finishes the splash.
        splash.onRequestPermissionsResult(0, asked, new int[]{-1, -1, -1, -1});
        assertEquals("您未授权相关权限，App将退出运行", ShadowToast.getTextOfLatestToast());
        assertTrue(splash.isFinishing());
    }

    @Test
    public void splashAdOpensItsPageThenHome() {
        String page = server.url() + "/ad.html";
        server.setSplashAd(page);
        SplashActivity splash = start();
        splash.findViewById(R.id.advertising).performClick();
        Activity ad = AppDriver.follow(splash);
        assertEquals(AdvertisingActivity.class, ad.getClass());
        // The WebView is found by position, as the first child of the first child of
        // webview_layout, not by an id.
        WebView web = (WebView) ((ViewGroup) ((ViewGroup) ad.findViewById(R.id.webview_layout)).getChildAt(0)).getChildAt(0);
        assertEquals(page, shadowOf(web).getLastLoadedUrl());
        ad.findViewById(R.id.wb_close).performClick();
        assertTrue(ad.isFinishing());
        // Closing the ad page leads to MainActivity, not to the intro slides.
        assertEquals(MainActivity.class, AppDriver.follow(ad).getClass());
    }

    @Test
    public void introSlidesOnFirstStartOnly() {
        // Robolectric gives each test a fresh application and fresh preferences, so this start
        // counts as the first and shows the slides.
        SplashActivity splash = start();
        AppDriver.run(1000);
        Activity slides = AppDriver.follow(splash);
        assertEquals(SplashSlideActivity.class, slides.getClass());
        ViewPager pager = slides.findViewById(R.id.viewPager);
        View ignore = slides.findViewById(R.id.activity_splash_slide);
        // The pager has three pages. The ignore button shows only on the last page, and the lit
        // dot follows the page index.
        assertEquals(3, pager.getAdapter().getCount());
        assertEquals(View.GONE, ignore.getVisibility());
        assertEquals(0, litDot(slides));
        pager.setCurrentItem(1);
        assertEquals(View.GONE, ignore.getVisibility());
        assertEquals(1, litDot(slides));
        pager.setCurrentItem(2);
        assertEquals(View.VISIBLE, ignore.getVisibility());
        assertEquals(2, litDot(slides));
        ignore.performClick();
        assertEquals(MainActivity.class, AppDriver.follow(slides).getClass());
        // The next start of the same version goes straight home.
        splash = start();
        AppDriver.run(1000);
        assertEquals(MainActivity.class, AppDriver.follow(splash).getClass());
    }

    @Test
    public void startFetchesCitiesServiceAreaAndTheWaitingRide() throws Exception {
        // a fresh start keeps the open cities and the service area that the ride screen draws
        App app = (App) RuntimeEnvironment.getApplication();
        File cities = new File(app.getPaths().getOpenCityPath());
        File area = new File(app.getPaths().getServiceAreaPath());
        // Waits until both files exist. It then checks the city JSON and reads the area back
        // through RideCarPresenter: one polygon of four points whose first latitude is 22.525.
        AppDriver.runUntil(() -> cities.exists() && area.exists());
        assertTrue(new String(Files.readAllBytes(cities.toPath()), "UTF-8").contains("\"cityName\":\"深圳市\""));
        List<List<LatLng>> areas = new RideCarPresenter(null).getServiceAreas();
        assertEquals(1, areas.size());
        assertEquals(4, areas.get(0).size());
        assertEquals(22.525, areas.get(0).get(0).latitude, 1e-9);
        // a member waits for the driver of a pickup ride
        StubServer.Member m = AppDriver.login("13700000049");
        // The member's state is set before the two legacy commands. The member has no earlier
        // order in this test, so orders(m.phone).get(0) is the ride they create.
        m.handleState = 8;
        legacy(m, "{\"cmd\":\"20028\"}");
        legacy(m, "{\"cmd\":\"50040\",\"startLat\":22.54,\"startLng\":114.05,\"destinationLat\":22.60,\"destinationLng\":114.10}");
        StubServer.Order ride = server.orders(m.phone).get(0);
        // the app's next start, the login kept
        app.onCreate();
        AppDriver.runUntil(() -> SessionManager.getInstance().mode != 0);
        assertEquals(1, SessionManager.getInstance().mode);
        assertEquals(ride.code, SessionManager.getInstance().userId);
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
        MainActivity home = AppDriver.launch(MainActivity.class, null);
        assertTrue(AppDriver.texts(home).toString(), AppDriver.texts(home).contains("正在等待司机到达，您可以"));
        server.finishRide(ride, 1, 1);
    }

    /** A request of the old service.json interface as the member's app sends it. */
    private static void legacy(StubServer.Member m, String data) throws Exception {
        // The token goes as pkCode and the JSON command, URL-encoded, as data. Scanner with the \A
        // delimiter matches only at the start of input, so next() returns the whole reply, which
        // must begin with {"state":1.
        try (InputStream in = new URL(server.url() + "/app/service.json?pkCode=" + m.token + "&data=" + URLEncoder.encode(data, "UTF-8")).openStream()) {
            String reply = new Scanner(in, "UTF-8").useDelimiter("\\A").next();
            assertTrue(reply, reply.startsWith("{\"state\":1"));
        }
    }

    /** Which page dot, counted along the row from 0, is lit (-1: none). */
    private static int litDot(Activity slides) {
        View one = slides.findViewById(R.id.ivPointOne);
        ViewGroup row = (ViewGroup) one.getParent();
        // Starts at ivPointOne's index in its row and checks it and the next two siblings. The
        // first dot whose background came from splash_slide_select wins, so with ivPointOne at
        // index 0 and the third dot selected, it returns 2. Null backgrounds are skipped.
        for (int dot = 0; dot < 3; dot++) {
            android.graphics.drawable.Drawable bg = row.getChildAt(row.indexOfChild(one) + dot).getBackground();
            if (bg != null && shadowOf(bg).getCreatedFromResId() == R.drawable.splash_slide_select) return dot;
        }
        return -1;
    }
}
