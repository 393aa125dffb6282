package android.support.network.beans;

import android.support.base.BaseResBean;

/**
 * Reply to a Bluetooth report: the uuid that later reports of the same operation send back.
 */
public class BlueReportResBean extends BaseResBean {

    private String uuid;

    public String getUuid() {
        return uuid;
    }
}
