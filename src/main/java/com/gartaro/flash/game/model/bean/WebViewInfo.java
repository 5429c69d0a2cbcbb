/*
 * Serializable holder of web page settings whose flags are boxed Booleans; if set to null, they
 * throw when unboxed in a condition.
 */
package com.gartaro.flash.game.model.bean;

import java.io.Serializable;

public class WebViewInfo implements Serializable{
    public String tag = "";
    public String title = "";
    public String url = "";
    public String activityId = "";
    public Boolean isFullScreen = false;
    public Boolean isDHLogin = false;
    public Boolean isShowMoreBtn = false;
    public Boolean isLandscape = false;
}
