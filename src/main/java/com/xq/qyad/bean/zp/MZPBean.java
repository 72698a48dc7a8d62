package com.xq.qyad.bean.zp;

/**
 * Reply of the wheel index; nothing in it is read.
 */
public class MZPBean {
}
