/*
 * Gathers device and network facts from Android system services and Build fields, and combines
 * some of them into device identifiers. getDeviceMD5 reads a MAC through getWifiMac, which may
 * briefly switch Wi-Fi on, and mixes in GetSystemValue or the IMEI before hashing with
 * DHSecurityUtils. It caches the result under "dh_mobileunique" in DHSPUtils and in a file through
 * DHFileUtils. createJapanMd5 builds a similar hash from MAC, Android ID, IMEI and serial without
 * storing it. The remaining methods are thin readers of connectivity, telephony, display, locale
 * and package data.
 */
package com.dh.framework.utils;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.util.DisplayMetrics;

import com.dh.framework.exception.DHException;
import com.dh.logsdk.log.Log;

import java.net.InetAddress;
import java.net.NetworkInterface;
import java.net.SocketException;
import java.util.Enumeration;
import java.util.Locale;
import java.util.Random;

import org.apache.http.conn.util.InetAddressUtils;

/**
 * 处理与设备有关的操作
 */
public class DHDeviceUtils {

    /**
     * 检测是否有网络
     *
     * @param context 上下文
     * @return 是否有网络
     */
    public static boolean isNetConnected(Context context){
        // -1 is the sentinel getDeviceNetType uses for no connectivity service, no active network,
        // or a network that is not connected. Every other value is a ConnectivityManager type
        // constant, so TYPE_MOBILE, which is 0, still counts as connected.
        int netType = getDeviceNetType(context);
        Log.d("connected network type: " + netType);
        return netType != -1;
    }
    /**
     * 检测手机网络状态
     *
     * @return -1 无可用网络<br/>
     *         其他值为当前连接网络的类型(NetworkInfo.getType())
     */
    private static int getDeviceNetType(Context context) {
        ConnectivityManager conMgr = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        if(conMgr == null){
            return -1;
        }
        NetworkInfo info = conMgr.getActiveNetworkInfo();
        // A network that exists but is still connecting is reported the same as having no network.
        if(info == null || !info.isConnected()){
            return -1;
        }
        Log.d("Device has active network");
        return info.getType();
    }

    /**
     * 获取网络类型
     */
    public static String GetNetTypeName(Context context) {
        //返回一个ConnectivityManager类用来感应网络信息 其中包括WIFI和3g等网络状态信息
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        //返回一个NetworkInfo类的对象用户连接网络
        NetworkInfo activeNetInfo = cm.getActiveNetworkInfo();

        // Kept when there is no active network. For mobile data the subtype name, for example
        // "LTE", is returned; for other networks it is the type name, such as "WIFI".
        String NetTypeName = "no service";
        if (activeNetInfo != null) {
            if (activeNetInfo.getType() == ConnectivityManager.TYPE_MOBILE) {
                //用于判断网络类型
                NetTypeName = activeNetInfo.getSubtypeName();
            } else {
                NetTypeName = activeNetInfo.getTypeName();
            }
        }
        return NetTypeName;
    }

    /**
     * 获取网络ip
     *
     * @return 获取当前ipv4地址
     */
    public static String getLocalHostIp() {
        String ipaddress = "";
        try {
            Enumeration<NetworkInterface> en = NetworkInterface.getNetworkInterfaces();
            // 遍历所用的网络接口
            search:
            while (en.hasMoreElements()) {
                // 得到每一个网络接口绑定的所有ip
                NetworkInterface nif = en.nextElement();
                Enumeration<InetAddress> inet = nif.getInetAddresses();
                // 遍历每一个接口绑定的所有ip
                while (inet.hasMoreElements()) {
                    InetAddress ip = inet.nextElement();
                    // Loopback addresses and any address whose text is not IPv4 form are skipped,
                    // so IPv6 addresses never match.
                    if (!ip.isLoopbackAddress() && InetAddressUtils.isIPv4Address(ip.getHostAddress())) {
                        ipaddress = ip.getHostAddress();
                        Log.d("got device local ipv4");
                        // The labelled break leaves both loops, so the first non-loopback IPv4
                        // address in interface order wins. With no match, or after a
                        // SocketException, the empty string is returned.
                        break search;
                    }
                }
            }
        } catch (SocketException e) {
            new DHException(e).log();
        }
        Log.d("local ipv4: " + ipaddress);
        return ipaddress;
    }


    /**
     * 获取设备md5
     */
    @SuppressLint("DefaultLocale")
    @Deprecated
    public static String getDeviceMD5(Context context) {
        // Resolution order is the preference value, then the file copy, then a freshly computed
        // hash. Afterwards both stores hold a value, and when both already exist the preference
        // copy is returned even if the file differs.
        String result = null;
        DHSPUtils config = DHSPUtils.getInstance(context);
        //尝试从sp中获取
        result = config.getString("dh_mobileunique", "");
        // Read before the emptiness test because it both refills an empty preference and decides
        // below whether the file must be written.
        String deviceMd5 = DHFileUtils.getLocalDeviceMd5(context);
        //若为空,就从外置存储中获取,若外置存储中不为空,则更新到sp中
        if (DHTextUtils.isEmpty(result)) {
            if (!DHTextUtils.isEmpty(deviceMd5)) {
                result = deviceMd5;
                config.setString("dh_mobileunique", result);
            } else {
                String macId = getWifiMac(context, 10);
                Log.d("Device MD5 android os version: " + Build.VERSION.SDK_INT);
                // Both addresses are treated as placeholders rather than a real MAC, so the hash
                // input falls back to GetSystemValue, which already includes the IMEI. A real MAC
                // has the IMEI appended instead.
                if ("02:00:00:00:00:00".equals(macId) || "00:00:00:00:00:00".equals(macId)) {
                    macId = GetSystemValue(context);
                } else {
                    macId += GetPhoneIEMI(context);
                }
                Log.d("Device MD5 method : GetPhoneIEMI");
                Log.d("Device mac : " + macId);
                result = DHSecurityUtils.getMd5(macId);
                // Writing to both stores lets later calls return the same value without
                // recomputing it.
                config.setString("dh_mobileunique", result);
                DHFileUtils.setLocalDeviceMd5(context, result);
            }
        } else {
            //若sp中有数据,则更新到外置存储中
            if (DHTextUtils.isEmpty(deviceMd5)) {
                DHFileUtils.setLocalDeviceMd5(context, result);
            }
        }
        Log.d("Device MD5: " + result);
        return result;
    }

    public static String getAndroidId(Context context) {
        String androidID = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        return androidID;
    }

    /**
     * 当前方案为针对日本版且直接产生md5,不存储
     */
    public static String createJapanMd5(Context context) {
        String result = null;
        // With a placeholder MAC, the base becomes the build properties plus the Android ID; with
        // a real MAC, the MAC itself is the base. IMEI and serial are appended only when
        // non-empty, so a missing value adds nothing to the hashed text.
        String macId = getWifiMac(context, 10);
        Log.d("Device MD5 android os version: " + Build.VERSION.SDK_INT);
        if ("02:00:00:00:00:00".equals(macId) || "00:00:00:00:00:00".equals(macId)) {
            macId = GetSystemValueTwo(context);
            if(!TextUtils.isEmpty(getAndroidId(context))){
                macId += getAndroidId(context);
            }
        }
        if(!TextUtils.isEmpty(GetPhoneIMEI(context))){
            macId += GetPhoneIMEI(context);
        }
        if(!TextUtils.isEmpty(GetSerial())){
            macId += GetSerial();
        }
        result = DHSecurityUtils.getMd5(macId);
        return result;
    }


    /**
     * 返回由随机字母或数字组成的指定长度的字符串
     *
     * @param length 生成字符串的指定长度
     * @return 由给定字符字符串长度组成的字符串
     */
    public static String getStringRandom(int length) {
        String val = "";
        Random random = new Random();
        // 参数length，表示生成几位随机数
        for (int i = 0; i < length; i++) {
            // Each position is a coin flip between a letter and a digit. Letters take a second
            // flip for case: offset 65 gives 'A' to 'Z' and 97 gives 'a' to 'z'. For example, temp
            // 97 with nextInt(26) returning 2 adds 'c'. A length of 0 or less returns the empty
            // string.
            String charOrNum = random.nextInt(2) % 2 == 0 ? "char" : "num";
            // 输出字母还是数字
            if ("char".equalsIgnoreCase(charOrNum)) {
                // 输出是大写字母还是小写字母
                int temp = random.nextInt(2) % 2 == 0 ? 65 : 97;
                val += (char) (random.nextInt(26) + temp);
            } else if ("num".equalsIgnoreCase(charOrNum)) {
                val += String.valueOf(random.nextInt(10));
            }
        }
        return val;
    }

    /**
     * 获取版本号
     */
    public static String getVersionCode(Context context) {
        PackageManager packageManager = context.getPackageManager();
        PackageInfo packageInfo;
        String versioncode = "";
        try {
            packageInfo = packageManager.getPackageInfo(context.getPackageName(), 0);
            // The numeric versionCode is turned into text; the empty string remains if the app's
            // own package lookup fails.
            versioncode = packageInfo.versionCode + "";
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return versioncode;
    }

    /**
     * 获取mac地址
     */
    public static String getWifiMac(Context context, int internal) {
        String macId = null;
        WifiManager wifiManager = null;
        try {
            wifiManager = (WifiManager) context.getSystemService(Context.WIFI_SERVICE);
        } catch (Exception e) {
            new DHException("dh_get_mac", e).log();
        }
        if (wifiManager != null) {
            // A MAC readable without touching the Wi-Fi state returns at once, skipping the toggle
            // and the fallback.
            macId = tryGetMAC(wifiManager);
            if (!DHTextUtils.isEmpty(macId)) {
                Log.d("dh_get_mac", "mac - 1 -->> " + macId);
                return macId;
            }
            // Wi-Fi is switched on only when it is neither enabled nor enabling. The flag records
            // that, so only a radio this method turned on is switched back off below.
            boolean isOkWifi = tryOpenMAC(wifiManager);
            // internal is the number of read attempts, with a 200 ms pause before every attempt
            // except the first. internal 10 waits at most 9 × 200 = 1800 ms, and 0 or less makes
            // no attempt.
            for (int i = 0; i < internal; i++) {
                if (i != 0) {
                    try {
                        Thread.sleep(200L);
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }
                }
                macId = tryGetMAC(wifiManager);
                if (!TextUtils.isEmpty(macId)) {
                    break;
                }
            }
            if (isOkWifi) {
                tryCloseMAC(wifiManager);
            }
        }
        if (!DHTextUtils.isEmpty(macId)) {
            macId.trim();
        }
        // When no MAC was read, the build-property string is returned instead, so the result can
        // be a non-MAC value that the callers' placeholder checks do not match.
        if (DHTextUtils.isEmpty(macId)) {
            macId = GetSystemValue(context);
        }
        Log.d("dh_get_mac", "mac - 2 -->> " + macId);
        return macId;
    }

    /**
     * 获取当前手机网络类型
     */
    public static int GetOperatorsNetType(Context context) {
        TelephonyManager mTelephonyManager = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
        int netType = mTelephonyManager.getNetworkType();
        return netType;
    }

    private static boolean tryOpenMAC(WifiManager wifiManager) {
        boolean isOkWifi = false;
        int wifiState = wifiManager.getWifiState();
        if ((wifiState != WifiManager.WIFI_STATE_ENABLED) && (wifiState != WifiManager.WIFI_STATE_ENABLING)) {
            wifiManager.setWifiEnabled(true);
            isOkWifi = true;
        }

        return isOkWifi;
    }

    private static void tryCloseMAC(WifiManager wifiManager) {
        wifiManager.setWifiEnabled(false);
    }

    private static String tryGetMAC(WifiManager wifiManager) {
        String macId = null;
        WifiInfo info = wifiManager.getConnectionInfo();
        if ((info != null) && !TextUtils.isEmpty(info.getMacAddress()))
            macId = info.getMacAddress().trim().toUpperCase(Locale.ENGLISH);
        return macId;
    }

    /**
     * 获得系统版本显示标识
     *
     * @return 系统版本显示标识
     */
    public static String GetSystemDispay() {
        return android.os.Build.DISPLAY;
    }

    /**
     * 系统版本号
     */
    public static String GetSystemVersionRelsase() {
        return android.os.Build.VERSION.RELEASE;
    }

    /**
     * 获取设备序列号
     */
    public static String GetSerial(){
        String serial = Build.SERIAL.trim();
        Log.d("serial:" + serial);
        if(DHTextUtils.isEmpty(serial)){
            serial = "";
        }
        return serial;
    }

    /**
     * 获取屏幕分辨率
     */
    public static String GetRatio(Context context) {
        DisplayMetrics dm = context.getResources().getDisplayMetrics();
        int w_screen = dm.widthPixels;
        int h_screen = dm.heightPixels;
        // Height comes first: a 1080 by 1920 portrait screen gives "1920*1080".
        return h_screen + "*" + w_screen;
    }

    public static String GetBrand() {
        return android.os.Build.BRAND;
    }

    /**
     * 获得系统指纹
     *
     * @return 系统指纹
     */
    public static String GetSystemFingerprint() {
        return android.os.Build.FINGERPRINT;
    }

    /**
     * 获取手机型号
     */
    public static String GetPhoneModelName() {
        return android.os.Build.MODEL;
    }

    /**
     * 获取sdk 版本号
     */
    public static String GetAndroidSDKCode() {
        return String.valueOf(Build.VERSION.SDK_INT);
    }

    /**
     * 获取IEMI号
     */
    public static String GetPhoneIEMI(Context context) {
        // Same result as GetPhoneIMEI; getDeviceMD5 and GetSystemValue call this spelling.
        return GetPhoneIMEI(context);
    }

    /**
     * 获取IMEI号
     *
     * @return String IMEI
     */
    public static String GetPhoneIMEI(Context context) {
        TelephonyManager mTelephonyManager = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
        String szImei = null;
        try {
            // Without phone-state permission getDeviceId throws SecurityException, which is caught
            // here so null is returned.
            szImei = mTelephonyManager.getDeviceId();
        } catch (SecurityException e) {
            Log.d("no device id: " + e.getMessage());
        }
        return szImei;
    }

    /**
     * 获取IMSI号
     */
    public static String GetPhoneIMSI(Context context) {
        TelephonyManager mTelephonyManager = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
        String IMSI = mTelephonyManager.getSubscriberId();
        return IMSI;
    }

    /**
     * 获取PhoneIESI号码
     */
    public static String GetPhoneIESI(Context context) {
        TelephonyManager mTelephonyManager = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
        String ISI = null;
        try {
            // Same lookup as GetPhoneIMSI, but here a SecurityException gives null instead of
            // reaching the caller.
            ISI = mTelephonyManager.getSubscriberId();
        } catch (SecurityException e) {
            Log.d("no subscriber id: " + e.getMessage());
        }
        return ISI;
    }

    /**
     * 获取sim网络提供者
     */
    public static String GetSimOperatorName(Context context) {
        TelephonyManager mTelephonyManager = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
        String simOperatorName = mTelephonyManager.getSimOperatorName();
        return simOperatorName;
    }

    /**
     * 获取系统指纹信息,为空时追加时间戳
     *
     * @return java.lang.String
     */
    public static String GetSystemValue(Context context) {
        // The parts are joined without separators, so the individual fields cannot be split apart
        // again. The SDK level digits are always present, so the trimmed string is never empty.
        String sysValue = GetSystemDispay()
                + GetSystemFingerprint()
                + GetSystemVersionRelsase()
                + GetPhoneModelName()
                + GetAndroidSDKCode()
                + GetPhoneIEMI(context);
        if (!DHTextUtils.isEmpty(sysValue)) {
            sysValue = sysValue.trim();
        }
        if (DHTextUtils.isEmpty(sysValue)) {
            sysValue += System.currentTimeMillis();
        }
        Log.d("sysValue: " + sysValue);
        return sysValue;
    }

    /**
     * 获取系统指纹信息(不含IEMI),为空时追加时间戳
     *
     * @return java.lang.String
     */
    public static String GetSystemValueTwo(Context context) {
        // Same as GetSystemValue but without the IMEI, which lets createJapanMd5 add the IMEI
        // itself only when it is non-empty.
        String sysValue = GetSystemDispay()
                + GetSystemFingerprint()
                + GetSystemVersionRelsase()
                + GetPhoneModelName()
                + GetAndroidSDKCode();
        if (!DHTextUtils.isEmpty(sysValue)) {
            sysValue = sysValue.trim();
        }
        if (DHTextUtils.isEmpty(sysValue)) {
            sysValue += System.currentTimeMillis();
        }
        Log.d("sysValue: " + sysValue);
        return sysValue;
    }

    /**
     * 获取设备当前语言
     */
    public static String getLanguage() {
        // Only the language code of the default locale, such as "zh", without the region part.
        String language = Locale.getDefault().getLanguage();
        return language;
    }
}
