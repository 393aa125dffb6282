/*
 * Declares an empty public class with no fields or methods.
 */
package com.ixtatix.trip.module.router.routing;

public class RouterEntry {

}
