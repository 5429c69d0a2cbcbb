/*
 * Stand-in for Alibaba's UTUtdid (not served by any registry): a device id made once and kept in the preferences.
 */
package com.ta.utdid2.device;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.UUID;

public class UTUtdid {

    private final SharedPreferences preferences;

    private UTUtdid(Context context) {
        preferences = context.getSharedPreferences("utdid", Context.MODE_PRIVATE);
    }

    public static UTUtdid instance(Context context) {
        return new UTUtdid(context);
    }

    public synchronized String getValue() {
        String value = preferences.getString("utdid", null);
        if (value == null) {
            value = UUID.randomUUID().toString().replace("-", "");
            preferences.edit().putString("utdid", value).apply();
        }
        return value;
    }
}
