/*
 * Lists the calls a web page can make through a WebView bridge: user profile getters, a token and
 * its scheme, payment, sharing, page and top bar control, opening pages or apps, clock and cache
 * helpers, and desktop shortcut checks. Each method carries @JavascriptInterface so an
 * implementing object can expose it to script.
 */
package com.gartaro.flash.game.js.SimulateKDM3G;

import android.webkit.JavascriptInterface;

/**
 *
 * @ClassName: KDJavaScriptInterface
 */
public interface KDJavaScriptInterface {

    @JavascriptInterface
    String getKDUid();

    @JavascriptInterface
    String getKDName();
    @JavascriptInterface
    String getKDAvatar();
    @JavascriptInterface
    int getKDAreaId();
    @JavascriptInterface
    int getKDUserSex();
    @JavascriptInterface
    String getKDProvince();
    @JavascriptInterface
    String getKDCity();
    @JavascriptInterface
    String getKDSign();
    @JavascriptInterface
    String getKDIMei();
    @JavascriptInterface
    String getKDVersion();
    /**
     * Takes a package name so the token can vary per game.
     */
    @JavascriptInterface
    String getKDToken(String packagename);
    @JavascriptInterface
    String getKDTokenSecheme();
    /**
     * KDJavaScript names these parameters uid and areaid. JavaScript passes arguments by position,
     * so only their order and types must match.
     */
    @JavascriptInterface
    void callKDM3GPay(String m3gorder, int m3gcount, int price);
    @JavascriptInterface
    void callKDShareToFriend(String title, String msgTxt, String url, String picurl, String itemkey, int itemval);
    @JavascriptInterface
    void callCloseCurPage();
    @JavascriptInterface
    void callCloseKDTopBar();
    @JavascriptInterface
    void callOpenKDTopBar();
    @JavascriptInterface
    void initWebview(int statusid);
    @JavascriptInterface
    void callOpenUserInfoView(String uid);
    @JavascriptInterface
    void openNewWebView(String url);
    @JavascriptInterface
    void openGiftsPage(String gameID);
    @JavascriptInterface
    void openAPP(String packageName,String className);
    @JavascriptInterface
    void openLoginPage();
    @JavascriptInterface
    void redGift(String title, String msgTxt, String url, String picurl, String itemkey);
    @JavascriptInterface
    void goShop();
    @JavascriptInterface
    void getHtml(String html);
    @JavascriptInterface
    void getURLDescription(String url);

    /**
     * Both arguments are strings. Per the implementation's comment, jsonString holds JSON text and
     * topicString holds a topic.
     */
    @JavascriptInterface
    void openShareFn(String topicString, String jsonString);

    //(KD群专用)
    @JavascriptInterface
    void kdAppCallback(String typestr);

    //(KD群专用)添加日历闹钟
    @JavascriptInterface
    void callClockFn(long lDate, String iconUrl, String textStr);
    //(KD群专用)清除所有缓存
    @JavascriptInterface
    void cleanKdCache();
    //(KD群专用)跳回兑换金流界面
    @JavascriptInterface
    void gotoKdTjl();
    //(KD群专用)判断游戏中心、游戏圈桌面是否存在
    @JavascriptInterface
    boolean hasDesktop(String title);
    //(KD群专用)游戏中心、游戏圈添加桌面
    @JavascriptInterface
    void createDesktop(String iconUrl);

}
