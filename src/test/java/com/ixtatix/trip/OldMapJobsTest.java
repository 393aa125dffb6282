package com.ixtatix.trip;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.ixtatix.trip.module.PersonalCenter.money.MoneyActivity;
import com.ixtatix.trip.module.login.LoginRegisterActivity;
import com.ixtatix.trip.module.login.WelcomeActivity;
import com.ixtatix.trip.module.trip.activities.DrawActivity;
import com.ixtatix.trip.module.trip.activities.MapSearchActivity;
import com.ixtatix.trip.stub.StubServer;

import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import java.util.List;

/** X1-X5: the old launcher, the v2 and v1 map homes, map search, the v2 side menu (screens nothing opens). */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h1600dp")
public class OldMapJobsTest {

    @BeforeClass
    public static void server() {
        AppDriver.startServer();
    }

    @Before
    public void freshProcess() {
        AppDriver.forgetTaps();
    }

    @After
    public void reset() {
        AppDriver.server.publishApk("1.0.0", new byte[0], false);
    }

    @Test
    public void x1OldLauncherChecksForUpdateThenEnters() {
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app.getPackageManager()).setCanRequestPackageInstalls(true);
        shadowOf(app).grantPermissions(Manifest.permission.READ_PHONE_STATE, Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.REQUEST_INSTALL_PACKAGES);
        // Same version on the server: no dialog, a logged-out user goes on to the login screen.
        AppDriver.server.publishApk("1.0.0", new byte[0], false);
        WelcomeActivity welcome = AppDriver.launch(WelcomeActivity.class, null);
        AppDriver.run(1500);
        assertEquals(LoginRegisterActivity.class, AppDriver.follow(welcome).getClass());
        // A version with more parts than this one's is a forced upgrade that no back key dismisses.
        AppDriver.server.publishApk("1.0.0.1", new byte[0], true);
        welcome = AppDriver.launch(WelcomeActivity.class, null);
        AppDriver.run(1500);
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        assertEquals(app.getString(R.string.force_content), ((TextView) dialog.findViewById(R.id.tv_standard_content)).getText().toString());
        assertFalse(shadowOf(dialog).isCancelable());
    }

    @Test
    public void x4MapSearchListsHitsAndCancels() {
        MapSearchActivity search = AppDriver.launch(MapSearchActivity.class, null);
        ((EditText) search.findViewById(R.id.map_input)).setText("会展中心");
        AppDriver.run(500);
        // The search stand-in has no gazetteer: the list stays empty, without an error toast.
        assertEquals(0, ((RecyclerView) search.findViewById(R.id.recyclerView)).getAdapter().getItemCount());
        search.findViewById(R.id.map_input_cancel).performClick();
        assertEquals(1001, shadowOf(search).getResultCode());
        assertTrue(search.isFinishing());
    }

    @Test
    public void x5SideMenuShowsMemberAndBadges() {
        StubServer.Member m = AppDriver.login("13800001505");
        AppDriver.server.addViolation(m.phone, "LSJA24U60JG000001", "闯红灯", 200, 6);
        DrawActivity menu = AppDriver.launch(DrawActivity.class, null);
        frames(menu, 1000);
        List<String> texts = AppDriver.texts(menu);
        assertTrue(texts.toString(), texts.contains("138****1505"));
        RecyclerView items = menu.findViewById(R.id.item_rv);
        assertEquals(6, items.getAdapter().getItemCount());
        assertEquals(View.VISIBLE, items.getChildAt(3).findViewById(R.id.red_point).getVisibility());
        assertEquals(View.GONE, items.getChildAt(0).findViewById(R.id.red_point).getVisibility());
        items.getChildAt(0).performClick();
        assertEquals(MoneyActivity.class, AppDriver.follow(menu).getClass());
    }

    /** Lets the clock run while the screen is drawn every 100 ms, as the display does: a drawer slides only while drawn. */
    private static void frames(Activity activity, int millis) {
        android.graphics.Canvas canvas = new android.graphics.Canvas(android.graphics.Bitmap.createBitmap(1, 1, android.graphics.Bitmap.Config.ARGB_8888));
        for (int t = 0; t < millis; t += 100) {
            activity.getWindow().getDecorView().draw(canvas);
            AppDriver.run(100);
        }
    }
}
