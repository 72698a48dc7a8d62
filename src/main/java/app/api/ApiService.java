/*
 * Declares the app's server endpoints as a Retrofit interface. Every method posts a RequestBody
 * built by the caller and returns an RxJava Observable of BaseResultBean, the shared response
 * envelope, typed with that endpoint's payload class where there is one. Retrofit generates the
 * implementation, so the @POST path, the return type and the @Body parameter make up the whole
 * contract. Callers encode the body and set its content type themselves, since the interface adds
 * no fields or headers. Nothing here ties one call to another, so any order between them lives in
 * the callers.
 */
package app.api;

import com.xq.qyad.bean.BaseResultBean;
import com.xq.qyad.bean.MAdAwardCreate;
import com.xq.qyad.bean.Millionred.MMillionredCashLog;
import com.xq.qyad.bean.Millionred.MMillionredIndexBean;
import com.xq.qyad.bean.Millionred.MMillionredMemLog;
import com.xq.qyad.bean.Millionred.MMillionredSuccessBean;
import com.xq.qyad.bean.config.MBaseConfig;
import com.xq.qyad.bean.config.MBlackApp;
import com.xq.qyad.bean.config.MDoubleConfig;
import com.xq.qyad.bean.dt.MSignRPBean;
import com.xq.qyad.bean.dt.MTaskBall;
import com.xq.qyad.bean.dt.MTaskLXSuccess;
import com.xq.qyad.bean.dt.MTaskSuccess;
import com.xq.qyad.bean.fastapp.MFastAppCreate;
import com.xq.qyad.bean.goodfortune.MGoodFortuneConfigs;
import com.xq.qyad.bean.goodfortune.MGoodFortuneCreate;
import com.xq.qyad.bean.goodfortune.MGoodFortunesIndex;
import com.xq.qyad.bean.home.CRedrainDataBean;
import com.xq.qyad.bean.home.MMyCenter;
import com.xq.qyad.bean.home.MRedrainSuccessBean;
import com.xq.qyad.bean.home.MVersion;
import com.xq.qyad.bean.sign.MPhoneData;
import com.xq.qyad.bean.sign.MPhoneSendData;
import com.xq.qyad.bean.sign.MSignData;
import com.xq.qyad.bean.sign.MSignSuccess;
import com.xq.qyad.bean.task.MAdSuccess;
import com.xq.qyad.bean.task.MKanzhuanData;
import com.xq.qyad.bean.task.MTaskBubbleData;
import com.xq.qyad.bean.task.MTaskListData;
import com.xq.qyad.bean.task.MXinshowAward;
import com.xq.qyad.bean.tx.MTXData;
import com.xq.qyad.bean.tx.MTXResoult;
import com.xq.qyad.bean.video.MVideoAwardInfo;
import com.xq.qyad.bean.video.MVideoInfo;
import com.xq.qyad.bean.video.MVideoRecordData;
import com.xq.qyad.bean.video.MVideoTimeInfo;
import com.xq.qyad.bean.video.MWechatReadData;
import com.xq.qyad.bean.video.MWechatReadMiniProgram;
import com.xq.qyad.bean.vipread.MVipReadLinkBean;
import com.xq.qyad.bean.zp.MZPBean;

import io.reactivex.Observable;

import java.util.List;

import retrofit2.http.Body;
import retrofit2.http.POST;

import okhttp3.RequestBody;

/**
 * Paths that start with a slash resolve against the host root of the Retrofit base URL and drop
 * any path segment it has. Paths without a slash are appended relative to that base. Both forms
 * are mixed below, so the base URL's own path decides whether they reach the same prefix.
 */
public interface ApiService {



    /**
     * Decodes MBlackApp; createBlackAppRecord further down posts to a different path and returns
     * only the envelope.
     */
    @POST("prevention/black_app")
    Observable<BaseResultBean<MBlackApp>> getBlackApp(@Body RequestBody body);


    /**
     * Returns MBaseConfig; checkVersion uses the same controller with a lowercase version path,
     * and Retrofit sends each path exactly as written.
     */
    @POST("Version/config")
    Observable<BaseResultBean<MBaseConfig>> getBaseConfig(@Body RequestBody body);

    //广告上报
    @POST("prevention/ad_report")
    Observable<BaseResultBean> reportPrevention(@Body RequestBody body);

    /**
     * Report calls like this return the raw BaseResultBean, so subscribers can inspect only the
     * envelope and get no typed payload.
     */
    @POST("adreport/daily_active")
    Observable<BaseResultBean> reportDailyActive(@Body RequestBody body);

    @POST("adreport/earnings")
    Observable<BaseResultBean> reportEarnings(@Body RequestBody body);

    /**
     * Posts to the bare adreport path, the parent of the daily_active and earnings paths above.
     */
    @POST("adreport")
    Observable<BaseResultBean> reportAdReport(@Body RequestBody body);

    //看广告赚钱
    @POST("taskfloatball/ball_times_num")
    Observable<BaseResultBean> getBallTimesNum(@Body RequestBody body);

    /**
     * Like ball_times_num, this returns the raw envelope with no typed payload.
     */
    @POST("taskfloatball/ball_times")
    Observable<BaseResultBean> getBallTimes(@Body RequestBody body);

    /**
     * The award, upgrade and index calls all decode MTaskBall, so one handler can refresh ball
     * state from any of them; their paths start with a capital T, unlike the neighbouring
     * taskfloatball paths.
     */
    @POST("Taskfloatball/ball_award")
    Observable<BaseResultBean<MTaskBall>> awardTaskBall(@Body RequestBody body);

    @POST("Taskfloatball/ball_upgrade")
    Observable<BaseResultBean<MTaskBall>> upgradeTaskBall(@Body RequestBody body);

    @POST("Taskfloatball/index")
    Observable<BaseResultBean<MTaskBall>> getTaskBallIndex(@Body RequestBody body);

    /**
     * ball_sub decodes MKanzhuanData, while ball_sub_send below returns MTaskSuccess instead.
     */
    @POST("taskfloatball/ball_sub")
    Observable<BaseResultBean<MKanzhuanData>> getKanzhuanData(@Body RequestBody body);

    @POST("taskfloatball/ball_sub_send")
    Observable<BaseResultBean<MTaskSuccess>> sendBallSub(@Body RequestBody body);

    //刷视频
    @POST("/taskinfo/task_brush_video_info")
    Observable<BaseResultBean<MVideoInfo>> getBrushVideoInfo(@Body RequestBody body);

    @POST("/taskinfo/task_brush_video_report")
    Observable<BaseResultBean> reportBrushVideo(@Body RequestBody body);

    /**
     * Decodes one MVideoRecordData object, not a list.
     */
    @POST("/taskinfo/task_brush_video_list")
    Observable<BaseResultBean<MVideoRecordData>> getBrushVideoList(@Body RequestBody body);

    //抢红包
    @POST("/redrain/index")
    Observable<BaseResultBean<CRedrainDataBean>> getRedrainIndex(@Body RequestBody body);

    @POST("/redrain/award")
    Observable<BaseResultBean<MRedrainSuccessBean>> awardRedrain(@Body RequestBody body);

    /**
     * getMillionredIndex and startMillionRed share MMillionredIndexBean, so a start response can
     * replace the index state directly.
     */
    @POST("/millionred/index")
    Observable<BaseResultBean<MMillionredIndexBean>> getMillionredIndex(@Body RequestBody body);

    /**
     * The payload is decoded as a List, unlike the single objects elsewhere; getMillionredCashLog
     * does the same for cash entries.
     */
    @POST("/millionred/mem_log")
    Observable<BaseResultBean<List<MMillionredMemLog>>> getMillionredMemLog(@Body RequestBody body);

    @POST("/millionred/cash_log")
    Observable<BaseResultBean<List<MMillionredCashLog>>> getMillionredCashLog(@Body RequestBody body);

    @POST("/millionred/award")
    Observable<BaseResultBean<MMillionredSuccessBean>> awardMillionred(@Body RequestBody body);

    @POST("/millionred/start_million_red")
    Observable<BaseResultBean<MMillionredIndexBean>> startMillionRed(@Body RequestBody body);

    @POST("/good_fortunes/create")
    Observable<BaseResultBean<MGoodFortuneCreate>> createGoodFortune(@Body RequestBody body);

    @POST("/good_fortunes/index")
    Observable<BaseResultBean<MGoodFortunesIndex>> getGoodFortunesIndex(@Body RequestBody body);

    @POST("/good_fortune_configs/index")
    Observable<BaseResultBean<MGoodFortuneConfigs>> getGoodFortuneConfigs(@Body RequestBody body);

    /**
     * Returns only the envelope, whereas getTaskIndex beside it decodes MTaskListData.
     */
    @POST("Taskinfo/get_award")
    Observable<BaseResultBean> getTaskInfoAward(@Body RequestBody body);

    @POST("Taskinfo/task_index")
    Observable<BaseResultBean<MTaskListData>> getTaskIndex(@Body RequestBody body);

    @POST("MyCenter/mycenter")
    Observable<BaseResultBean<MMyCenter>> getMyCenter(@Body RequestBody body);

    /**
     * Uses the capitalised CashInfo path; the cash endpoints at the end use lowercase cashinfo.
     */
    @POST("CashInfo/signOutCash")
    Observable<BaseResultBean<MSignRPBean>> signOutCash(@Body RequestBody body);

    @POST("version/version_check")
    Observable<BaseResultBean<MVersion>> checkVersion(@Body RequestBody body);

    @POST("/read_reward/next_link")
    Observable<BaseResultBean<MVipReadLinkBean>> getVipReadNextLink(@Body RequestBody body);

    @POST("/wxurl/mini_path")
    Observable<BaseResultBean<MWechatReadMiniProgram>> getMiniPath(@Body RequestBody body);

    @POST("/taskinfo/send_brush_video_award")
    Observable<BaseResultBean<MVideoAwardInfo>> sendBrushVideoAward(@Body RequestBody body);

    @POST("/taskinfo/brush_plus_times")
    Observable<BaseResultBean<MVideoTimeInfo>> getBrushPlusTimes(@Body RequestBody body);

    /**
     * sendLxAward and sendLhAward differ only in path and both decode MTaskLXSuccess.
     */
    @POST("taskcenter/lx_send_award")
    Observable<BaseResultBean<MTaskLXSuccess>> sendLxAward(@Body RequestBody body);

    @POST("taskcenter/lh_send_award")
    Observable<BaseResultBean<MTaskLXSuccess>> sendLhAward(@Body RequestBody body);

    @POST("/wxurl/task_info")
    Observable<BaseResultBean<MWechatReadData>> getWechatTaskInfo(@Body RequestBody body);

    /**
     * Decodes MAdSuccess, the same payload type as awardDouble.
     */
    @POST("zp/ad_reward")
    Observable<BaseResultBean<MAdSuccess>> getZpAdReward(@Body RequestBody body);

    @POST("taskinfo/task_sign_info")
    Observable<BaseResultBean<MSignData>> getSignInfo(@Body RequestBody body);

    @POST("taskcenter/sign_award")
    Observable<BaseResultBean<MSignSuccess>> sendSignAward(@Body RequestBody body);

    /**
     * createTaskProcess and createAdAward both decode MAdAwardCreate; createTaskReward between
     * them has no leading slash and returns MTaskSuccess.
     */
    @POST("/task_processes/create")
    Observable<BaseResultBean<MAdAwardCreate>> createTaskProcess(@Body RequestBody body);

    @POST("task_rewards/create")
    Observable<BaseResultBean<MTaskSuccess>> createTaskReward(@Body RequestBody body);

    @POST("/ad_reward/create")
    Observable<BaseResultBean<MAdAwardCreate>> createAdAward(@Body RequestBody body);

    @POST("Taskcenter/award_double")
    Observable<BaseResultBean<MAdSuccess>> awardDouble(@Body RequestBody body);

    /**
     * Supplies MDoubleConfig; awardDouble above posts to the award_double path of the same
     * controller.
     */
    @POST("Taskcenter/get_double_config")
    Observable<BaseResultBean<MDoubleConfig>> getDoubleConfig(@Body RequestBody body);

    @POST("Taskbubble/index")
    Observable<BaseResultBean<MTaskBubbleData>> getTaskBubble(@Body RequestBody body);

    @POST("zhuanpan/qp_index")
    Observable<BaseResultBean<MZPBean>> getZpIndex(@Body RequestBody body);

    @POST("taskcenter/voice_red_award")
    Observable<BaseResultBean<MTaskSuccess>> sendVoiceRedAward(@Body RequestBody body);

    @POST("Taskcenter/xs_award_send")
    Observable<BaseResultBean<MXinshowAward>> sendXinshowAward(@Body RequestBody body);

    /**
     * MTaskSuccess is also the payload of sendBallSub, createTaskReward and sendVoiceRedAward.
     */
    @POST("taskcenter/send_award")
    Observable<BaseResultBean<MTaskSuccess>> sendTaskAward(@Body RequestBody body);

    @POST("user_black_app_records/create")
    Observable<BaseResultBean> createBlackAppRecord(@Body RequestBody body);

    @POST("/fast_app_log/create")
    Observable<BaseResultBean<MFastAppCreate>> createFastAppLog(@Body RequestBody body);

    @POST("/logout_requests/create")
    Observable<BaseResultBean> createLogoutRequest(@Body RequestBody body);

    /**
     * sendPhoneFragment and getPhoneData use /taskcenter with a leading slash, unlike the other
     * taskcenter endpoints.
     */
    @POST("/taskcenter/send_fragment")
    Observable<BaseResultBean<MPhoneSendData>> sendPhoneFragment(@Body RequestBody body);

    @POST("/taskcenter/fragment")
    Observable<BaseResultBean<MPhoneData>> getPhoneData(@Body RequestBody body);

    /**
     * getCashHome decodes MTXData, and cashOut103 below decodes MTXResoult.
     */
    @POST("cashinfo/home103")
    Observable<BaseResultBean<MTXData>> getCashHome(@Body RequestBody body);

    @POST("cashinfo/cashout103")
    Observable<BaseResultBean<MTXResoult>> cashOut103(@Body RequestBody body);
}
