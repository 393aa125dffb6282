/*
 * Shows one order's detail as a sectioned list: header rows built from orderItem, one content row
 * per rent record, and bottom rows offering complaint and suggestion. The base adapter creates
 * holders through the three onCreate methods, and onBindViewHolder sends every row to bindItem,
 * which tells the sections apart by holder class. Records build up through addRecords, and
 * orderItem must be set before any header row binds. Content rows read records at position minus
 * 2, which matches a head count of two.
 */
package com.ixtatix.trip.module.PersonalCenter.order.adapter;

import android.content.Context;
import android.support.recyclerview.BaseMultipleItemAdapter;
import android.support.recyclerview.base.ViewHolder;
import android.support.utils.CommonUtil;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;
import butterknife.OnClick;

import com.ixtatix.trip.App;
import com.ixtatix.trip.R;
import com.ixtatix.trip.module.PersonalCenter.order.model.OrderItem;
import com.ixtatix.trip.module.PersonalCenter.suggest.SuggestComplaintActivity;
import com.ixtatix.trip.module.PersonalCenter.trip.model.RentRecordItem;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;

public class HeaderBottomItemAdapter extends BaseMultipleItemAdapter {

  /**
   * Must be assigned before any header row binds, because the header branch reads it without a
   * null check.
   */
  public OrderItem orderItem;

  /**
   * Records are only ever appended here; nothing in this class removes them.
   */
  private List<RentRecordItem> rentRecords = new ArrayList<>();

  public int rowIndex;

  @Override
  public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
    // The cast relies on every holder coming from the three create methods below, all of which
    // return ViewHolder subclasses.
    bindItem((ViewHolder) holder, position);
  }

  public HeaderBottomItemAdapter(Context context, int mBottomCount, int mHeadCount) {
    super(context);
    // These go into base-class fields that size the header and bottom sections.
    this.mBottomCount = mBottomCount;
    this.mHeadCount = mHeadCount;
  }

  public void bindItem(ViewHolder holder, int position) {
    if (holder instanceof ContentViewHolder) {
      // With two header rows, adapter position 2 maps to record 0 and position 3 to record 1.
      RentRecordItem itemObj = rentRecords.get(position - 2);
      // Type 1 is a schedule, 2 a rental and 3 a delivery; any other type leaves the recycled row
      // showing its previous content.
      if (itemObj.type == 1) {
        holder.setText(R.id.trip_info_tv, mContext.getString(R.string.schedule));
        holder.setText(R.id.trip_number_tv, itemObj.scheduleNum);
        // A zero begin time shows "0", and a zero end time shows the "not yet ended" text.
        holder.setText(R.id.use_time_tv, itemObj.beginDt == 0 ? "0" : formatTime(itemObj.beginDt));
        holder.setText(R.id.end_time_tv, itemObj.endDt == 0 ? "暂未结束" : formatTime(itemObj.endDt));
        // A recycled row may last have shown a type 2 record with these sections visible, so types
        // 1 and 3 hide them again.
        holder.setVisible(R.id.cost_rl, false);
        holder.setVisible(R.id.numb_plate_rl, false);
      } else if (itemObj.type == 2) {
        //租用
        holder.setText(R.id.trip_info_tv, mContext.getString(R.string.rent));
        holder.setText(R.id.trip_number_name_tv, mContext.getString(R.string.rent_num));
        holder.setText(R.id.trip_number_tv, itemObj.rentNum);
        holder.setText(R.id.use_time_tv, formatTime(itemObj.rentDt));
        // A zero return time shows the "car not yet returned" text instead of a formatted date.
        holder.setText(R.id.end_time_tv, itemObj.alsoDt == 0 ? "暂未还车" : formatTime(itemObj.alsoDt));
        holder.setVisible(R.id.numb_plate_rl, true);
        holder.setText(R.id.user_car_tv, itemObj.numberPlate);
        holder.setVisible(R.id.cost_rl, true);
        // The cost_2 format string receives the record's amount.
        holder.setText(R.id.trip_cost_tv, String.format(mContext.getString(R.string.cost_2), itemObj.amount));
      } else if (itemObj.type == 3) {
        holder.setText(R.id.trip_info_tv, mContext.getString(R.string.delivery));
        holder.setText(R.id.trip_number_name_tv, mContext.getString(R.string.rent_num));
        holder.setText(R.id.trip_number_tv, itemObj.deliveryNum);
        // A zero start time leaves the start field empty.
        holder.setText(R.id.use_time_tv, itemObj.startDt == 0 ? "" : formatTime(itemObj.startDt));
        holder.setText(R.id.end_time_tv, itemObj.endDt == 0 ? "暂未结束" : formatTime(itemObj.endDt));
        holder.setVisible(R.id.cost_rl, false);
        holder.setVisible(R.id.numb_plate_rl, false);
      }
    } else if (holder instanceof HeaderViewHolder) {
      // Header position 0 shows the settlement status; every other header position shows the order
      // summary.
      if (position == 0) {
        holder.setVisible(R.id.order_settlement_state_tv, true);
        // 2 is settled (grey), 1 awaits payment (green), 0 is not settled (yellow); any other
        // value leaves the previous text and color.
        if (orderItem.isSettlement == 2) {
          holder.setText(R.id.order_settlement_state_tv, mContext.getString(R.string.had_settlement));
          holder.setTextColorRes(R.id.order_settlement_state_tv, R.color.grey_s_1);
        } else if (orderItem.isSettlement == 1) {
          holder.setText(R.id.order_settlement_state_tv, mContext.getString(R.string.wait_pay));
          holder.setTextColorRes(R.id.order_settlement_state_tv, R.color.green_s_1);
        } else if (orderItem.isSettlement == 0) {
          holder.setText(R.id.order_settlement_state_tv, mContext.getString(R.string.no_settlement));
          holder.setTextColorRes(R.id.order_settlement_state_tv, R.color.yellow_s_1);
        }
      } else {
        holder.setVisible(R.id.order_info_tv, true);
        holder.setVisible(R.id.cost_rl, true);
        holder.setVisible(R.id.time_rl, true);
        holder.setVisible(R.id.num_rl, true);
        // The order info label is selected only while the order awaits payment.
        holder.setSelected(R.id.order_info_tv, orderItem.isSettlement == 1);
        holder.setText(R.id.cost_tv, String.format(mContext.getString(R.string.cost_2), orderItem.leaseCost));
        holder.setText(R.id.settlement_time_tv, orderItem.updateDate);
        holder.setText(R.id.order_number_tv, orderItem.leaseNum);
      }
    }
  }

  @Override
  public ViewHolder onCreateHeadView(ViewGroup parent) {
    ViewHolder viewHolder = HeaderViewHolder.create(mContext, parent, R.layout.adapter_order_rent_head_item);
    setListener(parent, viewHolder, 0);
    return viewHolder;
  }

  @Override
  public ViewHolder onCreateContentView(ViewGroup parent) {
    ViewHolder viewHolder = ContentViewHolder.create(mContext, parent, R.layout.adapter_order_rent_item);
    setListener(parent, viewHolder, 0);
    return viewHolder;
  }

  @Override
  public ViewHolder onCreateBottomView(ViewGroup parent) {
    // The bottom holder's constructor attaches its click handling through ButterKnife.
    ViewHolder viewHolder = BottomViewHolder.create(mContext, parent, R.layout.include_bottom_item);
    setListener(parent, viewHolder, 0);
    return viewHolder;
  }

  @Override
  public int getContentItemCount() {
    // The content section has exactly one row per stored record.
    return rentRecords.size();
  }

  /**
   * A null list adds nothing; when isRefresh is false, the caller must trigger the redraw itself.
   */
  public void addRecords(List<RentRecordItem> records, boolean isRefresh) {
    if (records != null) {
      rentRecords.addAll(records);
    }
    if (isRefresh) {
      notifyDataSetChanged();
    }
  }

  public static String formatTime(long time) {
    // The pattern leaves out the year; DateFormat.format accepts a Number as epoch milliseconds,
    // so the raw long is accepted.
    SimpleDateFormat format = new SimpleDateFormat("MM-dd HH:mm:ss");
    return format.format(time);
  }

  /**
   * Takes a record index, not an adapter position. It returns null when the index is at or past
   * the end, while a negative index still throws from get.
   */
  public RentRecordItem getRentRecord(int index) {
    RentRecordItem item = null;
    if (rentRecords == null) {
      return item;
    }
    if (rentRecords.size() > index) {
      item = rentRecords.get(index);
    }
    return item;
  }

  // 租用 和 用车 历史
  public static class ContentViewHolder extends ViewHolder {

    ContentViewHolder(View itemView) {
      // The holder receives the application context, not the context used to inflate the view.
      super(App.getAppContext(), itemView);
    }

    public static ContentViewHolder create(Context context, ViewGroup parent, int layoutId) {
      View view = LayoutInflater.from(context).inflate(layoutId, parent, false);
      return new ContentViewHolder(view);
    }
  }

  // 租用 用车 的头部
  public static class HeaderViewHolder extends ViewHolder {

    HeaderViewHolder(View itemView) {
      super(App.getAppContext(), itemView);
    }

    public static HeaderViewHolder create(Context context, ViewGroup parent, int layoutId) {
      View view = LayoutInflater.from(context).inflate(layoutId, parent, false);
      return new HeaderViewHolder(view);
    }
  }

  // 尾部 投诉建议
  public static class BottomViewHolder extends ViewHolder {

    BottomViewHolder(View itemView) {
      super(App.getAppContext(), itemView);
      // Binding through the generated ViewBinding makes taps on the complaint or suggestion view
      // call onItemClick.
      ButterKnife.bind(this, itemView);
    }

    public static BottomViewHolder create(Context context, ViewGroup parent, int layoutId) {
      View view = LayoutInflater.from(context).inflate(layoutId, parent, false);
      return new BottomViewHolder(view);
    }

    @OnClick({R.id.suggest_tv, R.id.complaint_tv})
    void onItemClick(View view) {
      // Both ids open the same SuggestComplaintActivity.
      switch (view.getId()) {
        case R.id.suggest_tv:
        case R.id.complaint_tv:
          CommonUtil.skipActivity(SuggestComplaintActivity.class);
          break;
      }
    }
  }
}
