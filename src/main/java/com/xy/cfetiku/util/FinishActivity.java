/*
 * Keeps a static list of activities that callers add and remove. add allows duplicates, and remove
 * drops only the first match.
 */
package com.xy.cfetiku.util;

import android.app.Activity;

import java.util.ArrayList;
import java.util.List;

/**
 * Activities registered to be finished together.
 */
public class FinishActivity {

    private static final List<Activity> activities = new ArrayList<>();

    public static void addActivity(Activity activity) {
        activities.add(activity);
    }

    public static void removeActivity(Activity activity) {
        activities.remove(activity);
    }
}
