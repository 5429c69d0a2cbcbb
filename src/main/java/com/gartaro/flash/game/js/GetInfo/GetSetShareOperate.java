/*
 * Serializable pair of a callback id and the share content (title, description, image address and
 * link), readable only through getters. MainItemView parses a map of these from page JSON by field
 * name.
 */
package com.gartaro.flash.game.js.GetInfo;

import java.io.Serializable;

/**
 * 页面设置的某个分享目标：回调id与分享内容
 */
public class GetSetShareOperate implements Serializable {
    private int callbackId;
    private ShareArgs args;

    public int getCallbackId() {
        return callbackId;
    }

    public ShareArgs getArgs() {
        return args;
    }

    /**
     * The nested content is serializable too, so the whole object can be serialized.
     */
    public static class ShareArgs implements Serializable {
        private String title;
        private String desc;
        private String imgUrl;
        private String link;

        public String getTitle() {
            return title;
        }

        public String getDesc() {
            return desc;
        }

        public String getImgUrl() {
            return imgUrl;
        }

        public String getLink() {
            return link;
        }
    }
}
