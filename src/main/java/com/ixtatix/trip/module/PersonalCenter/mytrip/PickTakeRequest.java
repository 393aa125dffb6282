/*
 * Sends one POST per call with the GET_MY_NEW_TRIP_OF_PICK_TAKE command, a fixed page size of 20
 * and the caller's page index as text. TripListPresenter registers its callback through execute
 * before calling this, and its results arrive typed as PickTakeData.
 */
package com.ixtatix.trip.module.PersonalCenter.mytrip;

import android.support.config.Command;
import android.support.network.CMDHttp;

import com.ixtatix.trip.module.PersonalCenter.info.model.PickTakeData;

public class PickTakeRequest extends CMDHttp<PickTakeData> {
    public void requestPage(String pageIndex) {
        new Builder()
                .url("https://api.carshare.example/app/service.json")
                .addPostParams("cmd", String.valueOf(Command.GET_MY_NEW_TRIP_OF_PICK_TAKE))
                .addPostParams("pageSize", "20")
                .addPostParams("pageIndex", pageIndex)
                .commit();
    }
}
