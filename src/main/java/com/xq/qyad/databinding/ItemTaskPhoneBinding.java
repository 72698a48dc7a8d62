/*
 * Wraps an inflated task item with a RelativeLayout root, four TextViews and an ImageView; callers
 * inflate the layout and call bind, which resolves the five IDs in order and throws for the first
 * one missing.
 */
package com.xq.qyad.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.hzrslkj.zlw.R;

public final class ItemTaskPhoneBinding implements ViewBinding {
    @NonNull
    public final RelativeLayout rootView;

    @NonNull
    public final TextView countText;

    /**
     * An ImageView from the day ID; ItemTaskChangeBinding reads the same ID name as a TextView, so
     * each layout sets its own view type for it.
     */
    @NonNull
    public final ImageView dayIcon;

    @NonNull
    public final TextView dayStatusText;

    /**
     * Filled from day_status_do, which is distinct from the day_status ID behind dayStatusText.
     */
    @NonNull
    public final TextView dayStatusDoText;

    @NonNull
    public final TextView desText;

    public ItemTaskPhoneBinding(@NonNull RelativeLayout rootView, @NonNull TextView countText,
            @NonNull ImageView dayIcon, @NonNull TextView dayStatusText,
            @NonNull TextView dayStatusDoText, @NonNull TextView desText) {
        this.rootView = rootView;
        this.countText = countText;
        this.dayIcon = dayIcon;
        this.dayStatusText = dayStatusText;
        this.dayStatusDoText = dayStatusDoText;
        this.desText = desText;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemTaskPhoneBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            // id tracks the ID being searched; if count, day and day_status resolve but
            // day_status_do does not, the block breaks with id on day_status_do and the exception
            // names it.
            id = R.id.count;
            TextView countText = rootView.findViewById(R.id.count);
            if (countText == null) {
                break missingId;
            }

            id = R.id.day;
            ImageView dayIcon = rootView.findViewById(R.id.day);
            if (dayIcon == null) {
                break missingId;
            }

            id = R.id.day_status;
            TextView dayStatusText = rootView.findViewById(R.id.day_status);
            if (dayStatusText == null) {
                break missingId;
            }

            id = R.id.day_status_do;
            TextView dayStatusDoText = rootView.findViewById(R.id.day_status_do);
            if (dayStatusDoText == null) {
                break missingId;
            }

            id = R.id.des;
            TextView desText = rootView.findViewById(R.id.des);
            if (desText == null) {
                break missingId;
            }

            // All five views exist here; the root cast requires a RelativeLayout.
            return new ItemTaskPhoneBinding((RelativeLayout) rootView, countText, dayIcon,
                    dayStatusText, dayStatusDoText, desText);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
