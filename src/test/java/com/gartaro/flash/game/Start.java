package com.gartaro.flash.game;

import android.os.SystemClock;

import com.gartaro.flash.game.ui.activitys.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowSystemClock;

import java.time.Duration;

/**
 * The start command: launches the app in Robolectric and prints MainActivity's screen once the splash has gone.
 * mvn test -Dtest=Start -Dsurefire.failIfNoSpecifiedTests=false
 */
@RunWith(RobolectricTestRunner.class)
public class Start {

    @Test
    public void start() throws Exception {
        MainActivity activity = AppRun.launch(true);
        // advance() moves the clock 100 ms and returns false. Each poll that still sees the splash
        // logo therefore steps time on until the logo hides.
        AppRun.waitFor(() -> activity.findViewById(R.id.rl_sp_logo).getVisibility() != android.view.View.VISIBLE
                || advance());
        System.out.println("=== MainActivity screen ===");
        System.out.print(AppRun.screen(activity.getWindow().getDecorView(), ""));
    }

    private static boolean advance() {
        ShadowSystemClock.advanceBy(Duration.ofMillis(100));
        return false;
    }
}
