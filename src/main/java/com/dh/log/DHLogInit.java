/*
 * Holds the logging setup built through Builder and exposes it through a static instance. build()
 * runs the private constructor, which copies the builder's settings and merges its fields with
 * those DHUtils.pushInfo collects using the baseInfo class. It then installs
 * DHLogUncaughtExceptionHandler when built on the main thread, publishes the instance and posts an
 * "init" record. Fields added later with pushInfo join the shared map that getValue reads.
 */
package com.dh.log;

import android.content.Context;

import com.dh.log.base.exception.DHLogUncaughtExceptionHandler;
import com.dh.log.base.util.DHUtils;

import java.util.HashMap;
import java.util.concurrent.ConcurrentHashMap;

/**
 * 日志初始化
 */

public final class DHLogInit {

    private String mTag = "";
    private int mLoggerType = 0;
    private Context mContext;
    private String mUrl;
    private String mFileDirectory = "";
    private int mErrorHandle;
    private boolean isInit = false;
    /**
     * Common fields for records. Because this is a ConcurrentHashMap, keys and values added
     * through the builder or pushInfo must not be null.
     */
    private ConcurrentHashMap<String, String> map = new ConcurrentHashMap<>();
    private static DHLogInit mDHInit;

    private DHLogInit(Builder builder) {
        // isInit is false on every new object, so each build() runs this body and replaces the
        // published instance.
        if (!isInit) {
            mTag = builder.mTag;
            mLoggerType = builder.mLoggerType;
            mFileDirectory = builder.mFileDirectory;
            mErrorHandle = builder.mErrorHandle;
            mContext = builder.mContext;
            mUrl = builder.mUrl;
            map.putAll(builder.map);
            DHUtils.pushInfo(builder.mBaseInfo, map, mContext);
            isInit = true;

            if (DHUtils.isInMainThread()) {
                Thread MainThread = Thread.currentThread();
                // Only the thread running build() gets the handler, and only if that is the main
                // thread.
                MainThread.setUncaughtExceptionHandler(new DHLogUncaughtExceptionHandler());
            }
            // Published before postBaseInfo, so getInstance already returns this object while the
            // init record is posted.
            mDHInit = this;
            postBaseInfo();
        }

    }

    private void postBaseInfo() {
        // A copy, so log_type, log_level and timestamp go into this record only and not into the
        // shared map.
        ConcurrentHashMap<String, String> baseInfo = new ConcurrentHashMap<>();
        baseInfo.putAll(map);
        baseInfo.put("log_type", "init");
        // String.valueOf('d') gives "d".
        baseInfo.put("log_level", String.valueOf('d'));
        baseInfo.put("timestamp", DHUtils.getCurrentTime());
        DHUtils.postCacheLog(baseInfo);
    }

    public static Builder builder() {
        return new Builder();
    }

    public static DHLogInit getInstance() {
        // Null until build() has run.
        return mDHInit;
    }

    /**
     * 获取map中key值对应的values值
     *
     * @param key
     * @return key值对应的values
     */
    public String getValue(String key) {
        // A missing key gives "" rather than null.
        if (map.containsKey(key) && map.get(key) != null) {
            return String.valueOf(map.get(key));
        } else {
            return "";
        }
    }

    /**
     * 追加日志字段
     *
     * @param key
     * @param value
     */
    void pushInfo(String key, String value) {
        map.put(key, value);
    }

    /**
     * 获取上下文环境
     *
     * @return 上下文环境
     */
    Context getContext() {
        return mContext;
    }

    /**
     * 获取标记
     *
     * @return 自定义标记
     */
    String getTag() {
        return mTag;
    }

    /**
     * 获取调试模式
     *
     * @return 0为调试模式，1为非调试模式
     */
    int getLoggerType() {
        return mLoggerType;
    }

    /**
     * 获取post日志的url
     *
     * @return post日志url
     */
    public String getUrl() {
        return mUrl;
    }

    /**
     * 获取保存日志目录
     *
     * @return 日志目录
     */
    public String getFileDirectory() {
        return mFileDirectory;
    }


    /**
     * 获取错误处理
     *
     * @return 错误处理
     */
    public int getErrorHandle() {
        return mErrorHandle;
    }

    public static final class LoggerType {
        public static final int DEBUG = 0;
        public static final int RELEASE = 1;
    }

    public static final class ErrorHandle {
        public static final int NON = 0;//无操作处理
        public static final int SAVE_LOCAL = 1;//保存到本地
        /**
         * The modes are distinct bits, 1 and 2, with NON as 0.
         */
        public static final int SAVE_AUTO_SERVER = 1 << 1;//保存日志到本地，自动post到服务器
    }


    public static class Builder {
        String mTag = "";
        Class<?> mBaseInfo;
        int mLoggerType = 0;
        Context mContext;
        String mFileDirectory = "";
        String mUrl;
        int mErrorHandle;
        /**
         * A plain HashMap accepts nulls, but a null key or value fails when copied into the
         * ConcurrentHashMap in the constructor.
         */
        HashMap<String, String> map = new HashMap<>();

        private Builder() {
        }

        public Builder tag(String val) {
            mTag = val;
            return this;
        }

        public Builder context(Context val) {
            mContext = val;
            return this;
        }

        public Builder loggerType(int val) {
            mLoggerType = val;
            return this;
        }


        public Builder errorHandle(int val) {
            mErrorHandle = val;
            return this;
        }

        public Builder baseInfo(Class<?> val) {
            mBaseInfo = val;
            return this;
        }

        public Builder url(String val) {
            mUrl = val;
            return this;
        }

        public Builder fileDirectory(String val) {
            mFileDirectory = val;
            return this;
        }

        public Builder put(String key, String values) {
            map.put(key, values);
            return this;
        }

        /**
         * Returns nothing; the built object is reached through getInstance.
         */
        public void build() {
            mDHInit = new DHLogInit(this);
        }
    }
}
