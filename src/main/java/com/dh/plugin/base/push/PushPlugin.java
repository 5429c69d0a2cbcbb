/*
 * Empty push plugin, held as one eagerly created instance; init reports through
 * PluginFactory.sendNoPluginResult under the PUSH id that no push plugin exists, and exit does
 * nothing.
 */
package com.dh.plugin.base.push;

import android.app.Activity;

import com.dh.callback.IDHSDKCallback;
import com.dh.plugin.PluginFactory;
import com.dh.plugin.base.IDHPlugin;

public class PushPlugin extends DHBasePush {
    private static PushPlugin instance = new PushPlugin();

    private PushPlugin() {

    }

    public static PushPlugin getInstance() {
        return instance;
    }

    @Override
    public void init(Activity activity, IDHSDKCallback dhsdkCallback) {

        PluginFactory.sendNoPluginResult(IDHPlugin.PUSH, 0, 1, "", dhsdkCallback);
    }

    @Override
    public void exit(Activity activity, IDHSDKCallback dhsdkCallback) {

    }
}
