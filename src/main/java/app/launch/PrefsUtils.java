/*
 * Keeps the app's flags, day counters, config JSON and device identifiers in one SharedPreferences
 * file. Each named getter or setter fixes a key and a typed default, then calls getPreference or
 * putPreference. Those two pick the typed SharedPreferences call from the runtime type of the
 * default or value. Every accessor takes its Context from the RuntimeData singleton, so
 * RuntimeData.init must run first; until then writes are skipped. EditorCompat finishes each
 * write.
 */
package app.launch;

import android.content.Context;
import android.content.SharedPreferences;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

public class PrefsUtils {

    /**
     * Reads false until setShowCheckedPermission has stored a value.
     */
    public static boolean isShowCheckedPermission(){
        return (boolean) getPreference(RuntimeData.getInstance().getContext(), "qy_is_show_checked_pernission",
                false);
    }

    public static void setShowCheckedPermission(boolean isFirst){
        LogUtil.debug("QYSPUtils", "setShowCheckedPermission isFirst -> " + isFirst);
        putPreference(RuntimeData.getInstance().getContext(), "qy_is_show_checked_pernission", isFirst);
    }


    /**
     * Defaults to true, so a fresh install reads as a first open until setFirstOpen(false) is
     * stored.
     */
    public static boolean isFirstOpen(){
        return (boolean) getPreference(RuntimeData.getInstance().getContext(), "qy_is_first", true);
    }

    public static void setFirstOpen(boolean isFirst){
        LogUtil.debug("QYSPUtils", "setFirstOpen isFirst -> " + isFirst);
        putPreference(RuntimeData.getInstance().getContext(), "qy_is_first", isFirst);
    }


    public static boolean isCheckedPermission(){
        return (boolean) getPreference(RuntimeData.getInstance().getContext(), "qy_is_checked_pernission",
                false);
    }

    public static void setCheckedPermission(boolean isFirst){
        LogUtil.debug("QYSPUtils", "setFirstOpen isFirst -> " + isFirst);
        putPreference(RuntimeData.getInstance().getContext(), "qy_is_checked_pernission", isFirst);
    }


    /**
     * Like isFirstOpen, this reads true until a value has been stored under its own key.
     */
    public static boolean isDpFirstShow(){
        return (boolean) getPreference(RuntimeData.getInstance().getContext(), "qy_dp_first_show", true);
    }

    public static void setDpFirstShow(boolean isFirst){
        LogUtil.debug("QYSPUtils", "setDPFirstOpen isFirst -> " + isFirst);
        putPreference(RuntimeData.getInstance().getContext(), "qy_dp_first_show", isFirst);
    }

    /**
     * Stores the raw JSON; RuntimeData.saveBaseConfig and incrementDoubleNum write it, and
     * RuntimeData.loadBaseConfig parses it back.
     */
    public static void setBaseConfig(String json){
        LogUtil.debug("QYSPUtils", "setBaseConfig -> " + json);
        putPreference(RuntimeData.getInstance().getContext(), "qy_base_config", json);

    }

    /**
     * With nothing stored, the string default comes back, and RuntimeData.loadBaseConfig then
     * skips parsing.
     */
    public static String getBaseConfig(){
        Object data = getPreference(RuntimeData.getInstance().getContext(), "qy_base_config", "");

        return data.toString();
    }

    public static void setDoubleConfig(String json){
        LogUtil.debug("QYSPUtils", "setDoubleConfig -> " + json);
        putPreference(RuntimeData.getInstance().getContext(), "qy_double_config", json);

    }

    /**
     * Read by RuntimeData.loadDoubleConfig only while no double config is held in memory.
     */
    public static String getDoubleConfig(){
        Object data = getPreference(RuntimeData.getInstance().getContext(), "qy_double_config", "");
        return data.toString();
    }

    public static void setLoginData(String json){
        LogUtil.debug("QYSPUtils", "setLoginData -> " + json);
        putPreference(RuntimeData.getInstance().getContext(), "qy_login_data", json);
    }

    /**
     * Holds the login JSON written by RuntimeData.setLogin, which RuntimeData.loadLogin parses
     * back.
     */
    public static String getLoginData(){
        Object data = getPreference(RuntimeData.getInstance().getContext(), "qy_login_data", "");

        return data.toString();
    }


    /**
     * The int is boxed to Integer, so putPreference stores it with putInt; getTxVideoDay must pass
     * an int default so that the matching getInt runs.
     */
    public static void setTxVideoDay(int day){
        LogUtil.debug("QYSPUtils", "setTxVideoDay -> " + day);
        putPreference(RuntimeData.getInstance().getContext(), "qy_tx_video_day", day);
    }

    public static int getTxVideoDay(){
        Object data = getPreference(RuntimeData.getInstance().getContext(), "qy_tx_video_day", 0);

        return (int) data;
    }

    public static void setPointviewTips(boolean isShowEd){
        LogUtil.debug("QYSPUtils", "setPointviewTips isShowEd -> " + isShowEd);
        putPreference(RuntimeData.getInstance().getContext(), "ay_pointview_tips", isShowEd);
    }

    public static boolean isPointviewTips(){
        Object data = getPreference(RuntimeData.getInstance().getContext(), "ay_pointview_tips", false);

        return (boolean) data;
    }

    /**
     * Read by RuntimeData.getTxTips, which parses the string as MTXTips when it is not empty.
     */
    public static String getTxTipsData(){
        Object data = getPreference(RuntimeData.getInstance().getContext(), "qy_tx_tips_data", "");

        return data.toString();
    }
    public static void setRedrainShowTime(long time){
        LogUtil.debug("QYSPUtils", "setRedrainShowTime -> " + time);
        putPreference(RuntimeData.getInstance().getContext(), "qy_redrain_show_time", time);
    }

    /**
     * The default is written 0L so that it boxes to Long and getPreference chooses getLong. An int
     * 0 would select getInt, and the long cast of the returned Integer would throw
     * ClassCastException.
     */
    public static long getRedrainShowTime(){
        Object data = getPreference(RuntimeData.getInstance().getContext(), "qy_redrain_show_time", 0L);

        return (long) data;
    }
    public static void setCalendarAdded(boolean isAdd){
        LogUtil.debug("QYSPUtils", "setCalendarAdd isAdd -> " + isAdd);
        putPreference(RuntimeData.getInstance().getContext(), "ay_add_canclder", isAdd);
    }

    /**
     * Reads false until setCalendarAdded has stored a value.
     */
    public static boolean isCalendarAdded(){
        Object data = getPreference(RuntimeData.getInstance().getContext(), "ay_add_canclder", false);

        return (boolean) data;
    }

    /**
     * Both day counters go through putInt and getInt with a 0 default, so an unset value reads as
     * day 0.
     */
    public static void setDpNumLayoutShowDay(int day){
        LogUtil.debug("QYSPUtils", "setDpNumLayoutShowDay -> " + day);
        putPreference(RuntimeData.getInstance().getContext(), "qy_dp_num_layout_show_day", day);
    }

    public static int getDpNumLayoutShowDay(){
        Object data = getPreference(RuntimeData.getInstance().getContext(), "qy_dp_num_layout_show_day", 0);

        return  (int) data;
    }

    public static void setOpenDay(int day){
        LogUtil.debug("QYSPUtils", "setOpenDay -> " + day);
        putPreference(RuntimeData.getInstance().getContext(), "qy_open_day", day);
    }

    public static int getOpenDay(){
        Object data = getPreference(RuntimeData.getInstance().getContext(), "qy_open_day", 0);

        return  (int) data;
    }

    /**
     * The three device identifiers are stored as strings under separate keys and read back with an
     * empty-string default.
     */
    public static void setDeviceAndroidId(String androidId){
        LogUtil.debug("QYSPUtils", "setDeviceID -> " + androidId);
        putPreference(RuntimeData.getInstance().getContext(), "qy_device_androidid", androidId);
    }

    public static void setDeviceImei(String imei){
        LogUtil.debug("QYSPUtils", "setDeviceImei -> " + imei);
        putPreference(RuntimeData.getInstance().getContext(), "qy_device_imei", imei);
    }

    public static void setDeviceOaid(String oaid){
        LogUtil.debug("QYSPUtils", "setDeviceOaid -> " + oaid);
        putPreference(RuntimeData.getInstance().getContext(), "qy_device_oaid", oaid);
    }

    public static String getDeviceAndroidId(){
        return getPreference(RuntimeData.getInstance().getContext(), "qy_device_androidid", "").toString();
    }

    public static String getDeviceImei(){
        return getPreference(RuntimeData.getInstance().getContext(), "qy_device_imei", "").toString();
    }

    public static String getDeviceOaid(){
        return getPreference(RuntimeData.getInstance().getContext(), "qy_device_oaid", "").toString();
    }

    /**
     * Read back by getUserId with an empty-string default.
     */
    public static void setUserId(String userId){
        LogUtil.debug("QYSPUtils", "userId -> " + userId);
        putPreference(RuntimeData.getInstance().getContext(), "qy_sdk_app_user_id", userId);
    }

    public static String getUserId(){
        return getPreference(RuntimeData.getInstance().getContext(), "qy_sdk_app_user_id", "").toString();
    }

    public static void setBdOutId(String bdId){
        LogUtil.debug("QYSPUtils", "setBdOutID -> " + bdId);
        putPreference(RuntimeData.getInstance().getContext(), "qy_baidu_out_id", bdId);
    }

    public static String getBdOutId(){
        return  getPreference(RuntimeData.getInstance().getContext(), "qy_baidu_out_id", "").toString();
    }

    // Stores the value with the put method that matches its type; other types are stored as strings
    public static void putPreference(Context context, String key, Object defaultObj) {
        // Without a context, that is before RuntimeData.init, the write is dropped with no error.
        if (context == null) {
            return;
        }
        // Mode 0 is Context.MODE_PRIVATE; getPreference opens the same file name, so all keys live
        // in one file.
        SharedPreferences settings = context.getSharedPreferences("qy_sdk_share_data", 0);
        SharedPreferences.Editor editor = settings.edit();
        if (defaultObj instanceof String) {
            editor.putString(key, (String) defaultObj);
        } else if (defaultObj instanceof Integer) {
            editor.putInt(key, (Integer) defaultObj);
        } else if (defaultObj instanceof Boolean) {
            editor.putBoolean(key, (Boolean) defaultObj);
        } else if (defaultObj instanceof Float) {
            editor.putFloat(key, (Float) defaultObj);
        } else if (defaultObj instanceof Long) {
            editor.putLong(key, (Long) defaultObj);
        } else {
            // Any other type is stored through toString, so reading it back needs a String
            // default.
            editor.putString(key, defaultObj.toString());
        }
        // EditorCompat finishes the write, preferring apply over commit.
        EditorCompat.applyEditor(editor);
    }

    // Reads the value with the get method that matches the type of the default value
    public static Object getPreference(Context context, String key, Object defaultObj) {
        // Without a context this returns null rather than the default.
        if (context == null) {
            return null;
        }
        SharedPreferences settings = context.getSharedPreferences("qy_sdk_share_data", 0);
        // The stored type must match the default: SharedPreferences throws ClassCastException
        // when, for example, a key holding a string is read with an Integer default.
        if (defaultObj instanceof String) {
            return settings.getString(key, (String) defaultObj);
        } else if (defaultObj instanceof Integer) {
            return settings.getInt(key, (Integer) defaultObj);
        } else if (defaultObj instanceof Boolean) {
            return settings.getBoolean(key, (Boolean) defaultObj);
        } else if (defaultObj instanceof Float) {
            return settings.getFloat(key, (Float) defaultObj);
        } else if (defaultObj instanceof Long) {
            return settings.getLong(key, (Long) defaultObj);
        } else {
            // A default of any other type, including null, returns null without reading the file.
            return null;
        }
    }

    // Calls Editor.apply() when it is available and falls back to commit()
    public static class EditorCompat {
        /**
         * Resolved once, when EditorCompat is first used, so every write reuses the same Method.
         */
        public static final Method applyMethod = findApplyMethod();

        /**
         * Returns null when Editor has no public apply method, which makes applyEditor use commit.
         */
        public static Method findApplyMethod() {
            try {
                Class<SharedPreferences.Editor> cls = SharedPreferences.Editor.class;
                return cls.getMethod("apply");
            } catch (NoSuchMethodException e) {
                return null;
            }
        }

        /**
         * apply schedules the disk write asynchronously, whereas commit writes synchronously. If
         * the reflective call throws, the edit is committed instead.
         */
        public static void applyEditor(SharedPreferences.Editor editor) {
            try {
                Method method = applyMethod;
                if (method != null) {
                    method.invoke(editor);
                    return;
                }
            } catch (IllegalArgumentException | IllegalAccessException | InvocationTargetException ignored) {
            }
            editor.commit();
        }
    }
}
