package com.ixtatix.trip.bean;

/**
 * @功能: 判断上锁解锁
 */

public class UseCarStateBean extends BaseBean {
}
