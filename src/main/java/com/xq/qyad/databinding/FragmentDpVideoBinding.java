/*
 * Holds typed references to each id-bearing view of the fragment_dp_video layout, so callers can
 * reach these views without repeated lookups. inflate builds the view tree from that layout,
 * attaches it to a parent if asked, and hands the root to bind. bind can also be called directly
 * on a tree inflated elsewhere. bind looks up every id in a fixed order and throws a
 * NullPointerException naming the first id it cannot find. Otherwise it passes all the views to
 * the constructor, which only stores them. Four of the day entries are held as
 * ItemDpSignDialogBinding objects rather than raw views, and every field is public and final, so
 * the references never change after construction.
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
import androidx.viewbinding.ViewBinding;

import com.hzrslkj.zlw.R;

/**
 * Instances keep only view references: neither the inflater nor the parent passed to inflate is
 * retained, so a binding stays valid only as long as the caller keeps using the same view tree.
 */
public final class FragmentDpVideoBinding implements ViewBinding {
    /**
     * The outermost view, returned by getRoot; bind fills it by casting the view it was given, so
     * it is exactly the object passed to bind, not a child found by id.
     */
    @NonNull
    public final RelativeLayout rootView;

    @NonNull
    public final RelativeLayout dpAwardDialogBg;

    @NonNull
    public final TextView dpAwardDialogContent;

    @NonNull
    public final TextView dpAwardDialogTitle;

    @NonNull
    public final FrameLayout dpContainer;

    @NonNull
    public final TextView dpDesTv;

    @NonNull
    public final TextView dpDesTv1;

    @NonNull
    public final TextView dpErrorAward;

    @NonNull
    public final RelativeLayout dpErrorLayout;

    @NonNull
    public final ImageView dpErrorTime;

    @NonNull
    public final TextView dpErrorTip;

    @NonNull
    public final TextView dpFirstAward;

    @NonNull
    public final ImageView dpFirstFinger;

    @NonNull
    public final RelativeLayout dpFirstLayout;

    @NonNull
    public final ImageView dpFirstPoint;

    @NonNull
    public final ImageView dpFirstRp;

    @NonNull
    public final TextView dpFirstTip;

    /**
     * Typed as a plain View, unlike its neighbours, so only View methods are available on it
     * without a cast; bind accepts any view type under its id.
     */
    @NonNull
    public final View dpMengban;

    @NonNull
    public final ImageView dpNumBg;

    @NonNull
    public final ImageView dpNumDialogClose;

    @NonNull
    public final RelativeLayout dpNumDialogContentLayout;

    @NonNull
    public final TextView dpNumDialogContentTv;

    @NonNull
    public final TextView dpNumDialogDes1;

    @NonNull
    public final TextView dpNumDialogDes2;

    @NonNull
    public final TextView dpNumDialogDes3;

    @NonNull
    public final TextView dpNumDialogDes4;

    @NonNull
    public final TextView dpNumDialogDes5;

    @NonNull
    public final LinearLayout dpNumDialogDesLayout;

    @NonNull
    public final TextView dpNumDialogGet;

    @NonNull
    public final ImageView dpNumDialogIcon;

    @NonNull
    public final RelativeLayout dpNumDialogLayout;

    @NonNull
    public final LinearLayout dpNumDialogRewardLayout;

    @NonNull
    public final TextView dpNumDialogRewardMore;

    @NonNull
    public final TextView dpNumDialogRewardTv;

    @NonNull
    public final TextView dpNumDialogTitle;

    @NonNull
    public final RelativeLayout dpNumLayout;

    @NonNull
    public final TextView dpNumTv;

    @NonNull
    public final ImageView dpSignBg;

    @NonNull
    public final TextView dpSignBottomTv;

    @NonNull
    public final ImageView dpSignDialogClose;

    /**
     * Not a raw view: a nested binding that bind builds with ItemDpSignDialogBinding.bind on the
     * view found under dp_sign_dialog_day1; Day2 to Day4 follow the same pattern with their own
     * ids.
     */
    @NonNull
    public final ItemDpSignDialogBinding dpSignDialogDay1;

    @NonNull
    public final ItemDpSignDialogBinding dpSignDialogDay2;

    @NonNull
    public final ItemDpSignDialogBinding dpSignDialogDay3;

    @NonNull
    public final ItemDpSignDialogBinding dpSignDialogDay4;

    /**
     * Unlike Day1 to Day4, this entry has no nested binding and is held as the RelativeLayout
     * itself, so its children must be looked up from it by the caller.
     */
    @NonNull
    public final RelativeLayout dpSignDialogDay5;

    @NonNull
    public final ImageView dpSignDialogIcon;

    @NonNull
    public final RelativeLayout dpSignDialogLayout;

    @NonNull
    public final RelativeLayout dpSignLayout;

    @NonNull
    public final TextView dpSignTopTv;

    @NonNull
    public final TextView dpSignTopTv2;

    /**
     * Refers to the same object as rootView; bind takes it from a cast of the root rather than
     * from an id lookup, so it can never be reported as missing.
     */
    @NonNull
    public final RelativeLayout fragment;

    @NonNull
    public final TextView signDes;

    @NonNull
    public final TextView signDo;

    @NonNull
    public final TextView signStatusDo;

    @NonNull
    public final LinearLayout signStatusDoLayout;

    @NonNull
    public final TextView signStatusUn;

    @NonNull
    public final LinearLayout signStatusUnLayout;

    @NonNull
    public final TextView signUndoDae;

    @NonNull
    public final TextView signUndoDay;

    @NonNull
    public final LinearLayout signUndoNumLayout;

    @NonNull
    public final TextView signUndoNumLayoutNum;

    @NonNull
    public final TextView signUndoNumLayoutNumDw;

    public FragmentDpVideoBinding(@NonNull RelativeLayout rootView,
            @NonNull RelativeLayout dpAwardDialogBg, @NonNull TextView dpAwardDialogContent,
            @NonNull TextView dpAwardDialogTitle, @NonNull FrameLayout dpContainer,
            @NonNull TextView dpDesTv, @NonNull TextView dpDesTv1, @NonNull TextView dpErrorAward,
            @NonNull RelativeLayout dpErrorLayout, @NonNull ImageView dpErrorTime,
            @NonNull TextView dpErrorTip, @NonNull TextView dpFirstAward,
            @NonNull ImageView dpFirstFinger, @NonNull RelativeLayout dpFirstLayout,
            @NonNull ImageView dpFirstPoint, @NonNull ImageView dpFirstRp,
            @NonNull TextView dpFirstTip, @NonNull View dpMengban, @NonNull ImageView dpNumBg,
            @NonNull ImageView dpNumDialogClose, @NonNull RelativeLayout dpNumDialogContentLayout,
            @NonNull TextView dpNumDialogContentTv, @NonNull TextView dpNumDialogDes1,
            @NonNull TextView dpNumDialogDes2, @NonNull TextView dpNumDialogDes3,
            @NonNull TextView dpNumDialogDes4, @NonNull TextView dpNumDialogDes5,
            @NonNull LinearLayout dpNumDialogDesLayout, @NonNull TextView dpNumDialogGet,
            @NonNull ImageView dpNumDialogIcon, @NonNull RelativeLayout dpNumDialogLayout,
            @NonNull LinearLayout dpNumDialogRewardLayout,
            @NonNull TextView dpNumDialogRewardMore, @NonNull TextView dpNumDialogRewardTv,
            @NonNull TextView dpNumDialogTitle, @NonNull RelativeLayout dpNumLayout,
            @NonNull TextView dpNumTv, @NonNull ImageView dpSignBg,
            @NonNull TextView dpSignBottomTv, @NonNull ImageView dpSignDialogClose,
            @NonNull ItemDpSignDialogBinding dpSignDialogDay1,
            @NonNull ItemDpSignDialogBinding dpSignDialogDay2,
            @NonNull ItemDpSignDialogBinding dpSignDialogDay3,
            @NonNull ItemDpSignDialogBinding dpSignDialogDay4,
            @NonNull RelativeLayout dpSignDialogDay5, @NonNull ImageView dpSignDialogIcon,
            @NonNull RelativeLayout dpSignDialogLayout, @NonNull RelativeLayout dpSignLayout,
            @NonNull TextView dpSignTopTv, @NonNull TextView dpSignTopTv2,
            @NonNull RelativeLayout fragment, @NonNull TextView signDes, @NonNull TextView signDo,
            @NonNull TextView signStatusDo, @NonNull LinearLayout signStatusDoLayout,
            @NonNull TextView signStatusUn, @NonNull LinearLayout signStatusUnLayout,
            @NonNull TextView signUndoDae, @NonNull TextView signUndoDay,
            @NonNull LinearLayout signUndoNumLayout, @NonNull TextView signUndoNumLayoutNum,
            @NonNull TextView signUndoNumLayoutNumDw) {
        this.rootView = rootView;
        this.dpAwardDialogBg = dpAwardDialogBg;
        this.dpAwardDialogContent = dpAwardDialogContent;
        this.dpAwardDialogTitle = dpAwardDialogTitle;
        this.dpContainer = dpContainer;
        this.dpDesTv = dpDesTv;
        this.dpDesTv1 = dpDesTv1;
        this.dpErrorAward = dpErrorAward;
        this.dpErrorLayout = dpErrorLayout;
        this.dpErrorTime = dpErrorTime;
        this.dpErrorTip = dpErrorTip;
        this.dpFirstAward = dpFirstAward;
        this.dpFirstFinger = dpFirstFinger;
        this.dpFirstLayout = dpFirstLayout;
        this.dpFirstPoint = dpFirstPoint;
        this.dpFirstRp = dpFirstRp;
        this.dpFirstTip = dpFirstTip;
        this.dpMengban = dpMengban;
        this.dpNumBg = dpNumBg;
        this.dpNumDialogClose = dpNumDialogClose;
        this.dpNumDialogContentLayout = dpNumDialogContentLayout;
        this.dpNumDialogContentTv = dpNumDialogContentTv;
        this.dpNumDialogDes1 = dpNumDialogDes1;
        this.dpNumDialogDes2 = dpNumDialogDes2;
        this.dpNumDialogDes3 = dpNumDialogDes3;
        this.dpNumDialogDes4 = dpNumDialogDes4;
        this.dpNumDialogDes5 = dpNumDialogDes5;
        this.dpNumDialogDesLayout = dpNumDialogDesLayout;
        this.dpNumDialogGet = dpNumDialogGet;
        this.dpNumDialogIcon = dpNumDialogIcon;
        this.dpNumDialogLayout = dpNumDialogLayout;
        this.dpNumDialogRewardLayout = dpNumDialogRewardLayout;
        this.dpNumDialogRewardMore = dpNumDialogRewardMore;
        this.dpNumDialogRewardTv = dpNumDialogRewardTv;
        this.dpNumDialogTitle = dpNumDialogTitle;
        this.dpNumLayout = dpNumLayout;
        this.dpNumTv = dpNumTv;
        this.dpSignBg = dpSignBg;
        this.dpSignBottomTv = dpSignBottomTv;
        this.dpSignDialogClose = dpSignDialogClose;
        this.dpSignDialogDay1 = dpSignDialogDay1;
        this.dpSignDialogDay2 = dpSignDialogDay2;
        this.dpSignDialogDay3 = dpSignDialogDay3;
        this.dpSignDialogDay4 = dpSignDialogDay4;
        this.dpSignDialogDay5 = dpSignDialogDay5;
        this.dpSignDialogIcon = dpSignDialogIcon;
        this.dpSignDialogLayout = dpSignDialogLayout;
        this.dpSignLayout = dpSignLayout;
        this.dpSignTopTv = dpSignTopTv;
        this.dpSignTopTv2 = dpSignTopTv2;
        this.fragment = fragment;
        this.signDes = signDes;
        this.signDo = signDo;
        this.signStatusDo = signStatusDo;
        this.signStatusDoLayout = signStatusDoLayout;
        this.signStatusUn = signStatusUn;
        this.signStatusUnLayout = signStatusUnLayout;
        this.signUndoDae = signUndoDae;
        this.signUndoDay = signUndoDay;
        this.signUndoNumLayout = signUndoNumLayout;
        this.signUndoNumLayoutNum = signUndoNumLayoutNum;
        this.signUndoNumLayoutNumDw = signUndoNumLayoutNumDw;
    }

    /**
     * Fulfils ViewBinding while narrowing the return type to RelativeLayout, so callers can use
     * RelativeLayout methods on the root without a cast.
     */
    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    /**
     * Returns whatever bind returns, so a layout lacking one of the required ids fails here with
     * bind's exception. parent may be null only when attachToParent is false, because addView is
     * called on it otherwise.
     */
    @NonNull
    public static FragmentDpVideoBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing false keeps LayoutInflater returning the layout's own root instead of the
        // parent, which bind needs; the parent, when present, still supplies the layout parameters
        // for the root, and attaching happens separately just below.
        View root = inflater.inflate(R.layout.fragment_dp_video, parent, false);
        // Attaching after inflation rather than inside inflate leaves root pointing at the
        // layout's top view in both cases.
        if (attachToParent) {
            parent.addView(root);
        }
        // The same lookup path serves freshly inflated trees and trees bound directly by callers.
        return bind(root);
    }

    /**
     * findViewById searches the given view and all its descendants, so the views need not be
     * direct children. findViewById is generic, so if a view under one of these ids has a
     * different class than the local variable, the assignment throws ClassCastException rather
     * than the missing-view exception. Lookups run in a fixed order, so when several ids are
     * absent only the first in that order is reported.
     */
    @NonNull
    public static FragmentDpVideoBinding bind(@NonNull View rootView) {
        // Each lookup records its id so that a missing view can be named in the exception.
        int id;
        // Every failed check breaks out of this labeled block, which skips the return; control
        // falls to the throw below with id still holding the id that failed. Example: if
        // dp_error_tip is absent, the first nine lookups succeed, id is left as R.id.dp_error_tip,
        // and the exception names that id.
        missingId: {
            id = R.id.dp_award_dialog_bg;
            RelativeLayout dpAwardDialogBg = rootView.findViewById(id);
            if (dpAwardDialogBg == null) {
                break missingId;
            }

            id = R.id.dp_award_dialog_content;
            TextView dpAwardDialogContent = rootView.findViewById(id);
            if (dpAwardDialogContent == null) {
                break missingId;
            }

            id = R.id.dp_award_dialog_title;
            TextView dpAwardDialogTitle = rootView.findViewById(id);
            if (dpAwardDialogTitle == null) {
                break missingId;
            }

            id = R.id.dp_container;
            FrameLayout dpContainer = rootView.findViewById(id);
            if (dpContainer == null) {
                break missingId;
            }

            id = R.id.dp_des_tv;
            TextView dpDesTv = rootView.findViewById(id);
            if (dpDesTv == null) {
                break missingId;
            }

            id = R.id.dp_des_tv1;
            TextView dpDesTv1 = rootView.findViewById(id);
            if (dpDesTv1 == null) {
                break missingId;
            }

            id = R.id.dp_error_award;
            TextView dpErrorAward = rootView.findViewById(id);
            if (dpErrorAward == null) {
                break missingId;
            }

            id = R.id.dp_error_layout;
            RelativeLayout dpErrorLayout = rootView.findViewById(id);
            if (dpErrorLayout == null) {
                break missingId;
            }

            id = R.id.dp_error_time;
            ImageView dpErrorTime = rootView.findViewById(id);
            if (dpErrorTime == null) {
                break missingId;
            }

            id = R.id.dp_error_tip;
            TextView dpErrorTip = rootView.findViewById(id);
            if (dpErrorTip == null) {
                break missingId;
            }

            id = R.id.dp_first_award;
            TextView dpFirstAward = rootView.findViewById(id);
            if (dpFirstAward == null) {
                break missingId;
            }

            id = R.id.dp_first_finger;
            ImageView dpFirstFinger = rootView.findViewById(id);
            if (dpFirstFinger == null) {
                break missingId;
            }

            id = R.id.dp_first_layout;
            RelativeLayout dpFirstLayout = rootView.findViewById(id);
            if (dpFirstLayout == null) {
                break missingId;
            }

            id = R.id.dp_first_point;
            ImageView dpFirstPoint = rootView.findViewById(id);
            if (dpFirstPoint == null) {
                break missingId;
            }

            id = R.id.dp_first_rp;
            ImageView dpFirstRp = rootView.findViewById(id);
            if (dpFirstRp == null) {
                break missingId;
            }

            id = R.id.dp_first_tip;
            TextView dpFirstTip = rootView.findViewById(id);
            if (dpFirstTip == null) {
                break missingId;
            }

            // The local variable is a plain View, so any view class under this id passes the
            // assignment.
            id = R.id.dp_mengban;
            View dpMengban = rootView.findViewById(id);
            if (dpMengban == null) {
                break missingId;
            }

            id = R.id.dp_num_bg;
            ImageView dpNumBg = rootView.findViewById(id);
            if (dpNumBg == null) {
                break missingId;
            }

            id = R.id.dp_num_dialog_close;
            ImageView dpNumDialogClose = rootView.findViewById(id);
            if (dpNumDialogClose == null) {
                break missingId;
            }

            id = R.id.dp_num_dialog_content_layout;
            RelativeLayout dpNumDialogContentLayout = rootView.findViewById(id);
            if (dpNumDialogContentLayout == null) {
                break missingId;
            }

            id = R.id.dp_num_dialog_content_tv;
            TextView dpNumDialogContentTv = rootView.findViewById(id);
            if (dpNumDialogContentTv == null) {
                break missingId;
            }

            id = R.id.dp_num_dialog_des1;
            TextView dpNumDialogDes1 = rootView.findViewById(id);
            if (dpNumDialogDes1 == null) {
                break missingId;
            }

            id = R.id.dp_num_dialog_des2;
            TextView dpNumDialogDes2 = rootView.findViewById(id);
            if (dpNumDialogDes2 == null) {
                break missingId;
            }

            id = R.id.dp_num_dialog_des3;
            TextView dpNumDialogDes3 = rootView.findViewById(id);
            if (dpNumDialogDes3 == null) {
                break missingId;
            }

            id = R.id.dp_num_dialog_des4;
            TextView dpNumDialogDes4 = rootView.findViewById(id);
            if (dpNumDialogDes4 == null) {
                break missingId;
            }

            id = R.id.dp_num_dialog_des5;
            TextView dpNumDialogDes5 = rootView.findViewById(id);
            if (dpNumDialogDes5 == null) {
                break missingId;
            }

            id = R.id.dp_num_dialog_des_layout;
            LinearLayout dpNumDialogDesLayout = rootView.findViewById(id);
            if (dpNumDialogDesLayout == null) {
                break missingId;
            }

            id = R.id.dp_num_dialog_get;
            TextView dpNumDialogGet = rootView.findViewById(id);
            if (dpNumDialogGet == null) {
                break missingId;
            }

            id = R.id.dp_num_dialog_icon;
            ImageView dpNumDialogIcon = rootView.findViewById(id);
            if (dpNumDialogIcon == null) {
                break missingId;
            }

            id = R.id.dp_num_dialog_layout;
            RelativeLayout dpNumDialogLayout = rootView.findViewById(id);
            if (dpNumDialogLayout == null) {
                break missingId;
            }

            id = R.id.dp_num_dialog_reward_layout;
            LinearLayout dpNumDialogRewardLayout = rootView.findViewById(id);
            if (dpNumDialogRewardLayout == null) {
                break missingId;
            }

            id = R.id.dp_num_dialog_reward_more;
            TextView dpNumDialogRewardMore = rootView.findViewById(id);
            if (dpNumDialogRewardMore == null) {
                break missingId;
            }

            id = R.id.dp_num_dialog_reward_tv;
            TextView dpNumDialogRewardTv = rootView.findViewById(id);
            if (dpNumDialogRewardTv == null) {
                break missingId;
            }

            id = R.id.dp_num_dialog_title;
            TextView dpNumDialogTitle = rootView.findViewById(id);
            if (dpNumDialogTitle == null) {
                break missingId;
            }

            id = R.id.dp_num_layout;
            RelativeLayout dpNumLayout = rootView.findViewById(id);
            if (dpNumLayout == null) {
                break missingId;
            }

            id = R.id.dp_num_tv;
            TextView dpNumTv = rootView.findViewById(id);
            if (dpNumTv == null) {
                break missingId;
            }

            id = R.id.dp_sign_bg;
            ImageView dpSignBg = rootView.findViewById(id);
            if (dpSignBg == null) {
                break missingId;
            }

            id = R.id.dp_sign_bottom_tv;
            TextView dpSignBottomTv = rootView.findViewById(id);
            if (dpSignBottomTv == null) {
                break missingId;
            }

            id = R.id.dp_sign_dialog_close;
            ImageView dpSignDialogClose = rootView.findViewById(id);
            if (dpSignDialogClose == null) {
                break missingId;
            }

            // The included view is found and null-checked before it is wrapped, so a missing
            // include is reported under its own id, and ItemDpSignDialogBinding.bind never
            // receives null from here.
            id = R.id.dp_sign_dialog_day1;
            View dpSignDialogDay1 = rootView.findViewById(id);
            if (dpSignDialogDay1 == null) {
                break missingId;
            }
            // The wrapper, not the raw view, is what the constructor receives; the raw
            // dpSignDialogDay1 is not kept anywhere else.
            ItemDpSignDialogBinding binddpSignDialogDay1 = ItemDpSignDialogBinding.bind(dpSignDialogDay1);

            id = R.id.dp_sign_dialog_day2;
            View dpSignDialogDay2 = rootView.findViewById(id);
            if (dpSignDialogDay2 == null) {
                break missingId;
            }
            ItemDpSignDialogBinding binddpSignDialogDay2 = ItemDpSignDialogBinding.bind(dpSignDialogDay2);

            id = R.id.dp_sign_dialog_day3;
            View dpSignDialogDay3 = rootView.findViewById(id);
            if (dpSignDialogDay3 == null) {
                break missingId;
            }
            ItemDpSignDialogBinding binddpSignDialogDay3 = ItemDpSignDialogBinding.bind(dpSignDialogDay3);

            id = R.id.dp_sign_dialog_day4;
            View dpSignDialogDay4 = rootView.findViewById(id);
            if (dpSignDialogDay4 == null) {
                break missingId;
            }
            ItemDpSignDialogBinding binddpSignDialogDay4 = ItemDpSignDialogBinding.bind(dpSignDialogDay4);

            // Day5 is checked like the plain views and passed on as a RelativeLayout with no
            // nested binding.
            id = R.id.dp_sign_dialog_day5;
            RelativeLayout dpSignDialogDay5 = rootView.findViewById(id);
            if (dpSignDialogDay5 == null) {
                break missingId;
            }

            id = R.id.dp_sign_dialog_icon;
            ImageView dpSignDialogIcon = rootView.findViewById(id);
            if (dpSignDialogIcon == null) {
                break missingId;
            }

            id = R.id.dp_sign_dialog_layout;
            RelativeLayout dpSignDialogLayout = rootView.findViewById(id);
            if (dpSignDialogLayout == null) {
                break missingId;
            }

            id = R.id.dp_sign_layout;
            RelativeLayout dpSignLayout = rootView.findViewById(id);
            if (dpSignLayout == null) {
                break missingId;
            }

            id = R.id.dp_sign_top_tv;
            TextView dpSignTopTv = rootView.findViewById(id);
            if (dpSignTopTv == null) {
                break missingId;
            }

            id = R.id.dp_sign_top_tv_2;
            TextView dpSignTopTv2 = rootView.findViewById(id);
            if (dpSignTopTv2 == null) {
                break missingId;
            }

            // No lookup and no id update here: the root itself is cast, so a root of another type
            // raises ClassCastException at this line, and the NullPointerException below can never
            // name this entry.
            RelativeLayout fragment = (RelativeLayout) rootView;

            id = R.id.sign_des;
            TextView signDes = rootView.findViewById(id);
            if (signDes == null) {
                break missingId;
            }

            id = R.id.sign_do;
            TextView signDo = rootView.findViewById(id);
            if (signDo == null) {
                break missingId;
            }

            id = R.id.sign_status_do;
            TextView signStatusDo = rootView.findViewById(id);
            if (signStatusDo == null) {
                break missingId;
            }

            id = R.id.sign_status_do_layout;
            LinearLayout signStatusDoLayout = rootView.findViewById(id);
            if (signStatusDoLayout == null) {
                break missingId;
            }

            id = R.id.sign_status_un;
            TextView signStatusUn = rootView.findViewById(id);
            if (signStatusUn == null) {
                break missingId;
            }

            id = R.id.sign_status_un_layout;
            LinearLayout signStatusUnLayout = rootView.findViewById(id);
            if (signStatusUnLayout == null) {
                break missingId;
            }

            id = R.id.sign_undo_dae;
            TextView signUndoDae = rootView.findViewById(id);
            if (signUndoDae == null) {
                break missingId;
            }

            id = R.id.sign_undo_day;
            TextView signUndoDay = rootView.findViewById(id);
            if (signUndoDay == null) {
                break missingId;
            }

            id = R.id.sign_undo_num_layout;
            LinearLayout signUndoNumLayout = rootView.findViewById(id);
            if (signUndoNumLayout == null) {
                break missingId;
            }

            id = R.id.sign_undo_num_layout_num;
            TextView signUndoNumLayoutNum = rootView.findViewById(id);
            if (signUndoNumLayoutNum == null) {
                break missingId;
            }

            id = R.id.sign_undo_num_layout_num_dw;
            TextView signUndoNumLayoutNumDw = rootView.findViewById(id);
            if (signUndoNumLayoutNumDw == null) {
                break missingId;
            }

            // Reached only when every lookup returned non-null. The root is cast again for the
            // rootView argument, and the Day1 to Day4 positions receive the nested bindings, not
            // the raw views.
            return new FragmentDpVideoBinding((RelativeLayout) rootView, dpAwardDialogBg,
                    dpAwardDialogContent, dpAwardDialogTitle, dpContainer, dpDesTv, dpDesTv1,
                    dpErrorAward, dpErrorLayout, dpErrorTime, dpErrorTip, dpFirstAward,
                    dpFirstFinger, dpFirstLayout, dpFirstPoint, dpFirstRp, dpFirstTip, dpMengban,
                    dpNumBg, dpNumDialogClose, dpNumDialogContentLayout, dpNumDialogContentTv,
                    dpNumDialogDes1, dpNumDialogDes2, dpNumDialogDes3, dpNumDialogDes4,
                    dpNumDialogDes5, dpNumDialogDesLayout, dpNumDialogGet, dpNumDialogIcon,
                    dpNumDialogLayout, dpNumDialogRewardLayout, dpNumDialogRewardMore,
                    dpNumDialogRewardTv, dpNumDialogTitle, dpNumLayout, dpNumTv, dpSignBg,
                    dpSignBottomTv, dpSignDialogClose, binddpSignDialogDay1, binddpSignDialogDay2,
                    binddpSignDialogDay3, binddpSignDialogDay4, dpSignDialogDay5, dpSignDialogIcon,
                    dpSignDialogLayout, dpSignLayout, dpSignTopTv, dpSignTopTv2, fragment, signDes,
                    signDo, signStatusDo, signStatusDoLayout, signStatusUn, signStatusUnLayout,
                    signUndoDae, signUndoDay, signUndoNumLayout, signUndoNumLayoutNum,
                    signUndoNumLayoutNumDw);
        }
        // getResourceName turns the numeric id into its package:type/entry name, so the message
        // shows a readable name such as one ending in id/dp_error_tip instead of a raw integer; if
        // these resources do not know the id, this call throws Resources.NotFoundException
        // instead.
        String missingId = rootView.getResources().getResourceName(id);
        // The message is the fixed prefix followed by the resource name from above, and it is
        // thrown only after the labeled block was left by a break.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
