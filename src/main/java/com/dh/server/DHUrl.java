/*
 * Builds server URLs. Each call restores a fresh DHPortAddress from preferences and meta-data,
 * then appends a fixed path to its sdkUrl, so a newly saved address takes effect on the very next
 * call.
 */
package com.dh.server;

import android.content.Context;

import com.dh.server.entities.DHPortAddress;

/**
 * DH 服务端各接口的地址
 */
public class DHUrl {

    public static String api(Context context, String path) {
        DHPortAddress address = new DHPortAddress();
        address.restorePortAddress(context);
        // This is plain concatenation, so sdkUrl needs a trailing slash: for base S, appCfgUrl
        // yields S + "app/config".
        return address.sdkUrl + path;
    }

    public static String logUrl(Context context) {
        DHPortAddress address = new DHPortAddress();
        address.restorePortAddress(context);
        // The log address is returned as restored, with no path appended.
        return address.logUrl;
    }

    public static String appCfgUrl(Context context) {
        return api(context, "app/config");
    }

    public static String getRequestOrderUrl(Context context) {
        return api(context, "pay/request");
    }

    public static String getOrderUrl(Context context) {
        return api(context, "pay/order");
    }

    public static String getCPOrderUrl(Context context) {
        return api(context, "pay/cporder");
    }
}
