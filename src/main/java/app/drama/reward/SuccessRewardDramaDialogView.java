/*
 * Custom view that fills a reward success dialog with a title, a message, a background image, a
 * confirm button and a close button, and forwards the two buttons to a listener. The constructor
 * inflates and wires the layout. show then stores the scene, applies a non-empty title and
 * content, and calls updateContent. For certain scene values, updateContent overwrites both texts
 * with task progress. That progress comes from findTaskData, which searches the shared RuntimeData
 * task list for a task with the current scene.
 */
package app.drama.reward;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.anythink.nativead.api.ATNativeAdView;
import com.hzrslkj.zlw.R;
import com.xq.qyad.bean.task.CTaskLocalData;

import app.main.core.util.AppPolicy;
import app.launch.LogUtil;
import app.launch.RuntimeData;

import java.util.List;

public class SuccessRewardDramaDialogView extends RelativeLayout {
    /**
     * Written by show and read by updateContent and findTaskData, so it must be set before they
     * run.
     */
    public int scene;

    public interface SuccessDialogListener{
        void onConfirm();
        void onClose();
    }

    public Context context;

    public TextView titleView;
    public TextView contentView;
    public ImageView bgView;
    public ImageView closeView;
    public View sureView;

    public SuccessDialogListener listener;

    public ATNativeAdView adContainer;
    public View selfRenderView;

    /**
     * The child view fields are null until initView inflates the layout, which the constructor
     * does at once.
     */
    public SuccessRewardDramaDialogView(Context context) {
        super(context);
        this.context = context;
        initView();
    }

    public final void initView() {
        LayoutInflater.from(context).inflate(R.layout.view_reward_success_drama_dialog, this);
        titleView = findViewById(R.id.success_title);
        contentView = findViewById(R.id.success_content);
        sureView = findViewById(R.id.sure);
        closeView = findViewById(R.id.success_close);
        bgView = findViewById(R.id.success_bg);
        // The same background is loaded again in show, so it is applied afresh each time the
        // dialog is shown.
        AppPolicy.imageLoader.load(context,R.mipmap.ic_drama_reward_before_bg,bgView);
        adContainer = findViewById(R.id.ad_container);
        selfRenderView = findViewById(R.id.self_render_view);
        sureView.setOnClickListener(this::onSureClick);
        closeView.setOnClickListener(this::onCloseClick);
    }

    /**
     * With no listener, a tap does nothing and the button stays enabled. With a listener, the
     * button is made unclickable before onConfirm, so repeated taps reach onConfirm once, and
     * nothing in this class makes it clickable again.
     */
    private void onSureClick(View view) {
        if (listener != null) {
            sureView.setClickable(false);
            listener.onConfirm();
        }
    }
    /**
     * Close never disables itself, so each tap calls onClose.
     */
    private void onCloseClick(View view) {
        if (listener != null) {
            listener.onClose();
        }
    }

    /**
     * A null or empty title or content leaves the previous text in place, and updateContent may
     * then replace both.
     */
    public void show(String title, String content,int scene) {
        this.scene = scene;
        if (!TextUtils.isEmpty(title))titleView.setText(title);
        if (!TextUtils.isEmpty(content))contentView.setText(content);
        AppPolicy.imageLoader.load(context,R.mipmap.ic_drama_reward_before_bg,bgView);
        updateContent();
    }

    public final void updateContent(){
        LogUtil.info("SuccessRewardDramaDialogView","showContent mScene = " + scene);
        // The branches are separate, but scene holds a single value, so at most one matches.
        // Unlisted scenes, or a listed scene with no task data, keep the texts from show. Progress
        // ends as (vtimes/times); for example, times 5 and vtimes 2 give (2/5).
        if (scene == 40) {
            CTaskLocalData data = findTaskData();
            if (data != null){
                titleView.setText("广告视频");
                contentView.setText("看满"+data.getTimes()+"个广告视频额外领取奖励("+data.getVtimes()+"/"+data.getTimes()+")");
            }
        }
        if (scene == 37) {
            CTaskLocalData data = findTaskData();
            if (data != null){
                titleView.setText("短剧转圈红包");
                contentView.setText("领"+data.getTimes()+"次短剧转圈红包拿额外奖励("+data.getVtimes()+"/"+data.getTimes()+")");
            }
        }
        if (scene == 1) {
            CTaskLocalData data = findTaskData();
            if (data != null){
                titleView.setText("幸运大转盘");
                contentView.setText("玩"+data.getTimes()+"次幸运大转盘拿额外奖励("+data.getVtimes()+"/"+data.getTimes()+")");
            }
        }
        if (scene == 41) {
            CTaskLocalData data = findTaskData();
            if (data != null){
                titleView.setText("短视频转圈红包");
                contentView.setText("领"+data.getTimes()+"次短视频转圈红包拿额外奖励("+data.getVtimes()+"/"+data.getTimes()+")");
            }
        }
        if (scene == 3) {
            CTaskLocalData data = findTaskData();
            if (data != null){
                titleView.setText("猜成语");
                contentView.setText("玩"+data.getTimes()+"次猜成语拿额外奖励("+data.getVtimes()+"/"+data.getTimes()+")");
            }
        }
        if (scene == 2) {
            CTaskLocalData data = findTaskData();
            if (data !=null){
                titleView.setText("答题");
                contentView.setText("玩"+data.getTimes()+"次答题拿额外奖励("+data.getVtimes()+"/"+data.getTimes()+")");
            }
        }
        if (scene == 13) {
            CTaskLocalData data = findTaskData();
            if (data != null){
                titleView.setText("语音红包");
                contentView.setText("玩"+data.getTimes()+"次语音红包拿额外奖励("+data.getVtimes()+"/"+data.getTimes()+")");
            }
        }
        if (scene == 10) {
            CTaskLocalData data = findTaskData();
            if (data != null){
                titleView.setText("资讯红包");
                contentView.setText("领"+data.getTimes()+"次资讯红包拿额外奖励("+data.getVtimes()+"/"+data.getTimes()+")");
            }
        }
        if (scene == 11) {
            CTaskLocalData data = findTaskData();
            if (data != null){
                titleView.setText("短视频红包");
                contentView.setText("领"+data.getTimes()+"次短视频红包拿额外奖励("+data.getVtimes()+"/"+data.getTimes()+")");
            }
        }
        if (scene == 12) {
            CTaskLocalData data = findTaskData();
            if (data != null){
                titleView.setText("小视频红包");
                contentView.setText("领"+data.getTimes()+"次小视频红包拿额外奖励("+data.getVtimes()+"/"+data.getTimes()+")");
            }
        }
    }

    /**
     * Scans the list in order and returns the first task whose scene matches. Returns null when
     * the list is null or nothing matches.
     */
    public final CTaskLocalData findTaskData(){
        List<CTaskLocalData> dataList = RuntimeData.getInstance().getTaskList();
        if (dataList == null) return null;
        for (int i=0;i<dataList.size();i++) {
            CTaskLocalData data = dataList.get(i);
            if (data.getScene() == scene) {
                // scenes 10, 11 and 12 only match tasks with item id 87, 88 or 90
                if (scene == 10 || scene == 11 || scene == 12) {
                    // A task with scene 10, 11 or 12 but another item id is skipped, and the scan
                    // continues to later entries.
                    if (data.getItemid() == 87
                            || data.getItemid() == 88
                            || data.getItemid() == 90) {
                        return data;
                    }
                } else {
                    return data;
                }
            }
        }
        return null;
    }

    /**
     * Until a listener is set, both buttons do nothing.
     */
    public void setListener(SuccessDialogListener listener) {
        this.listener = listener;
    }
}
