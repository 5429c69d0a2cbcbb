/*
 * Holds a response's code and msg strings plus its ret payload object.
 */
package com.gartaro.flash.game.model.bean;

import com.google.gson.annotations.SerializedName;

public class VideoResult {
    public String code;

    public String msg;

    @SerializedName(value = "ret")
    public VideoRes ret;

}
