/*
 * Push plugin contract, adding nothing beyond the sub-plugin and UI interfaces.
 */
package com.dh.plugin.base.push;

import com.dh.plugin.base.IDHPluginSub;
import com.dh.plugin.base.IDHPluginUI;

public interface IDHPush extends IDHPluginSub, IDHPluginUI {
}
