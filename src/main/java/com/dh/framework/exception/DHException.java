/*
 * Framework exception that also acts as an uncaught-exception handler. Each instance records the
 * default handler present when it is constructed. uncaughtException logs the throwable with error
 * logging forced on, then passes it to that recorded handler so the earlier crash behaviour still
 * runs. log reports the cause when there is one, otherwise the exception itself.
 */
package com.dh.framework.exception;

import android.content.Context;
import android.os.Build;

import com.dh.logsdk.log.Log;

/**
 * 
 * @comments 此类是DHF框架异常基类
 * 
 */
public class DHException extends Exception implements
		Thread.UncaughtExceptionHandler {

	private static final long serialVersionUID = -9122351267332694076L;

	private Thread.UncaughtExceptionHandler defaultHandler;

	public DHException() {
		this("DHException: ", null);
	}

	public DHException(String detailMessage) {
		this(detailMessage, null);
	}

	public DHException(Throwable throwable) {
		this("DHException: ", throwable);
	}

	public DHException(String detailMessage, Throwable throwable) {
		super(detailMessage, throwable);
		// Captured at construction, so if this object is later installed as the default handler it
		// chains to the handler it replaced rather than to itself.
		defaultHandler = Thread.getDefaultUncaughtExceptionHandler();
	}

	public void log() {
		Log.e(getMessage(), getCause() != null ? getCause() : this);
	}

	public void logPrivacy() {
		Log.e(getMessage(), getCause() != null ? getCause() : this);
	}

	private String buildReport(Context context, Throwable ex) {
		StringBuilder exceptionStr = new StringBuilder();
		exceptionStr.append("Android: " + Build.VERSION.RELEASE
				+ "(" + Build.MODEL + ")" + "\n");
		exceptionStr.append("Exception: " + ex.getMessage() + "\n");
		StackTraceElement[] elements = ex.getStackTrace();
		for (StackTraceElement element : elements) {
			exceptionStr.append(element.toString() + "\n");
		}

		return exceptionStr.toString();
	}

	private boolean handleException(Throwable ex) {
		if (ex == null) {
			return false;
		}

		// Enabled unconditionally so a crash is recorded even when dh_log turned error output off.
		Log.setError(true);
		Log.e(null, ex);
		android.util.Log.e("DHUnion", "uncaughtException:", ex);
		return true;
	}

	@Override
	public void uncaughtException(Thread thread, Throwable ex) {

		handleException(ex);
		if (defaultHandler != null) {
			defaultHandler.uncaughtException(thread, ex);
		}
	}

}
