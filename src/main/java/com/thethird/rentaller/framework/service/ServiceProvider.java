/*
 * Process-wide holder of a replaceable IServiceManager. The default manager keeps a name-to-class
 * map and a name-to-instance cache, builds each instance by reflection on its first getService,
 * and on releaseAll tells every cached service to release before emptying the cache. Its methods
 * are synchronized on the manager, so both maps change together.
 */
package com.thethird.rentaller.framework.service;

import java.util.HashMap;
import java.util.Map;

/**
 * Holds the one service manager through which BaseApp, BaseActivity and the fragments'
 * getSystemService hand screens their services by name.
 */
public class ServiceProvider {

    private static final ServiceProvider INSTANCE = new ServiceProvider();

    /**
     * setServiceManager swaps this reference only; the old manager's services are neither released
     * nor carried over.
     */
    private IServiceManager serviceManager = new ServiceManager();

    private ServiceProvider() {
    }

    public static ServiceProvider getServiceProvider() {
        return INSTANCE;
    }

    public IServiceManager getServiceManager() {
        return serviceManager;
    }

    public void setServiceManager(IServiceManager serviceManager) {
        this.serviceManager = serviceManager;
    }

    private static class ServiceManager implements IServiceManager {
        private final Map<String, Class<? extends BaseService>> classes = new HashMap<>();
        private final Map<String, BaseService> services = new HashMap<>();

        @Override
        public synchronized void registerService(String name, Class<? extends BaseService> impl) {
            classes.put(name, impl);
            // Re-registering a name drops its cached instance without calling its releaseAll, so
            // the next lookup builds one of the new class.
            services.remove(name);
        }

        @Override
        public synchronized Object getService(String name) {
            BaseService service = services.get(name);
            Class<? extends BaseService> impl = classes.get(name);
            if (service == null && impl != null) {
                try {
                    // newInstance needs an accessible no-argument constructor; failing that, the
                    // error becomes an IllegalStateException naming the service.
                    service = impl.newInstance();
                } catch (InstantiationException | IllegalAccessException e) {
                    throw new IllegalStateException("cannot make service " + name, e);
                }
                services.put(name, service);
            }
            return service;
        }

        @Override
        public synchronized void releaseAll() {
            for (BaseService service : services.values()) {
                service.releaseAll();
            }
            services.clear();
        }
    }
}
