/*
 * Shows the phone-fragment challenge screen: a progress bar toward 200 fragments, seven challenge
 * rows and a paged list of fragment records. On creation it fills the row bindings, then requests
 * the challenge data, whose callback stores phoneData and redraws the rows. It also loads the
 * first list page, and further pages load as the list reaches its bottom. Starting a challenge
 * opens a reward dialog. When the video closes, the ad's eCPM from logAdInfo is sent as the
 * collection id, and PhoneSendCallback credits the award and opens the reward screen.
 */
package com.xq.qyad.ui.mine;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.hzrslkj.zlw.R;
import com.xq.qyad.bean.BaseBean;
import com.xq.qyad.bean.CPhoneCollectionBean;
import com.xq.qyad.bean.MPhoneFragmentListData;
import com.xq.qyad.bean.sign.MPhoneData;
import com.xq.qyad.bean.sign.PhoneListItem;
import com.xq.qyad.databinding.ActivityPhoneSuipianBinding;
import com.xq.qyad.databinding.ItemTaskPhoneBinding;
import com.xq.qyad.ui.BaseAdActivity;
import com.xq.qyad.ui.dialog.RewardAdFullActivity;

import ad.http.request.RequestHelper;
import app.api.ApiClient;
import app.api.ApiService;
import app.launch.JsonUtils;
import app.launch.LogUtil;
import app.launch.RuntimeData;
import app.launch.ToastUtil;
import ad.bean.AdEvent;
import com.qmuiteam.qmui.util.QMUIStatusBarHelper;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class PhoneSuipianActivity
        extends BaseAdActivity {
    public ActivityPhoneSuipianBinding binding;
    /**
     * Backing list for the adapter: page 1 replaces it with the parsed list, and later pages
     * append to it.
     */
    public ArrayList<MPhoneFragmentListData.MPhoneItem> phoneItems;
    public MyAdapter adapter;
    /**
     * Last ad event reported through logAdInfo; onVideoClosed reads its eCPM.
     */
    public AdEvent userInfo;
    /**
     * Row bindings in stage order, filled by initProgress; index i matches challenge i in
     * phoneData.
     */
    public ArrayList<ItemTaskPhoneBinding> itemBindings = new ArrayList<>();
    public boolean isHuawei;
    /**
     * Set by PhoneDataCallback and updated in place by PhoneSendCallback; it stays null until the
     * first successful reply.
     */
    public MPhoneData phoneData;
    /**
     * Paging state: page is the last page loaded with status 1, and hasMore turns false once a
     * page returns no items.
     */
    public boolean hasMore = true;
    public int page = 1;
    public Long fragmentCount = 0L;
    /**
     * Filled and cleared by PhoneSendCallback around its call to openRewardAd.
     */
    public long awardCoins = 0L;
    public long awardTxq = 0L;

    /**
     * Needs logAdInfo to have run first, since userInfo is read here. The eCPM becomes the
     * fragment id sent to the server, and ads are enabled again before that request goes out.
     */
    @Override
    public void onVideoClosed() {
        super.onVideoClosed();
        final String type_id = String.valueOf(userInfo.getEcpm());
        setAdEnabled(true);
        sendCollection(type_id);
    }

    @Override
    public void logAdInfo(AdEvent adEvent) {
        super.logAdInfo(adEvent);
        userInfo = adEvent;
    }

    /**
     * initProgress must run before initList, because initList starts the phone-data request whose
     * callback indexes itemBindings, and initProgress is what fills that list.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityPhoneSuipianBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        QMUIStatusBarHelper.translucent(this);
        binding.ruleButton.setOnClickListener(this::onRuleClick);
        binding.ruleClose.setOnClickListener(this::onHideRuleClick);
        binding.phoneImage.setOnClickListener(this::onSwitchPhoneClick);
        binding.challengeButton.setOnClickListener(this::onChallengeClick);

        initProgress();
        initList();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    private void onRuleClick(View view) {
        showRulePanel();
    }

    private void onHideRuleClick(View view) {
        binding.rulePanel.setVisibility(View.GONE);
    }

    private void onSwitchPhoneClick(View view) {
        toggleDevicePreview();
    }

    private void onChallengeClick(View view) {
        startChallenge();
    }

    /**
     * Asynchronous; the reply goes to PhoneDataCallback, created with canDismiss false.
     */
    public final void requestPhoneData() {
        LogUtil.info("TxqMyActivity", "getPhoneData  = ");
        ApiService service = ApiClient.getInstance().create(ApiService.class);
        ApiClient.getInstance().subscribe(service.getPhoneData(getRequestBody(new BaseBean<>())),
                new PhoneDataCallback(this, false));
    }

    /**
     * Fetches one page of fragment records synchronously through RequestHelper.getText, merges it
     * into phoneItems and switches between the list and the empty view. Returns true only when the
     * parsed status is 1. Any other status, or any exception including a parse failure, returns
     * false and leaves page and hasMore unchanged.
     */
    public final boolean loadPage(int _page) {
        try {
            HashMap<String, Object> parmes = new HashMap<>();
            parmes.put("b", RequestHelper.buildBaseRequest(String.valueOf(System.currentTimeMillis())));
            parmes.put("page", String.valueOf(_page));
            // The signature is computed over the map while it holds only b and page, so it has to
            // be added last.
            parmes.put("sign", RequestHelper.getSign(parmes));
            String listjson = RequestHelper.getText(
                    "https://api-test.service.example/Creditinfo/fragment_detail",
                    parmes);
            LogUtil.debug("TxqMyActivity", listjson);
            MPhoneFragmentListData listData = JsonUtils.fromJson(listjson, MPhoneFragmentListData.class);
            if (listData.getStatus() == 1) {

                LogUtil.info("TxqMyActivity", "getQuestion 成功");
                // page advances only on success, so a failed load of page 3 is tried again as page
                // 3 on the next bottom scroll.
                page = _page;
                // an empty page is past the last one
                hasMore = !listData.getData().getList().isEmpty();
                // Page 1 replaces the list, so a reload starts fresh; later pages append to the
                // same list instance the adapter holds.
                if (_page == 1)
                    phoneItems = (ArrayList<MPhoneFragmentListData.MPhoneItem>) listData.getData().getList();
                else
                    phoneItems.addAll(listData.getData().getList());

                if (phoneItems != null && phoneItems.size() != 0) {
                    binding.recyclerView.setVisibility(View.VISIBLE);
                    binding.emptyView.setVisibility(View.INVISIBLE);
                    // The adapter is created once; later loads hand it the list and trigger a full
                    // rebind.
                    if (adapter == null) {
                        adapter = new MyAdapter(phoneItems);
                        binding.recyclerView.setAdapter(adapter);
                    } else {
                        adapter.setItems(phoneItems);
                    }
                } else {
                    binding.recyclerView.setVisibility(View.INVISIBLE);
                    binding.emptyView.setVisibility(View.VISIBLE);
                }
                return true;
            } else {
                LogUtil.info("TxqMyActivity", "getQuestion 失败");
                return false;
            }
        } catch (Exception e) {
            LogUtil.info("TxqMyActivity", "getQuestion 失败 -> " + e.getMessage());
            e.printStackTrace();
        }
        return false;
    }


    /**
     * Posts the collected fragment id; PhoneSendCallback credits the award and refreshes the
     * challenge rows.
     */
    public final void sendCollection(final String fid) {
        LogUtil.info("TxqMyActivity", "sendCollectionPhone  = ");
        ApiService service = ApiClient.getInstance().create(ApiService.class);
        ApiClient.getInstance().subscribe(service.sendPhoneFragment(getRequestBody(new CPhoneCollectionBean(fid))),
                new PhoneSendCallback(this, false));
    }

    public final void showRulePanel() {
        binding.rulePanel.setVisibility(View.VISIBLE);
    }

    /**
     * Flips between two preview images and names on each tap; the first tap shows the Huawei image
     * because isHuawei starts false.
     */
    public final void toggleDevicePreview() {
        isHuawei = !isHuawei;
        if (isHuawei) {
            binding.phoneImage.setBackgroundResource(R.mipmap.id_phone_huawei);
            binding.phoneName.setText("华为P40");
        } else {
            binding.phoneImage.setBackgroundResource(R.mipmap.ic_phone_apple);
            binding.phoneName.setText("IPhone14");
        }
    }

    /**
     * Opens the reward dialog, with scene value 26, only once phoneData has loaded and allows a
     * challenge. Before the data arrives, the toast is shown instead.
     */
    public final void startChallenge() {
        if (phoneData != null && phoneData.isCan_challenge())
            startRewardDialogWithContent(this, "每日闯关换手机", "必得手机碎片", "更有海量金币、提现券",
                    26);
        else {
            ToastUtil.showShort("请明天继续闯关换手机");
        }
    }


    /**
     * Redraws each challenge row from phoneData. The icon is picked by show_type (4, 2, 3, or
     * anything else) and is shown in colour only while challenging is allowed and the row's level
     * is at or above the current level; otherwise it is gray.
     */
    public final void updateChallengeViews() {
        if (phoneData == null) return;

        for (int i = 0; i < phoneData.getChallenges().size(); ++i) {
            final PhoneListItem item = phoneData.getChallenges().get(i);
            if (item.getShow_type() == 4) {
                if (phoneData.isCan_challenge() && item.getLevel() >= phoneData.getCurrent_challenge_level())
                    itemBindings.get(i).dayIcon.setBackgroundResource(R.mipmap.ic_phone_baoxiang);
                else
                    itemBindings.get(i).dayIcon.setBackgroundResource(R.mipmap.ic_phone_baoxiang_gray);
            } else if (item.getShow_type() == 2) {
                if (phoneData.isCan_challenge() && item.getLevel() >= phoneData.getCurrent_challenge_level())
                    itemBindings.get(i).dayIcon.setBackgroundResource(R.mipmap.ic_phone_txq);
                else
                    itemBindings.get(i).dayIcon.setBackgroundResource(R.mipmap.ic_phone_txq_gray);
            } else if (item.getShow_type() == 3) {
                if (phoneData.isCan_challenge() && item.getLevel() >= phoneData.getCurrent_challenge_level())
                    itemBindings.get(i).dayIcon.setBackgroundResource(R.mipmap.ic_phone_suipian);
                else
                    itemBindings.get(i).dayIcon.setBackgroundResource(R.mipmap.ic_phone_suipian_gray);
            } else {
                if (phoneData.isCan_challenge() && item.getLevel() >= phoneData.getCurrent_challenge_level())
                    itemBindings.get(i).dayIcon.setBackgroundResource(R.mipmap.ic_phone_coin);
                else
                    itemBindings.get(i).dayIcon.setBackgroundResource(R.mipmap.ic_phone_coin_gray);
            }

            itemBindings.get(i).dayStatusDoText.setVisibility(View.INVISIBLE);
            itemBindings.get(i).dayStatusText.setVisibility(View.VISIBLE);
            // When no challenge is allowed, every row gets the same gray label. Otherwise, with
            // current level 3 and levels 1 to 7, levels 1 and 2 get the gray label, level 3 gets
            // the current label, and levels 4 to 7 get a label with their 1-based position i + 1.
            if (!phoneData.isCan_challenge()) {
                itemBindings.get(i).dayStatusText.setText("过关");
                itemBindings.get(i).dayStatusText.setTextColor(getResources().getColor(com.kwad.sdk.R.color.ksad_gray_9c));
            } else {
                if (item.getLevel() > phoneData.getCurrent_challenge_level()) {
                    itemBindings.get(i).dayStatusText.setText("第" + (i + 1) + "关");
                    itemBindings.get(i).dayStatusText.setTextColor(getResources().getColor(R.color.color_phone_can));
                } else if (item.getLevel() == phoneData.getCurrent_challenge_level()) {
                    itemBindings.get(i).dayStatusText.setText("当前");
                    itemBindings.get(i).dayStatusText.setTextColor(getResources().getColor(R.color.color_phone_can));
                } else {
                    itemBindings.get(i).dayStatusText.setText("过关");
                    itemBindings.get(i).dayStatusText.setTextColor(getResources().getColor(com.kwad.sdk.R.color.ksad_gray_9c));
                }
            }

            // Rows without a title hide the description; the row at index 6, the seventh, gets a
            // different background from the rest.
            if (TextUtils.isEmpty(item.getTitle()))
                itemBindings.get(i).desText.setVisibility(View.INVISIBLE);
            else {
                itemBindings.get(i).desText.setText(item.getTitle());
                if (i == 6)
                    itemBindings.get(i).desText.setBackgroundResource(R.mipmap.ic_sign_bg_more);
                else
                    itemBindings.get(i).desText.setBackgroundResource(R.mipmap.ic_sign_bg_normal);
                itemBindings.get(i).desText.setVisibility(View.VISIBLE);
            }
        }

        // 刷新闯关
        if (phoneData.isCan_challenge())
            binding.challengeButton.setBackgroundResource(R.mipmap.ic_phone_chuangguan);
        else
            binding.challengeButton.setBackgroundResource(R.mipmap.ic_phone_chuangguan_gray);
        // The challenge area is made visible only here, after phoneData is known.
        binding.challengeLayout.setVisibility(View.VISIBLE);
    }

    private void onBackClick(View view) {
        finish();
    }

    /**
     * Example: a today-earn value of 150 gives 150 / 2 = 75, shown as 150/200 and 75%. Integer
     * division drops halves, so 151 also shows 75%.
     */
    public final void initProgress() {
        fragmentCount = RuntimeData.getInstance().getTodayEarn();
        // percent of the 200-fragment goal
        int progress = (int) (fragmentCount / 2L);
        binding.progressText.setText(fragmentCount + "/200");
        binding.progressPercent.setText("进度" + progress + "%");
        binding.progressBar.setProgress(progress);
        // The seven rows are added in stage order. updateChallengeViews indexes this list by
        // challenge position, so the order must match phoneData's challenge list.
        itemBindings.add(binding.level1);
        itemBindings.add(binding.level2);
        itemBindings.add(binding.level3);
        itemBindings.add(binding.level4);
        itemBindings.add(binding.level5);
        itemBindings.add(binding.level6);
        itemBindings.add(binding.level7);
    }

    public final void initTitle() {
        binding.titleBack.setOnClickListener(this::onBackClick);
        binding.titleText.setText("碎片明细");
    }

    /**
     * Opens the full-screen reward activity with the amounts as string extras. signcount travels
     * under the appName key, and the result comes back with request code 10086.
     */
    public final void openRewardAd(int scene, String coin, String txq, String signcount, String suipian) {
        Intent intent = new Intent();
        intent.setClass(this, RewardAdFullActivity.class);
        intent.putExtra("coin", coin);
        intent.putExtra("txq", txq);
        intent.putExtra("scene", scene);
        intent.putExtra("appName", signcount);
        intent.putExtra("phoneFragmentNum", suipian);
        startActivityForResult(intent, 10086);
    }


    /**
     * Also sets up the title bar and then starts both requests. The phone-data request returns at
     * once, while page 1 has loaded by the time this method returns.
     */
    public final void initList() {
        initTitle();
        binding.recyclerView.setLayoutManager(new LinearLayoutManager(this));
        binding.recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // This fires on every scroll event at the bottom until a page comes back empty.
                if (isScrolledToBottom(recyclerView) && hasMore)
                    loadPage(page + 1);
            }

            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
            }
        });
        try {
            requestPhoneData();

            loadPage(1);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Binds fragment records to item_coin rows. It keeps the list reference it is given, so items
     * appended by loadPage show after the next notify.
     */
    public static class MyAdapter
            extends RecyclerView.Adapter<MyAdapter.CoinViewHolder> {

        public List<MPhoneFragmentListData.MPhoneItem> items;

        public MyAdapter(List<MPhoneFragmentListData.MPhoneItem> items) {
            this.items = items;
        }

        public void setItems(List<MPhoneFragmentListData.MPhoneItem> items) {
            this.items = items;
            notifyDataSetChanged();
        }

        @Override
        public int getItemCount() {
            // A null list counts as empty.
            return items == null ? 0 : items.size();
        }

        @Override
        public void onBindViewHolder(@NonNull CoinViewHolder holder, int position) {
            MPhoneFragmentListData.MPhoneItem item = items.get(position);
            holder.titleView.setText(item.getTitle());
            holder.timeView.setText(item.getAdddate());
            // The fragment amount is appended to an empty string so that whatever its type, it is
            // set as text.
            holder.coinView.setText(
                    item.getFragment() + "");
        }

        @NonNull
        @Override
        public CoinViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_coin, parent, false);
            return new CoinViewHolder(view);
        }

        public static class CoinViewHolder
                extends RecyclerView.ViewHolder {
            public TextView titleView, timeView, coinView;

            /**
             * Two of the three view ids come from the com.kwad.sdk resource class; the amount view
             * uses the app's own id.
             */
            public CoinViewHolder(@NonNull View itemView) {
                super(itemView);
                titleView = itemView.findViewById(com.kwad.sdk.R.id.content);
                timeView = itemView.findViewById(com.kwad.sdk.R.id.time);
                coinView = itemView.findViewById(R.id.coin);
            }
        }
    }

    /**
     * True when extent plus offset reaches the range, for example 800 + 1200 >= 2000. A list
     * shorter than the view has extent equal to range at offset 0, so it counts as at the bottom
     * right away.
     */
    public final boolean isScrolledToBottom(RecyclerView recyclerView) {
        if (recyclerView == null) {
            return false;
        }
        return recyclerView.computeVerticalScrollExtent() + recyclerView.computeVerticalScrollOffset()
                >= recyclerView.computeVerticalScrollRange();
    }
}
