/*
 * Inflates the drama login page and binds thirteen named children, covering the login button,
 * agreement row, agreement panel and its mask. Control runs from inflate into bind, which resolves
 * each child by id under the root in declaration order. Only if all lookups succeed does bind call
 * the constructor to store the references. The result has only final view fields plus getRoot, and
 * holds nothing that changes after construction.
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
 * Drama login page: background, WeChat login button, agreement row and the agreement panel.
 */
public final class ActivityDramaLoginBinding implements ViewBinding {
    /**
     * This reference is the view given to bind, and getRoot returns it unchanged.
     */
    @NonNull
    public final RelativeLayout rootView;

    @NonNull
    public final TextView btnWxLogin;

    @NonNull
    public final ImageView ivAgreeCheck;

    @NonNull
    public final ImageView ivBackground;

    @NonNull
    public final ImageView ivClose;

    @NonNull
    public final LinearLayout layoutAgree;

    @NonNull
    public final LinearLayout layoutAgreePanel;

    @NonNull
    public final TextView tvPanelAgree;

    @NonNull
    public final TextView tvPanelCancel;

    @NonNull
    public final TextView tvPanelPrivacyPolicy;

    @NonNull
    public final TextView tvPanelServiceAgreement;

    @NonNull
    public final TextView tvPrivacyPolicy;

    @NonNull
    public final TextView tvServiceAgreement;

    /**
     * Declared as plain View, so any view class placed under view_panel_mask binds without a cast
     * failure.
     */
    @NonNull
    public final View viewPanelMask;

    /**
     * The constructor takes its thirteen children in the same order bind finds them, plus the root
     * first. It does no validation itself.
     */
    public ActivityDramaLoginBinding(@NonNull RelativeLayout rootView, @NonNull TextView btnWxLogin,
            @NonNull ImageView ivAgreeCheck, @NonNull ImageView ivBackground,
            @NonNull ImageView ivClose, @NonNull LinearLayout layoutAgree,
            @NonNull LinearLayout layoutAgreePanel, @NonNull TextView tvPanelAgree,
            @NonNull TextView tvPanelCancel, @NonNull TextView tvPanelPrivacyPolicy,
            @NonNull TextView tvPanelServiceAgreement, @NonNull TextView tvPrivacyPolicy,
            @NonNull TextView tvServiceAgreement, @NonNull View viewPanelMask) {
        this.rootView = rootView;
        this.btnWxLogin = btnWxLogin;
        this.ivAgreeCheck = ivAgreeCheck;
        this.ivBackground = ivBackground;
        this.ivClose = ivClose;
        this.layoutAgree = layoutAgree;
        this.layoutAgreePanel = layoutAgreePanel;
        this.tvPanelAgree = tvPanelAgree;
        this.tvPanelCancel = tvPanelCancel;
        this.tvPanelPrivacyPolicy = tvPanelPrivacyPolicy;
        this.tvPanelServiceAgreement = tvPanelServiceAgreement;
        this.tvPrivacyPolicy = tvPrivacyPolicy;
        this.tvServiceAgreement = tvServiceAgreement;
        this.viewPanelMask = viewPanelMask;
    }

    /**
     * Overriding with a RelativeLayout return type lets callers skip a cast from View.
     */
    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityDramaLoginBinding inflate(@NonNull LayoutInflater inflater) {
        // With no parent, the root's layout_ attributes go unresolved, and the returned view is
        // not attached anywhere.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityDramaLoginBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The call always passes false to the inflater so that it returns the layout root rather
        // than parent. Attaching, if asked for, happens on the next lines.
        View root = inflater.inflate(R.layout.activity_drama_login, parent, false);
        // A true flag needs a non-null parent, because addView is called on it without a check.
        if (attachToParent) {
            parent.addView(root);
        }
        // A missing child makes bind throw after addView has already run, so the view may remain
        // in parent.
        return bind(root);
    }

    /**
     * Every listed id is required; the first one missing is named in the exception.
     */
    @NonNull
    public static ActivityDramaLoginBinding bind(@NonNull View rootView) {
        // id is updated before each findViewById so that, once the block is left by a break, it
        // names the lookup that failed.
        int id;
        // The block ends either in the return at its bottom or in a break to the single throw that
        // follows it.
        missingId: {
            // findViewById checks rootView and then its subtree, and with duplicate ids the first
            // view found is the one bound.
            id = R.id.btn_wx_login;
            TextView btnWxLogin = rootView.findViewById(id);
            if (btnWxLogin == null) {
                break missingId;
            }

            id = R.id.iv_agree_check;
            // A non-ImageView under iv_agree_check throws ClassCastException here, because the
            // result type comes from this declaration.
            ImageView ivAgreeCheck = rootView.findViewById(id);
            if (ivAgreeCheck == null) {
                break missingId;
            }

            id = R.id.iv_background;
            ImageView ivBackground = rootView.findViewById(id);
            if (ivBackground == null) {
                break missingId;
            }

            id = R.id.iv_close;
            ImageView ivClose = rootView.findViewById(id);
            if (ivClose == null) {
                break missingId;
            }

            id = R.id.layout_agree;
            LinearLayout layoutAgree = rootView.findViewById(id);
            if (layoutAgree == null) {
                break missingId;
            }

            id = R.id.layout_agree_panel;
            LinearLayout layoutAgreePanel = rootView.findViewById(id);
            if (layoutAgreePanel == null) {
                break missingId;
            }

            id = R.id.tv_panel_agree;
            TextView tvPanelAgree = rootView.findViewById(id);
            if (tvPanelAgree == null) {
                break missingId;
            }

            id = R.id.tv_panel_cancel;
            TextView tvPanelCancel = rootView.findViewById(id);
            if (tvPanelCancel == null) {
                break missingId;
            }

            id = R.id.tv_panel_privacy_policy;
            TextView tvPanelPrivacyPolicy = rootView.findViewById(id);
            if (tvPanelPrivacyPolicy == null) {
                break missingId;
            }

            id = R.id.tv_panel_service_agreement;
            TextView tvPanelServiceAgreement = rootView.findViewById(id);
            if (tvPanelServiceAgreement == null) {
                break missingId;
            }

            id = R.id.tv_privacy_policy;
            TextView tvPrivacyPolicy = rootView.findViewById(id);
            if (tvPrivacyPolicy == null) {
                break missingId;
            }

            id = R.id.tv_service_agreement;
            TextView tvServiceAgreement = rootView.findViewById(id);
            if (tvServiceAgreement == null) {
                break missingId;
            }

            id = R.id.view_panel_mask;
            // This check rejects only a missing view, since View accepts every view class.
            View viewPanelMask = rootView.findViewById(id);
            if (viewPanelMask == null) {
                break missingId;
            }

            // The cast throws ClassCastException unless the layout's root is a RelativeLayout.
            return new ActivityDramaLoginBinding((RelativeLayout) rootView, btnWxLogin,
                    ivAgreeCheck, ivBackground, ivClose, layoutAgree, layoutAgreePanel,
                    tvPanelAgree, tvPanelCancel, tvPanelPrivacyPolicy, tvPanelServiceAgreement,
                    tvPrivacyPolicy, tvServiceAgreement, viewPanelMask);
        }
        // Example: if layout_agree and every id before it resolve but layout_agree_panel does not,
        // id holds R.id.layout_agree_panel, and the message gives that resource's full name.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
