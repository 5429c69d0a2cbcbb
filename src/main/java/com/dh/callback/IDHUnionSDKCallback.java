/*
 * Failure-only callback that carries the throwable, an error number and a message.
 */
package com.dh.callback;

/**
 * 联合插件分发的结果回调
 */
public interface IDHUnionSDKCallback {
    void onFailure(Throwable t, int errorNo, String strMsg);
}
