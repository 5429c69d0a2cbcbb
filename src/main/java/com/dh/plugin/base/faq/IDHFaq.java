/*
 * FAQ plugin contract that combines the version and UI-event interfaces and adds nothing.
 */
package com.dh.plugin.base.faq;

import com.dh.plugin.base.IDHPluginSub;
import com.dh.plugin.base.IDHPluginUI;

public interface IDHFaq extends IDHPluginSub, IDHPluginUI {
}
