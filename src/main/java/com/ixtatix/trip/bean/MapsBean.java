package com.ixtatix.trip.bean;

/**
 * A navigation app: its name, its package and whether it is installed.
 */
public class MapsBean {

    private String name;
    private String packName;
    private boolean have;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getPackName() {
        return packName;
    }

    public void setPackName(String packName) {
        this.packName = packName;
    }

    public boolean isHave() {
        return have;
    }

    public void setHave(boolean have) {
        this.have = have;
    }
}
