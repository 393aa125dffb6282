/*
 * Holds pending GATT operations in first-in, first-out order for the Bluetooth LE service, which
 * takes one item per poll. Each item records its type and characteristic, plus the enable flag for
 * notification items, while write payloads wait in a second list in the same order as the write
 * items.
 */
package com.ixtatix.trip.blueTooth;

import android.bluetooth.BluetoothGattCharacteristic;
import android.os.Build;
import android.support.annotation.RequiresApi;

import java.util.LinkedList;

//BluetoothGattCharacteristic的封装
public class CharacteristicQueue {

    public final static int TYPE_WRITE = 0;
    public final static int TYPE_READ = 1;
    public final static int TYPE_NOTIFICATION = 2;

    private LinkedList<BluetoothQueueItem> pendingItems = new LinkedList<BluetoothQueueItem>();
    /**
     * Holds one entry per TYPE_WRITE item, in matching order, so the nth write polled takes the
     * nth payload.
     */
    private LinkedList<byte[]> pendingWriteValues = new LinkedList<byte[]>();
    /**
     * The last item returned by poll, or null once poll finds the queue empty.
     */
    private BluetoothQueueItem currentItem = null;

    @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN_MR2)
    public void enqueueWrite(BluetoothGattCharacteristic characteristic, byte[] bytes){
        // The bytes are held here and set on the characteristic when the item is polled.
        pendingWriteValues.addLast(bytes);
        BluetoothQueueItem item = new BluetoothQueueItem();
        item.type = TYPE_WRITE;
        item.characteristic = characteristic;
        pendingItems.addLast(item);
    }

    public void enqueueRead(BluetoothGattCharacteristic characteristic){
        BluetoothQueueItem item = new BluetoothQueueItem();
        item.type = TYPE_READ;
        item.characteristic = characteristic;
        pendingItems.addLast(item);
    }

    public void enqueueNotification(BluetoothGattCharacteristic characteristic, boolean enabled){
        BluetoothQueueItem item = new BluetoothQueueItem();
        item.type = TYPE_NOTIFICATION;
        item.characteristic = characteristic;
        item.enabled = enabled;
        pendingItems.addLast(item);
    }

    public BluetoothQueueItem poll(){
        if(pendingItems.size() != 0){
            currentItem = pendingItems.pollFirst();
            if(currentItem.type == TYPE_WRITE){
                // Setting the value at dequeue time rather than enqueue time keeps two queued
                // writes to the same characteristic object from overwriting each other's bytes
                // before they are sent.
                currentItem.characteristic.setValue(pendingWriteValues.pollFirst());
            }
        }else{
            currentItem = null;
        }

        return currentItem;
    }

    public BluetoothQueueItem getCurrentItem(){
        return currentItem;
    }

    /**
     * Counts only items still waiting, not the one last polled.
     */
    public int size(){
        return pendingItems.size();
    }

}
