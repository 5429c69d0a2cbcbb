/*
 * Declares the account, real-name, account-linking, user-centre, floating-button, product-query
 * and payment calls that a platform plugin must offer, on top of the sub-plugin and UI contracts
 * it extends. Most calls answer through an IDHSDKCallback; exec uses an IDHUnionSDKCallback,
 * clearLogin returns a boolean, and the user-centre and float calls take no callback.
 */
package com.dh.plugin.base.platform;

import android.app.Activity;

import com.dh.callback.IDHSDKCallback;
import com.dh.callback.IDHUnionSDKCallback;
import com.dh.plugin.base.IDHPluginSub;
import com.dh.plugin.base.IDHPluginUI;

import java.util.ArrayList;

public interface IDHPlatform extends IDHPluginSub, IDHPluginUI {

    void setGameUserInfo(Activity activity, String type, String gameUserInfo);

    void login(Activity activity, IDHSDKCallback dhsdkCallback);

    void login(Activity activity, String channelName, IDHSDKCallback dhsdkCallback);

    void logout(Activity activity, IDHSDKCallback dhsdkCallback);

    /**
     * This is the only call here that returns its result directly.
     */
    boolean clearLogin(Activity activity);

    void checkRealName(Activity activity, IDHSDKCallback callback);

    void realNameAuth(Activity activity, IDHSDKCallback callback);

    void link(Activity activity, String channelName, IDHSDKCallback callback);

    void link(Activity activity, IDHSDKCallback callback);

    void queryLinkedInfo(Activity activity, IDHSDKCallback callback);

    void openUserCenter(Activity activity);

    void showFloat(Activity activity);

    void hideFloat(Activity activity);

    void querySkus(Activity activity, ArrayList<String> skus, IDHSDKCallback callback);

    void pay(Activity activity, String payInfo, IDHSDKCallback dhsdkCallback);

    void reservatMethod(String method, String params, IDHSDKCallback dhsdkCallback);

    void exec(Activity activity, String protocol, IDHUnionSDKCallback cb);
}
