package com.ixtatix.trip;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.webkit.WebView;
import android.widget.TextView;

import com.ixtatix.trip.module.PersonalCenter.ShareActivity;
import com.ixtatix.trip.module.PersonalCenter.ShareHistoryActivity;
import com.ixtatix.trip.stub.StubServer;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** Invite friends through the share SDK, and the invitation records. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h1600dp")
public class ShareJobsTest {

    @BeforeClass
    public static void server() {
        AppDriver.startServer();
    }

    @Before
    public void freshProcess() {
        AppDriver.forgetTaps();
    }

    @Test
    public void inviteFriendsAndRecords() {
        String phone = "13700000035";
        AppDriver.server.invite(phone, "13600000001");
        AppDriver.server.invite(phone, "13600000002");
        AppDriver.endedTrip("13600000002", 15, 2);
        StubServer.Member m = AppDriver.login(phone);

        Activity share = AppDriver.launch(ShareActivity.class, new Intent(RuntimeEnvironment.getApplication(), ShareActivity.class));
        WebView page = share.findViewById(R.id.wvShare);
        assertEquals(AppDriver.server.url() + "/invitation.html", Shadows.shadowOf(page).getLastLoadedUrl());

        // shared to WeChat: the member's own invitation link goes out
        share.findViewById(R.id.share).performClick();
        AlertDialog platforms = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals(3, platforms.getListView().getAdapter().getCount());
        Shadows.shadowOf(platforms).clickOnItem(0);
        Intent chooser = Shadows.shadowOf(share).getNextStartedActivity();
        String sent = ((Intent) chooser.getParcelableExtra(Intent.EXTRA_INTENT)).getStringExtra(Intent.EXTRA_TEXT);
        assertTrue(sent, sent.contains(AppDriver.server.url() + "/invitation.html?code=" + m.memberCardNum));
        assertEquals("分享成功", ShadowToast.getTextOfLatestToast());

        // the records: newest first, phones masked, who has used a car
        share.findViewById(R.id.title_right_tv).performClick();
        Activity records = AppDriver.follow(share);
        assertTrue(records instanceof ShareHistoryActivity);
        RecyclerView rows = records.findViewById(R.id.share_Recycler);
        assertEquals(2, rows.getAdapter().getItemCount());
        assertEquals("136****0002", text(rows, 0, R.id.phone));
        assertEquals("已用车", text(rows, 0, R.id.status));
        assertEquals("136****0001", text(rows, 1, R.id.phone));
        assertEquals("待用车", text(rows, 1, R.id.status));
    }

    private static String text(RecyclerView rv, int position, int id) {
        return ((TextView) rv.findViewHolderForAdapterPosition(position).itemView.findViewById(id)).getText().toString();
    }
}
