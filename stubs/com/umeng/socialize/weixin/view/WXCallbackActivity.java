/*
 * Stand-in for umeng's WXCallbackActivity (not served by any registry): the activity WeChat answers to.
 */
package com.umeng.socialize.weixin.view;

import android.app.Activity;

/**
 * Empty here, unlike umeng's class, which takes WeChat's reply intent and hands it to its SDK.
 */
public class WXCallbackActivity extends Activity {
}
