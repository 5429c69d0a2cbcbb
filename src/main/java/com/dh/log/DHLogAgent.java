/*
 * Sends SDK event logs to the server at DHUrl.logUrl as HTTP GET requests through one shared
 * instance. initLog must run first with non-empty versions; until then onEvent drops events. The
 * first event after that registers the device with an "sdkinit" request whose reply supplies
 * logId, and the event itself then goes out as an "acevent" request. Later events are sent
 * directly while logId is set. The onEvent overloads fill missing arguments with empty strings,
 * and all end in the form that takes an extras map.
 */
package com.dh.log;

import android.content.Context;
import android.os.Bundle;

import com.dh.framework.DHFramework;
import com.dh.framework.callback.DHHttpCallBack;
import com.dh.framework.exception.DHException;
import com.dh.framework.utils.DHDeviceUtils;
import com.dh.framework.utils.DHHttpUtils;
import com.dh.framework.utils.DHJsonUtils;
import com.dh.framework.utils.DHTextUtils;
import com.dh.logsdk.log.Log;
import com.dh.server.DHUrl;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.concurrent.ConcurrentHashMap;

import org.json.JSONObject;

/**
 * Description: DHLogAgent
 */
public class DHLogAgent {
    /**
     * Created eagerly at class load, so getInstance never returns null.
     */
    private static DHLogAgent instance = new DHLogAgent();

    public static DHLogAgent getInstance() {
        return instance;
    }

    /**
     * Empty until an sdkinit reply succeeds. An empty value is what makes onEvent register before
     * sending.
     */
    private String logId = "";
    /**
     * Read from configuration in initLog; the shown requests do not send it.
     */
    private int serverId = -1;
    private String sdkVersion = "";
    private String channelVersion = "";

    private DHLogAgent() {
        logId = "";
        sdkVersion = "";
        channelVersion = "";
        serverId = -1;
    }

    private ConcurrentHashMap<String, String> buildInitParams(Context context) {
        // Capacity matches the twelve entries added below. ConcurrentHashMap throws on null
        // values, so every value must be non-null; the + "" on networkType turns a null name into
        // the text "null" instead.
        ConcurrentHashMap<String, String> map = new ConcurrentHashMap<>(12);
        map.put("action", "sdkinit");
        map.put("imei", DHDeviceUtils.getDeviceMD5(context));
        map.put("deviceName", DHDeviceUtils.GetBrand() + " " + DHDeviceUtils.GetPhoneModelName());

        map.put("networkType", DHDeviceUtils.GetNetTypeName(context) + "");
        map.put("networkOperators", DHDeviceUtils.GetSimOperatorName(context));

        map.put("ratio", DHDeviceUtils.GetRatio(context));
        map.put("serial", DHDeviceUtils.GetSerial());
        map.put("systemVersion", DHDeviceUtils.GetSystemVersionRelsase());
        map.put("sdkVersion", sdkVersion + "");
        map.put("sdkChannelVersion", channelVersion);
        map.put("packName", context.getPackageName());
        map.put("memo", "");
        return map;
    }

    /**
     * 初始化日志打印接口
     * @param context     The context
     * @param sdkVersion  The sdk version
     * @param channelVersion The sdk channel version
     */
    public void initLog(Context context, String sdkVersion, String channelVersion) {
        // Both version strings must be non-empty or every onEvent is dropped. Nothing here
        // contacts the server.
        Log.d("initLog");
        this.sdkVersion = sdkVersion;
        this.channelVersion = channelVersion;
        serverId = DHFramework.getInstance().getConf(context).DATA.getInt("dh_serverId");
    }

    /**
     * 记录打印接口
     * @param context     The context
     * @param eventName   The event name
     */
    public void onEvent(Context context, String eventName) {
        onEvent(context, eventName, "");
    }

    /**
     * 记录打印接口
     * @param context     The context
     * @param eventName   The event name
     * @param eventType   The type of action
     */
    public void onEvent(Context context, String eventName, String eventType) {
        onEvent(context, eventName, eventType, "");
    }

    /**
     * 记录打印接口
     * @param context    The context
     * @param eventName  The event name
     * @param eventType  The type of action
     * @param value      The detail info of action
     */
    public void onEvent(Context context, String eventName, String eventType,
                        String value) {
        onEvent(context, eventName, eventType, value, "", "", "");
    }

    /**
     * 记录打印接口
     * @param context    The context
     * @param eventName  The event name
     * @param eventType  The type of action
     * @param value      The detail info of action
     * @param userId     The user id
     * @param areaId     The area id
     * @param roleId     The role id
     */
    public void onEvent(final Context context, final String eventName, final String eventType,
                        final String value, String userId, String areaId, String roleId) {
        // ConcurrentHashMap rejects null values, so userId, areaId and roleId must be non-null;
        // the shorter overloads pass "" for absent ones.
        ConcurrentHashMap<String, String> exMap = new ConcurrentHashMap<>(3);
        exMap.put("userId", userId);
        exMap.put("areaId", areaId);
        exMap.put("roleId", roleId);
        onEvent(context, eventName, eventType, value, exMap);
    }

    public void onEvent(final Context context, final String eventName,
                        final String eventType, final String value, final ConcurrentHashMap<String, String> extras) {
        Log.d("logId:" + logId, ", eventName:" + eventName);
        // Checks the stored versions, not logId, so events sent before initLog are lost rather
        // than queued.
        if (DHTextUtils.isEmpty(sdkVersion) || DHTextUtils.isEmpty(channelVersion)) {
            Log.d("log is not initial");
        } else {
            // Every event that arrives while logId is empty starts its own sdkinit request.
            // Several early events can each register before the first reply lands.
            if (DHTextUtils.isEmpty(logId)) {
                //if not initial or failed, initAndUpload sdk
                reinitAndSend(context, eventName, eventType, value, extras);
            } else {
                sendEvent(context, eventName, eventType, value, extras);
            }
        }
    }


    private void reinitAndSend(final Context context, final String eventName,
                               final String eventType, final String value, final ConcurrentHashMap<String, String> extras) {
        // The device description for the sdkinit request; the reply's resultInfo becomes logId.
        ConcurrentHashMap<String, String> params = buildInitParams(context);
        String url = DHUrl.logUrl(context);
        Log.d("reInitAndUpload");
        DHHttpUtils.get(context, url, params, new DHHttpCallBack<String>() {
            @Override
            public void onSuccess(String result) {
                super.onSuccess(result);
                Log.d(result);
                JSONObject jObj = DHJsonUtils.fromJson(result);
                String resultInfo = "";
                if (jObj != null) {
                    // Only a JSON reply with result 1 and a non-empty resultInfo sets logId. For
                    // example, {"result":0} leaves it empty, so the next event registers again.
                    if (jObj.optInt("result") == 1) {
                        resultInfo = jObj.optString("resultInfo");
                    }
                }
                if (!DHTextUtils.isEmpty(resultInfo)) {
                    logId = resultInfo;
                }
                // Sent even when registration yielded no id; in that case the event carries an
                // empty id.
                sendEvent(context, eventName, eventType, value, extras);
            }

            @Override
            public void onFailure(Throwable arg0, int errorNo, String strMsg) {
                super.onFailure(arg0, errorNo, strMsg);
            }
        });
    }

    private void sendEvent(Context context, String eventName,
                           String eventType, String value, ConcurrentHashMap<String, String> extras) {
        // gameId comes from the dh_appId integer in the framework's configuration bundle.
        Bundle metaData = DHFramework.getInstance().getConf(context).DATA;
        ConcurrentHashMap<String, String> params = new ConcurrentHashMap<>();
        params.put("action", "acevent");
        params.put("id", logId);
        params.put("gameId", metaData.getInt("dh_appId") + "");
        params.put("networkType", DHDeviceUtils.GetNetTypeName(context));
        params.put("sdkAction", eventName);
        params.put("actionType", eventType);
        String logContent;
        try {
            // value must be non-null, as URLEncoder.encode throws on null. UTF-8 is always
            // supported, so the fallback to the raw value is not reached in practice.
            logContent = URLEncoder.encode(value, "utf-8");
        } catch (UnsupportedEncodingException e) {
            new DHException(e).log();
            logContent = value;
        }
        params.put("logContent", logContent);
        if (extras != null) {
            // Extras are added last, so an extras key equal to a base key, such as "id", replaces
            // the base value.
            params.putAll(extras);
        }
        String url = DHUrl.logUrl(context);
        sendRequest(context, url, params);
    }

    /**
     * The reply is only logged, and failures go to the callback's base class; nothing is retried.
     */
    private void sendRequest(Context context, String url,
                             ConcurrentHashMap<String, String> params) {
        DHHttpUtils.get(context, url, params, new DHHttpCallBack<String>() {
            @Override
            public void onSuccess(String result) {
                super.onSuccess(result);
                Log.d(result);
            }

            @Override
            public void onFailure(Throwable arg0, int errorNo, String strMsg) {
                super.onFailure(arg0, errorNo, strMsg);
            }
        });
    }
}
