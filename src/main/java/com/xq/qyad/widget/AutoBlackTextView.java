/*
 * Shows one line of black text at a time and animates each change as a 3D flip about the
 * horizontal axis combined with a vertical slide. The constructor stores the context, then
 * initAnimations registers this object as the view factory, so the switcher builds its children
 * through makeView, and installs an incoming and an outgoing Rotate3dAnimation. Each animation
 * gets its camera and pivot in initialize and rebuilds the frame matrix on every
 * applyTransformation call.
 */
package com.xq.qyad.widget;

import android.content.Context;
import android.graphics.Camera;
import android.graphics.Color;
import android.graphics.Matrix;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.Animation;
import android.view.animation.Transformation;
import android.widget.TextSwitcher;
import android.widget.TextView;
import android.widget.ViewSwitcher;

/**
 * auto change textview
 */
public class AutoBlackTextView extends TextSwitcher implements
        ViewSwitcher.ViewFactory {
    /**
     * textsize
     */
    public float textSize = 14;
    /**
     * context
     */
    public Context context;
    /**
     * Rotate3dAnimation
     */
    public Rotate3dAnimation inAnimationUp;
    public Rotate3dAnimation outAnimationDown;
    public Rotate3dAnimation inAnimationDown;
    public Rotate3dAnimation outAnimationUp;

    /**
     * constructors
     */
    public AutoBlackTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Assigned before initAnimations because setFactory there calls makeView at once, and
        // makeView needs this context.
        this.context = context;
        initAnimations();
    }

    /**
     * textSize is read as each child is built, which happens during the constructor, so later
     * changes to the field skip the existing children.
     */
    @Override
    public View makeView() {
        TextView t = new TextView(context);
        t.setGravity(Gravity.CENTER);
        t.setTextSize(textSize);
        t.setTextColor(Color.BLACK);
        t.setMaxLines(1);
        return t;
    }

    /**
     * create Animation
     */
    public final Rotate3dAnimation createAnimation(float fromDegrees,
                                                   float toDegrees, boolean reverseTranslation, boolean isUp) {
        Rotate3dAnimation rotation = new Rotate3dAnimation(fromDegrees,
                toDegrees, reverseTranslation, isUp);
        rotation.setDuration(800);
        rotation.setFillAfter(false);
        rotation.setInterpolator(new AccelerateInterpolator());
        return rotation;
    }

    /**
     * init animation
     */
    public final void initAnimations() {
        setFactory(this);
        // The installed pair flips the new text in from -90 to 0 degrees while the old text turns
        // from 0 to 90; the two down animations stay in their public fields.
        inAnimationUp = createAnimation(-90, 0, true, true);
        outAnimationDown = createAnimation(0, 90, false, true);
        inAnimationDown = createAnimation(90, 0, true, false);
        outAnimationUp = createAnimation(0, -90, false, false);
        this.setInAnimation(inAnimationUp);
        this.setOutAnimation(outAnimationDown);
    }

    /**
     * custom an 3D animation（X axisis）
     */
    public class Rotate3dAnimation extends Animation {
        public final float fromDegrees;
        public final float toDegrees;
        public float pivotX;
        public float pivotY;
        public Camera camera;
        public final boolean reverseTranslation;
        public final boolean positiveDirection;

        public Rotate3dAnimation(float fromDegrees, float toDegrees,
                                 boolean reverse, boolean positiveDirection) {
            this.fromDegrees = fromDegrees;
            this.toDegrees = toDegrees;
            this.reverseTranslation = reverse;
            this.positiveDirection = positiveDirection;
        }

        @Override
        public void applyTransformation(float interpolatedTime, Transformation t) {
            float fromDegrees = this.fromDegrees;
            // Linear angle, e.g. from -90 to 0 at time 0.5 gives -45.
            float degrees = fromDegrees
                    + ((toDegrees - fromDegrees) * interpolatedTime);
            float pivotX = this.pivotX;
            float pivotY = this.pivotY;
            Camera camera = this.camera;
            int i;
            if (this.positiveDirection) {
                i = 1;
            } else {
                i = -1;
            }
            Matrix matrix = t.getMatrix();
            camera.save();
            // Incoming runs slide by pivotY*(t-1), from half the height away to rest; outgoing
            // ones slide by pivotY*t, from rest to half the height away; positiveDirection picks
            // the sign.
            if (this.reverseTranslation) {
                camera.translate(0, i * this.pivotY * (interpolatedTime - 1),
                        0);
            } else {
                camera.translate(0, i * this.pivotY * interpolatedTime, 0);
            }
            camera.rotateX(degrees);
            camera.getMatrix(matrix);
            camera.restore();
            // Moves the rotation centre to (pivotX, pivotY) so the flip turns about the middle of
            // the view.
            matrix.preTranslate(-pivotX, -pivotY);
            matrix.postTranslate(pivotX, pivotY);
        }

        @Override
        public void initialize(int width, int height, int parentWidth, int parentHeight) {
            super.initialize(width, height, parentWidth, parentHeight);
            camera = new Camera();
            // getHeight and getWidth belong to the enclosing switcher, since Animation has no such
            // methods, so the pivot is the switcher's centre; int division drops halves, e.g.
            // height 45 gives 22.
            pivotY = getHeight() / 2;
            pivotX = getWidth() / 2;
        }
    }
}
