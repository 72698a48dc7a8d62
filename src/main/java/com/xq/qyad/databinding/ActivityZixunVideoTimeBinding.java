/*
 * Wraps one inflated copy of the activity_zixun_video_time layout, keeping the root plus fifteen
 * child views looked up by id as typed public final fields. Both inflate overloads build the view
 * tree and hand it to bind. bind finds every view and calls the constructor only if all of them
 * exist; otherwise it throws, naming the first id that was absent. Callers then read the fields
 * directly and use getRoot as the content view, so no lookup is repeated.
 */
package com.xq.qyad.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.hzrslkj.zlw.R;

public final class ActivityZixunVideoTimeBinding implements ViewBinding {
  /**
   * This is the view handed to bind, cast to RelativeLayout. getRoot returns it, so the layout's
   * outermost element must be a RelativeLayout or bind fails with a ClassCastException.
   */
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final ImageView back;

  @NonNull
  public final FrameLayout dpActContainer;

  @NonNull
  public final TextView dpDesTv;

  @NonNull
  public final TextView dpDesTv1;

  @NonNull
  public final TextView dpErrorAward;

  @NonNull
  public final RelativeLayout dpErrorLayout;

  @NonNull
  public final ImageView dpErrorTime;

  @NonNull
  public final TextView dpErrorTip;

  @NonNull
  public final ImageView dpNumBg;

  @NonNull
  public final RelativeLayout dpNumLayout;

  @NonNull
  public final TextView dpNumTv;

  @NonNull
  public final ProgressBar progress;

  /**
   * This is found by the id rootView, not the field above. findViewById also tests the view it is
   * called on, so this can be the same object as rootView if the root itself carries that id.
   */
  @NonNull
  public final RelativeLayout rootView1;

  @NonNull
  public final RelativeLayout titleLayout;

  @NonNull
  public final RelativeLayout topLayout;

  /**
   * Stores the views as given without checking them. bind is the path that makes sure each
   * argument is non-null and of the right type.
   */
  public ActivityZixunVideoTimeBinding(@NonNull RelativeLayout rootView, @NonNull ImageView back,
      @NonNull FrameLayout dpActContainer, @NonNull TextView dpDesTv, @NonNull TextView dpDesTv1,
      @NonNull TextView dpErrorAward, @NonNull RelativeLayout dpErrorLayout,
      @NonNull ImageView dpErrorTime, @NonNull TextView dpErrorTip, @NonNull ImageView dpNumBg,
      @NonNull RelativeLayout dpNumLayout, @NonNull TextView dpNumTv, @NonNull ProgressBar progress,
      @NonNull RelativeLayout rootView1, @NonNull RelativeLayout titleLayout,
      @NonNull RelativeLayout topLayout) {
    this.rootView = rootView;
    this.back = back;
    this.dpActContainer = dpActContainer;
    this.dpDesTv = dpDesTv;
    this.dpDesTv1 = dpDesTv1;
    this.dpErrorAward = dpErrorAward;
    this.dpErrorLayout = dpErrorLayout;
    this.dpErrorTime = dpErrorTime;
    this.dpErrorTip = dpErrorTip;
    this.dpNumBg = dpNumBg;
    this.dpNumLayout = dpNumLayout;
    this.dpNumTv = dpNumTv;
    this.progress = progress;
    this.rootView1 = rootView1;
    this.titleLayout = titleLayout;
    this.topLayout = topLayout;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates detached, with no parent to size layout params from. The caller attaches getRoot
   * later, for example through setContentView.
   */
  @NonNull
  public static ActivityZixunVideoTimeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * A true attachToParent needs a non-null parent, because parent.addView is called on it.
   */
  @NonNull
  public static ActivityZixunVideoTimeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets the inflater take layout params from the parent
    // without adding the view. The add below then happens only on request, and the root passed to
    // bind is always the layout's own top view rather than the parent.
    View root = inflater.inflate(R.layout.activity_zixun_video_time, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Lookups run in a fixed order and stop at the first null. If two views are missing, only the
   * earlier one in this order is reported.
   */
  @NonNull
  public static ActivityZixunVideoTimeBinding bind(@NonNull View rootView) {
    // Any required view that is absent breaks out to the error below.
    int id;
    missingId: {
      // id is reassigned before every lookup so that, after a break, it still holds the id that
      // came back null.
      id = R.id.back;
      ImageView back = (ImageView) rootView.findViewById(id);
      if (back == null) {
        break missingId;
      }

      id = R.id.dp_act_container;
      FrameLayout dpActContainer = (FrameLayout) rootView.findViewById(id);
      if (dpActContainer == null) {
        break missingId;
      }

      id = R.id.dp_des_tv;
      TextView dpDesTv = (TextView) rootView.findViewById(id);
      if (dpDesTv == null) {
        break missingId;
      }

      id = R.id.dp_des_tv1;
      TextView dpDesTv1 = (TextView) rootView.findViewById(id);
      if (dpDesTv1 == null) {
        break missingId;
      }

      id = R.id.dp_error_award;
      TextView dpErrorAward = (TextView) rootView.findViewById(id);
      if (dpErrorAward == null) {
        break missingId;
      }

      id = R.id.dp_error_layout;
      RelativeLayout dpErrorLayout = (RelativeLayout) rootView.findViewById(id);
      if (dpErrorLayout == null) {
        break missingId;
      }

      id = R.id.dp_error_time;
      ImageView dpErrorTime = (ImageView) rootView.findViewById(id);
      if (dpErrorTime == null) {
        break missingId;
      }

      id = R.id.dp_error_tip;
      TextView dpErrorTip = (TextView) rootView.findViewById(id);
      if (dpErrorTip == null) {
        break missingId;
      }

      id = R.id.dp_num_bg;
      ImageView dpNumBg = (ImageView) rootView.findViewById(id);
      if (dpNumBg == null) {
        break missingId;
      }

      id = R.id.dp_num_layout;
      RelativeLayout dpNumLayout = (RelativeLayout) rootView.findViewById(id);
      if (dpNumLayout == null) {
        break missingId;
      }

      id = R.id.dp_num_tv;
      TextView dpNumTv = (TextView) rootView.findViewById(id);
      if (dpNumTv == null) {
        break missingId;
      }

      id = R.id.progress;
      ProgressBar progress = (ProgressBar) rootView.findViewById(id);
      if (progress == null) {
        break missingId;
      }

      id = R.id.rootView;
      RelativeLayout rootView1 = (RelativeLayout) rootView.findViewById(id);
      if (rootView1 == null) {
        break missingId;
      }

      id = R.id.title_layout;
      RelativeLayout titleLayout = (RelativeLayout) rootView.findViewById(id);
      if (titleLayout == null) {
        break missingId;
      }

      id = R.id.top_layout;
      RelativeLayout topLayout = (RelativeLayout) rootView.findViewById(id);
      if (topLayout == null) {
        break missingId;
      }

      // Reached only when all fifteen lookups succeeded. The cast succeeds only if the view passed
      // in is a RelativeLayout.
      return new ActivityZixunVideoTimeBinding((RelativeLayout) rootView, back, dpActContainer,
          dpDesTv, dpDesTv1, dpErrorAward, dpErrorLayout, dpErrorTime, dpErrorTip, dpNumBg,
          dpNumLayout, dpNumTv, progress, rootView1, titleLayout, topLayout);
    }
    // getResourceName turns the numeric id into its package:type/entry form, so a missing back
    // view yields a name ending in id/back.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing here, rather than returning null, means callers never receive a binding with an
    // unset field.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
