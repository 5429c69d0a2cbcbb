/*
 * Application that forwards each lifecycle callback to DHProxyFactory after the framework's own
 * handling, initialises the SDK helper, and caches the channel id and name from meta-data in
 * static fields. It also keeps a list of activities that register themselves, so callers can test
 * whether a screen is open by class name or close every screen before the process is killed.
 */
package com.gartaro.flash.game.app;

import android.app.Activity;
import android.content.Context;
import android.content.res.Configuration;

import com.dh.DHSDKHelper;
import com.dh.app.DHProxyFactory;
import com.dh.framework.app.DHApplication;
import com.dh.framework.utils.DHMetaDataUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 应用入口：转发渠道代理的生命周期，记录运行中的 Activity
 */
public class App extends DHApplication {

    /**
     * Set in onCreate; getInstance returns null before that.
     */
    private static App instance;
    /**
     * Filled from the dh_channelId meta-data value in onCreate; it stays 0 before then.
     */
    public static int ChannelId;
    /**
     * Holds the dh_channelName meta-data value once onCreate runs; empty before then.
     */
    public static String PhoneModel = "";
    /**
     * Each registerActivity call adds an entry, so registering twice stores a duplicate and one
     * unregister removes only the first match.
     */
    private final List<Activity> activities = new ArrayList<>();

    public static App getInstance() {
        return instance;
    }

    @Override
    public void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        // The proxies receive the base context only after the framework has attached it.
        DHProxyFactory.attachProxyBaseContext(this, base);
    }

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        DHProxyFactory.onProxyCreate(this);
        // The SDK helper is initialised after the proxies have seen onCreate.
        DHSDKHelper.getInstance().initApplication(this);
        ChannelId = DHMetaDataUtils.getInt(this, "dh_channelId");
        PhoneModel = DHMetaDataUtils.getString(this, "dh_channelName");
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        DHProxyFactory.onProxyConfigurationChanged(this, newConfig);
    }

    @Override
    public void onLowMemory() {
        super.onLowMemory();
        DHProxyFactory.onProxyLowMemory(this);
    }

    @Override
    public void onTrimMemory(int level) {
        super.onTrimMemory(level);
        DHProxyFactory.onProxyTrimMemory(this, level);
    }

    @Override
    public void onTerminate() {
        super.onTerminate();
        DHProxyFactory.onProxyTerminate(this);
    }

    public void registerActivity(Activity activity) {
        activities.add(activity);
    }

    public void unregisterActivity(Activity activity) {
        activities.remove(activity);
    }

    public boolean hasActivity(String simpleName) {
        for (Activity activity : activities) {
            // Matches by simple class name only, so classes with the same name in different
            // packages count as one.
            if (activity.getClass().getSimpleName().equals(simpleName)) {
                return true;
            }
        }
        return false;
    }

    /**
     * 关闭所有 Activity 并结束进程
     */
    public void exitApp() {
        // Iterates over a copy, so the list can change during the loop without a
        // ConcurrentModificationException, for example when a finishing activity unregisters
        // itself.
        for (Activity activity : new ArrayList<>(activities)) {
            activity.finish();
        }
        activities.clear();
        // Ends this app's own process; nothing after this call is reached.
        android.os.Process.killProcess(android.os.Process.myPid());
    }
}
