// Stand-in for Luban's OnCompressListener (top.zibin.luban): told on the main thread as each image is done.
package top.zibin.luban;

import java.io.File;

public interface OnCompressListener {
    void onStart();

    void onSuccess(File file);

    void onError(Throwable e);
}
