/*
 * Keeps one shared DHJS. The first call's activity, WebView and activityId build it, and later
 * calls return that same object, ignoring their arguments. Every call still requires a non-null
 * activity and WebView.
 */
package com.gartaro.flash.game.js.webPay;

import android.app.Activity;

import com.tencent.smtt.sdk.WebView;

public class DHPayHelper {

    public static final String JS_NAME = "CDLAndroid";

    public static final float VERSION = 1.0f;

    private static IDHJS instance;

    /**
     * 单例初始化锁
     */
    private static final Object lock = new Object();

    public static IDHJS getInstance(Activity activty, WebView webView, String activityId) {
        if (activty == null || webView == null) {
            throw new RuntimeException("js load failed, no activity or webview loaded");
        }
        // The lock stops two threads from both building a DHJS.
        synchronized (lock) {
            if (instance == null) {
                instance = new DHJS(activty, webView, activityId);
            }
        }
        return instance;
    }

}
