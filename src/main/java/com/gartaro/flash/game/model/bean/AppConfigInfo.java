/*
 * Holds app configuration values as plain private fields, each read and written through a matching
 * getter and setter with no checks or conversion. Nothing is computed or validated here, so
 * whatever the filler stores is returned unchanged.
 */
package com.gartaro.flash.game.model.bean;

/**
 * App配置信息
 */

public class AppConfigInfo {
    /**
     * String fields stay null and int fields stay 0 until their setter runs, so a caller reading
     * an unset config gets null or 0 rather than an error.
     */
    private String id;
    private String hxw;
    private String startUpImg;
    private String nextStartUpImg;
    /**
     * showTime, review and show are primitive ints, so an absent value cannot be told apart from
     * an explicit 0.
     */
    private int showTime;
    private int review;
    private int show;
    private String startUpLink;
    private String loadingImg;
    private String bottomBg;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getHxw() {
        return hxw;
    }

    public void setHxw(String hxw) {
        this.hxw = hxw;
    }

    public String getStartUpImg() {
        return startUpImg;
    }

    public void setStartUpImg(String startUpImg) {
        this.startUpImg = startUpImg;
    }

    public String getNextStartUpImg() {
        return nextStartUpImg;
    }

    public void setNextStartUpImg(String nextStartUpImg) {
        this.nextStartUpImg = nextStartUpImg;
    }

    public int getShowTime() {
        return showTime;
    }

    public void setShowTime(int showTime) {
        this.showTime = showTime;
    }

    public int getReview() {
        return review;
    }

    public void setReview(int review) {
        this.review = review;
    }

    public int getShow() {
        return show;
    }

    public void setShow(int show) {
        this.show = show;
    }

    public String getStartUpLink() {
        return startUpLink;
    }

    public void setStartUpLink(String startUpLink) {
        this.startUpLink = startUpLink;
    }

    public String getLoadingImg() {
        return loadingImg;
    }

    public void setLoadingImg(String loadingImg) {
        this.loadingImg = loadingImg;
    }

    public String getBottomBg() {
        return bottomBg;
    }

    public void setBottomBg(String bottomBg) {
        this.bottomBg = bottomBg;
    }
}
