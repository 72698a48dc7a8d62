/*
 * Wraps an inflated item layout with a LinearLayout root, an icon and a text view; bind resolves
 * both children by ID, throws naming the first one not found, and otherwise returns a binding
 * whose fields refer into that root.
 */
package com.xq.qyad.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.hzrslkj.zlw.R;

public final class ItemFraStepGoodFortuneBinding implements ViewBinding {
    @NonNull
    public final LinearLayout rootView;

    @NonNull
    public final ImageView stepIcon;

    @NonNull
    public final TextView stepText;

    public ItemFraStepGoodFortuneBinding(@NonNull LinearLayout rootView,
            @NonNull ImageView stepIcon, @NonNull TextView stepText) {
        this.rootView = rootView;
        this.stepIcon = stepIcon;
        this.stepText = stepText;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemFraStepGoodFortuneBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            id = R.id.step_icon;
            ImageView stepIcon = rootView.findViewById(R.id.step_icon);
            if (stepIcon == null) {
                break missingId;
            }

            // stepText is read from the step_step ID; if step_icon was found but this lookup
            // fails, id stays at step_step and that name appears in the exception.
            id = R.id.step_step;
            TextView stepText = rootView.findViewById(R.id.step_step);
            if (stepText == null) {
                break missingId;
            }

            // The cast needs a LinearLayout root.
            return new ItemFraStepGoodFortuneBinding((LinearLayout) rootView, stepIcon, stepText);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
