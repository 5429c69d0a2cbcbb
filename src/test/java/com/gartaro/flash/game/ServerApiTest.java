/*
 * Exercises the SDK parts that talk to the server or the device, using the server from
 * AppRun.server(). It covers DHAPI sign-in, DHLogAgent events, upload of the DHLogger file, the
 * sdk Log switches with the two uncaught-exception handlers, and the UC DeviceParams fields. setUp
 * grants AppRun.PERMISSIONS before each test, and one test takes the phone permission back itself.
 * Asynchronous answers are caught in one-element arrays and polled with AppRun.waitFor. Requests
 * are then checked through server.requests(path), whose entries carry params and body.
 */
package com.gartaro.flash.game;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.os.Environment;
import android.telephony.TelephonyManager;

import com.dh.framework.callback.DHHttpCallBack;
import com.dh.framework.exception.DHException;
import com.dh.log.DHLogAgent;
import com.dh.log.DHLogBaseInfo;
import com.dh.log.DHLogInit;
import com.dh.log.DHLogger;
import com.dh.log.base.exception.DHLogUncaughtExceptionHandler;
import com.dh.logsdk.log.Log;
import com.dh.server.DHAPI;

import cn.uc.gamesdk.UCGameSdk;
import cn.uc.gamesdk.network.params.DeviceParams;
import cn.uc.gamesdk.param.SDKParams;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

import java.io.File;
import java.io.FileWriter;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import standin.StandInServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class ServerApiTest {

    private StandInServer server;
    private Application app;

    @Before
    public void setUp() throws Exception {
        server = AppRun.server();
        app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(AppRun.PERMISSIONS);
    }

    @Test
    public void signinSendsTheUserToTheServerAndAnswersTheCallback() throws Exception {
        JSONObject json = new JSONObject(signin("player1"));

        // The last signin request is the one this call made, whatever earlier requests the server
        // holds for that path.
        StandInServer.Request signin = server.requests("user/signin").get(server.requests("user/signin").size() - 1);
        assertEquals("player1", signin.params.get("uname"));
        assertEquals("secret", signin.params.get("pwd"));
        assertEquals(1, json.getInt("result"));
        assertEquals("player1", json.getString("uname"));
    }

    @Test
    public void requestsGoOutWithoutThePhonePermission() throws Exception {
        // Both the app permission and the shadow TelephonyManager's own phone-state flag are
        // turned off, so that manager's phone-state getters throw SecurityException. The sign-in
        // must still come back with the user.
        shadowOf(app).denyPermissions(Manifest.permission.READ_PHONE_STATE);
        shadowOf((TelephonyManager) app.getSystemService(Context.TELEPHONY_SERVICE)).setReadPhoneStatePermission(false);

        assertEquals("player2", new JSONObject(signin("player2")).getString("uname"));
    }

    /** Signs the user in through DHAPI and returns the server's answer. */
    private String signin(String user) throws Exception {
        // Only onSuccess is overridden, so a failed sign-in never fills this entry. A non-null
        // value is the signal waitFor polls for.
        String[] answer = new String[1];
        DHAPI.signin(app, user, "secret", new DHHttpCallBack<String>() {
            @Override
            public void onSuccess(String t) {
                answer[0] = t;
            }
        });
        AppRun.waitFor(() -> answer[0] != null);
        return answer[0];
    }

    @Test
    public void logEventsAskForOneLogIdAndReuseIt() throws Exception {
        // initLog sends the sdkinit request first. The first event must then add exactly one
        // acevent request, two in all, and the second event one more, three in all.
        DHLogAgent.getInstance().initLog(app, "2.8", "uc-7.3.4.2");
        DHLogAgent.getInstance().onEvent(app, "Event_Login", "channel:uc", "fail:1");
        AppRun.waitFor(() -> logEvents().size() == 2);
        DHLogAgent.getInstance().onEvent(app, "Event_Pay", "requestorder:false", "600");
        AppRun.waitFor(() -> logEvents().size() == 3);

        List<StandInServer.Request> log = logEvents();
        assertEquals("sdkinit", log.get(0).params.get("action"));
        assertEquals("acevent", log.get(1).params.get("action"));
        assertEquals("Event_Login", log.get(1).params.get("sdkAction"));
        assertEquals("acevent", log.get(2).params.get("action"));
        assertEquals("Event_Pay", log.get(2).params.get("sdkAction"));
        assertTrue(log.get(1).params.get("id").startsWith("log"));
        // Both events carry the same id starting with log, so the id is obtained once and reused
        // for later events.
        assertEquals(log.get(1).params.get("id"), log.get(2).params.get("id"));
    }

    private List<StandInServer.Request> logEvents() {
        List<StandInServer.Request> events = server.requests("log");
        // Log-path requests with no action parameter are dropped, so the counts above include only
        // action requests such as sdkinit and acevent.
        events.removeIf(request -> request.params.get("action") == null);
        return events;
    }

    @Test
    public void theLogFileIsUploadedInBatchesOfTenAndEmptied() throws Exception {
        // Thirteen lines are written: twelve JSON objects, plus one cut-off line after event4 with
        // no closing quote or brace. The expected batches of 10 and 3 add up to 13, so the cut-off
        // line still counts as one entry of an upload.
        File dir = Files.createTempDirectory("dhlog").toFile();
        File file = new File(dir, "log.txt");
        try (FileWriter writer = new FileWriter(file)) {
            for (int i = 0; i < 12; i++) {
                writer.write(new JSONObject().put("log_type", "event" + i).toString() + "\n");
                if (i == 4) {
                    writer.write("{\"log_type\":\"trunc\n");
                }
            }
        }
        DHLogInit.builder().context(app).tag("DHUnion").loggerType(DHLogInit.LoggerType.RELEASE).errorHandle(DHLogInit.ErrorHandle.SAVE_AUTO_SERVER).baseInfo(DHLogBaseInfo.class)
                .url(server.url() + "log").fileDirectory(dir.getPath()).build();
        List<StandInServer.Request> uploads = server.requests("log");
        // The size difference from the list taken before build counts the uploads this build
        // started. Two are expected, and the file must also be emptied.
        AppRun.waitFor(() -> server.requests("log").size() - uploads.size() == 2 && file.length() == 0);

        List<StandInServer.Request> posts = server.requests("log").subList(uploads.size(), uploads.size() + 2);
        assertEquals(10, new JSONArray(posts.get(0).body).length());
        assertEquals(3, new JSONArray(posts.get(1).body).length());

        // With LOCALSAVE both entries are appended to the now empty file, one JSON line each. The
        // tag becomes log_type and the message goes under log. trim allows for whitespace around
        // the message.
        DHLogger.d("login", DHLogger.LoggerModel.LOCALSAVE, true, "login success");
        DHLogger.d("login", DHLogger.LoggerModel.LOCALSAVE, true, "login again");
        List<String> lines = Files.readAllLines(file.toPath());
        assertEquals(2, lines.size());
        assertEquals("login", new JSONObject(lines.get(0)).getString("log_type"));
        assertEquals("login again", new JSONObject(lines.get(1)).getString("log").trim());
    }

    @Test
    public void sdkLogFollowsItsSwitchesAndUncaughtExceptionsAreHandedOn() throws Exception {
        // Printing is off while file writing and error files are on. Both lines go to dh_log.txt,
        // only the e line also goes to dh_error.txt, and only the e line reaches logcat despite
        // printing being off.
        Log.setPrint(false);
        Log.setWrite(true);
        Log.setError(true);
        Log.setPath("dhlogtest");
        // Only logcat entries after this count are compared, since earlier code may already have
        // logged under DHUnion.
        int before = ShadowLog.getLogsForTag("DHUnion").size();
        Log.d("quiet line");
        Log.e("loud line");

        File dir = new File(Environment.getExternalStorageDirectory(), "dhlogtest");
        assertEquals(Arrays.asList("DHUnion: quiet line", "DHUnion: loud line"), Files.readAllLines(new File(dir, "dh_log.txt").toPath()));
        assertEquals(Arrays.asList("DHUnion: loud line"), Files.readAllLines(new File(dir, "dh_error.txt").toPath()));
        List<String> printed = new ArrayList<>();
        List<ShadowLog.LogItem> logs = ShadowLog.getLogsForTag("DHUnion");
        for (ShadowLog.LogItem item : logs.subList(before, logs.size())) {
            printed.add(item.msg);
        }
        assertEquals(Arrays.asList("loud line"), printed);

        Throwable[] handedOn = new Throwable[1];
        // The default handler set here records what it receives. Both handlers must pass the same
        // crash on, and assertEquals on a Throwable compares identity, because Throwable does not
        // override equals.
        Thread.setDefaultUncaughtExceptionHandler((thread, ex) -> handedOn[0] = ex);
        RuntimeException crash = new RuntimeException("crash");
        new DHLogUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), crash);
        assertEquals(crash, handedOn[0]);
        // Clearing the entry makes the second assertion prove that DHException itself handed the
        // crash on.
        handedOn[0] = null;
        new DHException().uncaughtException(Thread.currentThread(), crash);
        assertEquals(crash, handedOn[0]);
    }

    @Test
    public void deviceParamsHoldTheUcFields() throws Exception {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        // initSdk stores the activity's application context in SdkContext, which the util classes
        // read when DeviceParams gathers its fields, so it must run before toJsonObject.
        UCGameSdk.defaultSdk().initSdk(activity, new SDKParams());

        JSONObject json = DeviceParams.instance.toJsonObject();
        // ve is the version string that SdkInfo.getVersion returns.
        assertEquals("7.3.4.2", json.getString("ve"));
        assertEquals("android", json.getString("os"));
        assertTrue(json.getString("fr").startsWith("API Level-35"));
        assertEquals("", json.getString("si"));
        assertTrue(json.getString("ex"), json.getString("ex").contains("utdid:") && json.getString("ex").contains("netType:"));
    }
}
