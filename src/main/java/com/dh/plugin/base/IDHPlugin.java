/*
 * Defines the top-level plugin contract: one getter per feature sub-plugin, plus the numeric
 * feature ids that the empty plugins pass first to PluginFactory.sendNoPluginResult.
 */
package com.dh.plugin.base;

import com.dh.plugin.base.ad.IDHAd;
import com.dh.plugin.base.analysis.IDHAnalysis;
import com.dh.plugin.base.faq.IDHFaq;
import com.dh.plugin.base.gamepad.IDHGamePad;
import com.dh.plugin.base.platform.IDHPlatform;
import com.dh.plugin.base.push.IDHPush;
import com.dh.plugin.base.share.IDHShare;
import com.dh.plugin.base.voice.IDHVoice;

public interface IDHPlugin extends IDHPluginBase, IDHPluginUI {
    float VERSION = 2.8f;

    int TOTAL_PLUGIN = 7;

    /**
     * Ids run from 1 to 8 with no gaps; each empty plugin reports under its own id, so the values
     * must stay distinct.
     */
    int PLATFORM = 1;
    int ANALYSIS = 2;
    int SHARE = 3;
    int AD = 4;
    int FAQ = 5;
    int PUSH = 6;
    int VOICE = 7;
    int GAMEPAD = 8;

    IDHPlatform getPlatform();

    IDHAnalysis getAnalysis();

    IDHShare getShare();

    IDHAd getAd();

    IDHFaq getFaq();

    IDHPush getPush();

    IDHVoice getVoice();

    IDHGamePad getGamePad();
}
