/*
 * Holds typed references to the views of the fra_drama_tx layout, so callers can reach each one
 * without their own findViewById calls. inflate builds the tree from R.layout.fra_drama_tx,
 * optionally adds it to a parent, and hands the root to bind. bind looks up thirty-three child
 * views by id in a fixed order and, if all are found, passes them with the root to the
 * constructor. The resulting object only stores references and keeps no other state. The first id
 * that cannot be found stops the lookup and raises a NullPointerException naming that id, so no
 * partly filled binding is ever returned.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;

import com.hzrslkj.zlw.R;
import com.xq.qyad.widget.AutoBlackTextView;

public final class FraDramaTxBinding implements ViewBinding {
  /**
   * Top of the tree, cast to RelativeLayout in bind; getRoot returns it, and every other field is
   * a view found inside it.
   */
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final ImageView head;

  @NonNull
  public final RelativeLayout headLayout;

  @NonNull
  public final TextView invite;

  @NonNull
  public final TextView login;

  @NonNull
  public final TextView name;

  @NonNull
  public final LinearLayout recordLayout;

  /**
   * bind looks this up like any other child but sets no listener or colors on it, so refresh
   * behaviour is left to the caller.
   */
  @NonNull
  public final SwipeRefreshLayout refresh;

  @NonNull
  public final TextView rpChoseAmount;

  @NonNull
  public final TextView rpChoseDes;

  @NonNull
  public final TextView rpChoseName;

  @NonNull
  public final RelativeLayout rpLayout;

  @NonNull
  public final TextView rpNowAmount;

  @NonNull
  public final TextView rpNum;

  @NonNull
  public final ProgressBar rpProgress;

  @NonNull
  public final TextView rpProgressNum;

  /**
   * bind attaches no adapter to this or to ybRv, so the caller must supply one before any items
   * appear.
   */
  @NonNull
  public final RecyclerView rpRv;

  @NonNull
  public final TextView rpTip;

  @NonNull
  public final ImageView rpTx;

  @NonNull
  public final ImageView rpVideo;

  @NonNull
  public final LinearLayout setLayout;

  @NonNull
  public final TextView tipFl;

  @NonNull
  public final RelativeLayout tjLayout;

  @NonNull
  public final RelativeLayout txRoot;

  @NonNull
  public final ImageView txToastBg;

  @NonNull
  public final ImageView txToastClose;

  @NonNull
  public final RelativeLayout txToastLayout;

  @NonNull
  public final TextView txWxAccount;

  @NonNull
  public final RelativeLayout ybLayout;

  @NonNull
  public final TextView ybNum;

  @NonNull
  public final RecyclerView ybRv;

  @NonNull
  public final AutoBlackTextView ybTip;

  @NonNull
  public final ImageView ybTx;

  @NonNull
  public final ImageView ybVideo;

  /**
   * Stores the given references as they are, with no checks. bind is the path that ensures each is
   * non-null and comes from one tree, so a direct caller takes on that duty.
   */
  public FraDramaTxBinding(@NonNull RelativeLayout rootView, @NonNull ImageView head,
      @NonNull RelativeLayout headLayout, @NonNull TextView invite, @NonNull TextView login,
      @NonNull TextView name, @NonNull LinearLayout recordLayout,
      @NonNull SwipeRefreshLayout refresh, @NonNull TextView rpChoseAmount,
      @NonNull TextView rpChoseDes, @NonNull TextView rpChoseName, @NonNull RelativeLayout rpLayout,
      @NonNull TextView rpNowAmount, @NonNull TextView rpNum, @NonNull ProgressBar rpProgress,
      @NonNull TextView rpProgressNum, @NonNull RecyclerView rpRv, @NonNull TextView rpTip,
      @NonNull ImageView rpTx, @NonNull ImageView rpVideo, @NonNull LinearLayout setLayout,
      @NonNull TextView tipFl, @NonNull RelativeLayout tjLayout, @NonNull RelativeLayout txRoot,
      @NonNull ImageView txToastBg, @NonNull ImageView txToastClose,
      @NonNull RelativeLayout txToastLayout, @NonNull TextView txWxAccount,
      @NonNull RelativeLayout ybLayout, @NonNull TextView ybNum, @NonNull RecyclerView ybRv,
      @NonNull AutoBlackTextView ybTip, @NonNull ImageView ybTx, @NonNull ImageView ybVideo) {
    this.rootView = rootView;
    this.head = head;
    this.headLayout = headLayout;
    this.invite = invite;
    this.login = login;
    this.name = name;
    this.recordLayout = recordLayout;
    this.refresh = refresh;
    this.rpChoseAmount = rpChoseAmount;
    this.rpChoseDes = rpChoseDes;
    this.rpChoseName = rpChoseName;
    this.rpLayout = rpLayout;
    this.rpNowAmount = rpNowAmount;
    this.rpNum = rpNum;
    this.rpProgress = rpProgress;
    this.rpProgressNum = rpProgressNum;
    this.rpRv = rpRv;
    this.rpTip = rpTip;
    this.rpTx = rpTx;
    this.rpVideo = rpVideo;
    this.setLayout = setLayout;
    this.tipFl = tipFl;
    this.tjLayout = tjLayout;
    this.txRoot = txRoot;
    this.txToastBg = txToastBg;
    this.txToastClose = txToastClose;
    this.txToastLayout = txToastLayout;
    this.txWxAccount = txWxAccount;
    this.ybLayout = ybLayout;
    this.ybNum = ybNum;
    this.ybRv = ybRv;
    this.ybTip = ybTip;
    this.ybTx = ybTx;
    this.ybVideo = ybVideo;
  }

  /**
   * Narrows the ViewBinding return type to RelativeLayout, so callers get the root without a cast.
   */
  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with attachToRoot false even when attachToParent is true: passing parent still lets
   * the inflater turn the root's layout attributes into LayoutParams, and the explicit addView
   * attaches afterwards. When attachToParent is true, parent is dereferenced and must be non-null;
   * when it is false, parent may be null, and the root's layout attributes then get no
   * LayoutParams.
   */
  @NonNull
  public static FraDramaTxBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fra_drama_tx, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after any attach, so if a view is missing the exception is thrown with the root
    // already added to parent.
    return bind(root);
  }

  /**
   * Accepts any built tree whose root is a RelativeLayout holding all thirty-three ids, not only
   * one made by inflate.
   */
  @NonNull
  public static FraDramaTxBinding bind(@NonNull View rootView) {
    // Written before every lookup, so when a lookup returns null and breaks out, id still names
    // the view that was absent and later ids are never tried.
    int id;
    // Labeled block: normal completion is the return inside it, and every break skips to the error
    // path after it.
    missingId: {
      // Lookups run in alphabetical order of id; if several views are missing, only the first in
      // this order is reported, e.g. with both invite and yb_num absent the message names invite.
      id = R.id.head;
      ImageView head = rootView.findViewById(id);
      if (head == null) {
        break missingId;
      }

      id = R.id.head_layout;
      RelativeLayout headLayout = rootView.findViewById(id);
      if (headLayout == null) {
        break missingId;
      }

      id = R.id.invite;
      TextView invite = rootView.findViewById(id);
      if (invite == null) {
        break missingId;
      }

      id = R.id.login;
      TextView login = rootView.findViewById(id);
      if (login == null) {
        break missingId;
      }

      id = R.id.name;
      TextView name = rootView.findViewById(id);
      if (name == null) {
        break missingId;
      }

      id = R.id.record_layout;
      LinearLayout recordLayout = rootView.findViewById(id);
      if (recordLayout == null) {
        break missingId;
      }

      id = R.id.refresh;
      SwipeRefreshLayout refresh = rootView.findViewById(id);
      if (refresh == null) {
        break missingId;
      }

      id = R.id.rp_chose_amount;
      TextView rpChoseAmount = rootView.findViewById(id);
      if (rpChoseAmount == null) {
        break missingId;
      }

      id = R.id.rp_chose_des;
      TextView rpChoseDes = rootView.findViewById(id);
      if (rpChoseDes == null) {
        break missingId;
      }

      id = R.id.rp_chose_name;
      TextView rpChoseName = rootView.findViewById(id);
      if (rpChoseName == null) {
        break missingId;
      }

      id = R.id.rp_layout;
      RelativeLayout rpLayout = rootView.findViewById(id);
      if (rpLayout == null) {
        break missingId;
      }

      id = R.id.rp_now_amount;
      TextView rpNowAmount = rootView.findViewById(id);
      if (rpNowAmount == null) {
        break missingId;
      }

      id = R.id.rp_num;
      TextView rpNum = rootView.findViewById(id);
      if (rpNum == null) {
        break missingId;
      }

      id = R.id.rp_progress;
      ProgressBar rpProgress = rootView.findViewById(id);
      if (rpProgress == null) {
        break missingId;
      }

      id = R.id.rp_progress_num;
      TextView rpProgressNum = rootView.findViewById(id);
      if (rpProgressNum == null) {
        break missingId;
      }

      id = R.id.rp_rv;
      RecyclerView rpRv = rootView.findViewById(id);
      if (rpRv == null) {
        break missingId;
      }

      id = R.id.rp_tip;
      TextView rpTip = rootView.findViewById(id);
      if (rpTip == null) {
        break missingId;
      }

      id = R.id.rp_tx;
      ImageView rpTx = rootView.findViewById(id);
      if (rpTx == null) {
        break missingId;
      }

      id = R.id.rp_video;
      ImageView rpVideo = rootView.findViewById(id);
      if (rpVideo == null) {
        break missingId;
      }

      id = R.id.set_layout;
      LinearLayout setLayout = rootView.findViewById(id);
      if (setLayout == null) {
        break missingId;
      }

      id = R.id.tip_fl;
      TextView tipFl = rootView.findViewById(id);
      if (tipFl == null) {
        break missingId;
      }

      id = R.id.tj_layout;
      RelativeLayout tjLayout = rootView.findViewById(id);
      if (tjLayout == null) {
        break missingId;
      }

      id = R.id.tx_root;
      RelativeLayout txRoot = rootView.findViewById(id);
      if (txRoot == null) {
        break missingId;
      }

      id = R.id.tx_toast_bg;
      ImageView txToastBg = rootView.findViewById(id);
      if (txToastBg == null) {
        break missingId;
      }

      id = R.id.tx_toast_close;
      ImageView txToastClose = rootView.findViewById(id);
      if (txToastClose == null) {
        break missingId;
      }

      id = R.id.tx_toast_layout;
      RelativeLayout txToastLayout = rootView.findViewById(id);
      if (txToastLayout == null) {
        break missingId;
      }

      id = R.id.tx_wx_account;
      TextView txWxAccount = rootView.findViewById(id);
      if (txWxAccount == null) {
        break missingId;
      }

      id = R.id.yb_layout;
      RelativeLayout ybLayout = rootView.findViewById(id);
      if (ybLayout == null) {
        break missingId;
      }

      id = R.id.yb_num;
      TextView ybNum = rootView.findViewById(id);
      if (ybNum == null) {
        break missingId;
      }

      id = R.id.yb_rv;
      RecyclerView ybRv = rootView.findViewById(id);
      if (ybRv == null) {
        break missingId;
      }

      id = R.id.yb_tip;
      // findViewById is generic, so this assignment casts to AutoBlackTextView at run time; a
      // plain TextView at yb_tip would throw ClassCastException rather than return null.
      AutoBlackTextView ybTip = rootView.findViewById(id);
      if (ybTip == null) {
        break missingId;
      }

      id = R.id.yb_tx;
      ImageView ybTx = rootView.findViewById(id);
      if (ybTx == null) {
        break missingId;
      }

      id = R.id.yb_video;
      ImageView ybVideo = rootView.findViewById(id);
      if (ybVideo == null) {
        break missingId;
      }

      // The root is cast rather than looked up; a root that is not a RelativeLayout throws
      // ClassCastException here, after all thirty-three lookups have succeeded.
      return new FraDramaTxBinding((RelativeLayout) rootView, head, headLayout, invite, login, name,
          recordLayout, refresh, rpChoseAmount, rpChoseDes, rpChoseName, rpLayout, rpNowAmount,
          rpNum, rpProgress, rpProgressNum, rpRv, rpTip, rpTx, rpVideo, setLayout, tipFl, tjLayout,
          txRoot, txToastBg, txToastClose, txToastLayout, txWxAccount, ybLayout, ybNum, ybRv, ybTip,
          ybTx, ybVideo);
    }
    // getResourceName gives the full package:type/entry form, e.g. a missing R.id.invite yields a
    // name ending in ":id/invite".
    String missingId = rootView.getResources().getResourceName(id);
    // An unchecked exception, so callers of inflate and bind need no try block; the layout and
    // this class must change together or every bind fails.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
