/*
 * Binds the map activity's views into its fields and routes clicks on five of them to the
 * activity's single onViewClicked(View) handler, which must tell them apart by the view passed in.
 * The two-argument constructor does every lookup against one root view. unbind reverses this by
 * nulling the activity's fields and detaching the listeners. The five private View fields exist so
 * unbind can still reach those listeners after the activity's own fields are cleared.
 */
package com.ixtatix.trip;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.amap.api.maps.MapView;
import com.ixtatix.trip.views.OlaMapFrameLayout;

import de.hdodenhof.circleimageview.CircleImageView;

public class NewMainMapActivity_ViewBinding implements Unbinder {
    /**
     * Set by the constructor and nulled first in unbind, so a null value marks the binding as
     * already cleared.
     */
    private NewMainMapActivity target;
    /**
     * Clickable views are kept here apart from the activity's typed fields so unbind can remove
     * their listeners.
     */
    private View viewOnUsingtipLayout;
    private View viewWeizhangLayout;
    private View viewShare;
    private View viewMapLocation;
    private View viewMapService;

    @UiThread
    public NewMainMapActivity_ViewBinding(NewMainMapActivity target) {
        // Uses the window's decor view as the lookup root, so every bound id must be somewhere in
        // the activity's content.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public NewMainMapActivity_ViewBinding(final NewMainMapActivity target, View source) {
        this.target = target;
        // Throws IllegalStateException, naming this field in the message, if the layout lacks the
        // id or the view is not a MapView; every later lookup follows the same rule.
        target.mMapView = Utils.findRequiredViewAsType(source, R.id.mapView, "field 'mMapView'", MapView.class);
        target.mMapTopContainer = Utils.findRequiredViewAsType(source, R.id.map_top_container, "field 'mMapTopContainer'", OlaMapFrameLayout.class);
        target.mMapTip = Utils.findRequiredViewAsType(source, R.id.map_tip, "field 'mMapTip'", ImageView.class);
        target.mOnUsingTip = Utils.findRequiredViewAsType(source, R.id.onUsing_tip, "field 'mOnUsingTip'", TextView.class);
        // Clickable views are found untyped first so the same view can both be cast into the field
        // and receive the listener; the description string names both uses for the error message.
        View view = Utils.findRequiredView(source, R.id.on_usingtip_layout, "field 'mOnUsingtipLayout' and method 'onViewClicked'");
        target.mOnUsingtipLayout = Utils.castView(view, R.id.on_usingtip_layout, "field 'mOnUsingtipLayout'", LinearLayout.class);
        this.viewOnUsingtipLayout = view;
        // Each listener captures the final target and passes the clicked view through, so
        // onViewClicked has to switch on its id; the debouncing base drops repeat taps that arrive
        // before the current one is handled.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.mMapContainer = Utils.findRequiredViewAsType(source, R.id.map_container, "field 'mMapContainer'", OlaMapFrameLayout.class);
        View view2 = Utils.findRequiredView(source, R.id.map_location, "field 'mMapLocation' and method 'onViewClicked'");
        target.mMapLocation = Utils.castView(view2, R.id.map_location, "field 'mMapLocation'", CircleImageView.class);
        this.viewMapLocation = view2;
        view2.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        View view3 = Utils.findRequiredView(source, R.id.map_service, "field 'mMapService' and method 'onViewClicked'");
        target.mMapService = Utils.castView(view3, R.id.map_service, "field 'mMapService'", CircleImageView.class);
        this.viewMapService = view3;
        view3.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        View view4 = Utils.findRequiredView(source, R.id.share, "field 'share' and method 'onViewClicked'");
        target.share = Utils.castView(view4, R.id.share, "field 'share'", ImageView.class);
        this.viewShare = view4;
        view4.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        View view5 = Utils.findRequiredView(source, R.id.weizhang_layout, "field 'weizhang_layout' and method 'onViewClicked'");
        target.weizhang_layout = Utils.castView(view5, R.id.weizhang_layout, "field 'weizhang_layout'", LinearLayout.class);
        this.viewWeizhangLayout = view5;
        view5.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.weizhang_num = Utils.findRequiredViewAsType(source, R.id.weizhang_num, "field 'weizhang_num'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        NewMainMapActivity target = this.target;
        // A second unbind lands here, since the first call clears the target reference.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;
        // After this the activity's view fields read as null, so any code in the activity still
        // using them must not run once unbinding is done.
        target.mMapView = null;
        target.mMapTopContainer = null;
        target.mMapTip = null;
        target.mOnUsingTip = null;
        target.mOnUsingtipLayout = null;
        target.mMapContainer = null;
        target.mMapLocation = null;
        target.mMapService = null;
        target.share = null;
        target.weizhang_layout = null;
        target.weizhang_num = null;
        // Removing each listener breaks the path from the view back to the captured activity.
        this.viewOnUsingtipLayout.setOnClickListener(null);
        this.viewOnUsingtipLayout = null;
        this.viewMapLocation.setOnClickListener(null);
        this.viewMapLocation = null;
        this.viewMapService.setOnClickListener(null);
        this.viewMapService = null;
        this.viewShare.setOnClickListener(null);
        this.viewShare = null;
        this.viewWeizhangLayout.setOnClickListener(null);
        this.viewWeizhangLayout = null;
    }
}
