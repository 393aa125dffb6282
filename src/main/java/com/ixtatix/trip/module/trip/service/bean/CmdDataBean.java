package com.ixtatix.trip.module.trip.service.bean;

import java.io.Serializable;

/**
 * A command reply whose payload is handed on in a CmdDataEvent.
 */
public class CmdDataBean implements Serializable {

    private CmdDataBeanData data;

    public CmdDataBeanData getData() {
        return data;
    }

    public static class CmdDataBeanData implements Serializable {
    }
}
