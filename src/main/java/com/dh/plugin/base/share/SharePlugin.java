/*
 * Empty share plugin, held as one eagerly created instance; init reports under the SHARE id that
 * no share plugin exists, exit does nothing, and every share call falls through to the empty
 * bodies in DHBaseShare.
 */
package com.dh.plugin.base.share;

import android.app.Activity;

import com.dh.callback.IDHSDKCallback;
import com.dh.plugin.PluginFactory;
import com.dh.plugin.base.IDHPlugin;

public class SharePlugin extends DHBaseShare {
    private static SharePlugin instance = new SharePlugin();

    private SharePlugin() {

    }

    public static SharePlugin getInstance() {
        return instance;
    }

    @Override
    public void init(Activity activity, IDHSDKCallback dhsdkCallback) {

        PluginFactory.sendNoPluginResult(IDHPlugin.SHARE, 0, 1, "", dhsdkCallback);
    }

    @Override
    public void exit(Activity activity, IDHSDKCallback dhsdkCallback) {

    }

}
