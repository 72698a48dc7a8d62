/*
 * Gives typed access to the views of the act_drama_set layout. Either inflate overload builds the
 * view tree from that layout and hands its root to bind. bind finds nineteen required child views
 * by id, in declaration order, and passes them with the root to the constructor. The resulting
 * object only holds these final references and keeps no other state. A layout missing any listed
 * id never yields an instance.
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
import androidx.viewbinding.ViewBinding;

import com.hzrslkj.zlw.R;

/**
 * Instances come from bind or the constructor; all twenty fields are public and final, so the
 * references never change after creation.
 */
public final class ActDramaSetBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final RelativeLayout aboutLayout;

  @NonNull
  public final ImageView back;

  @NonNull
  public final LinearLayout bottomLayout;

  @NonNull
  public final TextView clean;

  @NonNull
  public final RelativeLayout cleanLayout;

  @NonNull
  public final RelativeLayout lianxiLayout;

  @NonNull
  public final RelativeLayout logoutLayout;

  @NonNull
  public final ImageView myhead;

  @NonNull
  public final TextView name;

  @NonNull
  public final LinearLayout showLayout;

  @NonNull
  public final TextView size;

  @NonNull
  public final RelativeLayout topLayout;

  @NonNull
  public final TextView version;

  @NonNull
  public final RelativeLayout versionLayout;

  @NonNull
  public final TextView xy;

  @NonNull
  public final RelativeLayout xyLayout;

  @NonNull
  public final TextView ys;

  @NonNull
  public final RelativeLayout ysLayout;

  @NonNull
  public final RelativeLayout zhuxiaoLayout;

  /**
   * Takes the root and nineteen views in field order and stores each unchanged. No null check
   * happens here, so direct callers must supply views that bind would have found.
   */
  public ActDramaSetBinding(@NonNull RelativeLayout rootView, @NonNull RelativeLayout aboutLayout,
      @NonNull ImageView back, @NonNull LinearLayout bottomLayout, @NonNull TextView clean,
      @NonNull RelativeLayout cleanLayout, @NonNull RelativeLayout lianxiLayout,
      @NonNull RelativeLayout logoutLayout, @NonNull ImageView myhead, @NonNull TextView name,
      @NonNull LinearLayout showLayout, @NonNull TextView size, @NonNull RelativeLayout topLayout,
      @NonNull TextView version, @NonNull RelativeLayout versionLayout, @NonNull TextView xy,
      @NonNull RelativeLayout xyLayout, @NonNull TextView ys, @NonNull RelativeLayout ysLayout,
      @NonNull RelativeLayout zhuxiaoLayout) {
    this.rootView = rootView;
    this.aboutLayout = aboutLayout;
    this.back = back;
    this.bottomLayout = bottomLayout;
    this.clean = clean;
    this.cleanLayout = cleanLayout;
    this.lianxiLayout = lianxiLayout;
    this.logoutLayout = logoutLayout;
    this.myhead = myhead;
    this.name = name;
    this.showLayout = showLayout;
    this.size = size;
    this.topLayout = topLayout;
    this.version = version;
    this.versionLayout = versionLayout;
    this.xy = xy;
    this.xyLayout = xyLayout;
    this.ys = ys;
    this.ysLayout = ysLayout;
    this.zhuxiaoLayout = zhuxiaoLayout;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Same as inflating with a null parent and no attachment; the returned root has no parent and no
   * parent-derived layout params.
   */
  @NonNull
  public static ActDramaSetBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActDramaSetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps inflate from returning the parent, so bind always receives the layout
    // root; a non-null parent still supplies layout params for that root.
    View root = inflater.inflate(R.layout.act_drama_set, parent, false);
    // Attaching needs a non-null parent: attachToParent true with a null parent throws
    // NullPointerException at addView before bind runs.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActDramaSetBinding bind(@NonNull View rootView) {
    // Stops at the first missing view; id then names it in the exception.
    int id;
    // Lookups run in the same order as the constructor parameters, and each sets id first.
    // Example: if the first eighteen views are found but zhuxiao_layout is missing, the break
    // leaves id as R.id.zhuxiao_layout and the message names that entry.
    missingId: {
      id = R.id.about_layout;
      RelativeLayout aboutLayout = rootView.findViewById(id);
      if (aboutLayout == null) {
        break missingId;
      }

      // Here back must be an ImageView. findViewById is generic, so a view with this id of another
      // type throws ClassCastException on assignment rather than causing a break.
      id = R.id.back;
      ImageView back = rootView.findViewById(id);
      if (back == null) {
        break missingId;
      }

      id = R.id.bottom_layout;
      LinearLayout bottomLayout = rootView.findViewById(id);
      if (bottomLayout == null) {
        break missingId;
      }

      id = R.id.clean;
      TextView clean = rootView.findViewById(id);
      if (clean == null) {
        break missingId;
      }

      id = R.id.clean_layout;
      RelativeLayout cleanLayout = rootView.findViewById(id);
      if (cleanLayout == null) {
        break missingId;
      }

      id = R.id.lianxi_layout;
      RelativeLayout lianxiLayout = rootView.findViewById(id);
      if (lianxiLayout == null) {
        break missingId;
      }

      id = R.id.logout_layout;
      RelativeLayout logoutLayout = rootView.findViewById(id);
      if (logoutLayout == null) {
        break missingId;
      }

      id = R.id.myhead;
      ImageView myhead = rootView.findViewById(id);
      if (myhead == null) {
        break missingId;
      }

      id = R.id.name;
      TextView name = rootView.findViewById(id);
      if (name == null) {
        break missingId;
      }

      id = R.id.show_layout;
      LinearLayout showLayout = rootView.findViewById(id);
      if (showLayout == null) {
        break missingId;
      }

      id = R.id.size;
      TextView size = rootView.findViewById(id);
      if (size == null) {
        break missingId;
      }

      id = R.id.top_layout;
      RelativeLayout topLayout = rootView.findViewById(id);
      if (topLayout == null) {
        break missingId;
      }

      id = R.id.version;
      TextView version = rootView.findViewById(id);
      if (version == null) {
        break missingId;
      }

      id = R.id.version_layout;
      RelativeLayout versionLayout = rootView.findViewById(id);
      if (versionLayout == null) {
        break missingId;
      }

      id = R.id.xy;
      TextView xy = rootView.findViewById(id);
      if (xy == null) {
        break missingId;
      }

      id = R.id.xy_layout;
      RelativeLayout xyLayout = rootView.findViewById(id);
      if (xyLayout == null) {
        break missingId;
      }

      id = R.id.ys;
      TextView ys = rootView.findViewById(id);
      if (ys == null) {
        break missingId;
      }

      id = R.id.ys_layout;
      RelativeLayout ysLayout = rootView.findViewById(id);
      if (ysLayout == null) {
        break missingId;
      }

      id = R.id.zhuxiao_layout;
      RelativeLayout zhuxiaoLayout = rootView.findViewById(id);
      if (zhuxiaoLayout == null) {
        break missingId;
      }

      // Reached only when all nineteen lookups succeed; the cast then requires the inflated root
      // to be a RelativeLayout, or ClassCastException is thrown.
      return new ActDramaSetBinding((RelativeLayout) rootView, aboutLayout, back, bottomLayout,
          clean, cleanLayout, lianxiLayout, logoutLayout, myhead, name, showLayout, size,
          topLayout, version, versionLayout, xy, xyLayout, ys, ysLayout, zhuxiaoLayout);
    }
    // getResourceName maps the int id back to its full package:id/entry name, so the failure
    // message identifies which of the nineteen views is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
