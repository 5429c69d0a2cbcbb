/*
 * Empty gamepad plugin, held as one eagerly created instance; both init and exit answer through
 * PluginFactory.sendNoPluginResult under the GAMEPAD id.
 */
package com.dh.plugin.base.gamepad;

import android.app.Activity;

import com.dh.callback.IDHSDKCallback;
import com.dh.plugin.PluginFactory;
import com.dh.plugin.base.IDHPlugin;

/**
 * 空的插件
 */
public class GamePadPlugin extends DHBaseGamePad {
    private static GamePadPlugin instance = new GamePadPlugin();

    private GamePadPlugin() {

    }

    public static GamePadPlugin getInstance() {
        return instance;
    }

    @Override
    public void init(Activity activity, IDHSDKCallback dhsdkCallback) {

        PluginFactory.sendNoPluginResult(IDHPlugin.GAMEPAD, 0, 1, "", dhsdkCallback);
    }

    @Override
    public void exit(Activity activity, IDHSDKCallback dhsdkCallback) {

        // Unlike init, exit passes different numeric arguments and the message "exit anyway", so
        // the caller's exit flow still gets a callback.
        PluginFactory.sendNoPluginResult(IDHPlugin.GAMEPAD, 3, 0, "exit anyway", dhsdkCallback);
    }

}
