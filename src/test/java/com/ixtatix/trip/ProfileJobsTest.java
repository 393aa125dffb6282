/*
 * Takes a member through the profile screen, ID-card and driving-licence verification, and the
 * camera screen used for document photos. After each step it checks both the screens and the
 * member record on the stub server. Screens that start others for a result are driven by hand. The
 * test takes the started intent from the Robolectric shadow, launches or answers it itself, and
 * passes the result back with receiveResult. shoot() chains these steps for the card camera,
 * answering the album with a blank PNG from picture(). Every test calls app() first to grant the
 * camera, storage and location permissions and mark external storage mounted.
 */
package com.ixtatix.trip;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Environment;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.baidu.ocr.ui.ola.OlaCameraActivity;
import com.ixtatix.trip.module.PersonalCenter.info.PersonInfoActivity;
import com.ixtatix.trip.module.identification.DriverActivity;
import com.ixtatix.trip.module.identification.IdentityActivity;
import com.ixtatix.trip.module.main.acitivity.MainActivity;
import com.ixtatix.trip.stub.StubServer;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.awt.image.BufferedImage;

import javax.imageio.ImageIO;

/** Profile, ID-card and driving-licence verification, document photos. */
@RunWith(RobolectricTestRunner.class)
public class ProfileJobsTest {
    private static StubServer server;

    @BeforeClass
    public static void server() {
        server = AppDriver.startServer();
    }

    @Before
    public void freshProcess() {
        AppDriver.forgetTaps();
    }

    private static Application app() {
        // Grants the five permissions and marks external storage as mounted on the application
        // shadow, then returns the application for reading strings.
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        return app;
    }

    /** A picture of w x h, written as a PNG file. */
    private static File picture(String name, int w, int h) throws Exception {
        // The image is left as created, so it is all black for TYPE_INT_RGB. It goes into the
        // cache directory, and a second call with the same name overwrites the file.
        File f = new File(RuntimeEnvironment.getApplication().getCacheDir(), name);
        ImageIO.write(new BufferedImage(w, h, BufferedImage.TYPE_INT_RGB), "png", f);
        return f;
    }

    private static void clickText(View root, String text) {
        // Fails with the missing text in the message, instead of a NullPointerException on
        // performClick.
        View v = find(root, text);
        if (v == null) throw new AssertionError("no view shows " + text);
        v.performClick();
    }

    private static View find(View v, String text) {
        // Depth-first search in child order. It returns the first TextView whose whole text equals
        // the given string, and null if none matches.
        if (v instanceof TextView && text.equals(((TextView) v).getText().toString())) return v;
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                View f = find(((ViewGroup) v).getChildAt(i), text);
                if (f != null) return f;
            }
        }
        return null;
    }

    /** The camera screen that host opened: a picture from the album, cut to the card frame and handed back to host. */
    private static OlaCameraActivity shoot(Activity host) throws Exception {
        // Takes the host's newest start for a result and launches the camera with that same
        // intent.
        ShadowActivity.IntentForResult open = shadowOf(host).getNextStartedActivityForResult();
        OlaCameraActivity camera = AppDriver.launch(OlaCameraActivity.class, open.intent);
        camera.findViewById(R.id.album_button).performClick();
        ShadowActivity.IntentForResult pick = shadowOf(camera).getNextStartedActivityForResult();
        assertEquals(Intent.ACTION_PICK, pick.intent.getAction());
        // Answers the album's ACTION_PICK with an 856 x 540 picture file, then confirms the crop.
        shadowOf(camera).receiveResult(pick.intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picture("card.png", 856, 540))));
        camera.findViewById(R.id.crop_container).findViewById(R.id.confirm_button).performClick();
        // Waits at most 50 runs of 100, 5000 in all, for the camera to finish, then hands its
        // result code and intent to the host.
        for (int i = 0; i < 50 && !camera.isFinishing(); i++) AppDriver.run(100);
        shadowOf(host).receiveResult(open.intent, shadowOf(camera).getResultCode(), shadowOf(camera).getResultIntent());
        AppDriver.run(1000);
        return camera;
    }

    private static void type(Activity a, int id, String text) {
        ((EditText) a.findViewById(id)).setText(text);
    }

    private static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    @Test
    public void profileAvatarNicknameStateLogout() throws Exception {
        Application app = app();
        StubServer.Member m = AppDriver.login("13700001111");
        m.handleState = 4;
        MainActivity home = AppDriver.launch(MainActivity.class, null);
        home.findViewById(R.id.tv_menu_phone).performClick();
        Activity info = AppDriver.follow(home);
        assertEquals(PersonInfoActivity.class, info.getClass());
        AppDriver.run(1000);
        assertEquals(m.nickName, text(info, R.id.user_info_nick_tv));
        // The phone 13700001111 is shown with its middle four digits hidden: 137****1111.
        assertEquals("137****1111", text(info, R.id.user_info_phone_tv));
        // With handleState 4, the ID status reads authentication and the licence status reads
        // no_authentication.
        assertEquals(app.getString(R.string.authentication), text(info, R.id.user_info_id_status_tv));
        assertEquals(app.getString(R.string.no_authentication), text(info, R.id.user_info_dl_status_tv));

        // A nickname with a symbol is refused on the spot.
        info.findViewById(R.id.user_info_nick_lt).performClick();
        Dialog nick = ShadowDialog.getLatestDialog();
        ((EditText) nick.findViewById(R.id.change_nickname_et)).setText("小明!");
        nick.findViewById(R.id.change_nickname_ok_bt).performClick();
        // The refusal happens in the app: the server nickname keeps its value, 用户1111.
        assertEquals("昵称只能由汉字数字字母组成~", ShadowToast.getTextOfLatestToast());
        assertEquals("用户1111", m.nickName);
        AppDriver.run(100);
        info.findViewById(R.id.user_info_nick_lt).performClick();
        nick = ShadowDialog.getLatestDialog();
        ((EditText) nick.findViewById(R.id.change_nickname_et)).setText("小明");
        nick.findViewById(R.id.change_nickname_ok_bt).performClick();
        AppDriver.run(1000);
        assertEquals("小明", m.nickName);
        assertEquals("小明", text(info, R.id.user_info_nick_tv));

        // The avatar row opens one photo sheet, and its camera item opens the camera once.
        int sheets = ShadowDialog.getShownDialogs().size();
        info.findViewById(R.id.user_info_head_lt).performClick();
        AppDriver.run(200);
        assertEquals(sheets + 1, ShadowDialog.getShownDialogs().size());
        clickText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "拍照");
        AppDriver.run(200);
        ShadowActivity shadow = shadowOf(info);
        // getNextStartedActivityForResult removes the newest start, so the next call returns the
        // one before it. That one must not be a second camera intent.
        assertEquals("android.media.action.IMAGE_CAPTURE", shadow.getNextStartedActivityForResult().intent.getAction());
        // the start before it is the profile screen's own, from home
        assertNotEquals("android.media.action.IMAGE_CAPTURE", shadow.getNextStartedActivityForResult().intent.getAction());

        // Avatar from the album, cropped, uploaded.
        info.findViewById(R.id.user_info_head_lt).performClick();
        AppDriver.run(200);
        clickText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "相册");
        ShadowActivity.IntentForResult pick = shadow.getNextStartedActivityForResult();
        assertEquals(Intent.ACTION_GET_CONTENT, pick.intent.getAction());
        // The album answer is a content URI. The screen then starts a crop whose "output" extra
        // names the file to write.
        shadow.receiveResult(pick.intent, Activity.RESULT_OK, new Intent().setData(Uri.parse("content://media/external/images/media/7")));
        ShadowActivity.IntentForResult crop = shadow.getNextStartedActivityForResult();
        assertEquals("com.android.camera.action.CROP", crop.intent.getAction());
        File cut = new File(((Uri) crop.intent.getParcelableExtra("output")).getPath());
        // The test writes the crop result itself by renaming a 400 x 400 picture onto the output
        // path, then answers RESULT_OK with an empty intent.
        assertTrue(picture("cut.png", 400, 400).renameTo(cut));
        shadow.receiveResult(crop.intent, Activity.RESULT_OK, new Intent());
        AppDriver.run(1500);
        assertEquals("上传成功", ShadowToast.getTextOfLatestToast());
        assertFalse(m.imgPhoto.isEmpty());

        // Log out: confirmed, the server ends the session and home shows no member.
        info.findViewById(R.id.user_info_exit_btn).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.positive).performClick();
        AppDriver.run(1000);
        // Logout clears the token on the server and the access token in SessionManager; home then
        // shows go_login.
        assertNull(m.token);
        assertFalse(SessionManager.getInstance().hasAccessToken());
        Activity out = AppDriver.follow(info);
        assertEquals(MainActivity.class, out.getClass());
        assertEquals(View.VISIBLE, out.findViewById(R.id.go_login).getVisibility());
    }

    @Test
    public void idCardPhotographedCheckedAndSubmitted() throws Exception {
        app();
        StubServer.Member m = AppDriver.login("13600002222");
        // These values come back as the filled fields after each photo: name and number after the
        // front, and the period after the back.
        m.userName = "张三";
        m.idNumber = "11010119900101123X";
        m.idPeriod = "2015.01.01-2035.01.01";
        Activity info = AppDriver.launch(PersonInfoActivity.class, null);
        info.findViewById(R.id.user_info_id_status_lt).performClick();
        Activity identity = AppDriver.follow(info);
        assertEquals(IdentityActivity.class, identity.getClass());
        assertEquals(View.GONE, identity.findViewById(R.id.id_edit_lt).getVisibility());
        identity.findViewById(R.id.id_ll).performClick();
        assertEquals("IDCardFront", shoot(identity).getIntent().getStringExtra("contentType"));
        assertEquals("张三", text(identity, R.id.name_et));
        assertEquals(m.idNumber, text(identity, R.id.id_et));
        identity.findViewById(R.id.id_back_ll).performClick();
        assertEquals("IDCardBack", shoot(identity).getIntent().getStringExtra("contentType"));
        assertEquals(m.idPeriod, text(identity, R.id.effective_data_et));

        // A mistyped ID number is caught before anything is sent.
        type(identity, R.id.id_et, "1101011990010112");
        type(identity, R.id.sex_et, "男");
        identity.findViewById(R.id.submit).performClick();
        AppDriver.run(100);
        assertEquals("身份证号码有误！", ShadowToast.getTextOfLatestToast());
        assertEquals(1, m.handleState);
        type(identity, R.id.id_et, "110101199001011234");
        identity.findViewById(R.id.submit).performClick();
        AppDriver.run(1000);
        assertEquals(4, m.handleState);
        assertEquals("110101199001011234", m.idNumber);
        assertEquals(DriverActivity.class, AppDriver.follow(identity).getClass());
    }

    @Test
    public void drivingLicenceSubmitted() throws Exception {
        Application app = app();
        StubServer.Member m = AppDriver.login("13600003333");
        m.userName = "李四";
        m.idNumber = "110101198505054321";
        m.handleState = 4;
        Activity info = AppDriver.launch(PersonInfoActivity.class, null);
        info.findViewById(R.id.user_info_dl_status_lt).performClick();
        Activity driver = AppDriver.follow(info);
        assertEquals(DriverActivity.class, driver.getClass());
        AppDriver.run(1000);
        // The edit block is hidden until the licence photo comes back, and shown after.
        assertEquals(View.GONE, driver.findViewById(R.id.id_edit_lt).getVisibility());
        driver.findViewById(R.id.driving_license).performClick();
        assertEquals("DrivingLicense", shoot(driver).getIntent().getStringExtra("contentType"));
        assertEquals(View.VISIBLE, driver.findViewById(R.id.id_edit_lt).getVisibility());
        // This number differs from the ID number only in its last digit (…4322 against …4321).
        type(driver, R.id.id_et, "110101198505054322");
        type(driver, R.id.driver_type_et, "C1");
        type(driver, R.id.begin_date_et, "2010.06.01");
        type(driver, R.id.effective_data_et, "2016.06.01-2026.06.01");

        // A licence number that is not the ID card's is refused by the server.
        driver.findViewById(R.id.submit).performClick();
        AppDriver.run(1000);
        assertEquals("驾驶证号与身份证号不符", ShadowToast.getTextOfLatestToast());
        // After the refusal, driverNo is still the empty string.
        assertEquals("", m.driverNo);
        type(driver, R.id.id_et, m.idNumber);
        driver.findViewById(R.id.submit).performClick();
        AppDriver.run(1500);
        // With a matching number, handleState becomes 7 and driverNo equals the ID number; a fresh
        // profile screen then shows verified.
        assertEquals(7, m.handleState);
        assertEquals(m.idNumber, m.driverNo);
        Activity again = AppDriver.launch(PersonInfoActivity.class, null);
        AppDriver.run(1000);
        assertEquals(app.getString(R.string.verified), text(again, R.id.user_info_dl_status_tv));
    }

    @Test
    public void documentPhotoFallsBackToManualAndIsCutToTheCard() throws Exception {
        app();
        AppDriver.login("13600004444");
        Activity info = AppDriver.launch(PersonInfoActivity.class, null);
        info.findViewById(R.id.user_info_id_status_lt).performClick();
        Activity identity = AppDriver.follow(info);
        identity.findViewById(R.id.id_ll).performClick();
        // peek leaves the start in place, so shoot() later takes the same intent for a second
        // camera.
        Intent open = shadowOf(identity).peekNextStartedActivityForResult().intent;
        OlaCameraActivity camera = AppDriver.launch(OlaCameraActivity.class, open);
        // The manual button starts invisible. After 3000 the first hint shows; after 5000 more,
        // the second hint shows and the button becomes visible.
        assertEquals(View.INVISIBLE, camera.findViewById(R.id.take_photo_button).getVisibility());
        AppDriver.run(3000);
        assertEquals("扫描失败，请将身份证对准并让光线亮一些", text(camera, R.id.tack_top_tip_tv));
        AppDriver.run(5000);
        assertEquals("扫描失败，请对准后手动拍照", text(camera, R.id.tack_top_tip_tv));
        assertEquals(View.VISIBLE, camera.findViewById(R.id.take_photo_button).getVisibility());
        // Finishing this camera does not answer the host; shoot() then opens a new camera from the
        // same start.
        camera.finish();

        camera = shoot(identity);
        Bitmap saved = ((BitmapDrawable) ((ImageView) camera.findViewById(R.id.display_image_view)).getDrawable()).getBitmap();
        // The shown bitmap is wider than tall and narrower than the 856-wide source, so it was
        // cut. The front image is saved as pic_front.jpg in the files directory and the front
        // preview becomes visible.
        assertTrue(saved.getWidth() > saved.getHeight() && saved.getWidth() < 856);
        assertTrue(new File(identity.getFilesDir(), "pic_front.jpg").length() > 0);
        assertEquals(View.VISIBLE, identity.findViewById(R.id.identity_positive1).getVisibility());
    }

    @Test
    public void licenceBeforeIdCardLeadsToTheIdCard() throws Exception {
        app();
        AppDriver.login("13600005555");
        DriverActivity driver = AppDriver.launch(DriverActivity.class, null);
        // A new member with no ID verification opens DriverActivity directly. After 1000 a dialog
        // asks for ID verification, and its positive button finishes the screen and starts
        // IdentityActivity.
        AppDriver.run(1000);
        Dialog ask = ShadowDialog.getLatestDialog();
        assertTrue(ask.isShowing());
        assertEquals("您还没有实名认证，请先实名认证，再认证驾驶证！", ((TextView) ask.findViewById(R.id.message)).getText().toString());
        ask.findViewById(R.id.positive).performClick();
        assertTrue(driver.isFinishing());
        assertEquals(IdentityActivity.class, AppDriver.follow(driver).getClass());
    }
}
