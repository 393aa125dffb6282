/*
 * List adapter that renders CarInfoResItem rows for the search list. setItems replaces the backing
 * list and addItems appends to it, and each notifies the view. getView inflates a row once, keeps
 * its views in a VehicleViewHolder stored as the row's tag, and fills them from the item at that
 * position.
 */
package com.ixtatix.trip.module.search.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.RatingBar;
import android.widget.TextView;

import com.ixtatix.trip.R;
import com.ixtatix.trip.module.scan.model.CarInfoResItem;

import java.util.ArrayList;
import java.util.List;

public class VehicleAdapter extends BaseAdapter {
	private Context context;
	private List<CarInfoResItem> items = new ArrayList<>();
	private CarInfoResItem currentItem;
	
	public VehicleAdapter(Context context) {
		super();
		this.context = context;
	}

	public VehicleAdapter(Context context, List<CarInfoResItem> items) {
		super();
		this.context = context;
		// The given list is kept by reference, so later setItems and addItems calls also change
		// the caller's list.
		this.items = items;
	}
	
	public void addItems(List <CarInfoResItem> items) {
		// Unlike setItems, this throws NullPointerException when given a null argument.
		this.items.addAll(items);
		notifyDataSetChanged();
	}
	
	public void setItems(List <CarInfoResItem> items) {
		this.items.clear();
		// A null argument just empties the list.
		if (items != null)
			this.items.addAll(items);
		notifyDataSetChanged();
	}
	
	@Override
	public int getCount() {
		return items == null ? 0 : items.size();
	}

	@Override
	public Object getItem(int position) {
		return getVehicle(position);
	}

	public CarInfoResItem getVehicle(int position) {
		return items.get(position);
	}

	@Override
	public long getItemId(int position) {
		return 0;
	}

	@SuppressLint("InflateParams")
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		VehicleViewHolder mViewHolder;
		if (convertView == null) {
			mViewHolder = new VehicleViewHolder();
			LayoutInflater inflater = (LayoutInflater) context
					.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			convertView = inflater.inflate(R.layout.adapter_search_list_item, null);
			
			mViewHolder.chargingText = (TextView) convertView
					.findViewById(R.id.tv_charging);
			mViewHolder.plateText = (TextView) convertView.findViewById(R.id.tv_plate);
			mViewHolder.distanceText = (TextView) convertView.findViewById(R.id.tv_car_dis);
			convertView.setTag(mViewHolder);
		} else {
			mViewHolder = (VehicleViewHolder) convertView.getTag();
		}
		// The item is held in the field only for this call, and each getView overwrites it.
		currentItem = items.get(position);
		
		mViewHolder.chargingText.setText(currentItem.electricity + "%");
		mViewHolder.plateText.setText(currentItem.numberPlate);
		if (mViewHolder.mileageText != null)
			mViewHolder.mileageText.setText("续航里程" + currentItem.mileage +"km");
		// The rating is set only when the holder has a rating bar and a value exists. parseFloat
		// throws NumberFormatException for non-numeric text.
		if (mViewHolder.ratingBar != null && currentItem.reViewValue != null)
			mViewHolder.ratingBar.setRating(Float.parseFloat(currentItem.reViewValue));
		if (mViewHolder.addressText != null)
			mViewHolder.addressText.setText(currentItem.address);
		int distance = currentItem.distance;
		// Distance is treated as metres. Above 1000 it is shown in whole kilometres with the
		// remainder dropped, so 1999 shows as 1km, while exactly 1000 shows as 1000m.
		if (distance > 1000) {
			int km = distance / 1000;
			mViewHolder.distanceText.setText(km + "km");
		}
		else
			mViewHolder.distanceText.setText(distance + "m");
		return convertView;
	}
	
	class VehicleViewHolder {
		TextView chargingText;
		TextView plateText;
		TextView mileageText;
		TextView addressText;
		RatingBar ratingBar;
		TextView distanceText;
	}

}
