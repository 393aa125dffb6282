/*
 * Submits an invoice for a list of orders, posting WRITE_INVOICE with the title, amount, duty
 * paragraph, address, phone and bank fields, an address id and the session refresh token.
 */
package android.support.network.https;

import android.support.config.Command;
import android.support.network.CMDHttp;

import com.ixtatix.trip.bean.InvoiceModel;
import com.ixtatix.trip.SessionManager;

import java.util.ArrayList;

public class WriteInvoiceHttp extends CMDHttp<String>{
	
	public void writeInvoice(ArrayList<InvoiceModel> orderList,String invoiceTitleType,String invoiceTitle,
			String invoiceMoney,String dutyParagraph,String addAndPhone,String bankAndAccount,String addressId){
		// orderList is passed to addPostParams as an ArrayList rather than a string, so the
		// Builder has an overload that accepts it. invoiceType is always sent as "0", and
		// invoiceMoney is posted as the text given.
		new Builder().url("https://api.carshare.example/app/service.json")
		.addPostParams("cmd", String.valueOf(Command.WRITE_INVOICE))
		.addPostParams("memberId", SessionManager.getInstance().getRefreshToken())
		.addPostParams("orderList", orderList)
		.addPostParams("invoiceType", "0")
		.addPostParams("invoiceTitleType", invoiceTitleType)
		.addPostParams("invoiceTitle", invoiceTitle)
		.addPostParams("invoiceMoney", invoiceMoney)
		.addPostParams("dutyParagraph", dutyParagraph)
		.addPostParams("addAndPhone", addAndPhone)
		.addPostParams("bankAndAccount", bankAndAccount)
		.addPostParams("addressId", addressId)
		.commit();
	}

}
