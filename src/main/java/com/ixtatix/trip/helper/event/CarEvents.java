/*
 * Groups the event classes that the older map home posts through EventBus, where each subscriber
 * picks an event by its class. The empty classes are plain signals. The others carry a
 * reservation, a rental, a vin or command data, set in the constructor or, for the vin events,
 * assigned after creation.
 */
package com.ixtatix.trip.helper.event;

import com.ixtatix.trip.module.trip.service.bean.CmdDataBean;
import com.ixtatix.trip.module.trip.service.resonse.RentCarResBean;
import com.ixtatix.trip.module.trip.service.resonse.ReserveResBean;

/**
 * Events of the older map home (MainMapActivity and its car fragments), delivered through
 * EventBus by class.
 */
public class CarEvents {

    public static class Back2MainEvent {
    }

    public static class CancelDeliverEvent {
    }

    public static class CheckNoneUseEvent {
    }

    public static class EditorLocationEvent {
    }

    public static class FinishUseEvent {
    }

    public static class NoReservationEvent {
    }

    /**
     * The reservation was moved to another car.
     */
    public static class ChangeCarReserveEvent {
        /**
         * This field is public with no getter, so subscribers read it directly.
         */
        public ReserveResBean reserveBean;

        public ChangeCarReserveEvent(ReserveResBean reserveBean) {
            this.reserveBean = reserveBean;
        }
    }

    /**
     * Changing the reserved car was cancelled while a car is rented.
     */
    public static class CancelChangeReserveEvent {
        private RentCarResBean rentCarBean;

        public CancelChangeReserveEvent(RentCarResBean rentCarBean) {
            this.rentCarBean = rentCarBean;
        }
    }

    public static class RentCarEvent {
        private RentCarResBean rentCarBean;

        public RentCarEvent(RentCarResBean rentCarBean) {
            this.rentCarBean = rentCarBean;
        }

        /**
         * Returns the same bean the event was built with; the bean is not copied.
         */
        public RentCarResBean getRentCarBean() {
            return rentCarBean;
        }
    }

    public static class FinishUseAndHasRentEvent {
        private RentCarResBean rentCarBean;

        public FinishUseAndHasRentEvent(RentCarResBean rentCarBean) {
            this.rentCarBean = rentCarBean;
        }

        public RentCarResBean getRentCarBean() {
            return rentCarBean;
        }
    }

    public static class FinishUseAndHasReserveEvent {
        private ReserveResBean reserveBean;

        public FinishUseAndHasReserveEvent(ReserveResBean reserveBean) {
            this.reserveBean = reserveBean;
        }

        public ReserveResBean getReserveBean() {
            return reserveBean;
        }
    }

    /**
     * Push: the ordered car has been delivered.
     */
    public static class OlaSendCarPushEvent {
        private RentCarResBean rentCarBean;

        public OlaSendCarPushEvent(RentCarResBean rentCarBean) {
            this.rentCarBean = rentCarBean;
        }

        public RentCarResBean getRentCarBean() {
            return rentCarBean;
        }
    }

    /**
     * state 1 refunding, 2 refund finished, 3 reserve the car vin, 6 rent the car vin.
     */
    public static class RefundStateEvent {
        /**
         * Both fields are public, and no constructor sets them, so the poster assigns them after
         * new. state defaults to 0, which is none of the listed states.
         */
        public String vin;
        public int state;
    }

    public static class RentBookCarByVinEvent {
        /**
         * Null until the poster assigns it after construction.
         */
        public String vin;
    }

    public static class CmdDataEvent {
        private CmdDataBean.CmdDataBeanData data;

        public CmdDataEvent(CmdDataBean.CmdDataBeanData data) {
            this.data = data;
        }
    }
}
