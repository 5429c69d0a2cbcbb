/*
 * Empty ad plugin, held as one eagerly created instance behind a private constructor; init only
 * reports that no ad plugin is present, and exit returns without calling the callback.
 */
package com.dh.plugin.base.ad;

import android.app.Activity;

import com.dh.callback.IDHSDKCallback;
import com.dh.plugin.PluginFactory;
import com.dh.plugin.base.IDHPlugin;

public class AdPlugin extends DHBaseAd {
    private static AdPlugin instance = new AdPlugin();

    private AdPlugin() {

    }

    public static AdPlugin getInstance() {
        return instance;
    }

    @Override
    public void init(Activity activity, IDHSDKCallback dhsdkCallback) {

        PluginFactory.sendNoPluginResult(IDHPlugin.AD, 0, 1, "", dhsdkCallback);
    }

    @Override
    public void exit(Activity activity, IDHSDKCallback dhsdkCallback) {

    }
}
