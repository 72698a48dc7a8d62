/*
 * Wraps an inflated act_bd_drama layout in typed references to its root and to the views with ids
 * back, frag_drama_list, title_layout and top_layout. Both inflate methods build the view tree and
 * pass it to bind. bind looks up each required view and either returns a filled binding or throws,
 * naming the first id it could not find.
 */
package com.xq.qyad.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.hzrslkj.zlw.R;

public final class ActBdDramaBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final ImageView back;

  @NonNull
  public final FrameLayout fragDramaList;

  /**
   * This is not looked up by id: bind stores the root view itself here, so this field and rootView
   * point to the same RelativeLayout.
   */
  @NonNull
  public final RelativeLayout 剧集外部布局;

  @NonNull
  public final RelativeLayout 标题;

  @NonNull
  public final RelativeLayout 顶部内容布局;

  public ActBdDramaBinding(@NonNull RelativeLayout rootView, @NonNull ImageView back,
      @NonNull FrameLayout fragDramaList, @NonNull RelativeLayout 剧集外部布局,
      @NonNull RelativeLayout 标题, @NonNull RelativeLayout 顶部内容布局) {
    this.rootView = rootView;
    this.back = back;
    this.fragDramaList = fragDramaList;
    this.剧集外部布局 = 剧集外部布局;
    this.标题 = 标题;
    this.顶部内容布局 = 顶部内容布局;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActBdDramaBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActBdDramaBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is inflated with attach fixed at false, so parent only supplies layout params, and
    // attaching is done by hand below. When attachToParent is true, parent must be non-null or
    // addView throws a NullPointerException.
    View root = inflater.inflate(R.layout.act_bd_drama, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActBdDramaBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be reported by name.
    int id;
    missingId: {
      id = R.id.back;
      ImageView back = rootView.findViewById(id);
      if (back == null) {
        break missingId;
      }

      id = R.id.frag_drama_list;
      FrameLayout fragDramaList = rootView.findViewById(id);
      if (fragDramaList == null) {
        break missingId;
      }

      // The cast needs the layout's top element to be a RelativeLayout; any other type makes bind
      // fail here with a ClassCastException.
      RelativeLayout 剧集外部布局 = (RelativeLayout) rootView;

      id = R.id.title_layout;
      RelativeLayout 标题 = rootView.findViewById(id);
      if (标题 == null) {
        break missingId;
      }

      id = R.id.top_layout;
      RelativeLayout 顶部内容布局 = rootView.findViewById(id);
      if (顶部内容布局 == null) {
        break missingId;
      }

      return new ActBdDramaBinding((RelativeLayout) rootView, back, fragDramaList, 剧集外部布局,
          标题, 顶部内容布局);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
