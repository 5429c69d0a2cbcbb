/*
 * Read-only login check result: an int result, a message, an id, a token and an int fl, with
 * getters only.
 */
package com.gartaro.flash.game.model.bean;

/**
 * 游戏服务端的登录校验结果
 */
public class LoginReturnBean {
    private int result;
    private String msg;
    private String id;
    private String token;
    private int fl;

    public int getResult() {
        return result;
    }

    public String getMsg() {
        return msg;
    }

    public String getId() {
        return id;
    }

    public String getToken() {
        return token;
    }

    public int getFl() {
        return fl;
    }
}
