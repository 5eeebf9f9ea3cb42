/*
 * TEMPORARY stand-in for greenrobot EventBus (org.greenrobot:eventbus 3.3.1, served on Maven Central
 * but not declared yet): the members the app calls (getDefault, register, unregister, isRegistered,
 * post). Delete this folder when the real artifact is declared; the API is the same.
 */
package org.greenrobot.eventbus;

import android.os.Handler;
import android.os.Looper;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;

public class EventBus {
    private static volatile EventBus defaultInstance;

    private final List<Object> subscribers = new ArrayList<>();
    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    public static EventBus getDefault() {
        if (defaultInstance == null) {
            synchronized (EventBus.class) {
                if (defaultInstance == null) {
                    defaultInstance = new EventBus();
                }
            }
        }
        return defaultInstance;
    }

    public synchronized void register(Object subscriber) {
        if (subscribers.contains(subscriber)) {
            throw new EventBusException("Subscriber " + subscriber.getClass() + " already registered");
        }
        subscribers.add(subscriber);
    }

    public synchronized boolean isRegistered(Object subscriber) {
        return subscribers.contains(subscriber);
    }

    public synchronized void unregister(Object subscriber) {
        subscribers.remove(subscriber);
    }

    /** Hands the event to every registered @Subscribe method whose parameter type accepts it. */
    public void post(Object event) {
        List<Object> current;
        synchronized (this) {
            current = new ArrayList<>(subscribers);
        }
        for (Object subscriber : current) {
            for (Method method : subscriber.getClass().getMethods()) {
                Subscribe subscribe = method.getAnnotation(Subscribe.class);
                if (subscribe == null || method.getParameterTypes().length != 1
                        || !method.getParameterTypes()[0].isInstance(event)) {
                    continue;
                }
                boolean onMain = Looper.myLooper() == Looper.getMainLooper();
                if (subscribe.threadMode() == ThreadMode.MAIN && !onMain) {
                    mainHandler.post(() -> invoke(subscriber, method, event));
                } else {
                    invoke(subscriber, method, event);
                }
            }
        }
    }

    private void invoke(Object subscriber, Method method, Object event) {
        synchronized (this) {
            if (!subscribers.contains(subscriber)) {
                return;
            }
        }
        try {
            method.invoke(subscriber, event);
        } catch (IllegalAccessException e) {
            throw new EventBusException(e);
        } catch (InvocationTargetException e) {
            throw new EventBusException(e.getCause());
        }
    }
}
