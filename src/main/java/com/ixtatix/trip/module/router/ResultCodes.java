/*
 * Interface exposing three negative int constants named as result codes.
 */
package com.ixtatix.trip.module.router;

public interface ResultCodes {

    int ERROR_CODE_100 = -100;

    int ERROR_CODE_101 = -101;

    int ERROR_CODE_200 = -200;

}
