/*
 * Starts the app from its splash activity under Robolectric with native graphics and location and
 * storage permissions granted. It then follows each activity the current one starts, swiping
 * through the intro slides when they appear, until the main screen is reached or 20 one-second
 * rounds pass. Finally it prints the map markers, opens the mine tab, prints a screenshot path and
 * the screen's texts, and asserts that the main screen was reached.
 */
package com.ixtatix.trip;

import static org.junit.Assert.assertEquals;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.support.v4.view.ViewPager;

import com.amap.api.maps.MapView;
import com.amap.api.maps.model.Marker;
import com.ixtatix.trip.module.login.SplashActivity;
import com.ixtatix.trip.module.main.acitivity.MainActivity;
import com.ixtatix.trip.module.trip.activities.SplashSlideActivity;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.annotation.GraphicsMode;

/**
 * The start command: starts the server stand-in, launches the launcher with the real App, lets the clock run
 * through the splash and prints the screen the app reached, with a screenshot in the build directory.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppStart {

    @BeforeClass
    public static void server() {
        // Runs once per class before any test's application is made, so the app sees the
        // server.url setting when it starts.
        AppDriver.startServer();
    }

    @Before
    public void freshProcess() {
        // Clears statics kept from earlier tests in the same JVM so this run starts like a fresh
        // process.
        AppDriver.forgetTaps();
    }

    @Test
    public void start() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        Shadows.shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION,
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE);
        Activity screen = AppDriver.launch(SplashActivity.class, null);
        // Each round lets the clock run one second, then opens whatever activity the current one
        // started; when nothing was started the loop stays on the same screen.
        for (int i = 0; i < 20 && !(screen instanceof MainActivity); i++) {
            AppDriver.run(1000);
            if (screen instanceof SplashSlideActivity) {
                // A first start shows the intro slides: swipe to the last one and tap its button.
                ViewPager pager = screen.findViewById(R.id.viewPager);
                pager.setCurrentItem(pager.getAdapter().getCount() - 1);
                screen.findViewById(R.id.activity_splash_slide).performClick();
            }
            Activity next = AppDriver.follow(screen);
            if (next != null) {
                System.out.println("AppStart: " + screen.getClass().getSimpleName() + " -> " + next.getClass().getSimpleName());
                screen = next;
            }
        }
        AppDriver.run(3000);
        for (Marker marker : ((MapView) screen.findViewById(R.id.mapViews)).getMap().getMapScreenMarkers()) {
            System.out.println("AppStart: map marker at " + marker.getPosition());
        }
        screen.findViewById(R.id.main_mine).performClick();
        AppDriver.run(1000);
        System.out.println("AppStart: reached " + screen.getClass().getName());
        System.out.println("AppStart: screenshot " + AppDriver.screenshot(screen, "app-start"));
        System.out.println("AppStart: shows " + AppDriver.texts(screen));
        assertEquals(MainActivity.class, screen.getClass());
    }
}
