/*
 * Application subclass that publishes itself as a static context in onCreate and routes service
 * lookups through the ServiceProvider's manager before the platform. releaseService tells that
 * manager to release everything it holds.
 */
package android.support.base;

import android.content.Context;
import android.support.multidex.MultiDex;
import android.support.multidex.MultiDexApplication;

import com.thethird.rentaller.framework.service.IServiceManager;
import com.thethird.rentaller.framework.service.ServiceProvider;

public class BaseApp extends MultiDexApplication {

    public BaseApp() {
    }

    /**
     * Null until onCreate runs, so getAppContext returns null if it is called earlier.
     */
    private static Context mAppContext;

    public static Context getAppContext() {
        return mAppContext;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        MultiDex.install(this);
        mAppContext = this;
    }

    /**
     * Does nothing when the provider has no manager.
     */
    public void releaseService() {
        IServiceManager serviceManager = ServiceProvider.getServiceProvider().getServiceManager();
        if (serviceManager != null) {
            serviceManager.releaseAll();
        }
    }

    @Override
    public Object getSystemService(String name) {
        IServiceManager serviceManager = ServiceProvider.getServiceProvider().getServiceManager();
        if (serviceManager != null) {
            Object object = serviceManager.getService(name);
            if (object != null) {
                return object;
            }
        }
        return super.getSystemService(name);
    }

}
