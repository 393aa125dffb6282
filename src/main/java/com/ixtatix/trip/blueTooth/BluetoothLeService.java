/*
 * Runs a bound Android service that owns at most one GATT connection to a Bluetooth LE device and
 * reports its events as permission-protected broadcasts. A caller binds through LocalBinder, calls
 * initialize to get the adapter and start RSSI polling, then connect; gattCallback starts service
 * discovery once connected, and getSupportedGattServices is meaningful after
 * ACTION_GATT_SERVICES_DISCOVERED. Reads, writes and notification changes go through commandQueue,
 * and the shared writeReady flag lets processQueue issue just one GATT operation at a time, with
 * each completion callback clearing the way for the next.
 */
package com.ixtatix.trip.blueTooth;

import android.app.Service;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCallback;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattDescriptor;
import android.bluetooth.BluetoothGattService;
import android.bluetooth.BluetoothManager;
import android.bluetooth.BluetoothProfile;
import android.content.Intent;
import android.os.Binder;
import android.os.Build;
import android.os.Handler;
import android.os.IBinder;
import android.support.annotation.RequiresApi;
import android.util.Log;

import java.util.List;
import java.util.UUID;

/**
 * Service for managing connection and data communication with a GATT server hosted on a
 * given Bluetooth LE device.
 * 同步 操作过多会出现未知错误
 */
@RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN_MR2)
public class BluetoothLeService extends Service {

    private final static String TAG = BluetoothLeService.class.getSimpleName();

    public static final int STATE_DISCONNECTED = 0;
    public static final int STATE_CONNECTING = 1;
    public static final int STATE_CONNECTED = 2;

    public final static String ACTION_GATT_CONNECTED = "com.ublox.OLP524.ACTION_GATT_CONNECTED";
    public final static String ACTION_GATT_DISCONNECTED = "com.ublox.OLP524.ACTION_GATT_DISCONNECTED";
    public final static String ACTION_GATT_SERVICES_DISCOVERED = "com.ublox.OLP524.ACTION_GATT_SERVICES_DISCOVERED";
    public final static String ACTION_DATA_AVAILABLE = "com.ublox.OLP524.ACTION_DATA_AVAILABLE";
    public final static String ACTION_RSSI_UPDATE = "com.ublox.OLP524.ACTION_RSSI_UPDATE";

    public final static String EXTRA_TYPE = "com.ublox.OLP524.EXTRA_TYPE";
    public final static String EXTRA_UUID = "com.ublox.OLP524.EXTRA_UUID";
    public final static String EXTRA_DATA = "com.ublox.OLP524.EXTRA_DATA";
    public final static String EXTRA_RSSI = "com.ublox.OLP524.EXTRA_RSSI";
    /** Held by this app alone (signature level): only it sends and receives the broadcasts above. */
    public final static String BROADCAST_PERMISSION = "com.ixtatix.trip.permission.BLUETOOTH_DATA";

    //Bluetooth service
    private int connectionState = STATE_DISCONNECTED;
    private BluetoothManager bluetoothManager;
    private BluetoothAdapter bluetoothAdapter;
    private String deviceAddress;
    private BluetoothGatt bluetoothGatt;

    private final IBinder binder = new LocalBinder();

    /**
     * Replaced with a fresh queue on every connect call, so operations queued for an earlier
     * connection are dropped.
     */
    private CharacteristicQueue commandQueue = new CharacteristicQueue();
    /**
     * True when no GATT operation is awaiting its callback; processQueue sets it false before
     * issuing one, and the read, write and descriptor callbacks, a disconnect, or a refused
     * request set it true again.
     */
    private boolean writeReady = true;

    public int getConnectionState() {
        return this.connectionState;
    }

    private void broadcastAction(final String action) {
        sendBroadcast(new Intent(action), BROADCAST_PERMISSION);
    }

    private void broadcastRssi(int rssi) {
        final Intent intent = new Intent(ACTION_RSSI_UPDATE);
        intent.putExtra(EXTRA_RSSI, rssi);
        sendBroadcast(intent, BROADCAST_PERMISSION);
    }

    /**
     * Sends the characteristic UUID as a string, its current value bytes and a CharacteristicQueue
     * type constant, so receivers can tell a read reply from a notification.
     */
    private void broadcastCharacteristic(final String action, final BluetoothGattCharacteristic characteristic, final int type){
        final Intent intent = new Intent(action);
        intent.putExtra(EXTRA_UUID, characteristic.getUuid().toString());
        intent.putExtra(EXTRA_DATA, characteristic.getValue());
        intent.putExtra(EXTRA_TYPE, type);
        sendBroadcast(intent, BROADCAST_PERMISSION);
    }

    private final BluetoothGattCallback gattCallback = new BluetoothGattCallback() {
        @Override
        public void onConnectionStateChange(BluetoothGatt gatt, int status, int newState) {
            // Discovery is started on the stored bluetoothGatt rather than the gatt argument; the
            // status argument is not checked, and states other than connected and disconnected are
            // ignored.
            if(newState == BluetoothProfile.STATE_CONNECTED){
                connectionState = STATE_CONNECTED;
                broadcastAction(ACTION_GATT_CONNECTED);
                bluetoothGatt.discoverServices();
            } else if(newState == BluetoothProfile.STATE_DISCONNECTED){
                connectionState = STATE_DISCONNECTED;
                // An operation in flight gets no completion callback after a disconnect, so the
                // slot is freed here to keep the queue from stalling on the next connection.
                writeReady = true;
                broadcastAction(ACTION_GATT_DISCONNECTED);
            }
        }

        @Override
        public void onServicesDiscovered(BluetoothGatt gatt, int status) {
            // A failed discovery broadcasts nothing, so listeners waiting for
            // ACTION_GATT_SERVICES_DISCOVERED never hear back.
            if(status == BluetoothGatt.GATT_SUCCESS){
                broadcastAction(ACTION_GATT_SERVICES_DISCOVERED);
            }
        }

        //读操作回调
        @Override
        public void onCharacteristicRead(BluetoothGatt gatt, BluetoothGattCharacteristic characteristic, int status) {
            if(status == BluetoothGatt.GATT_SUCCESS && characteristic.getValue() != null && characteristic.getValue().length > 0) {
                Log.e("zzzzz", "onCharacteristicRead: "+bytesToHex(characteristic.getValue()));
            }
            // The value is broadcast whatever the status; only the log line depends on success and
            // a non-empty value.
            broadcastCharacteristic(ACTION_DATA_AVAILABLE, characteristic, CharacteristicQueue.TYPE_READ);
            // This read was the queued operation in flight, so the slot is freed and the next item
            // issued.
            writeReady = true;
            processQueue();
        }

        @Override
        public void onCharacteristicChanged(BluetoothGatt gatt, BluetoothGattCharacteristic characteristic) {
            // Notifications arrive unrequested and complete no queued operation, so writeReady is
            // left alone here.
            broadcastCharacteristic(ACTION_DATA_AVAILABLE, characteristic, CharacteristicQueue.TYPE_NOTIFICATION);
            Log.e("zzzzz", "onCharacteristicChanged:返回成功 "+bytesToHex(characteristic.getValue()));
        }

        @Override
        public void onDescriptorWrite(BluetoothGatt gatt, BluetoothGattDescriptor descriptor,
                                      int status) {
            Log.e("zzzz", "onDescriptorWrite写入成功: " );

            // Completes a TYPE_NOTIFICATION item from the queue; the status is not checked before
            // moving on.
            writeReady = true;
            processQueue();
        }


        //写入操作回调
        @Override
        public void onCharacteristicWrite(final BluetoothGatt gatt, BluetoothGattCharacteristic characteristic, int status) {
            if(status == BluetoothGatt.GATT_SUCCESS) {
                Log.e("zzzz", "onCharacteristicWrite写入成功: "+bytesToHex(characteristic.getValue()));
            }
            // The slot is freed on failure as well, so a failed write does not block later items;
            // it is not retried.
            writeReady = true;
            processQueue();
        }

        @Override
        public void onReadRemoteRssi(BluetoothGatt gatt, int rssi, int status) {
            // RSSI reads are issued outside the queue, so this callback only broadcasts and does
            // not touch writeReady.
            broadcastRssi(rssi);
        }
    };

    //Get RSSI
    Handler handler = new Handler();
    Runnable rssiRunnable =  new Runnable(){
        @Override
        public void run(){

            // RSSI is polled only while connected and with nothing queued, so it does not take the
            // GATT slot ahead of queued commands. The runnable reschedules itself every 2000 ms
            // until the service is destroyed.
            if (bluetoothGatt != null && connectionState == STATE_CONNECTED) {
                if(commandQueue.size() == 0) {
                    try {
                        bluetoothGatt.readRemoteRssi();
                    } catch (Exception e) {
                    }
                }
            }
            handler.postDelayed(rssiRunnable, 2000);
        }

    };

    /**
     * Lets a component bound in the same process get this service instance directly and call its
     * public methods.
     */
    public class LocalBinder extends Binder {
        public BluetoothLeService getService() {
            return BluetoothLeService.this;
        }
    }

    @Override
    public IBinder onBind(Intent intent) {
        return binder;
    }

    @Override
    public void onDestroy() {
        // Stops the self-rescheduling RSSI poll; without this it would keep running after the
        // service is gone.
        handler.removeCallbacks(rssiRunnable);
        super.onDestroy();
    }

    @Override
    public boolean onUnbind(Intent intent) {
        // Unbinding releases the GATT connection, so a later connect has to create a new one.
        close();
        return super.onUnbind(intent);
    }

    /**
     * Must succeed before connect, which returns false while bluetoothAdapter is null. The manager
     * is looked up once, the adapter on each call.
     */
    public boolean initialize(){
        if(bluetoothManager == null){
            bluetoothManager = (BluetoothManager)getSystemService(BLUETOOTH_SERVICE);
            if(bluetoothManager == null){
                Log.e(TAG, "Unable to initialize BluetoothManager.");
                return false;
            }
        }

        bluetoothAdapter = bluetoothManager.getAdapter();
        if(bluetoothAdapter == null){
            Log.e(TAG, "Unable to obtain a BluetoothAdapter.");
            return false;
        }

        // Clearing any pending poll first means calling initialize twice restarts one polling loop
        // instead of running two.
        handler.removeCallbacks(rssiRunnable);
        handler.postDelayed(rssiRunnable, 2000);

        return true;
    }

    public boolean connect(final String address){
        // Reset before the argument checks, so even a call that returns false discards pending
        // operations.
        commandQueue = new CharacteristicQueue();

        if(bluetoothAdapter == null || address == null){
            return false;
        }

        //reconnect device
        if(deviceAddress != null && address.equals(deviceAddress) && bluetoothGatt != null){
            if(bluetoothGatt.connect()){
                connectionState = STATE_CONNECTING;
                return true;
            }else{
                return false;
            }
        }

        BluetoothDevice device = bluetoothAdapter.getRemoteDevice(address);
        if(device == null){
            return false;
        }

        // autoConnect is false, so the stack makes a direct connection attempt; the outcome is
        // reported later through onConnectionStateChange.
        bluetoothGatt = device.connectGatt(this, false, gattCallback);
        deviceAddress = address;
        connectionState = STATE_CONNECTING;
        return true;
    }

    public void disconnect(){
        if(bluetoothAdapter == null || bluetoothGatt == null){
            return;
        }

        // Asynchronous: the state change arrives in onConnectionStateChange, and bluetoothGatt is
        // kept so connect with the same address can reuse it.
        bluetoothGatt.disconnect();
    }

    public void close(){
        if(bluetoothGatt != null){
            // Nulling the field makes the next connect build a new GATT object and makes
            // getSupportedGattServices return null.
            bluetoothGatt.close();
            bluetoothGatt = null;
        }
    }

    public void disableAdapter(){
        // Requires a prior successful initialize, since bluetoothAdapter is only set there.
        bluetoothAdapter.disable();
    }

    //read data frames from module
    public void readCharacteristic(BluetoothGattCharacteristic characteristic) {
        // A characteristic without the read property is not queued, but the queue is still kicked
        // so pending items keep moving.
        if((characteristic.getProperties() & BluetoothGattCharacteristic.PROPERTY_READ) > 0){
            commandQueue.enqueueRead(characteristic);
        }
        processQueue();
    }


    //read data from module
    //BluetoothLe的返回 是通过notification回复

    public void enableNotification(BluetoothGattCharacteristic characteristic, boolean enable){
        // Only the notify property is checked here; the descriptor is looked up later, when
        // processQueue runs the item.
        if((characteristic.getProperties() & BluetoothGattCharacteristic.PROPERTY_NOTIFY) > 0){
            commandQueue.enqueueNotification(characteristic, enable);
        }
        processQueue();
    }

    //发送值
    public void writeCharacteristic(BluetoothGattCharacteristic characteristic, byte[] bytes){
        // The bytes must be non-empty: bytesToHex throws IllegalArgumentException here before
        // anything is queued.
        Log.e("zzzz", "发送值: "+bytesToHex(bytes));
        // Only PROPERTY_WRITE is checked, so a characteristic offering just write-without-response
        // is not queued.
        if((characteristic.getProperties() & BluetoothGattCharacteristic.PROPERTY_WRITE) > 0){
            commandQueue.enqueueWrite(characteristic, bytes);
        }
        processQueue();
    }

    /**
     * Formats each byte as two lowercase hex digits joined by colons; for {0x0A, (byte) 0xFF} it
     * returns "0a:ff".
     */
    private String bytesToHex(byte[] bytes) {
        if (bytes == null || bytes.length < 1) {
            throw new IllegalArgumentException("this byteArray must not be null or empty");
        }
        final StringBuilder hex = new StringBuilder();
        for (int i = 0; i < bytes.length; i++) {
            // Values below 0x10 get a leading zero, since Integer.toHexString(0x0A) alone gives
            // "a".
            if ((bytes[i] & 0xFF) < 0x10)
                hex.append("0");
            hex.append(Integer.toHexString(bytes[i] & 0xFF)
                    + (i == bytes.length - 1 ? "" : ":"));
        }
        return hex.toString().toLowerCase();
    }

    //Runs the next queued GATT operation once the previous one has completed
    private synchronized void processQueue(){
        // Returns at once while an operation is in flight; the item stays queued until a
        // completion callback calls this again.
        if(writeReady) {
            writeReady = false;

            // poll removes the item and, for a write, loads its bytes into the characteristic just
            // before it is sent.
            BluetoothQueueItem item = commandQueue.poll();
            if(item == null){
                // Nothing queued, so the slot is given back right away.
                writeReady = true;
                return;
            }

            boolean result = false;
            switch(item.type){
                case CharacteristicQueue.TYPE_WRITE:
                    Log.e("zzzzz", "processQueue: ITEM_TYPE_WRITE" );

                    result = bluetoothGatt.writeCharacteristic(item.characteristic);
                    break;

                case CharacteristicQueue.TYPE_READ:
                    Log.e("zzzzz", "processQueue: ITEM_TYPE_READ" );

                    result = bluetoothGatt.readCharacteristic(item.characteristic);
                    break;

                case CharacteristicQueue.TYPE_NOTIFICATION:
                    Log.e("zzzzz", "processQueue: ITEM_TYPE_NOTIFICATION" );

                    // Turns notifications on or off locally, then writes the client configuration
                    // descriptor so the device starts or stops sending. A characteristic without
                    // that descriptor counts as a failed request.
                    bluetoothGatt.setCharacteristicNotification(item.characteristic, item.enabled);
                    BluetoothGattDescriptor descriptor = item.characteristic.getDescriptor(UUID.fromString(BluetoothUuids.CLIENT_CHARACTERISTIC_CONFIG));
                    if(descriptor != null){
                        descriptor.setValue(item.enabled ? BluetoothGattDescriptor.ENABLE_NOTIFICATION_VALUE : BluetoothGattDescriptor.DISABLE_NOTIFICATION_VALUE);
                        result = bluetoothGatt.writeDescriptor(descriptor);
                    }
                    break;

                default:
                    break;
            }

            // When the stack refuses the request no callback will come, so the slot is freed; the
            // polled item is already gone and is not retried, and the next one waits for the next
            // call to processQueue.
            if(!result){
                writeReady = true;
            }
        }
    }

    //Get supported GATT services on the connected device
    public List<BluetoothGattService> getSupportedGattServices() {
        // Null until connect has created a GATT object, or after close; the list is filled only
        // once service discovery has finished.
        if(bluetoothGatt == null){
            return null;
        }else{
            return bluetoothGatt.getServices();
        }
    }
}
