/*
 * Carries the payInfo string returned for an Alipay payment request.
 */
package com.ixtatix.trip.module.PersonalCenter.money.model;

import java.io.Serializable;

/*
 支付宝支付
 */
public class AlipayZFB implements Serializable{

    public String payInfo;
}
