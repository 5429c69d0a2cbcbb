/*
 * Stand-in for the UC game SDK (sign-in and billing; not served by any registry): the SDK's version.
 */
package cn.uc.gamesdk;

public class SdkInfo {

    public static String getVersion() {
        return "7.3.4.2";
    }
}
