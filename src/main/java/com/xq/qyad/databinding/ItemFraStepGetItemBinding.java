/*
 * Wraps an inflated step reward item whose RelativeLayout root holds three TextViews and two
 * ImageViews. Callers inflate the layout themselves and pass its root to bind. bind checks the
 * five IDs in turn and either builds the binding or throws for the first one missing.
 */
package com.xq.qyad.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.hzrslkj.zlw.R;

public final class ItemFraStepGetItemBinding implements ViewBinding {
    @NonNull
    public final RelativeLayout rootView;

    @NonNull
    public final TextView de2Text;

    @NonNull
    public final TextView descText;

    @NonNull
    public final ImageView fingerIcon;

    @NonNull
    public final TextView getText;

    @NonNull
    public final ImageView icon;

    public ItemFraStepGetItemBinding(@NonNull RelativeLayout rootView, @NonNull TextView de2Text,
            @NonNull TextView descText, @NonNull ImageView fingerIcon, @NonNull TextView getText,
            @NonNull ImageView icon) {
        this.rootView = rootView;
        this.de2Text = de2Text;
        this.descText = descText;
        this.fingerIcon = fingerIcon;
        this.getText = getText;
        this.icon = icon;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemFraStepGetItemBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            // Field names differ from IDs: de2Text, descText, fingerIcon and getText come from
            // de2, des, finger and get, so search by ID when matching this binding to its layout.
            id = R.id.de2;
            TextView de2Text = rootView.findViewById(R.id.de2);
            if (de2Text == null) {
                break missingId;
            }

            id = R.id.des;
            TextView descText = rootView.findViewById(R.id.des);
            if (descText == null) {
                break missingId;
            }

            id = R.id.finger;
            ImageView fingerIcon = rootView.findViewById(R.id.finger);
            if (fingerIcon == null) {
                break missingId;
            }

            id = R.id.get;
            TextView getText = rootView.findViewById(R.id.get);
            if (getText == null) {
                break missingId;
            }

            // The icon ID is read from the com.kwad.sdk R class, unlike the others, which come
            // from com.hzrslkj.zlw.R; if it is absent, id holds it and the exception names it.
            id = com.kwad.sdk.R.id.icon;
            ImageView icon = rootView.findViewById(com.kwad.sdk.R.id.icon);
            if (icon == null) {
                break missingId;
            }

            // The cast requires the item's root to be a RelativeLayout.
            return new ItemFraStepGetItemBinding((RelativeLayout) rootView, de2Text, descText,
                    fingerIcon, getText, icon);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
