/*
 * Serializable holder of point lists, each inner list a coordinate sequence.
 */
package com.ixtatix.trip.bean;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * @功能: 用于服务区域
 */
public class ServiceAreaBean implements Serializable {

    public ArrayList<ArrayList<ServiceAreaModel>> plist;
}
