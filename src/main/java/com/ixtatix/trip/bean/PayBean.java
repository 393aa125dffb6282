/*
 * Groups a payment string, a string-to-string result map and an integer code as public fields,
 * with no logic.
 */
package com.ixtatix.trip.bean;

import java.util.HashMap;

public class PayBean {
    public String payStr;
    public HashMap<String,String> resultMap;
    public int code;
}
