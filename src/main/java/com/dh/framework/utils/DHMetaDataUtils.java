/*
 * Reads the app's manifest meta-data into one process-wide Bundle, then serves typed lookups from
 * that cache. The first call to getMetaData fills it, and the put methods change only this
 * in-memory copy.
 */
package com.dh.framework.utils;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.util.Log;

import com.dh.framework.exception.DHException;

public final class DHMetaDataUtils {

    /**
     * Shared by every caller; it stays empty until getMetaData finds manifest meta-data.
     */
    private static Bundle bundle = new Bundle();

    public static Bundle getMetaData(Context ctx) {
        // If the manifest has no meta-data, the bundle stays empty and each later call queries
        // PackageManager again.
        if (bundle.isEmpty()) {
            int i = 0;
            try {
                // Makes up to four attempts while the bundle is still empty, then gives up and
                // returns what it has.
                while (bundle.isEmpty() && i < 4) {
                    ApplicationInfo info = ctx.getPackageManager().getApplicationInfo(
                            ctx.getPackageName(), PackageManager.GET_META_DATA);
                    if (info.metaData != null) {
                        bundle.putAll(info.metaData);
                    }
                    i++;
                }
            } catch (PackageManager.NameNotFoundException e) {
                new DHException(e).log();
            }
            Log.d("DHUnion", "initMetaData: " + bundle.toString());
        }
        return bundle;
    }

    /**
     * Writes go through getMetaData first, so the manifest values are loaded before the new key is
     * added. The manifest itself is not changed.
     */
    public static void putString(Context ctx, String key, String value) {
        DHMetaDataUtils.getMetaData(ctx).putString(key, value);
    }

    public static void putFloat(Context ctx, String key, float value) {
        DHMetaDataUtils.getMetaData(ctx).putFloat(key, value);
    }

    public static void putBoolean(Context ctx, String key, boolean value) {
        DHMetaDataUtils.getMetaData(ctx).putBoolean(key, value);
    }

    public static void putInt(Context ctx, String key, int value) {
        DHMetaDataUtils.getMetaData(ctx).putInt(key, value);
    }

    public static boolean getBoolean(Context ctx, String key) {
        return DHMetaDataUtils.getBoolean(DHMetaDataUtils.getMetaData(ctx), key);
    }

    public static boolean getBoolean(Bundle bundle, String key) {
        // A missing key reads as false.
        return bundle.containsKey(key) ? bundle.getBoolean(key) : false;
    }

    public static String getString(Context ctx, String key) {
        return DHMetaDataUtils.getString(DHMetaDataUtils.getMetaData(ctx), key);
    }

    public static String getString(Bundle bundle, String key) {
        Object t = bundle.get(key);
        // Any value type is turned into text, so an integer meta-data 42 comes back as "42"; a
        // missing key gives "".
        return t != null ? t.toString() : "";
    }

    public static int getInt(Context ctx, String key) {
        return DHMetaDataUtils.getInt(DHMetaDataUtils.getMetaData(ctx), key);
    }

    public static int getInt(Bundle bundle, String key) {
        // A missing key gives -1, so callers such as DHUIHelper can tell "unset" from a real mode
        // value.
        return bundle.containsKey(key) ? bundle.getInt(key) : -1;
    }
}
