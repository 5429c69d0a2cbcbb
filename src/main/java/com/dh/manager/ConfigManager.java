/*
 * Holds SDK-wide configuration helpers as static methods. init asks DHServer to load port
 * addresses first and then the common config. getAppConfig assembles a fresh DHAppCfg from values
 * read through the activity. Two stores sit side by side: a process-wide ConcurrentHashMap keeps
 * in-memory values that vanish with the process, while the SP methods read and write persistent
 * values through DHSPUtils. Each typed SP getter supplies its own default for a missing key.
 */
package com.dh.manager;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;

import com.dh.framework.utils.DHJsonUtils;
import com.dh.framework.utils.DHSPUtils;
import com.dh.server.DHServer;
import com.dh.server.entities.DHAppCfg;

import java.util.concurrent.ConcurrentHashMap;

/**
 * 配置管理类
 */
public final class ConfigManager {
    private static ConfigManager manager = new ConfigManager();
    /**
     * Shared by all threads; as a ConcurrentHashMap it rejects null keys and values, so adding a
     * null String or Object throws NullPointerException.
     */
    private static ConcurrentHashMap<String, Object> map = new ConcurrentHashMap<>();

    private ConfigManager() {
    }

    public static void init(Activity activity) {
        DHServer.getInstance().initPortAddress(activity);
        //CommonCfg
        DHServer.getInstance().initCommonCfg(activity);
    }


    /**
     * @desc 获取AppConfig
     */
    public static DHAppCfg getAppConfig(Activity activity) {
        DHAppCfg cfg = new DHAppCfg();
        cfg.userCenterSite = DHAppCfg.getCenterUrl(activity);
        cfg.logSite = DHAppCfg.getLogUrl(activity);
        cfg.ForgePwdSite = DHAppCfg.getForgotPwdUrl(activity);
        cfg.serviceAgreeSite = DHAppCfg.getTermsUrl(activity);

        // The server-supplied app parameters are kept as a JSON string; when it is null or empty,
        // item keeps its default while the four URLs are still filled in.
        String json = DHAppCfg.getCurrentServerAppParam(activity);
        if (!TextUtils.isEmpty(json)) {
            cfg.item = DHJsonUtils.fromJson(json, DHAppCfg.AppItem.class);
        }
        return cfg;
    }

    //保存缓存信息
    public static void addCacheInfo(String key, String value) {
        map.put(key, value);
    }

    public static void addCacheInfo(String key, Object value) {
        map.put(key, value);
    }

    /**
     * Primitive overloads store boxed values, so valueCache later returns a Float, Boolean or
     * Integer, and containsCacheValue(1) will not match a stored 1.0f because Integer and Float
     * are never equal.
     */
    public static void addCacheInfo(String key, float value) {
        map.put(key, value);
    }

    public static void addCacheInfo(String key, boolean value) {
        map.put(key, value);
    }

    public static void addCacheInfo(String key, int value) {
        map.put(key, value);
    }

    //判断缓存里是否保存有keyName
    public static boolean containsCacheKey(String key) {
        return map.containsKey(key);
    }

    //判断Value缓存里是否保存Object
    public static boolean containsCacheValue(Object value) {
        return map.containsValue(value);
    }

    //获得Key缓存的信息
    public static Object valueCache(String key) {
        return map.get(key);
    }

    /**
     * @desc 保存SP缓存信息
     */
    public static void addSPInfo(Context ctx, String key, String value) {
        DHSPUtils.getInstance(ctx).setString(key, value);
    }

    public static void addSPInfo(Context ctx, String key, long value) {
        DHSPUtils.getInstance(ctx).setLong(key, value);
    }

    public static void addSPInfo(Context ctx, String key, boolean value) {
        DHSPUtils.getInstance(ctx).setBool(key, value);
    }

    public static void addSPInfo(Context ctx, String key, int value) {
        DHSPUtils.getInstance(ctx).setInt(key, value);
    }

    public static String valueStringOfSP(Context ctx, String key) {
        return DHSPUtils.getInstance(ctx).getString(key, "");
    }

    public static int valueIntOfSP(Context ctx, String key) {
        // A missing key reads as -2 rather than 0, so a stored 0 can be told apart from an absent
        // entry.
        return DHSPUtils.getInstance(ctx).getInt(key, -2);
    }

    public static boolean valueBoolOfSP(Context ctx, String key) {
        return DHSPUtils.getInstance(ctx).getBool(key, false);
    }
}
