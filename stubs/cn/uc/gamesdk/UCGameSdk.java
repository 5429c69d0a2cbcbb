/*
 * Stand-in for the UC game SDK (sign-in and billing; not served by any registry): init, login, pay, logout and exit answer
 * through the @Subscribe(event = n) methods of the registered receivers, on the main thread. Login answers a new
 * session id; pay answers unpaid (event 8) unless a test's own call sets it paid (event 7).
 */
package cn.uc.gamesdk;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import cn.uc.gamesdk.even.SDKEventReceiver;
import cn.uc.gamesdk.even.Subscribe;
import cn.uc.gamesdk.exception.AliLackActivityException;
import cn.uc.gamesdk.exception.AliNotInitException;
import cn.uc.gamesdk.open.OrderInfo;
import cn.uc.gamesdk.param.SDKParams;

import java.lang.reflect.Method;
import java.util.List;
import java.util.UUID;
import java.util.concurrent.CopyOnWriteArrayList;

public class UCGameSdk {

    private static final UCGameSdk sdk = new UCGameSdk();
    private final List<SDKEventReceiver> receivers = new CopyOnWriteArrayList<>();
    private boolean initialized = false;
    private boolean paid = false;

    public static UCGameSdk defaultSdk() {
        return sdk;
    }

    /**
     * Only a test's own call sets the billing answer to paid.
     */
    public void setPaidForTest(boolean paid) {
        this.paid = paid;
    }

    public void registerSDKEventReceiver(SDKEventReceiver receiver) {
        if (receiver != null && !receivers.contains(receiver)) {
            receivers.add(receiver);
        }
    }

    public void unregisterSDKEventReceiver(SDKEventReceiver receiver) {
        receivers.remove(receiver);
    }

    public void initSdk(Activity activity, SDKParams params) throws AliLackActivityException {
        checkActivity(activity);
        SdkContext.setContext(activity.getApplicationContext());
        initialized = true;
        dispatch(1);
    }

    /**
     * Login here shows no screen and asks no server: it posts event 4 with a fresh random session
     * id at once. The UC SDK shows its own login screen for the player.
     */
    public void login(Activity activity, String params) throws AliNotInitException, AliLackActivityException {
        checkReady(activity);
        dispatch(4, "sid" + UUID.randomUUID().toString().replace("-", ""));
    }

    /**
     * Pay opens no payment screen, unlike the UC SDK. It posts event 8, or 7 after
     * setPaidForTest(true), with an empty OrderInfo.
     */
    public void pay(Activity activity, SDKParams params) throws AliNotInitException, AliLackActivityException {
        checkReady(activity);
        dispatch(paid ? 7 : 8, new OrderInfo());
    }

    public void logout(Activity activity, String params) throws AliNotInitException, AliLackActivityException {
        checkReady(activity);
        dispatch(13);
    }

    public void exit(Activity activity, String params) throws AliLackActivityException {
        checkActivity(activity);
        dispatch(15, "exit");
    }

    public void submitRoleData(Activity activity, SDKParams params) throws AliNotInitException, AliLackActivityException {
        checkReady(activity);
    }

    private void checkActivity(Activity activity) throws AliLackActivityException {
        if (activity == null) {
            throw new AliLackActivityException();
        }
    }

    private void checkReady(Activity activity) throws AliNotInitException, AliLackActivityException {
        checkActivity(activity);
        if (!initialized) {
            throw new AliNotInitException();
        }
    }

    private void dispatch(final int event, final Object... args) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                for (SDKEventReceiver receiver : receivers) {
                    for (Method method : receiver.getClass().getDeclaredMethods()) {
                        Subscribe subscribe = method.getAnnotation(Subscribe.class);
                        if (subscribe != null && subscribe.event() == event && method.getParameterTypes().length == args.length) {
                            try {
                                method.setAccessible(true);
                                method.invoke(receiver, args);
                            } catch (ReflectiveOperationException e) {
                                throw new IllegalStateException("event " + event + " failed", e);
                            }
                        }
                    }
                }
            }
        });
    }
}
