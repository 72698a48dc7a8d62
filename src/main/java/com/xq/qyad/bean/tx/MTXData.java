/*
 * Extends BaseResponse with flat string and int fields plus a list of MTXDataCash entries. Each
 * field has a plain getter and setter pair, with no checks and no derived values.
 */
package com.xq.qyad.bean.tx;

import com.xq.qyad.bean.BaseResponse;

import java.util.List;

public class MTXData extends BaseResponse {
    private String truename;
    private String zhu;
    /**
     * today_txflag and txflag are independent ints; no accessor combines them or checks one
     * against the other.
     */
    private int today_txflag;
    private int txflag;
    /**
     * credit is an int and credit_content is a separate string; nothing here keeps the two in
     * step.
     */
    private int credit;
    private String credit_content;
    private String weixin;
    private String welfare;
    private String wxkf;
    private List<MTXDataCash> cash;

    /**
     * Returns the stored list itself, so changes made through it alter this object; it is null
     * until setCash assigns one.
     */
    public List<MTXDataCash> getCash() {
        return cash;
    }

    public int getCredit() {
        return credit;
    }

    public String getCredit_content() {
        return credit_content;
    }

    public int getToday_txflag() {
        return today_txflag;
    }

    public String getTruename() {
        return truename;
    }

    public int getTxflag() {
        return txflag;
    }

    public String getWeixin() {
        return weixin;
    }

    public String getWelfare() {
        return welfare;
    }

    public String getWxkf() {
        return wxkf;
    }

    public String getZhu() {
        return zhu;
    }

    /**
     * Keeps the given list by reference, so later changes by the caller show up in getCash.
     */
    public void setCash(List<MTXDataCash> cash) {
        this.cash = cash;
    }

    public void setCredit(int credit) {
        this.credit = credit;
    }

    public void setCredit_content(String credit_content) {
        this.credit_content = credit_content;
    }

    public void setToday_txflag(int today_txflag) {
        this.today_txflag = today_txflag;
    }

    public void setTruename(String truename) {
        this.truename = truename;
    }

    public void setTxflag(int txflag) {
        this.txflag = txflag;
    }

    public void setWeixin(String weixin) {
        this.weixin = weixin;
    }

    public void setWelfare(String welfare) {
        this.welfare = welfare;
    }

    public void setWxkf(String wxkf) {
        this.wxkf = wxkf;
    }

    public void setZhu(String zhu) {
        this.zhu = zhu;
    }
}
