/*
 * Robolectric tests of the app's web screens: the H5 screen (WebViewX5Activity) opened from the
 * main drawer and from start(), the driving-guide screen, the About screen with its protocol link,
 * and the customer-service dial from the main screen's account warning. AppDriver starts a stub
 * server once for the class; each test logs a member in or launches a screen, acts through views
 * or through the WebView shadow's clients, and checks the intents started and the URLs loaded.
 * Tests that build the main screen keep its controller in home, which close() tears down after
 * each test.
 */
package com.ixtatix.trip;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.TextView;

import com.ixtatix.trip.module.main.acitivity.MainActivity;
import com.ixtatix.trip.module.settingabout.AboutActivity;
import com.ixtatix.trip.module.settingabout.NewWebActivity;
import com.ixtatix.trip.stub.StubServer;
import com.ixtatix.webview.WebViewX5Activity;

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

import java.io.InputStream;
import java.net.URL;
import java.util.Scanner;

/** The app's H5 pages, the driving guide, About, calling customer service. */
@RunWith(RobolectricTestRunner.class)
public class WebPagesJobsTest {
    /**
     * Set only by tests that build the main screen; JUnit 4 makes a new instance for each test, so
     * it starts null and close() destroys at most the screen built by the current test.
     */
    private ActivityController<MainActivity> home;

    @BeforeClass
    public static void server() {
        AppDriver.startServer();
    }

    @Before
    public void freshProcess() {
        AppDriver.forgetTaps();
    }

    /**
     * Runs after every test, failing ones too, taking the main screen through pause, stop and
     * destroy in lifecycle order.
     */
    @After
    public void close() {
        if (home != null) {
            home.pause().stop().destroy();
        }
    }

    @Test
    public void webPage() {
        Application app = RuntimeEnvironment.getApplication();
        // no page named: the screen closes
        Activity none = AppDriver.launch(WebViewX5Activity.class, new Intent(app, WebViewX5Activity.class));
        assertTrue(none.isFinishing());
        // the nearby-services page as the drawer opens it: tapped while the member's details could not come in, then after
        StubServer.Member m = AppDriver.login("13700000043");
        // Clearing the member details and pointing server.url at a local port where no server is
        // expected makes the main screen start without them, so the drawer link carries an empty
        // memberid.
        SessionManager.getInstance().setMemberInfo(null);
        String server = System.getProperty("server.url");
        System.setProperty("server.url", "http://127.0.0.1:9");
        home = Robolectric.buildActivity(MainActivity.class, new Intent()).setup();
        AppDriver.run(1000);
        AppDriver.menuItem(home.get(), "周边服务").performClick();
        // The extra keeps the page's own host; the stub server's address only appears in the URL
        // the web screen loads, as the later assertion on the loaded URL shows.
        assertEquals("http://periphery.example/peripheralService.html?memberid=",
                Shadows.shadowOf(home.get()).getNextStartedActivity().getStringExtra(WebViewX5Activity.EXTRA_URL));
        System.setProperty("server.url", server);
        // With server.url restored, pausing and resuming the main screen lets it fetch the
        // member's details again, so the next tap carries the member id.
        home.pause().resume();
        AppDriver.run(2000);
        AppDriver.menuItem(home.get(), "周边服务").performClick();
        Activity web = AppDriver.follow(home.get());
        // The WebView is expected as the first child of the first child of webview_layout; another
        // nesting breaks these casts.
        WebView view = (WebView) ((ViewGroup) ((ViewGroup) web.findViewById(R.id.webview_layout)).getChildAt(0)).getChildAt(0);
        String url = AppDriver.server.url() + "/peripheralService.html?memberid=" + m.id;
        assertEquals(url, Shadows.shadowOf(view).getLastLoadedUrl());
        // the engine reads the page the server sent, and its title shows
        Shadows.shadowOf(view).getWebChromeClient().onReceivedTitle(view, title(url));
        assertEquals("peripheralService", ((TextView) web.findViewById(R.id.wb_title)).getText().toString());
        // a link to another page loads it here, from the server; a phone link goes to the dialer
        Shadows.shadowOf(view).getWebViewClient().shouldOverrideUrlLoading(view, "http://periphery.example/shop.html");
        assertEquals(AppDriver.server.url() + "/shop.html", Shadows.shadowOf(view).getLastLoadedUrl());
        Shadows.shadowOf(view).getWebViewClient().shouldOverrideUrlLoading(view, "tel:4000000000");
        assertEquals("tel:4000000000", Shadows.shadowOf(app).getNextStartedActivity().getDataString());
        // back: to the first page (the engine keeps the two pages it loaded), then out
        Shadows.shadowOf(view).pushEntryToHistory(url);
        Shadows.shadowOf(view).pushEntryToHistory(AppDriver.server.url() + "/shop.html");
        web.findViewById(R.id.wb_back).performClick();
        assertFalse(web.isFinishing());
        assertEquals(1, Shadows.shadowOf(view).getGoBackInvocations());
        web.findViewById(R.id.wb_back).performClick();
        assertTrue(web.isFinishing());
    }

    @Test
    public void aPageThatFailsOffersToRetry() {
        Application app = RuntimeEnvironment.getApplication();
        // start() only records an intent on the application; the screen is then launched from that
        // intent.
        WebViewX5Activity.start(app, "http://help.example/breakRules.html", true);
        Activity web = AppDriver.launch(WebViewX5Activity.class, Shadows.shadowOf(app).getNextStartedActivity());
        WebView view = (WebView) ((ViewGroup) ((ViewGroup) web.findViewById(R.id.webview_layout)).getChildAt(0)).getChildAt(0);
        String url = AppDriver.server.url() + "/breakRules.html";
        // Reports a load failure through the web client's four-argument callback, naming the
        // page's stub-server URL as the failing one.
        Shadows.shadowOf(view).getWebViewClient().onReceivedError(view, -2, "net::ERR_CONNECTION_REFUSED", url);
        View retry = web.findViewById(R.id.web_load);
        assertEquals(View.VISIBLE, retry.getVisibility());
        assertEquals("网络异常，请点击重试", ((TextView) web.findViewById(R.id.load_text)).getText().toString());
        retry.performClick();
        assertEquals(View.GONE, retry.getVisibility());
        assertEquals(url, Shadows.shadowOf(view).getLastLoadedUrl());
    }

    @Test
    public void drivingGuide() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), NewWebActivity.class)
                .putExtra("name", "车辆操作").putExtra("url", "http://vehicle.example/guide.html");
        Activity guide = AppDriver.launch(NewWebActivity.class, intent);
        assertTrue(AppDriver.texts(guide).contains("车辆操作"));
        WebView view = guide.findViewById(R.id.webView);
        // As on the H5 screen, the guide page is expected from the stub server, not from its own
        // host.
        assertEquals(AppDriver.server.url() + "/guide.html", Shadows.shadowOf(view).getLastLoadedUrl());
    }

    @Test
    public void about() {
        MainActivity main = home("13700000045");
        main.findViewById(R.id.iv_about_us).performClick();
        assertEquals(View.GONE, main.findViewById(R.id.red_point).getVisibility());
        Activity about = AppDriver.follow(main);
        assertTrue(about instanceof AboutActivity);
        // Expected as app_name, then " V", then the versionName the package manager reports.
        assertEquals(about.getString(R.string.app_name) + " V" + version(about),
                ((TextView) about.findViewById(R.id.about_name_version_tv)).getText().toString());
        about.findViewById(R.id.about_protocol_tv).performClick();
        Intent protocol = Shadows.shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(WebViewX5Activity.class.getName(), protocol.getComponent().getClassName());
        // Unlike the loaded pages, this intent extra keeps the protocol page's own host.
        assertEquals("http://help.example/protocol.html", protocol.getStringExtra(WebViewX5Activity.EXTRA_URL));
    }

    @Test
    public void callCustomerService() {
        StubServer.Member m = AppDriver.startServer().member("13700000046");
        // These states are set on the stub server before login, so the main screen is expected to
        // show the account warning once it loads.
        m.handleState = 8;
        m.deposit = 500;
        m.memberState = 2;
        MainActivity main = home(m.phone);
        // runUntil waits for the warning; the next assert repeats the check with all visible texts
        // as its message, so a timeout shows what was on screen.
        AppDriver.runUntil(() -> AppDriver.texts(main).contains("您的账号存在异常,"));
        assertTrue(AppDriver.texts(main).toString(), AppDriver.texts(main).contains("您的账号存在异常,"));
        main.findViewById(R.id.act_main_warn_flag_action).performClick();
        Intent call = Shadows.shadowOf(main).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, call.getAction());
        assertEquals("tel:400-0123-456", call.getDataString());
    }

    private MainActivity home(String phone) {
        // The permissions are granted before the main screen is built, so it starts with them
        // already held.
        Shadows.shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE);
        AppDriver.login(phone);
        home = Robolectric.buildActivity(MainActivity.class, new Intent()).setup();
        AppDriver.run(2000);
        return home.get();
    }

    /** The title of the page that the server sends for url. */
    private static String title(String url) {
        try (InputStream in = new URL(url).openStream()) {
            // The \A delimiter makes next() return the whole body as one token, and an empty body
            // throws NoSuchElementException. The greedy leading .* picks the last <title>; for
            // "<head><title>peripheralService</title></head>" the result is peripheralService. A
            // page without a title comes back whole.
            return new Scanner(in, "UTF-8").useDelimiter("\\A").next().replaceAll("(?s).*<title>(.*?)</title>.*", "$1");
        } catch (java.io.IOException e) {
            throw new IllegalStateException(e);
        }
    }

    /** The app's version name, as the package manager gives it. */
    private static String version(Activity a) {
        try {
            return a.getPackageManager().getPackageInfo(a.getPackageName(), 0).versionName;
        } catch (android.content.pm.PackageManager.NameNotFoundException e) {
            throw new IllegalStateException(e);
        }
    }
}
