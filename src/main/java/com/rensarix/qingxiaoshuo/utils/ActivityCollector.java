/*
 * Registers activities so any one can be looked up by its class. The map is static and shared,
 * with at most one entry per class.
 */
package com.rensarix.qingxiaoshuo.utils;

import android.app.Activity;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * The live activities, one per class, registered by BaseActivity.
 */
public class ActivityCollector {
    /**
     * Keyed by class, so registering a second instance of the same class replaces the first; the
     * LinkedHashMap keeps registration order.
     */
    public static Map<Class<?>, Activity> activities = new LinkedHashMap<>();

    public static void addActivity(Activity activity) {
        activities.put(activity.getClass(), activity);
    }

    public static void removeActivity(Activity activity) {
        // Removes the entry only when it is this very instance, so an older instance that is
        // finishing does not unregister the one that replaced it.
        if (activities.get(activity.getClass()) == activity) activities.remove(activity.getClass());
    }

    public static <T> T getActivity(Class<T> cls) {
        return cls.cast(activities.get(cls));
    }

    public static boolean isActivityExist(Class<?> cls) {
        Activity activity = activities.get(cls);
        return activity != null && !activity.isFinishing();
    }
}
