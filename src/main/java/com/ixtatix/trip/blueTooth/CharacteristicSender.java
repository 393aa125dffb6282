/*
 * One-method contract for passing a byte value to a given GATT characteristic.
 */
package com.ixtatix.trip.blueTooth;

import android.bluetooth.BluetoothGattCharacteristic;

public interface CharacteristicSender {
    void sendValue(BluetoothGattCharacteristic characteristic, byte[] bytes);
}
