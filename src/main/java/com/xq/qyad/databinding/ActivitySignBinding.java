/*
 * Holds direct references to the views that the activity_sign layout needs, so callers reach them
 * through fields instead of repeated lookups. A caller either inflates the layout with one of the
 * inflate methods or hands an already inflated root to bind. Both paths end in bind, which looks
 * up each id in a fixed order and wraps the seven day slots and the native ad item in their own
 * nested binding objects. The constructor only stores what bind found, and getRoot returns the top
 * RelativeLayout. Every field is final, so one instance always reflects the single view tree it
 * was built from.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.anythink.nativead.api.ATNativeAdView;
import com.hzrslkj.zlw.R;

public final class ActivitySignBinding implements ViewBinding {
  /**
   * The layout's top-level view. bind casts the root it is given to RelativeLayout, so this is the
   * same object the caller supplied or inflated.
   */
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final FrameLayout adBanner;

  @NonNull
  public final ATNativeAdView adContainer;

  @NonNull
  public final TextView amount;

  @NonNull
  public final ImageView back;

  @NonNull
  public final View bottomBg;

  @NonNull
  public final TextView day;

  /**
   * First of seven day slots. Each dayLayoutN wraps an included item layout in an
   * ItemTaskSignBinding, so that item's inner views are reached through the nested binding's
   * fields, not directly on this class.
   */
  @NonNull
  public final ItemTaskSignBinding dayLayout1;

  @NonNull
  public final ItemTaskSignBinding dayLayout2;

  @NonNull
  public final ItemTaskSignBinding dayLayout3;

  @NonNull
  public final ItemTaskSignBinding dayLayout4;

  @NonNull
  public final ItemTaskSignBinding dayLayout5;

  @NonNull
  public final ItemTaskSignBinding dayLayout6;

  @NonNull
  public final ItemTaskSignBinding dayLayout7;

  @NonNull
  public final TextView des;

  @NonNull
  public final TextView des2;

  @NonNull
  public final TextView des3;

  @NonNull
  public final FrameLayout numUnBanner;

  @NonNull
  public final ImageView numUnBg;

  @NonNull
  public final RelativeLayout numUnBgLayout;

  @NonNull
  public final ImageView numUnClsoe;

  @NonNull
  public final TextView numUnDes;

  @NonNull
  public final View numUnDo;

  @NonNull
  public final RelativeLayout numUnLayout;

  @NonNull
  public final RecyclerView recycler;

  @NonNull
  public final TextView rule;

  /**
   * Nested binding over the included native ad item layout. bind builds it from the view found
   * under self_render_view.
   */
  @NonNull
  public final ItemNativeAdItemBinding selfRenderView;

  @NonNull
  public final TextView signBtn;

  @NonNull
  public final TextView signDay;

  @NonNull
  public final RelativeLayout signLayout;

  @NonNull
  public final LinearLayout signTitleDes;

  @NonNull
  public final TextView title;

  @NonNull
  public final FrameLayout tomorrowBanner;

  @NonNull
  public final ImageView tomorrowBg;

  @NonNull
  public final RelativeLayout tomorrowBgLayout;

  @NonNull
  public final ImageView tomorrowClsoe;

  @NonNull
  public final TextView tomorrowDes;

  @NonNull
  public final View tomorrowDo;

  @NonNull
  public final RelativeLayout tomorrowLayout;

  @NonNull
  public final RelativeLayout toolbar;

  @NonNull
  public final View topBg;

  /**
   * Stores each reference as given, with no checks. bind is the path that ensures none is null, so
   * calling this directly skips that guarantee.
   */
  public ActivitySignBinding(@NonNull RelativeLayout rootView, @NonNull FrameLayout adBanner,
      @NonNull ATNativeAdView adContainer, @NonNull TextView amount, @NonNull ImageView back,
      @NonNull View bottomBg, @NonNull TextView day, @NonNull ItemTaskSignBinding dayLayout1,
      @NonNull ItemTaskSignBinding dayLayout2, @NonNull ItemTaskSignBinding dayLayout3,
      @NonNull ItemTaskSignBinding dayLayout4, @NonNull ItemTaskSignBinding dayLayout5,
      @NonNull ItemTaskSignBinding dayLayout6, @NonNull ItemTaskSignBinding dayLayout7,
      @NonNull TextView des, @NonNull TextView des2, @NonNull TextView des3,
      @NonNull FrameLayout numUnBanner, @NonNull ImageView numUnBg,
      @NonNull RelativeLayout numUnBgLayout, @NonNull ImageView numUnClsoe,
      @NonNull TextView numUnDes, @NonNull View numUnDo, @NonNull RelativeLayout numUnLayout,
      @NonNull RecyclerView recycler, @NonNull TextView rule,
      @NonNull ItemNativeAdItemBinding selfRenderView, @NonNull TextView signBtn,
      @NonNull TextView signDay, @NonNull RelativeLayout signLayout,
      @NonNull LinearLayout signTitleDes, @NonNull TextView title,
      @NonNull FrameLayout tomorrowBanner, @NonNull ImageView tomorrowBg,
      @NonNull RelativeLayout tomorrowBgLayout, @NonNull ImageView tomorrowClsoe,
      @NonNull TextView tomorrowDes, @NonNull View tomorrowDo,
      @NonNull RelativeLayout tomorrowLayout, @NonNull RelativeLayout toolbar,
      @NonNull View topBg) {
    this.rootView = rootView;
    this.adBanner = adBanner;
    this.adContainer = adContainer;
    this.amount = amount;
    this.back = back;
    this.bottomBg = bottomBg;
    this.day = day;
    this.dayLayout1 = dayLayout1;
    this.dayLayout2 = dayLayout2;
    this.dayLayout3 = dayLayout3;
    this.dayLayout4 = dayLayout4;
    this.dayLayout5 = dayLayout5;
    this.dayLayout6 = dayLayout6;
    this.dayLayout7 = dayLayout7;
    this.des = des;
    this.des2 = des2;
    this.des3 = des3;
    this.numUnBanner = numUnBanner;
    this.numUnBg = numUnBg;
    this.numUnBgLayout = numUnBgLayout;
    this.numUnClsoe = numUnClsoe;
    this.numUnDes = numUnDes;
    this.numUnDo = numUnDo;
    this.numUnLayout = numUnLayout;
    this.recycler = recycler;
    this.rule = rule;
    this.selfRenderView = selfRenderView;
    this.signBtn = signBtn;
    this.signDay = signDay;
    this.signLayout = signLayout;
    this.signTitleDes = signTitleDes;
    this.title = title;
    this.tomorrowBanner = tomorrowBanner;
    this.tomorrowBg = tomorrowBg;
    this.tomorrowBgLayout = tomorrowBgLayout;
    this.tomorrowClsoe = tomorrowClsoe;
    this.tomorrowDes = tomorrowDes;
    this.tomorrowDo = tomorrowDo;
    this.tomorrowLayout = tomorrowLayout;
    this.toolbar = toolbar;
    this.topBg = topBg;
  }

  @NonNull
  public static ActivitySignBinding bind(@NonNull View rootView) {
    // Holds the id currently being looked up. When a lookup fails and control leaves the labeled
    // block, this variable still names the missing view, and the error message after the block
    // depends on that.
    int id;
    // Lookups run in this order and stop at the first null. For example, if day_layout_3 is
    // absent, ad_banner through day_layout_2 have been found, id equals R.id.day_layout_3, and
    // nothing after it is looked up.
    missingId: {
      id = R.id.ad_banner;
      // findViewById searches rootView and all of its descendants, so it finds a view nested
      // anywhere in the layout, not only a direct child.
      FrameLayout adBanner = rootView.findViewById(id);
      if (adBanner == null) {
        break missingId;
      }

      id = R.id.ad_container;
      ATNativeAdView adContainer = rootView.findViewById(id);
      if (adContainer == null) {
        break missingId;
      }

      id = R.id.amount;
      TextView amount = rootView.findViewById(id);
      if (amount == null) {
        break missingId;
      }

      id = R.id.back;
      ImageView back = rootView.findViewById(id);
      if (back == null) {
        break missingId;
      }

      id = R.id.bottom_bg;
      View bottomBg = rootView.findViewById(id);
      if (bottomBg == null) {
        break missingId;
      }

      id = R.id.day;
      TextView day = rootView.findViewById(id);
      if (day == null) {
        break missingId;
      }

      id = R.id.day_layout_1;
      View dayLayout1 = rootView.findViewById(id);
      if (dayLayout1 == null) {
        break missingId;
      }
      // The included layout's root is first found by the include's id and checked for null, so
      // ItemTaskSignBinding.bind is never handed null and only resolves that item's own views.
      ItemTaskSignBinding binding_dayLayout1 = ItemTaskSignBinding.bind(dayLayout1);

      id = R.id.day_layout_2;
      View dayLayout2 = rootView.findViewById(id);
      if (dayLayout2 == null) {
        break missingId;
      }
      ItemTaskSignBinding binding_dayLayout2 = ItemTaskSignBinding.bind(dayLayout2);

      id = R.id.day_layout_3;
      View dayLayout3 = rootView.findViewById(id);
      if (dayLayout3 == null) {
        break missingId;
      }
      ItemTaskSignBinding binding_dayLayout3 = ItemTaskSignBinding.bind(dayLayout3);

      id = R.id.day_layout_4;
      View dayLayout4 = rootView.findViewById(id);
      if (dayLayout4 == null) {
        break missingId;
      }
      ItemTaskSignBinding binding_dayLayout4 = ItemTaskSignBinding.bind(dayLayout4);

      id = R.id.day_layout_5;
      View dayLayout5 = rootView.findViewById(id);
      if (dayLayout5 == null) {
        break missingId;
      }
      ItemTaskSignBinding binding_dayLayout5 = ItemTaskSignBinding.bind(dayLayout5);

      id = R.id.day_layout_6;
      View dayLayout6 = rootView.findViewById(id);
      if (dayLayout6 == null) {
        break missingId;
      }
      ItemTaskSignBinding binding_dayLayout6 = ItemTaskSignBinding.bind(dayLayout6);

      id = R.id.day_layout_7;
      View dayLayout7 = rootView.findViewById(id);
      if (dayLayout7 == null) {
        break missingId;
      }
      ItemTaskSignBinding binding_dayLayout7 = ItemTaskSignBinding.bind(dayLayout7);

      id = R.id.des;
      TextView des = rootView.findViewById(id);
      if (des == null) {
        break missingId;
      }

      id = R.id.des2;
      TextView des2 = rootView.findViewById(id);
      if (des2 == null) {
        break missingId;
      }

      id = R.id.des3;
      TextView des3 = rootView.findViewById(id);
      if (des3 == null) {
        break missingId;
      }

      id = R.id.num_un_banner;
      FrameLayout numUnBanner = rootView.findViewById(id);
      if (numUnBanner == null) {
        break missingId;
      }

      id = R.id.num_un_bg;
      ImageView numUnBg = rootView.findViewById(id);
      if (numUnBg == null) {
        break missingId;
      }

      id = R.id.num_un_bg_layout;
      RelativeLayout numUnBgLayout = rootView.findViewById(id);
      if (numUnBgLayout == null) {
        break missingId;
      }

      id = R.id.num_un_clsoe;
      ImageView numUnClsoe = rootView.findViewById(id);
      if (numUnClsoe == null) {
        break missingId;
      }

      id = R.id.num_un_des;
      TextView numUnDes = rootView.findViewById(id);
      if (numUnDes == null) {
        break missingId;
      }

      id = R.id.num_un_do;
      View numUnDo = rootView.findViewById(id);
      if (numUnDo == null) {
        break missingId;
      }

      id = R.id.num_un_layout;
      RelativeLayout numUnLayout = rootView.findViewById(id);
      if (numUnLayout == null) {
        break missingId;
      }

      id = R.id.recycler;
      RecyclerView recycler = rootView.findViewById(id);
      if (recycler == null) {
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
      // Follows the same pattern as the day slots: the included ad item root is found by id,
      // checked for null, then bound through ItemNativeAdItemBinding.
      ItemNativeAdItemBinding binding_selfRenderView = ItemNativeAdItemBinding.bind(selfRenderView);

      id = R.id.sign_btn;
      TextView signBtn = rootView.findViewById(id);
      if (signBtn == null) {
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

      id = R.id.sign_title_des;
      LinearLayout signTitleDes = rootView.findViewById(id);
      if (signTitleDes == null) {
        break missingId;
      }

      // This id comes from the com.kwad.sdk R class rather than the app's R, so the lookup matches
      // whatever view in this tree carries that integer id.
      id = com.kwad.sdk.R.id.title;
      TextView title = rootView.findViewById(id);
      if (title == null) {
        break missingId;
      }

      id = R.id.tomorrow_banner;
      FrameLayout tomorrowBanner = rootView.findViewById(id);
      if (tomorrowBanner == null) {
        break missingId;
      }

      id = R.id.tomorrow_bg;
      ImageView tomorrowBg = rootView.findViewById(id);
      if (tomorrowBg == null) {
        break missingId;
      }

      id = R.id.tomorrow_bg_layout;
      RelativeLayout tomorrowBgLayout = rootView.findViewById(id);
      if (tomorrowBgLayout == null) {
        break missingId;
      }

      id = R.id.tomorrow_clsoe;
      ImageView tomorrowClsoe = rootView.findViewById(id);
      if (tomorrowClsoe == null) {
        break missingId;
      }

      id = R.id.tomorrow_des;
      TextView tomorrowDes = rootView.findViewById(id);
      if (tomorrowDes == null) {
        break missingId;
      }

      id = R.id.tomorrow_do;
      View tomorrowDo = rootView.findViewById(id);
      if (tomorrowDo == null) {
        break missingId;
      }

      id = R.id.tomorrow_layout;
      RelativeLayout tomorrowLayout = rootView.findViewById(id);
      if (tomorrowLayout == null) {
        break missingId;
      }

      id = R.id.toolbar;
      RelativeLayout toolbar = rootView.findViewById(id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.top_bg;
      View topBg = rootView.findViewById(id);
      if (topBg == null) {
        break missingId;
      }

      // Reached only when every lookup succeeded. The cast requires the passed root to be a
      // RelativeLayout; otherwise a ClassCastException is thrown here.
      return new ActivitySignBinding((RelativeLayout) rootView, adBanner, adContainer, amount, back,
          bottomBg, day, binding_dayLayout1, binding_dayLayout2, binding_dayLayout3,
          binding_dayLayout4, binding_dayLayout5, binding_dayLayout6, binding_dayLayout7, des, des2,
          des3, numUnBanner, numUnBg, numUnBgLayout, numUnClsoe, numUnDes, numUnDo, numUnLayout,
          recycler, rule, binding_selfRenderView, signBtn, signDay, signLayout, signTitleDes,
          title, tomorrowBanner, tomorrowBg, tomorrowBgLayout, tomorrowClsoe, tomorrowDes,
          tomorrowDo, tomorrowLayout, toolbar, topBg);
    }
    // Runs only after a break out of the labeled block. getResourceName turns the failing id into
    // a readable name in the form package:id/entry, which ends in id/day_layout_3 for the example
    // above.
    String missingId = rootView.getResources().getResourceName(id);
    // A missing view is reported as a NullPointerException with that name appended, so the failure
    // points at the exact id instead of surfacing later as a null field.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static ActivitySignBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attachment, so the root gets no layout parameters from a
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySignBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always passes false so the inflater never attaches the root itself. parent is still used to
    // build layout parameters for the root, and when attachment is requested it happens by hand on
    // the next line.
    View root = inflater.inflate(R.layout.activity_sign, parent, false);
    // When attachToParent is true, parent must be non-null, or the addView call throws a
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after any attaching, so a missing view throws after the root has already been
    // added to parent.
    return bind(root);
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    // Returns the same RelativeLayout that bind received, which satisfies the ViewBinding
    // contract.
    return rootView;
  }
}
