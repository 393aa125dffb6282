package android.support.network.https;

import android.support.network.CMDHttp;

public class CheckOnReturnCarZoneHttp extends CMDHttp<String> {

    /**
     * Only the rent number goes with this command. No member id is attached.
     */
    public void checkOnReturnCarZone(String rentNum) {
        new Builder()
                .url("https://api.rental.example/app/service.json")
                .addPostParams("cmd", "50018")
                .addPostParams("rentNum", rentNum)
                .commit();
    }
    
    public static class ReturnCarInZoneBean {

    }

}
