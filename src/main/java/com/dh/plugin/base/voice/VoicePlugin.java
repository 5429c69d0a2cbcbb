/*
 * Empty voice plugin, held as one eagerly created instance; init and exit both answer through
 * PluginFactory.sendNoPluginResult under the VOICE id.
 */
package com.dh.plugin.base.voice;

import android.app.Activity;

import com.dh.callback.IDHSDKCallback;
import com.dh.plugin.PluginFactory;
import com.dh.plugin.base.IDHPlugin;

/**
 * 空的插件
 */
public class VoicePlugin extends DHBaseVoice {
    private static VoicePlugin instance = new VoicePlugin();

    private VoicePlugin() {

    }

    public static VoicePlugin getInstance() {
        return instance;
    }

    @Override
    public void init(Activity activity, IDHSDKCallback dhsdkCallback) {

        PluginFactory.sendNoPluginResult(IDHPlugin.VOICE, 0, 1, "", dhsdkCallback);
    }

    @Override
    public void exit(Activity activity, IDHSDKCallback dhsdkCallback) {

        // Exit reports with its own numeric arguments and the message "exit anyway", so a caller
        // waiting on exit is still called back.
        PluginFactory.sendNoPluginResult(IDHPlugin.VOICE, 3, 0, "exit anyway", dhsdkCallback);
    }

}
