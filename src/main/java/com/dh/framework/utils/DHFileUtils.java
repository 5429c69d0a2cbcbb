/*
 * Keeps a device hash in a hidden file under external storage and reads it back.
 */
package com.dh.framework.utils;

import android.content.Context;
import android.os.Environment;

import com.dh.log.base.util.DHUtils;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.io.IOException;

/**
 * 设备标识在外置存储中的备份
 */
public class DHFileUtils {

    private static File deviceFile(Context context) {
        return new File(Environment.getExternalStorageDirectory(), ".dh/device_md5");
    }

    /**
     * Returns the first line, trimmed. A missing file, an empty file or a read error all give
     * empty text, so callers test for empty rather than null.
     */
    public static String getLocalDeviceMd5(Context context) {
        File file = deviceFile(context);
        if (!file.exists()) {
            return "";
        }
        try (BufferedReader reader = new BufferedReader(new FileReader(file))) {
            String line = reader.readLine();
            return line == null ? "" : line.trim();
        } catch (IOException e) {
            return "";
        }
    }

    public static void setLocalDeviceMd5(Context context, String md5) {
        // Writes through DHUtils.writeStringToFile to the same path that getLocalDeviceMd5 reads.
        DHUtils.writeStringToFile(md5, deviceFile(context).getPath(), false);
    }
}
