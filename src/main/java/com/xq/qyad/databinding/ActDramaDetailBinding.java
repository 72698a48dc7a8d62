/*
 * Holds typed references to every view bind needs from an inflated act_drama_detail layout: a
 * bottom bar, name and number texts, a DramaPointView, a container frame, gold icon and count, and
 * a lock overlay with its own close, description, action, icon, number and title views. The
 * inflate methods create the tree, optionally attach it, and hand it to bind. bind checks each
 * required id in turn and builds the binding only when every lookup succeeds; otherwise it throws
 * with the missing id's resource name. Callers then work with the public final fields directly.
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

public final class ActDramaDetailBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final RelativeLayout bottomLayout;

  @NonNull
  public final TextView dramaBottomChose;

  @NonNull
  public final TextView dramaBottomName;

  @NonNull
  public final TextView dramaName;

  @NonNull
  public final TextView dramaNum;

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
   * This is typed as a plain View, so any widget carrying lock_layout_get satisfies the lookup; a
   * caller that needs a subtype must cast it itself.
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
   * bind does not look this up; it is the root view cast to RelativeLayout, the same object as
   * rootView.
   */
  @NonNull
  public final RelativeLayout root;

  @NonNull
  public final ImageView tixianBtn;

  /**
   * The constructor only stores what it is given. The non-null guarantee comes from bind, which
   * checks every lookup before it calls here.
   */
  public ActDramaDetailBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout bottomLayout, @NonNull TextView dramaBottomChose,
      @NonNull TextView dramaBottomName, @NonNull TextView dramaName, @NonNull TextView dramaNum,
      @NonNull DramaPointView dramaPoint, @NonNull FrameLayout flContainer,
      @NonNull ImageView goldIcon, @NonNull TextView goldNum, @NonNull RelativeLayout lockLayout,
      @NonNull ImageView lockLayoutClose, @NonNull TextView lockLayoutDes,
      @NonNull View lockLayoutGet, @NonNull ImageView lockLayoutIcon,
      @NonNull TextView lockLayoutNum, @NonNull LinearLayout lockLayoutTitleLayout,
      @NonNull TextView lockLayoutTitleLayoutCount, @NonNull TextView lockLayoutTitleLayoutTitle,
      @NonNull RelativeLayout root, @NonNull ImageView tixianBtn) {
    this.rootView = rootView;
    this.bottomLayout = bottomLayout;
    this.dramaBottomChose = dramaBottomChose;
    this.dramaBottomName = dramaBottomName;
    this.dramaName = dramaName;
    this.dramaNum = dramaNum;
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
  public static ActDramaDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActDramaDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is inflated with attach fixed at false and attached by hand below, so parent gives
    // layout params only. If attachToParent is true, parent must not be null, or addView throws a
    // NullPointerException.
    View root = inflater.inflate(R.layout.act_drama_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActDramaDetailBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be reported by name.
    int id;
    // Each step sets id before searching. A null result breaks out of this labeled block past the
    // return, so control reaches the throw with id still holding the failed lookup. Lookups run in
    // field-name order: if both gold_icon and gold_num are absent, only gold_icon is reported.
    missingId: {
      id = R.id.bottom_layout;
      RelativeLayout bottomLayout = rootView.findViewById(id);
      if (bottomLayout == null) {
        break missingId;
      }

      id = R.id.drama_bottom_chose;
      TextView dramaBottomChose = rootView.findViewById(id);
      if (dramaBottomChose == null) {
        break missingId;
      }

      id = R.id.drama_bottom_name;
      TextView dramaBottomName = rootView.findViewById(id);
      if (dramaBottomName == null) {
        break missingId;
      }

      id = R.id.drama_name;
      TextView dramaName = rootView.findViewById(id);
      if (dramaName == null) {
        break missingId;
      }

      id = R.id.drama_num;
      TextView dramaNum = rootView.findViewById(id);
      if (dramaNum == null) {
        break missingId;
      }

      id = R.id.drama_point;
      // findViewById's result is cast to the variable's type on assignment, so a view under
      // drama_point that is not a DramaPointView fails with a ClassCastException, not a null.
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

      // The cast requires the layout's top element to be a RelativeLayout; otherwise bind ends
      // here with a ClassCastException.
      RelativeLayout root = (RelativeLayout) rootView;

      id = R.id.tixian_btn;
      ImageView tixianBtn = rootView.findViewById(id);
      if (tixianBtn == null) {
        break missingId;
      }

      return new ActDramaDetailBinding((RelativeLayout) rootView, bottomLayout, dramaBottomChose,
          dramaBottomName, dramaName, dramaNum, dramaPoint, flContainer, goldIcon, goldNum,
          lockLayout, lockLayoutClose, lockLayoutDes, lockLayoutGet, lockLayoutIcon, lockLayoutNum,
          lockLayoutTitleLayout, lockLayoutTitleLayoutCount, lockLayoutTitleLayoutTitle, root,
          tixianBtn);
    }
    // getResourceName turns the int id into the package:type/name form. For example, a missing
    // tixian_btn gives a message ending in id/tixian_btn.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
