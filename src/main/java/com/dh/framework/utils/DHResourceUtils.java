/*
 * Turns resource names into resource IDs for this app's package through Resources.getIdentifier.
 * This lets code find ids, layouts, styles, drawables and strings by name. Each public getter
 * passes its type string to gerResourcesId, which returns 0 when the name is not found.
 */
package com.dh.framework.utils;

import android.content.Context;

public class DHResourceUtils {

    /**
     * These strings are the resource type names that getIdentifier expects as defType.
     */
    private static final String RESOURCE_ID = "id";
    private static final String RESOURCE_LAYOUT = "layout";
    private static final String RESOURCE_STYLE = "style";
    private static final String RESOURCE_DRAWABLE = "drawable";
    private static final String RESOURCE_STRING = "string";

    public static int getId(String name, Context activity) {
        return gerResourcesId(name, RESOURCE_ID, activity);
    }

    public static int getLayout(String name, Context activity) {
        return gerResourcesId(name, RESOURCE_LAYOUT, activity);
    }

    public static int getStyle(String name, Context activity) {
        return gerResourcesId(name, RESOURCE_STYLE, activity);
    }

    public static int getDrawable(String name, Context activity) {
        return gerResourcesId(name, RESOURCE_DRAWABLE, activity);
    }

    public static int getStringId(String name, Context activity) {
        return gerResourcesId(name, RESOURCE_STRING, activity);
    }

    public static String getString(String name, Context activity) {
        // When the name is not found, the id is 0, and Resources.getString throws
        // Resources.NotFoundException.
        return activity.getResources().getString(getStringId(name, activity));
    }

    private static int gerResourcesId(String name, String defType, Context activity) {
        // Retries the lookup up to three times while it yields 0.
        int id = 0;
        int i = 0;
        while (id == 0 && i < 3) {
            id = activity.getResources().getIdentifier(name, defType,
                    activity.getPackageName());
            i++;
        }
        return id;
    }
}
