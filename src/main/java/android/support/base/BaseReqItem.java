package android.support.base;

import java.io.Serializable;

/**
 * Base of the request beans sent as JSON: the command number, {"cmd":50007,...}.
 */
public class BaseReqItem implements Serializable {

    public int cmd;

    public BaseReqItem() {
    }

    public void setCmd(int cmd) {
        this.cmd = cmd;
    }
}
