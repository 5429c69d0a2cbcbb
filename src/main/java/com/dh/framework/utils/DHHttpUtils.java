/*
 * Static helpers that send asynchronous GET and POST requests through FinalHttp and report results
 * to a DHHttpCallBack. Every overload of get or post passes defaults down until it reaches the
 * eight-argument form, where the real work is done. That form first checks connectivity with
 * isNetValid. It then builds a fresh FinalHttp with configHttp, adds a fixed version parameter to
 * the caller's params, and attaches device headers with addHeader. Only then does it start the
 * request. Nothing is shared between calls, because each request gets its own FinalHttp and its
 * own client.
 */
package com.dh.framework.utils;

import android.content.Context;

import com.dh.framework.callback.DHHttpCallBack;
import com.dh.logsdk.log.Log;

import java.util.concurrent.ConcurrentHashMap;

import net.tsz.afinal.FinalHttp;
import net.tsz.afinal.http.AjaxParams;

import org.apache.http.client.CookieStore;
import org.apache.http.client.HttpClient;
import org.apache.http.impl.client.DefaultHttpClient;

public class DHHttpUtils {

    protected static final String DEFAULT_CHARSET = null;
    /**
     * Given in seconds; configHttp converts it to milliseconds, so the default 20 becomes 20000.
     */
    protected static final int DEFAULT_SINGLE_TRY_TIMEOUT = 20;// seconds
    /**
     * Handed to FinalHttp as its request-execution retry count.
     */
    protected static final int DEFAULT_RETRIES = 3;

    // **************************************** get
    public static HttpClient get(Context context, String url, ConcurrentHashMap<String, String> params,
            DHHttpCallBack<?> cb) {
        return get(context, url, params, cb, DEFAULT_SINGLE_TRY_TIMEOUT, DEFAULT_RETRIES, DEFAULT_CHARSET);
    }

    public static HttpClient get(Context context, String url, ConcurrentHashMap<String, String> params,
            DHHttpCallBack<?> cb, int timeout) {
        return get(context, url, params, cb, timeout, DEFAULT_RETRIES, DEFAULT_CHARSET);
    }

    public static HttpClient get(Context context, String url, ConcurrentHashMap<String, String> params,
            DHHttpCallBack<?> cb, int timeout, int retrycount) {
        return get(context, url, params, cb, timeout, retrycount, DEFAULT_CHARSET);
    }

    public static HttpClient get(Context context, String url, ConcurrentHashMap<String, String> params,
            DHHttpCallBack<?> cb, CookieStore cookieStore) {
        return get(context, url, params, cb, DEFAULT_SINGLE_TRY_TIMEOUT, DEFAULT_RETRIES, DEFAULT_CHARSET, cookieStore);
    }

    public static HttpClient get(Context context, String url, ConcurrentHashMap<String, String> params,
            DHHttpCallBack<?> cb, int timeout, CookieStore cookieStore) {
        return get(context, url, params, cb, timeout, DEFAULT_RETRIES, DEFAULT_CHARSET, cookieStore);
    }

    public static HttpClient get(Context context, String url, ConcurrentHashMap<String, String> params,
            DHHttpCallBack<?> cb, int timeout, int retrycount, String charset) {
        return get(context, url, params, cb, timeout, retrycount, charset, null);
    }

    public static HttpClient get(Context context, String url, ConcurrentHashMap<String, String> params,
            DHHttpCallBack<?> cb, int timeout, int retrycount, String charset, CookieStore cookieStore) {
        // Both locals stay null when the network check fails, so the caller then gets a null
        // client and the log line shows null params.
        AjaxParams ajaxParams = null;
        HttpClient client = null;
        // On failure, isNetValid has already called cb.onFailure, so the request is skipped
        // without a second notification.
        if (isNetValid(context, cb)) {
            FinalHttp finalhttp = configHttp(timeout, retrycount, charset, cookieStore);
            // A null params map still yields a parameter set, so the version entry can always be
            // added.
            if (params != null) {
                ajaxParams = new AjaxParams(params);
            } else {
                ajaxParams = new AjaxParams();
            }
            ajaxParams.put("dhunion_version", "2.64");
            // Headers read the channel from the caller's original map, not from ajaxParams.
            addHeader(finalhttp, context, params);
            // The call is asynchronous, and results arrive through cb; the client returned below
            // is the one FinalHttp uses for this request.
            finalhttp.get(url, ajaxParams, cb);
            client = (DefaultHttpClient)finalhttp.getHttpClient();
        }
        // The log line is written whether or not the request was sent.
        Log.d("get url: " + url + ", params: " + (ajaxParams != null ? ajaxParams.toString() : null));
        return client;
    }

    // **************************************** post
    public static HttpClient post(Context context, String url, ConcurrentHashMap<String, String> params,
            DHHttpCallBack<?> cb) {
        return post(context, url, params, cb, DEFAULT_SINGLE_TRY_TIMEOUT, DEFAULT_RETRIES, DEFAULT_CHARSET);
    }

    public static HttpClient post(Context context, String url, ConcurrentHashMap<String, String> params,
            DHHttpCallBack<?> cb, int timeout) {
        return post(context, url, params, cb, timeout, DEFAULT_RETRIES, DEFAULT_CHARSET);
    }

    public static HttpClient post(Context context, String url, ConcurrentHashMap<String, String> params,
            DHHttpCallBack<?> cb, int timeout, int retrycount) {
        return post(context, url, params, cb, timeout, retrycount, DEFAULT_CHARSET);
    }

    public static HttpClient post(Context context, String url, ConcurrentHashMap<String, String> params,
            DHHttpCallBack<?> cb, CookieStore cookieStore) {
        return post(context, url, params, cb, DEFAULT_SINGLE_TRY_TIMEOUT, DEFAULT_RETRIES, DEFAULT_CHARSET, cookieStore);
    }

    public static HttpClient post(Context context, String url, ConcurrentHashMap<String, String> params,
            DHHttpCallBack<?> cb, int timeout, CookieStore cookieStore) {
        return post(context, url, params, cb, timeout, DEFAULT_RETRIES, DEFAULT_CHARSET, cookieStore);
    }

    public static HttpClient post(Context context, String url, ConcurrentHashMap<String, String> params,
            DHHttpCallBack<?> cb, int timeout, int retrycount, String charset) {
        return post(context, url, params, cb, timeout, retrycount, charset, null);
    }

    public static HttpClient post(Context context, String url, ConcurrentHashMap<String, String> params,
            DHHttpCallBack<?> cb, int timeout, int retrycount, String charset, CookieStore cookieStore) {
        // This mirrors the eight-argument get: the same network check, configuration, version
        // parameter and headers, but the request is sent with finalhttp.post.
        AjaxParams ajaxParams = null;
        HttpClient client = null;
        if (isNetValid(context, cb)) {
            FinalHttp finalhttp = configHttp(timeout, retrycount, charset, cookieStore);
            if (params != null) {
                ajaxParams = new AjaxParams(params);
            } else {
                ajaxParams = new AjaxParams();
            }
            ajaxParams.put("dhunion_version", "2.64");
            addHeader(finalhttp, context, params);
            finalhttp.post(url, ajaxParams, cb);
            // The returned client lets a caller reach this request's client, for example to read
            // cookies or shut it down.
            client = (DefaultHttpClient)finalhttp.getHttpClient();
        }
        Log.d("post url: " + url + ", params: " + (ajaxParams != null ? ajaxParams.toString() : null));
        return client;
    }

    // *****************************
    public static String getUrlWithQueryString(String url, ConcurrentHashMap<String, String> params) {
        // The URL is built with FinalHttp's own query encoding, so it matches what get would send
        // for the same params. The version parameter and headers are not added here.
        return FinalHttp.getUrlWithQueryString(url, new AjaxParams(params));
    }

    /**
     * Builds a new FinalHttp for each request, so one call's timeout, retries or cookies never
     * leak into another.
     */
    private static FinalHttp configHttp(int timeout, int retrycount, String charset,
            CookieStore cookieStore) {
        FinalHttp finalhttp = new FinalHttp();
        // The timeout is given in seconds and FinalHttp expects milliseconds, so timeout 5 becomes
        // 5000.
        finalhttp.configTimeout(timeout * 1000);
        finalhttp.configRequestExecutionRetryCount(retrycount);
        finalhttp.configCharset(charset);
        // With a null store, FinalHttp keeps its own default cookie handling.
        if (cookieStore != null) {
            finalhttp.configCookieStore(cookieStore);
        }
        return finalhttp;
    }

    /**
     * Check whether the network is available. In case network is not
     * available, the given callback's onFailure is invoked. This method can
     * be used to check network availability before calling methods in this
     * class.
     * 
     * @return if the network is available (or context is null), return true.
     *         Otherwise return false.
     */
    public static boolean isNetValid(Context context, DHHttpCallBack<?> cb) {
        // A null context skips the check and counts as connected, so requests without a context
        // are still attempted.
        if (context != null && !DHDeviceUtils.isNetConnected(context)) {
            if (cb != null) {
                // The status -1 and this exact message are what DHUIHelper.showConnectionFailed
                // looks for to pick its toast.
                cb.onFailure(null, -1, "device has no active network");
            }
            return false;
        }
        return true;
    }

    private static void addHeader(FinalHttp finalhttp, Context context,
            ConcurrentHashMap<String, String> params) {
        // channel_id is always sent, and it is empty when params is null or has no "channel" key.
        String channel = "";
        if (params != null) {
            if (params.containsKey("channel")) {
                channel = params.get("channel");
            }
        }
        finalhttp.addHeader(
                "channel_id",
                channel);
        // Without a context, only channel_id is sent; every header below needs device or package
        // information.
        if (context == null) {
            return;
        }
        finalhttp.addHeader("device_id",
                DHDeviceUtils.getDeviceMD5(context));
        finalhttp.addHeader("device_brand",
                DHDeviceUtils.GetBrand());
        // A null IMEI or operator value is sent as an empty string rather than null.
        finalhttp.addHeader("imei",
                DHDeviceUtils.GetPhoneIMEI(context) == null ? "" : DHDeviceUtils
                        .GetPhoneIMEI(context));
        finalhttp.addHeader("network_type",
                DHDeviceUtils.GetNetTypeName(context));
        finalhttp.addHeader("network_operators", DHDeviceUtils
                .GetPhoneIESI(context) == null ? "" : DHDeviceUtils.GetPhoneIESI(context));
        finalhttp.addHeader("device_model",
                DHDeviceUtils.GetPhoneModelName());
        finalhttp.addHeader("system_version",
                DHDeviceUtils.GetSystemVersionRelsase());
        finalhttp.addHeader("system_type", "android");
        finalhttp.addHeader("package_name", context.getPackageName());
        // The value comes from the manifest meta-data dh_appId; DHMetaDataUtils.getInt returns -1
        // when it is missing, so the header is then "-1".
        finalhttp.addHeader("product_id", (DHMetaDataUtils.getInt(context, "dh_appId") + ""));
    }

}
