/*
 * Asks for a newer app package by posting QUERY_NEW_APK with the given version and a fixed apkType
 * of "1", using the "post_ola_long_minute" method; the class is parameterised with UpGradeItem.
 */
package android.support.network.https;

import android.support.config.Command;
import android.support.network.CMDHttp;

import com.ixtatix.trip.module.login.model.UpGradeItem;

public class CheckVersionHttp extends CMDHttp<UpGradeItem> {

    public void checkVersion(String version) {
        new Builder()
                .url("https://api.rental.example/app/service.json")
                .method("post_ola_long_minute")
                .addPostParams("cmd", String.valueOf(Command.QUERY_NEW_APK))
                .addPostParams("apkType", "1")
                .addPostParams("version", version)
                .commit();
    }
}
