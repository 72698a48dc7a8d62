/*
 * Binds a RelativeLayout view holding two TextViews, notice and noticeDes, which bind finds by ID;
 * a missing one stops binding with a NullPointerException naming its resource.
 */
package com.xq.qyad.databinding;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.hzrslkj.zlw.R;

public final class ViewZxBottomBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final TextView notice;

  @NonNull
  public final TextView noticeDes;

  public ViewZxBottomBinding(@NonNull RelativeLayout rootView, @NonNull TextView notice,
      @NonNull TextView noticeDes) {
    this.rootView = rootView;
    this.notice = notice;
    this.noticeDes = noticeDes;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewZxBottomBinding bind(@NonNull View rootView) {
    int id;
    // id is updated before each lookup, so after a break the message names the view that was
    // absent rather than a later one.
    missingId: {
      id = R.id.notice;
      TextView notice = (TextView) rootView.findViewById(id);
      if (notice == null) {
        break missingId;
      }

      id = R.id.notice_des;
      TextView noticeDes = (TextView) rootView.findViewById(id);
      if (noticeDes == null) {
        break missingId;
      }

      // The root must itself be a RelativeLayout for this cast to succeed.
      return new ViewZxBottomBinding((RelativeLayout) rootView, notice, noticeDes);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
