package android.support.utils;

/**
 * EventBus events of the framework.
 */
public class EeventBusEvent {

    /**
     * A recharge has been paid.
     */
    public static class RechargeEvent {
    }
}
