/*
 * Acts as the single front object that game code calls, forwarding each SDK operation to a
 * channel-specific IDHPlatformUnion chosen by the dh_channelName config value. Most entry points
 * first run checkReady, which validates the framework config and lazily loads the union once
 * through PlatformRegistry; on failure they report result 1 to the callback, if any, and stop.
 * Channel calls are mostly posted to the UI thread. Wrapping callbacks record login, link, logout
 * and pay outcomes in LoginStore, PlatformRegistry and the log agents around passing results on.
 * init also starts a background service and a shared thread pool, which stay up until exit resets
 * them.
 */
package com.dh.platform;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;

import com.dh.DHSDKConst;
import com.dh.callback.IDHSDKCallback;
import com.dh.callback.IDHUnionSDKCallback;
import com.dh.framework.DHFramework;
import com.dh.framework.exception.DHException;
import com.dh.framework.utils.DHJsonUtils;
import com.dh.framework.utils.DHTextUtils;
import com.dh.log.DHLogAgent;
import com.dh.log.DHLogBaseInfo;
import com.dh.log.DHLogInit;
import com.dh.log.DHLogger;
import com.dh.log.base.util.DHUtils;
import com.dh.logsdk.log.Log;
import com.dh.manager.PluginsManager;
import com.dh.platform.channel.PlatformManager;
import com.dh.platform.channel.LoginChannel;
import com.dh.platform.entities.DHPlatformGameUserInfo;
import com.dh.platform.entities.DHPlatformPayInfo;
import com.dh.platform.store.LoginStore;
import com.dh.platform.utils.DHTransService;
import com.dh.platform.utils.PlatformRegistry;
import com.dh.plugin.base.platform.DHBasePlatform;
import com.dh.server.DHUrl;

import java.util.ArrayList;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import org.json.JSONObject;

public class DHPlatform extends DHBasePlatform {

    private static DHPlatform instance = new DHPlatform();
    private PlatformManager sdkCfg = new PlatformManager();
    /**
     * Set lazily by loadPlatformUnion and then kept for the life of the singleton; methods that
     * skip checkReady rely on an earlier checked call having set it.
     */
    private IDHPlatformUnion platformUnion;
    /**
     * Static state shared by init and exit: init starts the service and creates the pool only
     * while transServiceStarted is false, and exit clears both so the next init starts them again.
     */
    private static boolean transServiceStarted = false;
    private static ExecutorService transThreadPool = null;

    private DHPlatform() {
    }

    public static DHPlatform getInstance() {
        return instance;
    }

    public PlatformManager getSDKCfg() {
        return sdkCfg;
    }

    @Override
    public void initApplication(Application app) {
        // Runs the readiness check with no callback, so an invalid config or an unknown channel is
        // ignored here without any report.
        if (checkReady(app, 0, null))
            platformUnion.initApplication(app);
    }

    @Override
    public void setGameUserInfo(Activity activity, String type, String gameUserInfo) {
        Log.d("type:" + type + ";gameUserInfo: " + gameUserInfo);
        if (checkReady(activity, 0, null)) {
            // The game passes user info as a JSON string; if it cannot be parsed into
            // DHPlatformGameUserInfo, the call is dropped with only an error log.
            DHPlatformGameUserInfo userInfo = DHJsonUtils.fromJson(gameUserInfo, DHPlatformGameUserInfo.class);
            if (userInfo == null) {
                Log.e("gameUserInfo不能为空");
            } else {
                platformUnion.setGameUserInfo(activity, type, userInfo);
            }
        }
    }

    @Override
    public void init(final Activity activity, final IDHSDKCallback callback) {
        if (checkReady(activity, 0, callback)) {
            DHFramework.DHConfig conf = DHFramework.getInstance().getConf(activity);
            String channelName = conf.DATA.getString("dh_channelName");
            boolean eng = conf.DATA.getBoolean("dh_eng");
            if (eng) {
                Log.e("请注意,当前包开启了工程模式,不能用来发布到渠道!!!");
            }
            // Logging is configured before the channel init so later entries carry channel_name
            // and channel_sdk_version; the latter reads from platformUnion, which checkReady has
            // just loaded.
            DHLogInit.builder()
                    .context(activity)
                    .tag("DHUnion")
                    .loggerType(DHLogInit.LoggerType.RELEASE)
                    .errorHandle(DHLogInit.ErrorHandle.SAVE_AUTO_SERVER)
                    .baseInfo(DHLogBaseInfo.class)
                    .url(DHUrl.logUrl(activity))
                    .put("channel_name", channelName)
                    .put("channel_sdk_version", platformUnion.sdkVersion())
                    .fileDirectory(DHUtils.getExternalCacheDir(activity).toString())
                    .build();

            Log.d("isStartConsume:" + transServiceStarted);
            // Repeated init calls skip this block while the flag is set; the pool is created only
            // when no earlier one remains.
            if (!transServiceStarted) {
                //开启线程池静默消单
                if (transThreadPool == null) {
                    transThreadPool = Executors.newCachedThreadPool();
                }
                //开启服务静默消单
                try {
                    Intent serviceIntent = new Intent(activity, DHTransService.class);
                    serviceIntent.setAction("action.dh.queryandconsume");
                    activity.startService(serviceIntent);
                } catch (Exception e) {
                    // A failure to start the service is only logged, and the flag below is still
                    // set, so init will not try again until exit clears it.
                    new DHException(e).log();
                }
                transServiceStarted = true;
            }

            // Channel init runs on the UI thread; this method returns before it finishes, and the
            // outcome reaches the caller only through callback.
            activity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    platformUnion.init(activity, callback);
                }
            });
        }
    }

    //false：失败
    private boolean checkReady(Context activity, int apicode, IDHSDKCallback callback) {
        // Checks in two steps and reports which one failed: first the config must be initialised
        // and name a channel, then that channel's union must load. apicode is echoed back as the
        // callback's first argument, so a login failing the first step yields (REQ_LOGIN, 1, "init
        // params fail").
        DHFramework.DHConfig conf = DHFramework.getInstance().getConf(activity);
        String channelName = conf.DATA.getString("dh_channelName");
        if (!isConfigValid(conf, channelName)) {
            if (callback != null)
                callback.onDHSDKResult(apicode, 1, "init params fail");
            return false;
        }
        if (!loadPlatformUnion(channelName)) {
            if (callback != null)
                callback.onDHSDKResult(apicode, 1, "fail to init platform");
            return false;
        }
        return true;
    }

    //false：初始化渠道失败
    private boolean loadPlatformUnion(String channelName) {
        // The union is looked up only once; afterwards the cached instance is reused even if a
        // later config names another channel.
        if (platformUnion == null)
            platformUnion = PlatformRegistry.getPlatformUnion(channelName);
        // The loaded class name must contain the channel name as a case-sensitive substring; e.g.
        // a union loaded for channel "Abc" as com.dh.AbcUnion passes for "Abc" but fails a later
        // check for "Xyz".
        return platformUnion != null && platformUnion.getClass().getName().contains(channelName);
    }

    private boolean isConfigValid(DHFramework.DHConfig conf, String channelName) {
        // isInit must be true and the channel name non-empty; either failure makes checkReady
        // report "init params fail".
        return conf.isInit() && !DHTextUtils.isEmpty(channelName);
    }

    @Override
    public void login(final Activity activity, final IDHSDKCallback dhsdkCallback) {
        if (checkReady(activity, DHSDKConst.REQ_LOGIN, dhsdkCallback)) {
            activity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    platformUnion.login(activity, new IDHSDKCallback() {
                        @Override
                        public void onDHSDKResult(int code, int result, String data) {
                            // Only results with code 1 are inspected here; any other code goes
                            // straight through to the caller.
                            if (code == 1) {
                                if (result != 0) {
                                    DHLogger.e("login", DHLogger.LoggerModel.UPSERVER_ECHO, true, "login fail " + data);
                                    String channelName = DHFramework.getInstance().getConf(activity).DATA.getString("dh_channelName");
                                    DHLogAgent.getInstance().onEvent(activity, "Event_Login", "channel:" + channelName, "fail:" + data);
                                } else {
                                    // On success the accountview field is removed from the JSON
                                    // before it is stored and forwarded; data that does not parse
                                    // as JSON is stored and forwarded unchanged.
                                    JSONObject obj = DHJsonUtils.fromJson(data);
                                    if (obj != null) {
                                        obj.remove("accountview");
                                        data = obj.toString();
                                    }
                                    LoginStore.saveLoginResult(activity, data);
                                    DHLogger.d("login", DHLogger.LoggerModel.UPSERVER_ECHO, true, "login success  data: " + data);
                                }
                            }
                            if (dhsdkCallback != null) {
                                // The caller's callback is optional here, and a null data reaches
                                // it as an empty string.
                                dhsdkCallback.onDHSDKResult(code, result, data == null ? "" : data.toString());
                            }
                        }
                    });
                }
            });
        }
    }

    @Override
    public void login(final Activity activity, final String channelName, final IDHSDKCallback dhsdkCallback) {
        if (checkReady(activity, DHSDKConst.REQ_LOGIN, dhsdkCallback)) {
            activity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    platformUnion.login(activity, channelName, new IDHSDKCallback() {
                        @Override
                        public void onDHSDKResult(int code, int result, String data) {
                            if (code == 1) {
                                if (result == 0) {
                                    // Unlike the other login, the raw data, still holding
                                    // accountview, is saved as account info first; only the copy
                                    // stored by LoginStore and passed to the caller is stripped.
                                    PlatformRegistry.saveAccountInfo(activity, data);
                                    JSONObject obj = DHJsonUtils.fromJson(data);
                                    if (obj != null) {
                                        obj.remove("accountview");
                                        data = obj.toString();
                                    }
                                    LoginStore.saveLoginResult(activity, data);
                                    DHLogger.d("login", DHLogger.LoggerModel.UPSERVER_ECHO, true, "login success  data: " + data);
                                } else {
                                    // Resets the account_id field attached to later log entries
                                    // when the channel login fails.
                                    DHLogger.addInfo("account_id", "");
                                    DHLogger.e("login", DHLogger.LoggerModel.UPSERVER_ECHO, true, "login fail " + data);
                                    DHLogAgent.getInstance().onEvent(activity, "Event_Login", "sso channel:" + channelName, "fail:" + data);
                                }
                            }
                            // dhsdkCallback is called without a null check, so callers of this
                            // overload must pass one.
                            dhsdkCallback.onDHSDKResult(code, result, data);
                        }
                    });
                }
            });
        }
    }

    @Override
    public void logout(final Activity activity, final IDHSDKCallback dhsdkCallback) {
        if (checkReady(activity, DHSDKConst.REQ_LOGIN_OUT, dhsdkCallback)) {
            activity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    platformUnion.logout(activity, new IDHSDKCallback() {
                        @Override
                        public void onDHSDKResult(int code, int result, String data) {
                            // Saved account info is cleared only when the union reports code 4
                            // with result 0; every result is still logged and forwarded, and
                            // dhsdkCallback must be non-null.
                            if (code == 4 && result == 0) {
                                PlatformRegistry.saveAccountInfo(activity, "");
                            }
                            DHLogger.d("logout", DHLogger.LoggerModel.ECHO, true, data);
                            dhsdkCallback.onDHSDKResult(code, result, data);
                        }
                    });
                }
            });
        }
    }

    @Override
    public boolean clearLogin(Activity activity) {
        Log.d("clearLogin");
        // Bypasses checkReady and the union, delegating straight to PlatformRegistry.
        return PlatformRegistry.clearLogin(activity);
    }

    @Override
    public void checkRealName(Activity activity, IDHSDKCallback callback) {
        // With no union loaded yet, this returns without ever calling the callback.
        if (platformUnion != null) {
            platformUnion.checkRealName(activity, callback);
        }
    }

    @Override
    public void realNameAuth(final Activity activity, final IDHSDKCallback callback) {
        Log.d("realNameAuth");
        if (checkReady(activity, DHSDKConst.REQ_ADDICT, callback)) {
            activity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    platformUnion.realNameAuth(activity, callback);
                }
            });
        }
    }

    @Override
    public void link(final Activity activity, final String channelName, final IDHSDKCallback callback) {
        Log.d("link");
        if (checkReady(activity, DHSDKConst.REQ_LINK, callback)) {
            activity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    platformUnion.link(activity, channelName, new IDHSDKCallback() {
                        @Override
                        public void onDHSDKResult(int code, int result, String data) {
                            // Only code 23 results are inspected; on success the returned data
                            // replaces the saved account info. callback is invoked without a null
                            // check, so it must be supplied.
                            if (code == 23) {
                                if (result == 0) {
                                    DHLogger.d("link", DHLogger.LoggerModel.UPSERVER_ECHO, true, "link channel:" + channelName + " success:" + data);
                                    PlatformRegistry.saveAccountInfo(activity, data);
                                } else {
                                    DHLogger.e("link", DHLogger.LoggerModel.UPSERVER_ECHO, true, "link channel:" + channelName + " fail:" + data);
                                    DHLogAgent.getInstance().onEvent(activity, "Event_Login", "link channel:" + channelName, "fail:" + data);
                                }
                            }
                            callback.onDHSDKResult(code, result, data);
                        }
                    });
                }
            });

        }
    }

    @Override
    public void queryLinkedInfo(final Activity activity, final IDHSDKCallback callback) {
        Log.d("queryLinkedInfo");
        if (checkReady(activity, DHSDKConst.REQ_LINK_INFO, callback)) {
            activity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    platformUnion.queryLinkedInfo(activity, callback);
                }
            });
        }
    }

    @Override
    public void link(final Activity activity, final IDHSDKCallback callback) {
        Log.d("link");
        if (checkReady(activity, DHSDKConst.REQ_LINK, callback)) {
            activity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    // Same handling as the channel-specific link above, except that logs and
                    // events carry no channel name.
                    platformUnion.link(activity, new IDHSDKCallback() {
                        @Override
                        public void onDHSDKResult(int code, int result, String data) {
                            if (code == 23) {
                                if (result == 0) {
                                    DHLogger.d("link", DHLogger.LoggerModel.UPSERVER_ECHO, true, "link success:" + data);
                                    PlatformRegistry.saveAccountInfo(activity, data);
                                } else {
                                    DHLogger.e("link", DHLogger.LoggerModel.UPSERVER_ECHO, true, "link fail:" + data);
                                    DHLogAgent.getInstance().onEvent(activity, "Event_Login", "link", "fail:" + data);
                                }
                            }
                            callback.onDHSDKResult(code, result, data);
                        }
                    });
                }
            });

        }
    }

    @Override
    public void openUserCenter(final Activity activity) {
        Log.d("openUserCenter");
        // No checkReady here, so platformUnion must already have been loaded by an earlier checked
        // call; the same holds for showFloat and hideFloat.
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                platformUnion.openUserCenter(activity);
            }
        });
    }

    @Override
    public void showFloat(final Activity activity) {
        Log.d("showFloat");
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                platformUnion.showFloat(activity);
            }
        });
    }

    @Override
    public void hideFloat(final Activity activity) {
        Log.d("hideFloat");
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                platformUnion.hideFloat(activity);
            }
        });
    }

    @Override
    public void querySkus(final Activity activity, final ArrayList<String> skus, final IDHSDKCallback callback) {
        Log.d("querySkus:" + skus);
        if (checkReady(activity, DHSDKConst.REQ_SKUS, callback)) {
            activity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    platformUnion.querySkus(activity, skus, new IDHSDKCallback() {
                        @Override
                        public void onDHSDKResult(int code, int result, String data) {
                            // The caller is notified first; a failure with code 20 is then logged
                            // as an event that includes the original sku list.
                            if (callback != null) {
                                callback.onDHSDKResult(code, result, data);
                            }
                            if (code == 20 && result != 0) {
                                DHLogAgent.getInstance().onEvent(activity, "Event_Pay", "querySkus", "fail:" + data + ", raw list:" + String.valueOf(skus));
                            }
                        }
                    });
                }
            });
        }
    }

    @Override
    public void pay(final Activity activity, String payInfo, final IDHSDKCallback dhsdkCallback) {
        Log.d("payInfo: " + payInfo);
        if (checkReady(activity, DHSDKConst.REQ_PAY, dhsdkCallback)) {
            // Pay info must parse, carry a non-empty uid and a positive price; e.g. a price of 0
            // fails with (REQ_PAY, 1, "fail to get pay info") before any channel code runs.
            final DHPlatformPayInfo dhPlatformPayInfo = DHJsonUtils.fromJson(payInfo, DHPlatformPayInfo.class);
            if (dhPlatformPayInfo == null || DHTextUtils.isEmpty(dhPlatformPayInfo.getUid())
                    || dhPlatformPayInfo.getPrice() <= 0) {
                if (dhsdkCallback != null)
                    dhsdkCallback.onDHSDKResult(DHSDKConst.REQ_PAY, 1, "fail to get pay info");
                return;
            }
            activity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    platformUnion.pay(activity, dhPlatformPayInfo, new IDHSDKCallback() {
                        @Override
                        public void onDHSDKResult(int code, int result, String data) {
                            if (dhsdkCallback != null) {
                                dhsdkCallback.onDHSDKResult(code, result, data);
                            }

                            // Code 2 outcomes are logged after the caller has been told; failures
                            // are tagged with the saved login channel and the channel name derived
                            // from the saved login type.
                            if (code == 2) {
                                if (result != 0) {
                                    int channel = PlatformRegistry.getLoginChannel(activity);
                                    String type = new LoginChannel(Integer.valueOf(PlatformRegistry.getLoginType(activity)).intValue()).getChannel();
                                    DHLogAgent.getInstance().onEvent(activity, "Event_Pay", "login type:" + type + ", channel:" + channel, "fail:" + data);
                                    DHLogger.e("pay", DHLogger.LoggerModel.UPSERVER_ECHO, true, "pay channel:" + channel + " fail:" + data);
                                } else {
                                    DHLogger.d("pay", DHLogger.LoggerModel.UPSERVER_ECHO, true, "pay success");
                                }
                            }
                        }
                    });
                }
            });
        }
    }

    @Override
    public void exit(final Activity activity, final IDHSDKCallback dhsdkCallback) {
        // Background state is torn down before checkReady, so the pool shuts down and the started
        // flag clears even when the readiness check then fails.
        transServiceStarted = false;
        releaseTransThreadPool();
        Log.d("shut down trans thread pool");
        if (checkReady(activity, 3, dhsdkCallback)) {
            Log.v("exit");
            activity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    platformUnion.exit(activity, dhsdkCallback);
                }
            });
        }
    }

    public void executeTransThread(Runnable cmd) {
        // Commands are dropped without notice when there is no pool, that is before the first init
        // or after exit, or once the pool has terminated.
        if (transThreadPool != null && !transThreadPool.isTerminated()) {
            transThreadPool.execute(cmd);
        }
    }

    public void releaseTransThreadPool() {
        if (transThreadPool != null) {
            // shutdownNow interrupts running tasks and discards queued ones; nulling the field
            // lets the next init create a fresh pool.
            transThreadPool.shutdownNow();
            transThreadPool = null;
        }
    }

    @Override
    public void onCreate(Activity activity) {
        // Each lifecycle hook below runs checkReady with no callback, so with an invalid config it
        // does nothing, and it calls the union directly on the calling thread rather than posting
        // to the UI thread.
        if (checkReady(activity, 0, null)) {
            Log.v("onCreate");
            platformUnion.onCreate(activity);
        }
    }

    @Override
    public void onStart(Activity activity) {
        if (checkReady(activity, 0, null)) {
            Log.v("onStart");
            platformUnion.onStart(activity);
        }
    }

    @Override
    public void onResume(Activity activity) {
        if (checkReady(activity, 0, null)) {
            Log.v("onResume");
            platformUnion.onResume(activity);
        }
    }

    @Override
    public void onPause(Activity activity) {
        if (checkReady(activity, 0, null)) {
            Log.v("onPause");
            platformUnion.onPause(activity);
        }
    }

    @Override
    public void onStop(Activity activity) {
        if (checkReady(activity, 0, null)) {
            Log.v("onStop");
            platformUnion.onStop(activity);
        }
    }

    @Override
    public void onDestroy(Activity activity) {
        if (checkReady(activity, 0, null)) {
            Log.v("onDestroy");
            platformUnion.onDestroy(activity);
        }
    }

    @Override
    public void onActivityResult(Activity activity, int requestCode, int resultCode, Intent data) {
        if (checkReady(activity, 0, null)) {
            Log.v("onActivityResult, requestCode:" + requestCode + ", resultCode" + resultCode + ", data:" + data);
            platformUnion.onActivityResult(activity, requestCode, resultCode, data);
        }
    }

    @Override
    public void onNewIntent(Activity activity, Intent intent) {
        if (checkReady(activity, 0, null)) {
            Log.v("onNewIntent");
            platformUnion.onNewIntent(activity, intent);
        }
    }

    @Override
    public void onBackPressed(Activity activity) {
        if (checkReady(activity, 0, null)) {
            Log.v("onBackPressed");
            platformUnion.onBackPressed(activity);
        }
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        // Only a Configuration is passed, so there is no Context for checkReady; the call is
        // forwarded only if a union was loaded earlier.
        if (platformUnion != null) {
            Log.v("onConfigurationChanged");
            platformUnion.onConfigurationChanged(newConfig);
        }
    }

    @Override
    public String sdkVersion() {
        // Reports "0" until a union has been loaded.
        return platformUnion != null ? platformUnion.sdkVersion() : "0";
    }

    @Override
    public float pluginVersion() {
        return 3.54F;
    }

    @Override
    public void reservatMethod(String type, String json, final IDHSDKCallback callback) {
        // Calls the union without checkReady, so it depends on an earlier load; the wrapper lets
        // the caller pass a null callback.
        platformUnion.reservatMethod(type, json, new IDHSDKCallback() {
            @Override
            public void onDHSDKResult(int code, int result, String data) {
                if (callback != null) {
                    callback.onDHSDKResult(code, result, data);
                }
            }
        });
    }

    @Override
    public void exec(Activity activity, String protocol, IDHUnionSDKCallback cb) {
        // Protocol-based calls bypass the channel union and are routed by PluginsManager from the
        // plugin_type and unionsdk_type in the JSON.
        PluginsManager.dispatchPlugin(activity, protocol, cb);
    }
}
