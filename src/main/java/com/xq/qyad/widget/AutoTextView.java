/*
 * Switches between single-line, centred white TextViews and animates each change as a flip about
 * the horizontal axis plus a vertical slide of half the height. The constructor keeps the context,
 * then initAnimations sets this object as child factory and installs an incoming and an outgoing
 * Rotate3dAnimation; each animation sets up its camera and centre pivot in initialize before any
 * frame is built.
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

public class AutoTextView extends TextSwitcher implements ViewSwitcher.ViewFactory {
    public float textSize = 16;
    public Rotate3dAnimation inAnimationUp, outAnimationDown, inAnimationDown, outAnimationUp;
    public Context context;

    public AutoTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Set first: setFactory inside initAnimations builds both children through makeView, which
        // reads it.
        this.context = context;
        initAnimations();
    }

    /**
     * Text size is taken in sp from textSize at creation time, so changing the field afterwards
     * leaves the two built children unchanged.
     */
    @Override
    public View makeView() {
        TextView t = new TextView(context);
        t.setGravity(Gravity.CENTER);
        t.setTextSize(textSize);
        t.setTextColor(Color.WHITE);
        t.setMaxLines(1);
        return t;
    }

    public final Rotate3dAnimation createAnimation(float fromDegrees, float toDegrees, boolean reverseTranslation, boolean isUp) {
        Rotate3dAnimation rotation = new Rotate3dAnimation(fromDegrees, toDegrees, reverseTranslation, isUp);
        rotation.setDuration(800);
        rotation.setFillAfter(false);
        rotation.setInterpolator(new AccelerateInterpolator());
        return rotation;
    }

    public final void initAnimations() {
        setFactory(this);
        // With flags true, true the arriving text starts edge-on at -90 degrees and half a height
        // off; the leaving text ends edge-on at 90.
        inAnimationUp = createAnimation(-90, 0, true, true);
        outAnimationDown = createAnimation(0, 90, false, true);
        inAnimationDown = createAnimation(90, 0, true, false);
        outAnimationUp = createAnimation(0, -90, false, false);
        this.setInAnimation(inAnimationUp);
        this.setOutAnimation(outAnimationDown);
    }

    /**
     * 自定义一个3D动画（X轴）
     */
    public class Rotate3dAnimation extends Animation {
        public final float fromDegrees;
        public final float toDegrees;
        public float pivotX;
        public float pivotY;
        public Camera camera;
        public final boolean reverseTranslation;
        public final boolean positiveDirection;

        public Rotate3dAnimation(float fromDegrees, float toDegrees, boolean reverse, boolean positiveDirection) {
            this.fromDegrees = fromDegrees;
            this.toDegrees = toDegrees;
            this.reverseTranslation = reverse;
            this.positiveDirection = positiveDirection;
        }

        @Override
        public void applyTransformation(float interpolatedTime, Transformation t) {
            float fromDegrees = this.fromDegrees;
            float degrees = fromDegrees + ((toDegrees - fromDegrees) * interpolatedTime);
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
            if (this.reverseTranslation) {
                // For positiveDirection this gives -pivotY at t=0 and zero at t=1, e.g. height 40
                // slides from -20 to 0; the other branch goes from 0 to 20.
                camera.translate(0, i * this.pivotY * (interpolatedTime - 1), 0);
            } else {
                camera.translate(0, i * this.pivotY * interpolatedTime, 0);
            }
            camera.rotateX(degrees);
            camera.getMatrix(matrix);
            // Restoring right after copying the matrix keeps this frame's translate and rotate
            // from carrying into the next frame.
            camera.restore();
            matrix.preTranslate(-pivotX, -pivotY);
            matrix.postTranslate(pivotX, pivotY);
        }

        @Override
        public void initialize(int width, int height, int parentWidth, int parentHeight) {
            super.initialize(width, height, parentWidth, parentHeight);
            camera = new Camera();
            // The pivot comes from the outer switcher's size, as Animation has no getHeight; the
            // arguments passed in are not used for it.
            pivotY = getHeight() / 2;
            pivotX = getWidth() / 2;
        }
    }
}
