/*
 * Search request body that SearchCarServiceImpl fills and turns into JSON under the data
 * parameter.
 */
package com.ixtatix.trip.module.scan.model;

import java.io.Serializable;

public class ReqSearchCarItem implements Serializable {
	public int cmd;
	public int paging;
	public double lat;
	public double lng;
	public double gpsLat;
	public double gpsLng;
	public int state;
	public String numberPlate;
}
