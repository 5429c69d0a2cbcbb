/*
 * Abstract base for analysis plugins with DHBasePlugin defaults; only init and exit remain to
 * implement.
 */
package com.dh.plugin.base.analysis;

import com.dh.plugin.base.common.DHBasePlugin;

public abstract class DHBaseAnalysis extends DHBasePlugin implements IDHAnalysis {
}
