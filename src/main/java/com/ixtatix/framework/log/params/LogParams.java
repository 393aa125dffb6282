package com.ixtatix.framework.log.params;

import java.util.Map;

/**
 * What a request or task tells the log about itself: a type (the requests give their url) and
 * parameters. Requests override getExtraParams, startup tasks getLogParams; null means none.
 */
public interface LogParams {

    String getLogType();

    default Map<String, Object> getExtraParams() {
        return null;
    }

    default Map<String, Object> getLogParams() {
        return null;
    }
}
