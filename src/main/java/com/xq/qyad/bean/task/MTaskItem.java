/*
 * Holds one task entry as strings and ints. Most fields pass straight through a getter and setter
 * pair with no checks. There is no explicit constructor, so any field never set keeps the Java
 * default: null for strings and zero for numbers. Two accessors derive values. getVtimes caps
 * vtimes at times, and getVtimesRewardShow builds on that capped value so that a zero is shown as
 * one.
 */
package com.xq.qyad.bean.task;

public class MTaskItem {

    private int cdtime;
    private String icon;
    private String desc;
    /**
     * id is the only long field; every other numeric field is an int, so it needs a long when
     * copied elsewhere.
     */
    private long id;
    private String packagename;
    private int task_status;
    private int scene;
    private int is_bei;
    private int itemid;
    private String match_url;
    private int action;
    private String actionvalue;
    private int jg_time;
    private int do_time;
    private int play_time;
    private String title;
    /**
     * amount is an int and show_amount is a separate string; neither accessor derives one from the
     * other, so both must be set for them to agree.
     */
    private int amount;
    private String show_amount;
    private String h5_advalue;
    private int num;
    private int times;
    private int txq_num;
    private String show_txq_num;
    private int vtimes;
    private int rate_ad_1;
    private int rate_ad_2;
    private String logid;
    private int type;
    /**
     * sortId is stored and returned unchanged, with no offset or cap, unlike the cash entries'
     * sort key.
     */
    private int sortId;

    private int show_style;

    private String pic;

    private int high_icon;

    private int sign_scheme;
    private int sign_day;

    private String relate_task;

    private int sy_time;

    public int getAction() {
        return action;
    }

    public String getActionvalue() {
        return actionvalue;
    }

    public int getAmount() {
        return amount;
    }

    public int getCdtime() {
        return cdtime;
    }

    public String getDesc() {
        return desc;
    }

    public int getDo_time() {
        return do_time;
    }

    public String getH5_advalue() {
        return h5_advalue;
    }

    public int getHigh_icon() {
        return high_icon;
    }

    public String getIcon() {
        return icon;
    }

    public long getId() {
        return id;
    }

    public int getIs_bei() {
        return is_bei;
    }

    public int getItemid() {
        return itemid;
    }

    public int getJg_time() {
        return jg_time;
    }

    public String getLogid() {
        return logid;
    }

    public String getMatch_url() {
        return match_url;
    }

    public int getNum() {
        return num;
    }

    public String getPackagename() {
        return packagename;
    }

    public String getPic() {
        return pic;
    }

    public int getPlay_time() {
        return play_time;
    }

    public int getRate_ad_1() {
        return rate_ad_1;
    }

    public int getRate_ad_2() {
        return rate_ad_2;
    }

    public String getRelate_task() {
        return relate_task;
    }

    public int getScene() {
        return scene;
    }

    public String getShow_amount() {
        return show_amount;
    }

    public int getShow_style() {
        return show_style;
    }

    public String getShow_txq_num() {
        return show_txq_num;
    }

    public int getSign_day() {
        return sign_day;
    }

    public int getSign_scheme() {
        return sign_scheme;
    }

    public void setSortId(int sortId) {
        this.sortId = sortId;
    }

    public int getSortId() {
        return sortId;
    }

    public int getSy_time() {
        return sy_time;
    }

    public int getTask_status() {
        return task_status;
    }

    public int getTimes() {
        return times;
    }

    public String getTitle() {
        return title;
    }

    public int getTxq_num() {
        return txq_num;
    }

    public int getType() {
        return type;
    }

    /**
     * Returns the smaller of vtimes and times, so the reported value never exceeds times; e.g.
     * vtimes 5 with times 3 gives 3, and vtimes 2 with times 3 gives 2. The cap is applied on
     * every read and does not change the stored field.
     */
    public int getVtimes() {
        return vtimes > times ? times : vtimes;
    }

    // 用于展示奖励次数，vtimes 为 0 时按 1 显示
    public int getVtimesRewardShow() {
        // Relies on the capped getVtimes, not the raw field: with vtimes 4 and times 0 the cap
        // gives 0, so this returns 1. A negative capped value is returned as it is.
        return getVtimes() == 0 ? 1 : getVtimes();
    }

    public void setAction(int action) {
        this.action = action;
    }

    public void setActionvalue(String actionvalue) {
        this.actionvalue = actionvalue;
    }

    public void setAmount(int amount) {
        this.amount = amount;
    }

    public void setCdtime(int cdtime) {
        this.cdtime = cdtime;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public void setDo_time(int do_time) {
        this.do_time = do_time;
    }

    public void setH5_advalue(String h5_advalue) {
        this.h5_advalue = h5_advalue;
    }

    public void setHigh_icon(int high_icon) {
        this.high_icon = high_icon;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }

    public void setId(long id) {
        this.id = id;
    }

    public void setIs_bei(int is_bei) {
        this.is_bei = is_bei;
    }

    public void setItemid(int itemid) {
        this.itemid = itemid;
    }

    public void setJg_time(int jg_time) {
        this.jg_time = jg_time;
    }

    public void setLogid(String logid) {
        this.logid = logid;
    }

    public void setMatch_url(String match_url) {
        this.match_url = match_url;
    }

    public void setNum(int num) {
        this.num = num;
    }

    public void setPackagename(String packagename) {
        this.packagename = packagename;
    }

    public void setPic(String pic) {
        this.pic = pic;
    }

    public void setPlay_time(int play_time) {
        this.play_time = play_time;
    }

    public void setRate_ad_1(int rate_ad_1) {
        this.rate_ad_1 = rate_ad_1;
    }

    public void setRate_ad_2(int rate_ad_2) {
        this.rate_ad_2 = rate_ad_2;
    }

    public void setRelate_task(String relate_task) {
        this.relate_task = relate_task;
    }

    public void setScene(int scene) {
        this.scene = scene;
    }

    public void setShow_amount(String show_amount) {
        this.show_amount = show_amount;
    }

    public void setShow_style(int show_style) {
        this.show_style = show_style;
    }

    public void setShow_txq_num(String show_txq_num) {
        this.show_txq_num = show_txq_num;
    }

    public void setSign_day(int sign_day) {
        this.sign_day = sign_day;
    }

    public void setSign_scheme(int sign_scheme) {
        this.sign_scheme = sign_scheme;
    }

    public void setSy_time(int sy_time) {
        this.sy_time = sy_time;
    }

    public void setTask_status(int task_status) {
        this.task_status = task_status;
    }

    /**
     * Changing times also changes what getVtimes and getVtimesRewardShow return, because both cap
     * against it on each call.
     */
    public void setTimes(int times) {
        this.times = times;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setTxq_num(int txq_num) {
        this.txq_num = txq_num;
    }

    public void setType(int type) {
        this.type = type;
    }

    /**
     * Stores the raw value. Because the cap against times is applied only on read, setVtimes and
     * setTimes can be called in either order.
     */
    public void setVtimes(int vtimes) {
        this.vtimes = vtimes;
    }
}
