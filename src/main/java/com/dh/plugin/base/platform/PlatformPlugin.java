/*
 * Empty platform plugin, held as one eagerly created instance; init reports that no platform
 * plugin is present, and exit does nothing.
 */
package com.dh.plugin.base.platform;

import android.app.Activity;

import com.dh.callback.IDHSDKCallback;
import com.dh.plugin.PluginFactory;
import com.dh.plugin.base.IDHPlugin;

public class PlatformPlugin extends DHBasePlatform {
    private static PlatformPlugin instance = new PlatformPlugin();

    private PlatformPlugin() {

    }

    public static PlatformPlugin getInstance() {
        return instance;
    }

    @Override
    public void init(Activity activity, IDHSDKCallback dhsdkCallback) {

        PluginFactory.sendNoPluginResult(IDHPlugin.PLATFORM, 0, 1, "", dhsdkCallback);
    }

    @Override
    public void exit(Activity activity, IDHSDKCallback dhsdkCallback) {

    }

    /**
     * Ignores every method name and params pair and never calls the callback, so callers get no
     * reply.
     */
    @Override
    public void reservatMethod(String method, String params, IDHSDKCallback dhsdkCallback) {

    }

}
