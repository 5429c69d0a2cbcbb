/*
 * Activity lifecycle, back, configuration and input events forwarded to a plugin.
 */
package com.dh.plugin.base;

import android.app.Activity;
import android.content.Intent;
import android.content.res.Configuration;
import android.view.KeyEvent;
import android.view.MotionEvent;

public interface IDHPluginUI {

    void onCreate(Activity activity);

    void onStart(Activity activity);

    void onRestart(Activity activity);

    void onResume(Activity activity);

    void onPause(Activity activity);

    void onStop(Activity activity);

    void onDestroy(Activity activity);

    void onActivityResult(Activity activity, int requestCode, int resultCode, Intent data);

    void onNewIntent(Activity activity, Intent intent);

    void onBackPressed(Activity activity);

    void onConfigurationChanged(Configuration newConfig);

    /**
     * DHBasePlugin returns false from both dispatch methods; implementations supply their own
     * result.
     */
    boolean dispatchKeyEvent(KeyEvent event);

    boolean dispatchGenericMotionEvent(MotionEvent event);
}
