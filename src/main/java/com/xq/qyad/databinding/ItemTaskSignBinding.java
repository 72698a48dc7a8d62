/*
 * Holds typed references to six child views of a list item whose root is a RelativeLayout: three
 * TextViews and two ImageViews besides dayStatusDo. The static bind method finds each child by ID
 * under a given root and passes them all to the constructor, and getRoot returns that root so the
 * item view can be attached or reused.
 */
package com.xq.qyad.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.hzrslkj.zlw.R;

public final class ItemTaskSignBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final TextView count;

  @NonNull
  public final ImageView day;

  @NonNull
  public final TextView dayStatus;

  @NonNull
  public final TextView dayStatusDo;

  @NonNull
  public final TextView des;

  @NonNull
  public final ImageView status;

  public ItemTaskSignBinding(@NonNull RelativeLayout rootView, @NonNull TextView count,
      @NonNull ImageView day, @NonNull TextView dayStatus, @NonNull TextView dayStatusDo,
      @NonNull TextView des, @NonNull ImageView status) {
    this.rootView = rootView;
    this.count = count;
    this.day = day;
    this.dayStatus = dayStatus;
    this.dayStatusDo = dayStatusDo;
    this.des = des;
    this.status = status;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemTaskSignBinding bind(@NonNull View rootView) {
    // id is set before every lookup, so when one fails the message built after the labeled block
    // names that view. Lookups run in field order, so only the first absent view is reported.
    int id;
    missingId: {
      id = R.id.count;
      TextView count = (TextView) rootView.findViewById(id);
      if (count == null) {
        break missingId;
      }

      id = R.id.day;
      ImageView day = (ImageView) rootView.findViewById(id);
      if (day == null) {
        break missingId;
      }

      id = R.id.day_status;
      TextView dayStatus = (TextView) rootView.findViewById(id);
      if (dayStatus == null) {
        break missingId;
      }

      id = R.id.day_status_do;
      TextView dayStatusDo = (TextView) rootView.findViewById(id);
      if (dayStatusDo == null) {
        break missingId;
      }

      id = R.id.des;
      TextView des = (TextView) rootView.findViewById(id);
      if (des == null) {
        break missingId;
      }

      id = R.id.stauts;
      ImageView status = (ImageView) rootView.findViewById(id);
      if (status == null) {
        break missingId;
      }

      // The root passed in must itself be a RelativeLayout; any other View type makes this cast
      // throw ClassCastException even when every child was found.
      return new ItemTaskSignBinding((RelativeLayout) rootView, count, day, dayStatus, dayStatusDo,
          des, status);
    }
    // Reached only through a break, that is, after a findViewById returned null; getResourceName
    // turns the numeric ID into its readable resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
