/*
 * Front door for app requests: it checks connectivity, then hands the call to a fresh
 * CommonRequest bound to the caller's listener. For POSTs it also strips null-valued fields and
 * adds device, version, time, location and user fields to the body before sending. Each call gets
 * its own CommonRequest, so a reply reaches the listener given with its own request even after
 * later calls replace the shared field.
 */
package android.support.web;

import android.os.Build;
import android.support.base.LoginCacheEntry;
import android.support.config.ShareUtils;
import android.support.utils.CommonUtil;
import android.support.utils.NetWorkUtils;

import com.amap.api.maps.model.LatLng;
import com.ixtatix.trip.App;
import com.ixtatix.trip.location.LocationManager2;
import com.thethird.rentaller.framework.utils.AppPkgUtils;
import com.thethird.rentaller.framework.logger.LogUtil;

import java.util.Iterator;
import java.util.Map;

public class RequestWebHelper {
    public static final String BASE_TAG ="http_base_log";

    private static CommonRequest comRequest;
	private static RequestWebHelper mRequestHeper;
    public static final String netWrong = "当前网络不可用";
    
	private RequestWebHelper() {

	}
     /**
     * 提供给外界获得请求实例
      *
     * @return
     */
    public static RequestWebHelper getInstance() {
        // Created lazily on the first call; that same call primes the shared Volley queue through
        // getCommonRequest.
        if (mRequestHeper == null) {
        	mRequestHeper = new RequestWebHelper();
            comRequest = CommonRequest.getCommonRequest(App.getAppContext());
        }
        return mRequestHeper;
    }

    public void requestGet(IRequestResultListener listener, String url,
                           ActionType tag) {

    	//增加如果没网的话，直接返回
    	if(!CommonUtil.isNetworkAvailable(App.getAppContext())){
    		listener.onFail(netWrong,tag);
    		return;
    	}
		comRequest = CommonRequest.getCommonRequest(App.getAppContext());
		comRequest.setRequestListener(listener);
		comRequest.requestGet(url, tag);
        LogUtil.i(BASE_TAG, " request  "+url);
		
	}
    
    public void requestPost(IRequestResultListener listener, String url,Map<String, String> POSTbody,
                           ActionType tag) {

    	//增加如果没网的话，直接返回
    	if(!CommonUtil.isNetworkAvailable(App.getAppContext())){
    		listener.onFail(netWrong,tag);
    		return;
    	}
        comRequest = CommonRequest.getCommonRequest(App.getAppContext());
        comRequest.setRequestListener(listener);

        StringBuilder stringBuilder = new StringBuilder();
        // Removing through the iterator avoids a ConcurrentModificationException. The caller's map
        // is edited in place, so it must be mutable and non-null.
        Iterator<Map.Entry<String, String>> iterator = POSTbody.entrySet().iterator();
        while (iterator.hasNext()) {
            Map.Entry<String, String> entry = iterator.next();
            String value = entry.getValue();
            // 只记录参数名，不记录参数值
            stringBuilder.append(entry.getKey() + "&");
            if (value == null) {
                iterator.remove();
            }
        }

        // These fields overwrite any caller entries with the same keys. They are also missing from
        // the logged key list, which was built before they were added.
        POSTbody.put("appId", "");
        POSTbody.put("deviceName", Build.BRAND);
        POSTbody.put("appVersion", AppPkgUtils.getVersionName(App.getAppContext()));

        // Location fields are sent only once a last position is known.
        LatLng mLatLng = LocationManager2.getInstance().getLastLatLng();
        if(mLatLng != null){
            POSTbody.put("appLat", mLatLng.latitude+"");
            POSTbody.put("appLng", mLatLng.longitude+"");
        }


        POSTbody.put("deviceSysName", Build.PRODUCT);
        POSTbody.put("deviceSysVersion", Build.ID);
        POSTbody.put("timestamp", System.currentTimeMillis()+"");
        POSTbody.put("IP", Build.HOST);
        POSTbody.put("deviceNetType", NetWorkUtils.getConnectedType(App.getAppContext())+"");

        LoginCacheEntry loginCacheEntry = ShareUtils.getLoginCache();
        // userId is added only for a cached login that has a user id, and its value comes from
        // getMemberInfo, not from getUserId.
        if (loginCacheEntry != null && loginCacheEntry.getUserId() != null) {
            POSTbody.put("userId",  ShareUtils.getMemberInfo()+"");
        }

        comRequest.requestPost(url, POSTbody, tag);
        LogUtil.i(BASE_TAG, " request  "+url);
        LogUtil.i(BASE_TAG, " body  "+stringBuilder.toString());
    }
	
}
