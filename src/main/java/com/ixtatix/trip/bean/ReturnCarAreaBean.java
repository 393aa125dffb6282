/*
 * Models a city's return areas as a tree. An Area has a FourPoint frame and OptScopes, each scope
 * has OptScopeAreas, and each of those holds a polygon of Points plus an areaType. The outer class
 * has no fields of its own; only its nested classes carry data.
 */
package com.ixtatix.trip.bean;

import java.util.ArrayList;

/**
 * The return areas of a city: each Area has its bounds and its scopes, each scope its polygons
 * (areaType 1: a car may be returned there).
 */
public class ReturnCarAreaBean {

    public static class Area {

        /**
         * Four extreme points of the area, rather than a polygon.
         */
        private FourPoint fourPoints;
        private ArrayList<OptScope> optScopes;

        public FourPoint getFourPoints() {
            return fourPoints;
        }

        public ArrayList<OptScope> getOptScopes() {
            return optScopes;
        }
    }

    public static class FourPoint {

        private Point north;
        private Point east;
        private Point south;
        private Point west;

        public Point getNorth() {
            return north;
        }

        public Point getEast() {
            return east;
        }

        public Point getSouth() {
            return south;
        }

        public Point getWest() {
            return west;
        }
    }

    public static class OptScope {

        private ArrayList<OptScopeArea> optScopeAreas;

        public ArrayList<OptScopeArea> getOptScopeAreas() {
            return optScopeAreas;
        }
    }

    public static class OptScopeArea {

        /**
         * The polygon's vertices in list order. Each coordinate is a string and must be parsed
         * before any map shape is built.
         */
        private ArrayList<Point> areaContent;
        /**
         * This is an int, so an absent type reads as 0 and never matches the returnable type 1.
         */
        private int areaType;

        public ArrayList<Point> getAreaContent() {
            return areaContent;
        }

        public int getAreaType() {
            return areaType;
        }
    }

    public static class Point {

        /**
         * Latitude and longitude are kept as text, like the other coordinate beans here.
         */
        private String lat;
        private String lng;

        public String getLat() {
            return lat;
        }

        public String getLng() {
            return lng;
        }
    }
}
