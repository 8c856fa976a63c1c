// Stand-in for the Audience Network SDK's event bus, which no registry serves under this name: a
// published event goes to every subscriber of that event's type.
package com.facebook.ads.internal.o;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

@SuppressWarnings({"rawtypes", "unchecked"})
public class e {

    private final Map<Class<?>, List<f>> mSubscribers = new HashMap<>();

    /** Subscribes each subscriber to its own event type. */
    public synchronized void a(f... subscribers) {
        for (f subscriber : subscribers) {
            List<f> list = mSubscribers.computeIfAbsent(subscriber.a(), type -> new ArrayList<>());
            if (!list.contains(subscriber)) {
                list.add(subscriber);
            }
        }
    }

    /** Unsubscribes each subscriber. */
    public synchronized void b(f... subscribers) {
        for (f subscriber : subscribers) {
            List<f> list = mSubscribers.get(subscriber.a());
            if (list != null) {
                list.remove(subscriber);
            }
        }
    }

    /** Publishes an event to the subscribers of its type. */
    public void a(d event) {
        List<f> list;
        synchronized (this) {
            List<f> current = mSubscribers.get(event.getClass());
            list = current == null ? new ArrayList<f>() : new ArrayList<>(current);
        }
        for (f subscriber : list) {
            subscriber.a(event);
        }
    }
}
