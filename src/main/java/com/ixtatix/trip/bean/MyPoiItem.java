/*
 * Represents a place from the POI search as id, title, snippet and coordinates. It can be filled
 * either through setters or through the fluent Builder.
 */
package com.ixtatix.trip.bean;

/**
 * A place found by the POI search, also kept in the search history file.
 */
public class MyPoiItem {

    private String id;
    private String title;
    private String snippet;
    /**
     * Coordinates are doubles, so an item whose position is never set sits at 0,0 rather than
     * being null.
     */
    private double lat;
    private double lng;

    public MyPoiItem() {
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getSnippet() {
        return snippet;
    }

    public void setSnippet(String snippet) {
        this.snippet = snippet;
    }

    public double getLat() {
        return lat;
    }

    public void setLat(double lat) {
        this.lat = lat;
    }

    public double getLng() {
        return lng;
    }

    public void setLng(double lng) {
        this.lng = lng;
    }

    public static class Builder {

        /**
         * Each Builder owns one item, and build returns that same object, not a copy. Calling
         * build twice gives the same item, and later builder calls change an item already handed
         * out.
         */
        private final MyPoiItem item = new MyPoiItem();

        public Builder id(String id) {
            item.id = id;
            return this;
        }

        public Builder title(String title) {
            item.title = title;
            return this;
        }

        public Builder snippet(String snippet) {
            item.snippet = snippet;
            return this;
        }

        public Builder lat(double lat) {
            item.lat = lat;
            return this;
        }

        public Builder lng(double lng) {
            item.lng = lng;
            return this;
        }

        public MyPoiItem build() {
            return item;
        }
    }
}
