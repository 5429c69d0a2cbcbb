/*
 * Page view that hosts a web page in the WebView, shows its title, load progress and load errors,
 * and exposes three JavaScript bridges: payment, KDJavaScript and a share bridge. setPresenter
 * configures the page from WebViewInfo and registers the view with EventBus before loading the
 * URL; detaching from the window unregisters it. A back event carrying this page's tag steps back
 * in history or asks the SDK to exit. Share results are passed back to the page by callback id,
 * and the share bridge keeps the latest request so the more button can reopen the share screen.
 */
package com.gartaro.flash.game.ui.view;

import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.webkit.JavascriptInterface;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.dh.DHSDKHelper;
import com.dh.callback.IDHSDKCallback;
import com.gartaro.flash.game.R;
import com.gartaro.flash.game.app.App;
import com.gartaro.flash.game.base.RootView;
import com.gartaro.flash.game.component.x5utils.X5WebView;
import com.gartaro.flash.game.js.GetInfo.GetSetShareOperate;
import com.gartaro.flash.game.js.GetInfo.GetSetShareOperateMap;
import com.gartaro.flash.game.js.GetInfo.GetSetToolBarOperation;
import com.gartaro.flash.game.js.PostInfo.OpenShareFunctionOption;
import com.gartaro.flash.game.js.PostInfo.ShareResult;
import com.gartaro.flash.game.js.SimulateKDM3G.KDJavaScript;
import com.gartaro.flash.game.js.webPay.DHPayHelper;
import com.gartaro.flash.game.model.bean.WebViewInfo;
import com.gartaro.flash.game.presenter.contract.MainItemContract;
import com.gartaro.flash.game.ui.activitys.MainActivity;
import com.gartaro.flash.game.utils.JSCallbackResultUtil;
import com.gartaro.flash.game.utils.JumpUtil;
import com.google.common.base.Preconditions;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.tencent.smtt.sdk.WebChromeClient;
import com.tencent.smtt.sdk.WebView;
import com.tencent.smtt.sdk.WebViewClient;

import java.util.HashMap;

import org.simple.eventbus.EventBus;
import org.simple.eventbus.Subscriber;

/**
 * 游戏网页
 */
public class MainItemView extends RootView implements MainItemContract.View {

    /**
     * 页面打开分享栏的接口名，不能与页面自己的 NativeBridge 重名
     */
    public static final String SHARE_JS_NAME = "NativeShare";

    /**
     * These fields are filled by ButterKnife.bind in the constructor and are not null after it.
     */
    @BindView(R.id.info_webview)
    X5WebView infoWebView;
    @BindView(R.id.title_bar)
    RelativeLayout rlTitleBar;
    @BindView(R.id.rl_close)
    RelativeLayout rlClosePage;
    @BindView(R.id.title_name)
    TextView tvTitleName;
    @BindView(R.id.myProgressBar)
    ProgressBar myBar;
    @BindView(R.id.rl_more_btn)
    RelativeLayout rlMoreBtn;
    @BindView(R.id.rl_error_page)
    RelativeLayout rlErrorPage;
    @BindView(R.id.tv_error_message)
    TextView tvErrorMessage;

    private MainItemContract.Presenter mPresenter;
    /**
     * Null until setPresenter runs; back events are ignored until then.
     */
    private WebViewInfo webViewInfo;
    /** 页面最近一次给出的分享栏，更多按钮用它打开多功能分享界面 */
    private GetSetToolBarOperation lastToolBar;
    /**
     * Like lastToolBar, written only in the share bridge's UI-thread runnable; before the page
     * first calls the bridge, the more button passes nulls.
     */
    private GetSetShareOperateMap lastShareMap;
    private OpenShareFunctionOption lastOption;

    public MainItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Later casts to Activity assume this view was inflated with an Activity context.
        mContext = getContext();
        inflate(mContext, R.layout.view_main_item, this);
        unbinder = ButterKnife.bind(this);
        mActive = true;
    }

    @Override
    public void setPresenter(MainItemContract.Presenter presenter, WebViewInfo data) {
        // A null presenter throws NullPointerException before any view is changed.
        mPresenter = Preconditions.checkNotNull(presenter);
        webViewInfo = data;
        tvTitleName.setText(data.title);
        // Full-screen pages hide the title bar completely.
        rlTitleBar.setVisibility(data.isFullScreen ? GONE : VISIBLE);
        rlMoreBtn.setVisibility(data.isShowMoreBtn ? VISIBLE : GONE);
        infoWebView.setWebViewClient(new WebViewClient() {
            @Override
            public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
                // A load error shows the error page with the WebView's description text.
                showError(description);
            }
        });
        infoWebView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                myBar.setProgress(newProgress);
                // The bar is hidden at 100 and shown below it; for example, at 40 it is visible
                // and shows 40.
                myBar.setVisibility(newProgress >= 100 ? GONE : VISIBLE);
            }

            @Override
            public void onReceivedTitle(WebView view, String title) {
                // The page's own title replaces the title taken from data.
                tvTitleName.setText(title);
            }
        });
        // The payment helper is given the hosting Activity, this WebView and the page's activity
        // id.
        infoWebView.addJavascriptInterface(DHPayHelper.getInstance((Activity) mContext, infoWebView, data.activityId), DHPayHelper.JS_NAME);
        infoWebView.addJavascriptInterface(new KDJavaScript(mContext), "KDJavaScript");
        infoWebView.addJavascriptInterface(new ShareBridge(), SHARE_JS_NAME);
        // Registered here and unregistered in onDetachedFromWindow, so back and share events reach
        // this view only while it is attached after setup.
        EventBus.getDefault().register(this);
        infoWebView.loadUrl(data.url);
    }

    @Override
    public void showError(String msg) {
        rlErrorPage.setVisibility(VISIBLE);
        tvErrorMessage.setText(msg);
    }

    @Override
    public boolean isActive() {
        return mActive;
    }

    @OnClick({R.id.rl_back, R.id.rl_close, R.id.title_bar, R.id.rl_more_btn})
    public void onClick(View view) {
        // A click on the title bar matches no case below, so it changes nothing.
        switch (view.getId()) {
            case R.id.rl_back:
                // Back does nothing when the page has no history.
                if (infoWebView.canGoBack()) {
                    infoWebView.goBack();
                }
                break;
            // Closing finishes the whole hosting Activity, not just this page.
            case R.id.rl_close:
                ((Activity) mContext).finish();
                break;
            case R.id.rl_more_btn:
                // Reuses the last request stored by the share bridge.
                JumpUtil.goToShareOrFunctionActivity(mContext, lastToolBar, lastShareMap, lastOption);
                break;
        }
    }

    /**
     * Every registered page receives this event; the tag comparison below leaves only the matching
     * page to act.
     */
    @Subscriber(tag = MainActivity.MainBackPressed)
    public void onMainBackPressed(String tag) {
        // The event string is compared with this page's tag, so only the matching page handles the
        // back press.
        if (webViewInfo == null || !webViewInfo.tag.equals(tag)) {
            return;
        }
        if (infoWebView.canGoBack()) {
            infoWebView.goBack();
        } else {
            // With no history left, the SDK exit flow decides: result code 0 closes every activity
            // and kills the process, while any other code keeps the app running.
            DHSDKHelper.getInstance().exit((Activity) mContext, new IDHSDKCallback() {
                @Override
                public void onDHSDKResult(int requestCode, int resultCode, String resultData) {
                    if (resultCode == 0) {
                        App.getInstance().exitApp();
                    }
                }
            });
        }
    }

    @Subscriber(tag = "share_callback_multifunction")
    public void onShareResult(ShareResult shareResult) {
        // The whole ShareResult is sent to the page as JSON under its callback id.
        JSCallbackResultUtil.sendCallbackResult(infoWebView, shareResult.callbackId, new Gson().toJson(shareResult));
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Stops this view from receiving further back and share events once it leaves the window.
        EventBus.getDefault().unregister(this);
    }

    /**
     * 页面设置分享栏后打开多功能分享界面
     */
    private class ShareBridge {
        /**
         * Android calls JavaScript interface methods on a WebView background thread, not the UI
         * thread.
         */
        @JavascriptInterface
        public void openShareFunction(String toolBarJson, String shareMapJson, String optionJson) {
            Gson gson = new Gson();
            // Parsing happens on the bridge thread; malformed JSON throws here, before any field
            // is stored or any screen is opened.
            final GetSetToolBarOperation toolBar = gson.fromJson(toolBarJson, GetSetToolBarOperation.class);
            final GetSetShareOperateMap shareMap = new GetSetShareOperateMap();
            // A TypeToken keeps the map's generic types, so each value is parsed as a
            // GetSetShareOperate.
            shareMap.setMap(gson.<HashMap<String, GetSetShareOperate>>fromJson(shareMapJson,
                    new TypeToken<HashMap<String, GetSetShareOperate>>() {
                    }.getType()));
            final OpenShareFunctionOption option = gson.fromJson(optionJson, OpenShareFunctionOption.class);
            // View.post moves the work to the UI thread, where onClick also reads the stored
            // fields.
            post(new Runnable() {
                @Override
                public void run() {
                    // Stored so that the more button can reopen the same share screen later.
                    lastToolBar = toolBar;
                    lastShareMap = shareMap;
                    lastOption = option;
                    JumpUtil.goToShareOrFunctionActivity(mContext, toolBar, shareMap, option);
                }
            });
        }
    }
}
