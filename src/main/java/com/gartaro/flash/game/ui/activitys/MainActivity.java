/*
 * Runs a full-screen entry screen: a splash logo fades out, the user taps a login area, the
 * platform SDK logs in, the game server checks that result, and only then is the one web-game page
 * built in a view pager. Control runs from onCreate to a tap on rl_choose_login, then login(),
 * then the SDK callback in DHSDKCallback, then checkLoginReturn, the server reply and jumpToMain,
 * which builds the pager and its listener. EventBus subscribers let other screens switch tabs,
 * exit or relaunch, and the static tabMap links tab tags to pager indices for them and for the
 * back key. Rx subscriptions are gathered in one CompositeSubscription that is released in
 * onDestroy.
 */
package com.gartaro.flash.game.ui.activitys;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.StateListDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Process;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.dh.DHSDKConst;
import com.dh.DHSDKHelper;
import com.dh.callback.IDHSDKCallback;
import com.dh.framework.utils.DHJsonUtils;
import com.google.gson.Gson;
import com.gartaro.flash.game.R;
import com.gartaro.flash.game.app.App;
import com.gartaro.flash.game.app.UserManager;
import com.gartaro.flash.game.base.BaseActivity;
import com.gartaro.flash.game.component.LoadingBlackDialogUtils;
import com.gartaro.flash.game.model.bean.AppConfigInfo;
import com.gartaro.flash.game.model.bean.AppConfigTabInfo;
import com.gartaro.flash.game.model.bean.DHSDKCallbackBean;
import com.gartaro.flash.game.model.bean.LoginReturn;
import com.gartaro.flash.game.model.bean.LoginReturnBean;
import com.gartaro.flash.game.model.bean.UserInfo;
import com.gartaro.flash.game.model.bean.WebViewInfo;
import com.gartaro.flash.game.model.net.RetrofitHelper;
import com.gartaro.flash.game.ui.adapter.ContentPagerAdapter;
import com.gartaro.flash.game.ui.fragments.MainItemFragment;
import com.gartaro.flash.game.utils.DemiUitls;
import com.gartaro.flash.game.utils.LOG;
import com.gartaro.flash.game.utils.MyToast;
import com.gartaro.flash.game.utils.RxUtil;
import com.gartaro.flash.game.utils.StringUtils;
import com.gartaro.flash.game.utils.SystemUtils;
import com.gartaro.flash.game.widget.UnScrollViewPager;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.concurrent.TimeUnit;

import org.json.JSONObject;
import org.simple.eventbus.EventBus;
import org.simple.eventbus.Subscriber;

import rx.Observable;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;
import rx.subscriptions.CompositeSubscription;

public class MainActivity extends BaseActivity {
    public static Long firstTime = 0L;
    private static final String TAG = "MainActivity";
    @BindView(R.id.iv_bottom_bg)
    ImageView ivBottomBg;
    @BindView(R.id.tab_rg_menu)
    RelativeLayout tabRgMenu;
    @BindView(R.id.vp_content)
    UnScrollViewPager vpContent;
    @BindView(R.id.tab_rl_normal1)
    RelativeLayout tabRl1;
    @BindView(R.id.tab_rl_normal2)
    RelativeLayout tabRl2;
    @BindView(R.id.tab_rl_normal3)
    RelativeLayout tabRl3;
    @BindView(R.id.tab_rl_normal4)
    RelativeLayout tabRl4;
    @BindView(R.id.tab_rl_normal5)
    RelativeLayout tabRl5;
    @BindView(R.id.tab_image_normal1)
    ImageView tabIvNormal1;
    @BindView(R.id.tab_image_normal2)
    ImageView tabIvNormal2;
    @BindView(R.id.tab_image_normal3)
    ImageView tabIvNormal3;
    @BindView(R.id.tab_image_normal4)
    ImageView tabIvNormal4;
    @BindView(R.id.tab_image_normal5)
    ImageView tabIvNormal5;
    @BindView(R.id.tab_image_press1)
    ImageView tabIvPress1;
    @BindView(R.id.tab_image_press2)
    ImageView tabIvPress2;
    @BindView(R.id.tab_image_press3)
    ImageView tabIvPress3;
    @BindView(R.id.tab_image_press4)
    ImageView tabIvPress4;
    @BindView(R.id.tab_image_press5)
    ImageView tabIvPress5;
    @BindView(R.id.iv_tab_main_red_point)
    ImageView ivTabMainRedPoint;
    @BindView(R.id.rl_sp_logo)
    FrameLayout rl_sp_logo;
    @BindView(R.id.rl_choose_login)
    RelativeLayout rl_choose_login;
    /**
     * Created on first use by addSubscribe and unsubscribed in onDestroy, so pending timers and
     * network calls stop with the activity.
     */
    protected CompositeSubscription mCompositeSubscription;
    /**
     * Created on first use inside the decor-view post in onCreate and used only to queue
     * consumingTimeOperation.
     */
    private Handler myHandler;
    final int WAIT_TIME = 200;
    ContentPagerAdapter mPagerAdapter;
    /**
     * Tag strings for EventBus. In this class SetTabPage, GoMainIndex, ExitApp, GotoTabPage and
     * ReLogin are received, and MainBackPressed is posted.
     */
    public static final String DeletePost = "Delete_Post";
    public static final String UpdatePostRelationPage = "Update_Post_Relation_Page";
    public static final String Refresh_Home = "Refresh_Home";
    public static final String MainDoubleClickRefresh = "Main_Double_Click_Refresh";
    public static final String ExitApp = "Exit_App";
    public static final String GotoTabPage = "Goto_Tab_Page";
    public static final String SetTabPage = "Set_Tab_Page";
    public static final String Change_Banner_Bg = "Change_Banner_Bg";
    public static final String Banner_Stop = "Banner_Stop";
    public static final String Update_Recommend = "Update_Recommend";
    public static final String Set_Theme_Color = "Set_Theme_Color";

    public static final String GoMainIndex = "Go_Main_Index";
    public static final String MainBackPressed = "Main_Back_Pressed";
    private AppConfigInfo appConfigInfo;
    private List<AppConfigTabInfo> tabList;
    /**
     * Maps a page tag to its pager index. initFragments fills it with "index" to 0. It is static,
     * so the static lookups getKey and getNumberTabKey can read it and every instance of the
     * activity shares it.
     */
    private static HashMap<String, Integer> tabMap = new HashMap<>();
    private boolean isShowLocalLittleGame;
    private Dialog loadingDialog;
    private DHSDKCallback sdkCallback;

    public static final String LoginSuccess = "Login_Success";
    public static final String ReLogin = "re_login";
    /**
     * Pager index mapped to 1 when that tab needs a logged-in user; goViewPage reads it before
     * switching pages.
     */
    private HashMap<Integer, Integer> needLogin = new HashMap<>();
    /**
     * -1 means there is no big-game tab. initViewMain opens on this index only when hasBigGame and
     * showBigGameFirst are also true.
     */
    private int bigGameTabIndex = -1;
    private boolean hasBigGame = false;
    private boolean showBigGameFirst = false;

    /**
     * Set to true by jumpToMain after the server accepts the login. onKeyDown reads it to choose
     * between sending Back to the page and asking the SDK to exit.
     */
    boolean isInitWebView = false;
    /**
     * Tab index held back by goViewPage until login; -1 means none, and gotoTabPage acts only on
     * values above 0.
     */
    private int setIndex = -1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // requestWindowFeature must run before setContentView, otherwise Android throws, so the
        // order of these calls matters.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_main);
        // The ButterKnife bind must come before any use of the @BindView fields further down.
        ButterKnife.bind(this);
        // Registration is paired with unregister in onDestroy; without it, the @Subscriber methods
        // never receive events.
        EventBus.getDefault().register(this);
        // Clears any stored user, so each launch starts logged out until checkLoginReturn stores a
        // new UserInfo.
        UserManager.getInstance().clearUserInfo(this);
        sdkCallback = new DHSDKCallback();
        // The same callback instance is later passed to login and logout, so every SDK result
        // reaches DHSDKCallback.onDHSDKResult.
        DHSDKHelper.getInstance().init(this, sdkCallback);
        SystemUtils.addBaiduOpenNumber(this);
        // Posting to the decor view delays the work until the view is attached. The second post
        // puts it behind whatever is already queued on the main looper, so tab setup runs after
        // the first layout work.
        getWindow().getDecorView().post(new Runnable() {
            @Override
            public void run() {
                if (myHandler == null) {
                    myHandler = new Handler();
                }
                myHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        MainActivity.this.consumingTimeOperation();
                    }
                });
            }
        });
        // The login area is visible from the start; a tap on it goes through onClick to login().
        rl_choose_login.setVisibility(View.VISIBLE);
        // After 500 ms the logo fades to alpha 0 over 500 ms and is then set to GONE, so it
        // disappears about one second after creation and no longer covers the screen.
        Subscription rxSubscription = Observable.timer(500, TimeUnit.MILLISECONDS)
                .compose(RxUtil.rxSchedulerHelper())
                .subscribe(new Action1<Long>() {
                    @Override
                    public void call(Long aLong) {
                        rl_sp_logo.animate().alpha(0.0f).setDuration(500)
                                .setListener(new AnimatorListenerAdapter() {
                                    @Override
                                    public void onAnimationEnd(Animator animation) {
                                        rl_sp_logo.setVisibility(View.GONE);
                                    }
                                });
                    }
                });
        // Registered so the timer is cancelled if the activity is destroyed before it fires.
        addSubscribe(rxSubscription);

    }

    /**
     * Runs on the main thread through the handler posted in onCreate: the tab icons are set up
     * first, then the view data.
     */
    private void consumingTimeOperation() {
        setTabImageResource(tabList);
        initViewData();
    }

    /**
     * Builds the pager only after login, from jumpToMain. Swiping is turned off, so pages change
     * only through tab taps or bus events.
     */
    private void initViewMain() {
        appConfigInfo=null;
        if (appConfigInfo != null && appConfigInfo.getReview() == 1)
            return;
        List<Fragment> fragments = initFragments(appConfigInfo);
        vpContent.setScrollable(false);
        mPagerAdapter = new ContentPagerAdapter(getSupportFragmentManager(), fragments);
        vpContent.setAdapter(mPagerAdapter);
        // The offscreen limit equals the page count, so every page stays created. With the one
        // fragment from initFragments the limit is 1.
        vpContent.setOffscreenPageLimit(fragments.size());
        // The start tab is the big-game tab only when all three conditions hold. The red point
        // shows only when SystemUtils.isIn24Hours returns true. setTabState is called directly
        // because initEventMain attaches the page listener only after this method.
        if (hasBigGame && bigGameTabIndex >= 0 && showBigGameFirst) {
            vpContent.setCurrentItem(bigGameTabIndex, false);
            if (SystemUtils.isIn24Hours(this)) {
                ivTabMainRedPoint.setVisibility(View.VISIBLE);
            }
            setTabState(bigGameTabIndex);
        } else {
            setTabState(0);
        }

    }

    /**
     * Keeps the tab icons in step with the page shown. It must run after initViewMain, which
     * creates the adapter.
     */
    private void initEventMain() {
        vpContent.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset,
                                       int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                setTabState(position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    /**
     * Looks up the event's tag in tabMap; for example, "index" gives page 0. Unknown tags change
     * nothing.
     */
    @Subscriber(tag = SetTabPage)
    public void setTabPage(String tag) {
        if (tabMap != null && tabMap.containsKey(tag)) {
            int index = tabMap.get(tag);
            vpContent.setCurrentItem(index, false);
        }
    }

    /**
     * Always goes to page 0, whatever the payload is.
     */
    @Subscriber(tag = GoMainIndex)
    public void goMainIndex(String tag) {
        vpContent.setCurrentItem(0, false);
    }

    private void initData() {

    }

    /**
     * Builds exactly one MainItemFragment with the arguments "tag"="index" and "url". It registers
     * "index" to 0 in tabMap and hides the tab bar because there is only one page.
     */
    private List<Fragment> initFragments(AppConfigInfo appConfigInfo) {
        List<Fragment> fragments = new ArrayList<>();
        Fragment fragment = null;
        fragment = new MainItemFragment();

        Bundle bundle = new Bundle();
        String tag = "index";
        bundle.putString("tag", tag);
        tabMap.put(tag, 0);
        String url = "";
        LOG.logI("MainActivity","App.PhoneModel="+App.PhoneModel);

        // App.ChannelId is added as the channel query parameter. When App.PhoneModel is "oppo",
        // isPltShare=0 is put in front of it.
        url = "http://www.game-portal.example/mi/game/1938270412.html?channel=" + App.ChannelId;
        if (App.PhoneModel.equals("oppo")) {
            url = "http://www.game-portal.example/mi/game/1938270412.html?isPltShare=0&channel=" + App.ChannelId;
        }
        LOG.logI(this.getClass().getName(), "WEBVIEW.url=" + url, "dev");

        bundle.putString("url", url);

        fragment.setArguments(bundle);
        fragments.add(fragment);
        tabRgMenu.setVisibility(View.GONE);

        return fragments;
    }

    private void initViewData() {

    }

    /**
     * Returns early only for an empty non-null list. With a list of 3, len becomes 3, tabs 1 to 3
     * are made visible and tabs 4 and 5 keep their layout visibility. Any list longer than 5 is
     * cut to the five tab views.
     */
    private void setTabImageResource(List<AppConfigTabInfo> tabList) {
        if (tabList != null) {
            if (tabList.size() == 0) {
                return;
            }
        }
        HashMap<ImageView, String> iconMap = new HashMap<>();
        iconMap.put(tabIvNormal1, "tab_game_normal");
        iconMap.put(tabIvNormal3, "tab_top_normal");
        iconMap.put(tabIvNormal4, "tab_achievement_normal");
        iconMap.put(tabIvNormal5, "tab_me_normal");

        iconMap.put(tabIvPress1, "tab_game_checked");
        iconMap.put(tabIvPress3, "tab_top_checked");
        iconMap.put(tabIvPress4, "tab_achievement_checked");
        iconMap.put(tabIvPress5, "tab_me_checked");


        int len = 5;
        RelativeLayout rlContent[] = {tabRl1, tabRl2, tabRl3, tabRl4, tabRl5};
        ImageView views[] = {tabIvNormal1, tabIvNormal2, tabIvNormal3, tabIvNormal4, tabIvNormal5};
        ImageView views1[] = {tabIvPress1, tabIvPress2, tabIvPress3, tabIvPress4, tabIvPress5};
        if (tabList != null && tabList.size() > 0) {
            if (tabList.size() <= len) {
                len = tabList.size();
            }

            for (int i = 0; i < len; i++) {
                if (i + 1 <= tabList.size()) {
                    rlContent[i].setVisibility(View.VISIBLE);
                    if (tabList.get(i).getId().equals("community")) {

                    }

                    // A tab whose id is "sdwgame" gets the fixed big-tab size from
                    // setBigTabPosition.
                    if (tabList.get(i).getId().equals("sdwgame")) {
                        setBigTabPosition(rlContent[i]);
                    }
                } else {
                    rlContent[i].setVisibility(View.GONE);
                }
            }
        }

    }

    /**
     * Sets the tab container to 45 x 66 dp, converted to pixels. The cast requires the container's
     * parent to be a LinearLayout, or a ClassCastException is thrown.
     */
    private void setBigTabPosition(RelativeLayout rlTab) {
        LinearLayout.LayoutParams param = (LinearLayout.LayoutParams) rlTab.getLayoutParams();
        param.width = DemiUitls.dip2px(this, 45);
        param.height = DemiUitls.dip2px(this, 66);
        rlTab.setLayoutParams(param);
    }

    /**
     * Sets the container and both icons to 70 x 100 dp each. The casts require a LinearLayout
     * parent for the container and a RelativeLayout parent for the icons.
     */
    private void setTabPosition(RelativeLayout rlTab, ImageView ivNormal, ImageView ivPress) {
        LinearLayout.LayoutParams param = (LinearLayout.LayoutParams) rlTab.getLayoutParams();
        param.width = DemiUitls.dip2px(this, 70);
        param.height = DemiUitls.dip2px(this, 100);
        rlTab.setLayoutParams(param);

        RelativeLayout.LayoutParams param0 = (RelativeLayout.LayoutParams) ivNormal.getLayoutParams();
        param0.width = DemiUitls.dip2px(this, 70);
        param0.height = DemiUitls.dip2px(this, 100);
        ivNormal.setLayoutParams(param0);

        RelativeLayout.LayoutParams param1 = (RelativeLayout.LayoutParams) ivPress.getLayoutParams();
        param1.width = DemiUitls.dip2px(this, 70);
        param1.height = DemiUitls.dip2px(this, 100);
        ivPress.setLayoutParams(param1);
    }

    /**
     * Builds a checked/unchecked background; -1 for either id means no drawable for that state.
     * StateListDrawable uses the first state set that matches, so checked+enabled must come before
     * enabled-only. The empty set comes last as the fallback: a checked but disabled view skips
     * the first two rules and gets normal.
     */
    public static StateListDrawable setSelector(Context context, int idNormal, int idPressed) {

        StateListDrawable bg = new StateListDrawable();
        Drawable normal = idNormal == -1 ? null : context.getResources().getDrawable(idNormal);
        Drawable pressed = idPressed == -1 ? null : context.getResources().getDrawable(idPressed);
        bg.addState(new int[]{android.R.attr.state_checked, android.R.attr.state_enabled}, pressed);
        bg.addState(new int[]{android.R.attr.state_enabled}, normal);
        bg.addState(new int[]{}, normal);
        return bg;
    }

    /**
     * Same state order as setSelector, but takes ready drawables instead of resource ids.
     */
    public static StateListDrawable setSelectorDrawable(Context context, Drawable normal, Drawable pressed) {

        StateListDrawable bg = new StateListDrawable();
        bg.addState(new int[]{android.R.attr.state_checked, android.R.attr.state_enabled}, pressed);
        bg.addState(new int[]{android.R.attr.state_enabled}, normal);
        bg.addState(new int[]{}, normal);
        return bg;
    }

    /**
     * Unregistering lets the bus stop holding this activity. Unsubscribing stops pending timers
     * and server callbacks from touching destroyed views. Clearing the user means a login ends
     * with this screen.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        unSubscribe();

        UserManager.getInstance().clearUserInfo(this);
    }


    /**
     * Back is handled here in both states and returns false without calling super.onKeyDown. After
     * login, the current page's tag is posted with MainBackPressed so that page can handle Back.
     * Before login, the SDK exit flow is shown and the app exits only when it reports resultCode
     * 0.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK ) {
            if (isInitWebView) {
                int index = vpContent.getCurrentItem();
                // Clamps a negative pager index to 0 before the reverse lookup.
                if (index < 0) {
                    index = 0;
                }
                if (tabMap != null) {
                    String tag = getKey(tabMap, index);
                    // getKey returns "" when no tag has this index, so nothing is posted for an
                    // unmapped page.
                    if (tag != null && tag.length() > 0) {
                        EventBus.getDefault().post(tag, MainBackPressed);
                    }
                }
            } else {
                DHSDKHelper.getInstance().exit(MainActivity.this, new IDHSDKCallback() {

                    @Override
                    public void onDHSDKResult(int requestCode, int resultCode,
                                              String resultData) {
                        switch (resultCode) {
                            case 0:
                                App.getInstance().exitApp();
                                break;
                        }
                    }
                });
            }
            return false;
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * Reverse lookup from page index to tag in the static tabMap; for example, 0 gives "index". If
     * several tags share an index, the last one in HashMap iteration order wins. Any exception
     * during the scan gives "".
     */
    public static String getNumberTabKey(int indexValue) {
        String key = "";
        try {

            for (String getKey : tabMap.keySet()) {
                if (tabMap.get(getKey).equals(indexValue)) {
                    key = getKey;
                }
            }
        } catch (Exception ex) {
            ex.printStackTrace();
            key = "";
        }
        return key;
    }

    /**
     * Same reverse lookup as getNumberTabKey, on the map passed in and without a catch. A key with
     * a null value makes equals throw a NullPointerException, and the result is "" when there is
     * no match.
     */
    public static String getKey(HashMap<String, Integer> map, Integer value) {
        String key = "";
        for (String getKey : map.keySet()) {
            if (map.get(getKey).equals(value)) {
                key = getKey;
            }
        }
        return key;
    }

    /**
     * Any ExitApp event ends the app, whatever its payload.
     */
    @Subscriber(tag = ExitApp)
    public void setData(String eventData) {
        App.getInstance().exitApp();
    }

    public void rotateString(char[] str, int offset) {
        if (str != null) {
            int len = str.length;
        }
    }

    /**
     * Second step of login. The SDK's JSON result is parsed into LoginReturn, a loading dialog is
     * shown and the fields are sent to the server. The request runs on the io scheduler and its
     * result is handled on the main thread. Without usable data it returns before showing the
     * dialog.
     */
    private void checkLoginReturn(DHSDKCallbackBean mDHSdkCallbackBean) {
        LOG.logI(TAG, "1.登录前校验,App.ChannelId=" + App.ChannelId);
        if (mDHSdkCallbackBean == null) return;
        if (mDHSdkCallbackBean.getResultData() == null || mDHSdkCallbackBean.getResultData().length() <= 0)
            return;

        final Gson gson = new Gson();
        LOG.logI(TAG, "2.登录前校验.mDHSdkCallbackBean.getResultData().length=" + mDHSdkCallbackBean.getResultData().length());
        LoginReturn loginReturn = gson.fromJson(mDHSdkCallbackBean.getResultData(), LoginReturn.class);
        if (loginReturn == null) return;
        showLoadingDialog();
        Subscription rxSubscription = RetrofitHelper.getFlashPlayApi().getLoginResult(App.ChannelId, loginReturn.getAccount(), loginReturn.getAccountid(), loginReturn.getGuestid(), loginReturn.getLogintype(), loginReturn.getMobileinfo(), loginReturn.getToken(), loginReturn.getTimestamp(), loginReturn.getSign())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<LoginReturnBean>() {
                    @Override
                    public void call(LoginReturnBean res) {
                        if (res != null) {
                            LOG.logI(TAG, "res.result=" + res.getResult());
                            // Result 1 means the server accepted the login. Any other value logs
                            // out of the SDK, clears the stored user, closes the dialog and shows
                            // the code plus the server message.
                            switch (res.getResult()) {
                                case 1:
                                    // The id, token and fl values come from the server; nick, sex,
                                    // avatar, city, province and birthday are set to empty
                                    // defaults.
                                    UserInfo userInfo = new UserInfo();
                                    userInfo.setId(StringUtils.StringConvertToInt(res.getId()));
                                    userInfo.setToken(res.getToken());
                                    userInfo.setNick("");
                                    userInfo.setSex(0);
                                    userInfo.setAvatar("");
                                    userInfo.setCity("");
                                    userInfo.setProvince("");
                                    userInfo.setFl(res.getFl());
                                    userInfo.setBirthday("");
                                    UserManager.getInstance().init(MainActivity.this, userInfo);
                                    MyToast.showToast(MainActivity.this, getResources().getString(R.string.login_success));
                                    // jumpToMain also closes the loading dialog opened above, so
                                    // this branch does not call closeLoadingDialog itself.
                                    jumpToMain();
                                    break;
                                default:
                                    DHSDKHelper.getInstance().getPlatform().logout(MainActivity.this, sdkCallback);
                                    UserManager.getInstance().clearUserInfo(MainActivity.this);
                                    closeLoadingDialog();
                                    MyToast.showToast(MainActivity.this, "登录失败：" + res.getResult() + res.getMsg());
                                    break;
                            }
                        }

                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        // A network or parsing error closes the dialog and shows a retry toast,
                        // leaving the login area on screen for another tap.
                        LOG.logW("MainActivity", "请求imageToken.error=" + throwable.toString());
                        MyToast.showToast(MainActivity.this, "网络连接错误，请稍微再试");
                        closeLoadingDialog();
                    }
                });
        // Added so an unfinished server call is cancelled in onDestroy.
        addSubscribe(rxSubscription);
    }


    /**
     * The one SDK callback given to init, login and logout. Only REQ_LOGIN with resultCode 0 moves
     * on to the server check; other login codes are logged and every other request code is
     * ignored.
     */
    private class DHSDKCallback implements IDHSDKCallback {
        @Override
        public void onDHSDKResult(int requestCode, int resultCode, String resultData) {

            LOG.logI(TAG, "requestCode" + requestCode);
            LOG.logI(TAG, "resultCode" + resultCode);

            switch (requestCode) {
                case DHSDKConst.REQ_LOGIN:
                {
                    LOG.logI(TAG, "登录结果");
                    switch (resultCode) {
                        case 0:
                        {
                            // A successful SDK login resets the Baidu open counter that login()
                            // checks against 2.
                            SystemUtils.resetBaiduOpenNumber(MainActivity.this);
                            JSONObject jObj = DHJsonUtils.fromJson(resultData);

                            jObj.optString("logintype");
                            String uid = jObj.optString("accountid");
                            LOG.logI(TAG, "welcome uid:" + uid);


                            // The raw resultData string, not jObj, is forwarded; checkLoginReturn
                            // parses it again with Gson into LoginReturn.
                            DHSDKCallbackBean dhsdkCallbackBean = new DHSDKCallbackBean();
                            dhsdkCallbackBean.setIsOk(true);
                            dhsdkCallbackBean.setRequestCode(requestCode);
                            dhsdkCallbackBean.setResultCode(resultCode);
                            dhsdkCallbackBean.setResultData(resultData);

                            checkLoginReturn(dhsdkCallbackBean);
                        }
                        break;
                        default:
                            LOG.logI(TAG, "登录error:resultCode=" + resultCode);
                            break;
                    }
                }
                break;
                default:
                    break;
            }

        }
    }

    /**
     * Steps run in order: the flag changes Back handling, then the pager is built before its
     * listener is attached, then the dialog from checkLoginReturn is closed and the login area
     * hidden.
     */
    private void jumpToMain() {
        isInitWebView = true;
        initViewMain();
        initEventMain();
        closeLoadingDialog();
        rl_choose_login.setVisibility(View.GONE);
    }

    /**
     * Replaces the loadingDialog field on every call, so closeLoadingDialog closes only the dialog
     * created most recently.
     */
    private void showLoadingDialog() {
        loadingDialog = LoadingBlackDialogUtils.createLoadingDialog(MainActivity.this, "Loading...");
    }

    public void closeLoadingDialog() {
        LoadingBlackDialogUtils.closeDialog(loadingDialog);
    }

    /**
     * Each case shows the pressed icon of the selected tab and the normal icons of the other four;
     * an index outside 0 to 4 changes nothing. Case 0 also hides a visible red point and records
     * this through SystemUtils.save24Hours.
     */
    private void setTabState(int index) {
        switch (index) {
            case 0:
                if (ivTabMainRedPoint.getVisibility() == View.VISIBLE) {
                    SystemUtils.save24Hours(this);
                    ivTabMainRedPoint.setVisibility(View.GONE);
                }
                tabIvPress1.setVisibility(View.VISIBLE);
                tabIvPress2.setVisibility(View.GONE);
                tabIvPress3.setVisibility(View.GONE);
                tabIvPress4.setVisibility(View.GONE);
                tabIvPress5.setVisibility(View.GONE);

                tabIvNormal1.setVisibility(View.GONE);
                tabIvNormal2.setVisibility(View.VISIBLE);
                tabIvNormal3.setVisibility(View.VISIBLE);
                tabIvNormal4.setVisibility(View.VISIBLE);
                tabIvNormal5.setVisibility(View.VISIBLE);
                break;
            case 1:
                tabIvPress1.setVisibility(View.GONE);
                tabIvPress2.setVisibility(View.VISIBLE);
                tabIvPress3.setVisibility(View.GONE);
                tabIvPress4.setVisibility(View.GONE);
                tabIvPress5.setVisibility(View.GONE);

                tabIvNormal1.setVisibility(View.VISIBLE);
                tabIvNormal2.setVisibility(View.GONE);
                tabIvNormal3.setVisibility(View.VISIBLE);
                tabIvNormal4.setVisibility(View.VISIBLE);
                tabIvNormal5.setVisibility(View.VISIBLE);
                break;
            case 2:
                tabIvPress1.setVisibility(View.GONE);
                tabIvPress2.setVisibility(View.GONE);
                tabIvPress3.setVisibility(View.VISIBLE);
                tabIvPress4.setVisibility(View.GONE);
                tabIvPress5.setVisibility(View.GONE);

                tabIvNormal1.setVisibility(View.VISIBLE);
                tabIvNormal2.setVisibility(View.VISIBLE);
                tabIvNormal3.setVisibility(View.GONE);
                tabIvNormal4.setVisibility(View.VISIBLE);
                tabIvNormal5.setVisibility(View.VISIBLE);
                break;
            case 3:
                tabIvPress1.setVisibility(View.GONE);
                tabIvPress2.setVisibility(View.GONE);
                tabIvPress3.setVisibility(View.GONE);
                tabIvPress4.setVisibility(View.VISIBLE);
                tabIvPress5.setVisibility(View.GONE);

                tabIvNormal1.setVisibility(View.VISIBLE);
                tabIvNormal2.setVisibility(View.VISIBLE);
                tabIvNormal3.setVisibility(View.VISIBLE);
                tabIvNormal4.setVisibility(View.GONE);
                tabIvNormal5.setVisibility(View.VISIBLE);
                break;
            case 4:
                tabIvPress1.setVisibility(View.GONE);
                tabIvPress2.setVisibility(View.GONE);
                tabIvPress3.setVisibility(View.GONE);
                tabIvPress4.setVisibility(View.GONE);
                tabIvPress5.setVisibility(View.VISIBLE);

                tabIvNormal1.setVisibility(View.VISIBLE);
                tabIvNormal2.setVisibility(View.VISIBLE);
                tabIvNormal3.setVisibility(View.VISIBLE);
                tabIvNormal4.setVisibility(View.VISIBLE);
                tabIvNormal5.setVisibility(View.GONE);
                break;
        }
    }

    /**
     * The first tab switches to page 0 directly, with no needLogin check. Tabs 2 to 5 go through
     * goViewPage with indices 1 to 4, and the login area starts login().
     */
    @OnClick({R.id.tab_rl_normal1, R.id.tab_rl_normal2, R.id.tab_rl_normal3,
            R.id.tab_rl_normal4, R.id.tab_rl_normal5,
            R.id.rl_choose_login})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tab_rl_normal1:
                vpContent.setCurrentItem(0, false);
                break;
            case R.id.tab_rl_normal2:
                goViewPage(1);
                break;
            case R.id.tab_rl_normal3:
                goViewPage(2);
                break;
            case R.id.tab_rl_normal4:
                goViewPage(3);
                break;
            case R.id.tab_rl_normal5:
                goViewPage(4);
                break;
            case R.id.rl_choose_login:
                login();
                break;
        }
    }


    private void login() {
        // Baidu channel: after repeated opens, restart through the channel splash screen instead of logging in
        if (App.PhoneModel.equals("baidu")) {
            LOG.logI(TAG, "baidu.num=" + SystemUtils.getBaiduNumber(this));
            // With a count of 2 or more, the counter is reset and the app restarts after 300 ms,
            // for example when the count is 2. With a count of 1, the normal SDK login below runs.
            if (SystemUtils.getBaiduNumber(this) >= 2) {
                SystemUtils.resetBaiduOpenNumber(this);
                Subscription rxSubscription = Observable.timer(300, TimeUnit.MILLISECONDS)
                        .compose(RxUtil.rxSchedulerHelper())
                        .subscribe(new Action1<Long>() {
                            @Override
                            public void call(Long aLong) {
                                restartApp();
                            }
                        });
                // Added so the pending restart is cancelled if the activity is destroyed first.
                addSubscribe(rxSubscription);
                return;
            }
        }
        // Recreates the callback only if it is null, so the SDK result always has a receiver; the
        // result arrives in DHSDKCallback.onDHSDKResult.
        if (sdkCallback == null) {
            sdkCallback = new DHSDKCallback();
        }
        DHSDKHelper.getInstance().getPlatform().login(this, sdkCallback);
    }

    /**
     * Starts the named activity class from this package in a new task, then kills this process at
     * once; the start request is sent before the process ends.
     */
    public void restartApp() {
        Intent intent = new Intent();
        intent.setClassName(getBaseContext().getPackageName(), "com.dh.platform.channel.baidu.SplashActivity");
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(intent);
        Process.killProcess(Process.myPid());
    }

    /**
     * Goes to the tab index that goViewPage stored; the default -1 and index 0 are ignored.
     * setIndex is not reset here, so a later GotoTabPage event goes to the same tab again.
     */
    @Subscriber(tag = GotoTabPage)
    public void gotoTabPage(String tag) {

        if (setIndex > 0) {
            vpContent.setCurrentItem(setIndex, false);
        }
    }

    @Subscriber(tag = ReLogin)
    public void reLogin(String tag) {
        reStartActivity();
    }

    /**
     * Relaunches the package's launch activity with FLAG_ACTIVITY_CLEAR_TOP, which finishes the
     * activities above an existing instance of it in the task.
     */
    private void reStartActivity() {
        Intent i = getBaseContext().getPackageManager()
                .getLaunchIntentForPackage(getBaseContext().getPackageName());
        i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(i);
    }

    private void goViewPage(int index) {
        // When needLogin marks this index with 1 and no user is logged in, only setIndex is stored
        // and the page stays the same. A later GotoTabPage event can then open it.
        if (needLogin.containsKey(index) && needLogin.get(index) == 1 && !UserManager.getInstance().isLogin) {
            WebViewInfo webViewInfo = new WebViewInfo();
            webViewInfo.tag = "goMainViewPager";
            setIndex = index;
        } else {
            vpContent.setCurrentItem(index, false);
        }
    }

    private void setUseLocalLittleInfo() {

    }

    /**
     * After a CompositeSubscription is unsubscribed, RxJava unsubscribes anything added to it
     * right away, so subscriptions added after onDestroy do not run.
     */
    private void unSubscribe() {
        if (mCompositeSubscription != null) {
            mCompositeSubscription.unsubscribe();
        }
    }

    /**
     * Creates the composite on first use, so callers can add subscriptions from onCreate onward
     * without a separate setup step.
     */
    private void addSubscribe(Subscription subscription) {
        if (mCompositeSubscription == null) {
            mCompositeSubscription = new CompositeSubscription();
        }
        mCompositeSubscription.add(subscription);
    }

}
