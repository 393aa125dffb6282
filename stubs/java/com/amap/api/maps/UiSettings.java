// Stand-in for the AMap SDK's UiSettings (com.amap.api.maps): the map's control switches, kept as state.
package com.amap.api.maps;

public class UiSettings {
    boolean rotateGestures = true, tiltGestures = true, scaleControls, zoomControls = true;
    int logoBottomMargin;

    public void setRotateGesturesEnabled(boolean enabled) {
        rotateGestures = enabled;
    }

    public void setTiltGesturesEnabled(boolean enabled) {
        tiltGestures = enabled;
    }

    public void setScaleControlsEnabled(boolean enabled) {
        scaleControls = enabled;
    }

    public void setZoomControlsEnabled(boolean enabled) {
        zoomControls = enabled;
    }

    public void setLogoBottomMargin(int margin) {
        logoBottomMargin = margin;
    }
}
