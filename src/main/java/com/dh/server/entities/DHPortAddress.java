/*
 * Resolves the SDK and log addresses. A JSON copy saved in preferences wins field by field;
 * otherwise the dh_serverUrl meta-data value is used. savePortAddress writes the current fields
 * back as that JSON copy.
 */
package com.dh.server.entities;

import android.content.Context;

import com.dh.framework.utils.DHJsonUtils;
import com.dh.framework.utils.DHMetaDataUtils;
import com.dh.framework.utils.DHSPUtils;
import com.dh.framework.utils.DHTextUtils;

/**
 * DH 服务端的接口地址：保存的地址优先，默认取 meta-data dh_serverUrl
 */
public class DHPortAddress {

    private static final String KEY = "dh_port_address";

    public String sdkUrl;
    public String logUrl;

    /**
     * 恢复保存的地址
     *
     * @return 获取最新地址的接口
     */
    public String restorePortAddress(Context context) {
        DHPortAddress saved = DHJsonUtils.fromJson(DHSPUtils.getInstance(context).getString(KEY, ""), DHPortAddress.class);
        String server = DHMetaDataUtils.getString(context, "dh_serverUrl");
        // Each field falls back on its own: a saved copy with only logUrl still takes sdkUrl from
        // meta-data.
        sdkUrl = saved != null && !DHTextUtils.isEmpty(saved.sdkUrl) ? saved.sdkUrl : server;
        // With no saved logUrl and meta-data value S, the log address becomes S + "log".
        logUrl = saved != null && !DHTextUtils.isEmpty(saved.logUrl) ? saved.logUrl : server + "log";
        // The result is always the meta-data value plus "port", whatever copy is saved.
        return server + "port";
    }

    public void savePortAddress(Context context) {
        DHSPUtils.getInstance(context).setString(KEY, DHJsonUtils.toJson(this));
    }

    @Override
    public String toString() {
        return DHJsonUtils.toJson(this);
    }
}
