/*
 * Mutable bean pairing an untyped argument object with an integer callbackId, each set and read
 * through plain accessors.
 */
package com.gartaro.flash.game.js.GetInfo;

/**
 * 获取方法调用对象的类
 */
public class GetInfoDefault {
    private int callbackId; //代表获取哪一个活动里面set数据的回调分别执行 这个对应的是j被调用方法里面第二位数据
    private Object args;  //这个对应的是j被调用方法里面第一个参数

    public int getCallbackId() {
        return callbackId;
    }

    public void setCallbackId(int callbackId) {
        this.callbackId = callbackId;
    }

    public Object getArgs() {
        return args;
    }

    public void setArgs(Object args) {
        this.args = args;
    }
}
