package com.xq.qyad.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

/**
 * Text view that shows a tab or task icon glyph (the icon_* strings).
 */
public class QYTextView extends TextView {

    /**
     * Both constructors only pass through, so the view inflates from XML like a plain TextView.
     */
    public QYTextView(Context context) {
        super(context);
    }

    public QYTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
