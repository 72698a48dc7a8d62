// Part of the Pangle/CSJ SDK stand-in: the plain coloured box with a word that stands in for an
// ad's rendered view.
package com.bytedance.sdk.openadsdk;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.TextView;

class AdBoxView extends FrameLayout {

    /** Runs when the box is attached to / detached from a window. */
    interface AttachListener {
        void onAttached();

        void onDetached();
    }

    private AttachListener attachListener;

    AdBoxView(Context context, int color, String word) {
        super(context);
        setBackgroundColor(color);
        TextView text = new TextView(context);
        text.setText(word);
        text.setTextColor(Color.WHITE);
        text.setTextSize(20);
        text.setGravity(Gravity.CENTER);
        addView(text, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    void setAttachListener(AttachListener listener) {
        attachListener = listener;
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (attachListener != null) attachListener.onAttached();
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        if (attachListener != null) attachListener.onDetached();
    }
}
