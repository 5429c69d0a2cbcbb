/*
 * Describes one video group by text fields and a childList of VideoInfo items, whose JSON key is
 * fixed by @SerializedName.
 */
package com.gartaro.flash.game.model.bean;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class VideoType {
    public String airTime;
    public String description;
    public String score;
    public String title;
    public String pic;
    public String dataId;
    public String moreURL;
    @SerializedName(value = "childList")
    public List<VideoInfo> childList;

}
