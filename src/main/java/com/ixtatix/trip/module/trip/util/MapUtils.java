/*
 * Static helpers that convert coordinates between the map-display LatLng type and the
 * search-service LatLonPoint type, read a stream fully into a byte array, and scale bitmaps. The
 * class keeps no state other than BUFFER_SIZE.
 */
package com.ixtatix.trip.module.trip.util;

import android.graphics.Bitmap;

import com.amap.api.maps.model.LatLng;
import com.amap.api.services.core.LatLonPoint;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

public class MapUtils {

    /**
     * Public and not final, so changing it affects the chunk size of every later readAllBytes
     * call.
     */
    static public int BUFFER_SIZE = 1024 * 2;

    public static byte[] readAllBytes(InputStream inputStream) throws IOException {
        ByteArrayOutputStream outputStream = new ByteArrayOutputStream();
        byte[] buffer = new byte[BUFFER_SIZE];
        int length = 0;
        // Reads until read returns -1 and does not close the stream. For example, 5000 bytes
        // arrive in chunks of at most 2048 bytes.
        while ((length = inputStream.read(buffer, 0, BUFFER_SIZE)) != -1) {
            outputStream.write(buffer, 0, length);
        }
        return outputStream.toByteArray();
    }

    public static LatLonPoint toLatLonPoint(LatLng latLng) {
        return new LatLonPoint(latLng.latitude, latLng.longitude);
    }

    public static LatLng toLatLng(LatLonPoint latLonPoint) {
        return new LatLng(latLonPoint.getLatitude(), latLonPoint.getLongitude());
    }


    /**
     * Keeps the input order, and an empty input gives an empty list. A null list throws
     * NullPointerException when iterated.
     */
    public static ArrayList<LatLng> toLatLngList(List<LatLonPoint> latLonPoints) {
        ArrayList<LatLng> latlngs = new ArrayList<>();
        for (LatLonPoint p : latLonPoints) {
            latlngs.add(toLatLng(p));
        }
        return latlngs;
    }

    public static Bitmap scaleBitmap(Bitmap bitmap, float scale) {
        if (bitmap == null) {
            return null;
        }
        // Dimensions are truncated: a width of 101 at scale 0.5 gives 50.5, which becomes 50. A
        // scale that drives either dimension to 0 makes createScaledBitmap throw.
        int width = (int) (bitmap.getWidth() * scale);
        int height = (int) (bitmap.getHeight() * scale);
        // Passing true turns on bilinear filtering for a smoother result.
        return Bitmap.createScaledBitmap(bitmap, width, height, true);
    }
}
