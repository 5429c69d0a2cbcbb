/*
 * Declares the game list, detail, record and gift HTTP calls as a Retrofit interface, each
 * returning an RxJava Observable that sends nothing until subscribed. Two paths are shared by
 * overloads: main by getHomePage and getHomePageNoParameter, and gameinfo by both getGameDetails
 * methods; the compiler picks between the two getGameDetails by argument count, and the shorter
 * forms simply send fewer query parameters. Unlike FlashPlayApis, channel is a String here, so a
 * null channel is left out of the query rather than sent.
 */
package com.gartaro.flash.game.model.net;

import com.gartaro.flash.game.model.bean.GameDetailsGetGiftRes;
import com.gartaro.flash.game.model.bean.GameDetailsInfo;
import com.gartaro.flash.game.model.bean.GetAppConfigInfo;
import com.gartaro.flash.game.model.bean.HomeGameRes;
import com.gartaro.flash.game.model.bean.MyGameRecordInfo;

import retrofit2.http.GET;
import retrofit2.http.Query;

import rx.Observable;

/**
 * api接口
 */

public interface GameListApis {
    /**
     * HOST is a compile-time constant, so edits to NetResource only take effect here after
     * recompiling; the paths are relative and resolve under this address's trailing slash.
     * getAppConfigInfo mixes String and int fields, with os, w, h and codever always sent.
     */
    public static final String HOST = NetResource.GameListApisUrl;

    /**
     * 获取App配置
     */
    @GET("appconfig")
    Observable<GetAppConfigInfo> getAppConfigInfo(
            @Query("channel") String channel,
            @Query("appid") String appid,
            @Query("uid") String uid,
            @Query("imei") String imei,
            @Query("os") int os,
            @Query("w") int w,
            @Query("h") int h,
            @Query("codever") int codever,
            @Query("ver") String ver,
            @Query("osver")String osver,
            @Query("subver")String subver,
            @Query("model")String model,
            @Query("gid")String gid
    );

    /**
     * 获取游戏首页数据
     */
    @GET("main")
    Observable<HomeGameRes> getHomePage(
            @Query("channel") String channel,
            @Query("token") String token,
            @Query("uid") String uid,
            @Query("sec") String sec,
            @Query("page") int page
    );

    /**
     * 获取游戏首页数据
     */
    @GET("main")
    Observable<HomeGameRes> getHomePageNoParameter(
            @Query("channel") String channel,
            @Query("page") int page
    );

    /**
     * 我的游戏游戏记录数据
     */
    @GET("usergame")
    Observable<MyGameRecordInfo> getMyGameRecord(
            @Query("channel") String channel,
            @Query("uid") String uid,
            @Query("token") String token,
            @Query("type") int type,
            @Query("sec") String sec,
            @Query("page") int page
    );

    /**
     * 详情介绍接口
     */
    @GET("gameinfo")
    Observable<GameDetailsInfo> getGameDetails(
            @Query("channel") String channel,
            @Query("gid") String gid
    );

    /**
     * 详情介绍接口
     */
    @GET("gameinfo")
    Observable<GameDetailsInfo> getGameDetails(
            @Query("channel") String channel,
            @Query("gid") String gid,
            @Query("token") String token,
            @Query("uid") String uid,
            @Query("sec") String sec
    );

    /**
     * 领取礼包
     */
    @GET("getgift")
    Observable<GameDetailsGetGiftRes> getGameGift(
            @Query("channel") String channel,
            @Query("gid") String gid,
            @Query("id") String id,
            @Query("token") String token,
            @Query("uid") String uid,
            @Query("sec") String sec
    );
}
