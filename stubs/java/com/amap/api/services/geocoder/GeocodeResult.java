// Stand-in for the AMap search SDK's GeocodeResult (com.amap.api.services.geocoder): forward geocoding is not used.
package com.amap.api.services.geocoder;

public class GeocodeResult {
}
