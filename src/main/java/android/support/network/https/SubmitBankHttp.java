/*
 * Submits bank details, posting SUBMIT_BANK_INFO with the account number and bank of deposit
 * exactly as given. This code attaches no member id.
 */
package android.support.network.https;

import android.support.config.Command;
import android.support.network.CMDHttp;

public class SubmitBankHttp extends CMDHttp<String>{

	public void submit(String accountNo,String bankOfDeposit) {
		new Builder().url("https://api.carshare.example/app/service.json")
		.addPostParams("cmd", String.valueOf(Command.SUBMIT_BANK_INFO))
		.addPostParams("accountNo", accountNo)
		.addPostParams("bankOfDeposit", bankOfDeposit)
		.commit();
	}

}
