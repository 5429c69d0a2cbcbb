/*
 * Hooks that mirror the Application lifecycle for a channel. Each hook receives the host
 * Application, so an implementation acts on it without being the Application itself.
 */
package com.dh.app;

import android.app.Application;
import android.content.Context;
import android.content.res.Configuration;

/**
 * 渠道 Application 生命周期的代理
 */
public interface IDHProxyApplication {

    void attachProxyBaseContext(Application app, Context base);

    void onProxyCreate(Application app);

    void onProxyConfigurationChanged(Application app, Configuration newConfig);

    void onProxyLowMemory(Application app);

    void onProxyTrimMemory(Application app, int level);

    void onProxyTerminate(Application app);
}
