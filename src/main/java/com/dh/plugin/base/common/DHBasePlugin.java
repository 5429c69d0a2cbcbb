/*
 * Default implementation of both plugin contracts. Every lifecycle and event hook is empty, the
 * version methods return "0" and 0, the getters return null, and the dispatch methods return
 * false. init and exit from IDHPluginBase are left abstract, so each concrete plugin must supply
 * them. The category bases for ad, analysis, FAQ and gamepad plugins extend it without adding
 * members.
 */
package com.dh.plugin.base.common;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.content.res.Configuration;
import android.view.KeyEvent;
import android.view.MotionEvent;

import com.dh.callback.IDHSDKCallback;
import com.dh.plugin.base.IDHPluginSub;
import com.dh.plugin.base.IDHPluginUI;

/**
 * 插件基类，生命周期默认不做处理
 */
public abstract class DHBasePlugin implements IDHPluginSub, IDHPluginUI {

    @Override
    public void initApplication(Application application) {

    }

    /**
     * Returns null unless overridden, so callers must handle a missing activity.
     */
    @Override
    public Activity getActivity() {
        return null;
    }

    /**
     * Returns null unless overridden, so callers must handle a missing callback.
     */
    @Override
    public IDHSDKCallback getDHSDKCallback() {
        return null;
    }

    /**
     * Placeholder versions for plugins that report none.
     */
    @Override
    public String sdkVersion() {
        return "0";
    }

    @Override
    public float pluginVersion() {
        return 0;
    }

    @Override
    public void onCreate(Activity activity) {

    }

    @Override
    public void onStart(Activity activity) {

    }

    @Override
    public void onRestart(Activity activity) {

    }

    @Override
    public void onResume(Activity activity) {

    }

    @Override
    public void onPause(Activity activity) {

    }

    @Override
    public void onStop(Activity activity) {

    }

    @Override
    public void onDestroy(Activity activity) {

    }

    @Override
    public void onActivityResult(Activity activity, int requestCode, int resultCode, Intent data) {

    }

    @Override
    public void onNewIntent(Activity activity, Intent intent) {

    }

    @Override
    public void onBackPressed(Activity activity) {

    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {

    }

    /**
     * Returning false reports the event as not handled by this plugin.
     */
    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        return false;
    }

    @Override
    public boolean dispatchGenericMotionEvent(MotionEvent event) {
        return false;
    }
}
