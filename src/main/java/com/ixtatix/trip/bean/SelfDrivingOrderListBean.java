/*
 * Serializable wrapper holding a public list of self-driving order records.
 */
package com.ixtatix.trip.bean;

import java.io.Serializable;
import java.util.List;

public class SelfDrivingOrderListBean implements Serializable {

    public List<SelfDrivingOrderListModel> list;
}
