/*
 * Pays for an invoice by posting PAY_INVOICE with the invoicePk and payWay strings and memberId
 * from SessionManager's refresh token, using the "post_ola_long_minute" method; both strings go
 * out exactly as the caller gave them.
 */
package android.support.network.https;

import android.support.config.Command;
import android.support.network.CMDHttp;

import com.ixtatix.trip.SessionManager;

public class PayInvoiceHttp extends CMDHttp<String> {

    public void payInvoice(String invoicePk, String payWay) {
        new Builder()
                .url("https://api.rental.example/app/service.json")
                .method("post_ola_long_minute")
                .addPostParams("cmd", String.valueOf(Command.PAY_INVOICE))
                .addPostParams("memberId", SessionManager.getInstance().getRefreshToken())
                .addPostParams("payWay", payWay)
                .addPostParams("invoicePk", invoicePk)
                .commit();


    }
}
