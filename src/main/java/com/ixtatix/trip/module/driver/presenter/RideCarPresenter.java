/*
 * Holds the state of one door-to-door ride booking, sends its server requests and reports every
 * outcome to a DriverView. The pickup and drop-off points, their addresses and the trip distance
 * are set from outside before pollOrderStatus places the order. A successful order stores the
 * order and the car position, and cancelOrder later needs that order together with a location from
 * refreshLocation or resetCarLocation. requestAvailable, requestPayBelike and loadUnCompleteOrder
 * fill carLocation, payBelike and order from their responses, and getServiceAreas reads polygon
 * outlines from a local JSON file.
 */
package com.ixtatix.trip.module.driver.presenter;

import android.content.Intent;
import android.support.network.CcCallBack;
import android.support.network.https.RideCarAvailableHttp;
import android.support.network.https.RideCarCancelOrderHttp;
import android.support.network.https.RideCarOrderHttp;
import android.support.network.https.RideCarPayBelikeHttp;
import android.support.network.https.RideCarUnCompleteOrderHttp;
import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.amap.api.maps.model.LatLng;
import com.ixtatix.trip.SessionManager;
import com.ixtatix.trip.location.LocationManager2;
import com.ixtatix.trip.bean.RideCarAvailable;
import com.ixtatix.trip.bean.RideCarDetailOrder;
import com.ixtatix.trip.bean.RideCarOrder;
import com.ixtatix.trip.bean.RideCarPayBelike;
import com.ixtatix.trip.bean.ServiceAreaBean;
import com.ixtatix.trip.bean.ServiceAreaModel;
import com.ixtatix.trip.module.base.BaseModel;
import com.ixtatix.trip.module.driver.callback.DriverView;
import com.lansavan.library.storage.path.FileUtils;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public class RideCarPresenter extends BaseModel {

    /**
     * Both fields are public and are written by onIntentReceived and reset. deliveryId names the
     * order that loadUnCompleteOrder fetches.
     */
    public int orderState;
    public String deliveryId;

    private DriverView view;
    private LatLng currentLocation; // 当前实时位置
    private LatLng startPoint; // 上车点
    private String startAddress;
    private LatLng endPoint; // 下车点
    private String endAddress;
    private LatLng carLocation; // 车的位置

    /**
     * These values are set from outside. pollOrderStatus sends tripDistance divided by 1000, so
     * 5400 is sent as 5.4.
     */
    private long tripDuration;
    private long tripDistance;
    private long pickupDuration;
    private long pickupDistance;
    private long payAmount;
    private long orderDuration;

    private RideCarPayBelike payBelike;
    private RideCarOrder order;

    /**
     * Ride-phase constants. Only STATUS_IDLE is used in this class, as the default when the intent
     * carries no status.
     */
    public static final int STATUS_IDLE = 0;
    public static final int STATUS_WAITING = 1;
    public static final int STATUS_MATCHED = 2;
    public static final int STATUS_ARRIVED = 3;
    public static final int STATUS_STARTED = 4;

    private int mode = 0;

    /**
     * Starts at 1, which means the service is open, and is overwritten by every availability
     * response whose state is not empty.
     */
    private int availableState = 1; // 上门接送开通情况
    private int retryCount = 0;
    private RideCarAvailableHttp availableRequest;

    /**
     * Shared availability callback. On failure it hides the loading indicator and shows the error
     * text.
     */
    private CcCallBack<RideCarAvailable> availableCallback = new CcCallBack<RideCarAvailable>() {
        @Override
        public void onSuccess(RideCarAvailable responseResult, String requestTag) {
            handleAvailable(responseResult, requestTag);
        }

        @Override
        public void onFailure(String errorMsg, int requestCode) {
            view.hideLoading();
            view.showMessage(errorMsg);
        }

        public void handleAvailable(RideCarAvailable result, String requestTag) {
            // An empty state leaves availableState and the session unchanged, and a non-numeric
            // state makes parseInt throw NumberFormatException.
            if (!TextUtils.isEmpty(result.state)) {
                availableState = Integer.parseInt(result.state);

                if (availableState == 1) {
                    // 开通
                    SessionManager.getInstance().setNotifyEnabled(true);
                    // The service is announced only when the response also carries car
                    // coordinates, which become carLocation. Otherwise the view is not called.
                    if (!TextUtils.isEmpty(result.lat) && !TextUtils.isEmpty(result.lng)) {
                        carLocation = new LatLng(Double.parseDouble(result.lat), Double.parseDouble(result.lng));
                        view.onServiceAvailable();
                    }
                } else if (availableState == 2) {
                    // 暂停
                    SessionManager.getInstance().setNotifyEnabled(false);
                    // States 2 and 3 only update the session and never call the view. For state 2,
                    // startTime 22:00 and endTime 06:00 give the text 每日22:00-06:00不可使用上门接送服务.
                    String message = String.format("每日%s-%s不可使用上门接送服务", result.startTime, result.endTime);
                    SessionManager.getInstance().setRegion(message);
                } else if (availableState == 3) {
                    // 未开通
                    SessionManager.getInstance().setNotifyEnabled(false);
                    SessionManager.getInstance().setRegion("当前城市未开通上门接送服务");
                } else if (availableState == 4) {
                    // States 4 and 5 behave the same way: notifications are enabled and loading is
                    // hidden, and carLocation is left unchanged.
                    SessionManager.getInstance().setNotifyEnabled(true);
                    view.hideLoading();
                } else if (availableState == 5) {
                    SessionManager.getInstance().setNotifyEnabled(true);
                    view.hideLoading();
                }
            }
        }
    };

    public RideCarPresenter(DriverView view) {
        this.view = view;
    }

    @Override
    public void onIntentReceived(Intent intent) {
        super.onIntentReceived(intent);

        if (intent != null) {
            // The status reaches the view only when a delivery id is present and the status is not
            // idle. deliveryId is stored even when it is empty.
            int state = intent.getIntExtra("ride_car_status", STATUS_IDLE);
            deliveryId = intent.getStringExtra("ride_car_delivery_id");
            if (!TextUtils.isEmpty(deliveryId) && state != STATUS_IDLE) {
                view.updateStatus(intent.getIntExtra("ride_car_status", STATUS_IDLE));
            }
        }
    }

    /**
     * Also caches the fix in currentLocation, which cancelOrder sends.
     */
    public LatLng refreshLocation() {
        currentLocation = LocationManager2.getInstance().getLastLatLng();
        return currentLocation;
    }

    public void setStartPoint(LatLng startPoint) {
        this.startPoint = startPoint;
    }

    public void setEndPoint(LatLng endPoint) {
        this.endPoint = endPoint;
    }

    public LatLng getStartPoint() {
        return startPoint;
    }

    public LatLng getEndPoint() {
        return endPoint;
    }

    public LatLng getCarLocation() {
        return carLocation;
    }

    public long getTripDuration() {
        return tripDuration;
    }

    public long getPickupDuration() {
        return pickupDuration;
    }

    public long getTripDistance() {
        return tripDistance;
    }

    public long getPickupDistance() {
        return pickupDistance;
    }

    public RideCarPayBelike getPayBelike() {
        return payBelike;
    }

    public RideCarOrder getOrder() {
        return order;
    }

    public void setStartAddress(String address) {
        this.startAddress = address;
    }

    public void setEndAddress(String address) {
        this.endAddress = address;
    }

    public String getStartAddress() {
        return startAddress;
    }

    public String getEndAddress() {
        return endAddress;
    }

    public void setTripDuration(long tripDuration) {
        this.tripDuration = tripDuration;
    }

    public void setTripDistance(long tripDistance) {
        this.tripDistance = tripDistance;
    }

    public void setPickupDuration(long pickupDuration) {
        this.pickupDuration = pickupDuration;
    }

    public void setPickupDistance(long pickupDistance) {
        this.pickupDistance = pickupDistance;
    }

    public int getMode() {
        return mode;
    }

    public void setMode(int mode) {
        this.mode = mode;
    }

    public int getAvailableState() {
        return availableState;
    }

    public void setAvailableState(int availableState) {
        this.availableState = availableState;
    }

    public int getRetryCount() {
        return retryCount;
    }

    public void setRetryCount(int retryCount) {
        this.retryCount = retryCount;
    }

    /**
     * retryCount is only stored and counted here, and nothing in this class reads it.
     */
    public void incrementRetryCount() {
        this.retryCount++;
    }

    public long getPayAmount() {
        return payAmount;
    }

    public void setPayAmount(long payAmount) {
        this.payAmount = payAmount;
    }

    public long getOrderDuration() {
        return orderDuration;
    }

    public void setOrderDuration(long orderDuration) {
        this.orderDuration = orderDuration;
    }

    /**
     * Places the car at the user's last known position and refreshes currentLocation with the same
     * value.
     */
    public void resetCarLocation() {
        currentLocation = LocationManager2.getInstance().getLastLatLng();
        carLocation = currentLocation;
    }

    // 获取未完成订单详情
    public void loadUnCompleteOrder() {
        // Looks up the order named by deliveryId, so that field must already be set by
        // onIntentReceived or directly.
        RideCarUnCompleteOrderHttp request = new RideCarUnCompleteOrderHttp();
        request.execute(new CcCallBack<RideCarDetailOrder>() {
            @Override
            public void onSuccess(RideCarDetailOrder result, String requestTag) {
                handleDetail(result, requestTag);
            }

            @Override
            public void onFailure(String errorMsg, int requestCode) {
                view.showMessage(errorMsg);
            }

            public void handleDetail(RideCarDetailOrder result, String requestTag) {
                // Coordinates arrive as strings and are parsed with parseDouble. The s-prefixed
                // fields give the pickup point, the d-prefixed fields the drop-off point, and lat
                // and lng the car.
                startPoint = new LatLng(Double.parseDouble(result.slat), Double.parseDouble(result.slng));
                endPoint = new LatLng(Double.parseDouble(result.dlat), Double.parseDouble(result.dlng));
                carLocation = new LatLng(Double.parseDouble(result.lat), Double.parseDouble(result.lng));
                // The detail is wrapped in a RideCarOrder so that cancelOrder can use its
                // deliveryId afterwards.
                order = new RideCarOrder(result);
                view.showOrderStatus(result.state);
            }
        });
        request.request(deliveryId);
    }

    // 请求支付预估信息
    public void requestPayBelike(float kmPrice, int numberPeople) {
        RideCarPayBelikeHttp request = new RideCarPayBelikeHttp();
        request.execute(new CcCallBack<RideCarPayBelike>() {
            @Override
            public void onSuccess(RideCarPayBelike responseResult, String requestTag) {
                handlePayBelike(responseResult, requestTag);
            }

            @Override
            public void onFailure(String errorMsg, int requestCode) {
                view.showMessage(errorMsg);
            }

            // The estimate is stored for getPayBelike before the view is told it is ready. kmPrice
            // and numberPeople are sent as strings, so 2.5f is sent as "2.5".
            public void handlePayBelike(RideCarPayBelike result, String requestTag) {
                payBelike = result;
                view.onPayBelikeReady();
            }
        });
        request.request(LocationManager2.getInstance().getCityCode()
                , String.valueOf(kmPrice)
                , String.valueOf(numberPeople)
                , "");
    }

    // 下单
    public void pollOrderStatus() {
        RideCarOrderHttp request = new RideCarOrderHttp();
        request.execute(new CcCallBack<RideCarOrder>() {
            @Override
            public void onSuccess(RideCarOrder responseResult, String requestTag) {
                handleOrder(responseResult, requestTag);
            }

            @Override
            public void onFailure(String errorMsg, int requestCode) {
                view.showError(requestCode, errorMsg);
            }

            public void handleOrder(RideCarOrder result, String requestTag) {
                // Only the string "0" means success. Any other errorCode is parsed as an int and
                // reported with errorCase, so transport failures and server rejections both end in
                // showError.
                if ("0".equals(result.errorCode)) {
                    order = result;
                    carLocation = new LatLng(Double.parseDouble(result.carGdLat), Double.parseDouble(result.carGdLng));
                    view.onOrderReady();
                } else {
                    int errorCode = Integer.parseInt(result.errorCode);
                    view.showError(errorCode, result.errorCase);
                }
            }
        });
        // startPoint and endPoint must be set before this call because their fields are read here.
        // Longitude is passed before latitude for both points.
        request.request(LocationManager2.getInstance().getCityCode(), tripDistance / 1000f
                , startPoint.longitude, startPoint.latitude, startAddress
                , endPoint.longitude, endPoint.latitude, endAddress);
    }

    /**
     * Clears the route, car and tracking fields but keeps order, payBelike, distances, durations,
     * mode and availability. The addresses become empty strings, not null.
     */
    public void reset() {
        currentLocation = null;
        startPoint = null;
        startAddress = "";
        endPoint = null;
        endAddress = "";
        carLocation = null;
        orderState = 0;
        deliveryId = "";
    }

    // 取消订单
    public void cancelOrder() {
        // Needs order from pollOrderStatus or loadUnCompleteOrder and currentLocation from
        // refreshLocation or resetCarLocation, because both are dereferenced when the request is
        // sent.
        RideCarCancelOrderHttp request = new RideCarCancelOrderHttp();
        request.execute(new CcCallBack<RideCarOrder>() {
            @Override
            public void onSuccess(RideCarOrder responseResult, String requestTag) {
                handleCancel(responseResult, requestTag);
            }

            @Override
            public void onFailure(String errorMsg, int requestCode) {
                view.onCancelFailed();
            }

            // Any successful response counts as cancelled, and the returned order is not examined.
            public void handleCancel(RideCarOrder result, String requestTag) {
                view.onOrderCancelled();
            }
        });
        request.request(order.deliveryId, currentLocation.longitude, currentLocation.latitude);
    }

    // 查询上门接送服务是否可用
    public void requestAvailable() {
        // The request object and its callback are created and attached only on the first call.
        // Each later call re-sends the same request with the current city code.
        if (availableRequest == null) {
            availableRequest = new RideCarAvailableHttp();
            availableRequest.execute(availableCallback);
        }
        availableRequest.request(LocationManager2.getInstance().getCityCode());
    }

    public List<List<LatLng>> getServiceAreas() {
        try {
            // Parses the service-area file and takes its plist, a list of point lists. Each inner
            // list becomes one LatLng polygon, with its points kept in order.
            List<ArrayList<ServiceAreaModel>> source = JSON.parseObject(FileUtils.readString(SessionManager.getApp().getPaths().getServiceAreaPath()), ServiceAreaBean.class).plist;

            List<List<LatLng>> polygen = new ArrayList<>();
            List<LatLng> polygenItem;

            for (List<ServiceAreaModel> sourceItem : source) {
                polygenItem = new ArrayList<>();
                for (ServiceAreaModel point : sourceItem) {
                    polygenItem.add(new LatLng(point.lat, point.lng));
                }
                polygen.add(polygenItem);
            }
            return polygen;
        } catch (IOException e) {
            e.printStackTrace();
        }
        return null;
    }
}
