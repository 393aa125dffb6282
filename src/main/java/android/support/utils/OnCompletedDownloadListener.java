package android.support.utils;

/**
 * <p>
 * 加载完成监听
 * </p>
 */

public interface OnCompletedDownloadListener {

    /**
     * Every callback carries the flagId given to the download, so one listener can serve several
     * downloads.
     */
    public void onSuccess(int code, Object data, int flagId);

    public void onFail(int code, Object message, int flagId);

    public void onProgress(int done, int total, int flagId);
}
