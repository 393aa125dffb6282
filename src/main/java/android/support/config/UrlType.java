package android.support.config;

/**
 * @description:软件的版本
 */
public enum UrlType {
    /**
     * The comments name each build's network; ONLINE is the release build.
     */
    DEBUG_INNER, // 内网测试
    DEBUG_OUTTER, // 外网测试
    DEVOP, // 开发版本
    ONLINE// 发布版本
}
