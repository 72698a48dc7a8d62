/*
 * Collects the views of a scrolling task screen whose root is a SwipeRefreshLayout. The screen
 * holds balance and coin texts, a row of seven sign-in days, seven award days, seven phone
 * challenge levels, a task list and several buttons. Each inflate path ends in bind, which finds
 * every required id under the root in a fixed order. Twenty-one of the slots are included
 * sub-layouts; each is found as a plain View and wrapped at once in its own nested binding,
 * ItemTaskChangeBinding, ItemTaskPhoneBinding or ItemTaskSignBinding. The binding is built only
 * when every lookup and nested bind succeeds, and its fields never change.
 */
package com.xq.qyad.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;

import com.hzrslkj.zlw.R;

/**
 * Task tab: balances, sign-in week, seven-day award, phone challenge, task list and buttons.
 */
public final class FragmentTaskBinding implements ViewBinding {
    /**
     * The layout root, also returned by getRoot; bind obtains it by casting, so the layout's root
     * element must be a SwipeRefreshLayout.
     */
    @NonNull
    public final SwipeRefreshLayout rootView;

    @NonNull
    public final TextView awardButton;

    @NonNull
    public final TextView awardDaysText;

    @NonNull
    public final ImageView awardTaskBg;

    @NonNull
    public final RelativeLayout awardTaskLayout;

    @NonNull
    public final TextView awardWithdrawButton;

    @NonNull
    public final TextView balanceText;

    /**
     * changeDay1 through changeDay7 are nested bindings over included item layouts, not plain
     * views; a caller reaches each day's inner views through these objects.
     */
    @NonNull
    public final ItemTaskChangeBinding changeDay1;

    @NonNull
    public final ItemTaskChangeBinding changeDay2;

    @NonNull
    public final ItemTaskChangeBinding changeDay3;

    @NonNull
    public final ItemTaskChangeBinding changeDay4;

    @NonNull
    public final ItemTaskChangeBinding changeDay5;

    @NonNull
    public final ItemTaskChangeBinding changeDay6;

    @NonNull
    public final ItemTaskChangeBinding changeDay7;

    @NonNull
    public final TextView coinText;

    @NonNull
    public final TextView currentCoinText;

    /**
     * Kept under the name it has in the layout; bind only requires that a LinearLayout with this
     * id exists.
     */
    @NonNull
    public final LinearLayout flhbLayout;

    @NonNull
    public final TextView phoneButton;

    @NonNull
    public final TextView phoneChallengeButton;

    @NonNull
    public final LinearLayout phoneChallengeLayout;

    /**
     * phoneLevel1 through phoneLevel7 are nested bindings of the same type as the level rows on
     * the phone page, so each row can be filled by the same code.
     */
    @NonNull
    public final ItemTaskPhoneBinding phoneLevel1;

    @NonNull
    public final ItemTaskPhoneBinding phoneLevel2;

    @NonNull
    public final ItemTaskPhoneBinding phoneLevel3;

    @NonNull
    public final ItemTaskPhoneBinding phoneLevel4;

    @NonNull
    public final ItemTaskPhoneBinding phoneLevel5;

    @NonNull
    public final ItemTaskPhoneBinding phoneLevel6;

    @NonNull
    public final ItemTaskPhoneBinding phoneLevel7;

    @NonNull
    public final TextView redPacketButton;

    /**
     * Found by its own id through findViewById, which also checks the root itself. If the root
     * carries refresh_layout, this field and rootView are the same object; otherwise it is a
     * second SwipeRefreshLayout inside.
     */
    @NonNull
    public final SwipeRefreshLayout refreshLayout;

    @NonNull
    public final TextView rewardBanner;

    @NonNull
    public final TextView sceneCodeText;

    @NonNull
    public final TextView secondaryButton;

    @NonNull
    public final TextView signButton;

    /**
     * signDay1 through signDay7 are nested bindings over included sign-in items, one per day, in
     * layout order.
     */
    @NonNull
    public final ItemTaskSignBinding signDay1;

    @NonNull
    public final ItemTaskSignBinding signDay2;

    @NonNull
    public final ItemTaskSignBinding signDay3;

    @NonNull
    public final ItemTaskSignBinding signDay4;

    @NonNull
    public final ItemTaskSignBinding signDay5;

    @NonNull
    public final ItemTaskSignBinding signDay6;

    @NonNull
    public final ItemTaskSignBinding signDay7;

    @NonNull
    public final TextView signDaysLeft;

    @NonNull
    public final LinearLayout signLayout;

    /**
     * signProgressEmpty and signProgressLayout are both held, so a caller can switch between an
     * empty message and the progress row.
     */
    @NonNull
    public final TextView signProgressEmpty;

    @NonNull
    public final LinearLayout signProgressLayout;

    @NonNull
    public final TextView signRewardDesc;

    /**
     * The task list RecyclerView; the binding only holds the reference and sets no adapter or
     * layout manager.
     */
    @NonNull
    public final RecyclerView taskList;

    @NonNull
    public final TextView tipText;

    @NonNull
    public final TextView todayEarnText;

    @NonNull
    public final TextView vipReadButton;

    @NonNull
    public final TextView withdrawButton;

    @NonNull
    public final TextView withdrawableText;

    public FragmentTaskBinding(@NonNull SwipeRefreshLayout rootView, @NonNull TextView awardButton,
            @NonNull TextView awardDaysText, @NonNull ImageView awardTaskBg,
            @NonNull RelativeLayout awardTaskLayout, @NonNull TextView awardWithdrawButton,
            @NonNull TextView balanceText, @NonNull ItemTaskChangeBinding changeDay1,
            @NonNull ItemTaskChangeBinding changeDay2, @NonNull ItemTaskChangeBinding changeDay3,
            @NonNull ItemTaskChangeBinding changeDay4, @NonNull ItemTaskChangeBinding changeDay5,
            @NonNull ItemTaskChangeBinding changeDay6, @NonNull ItemTaskChangeBinding changeDay7,
            @NonNull TextView coinText, @NonNull TextView currentCoinText,
            @NonNull LinearLayout flhbLayout, @NonNull TextView phoneButton,
            @NonNull TextView phoneChallengeButton, @NonNull LinearLayout phoneChallengeLayout,
            @NonNull ItemTaskPhoneBinding phoneLevel1, @NonNull ItemTaskPhoneBinding phoneLevel2,
            @NonNull ItemTaskPhoneBinding phoneLevel3, @NonNull ItemTaskPhoneBinding phoneLevel4,
            @NonNull ItemTaskPhoneBinding phoneLevel5, @NonNull ItemTaskPhoneBinding phoneLevel6,
            @NonNull ItemTaskPhoneBinding phoneLevel7, @NonNull TextView redPacketButton,
            @NonNull SwipeRefreshLayout refreshLayout, @NonNull TextView rewardBanner,
            @NonNull TextView sceneCodeText, @NonNull TextView secondaryButton,
            @NonNull TextView signButton, @NonNull ItemTaskSignBinding signDay1,
            @NonNull ItemTaskSignBinding signDay2, @NonNull ItemTaskSignBinding signDay3,
            @NonNull ItemTaskSignBinding signDay4, @NonNull ItemTaskSignBinding signDay5,
            @NonNull ItemTaskSignBinding signDay6, @NonNull ItemTaskSignBinding signDay7,
            @NonNull TextView signDaysLeft, @NonNull LinearLayout signLayout,
            @NonNull TextView signProgressEmpty, @NonNull LinearLayout signProgressLayout,
            @NonNull TextView signRewardDesc, @NonNull RecyclerView taskList,
            @NonNull TextView tipText, @NonNull TextView todayEarnText,
            @NonNull TextView vipReadButton, @NonNull TextView withdrawButton,
            @NonNull TextView withdrawableText) {
        this.rootView = rootView;
        this.awardButton = awardButton;
        this.awardDaysText = awardDaysText;
        this.awardTaskBg = awardTaskBg;
        this.awardTaskLayout = awardTaskLayout;
        this.awardWithdrawButton = awardWithdrawButton;
        this.balanceText = balanceText;
        this.changeDay1 = changeDay1;
        this.changeDay2 = changeDay2;
        this.changeDay3 = changeDay3;
        this.changeDay4 = changeDay4;
        this.changeDay5 = changeDay5;
        this.changeDay6 = changeDay6;
        this.changeDay7 = changeDay7;
        this.coinText = coinText;
        this.currentCoinText = currentCoinText;
        this.flhbLayout = flhbLayout;
        this.phoneButton = phoneButton;
        this.phoneChallengeButton = phoneChallengeButton;
        this.phoneChallengeLayout = phoneChallengeLayout;
        this.phoneLevel1 = phoneLevel1;
        this.phoneLevel2 = phoneLevel2;
        this.phoneLevel3 = phoneLevel3;
        this.phoneLevel4 = phoneLevel4;
        this.phoneLevel5 = phoneLevel5;
        this.phoneLevel6 = phoneLevel6;
        this.phoneLevel7 = phoneLevel7;
        this.redPacketButton = redPacketButton;
        this.refreshLayout = refreshLayout;
        this.rewardBanner = rewardBanner;
        this.sceneCodeText = sceneCodeText;
        this.secondaryButton = secondaryButton;
        this.signButton = signButton;
        this.signDay1 = signDay1;
        this.signDay2 = signDay2;
        this.signDay3 = signDay3;
        this.signDay4 = signDay4;
        this.signDay5 = signDay5;
        this.signDay6 = signDay6;
        this.signDay7 = signDay7;
        this.signDaysLeft = signDaysLeft;
        this.signLayout = signLayout;
        this.signProgressEmpty = signProgressEmpty;
        this.signProgressLayout = signProgressLayout;
        this.signRewardDesc = signRewardDesc;
        this.taskList = taskList;
        this.tipText = tipText;
        this.todayEarnText = todayEarnText;
        this.vipReadButton = vipReadButton;
        this.withdrawButton = withdrawButton;
        this.withdrawableText = withdrawableText;
    }

    @Override
    @NonNull
    public SwipeRefreshLayout getRoot() {
        // Returns the root view, so a fragment can return this from onCreateView.
        return rootView;
    }

    @NonNull
    public static FragmentTaskBinding inflate(@NonNull LayoutInflater inflater) {
        // No parent is passed, so the root gets no parent LayoutParams and is not attached
        // anywhere.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentTaskBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing the parent but never attaching lets the inflater build matching LayoutParams and
        // return the layout's own root, which is what bind needs. If true were passed instead, the
        // inflater would return the parent and the cast in bind would be applied to the wrong
        // view.
        View root = inflater.inflate(R.layout.fragment_task, parent, false);
        if (attachToParent) {
            // This is the only place the view is attached, so parent must be non-null when
            // attachToParent is true.
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Every listed id is required; the first one missing is named in the exception.
     */
    @NonNull
    public static FragmentTaskBinding bind(@NonNull View rootView) {
        // Holds the id of the current lookup; after a break it names the view that was not found.
        int id;
        // Every step assigns id before its lookup, so breaking out of this labeled block always
        // reports the right id. The return at the end of the block skips the exception code when
        // nothing is missing.
        missingId: {
            id = R.id.award_button;
            TextView awardButton = rootView.findViewById(id);
            if (awardButton == null) {
                break missingId;
            }

            id = R.id.award_days_text;
            TextView awardDaysText = rootView.findViewById(id);
            if (awardDaysText == null) {
                break missingId;
            }

            id = R.id.award_task_bg;
            ImageView awardTaskBg = rootView.findViewById(id);
            if (awardTaskBg == null) {
                break missingId;
            }

            id = R.id.award_task_layout;
            RelativeLayout awardTaskLayout = rootView.findViewById(id);
            if (awardTaskLayout == null) {
                break missingId;
            }

            id = R.id.award_withdraw_button;
            TextView awardWithdrawButton = rootView.findViewById(id);
            if (awardWithdrawButton == null) {
                break missingId;
            }

            id = R.id.balance_text;
            TextView balanceText = rootView.findViewById(id);
            if (balanceText == null) {
                break missingId;
            }

            // Each change_day id marks the include of one award day item; the found view is typed
            // as View because only the nested bind knows its inner widgets.
            id = R.id.change_day_1;
            View changeDay1 = rootView.findViewById(id);
            if (changeDay1 == null) {
                break missingId;
            }
            // The nested binding is built as soon as its view is found, so an exception from
            // ItemTaskChangeBinding.bind stops this method before any later id is checked. That
            // exception carries the nested layout's message, not the one at the end of this
            // method.
            ItemTaskChangeBinding binding_changeDay1 = ItemTaskChangeBinding.bind(changeDay1);

            id = R.id.change_day_2;
            View changeDay2 = rootView.findViewById(id);
            if (changeDay2 == null) {
                break missingId;
            }
            ItemTaskChangeBinding binding_changeDay2 = ItemTaskChangeBinding.bind(changeDay2);

            id = R.id.change_day_3;
            View changeDay3 = rootView.findViewById(id);
            if (changeDay3 == null) {
                break missingId;
            }
            ItemTaskChangeBinding binding_changeDay3 = ItemTaskChangeBinding.bind(changeDay3);

            id = R.id.change_day_4;
            View changeDay4 = rootView.findViewById(id);
            if (changeDay4 == null) {
                break missingId;
            }
            ItemTaskChangeBinding binding_changeDay4 = ItemTaskChangeBinding.bind(changeDay4);

            id = R.id.change_day_5;
            View changeDay5 = rootView.findViewById(id);
            if (changeDay5 == null) {
                break missingId;
            }
            ItemTaskChangeBinding binding_changeDay5 = ItemTaskChangeBinding.bind(changeDay5);

            id = R.id.change_day_6;
            View changeDay6 = rootView.findViewById(id);
            if (changeDay6 == null) {
                break missingId;
            }
            ItemTaskChangeBinding binding_changeDay6 = ItemTaskChangeBinding.bind(changeDay6);

            id = R.id.change_day_7;
            View changeDay7 = rootView.findViewById(id);
            if (changeDay7 == null) {
                break missingId;
            }
            ItemTaskChangeBinding binding_changeDay7 = ItemTaskChangeBinding.bind(changeDay7);

            // After the seventh award day the lookups go back to plain widgets, typed as the
            // classes the fields expect.
            id = R.id.coin_text;
            TextView coinText = rootView.findViewById(id);
            if (coinText == null) {
                break missingId;
            }

            id = R.id.current_coin_text;
            TextView currentCoinText = rootView.findViewById(id);
            if (currentCoinText == null) {
                break missingId;
            }

            id = R.id.flhb_layout;
            LinearLayout flhbLayout = rootView.findViewById(id);
            if (flhbLayout == null) {
                break missingId;
            }

            id = R.id.phone_button;
            TextView phoneButton = rootView.findViewById(id);
            if (phoneButton == null) {
                break missingId;
            }

            id = R.id.phone_challenge_button;
            TextView phoneChallengeButton = rootView.findViewById(id);
            if (phoneChallengeButton == null) {
                break missingId;
            }

            id = R.id.phone_challenge_layout;
            LinearLayout phoneChallengeLayout = rootView.findViewById(id);
            if (phoneChallengeLayout == null) {
                break missingId;
            }

            // The seven phone levels repeat the include pattern: find the include's view, break if
            // absent, then wrap it.
            id = R.id.phone_level_1;
            View phoneLevel1 = rootView.findViewById(id);
            if (phoneLevel1 == null) {
                break missingId;
            }
            // As with the award days, an exception from ItemTaskPhoneBinding.bind leaves this
            // method at once, ahead of the lookups that follow.
            ItemTaskPhoneBinding binding_phoneLevel1 = ItemTaskPhoneBinding.bind(phoneLevel1);

            id = R.id.phone_level_2;
            View phoneLevel2 = rootView.findViewById(id);
            if (phoneLevel2 == null) {
                break missingId;
            }
            ItemTaskPhoneBinding binding_phoneLevel2 = ItemTaskPhoneBinding.bind(phoneLevel2);

            id = R.id.phone_level_3;
            View phoneLevel3 = rootView.findViewById(id);
            if (phoneLevel3 == null) {
                break missingId;
            }
            ItemTaskPhoneBinding binding_phoneLevel3 = ItemTaskPhoneBinding.bind(phoneLevel3);

            id = R.id.phone_level_4;
            View phoneLevel4 = rootView.findViewById(id);
            if (phoneLevel4 == null) {
                break missingId;
            }
            ItemTaskPhoneBinding binding_phoneLevel4 = ItemTaskPhoneBinding.bind(phoneLevel4);

            id = R.id.phone_level_5;
            View phoneLevel5 = rootView.findViewById(id);
            if (phoneLevel5 == null) {
                break missingId;
            }
            ItemTaskPhoneBinding binding_phoneLevel5 = ItemTaskPhoneBinding.bind(phoneLevel5);

            id = R.id.phone_level_6;
            View phoneLevel6 = rootView.findViewById(id);
            if (phoneLevel6 == null) {
                break missingId;
            }
            ItemTaskPhoneBinding binding_phoneLevel6 = ItemTaskPhoneBinding.bind(phoneLevel6);

            id = R.id.phone_level_7;
            View phoneLevel7 = rootView.findViewById(id);
            if (phoneLevel7 == null) {
                break missingId;
            }
            ItemTaskPhoneBinding binding_phoneLevel7 = ItemTaskPhoneBinding.bind(phoneLevel7);

            id = R.id.red_packet_button;
            TextView redPacketButton = rootView.findViewById(id);
            if (redPacketButton == null) {
                break missingId;
            }

            // findViewById checks the root before its children, so a root carrying this id is
            // returned here as the match.
            id = R.id.refresh_layout;
            SwipeRefreshLayout refreshLayout = rootView.findViewById(id);
            if (refreshLayout == null) {
                break missingId;
            }

            id = R.id.reward_banner;
            TextView rewardBanner = rootView.findViewById(id);
            if (rewardBanner == null) {
                break missingId;
            }

            id = R.id.scene_code_text;
            TextView sceneCodeText = rootView.findViewById(id);
            if (sceneCodeText == null) {
                break missingId;
            }

            id = R.id.secondary_button;
            TextView secondaryButton = rootView.findViewById(id);
            if (secondaryButton == null) {
                break missingId;
            }

            id = R.id.sign_button;
            TextView signButton = rootView.findViewById(id);
            if (signButton == null) {
                break missingId;
            }

            // The seven sign-in days follow the same include pattern, with ItemTaskSignBinding as
            // the nested type.
            id = R.id.sign_day_1;
            View signDay1 = rootView.findViewById(id);
            if (signDay1 == null) {
                break missingId;
            }
            // Built right after its lookup, like the other nested bindings; a failure inside it
            // ends bind before the remaining plain views are checked.
            ItemTaskSignBinding binding_signDay1 = ItemTaskSignBinding.bind(signDay1);

            id = R.id.sign_day_2;
            View signDay2 = rootView.findViewById(id);
            if (signDay2 == null) {
                break missingId;
            }
            ItemTaskSignBinding binding_signDay2 = ItemTaskSignBinding.bind(signDay2);

            id = R.id.sign_day_3;
            View signDay3 = rootView.findViewById(id);
            if (signDay3 == null) {
                break missingId;
            }
            ItemTaskSignBinding binding_signDay3 = ItemTaskSignBinding.bind(signDay3);

            id = R.id.sign_day_4;
            View signDay4 = rootView.findViewById(id);
            if (signDay4 == null) {
                break missingId;
            }
            ItemTaskSignBinding binding_signDay4 = ItemTaskSignBinding.bind(signDay4);

            id = R.id.sign_day_5;
            View signDay5 = rootView.findViewById(id);
            if (signDay5 == null) {
                break missingId;
            }
            ItemTaskSignBinding binding_signDay5 = ItemTaskSignBinding.bind(signDay5);

            id = R.id.sign_day_6;
            View signDay6 = rootView.findViewById(id);
            if (signDay6 == null) {
                break missingId;
            }
            ItemTaskSignBinding binding_signDay6 = ItemTaskSignBinding.bind(signDay6);

            id = R.id.sign_day_7;
            View signDay7 = rootView.findViewById(id);
            if (signDay7 == null) {
                break missingId;
            }
            ItemTaskSignBinding binding_signDay7 = ItemTaskSignBinding.bind(signDay7);

            // From here to the end the lookups are plain widgets again, in the same order as the
            // fields.
            id = R.id.sign_days_left;
            TextView signDaysLeft = rootView.findViewById(id);
            if (signDaysLeft == null) {
                break missingId;
            }

            id = R.id.sign_layout;
            LinearLayout signLayout = rootView.findViewById(id);
            if (signLayout == null) {
                break missingId;
            }

            id = R.id.sign_progress_empty;
            TextView signProgressEmpty = rootView.findViewById(id);
            if (signProgressEmpty == null) {
                break missingId;
            }

            id = R.id.sign_progress_layout;
            LinearLayout signProgressLayout = rootView.findViewById(id);
            if (signProgressLayout == null) {
                break missingId;
            }

            id = R.id.sign_reward_desc;
            TextView signRewardDesc = rootView.findViewById(id);
            if (signRewardDesc == null) {
                break missingId;
            }

            // Only presence and type are checked here; configuring the list is left to the caller.
            id = R.id.task_list;
            RecyclerView taskList = rootView.findViewById(id);
            if (taskList == null) {
                break missingId;
            }

            id = R.id.tip_text;
            TextView tipText = rootView.findViewById(id);
            if (tipText == null) {
                break missingId;
            }

            id = R.id.today_earn_text;
            TextView todayEarnText = rootView.findViewById(id);
            if (todayEarnText == null) {
                break missingId;
            }

            id = R.id.vip_read_button;
            TextView vipReadButton = rootView.findViewById(id);
            if (vipReadButton == null) {
                break missingId;
            }

            id = R.id.withdraw_button;
            TextView withdrawButton = rootView.findViewById(id);
            if (withdrawButton == null) {
                break missingId;
            }

            // The last required id. Reaching the return below means all fifty lookups and
            // twenty-one nested binds have passed.
            id = R.id.withdrawable_text;
            TextView withdrawableText = rootView.findViewById(id);
            if (withdrawableText == null) {
                break missingId;
            }

            // The root is cast to SwipeRefreshLayout, so a different root type throws
            // ClassCastException at this point, after every child was found. The arguments follow
            // the constructor order exactly.
            return new FragmentTaskBinding((SwipeRefreshLayout) rootView, awardButton,
                    awardDaysText, awardTaskBg, awardTaskLayout, awardWithdrawButton, balanceText,
                    binding_changeDay1, binding_changeDay2, binding_changeDay3, binding_changeDay4,
                    binding_changeDay5, binding_changeDay6, binding_changeDay7, coinText,
                    currentCoinText, flhbLayout, phoneButton, phoneChallengeButton,
                    phoneChallengeLayout, binding_phoneLevel1, binding_phoneLevel2,
                    binding_phoneLevel3, binding_phoneLevel4, binding_phoneLevel5,
                    binding_phoneLevel6, binding_phoneLevel7, redPacketButton, refreshLayout,
                    rewardBanner, sceneCodeText, secondaryButton, signButton, binding_signDay1,
                    binding_signDay2, binding_signDay3, binding_signDay4, binding_signDay5,
                    binding_signDay6, binding_signDay7, signDaysLeft, signLayout, signProgressEmpty,
                    signProgressLayout, signRewardDesc, taskList, tipText, todayEarnText,
                    vipReadButton, withdrawButton, withdrawableText);
        }
        // getResourceName turns the stored int id into its full package:type/entry name, so the
        // message names the first view found missing in lookup order.
        String missingId = rootView.getResources().getResourceName(id);
        // The NullPointerException reports a layout that lacks a required view; it is not caused
        // by dereferencing null.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
