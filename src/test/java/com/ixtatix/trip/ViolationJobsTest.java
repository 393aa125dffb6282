/*
 * Drives the traffic-violation screens under Robolectric against the shared server. A logged-in
 * member with no violations first gets the empty view; two violations are then recorded against
 * the car of an ended trip, and a fresh launch of the list shows them as two rows with behaviour,
 * fine, points, plate and order number. Tapping a row's order number opens that trip's detail with
 * its order code as an intent extra, and the title's help icon opens a page that loads the
 * server's breakRules.html. The 1600dp-tall screen set by @Config leaves room for both rows, and
 * text() can read only rows that have been laid out.
 */
package com.ixtatix.trip;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import com.ixtatix.trip.module.PersonalCenter.checkIllegal.IllegalProcessingActivity;
import com.ixtatix.trip.module.PersonalCenter.checkIllegal.NewCheckIllegalActivity;
import com.ixtatix.trip.module.PersonalCenter.mytrip.MyTripDetailActivity;
import com.ixtatix.trip.module.router.RouterConstants;
import com.ixtatix.trip.stub.StubServer;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.annotation.Config;

/** The member's traffic violations, the trip each belongs to, and the page on how to handle one. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h1600dp")
public class ViolationJobsTest {

    /**
     * The server starts once for the class, so data added in one test stays on it.
     */
    @BeforeClass
    public static void server() {
        AppDriver.startServer();
    }

    @Before
    public void freshProcess() {
        AppDriver.forgetTaps();
    }

    @Test
    public void violationsAndHowToHandle() {
        String phone = "13700000034";
        AppDriver.login(phone);
        // Launched before any violation exists, so the list comes back empty and the empty view
        // stays visible.
        Activity none = AppDriver.launch(NewCheckIllegalActivity.class, new Intent(RuntimeEnvironment.getApplication(), NewCheckIllegalActivity.class));
        // no violations yet: the empty view
        assertEquals(View.VISIBLE, none.findViewById(R.id.empty_view).getVisibility());

        // The ended trip gives the violations a car and an order code to point to.
        StubServer.Order trip = AppDriver.endedTrip(phone, 20, 3);
        // Rows keep the order in which violations are added: this one is row 0, so its fine of 200
        // shows as "200元" and its 6 points as "6分".
        AppDriver.server.addViolation(phone, trip.car.vin, "闯红灯", 200, 6);
        AppDriver.server.addViolation(phone, trip.car.vin, "违章停车", 150, 0);
        // A new launch is used to reload the list; the first screen is not refreshed.
        Activity list = AppDriver.launch(NewCheckIllegalActivity.class, new Intent(RuntimeEnvironment.getApplication(), NewCheckIllegalActivity.class));
        RecyclerView rows = list.findViewById(R.id.check_illegal_recycler);
        assertEquals(2, rows.getAdapter().getItemCount());
        assertEquals(View.GONE, list.findViewById(R.id.empty_view).getVisibility());
        assertEquals("闯红灯", text(rows, 0, R.id.illegal_behavior));
        assertEquals("200元", text(rows, 0, R.id.illegal_money));
        assertEquals("6分", text(rows, 0, R.id.illegal_score));
        assertEquals("违章停车", text(rows, 1, R.id.illegal_behavior));
        assertEquals("150元", text(rows, 1, R.id.illegal_money));
        assertEquals(trip.car.numberPlate, text(rows, 1, R.id.illegal_car));
        assertEquals("订单号：" + trip.code, text(rows, 1, R.id.illegal_id_tv));

        // the order number opens that trip
        rows.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.illegal_id_tv).performClick();
        Activity detail = AppDriver.follow(list);
        assertTrue(detail instanceof MyTripDetailActivity);
        assertEquals(trip.code, detail.getIntent().getStringExtra(RouterConstants.KEY_ORDER_ID));
        assertEquals("订单号：" + trip.code, ((TextView) detail.findViewById(R.id.trip_detail_ordernum_tv)).getText().toString());

        // the help icon: how to handle a violation, the server's page
        list.findViewById(R.id.title_right_iv).performClick();
        Activity how = AppDriver.follow(list);
        assertTrue(how instanceof IllegalProcessingActivity);
        assertEquals("违法处理", ((TextView) how.findViewById(R.id.title_tv)).getText().toString());
        WebView web = how.findViewById(R.id.illegal_processing_web);
        assertEquals(AppDriver.server.url() + "/breakRules.html", Shadows.shadowOf(web).getLastLoadedUrl());
    }

    /**
     * findViewHolderForAdapterPosition gives null for a position that is not laid out, so a row
     * off screen would throw NullPointerException here.
     */
    private static String text(RecyclerView rv, int position, int id) {
        return ((TextView) rv.findViewHolderForAdapterPosition(position).itemView.findViewById(id)).getText().toString();
    }
}
