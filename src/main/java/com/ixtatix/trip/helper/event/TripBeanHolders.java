/*
 * Groups small value types under one interface, and most of them are passed around whole. Many
 * classes have no fields, so only their type tells them apart. The others wrap one or a few
 * values, either through getters and setters or as public fields. Constructors and setters keep
 * the reference they are given, so lists and beans can still be changed through the original
 * reference. Several classes share a shape yet are separate types: three wrap RentCarResBean and
 * two wrap a String text.
 */
package com.ixtatix.trip.helper.event;

import com.ixtatix.trip.bean.CarDetailBean;
import com.ixtatix.trip.module.trip.service.resonse.CarInfoResBean;
import com.ixtatix.trip.module.trip.service.resonse.RentCarResBean;
import com.ixtatix.trip.module.trip.service.resonse.ReserveResBean;

import java.util.ArrayList;

/**
 * Classes nested in an interface are implicitly public and static, so callers create them with new
 * TripBeanHolders.Name(...) and need no outer instance.
 */
public interface TripBeanHolders {

    /**
     * Empty classes like this carry no state, so every instance is interchangeable and only the
     * class itself matters.
     */
    class ShowMainMapHolder { }
    class AutoCancelHolder { }
    class GridPosition {
        private int column;
        private int row;


        /**
         * Arguments come row first and column second, the reverse of the field order; swapping
         * them silently moves the position.
         */
        public GridPosition(int row, int column) {
            this.column = column;
            this.row = row;
        }

        public int getColumn() {
            return column;
        }

        public void setColumn(int column) {
            this.column = column;
        }

        public int getRow() {
            return row;
        }

        public void setRow(int row) {
            this.row = row;
        }
    }
    class TextValue {

        private String text;

        /**
         * Same shape as SingleText, but its field is private and SingleText's is package-private;
         * the two are separate types.
         */
        public TextValue(String text) {
            this.text = text;
        }

        public String getText() {
            return text;
        }

        public void setText(String text) {
            this.text = text;
        }
    }
    class FinishUseHolder { }
    class SingleText {
        String text;

        public SingleText(String text) {
            this.text = text;
        }

        public String getText() {
            return text;
        }

        public void setText(String text) {
            this.text = text;
        }
    }
    class ModeHolder {
        public static final int MODE_ONE = 1;
        public static final int MODE_TWO = 2;
        public static final int MODE_THREE = 3;

        /**
         * Not checked against MODE_ONE to MODE_THREE, so any int is accepted.
         */
        public int mode;

        public ModeHolder(int mode) {
            this.mode = mode;
        }
    }
    class StopTimeHolder { }
    /**
     * The public field can be read and reassigned without an accessor.
     */
    class PublicTextHolder { // 公共文本持有者
        public String value;
        public PublicTextHolder(String value) {
            this.value = value;
        }
    }
    class OrderPaySuccessEvent { }
    class SelfDrivingPaySuccessEvent { }
    class FinishEvent { }
    class RefreshEvent { }
    /**
     * Final class with a public mutable field, so any holder of the reference can change it.
     * IntBoxPhi and IntBoxChi have the same shape but are not final. The WeChat pay result of each
     * wx_notify_goal comes in one of these (1221 PayResultEvent, 1222 IntBoxAb, 1224 WXPayResultEvent).
     */
    final class PayResultEvent {
        /**
         * Public and mutable: a reader that changes code changes it for every other holder of the
         * same instance.
         */
        public int code;
        public PayResultEvent(int code) {
            this.code = code;
        }
    }
    class EmptyHolderE { }
    class EmptyHolderH { }
    final class IntBoxAb {
        public int code;
        public IntBoxAb(int code) {
            this.code = code;
        }
    }
    /**
     * Differs from WxPayResultEvent only in letter case; the two are distinct classes, and only
     * WxPayResultEvent also carries errCode.
     */
    final class WXPayResultEvent {
        public int code;
        public WXPayResultEvent(int code) {
            this.code = code;
        }
    }
    /**
     * Same shape as RentCarHolder and RentCarWrapper; only the class name tells them apart.
     */
    class RentCarStateHolder { // 车辆租赁状态持有者
        private RentCarResBean rentCar;
        public RentCarStateHolder(RentCarResBean rentCar) {
            this.rentCar = rentCar;
        }
        public RentCarResBean getRentCar() {
            return rentCar;
        }
        public void setRentCar(RentCarResBean rentCar) {
            this.rentCar = rentCar;
        }
    }
    class EndPoint { // 结束点
        String type;
        String lat;
        String lng;

        /**
         * Parameters come in the order lat, lng, type, which differs from the field order; all
         * three stay text and are not parsed or checked.
         */
        public EndPoint(String lat, String lng, String type) {
            this.type = type;
            this.lat = lat;
            this.lng = lng;
        }

        public String getType() {
            return type;
        }

        public void setType(String type) {
            this.type = type;
        }

        public String getLng() {
            return lng;
        }

        public void setLng(String lng) {
            this.lng = lng;
        }

        public String getLat() {
            return lat;
        }

        public void setLat(String lat) {
            this.lat = lat;
        }

        @Override
        public String toString() {
            // The label reads "endLat" and not the class name, and null fields print as null.
            return "endLat{" +
                    "type='" + type + '\'' +
                    ", lat='" + lat + '\'' +
                    ", lng='" + lng + '\'' +
                    '}';
        }
    }
    class EmptyHolderV { }
    class RentCarHolder { // 车辆租赁信息持有者
        private RentCarResBean rentCar;
        public RentCarHolder(RentCarResBean rentCar) {
            this.rentCar = rentCar;
        }
        public RentCarResBean getRentCar() {
            return rentCar;
        }
        public void setRentCar(RentCarResBean rentCar) {
            this.rentCar = rentCar;
        }
    }
    class EmptyHolderD { }
    /**
     * Same shape as IntBoxChi, but unlike the code boxes it is not final and names its field
     * value.
     */
    class IntBoxPhi {
        public int value;
        public IntBoxPhi(int value) {
            this.value = value;
        }
    }
    class EmptyHolderX { }
    class BackToMainEvent { }
    class OpenMainEvent { }
    class ReserveHolder { // 预约信息持有者
        private ReserveResBean reserve;
        public ReserveHolder(ReserveResBean reserve) {
            this.reserve = reserve;
        }
        public ReserveResBean getReserve() {
            return reserve;
        }
        public void setReserve(ReserveResBean reserve) {
            this.reserve = reserve;
        }
    }
    class CarInfoHolder { // 车辆信息持有者
        private CarInfoResBean.VehicleInfo carInfo;
        public CarInfoHolder(CarInfoResBean.VehicleInfo carInfo) {
            this.carInfo = carInfo;
        }
        public CarInfoResBean.VehicleInfo getCarInfo() {
            return carInfo;
        }
        public void setCarInfo(CarInfoResBean.VehicleInfo carInfo) {
            this.carInfo = carInfo;
        }
    }
    class IntBoxChi {
        public int value;

        public IntBoxChi(int value) {
            this.value = value;
        }
    }
    class UseCarEvent { }
    class CarDetailListHolder { // 车辆详情列表持有者
        private ArrayList<CarDetailBean> carDetails;
        /**
         * The list is stored as given, so later changes by the caller show through
         * getCarDetails().
         */
        public CarDetailListHolder(ArrayList<CarDetailBean> carDetails) {
            this.carDetails = carDetails;
        }
        public ArrayList<CarDetailBean> getCarDetails() {
            return carDetails;
        }
        public void setCarDetails(ArrayList<CarDetailBean> carDetails) {
            this.carDetails = carDetails;
        }
    }
    class IdleStatusEvent { }
    /**
     * WeChat pay result of wx_notify_goal 1223; screens read it as code or as errCode.
     */
    class WxPayResultEvent {
        public int code;
        public int errCode;
        public WxPayResultEvent(int code) {
            // Both fields start with the same value, but they are separate ints, so writing one
            // later leaves the other unchanged.
            this.code = code;
            this.errCode = code;
        }
    }
    /**
     * A third wrapper for RentCarResBean, next to RentCarStateHolder and RentCarHolder.
     */
    class RentCarWrapper { // 车辆租赁信息包装类
        private RentCarResBean rentCar;
        public RentCarWrapper(RentCarResBean rentCar) {
            this.rentCar = rentCar;
        }
        public RentCarResBean getRentCar() {
            return rentCar;
        }
        public void setRentCar(RentCarResBean rentCar) {
            this.rentCar = rentCar;
        }
    }
}
