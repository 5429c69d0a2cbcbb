/*
 * Checks that a payment request with amount 0 from the page is answered with a failure callback
 * and never produces a pay/order request.
 */
package com.gartaro.flash.game;

import com.gartaro.flash.game.js.webPay.IDHJS;
import com.gartaro.flash.game.ui.activitys.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowWebView;

import standin.StandInServer;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class PayRefusedTest {

    @Test
    public void aPriceOfZeroIsRefusedBeforeAnyOrder() throws Exception {
        StandInServer server = AppRun.server();
        MainActivity activity = AppRun.loggedIn();
        ShadowWebView page = shadowOf(AppRun.webView(activity));

        ((IDHJS) page.getJavascriptInterface("CDLAndroid")).channelPayment(
                "{\"accountId\":\"1\",\"amount\":0,\"cpOrderId\":\"cp-0\",\"subject\":\"gold\"}");
        // Results reach the page as a loaded javascript: URL calling window.onDHSDKResult, so the
        // first such URL is the answer.
        AppRun.waitFor(() -> page.getLastLoadedUrl().startsWith("javascript:"));

        assertEquals("javascript:window.onDHSDKResult('fail to get pay info')", page.getLastLoadedUrl());
        // No pay/order request was recorded, so the refusal came before any order was placed.
        assertEquals(0, server.requests("pay/order").size());
    }
}
