// Stand-in for the AMap search SDK's RideRouteResult (com.amap.api.services.route): ride routes are never asked for.
package com.amap.api.services.route;

public class RideRouteResult {
}
