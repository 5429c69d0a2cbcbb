/*
 * Walks a logged-in MainActivity through its game web page: the first URL and the CDLAndroid and
 * NativeShare bridges, title and error callbacks fed straight into the page's clients, back
 * navigation inside web history, a restart on SDK logout, and exit once history is empty.
 */
package com.gartaro.flash.game;

import android.content.Intent;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import com.gartaro.flash.game.app.App;
import com.gartaro.flash.game.js.webPay.IDHJS;
import com.gartaro.flash.game.ui.activitys.MainActivity;

import cn.uc.gamesdk.UCGameSdk;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowWebView;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class GamePageTest {

    @Test
    public void theGamePageLoadsWithItsBridgesShowsErrorsGoesBackRestartsOnLogoutAndExits() throws Exception {
        MainActivity activity = AppRun.loggedIn();
        WebView web = AppRun.webView(activity);
        ShadowWebView page = shadowOf(web);

        // Login leaves the game page as the last URL loaded into the inner system WebView.
        assertEquals("http://www.game-portal.example/mi/game/1938270412.html?channel=56", page.getLastLoadedUrl());
        assertEquals("true", ((IDHJS) page.getJavascriptInterface("CDLAndroid")).sdkAvaliable());
        assertNotNull(page.getJavascriptInterface("NativeShare"));
        assertTrue(web.getSettings().getJavaScriptEnabled());

        // The chrome and view clients are called directly; the activity copies the title into
        // title_name and shows rl_error_page with the error description as its message.
        page.getWebChromeClient().onReceivedTitle(web, "闪玩");
        assertEquals("闪玩", ((TextView) activity.findViewById(R.id.title_name)).getText().toString());
        page.getWebViewClient().onReceivedError(web, -2, "net::ERR_NAME_NOT_RESOLVED", page.getLastLoadedUrl());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.rl_error_page).getVisibility());
        assertEquals("net::ERR_NAME_NOT_RESOLVED", ((TextView) activity.findViewById(R.id.tv_error_message)).getText().toString());

        // With two history entries canGoBack holds, so back steps the page back once and the
        // activity stays open.
        page.pushEntryToHistory("http://www.game-portal.example/mi/game/1938270412.html?channel=56");
        page.pushEntryToHistory("http://www.game-portal.example/mi/game/next.html");
        activity.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertEquals(1, page.getGoBackInvocations());
        assertFalse(activity.isFinishing());

        // Logging out through UCGameSdk makes the activity start MainActivity again with
        // FLAG_ACTIVITY_CLEAR_TOP; idle runs the posted work so the started intent is recorded.
        UCGameSdk.defaultSdk().logout(activity, null);
        AppRun.idle();
        Intent restart = shadowOf(activity).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), restart.getComponent().getClassName());
        assertTrue((restart.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TOP) != 0);

        // Draining history makes canGoBack false, so the next back press exits instead of
        // navigating.
        while (web.canGoBack()) {
            web.goBack();
        }
        activity.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        AppRun.waitFor(() -> activity.isFinishing());
        assertFalse(App.getInstance().hasActivity("MainActivity"));
    }
}
