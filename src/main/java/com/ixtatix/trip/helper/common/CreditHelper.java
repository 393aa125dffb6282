package com.ixtatix.trip.helper.common;

import android.app.Activity;
import android.support.widget.ToastUtil;

/**
 * Tells the member why the older map home refuses a car: the credit is short or used up, or a
 * car is already rented.
 */
public class CreditHelper {

    public static void showCreditDialog(Activity activity) {
        ToastUtil.showToast("信用额度不足，暂不能用车");
    }

    public static void showCreditUsedUp(Activity activity) {
        ToastUtil.showToast("信用额度已用完");
    }

    /**
     * A car (vin) was asked for while another is rented: it is refused.
     */
    public static void checkRentingCar(Activity activity, int type, String vin) {
        ToastUtil.showToast("您有正在使用的车辆，请还车后再用车");
    }
}
