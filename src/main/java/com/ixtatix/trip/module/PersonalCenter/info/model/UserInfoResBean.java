/*
 * Response body of the user-info fetch: the member record and a refuseFlag string; UserInfoLoader
 * treats a null member as a failure.
 */
package com.ixtatix.trip.module.PersonalCenter.info.model;

import java.io.Serializable;

public class UserInfoResBean implements Serializable {

    public MemberItem member;
    public String refuseFlag;
}
