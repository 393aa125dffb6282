package com.ixtatix.trip.bean.rent;

/**
 * 租车订单详情
 */

public class RentOrderDetailBean {
    //订单编号
    public String code;
    //取车日期
    public String pickingDate;
    //取车时间
    public String pickingTime;
    //还车日期
    public String returnDate;
    //还车时间
    public String returnTime;
    //取车日期
    public String pickingDate1;
    //还车日期
    public String returnDate1;
    //租用天数
    public String rentalDays;
    //支付状态
    public int payStatus;
    //租用人
    public String memberName;
    /**
     * This class is not Parcelable, though the nested vehicleModel and stationInfo are.
     */
    public String idNumber;

    // 车型信息
    public RentCarBean vehicleModel;
    // 网点信息
    public RentCarPositionBean stationInfo;
    //费用信息
    public RentalInfoBean chargingJson;

}
