/*
 * Binds the fra_dsp_csj layout; its fields mirror FraDspBdBinding except that the first child is a
 * FrameLayout found at dp_container. inflate builds the tree and optionally attaches it, and bind
 * fetches dp_container, drama_num_view and drama_point in that order before building the object.
 * rootLayout is not looked up but is the root cast to RelativeLayout, so it and rootView refer to
 * one view.
 */
package com.xq.qyad.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.hzrslkj.zlw.R;
import com.xq.qyad.ui.v2.drama.DramaNumView;
import com.xq.qyad.ui.v2.drama.DramaPointView;

public final class FraDspCsjBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final FrameLayout dpContainer;

  @NonNull
  public final DramaNumView dramaNumView;

  @NonNull
  public final DramaPointView dramaPoint;

  @NonNull
  public final RelativeLayout rootLayout;

  public FraDspCsjBinding(@NonNull RelativeLayout rootView, @NonNull FrameLayout dpContainer,
      @NonNull DramaNumView dramaNumView, @NonNull DramaPointView dramaPoint,
      @NonNull RelativeLayout rootLayout) {
    this.rootView = rootView;
    this.dpContainer = dpContainer;
    this.dramaNumView = dramaNumView;
    this.dramaPoint = dramaPoint;
    this.rootLayout = rootLayout;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FraDspCsjBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only for LayoutParams; attaching happens through addView, which needs
    // parent non-null whenever attachToParent is true.
    View root = inflater.inflate(R.layout.fra_dsp_csj, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FraDspCsjBinding bind(@NonNull View rootView) {
    int id;
    // Each failed lookup breaks out to the throw below, so the constructor receives only non-null
    // views from this method.
    missingId: {
      id = R.id.dp_container;
      FrameLayout dpContainer = rootView.findViewById(id);
      if (dpContainer == null) {
        break missingId;
      }

      id = R.id.drama_num_view;
      DramaNumView dramaNumView = rootView.findViewById(id);
      if (dramaNumView == null) {
        break missingId;
      }

      id = R.id.drama_point;
      DramaPointView dramaPoint = rootView.findViewById(id);
      if (dramaPoint == null) {
        break missingId;
      }

      // The root stands in for root_layout, so rootLayout is the same reference as rootView; the
      // cast fails with ClassCastException if the root is some other ViewGroup.
      RelativeLayout rootLayout = (RelativeLayout) rootView;

      return new FraDspCsjBinding((RelativeLayout) rootView, dpContainer, dramaNumView, dramaPoint,
          rootLayout);
    }
    // Reports only the first missing id in lookup order; with both dp_container and drama_point
    // absent, the message names dp_container.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
