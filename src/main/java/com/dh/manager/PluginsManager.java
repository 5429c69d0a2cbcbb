/*
 * Routes a JSON protocol string to a plugin implementation found by class name. dispatchPlugin
 * reads plugin_type and unionsdk_type from the JSON. getPlatformUnionImpl turns them into a fully
 * qualified class name and fetches its singleton through DHHookUtils. The whole protocol string is
 * then handed to that instance's exec. Each failure is reported through onFailure with code 1 and
 * a message, and only when a callback was given.
 */
package com.dh.manager;

import android.app.Activity;
import android.text.TextUtils;

import com.dh.callback.IDHUnionSDKCallback;
import com.dh.framework.utils.DHHookUtils;
import com.dh.plugin.base.platform.IDHPlatform;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 模块管理类
 */
public class PluginsManager {
    private static class Plugin {
        public static final String PLUGIN_TYPE = "plugin_type";
        public static final String UNIONSDK_TYPE = "unionsdk_type";
        public static final String EVENT_TYPE = "event_type";
    }

    /**
     * 注册模块
     */
    public static void registerPlugin() {
    }

    /**
     * 删除模块
     */
    public static void destroyPlugin() {
    }

    /**
     * 分发插件模块
     */
    public static void dispatchPlugin(Activity activity, String protocol, IDHUnionSDKCallback cb) {
        if (TextUtils.isEmpty(protocol)) {
            if (cb != null)
                cb.onFailure(null, 1, "protocol or param cannot null");
        } else {
            try {
                JSONObject jsonObject = new JSONObject(protocol);
                if (jsonObject != null) {
                    String plugin_type = jsonObject.optString(Plugin.PLUGIN_TYPE);
                    String unionsdk_type = jsonObject.optString(Plugin.UNIONSDK_TYPE);
                    if (!TextUtils.isEmpty(plugin_type) && !TextUtils.isEmpty(unionsdk_type)) {
                        // Both keys must be non-empty; optString yields an empty string for a
                        // missing key, so that case falls through to the "no plugin" failure
                        // below.
                        IDHPlatform iDHPlatform = getPlatformUnionImpl(unionsdk_type, plugin_type);
                        if (iDHPlatform != null) {
                            iDHPlatform.exec(activity, protocol, cb);
                            // Returning here skips the failure callback, leaving the plugin to
                            // answer cb itself.
                            return;
                        }
                    }
                    if (cb != null)
                        cb.onFailure(null, 1, "no plugin for " + plugin_type + " " + unionsdk_type);
                }
            } catch (JSONException e) {
                e.printStackTrace();
                if (cb != null)
                    cb.onFailure(null, 1, "json data error  please check data");
            }
        }

    }

    public static void dispatchPlugin(Activity activity, IDHUnionSDKCallback cb, Object... params) {

    }

    private static IDHPlatform getPlatformUnionImpl(String unionsdk_type, String plugin_type) {
        IDHPlatform platformUnionImpl = null;
        // Example: unionsdk_type "abc" and plugin_type "Pay" give
        // com.dh.abc.channel.Pay.DHPlatform2Pay. The result stays null when no singleton comes
        // back or when it does not implement IDHPlatform.
        String platformClassName = "DHPlatform2" + plugin_type;
        String pluginPath = "com.dh." + unionsdk_type + ".channel." + plugin_type + "." + platformClassName;
        Object instanceObject = DHHookUtils.getClassSingleton(pluginPath);
        if (instanceObject instanceof IDHPlatform) {
            platformUnionImpl = (IDHPlatform) instanceObject;
        }
        return platformUnionImpl;
    }
}
