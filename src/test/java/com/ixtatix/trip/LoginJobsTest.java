/*
 * Drives the phone-and-SMS login through Robolectric against a stub server that is started once
 * for the class. The home screen's login button opens the login screen. There, a malformed number
 * is refused, a valid one receives a code from the server, and a short code and a wrong code are
 * both rejected. The right code stores the member's token and returns to home, which shows the
 * masked number. tap sends a down/up pair through the activity's dispatchTouchEvent, so screens
 * that read raw touches see the gesture.
 */
package com.ixtatix.trip;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.os.SystemClock;
import android.telephony.TelephonyManager;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.ixtatix.trip.module.login.LoginRegisterActivity;
import com.ixtatix.trip.module.main.acitivity.MainActivity;
import com.ixtatix.trip.stub.StubServer;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** Log in / register by phone and SMS code, then home shows the member. */
@RunWith(RobolectricTestRunner.class)
public class LoginJobsTest {
    /**
     * Static, so one server instance serves every test in the class and its recorded SMS codes and
     * members can be read back by the assertions.
     */
    private static StubServer server;

    @BeforeClass
    public static void server() {
        // Runs once before any test, and the returned server is kept for the smsCode and member
        // lookups below.
        server = AppDriver.startServer();
    }

    @Before
    public void freshProcess() {
        // Clears what AppDriver remembers of earlier taps before each test, so every test starts
        // from the same tap state.
        AppDriver.forgetTaps();
    }

    /** A tap on the view, as the screen's dispatchTouchEvent sees it. */
    private static void tap(Activity activity, View view) {
        int[] at = new int[2];
        view.getLocationOnScreen(at);
        // The touch point is the view's centre on screen: a view at (100, 400) sized 200×60 is hit
        // at (200, 430).
        float x = at[0] + view.getWidth() / 2f, y = at[1] + view.getHeight() / 2f;
        // The down time comes from uptimeMillis so the events line up with the looper clock. The
        // up comes 50 ms later, which reads as a short tap.
        long now = SystemClock.uptimeMillis();
        // Sent to the activity rather than the view, so the screen's own dispatchTouchEvent sees
        // the gesture first.
        activity.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
        activity.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, x, y, 0));
    }

    @Test
    public void loginBySmsCodeThenHomeShowsTheMember() {
        Application app = RuntimeEnvironment.getApplication();
        // Permissions are granted before home starts, so no permission request interrupts the
        // flow.
        shadowOf(app).grantPermissions(Manifest.permission.READ_PHONE_STATE, Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_LOCATION_EXTRA_COMMANDS);
        // The shadow TelephonyManager gets a fixed device id before any screen is created.
        shadowOf((TelephonyManager) app.getSystemService(Context.TELEPHONY_SERVICE)).setDeviceId("860000000000001");
        MainActivity home = AppDriver.launch(MainActivity.class, null);
        home.findViewById(R.id.go_login).performClick();
        // follow returns the activity that home just started, and the class check proves the click
        // led to the login screen.
        Activity login = AppDriver.follow(home);
        assertEquals(LoginRegisterActivity.class, login.getClass());
        EditText phone = login.findViewById(R.id.login_phone_et);
        EditText code = login.findViewById(R.id.login_verify_code_et);
        TextView getCode = login.findViewById(R.id.get_code_tv);

        // A malformed number: told so, and no code can be asked for.
        phone.setText("12345678901");
        // Only the text was set, so this toast shows the number is checked as it is typed, before
        // any tap.
        assertEquals(app.getString(R.string.no_phone_number), ShadowToast.getTextOfLatestToast());
        tap(login, getCode);
        AppDriver.run(500);
        // No code is stored on the server for the malformed number, which proves the tap sent no
        // request.
        assertNull(server.smsCode("12345678901"));

        String mobile = "13912345678";
        phone.setText(mobile);
        tap(login, getCode);
        // One second of run lets the request reach the stub server and the answer come back.
        AppDriver.run(1000);
        String sent = server.smsCode(mobile);
        assertNotNull(sent);
        // The get-code label becomes a countdown ending in "S", which shows the resend timer
        // started.
        assertTrue(getCode.getText().toString().endsWith("S"));

        // Short of six digits: the login button stays off.
        code.setText("12345");
        assertFalse(login.findViewById(R.id.login_btn).isClickable());

        // A wrong code is refused and the screen stays.
        code.setText(sent.equals("000000") ? "111111" : "000000");
        login.findViewById(R.id.login_btn).performClick();
        AppDriver.run(1000);
        // The refusal arrives as a toast carrying the server's error text.
        assertEquals("用户名或密码错误", ShadowToast.getTextOfLatestToast());
        assertFalse(login.isFinishing());

        code.setText(sent);
        login.findViewById(R.id.login_btn).performClick();
        AppDriver.run(1000);
        // The session now holds exactly the token the stub server issued to this member.
        assertEquals(server.member(mobile).token, SessionManager.getInstance().getAccessToken());
        Activity main = AppDriver.follow(login);
        assertEquals(MainActivity.class, main.getClass());
        AppDriver.run(1000);
        // The menu masks the middle four digits: 13912345678 becomes 139****5678.
        assertEquals("139****5678", ((TextView) main.findViewById(R.id.tv_menu_phone)).getText().toString());
    }
}
