package com.gartaro.flash.game;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.app.DialogFragment;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;
import android.telephony.TelephonyManager;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.TextView;

import com.dh.framework.utils.DHMetaDataUtils;
import com.dh.logsdk.log.Log;
import com.gartaro.flash.game.app.UserManager;
import com.gartaro.flash.game.ui.activitys.MainActivity;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.util.ReflectionHelpers;

import java.net.ServerSocket;
import java.util.List;
import java.util.concurrent.Callable;

import standin.StandInServer;

import static org.robolectric.Shadows.shadowOf;

/**
 * Starts the app in Robolectric the way Android would, against the server stand-in.
 */
public class AppRun {

    /**
     * start() answers with one result per entry, in this order.
     */
    public static final String[] PERMISSIONS = {Manifest.permission.READ_PHONE_STATE,
            Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE};
    private static StandInServer server;

    /** The server stand-in of this run; the app's settings point at it. */
    public static StandInServer server() throws Exception {
        // One server serves every call, created on first use.
        if (server == null) {
            server = new StandInServer();
        }
        // These settings are applied on every call because each test gets a new Application. The
        // meta-data points both server URLs at the local server.
        Application app = RuntimeEnvironment.getApplication();
        Log.setPrint(true);
        // a phone on 4G without a SIM operator name, as a device reports it
        NetworkInfo network = ((ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE)).getActiveNetworkInfo();
        ReflectionHelpers.setField(network, "mSubtypeName", "LTE");
        shadowOf((TelephonyManager) app.getSystemService(Context.TELEPHONY_SERVICE)).setSimOperatorName("");
        // Tests that want a different game server overwrite FlashPlayApisUrl after this call.
        DHMetaDataUtils.putString(app, "dh_serverUrl", server.url());
        DHMetaDataUtils.putString(app, "FlashPlayApisUrl", server.url());
        return server;
    }

    /** Launches MainActivity from the manifest; with allow, answers the permission request as the user allowing it. */
    public static MainActivity launch(boolean allow) throws Exception {
        return launch(MainActivity.class, allow);
    }

    public static <T extends Activity> T launch(Class<T> activityClass, boolean allow) throws Exception {
        return start(activityClass, null, allow).get();
    }

    /** Creates, starts and resumes the activity for the intent, as Android does, and answers the permission request. */
    public static <T extends Activity> ActivityController<T> start(Class<T> activityClass, Intent intent, boolean allow) throws Exception {
        server();
        // setup() runs create, start and resume, and makes the activity visible.
        ActivityController<T> controller = Robolectric.buildActivity(activityClass, intent).setup();
        T activity = controller.get();
        // Lets queued work add the permission dialog before the lookup.
        idle();
        DialogFragment dialog = (DialogFragment) activity.getFragmentManager().findFragmentByTag("permission_dialog");
        if (dialog != null) {
            if (allow) {
                // Granted before the result is delivered, so later permission checks agree with
                // it.
                shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(PERMISSIONS);
            }
            int result = allow ? PackageManager.PERMISSION_GRANTED : PackageManager.PERMISSION_DENIED;
            // 256 is the request code passed back. The result array needs one entry per
            // PERMISSIONS item.
            dialog.onRequestPermissionsResult(256, PERMISSIONS, new int[]{result, result, result});
        }
        // Runs whatever the permission result posted.
        idle();
        return controller;
    }

    /** Launches, waits for the DH SDK init, clicks the login overlay and waits for the game tab. */
    public static MainActivity loggedIn() throws Exception {
        return logIn(launch(true));
    }

    /** Waits for the DH SDK init, clicks this screen's login overlay and waits for its game tab. */
    public static MainActivity logIn(MainActivity activity) throws Exception {
        waitForInit();
        activity.findViewById(R.id.rl_choose_login).performClick();
        // isLogin alone is not enough; the game tab must also have put its web view on screen.
        waitFor(() -> UserManager.getInstance().isLogin
                && activity.findViewById(R.id.info_webview) != null);
        return activity;
    }

    /** Waits until the DH SDK reports its combined init result, and returns it. */
    public static String waitForInit() throws Exception {
        String[] result = new String[1];
        waitFor(() -> {
            // Logs accumulate over the whole test, so the last matching line wins.
            for (ShadowLog.LogItem item : ShadowLog.getLogs()) {
                if (item.msg.startsWith("requestCode: 0, resultCode: ")) {
                    result[0] = item.msg;
                }
            }
            return result[0] != null;
        });
        return result[0];
    }

    /** The system web view inside the X5 web view. */
    public static WebView webView(Activity activity) {
        return (WebView) ((com.tencent.smtt.sdk.WebView) activity.findViewById(R.id.info_webview)).getView();
    }

    /** A local port nothing listens on. */
    public static int closedPort() throws Exception {
        // Port 0 lets the system pick a free port. The socket closes on return, so nothing listens
        // there unless something else takes it.
        try (ServerSocket socket = new ServerSocket(0)) {
            return socket.getLocalPort();
        }
    }

    /** Runs the main looper until the condition holds (background work included), at most 20 s. */
    public static void waitFor(Callable<Boolean> condition) throws Exception {
        // The deadline is 20 s of wall-clock time. On timeout, the message carries the last 12 log
        // lines, or fewer if there are fewer.
        long end = System.currentTimeMillis() + 20000;
        while (!condition.call()) {
            if (System.currentTimeMillis() > end) {
                List<ShadowLog.LogItem> logs = ShadowLog.getLogs();
                throw new AssertionError("timed out waiting; last logs: " + logs.subList(Math.max(0, logs.size() - 12), logs.size()));
            }
            idle();
            // Sleeping gives background threads time between looper passes.
            Thread.sleep(20);
        }
    }

    public static void idle() {
        // Runs main-looper tasks that are due now; delayed ones stay queued.
        ShadowLooper.idleMainLooper();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** What the screen shows: each visible view with its text. */
    public static String screen(View view, String indent) {
        // Invisible and gone views are skipped together with their children.
        if (view.getVisibility() != View.VISIBLE) {
            return "";
        }
        // Views without a positive id (View.NO_ID is -1) are printed without a name.
        String name = view.getId() > 0 ? view.getResources().getResourceEntryName(view.getId()) : "";
        StringBuilder sb = new StringBuilder(indent + view.getClass().getSimpleName() + (name.isEmpty() ? "" : " #" + name)
                + (view instanceof TextView ? " \"" + ((TextView) view).getText() + "\"" : "") + "\n");
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                // Each level indents its children by two more spaces.
                sb.append(screen(((ViewGroup) view).getChildAt(i), indent + "  "));
            }
        }
        return sb.toString();
    }
}
