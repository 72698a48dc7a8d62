/*
 * Binds the fra_drama layout, keeping the root plus twenty-five child views as public final
 * fields, among them an EpoxyRecyclerView and a SwipeRefreshLayout. There is a single inflate
 * overload taking a parent and an attach flag, so callers must always supply both. It inflates the
 * layout and passes the tree to bind. bind looks up each id in turn and leaves a labelled block on
 * the first null, throwing with that id's resource name. Otherwise it builds the instance in one
 * constructor call.
 */
package com.xq.qyad.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;

import com.airbnb.epoxy.EpoxyRecyclerView;
import com.hzrslkj.zlw.R;

public final class FraDramaBinding implements ViewBinding {
  /**
   * This is the view passed to bind, cast to RelativeLayout. getRoot returns it, so the layout's
   * outermost element must be a RelativeLayout.
   */
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final ImageView pointBg;

  @NonNull
  public final RelativeLayout pointLayout;

  @NonNull
  public final TextView pointTitle;

  @NonNull
  public final ImageView rainBg;

  @NonNull
  public final RelativeLayout rainBgLayout;

  /**
   * Typed as EpoxyRecyclerView so its Epoxy-specific methods are reachable without a cast. bind
   * throws ClassCastException if the view at this id has a different type.
   */
  @NonNull
  public final EpoxyRecyclerView recycler;

  /**
   * findViewById searches the whole subtree, so this is found wherever it sits under the root,
   * including as the recycler's parent.
   */
  @NonNull
  public final SwipeRefreshLayout refresh;

  @NonNull
  public final ImageView rpBg;

  @NonNull
  public final ImageView rpClose;

  @NonNull
  public final TextView rpDes;

  @NonNull
  public final RelativeLayout rpLayout;

  @NonNull
  public final TextView rpName;

  @NonNull
  public final TextView rpNum;

  @NonNull
  public final RelativeLayout topLayout;

  @NonNull
  public final ImageView topLeftIcon;

  @NonNull
  public final RelativeLayout topLeftLayout;

  @NonNull
  public final TextView topLeftNum;

  @NonNull
  public final TextView topLeftNumYuan;

  @NonNull
  public final TextView topLeftTitle;

  @NonNull
  public final ImageView topLeftTixian;

  @NonNull
  public final ImageView topRightIcon;

  @NonNull
  public final RelativeLayout topRightLayout;

  @NonNull
  public final TextView topRightNum;

  @NonNull
  public final TextView topRightTitle;

  @NonNull
  public final ImageView topRightTixian;

  /**
   * The argument order must match the call at the end of bind. Many neighbouring parameters share
   * a type, so a swap would still compile but wire the wrong view to a field.
   */
  public FraDramaBinding(@NonNull RelativeLayout rootView, @NonNull ImageView pointBg,
      @NonNull RelativeLayout pointLayout, @NonNull TextView pointTitle, @NonNull ImageView rainBg,
      @NonNull RelativeLayout rainBgLayout, @NonNull EpoxyRecyclerView recycler,
      @NonNull SwipeRefreshLayout refresh, @NonNull ImageView rpBg, @NonNull ImageView rpClose,
      @NonNull TextView rpDes, @NonNull RelativeLayout rpLayout, @NonNull TextView rpName,
      @NonNull TextView rpNum, @NonNull RelativeLayout topLayout, @NonNull ImageView topLeftIcon,
      @NonNull RelativeLayout topLeftLayout, @NonNull TextView topLeftNum,
      @NonNull TextView topLeftNumYuan, @NonNull TextView topLeftTitle,
      @NonNull ImageView topLeftTixian, @NonNull ImageView topRightIcon,
      @NonNull RelativeLayout topRightLayout, @NonNull TextView topRightNum,
      @NonNull TextView topRightTitle, @NonNull ImageView topRightTixian) {
    this.rootView = rootView;
    this.pointBg = pointBg;
    this.pointLayout = pointLayout;
    this.pointTitle = pointTitle;
    this.rainBg = rainBg;
    this.rainBgLayout = rainBgLayout;
    this.recycler = recycler;
    this.refresh = refresh;
    this.rpBg = rpBg;
    this.rpClose = rpClose;
    this.rpDes = rpDes;
    this.rpLayout = rpLayout;
    this.rpName = rpName;
    this.rpNum = rpNum;
    this.topLayout = topLayout;
    this.topLeftIcon = topLeftIcon;
    this.topLeftLayout = topLeftLayout;
    this.topLeftNum = topLeftNum;
    this.topLeftNumYuan = topLeftNumYuan;
    this.topLeftTitle = topLeftTitle;
    this.topLeftTixian = topLeftTixian;
    this.topRightIcon = topRightIcon;
    this.topRightLayout = topRightLayout;
    this.topRightNum = topRightNum;
    this.topRightTitle = topRightTitle;
    this.topRightTixian = topRightTixian;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * parent may be null only when attachToParent is false, because parent.addView is called when it
   * is true.
   */
  @NonNull
  public static FraDramaBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false even with a parent, so the parent only supplies layout params. The
    // view is added below on request, and the root passed to bind is always the inflated layout's
    // top view.
    View root = inflater.inflate(R.layout.fra_drama, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * The labelled block lets every failed lookup jump to one shared error path instead of repeating
   * the throw twenty-five times.
   */
  @NonNull
  public static FraDramaBinding bind(@NonNull View rootView) {
    // Any required view that is absent breaks out to the error below.
    int id;
    missingId: {
      // id is set before each lookup so that, after a break, it names the view that was not found.
      id = R.id.point_bg;
      ImageView pointBg = (ImageView) rootView.findViewById(id);
      if (pointBg == null) {
        break missingId;
      }

      id = R.id.point_layout;
      RelativeLayout pointLayout = (RelativeLayout) rootView.findViewById(id);
      if (pointLayout == null) {
        break missingId;
      }

      id = R.id.point_title;
      TextView pointTitle = (TextView) rootView.findViewById(id);
      if (pointTitle == null) {
        break missingId;
      }

      id = R.id.rain_bg;
      ImageView rainBg = (ImageView) rootView.findViewById(id);
      if (rainBg == null) {
        break missingId;
      }

      id = R.id.rain_bg_layout;
      RelativeLayout rainBgLayout = (RelativeLayout) rootView.findViewById(id);
      if (rainBgLayout == null) {
        break missingId;
      }

      // If the view with this id has another type, the cast throws ClassCastException here, before
      // any later ids are checked.
      id = R.id.recycler;
      EpoxyRecyclerView recycler = (EpoxyRecyclerView) rootView.findViewById(id);
      if (recycler == null) {
        break missingId;
      }

      id = R.id.refresh;
      SwipeRefreshLayout refresh = (SwipeRefreshLayout) rootView.findViewById(id);
      if (refresh == null) {
        break missingId;
      }

      id = R.id.rp_bg;
      ImageView rpBg = (ImageView) rootView.findViewById(id);
      if (rpBg == null) {
        break missingId;
      }

      id = R.id.rp_close;
      ImageView rpClose = (ImageView) rootView.findViewById(id);
      if (rpClose == null) {
        break missingId;
      }

      id = R.id.rp_des;
      TextView rpDes = (TextView) rootView.findViewById(id);
      if (rpDes == null) {
        break missingId;
      }

      id = R.id.rp_layout;
      RelativeLayout rpLayout = (RelativeLayout) rootView.findViewById(id);
      if (rpLayout == null) {
        break missingId;
      }

      id = R.id.rp_name;
      TextView rpName = (TextView) rootView.findViewById(id);
      if (rpName == null) {
        break missingId;
      }

      id = R.id.rp_num;
      TextView rpNum = (TextView) rootView.findViewById(id);
      if (rpNum == null) {
        break missingId;
      }

      // Lookups follow field order, so when several views are missing, the first in this sequence
      // is reported. For example, with both top_layout and rp_num absent, rp_num is reported
      // because it is checked earlier.
      id = R.id.top_layout;
      RelativeLayout topLayout = (RelativeLayout) rootView.findViewById(id);
      if (topLayout == null) {
        break missingId;
      }

      id = R.id.top_left_icon;
      ImageView topLeftIcon = (ImageView) rootView.findViewById(id);
      if (topLeftIcon == null) {
        break missingId;
      }

      id = R.id.top_left_layout;
      RelativeLayout topLeftLayout = (RelativeLayout) rootView.findViewById(id);
      if (topLeftLayout == null) {
        break missingId;
      }

      id = R.id.top_left_num;
      TextView topLeftNum = (TextView) rootView.findViewById(id);
      if (topLeftNum == null) {
        break missingId;
      }

      id = R.id.top_left_num_yuan;
      TextView topLeftNumYuan = (TextView) rootView.findViewById(id);
      if (topLeftNumYuan == null) {
        break missingId;
      }

      id = R.id.top_left_title;
      TextView topLeftTitle = (TextView) rootView.findViewById(id);
      if (topLeftTitle == null) {
        break missingId;
      }

      id = R.id.top_left_tixian;
      ImageView topLeftTixian = (ImageView) rootView.findViewById(id);
      if (topLeftTixian == null) {
        break missingId;
      }

      id = R.id.top_right_icon;
      ImageView topRightIcon = (ImageView) rootView.findViewById(id);
      if (topRightIcon == null) {
        break missingId;
      }

      id = R.id.top_right_layout;
      RelativeLayout topRightLayout = (RelativeLayout) rootView.findViewById(id);
      if (topRightLayout == null) {
        break missingId;
      }

      id = R.id.top_right_num;
      TextView topRightNum = (TextView) rootView.findViewById(id);
      if (topRightNum == null) {
        break missingId;
      }

      id = R.id.top_right_title;
      TextView topRightTitle = (TextView) rootView.findViewById(id);
      if (topRightTitle == null) {
        break missingId;
      }

      id = R.id.top_right_tixian;
      ImageView topRightTixian = (ImageView) rootView.findViewById(id);
      if (topRightTixian == null) {
        break missingId;
      }

      // Reached only after all twenty-five lookups found a view. The root cast requires the bound
      // view to be a RelativeLayout.
      return new FraDramaBinding((RelativeLayout) rootView, pointBg, pointLayout, pointTitle,
          rainBg, rainBgLayout, recycler, refresh, rpBg, rpClose, rpDes, rpLayout, rpName, rpNum,
          topLayout, topLeftIcon, topLeftLayout, topLeftNum, topLeftNumYuan, topLeftTitle,
          topLeftTixian, topRightIcon, topRightLayout, topRightNum, topRightTitle, topRightTixian);
    }
    // The numeric id becomes its resource name, such as one ending in id/refresh, so the message
    // identifies the missing view by name.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing a NullPointerException here means a binding with a null field is never returned.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
