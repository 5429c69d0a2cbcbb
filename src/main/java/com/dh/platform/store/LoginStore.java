/*
 * Writes the login result JSON through PlatformRegistry, where getSavedLoginResult and
 * PlatformConfig.getRegion read it back.
 */
package com.dh.platform.store;

import android.content.Context;

import com.dh.platform.utils.PlatformRegistry;

/**
 * 保存登录结果
 */
public class LoginStore {

    public static void saveLoginResult(Context context, String loginResult) {
        PlatformRegistry.saveLoginResult(context, loginResult);
    }
}
