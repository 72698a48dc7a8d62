/*
 * Wraps a root RelativeLayout as a view binding; getRoot returns whatever the non-final field
 * currently holds.
 */
package com.xq.qyad.databinding;

import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class ActDramaRewardBeforeDialogBinding implements ViewBinding {
  @NonNull
  public RelativeLayout rootView;

  @NonNull
  @Override
  public RelativeLayout getRoot() {
    return rootView;
  }
}
