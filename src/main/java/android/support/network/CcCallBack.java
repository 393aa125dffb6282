package android.support.network;

/** 接口 回调
 */
public interface CcCallBack<T> {
    /**
     * 成功回调
     * @param data
     * @param message
     */
    public void onSuccess(T data , String message);

    /**
     * 失败回调
     * @param message 提示信息
     * @param stateCode 接口返回码
     */
    public void onFailure(String message , int stateCode);

}
