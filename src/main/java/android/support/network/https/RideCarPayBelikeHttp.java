/*
 * Posts RIDE_CAR_PAY_BELIKE for one delivery. It sends the area code, mileage and share time,
 * which arrive already as strings, plus the session refresh token.
 */
package android.support.network.https;

import android.support.config.Command;
import android.support.network.CMDHttp;

import com.ixtatix.trip.bean.RideCarPayBelike;
import com.ixtatix.trip.SessionManager;

public class RideCarPayBelikeHttp extends CMDHttp<RideCarPayBelike> {
    /**
     * mileage is a String, so String.valueOf uses the Object overload and a null mileage is sent
     * as the text "null". The share time goes out under the lowercase key sharetime.
     */
    public void request(String areaCode, String mileage, String shareTime, String deliveryId) {
        new Builder().url("https://api.carshare.example/app/service.json")
                .method("post_ola_long_minute")
                .addPostParams("cmd", String.valueOf(Command.RIDE_CAR_PAY_BELIKE))
                .addPostParams("memberId", SessionManager.getInstance().getRefreshToken())
                .addPostParams("sharetime", shareTime)
                .addPostParams("deliveryId", deliveryId)
                .addPostParams("areaCode", areaCode)
                .addPostParams("mileage", String.valueOf(mileage))
                .commit();
    }
}
