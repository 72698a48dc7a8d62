/*
 * Central launcher for the app's screens. Each static method builds an explicit Intent for one
 * activity, attaches its arguments as extras under fixed keys, and starts it through the supplied
 * Context. Several methods choose the target activity, and sometimes an "index" extra, from the
 * static flags AdConfig.attrIdsLowerA, AdConfig.dramaMode and AdConfig.adType compared against
 * AdType values, so the same call can land on different screens depending on how those flags were
 * set beforehand. No method adds FLAG_ACTIVITY_NEW_TASK, so callers should pass an Activity
 * context. Key names vary between screens ("task_id" versus "taskId"), and each receiving activity
 * must read the key and type written here.
 */
package app.launch;

import android.content.Context;
import android.content.Intent;

import com.xq.qyad.bean.sign.MSignData;
import com.xq.qyad.ui.LoadingActivity;
import com.xq.qyad.ui.MainActivity;
import com.xq.qyad.ui.MainStepActivity;
import com.xq.qyad.ui.bd.BDZixunActivity;
import com.xq.qyad.ui.bd.VideoActivity;
import com.xq.qyad.ui.ccy.CCYAdActivity;
import com.xq.qyad.ui.dati.DatiAdActivity;
import com.xq.qyad.ui.dialog.LahuoDialogActivity;
import com.xq.qyad.ui.dialog.LaxinDialogActivity;
import com.xq.qyad.ui.dialog.SignDialogV2Activity;
import com.xq.qyad.ui.dialog.VersionDialogExActivity;
import com.xq.qyad.ui.dp.DpRecordActivity;
import com.xq.qyad.ui.dp.WechatReadActivity;
import com.xq.qyad.ui.kanzhuan.KanzhuanActivity;
import com.xq.qyad.ui.mine.CoinMyActivity;
import com.xq.qyad.ui.mine.KefuActivity;
import com.xq.qyad.ui.mine.PhoneSuipianActivity;
import com.xq.qyad.ui.mine.TxqMyActivity;
import com.xq.qyad.ui.sign.SignAdActivity;
import com.xq.qyad.ui.step.StepGoodFortuneActivity;
import com.xq.qyad.ui.tixian.TixianActivity;
import com.xq.qyad.ui.v2.DramaLoadingActivity;
import com.xq.qyad.ui.v2.drama.DramaHistoryActivity;
import com.xq.qyad.ui.v2.drama.MainDramaActivity;
import com.xq.qyad.ui.v2.drama.search.DramaSearchActivity;
import com.xq.qyad.ui.v2.laxin.LaxinDialogNewActivity;
import com.xq.qyad.ui.v2.login.LoginDramaActivity;
import com.xq.qyad.ui.v2.sign.SignAdDramaActivity;
import com.xq.qyad.ui.webview.QYWebActivity;
import com.xq.qyad.ui.zhuanpan.ZpAdActivity;
import com.xq.qyad.ui.zixun.ZixunActivity;
import com.xq.qyad.ui.zixun.ZixunVideoTimeActivity;
import com.xq.qyad.ui.zixun.ZixunVideoTimeKSActivity;
import app.launch.AdConfig;
import app.main.base.config.AdType;

//统一管理打开的页面
public class Navigator {
        /**
         * The task id is written as a long under "task_id", so the receiver must read it with
         * getLongExtra; openDatiAd and openZpAd use the same key.
         */
        public static void openCcyAd(Context context, long taskId) {
                Intent intent = new Intent();
                intent.setClass(context, CCYAdActivity.class);
                intent.putExtra("task_id", taskId);
                context.startActivity(intent);
        }

        public static void openCoinMy(Context context) {
                Intent intent = new Intent();
                intent.setClass(context, CoinMyActivity.class);
                context.startActivity(intent);
        }

        public static void openDatiAd(Context context, long taskId) {
                Intent intent = new Intent();
                intent.setClass(context, DatiAdActivity.class);
                // Same long "task_id" extra as openCcyAd.
                intent.putExtra("task_id", taskId);
                context.startActivity(intent);
        }

        public static void openDpRecord(Context context) {
                Intent intent = new Intent();
                intent.setClass(context, DpRecordActivity.class);
                context.startActivity(intent);
        }

        public static void openMainDrama(Context context) {
                Intent intent = new Intent();
                intent.setClass(context, MainDramaActivity.class);
                // Always opens the drama main screen at index 0. openTixian reuses this activity
                // with index 3, and openMainTab uses it with index 1.
                intent.putExtra("index", 0);
                context.startActivity(intent);
        }

        public static void openMainTab(Context context) {
                Intent intent = new Intent();
                // The flag decides both the host activity and the tab index: MainActivity at 0
                // when it is set, MainDramaActivity at 1 otherwise.
                if (AdConfig.attrIdsLowerA) {
                        intent.setClass(context, MainActivity.class);
                        intent.putExtra("index", 0);
                } else {
                        intent.setClass(context, MainDramaActivity.class);
                        intent.putExtra("index", 1);
                }
                context.startActivity(intent);
        }

        public static void openDramaHistory(Context context) {
                Intent intent = new Intent();
                intent.setClass(context, DramaHistoryActivity.class);
                context.startActivity(intent);
        }

        public static void openDramaSearch(Context context) {
                Intent intent = new Intent();
                intent.setClass(context, DramaSearchActivity.class);
                context.startActivity(intent);
        }

        public static void openStepGoodFortune(Context context) {
                Intent intent = new Intent();
                intent.setClass(context, StepGoodFortuneActivity.class);
                context.startActivity(intent);
        }

        public static void openKanzhuan(Context context, long taskId) {
                Intent intent = new Intent();
                intent.setClass(context, KanzhuanActivity.class);
                // Unlike openCcyAd, the id is written under "taskId", the key also used by the
                // zixun and wechat-read screens.
                intent.putExtra("taskId", taskId);
                context.startActivity(intent);
        }

        public static void openKefu(Context context) {
                Intent intent = new Intent();
                intent.setClass(context, KefuActivity.class);
                context.startActivity(intent);
        }

        /**
         * All four values travel as strings, including the coin and txj amounts, so no number
         * parsing happens on this side.
         */
        public static void openLahuoDialog(Context context, String logId, String packageName, String coinValue, String txjValue) {
                Intent intent = new Intent();
                intent.setClass(context, LahuoDialogActivity.class);
                intent.putExtra("logId", logId);
                intent.putExtra("packageName", packageName);
                intent.putExtra("coinValue", coinValue);
                intent.putExtra("txjValue", txjValue);
                context.startActivity(intent);
        }

        public static void openLaxinDialog(Context context, String logId, String coinValue, String txqValue) {
                Intent intent = new Intent();
                intent.setClass(context, LaxinDialogActivity.class);
                intent.putExtra("logId", logId);
                intent.putExtra("coinValue", coinValue);
                intent.putExtra("txqValue", txqValue);
                context.startActivity(intent);
        }

        /**
         * Carries the same three string extras as openLaxinDialog plus two ints, vTime and times,
         * and targets a different dialog activity.
         */
        public static void openLaxinDialogNew(Context context, String logId, String coinValue, String txqValue, int vTime, int times) {
                Intent intent = new Intent();
                intent.setClass(context, LaxinDialogNewActivity.class);
                intent.putExtra("logId", logId);
                intent.putExtra("coinValue", coinValue);
                intent.putExtra("txqValue", txqValue);
                intent.putExtra("vTime", vTime);
                intent.putExtra("times", times);
                context.startActivity(intent);
        }

        public static void openLoading(Context context) {
                Intent intent = new Intent();
                // LoadingActivity is chosen when attrIdsLowerA is set or when adType equals the
                // NEWS type; only the remaining case uses DramaLoadingActivity.
                if (AdConfig.attrIdsLowerA) {
                        intent.setClass(context, LoadingActivity.class);
                } else if (AdConfig.adType == AdType.NEWS.getType()) {
                        intent.setClass(context, LoadingActivity.class);
                } else {
                        intent.setClass(context, DramaLoadingActivity.class);
                }
                context.startActivity(intent);
        }

        public static void openLogin(Context context) {
                Intent intent = new Intent();
                if (AdConfig.dramaMode) {
                        intent.setClass(context, LoginDramaActivity.class);
                } else {
                        intent.setClass(context, LoginDramaActivity.class);
                }
                context.startActivity(intent);
        }

        public static void openPhoneSuipian(Context context) {
                Intent intent = new Intent();
                intent.setClass(context, PhoneSuipianActivity.class);
                context.startActivity(intent);
        }

        public static void openSignAd(Context context) {
                Intent intent = new Intent();
                // dramaMode picks between the drama and the standard sign screens; neither
                // receives extras.
                if (AdConfig.dramaMode) {
                        intent.setClass(context, SignAdDramaActivity.class);
                } else {
                        intent.setClass(context, SignAdActivity.class);
                }
                context.startActivity(intent);
        }

        public static void openSignDialog(Context context, MSignData data) {
                Intent intent = new Intent();
                intent.setClass(context, SignDialogV2Activity.class);
                // MSignData must match one of Intent's object putExtra overloads, such as
                // Serializable or Parcelable, and the receiver reads it back under the "MSignData"
                // key.
                intent.putExtra("MSignData", data);
                context.startActivity(intent);
        }

        public static void openStepPage(Context context) {
                Intent intent = new Intent();
                // With attrIdsLowerA set, the intent ends up on MainActivity at index 1 for the
                // VIDEO ad type and at index 2 otherwise. Without the flag, MainStepActivity opens
                // at index 1.
                if (AdConfig.attrIdsLowerA) {
                        if (AdConfig.adType == AdType.VIDEO.getType()) {
                                intent.setClass(context, VideoActivity.class);
                                intent.setClass(context, MainActivity.class);
                                intent.putExtra("index", 1);
                        } else {
                                intent.setClass(context, MainActivity.class);
                                intent.putExtra("index", 2);
                        }
                } else {
                        intent.setClass(context, MainStepActivity.class);
                        intent.putExtra("index", 1);
                }
                context.startActivity(intent);
        }

        public static void openTixian(Context context) {
                Intent intent = new Intent();
                // In drama mode this screen is shown as tab 3 of MainDramaActivity instead of the
                // standalone TixianActivity.
                if (AdConfig.dramaMode) {
                        intent.setClass(context, MainDramaActivity.class);
                        intent.putExtra("index", 3);
                } else {
                        intent.setClass(context, TixianActivity.class);
                }
                context.startActivity(intent);
        }

        public static void openTxqMy(Context context) {
                Intent intent = new Intent();
                intent.setClass(context, TxqMyActivity.class);
                context.startActivity(intent);
        }

        /**
         * url, content and version are forwarded unchanged under keys of the same names.
         */
        public static void openVersionDialog(Context context, String url, String content, String version) {
                Intent intent = new Intent();
                intent.setClass(context, VersionDialogExActivity.class);
                intent.putExtra("url", url);
                intent.putExtra("content", content);
                intent.putExtra("version", version);
                context.startActivity(intent);
        }

        public static void openVideo(Context context) {
                Intent intent = new Intent();
                // With attrIdsLowerA set, only the VIDEO ad type gets the standalone VideoActivity
                // and other types open MainActivity at tab 1. Without the flag, VideoActivity
                // always opens.
                if (AdConfig.attrIdsLowerA) {
                        if (AdConfig.adType == AdType.VIDEO.getType()) {
                                intent.setClass(context, VideoActivity.class);
                        } else {
                                intent.setClass(context, MainActivity.class);
                                intent.putExtra("index", 1);
                        }
                } else {
                        intent.setClass(context, VideoActivity.class);
                }
                context.startActivity(intent);
        }

        /**
         * Opens ZixunVideoTimeActivity. openZixunVideoTime instead targets
         * ZixunVideoTimeKSActivity and adds noAdNum. Both share the taskId, allNum, num and time
         * keys with openZixun.
         */
        public static void openZixunVideoCount(Context context, long taskId, int allNum, int num, int time) {
                Intent intent = new Intent();
                intent.setClass(context, ZixunVideoTimeActivity.class);
                intent.putExtra("taskId", taskId);
                intent.putExtra("allNum", allNum);
                intent.putExtra("num", num);
                intent.putExtra("time", time);
                context.startActivity(intent);
        }

        public static void openZixunVideoTime(Context context, long taskId, int allNum, int num, int time, int noAdNum) {
                Intent intent = new Intent();
                intent.setClass(context, ZixunVideoTimeKSActivity.class);
                intent.putExtra("taskId", taskId);
                intent.putExtra("allNum", allNum);
                intent.putExtra("num", num);
                intent.putExtra("noAdNum", noAdNum);
                intent.putExtra("time", time);
                context.startActivity(intent);
        }

        /**
         * scene goes in as an int under "qy_web_scene". The two fixed-page methods below omit it
         * and set "qy_web_noToolbar" to false instead.
         */
        public static void openWeb(Context context, String url, int scene) {
                Intent intent = new Intent();
                intent.setClass(context, QYWebActivity.class);
                intent.putExtra("qy_web_url", url);
                intent.putExtra("qy_web_scene", scene);
                context.startActivity(intent);
        }

        public static void openWechatRead(Context context, long taskId) {
                Intent intent = new Intent();
                intent.setClass(context, WechatReadActivity.class);
                // The id is a long under "taskId", read back with getLongExtra.
                intent.putExtra("taskId", taskId);
                context.startActivity(intent);
        }

        public static void openServiceAgreement(Context context) {
                Intent intent = new Intent();
                intent.setClass(context, QYWebActivity.class);
                // Loads a fixed address instead of a caller-supplied one; openPrivacyPolicy
                // follows the same pattern for its own page.
                intent.putExtra("qy_web_url", "https://api-test.service.example//Treaty/fwxy?appid=YOUR_APP_ID");
                intent.putExtra("qy_web_noToolbar", false);
                context.startActivity(intent);
        }

        public static void openPrivacyPolicy(Context context) {
                Intent intent = new Intent();
                intent.setClass(context, QYWebActivity.class);
                intent.putExtra("qy_web_url", "https://api-test.service.example/Treaty/ystk?appid=YOUR_APP_ID");
                intent.putExtra("qy_web_noToolbar", false);
                context.startActivity(intent);
        }

        public static void openZpAd(Context context, long taskId) {
                Intent intent = new Intent();
                intent.setClass(context, ZpAdActivity.class);
                // Same long "task_id" extra as openCcyAd and openDatiAd.
                intent.putExtra("task_id", taskId);
                context.startActivity(intent);
        }

        public static void openNewsHome(Context context) {
                Intent intent = new Intent();
                // There are four outcomes. With attrIdsLowerA set, the VIDEO ad type goes to
                // BDZixunActivity and other types go to MainActivity tab 0. Without the flag, the
                // NEWS ad type goes to MainDramaActivity tab 0 and other types go to
                // BDZixunActivity.
                if (AdConfig.attrIdsLowerA) {
                        if (AdConfig.adType == AdType.VIDEO.getType()) {
                                intent.setClass(context, BDZixunActivity.class);
                        } else {
                                intent.setClass(context, MainActivity.class);
                                intent.putExtra("index", 0);
                        }
                } else {
                        if (AdConfig.adType == AdType.NEWS.getType()) {
                                intent.setClass(context, MainDramaActivity.class);
                                intent.putExtra("index", 0);
                        } else {
                                intent.setClass(context, BDZixunActivity.class);
                        }
                }
                context.startActivity(intent);
        }

        public static void openZixun(Context context, long taskId, int allNum, int num, int time) {
                Intent intent = new Intent();
                intent.setClass(context, ZixunActivity.class);
                // taskId is a long while allNum, num and time are ints, the same keys and types
                // the zixun video screens receive.
                intent.putExtra("taskId", taskId);
                intent.putExtra("allNum", allNum);
                intent.putExtra("num", num);
                intent.putExtra("time", time);
                context.startActivity(intent);
        }
}
