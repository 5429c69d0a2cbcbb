package com.dh.plugin.base.ad;

import android.app.Activity;

import com.dh.callback.IDHSDKCallback;
import com.dh.plugin.PluginFactory;

public class AdPlugin extends DHBaseAd {
    private static AdPlugin instance = new AdPlugin();

    private AdPlugin() {

    }

    public static AdPlugin getInstance() {
        return instance;
    }

    @Override
    public void init(Activity activity, IDHSDKCallback dhsdkCallback) {

        PluginFactory.sendNoPluginResult(4, 0, 1, "", dhsdkCallback);
    }

    @Override
    public void exit(Activity activity, IDHSDKCallback dhsdkCallback) {

    }
}
