/*
 * Sends results and calls into the page's NativeBridge object by loading javascript: URLs into an
 * X5WebView. Callers either pass a result string back for a numbered callback or invoke a named
 * callback. Any text placed inside a single-quoted JS literal first goes through escapeJsString.
 */
package com.gartaro.flash.game.utils;

import com.gartaro.flash.game.component.x5utils.X5WebView;

public class JSCallbackResultUtil {

    private static String getJSCallback(String method,int callbackId,String data){
        // For callback 5 and data ok this builds
        // javascript:NativeBridge.resultForCallback(5,'ok').
        return "javascript:"+method+"("+callbackId+",'"+escapeJsString(data)+"')";
    }
    private static String escapeJsString(String value){
        // String.valueOf turns a null argument into the text "null", so a null result reaches the
        // page as that string.
        String text = String.valueOf(value);
        StringBuilder sb = new StringBuilder(text.length());
        for (int i = 0; i < text.length(); i++){
            char c = text.charAt(i);
            if (c == '\'' || c == '"' || c == '\\' || c == '<' || c == '>' || c == '%'
                    || c < 0x20 || c == 0x7f || c == '\u2028' || c == '\u2029'){
                sb.append(String.format("\\u%04x", (int) c));
            } else {
                sb.append(c);
            }
        }
        return sb.toString();
    }
    private static String getJSDefaultCallback(int callbackId,String data){
        return getJSCallback("NativeBridge.resultForCallback",callbackId,data);
    }
    public static void sendCallbackResult(X5WebView webView, int callbackId, String data){
        // A callbackId of -1 means no callback is expected, and nothing is loaded.
        if (callbackId != -1){
            String jsUrl = getJSDefaultCallback(callbackId,data);
            LOG.logI("JSCallbackResultUtil","jsUrl="+jsUrl);
            webView.loadUrl(jsUrl);
        }
    }

    public static void UseJSMethod(X5WebView webView,String jsName){
        String jsUrl = "javascript:NativeBridge.callbacks['"+escapeJsString(jsName)+"']()";
        LOG.logI("JSCallbackResultUtil","UseJSMethod."+"jsUrl="+jsUrl);
        webView.loadUrl(jsUrl);
    }
}
