/*
 * Drives older personal-center and login screens in Robolectric against the shared stub server,
 * each launched directly with a logged-in member. The tests cover violations, ID and licence
 * certificates, a phone change confirmed by SMS code, and the old message list. They also cover
 * the feedback forms, six-box password entry and the agreement page. Data is seeded on the stub
 * member or through AppDriver.server before launch. Each test then lets the clock run with
 * AppDriver.runUntil until the expected text or state appears. touch sends a raw down/up pair for
 * screens that read dispatchTouchEvent.
 */
package com.ixtatix.trip;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.os.SystemClock;
import android.support.config.ShareUtils;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;

import com.ixtatix.trip.helper.keys.IntentKeys;
import com.ixtatix.trip.module.PersonalCenter.checkIllegal.CheckIllegalActivity;
import com.ixtatix.trip.module.PersonalCenter.info.AuthInfoActivity;
import com.ixtatix.trip.module.PersonalCenter.info.ModifyNumberActivity;
import com.ixtatix.trip.module.PersonalCenter.info.NumberActivity;
import com.ixtatix.trip.module.PersonalCenter.message.MessageActivity;
import com.ixtatix.trip.module.PersonalCenter.order.model.TripItem;
import com.ixtatix.trip.module.PersonalCenter.suggest.AdviseActivity;
import com.ixtatix.trip.module.PersonalCenter.suggest.ComplaintActivity;
import com.ixtatix.trip.module.PersonalCenter.suggest.ImagePreviewActivity;
import com.ixtatix.trip.module.PersonalCenter.suggest.SuggestActivity;
import com.ixtatix.trip.module.PersonalCenter.suggest.SuggestComplaintActivity;
import com.ixtatix.trip.module.login.AgreementActivity;
import com.ixtatix.trip.module.login.SettingPwdActivity;
import com.ixtatix.trip.module.main.acitivity.MainActivity;
import com.ixtatix.trip.stub.StubServer;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import java.util.List;
import java.util.Map;

/** Old violations, certificates and phone change, old messages, old feedback forms, set password, agreement. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h1600dp")
public class OldAccountPagesJobsTest {

    @BeforeClass
    public static void server() {
        AppDriver.startServer();
    }

    @Before
    public void freshProcess() {
        AppDriver.forgetTaps();
    }

    @Test
    public void oldViolations() {
        StubServer.Member m = AppDriver.login("13800001601");
        // Two violations are seeded. The check is that both titles show and the empty-list text
        // does not.
        AppDriver.server.addViolation(m.phone, "", "闯红灯", 200, 6);
        AppDriver.server.addViolation(m.phone, "", "违章停车", 150, 0);
        Activity screen = AppDriver.launch(CheckIllegalActivity.class, null);
        AppDriver.runUntil(() -> AppDriver.texts(screen).contains("违章停车"));
        List<String> texts = AppDriver.texts(screen);
        assertTrue(texts.toString(), texts.contains("闯红灯") && texts.contains("违章停车") && !texts.contains("暂无记录"));
    }

    @Test
    public void certificates() {
        StubServer.Member m = AppDriver.login("13800001701");
        m.userName = "张三";
        m.idNumber = "440301199001011234";
        m.idPeriod = "2030-01-01";
        // The licence number is set to the ID number, so only the period tells the two views
        // apart.
        m.driverNo = m.idNumber;
        m.driverPeriod = "2016.06.01-2026.06.01";
        Activity id = AppDriver.launch(AuthInfoActivity.class, null);
        AppDriver.runUntil(() -> AppDriver.texts(id).contains("2030-01-01"));
        assertTrue(AppDriver.texts(id).toString(), AppDriver.texts(id).containsAll(java.util.Arrays.asList("张三", "440301199001011234", "2030-01-01")));
        // With no type extra, the ID view is shown and the licence period is absent.
        assertFalse(AppDriver.texts(id).contains(m.driverPeriod));
        assertEquals(View.VISIBLE, id.findViewById(R.id.user_info_id_lt).getVisibility());
        // AUTH_TYPE_KEY set to 1 switches to the licence: the ID block is hidden and the licence
        // block shown.
        Activity licence = AppDriver.launch(AuthInfoActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), AuthInfoActivity.class).putExtra(AuthInfoActivity.AUTH_TYPE_KEY, 1));
        AppDriver.runUntil(() -> licence.findViewById(R.id.user_info_id_lt).getVisibility() == View.GONE);
        assertEquals(View.VISIBLE, licence.findViewById(R.id.user_info_dl_lt).getVisibility());
        assertEquals(View.GONE, licence.findViewById(R.id.user_info_id_lt).getVisibility());
        assertTrue(AppDriver.texts(licence).contains(m.driverPeriod));
    }

    @Test
    public void changePhoneNumber() {
        StubServer.Member m = AppDriver.login("13800001702");
        // The current number is stored in ShareUtils, and the modify screen shows it.
        ShareUtils.putValueObject(IntentKeys.MOBILE, "13800001702");
        Activity number = AppDriver.launch(NumberActivity.class, null);
        number.findViewById(R.id.title_right_tv).performClick();
        Activity modify = AppDriver.follow(number);
        assertEquals(ModifyNumberActivity.class, modify.getClass());
        assertTrue(AppDriver.texts(modify).contains("13800001702"));
        // A submit with the fields still empty comes first. The run lets that attempt settle
        // before the real input.
        modify.findViewById(R.id.submit_btn).performClick();
        AppDriver.run(300);
        ((EditText) modify.findViewById(R.id.number_et)).setText("13900001702");
        touch(modify, modify.findViewById(R.id.get_code_tv));
        // The code is sent to the old number, not the new one typed above.
        AppDriver.runUntil(() -> AppDriver.server.smsCode("13800001702") != null);
        String code = AppDriver.server.smsCode("13800001702");
        // A code of the wrong length: the screen says so.
        ((EditText) modify.findViewById(R.id.code_et)).setText(code.substring(1));
        modify.findViewById(R.id.submit_btn).performClick();
        assertEquals("输入的验证码不对", ShadowToast.getTextOfLatestToast());
        AppDriver.run(1000);
        // Not the code sent to the old number: the server refuses it and the number stays.
        ((EditText) modify.findViewById(R.id.code_et)).setText(code.equals("000000") ? "111111" : "000000");
        modify.findViewById(R.id.submit_btn).performClick();
        AppDriver.runUntil(() -> "验证码不正确".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("验证码不正确", ShadowToast.getTextOfLatestToast());
        // The server refused the code, so the member's number is unchanged.
        assertEquals("13800001702", m.phone);
        ((EditText) modify.findViewById(R.id.code_et)).setText(code);
        modify.findViewById(R.id.submit_btn).performClick();
        AppDriver.runUntil(modify::isFinishing);
        assertEquals(modify.getString(R.string.modify_phone_num_suc), ShadowToast.getTextOfLatestToast());
        assertEquals("13900001702", m.phone);
        // The new number is written both on the server and to ShareUtils.
        assertEquals("13900001702", ShareUtils.getStringParam(IntentKeys.MOBILE));
        assertTrue(modify.isFinishing());
    }

    @Test
    public void oldMessages() {
        StubServer.Member m = AppDriver.login("13800001801");
        AppDriver.server.addMessage(m.phone, "还车成功", "您的行程已结束");
        AppDriver.server.addMessage(m.phone, "充值到账", "余额已到账");
        Activity screen = AppDriver.launch(MessageActivity.class, null);
        AppDriver.runUntil(() -> AppDriver.texts(screen).contains("还车成功"));
        List<String> texts = AppDriver.texts(screen);
        assertTrue(texts.toString(), texts.containsAll(java.util.Arrays.asList("还车成功", "您的行程已结束", "充值到账")));
        // The newer message comes first: the second one added ("充值到账") appears above the first.
        assertTrue(texts.toString(), texts.indexOf("充值到账") < texts.indexOf("还车成功"));
    }

    @Test
    public void oldFeedbackForms() {
        StubServer.Member m = AppDriver.login("13800001901");
        TripItem trip = new TripItem();
        trip.orderNum = "T1901";
        trip.numberPlate = "粤B12345";
        // The TripItem travels as the "intentFlag" extra, and its plate and order number end up in
        // the complaint.
        Activity suggest = AppDriver.launch(SuggestActivity.class, new Intent(RuntimeEnvironment.getApplication(), SuggestActivity.class).putExtra("intentFlag", trip));
        suggest.findViewById(R.id.submit_btn).performClick();
        // Submitting empty first gives the prompt toast without sending anything.
        assertEquals("请您输入投诉或建议的内容", ShadowToast.getTextOfLatestToast());
        AppDriver.run(500);
        suggest.findViewById(R.id.type_tv).performClick();
        // The type control opens a dialog, and its complaint option picks the complaint type.
        org.robolectric.shadows.ShadowDialog.getLatestDialog().findViewById(R.id.complaint_tv).performClick();
        AppDriver.run(200);
        ((EditText) suggest.findViewById(R.id.suggest_complaint_et)).setText("车内有异味");
        suggest.findViewById(R.id.submit_btn).performClick();
        AppDriver.runUntil(suggest::isFinishing);
        Map<String, Object> complaint = m.complaints.get(m.complaints.size() - 1);
        assertEquals("车内有异味", complaint.get("reViewTxt"));
        assertEquals("粤B12345", complaint.get("numberPlate"));
        assertEquals("T1901", complaint.get("sourceNum"));
        // String.valueOf lets the check pass whether the server stored sourceType as a number or
        // as text.
        assertEquals("2", String.valueOf(complaint.get("sourceType")));
        assertTrue(suggest.isFinishing());
        Activity advise = AppDriver.launch(AdviseActivity.class, null);
        ((EditText) advise.findViewById(R.id.et_complaint)).setText("希望增加网点");
        advise.findViewById(R.id.submit_advise).performClick();
        // The advice form adds a second entry to the same complaints list.
        AppDriver.runUntil(() -> m.complaints.size() == 2);
        assertEquals("希望增加网点", m.complaints.get(m.complaints.size() - 1).get("reViewTxt"));
        // These three screens are only checked to open without finishing at once.
        for (Class<? extends Activity> page : java.util.Arrays.asList(ComplaintActivity.class, SuggestComplaintActivity.class, ImagePreviewActivity.class)) {
            assertFalse(AppDriver.launch(page, null).isFinishing());
        }
    }

    @Test
    public void setPassword() {
        AppDriver.login("13800002001");
        Activity screen = AppDriver.launch(SettingPwdActivity.class, null);
        int[] boxes = {R.id.pwd_1_et, R.id.pwd_2_et, R.id.pwd_3_et, R.id.pwd_4_et, R.id.pwd_5_et, R.id.pwd_6_et};
        ((EditText) screen.findViewById(boxes[0])).setText("1");
        ((EditText) screen.findViewById(boxes[1])).setText("2");
        ((EditText) screen.findViewById(boxes[2])).setText("9");
        // A wrong digit: delete takes it back.
        screen.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DEL));
        // Delete removed the 9 from the third box, so these digits fill boxes 3 to 6 and the
        // password becomes 123456.
        String[] rest = {"3", "4", "5", "6"};
        for (int i = 0; i < rest.length; i++) {
            ((EditText) screen.findViewById(boxes[2 + i])).setText(rest[i]);
        }
        AppDriver.runUntil(screen::isFinishing);
        assertEquals(screen.getString(R.string.setting_pwd_suc), ShadowToast.getTextOfLatestToast());
        // The entered password is kept in ShareUtils under IntentKeys.PWD.
        assertEquals("123456", ShareUtils.getStringParam(IntentKeys.PWD));
        assertEquals(MainActivity.class.getName(), Shadows.shadowOf(screen).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void agreementPage() {
        AppDriver.login("13800002101");
        Activity screen = AppDriver.launch(AgreementActivity.class, null);
        android.webkit.WebView web = screen.findViewById(R.id.agreement_wv);
        // The page arrives through loadDataWithBaseURL, so the wait checks that call rather than a
        // URL load.
        AppDriver.runUntil(() -> Shadows.shadowOf(web).getLastLoadDataWithBaseURL() != null);
        // the agreement's markup, shown as a page
        String markup = Shadows.shadowOf(web).getLastLoadDataWithBaseURL().data;
        assertTrue(markup, markup.startsWith("<!DOCTYPE html>") && markup.contains("<h1>protocol</h1>"));
    }

    /** A tap on the view, as the screen's dispatchTouchEvent sees it. */
    private static void touch(Activity activity, View view) {
        int[] at = new int[2];
        view.getLocationOnScreen(at);
        float x = at[0] + view.getWidth() / 2f, y = at[1] + view.getHeight() / 2f;
        // The down time comes from uptimeMillis, and the up follows 50 ms later as a short tap.
        long now = SystemClock.uptimeMillis();
        activity.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
        activity.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, x, y, 0));
    }
}
