/*
 * Shows the rented car's details and running fee, and sends remote commands "7", "6", "1" and "2"
 * plus a return request for the current tour. onClick starts a waiting animation or overlay,
 * stores the command in operationCode and calls ChargePresenter. The presenter answers through the
 * ChargeView callbacks, which read operationCode to close the matching overlay and show the
 * result. refreshCarInfo fills the car panel from MainMapFragment.selectedCar and asks for live
 * fees, which arrive later in showChargeRealTime. Every request uses
 * MainMapFragment.currentTourCode, and failures with code -7 open a popup of per-item check
 * results.
 */
package com.ixtatix.trip.module.main.car;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.Display;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.bumptech.glide.Glide;
import com.ixtatix.trip.R;
import com.ixtatix.trip.bean.ChargeRealTimeBean;
import com.ixtatix.trip.helper.event.TripBeanHolders;
import com.ixtatix.trip.module.base.BaseFragment2;
import com.ixtatix.trip.module.main.presenter.ChargePresenter;
import com.ixtatix.trip.module.main.view.ChargeView;
import com.ixtatix.trip.module.router.ActivityRouter;
import com.ixtatix.trip.module.trip.service.resonse.FinishCarFailBean;
import com.ixtatix.trip.views.ElectricityView;
import com.ixtatix.trip.views.UnifiedDialog;

public class CarControlFragment extends BaseFragment2<ChargePresenter> implements ChargeView {
  private ImageView carImage;
  private ElectricityView electricityView;
  private TextView carLife;
  private TextView plateNumber;
  private TextView carModel;
  private TextView seatNumber;
  private TextView carType;

  private TextView smallPlateNumber;
  private TextView smallCarLife;
  private TextView smallPrice;
  private TextView smallPackageName;

  private TextView topPackageName;
  private TextView topTime;
  private TextView topPrice;
  private TextView topKm;

  private TextView nowFeeName;
  private TextView nowMileage;
  private TextView nowFee;
  private TextView nowMinute;
  private LinearLayout simpleLayout;
  private LinearLayout detailLayout;
  private ImageView unfoldIcon;
  private LinearLayout packLayout;

  private LinearLayout mingdiLayout;
  private LinearLayout dengguangLayout;
  private LinearLayout jiesuoLayout;
  private LinearLayout suocheLayout;
  private Button returnCarButton;

  /**
   * Holds the most recent popup built by showReturnCarFailPopup or showLockCarFailPopup. The
   * popup's close and confirm listeners dismiss it through this field, not through a local copy.
   */
  private PopupWindow popupWindow;

  /**
   * Holds "7", "6", "1" or "2" for the last command sent from onClick. showControlSuccess and
   * showControlError use it to pick which overlay to close. While it is still "", those callbacks
   * do nothing. The return-car flow never changes it.
   */
  private String operationCode = ""; //用户点击封装


  public CarControlFragment() {

  }

  /**
   * The bundle stays empty because nothing here reads arguments. All car and tour data comes from
   * MainMapFragment's static fields instead.
   */
  public static CarControlFragment newInstance() {
    Bundle args = new Bundle();
    CarControlFragment fragment = new CarControlFragment();
    fragment.setArguments(args);
    return fragment;
  }

  @Override
  protected int getLayoutId() {
    return R.layout.fragment_car_rent2;
  }

  @Override
  protected boolean checkData(Bundle savedInstanceState) {

    // The fragment is passed as both constructor arguments. refreshCarInfo and every command case
    // in onClick call through this presenter.
    setPresenter(new ChargePresenter(this, this));
    return true;
  }

  @Override
  protected boolean checkState(Bundle savedInstanceState) {
    // Binds each view once from rootView. Later methods write to these fields with no null checks,
    // so each id must exist in fragment_car_rent2.
    carImage = (ImageView) rootView.findViewById(R.id.car_img);
    electricityView = (ElectricityView) rootView.findViewById(R.id.electric_view);
    carLife = (TextView) rootView.findViewById(R.id.car_life);
    plateNumber = (TextView) rootView.findViewById(R.id.car_plateNumber);
    carModel = (TextView) rootView.findViewById(R.id.car_model);
    seatNumber = (TextView) rootView.findViewById(R.id.car_seat_number);
    carType = (TextView) rootView.findViewById(R.id.car_type);

    smallPlateNumber = (TextView) rootView.findViewById(R.id.small_car_plateNumber);
    smallCarLife = (TextView) rootView.findViewById(R.id.small_car_life);
    smallPrice = (TextView) rootView.findViewById(R.id.small_price);
    smallPackageName = (TextView) rootView.findViewById(R.id.small_packageName);
    topPrice = (TextView) rootView.findViewById(R.id.top_Price);
    topPackageName = (TextView) rootView.findViewById(R.id.top_packageName);

    topKm = (TextView) rootView.findViewById(R.id.top_Km);
    topTime = (TextView) rootView.findViewById(R.id.top_Time);


    nowFeeName = (TextView) rootView.findViewById(R.id.nowFeeName);
    nowMileage = (TextView) rootView.findViewById(R.id.nowMileage);
    nowMinute = (TextView) rootView.findViewById(R.id.nowMinute);
    nowFee = (TextView) rootView.findViewById(R.id.nowFee);

    mingdiLayout = (LinearLayout) rootView.findViewById(R.id.mingdi_layout);
    dengguangLayout = (LinearLayout) rootView.findViewById(R.id.dengguang_layout);
    jiesuoLayout = (LinearLayout) rootView.findViewById(R.id.jiesuo_layout);
    suocheLayout = (LinearLayout) rootView.findViewById(R.id.suoche_layout);
    simpleLayout = (LinearLayout) rootView.findViewById(R.id.simple_layout);
    detailLayout = (LinearLayout) rootView.findViewById(R.id.detail_layout);
    unfoldIcon = (ImageView) rootView.findViewById(R.id.unfold);
    returnCarButton = (Button) rootView.findViewById(R.id.return_car);
    packLayout = (LinearLayout) rootView.findViewById(R.id.pack);
    return true;
  }

  @Override
  protected boolean checkRequirements(Bundle savedInstanceState) {

    // These seven views are exactly the ones onClick's switch handles.
    setClickListeners(unfoldIcon, packLayout, returnCarButton, mingdiLayout, dengguangLayout, jiesuoLayout, suocheLayout);
    return true;
  }

  @Override
  protected void initViews(Bundle savedInstanceState) {

  }

  @Override
  public void onClick(View v) {
    // unfold and pack swap the two panels. After either click, exactly one of simpleLayout and
    // detailLayout is visible.
    switch (v.getId()) {
      case R.id.unfold:
        simpleLayout.setVisibility(View.GONE);
        detailLayout.setVisibility(View.VISIBLE);
        break;

      case R.id.pack:

        simpleLayout.setVisibility(View.VISIBLE);
        detailLayout.setVisibility(View.GONE);
        break;

      case R.id.return_car:
        // isEmpty treats both null and "" as missing, so the return request is never sent without
        // a value in MainMapFragment.currentTourCode.
        if (TextUtils.isEmpty(MainMapFragment.currentTourCode)) {
          showToast("未检测到行程单");
          break;
        }
        // Showing the dialog sends nothing. Only the positive button opens the overlay and calls
        // endTour, and the negative button just closes the dialog.
        final UnifiedDialog dialog = new UnifiedDialog(getActivity());
        dialog.setTitleText("确认还车？")
            .setMessage("请带好随身物品并规范停车")
            .setNegativeText("再用一会")
            .setPositiveText("还车")
            .setButtonsHidden(false)
            .setListener(new UnifiedDialog.ButtonClickListener() {
              @Override
              public void onPositiveClick() {
                dialog.dismiss();
                // The overlay opened here is closed by showReturnSuccess on success or by
                // showReturnFailure on failure.
                showCarControl("还车中...");
                presenter.endTour(MainMapFragment.currentTourCode);
              }

              @Override
              public void onNegativeClick() {
                dialog.dismiss();
              }
            }).show();
        // The width is applied after show() and is 90% of the display width. For example, on a
        // 1080-px screen, (int)(1080 * 0.9) gives 972.
        Display display = getActivity().getWindowManager().getDefaultDisplay();
        WindowManager.LayoutParams wlp = dialog.getWindow().getAttributes();
        wlp.width = (int) (display.getWidth() * 0.9);
        dialog.getWindow().setAttributes(wlp);
        break;
      // Each command case starts its waiting UI first, then sets operationCode before the request
      // so the reply callbacks know what to close. The position is turned into strings by
      // concatenation, so a latitude of 31.2 is sent as "31.2".
      case R.id.mingdi_layout:
        showSoundFindCar();
        operationCode = "7";
        presenter.controlVehicle(MainMapFragment.currentTourCode,"7",presenter.getCurrentLatLng().latitude+"",presenter.getCurrentLatLng().longitude+"");
        break;

      case R.id.dengguang_layout:
        showLightFindCar();
        operationCode = "6";
        presenter.controlVehicle(MainMapFragment.currentTourCode,"6",presenter.getCurrentLatLng().latitude+"",presenter.getCurrentLatLng().longitude+"");
        break;
      case R.id.jiesuo_layout:
        showCarControl("开锁中...");
        operationCode = "1";
        presenter.controlVehicle(MainMapFragment.currentTourCode,"1",presenter.getCurrentLatLng().latitude+"",presenter.getCurrentLatLng().longitude+"");
        break;

      case R.id.suoche_layout:
        showCarControl("锁车中...");
        operationCode = "2";
        presenter.controlVehicle(MainMapFragment.currentTourCode,"2",presenter.getCurrentLatLng().latitude+"",presenter.getCurrentLatLng().longitude+"");
        break;
    }
    // Runs after the switch for every click, including the unfold and pack toggles.
    super.onClick(v);
  }

  @Override
  public void showReturnSuccess(String message) {
    // Success of the return flow. The overlay closes after 2000 ms, and the settlement screen
    // opens for MainMapFragment.currentTourCode.
    dismissCarControlDelay(2000, "已成功还车", R.drawable.icon_control_lock);
    org.greenrobot.eventbus.EventBus.getDefault().post(new TripBeanHolders.ShowMainMapHolder());
    org.greenrobot.eventbus.EventBus.getDefault().post(new TripBeanHolders.SingleText("main"));
    ActivityRouter.openOrderSettlement(getActivity(), 0, MainMapFragment.currentTourCode);
  }

  /**
   * Reads MainMapFragment.selectedCar, which PreReserveFragment sets in bindCarList and
   * onPageSelected, so it must be non-null here. NEV cars get the new-energy plate background and
   * a different progress colour from other cars. The fee request goes out first, and its answer
   * lands in showChargeRealTime.
   */
  public void refreshCarInfo(){
    presenter.fetchChargeRealTime(MainMapFragment.currentTourCode);
    if (!MainMapFragment.selectedCar.isIsNEV()) {
      electricityView.setProgressColor(0xFF5078FF);
      plateNumber.setBackgroundResource(R.color.colorMain);
    }
    else {
      plateNumber.setBackgroundResource(R.color.car_num_new_energy_bg);
      electricityView.setProgressColor(0xFF2DC37A);
    }
    electricityView.setCurrentProgress(MainMapFragment.selectedCar.getElectricity());
    carLife.setText(MainMapFragment.selectedCar.getEndurance() + "公里");
    carModel.setText(MainMapFragment.selectedCar.getVehicleModel());
    plateNumber.setText(MainMapFragment.selectedCar.getNumberPlate());

    Glide.with(getActivity())
        .load(MainMapFragment.selectedCar.getVehicleImage())
        .centerCrop()
        .placeholder(R.drawable.placeholde)
        .into(carImage);
    // properties is read by position: index 0 fills seatNumber and index 1 fills carType. With one
    // item only seatNumber changes, and with an empty list both views keep their earlier text.
    if (MainMapFragment.selectedCar.getProperties().size() > 0)
      seatNumber.setText(MainMapFragment.selectedCar.getProperties().get(0));
    if (MainMapFragment.selectedCar.getProperties().size() > 1)
      carType.setText(MainMapFragment.selectedCar.getProperties().get(1));
    smallPlateNumber.setText(MainMapFragment.selectedCar.getNumberPlate());
    smallCarLife.setText("续航" + MainMapFragment.selectedCar.getEndurance() + "公里");
  }

  @Override
  public void showReturnFailure(int code, String message, String action, String data) {
    // Code -7 closes the overlay after only 10 ms so that the check popup takes over. That popup
    // is built from the data JSON parsed into FinishCarFailBean. Any other code closes the overlay
    // after 2000 ms with the same failure text and icon.
    if (code == -7) {
      dismissCarControlDelay(10, "还车失败请重试", R.drawable.icon_control_failed);
      showReturnCarFailPopup(JSON.parseObject(data, FinishCarFailBean.class));
    } else
      dismissCarControlDelay(2000, "还车失败请重试", R.drawable.icon_control_failed);
  }

  @Override
  public void showControlSuccess(String message) {
    // Branches by equals on operationCode, so a code other than the four falls through with no
    // effect. "7" and "6" close their find-car animations and show a toast. "1" and "2" close the
    // shared overlay after 2000 ms with the unlock or lock icon.
    if (operationCode.equals("7")) {
      dismissSoundFindCar();
      showToast("鸣笛成功");
    }
    else if (operationCode.equals("6")){
      dismissLightFindCar();
      showToast("闪灯成功");
    }
    else if (operationCode.equals("1")) {
      dismissCarControlDelay(2000, "门锁已开启", R.drawable.icon_control_unlock);
    }
    else if (operationCode.equals("2")){
      dismissCarControlDelay(2000, "已锁车", R.drawable.icon_control_lock);
    }
  }

  @Override
  public void showControlError(int code, String message, String action, String data) {
    // Unlike the success path, "7", "6" and "1" show the server's message as a toast. "1" always
    // closes its overlay after 10 ms. Only "2" checks for code -7, which opens the lock check
    // popup; any other code closes the overlay after 2000 ms with no toast.
    if(operationCode.equals("7")){
      dismissSoundFindCar();
      showToast(message);
    }
    else if (operationCode.equals("6")){
      dismissLightFindCar();
      showToast(message);
    }
    else if (operationCode.equals("1")) {
        dismissCarControlDelay(10, "开锁失败\n请重试", R.drawable.icon_control_failed);
        showToast(message);
      }
    else if(operationCode.equals("2"))  {
      if (code == -7) {
        dismissCarControlDelay(10, "锁车失败\n请重试", R.drawable.icon_control_failed);
        showLockCarFailPopup(JSON.parseObject(data, FinishCarFailBean.class));
      } else
        dismissCarControlDelay(2000, "锁车失败\n请重试", R.drawable.icon_control_failed);
    }
  }

  @Override
  public void showChargeRealTime(ChargeRealTimeBean bean) {
    smallPrice.setText(bean.getImitateStr().getNowFeeStr());
    topPrice.setText(bean.getImitateStr().getNowFeeStr());
    smallPackageName.setText(bean.getImitateStr().getFeeTypeName());
    topPackageName.setText(bean.getImitateStr().getRuleName());
    topKm.setText(bean.getImitateStr().getBaseMileageStr());
    topTime.setText(bean.getImitateStr().getBaseMinuteStr());

    nowFee.setText(bean.getImitateStr().getNowFee());
    nowFeeName.setText(bean.getImitateStr().getNowType());
    nowMileage.setText(bean.getImitateStr().getNowMileageStr());
    nowMinute.setText(bean.getImitateStr().getNowMinuteStr());
  }

  @Override
  public void showError(int code, String message, String action) {
    // Only shows a toast; no overlay or animation is closed here.
    showToast(message);
  }

  /**
   * Builds a full-screen popup from huanche_popwindow with one icon per check in bean: light, four
   * doors, key status and area. Each true flag shows address_select and each false one shows
   * huanche_error. bean comes straight from JSON.parseObject and must be non-null.
   */
  private void showReturnCarFailPopup(FinishCarFailBean bean) {
    View contentView = LayoutInflater.from(getActivity()).inflate(R.layout.huanche_popwindow, null);
    popupWindow = new PopupWindow(contentView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, false);
    popupWindow.setContentView(contentView);
    ImageView close = (ImageView) contentView.findViewById(R.id.close);
    ImageView fire_icon = (ImageView) contentView.findViewById(R.id.fire_icon);
    ImageView light_icon = (ImageView) contentView.findViewById(R.id.light_icon);
    ImageView door_icon = (ImageView) contentView.findViewById(R.id.door_icon);
    ImageView area_icon = (ImageView) contentView.findViewById(R.id.area_icon);
    TextView finish = (TextView) contentView.findViewById(R.id.makeSure);
    if (bean.isLight()) {
      light_icon.setImageResource(R.drawable.address_select);
    } else {
      light_icon.setImageResource(R.drawable.huanche_error);
    }
    if (bean.isFourdoor()) {
      door_icon.setImageResource(R.drawable.address_select);
  } else {
      door_icon.setImageResource(R.drawable.huanche_error);
  }

    if (bean.isKeystatus()) {
      fire_icon.setImageResource(R.drawable.address_select);
    } else {
      fire_icon.setImageResource(R.drawable.huanche_error);
    }
    if (bean.isAlsoArea()) {
      area_icon.setImageResource(R.drawable.address_select);
    } else {
      area_icon.setImageResource(R.drawable.huanche_error);
    }
    close.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        popupWindow.dismiss();
      }
    });
    finish.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        popupWindow.dismiss();
      }
    });
    // Anchored at the centre of the activity's decor view, so it covers the window whichever view
    // led here. Both the close view and the makeSure view dismiss it.
    View rootview = getActivity().getWindow().getDecorView();
    popupWindow.setFocusable(true);
    popupWindow.setOutsideTouchable(false);
    popupWindow.showAtLocation(rootview, Gravity.CENTER, 0, 0);
  }

  /**
   * Works like showReturnCarFailPopup but inflates suoche_popwindow and shows three checks, with
   * no area icon.
   */
  private void showLockCarFailPopup(FinishCarFailBean bean) {
    View contentView = LayoutInflater.from(getActivity()).inflate(R.layout.suoche_popwindow, null);
    popupWindow = new PopupWindow(contentView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, false);
    popupWindow.setContentView(contentView);
    ImageView close = (ImageView) contentView.findViewById(R.id.close);
    ImageView fire_icon = (ImageView) contentView.findViewById(R.id.fire_icon);
    ImageView light_icon = (ImageView) contentView.findViewById(R.id.light_icon);
    ImageView door_icon = (ImageView) contentView.findViewById(R.id.door_icon);
    TextView finish = (TextView) contentView.findViewById(R.id.makeSure);
    if (bean.isLight()) {
      light_icon.setImageResource(R.drawable.address_select);
    } else {
      light_icon.setImageResource(R.drawable.huanche_error);
    }
    if (bean.isFourdoor()) {
      door_icon.setImageResource(R.drawable.address_select);
  } else {
      door_icon.setImageResource(R.drawable.huanche_error);
  }

    if (bean.isKeystatus()) {
      fire_icon.setImageResource(R.drawable.address_select);
    } else {
      fire_icon.setImageResource(R.drawable.huanche_error);
    }
    close.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        popupWindow.dismiss();
      }
    });
    finish.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        popupWindow.dismiss();
      }
    });
    View rootview = getActivity().getWindow().getDecorView();
    popupWindow.setFocusable(true);
    popupWindow.setOutsideTouchable(false);
    popupWindow.showAtLocation(rootview, Gravity.CENTER, 0, 0);
  }

}
