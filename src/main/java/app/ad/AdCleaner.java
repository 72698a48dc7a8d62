/*
 * Keeps one shared list of activities in the order they were registered, so clean can finish them
 * newest first.
 */
package app.ad;

import android.app.Activity;

import java.util.ArrayList;
import java.util.List;

/** Keeps the stack of created activities and finishes them all on request. */
public class AdCleaner {
    private static final AdCleaner INSTANCE = new AdCleaner();

    private final List<Activity> activities = new ArrayList<>();

    public static AdCleaner getInstance() {
        return INSTANCE;
    }

    public void addActivity(Activity activity) {
        // Null and already-listed activities are skipped, so each activity appears at most once.
        if (activity != null && !activities.contains(activity)) {
            activities.add(activity);
        }
    }

    public void removeActivity(Activity activity) {
        activities.remove(activity);
    }

    /** Finishes every tracked activity, newest first. */
    public void clean() {
        // Iterates a copy and empties the list first, so add or remove calls made while finishing
        // never change the list being looped over.
        List<Activity> copy = new ArrayList<>(activities);
        activities.clear();
        for (int i = copy.size() - 1; i >= 0; i--) {
            Activity activity = copy.get(i);
            if (!activity.isFinishing()) {
                activity.finish();
            }
        }
    }
}
