package android.support.network.beans;

import android.support.base.BaseResBean;

/**
 * Reply to returning a car: the rent and the order it was billed to.
 */
public class FinishRentResBean extends BaseResBean {

    private String rentNum;
    private String orderId;

    public String getRentNum() {
        return rentNum;
    }

    public String getOrderId() {
        return orderId;
    }
}
