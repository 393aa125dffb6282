package com.ixtatix.trip.helper.event;

/**
 * Events of the identity checks, delivered through EventBus by class.
 */
public class Events {

    /**
     * The member confirmed the deposit refund (state 81).
     */
    public static class RefundEvent {
    }
}
