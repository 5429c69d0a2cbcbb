/*
 * Single result callback carrying a request code, a result code and the result text.
 */
package com.dh.callback;

/**
 * SDK 结果回调
 */
public interface IDHSDKCallback {
    void onDHSDKResult(int requestCode, int resultCode, String resultData);
}
