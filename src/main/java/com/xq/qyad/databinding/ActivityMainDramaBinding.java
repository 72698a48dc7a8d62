/*
 * Gathers the views of one activity layout into typed final fields so callers need no lookups of
 * their own. Both inflate methods end in bind, which can also be called on a root inflated
 * elsewhere. bind searches under the root for six required ids in a fixed order and builds the
 * binding only when all six are found. After construction the instance holds nothing but these
 * references, and none of them changes.
 */
package com.xq.qyad.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.anythink.nativead.api.ATNativeAdView;
import com.hzrslkj.zlw.R;
import me.majiajie.pagerbottomtabstrip.PageNavigationView;

/**
 * Drama shell: fragment area, bottom tabs, top banner and the exit ad panel.
 */
public final class ActivityMainDramaBinding implements ViewBinding {
    /**
     * The layout root, also returned by getRoot; bind fills it by casting the view it receives.
     */
    @NonNull
    public final RelativeLayout rootView;

    @NonNull
    public final RelativeLayout bottomBanner;

    @NonNull
    public final PageNavigationView bottomTabs;

    @NonNull
    public final ImageView closeBottomBanner;

    @NonNull
    public final TextView closeExitAd;

    @NonNull
    public final ATNativeAdView exitAdView;

    @NonNull
    public final FrameLayout topBanner;

    public ActivityMainDramaBinding(@NonNull RelativeLayout rootView,
            @NonNull RelativeLayout bottomBanner, @NonNull PageNavigationView bottomTabs,
            @NonNull ImageView closeBottomBanner, @NonNull TextView closeExitAd,
            @NonNull ATNativeAdView exitAdView, @NonNull FrameLayout topBanner) {
        this.rootView = rootView;
        this.bottomBanner = bottomBanner;
        this.bottomTabs = bottomTabs;
        this.closeBottomBanner = closeBottomBanner;
        this.closeExitAd = closeExitAd;
        this.exitAdView = exitAdView;
        this.topBanner = topBanner;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityMainDramaBinding inflate(@NonNull LayoutInflater inflater) {
        // With no parent, the root's layout_width and layout_height get no parent LayoutParams and
        // the view stays detached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityMainDramaBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Giving the parent but never attaching lets the inflater build matching LayoutParams and
        // return the layout's own root, which is what bind needs; attaching is done by hand below.
        // When attachToParent is true, parent must be non-null because it is dereferenced.
        View root = inflater.inflate(R.layout.activity_main_drama, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Every listed id is required; the first one missing is named in the exception.
     */
    @NonNull
    public static ActivityMainDramaBinding bind(@NonNull View rootView) {
        int id;
        // Each step stores its id before the lookup, so a break leaves id holding the view that
        // was not found; the return inside the block skips the code after it.
        missingId: {
            id = R.id.bottom_banner;
            RelativeLayout bottomBanner = rootView.findViewById(id);
            if (bottomBanner == null) {
                break missingId;
            }

            id = R.id.bottom_tabs;
            PageNavigationView bottomTabs = rootView.findViewById(id);
            if (bottomTabs == null) {
                break missingId;
            }

            id = R.id.close_bottom_banner;
            ImageView closeBottomBanner = rootView.findViewById(id);
            if (closeBottomBanner == null) {
                break missingId;
            }

            id = R.id.close_exit_ad;
            TextView closeExitAd = rootView.findViewById(id);
            if (closeExitAd == null) {
                break missingId;
            }

            id = R.id.exit_ad_view;
            ATNativeAdView exitAdView = rootView.findViewById(id);
            if (exitAdView == null) {
                break missingId;
            }

            id = R.id.top_banner;
            FrameLayout topBanner = rootView.findViewById(id);
            if (topBanner == null) {
                break missingId;
            }

            // A root that is not a RelativeLayout fails here with ClassCastException even when
            // every id was found.
            return new ActivityMainDramaBinding((RelativeLayout) rootView, bottomBanner, bottomTabs,
                    closeBottomBanner, closeExitAd, exitAdView, topBanner);
        }
        // getResourceName turns the int id into its full package:type/entry name, so the message
        // names the view rather than a raw number.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
