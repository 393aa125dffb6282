/*
 * Submits the given aliAccount string for the current member as a POST with the
 * SUBMIT_ALI_PAY_INFO command; this class sets no callback and handles no response.
 */
package com.ixtatix.trip.network.tour;

import android.support.config.Command;
import android.support.network.CMDHttp;

import com.ixtatix.trip.SessionManager;

public class BindAliAccountRequest  extends CMDHttp<Object> {


    public void  bindAliAccount(String aliAccount){

        new Builder()
                .url("https://api.rideapp.example/app/service.json")
                .addPostParams("cmd", String.valueOf(Command.SUBMIT_ALI_PAY_INFO))
                .addPostParams("aliAccount", aliAccount)
                .addPostParams("memberId", SessionManager.getInstance().getRefreshToken())
                .commit();

    }

}
