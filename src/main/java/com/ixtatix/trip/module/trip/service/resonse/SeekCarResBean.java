/*
 * Holds only a schedule state string, reachable both as a public field and through accessors.
 */
package com.ixtatix.trip.module.trip.service.resonse;

import java.io.Serializable;

public class SeekCarResBean implements Serializable{

    public String scheduleState;

    public String getScheduleState() {
        return scheduleState;
    }

    public void setScheduleState(String scheduleState) {
        this.scheduleState = scheduleState;
    }
}
