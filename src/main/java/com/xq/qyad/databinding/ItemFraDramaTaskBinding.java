/*
 * Carries a RelativeLayout root that callers fill in; getRoot returns that field unchanged, so set
 * it before use.
 */
package com.xq.qyad.databinding;

import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class ItemFraDramaTaskBinding implements ViewBinding {
    @NonNull
    public RelativeLayout root;

    public ItemFraDramaTaskBinding() {
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return this.root;
    }
}
