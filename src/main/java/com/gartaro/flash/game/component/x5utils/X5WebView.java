/*
 * WebView subclass that turns on JavaScript and DOM storage in its settings when it is inflated
 * from XML.
 */
package com.gartaro.flash.game.component.x5utils;

import android.content.Context;
import android.util.AttributeSet;

import com.tencent.smtt.sdk.WebSettings;
import com.tencent.smtt.sdk.WebView;

/**
 * 腾讯 X5 内核的 WebView
 */
public class X5WebView extends WebView {

    public X5WebView(Context context, AttributeSet attrs) {
        super(context, attrs);
        WebSettings settings = getSettings();
        // Required for the JavaScript interfaces that MainItemView registers on this view.
        settings.setJavaScriptEnabled(true);
        settings.setDomStorageEnabled(true);
    }
}
