package com.xq.qyad.bean.task;

/**
 * Request body of the daily-active report; it carries only what RequestHelper adds.
 */
public class CReportDaily {
}
