package android.support.web;

/**
 * The reply envelope {state, msg, data}: state 1 ok, 0 failed, -1 the login has expired.
 */
class StateItem {

    int state;
    String msg;
    String data;

    public StateItem() {
    }

    public void setState(int state) {
        this.state = state;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public void setData(String data) {
        this.data = data;
    }

    public String getData() {
        return data;
    }
}
