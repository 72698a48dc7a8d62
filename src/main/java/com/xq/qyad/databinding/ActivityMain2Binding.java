/*
 * Inflates the shell screen and binds its five named children: the bottom tab bar, a native ad
 * view, and an exit panel with cancel and exit buttons. inflate builds the tree and passes it to
 * bind, which resolves each id in turn under the root. The constructor is reached only once all
 * five lookups succeed. The binding keeps just these final references and returns the root
 * RelativeLayout from getRoot.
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
import me.majiajie.pagerbottomtabstrip.PageNavigationView;

/**
 * News and step shells: fragment area, bottom tabs and the exit ad panel.
 */
public final class ActivityMain2Binding implements ViewBinding {
    @NonNull
    public final RelativeLayout rootView;

    @NonNull
    public final TextView btnCancel;

    @NonNull
    public final TextView btnExit;

    @NonNull
    public final RelativeLayout exitLayout;

    /**
     * This field's type comes from the native ad library, so that library has to be present for
     * the layout to inflate and for this lookup to succeed.
     */
    @NonNull
    public final ATNativeAdView nativeAdView;

    /**
     * The view under tab_bar must be a PageNavigationView, or the lookup in bind throws
     * ClassCastException.
     */
    @NonNull
    public final PageNavigationView tabBar;

    public ActivityMain2Binding(@NonNull RelativeLayout rootView, @NonNull TextView btnCancel,
            @NonNull TextView btnExit, @NonNull RelativeLayout exitLayout,
            @NonNull ATNativeAdView nativeAdView, @NonNull PageNavigationView tabBar) {
        this.rootView = rootView;
        this.btnCancel = btnCancel;
        this.btnExit = btnExit;
        this.exitLayout = exitLayout;
        this.nativeAdView = nativeAdView;
        this.tabBar = tabBar;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityMain2Binding inflate(@NonNull LayoutInflater inflater) {
        // The view is inflated with no parent, so its root layout_ attributes are not applied, and
        // it is returned detached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityMain2Binding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The call passes false so that the inflater returns the layout root, not parent. The
        // attach step follows only if it is requested.
        View root = inflater.inflate(R.layout.activity_main2, parent, false);
        // A true flag with a null parent throws NullPointerException at addView.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Every listed id is required; the first one missing is named in the exception.
     */
    @NonNull
    public static ActivityMain2Binding bind(@NonNull View rootView) {
        // Setting id before each lookup leaves the failing id in place after a break.
        int id;
        // The first of the five lookups to return null breaks here. The lookup order runs from
        // btn_cancel to tab_bar.
        missingId: {
            id = R.id.btn_cancel;
            TextView btnCancel = rootView.findViewById(id);
            if (btnCancel == null) {
                break missingId;
            }

            id = R.id.btn_exit;
            TextView btnExit = rootView.findViewById(id);
            if (btnExit == null) {
                break missingId;
            }

            id = R.id.exit_layout;
            RelativeLayout exitLayout = rootView.findViewById(id);
            if (exitLayout == null) {
                break missingId;
            }

            id = R.id.native_ad_view;
            ATNativeAdView nativeAdView = rootView.findViewById(id);
            if (nativeAdView == null) {
                break missingId;
            }

            id = R.id.tab_bar;
            PageNavigationView tabBar = rootView.findViewById(id);
            if (tabBar == null) {
                break missingId;
            }

            // The cast throws ClassCastException unless the layout's top view is a RelativeLayout.
            return new ActivityMain2Binding((RelativeLayout) rootView, btnCancel, btnExit,
                    exitLayout, nativeAdView, tabBar);
        }
        // For example, if both buttons and exit_layout resolve but native_ad_view does not, id is
        // R.id.native_ad_view, and that resource name goes into the exception.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
