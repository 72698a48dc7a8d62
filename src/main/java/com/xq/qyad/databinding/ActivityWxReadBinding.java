/*
 * Collects the views of one activity layout: three text fields, an action button and a native ad
 * container. Both inflate methods end in bind, which looks up five required ids in a fixed order
 * and builds the binding only when all of them are found. The instance holds only these final
 * references.
 */
package com.xq.qyad.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.anythink.nativead.api.ATNativeAdView;
import com.hzrslkj.zlw.R;

/**
 * WeChat reading task: task numbers, action button and a native ad.
 */
public final class ActivityWxReadBinding implements ViewBinding {
    @NonNull
    public final RelativeLayout rootView;

    @NonNull
    public final TextView actionButton;

    @NonNull
    public final TextView intervalText;

    /**
     * A native ad container from the ad library, held as its concrete type so callers can use its
     * ad-specific methods without a cast.
     */
    @NonNull
    public final ATNativeAdView nativeAdView;

    @NonNull
    public final TextView numText;

    @NonNull
    public final TextView rewardText;

    public ActivityWxReadBinding(@NonNull RelativeLayout rootView, @NonNull TextView actionButton,
            @NonNull TextView intervalText, @NonNull ATNativeAdView nativeAdView,
            @NonNull TextView numText, @NonNull TextView rewardText) {
        this.rootView = rootView;
        this.actionButton = actionButton;
        this.intervalText = intervalText;
        this.nativeAdView = nativeAdView;
        this.numText = numText;
        this.rewardText = rewardText;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityWxReadBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityWxReadBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent is used only for LayoutParams, and attaching is done by hand, so bind gets
        // the layout root and not the parent. When attachToParent is true, parent must be
        // non-null.
        View root = inflater.inflate(R.layout.activity_wx_read, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Every listed id is required; the first one missing is named in the exception.
     */
    @NonNull
    public static ActivityWxReadBinding bind(@NonNull View rootView) {
        int id;
        // Each id is stored before its lookup, so a break leaves id naming the missing view.
        missingId: {
            id = R.id.action_button;
            TextView actionButton = rootView.findViewById(id);
            if (actionButton == null) {
                break missingId;
            }

            id = R.id.interval_text;
            TextView intervalText = rootView.findViewById(id);
            if (intervalText == null) {
                break missingId;
            }

            id = R.id.native_ad_view;
            ATNativeAdView nativeAdView = rootView.findViewById(id);
            if (nativeAdView == null) {
                break missingId;
            }

            id = R.id.num_text;
            TextView numText = rootView.findViewById(id);
            if (numText == null) {
                break missingId;
            }

            id = R.id.reward_text;
            TextView rewardText = rootView.findViewById(id);
            if (rewardText == null) {
                break missingId;
            }

            // The cast requires the layout root to be a RelativeLayout; any other type throws
            // ClassCastException here.
            return new ActivityWxReadBinding((RelativeLayout) rootView, actionButton, intervalText,
                    nativeAdView, numText, rewardText);
        }
        // The message gives the resource's full name, not its int value.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
