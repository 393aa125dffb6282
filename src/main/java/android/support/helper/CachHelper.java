/*
 * Holds one shared key-to-object map behind a lazily created singleton, so every caller of
 * getInstance sees the same entries until clearCach or remove drops them. setCach inserts or
 * replaces the value under a key, and getCache returns null for a key that is absent.
 */
package android.support.helper;

import java.util.HashMap;
import java.util.Map;

/**
 * 简单缓存数据
 */
public class CachHelper {

    private static CachHelper helper;
    public static final String AUTH_ITEM = "Auth_Item";

    private Map<String,Object> cacheMaps;

    private CachHelper(){
        cacheMaps = new HashMap<>();
    }

    public static CachHelper getInstance(){
        if(null == helper){
            helper = new CachHelper();
        }

        return helper;
    }

    /**
     * A null key and a null value are both accepted, because HashMap allows them.
     */
    public void setCach(String key , Object value){
        if(!cacheMaps.containsKey(key)){
            cacheMaps.put(key , value);
        }else{
            updateCache(key , value);
        }
    }


    private void updateCache(String key , Object value){
        cacheMaps.remove(key);
        cacheMaps.put(key , value);
    }

    public Object getCache(String key){
        return cacheMaps.get(key);
    }

    public void clearCach(){
        cacheMaps.clear();
    }

    public void remove(String key){
        if(cacheMaps.containsKey(key)){
            cacheMaps.remove(key);
        }
    }
}
