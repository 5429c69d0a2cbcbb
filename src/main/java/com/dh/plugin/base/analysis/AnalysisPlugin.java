/*
 * Empty analysis plugin, held as one eagerly created instance; init reports through
 * PluginFactory.sendNoPluginResult that no analysis plugin is present, and exit does nothing.
 */
package com.dh.plugin.base.analysis;

import android.app.Activity;

import com.dh.callback.IDHSDKCallback;
import com.dh.plugin.PluginFactory;
import com.dh.plugin.base.IDHPlugin;

public class AnalysisPlugin extends DHBaseAnalysis {
    private static AnalysisPlugin instance = new AnalysisPlugin();

    private AnalysisPlugin() {

    }

    public static AnalysisPlugin getInstance() {
        return instance;
    }

    @Override
    public void init(Activity activity, IDHSDKCallback dhsdkCallback) {

        PluginFactory.sendNoPluginResult(IDHPlugin.ANALYSIS, 0, 1, "", dhsdkCallback);
    }

    @Override
    public void exit(Activity activity, IDHSDKCallback dhsdkCallback) {

    }

    @Override
    public String sdkVersion() {
        // Always returns the fixed string "0"; no SDK is queried.
        return "0";
    }

}
