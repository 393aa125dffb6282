package com.ixtatix.trip.blueTooth;

import android.bluetooth.BluetoothGattCharacteristic;

/**
 * One pending GATT operation: its type (CharacteristicQueue.TYPE_WRITE, TYPE_READ or
 * TYPE_NOTIFICATION) and the characteristic it acts on (which holds the bytes to write).
 */
public class BluetoothQueueItem {
    public int type;
    public BluetoothGattCharacteristic characteristic;
}
