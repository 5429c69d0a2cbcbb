/*
 * Holds one process-wide DHFramework whose DHConfig caches the app's manifest meta-data in a
 * Bundle and sets up logging from it. Each getConf call re-reads the meta-data into DATA. Log
 * setup runs only on the first call, guarded by logInitialized. MAINLOOP_HANDLER is a shared
 * Handler bound to the main thread.
 */
package com.dh.framework;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.dh.framework.utils.DHMetaDataUtils;
import com.dh.logsdk.log.Log;

public final class DHFramework {

	public static final float VERSION = 1.54f;
	private static final DHFramework instance = new DHFramework();
	/**
	 * Its callback returns true, so sent Messages are consumed with no effect; posted Runnables
	 * still run on the main thread because a Message's own callback is dispatched before the
	 * Handler callback.
	 */
	public static final Handler MAINLOOP_HANDLER = new Handler(Looper.getMainLooper(), new MainCallback());

	private static class MainCallback implements Handler.Callback {
		@Override
		public boolean handleMessage(Message msg) {
			return true;
		}
	}

	public class DHConfig {
		public Bundle DATA = null;// 读取meta-data信息
		/**
		 * Set after the first initConf, so later calls refresh DATA without applying the log
		 * settings again.
		 */
		boolean logInitialized = false;

		private DHConfig() {

		}

		public void initConf(Context context) {
			initMetaData(context);
			if (!logInitialized) {
				initLog(context);
				logInitialized = true;
			}
		}

		/**
		 * 读取meta-data配置信息
		 * 
		 * @param context
		 *            上下文
		 * @return 是否读取到配置
		 */
		public boolean initMetaData(Context context) {
			DATA = DHMetaDataUtils.getMetaData(context);
			return isInit();
		}

		public void initLog(Context context) {
			if (context != null) {
				// One meta-data flag turns printing, file writing and error output on or off
				// together; the package name is passed as the log path.
				boolean isLog = DHMetaDataUtils.getBoolean(context, "dh_log");
				Log.setPrint(isLog);
				Log.setWrite(isLog);
				Log.setError(isLog);
				Log.setCustomTagPrefix("DHUnion");
				Log.setPath(context.getPackageName());
				android.util.Log.i("DHUnion", "initLog: " + isLog);
			}
		}

		public boolean isInit() {
			// An empty Bundle counts as not initialised, the same as a failed read.
			return (DATA != null && !DATA.isEmpty());
		}

		@Override
		public String toString() {
			String content = DATA.toString();
			Log.d(content);
			return content;
		}
	}

	private final DHConfig config = new DHConfig();

	private DHFramework() {
	}

	public static DHFramework getInstance() {
		return instance;
	}

	/**
	 * 初始化配置信息
	 * 
	 * @param context
	 *            上下文
	 * @return 配置信息
	 */
	public DHConfig getConf(Context context) {
		// Meta-data is re-read on every call, but the same DHConfig object is returned each time,
		// so earlier holders see the refreshed DATA.
		config.initConf(context);
		return config;
	}

}
