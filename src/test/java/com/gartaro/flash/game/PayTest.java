/*
 * Checks payment in two ways. A page payment orders through the server, hears the unpaid answer
 * and leaves no stored transaction. A leftover stored transaction is sent to pay/order by
 * DHTransService and then removed.
 */
package com.gartaro.flash.game;

import android.content.Intent;

import com.dh.platform.entities.DHTransData;
import com.dh.platform.utils.DHTransService;
import com.dh.platform.utils.TransDbHelper;
import com.gartaro.flash.game.js.webPay.IDHJS;
import com.gartaro.flash.game.ui.activitys.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowWebView;

import standin.StandInServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class PayTest {

    @Test
    public void thePagePaysThroughTheDhServerAndHearsTheUnpaidAnswer() throws Exception {
        StandInServer server = AppRun.server();
        MainActivity activity = AppRun.loggedIn();
        ShadowWebView page = shadowOf(AppRun.webView(activity));
        // The account id the app sent in its thdha login request is reused as the paying account.
        String uid = server.requests("thdha").get(0).params.get("accountid");

        ((IDHJS) page.getJavascriptInterface("CDLAndroid")).channelPayment(
                "{\"accountId\":\"" + uid + "\",\"amount\":600,\"cpOrderId\":\"cp-600\",\"subject\":\"gold\"}");
        AppRun.waitFor(() -> page.getLastLoadedUrl().startsWith("javascript:"));

        // The answer is the user-cancel text; the order carries the price, the uid as both userid
        // and sdkmemo, and the cp order id inside memo.
        assertEquals("javascript:window.onDHSDKResult('用户取消支付')", page.getLastLoadedUrl());
        StandInServer.Request order = server.requests("pay/order").get(0);
        assertEquals("600", order.params.get("price"));
        assertEquals(uid, order.params.get("userid"));
        assertEquals(uid, order.params.get("sdkmemo"));
        assertTrue(order.params.get("memo").contains("\"cporder\":\"cp-600\""));
        // No transaction row remains stored after this payment.
        assertTrue(TransDbHelper.getInstance(activity).getAllTrans().isEmpty());
    }

    @Test
    public void transactionsLeftInTheDatabaseAreVerifiedAndRemoved() throws Exception {
        StandInServer server = AppRun.server();
        // No activity runs in this test, so the permissions a launch would grant are granted
        // directly.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(AppRun.PERMISSIONS);
        DHTransData left = new DHTransData();
        left.setUserid("4242");
        left.setPrice("300");
        left.setAreaid("0");
        left.setRoleid("0");
        TransDbHelper db = TransDbHelper.getInstance(RuntimeEnvironment.getApplication());
        db.addTrans(left);

        // Starting the service with this action makes it query the stored transactions; the wait
        // ends once the table is empty.
        Robolectric.buildService(DHTransService.class, new Intent("action.dh.queryandconsume")).create().startCommand(0, 1);
        AppRun.waitFor(() -> db.getAllTrans().isEmpty());

        java.util.List<StandInServer.Request> orders = server.requests("pay/order");
        // The newest pay/order request carries the leftover's userid and price.
        assertEquals("4242", orders.get(orders.size() - 1).params.get("userid"));
        assertEquals("300", orders.get(orders.size() - 1).params.get("price"));
    }
}
