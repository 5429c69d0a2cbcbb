/*
 * Read-only login result holding the account, account id, guest id, login type, mobile info,
 * token, timestamp and sign, all stored as strings. With no setters or constructor arguments, the
 * fields can be filled only through direct field access.
 */
package com.gartaro.flash.game.model.bean;

/**
 * DH SDK 登录返回的账号信息
 */
public class LoginReturn {
    private String account;
    private String accountid;
    private String guestid;
    private String logintype;
    private String mobileinfo;
    private String token;
    private String timestamp;
    private String sign;

    public String getAccount() {
        return account;
    }

    public String getAccountid() {
        return accountid;
    }

    public String getGuestid() {
        return guestid;
    }

    public String getLogintype() {
        return logintype;
    }

    public String getMobileinfo() {
        return mobileinfo;
    }

    public String getToken() {
        return token;
    }

    public String getTimestamp() {
        return timestamp;
    }

    public String getSign() {
        return sign;
    }
}
