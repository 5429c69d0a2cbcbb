/*
 * Checks that a configured plugin the SDK cannot load turns the combined init result into a
 * failure.
 */
package com.gartaro.flash.game;

import com.dh.framework.utils.DHMetaDataUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class InitFailTest {

    @Test
    public void aConfiguredPluginThatFailsMakesTheCombinedInitFail() throws Exception {
        // Set before launch so the value is already in place while launch builds MainActivity; the
        // failed result then lists plugin 4 as empty.
        DHMetaDataUtils.putString(RuntimeEnvironment.getApplication(), "dh_adName", "missing");
        AppRun.launch(true);

        String init = AppRun.waitForInit();
        assertTrue(init, init.contains("resultCode: 1, resultData: init fail"));
        assertTrue(init, init.contains("[4 : No.4 plugin empty ]"));
    }
}
