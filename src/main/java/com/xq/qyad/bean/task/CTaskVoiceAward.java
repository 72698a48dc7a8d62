/*
 * Carries an ecpm string, a tag_id string and an int step_num, all set together by the single
 * constructor and each readable and replaceable through its own getter and setter, with no
 * validation.
 */
package com.xq.qyad.bean.task;

public class CTaskVoiceAward {
    private String ecpm;
    private String tag_id;
    private int step_num;

    public CTaskVoiceAward(String ecpm, String tag_id, int step_num) {
        this.ecpm = ecpm;
        this.tag_id = tag_id;
        this.step_num = step_num;
    }

    public String getEcpm() {
        return ecpm;
    }

    public int getStep_num() {
        return step_num;
    }

    public String getTag_id() {
        return tag_id;
    }

    public void setEcpm(String ecpm) {
        this.ecpm = ecpm;
    }

    public void setStep_num(int step_num) {
        this.step_num = step_num;
    }

    public void setTag_id(String tag_id) {
        this.tag_id = tag_id;
    }
}
