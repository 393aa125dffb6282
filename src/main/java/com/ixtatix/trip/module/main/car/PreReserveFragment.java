/*
 * Shows the recommended cars as swipeable pages, one RecommendCarFragment per car, and starts a
 * reservation for the car on screen. bindCarList loads the cars and selects the first;
 * onPageSelected then tracks the shown car. For that car it keeps vin, optScopeId and
 * vehicleModelId in fields, and sets MainMapFragment's static selectedCar, selectedOptScopeId and
 * routeEvent, which CarControlFragment later reads. The reserve button hands optScopeId to
 * CarCheckPresenter. The presenter replies through the TripOrderView callbacks: a loading overlay,
 * the package screen, or a member-status dialog whose button codes go to onActionClick.
 */
package com.ixtatix.trip.module.main.car;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.dialog.UserStatusUseCarDialog;
import android.support.utils.CommonUtil;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import com.ixtatix.trip.R;
import com.ixtatix.trip.bean.CarDetailBean;
import com.ixtatix.trip.helper.event.TripBeanHolders;
import com.ixtatix.trip.module.ChosePackage.ChosePackageActivity;
import com.ixtatix.trip.module.PersonalCenter.checkIllegal.NewCheckIllegalActivity;
import com.ixtatix.trip.module.PersonalCenter.info.PersonInfoActivity;
import com.ixtatix.trip.module.PersonalCenter.money.SafeguardActivity;
import com.ixtatix.trip.module.PersonalCenter.mytrip.activity.MyTripListActivity;
import com.ixtatix.trip.module.base.BaseActivity;
import com.ixtatix.trip.module.base.BaseFragment2;
import com.ixtatix.trip.module.main.presenter.CarCheckPresenter;
import com.ixtatix.trip.module.main.view.TripOrderView;
import com.ixtatix.trip.module.trip.fragment.RecommendCarFragment;
import com.ixtatix.trip.views.IndexPointView;

import java.util.ArrayList;

public class PreReserveFragment extends BaseFragment2<CarCheckPresenter> implements UserStatusUseCarDialog.OnActionClickLisenter,
    ViewPager.OnPageChangeListener, TripOrderView {
  private ViewPager viewPager;
  private IndexPointView pointIndicator;
  private Button preReserveButton;

  /**
   * Cars in page order: carList index i matches fragments index i and pager position i.
   */
  private ArrayList<CarDetailBean> carList;
  private CarPagerAdapter pagerAdapter;
  /**
   * vin, optScopeId and vehicleModelId describe the car currently shown and are sent as extras to
   * ChosePackageActivity. Until bindCarList runs, vin is "" and the other two are null.
   */
  private String vin = "";
  private String optScopeId;
  private String vehicleModelId;
  private ArrayList<Fragment> fragments = new ArrayList<>();

  public PreReserveFragment() {

  }

  public static PreReserveFragment newInstance() {
    Bundle args = new Bundle();
    PreReserveFragment fragment = new PreReserveFragment();
    fragment.setArguments(args);
    return fragment;
  }


  @Override
  protected int getLayoutId() {
    return R.layout.fragment_car_pre_reserve;
  }

  @Override
  protected boolean checkData(Bundle savedInstanceState) {

    setPresenter(new CarCheckPresenter(this, this));
    return true;
  }

  @Override
  protected boolean checkState(Bundle savedInstanceState) {
    viewPager = (ViewPager) rootView.findViewById(R.id.recommended_vp);
    pointIndicator = (IndexPointView) rootView.findViewById(R.id.recommend_index);
    preReserveButton = (Button) rootView.findViewById(R.id.btn_pre_reserve);
    return true;
  }

  @Override
  protected boolean checkRequirements(Bundle savedInstanceState) {

    setClickListeners(preReserveButton);
    return true;
  }

  @Override
  protected void initViews(Bundle savedInstanceState) {

  }

  @Override
  public void onClick(View v) {

    switch (v.getId()) {
      case R.id.btn_pre_reserve:
        // Passes the shown car's optScopeId, which is null if bindCarList has not run. The
        // presenter reports back through openPackageChoice, showMemberStatus or the reserving
        // callbacks.
        presenter.startCarCheck((BaseActivity) getActivity(), optScopeId);
        break;
      default:
        break;
    }

  }


  @Override
  public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

  }

  @Override
  public void onPageSelected(int position) {
    // position indexes carList directly, so the pager must hold exactly one page per car. The
    // EndPoint built from the car's coordinates with type "2" is both stored in routeEvent and
    // posted.
    pointIndicator.setCurrentPositon(position);
    vin = carList.get(position).getVin();
    optScopeId = carList.get(position).getOptScopeId();
    MainMapFragment.selectedOptScopeId = carList.get(position).getOptScopeId();
    vehicleModelId = carList.get(position).getVehicleModelId();
    MainMapFragment.selectedCar = carList.get(position);
    MainMapFragment.routeEvent = new TripBeanHolders.EndPoint(carList.get(position).getLat(), carList.get(position).getLng(), "2");
    org.greenrobot.eventbus.EventBus.getDefault().post(new TripBeanHolders.EndPoint(carList.get(position).getLat(), carList.get(position).getLng(), "2"));
  }

  @Override
  public void onPageScrollStateChanged(int state) {

  }

  @Override
  public void openPackageChoice() {
    startActivity(new Intent(getActivity(), ChosePackageActivity.class)
        .putExtra("vin", vin)
        .putExtra("optScopeId", optScopeId)
        .putExtra("vehicleModelId", vehicleModelId));


  }

  @Override
  public void showMemberStatus(int expCode) {

    // expCode goes to the dialog, which reports the chosen button back through onActionClick
    // because this fragment is its listener.
    UserStatusUseCarDialog userStatusUseCarDialog = UserStatusUseCarDialog.newInstance(expCode);
    userStatusUseCarDialog.setmListener(this);
    userStatusUseCarDialog.show(getChildFragmentManager(), "userStatus");
  }

  @Override
  public void showReserving() {
    // The loading overlay shown here is closed in hideReserving.
    showLoadingMessage("预约中");
  }

  @Override
  public void hideReserving() {
    dismissLoading();
  }

  @Override
  public void onActionClick(int code) {
    // Handles only -18, -16, -15, -14, -13 and -12; any other code does nothing. -18 builds the
    // same intent as openPackageChoice, and -16 places a phone call through CommonUtil.toCall.
    switch (code) {
      case -18:
        startActivity(new Intent(getActivity(), ChosePackageActivity.class)
            .putExtra("vin", this.vin)
            .putExtra("optScopeId", this.optScopeId)
            .putExtra("vehicleModelId", this.vehicleModelId));
        break;
      case -16:
        CommonUtil.toCall(getActivity(), "400-0000-000");
        break;
      case -15:
        startTargetActivity(PersonInfoActivity.class);
        break;
      case -14:
        startTargetActivity(SafeguardActivity.class);
        break;
      case -13:
        startTargetActivity(NewCheckIllegalActivity.class);
        break;
      case -12:
        startTargetActivity(MyTripListActivity.class);
        break;
    }
  }

  private void startTargetActivity(Class<?> clz) {
    startActivity(new Intent(getActivity(), clz));
  }

  /**
   * list must hold at least one car, because get(0) below throws on an empty list. The three
   * fields are set to null first, so each call builds new lists and a new adapter for the pager.
   */
  public void bindCarList(ArrayList<CarDetailBean> list) {
    pagerAdapter = null;
    carList = null;
    fragments = null;
    if (carList == null)
      carList = new ArrayList<>();
    carList.clear();
    carList.addAll(list);
    // The dot indicator is hidden for zero or one car. From two cars on it shows one dot per page.
    if (carList.size() < 2)
      pointIndicator.setVisibility(View.GONE);
    else
      pointIndicator.setVisibility(View.VISIBLE);
    if (fragments == null)
      fragments = new ArrayList<>();
    fragments.clear();
    for (int i = 0; i < carList.size(); i++) {
      RecommendCarFragment fragment = RecommendCarFragment.newInstance(carList.get(i));
      fragments.add(fragment);
    }
    if (pagerAdapter == null) {
      pagerAdapter = new CarPagerAdapter(getChildFragmentManager(), fragments);
      viewPager.setAdapter(pagerAdapter);
    } else
      pagerAdapter.notifyDataSetChanged();
    // Writes the first car's values directly, matching what onPageSelected sets for position 0,
    // but without posting an EndPoint event.
    vin = carList.get(0).getVin();
    optScopeId = carList.get(0).getOptScopeId();
    MainMapFragment.selectedOptScopeId = carList.get(0).getOptScopeId();
    MainMapFragment.selectedCar = carList.get(0);
    vehicleModelId = carList.get(0).getVehicleModelId();
    MainMapFragment.routeEvent = new TripBeanHolders.EndPoint(carList.get(0).getLat(), carList.get(0).getLng(), "2");
    // Removing the listener before adding it keeps a single registration across repeated calls.
    viewPager.removeOnPageChangeListener(this);
    viewPager.addOnPageChangeListener(this);
    pointIndicator.setSizeOfPoint(pagerAdapter.getCount());
    viewPager.setCurrentItem(0);
    pointIndicator.setCurrentPositon(0);
  }


  /**
   * Pages come from the fragments list passed to the constructor. getItemPosition returns
   * POSITION_NONE, so on notifyDataSetChanged the pager treats every page as changed and rebuilds
   * it.
   */
  class CarPagerAdapter extends FragmentStatePagerAdapter {
    private FragmentManager fragmentManager;
    private ArrayList<Fragment> fragments;

    public CarPagerAdapter(FragmentManager fm, ArrayList<Fragment> list) {
      super(fm);
      this.fragmentManager = fm;
      this.fragments = list;
    }

    @Override
    public int getItemPosition(@NonNull Object object) {
      return POSITION_NONE;
    }


    @Override
    public Object instantiateItem(ViewGroup container, int position) {
      return (RecommendCarFragment) super.instantiateItem(container, position);
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
      super.destroyItem(container, position, object);
    }

    @Override
    public Fragment getItem(int position) {
      // Each element must be a RecommendCarFragment, or the cast throws.
      return (RecommendCarFragment) fragments.get(position);
    }

    @Override
    public int getCount() {
      // A null list counts as zero pages.
      return fragments == null ? 0 : fragments.size();
    }
  }

}
