/*
 * Base class for push plugins: DHBasePlugin plus IDHPush, adding no members.
 */
package com.dh.plugin.base.push;

import com.dh.plugin.base.common.DHBasePlugin;

public abstract class DHBasePush extends DHBasePlugin implements IDHPush {
}
