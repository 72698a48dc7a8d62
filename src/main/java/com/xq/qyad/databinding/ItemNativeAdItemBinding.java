/*
 * Wraps an inflated native ad item whose RelativeLayout root holds nine views. These are a close
 * icon, two FrameLayout image areas, title, description, source and install texts, an
 * ATNativeImageView logo from com.anythink.nativead.api, and a second logo image. Callers inflate
 * the layout themselves and call bind, which resolves the nine IDs in a fixed order. bind throws
 * with the name of the first ID missing; otherwise every field is set.
 */
package com.xq.qyad.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.anythink.nativead.api.ATNativeImageView;
import com.hzrslkj.zlw.R;

public final class ItemNativeAdItemBinding implements ViewBinding {
    @NonNull
    public final RelativeLayout rootView;

    @NonNull
    public final ImageView closeButton;

    @NonNull
    public final FrameLayout contentImageArea;

    @NonNull
    public final TextView descText;

    @NonNull
    public final TextView fromText;

    /**
     * Filled from the native_ad_image ID, a FrameLayout separate from contentImageArea, which
     * comes from native_ad_content_image_area.
     */
    @NonNull
    public final FrameLayout imageArea;

    @NonNull
    public final TextView installButton;

    /**
     * Typed as ATNativeImageView, so the native_ad_logo view must be that class or a subclass, or
     * the assignment in bind throws ClassCastException.
     */
    @NonNull
    public final ATNativeImageView logoImage;

    @NonNull
    public final TextView titleText;

    @NonNull
    public final ImageView selfAdLogo;

    /**
     * Stores the views without checking them; use bind to get the existence checks.
     */
    public ItemNativeAdItemBinding(@NonNull RelativeLayout rootView,
            @NonNull ImageView closeButton, @NonNull FrameLayout contentImageArea,
            @NonNull TextView descText, @NonNull TextView fromText,
            @NonNull FrameLayout imageArea, @NonNull TextView installButton,
            @NonNull ATNativeImageView logoImage, @NonNull TextView titleText,
            @NonNull ImageView selfAdLogo) {
        this.rootView = rootView;
        this.closeButton = closeButton;
        this.contentImageArea = contentImageArea;
        this.descText = descText;
        this.fromText = fromText;
        this.imageArea = imageArea;
        this.installButton = installButton;
        this.logoImage = logoImage;
        this.titleText = titleText;
        this.selfAdLogo = selfAdLogo;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemNativeAdItemBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            // Lookups run in the same order as the constructor's parameters, and id is updated
            // before each search so a break leaves it on the failing ID; if native_ad_close is
            // missing, the very first check exits and the message names it.
            id = R.id.native_ad_close;
            ImageView closeButton = rootView.findViewById(R.id.native_ad_close);
            if (closeButton == null) {
                break missingId;
            }

            id = R.id.native_ad_content_image_area;
            FrameLayout contentImageArea = rootView.findViewById(R.id.native_ad_content_image_area);
            if (contentImageArea == null) {
                break missingId;
            }

            id = R.id.native_ad_desc;
            TextView descText = rootView.findViewById(R.id.native_ad_desc);
            if (descText == null) {
                break missingId;
            }

            id = R.id.native_ad_from;
            TextView fromText = rootView.findViewById(R.id.native_ad_from);
            if (fromText == null) {
                break missingId;
            }

            id = R.id.native_ad_image;
            FrameLayout imageArea = rootView.findViewById(R.id.native_ad_image);
            if (imageArea == null) {
                break missingId;
            }

            id = R.id.native_ad_install_btn;
            TextView installButton = rootView.findViewById(R.id.native_ad_install_btn);
            if (installButton == null) {
                break missingId;
            }

            id = R.id.native_ad_logo;
            ATNativeImageView logoImage = rootView.findViewById(R.id.native_ad_logo);
            if (logoImage == null) {
                break missingId;
            }

            id = R.id.native_ad_title;
            TextView titleText = rootView.findViewById(R.id.native_ad_title);
            if (titleText == null) {
                break missingId;
            }

            id = R.id.native_self_adlogo;
            ImageView selfAdLogo = rootView.findViewById(R.id.native_self_adlogo);
            if (selfAdLogo == null) {
                break missingId;
            }

            // This is reached only when all nine views exist; the root must be a RelativeLayout
            // for the cast.
            return new ItemNativeAdItemBinding((RelativeLayout) rootView, closeButton,
                    contentImageArea, descText, fromText, imageArea, installButton, logoImage,
                    titleText, selfAdLogo);
        }
        // getResourceName maps the integer ID back to its package:type/entry name for the
        // NullPointerException message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
