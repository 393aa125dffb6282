/*
 * Drives the invite-friends flow against the stub server. Two invitations and one invitee's
 * finished trip are set up and the member logs in. The home drawer then leads through a storage
 * permission request to the share screen, its platform dialog and the records list. The server is
 * started once for the class, and forgetTaps runs before each test.
 */
package com.ixtatix.trip;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Application;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.webkit.WebView;
import android.widget.TextView;

import com.ixtatix.trip.module.PersonalCenter.ShareActivity;
import com.ixtatix.trip.module.PersonalCenter.ShareHistoryActivity;
import com.ixtatix.trip.module.main.acitivity.MainActivity;
import com.ixtatix.trip.stub.StubServer;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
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
        // Only the invitee ending in 0002 gets a finished trip, which is what separates the two
        // status texts checked in the records.
        AppDriver.endedTrip("13600000002", 15, 2);
        StubServer.Member m = AppDriver.login(phone);

        // from the home drawer, without storage permission yet: only that is asked for, and once granted the screen opens
        Application app = RuntimeEnvironment.getApplication();
        // Location is granted up front, so the menu tap asks for storage alone, as the one-element
        // array below checks.
        Shadows.shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
        MainActivity main = Robolectric.buildActivity(MainActivity.class, new Intent()).setup().get();
        AppDriver.run(2000);
        AppDriver.menuItem(main, "邀请有礼").performClick();
        String[] asked = Shadows.shadowOf(main).getLastRequestedPermission().requestedPermissions;
        assertArrayEquals(new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, asked);
        Shadows.shadowOf(app).grantPermissions(asked);
        // Request code 1000 is handed back with result 0, PERMISSION_GRANTED, after the shadow
        // grant, so later permission checks agree with the answer.
        main.onRequestPermissionsResult(1000, asked, new int[]{0});
        Activity share = AppDriver.follow(main);
        assertTrue(String.valueOf(share), share instanceof ShareActivity);
        WebView page = share.findViewById(R.id.wvShare);
        assertEquals(AppDriver.server.url() + "/invitation.html", Shadows.shadowOf(page).getLastLoadedUrl());

        // shared to WeChat: the member's own invitation link goes out
        share.findViewById(R.id.share).performClick();
        AlertDialog platforms = (AlertDialog) ShadowDialog.getLatestDialog();
        // The picker lists three entries, and clickOnItem(0) takes the first.
        assertEquals(3, platforms.getListView().getAdapter().getCount());
        Shadows.shadowOf(platforms).clickOnItem(0);
        // The started intent is a chooser that wraps the real share intent in EXTRA_INTENT, so the
        // text is read from the inner intent; the link's code must be the member's card number.
        Intent chooser = Shadows.shadowOf(share).getNextStartedActivity();
        String sent = ((Intent) chooser.getParcelableExtra(Intent.EXTRA_INTENT)).getStringExtra(Intent.EXTRA_TEXT);
        assertTrue(sent, sent.contains(AppDriver.server.url() + "/invitation.html?code=" + m.memberCardNum));
        assertEquals("分享成功", ShadowToast.getTextOfLatestToast());

        // the records: newest first, phones masked, who has used a car
        share.findViewById(R.id.title_right_tv).performClick();
        Activity records = AppDriver.follow(share);
        assertTrue(records instanceof ShareHistoryActivity);
        RecyclerView rows = records.findViewById(R.id.share_Recycler);
        // The 0002 invitation was made second, so it sits at row 0. Masking keeps the first three
        // and last four digits: 13600000002 becomes 136****0002.
        assertEquals(2, rows.getAdapter().getItemCount());
        assertEquals("136****0002", text(rows, 0, R.id.phone));
        assertEquals("已用车", text(rows, 0, R.id.status));
        assertEquals("136****0001", text(rows, 1, R.id.phone));
        assertEquals("待用车", text(rows, 1, R.id.status));
    }

    private static String text(RecyclerView rv, int position, int id) {
        // findViewHolderForAdapterPosition returns null for a row that is not laid out, and this
        // line then throws NullPointerException.
        return ((TextView) rv.findViewHolderForAdapterPosition(position).itemView.findViewById(id)).getText().toString();
    }
}
