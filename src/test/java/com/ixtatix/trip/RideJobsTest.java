package com.ixtatix.trip;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.FragmentActivity;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.ixtatix.trip.bean.MyPoiItem;
import com.ixtatix.trip.module.driver.activity.AddressActivity;
import com.ixtatix.trip.module.driver.activity.RideAgreeActivity;
import com.ixtatix.trip.module.driver.activity.RideCarActivity;
import com.ixtatix.trip.module.driver.presenter.PoiSearchPresenter;
import com.ixtatix.trip.stub.StubServer;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

/** J42: the door-to-door pickup ride: open in the city, a destination, the fare, the terms, the order and its cancelling. */
@RunWith(RobolectricTestRunner.class)
public class RideJobsTest {

    @BeforeClass
    public static void server() {
        AppDriver.startServer();
    }

    @Test
    public void j42_pickupRide() {
        String phone = "13700000042";
        StubServer.Member m = AppDriver.login(phone);
        m.handleState = 8;
        // a place picked on an earlier ride, and one before it
        PoiSearchPresenter places = new PoiSearchPresenter(null);
        places.addHistoryItem(new MyPoiItem.Builder().id("B1").title("市民中心").snippet("福田区福中三路").lat(22.5431).lng(114.0579).build());
        places.addHistoryItem(new MyPoiItem.Builder().id("B2").title("深圳北站").snippet("龙华区致远中路").lat(22.6097).lng(114.0290).build());
        FragmentActivity ride = AppDriver.launch(RideCarActivity.class, new Intent(RuntimeEnvironment.getApplication(), RideCarActivity.class));
        AppDriver.run(1000);
        System.out.println("J42 " + AppDriver.texts(ride));

        ride.findViewById(R.id.llLocationEnd).performClick();
        ShadowActivity.IntentForResult pick = Shadows.shadowOf(ride).getNextStartedActivityForResult();
        Activity address = AppDriver.launch(AddressActivity.class, pick.intent);
        RecyclerView list = address.findViewById(R.id.rvAddress);
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 4000);
        assertEquals(2, list.getAdapter().getItemCount());
        assertEquals("深圳北站", ((TextView) list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.tvTitle)).getText().toString());
        list.findViewHolderForAdapterPosition(0).itemView.performClick();
        assertTrue(address.isFinishing());
        Shadows.shadowOf(ride).receiveResult(pick.intent, Activity.RESULT_OK, Shadows.shadowOf(address).getResultIntent());
        AppDriver.run(1000);
        assertEquals("龙华区致远中路", text(ride, R.id.tvLocationEnd));
        String fare = text(ride, R.id.tvHowMuch);
        System.out.println("J42 fare " + fare + " " + AppDriver.texts(ride));

        // ordering before the terms are accepted: the terms page, then the order
        ride.findViewById(R.id.btnUse).performClick();
        AppDriver.run(1000);
        Activity agree = AppDriver.follow(ride);
        assertTrue(String.valueOf(agree), agree instanceof RideAgreeActivity);
        agree.findViewById(R.id.btnAgree).performClick();
        AppDriver.run(1000);
        assertTrue(agree.isFinishing());
        ride.findViewById(R.id.btnUse).performClick();
        AppDriver.run(1500);
        List<StubServer.Order> orders = AppDriver.server.orders(phone);
        StubServer.Order order = orders.get(orders.size() - 1);
        assertEquals(1, order.status);
        System.out.println("J42 order " + order.km + " " + AppDriver.texts(ride));

        // cancelled (free today)
        ride.findViewById(R.id.llCancelOrderTag).performClick();
        AppDriver.run(500);
        AlertDialog dialog = (AlertDialog) ((DialogFragment) ride.getSupportFragmentManager().findFragmentByTag(RideCarActivity.class.getName())).getDialog();
        assertEquals("确认取消", dialog.getButton(DialogInterface.BUTTON_POSITIVE).getText().toString());
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        AppDriver.run(1000);
        assertEquals(5, order.status);
        assertTrue(ride.isFinishing());
    }

    private static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }
}
