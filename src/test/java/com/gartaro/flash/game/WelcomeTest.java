/*
 * Covers both ways off the welcome screen. Login signs the user in, finishes, and starts
 * MainActivity, whose own login then runs. Skip finishes straight into MainActivity without
 * signing in.
 */
package com.gartaro.flash.game;

import android.content.Intent;

import com.gartaro.flash.game.app.UserManager;
import com.gartaro.flash.game.ui.activitys.MainActivity;
import com.gartaro.flash.game.ui.activitys.WelcomeActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class WelcomeTest {

    @Test
    public void welcomeLoginOpensTheMainScreenThatLogsInOnceTheWelcomeScreenIsDestroyed() throws Exception {
        // The controller is kept so that the welcome screen's pause, stop and destroy can be
        // driven by hand later.
        ActivityController<WelcomeActivity> welcome = AppRun.start(WelcomeActivity.class, null, true);
        WelcomeActivity activity = welcome.get();
        AppRun.waitForInit();
        activity.findViewById(R.id.tv_login).performClick();
        AppRun.waitFor(() -> activity.isFinishing());

        assertTrue(UserManager.getInstance().isLogin);
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());

        // The steps follow the order a device uses: the welcome screen pauses, MainActivity
        // starts, and only then does the welcome screen stop and get destroyed before the main
        // screen's login runs.
        welcome.pause();
        // Clearing the log drops the welcome screen's lines, so later log checks see only
        // MainActivity's.
        ShadowLog.clear();
        MainActivity main = AppRun.start(MainActivity.class, next, true).get();
        welcome.stop().destroy();
        AppRun.logIn(main);
        // login/check is expected twice over the whole flow, counting both the welcome login and
        // the main screen's.
        assertEquals(2, AppRun.server().requests("login/check").size());
    }

    @Test
    public void skipGoesStraightToTheMainScreen() throws Exception {
        // Built directly with Robolectric and clicked without waiting for SDK init, so skip is
        // checked on its own.
        WelcomeActivity activity = Robolectric.buildActivity(WelcomeActivity.class).setup().get();
        activity.findViewById(R.id.rl_skip).performClick();
        AppRun.idle();

        assertFalse(UserManager.getInstance().isLogin);
        assertTrue(activity.isFinishing());
        assertEquals(MainActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }
}
