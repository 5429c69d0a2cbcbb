/*
 * Starts activities from the caller's Context through explicit Intents. It can open the main
 * screen, the welcome screen when the user is not logged in, a game activity class chosen by the
 * caller, and the share screen with three extras. Most routes build the Intent inline or through
 * the private jump helper; none add Intent flags.
 */
package com.gartaro.flash.game.utils;

import android.content.Context;
import android.content.Intent;

import com.gartaro.flash.game.app.App;
import com.gartaro.flash.game.app.UserManager;
import com.gartaro.flash.game.js.GetInfo.GetSetShareOperateMap;
import com.gartaro.flash.game.js.GetInfo.GetSetToolBarOperation;
import com.gartaro.flash.game.js.PostInfo.OpenShareFunctionOption;
import com.gartaro.flash.game.model.bean.VideoInfo;
import com.gartaro.flash.game.ui.activitys.MainActivity;
import com.gartaro.flash.game.ui.activitys.MultifunctionalShareActivity;
import com.gartaro.flash.game.ui.activitys.WelcomeActivity;

/**
 * Activity的跳转辅助类
 */

public class JumpUtil {

    public static void go2GameDetailsActivity(final Context ctx, String gameId){
    }

    public static void go2MyGameRecordActivity(Context ctx){
    }

    public static void go2MyForTestActivity(Context ctx){
    }


    public static void go2VideoListActivity(Context ctx, String catalogId, String catalogName){
    }


    public static void go2VideoListSearchActivity(Context ctx, String searchStr, String title){
    }

    public static void go2VideoInfoActivity(Context ctx, VideoInfo videoInfo){
    }

    /***
     * 跳转到首页的主页面
     * */
    public static void WelcomeGo2MainActivity(Context ctx){
        // The cast requires ctx to be a WelcomeActivity, and any other Context throws
        // ClassCastException. Finishing it after the start takes the welcome screen off the back
        // stack, so Back does not return to it.
        jump(ctx,MainActivity.class);
        ((WelcomeActivity)ctx).finish();
    }
    /***
     * 跳转到首页的主页面
     * */
    public static void Go2MainActivity(Context ctx){
        jump(ctx,MainActivity.class);
    }
    public static void Go2CaptureActivity(Context ctx){
    }
    public static void OpenLittleGame(Context ctx,Class<?> clasz){
    //跳转到小游戏界面
    Intent intent=new Intent(ctx,clasz);
    // clasz must be an Activity class declared in the manifest, or startActivity throws
    // ActivityNotFoundException.
    ctx.startActivity(intent);
}

    /**
     * No FLAG_ACTIVITY_NEW_TASK is added, so ctx should be an Activity rather than an application
     * Context.
     */
    private static void jump(Context ctx,Class<?> target){
        Intent intent = new Intent(ctx,target);
        ctx.startActivity(intent);
    }

    public static void go2WelcomeActivity(Context mContext){
        boolean isLogin = UserManager.getInstance().isLogin;
        // The welcome screen opens only for a user who is not logged in and only when App reports
        // no activity registered under that name. This avoids stacking a second welcome screen on
        // an open one.
        if (!isLogin){
            if (!App.getInstance().hasActivity("WelcomeActivity")){
                Intent intent = new Intent(mContext,WelcomeActivity.class);
                mContext.startActivity(intent);
            }
        }
    }

    /**
     * 跳转到多功能分享界面
     * */
    public static void goToShareOrFunctionActivity(Context context, GetSetToolBarOperation toolBarOperation,GetSetShareOperateMap operateMap, OpenShareFunctionOption shareFunction){
        Intent intent = new Intent(context, MultifunctionalShareActivity.class);
        // The share activity must read these three extras back under exactly these keys; each
        // object has to match a Serializable or Parcelable putExtra overload.
        intent.putExtra("getSetToolBarOperation",toolBarOperation);
        intent.putExtra("getSetShareOperateMap",operateMap);
        intent.putExtra("openShareFunctionOption",shareFunction);
        context.startActivity(intent);
    }
}
