/*
 * Binds the views of the fra_drama_ks layout into one object that holds a typed, final reference
 * to each child, so callers can reach a child without looking it up themselves. A caller either
 * calls inflate, which builds the layout from the resource and hands the new root to bind, or
 * calls bind on a view tree it already holds. bind looks up every required child by id in a fixed
 * order and, once all are found, passes them with the root to the constructor. The first id it
 * cannot find ends the lookup with an exception that names that id.
 */
package com.xq.qyad.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.hzrslkj.zlw.R;

/**
 * Every view field is final and is set once by the constructor, which bind calls only after each
 * lookup has returned a non-null view.
 */
public final class FraDramaKsBinding implements ViewBinding {
  /**
   * This is the layout's outermost view; bind casts the view it receives to RelativeLayout, so the
   * layout's root must be of that type.
   */
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final FrameLayout contentAllianceAdContainer;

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
   * Stores each view as passed, without checks of its own; the non-null guarantee comes from bind,
   * so code that calls this constructor directly must supply the views itself.
   */
  public FraDramaKsBinding(@NonNull RelativeLayout rootView,
      @NonNull FrameLayout contentAllianceAdContainer, @NonNull ImageView pointBg,
      @NonNull RelativeLayout pointLayout, @NonNull TextView pointTitle,
      @NonNull ImageView rainBg, @NonNull RelativeLayout rainBgLayout, @NonNull ImageView rpBg,
      @NonNull ImageView rpClose, @NonNull TextView rpDes, @NonNull RelativeLayout rpLayout,
      @NonNull TextView rpName, @NonNull TextView rpNum, @NonNull RelativeLayout topLayout,
      @NonNull ImageView topLeftIcon, @NonNull RelativeLayout topLeftLayout,
      @NonNull TextView topLeftNum, @NonNull TextView topLeftNumYuan,
      @NonNull TextView topLeftTitle, @NonNull ImageView topLeftTixian,
      @NonNull ImageView topRightIcon, @NonNull RelativeLayout topRightLayout,
      @NonNull TextView topRightNum, @NonNull TextView topRightTitle,
      @NonNull ImageView topRightTixian) {
    this.rootView = rootView;
    this.contentAllianceAdContainer = contentAllianceAdContainer;
    this.pointBg = pointBg;
    this.pointLayout = pointLayout;
    this.pointTitle = pointTitle;
    this.rainBg = rainBg;
    this.rainBgLayout = rainBgLayout;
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
   * Builds the layout and binds it; if attachToParent is true and parent is null, addView throws a
   * NullPointerException, so pass a parent whenever attaching.
   */
  @NonNull
  public static FraDramaKsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with a parent but attach set to false lets the parent supply layout parameters for
    // the root without adding it, so the root is attached at most once, by the branch below.
    View root = inflater.inflate(R.layout.fra_drama_ks, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * rootView must contain all 24 child ids; findViewById searches the view and its descendants,
   * and the first id that is not found stops the search.
   */
  @NonNull
  public static FraDramaKsBinding bind(@NonNull View rootView) {
    // Holds the id of the lookup in progress; after a break it still names the id whose lookup
    // returned null, and the error message below reports that id.
    int id;
    // Each failed lookup breaks out of this labelled block, which skips construction and falls
    // through to the throw; reaching the return means all 24 views were found.
    missingId: {
      id = R.id.content_alliance_ad_container;
      FrameLayout contentAllianceAdContainer = rootView.findViewById(id);
      if (contentAllianceAdContainer == null) {
        break missingId;
      }

      id = R.id.point_bg;
      ImageView pointBg = rootView.findViewById(id);
      if (pointBg == null) {
        break missingId;
      }

      id = R.id.point_layout;
      RelativeLayout pointLayout = rootView.findViewById(id);
      if (pointLayout == null) {
        break missingId;
      }

      id = R.id.point_title;
      TextView pointTitle = rootView.findViewById(id);
      if (pointTitle == null) {
        break missingId;
      }

      id = R.id.rain_bg;
      ImageView rainBg = rootView.findViewById(id);
      if (rainBg == null) {
        break missingId;
      }

      id = R.id.rain_bg_layout;
      RelativeLayout rainBgLayout = rootView.findViewById(id);
      if (rainBgLayout == null) {
        break missingId;
      }

      id = R.id.rp_bg;
      ImageView rpBg = rootView.findViewById(id);
      if (rpBg == null) {
        break missingId;
      }

      id = R.id.rp_close;
      ImageView rpClose = rootView.findViewById(id);
      if (rpClose == null) {
        break missingId;
      }

      id = R.id.rp_des;
      TextView rpDes = rootView.findViewById(id);
      if (rpDes == null) {
        break missingId;
      }

      id = R.id.rp_layout;
      RelativeLayout rpLayout = rootView.findViewById(id);
      if (rpLayout == null) {
        break missingId;
      }

      id = R.id.rp_name;
      TextView rpName = rootView.findViewById(id);
      if (rpName == null) {
        break missingId;
      }

      id = R.id.rp_num;
      TextView rpNum = rootView.findViewById(id);
      if (rpNum == null) {
        break missingId;
      }

      id = R.id.top_layout;
      RelativeLayout topLayout = rootView.findViewById(id);
      if (topLayout == null) {
        break missingId;
      }

      id = R.id.top_left_icon;
      ImageView topLeftIcon = rootView.findViewById(id);
      if (topLeftIcon == null) {
        break missingId;
      }

      id = R.id.top_left_layout;
      RelativeLayout topLeftLayout = rootView.findViewById(id);
      if (topLeftLayout == null) {
        break missingId;
      }

      id = R.id.top_left_num;
      TextView topLeftNum = rootView.findViewById(id);
      if (topLeftNum == null) {
        break missingId;
      }

      id = R.id.top_left_num_yuan;
      TextView topLeftNumYuan = rootView.findViewById(id);
      if (topLeftNumYuan == null) {
        break missingId;
      }

      id = R.id.top_left_title;
      TextView topLeftTitle = rootView.findViewById(id);
      if (topLeftTitle == null) {
        break missingId;
      }

      id = R.id.top_left_tixian;
      ImageView topLeftTixian = rootView.findViewById(id);
      if (topLeftTixian == null) {
        break missingId;
      }

      id = R.id.top_right_icon;
      ImageView topRightIcon = rootView.findViewById(id);
      if (topRightIcon == null) {
        break missingId;
      }

      id = R.id.top_right_layout;
      RelativeLayout topRightLayout = rootView.findViewById(id);
      if (topRightLayout == null) {
        break missingId;
      }

      id = R.id.top_right_num;
      TextView topRightNum = rootView.findViewById(id);
      if (topRightNum == null) {
        break missingId;
      }

      id = R.id.top_right_title;
      TextView topRightTitle = rootView.findViewById(id);
      if (topRightTitle == null) {
        break missingId;
      }

      id = R.id.top_right_tixian;
      ImageView topRightTixian = rootView.findViewById(id);
      if (topRightTixian == null) {
        break missingId;
      }

      // The root is cast only after every child was found, so a missing id is reported before a
      // wrong root type; a wrong root type would raise ClassCastException here.
      return new FraDramaKsBinding((RelativeLayout) rootView, contentAllianceAdContainer, pointBg,
          pointLayout, pointTitle, rainBg, rainBgLayout, rpBg, rpClose, rpDes, rpLayout, rpName,
          rpNum, topLayout, topLeftIcon, topLeftLayout, topLeftNum, topLeftNumYuan, topLeftTitle,
          topLeftTixian, topRightIcon, topRightLayout, topRightNum, topRightTitle, topRightTixian);
    }
    // getResourceName turns the numeric id into its full resource name, for example one ending in
    // id/rp_close when that view is absent, so the message is readable.
    String missingId = rootView.getResources().getResourceName(id);
    // The exception is unchecked, so neither bind nor inflate declares it, and a missing view
    // fails at bind time rather than at first use.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
