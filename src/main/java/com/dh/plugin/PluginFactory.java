/*
 * Resolves each plugin interface to an implementation by asking DHHookUtils for a singleton of a
 * fixed class name. When that lookup returns null, it falls back to the singleton of the matching
 * built-in plugin class. Every getX method has a getDefaultX partner that returns the built-in one
 * directly, and PluginManager calls that partner when a plugin is not configured.
 * sendNoPluginResult is a separate helper that formats an error text and hands it straight to a
 * callback.
 */
package com.dh.plugin;

import com.dh.callback.IDHSDKCallback;
import com.dh.framework.utils.DHHookUtils;
import com.dh.plugin.base.ad.AdPlugin;
import com.dh.plugin.base.ad.IDHAd;
import com.dh.plugin.base.analysis.AnalysisPlugin;
import com.dh.plugin.base.analysis.IDHAnalysis;
import com.dh.plugin.base.faq.FaqPlugin;
import com.dh.plugin.base.faq.IDHFaq;
import com.dh.plugin.base.gamepad.GamePadPlugin;
import com.dh.plugin.base.gamepad.IDHGamePad;
import com.dh.plugin.base.platform.IDHPlatform;
import com.dh.plugin.base.platform.PlatformPlugin;
import com.dh.plugin.base.push.IDHPush;
import com.dh.plugin.base.push.PushPlugin;
import com.dh.plugin.base.share.IDHShare;
import com.dh.plugin.base.share.SharePlugin;
import com.dh.plugin.base.voice.IDHVoice;
import com.dh.plugin.base.voice.VoicePlugin;

/**
 * 反射加载插件单例，如果反射加载失败，则返回一个默认的对象，避免空指针使用
 */

public class PluginFactory {

	/**
	 * 返回插件为空的错误消息
	 */
	public static void sendNoPluginResult(int num, int requestCode,
			int resultCode, String resultData, IDHSDKCallback dhsdkCallback) {
		// For num 3 and resultData "x" the message is "No.3 plugin empty x"; dhsdkCallback must be
		// non-null, and it is invoked synchronously on the caller's thread.
		String msg = "No." + num + " plugin empty " + resultData;
		dhsdkCallback.onDHSDKResult(requestCode, resultCode, msg);
	}

	public static Object loadSingleton(String pluginImpl) {
		// The class name is passed through unchanged; every getX below treats a null return as
		// "plugin not present" and switches to its default.
		return DHHookUtils.getClassSingleton(pluginImpl);
	}

	public static IDHPlatform getPlatform() {
		Object pluginObj = loadSingleton("com.dh.platform.DHPlatform");
		// The cast is unchecked until run time, so an object that does not implement IDHPlatform
		// throws ClassCastException here instead of falling back; the same holds for every getX
		// below.
		IDHPlatform plugin = pluginObj != null ? (IDHPlatform) pluginObj : getDefaultPlatform();
		return plugin;
	}

	public static IDHPlatform getDefaultPlatform() {
		// Also used by PluginManager when the channel key is not configured, skipping the
		// reflective lookup entirely.
		return PlatformPlugin.getInstance();
	}

	public static IDHAnalysis getAnalysis() {
		Object pluginObj = loadSingleton("com.dh.analysis.DHAnalysis");
		IDHAnalysis plugin = pluginObj != null ? (IDHAnalysis) pluginObj : getDefaultAnalysis();
		return plugin;
	}

	public static IDHAnalysis getDefaultAnalysis() {
		return AnalysisPlugin.getInstance();
	}

	public static IDHFaq getFaq() {
		Object pluginObj = loadSingleton("com.dh.faq.DHFaq");
		IDHFaq plugin = pluginObj != null ? (IDHFaq) pluginObj : getDefaultFaq();
		return plugin;
	}

	public static IDHFaq getDefaultFaq() {
		return FaqPlugin.getInstance();
	}

	public static IDHShare getShare() {
		Object pluginObj = loadSingleton("com.dh.share.DHShare");
		IDHShare plugin = pluginObj != null ? (IDHShare) pluginObj : getDefaultShare();
		return plugin;
	}

	public static IDHShare getDefaultShare() {
		return SharePlugin.getInstance();
	}

	public static IDHAd getAd() {
		Object pluginObj = loadSingleton("com.dh.ad.DHAd");
		IDHAd plugin = pluginObj != null ? (IDHAd) pluginObj : getDefaultAd();
		return plugin;
	}

	public static IDHAd getDefaultAd() {
		return AdPlugin.getInstance();
	}

	public static IDHPush getPush() {
		Object pluginObj = loadSingleton("com.dh.push.DHPush");
		IDHPush plugin = pluginObj != null ? (IDHPush) pluginObj : getDefaultPush();
		return plugin;
	}

	public static IDHPush getDefaultPush() {
		return PushPlugin.getInstance();
	}

	public static IDHVoice getVoice() {
		// Same pattern as getPlatform; only the looked-up class name, the interface and the
		// fallback differ.
		Object pluginObj = loadSingleton("com.dh.voice.DHVoice");
		IDHVoice plugin = pluginObj != null ? (IDHVoice) pluginObj : getDefaultVoice();
		return plugin;
	}

	public static IDHVoice getDefaultVoice() {
		return VoicePlugin.getInstance();
	}

	public static IDHGamePad getGamePad() {
		// The gamepad result is what PluginManager forwards key and motion events to.
		Object pluginObj = loadSingleton("com.dh.gamepad.DHGamePad");
		IDHGamePad plugin = pluginObj != null ? (IDHGamePad) pluginObj : getDefaultGamePad();
		return plugin;
	}

	public static IDHGamePad getDefaultGamePad() {
		return GamePadPlugin.getInstance();
	}
}
