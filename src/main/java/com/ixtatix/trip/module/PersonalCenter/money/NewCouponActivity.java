/*
 * Coupon screen: a tab bar over a pager of coupon pages supplied by MoneyPagerAdapter, under a
 * title bar built by hand. The back button, the subtitle and the exchange text all use this
 * activity as their click listener, and onClick branches by view id. Back finishes the screen, the
 * subtitle opens a usage-instructions page in WebViewX5Activity, and the exchange text opens
 * ExchangeCouponActivity. Views are looked up in initViews, which must run after setContentView.
 */
package com.ixtatix.trip.module.PersonalCenter.money;

import android.content.Intent;
import android.os.Bundle;
import android.support.base.BaseActivity;
import android.support.design.widget.TabLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.ixtatix.trip.R;
import com.ixtatix.trip.module.PersonalCenter.money.adapter.MoneyPagerAdapter;
import com.ixtatix.trip.views.ViewpageUnableScroll;
import com.ixtatix.webview.WebViewX5Activity;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class NewCouponActivity extends BaseActivity implements View.OnClickListener {
	private ImageView backButton;
	private TextView titleView;
	private TextView subtitleView;
	private TabLayout tabLayout;
	private ViewpageUnableScroll viewPager;
	private MoneyPagerAdapter pagerAdapter;

	TextView exchange;
	// Bound only by NewCouponActivity_ViewBinding, for a layout with a single coupon list.
	RecyclerView couponRecycler;
	SmartRefreshLayout couponSmart;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_new_coupon);
		initViews();
	}

	private void initViews() {
		backButton = (ImageView) findViewById(R.id.title_bar_back);
		backButton.setOnClickListener(this);
		titleView = (TextView) findViewById(R.id.title_bar_title);
		titleView.setText("我的优惠券");
		subtitleView = (TextView) findViewById(R.id.title_bar_subtitle);
		subtitleView.setText("使用说明");
		subtitleView.setTextColor(getResources().getColor(R.color.gray_2));
		subtitleView.setOnClickListener(this);
		tabLayout = (TabLayout) findViewById(R.id.activity_new_coupon_tl);
		pagerAdapter = new MoneyPagerAdapter(getSupportFragmentManager());
		viewPager = (ViewpageUnableScroll) findViewById(R.id.activity_new_coupon_vp);
		viewPager.setAdapter(pagerAdapter);
		// Keeps up to five pages on each side of the current one alive, so switching tabs does not
		// rebuild them.
		viewPager.setOffscreenPageLimit(5);
		// Creates one tab for each adapter page, using the adapter's page titles.
		tabLayout.setupWithViewPager(viewPager);

		exchange = (TextView) findViewById(R.id.activity_new_coupon_exchange_coupon);
		exchange.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()){
			case R.id.activity_new_coupon_exchange_coupon:
				onViewClicked();
				break;
			case R.id.title_bar_back:
				finish();
				break;
			case R.id.title_bar_subtitle:
				// The third argument is passed to WebViewX5Activity.start as true.
				WebViewX5Activity.start(this, "https://help.service.example/instructions.html", true);
				break;
		}
	}

	/**
	 * Runs on the exchange text's click and opens ExchangeCouponActivity with no extras and no
	 * result request.
	 */
	public void onViewClicked() {
		startActivity(new Intent(this,ExchangeCouponActivity.class));
	}
}
