/*
 * Looks up every view of the fra_step layout by id under one root and keeps them as typed, final
 * fields, so a screen can reach them without its own findViewById calls. Callers either inflate
 * the layout through inflate, which then calls bind, or hand an existing root to bind directly.
 * bind checks each id in a fixed order and stops at the first view that cannot be found, turning
 * that id into the error message. Fifteen ids mark included layouts: for each, the found view is
 * handed to ItemFraStepGetItemBinding, ItemFraStepGoodFortuneBinding or ItemFraStepRpBinding, and
 * the nested binding is stored instead of the raw view.
 */
package com.xq.qyad.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;

import com.hzrslkj.zlw.R;

/**
 * Immutable holder of the fra_step views: every field is final and is set once in the constructor.
 * When the object comes from bind, each field has passed a non-null check, so callers can use the
 * fields without null guards.
 */
public final class FraStepBinding implements ViewBinding {
  /**
   * The outer RelativeLayout that bind received and cast; getRoot returns this same reference, and
   * it is the view that inflate added to the parent.
   */
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final RelativeLayout bottomLayout;

  @NonNull
  public final ProgressBar bottomLayoutProgress;

  @NonNull
  public final TextView bottomLayoutTitle;

  @NonNull
  public final TextView bottomLayoutTitleDes;

  @NonNull
  public final TextView coin;

  @NonNull
  public final RelativeLayout coinLayout;

  @NonNull
  public final ImageView fqToastBg;

  /**
   * Declared as plain View, so bind never casts it to a narrower class and any widget type in the
   * layout is accepted under this id; callers get only View methods without their own cast.
   */
  @NonNull
  public final View fqToastCancel;

  @NonNull
  public final TextView fqToastDes;

  @NonNull
  public final TextView fqToastDes2;

  @NonNull
  public final RelativeLayout fqToastLayout;

  /**
   * Typed as plain View for the same reason as fqToastCancel, so only View methods are available
   * without a cast.
   */
  @NonNull
  public final View fqToastSure;

  @NonNull
  public final ImageView fraStepMidIcon1;

  @NonNull
  public final ImageView fraStepMidIcon2;

  @NonNull
  public final ImageView fraStepMidIcon3;

  @NonNull
  public final TextView money;

  /**
   * point1 to point4 form four parallel groups, each with an ImageView, a RelativeLayout, a Num
   * TextView and a Time TextView, looked up one group at a time in bind.
   */
  @NonNull
  public final ImageView point1;

  @NonNull
  public final RelativeLayout point1Layout;

  @NonNull
  public final TextView point1Num;

  @NonNull
  public final TextView point1Time;

  @NonNull
  public final ImageView point2;

  @NonNull
  public final RelativeLayout point2Layout;

  @NonNull
  public final TextView point2Num;

  @NonNull
  public final TextView point2Time;

  @NonNull
  public final ImageView point3;

  @NonNull
  public final RelativeLayout point3Layout;

  @NonNull
  public final TextView point3Num;

  @NonNull
  public final TextView point3Time;

  @NonNull
  public final ImageView point4;

  @NonNull
  public final RelativeLayout point4Layout;

  @NonNull
  public final TextView point4Num;

  @NonNull
  public final TextView point4Time;

  @NonNull
  public final ImageView rainBg;

  @NonNull
  public final RelativeLayout rainBgLayout;

  /**
   * SwipeRefreshLayout from the androidx library, found by the id refresh like any other view; its
   * refresh listener and state are left to the caller.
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
  public final ImageView sign;

  /**
   * CardView is written with its full package name because no import covers it; tixianBtn and sv
   * below are written the same way.
   */
  @NonNull
  public final androidx.cardview.widget.CardView signBtn;

  @NonNull
  public final LinearLayout signLayout;

  @NonNull
  public final LinearLayout stepGoodFortuneGetLayout;

  /**
   * Holds a nested binding, not a view. bind finds the view with id step_good_fortune_get_layout1,
   * passes it to ItemFraStepGetItemBinding.bind, and stores the result; the same happens for
   * entries 2 to 5.
   */
  @NonNull
  public final ItemFraStepGetItemBinding stepGoodFortuneGetLayout1;

  @NonNull
  public final ItemFraStepGetItemBinding stepGoodFortuneGetLayout2;

  @NonNull
  public final ItemFraStepGetItemBinding stepGoodFortuneGetLayout3;

  @NonNull
  public final ItemFraStepGetItemBinding stepGoodFortuneGetLayout4;

  @NonNull
  public final ItemFraStepGetItemBinding stepGoodFortuneGetLayout5;

  @NonNull
  public final LinearLayout stepGoodFortuneLayout;

  /**
   * Nested ItemFraStepGoodFortuneBinding built in bind from the view with id
   * step_good_fortune_layout_1; entries 2 to 5 follow the same pattern with their own ids.
   */
  @NonNull
  public final ItemFraStepGoodFortuneBinding stepGoodFortuneLayout1;

  @NonNull
  public final ItemFraStepGoodFortuneBinding stepGoodFortuneLayout2;

  @NonNull
  public final ItemFraStepGoodFortuneBinding stepGoodFortuneLayout3;

  @NonNull
  public final ItemFraStepGoodFortuneBinding stepGoodFortuneLayout4;

  @NonNull
  public final ItemFraStepGoodFortuneBinding stepGoodFortuneLayout5;

  @NonNull
  public final RelativeLayout stepLayout;

  @NonNull
  public final TextView stepNumCurrent;

  @NonNull
  public final TextView stepNumLeft;

  @NonNull
  public final ProgressBar stepNumProgress;

  @NonNull
  public final TextView stepNumRight;

  @NonNull
  public final LinearLayout stepRpBottomLayout;

  @NonNull
  public final RelativeLayout stepRpLayout;

  /**
   * Nested ItemFraStepRpBinding built from the view with id step_rp_layout_1; this group has six
   * entries, one more than the two other included groups.
   */
  @NonNull
  public final ItemFraStepRpBinding stepRpLayout1;

  @NonNull
  public final ItemFraStepRpBinding stepRpLayout2;

  @NonNull
  public final ItemFraStepRpBinding stepRpLayout3;

  @NonNull
  public final ItemFraStepRpBinding stepRpLayout4;

  @NonNull
  public final ItemFraStepRpBinding stepRpLayout5;

  @NonNull
  public final ItemFraStepRpBinding stepRpLayout6;

  @NonNull
  public final TextView stepRpTitle;

  @NonNull
  public final androidx.core.widget.NestedScrollView sv;

  @NonNull
  public final androidx.cardview.widget.CardView tixianBtn;

  @NonNull
  public final RelativeLayout topLayout;

  /**
   * Only stores the references it is given and checks nothing, so the non-null promise of the
   * fields holds only when the arguments are non-null, as bind guarantees. The parameter order
   * must match the argument order in the call at the end of bind; swapping two parameters of the
   * same type would still compile but would wire the wrong views.
   */
  public FraStepBinding(@NonNull RelativeLayout rootView, @NonNull RelativeLayout bottomLayout,
      @NonNull ProgressBar bottomLayoutProgress, @NonNull TextView bottomLayoutTitle,
      @NonNull TextView bottomLayoutTitleDes, @NonNull TextView coin,
      @NonNull RelativeLayout coinLayout, @NonNull ImageView fqToastBg, @NonNull View fqToastCancel,
      @NonNull TextView fqToastDes, @NonNull TextView fqToastDes2,
      @NonNull RelativeLayout fqToastLayout, @NonNull View fqToastSure,
      @NonNull ImageView fraStepMidIcon1, @NonNull ImageView fraStepMidIcon2,
      @NonNull ImageView fraStepMidIcon3, @NonNull TextView money, @NonNull ImageView point1,
      @NonNull RelativeLayout point1Layout, @NonNull TextView point1Num,
      @NonNull TextView point1Time, @NonNull ImageView point2,
      @NonNull RelativeLayout point2Layout, @NonNull TextView point2Num,
      @NonNull TextView point2Time, @NonNull ImageView point3,
      @NonNull RelativeLayout point3Layout, @NonNull TextView point3Num,
      @NonNull TextView point3Time, @NonNull ImageView point4,
      @NonNull RelativeLayout point4Layout, @NonNull TextView point4Num,
      @NonNull TextView point4Time, @NonNull ImageView rainBg,
      @NonNull RelativeLayout rainBgLayout, @NonNull SwipeRefreshLayout refresh,
      @NonNull ImageView rpBg, @NonNull ImageView rpClose, @NonNull TextView rpDes,
      @NonNull RelativeLayout rpLayout, @NonNull TextView rpName, @NonNull TextView rpNum,
      @NonNull ImageView sign, @NonNull androidx.cardview.widget.CardView signBtn,
      @NonNull LinearLayout signLayout, @NonNull LinearLayout stepGoodFortuneGetLayout,
      @NonNull ItemFraStepGetItemBinding stepGoodFortuneGetLayout1,
      @NonNull ItemFraStepGetItemBinding stepGoodFortuneGetLayout2,
      @NonNull ItemFraStepGetItemBinding stepGoodFortuneGetLayout3,
      @NonNull ItemFraStepGetItemBinding stepGoodFortuneGetLayout4,
      @NonNull ItemFraStepGetItemBinding stepGoodFortuneGetLayout5,
      @NonNull LinearLayout stepGoodFortuneLayout,
      @NonNull ItemFraStepGoodFortuneBinding stepGoodFortuneLayout1,
      @NonNull ItemFraStepGoodFortuneBinding stepGoodFortuneLayout2,
      @NonNull ItemFraStepGoodFortuneBinding stepGoodFortuneLayout3,
      @NonNull ItemFraStepGoodFortuneBinding stepGoodFortuneLayout4,
      @NonNull ItemFraStepGoodFortuneBinding stepGoodFortuneLayout5,
      @NonNull RelativeLayout stepLayout, @NonNull TextView stepNumCurrent,
      @NonNull TextView stepNumLeft, @NonNull ProgressBar stepNumProgress,
      @NonNull TextView stepNumRight, @NonNull LinearLayout stepRpBottomLayout,
      @NonNull RelativeLayout stepRpLayout, @NonNull ItemFraStepRpBinding stepRpLayout1,
      @NonNull ItemFraStepRpBinding stepRpLayout2, @NonNull ItemFraStepRpBinding stepRpLayout3,
      @NonNull ItemFraStepRpBinding stepRpLayout4, @NonNull ItemFraStepRpBinding stepRpLayout5,
      @NonNull ItemFraStepRpBinding stepRpLayout6, @NonNull TextView stepRpTitle,
      @NonNull androidx.core.widget.NestedScrollView sv,
      @NonNull androidx.cardview.widget.CardView tixianBtn, @NonNull RelativeLayout topLayout) {
    this.rootView = rootView;
    this.bottomLayout = bottomLayout;
    this.bottomLayoutProgress = bottomLayoutProgress;
    this.bottomLayoutTitle = bottomLayoutTitle;
    this.bottomLayoutTitleDes = bottomLayoutTitleDes;
    this.coin = coin;
    this.coinLayout = coinLayout;
    this.fqToastBg = fqToastBg;
    this.fqToastCancel = fqToastCancel;
    this.fqToastDes = fqToastDes;
    this.fqToastDes2 = fqToastDes2;
    this.fqToastLayout = fqToastLayout;
    this.fqToastSure = fqToastSure;
    this.fraStepMidIcon1 = fraStepMidIcon1;
    this.fraStepMidIcon2 = fraStepMidIcon2;
    this.fraStepMidIcon3 = fraStepMidIcon3;
    this.money = money;
    this.point1 = point1;
    this.point1Layout = point1Layout;
    this.point1Num = point1Num;
    this.point1Time = point1Time;
    this.point2 = point2;
    this.point2Layout = point2Layout;
    this.point2Num = point2Num;
    this.point2Time = point2Time;
    this.point3 = point3;
    this.point3Layout = point3Layout;
    this.point3Num = point3Num;
    this.point3Time = point3Time;
    this.point4 = point4;
    this.point4Layout = point4Layout;
    this.point4Num = point4Num;
    this.point4Time = point4Time;
    this.rainBg = rainBg;
    this.rainBgLayout = rainBgLayout;
    this.refresh = refresh;
    this.rpBg = rpBg;
    this.rpClose = rpClose;
    this.rpDes = rpDes;
    this.rpLayout = rpLayout;
    this.rpName = rpName;
    this.rpNum = rpNum;
    this.sign = sign;
    this.signBtn = signBtn;
    this.signLayout = signLayout;
    this.stepGoodFortuneGetLayout = stepGoodFortuneGetLayout;
    this.stepGoodFortuneGetLayout1 = stepGoodFortuneGetLayout1;
    this.stepGoodFortuneGetLayout2 = stepGoodFortuneGetLayout2;
    this.stepGoodFortuneGetLayout3 = stepGoodFortuneGetLayout3;
    this.stepGoodFortuneGetLayout4 = stepGoodFortuneGetLayout4;
    this.stepGoodFortuneGetLayout5 = stepGoodFortuneGetLayout5;
    this.stepGoodFortuneLayout = stepGoodFortuneLayout;
    this.stepGoodFortuneLayout1 = stepGoodFortuneLayout1;
    this.stepGoodFortuneLayout2 = stepGoodFortuneLayout2;
    this.stepGoodFortuneLayout3 = stepGoodFortuneLayout3;
    this.stepGoodFortuneLayout4 = stepGoodFortuneLayout4;
    this.stepGoodFortuneLayout5 = stepGoodFortuneLayout5;
    this.stepLayout = stepLayout;
    this.stepNumCurrent = stepNumCurrent;
    this.stepNumLeft = stepNumLeft;
    this.stepNumProgress = stepNumProgress;
    this.stepNumRight = stepNumRight;
    this.stepRpBottomLayout = stepRpBottomLayout;
    this.stepRpLayout = stepRpLayout;
    this.stepRpLayout1 = stepRpLayout1;
    this.stepRpLayout2 = stepRpLayout2;
    this.stepRpLayout3 = stepRpLayout3;
    this.stepRpLayout4 = stepRpLayout4;
    this.stepRpLayout5 = stepRpLayout5;
    this.stepRpLayout6 = stepRpLayout6;
    this.stepRpTitle = stepRpTitle;
    this.sv = sv;
    this.tixianBtn = tixianBtn;
    this.topLayout = topLayout;
  }

  /**
   * Returns the same RelativeLayout that was passed in as rootView. This meets the ViewBinding
   * contract, so a caller can set it as the content view or return it from a fragment.
   */
  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates fra_step and then binds it. With attachToParent false, parent may be null and the
   * caller adds the returned root itself. With attachToParent true, parent must be non-null
   * because addView is called on it.
   */
  @NonNull
  public static FraStepBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Passing parent lets the inflater build layout params from the parent, while false keeps the
    // inflater from adding the view, so adding is done only in the step below and only when
    // requested.
    View root = inflater.inflate(R.layout.fra_step, parent, false);
    if (attachToParent) {
      // Adds the root after inflation, so the view is attached before bind runs; bind only
      // searches below root and does not depend on the parent.
      parent.addView(root);
    }
    // Binds the new root, so a layout that lacks any required id fails here with the same
    // NullPointerException that bind throws.
    return bind(root);
  }

  /**
   * Resolves each required id in the order shown, storing each result in a local. The first lookup
   * that returns null leaves the labeled block, skips the constructor call, and throws. A root
   * that passes every check is cast to RelativeLayout and wrapped with all the locals. Calling
   * bind twice on the same root gives two separate holders that point at the same views.
   */
  @NonNull
  public static FraStepBinding bind(@NonNull View rootView) {
    // Always holds the id of the most recent lookup, so after a break it is the id that failed,
    // which is what the error message reports.
    int id;
    // Labeled block used in place of many early throws: each break missingId jumps straight to the
    // code after the block, where the single throw builds its message from id.
    missingId: {
      id = R.id.bottom_layout;
      // findViewById checks rootView and its descendants. If an id appears more than once in the
      // tree, whichever match findViewById returns is the one that is bound.
      RelativeLayout bottomLayout = rootView.findViewById(id);
      if (bottomLayout == null) {
        break missingId;
      }

      id = R.id.bottom_layout_progress;
      ProgressBar bottomLayoutProgress = rootView.findViewById(id);
      if (bottomLayoutProgress == null) {
        break missingId;
      }

      id = R.id.bottom_layout_title;
      TextView bottomLayoutTitle = rootView.findViewById(id);
      if (bottomLayoutTitle == null) {
        break missingId;
      }

      id = R.id.bottom_layout_title_des;
      TextView bottomLayoutTitleDes = rootView.findViewById(id);
      if (bottomLayoutTitleDes == null) {
        break missingId;
      }

      id = R.id.coin;
      TextView coin = rootView.findViewById(id);
      if (coin == null) {
        break missingId;
      }

      id = R.id.coin_layout;
      RelativeLayout coinLayout = rootView.findViewById(id);
      if (coinLayout == null) {
        break missingId;
      }

      id = R.id.fq_toast_bg;
      ImageView fqToastBg = rootView.findViewById(id);
      if (fqToastBg == null) {
        break missingId;
      }

      id = R.id.fq_toast_cancel;
      // Looked up as View, so no narrower type is assumed here. This matches the plain View type
      // of the field.
      View fqToastCancel = rootView.findViewById(id);
      if (fqToastCancel == null) {
        break missingId;
      }

      id = R.id.fq_toast_des;
      TextView fqToastDes = rootView.findViewById(id);
      if (fqToastDes == null) {
        break missingId;
      }

      id = R.id.fq_toast_des2;
      TextView fqToastDes2 = rootView.findViewById(id);
      if (fqToastDes2 == null) {
        break missingId;
      }

      id = R.id.fq_toast_layout;
      RelativeLayout fqToastLayout = rootView.findViewById(id);
      if (fqToastLayout == null) {
        break missingId;
      }

      id = R.id.fq_toast_sure;
      View fqToastSure = rootView.findViewById(id);
      if (fqToastSure == null) {
        break missingId;
      }

      id = R.id.fra_step_mid_icon_1;
      ImageView fraStepMidIcon1 = rootView.findViewById(id);
      if (fraStepMidIcon1 == null) {
        break missingId;
      }

      id = R.id.fra_step_mid_icon_2;
      ImageView fraStepMidIcon2 = rootView.findViewById(id);
      if (fraStepMidIcon2 == null) {
        break missingId;
      }

      id = R.id.fra_step_mid_icon_3;
      ImageView fraStepMidIcon3 = rootView.findViewById(id);
      if (fraStepMidIcon3 == null) {
        break missingId;
      }

      id = R.id.money;
      TextView money = rootView.findViewById(id);
      if (money == null) {
        break missingId;
      }

      id = R.id.point1;
      ImageView point1 = rootView.findViewById(id);
      if (point1 == null) {
        break missingId;
      }

      id = R.id.point1_layout;
      RelativeLayout point1Layout = rootView.findViewById(id);
      if (point1Layout == null) {
        break missingId;
      }

      id = R.id.point1_num;
      TextView point1Num = rootView.findViewById(id);
      if (point1Num == null) {
        break missingId;
      }

      id = R.id.point1_time;
      TextView point1Time = rootView.findViewById(id);
      if (point1Time == null) {
        break missingId;
      }

      id = R.id.point2;
      ImageView point2 = rootView.findViewById(id);
      if (point2 == null) {
        break missingId;
      }

      id = R.id.point2_layout;
      RelativeLayout point2Layout = rootView.findViewById(id);
      if (point2Layout == null) {
        break missingId;
      }

      id = R.id.point2_num;
      TextView point2Num = rootView.findViewById(id);
      if (point2Num == null) {
        break missingId;
      }

      id = R.id.point2_time;
      TextView point2Time = rootView.findViewById(id);
      if (point2Time == null) {
        break missingId;
      }

      id = R.id.point3;
      ImageView point3 = rootView.findViewById(id);
      if (point3 == null) {
        break missingId;
      }

      id = R.id.point3_layout;
      RelativeLayout point3Layout = rootView.findViewById(id);
      if (point3Layout == null) {
        break missingId;
      }

      id = R.id.point3_num;
      TextView point3Num = rootView.findViewById(id);
      if (point3Num == null) {
        break missingId;
      }

      id = R.id.point3_time;
      TextView point3Time = rootView.findViewById(id);
      if (point3Time == null) {
        break missingId;
      }

      id = R.id.point4;
      ImageView point4 = rootView.findViewById(id);
      if (point4 == null) {
        break missingId;
      }

      id = R.id.point4_layout;
      RelativeLayout point4Layout = rootView.findViewById(id);
      if (point4Layout == null) {
        break missingId;
      }

      id = R.id.point4_num;
      TextView point4Num = rootView.findViewById(id);
      if (point4Num == null) {
        break missingId;
      }

      id = R.id.point4_time;
      TextView point4Time = rootView.findViewById(id);
      if (point4Time == null) {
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

      id = R.id.refresh;
      SwipeRefreshLayout refresh = rootView.findViewById(id);
      if (refresh == null) {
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

      id = R.id.sign;
      ImageView sign = rootView.findViewById(id);
      if (sign == null) {
        break missingId;
      }

      id = R.id.sign_btn;
      androidx.cardview.widget.CardView signBtn = rootView.findViewById(id);
      if (signBtn == null) {
        break missingId;
      }

      id = R.id.sign_layout;
      LinearLayout signLayout = rootView.findViewById(id);
      if (signLayout == null) {
        break missingId;
      }

      id = R.id.step_good_fortune_get_layout;
      LinearLayout stepGoodFortuneGetLayout = rootView.findViewById(id);
      if (stepGoodFortuneGetLayout == null) {
        break missingId;
      }

      id = R.id.step_good_fortune_get_layout1;
      // The include's own root is found as a plain View first, so the null check happens before it
      // is handed to the nested binding.
      View stepGoodFortuneGetLayout1 = rootView.findViewById(id);
      if (stepGoodFortuneGetLayout1 == null) {
        break missingId;
      }
      // Binding of the included view starts only after its null check passes. Whatever checks
      // ItemFraStepGetItemBinding.bind makes inside the included layout are its own, and a failure
      // there is raised from that call, not from the labeled block.
      ItemFraStepGetItemBinding binding_stepGoodFortuneGetLayout1 = ItemFraStepGetItemBinding.bind(stepGoodFortuneGetLayout1);

      id = R.id.step_good_fortune_get_layout2;
      View stepGoodFortuneGetLayout2 = rootView.findViewById(id);
      if (stepGoodFortuneGetLayout2 == null) {
        break missingId;
      }
      ItemFraStepGetItemBinding binding_stepGoodFortuneGetLayout2 = ItemFraStepGetItemBinding.bind(stepGoodFortuneGetLayout2);

      id = R.id.step_good_fortune_get_layout3;
      View stepGoodFortuneGetLayout3 = rootView.findViewById(id);
      if (stepGoodFortuneGetLayout3 == null) {
        break missingId;
      }
      ItemFraStepGetItemBinding binding_stepGoodFortuneGetLayout3 = ItemFraStepGetItemBinding.bind(stepGoodFortuneGetLayout3);

      id = R.id.step_good_fortune_get_layout4;
      View stepGoodFortuneGetLayout4 = rootView.findViewById(id);
      if (stepGoodFortuneGetLayout4 == null) {
        break missingId;
      }
      ItemFraStepGetItemBinding binding_stepGoodFortuneGetLayout4 = ItemFraStepGetItemBinding.bind(stepGoodFortuneGetLayout4);

      id = R.id.step_good_fortune_get_layout5;
      View stepGoodFortuneGetLayout5 = rootView.findViewById(id);
      if (stepGoodFortuneGetLayout5 == null) {
        break missingId;
      }
      ItemFraStepGetItemBinding binding_stepGoodFortuneGetLayout5 = ItemFraStepGetItemBinding.bind(stepGoodFortuneGetLayout5);

      id = R.id.step_good_fortune_layout;
      LinearLayout stepGoodFortuneLayout = rootView.findViewById(id);
      if (stepGoodFortuneLayout == null) {
        break missingId;
      }

      id = R.id.step_good_fortune_layout_1;
      View stepGoodFortuneLayout1 = rootView.findViewById(id);
      if (stepGoodFortuneLayout1 == null) {
        break missingId;
      }
      // Same two steps as the other includes: a null check on the included root, then
      // ItemFraStepGoodFortuneBinding.bind on it.
      ItemFraStepGoodFortuneBinding binding_stepGoodFortuneLayout1 = ItemFraStepGoodFortuneBinding.bind(stepGoodFortuneLayout1);

      id = R.id.step_good_fortune_layout_2;
      View stepGoodFortuneLayout2 = rootView.findViewById(id);
      if (stepGoodFortuneLayout2 == null) {
        break missingId;
      }
      ItemFraStepGoodFortuneBinding binding_stepGoodFortuneLayout2 = ItemFraStepGoodFortuneBinding.bind(stepGoodFortuneLayout2);

      id = R.id.step_good_fortune_layout_3;
      View stepGoodFortuneLayout3 = rootView.findViewById(id);
      if (stepGoodFortuneLayout3 == null) {
        break missingId;
      }
      ItemFraStepGoodFortuneBinding binding_stepGoodFortuneLayout3 = ItemFraStepGoodFortuneBinding.bind(stepGoodFortuneLayout3);

      id = R.id.step_good_fortune_layout_4;
      View stepGoodFortuneLayout4 = rootView.findViewById(id);
      if (stepGoodFortuneLayout4 == null) {
        break missingId;
      }
      ItemFraStepGoodFortuneBinding binding_stepGoodFortuneLayout4 = ItemFraStepGoodFortuneBinding.bind(stepGoodFortuneLayout4);

      id = R.id.step_good_fortune_layout_5;
      View stepGoodFortuneLayout5 = rootView.findViewById(id);
      if (stepGoodFortuneLayout5 == null) {
        break missingId;
      }
      ItemFraStepGoodFortuneBinding binding_stepGoodFortuneLayout5 = ItemFraStepGoodFortuneBinding.bind(stepGoodFortuneLayout5);

      id = R.id.step_layout;
      RelativeLayout stepLayout = rootView.findViewById(id);
      if (stepLayout == null) {
        break missingId;
      }

      id = R.id.step_num_current;
      TextView stepNumCurrent = rootView.findViewById(id);
      if (stepNumCurrent == null) {
        break missingId;
      }

      id = R.id.step_num_left;
      TextView stepNumLeft = rootView.findViewById(id);
      if (stepNumLeft == null) {
        break missingId;
      }

      id = R.id.step_num_progress;
      ProgressBar stepNumProgress = rootView.findViewById(id);
      if (stepNumProgress == null) {
        break missingId;
      }

      id = R.id.step_num_right;
      TextView stepNumRight = rootView.findViewById(id);
      if (stepNumRight == null) {
        break missingId;
      }

      id = R.id.step_rp_bottom_layout;
      LinearLayout stepRpBottomLayout = rootView.findViewById(id);
      if (stepRpBottomLayout == null) {
        break missingId;
      }

      id = R.id.step_rp_layout;
      RelativeLayout stepRpLayout = rootView.findViewById(id);
      if (stepRpLayout == null) {
        break missingId;
      }

      id = R.id.step_rp_layout_1;
      View stepRpLayout1 = rootView.findViewById(id);
      if (stepRpLayout1 == null) {
        break missingId;
      }
      // First of six ItemFraStepRpBinding includes, each found and bound in the same two steps as
      // the other includes.
      ItemFraStepRpBinding binding_stepRpLayout1 = ItemFraStepRpBinding.bind(stepRpLayout1);

      id = R.id.step_rp_layout_2;
      View stepRpLayout2 = rootView.findViewById(id);
      if (stepRpLayout2 == null) {
        break missingId;
      }
      ItemFraStepRpBinding binding_stepRpLayout2 = ItemFraStepRpBinding.bind(stepRpLayout2);

      id = R.id.step_rp_layout_3;
      View stepRpLayout3 = rootView.findViewById(id);
      if (stepRpLayout3 == null) {
        break missingId;
      }
      ItemFraStepRpBinding binding_stepRpLayout3 = ItemFraStepRpBinding.bind(stepRpLayout3);

      id = R.id.step_rp_layout_4;
      View stepRpLayout4 = rootView.findViewById(id);
      if (stepRpLayout4 == null) {
        break missingId;
      }
      ItemFraStepRpBinding binding_stepRpLayout4 = ItemFraStepRpBinding.bind(stepRpLayout4);

      id = R.id.step_rp_layout_5;
      View stepRpLayout5 = rootView.findViewById(id);
      if (stepRpLayout5 == null) {
        break missingId;
      }
      ItemFraStepRpBinding binding_stepRpLayout5 = ItemFraStepRpBinding.bind(stepRpLayout5);

      id = R.id.step_rp_layout_6;
      View stepRpLayout6 = rootView.findViewById(id);
      if (stepRpLayout6 == null) {
        break missingId;
      }
      ItemFraStepRpBinding binding_stepRpLayout6 = ItemFraStepRpBinding.bind(stepRpLayout6);

      id = R.id.step_rp_title;
      TextView stepRpTitle = rootView.findViewById(id);
      if (stepRpTitle == null) {
        break missingId;
      }

      id = R.id.sv;
      androidx.core.widget.NestedScrollView sv = rootView.findViewById(id);
      if (sv == null) {
        break missingId;
      }

      id = R.id.tixian_btn;
      androidx.cardview.widget.CardView tixianBtn = rootView.findViewById(id);
      if (tixianBtn == null) {
        break missingId;
      }

      // top_layout is the last lookup, so reaching the return below means every earlier check
      // passed.
      id = R.id.top_layout;
      RelativeLayout topLayout = rootView.findViewById(id);
      if (topLayout == null) {
        break missingId;
      }

      // The cast requires the root to be a RelativeLayout. Any other root class throws
      // ClassCastException here, after every child lookup has already passed.
      return new FraStepBinding((RelativeLayout) rootView, bottomLayout, bottomLayoutProgress,
          bottomLayoutTitle, bottomLayoutTitleDes, coin, coinLayout, fqToastBg, fqToastCancel,
          fqToastDes, fqToastDes2, fqToastLayout, fqToastSure, fraStepMidIcon1, fraStepMidIcon2,
          fraStepMidIcon3, money, point1, point1Layout, point1Num, point1Time, point2, point2Layout,
          point2Num, point2Time, point3, point3Layout, point3Num, point3Time, point4, point4Layout,
          point4Num, point4Time, rainBg, rainBgLayout, refresh, rpBg, rpClose, rpDes, rpLayout,
          rpName, rpNum, sign, signBtn, signLayout, stepGoodFortuneGetLayout,
          binding_stepGoodFortuneGetLayout1, binding_stepGoodFortuneGetLayout2,
          binding_stepGoodFortuneGetLayout3, binding_stepGoodFortuneGetLayout4,
          binding_stepGoodFortuneGetLayout5, stepGoodFortuneLayout, binding_stepGoodFortuneLayout1,
          binding_stepGoodFortuneLayout2, binding_stepGoodFortuneLayout3,
          binding_stepGoodFortuneLayout4, binding_stepGoodFortuneLayout5, stepLayout,
          stepNumCurrent, stepNumLeft, stepNumProgress, stepNumRight, stepRpBottomLayout,
          stepRpLayout, binding_stepRpLayout1, binding_stepRpLayout2, binding_stepRpLayout3,
          binding_stepRpLayout4, binding_stepRpLayout5, binding_stepRpLayout6, stepRpTitle, sv,
          tixianBtn, topLayout);
    }
    // Reached only through a break, so id names the first view that could not be found. For
    // example, if every lookup up to coin_layout succeeds and coin is missing, id equals R.id.coin
    // and getResourceName returns the full name ending in id/coin.
    String missingId = rootView.getResources().getResourceName(id);
    // Reports the missing view as a NullPointerException whose message carries the resource name,
    // rather than returning a holder with a null field.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
