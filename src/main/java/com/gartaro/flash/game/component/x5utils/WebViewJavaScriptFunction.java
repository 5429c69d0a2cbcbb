package com.gartaro.flash.game.component.x5utils;

/**
 * <j>
 * 实现自己定义的JavaScriptFunction接口，JavaScript会调用这里
 * <p><j/>
 */
public interface WebViewJavaScriptFunction {
	/**
	 * define interface
	 */
	void onJsFunctionCalled(String tag);
}
