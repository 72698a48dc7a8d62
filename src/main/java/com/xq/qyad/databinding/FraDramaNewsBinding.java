/*
 * Holds a mutable RelativeLayout root that nothing here assigns; getRoot returns null until
 * callers set rootView.
 */
package com.xq.qyad.databinding;

import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class FraDramaNewsBinding implements ViewBinding {
  @NonNull
  public RelativeLayout rootView;

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }
}
