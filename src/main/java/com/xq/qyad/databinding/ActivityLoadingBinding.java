/*
 * Inflates the launch screen and binds ten named children: the splash container, a mask view, and
 * the views of the first-open dialog and the permission dialog. Either inflate overload produces
 * the tree and passes it to bind. bind resolves each id under the root and calls the constructor
 * only once all are found. The binding then exposes these children as final fields and the
 * top-level RelativeLayout through getRoot, and keeps no other state.
 */
package com.xq.qyad.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.hzrslkj.zlw.R;
import com.qmuiteam.qmui.widget.textview.QMUISpanTouchFixTextView;

/**
 * Launch screen: splash container, first-open consent dialog and permission dialog over a mask.
 */
public final class ActivityLoadingBinding implements ViewBinding {
    /**
     * The same view bind received, returned as-is by getRoot.
     */
    @NonNull
    public final RelativeLayout rootView;

    @NonNull
    public final TextView firstDialogAgree;

    /**
     * This field's type is QMUISpanTouchFixTextView, so the view under first_dialog_content must
     * be that class or a subclass, or bind throws ClassCastException.
     */
    @NonNull
    public final QMUISpanTouchFixTextView firstDialogContent;

    @NonNull
    public final TextView firstDialogDisagree;

    @NonNull
    public final LinearLayout firstDialogLayout;

    /**
     * Typed as plain View, so any view class under mask_view is accepted.
     */
    @NonNull
    public final View maskView;

    @NonNull
    public final TextView permissionDialogCancel;

    @NonNull
    public final TextView permissionDialogConfirm;

    @NonNull
    public final LinearLayout permissionDialogLayout;

    @NonNull
    public final TextView permissionDialogTitle;

    /**
     * Held as a FrameLayout, so the view under splash_container must be a FrameLayout or a
     * subclass.
     */
    @NonNull
    public final FrameLayout splashContainer;

    /**
     * The constructor takes the root and then the ten children in bind's lookup order, and it
     * stores them without checking.
     */
    public ActivityLoadingBinding(@NonNull RelativeLayout rootView,
            @NonNull TextView firstDialogAgree,
            @NonNull QMUISpanTouchFixTextView firstDialogContent,
            @NonNull TextView firstDialogDisagree, @NonNull LinearLayout firstDialogLayout,
            @NonNull View maskView, @NonNull TextView permissionDialogCancel,
            @NonNull TextView permissionDialogConfirm, @NonNull LinearLayout permissionDialogLayout,
            @NonNull TextView permissionDialogTitle, @NonNull FrameLayout splashContainer) {
        this.rootView = rootView;
        this.firstDialogAgree = firstDialogAgree;
        this.firstDialogContent = firstDialogContent;
        this.firstDialogDisagree = firstDialogDisagree;
        this.firstDialogLayout = firstDialogLayout;
        this.maskView = maskView;
        this.permissionDialogCancel = permissionDialogCancel;
        this.permissionDialogConfirm = permissionDialogConfirm;
        this.permissionDialogLayout = permissionDialogLayout;
        this.permissionDialogTitle = permissionDialogTitle;
        this.splashContainer = splashContainer;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityLoadingBinding inflate(@NonNull LayoutInflater inflater) {
        // A null parent leaves the root without parent-derived layout params and unattached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityLoadingBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The call passes false so that the inflater returns the new root, which is what bind
        // needs. With true it would return parent.
        View root = inflater.inflate(R.layout.activity_loading, parent, false);
        // The caller must pass a non-null parent with a true flag, as addView is called on it
        // unguarded.
        if (attachToParent) {
            parent.addView(root);
        }
        // bind comes after the attach, so a lookup failure throws with the view already added to
        // parent.
        return bind(root);
    }

    /**
     * Every listed id is required; the first one missing is named in the exception.
     */
    @NonNull
    public static ActivityLoadingBinding bind(@NonNull View rootView) {
        // id is reassigned before each lookup so that, after any break, it identifies the view
        // that came back null.
        int id;
        // All ten lookups share this block, and the first null result breaks straight to the
        // exception below.
        missingId: {
            id = R.id.first_dialog_agree;
            TextView firstDialogAgree = rootView.findViewById(id);
            if (firstDialogAgree == null) {
                break missingId;
            }

            id = R.id.first_dialog_content;
            // The local's declared type picks the generic result type, so a plain TextView under
            // this id fails with ClassCastException rather than breaking.
            QMUISpanTouchFixTextView firstDialogContent = rootView.findViewById(id);
            if (firstDialogContent == null) {
                break missingId;
            }

            id = R.id.first_dialog_disagree;
            TextView firstDialogDisagree = rootView.findViewById(id);
            if (firstDialogDisagree == null) {
                break missingId;
            }

            id = R.id.first_dialog_layout;
            LinearLayout firstDialogLayout = rootView.findViewById(id);
            if (firstDialogLayout == null) {
                break missingId;
            }

            id = R.id.mask_view;
            View maskView = rootView.findViewById(id);
            if (maskView == null) {
                break missingId;
            }

            id = R.id.permission_dialog_cancel;
            TextView permissionDialogCancel = rootView.findViewById(id);
            if (permissionDialogCancel == null) {
                break missingId;
            }

            id = R.id.permission_dialog_confirm;
            TextView permissionDialogConfirm = rootView.findViewById(id);
            if (permissionDialogConfirm == null) {
                break missingId;
            }

            id = R.id.permission_dialog_layout;
            LinearLayout permissionDialogLayout = rootView.findViewById(id);
            if (permissionDialogLayout == null) {
                break missingId;
            }

            id = R.id.permission_dialog_title;
            TextView permissionDialogTitle = rootView.findViewById(id);
            if (permissionDialogTitle == null) {
                break missingId;
            }

            id = R.id.splash_container;
            FrameLayout splashContainer = rootView.findViewById(id);
            if (splashContainer == null) {
                break missingId;
            }

            // The cast needs the layout root to be a RelativeLayout and throws ClassCastException
            // otherwise.
            return new ActivityLoadingBinding((RelativeLayout) rootView, firstDialogAgree,
                    firstDialogContent, firstDialogDisagree, firstDialogLayout, maskView,
                    permissionDialogCancel, permissionDialogConfirm, permissionDialogLayout,
                    permissionDialogTitle, splashContainer);
        }
        // If, say, every lookup through permission_dialog_title succeeds and splash_container does
        // not, id is R.id.splash_container, and the message carries that resource name.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
