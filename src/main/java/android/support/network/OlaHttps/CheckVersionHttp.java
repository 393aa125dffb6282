/*
 * Queries for a newer app package by posting the query command and a fixed apkType of "1" to the
 * service endpoint; the class is typed on UpGradeItem.
 */
package android.support.network.OlaHttps;

import android.support.config.Command;
import android.support.network.CMDHttp;

import com.ixtatix.trip.module.login.model.UpGradeItem;

public class CheckVersionHttp extends CMDHttp<UpGradeItem> {

    public void checkVersion(String version) {
        new CMDHttp.Builder()
                .url("https://api.rental-service.example/app/service.json")
                .addPostParams("cmd", String.valueOf(Command.QUERY_NEW_APK))
                .addPostParams("apkType", "1")
                .commit();
    }


}
