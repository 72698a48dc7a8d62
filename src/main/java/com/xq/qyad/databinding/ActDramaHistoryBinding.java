/*
 * Binds an inflated act_drama_history layout: a toolbar with back controls and a title, a
 * SwipeRefreshLayout, a RecyclerView and an empty-state layout. inflate builds the tree, attaches
 * it only when asked, and delegates to bind. bind resolves each id in a fixed order and throws on
 * the first one that is absent, so a returned binding always has every field set.
 */
package com.xq.qyad.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;

import com.hzrslkj.zlw.R;

public final class ActDramaHistoryBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  /**
   * Here back is a RelativeLayout, while act_bd_drama's binding types the same id as an ImageView.
   * The field's type follows whatever widget this layout declares under that id.
   */
  @NonNull
  public final RelativeLayout back;

  @NonNull
  public final LinearLayout emptyLayout;

  @NonNull
  public final ImageView qyToolbarBack;

  @NonNull
  public final RecyclerView recyclerview;

  @NonNull
  public final SwipeRefreshLayout refresh;

  @NonNull
  public final TextView title;

  @NonNull
  public final RelativeLayout toolbarLayout;

  public ActDramaHistoryBinding(@NonNull RelativeLayout rootView, @NonNull RelativeLayout back,
      @NonNull LinearLayout emptyLayout, @NonNull ImageView qyToolbarBack,
      @NonNull RecyclerView recyclerview, @NonNull SwipeRefreshLayout refresh,
      @NonNull TextView title, @NonNull RelativeLayout toolbarLayout) {
    this.rootView = rootView;
    this.back = back;
    this.emptyLayout = emptyLayout;
    this.qyToolbarBack = qyToolbarBack;
    this.recyclerview = recyclerview;
    this.refresh = refresh;
    this.title = title;
    this.toolbarLayout = toolbarLayout;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActDramaHistoryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActDramaHistoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is inflated with attach false and attached manually below. If attachToParent is
    // true with a null parent, addView throws a NullPointerException.
    View root = inflater.inflate(R.layout.act_drama_history, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActDramaHistoryBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be reported by name.
    int id;
    missingId: {
      id = R.id.back;
      RelativeLayout back = rootView.findViewById(id);
      if (back == null) {
        break missingId;
      }

      id = R.id.empty_layout;
      LinearLayout emptyLayout = rootView.findViewById(id);
      if (emptyLayout == null) {
        break missingId;
      }

      id = R.id.qy_toolbar_back;
      ImageView qyToolbarBack = rootView.findViewById(id);
      if (qyToolbarBack == null) {
        break missingId;
      }

      id = R.id.recyclerview;
      RecyclerView recyclerview = rootView.findViewById(id);
      if (recyclerview == null) {
        break missingId;
      }

      id = R.id.refresh;
      SwipeRefreshLayout refresh = rootView.findViewById(id);
      if (refresh == null) {
        break missingId;
      }

      // This id comes from com.kwad.sdk.R, not the app's R, so the lookup only succeeds if the
      // layout's title view carries that same id value.
      id = com.kwad.sdk.R.id.title;
      TextView title = rootView.findViewById(id);
      if (title == null) {
        break missingId;
      }

      id = R.id.toolbar_layout;
      RelativeLayout toolbarLayout = rootView.findViewById(id);
      if (toolbarLayout == null) {
        break missingId;
      }

      return new ActDramaHistoryBinding((RelativeLayout) rootView, back, emptyLayout, qyToolbarBack,
          recyclerview, refresh, title, toolbarLayout);
    }
    // The id left by the failed step is turned into its resource name, for example ending in
    // id/empty_layout when that view is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
