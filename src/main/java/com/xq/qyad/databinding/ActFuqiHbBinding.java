/*
 * View binding for the act_fuqi_hb layout: inflate builds the view tree and passes its root to
 * bind, which looks up each required child by id and wraps every included row in its own binding.
 * The result keeps the root RelativeLayout, the banner container, the four double-reward prompt
 * views, five good-fortune rows, five get rows, the progress bar and the scroll view as final
 * fields. Callers use inflate to create the views, or bind when they already hold an inflated
 * root.
 */
package com.xq.qyad.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.hzrslkj.zlw.R;

/**
 * Good-fortune red packets: tiers, claim rows, progress, banner and the double-reward prompt.
 */
public final class ActFuqiHbBinding implements ViewBinding {
    @NonNull
    public final RelativeLayout rootView;

    @NonNull
    public final FrameLayout bannerContainer;

    @NonNull
    public final TextView doubleDialogCancel;

    @NonNull
    public final TextView doubleDialogConfirm;

    /**
     * The prompt's container; nothing here changes its visibility, so showing and hiding it is
     * left to the code that holds this binding.
     */
    @NonNull
    public final RelativeLayout doubleDialogLayout;

    @NonNull
    public final TextView doubleDialogText;

    /**
     * Rows are kept as their own bindings, so a row's child views are reached through this object
     * rather than by searching the whole screen, which keeps rows apart even if they share child
     * ids.
     */
    @NonNull
    public final ItemFraStepGoodFortuneBinding fortuneItem1;

    @NonNull
    public final ItemFraStepGoodFortuneBinding fortuneItem2;

    @NonNull
    public final ItemFraStepGoodFortuneBinding fortuneItem3;

    @NonNull
    public final ItemFraStepGoodFortuneBinding fortuneItem4;

    @NonNull
    public final ItemFraStepGoodFortuneBinding fortuneItem5;

    /**
     * The five get rows follow the same pattern with ItemFraStepGetItemBinding.
     */
    @NonNull
    public final ItemFraStepGetItemBinding getItem1;

    @NonNull
    public final ItemFraStepGetItemBinding getItem2;

    @NonNull
    public final ItemFraStepGetItemBinding getItem3;

    @NonNull
    public final ItemFraStepGetItemBinding getItem4;

    @NonNull
    public final ItemFraStepGetItemBinding getItem5;

    @NonNull
    public final ProgressBar progressBar;

    @NonNull
    public final ScrollView scrollView;

    /**
     * Stores the views as given and checks nothing; missing views are caught in bind before this
     * constructor runs.
     */
    public ActFuqiHbBinding(@NonNull RelativeLayout rootView, @NonNull FrameLayout bannerContainer,
            @NonNull TextView doubleDialogCancel, @NonNull TextView doubleDialogConfirm,
            @NonNull RelativeLayout doubleDialogLayout, @NonNull TextView doubleDialogText,
            @NonNull ItemFraStepGoodFortuneBinding fortuneItem1,
            @NonNull ItemFraStepGoodFortuneBinding fortuneItem2,
            @NonNull ItemFraStepGoodFortuneBinding fortuneItem3,
            @NonNull ItemFraStepGoodFortuneBinding fortuneItem4,
            @NonNull ItemFraStepGoodFortuneBinding fortuneItem5,
            @NonNull ItemFraStepGetItemBinding getItem1,
            @NonNull ItemFraStepGetItemBinding getItem2,
            @NonNull ItemFraStepGetItemBinding getItem3,
            @NonNull ItemFraStepGetItemBinding getItem4,
            @NonNull ItemFraStepGetItemBinding getItem5, @NonNull ProgressBar progressBar,
            @NonNull ScrollView scrollView) {
        this.rootView = rootView;
        this.bannerContainer = bannerContainer;
        this.doubleDialogCancel = doubleDialogCancel;
        this.doubleDialogConfirm = doubleDialogConfirm;
        this.doubleDialogLayout = doubleDialogLayout;
        this.doubleDialogText = doubleDialogText;
        this.fortuneItem1 = fortuneItem1;
        this.fortuneItem2 = fortuneItem2;
        this.fortuneItem3 = fortuneItem3;
        this.fortuneItem4 = fortuneItem4;
        this.fortuneItem5 = fortuneItem5;
        this.getItem1 = getItem1;
        this.getItem2 = getItem2;
        this.getItem3 = getItem3;
        this.getItem4 = getItem4;
        this.getItem5 = getItem5;
        this.progressBar = progressBar;
        this.scrollView = scrollView;
    }

    /**
     * Covariant return: narrows ViewBinding's View to RelativeLayout, so callers need no cast to
     * use the root as that type.
     */
    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActFuqiHbBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent, so layout_ attributes on the layout's root element are ignored.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActFuqiHbBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Always inflates with attachToRoot false and adds the view afterwards: inflating with
        // true would return the parent, not the layout's root, and bind must receive the layout's
        // own root to cast it to RelativeLayout.
        View root = inflater.inflate(R.layout.act_fuqi_hb, parent, false);
        // When attachToParent is true, parent must be non-null, or addView throws a
        // NullPointerException.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Every listed id is required; the first one missing is named in the exception.
     */
    @NonNull
    public static ActFuqiHbBinding bind(@NonNull View rootView) {
        // id always holds the last id tried, so after a break it names the view that was missing.
        int id;
        // Labeled block: each failed lookup breaks out to the code after the block, which throws;
        // the return inside runs only when every lookup succeeded, so bind never returns with a
        // missing top-level view.
        missingId: {
            id = R.id.banner_container;
            // findViewById is generic, so a view of another class under this id passes the null
            // check but fails with ClassCastException on this assignment; the XML element must
            // stay a FrameLayout or a subclass.
            FrameLayout bannerContainer = rootView.findViewById(id);
            if (bannerContainer == null) {
                break missingId;
            }

            id = R.id.double_dialog_cancel;
            TextView doubleDialogCancel = rootView.findViewById(id);
            if (doubleDialogCancel == null) {
                break missingId;
            }

            id = R.id.double_dialog_confirm;
            TextView doubleDialogConfirm = rootView.findViewById(id);
            if (doubleDialogConfirm == null) {
                break missingId;
            }

            id = R.id.double_dialog_layout;
            RelativeLayout doubleDialogLayout = rootView.findViewById(id);
            if (doubleDialogLayout == null) {
                break missingId;
            }

            id = R.id.double_dialog_text;
            TextView doubleDialogText = rootView.findViewById(id);
            if (doubleDialogText == null) {
                break missingId;
            }

            id = R.id.fortune_item_1;
            // Taken as a plain View because it is then handed to the row's own binding, which
            // checks the row's children.
            View fortuneItem1 = rootView.findViewById(id);
            if (fortuneItem1 == null) {
                break missingId;
            }
            // The row binding searches only inside fortuneItem1, so it cannot pick up a child of
            // another row; whatever it does on a missing child happens before the later ids here
            // are checked.
            ItemFraStepGoodFortuneBinding binding_fortuneItem1 = ItemFraStepGoodFortuneBinding.bind(fortuneItem1);

            id = R.id.fortune_item_2;
            View fortuneItem2 = rootView.findViewById(id);
            if (fortuneItem2 == null) {
                break missingId;
            }
            ItemFraStepGoodFortuneBinding binding_fortuneItem2 = ItemFraStepGoodFortuneBinding.bind(fortuneItem2);

            id = R.id.fortune_item_3;
            View fortuneItem3 = rootView.findViewById(id);
            if (fortuneItem3 == null) {
                break missingId;
            }
            ItemFraStepGoodFortuneBinding binding_fortuneItem3 = ItemFraStepGoodFortuneBinding.bind(fortuneItem3);

            id = R.id.fortune_item_4;
            View fortuneItem4 = rootView.findViewById(id);
            if (fortuneItem4 == null) {
                break missingId;
            }
            ItemFraStepGoodFortuneBinding binding_fortuneItem4 = ItemFraStepGoodFortuneBinding.bind(fortuneItem4);

            id = R.id.fortune_item_5;
            View fortuneItem5 = rootView.findViewById(id);
            if (fortuneItem5 == null) {
                break missingId;
            }
            ItemFraStepGoodFortuneBinding binding_fortuneItem5 = ItemFraStepGoodFortuneBinding.bind(fortuneItem5);

            id = R.id.get_item_1;
            // Get rows are bound the same way, each against its own row view.
            View getItem1 = rootView.findViewById(id);
            if (getItem1 == null) {
                break missingId;
            }
            ItemFraStepGetItemBinding binding_getItem1 = ItemFraStepGetItemBinding.bind(getItem1);

            id = R.id.get_item_2;
            View getItem2 = rootView.findViewById(id);
            if (getItem2 == null) {
                break missingId;
            }
            ItemFraStepGetItemBinding binding_getItem2 = ItemFraStepGetItemBinding.bind(getItem2);

            id = R.id.get_item_3;
            View getItem3 = rootView.findViewById(id);
            if (getItem3 == null) {
                break missingId;
            }
            ItemFraStepGetItemBinding binding_getItem3 = ItemFraStepGetItemBinding.bind(getItem3);

            id = R.id.get_item_4;
            View getItem4 = rootView.findViewById(id);
            if (getItem4 == null) {
                break missingId;
            }
            ItemFraStepGetItemBinding binding_getItem4 = ItemFraStepGetItemBinding.bind(getItem4);

            id = R.id.get_item_5;
            View getItem5 = rootView.findViewById(id);
            if (getItem5 == null) {
                break missingId;
            }
            ItemFraStepGetItemBinding binding_getItem5 = ItemFraStepGetItemBinding.bind(getItem5);

            id = R.id.progress_bar;
            ProgressBar progressBar = rootView.findViewById(id);
            if (progressBar == null) {
                break missingId;
            }

            id = R.id.scroll_view;
            ScrollView scrollView = rootView.findViewById(id);
            if (scrollView == null) {
                break missingId;
            }

            // Casting rootView to RelativeLayout assumes the layout's root element is one; if that
            // element is changed to another type, this throws ClassCastException after all lookups
            // have passed.
            return new ActFuqiHbBinding((RelativeLayout) rootView, bannerContainer,
                    doubleDialogCancel, doubleDialogConfirm, doubleDialogLayout, doubleDialogText,
                    binding_fortuneItem1, binding_fortuneItem2, binding_fortuneItem3,
                    binding_fortuneItem4, binding_fortuneItem5, binding_getItem1, binding_getItem2,
                    binding_getItem3, binding_getItem4, binding_getItem5, progressBar, scrollView);
        }
        // getResourceName turns the numeric id into its resource name for the message, for example
        // one ending in id/progress_bar when that view is the first missing.
        String missingId = rootView.getResources().getResourceName(id);
        // NullPointerException is unchecked, so bind and inflate declare no throws clause; a
        // layout lacking any listed view fails here at bind time, not later when the field is
        // used.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
