/*
 * Method strings that OlaHttp switches on to pick a task and that BaseHttp uses to pick an
 * OkHttpClient. Both builders default to POST_OLA_FAST.
 */
package android.support.network;

public class HttpConstant {
    public static final String GET = "get";
    public static final String POST = "postform";
    public static final String POST_OLA_LONG_MINUTE = "post_ola_long_minute";
    public static final String POST_OLA_FAST = "post_ola_fast";//post 方式发请求 参数使用 form表单 方式提交
    public static final String POST_OLA_MULTI_IMG = "post_ola_multi_img";//上传文件


}
