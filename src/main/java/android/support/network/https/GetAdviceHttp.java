/*
 * Fetches a page of advice entries by posting GET_ADVICE with a fixed pageSize of 10 and the int
 * pageIndex turned into text, so 3 becomes "3".
 */
package android.support.network.https;

import android.support.config.Command;
import android.support.network.CMDHttp;

public class GetAdviceHttp extends CMDHttp<String> {

    public void getAdvice(int pageIndex) {

        new Builder()
                .url("https://api.rental.example/app/service.json")
                .addPostParams("cmd", String.valueOf(Command.GET_ADVICE))
                .addPostParams("pageSize", "10")
                .addPostParams("pageIndex", "" + pageIndex)
                .commit();

    }

}
