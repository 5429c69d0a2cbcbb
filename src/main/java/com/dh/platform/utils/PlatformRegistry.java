/*
 * Resolves a channel's IDHPlatformUnion from a class name built from the channel name. It also
 * keeps the channel id, login result and account info in DHSPUtils storage under three fixed keys.
 * LoginStore writes the login result and PlatformConfig reads it; clearLogin empties both login
 * entries.
 */
package com.dh.platform.utils;

import android.content.Context;

import com.dh.framework.utils.DHHookUtils;
import com.dh.framework.utils.DHJsonUtils;
import com.dh.framework.utils.DHSPUtils;
import com.dh.platform.IDHPlatformUnion;

import org.json.JSONObject;

/**
 * 加载渠道实现并保存登录相关信息
 */
public class PlatformRegistry {

    private static final String KEY_CHANNEL_ID = "dh_channel_id";
    private static final String KEY_LOGIN_RESULT = "dh_login_result";
    private static final String KEY_ACCOUNT_INFO = "dh_account_info";

    /**
     * 加载 com.dh.platform.channel.&lt;name&gt;.DHPlatform2&lt;name&gt; 的单例
     */
    public static IDHPlatformUnion getPlatformUnion(String channelName) {
        // Example: channel name foo gives com.dh.platform.channel.foo.DHPlatform2foo. Anything
        // that is not an IDHPlatformUnion, including null, yields null.
        Object union = DHHookUtils.getClassSingleton("com.dh.platform.channel." + channelName + ".DHPlatform2" + channelName);
        return union instanceof IDHPlatformUnion ? (IDHPlatformUnion) union : null;
    }

    public static void setChannelId(Context context, int channelId) {
        DHSPUtils.getInstance(context).setInt(KEY_CHANNEL_ID, channelId);
    }

    public static int getChannelId(Context context) {
        // -1 means no channel id has been stored.
        return DHSPUtils.getInstance(context).getInt(KEY_CHANNEL_ID, -1);
    }

    public static void saveLoginResult(Context context, String loginResult) {
        DHSPUtils.getInstance(context).setString(KEY_LOGIN_RESULT, loginResult);
    }

    public static String getSavedLoginResult(Context context) {
        return DHSPUtils.getInstance(context).getString(KEY_LOGIN_RESULT, "");
    }

    public static void saveAccountInfo(Context context, String accountInfo) {
        DHSPUtils.getInstance(context).setString(KEY_ACCOUNT_INFO, accountInfo);
    }

    /**
     * Clears account info first, then the login result. The returned flag reflects only the
     * login-result write.
     */
    public static boolean clearLogin(Context context) {
        saveAccountInfo(context, "");
        return DHSPUtils.getInstance(context).setString(KEY_LOGIN_RESULT, "");
    }

    /**
     * Returns the same stored value as getChannelId, with no separate key.
     */
    public static int getLoginChannel(Context context) {
        return getChannelId(context);
    }

    /**
     * 登录方式编号，取自保存的账号信息
     */
    public static String getLoginType(Context context) {
        // Blank or unparsable account info makes fromJson log and return null, giving "0". A
        // missing or non-integer logintype also falls back to 0 through optInt.
        JSONObject info = DHJsonUtils.fromJson(DHSPUtils.getInstance(context).getString(KEY_ACCOUNT_INFO, ""));
        return info == null ? "0" : String.valueOf(info.optInt("logintype", 0));
    }
}
