/*
 * Walks the invoice and address screens against the shared server, on a 1600dp-tall screen so list
 * rows are laid out and their view holders can be found. Trips are paid and a default address is
 * created before the app opens: paid and legacy send HTTP requests straight to the server through
 * get, so the screens find that data on their first load. Each UI step goes through tap, which
 * clicks and then waits. Results are checked both on screen and in the member's server record: the
 * latest invoice map and the address list.
 */
package com.ixtatix.trip;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.support.v7.widget.RecyclerView;
import android.widget.EditText;
import android.widget.TextView;

import com.alipay.sdk.app.PayTask;
import com.ixtatix.trip.module.PersonalCenter.info.AddressActivity;
import com.ixtatix.trip.module.PersonalCenter.info.NewOrEditAddressActivity;
import com.ixtatix.trip.module.PersonalCenter.money.InvoiceSuccessActivity;
import com.ixtatix.trip.module.PersonalCenter.money.MoneyActivity;
import com.ixtatix.trip.module.PersonalCenter.money.PayPostageActivity;
import com.ixtatix.trip.module.invoice.InvoiceActivity;
import com.ixtatix.trip.module.invoice.InvoiceListActivity;
import com.ixtatix.trip.stub.StubServer;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.InputStream;
import java.net.URL;
import java.net.URLEncoder;
import java.util.List;
import java.util.Map;
import java.util.Scanner;

/** Apply for an invoice of trips picked, paying its postage; the delivery addresses. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h1600dp")
public class InvoiceJobsTest {

    @BeforeClass
    public static void server() {
        AppDriver.startServer();
    }

    @Before
    public void freshProcess() {
        AppDriver.forgetTaps();
    }

    @Test
    public void applyForInvoice() throws Exception {
        String phone = "13800000028";
        StubServer.Member m = AppDriver.login(phone);
        // The balance is set before the trips are paid from it by paid.
        m.amount = 500;
        StubServer.Order first = paid(AppDriver.endedTrip(phone, 40, 5)), second = paid(AppDriver.endedTrip(phone, 30, 3));
        // Creates a default delivery address through the legacy endpoint, so the invoice form
        // fills in its receiver.
        legacy(m, "{\"cmd\":\"60030\",\"receiverName\":\"李四\",\"receiverTel\":\"13800000000\",\"receiverAddress\":\"深圳市福田区1号\",\"isdefault\":\"1\"}");

        Activity money = AppDriver.launch(MoneyActivity.class, null);
        tap(money.findViewById(R.id.ll_invoice));
        Activity list = AppDriver.follow(money);
        assertEquals(InvoiceListActivity.class, list.getClass());
        RecyclerView trips = list.findViewById(R.id.invoice_Recycler);
        assertEquals(2, trips.getAdapter().getItemCount());
        tap(trips.findViewHolderForAdapterPosition(0).itemView);
        tap(trips.findViewHolderForAdapterPosition(1).itemView);
        // Both selected fees are summed and printed with two decimals in the US locale, so the
        // separator is always a dot; e.g. fees of 12.5 and 7 give 19.50.
        String total = String.format(java.util.Locale.US, "%.2f", first.fee + second.fee);
        assertEquals("下一步（" + total + "元)", text(list, R.id.next));

        tap(list.findViewById(R.id.next));
        Activity form = AppDriver.follow(list);
        assertEquals(InvoiceActivity.class, form.getClass());
        assertEquals(total + "元", text(form, R.id.invoice_price));
        assertEquals("李四", text(form, R.id.receiver_name));
        // Committing with the company name still empty is rejected before any request.
        tap(form.findViewById(R.id.commit_btn));
        assertEquals("请填写公司名称", ShadowToast.getTextOfLatestToast());
        ((EditText) form.findViewById(R.id.company_name)).setText("深圳某某科技有限公司");
        ((EditText) form.findViewById(R.id.company_number)).setText("91440300MA5XXXXXX");
        tap(form.findViewById(R.id.commit_btn));
        Activity postage = AppDriver.follow(form);
        assertEquals(PayPostageActivity.class, postage.getClass());
        assertEquals("10.00元", text(postage, R.id.price));
        Map<String, Object> invoice = invoice(m);
        assertEquals(total, invoice.get("invoiceMoney"));
        // The invoice is stored before postage is paid, with payFlag 1; it turns to 0 only after
        // the payment is confirmed below.
        assertEquals("1", invoice.get("payFlag"));

        // Alipay answers unpaid; then the payment service confirms the postage and Alipay answers paid.
        tap(postage.findViewById(R.id.alipay_ll));
        tap(postage.findViewById(R.id.makeSure_Pay));
        assertEquals("支付失败", ShadowToast.getTextOfLatestToast());
        PayTask.answerNextPayWith("9000");
        tap(postage.findViewById(R.id.makeSure_Pay));
        List<StubServer.Payment> pending = AppDriver.server.pendingPayments();
        // Confirms the most recent pending payment, the one the second attempt created.
        AppDriver.server.confirmPayment(pending.get(pending.size() - 1));
        assertEquals("0", invoice.get("payFlag"));
        assertEquals(InvoiceSuccessActivity.class, AppDriver.follow(postage).getClass());
    }

    @Test
    public void personalInvoiceWithFreePostage() throws Exception {
        String phone = "13800000038";
        StubServer.Member m = AppDriver.login(phone);
        m.amount = 1000;
        StubServer.Order trip = paid(AppDriver.endedTrip(phone, 800, 20));
        legacy(m, "{\"cmd\":\"60030\",\"receiverName\":\"周七\",\"receiverTel\":\"13800000001\",\"receiverAddress\":\"深圳市罗湖区5号\",\"isdefault\":\"1\"}");
        Activity list = AppDriver.launch(InvoiceListActivity.class, null);
        tap(list.findViewById(R.id.next));
        // With no trip selected, next is refused.
        assertEquals("请选择要开票的行程", ShadowToast.getTextOfLatestToast());
        android.view.View row = ((RecyclerView) list.findViewById(R.id.invoice_Recycler)).findViewHolderForAdapterPosition(0).itemView;
        tap(row);
        assertEquals("下一步（" + String.format(java.util.Locale.US, "%.2f", trip.fee) + "元)", text(list, R.id.next));
        // A second tap deselects the row and the button drops its total; a third selects it again.
        tap(row);
        assertEquals("下一步", text(list, R.id.next));
        tap(row);
        tap(list.findViewById(R.id.next));
        Activity form = AppDriver.follow(list);
        // Switches the form to a personal title, so only the person's name is required.
        tap(form.findViewById(R.id.personal_title));
        ((EditText) form.findViewById(R.id.person_name)).setText("周七");
        tap(form.findViewById(R.id.commit_btn));
        // from 200 yuan on the postage is free: no payment screen
        assertTrue(trip.fee >= 200);
        assertEquals(InvoiceSuccessActivity.class, AppDriver.follow(form).getClass());
        assertEquals("0", invoice(m).get("payFlag"));
        assertEquals("0", invoice(m).get("invoiceTitleType"));
        assertEquals("周七", invoice(m).get("invoiceTitle"));
    }

    @Test
    public void manageAddresses() {
        StubServer.Member m = AppDriver.login("13800000029");
        ActivityController<AddressActivity> controller = Robolectric.buildActivity(AddressActivity.class).setup();
        AddressActivity addresses = controller.get();
        AppDriver.run(1000);
        assertEquals("暂无收货地址", ShadowToast.getTextOfLatestToast());

        add(controller, "王五", "123", "深圳市南山区2号");
        assertEquals("请输入正确的手机号", ShadowToast.getTextOfLatestToast());
        add(controller, "王五", "13700000001", "深圳市南山区2号");
        add(controller, "赵六", "13700000002", "深圳市宝安区3号");
        RecyclerView rows = addresses.findViewById(R.id.address_recyclerView);
        assertEquals(2, rows.getAdapter().getItemCount());
        assertTrue(AppDriver.texts(addresses).containsAll(java.util.Arrays.asList("王五", "赵六", "深圳市宝安区3号")));
        // The first address added becomes the default.
        assertEquals("1", m.addresses.get(0).get("isdefault"));

        // the second becomes the default
        tap(rows.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.isSelect));
        // Changing the default, like deleting, takes effect only after the confirmation dialog's
        // positive button.
        confirm();
        assertEquals("1", m.addresses.get(1).get("isdefault"));
        assertEquals("0", m.addresses.get(0).get("isdefault"));

        // the first is edited
        tap(rows.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.edit));
        Activity edit = AppDriver.follow(addresses);
        assertEquals("王五", text(edit, R.id.receiver_name));
        ((EditText) edit.findViewById(R.id.receiver_detail)).setText("深圳市南山区8号");
        tap(edit.findViewById(R.id.make_sure));
        assertEquals("编辑地址成功", ShadowToast.getTextOfLatestToast());
        assertTrue(edit.isFinishing());
        // back on the list, its edit tapped again before the reload answers: the same row opens
        controller.pause().resume();
        tap(rows.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.edit));
        assertEquals("王五", text(AppDriver.follow(addresses), R.id.receiver_name));
        assertTrue(AppDriver.texts(addresses).contains("深圳市南山区8号"));

        // and then deleted
        tap(rows.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.delete));
        confirm();
        assertEquals(1, rows.getAdapter().getItemCount());
        assertEquals("赵六", m.addresses.get(0).get("receiverName"));
    }

    /** Adds an address through the new-address form, back on the list as the user returns to it. */
    private static void add(ActivityController<AddressActivity> list, String name, String phone, String detail) {
        // The list is read from the controller, so the activity instance it currently holds is
        // used.
        tap(list.get().findViewById(R.id.new_address));
        Activity form = AppDriver.follow(list.get());
        assertEquals(NewOrEditAddressActivity.class, form.getClass());
        ((EditText) form.findViewById(R.id.receiver_name)).setText(name);
        ((EditText) form.findViewById(R.id.receiver_phone)).setText(phone);
        ((EditText) form.findViewById(R.id.receiver_detail)).setText(detail);
        tap(form.findViewById(R.id.make_sure));
        // Rejected input leaves the form open; only a form that finished gets the success toast
        // check and a resumed list that reloads.
        if (form.isFinishing()) {
            assertEquals("新增地址成功", ShadowToast.getTextOfLatestToast());
            list.pause().resume();
            AppDriver.run(1000);
        }
    }

    private static void confirm() {
        // Clicks the positive button of whichever dialog was shown last.
        Dialog dialog = ShadowDialog.getLatestDialog();
        tap(dialog.findViewById(R.id.positive));
    }

    /** Pays an ended trip from the balance through the server's own request. */
    private static StubServer.Order paid(StubServer.Order order) throws Exception {
        get(AppDriver.server.url() + "/app/trc-tour/charging?tourCode=" + order.code + "&balanceUse=1&thirdPay=0&pkCode=" + order.member.token);
        // Status 4 is asserted right after the charge request, so a failed payment stops the test
        // here.
        assertEquals(4, order.status);
        return order;
    }

    private static void legacy(StubServer.Member m, String data) throws Exception {
        get(AppDriver.server.url() + "/app/service.json?pkCode=" + m.token + "&data=" + URLEncoder.encode(data, "UTF-8"));
    }

    /**
     * The stream is closed by try-with-resources. With a delimiter of start-of-input, next()
     * returns the whole body as one token; an empty body makes it throw.
     */
    private static String get(String url) throws Exception {
        try (InputStream in = new URL(url).openStream()) {
            return new Scanner(in, "UTF-8").useDelimiter("\\A").next();
        }
    }

    private static Map<String, Object> invoice(StubServer.Member m) {
        // The last entry is the most recent invoice; with none, the call throws.
        return m.invoices.get(m.invoices.size() - 1);
    }

    private static void tap(android.view.View view) {
        view.performClick();
        // Every click is followed by the same wait, so answers to requests the click sent have
        // time to arrive.
        AppDriver.run(1200);
    }

    private static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }
}
