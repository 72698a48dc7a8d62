/*
 * Binds an inflated act_drama_loading layout: background images, a splash container frame, and a
 * toast layout with a scroll area holding a title, two description texts and sure and cancel
 * buttons. inflate creates and optionally attaches the tree, then bind resolves every required
 * view by id in a fixed order. Any absent view stops bind with a NullPointerException naming it,
 * so a returned binding has no null fields.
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
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;

import com.hzrslkj.zlw.R;
import com.qmuiteam.qmui.widget.textview.QMUISpanTouchFixTextView;

public final class ActDramaLoadingBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final View bgMb;

  @NonNull
  public final TextView cancel;

  /**
   * des1 must be a QMUISpanTouchFixTextView in the layout. The assignment in bind casts the lookup
   * result, so a plain TextView there throws a ClassCastException.
   */
  @NonNull
  public final QMUISpanTouchFixTextView des1;

  @NonNull
  public final TextView des2;

  @NonNull
  public final ImageView loadingBg;

  @NonNull
  public final ImageView loadingBottom;

  @NonNull
  public final ImageView loadingTop;

  @NonNull
  public final LinearLayout premissLayout;

  @NonNull
  public final FrameLayout splashContainer;

  @NonNull
  public final TextView sure;

  @NonNull
  public final TextView title;

  @NonNull
  public final RelativeLayout toastLayout;

  @NonNull
  public final NestedScrollView toastScrollLayout;

  public ActDramaLoadingBinding(@NonNull RelativeLayout rootView, @NonNull View bgMb,
      @NonNull TextView cancel, @NonNull QMUISpanTouchFixTextView des1, @NonNull TextView des2,
      @NonNull ImageView loadingBg, @NonNull ImageView loadingBottom, @NonNull ImageView loadingTop,
      @NonNull LinearLayout premissLayout, @NonNull FrameLayout splashContainer,
      @NonNull TextView sure, @NonNull TextView title, @NonNull RelativeLayout toastLayout,
      @NonNull NestedScrollView toastScrollLayout) {
    this.rootView = rootView;
    this.bgMb = bgMb;
    this.cancel = cancel;
    this.des1 = des1;
    this.des2 = des2;
    this.loadingBg = loadingBg;
    this.loadingBottom = loadingBottom;
    this.loadingTop = loadingTop;
    this.premissLayout = premissLayout;
    this.splashContainer = splashContainer;
    this.sure = sure;
    this.title = title;
    this.toastLayout = toastLayout;
    this.toastScrollLayout = toastScrollLayout;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActDramaLoadingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActDramaLoadingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation always passes attach false and attaches by hand below. A true attachToParent with
    // a null parent throws a NullPointerException at addView.
    View root = inflater.inflate(R.layout.act_drama_loading, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActDramaLoadingBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be reported by name.
    int id;
    // The labeled break skips the return and jumps to the throw with id set to the lookup that
    // failed. If both cancel and sure are absent, cancel is reported because it is checked first.
    missingId: {
      id = R.id.bg_mb;
      View bgMb = rootView.findViewById(id);
      if (bgMb == null) {
        break missingId;
      }

      id = R.id.cancel;
      TextView cancel = rootView.findViewById(id);
      if (cancel == null) {
        break missingId;
      }

      id = R.id.des_1;
      QMUISpanTouchFixTextView des1 = rootView.findViewById(id);
      if (des1 == null) {
        break missingId;
      }

      id = R.id.des_2;
      TextView des2 = rootView.findViewById(id);
      if (des2 == null) {
        break missingId;
      }

      id = R.id.loading_bg;
      ImageView loadingBg = rootView.findViewById(id);
      if (loadingBg == null) {
        break missingId;
      }

      id = R.id.loading_bottom;
      ImageView loadingBottom = rootView.findViewById(id);
      if (loadingBottom == null) {
        break missingId;
      }

      id = R.id.loading_top;
      ImageView loadingTop = rootView.findViewById(id);
      if (loadingTop == null) {
        break missingId;
      }

      id = R.id.premiss_layout;
      LinearLayout premissLayout = rootView.findViewById(id);
      if (premissLayout == null) {
        break missingId;
      }

      id = R.id.splash_container;
      FrameLayout splashContainer = rootView.findViewById(id);
      if (splashContainer == null) {
        break missingId;
      }

      id = R.id.sure;
      TextView sure = rootView.findViewById(id);
      if (sure == null) {
        break missingId;
      }

      // The title id is taken from com.kwad.sdk.R rather than the app's R, so the layout's title
      // view must carry that same id value.
      id = com.kwad.sdk.R.id.title;
      TextView title = rootView.findViewById(id);
      if (title == null) {
        break missingId;
      }

      id = R.id.toast_layout;
      RelativeLayout toastLayout = rootView.findViewById(id);
      if (toastLayout == null) {
        break missingId;
      }

      id = R.id.toast_scroll_layout;
      NestedScrollView toastScrollLayout = rootView.findViewById(id);
      if (toastScrollLayout == null) {
        break missingId;
      }

      // The root is cast to RelativeLayout here, so a layout whose top element is another type
      // fails only after all lookups have passed.
      return new ActDramaLoadingBinding((RelativeLayout) rootView, bgMb, cancel, des1, des2,
          loadingBg, loadingBottom, loadingTop, premissLayout, splashContainer, sure, title,
          toastLayout, toastScrollLayout);
    }
    // The failed id is turned into its resource name; a missing toast_layout, for example, gives a
    // message ending in id/toast_layout.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
