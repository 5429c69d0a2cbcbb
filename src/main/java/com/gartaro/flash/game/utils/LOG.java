/*
 * Wraps android.util.Log behind static switches that all start off, so nothing prints until
 * setShowLog(true) turns the master switch and every level switch on together. Each level method
 * replaces a null message with "null" and prints only when both the master switch and its own
 * level switch are on. The three-argument forms put flag and a space before the message. logTime
 * checks only the master switch and reports seconds since its own first call.
 */
package com.gartaro.flash.game.utils;

import android.util.Log;

public class LOG {
    /**
     * state is read only once, during static initialisation, to seed the switches below; changing
     * it afterwards has no effect.
     */
    private static boolean state = false;
    private static boolean isLog = state;//总开关
    private static boolean isLogI = state;//info开关
    private static boolean isLogD = state;//debug开关
    private static boolean isLogW = state;//warning开关
    private static boolean isLogE = state;//error开关
    //只用来保存第一次调用这个方法的时刻，以后不再修改
    private static long start_up_time = 0;

    /**
     * @param isShowLog 是否显示调试日志 true:所有日志均显示
     */
    public static void setShowLog(boolean isShowLog) {
        // Both branches set all five switches to the same value, so this class offers no way to
        // enable a single level alone.
        if (isShowLog) {
            isLog = true;//总开关
            isLogI = true;//info开关
            isLogD = true;//debug开关
            isLogW = true;//warning开关
            isLogE = true;//error开关
        } else {
            isLog = false;//总开关
            isLogI = false;//info开关
            isLogD = false;//debug开关
            isLogW = false;//warning开关
            isLogE = false;//error开关
        }
    }

    public static void logI(String tag, String s) {
        if (s == null) {
            s = "null";
        }
        if (isLog && isLogI) {
            Log.i(tag, s);
        }
    }

    public static void logD(String tag, String s) {
        if (s == null) {
            s = "null";
        }
        if (isLog && isLogD) {
            Log.d(tag, s);
        }
    }

    public static void logW(String tag, String s) {
        if (s == null) {
            s = "null";
        }
        if (isLog && isLogW) {
            Log.w(tag, s);
        }
    }

    public static void logE(String tag, String s) {
        if (s == null) {
            s = "null";
        }
        if (isLog && isLogE) {
            Log.e(tag, s);
        }
    }

    public static void logI(String tag, String s, String flag) {
        if (s == null) {
            s = "null";
        }
        if (isLog && isLogI) {
            // With flag "net" and s "ok", this prints "net ok".
            Log.i(tag, flag + " " + s);
        }
    }

    public static void logD(String tag, String s, String flag) {
        if (s == null) {
            s = "null";
        }
        if (isLog && isLogD) {
            Log.d(tag, flag + " " + s);
        }
    }

    public static void logW(String tag, String s, String flag) {
        if (s == null) {
            s = "null";
        }
        if (isLog && isLogW) {
            Log.w(tag, flag + " " + s);
        }
    }

    public static void logE(String tag, String s, String flag) {
        if (s == null) {
            s = "null";
        }
        if (isLog && isLogE) {
            Log.e(tag, flag + " " + s);
        }
    }

    /**
     * 日志时间
     */
    public static void logTime(String tag, String s) {
        // Only the master switch is checked here, and output always goes out at error level
        // whatever isLogE holds.
        if(isLog){
            if (s == null) {
                s = "null";
            }
            // Zero marks "not started", so the first logTime call sets the base and prints 0.0. A
            // later call 1500 ms afterwards prints 1.5.
            if (start_up_time == 0) {
                start_up_time = System.currentTimeMillis();
            }
            long current_time = System.currentTimeMillis() - start_up_time;
            float seconds = (float) ((current_time) / 1000.0);
            Log.e(tag, s + "===" + seconds);
        }
    }
}
