/*
 * Callback interface that a screen implements so that RideCarPresenter can report errors,
 * messages, order status, service availability, fare estimates, order placement and cancellation
 * results back to it.
 */
package com.ixtatix.trip.module.driver.callback;

public interface DriverView {
    void showStatus(int status);

    /**
     * 显示服务器错误
     */
    void showError(int code, String message);

    /**
     * 显示订单状态
     */
    void showOrderStatus(String orderState);

    /**
     * 服务器返回消息
     */
    void showMessage(String message);

    /**
     * 根据传入的乘车状态更新
     */
    void updateStatus(int state);

    /**
     * 加载完毕
     */
    void hideLoading();

    /**
     * 当前城市开通上门接送服务
     */
    void onServiceAvailable();

    /**
     * 支付预估信息已返回
     */
    void onPayBelikeReady();

    /**
     * 订单下单成功
     */
    void onOrderReady();

    void onOrderUpdated();

    /**
     * 订单已取消
     */
    void onOrderCancelled();

    /**
     * 订单取消失败
     */
    void onCancelFailed();
}
