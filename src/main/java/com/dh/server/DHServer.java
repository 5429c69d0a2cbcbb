/*
 * Singleton that fetches two pieces of server configuration and stores them on the device. The
 * port address is requested by POST at a URL that restorePortAddress supplies, and the app config
 * is fetched by GET from DHUrl.appCfgUrl. Each success handler parses the JSON, saves the parsed
 * object when parsing yields one, and then passes the raw text to an optional caller callback.
 * Failures save nothing and are only forwarded.
 */
package com.dh.server;

import android.content.Context;

import com.dh.framework.callback.DHHttpCallBack;
import com.dh.framework.utils.DHHttpUtils;
import com.dh.framework.utils.DHJsonUtils;
import com.dh.logsdk.log.Log;
import com.dh.server.entities.DHAppCfg;
import com.dh.server.entities.DHPortAddress;

/**
 * dh服务器的相关信息
 */
public class DHServer {

    public static final float VERSION = 1.42f;

    private static DHServer instance = new DHServer();

    public static DHServer getInstance() {
        return instance;
    }

    private DHServer() {
    }

    /**
     * 获取最新的端口地址
     *
     * @param context 上下文
     */
    public void initPortAddress(final Context context) {
        // A null handler means the fetched address is only saved, and no one is notified.
        initPortAddress(context, null);
    }


    /**
     * 获取最新的端口地址
     *
     * @param context     上下文
     * @param httpHandler 回调
     */
    public void initPortAddress(final Context context, final DHHttpCallBack<String> httpHandler) {
        final DHPortAddress dhPortAddress = new DHPortAddress();
        // The request URL is whatever restorePortAddress returns for this context, and the object
        // is logged after that call.
        String portUrl = dhPortAddress.restorePortAddress(context);
        Log.d("restore port address: " + dhPortAddress.toString());
        DHHttpUtils.post(context, portUrl, null, new DHHttpCallBack<String>() {

            @Override
            public void onSuccess(String t) {
                super.onSuccess(t);
                Log.d(t);
                // When fromJson yields null, nothing is saved, yet httpHandler still gets
                // onSuccess with the raw text, so a success callback does not mean the address was
                // stored.
                DHPortAddress portAddress = DHJsonUtils.fromJson(t, DHPortAddress.class);
                if (portAddress != null) {
                    portAddress.savePortAddress(context);
                }

                // Saving runs before the handler, so a handler that reads stored values sees the
                // new ones.
                if (httpHandler != null) {
                    httpHandler.onSuccess(t);
                }
            }

            @Override
            public void onFailure(Throwable t, int errorNo, String strMsg) {
                super.onFailure(t, errorNo, strMsg);
                if (httpHandler != null) {
                    httpHandler.onFailure(t, errorNo, strMsg);
                }
            }
        });
    }

    /**
     * 获取sdk的通用配置。
     */
    public void initCommonCfg(Context context) {
        initAppCfg(context);
    }

    /**
     * 获取app的初始化信息。
     * @param context 应用上下文
     */
    public void initAppCfg(final Context context) {
        initAppCfg(context, null);
    }

    /**
     * 获取app的初始化信息。
     * @param context     应用上下文
     * @param httpHandler 回调
     */
    public void initAppCfg(final Context context, final DHHttpCallBack<String> httpHandler) {
        DHHttpUtils.get(context, DHUrl.appCfgUrl(context), null, new DHHttpCallBack<String>() {

            @Override
            public void onSuccess(String t) {
                super.onSuccess(t);
                Log.d(t);
                DHAppCfg initInfo = DHJsonUtils.fromJson(t, DHAppCfg.class);
                // The same rule applies as for the port address: a null parse result skips the
                // save, but the handler still receives the raw text.
                if (initInfo != null) {
                    initInfo.saveInitInfo(context);
                }

                if (httpHandler != null) {
                    httpHandler.onSuccess(t);
                }
            }

            @Override
            public void onFailure(Throwable t, int errorNo, String strMsg) {
                super.onFailure(t, errorNo, strMsg);
                if (httpHandler != null) {
                    httpHandler.onFailure(t, errorNo, strMsg);
                }
            }

        }, 3, 1);
    }

}
