package com.xq.qyad.bean.task;

/**
 * Reply of the ball-sub task; nothing in it is read.
 */
public class MKanzhuanData {
}
