/*
 * Wraps an inflated task item with a RelativeLayout root and three children, two TextViews and a
 * QYTextView; bind resolves them by ID and returns the binding, or throws naming the first ID not
 * found.
 */
package com.xq.qyad.databinding;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.hzrslkj.zlw.R;
import com.xq.qyad.widget.QYTextView;

public final class ItemTaskChangeBinding implements ViewBinding {
    @NonNull
    public final RelativeLayout rootView;

    @NonNull
    public final TextView dayText;

    /**
     * Typed as QYTextView, so the icon_tv view must be that class or a subclass for the lookup in
     * bind to succeed.
     */
    @NonNull
    public final QYTextView iconText;

    @NonNull
    public final TextView statusText;

    public ItemTaskChangeBinding(@NonNull RelativeLayout rootView, @NonNull TextView dayText,
            @NonNull QYTextView iconText, @NonNull TextView statusText) {
        this.rootView = rootView;
        this.dayText = dayText;
        this.iconText = iconText;
        this.statusText = statusText;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemTaskChangeBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            // In this layout the day ID must be a TextView; if day resolves but icon_tv does not,
            // id is icon_tv when the block breaks.
            id = R.id.day;
            TextView dayText = rootView.findViewById(R.id.day);
            if (dayText == null) {
                break missingId;
            }

            id = R.id.icon_tv;
            QYTextView iconText = rootView.findViewById(R.id.icon_tv);
            if (iconText == null) {
                break missingId;
            }

            id = R.id.status;
            TextView statusText = rootView.findViewById(R.id.status);
            if (statusText == null) {
                break missingId;
            }

            return new ItemTaskChangeBinding((RelativeLayout) rootView, dayText, iconText,
                    statusText);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
