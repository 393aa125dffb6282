/*
 * Wraps the promotions returned for an order. Each ListBean holds an activity's id, name and page
 * address, plus a select flag for the client.
 */
package com.ixtatix.trip.bean;

import java.util.List;

/**
 * The promotions that an order may take part in.
 */
public class EventListBean {

    /**
     * Null until it is set. ActiveListPresenter passes it on unchanged, so listeners must handle a
     * null list.
     */
    private List<ListBean> list;

    public List<ListBean> getList() {
        return list;
    }

    public void setList(List<ListBean> list) {
        this.list = list;
    }

    public static class ListBean {

        private String activityId;
        private String activityName;
        private String activityUrl;
        /**
         * Defaults to false. setSelect marks a single entry, and setting one entry does not clear
         * any others, so any single-choice rule is up to the caller.
         */
        private boolean select;

        public String getActivityId() {
            return activityId;
        }

        public void setActivityId(String activityId) {
            this.activityId = activityId;
        }

        public String getActivityName() {
            return activityName;
        }

        public void setActivityName(String activityName) {
            this.activityName = activityName;
        }

        public String getActivityUrl() {
            return activityUrl;
        }

        public void setActivityUrl(String activityUrl) {
            this.activityUrl = activityUrl;
        }

        public boolean isSelect() {
            return select;
        }

        public void setSelect(boolean select) {
            this.select = select;
        }
    }
}
