/*
 * Stores a RelativeLayout root that callers set directly; getRoot returns the field as is, so
 * assign it before calling.
 */
package com.xq.qyad.databinding;

import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class ItemFraDramaTaskXianshiBinding implements ViewBinding {
    @NonNull
    public RelativeLayout root;

    public ItemFraDramaTaskXianshiBinding() {
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return this.root;
    }
}
