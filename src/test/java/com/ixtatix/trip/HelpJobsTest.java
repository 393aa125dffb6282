/*
 * Drives the help screen under Robolectric against the server that AppDriver starts, checking
 * where each of its buttons leads. The single test first logs out and sees the feedback button
 * route to login. It then logs in, relaunches the screen and checks the page its web view loaded,
 * the dial intent of the call button, and the URLs the guide and agreement buttons hand to the web
 * activity. Last, it sees feedback open its own screen. Every click's result is read back through
 * next.
 */
package com.ixtatix.trip;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.webkit.WebView;

import com.ixtatix.trip.module.login.LoginRegisterActivity;
import com.ixtatix.trip.module.settingabout.FeedBackActivity;
import com.ixtatix.trip.module.settingabout.NewHelpActivity;
import com.ixtatix.webview.WebViewX5Activity;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;

/** The help center: its questions page, the service call, the guide and agreement pages, the way to feedback. */
@RunWith(RobolectricTestRunner.class)
public class HelpJobsTest {

    @BeforeClass
    public static void server() {
        // Runs once for the class, before any test, so every test talks to the same server.
        AppDriver.startServer();
    }

    @Before
    public void freshProcess() {
        AppDriver.forgetTaps();
    }

    @Test
    public void helpCenter() {
        Intent open = new Intent(RuntimeEnvironment.getApplication(), NewHelpActivity.class);
        // without a login, feedback asks to log in first
        SessionManager.getInstance().logout();
        Activity help = AppDriver.launch(NewHelpActivity.class, open);
        help.findViewById(R.id.activity_new_help_opinion).performClick();
        assertEquals(LoginRegisterActivity.class.getName(), next(help).getComponent().getClassName());

        // A new instance is launched after logging in, so the screen under test is created with
        // the logged-in session.
        AppDriver.login("13700000038");
        help = AppDriver.launch(NewHelpActivity.class, open);
        assertTrue(AppDriver.texts(help).contains("帮助中心"));
        WebView faq = help.findViewById(R.id.activity_new_help_web);
        // The expected address is built from the server's own url, so the page must come from the
        // server the test started.
        assertEquals(AppDriver.server.url() + "/commonProblem.html", Shadows.shadowOf(faq).getLastLoadedUrl());

        help.findViewById(R.id.activity_new_help_call).performClick();
        Intent call = next(help);
        assertEquals(Intent.ACTION_DIAL, call.getAction());
        assertEquals("tel:400-0000-000", call.getDataString());

        help.findViewById(R.id.activity_new_help_guide).performClick();
        assertEquals("http://help.example/guide.html", next(help).getStringExtra(WebViewX5Activity.EXTRA_URL));
        help.findViewById(R.id.activity_new_help_agreement).performClick();
        assertEquals("http://help.example/protocol.html", next(help).getStringExtra(WebViewX5Activity.EXTRA_URL));

        help.findViewById(R.id.activity_new_help_opinion).performClick();
        assertEquals(FeedBackActivity.class.getName(), next(help).getComponent().getClassName());
    }

    /**
     * Returns the next started intent, looking on the activity first and then on the application,
     * since an intent started with the application context is recorded on the application's
     * shadow. With neither, it returns null and the caller's getComponent throws.
     */
    private static Intent next(Activity from) {
        Intent next = Shadows.shadowOf(from).getNextStartedActivity();
        return next != null ? next : Shadows.shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }
}
