// Part of the AMap search SDK stand-in (com.amap.api.services): where the results are delivered, and the place list
// (places.json beside this file) that searches, reverse geocodes and district searches answer from.
package com.amap.api.services.core;

import android.os.Handler;
import android.os.Looper;

import com.google.gson.Gson;

import java.io.IOException;
import java.io.InputStreamReader;
import java.io.Reader;
import java.util.List;

public final class Places {
    private static final Handler MAIN = new Handler(Looper.getMainLooper());
    /** Speeds used for durations: walking 1.2 m/s (about 4.3 km/h), driving 8.3 m/s (30 km/h in town). */
    public static final float WALK_SPEED = 1.2f, DRIVE_SPEED = 8.3f;

    private Places() {
    }

    /** Searches answer asynchronously, on the main looper, as the real SDK's listeners are called. */
    public static void deliver(Runnable r) {
        MAIN.post(r);
    }

    /** The city the device is in: the same settings as the location stand-in (README: location.city). */
    public static String city() {
        return System.getProperty("location.city", "深圳市");
    }

    /** The contents of places.json. */
    public static final class Data {
        public List<Area> cities;
        public List<Place> places;
    }

    /** A city (with its districts) or a district: its name, codes and centre. */
    public static final class Area {
        public String name, citycode, adcode;
        public double lat, lng;
        public List<Area> districts;

        /** Whether a search's city or keyword names this area: the start of its name, its city code or adcode. */
        public boolean is(String key) {
            return !key.isEmpty() && (name.startsWith(key) || key.equals(citycode) || key.equals(adcode));
        }
    }

    /** A place: what a POI search finds and a reverse geocode names. */
    public static final class Place {
        public String id, title, address, city, citycode;
        public double lat, lng;
    }

    private static Data data;

    public static synchronized Data data() {
        if (data == null) {
            try (Reader in = new InputStreamReader(Places.class.getResourceAsStream("places.json"), "UTF-8")) {
                data = new Gson().fromJson(in, Data.class);
            } catch (IOException e) {
                throw new IllegalStateException(e);
            }
        }
        return data;
    }

    /** The city that key names, or null. */
    public static Area cityNamed(String key) {
        for (Area c : data().cities) {
            if (c.is(key)) return c;
        }
        return null;
    }

    /** The place of the list nearest to p. */
    public static Place nearest(LatLonPoint p) {
        Place best = null;
        float bestDistance = Float.MAX_VALUE;
        for (Place place : data().places) {
            float d = p.distanceTo(new LatLonPoint(place.lat, place.lng));
            if (d < bestDistance) {
                best = place;
                bestDistance = d;
            }
        }
        return best;
    }
}
