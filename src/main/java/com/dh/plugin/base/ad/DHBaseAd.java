/*
 * Abstract base for ad plugins that takes every default from DHBasePlugin; only init and exit
 * remain to implement.
 */
package com.dh.plugin.base.ad;

import com.dh.plugin.base.common.DHBasePlugin;

public abstract class DHBaseAd extends DHBasePlugin implements IDHAd {
}
