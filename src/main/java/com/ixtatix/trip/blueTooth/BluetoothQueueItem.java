package com.ixtatix.trip.blueTooth;

import android.bluetooth.BluetoothGattCharacteristic;

/**
 * One pending GATT operation: its type (CharacteristicQueue.TYPE_WRITE, TYPE_READ or
 * TYPE_NOTIFICATION), the characteristic it acts on (which holds the bytes to write) and, for
 * TYPE_NOTIFICATION, whether notifications are turned on or off.
 */
public class BluetoothQueueItem {
    public int type;
    public BluetoothGattCharacteristic characteristic;
    public boolean enabled;
}
