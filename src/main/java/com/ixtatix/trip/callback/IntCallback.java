package com.ixtatix.trip.callback;

/**
 * Hands on one int, such as the position of a clicked item.
 */
public interface IntCallback {
    void onResult(int value);
}
