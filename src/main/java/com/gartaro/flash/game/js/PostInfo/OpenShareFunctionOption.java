/*
 * Carries settings for sharing and for a desktop shortcut: an activity id, a group id, and a
 * shortcut's title, link, icon and two display flags. It has plain getters and setters only, with
 * no checks, so any field may be null or false.
 */
package com.gartaro.flash.game.js.PostInfo;

import java.io.Serializable;

/**
 * @ClassName: OpenShareFunctionOption
 * @Description: 分享及桌面快捷方式的参数
 */
public class OpenShareFunctionOption implements Serializable {

    private String activityId;
    private String qqGroupId;
    private String deskTitle;
    private String deskLink;
    private String deskIcon;
    /**
     * Gson uses field names, so JSON keys here are isDeskFullScreen and showDeskMoreBtn, while the
     * accessors use different names (isDeskIsFullScreen, isDeskShowMoreBtn).
     */
    private boolean isDeskFullScreen;
    private boolean showDeskMoreBtn;

    public String getActivityId() {
        return activityId;
    }

    /**
     * Stores the argument as is, null included.
     */
    public void setActivityId(String id) {
        this.activityId = id;
    }

    public String getQqGroupId() {
        return qqGroupId;
    }

    public void setQqGroupId(String qqGroupId) {
        this.qqGroupId = qqGroupId;
    }

    public String getDeskTitle() {
        return deskTitle;
    }

    public void setDeskTitle(String deskTitle) {
        this.deskTitle = deskTitle;
    }

    public String getDeskLink() {
        return deskLink;
    }

    public void setDeskLink(String deskLink) {
        this.deskLink = deskLink;
    }

    public String getDeskIcon() {
        return deskIcon;
    }

    public void setDeskIcon(String deskIcon) {
        this.deskIcon = deskIcon;
    }

    public boolean isDeskIsFullScreen() {
        return isDeskFullScreen;
    }

    public void setDeskIsFullScreen(boolean deskIsFullScreen) {
        this.isDeskFullScreen = deskIsFullScreen;
    }

    public boolean isDeskShowMoreBtn() {
        return showDeskMoreBtn;
    }

    public void setDeskShowMoreBtn(boolean deskShowMoreBtn) {
        this.showDeskMoreBtn = deskShowMoreBtn;
    }
}
