/*
 * Exposes a mutable rootLayout as the ViewBinding root; getRoot returns whatever was last
 * assigned, or null before any assignment.
 */
package com.xq.qyad.databinding;

import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class QyDramaFraWebBinding implements ViewBinding {
    @NonNull
    public RelativeLayout rootLayout;

    @NonNull
    @Override
    public RelativeLayout getRoot() {
        return rootLayout;
    }
}
