/*
 * Holds a single string id, which can be read through its getter.
 */
package com.gartaro.flash.game.model.bean;

/**
 * 首页标签配置
 */
public class AppConfigTabInfo {
    private String id;

    public String getId() {
        return id;
    }
}
