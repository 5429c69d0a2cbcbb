/*
 * Static logger that builds a prefixed tag and message text, adding a stack trace when given one.
 * Global switches then route the message to logcat, to a general log file, and, for errors, to a
 * separate error file. The setters change shared static state that every call reads, so they
 * should run before logging is relied on. Files sit in a directory under external storage named by
 * setPath, and each call appends once.
 */
package com.dh.logsdk.log;

import android.os.Environment;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.io.PrintWriter;
import java.io.StringWriter;

/**
 * SDK 日志：按开关打印到控制台、写入日志文件、记录错误
 */
public final class Log {

    private static boolean print = false;
    private static boolean write = false;
    private static boolean error = false;
    private static String path = null;
    /**
     * Prefix for every tag; a per-call tag is joined after a colon.
     */
    private static String tagPrefix = "DHUnion";

    private Log() {
    }

    public static void setPrint(boolean isPrint) {
        print = isPrint;
    }

    public static void setWrite(boolean isWrite) {
        write = isWrite;
    }

    public static void setError(boolean isError) {
        error = isError;
    }

    public static void setPath(String logPath) {
        path = logPath;
    }

    public static void setCustomTagPrefix(String prefix) {
        tagPrefix = prefix;
    }

    public static void v(String msg) {
        log(android.util.Log.VERBOSE, null, msg, null);
    }

    public static void d(String msg) {
        log(android.util.Log.DEBUG, null, msg, null);
    }

    public static void d(String tag, String msg) {
        log(android.util.Log.DEBUG, tag, msg, null);
    }

    public static void i(String msg) {
        log(android.util.Log.INFO, null, msg, null);
    }

    public static void i(String tag, String msg) {
        log(android.util.Log.INFO, tag, msg, null);
    }

    public static void w(String msg) {
        log(android.util.Log.WARN, null, msg, null);
    }

    public static void w(String tag, String msg) {
        log(android.util.Log.WARN, tag, msg, null);
    }

    public static void e(String msg) {
        log(android.util.Log.ERROR, null, msg, null);
    }

    public static void e(String tag, String msg) {
        log(android.util.Log.ERROR, tag, msg, null);
    }

    public static void e(String msg, Throwable tr) {
        log(android.util.Log.ERROR, null, msg, tr);
    }

    /**
     * Example: prefix DHUnion with tag pay gives DHUnion:pay; with no tag the result is just
     * DHUnion. Error-level messages reach logcat when either print or error is on. With error on
     * they also go to dh_error.txt, so with write on as well, an error is written to both files.
     */
    private static void log(int priority, String tag, String msg, Throwable tr) {
        String fullTag = tag == null ? tagPrefix : tagPrefix + ":" + tag;
        // String.valueOf turns a null message into the text null instead of failing.
        String text = String.valueOf(msg);
        if (tr != null) {
            StringWriter sw = new StringWriter();
            tr.printStackTrace(new PrintWriter(sw));
            text += "\n" + sw;
        }
        boolean isError = priority == android.util.Log.ERROR;
        if (print || (isError && error)) {
            android.util.Log.println(priority, fullTag, text);
        }
        if (write) {
            append("dh_log.txt", fullTag + ": " + text);
        }
        if (isError && error) {
            append("dh_error.txt", fullTag + ": " + text);
        }
    }

    /**
     * Does nothing until setPath has been given a non-null path. The directory is resolved against
     * external storage and created if missing. If creation fails or writing throws, the line is
     * dropped silently. Synchronized on the class, so appends from different threads are written
     * one at a time.
     */
    private static synchronized void append(String fileName, String line) {
        if (path == null) {
            return;
        }
        File dir = new File(Environment.getExternalStorageDirectory(), path);
        if (!dir.exists() && !dir.mkdirs()) {
            return;
        }
        try (FileWriter writer = new FileWriter(new File(dir, fileName), true)) {
            writer.write(line + "\n");
        } catch (IOException ignored) {
        }
    }
}
