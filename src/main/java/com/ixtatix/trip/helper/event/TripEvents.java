package com.ixtatix.trip.helper.event;

import com.ixtatix.trip.module.trip.service.resonse.CarMapResBean;
import com.ixtatix.trip.module.trip.service.resonse.RentCarResBean;

/**
 * Events of the map home (NewMainMapActivity and its trip fragments), delivered through EventBus
 * by class.
 */
public class TripEvents {

    public static class ReservationInvalidEvent {
    }

    public static class FinishUseEvent {
    }

    public static class BlueToothStateEvent {
    }

    public static class NoneReserveEvent {
    }

    public static class CheckNoneReserveEvent {
    }

    public static class EditLocationEvent {
    }

    /**
     * A car was rented; the screens read the rent order under two names.
     */
    public static class RentSuccessEvent {
        private RentCarResBean rentOrder;

        public RentSuccessEvent(RentCarResBean rentOrder) {
            this.rentOrder = rentOrder;
        }

        public RentCarResBean getRentOrder() {
            return rentOrder;
        }

        public RentCarResBean getRentInfo() {
            return rentOrder;
        }
    }

    public static class RecommendSuccessEvent {
        private CarMapResBean car;

        public RecommendSuccessEvent(CarMapResBean car) {
            this.car = car;
        }

        public CarMapResBean getCar() {
            return car;
        }
    }

    /**
     * Result of paying an order: payType 1 third party, 0 balance; result 0 paid, -1 failed.
     */
    public static class PayStatus {
        public int payType;
        public int result;

        public PayStatus(int payType, int result) {
            this.payType = payType;
            this.result = result;
        }
    }

    /**
     * WeChat pay result of wx_notify_goal 1225 (order payments).
     */
    public static class WXPayResult {
        public int errCode;

        public WXPayResult(int errCode) {
            this.errCode = errCode;
        }
    }

    /**
     * state 1 refunding, 2 refund finished, 3 reserve the car vin, 6 rent the car vin.
     */
    public static class RefundStateEvent {
        public String vin;
        public int state;
    }

    public static class ScanVinEvent {
        public String vin;
    }
}
