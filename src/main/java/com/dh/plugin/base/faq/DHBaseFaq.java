/*
 * Abstract base for FAQ plugins with DHBasePlugin defaults; only init and exit remain to
 * implement.
 */
package com.dh.plugin.base.faq;

import com.dh.plugin.base.common.DHBasePlugin;

public abstract class DHBaseFaq extends DHBasePlugin implements IDHFaq {
}
