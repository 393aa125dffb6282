/*
 * Serializable pair of public String fields, orderId and flag.
 */
package com.ixtatix.trip.bean;

import java.io.Serializable;

/**
 * 发票申请数据返回
 */

public class InvoiceModel implements Serializable {

    public String orderId;
    public String flag;
}
