/*
 * Declares the share operations that a share sub-plugin must provide; each takes the caller's
 * Activity, or any caller object in the case of like, and most of them report through an
 * IDHSDKCallback.
 */
package com.dh.plugin.base.share;

import android.app.Activity;

import com.dh.callback.IDHSDKCallback;
import com.dh.plugin.base.IDHPluginSub;
import com.dh.plugin.base.IDHPluginUI;

import java.util.HashMap;
import java.util.IdentityHashMap;

/**
 * Only sharePhoto takes Object map values, so entries that are not strings can be passed there;
 * rate alone takes no callback, so it gives the caller no result.
 */
public interface IDHShare extends IDHPluginSub, IDHPluginUI {
    /**
     * 分享文字和链接。
     */
    void shareLinks(Activity activity, HashMap<String, String> params, IDHSDKCallback dhsdkCallback);

    /**
     * 分享图片。
     */
    void sharePhoto(Activity activity, HashMap<String, Object> params, IDHSDKCallback dhsdkCallback);

    /**
     * 分享视频。
     */
    void shareVideo(Activity activity, HashMap<String, String> params, IDHSDKCallback dhsdkCallback);

    /**
     * 分享图文。
     */
    void shareMultiMedia(Activity activity, IdentityHashMap<String, String> params, IDHSDKCallback dhsdkCallback);

    /**
     * 给一个网页或者照片点赞。
     *
     * @param caller 调用方
     */
    void like(Object caller, String shareUrl, int callbackKey, IDHSDKCallback dhsdkCallback);

    /**
     * 邀请好友玩游戏。
     */
    void gameInvite(Activity activity, HashMap<String, String> params, IDHSDKCallback dhsdkCallback);

    /**
     * 分享商店评论
     */
    void rate(Activity activity, HashMap<String, String> params);
}
