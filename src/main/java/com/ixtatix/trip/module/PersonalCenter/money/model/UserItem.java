package com.ixtatix.trip.module.PersonalCenter.money.model;

import java.io.Serializable;

/**
 * Member detail reply: the member record with its verification state.
 */
public class UserItem implements Serializable {

    public MemberInfoItem member;
}
