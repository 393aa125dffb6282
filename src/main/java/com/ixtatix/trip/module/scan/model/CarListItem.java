package com.ixtatix.trip.module.scan.model;

import java.io.Serializable;
import java.util.List;

/**
 * The cars a plate search found.
 */
public class CarListItem implements Serializable {

    private List<CarInfoResItem> list;

    public List<CarInfoResItem> getList() {
        return list;
    }
}
