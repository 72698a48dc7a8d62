package com.xq.qyad.bean.task;

/**
 * Local copy of one task row: scene, item id and how many of its views are done.
 */
public class CTaskLocalData {
    /**
     * A plain mutable holder: every field has a getter and a setter and starts at 0.
     */
    private int scene;
    private int itemid;
    private int times;
    /**
     * times and vtimes are kept separately. Nothing here ties one to the other.
     */
    private int vtimes;

    public int getScene() {
        return scene;
    }

    public int getItemid() {
        return itemid;
    }

    public int getTimes() {
        return times;
    }

    public int getVtimes() {
        return vtimes;
    }

    public void setScene(int scene) {
        this.scene = scene;
    }

    public void setItemid(int itemid) {
        this.itemid = itemid;
    }

    public void setTimes(int times) {
        this.times = times;
    }

    public void setVtimes(int vtimes) {
        this.vtimes = vtimes;
    }
}
