package android.support.config;

public class NetConst {


    public static final String ip = "https://api.carhire.example/";


    /**
     * Equal to GET_CMD_DATA. Both concatenate at compile time to ip plus "app/service.json".
     */
    public static final String SERVICEURL = ip + "app/service.json";

    public static final String WEB_IP = "http://help.carhire.example/";

    public static final String GET_CMD_DATA = ip + "app/service.json";

    public static final String LOGINOUTURL = ip + "auth/logout.json";

    public static final String LOGININURL_NEW = ip + "auth/loginAuth.json";

    /**
     * With the system property server.url set (e.g. http://127.0.0.1:8080), the scheme and host of an
     * http(s) url are replaced by it; the path stays. Every request and page load passes through here.
     */
    public static String url(String url) {
        String server = System.getProperty("server.url");
        return server == null || url == null ? url : url.replaceFirst("^(?i)https?://[^/?#]*", server.replaceAll("/+$", ""));
    }

}
