/*
 * Analysis plugin contract that combines the version and UI-event interfaces and adds nothing.
 */
package com.dh.plugin.base.analysis;

import com.dh.plugin.base.IDHPluginSub;
import com.dh.plugin.base.IDHPluginUI;

public interface IDHAnalysis extends IDHPluginSub, IDHPluginUI {
}
