/*
 * Gives typed access to the views of the act_drama_search layout. Either inflate overload builds
 * the view tree and passes its root to bind. bind looks up fifteen required child views by id in a
 * fixed order and wraps them, with the root, in one instance whose fields are all final. A layout
 * lacking any of those ids makes bind throw rather than return a partly filled object.
 */
package com.xq.qyad.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;

import com.google.android.flexbox.FlexboxLayout;
import com.hzrslkj.zlw.R;

public final class ActDramaSearchBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final RelativeLayout back;

  @NonNull
  public final LinearLayout emptyLayout;

  @NonNull
  public final ImageView qyToolbarBack;

  @NonNull
  public final RecyclerView recyclerview;

  @NonNull
  public final SwipeRefreshLayout refresh;

  @NonNull
  public final RelativeLayout searchClose;

  @NonNull
  public final EditText searchEdit;

  @NonNull
  public final RelativeLayout searchLayout;

  @NonNull
  public final TextView searchSearch;

  @NonNull
  public final RelativeLayout searchTjLayout;

  @NonNull
  public final TextView title;

  @NonNull
  public final LinearLayout tjChange;

  @NonNull
  public final FlexboxLayout tjFlexbox;

  @NonNull
  public final TextView tjTitle;

  @NonNull
  public final RelativeLayout toolbarLayout;

  /**
   * Stores the views as given without checking them; bind is the path that ensures each one is
   * non-null and was found under rootView.
   */
  public ActDramaSearchBinding(@NonNull RelativeLayout rootView, @NonNull RelativeLayout back,
      @NonNull LinearLayout emptyLayout, @NonNull ImageView qyToolbarBack,
      @NonNull RecyclerView recyclerview, @NonNull SwipeRefreshLayout refresh,
      @NonNull RelativeLayout searchClose, @NonNull EditText searchEdit,
      @NonNull RelativeLayout searchLayout, @NonNull TextView searchSearch,
      @NonNull RelativeLayout searchTjLayout, @NonNull TextView title,
      @NonNull LinearLayout tjChange, @NonNull FlexboxLayout tjFlexbox,
      @NonNull TextView tjTitle, @NonNull RelativeLayout toolbarLayout) {
    this.rootView = rootView;
    this.back = back;
    this.emptyLayout = emptyLayout;
    this.qyToolbarBack = qyToolbarBack;
    this.recyclerview = recyclerview;
    this.refresh = refresh;
    this.searchClose = searchClose;
    this.searchEdit = searchEdit;
    this.searchLayout = searchLayout;
    this.searchSearch = searchSearch;
    this.searchTjLayout = searchTjLayout;
    this.title = title;
    this.tjChange = tjChange;
    this.tjFlexbox = tjFlexbox;
    this.tjTitle = tjTitle;
    this.toolbarLayout = toolbarLayout;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and no attachment, so the root gets no parent layout params and the
   * caller must add getRoot to a view tree itself.
   */
  @NonNull
  public static ActDramaSearchBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActDramaSearchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here so that inflate returns the layout root rather than the
    // parent. The parent, when given, only supplies layout params, and the explicit addView below
    // does the attaching.
    View root = inflater.inflate(R.layout.act_drama_search, parent, false);
    // With attachToParent true the parent must be non-null, or addView throws a
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActDramaSearchBinding bind(@NonNull View rootView) {
    // Stops at the first missing view; id then names it in the exception.
    int id;
    // findViewById searches rootView and all its descendants. Example: if back through
    // search_close are found but search_edit is not, the break leaves id as R.id.search_edit, the
    // constructor is never reached, and the exception names that id.
    missingId: {
      id = R.id.back;
      RelativeLayout back = rootView.findViewById(id);
      if (back == null) {
        break missingId;
      }

      id = R.id.empty_layout;
      LinearLayout emptyLayout = rootView.findViewById(id);
      if (emptyLayout == null) {
        break missingId;
      }

      id = R.id.qy_toolbar_back;
      ImageView qyToolbarBack = rootView.findViewById(id);
      if (qyToolbarBack == null) {
        break missingId;
      }

      id = R.id.recyclerview;
      RecyclerView recyclerview = rootView.findViewById(id);
      if (recyclerview == null) {
        break missingId;
      }

      id = R.id.refresh;
      SwipeRefreshLayout refresh = rootView.findViewById(id);
      if (refresh == null) {
        break missingId;
      }

      id = R.id.search_close;
      RelativeLayout searchClose = rootView.findViewById(id);
      if (searchClose == null) {
        break missingId;
      }

      id = R.id.search_edit;
      EditText searchEdit = rootView.findViewById(id);
      if (searchEdit == null) {
        break missingId;
      }

      id = R.id.search_layout;
      RelativeLayout searchLayout = rootView.findViewById(id);
      if (searchLayout == null) {
        break missingId;
      }

      id = R.id.search_search;
      TextView searchSearch = rootView.findViewById(id);
      if (searchSearch == null) {
        break missingId;
      }

      id = R.id.search_tj_layout;
      RelativeLayout searchTjLayout = rootView.findViewById(id);
      if (searchTjLayout == null) {
        break missingId;
      }

      // This id comes from com.kwad.sdk.R, not the app's R, so the layout's title view must carry
      // that library's title id for the lookup to succeed.
      id = com.kwad.sdk.R.id.title;
      TextView title = rootView.findViewById(id);
      if (title == null) {
        break missingId;
      }

      id = R.id.tj_change;
      LinearLayout tjChange = rootView.findViewById(id);
      if (tjChange == null) {
        break missingId;
      }

      id = R.id.tj_flexbox;
      FlexboxLayout tjFlexbox = rootView.findViewById(id);
      if (tjFlexbox == null) {
        break missingId;
      }

      id = R.id.tj_title;
      TextView tjTitle = rootView.findViewById(id);
      if (tjTitle == null) {
        break missingId;
      }

      id = R.id.toolbar_layout;
      RelativeLayout toolbarLayout = rootView.findViewById(id);
      if (toolbarLayout == null) {
        break missingId;
      }

      // The cast requires the layout root itself to be a RelativeLayout; another root type throws
      // ClassCastException instead of the missing-view exception.
      return new ActDramaSearchBinding((RelativeLayout) rootView, back, emptyLayout, qyToolbarBack,
          recyclerview, refresh, searchClose, searchEdit, searchLayout, searchSearch,
          searchTjLayout, title, tjChange, tjFlexbox, tjTitle, toolbarLayout);
    }
    // getResourceName turns the numeric id back into its full package:id/entry name, so the
    // message names the view rather than showing a number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
