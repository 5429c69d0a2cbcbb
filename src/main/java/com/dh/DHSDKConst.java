/*
 * Extends DHConst with integer request codes for SDK operations and string keys for device-code
 * operations. Within this class the request codes are all distinct, from 0x001 up to 0x01E.
 */
package com.dh;

import com.dh.framework.constant.DHConst;

public class DHSDKConst extends DHConst {

    /**
     * 登录
     */
    public static final int REQ_LOGIN = 0x001;
    /**
     * The codes are written in hexadecimal, so for example 0x00C is 12 and 0x01E is 30.
     */
    public static final int REQ_PAY = 0x002;
    public static final int REQ_AD = 0x005;
    public static final int REQ_SHARE = 0x006;
    public static final int REQ_PUSH = 0x007;
    public static final int REQ_ROOM_MEMBER = 0x00C;
    public static final int REQ_TRANSLATION = 0x00E; // 语音转换文字
    /**
     * Declared after 0x00E although its value is smaller; declaration order here does not follow
     * numeric order.
     */
    public static final int REQ_MESSAGE = 0x00D; // 客服留言
    public static final int REQ_VOICE_UPLOAD = 0x00F; // 语音上传
    public static final int REQ_VOICE_DOWNLOAD = 0x010; // 语音下载
    public static final int REQ_VOICE_PLAY = 0x011; // 语音播放
    public static final int REQ_VOICE_STT = 0x012; // 语音识别
    public static final int REQ_LIKE = 0x013; // 语音点赞
    public static final int REQ_SKUS = 0x014; // 相关的产品详细数据
    public static final int REQ_INVITE = 0x015;
    public static final int REQ_ADDICT = 0x016;
    
    /**
     * The three codes from here run on consecutively from 0x016, so 0x017, 0x018 and 0x019 follow
     * REQ_ADDICT directly.
     */
    public static final int REQ_LINK = 0x017;
    public static final int REQ_LINK_INFO = 0x018;
    public static final int REQ_AD_READY = 0x019; // 播放广告前的初始化
    
    public static final int REQ_JAPAN_CHECK_DEVICE = 0x01A; // 日本使用的设备码相关操作
    public static final int REQ_JAPAN_BIND_DEVICE = 0x01B; // 日本使用的设备码相关操作
    public static final int REQ_JAPAN_SETTING_CODE = 0x01C; // 日本使用的设备码相关操作
    public static final int REQ_JAPAN_QUICK_LOGIN = 0x01D; // 日本使用的设备码相关操作
    public static final int REQ_JAPAN_REQUEST_CODE = 0x01E; // 日本使用的设备码相关操作
    
    /**
     * Declared apart from the other low codes; it fills the value 0x004 between REQ_PAY (0x002)
     * and REQ_AD (0x005).
     */
    public static final int REQ_LOGIN_OUT = 0x004;

    /**
     * The four room codes occupy 0x008 to 0x00B, between REQ_PUSH (0x007) and REQ_ROOM_MEMBER
     * (0x00C).
     */
    public static final int REQ_ROOM_TEAM = 0x008;
    public static final int REQ_ROOM_NATIONAL = 0x009;
    public static final int REQ_ROOM_QUIT = 0x00A;
    public static final int REQ_ROOM_UPDATE = 0x00B;


    /**
     * String names for the device-code operations, kept alongside the numeric REQ_JAPAN_* codes
     * above.
     */
    public static final String CurrentDeviceCode = "currentDeviceCode";
    public static final String CheckDeviceCodeBind = "checkDeviceCodeBind";
    public static final String BindDeviceCode = "bindDeviceCode";
    public static final String DeviceCodeSetPwdWithDeviceCode = "deviceCodeSetPwdWithDeviceCode";
    public static final String DeviceCodeQuickLoginWithTarget = "deviceCodeQuickLoginWithTarget";
}
