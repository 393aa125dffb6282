package com.ixtatix.trip.module.PersonalCenter.money;

import android.os.Bundle;
import android.support.base.BaseActionBarActivity;
import android.view.KeyEvent;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.ixtatix.trip.R;
import com.ixtatix.trip.helper.event.TripBeanHolders;
import com.ixtatix.trip.module.router.ActivityRouter;

import org.greenrobot.eventbus.EventBus;

/**
 * Every way out of this screen (the title-bar left button, the I_Know button and the back key)
 * runs the same three steps in the same order: open the trip list, send a FinishEvent through
 * EventBus.getDefault().post, then finish. Keep the three paths in step.
 */
public class InvoiceSuccessActivity extends BaseActionBarActivity {

    @BindView(R.id.I_Know)
    TextView IKnow;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setBaseContentView(R.layout.activity_invoice_success);
        ButterKnife.bind(this);
        setTitle("开票成功");
        setTitleLeftLinearOnclickListener(new LeftLinearOnclickListener() {
            @Override
            public void onLeftLinearOnclick() {
                ActivityRouter.openTripList(InvoiceSuccessActivity.this);
                EventBus.getDefault().post(new TripBeanHolders.FinishEvent());
                InvoiceSuccessActivity.this.finish();
            }
        });
    }

    @OnClick(R.id.I_Know)
    public void onViewClicked() {
        ActivityRouter.openTripList(this);
        EventBus.getDefault().post(new TripBeanHolders.FinishEvent());
        finish();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        boolean returnCode = true;
        // The back key never reaches super.onKeyDown; every other key does.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            ActivityRouter.openTripList(this);
            EventBus.getDefault().post(new TripBeanHolders.FinishEvent());
            finish();
            returnCode = false;
        } else {
            returnCode = super.onKeyDown(keyCode, event);
        }
        return returnCode;
    }
}
