/*
 * Cancels a reservation by posting CANCEl_BOOK_CAR with scheduleId, a type string passed through
 * unchanged, and memberId from SessionManager's refresh token. It is one of the requests that also
 * selects the "post_ola_long_minute" method on the Builder.
 */
package android.support.network.https;

import android.support.config.Command;
import android.support.network.CMDHttp;

import com.ixtatix.trip.SessionManager;
import com.ixtatix.trip.module.trip.service.resonse.CancelReserveResBean;

public class CancelReserveHttp extends CMDHttp<CancelReserveResBean> {

    public void cancelReserve(String scheduleId, String type) {
        new Builder()
                .url("https://api.rental.example/app/service.json")
                .method("post_ola_long_minute")
                .addPostParams("cmd", String.valueOf(Command.CANCEl_BOOK_CAR))
                .addPostParams("scheduleId", scheduleId)
                .addPostParams("memberId", SessionManager.getInstance().getRefreshToken())
                .addPostParams("type", type)
                .commit();
    }

}
