// Stand-in for the drama/feed content SDK's drama entry (com.bytedance.sdk.dp.DPDrama).
package com.bytedance.sdk.dp;

public class DPDrama {
    public long id;
    public String title;
    /** Number of episodes. */
    public int total;
    /** Current (last watched) episode, 1-based. */
    public int index;
    public String coverImage;
    public String desc;
    /** 0: finished, otherwise still running. */
    public int status;
}
