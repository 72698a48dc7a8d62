/*
 * Binds an inflated act_drama_ks_detail layout. It carries the same DramaPointView, container
 * frame, gold display, lock overlay views and tixian_btn as the act_drama_detail binding, but
 * without that layout's bottom bar and drama name and number texts. inflate creates the tree,
 * optionally attaches it, and calls bind. bind resolves each required id in order and returns the
 * binding only when none is missing; otherwise it throws, naming the first absent id.
 */
package com.xq.qyad.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.hzrslkj.zlw.R;
import com.xq.qyad.ui.v2.drama.DramaPointView;

public final class ActDramaKsDetailBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final DramaPointView dramaPoint;

  @NonNull
  public final FrameLayout flContainer;

  @NonNull
  public final ImageView goldIcon;

  @NonNull
  public final TextView goldNum;

  @NonNull
  public final RelativeLayout lockLayout;

  @NonNull
  public final ImageView lockLayoutClose;

  @NonNull
  public final TextView lockLayoutDes;

  /**
   * lockLayoutGet is a plain View, so any widget type under lock_layout_get passes the lookup.
   */
  @NonNull
  public final View lockLayoutGet;

  @NonNull
  public final ImageView lockLayoutIcon;

  @NonNull
  public final TextView lockLayoutNum;

  @NonNull
  public final LinearLayout lockLayoutTitleLayout;

  @NonNull
  public final TextView lockLayoutTitleLayoutCount;

  @NonNull
  public final TextView lockLayoutTitleLayoutTitle;

  /**
   * This is the root view itself, cast to RelativeLayout in bind, so it is the same object as
   * rootView.
   */
  @NonNull
  public final RelativeLayout root;

  @NonNull
  public final ImageView tixianBtn;

  public ActDramaKsDetailBinding(@NonNull RelativeLayout rootView,
      @NonNull DramaPointView dramaPoint, @NonNull FrameLayout flContainer,
      @NonNull ImageView goldIcon, @NonNull TextView goldNum, @NonNull RelativeLayout lockLayout,
      @NonNull ImageView lockLayoutClose, @NonNull TextView lockLayoutDes,
      @NonNull View lockLayoutGet, @NonNull ImageView lockLayoutIcon,
      @NonNull TextView lockLayoutNum, @NonNull LinearLayout lockLayoutTitleLayout,
      @NonNull TextView lockLayoutTitleLayoutCount, @NonNull TextView lockLayoutTitleLayoutTitle,
      @NonNull RelativeLayout root, @NonNull ImageView tixianBtn) {
    this.rootView = rootView;
    this.dramaPoint = dramaPoint;
    this.flContainer = flContainer;
    this.goldIcon = goldIcon;
    this.goldNum = goldNum;
    this.lockLayout = lockLayout;
    this.lockLayoutClose = lockLayoutClose;
    this.lockLayoutDes = lockLayoutDes;
    this.lockLayoutGet = lockLayoutGet;
    this.lockLayoutIcon = lockLayoutIcon;
    this.lockLayoutNum = lockLayoutNum;
    this.lockLayoutTitleLayout = lockLayoutTitleLayout;
    this.lockLayoutTitleLayoutCount = lockLayoutTitleLayoutCount;
    this.lockLayoutTitleLayoutTitle = lockLayoutTitleLayoutTitle;
    this.root = root;
    this.tixianBtn = tixianBtn;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActDramaKsDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActDramaKsDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is inflated without attaching so parent only contributes layout params. Attaching
    // happens below, which needs a non-null parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.act_drama_ks_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActDramaKsDetailBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be reported by name.
    int id;
    // Each step records id before its lookup; a null result breaks past the return to the throw,
    // leaving id on the failed view. If lock_layout and lock_layout_close are both absent, only
    // lock_layout is named, since it is checked first.
    missingId: {
      id = R.id.drama_point;
      // The assignment casts the lookup result, so a view under drama_point of another class
      // throws a ClassCastException rather than returning null.
      DramaPointView dramaPoint = rootView.findViewById(id);
      if (dramaPoint == null) {
        break missingId;
      }

      id = R.id.fl_container;
      FrameLayout flContainer = rootView.findViewById(id);
      if (flContainer == null) {
        break missingId;
      }

      id = R.id.gold_icon;
      ImageView goldIcon = rootView.findViewById(id);
      if (goldIcon == null) {
        break missingId;
      }

      id = R.id.gold_num;
      TextView goldNum = rootView.findViewById(id);
      if (goldNum == null) {
        break missingId;
      }

      id = R.id.lock_layout;
      RelativeLayout lockLayout = rootView.findViewById(id);
      if (lockLayout == null) {
        break missingId;
      }

      id = R.id.lock_layout_close;
      ImageView lockLayoutClose = rootView.findViewById(id);
      if (lockLayoutClose == null) {
        break missingId;
      }

      id = R.id.lock_layout_des;
      TextView lockLayoutDes = rootView.findViewById(id);
      if (lockLayoutDes == null) {
        break missingId;
      }

      id = R.id.lock_layout_get;
      View lockLayoutGet = rootView.findViewById(id);
      if (lockLayoutGet == null) {
        break missingId;
      }

      id = R.id.lock_layout_icon;
      ImageView lockLayoutIcon = rootView.findViewById(id);
      if (lockLayoutIcon == null) {
        break missingId;
      }

      id = R.id.lock_layout_num;
      TextView lockLayoutNum = rootView.findViewById(id);
      if (lockLayoutNum == null) {
        break missingId;
      }

      id = R.id.lock_layout_title_layout;
      LinearLayout lockLayoutTitleLayout = rootView.findViewById(id);
      if (lockLayoutTitleLayout == null) {
        break missingId;
      }

      id = R.id.lock_layout_title_layout_count;
      TextView lockLayoutTitleLayoutCount = rootView.findViewById(id);
      if (lockLayoutTitleLayoutCount == null) {
        break missingId;
      }

      id = R.id.lock_layout_title_layout_title;
      TextView lockLayoutTitleLayoutTitle = rootView.findViewById(id);
      if (lockLayoutTitleLayoutTitle == null) {
        break missingId;
      }

      // The layout's top element must be a RelativeLayout for this cast to succeed.
      RelativeLayout root = (RelativeLayout) rootView;

      id = R.id.tixian_btn;
      ImageView tixianBtn = rootView.findViewById(id);
      if (tixianBtn == null) {
        break missingId;
      }

      return new ActDramaKsDetailBinding((RelativeLayout) rootView, dramaPoint, flContainer,
          goldIcon, goldNum, lockLayout, lockLayoutClose, lockLayoutDes, lockLayoutGet,
          lockLayoutIcon, lockLayoutNum, lockLayoutTitleLayout, lockLayoutTitleLayoutCount,
          lockLayoutTitleLayoutTitle, root, tixianBtn);
    }
    // The resource name takes the package:type/name form; a missing tixian_btn yields a message
    // ending in id/tixian_btn.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
