/*
 * Tests the message center's paging and the home promotion pop-up in Robolectric against the
 * shared stub server. The tall w360dp-h1600dp screen leaves room for many rows. messageCenter
 * seeds twelve messages and checks a first page of ten, a second page of two, then a no-more
 * footer. refreshStartsOverWithTheNewest checks that a pull-down reloads from the first page.
 * homePromotionPopup seeds two events and checks which screen each pop-up page opens. close clears
 * the events and destroys the home activity after every test, so promotions never leak into a
 * later test.
 */
package com.ixtatix.trip;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.support.v4.app.DialogFragment;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.ixtatix.trip.module.PersonalCenter.ShareActivity;
import com.ixtatix.trip.module.main.acitivity.MainActivity;
import com.ixtatix.trip.module.msgcenter.MsgCenterActivity;
import com.ixtatix.trip.stub.StubServer;
import com.ixtatix.webview.WebViewX5Activity;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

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
import org.robolectric.annotation.Config;

/** The message center's system messages, page by page; the home promotion pop-up and where its pages lead. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h1600dp")
public class MessageJobsTest {
    /**
     * Only homePromotionPopup sets this. JUnit makes a fresh instance per test, so it stays null
     * elsewhere and close skips the teardown.
     */
    private ActivityController<MainActivity> home;

    @BeforeClass
    public static void server() {
        // The return value is not kept here; tests reach the server through AppDriver.server.
        AppDriver.startServer();
    }

    @Before
    public void freshProcess() {
        AppDriver.forgetTaps();
    }

    /** The promotions end and the home screen closes, so that no later test sees them. */
    @After
    public void close() {
        AppDriver.server.clearEvents();
        if (home != null) {
            // Pause, stop and destroy run in lifecycle order, undoing the setup done in
            // homePromotionPopup.
            home.pause().stop().destroy();
        }
    }

    @Test
    public void messageCenter() {
        String phone = "13700000036";
        // Login returns the stub member, whose message records the read-state checks below
        // inspect.
        StubServer.Member m = AppDriver.login(phone);
        // Twelve messages make one full page of ten plus a second page of two.
        for (int i = 1; i <= 12; i++) {
            AppDriver.server.addMessage(phone, "通知" + i, "内容" + i);
        }
        Activity center = AppDriver.launch(MsgCenterActivity.class, new Intent(RuntimeEnvironment.getApplication(), MsgCenterActivity.class));
        AppDriver.run(1000);
        assertTrue(AppDriver.texts(center).contains("消息中心"));
        // the first page: the ten newest, now read
        RecyclerView list = center.findViewById(R.id.fragment_system_msg_rv);
        assertEquals(10, list.getAdapter().getItemCount());
        // Newest comes first: message 12 is at position 0 and message 3 at position 9.
        assertEquals("通知12", text(list, 0, R.id.item_system_msg_title));
        assertEquals("内容12", text(list, 0, R.id.item_system_msg_content));
        assertEquals("通知3", text(list, 9, R.id.item_system_msg_title));
        // Entries on both sides of the page boundary are checked: index 2 is marked read (1) and
        // index 1 stays unread (0), so only shown messages get marked.
        assertEquals(0, m.messages.get(1).get("isRead"));
        assertEquals(1, m.messages.get(2).get("isRead"));
        // pulled up: the last two, then nothing more
        SmartRefreshLayout refresh = center.findViewById(R.id.fragment_system_msg_srl);
        // autoLoadMore starts a load-more exactly as a pull-up would.
        refresh.autoLoadMore();
        AppDriver.run(1000);
        // 10 + 2 = 12 rows after the second page arrives.
        assertEquals(12, list.getAdapter().getItemCount());
        assertEquals("通知1", text(list, 11, R.id.item_system_msg_title));
        refresh.autoLoadMore();
        AppDriver.run(1000);
        // the "no more" footer after the twelve
        assertEquals(13, list.getAdapter().getItemCount());
        // Once the layout knows there is no more data, autoLoadMore returns false and starts
        // nothing.
        assertFalse(refresh.autoLoadMore());
    }

    @Test
    public void refreshStartsOverWithTheNewest() {
        String phone = "13700000136";
        AppDriver.login(phone);
        AppDriver.server.addMessage(phone, "旧通知1", "内容");
        AppDriver.server.addMessage(phone, "旧通知2", "内容");
        Activity center = AppDriver.launch(MsgCenterActivity.class, new Intent(RuntimeEnvironment.getApplication(), MsgCenterActivity.class));
        AppDriver.run(1000);
        RecyclerView list = center.findViewById(R.id.fragment_system_msg_rv);
        SmartRefreshLayout refresh = center.findViewById(R.id.fragment_system_msg_srl);
        refresh.autoLoadMore();
        AppDriver.run(1000);
        // Two messages plus the no-more footer, because the load-more found nothing past the first
        // page.
        assertEquals(3, list.getAdapter().getItemCount());
        // a new message, pulled down: the list from the first page again, without the footer
        AppDriver.server.addMessage(phone, "新通知", "内容");
        refresh.autoRefresh();
        AppDriver.run(1000);
        // Still three rows, but now three messages and no footer: the refresh replaced the list
        // instead of appending to it.
        assertEquals(3, list.getAdapter().getItemCount());
        assertEquals("新通知", text(list, 0, R.id.item_system_msg_title));
        assertEquals("旧通知1", text(list, 2, R.id.item_system_msg_title));
    }

    @Test
    public void homePromotionPopup() {
        // The first event links to a page on the stub server. The second carries "invitation",
        // which the pop-up turns into the app's invitation screen.
        AppDriver.server.addEvent("春节用车优惠", AppDriver.server.url() + "/promo.html");
        AppDriver.server.addEvent("邀请好友得券", "invitation");
        // Location and storage permissions are granted first so home does not stop at a permission
        // request.
        Shadows.shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE);
        AppDriver.login("13700000037");
        // Built through a controller rather than AppDriver.launch, so close can later drive it to
        // destroy.
        home = Robolectric.buildActivity(MainActivity.class, new Intent()).setup();
        // 2.5 s lets home fetch the events and show the dialog.
        AppDriver.run(2500);
        MainActivity main = home.get();

        DialogFragment popup = (DialogFragment) main.getSupportFragmentManager().findFragmentByTag("homedialog");
        assertTrue(popup.getDialog().isShowing());
        ViewPager pager = popup.getView().findViewById(R.id.dialog_new_msg_vp);
        // the first promotion: its web page
        page(popup, pager).performClick();
        // getNextStartedActivity removes the intent it returns, so the later call sees only the
        // second page's intent.
        Intent web = Shadows.shadowOf(main).getNextStartedActivity();
        assertEquals(WebViewX5Activity.class.getName(), web.getComponent().getClassName());
        // The extras string doubles as the failure message, showing what was actually passed.
        assertTrue(web.getExtras().toString(), web.getExtras().toString().contains(AppDriver.server.url() + "/promo.html"));
        // the second: the app's invitation screen
        pager.setCurrentItem(pager.getCurrentItem() + 1, false);
        AppDriver.run(300);
        page(popup, pager).performClick();
        Intent invite = Shadows.shadowOf(main).getNextStartedActivity();
        assertEquals(ShareActivity.class.getName(), invite.getComponent().getClassName());
        // closed by its button
        popup.getView().findViewById(R.id.dialog_new_msg_cancel).performClick();
        AppDriver.run(300);
        // The dialog may be gone entirely or merely hidden; either counts as closed.
        assertTrue(popup.getDialog() == null || !popup.getDialog().isShowing());
    }

    /** The image of the promotion page that the pop-up shows now. */
    private static View page(DialogFragment popup, ViewPager pager) {
        // The tag follows FragmentPagerAdapter's "android:switcher:<pager id>:<position>" format,
        // so the current item's page fragment is found by position.
        return popup.getChildFragmentManager().findFragmentByTag("android:switcher:" + R.id.dialog_new_msg_vp + ":" + pager.getCurrentItem())
                .getView().findViewById(R.id.fragment_new_msg_item_iv);
    }

    private static String text(RecyclerView rv, int position, int id) {
        // Measuring and laying out at 1080×8000 px makes the RecyclerView bind rows down to
        // position 11, so findViewHolderForAdapterPosition is not null for any row the tests read.
        rv.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(8000, View.MeasureSpec.EXACTLY));
        rv.layout(0, 0, 1080, 8000);
        return ((TextView) rv.findViewHolderForAdapterPosition(position).itemView.findViewById(id)).getText().toString();
    }
}
