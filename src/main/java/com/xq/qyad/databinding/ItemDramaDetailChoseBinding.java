/*
 * Holds a RelativeLayout root that callers assign directly; getRoot simply returns the field, so
 * it must be set before use.
 */
package com.xq.qyad.databinding;

import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class ItemDramaDetailChoseBinding implements ViewBinding {
    @NonNull
    public RelativeLayout root;

    public ItemDramaDetailChoseBinding() {
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return this.root;
    }
}
