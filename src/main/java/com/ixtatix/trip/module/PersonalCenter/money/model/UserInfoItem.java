/*
 * Wraps one MemberItem; member is null until assigned.
 */
package com.ixtatix.trip.module.PersonalCenter.money.model;

import java.io.Serializable;

public class UserInfoItem implements Serializable {

    public MemberItem member;
}
