/*
 * Declares no fields or methods and holds no behaviour of its own.
 */
package com.ixtatix.trip.module.PersonalCenter.mytrip;

public class PlaceholderOne {
}
