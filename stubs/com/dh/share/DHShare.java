/*
 * Stand-in for the DH share module (social sharing, not served by any registry): a link is handed to the system's
 * share sheet as ACTION_SEND, and the result answers request 6 through the callback.
 */
package com.dh.share;

import android.app.Activity;
import android.content.Intent;

import com.dh.DHSDKConst;
import com.dh.callback.IDHSDKCallback;
import com.dh.plugin.base.share.DHBaseShare;

import java.util.HashMap;

public class DHShare extends DHBaseShare {

    private static final DHShare instance = new DHShare();

    public static DHShare getInstance() {
        return instance;
    }

    @Override
    public void init(Activity activity, IDHSDKCallback dhsdkCallback) {
        dhsdkCallback.onDHSDKResult(0, 0, "share init ok");
    }

    @Override
    public void exit(Activity activity, IDHSDKCallback dhsdkCallback) {
    }

    @Override
    public void shareLinks(Activity activity, HashMap<String, String> params, IDHSDKCallback dhsdkCallback) {
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("text/plain");
        intent.putExtra(Intent.EXTRA_SUBJECT, params.get("contentTitle"));
        intent.putExtra(Intent.EXTRA_TEXT, params.get("contentURL"));
        intent.putExtra("platform", params.get("platform"));
        activity.startActivity(intent);
        dhsdkCallback.onDHSDKResult(DHSDKConst.REQ_SHARE, 0, "share ok");
    }
}
