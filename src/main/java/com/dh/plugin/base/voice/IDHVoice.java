/*
 * Voice plugin contract, adding nothing beyond the sub-plugin and UI interfaces.
 */
package com.dh.plugin.base.voice;

import com.dh.plugin.base.IDHPluginSub;
import com.dh.plugin.base.IDHPluginUI;

public interface IDHVoice extends IDHPluginSub, IDHPluginUI {
}
