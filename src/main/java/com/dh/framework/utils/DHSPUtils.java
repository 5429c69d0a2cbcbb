/*
 * Keeps one shared wrapper around the "dh_sdk_setting" SharedPreferences file and offers typed get
 * and set helpers for it. getInstance creates the wrapper on first use and keeps the Context it
 * was given then. Every read and write opens the preferences through that stored Context.
 */
package com.dh.framework.utils;

import android.content.Context;
import android.content.SharedPreferences;

public class DHSPUtils {

    private static final String ConfigName = "dh_sdk_setting";

    private Context mContext;

    private static DHSPUtils appConfig;

    /**
     * The Context from the first call is kept for the life of the process; contexts passed later
     * are ignored.
     */
    public static DHSPUtils getInstance(Context context) {
        if (appConfig == null) {
            appConfig = new DHSPUtils();
            appConfig.mContext = context;
        }
        return appConfig;
    }

    public SharedPreferences getSharedPreferences() {
        return getSharedPreferences(ConfigName);
    }

    /**
     * This overload reads any named preferences file, but the typed helpers below always use
     * dh_sdk_setting.
     */
    public SharedPreferences getSharedPreferences(String ConfigName) {
        return mContext.getSharedPreferences(ConfigName, Context.MODE_PRIVATE);
    }

    public boolean setString(String key, String value) {
        // commit writes synchronously and returns whether the write reached storage.
        return getSharedPreferences().edit().putString(key, value).commit();
    }

    public String getString(String key, String value) {
        // The second argument is the default returned when the key is absent, not a value to
        // store.
        return getSharedPreferences().getString(key, value);
    }

    public boolean setInt(String key, int value) {
        return getSharedPreferences().edit().putInt(key, value).commit();
    }

    public int getInt(String key, int value) {
        return getSharedPreferences().getInt(key, value);
    }

    public boolean setLong(String key, long value) {
        return getSharedPreferences().edit().putLong(key, value).commit();
    }

    public long getLong(String key, long value) {
        return getSharedPreferences().getLong(key, value);
    }

    public boolean setBool(String key, boolean value) {
        return getSharedPreferences().edit().putBoolean(key, value).commit();
    }

    public boolean getBool(String key, boolean value) {
        return getSharedPreferences().getBoolean(key, value);
    }
}
