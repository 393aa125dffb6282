// Stand-in for the X5 web view's JsPromptResult (com.tencent.smtt.export.external.interfaces).
package com.tencent.smtt.export.external.interfaces;

public interface JsPromptResult extends JsResult {
    void confirm(String result);
}
