/*
 * Binds search-result cars to rows of a recycler list: convert casts each item to CarInfoResItem,
 * and bindItem fills the plate, mileage and distance text views from it.
 */
package com.ixtatix.trip.module.scan.adapter;

import android.content.Context;
import android.support.recyclerview.CommonAdapter;
import android.support.recyclerview.base.ViewHolder;

import com.ixtatix.trip.R;
import com.ixtatix.trip.module.scan.model.CarInfoResItem;

public class CarInfoAdapter extends CommonAdapter {

    public CarInfoAdapter(Context context) {
        // Every row uses the same layout as the rows of VehicleAdapter.
        super(context, R.layout.adapter_search_list_item,null);
    }

    @Override
    protected void convert(ViewHolder holder, Object item, int position) {
        bindItem(holder, (CarInfoResItem) item, position);
    }

    protected void bindItem(ViewHolder holder, CarInfoResItem item, int position) {
        holder.setText(R.id.tv_plate,item.numberPlate);
        // The mileage and distance ints are put into string resources, so each of those formats
        // must hold one placeholder that accepts an int.
        holder.setText(R.id.tv_car_mileage,String.format(mContext.getString(R.string.car_mileage), item.mileage));
        holder.setText(R.id.tv_car_dis,String.format(mContext.getString(R.string.car_distance), item.distance));
    }
}
