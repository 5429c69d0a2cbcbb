/*
 * Static entry points that a host Application calls from its own lifecycle methods. Each call is
 * passed on to the ProxyAppDelegate singleton, and attachProxyBaseContext first sets up MultiDex
 * when meta-data asks for it.
 */
package com.dh.app;

import android.app.Application;
import android.content.Context;
import android.content.res.Configuration;
import android.support.multidex.MultiDex;
import android.util.Log;

import com.dh.framework.utils.DHMetaDataUtils;

/**
 * 提供代理入口
 */
public class DHProxyFactory {

    public static void attachProxyBaseContext(Application app, Context base) {
        //多Dex的处理
        boolean isMultiDex = DHMetaDataUtils.getMetaData(base).getBoolean("dh_multidex");
        if (isMultiDex) {
            MultiDex.install(base);
            Log.i("DHUnion", "install multidex");
        }

        // init() must run before the forwarded attach. Without it the delegate stays null, and
        // this call and every later one is silently ignored.
        ProxyAppDelegate.getInstance().init();
        ProxyAppDelegate.getInstance().attachProxyBaseContext(app, base);
    }

    public static void onProxyCreate(Application app) {
        ProxyAppDelegate.getInstance().onProxyCreate(app);
    }

    public static void onProxyConfigurationChanged(Application app, Configuration newConfig) {
        ProxyAppDelegate.getInstance().onProxyConfigurationChanged(app, newConfig);
    }

    public static void onProxyLowMemory(Application app) {

        ProxyAppDelegate.getInstance().onProxyLowMemory(app);
    }

    public static void onProxyTrimMemory(Application app, int level) {
        ProxyAppDelegate.getInstance().onProxyTrimMemory(app, level);
    }

    public static void onProxyTerminate(Application app) {
        ProxyAppDelegate.getInstance().onProxyTerminate(app);
    }
}
