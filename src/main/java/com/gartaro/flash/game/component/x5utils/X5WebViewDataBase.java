/*
 * Empty class with no fields or methods.
 */
package com.gartaro.flash.game.component.x5utils;

public class X5WebViewDataBase{
}
