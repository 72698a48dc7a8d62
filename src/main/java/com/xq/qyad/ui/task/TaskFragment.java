/*
 * Drives a reward task screen: it fetches the daily task list, the seven-day sign-in data, a
 * phone-piece challenge and a seven-day award task through ApiService, draws them into the view
 * binding and a RecyclerView, and turns taps into navigation, rewarded-ad scenes or reward-claim
 * requests. Every request goes through ApiClient.subscribe with a FragmentDialogObserver subclass
 * whose onSuccess writes a fragment field such as taskListData, signData or phoneData and then
 * redraws the matching section. Ad completions come back through onTaskAdCompleted or the voice-ad
 * listener. They report to the server, add the granted coins and withdrawal vouchers to the
 * RuntimeData singleton and park the amounts in pendingCoin and pendingTxq, which
 * reportPendingReward shows once and then zeroes. Rows are addressed by their index in the sorted
 * daily list, so selectedPosition, countdownItems and adapter positions hold only until the next
 * successful list load replaces and re-sorts that list.
 */
package com.xq.qyad.ui.task;

import android.content.Context;
import android.content.Intent;
import android.graphics.Rect;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.hzrslkj.zlw.R;
import com.meltara.speech.voicereadsdk.bean.AdSlot;
import com.meltara.speech.voicereadsdk.entrance.SimpleVoiceAdListener;
import com.meltara.speech.voicereadsdk.entrance.SpeechVoiceSdk;
import com.meltara.speech.voicereadsdk.entrance.VoiceAdLoadListener;
import com.xq.qyad.bean.BaseBean;
import com.xq.qyad.bean.BaseResultBean;
import com.xq.qyad.bean.CPhoneCollectionBean;
import com.xq.qyad.bean.MAdAwardCreate;
import com.xq.qyad.bean.dt.CTaskBean;
import com.xq.qyad.bean.dt.CTaskRewardLogid;
import com.xq.qyad.bean.dt.CTaskRewardLogidNew;
import com.xq.qyad.bean.dt.MTaskSuccess;
import com.xq.qyad.bean.sign.MPhoneData;
import com.xq.qyad.bean.sign.MPhoneSendData;
import com.xq.qyad.bean.sign.MSignData;
import com.xq.qyad.bean.sign.PhoneListItem;
import com.xq.qyad.bean.task.CTaskAward;
import com.xq.qyad.bean.task.CTaskVoiceAward;
import com.xq.qyad.bean.task.MAdSuccess;
import com.xq.qyad.bean.task.MTaskItem;
import com.xq.qyad.bean.task.MTaskListData;
import com.xq.qyad.bean.tx.MTXTips;
import com.xq.qyad.bean.vipread.MVipReadLinkBean;
import com.xq.qyad.databinding.FragmentTaskBinding;
import com.xq.qyad.databinding.ItemTaskChangeBinding;
import com.xq.qyad.databinding.ItemTaskPhoneBinding;
import com.xq.qyad.databinding.ItemTaskSignBinding;
import com.xq.qyad.ui.BaseFragment;
import com.xq.qyad.ui.MainActivity;
import com.xq.qyad.ui.MainStepActivity;
import com.xq.qyad.ui.dialog.RewardAdFullActivity;

import app.model.OptionBean;
import app.model.QueryBean;
import app.model.SwitchBean;
import app.api.ApiClient;
import app.api.ApiService;
import app.common.Analytics;
import app.launch.AdConfig;
import app.launch.DeviceInfo;
import app.launch.JsonUtils;
import app.launch.LogUtil;
import app.launch.Navigator;
import app.launch.PrefsUtils;
import app.launch.RuntimeData;
import app.launch.ToastUtil;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Receives EventBus events between onViewCreated and onDestroyView: an OptionBean starts the phone
 * challenge, a QueryBean starts the voice ad, and a SwitchBean records how the reading overlay
 * closed.
 */
public class TaskFragment extends BaseFragment {
    /**
     * Log tag, also passed as the page name to the analytics tracker and to the lifecycle log
     * helpers.
     */
    private static final String TAG = "TaskFragment";
    /**
     * Set in onCreateView and nulled in onDestroyView; network callbacks that can land after the
     * view is gone test it for null before touching views.
     */
    public FragmentTaskBinding binding;
    public TaskViewModel viewModel;
    /**
     * Posts tipRotateTask every 2000 ms. It is created lazily in initTipRotation, its callbacks
     * are removed in onPause and onDestroyView, and the Handler itself is dropped in
     * onDestroyView.
     */
    public Handler tipHandler;
    /**
     * Last successful task-list reply. Its daily list is filtered, sorted and then shared by the
     * adapter, the countdown timer and the claim callbacks, which all index into it by row
     * position.
     */
    public MTaskListData taskListData;

    /**
     * Withdrawal ticker entries from RuntimeData, read again each time the rotation wraps back to
     * the start.
     */
    public ArrayList<MTXTips.MTXTipBean> tipList;

    /**
     * Index of the entry whose nickname is shown; rotateTipText advances it and keeps it below
     * tipList.size().
     */
    public int tipIndex;
    /**
     * 签到数据
     */
    public MSignData signData;
    /**
     * Built once by updateTaskAdapter and reused across list reloads and view recreations; after
     * setItems it holds the same List object as taskListData's daily list.
     */
    public MyAdapter adapter;
    /**
     * Row index of the task whose ad scene openScene opened. onTaskAdCompleted uses it to find the
     * row to credit, so it must still point at that row when the ad returns.
     */
    public int selectedPosition;
    /**
     * Set by openScene so that the onResume after the ad screen skips the list reload, which would
     * re-sort rows and shift selectedPosition. onResume clears it after one use.
     */
    public boolean skipNextRefresh=false;

    /**
     * Compared with stateNormal by updateVipTaskStatus and overwritten with each pool_state reply
     * from VipReadLinkCallback.
     */
    public String vipState=stateNormal; //默认可以阅读(链接可用)

    /**
     * Read record id of the last link opened by openVipReadLink.
     */
    public String vipRecordId;

    /**
     * Both flags come from the SwitchBean event in onVIPReadCancle; openVipReadLink sets
     * vipReadDismissed back to false before it opens a new link.
     */
    public boolean vipReadRewarded; //是否回调激励了
    public boolean vipReadDismissed; //是否悬浮窗关闭了


    /**
     * Reward amounts waiting to be shown by reportPendingReward. The voice path adds to them, so
     * several verifications inside one ad are summed. The video and phone paths overwrite them,
     * and every path that shows a reward zeroes them afterwards.
     */
    public long pendingCoin=0; //待发送的金币
    public long pendingTxq=0; //待发送的提现券


    /**
     * A single Runnable instance, so that removeCallbacks cancels exactly the pending rotation.
     */
    public Runnable tipRotateTask = () -> rotateTipText();
    /**
     * Length in seconds of the next countdown timer; TaskListCallback raises it to the largest
     * positive sy_time among the rows.
     */
    public int countdownSeconds; //倒计时时间
    /**
     * Indexes into the sorted daily list of the rows whose sy_time is above zero; the timer
     * decrements exactly these rows.
     */
    public ArrayList<Integer> countdownItems; //倒计时的item
    /**
     * True while a timer runs, so startCountdown does not start a second one; onFinish and
     * stopCountdown clear it.
     */
    public boolean countingDown;

    public CountDownTimer countDownTimer;

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = FragmentTaskBinding.inflate(inflater, container, false);
        return binding.getRoot();
    }

    /**
     * Unregisters from EventBus to pair with the register call in onViewCreated. It nulls binding
     * so that late callbacks skip view work, and it stops the tip rotation.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        logDestroy(TAG);
        EventBus.getDefault().unregister(this);
        binding = null;
        if (tipHandler != null) {
            tipHandler.removeCallbacks(tipRotateTask);
            tipHandler = null;
        }
    }

    /**
     * Stops the countdown and the tip rotation while the page is hidden. onResume restarts the
     * rotation, but the countdown restarts only when a list load succeeds.
     */
    @Override
    public void onPause() {
        super.onPause();
        logPause(TAG);
        stopCountdown();
        if (tipHandler != null) {
            tipHandler.removeCallbacks(tipRotateTask);
        }
    }

    /**
     * EventBus entry for the phone challenge; it goes through the same can_challenge check as the
     * button.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onPhoneShow(OptionBean optionBean) {
        startPhoneChallenge();
    }

    /**
     * Searches the daily list for the first row with scene 13. If that row has status 4 it shows
     * the done-for-today toast, otherwise it loads the voice ad. If no such row exists nothing
     * happens, and a missing list is reported as done.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onVoiceShow(QueryBean queryBean) {
        if (taskListData != null && taskListData.getTask_list() != null && taskListData.getTask_list().getDaily() != null) {
            for (int i = 0; i < taskListData.getTask_list().getDaily().size(); i++) {
                MTaskItem item = taskListData.getTask_list().getDaily().get(i);
                // 语音红包场景
                if (item.getScene() == 13) {
                    if (item.getTask_status() == 4) {
                        ToastUtil.showShort("今日语音红包已完成，明天继续哦！");
                    } else {
                        loadYuyinAd();
                    }
                    break;
                }
            }
        } else {
            ToastUtil.showShort("今日语音红包已完成，明天继续哦！");
        }
    }

    /**
     * Records that the reading overlay closed and whether it paid out, taken from the event's
     * checked flag.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onVIPReadCancle(SwitchBean switchBean) {
        vipReadDismissed = true;
        vipReadRewarded = switchBean.isChecked();
    }

    /**
     * Refreshes the header numbers from RuntimeData each time the page returns, because ads and
     * claims on other screens change those totals.
     */
    @Override
    public void onResume() {
        super.onResume();
        logResume(TAG);
        if (binding != null) {
            binding.coinText.setText(RuntimeData.getInstance().getCoins() + "");
            binding.currentCoinText.setText("当前金币" + RuntimeData.getInstance().getBalance());
            binding.balanceText.setText(RuntimeData.getInstance().getBalanceText() + "");
            binding.sceneCodeText.setText(RuntimeData.getInstance().getSceneCode()+"");
            binding.withdrawableText.setText(RuntimeData.getInstance().getWithdrawable() + "");
            binding.todayEarnText.setText(RuntimeData.getInstance().getTodayEarn() + "");
        }
        // Skips the list reload once after openScene; sign and phone data still reload.
        if(!skipNextRefresh){
            loadTaskList();
        }
        loadSignInfo();
        loadPhoneData();
        // Cleared after the check, so only the first resume after an ad skips the reload.
        skipNextRefresh=false;
        // Restarts the ticker that onPause stopped. tipHandler exists at this point because
        // onViewCreated runs before the first onResume.
        rotateTipText();
    }

    /**
     * Registers for EventBus, wires the click handlers and fills the three seven-entry view lists
     * that later methods index by day or level.
     */
    @Override
    public void onViewCreated(@NonNull View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        EventBus.getDefault().register(this);
        logCreate(TAG);
        countdownItems = new ArrayList<>();
        // NewInstanceFactory builds TaskViewModel through its no-argument constructor, and the
        // model is scoped to this fragment.
        viewModel = new ViewModelProvider(this, new ViewModelProvider.NewInstanceFactory()).get(TaskViewModel.class);

        binding.signButton.setOnClickListener(this::onSignClick);
        binding.secondaryButton.setOnClickListener(this::onSecondaryClick);
        binding.withdrawButton.setOnClickListener(this::onWithdrawClick);
        binding.phoneButton.setOnClickListener(this::onPhoneClick);
        binding.vipReadButton.setOnClickListener(this::onVipReadClick);
        binding.redPacketButton.setOnClickListener(this::onRedPacketClick);

        binding.phoneChallengeButton.setOnClickListener(this::onPhoneChallengeClick);
        binding.rewardBanner.setOnClickListener(this::onRewardBannerClick);

        // The lists are fields that outlive a destroyed view, so they are cleared before filling.
        // Without the clear, a recreated view would append seven more bindings and index i would
        // still point at the old views.
        signItemViews.clear();
        signItemViews.add(binding.signDay1);
        signItemViews.add(binding.signDay2);
        signItemViews.add(binding.signDay3);
        signItemViews.add(binding.signDay4);
        signItemViews.add(binding.signDay5);
        signItemViews.add(binding.signDay6);
        signItemViews.add(binding.signDay7);


        phoneItemViews.clear();
        phoneItemViews.add(binding.phoneLevel1);
        phoneItemViews.add(binding.phoneLevel2);
        phoneItemViews.add(binding.phoneLevel3);
        phoneItemViews.add(binding.phoneLevel4);
        phoneItemViews.add(binding.phoneLevel5);
        phoneItemViews.add(binding.phoneLevel6);
        phoneItemViews.add(binding.phoneLevel7);

        changeItemViews.clear();
        changeItemViews.add(binding.changeDay1);
        changeItemViews.add(binding.changeDay2);
        changeItemViews.add(binding.changeDay3);
        changeItemViews.add(binding.changeDay4);
        changeItemViews.add(binding.changeDay5);
        changeItemViews.add(binding.changeDay6);
        changeItemViews.add(binding.changeDay7);


        binding.taskList.setLayoutManager(new LinearLayoutManager(getContext()));
        binding.taskList.addItemDecoration(new SpacingItemDecoration());
        // No item animator, so the once-per-second notifyItemChanged calls from the countdown
        // redraw rows without a change animation.
        binding.taskList.setItemAnimator(null);
        loadSignInfo();
        // Pull-to-refresh reloads the task list; TaskListCallback turns off the spinner on both
        // success and error.
        binding.refreshLayout.setOnRefreshListener(() -> {
            loadTaskList();
        });

        //需要开启提现卷的才展示
        if (RuntimeData.getInstance().getBaseConfig().getIs_txq() == 1) {
            binding.rewardBanner.setVisibility(View.VISIBLE);
        }
        // The flhb flag shows this layout only when the base config sets it to 1; otherwise the
        // layout keeps its inflated visibility.
        if (RuntimeData.getInstance().getBaseConfig().getIs_flhb() == 1) {
            binding.flhbLayout.setVisibility(View.VISIBLE);
        }
        // These two buttons are hidden whatever the config says.
        binding.redPacketButton.setVisibility(View.GONE);
        binding.secondaryButton.setVisibility(View.GONE);

        binding.todayEarnText.setText(RuntimeData.getInstance().getTodayEarn() + "");
        initTipRotation();

    }

    /**
     * 激励广告成功后的上报
     */
    public void onTaskAdCompleted(String rewardVerifyAD, int scene) {
        // Entry point for a finished rewarded ad. Scene 26 goes to the phone-piece report. Any
        // other scene credits the row at selectedPosition locally before the server call: with
        // times 3 and vtimes 2, the increment makes vtimes 3, so the row becomes status 3 and
        // shows the claim button.
        if (scene == 26) {
            sendCollectionPhone(rewardVerifyAD);
        } else {
            // Guards against a list that has become shorter than selectedPosition since the ad
            // opened.
            if (taskListData != null && taskListData.getTask_list() != null && selectedPosition<taskListData.getTask_list().getDaily().size()) {
                MTaskItem item = taskListData.getTask_list().getDaily().get(selectedPosition);
                item.setVtimes(item.getVtimes() + 1);
                if (item.getVtimes() >= item.getTimes()) {
                    item.setTask_status(3);
                }
                // dispatchTaskRequest zeroes the pending amounts before the request, so a stale
                // amount from an earlier ad is never shown.
                dispatchTaskRequest(item.getId(), rewardVerifyAD, scene);
            }
        }


    }

    //签到数据item
    public ArrayList<ItemTaskSignBinding> signItemViews = new ArrayList<>();
    //七日任务item
    public ArrayList<ItemTaskChangeBinding> changeItemViews = new ArrayList<>();
    //碎片化任务
    public ArrayList<ItemTaskPhoneBinding> phoneItemViews = new ArrayList<>();

    /**
     * Finds the first milestone in signData's task_list whose num exceeds the signed-day count and
     * shows the days left and its description. With 3 signed days and milestones 3, 7 and 15, the
     * 7 is chosen and "4天" appears. It takes the first match in list order, so milestones are
     * expected in ascending num. If none is ahead, count stays 0 and the description stays empty.
     * It needs signData loaded and binding present.
     */
    public final void updateSignProgress() {
        int count = 0; //相差天数
        String des = "";
        int signDays = signData.getSign().getUser().getIsSignDays();
        for (int i = 0; i < signData.getTask_list().size(); i++) {
            MSignData.TaskListItem taskListItem = signData.getTask_list().get(i);
            if (signDays < taskListItem.getNum()) {
                count = taskListItem.getNum() - signDays;
                des = taskListItem.getDesc();
                break;
            }
        }
        binding.signDaysLeft.setText(count + "天");
        binding.signRewardDesc.setText(des);
        binding.signProgressEmpty.setVisibility(View.INVISIBLE);
        binding.signProgressLayout.setVisibility(View.VISIBLE);
    }

    /**
     * The host activity depends on AdConfig.useMainActivity; the cast fails if the fragment is
     * attached to any other activity.
     */
    public final void startSceneTask(int scene, String from) {
        if (AdConfig.useMainActivity) {
            ((MainActivity) getActivity()).openFragment(scene, from);
        } else {
            ((MainStepActivity) getActivity()).showVideoAdWithTask(scene, from);
        }
    }

    /**
     * Same host dispatch as startSceneTask, but it also passes a title, subtitle and description
     * for the reward prompt; openScene uses it only for scene 26.
     */
    public final void startSceneTaskWithDialog(int scene, String from, String title, String subTitle, String desc) {
        if (AdConfig.useMainActivity) {
            ((MainActivity) getActivity()).openFullRewardFragment(scene, from, title, subTitle, desc);
        } else {
            ((MainStepActivity) getActivity()).showRewardAdWithParams(scene, from, title, subTitle, desc);
        }
    }

    /**
     * Shows the reward result screen for coin and voucher amounts passed as strings;
     * reportPendingReward is its caller here.
     */
    public final void showCoinReward(int scene, String coin, String txq) {
        if (AdConfig.useMainActivity) {
            ((MainActivity) getActivity()).startRewardFullSimple(scene, coin, txq);
        } else {
            ((MainStepActivity) getActivity()).showRewardAdFullCoin(scene, coin, txq);
        }
    }

    /**
     * Variant that also carries an extra text and the fragment award; DoubleAwardCallback calls it
     * with scene 26 and an empty extra.
     */
    public final void showExtraRewardDialog(int scene, String coin, String txq, String extra, String fragmentAward) {
        if (AdConfig.useMainActivity) {
            ((MainActivity) getActivity()).startRewardFullScreen(scene, coin, txq, extra, fragmentAward);
        } else {
            ((MainStepActivity) getActivity()).showRewardAdFullWithCoin(scene, coin, txq, extra, fragmentAward);
        }
    }

    /**
     * 上报新的接口
     *
     * @param position
     * @param id
     */
    public final void finishReqNew(long id, int position, int scene) {
        // Posts the task id with status 4 to createTaskReward. FinishTaskNewCallback receives the
        // row position, so the reply can mark that row.
        ApiService service = ApiClient.getInstance().create(ApiService.class);
        ApiClient.getInstance().subscribe(service.createTaskReward(buildRequestBody(new CTaskRewardLogidNew(id, 4))), new FinishTaskNewCallback(position, id, scene));
    }

    /**
     * Claim reply handler. It marks the row done, adds the granted coins and vouchers to
     * RuntimeData, updates the header and that one row, then opens the reward screen.
     */
    private class FinishTaskNewCallback extends FragmentDialogObserver<BaseResultBean<MTaskSuccess>> {
        private final int position;
        private final long taskId;
        private final int scene;

        private FinishTaskNewCallback(int position, long taskId, int scene) {
            this.position = position;
            this.taskId = taskId;
            this.scene = scene;
        }

        @Override
        public void onSuccess(BaseResultBean<MTaskSuccess> data) {
            if (data.doesSuccess()) {
                LogUtil.debug(TAG, "sendFinish 成功");
            /*
            当前任务完成
            1，刷新当前金额 当前提现券
            2，刷新任务 只需要把当前任务刷新无需重新加载任务列表
            3，展示成功弹窗
             */
                Analytics.StatTracker.getInstance().track(TAG, "TASK_FINISH", "FINISH", position, position + "", "taskId = " + taskId, scene + "");
                // Updates the model by position; notifyItemChanged below draws the row as done,
                // and SortComparator moves it to the done group on the next load.
                taskListData.getTask_list().getDaily().get(position).setTask_status(4);

                RuntimeData.getInstance().addCoins(data.getData().getAmount());
                RuntimeData.getInstance().addWithdrawable(data.getData().getTxq_num());
                if (binding != null) {
                    binding.coinText.setText(RuntimeData.getInstance().getCoins() + "");
                    binding.currentCoinText.setText("当前金币" + RuntimeData.getInstance().getBalance());
                    binding.withdrawableText.setText(RuntimeData.getInstance().getWithdrawable() + "");
                    binding.balanceText.setText(RuntimeData.getInstance().getBalanceText() + "");
                }
                // The reply can arrive after the screen was left, so adapter and activity are
                // checked before use.
                if (adapter == null || getActivity() == null) {
                    return;
                }
                adapter.notifyItemChanged(position);

                //弹出成功提示框
                Intent intent = new Intent();
                intent.setClass(getContext(), RewardAdFullActivity.class);
                intent.putExtra("coin", data.getData().getAmount() + "");
                intent.putExtra("txq", data.getData().getTxq_num() + "");
                intent.putExtra("scene", scene);
                intent.putExtra("notShowAgain", true);
                // Started from the activity, so request code 10086 is delivered to the activity's
                // onActivityResult and not to this fragment's.
                getActivity().startActivityForResult(intent, 10086);
            } else {
                LogUtil.debug(TAG, "sendFinish 失败");

                // On a server refusal its message is shown and the row keeps status 3, so the user
                // can tap claim again.
                ToastUtil.showLong(data.getMsg());
            }
        }

        @Override
        public void onError(Throwable e) {
            super.onError(e);
            LogUtil.debug(TAG, "sendFinish 失败");

        }
    }

    /**
     * 领取任务奖励
     *
     * @param position
     * @param id
     */
    public final void requestFinish(long id, int position, int scene) {
        // Routes claims by scene. Scenes 1, 2, 3, 13, 36, 37, 38, 40 and 41 use the
        // createTaskReward path; every other scene uses the sendTaskAward path. Both callbacks
        // update the row and the totals alike.
        if (scene == 1 || scene == 2 || scene == 3) {
            finishReqNew(id, position, scene);
            return;
        } else if (scene == 13) {
            finishReqNew(id, position, scene);
            return;
        } else if (scene == 40) {
            finishReqNew(id, position, scene);
            return;
        } else if (scene == 41) {
            finishReqNew(id, position, scene);
            return;
        }
        switch (scene) {
            case 36:
            case 37:
            case 38:
                finishReqNew(id, position, scene);
                break;
            default:
                finishReq(id, position, scene);

        }
    }

    /**
     * Older claim path for scenes not listed in requestFinish; it sends the same status 4 to
     * sendTaskAward.
     */
    public final void finishReq(long id, int position, int scene) {
        ApiService service = ApiClient.getInstance().create(ApiService.class);
        ApiClient.getInstance().subscribe(service.sendTaskAward(buildRequestBody(new CTaskRewardLogid(id, 4))), new FinishTaskCallback(position, id, scene));
    }

    private class FinishTaskCallback extends FragmentDialogObserver<BaseResultBean<MTaskSuccess>> {
        private final int position;
        private final long taskId;
        private final int scene;

        private FinishTaskCallback(int position, long taskId, int scene) {
            this.position = position;
            this.taskId = taskId;
            this.scene = scene;
        }

        @Override
        public void onSuccess(BaseResultBean<MTaskSuccess> data) {
            if (data.doesSuccess()) {
                LogUtil.debug(TAG, "sendFinish 成功");
                /*
            当前任务完成
            1，刷新当前金额 当前提现券
            2，刷新任务 只需要把当前任务刷新无需重新加载任务列表
            3，展示成功弹窗
             */
                Analytics.StatTracker.getInstance().track(TAG, "TASK_FINISH", "FINISH", position, position + "", "taskId = " + taskId, scene + "");
                taskListData.getTask_list().getDaily().get(position).setTask_status(4);

                RuntimeData.getInstance().addCoins(data.getData().getAmount());
                RuntimeData.getInstance().addWithdrawable(data.getData().getTxq_num());
                if (binding != null) {
                    binding.coinText.setText(RuntimeData.getInstance().getCoins() + "");
                    binding.currentCoinText.setText("当前金币" + RuntimeData.getInstance().getBalance());
                    binding.withdrawableText.setText(RuntimeData.getInstance().getWithdrawable() + "");
                    binding.balanceText.setText(RuntimeData.getInstance().getBalanceText()+"");
                }
                adapter.notifyItemChanged(position);

                //弹出成功提示框
                Intent intent = new Intent();
                intent.setClass(getContext(), RewardAdFullActivity.class);
                intent.putExtra("coin", data.getData().getAmount() + "");
                intent.putExtra("txq", data.getData().getTxq_num() + "");
                intent.putExtra("scene", scene);
                intent.putExtra("notShowAgain", true);
                getActivity().startActivityForResult(intent, 10086);
            } else {
                LogUtil.debug(TAG, "sendFinish 失败");
                ToastUtil.showLong(data.getMsg());
            }
        }

        @Override
        public void onError(Throwable e) {
            super.onError(e);
            LogUtil.debug(TAG, "sendFinish 失败");

        }
    }


    /**
     * 上报语音红包
     *
     * @param tagId
     */

    public final void sendVoiceReward(final String tagId, float iCPM, int count) {
        LogUtil.debug(TAG, "sendVoiceReward == > tagId = " + tagId + ",iCPM = " + iCPM + ",stepNum = " + count);
        // onRewardVerify has already multiplied iCPM by 1000, and it is divided by 100 here. A
        // reported "12.5" becomes 12500, then 125.0, and is sent as the string "125.0". count is
        // sent as the step number; the voice listener always passes 1.
        float ecpm = iCPM / 100;
        LogUtil.debug(TAG, "sendVoiceReward == > tagId = " + tagId + ",ecpm = " + ecpm + ",stepNum = " + count);
        ApiService service = ApiClient.getInstance().create(ApiService.class);
        ApiClient.getInstance().subscribe(service.sendVoiceRedAward(buildRequestBody(new CTaskVoiceAward(String.valueOf(ecpm), tagId, count))), new VoiceRewardCallback(false));
    }

    /**
     * Adds each verified voice reward to the pending amounts instead of replacing them. Several
     * verifications before the ad closes are therefore summed and shown once by
     * reportPendingReward(13) in onAdClose. It also credits RuntimeData and reloads the list so
     * the scene 13 row shows its new state.
     */
    private class VoiceRewardCallback extends FragmentDialogObserver<BaseResultBean<MTaskSuccess>> {
        private VoiceRewardCallback(boolean isDialog) {
            super(isDialog);
        }
        @Override
        public void onSuccess(BaseResultBean<MTaskSuccess> data) {
            if (data.doesSuccess()) {
                LogUtil.debug(TAG, "sendVoiceReward 成功");

                pendingCoin += data.getData().getAmount();
                pendingTxq += data.getData().getTxq_num();
                RuntimeData.getInstance().addCoins(data.getData().getAmount());
                RuntimeData.getInstance().addWithdrawable(data.getData().getTxq_num());

                loadTaskList();

            } else {
                LogUtil.debug(TAG, "sendVoiceReward 失败");
                ToastUtil.showLong(data.getMsg());
            }
        }

        @Override
        public void onError(Throwable e) {
            super.onError(e);
            LogUtil.debug(TAG, "sendVoiceReward 失败");

            ToastUtil.showLong("语音红包领取失败，请稍后重试");

        }
    }

    /**
     * 初始化语音广告
     */
    public final void loadYuyinAd() {
        // Clears any pending reward so that only rewards from this ad are summed, shows the
        // loading indicator and loads a voice ad; the indicator is dismissed on both load
        // outcomes. The local TAG shadows the class constant with the same text and is the one the
        // listener logs with.
        String TAG = "TaskFragment";
        LogUtil.debug(TAG, "initYuyin");
        showLoading();

        //上次未上报的红包置为0
        pendingCoin = 0;
        pendingTxq = 0;
        AdSlot adSlot = new AdSlot.Builder()
                .resourceId("VOICE_AD_RESOURCE_ID")
                .build();

        SpeechVoiceSdk.getAdManger().loadVoiceAd(getContext(), adSlot, new VoiceAdLoadListener() {
            @Override
            public void onAdLoadError(int errorCode, String errorMsg) {
                LogUtil.debug(TAG, "onAdLoadError: errorCode = " + errorCode + ", errorMsg = " + errorMsg);
                ToastUtil.showShort("请稍后再试");
                dismissLoading();
            }

            @Override
            public void onAdLoadSuccess(String tagId) {

                LogUtil.debug(TAG, "onAdLoadSuccess: eCPM = " + tagId);
                // The tag id from the load is handed to showYuyinAd, whose listener takes over the
                // reward flow from here.
                showYuyinAd(tagId);
                dismissLoading();

            }
        });
    }

    private void onSignClick(View v) {
        Navigator.openSignAd(getContext());
    }

    private void onSecondaryClick(View v) {
        Navigator.openStepGoodFortune(getContext());
    }

    private void onWithdrawClick(View v) {
        Navigator.openTixian(getContext());
    }

    private void onPhoneClick(View v) {
        Navigator.openPhoneSuipian(getContext());
    }

    /**
     * Sets RuntimeData's ready flag before opening the video page, on every click.
     */
    private void onVipReadClick(View v) {

        RuntimeData.getInstance().setReady(true);
        Navigator.openVideo(getContext());

    }

    /**
     * Requests the task index with an empty BaseBean body; TaskListCallback rebuilds every
     * list-based section from the reply. It is called on resume, on pull-to-refresh and after each
     * reward report.
     */
    public final void loadTaskList() {
        ApiService service = ApiClient.getInstance().create(ApiService.class);
        ApiClient.getInstance().subscribe(service.getTaskIndex(buildRequestBody(new BaseBean<>())), new TaskListCallback());
    }

    private class TaskListCallback extends FragmentDialogObserver<BaseResultBean<MTaskListData>> {
        private TaskListCallback() {
        }
        @Override
        public void onSuccess(BaseResultBean<MTaskListData> data) {
            // The reply can land after onDestroyView, when there are no views to fill.
            if (binding == null) {
                return;
            }
            if (data.doesSuccess()) {
                // Cleared before the list is replaced, so indexes into the previous list are not
                // reused.
                countdownItems.clear();
                taskListData = data.getData();
                // Walks backwards so that removing a scene 38 row does not shift rows not yet
                // visited; a forward removal would skip the row after each removed one.
                for (int i = taskListData.getTask_list().getDaily().size() - 1; i >= 0; i--) {
                    if (taskListData.getTask_list().getDaily().get(i).getScene() == 38) {
                        taskListData.getTask_list().getDaily().remove(i);
                    }
                }

                LogUtil.debug(TAG, "getTaskInfo 成功");
                // Shares the same List object that is sorted in place a few lines below, so
                // RuntimeData also sees the sorted order.
                RuntimeData.getInstance().setTaskList((ArrayList<MTaskItem>) data.getData().getTask_list().getDaily());
                //如果VIP阅读没有完成的话，则置为可完成
                updateVipTaskStatus(false);

                // 设置有倒计时的view
                for (int i = 0; i < taskListData.getTask_list().getDaily().size(); i++) {
                    // Raises countdownSeconds to the largest remaining wait and tags rows for the
                    // sort: done rows (status 4) get sortId 1, all others 0.
                    MTaskItem item = taskListData.getTask_list().getDaily().get(i);
                    if (item.getSy_time() > 0) {
                        countdownSeconds = countdownSeconds < item.getSy_time() ? item.getSy_time() : countdownSeconds;
                    }
                    if (item.getTask_status() == 4) {
                        item.setSortId(1);
                    } else {
                        item.setSortId(0);
                    }
                }
                // Collections.sort is stable, so unfinished rows (sortId 0) come first in server
                // order and done rows (sortId 1) follow, also in server order.
                Collections.sort(taskListData.getTask_list().getDaily(), new SortComparator());
                // Rows with a countdown, by their place after the sort.
                for (int i = 0; i < taskListData.getTask_list().getDaily().size(); i++) {
                    if (taskListData.getTask_list().getDaily().get(i).getSy_time() > 0) {
                        countdownItems.add(i);
                    }
                }

                //构建签到数据
                updateSignList();
                // The adapter refresh follows the sort and the countdown indexing, so bound
                // positions and countdown indexes refer to the same order.
                updateTaskAdapter();
                updateAwardTaskView();
                // Converts seconds to milliseconds: a largest wait of 30 gives a 30000 ms timer
                // ticking every 1000 ms. The call does nothing if a timer is already running.
                startCountdown(countdownSeconds * 1000);

            } else {
                LogUtil.debug(TAG, "getTaskInfo 失败");

            }
            // binding was checked at the top of this method.
            if (binding.refreshLayout.isRefreshing()) {
                binding.refreshLayout.setRefreshing(false);
            }
        }

        @Override
        public void onError(Throwable e) {
            super.onError(e);
            LogUtil.debug(TAG, "getTaskInfo 失败");
            if (binding != null && binding.refreshLayout.isRefreshing()) {
                binding.refreshLayout.setRefreshing(false);
            }
        }
    }

    /**
     * Forces every scene 34 row to status 1, which draws the go-do button, when vipState is normal
     * and the device OAID is usable. Otherwise it forces status 4, overriding the server's status.
     * The OAID counts as unusable when it is empty or equals the fixed string it is compared with.
     * With reflash true the adapter is re-fed; the list load passes false because
     * updateTaskAdapter runs right after it.
     */
    public final void updateVipTaskStatus(boolean reflash) {
        if (taskListData == null) {
            return;
        }
        boolean isAuthError= TextUtils.isEmpty(PrefsUtils.getDeviceOaid())|| PrefsUtils.getDeviceOaid().equals("00000000-0000-0000-0000-000000000000");
        for (int i = 0; i < taskListData.getTask_list().getDaily().size(); i++) {
            MTaskItem item = taskListData.getTask_list().getDaily().get(i);
            if (item.getScene() == 34) {
                if (vipState.equals(stateNormal)&&!isAuthError) {
                    LogUtil.debug(TAG,"VIP 阅读，状态可完成");
                    item.setTask_status(1);
                }else{
                    LogUtil.debug(TAG,"VIP 阅读，状态已完成");
                    item.setTask_status(4);
                }
            }
        }
        if(reflash) {
            // The adapter exists here, because the only true caller is VipReadLinkCallback, which
            // is reached from a tap on a row the adapter drew.
            adapter.setItems(taskListData.getTask_list().getDaily());
        }
    }

    /**
     * Each tick lowers sy_time by one on every indexed row and redraws it, so the button counts
     * down "30S", "29S" and so on. On finish every indexed row is set to 0, which turns it into a
     * go button, and the index list is emptied.
     */
    public final void startCountdown(long time) {
        if (countingDown) {
            return;
        }
        countingDown = true;
        countDownTimer = new CountDownTimer(time, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                for (int i = 0; i < countdownItems.size(); i++) {
                    taskListData.getTask_list().getDaily().get(countdownItems.get(i)).setSy_time(taskListData.getTask_list().getDaily().get(countdownItems.get(i)).getSy_time() - 1);
                    adapter.notifyItemChanged(countdownItems.get(i));
                }
            }

            @Override
            public void onFinish() {
                for (int i = 0; i < countdownItems.size(); i++) {
                    taskListData.getTask_list().getDaily().get(countdownItems.get(i)).setSy_time(0);
                    adapter.notifyItemChanged(countdownItems.get(i));
                }
                countdownItems.clear();
                countingDown = false;
            }
        }.start();
    }

    /**
     * Cancels and forgets the timer so the next startCountdown can create a new one; the rows keep
     * the sy_time they had reached.
     */
    public final void stopCountdown() {
        if (countDownTimer != null) {
            countDownTimer.cancel();
            countingDown = false;
            countDownTimer = null;
        }
    }

    /**
     * Asks for the next VIP reading link. canLookAd allows one retry: a "non-existent" pool state
     * with canLookAd true requests again with false, so a second "non-existent" ends in the done
     * toast instead of looping.
     */
    public final void requestVipLink(final boolean canLookAd) {
        LogUtil.debug(TAG, "snedGetVipLink  = ");
        ApiService service = ApiClient.getInstance().create(ApiService.class);
        ApiClient.getInstance().subscribe(service.getVipReadNextLink(buildRequestBody(new BaseBean<>())), new VipReadLinkCallback(true, canLookAd));
    }

    private class VipReadLinkCallback extends FragmentDialogObserver<BaseResultBean<MVipReadLinkBean>> {
        private final boolean canLookAd;

        private VipReadLinkCallback(boolean isDialog, boolean canLookAd) {
            super(isDialog);
            this.canLookAd = canLookAd;
        }

        @Override
        public void onSuccess(BaseResultBean<MVipReadLinkBean> data) {
            if (data.doesSuccess()) {
                LogUtil.debug(TAG, "snedGetVipLink success");
                // Stored before branching, so updateVipTaskStatus sees the new state and marks the
                // scene 34 row done for any state other than normal.
                vipState = data.getData().getPool_state();
                if(vipState.equals(stateNormal)) {
                    String link = data.getData().getLink();
                    String recordId = data.getData().getUser_read_record_id();
                    openVipReadLink(recordId, link);
                }else if (vipState.equals(stateNonExistent)&&canLookAd) {
                    requestVipLink(false);
                }else{
                    ToastUtil.showShort("今日任务已完成，请明日继续");
                    updateVipTaskStatus(true);
                }
            } else {
                LogUtil.debug(TAG, "snedGetVipLink 失败");

            }
        }
    }

    /**
     * Pool states compared against the server's pool_state; both are static and not final.
     */
    public static String stateNonExistent = "non-existent";
    public static String stateNormal = "normal";//可用

    /**
     * Resets the dismissed flag before the web page opens, so the overlay event that follows
     * belongs to this link; the page opens with scene 34.
     */
    public final void openVipReadLink(String recordId, String link) {
        vipReadDismissed = false;
        Navigator.openWeb(getContext(), link, 34);
        vipRecordId = recordId;
    }

    private void onRedPacketClick(View view) {
        Navigator.openPhoneSuipian(getContext());
    }

    /**
     * Creates the adapter once, with a click listener that reads the row from taskListData at tap
     * time. Later calls swap in the list and reattach the adapter when the RecyclerView is new
     * after view recreation.
     */
    public final void updateTaskAdapter() {
        if (adapter == null) {
            adapter = new MyAdapter(taskListData.getTask_list().getDaily(), getContext(), new ItemClickListener() {
                @Override
                public void onItemClick(int position) {
                    // The status decides the action: 4 ignores the tap, 3 claims the reward, and
                    // anything else starts the task unless its countdown is still running.
                    MTaskItem task = taskListData.getTask_list().getDaily().get(position);
                    if (task.getTask_status() == 4) {
                        return;
                    } else if (task.getTask_status() == 3) {
                        //可领取
                        requestFinish(task.getId(), position, task.getScene());
                    } else {
                        if (task.getSy_time() > 0) {
                            return;
                        }
                        int scene = task.getScene();
                        // Only taps that start a task are tracked, with the row serialized to
                        // JSON.
                        Analytics.StatTracker.getInstance().track(TAG, "ITEM_CLICK", "CLICK", position, position + "", JsonUtils.toJson(task), scene + "");
                        // Scenes without a case do nothing after the tracking call.
                        switch (scene) {
                            case 1:
                                Navigator.openZpAd(getContext(), task.getId());
                                break;
                            case 2:
                                Navigator.openDatiAd(getContext(), task.getId());
                                break;
                            case 3:
                                Navigator.openCcyAd(getContext(), task.getId());
                                break;
                            case 7:
                            case 16:
                            case 40:
                                // These scenes open a rewarded ad through openScene, which records
                                // the row for onTaskAdCompleted.
                                openSceneAt(scene, position);
                                break;
                            case 41:
                                Navigator.openMainTab(getContext());
                                break;
                            case 34://VIP阅读
                                requestVipLink(true);
                                break;
                            case 11:
                            case 31:
                                Navigator.openVideo(getContext());
                                break;
                            case 8:
                                handleUnlockTaskFor(task);
                                break;
                            case 9:
                                Navigator.openLahuoDialog(getContext(), task.getLogid(), task.getPackagename(), task.getAmount() + "", task.getTxq_num() + "");
                                break;
                            case 10:
                                Navigator.openNewsHome(getContext());
                                break;
                            case 13: // 语音红包
                                loadYuyinAd();
                                break;
                            case 6:
                                Navigator.openSignAd(getContext());
                                break;
                            case 14:
                                Navigator.openZixun(getContext(), task.getId(), task.getTimes(), task.getVtimes(), task.getJg_time());
                                break;
                            case 17:
                                Navigator.openZixunVideoCount(getContext(), task.getId(), task.getTimes(), task.getVtimes(), task.getJg_time());
                                break;
                            case 18:
                                Navigator.openZixunVideoTime(getContext(), task.getId(), task.getTimes(), task.getVtimes(), task.getJg_time(), task.getRate_ad_1());
                                break;
                            case 32:
                                Navigator.openWechatRead(getContext(), task.getId());
                                break;
                            case 15:
                                Navigator.openKanzhuan(getContext(), task.getId());
                                break;
                        }
                    }
                }
            });
            binding.taskList.setAdapter(adapter);
        } else {
            adapter.setItems(taskListData.getTask_list().getDaily());
            if (binding.taskList.getAdapter() != adapter) {
                binding.taskList.setAdapter(adapter);
            }
        }
    }

    /**
     * Opens the task dialog once enough videos are watched. With times 5 and vtimes 3 it shows a
     * toast asking for 2 more videos instead.
     */
    public final void handleUnlockTaskFor(MTaskItem item) {
        if (item.getVtimes() >= item.getTimes()) {
            Navigator.openLaxinDialog(getContext(), item.getLogid(), String.valueOf(item.getAmount()), String.valueOf(item.getTxq_num()));
        } else {
            ToastUtil.showShort("还未解锁，继续看" + (item.getTimes() - item.getVtimes()) + "个视频进行解锁该任务");
        }
    }

    /**
     * Draws each task row from its status, sy_time, show_style and amount fields, and forwards
     * button taps by adapter position to ItemClickListener.
     */
    public static class MyAdapter extends RecyclerView.Adapter<MyAdapter.ItemViewHolder> {

        public List<MTaskItem> items;
        public Context context;
        public ItemClickListener itemClickListener;

        public MyAdapter(List<MTaskItem> items, Context context, ItemClickListener itemClickListener) {
            this.items = items;
            this.context = context;
            this.itemClickListener = itemClickListener;
        }

        @NonNull
        @Override
        public ItemViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_task_task, parent, false);
            return new ItemViewHolder(itemView);
        }

        @Override
        public void onBindViewHolder(@NonNull ItemViewHolder holder, int position) {
            MTaskItem item = items.get(position);
            holder.title.setText(item.getTitle());
            // Scene 8 rows show unlock progress instead of the server description, and never show
            // the progress bar.
            if (item.getScene() == 8) {
                holder.content.setTextColor(context.getResources().getColor(R.color.light_blue_A400));
                if (item.getVtimes() >= item.getTimes()) {
                    holder.content.setText("任务已解锁，可以做该任务了");
                } else {
                    holder.content.setText("还未解锁，继续看" + (item.getTimes() - item.getVtimes()) + "个视频进行解锁该任务");
                }
            } else {
                if (item.getScene() == 34) {
                    holder.content.setTextColor(context.getResources().getColor(R.color.light_blue_A400));
                } else {
                    holder.content.setTextColor(context.getResources().getColor(R.color.c_999999));
                }
                holder.content.setText(item.getDesc());
            }
            // Button state: status 4 is done for today and status 3 is claimable. Otherwise a
            // positive sy_time shows the remaining seconds, such as "12S", in the inactive style.
            if (item.getTask_status() == 4) {
                holder.signButton.setText("明天继续");
                holder.signButton.setBackgroundResource(R.drawable.dw_home_btn_undo);
                if (item.getScene() == 8) {
                    holder.content.setText("今天已完成该任务，明日可继续！");
                }
            } else if (item.getTask_status() == 3) {
                holder.signButton.setText("领取");
                holder.signButton.setBackgroundResource(R.drawable.dw_home_btn_do);

            } else {
                if (item.getSy_time() > 0) {
                    holder.signButton.setText(item.getSy_time() + "S");
                    holder.signButton.setBackgroundResource(R.drawable.dw_home_btn_undo);
                } else {
                    holder.signButton.setText("去完成");
                    holder.signButton.setBackgroundResource(R.drawable.dw_home_btn_do);
                }
            }
            // A times value of 0 hides the progress, which also keeps the division by times below
            // from dividing by zero.
            if (item.getTimes() == 0 || item.getScene() == 8) {
                holder.progressNum.setVisibility(View.INVISIBLE);
                holder.progressBar.setVisibility(View.INVISIBLE);
            } else {
                // vtimes is capped at times for display, so 5 of 3 shows "3/3" and a full bar.
                int vtimes = item.getVtimes();
                if (item.getVtimes() > item.getTimes()) {
                    vtimes = item.getTimes();
                }
                // show_style 0 shows no progress and 2 puts "vtimes/times" into the title. Any
                // other value shows the bar and the counter unless the row is done.
                if (item.getShow_style() == 0) {
                    holder.title.setText(item.getTitle());
                    holder.progressNum.setVisibility(View.INVISIBLE);
                    holder.progressBar.setVisibility(View.INVISIBLE);
                } else if (item.getShow_style() == 2) {
                    holder.title.setText(item.getTitle() + "(" + vtimes + "/" + item.getTimes() + ")");
                    holder.progressNum.setVisibility(View.INVISIBLE);
                    holder.progressBar.setVisibility(View.INVISIBLE);
                } else {
                    if (item.getTask_status() == 4) {
                        holder.progressNum.setVisibility(View.INVISIBLE);
                        holder.progressBar.setVisibility(View.INVISIBLE);
                    } else {
                        // Integer percent: 2 of 3 gives 200 / 3 = 66.
                        holder.progressBar.setProgress(vtimes * 100 / item.getTimes());
                        holder.progressBar.setVisibility(View.VISIBLE);
                        // Scene 18 passes both counts through DeviceInfo.formatMinutes before
                        // joining them with a slash.
                        if(item.getScene()==18){
                            String value=DeviceInfo.formatMinutes(item.getTimes());
                            String value2=DeviceInfo.formatMinutes(vtimes);
                            holder.progressNum.setText(value2+"/"+value);
                            holder.progressNum.setVisibility(View.VISIBLE);
                        }else {
                            holder.progressNum.setText(vtimes + "/" + item.getTimes());
                            holder.progressNum.setVisibility(View.VISIBLE);
                        }
                    }

                }

            }

            String showAmount = item.getShow_amount();
            // A coin amount is shown when show_amount is non-empty and is either longer than one
            // character or a single digit above 0. So "0" falls to the voucher-only branch, while
            // "5" and "12" show coins; "12" is never parsed because the length test already
            // passes.
            if (!TextUtils.isEmpty(showAmount) && (showAmount.length() != 1 || Integer.parseInt(item.getShow_amount()) > 0)) {
                holder.icon.setBackgroundResource(R.mipmap.ic_task_coin_un);
                holder.count.setText(item.getShow_amount());
                if (item.getHigh_icon() == 1) {
                    holder.iconHigh.setVisibility(View.VISIBLE);
                } else {
                    holder.iconHigh.setVisibility(View.INVISIBLE);
                }
                // The voucher amount shows beside the coins unless it is empty or the string "0".
                if (!TextUtils.isEmpty(item.getShow_txq_num()) && !"0".equals(item.getShow_txq_num())) {
                    holder.txjCount.setText(item.getShow_txq_num());
                    holder.txjIcon.setVisibility(View.VISIBLE);
                    holder.txjCount.setVisibility(View.VISIBLE);
                    if (item.getHigh_icon() == 1) {
                        holder.txjHigh.setVisibility(View.VISIBLE);
                    } else {
                        holder.txjHigh.setVisibility(View.INVISIBLE);
                    }
                } else {
                    holder.txjHigh.setVisibility(View.INVISIBLE);
                    holder.txjIcon.setVisibility(View.INVISIBLE);
                    holder.txjCount.setVisibility(View.INVISIBLE);
                }
            } else {
                holder.txjHigh.setVisibility(View.INVISIBLE);
                holder.txjIcon.setVisibility(View.INVISIBLE);
                holder.txjCount.setVisibility(View.INVISIBLE);
                // Without a coin amount, the main icon and count switch to the voucher figure.
                holder.count.setText(item.getShow_txq_num());
                holder.icon.setBackgroundResource(R.mipmap.ic_icon_txj);
                if (item.getHigh_icon() == 1) {
                    holder.iconHigh.setVisibility(View.VISIBLE);
                } else {
                    holder.iconHigh.setVisibility(View.INVISIBLE);
                }
            }


            // Each bind installs a new listener that carries this bind's position.
            holder.signButton.setOnClickListener(view -> {
                if (itemClickListener != null) {
                    itemClickListener.onItemClick(position);
                }
            });
        }

        @Override
        public int getItemCount() {
            // A null list yields zero rows.
            return items == null ? 0 : items.size();
        }

        /**
         * Replaces the list reference and redraws all rows. Callers pass the live daily list, so
         * later in-place edits appear after notifyItemChanged.
         */
        public void setItems(List<MTaskItem> items) {
            this.items = items;
            notifyDataSetChanged();
        }

        /**
         * Looks up the row views once per holder; title, content and icon use ids from a separate
         * R class, so the item layout must declare those ids.
         */
        public static class ItemViewHolder extends RecyclerView.ViewHolder {
            public TextView title;
            public TextView content;
            public TextView signButton;
            public TextView progressNum;
            public TextView count;
            public ProgressBar progressBar;
            public ImageView icon;
            public TextView iconHigh;
            public ImageView txjIcon;
            public TextView txjCount;
            public TextView txjHigh;

            public ItemViewHolder(@NonNull View itemView) {
                super(itemView);
                title = itemView.findViewById(com.kwad.sdk.R.id.title);
                content = itemView.findViewById(com.kwad.sdk.R.id.content);
                signButton = itemView.findViewById(R.id.sign_btn);
                count = itemView.findViewById(R.id.count);
                progressNum = itemView.findViewById(R.id.progress_num);
                progressBar = itemView.findViewById(R.id.progress);
                iconHigh = itemView.findViewById(R.id.icon_high);
                txjIcon = itemView.findViewById(R.id.txj);
                icon = itemView.findViewById(com.kwad.sdk.R.id.icon);
                txjCount = itemView.findViewById(R.id.txj_count);
                txjHigh = itemView.findViewById(R.id.txj_high);
            }
        }
    }

    /**
     * Receives the adapter position of the tapped row button.
     */
    public interface ItemClickListener {
        void onItemClick(int position);
    }

    /**
     * Adds a 10-pixel gap below each row.
     */
    public class SpacingItemDecoration extends RecyclerView.ItemDecoration {
        @Override
        public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
            outRect.set(0, 0, 0, 10);
        }
    }

    /**
     * Orders by sortId ascending; the subtraction cannot overflow for the 0 and 1 values set in
     * TaskListCallback.
     */
    public static class SortComparator implements Comparator<MTaskItem> {
        @Override
        public int compare(MTaskItem o1, MTaskItem o2) {
            return o1.getSortId() - o2.getSortId();
        }
    }

    /**
     * 打开激励场景
     * @param scene
     * @param position
     */
    public final void openSceneAt(int scene, int position) {
        // Pass-through to openScene, used by the row click handler.
        openScene(scene,position);
    }

    /**
     * Reports a finished ad for scenes other than 40 to getZpAdReward, with the task id and the
     * ad's verify string; AdSuccessCallback credits the reply.
     */
    public final void requestVideoSuccess(long id, String verify, int scene) {
        ApiService service = ApiClient.getInstance().create(ApiService.class);
        ApiClient.getInstance().subscribe(service.getZpAdReward(buildRequestBody(new CTaskBean(id, verify))), new AdSuccessCallback(scene));
    }

    /**
     * Replaces the pending amounts with the reply and adds them to RuntimeData. It then reloads
     * the list and shows the reward screen for the scene through reportPendingReward, which zeroes
     * the amounts.
     */
    private class AdSuccessCallback extends FragmentDialogObserver<BaseResultBean<MAdSuccess>> {
        private final int scene;
        private AdSuccessCallback(int scene) {
            this.scene = scene;
        }
        @Override
        public void onSuccess(BaseResultBean<MAdSuccess> data) {
            if (data.doesSuccess()) {
                LogUtil.debug(TAG, "sendVideoLooked 成功");
                pendingCoin = data.getData().getAmount();
                pendingTxq = data.getData().getTxq_num();
                RuntimeData.getInstance().addCoins(data.getData().getAmount());
                RuntimeData.getInstance().addWithdrawable(data.getData().getTxq_num());

                // The reload runs asynchronously, and the reward screen below does not wait for
                // it.
                loadTaskList();
                reportPendingReward(scene);
            } else {
                LogUtil.debug(TAG, "sendVideoLooked 失败");
            }

        }

        @Override
        public void onError(Throwable e) {
            super.onError(e);
            LogUtil.debug(TAG, "sendVideoLooked 失败");
        }
    }

    //处理待领取的广告奖励
    public void reportPendingReward(int scene) {
        // Shows the reward screen when either pending amount is positive, then zeroes both in all
        // cases. 0 coins and 2 vouchers still shows the screen; 0 and 0 shows nothing.
        long coin = pendingCoin;
        if (coin > 0 || pendingTxq > 0) {
            showCoinReward(scene, coin + "", pendingTxq + "");
        }
        pendingCoin = 0;
        pendingTxq = 0;
    }

    /**
     * Reports a finished scene 26 ad with its verify string. The pending amounts are zeroed first;
     * DoubleAwardCallback sets and clears them itself.
     */
    public final void sendCollectionPhone(String verify) {
        LogUtil.debug(TAG, "sendCollectionPhone  = ");
        pendingCoin = 0;
        pendingTxq = 0;
        ApiService service = ApiClient.getInstance().create(ApiService.class);
        ApiClient.getInstance().subscribe(service.sendPhoneFragment(buildRequestBody(new CPhoneCollectionBean(verify))), new DoubleAwardCallback(false));
    }

    /**
     * Credits coins, vouchers and today's earnings and copies the new challenge flag and level
     * into phoneData. It redraws the strip and shows the extended reward screen when any of the
     * three amounts is positive.
     */
    private class DoubleAwardCallback extends FragmentDialogObserver<BaseResultBean<MPhoneSendData>> {
        private DoubleAwardCallback(boolean isDialog) {
            super(isDialog);
        }

        @Override
        public void onSuccess(BaseResultBean<MPhoneSendData> data) {
            if (data.doesSuccess()) {
                RuntimeData.getInstance().addCoins(data.getData().getAward());
                RuntimeData.getInstance().addWithdrawable(data.getData().getTxq_num());
                RuntimeData.getInstance().addTodayEarn(data.getData().getFragment_award());
                // phoneData is expected to be loaded here, because startPhoneChallenge checks it
                // before opening the scene 26 ad.
                phoneData.setCan_challenge(data.getData().isCan_challenge());
                phoneData.setCurrent_challenge_level(data.getData().getCurrent_challenge_level());
                updatePhoneChallenges();
                pendingCoin = data.getData().getAward();
                pendingTxq = data.getData().getTxq_num();
                long pendingTodayEarn = data.getData().getFragment_award();
                if (pendingCoin > 0 || pendingTxq > 0 || pendingTodayEarn > 0) {
                    showExtraRewardDialog(26, String.valueOf(pendingCoin), String.valueOf(pendingTxq), "", String.valueOf(pendingTodayEarn));
                }
                pendingCoin =0;
                pendingTxq =0;
            } else {
                LogUtil.debug(TAG, "sendDoubleAward 失败");
            }
        }

        @Override
        public void onError(Throwable e) {
            super.onError(e);
            LogUtil.debug(TAG, "sendDoubleAward 失败");

        }
    }

    /**
     * 7日签到
     */

    public void loadSignInfo() {
        // Fetches the sign data kept in signData for the progress text; updateSignList draws the
        // sign day strip itself from the task list's signs block.
        ApiService service = ApiClient.getInstance().create(ApiService.class);
        ApiClient.getInstance().subscribe(service.getSignInfo(buildRequestBody(new BaseBean<>())), new SignInfoCallback());
    }

    private class SignInfoCallback extends FragmentDialogObserver<BaseResultBean<MSignData>> {
        private SignInfoCallback() {
        }

        @Override
        public void onSuccess(BaseResultBean<MSignData> data) {
            if (data.doesSuccess()) {
                LogUtil.debug(TAG, "getSignInfo 成功");
                signData = data.getData();
                if (binding != null) {
                    updateSignProgress();
                }
            } else {
                LogUtil.debug(TAG,"getSignInfo 失败");
            }
        }

        @Override
        public void onError(Throwable e) {
            super.onError(e);
            LogUtil.debug(TAG,"getSignInfo 失败");
        }
    }

    /**
     * 7天签到
     */
    public final void updateSignList() {
        // Draws up to seven sign days from taskListData's signs block: days before sevenSignDays
        // as signed, later days with their day label and an optional badge. With sevenSignDays 2,
        // days 1 and 2 show the signed mark and days 3 to 7 show "3天" to "7天". The sign button
        // text follows isSignToday.
        int size = taskListData.getSigns().getInfo().size();
        // Capped at the seven day views; a shorter list leaves the remaining views as they were.
        if (size > 7) {
            size = 7;
        }
        int signedDays = taskListData.getSigns().getUser().getIsSignDays();
        int signDays = taskListData.getSigns().getUser().getSevenSignDays();
        for (int i = 0; i < size; i++) {
            MSignData.Info info = taskListData.getSigns().getInfo().get(i);
            if (i < signDays) {
                // Type 3 uses the voucher icon. Other types use the coin icon, which is the same
                // for either is_ecpm value.
                if (info.getType() == 3) {
                    signItemViews.get(i).day.setBackgroundResource(R.mipmap.icon_txj_do);
                } else {
                    if (info.getIs_ecpm() == 1) {
                        signItemViews.get(i).day.setBackgroundResource(R.mipmap.ic_task_coin_sign);
                    } else {
                        signItemViews.get(i).day.setBackgroundResource(R.mipmap.ic_task_coin_sign);
                    }
                }
                signItemViews.get(i).dayStatusDo.setVisibility(View.VISIBLE);
                signItemViews.get(i).dayStatus.setVisibility(View.INVISIBLE);
                signItemViews.get(i).des.setVisibility(View.INVISIBLE);
                signItemViews.get(i).count.setTextColor(getResources().getColor(R.color.color_sign_do));
            } else {
                if (info.getType() == 3) {
                    signItemViews.get(i).day.setBackgroundResource(R.mipmap.icon_txj);
                } else {
                    if (info.getIs_ecpm() == 1) {
                        signItemViews.get(i).day.setBackgroundResource(R.mipmap.ic_task_coin_un);
                    } else {
                        signItemViews.get(i).day.setBackgroundResource(R.mipmap.ic_task_coin_un);
                    }
                }
                signItemViews.get(i).dayStatusDo.setVisibility(View.INVISIBLE);
                signItemViews.get(i).dayStatus.setVisibility(View.VISIBLE);
                signItemViews.get(i).dayStatus.setText((i + 1) + "天");
                signItemViews.get(i).count.setTextColor(getResources().getColor(R.color.color_sign_undo));
                if (TextUtils.isEmpty(info.getRight_icon())) {
                    signItemViews.get(i).des.setVisibility(View.INVISIBLE);
                } else {
                    signItemViews.get(i).des.setText(info.getRight_icon());
                    // The seventh day's badge uses the larger background.
                    if (i == 6) {
                        signItemViews.get(i).des.setBackgroundResource(R.mipmap.ic_sign_bg_more);
                    } else {
                        signItemViews.get(i).des.setBackgroundResource(R.mipmap.ic_sign_bg_normal);
                    }
                    signItemViews.get(i).des.setVisibility(View.VISIBLE);
                }
            }
        }
        if (taskListData.getSigns().getUser().getIsSignToday() == 1) {
            binding.signButton.setText("明天继续");
            binding.signButton.setBackgroundResource(R.drawable.dw_home_btn_undo);
        } else {
            binding.signButton.setText("去签到");
            binding.signButton.setBackgroundResource(R.drawable.dw_home_btn_do);
        }
        binding.signLayout.setVisibility(View.VISIBLE);
    }

    /**
     * 处理打开激励
     *
     * @param type
     * @param position
     */
    public final void openScene(int type, int position) {
        // Records the row and suppresses the next list reload before leaving for the ad, so
        // onTaskAdCompleted finds the same row at selectedPosition. Scene 26 opens with its prompt
        // texts; every other scene opens without them.
        selectedPosition = position;
        skipNextRefresh = true;
        if (type == 26) {
            startSceneTaskWithDialog(type, "fra_task", "每日闯关换手机","必得手机碎片","更有海量金币、提现券");
        } else {
            startSceneTask(type, "fra_task");
        }
    }

    /**
     * 闯关换手机
     */
    private void onPhoneChallengeClick(View view) {
        startPhoneChallenge();
    }

    /**
     * Opens scene 26 only when phoneData is loaded and can_challenge is true. The position 0 it
     * records is not read by the scene 26 completion path, which goes to sendCollectionPhone.
     */
    public final void startPhoneChallenge() {
        if (phoneData != null && phoneData.isCan_challenge()) {
            openScene(26, 0);
        } else {
            ToastUtil.showLong("请明天继续闯关换手机");
        }
    }

    /**
     * Latest challenge state. PhoneDataCallback replaces it and DoubleAwardCallback updates its
     * flag and level.
     */
    public MPhoneData phoneData;

    /** Loads the phone-piece challenge state for the challenge strip and button. */
    public final void loadPhoneData() {
        ApiService service = ApiClient.getInstance().create(ApiService.class);
        ApiClient.getInstance().subscribe(service.getPhoneData(buildRequestBody(new BaseBean<>())), new PhoneDataCallback());
    }

    /**
     * Failures are ignored, and the strip keeps its previous state.
     */
    private class PhoneDataCallback extends FragmentDialogObserver<BaseResultBean<MPhoneData>> {
        @Override
        public void onSuccess(BaseResultBean<MPhoneData> data) {
            if (data.doesSuccess()) {
                phoneData = data.getData();
                updatePhoneChallenges();
            }
        }
    }

    /**
     * Shows the loaded voice ad. Each reward verification calls sendVoiceReward, and closing the
     * ad shows the summed pending reward under scene 13.
     */
    public final void showYuyinAd(final String verify) {
        LogUtil.debug(TAG, "showYuyin");
        SpeechVoiceSdk.getAdManger().showVoiceAd(getContext(), new SimpleVoiceAdListener() {

            @Override
            public void onAdError(int errorCode) {
                LogUtil.debug(TAG, "onAdError: errorCode = " + errorCode);
                super.onAdError(errorCode);
                // For this one error code the ad is loaded again, which also clears the pending
                // amounts.
                if (errorCode == 8011) {
                    loadYuyinAd();
                }
            }

            @Override
            public void onAdClose() {
                LogUtil.debug(TAG, "onAdClose");
                super.onAdClose();
                reportPendingReward(13);
            }

            @Override
            public void onRewardVerify(String rewardVerify, String tagId, String iCPM) {
                super.onRewardVerify(rewardVerify, tagId, iCPM);
                // iCPM is a string here. Multiplying by 1000 before sendVoiceReward divides by 100
                // gives a net factor of 10; a non-numeric string makes Float.parseFloat throw
                // NumberFormatException.
                sendVoiceReward(tagId, Float.parseFloat(iCPM) * 1000, 1);
            }


        });
    }

    /**
     * Resets the ticker to the first entry and shows it, or hides the tip line when RuntimeData
     * has no tips. The Handler is created on the thread running onViewCreated, so posted rotations
     * run on the main thread.
     */
    public final void initTipRotation() {
        tipList =RuntimeData.getInstance().getTxTips();
        if (tipHandler == null) {
            tipHandler = new Handler();
        }
        tipIndex = 0;
        if (tipList.size() > 0) {
            rotateTipText();
            binding.tipText.setVisibility(View.VISIBLE);
        } else {
            binding.tipText.setVisibility(View.GONE);
        }
    }

    /**
     * Shows the current entry's nickname joined to the next entry's title, then advances and
     * reposts itself after 2000 ms. With three tips the shown pairs are 0+1, 1+2 and 2+0, after
     * which the index returns to 0. Calling removeCallbacks first keeps a single pending post even
     * when onResume also calls this.
     */
    public final void rotateTipText() {
        if (tipList != null && tipList.size() > 0) {
            //当前昵称与下一条标题拼接展示
            int nextIndex = tipIndex + 1;
            if(nextIndex>=tipList.size()){
                nextIndex=0;
            }
            String text = tipList.get(tipIndex).getNickname() + tipList.get(nextIndex).getTitle();
            binding.tipText.setText(text);
            tipIndex++;
            if (tipIndex >= tipList.size()) {
                tipIndex = 0;
                // The list is re-read only at wrap-around, so a changed list takes effect at the
                // start of a cycle.
                tipList =RuntimeData.getInstance().getTxTips();
            }
            tipHandler.removeCallbacks(tipRotateTask);
            tipHandler.postDelayed(tipRotateTask, 2000);
        }
    }


    private void onRewardBannerClick(View view) {
        Navigator.openTxqMy(getContext());
    }

    /**
     * Handler for the award section's withdraw button, attached in updateAwardTaskView.
     */
    private void onWithdrawBannerClick(View view) {
        Navigator.openTixian(getContext());
    }

    /**
     * Hides the award section when the reply has no award_task. Otherwise it labels seven days and
     * picks the button image from status 1 to 4. Click handlers are attached again on every
     * redraw.
     */
    public final void updateAwardTaskView() {
        if(taskListData.getAward_task()==null){
            binding.awardTaskLayout.setVisibility(View.GONE);
            return;
        }

        binding.awardDaysText.setText("已完成" + taskListData.getAward_task().getSuccess_count() + "天");
        for (int i = 0; i < 7; i++) {
            changeItemViews.get(i).dayText.setText("第" + (i + 1) + "天");
            // A missing or short log_list, or a sign_status other than 2, draws the day as not
            // withdrawn; a log_list of three entries leaves days 4 to 7 unmarked.
            if (taskListData.getAward_task().getLog_list() == null || taskListData.getAward_task().getLog_list().size() <= i || taskListData.getAward_task().getLog_list().get(i).getSign_status() != 2) {
                changeItemViews.get(i).dayText.setTextColor(getContext().getResources().getColor(R.color.c_normal));
                changeItemViews.get(i).statusText.setTextColor(getContext().getResources().getColor(R.color.c_normal));
                changeItemViews.get(i).iconText.setTextColor(getContext().getResources().getColor(R.color.color_task_un));
                changeItemViews.get(i).statusText.setText("未提");
                changeItemViews.get(i).iconText.setText(R.string.icon_task_un);
            } else {
                changeItemViews.get(i).dayText.setTextColor(getContext().getResources().getColor(R.color.color_normal));
                changeItemViews.get(i).statusText.setTextColor(getContext().getResources().getColor(R.color.color_normal));
                changeItemViews.get(i).iconText.setTextColor(getContext().getResources().getColor(R.color.color_normal));
                changeItemViews.get(i).statusText.setText("已提");
                changeItemViews.get(i).iconText.setText(R.string.icon_task_do);
            }
        }
        // Statuses 3 and 4 also change the section background. Status 1, status 2 and unknown
        // values change only the button.
        if (taskListData.getAward_task().getStatus() == 1) {
            binding.awardButton.setBackgroundResource(R.mipmap.ic_task_change_info);
        } else if (taskListData.getAward_task().getStatus() == 2) {
            binding.awardButton.setBackgroundResource(R.mipmap.ic_task_change_fail);
        } else if (taskListData.getAward_task().getStatus() == 3) {
            // 可领取
            binding.awardTaskBg.setBackgroundResource(R.drawable.dw_task_seven_success_bg);
            binding.awardButton.setBackgroundResource(R.mipmap.ic_task_change_get);
        } else if (taskListData.getAward_task().getStatus() == 4) {
            binding.awardTaskBg.setBackgroundResource(R.drawable.dw_task_seven_get_bg);
            binding.awardButton.setBackgroundResource(R.mipmap.ic_task_change_success);
        } else {
            binding.awardButton.setBackgroundResource(R.mipmap.ic_task_change_info);
        }
        binding.awardTaskLayout.setVisibility(View.VISIBLE);
        binding.awardButton.setOnClickListener(this::onAwardClaimClick);
        binding.awardWithdrawButton.setOnClickListener(this::onWithdrawBannerClick);


    }

    /**
     * Only status 3 sends a claim for user_task_id; any other status opens the withdraw page
     * instead. A successful claim reloads the list, which redraws the section with the new status.
     */
    public final void claimAwardTask() {
        if (taskListData.getAward_task().getStatus() != 3) {
            Navigator.openTixian(getContext());
            return;
        }
        ApiService service = ApiClient.getInstance().create(ApiService.class);
        ApiClient.getInstance().subscribe(service.getTaskInfoAward(buildRequestBody(new CTaskAward(taskListData.getAward_task().getUser_task_id()))), new GetAwardCallback());
    }

    private class GetAwardCallback extends FragmentDialogObserver<BaseResultBean> {

        private GetAwardCallback() {
        }
        @Override
        public void onSuccess(BaseResultBean data) {
            if (data.doesSuccess()) {
                LogUtil.debug(TAG, "sendGetAward 成功");
                ToastUtil.showLong("领取成功");

                loadTaskList();
            } else {
                LogUtil.debug(TAG, "sendGetAward 失败");
                ToastUtil.showLong(data.getMsg());
            }

        }

        @Override
        public void onError(Throwable e) {
            super.onError(e);
            LogUtil.debug(TAG, "sendGetAward 失败");
            ToastUtil.showLong("领取失败");
        }
    }


    private void onAwardClaimClick(View view) {
        claimAwardTask();
    }

    /**
     * Scene 40 counterpart of requestVideoSuccess, posting to createTaskProcess.
     */
    public final void requestVideoAward(long taskId, String verify, int scene) {
        ApiService service = ApiClient.getInstance().create(ApiService.class);
        ApiClient.getInstance().subscribe(service.createTaskProcess(buildRequestBody(new CTaskBean(taskId, verify))), new AdAwardCreateCallback(scene));
    }

    /**
     * Same flow as AdSuccessCallback, except that the reply's gold field is used as the coin
     * amount.
     */
    private class AdAwardCreateCallback extends FragmentDialogObserver<BaseResultBean<MAdAwardCreate>> {
        private final int scene;

        private AdAwardCreateCallback(int scene) {
            this.scene = scene;
        }

        @Override
        public void onSuccess(BaseResultBean<MAdAwardCreate> data) {
            if (data.doesSuccess()) {
                LogUtil.debug(TAG, "sendVideoLooked 成功");
                pendingCoin = data.getData().getGold();
                pendingTxq = data.getData().getTxq_num();
                RuntimeData.getInstance().addCoins(data.getData().getGold());
                RuntimeData.getInstance().addWithdrawable(data.getData().getTxq_num());
                loadTaskList();
                reportPendingReward(scene);
            } else {
                LogUtil.debug(TAG, "sendVideoLooked 失败");
            }
        }

        @Override
        public void onError(Throwable e) {
            super.onError(e);
            LogUtil.debug(TAG, "sendVideoLooked 失败");
        }
    }

    /**
     * Zeroes the pending amounts, then picks the report endpoint: scene 40 goes to
     * createTaskProcess, and every other scene that reaches here goes to getZpAdReward.
     */
    public final void dispatchTaskRequest(long taskId, String taskUserInfo, int scene) {
        pendingCoin = 0;
        pendingTxq = 0;
        if (scene == 40) {
            requestVideoAward(taskId, taskUserInfo, scene);
        } else {
            requestVideoSuccess(taskId, taskUserInfo, scene);
        }

    }


    /**
     * 处理过关数据
     */
    public final void updatePhoneChallenges() {
        // Redraws one row view per challenge, so the challenge list must have at most seven
        // entries. Icons come from show_type (4, 2, 3 or other), in color for levels at or above
        // the current level while challenging is allowed, gray otherwise. With current level 3,
        // levels 1 and 2 read as passed and level 3 as current. The row at index 3 reads "第4关",
        // numbered by row and not by level.
        if(phoneData==null || binding == null){
            return;
        }
        for (int i = 0; i < phoneData.getChallenges().size(); i++) {
            PhoneListItem item = phoneData.getChallenges().get(i);
            if (item.getShow_type() == 4) {
                if (phoneData.isCan_challenge() && item.getLevel() >= phoneData.getCurrent_challenge_level()) {
                    // 可闯关
                    phoneItemViews.get(i).dayIcon.setBackgroundResource(R.mipmap.ic_phone_baoxiang);
                } else {
                    phoneItemViews.get(i).dayIcon.setBackgroundResource(R.mipmap.ic_phone_baoxiang_gray);
                }
            } else if (item.getShow_type() == 2) {
                if (phoneData.isCan_challenge() && item.getLevel() >= phoneData.getCurrent_challenge_level()) {
                    // 可闯关
                    phoneItemViews.get(i).dayIcon.setBackgroundResource(R.mipmap.ic_phone_txq);
                } else {
                    phoneItemViews.get(i).dayIcon.setBackgroundResource(R.mipmap.ic_phone_txq_gray);
                }
            } else if (item.getShow_type() == 3) {
                if (phoneData.isCan_challenge() && item.getLevel() >= phoneData.getCurrent_challenge_level()) {
                    // 可闯关
                    phoneItemViews.get(i).dayIcon.setBackgroundResource(R.mipmap.ic_phone_suipian);
                } else {
                    phoneItemViews.get(i).dayIcon.setBackgroundResource(R.mipmap.ic_phone_suipian_gray);
                }
            } else {
                if (phoneData.isCan_challenge() && item.getLevel() >= phoneData.getCurrent_challenge_level()) {
                    // 可闯关
                    phoneItemViews.get(i).dayIcon.setBackgroundResource(R.mipmap.ic_phone_coin);
                } else {
                    phoneItemViews.get(i).dayIcon.setBackgroundResource(R.mipmap.ic_phone_coin_gray);
                }
            }
            phoneItemViews.get(i).dayStatusDoText.setVisibility(View.INVISIBLE);
            phoneItemViews.get(i).dayStatusText.setVisibility(View.VISIBLE);

            // The order of the tests matters: without challenge rights every row reads as passed,
            // even levels above the current one.
            if (!phoneData.isCan_challenge()) {
                phoneItemViews.get(i).dayStatusText.setText("过关");
                phoneItemViews.get(i).dayStatusText.setTextColor(getResources().getColor(com.kwad.sdk.R.color.ksad_gray_9c));
            } else if (item.getLevel() > phoneData.getCurrent_challenge_level()) {
                // 可闯关
                phoneItemViews.get(i).dayStatusText.setText("第" + (i + 1) + "关");
                phoneItemViews.get(i).dayStatusText.setTextColor(getResources().getColor(R.color.color_phone_can));
            } else if (item.getLevel() == phoneData.getCurrent_challenge_level()) {
                // 当前闯关
                phoneItemViews.get(i).dayStatusText.setText("当前");
                phoneItemViews.get(i).dayStatusText.setTextColor(getResources().getColor(R.color.color_phone_can));
            } else {
                // 已过关
                phoneItemViews.get(i).dayStatusText.setText("过关");
                phoneItemViews.get(i).dayStatusText.setTextColor(getResources().getColor(com.kwad.sdk.R.color.ksad_gray_9c));
            }


            if (TextUtils.isEmpty(item.getTitle())) {
                phoneItemViews.get(i).desText.setVisibility(View.INVISIBLE);
            } else {
                phoneItemViews.get(i).desText.setText(item.getTitle());
                if (i == 6) {
                    phoneItemViews.get(i).desText.setBackgroundResource(R.mipmap.ic_sign_bg_more);
                } else {
                    phoneItemViews.get(i).desText.setBackgroundResource(R.mipmap.ic_sign_bg_normal);
                }
                phoneItemViews.get(i).desText.setVisibility(View.VISIBLE);
            }
        }
        // The button image mirrors can_challenge; a tap still goes through startPhoneChallenge's
        // own check.
        if (phoneData.isCan_challenge()) {
            // 可闯关
            binding.phoneChallengeButton.setBackgroundResource(R.mipmap.ic_phone_chuangguan);
        } else {
            binding.phoneChallengeButton.setBackgroundResource(R.mipmap.ic_phone_chuangguan_gray);
        }
        binding.phoneChallengeLayout.setVisibility(View.VISIBLE);
    }


}
