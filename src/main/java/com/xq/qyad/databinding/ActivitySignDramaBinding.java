/*
 * Keeps typed references to the views of the activity_sign_drama layout, so a screen can read and
 * change them without repeated lookups. Both inflate methods end in bind, which finds every
 * required id in a fixed order, stops at the first one that is absent, and wraps the seven day
 * slots and the native ad item in nested bindings. The constructor only stores the results, and
 * getRoot hands back the top RelativeLayout. Lookup order and error reporting follow the same
 * scheme as ActivitySignBinding, but the view set differs; for example, signBtn here is an
 * ImageView, and there is a separate signBtnDone.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.anythink.nativead.api.ATNativeAdView;
import com.hzrslkj.zlw.R;

public final class ActivitySignDramaBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final ATNativeAdView adContainer;

  @NonNull
  public final ImageView back;

  @NonNull
  public final ImageView bg;

  @NonNull
  public final ImageView close;

  /**
   * First of seven day slots, each an ItemTaskSignDramaBinding over an included item layout. The
   * item's inner views are reached through that nested object.
   */
  @NonNull
  public final ItemTaskSignDramaBinding dayLayout1;

  @NonNull
  public final ItemTaskSignDramaBinding dayLayout2;

  @NonNull
  public final ItemTaskSignDramaBinding dayLayout3;

  @NonNull
  public final ItemTaskSignDramaBinding dayLayout4;

  @NonNull
  public final ItemTaskSignDramaBinding dayLayout5;

  @NonNull
  public final ItemTaskSignDramaBinding dayLayout6;

  @NonNull
  public final ItemTaskSignDramaBinding dayLayout7;

  @NonNull
  public final TextView num;

  @NonNull
  public final RecyclerView recycler;

  @NonNull
  public final RelativeLayout rpSignBeforeLayout;

  @NonNull
  public final RelativeLayout rpToastLayout;

  @NonNull
  public final TextView rule;

  @NonNull
  public final ItemNativeAdItemBinding selfRenderView;

  @NonNull
  public final ImageView signBg;

  @NonNull
  public final ImageView signBtn;

  @NonNull
  public final ImageView signBtnDone;

  @NonNull
  public final ImageView signClose;

  @NonNull
  public final TextView signDay;

  @NonNull
  public final RelativeLayout signLayout;

  /**
   * Held as a plain View, so callers get only View methods without a cast.
   */
  @NonNull
  public final View sure;

  @NonNull
  public final TextView title;

  @NonNull
  public final RelativeLayout toolbar;

  /**
   * Assigns each argument unchanged, with no null checks. bind is what ensures every view was
   * found.
   */
  public ActivitySignDramaBinding(@NonNull RelativeLayout rootView,
      @NonNull ATNativeAdView adContainer, @NonNull ImageView back, @NonNull ImageView bg,
      @NonNull ImageView close, @NonNull ItemTaskSignDramaBinding dayLayout1,
      @NonNull ItemTaskSignDramaBinding dayLayout2, @NonNull ItemTaskSignDramaBinding dayLayout3,
      @NonNull ItemTaskSignDramaBinding dayLayout4, @NonNull ItemTaskSignDramaBinding dayLayout5,
      @NonNull ItemTaskSignDramaBinding dayLayout6, @NonNull ItemTaskSignDramaBinding dayLayout7,
      @NonNull TextView num, @NonNull RecyclerView recycler,
      @NonNull RelativeLayout rpSignBeforeLayout, @NonNull RelativeLayout rpToastLayout,
      @NonNull TextView rule, @NonNull ItemNativeAdItemBinding selfRenderView,
      @NonNull ImageView signBg, @NonNull ImageView signBtn, @NonNull ImageView signBtnDone,
      @NonNull ImageView signClose, @NonNull TextView signDay,
      @NonNull RelativeLayout signLayout, @NonNull View sure, @NonNull TextView title,
      @NonNull RelativeLayout toolbar) {
    this.rootView = rootView;
    this.adContainer = adContainer;
    this.back = back;
    this.bg = bg;
    this.close = close;
    this.dayLayout1 = dayLayout1;
    this.dayLayout2 = dayLayout2;
    this.dayLayout3 = dayLayout3;
    this.dayLayout4 = dayLayout4;
    this.dayLayout5 = dayLayout5;
    this.dayLayout6 = dayLayout6;
    this.dayLayout7 = dayLayout7;
    this.num = num;
    this.recycler = recycler;
    this.rpSignBeforeLayout = rpSignBeforeLayout;
    this.rpToastLayout = rpToastLayout;
    this.rule = rule;
    this.selfRenderView = selfRenderView;
    this.signBg = signBg;
    this.signBtn = signBtn;
    this.signBtnDone = signBtnDone;
    this.signClose = signClose;
    this.signDay = signDay;
    this.signLayout = signLayout;
    this.sure = sure;
    this.title = title;
    this.toolbar = toolbar;
  }

  @NonNull
  public static ActivitySignDramaBinding bind(@NonNull View rootView) {
    // Keeps the id of the current lookup so that, after a break, the code below the block can name
    // the missing view.
    int id;
    // Lookups run top to bottom, and the first null exits the block. If rp_toast_layout is
    // missing, ad_container through rp_sign_before_layout were found, id holds
    // R.id.rp_toast_layout, and rule and the later ids are never looked up.
    missingId: {
      id = R.id.ad_container;
      ATNativeAdView adContainer = rootView.findViewById(id);
      if (adContainer == null) {
        break missingId;
      }

      id = R.id.back;
      ImageView back = rootView.findViewById(id);
      if (back == null) {
        break missingId;
      }

      id = R.id.bg;
      ImageView bg = rootView.findViewById(id);
      if (bg == null) {
        break missingId;
      }

      id = R.id.close;
      ImageView close = rootView.findViewById(id);
      if (close == null) {
        break missingId;
      }

      id = R.id.day_layout_1;
      View dayLayout1 = rootView.findViewById(id);
      if (dayLayout1 == null) {
        break missingId;
      }
      // The null check before the nested bind ensures ItemTaskSignDramaBinding.bind receives the
      // included root that was actually found.
      ItemTaskSignDramaBinding binding_dayLayout1 = ItemTaskSignDramaBinding.bind(dayLayout1);

      id = R.id.day_layout_2;
      View dayLayout2 = rootView.findViewById(id);
      if (dayLayout2 == null) {
        break missingId;
      }
      ItemTaskSignDramaBinding binding_dayLayout2 = ItemTaskSignDramaBinding.bind(dayLayout2);

      id = R.id.day_layout_3;
      View dayLayout3 = rootView.findViewById(id);
      if (dayLayout3 == null) {
        break missingId;
      }
      ItemTaskSignDramaBinding binding_dayLayout3 = ItemTaskSignDramaBinding.bind(dayLayout3);

      id = R.id.day_layout_4;
      View dayLayout4 = rootView.findViewById(id);
      if (dayLayout4 == null) {
        break missingId;
      }
      ItemTaskSignDramaBinding binding_dayLayout4 = ItemTaskSignDramaBinding.bind(dayLayout4);

      id = R.id.day_layout_5;
      View dayLayout5 = rootView.findViewById(id);
      if (dayLayout5 == null) {
        break missingId;
      }
      ItemTaskSignDramaBinding binding_dayLayout5 = ItemTaskSignDramaBinding.bind(dayLayout5);

      id = R.id.day_layout_6;
      View dayLayout6 = rootView.findViewById(id);
      if (dayLayout6 == null) {
        break missingId;
      }
      ItemTaskSignDramaBinding binding_dayLayout6 = ItemTaskSignDramaBinding.bind(dayLayout6);

      id = R.id.day_layout_7;
      View dayLayout7 = rootView.findViewById(id);
      if (dayLayout7 == null) {
        break missingId;
      }
      ItemTaskSignDramaBinding binding_dayLayout7 = ItemTaskSignDramaBinding.bind(dayLayout7);

      id = R.id.num;
      TextView num = rootView.findViewById(id);
      if (num == null) {
        break missingId;
      }

      id = R.id.recycler;
      RecyclerView recycler = rootView.findViewById(id);
      if (recycler == null) {
        break missingId;
      }

      id = R.id.rp_sign_before_layout;
      RelativeLayout rpSignBeforeLayout = rootView.findViewById(id);
      if (rpSignBeforeLayout == null) {
        break missingId;
      }

      id = R.id.rp_toast_layout;
      RelativeLayout rpToastLayout = rootView.findViewById(id);
      if (rpToastLayout == null) {
        break missingId;
      }

      id = R.id.rule;
      TextView rule = rootView.findViewById(id);
      if (rule == null) {
        break missingId;
      }

      id = R.id.self_render_view;
      View selfRenderView = rootView.findViewById(id);
      if (selfRenderView == null) {
        break missingId;
      }
      // The ad item root is found under self_render_view and checked for null before
      // ItemNativeAdItemBinding resolves its inner views.
      ItemNativeAdItemBinding binding_selfRenderView = ItemNativeAdItemBinding.bind(selfRenderView);

      id = R.id.sign_bg;
      ImageView signBg = rootView.findViewById(id);
      if (signBg == null) {
        break missingId;
      }

      id = R.id.sign_btn;
      ImageView signBtn = rootView.findViewById(id);
      if (signBtn == null) {
        break missingId;
      }

      id = R.id.sign_btn_done;
      ImageView signBtnDone = rootView.findViewById(id);
      if (signBtnDone == null) {
        break missingId;
      }

      id = R.id.sign_close;
      ImageView signClose = rootView.findViewById(id);
      if (signClose == null) {
        break missingId;
      }

      id = R.id.sign_day;
      TextView signDay = rootView.findViewById(id);
      if (signDay == null) {
        break missingId;
      }

      id = R.id.sign_layout;
      RelativeLayout signLayout = rootView.findViewById(id);
      if (signLayout == null) {
        break missingId;
      }

      id = R.id.sure;
      View sure = rootView.findViewById(id);
      if (sure == null) {
        break missingId;
      }

      // This id is taken from the com.kwad.sdk R class, not the app's R, so it matches whichever
      // view carries that integer id.
      id = com.kwad.sdk.R.id.title;
      TextView title = rootView.findViewById(id);
      if (title == null) {
        break missingId;
      }

      id = R.id.toolbar;
      RelativeLayout toolbar = rootView.findViewById(id);
      if (toolbar == null) {
        break missingId;
      }

      // Reached only when every view was found. The cast throws a ClassCastException if the root
      // passed to bind is not a RelativeLayout.
      return new ActivitySignDramaBinding((RelativeLayout) rootView, adContainer, back, bg, close,
          binding_dayLayout1, binding_dayLayout2, binding_dayLayout3, binding_dayLayout4,
          binding_dayLayout5, binding_dayLayout6, binding_dayLayout7, num, recycler,
          rpSignBeforeLayout, rpToastLayout, rule, binding_selfRenderView, signBg, signBtn,
          signBtnDone, signClose, signDay, signLayout, sure, title, toolbar);
    }
    // getResourceName converts the failed id into a package:id/entry name for the message, which
    // is rp_toast_layout in the example above.
    String missingId = rootView.getResources().getResourceName(id);
    // Thrown as a NullPointerException naming that id, so a layout that lacks a view fails at
    // binding time rather than on first use of the field.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static ActivitySignDramaBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no layout parameters from a container and is not
    // attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySignDramaBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches the root on its own; parent only supplies layout parameters.
    // When attachToParent is true, parent must be non-null for the addView call below.
    View root = inflater.inflate(R.layout.activity_sign_drama, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // Binding happens after attaching, so a missing view throws with the root already in parent.
    return bind(root);
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    // Returns the same object that bind received as rootView.
    return rootView;
  }
}
