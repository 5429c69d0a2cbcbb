/*
 * Abstract base for gamepad plugins with DHBasePlugin defaults; only init and exit remain to
 * implement.
 */
package com.dh.plugin.base.gamepad;

import com.dh.plugin.base.common.DHBasePlugin;

public abstract class DHBaseGamePad extends DHBasePlugin implements IDHGamePad {
}
