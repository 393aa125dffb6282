/*
 * Runs a simpler top bar from fragment_top_main2, with four bound views all routed to
 * onViewClicked. Each click must pass the fast-double-click check and then needs a location fix;
 * with none, the click starts location and is dropped. Only bar_left_img then opens DrawActivity.
 */
package com.ixtatix.trip.module.trip.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.base.BaseFragment;
import android.support.utils.ResUtil;
import android.support.v7.widget.CardView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.amap.api.maps.model.LatLng;
import com.ixtatix.trip.R;
import com.ixtatix.trip.location.LocationHelper;
import com.ixtatix.trip.module.trip.activities.DrawActivity;

public class TopMainFragment extends BaseFragment {
  @BindView(R.id.bar_left_img)
  ImageView mBarLeftImg;
  @BindView(R.id.left_ll)
  LinearLayout mLeftLl;
  @BindView(R.id.top_tip)
  TextView mTopTip;
  @BindView(R.id.map_scan)
  ImageView mMapScan;
  @BindView(R.id.rootview)
  CardView mRootview;
  Unbinder unbinder;
  private LatLng currentLatLng;

  public static TopMainFragment newInstance() {
    Bundle bundle = new Bundle();
    TopMainFragment homeFragment = new TopMainFragment();
    homeFragment.setArguments(bundle);
    return homeFragment;
  }

  @Nullable
  @Override
  public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
    View view = inflater.inflate(R.layout.fragment_top_main2, container, false);
    // Kept so onDestroyView can null the bound fields.
    unbinder = ButterKnife.bind(this, view);
    return view;
  }

  @Override
  public void onDestroyView() {
    super.onDestroyView();
    unbinder.unbind();
  }

  @OnClick({R.id.bar_left_img, R.id.top_tip, R.id.map_scan, R.id.left_ll})
  public void onViewClicked(View view) {
    // Uses ResUtil's no-argument check, unlike the 1000 passed in TopFragment.
    if (ResUtil.isFastDoubleClick()) {
      return;
    }
    currentLatLng = LocationHelper.getInstance().getLatLng();
    if (currentLatLng == null) {
      initMapService();
      return;
    }
    switch (view.getId()) {
      case R.id.bar_left_img:
        startActivity(new Intent(getActivity(),DrawActivity.class));
        break;
      case R.id.top_tip:
      case R.id.map_scan:
      case R.id.left_ll:
        break;
    }
  }
  /**
   * LocationHelper is initialised with this context before startLocation, so the fix can exist by
   * the next click.
   */
  private void initMapService() {
    LocationHelper.getInstance().init(getContext());
    LocationHelper.getInstance().startLocation();
  }

}
