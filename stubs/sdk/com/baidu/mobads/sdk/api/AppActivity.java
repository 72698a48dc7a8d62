// Stand-in for the Baidu Mobads SDK (com.baidu.mobads.sdk.api): gives the activity in front, tracked from BDAdConfig.init on.
package com.baidu.mobads.sdk.api;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import java.lang.ref.WeakReference;

public final class AppActivity {

    private static WeakReference<Activity> current = new WeakReference<>(null);
    private static boolean tracking;

    private AppActivity() {
    }

    // The last resumed activity that is not finished, or null.
    public static Activity getActivity() {
        Activity activity = current.get();
        return activity == null || activity.isFinishing() ? null : activity;
    }

    static synchronized void track(Application app) {
        if (tracking || app == null) {
            return;
        }
        tracking = true;
        app.registerActivityLifecycleCallbacks(new Application.ActivityLifecycleCallbacks() {
            @Override
            public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
                current = new WeakReference<>(activity);
            }

            @Override
            public void onActivityStarted(Activity activity) {
            }

            @Override
            public void onActivityResumed(Activity activity) {
                current = new WeakReference<>(activity);
            }

            @Override
            public void onActivityPaused(Activity activity) {
            }

            @Override
            public void onActivityStopped(Activity activity) {
            }

            @Override
            public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
            }

            @Override
            public void onActivityDestroyed(Activity activity) {
                if (current.get() == activity) {
                    current = new WeakReference<>(null);
                }
            }
        });
    }
}
