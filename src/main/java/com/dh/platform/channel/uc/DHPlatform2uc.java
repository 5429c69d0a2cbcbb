/*
 * Bridges the game's generic platform calls to the UC game SDK through one eagerly created
 * singleton. init() stores the activity and callback, starts the SDK and registers an event
 * receiver. login, pay, logout and exit then fire SDK requests whose outcomes come back later
 * through that receiver. The receiver reports results on whichever callback was stored last, and
 * each public call overwrites it. Login success is checked with the platform's own server, which
 * yields the accountId that later payments send. An activity relaunched with the brought-to-front
 * flag is finished at once and only logs in the lifecycle hooks.
 */
package com.dh.platform.channel.uc;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import cn.uc.gamesdk.UCGameSdk;
import cn.uc.gamesdk.even.SDKEventReceiver;
import cn.uc.gamesdk.even.Subscribe;
import cn.uc.gamesdk.exception.AliLackActivityException;
import cn.uc.gamesdk.exception.AliNotInitException;
import cn.uc.gamesdk.open.GameParamInfo;
import cn.uc.gamesdk.open.OrderInfo;
import cn.uc.gamesdk.open.UCOrientation;
import cn.uc.gamesdk.param.SDKParams;

import com.dh.DHSDKConst;
import com.dh.callback.IDHSDKCallback;
import com.dh.framework.DHFramework;
import com.dh.framework.exception.DHException;
import com.dh.framework.utils.DHTextUtils;
import com.dh.logsdk.log.Log;
import com.dh.platform.DHPlatform;
import com.dh.platform.IDHPlatformUnion;
import com.dh.platform.callback.LoginResultCallback;
import com.dh.platform.callback.PayResultCallback;
import com.dh.platform.entities.DHPlatformGameUserInfo;
import com.dh.platform.entities.DHPlatformLoginResult;
import com.dh.platform.entities.DHPlatformOrderResult;
import com.dh.platform.entities.DHPlatformPayInfo;
import com.google.gson.Gson;
import com.google.gson.JsonObject;

import java.util.HashMap;
import java.util.Map;

public class DHPlatform2uc extends IDHPlatformUnion {

    /**
     * Created when the class loads, so the receiver built in the constructor exists before init()
     * registers it.
     */
    private static DHPlatform2uc instance = new DHPlatform2uc();
    /**
     * Overwritten by every public entry point and cleared in onDestroy; the asynchronous event
     * handlers use whatever value is current when they fire.
     */
    private Activity mActivity;
    private IDHSDKCallback mDhsdkCallback;
    /**
     * Static and shared by all calls: filled from the platform login result's memo and sent with
     * every later payment, so a pay before login sends the initial empty value.
     */
    private static String accountId = "";
    private DHPlatformGameUserInfo gameUserInfo = null;
    /**
     * Read from configuration in ucSdkInit (default 0) and reused in the login verification JSON.
     */
    private int gameid;
    public boolean mRepeatCreate = false;
    /**
     * Set only by the receiver's init-success handler; onActivityResult retries initialisation
     * while it is still false.
     */
    private boolean mInitSucc = false;

    public static DHPlatform2uc getInstance() {
        return instance;
    }

    @Override
    public String sdkVersion() {
        return "7.3.4.2";
    }

    @Override
    public void setGameUserInfo(Activity activity, String method, DHPlatformGameUserInfo gameUserInfo) {
        // The info is stored for every method, because pay() attaches it to the order, but it is
        // sent to the SDK only for the three role events below.
        this.gameUserInfo = gameUserInfo;
        if (method.equals(DHPlatformGameUserInfo.CREATE_ROLE) ||
                method.equals(DHPlatformGameUserInfo.LEVEL_UP) ||
                method.equals(DHPlatformGameUserInfo.LOGIN_GAME)) {
            SDKParams sdkParams = new SDKParams();
            long levelM = gameUserInfo.getRoleLevel();
            long cTimeM = gameUserInfo.getRoleCTime();
            // Concatenating with "" turns the id into a String, so a null value becomes the text
            // "null" rather than failing.
            sdkParams.put("roleId", "" + gameUserInfo.getRoleId());
            sdkParams.put("roleName", gameUserInfo.getRoleName());
            sdkParams.put("roleLevel", levelM);
            sdkParams.put("roleCTime", cTimeM);
            sdkParams.put("zoneId", "" + gameUserInfo.getAreaId());
            sdkParams.put("zoneName", "" + gameUserInfo.getAreaName());
            Log.d( "UC submitRoleData : " + sdkParams.toString());
            try {
                UCGameSdk.defaultSdk().submitRoleData(activity, sdkParams);
            } catch (Exception e) {
                // Submission failures are only logged; the caller gets no callback for this path.
                new DHException(e).log();
            }
        }
    }

    @Override
    public void init(Activity activity, IDHSDKCallback dhsdkCallback) {

        mActivity = activity;
        mDhsdkCallback = dhsdkCallback;
        //检测是否应该多一次调用create
        if ((mActivity.getIntent().getFlags() & Intent.FLAG_ACTIVITY_BROUGHT_TO_FRONT) != 0) {
            Log.i("onCreate with flag FLAG_ACTIVITY_BROUGHT_TO_FRONT");
            //重复创建的Activity直接finish
            mRepeatCreate = true;
            // A repeated activity is finished without starting the SDK or registering the
            // receiver, so the lifecycle hooks below only log for it.
            mActivity.finish();
        } else {
            // 获取拉起方传递的信息
            String pullupInfo = getPullupInfo(mActivity.getIntent());
            ucSdkInit(pullupInfo);
            // 注册SDK事件监听器
            UCGameSdk.defaultSdk().registerSDKEventReceiver(receiver);
        }
    }

    /**
     * Returns the intent's data URI as a string, or null when there is no intent; the result is
     * passed to the SDK as pull-up info.
     */
    private String getPullupInfo(Intent intent) {
        if (null == intent) {
            return null;
        } else {
            return intent.getDataString();
        }
    }



    private void ucSdkInit(String pullUpInfo) {
        // Orientation and game id come from the framework configuration bundle; a missing
        // isLandScape key means landscape.
        Bundle bundle = DHFramework.getInstance().getConf(mActivity).DATA;
        boolean IS_LANDSCAPE = bundle.getBoolean("isLandScape", true);
        gameid = bundle.getInt("uc_gameId", 0);

        // 设置初始化参数
        GameParamInfo gameParamInfo = new GameParamInfo();
        gameParamInfo.setGameId(gameid);
        gameParamInfo.setOrientation(IS_LANDSCAPE ? UCOrientation.LANDSCAPE : UCOrientation.PORTRAIT);
        // 创建sdkParams
        SDKParams sdkParams = new SDKParams();
        sdkParams.put("gameParams", gameParamInfo);
        sdkParams.put("pullup_info", pullUpInfo);
        try {
            // Success or failure of initialisation is reported later by the receiver; only the
            // missing-activity exception is reported here, with request code 0.
            UCGameSdk.defaultSdk().initSdk(mActivity, sdkParams);
        } catch (AliLackActivityException e) {
            new DHException(e).log();
            mDhsdkCallback.onDHSDKResult(0, 1, "init fail");
        }
    }


    @Override
    public void login(Activity activity, IDHSDKCallback dhsdkCallback) {

        mActivity = activity;
        mDhsdkCallback = dhsdkCallback;
        try {
            // The outcome arrives through the receiver's login handlers; a not-initialised SDK is
            // reported as an init failure with code 0 rather than as a login failure.
            UCGameSdk.defaultSdk().login(mActivity, null);
        } catch (AliNotInitException e) {
            new DHException(e).log();
            mDhsdkCallback.onDHSDKResult(0, 1, "init fail");
        } catch (AliLackActivityException e) {
            new DHException(e).log();
            mDhsdkCallback.onDHSDKResult(DHSDKConst.REQ_LOGIN, 1, "登录失败");
        }
    }

    @Override
    public void pay(Activity activity, DHPlatformPayInfo dhsdkPayInfo, IDHSDKCallback dhsdkCallback) {

        mActivity = activity;
        mDhsdkCallback = dhsdkCallback;
        // Attaches the last role info from setGameUserInfo and the accountId from login so the
        // platform order carries them.
        dhsdkPayInfo.setGameUserInfo(gameUserInfo);
        Log.d("accountId:" + accountId);
        dhsdkPayInfo.setSdk_memo(accountId);
        // Payment runs in two steps: the platform creates the order first, and only its result is
        // used to open the UC payment screen.
        DHPlatform.getInstance().getSDKCfg().payWithCallback(activity, dhsdkPayInfo, new PayResultCallback() {
            @Override
            public void onResult(DHPlatformOrderResult orderResult) {
                Map<String, String> paramMap = new HashMap<String, String>();
                // The platform order number is sent both as callbackInfo and as cpOrderId.
                paramMap.put("callbackInfo", orderResult.getDh_order());
                paramMap.put("notifyUrl", orderResult.getNotify_url());

                // The order price is converted by priceFenToYuan before being sent as amount.
                paramMap.put("amount", DHTextUtils.priceFenToYuan(orderResult.getPrice()) + "");

                paramMap.put("cpOrderId", orderResult.getDh_order());
                // accountId 取自登录成功回调
                paramMap.put("accountId", accountId);

                paramMap.put("signType", "MD5");


                SDKParams sdkParams = new SDKParams();
                Map<String, Object> paymap = new HashMap<String, Object>();
                paymap.putAll(paramMap);
                sdkParams.putAll(paymap);

                // 签名取自下单结果
                String sign = orderResult.getSig();
                sdkParams.put("sign", sign);

                try {
                    UCGameSdk.defaultSdk().pay(mActivity, sdkParams);
                } catch (Exception e) {
                    new DHException(e).log();
                    mDhsdkCallback.onDHSDKResult(DHSDKConst.REQ_PAY, 1, "支付报错");
                }

            }

            @Override
            public void onFailed(int statusCode, String msg) {
                // Order-creation failures reach the caller directly and the UC SDK is never
                // opened.
                mDhsdkCallback.onDHSDKResult(DHSDKConst.REQ_PAY, 1, msg);
            }
        });


    }

    @Override
    public void logout(Activity activity, IDHSDKCallback dhsdkCallback) {

        mActivity = activity;
        mDhsdkCallback = dhsdkCallback;
        // 注销登录
        try {
            // The result comes back through the receiver's logout handlers; only a thrown
            // exception is reported here.
            UCGameSdk.defaultSdk().logout(mActivity, null);
        } catch (Exception e) {
            new DHException(e).log();
            mDhsdkCallback.onDHSDKResult(DHSDKConst.REQ_LOGIN_OUT, 1, "退出登录失败");
        }
    }


    @Override
    public void onStart(Activity activity) {
        super.onStart(activity);
        if (mRepeatCreate) {
            Log.i("onStart is repeat activity!");
        }
    }

    @Override
    public void onRestart(Activity activity) {
        super.onRestart(activity);
        if (mRepeatCreate) {
            Log.i("onRestart is repeat activity!");
        }
    }

    @Override
    public void onStop(Activity activity) {
        super.onStop(activity);
        if (mRepeatCreate) {
            Log.i("onStop is repeat activity!");
        }
    }

    @Override
    public void onNewIntent(Activity activity, Intent intent) {
        super.onNewIntent(activity, intent);
        if (mRepeatCreate) {
            Log.i("onNewIntent is repeat activity!");
        }
    }

    @Override
    public void onResume(Activity activity) {
        super.onResume(activity);
        if (mRepeatCreate) {
            Log.i("onResume", "is repeat activity!");
        }
    }

    @Override
    public void onPause(Activity activity) {
        super.onPause(activity);
        if (mRepeatCreate) {
            Log.i("AppActivity:onPause is repeat activity!");
        }
    }

    @Override
    public void onActivityResult(Activity activity, int requestCode, int resultCode, Intent data) {
        // A repeated activity only logs; otherwise initialisation is retried without pull-up info
        // until the init-success handler has run.
        if (mRepeatCreate) {
            Log.i("onActivityResult is repeat activity!");
        } else if (!mInitSucc) {
            ucSdkInit(null);
        }
    }

    @Override
    public void exit(Activity activity, IDHSDKCallback dhsdkCallback) {

        mActivity = activity;
        mDhsdkCallback = dhsdkCallback;
        try {
            // Uses request code 3, the same code the exit handlers in the receiver report with.
            UCGameSdk.defaultSdk().exit(mActivity, null);
        } catch (Exception e) {
            e.printStackTrace();
            new DHException(e).log();
            mDhsdkCallback.onDHSDKResult(3, 1, "exit game fail");
        }
    }

    @Override
    public void onDestroy(Activity activity) {
        mActivity = null;
        mDhsdkCallback = null;
        // Unregisters the receiver and drops the stored activity and callback, so an SDK event
        // arriving afterwards would find a null callback.
        UCGameSdk.defaultSdk().unregisterSDKEventReceiver(receiver);
    }

    SDKEventReceiver receiver;


    private DHPlatform2uc() {
        // Each handler is bound to an SDK event number by @Subscribe and translates it into an
        // onDHSDKResult call, with 0 as the success status and 1 as failure.
        receiver = new SDKEventReceiver() {

            @Subscribe(event = 1)
            private void onInitSucc() {
                Log.d("init OK");
                mInitSucc = true;
                mDhsdkCallback.onDHSDKResult(0, 0, "init ok");
            }

            @Subscribe(event = 2)
            private void onInitFailed(String msg) {
                Log.d("init failed");
                mDhsdkCallback.onDHSDKResult(0, 1, "init fail");
            }

            @Subscribe(event = 4)
            private void onLoginSucc(String sid) {

                Log.d("login succ,sid=" + sid);
                // Builds
                // {"id":"","service":"","sign":"","game":{"gameId":gameid},"data":{"sid":sid}} for
                // the platform to verify the session id on its server.
                JsonObject jo = new JsonObject();
                JsonObject data = new JsonObject();
                data.addProperty("sid", sid);
                JsonObject game = new JsonObject();
                game.addProperty("gameId", gameid);
                jo.addProperty("id", "");
                jo.addProperty("service", "");
                jo.addProperty("sign", "");
                jo.add("game", game);
                jo.add("data", data);

                DHPlatform.getInstance().getSDKCfg().login(mActivity, jo, new LoginResultCallback() {

                    @Override
                    public void onResult(DHPlatformLoginResult loginResult) {

                        // The verified memo becomes the account id that pay() sends, so payments
                        // depend on this step having completed.
                        accountId = loginResult.memo;
                        Log.d("accountId:" + accountId);
                        Gson gson = new Gson();
                        try {
                            // The whole login result is serialised with Gson and passed as the
                            // success message.
                            String json = gson.toJson(loginResult);
                            mDhsdkCallback.onDHSDKResult(DHSDKConst.REQ_LOGIN, 0, json);
                        } catch (Exception e) {
                            new DHException(e).log();
                            mDhsdkCallback.onDHSDKResult(DHSDKConst.REQ_LOGIN, 1, "login exception:" + e.getLocalizedMessage());
                        }

                    }

                    @Override
                    public void onFailed(int statusCode, String msg) {
                        mDhsdkCallback.onDHSDKResult(DHSDKConst.REQ_LOGIN, 1, msg);
                    }

                });
            }

            @Subscribe(event = 5)
            private void onLoginFailed(String msg) {
                Log.d("登录失败,msg:" + msg);
                mDhsdkCallback.onDHSDKResult(DHSDKConst.REQ_LOGIN, 1, msg);
            }

            @Subscribe(event = 13)
            private void onLogoutSucc() {
                mDhsdkCallback.onDHSDKResult(DHSDKConst.REQ_LOGIN_OUT, 0, "退出成功");

                Log.d("退出登录成功");
            }

            @Subscribe(event = 14)
            private void onLogoutFailed() {
                mDhsdkCallback.onDHSDKResult(DHSDKConst.REQ_LOGIN_OUT, 1, "退出失败");
                Log.d("退出登录失败");
            }

            @Subscribe(event = 15)
            private void onExit(String msg) {
                mDhsdkCallback.onDHSDKResult(3, 0, msg);
                Log.d("退出游戏成功,msg:" + msg);
            }

            @Subscribe(event = 16)
            private void onExitCanceled(String msg) {
                mDhsdkCallback.onDHSDKResult(3, 1, msg);
                Log.d("退出游戏失败,msg:" + msg);
            }

            @Subscribe(event = 7)
            private void onCreateOrderSucc(OrderInfo orderinfo) {
                String msg = "此处为订单生成回调，客户端无支付成功回调，订单是否成功以服务端回调为准";
                Log.d("支付完成, msg:" + msg);
                // Reports success when the order is created; whether the payment succeeded is
                // known only from the server's notification.
                mDhsdkCallback.onDHSDKResult(DHSDKConst.REQ_PAY, 0, msg);
            }

            @Subscribe(event = 8)
            private void onPayUserExit(OrderInfo orderinfo) {
                Log.d("用户取消支付");
                mDhsdkCallback.onDHSDKResult(DHSDKConst.REQ_PAY, 1, "用户取消支付");
            }
        };
    }


}
