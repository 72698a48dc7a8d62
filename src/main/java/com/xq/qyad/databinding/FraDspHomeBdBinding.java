/*
 * Binds the fra_dsp_home_bd layout, which carries the cpu_video_container, drama_num_view and
 * drama_point views seen in FraDspBdBinding plus point_, rain_ and rp_ groups of images, texts and
 * RelativeLayouts. inflate builds the tree and optionally adds it to a parent before bind resolves
 * the fourteen child ids in alphabetical order. The root is not searched for; it is cast and
 * stored twice, as rootView and as rootLayout. The first id that cannot be found ends binding with
 * a NullPointerException naming it, and no binding object is returned.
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
import androidx.viewbinding.ViewBinding;

import com.hzrslkj.zlw.R;
import com.xq.qyad.ui.v2.drama.DramaNumView;
import com.xq.qyad.ui.v2.drama.DramaPointView;

public final class FraDspHomeBdBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final RelativeLayout cpuVideoContainer;

  @NonNull
  public final DramaNumView dramaNumView;

  @NonNull
  public final DramaPointView dramaPoint;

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
   * Same object as rootView whenever the binding comes from bind, since both are set from the
   * root.
   */
  @NonNull
  public final RelativeLayout rootLayout;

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

  /**
   * rootLayout arrives as its own argument, but nothing here checks that it is rootView; only bind
   * ensures that.
   */
  public FraDspHomeBdBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout cpuVideoContainer, @NonNull DramaNumView dramaNumView,
      @NonNull DramaPointView dramaPoint, @NonNull ImageView pointBg,
      @NonNull RelativeLayout pointLayout, @NonNull TextView pointTitle, @NonNull ImageView rainBg,
      @NonNull RelativeLayout rainBgLayout, @NonNull RelativeLayout rootLayout,
      @NonNull ImageView rpBg, @NonNull ImageView rpClose, @NonNull TextView rpDes,
      @NonNull RelativeLayout rpLayout, @NonNull TextView rpName, @NonNull TextView rpNum) {
    this.rootView = rootView;
    this.cpuVideoContainer = cpuVideoContainer;
    this.dramaNumView = dramaNumView;
    this.dramaPoint = dramaPoint;
    this.pointBg = pointBg;
    this.pointLayout = pointLayout;
    this.pointTitle = pointTitle;
    this.rainBg = rainBg;
    this.rainBgLayout = rainBgLayout;
    this.rootLayout = rootLayout;
    this.rpBg = rpBg;
    this.rpClose = rpClose;
    this.rpDes = rpDes;
    this.rpLayout = rpLayout;
    this.rpName = rpName;
    this.rpNum = rpNum;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FraDspHomeBdBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the parent only shapes LayoutParams; addView attaches the root when
    // asked, and then parent must be non-null.
    View root = inflater.inflate(R.layout.fra_dsp_home_bd, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FraDspHomeBdBinding bind(@NonNull View rootView) {
    int id;
    // id tracks the lookup in progress, and any break leaves this block for the throw below with
    // that id still set.
    missingId: {
      id = R.id.cpu_video_container;
      RelativeLayout cpuVideoContainer = rootView.findViewById(id);
      if (cpuVideoContainer == null) {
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

      // Sits in alphabetical place between rain_bg_layout and rp_bg but does no lookup, because
      // root_layout is the root itself. If the root is not a RelativeLayout, the cast throws
      // ClassCastException once the rain_ lookups have passed and before any rp_ view is checked.
      RelativeLayout rootLayout = (RelativeLayout) rootView;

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

      // Last lookup; the constructor runs only once rp_num is also found.
      id = R.id.rp_num;
      TextView rpNum = rootView.findViewById(id);
      if (rpNum == null) {
        break missingId;
      }

      return new FraDspHomeBdBinding((RelativeLayout) rootView, cpuVideoContainer, dramaNumView,
          dramaPoint, pointBg, pointLayout, pointTitle, rainBg, rainBgLayout, rootLayout, rpBg,
          rpClose, rpDes, rpLayout, rpName, rpNum);
    }
    // If, say, rp_close is absent, id is R.id.rp_close when the block is left, and the message
    // ends with its full package:id/rp_close name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
