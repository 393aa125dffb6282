/*
 * Sends the GET_MY_NEW_TRIP command with a page size of 20 and the given page index as a POST. The
 * result type is String, so the receiving callback must parse the body itself.
 */
package com.ixtatix.trip.module.PersonalCenter.mytrip;

import android.support.config.Command;
import android.support.network.CMDHttp;

public class TripListRefreshRequest extends CMDHttp<String> {
    public void requestPage(String pageIndex) {
        new CMDHttp.Builder()
                .url("https://api.carshare.example/app/service.json")
                .addPostParams("cmd", String.valueOf(Command.GET_MY_NEW_TRIP))
                .addPostParams("pageSize", "20")
                .addPostParams("pageIndex", pageIndex)
                .commit();
    }
}
