package com.gartaro.flash.game.component.x5utils;

import android.annotation.TargetApi;
import android.os.Build;

import java.lang.annotation.Documented;

/**
 * JavaScript接口注解
 * 在具有调用JavaScript的Function上面必须标注本注解，否则不能调用
 */
@Documented
@TargetApi(Build.VERSION_CODES.JELLY_BEAN_MR1)
@JavaScriptInterface
public @interface JavaScriptInterface {}
