/*
 * Gives every IDHPlatform operation an empty default on top of DHBasePlugin, so a concrete
 * platform overrides only the calls it supports. None of these defaults invokes the callback it
 * receives, so a caller waiting on login, pay or any other callback-based call gets no answer
 * unless a subclass replies.
 */
package com.dh.plugin.base.platform;

import android.app.Activity;

import com.dh.callback.IDHSDKCallback;
import com.dh.callback.IDHUnionSDKCallback;
import com.dh.plugin.base.common.DHBasePlugin;

import java.util.ArrayList;

public abstract class DHBasePlatform extends DHBasePlugin implements IDHPlatform {

    @Override
    public void setGameUserInfo(Activity activity, String type, String gameUserInfo) {

    }

    @Override
    public void login(Activity activity, IDHSDKCallback dhsdkCallback) {

    }

    @Override
    public void login(Activity activity, String channelName, IDHSDKCallback dhsdkCallback) {

    }

    @Override
    public void logout(Activity activity, IDHSDKCallback dhsdkCallback) {

    }

    @Override
    public boolean clearLogin(Activity activity) {
        // Reports that nothing was cleared unless a subclass overrides it.
        return false;
    }

    @Override
    public void checkRealName(Activity activity, IDHSDKCallback callback) {

    }

    @Override
    public void realNameAuth(Activity activity, IDHSDKCallback callback) {

    }

    @Override
    public void link(Activity activity, String channelName, IDHSDKCallback callback) {

    }

    @Override
    public void link(Activity activity, IDHSDKCallback callback) {

    }

    @Override
    public void queryLinkedInfo(Activity activity, IDHSDKCallback callback) {

    }

    @Override
    public void openUserCenter(Activity activity) {

    }

    @Override
    public void showFloat(Activity activity) {

    }

    @Override
    public void hideFloat(Activity activity) {

    }

    @Override
    public void querySkus(Activity activity, ArrayList<String> skus, IDHSDKCallback callback) {

    }

    @Override
    public void pay(Activity activity, String payInfo, IDHSDKCallback dhsdkCallback) {

    }

    /**
     * The method name and params arrive as plain strings; this default ignores both.
     */
    @Override
    public void reservatMethod(String method, String params, IDHSDKCallback dhsdkCallback) {

    }

    /**
     * The union callback is ignored too; exec does nothing until a subclass overrides it.
     */
    @Override
    public void exec(Activity activity, String protocol, IDHUnionSDKCallback cb) {

    }
}
