/*
 * Shows one map search result row and, when the row is tapped, closes the hosting Activity with
 * result code 1, hides the soft keyboard and posts the result's coordinates on the default
 * EventBus.
 */
package com.ixtatix.trip.module.trip.viewHolder;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.amap.api.services.core.PoiItem;
import com.ixtatix.trip.R;

import org.greenrobot.eventbus.EventBus;

public class MapPosViewHolder extends ContextViewHolder<PoiItem> implements View.OnClickListener {

    @BindView(R.id.description)
    TextView mDescription;
    @BindView(R.id.root_view)
    RelativeLayout mRootView;
    private PoiItem poi;

    public MapPosViewHolder(Context context, View itemView) {
        super(context, itemView);
        // Binding happens after the base constructor, so onInit cannot use mDescription or
        // mRootView.
        ButterKnife.bind(this, itemView);
        mRootView.setOnClickListener(this);
    }

    @Override
    public void onInit() {

    }

    @Override
    public void bindData(PoiItem poi) {
        // Kept so onClick posts the point of whatever item was bound most recently to this
        // recycled holder.
        this.poi = poi;
        // City, title and snippet are joined with no separator.
        mDescription.setText(poi.getCityName() + poi.getTitle() + poi.getSnippet());
    }

    @Override
    public void onClick(View v) {
        ((Activity) getContext()).setResult(1);
        ((Activity) getContext()).finish();
        // getContext() is cast to Activity here and above, so the holder must be created with an
        // Activity context or a click throws ClassCastException.
        InputMethodManager imm =   (InputMethodManager)getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        View focus = ((Activity) getContext()).getCurrentFocus();
        if (focus != null) {
            imm.hideSoftInputFromWindow(focus.getWindowToken(), 0);
        }
        // Subscribers receive the LatLonPoint, not the PoiItem itself.
        EventBus.getDefault().post(poi.getLatLonPoint());
    }
}
