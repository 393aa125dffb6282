package com.thethird.rentaller.framework.service;

/**
 * What every service handed out by the service manager can do: drop what it holds when the app
 * releases its services.
 */
public interface BaseService {
    void releaseAll();
}
