// Stand-in for the X5 web view's JsResult (com.tencent.smtt.export.external.interfaces): the answer to a JS dialog.
package com.tencent.smtt.export.external.interfaces;

public interface JsResult {
    void confirm();

    void cancel();
}
