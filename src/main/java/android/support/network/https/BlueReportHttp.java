/*
 * Reports a Bluetooth exchange with a car under REPORT_BLUE_CMD, in two overloads that post the
 * same fields except that the longer one adds btCode and sendMsg. Both read memberId from
 * ShareUtils.getMemberInfo() at call time and turn type, handleType and the coordinates into text
 * by string concatenation. The parameters arrive as lat then lng but are posted as appLng before
 * appLat; the key names, not the argument order, decide which value each key gets.
 */
package android.support.network.https;

import android.support.config.Command;
import android.support.config.ShareUtils;
import android.support.network.CMDHttp;
import android.support.network.beans.BlueReportResBean;

public class BlueReportHttp extends CMDHttp<BlueReportResBean> {

    /**
     * Doubles become text through Java's default formatting: 31.5 gives "31.5", while very small
     * values switch to exponent form, such as 1.0E-4.
     */
    public void blueReport(String uuid,int type,String vin,String btName,String receiveMsg,int handleType,double appLat,double appLng) {
        new Builder()
                .url("https://api.rental.example/app/service.json")
                .addPostParams("cmd", String.valueOf(Command.REPORT_BLUE_CMD))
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

    /**
     * The report with the car's Bluetooth code and the command sent beside the reply received
     * (both as hex text); the reply's uuid goes into the next report.
     */
    public void blueReport(String uuid, int type, String vin, String btName, String btCode, String sendMsg,
                           String receiveMsg, int handleType, double appLat, double appLng) {
        new Builder()
                .url("https://api.rental.example/app/service.json")
                .addPostParams("cmd", String.valueOf(Command.REPORT_BLUE_CMD))
                .addPostParams("uuid", uuid)
                .addPostParams("type", type + "")
                .addPostParams("vin", vin)
                .addPostParams("btName", btName)
                .addPostParams("btCode", btCode)
                .addPostParams("memberId", ShareUtils.getMemberInfo())
                .addPostParams("sendMsg", sendMsg)
                .addPostParams("receiveMsg", receiveMsg)
                .addPostParams("handleType", handleType + "")
                .addPostParams("appLng", appLng + "")
                .addPostParams("appLat", appLat + "")
                .commit();
    }
}
