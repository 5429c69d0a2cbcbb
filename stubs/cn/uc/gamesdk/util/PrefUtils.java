/*
 * Stand-in for the UC game SDK (sign-in and billing; not served by any registry): the SDK's saved preferences.
 */
package cn.uc.gamesdk.util;

import android.content.Context;

import cn.uc.gamesdk.SdkContext;

public class PrefUtils {

    public static String getString(String key, String defValue) {
        Context context = SdkContext.getContext();
        return context == null ? defValue : context.getSharedPreferences("uc_gamesdk", Context.MODE_PRIVATE).getString(key, defValue);
    }
}
