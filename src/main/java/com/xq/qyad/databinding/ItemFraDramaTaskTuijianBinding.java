/*
 * Holds a RelativeLayout root assigned by callers; getRoot only returns the field, so it must be
 * assigned before any use.
 */
package com.xq.qyad.databinding;

import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class ItemFraDramaTaskTuijianBinding implements ViewBinding {
    @NonNull
    public RelativeLayout root;

    public ItemFraDramaTaskTuijianBinding() {
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return this.root;
    }
}
