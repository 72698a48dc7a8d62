/*
 * Builds the red packet dialog's view tree from its layout and keeps a typed reference to each of
 * its thirteen named children. Control runs from either inflate overload into bind, which looks up
 * every child by id under the inflated root. Only when every lookup succeeds does bind pass the
 * children and the root to the constructor. The object holds no state beyond these final view
 * references, so callers read views straight from the fields and get the top-level view from
 * getRoot.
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
import androidx.viewbinding.ViewBinding;

import com.hzrslkj.zlw.R;

/**
 * New-user red packet dialog: unclaimed panel with the packet, claimed panel with the award rows.
 */
public final class ActivityDiaLoginBinding implements ViewBinding {
    /**
     * This is the view bind was given, cast to RelativeLayout, and getRoot hands back this same
     * reference.
     */
    @NonNull
    public final RelativeLayout rootView;

    /**
     * Like every field here, it is final and set once by the constructor, so a binding never
     * points at a different view later.
     */
    @NonNull
    public final TextView btnReward;

    @NonNull
    public final TextView btnWithdraw;

    @NonNull
    public final ImageView ivClose;

    @NonNull
    public final ImageView ivRedPacket;

    @NonNull
    public final LinearLayout layoutAward;

    @NonNull
    public final RelativeLayout layoutAwarded;

    @NonNull
    public final LinearLayout layoutTxq;

    @NonNull
    public final RelativeLayout layoutUnclaimed;

    @NonNull
    public final TextView tvAward;

    @NonNull
    public final TextView tvAwardAmount;

    @NonNull
    public final TextView tvShowAmount;

    @NonNull
    public final TextView tvTip;

    @NonNull
    public final TextView tvTxqNum;

    /**
     * The constructor does no lookup or check of its own, so the null checks apply only when it is
     * reached through bind.
     */
    public ActivityDiaLoginBinding(@NonNull RelativeLayout rootView, @NonNull TextView btnReward,
            @NonNull TextView btnWithdraw, @NonNull ImageView ivClose,
            @NonNull ImageView ivRedPacket, @NonNull LinearLayout layoutAward,
            @NonNull RelativeLayout layoutAwarded, @NonNull LinearLayout layoutTxq,
            @NonNull RelativeLayout layoutUnclaimed, @NonNull TextView tvAward,
            @NonNull TextView tvAwardAmount, @NonNull TextView tvShowAmount,
            @NonNull TextView tvTip, @NonNull TextView tvTxqNum) {
        this.rootView = rootView;
        this.btnReward = btnReward;
        this.btnWithdraw = btnWithdraw;
        this.ivClose = ivClose;
        this.ivRedPacket = ivRedPacket;
        this.layoutAward = layoutAward;
        this.layoutAwarded = layoutAwarded;
        this.layoutTxq = layoutTxq;
        this.layoutUnclaimed = layoutUnclaimed;
        this.tvAward = tvAward;
        this.tvAwardAmount = tvAwardAmount;
        this.tvShowAmount = tvShowAmount;
        this.tvTip = tvTip;
        this.tvTxqNum = tvTxqNum;
    }

    /**
     * The return type is narrowed from View to RelativeLayout, so callers can use RelativeLayout
     * methods without casting.
     */
    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    /**
     * With no parent, LayoutInflater does not apply the layout root's layout_ attributes, and the
     * view stays detached until a caller adds it somewhere.
     */
    @NonNull
    public static ActivityDiaLoginBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityDiaLoginBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The call always passes false because with true LayoutInflater would return parent
        // instead of the new view, and bind needs the layout's own root. The parent is still used
        // to build the root's layout params.
        View root = inflater.inflate(R.layout.activity_dia_login, parent, false);
        if (attachToParent) {
            // When attachToParent is true, parent must be non-null, or this line throws
            // NullPointerException.
            parent.addView(root);
        }
        // bind runs after the attach, so a missing child throws only after the view has already
        // been added to parent.
        return bind(root);
    }

    /**
     * Every listed id is required; the first one missing is named in the exception.
     */
    @NonNull
    public static ActivityDiaLoginBinding bind(@NonNull View rootView) {
        // id is set before each lookup so that, after a break, it still holds the id of the view
        // that was not found.
        int id;
        // The labeled block gives a single failure exit: any null lookup breaks to the exception
        // below, while success returns from inside the block.
        missingId: {
            // findViewById searches rootView itself and then its descendants, so if two views
            // share an id, the one the search reaches first is bound.
            id = R.id.btn_reward;
            // The generic result type is taken from the local variable, so a view of another class
            // under this id throws ClassCastException instead of yielding null.
            TextView btnReward = rootView.findViewById(id);
            if (btnReward == null) {
                break missingId;
            }

            id = R.id.btn_withdraw;
            TextView btnWithdraw = rootView.findViewById(id);
            if (btnWithdraw == null) {
                break missingId;
            }

            id = R.id.iv_close;
            ImageView ivClose = rootView.findViewById(id);
            if (ivClose == null) {
                break missingId;
            }

            id = R.id.iv_red_packet;
            ImageView ivRedPacket = rootView.findViewById(id);
            if (ivRedPacket == null) {
                break missingId;
            }

            id = R.id.layout_award;
            LinearLayout layoutAward = rootView.findViewById(id);
            if (layoutAward == null) {
                break missingId;
            }

            id = R.id.layout_awarded;
            RelativeLayout layoutAwarded = rootView.findViewById(id);
            if (layoutAwarded == null) {
                break missingId;
            }

            id = R.id.layout_txq;
            LinearLayout layoutTxq = rootView.findViewById(id);
            if (layoutTxq == null) {
                break missingId;
            }

            id = R.id.layout_unclaimed;
            RelativeLayout layoutUnclaimed = rootView.findViewById(id);
            if (layoutUnclaimed == null) {
                break missingId;
            }

            id = R.id.tv_award;
            TextView tvAward = rootView.findViewById(id);
            if (tvAward == null) {
                break missingId;
            }

            id = R.id.tv_award_amount;
            TextView tvAwardAmount = rootView.findViewById(id);
            if (tvAwardAmount == null) {
                break missingId;
            }

            id = R.id.tv_show_amount;
            TextView tvShowAmount = rootView.findViewById(id);
            if (tvShowAmount == null) {
                break missingId;
            }

            id = R.id.tv_tip;
            TextView tvTip = rootView.findViewById(id);
            if (tvTip == null) {
                break missingId;
            }

            id = R.id.tv_txq_num;
            TextView tvTxqNum = rootView.findViewById(id);
            if (tvTxqNum == null) {
                break missingId;
            }

            // The layout's root must be a RelativeLayout; any other root class throws
            // ClassCastException here.
            return new ActivityDiaLoginBinding((RelativeLayout) rootView, btnReward, btnWithdraw,
                    ivClose, ivRedPacket, layoutAward, layoutAwarded, layoutTxq, layoutUnclaimed,
                    tvAward, tvAwardAmount, tvShowAmount, tvTip, tvTxqNum);
        }
        // For example, if btn_reward and btn_withdraw are found but iv_close is not, id still
        // equals R.id.iv_close, and getResourceName returns its full package:type/entry name.
        String missingId = rootView.getResources().getResourceName(id);
        // Throwing here instead of returning null means every reference the constructor receives
        // from bind is non-null.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
