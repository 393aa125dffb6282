package com.ixtatix.trip.network.tour;

import android.support.network.CMDHttp;

import com.ixtatix.trip.SessionManager;

/**
 * Binds a payment account through CMDHttp rather than through ConfigManager.
 */
public class BindAliAccountRequest  extends CMDHttp<Object> {


    /**
     * memberId is taken from the session's refresh token. Whatever commit returns is discarded, so
     * no result reaches the caller here.
     */
    public void  bindAliAccount(String aliAccount){

        new Builder()
                .url("https://api.rideapp.example/app/service.json")
                .addPostParams("cmd", "20029")
                .addPostParams("aliAccount", aliAccount)
                .addPostParams("memberId", SessionManager.getInstance().getRefreshToken())
                .commit();

    }

}
