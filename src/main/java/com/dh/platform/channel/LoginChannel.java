/*
 * Maps a login-type number to its name from PlatformConstants.
 */
package com.dh.platform.channel;

import com.dh.platform.constants.PlatformConstants;

/**
 * 登录方式编号与名称
 */
public class LoginChannel {

    private static final String[] CHANNELS = {PlatformConstants.LOGIN_TYPE_COMMON, PlatformConstants.LOGIN_TYPE_REG,
            PlatformConstants.LOGIN_TYPE_QUICK_TJL, PlatformConstants.LOGIN_TYPE_QUICK_VISITOR,
            PlatformConstants.LOGIN_TYPE_QUICK_HISTORY, PlatformConstants.LOGIN_TYPE_BINDING, PlatformConstants.LOGIN_TYPE_KD};

    private final int type;

    public LoginChannel(int type) {
        this.type = type;
    }

    public String getChannel() {
        // Indexes into the seven names. Out-of-range numbers come back as their own digits: 0
        // gives the LOGIN_TYPE_COMMON value, while 7 gives "7" and -1 gives "-1".
        return type >= 0 && type < CHANNELS.length ? CHANNELS[type] : String.valueOf(type);
    }
}
