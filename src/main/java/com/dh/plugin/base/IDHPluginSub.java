/*
 * Adds version reporting: the SDK version as text and the plugin version as a float.
 */
package com.dh.plugin.base;

public interface IDHPluginSub extends IDHPluginBase {

    String sdkVersion();

    float pluginVersion();
}
