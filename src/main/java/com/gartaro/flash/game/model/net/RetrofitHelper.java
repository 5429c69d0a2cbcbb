/*
 * Hands out one Retrofit-backed FlashPlayApis client. The cached client is rebuilt whenever the
 * FlashPlayApisUrl meta-data value differs from the host it was built for, and an empty meta-data
 * value falls back to FlashPlayApis.HOST.
 */
package com.gartaro.flash.game.model.net;

import com.dh.framework.utils.DHMetaDataUtils;
import com.dh.framework.utils.DHTextUtils;
import com.gartaro.flash.game.app.App;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava.RxJavaCallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * 游戏服务端接口，地址取 meta-data FlashPlayApisUrl，默认 NetResource.FlashPlayApisUrl
 */
public class RetrofitHelper {

    private static FlashPlayApis flashPlayApis = null;
    private static String flashPlayHost = null;

    /**
     * Synchronized so that the cached client and its host are always replaced together.
     */
    public static synchronized FlashPlayApis getFlashPlayApi() {
        String host = DHMetaDataUtils.getString(App.getInstance(), "FlashPlayApisUrl");
        if (DHTextUtils.isEmpty(host)) {
            host = FlashPlayApis.HOST;
        }
        // Retrofit rejects a base URL without a trailing slash, so the host must end with one.
        if (flashPlayApis == null || !host.equals(flashPlayHost)) {
            flashPlayApis = new Retrofit.Builder()
                    .baseUrl(host)
                    .addConverterFactory(GsonConverterFactory.create())
                    .addCallAdapterFactory(RxJavaCallAdapterFactory.create())
                    .build()
                    .create(FlashPlayApis.class);
            // The host is recorded only after a successful build, so a failed build leaves the old
            // pair intact.
            flashPlayHost = host;
        }
        return flashPlayApis;
    }
}
