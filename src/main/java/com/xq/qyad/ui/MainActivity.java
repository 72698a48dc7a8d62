/*
 * Hosts the app's four bottom tabs and routes each reward-ad result back to the screen that asked
 * for it. onCreate registers this activity on the EventBus, builds the tabs at once or after the
 * base config request, starts the version, double-config and daily-report requests, and preloads
 * ads. The open* methods and several event handlers store currentTag and fragmentIndex before an
 * ad is shown, and the ad callbacks read them to pick the receiving fragment or the floating ball.
 * sceneType is shared by the floating-ball code: it picks the cached ball, the scene code and
 * whether views attach to this activity (scene 3) or to AppActivity's window. A location fix leads
 * to a reverse-geocoded city, which is matched with the fast-app items by device brand and blocked
 * cities.
 */
package com.xq.qyad.ui;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.PixelFormat;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.baidu.mobads.sdk.api.AppActivity;
import com.hzrslkj.zlw.R;
import com.xq.qyad.bean.BaseBean;
import com.xq.qyad.bean.BaseResultBean;
import com.xq.qyad.bean.config.MBaseConfig;
import com.xq.qyad.bean.config.MDoubleConfig;
import com.xq.qyad.bean.dt.CTaskBall;
import com.xq.qyad.bean.dt.MTaskBall;
import com.xq.qyad.bean.fastapp.MFastAppConfig;
import com.xq.qyad.bean.home.MVersion;
import com.xq.qyad.bean.task.CReportDaily;
import com.xq.qyad.databinding.ActivityMain2Binding;
import com.xq.qyad.ui.dialog.RewardAdFullActivity;
import com.xq.qyad.ui.mine.MineFragment;
import com.xq.qyad.ui.news.NewsFragment;
import com.xq.qyad.ui.task.NewsPointView;
import com.xq.qyad.ui.task.TaskFragment;
import com.xq.qyad.ui.v2.dsp.DspBDHomeFragment;
import com.xq.qyad.ui.zixun.FragmentZixunVideo;

import app.ad.AdCleaner;
import ad.bean.AdEvent;
import app.ad.AdManager;
import app.ad.RewardPreloader;
import app.ad.VideoPreloader;
import app.api.ApiClient;
import app.api.ApiService;
import app.drama.reward.NewsTipsView;
import app.drama.reward.RewardSuccessView;
import app.launch.AdConfig;
import app.main.base.config.AdType;
import app.common.Analytics;
import app.ui.WaveLoadingDialog;
import app.common.launch.DensityUtil;
import app.launch.LogUtil;
import app.launch.Navigator;
import app.launch.PrefsUtils;
import app.launch.RuntimeData;
import app.model.CountFlagBean;
import app.model.EnabledBean;
import app.model.EnabledTypedTextDataBean;
import app.model.ShareInfo;
import app.model.TabChangeEvent;
import app.model.TextBean;
import app.model.TypeBean;
import app.model.WalletBean;
import app.model.XmlBean;
import app.ui.BottomTabItem;
import com.qmuiteam.qmui.util.QMUIStatusBarHelper;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Locale;

import me.majiajie.pagerbottomtabstrip.NavigationController;
import me.majiajie.pagerbottomtabstrip.PageNavigationView;
import me.majiajie.pagerbottomtabstrip.listener.OnTabItemSelectedListener;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;
import org.json.JSONObject;

public class MainActivity extends BaseAdActivity {

    private long lastTime = 0;
    /**
     * Keeps a reference to the second ("视频") tab item after it is added to the builder.
     */
    private BottomTabItem homeTab;
    private static final String TAG = "MainActivity";
    private ActivityMain2Binding binding;

    /**
     * Built in initBottomTabs; selectTab and addFirstFragment need the tabs to have been built
     * first.
     */
    private NavigationController tabController;
    /**
     * Last tab requested through onNewIntent. An intent without extras keeps the previous value,
     * and extras without an "index" key give 0 through getInt's default.
     */
    private int tabIndex = 0;


    /**
     * Removes the one-time tip overlay from the root RelativeLayout of the same window that
     * showDloatView chose, this activity for scene 3 and AppActivity otherwise. The field is
     * cleared in finally, so a failed removal still leaves no reference behind and a second call
     * does nothing. It is registered as the tip's own close listener.
     */
    private void removeFloatView() {
        if (floatView != null) {
            try {
                if (sceneType == 3) {
                    ((RelativeLayout) ((ViewGroup) findViewById(android.R.id.content)).getChildAt(0)).removeView(floatView);
                } else {
                    if (AppActivity.getActivity() != null) {
                        ((RelativeLayout) ((ViewGroup) AppActivity.getActivity().findViewById(android.R.id.content)).getChildAt(0)).removeView(floatView);
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            } finally {
                floatView = null;
            }
        }
    }

    /**
     * On dismissal, mark the interstitial finished first, then reset the manager so the next show
     * starts from a fresh state.
     */
    private void onRewardDismissed() {
        onRewardFinished();
        AdManager.getInstance().reset();
    }

    /**
     * The view argument is ignored; the signature matches View.OnClickListener so showExitAd can
     * pass this method as a reference for the cancel button.
     */
    private void hideNativeAdLayout(View view) {
        binding.exitLayout.setVisibility(android.view.View.GONE);
    }

    /**
     * Tag of the screen that asked for the current reward video: "fra_0", "fra_dsp", "fra_task",
     * "point", "fra_video" or "fra_dy". The open* methods, showPointView and onVideoRewardClick
     * set it; dismissPoint clears it to "".
     */
    private String currentTag;
    /**
     * Last ad event from logAdInfo. Its eCPM becomes the reward string in onVideoClosed, which
     * then clears it.
     */
    private AdEvent rewardEvent;

    /**
     * Index supplied by the requesting screen, echoed back unchanged into onDoubleReward or
     * onTaskAdCompleted so the fragment knows which item the ad was for.
     */
    private int fragmentIndex;
    /**
     * Floating ball view; it is non-null only between showPointView and dismissPoint.
     */
    private NewsPointView pointView;
    /**
     * Scene of the floating ball, 1, 2 or 3. It starts at 0, for which getCurrentTaskBall returns
     * null and getSceneCode returns 10.
     */
    private int sceneType;
    /**
     * One-time tip overlay shown beside the floating ball; null when not attached.
     */
    private NewsTipsView floatView;

    /**
     * Per-scene ball data, filled by TaskBallCallback and by the ball's own listener, so
     * fetchTaskFloatBall can skip the network on a later show of the same scene.
     */
    private MTaskBall taskBallScene1;
    private MTaskBall taskBallScene2;
    private MTaskBall taskBallScene3;

    /**
     * Shown after the user confirms the reward overlay, dismissed when the video starts playing.
     */
    private WaveLoadingDialog loadingDialog;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // 注册接受事件
        EventBus.getDefault().register(this);

        // The binding is inflated before setContentView, and every later view lookup (tabBar,
        // exitLayout, nativeAdView) goes through it.
        binding = ActivityMain2Binding.inflate(getLayoutInflater());
        QMUIStatusBarHelper.translucent(this);
        setContentView(binding.getRoot());
        // When the ad flag is already set the tabs are built now; otherwise the base config is
        // fetched first and its callback builds them on success, on a failed response and on error
        // alike.
        if (RuntimeData.getInstance().getShowAd()) {
            initMainUi();
        } else {
            getBaseConfig();
        }

        // These three requests run independently of the UI path above; their results only go to
        // RuntimeData, the update dialog or the log.
        requestVersion();
        requestDoubleConfig();
        reportDailyTask();
        // Loading starts here so that the first reward, interstitial and video show calls later in
        // this activity do not have to wait from zero.
        RewardPreloader.getInstance().load(false, this);
        AdManager.getInstance().load(false, this);
        VideoPreloader.getInstance().load(false);
    }

    @Override
    public void onDestroy() {
        // Pairs with the register call in onCreate; without it the default bus would keep this
        // finished activity and still deliver events to its subscriber methods.
        super.onDestroy();
        // 解注册
        EventBus.getDefault().unregister(this);
    }

    /**
     * 获取基础配置
     */
    private void getBaseConfig() {
        // Passes true as the observer's cancelable flag, unlike requestDoubleConfig which passes
        // false.
        ApiService api = ApiClient.getInstance().create(ApiService.class);
        ApiClient.getInstance().subscribe(
                api.getBaseConfig(getRequestBody(new BaseBean())),
                new BaseConfigCallback(this, true)
        );
    }

    /**
     * 获取翻倍配置
     */
    private void requestDoubleConfig() {
        ApiService api = ApiClient.getInstance().create(ApiService.class);
        ApiClient.getInstance().subscribe(
                api.getDoubleConfig(getRequestBody(new BaseBean())),
                new DoubleConfigCallback(this, false)
        );
    }

    /**
     * 获取版本信息
     */
    private void requestVersion() {
        ApiService api = ApiClient.getInstance().create(ApiService.class);
        ApiClient.getInstance().subscribe(
                api.checkVersion(getRequestBody(new BaseBean())),
                new VersionCallback(this)
        );
    }

    /**
     * On a successful response the config is stored in RuntimeData; a failed response or an error
     * is only logged, and nothing else in this activity waits for the result.
     */
    private class DoubleConfigCallback extends BaseActivity.ActivityDialogObserver<BaseResultBean<MDoubleConfig>> {

        private final MainActivity mainActivity;

        public DoubleConfigCallback(MainActivity mainActivity, boolean cancelable) {
            super(cancelable);
            this.mainActivity = mainActivity;
        }

        @Override
        public void onSuccess(BaseResultBean<MDoubleConfig> t) {
            if (t.doesSuccess()) {
                LogUtil.debug(TAG, "getDoubleConfig 成功");
                // 存储配置
                RuntimeData.getInstance().saveDoubleConfig(t.getData());

            } else {
                LogUtil.debug(TAG, "getDoubleConfig 失败");
            }
        }

        @Override
        public void onError(Throwable e) {
            super.onError(e);
            LogUtil.debug(TAG, "getBaseConfig 失败");
        }
    }

    /**
     * Uses the observer's no-argument constructor, unlike the config callbacks, which pass a
     * cancelable flag.
     */
    private class VersionCallback extends BaseActivity.ActivityDialogObserver<BaseResultBean<MVersion>> {

        private final MainActivity mainActivity;

        public VersionCallback(MainActivity mainActivity) {
            this.mainActivity = mainActivity;
        }

        @Override
        public void onSuccess(BaseResultBean<MVersion> t) {
            if (t.doesSuccess()) {
                LogUtil.debug(TAG, "getVersion 成功");

                // Only need_update == 1 opens the dialog; any other value does nothing. The popup
                // flag is set first so other code reading RuntimeData sees a popup as pending.
                if (t.getData().getNeed_update() == 1) {
                    RuntimeData.getInstance().setHasPopup(true);
                    MVersion.Version version = t.getData().getVersion();
                    Navigator.openVersionDialog(mainActivity, version.getDownload_url(), version.getUpdate_desc(), version.getVersion_num());
                }


            } else {
                LogUtil.debug(TAG, "getVersion 失败");
            }
        }

        @Override
        public void onError(Throwable e) {
            super.onError(e);
            LogUtil.debug(TAG, "getVersion 失败");
        }

    }

    /**
     * initMainUi runs on success, on a response that reports failure and on onError, so the tabs
     * are built even when the config cannot be fetched. A failed response is also logged.
     */
    private class BaseConfigCallback extends BaseActivity.ActivityDialogObserver<BaseResultBean<MBaseConfig>> {

        private final MainActivity mainActivity;

        public BaseConfigCallback(MainActivity mainActivity, boolean cancelable) {
            super(cancelable);
            this.mainActivity = mainActivity;
        }

        @Override
        public void onSuccess(BaseResultBean<MBaseConfig> t) {
            if (t.doesSuccess()) {
                LogUtil.debug(TAG, "getBaseConfig 成功");
                // 存储配置
                RuntimeData.getInstance().saveBaseConfig(t.getData());
                mainActivity.initMainUi();

            } else {
                LogUtil.debug(TAG, "getBaseConfig 失败");
                mainActivity.initMainUi();
            }
        }

        @Override
        public void onError(Throwable e) {
            super.onError(e);
            LogUtil.debug(TAG, "getBaseConfig 失败");
            mainActivity.initMainUi();
        }
    }

    /**
     * Order matters: initFragments fills the list that both the tab listener and addFirstFragment
     * index into.
     */
    private void initMainUi() {
        initFragments();
        initBottomTabs();
    }

    /**
     * 当前的日子 和保存在本地的天数一样
     *
     * @return true :一样 false: 不一样
     */
    private boolean isSameDayAsConfig() {
        // Only the day of the month is compared, so a stored 5 matches the 5th of any month, while
        // a stored 31 against today's 1st does not match.
        Calendar c = Calendar.getInstance();
        int dayOfMonth = c.get(Calendar.DAY_OF_MONTH);
        return dayOfMonth == PrefsUtils.getOpenDay();
    }


    /**
     * Each call overwrites the field, so onVideoClosed sees only the most recent event.
     */
    @Override
    public void logAdInfo(AdEvent adEvent) {
        super.logAdInfo(adEvent);
        LogUtil.debug("BaseAdActivity", "doDoubleReward fraTag = " + currentTag);
        rewardEvent = adEvent;
    }

    /**
     * The dialog was opened by the confirm button of the reward overlay; when none is showing the
     * null check makes this do nothing.
     */
    @Override
    public void onVideoAdStart() {
        super.onVideoAdStart();
        dismissLoadingDialog();
    }

    /**
     * Passes the cancel to the video home when it asked for the ad (tag "fra_dsp").
     */
    @Override
    public void onAdCancelled(int type) {
        super.onAdCancelled(type);
        // If fragments is still null or index 0 holds another fragment type, the exception is
        // printed and the cancel is dropped.
        try {

            if ("fra_dsp".equals(currentTag)) {
                ((DspBDHomeFragment) fragments.get(0)).onAdCancelled(type);
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Same routing as onAdCancelled: only the video home is told about a skip, and only when it
     * asked for the ad.
     */
    @Override
    public void onAdSkipped() {
        super.onAdSkipped();

        try {

            if ("fra_dsp".equals(currentTag)) {
                ((DspBDHomeFragment) fragments.get(0)).onAdSkipped();
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Sends the double reward to whichever screen started the video, keyed by currentTag.
     * With no recorded event the reward string is empty, and the point branch reports an empty
     * result. The event is cleared
     * in finally so each result is delivered once.
     */
    @Override
    public void onVideoClosed() {
        super.onVideoClosed();
        try {
            // With an event whose eCPM is 35, doubleReward is "35"; with no event it is "".
            String doubleReward = rewardEvent == null ? "" : String.valueOf(rewardEvent.getEcpm());
            // Ads are re-enabled before routing, so the receiving screen may start another ad at
            // once.
            setAdEnabled(true);

            // "fra_dy" is matched and deliberately left empty, so that tag triggers none of the
            // other branches.
            if ("fra_dy".equals(currentTag)) {

            } else if ("fra_0".equals(currentTag)) {
                ((NewsFragment) fragments.get(0)).onDoubleReward(doubleReward, fragmentIndex);

            } else if ("fra_dsp".equals(currentTag)) {
                ((DspBDHomeFragment) fragments.get(0)).onDoubleReward(doubleReward, fragmentIndex);

            } else if ("fra_task".equals(currentTag)) {
                ((TaskFragment) fragments.get(2)).onTaskAdCompleted(doubleReward, fragmentIndex);

            } else if ("point".equals(currentTag)) {
                // The scene code follows sceneType: 3 gives 12, 2 gives 11, anything else gives
                // 10.
                int scene = getSceneCode();
                if (rewardEvent == null) {
                    pointView.onRewardResult("", scene);
                } else {
                    pointView.onRewardResult(doubleReward, scene);
                }

            } else if ("fra_video".equals(currentTag)) {
                // The video tab gets no direct call; an empty TextBean is posted to whatever
                // subscribes to it.
                EventBus.getDefault().post(new TextBean(""));
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (rewardEvent != null) {
                rewardEvent = null;
            }
        }
    }

    /**
     * Does not touch currentTag or fragmentIndex, so onVideoClosed routes by whatever tag was set
     * last.
     */
    public void showAdForScene(int id) {
        setAdEnabled(true);
        showRewardAd(id);
    }

    /**
     * Tag and index must be stored before the video is shown, since onVideoClosed reads them when
     * it ends. openRewardFragment and openFullRewardFragment follow the same rule and differ only
     * in the dialog they open.
     */
    public void openFragment(int index, String tag) {
        fragmentIndex = index;
        currentTag = tag;
        showRewardVideo(index);
    }


    public void openRewardFragment(int index, String tag) {
        fragmentIndex = index;
        currentTag = tag;
        startRewardDialog(MainActivity.this, "", index);
    }


    public void openFullRewardFragment(int index, String tag, String title, String des, String titleShort) {
        fragmentIndex = index;
        currentTag = tag;
        startRewardDialogWithContent(MainActivity.this, title, des, titleShort, index);
    }

    /**
     * Each tab gets a label from a string resource used as its icon, plus a title; no
     * selected-state resource is passed.
     */
    @NonNull
    private BottomTabItem createTab(int normalResId, String title) {
        BottomTabItem tabItem = new BottomTabItem(this);
        tabItem.setLabels(normalResId, title);
        return tabItem;
    }

    private ArrayList<Fragment> fragments;

    /**
     * The order of addItem calls fixes tab indices 0 to 3, and they must match the positions in
     * the fragments list.
     */
    private void initBottomTabs() {
        PageNavigationView.CustomBuilder builder = binding.tabBar.custom();
        builder.addItem(createTab(R.string.icon_home, "首页"));
        homeTab = createTab(R.string.icon_video, "视频");
        builder.addItem(homeTab);
        builder.addItem(createTab(R.string.icon_task, "赚赚"));
        builder.addItem(createTab(R.string.icon_mine, "我的"));

        tabController = builder.build();
        tabController.addTabItemSelectedListener(new OnTabItemSelectedListener() {
            @Override
            public void onSelected(int index, int last) {
                // Every selection is tracked with the new index, a "TO-" label and the previous
                // index.
                Analytics.StatTracker.getInstance().track("MainActivity", "BottomTab", "CLICK", index, "TO-" + index, "", last + "");


                //Fragment管理
                Fragment fragment = fragments.get(index);
                if (fragment != null) {
                    FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
                    // A fragment already added is shown and given onResume by hand, because hiding
                    // and showing does not resume it; a new one is added into frameLayout first.
                    if (fragment.isAdded()) {
                        ft.show(fragment);
                        fragment.onResume();
                    } else {
                        ft.add(R.id.frameLayout, fragment);
                        ft.show(fragment);
                    }
                    // The previous tab is paused and hidden in the same transaction.
                    // commitAllowingStateLoss lets a switch made after the state is saved go
                    // through instead of throwing.
                    fragments.get(last).onPause();
                    ft.hide(fragments.get(last));
                    ft.commitAllowingStateLoss();
                }

                // Posted for every selection, including the first added fragment only when
                // selected through the controller.
                EventBus.getDefault().post(new TabChangeEvent(index, last));
                // The instanceof check is needed because index 0 holds DspBDHomeFragment when the
                // ad type is VIDEO.
                if (index == 0 && fragments.get(0) instanceof NewsFragment) {

                    ((NewsFragment) fragments.get(0)).onTabSelected();
                    ((NewsFragment) fragments.get(0)).refresh();

                }
                // Index 1 is always FragmentZixunVideo in initFragments, so the cast does not
                // depend on the ad type.
                if (index == 1) {
                    ((FragmentZixunVideo) fragments.get(1)).onTabSelected();

                }

                // The outer check already decides the ad type, so the inner checks repeat it. In this
                // mode initFragments puts a DspBDHomeFragment at index 0.
                if (AdConfig.adType == AdType.VIDEO.getType()) {
                    if (index == 0) {
                        if (AdConfig.adType == AdType.VIDEO.getType()) {
                            ((DspBDHomeFragment) fragments.get(0)).resumePlay();
                        }
                    } else {
                        if (AdConfig.adType == AdType.VIDEO.getType()) {
                            ((DspBDHomeFragment) fragments.get(0)).pausePlay();

                        }
                    }

                }

            }

            @Override
            public void onRepeat(int index) {
            }

        });
        addFirstFragment();
    }

    /**
     * Positions are fixed: 0 home, 1 video, 2 task, 3 mine. onVideoClosed relies on index 2 being
     * TaskFragment and on index 0 matching the current ad type.
     */
    private void initFragments() {
        fragments = new ArrayList<>();
        // 设置默认的Fragment
        fragments.add(AdConfig.adType == AdType.VIDEO.getType() ? new DspBDHomeFragment() : new NewsFragment());
        fragments.add(new FragmentZixunVideo());
        fragments.add(new TaskFragment());
        fragments.add(new MineFragment());
    }

    /**
     * The first fragment is added directly rather than through setSelect, so the tab listener, its
     * analytics event and TabChangeEvent do not fire for the initial tab.
     */
    private void addFirstFragment() {
        if (fragments == null || fragments.get(0) == null) {
            tabController.setSelect(0);
        } else {
            FragmentManager fm = getSupportFragmentManager();
            FragmentTransaction transaction = fm.beginTransaction();
            transaction.add(R.id.frameLayout, fragments.get(0));
            transaction.commitAllowingStateLoss();

        }
    }


    /**
     * 显示或隐藏悬浮点
     *
     * @param eventBus
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void isShowPoint(EnabledTypedTextDataBean eventBus) {
        // An enabled event shows the ball or only updates its text if it is already there; a
        // disabled one removes it.
        if (eventBus.isEnabled()) {
            showPointForScene(eventBus.getType(), eventBus.getText());
        } else {
            dismissPoint();
        }
    }


    /**
     * Forwards the scroll to the ball; the event must only arrive while pointView exists.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void isShowPointScroll(TypeBean durationBean) {
        pointView.onScroll();
    }

    /**
     * Back never finishes the activity here; it only opens the exit layout with a native ad.
     */
    @Override
    public void onBackPressed() {
        showExitAd();
    }

    /**
     * The listeners are set again on every back press. Cancel hides the layout; exit calls
     * AdCleaner.clean and nothing else in this method.
     */
    private void showExitAd() {
        binding.exitLayout.setVisibility(View.VISIBLE);
        setAdViews(binding.nativeAdView, binding.nativeAdView.findViewById(R.id.self_render_view));
        showNativeAd(24);
        binding.btnCancel.setOnClickListener(this::hideNativeAdLayout);
        binding.btnExit.setOnClickListener(v -> {
            AdCleaner.getInstance().clean();
        });
    }


    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Only an intent with extras changes tabIndex; the stored or default tab is then selected
        // either way.
        if (intent.getExtras() != null) {
            tabIndex = intent.getExtras().getInt("index");
        }
        selectTab(tabIndex);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs on every resume, including the first, so a pending red-rain ad is shown as soon as
        // the activity returns.
        dialogClickCloseNeedShowCP();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);

        switch (requestCode) {
            case PERMISSION_REQUEST_CODE:
                // Only the first grant result is checked; a denial only logs, and startLocation is
                // not called.
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    startLocation();
                } else {
                    LogUtil.debug(TAG, "需要位置权限才能获取城市信息");
                }
                break;
        }
    }

    /**
     * backTime holds the time of the last move to the background. backView is the white cover
     * shown while the app is in the background.
     */
    private long backTime;
    private View backView;


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void isShowPointView(CountFlagBean eventBus) {
        // The event's count is used as the ad scene.
        int scene = eventBus.getCount();
        // For the video tab the wallet is asked to refresh and a reward ad is shown. In other
        // cases an ad is shown only while the ball is visible, and the ball's reward is switched
        // off first so a repeat tap cannot start a second ad.
        if ("fra_video".equals(currentTag)) {
            EventBus.getDefault().post(new WalletBean());
            showRewardAd(scene);
        } else {
            if (pointView != null && pointView.getVisibility() == View.VISIBLE) {
                pointView.setRewardEnabled(false);
                showVideoAd(true, scene);
            }
        }

    }


    /**
     * The dialog is attached to the same window as the ball: this activity for scene 3,
     * AppActivity's otherwise.
     */
    private void showLoadingDialog() {
        Activity activity;
        if (sceneType == 3) {
            activity = MainActivity.this;
        } else {
            activity = AppActivity.getActivity();
        }
        loadingDialog = new WaveLoadingDialog(activity, R.style.CustomDialog);
        loadingDialog.show();
    }

    private void dismissLoadingDialog() {
        if (loadingDialog != null) {
            loadingDialog.dismiss();
            // Cleared after dismissing so a second call, such as a later video start, does
            // nothing.
            loadingDialog = null;
        }
    }

    /**
     * Sends an empty CReportDaily body; the result is only logged.
     */
    private void reportDailyTask() {
        ApiService api = ApiClient.getInstance().create(ApiService.class);
        CReportDaily c = new CReportDaily();
        ApiClient.getInstance().subscribe(
                api.reportDailyActive(getRequestBody(c)),
                new DailyReportCallback(this)
        );
    }

    /**
     * 展示悬浮点，已展示时只更新文字
     *
     * @param taskScene
     * @param countFlag
     */
    private void showPointForScene(int taskScene, String countFlag) {
        // sceneType is set before fetching because fetchTaskFloatBall and its callback read it to
        // choose the cache slot. When the ball already exists only its text changes.
        sceneType = taskScene;
        if (pointView == null) {
            fetchTaskFloatBall();
        } else {
            pointView.updateText(countFlag);
        }
    }

    /**
     * 请求悬浮点球数据
     */
    private void fetchTaskFloatBall() {
        // A cached ball for the current scene is shown without a request; otherwise the ball is
        // requested for sceneType.
        if (getCurrentTaskBall() != null) {
            showPointView(getCurrentTaskBall());
            return;
        }
        ApiService api = ApiClient.getInstance().create(ApiService.class);
        CTaskBall c = new CTaskBall(sceneType, "");
        ApiClient.getInstance().subscribe(
                api.getTaskBallIndex(getRequestBody(c)),
                new TaskBallCallback(this)
        );
    }


    private class DailyReportCallback extends BaseActivity.ActivityDialogObserver<BaseResultBean> {

        private final MainActivity mainActivity;

        public DailyReportCallback(MainActivity mainActivity) {
            this.mainActivity = mainActivity;
        }

        @Override
        public void onSuccess(BaseResultBean t) {
            if (t.doesSuccess()) {
                LogUtil.debug(TAG, "sendDailyReport 成功");
            } else {
                LogUtil.debug(TAG, "sendDailyReport 失败");
            }
        }

        @Override
        public void onError(Throwable e) {
            super.onError(e);
            LogUtil.debug(TAG, "sendDailyReport 失败");
        }

    }

    /**
     * The slot is chosen from sceneType when the response arrives, not when the request was sent;
     * a sceneType other than 1 to 3 stores nothing, and showPointView then gets null and returns.
     */
    private class TaskBallCallback extends BaseActivity.ActivityDialogObserver<BaseResultBean<MTaskBall>> {

        private final MainActivity mainActivity;

        public TaskBallCallback(MainActivity mainActivity) {
            this.mainActivity = mainActivity;
        }

        @Override
        public void onSuccess(BaseResultBean<MTaskBall> t) {
            if (t.doesSuccess()) {
                LogUtil.debug(TAG, "getTaskFloatBall 成功");

                if (mainActivity.sceneType == 1) {
                    mainActivity.taskBallScene1 = t.getData();
                } else if (mainActivity.sceneType == 2) {
                    mainActivity.taskBallScene2 = t.getData();
                } else if (mainActivity.sceneType == 3) {
                    mainActivity.taskBallScene3 = t.getData();
                }
                mainActivity.showPointView(mainActivity.getCurrentTaskBall());
            } else {
                LogUtil.debug(TAG, "getTaskFloatBall 失败");
            }
        }

        @Override
        public void onError(Throwable e) {
            super.onError(e);
            LogUtil.debug(TAG, "getTaskFloatBall 失败");
        }

    }

    // ========================
    // 广告点 & 悬浮
    // ========================

    /**
     * 展示悬浮点
     *
     * @param taskFloatBall
     */
    private void showPointView(MTaskBall taskFloatBall) {
        // A null ball returns before currentTag changes, so the previous routing tag stays in
        // effect.
        if (taskFloatBall == null) {
            return;
        }
        try {
            // Set before showing so a reward triggered from the ball is routed to its point branch
            // in onVideoClosed.
            currentTag = "point";
            // An existing ball is released and removed first; dismissPoint also clears currentTag,
            // so the tag is set again above, not after.
            if (pointView != null) {
                dismissPoint();
            }
            Log.d(TAG, "showPoint2");
            pointView = new NewsPointView(this);
            // The ball is 140 by 130 dp, vertically centred on the right edge with a 5 dp margin.
            RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(
                    DensityUtil.dp2px(MainActivity.this, 140),
                    DensityUtil.dp2px(MainActivity.this, 130)
            );
            layoutParams.addRule(RelativeLayout.CENTER_VERTICAL);
            layoutParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
            layoutParams.rightMargin = DensityUtil.dp2px(MainActivity.this, 5);
            pointView.setLayoutParams(layoutParams);
            pointView.setListener(new NewsPointView.PointViewListener() {
                @Override
                public void onRedPacketClick() {
                    onGetRedPClick();
                }

                @Override
                public void onBallUpdated(MTaskBall taskFloatBall) {
                    // Updates from the ball replace the cached data for the current scene, so the
                    // next show uses the new state without a request.
                    if (sceneType == 1) {
                        taskBallScene1 = taskFloatBall;
                    }
                    if (sceneType == 2) {
                        taskBallScene2 = taskFloatBall;
                    }
                    if (sceneType == 3) {
                        taskBallScene3 = taskFloatBall;
                    }


                }

                @Override
                public void onBallChanged(MTaskBall taskFloatBall) {
                    if (sceneType == 1) {
                        taskBallScene1 = taskFloatBall;
                    }
                    if (sceneType == 2) {
                        taskBallScene2 = taskFloatBall;
                    }
                    if (sceneType == 3) {
                        taskBallScene3 = taskFloatBall;
                    }
                }

            });
            // The tip is added before the ball, and a RelativeLayout draws later children on top,
            // so the ball sits above the tip.
            showFloatView();
            if (sceneType == 3) {
                ((RelativeLayout) ((ViewGroup) findViewById(android.R.id.content)).getChildAt(0)).addView(pointView);
            } else {
                ((RelativeLayout) ((ViewGroup) AppActivity.getActivity().findViewById(android.R.id.content)).getChildAt(0)).addView(pointView);
            }
            // show receives the scene so the ball can render data for that scene.
            pointView.show(sceneType, taskFloatBall);


        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void onGetRedPClick() {
        Log.d(TAG, "onGetRedPClick");
        try {
            // Any exception while building or attaching the overlay is printed instead of
            // propagating into the ball's click handler.
            showRewardOverlay();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * A full-screen overlay is added to the same window as the ball. The scene code is computed
     * once here, so both buttons use the scene that was active when the overlay opened.
     */
    private void showRewardOverlay() {
        RelativeLayout.LayoutParams params = null;
        RewardSuccessView rewardView = new RewardSuccessView(this);

        DisplayMetrics displayMetrics = getResources().getDisplayMetrics();
        int screenWidth = displayMetrics.widthPixels;
        int screenHeight = displayMetrics.heightPixels;
        int code = getSceneCode();

        params = new RelativeLayout.LayoutParams(screenWidth, screenHeight);
        rewardView.setLayoutParams(params);
        rewardView.showWithListener(new RewardSuccessView.RewardSuccessListener() {
            @Override
            public void onConfirm() {
                // Confirm removes the overlay, starts the video ad and shows the loading dialog,
                // which onVideoAdStart later dismisses.
                if (sceneType == 3) {
                    ((RelativeLayout) ((ViewGroup) findViewById(android.R.id.content)).getChildAt(0)).removeView(rewardView);
                } else {
                    ((RelativeLayout) ((ViewGroup) AppActivity.getActivity().findViewById(android.R.id.content)).getChildAt(0)).removeView(rewardView);
                }
                showVideoCsj(code);
                showLoadingDialog();

            }

            @Override
            public void onClose() {
                // Close removes the overlay and falls back to the scene reward, which for scene 3
                // goes through AdManager.
                if (sceneType == 3) {
                    ((RelativeLayout) ((ViewGroup) findViewById(android.R.id.content)).getChildAt(0)).removeView(rewardView);
                } else {
                    ((RelativeLayout) ((ViewGroup) AppActivity.getActivity().findViewById(android.R.id.content)).getChildAt(0)).removeView(rewardView);
                }
                showSceneReward(code);

            }
        }, code);

        // Attached last, after the listener is set, so both buttons work as soon as the overlay
        // appears.
        if (sceneType == 3) {
            ((RelativeLayout) ((ViewGroup) findViewById(android.R.id.content)).getChildAt(0)).addView(rewardView); // 添加到页面上
        } else {
            ((RelativeLayout) ((ViewGroup) AppActivity.getActivity().findViewById(android.R.id.content)).getChildAt(0)).addView(rewardView); // 添加到页面上
        }
    }

    /**
     * 场景3由广告管理器展示激励视频，其他场景走普通激励广告
     *
     * @param scene
     */
    private void showSceneReward(int scene) {
        if (sceneType == 3) {
            // When this ad is dismissed, onRewardDismissed finishes the reward and resets the
            // manager.
            AdManager.getInstance().show(AppActivity.getActivity(), scene, () -> {
                onRewardDismissed();
            });
        } else {
            showRewardAd(scene);
        }
    }

    /**
     * Does nothing unless the red-rain flag is set; otherwise it clears the Baidu-open flag and
     * shows reward ad 6. The red-rain flag is not cleared here, so every later resume repeats this
     * while it stays set.
     */
    public void dialogClickCloseNeedShowCP() {
        LogUtil.debug(TAG, "dialogClickCloseNeedShowCP");
        if (!RuntimeData.getInstance().isRedrainShown()) {
            return;
        }
        RuntimeData.getInstance().setBdOpen(false);
        setAdEnabled(true);
        showRewardAd(6);

    }

    /**
     * Any sceneType other than 1 to 3 returns null, so fetchTaskFloatBall always goes to the
     * network for it.
     */
    private MTaskBall getCurrentTaskBall() {
        if (sceneType == 1) {
            return taskBallScene1;
        } else if (sceneType == 2) {
            return taskBallScene2;
        } else if (sceneType == 3) {
            return taskBallScene3;
        }
        return null;
    }

    /**
     * Example: sceneType 2 gives 11; 0 and 1 both give 10.
     */
    private int getSceneCode() {
        if (sceneType == 3) {
            return 12;
        } else if (sceneType == 2) {
            return 11;
        } else {
            return 10;
        }
    }

    /**
     * The ball is released before being removed, and the field is cleared in finally even if
     * removal throws. currentTag is cleared only when a ball existed.
     */
    private void dismissPoint() {
        Log.d(TAG, "dismissPoint2");

        if (pointView != null) {
            try {
                pointView.release();
                if (sceneType == 3) {
                    ((RelativeLayout) ((ViewGroup) findViewById(android.R.id.content)).getChildAt(0)).removeView(pointView);
                } else {
                    if (AppActivity.getActivity() != null) {
                        ((RelativeLayout) ((ViewGroup) AppActivity.getActivity().findViewById(android.R.id.content)).getChildAt(0)).removeView(pointView);
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            } finally {
                pointView = null;
            }
            currentTag = "";
        }
    }


    /**
     * 全屏激励视频广告
     *
     * @param scene
     * @param coin
     * @param txq
     * @param appName
     * @param phoneFragmentNum
     */
    public void startRewardFullScreen(int scene, String coin, String txq, String appName, String phoneFragmentNum) {
        Intent intent = new Intent();
        intent.setClass(MainActivity.this, RewardAdFullActivity.class);
        intent.putExtra("coin", coin);
        intent.putExtra("txq", txq);
        intent.putExtra("scene", scene);
        intent.putExtra("appName", appName);
        intent.putExtra("phoneFragmentNum", phoneFragmentNum);

        startActivityForResult(intent, 10086);
    }


    /**
     * Uses its own request code 10081 and always sets onlyShow to false.
     */
    public void startRewardDialogAd(String title, int scene) {
        Intent intent = new Intent();
        intent.setClass(MainActivity.this, RewardDialogAdActivity.class);
        intent.putExtra("title", title);
        intent.putExtra("scene", scene);
        intent.putExtra("onlyShow", false);

        startActivityForResult(intent, 10081);
    }


    /**
     * titleShort is sent under the "rp" key, not under its own name.
     */
    public void startRewardFullAd(String title, String des, String titleShort, int rewardTxq, int rewardGold, int scene) {
        Intent intent = new Intent();
        intent.setClass(MainActivity.this, RewardAdFullActivity.class);
        intent.putExtra("title", title);
        intent.putExtra("des", des);
        intent.putExtra("rp", titleShort);
        intent.putExtra("scene", scene);
        intent.putExtra("rewardTxq", rewardTxq);
        intent.putExtra("rewardGold", rewardGold);

        startActivityForResult(intent, 10086);
    }


    /**
     * Passes empty strings for the app name and fragment number.
     */
    public void startRewardFullSimple(int scene, String coin, String txq) {
        startRewardFullScreen(scene, coin, txq, "", "");
    }

    /**
     * The tip appears at most once: after it is added, the stored flag is set and every later call
     * returns at once.
     */
    private void showFloatView() {
        if (PrefsUtils.isPointviewTips()) {
            return;
        }
        floatView = new NewsTipsView(this);

        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(DensityUtil.dp2px(MainActivity.this, -1), -1);
        // The tip's close listener removes the tip through removeFloatView, which clears the
        // field.
        floatView.setListener(this::removeFloatView);
        floatView.setLayoutParams(params);
        if (sceneType == 3) {
            ((RelativeLayout) ((ViewGroup) findViewById(android.R.id.content)).getChildAt(0)).addView(floatView);
        } else {
            ((RelativeLayout) ((ViewGroup) AppActivity.getActivity().findViewById(android.R.id.content)).getChildAt(0)).addView(floatView);
        }
        PrefsUtils.setPointviewTips(true);
    }

    /**
     * 应用切到后台或回到前台
     *
     * @param event
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onAppBackOrFront(EnabledBean event) {
        onBackgroundChanged(event.isEnabled());
    }

    /**
     * On going to the background a white full-screen view covers the content, added only when none
     * exists, so repeated events add one cover. On return the cover is removed, and if the stored
     * day differs from today the loading screen opens.
     */
    private void onBackgroundChanged(boolean isBack) {
        LogUtil.debug(TAG, "showBackView isBack = " + isBack);
        if (isBack && backView == null) {
            backView = new View(this);
            backView.setBackgroundResource(R.color.white);
            DisplayMetrics displayMetrics = getResources().getDisplayMetrics();
            WindowManager.LayoutParams layoutParams = new WindowManager.LayoutParams();
            layoutParams.width = displayMetrics.widthPixels;
            layoutParams.height = displayMetrics.heightPixels;
            // RGB_565 is an opaque format with no alpha channel.
            layoutParams.format = PixelFormat.RGB_565;
            backView.setLayoutParams(layoutParams);
            ((RelativeLayout) ((ViewGroup) findViewById(android.R.id.content)).getChildAt(0)).addView(backView);
        }
        if (!isBack && backView != null) {
            ((RelativeLayout) ((ViewGroup) findViewById(android.R.id.content)).getChildAt(0)).removeView(backView);
            backView = null;
        }
        if (isBack) {
            backTime = System.currentTimeMillis();
        } else {
            if (!isSameDayAsConfig()) {
                Navigator.openLoading(MainActivity.this);
            }
        }
    }

    /**
     * Forces scene 3, so the overlay attaches to this activity and its close path goes through
     * AdManager; the tag routes the result to the video tab.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onVideoRewardClick(XmlBean xmlBean) {
        currentTag = "fra_video";
        sceneType = 3;
        showRewardOverlay();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void showRewardActivity(ShareInfo shareInfo) {
        // The ShareInfo fields are mapped by position: id becomes the scene, title the coin, url
        // the txq, extra the app name.
        startRewardFullScreen(shareInfo.getId(), shareInfo.getTitle(), shareInfo.getUrl(), shareInfo.getExtra(), "");
    }

    private void selectTab(int tabIndex) {
        // Only 0 to 3 are valid, matching the four tabs; 4 or -1 is ignored and the current tab
        // stays.
        if (tabIndex >= 0 && tabIndex < 4) {
            tabController.setSelect(tabIndex);
        }
    }

    /**
     * fastAppItems and city are the two inputs applyConfigIfReady waits for; city is written from
     * the geocoding callback.
     */
    private ArrayList<MFastAppConfig.MFastAppConfigItem> fastAppItems;
    private String city;
    private LocationManager locationManager;
    private LocationListener locationListener;

    /**
     * Asks a reverse-geocoding web service for the city at the given point; the location parameter
     * lists longitude before latitude.
     */
    private void getCityFromCoordinates(double latitude, double longitude) {
        Log.d(TAG, "GAODEMAP -- " + "getCityFromCoordinates" + "   Latitude: " + latitude + ", Longitude: " + longitude);

        OkHttpClient client = new OkHttpClient();
        String url = String.format(Locale.getDefault(),
                "%s?location=%f,%f&key=%s",
                "https://restapi.amap.com/v3/geocode/regeo", longitude, latitude, "YOUR_AMAP_KEY");

        Request request = new Request.Builder()
                .url(url)
                .build();

        Callback callback = new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                e.printStackTrace();
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                // A non-successful response is ignored, and a body missing regeocode,
                // addressComponent or city throws JSONException, which is printed, so city stays
                // unchanged in both cases.
                if (response.isSuccessful()) {
                    String jsonData = response.body().string();
                    // 解析 JSON 数据并获取城市信息
                    try {
                        JSONObject jsonObject = new JSONObject(jsonData);
                        JSONObject regeocode = jsonObject.getJSONObject("regeocode");
                        JSONObject addressComponent = regeocode.getJSONObject("addressComponent");
                        String currentCity = addressComponent.getString("city");
                        // 在这里处理获取到的城市信息
                        LogUtil.debug(TAG, "GAODEMAP -- " + "当前城市：" + currentCity);
                        // This runs on OkHttp's callback thread, not the main thread, so city is
                        // written and the config is applied from that thread.
                        city = currentCity;
                        applyConfigIfReady();

                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            }
        };
        client.newCall(request).enqueue(callback);
    }


    /**
     * An empty or null list clears the stored item. Otherwise the first item whose app_store
     * exactly equals the lowercased device brand decides: if the city contains any of its blocked
     * entries the stored item is cleared, else that item is stored. If no item matches the brand,
     * RuntimeData is left unchanged.
     */
    private void applyFastAppConfig(ArrayList<MFastAppConfig.MFastAppConfigItem> item) {
        if (item == null || item.size() == 0) {
            RuntimeData.getInstance().setFastAppItem(null);
            return;
        }
        // Example: a BRAND of "Abc" becomes "abc", which matches an app_store of "abc" but not
        // "Abc".
        String currentBrand = Build.BRAND.toLowerCase();
        LogUtil.debug(TAG, "GAODEMAP -- " + "brand = " + currentBrand);
        int count = item.size();
        MFastAppConfig.MFastAppConfigItem mFastAppConfigItem = null;
        for (int i = 0; i < count; i++) {
            mFastAppConfigItem = item.get(i);
            String selfBrand = mFastAppConfigItem.getApp_store();
            if (!currentBrand.equals(selfBrand)) {
                continue;
            }
            ArrayList<String> btIds = mFastAppConfigItem.getBlock_cities();
            boolean mInblacklist = false;
            if (btIds != null && btIds.size() > 0) {
                for (int j = 0; j < btIds.size(); j++) {
                    // Containment is by substring: a blocked entry "North" matches the city "North
                    // Hill".
                    if (city.contains(btIds.get(j))) {
                        mInblacklist = true;
                        break;
                    }
                }
            }
            if (mInblacklist) {
                RuntimeData.getInstance().setFastAppItem(null);
                return;
            }
            RuntimeData.getInstance().setFastAppItem(mFastAppConfigItem);
            break;
        }
    }

    /**
     * The listener is built before the permission check. Either fine or coarse permission is
     * enough to continue; without both the method only logs and returns.
     */
    private void startLocation() {
        // 获取一个 LocationManager 的实例
        locationManager = (LocationManager) getSystemService(Context.LOCATION_SERVICE);
        locationListener = new LocationListener() {
            @Override
            public void onLocationChanged(Location location) {
                // 在这里处理位置变化的回调
                // 可以获取经纬度等信息
                double latitude = location.getLatitude();
                double longitude = location.getLongitude();
                LogUtil.debug(TAG, "GAODEMAP -- Location   Latitude: " + latitude + ", Longitude: " + longitude);
                getCityFromCoordinates(latitude, longitude);
                // 当获取到位置信息后，停止继续监听位置更新
                locationManager.removeUpdates(this);
            }

            @Override
            public void onStatusChanged(String provider, int status, Bundle extras) {
                // 在位置提供程序的状态发生变化时进行回调
                LogUtil.debug(TAG, "GAODEMAP -- " + "onStatusChanged");
            }

            @Override
            public void onProviderEnabled(String provider) {
                // 当位置提供程序可用时进行回调
                LogUtil.debug(TAG, "GAODEMAP -- " + "onProviderEnabled provider = " + provider);
            }

            @Override
            public void onProviderDisabled(String provider) {
                // 当位置提供程序不可用时进行回调
                LogUtil.debug(TAG, "GAODEMAP -- " + "onProviderDisabled provider = " + provider);
            }
        };

        // 检查定位权限
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION)
                != PackageManager.PERMISSION_GRANTED &&
                ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_COARSE_LOCATION)
                        != PackageManager.PERMISSION_GRANTED) {
            // 没有定位权限
            LogUtil.debug(TAG, "GAODEMAP -- " + "stop = ");
            return;
        }

        // 注册位置监听器
        locationManager.requestLocationUpdates(LocationManager.NETWORK_PROVIDER, 0, 0f, locationListener);
        LogUtil.debug(TAG, "GAODEMAP -- " + "start = ");
    }


    /**
     * Both inputs must be present: the item list must be set and the city non-empty; the geocoding
     * callback calls this after storing the city.
     */
    private void applyConfigIfReady() {
        if (fastAppItems == null) {
            return;
        }
        if (TextUtils.isEmpty(city)) {
            return;
        }
        applyFastAppConfig(fastAppItems);
    }

    /**
     * Request code matched in onRequestPermissionsResult to start location updates.
     */
    private static final int PERMISSION_REQUEST_CODE = 1980;

}
