// Stand-in for the Baidu OCR UI module's PermissionCallback (com.baidu.ocr.ui.camera): asked when the camera lacks
// its permission; true when it was granted at once.
package com.baidu.ocr.ui.camera;

public interface PermissionCallback {
    boolean onRequestPermission();
}
