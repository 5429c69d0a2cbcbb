/*
 * Gives a DHPlatformOrderResult on success; DHTransService deletes a stored trade on that path.
 */
package com.dh.platform.callback;

import com.dh.platform.entities.DHPlatformOrderResult;

public interface PayResultCallback {
    void onResult(DHPlatformOrderResult orderResult);

    void onFailed(int statusCode, String msg);
}
