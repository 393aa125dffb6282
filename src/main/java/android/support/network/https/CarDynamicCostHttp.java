/*
 * Queries the running cost of a rental by posting CHECK_CURRENT_COST with rentNum and memberId,
 * which is read from ShareUtils.getMemberInfo() at each call; the class is parameterised with
 * CurrentCostResBean.
 */
package android.support.network.https;

import android.support.config.Command;
import android.support.config.ShareUtils;
import android.support.network.CMDHttp;

import com.ixtatix.trip.module.trip.service.resonse.CurrentCostResBean;

public class CarDynamicCostHttp extends CMDHttp<CurrentCostResBean> {

    public void dynamicCost(String rentNum) {
        new Builder()
                .url("https://api.rental.example/app/service.json")
                .addPostParams("cmd", String.valueOf(Command.CHECK_CURRENT_COST))
                .addPostParams("memberId", ShareUtils.getMemberInfo())
                .addPostParams("rentNum", rentNum)

                .commit();
    }

}
