/*
 * Shows the details of one month card handed over by the caller and lets the user buy it. start
 * packs the card bean and a sold-percentage string into the intent, and initPresenter unpacks both
 * and gives the bean to the presenter, which also supplies the adapter for the list. initData
 * fills the header from the bean and greys out buying when the card counts as sold out. Tapping
 * buy opens a pay-type dialog. Its result code is turned into a presenter.buyCard call, and then
 * the dialog is dismissed.
 */
package com.ixtatix.trip.module.PersonalCenter.money.card.carddetail.buycard;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.app.DialogFragment;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.ixtatix.trip.R;
import com.ixtatix.trip.bean.MonthCardDetailBean;
import com.ixtatix.trip.module.PersonalCenter.money.pay.PayTypeDialog;
import com.ixtatix.trip.module.PersonalCenter.money.dialog.RuleDialog;
import com.ixtatix.trip.module.base.BaseActivity;

/**
 * @Type : BuyCardDetailActivity
 * @Desc :  月卡详情
 */

public class BuyCardDetailActivity extends BaseActivity<BuyCardDetailPresenter>
        implements PayTypeDialog.OnPayListener, BuyCardDetailView {
    /**
     * Used as the fragment tag when the pay dialog is shown.
     */
    public static final String TAG = BuyCardDetailActivity.class.getSimpleName();
    private MonthCardDetailBean monthCardDetail;
    /**
     * Kept as text: in initData only the exact string "100" counts as sold out.
     */
    public String percentageSold;

    /**
     * @param from             上级界面
     * @param monthCardDetail :  月卡详情
     */
    public static void start(Activity from, MonthCardDetailBean monthCardDetail, String percentageSold) {
        // These extra keys must match the ones read back in initPresenter, or the values arrive as
        // null.
        Intent intent = new Intent(from, BuyCardDetailActivity.class);
        intent.putExtra("monthCardDetail", monthCardDetail);
        intent.putExtra("percentageSold", percentageSold);
        from.startActivity(intent);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_buy_card_detail;
    }

    @Override
    protected boolean initPresenter() {
        Intent intent = getIntent();
        if (intent != null) {
            // If the extra is missing, getParcelableExtra returns null and monthCardDetail stays
            // null. initData, onClick and onPayClick all dereference it without a check.
            monthCardDetail = intent.getParcelableExtra("monthCardDetail");
            percentageSold = intent.getStringExtra("percentageSold");
        }
        // The presenter gets the activity in three argument positions plus the card bean;
        // presenter.getAdapter in initData relies on this presenter having been set.
        setPresenter(new BuyCardDetailPresenter(this, this, monthCardDetail, this));
        return true;
    }

    private ImageView topPicView;
    private ImageView backView;
    private TextView cardNameView;
    private TextView totalCountView;
    private TextView couponCountView;
    private TextView ruleView;
    private RecyclerView recyclerView;
    private Button buyButton;

    @Override
    protected boolean initView() {
        topPicView = (ImageView) findViewById(R.id.iv_top_pic);
        backView = (ImageView) findViewById(R.id.iv_back);
        cardNameView = (TextView) findViewById(R.id.tv_card_name);
        totalCountView = (TextView) findViewById(R.id.tv_total_count);
        couponCountView = (TextView) findViewById(R.id.tv_coupon_count);
        ruleView = (TextView) findViewById(R.id.tv_rule);
        recyclerView = (RecyclerView) findViewById(R.id.recyclerView);
        buyButton = (Button) findViewById(R.id.btn_buy);
        return true;
    }

    @Override
    protected boolean initListeners() {
        // These are exactly the three view ids handled by the switch in onClick.
        setOnClickListeners(backView,ruleView,buyButton);
        return true;
    }

    @Override
    protected void initData() {
        cardNameView.setText(monthCardDetail.cardName);
        Glide.with(this).load(monthCardDetail.cardImg).placeholder(R.drawable.icon_card_detail).into(topPicView);
        // The same couponCount fills both labels, e.g. 5 gives 共5张优惠券 here and (共5张) below.
        totalCountView.setText("共" + monthCardDetail.couponCount + "张优惠券");
        couponCountView.setText("(共" + monthCardDetail.couponCount + "张)");
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(presenter.getAdapter());
        // The literal comes first, so a null percentageSold gives true and enables buying instead
        // of throwing. "100" disables it, while "99" or "100.0" leave it enabled.
        setBuyEnabled(!"100".equals(percentageSold)); //售罄时不允许购买
    }

    @Override
    public void onClick(View view) {
        super.onClick(view);
        switch (view.getId()) {
            case R.id.tv_rule: //规则
                // The dialog is only constructed here with the rule text; no reference to it is
                // kept.
                new RuleDialog(this, monthCardDetail.ruleDescribe);
                break;
            case R.id.btn_buy:
                showPayDialog();
                break;
            case R.id.iv_back:
                finish();
                break;
        }
    }

    @Override
    public void showPayDialog() {
        // The card price and the fixed string "1" are the dialog's arguments; the user's choice
        // comes back to this activity through onPayClick.
        PayTypeDialog payDialog = PayTypeDialog.newInstance(monthCardDetail.cardPrice,
                "1");
        payDialog.setListener(this);
        payDialog.show(getSupportFragmentManager(), TAG);
    }

    @Override
    public void closePage() {
        finish();
    }

    @Override
    public void setBuyEnabled(boolean en){
        // 不可购买时置灰购买按钮
        buyButton.setBackground(en?ContextCompat.getDrawable(this, R.drawable.rect_round_spcial_solid_all_maincolor)
                :ContextCompat.getDrawable(this, R.drawable.rect_round_special_solid_all_gray)
        );
        // setClickable(false) stops taps from reaching the click handling, and the grey background
        // only signals that state; true restores both.
        buyButton.setClickable(en);
    }

    /**
     * 支付弹窗结果回调
     */
    @SuppressWarnings({"ConstantConditions", "SwitchIntDef"})
    @Override
    public void onPayClick(DialogFragment dialogFragment, int resultCode) {
        // Result code 572 buys with type 2 and 883 with type 1. Any other code skips buying and
        // only dismisses the dialog.
        switch (resultCode) {
            case 572:
                presenter.buyCard(monthCardDetail.cardId, 2);
                break;
            case 883:
                presenter.buyCard(monthCardDetail.cardId, 1);
                break;
        }
        // Runs for every result code, after the buy call has been started, and is skipped when no
        // dialog reference is passed.
        if (dialogFragment != null) dialogFragment.dismiss();
    }
}
