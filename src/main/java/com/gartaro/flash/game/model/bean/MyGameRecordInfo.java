/*
 * Declares a class with no fields or methods, so it carries no data.
 */
package com.gartaro.flash.game.model.bean;

public class MyGameRecordInfo {
}
