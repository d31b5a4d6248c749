/*
 * Stub of AndroidEventBus (org.simple.eventbus), which no registry here serves: an event goes
 * to each registered @Subscriber method with the same tag whose parameter takes it.
 */
package org.simple.eventbus;

import android.os.Handler;
import android.os.Looper;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class EventBus {
    private static final EventBus DEFAULT = new EventBus();
    private final List<Object> mSubscribers = new CopyOnWriteArrayList<>();

    public static EventBus getDefault() {
        return DEFAULT;
    }

    public void register(Object subscriber) {
        if (mSubscribers.stream().noneMatch(registered -> registered == subscriber)) {
            mSubscribers.add(subscriber);
        }
    }

    public void unregister(Object subscriber) {
        mSubscribers.removeIf(registered -> registered == subscriber);
    }

    public void post(Object event, String tag) {
        for (Object subscriber : mSubscribers) {
            // getMethods sees only public methods, so a non-public @Subscriber method never gets
            // events here, while the library also finds declared non-public ones.
            for (Method method : subscriber.getClass().getMethods()) {
                Subscriber annotation = method.getAnnotation(Subscriber.class);
                if (annotation != null && annotation.tag().equals(tag) && method.getParameterTypes().length == 1
                        && method.getParameterTypes()[0].isInstance(event)) {
                    deliver(annotation.mode(), subscriber, method, event);
                }
            }
        }
    }

    private void deliver(ThreadMode mode, Object subscriber, Method method, Object event) {
        Runnable invoke = () -> {
            try {
                method.invoke(subscriber, event);
            } catch (IllegalAccessException | InvocationTargetException e) {
                throw new IllegalStateException(e);
            }
        };
        if (mode == ThreadMode.POST || Looper.myLooper() == Looper.getMainLooper()) {
            invoke.run();
        } else {
            new Handler(Looper.getMainLooper()).post(invoke);
        }
    }
}
