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

}
