/*
 * Shares one Gson instance for object mapping and uses org.json for raw objects. Both parse
 * methods log failures through DHException and return null instead of throwing, so callers must
 * null-check.
 */
package com.dh.framework.utils;

import com.dh.framework.exception.DHException;
import com.google.gson.Gson;

import org.json.JSONObject;

public class DHJsonUtils {

    private static final Gson gson = new Gson();

    public static <T> T fromJson(String json, Class<T> clazz) {
        try {
            return gson.fromJson(json, clazz);
        } catch (Exception e) {
            new DHException(e).log();
            return null;
        }
    }

    public static JSONObject fromJson(String json) {
        try {
            return new JSONObject(json);
        } catch (Exception e) {
            new DHException(e).log();
            return null;
        }
    }

    /**
     * Unlike the parsers, serialization is not wrapped, so its exceptions propagate.
     */
    public static String toJson(Object obj) {
        return gson.toJson(obj);
    }
}
