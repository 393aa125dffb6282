/*
 * Contract for one prepared request: run it with a CallBack, or cancel it.
 */
package android.support.network;

interface HttpTask {
    public void execute(CallBack callBack);

    public void cancel() throws Exception;
}
