/*
 * Tests the trip history screens against the stub server: the two-tab trip list, a trip's detail
 * and paying from it, the cost breakdown, a cancelled reservation, refresh after payment, and
 * paging. Orders are made by calling the server's HTTP interfaces directly through call(), with
 * paidTrip and endedRide building the common cases. Screens are then launched with AppDriver and
 * read through page(), detail() and text(). The server is started once for the class, so each test
 * logs in with a phone number no other test here uses.
 */
package com.ixtatix.trip;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.ixtatix.trip.module.PersonalCenter.money.order.OrderSettlementActivity;
import com.ixtatix.trip.module.PersonalCenter.mytrip.MyTripCostDetailsActivity;
import com.ixtatix.trip.module.PersonalCenter.mytrip.MyTripDetailActivity;
import com.ixtatix.trip.module.PersonalCenter.mytrip.activity.MyTripListActivity;
import com.ixtatix.trip.module.router.RouterConstants;
import com.ixtatix.trip.helper.event.TripBeanHolders;
import com.ixtatix.trip.stub.StubServer;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import org.greenrobot.eventbus.EventBus;

import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.annotation.Config;

import java.io.InputStream;
import java.net.URL;
import java.net.URLEncoder;
import java.util.List;
import java.util.Locale;
import java.util.Scanner;

/** My trips (self-drive and pickup tabs), a trip's detail and paying from it, its cost breakdown. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h1600dp")
public class TripHistoryJobsTest {

    @BeforeClass
    public static void server() {
        AppDriver.startServer();
    }

    /** A fresh process per test, as on a device: no list of an earlier test still listens for payments. */
    @Before
    @After
    public void freshEventBus() throws Exception {
        AppDriver.forgetTaps();
        // Setting the static defaultInstance to null makes the next EventBus.getDefault() build a
        // new bus, so posts no longer reach subscribers registered earlier. Through @Before and
        // @After this runs twice per test.
        java.lang.reflect.Field bus = EventBus.class.getDeclaredField("defaultInstance");
        bus.setAccessible(true);
        bus.set(null, null);
    }

    @Test
    public void myTrips() {
        String phone = "13700000018";
        StubServer.Member m = AppDriver.login(phone);
        StubServer.Order paid = paidTrip(phone);
        StubServer.Order unpaid = AppDriver.endedTrip(phone, 30, 5);
        // One paid trip, one unpaid trip and one pickup ride fill both tabs.
        StubServer.Order ride = endedRide(m);

        Activity list = AppDriver.launch(MyTripListActivity.class, new Intent(RuntimeEnvironment.getApplication(), MyTripListActivity.class));
        AppDriver.run(1500);
        List<String> shown = AppDriver.texts(list);
        assertTrue(shown.toString(), shown.contains("自驾行程") && shown.contains("接送行程"));
        // self-drive: newest first, the unpaid one with its fee, the paid one with what was paid
        RecyclerView trips = page(list, 0);
        // The unpaid trip was made after the paid one, so with newest first it is row 0. money()
        // gives the two-decimal form the fee texts use.
        assertEquals(2, trips.getAdapter().getItemCount());
        assertEquals("待支付 >", text(trips, 0, R.id.trip_status_tv));
        assertEquals(money(unpaid.fee) + "元", text(trips, 0, R.id.trip_total_money_tv));
        assertEquals("已完成 >", text(trips, 1, R.id.trip_status_tv));
        assertEquals(money(paid.fee) + "元", text(trips, 1, R.id.trip_total_money_tv));
        // pickup rides: the finished ride with its fare, from and to
        RecyclerView rides = page(list, 1);
        assertEquals(1, rides.getAdapter().getItemCount());
        assertEquals("待付款 >", text(rides, 0, R.id.tv_order_state));
        assertEquals("市民中心", text(rides, 0, R.id.tv_start_address));
        assertEquals(money(ride.fee) + "元", text(rides, 0, R.id.tv_money));
        // a trip opens its detail
        trips.findViewHolderForAdapterPosition(0).itemView.performClick();
        // getNextStartedActivity returns the intent the click started. The ride's intent must also
        // carry KEY_ORDER_TYPE 1; the default of -1 makes a missing extra fail.
        Intent detail = Shadows.shadowOf(list).getNextStartedActivity();
        assertEquals(MyTripDetailActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals(unpaid.code, detail.getStringExtra(RouterConstants.KEY_ORDER_ID));
        // and a ride opens the ride's
        rides = page(list, 1);
        rides.findViewHolderForAdapterPosition(0).itemView.performClick();
        detail = Shadows.shadowOf(list).getNextStartedActivity();
        assertEquals(ride.code, detail.getStringExtra(RouterConstants.KEY_ORDER_ID));
        assertEquals(1, detail.getIntExtra(RouterConstants.KEY_ORDER_TYPE, -1));
    }

    @Test
    public void tripDetailPayWhenUnpaid() {
        String phone = "13700000019";
        StubServer.Member m = AppDriver.login(phone);
        StubServer.Order unpaid = AppDriver.endedTrip(phone, 45, 12);
        StubServer.Order ride = endedRide(m);

        Activity detail = detail(0, unpaid.code);
        assertEquals("订单号：" + unpaid.code, text(detail, R.id.trip_detail_ordernum_tv));
        assertEquals("待支付", text(detail, R.id.trip_status_tv));
        assertEquals(unpaid.car.numberPlate, text(detail, R.id.trip_car_number_tv));
        assertEquals("应付金额", text(detail, R.id.trip_detail_total_money_tip_tv));
        assertEquals(money(unpaid.fee), text(detail, R.id.trip_detail_total_money_tv));
        detail.findViewById(R.id.trip_detail_pay_btn).performClick();
        Activity pay = AppDriver.follow(detail);
        assertTrue(pay instanceof OrderSettlementActivity);
        assertEquals(unpaid.code, pay.getIntent().getStringExtra(RouterConstants.KEY_ORDER_ID));
        // paid there from the balance: back here, the trip is done and shows what was paid
        m.amount = 500;
        pay.findViewById(R.id.os_remaining_sum_check_cb).performClick();
        AppDriver.run(1500);
        pay.findViewById(R.id.os_order_pay_tv).performClick();
        AppDriver.run(1500);
        // A real Thread.sleep between two runs lets wall-clock time pass as well. Status 4
        // afterwards is the same paid state paidTrip checks.
        sleep(1200);
        AppDriver.run(1500);
        assertEquals(4, unpaid.status);
        assertEquals("已完成", text(detail, R.id.trip_status_tv));
        assertEquals("实付金额", text(detail, R.id.trip_detail_total_money_tip_tv));
        assertEquals(View.GONE, detail.findViewById(R.id.trip_detail_pay_btn).getVisibility());

        // a pickup ride's detail: its fare due, its route, and when the ride began and ended
        Activity rideDetail = detail(1, ride.code);
        assertEquals("待支付", text(rideDetail, R.id.trip_status_tv));
        assertEquals("深圳北站", text(rideDetail, R.id.trip_detail_end_adress_tv));
        assertEquals("上车", text(rideDetail, R.id.trip_detail_start_time_tip_tv));
        assertEquals(StubServer.time(ride.started), text(rideDetail, R.id.trip_detail_start_time_tv));
        assertEquals(StubServer.time(ride.ended), text(rideDetail, R.id.trip_detail_end_time_tv));
        // The ride's amount prints as a float's String.valueOf: a fee of 12.5 reads "12.5", not
        // the "12.50" money() would give.
        assertEquals(String.valueOf((float) ride.fee), text(rideDetail, R.id.trip_detail_total_money_tv));
        assertEquals(View.VISIBLE, rideDetail.findViewById(R.id.trip_detail_pay_btn).getVisibility());
        // its amount opens the ride's cost details, with the distance it was charged for
        rideDetail.findViewById(R.id.trip_detail_money_lt).performClick();
        Activity rideCost = AppDriver.follow(rideDetail);
        assertTrue(String.valueOf(rideCost), rideCost instanceof MyTripCostDetailsActivity);
        AppDriver.run(1000);
        assertTrue(!rideCost.isFinishing());
        assertEquals(String.valueOf(ride.km), text(rideCost, R.id.tdc_dj_mileage_tv));
        // its pay button opens the ride's settlement, with the coupons that its fare can use
        AppDriver.server.giveCoupon(phone, "立减5元", 5, 0, 7);
        rideDetail.findViewById(R.id.trip_detail_pay_btn).performClick();
        Activity ridePay = AppDriver.follow(rideDetail);
        assertTrue(String.valueOf(ridePay), ridePay instanceof OrderSettlementActivity);
        assertEquals(ride.code, ridePay.getIntent().getStringExtra(RouterConstants.KEY_ORDER_ID));
        AppDriver.run(1500);
        assertEquals("共1张优惠券可用", text(ridePay, R.id.os_discount_coupon_name_tv));
        assertEquals("去支付", text(ridePay, R.id.os_order_pay_tv));

        // opened without an order id, the screen closes
        Intent none = new Intent(RuntimeEnvironment.getApplication(), MyTripDetailActivity.class).putExtra(RouterConstants.KEY_ORDER_TYPE, 0);
        assertTrue(AppDriver.launch(MyTripDetailActivity.class, none).isFinishing());
    }

    @Test
    public void costBreakdown() {
        String phone = "13700000020";
        AppDriver.login(phone);
        StubServer.Order paid = paidTrip(phone);

        Activity detail = detail(0, paid.code);
        assertEquals("实付金额", text(detail, R.id.trip_detail_total_money_tip_tv));
        detail.findViewById(R.id.trip_detail_money_lt).performClick();
        Activity cost = AppDriver.follow(detail);
        assertTrue(cost instanceof MyTripCostDetailsActivity);
        assertTrue(!cost.isFinishing());
        // about 60 minutes and 10 km: time and mileage fees shown, the paid sum from the balance
        long minutes = (long) Math.ceil((paid.ended - paid.started) / 60000.0);
        assertEquals("总时长：" + minutes, text(cost, R.id.tdc_sd_time_tv));
        assertEquals("总里程：10.0", text(cost, R.id.tdc_sd_mileage_tv));
        assertEquals(money(paid.fee) + "元", text(cost, R.id.tdc_should_pay_tv));
        assertEquals(money(paid.balancePaid) + "元", text(cost, R.id.tdc_balance_pay_tv));
        String minuteFee = text(cost, R.id.tdc_sd_time_money_tv), kmFee = text(cost, R.id.tdc_sd_mileage_money_tv);
        // Both fee texts lose their 元 suffix and are parsed, and they must add up to the fee
        // within 0.001.
        assertEquals(paid.fee, Double.parseDouble(minuteFee.replace("元", "")) + Double.parseDouble(kmFee.replace("元", "")), 0.001);
    }

    @Test
    public void cancelledReservationShowsNoFee() {
        String phone = "13700000021";
        StubServer.Member m = AppDriver.login(phone);
        m.handleState = 8;
        m.deposit = 500;
        // The lazy .*? keeps the first vin in the reply. If no vin matches, replaceAll leaves the
        // whole reply as the vin.
        String vin = call("/app/vmc-vehicle/nearbyVehicles?lat=22.54&lng=114.06", m).replaceAll("(?s).*?\"vin\":\"(\\w+)\".*", "$1");
        String reply = call("/app/trc-tour/new?vin=" + vin, m);
        // The greedy leading .* keeps the last tourCode in the reply;
        // {"code":0,"data":{"tourCode":"T7"}} gives T7.
        String code = reply.replaceAll("(?s).*\"tourCode\":\"(\\w+)\".*", "$1");
        call("/app/trc-tour/cancel?tourCode=" + code, m);

        Activity list = AppDriver.launch(MyTripListActivity.class, new Intent(RuntimeEnvironment.getApplication(), MyTripListActivity.class));
        AppDriver.run(1500);
        RecyclerView trips = page(list, 0);
        assertEquals("已取消 >", text(trips, 0, R.id.trip_status_tv));
        // The cancelled trip keeps its amount view INVISIBLE, and its detail hides both the money
        // row and the pay button.
        assertEquals(View.INVISIBLE, trips.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.trip_total_money_tv).getVisibility());
        Activity detail = detail(0, code);
        assertEquals("取消", text(detail, R.id.trip_detail_end_time_tip_tv));
        assertEquals(View.GONE, detail.findViewById(R.id.trip_detail_money_lt).getVisibility());
        assertEquals(View.GONE, detail.findViewById(R.id.trip_detail_pay_btn).getVisibility());
    }

    @Test
    public void tripListRefreshesAfterPayment() {
        String phone = "13700000022";
        AppDriver.login(phone);
        StubServer.Order order = AppDriver.endedTrip(phone, 30, 4);
        Activity list = AppDriver.launch(MyTripListActivity.class, new Intent(RuntimeEnvironment.getApplication(), MyTripListActivity.class));
        AppDriver.run(1500);
        assertEquals("待支付 >", text(page(list, 0), 0, R.id.trip_status_tv));
        // paid on the settlement screen, which tells the list so
        order.member.amount = 500;
        // The charge goes straight to the server, and the open list learns of it from the event
        // posted on the default bus.
        call("/app/trc-tour/charging?tourCode=" + order.code + "&balanceUse=1&thirdPay=0", order.member);
        EventBus.getDefault().post(new TripBeanHolders.SelfDrivingPaySuccessEvent());
        AppDriver.run(1500);
        assertEquals("已完成 >", text(page(list, 0), 0, R.id.trip_status_tv));
    }

    @Test
    public void ridesLoadPageByPage() {
        StubServer.Member m = AppDriver.login("13700000023");
        // Twenty-one rides are made. The first load shows 20, so the 21st can only arrive with the
        // next page.
        for (int i = 0; i < 21; i++) {
            endedRide(m);
        }
        Activity list = AppDriver.launch(MyTripListActivity.class, new Intent(RuntimeEnvironment.getApplication(), MyTripListActivity.class));
        AppDriver.run(1500);
        RecyclerView rides = page(list, 1);
        assertEquals(20, rides.getAdapter().getItemCount());
        // a pull while the server can't be reached adds nothing
        String server = System.getProperty("server.url");
        // The stub's address is saved and the property is pointed at port 9 on the local host. It
        // is restored before the next load so that load reaches the stub again, while the failed
        // load must leave the count at 20.
        System.setProperty("server.url", "http://127.0.0.1:9");
        ((SmartRefreshLayout) rides.getParent()).autoLoadMore();
        AppDriver.run(1500);
        System.setProperty("server.url", server);
        assertEquals(20, page(list, 1).getAdapter().getItemCount());
        // pulled up again: the 21st is added below the first twenty
        ((SmartRefreshLayout) page(list, 1).getParent()).autoLoadMore();
        AppDriver.run(1500);
        assertEquals(21, page(list, 1).getAdapter().getItemCount());
    }

    /** A trip of 60 minutes and 10 km, paid from the balance. */
    private static StubServer.Order paidTrip(String phone) {
        // Sets a balance of 500 and charges with balance use on and third-party pay off; status 4
        // is the paid state expected afterwards.
        StubServer.Order order = AppDriver.endedTrip(phone, 60, 10);
        order.member.amount = 500;
        call("/app/trc-tour/charging?tourCode=" + order.code + "&balanceUse=1&thirdPay=0", order.member);
        assertEquals(4, order.status);
        return order;
    }

    /** A pickup ride from 市民中心 to 深圳北站 that the driver ended: its fare due. */
    private static StubServer.Order endedRide(StubServer.Member m) {
        // Math.max keeps a higher handleState: 8 stays 8, while 0 becomes 4. The ride is the
        // member's last order, so repeated calls each return the newest one, which
        // ridesLoadPageByPage relies on.
        m.handleState = Math.max(m.handleState, 4);
        call("/app/service.json?data=" + encode("{\"cmd\":\"20028\"}"), m);
        call("/app/service.json?data=" + encode("{\"cmd\":\"50040\",\"startLat\":22.54,\"startLng\":114.05,\"destinationLat\":22.60,"
                + "\"destinationLng\":114.10,\"startPlace\":\"市民中心\",\"destinationPlace\":\"深圳北站\"}"), m);
        List<StubServer.Order> orders = AppDriver.server.orders(m.phone);
        StubServer.Order ride = orders.get(orders.size() - 1);
        AppDriver.server.finishRide(ride, 8, 25);
        return ride;
    }

    /**
     * Wraps Thread.sleep so that an InterruptedException becomes an unchecked
     * IllegalStateException.
     */
    private static void sleep(long millis) {
        try {
            Thread.sleep(millis);
        } catch (InterruptedException e) {
            throw new IllegalStateException(e);
        }
    }

    /**
     * Type 0 opens a self-drive trip and type 1 a pickup ride, as the tests use them.
     * AppDriver.run(1000) lets the detail load before it is returned.
     */
    private static Activity detail(int type, String code) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MyTripDetailActivity.class)
                .putExtra(RouterConstants.KEY_ORDER_TYPE, type).putExtra(RouterConstants.KEY_ORDER_ID, code);
        Activity detail = AppDriver.launch(MyTripDetailActivity.class, intent);
        AppDriver.run(1000);
        return detail;
    }

    private static RecyclerView page(Activity list, int position) {
        // The tab is selected and given time before its fragment's view is read, and that view
        // must not be null. The list is then measured and laid out at 1080x4000, because
        // findViewHolderForAdapterPosition returns null for rows that are not laid out.
        ViewPager pager = list.findViewById(R.id.pager);
        pager.setCurrentItem(position);
        AppDriver.run(500);
        View page = ((MyTripListActivity.TripPagerAdapter) pager.getAdapter()).getItem(position).getView();
        assertNotNull(page);
        RecyclerView rv = page.findViewById(R.id.my_trip_recycler);
        rv.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        rv.layout(0, 0, 1080, 4000);
        return rv;
    }

    private static String text(RecyclerView rv, int position, int id) {
        // Throws NullPointerException for a row that is not laid out, which is why page() lays
        // lists out first.
        return ((TextView) rv.findViewHolderForAdapterPosition(position).itemView.findViewById(id)).getText().toString();
    }

    private static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    private static String call(String path, StubServer.Member m) {
        // The path must already hold a query string, since pkCode is appended with &. The reply is
        // read whole through the \A delimiter and must start with {"code":0 or {"state":1, the two
        // reply shapes the interfaces used here give. Any IOException becomes an
        // IllegalStateException.
        try (InputStream in = new URL(AppDriver.server.url() + path + "&pkCode=" + m.token).openStream()) {
            String reply = new Scanner(in, "UTF-8").useDelimiter("\\A").next();
            assertTrue(reply, reply.matches("\\{\"(code\":0|state\":1).*"));
            return reply;
        } catch (java.io.IOException e) {
            throw new IllegalStateException(e);
        }
    }

    private static String encode(String s) {
        try {
            // UTF-8 is a charset every Java platform must support, so the checked exception is
            // rethrown unchecked rather than declared.
            return URLEncoder.encode(s, "UTF-8");
        } catch (java.io.UnsupportedEncodingException e) {
            throw new IllegalStateException(e);
        }
    }

    private static String money(double v) {
        // Locale.US keeps the decimal separator a dot whatever the default locale: 12.5 becomes
        // "12.50" and 7 becomes "7.00".
        return String.format(Locale.US, "%.2f", v);
    }
}
