/*
 * Lists coupons in a RecyclerView and can add a footer row after the last coupon. Each coupon row
 * is filled from one CouponData.Coupon: the enabled flag picks its tag background and value
 * colors, the coupon type picks its unit and tag text, and the list status together with the
 * coupon's expire flag picks a status stamp. showFooter and hideFooter change the item count, and
 * getItemViewType and onCreateViewHolder keep the footer's holder separate from the coupon
 * holders.
 */
package com.ixtatix.trip.module.PersonalCenter.money.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.ixtatix.trip.R;
import com.ixtatix.trip.bean.CouponData;

import java.util.List;

public class CouponAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private Context context;
    private List<CouponData.Coupon> coupons;
    /**
     * When false, rows use the disabled tag background and a second text color for the value and
     * its unit.
     */
    private boolean enabled = true;
    private boolean footerVisible = false;
    /**
     * Combined with each coupon's expire flag, this selects which stamp image a row shows.
     */
    private int status = 0; // 0 未使用，1 已过期，2 已使用

    public CouponAdapter(boolean enabled, Context context, List<CouponData.Coupon> coupons,int status) {
        this.enabled = enabled;
        this.context = context;
        this.coupons = coupons;
        this.status = status;
    }

    public void showFooter() {
        footerVisible = true;
        // A full refresh is needed because the number of rows changes by one.
        notifyDataSetChanged();
    }

    public void hideFooter() {
        footerVisible = false;
        notifyDataSetChanged();
    }

    @Override
    public int getItemViewType(int position) {
        // Coupon rows use type 0 and the footer row past the data uses type 1, so holders are only
        // reused for rows of the same kind.
        return position < coupons.size() ? 0 : 1;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view;
        // Type 1 is the footer row. With 5 coupons, the row at index 5 is the footer.
        if (viewType == 1) {
            view = LayoutInflater.from(context).inflate(R.layout.item_no_more_content, parent, false);
            return new FooterViewHolder(view);
        }
        view = LayoutInflater.from(context).inflate(R.layout.item_coupon, parent, false);
        return new CouponViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Footer rows fall outside the coupon list and are left unbound.
        if (position < coupons.size()) {
            CouponData.Coupon coupon = coupons.get(position);
            CouponViewHolder viewHolder = (CouponViewHolder) holder;

            viewHolder.tagView.setBackgroundResource(enabled ? R.drawable.tag_coupon_type_enable:R.drawable.tag_coupon_type_unable);
            // The value and its unit use one fixed ARGB color when enabled and another when not.
            viewHolder.valueView.setTextColor(enabled ?0xFFFF7E00:0xFF999999);
            viewHolder.valueUnitView.setTextColor(enabled ?0xFFFF7E00:0xFF999999);
            viewHolder.valueView.setText(coupon.getUpCoupon());
            // Types 2 and 1 both use the 元 unit and differ only in the tag text; type 3 uses 折.
            if(coupon.getCouponType() == 2){
                viewHolder.valueUnitView.setText("元");
                viewHolder.tagView.setText("立减券");
            } else if(coupon.getCouponType() == 3){
                viewHolder.valueUnitView.setText("折");
                viewHolder.tagView.setText("折扣券");
            } else if(coupon.getCouponType() == 1){
                viewHolder.valueUnitView.setText("元");
                viewHolder.tagView.setText("满减券");
            }
            viewHolder.limitView.setText(coupon.getDownCoupon());
            viewHolder.limitZoneView.setText(coupon.getCityName());
            viewHolder.limitDateView.setText("有效期："+coupon.getPeriodvValidity());
            viewHolder.limitWeekView.setText(coupon.getValidDayStr());
            // The stamp is made visible first because holders are reused, and only the last branch
            // hides it again.
            viewHolder.stateView.setVisibility(View.VISIBLE);
            // For example, in a status 0 list a coupon with expire 1 shows the will-expire stamp,
            // while one with any other expire value falls through to the hidden branch.
            if (status == 0 && coupon.getExpire() == 1){
                viewHolder.stateView.setImageResource(R.drawable.tag_coupon_will_expire);
            }else if (status == 2){
                viewHolder.stateView.setImageResource(R.drawable.tag_coupon_useed);
            }else if (status == 1){
                viewHolder.stateView.setImageResource(R.drawable.tag_coupon_expire);
            }else {
                viewHolder.stateView.setVisibility(View.GONE);
            }
            // Visibility is reset here as well, so a recycled row that hid the time line shows it
            // again when this coupon has a time string.
            viewHolder.limitTimeView.setVisibility(View.VISIBLE);
            if (TextUtils.isEmpty(coupon.getValidTimeStr())){
                viewHolder.limitTimeView.setVisibility(View.GONE);
            }else
                viewHolder.limitTimeView.setText("可使用时间："+coupon.getValidTimeStr());
        }
    }

    @Override
    public int getItemCount() {
        // With 5 coupons and the footer shown, this returns 6, and index 5 is the footer.
        return footerVisible ? coupons.size() + 1 : coupons.size();
    }

    class CouponViewHolder extends RecyclerView.ViewHolder {

        ImageView stateView;
        TextView tagView;
        TextView valueView;
        TextView valueUnitView;
        TextView limitView;
        TextView limitZoneView;
        TextView limitDateView;
        TextView limitWeekView;
        TextView limitTimeView;

        public CouponViewHolder(View view) {
            super(view);

            stateView = (ImageView)view.findViewById(R.id.item_coupon_state);
            valueView = (TextView)view.findViewById(R.id.item_coupon_value);
            valueUnitView = (TextView)view.findViewById(R.id.item_coupon_value_unit);
            limitView = (TextView)view.findViewById(R.id.item_coupon_limit);
            limitZoneView = (TextView)view.findViewById(R.id.item_coupon_limit_zone);
            limitDateView = (TextView)view.findViewById(R.id.item_coupon_limit_date);
            limitWeekView = (TextView)view.findViewById(R.id.item_coupon_limit_week);
            limitTimeView = (TextView)view.findViewById(R.id.item_coupon_limit_time);
            tagView = (TextView)view.findViewById(R.id.item_coupon_tag);
        }
    }

    class FooterViewHolder extends RecyclerView.ViewHolder {
        public FooterViewHolder(View view) {
            super(view);
        }
    }
}
