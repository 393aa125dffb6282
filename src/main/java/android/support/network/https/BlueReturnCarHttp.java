/*
 * Posts the BLUE_TOOTH_RETURN command with rentNum, vehicleStatus and fulladdress. memberId comes
 * from SessionManager's refresh token, read at call time, not from ShareUtils.getMemberInfo() as
 * some sibling requests do.
 */
package android.support.network.https;

import android.support.config.Command;
import android.support.network.CMDHttp;

import com.ixtatix.trip.SessionManager;

public class BlueReturnCarHttp extends CMDHttp<String> {


    public void blueReturnCar(String rentNum, String vehicleStatus, String fulladdress) {
        new Builder()
                .url("https://api.rental.example/app/service.json")
                .addPostParams("cmd", String.valueOf(Command.BLUE_TOOTH_RETURN))
                .addPostParams("memberId", SessionManager.getInstance().getRefreshToken())
                .addPostParams("rentNum", rentNum)
                .addPostParams("vehicleStatus", vehicleStatus)
                .addPostParams("fulladdress", fulladdress)
                .commit();
    }

}
