/*
 * Core plugin contract. init and exit report through IDHSDKCallback, initApplication receives the
 * Application, and two getters return an Activity and a callback. DHBasePlugin returns null from
 * both getters.
 */
package com.dh.plugin.base;

import android.app.Activity;
import android.app.Application;

import com.dh.callback.IDHSDKCallback;

public interface IDHPluginBase {

    void init(Activity activity, IDHSDKCallback dhsdkCallback);

    void exit(Activity activity, IDHSDKCallback dhsdkCallback);

    void initApplication(Application application);

    Activity getActivity();

    IDHSDKCallback getDHSDKCallback();
}
