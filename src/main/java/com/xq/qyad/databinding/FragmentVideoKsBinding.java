/*
 * Binds the fragment_video_ks layout: inflate creates the view tree detached, optionally adds it
 * to the parent and passes it to bind, which resolves a FrameLayout and a NewsPointView by ID and
 * either builds the binding or throws for the first one absent.
 */
package com.xq.qyad.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.hzrslkj.zlw.R;
import com.xq.qyad.ui.task.NewsPointView;

public final class FragmentVideoKsBinding implements ViewBinding {
    @NonNull
    public final RelativeLayout rootView;

    @NonNull
    public final FrameLayout container;

    @NonNull
    public final NewsPointView point;

    public FragmentVideoKsBinding(@NonNull RelativeLayout rootView,
            @NonNull FrameLayout container, @NonNull NewsPointView point) {
        this.rootView = rootView;
        this.container = container;
        this.point = point;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentVideoKsBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent is given only for layout params; attaching happens next when attachToParent
        // is true, which needs a non-null parent.
        View root = inflater.inflate(R.layout.fragment_video_ks, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentVideoKsBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            // The container field is filled from the fragment_container ID, not from one named
            // container; if that view is missing, id keeps this value and the exception names it.
            id = R.id.fragment_container;
            FrameLayout container = rootView.findViewById(R.id.fragment_container);
            if (container == null) {
                break missingId;
            }

            id = R.id.point;
            NewsPointView point = rootView.findViewById(R.id.point);
            if (point == null) {
                break missingId;
            }

            return new FragmentVideoKsBinding((RelativeLayout) rootView, container, point);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
