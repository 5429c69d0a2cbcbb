/*
 * Empty FAQ plugin, held as one eagerly created instance; init reports through
 * PluginFactory.sendNoPluginResult that no FAQ plugin exists, while exit returns without calling
 * the callback.
 */
package com.dh.plugin.base.faq;

import android.app.Activity;

import com.dh.callback.IDHSDKCallback;
import com.dh.plugin.PluginFactory;
import com.dh.plugin.base.IDHPlugin;

public class FaqPlugin extends DHBaseFaq {
    private static FaqPlugin instance = new FaqPlugin();

    private FaqPlugin() {

    }

    public static FaqPlugin getInstance() {
        return instance;
    }

    @Override
    public void init(Activity activity, IDHSDKCallback dhsdkCallback) {

        PluginFactory.sendNoPluginResult(IDHPlugin.FAQ, 0, 1, "", dhsdkCallback);

    }

    @Override
    public void exit(Activity activity, IDHSDKCallback dhsdkCallback) {

    }

}
