/*
 * Holds the logged-in user's profile and flags as fields read through getters. Only nickname,
 * avatar, is_wx_bind, is_xs_award, xs_award and xs_txq_num have setters, so a holder can update
 * those in place, while userid, invitecode, is_tuiguang, xs_award_is_draw and xs_show_amount keep
 * whatever was first stored.
 */
package com.xq.qyad.bean.home;

/**
 * The logged-in user as the server sends it.
 */
public class MLogin {
    private String userid;
    private String nickname;
    private String avatar;
    private String invitecode;
    /**
     * Flags are ints, not booleans; a field never set reads 0.
     */
    private int is_wx_bind;
    private int is_tuiguang;
    private int is_xs_award;
    private int xs_award_is_draw;
    private int xs_award;
    private int xs_txq_num;
    /**
     * Held as a String while xs_award is an int; nothing here converts one to the other, so
     * updating xs_award leaves this value unchanged.
     */
    private String xs_show_amount;

    public String getUserid() {
        return userid;
    }

    public String getNickname() {
        return nickname;
    }

    public String getAvatar() {
        return avatar;
    }

    public String getInvitecode() {
        return invitecode;
    }

    public int getIs_wx_bind() {
        return is_wx_bind;
    }

    public int getIs_tuiguang() {
        return is_tuiguang;
    }

    public int getIs_xs_award() {
        return is_xs_award;
    }

    public int getXs_award_is_draw() {
        return xs_award_is_draw;
    }

    public int getXs_award() {
        return xs_award;
    }

    public int getXs_txq_num() {
        return xs_txq_num;
    }

    public String getXs_show_amount() {
        return xs_show_amount;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public void setIs_wx_bind(int is_wx_bind) {
        this.is_wx_bind = is_wx_bind;
    }

    public void setIs_xs_award(int is_xs_award) {
        this.is_xs_award = is_xs_award;
    }

    public void setXs_award(int xs_award) {
        this.xs_award = xs_award;
    }

    public void setXs_txq_num(int xs_txq_num) {
        this.xs_txq_num = xs_txq_num;
    }
}
