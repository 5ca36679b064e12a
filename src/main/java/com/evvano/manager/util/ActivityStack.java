package com.evvano.manager.util;

import android.app.Activity;

import java.util.HashMap;
import java.util.Map;

/**
 * Activities kept by name, so that another screen can finish them (logout finishes "main").
 * Logout sets activities to null; add creates the map again.
 */
public class ActivityStack {
    public static Map<String, Activity> activities = new HashMap<>();

    public static void add(String name, Activity activity) {
        if (activities == null) {
            activities = new HashMap<>();
        }
        activities.put(name, activity);
    }

    public static Activity getActivity(String name) {
        return activities == null ? null : activities.get(name);
    }
}
