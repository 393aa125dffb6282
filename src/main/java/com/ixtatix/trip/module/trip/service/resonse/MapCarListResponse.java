/*
 * Holds one page of map cars together with the paging counters returned with it.
 */
package com.ixtatix.trip.module.trip.service.resonse;

import java.io.Serializable;
import java.util.List;

public class MapCarListResponse implements Serializable{

    private int totalityCount;
    private int pageIndex;
    private int pageSize;
    /**
     * Set and returned by reference, so the caller and this bean share the same list. It is null
     * until set.
     */
    private List<CarMapResBean> list;

    public int getTotalityCount() {
        return totalityCount;
    }

    public void setTotalityCount(int totalityCount) {
        this.totalityCount = totalityCount;
    }

    public int getPageIndex() {
        return pageIndex;
    }

    public void setPageIndex(int pageIndex) {
        this.pageIndex = pageIndex;
    }

    public int getPageSize() {
        return pageSize;
    }

    public void setPageSize(int pageSize) {
        this.pageSize = pageSize;
    }

    public List<CarMapResBean> getList() {
        return list;
    }

    public void setList(List<CarMapResBean> list) {
        this.list = list;
    }



    /**
     * Appends the list's own toString, which gives null when no list was set and otherwise prints
     * each element in order.
     */
    @Override
    public String toString() {
        return "MapCarListResponse{" +
                "totalityCount=" + totalityCount +
                ", pageIndex=" + pageIndex +
                ", pageSize=" + pageSize +
                ", list=" + list +
                '}';
    }
}
