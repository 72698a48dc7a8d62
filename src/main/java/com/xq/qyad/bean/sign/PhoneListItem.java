/*
 * One challenge level as received: its level number, show_type code and title, read only through
 * getters.
 */
package com.xq.qyad.bean.sign;

/**
 * One phone-challenge level.
 */
public class PhoneListItem {
    private int level;
    private int show_type;
    private String title;

    public int getLevel() {
        return level;
    }

    public int getShow_type() {
        return show_type;
    }

    public String getTitle() {
        return title;
    }
}
