package com.xq.qyad.bean.video;

import java.util.List;

/**
 * Brush-video rounds of the day.
 */
public class MVideoRecordData {
    /**
     * Holds one entry per round. It stays null if unset, so check it before iterating.
     */
    private List<MVideoRecordInfo> list;

    public List<MVideoRecordInfo> getList() {
        return list;
    }
}
