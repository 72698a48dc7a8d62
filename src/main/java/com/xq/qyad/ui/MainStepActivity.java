/*
 * Hosts four bottom-tab fragments and coordinates the reward-ad, floating task-ball and location
 * features around them. Startup either builds the tabs at once or waits for the base-config
 * request, whose callback builds them; the version, double-config and daily-report requests and
 * the ad preloaders are started right after. EventBus events drive the floating point view, the
 * background cover and the reward flows. The shared fields pointPlace and fragTag decide which
 * window a popup attaches to, which reward scene is used and which fragment receives the result in
 * onVideoClosed. A single location fix is reverse-geocoded to a city, which selects the fast-app
 * config item for the device brand.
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
import androidx.fragment.app.FragmentTransaction;

import com.baidu.mobads.sdk.api.AppActivity;
import com.hzrslkj.zlw.R;
import com.xq.qyad.bean.BaseBean;
import com.xq.qyad.bean.BaseResultBean;
import com.xq.qyad.bean.config.MBaseConfig;
import com.xq.qyad.bean.dt.CTaskBall;
import com.xq.qyad.bean.dt.MTaskBall;
import com.xq.qyad.bean.fastapp.MFastAppConfig;
import com.xq.qyad.bean.task.CReportDaily;
import com.xq.qyad.databinding.ActivityMain2Binding;
import com.xq.qyad.ui.dialog.RewardAdFullActivity;
import com.xq.qyad.ui.mine.MineFragment;
import com.xq.qyad.ui.step.StepFragment;
import com.xq.qyad.ui.task.NewsPointView;
import com.xq.qyad.ui.task.TaskFragment;
import com.xq.qyad.ui.tixian.TixianFragment;

import app.ad.AdCleaner;
import ad.bean.AdEvent;
import app.ad.AdManager;
import app.ad.VideoPreloader;
import app.ad.RewardPreloader;
import app.model.CountFlagBean;
import app.model.EnabledBean;
import app.model.EnabledTypedTextDataBean;
import app.model.ShareInfo;
import app.model.TabChangeEvent;
import app.model.TextBean;
import app.model.TypeBean;
import app.model.WalletBean;
import app.model.XmlBean;
import app.api.ApiClient;
import app.api.ApiService;
import app.ui.BottomTabItem;
import app.common.Analytics;
import app.ui.WaveLoadingDialog;
import app.common.launch.DensityUtil;
import app.launch.LogUtil;
import app.launch.Navigator;
import app.launch.PrefsUtils;
import app.launch.RuntimeData;
import app.drama.reward.NewsTipsView;
import app.drama.reward.RewardSuccessView;
import com.qmuiteam.qmui.util.QMUIStatusBarHelper;

import me.majiajie.pagerbottomtabstrip.NavigationController;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Locale;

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

public class MainStepActivity extends BaseAdActivity {

   /**
    * View binding for the main layout; its root becomes the content view in onCreate, and it
    * exposes tabBar, exitLayout, nativeAdView and the exit-panel buttons.
    */
   public ActivityMain2Binding binding;

   /**
    * Last tab index received through onNewIntent; starts at 0.
    */
   public int tabIndex = 0;

   /**
    * Null until initBottomTabs runs, which may wait for the base-config reply.
    */
   public NavigationController bottomTabs;

   /**
    * Indexed to match the tab order: 0 StepFragment, 1 TaskFragment, 2 TixianFragment, 3
    * MineFragment. The tab listener and the casts in onVideoClosed depend on these positions.
    */
   public ArrayList<Fragment> fragments;

   /**
    * White full-screen cover; non-null exactly while updateBackView has it attached.
    */
   public View backView;

   /*激励视频*/
   public String fragTag;
   /**
    * Together with fragTag, recorded before an ad starts; onVideoClosed compares fragTag with
    * "fra_dy", "fra_0", "fra_task", "point" and "fra_video" to route the result and passes
    * rewardScene to the fragment.
    */
   public int rewardScene;
   /**
    * Last ad event reported through logAdInfo; onVideoClosed turns its eCPM into the reward string
    * and clears it in its finally block.
    */
   public AdEvent rewardEvent;

   /**
    * At most one floating task ball exists, because showPointBall dismisses the old one before
    * creating another.
    */
   public NewsPointView pointView;
   /**
    * Placement of the point view. A value of 3 attaches popups to this activity's own content
    * root, and any other value attaches them to the activity from AppActivity.getActivity(). It
    * also selects the task-ball slot and, through getRewardScene, the reward scene.
    */
   public int pointPlace;
   /**
    * Per-placement cache of balls for pointPlace 1, 2 and 3, filled by TaskBallCallback and
    * refreshed by the point view's listener; a cached ball spares requestTaskBall a network call.
    */
   public MTaskBall taskBallOne;
   public MTaskBall taskBallTwo;
   public MTaskBall taskBallThree;

   /**
    * Shown when the user confirms the red packet and dismissed once the video ad starts.
    */
   public WaveLoadingDialog loadingDialog;

   public long backTime; // 记录程序切后台的时间

   /**
    * Tips overlay added next to the point view; null whenever it is not attached.
    */
   public NewsTipsView floatView;

   //region 城市 fastAPP 配置
   public LocationManager locationManager;
   /**
    * Listener registered by startLocationUpdates; it unregisters itself after the first fix.
    */
   public LocationListener locationListener;

   /**
    * City from the reverse-geocode reply, written on OkHttp's callback thread; while it is null or
    * empty, applyFastAppConfig does nothing.
    */
   public String city;
   /**
    * Config items matched against the device brand; applyFastAppConfig does nothing while this is
    * null.
    */
   public ArrayList<MFastAppConfig.MFastAppConfigItem> fastAppItems;
   //endregion

   @Override
   public void onCreate(Bundle savedInstanceState) {
      super.onCreate(savedInstanceState);

      // Registers for the @Subscribe event methods below. onDestroy must unregister to match.
      EventBus.getDefault().register(this);

      // Inflated and set before either branch, since initMainUi reads binding.tabBar and adds
      // fragments into R.id.frameLayout.
      binding = ActivityMain2Binding.inflate(getLayoutInflater());
      QMUIStatusBarHelper.translucent(this);
      setContentView(binding.getRoot());
      // With the show-ad flag already set, the tabs are built immediately; otherwise
      // BaseConfigCallback builds them when the base-config request ends, whatever the outcome.
      if (RuntimeData.getInstance().getShowAd()) {
         initMainUi();
      } else {
         getBaseConfig();
      }

      // These requests do not wait for the tabs; their callbacks only log, store into RuntimeData
      // or open the version dialog.
      requestVersion();
      requestDoubleConfig();
      requestDailyReport();

      // 初始化广告模块
      RewardPreloader.getInstance().load(false, this);
      AdManager.getInstance().load(false, this);
      VideoPreloader.getInstance().load(false);
   }

   @Override
   public void onDestroy() {
      super.onDestroy();
      EventBus.getDefault().unregister(this);
   }

   @Override
   public void onNewIntent(Intent intent) {
      super.onNewIntent(intent);
      // getInt returns 0 when the extras lack "index", so an intent with other extras switches to
      // the first tab; an intent without extras keeps the previous tabIndex.
      Bundle bundle = intent.getExtras();
      if (bundle != null) {
         tabIndex = intent.getExtras().getInt("index");
      }

      selectTab(tabIndex);
   }

   @Override
   public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
      super.onRequestPermissionsResult(requestCode, permissions, grantResults);
      // Only results for request code 1980 are handled, and only the first grant result is
      // checked, so granting that first listed permission is enough to start updates.
      if (requestCode == 1980) {
         if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            startLocationUpdates();
         } else {
            LogUtil.log("MainStepActivity", "需要位置权限才能获取城市信息");
         }
      }
   }

   @Override
   public void logAdInfo(AdEvent adEvent) {
      // The super call runs first; the event is then kept for onVideoClosed.
      super.logAdInfo(adEvent);
      LogUtil.log("BaseAdActivity", "doDoubleReward fraTag = " + fragTag);
      rewardEvent = adEvent;
   }

   @Override
   public void onResume() {
      super.onResume();
      // Runs on every resume, so the reward ad is shown each time the activity returns to the
      // front while RuntimeData reports the red-rain flag.
      dialogClickCloseNeedShowCP();
   }

   public final void initMainUi() {
      // Fragments must exist first, because initBottomTabs ends with showFirstFragment and its
      // listener indexes into fragments.
      initFragments();
      initBottomTabs();
   }

   public final void selectTab(int index) {
      // The check reads the stored tabIndex, not the index argument. Nothing is selected while
      // bottomTabs is still null.
      if (bottomTabs != null && this.tabIndex >= 0 && this.tabIndex < 4) {
         bottomTabs.setSelect(index);
      }
   }

   public final void initFragments() {
      // This order is the contract with the tab labels in initBottomTabs and with the casts in
      // onVideoClosed and the tab listener; reordering breaks both.
      fragments = new ArrayList<>();
      // 导航页
      StepFragment stepFragment = new StepFragment();
      fragments.add(stepFragment);
      // 任务页
      TaskFragment taskFragment = new TaskFragment();
      fragments.add(taskFragment);
      // 提现、赚钱
      TixianFragment tixianFragment = new TixianFragment();
      Bundle tixianArgs = new Bundle();
      // Arguments mark the withdraw page as a tab page without a back button.
      tixianArgs.putBoolean("needBack", false);
      tixianArgs.putBoolean("isTab", true);
      tixianFragment.setArguments(tixianArgs);
      fragments.add(tixianFragment);
      MineFragment mineFragment = new MineFragment();
      fragments.add(mineFragment);
   }

   public final void initBottomTabs() {
      // Tabs are added in the same order as the fragments, so a tab index is also a fragment
      // index.
      final PageNavigationView.CustomBuilder pageBuilder = binding.tabBar.custom();

      pageBuilder.addItem(createTabItem(R.string.icon_home, "首页"));
      pageBuilder.addItem(createTabItem(R.string.icon_task, "赚赚"));
      pageBuilder.addItem(createTabItem(R.string.icon_tx, "提现"));
      pageBuilder.addItem(createTabItem(R.string.icon_mine, "我的"));

      // The returned controller is what selectTab and the fallback in showFirstFragment use.
      bottomTabs = pageBuilder.build();
      //添加tab选项卡监听
      bottomTabs.addTabItemSelectedListener(new OnTabItemSelectedListener() {
         @Override
         public void onSelected(int index, int oldIndex) {

            // Records the target index and, as the last field, the previous index.
            Analytics.StatTracker.getInstance().track("MainStepActivity",
                    "BottomTab", "CLICK", index, "TO-" + index, "", oldIndex + "");

            // Fragments are added lazily on first selection and only hidden afterwards, so each
            // keeps its view and state. onResume and onPause are called by hand because show and
            // hide do not change the fragment lifecycle.
            Fragment fragment = fragments.get(index);
            if (fragment != null) {
               FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
               if (fragment.isAdded()) {
                  ft.show(fragment);
                  fragment.onResume();
               } else {
                  ft.add(R.id.frameLayout, fragment);
                  ft.show(fragment);
               }
               // The old tab is paused and hidden in the same transaction. commitAllowingStateLoss
               // lets the commit go through even after the activity state is saved, at the cost of
               // the change not being restored.
               fragments.get(oldIndex).onPause();
               ft.hide(fragments.get(oldIndex));
               ft.commitAllowingStateLoss();
            }
            // Other subscribers learn of the switch through TabChangeEvent; tab 0 also reloads its
            // data on every selection.
            EventBus.getDefault().post(new TabChangeEvent(index, oldIndex));
            if (index == 0) {
               ((StepFragment)fragments.get(0)).refreshData();
            }
         }

         @Override
         public void onRepeat(int index) {

         }
      });
      showFirstFragment();
   }

   // 初始化并展示第一个 Fragment
   public final void showFirstFragment() {
      // The fallback selects tab 0 through the controller. The normal path adds fragment 0
      // directly without going through the listener, so the first tab fires no analytics event or
      // TabChangeEvent.
      if (fragments == null || fragments.get(0) == null) {
         bottomTabs.setSelect(0);
      } else {
         FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
         ft.add(R.id.frameLayout, fragments.get(0));
         ft.commitAllowingStateLoss();
      }
   }

   //创建默认的按钮
   public final BottomTabItem createTabItem(int iconRes, String text) {
      BottomTabItem tabItemBuilder = new BottomTabItem(this);
      tabItemBuilder.setLabels(iconRes, text);
      return tabItemBuilder;
   }


   /**
    * Called through onAppBackOrFront with true when the app goes to the background and false when
    * it returns.
    */
   public final void updateBackView(boolean show) {
      // 切后台显示白色背景
      LogUtil.log("MainStepActivity", "showBackView isBack = " + show);
      // The null check keeps a single cover, so a second background call adds nothing.
      if (show && backView == null) {
         backView = new View(this);
         backView.setBackgroundResource(R.color.white);
         // The cover is sized to the full display in pixels and added to the first child of the
         // content root, which must be a RelativeLayout for the cast to succeed.
         DisplayMetrics metrics = getResources().getDisplayMetrics();
         WindowManager.LayoutParams params = new WindowManager.LayoutParams();
         params.width = metrics.widthPixels;
         params.height = metrics.heightPixels;
         params.format = PixelFormat.RGB_565;

         backView.setLayoutParams(params);
         ViewGroup rootView = findViewById(android.R.id.content);
         ((RelativeLayout) rootView.getChildAt(0)).addView(backView);
      }
      if (!show && backView != null) {
         ViewGroup rootView = findViewById(android.R.id.content);
         ((RelativeLayout) rootView.getChildAt(0)).removeView(backView);
         backView = null;
      }

      // On return, a day different from PrefsUtils.getOpenDay reopens the loading screen through
      // Navigator.openLoading; a return on the same day does nothing more.
      if (show) {
         // 程序切后台时记录时间
         backTime = System.currentTimeMillis();
      } else {
         // 程序切前台时，判断是否是同一天
         if (!isSameDay()) {
            // 不是同一天，则重新启动闪屏页
            Navigator.openLoading(this);
         }
      }
   }

   /**
    * 网络请求
    */
   public final void getBaseConfig() {
      // Every request follows this pattern: create the service, wrap a body with getRequestBody,
      // and subscribe with a callback bound to this activity.
      ApiService apiService = ApiClient.getInstance().create(ApiService.class);
      ApiClient.getInstance().subscribe(
              apiService.getBaseConfig(getRequestBody(new BaseBean<>())),
              new BaseConfigCallback(this, true));
   }

   public final void requestVersion() {
      ApiService apiService = ApiClient.getInstance().create(ApiService.class);
      ApiClient.getInstance().subscribe(
              apiService.checkVersion(getRequestBody(new BaseBean<>())),
              new VersionCallback(this));
   }

   public final void requestDoubleConfig() {
      ApiService apiService = ApiClient.getInstance().create(ApiService.class);
      ApiClient.getInstance().subscribe(
              apiService.getDoubleConfig(getRequestBody(new BaseBean<>())),
              new DoubleConfigCallback(this, false));
   }

   public final void requestDailyReport() {
      ApiService apiService = ApiClient.getInstance().create(ApiService.class);
      // The body is a CReportDaily rather than an empty BaseBean.
      ApiClient.getInstance().subscribe(
              apiService.reportDailyActive(getRequestBody(new CReportDaily())),
              new DailyReportCallback(this));
   }

   public final void requestTaskBall() {
      // A cached ball for the current pointPlace is shown at once. For example, with pointPlace 2
      // and taskBallTwo set, no request is made; only a missing ball triggers the call with
      // CTaskBall(pointPlace, "").
      if (getCurrentTaskBall() != null) {
         showPointBall(getCurrentTaskBall());
         return;
      }

      ApiService apiService = ApiClient.getInstance().create(ApiService.class);
      ApiClient.getInstance().subscribe(
              apiService.getTaskBallIndex(getRequestBody(new CTaskBall(pointPlace, ""))),
              new TaskBallCallback(this));
   }

   /**
    * @param bdTitle 激励视频标题
    */
   public void showRewardDialog(String bdTitle, int whichFragment) {
      // Started for result with request code 10081, passing the title, the scene and onlyShow
      // false.
      Intent intent = new Intent();
      intent.setClass(this, RewardDialogAdActivity.class);
      intent.putExtra("title", bdTitle);
      intent.putExtra("scene", whichFragment);
      intent.putExtra("onlyShow", false);
      startActivityForResult(intent, 10081);
   }

   public void showRewardAdFull(String title, String des, String rp, int rewardTxq, int rewardGold, int scene) {
      // Request code 10086 is shared with showRewardAdFullWithCoin, which sends different extras.
      Intent intent = new Intent();
      intent.setClass(this, RewardAdFullActivity.class);
      intent.putExtra("title", title);
      intent.putExtra("des", des);
      intent.putExtra("rp", rp);
      intent.putExtra("scene", scene);
      intent.putExtra("rewardTxq", rewardTxq);
      intent.putExtra("rewardGold", rewardGold);
      startActivityForResult(intent, 10086);
   }

   public final void showRedPacket() {
      // Full-screen success view. With pointPlace 3 it is hosted in this activity, otherwise in
      // the activity from AppActivity.getActivity(), and both callbacks remove it from the same
      // host.
      final RewardSuccessView successView = new RewardSuccessView(this);
      RelativeLayout.LayoutParams params;
      DisplayMetrics metrics = this.getResources().getDisplayMetrics();
      int width = metrics.widthPixels;
      int height = metrics.heightPixels;
      // The scene is captured now, so a later change of pointPlace does not alter it; for example,
      // pointPlace 2 gives scene 11.
      final int currentScene = getRewardScene();
      params = new RelativeLayout.LayoutParams(width, height);
      successView.setLayoutParams(params);
      successView.showWithListener(new RewardSuccessView.RewardSuccessListener() {
         // Confirm shows the video ad for the captured scene plus a loading dialog that
         // onVideoAdStart dismisses.
         @Override
         public void onConfirm() {
            if (pointPlace == 3) {
               ViewGroup rootView = findViewById(android.R.id.content);
               ((RelativeLayout) rootView.getChildAt(0)).removeView(successView);
            } else {
               ViewGroup rootView = AppActivity.getActivity().findViewById(android.R.id.content);
               ((RelativeLayout) rootView.getChildAt(0)).removeView(successView);
            }
            showVideoCsj(currentScene);
            showLoadingDialog();
         }

         // Close skips the video and hands the captured scene to dispatchReward instead.
         @Override
         public void onClose() {
            if (pointPlace == 3) {
               ViewGroup rootView = findViewById(android.R.id.content);
               ((RelativeLayout) rootView.getChildAt(0)).removeView(successView);
            } else {
               ViewGroup rootView = AppActivity.getActivity().findViewById(android.R.id.content);
               ((RelativeLayout) rootView.getChildAt(0)).removeView(successView);
            }
            dispatchReward(currentScene);
         }
      }, currentScene);
      if (pointPlace == 3) {
         ViewGroup rootView = findViewById(android.R.id.content);
         ((RelativeLayout) rootView.getChildAt(0)).addView(successView);
      } else {
         ViewGroup rootView = AppActivity.getActivity().findViewById(android.R.id.content);
         ((RelativeLayout) rootView.getChildAt(0)).addView(successView);
      }
   }

   public final void showLoadingDialog() {
      // The dialog is attached to the same activity that hosts the red-packet view, chosen by
      // pointPlace.
      Activity activity = pointPlace == 3 ? this : AppActivity.getActivity();
      loadingDialog = new WaveLoadingDialog(activity, R.style.CustomDialog);
      loadingDialog.show();
   }

   private void hideAdView(View v) {
      // Cancel only hides the exit layout; the ad views stay registered.
      binding.exitLayout.setVisibility(View.GONE);
   }

   /**
    * Shows the exit panel with native ad scene 24; setAdViews registers the container and its
    * self-render child before the ad is requested.
    */
   public final void showBannerAd() {
      binding.exitLayout.setVisibility(View.VISIBLE);

      setAdViews(binding.nativeAdView, binding.nativeAdView.findViewById(R.id.self_render_view));
      showNativeAd(24);

      binding.btnCancel.setOnClickListener(this::hideAdView);
      binding.btnExit.setOnClickListener(view -> AdCleaner.getInstance().clean());
   }

   @Override
   public void onBackPressed() {
      // Super is never called, so a back press does not finish the activity here; the exit panel
      // opens instead, and its exit button calls AdCleaner.clean.
      showBannerAd();
   }

   /**
    * finally clears floatView even if removal throws. With pointPlace other than 3 and no activity
    * from AppActivity, nothing is removed but the field is still cleared.
    */
   private void removeFloatingView() {
      if (floatView != null) {
         try {
            if (pointPlace == 3) {
               ViewGroup rootView = findViewById(android.R.id.content);
               ((RelativeLayout) rootView.getChildAt(0)).removeView(floatView);
            } else {
               if (AppActivity.getActivity() != null) {
                  ViewGroup rootView = AppActivity.getActivity().findViewById(android.R.id.content);
                  ((RelativeLayout) rootView.getChildAt(0)).removeView(floatView);
               }
            }
         } catch (Exception e) {
            e.printStackTrace();
         } finally {
            floatView = null;
         }
      }
   }

   public final void showFloatingView() {
      // The tips appear at most once, because the preference is set to true after the view is
      // added.
      if (PrefsUtils.isPointviewTips()) {
         return;
      }

      floatView = new NewsTipsView(this);

      RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(DensityUtil.dp2px(this, -1), -1);
      floatView.setListener(() -> {
         // 清除此 View
         removeFloatingView();
      });
      floatView.setLayoutParams(params);

      if (pointPlace == 3) {
         ViewGroup rootView = findViewById(android.R.id.content);
         ((RelativeLayout) rootView.getChildAt(0)).addView(floatView);
      } else {
         ViewGroup rootView = AppActivity.getActivity().findViewById(android.R.id.content);
         ((RelativeLayout) rootView.getChildAt(0)).addView(floatView);
      }

      PrefsUtils.setPointviewTips(true);
   }

   /**
    * These three entry points record the scene and fragTag before the ad starts, so onVideoClosed
    * can route the result; they differ only in how the ad is launched.
    */
   public void showInterstitialAd(int scene, String fragTag) {
      rewardScene = scene;
      this.fragTag = fragTag;
      startRewardDialog(this, "", scene);
   }

   public void showVideoAdWithTask(int scene, String fragTag) {
      rewardScene = scene;
      this.fragTag = fragTag;
      showRewardVideo(scene);
   }

   public void showRewardAdWithParams(int adScene, String fragTag, String appName, String dayKM, String sceneName) {
      rewardScene = adScene;
      this.fragTag = fragTag;
      startRewardDialogWithContent(this, appName, dayKM, sceneName, adScene);
   }

   public void openTab(int scene) {
      // Ads are enabled before showing, as in dialogClickCloseNeedShowCP and after each closed
      // video.
      setAdEnabled(true);
      showRewardAd(scene);
   }

   public void dialogClickCloseNeedShowCP() {
      LogUtil.log("MainStepActivity", "dialogClickCloseNeedShowCP");
      // When the red-rain flag is set, bdOpen is cleared and reward scene 6 is shown.
      if (RuntimeData.getInstance().isRedrainShown()) {
         RuntimeData.getInstance().setBdOpen(false);
         setAdEnabled(true);
         showRewardAd(6);
      }
   }

   public final void startLocationUpdates() {
      // 获取 LocationManager
      locationManager = (LocationManager) getSystemService(Context.LOCATION_SERVICE);

      // 监听位置变化
      locationListener = new LocationListener() {
         // After the coordinates go to reverse geocoding, the listener unregisters itself, so at
         // most one fix is processed per registration.
         @Override
         public void onLocationChanged(@NonNull Location location) {
            double lat = location.getLatitude();
            double log = location.getLongitude();
            LogUtil.log("MainStepActivity", "GAODEMAP -- Location   Latitude: " + lat + ", Longitude: " + log);

            getCityFromCoordinates(lat, log);

            // 取得一次位置后停止更新
            locationManager.removeUpdates(this);
         }

         @Override
         public void onProviderDisabled(@NonNull String provider) {
            LogUtil.log("MainStepActivity", "GAODEMAP -- onProviderDisabled provider = " + provider);
         }

         @Override
         public void onProviderEnabled(@NonNull String provider) {
            LogUtil.log("MainStepActivity", "GAODEMAP -- onProviderEnabled provider = " + provider);
         }

         @Override
         public void onStatusChanged(String provider, int status, Bundle extras) {
            LogUtil.log("MainStepActivity", "GAODEMAP -- onStatusChanged");
         }
      };

      // 请求位置更新
      if (ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED ||
          ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_COARSE_LOCATION) == PackageManager.PERMISSION_GRANTED) {
         // Minimum time 0 ms and distance 0 m request updates as soon as they are available.
         // Without either location permission nothing is registered, and only a log line is
         // written.
         locationManager.requestLocationUpdates(LocationManager.NETWORK_PROVIDER, 0, 0, locationListener);
         LogUtil.log("MainStepActivity", "GAODEMAP -- start = ");
      } else {
         LogUtil.log("MainStepActivity", "GAODEMAP -- stop = ");
      }
   }

   public final void getCityFromCoordinates(double latitude, double longitude) {
      Log.d(MainStepActivity.class.getSimpleName(), "GAODEMAP -- getCityFromCoordinates   Latitude: " + latitude + ", Longitude: " + longitude);
      // A new client is created per call; the request is asynchronous, so the city arrives later
      // on OkHttp's callback thread.
      OkHttpClient client = new OkHttpClient();
      // 坐标需以小数点格式拼接，不随系统语言变化
      String format = String.format(Locale.US,
              "%s?location=%f,%f&key=%s",
              "https://restapi.amap.com/v3/geocode/regeo",
              longitude,
              latitude,
              "YOUR_AMAP_KEY");

      // The URL puts longitude first, and %f prints six decimals; for example, longitude 116.4 and
      // latitude 39.9 give location=116.400000,39.900000.
      Request request = new Request.Builder()
              .url(format)
              .build();

      client.newCall(request).enqueue(new Callback() {
         @Override
         public void onFailure(Call call, IOException e) {
            // A network failure only prints the stack trace, and city stays as before.
            e.printStackTrace();
         }

         @Override
         public void onResponse(Call call, Response response) throws IOException {
            // Unsuccessful replies are ignored. A reply missing regeocode, addressComponent or
            // city throws JSONException, which is printed and leaves city unchanged.
            if (response.isSuccessful()) {
               String jsonData = response.body().string();
               try {
                  JSONObject jsonObject = new JSONObject(jsonData);
                  JSONObject regeocode = jsonObject.getJSONObject("regeocode");
                  JSONObject addressComponent = regeocode.getJSONObject("addressComponent");
                  String city = addressComponent.getString("city");
                  LogUtil.log("MainStepActivity", "GAODEMAP -- " + "当前城市：" + city);
                  // The activity field is set and the config applied from this background thread.
                  MainStepActivity.this.city = city;
                  applyFastAppConfig();
               } catch (JSONException e) {
                  e.printStackTrace();
               }
            }
         }
      });
   }

   public final void applyFastAppConfig() {
      // Needs both the item list and a non-empty city; otherwise RuntimeData is left untouched.
      if (fastAppItems != null && !TextUtils.isEmpty(city)) {
         selectFastAppItem(fastAppItems);
      }
   }

   public final void selectFastAppItem(ArrayList<MFastAppConfig.MFastAppConfigItem> items) {
      // Only the first item whose app_store equals the lowercased Build.BRAND is used; if none
      // matches, the stored item stays as it was. A null or empty list clears the stored item.
      if (items != null && items.size() != 0) {
         String currentBrand = Build.BRAND.toLowerCase();
         LogUtil.log("MainStepActivity", "GAODEMAP -- brand = " + currentBrand);
         for (int i = 0; i < items.size(); i++) {
            MFastAppConfig.MFastAppConfigItem item = items.get(i);
            if (currentBrand.equals(item.getApp_store())) {
               ArrayList<String> block_cities = item.getBlock_cities();

               // 如果存在屏蔽城市
               boolean inBlock = false;
               // Blocking works by substring, so a blocked entry "Foo" matches the city "Foo
               // City".
               if (block_cities != null && block_cities.size() > 0) {
                  for (int j = 0; j < block_cities.size(); j++) {
                     String blockedCity = block_cities.get(j);
                     if (city.contains(blockedCity)) {
                        inBlock = true;
                        break;
                     }
                  }
               }
               // A blocked city stores null, which clears any item stored earlier.
               if (inBlock) {
                  RuntimeData.getInstance().setFastAppItem(null);
               } else {
                  RuntimeData.getInstance().setFastAppItem(item);
               }
               break;
            }
         }

      } else {
         RuntimeData.getInstance().setFastAppItem(null);
      }
   }

   @Subscribe(threadMode = ThreadMode.MAIN)
   public void isShowPoint(EnabledTypedTextDataBean bean) {
      if (bean.isEnabled()) {
         handleShowPoint(bean.getType(), bean.getText());
      } else {
         dismissPointView();
      }
   }

   public final void handleShowPoint(int pointPlace, String itemTitle) {
      // pointPlace is updated first, so the cache lookup and the request use the new placement. An
      // existing view only changes its text.
      this.pointPlace = pointPlace;
      if (pointView == null) {
         requestTaskBall();
      } else {
         pointView.updateText(itemTitle);
      }
   }

   public final void showPointBall(MTaskBall taskBall) {
      if (taskBall == null) {
         return;
      }
      try {
         fragTag = "point";
         if (pointView != null) {
            dismissPointView();
         }
         Log.d("MainStepActivity", "showPoint2");
         pointView = new NewsPointView(this);

         // The ball is 140×130 dp, vertically centered against the right edge with a 5 dp margin.
         RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
                 DensityUtil.dp2px(this, 140),
                 DensityUtil.dp2px(this, 130));
         params.addRule(RelativeLayout.CENTER_VERTICAL);
         params.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
         params.rightMargin = DensityUtil.dp2px(this, 5);
         pointView.setLayoutParams(params);

         pointView.setListener(new NewsPointView.PointViewListener() {
            @Override
            public void onRedPacketClick() {
               onGetRedPacketClick();
            }

            // Both callbacks write the new ball into the slot for the current pointPlace, so a
            // later requestTaskBall reuses it without a request.
            @Override
            public void onBallChanged(MTaskBall next) {
               if (pointPlace == 1) {
                  taskBallOne = next;
               }
               if (pointPlace == 2) {
                  taskBallTwo = next;
               }
               if (pointPlace == 3) {
                  taskBallThree = next;
               }
            }

            @Override
            public void onBallUpdated(MTaskBall next) {
               if (pointPlace == 1) {
                  taskBallOne = next;
               }
               if (pointPlace == 2) {
                  taskBallTwo = next;
               }
               if (pointPlace == 3) {
                  taskBallThree = next;
               }
            }
         });
         // The tips overlay is added first, so the ball added after it in the same parent draws
         // above it.
         showFloatingView();
         if (pointPlace == 3) {
            ViewGroup rootView = findViewById(android.R.id.content);
            ((RelativeLayout) rootView.getChildAt(0)).addView(pointView);
         } else {
            ViewGroup rootView = AppActivity.getActivity().findViewById(android.R.id.content);
            ((RelativeLayout) rootView.getChildAt(0)).addView(pointView);
         }
         // show is called after the view is attached; any exception during setup is only printed.
         pointView.show(pointPlace, taskBall);
      } catch (Exception e) {
         e.printStackTrace();
      }
   }

   public final void onGetRedPacketClick() {
      Log.d("MainStepActivity", "onGetRedPClick");
      // Exceptions from building or attaching the red packet are printed, not passed to the click
      // handler.
      try {
         showRedPacket();
      } catch (Exception ex) {
         ex.printStackTrace();
      }
   }

   @Subscribe(threadMode = ThreadMode.MAIN)
   public void isShowPointView(CountFlagBean bean) {
      // The count is the ad scene. For "fra_video", a WalletBean is posted and the reward ad
      // shown; otherwise the video ad runs only while the point view is visible, after its reward
      // is disabled.
      int adScene = bean.getCount();
      if (fragTag.equals("fra_video")) {
         EventBus.getDefault().post(new WalletBean());
         showRewardAd(adScene);
      } else {
         if (pointView != null && pointView.getVisibility() == View.VISIBLE) {
            pointView.setRewardEnabled(false);
            showVideoAd(true, adScene);
         }
      }
   }

   @Subscribe(threadMode = ThreadMode.MAIN)
   public void isShowPointScroll(TypeBean typeBean) {
      pointView.onScroll();
   }

   @Override
   public void onVideoAdStart() {
      super.onVideoAdStart();
      // Ad start closes the loading dialog opened when the red packet was confirmed.
      dismissLoadingDialog();
   }

   @Override
   public void onVideoClosed() {
      super.onVideoClosed();

      try {
         String rewardStr = "";
         // Without a logged ad event, the reward string stays empty.
         if (rewardEvent != null) {
            rewardStr = String.valueOf(rewardEvent.getEcpm());
         }
         // Ads are re-enabled before routing, also for "fra_dy".
         setAdEnabled(true);

         if (fragTag.equals("fra_dy")) {
            // fra_dy 不刷新
            return;
         }
         // These casts rely on the initFragments order: index 0 is StepFragment and index 1 is
         // TaskFragment.
         if (fragTag.equals("fra_0")) {
            ((StepFragment) fragments.get(0)).onAdCompleted(rewardStr, rewardScene);
            return;
         }
         if (fragTag.equals("fra_task")) {
            ((TaskFragment) fragments.get(1)).onTaskAdCompleted(rewardStr, rewardScene);
            return;
         }
         // The scene is recomputed from pointPlace; for example, 3 gives 12.
         if (fragTag.equals("point")) {
            int adScene = getRewardScene();
            if (rewardEvent == null) {
               pointView.onRewardResult("", adScene);
            } else {
               pointView.onRewardResult(rewardStr, adScene);
            }
            return;
         }
         // A fragTag matching none of these checks gets nothing beyond the re-enable.
         if (fragTag.equals("fra_video")) {
            EventBus.getDefault().post(new TextBean(""));
         }
      } catch (Exception e) {
         e.printStackTrace();
      } finally {
         // Cleared in finally, so a later close without a new logAdInfo reports an empty string.
         if (rewardEvent != null) {
            rewardEvent = null;
         }
      }
   }

   /**
    * Maps pointPlace to an ad scene: 3 gives 12, 2 gives 11, and any other value such as 1, 0 or
    * negative gives 10.
    */
   public final int getRewardScene() {
      int adScene = 10;
      if (pointPlace == 3) {
         adScene = 12;
      } else if (pointPlace == 2) {
         adScene = 11;
      }
      return adScene;
   }

   private void resetAdState() {
      // Completion callback of AdManager.show in dispatchReward: onRewardFinished runs first, then
      // the AdManager state is reset.
      onRewardFinished();
      AdManager.getInstance().reset();
   }

   public final void dispatchReward(int scene) {
      // Placement 3 shows through AdManager on the activity from AppActivity.getActivity() and
      // resets afterwards; other placements use showRewardAd.
      if (pointPlace == 3) {
         AdManager.getInstance().show(AppActivity.getActivity(), scene, this::resetAdState);
      } else {
         showRewardAd(scene);
      }
   }

   public final void dismissLoadingDialog() {
      // The null check makes repeated calls no-ops, and clearing the field means the next
      // red-packet confirm creates a new dialog.
      if (loadingDialog != null) {
         loadingDialog.dismiss();
         loadingDialog = null;
      }
   }

   public final MTaskBall getCurrentTaskBall() {
      // Any pointPlace outside 1–3, for example 0, returns null, which sends requestTaskBall to
      // the network.
      MTaskBall ball = null;
      if (pointPlace == 1) {
         ball = taskBallOne;
      }
      if (pointPlace == 2) {
         ball = taskBallTwo;
      }
      if (pointPlace == 3) {
         ball = taskBallThree;
      }
      return ball;
   }

   public final boolean isSameDay() {
      // Compares only the day-of-month number with PrefsUtils.getOpenDay; for example, a stored 5
      // and today being the 5th give true.
      Calendar calendar = Calendar.getInstance();
      int day = (calendar.get(Calendar.DAY_OF_MONTH));
      return day == PrefsUtils.getOpenDay();
   }

   public final void dismissPointView() {
      Log.d("MainStepActivity", "dismissPoint2");
      if (pointView != null) {
         try {
            // release runs before removal; removal errors are printed, and the field is still
            // cleared in finally.
            pointView.release();
            if (pointPlace == 3) {
               ViewGroup rootView = findViewById(android.R.id.content);
               ((RelativeLayout) rootView.getChildAt(0)).removeView(pointView);
            } else {
               if (AppActivity.getActivity() != null) {
                  ViewGroup rootView = AppActivity.getActivity().findViewById(android.R.id.content);
                  ((RelativeLayout) rootView.getChildAt(0)).removeView(pointView);
               }
            }
         } catch (Exception e) {
            e.printStackTrace();
         } finally {
            pointView = null;
         }
         // fragTag is reset only when a view existed.
         fragTag = "";
      }
   }

   @Subscribe(threadMode = ThreadMode.MAIN)
   public void onAppBackOrFront(EnabledBean bean) {
      // True means going to the background and false means returning, matching what updateBackView
      // expects.
      updateBackView(bean.isEnabled());
   }

   @Subscribe(threadMode = ThreadMode.MAIN)
   public void onVideoRewardClick(XmlBean xmlBean) {
      // Forces placement 3, so the red packet attaches to this activity and uses scene 12. fragTag
      // "fra_video" later selects the WalletBean branch in isShowPointView and the TextBean post
      // in onVideoClosed.
      fragTag = "fra_video";
      pointPlace = 3;
      showRedPacket();
   }

   @Subscribe(threadMode = ThreadMode.MAIN)
   public void showRewardActivity(ShareInfo shareInfo) {
      // ShareInfo fields map by position: id becomes the scene, title the coin text, url the txq
      // text, extra the app name, and an empty string the phoneFragmentNum extra.
      showRewardAdFullWithCoin(shareInfo.getId(), shareInfo.getTitle(), shareInfo.getUrl()
              , shareInfo.getExtra(), "");
   }

   public void showRewardAdFullCoin(int scene, String coin, String txq) {
      // Passes an empty app name and phoneFragmentNum.
      showRewardAdFullWithCoin(scene, coin, txq, "", "");
   }

   public void showRewardAdFullWithCoin(int scene, String coin, String txq, String appName, String ss) {
      // Same request code 10086 as showRewardAdFull, but with coin and txq string extras instead
      // of a title and reward amounts.
      Intent intent = new Intent();
      intent.setClass(this, RewardAdFullActivity.class);
      intent.putExtra("coin", coin);
      intent.putExtra("txq", txq);
      intent.putExtra("scene", scene);
      intent.putExtra("appName", appName);
      intent.putExtra("phoneFragmentNum", ss);
      startActivityForResult(intent, 10086);
   }

   /**
    * Builds the main UI whether the request fails or succeeds, also on a server reply marked as
    * failed.
    */
   public static class BaseConfigCallback extends BaseActivity.ActivityDialogObserver<BaseResultBean<MBaseConfig>> {
      /**
       * Kept because this nested class is static and needs the activity to build its UI.
       */
      private final MainStepActivity mainActivity;

      public BaseConfigCallback(MainStepActivity activity, boolean needNet) {
         // Invokes the inner ActivityDialogObserver constructor with this activity as its
         // enclosing instance.
         activity.super(needNet);
         mainActivity = activity;
      }

      @Override
      public void onSuccess(BaseResultBean<MBaseConfig> baseBean) {
         if (baseBean.doesSuccess()) {
            LogUtil.log("MainStepActivity", "getBaseConfig 成功");
            // The config is stored before initMainUi, so it is present when the fragments are
            // created.
            RuntimeData.getInstance().saveBaseConfig(baseBean.getData());
            mainActivity.initMainUi();
         } else {
            LogUtil.log("MainStepActivity", "getBaseConfig 失败");
            mainActivity.initMainUi();
         }
      }

      @Override
      public void onError(Throwable e) {
         // The base observer's error handling runs before the UI is built.
         super.onError(e);
         LogUtil.log("MainStepActivity", "getBaseConfig 失败");
         mainActivity.initMainUi();
      }
   }
}
