/*
 * Collects shared int and String constants for status, reservation and rental states, result
 * codes, intent keys, modes, app IDs and Chinese prompt texts. Each value is a compile-time
 * constant, so Java copies it into the classes that use it. Several names share a value, so only
 * the code that reads them decides what each one means.
 */
package com.ixtatix.trip.helper.event;

/**
 * 行程相关常量
 */
public class TripConstants {
    public static final int STATUS_ONE = 1;

    public static final int STATUS_TWO = 2;

    public static final int STATUS_THREE = 3;

    public static final int STATUS_FOUR = 4;


    public static final int CODE_1001 = 1001;

    public static final int CODE_1002 = 1002;

    public static final int CODE_MINUS_100 = -100;


    /**
     * Reservation states start at two; there is no reservation constant for one.
     */
    public static final int RESERVE_STATUS_TWO = 2;

    public static final int RESERVE_STATUS_THREE = 3;

    public static final int RESERVE_STATUS_FOUR = 4;

    public static final int RESERVE_STATUS_FIVE = 5;

    public static final int RESERVE_STATUS_SIX = 6;


    public static final int RENT_STATUS_ONE = 1;

    public static final int RENT_STATUS_TWO = 2;

    public static final int RENT_STATUS_THREE = 3;

    public static final int RENT_STATUS_FOUR = 4;

    public static final int RENT_STATUS_FIVE = 5;

    public static final int RENT_STATUS_SIX = 6;

    public static final int RENT_STATUS_SEVEN = 7;

    /**
     * Placed between rent states seven and eight; 71 and 81 sit beside them, but the shown code
     * does not link them.
     */
    public static final int CODE_71 = 71;

    public static final int RENT_STATUS_EIGHT = 8;

    public static final int CODE_81 = 81;


    /**
     * Five consecutive codes from 1221 to 1225.
     */
    public static final int CODE_1221 = 1221;

    public static final int CODE_1222 = 1222;

    public static final int CODE_1223 = 1223;

    public static final int CODE_1224 = 1224;

    public static final int CODE_1225 = 1225;


    /**
     * 文件与意图相关
     */
    public static final String FILE_PROVIDER_AUTHORITY = "com.ixtatix.trip.fileProvider";

    public static final int TYPE_ONE = 1;

    public static final int TYPE_TWO = 2;

    public static final int TYPE_THREE = 3;

    /**
     * Keys are compared by their string content, so code that writes a key and code that reads it
     * must use the same constant.
     */
    public static final String INTENT_ORDER = "intent_order";

    public static final String INTENT_COUPON_ORDER_ID = "intent_coupon_orderid";

    /**
     * Equal to MODE_ZERO; both are 0.
     */
    public static final int MODE_DEFAULT_ZERO = 0;

    public static final String INTENT_COUPON_PRICE = "intent_coupon_price";


    /**
     * 数据与标记
     */
    public static final String DATE_MARK = "datemark";

    public static final int CODE_11111 = 11111;

    public static final int CODE_1030 = 1030;

    public static final int CODE_2027 = 2027;

    /**
     * String forms of numbers, to be compared with equals() and not with ==.
     */
    public static final String STATUS_SEVEN_STR = "7";

    public static final String STATUS_SIX_STR = "6";

    public static final String ONE_STR = "1";

    public static final String TWO_STR = "2";


    /**
     * 其他
     */
    public static final int FLAG_ONE = 1;


    /**
     * 第三方应用App ID
     */
    public static final String WECHAT_APP_ID = "YOUR_WECHAT_APP_ID"; // 微信开发平台应用ID

    /**
     * Kept next to WECHAT_APP_ID, which WeChatUtils registers.
     */
    public static final String ALIPAY_APP_ID = "YOUR_ALIPAY_APP_ID";
    // ====================== 模式常量 ======================
    public static final int MODE_ONE = 1;
    /**
     * MODE_ONE to MODE_THREE have the same values as ModeHolder's constants, but they are declared
     * separately.
     */
    public static final int MODE_TWO = 2;
    public static final int MODE_THREE = 3;
    public static final int MODE_FOUR = 4;
    public static final int MODE_FIVE = 5;
    public static final int MODE_SIX = 6;
    public static final int MODE_ZERO = 0;
    /**
     * Same value as MODE_ONE and FLAG_ONE.
     */
    public static final int MODE_ONE_FLAG = 1;

    // ====================== 提示文本常量 ======================
    // 预约单与租赁单相关提示
    public static final String RESERVE_EXPIRED_MESSAGE = "预约单已失效";
    /**
     * User-facing messages about a reservation or rental that has expired, returning a car from a
     * rental that is not the current one, and reaching the reservation limit.
     */
    public static final String NOT_CURRENT_RENT_ORDER_MESSAGE = "不是当前租赁单，不允许还车";
    public static final String RENT_ORDER_EXPIRED_MESSAGE = "租赁单已失效";
    public static final String RESERVE_LIMIT_REACHED_MESSAGE = "已预约车数量达上限";

    // ====================== 其他常量 ======================
    public static final int CODE_MINUS_2 = -2;
    public static final int CODE_MINUS_1 = -1;

    /**
     * Its length, 4, is the index where the text after the prefix starts in a string such as
     * "vin=X".
     */
    public static final String VIN_PREFIX = "vin=";

}
