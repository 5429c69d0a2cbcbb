/*
 * Stand-in for the UC game SDK (sign-in and billing; not served by any registry): device identifiers, empty where the system refuses them.
 */
package cn.uc.gamesdk.util;

import android.content.Context;
import android.net.wifi.WifiManager;
import android.telephony.TelephonyManager;

import cn.uc.gamesdk.SdkContext;

public class DeviceInfo {

    private static TelephonyManager telephony() {
        return (TelephonyManager) SdkContext.getContext().getSystemService(Context.TELEPHONY_SERVICE);
    }

    public static String getImei() {
        try {
            return String.valueOf(telephony().getDeviceId());
        } catch (SecurityException e) {
            return "";
        }
    }

    public static String getImsi() {
        try {
            return String.valueOf(telephony().getSubscriberId());
        } catch (SecurityException e) {
            return "";
        }
    }

    public static String getMac() {
        WifiManager wifi = (WifiManager) SdkContext.getContext().getApplicationContext().getSystemService(Context.WIFI_SERVICE);
        return wifi == null || wifi.getConnectionInfo() == null ? "" : wifi.getConnectionInfo().getMacAddress();
    }
}
