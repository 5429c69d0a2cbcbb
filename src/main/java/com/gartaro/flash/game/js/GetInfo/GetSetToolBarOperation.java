/*
 * Serializable toolbar request: a callback id plus args that list the first row's entries as
 * strings. MainItemView parses it from page JSON.
 */
package com.gartaro.flash.game.js.GetInfo;

import java.io.Serializable;
import java.util.List;

/**
 * 页面设置的分享栏：回调id与第一行的目标
 */
public class GetSetToolBarOperation implements Serializable {
    private int callbackId;
    private ToolBarArgs args;

    public int getCallbackId() {
        return callbackId;
    }

    public ToolBarArgs getArgs() {
        return args;
    }

    public static class ToolBarArgs implements Serializable {
        /**
         * Null when the parsed JSON omits the field.
         */
        private List<String> firstLine;

        public List<String> getFirstLine() {
            return firstLine;
        }
    }
}
