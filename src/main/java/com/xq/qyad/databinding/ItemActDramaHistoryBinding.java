/*
 * Holds a LinearLayout root that callers assign directly; getRoot returns whatever root holds, so
 * set it before use.
 */
package com.xq.qyad.databinding;

import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class ItemActDramaHistoryBinding implements ViewBinding {
    @NonNull
    public LinearLayout root;

    public ItemActDramaHistoryBinding() {
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return this.root;
    }
}
