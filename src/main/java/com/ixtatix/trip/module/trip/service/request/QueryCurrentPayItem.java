/*
 * Serializable holder of cmd, member id and rental number. Unlike the other request items here it
 * does not extend BaseReqItem, and it carries its own cmd field.
 */
package com.ixtatix.trip.module.trip.service.request;

import java.io.Serializable;

public class QueryCurrentPayItem implements Serializable {

	private String cmd;
	private String memberId;
	private String rentNum;
	public String getCmd() {
		return cmd;
	}
	public void setCmd(String cmd) {
		this.cmd = cmd;
	}
	public String getMemberId() {
		return memberId;
	}
	public void setMemberId(String memberId) {
		this.memberId = memberId;
	}
	public String getRentNum() {
		return rentNum;
	}
	public void setRentNum(String rentNum) {
		this.rentNum = rentNum;
	}

}
