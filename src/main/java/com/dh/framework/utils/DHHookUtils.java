/*
 * Wraps Java reflection to resolve classes by name and get objects from them, either through the
 * no-argument constructor or through a static getInstance method. Each failure is logged at
 * verbose level and turned into null instead of an exception. Null then flows on: a name that does
 * not resolve gives a null Class, and both instance helpers return null for it without trying.
 */
package com.dh.framework.utils;

import com.dh.logsdk.log.Log;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

/**
 * 反射调用工具类
 */
public class DHHookUtils {

    /**
     * 构建类
     *
     * @param className 类名
     * @return 找到的类
     */
    public static Class<?> getClass(String className){
        Class<?> hasFound = null;
        try {
            hasFound = Class.forName(className);
        } catch (ClassNotFoundException e) {
            Log.v(e.getLocalizedMessage());
        }
        Log.v("getClass name: " + className + ", hasFound: " + hasFound);
        return hasFound;
    }

    /**
     * 获取类的实例
     *
     * @param className 类名
     * @return 获取类的实例
     */
    public static Object getClassInstance(String className){
        Class<?> clazz = getClass(className);
        return getClassInstance(clazz);
    }

    /**
     * 获取类的单例实例
     *
     * @param className 类名
     * @return 获取类的单例实例
     */
    public static Object getClassSingleton(String className){
        Class<?> clazz = getClass(className);
        return  getClassSingleton(clazz);
    }

    /**
     * 获取类的单例类
     *
     * @param clazz 构建的类
     * @return 通过getInstance获取的单例实例
     */
    public static Object getClassSingleton(Class<?> clazz){
        Object hasFound = null;
        if(clazz != null){
            try {
                // Only a public, no-argument getInstance is found, and it is invoked with a null
                // receiver, so it has to be static.
                Method method = clazz.getMethod("getInstance");
                hasFound = method.invoke(null);
            } catch (NoSuchMethodException e){
                Log.v(e.getLocalizedMessage());
            } catch (SecurityException e) {
                Log.v(e.getLocalizedMessage());
            } catch (IllegalAccessException e) {
                Log.v(e.getLocalizedMessage());
            } catch (IllegalArgumentException e) {
                Log.v(e.getLocalizedMessage());
            } catch (InvocationTargetException e) {
                // For exceptions thrown inside getInstance itself, the underlying cause is logged
                // rather than the reflective wrapper.
                Log.v(String.valueOf(e.getCause()));
            }
        }
        Log.v("getClassSingleton: " + hasFound);
        return hasFound;
    }

    /**
     * 获取类的实例
     *
     * @param clazz 构建的类
     * @return 类的新实例
     */
    public static Object getClassInstance(Class<?> clazz){
        Object hasFound = null;
        if(clazz != null){
            try {
                // Needs an accessible no-argument constructor. An abstract class, an interface or
                // a class without such a constructor is logged and yields null.
                hasFound = clazz.newInstance();
            } catch (InstantiationException e) {
                Log.v(e.getLocalizedMessage());
            } catch (IllegalAccessException e) {
                Log.v(e.getLocalizedMessage());
            }
        }
        Log.v("getClassInstance: " + hasFound);
        return hasFound;
    }
}
