/*
 * Shows one month card's details: its name, its top image, the remaining and total coupon counts
 * with the order time, and a list of its coupons. The start method puts the type and the
 * Parcelable card into the intent. initPresenter reads them back before it builds the presenter,
 * which receives the card and supplies the coupon list adapter that fillViews attaches. The back
 * button closes the screen, and the rule text opens the card's rules in a RuleDialog.
 */
package com.ixtatix.trip.module.PersonalCenter.money.card.carddetail;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.ixtatix.trip.R;
import com.ixtatix.trip.bean.MonthCardDetailBean;
import com.ixtatix.trip.module.PersonalCenter.money.dialog.RuleDialog;
import com.ixtatix.trip.module.base.BaseActivity;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

public class MyCardDetailAndInvalidCardDetailActivity extends BaseActivity<MyCardDetailPresenter> {

    public int cardDetailType;

    /**
     * These are the values for cardDetailType. With SOURCE retention, the annotation is not kept
     * in the compiled class.
     */
    @Retention(RetentionPolicy.SOURCE)
    public @interface CardDetailType {
        int TYPE_MY_CARD = 0;
        int TYPE_INVALID_CARD = 1;
    }


    private MonthCardDetailBean cardDetail;

    private ImageView topPicView;
    private ImageView backView;
    private TextView cardNameView;
    private TextView surplusView;
    private TextView couponCountView;
    private TextView ruleView;
    private RecyclerView cardRecycler;

    public static void start(Activity activity, int type, MonthCardDetailBean cardDetail) {
        Intent intent = new Intent(activity, MyCardDetailAndInvalidCardDetailActivity.class);
        intent.putExtra("cardDetailType", type);
        intent.putExtra("monthCardDetail", cardDetail);
        activity.startActivity(intent);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_my_card_detail_and_invalid_card_detail;
    }

    @Override
    protected boolean initPresenter() {
        Intent intent = getIntent();
        if (intent != null) {
            // A missing extra defaults to 0, which is TYPE_MY_CARD.
            cardDetailType = intent.getIntExtra("cardDetailType", 0);
            cardDetail = intent.getParcelableExtra("monthCardDetail");
        }
        // The presenter gets the card read above, or null when there was no intent.
        setPresenter(new MyCardDetailPresenter(this, this, cardDetail));
        return true;
    }

    @Override
    protected boolean initView() {
        topPicView = (ImageView) findViewById(R.id.iv_top_pic);
        backView = (ImageView) findViewById(R.id.iv_back);
        cardNameView = (TextView) findViewById(R.id.tv_card_name);
        surplusView = (TextView) findViewById(R.id.tv_surplus_count_and_time);
        couponCountView = (TextView) findViewById(R.id.tv_coupon_count);
        ruleView = (TextView) findViewById(R.id.tv_rule);
        cardRecycler = (RecyclerView) findViewById(R.id.recyclerView);
        return true;
    }

    @Override
    protected boolean setupViews() {
        // Clicks on these two views reach the onClick override below, which tells them apart by
        // view id.
        setClickListeners(backView, ruleView);
        return true;
    }


    @Override
    protected void fillViews() {
        cardNameView.setText(cardDetail.cardName);
        Glide.with(this).load(cardDetail.cardImg)
                .placeholder(R.drawable.icon_card_detail)
                .into(topPicView);
        // For example, surplusCount 3 and redeemTime T give "剩3张优惠券    下单时间：T".
        surplusView.setText("剩" + cardDetail.surplusCount + "张优惠券    下单时间：" + cardDetail.redeemTime);
        // For example, couponCount 5 and surplusCount 3 give "(共5张，3张可用)".
        couponCountView.setText("(共" + cardDetail.couponCount + "张，" + cardDetail.surplusCount + "张可用)");
        cardRecycler.setLayoutManager(new LinearLayoutManager(this));
        cardRecycler.setAdapter(presenter.getCouponAdapter());
    }


    @Override
    public void onClick(View v) {
        // The base class handles the click first, then the view id picks the action.
        super.onClick(v);
        switch (v.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.tv_rule:
                new RuleDialog(this, cardDetail.ruleDescribe);
                break;
        }
    }
}
