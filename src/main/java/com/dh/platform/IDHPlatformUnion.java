/*
 * Base class that each channel integration extends. It declares six abstract members: version,
 * init, login, pay, logout and exit, and asynchronous results come back through IDHSDKCallback.
 * Every other method, including activity lifecycle forwarding, has an empty body, so a channel
 * overrides only what it supports. PlatformRegistry.getPlatformUnion finds implementations by
 * class name and casts them to this type.
 */
package com.dh.platform;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.content.res.Configuration;

import com.dh.callback.IDHSDKCallback;
import com.dh.platform.entities.DHPlatformGameUserInfo;
import com.dh.platform.entities.DHPlatformPayInfo;

import java.util.ArrayList;

/**
 * 渠道平台的接入基类，渠道未覆盖的方法默认不做处理
 */
public abstract class IDHPlatformUnion {

    public abstract String sdkVersion();

    public abstract void init(Activity activity, IDHSDKCallback dhsdkCallback);

    public abstract void login(Activity activity, IDHSDKCallback dhsdkCallback);

    public abstract void pay(Activity activity, DHPlatformPayInfo payInfo, IDHSDKCallback dhsdkCallback);

    public abstract void logout(Activity activity, IDHSDKCallback dhsdkCallback);

    public abstract void exit(Activity activity, IDHSDKCallback dhsdkCallback);

    public void initApplication(Application app) {
    }

    public void setGameUserInfo(Activity activity, String method, DHPlatformGameUserInfo gameUserInfo) {
    }

    /**
     * Overload that takes a channel name. Unlike the abstract login, it does nothing unless
     * overridden.
     */
    public void login(Activity activity, String channelName, IDHSDKCallback dhsdkCallback) {
    }

    public void checkRealName(Activity activity, IDHSDKCallback callback) {
    }

    public void realNameAuth(Activity activity, IDHSDKCallback callback) {
    }

    /**
     * Both link overloads are no-ops by default and independent of each other.
     */
    public void link(Activity activity, String channelName, IDHSDKCallback callback) {
    }

    public void link(Activity activity, IDHSDKCallback callback) {
    }

    public void queryLinkedInfo(Activity activity, IDHSDKCallback callback) {
    }

    public void openUserCenter(Activity activity) {
    }

    public void showFloat(Activity activity) {
    }

    public void hideFloat(Activity activity) {
    }

    public void querySkus(Activity activity, ArrayList<String> skus, IDHSDKCallback callback) {
    }

    /**
     * Generic hook taking a type string and a JSON payload; it is ignored unless a channel
     * overrides it.
     */
    public void reservatMethod(String type, String json, IDHSDKCallback callback) {
    }

    /**
     * The lifecycle hooks below receive the forwarded activity, while onConfigurationChanged
     * receives only the new configuration.
     */
    public void onCreate(Activity activity) {
    }

    public void onStart(Activity activity) {
    }

    public void onRestart(Activity activity) {
    }

    public void onResume(Activity activity) {
    }

    public void onPause(Activity activity) {
    }

    public void onStop(Activity activity) {
    }

    public void onDestroy(Activity activity) {
    }

    public void onActivityResult(Activity activity, int requestCode, int resultCode, Intent data) {
    }

    public void onNewIntent(Activity activity, Intent intent) {
    }

    public void onBackPressed(Activity activity) {
    }

    public void onConfigurationChanged(Configuration newConfig) {
    }
}
