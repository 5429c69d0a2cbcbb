package com.gartaro.flash.game;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.gartaro.flash.game.ui.activitys.MainActivity;
import com.gartaro.flash.game.ui.activitys.MultifunctionalShareActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowSystemClock;
import org.robolectric.shadows.ShadowWebView;
import org.robolectric.util.ReflectionHelpers;
import org.robolectric.util.ReflectionHelpers.ClassParameter;

import java.lang.reflect.Method;
import java.time.Duration;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class ShareTest {

    @Test
    public void thePageOpensTheShareSheetAndHearsTheShareResult() throws Exception {
        MainActivity activity = AppRun.loggedIn();
        ShadowWebView page = shadowOf(AppRun.webView(activity));
        Object bridge = page.getJavascriptInterface("NativeShare");
        Method open = bridge.getClass().getMethod("openShareFunction", String.class, String.class, String.class);
        open.setAccessible(true);
        open.invoke(bridge, "{\"callbackId\":3,\"args\":{\"firstLine\":[\"QQ\",\"Timeline\"]}}",
                "{\"QQ\":{\"callbackId\":11,\"args\":{\"title\":\"t\",\"desc\":\"d\",\"imgUrl\":\"http://img.example/i.png\",\"link\":\"http://play.example/qq\"}},"
                        + "\"Timeline\":{\"callbackId\":12,\"args\":{\"title\":\"t\",\"desc\":\"d\",\"imgUrl\":\"http://img.example/i.png\",\"link\":\"http://play.example/tl\"}}}",
                "{\"activityId\":\"index\"}");
        AppRun.idle();
        Intent sheetIntent = shadowOf(activity).getNextStartedActivity();
        assertEquals(MultifunctionalShareActivity.class.getName(), sheetIntent.getComponent().getClassName());

        MultifunctionalShareActivity sheet = Robolectric.buildActivity(MultifunctionalShareActivity.class, sheetIntent).setup().get();
        RecyclerView targets = sheet.findViewById(R.id.recycler_view_share);
        targets.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(400, View.MeasureSpec.EXACTLY));
        targets.layout(0, 0, 1080, 400);
        assertEquals(2, targets.getChildCount());
        assertEquals("QQ好友", ((TextView) targets.getChildAt(0).findViewById(R.id.tv_name)).getText().toString());
        assertEquals("微信朋友圈", ((TextView) targets.getChildAt(1).findViewById(R.id.tv_name)).getText().toString());

        targets.getChildAt(0).performClick();
        AppRun.idle();
        Intent shared = shadowOf(sheet).getNextStartedActivity();
        assertEquals(Intent.ACTION_SEND, shared.getAction());
        assertEquals("qq", shared.getStringExtra("platform"));
        assertEquals("http://play.example/qq", shared.getStringExtra(Intent.EXTRA_TEXT));
        assertTrue(page.getLastLoadedUrl(), page.getLastLoadedUrl().startsWith("javascript:NativeBridge.resultForCallback(11,'"));
        assertTrue(page.getLastLoadedUrl(), page.getLastLoadedUrl().contains("\\u0022result\\u0022:1"));
        long inits = ShadowLog.getLogsForTag("DHUnion").stream().filter(item -> item.msg.equals("init OK")).count();
        ReflectionHelpers.callInstanceMethod(sheet, "onActivityResult", ClassParameter.from(int.class, 6),
                ClassParameter.from(int.class, Activity.RESULT_OK), ClassParameter.from(Intent.class, null));
        AppRun.idle();
        assertEquals(inits, ShadowLog.getLogsForTag("DHUnion").stream().filter(item -> item.msg.equals("init OK")).count());

        MultifunctionalShareActivity second = Robolectric.buildActivity(MultifunctionalShareActivity.class, sheetIntent).setup().get();
        second.findViewById(R.id.tv_cancel).performClick();
        ShadowSystemClock.advanceBy(Duration.ofMillis(600));
        AppRun.idle();
        assertTrue(second.isFinishing());
    }
}
