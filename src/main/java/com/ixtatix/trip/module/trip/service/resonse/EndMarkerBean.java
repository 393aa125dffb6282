/*
 * Wraps any object. Serializing it throws NotSerializableException unless the wrapped object is
 * serializable or null.
 */
package com.ixtatix.trip.module.trip.service.resonse;

import java.io.Serializable;

public class EndMarkerBean implements Serializable {

    private Object mObject;

    public EndMarkerBean(Object object) {
        mObject = object;
    }

    public Object getObject() {
        return mObject;
    }

    public void setObject(Object object) {
        mObject = object;
    }
}
