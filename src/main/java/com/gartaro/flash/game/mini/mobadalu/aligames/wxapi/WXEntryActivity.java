package com.gartaro.flash.game.mini.mobadalu.aligames.wxapi;

import com.umeng.socialize.weixin.view.WXCallbackActivity;

/**
 *
 * UmengSocial的设计方式需要创建对应的包名，用于接收微信的回调
 */
public class WXEntryActivity extends WXCallbackActivity{

}
