/*
 * Gives tour requests one listener type with a default for every outcome, while the host it serves
 * is held only through a weak reference. Most request methods forward to one or two shorter names,
 * some shared between requests, so a host overrides whichever name it already uses. Forwarding
 * relies on Java overload resolution by the declared parameter type, so an override of one
 * onSuccess, onFailure or onError overload does not receive calls routed to another. Methods with
 * no forward, such as the short-term rental ones, must be overridden by their own name.
 */
package com.ixtatix.trip.network;

import com.ixtatix.trip.bean.AvailableCityBean;
import com.ixtatix.trip.bean.BaseBean;
import com.ixtatix.trip.bean.CancelTimeBean;
import com.ixtatix.trip.bean.CarDetailBean;
import com.ixtatix.trip.bean.CarsNearBean;
import com.ixtatix.trip.bean.ChargePackageBean;
import com.ixtatix.trip.bean.ChargeRealTimeBean;
import com.ixtatix.trip.bean.ChargeUseBean;
import com.ixtatix.trip.bean.CityBean;
import com.ixtatix.trip.bean.EventListBean;
import com.ixtatix.trip.bean.GeneratorCarBean;
import com.ixtatix.trip.bean.OrderDetailBean;
import com.ixtatix.trip.bean.OrderSettlementDetailBean;
import com.ixtatix.trip.bean.OrderSettlementTipBean;
import com.ixtatix.trip.bean.ReturnCarAreaBean;
import com.ixtatix.trip.bean.SelfDrivingOrderListBean;
import com.ixtatix.trip.bean.rent.RentalBean;
import com.ixtatix.trip.bean.rent.RentalInfoBean;
import com.ixtatix.trip.bean.rent.RentalPayBean;
import com.ixtatix.trip.module.PersonalCenter.money.order.coupon.CouponDataBean;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

/**
 * Listener of the tour requests (network.tour), holding its host weakly. Every method does
 * nothing unless a subclass overrides it. The requests call the first method of each pair below;
 * the hosts override it or one of the shorter names that it hands on to.
 */
public abstract class ApiCallback<T> {

    /**
     * A weak reference lets the host be garbage collected while a request still holds this
     * callback. After that, every getter returns null.
     */
    private final WeakReference<T> target;

    public ApiCallback(T target) {
        this.target = new WeakReference<>(target);
    }

    /**
     * Callers must null-check the result, because it is null once the host has been collected.
     */
    public T getTarget() {
        return target.get();
    }

    /**
     * Same referent as getTarget. The three getters differ only in name, so each host uses the one
     * that matches its type.
     */
    public T getPresenter() {
        return target.get();
    }

    public T getActivity() {
        return target.get();
    }

    // Promotions of an order (api.request.ActiveListPresenter; failures reach onError)
    public void onActiveList(List<EventListBean.ListBean> list) {
    }

    // Alert pages (AlertAppRequest)
    public void onAlertPageList(BaseBean bean) {
        // Only forwards. A host that overrides onAlertPageList itself replaces this forward, so
        // onAlertAppsSuccess is then not called unless the override calls super. The same holds
        // for every forwarding method below.
        onAlertAppsSuccess(bean);
    }

    public void onAlertPageListFailed(int code, String msg) {
        onAlertAppsFailure(code, msg);
    }

    public void onAlertAppsSuccess(BaseBean bean) {
    }

    public void onAlertAppsFailure(int code, String msg) {
    }

    // Cancel count (CancelTotalRequest)
    public void onCancelTotalSuccess(CancelTimeBean bean) {
        // Resolves at compile time to onSuccess(CancelTimeBean) from the argument type, not to
        // onSuccess(BaseBean).
        onSuccess(bean);
    }

    /**
     * This forwards nothing, so a host that only overrides onCancelTimeError gets no call from
     * this method.
     */
    public void onCancelTotalFailure(int code, String msg, String action) {
    }

    public void onCancelTimeError(int code, String msg, String action) {
    }

    // Car detail (CarDetailRequest)
    public void onCarDetailSuccess(CarDetailBean bean) {
        // Two hooks fire in order, onCarDetailLoaded first and then onSuccess(CarDetailBean). A
        // host overriding both gets the same bean twice.
        onCarDetailLoaded(bean);
        onSuccess(bean);
    }

    public void onCarDetailFailed(int code, String msg, String action) {
        onCarDetailError(code, msg, action);
    }

    public void onCarDetailLoaded(CarDetailBean bean) {
    }

    public void onCarDetailError(int code, String msg, String action) {
    }

    // Charge fees (ChargeFeeRequest)
    public void onChargeFeeList(ChargeUseBean bean) {
    }

    /**
     * No forward here, so a host must override this exact name to see charge fee failures.
     */
    public void onChargeFeeListFailed(int code, String msg, String action) {
    }

    // Charge packages (ChargePackageRequest)
    public void onChargePackageSuccess(ChargePackageBean bean) {
    }

    /**
     * Forwards to onChargePackageError, while the matching success method forwards nothing.
     */
    public void onChargePackageFailed(int code, String msg, String action) {
        onChargePackageError(code, msg, action);
    }

    public void onChargePackageError(int code, String msg, String action) {
    }

    // Tour payment (ChargePayRequest)
    public void onChargePaySuccess(String data) {
    }

    public void onChargePayFailed(int code, String msg, String action) {
    }

    // Charging in real time (ChargeRealTimeRequest)
    public void onChargeRealTimeSuccess(ChargeRealTimeBean bean) {
        // Success lands in onSuccess(ChargeRealTimeBean) and failure in onChargeRealTimeError, so
        // the two paths arrive under unrelated names.
        onSuccess(bean);
    }

    public void onChargeRealTimeFailed(int code, String msg, String action) {
        onChargeRealTimeError(code, msg, action);
    }

    public void onChargeRealTimeError(int code, String msg, String action) {
    }

    // Charging rules (ChargingRuleRequest)
    public void onChargingRuleSuccess(List<OrderSettlementTipBean> list) {
        // Charging rules reuse the tip names, so a host showing settlement tips receives these as
        // well.
        onTipsLoaded(list);
    }

    public void onChargingRuleFailed(int code, String msg, String action) {
        onTipError(code, msg, action);
    }

    public void onTipsLoaded(List<OrderSettlementTipBean> list) {
    }

    public void onTipError(int code, String msg, String action) {
    }

    // Coupon exchange (CouponConversionRequest)
    public void onCouponConversion(BaseBean bean) {
        // Coupon exchange, coupon count and member message successes all land in
        // onSuccess(BaseBean). A host receiving more than one of them cannot tell them apart by
        // overload.
        onSuccess(bean);
    }

    public void onCouponConversionFailed(int code, String msg) {
        // Uses the two-argument onFailure, whereas the coupon count, tour detail and usable coupon
        // failures use the three-argument overload.
        onFailure(code, msg);
    }

    // Coupon count (CouponStatisticRequest)
    public void onCouponStatisticSuccess(BaseBean bean) {
        onSuccess(bean);
    }

    public void onCouponStatisticFailed(int code, String msg, String action) {
        onFailure(code, msg, action);
    }

    // End of a tour (EndTourRequest)
    public void onEndTourSuccess(String msg) {
        onMessage(msg);
    }

    public void onEndTourFailed(int code, String msg, String action, String data) {
        // onStatus keeps the data string, which most failure paths here drop.
        onStatus(code, msg, action, data);
    }

    public void onMessage(String msg) {
    }

    public void onStatus(int code, String msg, String action, String data) {
    }

    // Member messages (MemberMessageRequest)
    public void onMessageList(BaseBean bean) {
        onSuccess(bean);
    }

    public void onMessageListFailed(int code, String msg, String action) {
        // Member message failures go to their own onMemberMessageError rather than to a shared
        // onFailure.
        onMemberMessageError(code, msg, action);
    }

    public void onMemberMessageError(int code, String msg, String action) {
    }

    // Unread messages (MemberMessageStatusRequest)
    public void onMessageStatus(BaseBean bean) {
        onMessageStatusSuccess(bean);
    }

    public void onMessageStatusFailed(int code, String msg, String action) {
        onMessageStatusFailure(code, msg, action);
    }

    public void onMessageStatusSuccess(BaseBean bean) {
    }

    public void onMessageStatusFailure(int code, String msg, String action) {
    }

    // Cars nearby (NearbyCarsRequest)
    public void onNearbyCarsSuccess(List<CarsNearBean> list) {
        onNearCarsLoaded(list);
    }

    public void onNearbyCarsFailed(int code, String msg, String action) {
        // Both failure hooks fire, onNearCarsFailed before onNearbyCarsFailure, so a host
        // overriding both reacts twice to one failure.
        onNearCarsFailed(code, msg, action);
        onNearbyCarsFailure(code, msg, action);
    }

    public void onNearCarsLoaded(List<CarsNearBean> list) {
    }

    public void onNearCarsFailed(int code, String msg, String action) {
    }

    public void onNearbyCarsFailure(int code, String msg, String action) {
    }

    // New tour (NewTourRequest)
    public void onTourCreated(GeneratorCarBean bean) {
        onNewTourSuccess(bean);
    }

    public void onTourCreateFailed(int code, String msg, String action) {
        onNewTourError(code, msg, action);
    }

    public void onNewTourSuccess(GeneratorCarBean bean) {
    }

    public void onNewTourError(int code, String msg, String action) {
    }

    // Open cities (OpenCityRequest)
    public void onOpenCityList(List<AvailableCityBean> list) {
        onOpenCitiesSuccess(list);
    }

    /**
     * Receives the city list as a JSON string. No other method here forwards to it.
     */
    public void onOpenCityListJson(String json) {
    }

    public void onOpenCityListFailed(int code, String msg, String action) {
        onOpenCitiesFailure(code, msg, action);
    }

    public void onOpenCitiesSuccess(List<AvailableCityBean> list) {
    }

    public void onOpenCitiesFailure(int code, String msg, String action) {
    }

    // Return areas (OptScopeAreasRequest, OptScopeAreasRequest2)
    public void onOptScopeAreasSuccess(ArrayList<ReturnCarAreaBean.Area> list) {
        onAreaListLoaded(list);
    }

    /**
     * Only the ArrayList of ReturnCarAreaBean.Area forwards, to onAreaListLoaded. This List of
     * CityBean form forwards nothing.
     */
    public void onOptScopeAreas(List<CityBean> list) {
    }

    public void onOptScopeAreasFailed(int code, String msg, String action) {
        onAreaFailed(code, msg, action);
    }

    public void onAreaListLoaded(ArrayList<ReturnCarAreaBean.Area> list) {
    }

    public void onAreaFailed(int code, String msg, String action) {
    }

    // Expired coupons (OverdueCouponRequest)
    public void onOverdueCouponList(BaseBean bean) {
        onOverdueCouponSuccess(bean);
    }

    public void onOverdueCouponListFailed(int code, String msg, String action) {
        onOverdueCouponFailure(code, msg, action);
    }

    public void onOverdueCouponSuccess(BaseBean bean) {
    }

    public void onOverdueCouponFailure(int code, String msg, String action) {
    }

    // Recommended cars (RecommendCarsRequest)
    public void onRecommendCarsSuccess(ArrayList<CarDetailBean> list) {
        onAvailableCarsLoaded(list);
    }

    public void onRecommendCarsFailed(int code, String msg, String action) {
        // As with nearby cars, two failure hooks fire in order: onAvailableCarsFailed, then
        // onRecommendCarsFailure.
        onAvailableCarsFailed(code, msg, action);
        onRecommendCarsFailure(code, msg, action);
    }

    public void onAvailableCarsLoaded(ArrayList<CarDetailBean> list) {
    }

    public void onAvailableCarsFailed(int code, String msg, String action) {
    }

    public void onRecommendCarsFailure(int code, String msg, String action) {
    }

    // Renting a car (RentCarRequest)
    public void onRentCarSuccess(String isCarsNear, String duration, String deposit) {
        // The three reply strings go on unchanged and in the same order to the three-string
        // onSuccess overload.
        onSuccess(isCarsNear, duration, deposit);
    }

    public void onRentCarFailed(int code, String msg, String action) {
        onRentCarError(code, msg, action);
    }

    public void onRentCarError(int code, String msg, String action) {
    }

    // Cancelling a tour (TourCancelRequest)
    public void onTourCancelled(String msg) {
        // Both hooks run with the same message, onTourCancelSuccess first. Failures likewise reach
        // onTourCancelFailure and then onTourCancelError.
        onTourCancelSuccess(msg);
        onTourCancelResult(msg);
    }

    public void onTourCancelFailed(int code, String msg, String action) {
        onTourCancelFailure(code, msg, action);
        onTourCancelError(code, msg, action);
    }

    public void onTourCancelSuccess(String msg) {
    }

    public void onTourCancelResult(String msg) {
    }

    public void onTourCancelFailure(int code, String msg, String action) {
    }

    public void onTourCancelError(int code, String msg, String action) {
    }

    // Settlement of a tour (TourChargingRequest)
    public void onTourCharging(OrderSettlementDetailBean bean) {
    }

    public void onTourChargingFailed(int code, String msg, String action) {
        // Uses the three-argument onError. Car command failures use the four-argument overload
        // with data, so overriding one does not catch the other.
        onError(code, msg, action);
    }

    // Tour detail (TourDetailRequest)
    public void onTourDetail(OrderDetailBean bean) {
        // Resolves to onSuccess(OrderDetailBean) by its declared type, while its failure goes to
        // the three-argument onFailure.
        onSuccess(bean);
    }

    public void onTourDetailFailed(int code, String msg, String action) {
        onFailure(code, msg, action);
    }

    // Tour list (TourListRequest)
    public void onTourListSuccess(SelfDrivingOrderListBean bean) {
        onOrdersLoaded(bean);
    }

    public void onTourListFailed(int code, String msg, String action) {
        onLoadError(code, msg, action);
    }

    public void onOrdersLoaded(SelfDrivingOrderListBean bean) {
    }

    public void onLoadError(int code, String msg, String action) {
    }

    // Member status (TourMemberStatusRequest)
    public void onMemberStatus(BaseBean bean) {
        onMemberStatusSuccess(bean);
    }

    public void onMemberStatusFailed(int code, String msg, String action, String data) {
        onMemberStatusFailure(code, msg, action, data);
    }

    public void onMemberStatusSuccess(BaseBean bean) {
    }

    public void onMemberStatusFailure(int code, String msg, String action, String data) {
    }

    // Tour state (TourScheduleRequest)
    public void onTourScheduleSuccess(BaseBean bean) {
        // onCheckStatus and onStatusReceived get the same bean, in that order. The failure method
        // below likewise reaches two hooks.
        onCheckStatus(bean);
        onStatusReceived(bean);
    }

    public void onTourScheduleFailed(int code, String msg, String action) {
        onCheckStatusError(code, msg, action);
        onResultError(code, msg, action);
    }

    public void onCheckStatus(BaseBean bean) {
    }

    public void onCheckStatusError(int code, String msg, String action) {
    }

    public void onStatusReceived(BaseBean bean) {
    }

    public void onResultError(int code, String msg, String action) {
    }

    // Usable coupons (UsableCouponRequest)
    public void onUsableCouponList(CouponDataBean bean) {
        // Resolves to onSuccess(CouponDataBean), while the used, valid and overdue coupon lists
        // each keep their own success name.
        onSuccess(bean);
    }

    public void onUsableCouponListFailed(int code, String msg, String action) {
        onFailure(code, msg, action);
    }

    // Used coupons (UsedCouponRequest)
    public void onUsedCouponList(BaseBean bean) {
        onUsedCouponSuccess(bean);
    }

    public void onUsedCouponListFailed(int code, String msg, String action) {
        onUsedCouponFailure(code, msg, action);
    }

    public void onUsedCouponSuccess(BaseBean bean) {
    }

    public void onUsedCouponFailure(int code, String msg, String action) {
    }

    // Valid coupons (ValidCouponRequest)
    public void onValidCouponList(BaseBean bean) {
        onValidCouponSuccess(bean);
    }

    public void onValidCouponListFailed(int code, String msg, String action) {
        onValidCouponFailure(code, msg, action);
    }

    public void onValidCouponSuccess(BaseBean bean) {
    }

    public void onValidCouponFailure(int code, String msg, String action) {
    }

    // Car commands (VehicleControlRequest)
    public void onVehicleControlSuccess(String msg) {
        // Car command success reaches onControlSuccess with the server's message string.
        onControlSuccess(msg);
    }

    public void onVehicleControlFailed(int code, String msg, String action, String data) {
        onError(code, msg, action, data);
    }

    // Short-term rental (net.api.request)
    public void onRentalInfoLoaded(RentalInfoBean bean) {
    }

    /**
     * The rental, settlement and pay callbacks, along with onRequestFinish and onRequestFailed,
     * forward nowhere. Their failures carry only code and message, with no action.
     */
    public void onRentalInfoError(int code, String msg) {
    }

    public void onSettlementLoaded(RentalBean bean) {
    }

    public void onSettlementError(int code, String msg) {
    }

    public void onPayInfoLoaded(RentalPayBean bean) {
    }

    public void onPayInfoError(int code, String msg) {
    }

    public void onRequestFinish() {
    }

    public void onRequestFailed(int code, String msg) {
    }

    // The short names that several hosts share
    public void onSuccess(BaseBean bean) {
    }

    /**
     * Each onSuccess overload is picked by the declared type at the forwarding call. A host needs
     * one override for each bean type it handles.
     */
    public void onSuccess(CancelTimeBean bean) {
    }

    public void onSuccess(CarDetailBean bean) {
    }

    public void onSuccess(ChargeRealTimeBean bean) {
    }

    public void onSuccess(OrderDetailBean bean) {
    }

    public void onSuccess(CouponDataBean bean) {
    }

    /**
     * Receives isCarsNear, duration and deposit in the order that onRentCarSuccess passes them.
     */
    public void onSuccess(String isCarsNear, String duration, String deposit) {
    }

    public void onControlSuccess(String msg) {
    }

    public void onFailure(int code, String msg) {
    }

    /**
     * Serves coupon count, tour detail and usable coupon failures. Coupon exchange failures arrive
     * at the two-argument form above.
     */
    public void onFailure(int code, String msg, String action) {
    }

    public void onError(int code, String msg, String action) {
    }

    /**
     * Car command failures arrive here, with the extra data string.
     */
    public void onError(int code, String msg, String action, String data) {
    }
}
