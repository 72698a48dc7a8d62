package com.xq.qyad.databinding;

import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

/**
 * Its root field is unset at construction, so getRoot returns null until it is assigned.
 */
public final class ItemSignDramaBinding implements ViewBinding {
    @NonNull
    public RelativeLayout root;

    public ItemSignDramaBinding() {
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return this.root;
    }
}
