/*
 * Binds the activity_zp layout. inflate builds the view tree, and bind finds nine views by id,
 * wrapping the included self_render_view in its own ItemNativeAdItemBinding. The constructor then
 * stores them beside the root as public final fields. A missing id stops binding with an exception
 * naming it, so a returned instance is fully populated.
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

import com.anythink.nativead.api.ATNativeAdView;
import com.hzrslkj.zlw.R;

public final class ActivityZpBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final ATNativeAdView adContainer;

  /**
   * Here back is a RelativeLayout, not an ImageView as in the zixun video binding, so code that
   * treats it as an image needs the type shown here.
   */
  @NonNull
  public final RelativeLayout back;

  @NonNull
  public final ImageView dtBg;

  @NonNull
  public final TextView dtCountTv;

  @NonNull
  public final ImageView dtInfo;

  @NonNull
  public final ImageView dtTop;

  /**
   * Holds a nested binding rather than a View. The included layout's root is reached through
   * selfRenderView.getRoot().
   */
  @NonNull
  public final ItemNativeAdItemBinding selfRenderView;

  @NonNull
  public final ImageView zpCj;

  @NonNull
  public final ImageView zpZp;

  public ActivityZpBinding(@NonNull RelativeLayout rootView, @NonNull ATNativeAdView adContainer,
      @NonNull RelativeLayout back, @NonNull ImageView dtBg, @NonNull TextView dtCountTv,
      @NonNull ImageView dtInfo, @NonNull ImageView dtTop,
      @NonNull ItemNativeAdItemBinding selfRenderView, @NonNull ImageView zpCj,
      @NonNull ImageView zpZp) {
    this.rootView = rootView;
    this.adContainer = adContainer;
    this.back = back;
    this.dtBg = dtBg;
    this.dtCountTv = dtCountTv;
    this.dtInfo = dtInfo;
    this.dtTop = dtTop;
    this.selfRenderView = selfRenderView;
    this.zpCj = zpCj;
    this.zpZp = zpZp;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityZpBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * A true attachToParent needs a non-null parent. The inflater never attaches the view itself, so
   * the add below is the only place the root joins the parent.
   */
  @NonNull
  public static ActivityZpBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_zp, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityZpBinding bind(@NonNull View rootView) {
    // Any required view that is absent breaks out to the error below.
    int id;
    missingId: {
      id = R.id.ad_container;
      // The cast requires the view at this id to be an ATNativeAdView. Any other type throws
      // ClassCastException instead of the missing-view error.
      ATNativeAdView adContainer = (ATNativeAdView) rootView.findViewById(id);
      if (adContainer == null) {
        break missingId;
      }

      id = R.id.back;
      RelativeLayout back = (RelativeLayout) rootView.findViewById(id);
      if (back == null) {
        break missingId;
      }

      id = R.id.dt_bg;
      ImageView dtBg = (ImageView) rootView.findViewById(id);
      if (dtBg == null) {
        break missingId;
      }

      id = R.id.dt_count_tv;
      TextView dtCountTv = (TextView) rootView.findViewById(id);
      if (dtCountTv == null) {
        break missingId;
      }

      id = R.id.dt_info;
      ImageView dtInfo = (ImageView) rootView.findViewById(id);
      if (dtInfo == null) {
        break missingId;
      }

      id = R.id.dt_top;
      ImageView dtTop = (ImageView) rootView.findViewById(id);
      if (dtTop == null) {
        break missingId;
      }

      id = R.id.self_render_view;
      // Kept as a plain View here and handed to ItemNativeAdItemBinding.bind, which builds the
      // nested binding from it.
      View selfRenderView = rootView.findViewById(id);
      if (selfRenderView == null) {
        break missingId;
      }
      // The nested binding is built before the remaining lookups, so it runs even if zp_cj or
      // zp_zp later turn out to be missing.
      ItemNativeAdItemBinding binding_selfRenderView = ItemNativeAdItemBinding.bind(selfRenderView);

      id = R.id.zp_cj;
      ImageView zpCj = (ImageView) rootView.findViewById(id);
      if (zpCj == null) {
        break missingId;
      }

      id = R.id.zp_zp;
      ImageView zpZp = (ImageView) rootView.findViewById(id);
      if (zpZp == null) {
        break missingId;
      }

      return new ActivityZpBinding((RelativeLayout) rootView, adContainer, back, dtBg, dtCountTv,
          dtInfo, dtTop, binding_selfRenderView, zpCj, zpZp);
    }
    // id still holds the last id tried, which is the one that came back null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
