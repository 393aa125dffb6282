package com.ixtatix.trip.blueTooth;

/**
 * UUIDs of the car's Bluetooth module (compared with characteristic.getUuid().toString()):
 * the accelerometer and LED characteristics, whose notifications the key listens to, and the
 * serial FIFO that commands are written to.
 */
public class BluetoothUuids {

    /** The client characteristic configuration descriptor that switches notifications on. */
    public static final String CLIENT_CHARACTERISTIC_CONFIG = "00002902-0000-1000-8000-00805f9b34fb";
    public static final String UUID_DESCRIPTOR_CLIENT_CONFIG = CLIENT_CHARACTERISTIC_CONFIG;

    public static final String UUID_CHARACTERISTIC_ACC_RANGE = "0000ffa2-0000-1000-8000-00805f9b34fb";
    public static final String UUID_CHARACTERISTIC_ACC_X = "0000ffa3-0000-1000-8000-00805f9b34fb";
    public static final String UUID_CHARACTERISTIC_ACC_Y = "0000ffa4-0000-1000-8000-00805f9b34fb";
    public static final String UUID_CHARACTERISTIC_ACC_Z = "0000ffa5-0000-1000-8000-00805f9b34fb";
    public static final String UUID_CHARACTERISTIC_ACC_DATA = "0000ffa6-0000-1000-8000-00805f9b34fb";
    public static final String UUID_CHARACTERISTIC_ACC_EVENT = "0000ffa7-0000-1000-8000-00805f9b34fb";
    public static final String UUID_CHARACTERISTIC_GREEN_LED = "0000ffd1-0000-1000-8000-00805f9b34fb";
    public static final String UUID_CHARACTERISTIC_RED_LED = "0000ffd3-0000-1000-8000-00805f9b34fb";
    public static final String UUID_CHARACTERISTIC_FIFO = "2456e1b9-26e2-8f83-e744-f34f01e9d703";
}
