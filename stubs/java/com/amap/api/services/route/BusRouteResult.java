// Stand-in for the AMap search SDK's BusRouteResult (com.amap.api.services.route): bus routes are never asked for.
package com.amap.api.services.route;

public class BusRouteResult {
}
