/*
 * Binds the fra_drama_task layout, whose root is a SwipeRefreshLayout, into one object of typed,
 * final view references. inflate builds the layout and passes its root to bind. bind finds each
 * required child by id in a fixed order and builds the object only when all are present; otherwise
 * it throws an exception naming the first absent id. The root is exposed twice, as rootView and as
 * refreshLayout, and both refer to the same object.
 */
package com.xq.qyad.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;

import com.hzrslkj.zlw.R;
import com.xq.qyad.ui.v2.drama.DramaNumView;

/**
 * refreshLayout is not a separate child but the root itself, so changes made through either field
 * act on the same view.
 */
public final class FraDramaTaskBinding implements ViewBinding {
  @NonNull
  public final SwipeRefreshLayout rootView;

  @NonNull
  public final TextView amount;

  @NonNull
  public final TextView day;

  @NonNull
  public final TextView description;

  @NonNull
  public final TextView description2;

  @NonNull
  public final TextView description3;

  @NonNull
  public final DramaNumView dramaNumView;

  @NonNull
  public final ImageView icTaskSignMid;

  @NonNull
  public final ImageView icTaskSignTop;

  @NonNull
  public final RecyclerView recycler;

  @NonNull
  public final SwipeRefreshLayout refreshLayout;

  @NonNull
  public final TextView signBottomDes;

  @NonNull
  public final TextView signBottomNum;

  @NonNull
  public final TextView signDay;

  @NonNull
  public final RelativeLayout signLayout;

  @NonNull
  public final LinearLayout signTitleDes;

  @NonNull
  public final ImageView signTodo;

  /**
   * Stores the views as given; bind passes the same instance for rootView and refreshLayout.
   */
  public FraDramaTaskBinding(@NonNull SwipeRefreshLayout rootView, @NonNull TextView amount,
      @NonNull TextView day, @NonNull TextView description, @NonNull TextView description2,
      @NonNull TextView description3, @NonNull DramaNumView dramaNumView,
      @NonNull ImageView icTaskSignMid, @NonNull ImageView icTaskSignTop,
      @NonNull RecyclerView recycler, @NonNull SwipeRefreshLayout refreshLayout,
      @NonNull TextView signBottomDes, @NonNull TextView signBottomNum, @NonNull TextView signDay,
      @NonNull RelativeLayout signLayout, @NonNull LinearLayout signTitleDes,
      @NonNull ImageView signTodo) {
    this.rootView = rootView;
    this.amount = amount;
    this.day = day;
    this.description = description;
    this.description2 = description2;
    this.description3 = description3;
    this.dramaNumView = dramaNumView;
    this.icTaskSignMid = icTaskSignMid;
    this.icTaskSignTop = icTaskSignTop;
    this.recycler = recycler;
    this.refreshLayout = refreshLayout;
    this.signBottomDes = signBottomDes;
    this.signBottomNum = signBottomNum;
    this.signDay = signDay;
    this.signLayout = signLayout;
    this.signTitleDes = signTitleDes;
    this.signTodo = signTodo;
  }

  @Override
  @NonNull
  public SwipeRefreshLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates without attaching so the parent can supply layout parameters, then adds the root only
   * when attachToParent is true; a null parent combined with true fails at addView.
   */
  @NonNull
  public static FraDramaTaskBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fra_drama_task, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Looks up 15 child ids plus the root; not every field name matches its id, since des, des2 and
   * des3 fill description, description2 and description3.
   */
  @NonNull
  public static FraDramaTaskBinding bind(@NonNull View rootView) {
    // id keeps the last id tried, so after a break, for example at sign_day, the error message
    // names sign_day.
    int id;
    missingId: {
      id = R.id.amount;
      TextView amount = rootView.findViewById(id);
      if (amount == null) {
        break missingId;
      }

      id = R.id.day;
      TextView day = rootView.findViewById(id);
      if (day == null) {
        break missingId;
      }

      id = R.id.des;
      TextView description = rootView.findViewById(id);
      if (description == null) {
        break missingId;
      }

      id = R.id.des2;
      TextView description2 = rootView.findViewById(id);
      if (description2 == null) {
        break missingId;
      }

      id = R.id.des3;
      TextView description3 = rootView.findViewById(id);
      if (description3 == null) {
        break missingId;
      }

      id = R.id.drama_num_view;
      DramaNumView dramaNumView = rootView.findViewById(id);
      if (dramaNumView == null) {
        break missingId;
      }

      id = R.id.ic_task_sign_mid;
      ImageView icTaskSignMid = rootView.findViewById(id);
      if (icTaskSignMid == null) {
        break missingId;
      }

      id = R.id.ic_task_sign_top;
      ImageView icTaskSignTop = rootView.findViewById(id);
      if (icTaskSignTop == null) {
        break missingId;
      }

      id = R.id.recycler;
      RecyclerView recycler = rootView.findViewById(id);
      if (recycler == null) {
        break missingId;
      }

      // No lookup happens here; the root itself is cast to SwipeRefreshLayout. This cast runs
      // before the sign_* lookups, so a root of another type throws ClassCastException even when a
      // later id is also missing.
      SwipeRefreshLayout refreshLayout = (SwipeRefreshLayout) rootView;

      id = R.id.sign_bottom_des;
      TextView signBottomDes = rootView.findViewById(id);
      if (signBottomDes == null) {
        break missingId;
      }

      id = R.id.sign_bottom_num;
      TextView signBottomNum = rootView.findViewById(id);
      if (signBottomNum == null) {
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

      id = R.id.sign_todo;
      ImageView signTodo = rootView.findViewById(id);
      if (signTodo == null) {
        break missingId;
      }

      // This cast of the same root repeats the one above and cannot fail once that one has
      // succeeded; refreshLayout and rootView both receive this object.
      return new FraDramaTaskBinding((SwipeRefreshLayout) rootView, amount, day, description,
          description2, description3, dramaNumView, icTaskSignMid, icTaskSignTop, recycler,
          refreshLayout, signBottomDes, signBottomNum, signDay, signLayout, signTitleDes, signTodo);
    }
    // Resolves the numeric id to its resource name, for example one ending in id/recycler when the
    // RecyclerView is absent.
    String missingId = rootView.getResources().getResourceName(id);
    // The exception is unchecked, so a layout that lacks a required view fails here at bind time.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
