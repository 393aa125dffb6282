/*
 * Exercises the smaller older screens: finding a car by its plate, the car and station search, the
 * document camera with its crop, and a few pages that do one thing each. Each test launches its
 * screen through AppDriver and checks views, toasts, result intents or EventBus posts. The camera
 * test reaches the screen's private picture callback by reflection and feeds it a JPEG made in the
 * test. NATIVE graphics mode makes Robolectric encode and decode real images, and the size checks
 * on the crop and the photo depend on that.
 */
package com.ixtatix.trip;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.hardware.Camera;
import android.support.v7.widget.RecyclerView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.ixtatix.trip.helper.event.TripBeanHolders;
import com.ixtatix.trip.module.PersonalCenter.onlineService.OnlineServiceActivity;
import com.ixtatix.trip.module.identification.CameraActivity;
import com.ixtatix.trip.module.pay.PayActivity;
import com.ixtatix.trip.module.scan.CarSearchActivity;
import com.ixtatix.trip.module.search.SearchActivity;
import com.ixtatix.trip.module.settingabout.BeginCourseActivity;
import com.ixtatix.trip.module.trip.PhotoActivity;
import com.ixtatix.trip.module.trip.activities.JourneyActivity;
import com.ixtatix.trip.stub.StubServer;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.ByteArrayOutputStream;
import java.util.ArrayList;
import java.util.List;

/** Find a car by plate, car/station search, document photo and crop, and the small pages. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h1600dp")
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class OldPagesJobsTest {

    @BeforeClass
    public static void server() {
        // Runs once before any test in the class, so every test here reads cars from the same
        // AppDriver.server.
        AppDriver.startServer();
    }

    @Before
    public void freshProcess() {
        // Runs before every test, so no test inherits AppDriver's record of taps from the one
        // before.
        AppDriver.forgetTaps();
    }

    @Test
    public void findCarByPlate() {
        AppDriver.login("13800002201");
        Activity screen = AppDriver.launch(CarSearchActivity.class, null);
        // The plate input dialog is already showing when the screen launches, so it is taken at
        // once.
        Dialog input = ShadowDialog.getLatestDialog();
        // Too short for a plate: the screen says so and keeps the dialog.
        ((EditText) input.findViewById(R.id.content_et)).setText("AB");
        input.findViewById(R.id.ok_bt).performClick();
        // The short plate is refused on the screen itself, and the dialog stays open for the next
        // entry.
        assertEquals(screen.getString(R.string.numberplate_error), ShadowToast.getTextOfLatestToast());
        ((EditText) input.findViewById(R.id.content_et)).setText("D1000");
        input.findViewById(R.id.ok_bt).performClick();
        AppDriver.runUntil(() -> !input.isShowing());
        assertFalse(input.isShowing());
        RecyclerView list = screen.findViewById(R.id.car_xrv);
        assertTrue(list.getAdapter().getItemCount() >= 2);
        // The row at adapter position 2 is the one whose plate is checked and later tapped.
        String plate = ((TextView) list.findViewHolderForAdapterPosition(2).itemView.findViewById(R.id.tv_plate)).getText().toString();
        assertTrue(plate, plate.startsWith("粤B·D1000"));
        assertFalse(AppDriver.texts(screen).contains("没有搜索到车辆"));
        VinCatcher subscriber = new VinCatcher();
        List<String> posted = subscriber.posted;
        EventBus.getDefault().register(subscriber);
        try {
            list.findViewHolderForAdapterPosition(2).itemView.performClick();
        } finally {
            EventBus.getDefault().unregister(subscriber);
        }
        StubServer.Car car = null;
        // Looks up each posted VIN on the server, and the last one decides car; car stays null
        // when nothing was posted, and assertNotNull then prints the posted list.
        for (String vin : posted) car = AppDriver.server.car(vin);
        assertNotNull(posted.toString(), car);
        assertEquals(plate, car.numberPlate);
        assertTrue(screen.isFinishing());
    }

    @Test
    public void carAndStationSearch() {
        // The latitude and longitude are passed as strings, not doubles.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), SearchActivity.class).putExtra("lat", "22.54").putExtra("lng", "114.06");
        Activity screen = AppDriver.launch(SearchActivity.class, intent);
        List<String> texts = AppDriver.texts(screen);
        assertTrue(texts.toString(), texts.contains("搜车辆") && texts.contains("搜网点"));
        // Before any search runs, the result list is empty.
        assertEquals(0, ((android.widget.ListView) screen.findViewById(R.id.listview)).getAdapter().getCount());
    }

    @Test
    public void documentPhotoAndCrop() throws Exception {
        CameraActivity screen = AppDriver.launch(CameraActivity.class, null);
        screen.findViewById(R.id.search_car_tv).performClick();
        // The camera delivers a landscape 4:3 JPEG (1600 x 1200) to the callback that the screen handed it.
        Bitmap photo = Bitmap.createBitmap(1600, 1200, Bitmap.Config.ARGB_8888);
        ByteArrayOutputStream jpeg = new ByteArrayOutputStream();
        photo.compress(Bitmap.CompressFormat.JPEG, 90, jpeg);
        // The picture callback is private, so reflection takes the instance that the screen would
        // hand to the camera, and it is called with no camera.
        java.lang.reflect.Field callback = CameraActivity.class.getDeclaredField("pictureCallback");
        callback.setAccessible(true);
        ((Camera.PictureCallback) callback.get(screen)).onPictureTaken(jpeg.toByteArray(), null);
        assertEquals(Activity.RESULT_OK, Shadows.shadowOf(screen).getResultCode());
        String path = Shadows.shadowOf(screen).getResultIntent().getStringExtra("path");
        // The path in the result intent is that of the screen's cropPhotoFile.
        assertEquals(screen.cropPhotoFile.getAbsolutePath(), path);
        Bitmap crop = BitmapFactory.decodeFile(path);
        // Turned upright and cut to the frame: the photo's width less 2 pixels a side, 0.63 of the width tall.
        assertEquals(1196, crop.getWidth());
        assertEquals(756, crop.getHeight());
        assertTrue(screen.isFinishing());
    }

    @Test
    public void smallPages() {
        Activity course = AppDriver.launch(BeginCourseActivity.class, null);
        // The help page loaded is on the test server and carries a query string.
        String url = Shadows.shadowOf((android.webkit.WebView) course.findViewById(R.id.helper_wv)).getLastLoadedUrl();
        assertTrue(url, url.startsWith(AppDriver.server.url() + "/help.html?"));

        Bitmap image = Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888);
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        image.compress(Bitmap.CompressFormat.PNG, 100, png);
        // The PNG bytes go in as the bitmap extra, and the image view must show a 40 by 30 bitmap
        // decoded from them.
        Activity photo = AppDriver.launch(PhotoActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), PhotoActivity.class).putExtra("bitmap", png.toByteArray()));
        Bitmap shown = ((BitmapDrawable) ((ImageView) photo.findViewById(R.id.iv_photo)).getDrawable()).getBitmap();
        assertEquals(40, shown.getWidth());
        assertEquals(30, shown.getHeight());

        Activity journey = AppDriver.launch(JourneyActivity.class, null);
        // The back arrow in the title finishes the journey screen.
        journey.findViewById(R.id.title_left_iv).performClick();
        assertTrue(journey.isFinishing());

        Activity online = AppDriver.launch(OnlineServiceActivity.class, null);
        assertTrue(AppDriver.texts(online).contains(online.getString(R.string.online_service)));

        Activity pay = AppDriver.launch(PayActivity.class, null);
        assertTrue(AppDriver.texts(pay).toString(), AppDriver.texts(pay).contains("支付"));
    }

    /** Takes the VIN that the search screen posts for the screen that opened it. */
    public static class VinCatcher {
        /**
         * Collects the value of every PublicTextHolder posted while the catcher is registered, in
         * the order the values arrive.
         */
        final List<String> posted = new ArrayList<>();

        @Subscribe
        public void onVin(TripBeanHolders.PublicTextHolder vin) {
            posted.add(vin.value);
        }
    }
}
