/*
 * Checks that the loading dialog shown by the activity and fragment dialog observers goes away
 * when the observed request fails. Each test subscribes an observer built with true to a
 * PublishSubject, and the dialog must already be showing straight after that subscription.
 * failDismissesLoading then takes the latest dialog, pushes an IOException into the subject and
 * runs ShellRun's queued work before checking the dialog is hidden.
 */
package com.xq.qyad.ui;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.os.Bundle;

import androidx.fragment.app.FragmentActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.io.IOException;

import io.reactivex.subjects.PublishSubject;

@RunWith(RobolectricTestRunner.class)
public class BaseObserverTest {

    /**
     * A bare BaseActivity with an AppCompat theme set before super.onCreate; it gives the inner
     * observer classes an enclosing instance to show their dialog on.
     */
    public static class PlainActivity extends BaseActivity {
        @Override
        protected void onCreate(Bundle savedInstanceState) {
            setTheme(androidx.appcompat.R.style.Theme_AppCompat_Light_NoActionBar);
            super.onCreate(savedInstanceState);
        }
    }

    @Test
    public void activityObserverErrorDismissesLoading() throws Exception {
        PlainActivity activity = Robolectric.buildActivity(PlainActivity.class).setup().get();
        PublishSubject<String> request = PublishSubject.create();
        // A one-element array lets the anonymous observer set a flag the test reads afterwards;
        // the error path must leave it false.
        final boolean[] succeeded = {false};
        request.subscribe(activity.new ActivityDialogObserver<String>(true) {
            @Override
            public void onSuccess(String s) {
                succeeded[0] = true;
            }
        });
        failDismissesLoading(request);
        assertFalse(succeeded[0]);
    }

    @Test
    public void fragmentObserverErrorDismissesLoading() throws Exception {
        PlainActivity activity = Robolectric.buildActivity(PlainActivity.class).setup().get();
        BaseFragment fragment = new BaseFragment();
        ((FragmentActivity) activity).getSupportFragmentManager().beginTransaction().add(fragment, "f").commitNow();
        PublishSubject<String> request = PublishSubject.create();
        request.subscribe(fragment.new FragmentDialogObserver<String>(true));
        failDismissesLoading(request);
    }

    /** The loading dialog the observer shows goes when the request fails. */
    private static void failDismissesLoading(PublishSubject<String> request) throws Exception {
        Dialog loading = ShadowDialog.getLatestDialog();
        assertNotNull(loading);
        assertTrue(loading.isShowing());
        request.onError(new IOException("no network"));
        // Run after onError so any work the observer posts completes before the dialog's state is
        // checked.
        ShellRun.run(0);
        assertFalse(loading.isShowing());
    }
}
