/*
 * Reads the integer manifest meta-data entry "dh_mode" through DHMetaDataUtils and compares it
 * with three region codes, and starts an optional sensor component through reflection. Each region
 * check reads the meta-data again, so at most one check is true for a given value, and a value
 * outside 0 to 2 makes all three false. init starts the sensor component first and then runs the
 * region setup step.
 */
package com.dh.framework.utils;

import android.app.Activity;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

public class DHAPPUtils {

    public class Country {
        public static final int OVERSEA = 0;
        public static final int CHINA = 1;
        public static final int GLOBAL = 2;
    }

    public static boolean isOversea(Activity activity){
        int country = DHMetaDataUtils.getInt(activity, "dh_mode");
        return country == Country.OVERSEA;
    }

    public static boolean isChina(Activity activity){
        int country = DHMetaDataUtils.getInt(activity, "dh_mode");
        return Country.CHINA == country;
    }

    public static boolean isGlobal(Activity activity){
        int country = DHMetaDataUtils.getInt(activity, "dh_mode");
        return Country.GLOBAL == country;
    }

    public static void init(Activity activity){
        initHotTool(activity);
        initRegion();
    }

    private static void initRegion() {

    }

    /**
     * Loads DHSensorManager by name, builds it with its no-argument constructor and calls
     * startSensor(activity) on it. If the class is absent or any reflective step fails, the stack
     * trace is printed and the caller carries on, so the component is optional at runtime.
     */
    public static void initHotTool(Activity activity){
        Class<?> clazz;
        Object dhSensor;
        try {
            clazz = Class.forName("com.dh.hottool.dialog.DHSensorManager");
            if (clazz != null) {
                dhSensor = clazz.newInstance();
                Method startMethod = clazz.getMethod("startSensor", Activity.class);
                if (dhSensor != null && startMethod != null) {
                    startMethod.invoke(dhSensor, activity);
                }
            }
        } catch (ClassNotFoundException e) {
            e.printStackTrace();
        } catch (InstantiationException e) {
            e.printStackTrace();
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        } catch (NoSuchMethodException e) {
            e.printStackTrace();
        } catch (IllegalArgumentException e) {
            e.printStackTrace();
        } catch (InvocationTargetException e) {
            e.printStackTrace();
        }
    }
}
