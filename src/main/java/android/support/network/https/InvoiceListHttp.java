/*
 * Pages through invoices by posting GET_INVOICELIST with paging "1", a fixed pageSize of 20, the
 * caller's pageIndex string, and memberId from SessionManager's refresh token. Because the page
 * size is fixed, only pageIndex changes between calls.
 */
package android.support.network.https;

import android.support.config.Command;
import android.support.network.CMDHttp;

import com.ixtatix.trip.SessionManager;

public class InvoiceListHttp extends CMDHttp<String> {

    public void getList(String pageIndex) {

        new Builder()
                .url("https://api.rental.example/app/service.json")
                .addPostParams("cmd", String.valueOf(Command.GET_INVOICELIST))
                .addPostParams("memberId", SessionManager.getInstance().getRefreshToken())
                .addPostParams("paging", "1")
                .addPostParams("pageIndex", pageIndex)
                .addPostParams("pageSize", "20")
                .commit();

    }

}
