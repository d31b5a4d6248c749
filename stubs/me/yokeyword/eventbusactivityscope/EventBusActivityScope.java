/*
 * Stub of EventBusActivityScope (me.yokeyword.eventbusactivityscope), which no registry here
 * serves: one greenrobot EventBus for each activity.
 */
package me.yokeyword.eventbusactivityscope;

import android.app.Activity;

import java.util.Map;
import java.util.WeakHashMap;

import org.greenrobot.eventbus.EventBus;

public final class EventBusActivityScope {
    private static final Map<Activity, EventBus> BUSES = new WeakHashMap<>();

    private EventBusActivityScope() {
    }

    public static synchronized EventBus getDefault(Activity activity) {
        EventBus bus = BUSES.get(activity);
        if (bus == null) {
            bus = new EventBus();
            BUSES.put(activity, bus);
        }
        return bus;
    }
}
