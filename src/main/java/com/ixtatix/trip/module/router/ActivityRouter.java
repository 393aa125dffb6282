/*
 * Static entry points that start the app's screens from a Context. Every method that starts a
 * screen returns silently on a null context. Most of them first ask SessionManager for an access
 * token and open the login screen instead when there is none; the splash, login and help screens
 * skip that check. Order routes also require a non-empty order ID and one of the two
 * RouterConstants order types, pass both as extras under RouterConstants keys, and do nothing for
 * any other input.
 */
package com.ixtatix.trip.module.router;

import android.content.Context;
import android.content.Intent;
import android.support.annotation.NonNull;
import android.text.TextUtils;

import com.ixtatix.trip.bean.OrderDetailBean;
import com.ixtatix.trip.SessionManager;
import com.ixtatix.trip.module.PersonalCenter.checkIllegal.NewCheckIllegalActivity;
import com.ixtatix.trip.module.PersonalCenter.info.PersonInfoActivity;
import com.ixtatix.trip.module.PersonalCenter.money.MoneyActivity;
import com.ixtatix.trip.module.PersonalCenter.money.order.OrderSettlementActivity;
import com.ixtatix.trip.module.PersonalCenter.mytrip.MyTripCostDetailsActivity;
import com.ixtatix.trip.module.PersonalCenter.mytrip.MyTripDetailActivity;
import com.ixtatix.trip.module.PersonalCenter.mytrip.activity.MyTripListActivity;
import com.ixtatix.trip.module.login.LoginRegisterActivity;
import com.ixtatix.trip.module.login.SplashActivity;
import com.ixtatix.trip.module.settingabout.NewHelpActivity;

/**
 * 所有的路由信息
 *
 */
public class ActivityRouter {

    /**
     * 跳转到启动页
     * @param context 上下文
     */
    public static void openSplash(@NonNull Context context) {
        // @NonNull is not enforced at runtime, so the method still checks and treats a null
        // context as a no-op.
        if (context != null) {
            Intent intent = new Intent(context, SplashActivity.class);
            // The intent sets no FLAG_ACTIVITY_NEW_TASK, which Android requires when starting from
            // a non-Activity context, so the context should be an Activity.
            context.startActivity(intent);
        }
    }

    /**
     * 占位稍后实现
     * @param context 上下文
     */
    public static void openPlaceholderB(@NonNull Context context) {
    }

    /**
     * 占位稍后实现
     * @param context 上下文
     */
    public static void openPlaceholderC(@NonNull Context context) {
    }

    /**
     * 跳转到登录注册页
     * @param context 上下文
     */
    public static void openLogin(@NonNull Context context) {
        if (context != null) {
            Intent intent = new Intent(context, LoginRegisterActivity.class);
            context.startActivity(intent);
        }
    }

    /**
     * 跳转到个人信息
     * @param context 上下文
     */
    public static void openPersonInfo(@NonNull Context context) {
        if (context != null) {
            // This logged-in test is hasAccessToken, a different check from the refresh-token test
            // in EventItemFragment.navigateTo.
            if (!SessionManager.getInstance().hasAccessToken()) {
                // Opens only the login screen; nothing here remembers the requested screen so it
                // can be opened after login.
                openLogin(context);
            } else {
                Intent intent = new Intent(context, PersonInfoActivity.class);
                context.startActivity(intent);
            }
        }
    }

    /**
     * 跳转到违章稽核
     *
     * @param context 上下文
     */
    public static void openCheckIllegal(@NonNull Context context) {
        if (context != null) {
            if (!SessionManager.getInstance().hasAccessToken()) {
                openLogin(context);
            } else {
                Intent intent = new Intent(context, NewCheckIllegalActivity.class);
                context.startActivity(intent);
            }
        }
    }

    /**
     * 跳转到我的行程表
     * @param context 上下文
     */
    public static void openTripList(@NonNull Context context) {
        if (context != null) {
            if (!SessionManager.getInstance().hasAccessToken()) {
                openLogin(context);
            } else {
                Intent intent = new Intent(context, MyTripListActivity.class);
                context.startActivity(intent);
            }
        }
    }

    /**
     * 跳转到我的行程详情
     * @param context 上下文
     * @param orderId 订单ID
     */
    public static void openTripDetail(@NonNull Context context, int orderType, String orderId) {
        if (context != null) {
            if (!SessionManager.getInstance().hasAccessToken()) {
                openLogin(context);
            } else {
                // Example: orderType 2, or an orderId of "" or null, produces no screen and no
                // feedback; only type 0 or 1 with a non-empty ID continues.
                if (!TextUtils.isEmpty(orderId) && (orderType == RouterConstants.ORDER_TYPE_FIRST
                        || orderType == RouterConstants.ORDER_TYPE_SECOND)) {
                    Intent intent = new Intent(context, MyTripDetailActivity.class);
                    // The target screen has to read these extras under the same RouterConstants
                    // keys.
                    intent.putExtra(RouterConstants.KEY_ORDER_ID, orderId);
                    intent.putExtra(RouterConstants.KEY_ORDER_TYPE, orderType);
                    context.startActivity(intent);
                } // 订单ID错误或不存在
            }
        }
    }

    /**
     * 跳转到费用明细
     * @param context 上下文
     * @param orderId 订单ID
     */
    public static void openTripCostDetails(@NonNull Context context, int orderType, String orderId, OrderDetailBean bean) {
        if (context != null) {
            if (!SessionManager.getInstance().hasAccessToken()) {
                openLogin(context);
            } else {
                if (!TextUtils.isEmpty(orderId) && (orderType == RouterConstants.ORDER_TYPE_FIRST
                        || orderType == RouterConstants.ORDER_TYPE_SECOND)) {
                    Intent intent = new Intent(context, MyTripCostDetailsActivity.class);
                    intent.putExtra(RouterConstants.KEY_ORDER_TYPE, orderType);
                    intent.putExtra(RouterConstants.KEY_ORDER_ID, orderId);
                    // Unlike orderId, bean is not validated, so a null bean is passed along
                    // unchanged.
                    intent.putExtra(RouterConstants.KEY_COST_DETAIL_BEAN, bean);
                    context.startActivity(intent);
                } // 订单ID错误或不存在
            }
        }
    }

    /**
     * 跳转到钱包页
     * @param context 上下文
     */
    public static void openWallet(@NonNull Context context) {
        if (context != null) {
            if (!SessionManager.getInstance().hasAccessToken()) {
                openLogin(context);
            } else {
                Intent intent = new Intent(context, MoneyActivity.class);
                context.startActivity(intent);
            }
        }
    }

    /**
     * 跳转到结算页
     * @param context  上下文
     * @param orderId  订单ID
     */
    public static void openOrderSettlement(@NonNull Context context, int orderType, String orderId) {
        if (context != null) {
            if (!SessionManager.getInstance().hasAccessToken()) {
                openLogin(context);
            } else {
                // Same check as openTripDetail: non-empty orderId and an order type of 0 or 1,
                // otherwise nothing happens.
                if (!TextUtils.isEmpty(orderId) && (orderType == RouterConstants.ORDER_TYPE_FIRST
                        || orderType == RouterConstants.ORDER_TYPE_SECOND)) {
                    Intent intent = new Intent(context, OrderSettlementActivity.class);
                    intent.putExtra(RouterConstants.KEY_ORDER_TYPE, orderType);
                    intent.putExtra(RouterConstants.KEY_ORDER_ID, orderId);
                    context.startActivity(intent);
                } // orderId相关错误
            }
        }
    }

    /**
     * 跳转到帮助页面
     *
     * @param context 上下文
     */
    public static void openHelp(@NonNull Context context) {
        // The help screen opens for logged-out users as well, because there is no token check
        // here.
        if (context != null) {
            Intent intent = new Intent(context, NewHelpActivity.class);
            context.startActivity(intent);
        }
    }


}
