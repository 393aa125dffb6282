package com.ixtatix.trip.helper.event;

/**
 * Events of the month cards, delivered through EventBus by class.
 */
public class CardEvents {

    /**
     * A card was bought or exchanged.
     */
    public static class CardPurchasedEvent {
    }
}
