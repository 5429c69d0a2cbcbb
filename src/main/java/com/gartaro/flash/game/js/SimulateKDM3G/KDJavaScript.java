/*
 * Answers JavaScript calls from a web page with fixed values. Each getter returns null, 0 or
 * false, and each void call has an empty body, whatever the arguments. The one getter that reads
 * state is getKDTokenSecheme, which returns mTokenSecheme. No method in this class assigns that
 * field. All methods implement KDJavaScriptInterface and carry @JavascriptInterface, so a WebView
 * can expose them to page script.
 */
package com.gartaro.flash.game.js.SimulateKDM3G;

import android.content.Context;
import android.webkit.JavascriptInterface;

/**
 * @ClassName: KDJavaScript
 */
public class KDJavaScript implements KDJavaScriptInterface {

    private Context mContext = null;
    /**
     * Set only by its initializer. No setter exists, so getKDTokenSecheme returns null unless a
     * subclass changes it.
     */
    private String mTokenSecheme = null;

    /**
     * Stores the context and sets up nothing else, so every bridge call can run as soon as the
     * object exists.
     */
    public KDJavaScript(Context context) {
        this.mContext = context;
    }

    /**
     * (JS接口)用户UID
     *
     * @return 成功返回用户UID，否则返回null
     */
    @Override
    @JavascriptInterface
    public String getKDUid() {
        // Returns null whatever the login state, so page script always sees no uid.
        return null;
    }


    /**
     * (JS接口)用户的昵称
     *
     * @return 成功返回用户昵称，否则返回null
     */
    @Override
    @JavascriptInterface
    public String getKDName() {
        // Returns null every time, like the other string getters.
        return null;
    }

    /**
     * (JS接口)用户的头像地址
     *
     * @return 成功返回用户的头像地址，否则返回null
     */
    @Override
    @JavascriptInterface
    public String getKDAvatar() {
        return null;
    }

    /**
     * (JS接口)大区ID
     *
     * @return 大区ID
     */
    @Override
    @JavascriptInterface
    public int getKDAreaId() {
        // An int cannot be null, so this returns 0 where the string getters return null.
        return 0;
    }

    /**
     * (JS接口)性别
     *
     * @return 用户性别
     */
    @Override
    @JavascriptInterface
    public int getKDUserSex() {
        // Returns 0 on every call, for the same reason as getKDAreaId.
        return 0;
    }

    /**
     * (JS接口)省
     *
     * @return 成功返回用户所在省的，否则返回null
     */
    @Override
    @JavascriptInterface
    public String getKDProvince() {
        return null;
    }

    /**
     * (JS接口)城市
     *
     * @return 成功返回用户所在城市，否则返回null
     */
    @Override
    @JavascriptInterface
    public String getKDCity() {
        return null;
    }

    /**
     * (JS接口)用户的个性签名
     *
     * @return 成功返回用户的个性签名，否则返回null
     */
    @Override
    @JavascriptInterface
    public String getKDSign() {
        // Returns null for every call.
        return null;
    }

    /**
     * (JS接口)IMEI/IMSI
     *
     * @return 成功返回IMEI/IMSI，否则返回null
     */
    @Override
    @JavascriptInterface
    public String getKDIMei() {
        // Returns null on every call, so no device identifier is read or passed to the page.
        return null;
    }

    /**
     * (JS接口)凯豆游戏版本
     *
     * @return 成功返回凯豆游戏版本，否则返回null
     */
    @Override
    @JavascriptInterface
    public String getKDVersion() {
        // Returns null every time.
        return null;
    }

    /**
     * (JS接口)游戏Token
     *
     * @param packagename 游戏包名
     * @return 成功返回游戏Token，否则返回null
     */
    @Override
    @JavascriptInterface
    public String getKDToken(String packagename) {
        // Ignores packagename and returns null for any package name, null included.
        return null;
    }

    /**
     * (JS接口)获取游戏Token密钥
     *
     * @return 返回游戏Token密钥
     */
    @Override
    @JavascriptInterface
    public String getKDTokenSecheme() {
        // Returns the field unchanged, which stays null because nothing in this class assigns it.
        return mTokenSecheme;
    }

    /**
     * (JS接口)启动M3G支付
     */
    @Override
    @JavascriptInterface
    public void callKDM3GPay(String uid, int areaid, int price) {

    }

    /**
     * (JS接口)凯豆game内部分享接口
     */
    @Override
    @JavascriptInterface
    public void callKDShareToFriend(String title, String msgTxt, String url, String picurl, String itemkey, int itemval) {


    }

    /**
     * (JS接口)关闭webview
     */
    @Override
    @JavascriptInterface
    public void callCloseCurPage() {


    }

    /**
     * (JS接口)关闭KD系统栏
     */
    @Override
    @JavascriptInterface
    public void callCloseKDTopBar() {
    }

    /**
     * (JS接口)打开KD系统栏
     */
    @Override
    @JavascriptInterface
    public void callOpenKDTopBar() {
    }

    /**
     * 初始化WEBVIEW状态
     *
     * @param statusid 状态
     */
    @Override
    @JavascriptInterface
    public void initWebview(int statusid) {
    }

    /**
     * (JS接口)打开某个用户信息界面
     *
     * @param uid 用户id
     */
    @Override
    @JavascriptInterface
    public void callOpenUserInfoView(String uid) {

    }

    /**
     * (JS接口)打开新窗口
     *
     * @param url 网页链接
     */
    @Override
    @JavascriptInterface
    public void openNewWebView(String url) {
    }

    /**
     * (JS接口)打开礼包页面
     */
    @Override
    @JavascriptInterface
    public void openGiftsPage(String gameID) {
    }

    /**
     * (JS接口)打开应用
     */
    @Override
    @JavascriptInterface
    public void openAPP(String packageName, String className) {
    }

    /**
     * (JS接口)打开登录页
     */
    @Override
    @JavascriptInterface
    public void openLoginPage() {


    }

    /**
     * (JS接口)打开红包社区
     */
    @Override
    @JavascriptInterface
    public void redGift(String title, String msgTxt, String url, String picurl, String itemkey) {

    }

    /**
     * (JS接口)打开商店页
     */
    @Override
    @JavascriptInterface
    public void goShop() {
    }

    /**
     * (JS接口)Webview页面源码回调
     */
    @Override
    @JavascriptInterface
    public void getHtml(String html) {
    }

    /**
     * (JS接口)Webview页面URL回调可获取当前webivew页面链接
     *
     * @param url 网页链接
     */
    @Override
    @JavascriptInterface
    public void getURLDescription(String url) {
    }

    /**
     * (JS接口)打开分享方法
     *
     * @param topicString 分享游戏话名
     * @param jsonString  分享游戏json数据
     */
    @Override
    @JavascriptInterface
    public void openShareFn(String topicString, String jsonString) {
    }

    /**
     * ( JS 接口)(KD群专用)
     *
     * @param typestr : String 分享回调方法名
     */
    @Override
    @JavascriptInterface
    public void kdAppCallback(String typestr) {
    }

    /**
     * ( JS 接口)(KD群专用)添加日历闹钟
     *
     * @param lDate   : long 闹钟时间时间戳
     * @param iconUrl : String 闹钟图标
     * @param textStr : String 闹钟描述文字
     */
    @Override
    @JavascriptInterface
    public void callClockFn(long lDate, String iconUrl, String textStr) {
    }

    /**
     * ( JS 接口)(KD群专用)清除所有缓存
     */
    @Override
    @JavascriptInterface
    public void cleanKdCache() {
    }

    /**
     * ( JS 接口)(KD群专用)跳回兑换金流界面
     */
    @Override
    @JavascriptInterface
    public void gotoKdTjl() {
    }

    /**
     * (JS接口)判断游戏中心、游戏圈桌面是否存在
     *
     * @param title 桌面快捷方式名称
     */
    @Override
    @JavascriptInterface
    public boolean hasDesktop(String title) {
        // Returns false for any title, so a page asking whether a shortcut exists is always told
        // none does.
        return false;
    }

    /**
     * (JS接口)创建游戏中心、游戏圈桌面
     *
     * @param jsonString 桌面快捷方式参数
     */
    @Override
    @JavascriptInterface
    public void createDesktop(String jsonString) {
    }

}
