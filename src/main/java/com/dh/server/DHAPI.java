/*
 * Static entry point for the SDK's account and social server calls. Each method forwards its
 * arguments unchanged to the one shared APIHelper and hands over the caller's DHHttpCallBack, so
 * results reach the caller only through that callback. No method here checks its arguments for
 * null or empty values, and none of them returns anything.
 */
package com.dh.server;

import android.app.Activity;
import android.content.Context;

import com.dh.framework.callback.DHHttpCallBack;
import com.dh.server.utils.APIHelper;

import java.util.HashMap;

import org.json.JSONObject;

public class DHAPI {

    /**
     * Obtained once when the class loads; every method forwards to this same instance, so any
     * state kept inside APIHelper is shared by all callers.
     */
    private static final APIHelper apiHelper = APIHelper.getInstance();

    /**
     * 通知服务器，进行token校验。
     *
     * @param context  上下文
     * @param callBack 回调
     */
    public static void validToken(Context context, String userId, String userName, String userToken,
                                  DHHttpCallBack<?> callBack) {
        apiHelper.validToken(context, userId, userName, userToken, callBack);
    }

    /**
     * 发送游戏邀请。
     *
     * @param context     应用上下文
     * @param userInfo    用户信息
     * @param inviteInfo  游戏邀请信息
     * @param recipients  邀请的好友post数据
     * @param httpHandler 回调
     */
    public static void gameInvite(Context context, JSONObject userInfo, HashMap<String, String> inviteInfo,
                                  String recipients, DHHttpCallBack<?> httpHandler) {
        // recipients is passed as a single String, while inviteInfo stays a map and userInfo a
        // JSONObject, so callers must build the recipients post data themselves.
        apiHelper.gameInvite(context, userInfo, inviteInfo, recipients, httpHandler);
    }

    /**
     * 快速登录接口
     *
     * @param context     应用上下文
     * @param httpHandler 回调
     */
    public static void quickSignin(Context context, DHHttpCallBack<?> httpHandler) {
        // Needs no credentials from the caller; only the context and the callback are forwarded.
        apiHelper.quickSignin(context, httpHandler);
    }

    /**
     * 通知服务器获取游客登录信息。
     *
     * @param context     应用上下文
     * @param httpHandler 回调
     */
    public static void guestSignin(Context context, DHHttpCallBack<?> httpHandler) {
        apiHelper.guestSignin(context, httpHandler);
    }

    /**
     * 通知服务器获取国内游客登录信息。
     *
     * @param context     应用上下文
     * @param httpHandler 回调
     */
    public static void domesticGuestSignin(Context context, DHHttpCallBack<?> httpHandler) {
        apiHelper.domesticGuestSignin(context, httpHandler);
    }

    /**
     * 通知服务器进行用户登录。
     *
     * @param context     应用上下文
     * @param userName    账号
     * @param password    密码
     * @param httpHandler 回调
     */
    public static void signin(Context context, String userName, String password, DHHttpCallBack<?> httpHandler) {
        // The password goes through in the form given; this layer neither hashes nor checks it.
        apiHelper.signin(context, userName, password, httpHandler);
    }

    /**
     * 通知服务器进行用户注册。
     *
     * @param context     应用上下文
     * @param userName    注册用户
     * @param password    注册密码
     * @param httpHandler 回调
     */
    public static void signup(Context context, String userName, String password, DHHttpCallBack<?> httpHandler) {
        apiHelper.signup(context, userName, password, httpHandler);
    }

    /**
     * 历史登录进行自动登录的api。
     */
    public static void historySignin(Context context, String userId, String userName, String userToken, String region,
                                     DHHttpCallBack<?> httpHandler) {
        // Signs in from stored values, so it needs the saved id, name, token and region rather
        // than a password.
        apiHelper.historySignin(context, userId, userName, userToken, region, httpHandler);
    }

    /**
     * 此用户是安全风险用户弹窗提示
     */
    public static void showSecurityHint(Context context, String uid, String uname, String token, String region,
            DHHttpCallBack<?> httpHandler) {
        apiHelper.showSecurityHint(context, uid, uname, token, region, httpHandler);
    }

    /**
     * 外链游客登录
     */
    public static void guestLinkSignin(Activity activity, String accountid, String accountStr, String passwordStr,
                                       DHHttpCallBack<?> httpHandler) {
        // Unlike the other methods, this one takes an Activity, which APIHelper receives as is.
        apiHelper.guestLinkSignin(activity, accountid, accountStr, passwordStr, httpHandler);
    }

    /**
     * 外链游客注册请求
     */
    public static void guestLinkSignup(Context context, String userName, String password, DHHttpCallBack<?> httpHandler) {
        apiHelper.guestLinkSignup(context, userName, password, httpHandler);
    }

    /**
     * 刷新token
     */
    public static void refreshToken(Context context, String uid, String uname, String region, DHHttpCallBack<?> httpHandler) {
        // Only uid, uname and region are forwarded; no current token is passed in.
        apiHelper.refreshToken(context, uid, uname, region, httpHandler);
    }

    /**
     * 外链游客通过第三方渠道登录
     */
    public static void guestLinkSso(Context context, int channel, String uid, String token, String memo, String cpdata, DHHttpCallBack<?> httpHandler) {
        // channel is a numeric id forwarded as is, alongside the third-party uid, token, memo and
        // cpdata strings.
        apiHelper.guestLinkSso(context, channel, uid, token, memo, cpdata, httpHandler);
    }

    /**
     * 用户获取账号绑定信息
     */
    public static void queryLinkedInfo(Context context, String uid, String token, String region, DHHttpCallBack<?> httpHandler) {
        apiHelper.queryLinkedInfo(context, uid, token, region, httpHandler);
    }

    /**
     * Forwards channelId, cpdata and the caller-supplied loginurl to APIHelper.loginCheck, so that
     * address comes from the caller rather than from this class.
     */
    public static void loginCheck(Context context,int channelId,String cpdata,String loginurl,DHHttpCallBack<?> httpHandler){
        apiHelper.loginCheck(context, channelId, cpdata, loginurl, httpHandler);
    }

}
