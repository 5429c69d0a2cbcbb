/*
 * Keeps two boolean flags in a private SharedPreferences file, each read and possibly set in one
 * call. The first-run flag starts true and can be cleared; the debug flag starts false and can be
 * set. Writes go through apply(), so they are saved asynchronously, and both methods return the
 * value stored before the call's own write.
 */
package com.gartaro.flash.game.utils;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * 用于存储app相关的一些不易变动信息
 */

public class AppInfoHelper {

    private static final String AppInfoRecordFile = "App_Info_Record_File";

    /***
     * 是否第一次创建快捷方式.默认创建一次
     * */
    public static boolean isFirstSetAppCreateDesk(Context context, boolean isSetNotRemand){
        SharedPreferences setting = context.getSharedPreferences(AppInfoRecordFile,
                Context.MODE_PRIVATE);
        // An absent key reads as true, so the first call returns true; passing isSetNotRemand true
        // then stores false, and every later call returns false.
        Boolean res = setting.getBoolean("FIRST_APP_CREATE_DESK",true);
        if (res){
            if (isSetNotRemand){
                setting.edit().putBoolean("FIRST_APP_CREATE_DESK",false).apply();
            }
        }
        return res;
    }

    /***
     * debug模式
     * */
    public static boolean isSetDebugPattern(Context context,boolean isSetDebug){
        SharedPreferences setting = context.getSharedPreferences(AppInfoRecordFile,
                Context.MODE_PRIVATE);
        Boolean res = setting.getBoolean("SET_IS_DEBUG_PATTERN",false);
        // Returns false on the very call that turns debug on, so only later calls see true; no
        // call here clears the flag again.
        if (!res && isSetDebug){
            setting.edit().putBoolean("SET_IS_DEBUG_PATTERN",true).apply();
            return false;
        }else {
            return res;
        }
    }
}
