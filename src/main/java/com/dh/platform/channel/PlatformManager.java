/*
 * Takes a channel-platform user through a server login check, then through placing, saving and
 * verifying pay orders. The login path records the caller's JSON in loginJson and stores the
 * channel id in PlatformRegistry. It then posts through DHAPI.loginCheck, and a passing reply
 * fills the shared static loginResult, which is saved as JSON for the pay calls. The order paths
 * build a DHTransData from a DHPlatformPayInfo and post it through postOrderRequest; on failure
 * they decrement the data's retryCount and re-post on the transaction thread after a delay, until
 * the count drops below zero. Both buildTransData and postOrderRequest read the saved login result
 * back to set the order region, so the region follows the last successful login whenever one was
 * saved.
 */
package com.dh.platform.channel;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;

import com.dh.framework.DHFramework;
import com.dh.framework.callback.DHHttpCallBack;
import com.dh.framework.exception.DHException;
import com.dh.framework.utils.DHAPPUtils;
import com.dh.framework.utils.DHDeviceUtils;
import com.dh.framework.utils.DHHttpUtils;
import com.dh.framework.utils.DHJsonUtils;
import com.dh.framework.utils.DHResourceUtils;
import com.dh.framework.utils.DHSecurityUtils;
import com.dh.framework.utils.DHTextUtils;
import com.dh.framework.utils.DHUIHelper;
import com.dh.framework.widget.DHLoadingDialog;
import com.dh.log.DHLogAgent;
import com.dh.logsdk.log.Log;
import com.dh.platform.DHPlatform;
import com.dh.platform.callback.LoginResultCallback;
import com.dh.platform.callback.OrderCallback;
import com.dh.platform.callback.PayResultCallback;
import com.dh.platform.config.PlatformConfig;
import com.dh.platform.entities.DHPlatformLoginResult;
import com.dh.platform.entities.DHPlatformOrderResult;
import com.dh.platform.entities.DHPlatformPayInfo;
import com.dh.platform.entities.DHTransData;
import com.dh.platform.utils.PlatformRegistry;
import com.dh.platform.utils.TransDbHelper;
import com.dh.server.DHAPI;
import com.dh.server.DHUrl;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.JsonSyntaxException;

import java.util.concurrent.ConcurrentHashMap;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 渠道平台的登录校验、保存登录信息、下单与订单验证
 */
public class PlatformManager {

    /**
     * Login and submitPay both refuse to run unless the framework configuration reports itself
     * initialised.
     */
    private boolean isInitialized(Context ctx) {
        return DHFramework.getInstance().getConf(ctx).isInit();
    }

    /**
     * Static, so every PlatformManager instance shares one login result. getLoginResult hands out
     * this same object, so callers see it change when parseLoginResult clears and refills it.
     */
    private static final DHPlatformLoginResult loginResult = new DHPlatformLoginResult();

    /**
     * Holds the JSON of the last login request. verifyLogin sends this field rather than a
     * parameter, so calling verifyLogin directly resends whatever the last loginWithChannel
     * recorded.
     */
    public String loginJson = "";
    /**
     * Every configuration key read below (dh_channelId, dh_channelName, dh_appId, openPay, isCP,
     * dh_mode) comes from this framework bundle.
     */
    private Bundle getConfigBundle(Context ctx) {
        return DHFramework.getInstance().getConf(ctx).DATA;
    }

    public DHPlatformLoginResult getLoginResult() {
        return loginResult;
    }

    public boolean isLogin() {
        return loginResult.isLogin();
    }

    /**
     * Resets only the in-memory state. The copy saved through PlatformRegistry.saveLoginResult is
     * not removed here, so buildTransData and postOrderRequest still read its region afterwards.
     */
    public void clearLogin() {
        loginJson = "";
        loginResult.clear();
    }

    /**
     * A channelId of -1 makes loginWithChannel take dh_channelId from the configuration. The empty
     * login URL is passed unchanged to DHAPI.loginCheck.
     */
    public void login(Context context, JsonObject jsonObject, final LoginResultCallback loginCallback) {
        this.loginWithChannel(context, -1, "", jsonObject, loginCallback);
    }

    /**
     * 使用指定渠道登录，channelId 为 -1 时使用配置中的渠道
     */
    public void loginWithChannel(Context context, int channelId, String loginurl, JsonObject jsonObject, final LoginResultCallback loginCallback) {
        // Without initialisation the callback gets onFailed(-1, ...) and nothing is recorded or
        // sent.
        if (this.isInitialized(context)) {//登录之前一定要初始化
            try {
                // If jsonObject is null, toString throws, the exception is logged and loginJson
                // keeps its previous value, which verifyLogin then sends.
                loginJson = jsonObject.toString();//!<记录数据
            } catch (Exception e) {
                new DHException(e).log();
            }
            //未指定渠道时使用配置中的渠道
            if (channelId == -1) {
                channelId = getConfigBundle(context).getInt("dh_channelId");
            }
            // The resolved channel is stored before the server call, so later pay calls that pass
            // -1 use this channel even if the login check fails.
            PlatformRegistry.setChannelId(context, channelId);
            String channel = getConfigBundle(context).getString("dh_channelName");

            // For this channel name no server check is made, and the callback receives the current
            // shared loginResult as it stands, even when it is empty after clearLogin.
            if ("dhunion".equals(channel)) {
                loginCallback.onResult(loginResult);
            } else {
                //向服务端校验登录
                verifyLogin(context, channelId, loginurl, loginCallback);
            }

        } else {
            // The same code, -1, is used for every failure reported by the login path.
            loginCallback.onFailed(-1, "init params fail");
        }
    }

    public void verifyLogin(final Context context, int channelId, final String loginurl, final LoginResultCallback loginCallback) {
        // The anonymous callback captures context and loginCallback, so the result is delivered
        // from wherever DHHttpCallBack invokes onSuccess or onFailure.
        DHAPI.loginCheck(context, channelId, loginJson, loginurl, new DHHttpCallBack<String>(context) {
            @Override
            public void onSuccess(String response) {
                super.onSuccess(response);
                // parseLoginResult refills the shared loginResult as a side effect, so by the time
                // rtn is true the object below already holds the new values.
                boolean rtn = parseLoginResult(response);
                if (rtn) {
                    // Saves the serialised login result so that the pay paths can later read its
                    // region back through getSavedLoginResult.
                    PlatformRegistry.saveLoginResult(context, DHJsonUtils.toJson(loginResult));
                    if (loginCallback != null) {
                        loginCallback.onResult(loginResult);
                    }
                } else {
                    if (loginCallback != null) {
                        // A reply that parsed but did not report success is handed to the caller
                        // as the raw response text.
                        loginCallback.onFailed(-1, response);
                    }
                }
            }

            @Override
            public void onFailure(Throwable t, int errorNo, String strMsg) {
                super.onFailure(t, errorNo, strMsg);
                // The connection-failure message is shown to the user before the callback runs,
                // and it appears even when loginCallback is null.
                DHUIHelper.showConnectionFailed(context, strMsg);
                if (loginCallback != null) {
                    loginCallback.onFailed(-1, strMsg);
                }
            }
        });
    }

    private boolean parseLoginResult(String json) {
        boolean rtn;
        try {
            JSONObject jobj = new JSONObject(json);
            // getInt throws JSONException when "result" is missing or not numeric; the catch below
            // turns that into false.
            int result = jobj.getInt("result");
            // Only a result of exactly 1 counts as a successful login. Any other value returns
            // false and leaves loginResult untouched.
            if (result == 1) {
                String accountid = jobj.optString("uid", "");
                String account = jobj.optString("uname", "");
                String logintype = jobj.optString("logintype", "");
                String token = jobj.optString("token", "");
                String sign = jobj.optString("sign", "");
                String memo = jobj.optString("memo", "");

                String timestamp = jobj.optString("timestamp", "");//!<渠道平台的时间戳

                // org.json's optString without a default returns an empty string for a missing
                // key, so region ends up empty rather than null. The pay paths then treat it as
                // "not set".
                String region = jobj.optString("region");
                Log.d("memo:" + memo);

                // The object is cleared first, so fields from an earlier login, such as guestid or
                // accountid, do not survive into this one.
                loginResult.clear();
                loginResult.logintype = logintype;
                loginResult.token = token;
                loginResult.sign = sign;
                loginResult.memo = memo;
                loginResult.timestamp = timestamp;
                loginResult.region = region;
                // Visitor logins store uid and uname in other fields. For example,
                // {"result":1,"uid":"g9","uname":"m","logintype":"LoginType_Quick_Visitor"} sets
                // guestid "g9" and mobileinfo "m", while accountid and account stay cleared.
                if (logintype.equals("LoginType_Quick_Visitor")) {
                    loginResult.mobileinfo = account;
                    loginResult.guestid = accountid;
                } else {
                    loginResult.accountid = accountid;
                    loginResult.account = account;
                }
                rtn = true;

            } else {
                rtn = false;
            }
        } catch (JSONException e) {
            new DHException(e).log();
            rtn = false;
        }

        return rtn;
    }



    /**
     * 组装发送请求参数
     *
     * @param context    上下文
     * @param channelId  支付渠道
     * @param payurl     支付地址
     * @param payInfo    交易信息
     */
    private DHTransData buildTransData(Context context, int channelId, String payurl, DHPlatformPayInfo payInfo) {
        // An empty pay URL falls back to the request-order URL, which is the endpoint that
        // postOrderRequest hits when isRequestOrder is true.
        if (DHTextUtils.isEmpty(payurl)) {
            payurl = DHUrl.getRequestOrderUrl(context);//<默认支付的地址
        }

        // A value of -1 means "use the channel that loginWithChannel last stored".
        if (channelId == -1) {
            channelId = PlatformRegistry.getChannelId(context);
        }

        int gameId = getConfigBundle(context).getInt("dh_appId");

        int areaId = payInfo.getAreaId();
        String uid = payInfo.getUid();

        int roleId = payInfo.getRoleId();
        String proId = payInfo.getProId();
        int proNum = payInfo.getProNum();
        int price = payInfo.getPrice();

        DHTransData trans = new DHTransData();
        trans.setGameid("" + gameId);
        trans.setAreaid("" + areaId);
        trans.setUserid(uid);
        trans.setUsername(payInfo.getUname());
        trans.setRoleid("" + roleId);
        // String concatenation turns a null proId into the text "null" instead of failing.
        trans.setProid("" + proId);
        trans.setProname(payInfo.getProName());
        trans.setPronum("" + proNum);
        trans.setPrice("" + price);
        trans.setChannel("" + channelId);
        trans.setMemo(payInfo.getMemo());
        trans.setSdkmemo(payInfo.getSdk_memo());
        trans.setPayurl(payurl);
        // retryCount is decremented before each check against zero, so a count of 3 allows one
        // first post plus three retries, four posts in all.
        trans.retryCount = 3;//!<默认重试3次
        trans.currency = payInfo.getCurrency();
        trans.remark = payInfo.getRemark();

        //默认region
        int mregion = payInfo.getRegion();
        //获取运营模式
        int mode = DHFramework.getInstance().getConf(context).DATA.getInt("dh_mode", DHAPPUtils.Country.CHINA);

        // 是否存在本地保存的loginresult
        String phlresult = PlatformRegistry.getSavedLoginResult(context);
        Gson mgson = new Gson();
        DHPlatformLoginResult mphloginr = null;
        try {
            // For a null or empty saved string, Gson yields null. The toString call then throws,
            // and the catch leaves mphloginr as null.
            mphloginr = mgson.fromJson(phlresult, DHPlatformLoginResult.class);
            Log.d("pay order request local logininfo  success  " + mphloginr.toString());
        } catch (Exception e) {
            Log.w("pay order wrrang  request local logininfo  fail  ");
        }

        //获取 region
        if (mphloginr != null) {
            // The region is chosen in this order. A non-empty saved login region wins, so a saved
            // "2" gives region 2. With an empty saved region, payInfo's region is used unless it
            // is -1, in which case dh_mode is used, which defaults to CHINA. With no saved login
            // result at all, trans.region is not assigned here.
            if (TextUtils.isEmpty(mphloginr.region)) {
                //未设置 region 时使用 mode
                trans.region = mregion != -1 ? mregion : mode;
                Log.w("pay order region of meta  region ==   " + mregion);

            } else {
                Log.d("pay order region  setting of logininfo  region  == " + mphloginr.region);
                //以登录信息中的 region 为准
                trans.region = Integer.parseInt(mphloginr.region);
            }
        }


        Log.d("request order:" + trans.toString());
        return trans;
    }

    /**
     * 请求服务端下单，失败时自动重试
     * @param context           上下文对象
     * @param payInfo           下单参数对象
     * @param orderCallback     回调
     */
    public void pay(Context context, DHPlatformPayInfo payInfo, final OrderCallback orderCallback) {

        // Uses the stored channel and the default request-order URL.
        this.payWithChannel(context, -1, "", payInfo, orderCallback);

    }

    /**
     * 请求服务端下单，失败时自动重试
     * @param context           上下文对象
     * @param channelId         支付渠道
     * @param payurl            支付地址，可为空
     * @param payInfo           下单参数对象
     * @param orderCallback     回调
     */
    public void payWithChannel(Context context, final int channelId, final String payurl, DHPlatformPayInfo payInfo, final OrderCallback orderCallback) {

        final DHLoadingDialog dialog = new DHLoadingDialog(context);//!<准备提示窗口

        // The dialog is shown before the openPay check, so both branches below must dismiss it.
        dialog.showDialog();

        // openPay defaults to true, so payment is only blocked when the configuration sets it to
        // false explicitly.
        boolean openPay = getConfigBundle(context).getBoolean("openPay", true);
        if (!openPay) {
            dialog.dismissDialog();
            orderCallback.onFailed(-1, "充值系统已关闭");
        } else {
            final DHTransData data = this.buildTransData(context, channelId, payurl, payInfo);

            requestOrder(context, orderCallback, dialog, data);
        }
    }

    /**
     * Returns the order to the caller without writing it to TransDbHelper. A reply with an empty
     * order id is reported as a failure, and it is not retried.
     */
    public void requestOrder(final Context context, final OrderCallback orderCallback, final DHLoadingDialog dialog, final DHTransData data) {
        //!<1.先获得下单结果
        postOrderRequest(context, data, true, false, new PayResultCallback() {
            @Override
            public void onResult(final DHPlatformOrderResult result) {
                final String dhorder = result.getDh_order();

                // The dialog is dismissed on every result path. Failures keep it open until the
                // retries run out.
                dialog.dismissDialog();
                if (!DHTextUtils.isEmpty(dhorder)) {
                    // isSDKOrder false marks the id as issued by the server, unlike the local ids
                    // that buildOrderId produces.
                    data.dhorder = dhorder;
                    data.isSDKOrder = false;
                    orderCallback.onResult(data);
                } else {
                    DHUIHelper.ShowToast(context, DHResourceUtils.getString("dh_err_add_order", context));
                    orderCallback.onFailed(-1, "add requested order db failed");
                }
            }

            @Override
            public void onFailed(int code, final String order) {
                // The count lives on data and this same callback is reused for each retry, so it
                // decreases across attempts: 3→2, 2→1, 1→0 retry, and then 0→-1 gives up.
                data.retryCount--;
                if (data.retryCount >= 0) {
                    retryRequestAfterDelay(context, data, true, false, this);
                } else {
                    // The message of the last failed attempt is both shown to the user and passed
                    // to the caller.
                    DHUIHelper.showConnectionFailed(context, order);
                    dialog.dismissDialog();
                    orderCallback.onFailed(code, order);
                }
            }
        });
    }

    /**
     *  请求下单并将订单保存到本地数据库；
     *  isCP 为 true 时只使用服务端返回的订单号，否则服务端未返回订单号时生成本地订单号
     * @param context               上下文环境
     * @param dhsdkPayInfo          下单请求参数对象
     * @param orderCallback         回调
     */
    public void payOrder(Context context, DHPlatformPayInfo dhsdkPayInfo, OrderCallback orderCallback) {
        // Uses the stored channel and the default request-order URL, then branches on isCP.
        this.payOrderWithChannel(context, -1, "", dhsdkPayInfo, orderCallback);
    }

    /**
     *  请求下单并将订单保存到本地数据库；
     *  isCP 为 true 时只使用服务端返回的订单号，否则服务端未返回订单号时生成本地订单号
     *
     * @param context               上下文环境
     * @param channelId             渠道
     * @param payurl                支付地址
     * @param payInfo               下单请求参数对象
     * @param orderCallback         回调
     */
    public void payOrderWithChannel(Context context, final int channelId, final String payurl, DHPlatformPayInfo payInfo, final OrderCallback orderCallback) {
        final DHLoadingDialog dialog = new DHLoadingDialog(context);
        dialog.showDialog();

        boolean openPay = getConfigBundle(context).getBoolean("openPay", true);
        // The openPay check is the same as in payWithChannel, and here too the dialog must be
        // closed before reporting.
        if (!openPay) {
            dialog.dismissDialog();
            orderCallback.onFailed(-1, "充值系统已关闭");
        } else {
            final DHTransData data = this.buildTransData(context, channelId, payurl, payInfo);

            // 取到cp的配置
            boolean isCP = getConfigBundle(context).getBoolean("isCP", false);

            // isCP defaults to false, so without the key the SDK path, which can generate a local
            // order id, is taken.
            if (isCP) {
               requestCpOrder(context, orderCallback, dialog, data);
            } else {
               requestSdkOrder(context, orderCallback, dialog, data);
            }
        }
    }

    /**
     * 请求服务端订单号并保存到本地数据库
     */
    private void requestCpOrder(final Context context, final OrderCallback orderCallback, final DHLoadingDialog dialog, final DHTransData data) {
        // true selects the request-order field set in postOrderRequest.
        postOrderRequest(context, data, true, false, new PayResultCallback() {
            @Override
            public void onResult(final DHPlatformOrderResult result) {
                final String dhorder = result.getDh_order();
                long rst = 0;
                if (!DHTextUtils.isEmpty(dhorder)) {
                    data.dhorder = dhorder;
                    data.isSDKOrder = false;
                    // addOrder is only called when the server returned an id. rst stays 0
                    // otherwise, so an empty id ends in the failure branch below.
                    rst = TransDbHelper.getInstance(context).addOrder(data);
                }
                dialog.dismissDialog();
                // A positive return from addOrder is taken as a successful insert.
                if (rst > 0) {
                    orderCallback.onResult(data);
                } else {
                    DHUIHelper.ShowToast(context, DHResourceUtils.getString("dh_err_add_order", context));
                    orderCallback.onFailed(-1, "add requested order db failed");
                }
            }

            @Override
            public void onFailed(final int code, final String order) {
                data.retryCount--;
                if (data.retryCount >= 0) {
                    retryRequestAfterDelay(context, data, true, false, this);
                } else {
                    DHUIHelper.showConnectionFailed(context, order);
                    dialog.dismissDialog();
                    orderCallback.onFailed(code, order);
                }
            }
        });
    }

    /**
     * Builds userid_price_channel_ followed by the device MD5 and the current milliseconds, with
     * no separator between those last two. For example, uid "u1", price "600" and channel "5" give
     * "u1_600_5_" + MD5 + millis.
     */
    private String buildOrderId(Context c, DHTransData data) {
        StringBuilder sb = new StringBuilder("");
        sb.append(data.getUserid()).append("_").append(data.getPrice()).append("_").append(data.getChannel()).
                append("_").append(DHDeviceUtils.getDeviceMD5(c)).append(System.currentTimeMillis());
        String order = sb.toString();

        // If the full id is longer than 230 characters, for example because userid is very long,
        // it is rebuilt without the device MD5. The shorter form is not checked again.
        if (order.length() > 230) {
            // 订单号过长时去掉设备 MD5
            sb = new StringBuilder("");
            sb.append(data.getUserid()).append("_").append(data.getPrice()).append("_").append(data.getChannel())
                    .append("_").append(System.currentTimeMillis());
            order = sb.toString();
        }

        return order;
    }

    /**
     * 请求订单号，服务端未返回订单号时生成sdk 自己的订单号，并保存到本地数据库
     */
    private void requestSdkOrder(final Context context, final OrderCallback callback, final DHLoadingDialog dialog, final DHTransData data) {
        //!<1.先获得下单结果
        postOrderRequest(context, data, true, false, new PayResultCallback() {
            @Override
            public void onResult(final DHPlatformOrderResult result) {
                final String dhorder = result.getDh_order();
                // A server id is preferred. Otherwise a local id is generated and flagged with
                // isSDKOrder so that callers can tell the two apart.
                if (!DHTextUtils.isEmpty(dhorder)) {
                    data.dhorder = dhorder;
                    data.isSDKOrder = false;
                } else {
                    data.dhorder = buildOrderId(context, data);
                    data.isSDKOrder = true;
                }
                // The order is stored whichever id source was used, and onResult is only sent when
                // the insert returns a positive row id.
                long rst = TransDbHelper.getInstance(context).addOrder(data);
                dialog.dismissDialog();
                if (rst > 0) {
                    callback.onResult(data);
                } else {
                    callback.onFailed(-1, "add requested order db failed");
                }
            }

            @Override
            public void onFailed(int code, final String order) {
                // The retry rule is the same as in requestOrder: one first post plus up to three
                // retries while retryCount stays at or above zero.
                data.retryCount--;
                if (data.retryCount >= 0) {
                    retryRequestAfterDelay(context, data, true, false, this);
                } else {
                    // Once the retries are used up, a local id is generated and stored anyway. The
                    // caller then gets onResult even though the server never answered.
                    data.dhorder = buildOrderId(context, data);
                    data.isSDKOrder = true;
                    long rst = TransDbHelper.getInstance(context).addOrder(data);
                    if (rst > 0) {
                        dialog.dismissDialog();
                        callback.onResult(data);
                    } else {
                        // Only when the local insert also fails is the connection failure shown
                        // and reported.
                        DHUIHelper.showConnectionFailed(context, order);
                        dialog.dismissDialog();
                        callback.onFailed(code, order);
                    }
                }
            }
        });
    }


    /**
     * 验证订单，显示加载窗口，失败时自动重试
     * @param context           上下文
     * @param payInfo           预下单接口返回对象
     * @param orderCallback     回调
     */
    public void verifyOrder(final Context context, DHTransData payInfo, final PayResultCallback orderCallback) {
        // The dialog stays open across retries and closes on success or after the last failure.
        final DHLoadingDialog dialog = new DHLoadingDialog(context);
        dialog.showDialog();
        //设置下单地址为验证订单
        payInfo.setPayurl(DHUrl.getOrderUrl(context));//!<默认支付的地址

        //重置重试次数
        payInfo.retryCount = 3;//!<默认重试3次
        // The region is taken from PlatformConfig here, but postOrderRequest overrides it with the
        // saved login region whenever that is non-empty.
        payInfo.region = PlatformConfig.getRegion(context);//<以当前状态为准

        Log.d("verify order:" + payInfo.toString());

        // false selects the verification field set (getServerData) in postOrderRequest.
        postOrderRequest(context, payInfo, false, false, new PayResultCallback() {

            @Override
            public void onResult(DHPlatformOrderResult result) {
                dialog.dismissDialog();
                orderCallback.onResult(result);
            }

            @Override
            public void onFailed(int code, String order) {
                payInfo.retryCount--;
                // The reset to 3 above means four posts at most, each retry coming after a
                // one-second delay.
                if (payInfo.retryCount >= 0) {
                    retryRequestAfterDelay(context, payInfo, false, false, this);
                } else {
                    // The application context is used for this message, unlike the other failure
                    // paths, which pass the given context.
                    DHUIHelper.showConnectionFailed(context.getApplicationContext(), order);
                    dialog.dismissDialog();
                    orderCallback.onFailed(code, order);
                }
            }
        });
    }

    /**
     * 验证订单，不显示加载窗口，失败时每 4 秒重试，最多重试 10 次
     * @param context           上下文
     * @param payInfo           预下单接口返回对象
     * @param orderCallback     回调
     */
    public void verifyOrderWithRetry(final Context context, final DHTransData payInfo, final PayResultCallback orderCallback) {
        // No dialog is shown. The URL is switched to the verify endpoint before posting.
        payInfo.setPayurl(DHUrl.getOrderUrl(context));//!<默认支付的地址
        // A count of 10 allows one first post plus ten retries, eleven posts in all, with 4000 ms
        // before each retry, about 40 seconds of waiting.
        payInfo.retryCount = 10;//!<默认重试10次
        postOrderRequest(context, payInfo, false, false, new PayResultCallback() {

            @Override
            public void onResult(DHPlatformOrderResult result) {
                orderCallback.onResult(result);
            }

            @Override
            public void onFailed(int code, String order) {
                payInfo.retryCount--;
                if (payInfo.retryCount >= 0) {
                    // The delay is given as an argument here, rather than the fixed one second
                    // used by retryRequestAfterDelay.
                    retryVerifyAfterDelay(context, payInfo, 4000, this);
                } else {
                    orderCallback.onFailed(code, order);
                }
            }
        });
    }

    /**
     * Channel -1 and an empty URL select the stored channel and the default verify URL.
     */
    public void payWithCallback(Context context, DHPlatformPayInfo payInfo, final PayResultCallback orderCallback) {
        this.submitPay(context, -1, "", payInfo, orderCallback);
    }

    /**
     * 提交支付订单；isCP 为 true 时走 CP 下单接口，
     * 否则先保存当前交易数据，提交成功后从本地删除
     * @param context           上下文
     * @param channelId         渠道
     * @param payurl            发起支付的地址，可为空
     * @param payInfo           下单参数对象
     * @param orderCallback     回调
     */
    public void submitPay(final Context context, final int channelId, final String payurl, DHPlatformPayInfo payInfo, final PayResultCallback orderCallback) {
        // Initialisation is checked before openPay, so an uninitialised framework reports "init
        // params fail" first.
        if (!this.isInitialized(context)) {//支付之前一定要初始化了
            orderCallback.onFailed(-1, "init params fail");
        } else {
            boolean openPay = getConfigBundle(context).getBoolean("openPay", true);
            if (!openPay) {
                orderCallback.onFailed(-1, "充值系统已关闭");
            } else {
                // This URL only applies to the non-CP branch; postCpOrder always posts to
                // getCPOrderUrl.
                String realPayurl = payurl;
                if (DHTextUtils.isEmpty(realPayurl)) {
                    realPayurl = DHUrl.getOrderUrl(context);//!<默认支付的地址
                }
                boolean isCp  = getConfigBundle(context).getBoolean("isCP", false);
                Log.e("isCp:" + isCp);
                // postCpOrder is called with isShowDialog true, so DHHttpCallBack handles the
                // loading window. That path has no retry, and a failure goes straight to
                // orderCallback.
                if (isCp) {
                    postCpOrder(context, channelId, payInfo, true, orderCallback);

                } else {
                    // The dialog is created only for this branch, since the CP branch relies on
                    // the HTTP callback's own window.
                    final DHLoadingDialog dialog = new DHLoadingDialog(context);//!<准备提示窗口
                    dialog.showDialog();

                    int gameId = getConfigBundle(context).getInt("dh_appId");

                    int areaId = payInfo.getAreaId();
                    String uid = payInfo.getUid();

                    int roleId = payInfo.getRoleId();
                    String proId = payInfo.getProId();
                    int proNum = payInfo.getProNum();
                    int price = payInfo.getPrice();

                    // -1 resolves to the channel stored by the last loginWithChannel.
                    int realChannelId = channelId;
                    if (realChannelId == -1) {
                        realChannelId = PlatformRegistry.getChannelId(context);
                    }

                    // Unlike buildTransData, this copy sets no currency, remark or region. Region
                    // may still be filled from the saved login in postOrderRequest.
                    final DHTransData data = new DHTransData();
                    data.setGameid("" + gameId);
                    data.setAreaid("" + areaId);
                    data.setUserid(uid);
                    data.setUsername(payInfo.getUname());
                    data.setRoleid("" + roleId);
                    data.setProid("" + proId);
                    data.setProname(payInfo.getProName());
                    data.setPronum("" + proNum);
                    data.setPrice("" + price);
                    data.setChannel("" + realChannelId);
                    data.setMemo(payInfo.getMemo());
                    data.setSdkmemo(payInfo.getSdk_memo());
                    data.setPayurl(realPayurl);//!<默认支付的地址

                    //!<保存当前交易数据
                    long rtn = TransDbHelper.getInstance(context).addTrans(data);
                    if (rtn > 0) {
                        data.setId(rtn);
                    }

                    //重置重试次数
                    data.retryCount = 3;//!<默认重试3次
                    Log.d("add current trans, " + data);
                    postOrderRequest(context, data, false, false, new PayResultCallback() {

                        @Override
                        public void onResult(DHPlatformOrderResult result) {
                            // The saved row is removed only on success. After the last failed
                            // retry it stays in the transaction table.
                            TransDbHelper.getInstance(context).deleteTrans(data.getId());
                            Log.d("del current trans, " + String.valueOf(data));

                            dialog.dismissDialog();
                            orderCallback.onResult(result);
                        }

                        @Override
                        public void onFailed(int code, String order) {
                            data.retryCount--;
                            if (data.retryCount >= 0) {
                                // false keeps the verification field set on every retry, matching
                                // the first post.
                                retryRequestAfterDelay(context, data, false, false, this);
                            } else {
                                DHUIHelper.showConnectionFailed(context, order);
                                dialog.dismissDialog();
                                orderCallback.onFailed(code, order);
                            }
                        }
                    });
                }

            }

        }
    }

    /**
     * Each call sleeps one second on the transaction thread and then posts again with the same
     * data and callback; that callback decides whether another retry follows.
     */
    private void retryRequestAfterDelay(final Context context, final DHTransData data, final boolean isRequestOrder, final boolean isShowDialog, final PayResultCallback orderCallback) {
        DHPlatform.getInstance().executeTransThread(new Runnable() {

            @Override
            public void run() {
                try {
                    // If the sleep is interrupted, only a log line is written and no request is
                    // posted, so the callback is not called for that attempt.
                    Thread.sleep(1000);
                    Log.d("retry current trans, delay: 1000ms, " + String.valueOf(data));
                    postOrderRequest(context, data, isRequestOrder, isShowDialog, orderCallback);
                } catch (InterruptedException e) {
                    Log.e("interrupt upload, delay: 1000ms, " + String.valueOf(data));
                }
            }
        });

    }

    /**
     * Always posts in verification mode (isRequestOrder false), with no dialog.
     */
    private void retryVerifyAfterDelay(final Context context, final DHTransData data, final long delay, final PayResultCallback callback) {
        DHPlatform.getInstance().executeTransThread(new Runnable() {

            @Override
            public void run() {
                try {
                    Thread.sleep(delay);
                    Log.d("tryUpload, sleep: " + delay + "ms, " + String.valueOf(data));
                    postOrderRequest(context, data, false, false, callback);
                } catch (InterruptedException e) {
                    Log.e("interrupt upload, delay:" + delay + "ms, " + String.valueOf(data));
                }
            }
        });
    }

    /**
     * 向 CP 下单接口请求订单
     *
     * @param context       当前上下文
     * @param channelId     渠道id
     * @param payInfo       请求参数对象
     * @param isShowDialog  是否显示loading窗口
     * @param orderCallback 回调
     */
    public void postCpOrder(final Context context, int channelId, final DHPlatformPayInfo payInfo, final boolean isShowDialog, final PayResultCallback orderCallback) {
        // The request is built straight from payInfo rather than through DHTransData, so no retry
        // count or local storage is involved.
        int gameId = getConfigBundle(context).getInt("dh_appId");

        int areaid = payInfo.getAreaId();
        String userId = payInfo.getUid();
        int roleId = payInfo.getRoleId();
        String proId = payInfo.getProId();
        int price = payInfo.getPrice();
        String cpOrderId = payInfo.getCpOrderId();

        if (channelId == -1) {
            channelId = PlatformRegistry.getChannelId(context);
        }

        // ConcurrentHashMap rejects null values, so proId, proName, memo, remark, cpOrderId and
        // the local IP must be non-null or put throws NullPointerException. Values built with "" +
        // turn null into the text "null".
        ConcurrentHashMap<String, String> dataMap = new ConcurrentHashMap<String, String>();
        dataMap.put("areaid", "" + areaid);
        dataMap.put("userid", "" + userId);
        dataMap.put("roleid", "" + roleId);
        dataMap.put("proid", proId);
        dataMap.put("proname", payInfo.getProName());
        dataMap.put("price", "" + price);
        dataMap.put("memo", payInfo.getMemo());
        dataMap.put("remark", payInfo.getRemark());
        dataMap.put("sdkmemo", "" + payInfo.getSdk_memo());
        dataMap.put("cp_order_id", cpOrderId);

        dataMap.put("channel", "" + channelId);
        dataMap.put("gameid", "" + gameId);
        dataMap.put("ip", DHDeviceUtils.getLocalHostIp());

        String randomKey = "YOUR_APP_KEY";

        // The sign is the MD5 of the dot-joined string built here, ending with randomKey.
        String sign = DHSecurityUtils.getMd5(gameId + "." + "areaId" + "." + "uid" + "." + "roleId" + "." + proId + "."
                + "proNum"
                + "." + price + "." + channelId + "." + randomKey);

        dataMap.put("sign", sign);

        // The currency is fixed to "CNY" on this path, whatever currency payInfo carries.
        dataMap.put("currency", "CNY");
        dataMap.put("region", "" + payInfo.getRegion());

        //CP 下单地址
        String payurl = DHUrl.getCPOrderUrl(context);

        // isShowDialog is handed to DHHttpCallBack, which decides whether a loading window
        // appears.
        DHHttpUtils.post(context, payurl, dataMap,
                new DHHttpCallBack<String>(context, isShowDialog) {

                    @Override
                    public void onSuccess(String response) {
                        super.onSuccess(response);

                        Gson gson = new Gson();
                        try {
                            DHPlatformOrderResult result = gson.fromJson(response, DHPlatformOrderResult.class);
                            int resultCode = -1;
                            if (result != null) {
                                resultCode = result.getResult();
                            }

                            if (orderCallback != null) {
                                // A result code of 1 means success. Any other code, including -1
                                // when Gson returned null, goes to onFailed along with the raw
                                // response.
                                if (resultCode == 1) {
                                    orderCallback.onResult(result);
                                } else {
                                    orderCallback.onFailed(resultCode, response);
                                }
                            }
                        } catch (JsonSyntaxException e) {
                            // A reply that is not valid JSON is reported with code -1 and the
                            // parser's message.
                            new DHException().log();
                            if (orderCallback != null) {
                                orderCallback.onFailed(-1, e.getLocalizedMessage());
                            }
                        }
                    }

                    @Override
                    public void onFailure(Throwable t, int errorNo, String strMsg) {
                        super.onFailure(t, errorNo, strMsg);
                        if (orderCallback != null) {
                            orderCallback.onFailed(errorNo, strMsg);
                        }
                    }
                });

    }


    /**
     * 发送下单或验证订单请求
     *
     * @param context       上下文环境
     * @param payInfo       DHTransData
     * @param isRequestOrder        true 为下单请求，false 为验证订单请求
     * @param isShowDialog  是否显示loading窗口
     * @param orderCallback 回调
     */
    public void postOrderRequest(final Context context, final DHTransData payInfo, boolean isRequestOrder, final boolean isShowDialog, final PayResultCallback orderCallback) {
        // The saved login region takes precedence over any region already on payInfo, so it
        // overrides the values set by buildTransData and verifyOrder.
        String etlresult = PlatformRegistry.getSavedLoginResult(context);
        Gson mgson = new Gson();
        DHPlatformLoginResult mphloginr = null;
        try {
            mphloginr = mgson.fromJson(etlresult, DHPlatformLoginResult.class);
            Log.d("pay order request local logininfo  success  " + mphloginr.toString());
        } catch (Exception e) {
            Log.w("pay order wrrang  request local logininfo  fail  ");
        }

        // An empty or missing saved region leaves payInfo.region unchanged.
        if (mphloginr != null && !TextUtils.isEmpty(mphloginr.region)) {
            payInfo.region = Integer.parseInt(mphloginr.region);
        }

        ConcurrentHashMap<String, String> requestOrderData;
        // true sends the order-creation fields (getRequestOrderData); false sends the fields used
        // for verification or submission (getServerData).
        if (isRequestOrder) {
            requestOrderData = payInfo.getRequestOrderData();
        } else {
            requestOrderData = payInfo.getServerData();
        }

        //!<发送事件到数据收集接口
        DHLogAgent.getInstance().onEvent(context, "Event_Pay", "requestorder:" + isRequestOrder, requestOrderData.toString(), payInfo.getUserid(), payInfo.getAreaid(), payInfo.getRoleid());

        // The post goes to payInfo's own URL, so every caller sets payurl first: buildTransData,
        // verifyOrder, verifyOrderWithRetry and submitPay.
        DHHttpUtils.post(context, payInfo.getPayurl(), requestOrderData, new DHHttpCallBack<String>(context, isShowDialog) {

            @Override
            public void onSuccess(String response) {
                super.onSuccess(response);

                Gson gson = new Gson();
                try {
                    DHPlatformOrderResult result = gson.fromJson(response, DHPlatformOrderResult.class);
                    int resultCode = -1;
                    if (result != null) {
                        resultCode = result.getResult();
                    }

                    if (orderCallback != null) {
                        // Only result 1 reaches onResult. Every other code goes to onFailed, which
                        // the callers above treat as a reason to retry.
                        if (resultCode == 1) {
                            orderCallback.onResult(result);
                        } else {
                            orderCallback.onFailed(resultCode, response);
                        }
                    }
                } catch (JsonSyntaxException e) {
                    // A parse failure is reported with code -1, so callers retry malformed replies
                    // exactly like network failures.
                    new DHException().log();
                    if (orderCallback != null) {
                        orderCallback.onFailed(-1, e.getLocalizedMessage());
                    }
                }
            }

            @Override
            public void onFailure(Throwable t, int errorNo, String strMsg) {
                super.onFailure(t, errorNo, strMsg);
                // Network failures pass the HTTP error number and message through unchanged, and
                // the caller's retry logic takes over from here.
                if (orderCallback != null) {
                    orderCallback.onFailed(errorNo, strMsg);
                }
            }
        });

    }

}
