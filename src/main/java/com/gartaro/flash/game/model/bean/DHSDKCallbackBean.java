/*
 * Holds the outcome of an SDK callback: a success flag, request and result codes, and result data.
 * Only resultData can be read back; the other three have setters only.
 */
package com.gartaro.flash.game.model.bean;

/**
 * DH SDK 的回调结果
 */
public class DHSDKCallbackBean {
    private boolean isOk;
    private int requestCode;
    private int resultCode;
    private String resultData;

    public void setIsOk(boolean isOk) {
        this.isOk = isOk;
    }

    public void setRequestCode(int requestCode) {
        this.requestCode = requestCode;
    }

    public void setResultCode(int resultCode) {
        this.resultCode = resultCode;
    }

    public String getResultData() {
        return resultData;
    }

    public void setResultData(String resultData) {
        this.resultData = resultData;
    }
}
