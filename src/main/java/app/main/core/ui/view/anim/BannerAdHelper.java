/*
 * Pulses a view by scaling it between 1.0 and 1.1 on both axes, repeating forever in reverse until
 * stop. The animator is built on the first start and dropped on stop, so a later start builds a
 * new one.
 */
package app.main.core.ui.view.anim;

import android.animation.ObjectAnimator;
import android.animation.PropertyValuesHolder;
import android.view.View;

/** Pulses a button (scale 1.0 - 1.1) until stopped. */
public class BannerAdHelper {
    private final View view;
    private ObjectAnimator animator;

    public BannerAdHelper(View view) {
        this.view = view;
    }

    public void start() {
        if (animator == null) {
            animator = ObjectAnimator.ofPropertyValuesHolder(view,
                    PropertyValuesHolder.ofFloat(View.SCALE_X, 1.0f, 1.1f),
                    PropertyValuesHolder.ofFloat(View.SCALE_Y, 1.0f, 1.1f));
            // 600 ms per direction with REVERSE mode, so one grow-and-shrink cycle takes 1200 ms.
            animator.setDuration(600);
            animator.setRepeatCount(ObjectAnimator.INFINITE);
            animator.setRepeatMode(ObjectAnimator.REVERSE);
        }
        // Repeated start calls while running do not restart the pulse.
        if (!animator.isStarted()) {
            animator.start();
        }
    }

    public void stop() {
        if (animator != null) {
            animator.cancel();
            animator = null;
        }
        // The scale is reset after cancelling because cancel leaves the view at whatever scale it
        // had reached.
        view.setScaleX(1.0f);
        view.setScaleY(1.0f);
    }
}
