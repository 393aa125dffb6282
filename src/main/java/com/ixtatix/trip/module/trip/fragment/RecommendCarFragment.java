/*
 * Card for one recommended car. newInstance stores a CarDetailBean in the arguments under "bean",
 * onCreate reads it back, and checkRequirements fills the looked-up views from it, with one colour
 * scheme for new-energy cars and another for the rest. showCarDetail redraws the same views from a
 * bean delivered through CarDetailView, while showError shows the message and posts events that
 * return to the main map.
 */
package com.ixtatix.trip.module.trip.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.ixtatix.trip.R;
import com.ixtatix.trip.bean.CarDetailBean;
import com.ixtatix.trip.helper.event.TripBeanHolders;
import com.ixtatix.trip.module.base.BaseFragment2;
import com.ixtatix.trip.module.main.presenter.CarDetailPresenter;
import com.ixtatix.trip.module.main.view.CarDetailView;
import com.ixtatix.trip.views.ElectricityView;

import org.greenrobot.eventbus.EventBus;

/**
 *Description  推荐车辆
 */
public class RecommendCarFragment extends BaseFragment2<CarDetailPresenter> implements CarDetailView{

    private TextView discountText, restrictionsText;
    private ElectricityView electricityView;
    private TextView enduranceText, modelText, plateText, seatText, typeText, addressText, milePriceText, timePriceText;
    private ImageView carImage;
    /**
     * Car read from the arguments in onCreate; it stays null when the fragment was created without
     * arguments, and showCarDetail does not replace it.
     */
    private CarDetailBean carDetail;

    public static RecommendCarFragment newInstance(CarDetailBean car){
        RecommendCarFragment fragment = new RecommendCarFragment();
        Bundle bundle = new Bundle();
        // The bean travels as a Serializable, so it comes back with the arguments when the
        // fragment is recreated.
        bundle.putSerializable("bean", car);
        fragment.setArguments(bundle);
        return fragment;
    }

   @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        Bundle bundle = getArguments();
        if(bundle != null){
            carDetail = (CarDetailBean)bundle.getSerializable("bean");
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_recommend;
    }

    @Override
    protected boolean checkData(Bundle savedInstanceState) {
        setPresenter(new CarDetailPresenter(this, this));
        return true;
    }

    /**
     * Caches every view this card writes to; all lookups go through rootView.
     */
    @Override
    protected boolean checkState(Bundle savedInstanceState) {
        discountText = (TextView)  rootView.findViewById(R.id.discount);
        electricityView = (ElectricityView)rootView.findViewById(R.id.electric_view);
        enduranceText = (TextView)rootView.findViewById(R.id.car_life);
        restrictionsText = (TextView)rootView.findViewById(R.id.car_restrictions);
        plateText = (TextView)rootView.findViewById(R.id.car_plateNumber);
        modelText = (TextView)rootView.findViewById(R.id.car_model);
        seatText = (TextView)rootView.findViewById(R.id.car_seat_number);
        typeText = (TextView)rootView.findViewById(R.id.car_type);
        timePriceText = (TextView)rootView.findViewById(R.id.car_time_price);
        milePriceText = (TextView)rootView.findViewById(R.id.car_mile_price);
        addressText = (TextView)rootView.findViewById(R.id.car_address);
        carImage = (ImageView)rootView.findViewById(R.id.car_img);
        return true;
    }

    @Override
    protected boolean checkRequirements(Bundle savedInstance) {
        // Nothing is filled when no car was passed, and the method still returns true.
        if(carDetail != null){
            // Colour scheme by isIsNEV: cars that are not new-energy get progress colour
            // 0xff5078ff and colorMain for the plate background and the price and range texts,
            // while new-energy cars get 0xff2dc37a and car_num_new_energy_bg.
            if(!carDetail.isIsNEV()){
                electricityView.setProgressColor(0xff5078ff);
                plateText.setBackgroundResource(R.color.colorMain);
                milePriceText.setTextColor(getResources().getColor(R.color.colorMain));
                timePriceText.setTextColor(getResources().getColor(R.color.colorMain));
                enduranceText.setTextColor(getResources().getColor(R.color.colorMain));
            }
            else {
                electricityView.setProgressColor(0xff2dc37a);
                plateText.setBackgroundResource(R.color.car_num_new_energy_bg);
                milePriceText.setTextColor(getResources().getColor(R.color.car_num_new_energy_bg));
                timePriceText.setTextColor(getResources().getColor(R.color.car_num_new_energy_bg));
                enduranceText.setTextColor(getResources().getColor(R.color.car_num_new_energy_bg));
            }

            electricityView.setCurrentProgress(carDetail.getElectricity());
            modelText.setText(carDetail.getVehicleModel());
            // Endurance is shown with the kilometre suffix appended, e.g. an endurance of 120
            // becomes 120 followed by that suffix.
            enduranceText.setText(carDetail.getEndurance() + "公里");
            plateText.setText(carDetail.getNumberPlate());
            addressText.setText("车辆位置：" + carDetail.getNowAddress());
            // Glide loads the vehicle image tied to the activity, crops it to fill carImage and
            // shows R.drawable.placeholde while loading.
            Glide.with(getActivity())
                    .load(carDetail.getVehicleImage())
                    .centerCrop()
                    .placeholder(R.drawable.placeholde)
                    .into(carImage);

            // Properties are positional: index 0 goes to the seat text and index 1 to the type
            // text; with fewer entries the missing views keep their layout text, so a one-element
            // list sets only the seat.
            if(carDetail.getProperties().size() > 0){
                seatText.setText(carDetail.getProperties().get(0));
            }
            if(carDetail.getProperties().size() > 1){
                typeText.setText(carDetail.getProperties().get(1));
            }

            milePriceText.setText(carDetail.getChargingRule().getKmPrice() + "");
            timePriceText.setText(carDetail.getChargingRule().getMinutePrice() + "");
            // isDiscount "0" gives the plain per-km unit and "1" the discounted one; any other
            // value leaves discountText unchanged.
            if (carDetail.getChargingRule().getIsDiscount().equals("0")) {
                discountText.setText("元/公里");
            } else if (carDetail.getChargingRule().getIsDiscount().equals("1")) {
                discountText.setText("元/公里(折后)");
            }
        }
        return true;
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {

    }

    /**
     * Redraws from the delivered bean but only resets the progress colour, so the plate and price
     * colours set in checkRequirements remain; here the image loads without a placeholder, and the
     * discounted label uses full-width brackets.
     */
    @Override
    public void showCarDetail(CarDetailBean carDetail) {
        if(!carDetail.isIsNEV()){
            electricityView.setProgressColor(0xff5078ff);
        }else {
            electricityView.setProgressColor(0xff2dc37a);
        }
        electricityView.setCurrentProgress(carDetail.getElectricity());
        modelText.setText(carDetail.getVehicleModel());
        enduranceText.setText(carDetail.getEndurance() + "公里");
        plateText.setText(carDetail.getNumberPlate());
        addressText.setText("车辆位置:" + carDetail.getNowAddress());
        Glide.with(getActivity()).load(carDetail.getVehicleImage()).centerCrop().into(carImage);

        if(carDetail.getProperties().size() > 0){
            seatText.setText(carDetail.getProperties().get(0));
        }
        if(carDetail.getProperties().size() > 1){
            typeText.setText(carDetail.getProperties().get(1));
        }

        milePriceText.setText(carDetail.getChargingRule().getKmPrice() + "");
        timePriceText.setText(carDetail.getChargingRule().getMinutePrice() + "");
        if (carDetail.getChargingRule().getIsDiscount().equals("0")) {
            discountText.setText("元/公里");
        } else if (carDetail.getChargingRule().getIsDiscount().equals("1")) {
            discountText.setText("元/公里（折后）");
        }
    }

    @Override
    public void showError(int code, String message, String action) {
        // After the toast, the main map is shown again and a "main" text event is sent.
        showToast(message);

        EventBus.getDefault().post(new TripBeanHolders.ShowMainMapHolder());
        EventBus.getDefault().post(new TripBeanHolders.SingleText("main"));
    }
}
