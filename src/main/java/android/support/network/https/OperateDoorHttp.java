/*
 * Sends a remote door command by posting REMOTE_OPEN_DOOR with rentNum, the isOpenDoor int, gdLat,
 * gdLng, and memberId from SessionManager's refresh token. It is the only one of these requests
 * that selects the "post_ola_fast" method, and it is parameterised with OpenDoorBean, whose single
 * field shares the isOpenDoor name.
 */
package android.support.network.https;

import android.support.config.Command;
import android.support.network.CMDHttp;
import android.support.network.beans.OpenDoorBean;

import com.ixtatix.trip.SessionManager;

public class OperateDoorHttp extends CMDHttp<OpenDoorBean> {

    public void operateDoor(String rentNum, int isOpenDoor, double gdLat, double gdLng) {
        new Builder()
                .url("https://api.rental.example/app/service.json")
                .method("post_ola_fast")
                .addPostParams("cmd", String.valueOf(Command.REMOTE_OPEN_DOOR))
                .addPostParams("memberId", SessionManager.getInstance().getRefreshToken())
                .addPostParams("rentNum", rentNum)
                .addPostParams("isOpenDoor", isOpenDoor + "")
                .addPostParams("gdLat", gdLat + "")
                .addPostParams("gdLng", gdLng + "")
                .commit();
    }

}
