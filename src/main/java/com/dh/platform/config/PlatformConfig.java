/*
 * Decides the current region from saved login data, falling back to app meta-data.
 */
package com.dh.platform.config;

import android.content.Context;

import com.dh.framework.utils.DHJsonUtils;
import com.dh.framework.utils.DHMetaDataUtils;
import com.dh.framework.utils.DHTextUtils;
import com.dh.platform.entities.DHPlatformLoginResult;
import com.dh.platform.utils.PlatformRegistry;

public class PlatformConfig {

    /**
     * 当前 region：以登录信息为准，未登录时使用运营模式
     */
    public static int getRegion(Context context) {
        // A saved login JSON with a non-blank region wins, so region "2" gives 2; otherwise the
        // dh_mode meta-data value is used. The region text must be an integer, since
        // Integer.parseInt throws otherwise.
        DHPlatformLoginResult result = DHJsonUtils.fromJson(PlatformRegistry.getSavedLoginResult(context), DHPlatformLoginResult.class);
        if (result != null && !DHTextUtils.isEmpty(result.region)) {
            return Integer.parseInt(result.region);
        }
        return DHMetaDataUtils.getInt(context, "dh_mode");
    }
}
