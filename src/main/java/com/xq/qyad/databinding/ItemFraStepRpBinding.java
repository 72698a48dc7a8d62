/*
 * Wraps an inflated item layout with a LinearLayout root holding an icon, a text view and a
 * CardView; bind looks up the three children by ID in order, and the first one absent ends the
 * lookup and is named in the thrown exception.
 */
package com.xq.qyad.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;

import com.hzrslkj.zlw.R;

public final class ItemFraStepRpBinding implements ViewBinding {
    @NonNull
    public final LinearLayout rootView;

    @NonNull
    public final ImageView stepRpIcon;

    @NonNull
    public final TextView stepRpText;

    /**
     * Typed as CardView, so the view with the tixian_btn ID must be a CardView or a subclass, or
     * the assignment in bind throws ClassCastException.
     */
    @NonNull
    public final CardView tixianButton;

    public ItemFraStepRpBinding(@NonNull LinearLayout rootView, @NonNull ImageView stepRpIcon,
            @NonNull TextView stepRpText, @NonNull CardView tixianButton) {
        this.rootView = rootView;
        this.stepRpIcon = stepRpIcon;
        this.stepRpText = stepRpText;
        this.tixianButton = tixianButton;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemFraStepRpBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            id = R.id.step_rp_icon;
            ImageView stepRpIcon = rootView.findViewById(R.id.step_rp_icon);
            if (stepRpIcon == null) {
                break missingId;
            }

            id = R.id.step_rp_step;
            TextView stepRpText = rootView.findViewById(R.id.step_rp_step);
            if (stepRpText == null) {
                break missingId;
            }

            id = R.id.tixian_btn;
            CardView tixianButton = rootView.findViewById(R.id.tixian_btn);
            if (tixianButton == null) {
                break missingId;
            }

            // Reaching this point means all three lookups returned views; the root must be a
            // LinearLayout for the cast.
            return new ItemFraStepRpBinding((LinearLayout) rootView, stepRpIcon, stepRpText,
                    tixianButton);
        }
        // This runs only after a break, so id holds the first missing ID.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
