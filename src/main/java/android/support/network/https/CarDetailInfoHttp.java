/*
 * Asks for one car's details by posting GET_CAR_DETAIL_INFO with vin and numberPlate; it sends no
 * member identifier, and the class is parameterised with CarMapResBean.
 */
package android.support.network.https;

import android.support.config.Command;
import android.support.network.CMDHttp;

import com.ixtatix.trip.module.trip.service.resonse.CarMapResBean;

public class CarDetailInfoHttp extends CMDHttp<CarMapResBean> {


    public void getCarDetailInfo(String vin, String numberPlate) {
        new Builder()
                .url("https://api.rental.example/app/service.json")
                .addPostParams("cmd", String.valueOf(Command.GET_CAR_DETAIL_INFO))
                .addPostParams("vin", vin)
                .addPostParams("numberPlate", numberPlate)
                .commit();
    }
}
