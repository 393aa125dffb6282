/*
 * Renders the coupon list for the picker, with an optional trailing no-more row that showFooter
 * and hideFooter switch on and off. Positions below coupons.size() are coupons, and the position
 * equal to it is the footer. Only while the footer is on does the item count include that extra
 * row. The list is held by reference, so callers change it directly and then notify.
 */
package com.ixtatix.trip.module.PersonalCenter.money.order.coupon;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.ixtatix.trip.R;

import java.util.List;

public class OrderCouponAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private Context context;
    private List<CouponSelectData> coupons;
    private ItemClickListener clickListener;
    private boolean showNoMore = false;
   
    //选中的优惠券id
    private long selectedCouponId = 0L;

    public OrderCouponAdapter(Context context, List<CouponSelectData> coupons) {
        this.context = context;
        this.coupons = coupons;
    }

    /**
     * Only stores the id; rows already bound keep their old mark until the next notify, such as
     * the one in showFooter or hideFooter.
     */
    public void setSelectedCouponId(long selectedCouponId) {
        this.selectedCouponId = selectedCouponId;
    }

    public void showFooter() {
        showNoMore = true;
        notifyDataSetChanged();
    }

    public void hideFooter() {
        showNoMore = false;
        notifyDataSetChanged();
    }


    /**
     * The footer and coupon rows use their layout ids as view types, which is how
     * onCreateViewHolder spots the footer. With 3 coupons and the footer shown, position 3 is the
     * footer.
     */
    @Override
    public int getItemViewType(int position) {
        return position == coupons.size() ? R.layout.item_no_more_content : R.layout.order_select_coupon_item;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // viewType is the layout id from getItemViewType, so it names the layout to inflate.
        if (viewType == R.layout.item_no_more_content) { // 没有更多
            return new NoMoreViewHolder(LayoutInflater.from(context).inflate(R.layout.item_no_more_content, parent, false));
        } else {
            return new CouponViewHolder(LayoutInflater.from(context).inflate(R.layout.order_select_coupon_item, parent, false));
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The footer position fails this check and stays as inflated.
        if (position < coupons.size()) {
            CouponSelectData data = coupons.get(position);
            CouponViewHolder couponViewHolder = (CouponViewHolder) holder;
            // Holders are recycled, so the mark is hidden explicitly on every row whose id differs
            // from selectedCouponId.
            if (data.getCouponId() == selectedCouponId) {
                couponViewHolder.selectIv.setVisibility(View.VISIBLE);
            } else {
                couponViewHolder.selectIv.setVisibility(View.GONE);
            }
            couponViewHolder.nameTv.setText(data.getName());
            if (!TextUtils.isEmpty(data.getHint())) {
                couponViewHolder.expireTv.setVisibility(View.VISIBLE);
            } else {
                couponViewHolder.expireTv.setVisibility(View.GONE);
            }

            couponViewHolder.timeTv.setText(data.getValidTime());

            // Reset to visible on every bind because a recycled holder may have been hidden by a
            // type 2 coupon or by a type 3 coupon without a cap.
            couponViewHolder.conditionTv.setVisibility(View.VISIBLE);
            switch (data.getCouponType()) {
                case CouponSelectData.TYPE_COUPON_MANJIAN: {
                    // Floats are concatenated as Java prints them: fullMoney 100 and minusMoney 20
                    // show 20.0元 as the amount and 满100.0减20.0元 as the condition.
                    couponViewHolder.moneyTv.setText(data.getMinusMoney() + "元");
                    couponViewHolder.conditionTv.setText("满" + data.getFullMoney() + "减" + data.getMinusMoney() + "元");
                    break;
                }

                case CouponSelectData.TYPE_COUPON_LIJIAN: {
                    couponViewHolder.moneyTv.setText(data.getImmediatelyMoney() + "元");
                    couponViewHolder.conditionTv.setVisibility(View.GONE);
                    break;
                }

                case CouponSelectData.TYPE_COUPON_SALE: {
                    couponViewHolder.moneyTv.setText(data.getReabate() + "折");
                    // A cap of 0 or below hides the condition line, so reabate 8.5 with limitMoney
                    // 0 shows only 8.5折.
                    if (data.getLimitMoney() > 0) {
                        couponViewHolder.conditionTv.setText("最多" + data.getLimitMoney() + "元");
                    } else {
                        couponViewHolder.conditionTv.setVisibility(View.GONE);
                    }

                    break;
                }
            }
        }
    }

    @Override
    public int getItemCount() {
        // With 3 coupons this is 4 while the footer is shown and 3 otherwise.
        return showNoMore ? coupons.size() + 1 : coupons.size();
    }

    class CouponViewHolder extends RecyclerView.ViewHolder {
        ImageView selectIv;
        TextView moneyTv;
        TextView conditionTv;
        TextView nameTv;
        TextView expireTv;
        TextView timeTv;

        public CouponViewHolder(View itemView) {
            super(itemView);
            selectIv = (ImageView) itemView.findViewById(R.id.coupon_item_select_iv);
            moneyTv = (TextView) itemView.findViewById(R.id.coupon_item_money_tv);
            conditionTv = (TextView) itemView.findViewById(R.id.coupon_item_condition_tv);
            nameTv = (TextView) itemView.findViewById(R.id.coupon_item_name_tv);
            expireTv = (TextView) itemView.findViewById(R.id.coupon_item_expire_tv);
            timeTv = (TextView) itemView.findViewById(R.id.coupon_item_time_tv);

            // Attached only in the constructor, so the listener must be set before holders are
            // created; a holder created earlier stays without it.
            if (clickListener != null) {
                itemView.setOnClickListener(clickListener);
            }
        }
    }

    class NoMoreViewHolder extends RecyclerView.ViewHolder {
        public NoMoreViewHolder(View itemView) {
            super(itemView);
        }
    }

    /**
     * Its onClick does nothing; the dialog subclasses it and overrides onClick.
     */
    public static class ItemClickListener implements View.OnClickListener {
        @Override
        public void onClick(View v) {

        }
    }

    public ItemClickListener getClickListener() {
        return clickListener;
    }

    public void setClickListener(ItemClickListener clickListener) {
        this.clickListener = clickListener;
    }
}
