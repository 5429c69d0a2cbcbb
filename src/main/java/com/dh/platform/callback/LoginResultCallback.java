/*
 * Gives either a DHPlatformLoginResult on success or a status code and message on failure.
 */
package com.dh.platform.callback;

import com.dh.platform.entities.DHPlatformLoginResult;

public interface LoginResultCallback {
    void onResult(DHPlatformLoginResult loginResult);

    void onFailed(int statusCode, String msg);
}
