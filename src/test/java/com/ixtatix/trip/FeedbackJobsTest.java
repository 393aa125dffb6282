/*
 * Checks the member's feedback and complaint screens against the test server: feedback goes
 * through the form, complaints through direct requests, and further entries and replies are
 * written straight into the member's lists on the server before the screens load or refresh them.
 * Rows are read after forcing a layout of the list, and runUntil waits for the server's reply to
 * reach the adapter.
 */
package com.ixtatix.trip;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.ixtatix.trip.module.PersonalCenter.suggest.NewSuggestComplaintListActivity;
import com.ixtatix.trip.module.settingabout.FeedBackActivity;
import com.ixtatix.trip.module.settingabout.FeedBackDetailActivity;
import com.ixtatix.trip.module.settingabout.GiveAdviceActivity;
import com.ixtatix.trip.stub.StubServer;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.InputStream;
import java.net.URL;
import java.net.URLEncoder;
import java.util.Scanner;

/** The member's feedback (list, detail, a new one) and complaint records. */
@RunWith(RobolectricTestRunner.class)
public class FeedbackJobsTest {

    @BeforeClass
    public static void server() {
        AppDriver.startServer();
    }

    @Before
    public void freshProcess() {
        AppDriver.forgetTaps();
    }

    @Test
    public void feedbackListDetailAndSubmit() {
        StubServer.Member m = AppDriver.login("13700000039");
        Activity list = AppDriver.launch(FeedBackActivity.class, new Intent(RuntimeEnvironment.getApplication(), FeedBackActivity.class));
        assertTrue(AppDriver.texts(list).contains("反馈意见"));
        list.findViewById(R.id.title_right_tv).performClick();
        Activity give = AppDriver.follow(list);
        assertTrue(give instanceof GiveAdviceActivity);
        // nothing typed: asked for the advice, nothing sent
        AppDriver.forgetTaps();
        give.findViewById(R.id.commit).performClick();
        AppDriver.run(500);
        assertEquals("请输入您的建议", ShadowToast.getTextOfLatestToast());
        assertEquals(0, m.advice.size());
        ((EditText) give.findViewById(R.id.content)).setText("  希望增加更多网点  ");
        AppDriver.forgetTaps();
        give.findViewById(R.id.commit).performClick();
        // runUntil instead of one fixed run, because the form closes only once the server's reply
        // has arrived.
        AppDriver.runUntil(give::isFinishing);
        assertTrue(give.isFinishing());
        assertEquals("希望增加更多网点", m.advice.get(0).get("proposal"));
        // a second one, that service has answered
        m.advice.add(new java.util.HashMap<>(m.advice.get(0)));
        m.advice.get(1).put("proposal", "车内有异味");
        m.advice.get(1).put("ISHANDLE", 1);
        m.advice.get(1).put("HANDLEDT", "2026-12-16 10:00:00");
        m.advice.get(1).put("HANDLEREPLY", "已安排清洁");
        list = AppDriver.launch(FeedBackActivity.class, new Intent(RuntimeEnvironment.getApplication(), FeedBackActivity.class));
        RecyclerView rv = list.findViewById(R.id.feedback_recycler);
        AppDriver.runUntil(() -> rv.getAdapter().getItemCount() == 2);
        assertEquals(2, rv.getAdapter().getItemCount());
        // The entry added second shows first, and its handled flag shows as replied.
        assertEquals("车内有异味", text(rv, 0, R.id.title));
        assertEquals("已回复", text(rv, 0, R.id.status));
        assertEquals("希望增加更多网点", text(rv, 1, R.id.title));
        assertEquals("未回复", text(rv, 1, R.id.status));
        rv.findViewHolderForAdapterPosition(0).itemView.performClick();
        Activity detail = AppDriver.follow(list);
        assertTrue(detail instanceof FeedBackDetailActivity);
        assertEquals("车内有异味", ((TextView) detail.findViewById(R.id.content)).getText().toString());
        // For a handled entry the detail prefixes the reply with a customer-service label and
        // shows the bottom reply area.
        assertEquals("客服回复：已安排清洁", ((TextView) detail.findViewById(R.id.reContent)).getText().toString());
        assertEquals(View.VISIBLE, detail.findViewById(R.id.bottom_layout).getVisibility());
    }

    @Test
    public void complaintRecords() {
        StubServer.Member m = AppDriver.login("13700000040");
        // Two complaints sent in order; the list shows the later one at position 0.
        complain(m, "O1001", "车辆很脏");
        complain(m, "O1002", "扣费有误");
        Activity records = AppDriver.launch(NewSuggestComplaintListActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), NewSuggestComplaintListActivity.class));
        RecyclerView rv = records.findViewById(R.id.complaint_suggest_Recycler);
        AppDriver.runUntil(() -> rv.getAdapter().getItemCount() == 2);
        assertEquals(2, rv.getAdapter().getItemCount());
        assertEquals("扣费有误", text(rv, 0, R.id.content));
        assertEquals("O1002", text(rv, 0, R.id.itinerary));
        assertEquals("未处理", text(rv, 0, R.id.processing_state));
        // An unhandled complaint shows a placeholder for its handling time.
        assertEquals("无", text(rv, 0, R.id.processing_time));
        assertEquals("车辆很脏", text(rv, 1, R.id.content));
        // service handles the first; pulled down, the list shows its reply
        m.complaints.get(0).put("isHandle", 1);
        // Stored as a string of epoch milliseconds; the screen formats it with
        // DateUtil.getTimeStr, as the last assertion checks.
        m.complaints.get(0).put("handleDT", String.valueOf(1797400800000L));
        m.complaints.get(0).put("handleReply", "已退还洗车费");
        ((SmartRefreshLayout) records.findViewById(R.id.refresh_layout)).autoRefresh();
        // Waits for both the row count and the handled state, since the list already has two rows
        // from the first load before the refreshed reply arrives.
        AppDriver.runUntil(() -> rv.getAdapter().getItemCount() == 2 && "已处理".equals(text(rv, 1, R.id.processing_state)));
        assertEquals(2, rv.getAdapter().getItemCount());
        assertEquals("已处理", text(rv, 1, R.id.processing_state));
        assertEquals("已退还洗车费", text(rv, 1, R.id.processing_opinion));
        assertEquals(android.support.utils.DateUtil.getTimeStr(1797400800000L), text(rv, 1, R.id.processing_time));
    }

    /** A complaint about an order, sent as the complaint forms send it. */
    private static void complain(StubServer.Member m, String order, String text) {
        // The command, order number and text go as URL-encoded JSON in the data parameter with the
        // member's token; success is a reply starting with state 1.
        try (InputStream in = new URL(AppDriver.server.url() + "/app/service.json?pkCode=" + m.token + "&data=" + URLEncoder.encode(
                "{\"cmd\":70004,\"souceType\":1,\"souceNum\":\"" + order + "\",\"reViewTxt\":\"" + text + "\"}", "UTF-8")).openStream()) {
            String reply = new Scanner(in, "UTF-8").useDelimiter("\\A").next();
            assertTrue(reply, reply.startsWith("{\"state\":1"));
        } catch (java.io.IOException e) {
            throw new IllegalStateException(e);
        }
    }

    private static String text(RecyclerView rv, int position, int id) {
        // Measuring and laying out at a fixed 1080 by 4000 pixels makes the list bind its rows, so
        // findViewHolderForAdapterPosition finds them without drawing.
        rv.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        rv.layout(0, 0, 1080, 4000);
        return ((TextView) rv.findViewHolderForAdapterPosition(position).itemView.findViewById(id)).getText().toString();
    }
}
