package com.ixtatix.trip.module.trip.model;

/**
 * One entry of the personal-center menu: icon, label, the type that decides which screen opens,
 * and whether its red dot shows.
 */
public class PersonItem {

    public int res;
    public String name;
    public int type;
    public boolean isShow;

    public PersonItem(int res, String name, int type, boolean isShow) {
        this.res = res;
        this.name = name;
        this.type = type;
        this.isShow = isShow;
    }

    public int getType() {
        return type;
    }

    public void setShow(boolean isShow) {
        this.isShow = isShow;
    }
}
