/*
 * Declares the login and verification HTTP calls as a Retrofit interface: each method's @GET path
 * names an endpoint and each @Query argument becomes one query parameter, in parameter order.
 * Every method returns an RxJava Observable, so no request goes out until something subscribes,
 * and a failed call reaches the subscriber's error path instead of throwing. Primitive arguments
 * are always sent, while a null String is dropped from the query. Most methods end with the same
 * device fields md, ov, cv, imei, os, w and h; getLoginResult alone omits them and sends its own
 * account and sign fields.
 */
package com.gartaro.flash.game.model.net;

import com.gartaro.flash.game.model.bean.DHLoginUrlReturn;
import com.gartaro.flash.game.model.bean.LoginResultReturn;
import com.gartaro.flash.game.model.bean.LoginReturnBean;
import com.gartaro.flash.game.model.bean.SMSVerification;
import com.gartaro.flash.game.model.bean.ThirdAuthorizeLoginReturn;

import retrofit2.http.GET;
import retrofit2.http.Query;

import rx.Observable;

/**
 * api接口
 */

public interface FlashPlayApis {
    /**
     * Interface fields are implicitly public static final, and this one is a compile-time
     * constant, so a change to NetResource only reaches here after recompiling. The paths carry no
     * leading slash, so Retrofit appends them to this address's path, and Retrofit rejects a base
     * address without a trailing slash. The time parameter is a long in getDHLoginUrl,
     * getSMSVerification and smsVerificationLogin but a String in getDHLoginReturn, so a caller
     * there must format it itself, for example passing "12345" rather than 12345L.
     */
    public static final String HOST = NetResource.FlashPlayApisUrl;

    /**
     * 获取DH登录地址
     */
    @GET("dhlogin")
    Observable<DHLoginUrlReturn> getDHLoginUrl(
            @Query("channel") int channel,
            @Query("appId") int appId,
            @Query("token") String token,
            @Query("time") long time,
            @Query("md") String md,
            @Query("ov") String ov,
            @Query("cv") int cv,
            @Query("imei") String imei,
            @Query("os") int os,
            @Query("w") int w,
            @Query("h") int h
    );

    /**
     * 获取登录结果
     */
    @GET("dhauth")
    Observable<LoginResultReturn> getDHLoginReturn(
            @Query("channel") int channel,
            @Query("appId") int appId,
            @Query("token") String token,
            @Query("uid") String uid,
            @Query("username") String username,
            @Query("time") String time,
            @Query("timestamp") String timestamp,
            @Query("sign") String sign,
            @Query("md") String md,
            @Query("ov") String ov,
            @Query("cv") int cv,
            @Query("imei") String imei,
            @Query("os") int os,
            @Query("w") int w,
            @Query("h") int h
    );

    /**
     * 获取登录结果
     */
    @GET("thdha")
    Observable<LoginReturnBean> getLoginResult(
            @Query("channel") int channel,
            @Query("account") String account,
            @Query("accountid") String accountid,
            @Query("guestid") String guestid,
            @Query("logintype") String logintype,
            @Query("mobileinfo") String mobileinfo,
            @Query("token") String token,
            @Query("timestamp") String timestamp,
            @Query("sign") String sign
    );



    /**
     * 获取第三方授权登录参数（微信）
     */
    @GET("wxauth")
    Observable<ThirdAuthorizeLoginReturn> getWeChatAuthorizeLoginInfo(
            @Query("channel") int channel,
            @Query("appid") String appid,
            @Query("code") String code,
            @Query("md") String md,
            @Query("ov") String ov,
            @Query("cv") int cv,
            @Query("imei") String imei,
            @Query("os") int os,
            @Query("w") int w,
            @Query("h") int h
    );

    /**
     * 获取第三方授权登录参数（QQ）
     */
    @GET("qqauth")
    Observable<ThirdAuthorizeLoginReturn> getQQAuthorizeLoginInfo(
            @Query("channel") int channel,
            @Query("appid") String appid,
            @Query("openid") String openid,
            @Query("access_token") String access_token,
            @Query("md") String md,
            @Query("ov") String ov,
            @Query("cv") int cv,
            @Query("imei") String imei,
            @Query("os") int os,
            @Query("w") int w,
            @Query("h") int h
    );

    /**
     * 获取第三方授权登录参数（微博）
     */
    @GET("wbauth")
    Observable<ThirdAuthorizeLoginReturn> getWeiboAuthorizeLoginInfo(
            @Query("channel") int channel,
            @Query("appid") String appid,
            @Query("uid") String uid,
            @Query("access_token") String access_token,
            @Query("md") String md,
            @Query("ov") String ov,
            @Query("cv") int cv,
            @Query("imei") String imei,
            @Query("os") int os,
            @Query("w") int w,
            @Query("h") int h
    );

    /**
     * 发送短信验证码
     */
    @GET("telcode")
    Observable<SMSVerification> getSMSVerification(
            @Query("channel") int channel,
            @Query("phone") String phone,
            @Query("time") long time,
            @Query("sign") String sign,
            @Query("date") String date,
            @Query("md") String md,
            @Query("ov") String ov,
            @Query("cv") int cv,
            @Query("imei") String imei,
            @Query("os") int os,
            @Query("w") int w,
            @Query("h") int h
    );

    /**
     * 使用短信验证码登入
     */
    @GET("telcheck")
    Observable<LoginResultReturn> smsVerificationLogin(
            @Query("channel") int channel,
            @Query("time") long time,
            @Query("sign") String sign,
            @Query("md") String md,
            @Query("ov") String ov,
            @Query("cv") int cv,
            @Query("imei") String imei,
            @Query("os") int os,
            @Query("w") int w,
            @Query("h") int h
    );
}
