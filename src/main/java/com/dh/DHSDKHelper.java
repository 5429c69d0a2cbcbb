/*
 * Exposes the SDK version number and one IDHPlugin instance, taken from
 * PluginManager.getInstance() when the class loads.
 */
package com.dh;

import com.dh.plugin.PluginManager;
import com.dh.plugin.base.IDHPlugin;

public class DHSDKHelper {
	/**
	 * 当前SDK版本号
	 */
	public static final float VERSION = 2.8f;
	
    /**
     * IDHPlugin实例
     */
    private static final IDHPlugin plugin = PluginManager.getInstance();

    /**
     * 获取IDHPlugin实例
     *
     * @return 返回IDHPlugin单例对象
     */
    public static IDHPlugin getInstance() {
        return plugin;
    }
}
