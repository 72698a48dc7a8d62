/*
 * Binds a list item with a RelativeLayout root and three children: a day TextView and two
 * ImageViews. bind looks up each child by ID, stops at the first missing one and throws with its
 * resource name, and otherwise builds the binding; getRoot returns the root.
 */
package com.xq.qyad.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.hzrslkj.zlw.R;

public final class ItemTaskSignDramaBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final TextView day;

  @NonNull
  public final ImageView icon;

  @NonNull
  public final ImageView status;

  public ItemTaskSignDramaBinding(@NonNull RelativeLayout rootView, @NonNull TextView day,
      @NonNull ImageView icon, @NonNull ImageView status) {
    this.rootView = rootView;
    this.day = day;
    this.icon = icon;
    this.status = status;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemTaskSignDramaBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block lets each failed lookup jump straight to the throw below while id still
    // holds that lookup's ID.
    missingId: {
      id = R.id.day;
      TextView day = (TextView) rootView.findViewById(id);
      if (day == null) {
        break missingId;
      }

      // the icon id comes from the ad SDK's resources
      id = com.kwad.sdk.R.id.icon;
      ImageView icon = (ImageView) rootView.findViewById(id);
      if (icon == null) {
        break missingId;
      }

      id = R.id.stauts;
      ImageView status = (ImageView) rootView.findViewById(id);
      if (status == null) {
        break missingId;
      }

      // Succeeds only if the given root is a RelativeLayout; otherwise the cast throws
      // ClassCastException.
      return new ItemTaskSignDramaBinding((RelativeLayout) rootView, day, icon, status);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
