/*
 * onCreate inflates the layout, wires the back button and keeps the support FragmentManager.
 * restoreState then picks the tab, and showTab adds or shows that tab's fragment in the shared
 * holder. The index of the current tab is saved under KEY_INDEX and read back on recreation. At
 * that point the fragments the manager already restored are fetched by tag, so they are reused.
 */
package com.ixtatix.trip.module.msgcenter;

import android.os.Bundle;
import android.support.base.BaseActivity;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.ixtatix.trip.R;

/**
 * Message center that shows two tabs as fragments sharing one container. On create it opens on the
 * system message tab, or on the saved tab when the activity is recreated.
 */
public class MsgCenterActivity extends BaseActivity implements View.OnClickListener {


    /**
     * The tab ids are only compared in showTab and stored in the bundle, so all that matters is
     * that they differ.
     */
    private static final int TAB_SYSTEM_MSG = 0x002B4;
    private static final int TAB_EVENTS = 0x002CC;
    private static final String TAG_SYSTEM_MSG = "tag_system_msg";
    private static final String TAG_EVENTS = "tag_events";
    private static final String KEY_INDEX = "INDEX";

    private ImageView titleBackView;
    private TextView titleView;

    private SystemMsgFragment systemMsgFragment;
    private EventsFragment eventsFragment;

    private FragmentManager fragmentManager;
    /**
     * Starts on the system tab and is overwritten by showTab on every switch, so
     * onSaveInstanceState always saves the tab shown last.
     */
    private int currentTab = TAB_SYSTEM_MSG;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_msg_center);
        // initViews must run first, because restoreState and showTab use the fragmentManager it
        // assigns.
        initViews();
        restoreState(savedInstanceState);
    }

    private void initViews() {
        titleBackView = (ImageView) findViewById(R.id.title_bar_back);
        titleBackView.setOnClickListener(this);
        titleView = (TextView) findViewById(R.id.title_bar_title);
        titleView.setText("消息中心");
        fragmentManager = getSupportFragmentManager();
    }


    private void restoreState(Bundle savedState) {
        if (savedState != null) {
            // After recreation the manager has already re-added the fragments. Taking them by tag
            // makes showTab show them instead of adding second copies to the holder.
            systemMsgFragment = (SystemMsgFragment) fragmentManager.findFragmentByTag(TAG_SYSTEM_MSG);
            eventsFragment = (EventsFragment) fragmentManager.findFragmentByTag(TAG_EVENTS);
            currentTab = savedState.getInt(KEY_INDEX);
        }
        showTab(currentTab);
    }

    @Override
    public void onClick(View v) {
        // Only the title-bar back button is handled, and it closes the activity.
        switch (v.getId()) {
            case R.id.title_bar_back:
                finish();
                break;
        }
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putInt(KEY_INDEX, currentTab);
    }

    private void showTab(int index) {
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        switch (index) {
            case TAB_SYSTEM_MSG:
                // The first visit creates the fragment and adds it under its tag, so a later
                // restore can find it. Later visits only show it.
                if (systemMsgFragment == null) {
                    systemMsgFragment = SystemMsgFragment.newInstance();
                    transaction.add(R.id.activity_msg_center_fragment_holder, systemMsgFragment, TAG_SYSTEM_MSG);
                } else {
                    transaction.show(systemMsgFragment);
                }
                break;
            case TAB_EVENTS:
                if (eventsFragment == null) {
                    eventsFragment = EventsFragment.newInstance();
                    transaction.add(R.id.activity_msg_center_fragment_holder, eventsFragment, TAG_EVENTS);
                } else {
                    transaction.show(eventsFragment);
                }
                break;
        }
        // The tab index is recorded right after the commit, so a saved state always names a tab
        // whose fragment has been added.
        transaction.commit();
        currentTab = index;
    }

    private void hideTabs(FragmentTransaction transaction) {
        if (systemMsgFragment != null) transaction.hide(systemMsgFragment);
        if (eventsFragment != null) transaction.hide(eventsFragment);
    }

    private void hideView(View view) {
        if (view.getVisibility() == View.VISIBLE) {
            view.setVisibility(View.GONE);
        }
    }

}
