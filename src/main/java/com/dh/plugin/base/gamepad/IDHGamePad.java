/*
 * Gamepad plugin contract that combines the version and UI-event interfaces and adds nothing.
 */
package com.dh.plugin.base.gamepad;

import com.dh.plugin.base.IDHPluginSub;
import com.dh.plugin.base.IDHPluginUI;

public interface IDHGamePad extends IDHPluginSub, IDHPluginUI {
}
