/*
 * Stand-in for AndroidEventBus (not served by any registry): delivers a posted event on the main thread to every
 * registered @Subscriber method whose tag matches and whose parameter accepts the event.
 */
package org.simple.eventbus;

import android.os.Handler;
import android.os.Looper;

import java.lang.reflect.Method;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class EventBus {

    private static final EventBus instance = new EventBus();
    private final List<Object> subscribers = new CopyOnWriteArrayList<>();

    public static EventBus getDefault() {
        return instance;
    }

    public void register(Object subscriber) {
        if (!subscribers.contains(subscriber)) {
            subscribers.add(subscriber);
        }
    }

    public void unregister(Object subscriber) {
        subscribers.remove(subscriber);
    }

    public void post(final Object event, final String tag) {
        Runnable dispatch = new Runnable() {
            @Override
            public void run() {
                for (Object subscriber : subscribers) {
                    deliver(subscriber, event, tag);
                }
            }
        };
        // Every matching subscriber runs on the main thread in this stub, even when the event is
        // posted from a worker thread; AndroidEventBus instead picks the thread from the mode set
        // in each method's @Subscriber annotation.
        if (Looper.myLooper() == Looper.getMainLooper()) {
            dispatch.run();
        } else {
            new Handler(Looper.getMainLooper()).post(dispatch);
        }
    }

    private static void deliver(Object subscriber, Object event, String tag) {
        for (Class<?> c = subscriber.getClass(); c != null && c != Object.class; c = c.getSuperclass()) {
            for (Method method : c.getDeclaredMethods()) {
                Subscriber annotation = method.getAnnotation(Subscriber.class);
                Class<?>[] types = method.getParameterTypes();
                if (annotation != null && annotation.tag().equals(tag) && types.length == 1 && types[0].isInstance(event)) {
                    try {
                        method.setAccessible(true);
                        method.invoke(subscriber, event);
                    } catch (ReflectiveOperationException e) {
                        throw new IllegalStateException("subscriber " + method + " failed", e);
                    }
                }
            }
        }
    }
}
