/*
 * Shows the user's trips as two swipeable tabs under a title bar, whose back control closes the
 * screen and whose subtitle opens the invoice list. The setup hooks split the work. checkData
 * installs the presenter, shows an optional error message from the launching intent and stores the
 * display metrics. checkState looks up the views, checkRequirements attaches the click listeners,
 * and initViews fills the titles, sets the pager adapter and styles the tab strip. initViews uses
 * the views found in checkState and the metrics from checkData, so both must run before it. The
 * pager adapter creates each tab's fragment once and keeps it in this activity's fields.
 */
package com.ixtatix.trip.module.PersonalCenter.mytrip.activity;

import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.ixtatix.trip.R;
import com.ixtatix.trip.module.PersonalCenter.mytrip.fragment.MyTripFragment;
import com.ixtatix.trip.module.PersonalCenter.mytrip.fragment.SelfDrivingFragment;
import com.ixtatix.trip.module.PersonalCenter.mytrip.list.TripItemPresenter;
import com.ixtatix.trip.module.PersonalCenter.mytrip.view.TripListView;
import com.ixtatix.trip.module.base.BaseActivity;
import com.ixtatix.trip.module.base.BaseFragment2;
import com.ixtatix.trip.module.invoice.InvoiceListActivity;
import com.ixtatix.trip.views.PagerSlidingTabStrip;

import net.lemonsoft.lemonbubble.LemonBubble;

public class MyTripListActivity extends BaseActivity<TripItemPresenter> implements TripListView {

    private ImageView backImage;
    private TextView titleView;
    private TextView subtitleView;
    private ViewPager pager;
    private PagerSlidingTabStrip tabs;
    /**
     * Screen metrics captured in checkData. configTabStrip converts its dp and sp sizes with them,
     * so they must be set before initViews runs.
     */
    private DisplayMetrics dm;

    /**
     * Created lazily by TripPagerAdapter.getItem for tab 0 and reused on later calls.
     */
    private SelfDrivingFragment selfDrivingFragment;
    /**
     * Holds the MyTripFragment shown at tab 1, created lazily by getItem just like the field
     * above.
     */
    private MyTripFragment invoiceFragment;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_my_trip;
    }

    @Override
    protected boolean checkData() {
        setPresenter(new TripItemPresenter(this, this));
        Bundle extras = getIntent().getExtras();
        // Any extras bundle triggers an error bubble for 2000 ms, after hiding whatever bubble is
        // already on screen. If the bundle has no "msg" key, msg is null and showError is still
        // called.
        if (extras != null) {
            String msg = extras.getString("msg");
            LemonBubble.hide();
            LemonBubble.showError(this, msg, 2000);
        }
        dm = getResources().getDisplayMetrics();
        return true;
    }

    @Override
    protected boolean checkState() {
        backImage = (ImageView) findViewById(R.id.title_bar_back);
        titleView = (TextView) findViewById(R.id.title_bar_title);
        subtitleView = (TextView) findViewById(R.id.title_bar_subtitle);
        pager = (ViewPager) findViewById(R.id.pager);
        tabs = (PagerSlidingTabStrip) findViewById(R.id.tabs);
        return true;
    }

    @Override
    protected boolean checkRequirements() {
        // The activity itself is the listener for both title-bar controls, and onClick tells them
        // apart by view id.
        setClickListeners(backImage, subtitleView);
        return true;
    }

    @Override
    protected void initViews() {
        titleView.setText("我的行程");
        subtitleView.setText("开发票");
        // The tab strip is bound only after the pager has its adapter, and configTabStrip then
        // styles the strip.
        pager.setAdapter(new TripPagerAdapter(getSupportFragmentManager()));
        tabs.setViewPager(pager);
        configTabStrip();
    }

    @Override
    public void onClick(View v) {
        // The base handler runs first. Ids other than the two below fall through with no further
        // action.
        super.onClick(v);
        switch (v.getId()) {
            case R.id.title_bar_back:
                finish();
                break;
            case R.id.title_bar_subtitle:
                InvoiceListActivity.start(this);
                break;
        }
    }

    /**
     * Sizes are given in dp or sp and turned into pixels through dm, and the int cast drops any
     * fraction. At density 2.0, the 1dp underline is 2px and the 4dp indicator is 8px; 16sp text
     * is 32px when scaledDensity is also 2.0. At density 1.5, the 1dp underline becomes 1px.
     */
    private void configTabStrip() {
        tabs.setShouldExpand(true);
        tabs.setDividerColor(Color.TRANSPARENT);
        //设置下划线的高度
        tabs.setUnderlineHeight((int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 1, dm));
        //设置tab锚线的高度
        tabs.setIndicatorHeight((int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 4, dm));
        //设置tab字体大小
        tabs.setTextSize((int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 16, dm));
        //设置tab锚线的颜色
        tabs.setIndicatorColor(getResources().getColor(R.color.colorMain));
        //设置tab被选中的颜色
        tabs.setSelectedTextColor(getResources().getColor(R.color.colorMain));
        tabs.setTabBackground(0);
        //设置默认的tab颜色
        tabs.setTextColor(getResources().getColor(R.color.colorMain));
    }

    /**
     * The page count comes from titles: self-drive trips at 0, pickup rides at 1. Adding a title
     * needs a matching case in getItem, or that page gets null.
     */
    public class TripPagerAdapter extends FragmentPagerAdapter {
        /**
         * The length of this array sets the page count. Index 0 is the self-drive tab and index 1
         * is the pickup tab.
         */
        private final String[] titles = {"自驾行程", "接送行程"};

        public TripPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public CharSequence getPageTitle(int position) {
            // The pager only asks for positions below getCount, so the index stays inside titles.
            return titles[position];
        }

        @Override
        public int getCount() {
            return titles.length;
        }

        @Override
        public Fragment getItem(int position) {
            // Keeping the fragments in the activity's fields means a repeated getItem call for a
            // position returns the same instance instead of a new one.
            BaseFragment2 fragment = null;
            switch (position) {
                case 0:
                    if (selfDrivingFragment == null) {
                        selfDrivingFragment = new SelfDrivingFragment();
                    }
                    fragment =  selfDrivingFragment;
                    break;
                case 1:
                    if (invoiceFragment == null) {
                        invoiceFragment = new MyTripFragment();
                    }
                    fragment = invoiceFragment;
                    break;
            }
            return fragment;
        }
    }

}
