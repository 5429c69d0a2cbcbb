package com.dh.framework.utils;

import android.app.Activity;
import android.content.Context;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.widget.Toast;

import com.dh.framework.DHFramework;
import com.dh.framework.constant.DHConst;

import java.util.Locale;

/**
 * UI helpers for the SDK: toasts shown on the UI thread, network-failure messages, lookups of
 * views by resource name, and choice of the SDK language. The language is saved through DHSPUtils
 * under "dh_language", falling back to manifest meta-data. setLanguage then applies it by updating
 * the app's resource Configuration.
 */
public class DHUIHelper {

    public static void ShowToast(final Context context, final String msg) {
        Runnable run = new Runnable() {
            @Override
            public void run() {
                Toast toast = Toast.makeText(context, msg, Toast.LENGTH_LONG);
                toast.setGravity(Gravity.CENTER, 0, 0);
                toast.show();
            }
        };
        // An Activity runs the toast on its UI thread, directly if already there. Other contexts
        // post it to DHFramework.MAINLOOP_HANDLER, so toasts can be requested from background
        // threads.
        if (context instanceof Activity) {
            ((Activity)context).runOnUiThread(run);
        } else {
            DHFramework.MAINLOOP_HANDLER.post(run);
        }
    }

    public static void ShowToast(final Context context, final int id) {
        Runnable run = new Runnable() {
            @Override
            public void run() {
                Toast toast = Toast.makeText(context, id, Toast.LENGTH_LONG);
                toast.setGravity(Gravity.CENTER, 0, 0);
                toast.show();
            }
        };
        if (context instanceof Activity) {
            ((Activity)context).runOnUiThread(run);
        } else {
            DHFramework.MAINLOOP_HANDLER.post(run);
        }
    }

    public static boolean showConnectionFailed(Context context, String connectionResult) {
        // Only a message containing "timeout" gets its own text; empty input, the isNetValid
        // message and every other message all show dh_err_no_connection. The method always returns
        // true.
        if (DHTextUtils.isEmpty(connectionResult)) {
            ShowToast(context, DHResourceUtils.getString("dh_err_no_connection", context));
        } else if (connectionResult.contains("timeout")) {
            ShowToast(context, DHResourceUtils.getString("dh_err_connection_timeout", context));
        } else if (connectionResult.contains("device has no active network")) {
            ShowToast(context, DHResourceUtils.getString("dh_err_no_connection", context));
        } else {
            ShowToast(context, DHResourceUtils.getString("dh_err_no_connection", context));
        }
        return true;
    }

    public static boolean showNetFailed(Context context) {
        return showNetFailed(context, DHResourceUtils.getString("dh_err_no_connection", context));
    }

    public static boolean showNetFailed(Context context, String msg) {
        // Returns true only when a toast was shown; a null context or a connected device gives
        // false.
        if (context != null && !DHDeviceUtils.isNetConnected(context)) {
            ShowToast(context, msg);
            return true;
        }
        return false;
    }

    public static View findViewById(View container, String viewName, Context activity) {
        return container.findViewById(DHResourceUtils.getId(viewName, activity));
    }

    public static View findViewById(String viewName, Activity activity) {
        return activity.findViewById(DHResourceUtils.getId(viewName, activity));
    }

    public static void setSDKLanguage(Context context, com.dh.framework.constant.DHConst.Language language) {
        if (context != null) {
            int mode = DHMetaDataUtils.getInt(context, "dh_mode");
            // Only in OVERSEA mode is the caller's choice kept; any other dh_mode value, including
            // -1 when it is unset, stores ZH_CH.
            if (mode == DHAPPUtils.Country.OVERSEA) {
                String target = language.getName();
                DHSPUtils.getInstance(context).setString("dh_language",
                        target);
            } else {
                DHSPUtils.getInstance(context).setString("dh_language",
                        DHConst.Language.ZH_CH.getName());
            }
        }
    }

    public static String getSDKLanguage(Context context) {
        String target = DHSPUtils.getInstance(context).getString(
                "dh_language", "");
        if (!TextUtils.isEmpty(target)) {
            // A stored DEFAULT is replaced by the system locale as lowercase "language-country",
            // so en_US becomes "en-us".
            if (DHConst.Language.DEFAULT.getName().equals(target)) {
                Locale defaultLocate = Locale.getDefault();
                target = defaultLocate.getLanguage().toLowerCase(defaultLocate).trim() + "-"
                        + defaultLocate.getCountry().toLowerCase(defaultLocate).trim();
            }
        } else {
            // With nothing stored, the language comes from meta-data in OVERSEA mode and is ZH_CH
            // otherwise; nothing is written back.
            int mode = DHMetaDataUtils.getInt(context, "dh_mode");
            if (mode == DHAPPUtils.Country.OVERSEA) {
                target = DHMetaDataUtils.getString(context, "dh_language");
            } else {
                target = DHConst.Language.ZH_CH.getName();
            }
        }
        return target;
    }

    public static void setLanguage(Context context) {
        if (context != null) {
            String sdklanguage = getSDKLanguage(context);
            // An empty result, such as a missing dh_language meta-data in OVERSEA mode, leaves the
            // configuration unchanged.
            if (!TextUtils.isEmpty(sdklanguage)) {
                updateLanguage(context, sdklanguage);
            }
        }
    }
    
    private static void updateLanguage(Context context, String config) {
        Locale preLocale = context.getResources().getConfiguration().locale;
        // The current locale is formatted the same way as stored values, so "zh-cn" against a
        // zh_CN locale matches and no update happens.
        String preConfig = preLocale.getLanguage().toLowerCase(Locale.ENGLISH).trim() + "-"
                + preLocale.getCountry().toLowerCase(Locale.ENGLISH).trim();
        if (!preConfig.equals(config)) {
            Log.d("DHUnion", "setLanguage:" + config + ", preLanguage:" + preConfig);
            Locale myLocale;
            if (config.contains("-")) {
                // The limit -1 keeps trailing empty parts, so "en-" still gives two parts and
                // index 1 exists. "zh-cn" becomes language "zh" and country "CN".
                String[] locale = config.split("-", -1);
                String language = locale[0];
                String country = locale[1].toUpperCase(Locale.ENGLISH);
                myLocale = new Locale(language, country);
            } else {
                myLocale = new Locale(config);
            }

            // The application context's resources are updated, so the new locale applies beyond
            // the single context passed in.
            Resources res = context.getApplicationContext().getResources();
            Configuration conf = res.getConfiguration();
            conf.locale = myLocale;
            res.updateConfiguration(conf, null);
        }
    }
}
