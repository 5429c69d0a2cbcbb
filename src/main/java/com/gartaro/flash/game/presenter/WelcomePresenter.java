/*
 * Runs the welcome screen's login flow. Construction clears stored user info and starts the DH SDK
 * with one shared callback. A successful SDK login result is parsed into a LoginReturn and sent to
 * the server through Retrofit. A server result of 1 stores a UserInfo and jumps to the main
 * screen. Any other result logs the SDK out and clears user info again. Timer subscriptions and
 * the login request are tracked with addSubscribe, and results come back on the main thread.
 */
package com.gartaro.flash.game.presenter;

import android.app.Activity;
import android.content.Context;
import android.support.annotation.NonNull;

import com.dh.DHSDKConst;
import com.dh.DHSDKHelper;
import com.dh.callback.IDHSDKCallback;
import com.dh.framework.utils.DHJsonUtils;
import com.google.gson.Gson;
import com.gartaro.flash.game.R;
import com.gartaro.flash.game.app.App;
import com.gartaro.flash.game.app.UserManager;
import com.gartaro.flash.game.base.RxPresenter;
import com.gartaro.flash.game.model.bean.DHSDKCallbackBean;
import com.gartaro.flash.game.model.bean.LoginReturn;
import com.gartaro.flash.game.model.bean.LoginReturnBean;
import com.gartaro.flash.game.model.bean.UserInfo;
import com.gartaro.flash.game.model.net.RetrofitHelper;
import com.gartaro.flash.game.presenter.contract.WelcomeContract;
import com.gartaro.flash.game.utils.LOG;
import com.gartaro.flash.game.utils.MyToast;
import com.gartaro.flash.game.utils.RxUtil;
import com.gartaro.flash.game.utils.StringUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import org.json.JSONObject;

import rx.Observable;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

public class WelcomePresenter extends RxPresenter implements WelcomeContract.Presenter {

    WelcomeContract.View mView;
    private Context mContext;
    private static int COUNT_DOWN_TIME = 2000;
    private static final String TAG = "WelcomePresenter";
    /**
     * Set only by gotoAdvertisement and read by startCountDown's timer. Once it is true, the
     * delayed jump to the main screen is skipped.
     */
    private boolean isGotoAdvertisement = false;
    /**
     * One callback instance is passed to init, login and logout, so every SDK result reaches the
     * same DHSDKCallback handler.
     */
    private DHSDKCallback sdkCallback;
    private boolean isComeFromDesk;


    /**
     * The context is later cast to Activity in getWelcomeData, login and logout, so passing any
     * other Context throws ClassCastException. setPresenter runs before getWelcomeData so the view
     * is linked before the SDK can call back.
     */
    public WelcomePresenter(@NonNull WelcomeContract.View oneView, Context context, boolean mIsComeFromDesk) {
        mContext = context;
        mView = StringUtils.checkNotNull(oneView);
        mView.setPresenter(this);
        isComeFromDesk=mIsComeFromDesk;
        getWelcomeData();
    }

    @Override
    public void getWelcomeData() {

        // Stored user info is cleared before the SDK starts. A user is only stored again after the
        // server confirms a new login.
        UserManager.getInstance().clearUserInfo(mContext);
        sdkCallback= new DHSDKCallback();
        DHSDKHelper.getInstance().init((Activity)mContext,sdkCallback );


    }


    /**
     * 用SDK返回的登录数据向服务器校验登录
     *
     * @param mDHSdkCallbackBean
     */
    private void checkLoginReturn(DHSDKCallbackBean mDHSdkCallbackBean) {
        LOG.logI(TAG, "1.登录前校验");
        // A null bean, or null or empty result data, returns without showing the dialog or sending
        // a request.
        if (mDHSdkCallbackBean != null &&
                mDHSdkCallbackBean.getResultData() != null &&
                mDHSdkCallbackBean.getResultData().length() > 0) {
            final Gson gson = new Gson();
            LOG.logI(TAG, "2.登录前校验");
            // Gson maps the SDK's JSON field names onto LoginReturn. Malformed JSON makes fromJson
            // throw JsonSyntaxException before any request is made.
            final LoginReturn loginReturn = gson.fromJson(mDHSdkCallbackBean.getResultData(), LoginReturn.class);
            LOG.logI(TAG, "1");
            if (loginReturn != null) {
                //创建登录接口
                mView.showLoadingDialog();

                // The request runs on the IO scheduler. Results are observed on the Android main
                // thread, so the view and toast calls in both callbacks run on the UI thread.
                Subscription rxSubscription = RetrofitHelper.getFlashPlayApi()
                        .getLoginResult(App.ChannelId,
                                loginReturn.getAccount(),
                                loginReturn.getAccountid(),
                                loginReturn.getGuestid(),
                                loginReturn.getLogintype(),
                                loginReturn.getMobileinfo(),
                                loginReturn.getToken(),
                                loginReturn.getTimestamp(),
                                loginReturn.getSign()
                        )
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new Action1<LoginReturnBean>() {
                            @Override
                            public void call(LoginReturnBean res) {
                                if (res != null) {
                                    LOG.logI(TAG, "res.result=" + res.getResult());
                                    // Only result 1 counts as success. Any other code, for example
                                    // 0 or -1, takes the default branch.
                                    switch (res.getResult()) {
                                        case 1: {//成功
                                            LOG.logI(TAG, "2");
                                            UserInfo userInfo = new UserInfo();
                                            userInfo.setId(StringUtils.StringConvertToInt(res.getId()));
                                            userInfo.setToken(res.getToken());
                                            // Only id, token and fl come from the server response.
                                            // The profile fields are filled with empty strings or
                                            // 0.
                                            userInfo.setNick("");
                                            userInfo.setSex(0);
                                            userInfo.setAvatar("");
                                            userInfo.setCity("");
                                            userInfo.setProvince("");
                                            userInfo.setFl(res.getFl());
                                            userInfo.setBirthday("");
                                            LOG.logI(TAG, "3");
                                            UserManager.getInstance().init(mContext, userInfo);
                                            LOG.logI(TAG, "4");
                                            MyToast.showToast(mContext, mContext.getResources().getString(R.string.login_success));
                                            LOG.logI(TAG, "5");
                                            mView.jumpToMain();
                                            LOG.logI(TAG, "6");
                                        }
                                        break;
                                        default: {
                                            // The SDK session is logged out with the same shared
                                            // callback and local user info is cleared, so a
                                            // rejected login leaves no stored session.
                                            DHSDKHelper.getInstance().getPlatform().logout(((Activity)mContext),sdkCallback);
                                            UserManager.getInstance().clearUserInfo(mContext);
                                            mView.closeLoadingDialog();
                                            MyToast.showToast(mContext, "登录失败：" + res.getResult());
                                        }
                                        break;
                                    }
                                }
                            }
                        }, new Action1<Throwable>() {
                            @Override
                            public void call(Throwable throwable) {
                                // A network or parsing failure only closes the dialog and shows a
                                // toast. No user info is stored.
                                LOG.logW(TAG, "请求imageToken.error=" + throwable.toString());
                                MyToast.showToast(mContext, "网络连接错误，请稍微再试");
                                mView.closeLoadingDialog();
                            }
                        });
                addSubscribe(rxSubscription);
            }
        }
    }



    private void getUserInfo(String uid, String token, int fl, int channel) {


    }

    /**
     * 显示闪屏右下角跳过倒计时，每秒减一
     *
     * @param showTime 剩余秒数
     */
    private void showSkipBottom(int showTime) {
        // Counts down recursively, one second per step. For showTime 3 the view shows 3, then 2
        // after one second, then 1. The call with 0 ends the chain without updating the view.
        if (showTime > 0) {
            mView.setSkipTime(showTime);
            // time is copied into a final local so the anonymous Action1 can capture it.
            final int time = showTime - 1;
            Subscription rxSubscription = Observable.timer(1000, TimeUnit.MILLISECONDS)
                    .compose(RxUtil.<Long>rxSchedulerHelper())
                    .subscribe(new Action1<Long>() {
                        @Override
                        public void call(Long aLong) {
                            showSkipBottom(time);
                        }
                    });
            addSubscribe(rxSubscription);
        }
    }

    @Override
    public void gotoAdvertisement() {
        // Setting the flag before a pending startCountDown timer fires stops that timer from
        // jumping to the main screen.
        isGotoAdvertisement = true;
    }

    @Override
    public void login() {
        // The callback is created here only if getWelcomeData has not run. After construction it
        // already exists.
        if (sdkCallback==null){
            sdkCallback= new DHSDKCallback();
        }
        DHSDKHelper.getInstance().getPlatform().login(((Activity)mContext),sdkCallback);


    }

    private void setUseLocalLittleInfo() {
    }

    /**
     * 启动倒计时（毫秒），当isGotoAdvertisement 为false时，跳转进主界面
     */
    private void startCountDown(int time) {
        // The timer fires once after time milliseconds. The flag is read at firing time, not at
        // scheduling, so a later gotoAdvertisement call still takes effect.
        Subscription rxSubscription = Observable.timer(time, TimeUnit.MILLISECONDS)
                .compose(RxUtil.<Long>rxSchedulerHelper())
                .subscribe(new Action1<Long>() {
                    @Override
                    public void call(Long aLong) {
                        if (!isGotoAdvertisement) {
                            mView.jumpToMain();
                        }
                    }
                });
        addSubscribe(rxSubscription);
    }


    private List<String> getImgData() {
        List<String> imgs = new ArrayList<>();
        // The list holds one android_asset URI pointing at launch.png.
        imgs.add("file:///android_asset/launch.png");

        return imgs;
    }

    /**
     * Handles only DHSDKConst.REQ_LOGIN. Every other request code falls into the empty default
     * branch.
     */
    private class DHSDKCallback implements IDHSDKCallback {

        @Override
        public void onDHSDKResult(int requestCode, int resultCode, String resultData) {
            switch (requestCode) {
                default:
                    break;
                case DHSDKConst.REQ_LOGIN: // 登录请求
                    LOG.logI(TAG, "登录结果");
                    // resultCode 0 means SDK login success. Any other code is only logged and
                    // nothing is sent to the server.
                    if (resultCode == 0) { // 登录成功
                        // The parsed JSON is used here only to read accountid for logging.
                        // checkLoginReturn receives the raw resultData string and parses it again
                        // with Gson.
                        JSONObject jObj = DHJsonUtils.fromJson(resultData);
                        jObj.optString("logintype");
                        final String uid = jObj.optString("accountid");
                        LOG.logI(TAG, "welcome uid:" + uid);
                        final DHSDKCallbackBean mDHSdkCallbackBean = new DHSDKCallbackBean();
                        mDHSdkCallbackBean.setIsOk(true);
                        mDHSdkCallbackBean.setRequestCode(requestCode);
                        mDHSdkCallbackBean.setResultCode(resultCode);
                        mDHSdkCallbackBean.setResultData(resultData);
                        //调度一次
                        checkLoginReturn(mDHSdkCallbackBean);
                    } else {
                        LOG.logI(TAG, "登录error:resultCode=" + resultCode);

                    }

                    break;
            }
        }
    }

    public class commitResult{
        private int code;

        public commitResult() {
        }

        public int getCode() {
            return code;
        }

        public void setCode(int code) {
            this.code = code;
        }
    }

}
