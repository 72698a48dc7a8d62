/*
 * Inflates the drama red packet dialog and binds ten named children, such as the confirm and
 * reward buttons and the two panels. inflate produces the view tree and hands it to bind, which
 * looks up each id in turn under the root. A failed lookup ends in an exception, while full
 * success reaches the constructor. The constructor only stores the references in final fields, and
 * getRoot exposes the top-level RelativeLayout, so a binding holds views and no other state.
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
 * Drama new-user red packet dialog: unclaimed panel with the packet, claimed panel with the award.
 */
public final class ActivityDramaDiaLoginBinding implements ViewBinding {
    /**
     * This is the same object passed into bind and returned by getRoot.
     */
    @NonNull
    public final RelativeLayout rootView;

    @NonNull
    public final TextView btnConfirm;

    @NonNull
    public final TextView btnReward;

    @NonNull
    public final ImageView ivAwardBg;

    @NonNull
    public final ImageView ivClose;

    @NonNull
    public final ImageView ivRedPacket;

    @NonNull
    public final RelativeLayout layoutAwarded;

    @NonNull
    public final LinearLayout layoutTxq;

    @NonNull
    public final RelativeLayout layoutUnclaimed;

    @NonNull
    public final TextView tvAwardAmount;

    @NonNull
    public final TextView tvTxqNum;

    /**
     * The constructor runs no checks, so values passed to it directly are stored as given.
     */
    public ActivityDramaDiaLoginBinding(@NonNull RelativeLayout rootView,
            @NonNull TextView btnConfirm, @NonNull TextView btnReward, @NonNull ImageView ivAwardBg,
            @NonNull ImageView ivClose, @NonNull ImageView ivRedPacket,
            @NonNull RelativeLayout layoutAwarded, @NonNull LinearLayout layoutTxq,
            @NonNull RelativeLayout layoutUnclaimed, @NonNull TextView tvAwardAmount,
            @NonNull TextView tvTxqNum) {
        this.rootView = rootView;
        this.btnConfirm = btnConfirm;
        this.btnReward = btnReward;
        this.ivAwardBg = ivAwardBg;
        this.ivClose = ivClose;
        this.ivRedPacket = ivRedPacket;
        this.layoutAwarded = layoutAwarded;
        this.layoutTxq = layoutTxq;
        this.layoutUnclaimed = layoutUnclaimed;
        this.tvAwardAmount = tvAwardAmount;
        this.tvTxqNum = tvTxqNum;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityDramaDiaLoginBinding inflate(@NonNull LayoutInflater inflater) {
        // This overload delegates with a null parent and false, so the view comes back detached
        // and without parent-derived layout params.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityDramaDiaLoginBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing false keeps the inflater's return value as the layout root. With true it would
        // return parent, and bind would search the wrong tree.
        View root = inflater.inflate(R.layout.activity_drama_dia_login, parent, false);
        // The caller must supply a non-null parent whenever this flag is true, since addView is
        // called on it directly.
        if (attachToParent) {
            parent.addView(root);
        }
        // Because bind runs after addView, a failed lookup leaves the view already attached to
        // parent when the exception propagates.
        return bind(root);
    }

    /**
     * Every listed id is required; the first one missing is named in the exception.
     */
    @NonNull
    public static ActivityDramaDiaLoginBinding bind(@NonNull View rootView) {
        // Each assignment to id comes right before its lookup, so the value seen after a break is
        // the id that failed.
        int id;
        // Breaking out of this label skips the return and falls through to the exception, giving
        // all ten lookups one shared error path.
        missingId: {
            // The lookup order decides which id is reported when several are missing: btn_confirm
            // is checked first and tv_txq_num last.
            id = R.id.btn_confirm;
            TextView btnConfirm = rootView.findViewById(id);
            if (btnConfirm == null) {
                break missingId;
            }

            id = R.id.btn_reward;
            TextView btnReward = rootView.findViewById(id);
            if (btnReward == null) {
                break missingId;
            }

            id = R.id.iv_award_bg;
            // A view under iv_award_bg that is not an ImageView throws ClassCastException on this
            // assignment.
            ImageView ivAwardBg = rootView.findViewById(id);
            if (ivAwardBg == null) {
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

            id = R.id.tv_award_amount;
            TextView tvAwardAmount = rootView.findViewById(id);
            if (tvAwardAmount == null) {
                break missingId;
            }

            id = R.id.tv_txq_num;
            TextView tvTxqNum = rootView.findViewById(id);
            if (tvTxqNum == null) {
                break missingId;
            }

            // The root cast throws ClassCastException unless the layout's top view is a
            // RelativeLayout.
            return new ActivityDramaDiaLoginBinding((RelativeLayout) rootView, btnConfirm,
                    btnReward, ivAwardBg, ivClose, ivRedPacket, layoutAwarded, layoutTxq,
                    layoutUnclaimed, tvAwardAmount, tvTxqNum);
        }
        // For example, if the first five lookups succeed and layout_awarded returns null, id is
        // R.id.layout_awarded, and its resource name is what the message reports.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
