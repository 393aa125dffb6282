/*
 * Serializable coordinate pair stored as doubles, both defaulting to zero.
 */
package com.ixtatix.trip.bean;

import java.io.Serializable;

/**
 * @功能: 服务地址
 */

public class ServiceAreaModel implements Serializable {

    public double lng;
    public double lat;
}
