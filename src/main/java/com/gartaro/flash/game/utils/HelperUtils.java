/*
 * Returns a random UUID as 32 hex characters by removing its four hyphens.
 */
package com.gartaro.flash.game.utils;

import java.util.UUID;

/**
 * 随机数辅助类
 */

public class HelperUtils {

    /**
     * 使用java.util.UUID生成唯一标识
     */
    public static String getUUID() {
        return UUID.randomUUID().toString().replace("-", "");
    }

}
