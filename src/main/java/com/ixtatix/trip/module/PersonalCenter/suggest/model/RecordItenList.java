/*
 * Serializable paging envelope holding the total count, page index, page size and a list of
 * RecordItem, each behind plain getters and setters. Nothing here ties pageSize to the list's
 * actual length or keeps totalityCount consistent with it. The nested static RecordDetail is a
 * separate holder of generic fields, is not used by the outer list, and does not itself implement
 * Serializable.
 */
package com.ixtatix.trip.module.PersonalCenter.suggest.model;

import java.io.Serializable;
import java.util.List;

/**
 * 接口返回 base 实体类
 */

public class RecordItenList implements Serializable{

    // 总条数
    private int totalityCount;
    // 页码
    private int pageIndex;
    // 页记录数
    private int pageSize;
    // 业务数据list
    private List<RecordItem> list;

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

    /**
     * Returns the stored reference as is; it stays null until setList is called, so callers must
     * handle null as well as empty.
     */
    public List<RecordItem> getList() {
        return list;
    }

    public void setList(List<RecordItem> list) {
        this.list = list;
    }

    /**
     * Static nested class, so it can be created without an outer instance. Its fields are
     * independent of the paging data above.
     */
    public static class RecordDetail{

        private String title;

        private int code;

        /**
         * payload and extra are typed Object, so callers must cast them to whatever type they
         * stored.
         */
        private Object payload;

        private Object extra;

        private long timestamp;

        private int flag;

        private String note;

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public int getCode() {
            return code;
        }

        public void setCode(int code) {
            this.code = code;
        }

        public Object getPayload() {
            return payload;
        }

        public void setPayload(Object payload) {
            this.payload = payload;
        }

        public Object getExtra() {
            return extra;
        }

        public void setExtra(Object extra) {
            this.extra = extra;
        }

        public long getTimestamp() {
            return timestamp;
        }

        public void setTimestamp(long timestamp) {
            this.timestamp = timestamp;
        }

        public int getFlag() {
            return flag;
        }

        public void setFlag(int flag) {
            this.flag = flag;
        }

        public String getNote() {
            return note;
        }

        public void setNote(String note) {
            this.note = note;
        }
    }

}
