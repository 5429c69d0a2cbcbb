/*
 * Holds a share outcome in four public fields, with no accessors or checks.
 */
package com.gartaro.flash.game.js.PostInfo;

/**
 *
 * @ClassName: ShareResult
 */
public class ShareResult {

    public int result;
    public int callbackId;
    public String errorMsg;
    public String activityId;

    public ShareResult() {}

}
