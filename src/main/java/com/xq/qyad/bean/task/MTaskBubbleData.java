/*
 * Wraps the bubble task list; getTask_list returns it as stored, possibly null.
 */
package com.xq.qyad.bean.task;

import java.util.List;

/**
 * The bubble tasks.
 */
public class MTaskBubbleData {
    private List<MTaskItem> task_list;

    public List<MTaskItem> getTask_list() {
        return task_list;
    }
}
