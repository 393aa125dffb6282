/*
 * Binds PersonItem data into adapter_person_item rows through the CommonAdapter base, which hands
 * each item to convert. Besides the name and marker image, each row shows or hides a red point
 * according to the item's isShow flag.
 */
package com.ixtatix.trip.module.trip.adapter;

import android.content.Context;
import android.support.recyclerview.CommonAdapter;
import android.support.recyclerview.base.ViewHolder;

import com.ixtatix.trip.R;
import com.ixtatix.trip.module.trip.model.PersonItem;

public class PersonCommonAdapter extends CommonAdapter<PersonItem> {


    @Override
    protected void convert(ViewHolder holder, PersonItem data, int position) {
        bindPerson(holder, (PersonItem)data, position);
    }

    public PersonCommonAdapter(Context context) {
        super(context, R.layout.adapter_person_item, null);
    }

    protected void bindPerson(ViewHolder holder, PersonItem person, int position){
        holder.setText(R.id.name_tv, person.name);
        holder.setImageResource(R.id.mark_iv, person.res);
        // Both branches set the visibility, so a recycled row never keeps the previous item's red
        // point.
        if(person.isShow){
            holder.setVisible(R.id.red_point, true);
        }
        else {
            holder.setVisible(R.id.red_point, false);
        }

    }
}
