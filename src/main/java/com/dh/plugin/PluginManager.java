/*
 * Singleton that picks one implementation of each plugin kind, starts them all, and forwards
 * activity lifecycle, input events and exit to them. init checks basic permissions and then, on
 * the UI thread, runs every initX method; each records a flag in initFlags and starts its plugin,
 * whose results come back through postResult onto a main-looper Handler. InitResultHandler merges
 * the requestCode-0 results into one combined result once every flagged plugin has answered, and
 * passes any other result straight to the SDK callback. The plugin fields are static and shared,
 * and getX falls back to defaults whenever a field is null, which is the case before init and
 * after onDestroy.
 */
package com.dh.plugin;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.util.SparseBooleanArray;
import android.view.KeyEvent;
import android.view.MotionEvent;

import com.dh.callback.IDHSDKCallback;
import com.dh.framework.DHFramework;
import com.dh.framework.exception.DHException;
import com.dh.framework.utils.DHAPPUtils;
import com.dh.framework.utils.DHPermissionUtils;
import com.dh.framework.utils.DHTextUtils;
import com.dh.framework.utils.DHUIHelper;
import com.dh.framework.widget.DHPermissionDialog;
import com.dh.log.DHLogAgent;
import com.dh.logsdk.log.Log;
import com.dh.manager.ConfigManager;
import com.dh.plugin.base.IDHPlugin;
import com.dh.plugin.base.ad.IDHAd;
import com.dh.plugin.base.analysis.IDHAnalysis;
import com.dh.plugin.base.faq.IDHFaq;
import com.dh.plugin.base.gamepad.IDHGamePad;
import com.dh.plugin.base.platform.IDHPlatform;
import com.dh.plugin.base.push.IDHPush;
import com.dh.plugin.base.share.IDHShare;
import com.dh.plugin.base.voice.IDHVoice;

public class PluginManager implements IDHPlugin {

    /**
     * Set only by the initX methods; read through getX so a null field yields the default plugin
     * instead.
     */
    private static IDHPlatform platform;
    private static IDHAnalysis analysis;
    private static IDHShare share;
    private static IDHAd ad;
    private static IDHFaq faq;
    private static IDHPush push;
    private static IDHVoice voice;
    private static IDHGamePad gamePad;
    /**
     * Target of the combined init result and of passthrough results; replaced by init and by exit,
     * cleared in onDestroy.
     */
    private static IDHSDKCallback sdkCallback;
    private static PluginManager instance = new PluginManager();

    private Activity mActivity;
    /**
     * Held by InitResultHandler while it reads and updates initFlags and its round state.
     */
    private final static Object lock = new Object();
    // plugin number -> whether the plugin is configured; an entry is removed once that plugin reports its init result
    private static SparseBooleanArray initFlags = new SparseBooleanArray(TOTAL_PLUGIN);
    /**
     * Bound to the main looper so plugin results, from whatever thread they arrive, are handled
     * one at a time on the main thread.
     */
    private final Handler handler = new Handler(Looper.getMainLooper(),new InitResultHandler());

    private PluginManager() {

    }

    public static PluginManager getInstance() {
        return instance;
    }

    @Override
    public void init(final Activity activity, IDHSDKCallback dhsdkCallback) {
        sdkCallback = dhsdkCallback;
        mActivity = activity;
        // Replaces the process-wide default uncaught exception handler with a DHException for all
        // threads.
        Thread.setDefaultUncaughtExceptionHandler(new DHException());
        DHUIHelper.setLanguage(activity);
        // When hasBasicPermission returns true the plugins start at once; otherwise initPlugins
        // waits for the listener's onGranted, and nothing starts if it never fires.
        if(DHPermissionUtils.hasBasicPermission(activity, new DHPermissionDialog.IPermissionListener() {
            @Override
            public void onGranted() {
                initPlugins(activity);
            }
        })) {
            initPlugins(activity);
        }else {
            Log.d("basic permissions not granted");
        }
    }

    private String buildVersionString(){
        // Only platform, analysis, share, ad and faq versions go into this summary, for example
        // "platform-A|analysis-B|share-C|ad-D|faq-E".
        return "platform-" + getPlatform().pluginVersion() +
                "|analysis-" + getAnalysis().pluginVersion() +
                "|share-" + getShare().pluginVersion() +
                "|ad-" + getAd().pluginVersion() +
                "|faq-" + getFaq().pluginVersion();
    }

    private void initPlugins(final Activity activity){
        final DHFramework.DHConfig config = DHFramework.getInstance().getConf(activity);
        // An uninitialized config is reported directly as requestCode 0, resultCode 1, bypassing
        // InitResultHandler, and no plugin is started.
        if(!config.isInit()){
            dispatchResult(0, 1, "init params fail");
        }else{
            // All eight initX calls run inside one main-thread task, and results are only queued
            // to the main-looper handler. So no result is processed until every flag is in
            // initFlags, and the count cannot reach zero early even if a plugin answers
            // synchronously.
            activity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    initPlatform(config,activity);
                    initAnalysis(config, activity);
                    initShare(config, activity);
                    initAd(config, activity);
                    initFaq(config, activity);
                    initPush(config,activity);
                    initVoice(config,activity);
                    initGamePad(config,activity);
                    DHAPPUtils.init(activity);
                    // Runs after every plugin has been started, so buildVersionString sees the
                    // implementations just chosen.
                    DHLogAgent.getInstance().initLog(activity,"2.8",buildVersionString());
                }
            });
        }
    }

    protected void initGamePad(DHFramework.DHConfig config, Activity activity) {
        // A non-empty config value selects the reflectively loaded plugin, which may itself fall
        // back; an empty one selects the default directly.
        boolean hasConfig = isConfigured(config, "dh_gamepadName");
        gamePad = hasConfig ? PluginFactory.getGamePad() : PluginFactory.getDefaultGamePad();
        // If this plugin's flag is still pending from an earlier round, the field is reassigned
        // but init is not called again and no second flag is added.
        if (initFlags.indexOfKey(GAMEPAD) < 0){
            // The stored flag is this plugin's configured state, which InitResultHandler uses to
            // decide whether its result counts toward success or failure.
            initFlags.put(GAMEPAD,hasConfig);
            gamePad.init(activity, new IDHSDKCallback() {

                @Override
                public void onDHSDKResult(int requestCode, int resultCode, String resultData) {
                    // requestCode 0 from the plugin is treated as its init result; any other
                    // requestCode is forwarded to sdkCallback unchanged.
                    postResult(GAMEPAD, requestCode, resultCode, resultData);
                }
            });
        }
    }

    protected void initVoice(DHFramework.DHConfig config, Activity activity) {
        boolean hasConfig = isConfigured(config, "dh_voice");
        voice = hasConfig ? PluginFactory.getVoice() : PluginFactory.getDefaultVoice();
        if (initFlags.indexOfKey(VOICE) < 0){
            initFlags.put(VOICE,hasConfig);
            voice.init(activity, new IDHSDKCallback() {

                @Override
                public void onDHSDKResult(int requestCode, int resultCode, String resultData) {
                    postResult(VOICE, requestCode, resultCode, resultData);
                }
            });
        }
    }


    private void initAd(DHFramework.DHConfig config, Activity activity) {
        boolean hasConfig = isConfigured(config, "dh_adName");
        ad = hasConfig ? PluginFactory.getAd() : PluginFactory.getDefaultAd();
        if (initFlags.indexOfKey(AD) < 0){
            initFlags.put(AD,hasConfig);
            ad.init(activity, new IDHSDKCallback() {

                @Override
                public void onDHSDKResult(int requestCode, int resultCode, String resultData) {
                    postResult(AD, requestCode, resultCode, resultData);
                }
            });
        }

    }

    private void initShare(DHFramework.DHConfig config, Activity activity) {
        boolean hasConfig = isConfigured(config, "dh_shareName");
        share = hasConfig ? PluginFactory.getShare() : PluginFactory.getDefaultShare();
        if (initFlags.indexOfKey(SHARE) < 0){
            initFlags.put(SHARE,hasConfig);
            share.init(activity, new IDHSDKCallback() {

                @Override
                public void onDHSDKResult(int requestCode, int resultCode, String resultData) {
                    postResult(SHARE, requestCode, resultCode, resultData);
                }
            });
        }

    }

    private void initPush(DHFramework.DHConfig config, Activity activity) {
        boolean hasConfig = isConfigured(config, "dh_pushName");
        push = hasConfig ? PluginFactory.getPush() : PluginFactory.getDefaultPush();
        if (initFlags.indexOfKey(PUSH) < 0){
            initFlags.put(PUSH,hasConfig);
            push.init(activity, new IDHSDKCallback() {

                @Override
                public void onDHSDKResult(int requestCode, int resultCode, String resultData) {
                    postResult(PUSH, requestCode, resultCode, resultData);
                }
            });
        }

    }

    private void initAnalysis(DHFramework.DHConfig config, Activity activity) {
        boolean hasConfig = isConfigured(config, "dh_analysisName");
        analysis = hasConfig ? PluginFactory.getAnalysis() : PluginFactory.getDefaultAnalysis();
        if (initFlags.indexOfKey(ANALYSIS) < 0){
            initFlags.put(ANALYSIS,hasConfig);
            analysis.init(activity, new IDHSDKCallback() {

                @Override
                public void onDHSDKResult(int requestCode, int resultCode, String resultData) {
                    postResult(ANALYSIS, requestCode, resultCode, resultData);
                }
            });
        }

    }

    private void initFaq(DHFramework.DHConfig config, Activity activity) {
        boolean hasConfig = isConfigured(config, "dh_faqName");
        faq = hasConfig ? PluginFactory.getFaq() : PluginFactory.getDefaultFaq();
        if (initFlags.indexOfKey(FAQ) < 0){
            initFlags.put(FAQ,hasConfig);
            faq.init(activity, new IDHSDKCallback() {

                @Override
                public void onDHSDKResult(int requestCode, int resultCode, String resultData) {
                    postResult(FAQ, requestCode, resultCode, resultData);
                }
            });
        }
    }

    private void initPlatform(DHFramework.DHConfig config, final Activity activity) {
        boolean hasConfig = isConfigured(config, "dh_channelName");
        platform = hasConfig ? PluginFactory.getPlatform() : PluginFactory.getDefaultPlatform();
        if (initFlags.indexOfKey(PLATFORM) < 0){
            initFlags.put(PLATFORM,hasConfig);
            // ConfigManager is initialized only when a channel is configured, and always before
            // platform.init is called.
            if (hasConfig)
                ConfigManager.init(activity);
            platform.init(activity, new IDHSDKCallback() {

                @Override
                public void onDHSDKResult(int requestCode, int resultCode, String resultData) {
                    postResult(PLATFORM, requestCode, resultCode, resultData);
                }
            });
        }

    }

    private boolean isConfigured(DHFramework.DHConfig config, String pluginKey){
        // A key whose value is empty counts as not configured, and the default plugin is used.
        return !DHTextUtils.isEmpty(config.DATA.getString(pluginKey));
    }

    private void postResult(final int what, final int requestCode, final int resultCode, final String resultData) {
        // The plugin number goes in what, requestCode in arg1, resultCode in arg2 and the text in
        // obj; handleMessage reads them back in that layout.
        Message msg = handler.obtainMessage(what, requestCode, resultCode, resultData);
        msg.sendToTarget();
    }

    private void dispatchResult(final int requestCode, final int resultCode, final String resultData) {
        logResult(requestCode, resultCode, resultData);
        // With no callback the result is only logged. Posting defers the callback, so it never
        // runs inside handleMessage while the lock is held.
        if (sdkCallback != null) {
            DHFramework.MAINLOOP_HANDLER.post(new Runnable() {
                @Override
                public void run() {
                    sdkCallback.onDHSDKResult(requestCode, resultCode, resultData);
                }
            });
        }
    }

    private void logResult(final int requestCode, final int resultCode, final String resultData) {
        Log.d("requestCode: " + requestCode + ", resultCode: " + resultCode + ", resultData: " + resultData);
    }

    @Override
    public void exit(Activity activity, IDHSDKCallback dhsdkCallback) {
        // Only the six plugins below receive exit, and the new callback also becomes the target of
        // later passthrough results.
        sdkCallback = dhsdkCallback;
        getPlatform().exit(activity, sdkCallback);
        getAnalysis().exit(activity, sdkCallback);
        getShare().exit(activity, sdkCallback);
        getAd().exit(activity, sdkCallback);
        getFaq().exit(activity, sdkCallback);
        getPush().exit(activity, sdkCallback);
    }

    @Override
    public void initApplication(Application context) {
        System.out.println("initApplication:DHPlugin");
        // Goes through PluginFactory rather than the platform field, so it does not depend on init
        // having run.
        PluginFactory.getPlatform().initApplication(context);
    }


    @Override
    public Activity getActivity() {
        return mActivity;
    }

    @Override
    public IDHSDKCallback getDHSDKCallback() {
        return null;
    }

    @Override
    public void onCreate(Activity activity) {
        DHUIHelper.setLanguage(activity);
        // Lifecycle calls reach platform, ad, share and analysis in this order; onResume and
        // onStop additionally reach voice.
        getPlatform().onCreate(activity);
        getAd().onCreate(activity);
        getShare().onCreate(activity);
        getAnalysis().onCreate(activity);
    }

    @Override
    public void onStart(Activity activity) {
        getPlatform().onStart(activity);
        getAd().onStart(activity);
        getShare().onStart(activity);
        getAnalysis().onStart(activity);
    }

    @Override
    public void onRestart(Activity activity) {
        getPlatform().onRestart(activity);
        getAd().onRestart(activity);
        getShare().onRestart(activity);
        getAnalysis().onRestart(activity);
    }

    @Override
    public void onResume(Activity activity) {
        DHUIHelper.setLanguage(activity);
        getPlatform().onResume(activity);
        getAd().onResume(activity);
        getShare().onResume(activity);
        getAnalysis().onResume(activity);
        getVoice().onResume(activity);
    }

    @Override
    public void onPause(Activity activity) {
        getPlatform().onPause(activity);
        getAd().onPause(activity);
        getShare().onPause(activity);
        getAnalysis().onPause(activity);
    }

    @Override
    public void onStop(Activity activity) {
        getPlatform().onStop(activity);
        getAd().onStop(activity);
        getShare().onStop(activity);
        getAnalysis().onStop(activity);
        getVoice().onStop(activity);
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        getPlatform().onConfigurationChanged(newConfig);
        getAd().onConfigurationChanged(newConfig);
        getShare().onConfigurationChanged(newConfig);
        getAnalysis().onConfigurationChanged(newConfig);
    }

    @Override
    public void onBackPressed(Activity activity) {
        getPlatform().onBackPressed(activity);
        getAd().onBackPressed(activity);
        getShare().onBackPressed(activity);
        getAnalysis().onBackPressed(activity);
    }

    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        // Only the gamepad plugin sees key and motion events, and its return value is passed back
        // unchanged.
        return getGamePad().dispatchKeyEvent(event);
    }

    @Override
    public boolean dispatchGenericMotionEvent(MotionEvent event) {
        return getGamePad().dispatchGenericMotionEvent(event);
    }

    @Override
    public void onDestroy(Activity activity) {
        // Destruction of any activity other than the one given to init is ignored, so it cannot
        // tear down shared plugin state.
        if (activity != mActivity) return;
        getPlatform().onDestroy(activity);
        getAd().onDestroy(activity);
        getShare().onDestroy(activity);
        getAnalysis().onDestroy(activity);
        // A null token removes every pending callback and message on the shared MAINLOOP_HANDLER,
        // including posts not made by this class.
        DHFramework.MAINLOOP_HANDLER.removeCallbacksAndMessages(null);
        // Together with initFlags.clear, this discards any init results still queued or awaited
        // from a partly finished round.
        handler.removeCallbacksAndMessages(null);
        initFlags.clear();
        sdkCallback = null;
        // With the fields null, later getX calls return default plugins until init runs again.
        platform = null;
        analysis = null;
        share = null;
        ad = null;
        faq = null;
        push = null;
        voice = null;

    }

    @Override
    public void onActivityResult(Activity activity, int requestCode,
                                 int resultCode, Intent data) {
        getPlatform().onActivityResult(activity, requestCode, resultCode,
                data);
        getAd().onActivityResult(activity, requestCode, resultCode, data);
        getShare().onActivityResult(activity, requestCode, resultCode, data);
        getAnalysis().onActivityResult(activity, requestCode, resultCode, data);
    }

    @Override
    public void onNewIntent(Activity activity, Intent intent) {
        getPlatform().onNewIntent(activity, intent);
        getAd().onNewIntent(activity, intent);
        getShare().onNewIntent(activity, intent);
        getAnalysis().onNewIntent(activity, intent);
    }


    @Override
    public IDHPlatform getPlatform() {
        // The default is fetched on each call instead of being stored, so the field stays null
        // until initPlatform sets it.
        return platform != null ? platform : PluginFactory.getDefaultPlatform();
    }

    @Override
    public IDHAnalysis getAnalysis() {
        return analysis != null ? analysis : PluginFactory.getDefaultAnalysis();
    }

    @Override
    public IDHShare getShare() {
        return share != null ? share : PluginFactory.getDefaultShare();
    }

    @Override
    public IDHAd getAd() {
        return ad != null ? ad : PluginFactory.getDefaultAd();
    }

    @Override
    public IDHFaq getFaq() {
        return faq != null ? faq : PluginFactory.getDefaultFaq();
    }

    @Override
    public IDHPush getPush() {
        return push != null ? push : PluginFactory.getDefaultPush();
    }

    @Override
    public IDHVoice getVoice() {
        return voice != null ? voice : PluginFactory.getDefaultVoice();
    }

    @Override
    public IDHGamePad getGamePad() {
        return gamePad != null ? gamePad : PluginFactory.getDefaultGamePad();
    }

    /**
     * Collects the init results of all plugins (requestCode 0) and reports one combined
     * result once every plugin has answered; other results are passed straight through.
     */
    private class InitResultHandler implements Handler.Callback {
        /**
         * Round state, kept across messages and reset after each combined result is dispatched.
         */
        private boolean hasFailure = false;
        private boolean hasConfigured = false;
        private String resultLog = "";

        @Override
        public boolean handleMessage(Message msg) {
            synchronized (lock){
                int what = msg.what;
                int resultCode = msg.arg2;
                String resultData = (String) msg.obj;
                Log.d("what:" + what + ", requestCode:" + msg.arg1 + ", resultCode:" + resultCode + ", resultData:" + resultData);
                // Only requestCode 0 is treated as an init report; anything else skips the round
                // bookkeeping.
                if(msg.arg1 != 0){
                    dispatchResult(msg.arg1, resultCode, resultData);
                }else{
                    // SparseBooleanArray.get returns false for a missing key, so an unknown or
                    // unconfigured plugin only adds to resultLog and never affects success or
                    // failure.
                    boolean hasConfig = initFlags.get(what);
                    if(hasConfig){
                        hasConfigured = hasConfig;
                        if(!hasFailure){
                            // Only resultCode 1 from a configured plugin marks failure, and once
                            // set it stays set for the round; a configured plugin returning 2
                            // leaves hasFailure false.
                            hasFailure = resultCode == 1;
                        }
                    }
                    resultLog += ("[" + what + " : " + resultData + "] ");
                    initFlags.delete(what);
                    // Example: eight flags with only the platform configured and answering 0.
                    // After the eighth message the size is 0, hasConfigured is true and hasFailure
                    // is false, so resultCode 0 and "init ok: { ... }" are sent. With no plugin
                    // configured, hasConfigured stays false and the result is 1, "init fail: { ...
                    // }".
                    if(initFlags.size() <= 0){
                        Log.i("dh init complete");
                        boolean isInitOk = hasConfigured && !hasFailure;
                        resultCode = isInitOk ? 0 : 1;
                        resultData = isInitOk ? "init ok: { " : "init fail: { ";
                        resultData += (resultLog + "}");
                        dispatchResult(0, resultCode, resultData);
                        hasFailure = false;
                        hasConfigured = false;
                        resultLog = "";
                    }
                }
            }
            // Returning true marks every message as handled by this callback.
            return true;
        }
    }


}
