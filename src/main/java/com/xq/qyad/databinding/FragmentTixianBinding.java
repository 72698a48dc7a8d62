/*
 * Gathers the views of the R.layout.fragment_tixian tree into typed final fields, so callers read
 * fields instead of calling findViewById themselves. Callers get an instance from inflate, which
 * inflates the layout and passes its root to bind, or call bind directly on a tree already
 * inflated from that layout. bind looks up each required ID in a fixed order inside a labeled
 * block, stops at the first lookup that returns null, and throws a NullPointerException naming
 * that resource. Only when every lookup succeeds does it pass all the views to the constructor,
 * which stores them once and never changes them.
 */
package com.xq.qyad.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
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

/**
 * Meets the ViewBinding contract through getRoot; the class is final and its fields are public
 * final, so the views a caller sees are fixed for the life of the instance.
 */
public final class FragmentTixianBinding implements ViewBinding {
    /**
     * Top of the inflated tree and the value getRoot returns; when built by bind it is the same
     * object as rootLayout, because one reference fills both parameters.
     */
    @NonNull
    public final RelativeLayout rootView;
    @NonNull
    public final FrameLayout adBanner;
    @NonNull
    public final ImageView back;
    @NonNull
    public final ImageView hbGzClose;
    @NonNull
    public final LinearLayout hbGzLayout;
    /**
     * Held only as a reference; the binding attaches no refresh listener, so the caller must add
     * one before pulls do anything.
     */
    @NonNull
    public final SwipeRefreshLayout refresh;
    @NonNull
    public final TextView tipFl;
    /**
     * Typed as the app's AutoBlackTextView rather than a plain TextView, so the view under
     * R.id.tips must be that class or a subclass for bind to succeed.
     */
    @NonNull
    public final AutoBlackTextView tips;
    @NonNull
    public final TextView txBottomMoney;
    @NonNull
    public final TextView txBottomMoneyAll;
    @NonNull
    public final TextView txBottomMoneyBtn;
    /**
     * First of two RecyclerView fields; the binding sets no adapter or layout manager, and a
     * RecyclerView shows no items until the caller supplies both.
     */
    @NonNull
    public final RecyclerView txBottomRecycler;
    @NonNull
    public final RelativeLayout txBtnLayout;
    @NonNull
    public final TextView txCgDes;
    @NonNull
    public final TextView txCgName;
    @NonNull
    public final TextView txCoinCoin;
    @NonNull
    public final TextView txCoinCoinZs;
    @NonNull
    public final RelativeLayout txCoinLayout;
    @NonNull
    public final TextView txCoinTxq;
    @NonNull
    public final RelativeLayout txCoinTxqLayout;
    @NonNull
    public final TextView txCoinXj;
    @NonNull
    public final TextView txCoinXjContent;
    @NonNull
    public final TextView txCoinXjZs;
    @NonNull
    public final RelativeLayout txCoinZsLayout;
    @NonNull
    public final TextView txGridCount;
    @NonNull
    public final TextView txGridName;
    @NonNull
    public final TextView txHdDes;
    @NonNull
    public final TextView txHdDes1;
    @NonNull
    public final TextView txHdName;
    /**
     * A RelativeLayout, while txLayoutTop just below shares its naming pattern but is a TextView,
     * as the matching lookup in bind confirms.
     */
    @NonNull
    public final RelativeLayout txLayoutMid;
    @NonNull
    public final TextView txLayoutTop;
    @NonNull
    public final RelativeLayout txMoreEmptyLayout;
    @NonNull
    public final TextView txMoreEmptyLayoutNum;
    @NonNull
    public final LinearLayout txMoreLayout;
    @NonNull
    public final TextView txMoreLayoutNum;
    @NonNull
    public final TextView txRecord;
    /**
     * Second RecyclerView field, looked up by R.id.tx_recycler; the same adapter and layout
     * manager setup applies as for txBottomRecycler.
     */
    @NonNull
    public final RecyclerView txRecycler;
    /**
     * Not found by ID: bind casts rootView to RelativeLayout and stores that same reference here,
     * so no R.id entry is checked for it.
     */
    @NonNull
    public final RelativeLayout rootLayout;
    @NonNull
    public final RelativeLayout txTaskLayout;
    @NonNull
    public final TextView txTaskTitle;
    @NonNull
    public final TextView txTaskTxqCount;
    @NonNull
    public final TextView txTaskTxqGet;
    @NonNull
    public final TextView txTaskTxqNum;
    /**
     * First of two ProgressBar fields; their range and progress stay as the layout defines them
     * until the caller changes them.
     */
    @NonNull
    public final ProgressBar txTaskTxqProgress;
    @NonNull
    public final TextView txTaskVideoCount;
    @NonNull
    public final TextView txTaskVideoGet;
    @NonNull
    public final TextView txTaskVideoNum;
    @NonNull
    public final ProgressBar txTaskVideoProgress;
    @NonNull
    public final LinearLayout txTopLayout;
    @NonNull
    public final RelativeLayout txTxqLayout;
    @NonNull
    public final RelativeLayout txVideoLayout;
    @NonNull
    public final TextView txWxAccount;
    @NonNull
    public final ImageView txqNotClose;
    @NonNull
    public final LinearLayout txqNotDo;
    @NonNull
    public final ImageView txqNotDoIcon;
    @NonNull
    public final TextView txqNotDoNum;
    @NonNull
    public final RelativeLayout txqNotLayout;
    @NonNull
    public final TextView txqNotNum;
    @NonNull
    public final LinearLayout txqNotSign;
    @NonNull
    public final TextView wxName;

    /**
     * Takes one parameter per field in the order the fields are declared. Most parameters share
     * the type TextView or RelativeLayout, so two swapped arguments would still compile and
     * silently bind the wrong view; the argument list in bind must keep this exact order. The
     * constructor runs no checks of its own and relies on bind having rejected nulls first.
     */
    public FragmentTixianBinding(@NonNull RelativeLayout rootView, @NonNull FrameLayout adBanner, @NonNull ImageView back,
            @NonNull ImageView hbGzClose, @NonNull LinearLayout hbGzLayout, @NonNull SwipeRefreshLayout refresh,
            @NonNull TextView tipFl, @NonNull AutoBlackTextView tips, @NonNull TextView txBottomMoney,
            @NonNull TextView txBottomMoneyAll, @NonNull TextView txBottomMoneyBtn,
            @NonNull RecyclerView txBottomRecycler, @NonNull RelativeLayout txBtnLayout, @NonNull TextView txCgDes,
            @NonNull TextView txCgName, @NonNull TextView txCoinCoin, @NonNull TextView txCoinCoinZs,
            @NonNull RelativeLayout txCoinLayout, @NonNull TextView txCoinTxq, @NonNull RelativeLayout txCoinTxqLayout,
            @NonNull TextView txCoinXj, @NonNull TextView txCoinXjContent, @NonNull TextView txCoinXjZs,
            @NonNull RelativeLayout txCoinZsLayout, @NonNull TextView txGridCount, @NonNull TextView txGridName,
            @NonNull TextView txHdDes, @NonNull TextView txHdDes1, @NonNull TextView txHdName,
            @NonNull RelativeLayout txLayoutMid, @NonNull TextView txLayoutTop,
            @NonNull RelativeLayout txMoreEmptyLayout, @NonNull TextView txMoreEmptyLayoutNum,
            @NonNull LinearLayout txMoreLayout, @NonNull TextView txMoreLayoutNum, @NonNull TextView txRecord,
            @NonNull RecyclerView txRecycler, @NonNull RelativeLayout rootLayout, @NonNull RelativeLayout txTaskLayout,
            @NonNull TextView txTaskTitle, @NonNull TextView txTaskTxqCount, @NonNull TextView txTaskTxqGet,
            @NonNull TextView txTaskTxqNum, @NonNull ProgressBar txTaskTxqProgress, @NonNull TextView txTaskVideoCount,
            @NonNull TextView txTaskVideoGet, @NonNull TextView txTaskVideoNum,
            @NonNull ProgressBar txTaskVideoProgress, @NonNull LinearLayout txTopLayout,
            @NonNull RelativeLayout txTxqLayout, @NonNull RelativeLayout txVideoLayout, @NonNull TextView txWxAccount,
            @NonNull ImageView txqNotClose, @NonNull LinearLayout txqNotDo, @NonNull ImageView txqNotDoIcon,
            @NonNull TextView txqNotDoNum, @NonNull RelativeLayout txqNotLayout, @NonNull TextView txqNotNum,
            @NonNull LinearLayout txqNotSign, @NonNull TextView wxName) {
        // Each parameter is stored as a plain reference assignment, so the fields point at the
        // live views in the inflated tree rather than at copies.
        this.rootView = rootView;
        this.adBanner = adBanner;
        this.back = back;
        this.hbGzClose = hbGzClose;
        this.hbGzLayout = hbGzLayout;
        this.refresh = refresh;
        this.tipFl = tipFl;
        this.tips = tips;
        this.txBottomMoney = txBottomMoney;
        this.txBottomMoneyAll = txBottomMoneyAll;
        this.txBottomMoneyBtn = txBottomMoneyBtn;
        this.txBottomRecycler = txBottomRecycler;
        this.txBtnLayout = txBtnLayout;
        this.txCgDes = txCgDes;
        this.txCgName = txCgName;
        this.txCoinCoin = txCoinCoin;
        this.txCoinCoinZs = txCoinCoinZs;
        this.txCoinLayout = txCoinLayout;
        this.txCoinTxq = txCoinTxq;
        this.txCoinTxqLayout = txCoinTxqLayout;
        this.txCoinXj = txCoinXj;
        this.txCoinXjContent = txCoinXjContent;
        this.txCoinXjZs = txCoinXjZs;
        this.txCoinZsLayout = txCoinZsLayout;
        this.txGridCount = txGridCount;
        this.txGridName = txGridName;
        this.txHdDes = txHdDes;
        this.txHdDes1 = txHdDes1;
        this.txHdName = txHdName;
        this.txLayoutMid = txLayoutMid;
        this.txLayoutTop = txLayoutTop;
        this.txMoreEmptyLayout = txMoreEmptyLayout;
        this.txMoreEmptyLayoutNum = txMoreEmptyLayoutNum;
        this.txMoreLayout = txMoreLayout;
        this.txMoreLayoutNum = txMoreLayoutNum;
        this.txRecord = txRecord;
        this.txRecycler = txRecycler;
        // From bind this receives the same reference as rootView above.
        this.rootLayout = rootLayout;
        this.txTaskLayout = txTaskLayout;
        this.txTaskTitle = txTaskTitle;
        this.txTaskTxqCount = txTaskTxqCount;
        this.txTaskTxqGet = txTaskTxqGet;
        this.txTaskTxqNum = txTaskTxqNum;
        this.txTaskTxqProgress = txTaskTxqProgress;
        this.txTaskVideoCount = txTaskVideoCount;
        this.txTaskVideoGet = txTaskVideoGet;
        this.txTaskVideoNum = txTaskVideoNum;
        this.txTaskVideoProgress = txTaskVideoProgress;
        this.txTopLayout = txTopLayout;
        this.txTxqLayout = txTxqLayout;
        this.txVideoLayout = txVideoLayout;
        this.txWxAccount = txWxAccount;
        this.txqNotClose = txqNotClose;
        this.txqNotDo = txqNotDo;
        this.txqNotDoIcon = txqNotDoIcon;
        this.txqNotDoNum = txqNotDoNum;
        this.txqNotLayout = txqNotLayout;
        this.txqNotNum = txqNotNum;
        this.txqNotSign = txqNotSign;
        this.wxName = wxName;
    }

    /**
     * Narrows the ViewBinding return type to RelativeLayout through Java's covariant return types,
     * so callers need no cast to use RelativeLayout methods on the root.
     */
    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    /**
     * Inflates the layout and binds it in one step, adding the new root to parent only when
     * attachToParent is true.
     */
    @NonNull
    public static FragmentTixianBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // Passing false keeps LayoutInflater from attaching the view and makes it return the
        // inflated root instead of parent, while parent still supplies the layout params for that
        // root; bind needs the root itself.
        View root = inflater.inflate(R.layout.fragment_tixian, parent, false);
        // Attaching by hand after inflation means the binding always wraps the new view, whether
        // or not it was attached.
        if (attachToParent) {
            // addView keeps the layout params that inflation built against parent, so the root is
            // sized the same as if the inflater had attached it.
            parent.addView(root);
        }
        // If any required ID is absent from the inflated layout, bind throws here, after the view
        // may already have been added to parent.
        return bind(root);
    }

    /**
     * Accepts the root of a tree inflated from fragment_tixian, by inflate or by the caller, and
     * returns a binding only if every required view is found; the one way out without a binding is
     * the exception at the end.
     */
    @NonNull
    public static FragmentTixianBinding bind(@NonNull View rootView) {
        // Declared outside the labeled block so that after a break it still holds the ID whose
        // lookup failed, which the code after the block turns into a resource name.
        int id;
        // Labeled block used as a forward jump: each break missingId leaves the block, skips the
        // constructor call and lands on the throw below; control cannot fall off the end, because
        // the block ends in a return.
        missingId: {
            id = R.id.ad_banner;
            // findViewById searches rootView and its descendants and returns null when no view has
            // the ID; its generic result is cast to the variable's type, so a view of another
            // class under this ID raises ClassCastException instead of reaching the null check.
            FrameLayout adBanner = rootView.findViewById(id);
            if (adBanner == null) {
                break missingId;
            }

            // Checks run strictly in this order and only the first absent ID is reported; for
            // example, if the layout lacked both back and refresh, the exception would name back,
            // and refresh would surface only after back was restored.
            id = R.id.back;
            ImageView back = rootView.findViewById(id);
            if (back == null) {
                break missingId;
            }

            id = R.id.hb_gz_close;
            ImageView hbGzClose = rootView.findViewById(id);
            if (hbGzClose == null) {
                break missingId;
            }

            id = R.id.hb_gz_layout;
            LinearLayout hbGzLayout = rootView.findViewById(id);
            if (hbGzLayout == null) {
                break missingId;
            }

            id = R.id.refresh;
            SwipeRefreshLayout refresh = rootView.findViewById(id);
            if (refresh == null) {
                break missingId;
            }

            id = R.id.tip_fl;
            TextView tipFl = rootView.findViewById(id);
            if (tipFl == null) {
                break missingId;
            }

            id = R.id.tips;
            // The only lookup that needs the app's own AutoBlackTextView class; a plain TextView
            // with this ID would fail the cast, not the null check.
            AutoBlackTextView tips = rootView.findViewById(id);
            if (tips == null) {
                break missingId;
            }

            id = R.id.tx_bottom_money;
            TextView txBottomMoney = rootView.findViewById(id);
            if (txBottomMoney == null) {
                break missingId;
            }

            id = R.id.tx_bottom_money_all;
            TextView txBottomMoneyAll = rootView.findViewById(id);
            if (txBottomMoneyAll == null) {
                break missingId;
            }

            id = R.id.tx_bottom_money_btn;
            TextView txBottomMoneyBtn = rootView.findViewById(id);
            if (txBottomMoneyBtn == null) {
                break missingId;
            }

            id = R.id.tx_bottom_recycler;
            // RecyclerView lookups work like the rest; a missing ID gives null, and a view of
            // another class under the ID fails the cast.
            RecyclerView txBottomRecycler = rootView.findViewById(id);
            if (txBottomRecycler == null) {
                break missingId;
            }

            id = R.id.tx_btn_layout;
            RelativeLayout txBtnLayout = rootView.findViewById(id);
            if (txBtnLayout == null) {
                break missingId;
            }

            id = R.id.tx_cg_des;
            TextView txCgDes = rootView.findViewById(id);
            if (txCgDes == null) {
                break missingId;
            }

            id = R.id.tx_cg_name;
            TextView txCgName = rootView.findViewById(id);
            if (txCgName == null) {
                break missingId;
            }

            id = R.id.tx_coin_coin;
            TextView txCoinCoin = rootView.findViewById(id);
            if (txCoinCoin == null) {
                break missingId;
            }

            id = R.id.tx_coin_coin_zs;
            TextView txCoinCoinZs = rootView.findViewById(id);
            if (txCoinCoinZs == null) {
                break missingId;
            }

            id = R.id.tx_coin_layout;
            RelativeLayout txCoinLayout = rootView.findViewById(id);
            if (txCoinLayout == null) {
                break missingId;
            }

            id = R.id.tx_coin_txq;
            TextView txCoinTxq = rootView.findViewById(id);
            if (txCoinTxq == null) {
                break missingId;
            }

            id = R.id.tx_coin_txq_layout;
            RelativeLayout txCoinTxqLayout = rootView.findViewById(id);
            if (txCoinTxqLayout == null) {
                break missingId;
            }

            id = R.id.tx_coin_xj;
            TextView txCoinXj = rootView.findViewById(id);
            if (txCoinXj == null) {
                break missingId;
            }

            id = R.id.tx_coin_xj_content;
            TextView txCoinXjContent = rootView.findViewById(id);
            if (txCoinXjContent == null) {
                break missingId;
            }

            id = R.id.tx_coin_xj_zs;
            TextView txCoinXjZs = rootView.findViewById(id);
            if (txCoinXjZs == null) {
                break missingId;
            }

            id = R.id.tx_coin_zs_layout;
            RelativeLayout txCoinZsLayout = rootView.findViewById(id);
            if (txCoinZsLayout == null) {
                break missingId;
            }

            id = R.id.tx_grid_count;
            TextView txGridCount = rootView.findViewById(id);
            if (txGridCount == null) {
                break missingId;
            }

            id = R.id.tx_grid_name;
            TextView txGridName = rootView.findViewById(id);
            if (txGridName == null) {
                break missingId;
            }

            id = R.id.tx_hd_des;
            TextView txHdDes = rootView.findViewById(id);
            if (txHdDes == null) {
                break missingId;
            }

            id = R.id.tx_hd_des1;
            TextView txHdDes1 = rootView.findViewById(id);
            if (txHdDes1 == null) {
                break missingId;
            }

            id = R.id.tx_hd_name;
            TextView txHdName = rootView.findViewById(id);
            if (txHdName == null) {
                break missingId;
            }

            id = R.id.tx_layout_mid;
            RelativeLayout txLayoutMid = rootView.findViewById(id);
            if (txLayoutMid == null) {
                break missingId;
            }

            id = R.id.tx_layout_top;
            TextView txLayoutTop = rootView.findViewById(id);
            if (txLayoutTop == null) {
                break missingId;
            }

            id = R.id.tx_more_empty_layout;
            RelativeLayout txMoreEmptyLayout = rootView.findViewById(id);
            if (txMoreEmptyLayout == null) {
                break missingId;
            }

            id = R.id.tx_more_empty_layout_num;
            TextView txMoreEmptyLayoutNum = rootView.findViewById(id);
            if (txMoreEmptyLayoutNum == null) {
                break missingId;
            }

            id = R.id.tx_more_layout;
            LinearLayout txMoreLayout = rootView.findViewById(id);
            if (txMoreLayout == null) {
                break missingId;
            }

            id = R.id.tx_more_layout_num;
            TextView txMoreLayoutNum = rootView.findViewById(id);
            if (txMoreLayoutNum == null) {
                break missingId;
            }

            id = R.id.tx_record;
            TextView txRecord = rootView.findViewById(id);
            if (txRecord == null) {
                break missingId;
            }

            id = R.id.tx_recycler;
            RecyclerView txRecycler = rootView.findViewById(id);
            if (txRecycler == null) {
                break missingId;
            }

            // The root view is bound both as the root and as its own field.
            RelativeLayout rootLayout = (RelativeLayout) rootView;

            // Lookups resume after the root cast; rootView must already be a RelativeLayout by
            // this point, or the cast throws ClassCastException before any later ID is checked.
            id = R.id.tx_task_layout;
            RelativeLayout txTaskLayout = rootView.findViewById(id);
            if (txTaskLayout == null) {
                break missingId;
            }

            id = R.id.tx_task_title;
            TextView txTaskTitle = rootView.findViewById(id);
            if (txTaskTitle == null) {
                break missingId;
            }

            id = R.id.tx_task_txq_count;
            TextView txTaskTxqCount = rootView.findViewById(id);
            if (txTaskTxqCount == null) {
                break missingId;
            }

            id = R.id.tx_task_txq_get;
            TextView txTaskTxqGet = rootView.findViewById(id);
            if (txTaskTxqGet == null) {
                break missingId;
            }

            id = R.id.tx_task_txq_num;
            TextView txTaskTxqNum = rootView.findViewById(id);
            if (txTaskTxqNum == null) {
                break missingId;
            }

            id = R.id.tx_task_txq_progress;
            // ProgressBar lookups follow the same rule; a different widget class under this ID
            // fails the cast, and an absent one breaks to the throw.
            ProgressBar txTaskTxqProgress = rootView.findViewById(id);
            if (txTaskTxqProgress == null) {
                break missingId;
            }

            id = R.id.tx_task_video_count;
            TextView txTaskVideoCount = rootView.findViewById(id);
            if (txTaskVideoCount == null) {
                break missingId;
            }

            id = R.id.tx_task_video_get;
            TextView txTaskVideoGet = rootView.findViewById(id);
            if (txTaskVideoGet == null) {
                break missingId;
            }

            id = R.id.tx_task_video_num;
            TextView txTaskVideoNum = rootView.findViewById(id);
            if (txTaskVideoNum == null) {
                break missingId;
            }

            id = R.id.tx_task_video_progress;
            ProgressBar txTaskVideoProgress = rootView.findViewById(id);
            if (txTaskVideoProgress == null) {
                break missingId;
            }

            id = R.id.tx_top_layout;
            LinearLayout txTopLayout = rootView.findViewById(id);
            if (txTopLayout == null) {
                break missingId;
            }

            id = R.id.tx_txq_layout;
            RelativeLayout txTxqLayout = rootView.findViewById(id);
            if (txTxqLayout == null) {
                break missingId;
            }

            id = R.id.tx_video_layout;
            RelativeLayout txVideoLayout = rootView.findViewById(id);
            if (txVideoLayout == null) {
                break missingId;
            }

            id = R.id.tx_wx_account;
            TextView txWxAccount = rootView.findViewById(id);
            if (txWxAccount == null) {
                break missingId;
            }

            id = R.id.txq_not_close;
            ImageView txqNotClose = rootView.findViewById(id);
            if (txqNotClose == null) {
                break missingId;
            }

            id = R.id.txq_not_do;
            LinearLayout txqNotDo = rootView.findViewById(id);
            if (txqNotDo == null) {
                break missingId;
            }

            id = R.id.txq_not_do_icon;
            ImageView txqNotDoIcon = rootView.findViewById(id);
            if (txqNotDoIcon == null) {
                break missingId;
            }

            id = R.id.txq_not_do_num;
            TextView txqNotDoNum = rootView.findViewById(id);
            if (txqNotDoNum == null) {
                break missingId;
            }

            id = R.id.txq_not_layout;
            RelativeLayout txqNotLayout = rootView.findViewById(id);
            if (txqNotLayout == null) {
                break missingId;
            }

            id = R.id.txq_not_num;
            TextView txqNotNum = rootView.findViewById(id);
            if (txqNotNum == null) {
                break missingId;
            }

            id = R.id.txq_not_sign;
            LinearLayout txqNotSign = rootView.findViewById(id);
            if (txqNotSign == null) {
                break missingId;
            }

            id = R.id.wx_name;
            // Last required lookup; if it succeeds, every local passed to the constructor below is
            // non-null.
            TextView wxName = rootView.findViewById(id);
            if (wxName == null) {
                break missingId;
            }

            // Reached only when every lookup above returned a view. rootLayout fills both the
            // rootView and rootLayout parameters, and the argument order mirrors the constructor's
            // declared order, which the shared view types cannot enforce.
            return new FragmentTixianBinding(rootLayout, adBanner, back, hbGzClose, hbGzLayout, refresh, tipFl, tips,
                    txBottomMoney, txBottomMoneyAll, txBottomMoneyBtn, txBottomRecycler, txBtnLayout, txCgDes,
                    txCgName, txCoinCoin, txCoinCoinZs, txCoinLayout, txCoinTxq, txCoinTxqLayout, txCoinXj,
                    txCoinXjContent, txCoinXjZs, txCoinZsLayout, txGridCount, txGridName, txHdDes, txHdDes1,
                    txHdName, txLayoutMid, txLayoutTop, txMoreEmptyLayout, txMoreEmptyLayoutNum, txMoreLayout,
                    txMoreLayoutNum, txRecord, txRecycler, rootLayout, txTaskLayout, txTaskTitle, txTaskTxqCount,
                    txTaskTxqGet, txTaskTxqNum, txTaskTxqProgress, txTaskVideoCount, txTaskVideoGet, txTaskVideoNum,
                    txTaskVideoProgress, txTopLayout, txTxqLayout, txVideoLayout, txWxAccount, txqNotClose, txqNotDo,
                    txqNotDoIcon, txqNotDoNum, txqNotLayout, txqNotNum, txqNotSign, wxName);
        }
        // Reached only through a break; getResourceName turns the integer ID into a name of the
        // form package:type/entry, and it throws Resources.NotFoundException instead if these
        // resources do not know the ID.
        String missingId = rootView.getResources().getResourceName(id);
        // Throwing keeps the @NonNull promise on bind's return instead of returning null; for
        // example, with R.id.back absent, the message is the fixed prefix followed by the full
        // resource name ending in id/back.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
