package com.ixtatix.trip;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.ixtatix.trip.stub.StubServer;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

/**
 * Drives the app as a user would: the server stand-in on loopback, the {@code server.url} setting pointing the app
 * at it, activities started the way the app starts them, and the clock let run while the server answers.
 */
public final class AppDriver {
    public static StubServer server;

    /** Starts one server for the run and points the app at it; call it before the application is made. */
    public static StubServer startServer() {
        if (server == null) {
            server = StubServer.start();
        }
        // The setting is the JVM's own: a test class in another Robolectric sandbox (another class loader, e.g. another
        // graphics mode) points it at that sandbox's server, and each class's application starts before its @Before.
        System.setProperty("server.url", server.url());
        return server;
    }

    /** A member logged in as the SMS login leaves it: the server's token and id kept by the session. */
    public static StubServer.Member login(String phone) {
        StubServer.Member member = startServer().login(phone);
        SessionManager.getInstance().saveLogin(member.token, member.id);
        return member;
    }

    public static <T extends Activity> T launch(Class<T> type, Intent intent) {
        T activity = Robolectric.buildActivity(type, intent).setup().get();
        run(500);
        return activity;
    }

    /** Lets the main looper run for about {@code millis}, while the server's replies come in on other threads. */
    public static void run(long millis) {
        for (long t = 0; t < millis; t += 100) {
            ShadowLooper.idleMainLooper(100, java.util.concurrent.TimeUnit.MILLISECONDS);
            try {
                Thread.sleep(20);
                for (long end = System.currentTimeMillis() + 2000; server != null && !server.quiet(50) && System.currentTimeMillis() < end; ) {
                    Thread.sleep(10);
                }
            } catch (InterruptedException e) {
                throw new IllegalStateException(e);
            }
        }
        ShadowLooper.idleMainLooper();
    }

    /** Opens the activity that {@code from} started last, as the system would. */
    public static Activity follow(Activity from) {
        Intent next = Shadows.shadowOf(from).getNextStartedActivity();
        if (next == null) {
            next = Shadows.shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        }
        if (next == null) {
            return null;
        }
        try {
            @SuppressWarnings("unchecked")
            Class<? extends Activity> type = (Class<? extends Activity>) Class.forName(next.getComponent().getClassName());
            return launch(type, next);
        } catch (ClassNotFoundException e) {
            throw new IllegalStateException(e);
        }
    }

    /** The texts that the screen shows, in view order. */
    public static List<String> texts(Activity activity) {
        List<String> texts = new ArrayList<>();
        collect(activity.getWindow().getDecorView(), texts);
        return texts;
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

    /** Draws the screen into a PNG file in the build directory. */
    public static File screenshot(Activity activity, String name) throws Exception {
        View root = activity.getWindow().getDecorView();
        Bitmap bitmap = Bitmap.createBitmap(Math.max(root.getWidth(), 1), Math.max(root.getHeight(), 1), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        File file = new File(System.getProperty("buildDir", "target"), name + ".png");
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return file;
    }

    /**
     * A trip that the member with this phone (logged in, certified, deposit paid) took in the nearest free car and ended
     * after minutes and km, through the server's own requests: the server's order, its fee due.
     */
    public static StubServer.Order endedTrip(String phone, int minutes, double km) {
        StubServer.Member m = startServer().member(phone);
        m.handleState = 8;
        m.deposit = Math.max(m.deposit, 500);
        if (m.token == null) {
            login(phone);
        }
        String vin = get("/app/vmc-vehicle/nearbyVehicles?lat=22.54&lng=114.06", m).replaceAll("(?s).*?\"vin\":\"(\\w+)\".*", "$1");
        String code = get("/app/trc-tour/new?vin=" + vin, m).replaceAll("(?s).*\"tourCode\":\"(\\w+)\".*", "$1");
        get("/app/trc-tour/rent?tourCode=" + code, m);
        server.advanceMinutes(minutes);
        server.car(vin).mileage += km;
        server.car(vin).doorOpen = false;
        get("/app/trc-tour/end?tourCode=" + code, m);
        List<StubServer.Order> orders = server.orders(phone);
        return orders.get(orders.size() - 1);
    }

    private static String get(String path, StubServer.Member m) {
        try (java.io.InputStream in = new java.net.URL(server.url() + path + (path.contains("?") ? "&" : "?") + "pkCode=" + m.token).openStream()) {
            String reply = new java.util.Scanner(in, "UTF-8").useDelimiter("\\A").next();
            if (!reply.startsWith("{\"code\":0")) {
                throw new IllegalStateException(path + ": " + reply);
            }
            return reply;
        } catch (java.io.IOException e) {
            throw new IllegalStateException(e);
        }
    }

    /**
     * As after a fresh process start: forgets what statics keep from an earlier test in the same JVM. The last tap that
     * the app's double-tap guard (ResUtil) keeps drops a tap made at the same clock time; ButterKnife's click guard, shut
     * by a tap whose re-opening the test's end dropped, drops every {@code @OnClick}; FileProvider's cached folders,
     * and the photo folder that OlaImgCompressUtil works out when first used, are those of an earlier test's app.
     * The default EventBus still holds an earlier test's undestroyed home screen, whose map fragment takes the events too
     * and moves the shared MainMapFragment.currentTag ahead of the new one.
     */
    public static void forgetTaps() {
        try {
            java.lang.reflect.Field last = android.support.utils.ResUtil.class.getDeclaredField("lastClickTime");
            last.setAccessible(true);
            last.setLong(null, 0);
            java.lang.reflect.Field enabled = butterknife.internal.DebouncingOnClickListener.class.getDeclaredField("enabled");
            enabled.setAccessible(true);
            enabled.setBoolean(null, true);
            java.lang.reflect.Field folders = android.support.v4.content.FileProvider.class.getDeclaredField("sCache");
            folders.setAccessible(true);
            synchronized (folders.get(null)) {
                ((java.util.Map<?, ?>) folders.get(null)).clear();
            }
            org.robolectric.internal.bytecode.RobolectricInternals.performStaticInitialization(android.support.utils.OlaImgCompressUtil.class);
            java.lang.reflect.Field bus = org.greenrobot.eventbus.EventBus.class.getDeclaredField("defaultInstance");
            bus.setAccessible(true);
            bus.set(null, null);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    /** The home drawer's menu item that shows name. */
    public static android.view.View menuItem(Activity home, String name) {
        android.support.v7.widget.RecyclerView items = home.findViewById(R.id.item_rv);
        for (int i = 0; i < items.getChildCount(); i++) {
            if (name.equals(((android.widget.TextView) items.getChildAt(i).findViewById(R.id.name_tv)).getText().toString())) {
                return items.getChildAt(i);
            }
        }
        throw new AssertionError(name + " is not in the menu");
    }

    /** Lets the clock run until done holds (the server's reply arrived and was shown), for at most ten seconds. */
    public static void runUntil(java.util.function.BooleanSupplier done) {
        for (int i = 0; i < 50 && !done.getAsBoolean(); i++) {
            run(200);
        }
    }
}
