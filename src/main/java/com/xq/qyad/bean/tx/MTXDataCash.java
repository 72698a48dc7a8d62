/*
 * Describes one cash entry, extends BaseResponse and nests an MTXDataCashTxqTask. Most accessors
 * pass their fields through unchanged. getShow_amount_rmb falls back to amount_rmb. isCanClick and
 * isCanClickOld test cash_num against cash_num_do in two different ways. getSortId uses only
 * isCanClick to move entries that fail it behind those that pass, by adding 10000.
 */
package com.xq.qyad.bean.tx;

import android.text.TextUtils;

import com.xq.qyad.bean.BaseResponse;

public class MTXDataCash extends BaseResponse {
    private int cash_id;

    private String amount_rmb;
    private String actual_rmb;
    private int amount;

    private String show_amount;
    private String show_amount_rmb;
    private int cash_type;
    private int tips_type;
    private String content;

    private int cash_num;

    private int cash_num_do;

    private String welfare_rmb;

    private MTXDataCashTxqTask txq_task;

    private String description;

    private int sortId;


    public String getActual_rmb() {
        return actual_rmb;
    }

    public int getAmount() {
        return amount;
    }

    public String getAmount_rmb() {
        return amount_rmb;
    }

    public int getCash_id() {
        return cash_id;
    }

    public int getCash_num() {
        return cash_num;
    }
    public int getCash_num_do() {
        return cash_num_do;
    }

    public int getCash_type() {
        return cash_type;
    }

    public String getContent() {
        return content;
    }

    public String getDescription() {
        return description;
    }

    public String getShow_amount() {
        return show_amount;
    }

    /**
     * The fallback amount_rmb is returned as it is, so the result can still be null or empty when
     * both fields are.
     */
    public String getShow_amount_rmb() {
        // show_amount_rmb 为空或为 "0" 时回退到 amount_rmb
        return TextUtils.isEmpty(show_amount_rmb) || "0".equals(show_amount_rmb) ? amount_rmb : show_amount_rmb;
    }

    public int getSortId(){
        // Non-clickable entries report sortId + 10000, so an ascending sort places them after
        // clickable ones while raw sortId values stay under 10000 apart. For example, a
        // non-clickable sortId 3 reads as 10003 and sorts after a clickable sortId 50.
        return isCanClick() ? sortId : sortId + 10000;
    }

    public int getTips_type() {
        return tips_type;
    }

    public MTXDataCashTxqTask getTxq_task() {
        return txq_task;
    }

    public String getWelfare_rmb() {
        return welfare_rmb;
    }

    public boolean isCanClick(){
        // True only when cash_num is positive and cash_num_do is exactly zero; e.g. cash_num 3
        // with cash_num_do 1 gives false here.
        return cash_num > 0 && cash_num_do == 0;
    }

    public boolean isCanClickOld(){
        // True whenever cash_num exceeds cash_num_do, so cash_num 3 with cash_num_do 1 passes.
        // getSortId does not consult it.
        return cash_num > cash_num_do;
    }
    public void setActual_rmb(String actual_rmb) {
        this.actual_rmb = actual_rmb;
    }

    public void setAmount(int amount) {
        this.amount = amount;
    }

    public void setAmount_rmb(String amount_rmb) {
        this.amount_rmb = amount_rmb;
    }

    public void setCash_id(int cash_id) {
        this.cash_id = cash_id;
    }

    public void setCash_num(int cash_num) {
        this.cash_num = cash_num;
    }

    public void setCash_num_do(int cash_num_do) {
        this.cash_num_do = cash_num_do;
    }

    public void setCash_type(int cash_type) {
        this.cash_type = cash_type;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setShow_amount(String show_amount) {
        this.show_amount = show_amount;
    }

    public void setShow_amount_rmb(String show_amount_rmb) {
        this.show_amount_rmb = show_amount_rmb;
    }

    /**
     * Stores the raw value. Passing in a result of getSortId would store the 10000 offset, and it
     * would be added again on read.
     */
    public void setSortId(int sortId) {
        this.sortId = sortId;
    }

    public void setTips_type(int tips_type) {
        this.tips_type = tips_type;
    }

    public void setTxq_task(MTXDataCashTxqTask txq_task) {
        this.txq_task = txq_task;
    }

    public void setWelfare_rmb(String welfare_rmb) {
        this.welfare_rmb = welfare_rmb;
    }
}
