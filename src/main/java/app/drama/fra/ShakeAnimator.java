/*
 * Rocks a view back and forth around its centre and tells a listener when the rocking ends. The
 * constructor builds one reusable rotation from -10 to +10 degrees whose end callback reaches the
 * listener. start plays it at once on the calling thread. stop detaches the listener, drops any
 * run posted to the main-thread handler and clears the view's animation.
 */
package app.drama.fra;

import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.RotateAnimation;

public class ShakeAnimator {
    public View view;
    public ShakeListener listener;
    public Animation animation;
    public Handler handler = new Handler(Looper.getMainLooper());

    public ShakeAnimator(View view,ShakeListener listener){
        this.view = view;
        this.listener = listener;
        animation = new RotateAnimation(-10.0f, 10.0f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        animation.setDuration(100);
        // Three repeats in reverse mode give four 100 ms passes, so one shake lasts about 400 ms
        // before onAnimationEnd fires.
        animation.setRepeatCount(3);
        animation.setRepeatMode(Animation.REVERSE);
        animation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                if (ShakeAnimator.this.listener != null)ShakeAnimator.this.listener.onShakeEnd();
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });
    }

    public final Runnable shakeRunnable = new Runnable() {
        @Override
        public void run() {
            view.startAnimation(animation);
        }
    };

    public void start(){
        shakeRunnable.run();
    }

    public void stop(){
        // The listener is cleared before clearAnimation, so any end callback after this call finds
        // no listener to notify.
        if (listener != null)listener = null;
        handler.removeCallbacks(shakeRunnable);
        view.clearAnimation();
    }

    public interface ShakeListener{
        void onShakeEnd();
    }
}
