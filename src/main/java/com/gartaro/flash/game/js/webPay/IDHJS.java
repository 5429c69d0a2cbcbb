/*
 * Declares the payment and availability calls a page can make, plus the bridge name CDLAndroid.
 */
package com.gartaro.flash.game.js.webPay;

import android.webkit.JavascriptInterface;

public interface IDHJS {

	public static final String JS_NAME = "CDLAndroid";

	/**
	 * JS支付接口
	 */
	@JavascriptInterface
	void channelPayment(String arg);

	/**
	 * SDK是否可用
	 */
	@JavascriptInterface
	String sdkAvaliable();
}
