/*
 * One page of PickTakeModel entries, together with the page count, page size and page number.
 */
package com.ixtatix.trip.module.PersonalCenter.info.model;

import java.io.Serializable;
import java.util.List;

public class PickTakeData implements Serializable{
    public int pageCount;
    public int pageSize;
    public int pageNo;
    public List<PickTakeModel> list;
}
