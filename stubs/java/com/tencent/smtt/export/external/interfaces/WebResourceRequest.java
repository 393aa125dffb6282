// Stand-in for the X5 web view's WebResourceRequest (com.tencent.smtt.export.external.interfaces).
package com.tencent.smtt.export.external.interfaces;

import android.net.Uri;

import java.util.Map;

public interface WebResourceRequest {
    Uri getUrl();

    String getMethod();

    boolean isForMainFrame();

    Map<String, String> getRequestHeaders();
}
