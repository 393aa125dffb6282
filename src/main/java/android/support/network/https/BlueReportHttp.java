package android.support.network.https;

import android.support.config.ShareUtils;
import android.support.network.CMDHttp;

public class BlueReportHttp extends CMDHttp<String> {

    /**
     * memberId is read from ShareUtils when the call runs. The ints and doubles are turned into
     * text with + "", e.g. handleType 2 becomes "2" and appLat 31.23 becomes "31.23".
     */
    public void blueReport(String uuid,int type,String vin,String btName,String receiveMsg,int handleType,double appLat,double appLng) {
        new Builder()
                .url("https://api.rental.example/app/service.json")
                .addPostParams("cmd", "20024")
                .addPostParams("uuid", uuid)
                .addPostParams("type", type + "")
                .addPostParams("vin", vin)
                .addPostParams("btName", btName)
                .addPostParams("memberId", ShareUtils.getMemberInfo())
                .addPostParams("receiveMsg", receiveMsg)
                .addPostParams("handleType", handleType + "")
                .addPostParams("appLng", appLng + "")
                .addPostParams("appLat", appLat + "")
                .commit();
    }
}
