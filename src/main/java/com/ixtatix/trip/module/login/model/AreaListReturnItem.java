/*
 * Serializable page of AreaItem entries, with its page index, page size and total count as ints.
 */
package com.ixtatix.trip.module.login.model;

import java.io.Serializable;
import java.util.List;

public class AreaListReturnItem implements Serializable {


    public List<AreaItem> list;
    public int pageIndex;
    public int pageSize;
    public int totalityCount;

}
