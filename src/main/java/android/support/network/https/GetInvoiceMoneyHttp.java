/*
 * Posts GET_INVOICE_MONEY with the whole orderList of InvoiceModel items as one parameter; it is
 * the only request in these classes that hands addPostParams a list rather than a string.
 */
package android.support.network.https;

import android.support.config.Command;
import android.support.network.CMDHttp;

import com.ixtatix.trip.bean.InvoiceModel;

import java.util.ArrayList;

public class GetInvoiceMoneyHttp extends CMDHttp<String> {

    public void getPrice(ArrayList<InvoiceModel> orderList) {

        new Builder()
                .url("https://api.rental.example/app/service.json")
                .addPostParams("cmd", String.valueOf(Command.GET_INVOICE_MONEY))
                .addPostParams("orderList", orderList)
                .commit();
    }
}
