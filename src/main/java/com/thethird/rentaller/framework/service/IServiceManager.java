package com.thethird.rentaller.framework.service;

/**
 * Registry of the app's services by name (each service interface's SERVICE_NAME).
 */
public interface IServiceManager {

    /**
     * The implementation is made on the first lookup of name, and again after releaseAll.
     */
    void registerService(String name, Class<? extends BaseService> impl);

    /**
     * Null when no service is registered under name.
     */
    Object getService(String name);

    /**
     * Releases every service made so far; later lookups make new ones.
     */
    void releaseAll();
}
