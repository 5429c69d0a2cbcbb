package com.gartaro.flash.game;

import android.content.Intent;

import com.gartaro.flash.game.app.UserManager;
import com.gartaro.flash.game.ui.activitys.MainActivity;
import com.gartaro.flash.game.ui.activitys.WelcomeActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class WelcomeTest {

    @Test
    public void welcomeLoginOpensTheMainScreen() throws Exception {
        WelcomeActivity activity = AppRun.launch(WelcomeActivity.class, true);
        AppRun.waitForInit();
        activity.findViewById(R.id.tv_login).performClick();
        AppRun.waitFor(() -> activity.isFinishing());

        assertTrue(UserManager.getInstance().isLogin);
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
    }

    @Test
    public void skipGoesStraightToTheMainScreen() throws Exception {
        WelcomeActivity activity = Robolectric.buildActivity(WelcomeActivity.class).setup().get();
        activity.findViewById(R.id.rl_skip).performClick();
        AppRun.idle();

        assertFalse(UserManager.getInstance().isLogin);
        assertTrue(activity.isFinishing());
        assertEquals(MainActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }
}
