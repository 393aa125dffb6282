/*
 * Shared navigation constants: route path strings named after screens, Intent extra keys, a
 * customer-service telephone URI, and the two accepted order-type values. ActivityRouter starts
 * screens by class and uses only the keys and order types from this class.
 */
package com.ixtatix.trip.module.router;

public class RouterConstants {

    // 客服电话
    public static final String PHONE_SERVICE = "tel:400-0000-000";

    // 启动页
    public static final String ROUTE_SPLASH = "/SplashActivity";

    // 个人信息
    public static final String ROUTE_PERSON_INFO = "/PersonInfoActivity";

    // 登录注册
    public static final String ROUTE_LOGIN_REGISTER = "/LoginRegisterActivity";

    // 违章稽核
    public static final String ROUTE_CHECK_ILLEGAL = "/NewCheckIllegalActivity";

    // 我的行程
    public static final String ROUTE_TRIP_LIST = "/MyTripListActivity";

    // 订单详情
    public static final String ROUTE_TRIP_DETAIL = "/MyTripDetailActivity";

    // 费用明细
    public static final String ROUTE_TRIP_COST_DETAILS = "/MyTripCostDetailsActivity";

    // 钱包
    public static final String ROUTE_MONEY = "/MoneyActivity";

    // 结算页
    public static final String ROUTE_ORDER_SETTLEMENT = "/OrderSettlementActivity";

    // @Description: 订单的KEY
    public static final String KEY_ORDER_ID = "ORDER_ID";

    // @Description: 费用的KEY
    public static final String KEY_COST_TYPE = "COST_TYPE";

    // @Description: 订单类型的KEY
    public static final String KEY_ORDER_TYPE = "ORDER_TYPE";

    // 费用明细实体，用于传递费用明细数据
    public static final String KEY_COST_DETAIL_BEAN = "COST_DETAIL_BEAN";

    /**
     * ActivityRouter's order routes accept only this value or ORDER_TYPE_SECOND; any other
     * orderType makes them do nothing.
     */
    public static final int ORDER_TYPE_FIRST = 0;

    /**
     * Passed with KEY_ORDER_TYPE as an int extra, alongside the order ID, to the trip detail, cost
     * detail and settlement screens.
     */
    public static final int ORDER_TYPE_SECOND = 1;
}
