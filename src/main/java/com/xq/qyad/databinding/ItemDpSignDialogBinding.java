/*
 * Wraps an already-inflated sign dialog item and exposes its RelativeLayout root plus nine child
 * views. There is no inflate method here, so callers inflate the layout themselves and pass the
 * root to bind. bind resolves the nine children by ID in a fixed order and stops at the first one
 * absent, throwing with its resource name. Otherwise it builds the binding.
 */
package com.xq.qyad.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.hzrslkj.zlw.R;

public final class ItemDpSignDialogBinding implements ViewBinding {
    @NonNull
    public final RelativeLayout rootView;

    /**
     * Refers to the same object as rootView, since bind passes the one root for both.
     */
    @NonNull
    public final RelativeLayout rootLayout;

    @NonNull
    public final TextView signDoDay;

    @NonNull
    public final ImageView signDoIcon;

    @NonNull
    public final RelativeLayout signDoLayout;

    @NonNull
    public final TextView signDoTitle;

    @NonNull
    public final TextView signUndoDay;

    @NonNull
    public final TextView signUndoDes;

    @NonNull
    public final ImageView signUndoIcon;

    @NonNull
    public final RelativeLayout signUndoLayout;

    @NonNull
    public final TextView signUndoNum;

    /**
     * Stores the given views with no checks; bind is the path that confirms each one exists.
     */
    public ItemDpSignDialogBinding(@NonNull RelativeLayout rootView,
            @NonNull RelativeLayout rootLayout, @NonNull TextView signDoDay,
            @NonNull ImageView signDoIcon, @NonNull RelativeLayout signDoLayout,
            @NonNull TextView signDoTitle, @NonNull TextView signUndoDay,
            @NonNull TextView signUndoDes, @NonNull ImageView signUndoIcon,
            @NonNull RelativeLayout signUndoLayout, @NonNull TextView signUndoNum) {
        this.rootView = rootView;
        this.rootLayout = rootLayout;
        this.signDoDay = signDoDay;
        this.signDoIcon = signDoIcon;
        this.signDoLayout = signDoLayout;
        this.signDoTitle = signDoTitle;
        this.signUndoDay = signUndoDay;
        this.signUndoDes = signUndoDes;
        this.signUndoIcon = signUndoIcon;
        this.signUndoLayout = signUndoLayout;
        this.signUndoNum = signUndoNum;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemDpSignDialogBinding bind(@NonNull View rootView) {
        // The root view is also exposed as its own layout field
        RelativeLayout rootLayout = (RelativeLayout) rootView;
        // id always holds the ID of the lookup in progress; if sign_do_day and sign_do_icon
        // resolve but sign_do_layout does not, the block breaks with id on sign_do_layout.
        int id;
        missingId: {
            // The cast above runs before any lookup, so a root that is not a RelativeLayout fails
            // with ClassCastException rather than the missing-view exception.
            id = R.id.sign_do_day;
            TextView signDoDay = rootView.findViewById(R.id.sign_do_day);
            if (signDoDay == null) {
                break missingId;
            }

            id = R.id.sign_do_icon;
            ImageView signDoIcon = rootView.findViewById(R.id.sign_do_icon);
            if (signDoIcon == null) {
                break missingId;
            }

            id = R.id.sign_do_layout;
            RelativeLayout signDoLayout = rootView.findViewById(R.id.sign_do_layout);
            if (signDoLayout == null) {
                break missingId;
            }

            id = R.id.sign_do_title;
            TextView signDoTitle = rootView.findViewById(R.id.sign_do_title);
            if (signDoTitle == null) {
                break missingId;
            }

            id = R.id.sign_undo_day;
            TextView signUndoDay = rootView.findViewById(R.id.sign_undo_day);
            if (signUndoDay == null) {
                break missingId;
            }

            id = R.id.sign_undo_des;
            TextView signUndoDes = rootView.findViewById(R.id.sign_undo_des);
            if (signUndoDes == null) {
                break missingId;
            }

            id = R.id.sign_undo_icon;
            ImageView signUndoIcon = rootView.findViewById(R.id.sign_undo_icon);
            if (signUndoIcon == null) {
                break missingId;
            }

            id = R.id.sign_undo_layout;
            RelativeLayout signUndoLayout = rootView.findViewById(R.id.sign_undo_layout);
            if (signUndoLayout == null) {
                break missingId;
            }

            id = R.id.sign_undo_num;
            TextView signUndoNum = rootView.findViewById(R.id.sign_undo_num);
            if (signUndoNum == null) {
                break missingId;
            }

            // All nine lookups succeeded to get here, so every field of the returned binding is
            // non-null.
            return new ItemDpSignDialogBinding((RelativeLayout) rootView, rootLayout, signDoDay,
                    signDoIcon, signDoLayout, signDoTitle, signUndoDay, signUndoDes, signUndoIcon,
                    signUndoLayout, signUndoNum);
        }
        // This is reached only through a break; getResourceName converts the recorded integer ID
        // into a package:type/entry string, and the error is raised as a NullPointerException.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
