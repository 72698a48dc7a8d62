/*
 * Collects the views of a layout that shows a phone with its progress, a row of seven challenge
 * levels, a records list with an empty view and a rules panel. The two inflate methods end in
 * bind, which can also be given a root inflated elsewhere. bind looks up every required id under
 * the root in a fixed order. The seven level slots are included sub-layouts, so each one is found
 * as a plain View and wrapped at once in its own ItemTaskPhoneBinding. Only when every lookup and
 * every nested bind succeeds is a binding built, and its fields never change after that.
 */
package com.xq.qyad.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.hzrslkj.zlw.R;

/**
 * Phone fragments page: phone and progress, challenge levels, records list and the rules panel.
 */
public final class ActivityPhoneSuipianBinding implements ViewBinding {
    /**
     * The layout root, also returned by getRoot; bind gets it by casting the view it receives.
     */
    @NonNull
    public final RelativeLayout rootView;

    @NonNull
    public final TextView challengeButton;

    @NonNull
    public final LinearLayout challengeLayout;

    @NonNull
    public final TextView emptyView;

    /**
     * level1 through level7 are nested bindings, one per included sub-layout, and not plain views.
     * A caller reaches a level's inner views through these objects.
     */
    @NonNull
    public final ItemTaskPhoneBinding level1;

    @NonNull
    public final ItemTaskPhoneBinding level2;

    @NonNull
    public final ItemTaskPhoneBinding level3;

    @NonNull
    public final ItemTaskPhoneBinding level4;

    @NonNull
    public final ItemTaskPhoneBinding level5;

    @NonNull
    public final ItemTaskPhoneBinding level6;

    @NonNull
    public final ItemTaskPhoneBinding level7;

    @NonNull
    public final ImageView phoneImage;

    @NonNull
    public final TextView phoneName;

    @NonNull
    public final ProgressBar progressBar;

    @NonNull
    public final TextView progressPercent;

    @NonNull
    public final TextView progressText;

    /**
     * The records list and emptyView are separate fields, so a caller can show one and hide the
     * other.
     */
    @NonNull
    public final RecyclerView recyclerView;

    @NonNull
    public final TextView ruleButton;

    @NonNull
    public final TextView ruleClose;

    @NonNull
    public final RelativeLayout rulePanel;

    @NonNull
    public final ImageView titleBack;

    @NonNull
    public final TextView titleText;

    public ActivityPhoneSuipianBinding(@NonNull RelativeLayout rootView,
            @NonNull TextView challengeButton, @NonNull LinearLayout challengeLayout,
            @NonNull TextView emptyView, @NonNull ItemTaskPhoneBinding level1,
            @NonNull ItemTaskPhoneBinding level2, @NonNull ItemTaskPhoneBinding level3,
            @NonNull ItemTaskPhoneBinding level4, @NonNull ItemTaskPhoneBinding level5,
            @NonNull ItemTaskPhoneBinding level6, @NonNull ItemTaskPhoneBinding level7,
            @NonNull ImageView phoneImage, @NonNull TextView phoneName,
            @NonNull ProgressBar progressBar, @NonNull TextView progressPercent,
            @NonNull TextView progressText, @NonNull RecyclerView recyclerView,
            @NonNull TextView ruleButton, @NonNull TextView ruleClose,
            @NonNull RelativeLayout rulePanel, @NonNull ImageView titleBack,
            @NonNull TextView titleText) {
        this.rootView = rootView;
        this.challengeButton = challengeButton;
        this.challengeLayout = challengeLayout;
        this.emptyView = emptyView;
        this.level1 = level1;
        this.level2 = level2;
        this.level3 = level3;
        this.level4 = level4;
        this.level5 = level5;
        this.level6 = level6;
        this.level7 = level7;
        this.phoneImage = phoneImage;
        this.phoneName = phoneName;
        this.progressBar = progressBar;
        this.progressPercent = progressPercent;
        this.progressText = progressText;
        this.recyclerView = recyclerView;
        this.ruleButton = ruleButton;
        this.ruleClose = ruleClose;
        this.rulePanel = rulePanel;
        this.titleBack = titleBack;
        this.titleText = titleText;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityPhoneSuipianBinding inflate(@NonNull LayoutInflater inflater) {
        // No parent is passed, so the root gets no parent LayoutParams and stays detached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityPhoneSuipianBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing parent while always asking not to attach lets the inflater build matching
        // LayoutParams and return the layout's own root for bind. Attaching is done by hand below,
        // so parent must be non-null when attachToParent is true.
        View root = inflater.inflate(R.layout.activity_phone_suipian, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Every listed id is required; the first one missing is named in the exception.
     */
    @NonNull
    public static ActivityPhoneSuipianBinding bind(@NonNull View rootView) {
        int id;
        // id is set before each lookup, so a break leaves it naming the missing view. The return
        // inside the block skips the exception code that follows.
        missingId: {
            id = R.id.challenge_button;
            TextView challengeButton = rootView.findViewById(id);
            if (challengeButton == null) {
                break missingId;
            }

            id = R.id.challenge_layout;
            LinearLayout challengeLayout = rootView.findViewById(id);
            if (challengeLayout == null) {
                break missingId;
            }

            id = R.id.empty_view;
            TextView emptyView = rootView.findViewById(id);
            if (emptyView == null) {
                break missingId;
            }

            // An included layout is found through the id on its include, so the view is typed as
            // View and passed to the nested bind.
            id = R.id.level_1;
            View level1 = rootView.findViewById(id);
            if (level1 == null) {
                break missingId;
            }
            // The nested binding is built as soon as its view is found, so any exception from
            // ItemTaskPhoneBinding.bind ends this method before the later ids are checked.
            ItemTaskPhoneBinding binding_level1 = ItemTaskPhoneBinding.bind(level1);

            id = R.id.level_2;
            View level2 = rootView.findViewById(id);
            if (level2 == null) {
                break missingId;
            }
            ItemTaskPhoneBinding binding_level2 = ItemTaskPhoneBinding.bind(level2);

            id = R.id.level_3;
            View level3 = rootView.findViewById(id);
            if (level3 == null) {
                break missingId;
            }
            ItemTaskPhoneBinding binding_level3 = ItemTaskPhoneBinding.bind(level3);

            id = R.id.level_4;
            View level4 = rootView.findViewById(id);
            if (level4 == null) {
                break missingId;
            }
            ItemTaskPhoneBinding binding_level4 = ItemTaskPhoneBinding.bind(level4);

            id = R.id.level_5;
            View level5 = rootView.findViewById(id);
            if (level5 == null) {
                break missingId;
            }
            ItemTaskPhoneBinding binding_level5 = ItemTaskPhoneBinding.bind(level5);

            id = R.id.level_6;
            View level6 = rootView.findViewById(id);
            if (level6 == null) {
                break missingId;
            }
            ItemTaskPhoneBinding binding_level6 = ItemTaskPhoneBinding.bind(level6);

            id = R.id.level_7;
            View level7 = rootView.findViewById(id);
            if (level7 == null) {
                break missingId;
            }
            // level_7 is the last nested slot. From here on the lookups return plain widgets
            // again.
            ItemTaskPhoneBinding binding_level7 = ItemTaskPhoneBinding.bind(level7);

            id = R.id.phone_image;
            ImageView phoneImage = rootView.findViewById(id);
            if (phoneImage == null) {
                break missingId;
            }

            id = R.id.phone_name;
            TextView phoneName = rootView.findViewById(id);
            if (phoneName == null) {
                break missingId;
            }

            id = R.id.progress_bar;
            ProgressBar progressBar = rootView.findViewById(id);
            if (progressBar == null) {
                break missingId;
            }

            id = R.id.progress_percent;
            TextView progressPercent = rootView.findViewById(id);
            if (progressPercent == null) {
                break missingId;
            }

            id = R.id.progress_text;
            TextView progressText = rootView.findViewById(id);
            if (progressText == null) {
                break missingId;
            }

            id = R.id.recycler_view;
            RecyclerView recyclerView = rootView.findViewById(id);
            if (recyclerView == null) {
                break missingId;
            }

            id = R.id.rule_button;
            TextView ruleButton = rootView.findViewById(id);
            if (ruleButton == null) {
                break missingId;
            }

            id = R.id.rule_close;
            TextView ruleClose = rootView.findViewById(id);
            if (ruleClose == null) {
                break missingId;
            }

            id = R.id.rule_panel;
            RelativeLayout rulePanel = rootView.findViewById(id);
            if (rulePanel == null) {
                break missingId;
            }

            id = R.id.title_back;
            ImageView titleBack = rootView.findViewById(id);
            if (titleBack == null) {
                break missingId;
            }

            id = R.id.title_text;
            TextView titleText = rootView.findViewById(id);
            if (titleText == null) {
                break missingId;
            }

            // The root is cast to RelativeLayout, so a different root type throws
            // ClassCastException after all twenty-one lookups have already passed.
            return new ActivityPhoneSuipianBinding((RelativeLayout) rootView, challengeButton,
                    challengeLayout, emptyView, binding_level1, binding_level2, binding_level3,
                    binding_level4, binding_level5, binding_level6, binding_level7, phoneImage,
                    phoneName, progressBar, progressPercent, progressText, recyclerView, ruleButton,
                    ruleClose, rulePanel, titleBack, titleText);
        }
        // getResourceName turns the int id into its package:type/entry name, so the message names
        // the first view found missing.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
