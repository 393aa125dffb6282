/*
 * A bound Android service that keeps one GATT connection to a BLE device and writes command bytes
 * to one chosen characteristic. connect opens the link. The callback then broadcasts
 * actionConnect, discovers services, picks the characteristic and broadcasts actionCheck; on
 * disconnect it clears state and broadcasts actionDisconnect. Writes go either through sendOrder,
 * which enables notifications first and writes from onDescriptorWrite, or through writeValue and
 * enableNotification, which queue items. Queued items run one at a time, because Android's GATT
 * client accepts only one outstanding operation. queueIdle records whether one is in flight, and
 * the write and descriptor callbacks clear it and start the next. Callers should wait for
 * actionCheck, or check isReady, before writing, since the write methods dereference gatt and
 * characteristic.
 */
package com.ixtatix.trip.module.trip;

import android.app.Service;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCallback;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattDescriptor;
import android.bluetooth.BluetoothGattService;
import android.bluetooth.BluetoothProfile;
import android.content.Intent;
import android.os.Binder;
import android.os.Build;
import android.os.IBinder;
import android.support.annotation.RequiresApi;
import android.util.Log;

import com.ixtatix.trip.blueTooth.BluetoothQueueItem;
import com.ixtatix.trip.blueTooth.BluetoothUuids;
import com.ixtatix.trip.blueTooth.CharacteristicQueue;

import java.util.UUID;

public class BlueToothService extends Service {
    /**
     * Lets a client in the same process that binds to the service get the service object itself.
     */
    public class LocalBinder extends Binder {
        public BlueToothService getService() {
            return BlueToothService.this;
        }
    }

    /**
     * Created in onCreate, so every bind returns this same binder.
     */
    private LocalBinder binder;
    /**
     * The client from the latest connect; each connect closes the previous one and replaces it.
     */
    private BluetoothGatt gatt;
    /**
     * The one characteristic that every write goes to; set during service discovery and cleared on
     * disconnect.
     */
    private BluetoothGattCharacteristic characteristic;
    /**
     * Set true only by a completed read or write, not by link-up, and set false on disconnect, so
     * it means a GATT operation has succeeded on the current link.
     */
    private boolean connected=false;
    /**
     * Pending writes and notification changes from writeValue and enableNotification, run in order
     * by processQueue.
     */
    private CharacteristicQueue commandQueue;
    /**
     * True when no queued operation is waiting for its callback; processQueue starts one only
     * while this is true.
     */
    private boolean queueIdle;
    /**
     * Value that sendOrder writes once its descriptor write has completed.
     */
    private byte[] pendingOrder;

    public boolean isConnected() {
        return connected;
    }

    public void setConnected(boolean connected) {
        this.connected = connected;
    }

    /**
     * Broadcast action strings; the service itself sends only actionConnect, actionDisconnect and
     * actionCheck.
     */
    public static final String actionConnect = "actiton_blutooth_device_connect";

    public static final String actionDisconnect = "actiton_blutooth_device_disconnect";

    public static final String actionCheck = "actiton_blutooth_device_check";

    public static final String actionSeekCar = "actiton_blutooth_device_seek_car";

    public static final String actionOpenCar = "actiton_blutooth_device_open_car";

    public static final String actionOpenCarAlt = "actiton_blutooth_device_open_car";

    /**
     * The queue starts idle, so the first item enqueued runs at once.
     */
    public BlueToothService() {
        commandQueue = new CharacteristicQueue();
        queueIdle = true;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        binder = new LocalBinder();
    }

    @Override
    public IBinder onBind(Intent intent) {
        return binder;
    }

    /**
     * True only once a connect has produced a client and discovery has picked a characteristic;
     * after a disconnect it is false again because characteristic is cleared.
     */
    public boolean isReady() {
        if (gatt == null || characteristic == null) {
            return false;
        } else {
            return true;
        }
    }

    @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN_MR2)
    public void close() {
        // gatt is null until connect has been called, so this requires a prior connect.
        gatt.close();
    }

    @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN_MR2)
    public void sendOrder(byte[] result) {
        Log.e("zzzzz", "sendOrder: " + bytesToHex(result));
        // Notification delivery is turned on locally before the write, so a reply from the device
        // can reach onCharacteristicChanged.
        gatt.setCharacteristicNotification(characteristic, true);
        BluetoothGattDescriptor desc = characteristic.getDescriptor(UUID.fromString(BluetoothUuids.UUID_DESCRIPTOR_CLIENT_CONFIG));
        if (desc != null) {
            desc.setValue(BluetoothGattDescriptor.ENABLE_NOTIFICATION_VALUE);
            // The value is parked because a second GATT operation cannot start while the
            // descriptor write is pending; onDescriptorWrite writes it once that completes.
            pendingOrder = result;
            if (gatt.writeDescriptor(desc)) {
                return;
            }
            // The descriptor write did not start, so no descriptor callback will come; clearing
            // the parked value keeps a later descriptor callback from writing it, and the value is
            // written directly below.
            pendingOrder = null;
        }
        // Reached when the characteristic has no client-config descriptor or its write failed;
        // this path bypasses commandQueue and queueIdle.
        characteristic.setValue(result);
        gatt.writeCharacteristic(characteristic);
    }

    @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN_MR2)
    public void enableNotification(boolean enable) {

        final int charaProp = characteristic.getProperties();

        // Only a characteristic with the notify property is queued, but processQueue runs either
        // way so items already waiting still get a chance to start.
        if ((charaProp & BluetoothGattCharacteristic.PROPERTY_NOTIFY) > 0) {
            commandQueue.enqueueNotification(characteristic, enable);
        }

        processQueue();

    }

    @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN_MR2)
    public void writeValue(byte[] resultValue) {
        // Write value
        final int charaProp = characteristic.getProperties();

        // The value is queued only if PROPERTY_WRITE is set; for example, a characteristic
        // offering only PROPERTY_WRITE_NO_RESPONSE has this bit clear, so nothing is queued.
        if ((charaProp & BluetoothGattCharacteristic.PROPERTY_WRITE) > 0) {
            commandQueue.enqueueWrite(characteristic, resultValue);
        }

        processQueue();

    }

    @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN_MR2)
    private void processQueue() {
        // If no command is being processed, get the next command to sent from the queue
        if (queueIdle) {
            // Marked busy before starting; it stays busy until a write or descriptor callback sets
            // it back, which keeps operations strictly one at a time.
            queueIdle = false;

            // Check if there is any commands in the queue
            final BluetoothQueueItem item = commandQueue.poll();
            // An empty queue leaves the service idle, ready for the next enqueue.
            if (item == null) {
                // No commands left in the queue
                queueIdle = true;
                return;
            }

            boolean success = false;

            //Check which ITEM_TYPE of command in the queue and process accordingly
            switch (item.type) {
                // Write characteristic (ITEM_TYPE_WRITE)
                case 0:
                    Log.e("zzzzz", "processQueue: ITEM_TYPE_WRITE");
                    success = gatt.writeCharacteristic(item.characteristic);
                    break;

                // Enable or disable the notification on the specified characteristic (ITEM_TYPE_NOTIFICATION)
                case 2:
                    Log.e("zzzzz", "processQueue: ITEM_TYPE_NOTIFICATION");
                    // The local notification switch and the remote client-config descriptor are
                    // both set, and only the descriptor write produces a callback.
                    gatt.setCharacteristicNotification(item.characteristic, item.enabled);
                    BluetoothGattDescriptor desc = item.characteristic.getDescriptor(UUID.fromString(BluetoothUuids.UUID_DESCRIPTOR_CLIENT_CONFIG));
                    if (desc != null) {
                        desc.setValue(item.enabled ? BluetoothGattDescriptor.ENABLE_NOTIFICATION_VALUE : BluetoothGattDescriptor.DISABLE_NOTIFICATION_VALUE);
                        success = gatt.writeDescriptor(desc);
                    }
                    break;

                // An item with any other type code is polled and dropped without running, and
                // success stays false.
                default:
                    break;
            }

            // If the operation could not be started, mark the queue as idle again
            if (!success) {
                // A failed start produces no callback, so idle must be restored here or the queue
                // would stay blocked; the item is not retried and the next one waits for a later
                // processQueue call.
                queueIdle = true;
            }
        }
    }

    @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN_MR2)
    public void connect(BluetoothDevice device) {
        // The previous client is closed first, so this service keeps only one GATT client open.
        if (gatt != null) {
            gatt.close();
        }
        // autoConnect false makes a single direct connection attempt instead of waiting in the
        // background for the device.
        gatt = device.connectGatt(this, false, gattCallback);
    }

    @RequiresApi(Build.VERSION_CODES.JELLY_BEAN_MR2)
    public BluetoothGattCallback gattCallback = new BluetoothGattCallback() {
        @Override
        public void onConnectionStateChange(BluetoothGatt gatt, int status, int newState) {
            super.onConnectionStateChange(gatt, status, newState);
            Log.e("zzzzzzz", "onConnectionStateChange: " + newState);
            // Only newState decides the action; the status code is not checked.
            switch (newState) {
                case BluetoothProfile.STATE_CONNECTED:
                    // The link is up but no characteristic has been chosen yet, so receivers
                    // should wait for actionCheck before writing.
                    sendActionBroadcast(actionConnect);
                    gatt.discoverServices();
                    break;
                case BluetoothProfile.STATE_DISCONNECTED:
                    // The link state is cleared and the client released before the broadcast.
                    characteristic = null;
                    pendingOrder = null;
                    setConnected(false);
                    // The gatt field still points at this closed client; isReady turns false only
                    // because characteristic was cleared.
                    gatt.close();
                    sendActionBroadcast(actionDisconnect);
                    break;

            }
        }

        @Override
        public void onServicesDiscovered(BluetoothGatt gatt, int status) {
            super.onServicesDiscovered(gatt, status);
            // Each match overwrites characteristic, so the last match across all services wins;
            // for example, if one service lists GREEN_LED and then RED_LED, the result is RED_LED.
            for (BluetoothGattService gattService : gatt.getServices()) {
                for (BluetoothGattCharacteristic gattCharacteristic : gattService.getCharacteristics()) {
                    String uuid = gattCharacteristic.getUuid().toString();
                    if (uuid.equals(BluetoothUuids.UUID_CHARACTERISTIC_ACC_RANGE)) {
                        characteristic = gattCharacteristic;
                        Log.e("zzzzzzz", "onServicesDiscovered: UUID_CHARACTERISTIC_ACC_RANGE");
                    } else if (uuid.equals(BluetoothUuids.UUID_CHARACTERISTIC_GREEN_LED)) {
                        characteristic = gattCharacteristic;
                        Log.e("zzzzzzz", "onServicesDiscovered: UUID_CHARACTERISTIC_GREEN_LED");
                    } else if (uuid.equals(BluetoothUuids.UUID_CHARACTERISTIC_RED_LED)) {
                        characteristic = gattCharacteristic;
                        Log.e("zzzzzzz", "onServicesDiscovered: UUID_CHARACTERISTIC_RED_LED");
                    } else if (uuid.equals(BluetoothUuids.UUID_CHARACTERISTIC_ACC_X) ||
                            uuid.equals(BluetoothUuids.UUID_CHARACTERISTIC_ACC_Y) ||
                            uuid.equals(BluetoothUuids.UUID_CHARACTERISTIC_ACC_Z) ||
                            uuid.equals(BluetoothUuids.UUID_CHARACTERISTIC_ACC_DATA) ||
                            uuid.equals(BluetoothUuids.UUID_CHARACTERISTIC_ACC_EVENT)
                            ) {
                        Log.e("zzzzzzz", "onServicesDiscovered: UUID_CHARACTERISTIC_ACC_X");
                        characteristic = gattCharacteristic;
                    } else if (uuid.equals(BluetoothUuids.UUID_CHARACTERISTIC_FIFO)) {
                        Log.e("zzzzzzz", "onServicesDiscovered: UUID_CHARACTERISTIC_FIFO");
                        // The break leaves only the inner loop, so characteristics in later
                        // services can still replace the FIFO match.
                        characteristic = gattCharacteristic;
                        // Skip the remaining characteristics of this service
                        break;
                    }
                }
            }
            // actionCheck is sent only when some characteristic matched; otherwise nothing is
            // broadcast and isReady stays false.
            if (characteristic != null) {
                sendActionBroadcast(actionCheck);
            }
        }

        @Override
        public void onCharacteristicRead(BluetoothGatt gatt, BluetoothGattCharacteristic characteristic, int status) {
            super.onCharacteristicRead(gatt, characteristic, status);
            Log.e("zzzzzzz", "onCharacteristicRead: " + bytesToHex(characteristic.getValue()));
            // A completed read is enough to mark the link usable.
            setConnected(true);
        }

        @Override
        public void onCharacteristicWrite(BluetoothGatt gatt, BluetoothGattCharacteristic characteristic, int status) {
            super.onCharacteristicWrite(gatt, characteristic, status);
            Log.e("zzzzzzz", "onCharacteristicWrite: " + bytesToHex(characteristic.getValue()));
            // Any completed write, whether queued or from sendOrder, marks the link usable, frees
            // the queue and starts the next item.
            setConnected(true);
            queueIdle = true;
            processQueue();

        }

        @Override
        public void onDescriptorWrite(BluetoothGatt gatt, BluetoothGattDescriptor descriptor, int status) {
            super.onDescriptorWrite(gatt, descriptor, status);
            // This is the second half of sendOrder: the descriptor write has finished, so the
            // parked value is written to that descriptor's own characteristic.
            if (pendingOrder != null) {
                BluetoothGattCharacteristic target = descriptor.getCharacteristic();
                target.setValue(pendingOrder);
                pendingOrder = null;
                gatt.writeCharacteristic(target);
                // Returning here leaves queueIdle unchanged; queued work resumes when the
                // following onCharacteristicWrite arrives.
                return;
            }
            // Otherwise a queued notification item has finished, so the queue is freed and
            // advanced.
            queueIdle = true;
            processQueue();
        }

        @Override
        public void onCharacteristicChanged(BluetoothGatt gatt, BluetoothGattCharacteristic characteristic) {
            super.onCharacteristicChanged(gatt, characteristic);
            // Incoming notification data is only logged; no broadcast passes it on.
            Log.e("zzzzzzz", "onCharacteristicChanged: " + bytesToHex(characteristic.getValue()));
        }
    };

    /**
     * The intent has only an action and no extras, so receivers learn only which event happened.
     */
    private void sendActionBroadcast(String action) {
        Intent intent = new Intent();
        intent.setAction(action);
        sendBroadcast(intent);
    }

    private String bytesToHex(byte[] bs) {
        // Null or empty input gives an empty string. Example: {0x0A, (byte) 0xFF} gives
        // "0a:ff".
        if (bs == null || bs.length < 1) {
            return "";
        }
        final StringBuilder hexString = new StringBuilder();
        for (int i = 0; i < bs.length; i++) {
            // Masking turns a negative byte into 0 to 255, so (byte) 0xFF prints as "ff" and not
            // as "ffffffff".
            final int hexByte = bs[i] & 0xff;
            // Values below 16 get a leading zero, so each byte prints as two digits: 0x0A becomes
            // "a" from toHexString, padded to "0a".
            if (hexByte < 16) {
                hexString.append("0");
            }
            hexString.append(Integer.toHexString(hexByte) + (i == bs.length - 1 ? "" : ":"));
        }
        return hexString.toString().toLowerCase();
    }
}
