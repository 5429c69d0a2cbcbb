/*
 * Ad plugin contract that combines the version and UI-event interfaces and adds nothing.
 */
package com.dh.plugin.base.ad;

import com.dh.plugin.base.IDHPluginSub;
import com.dh.plugin.base.IDHPluginUI;

public interface IDHAd extends IDHPluginSub, IDHPluginUI {
}
