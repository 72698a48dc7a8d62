/*
 * Keeps a RelativeLayout root set by callers; getRoot hands back the field as is, so assign it
 * first.
 */
package com.xq.qyad.databinding;

import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class ItemDramaTxBinding implements ViewBinding {
    @NonNull
    public RelativeLayout root;

    public ItemDramaTxBinding() {
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return this.root;
    }
}
