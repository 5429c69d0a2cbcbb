/*
 * Holds the app configuration and copies it into shared preferences under fixed keys. The static
 * getters read those keys back and return an empty string when nothing has been saved, so
 * saveInitInfo must run before they return real values.
 */
package com.dh.server.entities;

import android.content.Context;

import com.dh.framework.utils.DHJsonUtils;
import com.dh.framework.utils.DHSPUtils;

/**
 * 服务端下发的 app 配置
 */
public class DHAppCfg {

    public String userCenterSite;
    public String logSite;
    public String ForgePwdSite;
    public String serviceAgreeSite;
    public AppItem item;

    public static class AppItem {
        public int appId;
        public String appName;
        public boolean openPay;
    }

    public void saveInitInfo(Context context) {
        DHSPUtils sp = DHSPUtils.getInstance(context);
        sp.setString("dh_center_url", userCenterSite);
        sp.setString("dh_log_url", logSite);
        sp.setString("dh_forgot_pwd_url", ForgePwdSite);
        sp.setString("dh_terms_url", serviceAgreeSite);
        // The nested item is stored as its JSON text. A null item is stored as an empty string, so
        // getCurrentServerAppParam returns the same value as when nothing was ever saved.
        sp.setString("dh_app_param", item == null ? "" : DHJsonUtils.toJson(item));
    }

    public static String getCenterUrl(Context context) {
        return DHSPUtils.getInstance(context).getString("dh_center_url", "");
    }

    public static String getLogUrl(Context context) {
        return DHSPUtils.getInstance(context).getString("dh_log_url", "");
    }

    public static String getForgotPwdUrl(Context context) {
        return DHSPUtils.getInstance(context).getString("dh_forgot_pwd_url", "");
    }

    public static String getTermsUrl(Context context) {
        return DHSPUtils.getInstance(context).getString("dh_terms_url", "");
    }

    public static String getCurrentServerAppParam(Context context) {
        return DHSPUtils.getInstance(context).getString("dh_app_param", "");
    }
}
