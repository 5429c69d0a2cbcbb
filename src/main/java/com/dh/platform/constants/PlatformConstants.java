/*
 * Holds the shared message strings, result codes and login-type names used by the platform layer,
 * extending DHSDKConst so those constants are reachable through this class as well.
 */
package com.dh.platform.constants;

import com.dh.DHSDKConst;

/**
 * 平台相关常量
 */
public class PlatformConstants extends DHSDKConst
{
    
    /**
     * Messages returned with failing or finished operations; callers receive them as plain text,
     * so any change alters what they see.
     */
    public static final String FAIL_INIT_PLATFORM = "fail to init platform";
    public static final String FAIL_GET_PAY_INFO = "fail to get pay info";
    public static final String PAY_INFO_INCOMPLETE = "pay info incomplete";
    public static final String OPERATION_SUCCESS = "operation successed";
    
    public static final String OPERATION_FAILED = "operation_failed";
    public static final String OPERATION_COMPLETE = "operation_complete";
    public static final String USER_CANCEL = "user cancel";
    public static final String USER_CLOSE = "user close";


    /**
     * Result codes: zero is success, a negative value is failure and 1 means the operation is
     * still pending.
     */
    public static final int CODE_SUCCESS = 0;
    public static final int CODE_FAILURE = -1;
    public static final int CODE_PENDING = 1;

    /**
     * Messages for loading and restoring configuration.
     */
    public static final String LOAD_CONFIG_SUCCESS = "load config success";
    public static final String LOAD_CONFIG_FAILED = "load config failed";
    public static final String RESTORE_CONFIG_SUCCESS = "restore config success";


    /**
     * 默认登录方式
     */
    public static final String LOGIN_TYPE_COMMON = "LoginType_Common";

    /**
     * 注册登录
     */
    public static final String LOGIN_TYPE_REG = "LoginType_Reg";

    /**
     * TJL快速登录
     */
    public static final String LOGIN_TYPE_QUICK_TJL = "LoginType_Quick_Tjl";

    /**
     * 游客登录
     */
    public static final String LOGIN_TYPE_QUICK_VISITOR = "LoginType_Quick_Visitor";

    /**
     * 历史登录
     */
    public static final String LOGIN_TYPE_QUICK_HISTORY = "LoginType_Quick_History";

    /**
     * 账号绑定
     */
    public static final String LOGIN_TYPE_BINDING = "LoginType_Binding";

    public static final String LOGIN_TYPE_KD = "LoginType_Kd";

    /**
     * Payment and logout messages; each value is exact text returned to the caller.
     */
    public static final String PAY_ERROR = "PAY ERROY";

    public static final String PAY_USER_EXIT = "PAY USER EXIT";
    public static final String LOGOUT_SUCCESS = "login out success!";
    public static final String LOGOUT_FAILED = "login out failed!";

    /**
     * These init texts match the literal messages DHPlatform2uc passes for init success and
     * failure.
     */
    public static final String INIT_OK = "init ok";
    public static final String INIT_FAIL = "init fail";
    public static final String LOGIN_NULL = "login null";
    public static final String NET_NULL = "net null";
    /**
     * Unlike the other messages, this one is in Chinese.
     */
    public static final String RECHARGE_CLOSED = "充值系统已关闭";
}
