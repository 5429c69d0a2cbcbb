/*
 * Base class for voice plugins: DHBasePlugin plus IDHVoice, adding no members.
 */
package com.dh.plugin.base.voice;

import com.dh.plugin.base.common.DHBasePlugin;

public abstract class DHBaseVoice extends DHBasePlugin implements IDHVoice {
}
