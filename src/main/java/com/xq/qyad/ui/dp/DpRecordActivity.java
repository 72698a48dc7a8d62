/*
 * Shows the server's list of video-watching reward records, with a summed total above them.
 * onCreate binds the layout and calls initViews, which wires the back button and title, gives the
 * list a vertical layout manager and then sends the list request. RecordCallback stores the reply
 * in records, creates or refreshes MyAdapter and calls updateTotals. The records field is shared
 * by the activity, the callback and the adapter, so updateTotals depends on the callback having
 * filled it first. Tapping any row's status button opens the video screen and closes this one.
 */
package com.xq.qyad.ui.dp;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.hzrslkj.zlw.R;
import com.xq.qyad.bean.BaseBean;
import com.xq.qyad.bean.video.MVideoRecordInfo;
import com.xq.qyad.databinding.ActivityDpRecordBinding;
import com.xq.qyad.ui.BaseActivity;

import app.api.ApiClient;
import app.api.ApiService;
import app.launch.Navigator;

import java.util.ArrayList;
import java.util.List;

public class DpRecordActivity extends BaseActivity {
    public ActivityDpRecordBinding binding;
    public MyAdapter adapter;
    /**
     * Null until RecordCallback stores the first successful reply; updateTotals reads it, and the
     * adapter is given this same list.
     */
    public ArrayList<MVideoRecordInfo> records;

    public boolean firstLoad = true;
    public int page = 1;


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_dp_record);


        binding = ActivityDpRecordBinding.inflate(getLayoutInflater());
        // The binding's root replaces the layout set just above, so every view reached through
        // binding belongs to the content shown.
        setContentView(binding.getRoot());


        initViews();
    }

    public final void initViews() {

        initListeners();
        binding.recyclerView.setLayoutManager(new LinearLayoutManager(this));

        // The request goes out last; its reply reaches RecordCallback, which attaches the adapter
        // and fills the totals.
        loadRecords();
    }

    public final void initListeners() {


        binding.back.setOnClickListener((view) -> onBackClick(view));
        binding.title.setText("查看奖励");
    }

    public final void loadRecords() {
        // An empty BaseBean is sent, so the list request carries no parameters of its own.
        BaseBean<Object> baseBean = new BaseBean<>();


        ApiService apiService = ApiClient.getInstance().create(ApiService.class);
        ApiClient.getInstance().subscribe(apiService.getBrushVideoList(getRequestBody(baseBean)), new RecordCallback(this, true));
    }

    private void onBackClick(View v) {

        finish();
    }


    public class MyAdapter extends RecyclerView.Adapter<MyAdapter.ItemHolder> {

        /**
         * Swaps in a new list and redraws every row with notifyDataSetChanged, with no per-item
         * diff.
         */
        public void setRecords(List<MVideoRecordInfo> records) {
            this.records = records;
            notifyDataSetChanged();
        }

        public List<MVideoRecordInfo> records;

        public MyAdapter( List<MVideoRecordInfo> infoList ) {
            records = infoList;
        }

        public class ItemHolder extends RecyclerView.ViewHolder {

            public TextView contentView;
            public TextView timeView;
            public TextView statusView;

            public ItemHolder( @NonNull View itemView ) {
                super(itemView);

                contentView = itemView.findViewById(com.kwad.sdk.R.id.content);
                timeView = itemView.findViewById(com.kwad.sdk.R.id.time);
                statusView = itemView.findViewById(R.id.status);
            }
        }

        @NonNull
        @Override
        public ItemHolder onCreateViewHolder( @NonNull ViewGroup parent, int viewType ) {

            View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_dp_list, parent, false);

            return new ItemHolder(itemView);
        }

        @Override
        public void onBindViewHolder( @NonNull ItemHolder holder, int position ) {
            MVideoRecordInfo record = records.get(position);

            // View type 1 shows a swipe count; any other value shows the watched time, e.g. 90
            // seconds becomes 1分30秒 through formatDuration.
            if (record.getView_type() == 1) {
                holder.contentView.setText("上滑视频" + record.getVideo_times() + "次");
            } else {
                holder.contentView.setText("看视频" + formatDuration(record.getView_duration()));
            }


            if (record.getState() == 1) {//不能领取
                holder.statusView.setText("未领取");
                holder.statusView.setBackgroundResource(R.drawable.dw_home_btn_do);

            } else if (record.getState() == 2) {//能领取
                holder.statusView.setText("去领取");
                holder.statusView.setBackgroundResource(R.drawable.dw_home_btn_do);

            } else {//已经领取
                holder.statusView.setText("已领取");
                holder.statusView.setBackgroundResource(R.drawable.dw_home_btn_undo);
            }

            // A zero spread on both rewards means a fixed amount, so no prefix; e.g. coupons 5 to
            // 5 and coins 0 to 20 give a coin spread of 20, so the max text gets the prefix.
            int txqDiff = record.getMax_txq_num() - record.getMin_txq_num();
            int goldDiff = record.getMax_credits() - record.getMin_credits();


            if (txqDiff == 0 && goldDiff == 0) {

                setRewardText(holder.timeView, record.getMax_txq_num(), record.getMax_credits(), false);

            } else {

                setRewardText(holder.timeView, record.getMax_txq_num(), record.getMax_credits(), true);
            }


            // Set on every bind because holders are reused; every state, even already claimed,
            // leads to the same handler.
            holder.statusView.setOnClickListener(( v ) -> onRewardClick(v));
        }

        @Override
        public int getItemCount() {
            // Zero rows while the adapter holds no list.
            return records == null ? 0 : records.size();
        }

        /**
         * Opens the video screen and finishes this activity, so going back from there does not
         * return to this list.
         */
        private void onRewardClick( View v ) {
            Navigator.openVideo(DpRecordActivity.this);
            DpRecordActivity.this.finish();
        }
    }

    /**
     * Picks the text from whichever amounts are positive; e.g. coupons 3, coins 0, showMax true
     * gives 最高奖励3提现券, while both zero give only 奖励, with no prefix even when showMax is set.
     */
    public final void setRewardText( TextView timeView, int txqNum, int goldNum, boolean showMax ) {
        String preFix = "";
        if (showMax) {
            preFix = "最高";
        }

        if (txqNum > 0) {
            if (goldNum > 0) {
                timeView.setText(preFix + "奖励" + txqNum + "提现券" + "+" + goldNum + "金币");
            } else {
                timeView.setText(preFix + "奖励" + txqNum + "提现券");
            }
        } else {
            if (goldNum > 0) {
                timeView.setText(preFix + "奖励" + goldNum + "金币");
            } else {
                timeView.setText("奖励");
            }
        }
    }

    /**
     * Sums min and max of both rewards over all records, so records must already be filled. E.g.
     * coupon ranges 1 to 2 and 2 to 2 sum to 3 and 4, which differ, so the text starts with 今日最高领
     * and then 4; the coupon count is always written, even at 0, but coins only when their max sum
     * is above 0.
     */
    public final void updateTotals() {
        int mXjMinLable = 0;
        int mXjMaxLable = 0;
        int mYjMinLable = 0;
        int mYjMaxLable = 0;
        for (int i = 0; i < records.size(); i++) {
            mXjMinLable += records.get(i).getMin_txq_num();
            mXjMaxLable += records.get(i).getMax_txq_num();
            mYjMinLable += records.get(i).getMin_credits();
            mYjMaxLable += records.get(i).getMax_credits();
        }

        StringBuffer buffer = new StringBuffer();
        if (mXjMinLable == mXjMaxLable && mYjMinLable == mYjMaxLable) {
            buffer.append("今日可领");
        } else {
            buffer.append("今日最高领");
        }
        buffer.append(mXjMaxLable);
        if (mYjMaxLable > 0) {
            buffer.append("张提现券+");
            buffer.append(mYjMaxLable);
            buffer.append("金币");
        } else {
            buffer.append("张提现券");
        }

        binding.totalReward.setText(buffer.toString());
    }

    /**
     * Values up to and including 60 stay in seconds (60 gives 60秒); above that, 180 gives 3分钟 and
     * 125 gives 2分5秒. Negative input also takes the seconds branch.
     */
    public final String formatDuration( int seconds ) {
        if (seconds <= 60) {
            return seconds + "秒";
        } else {
            int minute = seconds / 60;
            int second = seconds % 60;

            if (second == 0) {
                return minute + "分钟";
            } else {
                return minute + "分" + second + "秒";
            }
        }
    }
}
