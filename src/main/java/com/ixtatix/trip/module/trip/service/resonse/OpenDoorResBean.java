/*
 * Holds the door-open result as a String rather than a boolean, so callers must interpret its
 * text.
 */
package com.ixtatix.trip.module.trip.service.resonse;

import java.io.Serializable;

public class OpenDoorResBean implements Serializable{

    private String isOpenDoor;

    public String getIsOpenDoor() {
        return isOpenDoor;
    }

    public void setIsOpenDoor(String isOpenDoor) {
        this.isOpenDoor = isOpenDoor;
    }
}
