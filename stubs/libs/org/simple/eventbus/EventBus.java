// Stand-in for AndroidEventBus (org.simple.eventbus), not served by Maven Central: a tag-and-type
// event bus that delivers on the main looper, written from the app's calls.
package org.simple.eventbus;

import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Objects register; their {@link Subscriber} methods (on the class and its superclasses, any
 * visibility) receive every {@link #post(Object, String)} whose tag equals the method's tag and
 * whose event fits the method's single parameter (the event's class or a supertype; primitive
 * parameters take the boxed type). Delivery is always posted to the main looper, in post order.
 */
public class EventBus {
    static final String DEFAULT_TAG = "default_tag";
    private static final String LOG_TAG = "EventBus";
    private static volatile EventBus defaultBus;

    private final List<Subscription> subscriptions = new CopyOnWriteArrayList<>();

    public static EventBus getDefault() {
        if (defaultBus == null) {
            synchronized (EventBus.class) {
                if (defaultBus == null) defaultBus = new EventBus();
            }
        }
        return defaultBus;
    }

    public void register(Object subscriber) {
        if (subscriber == null) return;
        synchronized (subscriptions) {
            for (Subscription s : subscriptions) if (s.target == subscriber) return; // already registered
            Set<String> seen = new HashSet<>();
            for (Class<?> c = subscriber.getClass(); c != null && !isPlatform(c); c = c.getSuperclass()) {
                for (Method m : c.getDeclaredMethods()) {
                    Subscriber a = m.getAnnotation(Subscriber.class);
                    if (a == null || m.getParameterTypes().length != 1 || Modifier.isStatic(m.getModifiers())) continue;
                    // An overriding method seen in a subclass hides the one it overrides.
                    if (!seen.add(m.getName() + "(" + m.getParameterTypes()[0].getName() + ")")) continue;
                    m.setAccessible(true);
                    subscriptions.add(new Subscription(subscriber, m, a.tag(), box(m.getParameterTypes()[0])));
                }
            }
        }
    }

    public void unregister(Object subscriber) {
        if (subscriber == null) return;
        synchronized (subscriptions) {
            List<Subscription> gone = new ArrayList<>();
            for (Subscription s : subscriptions) if (s.target == subscriber) gone.add(s);
            subscriptions.removeAll(gone);
        }
    }

    public void post(final Object event, String tag) {
        final List<Subscription> matches = new ArrayList<>();
        for (Subscription s : subscriptions) {
            if (s.tag.equals(tag) && (event == null ? !s.method.getParameterTypes()[0].isPrimitive() : s.type.isInstance(event))) {
                matches.add(s);
            }
        }
        if (matches.isEmpty()) return;
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                for (Subscription s : matches) {
                    if (!subscriptions.contains(s)) continue; // unregistered since the post
                    try {
                        s.method.invoke(s.target, event);
                    } catch (InvocationTargetException e) {
                        Log.e(LOG_TAG, "subscriber " + s.method + " failed on tag " + s.tag, e.getCause());
                    } catch (Exception e) {
                        Log.e(LOG_TAG, "cannot deliver to " + s.method, e);
                    }
                }
            }
        });
    }

    private static boolean isPlatform(Class<?> c) {
        String n = c.getName();
        return n.startsWith("java.") || n.startsWith("javax.") || n.startsWith("android.") || n.startsWith("androidx.");
    }

    private static Class<?> box(Class<?> t) {
        if (!t.isPrimitive()) return t;
        if (t == boolean.class) return Boolean.class;
        if (t == int.class) return Integer.class;
        if (t == long.class) return Long.class;
        if (t == double.class) return Double.class;
        if (t == float.class) return Float.class;
        if (t == short.class) return Short.class;
        if (t == byte.class) return Byte.class;
        if (t == char.class) return Character.class;
        return Void.class;
    }

    private static final class Subscription {
        final Object target;
        final Method method;
        final String tag;
        final Class<?> type;

        Subscription(Object target, Method method, String tag, Class<?> type) {
            this.target = target;
            this.method = method;
            this.tag = tag;
            this.type = type;
        }
    }
}
