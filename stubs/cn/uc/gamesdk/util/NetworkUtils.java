/*
 * Stand-in for the UC game SDK (sign-in and billing; not served by any registry): the active network.
 */
package cn.uc.gamesdk.util;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import cn.uc.gamesdk.SdkContext;

public class NetworkUtils {

    public static class Apn {
        private final String name;
        private final int code;

        Apn(String name, int code) {
            this.name = name;
            this.code = code;
        }

        public String getName() {
            return name;
        }

        public int getCode() {
            return code;
        }
    }

    public static Apn getApn() {
        ConnectivityManager cm = (ConnectivityManager) SdkContext.getContext().getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = cm == null ? null : cm.getActiveNetworkInfo();
        return info == null ? null : new Apn(info.getTypeName(), info.getType());
    }
}
