/*
 * Converts dp to pixels by handing off to ScreenUtil.dip2px, which does the rounding.
 */
package com.gartaro.flash.game.utils;

import android.content.Context;

public class DemiUitls {

    public static int dip2px(Context context, float dpValue) {
        return ScreenUtil.dip2px(context, dpValue);
    }
}
