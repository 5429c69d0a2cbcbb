/*
 * Stand-in for the UC game SDK (sign-in and billing; not served by any registry): the application context the SDK was initialised with.
 */
package cn.uc.gamesdk;

import android.content.Context;

public class SdkContext {

    private static Context context;

    public static Context getContext() {
        return context;
    }

    static void setContext(Context ctx) {
        context = ctx;
    }
}
