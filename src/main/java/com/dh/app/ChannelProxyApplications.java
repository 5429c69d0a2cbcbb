/*
 * Loads up to seven channel application objects from manifest meta-data and fans each proxy
 * lifecycle callback out to them in the order they were loaded. Meta-data slots 1 to 7 each name a
 * channel for one plugin prefix, and a channel's class is built reflectively as
 * com.dh.<plugin>.channel.<channel>.Application. The list is shared state: attachProxyBaseContext
 * fills it, the other callbacks iterate it, and onProxyTerminate empties it. The attach call must
 * therefore come first; before it, the callbacks forward to nobody.
 */
package com.dh.app;

import android.app.Application;
import android.content.Context;
import android.content.res.Configuration;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;

import com.dh.framework.utils.DHHookUtils;
import com.dh.framework.utils.DHMetaDataUtils;
import com.dh.framework.utils.DHUIHelper;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

/**
 * 渠道SDK的生命周期管理
 */
public class ChannelProxyApplications implements IDHProxyApplication {
    private static ChannelProxyApplications instance = new ChannelProxyApplications();
    private ArrayList<IDHProxyApplication> apps = new ArrayList<IDHProxyApplication>();

    private ChannelProxyApplications() {
    }

    public static ChannelProxyApplications getInstance() {
        return instance;
    }

    /**
     * With plugin "share" and channel "abc" this looks up "com.dh.share.channel.abc.Application".
     * The result is null when the lookup yields nothing or an object that does not implement
     * IDHProxyApplication.
     */
    private static IDHProxyApplication createChannelApp(String plugin, String channel) {
        String clsName = "com.dh." + plugin + ".channel." + channel + ".Application";
        IDHProxyApplication app = null;
        Object obj = DHHookUtils.getClassInstance(clsName);
        Log.d("DHUnion", "initProxyApplication:" + obj);
        if (obj instanceof IDHProxyApplication)
            app = (IDHProxyApplication) obj;
        return app;
    }

    private void loadChannelApps(Context context) {
        // Cleared first so a repeated attach does not add the same channel apps twice.
        apps.clear();
        Bundle metaData = DHMetaDataUtils.getMetaData(context);
        // Slots 1 to 7 match the cases in readChannelName; any other index would give an empty
        // map.
        for (int i = 1; i <= 7; i++) {
            HashMap<String, String> pluginMap = readChannelName(metaData, i);
            IDHProxyApplication app = null;
            // Each map holds at most one entry, so at most one app is created per slot.
            if (pluginMap.size() > 0) {
                for (Map.Entry<String, String> entry : pluginMap.entrySet()) {
                    String plugin = entry.getKey();
                    String channel = entry.getValue();
                    // A slot whose meta-data key is missing gives a null channel, and this check
                    // skips it, so that slot adds nothing.
                    if (!TextUtils.isEmpty(plugin) && !TextUtils.isEmpty(channel)) {
                        app = createChannelApp(plugin, channel);
                    }
                }
                // A failed reflective lookup leaves app null and is not added to the list.
                if (app != null)
                    apps.add(app);
            }
        }
    }

    private HashMap<String, String> readChannelName(Bundle metaData, int index) {
        /* 用于存放插件前缀和渠道名字 */
        HashMap<String, String> pluginMap = new HashMap<>(1);
        String channelName = null;
        switch (index) {
            case 1:
                // 平台登入
                channelName = metaData.getString("dh_channelName");
                pluginMap.put("platform", channelName);
                break;
            case 2:
                // 统计
                channelName = metaData.getString("dh_analysisName");
                pluginMap.put("analysis", channelName);
                break;
            case 3:
                // 分享
                channelName = metaData.getString("dh_shareName");
                pluginMap.put("share", channelName);
                break;
            case 4:
                // 广告
                channelName = metaData.getString("dh_adName");
                pluginMap.put("ad", channelName);
                break;
            case 5:
                // FAQ
                channelName = metaData.getString("dh_faqName");
                pluginMap.put("faq", channelName);
                break;
            case 6:
                // 推送
                channelName = metaData.getString("dh_pushName");
                pluginMap.put("push", channelName);
                break;
            case 7:
                // 语音
                channelName = metaData.getString("dh_voice");
                pluginMap.put("voice", channelName);
                break;
        }
        return pluginMap;
    }

    @Override
    public void attachProxyBaseContext(Application app, Context base) {
        // Rebuilds the app list from the base context's meta-data before forwarding, which is why
        // this callback must precede the others.
        loadChannelApps(base);
        Log.v("DHUnion", "attachProxyBaseContext");
        for (IDHProxyApplication proxyApp : apps) {
            if (proxyApp != null)
                proxyApp.attachProxyBaseContext(app, base);
        }
    }

    @Override
    public void onProxyCreate(Application app) {
        Log.v("DHUnion", "onProxyCreate");
        for (IDHProxyApplication proxyApp : apps) {
            if (proxyApp != null)
                proxyApp.onProxyCreate(app);
        }
        // Applies the language setting after every channel app has handled creation.
        DHUIHelper.setLanguage(app.getApplicationContext());
    }

    @Override
    public void onProxyConfigurationChanged(Application app, Configuration newConfig) {
        Log.v("DHUnion", "onProxyConfigurationChanged");
        for (IDHProxyApplication proxyApp : apps) {
            if (proxyApp != null)
                proxyApp.onProxyConfigurationChanged(app, newConfig);
        }
        // Re-applies the language after a configuration change, once the channel apps have seen
        // the new configuration.
        DHUIHelper.setLanguage(app.getApplicationContext());
    }

    @Override
    public void onProxyLowMemory(Application app) {
        Log.v("DHUnion", "onProxyLowMemory");
        for (IDHProxyApplication proxyApp : apps) {
            if (proxyApp != null)
                proxyApp.onProxyLowMemory(app);
        }
    }

    @Override
    public void onProxyTrimMemory(Application app, int level) {
        Log.v("DHUnion", "onProxyTrimMemory(" + level + ")");
        for (IDHProxyApplication proxyApp : apps) {
            if (proxyApp != null)
                proxyApp.onProxyTrimMemory(app, level);
        }
    }

    @Override
    public void onProxyTerminate(Application app) {
        Log.v("DHUnion", "onProxyTerminate");
        for (IDHProxyApplication proxyApp : apps) {
            if (proxyApp != null)
                proxyApp.onProxyTerminate(app);
        }
        // Empties the list after forwarding, so later callbacks reach no channel app until the
        // next attach.
        apps.clear();
    }
}
