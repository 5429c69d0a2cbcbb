/*
 * Sends form posts to the SDK server. Each public method names an endpoint path and lists its
 * parameters as alternating keys and values. The private post merges them with the app id from
 * meta-data, resolves relative paths through DHUrl.api, and sends paths that start with "http"
 * unchanged. Replies go only to the DHHttpCallBack passed in, so the shared instance holds no
 * per-request state.
 */
package com.dh.server.utils;

import android.content.Context;

import com.dh.framework.callback.DHHttpCallBack;
import com.dh.framework.utils.DHHttpUtils;
import com.dh.framework.utils.DHMetaDataUtils;
import com.dh.framework.utils.DHTextUtils;
import com.dh.server.DHUrl;

import java.util.HashMap;
import java.util.concurrent.ConcurrentHashMap;

import org.json.JSONObject;

/**
 * DH 服务端接口的请求
 */
public class APIHelper {

    /**
     * Created eagerly; it has no fields, so one instance serves every caller.
     */
    private static final APIHelper instance = new APIHelper();

    private APIHelper() {
    }

    public static APIHelper getInstance() {
        return instance;
    }

    /**
     * 以 key, value 成对的参数向 path 发起 post，空值按空串发送
     */
    private void post(Context context, String path, DHHttpCallBack<?> callBack, Object... keyValues) {
        // A new map is built for each request, so concurrent calls never share parameters.
        ConcurrentHashMap<String, String> params = new ConcurrentHashMap<>();
        // appid goes in first, so a later pair with the key "appid" would replace it.
        params.put("appid", String.valueOf(DHMetaDataUtils.getInt(context, "dh_appId")));
        // Pairs are read only while both members exist: ("uid", "7", "x") sends uid=7 and drops
        // the unpaired "x". A repeated key keeps its last value.
        for (int i = 0; i + 1 < keyValues.length; i += 2) {
            // A null value is sent as an empty string; anything else goes through String.valueOf,
            // so the int channel 3 becomes "3" and a JSONObject becomes its JSON text.
            params.put(String.valueOf(keyValues[i]), keyValues[i + 1] == null ? "" : String.valueOf(keyValues[i + 1]));
        }
        // Full URLs, such as a custom login address, bypass DHUrl.api and the stored server
        // address.
        DHHttpUtils.post(context, path.startsWith("http") ? path : DHUrl.api(context, path), params, callBack);
    }

    public void validToken(Context context, String userId, String userName, String userToken, DHHttpCallBack<?> callBack) {
        post(context, "user/validtoken", callBack, "uid", userId, "uname", userName, "token", userToken);
    }

    public void gameInvite(Context context, JSONObject userInfo, HashMap<String, String> inviteInfo, String recipients, DHHttpCallBack<?> callBack) {
        // The invite map is turned into a JSONObject so that it travels as one JSON string; a null
        // map is sent as an empty value.
        post(context, "game/invite", callBack, "userinfo", userInfo, "inviteinfo", inviteInfo == null ? null : new JSONObject(inviteInfo), "recipients", recipients);
    }

    public void quickSignin(Context context, DHHttpCallBack<?> callBack) {
        // No extra parameters: the three sign-in calls without credentials send only appid.
        post(context, "user/quicksignin", callBack);
    }

    public void guestSignin(Context context, DHHttpCallBack<?> callBack) {
        post(context, "user/guestsignin", callBack);
    }

    public void domesticGuestSignin(Context context, DHHttpCallBack<?> callBack) {
        post(context, "user/domesticguestsignin", callBack);
    }

    public void signin(Context context, String userName, String password, DHHttpCallBack<?> callBack) {
        post(context, "user/signin", callBack, "uname", userName, "pwd", password);
    }

    public void signup(Context context, String userName, String password, DHHttpCallBack<?> callBack) {
        post(context, "user/signup", callBack, "uname", userName, "pwd", password);
    }

    public void historySignin(Context context, String userId, String userName, String userToken, String region, DHHttpCallBack<?> callBack) {
        post(context, "user/historysignin", callBack, "uid", userId, "uname", userName, "token", userToken, "region", region);
    }

    public void showSecurityHint(Context context, String uid, String uname, String token, String region, DHHttpCallBack<?> callBack) {
        post(context, "user/securityhint", callBack, "uid", uid, "uname", uname, "token", token, "region", region);
    }

    public void guestLinkSignin(Context context, String accountid, String accountStr, String passwordStr, DHHttpCallBack<?> callBack) {
        post(context, "user/guestlinksignin", callBack, "uid", accountid, "uname", accountStr, "pwd", passwordStr);
    }

    public void guestLinkSignup(Context context, String userName, String password, DHHttpCallBack<?> callBack) {
        post(context, "user/guestlinksignup", callBack, "uname", userName, "pwd", password);
    }

    public void refreshToken(Context context, String uid, String uname, String region, DHHttpCallBack<?> callBack) {
        post(context, "user/refreshtoken", callBack, "uid", uid, "uname", uname, "region", region);
    }

    public void guestLinkSso(Context context, int channel, String uid, String token, String memo, String cpdata, DHHttpCallBack<?> callBack) {
        // The int channel is converted to text by post, like every other value.
        post(context, "user/guestlinksso", callBack, "channel", channel, "uid", uid, "token", token, "memo", memo, "cpdata", cpdata);
    }

    public void queryLinkedInfo(Context context, String uid, String token, String region, DHHttpCallBack<?> callBack) {
        post(context, "user/linkedinfo", callBack, "uid", uid, "token", token, "region", region);
    }

    public void loginCheck(Context context, int channelId, String cpdata, String loginurl, DHHttpCallBack<?> callBack) {
        // An empty loginurl falls back to login/check; otherwise the given value is used, whether
        // it is a full URL or a relative path.
        post(context, DHTextUtils.isEmpty(loginurl) ? "login/check" : loginurl, callBack, "channel", channelId, "cpdata", cpdata);
    }
}
