/*
 * Checks that a launch through AppRun.launch(false) shows an alert naming the missing phone-state
 * and storage permissions with a close button, and that no request reaches the server's port path.
 */
package com.gartaro.flash.game;

import android.app.AlertDialog;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

import standin.StandInServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class PermissionTest {

    @Test
    public void deniedPermissionsShowTheAlertAndInitNothing() throws Exception {
        StandInServer server = AppRun.server();
        AppRun.launch(false);

        AlertDialog alert = ShadowAlertDialog.getLatestAlertDialog();
        String message = shadowOf(alert).getMessage().toString();
        assertTrue(message, message.startsWith("游戏需要以下权限才能正常运行："));
        assertTrue(message, message.contains("读取手机状态") && message.contains("读写存储"));
        assertEquals("关闭", alert.getButton(AlertDialog.BUTTON_NEGATIVE).getText().toString());
        // An empty list of port requests shows that startup stopped at the alert. StartTest
        // expects exactly one such request after a normal launch.
        assertEquals(0, server.requests("port").size());
    }
}
