/*
 * Serializable request that holds a command code, a member id and a vin, with a getter and a
 * setter for each and for an extra id field.
 */
package com.ixtatix.trip.module.scan.model;

import java.io.Serializable;

public class ScanLeaseItem implements Serializable {

	private int cmd;
	private String memberId;
	private String vin;

	private String id;

	/**
	 * The id is not set here and stays null until setId is called.
	 */
	public ScanLeaseItem(int cmd, String memberId, String vin) {
		super();
		this.cmd = cmd;
		this.memberId = memberId;
		this.vin = vin;
	}

	public int getCmd() {
		return cmd;
	}

	public void setCmd(int cmd) {
		this.cmd = cmd;
	}

	public String getMemberId() {
		return memberId;
	}

	public void setMemberId(String memberId) {
		this.memberId = memberId;
	}

	public String getVin() {
		return vin;
	}

	public void setVin(String vin) {
		this.vin = vin;
	}

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}
}
