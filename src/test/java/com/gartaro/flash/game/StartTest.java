/*
 * Follows a normal launch through AppRun.launch(true). The SDK init answers ok, and exactly one
 * port request plus an app/config request reach the server. The saved port address and app config
 * then point at the server, and a query-and-consume service is started. After the splash delay,
 * the logo hides and the login chooser shows.
 */
package com.gartaro.flash.game;

import android.content.Intent;
import android.view.View;

import com.dh.manager.ConfigManager;
import com.dh.server.entities.DHPortAddress;
import com.gartaro.flash.game.ui.activitys.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowSystemClock;

import java.time.Duration;

import standin.StandInServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class StartTest {

    @Test
    public void startInitsTheSdkAgainstTheServerAndShowsTheLoginOverlay() throws Exception {
        StandInServer server = AppRun.server();
        MainActivity activity = AppRun.launch(true);
        String init = AppRun.waitForInit();
        assertTrue(init, init.contains("resultCode: 0, resultData: init ok"));
        // The config item is loaded asynchronously after the app/config request, so both are
        // awaited before any config field is read.
        AppRun.waitFor(() -> server.requests("app/config").size() > 0 && ConfigManager.getAppConfig(activity).item != null);

        assertEquals(1, server.requests("port").size());
        DHPortAddress address = new DHPortAddress();
        address.restorePortAddress(activity);
        // restorePortAddress reads back the address saved from the single port answer, and it must
        // equal the server's base url.
        assertEquals(server.url(), address.sdkUrl);
        assertEquals(1001, ConfigManager.getAppConfig(activity).item.appId);
        assertEquals(server.url() + "center", ConfigManager.getAppConfig(activity).userCenterSite);

        Intent service = shadowOf(activity).getNextStartedService();
        assertEquals("action.dh.queryandconsume", service.getAction());

        // Advancing the clock by 1100 ms lets delayed main-looper work run, after which rl_sp_logo
        // must be GONE and the login chooser visible.
        ShadowSystemClock.advanceBy(Duration.ofMillis(1100));
        AppRun.waitFor(() -> activity.findViewById(R.id.rl_sp_logo).getVisibility() == View.GONE);
        assertEquals(View.VISIBLE, activity.findViewById(R.id.rl_choose_login).getVisibility());
    }
}
