/*
 * Gives a DHTransData on success, or a status code and message on failure.
 */
package com.dh.platform.callback;

import com.dh.platform.entities.DHTransData;

public interface OrderCallback {
    void onResult(DHTransData transData);

    void onFailed(int statusCode, String msg);
}
