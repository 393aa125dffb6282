/*
 * Declares no fields or methods, so its instances carry no data.
 */
package com.ixtatix.trip.module.main.cardetail;

public class CarDetailParams {
}
