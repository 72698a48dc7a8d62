/*
 * Holds process-wide app state in one lazily created singleton: coin and balance totals, daily
 * video and double-reward counters, feature flags, and parsed base, double, login and tips data.
 * Config objects are saved to PrefsUtils as JSON and restored on demand. loadBaseConfig parses the
 * stored base config, and applyBaseConfig copies its values into the flat fields. Several getters
 * call loadBaseConfig first, so those fields come back after a process restart. init must receive
 * the Application before anything that goes through PrefsUtils, because the preferences context is
 * the static appContext it sets.
 */
package app.launch;

import android.app.Application;
import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import androidx.annotation.NonNull;

import com.xq.qyad.bean.config.MBaseConfig;
import com.xq.qyad.bean.config.MDoubleConfig;
import com.xq.qyad.bean.fastapp.MFastAppConfig;
import com.xq.qyad.bean.home.MLogin;
import com.xq.qyad.bean.task.CTaskLocalData;
import com.xq.qyad.bean.task.MTaskItem;
import com.xq.qyad.bean.tx.MTXTips;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Collections;

public class RuntimeData {

    /**
     * The Application context set by init and shared across the process; while it is null,
     * PrefsUtils drops writes.
     */
    public static Context appContext;

    public String getSceneCode() {
        return sceneCode;
    }

    public void setSceneCode(String sceneCode) {
        this.sceneCode = sceneCode;
    }

    public String sceneCode = "0";

    public Long getBalance() {
        return balance;
    }

    /**
     * A value that does not parse as a long, such as "12.5" or null, leaves the previous balance
     * in place and only prints the stack trace.
     */
    public void setBalance(String forceBalance) {
        try{
            this.balance = Long.parseLong(forceBalance);
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    public Long getWithdrawable() {
        return withdrawable;
    }

    public void setWithdrawable(Long withdrawable) {
        this.withdrawable = withdrawable;
    }

    /**
     * The unboxed sum replaces the field; if the field had been set to null, the
     * NullPointerException is caught and the value stays null.
     */
    public void addWithdrawable(long withdrawable) {
        try {
            this.withdrawable = this.withdrawable + withdrawable;
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    public Long getTodayEarn(){
        return todayEarn;
    }

    public void setTodayEarn(Long todayEarn) {
        this.todayEarn = todayEarn;
    }

    public void addTodayEarn(long todayEarn) {
        try {
            this.todayEarn = this.todayEarn + todayEarn;
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    public Long getCoins() {
        return coins;
    }

    public int getAdLimit() {
        return adLimit;
    }

    public void setAdLimit(int adLimit) {
        this.adLimit = adLimit;
    }

    /**
     * Same parse-or-keep behaviour as setBalance.
     */
    public void setCoins(String forceCoins) {
        try{
            this.coins = Long.parseLong(forceCoins);
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    // Adds the amount to both the coins and the balance
    public void addCoins(long amount) {
        // If coins or balance is null, the exception is caught; coins may already have been
        // increased when the balance update fails.
        try {
            this.coins = this.coins + amount;
            this.balance = this.balance + amount;
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    /**
     * The money totals start at zero so that the add methods can unbox them before any value is
     * set.
     */
    public Long coins = 0L;
    public Long balance = 0L;
    public Long withdrawable = 0L;
    public Long todayEarn = 0L;
    public MBaseConfig baseConfig;

    public void setBaiduConfig(MBaseConfig.BdConfig baiduConfig) {
        this.baiduConfig = baiduConfig;
    }

    public MBaseConfig.BdConfig baiduConfig;
    public MDoubleConfig doubleConfig;
    public MFastAppConfig.MFastAppConfigItem fastAppItem;
    public Boolean hasPopup = false;
    public Boolean isBlack = false;
    public Boolean isShowAd = false;

    public void setTodayAllVideo(int todayAllVideo) {
        this.todayAllVideo = todayAllVideo;
    }

    /**
     * The daily video cap used by hasVideoQuota until applyBaseConfig replaces it.
     */
    public int todayAllVideo = 50;

    public Boolean getShowAd() {
        return isShowAd;
    }

    public void setShowAd(Boolean showAd) {
        isShowAd = showAd;
    }

    public int todayDoubleNum;

    /**
     * Falls back to the stored tips JSON whenever the cached list is null or empty, so an empty
     * list is reloaded on each call. A list with two or more entries is shuffled in place on every
     * call, which also reorders a list a caller received earlier.
     */
    public ArrayList<MTXTips.MTXTipBean> getTxTips() {
        if (txTips == null || txTips.isEmpty()){
            String txtips = PrefsUtils.getTxTipsData();
            if (!TextUtils.isEmpty(txtips)){
                MTXTips tips =  JsonUtils.fromJson(txtips, MTXTips.class);
                this.txTips = tips.getList();
            }
        }

        // A null list is replaced by a new empty list that is cached, so this method returns a
        // list rather than null.
        if (txTips == null){
            txTips = new ArrayList<>();
            return txTips;
        }
        if (txTips.size() < 2){
            return txTips;
        }
        Collections.shuffle(txTips);
        return txTips;
    }

    public ArrayList<MTXTips.MTXTipBean> txTips;

    /**
     * volatile makes the double-checked locking in getInstance publish a fully constructed
     * instance to other threads.
     */
    public static volatile RuntimeData instance = null;
    public String wxkf;
    public int todayVideoCount;
    public int withdrawVideoType = 4;
    private static final String TAG = "QYRuntimeData";

    public MFastAppConfig.MFastAppConfigItem getFastAppItem() {
        return fastAppItem;
    }

    public void setFastAppItem(MFastAppConfig.MFastAppConfigItem fastAppItem) {
        this.fastAppItem = fastAppItem;
    }

    /** Set while the sign page is opened from the withdraw page. */
    public boolean toSignFromTx = false;

    public boolean isToSignFromTx() {
        return toSignFromTx;
    }

    public void setToSignFromTx(boolean toSignFromTx) {
        this.toSignFromTx = toSignFromTx;
    }

    public Boolean getIsBlack() {
        loadBaseConfig();
        return isBlack;
    }

    public void setIsBlack(Boolean isBlack) {
        this.isBlack = isBlack;
    }

    public String getDeviceToken() {
        return deviceToken;
    }

    public void setDeviceToken(String deviceToken) {
        this.deviceToken = deviceToken;
    }

    public void setTodayDoubleNum(int todayDoubleNum) {
        this.todayDoubleNum = todayDoubleNum;
    }

    public String deviceToken;

    /**
     * Parses the stored JSON only while doubleConfig is null; with nothing stored, it returns
     * null.
     */
    public MDoubleConfig loadDoubleConfig(){
        if(doubleConfig == null){
            String doublecg = PrefsUtils.getDoubleConfig();
            if (!TextUtils.isEmpty(doublecg)){
                doubleConfig =  JsonUtils.fromJson(doublecg, MDoubleConfig.class);
            }
        }
        return doubleConfig;
    }

    /**
     * baseConfig must already be loaded, since it is dereferenced without a check. The new count
     * is written into it and the whole config is saved again, so loadBaseConfig restores the count
     * after a restart.
     */
    public void incrementDoubleNum(){
        todayDoubleNum = todayDoubleNum + 1;
        baseConfig.setToday_double_num(todayDoubleNum);
        String baseConfigJson = JsonUtils.toJson(baseConfig);
        PrefsUtils.setBaseConfig(baseConfigJson);
    }

    public void setDoubleLimit(int doubleLimit) {
        this.doubleLimit = doubleLimit;
    }

    public int doubleLimit = 1;

    /**
     * Example: with doubleLimit 3 and todayDoubleNum 2 this returns true; one incrementDoubleNum
     * makes the count 3 and the check false.
     */
    public boolean hasDoubleQuota(){
        loadBaseConfig();
        return todayDoubleNum < doubleLimit;
    }

    public MBaseConfig getBaseConfig(){
        loadBaseConfig();
        return baseConfig;
    }

    /**
     * incrementTodayVideo changes only the in-memory count, so after a restart the count comes
     * back from the stored today_video value.
     */
    public boolean hasVideoQuota(){
        loadBaseConfig();
        return todayVideoCount < todayAllVideo;
    }

    public void incrementTodayVideo(){
        todayVideoCount++;
    }

    public void setTodayVideoCount(int todayVideoCount) {
        this.todayVideoCount = todayVideoCount;
    }

    public boolean isAvailable(){
        return true;
    }

    public int getWithdrawVideoType() {
        loadBaseConfig();
        return withdrawVideoType;
    }

    public void setWithdrawVideoType(int withdrawVideoType) {
        this.withdrawVideoType = withdrawVideoType;
    }

    public void setWxkf(String kf){
        wxkf = kf;
    }

    public String getWxkf(){
        loadBaseConfig();
        return wxkf;
    }

    public void setBdOpen(boolean bool) {
        isBdAdOpen = bool;
    }

    public boolean isBdOpen() {
        return isBdAdOpen;
    }

    public void setInsertScreenOpen(boolean open) {
        this.insertScreenEnabled = open;
    }

    public boolean isInsertScreenEnabled() {
        loadBaseConfig();
        return insertScreenEnabled;
    }

    public boolean insertScreenEnabled = true;

    public void setTipShow(boolean show) {
        isTipShown = show;
    }

    public boolean isTipShown() {
        return isTipShown;
    }

    public boolean isReady() {
        return isReady;
    }

    public void setReady(boolean ready) {
        isReady = ready;
    }

    public Boolean getHasPopup() {
        return hasPopup;
    }

    public void setHasPopup(Boolean hasPopup) {
        this.hasPopup = hasPopup;
    }

    public boolean isFreeAd() {
        return isFreeAd;
    }

    public void setFreeAd(boolean freeAd) {
        isFreeAd = freeAd;
    }

    public boolean isRedrainShown() {
        return isRedrainShown;
    }

    public void setRedrainShow(boolean show) {
        isRedrainShown = show;
    }

    public int adLimit = 99999;
    public String defaultReward = "100";

    public boolean isReady = false;
    public boolean isTipShown = false;
    public boolean isRedrainShown = false;
    public boolean isFreeAd = false;
    public boolean isBdAdOpen = false;

    public int getRefreshInterval() {
        return refreshInterval;
    }

    public void setRefreshInterval(int refreshInterval) {
        this.refreshInterval = refreshInterval;
    }

    public int refreshInterval = 300;

    public String getDefaultReward() {
        return defaultReward;
    }

    public void setDefaultReward(String defaultReward) {
        this.defaultReward = defaultReward;
    }

    public ArrayList<CTaskLocalData> getTaskList() {
        Log.e(TAG,"getTaskList");
        return taskList;
    }

    /**
     * Clears and refills the existing list instead of replacing it, so a reference returned
     * earlier by getTaskList sees the new entries. The scene, times, vtimes and itemid of each
     * MTaskItem are copied into a new CTaskLocalData.
     */
    public void setTaskList(ArrayList<MTaskItem> list) {
        Log.e(TAG,"setTaskList");
        if (taskList !=null){
            taskList.clear();
        }else {
            taskList = new ArrayList<>();
        }

        for (int i = 0; i < list.size(); i++) {
            CTaskLocalData bean = new CTaskLocalData();
            bean.setScene(list.get(i).getScene());
            bean.setTimes(list.get(i).getTimes());
            bean.setVtimes(list.get(i).getVtimes());
            bean.setItemid(list.get(i).getItemid());
            taskList.add(bean);
        }
    }
    /**
     * Every entry with a matching scene gets its vtimes raised by one, not only the first match;
     * with no list or an empty one, nothing changes.
     */
    public void onTaskAdded(int addScene){
        Log.e(TAG,"onTaskAdded \uff1ascene = " + addScene);
        if(taskList == null || taskList.size() == 0){
            return;
        }
        for (int i = 0; i < taskList.size(); i++) {
            if (taskList.get(i).getScene() == addScene){
                int newTimes = taskList.get(i).getVtimes() + 1;
                taskList.get(i).setVtimes(newTimes);
            }
        }
    }

    public ArrayList<CTaskLocalData> taskList;
    public long lastShowTime;
    public MLogin login;


    public RuntimeData(){

    }

    /**
     * instance is checked once without the lock and again inside it, so racing threads create only
     * one instance and later calls skip the lock.
     */
    public static RuntimeData getInstance(){
        if (instance == null) {
            synchronized (RuntimeData.class) {
                if (instance == null) {
                    instance = new RuntimeData();
                }
            }
        }
        return instance;
    }

    /**
     * The config is saved before it is applied, so the stored JSON already holds the new config
     * when the flat fields change.
     */
    public void saveBaseConfig(MBaseConfig data){
        baseConfig = data;
        String baseConfigJson = JsonUtils.toJson(baseConfig);
        PrefsUtils.setBaseConfig(baseConfigJson);

        applyBaseConfig();
    }

    public void saveDoubleConfig(MDoubleConfig data){
        doubleConfig = data;
        String doubleConfigJson = JsonUtils.toJson(doubleConfig);
        PrefsUtils.setDoubleConfig(doubleConfigJson);
    }

    // Restores the base config from the preferences when it is not loaded yet
    public final void loadBaseConfig(){
        // Parsing happens only when nothing is held and the stored JSON is not empty; otherwise
        // the fields keep their defaults, such as todayAllVideo 50 and doubleLimit 1.
        // applyBaseConfig runs only after a parse.
        if(baseConfig == null){
            String baseConf = PrefsUtils.getBaseConfig();
            if (!TextUtils.isEmpty(baseConf)){
                baseConfig =  JsonUtils.fromJson(baseConf, MBaseConfig.class);
                applyBaseConfig();
            }
        }
    }

    /**
     * baseConfig must be non-null here. Integer flags become booleans by comparing with 1, so an
     * is_black of 0 or 2 both read as false.
     */
    public final void applyBaseConfig(){
        this.setIsBlack(baseConfig.getIs_black() == 1);
        this.setTodayAllVideo(baseConfig.getToday_all_video());
        this.setTodayVideoCount(baseConfig.getToday_video());
        this.setWxkf(baseConfig.getWxkf());
        this.setInsertScreenOpen(baseConfig.getInsert_screen() == 1);
        this.setWithdrawVideoType(baseConfig.getTixian_video_type());
        this.setDoubleLimit(baseConfig.getDouble_limit_num());
        this.setTodayDoubleNum(baseConfig.getToday_double_num());
        this.setBaiduConfig(baseConfig.getBaidu_ad());
    }

    public boolean isWithinShowWindow(){
        // A lastShowTime of 0 means markShowTime was never called. Example: if marked at time T, a
        // call at T + 49999 ms returns true and one at T + 50000 ms returns false.
        if(lastShowTime > 0 && (System.currentTimeMillis() - lastShowTime) < 50000){
            return true;
        }
        return false;
    }

    public void markShowTime(){
        lastShowTime = System.currentTimeMillis();
    }

    public void setLogin(MLogin data){
        login = data;
        String loginJson = JsonUtils.toJson(login);
        PrefsUtils.setLoginData(loginJson);
    }

    public MLogin loadLogin(){
        if(login == null){
            String loginJson = PrefsUtils.getLoginData();
            if (!TextUtils.isEmpty(loginJson)){
                login =  JsonUtils.fromJson(loginJson, MLogin.class);
            }
        }
        return login;
    }

    /**
     * Only the application context is kept in the static field, not the object that was passed in.
     */
    public void init(@NonNull Application app) {
        appContext = app.getApplicationContext();
    }


    public Context getContext() {
        return appContext;
    }

    public String getEmptyKey(){
        return "";
    }
    public String getEmptyValue(){
        return "";
    }
    public String getEmptyCode(){
        return "";
    }

    /**
     * Example: a balance of 12345 becomes 1.2345 and then 1.23. Because roundDouble truncates,
     * 19999 gives 1.99, not 2.0.
     */
    public String getBalanceText() {
        double yuan = (double) balance / 10000;
        return String.valueOf(roundDouble(yuan, 2));
    }


    /**
     * Building the BigDecimal from Double.toString starts from the double's shortest decimal form.
     * Dividing by 1 with ROUND_DOWN truncates toward zero: 1.239 gives 1.23 and -1.239 gives
     * -1.23. A null value is treated as 0.0.
     */
    public double roundDouble(Double dl, int scale) {
        if (scale < 0) {
            throw new IllegalArgumentException("The scale must be a positive integer or zero");
        }
        BigDecimal b;
        if (dl == null) {
            b = new BigDecimal("0.0");
        } else {
            b = new BigDecimal(Double.toString(dl));
        }
        BigDecimal bd = b.divide(new BigDecimal("1"), scale, BigDecimal.ROUND_DOWN);

        return bd.doubleValue();
    }
}
