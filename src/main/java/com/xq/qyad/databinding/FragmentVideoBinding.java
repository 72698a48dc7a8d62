/*
 * Inflates or wraps the fragment_video layout and keeps typed references to its RelativeLayout
 * root and six child views. inflate builds the view tree without attaching it, adds it to the
 * parent only on request, then passes the root to bind. bind looks up each required child by ID.
 * It returns a binding only when every child is found, and otherwise throws an exception that
 * names the first missing ID.
 */
package com.xq.qyad.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.sigmob.sdk.R;

public final class FragmentVideoBinding implements ViewBinding {
    @NonNull
    public final RelativeLayout rootView;

    @NonNull
    public final FrameLayout container;

    @NonNull
    public final TextView dVideo;

    @NonNull
    public final View dVideoLine;

    @NonNull
    public final TextView sVideo;

    @NonNull
    public final View sVideoLine;

    @NonNull
    public final RelativeLayout topLayout;

    public FragmentVideoBinding(@NonNull RelativeLayout rootView, @NonNull FrameLayout container,
            @NonNull TextView dVideo, @NonNull View dVideoLine, @NonNull TextView sVideo,
            @NonNull View sVideoLine, @NonNull RelativeLayout topLayout) {
        this.rootView = rootView;
        this.container = container;
        this.dVideo = dVideo;
        this.dVideoLine = dVideoLine;
        this.sVideo = sVideo;
        this.sVideoLine = sVideoLine;
        this.topLayout = topLayout;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentVideoBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing the parent with attachToRoot false lets the parent supply layout params while
        // still returning the inflated view itself; a true attachToParent then needs a non-null
        // parent.
        View root = inflater.inflate(com.hzrslkj.zlw.R.layout.fragment_video, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentVideoBinding bind(@NonNull View rootView) {
        int id;
        // id is set before each search, so a break leaves it on the view that was not found; for
        // example, if container and d_video resolve but d_video_line does not, id holds
        // d_video_line.
        missingId: {
            // This ID is read from the com.sigmob.sdk R class, while the other five come from
            // com.hzrslkj.zlw.R.
            id = R.id.container;
            FrameLayout container = rootView.findViewById(R.id.container);
            if (container == null) {
                break missingId;
            }

            id = com.hzrslkj.zlw.R.id.d_video;
            TextView dVideo = rootView.findViewById(com.hzrslkj.zlw.R.id.d_video);
            if (dVideo == null) {
                break missingId;
            }

            id = com.hzrslkj.zlw.R.id.d_video_line;
            View dVideoLine = rootView.findViewById(com.hzrslkj.zlw.R.id.d_video_line);
            if (dVideoLine == null) {
                break missingId;
            }

            id = com.hzrslkj.zlw.R.id.s_video;
            TextView sVideo = rootView.findViewById(com.hzrslkj.zlw.R.id.s_video);
            if (sVideo == null) {
                break missingId;
            }

            id = com.hzrslkj.zlw.R.id.s_video_line;
            View sVideoLine = rootView.findViewById(com.hzrslkj.zlw.R.id.s_video_line);
            if (sVideoLine == null) {
                break missingId;
            }

            id = com.hzrslkj.zlw.R.id.top_layout;
            RelativeLayout topLayout = rootView.findViewById(com.hzrslkj.zlw.R.id.top_layout);
            if (topLayout == null) {
                break missingId;
            }

            // The cast requires the layout's root to be a RelativeLayout.
            return new FragmentVideoBinding((RelativeLayout) rootView, container, dVideo,
                    dVideoLine, sVideo, sVideoLine, topLayout);
        }
        // This is reached only through a break; getResourceName turns the integer ID into its
        // package:type/entry name for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
