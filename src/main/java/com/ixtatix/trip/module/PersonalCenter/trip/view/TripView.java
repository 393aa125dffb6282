/*
 * Title bar for the trip screen, titled from the trip string resource on the given view.
 */
package com.ixtatix.trip.module.PersonalCenter.trip.view;

import android.content.Context;
import android.support.view.TitleLayout;
import android.view.View;

import com.ixtatix.trip.R;

public class TripView extends TitleLayout {
    public TripView(Context context, View view) {
        super(context);
        setTitle(view, true, getResources().getString(R.string.trip));
    }
}
