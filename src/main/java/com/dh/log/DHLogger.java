/*
 * Buffers log lines per event type and flushes them when a call marks the event as ended. The
 * static d/w/e overloads that take an event type route into the one shared instance. Its
 * synchronized log method appends to a per-type list in map. An end call triggers logHandler,
 * which either echoes the buffer to the console or, for any logger type other than DEBUG, writes
 * one JSON record with session and device fields to the local log file through DHUtils.saveLocal.
 * The buffer is then discarded. The one-argument d/w/e write straight to Log with the configured
 * tag.
 */
package com.dh.log;

import com.dh.log.base.util.DHUtils;
import com.dh.logsdk.log.Log;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ConcurrentHashMap;

import org.json.JSONObject;

/**
 * 
 * @ClassName: DHLogger
 * @Description: 日志管理模块入口
 * 
 */
public final class DHLogger {

	/**
	 * DHLogger模块版本号
	 */
	private static final String VERSION = "1.27";

	/**
	 * Single instance that owns the buffer map; every static entry point delegates to it, so all
	 * callers share one set of buffers.
	 */
	private static final DHLogger mDHlogger = new DHLogger();

	private DHLogger() {

	}

	/**
	 * @return DHLogger模块版本号
	 */
	public static String getDHLoggerVersion() {
		return DHLogger.VERSION;
	}

	/**
	 * 
	 * @Title: d
	 * @Description: debug日志级别日志输出
	 * @param log
	 */
	public static void d(String log) {
		Log.d(DHLogInit.getInstance().getTag(), log);
	}

	/**
	 * 
	 * @Title: w
	 * @Description: warn日志级别日志输出
	 * @param log
	 */
	public static void w(String log) {
		Log.w(DHLogInit.getInstance().getTag(), log);
	}

	/**
	 * 
	 * @Title: e
	 * @Description: error日志级别日志输出
	 * @param log
	 */
	public static void e(String log) {
		Log.e(DHLogInit.getInstance().getTag(), log);
	}

	/**
	 * Output modes passed as loggerModel. Here the mode only decides whether an ended buffer is
	 * echoed, in the switch inside log; saving to the file follows the logger type in logHandler.
	 */
	public static final class LoggerModel {

		/**
		 * 上传到服务器
		 */
		public static final int UPSERVER = 1;

		/**
		 * 保存到本地
		 */
		public static final int LOCALSAVE = 2;

		/**
		 * 控制台回显
		 */
		public static final int ECHO = 3;
		/**
		 * 保存到本地并在控制台打印
		 */
		public static final int LOCALSAVE_ECHO = 4;
		/**
		 * 上传到服务器并在控制台打印
		 */
		public static final int UPSERVER_ECHO = 5;

	}

	/**
	 * Level characters stored in the record's log_level field and used to pick d, e or w when
	 * echoing.
	 */
	private static final class LoggerLevel {
		public static final char ERROR = 'e';
		public static final char NOMAL = 'd';
		public static final char WRONG = 'w';
	}

	/**
	 * Appends log to the eventType buffer; passing end as true flushes that buffer and then clears
	 * it.
	 */
	public static void d(String eventType, int loggerModel, boolean end,
			String log) {
		mDHlogger.log(eventType, loggerModel, end, log, LoggerLevel.NOMAL);
	}

	public static void w(String eventType, int loggerModel, boolean end,
			String log) {
		mDHlogger.log(eventType, loggerModel, end, log, LoggerLevel.WRONG);

	}

	public static void e(String eventType, int loggerModel, boolean end,
			String log) {
		mDHlogger.log(eventType, loggerModel, end, log, LoggerLevel.ERROR);

	}

	public static void addInfo(String tag, String value) {
		DHLogInit.getInstance().pushInfo(tag, value);
	}

	/**
	 * Buffers keyed by event type; a list lives from the first call for a type until its end call
	 * or cancle.
	 */
	private ConcurrentHashMap<String, List<String>> map = new ConcurrentHashMap<String, List<String>>();

	/**
	 * Drops any buffered lines for eventType without writing them anywhere.
	 */
	public static void cancle(String eventType) {
		mDHlogger.cancleType(eventType);
	}

	/**
	 * An unknown type is a no-op; after removal, the next call for this type starts a fresh list.
	 */
	private synchronized void cancleType(String eventType) {
		if (map.containsKey(eventType)) {
			List<String> list = map.remove(eventType);
			if (list != null) {
				list.clear();
			}
		}
	}

	@SuppressWarnings("static-access")
	private void logHandler(String eventType, char level) {
		StringBuilder builder = new StringBuilder();
		// Logger type picks the sink: DEBUG only echoes, and any other value writes a JSON record
		// to the local file.
		int type = DHLogInit.getInstance().getLoggerType();
		// Only called from log after the entry was added, so the list exists here.
		List<String> list = map.get(eventType);
		for (String e : list) {
			builder.append(e + System.getProperty("line.separator"));
		}

		switch (type) {
		case DHLogInit.LoggerType.DEBUG:
			log(eventType, level);
			break;
		default:
			synchronized (DHLogger.class) {
				// ConcurrentHashMap rejects null values, so each getValue lookup below must return
				// a non-null string or put throws.
				ConcurrentHashMap<String, String> baseInfo = new ConcurrentHashMap<String, String>();
				baseInfo.put("log_type", eventType);
				baseInfo.put("log_level", String.valueOf(level));
				// 时间戳
				baseInfo.put("timestamp",
						DHUtils.getCurrentTime());
				// 事务编号
				baseInfo.put("session_id",
						DHLogInit.getInstance().getValue("session_id"));
				// 账号ID
				baseInfo.put("account_id",
						DHLogInit.getInstance().getValue("account_id"));
				// sdk名称
				baseInfo.put("sdk_name",
						DHLogInit.getInstance().getValue("sdk_name"));
				baseInfo.put("channel_name",
						DHLogInit.getInstance().getValue("channel_name"));
				// pacakge name
				baseInfo.put("package_name",
						DHLogInit.getInstance()
								.getValue("package_name"));
				baseInfo.put("system_type",
						DHLogInit.getInstance().getValue("system_type"));
				baseInfo.put("source_name",
						DHLogInit.getInstance().getValue("source_name"));
				// product id
				baseInfo.put("product_id",
						DHLogInit.getInstance().getValue("product_id"));
				baseInfo.put("imei",
						DHLogInit.getInstance().getValue("imei"));
				// 详细的log内容
				baseInfo.put("log", builder.toString()
						.replace("{", "").replace("}", ""));

				// Braces were stripped from the joined lines, so the log field carries none; the
				// record is then appended to log.txt as one line.
				JSONObject obj = new JSONObject(baseInfo);
				DHUtils.saveLocal(obj.toString(), level);
			}
			break;
		}

	}

	@SuppressWarnings("static-access")
	private synchronized void log(String eventType, int type, boolean end, String log,
			char level) {
		if (map.containsKey(eventType)) {
			List<String> list = map.get(eventType);
			// Once a buffer holds 7 entries, further non-end lines are dropped, but an end line is
			// always appended. Example: with 7 buffered, an eighth non-end call returns here, and
			// the end call then adds its line, making 8.
			if (list.size() > 6 && !end) {
				return;
			}
			list.add(log);
			map.put(eventType, list);
			if (end) {
				logHandler(eventType, level);

				// UPSERVER and LOCALSAVE stay silent; every other value, including unknown ones,
				// prints the buffer through log(eventType, level).
				switch (type) {
				case LoggerModel.UPSERVER:
				case LoggerModel.LOCALSAVE:
					break;
				case LoggerModel.LOCALSAVE_ECHO:
				case LoggerModel.UPSERVER_ECHO:
					log(eventType, level);
					break;
				default:
					log(eventType, level);
					break;
				}
			}
		} else {
			// First line for a type creates its buffer; if it is also the end line, the flush
			// holds just this entry.
			List<String> data = new ArrayList<String>();
			data.add(log);
			map.put(eventType, data);

			if (end) {
				logHandler(eventType, level);
				switch (type) {
				case LoggerModel.UPSERVER:
				case LoggerModel.LOCALSAVE:
					break;
				case LoggerModel.LOCALSAVE_ECHO:
				case LoggerModel.UPSERVER_ECHO:
					log(eventType, level);
					break;
				default:
					log(eventType, level);
					break;
				}

			}
		}
		// Every end call discards the buffer after flushing it.
		if (end) {
			cancleType(eventType);
		}
	}

	/**
	 * Prints the buffer between two separator lines at the matching level; a level outside the
	 * three chars prints nothing.
	 */
	private void log(String eventType, char level) {
		List<String> logList = map.get(eventType);
		if (logList != null) {
			switch (level) {
			case LoggerLevel.NOMAL:
				d("========================");
				for (String log : logList) {
					d(log);
				}
				d("========================");
				break;
			case LoggerLevel.ERROR:
				e("========================");
				for (String log : logList) {
					e(log);
				}
				e("========================");
				break;
			case LoggerLevel.WRONG:
				w("========================");
				for (String log : logList) {
					w(log);
				}
				w("========================");
				break;
			}
		}
	}

}
