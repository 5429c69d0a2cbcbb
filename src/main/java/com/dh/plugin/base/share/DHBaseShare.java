/*
 * Gives every IDHShare operation an empty body, so a share plugin built on DHBasePlugin overrides
 * only what it supports; SharePlugin overrides none of them, so its share calls return without
 * touching the callback.
 */
package com.dh.plugin.base.share;

import android.app.Activity;

import com.dh.callback.IDHSDKCallback;
import com.dh.plugin.base.common.DHBasePlugin;

import java.util.HashMap;
import java.util.IdentityHashMap;

public abstract class DHBaseShare extends DHBasePlugin implements IDHShare {
    @Override
    public void shareLinks(Activity activity, HashMap<String, String> params, IDHSDKCallback dhsdkCallback) {

    }

    @Override
    public void sharePhoto(Activity activity, HashMap<String, Object> params, IDHSDKCallback dhsdkCallback) {

    }

    @Override
    public void shareVideo(Activity activity, HashMap<String, String> params, IDHSDKCallback dhsdkCallback) {

    }

    /**
     * The IdentityHashMap compares keys by reference, so params can hold two entries whose key
     * strings are equal but are separate objects.
     */
    @Override
    public void shareMultiMedia(Activity activity, IdentityHashMap<String, String> params, IDHSDKCallback dhsdkCallback) {

    }

    @Override
    public void like(Object caller, String pageUrl, int requestCode, IDHSDKCallback dhsdkCallback) {

    }

    @Override
    public void gameInvite(Activity activity, HashMap<String, String> params, IDHSDKCallback dhsdkCallback) {

    }

    @Override
    public void rate(Activity activity, HashMap<String, String> params) {

    }
}
