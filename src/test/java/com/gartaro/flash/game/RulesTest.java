/*
 * Checks two framework rules. The plugin manager does not consume a plain move event, and an HTTP
 * GET to a port that refuses connections reports onFailure exactly once.
 */
package com.gartaro.flash.game;

import android.view.MotionEvent;

import com.dh.framework.callback.DHHttpCallBack;
import com.dh.framework.http.HttpManager;
import com.dh.plugin.PluginManager;

import net.tsz.afinal.FinalHttp;
import net.tsz.afinal.http.AjaxParams;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

@RunWith(RobolectricTestRunner.class)
public class RulesTest {

    @Test
    public void genericMotionEventsGoToTheGamePadPlugin() {
        assertFalse(PluginManager.getInstance().dispatchGenericMotionEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_MOVE, 0, 0, 0)));
    }

    @Test
    public void httpManagerReportsTheFailureOnceTheResolvedAddressesFailToo() throws Exception {
        // A one-element array lets the anonymous callback count its calls, because a captured
        // local variable must be effectively final.
        int[] failures = new int[1];
        HttpManager.get("http://localhost:" + AppRun.closedPort() + "/user/signin", new FinalHttp(), new AjaxParams(), new DHHttpCallBack<String>() {
            @Override
            public void onFailure(Throwable t, int errorNo, String strMsg) {
                failures[0]++;
            }
        });
        AppRun.waitFor(() -> failures[0] > 0);
        // The extra sleep and idle give a late second onFailure, for example from a later attempt,
        // time to be counted before the assertion.
        Thread.sleep(200);
        AppRun.idle();

        assertEquals(1, failures[0]);
    }
}
