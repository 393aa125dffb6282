// Stand-in for the AMap search SDK's LatLonPoint (com.amap.api.services.core): a point given to or returned by a search.
package com.amap.api.services.core;

public class LatLonPoint {
    private double latitude;
    private double longitude;

    public LatLonPoint(double latitude, double longitude) {
        this.latitude = latitude;
        this.longitude = longitude;
    }

    public double getLatitude() {
        return latitude;
    }

    public double getLongitude() {
        return longitude;
    }

    /** Straight-line distance in metres (haversine). */
    public float distanceTo(LatLonPoint other) {
        double lat1 = Math.toRadians(latitude), lat2 = Math.toRadians(other.latitude);
        double dLat = lat2 - lat1, dLng = Math.toRadians(other.longitude - longitude);
        double h = Math.sin(dLat / 2) * Math.sin(dLat / 2)
                + Math.cos(lat1) * Math.cos(lat2) * Math.sin(dLng / 2) * Math.sin(dLng / 2);
        return (float) (2 * 6378137.0 * Math.asin(Math.min(1, Math.sqrt(h))));
    }

    @Override
    public boolean equals(Object o) {
        if (!(o instanceof LatLonPoint)) return false;
        LatLonPoint p = (LatLonPoint) o;
        return Double.compare(latitude, p.latitude) == 0 && Double.compare(longitude, p.longitude) == 0;
    }

    @Override
    public int hashCode() {
        return Double.valueOf(latitude).hashCode() * 31 + Double.valueOf(longitude).hashCode();
    }

    @Override
    public String toString() {
        return latitude + "," + longitude;
    }
}
