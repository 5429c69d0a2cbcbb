/*
 * Supplies the device, app and SDK values for log records. Each getter returns one value as a
 * string, taken from DHDeviceUtils, DHUtils, the build, a constant or the package metadata.
 * session_id is static, so every instance in the process reports the same one.
 */
package com.dh.log;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;

import com.dh.framework.exception.DHException;
import com.dh.framework.utils.DHDeviceUtils;
import com.dh.log.base.util.DHUtils;

public class DHLogBaseInfo {
    Context context;
    /**
     * Empty until the first getsession_id call creates it; it then lasts for the life of the
     * process.
     */
    static String session_id = "";

    public DHLogBaseInfo(Context context) {
        this.context = context;
    }

    // 获取deviceId,用于匹配同一设备的事件
    public String getdevice_id() {
        return DHDeviceUtils.getDeviceMD5(context);
    }

    // 获取系统类型
    public String getsystem_type() {
        return "android";
    }

    // 获取系统版本
    public String getsystem_version() {
        return DHDeviceUtils.GetSystemVersionRelsase();
    }

    // 获取屏幕分辨率
    public String getsystem_ratio() {
        return DHDeviceUtils.GetRatio(context);
    }

    // 获取包名
    public String getpackage_name() {
        return context.getPackageName();
    }

    // 获取包版本
    public String getpackage_version() {
        return DHDeviceUtils.getVersionCode(context);
    }

    // 获取网络状态
    public String getnetwork_type() {
        return DHDeviceUtils.GetNetTypeName(context);
    }

    //手机卡运营商信息
    public String getnetwork_operator(){
        return DHDeviceUtils.GetPhoneIESI(context);
    }

    // 获取品牌信息
    public String getdevice_brand() {
        return DHDeviceUtils.GetBrand();
    }

    // 获取设备型号
    public String getdevice_model() {
        return DHDeviceUtils.GetPhoneModelName();
    }

    // 获取设备序列号
    public String getserial_no() {
        // trim drops surrounding whitespace from the platform serial.
        return Build.SERIAL.trim();
    }

    // IMEI
    public String getimei() {
        return DHDeviceUtils.GetPhoneIEMI(context);
    }

    // MAC地址
    public String getmac() {
        return DHDeviceUtils.getWifiMac(context,0);
    }

    // 获取语言版本
    public String getlanguage() {
        return DHUtils.getLanguage();
    }

    // session_id
    public String getsession_id() {
        if (session_id.equals("")) {
            // Generated once as a 32-character random string and reused by every later call.
            session_id = DHUtils.getStringRandom(32);
        }
        return session_id;
    }

    // source_name
    public String getsource_name() {
        return "sdk_post_log";
    }

    // sdk_name
    public String getsdk_name() {
        return "DHFramwork";
    }

    // sdk_version
    public String getsdk_version() {
        // A fixed float turned into text, giving "1.54".
        return String.valueOf(1.54F);
    }

    // product_id
    public String getproduct_id() {
        Bundle metaData = null;
        try {
            ApplicationInfo appInfo = context.getPackageManager()
                    .getApplicationInfo(context.getPackageName(),
                            PackageManager.GET_META_DATA);
            metaData = appInfo.metaData;
        } catch (PackageManager.NameNotFoundException e) {
            new DHException(e).log();
        }
        String product_id = "";
        if (metaData != null) {
            // Bundle.getInt yields 0 when dh_appId is missing, giving "0". An empty string comes
            // back only when the metadata cannot be read.
            product_id = metaData.getInt("dh_appId") + "";
        }
        return product_id;
    }
}
