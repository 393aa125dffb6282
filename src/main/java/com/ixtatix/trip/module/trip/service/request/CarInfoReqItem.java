package com.ixtatix.trip.module.trip.service.request;

import java.io.Serializable;

/**
 * Request body for one car's details by vin and plate (cmd 40008). Like QueryCurrentPayItem it
 * carries its cmd as a string.
 */
public class CarInfoReqItem implements Serializable {

	private String cmd;
	private String vin;
	private String numberPlate;

	public void setCmd(String cmd) {
		this.cmd = cmd;
	}

	public void setVin(String vin) {
		this.vin = vin;
	}

	public void setNumberPlate(String numberPlate) {
		this.numberPlate = numberPlate;
	}
}
