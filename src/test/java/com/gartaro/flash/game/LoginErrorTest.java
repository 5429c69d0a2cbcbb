/*
 * Checks two login failures: a game server that rejects the token, and one that cannot be reached.
 * Both end with a toast, no logged-in user, and the login overlay still showing.
 */
package com.gartaro.flash.game;

import android.view.View;

import com.dh.framework.utils.DHMetaDataUtils;
import com.gartaro.flash.game.app.UserManager;
import com.gartaro.flash.game.ui.activitys.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import standin.StandInServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

@RunWith(RobolectricTestRunner.class)
public class LoginErrorTest {

    private MainActivity clickLogin(String gameServer) throws Exception {
        MainActivity activity = AppRun.launch(true);
        // Set after launch because launch itself points FlashPlayApisUrl at AppRun's server;
        // dh_serverUrl still points there, so only the game-server calls go elsewhere.
        DHMetaDataUtils.putString(RuntimeEnvironment.getApplication(), "FlashPlayApisUrl", gameServer);
        AppRun.waitForInit();
        activity.findViewById(R.id.rl_choose_login).performClick();
        // Any toast marks the end of the login attempt, whether it succeeded or failed.
        AppRun.waitFor(() -> ShadowToast.getTextOfLatestToast() != null);
        return activity;
    }

    @Test
    public void aGameServerThatDidNotIssueTheTokenRefusesTheLogin() throws Exception {
        // This second server never issued the token the shared one handed out, so its check
        // answers token invalid.
        StandInServer otherGameServer = new StandInServer();
        MainActivity activity = clickLogin(otherGameServer.url());

        assertEquals("登录失败：0token invalid", ShadowToast.getTextOfLatestToast());
        assertFalse(UserManager.getInstance().isLogin);
        assertEquals(View.VISIBLE, activity.findViewById(R.id.rl_choose_login).getVisibility());
        otherGameServer.stop();
    }

    @Test
    public void noAnswerFromTheGameServerShowsTheNetworkError() throws Exception {
        // closedPort closes its socket before returning, so connecting to that port fails and the
        // app reports the network error.
        MainActivity activity = clickLogin("http://127.0.0.1:" + AppRun.closedPort() + "/");

        assertEquals("网络连接错误，请稍微再试", ShadowToast.getTextOfLatestToast());
        assertFalse(UserManager.getInstance().isLogin);
        assertEquals(View.VISIBLE, activity.findViewById(R.id.rl_choose_login).getVisibility());
    }
}
