/*
 * Inflates the reward record screen and binds its five named children: the back button, title,
 * total line, list and placeholder. Either inflate overload leads into bind, which resolves each
 * id under the root in a fixed order. Only then does bind call the constructor, so a returned
 * binding always holds all five views. The object keeps nothing but these final references, and
 * getRoot returns the top-level RelativeLayout.
 */
package com.xq.qyad.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.hzrslkj.zlw.R;

/**
 * Video reward records: toolbar, total line, list and empty placeholder.
 */
public final class ActivityDpRecordBinding implements ViewBinding {
    @NonNull
    public final RelativeLayout rootView;

    @NonNull
    public final ImageView back;

    @NonNull
    public final TextView placeholder;

    /**
     * The RecyclerView is only located here; its adapter and layout manager are left for callers
     * to set.
     */
    @NonNull
    public final RecyclerView recyclerView;

    @NonNull
    public final TextView title;

    @NonNull
    public final TextView totalReward;

    public ActivityDpRecordBinding(@NonNull RelativeLayout rootView, @NonNull ImageView back,
            @NonNull TextView placeholder, @NonNull RecyclerView recyclerView,
            @NonNull TextView title, @NonNull TextView totalReward) {
        this.rootView = rootView;
        this.back = back;
        this.placeholder = placeholder;
        this.recyclerView = recyclerView;
        this.title = title;
        this.totalReward = totalReward;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityDpRecordBinding inflate(@NonNull LayoutInflater inflater) {
        // A null parent means the root's layout_ attributes are not resolved against any
        // container.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityDpRecordBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The call passes false so that inflate returns the new root rather than parent, which
        // bind requires.
        View root = inflater.inflate(R.layout.activity_dp_record, parent, false);
        // attachToParent set to true with a null parent throws NullPointerException at addView.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Every listed id is required; the first one missing is named in the exception.
     */
    @NonNull
    public static ActivityDpRecordBinding bind(@NonNull View rootView) {
        // id always holds the id of the lookup in progress, which is how the code after the block
        // knows which view was absent.
        int id;
        // Any failed lookup leaves this block early, and the five lookups run strictly in the
        // order listed, so the first absent id wins.
        missingId: {
            id = R.id.back;
            ImageView back = rootView.findViewById(id);
            if (back == null) {
                break missingId;
            }

            id = R.id.placeholder;
            TextView placeholder = rootView.findViewById(id);
            if (placeholder == null) {
                break missingId;
            }

            id = R.id.recycler_view;
            // If a view under recycler_view is not a RecyclerView, the assignment throws
            // ClassCastException instead of breaking.
            RecyclerView recyclerView = rootView.findViewById(id);
            if (recyclerView == null) {
                break missingId;
            }

            id = R.id.title;
            TextView title = rootView.findViewById(id);
            if (title == null) {
                break missingId;
            }

            id = R.id.total_reward;
            TextView totalReward = rootView.findViewById(id);
            if (totalReward == null) {
                break missingId;
            }

            // The cast fails with ClassCastException if the layout's root is not a RelativeLayout.
            return new ActivityDpRecordBinding((RelativeLayout) rootView, back, placeholder,
                    recyclerView, title, totalReward);
        }
        // If, say, only total_reward is missing, the four lookups before it succeed, id ends as
        // R.id.total_reward, and that name goes into the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
