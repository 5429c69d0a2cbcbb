/*
 * Checks connectivity and keeps an open counter and a last-saved timestamp in the private
 * preferences file named by PREF. Each write uses apply, which updates the in-memory preferences
 * at once and writes to disk later, so a read right after a write sees the new value.
 */
package com.gartaro.flash.game.utils;

import android.content.Context;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

public class SystemUtils {

    private static final String PREF = "System_Utils_Record";
    private static final long DAY = 24 * 60 * 60 * 1000L;

    private static SharedPreferences prefs(Context context) {
        return context.getSharedPreferences(PREF, Context.MODE_PRIVATE);
    }

    public static boolean checkNet(Context context) {
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        // A missing connectivity service and the absence of an active network both count as
        // offline.
        NetworkInfo info = cm == null ? null : cm.getActiveNetworkInfo();
        return info != null && info.isConnected();
    }

    /**
     * 百度渠道：记录打开次数
     */
    public static void addBaiduOpenNumber(Context context) {
        prefs(context).edit().putInt("baidu_open_number", getBaiduNumber(context) + 1).apply();
    }

    public static void resetBaiduOpenNumber(Context context) {
        prefs(context).edit().putInt("baidu_open_number", 0).apply();
    }

    public static int getBaiduNumber(Context context) {
        return prefs(context).getInt("baidu_open_number", 0);
    }

    /**
     * 距上次记录是否已过 24 小时
     */
    public static boolean isIn24Hours(Context context) {
        // True once more than DAY milliseconds have passed since save24Hours; with nothing saved,
        // the default 0 makes it true.
        return System.currentTimeMillis() - prefs(context).getLong("last_24_hours", 0) > DAY;
    }

    public static void save24Hours(Context context) {
        prefs(context).edit().putLong("last_24_hours", System.currentTimeMillis()).apply();
    }
}
