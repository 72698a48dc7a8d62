/*
 * Hosts a KsAdSDK content page as a child fragment and overlays a point view whose task ball
 * reacts to video playback and to reward events from EventBus. onViewCreated first sets up the
 * point view and the EventBus registration, then loads, wires and shows the content page;
 * contentPage must be loaded before the listeners and the child fragment use it. The first video
 * start loads the ball through TaskBallCallback, and later starts advance it with onScroll.
 * taskBall is shared by this fragment, the callback and the point view listener.
 */
package com.xq.qyad.ui.dp;

import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.hzrslkj.zlw.R;
import com.kwad.sdk.api.KsAdSDK;
import com.kwad.sdk.api.KsContentPage;
import com.kwad.sdk.api.KsScene;
import com.xq.qyad.bean.dt.CTaskBall;
import com.xq.qyad.bean.dt.MTaskBall;
import com.xq.qyad.databinding.FragmentVideoKsBinding;
import com.xq.qyad.ui.BaseFragment;
import com.xq.qyad.ui.task.NewsPointView;

import app.model.TextBean;
import app.model.VideoBean;
import app.model.WalletBean;
import app.model.XmlBean;
import app.api.ApiClient;
import app.api.ApiService;
import app.launch.AdConfig;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import org.greenrobot.eventbus.ThreadMode;

public class VideoKSFragment extends BaseFragment {

    public NewsPointView pointView;

    public KsContentPage contentPage;

    public FragmentVideoKsBinding binding;

    public MTaskBall taskBall;

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = FragmentVideoKsBinding.inflate(inflater, container, false);

        return binding.getRoot();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);

    }

    /**
     * Posts an XmlBean for other subscribers; this fragment has no handler for that type.
     */
    public final void postRedPacketClick(){
        Log.d("VideoKSFragment", "onGetRedPClick");
        EventBus.getDefault().post(new XmlBean());
    }

    /**
     * The three handlers run on the main thread because they touch pointView, and they act only on
     * the event type, never its contents.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onVideoRewardClose( VideoBean bean){
        pointView.setRewardEnabled(true);
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onVideoRewardBack( TextBean bean){
        pointView.onRewardResult("",12);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onVideoRewardDialogClose( WalletBean bean){
        pointView.setRewardEnabled(false);
    }



    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        logCreate("VideoKSFragment");

        initPointView();

        initContentPage();

    }

    public final void showContentPage() {

        // Replaces whatever is in fragment_container, and commitAllowingStateLoss lets the commit
        // go through even after state has been saved.
        getChildFragmentManager().beginTransaction().replace(R.id.fragment_container, contentPage.getFragment()).commitAllowingStateLoss();
    }

    public final void loadTaskBall() {

        // The type 3 here matches the 3 passed to show in TaskBallCallback.
        CTaskBall ctb = new CTaskBall(3,"");

        ApiService apiService = ApiClient.getInstance().create(ApiService.class);

        ApiClient.getInstance().subscribe(apiService.getTaskBallIndex(buildRequestBody(ctb)),new TaskBallCallback(this, false));
    }

    public final void loadContentPage() {

        KsScene contentScene = new KsScene.Builder(AdConfig.KS_CONTENT_POS_ID).build();
        // The page object is assigned right away, and the listener and show steps use it directly.
        contentPage = KsAdSDK.getLoadManager().loadContentPage(contentScene);
    }

    public final void setContentPageListeners() {

        // 设置内容页面状态监听
        contentPage.setPageListener(new KsContentPage.PageListener() {

            /**
             * 当前页面已进入用户视野
             */
            @Override
            public void onPageEnter(KsContentPage.ContentItem item) {
                Log.d("ContentPage", "页面Enter:" + item);
            }

            /**
             * 当前页面离开用户视野
             */
            @Override
            public void onPageLeave(KsContentPage.ContentItem item) {
                Log.d("ContentPage", "页面Leave: " + item);
            }

            @Override
            public void onPagePause(KsContentPage.ContentItem item) {
                Log.d("ContentPage", "页面Pause" + item);
            }

            @Override
            public void onPageResume(KsContentPage.ContentItem item) {
                Log.d("ContentPage", "页面Resume:" + item);
            }
        });

        // 设置内容页面视频播放状态监听
        contentPage.setVideoListener(new KsContentPage.VideoListener() {
            @Override
            public void onVideoPlayStart(KsContentPage.ContentItem item) {
                Log.d("ContentPage", "视频PlayStart: " + item);
                // The only playback hook with an effect; the other listeners only log.
                refreshTaskBall();
            }

            @Override
            public void onVideoPlayPaused(KsContentPage.ContentItem item) {
                Log.d("ContentPage", "视频PlayPaused: " + item);
            }

            @Override
            public void onVideoPlayResume(KsContentPage.ContentItem item) {
                Log.d("ContentPage", "视频PlayResume: " + item);
            }

            @Override
            public void onVideoPlayCompleted(KsContentPage.ContentItem item) {
                Log.d("ContentPage", "视频PlayCompleted: " + item);
            }

            @Override
            public void onVideoPlayError(KsContentPage.ContentItem item, int what, int extra) {
                Log.d("ContentPage", "视频PlayError: " + item);
            }
        });

        // 设置分享监听
        contentPage.setShareListener(new KsContentPage.KsShareListener() {
            @Override
            public void onClickShareButton(String shareData) {
                Log.d("ContentPage", "TestContentAllianceActivity onClickShareButton shareData: " + shareData);
            }
        });

        // 设置广告view外部操作监听
        contentPage.setExternalViewControlListener(new KsContentPage.ExternalViewControlListener() {
            @Override
            public void addView(ViewGroup adView) {
                Log.d("ContentPage", "TestContentAllianceActivity addView");
            }

            @Override
            public void removeView(ViewGroup adView) {
                Log.d("ContentPage", "TestContentAllianceActivity removeView");
            }
        });
    }

    public final void initContentPage() {

        // Loading has to come first, since the next two steps dereference contentPage.
        loadContentPage();
        setContentPageListeners();
        showContentPage();

    }

    public final void initPointView(){
        pointView = binding.point;

        // Runs with each new view; the unregister is in onDestroy.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }

        // Both ball callbacks replace taskBall, so the fragment holds whichever ball the view
        // reported last.
        pointView.setListener(new NewsPointView.PointViewListener() {
            @Override
            public void onRedPacketClick() {
                postRedPacketClick();
            }

            @Override
            public void onBallChanged( MTaskBall taskBall ) {
                VideoKSFragment.this.taskBall = taskBall;

            }

            @Override
            public void onBallUpdated( MTaskBall taskBall ) {
                VideoKSFragment.this.taskBall = taskBall;
            }
        });
    }

    public final void refreshTaskBall(){

        // Each video start that happens before a reply arrives sends another request.
        if(taskBall == null){
            loadTaskBall();
        }else{

            pointView.onScroll();
        }
    }
}
