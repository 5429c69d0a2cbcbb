/*
 * Checks that pressing back on MainActivity before any login finishes the activity and removes it
 * from the activities App tracks.
 */
package com.gartaro.flash.game;

import android.view.KeyEvent;

import com.gartaro.flash.game.app.App;
import com.gartaro.flash.game.ui.activitys.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class ExitTest {

    @Test
    public void backBeforeLoginExitsThroughTheSdk() throws Exception {
        MainActivity activity = AppRun.launch(true);
        // Blocks until the SDK logs its combined init result, so the back press happens after init
        // has completed.
        AppRun.waitForInit();
        assertTrue(App.getInstance().hasActivity("MainActivity"));

        activity.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        AppRun.waitFor(() -> activity.isFinishing());
        assertFalse(App.getInstance().hasActivity("MainActivity"));
    }
}
