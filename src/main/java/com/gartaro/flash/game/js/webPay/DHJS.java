/*
 * Bridges a WebView page to the DH SDK for payment. The constructor registers a DHSDKCallback with
 * the SDK. channelPayment parses the page's JSON, builds a pay map with a JSON memo and calls the
 * SDK's pay on the UI thread. The SDK reports back through DHSDKCallback. A pay result is loaded
 * into the WebView as a javascript: URL that calls window.onDHSDKResult. A logout result is posted
 * to EventBus.
 */
package com.gartaro.flash.game.js.webPay;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.webkit.JavascriptInterface;

import com.dh.DHSDKConst;
import com.dh.DHSDKHelper;
import com.dh.callback.IDHSDKCallback;
import com.dh.framework.exception.DHException;
import com.dh.framework.utils.DHAndroidUtils;
import com.dh.framework.utils.DHDeviceUtils;
import com.dh.framework.utils.DHJsonUtils;
import com.dh.framework.utils.DHUIHelper;
import com.google.gson.Gson;
import com.gartaro.flash.game.app.App;
import com.gartaro.flash.game.js.GetInfo.GetChannelPayment;
import com.gartaro.flash.game.js.PostInfo.H5ChannelBean;
import com.gartaro.flash.game.model.bean.WebViewInfo;
import com.gartaro.flash.game.utils.LOG;
import com.tencent.smtt.sdk.WebView;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.HashMap;

import org.simple.eventbus.EventBus;

public class DHJS implements IDHJS {

    private Activity mActivity;
    private WebView mWebView;
    /**
     * The constructor's init and every pay call both use this one callback.
     */
    private DHSDKCallback dhsdkCallback;
    private String mActivityId;
    private static final String Tag = "DHJS";

    /**
     * Each new DHJS passes its own callback to DHSDKHelper.getInstance().init, so the last object
     * built is the one that receives results.
     */
    public DHJS(Activity activity, WebView webView, String activityId) {
        this.mActivity = activity;
        this.mWebView = webView;
        this.mActivityId = activityId;
        dhsdkCallback = new DHSDKCallback();
        DHSDKHelper.getInstance().init(mActivity, dhsdkCallback);
    }

    /**
     * Returns true once the load is posted to the UI thread, not when it finishes. When offline it
     * shows a toast and returns false. It also returns false when mWebView is null or an exception
     * is thrown.
     */
    public boolean webViewLoad(final String data) {
        boolean isLoad = false;
        try {
            if (mWebView != null) {
                if (DHDeviceUtils.isNetConnected(mActivity)) {
                    // WebView calls must run on the UI thread, and bridge calls arrive on a
                    // background thread, so the load is posted.
                    mActivity.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            mWebView.loadUrl(data);
                        }
                    });
                    isLoad = true;
                } else {
                    DHUIHelper.ShowToast(mActivity,"当前状态为无网络状态，请检查网络设置");
                }
            }
        } catch (Exception e) {
            new DHException(e).log();
        }
        return isLoad;
    }

    /**
     * 构造访问js的方法
     */
    private static String getJSCallback(String method, String params) {
        // Backslashes are escaped before quotes so the backslash added before a quote is not
        // doubled. For example, it's becomes it\'s and stays inside the single-quoted literal.
        String escaped = params == null ? null : params.replace("\\", "\\\\").replace("'", "\\'");
        // For method window.onDHSDKResult and params {"a":1}, this gives
        // javascript:window.onDHSDKResult('{"a":1}'). A null params gives the literal 'null'.
        String url = "javascript:" + method + "('" + escaped + "')";
        return url;
    }

    /**
     * 调用js默认回调方法
     */
    public static String getJSDefaultCallback(String json) {
        return getJSCallback("window.onDHSDKResult", json);
    }

    public static String testJs(String json) {
        return getJSCallback("alert(typeof window.onDHSDKResult)", json);
    }

    /**
     * Returns at once. Parsing and payment run later on the UI thread.
     */
    @Override
    @JavascriptInterface
    public void channelPayment(final String payInfo) {
        LOG.logD(Tag,"pay channelPayment:" + payInfo);
        mActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                Gson gson = new Gson();
                // The fields read below come from this object: accountId, amount, cpOrderId and
                // subject.
                GetChannelPayment getChannelPayment = gson.fromJson(payInfo,GetChannelPayment.class);

                HashMap<String, String> cpPayInfoMap = new HashMap<String, String>();
                cpPayInfoMap.put("uid", getChannelPayment.getAccountId());
                // Concatenating with an empty string stores the amount's string form.
                cpPayInfoMap.put("price", getChannelPayment.getAmount() + "");
                cpPayInfoMap.put("cpOrderId", getChannelPayment.getCpOrderId());
                // The subject fills both proId and proName.
                cpPayInfoMap.put("proId", getChannelPayment.getSubject());
                cpPayInfoMap.put("proName", getChannelPayment.getSubject());

                //传入CP参数
                H5ChannelBean h5ChannelBean = new H5ChannelBean();
                // The channel and order id go into one JSON string, for example
                // {"h5channel":3,"cporder":"A1"} for channel 3 and order A1.
                h5ChannelBean.setH5channel(App.ChannelId);
                h5ChannelBean.setCporder(getChannelPayment.getCpOrderId());

                String h5ChannelStr = gson.toJson(h5ChannelBean);
                LOG.logD(Tag,"pay h5ChannelStr=" + h5ChannelStr);
                cpPayInfoMap.put("memo", h5ChannelStr);

                // The whole map is serialized again, so memo appears as an escaped JSON string
                // inside the outer JSON.
                String payInfoStr = DHJsonUtils.toJson(cpPayInfoMap);
                LOG.logD(Tag,"pay start=" + payInfoStr);
                try {
                    // The constructor already sets this, so it is rebuilt only if it was nulled.
                    if (dhsdkCallback == null) {
                        dhsdkCallback = new DHSDKCallback();
                    }
                    // If pay throws, the trace is printed and the page gets no result call for
                    // this order.
                    DHSDKHelper.getInstance().getPlatform().pay(mActivity, payInfoStr, dhsdkCallback);

                } catch (Exception e) {
                    e.printStackTrace();
                }
                LOG.logD(Tag,"pay over--------------");
            }
        });
    }

    @Override
    @JavascriptInterface
    public String sdkAvaliable() {
        return "true";
    }

    /**
     * Returns an empty string for null or empty input, and null if UTF-8 is rejected. URLEncoder
     * turns spaces into +, so a b becomes a+b.
     */
    private String encodeString(String s) {
        String encode = "";
        if (s == null || s.length() == 0)
            return encode;
        try {
            encode = URLEncoder.encode(s, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
            encode = null;
        }
        return encode;
    }

    private void openNewWebViewLoadPayUrl(String url, String extra) {
        WebViewInfo webViewInfo = new WebViewInfo();
        webViewInfo.title = "支付页面";
        webViewInfo.isFullScreen = false;
        webViewInfo.url = url;
        webViewInfo.isShowMoreBtn = false;
        webViewInfo.activityId = "webPayResult";
        webViewInfo.tag = extra;

    }

    /**
     * When webViewLoad returns false, the URL goes to another app through ACTION_VIEW with request
     * code 1000. The hosting Activity sees that code in onActivityResult.
     */
    private void loadUrl(String url) {
        boolean bLoaded = webViewLoad(url);
        if (!bLoaded) {
            try {
                Uri uri = Uri.parse(url);
                Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                mActivity.startActivityForResult(intent, 1000);
            } catch (Exception ex) {
                LOG.logE(Tag,ex.getLocalizedMessage());
            }

        }
    }

    @JavascriptInterface
    public boolean isWeixinAvilible() {
        // Reports whether the package com.tencent.mm is installed. It is exposed to script even
        // though IDHJS does not declare it.
        return DHAndroidUtils.isPackegeInstalled(mActivity, "com.tencent.mm");
    }

    @Override
    @JavascriptInterface
    public String toString() {
        return "CDLAndroid";
    }

    private class DHSDKCallback implements IDHSDKCallback {
        @Override
        public void onDHSDKResult(int requestCode, int resultCode, String url) {

            LOG.logI(Tag,"resultData:" + url);
            // Request codes other than these three fall through and are ignored.
            switch (requestCode) {
                // Code 0 is treated as init and only logged.
                case 0: // 初始化
                    LOG.logI(Tag,"DHSDK.INIT");
                    break;
                case DHSDKConst.REQ_LOGIN_OUT: // 注销
                    LOG.logI(Tag,"DHSDK.REQ_LOGIN_OUT");
                    // Posts the string "relogin" under the tag "re_login" to the default EventBus,
                    // so subscribers for that tag handle re-login.
                    EventBus.getDefault().post("relogin", "re_login");
                    break;
                case DHSDKConst.REQ_PAY: // 支付
                    LOG.logI(Tag,"支付结果" + url);
                    try {
                        // Hands the SDK's result string to the page's window.onDHSDKResult without
                        // changing it. webViewLoad posts to the UI thread itself, so this works
                        // from any thread.
                        webViewLoad(getJSDefaultCallback(url));
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    break;
            }
        }
    }

}
