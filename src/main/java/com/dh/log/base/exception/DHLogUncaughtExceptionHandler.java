/*
 * Crash handler that saves the stack trace through DHLogger, then passes the crash on to whatever
 * default handler existed when it was constructed.
 */
package com.dh.log.base.exception;

import android.util.Log;

import com.dh.log.DHLogger;

/**
 * 记录未捕获的异常，再交给原来的处理者
 */
public class DHLogUncaughtExceptionHandler implements Thread.UncaughtExceptionHandler {

    private final Thread.UncaughtExceptionHandler defaultHandler;

    public DHLogUncaughtExceptionHandler() {
        // Captured once at construction. Null means there is no handler to chain to after logging.
        defaultHandler = Thread.getDefaultUncaughtExceptionHandler();
    }

    @Override
    public void uncaughtException(Thread thread, Throwable ex) {
        try {
            DHLogger.e("crash", DHLogger.LoggerModel.LOCALSAVE, true, Log.getStackTraceString(ex));
        } catch (Exception e) {
            // A logging failure is only reported to logcat and not rethrown, so the chaining below
            // still runs.
            Log.e("DHUnion", "log uncaught exception failed", e);
        }
        if (defaultHandler != null) {
            defaultHandler.uncaughtException(thread, ex);
        }
    }
}
