/*
 * Lists people in a RecyclerView, each row showing a name and a marker image taken from a
 * PersonItem. Rows come from the public items list, which starts empty and grows through addItems.
 * PersonViewHolder looks up its two views once, so binding only sets text and an image.
 */
package com.ixtatix.trip.module.trip.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.ixtatix.trip.R;
import com.ixtatix.trip.module.trip.model.PersonItem;

import java.util.ArrayList;
import java.util.List;

public class PersonAdapter extends RecyclerView.Adapter{

    public ArrayList<PersonItem> items;

    public PersonAdapter(){
        items = new ArrayList<>();
    }

    @Override
    public PersonViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createPersonHolder(parent, viewType);
    }

    public PersonViewHolder createPersonHolder(ViewGroup parent, int viewType){
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.adapter_person_item, parent, false);
        return new PersonViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindItem((PersonViewHolder)holder, position);
    }

    /**
     * Reads the item at position twice, once for name and once for res; position must be below
     * items.size() or get throws.
     */
    public void bindItem(PersonViewHolder holder, int position){
        holder.nameText.setText(items.get(position).name);
        holder.markImage.setImageResource(items.get(position).res);
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    /**
     * A null list is skipped. isClear never empties the list; it only decides whether the
     * RecyclerView is told to redraw, so items added with isClear false are not shown until some
     * later notify call.
     */
    public void addItems(List<PersonItem> items, boolean isClear){
        if(items != null){
            this.items.addAll(items);
        }
        if(isClear){
            notifyDataSetChanged();
        }
    }

    public static class PersonViewHolder extends RecyclerView.ViewHolder{

        public TextView nameText;
        public ImageView markImage;

        public PersonViewHolder(View itemView) {
            super(itemView);
            nameText = (TextView)itemView.findViewById(R.id.name_tv);
            markImage = (ImageView)itemView.findViewById(R.id.mark_iv);
        }
    }

}
