/*
 * Checked exception carrying only a message, so callers must catch or declare it.
 */
package com.gartaro.flash.game.model.net;

/**
 * 异常类
 */

public class ApiException extends Exception {
    public ApiException(String msg) {
        super(msg);
    }
}
