/*
 * A singleton that forwards each proxy lifecycle callback to the delegate set by init(). Until
 * init() runs, every callback is a no-op, because the delegate is null.
 */
package com.dh.app;

import android.app.Application;
import android.content.Context;
import android.content.res.Configuration;

/**
 * ProxyApplication的实现，用于用户代理继承方式
 */
public class ProxyAppDelegate implements IDHProxyApplication {
    private static ProxyAppDelegate instance = new ProxyAppDelegate();
    /**
     * Stays null until init(); init() sets it to the shared ChannelProxyApplications instance.
     */
    private IDHProxyApplication delegate;

    private ProxyAppDelegate() {
    }

    public static ProxyAppDelegate getInstance() {
        return instance;
    }

    public void init() {
        // Always assigns the same singleton, so calling init() more than once changes nothing.
        delegate = ChannelProxyApplications.getInstance();
    }

    @Override
    public void attachProxyBaseContext(Application app, Context base) {
        if (delegate != null)
            delegate.attachProxyBaseContext(app, base);
    }

    @Override
    public void onProxyCreate(Application app) {
        if (delegate != null)
            delegate.onProxyCreate(app);
    }

    @Override
    public void onProxyConfigurationChanged(Application app, Configuration newConfig) {
        if (delegate != null)
            delegate.onProxyConfigurationChanged(app, newConfig);
    }

    @Override
    public void onProxyLowMemory(Application app) {
        if (delegate != null)
            delegate.onProxyLowMemory(app);
    }

    @Override
    public void onProxyTrimMemory(Application app, int level) {
        if (delegate != null)
            delegate.onProxyTrimMemory(app, level);
    }

    @Override
    public void onProxyTerminate(Application app) {
        if (delegate != null)
            delegate.onProxyTerminate(app);
    }
}
