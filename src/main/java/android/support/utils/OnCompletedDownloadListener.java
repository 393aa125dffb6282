package android.support.utils;

/**
 * <p>
 * 加载完成监听
 * </p>
 */

public interface OnCompletedDownloadListener {

    /**
     * Every callback carries position, so one listener can serve several items.
     */
    public void onSuccess(int code, Object o, int position);

    public void onFail(int code, Object arg0, int position);

    public void onProgress(int pos, int max, int position);
}
