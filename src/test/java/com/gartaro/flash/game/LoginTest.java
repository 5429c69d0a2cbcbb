/*
 * Checks a full login against the shared server. The login/check request carries a session id
 * inside its cpdata JSON, and the thdha request's accountid and channel match the logged-in user
 * and channel 56. The screen ends with a success toast, a hidden login overlay and
 * MainItemFragment as the first tab.
 */
package com.gartaro.flash.game;

import android.view.View;

import com.gartaro.flash.game.app.UserManager;
import com.gartaro.flash.game.ui.activitys.MainActivity;
import com.gartaro.flash.game.ui.fragments.MainItemFragment;
import com.gartaro.flash.game.widget.UnScrollViewPager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import standin.StandInServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class LoginTest {

    @Test
    public void loginChecksWithBothServersAndOpensTheGameTab() throws Exception {
        // loggedIn calls server() again and gets this same static instance, so its recorded
        // requests include this login.
        StandInServer server = AppRun.server();
        MainActivity activity = AppRun.loggedIn();

        String sid = new org.json.JSONObject(server.requests("login/check").get(0).params.get("cpdata"))
                .getJSONObject("data").getString("sid");
        assertTrue(sid.startsWith("sid"));
        String accountId = server.requests("thdha").get(0).params.get("accountid");
        assertEquals(Integer.parseInt(accountId), UserManager.getInstance().user.getId());
        assertEquals("56", server.requests("thdha").get(0).params.get("channel"));
        assertEquals("登录成功", ShadowToast.getTextOfLatestToast());
        assertEquals(View.GONE, activity.findViewById(R.id.rl_choose_login).getVisibility());
        UnScrollViewPager pager = activity.findViewById(R.id.vp_content);
        assertTrue(((com.gartaro.flash.game.ui.adapter.ContentPagerAdapter) pager.getAdapter()).getItem(0) instanceof MainItemFragment);
    }
}
