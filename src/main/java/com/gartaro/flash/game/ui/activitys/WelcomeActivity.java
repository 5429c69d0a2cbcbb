/*
 * Hosts the welcome screen: it inflates a layout holding a WelcomeView, binds that view and hands
 * it to a WelcomePresenter, which drives what the view shows. It also listens on the default
 * EventBus for any String posted under the FinishWelcome tag and closes itself when one arrives;
 * it registers in onCreate and unregisters in onDestroy. Pressing back does not leave the screen
 * directly: the DH SDK runs its exit step, and the app quits only when that step reports code 0.
 */
package com.gartaro.flash.game.ui.activitys;

import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dh.DHSDKHelper;
import com.dh.callback.IDHSDKCallback;
import com.gartaro.flash.game.R;
import com.gartaro.flash.game.app.App;
import com.gartaro.flash.game.base.BaseActivity;
import com.gartaro.flash.game.model.bean.WebViewInfo;
import com.gartaro.flash.game.presenter.WelcomePresenter;
import com.gartaro.flash.game.ui.view.WelcomeView;
import com.gartaro.flash.game.utils.LOG;

import org.simple.eventbus.EventBus;
import org.simple.eventbus.Subscriber;

/**
 * 欢迎页
 */
public class WelcomeActivity extends BaseActivity {


    private final String TAG = WelcomeActivity.class.getSimpleName();
    @BindView(R.id.welcome_view)
    WelcomeView welcomeView;

    private WebViewInfo webViewInfo;
    private boolean isComeFromDesk = false;//是否从桌面返回进入这个Activity
    /**
     * Shared tag: an EventBus post of any String under this value reaches finish(String) below.
     */
    public static final String FinishWelcome = "Finish_Welcome";
    long firstTime = 0;


    /**
     * 关闭
     *
     * @param msg
     */
    @Subscriber(tag = FinishWelcome)
    public void finish(String msg) {
        // This calls the no-argument Activity.finish overload, so it does not recurse, and the
        // message text is ignored.
        finish();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before ButterKnife.bind, because bind looks up welcome_view
        // inside it.
        setContentView(R.layout.activity_welcome);
        getIntentData();
        initPushSdk();
        // unbinder and mPresenter are inherited from BaseActivity. Binding must happen before the
        // presenter is built, or welcomeView would still be null when it is passed in.
        unbinder = ButterKnife.bind(this);
        EventBus.getDefault().register(this);
        // isComeFromDesk is still false here, because getIntentData does not assign it.
        mPresenter = new WelcomePresenter(welcomeView, this, isComeFromDesk);
    }

    private void initPushSdk() {
    }

    private void getIntentData() {

        // Any failure while reading the launching intent is logged and swallowed, so onCreate goes
        // on.
        try {
            getIntent();

            Intent i_getvalue = getIntent();

            String action = i_getvalue.getAction();

        } catch (Exception e) {
            LOG.logE(TAG, e.toString());
            e.printStackTrace();
        }
    }


    /**
     * Holds the same page options as OpenWithWebView, minus state, with every flag kept as a
     * String instead of a boolean.
     */
    private class XGPushKeyValue {
        private String link;//外界打开链接地址
        private String title;//网页标题
        private String isShowMoreBtn;//是否显示更多按钮
        private String isFullScreen;//是否全屏状态栏为透明，用于显示背景图或背景色
        private String isLandscape;//是否显示为横屏

        public String getLink() {
            return link;
        }

        public void setLink(String link) {
            this.link = link;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getIsShowMoreBtn() {
            return isShowMoreBtn;
        }

        public void setIsShowMoreBtn(String isShowMoreBtn) {
            this.isShowMoreBtn = isShowMoreBtn;
        }

        public String getIsFullScreen() {
            return isFullScreen;
        }

        public void setIsFullScreen(String isFullScreen) {
            this.isFullScreen = isFullScreen;
        }

        public String getIsLandscape() {
            return isLandscape;
        }

        public void setIsLandscape(String isLandscape) {
            this.isLandscape = isLandscape;
        }
    }

    private class OpenWithWebView {
        private String link;//外界打开链接地址
        private String state;
        private boolean showMoreBtn;//是否显示更多按钮
        private boolean isFullScreen;//是否全屏状态栏为透明，用于显示背景图或背景色
        private boolean landscape;//是否显示为横屏

        public String getState() {
            return state;
        }

        public void setState(String state) {
            this.state = state;
        }

        public String getLink() {
            return link;
        }

        public void setLink(String link) {
            this.link = link;
        }

        public boolean isIsFullScreen() {
            return isFullScreen;
        }

        public void setIsFullScreen(boolean isFullScreen) {
            this.isFullScreen = isFullScreen;
        }

        public boolean isShowMoreBtn() {
            return showMoreBtn;
        }

        public void setShowMoreBtn(boolean showMoreBtn) {
            this.showMoreBtn = showMoreBtn;
        }

        public boolean isLandscape() {
            return landscape;
        }

        public void setLandscape(boolean landscape) {
            this.landscape = landscape;
        }

    }


    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Only the back key is intercepted; every other key takes the default Activity path.
        switch (keyCode) {
            case KeyEvent.KEYCODE_BACK:
                // The SDK reports the exit outcome through this callback: code 0 exits the app
                // through App.exitApp, and any other code leaves the activity open.
                DHSDKHelper.getInstance().exit(this, new IDHSDKCallback() {
                    @Override
                    public void onDHSDKResult(int type, int code, String result) {
                        switch (code) {
                            case 0: {
                                App.getInstance().exitApp();
                                break;
                            }
                            default:
                                break;
                        }
                    }
                });
                // Returning false without calling super skips Activity's own back-key handling, so
                // the screen stays until the SDK callback acts.
                return false;
            default:
                return super.onKeyDown(keyCode, event);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Matches the register call in onCreate; without it, the bus would keep delivering
        // FinishWelcome posts to this destroyed instance.
        EventBus.getDefault().unregister(this);
    }


}
