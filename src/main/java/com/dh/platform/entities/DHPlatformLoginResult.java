/*
 * A channel's login result, held as plain text fields. Gson fills them, and toString turns them
 * back into JSON.
 */
package com.dh.platform.entities;

import com.dh.framework.utils.DHJsonUtils;
import com.dh.framework.utils.DHTextUtils;

/**
 * 渠道登录校验结果
 */
public class DHPlatformLoginResult {
    /**
     * Fields start as empty text, so a freshly built object gives isLogin and clear no nulls.
     */
    public String accountid = "";
    public String account = "";
    public String guestid = "";
    public String mobileinfo = "";
    public String logintype = "";
    public String token = "";
    public String sign = "";
    public String memo = "";
    public String timestamp = "";
    public String region = "";

    /**
     * Counts as logged in when either accountid or guestid is non-blank, so a guest counts too.
     */
    public boolean isLogin() {
        return !DHTextUtils.isEmpty(accountid) || !DHTextUtils.isEmpty(guestid);
    }

    /**
     * Resets every field to empty text, after which isLogin returns false.
     */
    public void clear() {
        accountid = "";
        account = "";
        guestid = "";
        mobileinfo = "";
        logintype = "";
        token = "";
        sign = "";
        memo = "";
        timestamp = "";
        region = "";
    }

    @Override
    public String toString() {
        return DHJsonUtils.toJson(this);
    }
}
